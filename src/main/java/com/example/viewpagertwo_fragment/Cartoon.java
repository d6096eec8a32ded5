/*
 * Holds one cartoon listing as plain strings, with its update time kept as seconds since the epoch
 * in a decimal string. Three constructors fill different subsets of the fields, and any field a
 * constructor does not take stays null. The natural order compares the raw update-time strings,
 * and getDate turns that same seconds string into readable text.
 */
package com.example.viewpagertwo_fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ordering compares the strings character by character, so it matches numeric order only for equal
 * digit counts; for example "999" sorts after "1000".
 */
public class Cartoon implements Comparable<Cartoon>{
	/**
	 * 动漫表ID
	 */
	private String Cartoon_id;
	/**
	 * 动漫名字
	 */
	private String Cartoon_name;
	/**
	 *  动漫更新时间 时间戳
	 */
	private String Cartoon_updateTime;
	/**
	 *  动漫更新第几集
	 */
	private String Cartoon_number;
	/**
	 *  动漫做几的标识
	 */
	private String Cartoon_week;
	/**
	 *  动漫图片
	 */
	private String Cartoon_image;
	/**
	 *  动漫 简介
	 */
	private String Cartoon_introduction;


	/**
	 * Arguments come in a different order from the fields: image comes before name, and the
	 * introduction comes before the episode number.
	 */
	public Cartoon(String cartoon_id,
			String cartoon_image,
			String cartoon_name,
			String cartoon_updateTime,
			String cartoon_introduction,
			String cartoon_number,
			String week) {
		super();
		this.Cartoon_id = cartoon_id;
		this.Cartoon_image = cartoon_image;
		this.Cartoon_name = cartoon_name;
		this.Cartoon_updateTime = cartoon_updateTime;
		this.Cartoon_introduction = cartoon_introduction;
		this.Cartoon_number = cartoon_number;
		this.Cartoon_week = week;

	}
	/**
	 * Leaves the introduction null.
	 */
	public Cartoon(String cartoon_id,
			String cartoon_image,
			String cartoon_name,
			String cartoon_updateTime,
			String cartoon_number,
			String week) {
		super();
		this.Cartoon_id = cartoon_id;
		this.Cartoon_image = cartoon_image;
		this.Cartoon_name = cartoon_name;
		this.Cartoon_updateTime = cartoon_updateTime;
		this.Cartoon_number = cartoon_number;
		this.Cartoon_week = week;

	}
	/**
	 * Leaves both the image and the introduction null.
	 */
	public Cartoon(String cartoon_id,
			String cartoon_name,
			String cartoon_updateTime,
			String cartoon_number,
			String week) {
		super();
		this.Cartoon_id = cartoon_id;
		this.Cartoon_name = cartoon_name;
		this.Cartoon_updateTime = cartoon_updateTime;
		this.Cartoon_number = cartoon_number;
		this.Cartoon_week = week;
	}
	/*
	 *  将时间戳转为时间函数
	 */

	public static String getDate(String cartoon_updateTime) {
		SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Long.valueOf throws NumberFormatException on null or non-numeric text.
		long lcc_time = Long.valueOf(cartoon_updateTime);
		// Seconds times 1000 gives milliseconds, so "60" becomes 60000 ms. The result is formatted
		// in the device's default time zone.
		return format.format(new Date(lcc_time * 1000L));
	}
	@Override
	public int compareTo(Cartoon cartoon) {
		return this.getCartoon_updateTime().compareTo(cartoon.getCartoon_updateTime());
	}
	public String getCartoon_week() {
		return Cartoon_week;
	}
	public void setCartoon_week(String cartoon_week) {
		Cartoon_week = cartoon_week;
	}
	public String getCartoon_id() {
		return Cartoon_id;
	}
	public void setCartoon_id(String cartoon_id) {
		this.Cartoon_id = cartoon_id;
	}
	public String getCartoon_image() {
		return Cartoon_image;
	}

	public String getCartoon_name() {
		return Cartoon_name;
	}


	public String getCartoon_updateTime() {
		return Cartoon_updateTime;
	}

	public String getCartoon_introduction() {
		return Cartoon_introduction;
	}
	public String getCartoon_number() {
		return Cartoon_number;
	}
}
