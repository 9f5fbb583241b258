/*
 * Turns a past Date into a Chinese relative-time label by choosing a unit from fixed elapsed-time
 * thresholds.
 */
package com.valtatia.customer.util;

import java.util.Date;

public class TimeFormatter {

	private static long toSeconds(long date) {
		return (date / 1000L);
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toDays(date) / 365L;
	}

	/**
	 * 时间转换
	 * 
	 * @param date
	 * @return
	 */
	public static String formatTimeAgo(Date date) {
		Date now = new Date();// 获取当前时间
		long l = now.getTime() - date.getTime();// 时间差
		long minute = toMinutes(l);
		// Every unit is clamped to at least 1, so a future date (negative l) yields "1秒前". A
		// 50-minute gap passes the 45-minute cut, has hour 0 clamped to 1 and gives "1小时前".
		minute = minute > 0 ? minute : 1;
		long hour = toHours(l);
		hour = hour > 0 ? hour : 1;
		long day = toDays(l);
		day = day > 0 ? day : 1;
		long year = toYears(l);
		year = year > 0 ? year : 1;
		long month = toMonths(l);
		month = month > 0 ? month : 1;
		long second = toSeconds(l);
		second = second > 0 ? second : 1;
		String rt = "";
		if (l < 60 * 1000) {
			rt = second + "秒前";
		} else if (l < 45 * 60 * 1000) {
			rt = minute + "分钟前";
		} else if (l < 24 * 60 * 60 * 1000) {
			rt = hour + "小时前";
		} else if (l < 48 * 60 * 60 * 1000) {
			rt = "昨天";
		} else if (l < 30L * 24 * 60 * 60 * 1000) {
			rt = day + "天前";
		} else if (l < 336L * 24 * 60 * 60 * 1000) {
			rt = month + "月前";
		} else {
			rt = year + "年前";
		}
		return rt;
	}

}
