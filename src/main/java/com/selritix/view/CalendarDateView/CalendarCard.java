package com.selritix.view.CalendarDateView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.activity.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One month of the safe-period calendar: a row of weekday names over six weeks of days. From the
 * start date (first day of the last period) on, each day is coloured by its state in the cycle:
 * cycleStates[days since start % cycle], 0 safe, 1 ovulation period, 2 ovulation day,
 * 3 menstruation. The cards of one pager share the CustomDate given to setDate as the month they
 * show, so each slide moves that month on or back by one.
 */
public class CalendarCard extends LinearLayout {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int[] STATE_COLORS = { R.color.tools_safe_day, R.color.tools_ovulation_period,
			R.color.tools_ovulation_day, R.color.tools_menstruation };

	private final OnCellClickListener listener;
	private final TextView[] cells = new TextView[42];
	private CustomDate showDate;
	private long startDay;
	private int cycle;
	private int[] cycleStates;

	public interface OnCellClickListener {
		void clickDate(CustomDate date);

		void changeDate(CustomDate date);
	}

	public CalendarCard(Context context, OnCellClickListener listener) {
		super(context);
		this.listener = listener;
		setOrientation(VERTICAL);
		int rowHeight = getResources().getDimensionPixelSize(R.dimen.tools_row_height);
		for (int row = -1; row < 6; row++) {
			LinearLayout line = new LinearLayout(context);
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
			for (int col = 0; col < 7; col++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				if (row < 0) {
					cell.setText(WEEK[col]);
				} else {
					cells[row * 7 + col] = cell;
					cell.setOnClickListener(cellClick);
				}
			}
		}
	}

	/** The first day of the last period; the object itself becomes the shown month. */
	public void setDate(CustomDate date) {
		showDate = date;
		startDay = dayNumber(date.year, date.month, date.day);
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	/** The menstruation days come marked in the cycle states. */
	public void setDuration(int duration) {
	}

	/** Shows the month of the shared date; returns the number of empty cells before its 1st. */
	public int init(Context context, int[] cycleStates) {
		this.cycleStates = cycleStates;
		return fill();
	}

	/** Shows the month after the one shown last. */
	public void rightSlide(int[] cycleStates, int blanks) {
		this.cycleStates = cycleStates;
		moveMonth(1);
		fill();
	}

	/** Shows the month before the one shown last, marking the cycles from start. */
	public void leftSlide(int[] cycleStates, CustomDate start) {
		this.cycleStates = cycleStates;
		startDay = dayNumber(start.year, start.month, start.day);
		moveMonth(-1);
		fill();
	}

	private void moveMonth(int by) {
		int months = showDate.year * 12 + showDate.month - 1 + by;
		showDate.year = months / 12;
		showDate.month = months % 12 + 1;
	}

	private int fill() {
		Calendar c = utc(showDate.year, showDate.month, 1);
		int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		long first = dayNumber(showDate.year, showDate.month, 1);
		for (int i = 0; i < cells.length; i++) {
			int day = i - blanks + 1;
			TextView cell = cells[i];
			cell.setBackgroundDrawable(null);
			cell.setText(day >= 1 && day <= days ? String.valueOf(day) : "");
			long since = first + day - 1 - startDay;
			if (day >= 1 && day <= days && since >= 0) {
				cell.setBackgroundResource(STATE_COLORS[cycleStates[(int) (since % cycle)]]);
			}
		}
		listener.changeDate(showDate);
		return blanks;
	}

	private final OnClickListener cellClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String day = ((TextView) v).getText().toString();
			if (day.length() > 0) {
				CustomDate date = new CustomDate(0);
				date.setYear(showDate.year);
				date.setMonth(showDate.month);
				date.setDay(Integer.parseInt(day));
				listener.clickDate(date);
			}
		}
	};

	private static Calendar utc(int year, int month, int day) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(year, month - 1, day);
		return c;
	}

	private static long dayNumber(int year, int month, int day) {
		return utc(year, month, day).getTimeInMillis() / 86400000L;
	}
}
