/*
 * Runs when the alarm goes off: it wakes and unlocks the screen, starts MusicService, holds a wake
 * lock and reads the cartoon row with the earliest Cartoon_updatetime. It shows that cartoon's
 * name and image in a dialog. Its button deletes the row, cancels the pending broadcast alarm,
 * stops the music, closes the database, opens MainActivity and finishes. The database opened in
 * onCreate stays open until that button runs. onDestroy releases the wake lock and stops the image
 * request queue.
 */
package com.evlavel.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evlavel.database.DatabaseHelper;
import com.duowan.mobile.example.netroid.netroid.Netroid;
import com.duowan.mobile.example.netroid.netroid.SelfImageLoader;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.example.cartoonhouse.MainActivity;
import com.example.cartoonhouse.R;
import com.example.viewpagertwo_fragment.Cartoon;

import java.io.File;

public class AlarmActivity extends Activity {
	/**
	 * These match the names in CheckTime_Service, so both read the same table in the same database
	 * file.
	 */
	public static final String DATABASE_TABLE_NAME = "cartoon";
	public static final String DATABASE_NAME = "evlavel.db";
	Cartoon cartoon;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private PowerManager.WakeLock wakeLock;
	static long cartoon_system_updateTime;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// Lets the activity appear over the lock screen and dismiss a non-secure keyguard.
		win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 开启音乐Service
		Intent service = new Intent(this, MusicService.class);
		startService(service);
		// 唤醒
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken; the lock is held until
		// onDestroy releases it.
		wakeLock = pm.newWakeLock(
				PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.SCREEN_DIM_WAKE_LOCK, "SimpleTimer");
		wakeLock.acquire();
		// 以下都是动画dialog的显示
		DatabaseHelper database_helper = new DatabaseHelper(this, DATABASE_NAME);
		// Final so the dialog's button listener can use the same connection to delete the row and
		// then close it.
		final SQLiteDatabase db = database_helper.getWritableDatabase();

		// The subquery finds the smallest update time; if several rows share it, the loop below
		// keeps whichever row the cursor returns last.
		Cursor cursor = db
				.rawQuery(
						"select  *  from "
								+ DATABASE_TABLE_NAME
								+ " where Cartoon_updatetime = (select  min(Cartoon_updatetime) from "
								+ DATABASE_TABLE_NAME + " ) ", null);
		while (cursor.moveToNext()) {
			cartoon = new Cartoon(cursor.getString(cursor
					.getColumnIndex("Cartoon_id")), cursor.getString(cursor
					.getColumnIndex("Cartoon_image")), cursor
					.getString(cursor.getColumnIndex("Cartoon_name")),
					cursor.getString(cursor.getColumnIndex("Cartoon_updatetime")),
					cursor.getString(cursor.getColumnIndex("Cartoon_number")),
					cursor.getString(cursor.getColumnIndex("Cartoon_week")));
			Log.e(" AlarmActivity 中动画的名称为:", cartoon.getCartoon_name());
		}
		cursor.close();
		// cartoon is assigned only inside the loop, so this and the dialog code below rely on the
		// query having returned at least one row.
		Log.e("TAG", cartoon.getCartoon_name());
		Log.e("TAG", cartoon.getCartoon_updateTime());
		Log.e("TAG", cartoon.getCartoon_week());

		// 50 * 1024 * 1024 = 52,428,800 bytes on disk; 5 * 1024 * 1024 = 5,242,880 bytes for the
		// in-memory bitmap cache.
		int maxDiskCacheSize = 50 * 1024 * 1024; // 50MB
		int memoryCacheSize = 5 * 1024 * 1024; // 5MB
		// 创建RequestQueue对象时，需要磁盘缓存对象
		File diskCacheDir = new File(this.getCacheDir(), "netroid");
		// The disk cache lives in a netroid folder under the app cache directory; the queue is
		// stopped in onDestroy.
		mQueue = Netroid.newRequestQueue(this.getApplicationContext(),
				new DiskCache(diskCacheDir, maxDiskCacheSize));
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
				memoryCacheSize), this.getResources(), this.getAssets());

		View viewAlarm = View.inflate(this, R.layout.dialog_alarm, null);

		NetworkImageView alarm_dialog = (NetworkImageView) viewAlarm
				.findViewById(R.id.alarm_dialog);
		alarm_dialog.setImageUrl(cartoon.getCartoon_image(), mImageLoader);
		alarm_dialog.setDefaultImageResId(R.drawable.image_cartoon);

		AlertDialog.Builder ab = new AlertDialog.Builder(AlarmActivity.this);
		ab.setTitle("正在播放:" + cartoon.getCartoon_name())
				.setView(viewAlarm)
				.setPositiveButton("好的",
						new DialogInterface.OnClickListener() {

							// 此段代码用于删除播放完的链
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String delete_cartoon_id = cartoon
										.getCartoon_id();
								// Removing the row just played means the next earliest-time query
								// in CheckTime_Service moves on to the following cartoon; result
								// is the number of rows deleted.
								int result = db.delete(DATABASE_TABLE_NAME,
										"Cartoon_id = ?",
										new String[] { delete_cartoon_id });
								Log.e("AlarmActivity中删除的操作为：", "" + result);
								Intent intent = new Intent();
								intent.setAction("com.evlavel.receiver");
								// Same action and request code 0 as CheckTime_Service's alarm, so
								// the cancel below matches it.
								PendingIntent pi = PendingIntent.getBroadcast(
										AlarmActivity.this, 0, intent, 0);
								AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
								am.cancel(pi);
								// Stops the MusicService started in onCreate.
								closeMusic();
								db.close();
								Intent intent2 = new Intent(AlarmActivity.this,
										MainActivity.class);
								startActivity(intent2);
								AlarmActivity.this.finish();
								Toast.makeText(getApplicationContext(), "闹钟完成",
										Toast.LENGTH_SHORT).show();
							}
						});
		Dialog dialog = ab.create();
		// Touches outside the dialog do not dismiss it, so the button stays the way to reach the
		// cleanup in its listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with acquire in onCreate.
		wakeLock.release();
		mQueue.stop();
		super.onDestroy();
	}

	private void closeMusic() {
		Intent service = new Intent(AlarmActivity.this, MusicService.class);
		stopService(service);
	}

}
