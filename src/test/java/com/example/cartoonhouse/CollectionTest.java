/*
 * Tests the collection page. Stored rows are listed by air time, aired rows are deleted on load,
 * and the check service is started. An empty collection shows a placeholder. A tapped row opens a
 * detail page whose confirmed delete also clears the schedule's mark. A long press asks before
 * deleting.
 */
package com.example.cartoonhouse;

import static com.example.cartoonhouse.CollectTest.db;
import static com.example.cartoonhouse.CollectTest.stored;
import static com.example.cartoonhouse.CollectTest.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.evlavel.activity.CollectionContentActivity;
import com.evlavel.alarmclock.CheckTime_Service;
import com.example.viewpagertwo_fragment.FirstFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class CollectionTest extends AppRun {
	/** Stores a cartoon the way the day lists do: its time in milliseconds. */
	static void collect(String id, String name, String seconds) {
		ContentValues values = new ContentValues();
		values.put("Cartoon_id", id);
		values.put("Cartoon_name", name);
		values.put("Cartoon_number", "第1集");
		// Seconds with 000 appended give milliseconds, as the day lists store them.
		values.put("Cartoon_updatetime", seconds + "000");
		values.put("Cartoon_introduction", name + "的简介");
		// The week is taken from the id's first digit: 203 gives 2.
		values.put("Cartoon_week", id.substring(0, 1));
		values.put("Cartoon_image", "http://api.cartoonhouse.example/uploads/" + id + ".png");
		db().insert("cartoon", null, values);
	}

	private static ListView showCollection(MainActivity main, int rows) throws InterruptedException {
		main.findViewById(R.id.text2).performClick();
		return rows(main, R.id.collect_list, rows);
	}

	@Test
	public void listsStoredCartoonsByTimeAndDeletesAiredOnes() throws Exception {
		collect("203", "月光面包店", "1938256200");
		// 1393846200 seconds falls in 2014, long aired, so loading the page deletes it.
		collect("101", "星空小队", "1393846200");
		collect("102", "海风少年", "1938160800");
		MainActivity main = launch();
		// Two rows, not three, because the aired cartoon is dropped.
		ListView list = showCollection(main, 2);
		// Sorted by time: 102 at 1938160800 comes before 203 at 1938256200, even though 203 was
		// stored first.
		assertEquals("海风少年", text(list.getChildAt(0), R.id.cartoon_name));
		assertEquals("月光面包店", text(list.getChildAt(1), R.id.cartoon_name));
		assertEquals("播放时间：2031-06-03 20:30", text(list.getChildAt(1), R.id.Cartoon_updateTime));
		assertEquals(0, stored("101"));
		// Keeping at least one upcoming row starts the check service.
		assertEquals(CheckTime_Service.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void emptyCollectionShowsPlaceholder() throws Exception {
		MainActivity main = launch();
		showCollection(main, 0);
		assertEquals(R.drawable.cartoonlist_null,
				shadowOf(main.findViewById(R.id.llayout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void tappedRowOpensDetailWhoseDeleteRemovesItAndClearsTheMark() throws Exception {
		// Built directly instead of through launch, so the controller can later stop and restart
		// it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.button1).performClick();
		rows(main, R.id.listone, 3);
		toggle(main, 1).performClick();
		// Toggling row 1 records "1" in the schedule's mark list.
		assertTrue(FirstFragment.checkListOne.contains("1"));
		ListView list = showCollection(main, 1);

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The detail page is opened by action, not by class, so resolving the intent checks that
		// the manifest maps it to CollectionContentActivity.
		assertEquals("com.chartong.collection", intent.getAction());
		assertEquals("102", intent.getStringExtra("cartoon_id"));
		ResolveInfo target = main.getPackageManager().resolveActivity(intent, 0);
		assertEquals(CollectionContentActivity.class.getName(), target.activityInfo.name);

		// Stopped as if the detail page covered it, so restart and resume below replay the return
		// to the list.
		controller.pause().stop();
		CollectionContentActivity detail = Robolectric.buildActivity(CollectionContentActivity.class, intent).setup().get();
		assertEquals("海风少年", text(detail.getWindow().getDecorView(), R.id.tv_cartoonTitle));
		assertEquals("播放时间：2031-06-02 18:00", text(detail.getWindow().getDecorView(), R.id.tv_cartoonUpdateTime));
		detail.findViewById(R.id.bt_cartoonDelete).performClick();
		confirm("《海风少年》");
		assertEquals(0, stored("102"));
		// Deleting from the detail page also clears the schedule's mark.
		assertTrue(FirstFragment.checkListOne.isEmpty());
		assertTrue(detail.isFinishing());

		controller.restart().resume();
		// Back on the list, the deleted row is gone.
		rows(main, R.id.collect_list, 0);
	}

	@Test
	public void longPressAsksThenDeletes() throws Exception {
		collect("302", "雪国列车长", "1938333600");
		MainActivity main = launch();
		ListView list = showCollection(main, 1);
		// A finger held on the row past the long-press time, then lifted: the dialog, and no detail page.
		settle();
		View row = list.getChildAt(0);
		// The row's middle, taking the row's left edge as the list's left edge.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twice the long-press timeout lets the long-press callback fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle();
		// No activity was started: the long press took the place of the tap.
		assertNull(shadowOf(main).getNextStartedActivity());
		confirm("《雪国列车长》");
		assertEquals(0, stored("302"));
		rows(main, R.id.collect_list, 0);
	}

	/** Checks the 确定删除？ dialog names the cartoon, then answers 确定. */
	private static void confirm(String name) throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除？", shadowOf(dialog).getTitle().toString());
		// The dialog's own view names the cartoon in 《》.
		assertEquals(name, text(shadowOf(dialog).getView(), R.id.collect_dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}
}
