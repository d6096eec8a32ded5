/*
 * Shows one weekday's cartoon schedule in a list, fetched as a JSON array from a web API through a
 * Netroid request queue with a disk cache. Fetched items go into the static cartoonOne list, which
 * the inner adapter reads directly. Because that list is static, a recreated view reuses it and
 * skips the network request. Each row is greyed once its update time has passed. Its toggle adds
 * the cartoon to the SQLite "cartoon" table, or deletes it, and tracks the choice in the static
 * checkListOne list.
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
public class FirstFragment extends Fragment {
	/**
	 * Database file and table used for both the adapter's insert and the toggle-off delete.
	 */
	public static final String DATABASE_NAME = "evlavel.db";
	public static final String DATABASE_TABLE_NAME = "cartoon";
	/**
	 * Holds row positions as strings, such as "3", for rows whose update time has passed; getView
	 * fills it.
	 */
	public static List<String> listone = new ArrayList<String>();// 卡通动画标记更新状态列表
	/**
	 * Holds row positions, as strings, whose toggle was switched on during this session.
	 */
	public static ArrayList<String> checkListOne = new ArrayList<String>();// 多选框状态列表

	/**
	 * Static, so fetched items outlive this fragment's view; onCreateView only requests data when
	 * the list is empty.
	 */
	public static List<Cartoon> cartoonOne = new ArrayList<Cartoon>();// 星期一列表

	private LinearLayout backgrond_first;
	/**
	 * Defaults to ViewPagerFragment's static context at construction; the one-argument constructor
	 * replaces it.
	 */
	private Context context = ViewPagerFragment.context;
	/**
	 * Shared across rows and reassigned in getView and the toggle listener, so it holds whichever
	 * item was last read.
	 */
	private Cartoon cartoon;
	private File file = ViewPagerFragment.file;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private Myadpter myadpter;
	/**
	 * Set true on each view creation and cleared once the last row is bound; nothing shown here
	 * reads it.
	 */
	private boolean isFrist;

	public FirstFragment() {

	}

	public FirstFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		isFrist = true;
		View view = inflater.inflate(R.layout.firstfragment, null);
		backgrond_first = (LinearLayout) view
				.findViewById(R.id.backgrond_first);
		final ProgressBar progressBarOne = (ProgressBar) view
				.findViewById(R.id.progressBarone);
		String url = "http://api.cartoonhouse.example/plus/dhp_weeklist_api.php?week=1";
		// Disk cache lives in a "netroid" subdirectory of the shared base directory.
		File diskCacheDir = new File(file, "netroid");

		System.out.println("url:==:" + url);
		// 50 * 1024 * 1024 = 52,428,800 bytes.
		int diskCacheSize = 50 * 1024 * 1024;

		// A new queue is built per view creation and stopped in onDestroyView.
		mQueue = Netroid.newRequestQueue(
				context,
				new DiskCache(diskCacheDir, diskCacheSize));
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
				new Listener<JSONArray>() {

					// On failure, hide the spinner and show the broken-load background instead of
					// an empty list.
					@Override
					public void onError(NetroidError error) {
						super.onError(error);
						error.printStackTrace();
						progressBarOne.setVisibility(View.GONE);
						backgrond_first.setBackgroundResource(R.drawable.borken);
					}

					@Override
					public void onSuccess(JSONArray response) {
						// Cleared first so repeated successes don't append duplicates.
						cartoonOne.clear();
						progressBarOne.setVisibility(View.GONE);
						for (int i = 0; i < response.length(); i++) {

							try {
								// Each element is read as an object with six string keys; a
								// JSONException skips only that element. The week field is always
								// "1".
								JSONObject jsontest = (JSONObject) response
										.get(i);
								cartoonOne
										.add(new Cartoon(jsontest
												.getString("id"), jsontest
												.getString("litpic"), jsontest
												.getString("title"), jsontest
												.getString("gxtime"), jsontest
												.getString("zt_conmment"),
												jsontest.getString("gxtitle"),
												"1"));
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						myadpter.notifyDataSetChanged();

					}
				});
		// String sort, so "10" comes before "2".
		Collections.sort(listone);
		ListView vncListView1 = (ListView) view
				.findViewById(R.id.listone);
		// Creating the adapter runs its field initializers, which open a writable database.
		myadpter = new Myadpter();
		vncListView1.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();
		vncListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the tapped index into cartoonOne and the fixed week 1 to the detail
				// screen.
				Intent intent = new Intent(context,
						CartoonContentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("week", 1);
				startActivity(intent);
			}
		});   
		// Data already in the static list from an earlier view is shown as is, with no refetch.
		if(cartoonOne != null && cartoonOne.size() ==0){
			mQueue.add(jsonArrayRequest);
		}else{			
			progressBarOne.setVisibility(View.GONE);
		}		
		
		// 5 MB in-memory bitmap cache, shared with the disk-backed request queue.
		int memCacheSize = 5 * 1024 * 1024;
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
				memCacheSize), getResources(), getActivity().getAssets());		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Stops pending requests and closes the adapter's database before the view is torn down.
		mQueue.stop();
		myadpter.db.close();
		super.onDestroyView();
	}

	/**
	 * Keeps one writable database and one ContentValues for all inserts; each insert puts the same
	 * keys, so earlier values are overwritten.
	 */
	class Myadpter extends BaseAdapter {
		DatabaseHelper database_helper = new DatabaseHelper(context,
				DATABASE_NAME);
		SQLiteDatabase db = database_helper.getWritableDatabase();
		ContentValues values = new ContentValues();
	
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return cartoonOne.get(position);
		}

		@Override
		public int getCount() {
			return cartoonOne.size();
		}
		
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is never reused, so the holder is
			// only read within this call.
			cartoon =  (Cartoon) getItem(position);
   
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.lvitem, null);
			buttonViewHolder holder = new buttonViewHolder();
			holder.cartoon_image = (NetworkImageView) convertView
					.findViewById(R.id.cartoon_image);
			holder.cartoon_name = (TextView) convertView
					.findViewById(R.id.cartoon_name);
			holder.Cartoon_number = (TextView) convertView
					.findViewById(R.id.Cartoon_number);
			holder.Cartoon_updateTime = (TextView) convertView
					.findViewById(R.id.Cartoon_updateTime);

			holder.toggleButton = (ToggleButton) convertView
					.findViewById(R.id.ItemCloseWin);
			convertView.setTag(holder);

			// gxtime holds seconds; appending "000" turns, for example, "1500" into 1500000 ms to
			// compare with the current time.
			long test_nowTime = new Date().getTime();
			// 更新时间以秒为单位，补三个0转为毫秒
			StringBuffer test_buffer = new StringBuffer(cartoonOne.get(position)
					.getCartoon_updateTime());
			test_buffer.append("000");
			String test_result = test_buffer.toString();
			// Long.parseLong throws NumberFormatException if the stored time is not numeric.
			long test_updateTime = Long.parseLong(test_result);
			
			// Update time already passed, so the row is greyed, its toggle is hidden, and its
			// position is recorded once, however often the row is redrawn.
			if (test_nowTime > test_updateTime) {
				
				if (!listone.contains(position + "")) {
					listone.add(position + "");
				}
				// Paint.setFlags replaces all flags with anti-aliasing only, in both branches.
				holder.cartoon_name.setTextColor(Color.GRAY);
				holder.Cartoon_updateTime.setTextColor(Color.GRAY);
				holder.Cartoon_number.setTextColor(Color.GRAY);
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.toggleButton.setVisibility(View.GONE);
			} else {
				holder.cartoon_name.setTextColor(Color.BLACK);
				holder.Cartoon_updateTime.setTextColor(Color.BLACK);
				holder.Cartoon_number.setTextColor(Color.BLACK);
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.toggleButton.setVisibility(View.VISIBLE);
			}
			// Toggle state is only restored for rows whose update time has not passed; rows with a
			// hidden toggle are skipped.
			if (!listone.contains(position + "")) {
				boolean b = false;
				final Cartoon ca = cartoonOne.get(position);
				String Cartoon_id1 = ca.getCartoon_id();
				List<Cartoon> mAppList = ViewPagerCollection.mAppList;
				// b becomes true if any saved item in ViewPagerCollection.mAppList has the same
				// id.
				for (int i = 0; i < mAppList.size(); i++) {
					String Cartoon_id2 = mAppList.get(i).getCartoon_id();
					if (Cartoon_id1.equals(Cartoon_id2)) {
						b = true;
					}
				}
				// Checked if the cartoon is already saved or was toggled on this session.
				if (b || checkListOne.contains(position + "")) {
					holder.toggleButton.setChecked(true);
				} else {
					holder.toggleButton.setChecked(false);
				}
				// Reached when binding the last row.
				if (cartoonOne.size() == position + 1) {
					isFrist = false;
				}
			}

			cartoon =  (Cartoon) getItem(position);
			
			// The listener is attached after setChecked on a newly inflated button, so restoring
			// the state above doesn't trigger an insert or delete.
			holder.toggleButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {// 添加
								// Appends the position each time, before the time check, so a past
								// item is still marked checked.
								checkListOne.add(position + "");	
								myadpter.notifyDataSetChanged();	
								
								System.out.println(position);
								StringBuffer buffer = new StringBuffer(
										cartoonOne.get(position)
												.getCartoon_updateTime());
								buffer.append("000");
								String time_result = buffer.toString();
								long now_time = (new Date()).getTime();
								long update_time = Long
										.parseLong(time_result);
								// Only items whose update time is still in the future are
								// inserted.
								if (now_time < update_time) {
									values.put("Cartoon_id",
											cartoonOne.get(position)
													.getCartoon_id());
									values.put("Cartoon_name",
											cartoonOne.get(position)
													.getCartoon_name());
									values.put("Cartoon_number",
											cartoonOne.get(position)
													.getCartoon_number());
									values.put("Cartoon_updatetime",
											time_result);
									values.put(
											"Cartoon_introduction",
											cartoonOne.get(position)
													.getCartoon_introduction());
									values.put("Cartoon_week",
											cartoonOne.get(position)
													.getCartoon_week());
									values.put("Cartoon_image",
											cartoonOne.get(position)
													.getCartoon_image());
									// SQLiteDatabase.insert returns the new row id, or -1 if the
									// insert fails.
									long result = db.insert(
											DATABASE_TABLE_NAME, null, values);
									Log.e("现在的时间", now_time + "");
									Log.e("更新的时间", update_time + "");

									Log.e("Cartoon_week",
											"你添加了Cartoon_week 为："
													+ cartoonOne.get(
															position)
															.getCartoon_week());
									Log.e("TAGEWEFWFWFS", result + "");
								}
								myadpter.notifyDataSetChanged();
							} else {// 删除
								// Removes one occurrence of this position string.
								checkListOne.remove(position + "");								
								myadpter.notifyDataSetChanged();
								// Deletion uses its own short-lived helper and database, closed
								// right after, then ViewPagerCollection reloads its saved list
								// from the database.
								DatabaseHelper database_helper = new DatabaseHelper(
										getActivity(), DATABASE_NAME);
								SQLiteDatabase db = database_helper
										.getWritableDatabase();
								db.delete(DATABASE_TABLE_NAME,
										"Cartoon_id = ? ",
										new String[] { cartoonOne.get(position)
												.getCartoon_id() });
								db.close();
								ViewPagerCollection.initDataBase();
								myadpter.notifyDataSetChanged();
							}
							cartoon =  (Cartoon) getItem(position);

						}
					});

			// cartoon was last set to this position's item, so the texts match the row.
			holder.cartoon_name.setText(cartoon.getCartoon_name());
			// LoadData.getDate_time turns the stored seconds value into the shown play time.
			holder.Cartoon_updateTime.setText("播放时间："
					+ LoadData.getDate_time(cartoon
							.getCartoon_updateTime()));
			holder.Cartoon_number.setText("更新至："
					+ cartoon.getCartoon_number()); 
			// The default drawable shows until the loader delivers the image at the item's URL.
			holder.cartoon_image
			.setDefaultImageResId(R.drawable.image_cartoon);
	holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(),
			mImageLoader);

			return convertView;
		}

	}

	/**
	 * Groups a row's views; it is set as the row's tag.
	 */
	class buttonViewHolder {		
		TextView cartoon_name;
		TextView Cartoon_updateTime;
		TextView Cartoon_number;
		NetworkImageView cartoon_image;
		ToggleButton toggleButton;

	}
}
