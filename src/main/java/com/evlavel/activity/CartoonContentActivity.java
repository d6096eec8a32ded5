/*
 * Shows the details of one cartoon picked from a weekday list and lets the user add it to the
 * collection or remove it with a toggle. onCreate reads the week (1 to 7) and position extras and
 * points weekList and chechList at that weekday fragment's static lists. It fills the text views,
 * then sets the toggle's starting state before it attaches the toggle's listener. Checking the
 * toggle records the position in the shared check list and, if the broadcast time is still ahead,
 * inserts a row into the cartoon table; unchecking removes both and reloads the collection page.
 * The cover image loads through a Netroid request queue, which onDestroy stops.
 */
package com.evlavel.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mobstat.StatService;
import com.evlavel.database.DatabaseHelper;
import com.evlavel.loaddata.LoadData;
import com.duowan.mobile.example.netroid.netroid.Netroid;
import com.duowan.mobile.example.netroid.netroid.SelfImageLoader;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.example.cartoonhouse.R;
import com.example.cartoonhouse.ViewPagerCollection;
import com.example.cartoonhouse.ViewPagerFragment;
import com.example.viewpagertwo_fragment.Cartoon;
import com.example.viewpagertwo_fragment.FifthFragment;
import com.example.viewpagertwo_fragment.FirstFragment;
import com.example.viewpagertwo_fragment.FourthFragment;
import com.example.viewpagertwo_fragment.SecondFragment;
import com.example.viewpagertwo_fragment.SevenFragment;
import com.example.viewpagertwo_fragment.SixFragment;
import com.example.viewpagertwo_fragment.ThirdFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
*查看动画内容的详情页面，包含动画的介绍，时间以及更新至第多少集
 */
public class CartoonContentActivity extends Activity {
	/**
	 * Same names as in CollectionContentActivity, which reads and deletes the rows inserted here.
	 */
	public static final String DATABASE_NAME = "evlavel.db";
	public static final String DATABASE_TABLE_NAME = "cartoon";

	/**
	 * Copied from ViewPagerFragment's static field when the activity object is built, so it holds
	 * whatever that field held then; it opens the database when the toggle is checked.
	 */
	private Context context = ViewPagerFragment.context;
	private File file = ViewPagerFragment.file;
	/**
	 * Replaced in onCreate by the chosen weekday fragment's static list; for a week outside 1 to 7
	 * it stays this empty list, and weekList.get(position) then throws IndexOutOfBoundsException.
	 */
	List<Cartoon> weekList = new ArrayList<Cartoon>();
	/**
	 * Positions of checked cartoons, stored as strings such as "3"; after onCreate it is the
	 * fragment's own static list, so adds and removes here change what that fragment and
	 * CollectionContentActivity see.
	 */
	private List<String> chechList = new ArrayList<String>();
	private TextView tv_cartoonTitle;
	private TextView tv_cartoonUpdateTime;
	private TextView tv_cartoonUpdateNumber;
	private ImageButton ib_contentBack;
	private ImageView img_content;
	/**
	 * Index into weekList and weekday page number, both from the intent extras.
	 */
	private int position;
	private int week;
	private ToggleButton content_togglebutton;

	private TextView cartoonDesc; // 信息部分显示

	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	/**
	 * Reused for every insert; each insert puts the same seven keys again, so no value carries
	 * over from an earlier insert.
	 */
	ContentValues values = new ContentValues();
	private boolean isFrist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isFrist = true;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cartoon_content);

		init();

		// getInt returns 0 for an absent key, and 0 matches no case of the switch below.
		Bundle bundle = getIntent().getExtras();
		position = bundle.getInt("position");// 返回第几个bean
		week = bundle.getInt("week");// 返回第几页

		// Final copy of position so the toggle listener below can capture it.
		final int itemPosition = position;
		Log.e("测试*****************", position + "");
		Log.e("测试*****************", week + "");
		chechList.clear();

		switch (week) {
		case 1:
			weekList = FirstFragment.cartoonOne;
			chechList = FirstFragment.checkListOne;
			break;
		case 2:
			weekList = SecondFragment.cartoonsTwo;
			chechList = SecondFragment.checkListTwo;
			break;
		case 3:
			weekList = ThirdFragment.cartoonsThree;
			chechList = ThirdFragment.checkListThree;
			break;
		case 4:
			weekList = FourthFragment.cartoonsFourth;
			chechList = FourthFragment.checkListFour;
			break;
		case 5:
			weekList = FifthFragment.cartoonsFifth;
			chechList = FifthFragment.checkListFive;
			break;
		case 6:
			weekList = SixFragment.cartoonsSix;
			chechList = SixFragment.checkListSix;
			break;
		case 7:
			weekList = SevenFragment.cartoonsSeven;
			chechList = SevenFragment.checkListSeven;
			break;
		default:
			break;
		}

		// 卡通名称
		tv_cartoonTitle.setText(weekList.get(position).getCartoon_name());

		// 更新时间
		tv_cartoonUpdateTime.setText("播放时间："
				+ LoadData.getDate_time(weekList.get(position)
						.getCartoon_updateTime()));

		// 介绍内容
		cartoonDesc.setText("       "
				+ weekList.get(position).getCartoon_introduction());
		// 更新数字
		tv_cartoonUpdateNumber.setText("更新至："
				+ weekList.get(position).getCartoon_number());

		// 返回按键的监听
		ib_contentBack = (ImageButton) findViewById(R.id.ib_contentBack);
		ib_contentBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View ib_contentBack) {

				finish();
			}
		});

		// 确认是否已到播放时间
		StringBuffer test_buffer = new StringBuffer(weekList.get(position)
				.getCartoon_updateTime());
		long test_nowTime = new Date().getTime();
		// The update time is a seconds count stored as text; appending three zeros multiplies it
		// by 1000 so it can be compared with Date.getTime milliseconds, e.g. "1500" becomes
		// 1500000.
		test_buffer.append("000");
		long test_updateTime = Long.parseLong(test_buffer.toString());

		// Once the broadcast time has passed, the toggle and its image are hidden, so an aired
		// cartoon cannot be collected from here.
		if (test_nowTime > test_updateTime) {
			// 隐藏按钮
			content_togglebutton.setVisibility(View.GONE);
			img_content.setVisibility(View.GONE);
		}

		// 判断是否该动画原来是否已经打叉叉
		// 如果动画列表不包含该动画的position，则执行以下操作
		if (!weekList.contains(position + "")) {
			// b turns true if this cartoon's id matches any item already in
			// ViewPagerCollection.mAppList; the loop checks every item and does not stop at the
			// first match.
			boolean b = false;
			Cartoon ca = weekList.get(itemPosition);
			Log.e("TAG a a  a a a fa :+", ca.getCartoon_id() + "");

			String Cartoon_id = ca.getCartoon_id(); // 获取该Cartoon的唯一id
			List<Cartoon> mAppList = ViewPagerCollection.mAppList;// 从收藏夹中获取集合

			for (int i = 0; i < mAppList.size(); i++) {

				if (Cartoon_id.equals(mAppList.get(i).getCartoon_id())) {
					b = true;
				}
			}
			// 如果不在集合中，则显示添加按钮
			if (!b && !chechList.contains(position + "")) {
				// The toggle starts unchecked only when the cartoon is neither collected nor
				// listed in chechList. setChecked runs before the listener is attached, so this
				// starting state writes nothing to the database.
				content_togglebutton.setChecked(false);
			} else {
				content_togglebutton.setChecked(true);
			}

			// 判断开始变量，为了好计算是第一次对应应该其余的如何
			if (weekList.size() == position + 1) {
				isFrist = false;
			}
		}

		// 这段代码用于处理打叉和增加事务
		content_togglebutton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {

							// 打开数据库
							final DatabaseHelper database_helper = new DatabaseHelper(
									context, DATABASE_NAME);
							final SQLiteDatabase db = database_helper
									.getWritableDatabase();

							// 添加该动画到列表中
							chechList.add(position + "");

							// 如果动画的放送时间晚于现在的时间，则增加该动画到数据库；否则不进入数据库
							StringBuffer buffer = new StringBuffer(weekList
									.get(itemPosition).getCartoon_updateTime());
							buffer.append("000");
							String time_result = buffer.toString();
							long now_time = new Date().getTime();
							long update_time = Long.parseLong(time_result);

							// A past broadcast is only marked in chechList and never stored,
							// though the database is opened and closed either way. time_result is
							// already in milliseconds, so the stored Cartoon_updatetime is
							// milliseconds, not seconds like the list item.
							if (now_time < update_time) {

								values.put("Cartoon_id",
										weekList.get(itemPosition)
												.getCartoon_id());
								values.put("Cartoon_name",
										weekList.get(itemPosition)
												.getCartoon_name());

								values.put("Cartoon_number",
										weekList.get(itemPosition)
												.getCartoon_number());
								values.put("Cartoon_introduction",
										weekList.get(itemPosition)
												.getCartoon_introduction());
								values.put("Cartoon_updatetime", time_result);

								values.put("Cartoon_week",
										weekList.get(itemPosition)
												.getCartoon_week());
								values.put("Cartoon_image",
										weekList.get(itemPosition)
												.getCartoon_image());
								// insert returns the new row id, or -1 if the row could not be
								// written.
								long result = db.insert(DATABASE_TABLE_NAME,
										null, values);
								Log.e("TAGEWEFWFWFS", result + "");
							}
							db.close();
							// The image switches to the delete icon whether or not a row was
							// inserted.
							img_content.setImageResource(R.drawable.deletecat);
						} else {
							// 判断是否在chechList中有，如果有则删除
							if (chechList.contains(position + "")) {
								// remove with a String argument removes the equal element, not the
								// element at an index.
								chechList.remove(position + "");
							}

							// 实现数据库删除动作
							final DatabaseHelper database_helper = new DatabaseHelper(
									getApplicationContext(), DATABASE_NAME);
							final SQLiteDatabase db = database_helper
									.getWritableDatabase();
							// Deletes every row with this cartoon's id; if none exists, the table
							// is unchanged. The collection page is reloaded afterwards so it stops
							// listing the cartoon.
							db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ?",
									new String[] { weekList.get(itemPosition)
											.getCartoon_id() });
							db.close();

							// 更新收藏页面图片
							ViewPagerCollection.initDataBase();

							// 改变图片为+号
							img_content.setImageResource(R.drawable.addcat);
						}
					}
				});

		// 设置网络图片连接
		int diskCacheSize = 1024 * 1024 * 50;
		// Disk cache of 50 MB (52428800 bytes) under /sdcard/netroid/ and an in-memory bitmap
		// cache of 5 MB.
		int memoryCacheSize = 1024 * 1024 * 5;

		// 实例化RequestQueue
		mQueue = Netroid.newRequestQueue(getApplicationContext(),
				new DiskCache(new File("/sdcard/netroid/"), diskCacheSize));

		// 实例化ImageLoader
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
				memoryCacheSize), getResources(), getAssets());

		// 设置网络图片链接
		NetworkImageView iv_cartoonpic = (NetworkImageView) findViewById(R.id.iv_cartoonpic);

		Log.e("ImageButton_Change 中 ImageUrl的值为：", weekList.get(position)
				.getCartoon_image());

		Cartoon cartoon = weekList.get(position);

		Log.e("ImageButton_Change  Image", cartoon.getCartoon_image());
		Log.e("ImageButton_Change   title", cartoon.getCartoon_name());

		// 设置默认图片
		iv_cartoonpic.setDefaultImageResId(R.drawable.image_cartoon);
		// The view shows the default drawable until the image at the cartoon's URL arrives through
		// mImageLoader.
		iv_cartoonpic.setImageUrl(cartoon.getCartoon_image(), mImageLoader);

	}

	private void init() {
		tv_cartoonTitle = (TextView) findViewById(R.id.tv_cartoonTitle);
		tv_cartoonUpdateTime = (TextView) findViewById(R.id.tv_cartoonUpdateTime);
		tv_cartoonUpdateNumber = (TextView) findViewById(R.id.tv_cartoonUpdateNumber);
		img_content = (ImageView) findViewById(R.id.img_content);
		cartoonDesc = (TextView) findViewById(R.id.cartoonDesc);
		content_togglebutton = (ToggleButton) findViewById(R.id.content_togglebutton);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume is reported to StatService, paired with the report in onPause.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue created in onCreate before the activity is torn down.
		mQueue.stop();
		super.onDestroy();
	}

}
