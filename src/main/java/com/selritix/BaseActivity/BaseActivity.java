package com.selritix.BaseActivity;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the app's screens: each sets mContext to itself and mPageName to its page name.
 */
public class BaseActivity extends Activity {
	protected Context mContext;
	protected String mPageName;
}
