/*
 * Parses a string into a Date with a given SimpleDateFormat pattern and turns parse failures into
 * an unchecked exception.
 */
package com.wa.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {
	/**
	 * 按格式严格解析日期，不符合格式时抛出IllegalArgumentException
	 */
	public static Date parseDate(String text, String pattern) {
		// A new formatter on each call, because SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient: with "yyyy-MM-dd", "2020-02-30" fails instead of rolling over to March 1.
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式应为" + pattern + ": " + text, e);
		}
	}
}
