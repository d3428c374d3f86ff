package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selritix.Entity.AssayResponse;
import com.selritix.Entity.Clinic;
import com.selritix.Entity.InspectionResponse;
import com.selritix.Entity.MedicineDetailResponse;
import com.selritix.activity.R;
import com.selritix.adapter.AssayListDetailAdapter;
import com.selritix.adapter.InspectionListDetailAdapter;
import com.selritix.adapter.MedicineListDetailAdapter;
import com.selritix.tools.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊就诊详情: the visit's header from its row, and its inspections (EXAM), assay reports (ASSAY)
 * and prescription medicines (PRES), read from the visit's own record (CLINIC_ID) in the
 * clinic-visit list C01.02.04.00 of its hospital (ORG_CODE).
 */
public class HealthArchivesClinicActivity extends HealthArchivesDetailActivity {
	private String clinicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_archives_clinic_detail);
		mContext = this;
		mPageName = "HealthArchivesClinicActivity";
		Intent intent = getIntent();
		clinicId = intent.getStringExtra("CLINIC_ID");
		showDetail("就诊详情", new int[] { R.id.dia_date_tv, R.id.org_name_tv, R.id.dept_name_tv, R.id.emp_name_tv,
				R.id.dia_name_tv }, new String[] { "就诊时间：", "医院：", "科室：", "医生：", "诊断：" }, new String[] {
				intent.getStringExtra("DIA_DATE"), intent.getStringExtra("ORG_NAME"), intent.getStringExtra("DEPT_NAME"),
				intent.getStringExtra("EMP_NAME"), intent.getStringExtra("DIA_NAME") });
		Clinic c = new Clinic();
		c.setName(AppContext.getInstance().getProperty("user.name"));
		c.setIDCARD(AppContext.getInstance().getProperty("user.idcard"));
		c.setORGCODE(intent.getStringExtra("ORG_CODE"));
		c.setPINDEX("1");
		c.setPSIZE("999");
		load("C01.02.04.00", c);
	}

	@Override
	protected void onReply(JSONObject response) {
		JSONArray visits = response.getJSONArray("CHARGE");
		for (int i = 0; visits != null && i < visits.size(); i++) {
			JSONObject visit = visits.getJSONObject(i);
			if (visit.getString("CLINIC_ID").equals(clinicId)) {
				((ListView) findViewById(R.id.inspection_lv)).setAdapter(new InspectionListDetailAdapter(this,
						R.layout.inspection_list_detail_item, list(visit, "EXAM", InspectionResponse.class)));
				((ListView) findViewById(R.id.assay_lv)).setAdapter(new AssayListDetailAdapter(this,
						R.layout.assay_list_item, list(visit, "ASSAY", AssayResponse.class)));
				((ListView) findViewById(R.id.medicine_lv)).setAdapter(new MedicineListDetailAdapter(this,
						R.layout.medicine_list_detail_item, list(visit, "PRES", MedicineDetailResponse.class)));
			}
		}
	}

	private static <T> List<T> list(JSONObject visit, String key, Class<T> type) {
		JSONArray rows = visit.getJSONArray(key);
		return rows == null ? new ArrayList<T>() : JSON.parseArray(rows.toJSONString(), type);
	}
}
