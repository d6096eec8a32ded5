/*
 * Shows the user's saved cartoons from a local SQLite table as a list, and loads each cover image
 * over the network through Netroid with a 5 MB memory cache and a 50 MB disk cache. onCreateView
 * opens the database, attaches the adapter and calls initDataBase. initDataBase reloads the static
 * mAppList from the table and deletes rows whose update time has already passed. Tapping a row
 * opens the detail screen by intent. A long press asks for confirmation, then deletes the row from
 * the table and from the matching weekday fragment's check list. The database handle, list,
 * context and empty-state layout are static, so initDataBase only works after onCreateView has set
 * them.
 */
package com.example.cartoonhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavel.alarmclock.CheckTime_Service;
import com.evlavel.database.DatabaseHelper;
import com.evlavel.loaddata.LoadData;
import com.duowan.mobile.example.netroid.netroid.Netroid;
import com.duowan.mobile.example.netroid.netroid.SelfImageLoader;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.example.viewpagertwo_fragment.Cartoon;
import com.example.viewpagertwo_fragment.FifthFragment;
import com.example.viewpagertwo_fragment.FirstFragment;
import com.example.viewpagertwo_fragment.FourthFragment;
import com.example.viewpagertwo_fragment.MyFragment;
import com.example.viewpagertwo_fragment.SecondFragment;
import com.example.viewpagertwo_fragment.SevenFragment;
import com.example.viewpagertwo_fragment.SixFragment;
import com.example.viewpagertwo_fragment.ThirdFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**收藏列表，采用netroid作为图片的网络加载
 * */
public class ViewPagerCollection extends MyFragment	{
	//数据库名和表名
	public static final String DATABASE_NAME = "evlavel.db";
	public static final String DATABASE_TABLE_NAME = "cartoon";
	/**
	 * Shared readable handle, opened in onCreateView and closed in onDestroyView. It is static
	 * because the static initDataBase queries and deletes through it.
	 */
	static SQLiteDatabase db;
	//图片缓存目录
	private File file = ViewPagerFragment.file;
	//是否有数据
	public static LinearLayout llayout;
	//上下文
	private static Context mContext;
	//列表显示
			private ListView collectList;
	//列表展示的适配器
	private AppAdapter mAdapter;
	/**
	 * Static so initDataBase, the adapter and both click handlers share one list. List positions
	 * are the adapter positions, and after each load the order is Cartoon's natural ordering from
	 * Collections.sort.
	 */
	public static List<Cartoon> mAppList = new ArrayList<Cartoon>();
	//网络请求队列
	private RequestQueue mQueue;
	//图片加载器
		private ImageLoader mImageLoader;

		
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				mContext = getActivity();
				//显示的布局
				View vi = inflater.inflate(R.layout.activity_collection, null);
				//创建DatabaseHelper对象
				DatabaseHelper helper = new DatabaseHelper(getActivity(), DATABASE_NAME);
				//取得数据库对象
				db = helper.getReadableDatabase();
				//获得列表view，llayout是判断查看有无数据显示不同页面
				collectList = (ListView) vi.findViewById(R.id.collect_list);
				//获得linearlayout
				llayout=(LinearLayout)vi.findViewById(R.id.llayout);
				
				// The adapter reads mAppList live, so it can be attached before initDataBase fills
				// the list; the notify call below makes the ListView redraw with the loaded rows.
				mAdapter = new AppAdapter();
				collectList.setAdapter(mAdapter);
				// Must run after db, llayout and mContext are assigned above, because the static
				// method reads all three.
				initDataBase();
				//通知数据适配器更改数据
				mAdapter.notifyDataSetChanged();
			//设置该表监听器
				collectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes mAppList directly, since getItem and getItemId are
						// both position based.
						Cartoon cartoon = mAppList.get(position);
						String cartoon_id = cartoon.getCartoon_id();
						Log.e("TAG", cartoon_id);
						Intent intent = new Intent();
						// An implicit intent: the target screen is found by this action string,
						// and only the cartoon id travels with it, under the "cartoon_id" extra.
						intent.setAction("com.chartong.collection");
						intent.putExtra("cartoon_id", cartoon_id);
						startActivity(intent);
						
					}
				});
				//条目长按事件
				
				collectList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view,
							final int position, long id) {
						// position is final so the confirm handler below can use it after the
						// dialog is shown.
						Cartoon cartoon = mAppList.get(position);
						//自定义dialog1,需要name显示
						View view1 = View.inflate(getActivity(), R.layout.dialog_collect, null);
						TextView tv_collect = (TextView) view1.findViewById(R.id.collect_dialog);
						tv_collect.setText("《"+cartoon.getCartoon_name()+"》");
						//取消收藏夹话框
						new AlertDialog.Builder(getActivity())
								.setTitle("确定删除？")
								.setView(view1)
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Opens a separate writable handle just for this
												// delete and closes it straight after, leaving the
												// shared read handle in db open.
												DatabaseHelper helper = new DatabaseHelper(getActivity(), DATABASE_NAME);
												SQLiteDatabase db = helper.getWritableDatabase();
												// 保存长按item的信息，为了获得cartoon_week
											Cartoon contact = mAppList.get(position);
											//移除该条item
											mAppList.remove(position);
											// Deletes every row with this cartoon id; the reload
											// below then rebuilds mAppList from what remains in
											// the table.
											db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ? ", new String[]{contact.getCartoon_id()});
											db.close();
											Log.e("删除的图标的week为：", contact.getCartoon_week());
											// Rebuilds mAppList from the table, so the list
											// reflects this delete plus any expired rows that the
											// reload removes at the same time.
											initDataBase();
										//其他页面数据同时改变
											if(contact.getCartoon_week().equals("1")){
												// Cartoon_week "1" to "7" selects which weekday
												// fragment to update. The loop finds the cartoon's
												// index in that fragment's list and removes that
												// index, written as a string, from its check list; a
												// match at index 3 removes "3".
												for(int i=0;i<FirstFragment.cartoonOne.size();i++){
												if(FirstFragment.cartoonOne.get(i).getCartoon_id().equals(contact.getCartoon_id())){
												//从FirstFragment得到cartoon_id
												FirstFragment.checkListOne.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("2")){
												// Same index-to-string removal for week "2"; the
												// branches for "3" to "7" below repeat it for the
												// remaining weekday fragments.
												for(int i=0;i<SecondFragment.cartoonsTwo.size();i++){
												if(SecondFragment.cartoonsTwo.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													SecondFragment.checkListTwo.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("3")){
												for(int i=0;i<ThirdFragment.cartoonsThree.size();i++){
												if(ThirdFragment.cartoonsThree.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													ThirdFragment.checkListThree.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("4")){
												for(int i=0;i<FourthFragment.cartoonsFourth.size();i++){
												if(FourthFragment.cartoonsFourth.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													FourthFragment.checkListFour.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("5")){
												for(int i=0;i<FifthFragment.cartoonsFifth.size();i++){
												if(FifthFragment.cartoonsFifth.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													FifthFragment.checkListFive.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("6")){
												for(int i=0;i<SixFragment.cartoonsSix.size();i++){
												if(SixFragment.cartoonsSix.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													SixFragment.checkListSix.remove(i+"");
												}
												}
											}else if(contact.getCartoon_week().equals("7")){
												for(int i=0;i<SevenFragment.cartoonsSeven.size();i++){
												if(SevenFragment.cartoonsSeven.get(i).getCartoon_id().equals(contact.getCartoon_id())){
													SevenFragment.checkListSeven.remove(i+"");
												}
												}
											}
											// Makes the ListView pick up the list rebuilt by
											// initDataBase.
											mAdapter.notifyDataSetChanged();
										}
								})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}).create().show();
						/*
						 * return true 如果你处理了事件，并且不想让别的函数继续处理,return true; return false
						 * 如果你处理了事件,还想让别的函数继续处理,return false;
						 */
						return true;
					}
				});
				// 用于本View的图片异步加载
				// 设置DiskCache位置：应用缓存目录下的netroid
				File cacheDir = new File(getActivity().getCacheDir(), "netroid");
				// 5 * 1024 * 1024 = 5,242,880 bytes for the in-memory bitmap cache; the disk cache
				// below gets 52,428,800 bytes under the netroid cache folder.
				int maxCacheSize = 5 * 1024 * 1024; // 内存缓存为5M
				// 50M大小的磁盘缓存
				int maxDiskCacheSize = 50 * 1024 * 1024;
				// 建立缓存
				DiskCache diskCache = new DiskCache(cacheDir, maxDiskCacheSize);
				// 将缓存保存到RequestQueue
				 mQueue = Netroid.newRequestQueue(getActivity().getApplicationContext(),diskCache);
				// ImageLoader用于加载图片
				mImageLoader = new SelfImageLoader(mQueue,new BitmapImageCache(maxCacheSize),getResources(),getActivity().getAssets());

				return vi;
			}
		/**
		 * Clears mAppList and rebuilds it from every row of the table. A row whose
		 * Cartoon_updatetime is earlier than the current Date.getTime() value in milliseconds is
		 * deleted instead of shown: a stored 1000 with a current time of 2000 is removed. Each
		 * kept row becomes a Cartoon and starts CheckTime_Service.
		 */
		public static void initDataBase(){
			mAppList.clear();//清空列表
			//从数据库查询所有的数据
			Cursor cursor=db.query(DATABASE_TABLE_NAME, null, null, null, null, null, null);
			Date nowDate = new Date();//系统当前时间
			long nowDate_long = nowDate.getTime();
			while(cursor.moveToNext()){
				//从数据库得到当前值
				
				long Cartoon_updatetime = Long.parseLong(cursor.getString(cursor.getColumnIndex("Cartoon_updatetime")));
				//如果过期，删除数据库该条item的信息，
				if(nowDate_long > Cartoon_updatetime){
				// Deletes by the current row's id while the cursor is still open; the returned
				// count of removed rows is only logged.
				int deleted = db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("Cartoon_id"))});
				Log.e("ViewPageCollection a ", deleted+"");
				}else{
				Cartoon cartoon = new Cartoon(cursor.getString(cursor.getColumnIndex("Cartoon_id")), 
						cursor.getString(cursor.getColumnIndex("Cartoon_image")), 
						cursor.getString(cursor.getColumnIndex("Cartoon_name")), 
						cursor.getString(cursor.getColumnIndex("Cartoon_updatetime")),
						cursor.getString(cursor.getColumnIndex("Cartoon_number")), 
						cursor.getString(cursor.getColumnIndex("Cartoon_week")));
				
				mAppList.add(cartoon);
				//启动CheckTime_Service
				Intent intent = new Intent(mContext,CheckTime_Service.class);
				// Runs once for each kept row and needs mContext, which onCreateView assigns.
				mContext.startService(intent);
				}
			}
			cursor.close();
			//当数据库无数据时，设置空列表背景
			if(mAppList.size()==0){
				// The empty-list background is set only here, when no row survives the load; a
				// non-empty load does not touch the background.
				llayout.setBackgroundResource(R.drawable.cartoonlist_null);
				
			}
			//数据排序
			Collections.sort(mAppList);
		}
		//给列表打气的实现类
		class AppAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				return mAppList.size();
			}
			@Override
			public Object getItem(int index) {
				return mAppList.get(index);
			}
			@Override
			public long getItemId(int index) {
				// The id is just the position, so an item's id shifts when earlier rows are
				// removed.
				return index;
			}

			/**
			 * Reuses the recycled view when one is given. Otherwise it inflates a new row and
			 * builds a ViewHolder, which stores itself as the row's tag, so getTag returns a
			 * holder for both new and recycled rows. The image view gets a default picture first
			 * and then loads the cover from its URL through mImageLoader.
			 */
			@Override
			public View getView(int index, View view, ViewGroup parent) {
				/*
				 * 对于存在大量View的ListView，convertView是必须要用到的 ，它可以极大地提高性 能
				 */
				if (view == null) {
					view = View.inflate(getActivity().getApplicationContext(), R.layout.list_raw, null);
					// 提高listview效率,减少findViewById() 的使用
					new ViewHolder(view);
				}
				//返回标签、
				ViewHolder holder = (ViewHolder) view.getTag();

				//取出信息
				Cartoon item = (Cartoon) getItem(index);
				// 设置标题名字显示
				holder.cartoon_name.setText(item.getCartoon_name());
				// 详细信息显示
				holder.cartoon_number.setText("更新至：" + item.getCartoon_number());
				//收藏更新显示
				holder.cartoon_upDateTime.setText("播放时间：" + LoadData.getData_time_collection(item.getCartoon_updateTime()));

				//获得列表数据
				Cartoon info = mAppList.get(index);
				//设置默认图标
				holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
				//按图片的URL加载
				holder.cartoon_image.setImageUrl(info.getCartoon_image(), mImageLoader);
				return view;
			}

		

			/**
			 * Holds the four row widgets, so findViewById runs once per inflated row instead of on
			 * every bind.
			 */
			class ViewHolder {
				TextView cartoon_name;// 大标题名字
				TextView cartoon_number;// 详细信息
				TextView cartoon_upDateTime;// 更新时间
				NetworkImageView cartoon_image;// 绘图

				/**
				 * Setting the tag here is what lets getView get the holder back with
				 * view.getTag().
				 */
				public ViewHolder(View view) {
					// 获取漫画名
					cartoon_name = (TextView) view.findViewById(R.id.cartoon_name);
					// 获取更新到几集
					cartoon_number = (TextView) view.findViewById(R.id.Cartoon_number);
					cartoon_upDateTime = (TextView) view.findViewById(R.id.Cartoon_updateTime);
					//获取漫画图片
					cartoon_image = (NetworkImageView) view.findViewById(R.id.cartoon_image);
					//设置标签
					view.setTag(this);
				}

				
			}

		}

		@Override
		public void onResume() {
			// Redraws the list from the current mAppList each time the fragment comes back to the
			// foreground.
			mAdapter.notifyDataSetChanged();
			super.onResume();
			
		}
		
		@Override
		public void onDestroyView() {
			// Closes the shared static handle and stops Netroid's queue; onCreateView reopens the
			// database and builds a new queue the next time the view is created.
			db.close();
			mQueue.stop();
			
			super.onDestroyView();
		}
		@Override
		public void onDestroy() {
			
			super.onDestroy();
		}
		
		@Override
		public void onDetach() {
			super.onDetach();
		}
	
}
