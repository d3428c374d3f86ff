/*
 * Shows an empty digit grid for entering an ID card number and hands that number back to the
 * calling activity. Submit puts the grid's text in the idcard extra with RESULT_OK and finishes.
 * The back area finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;
import com.selritix.view.gridpasswordview.GridPasswordView;

public class TempMemberConfirmActivity extends BaseActivity {

    private LinearLayout head_back;
    private TextView head_title;
    private FrameLayout submit_fl;
    private TextView tv_back;

    private GridPasswordView gpv_passwordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_member_comfirm);
        mContext = TempMemberConfirmActivity.this;
        mPageName = "TempMemberConfirmActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        submit_fl= (FrameLayout) findViewById(R.id.submit_fl);
        tv_back = (TextView) findViewById(R.id.tv_back);
        //请求监听
        ClickListener();

        //创建或者恢复Activity 重置EditText数字密码框
        gpv_passwordType = (GridPasswordView) findViewById(R.id.gpv_passwordType);
        // The masking state is flipped once per create, and an empty string is then set so the
        // grid starts empty.
        gpv_passwordType.togglePasswordVisibility();
        gpv_passwordType.setPassword("");
    }


    private void ClickListener(){
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                // getPassWord is passed on as typed, even when partial or empty, since no length
                // check happens here.
                it.putExtra("idcard", gpv_passwordType.getPassWord());
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }


}
