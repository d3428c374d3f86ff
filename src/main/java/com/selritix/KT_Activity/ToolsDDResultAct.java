/*
 * Takes a "yyyy-MM-dd" date from the "YCQ" extra, shows the date 280 days later, and describes how
 * long ago the given date was. StringToDate parses the extra and daysBetween counts whole days
 * from it to now; that count picks one of three messages.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ToolsDDResultAct extends BaseActivity {
	private TextView dueDateText, pregnancyInfo;
	private TextView tv_restart;
	private Integer days = 0;
	private LinearLayout head_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_duedate_result);
		mContext = this;
		mPageName = "ToolsDDResultAct";
		
		dueDateText = (TextView) findViewById(R.id.tv_Result);
		pregnancyInfo = (TextView) findViewById(R.id.tv_ms);
		tv_restart = (TextView) findViewById(R.id.tv_restart);
		//顶部返回
		head_back  =(LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToolsDDResultAct.this.finish();
			}
		});
		//重新计算
		tv_restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToolsDDResultAct.this.finish();
			}
		});

		Intent resultIntent = getIntent();
		//末次月经
		String result = resultIntent.getStringExtra("YCQ");
		//末次月经 转时间格式
		Date date = StringToDate(result, "yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		//得到当前时间
		Date curDate = calendar.getTime();
		//把末次月经赋值给calendar
		calendar.setTime(date);
		//预产期
		calendar.add(Calendar.DATE, 280);
		//date后移280天 得到预产期 String类型时间 
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String rs_date=format.format(calendar.getTime());
		dueDateText.setText(String.valueOf(rs_date));
		//计算孕期相差天数
		days = daysBetween(date, curDate);
		// Below 7, negatives included, says under a week; 7 to 280 shows the day count; above 280
		// also shows the overshoot, e.g. 300 days reports 20 past.
		if(days<7){
			pregnancyInfo.setText("未满一周。");
		}else if(days>=7 && days<=280){
			pregnancyInfo.setText("您的怀孕时间为"+days+ "天。");
		}else if(days>280){
			pregnancyInfo.setText("您的怀孕时间为"+days+ "天，已超过预产期"+(days-280)+"天!请注意去医院检查");
		}
	}

	/**
	 * String类型时间转  Date类型时间
	 * @param dateStr
	 * @param formatStr
	 * @return
	 */
	public Date StringToDate(String dateStr, String formatStr) {
		DateFormat sdf = new SimpleDateFormat(formatStr);
		Date date = null;
		try {
			// On a ParseException the trace is printed and null is returned.
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 计算两个日期之间相差的天数
	 * @param smdate
	 *            较小的时间
	 * @param bdate
	 *            较大的时间
	 * @return 相差天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		// Subtracts epoch milliseconds and integer-divides by 86,400,000, truncating toward zero;
		// in this file smdate is midnight while bdate carries the time of day, so 1.5 days yields
		// 1.
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(between_days));
	}
}
