/*
 * Entry screen for the due-date tool: the header back control closes it and the start text opens
 * ToolsDDActivity.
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

public class ToolsDDStartActivity extends BaseActivity{
	private LinearLayout head_back;
	private TextView start;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_duedate_start);
		mContext = this;
		mPageName = "ToolsDDStartActivity";
		
		//顶部返回
		head_back  =(LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ToolsDDStartActivity.this.finish();
			}
		});
		
		start = (TextView) findViewById(R.id.start);
		start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is not finished before launching, so backing out of the picker
				// returns here.
				Intent intent = new Intent(ToolsDDStartActivity.this, ToolsDDActivity.class);
				startActivity(intent);
			}
		});
		
	}

}
