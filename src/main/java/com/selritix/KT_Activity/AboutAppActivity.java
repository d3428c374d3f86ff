package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 关于我们
 */
public class AboutAppActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		mContext = this;
		mPageName = "AboutAppActivity";
		((TextView) findViewById(R.id.head_title)).setText("关于我们");
		findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
