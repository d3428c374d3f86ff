/*
 * Reads five two-choice radio groups and turns them into a five-character string of "-" and "+",
 * sent as the "HBV" extra to ToolsHBVResultAct. Nothing is computed until the result text is
 * tapped, so the groups are read afresh on every tap.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsHBVActivity extends BaseActivity {
	private LinearLayout head_back;
	private TextView result;
	RadioGroup rg1;
	RadioGroup rg2;
	RadioGroup rg3;
	RadioGroup rg4;
	RadioGroup rg5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_hbv);
		mContext = this;
		mPageName = "ToolsHBVActivity";
		
		rg1 = (RadioGroup) findViewById(R.id.radioGrouphbv1);
		rg2 = (RadioGroup) findViewById(R.id.radioGrouphbv2);
		rg3 = (RadioGroup) findViewById(R.id.radioGrouphbv3);
		rg4 = (RadioGroup) findViewById(R.id.radioGrouphbv4);
		rg5 = (RadioGroup) findViewById(R.id.radioGrouphbv5);
		//顶部返回
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ToolsHBVActivity.this.finish();
			}
		});
		
		//测算结果
		result = (TextView) findViewById(R.id.hbv_result);
		//完成测算
		result.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each group adds one character in order rg1 to rg5: "-" only when its button
				// whose id ends in 1 is checked, "+" otherwise, including when nothing is checked;
				// e.g. only rg2 and rg5 on that button gives "+-++-".
				String rs = "";
				if(rg1.getCheckedRadioButtonId()== R.id.radiohbv11){
					rs = rs + "-";
				}else{
					rs = rs + "+";
				}
				if(rg2.getCheckedRadioButtonId()== R.id.radiohbv21){
					rs = rs + "-";
				}else{
					rs = rs + "+";
				}
				if(rg3.getCheckedRadioButtonId()== R.id.radiohbv31){
					rs = rs + "-";
				}else{
					rs = rs + "+";
				}
				if(rg4.getCheckedRadioButtonId()== R.id.radiohbv41){
					rs = rs + "-";
				}else{
					rs = rs + "+";
				}
				if(rg5.getCheckedRadioButtonId()== R.id.radiohbv51){
					rs = rs + "-";
				}else{
					rs = rs + "+";
				}
				Intent intent = new Intent();
				intent.setClass(ToolsHBVActivity.this, ToolsHBVResultAct.class);
				intent.putExtra("HBV", rs);
				startActivity(intent);
			}
		});
		
	}
	
}
