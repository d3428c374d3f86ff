/*
 * Collects a person's name, ID card, phone and social card number, and sends a pre-signing request
 * for the team passed in through the intent. The get button checks the social card field, starts a
 * one-second countdown on the shared Timer and sends a QY0004 request. The submit area first sends
 * QY0002 with the ID card to list the teams open to that person. handleTeam checks that Team_id is
 * among them, and only then subSign sends QY0005 with the typed verification code. Each network
 * callback turns its return code into a message what and hands it to a Handler, so toasts, logout
 * and dialog dismissal run on the main thread.
 */
package com.selritix.KT_Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.selritix.Entity.PreSign;
import com.selritix.Entity.TeamByIdcard;
import com.selritix.Entity.TeamResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyGestureDetector;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TeamReservationConfirmActivity extends BaseActivity {

    private static final String TAG = TeamReservationConfirmActivity.class.getSimpleName();

    private LinearLayout head_back;
    private TextView head_title;
    private TextView commit_tv;
    private TextView team_tv;
    private TextView tv_back;
    /**
     * Holds the social card number: the get button requires it to be exactly nine characters, and
     * it is sent as social_card in every PreSign.
     */
    private EditText out_time_tv;
    private EditText username_tv;

    private TextView idcard_tv;
    private EditText get_verification_code_et;
    private EditText phone_tv;
    private Button get_verification_code_btn;

    private ImageView reservation_submit_iv;
    private String f_access_token = "";
    /**
     * Team chosen by the caller, read from the intent; QY0005 is only sent when the QY0002 reply
     * lists a team with this id.
     */
    private String Team_id = "";
    private String Team_name = "";

    private GestureDetector gestureDetector;

    private FrameLayout presign_submit_ll;//提交预约请求

    private ScrollView scrollView1;
    /**
     * Most recently scheduled countdown task; the tick cancels whichever task this field holds
     * when the count reaches zero.
     */
    private TimerTask task;
    /**
     * One Timer for the whole activity; onDestroy cancels it, so no tick touches views after the
     * activity is gone.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left on the countdown. It is read and written only on the main thread, by the tick
     * runnable and by the QY0004 failure path.
     */
    private int time = 60;

    /**
     * Teams parsed from the latest QY0002 reply; filled in the network callback and read by
     * handleTeam.
     */
    private List<TeamResponse> obj = new ArrayList<>();
    private List<TeamResponse> teamResponses = new ArrayList<>();
    /**
     * Progress dialog for the submit flow. It is null whenever none is showing, so each handler
     * dismisses it at most once.
     */
    private ProgressDialog mPd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_reservation_confirm);
        mContext = TeamReservationConfirmActivity.this;
        mPageName = "TeamReservationConfirmActivity";
        out_time_tv = (EditText) findViewById(R.id.out_time_tv);
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        username_tv = (EditText) findViewById(R.id.username_tv);
        team_tv = (TextView) findViewById(R.id.team_tv);
        idcard_tv = (TextView) findViewById(R.id.idcard_tv);
        phone_tv = (EditText) findViewById(R.id.phone_tv);

        Intent intent = getIntent();
        Team_name = intent.getStringExtra("Team_name");
        // Team_name is only displayed, while Team_id is compared with the ids in the QY0002 reply
        // and copied into every PreSign.
        Team_id = intent.getStringExtra("Team_id");
        team_tv.setText(Team_name);

        // For a logged-in user the stored name, ID card and phone fill the form, and name and
        // phone are locked against editing. A guest gets only the ID card held in
        // AppContext.tempIdcard.
        if (AppContext.getInstance().isLogin()) {
            username_tv.setText(AppContext.getInstance().Turnnulls(AppContext.getInstance().getProperty("user.name")));
            username_tv.setEnabled(false);
            phone_tv.setEnabled(false);
            idcard_tv.setText(AppContext.getInstance().Turnnulls(AppContext.getInstance().getProperty("user.idcard")));
            phone_tv.setText(AppContext.getInstance().Turnnulls(AppContext.getInstance().getProperty("user.phone")));

        } else {
            idcard_tv.setText(AppContext.getInstance().Turnnulls(AppContext.getInstance().tempIdcard));
        }

        presign_submit_ll = (FrameLayout) findViewById(R.id.presign_submit_ll);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        // Touches on the scroll view go to MyGestureDetector; when it returns true, onTouch
        // consumes the event and the ScrollView does not handle it itself.
        gestureDetector = new GestureDetector(this, new MyGestureDetector(this, scrollView1));
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //交给手势处理
                return gestureDetector.onTouchEvent(event);
            }
        });
        Util.softInputTouchListener(TeamReservationConfirmActivity.this, scrollView1);
        get_verification_code_btn = (Button) findViewById(R.id.get_verification_code_btn);
        reservation_submit_iv = (ImageView) findViewById(R.id.reservation_submit_iv);
        get_verification_code_et = (EditText) findViewById(R.id.get_verification_code_et);
        //请求监听
        ClickListener();
    }


    private void ClickListener() {
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presign_submit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelable progress dialog; handleTeam dismisses it unless QY0005 is sent, and
                // handleSign dismisses it when the QY0005 reply arrives.
                mPd=ProgressDialog.show(TeamReservationConfirmActivity.this, "请等待..", "正在提交申请....", true, true);
                // The ID card text is read at tap time, so QY0002 receives whatever the field
                // shows then.
                subTeam(getTestDataTeamByIdcard());
            }
        });
        get_verification_code_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joining with an empty string turns the Editable into its text. Any length other
                // than nine, empty included, stops here before a countdown or request starts.
                if (("" + out_time_tv.getText()).length() != 9) {
                    AppContext.showToast("社保卡号为空或者不是9位");
                    return;
                }
                // Trace of a first run: the tick at 0 s shows 60, and each later second shows one
                // less, down to 1 at 59 s. At 60 s time is 0, so the button is enabled again and
                // the task cancelled.
                task = new TimerTask() {//计时器

                    @Override
                    public void run() {
                        // The Timer runs its tasks on its own thread, so the view updates are
                        // posted to the main thread, which also keeps every access to time on that
                        // thread.
                        runOnUiThread(new Runnable() {//在run方法中写取到数据后需要更新的UI
                            @Override
                            public void run() {
                                if (time <= 0) {
                                    get_verification_code_btn.setEnabled(true);
                                    get_verification_code_btn.setBackgroundColor(getResources().getColor(R.color.verification));//背景颜色
                                    get_verification_code_btn.setText("获取");
                                    time = 60;
                                    task.cancel();
                                } else {
                                    get_verification_code_btn.setEnabled(false);
                                    get_verification_code_btn.setBackgroundColor(getResources().getColor(R.color.gray));//背景颜色
                                    get_verification_code_btn.setText("重新发送(" + time + ")");
                                }
                                time--;

                            }
                        });
                    }
                };
                // A delay of 0 runs the first tick, which disables the button, right away.
                timer.schedule(task, 0, 1000);//每秒执行一次
                // This request carries no validation code; only the QY0005 path fills one in.
                PreSign preSign = getTestDataPreSign();
                subPreSign(preSign);

            }
        });
    }
    private void subTeam(final TeamByIdcard t) {

        String json = JsonTool.complexMap2JsonM9ByRequest("QY0002", t);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        obj.clear();

                        // obtainMessage gives what = 0, and handleTeam ignores that. So a reply
                        // with no "teams" or a failed parse sends a message that only closes the
                        // progress dialog.
                        Message msgHandle = handleTeam.obtainMessage();
                        msgHandle.obj = baseResponse;
                        // Return codes 2001 and 1001 both lead to logout, and 9995 and 1002 to the
                        // generic service error. Any other code means the body is parsed.
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msgHandle.what = 2001;
                            handleTeam.sendMessage(msgHandle);
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msgHandle.what = 1002;
                            handleTeam.sendMessage(msgHandle);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // Appending an empty string turns a missing state into the text null,
                            // so only an explicit 0 leads to case 2, the not-yet-archived toast.
                            String State = json.get("state") + "";
                            if (State.equals("0")) {
                                msgHandle.what = 2;
                                handleTeam.sendMessage(msgHandle);
                            } else {
                                // The teams value is parsed again as an object; the team entry
                                // inside it may be either an array or a single object.
                                json = JSON.parseObject(json.get("teams") + "");
                                if (json != null) {
                                    try {

                                        // With a single team the value is an object, so parseArray
                                        // throws JSONException, and the catch below parses it as
                                        // one TeamResponse instead.
                                        JSONArray json3 = JSON.parseArray(json.get("team") + "");
                                        teamResponses = JSON
                                                .parseArray(json3.toJSONString(), TeamResponse.class);
                                        msgHandle.what = 1;
                                        obj.addAll(teamResponses);
                                    } catch (JSONException ex) {
                                        // 说明只有1个
                                        TeamResponse rd = JSON.parseObject(
                                                JSON.parseObject(json.get("team") + "").toJSONString(),
                                                TeamResponse.class);
                                        obj.add(rd);
                                        msgHandle.what = 1;
                                    } catch (Exception err) {
                                        Log.e(TAG, "解析json失败", err);
                                    }
                                }
                                handleTeam.sendMessage(msgHandle);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A transport failure is reported the same way as server code 1002.
                        handleTeam.sendEmptyMessage(1002);
                    }
                });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so every case here may touch views.
     */
    public Handler handleTeam = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Message msgHandle = this.obtainMessage();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://提交预约页面
                    boolean hasT = false;
                    // A team whose id matches Team_id moves on to QY0005; otherwise the user only
                    // sees a toast and the dialog closes at the end.
                    if (obj.size() > 0) {
                        for (int i = 0; i < obj.size(); i++) {
                            if(obj.get(i).getTeam_id().equals(Team_id)){
                                hasT=true;
                            }
                        }
                        if(hasT) {
                            PreSign preSign = getTestDataPreSign();
                            // The verification code is read from its field at this point, after
                            // the QY0002 reply, not when submit was tapped.
                            preSign.setValidate_code(String.valueOf(get_verification_code_et.getText()));
                            subSign(preSign);
                            return;
                        } else{
                            Toast.makeText(TeamReservationConfirmActivity.this, "当前团队不可签约，系统已为您提供可签约团队", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(TeamReservationConfirmActivity.this, "暂时没有匹配到您可预签约团队\n可能是服务您区域的医院尚未组建家庭医生团队\n详情请咨询您附近医院相关负责人", Toast.LENGTH_LONG).show();
                    }


                    break;
                case 2://提示未建档
                    Toast.makeText(TeamReservationConfirmActivity.this, "您还未建档,详情请咨询您附近医院相关负责人", Toast.LENGTH_LONG).show();
                    break;
                case 1002:
                    Toast.makeText(TeamReservationConfirmActivity.this,
                            R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    // Both session codes, 2001 and 1001, end up here and are left to
                    // Util.LogoutListener.
                    Util.LogoutListener(TeamReservationConfirmActivity.this);
                    break;
                default:
                    break;
            }
            // Reached by every case except the QY0005 hand-off, including what 0 from an unparsed
            // reply.
            if(mPd != null){
                mPd.dismiss();
                mPd=null;
            }
        }

    };


    /**
     * Sent from the get button with the form's current details; handlePreSign reports the outcome
     * as a toast.
     */
    private void subPreSign(PreSign p) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0004", p);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        Message msgHandle = handlePreSign.obtainMessage();
                        msgHandle.obj = baseResponse;
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msgHandle.what = 2001;
                            handlePreSign.sendMessage(msgHandle);
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msgHandle.what = 1002;
                            handlePreSign.sendMessage(msgHandle);
                        } else {
                            msgHandle.what = 1;
                            handlePreSign.sendMessage(msgHandle);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Setting time to 0 on the main thread makes the next tick end the
                        // countdown and enable the button again at once, instead of after a
                        // minute.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time = 0;
                            }
                        });
                        handlePreSign.sendEmptyMessage(1002);
                    }
                });
    }


    public Handler handlePreSign = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For a 1002 sent with sendEmptyMessage, msg.obj is null; only case 1 reads
            // baseResponse, so that case needs a non-null object.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // A code of 0 means success; any other code that reaches case 1 is shown
                    // through the server's ret_info text.
                    if(baseResponse.getRet_code().equals("0")){
                        Toast.makeText(TeamReservationConfirmActivity.this, "已发送", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(TeamReservationConfirmActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1002:
                    Toast.makeText(TeamReservationConfirmActivity.this,
                            R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TeamReservationConfirmActivity.this);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Sends the pre-signing itself, with the validation code that handleTeam set on the PreSign.
     */
    private void subSign(PreSign p) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0005", p);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        Message msgHandle = handleSign.obtainMessage();
                        msgHandle.obj = baseResponse;
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msgHandle.what = 2001;
                            handleSign.sendMessage(msgHandle);
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msgHandle.what = 1002;
                            handleSign.sendMessage(msgHandle);
                        } else {
                            msgHandle.what = 1;
                            handleSign.sendMessage(msgHandle);
                        }
                    }

                    @Override
                    public void onFailure() {
                        handleSign.sendEmptyMessage(1002);
                    }
                });
    }




    public Handler handleSign = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The submit dialog is closed first, for every outcome, because handleTeam returned
            // without closing it.
            if(mPd != null){
                mPd.dismiss();
                mPd=null;
            }
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // As in handlePreSign, 0 is success and other codes show ret_info; the 1002
                    // case carries a null obj and never reads it.
                    if(baseResponse.getRet_code().equals("0")){
                        Toast.makeText(TeamReservationConfirmActivity.this, "预签约请求已发送，请等待审核", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(TeamReservationConfirmActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1002:
                    Toast.makeText(TeamReservationConfirmActivity.this,
                            R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TeamReservationConfirmActivity.this);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Cancelling the Timer drops pending ticks, so none calls runOnUiThread against a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds the QY0002 body from the ID card text currently on screen.
     */
    private TeamByIdcard getTestDataTeamByIdcard() {
        TeamByIdcard t = new TeamByIdcard();
        t.setIdcard("" + idcard_tv.getText());
        return t;
    }

    /**
     * Builds the body shared by QY0004 and QY0005 from the current field texts and Team_id;
     * callers set validate_code themselves when it is needed.
     */
    private PreSign getTestDataPreSign() {
        PreSign p = new PreSign();
        p.setName("" + username_tv.getText());
        p.setIdcard("" + idcard_tv.getText());
        p.setPhone("" + phone_tv.getText());
        p.setSocial_card("" + out_time_tv.getText());
        p.setTeam_id(Team_id);
        return p;
    }
}
