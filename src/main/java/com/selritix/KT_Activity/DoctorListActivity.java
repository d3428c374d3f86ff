/*
 * Declares an activity with no behaviour beyond what BaseActivity provides.
 */
package com.selritix.KT_Activity;

import com.selritix.BaseActivity.BaseActivity;

public class DoctorListActivity extends BaseActivity {

}
