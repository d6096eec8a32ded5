/*
 * Shows the help layout; clicking its back view closes the page.
 */
package com.evlavel.activity;

import com.example.cartoonhouse.R;

/** 帮助 */
public class HelpActivity extends PageActivity {
	public HelpActivity() {
		super(R.layout.activity_help, R.id.help_back);
	}
}
