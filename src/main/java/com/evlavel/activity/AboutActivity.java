/*
 * Shows the about layout; clicking its back view closes the page.
 */
package com.evlavel.activity;

import com.example.cartoonhouse.R;

/** 关于我们 */
public class AboutActivity extends PageActivity {
	public AboutActivity() {
		super(R.layout.about, R.id.about_back);
	}
}
