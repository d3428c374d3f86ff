package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;

import com.selritix.activity.R;

/**
 * 检查结果详情: shows the inspection the row passed (no request is made).
 */
public class HealthArchivesInspectionResultActivity extends HealthArchivesDetailActivity {
	private static final String[] KEYS = { "EXAMINE_NAME", "EXAMINE_RESULT", "EXAMINE_SHOW", "ORG_NAME", "DEPT_NAME",
			"EMP_NAME_SEND", "SEND_TIME" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inspection_result);
		mContext = this;
		mPageName = "HealthArchivesInspectionResultActivity";
		Intent intent = getIntent();
		String[] values = new String[KEYS.length];
		for (int i = 0; i < KEYS.length; i++) {
			values[i] = intent.getStringExtra(KEYS[i]);
		}
		showDetail("检查结果", new int[] { R.id.examine_name_tv, R.id.examine_result_tv, R.id.examine_show_tv,
				R.id.org_name_tv, R.id.dept_name_tv, R.id.emp_name_send_tv, R.id.send_time_tv }, new String[] {
				"检查项目：", "检查结果：", "检查所见：", "检查单位：", "申请科室：", "申请医生：", "申请日期：" }, values);
	}
}
