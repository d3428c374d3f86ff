package com.selritix.KT_Activity;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selritix.Entity.HospitalDetail;
import com.selritix.Entity.HospitalDetailResponse;
import com.selritix.activity.R;

/**
 * 住院详情: the stay (hospital_name, ORG_CODE, PATIENT_CODE from its row) read with C02.04.01.00.
 */
public class HealthArchivesHospitalActivity extends HealthArchivesDetailActivity {
	private static final int[] IDS = { R.id.hospital_name_tv, R.id.patient_name_tv, R.id.person_sex_tv,
			R.id.patient_code_tv, R.id.dept_name_tv, R.id.ward_name_tv, R.id.bed_no_tv, R.id.inhos_date_tv,
			R.id.outhos_date_tv, R.id.inhos_diagnosis_tv, R.id.outhos_brief_tv, R.id.outhos_advice_tv,
			R.id.patient_special_tv };
	private static final String[] LABELS = { "医院：", "姓名：", "性别：", "住院号：", "科室：", "出院病区：", "床号：",
			"入院日期：", "出院日期：", "入院诊断：", "简要病史：", "出院建议：", "特殊事项：" };
	private String hospitalName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_archives_hospital_detail);
		mContext = this;
		mPageName = "HealthArchivesHospitalActivity";
		hospitalName = getIntent().getStringExtra("hospital_name");
		show(new HospitalDetailResponse());
		HospitalDetail request = new HospitalDetail();
		request.setPATIENT_CODE(getIntent().getStringExtra("PATIENT_CODE"));
		request.setORG_CODE(getIntent().getStringExtra("ORG_CODE"));
		load("C02.04.01.00", request);
	}

	@Override
	protected void onReply(JSONObject response) {
		if ("0".equals(response.getString("ret_code"))) {
			show(JSON.parseObject(response.toJSONString(), HospitalDetailResponse.class));
		} else {
			Toast.makeText(this, response.getString("ret_info"), Toast.LENGTH_SHORT).show();
		}
	}

	private void show(HospitalDetailResponse d) {
		showDetail("住院详情", IDS, LABELS, new String[] { hospitalName, d.getPATIENT_NAME(), d.getPERSON_SEX(),
				d.getPATIENT_CODE(), d.getDEPT_NAME(), d.getWARD_NAME_OUTHOS(), d.getBED_NO_OUTHOS(), d.getINHOS_DATE(),
				d.getOUTHOS_DATE(), d.getINHOS_DIAGNOSIS(), d.getOUTHOS_BRIEF(), d.getOUTHOS_ADVICE(),
				d.getPATIENT_SPECIAL() });
	}
}
