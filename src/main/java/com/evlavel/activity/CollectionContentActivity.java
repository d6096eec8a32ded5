/*
 * Shows one collected cartoon, read from the cartoon table by the cartoon_id extra, and lets the
 * user delete it after confirming in a dialog. onCreate queries the row, builds a Cartoon from its
 * columns, fills the text views and loads the cover through a Netroid request queue. Confirming
 * the dialog deletes the row and reloads the collection page. It also removes the cartoon's
 * position from the matching weekday fragment's check list, so the detail page no longer starts
 * with its toggle checked, and then closes the activity. onDestroy stops the image queue.
 */
package com.evlavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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
import java.util.List;

public class CollectionContentActivity extends Activity {
	public static final String DATABASE_NAME = "evlavel.db";
	public static final String DATABASE_TABLE_NAME = "cartoon";
	/**
	 * Set to this activity in onCreate; the dialog and its database helper use it.
	 */
	private Context context;

	private TextView tv_cartoonTitle;
	private TextView tv_cartoonUpdateTime;
	private TextView tv_cartoonUpdateNumber;
	private ImageButton ib_contentBack;

	private Button bt_cartoonDelete;

	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	private TextView cartoonDesc; // 信息部分显示

	private String cartoon_id;
	/**
	 * Holds the last row the query returns; it stays null if no row has the id, and the setText
	 * calls after the query then throw NullPointerException.
	 */
	Cartoon cartoon;
	List<Cartoon> cartoons = new ArrayList<Cartoon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collection_content);

		context = this;
		tv_cartoonTitle = (TextView) findViewById(R.id.tv_cartoonTitle);
		tv_cartoonUpdateTime = (TextView) findViewById(R.id.tv_cartoonUpdateTime);
		tv_cartoonUpdateNumber = (TextView) findViewById(R.id.tv_cartoonUpdateNumber);

		// The id the collected row is stored under; it selects the row below and is reused by the
		// delete.
		cartoon_id = this.getIntent().getExtras().getString("cartoon_id");

		cartoonDesc = (TextView) findViewById(R.id.cartoonDesc);

		Log.e("TAG", cartoon_id);
		DatabaseHelper database_helper = new DatabaseHelper(this,
				DATABASE_NAME);
		SQLiteDatabase db = database_helper.getReadableDatabase();
		// The id is bound as a query parameter; if several rows match, each one replaces cartoon
		// and the last is shown.
		Cursor cursor = db.rawQuery("select  *  from cartoon where Cartoon_id =?",
				new String[]{cartoon_id});
		while (cursor.moveToNext()) {
			// Column values are passed to the Cartoon constructor in the order id, image, name,
			// update time, introduction, number, week.
			cartoon = new Cartoon(cursor.getString(cursor
					.getColumnIndex("Cartoon_id")), cursor.getString(cursor
					.getColumnIndex("Cartoon_image")), cursor.getString(cursor
					.getColumnIndex("Cartoon_name")), cursor.getString(cursor
					.getColumnIndex("Cartoon_updatetime")), cursor.getString(cursor
					.getColumnIndex("Cartoon_introduction")), cursor.getString(cursor
							.getColumnIndex("Cartoon_number")), cursor.getString(cursor
									.getColumnIndex("Cartoon_week")));
			
			Log.e("Cartoon_updatetime  =  ",cartoon.getCartoon_updateTime());
			Log.e("动画的名称为:", cartoon.getCartoon_name());

		}
		// Cursor and database are closed before the views are filled, since all the values needed
		// are now in cartoon.
		cursor.close();
		db.close();
		tv_cartoonTitle.setText(cartoon.getCartoon_name());
		// Cartoon_updatetime was stored in milliseconds (the seconds value with three zeros
		// appended by CartoonContentActivity), so it is formatted with getData_time_collection
		// rather than the getDate_time used for list items.
		tv_cartoonUpdateTime.setText("播放时间："
				+ LoadData.getData_time_collection(cartoon
						.getCartoon_updateTime()));
		tv_cartoonUpdateNumber.setText("更新至："
				+ cartoon.getCartoon_number());
		cartoonDesc.setText("   "+cartoon.getCartoon_introduction());
		
		// 返回按键的监听
		ib_contentBack = (ImageButton) findViewById(R.id.ib_contentBack);
		ib_contentBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
		
		// 删除按钮事件
		bt_cartoonDelete = (Button) findViewById(R.id.bt_cartoonDelete);
		bt_cartoonDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog body is inflated on every click and shows the cartoon name inside 《》.
				View layout = View.inflate(context, R.layout.dialog_collect,
						null);
				TextView text = (TextView) layout.findViewById(R.id.collect_dialog);
				text.setText("《"+cartoon.getCartoon_name()+"》");

				new AlertDialog.Builder(context)
						.setTitle("确定删除？")
						.setView(layout)
						// 提示
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// 实现数据库删除功能
										DatabaseHelper database_helper = new DatabaseHelper(
												context, DATABASE_NAME);
										SQLiteDatabase db = database_helper
												.getWritableDatabase();
										// deleted is the number of rows removed, which is 0 if the row
										// was already gone.
										int deleted=db.delete(DATABASE_TABLE_NAME,
												"Cartoon_id = ?", new String[] {
													  cartoon_id });
										Log.e("aa", ""+deleted);
										db.close();
										// 更新收藏页面，返回时不再列出已删除的动漫
										ViewPagerCollection.initDataBase();

										 // Check lists hold positions as strings, so the index of
										 // the matching cartoon in that weekday's list is turned
										 // into text before remove. For example, a week "1"
										 // cartoon at index 2 removes "2" from
										 // FirstFragment.checkListOne. A week value other than "1"
										 // to "7" touches no list.
										 if (cartoon.getCartoon_week()
										 .equals("1")) {
										 for(int i = 0;i<FirstFragment.cartoonOne.size();i++){
												if( FirstFragment.cartoonOne.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
													
													FirstFragment.checkListOne.remove(i+"");
												}
											}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("2")) {
										 for(int i = 0;i<SecondFragment.cartoonsTwo.size();i++){
												if( SecondFragment.cartoonsTwo.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
													
													SecondFragment.checkListTwo.remove(i+"");
												}
											}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("3")) {
										 for(int i = 0;i<ThirdFragment.cartoonsThree.size();i++){
												if( ThirdFragment.cartoonsThree.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
													
													ThirdFragment.checkListThree.remove(i+"");
												}
											}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("4")) {
										 for(int i = 0;i<FourthFragment.cartoonsFourth.size();i++){
												if( FourthFragment.cartoonsFourth.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
													
													FourthFragment.checkListFour.remove(i+"");
												}
											}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("5")) {
											 for(int i = 0;i<FifthFragment.cartoonsFifth.size();i++){
													if( FifthFragment.cartoonsFifth.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
														
														FifthFragment.checkListFive.remove(i+"");
													}
												}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("6")) {
											 for(int i = 0;i<SixFragment.cartoonsSix.size();i++){
													if( SixFragment.cartoonsSix.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
														
														SixFragment.checkListSix.remove(i+"");
													}
												}
										 }
										 if (cartoon.getCartoon_week()
										 .equals("7")){
											 for(int i = 0;i<SevenFragment.cartoonsSeven.size();i++){
													if( SevenFragment.cartoonsSeven.get(i).getCartoon_id().equals(cartoon.getCartoon_id())){
														
														SevenFragment.checkListSeven.remove(i+"");
													}
												}
										 }
										// Finishes only after the delete and the list updates, so
										// the collection page it returns to has already been
										// reloaded.
										CollectionContentActivity.this.finish();
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 显示取消按钮

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancelling only closes the dialog; the row and the check
										// lists stay as they were.
										dialog.dismiss();
									}
								}).create().show();
			}

		
		});

		// 设置网络图片连接
		int diskCacheSize = 1024 * 1024 * 50;
		// Same cache sizes and disk folder as the detail page: 50 MB on disk, 5 MB in memory.
		int memoryCacheSize = 1024 * 1024 * 5;

		// 实例化RequestQueue
		mQueue = Netroid.newRequestQueue(getApplicationContext(),
				new DiskCache(new File("/sdcard/netroid/"), diskCacheSize));

		// 实例化ImageLoader
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
				memoryCacheSize), getResources(), getAssets());

		// 设置网络图片链接
		NetworkImageView iv_cartoonpic = (NetworkImageView) findViewById(R.id.iv_cartoonpic);

		// 设置默认图片
		iv_cartoonpic.setDefaultImageResId(R.drawable.image_cartoon);
		// The view shows the default drawable until the stored image URL has loaded.
		iv_cartoonpic.setImageUrl(cartoon.getCartoon_image(), mImageLoader);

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
