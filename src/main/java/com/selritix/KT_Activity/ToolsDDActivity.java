/*
 * Lets the user pick a date on three cyclic year, month and day wheels, keeps the pick in firstday
 * as "yyyy-MM-dd", and sends it to ToolsDDResultAct. onCreate seeds mYear, mMonth and mDay from
 * today and builds the wheels with getDataPick. Each finished scroll rebuilds the day wheel for
 * the chosen month and rewrites firstday. Confirm copies firstday into text_date, which the submit
 * control checks before launching. A static helper also turns a date string into whole years
 * elapsed.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

public class ToolsDDActivity extends BaseActivity {
	private int mYear = 2000;
	private int mMonth = 0;
	private int mDay = 1;
	private LayoutInflater inflater = null;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private Calendar calendar = Calendar.getInstance();
	private String firstday = "";
	private TextView cancel;
	private TextView confirm;
	private EditText text_date;
	private LinearLayout ll_date;
	private LinearLayout head_back;
	private TextView duedate_sub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_duedate);
		mContext = this;
		mPageName = "ToolsDDActivity";
		
		//顶部返回
		head_back  =(LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ToolsDDActivity.this.finish();
			}
		});
		
		text_date = (EditText) findViewById(R.id.text_date);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// 初始化
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		// 初始化引入的数据插件
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		ll_date.addView(getDataPick());
		
		confirm = (TextView) findViewById(R.id.confirm);
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				// Item 5 is the current year because the year wheel starts five years earlier; the
				// day wheel is zero-based, hence mDay - 1.
				firstday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
				year.setCurrentItem(5);
				month.setCurrentItem(mMonth);
				day.setCurrentItem(mDay - 1);
			}
		});
		
		// 添加界面监听
		confirm.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				// firstday starts at the date the wheels open on and follows every finished scroll.
				text_date.setText(firstday);
				text_date.setTextColor(Color.argb(255, 0, 170, 255));
				text_date.setGravity(Gravity.CENTER);
			}
		});

		duedate_sub = (TextView) findViewById(R.id.duedate_sub);
		duedate_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Submission is blocked while text_date is empty or shows its prompt, so a date
				// must be confirmed first. What is sent is firstday at the moment of the tap,
				// which differs from the shown text if the wheels moved after confirm.
				if("".equals(text_date.getText().toString())
						|| "请选择末次月经开始第一天" .equals("" + text_date.getText())) {
					dialog("数据不能为空，请选择日期!");
				} else {
					String result = firstday.toString();
					Intent intent = new Intent(ToolsDDActivity.this, ToolsDDResultAct.class);
					intent.putExtra("YCQ", result);
					startActivity(intent);
				}
			}
		});
		
		// 阻止弹出键盘
		text_date.setOnTouchListener(new View.OnTouchListener() {
			// Clearing the input type on each touch keeps the soft keyboard from appearing;
			// returning false lets the EditText still handle the touch.
			public boolean onTouch(View view, MotionEvent motionevent) {
				text_date.setInputType(InputType.TYPE_NULL);// 不可输入内容。
				return false;
			}
		});
	}

	/**
	 * The year wheel spans five years before to five years after the current year, so index plus
	 * initYear gives the year. initYear must be set before the year adapter and the current-item
	 * offsets use it, and initDay needs the day wheel found first. firstday ends as the starting
	 * pick, e.g. month 3 and day 5 give "-03-05" after the year.
	 */
	private View getDataPick() {
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		// 年份从当前年前5年开始
		initYear = c.get(Calendar.YEAR) - 5;

		int curYear = mYear;
		int curMonth = mMonth + 1;
		int curDate = mDay;
		View view = inflater.inflate(R.layout.wheel_date_picker, null);
		view.getLayoutParams();

		year = (WheelView) view.findViewById(R.id.year);
		year.setAdapter(new NumericWheelAdapter(initYear, norYear + 5));
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);
		year.setCurrentItem(curYear - initYear);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
		firstday = String.format("%d-%02d-%02d", curYear, curMonth, curDate);
		
		return view;
	}
	
	// 回调接口
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The day wheel is rebuilt first so its length matches the new year and month;
			// firstday then pads month and day below 10 with a zero, e.g. month index 2 gives "03"
			// and index 10 gives "11".
			int n_year = year.getCurrentItem() + initYear;
			int n_month = month.getCurrentItem() + 1;
			initDay(n_year, n_month);
			firstday = year.getCurrentItem() + initYear + "-"
					+ (month.getCurrentItem() + 1 < 10 ? "0" + (month.getCurrentItem() + 1) : month.getCurrentItem() + 1)
					+ "-"
					+ (day.getCurrentItem() + 1 < 10 ? "0" + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1);
		}
	};
	
	/**
	 * Returns 31 for the seven long months, 29 or 28 for month 2 depending only on whether year %
	 * 4 is 0, and 30 for any other value.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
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
			break;
		}
		return day;
	}
	
	/**
	 * Year shown at wheel index 0; set in getDataPick and read by the scroll listener to turn
	 * indexes back into years.
	 */
	int initYear = 0;
	private void initDay(int arg1, int arg2) {
		day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_date, menu);
		return true;
	}
	
	/**
	 * 计算相差的年数
	 */
	public static final String calculateDatePoor(String birthday) {
		// Returns whole years from a "yyyy-MM-dd" date to today as a string; empty input, a future
		// date or a parse failure each give "0".
		try {
			if (TextUtils.isEmpty(birthday))
				return "0";

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date birthdayDate = sdf.parse(birthday);
			// Formatting and reparsing today drops the time of day, so both dates sit at midnight
			// and the difference is whole days.
			String currTimeStr = sdf.format(new Date());
			Date currDate = sdf.parse(currTimeStr);

			// 今天必须比生日要大
			if (birthdayDate.getTime() > currDate.getTime())
				return "0";

			long diff = currDate.getTime() - birthdayDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			// Days are counted inclusively, divided by 365, rounded to two decimals, then
			// truncated: 729 days gives 730/365 = 2.00, so 2, and 728 gives 729/365 ≈ 1.997,
			// formatted "2.00", so also 2.
			String age = new DecimalFormat("0.00").format((float) (days + 1) / 365F);
			if (TextUtils.isEmpty(age)) {
				age = "0";
			}
			// 年
			int tYear = new Double(age).intValue();
			
			return String.valueOf(tYear);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "0";
	}
	
	protected void dialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.create().show();
	}
	
}
