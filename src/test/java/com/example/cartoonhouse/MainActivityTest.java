/*
 * Checks that the app opens on the schedule with today's day button checked and today's list
 * loaded. It also checks that each title label switches the pager to its page.
 */
package com.example.cartoonhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.example.viewpagertwo_fragment.Cartoon;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class MainActivityTest extends AppRun {
	@Test
	public void opensOnTodaysDayAndSwitchesPages() throws Exception {
		MainActivity main = launch();
		String[] days = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		for (int i = 0; i < DAY_BUTTONS.length; i++) {
			assertEquals(days[i], ((RadioButton) main.findViewById(DAY_BUTTONS[i])).getText().toString());
		}
		// Calendar counts Sunday as 1, the buttons start on Monday.
		int today = (Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.DAY_OF_WEEK) + 5) % 7;
		assertTrue(((RadioButton) main.findViewById(DAY_BUTTONS[today])).isChecked());
		// Today's cartoons from the stand-in site: the second is N02 for day N.
		assertEquals((today + 1) + "02", ((Cartoon) rows(main, DAY_LISTS[today], 3)
				.getItemAtPosition(1)).getCartoon_id());

		ViewPager pages = main.findViewById(R.id.viewpage);
		int[] labels = { R.id.text1, R.id.text2, R.id.text3 };
		// Walked from the last page down, so each click moves the pager away from the page before.
		for (int page = labels.length - 1; page >= 0; page--) {
			main.findViewById(labels[page]).performClick();
			settle();
			assertEquals(page, pages.getCurrentItem());
		}
	}
}
