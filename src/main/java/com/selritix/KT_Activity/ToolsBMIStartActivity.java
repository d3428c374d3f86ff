/*
 * Entry screen for the BMI tool: the header back control closes it and the start text opens
 * ToolsBMIActivity.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsBMIStartActivity extends BaseActivity{
	private LinearLayout head_back;
	private TextView start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bmi_start);
		mContext = this;
		mPageName = "ToolsBMIStartActivity";
		start = (TextView) findViewById(R.id.start);
		
		//顶部返回
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ToolsBMIStartActivity.this.finish();
			}
		});
		
		//开始
		start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is not finished before launching, so it stays on the back stack and
				// going back from the next screen returns here.
				Intent intent = new Intent(ToolsBMIStartActivity.this, ToolsBMIActivity.class);
				startActivity(intent);
			}
		});
		
	}
	
}
