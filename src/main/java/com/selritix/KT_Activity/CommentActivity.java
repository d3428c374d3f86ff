/*
 * Lets the user rate a doctor's visit with one of three radio buttons and a text review, or shows
 * an earlier rating. The intent extras YSID, GHXH, HOSPITAL_ID, DATE and PJZT fill the identifying
 * fields. When PJZT is "2", the send button is hidden and subCommentR asks the server (PJ0003) for
 * existing evaluations, and handlerR shows the first one. Otherwise the send click checks the
 * input, and subComment posts it (PJ0002) to the server, which handler reports and, on ret_code
 * "0", follows by closing the screen. Both callbacks map ret_code 2001 or 1001 to message 2001 and
 * ret_code 9995 or 1002 to message 1002.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.selritix.Entity.CommentResponse;
import com.selritix.Entity.CommentUser;
import com.selritix.Entity.DocEvaluateResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    private static final String TAG = DoctorIntroductionActivity.class
            .getSimpleName();

    private RadioGroup comment_rg;
    /**
     * Reset on each send click from the group's checked id; it is null when no button is checked,
     * and getTestData compares it by identity with the three buttons.
     */
    private RadioButton checkbt;
    private EditText comment_et;
    private RadioButton comment1_rb;
    private RadioButton comment2_rb;
    private RadioButton comment3_rb;

    private LinearLayout head_back;
    private TextView head_title;
    private TextView send;

    protected EmptyLayout mErrorLayout;

    private String doctor_id = "";
    /**
     * Both this field and the other intent fields are copied unchanged into both request objects.
     */
    private String schedule_ghxh = "";
    private String hospital_id = "";
    private String schedule_date = "";
    /**
     * onCreate calls pjzt.equals without a null check, so the intent is expected to carry PJZT.
     */
    private String pjzt = "";

    private boolean sendMsgBySearchFlag = false;

    /**
     * docEvaluateResponses receives the parsed array, while docEvaluateObj is what handlerR reads;
     * both are cleared at the start of every PJ0003 reply.
     */
    private List<DocEvaluateResponse> docEvaluateResponses = new ArrayList<DocEvaluateResponse>();
    private List<DocEvaluateResponse> docEvaluateObj = new ArrayList<DocEvaluateResponse>();
    /**
     * Handles PJ0003 results. msg.obj is cast to BaseResponse for every message, and for 1002 and
     * 2001 it is null, which the cast allows. Case 2 needs the response, and subCommentR sets it
     * before choosing 2.
     */
    private Handler handlerR = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // Case 1 is posted only after docEvaluateObj has been filled, and only its
                    // first entry is shown. Types "1", "2" and "3" check the first, second and
                    // third button. Any other type leaves the buttons as they are.
                    comment_et.setText("" + docEvaluateObj.get(0).getDoc_review().toString());
                    if (docEvaluateObj.get(0).getType().equals("1")){
                        comment1_rb.setChecked(true);
                        comment2_rb.setChecked(false);
                        comment3_rb.setChecked(false);
                    }else if (docEvaluateObj.get(0).getType().equals("2")){
                        comment1_rb.setChecked(false);
                        comment2_rb.setChecked(true);
                        comment3_rb.setChecked(false);
                    }else if (docEvaluateObj.get(0).getType().equals("3")){
                        comment1_rb.setChecked(false);
                        comment2_rb.setChecked(false);
                        comment3_rb.setChecked(true);
                    }
                    break;
                case 2:
                    Toast.makeText(CommentActivity.this, baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 1002:
                    Toast.makeText(CommentActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(CommentActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles PJ0002 results. Case 1 decides by ret_code: "0" shows a success toast and finishes,
     * and any other code toasts the server's ret_info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    if (baseResponse.getRet_code().equals("0")) {
                        Toast.makeText(CommentActivity.this, "评价已提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(CommentActivity.this, baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1002:
                    Toast.makeText(CommentActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(CommentActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.comment);
        this.mContext = this;
        this.mPageName = "CommentActivity";

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);

        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                finish();
            }
        });

        Intent intent = getIntent();

        doctor_id = intent.getStringExtra("YSID");
        schedule_ghxh = intent.getStringExtra("GHXH");
        hospital_id = intent.getStringExtra("HOSPITAL_ID");
        schedule_date = intent.getStringExtra("DATE");
        pjzt = intent.getStringExtra("PJZT");

        comment_rg = (RadioGroup) findViewById(R.id.comment_rg);
        comment1_rb = (RadioButton) findViewById(R.id.comment_rb1);
        comment2_rb = (RadioButton) findViewById(R.id.comment_rb2);
        comment3_rb = (RadioButton) findViewById(R.id.comment_rb3);
        comment_et = (EditText) findViewById(R.id.comment_et);
        send = (TextView) findViewById(R.id.sendomment_tv);
        // In the "2" state the screen is read-only: the title changes, the send view is made
        // invisible, and the saved evaluation is loaded.
        if (pjzt.equals("2")) {
            head_title.setText("评论");
            send.setVisibility(View.INVISIBLE);
            subCommentR(getTestDataR());
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check comes before the selection check. For example, nine characters
                // with a button checked still gets the length toast, while ten characters and no
                // button gets the "请评价！" toast.
                checkbt = (RadioButton) findViewById(comment_rg.getCheckedRadioButtonId());
                if (comment_et.getText().toString().length() < 10) {
                    Toast.makeText(CommentActivity.this, "评价内容不得少于十个字", Toast.LENGTH_SHORT).show();
                } else if (checkbt == null) {
                    Toast.makeText(CommentActivity.this, "请评价！", Toast.LENGTH_SHORT).show();
                } else {
                    subComment(getTestData());
                }
            }
        });
    }

    /**
     * Runs only in the "2" state. It fills docEvaluateObj from eval_list.eval and posts 1 to
     * handlerR when that list has entries, or 2 when current_count is "0" or parsing fails.
     */
    private void subCommentR(CommentResponse d) {

        String json = JsonTool.complexMap2JsonM9ByRequest("PJ0003", d);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        docEvaluateResponses.clear();
                        docEvaluateObj.clear();

                        // A new Message is built instead of using handlerR.obtainMessage, and it
                        // is sent to handlerR explicitly.
                        Message msg = new Message();
                        if (!baseResponse.getRet_code().equals("2001")
                                && !baseResponse.getRet_code().equals("1001")) {

                            if (!baseResponse.getRet_code().equals("9995")
                                    && !baseResponse.getRet_code().equals(
                                    "1002")) {

                                msg.what = 1;
                                msg.obj = baseResponse;
                                JSONObject json = JsonTool.getResponseJson(retjson);
                                // current_count is compared as text, so a reply without it yields
                                // "null", which differs from "0" and leads into the parse below.
                                if (!"0".equals("" + json.get("current_count"))) {
                                    json = JSON.parseObject("" + json.get("eval_list"));
                                    try {
                                        JSONArray json2 = JSON.parseArray(""
                                                + json.get("eval"));
                                        docEvaluateResponses = JSON.parseArray(json2.toJSONString(),
                                                DocEvaluateResponse.class);
                                        docEvaluateObj.addAll(docEvaluateResponses);
                                        msg.what = 1;

                                    } catch (JSONException ex) {
                                        DocEvaluateResponse rd = JSON.parseObject(JSON
                                                .parseObject("" + json.get("eval"))
                                                .toJSONString(), DocEvaluateResponse.class);
                                        docEvaluateObj.clear();
                                        docEvaluateObj.add(rd);
                                        msg.what = 1;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        msg.what = 2;
                                        Log.e(TAG, "解析json失败", e);
                                    }
                                } else {
                                    msg.what = 2;
                                }
                                handlerR.sendMessage(msg);
                            } else {
                                msg.what = 1002;
                                handlerR.sendMessage(msg);
                            }
                        } else {
                            msg.what = 2001;
                            handlerR.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * The null check is a guard only; getTestData builds the review from "" plus the field text,
     * and the send click has already required ten characters.
     */
    private void subComment(CommentUser d) {
        if (d.getDoc_review() == null) {
            Toast.makeText(CommentActivity.this, "评价内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            String json = JsonTool.complexMap2JsonM9ByRequest("PJ0002", d);
            NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                    new HttpAsyncJsonCallBackByResponse() {

                        @Override
                        public void onSuccess(String retjson, BaseResponse baseResponse) {
                            // Starts as message 1 with the response attached, so the normal path
                            // leaves the ret_code decision to handler.
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = baseResponse;
                            if (!baseResponse.getRet_code().equals("2001") && !baseResponse.getRet_code().equals("1001")) {

                                if (!baseResponse.getRet_code().equals("9995") && !baseResponse.getRet_code().equals("1002")) {

                                    handler.sendMessage(msg);
                                } else {
                                    msg.what = 1002;
                                    handler.sendMessage(msg);

                                }
                            } else {
                                msg.what = 2001;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure() {
                        }

                    });
        }
    }

    /**
     * Maps the checked button to type "1", "2" or "3". If checkbt matches none of them, no type is
     * set, but the send click never calls this with checkbt null.
     */
    private CommentUser getTestData() {
        CommentUser c = new CommentUser();
        c.setMember_num(AppContext.getInstance().getProperty("user.member_num").toString());
        c.setDoctor_id(doctor_id);
        c.setHospital_id(hospital_id);
        c.setSchedule_date(schedule_date);
        c.setSchedule_ghxh(schedule_ghxh);
        if (checkbt == comment1_rb) {
            c.setType("1");
        } else if (checkbt == comment2_rb) {
            c.setType("2");
        } else if (checkbt == comment3_rb) {
            c.setType("3");
        }
        c.setDoc_review("" + comment_et.getText().toString());
        return c;
    }

    /**
     * Builds the PJ0003 query for page 1 with 10 entries, using the same identifying fields as the
     * submit request.
     */
    private CommentResponse getTestDataR() {
        CommentResponse c = new CommentResponse();
        c.setMember_num(AppContext.getInstance().getProperty("user.member_num").toString());
        c.setDoctor_id(doctor_id);
        c.setHospital_id(hospital_id);
        c.setSchedule_date(schedule_date);
        c.setSchedule_ghxh(schedule_ghxh);
        c.setPage_index("1");
        c.setPage_size("10");
        return c;
    }
}
