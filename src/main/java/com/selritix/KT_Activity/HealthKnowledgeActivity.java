/*
 * Menu screen for health knowledge. onCreate binds the back row to finish() and gives each of four
 * rows a click listener that starts its own activity with a plain Intent carrying no extras.
 * Nothing is loaded here; all navigation goes through those listeners.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

/**
 * 该类为健康知识Activity类，主要有疾病库，药品库，急救库，化验诊断
 */
public class HealthKnowledgeActivity extends BaseActivity {
	
	private LinearLayout head_back;
	private TextView head_title;
	private TextView tv_back;

	private RelativeLayout jibinku, yaopinku, jijiuku, hydjiedu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_knowledge);
		mContext=this;
		mPageName = "HealthKnowledgeActivity";

		// The view lookups must follow setContentView, since findViewById searches the layout it
		// inflated.
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		// Finishing returns to whichever screen started this one.
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// Each row's view ID is paired in the listeners below with its target: DiseaseActivity,
		// MedicineActivity, EmergencyTypeActivity and AssayTypeActivity.
		jibinku = (RelativeLayout) findViewById(R.id.knowledge_jibin);
		yaopinku = (RelativeLayout) findViewById(R.id.knowledge_yaopin);
		jijiuku = (RelativeLayout) findViewById(R.id.knowledge_jijiu);
		hydjiedu = (RelativeLayout) findViewById(R.id.knowledge_huayan);

		jibinku.setOnClickListener(new View.OnClickListener() { // 疾病库界面
					@Override
					public void onClick(View v) {

						// This activity stays on the back stack beneath the started screen, so
						// back returns here.
						Intent intent = new Intent(HealthKnowledgeActivity.this, DiseaseActivity.class);
						startActivity(intent);
					}
				});

		yaopinku.setOnClickListener(new View.OnClickListener() { // 药品库界面
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(HealthKnowledgeActivity.this, MedicineActivity.class);
						startActivity(intent);
					}
				});

		jijiuku.setOnClickListener(new View.OnClickListener() { // 急救库界面
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(HealthKnowledgeActivity.this, EmergencyTypeActivity.class);
						startActivity(intent);

					}
				});

		hydjiedu.setOnClickListener(new View.OnClickListener() { // 化验诊断界面
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(HealthKnowledgeActivity.this, AssayTypeActivity.class);
						startActivity(intent);

					}
				});
	}

}
