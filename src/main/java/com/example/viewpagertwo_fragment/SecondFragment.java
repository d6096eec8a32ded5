/*
 * Shows Tuesday's cartoon list, fetched as a JSON array from a weekly-list endpoint with week=2,
 * in a ListView. Each row is grayed and loses its toggle once its update time has passed. Checking
 * a toggle inserts the cartoon into the local SQLite "cartoon" table, and unchecking deletes it
 * and refreshes ViewPagerCollection. The static lists cartoonsTwo, listTwo and checkListTwo
 * outlive the fragment instance, so the network request is sent only while cartoonsTwo is empty.
 * onCreateView must build the queue and adapter before the request's callbacks run.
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
public class SecondFragment extends Fragment {

	// 保存播放期已过的位置
	// 播放时间后面加上 000 由秒转成毫秒后再比较
	public static List<String> listTwo = new ArrayList<String>();
	// 用来存储被选中 ToggleButton
	public static ArrayList<String> checkListTwo = new ArrayList<String>();
	// 为了数据分类,把数据保存在 不用的 list 里面,这是保存星期二漫画数据
	public static List<Cartoon> cartoonsTwo = new ArrayList<Cartoon>();

	/**
	 * The adapter's DatabaseHelper and the delete path both open the database by this name.
	 */
	public static final String DATABASE_NAME = "evlavel.db";

	public static final String DATABASE_TABLE_NAME = "cartoon";

	/**
	 * Read from ViewPagerFragment's static field when the object is built; the one-argument
	 * constructor overwrites it.
	 */
	private Context context = ViewPagerFragment.context;

	private Myadpter myadpter;

	private RequestQueue mQueue;
	private Cartoon cartoon;
	private LinearLayout backgrond_second;

	private File file = ViewPagerFragment.file;

	private ImageLoader mImageLoader;

	private boolean isFrist;

	/**
	 * Captured once when the fragment object is built. getView compares every row against this
	 * fixed instant, while the toggle listener reads a fresh time.
	 */
	long test_nowTime= new Date().getTime();


	public SecondFragment() {

	}

	public SecondFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isFrist = true;
		View view = inflater.inflate(R.layout.secondfragment, null);
		backgrond_second = (LinearLayout) view
				.findViewById(R.id.backgrond_second);
		final ProgressBar progressBarTwo = (ProgressBar) view
				.findViewById(R.id.progressBarTwo);

		String url = "http://api.cartoon.example/plus/dhp_weeklist_api.php?week=2";
		// Netroid disk cache lives under the shared base directory and is capped at 50 MiB, which
		// is 52,428,800 bytes.
		File cacheDir = new File(file, "netroid");
		System.out.println("url:==:" + url);
		int maxCacheSize = 50 * 1024 * 1024;
		// The queue is created first because the JSON request and the image loader both use it.
		mQueue = Netroid.newRequestQueue(context, new DiskCache(cacheDir,
				maxCacheSize));

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
				new Listener<JSONArray>() {
					@Override
					public void onError(NetroidError error) {
						super.onError(error);
						error.printStackTrace();

						// On failure the list is left as it was; only the progress bar is hidden
						// and the broken-image background shown.
						progressBarTwo.setVisibility(View.GONE);
						backgrond_second.setBackgroundResource(R.drawable.borken);

					}

					@Override
					public void onSuccess(JSONArray response) {

						// Clearing first keeps a repeated success from appending duplicates.
						cartoonsTwo.clear();
						// 加载数据后隐藏进度条
						progressBarTwo.setVisibility(View.GONE);

						for (int i = 0; i < response.length(); i++) {

							try {
								JSONObject jsontest = (JSONObject) response
										.get(i);

								// All six keys must be present. A missing key throws
								// JSONException, which is caught per element, so that element is
								// skipped and the rest are still added.
								cartoonsTwo.add(new Cartoon(jsontest
										.getString("id"), jsontest
										.getString("litpic"),
										jsontest.getString("title"),
										jsontest.getString("gxtime"),
										jsontest.getString("zt_conmment"),
										jsontest.getString("gxtitle"), "2"));

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// myadpter is assigned before the request is queued, so it exists when
						// this callback runs.
						myadpter.notifyDataSetChanged();

					}

				});

		// 排序
		Collections.sort(listTwo);

		ListView vncListView2 = (ListView) view.findViewById(R.id.listtwo);

		myadpter = new Myadpter();
		vncListView2.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();



		vncListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			//点击进入当前的详细信息
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					 int position, long id) {
				Intent intent = new Intent(context,CartoonContentActivity.class);
				// Sends the row index and week number 2 as extras.
				intent.putExtra("position", position);
				intent.putExtra("week", 2);
				startActivity(intent);
			}
		});



		// cartoonsTwo is initialized at declaration, so only the size test decides; a non-empty
		// list reuses earlier data.
		if(cartoonsTwo!= null&& cartoonsTwo.size()==0){
			mQueue.add(jsonArrayRequest);
		}else{
			progressBarTwo.setVisibility(View.GONE);
		}

		/****
		 * ImageLoader 的使用，ImageLoader 的实例化需要 1.RequestQueue对象 2.ImageCache 3 Resources 对象 4.AssetManager
		 * 对象
		 */
		int maxCacheSize2 = 5 * 1024 * 1024;
		// Rows hand this loader to NetworkImageView, backed by a 5 MiB in-memory bitmap cache.
		mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
				maxCacheSize2), getResources(), getActivity().getAssets());

		return view;
	}

	/**
	 * Opens one writable database when the adapter is built and reuses one ContentValues for every
	 * insert; onDestroyView closes that database.
	 */
	class Myadpter extends BaseAdapter {

		DatabaseHelper database_helper = new DatabaseHelper(context,
				DATABASE_NAME);
		SQLiteDatabase db = database_helper.getWritableDatabase();
		ContentValues values = new ContentValues();

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// cartoon is a fragment field shared by all rows, so it is set again at the end before
			// the row's texts are filled.
			cartoon = (Cartoon) getItem(position);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and the passed-in convertView is not reused.
			convertView = inflater.inflate(R.layout.lvitem, null);
			final buttonViewHolder holder = new buttonViewHolder();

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

			// 判断播放时间是否已过，
			// 播放时间后面加上 000 转成毫秒
			StringBuffer test_buffer = new StringBuffer(cartoonsTwo.get(position)
					.getCartoon_updateTime());
			// Seconds become milliseconds as text, e.g. "1600000000" becomes "1600000000000". A
			// non-numeric value makes Long.parseLong throw NumberFormatException.
			test_buffer.append("000");

			String test_result = test_buffer.toString();

			long test_updateTime = Long.parseLong(test_result);

			// Past rows are gray with the toggle hidden; upcoming rows are black with it shown.
			// setFlags replaces all paint flags with anti-aliasing alone in both branches.
			if (test_nowTime > test_updateTime) {
				if (!listTwo.contains(position + "")) {
					listTwo.add(position + "");
				}

				holder.cartoon_name.setTextColor(Color.GRAY);
				holder.Cartoon_updateTime.setTextColor(Color.GRAY);
				holder.Cartoon_number.setTextColor(Color.GRAY);

				holder.cartoon_name.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);

				holder.toggleButton.setVisibility(View.GONE);

			} else {

				holder.cartoon_name.setTextColor(Color.BLACK);
				holder.Cartoon_updateTime.setTextColor(Color.BLACK);
				holder.Cartoon_number.setTextColor(Color.BLACK);

				holder.cartoon_name.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);

				holder.toggleButton.setVisibility(View.VISIBLE);

			}

			// Only rows not recorded as past get their toggle state restored.
			if (!listTwo.contains(position + "")) {

				// 进来时读取数据库定制按钮
				boolean b = false;

				Cartoon ca2 = cartoonsTwo.get(position);
				String Cartoon_id2 = ca2.getCartoon_id();

				List<Cartoon> mAppList = ViewPagerCollection.mAppList;

				// b becomes true if any subscribed entry in ViewPagerCollection.mAppList has the
				// same id.
				for (int i = 0; i < mAppList.size(); i++) {
					if (Cartoon_id2.equals(mAppList.get(i).getCartoon_id())) {
						b = true;
					}
				}

				// setChecked runs before the listener is attached below, so restoring state here
				// never triggers an insert or delete.
				if (b || checkListTwo.contains(position + "")) {
					holder.toggleButton.setChecked(true);

				} else {
					holder.toggleButton.setChecked(false);

				}

				// Reaching the last row clears isFrist.
				if (cartoonsTwo.size() == position + 1) {
					isFrist = false;
				}

			}

			cartoon = (Cartoon) getItem(position);

			holder.toggleButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							// Checking always records the position, but inserts a database row
							// only if the update time is still in the future.
							if (isChecked) {

								// 如果被选中就 。 添加到 次数字组
								checkListTwo.add(position + "");
								myadpter.notifyDataSetChanged();

								System.out.println(position);

								StringBuffer buffer = new StringBuffer(
										cartoonsTwo.get(position)
												.getCartoon_updateTime());
								buffer.append("000");
								String time_result = buffer.toString();

								long now_time = new Date().getTime();
								long update_time = Long.parseLong(time_result);

								//判断播放时间是否过期
								if (now_time < update_time) {
									// All seven keys are written each time, so values from the
									// previous insert are overwritten.
									values.put("Cartoon_id", cartoonsTwo.get(
											position).getCartoon_id());
									values.put("Cartoon_name", cartoonsTwo.get(
											position).getCartoon_name());
									values.put("Cartoon_number",
											cartoonsTwo.get(position)
													.getCartoon_number());
									// Stored in milliseconds, the seconds text with "000"
									// appended.
									values.put("Cartoon_updatetime",
											time_result);
									values.put("Cartoon_introduction",
											cartoonsTwo.get(position)
													.getCartoon_introduction());
									values.put("Cartoon_week", cartoonsTwo.get(
											position).getCartoon_week());
									values.put("Cartoon_image", cartoonsTwo.get(
											position).getCartoon_image());
									// SQLiteDatabase.insert returns the new row id, or -1 on
									// error; only the log shows it.
									long result = db.insert(DATABASE_TABLE_NAME, null,
											values);
									Log.e("Cartoon_week", "你添加了Cartoon_week 为："
											+ cartoonsTwo.get(position)
													.getCartoon_week());
									Log.e("TAGEWEFWFWFS", result + "");
								}
								myadpter.notifyDataSetChanged();

							} else {
								// 如果被取消就 。 从 数组中删除
								checkListTwo.remove(position + "");
								myadpter.notifyDataSetChanged();

								// A separate helper and connection serve the delete and are closed
								// right after it.
								DatabaseHelper datahelper = new DatabaseHelper(
										getActivity(), DATABASE_NAME);
								SQLiteDatabase _db = datahelper
										.getWritableDatabase();

								_db.delete(
										DATABASE_TABLE_NAME,
										"Cartoon_id = ? ",
										new String[] { cartoonsTwo.get(position)
												.getCartoon_id() });
								_db.close();

								// 同步数据库
								ViewPagerCollection.initDataBase();

								myadpter.notifyDataSetChanged();

							}

							cartoon = (Cartoon) getItem(position);

						}
					});

			// Uses the cartoon field set for this position just above.
			holder.cartoon_name.setText(cartoon.getCartoon_name());
			holder.Cartoon_updateTime.setText("播放时间："
					+ LoadData.getDate_time(cartoon.getCartoon_updateTime()));
			holder.Cartoon_number.setText("更新至：" + cartoon.getCartoon_number());

			// The placeholder shows until the image at the URL loads.
			holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
			holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(),
					mImageLoader);

			return convertView;
		}

		// 根据位置得到对象
		@Override
		public Object getItem(int position) {

			return cartoonsTwo.get(position);
		}

		// 根据位置得到 Id
		@Override
		public long getItemId(int position) {

			// Row id is the position itself.
			return position;
		}

		@Override
		public int getCount() {
			return cartoonsTwo.size();
		}

	}

	/**
	 * 强行将这个控件的引用变成 你自己需要的布局控件
	 */
	class buttonViewHolder {

		/**
		 * Holder fields are filled in getView and the holder is stored as the row's tag.
		 */
		ToggleButton toggleButton;
		NetworkImageView cartoon_image;
		TextView cartoon_name;
		TextView Cartoon_updateTime;
		TextView Cartoon_number;

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroyView() {
		// Stops the request queue and closes the adapter's database before the view goes away.
		mQueue.stop();
		myadpter.db.close();
		super.onDestroyView();
	}

}
