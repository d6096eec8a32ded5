/*
 * A started, unbound service that polls the cartoon table on a timer for the row with the earliest
 * Cartoon_updatetime. If that time, read as milliseconds, is still ahead of the current time, it
 * sets an RTC_WAKEUP alarm that sends the com.evlavel.receiver broadcast. The parsed time is kept
 * in a static field between timer runs. onDestroy cancels the timer.
 */
package com.evlavel.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import com.evlavel.database.DatabaseHelper;
import com.example.viewpagertwo_fragment.Cartoon;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CheckTime_Service extends Service {

	
	
	public static final String DATABASE_NAME = "evlavel.db";
	public static final String DATABASE_TABLE_NAME = "cartoon";

	/**
	 * Last parsed update time; if a run's query returns no rows, the earlier value is kept and
	 * compared again.
	 */
	static long cartoon_system_updateTime;
	private Timer timer;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("111111111", "CheckTime_Serviec 创建了");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DatabaseHelper database_helper = new DatabaseHelper(CheckTime_Service.this, DATABASE_NAME);
		// Opened on each start call and then used from the Timer's background thread by every run.
		final SQLiteDatabase db = database_helper.getWritableDatabase();
		Log.e("111111111", "CheckTime_Serviec 启动了");
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				Cursor cursor = db
						.rawQuery(
								"select  *  from " + DATABASE_TABLE_NAME
										+ " where Cartoon_updatetime = (select  min("
										+ "Cartoon_updatetime" + ") from "
										+ DATABASE_TABLE_NAME + " ) ", null);
				while (cursor.moveToNext()) {
					Cartoon cartoon = new Cartoon(
							cursor.getString(cursor
									.getColumnIndex("Cartoon_id")),
							cursor.getString(cursor
									.getColumnIndex("Cartoon_image")),
							cursor.getString(cursor
									.getColumnIndex("Cartoon_name")),
							cursor.getString(cursor
									.getColumnIndex("Cartoon_updatetime")),
							cursor.getString(cursor
									.getColumnIndex("Cartoon_number")),
							cursor.getString(cursor
									.getColumnIndex("Cartoon_week")));
					// The stored text must be a plain number of milliseconds, or parseLong throws
					// inside the timer thread.
					cartoon_system_updateTime = Long.parseLong(cartoon
							.getCartoon_updateTime());
					Log.e("Cartoon_updatetime  =  ", cartoon.getCartoon_updateTime());
					Log.e("动画的名称为:", cartoon.getCartoon_name());
				}
				cursor.close();
				Log.e("now  =  ", ""+new Date().getTime());
				// Past times set no alarm. For example, with a stored 61000 and now at 1000 an
				// alarm is set for 61000; once now passes 61000, none is set.
				if (new Date().getTime() < cartoon_system_updateTime) {
					setAlarmTime(getApplication(), cartoon_system_updateTime);
				}
			}
		};
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first run is after 5 ms, then every 30,000 ms (30 s). Each start call creates its
		// own Timer and cancels the earlier one.
		timer.schedule(tt, 5, 30000);
		// Asks the system to recreate the service if its process is killed.
		return START_STICKY_COMPATIBILITY;
	}

	private void setAlarmTime(Context context, long timeInMillis) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.evlavel.receiver");
		// Because the action and request code stay the same, each 30 s run replaces the earlier
		// pending alarm rather than adding another.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// RTC_WAKEUP uses wall-clock milliseconds and wakes the device when the alarm fires.
		am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops all further runs of the Timer made by the last start call.
		timer.cancel();
		Log.e("111111111", "CheckTime_Serviec 销毁了");
	}
	
	
}
