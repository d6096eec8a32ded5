/*
 * Shows the settings layout; clicking its back view closes the page.
 */
package com.evlavel.activity;

import com.example.cartoonhouse.R;

/** 设置 */
public class SettingActivity extends PageActivity {
	public SettingActivity() {
		super(R.layout.activity_setting, R.id.setting_back);
	}
}
