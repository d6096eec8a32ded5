/*
 * Shows the cartoon list for week 3 in a ListView. On first display, if the shared static
 * cartoonsThree list is empty, a Netroid request fetches a JSON array, turns each object into a
 * Cartoon and tells the adapter to redraw. The adapter greys out rows whose update time has
 * passed, records them in listThree, and sets the toggle on the other rows from
 * ViewPagerCollection.mAppList or checkListThree. Turning a toggle on inserts a row into the
 * cartoon table only while its update time is still ahead; turning it off deletes the row by id
 * and reloads the collection. onDestroyView stops the request queue and closes the adapter's
 * database.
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
 * Lint's check is suppressed because of the constructor that takes a Context; a fragment built
 * through the no-argument constructor keeps the context read from ViewPagerFragment.context when
 * fields are set.
 */
@SuppressLint("ValidFragment")
public class ThirdFragment extends Fragment{
	/*获得传递过来的context，File，和网络图片加载器相关的东西*/
	private  Context context = ViewPagerFragment.context;
	/**
	 * Base directory for the disk cache, which is placed in its "netroid" subfolder.
	 */
	private  File file  = ViewPagerFragment.file;
	private  ImageLoader mImageLoader;
	public  ThirdFragment() {
	}
	/**
	 * The given context replaces the one read from ViewPagerFragment.
	 */
	public ThirdFragment(Context context) {
		this.context = context;
	}
	private  RequestQueue mQueue;
	/* 记录已过期的位置和已勾选的位置*/
	public static List<String> listThree = new ArrayList<String>();
	/**
	 * Both lists are static, so they outlive each fragment instance; they hold indices into
	 * cartoonsThree as strings such as "0" or "5".
	 */
	public static ArrayList<String> checkListThree = new ArrayList<String>();
	/*将cartoon对象放入list中*/
	public static List<Cartoon> cartoonsThree = new ArrayList<Cartoon>();
	/*当前绘制的Cartoon*/
	private Cartoon cartoon;
	/* 数据库名和表名*/
	public static  final String DATABASE_NAME = "evlavel.db";
	/**
	 * The same table name is used for the insert and the delete in the toggle listener.
	 */
	public final static String DATABASE_TABLE_NAME = "cartoon";
	/* 进行列表的绘制*/
	private Myadpter myadpter;
	private boolean isFrist;
	//当前时间，用于判断是否已过更新时间
    long test_nowTime =  new Date().getTime();
    /*用于背景图片隐藏显示*/
	private LinearLayout backgrond_third;
	/*加载页面和进行网络请求*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isFrist = true;
		View view = inflater.inflate(R.layout.thirdfragment, null);
		backgrond_third = (LinearLayout)view.findViewById(R.id.backgrond_third);
		final ProgressBar progressBarThree = (ProgressBar)view.findViewById(R.id.progressBarThree);
		String url = "http://api.cartoonhouse.example/plus/dhp_weeklist_api.php?week=3";
		File diskCacheDir = new File(file, "netroid");
		System.out.println("url:==:"+url);
		// 50 * 1024 * 1024 = 52,428,800 bytes is the disk cache limit.
		int diskCacheSize = 50 * 1024 * 1024;
		// Each onCreateView builds a new queue, and onDestroyView stops it.
		mQueue = Netroid.newRequestQueue(context,  new DiskCache(diskCacheDir, diskCacheSize));
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Listener<JSONArray>() {
					
					@Override
					public void onSuccess(JSONArray response) {
						// Clearing first means a repeated success replaces the list instead of
						// appending to it.
						cartoonsThree.clear();
						progressBarThree.setVisibility(View.GONE);
						for(int i = 0 ; i < response.length(); i++){
							try {
							// An element that is not an object, or that lacks a key, throws here;
							// it is logged and skipped, and the remaining elements still load.
							JSONObject jsontest = (JSONObject)response.get(i);
							cartoonsThree.add(new Cartoon(jsontest.getString("id"),jsontest.getString("litpic"),jsontest.getString("title"),jsontest.getString("gxtime"),jsontest.getString("zt_conmment"),jsontest.getString("gxtitle"),"3"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						myadpter.notifyDataSetChanged();
					}
					@Override
					public void onError(NetroidError error) {
						super.onError(error);
						error.printStackTrace();
						progressBarThree.setVisibility(View.GONE);
						// On failure the list stays empty and the background switches to the
						// broken image.
						backgrond_third.setBackgroundResource(R.drawable.borken);
					}
				});
		// Sorting compares strings, so "10" sorts before "2".
		Collections.sort(listThree);
		ListView vncListView3 = (ListView)view.findViewById(R.id.listThree);
		myadpter = new Myadpter();
		vncListView3.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();
		vncListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Only the row position and the week number are sent, not the Cartoon itself.
					Intent intent = new Intent(context,CartoonContentActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("week", 3);
					startActivity(intent);
			}
		});
		// The request object is always built, but it is queued only when no earlier load has
		// filled the static list; otherwise the spinner is just hidden.
		if(cartoonsThree != null){
			if(cartoonsThree.size()==0){
				/*列表为空时发起网络请求*/
				mQueue.add(jsonArrayRequest);
			}else{
				progressBarThree.setVisibility(View.GONE);
			}}

		 // 5 * 1024 * 1024 = 5,242,880 bytes of memory bitmap cache, sharing mQueue with the JSON
		 // request.
		 int memoryCacheSize = 5 * 1024 * 1024;
		 mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(memoryCacheSize), getResources(), getActivity().getAssets());

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroyView() {
		mQueue.stop();
		myadpter.db.close();
		super.onDestroyView();
	}
	/*自己写一个适配器*/
	class Myadpter extends BaseAdapter{
		/*建立数据库连接*/
		DatabaseHelper database_helper = new DatabaseHelper(context, DATABASE_NAME);
		/**
		 * The adapter opens a writable database when it is constructed and keeps it open until
		 * onDestroyView.
		 */
		SQLiteDatabase db = database_helper.getWritableDatabase();
		/**
		 * One ContentValues is reused for every insert; each insert puts the same seven keys, so
		 * the earlier values are overwritten.
		 */
		ContentValues values = new ContentValues();

		@Override
		public int getCount() {
			return cartoonsThree.size();
		}
		@Override
		public Object getItem(int position) {
			return cartoonsThree.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int  position, View convertView, ViewGroup parent) {
			// The cartoon field is set again later; the text and image bound at the end of getView
			// read it.
			cartoon = (Cartoon)getItem(position);
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call instead of reusing convertView.
			convertView = mInflater.inflate(R.layout.lvitem,null);
			buttonViewHolder holder = new buttonViewHolder();
			holder.cartoon_image = (NetworkImageView)convertView.findViewById(R.id.cartoon_image);
			holder.cartoon_name = (TextView)convertView.findViewById(R.id.cartoon_name);
			holder.Cartoon_number = (TextView)convertView.findViewById(R.id.Cartoon_number);
			holder.Cartoon_updateTime = (TextView)convertView.findViewById(R.id.Cartoon_updateTime);
			holder.toggleButton = (ToggleButton)convertView.findViewById(R.id.ItemCloseWin);
			convertView.setTag(holder);
			/* 修改时效*/
			StringBuffer test_buffer = new StringBuffer(cartoonsThree.get(position).getCartoon_updateTime());
            test_buffer.append("000");
            String test_result = test_buffer.toString();
            // The stored update time is in seconds, and appending "000" turns it into
            // milliseconds, so "1500000000" becomes 1500000000000; text that is not numeric makes
            // parseLong throw NumberFormatException.
            long test_updateTime = Long.parseLong(test_result);
            // The comparison uses the time captured when this fragment object was created, not the
            // time of the redraw.
            if(test_nowTime > test_updateTime){
            	// The contains check keeps each expired position in the list only once across
            	// redraws.
            	if(!listThree.contains(position+"")){
            		listThree.add(position+"");
            	}
        		holder.cartoon_name.setTextColor(Color.GRAY);
        		holder.Cartoon_updateTime.setTextColor(Color.GRAY);
        		holder.Cartoon_number.setTextColor(Color.GRAY);
        		// setFlags replaces every paint flag with anti-aliasing alone, which clears any
        		// other flag such as strike-through.
        		holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        		holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        		holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        		// Rows past their update time hide the toggle, so they cannot be collected.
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
            /* 根据数据库进行ToggleButton 的初始化工作*/
			if(!listThree.contains(position+"")){
				boolean b = false;
				Cartoon ca3 = cartoonsThree.get(position);
				String Cartoon_id3 = ca3.getCartoon_id();
				List<Cartoon> mAppList = ViewPagerCollection.mAppList;
				// A linear scan over the collection; b becomes true if any entry has the same id.
				for(int i = 0; i < mAppList.size(); i++){
					if(Cartoon_id3.equals(mAppList.get(i).getCartoon_id())){
						b = true;
					}}
				// A row is shown as checked if it is stored in the collection or was toggled on in
				// checkListThree.
				if(b||checkListThree.contains(position+"")){
					// setChecked runs before the listener is attached below, so restoring the
					// state does not trigger this row's insert or delete.
					holder.toggleButton.setChecked(true);
				}else{
					holder.toggleButton.setChecked(false);
				}					
				 if(cartoonsThree.size()==position+1){
					isFrist = false;
				}
			}

            cartoon = (Cartoon)getItem(position);
        	// The listener captures the final position, so it always acts on that index of
        	// cartoonsThree.
        	holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					if(isChecked){
						// Positions are kept as strings; remove(position+"") drops one matching entry by
						// equals.
						checkListThree.add(position+"");
						myadpter.notifyDataSetChanged();
						System.out.println(position);
					   StringBuffer buffer = new StringBuffer(cartoonsThree.get(position).getCartoon_updateTime());
                       buffer.append("000");
                       String time_result = buffer.toString();
                       long now_time  = new Date().getTime();
                       long update_time = Long.parseLong(time_result);
                       // This check uses a fresh current time, unlike the row colouring, which
                       // uses test_nowTime.
                       if(now_time < update_time){ // 未更新的时候可以收藏
	                       				values.put("Cartoon_id", cartoonsThree.get(position).getCartoon_id());
	                       				values.put("Cartoon_name", cartoonsThree.get(position).getCartoon_name());
	                       				values.put("Cartoon_number", cartoonsThree.get(position).getCartoon_number());
	                       				values.put("Cartoon_updatetime", time_result);
	                       				values.put("Cartoon_introduction", cartoonsThree.get(position).getCartoon_introduction());
	                       				values.put("Cartoon_week", cartoonsThree.get(position).getCartoon_week());
	                       				values.put("Cartoon_image", cartoonsThree.get(position).getCartoon_image());
	                       				// insert returns the new row id, or -1 if it fails; the
	                       				// result is only logged.
	                       				long result = db.insert(DATABASE_TABLE_NAME, null, values);
	                       				Log.e("Cartoon_week", "你添加了Cartoon_week "+ "为："+cartoonsThree.get(position).getCartoon_week());
	                       				Log.e("TAGEWEFWFWFS", ""+result);
                       }
						myadpter.notifyDataSetChanged();
					}else{
						checkListThree.remove(position+"");
						myadpter.notifyDataSetChanged();
						/*从数据库中进行删除操作*/
						DatabaseHelper database_helper = new DatabaseHelper(getActivity(), DATABASE_NAME);
						SQLiteDatabase db = database_helper.getWritableDatabase();
						db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ?", new String[] { cartoonsThree.get(position).getCartoon_id() });// 根据特定id从数据库中删除记录
						db.close();
						Log.e("ThirdFragment Position", ""+position);
						// Reloads the collection, so the id scan on the next redraw no longer
						// finds this cartoon.
						ViewPagerCollection.initDataBase();
						myadpter.notifyDataSetChanged();
					}				
    		        cartoon = (Cartoon)getItem(position);
				}
			});

			
			holder.cartoon_name.setText(cartoon.getCartoon_name());
			// The raw update time string is formatted for display by LoadData.getDate_time.
			holder.Cartoon_updateTime.setText("播放时间："+LoadData.getDate_time(cartoon.getCartoon_updateTime()));
			holder.Cartoon_number.setText("更新至："+cartoon.getCartoon_number());
			holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
			// The default drawable is shown until the image loads through mImageLoader.
			holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(), mImageLoader);			
	
			return convertView;
		}
		
	}
	/**
	 * Holds the five views found in each inflated row; it is stored as the row's tag.
	 */
	class buttonViewHolder{
		NetworkImageView cartoon_image ;
		TextView cartoon_name ;
		TextView Cartoon_number;
		TextView Cartoon_updateTime;
		ToggleButton toggleButton;
	}
}
