/*
 * Shows the cartoons for week value 6, fetched as a JSON array from an HTTP endpoint through a
 * Netroid request queue with a disk cache, and lets the user toggle each upcoming entry to save it
 * to or delete it from a local SQLite table. onCreateView builds the queue, the adapter and the
 * image loader, and sends the request only when the public static list cartoonsSix is empty; the
 * success callback refills that list and refreshes the adapter held in a static field. The adapter
 * opens a writable database in its constructor, and onDestroyView closes it after stopping the
 * queue. listSix and checkListSix are public static lists of row positions stored as strings.
 */
package com.example.viewpagertwo_fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evlavel.activity.CartoonContentActivity;
import com.evlavel.database.DatabaseHelper;
import com.evlavel.loaddata.LoadData;
import com.duowan.mobile.example.netroid.netroid.Netroid;
import com.duowan.mobile.example.netroid.netroid.SelfImageLoader;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.request.JsonArrayRequest;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.example.cartoonhouse.R;
import com.example.cartoonhouse.ViewPagerCollection;
import com.example.cartoonhouse.ViewPagerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * week=6 的动漫信息列表
 */
@SuppressLint("ValidFragment")
public class SixFragment extends Fragment{
	/**
	 * Static, so refersh and the callbacks reach whichever adapter the latest onCreateView
	 * created; refersh needs onCreateView to have run at least once.
	 */
	private static Myadpter myadpter;
	
	public SixFragment() {
	}
	
	/**
	 * Field initializers run before this body, so this context replaces the default taken from
	 * ViewPagerFragment.context.
	 */
	public SixFragment(Context context) {
		this.context = context;
	} 
	/**
	 * 已过更新时间的动漫位置
	 */
	public static List<String> listSix = new ArrayList<String>();
	/**
	 * 已选的动漫位置
	 */
	public static ArrayList<String> checkListSix = new ArrayList<String>();
	/**
	 * netroid网络请求队列
	 */
	private RequestQueue mQueue;
	/**
	 * listview控件
	 */
	private ListView vncListView6;
	/**
	 * 上下文，用于创建LayoutInflater
	 */
	private Context context = ViewPagerFragment.context;
	/**
	 * 动漫对象
	 */
	private Cartoon cartoon;
	/**
	 * 播放List列表
	 */
	public static List<Cartoon> cartoonsSix = new ArrayList<Cartoon>();
	/**
	 * 第一次加载出来
	 */
	private boolean isFrist;
	/**
	 * 缓存文件
	 */
	private File file = ViewPagerFragment.file;
	/**
	 * 数据库的名字
	 */
	public static final String DATABASE_NAME="evlavel.db";
	/**
	 * 数据库的表名
	 */
	public static final String DATABASE_TABLE_NAME="cartoon";
	/**
	 * 背景
	 */
	private LinearLayout backgrond_six;
	/**
	 * netroid图片加载器
	 */
	private ImageLoader mImageLoader;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		isFrist = true;
		View view = inflater.inflate(R.layout.sixfragment, null);
		backgrond_six = (LinearLayout) view.findViewById(R.id.backgrond_six);
		final ProgressBar progressBarSix = (ProgressBar)view.findViewById(R.id.progressBarSix);
		
		String url = "http://api.cartoon.example/plus/dhp_weeklist_api.php?week=6";
		
		// The disk cache lives in a "netroid" subdirectory of ViewPagerFragment.file.
		File diskCacheDir = new File(file, "netroid");
		System.out.println("url:==:"+url);
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		int diskCacheSize = 50 * 1024 * 1024;
		// A new queue is built each time the view is created; onDestroyView stops it.
		mQueue = Netroid.newRequestQueue(context, new DiskCache(diskCacheDir,diskCacheSize));
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Listener<JSONArray>() {

			@Override
			public void onError(NetroidError error) {
				super.onError(error);
				error.printStackTrace();
				progressBarSix.setVisibility(View.GONE);
				backgrond_six.setBackgroundResource(R.drawable.borken);
			}
			@Override
			public void onSuccess(JSONArray response) {
				// Cleared first so that a repeated success replaces the list instead of appending
				// duplicates.
				cartoonsSix.clear();
				progressBarSix.setVisibility(View.GONE);
				for (int i = 0; i < response.length(); i++) {
					try {
						JSONObject jsontest = (JSONObject) response.get(i);
						// An element missing any of the six keys throws before add, so only that
						// element is skipped and the loop goes on with the rest.
						cartoonsSix.add(new Cartoon(jsontest.getString("id"), jsontest.getString("litpic"), jsontest.getString("title"), jsontest.getString("gxtime"), jsontest.getString("zt_conmment"), jsontest.getString("gxtitle"),"6"));
					 } catch (JSONException e) {
							e.printStackTrace();
					 }
				}
				// myadpter is assigned below before the request is queued, so it is set by the
				// time this callback runs.
				myadpter.notifyDataSetChanged();
			}
		});
		// Sorts position strings lexicographically, so "10" comes before "2".
		Collections.sort(listSix);
		vncListView6 = (ListView)view.findViewById(R.id.listSix);
		myadpter = new Myadpter();
		vncListView6.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();
		vncListView6.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The opened activity receives only the tapped position and week 6, not the
				// cartoon itself.
				Intent intent = new Intent(SixFragment.this.context,CartoonContentActivity.class);
				intent.putExtra("position", position); 
				intent.putExtra("week", 6);
				startActivity(intent);
			}
		});
		// Reuses the already loaded static list instead of requesting again, and just hides the
		// spinner.
		if(cartoonsSix != null && cartoonsSix.size()==0){
			mQueue.add(jsonArrayRequest);
		}else{
			progressBarSix.setVisibility(View.GONE);
		}			
		// 5 MiB bitmap memory cache; the loader shares mQueue and must exist before rows bind,
		// because getView passes it to setImageUrl.
		int mMemCacheSize = 5 * 1024 * 1024;
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(mMemCacheSize),getResources(),getActivity().getAssets());
		return view;
	}
	/**
	 * 刷新列表
	 */
	public static void refersh(){
		myadpter.notifyDataSetChanged();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Stops this fragment's queue and closes the database the adapter opened in its
		// constructor.
		mQueue.stop();
		myadpter.db.close();
		super.onDestroyView();
	}
	
	/**
	 * Binds cartoonsSix rows and keeps one writable database and one ContentValues for every
	 * insert made from its toggles.
	 */
	class Myadpter extends BaseAdapter{
		DatabaseHelper database_helper;
		SQLiteDatabase db;
		ContentValues values;
		public Myadpter() {
			super();
			database_helper = new DatabaseHelper(context, DATABASE_NAME);
			db = database_helper.getWritableDatabase();
			// Reused across inserts; each put overwrites the same seven keys, so every insert
			// carries a full row.
			values = new ContentValues();
		}
		
		@Override
		public int getCount() {
			return cartoonsSix.size();
		}

		@Override
		public Object getItem(int position) {
			return cartoonsSix.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Stored in the outer field, which the text and image binding at the end of this
			// method read.
			cartoon = (Cartoon) getItem(position);
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and convertView is ignored, so each row starts
			// with no listener on its toggle.
			View view  = layoutInflater.inflate(R.layout.lvitem, null);
			final buttonViewHolder holder = new buttonViewHolder();
			holder.cartoon_image = (NetworkImageView)view.findViewById(R.id.cartoon_image);
			holder.cartoon_name = (TextView)view.findViewById(R.id.cartoon_name);
			holder.Cartoon_number = (TextView)view.findViewById(R.id.Cartoon_number);
			holder.Cartoon_updateTime = (TextView)view.findViewById(R.id.Cartoon_updateTime);
			holder.toggleButton = (ToggleButton)view.findViewById(R.id.ItemCloseWin);   
    		view.setTag(holder);
    		
    		// The update time is a seconds string; appending "000" makes milliseconds, e.g.
    		// "1700000000" becomes 1700000000000. A non-numeric value throws
    		// NumberFormatException.
    		long test_nowTime = new Date().getTime();
			StringBuffer test_buffer = new StringBuffer(cartoonsSix.get(position).getCartoon_updateTime());
			test_buffer.append("000");
			String test_result = test_buffer.toString();
			long test_updateTime = Long.parseLong(test_result);
			// Rows whose time has passed are recorded in listSix, greyed out, and have their
			// toggle hidden.
			if (test_nowTime > test_updateTime) {
				if (!listSix.contains(position+"")) {
					listSix.add(position+"");
				}
				holder.cartoon_name.setTextColor(Color.GRAY);
				holder.Cartoon_updateTime.setTextColor(Color.GRAY);
				holder.Cartoon_number.setTextColor(Color.GRAY);
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);	
				holder.toggleButton.setVisibility(View.GONE);				
			}else{
				holder.cartoon_name.setTextColor(Color.BLACK);
				holder.Cartoon_updateTime.setTextColor(Color.BLACK);
				holder.Cartoon_number.setTextColor(Color.BLACK);
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);		
				holder.toggleButton.setVisibility(View.VISIBLE);	
			}
			// Only rows not in listSix get a toggle state: checked if the id appears in
			// ViewPagerCollection.mAppList or the position is in checkListSix.
			if (!listSix.contains(position+"")) {			
				boolean b = false;	
				Cartoon ca = cartoonsSix.get(position);
				String Cartoon_id6 = ca.getCartoon_id();
				List<Cartoon> mAppList = ViewPagerCollection.mAppList;
				for (int i = 0; i < mAppList.size(); i++) {
					if(Cartoon_id6.equals(mAppList.get(i).getCartoon_id())){
						b=true;
					}
				}
				if (b||checkListSix.contains(position+"")) {
				 	holder.toggleButton.setChecked(true);
				} else {
					holder.toggleButton.setChecked(false);
				} 
				// isFrist becomes false once the last row has been bound.
				if (cartoonsSix.size() == position+1) {
					isFrist = false;
				}
			}
			//改变数据库中数据
				cartoon = (Cartoon) getItem(position);		
				// Set after setChecked above, so the initial state does not fire this listener and
				// cause a duplicate insert.
				holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// Checking records the position and inserts a row only while the
								// update time is still in the future, storing the milliseconds
								// string as Cartoon_updatetime.
								if (isChecked) {	
									checkListSix.add(position+"");
				 					myadpter.notifyDataSetChanged();
				 					System.out.println(position);
									StringBuffer buffer = new StringBuffer(cartoonsSix.get(position).getCartoon_updateTime());
									buffer.append("000");
									String time_result = buffer.toString();
									long now_time = new Date().getTime();
									long update_time = Long.parseLong(time_result);
									if (now_time < update_time) {	
										values.put("Cartoon_id", cartoonsSix.get(position).getCartoon_id());
										values.put("Cartoon_name", cartoonsSix.get(position).getCartoon_name());
										values.put("Cartoon_number", cartoonsSix.get(position).getCartoon_number());			
										values.put("Cartoon_updatetime", time_result);
										values.put("Cartoon_introduction", cartoonsSix.get(position).getCartoon_introduction());
										values.put("Cartoon_week", cartoonsSix.get(position).getCartoon_week());
										values.put("Cartoon_image", cartoonsSix.get(position).getCartoon_image());
										long result = db.insert(DATABASE_TABLE_NAME, null, values);
										Log.e("Cartoon_week", "你添加了Cartoon_week 为："+cartoonsSix.get(position).getCartoon_week());
										Log.e("TAGEWEFWFWFS", ""+result);
									}	
									myadpter.notifyDataSetChanged();
									} else {
										checkListSix.remove(position+"");
				 					myadpter.notifyDataSetChanged();	//刷新	
				 				 	// Deletion uses its own helper and connection, closed right
				 				 	// after, and initDataBase then reloads ViewPagerCollection's
				 				 	// data.
				 				 	DatabaseHelper database_helper = new DatabaseHelper(
											getActivity(), DATABASE_NAME);
									SQLiteDatabase db = database_helper
											.getWritableDatabase();
									db.delete(
											DATABASE_TABLE_NAME,
											"Cartoon_id = ?",
											new String[] { cartoonsSix.get(position).getCartoon_id() });
									db.close();
								 	ViewPagerCollection.initDataBase();
				 				 	myadpter.notifyDataSetChanged();	//刷新		
								}
								// Resets the shared field to this row's cartoon after the change.
								cartoon = (Cartoon)getItem(position);
							}
						});
			holder.cartoon_name.setText(cartoon.getCartoon_name());
			// The raw seconds value is formatted for display by LoadData.getDate_time.
			holder.Cartoon_updateTime.setText("播放时间："+LoadData.getDate_time(cartoon.getCartoon_updateTime()));
			holder.Cartoon_number.setText("更新至："+cartoon.getCartoon_number());
			holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
			holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(), mImageLoader);
    		return view;
		}
	}

	/**
	 * Holds the row's views and is set as the row tag; getView builds a new one for every row.
	 */
	class buttonViewHolder{	
		NetworkImageView cartoon_image;
		TextView cartoon_name;
		TextView Cartoon_updateTime;
		TextView Cartoon_number;
		ToggleButton toggleButton;
	}
}
