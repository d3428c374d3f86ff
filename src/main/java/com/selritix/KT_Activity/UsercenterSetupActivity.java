/*
 * Shows the static user-centre setup layout and sets the base-class context and page name, with no
 * logic of its own.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class UsercenterSetupActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercentersetup);
		mContext =this;
		mPageName="UsercenterSetupActivity";	 
	}
}
