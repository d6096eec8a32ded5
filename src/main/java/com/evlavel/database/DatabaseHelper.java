/*
 * Opens the SQLite database of collected cartoons. On first open it creates the single cartoon
 * table, in which every column is text.
 */
package com.evlavel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏的动漫：表 cartoon。Cartoon_updatetime 存毫秒时间戳的字符串。
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Schema version given to SQLiteOpenHelper; a higher value makes it call onUpgrade on existing
	 * databases.
	 */
	private static final int VERSION = 1;

	public DatabaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table cartoon (Cartoon_id text, Cartoon_name text, Cartoon_number text,"
				+ " Cartoon_updatetime text, Cartoon_introduction text, Cartoon_week text, Cartoon_image text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
