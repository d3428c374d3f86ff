/*
 * Computes the waist-to-hip ratio from two text fields and a sex choice, then shows a verdict. The
 * radio group listener keeps the sex field in step with the selection. The confirm button
 * validates both inputs, divides waist by hip, picks a message by the threshold for that sex, and
 * writes it to the result view.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsWHRActivity extends BaseActivity {
	private LinearLayout head_back;

	private TextView text_yw;
	private TextView text_tw;
	private RadioGroup radio_sex;
	private RadioButton radio_man;
	private RadioButton radio_women;
	private Float result;
	private RadioButton rb;
	private TextView  whr_result;
	private String sex;
	private String sresult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_whr);
		mContext = this;
    	mPageName ="ToolsWHRActivity";
    	
    	head_back = (LinearLayout) findViewById(R.id.head_back);
    	head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView surebt = (TextView) findViewById(R.id.surebt);
		whr_result = (TextView) findViewById(R.id.whr_result);
		text_yw = (TextView) findViewById(R.id.text_yw);
		text_tw = (TextView) findViewById(R.id.text_tw);
		radio_sex = (RadioGroup) findViewById(R.id.radioGroup1);
		radio_man = (RadioButton) findViewById(R.id.radio0);
		radio_women = (RadioButton) findViewById(R.id.radio1);
		// Defaults to man, so a ratio is judged with the male threshold until the second button is
		// chosen.
		sex = "man";
		radio_sex
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radio0) {
							sex = "man";
						} else if (checkedId == R.id.radio1) {
							sex = "women";
						}
					}
				});
		surebt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty-looking field shows the "cannot be empty" toast, and text that is not a
				// number the "enter correct values" toast.
				if (!text_yw.getText().toString().trim().isEmpty() && !text_tw.getText().toString().trim().isEmpty()) {
					Float fyw, ftw;
					try {
						fyw = Float.parseFloat(text_yw.getText().toString());
						ftw = Float.parseFloat(text_tw.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(ToolsWHRActivity.this, "请输入正确的腰围和臀围", Toast.LENGTH_SHORT).show();
						return;
					}
					// Both values must be nonzero; a zero hip would make the float division yield
					// Infinity or NaN rather than throw.
					if(fyw != 0 && ftw !=0){
						result = fyw / ftw;
						// Thresholds are inclusive, 0.9 for men and 0.8 for women: a waist of 85
						// over a hip of 100 gives 0.85, normal for a man but over the limit for a
						// woman.
						if (sex == "man") {
							if (result >= 0.9F) {
								sresult = "您(男)的腰臀比为" + String.valueOf(result)
										+ "。腰臀比超标！具有较高的脂肪肝患病风险，应及时去医院就诊，进行进一步检查，以便早期采取干预措施";
							} else {
								sresult = "您(男)的腰臀比为" + String.valueOf(result)
										+ "。腰臀比正常！";
							}
						} else if (sex == "women") {
	
							if (result >= 0.8F) {
								sresult = "您(女)的腰臀比为" + String.valueOf(result)
										+ "。腰臀比超标！具有较高的脂肪肝患病风险，应及时去医院就诊，进行进一步检查，以便早期采取干预措施";
							} else {
								sresult = "您(女)的腰臀比为" + String.valueOf(result)
										+ "。腰臀比正常！";
							}
	
						}
					}else
					{
						Toast.makeText(ToolsWHRActivity.this, "腰围或臀围不能为0", Toast.LENGTH_SHORT).show();
					}
				
				} else {
					Toast.makeText(ToolsWHRActivity.this, "腰围或臀围不能为空", Toast.LENGTH_SHORT).show();
				}
	
				// Runs on every path, including after a toast, so a failed check leaves the last
				// computed message on screen.
				whr_result.setText(sresult);
			}
		});
	}

}
