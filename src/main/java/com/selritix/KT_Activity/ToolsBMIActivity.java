/*
 * Computes a BMI value from two number fields and opens ToolsBMIResultAct with it as the double
 * extra BMI. Calculate checks the inputs; on any failure it shows an alert through dialog and
 * returns 0. The click handler starts the result screen only for a non-zero value.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsBMIActivity extends BaseActivity {

    private LinearLayout head_back;
    private EditText text_tz,text_sg;
    private TextView bmi_sub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_bmi);
        mContext=ToolsBMIActivity.this;
        mPageName="ToolsBMIActivity";
        head_back = (LinearLayout)findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_tz=(EditText)findViewById(R.id.text_tz);
        text_sg=(EditText)findViewById(R.id.text_sg);
        bmi_sub=(TextView)findViewById(R.id.bmi_sub);
        bmi_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double result=Calculate();
                // 0 can mark a rejection because any finite pair that passes the checks gives at
                // least 20 / (270 × 270 / 10000), about 2.74.
                if(result!=0){
                    Intent intent=new Intent(ToolsBMIActivity.this,ToolsBMIResultAct.class);
                    intent.putExtra("BMI", result);
                    startActivity(intent);
                }
            }
        });
    }


    private double Calculate() {
        double result=0.0;
        double tz=0.0;
        double sg=0.0;
        // Both fields must be non-empty before parsing. Text such as 1.7.5 throws
        // NumberFormatException and gets its own message.
        if(!TextUtils.isEmpty(text_tz.getText())
                &&!TextUtils.isEmpty(text_sg.getText())){
            try{
                tz=Double.parseDouble(text_tz.getText()+"");
                sg=Double.parseDouble(text_sg.getText()+"");
            }catch(NumberFormatException e){
                dialog("请输入正确的身高和体重");
                return result;
            }
        }else{
            dialog("身高和体重不能为空");
            return result;
        }
        // Accepted sg values run from 30 to 270 inclusive, and tz must be at least 20.
        if(sg==0){
            dialog("身高不能为0");
            return result;
        }
        if(sg<30){
            dialog("我不信你有这么矮！");
            return result;
        }
        if(sg>270){
            dialog("踩高跷吗？请输入正确的身高！");
            return result;
        }
        // The height checks above also keep the divisor below from being zero.
        if(tz<20){
            dialog("这么轻小孩子吧？18岁以上才可以测试哦！");
            return result;
        }
        // sg*sg/10000 equals (sg/100)², so sg is taken as centimetres. For example, tz 70 and sg
        // 175 give 30625 / 10000 = 3.0625, and 70 / 3.0625 is about 22.86.
        result=tz/(sg*sg/10000);
        return result;
    }

    /**
     * Each call builds a new alert whose single button only dismisses it. show does not block, so
     * Calculate returns 0 while the alert is still on screen.
     */
    protected void dialog(CharSequence text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
