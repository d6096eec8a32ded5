/*
 * Shows the week-5 cartoon list as one pager page, fetching it from a JSON endpoint through
 * Netroid into the static cartoonsFifth list. The fetch runs only while that list is empty, so
 * recreated fragments reuse the earlier result. The adapter greys entries whose update time passed
 * before this instance was created and hides their toggle. For the other entries, the toggle
 * records the row position in checkListFive and inserts a row into the local SQLite table.
 * Switching the toggle off deletes by id and calls ViewPagerCollection.initDataBase. onDestroyView
 * stops the queue and closes the adapter's database handle.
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

@SuppressLint("ValidFragment")
public class FifthFragment extends Fragment {

	/**
	 * Overwritten with the row being bound on every getView call and on every toggle change.
	 */
	private Cartoon cartoon;
	public static final String DATABASE_NAME = "evlavel.db";
	/**
	 * 数据库表名
	 */
	public static final String DATABASE_TABLE_NAME = "cartoon";
	/**
	 * Row positions, stored as decimal strings, of entries already released. It is static, so it
	 * outlives this fragment and is keyed by position rather than id.
	 */
	public static ArrayList<String> listFifth = new ArrayList<String>();
	/**
	 * Positions toggled on during this process. It is static and string-keyed like listFifth.
	 */
	public static ArrayList<String> checkListFive = new ArrayList<String>();
	/**
	 * Taken from ViewPagerFragment when the instance is created; the one-argument constructor
	 * replaces it.
	 */
	private Context context= ViewPagerFragment.context;
	private File file = ViewPagerFragment.file;
	private Myadpter myadpter;
	private LinearLayout backgrond_fifth;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private boolean isFrist;
	public FifthFragment() {

	}
	public FifthFragment(Context context) {
		super();
		this.context = context;

	}
	/**
	 * Milliseconds captured once when the instance is created. Rows are greyed against this value,
	 * so an entry released while the fragment stays alive is not greyed until a new instance is
	 * made.
	 */
	long test_nowTime = new Date().getTime();
	/**
	 * Its emptiness decides whether onCreateView sends the network request.
	 */
	public static List<Cartoon> cartoonsFifth = new ArrayList<Cartoon>();


	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isFrist =true;
		View view = inflater.inflate(
				R.layout.fifthfragment, null);
		backgrond_fifth = (LinearLayout) view.findViewById(R.id.backgrond_fifth);
		final ProgressBar progressBarFive = (ProgressBar) view.findViewById(R.id.progressBarFive);
		String url = "http://cartoon.example/plus/dhp_weeklist_api.php?week=5";
		// The disk cache lives in a "netroid" folder under the directory shared from
		// ViewPagerFragment.
		File diskCacheDir = new File(file, "netroid");
		System.out.println("url:=="+":"+url);
		//网络缓存DB文件大小 50M
		int diskCacheSize = 50 * 1024 * 1024;
		//初始化RequestQueue
		mQueue = Netroid.newRequestQueue(context,new DiskCache(diskCacheDir,diskCacheSize));
		// The request is only built here; it is queued further down, and only when the list is
		// empty.
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
				new Listener<JSONArray>() {
			@Override
			public void onError(NetroidError error) {
				super.onError(error);
				error.printStackTrace();
				progressBarFive.setVisibility(View.GONE);
				backgrond_fifth.setBackgroundResource(R.drawable.borken);
			}

			@Override
			public void onSuccess(JSONArray response) {
				// Clearing first keeps a second delivery from duplicating the rows.
				cartoonsFifth.clear();
				progressBarFive.setVisibility(View.GONE);
				for (int i = 0; i < response.length(); i++) {

					try {
						// An element missing any key throws JSONException and is skipped, while
						// the rest are still added. The week is always set to "5".
						JSONObject jsontest = (JSONObject) response.get(i);
						cartoonsFifth.add( new Cartoon(jsontest.getString("id"),
								jsontest.getString("litpic"),
								jsontest.getString("title"),
								jsontest.getString("gxtime"),
								jsontest.getString("zt_conmment"),
								jsontest.getString("gxtitle"),
								"5"));


					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// myadpter is assigned further down, but this callback can only run after the
				// request is queued, which happens after that assignment.
				myadpter.notifyDataSetChanged();
			}
		});
		// Sorts the position strings as text, so "10" comes before "2".
		Collections.sort(listFifth);
		final ListView vncListView5 = (ListView) view.findViewById(R.id.listFive);

		myadpter = new Myadpter();
		vncListView5.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();
		vncListView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, CartoonContentActivity.class);
				// The position indexes cartoonsFifth, and the week tells the detail screen which
				// list to read.
				intent.putExtra("position", position);
				intent.putExtra("week", 5);

				startActivity(intent);

			}
		});
		// The static list is initialised at declaration, so the null test always passes. An
		// already filled list is shown at once without a request.
		if(cartoonsFifth!=null&&cartoonsFifth.size()==0){
			/*
			 * 将请求放入到请求队列中
			 */
			mQueue.add(jsonArrayRequest);
		}else{
			progressBarFive.setVisibility(View.GONE);
		}
		//内存缓存大小5M
		int memoryCacheSize = 5 * 1024 * 1024;
		// Images go through the same queue, so they share the disk cache, with a 5 MB in-memory
		// bitmap cache on top.
		mImageLoader = new SelfImageLoader(mQueue,new BitmapImageCache(memoryCacheSize),getResources(),getActivity().getAssets());
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onDestroyView() {
		// Closes the handle the adapter opened; the next onCreateView builds a new adapter with a
		// fresh handle.
		mQueue.stop();
		myadpter.db.close();
		super.onDestroyView();
	}


	/**
	 * Reads rows from the static cartoonsFifth list and opens a writable database when
	 * constructed. One ContentValues object is reused for every insert, so each insert overwrites
	 * the previous keys.
	 */
	class Myadpter extends BaseAdapter{
		DatabaseHelper database_helper = new DatabaseHelper(context, DATABASE_NAME);
		SQLiteDatabase db = database_helper.getWritableDatabase();
		ContentValues values = new ContentValues();

		@Override
		public Object getItem(int i) {
			return cartoonsFifth.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			cartoon = (Cartoon)getItem(i);
			//显示的节点布局
			View itemView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lvitem, null);
			buttonViewHolder holder = new buttonViewHolder();

			holder.cartoon_image = (NetworkImageView)itemView.findViewById(R.id.cartoon_image);
			holder.cartoon_name = (TextView)itemView.findViewById(R.id.cartoon_name);
			holder.Cartoon_number = (TextView)itemView.findViewById(R.id.Cartoon_number);
			holder.Cartoon_updateTime  = (TextView)itemView.findViewById(R.id.Cartoon_updateTime);
			holder.toggleButton = (ToggleButton)itemView.findViewById(R.id.ItemCloseWin);

			itemView.setTag(holder);

			/*
			 *  遍历以看的条目
			 *  置灰
			 *  添加标记
			 */
			StringBuffer test_buffer = new StringBuffer(cartoonsFifth.get(i).getCartoon_updateTime());
			test_buffer.append("000");
			String test_result = test_buffer.toString();
			long test_updateTime = Long.parseLong(test_result);
			// Items already released before the fragment was created are greyed and lose their
			// toggle. listFifth gets the position once.
			if(test_nowTime>test_updateTime){
				if(!listFifth.contains(i+"")){
					listFifth.add(i+"");
				}
				holder.cartoon_name.setTextColor(Color.GRAY);
				holder.Cartoon_updateTime.setTextColor(Color.GRAY);
				holder.Cartoon_number.setTextColor(Color.GRAY);
				//抗锯齿
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

				/**
				 * 已经看过的隐藏
				 */
				holder.toggleButton.setVisibility(View.GONE);
			}else{
				holder.cartoon_name.setTextColor(Color.BLACK);
				holder.Cartoon_updateTime.setTextColor(Color.BLACK);
				holder.Cartoon_number.setTextColor(Color.BLACK);
				//抗锯齿
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

				/**
				 * 未看的显示
				 */
				holder.toggleButton.setVisibility(View.VISIBLE);
			}
			/*
			 *  如果listFifth中未添加过position
			 */
			if(!listFifth.contains(i+"")){
				boolean b = false;
				Cartoon ca5 = cartoonsFifth.get(i);
				String Cartoon_id5 = ca5.getCartoon_id();
				List<Cartoon> mAppList = ViewPagerCollection.mAppList;
				// The scan does not stop at the first match; b ends true if any entry has the same
				// id.
				for (int j = 0; j < mAppList.size(); j++) {
					if(Cartoon_id5.equals(mAppList.get(j).getCartoon_id())){
						b = true;

					}

				}
				if(b||checkListFive.contains(i+"")){
					holder.toggleButton.setChecked(true);
				}else{
					holder.toggleButton.setChecked(false);
				}
				//判断是否是最后一个条目

				if(cartoonsFifth.size()==i+1){
					isFrist = false;
				}




			}
			cartoon = (Cartoon) getItem(i);
			/*
			 * ItemToggleButton设置监听器
			 */
			holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					if(isChecked){

						// The same position can be added more than once. The remove below takes a
						// String, so it removes one matching entry rather than an index.
						checkListFive.add(i+"");
						myadpter.notifyDataSetChanged();
						System.out.println(i);


						StringBuffer buffer = new StringBuffer(cartoonsFifth.get(i).getCartoon_updateTime());
						buffer.append("000");
						String time_result = buffer.toString();
						long now_time = new Date().getTime();
						long update_time = Long.parseLong(time_result);
						/**
						 * 判断动漫更新时间
						 */
						if(now_time<update_time){
							/*
							 *  添加内容
							 */
							values.put("Cartoon_id", cartoonsFifth.get(i).getCartoon_id());
							values.put("Cartoon_name" , cartoonsFifth.get(i).getCartoon_name());
							values.put("Cartoon_number" , cartoonsFifth.get(i).getCartoon_number());
							values.put("Cartoon_updatetime", time_result);
							values.put("Cartoon_introduction", cartoonsFifth.get(i).getCartoon_introduction());
							values.put("Cartoon_week", cartoonsFifth.get(i).getCartoon_week());
							values.put("Cartoon_image", cartoonsFifth.get(i).getCartoon_image());
							// SQLiteDatabase.insert returns the new row id, or -1 on failure.
							long result = db.insert(DATABASE_TABLE_NAME, null, values);
							Log.e("Cartoon_week", "你添加了Cartoon_week 为："+cartoonsFifth.get(i).getCartoon_week());
							Log.e("TAGEWEFWFWFS", result+"");

						}
						myadpter.notifyDataSetChanged();
					}else{


						checkListFive.remove(i+"");
						myadpter.notifyDataSetChanged();
						// Uses a separate helper built from the activity and closes it after the
						// delete; the adapter's own handle stays open.
						DatabaseHelper database_helper = new DatabaseHelper(getActivity(), DATABASE_NAME);
						SQLiteDatabase db = database_helper.getWritableDatabase();
						// Removes every row with this id, not only one.
						db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ? ", new String[]{cartoonsFifth.get(i).getCartoon_id()});
						db.close();

						// Called only after the delete has run and its handle is closed.
						ViewPagerCollection.initDataBase();
						myadpter.notifyDataSetChanged();

					}
					cartoon = (Cartoon) getItem(i);

				}
			});



			holder.cartoon_name.setText(cartoon.getCartoon_name());
			// Both displayed texts are built from the current row's raw strings.
			holder.Cartoon_updateTime.setText("播放时间："+LoadData.getDate_time(cartoon.getCartoon_updateTime()));
			holder.Cartoon_number.setText("更新至："+cartoon.getCartoon_number());
			/*
			 * 网络Image
			 */
			holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
			// Shows image_cartoon until the image from the row's URL has loaded.
			holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(), mImageLoader);


			return itemView;
		}

		@Override
		public int getCount() {
			return cartoonsFifth.size();
		}

	}
	/**
	 * Set as the row's tag, but getView creates a new holder on every call instead of reading it
	 * back.
	 */
	class buttonViewHolder{
		public NetworkImageView cartoon_image;
		public TextView cartoon_name;
		public TextView Cartoon_updateTime;
		public TextView Cartoon_number;
		public ToggleButton toggleButton ;
	}
}
