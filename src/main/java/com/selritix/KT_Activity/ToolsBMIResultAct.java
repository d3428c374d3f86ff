/*
 * Shows a BMI value passed in the launching Intent, rounded to one decimal, and picks a category
 * label and advice text from a chain of thresholds. onCreate does all the work once: it binds the
 * views, wires the back and restart controls, then reads, rounds and classifies the value.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;

public class ToolsBMIResultAct extends BaseActivity{
	private TextView bmiValue, bmiCategory, bmiAdvice;
	private LinearLayout head_back;
	private TextView tv_restart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bmi_result);
		mContext = this;
		mPageName = "ToolsBMIResultAct";
		
		bmiValue = (TextView) findViewById(R.id.tv_Result);
		bmiCategory = (TextView) findViewById(R.id.tv_tz);
		bmiAdvice = (TextView) findViewById(R.id.tv_jb);
		tv_restart = (TextView) findViewById(R.id.tv_restart);
		
		//顶部返回
		head_back  =(LinearLayout) findViewById(R.id.head_back);
		// Both the header back control and the restart text only finish this screen, so the user
		// lands back on whichever screen started it.
		head_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ToolsBMIResultAct.this.finish();
			}
		});
		//重新计算
		tv_restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToolsBMIResultAct.this.finish();
			}
		});
		
		Intent resultIntent = getIntent();
		// A missing "BMI" extra reads as 0, which shows as 0.0 and falls into the first, below-10
		// branch.
		double result = resultIntent.getDoubleExtra("BMI", 0);
		// 保留一位小数，后续区间判断使用取整后的值
		result = Math.round(result*10)/10.0;
		bmiValue.setText(String.valueOf(result));
		
		// 按BMI区间显示体型和提示
		if(result<10) {
			bmiCategory.setText("风吹即倒");
			bmiAdvice.setText("您逗我的吧？");
		} else if(result<18.5) {
			bmiCategory.setText("体重过轻");
			bmiAdvice.setText("贫血、血尿等");
		} else if(result<22) {
			bmiCategory.setText("体重正常");
			bmiAdvice.setText("请继续保持！");
		} else if(result<24) {
			bmiCategory.setText("完美体重");
			bmiAdvice.setText("你是我的偶像，继续保持！");
		} else if(result<28) {
			bmiCategory.setText("有些偏重");
			bmiAdvice.setText("高血压等、注意锻炼身体！");
		} else if(result<30) {
			bmiCategory.setText("轻度肥胖");
			bmiAdvice.setText("高血压、糖尿病等，要减肥了！");
		} else if(result<35) {
			bmiCategory.setText("中度肥胖");
			bmiAdvice.setText("高血压、糖尿病、冠心病、抑郁症等");
		} else if(result<40) {
			bmiCategory.setText("重度肥胖");
			bmiAdvice.setText("各种慢性病，及睡眠呼吸暂停、静脉曲张等");
		} else if(result<50) {
			bmiCategory.setText("病态肥胖");
			bmiAdvice.setText("各种肥胖引发的病症，死亡率高！");
		} else {
			bmiCategory.setText("能压死一片");
			bmiAdvice.setText("“元芳”你怎么看?请不要耍我！");
		}
		
	}
}
