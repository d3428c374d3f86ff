/*
 * Collects a start date and a cycle length, then opens ToolsSafePResultAct with them as the "YJQ"
 * and "PERIOD" extras. getDataPick builds year, month and day wheels preset to today.
 * scrollListener resizes the day wheel and rewrites firstday after each scroll, cancel resets the
 * wheels, and confirm copies firstday into text_date. safe_sub sends the values only if both
 * fields are non-empty and the cycle lies within 20 to 40. onCreate has to set inflater and
 * mYear/mMonth/mDay before calling getDataPick, which reads them.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;
import com.selritix.view.wheelview.NumericWheelAdapter;
import com.selritix.view.wheelview.OnWheelScrollListener;
import com.selritix.view.wheelview.WheelView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ToolsSafePActivity extends BaseActivity {
	private LinearLayout head_back;
	private int mYear = 2015;
	private int mMonth = 0;
	private int mDay = 1;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private TextView confirm;
	private TextView cancel;
	/**
	 * This instance is created along with the activity, so cancel resets to the date of that
	 * moment rather than the date of the click.
	 */
	private java.util.Calendar calendar = Calendar.getInstance();
	private LayoutInflater inflater = null;
	private TextView text_date,text_period;
	private TextView safe_sub;
	private LinearLayout ll_date;
	/**
	 * Holds the wheels' current date as yyyy-MM-dd; it becomes visible only when confirm copies it
	 * into text_date.
	 */
	private String firstday = "";
	/**
	 * Lowest year on the year wheel, so wheel index i means year initYear + i.
	 */
	int initYear = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_safeperiod);
        mContext = this;
        mPageName="ToolsSafePActivity";
		text_date=(TextView) findViewById(R.id.text_date);
		text_period=(TextView) findViewById(R.id.text_period);
		head_back=(LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This has to be assigned before getDataPick runs at the addView call, because that method
		// inflates its layout with it.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		mYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), so getDataPick adds 1 for display while
		// cancel uses the value directly as a wheel index.
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		ll_date=(LinearLayout) findViewById(R.id.ll_date);
		ll_date.addView(getDataPick());
		confirm = (TextView) findViewById(R.id.confirm);
		
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Index 5 on the year wheel is the current year, because initYear is the current
				// year minus 5. The day adapter is left as it is here, so it keeps the length of
				// the last chosen month.
				firstday=new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
				year.setCurrentItem(5);
				month.setCurrentItem(mMonth);
				day.setCurrentItem(mDay - 1);
			}
		});
		
		
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// firstday starts at the date the wheels open on and follows every finished scroll.
				text_date.setText(firstday);
				text_date.setTextColor(0xff00aaff);
				text_date.setGravity(Gravity.CENTER);
			}
		});
		
		
		safe_sub=(TextView) findViewById(R.id.safe_sub);
		safe_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String yjq=text_date.getText().toString();
				String zhq=text_period.getText().toString();
				if(yjq.equals("")||zhq.equals("")) {
					dialog("日期和周期不能为空！");
				} else {
					// Only cycles from 20 to 40 inclusive are forwarded: for example, 28 opens the
					// result screen, while 19 or 41 shows the range dialog.
					int zhqNum=Integer.parseInt(zhq);
					if(zhqNum>=20&&zhqNum<=40) {
						Intent intent = new Intent();
		        		intent.setClass(ToolsSafePActivity.this, ToolsSafePResultAct.class);
		        		intent.putExtra("YJQ", yjq);
		        		intent.putExtra("PERIOD", zhq);
		        		startActivity(intent);
					}else {
						dialog("周期范围大于等于20或小于等于40");
						return;
					}
				}
			}
		});
		
		text_date.setOnTouchListener(new View.OnTouchListener() {
			
			// Touching the date field sets TYPE_NULL so it accepts no typed input. Returning false
			// lets the touch continue to the view's normal handling.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				text_date.setInputType(InputType.TYPE_NULL);
				return false;
			}
		});
		
	}

	private View getDataPick() {

		Calendar c = Calendar.getInstance();

		int norYear = c.get(Calendar.YEAR);
		// The year wheel spans five years on either side of the current year: for a current year Y
		// it covers Y-5 to Y+5, and Y sits at index 5.
		initYear = c.get(Calendar.YEAR) - 5;
		int curYear = mYear;
		int curMonth = mMonth +1;
		int curDate = mDay;

		android.view.View view = inflater.inflate(R.layout.wheel_date_picker, null);
		year = (WheelView) view.findViewById(R.id.year);
		year.setAdapter(new NumericWheelAdapter(initYear, norYear + 5));
		year.setLabel("年");
		year.setCyclic(true);// 是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// The day adapter has to match the current month's length before the day index below is
		// set.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		year.setCurrentItem(curYear - initYear);
		month.setCurrentItem(curMonth-1);
		day.setCurrentItem(curDate - 1);
		// Set here so confirm has a value even when no wheel is ever scrolled; it uses the same
		// zero-padded format as the scroll listener.
		firstday = String.format("%d-%02d-%02d", curYear, curMonth, curDate);

		return view;
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Runs after any of the three wheels stops. It rebuilds the day range for the chosen
			// year and month, so choosing month 2 in a year with year % 4 == 0 gives 29 days.
			int n_year = year.getCurrentItem() + initYear;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);

			// Month and day values are padded to two digits to match the initial format: a month
			// index of 2 becomes "03" and a day index of 8 becomes "09".
			firstday = (year.getCurrentItem() + initYear) + "-"
					   + (month.getCurrentItem() + 1 < 10? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
					   + (day.getCurrentItem() + 1 < 10? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
			
		}
	};

	private int getDay(int year, int month) {
		int day;
		boolean flag;
		// Any year divisible by 4 is treated as a leap year here.
		switch(year % 4) {
	        case 0:
	            flag = true;
	            break;
	        default:
	            flag = false;
	            break;
		}
		// Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, month 2 gets 29 or 28, and every other
		// value gets 30.
		switch (month) {
		  case 1: 
		  case 3:
		  case 5: 
		  case 7: 
		  case 8: 
		  case 10: 
		  case 12:
		    day = 31;
		    break;
		  case 2:
		    day = flag ? 29 : 28;
		    break;
		  default:
		    day = 30;
		}
		return day;
	}
	
	private void initDay(int selectedYear, int selectedMonth){
		// Replaces the whole day adapter so that its upper bound follows the selected month.
		day.setAdapter(new NumericWheelAdapter(1, getDay(selectedYear, selectedMonth), "%02d"));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_date, menu);
		return true;
	}
	
	/**
	 * 根据用户生日计算年龄
	 */
		public static final String calculateDatePoor(String dateTarget) {
			// Returns whole years elapsed since a yyyy-MM-dd date. It returns "0" for an empty
			// input, a future date or an unparseable string.
			try {
				if (TextUtils.isEmpty(dateTarget))
					return "0";

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date dateTarget1 = simpleDateFormat.parse(dateTarget);

				Date currentDate = new Date();
				String currentString = simpleDateFormat.format(currentDate);
				// Re-parsing today's formatted string drops the time of day, so both values are
				// midnight and their difference is a whole number of days.
				Date dateTarget2 = simpleDateFormat.parse(currentString);

				if (dateTarget1.getTime() > dateTarget2.getTime())
					return "0";

				// Adding one day counts both end dates: a target 730 days back gives 731 days, and
				// 731 / 365 ≈ 2.0027, which formats as "2.00".
				long intervalTime = dateTarget2.getTime() - dateTarget1.getTime() + 24 * 60 * 60 * 1000;

				long intervalDays = intervalTime / (24 * 60 * 60 * 1000);
				float dividend = 365.00f;
				float divisor = (float) intervalDays;
				float result = divisor / dividend;

				DecimalFormat format = new DecimalFormat("0.00");
				String str = format.format(result);

				if (TextUtils.isEmpty(str))
					str = "0";
				else
					str = String.valueOf(new Double(str).intValue());

				return str;
			} catch (ParseException e) {
				e.printStackTrace();
				return "0";
			}
		}
		/**
		 * Shows a message with a single confirm button that only dismisses the dialog; the caller
		 * decides whether to return afterwards.
		 */
		protected void dialog(CharSequence charSequence) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(charSequence);

			builder.setTitle("提示");

			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
}
