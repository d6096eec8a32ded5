/*
 * Tests collecting against the CartoonSite Monday list of three cartoons, where row 0 has aired
 * and rows 1 and 2 are upcoming. It collects from the day list's toggle and from the detail page.
 * It checks the stored millisecond time and that the collection page shows the new row. It also
 * checks that toggling off deletes the row and clears the mark. The db, stored and toggle helpers
 * are also used by the other test classes.
 */
package com.example.cartoonhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.evlavel.activity.CartoonContentActivity;
import com.evlavel.database.DatabaseHelper;
import com.example.viewpagertwo_fragment.FirstFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class CollectTest extends AppRun {
	/**
	 * Opens evlavel.db, the file the app writes, so tests can seed it and read back what the app
	 * stored.
	 */
	static SQLiteDatabase db() {
		return new DatabaseHelper(RuntimeEnvironment.getApplication(), "evlavel.db").getReadableDatabase();
	}

	static long stored(String id) {
		// Counts rows with this id: 0 means not collected, and a duplicate would show as 2.
		return DatabaseUtils.queryNumEntries(db(), "cartoon", "Cartoon_id = ?", new String[] { id });
	}

	static ToggleButton toggle(MainActivity main, int row) throws InterruptedException {
		// Lets pending layout and redraws run first, so the row and its toggle show the latest
		// state.
		settle();
		return ((ListView) main.findViewById(R.id.listone)).getChildAt(row).findViewById(R.id.ItemCloseWin);
	}

	@Test
	public void toggleOnUpcomingRowStoresItAndCollectionShowsIt() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.button1).performClick();
		rows(main, R.id.listone, 3);
		toggle(main, 1).performClick();
		settle();
		assertEquals(Arrays.asList("0"), FirstFragment.listone);
		// The site's 1938160800 seconds, stored with 000 appended as milliseconds.
		assertEquals("1938160800000", DatabaseUtils.stringForQuery(db(),
				"select Cartoon_updatetime from cartoon where Cartoon_id = ?", new String[] { "102" }));

		main.findViewById(R.id.text2).performClick();
		ListView collection = rows(main, R.id.collect_list, 1);
		assertEquals("海风少年", text(collection.getChildAt(0), R.id.cartoon_name));
		// 1938160800 seconds is 10:00 UTC, which shows as 18:00 in GMT+8.
		assertEquals("播放时间：2031-06-02 18:00", text(collection.getChildAt(0), R.id.Cartoon_updateTime));

		main.findViewById(R.id.text1).performClick();
		// Going back to the schedule redraws row 1 with its toggle checked.
		ToggleButton collected = toggle(main, 1);
		assertTrue(collected.isChecked());
		collected.performClick();
		// Toggling off deletes the row from the database and empties the collection list straight
		// away.
		assertEquals(0, stored("102"));
		assertTrue(ViewPagerCollection.mAppList.isEmpty());
		assertFalse(toggle(main, 1).isChecked());
	}

	private static CartoonContentActivity openDetail(MainActivity main, int position) throws Exception {
		main.findViewById(R.id.button1).performClick();
		ListView list = rows(main, R.id.listone, 3);
		// The position is passed as both the row position and its id.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CartoonContentActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CartoonContentActivity.class, intent).setup().get();
	}

	@Test
	public void detailPageShowsCartoonAndItsToggleCollects() throws Exception {
		// Row 2 is upcoming, so its detail page offers the collect toggle.
		CartoonContentActivity detail = openDetail(launch(), 2);
		View page = detail.getWindow().getDecorView();
		assertEquals("机械猫日记", text(page, R.id.tv_cartoonTitle));
		assertEquals("播放时间：2031-06-02 20:30", text(page, R.id.tv_cartoonUpdateTime));
		assertEquals("更新至：第11集", text(page, R.id.tv_cartoonUpdateNumber));
		assertEquals("       《机械猫日记》的第11集。", text(page, R.id.cartoonDesc));

		ToggleButton toggle = detail.findViewById(R.id.content_togglebutton);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertEquals(1, stored("103"));
		// Collecting also swaps the detail picture to the deletecat drawable.
		assertEquals(R.drawable.deletecat, shadowOf(detail.<android.widget.ImageView>findViewById(R.id.img_content)
				.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(0, stored("103"));

		detail.findViewById(R.id.ib_contentBack).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void detailOfAiredCartoonHasNoToggle() throws Exception {
		// Row 0 has aired, so its detail page hides the toggle.
		CartoonContentActivity detail = openDetail(launch(), 0);
		assertEquals("星空小队", text(detail.getWindow().getDecorView(), R.id.tv_cartoonTitle));
		assertEquals(View.GONE, detail.findViewById(R.id.content_togglebutton).getVisibility());
	}
}
