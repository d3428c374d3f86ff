/*
 * Changes the signed-in user's password using three fields: the current password, a new one and a
 * confirmation. The commit button checks only that the confirmation equals the new password, then
 * calls sub. sub sends the account name, old password and new password under request code SG0013
 * while a progress dialog shows. The network callback closes the dialog and turns the response
 * code into a message for the handler. The handler shows a toast, closes the screen on success or
 * calls Util.LogoutListener when the code means a token failure.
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
import com.selritix.Entity.EditPassword;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;

/**
 * 修改密码
 */
public class EditPasswordActivity extends BaseActivity {

    private LinearLayout head_back;
    private TextView tv_back;
    private EditText checkpassword;
    private EditText password_new_et;
    private EditText password_et;
    private TextView commit_tv;
    private ProgressDialog mPd;// 等待
    private TextView head_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_password);
        mContext = EditPasswordActivity.this;
        mPageName = "EditPasswordActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);

        head_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        checkpassword = (EditText) findViewById(R.id.checkpassword);

        password_et = (EditText) findViewById(R.id.password_et);
        password_new_et = (EditText) findViewById(R.id.password_new_et);
        commit_tv = (TextView) findViewById(R.id.commit_tv);
        commit_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Two empty fields count as matching and still go on to sub. On a mismatch all
               // three fields are cleared, including the current password, and no request is sent.
               if(!checkpassword.getText().toString().equals(password_new_et.getText().toString())){
                   MyApplication.getInstance().showToastShort("确认密码不一致！请重新输入!");
                   password_et.setText("");
                   password_new_et.setText("");
                   checkpassword.setText("");

               }else{
                   sub();
               }
            }
        });

    }

    private void sub() {
        // The dialog is indeterminate and cancelable. Both onSuccess and onFailure dismiss it.
        mPd = ProgressDialog.show(EditPasswordActivity.this, "提交中..", "正在找回..请稍后....", true, true);
        EditPassword qz = new EditPassword();
        // Concatenating with the empty string turns a null property into the text null rather than
        // passing null.
        qz.setLogin_name(AppContext.getInstance().getProperty("user.account") + "");
        qz.setLogin_password(password_et.getText() + "");
        qz.setLogin_newpassword(password_new_et.getText() + "");
        // Wraps the EditPassword entity into the JSON request under code SG0013.
        String jsonStr = JsonTool.complexMap2JsonM9ByRequest("SG0013", qz);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(jsonStr, new HttpAsyncJsonCallBackByResponse() {

            public void onSuccess(String json, BaseResponse baseres) {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }

                // The response rides along in msg.obj so case 2 can show the server's ret_info.
                Message msg = handler.obtainMessage();
                msg.obj = baseres;
                // Codes 2001 and 1001 lead to logout, 9995 and 1002 to the service error toast, 0
                // to success as what 1, and any other code to what 2, which shows the server's
                // text.
                if (baseres.getRet_code().equals("2001") || baseres.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseres.getRet_code().equals("9995") || baseres.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else {

                    if (baseres.getRet_code().equals("0")) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                }
            }

            public void onFailure() {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }
                // Sends no obj. Case 1002 never reads baseres, so the null obj does no harm there.
                handler.sendEmptyMessage(1002);
            }
        });

    };


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast is done for every message, but only case 2 dereferences baseres.
            BaseResponse baseres = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance().showToastShort("密码已修改完成");
                        // Success closes the screen, so the user returns to the previous activity.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:

                    try {
                        MyApplication.getInstance().showToastShort(baseres.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(EditPasswordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    // Codes 2001 and 1001 mean the token check failed, and Util.LogoutListener
                    // handles that outcome.
                    Util.LogoutListener(EditPasswordActivity.this); // token验证失败提示
                    break;
            }
        }

    };
}
