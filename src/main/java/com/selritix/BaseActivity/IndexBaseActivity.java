package com.selritix.BaseActivity;

import android.app.TabActivity;

/**
 * Base of the tab menu: a TabActivity whose tabs hold the main screens.
 */
@SuppressWarnings("deprecation")
public class IndexBaseActivity extends TabActivity {
}
