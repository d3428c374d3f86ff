/*
 * Screen that only inflates the my_sign_trace layout and sets the base activity's context and page
 * name.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 我的签约追踪
 */
public class MySignTraceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sign_trace);
		mContext = this;
		mPageName = "MySignTraceActivity";
	}

}
