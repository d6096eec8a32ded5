/*
 * Opens the settings page and checks that each of its four rows starts the matching page and that
 * the page's back view finishes it. The login row has no click listener at all.
 */
package com.example.cartoonhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evlavel.activity.AboutActivity;
import com.evlavel.activity.HelpActivity;
import com.evlavel.activity.SettingActivity;
import com.evlavel.activity.SuggestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppRun {
	@Test
	public void eachRowOpensItsPageAndBackClosesIt() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.text3).performClick();
		settle();
		assertFalse(main.findViewById(R.id.user_login).hasOnClickListeners());
		int[] rows = { R.id.menu_settings, R.id.menu_helper, R.id.menu_suggestion, R.id.menu_about };
		Class<?>[] pages = { SettingActivity.class, HelpActivity.class, SuggestActivity.class, AboutActivity.class };
		// Back ids follow the same order as rows and pages; the suggestion page's back view is
		// collection_back.
		int[] backs = { R.id.setting_back, R.id.help_back, R.id.collection_back, R.id.about_back };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(pages[i].getName(), intent.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity page = Robolectric.buildActivity((Class<? extends Activity>) pages[i], intent).setup().get();
			page.findViewById(backs[i]).performClick();
			assertTrue(page.isFinishing());
		}
	}
}
