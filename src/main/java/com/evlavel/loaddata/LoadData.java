/*
 * Formats timestamps through Cartoon.getDate, which takes seconds.
 */
package com.evlavel.loaddata;

import com.example.viewpagertwo_fragment.Cartoon;

/**
 * 时间戳转为 yyyy-MM-dd HH:mm
 */
public class LoadData {
	/** 网站给的秒 */
	public static String getDate_time(String seconds) {
		return Cartoon.getDate(seconds);
	}

	/** 收藏表里存的毫秒 */
	public static String getData_time_collection(String millis) {
		// Milliseconds are turned into seconds first: 1938160800000 becomes 1938160800.
		return Cartoon.getDate(String.valueOf(Long.parseLong(millis) / 1000));
	}
}
