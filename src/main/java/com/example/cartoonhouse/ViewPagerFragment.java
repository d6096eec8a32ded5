/*
 * Shows one cartoon list per weekday and switches between them with a radio group. initView
 * creates the seven weekday fragments once. It then clicks the button for today's weekday, taken
 * from Calendar in a fixed GMT+8 zone, and that click fires onCheckedChanged. The handler swaps
 * the matching fragment into the realtabcontent container. initView also sets the static cache
 * folder and context fields, which other classes read; ViewPagerCollection, for example, copies
 * file into its own field.
 */
package com.example.cartoonhouse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.viewpagertwo_fragment.FifthFragment;
import com.example.viewpagertwo_fragment.FirstFragment;
import com.example.viewpagertwo_fragment.FourthFragment;
import com.example.viewpagertwo_fragment.MyFragment;
import com.example.viewpagertwo_fragment.SecondFragment;
import com.example.viewpagertwo_fragment.SevenFragment;
import com.example.viewpagertwo_fragment.SixFragment;
import com.example.viewpagertwo_fragment.ThirdFragment;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 按星期切换漫画列表的页面
 */
public class ViewPagerFragment extends MyFragment implements RadioGroup.OnCheckedChangeListener {
	// 存放文件的路径
	public static File file;
	// 定义FragmentTabHost对象
	private FragmentTabHost mTabHost;
	// 定义一个布局
	private LayoutInflater layoutInflater;
	// 定义数组来存放Fragment界面
	private Class fragmentArray[] = { FirstFragment.class, SecondFragment.class, ThirdFragment.class,
			FourthFragment.class, FifthFragment.class, SixFragment.class, SevenFragment.class };
// 定义数组来存放按钮文字
	private String mTextviewArray[] = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	/**
	 * Public static reference to the hosting activity, assigned in initView so other classes can
	 * reach it.
	 */
	public static Context context;
	
	private int ListPos = 0;

	private RadioGroup radiogroup_fragment;
	private RadioButton button1,button2,button3,button4,button5,button6,button7;
	private Fragment fragment1,fragment2,fragment3,fragment4,fragment5,fragment6,fragment7;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化组件值
		View vi = inflater.inflate(R.layout.viewpager_two, null);
		initView(vi);
		return vi;
	}

	private void initView(View vi) {
		layoutInflater = LayoutInflater.from(getActivity());
		// The same netroid cache folder ViewPagerCollection uses. ViewPagerCollection copies this
		// static value into its own field when that fragment is created.
		file = new File(getActivity().getCacheDir(), "netroid");
		context = getActivity();

		radiogroup_fragment = (RadioGroup) vi.findViewById(R.id.radiogroup_fragment);
		// The listener is registered before the weekday click below, so that click's check change
		// reaches onCheckedChanged and loads the first list.
		radiogroup_fragment.setOnCheckedChangeListener(this);
		
		button1 = (RadioButton) vi.findViewById(R.id.button1);
		button2 = (RadioButton) vi.findViewById(R.id.button2);
		button3 = (RadioButton) vi.findViewById(R.id.button3);
		button4 = (RadioButton) vi.findViewById(R.id.button4);
		button5 = (RadioButton) vi.findViewById(R.id.button5);
		button6 = (RadioButton) vi.findViewById(R.id.button6);
		button7 = (RadioButton) vi.findViewById(R.id.button7);

		// 实例化fragment
		fragment1 = new FirstFragment();
		// Each weekday fragment is created once here, and the same instance is reused every time
		// its button is chosen.
		fragment2 = new SecondFragment();
		fragment3 = new ThirdFragment();
		fragment4 = new FourthFragment();
		fragment5 = new FifthFragment();
		fragment6 = new SixFragment();
		fragment7 = new SevenFragment();
		
		// 按当前星期选中对应按钮（Calendar中周日为1）
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so "2" maps to button1 (Monday)
		// and "1" maps to button7 (Sunday). A Wednesday gives "4", which selects button3.
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if("2".equals(mWay)){
			// performClick checks the radio button, and the resulting check change makes
			// onCheckedChanged load the fragment; setChecked then confirms the same state.
			button1.performClick();
			button1.setChecked(true);
		}else if("3".equals(mWay)){
			button2.performClick();
			button2.setChecked(true);
		}else if("4".equals(mWay)){
			button3.performClick();
			button3.setChecked(true);
		}else if("5".equals(mWay)){
			button4.performClick();
			button4.setChecked(true);
		}else if("6".equals(mWay)){
			button5.performClick();
			button5.setChecked(true);
		}else if("7".equals(mWay)){
			button6.performClick();
			button6.setChecked(true);
		}else if("1".equals(mWay)){
			button7.performClick();
			button7.setChecked(true);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each button id to its fragment and replaces the realtabcontent container with it;
		// an id not listed changes nothing.
		switch(checkedId){
		case R.id.button1:
			button1.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment1).commit();
			break;
		case R.id.button2:
			button2.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment2).commit();
			break;
		case R.id.button3:
			button3.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment3).commit();
			break;
		case R.id.button4:
			button4.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment4).commit();
			break;
		case R.id.button5:
			button5.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment5).commit();
			break;
		case R.id.button6:
			button6.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment6).commit();
			break;
		case R.id.button7:
			button7.setChecked(true);
			getFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment7).commit();
			break;
		
		}
	}

}
