/*
 * Shows, in a paged list, the doctors of every team the signed-in member has signed with. Loading
 * takes two steps: loadMySigns requests the member's teams, teamHandler then calls loadDoctors
 * once per team, and each doctor response is posted to doctorHandler, which appends rows to the
 * obj list the adapter displays. Network callbacks only fill Messages, and the handlers change the
 * views. The shared mReg request, the isFinish flag and the footer view link scroll paging to
 * these loads. sendMessageFlag must be set before a fresh load so that the first doctor response
 * clears the old rows.
 */
package com.selritix.KT_Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.MySpecify;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.Entity.UserMySign;
import com.selritix.Entity.UserMySignResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MyDoctorListAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's scroll listener, so scroll events decide when the next page of
 * doctors is requested.
 */
public class MyDoctorActivity extends FragmentActivity implements AbsListView.OnScrollListener {
    private static final String TAG = TeamIntroductionActivity.class.getSimpleName();

    private int screen_width = 0;
    private TextView head_title;
    private LinearLayout head_back;
    private View searchview;

    private TextView tv_back;

    private LinearLayout mFooterView;
    private int lastItem = 0;
    private ListView mycollection_doctor_lv;
    private MyDoctorListAdapter mMyDoctorListAdapter;
    private Context mContext;

    private EmptyLayout error_layout;
    /**
     * A single request object is shared by every doctor request. getTestDataMySpecify resets it
     * for each team and paging bumps its page index, so after the team loop it holds the last
     * team's id.
     */
    private MySpecify mReg = new MySpecify();
    /**
     * The adapter is built on this list, so additions and clears show after notifyDataSetChanged.
     */
    private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
    /**
     * Each team response clears and refills this list, or replaces it, before teamHandler walks
     * it.
     */
    private List<UserMySignResponse> mysigns = new ArrayList<UserMySignResponse>();
    /**
     * Holds the team currently being requested; getTestDataMySpecify copies it into mReg.
     */
    private String team_id = "";
    private boolean isFinish = false;// 判断是否加载完成，true为已完成，false为未完成
    /**
     * Set before each fresh load and consumed by the next doctorHandler message, so the old rows
     * are cleared once rather than on every team's response.
     */
    private boolean sendMessageFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_doctor);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        // Retrying from the error layout puts the footer back if it was removed, then restarts
        // from the team request with the clear flag set.
        error_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isFinished();// 添加footerview
                sendMessageFlag = true;
                loadMySigns();
            }
        });
        mycollection_doctor_lv = (ListView) findViewById(R.id.my_collection_lv);
        mycollection_doctor_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        mycollection_doctor_lv.setOnScrollListener(this);


        mMyDoctorListAdapter = new MyDoctorListAdapter(this, R.layout.my_doctor_list_item, obj);
        mycollection_doctor_lv.setAdapter(mMyDoctorListAdapter);
        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
        mycollection_doctor_lv.addFooterView(mFooterView);

        head_back = (LinearLayout) this.findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The flag is set before the first load so that the first doctor message starts from an
        // empty list.
        sendMessageFlag = true;
        loadMySigns();
    }

    /**
     * Created without an explicit Looper, this handler runs on the thread that built the activity,
     * which is why the network callbacks post here instead of touching views.
     */
    private Handler doctorHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // For example, with three teams only the first response clears obj and the other two
            // append to it.
            if (sendMessageFlag) {
                sendMessageFlag = false;
                obj.clear();
                mMyDoctorListAdapter.notifyDataSetChanged();
            }
            switch (msg.what) {
                case 1:
                    List<RegDoctorResponse> regDoctorResponse = (List<RegDoctorResponse>) msg.obj;
                    obj.addAll(regDoctorResponse);
                    try {
                        // For example, 20 rows keep the footer because another page may follow,
                        // while 23 rows remove it.
                        if (obj.size() % 20 != 0)
                            setFooterViewFinished();// 加载已完成
                        mMyDoctorListAdapter.notifyDataSetChanged();
                        error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    Toast.makeText(MyDoctorActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(MyDoctorActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(MyDoctorActivity.this);
                    break;
            }
        }
    };

    // 获取列表数据

    private void loadDoctors(MySpecify mReg) {
        // The request string is built from mReg's values at call time, so later changes to mReg
        // made by the team loop do not alter a request already built.
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0003", mReg);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String retjson, BaseResponse mBaseResponse) {
                Message msg = doctorHandler.obtainMessage();
                msg.obj = mBaseResponse;
                // Codes 2001 and 1001 lead to the logout handling, and 9995 and 1002 lead to the
                // service error toast.
                if (mBaseResponse.getRet_code().equals("2001") || mBaseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    doctorHandler.sendMessage(msg);

                } else if (mBaseResponse.getRet_code().equals("9995") || mBaseResponse.getRet_code().equals("1002")) {

                    msg.what = 1002;
                    doctorHandler.sendMessage(msg);

                } else if (mBaseResponse.getRet_code().equals("0")) {
                    JSONObject json = JsonTool.getResponseJson(retjson);
                    // The count is compared as text, so both a numeric 0 and the string "0" match.
                    // That case returns from the callback without posting anything.
                    if ((json.get("total_count") + "").equals("0")) {
                        msg.what = 3;
                        return;
                    }
                    json = JSON.parseObject("" + json.get("doctors"));
                    // The "doctor" field may hold an array or a single object. parseArray throws
                    // JSONException for an object, and the catch wraps that one object in a list
                    // so case 1 handles both shapes.
                    try {
                        JSONArray json2 = JSON.parseArray("" + json.get("doctor"));
                        List<RegDoctorResponse> parsed = JSON.parseArray(json2.toJSONString(), RegDoctorResponse.class);

                        msg.what = 1;
                        msg.obj = parsed;
                    } catch (JSONException e) {
                        RegDoctorResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("doctor")).toJSONString(), RegDoctorResponse.class);// 转换成更精确的实体对象
                        List<RegDoctorResponse> single = new ArrayList<RegDoctorResponse>();
                        single.add(rd);
                        msg.obj = single;
                        msg.what = 1;
                    } catch (Exception ex) {
                        Log.e(TAG, "解析json失败", ex);
                    }
                } else {
                    // Any return code not handled above shows the no-data state.
                    msg.what = 2;
                }
                doctorHandler.sendMessage(msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private Handler teamHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Removes the footer and marks loading finished before any doctor request is
                    // sent.
                    setFooterViewFinished();// 加载已完成
                    // Each pass points mReg at one team and resets it to page 0, then builds and
                    // sends that team's doctor request.
                    for (int i = 0; i < mysigns.size(); i++) {
                        team_id = mysigns.get(i).getTeam_id().toString() + "";
                        loadDoctors(getTestDataMySpecify());
                    }


                    break;
                case 2:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    Toast.makeText(MyDoctorActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(MyDoctorActivity.this);
                    break;
            }
        }
    };

    // 获取签约团队数据

    private void loadMySigns() {
        UserMySign userMySign = new UserMySign();
        // The token and member number come from stored app properties; the deal state is fixed at
        // "3".
        userMySign.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
        userMySign.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
        userMySign.setDeal_state("3");
        String json = JsonTool.complexMap2JsonM9ByRequest("HY0005", userMySign);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String retjson, BaseResponse mBaseResponse) {

                // Clearing first keeps an earlier load's teams out of the next iteration.
                mysigns.clear();


                JSONObject json = JsonTool.getResponseJson(retjson);
                Message msg = teamHandler.obtainMessage();
                // Unlike loadDoctors, this callback reads the code from the parsed JSON and not
                // from mBaseResponse.
                String ret_code = json.get("ret_code") + "";
                if (ret_code.equals("2001") || ret_code.equals("1001")) {
                    msg.what = 2001;
                    teamHandler.sendMessage(msg);
                } else if (ret_code.equals("1002") || ret_code.equals("9995")) {

                    msg.what = 1002;
                    teamHandler.sendMessage(msg);

                } else {
                    // Every other return code, success included, goes on to the total_count check.
                    if ((json.get("total_count") + "").equals("0")) {
                        msg.what = 2;
                        teamHandler.sendMessage(msg);
                    } else {
                        json = JSON.parseObject("" + json.get("teams"));
                        // The same array-or-single-object handling as for doctors, applied to
                        // "team".
                        try {
                            JSONArray json2 = JSON.parseArray("" + json.get("team"));
                            mysigns = JSON.parseArray(json2.toJSONString(), UserMySignResponse.class);

                            msg.what = 1;
                        } catch (JSONException e) {
                            UserMySignResponse ar = JSON.parseObject(JSON.parseObject("" + json.get("team")).toJSONString(), UserMySignResponse.class);// 转换成更精确的实体对象
                            mysigns.clear();
                            mysigns.add(ar);

                            msg.what = 1;
                        } catch (Exception ex) {

                        }
                        // Sent for each parse outcome. After an unexpected exception what stays 0,
                        // and teamHandler has no case for it.
                        teamHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 开始加载数据

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Paging needs rows already shown and the bottom already reached, which onScroll records
        // in isFinish.
        if (mMyDoctorListAdapter != null && mMyDoctorListAdapter.getCount() != 0) {
            // For example, 20 rows give 20 % 10 == 0, so once scrolling stops at the bottom the
            // page index goes from "0" to "1". With 23 rows no further page is requested.
            if (mMyDoctorListAdapter.getCount() % 10 == 0 && isFinish) {// 表示还有下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The page index must be a numeric string. getTestDataMySpecify sets it to "0"
                    // before any row can exist.
                    mReg.setPage_index((Integer.parseInt(mReg.getPage_index()) + 1) + "");// 加载跟新数据
                    loadDoctors(mReg);
                    setFooterViewLoading();// 重置footerview

                    // Clearing the flag blocks another page request until onScroll sees the last
                    // item again.
                    isFinish = false;
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 当拉到最后一项
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            isFinish = true;
        }

    }

    // 初始化获取数据的接口参数
    private MySpecify getTestDataMySpecify() {
        // Changes and returns the shared mReg itself, so every caller sees the same object.
        mReg.setTeam_id(team_id);
        mReg.setPage_index("0");// 页码
        mReg.setPage_size("20");// 页面大小
        return mReg;
    }

    // 点击事件
    public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * 加載完畢狀態
     */
    public void setFooterViewFinished() {
        // Setting isFinish here is what lets isFinished add the footer back later.
        mycollection_doctor_lv.removeFooterView(mFooterView);
        isFinish = true;
    }

    /**
     * 加載中....狀態
     */
    public void setFooterViewLoading(String loadMsg) {
        // Only changes the visibility and text of the footer view; it does not add the footer back
        // to the list. An empty message shows the default text.
        ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
        TextView text = (TextView) mFooterView.findViewById(R.id.text);
        mFooterView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        if ("".equals(loadMsg)) {
            text.setText("加载中");
        } else {
            text.setText(loadMsg);
        }
    }

    /**
     * 加載中....狀態
     */
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     * 重新添加FooterView
     */
    public void isFinished() {
        // The footer is re-added only when the flag says it may be detached, and the flag is then
        // cleared for the new load.
        if (isFinish)
            mycollection_doctor_lv.addFooterView(mFooterView);

        isFinish = false;

    }

}
