package com.selritix.view.CalendarDateView;

import java.util.Calendar;

/**
 * A calendar day: year, month 1-12, day of month.
 */
public class CustomDate {
	public int year;
	public int month;
	public int day;

	/** The day dayOffset days from today (0 = today). */
	public CustomDate(int dayOffset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, dayOffset);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}
}
