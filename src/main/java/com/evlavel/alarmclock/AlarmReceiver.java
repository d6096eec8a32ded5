/*
 * Turns an alarm broadcast into the AlarmActivity screen.
 */
package com.evlavel.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 CheckTime_Service 设的闹钟广播 com.evlavel.receiver，打开 AlarmActivity。
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarm = new Intent(context, AlarmActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs the
		// new-task flag.
		alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarm);
	}
}
