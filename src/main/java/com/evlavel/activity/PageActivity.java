/*
 * Base for the pages that only show text. A subclass passes its layout id and its back view id,
 * and onCreate shows that layout without a title bar and makes the back view finish the activity.
 */
package com.evlavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 只有说明文字的页面：显示自己的布局，点返回关闭
 */
abstract class PageActivity extends Activity {
	private final int layout;
	private final int back;

	PageActivity(int layout, int back) {
		this.layout = layout;
		this.back = back;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, so the title bar is dropped first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		findViewById(back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
