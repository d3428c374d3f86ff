package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品库: a menu of three rows, like DiseaseActivity; each row opens its own screen without extras.
 */
public class MedicineActivity extends BaseActivity {
	private String[] medicinelist = {"常用药品", "药品分类", "用药指南"};
	private Class<?>[] screens = {CommonMedicineActivity.class, MedicineTypeActivity.class, MedicineGuideActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_disease);
		mContext = this;
		mPageName = "药品面";

		findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String name : medicinelist) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("pic", String.valueOf(R.drawable.disease_next));
			list.add(map);
		}
		ListView medicinelistview = (ListView) findViewById(R.id.knowledge_disease_listview);
		medicinelistview.setAdapter(new SimpleAdapter(this, list, R.layout.knowledge_list,
				new String[] { "name", "pic" }, new int[] { R.id.name, R.id.pic }));
		medicinelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(MedicineActivity.this, screens[position]));
			}
		});
	}
}
