/*
 * Builds a text picture of the first screen and prints it: the three page labels, the day buttons
 * with the checked one in parentheses, then each row of the shown day list. Each row gives its
 * name, time and episode, then 已播出 for grey rows or the toggle's text otherwise.
 */
package com.example.cartoonhouse;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: the README's start command runs it. It starts MainActivity the way the launcher
 * does, against the stand-in site, and prints what the first screen shows.
 */
public class StartApp extends AppRun {
	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		StringBuilder screen = new StringBuilder("\n== " + main.getString(R.string.app_name) + "\n");
		for (int label : new int[] { R.id.text1, R.id.text2, R.id.text3 }) {
			screen.append("[").append(((TextView) main.findViewById(label)).getText()).append("] ");
		}
		screen.append("\n");
		RadioGroup days = main.findViewById(R.id.radiogroup_fragment);
		for (int i = 0; i < days.getChildCount(); i++) {
			RadioButton day = (RadioButton) days.getChildAt(i);
			screen.append(day.isChecked() ? "(" + day.getText() + ") " : day.getText() + " ");
		}
		screen.append("\n");
		// Waits until whichever day list is present has rows from the site.
		waitFor(() -> shownList(main) != null && shownList(main).getChildCount() > 0);
		ListView list = shownList(main);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView name = row.findViewById(R.id.cartoon_name);
			TextView toggle = row.findViewById(R.id.ItemCloseWin);
			screen.append("  ").append(name.getText()).append(" | ").append(text(row, R.id.Cartoon_updateTime))
					.append(" | ").append(text(row, R.id.Cartoon_number)).append(" | ")
					.append(name.getCurrentTextColor() == Color.GRAY ? "已播出" : toggle.getText()).append("\n");
		}
		System.out.println(screen);
	}

	/**
	 * Returns the first of the seven day lists found in the view tree.
	 */
	private static ListView shownList(MainActivity main) {
		for (int id : DAY_LISTS) {
			if (main.findViewById(id) != null) {
				return main.findViewById(id);
			}
		}
		// No day list has been inflated yet; the waitFor above keeps polling until one appears.
		return null;
	}
}
