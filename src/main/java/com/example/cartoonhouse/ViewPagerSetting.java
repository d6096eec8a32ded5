/*
 * Settings page: a menu of rows, each opening its own activity. initView finds the rows and
 * registers this fragment as the click listener for the settings, help, suggestion and about rows.
 * onClick then starts the activity that matches the clicked row's id.
 */
package com.example.cartoonhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evlavel.activity.AboutActivity;
import com.evlavel.activity.HelpActivity;
import com.evlavel.activity.LoginActivity;
import com.evlavel.activity.SettingActivity;
import com.evlavel.activity.SuggestActivity;
import com.example.viewpagertwo_fragment.MyFragment;

/**  设置界面
 * 
 * 登录、设置、帮助、建议、关于我们
 * 
 * */
public class ViewPagerSetting extends MyFragment implements View.OnClickListener {
	RelativeLayout user_login,menu_settings,menu_helper,menu_suggestion,menu_about,menu_mine,menu_home;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View vi = inflater.inflate(R.layout.viewpager_three, null);
		initView(vi);
		return vi;
	}
	/**
	 * Looks up the menu rows in the inflated layout. A row receives clicks only if it gets this
	 * fragment as its listener here.
	 */
	private void initView(View vi) {
		user_login = (RelativeLayout) vi.findViewById(R.id.user_login);
		//设置
		menu_settings = (RelativeLayout) vi.findViewById(R.id.menu_settings);
		//帮助
		menu_helper = (RelativeLayout) vi.findViewById(R.id.menu_helper);
		//建议
		menu_suggestion =(RelativeLayout) vi.findViewById(R.id.menu_suggestion);
		//关于我们
		menu_about = (RelativeLayout) vi.findViewById(R.id.menu_about);
		
		
		menu_settings.setOnClickListener(this);
		menu_helper.setOnClickListener(this);
		menu_suggestion.setOnClickListener(this);
		menu_about.setOnClickListener(this);
		
		
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Each case builds an explicit intent for one
		// activity class and starts it from the hosting activity; an unmatched id does nothing.
		switch (v.getId()) {
		//登陆
		case R.id.user_login:
			Intent intent_user = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent_user);
			break;
			//设置
		case R.id.menu_settings:
			Intent intent_settings = new Intent(getActivity(),SettingActivity.class);
			startActivity(intent_settings);
			break;
			//帮助
		case R.id.menu_helper:
			Intent intent_helper = new Intent(getActivity(),HelpActivity.class);
			startActivity(intent_helper);
			break;
			//建议
		case R.id.menu_suggestion:
			Intent intent_suggestion = new Intent(getActivity(),SuggestActivity.class);
			startActivity(intent_suggestion);
			break;
		case R.id.menu_about:
			Intent intent_about = new Intent(getActivity(),AboutActivity.class);
			startActivity(intent_about);
			break;		
		}
	}
	
}
