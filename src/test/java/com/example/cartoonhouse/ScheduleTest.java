/*
 * Checks the day lists. Monday's rows show name, GMT+8 time and episode. Aired rows are grey with
 * no toggle, while upcoming ones are black with one. Pictures replace the default once they
 * arrive. Each day button shows its own list. A site that is down hides the spinner and shows the
 * broken background.
 */
package com.example.cartoonhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.viewpagertwo_fragment.Cartoon;

import org.junit.Test;

public class ScheduleTest extends AppRun {
	@Test
	public void dayListShowsEachCartoonAiredOnesGreyWithoutToggle() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.button1).performClick();
		ListView list = rows(main, R.id.listone, 3);
		// The spinner is gone once the rows have arrived.
		assertEquals(View.GONE, main.findViewById(R.id.progressBarone).getVisibility());

		View aired = list.getChildAt(0);
		assertEquals("星空小队", text(aired, R.id.cartoon_name));
		// An aired time from 2014, which is why this row is grey.
		assertEquals("播放时间：2014-03-03 19:30", text(aired, R.id.Cartoon_updateTime));
		assertEquals("更新至：第1集", text(aired, R.id.Cartoon_number));
		assertEquals(Color.GRAY, ((TextView) aired.findViewById(R.id.cartoon_name)).getCurrentTextColor());
		assertEquals(View.GONE, aired.findViewById(R.id.ItemCloseWin).getVisibility());

		View upcoming = list.getChildAt(1);
		assertEquals("海风少年", text(upcoming, R.id.cartoon_name));
		assertEquals("播放时间：2031-06-02 18:00", text(upcoming, R.id.Cartoon_updateTime));
		assertEquals(Color.BLACK, ((TextView) upcoming.findViewById(R.id.cartoon_name)).getCurrentTextColor());
		assertEquals(View.VISIBLE, upcoming.findViewById(R.id.ItemCloseWin).getVisibility());

		// The picture replaces the default one once it has arrived.
		waitFor(() -> shadowOf(((ImageView) ((ListView) main.findViewById(R.id.listone)).getChildAt(1).findViewById(R.id.cartoon_image))
				.getDrawable()).getCreatedFromResId() != R.drawable.image_cartoon);
	}

	@Test
	public void eachDayButtonShowsThatDaysList() throws Exception {
		MainActivity main = launch();
		// Clicked from Sunday back to Monday, so every click changes the day.
		for (int i = DAY_BUTTONS.length - 1; i >= 0; i--) {
			main.findViewById(DAY_BUTTONS[i]).performClick();
			// Each day's first cartoon has id N01 for day N, e.g. 101 on Monday.
			assertEquals((i + 1) + "01", ((Cartoon) rows(main, DAY_LISTS[i], 3).getItemAtPosition(0)).getCartoon_id());
		}
	}

	@Test
	public void siteDownHidesProgressAndShowsBrokenBackground() throws Exception {
		// The site is stopped so loading fails; site is set to null so the after-test stop is
		// skipped.
		site.stop();
		site = null;
		MainActivity main = launch();
		main.findViewById(R.id.button2).performClick();
		settle();
		waitFor(() -> main.findViewById(R.id.progressBarTwo).getVisibility() == View.GONE);
		assertEquals(R.drawable.borken,
				shadowOf(main.findViewById(R.id.backgrond_second).getBackground()).getCreatedFromResId());
		// A failed load adds no rows.
		assertEquals(0, ((ListView) main.findViewById(R.id.listtwo)).getCount());
	}
}
