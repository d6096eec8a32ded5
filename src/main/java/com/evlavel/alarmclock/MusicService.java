/*
 * Plays the device's default alarm sound on a loop for as long as the service exists. onCreate
 * starts the player, and onDestroy stops and releases it.
 */
package com.evlavel.alarmclock;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

/**
 * 闹钟音乐：启动后循环播放系统默认闹铃，stopService 时停止并释放。
 */
public class MusicService extends Service {
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns no binder, so the service is used only by starting and stopping it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// null when the device has no alarm sound it can play
		player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	@Override
	public void onDestroy() {
		// Same null guard as onCreate, for when no sound could be played.
		if (player != null) {
			player.stop();
			player.release();
		}
		super.onDestroy();
	}
}
