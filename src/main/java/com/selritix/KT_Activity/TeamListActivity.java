/*
 * Shows a list of signing teams loaded from a web service, with a dropdown that filters the list
 * by hospital. In onCreate, a logged-in user's teams are queried by the ID card number stored in
 * AppContext. Otherwise a prompt dialog opens and the unfiltered team list loads. The hospital
 * list is requested separately, and its entries become items in the label dropdown; choosing one
 * reloads the teams for that hospital. Each network callback fills a Message and posts it to one
 * of three Handlers. The Handlers update the shared obj list, the adapter and the EmptyLayout
 * state on the thread the activity was created on. Dialog choices start login (request 4) or a
 * member screen (request 1), and onActivityResult then repeats the ID card query.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.RegHospital;
import com.selritix.Entity.RegHospitalResponse;
import com.selritix.Entity.Team;
import com.selritix.Entity.TeamByIdcard;
import com.selritix.Entity.TeamResponse;
import com.selritix.activity.R;
import com.selritix.adapter.TeamListAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.DropDownView.DropdownButton;
import com.selritix.view.DropDownView.DropdownItemObject;
import com.selritix.view.DropDownView.DropdownListView;
import com.selritix.view.DropDownView.TopicLabelObject;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全科签约界面
 */
public class TeamListActivity extends BaseActivity {
    /**
     * Log tag used when a team or hospital response cannot be parsed.
     */
    private static final String TAG = TeamListActivity.class.getSimpleName();
    /**
     * Bound to obj in onCreate; must be notified whenever obj's contents are replaced.
     */
    private TeamListAdapter teamListAdapter;// 团队列表适配器

    /* **** View and common fields **** */
    ListView mPullToRefreshListView;// 全科签约团队List
    /**
     * Made visible by DropdownButtonsController.show while a dropdown is open; tapping it calls
     * hide.
     */
    View mask; // 下拉 点击蒙版 点击蒙版 隐藏下拉 消失

    // 下拉 区域选择 类型
    DropdownButton chooseType;
    /**
     * Each button is paired with its list by DropdownListView.bind in
     * DropdownButtonsController.init.
     */
    DropdownButton chooseLabel;
    DropdownListView dropdownType;
    DropdownListView dropdownLabel;

    /**
     * All three animations are loaded in onCreate before init runs, because init attaches a
     * listener to dropdown_mask_out.
     */
    Animation dropdown_in;// 加载 下拉list到父布局 动画
    Animation dropdown_out;// 让下拉list 消失 动画
    Animation dropdown_mask_out;//让mask消失的 动画

    LinearLayout head_back;
    TextView head_title;
    ImageView iv_back;
    ImageView head_search_iv;

    int screen_width = 0;

    /**
     * LABEL_ALL with ID_LABEL_ALL is the leading item of both label lists, which flushLabels
     * always keeps at index 0.
     */
    private static final String LABEL_ALL = "所有医院";
    private static final String TYPE_ALL = "鄞州区";
    private static final int ID_LABEL_ALL = -1;
    /**
     * getCurrentLabels picks datasetMyLabel only when the type dropdown's current item has id
     * ID_TYPE_MY; init adds only an ID_TYPE_ALL item.
     */
    private static final int ID_TYPE_ALL = 0, ID_TYPE_MY = 1;


    /**
     * Hospital labels appended by handleRegHospital on each successful response; flushLabels
     * builds the dropdown items from this list.
     */
    private List<TopicLabelObject> labels = new ArrayList<>();

    /**
     * 控制下拉的2个Button
     */
    private DropdownButtonsController dropdownButtonsController = new DropdownButtonsController();

    /**
     * Backing list of the adapter; handlers replace its contents with clear and addAll, so the
     * adapter keeps the same list reference, and item clicks index into it.
     */
    private List<TeamResponse> obj = new ArrayList<>();
    /**
     * Overwritten with the parsed array whenever a team response holds a "team" array.
     */
    private List<TeamResponse> teamResponses = new ArrayList<>();
    /**
     * Cleared at the start of every hospital response and refilled on a successful parse.
     */
    private List<RegHospitalResponse> regHospitalResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.team_list);

        mContext = this;
        mPageName = "全科签约界面";

        mPullToRefreshListView = (ListView) findViewById(R.id.listView);
        mask = findViewById(R.id.mask);
        chooseType = (DropdownButton) findViewById(R.id.chooseType);
        chooseLabel = (DropdownButton) findViewById(R.id.chooseLabel);
        dropdownType = (DropdownListView) findViewById(R.id.dropdownType);
        dropdownLabel = (DropdownListView) findViewById(R.id.dropdownLabel);
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        head_search_iv = (ImageView) findViewById(R.id.head_search_iv);

        head_search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamListActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Shared by all three handlers and by the retry listener to switch between loading, error,
        // empty and hidden states.
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);

        dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out);


        // Runs after the views and animations are in place, since init resets the views, binds
        // both dropdowns and sets the mask-out listener.
        dropdownButtonsController.init();

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the layout to loading, then retries with an empty Team, which means no
                // hospital filter.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Team t = new Team();
                subTeam(t);
            }
        });

        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdownButtonsController.hide();
            }
        });

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // labels is still empty here, so each label list holds only its LABEL_ALL item; hospital
        // entries are added later when handleRegHospital flushes again.
        dropdownButtonsController.flushCounts();
        dropdownButtonsController.flushAllLabels();
        dropdownButtonsController.flushMyLabels();


        ListView actualListView = mPullToRefreshListView;


        // The adapter shares obj by reference, which is why the handlers change obj in place
        // instead of assigning a new list.
        teamListAdapter = new TeamListAdapter(TeamListActivity.this, R.layout.team_list_item, obj);
        actualListView.setAdapter(teamListAdapter);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent doctorIntroductionIntent = new Intent(TeamListActivity.this, TeamIntroductionActivity.class);
                // The clicked position indexes obj directly; the team id is passed to the next
                // screen under the key "TDID".
                doctorIntroductionIntent.putExtra("TDID", obj.get(i).getTeam_id());
                startActivity(doctorIntroductionIntent);
            }
        });

        // 从菜单进入时隐藏返回键
        boolean entryMenu = getIntent().getBooleanExtra("entryMenu", false);
        if (entryMenu) {
            head_back.setVisibility(View.INVISIBLE);
        }

        // A logged-in user gets only the ID card query; otherwise the prompt dialog opens and the
        // unfiltered team request is sent right away, without waiting for the dialog.
        if (AppContext.getInstance().isLogin()) {
            TeamByIdcard temp_id_card = new TeamByIdcard();
            temp_id_card.setIdcard(AppContext.getInstance().getProperty("user.idcard"));
            subTeamByIdcard(temp_id_card);
        } else {
            // 1、弹窗 温馨提示
            showSearchTeamByIdcardAlert(); //开始搜索 签约团队
            Team t = new Team();
            subTeam(t);
        }

        // The hospital request is sent in both cases, with an empty RegHospital as its body.
        RegHospital r = getTestDataRegHospital();
        subRegHospital(r);

    }

    /**
     * Shows the first prompt. The dialog is shown before its window content is replaced with the
     * custom layout, and only then are the views looked up on that window. Close and "no" just
     * cancel, while "ok" cancels and opens the member choice dialog.
     */
    private void showSearchTeamByIdcardAlert(){
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.search_team_dialog);
        ImageView close_iv = (ImageView) window.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        TextView search_team_no_tv = (TextView) window.findViewById(R.id.search_team_no_tv);
        search_team_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        TextView search_team_ok_tv = (TextView) window.findViewById(R.id.search_team_ok_tv);
        search_team_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                showSearchWhichMemberAlert();
            }
        });
    }

    /**
     * Offers two ways to look up a team. The first uses the logged-in user's ID card or, if nobody
     * is logged in, starts LoginActivity with request code 4. The second starts
     * TempMemberConfirmActivity with request code 1, and its "idcard" result is handled in
     * onActivityResult.
     */
    private void showSearchWhichMemberAlert(){
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.member_dialog);
        ImageView close_iv = (ImageView) window.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        TextView member_01_tv = (TextView) window.findViewById(R.id.member_01_tv);
        member_01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    dlg.cancel();
                    String idcard = AppContext.getInstance().getProperty("user.idcard");
                    TeamByIdcard temp_id_card = getTestDataTeamByIdcard();
                    temp_id_card.setIdcard(idcard);
                    subTeamByIdcard(temp_id_card);
                } else {
                    dlg.cancel();
                    Intent intent = new Intent(TeamListActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 4);
                }
            }
        });
        TextView member_02_tv = (TextView) window.findViewById(R.id.member_02_tv);
        member_02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                Intent intent = new Intent(TeamListActivity.this, TempMemberConfirmActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * resultCode is not checked; each branch decides from the returned data or the login state
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:// 获取配偶或者子女的身份证号查询团队
            // Only a non-empty "idcard" extra triggers a query, and the number is also kept in
            // AppContext.tempIdcard.
            if(data != null && !TextUtils.isEmpty(data.getStringExtra("idcard"))){
                TeamByIdcard temp_id_card = new TeamByIdcard();
                temp_id_card.setIdcard(data.getStringExtra("idcard"));
                subTeamByIdcard(temp_id_card);
                AppContext.getInstance().tempIdcard = data.getStringExtra("idcard");
            }
            break;
        case 4:// 登陆成功
            // The login screen may have been left without logging in, so login state is checked
            // again before querying with the stored ID card.
            if (AppContext.getInstance().isLogin()) {
                TeamByIdcard temp_id_card = getTestDataTeamByIdcard();

                subTeamByIdcard(temp_id_card);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 上传 身份证号码 返回其所属签约团队
     */
    public  Handler handleTeamByIdcard = new Handler() {
        // Receives messages from subTeamByIdcard, each of which carries a list in obj (possibly
        // empty).
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Because every message from subTeamByIdcard carries a list, even outcomes 2, 3, 1002
            // and 2001 clear the shown teams; for example, outcome 2 arrives with an empty list,
            // so obj becomes empty before the toast.
            if (msg.obj instanceof List) {
                obj.clear();
                obj.addAll((List<TeamResponse>) msg.obj);
                teamListAdapter.notifyDataSetChanged();
            }
            // Outcomes set by subTeamByIdcard: 1 parsed teams, 2 a state of "0", 3 no "teams"
            // object, 1002 and 2001 mapped from the service return code. A what of 0 matches no
            // case and only replaces the list.
            switch (msg.what) {
                case 1: // 返回数据成功
                    // An empty result shows the empty state.
                    if (obj.size() > 0) {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        teamListAdapter.notifyDataSetChanged();
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                case 2: // 未建档
                    Toast.makeText(TeamListActivity.this, "您还未建档,详情请咨询您附近医院相关负责人", Toast.LENGTH_LONG).show();
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 3:
                    Toast.makeText(TeamListActivity.this, "暂时没有匹配到您可预签约团队\n可能是服务您区域的医院尚未组建家庭医生团队\n详情请咨询您附近医院相关负责人", Toast.LENGTH_LONG).show();
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    Toast.makeText(TeamListActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TeamListActivity.this);// 登出
                    break;
            }
        }
    };
    
    /**
     * 处理 获取签约团队 请求后的返回列表
     */
    public  Handler handleTeam = new Handler() {
        // Receives messages from subTeam and the failure callbacks of both team requests.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failure messages come from sendEmptyMessage and have a null obj, so the current list
            // stays on screen while the error layout is shown.
            if (msg.obj instanceof List) {
                obj.clear();
                obj.addAll((List<TeamResponse>) msg.obj);
                teamListAdapter.notifyDataSetChanged();
            }
            switch (msg.what) {
                case 1: // 返回数据成功
                    teamListAdapter.notifyDataSetChanged();

                    // An empty list, such as when the response had no "teams" object, shows the
                    // no-data state.
                    if (obj.size() == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                case 2: // 返回数据失败

                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;
                case 1002:
                    Toast.makeText(TeamListActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TeamListActivity.this);// 登出
                    break;
            }
        }
    };

    /**
     * Receives messages from subRegHospital: a list of hospitals on success, or the BaseResponse
     * itself otherwise.
     */
    public  Handler handleRegHospital = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 获取签约医院 成功
                    // This local list of hospitals shadows the team list field obj.
                    List<RegHospitalResponse> obj = (List<RegHospitalResponse>) msg.obj;
                    if (obj != null) {
                        try {
                            for(int i = 0; i < obj.size(); i++) {
                                // Each hospital becomes a label with count i + 1, which is never
                                // zero, so flushLabels keeps every named hospital in the
                                // all-hospitals list; for example, three hospitals get counts 1, 2
                                // and 3.
                                TopicLabelObject topicLabelObject = new TopicLabelObject(obj.get(i).getHospital_id(), i + 1, obj.get(i).getHospital_name());
                                labels.add(topicLabelObject);
                            }
                            dropdownLabel.flush();
                            dropdownButtonsController.flushAllLabels();
                            dropdownButtonsController.flushMyLabels();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 2: // 返回数据失败
                    // For outcome 2, obj still holds the BaseResponse that subRegHospital set
                    // first, so its return info is shown.
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(TeamListActivity.this, "" + baseResponse.getRet_info().toString(), Toast.LENGTH_LONG).show();
                    break;
                case 1002:
                    Toast.makeText(TeamListActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TeamListActivity.this);// 登出
                    break;
            }
        }
    };

    /**
     * Sends an ID card team query built by JsonTool with request code QY0002. The callback maps
     * return codes 2001 and 1001 to logout and 9995 and 1002 to a service error. Any other code
     * has its body parsed and the outcome posted to handleTeamByIdcard.
     */
    private void subTeamByIdcard(TeamByIdcard t) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0002", t);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                final List<TeamResponse> list = new ArrayList<>();
                Message msg = handleTeamByIdcard.obtainMessage();
                msg.obj = list;
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handleTeamByIdcard.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handleTeamByIdcard.sendMessage(msg);
                } else {

                    JSONObject json = JsonTool.getResponseJson(retjson);
                    // Concatenating with "" turns a missing state into the string "null", so only
                    // an explicit "0" selects outcome 2.
                    if (("" + json.get("state")).equals("0")) {
                        msg.what = 2;
                        handleTeamByIdcard.sendMessage(msg);
                    } else {
                        // When "teams" is absent, the parse gives null and outcome 3 is sent.
                        json = JSON.parseObject("" + json.get("teams"));

                        if (json != null) {
                            try {
                                // "team" may be an array or a single object; parseArray throws
                                // JSONException for a single object, which the next handler parses
                                // into a one-element list. For example, two objects in an array
                                // give a list of two.
                                JSONArray json2 = JSON.parseArray("" + json.get("team"));
                                teamResponses = JSON.parseArray(json2.toJSONString(), TeamResponse.class);
                                msg.what = 1;
                                list.addAll(teamResponses);
                            }catch (JSONException e) {
                                TeamResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("team")).toJSONString(), TeamResponse.class);
                                list.add(rd);
                                msg.what = 1;
                            } catch (Exception e) {
                                Log.e(TAG, "解析json失败", e);
                            }
                        } else {
                            msg.what = 3;
                        }
                        // 发送消息通知主线程更新UI
                        handleTeamByIdcard.sendMessage(msg);
                    }

                }

            }

            @Override
            public void onFailure() {
                // A transport failure is posted to handleTeam as outcome 2, which shows the
                // network error layout.
                handleTeam.sendEmptyMessage(2);
            }
        });
    }

    /**
     * 发送 获取签约团队 请求
     */
    private void subTeam(Team t) {
        // The screen has no paging and sends one request, with a page size of 99999999.
        t.setPage_size("99999999");
        // Built with request code QY0001; the Team may carry a hospital id set by the label
        // dropdown.
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0001", t);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                final List<TeamResponse> list = new ArrayList<>();
                Message msg = handleTeam.obtainMessage();
                msg.obj = list;
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handleTeam.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handleTeam.sendMessage(msg);
                } else {

                    JSONObject json = JsonTool.getResponseJson(retjson);

                    // A null "teams" is reported as an empty team list.
                    json = JSON.parseObject("" + json.get("teams"));

                    if (json != null) {
                        try {
                            // Same array-or-single-object handling as in subTeamByIdcard, except
                            // that each branch sends its own message.
                            JSONArray json2 = JSON.parseArray("" + json.get("team"));
                            teamResponses = JSON.parseArray(json2.toJSONString(), TeamResponse.class);
                            msg.what = 1;
                            list.addAll(teamResponses);
                            handleTeam.sendMessage(msg);
                        }catch (JSONException e) {
                            TeamResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("team")).toJSONString(), TeamResponse.class);
                            list.add(rd);
                            msg.what = 1;
                            handleTeam.sendMessage(msg);
                        } catch (Exception e) {
                            Log.e(TAG, "解析json失败", e);
                        }

                    } else {
                        msg.what = 1;
                        handleTeam.sendMessage(msg);
                    }
                }
            }
            @Override
            public void onFailure() {
                // Outcome 2 in handleTeam shows the retry layout, whose click repeats an
                // unfiltered request.
                handleTeam.sendEmptyMessage(2);
            }
        });
    }

    /**
     * 获取签约医院
     * @param r          实体
     *
     */
    private void subRegHospital(RegHospital r) {
        // Built with complexMap2JsonM9 and request code SG0001.
        String json = JsonTool.complexMap2JsonM9("SG0001", r);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                regHospitalResponses.clear();
                Message msg = handleRegHospital.obtainMessage();
                msg.obj = baseResponse;
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handleRegHospital.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handleRegHospital.sendMessage(msg);
                } else {
                    // Only a return code of "0" is parsed; any other code becomes outcome 2 with
                    // the BaseResponse still in obj.
                    if (baseResponse.getRet_code().equals("0")) {
                        JSONObject json = JsonTool.getResponseJson(retjson);
                        json = JSON.parseObject("" + json.get("hospitals"));

                        try {
                            // A single "hospital" object throws JSONException here and is stored
                            // as a one-element list by the next handler.
                            JSONArray json2 = JSON.parseArray("" + json.get("hospital"));
                            regHospitalResponses = JSON.parseArray(json2.toJSONString(), RegHospitalResponse.class);
                            msg.what = 1;
                            msg.obj = regHospitalResponses;
                        } catch (JSONException e) {
                            RegHospitalResponse rh = JSON.parseObject(JSON.parseObject("" + json.get("hospital")).toJSONString(), RegHospitalResponse.class);
                            regHospitalResponses.clear();
                            regHospitalResponses.add(rh);
                            msg.what = 1;
                            msg.obj = regHospitalResponses;
                        } catch (Exception e) {
                            // On this path what stays at 0 and obj is the BaseResponse, so the
                            // handler matches no case.
                            Log.e(TAG, "解析json失败", e);
                        }
                    } else {
                        msg.what = 2;
                    }

                    handleRegHospital.sendMessage(msg);
                }
            }
            // A transport failure posts nothing, leaving the label dropdown with only its
            // LABEL_ALL item.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Receives show, hide and selection callbacks from both dropdown lists and keeps at most one
     * of them open through currentDropdownList. It also owns the item lists the dropdowns are
     * bound to and rebuilds the label lists from labels.
     */
    private class DropdownButtonsController implements DropdownListView.Container {

        private List<DropdownItemObject> datasetType = new ArrayList<>(2);
        private List<DropdownItemObject> datasetAllLabel = new ArrayList<>();
        private List<DropdownItemObject> datasetMyLabel = new ArrayList<>();
        /**
         * Points at the list currently bound to dropdownLabel; init and updateLabels reassign it.
         */
        private List<DropdownItemObject> datasetLabel = datasetAllLabel;
        private List<DropdownItemObject> datasetOrder = new ArrayList<>(3);
        private DropdownListView currentDropdownList;

        @Override
        public void show(DropdownListView v) {
            if (currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.setVisibility(View.GONE);
                currentDropdownList.button.setChecked(false);
            }
            currentDropdownList = v;
            mask.clearAnimation();
            mask.setVisibility(View.VISIBLE);
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_in);
            currentDropdownList.setVisibility(View.VISIBLE);
            currentDropdownList.button.setChecked(true);
        }

        @Override
        public void hide() {
            if (currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.button.setChecked(false);
                mask.clearAnimation();
                mask.startAnimation(dropdown_mask_out);
            }
            currentDropdownList = null;
        }

        @Override
        public void onSelectionChanged(DropdownListView v) {
            if (v == dropdownLabel) {
                Team t = new Team();

                if (v.current.value != "-1") {
                    t.setHospital_id(v.current.value);
                }
                subTeam(t);
            }
        }

        /**
         * Returns both dropdowns and the mask to their closed, hidden, unanimated state.
         */
        void reset() {
            chooseType.setChecked(false);
            chooseLabel.setChecked(false);

            dropdownType.setVisibility(View.GONE);
            dropdownLabel.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);

            dropdownType.clearAnimation();
            dropdownLabel.clearAnimation();
            mask.clearAnimation();
        }

        /**
         * Binds the type dropdown with its single item and the label dropdown with its LABEL_ALL
         * item, then attaches the mask-out listener.
         */
        void init() {
            reset();

            //内条签约区域
            datasetType.add(new DropdownItemObject(TYPE_ALL, ID_TYPE_ALL, "all"));
            dropdownType.bind(datasetType, chooseType, this, ID_TYPE_ALL);

            //所有签约医院
            datasetAllLabel.add(new DropdownItemObject(LABEL_ALL, ID_LABEL_ALL, null) {
                @Override
                public String getSuffix() {
                    // The all-hospitals item shows the same suffix as the type dropdown's current
                    // item, or none if that item is null.
                    return dropdownType.current == null ? "" : dropdownType.current.getSuffix();
                }
            });
            datasetMyLabel.add(new DropdownItemObject(LABEL_ALL, ID_LABEL_ALL, null));
            datasetLabel = datasetAllLabel;
            dropdownLabel.bind(datasetLabel, chooseLabel, this, ID_LABEL_ALL);

            dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // currentDropdownList is still null only if show was not called while the mask
                    // faded, so a newly opened list is not hidden here.
                    if (currentDropdownList == null) {
                        reset();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        /**
         * Both flush methods call updateLabels, and only the list this returns gets rebound to the
         * label dropdown.
         */
        private List<DropdownItemObject> getCurrentLabels() {
            return dropdownType.current == null || dropdownType.current.id != ID_TYPE_MY ? datasetAllLabel : datasetMyLabel;
        }

        void updateLabels(List<DropdownItemObject> targetList) {
            if (targetList == getCurrentLabels()) {
                datasetLabel = targetList;
                // Rebinds with the new items and the id of the currently selected item.
                dropdownLabel.bind(datasetLabel, chooseLabel, this,dropdownLabel.current.id);
            }
        }

        public void flushCounts() {
            dropdownType.flush();
            dropdownLabel.flush();
        }

        void flushAllLabels() {
            flushLabels(datasetAllLabel);
        }

        void flushMyLabels() {
            flushLabels(datasetMyLabel);
        }

        private void flushLabels(List<DropdownItemObject> targetList) {
            // Trims the list back to its leading LABEL_ALL item before appending, so repeated
            // flushes do not duplicate entries.
            while (targetList.size() > 1) {
                targetList.remove(targetList.size() - 1);
            }
            for (int i = 0, n = labels.size(); i < n; i++) {
                String id = labels.get(i).getId();
                String name = labels.get(i).getName();
                if (!TextUtils.isEmpty(name)) {
                    int topicsCount = labels.get(i).getCount();
                    //全部列表只展示数量不为0的标签，其它列表全部展示
                    if (topicsCount != 0 || targetList != datasetAllLabel) {
                        // The item id is the label's index in labels and its value is the hospital
                        // id as text; for example, the first label with hospital id "12" becomes
                        // an item with id 0 and value "12".
                        DropdownItemObject item = new DropdownItemObject(name, i, String.valueOf(id));
                        targetList.add(item);
                    }
                }
            }
            updateLabels(targetList);
        }
    }


    /**
     * Supplies the body of the hospital request, an empty RegHospital.
     */
    private RegHospital getTestDataRegHospital() {
        return new RegHospital();
    }

    /**
     * Supplies a team query holding the ID card number stored under "user.idcard".
     */
    private TeamByIdcard getTestDataTeamByIdcard() {
        TeamByIdcard t = new TeamByIdcard();
        t.setIdcard(AppContext.getInstance().getProperty("user.idcard"));
        return t;
    }

    @Override
    public void onDestroy() {
        // The error layout's state is saved into mStoreEmptyState before the base class tears the
        // activity down.
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroy();
    }
    protected EmptyLayout mErrorLayout;
    /**
     * Stays at -1 until onDestroy copies the layout state into it.
     */
    protected int mStoreEmptyState = -1;
    private ProgressDialog mPd = null;

}
