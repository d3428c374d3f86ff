package com.selritix.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** 星期几 of a yyyy-MM-dd date. */
	public static String dayForWeek(String date) throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 坐诊时段: A 上午, P 下午, F 全天, N 夜间. */
	public static String timeForDay(String outTime) {
		if ("A".equals(outTime)) {
			return "上午";
		} else if ("P".equals(outTime)) {
			return "下午";
		} else if ("F".equals(outTime)) {
			return "全天";
		} else if ("N".equals(outTime)) {
			return "夜间";
		}
		return "";
	}
}
