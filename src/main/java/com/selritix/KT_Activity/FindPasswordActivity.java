/*
 * Lets the user recover a password by sending a login name and phone number to the server, then
 * reacts to the reply code. onCreate wires the header back button to finish() and the submit text
 * to sub(). sub() shows a progress dialog, builds a FindPassword request tagged "SG0014" and sends
 * it through NetUtil. Both callbacks dismiss the shared mPd dialog and post a code to the Handler.
 * handleMessage then shows a toast, finishes the screen or calls Util.LogoutListener.
 */
package com.selritix.KT_Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.FindPassword;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;

/**
 * 找回密码
 */

public class FindPasswordActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView head_title, tv_back;
    private EditText username_et, phone_et;
    private TextView find_password_tv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        mContext = FindPasswordActivity.this;
        mPageName = "FindPasswordActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        username_et = (EditText) findViewById(R.id.username_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        find_password_tv = (TextView) findViewById(R.id.find_password_tv);
        // Each tap starts a new request through sub().
        find_password_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub();
            }
        });
    }

    /**
     * Dialog for the request in flight. It is set in sub() and dismissed and nulled by whichever
     * callback runs, so the null checks stop a second dismiss.
     */
    private ProgressDialog mPd;

    private void sub() {
        // The last two arguments make the dialog indeterminate and cancelable. The user can back
        // out of the wait, but nothing here stops the request itself.
        mPd = ProgressDialog.show(FindPasswordActivity.this, "提交中..", "正在找回..请稍后....", true, true);
        FindPassword findPassword = new FindPassword();
        // Appending "" turns the Editable into a String. An empty field is sent as an empty
        // string, because no input check happens here.
        findPassword.setLogin_name(username_et.getText() + "");
        findPassword.setPhone(phone_et.getText() + "");
        // JsonTool serialises the entity into the request JSON under the code "SG0014".
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0014", findPassword);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String result, BaseResponse baseResponse) {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }
                // The message carries the whole response so that case 2 can show its ret_info.
                Message msg = handler.obtainMessage();
                msg.obj = baseResponse;
                // Reply codes map to handler codes: "2001" or "1001" give 2001, "9995" or "1002"
                // give 1002, "0" gives 1, and anything else gives 2. For example, ret_code "0"
                // gives what=1, so the user sees the SMS toast and the screen closes.
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else {
                    if (baseResponse.getRet_code().equals("0")) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg); // 将Message对象发送出去
                }

            }

            @Override
            public void onFailure() {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }
                // A network failure reuses the service-error path. This message has no obj, and
                // case 1002 does not read one.
                handler.sendEmptyMessage(1002);
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, which is
     * the main thread. That is why the toasts and finish() in handleMessage are safe to call from
     * the network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast happens before the switch. For the empty 1002 message from onFailure it
            // yields null, which only case 2 would dereference.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance().showToastShort("密码以短信的发式找回，请注意查收!");
                        // On success the screen closes right after the toast.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        MyApplication.getInstance().showToastShort(baseResponse.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(FindPasswordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(FindPasswordActivity.this);
                    break;
            }
        }
    };
}
