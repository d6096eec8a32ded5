/*
 * Hosts three pages in a ViewPager: the weekly schedule, the collection and settings. Clicking a
 * title label jumps to its page, and swiping also moves between pages. Each time the collection
 * page is selected, its rows are read again from the database and the list is redrawn.
 */
package com.example.cartoonhouse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 主界面：动漫周表、我的收藏、设置三页，点标题或左右滑动切换
 */
public class MainActivity extends FragmentActivity {
	private ViewPager viewpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewpage = (ViewPager) findViewById(R.id.viewpage);
		// Created once and handed out as-is by getItem, so each position always maps to the same
		// fragment instance.
		final Fragment[] pages = { new ViewPagerFragment(), new ViewPagerCollection(), new ViewPagerSetting() };
		// The default off-screen limit of one keeps the collection page alive beside either other
		// page, so ViewPagerCollection's static database stays open for the day lists.
		viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		viewpage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 1) {
					// 重新读取收藏，刚收藏的动漫也显示出来
					ViewPagerCollection.initDataBase();
					// Looked up through the activity, so this needs the collection fragment's view
					// to exist already.
					ListView collectList = (ListView) findViewById(R.id.collect_list);
					((BaseAdapter) collectList.getAdapter()).notifyDataSetChanged();
				}
			}
		});
		// Label order matches page order: text1 goes to page 0 and text3 to page 2.
		int[] labels = { R.id.text1, R.id.text2, R.id.text3 };
		for (int i = 0; i < labels.length; i++) {
			// A final copy of i, because the anonymous listener cannot capture the changing loop
			// variable.
			final int page = i;
			findViewById(labels[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewpage.setCurrentItem(page);
				}
			});
		}
	}
}
