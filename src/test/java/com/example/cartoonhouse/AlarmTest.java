/*
 * Tests the alarm path from start to end. With two cartoons stored, the service started by the
 * collection page sets a wake-up alarm for the earlier one. Firing it opens the ringing screen
 * with music and a wake lock. Pressing OK deletes only that cartoon, cancels the alarm, stops the
 * music and returns to the main screen. A second test checks that the music service loops the
 * alarm sound and releases the player on destroy.
 */
package com.example.cartoonhouse;

import static com.example.cartoonhouse.CollectTest.stored;
import static com.example.cartoonhouse.CollectionTest.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.evlavel.alarmclock.AlarmActivity;
import com.evlavel.alarmclock.CheckTime_Service;
import com.evlavel.alarmclock.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

public class AlarmTest extends AppRun {
	@Test
	public void collectedCartoonRingsAndOkayEndsIt() throws Exception {
		// 702 airs at 1938679200, before 703 at 1938688200, so the alarm must be for 702.
		collect("703", "蒲公英学园", "1938688200");
		collect("702", "火山小勇者", "1938679200");
		Application app = RuntimeEnvironment.getApplication();
		launch();
		// The collection page starts the service for each kept row.
		Intent service = shadowOf(app).getNextStartedService();
		// Counted before the service starts, so the end of the test can check that the service
		// left no extra timer thread running.
		int timers = timerThreads();
		ServiceController<CheckTime_Service> checking = Robolectric.buildService(CheckTime_Service.class, service).create()
				.startCommand(0, 1);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		waitFor(() -> !alarms.getScheduledAlarms().isEmpty());
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The stored time is the seconds with 000 appended, so the trigger is 1938679200 × 1000 in
		// milliseconds.
		assertEquals(1938679200000L, alarm.triggerAtTime);

		// Fires the alarm's PendingIntent the way AlarmManager would.
		alarm.operation.send();
		settle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), opened.getComponent().getClassName());
		// Cleared so that the next started service read below is the one the ringing screen
		// starts.
		shadowOf(app).clearStartedServices();
		ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class, opened).setup();
		AlarmActivity ringing = controller.get();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title names 702, the cartoon whose alarm fired.
		assertEquals("正在播放:火山小勇者", shadowOf(dialog).getTitle().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// Only the cartoon that rang is deleted; 703 stays stored.
		assertEquals(0, stored("702"));
		assertEquals(1, stored("703"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(ringing).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ringing.isFinishing());
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Started again, the service still polls with one timer, which ends with it.
		checking.startCommand(0, 2).destroy();
		waitFor(() -> timerThreads() == timers);
	}

	/**
	 * Counts live java.util.Timer threads, whose default names begin with Timer-.
	 */
	private static int timerThreads() {
		return (int) Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getName().startsWith("Timer-")).count();
	}

	@Test
	public void musicLoopsTheAlarmSoundUntilStopped() {
		Application app = RuntimeEnvironment.getApplication();
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		// Robolectric plays only sources it has media info for: 30000 ms long, with no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(30000, 0));
		MediaPlayer[] player = new MediaPlayer[1];
		// Captures the player MusicService creates, since the service keeps it private.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
		ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
		assertTrue(player[0].isPlaying());
		assertTrue(player[0].isLooping());
		music.destroy();
		// END is the player's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
	}
}
