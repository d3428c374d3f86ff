/*
 * Shows a menu of three ways to look up diseases and opens the matching screen when a row is
 * tapped. onCreate builds one map per label in diseaselist, with the same arrow icon, and binds
 * the maps through a SimpleAdapter. OnItemClickListenerImpl maps list positions 0, 1 and 2 to the
 * common-disease, by-body-part and by-department activities.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseActivity extends BaseActivity {
	
	private ListView diseaselistview  = null;
	/**
	 * The label order must match the case order in OnItemClickListenerImpl.
	 */
	private String[] diseaselist = {"常见疾病","按部位查询","按科室查询"};
	/**
	 * Only pic[0] is read, so every row shows the same icon.
	 */
	private int[] pic = {R.drawable.disease_next,R.drawable.disease_next,R.drawable.disease_next,R.drawable.disease_next};
	private List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	private SimpleAdapter simpleAdapter = null;
	private LinearLayout head_back;	//返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_disease); 
		mContext = this;
        mPageName = "疾病面";
        
        head_back = (LinearLayout)findViewById(R.id.head_back);
		diseaselistview = (ListView)super.findViewById(R.id.knowledge_disease_listview);
		//返回
		head_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				DiseaseActivity.this.finish();
			}
			
		});

		for (int i = 0; i < diseaselist.length; i++) {
			Map<String,String> map = new HashMap<String,String>();
			map.put("name", diseaselist[i]);
			// SimpleAdapter binds a String to an ImageView by parsing it as an image resource id,
			// so the id is stored as its decimal text.
			map.put("pic", String.valueOf(pic[0]));
			list.add(map);
		}
		simpleAdapter = new SimpleAdapter(DiseaseActivity.this,list,R.layout.knowledge_list,
				new String[]{"name","pic"},new int[]{R.id.name,R.id.pic});
		diseaselistview.setAdapter(simpleAdapter);
		diseaselistview.setOnItemClickListener(new OnItemClickListenerImpl());
	}
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			// Positions are the indexes into diseaselist; a label added there would need its own
			// case, or tapping it does nothing.
			switch (position)
        	{
        		case 0:
        		{
        			Intent i = new Intent(DiseaseActivity.this,CommonDiseaseActivity.class);
        			startActivity(i);
        			break;
        		}
        		case 1:
        		{
        			Intent i = new Intent(DiseaseActivity.this,DiseasePartActivity.class);
        			startActivity(i);
        			break;
        		}
        		case 2:
        		{
        			Intent i = new Intent(DiseaseActivity.this,DiseaseOffActivity.class);
        			startActivity(i);    	
        			break;
        		}
        	}
		}	
    }
}
