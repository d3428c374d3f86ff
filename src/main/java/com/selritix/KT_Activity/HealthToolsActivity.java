package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康工具菜单：每一行打开一个工具，不加载数据。
 */
public class HealthToolsActivity extends BaseActivity {

	private ListView toolslistview = null;
	private String[] toolslist = {"BMI计算","预产期计算","乙肝两对半","安全期计算","腰臀比计算"};
	// Same order as toolslist.
	private Class<?>[] tools = {ToolsBMIStartActivity.class, ToolsDDStartActivity.class, ToolsHBVActivity.class,
			ToolsSafePStartActivity.class, ToolsWHRActivity.class};
	private List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	private LinearLayout head_back;	//返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_tools);
		mContext = this;
		mPageName = "HealthToolsActivity";

		((TextView) findViewById(R.id.head_title)).setText("健康工具");
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		for (String name : toolslist) {
			Map<String,String> map = new HashMap<String,String>();
			map.put("name", name);
			list.add(map);
		}
		toolslistview = (ListView) findViewById(R.id.health_tools_listview);
		toolslistview.setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_1,
				new String[]{"name"}, new int[]{android.R.id.text1}));
		toolslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Each tool starts from its own defaults, so no extras.
				startActivity(new Intent(HealthToolsActivity.this, tools[position]));
			}
		});
	}
}
