/*
 * Shows the week-7 list of cartoons fetched as a JSON array from a web API, opens a detail screen
 * when a row is tapped, and saves or deletes a row in a local SQLite table when its toggle
 * changes. onCreateView builds a Netroid request queue with a disk cache, sends the request only
 * when the static cartoonsSeven list is empty, and hands that list to Myadpter for display. Three
 * static lists outlive any one fragment instance: cartoonsSeven holds parsed items, listSeven
 * holds positions (as strings) of rows whose update time has passed, and checkListSeven holds
 * positions toggled on. The adapter's database is opened when the adapter is built and closed in
 * onDestroyView.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

/*
 * 周日的 画面
 */
@SuppressLint("ValidFragment")
public class SevenFragment extends Fragment {
    /**
     * Positions are stored as strings such as "3", so lookups elsewhere always use position + ""
     * and never the int itself.
     */
    public static List<String> listSeven = new ArrayList<String>();
    public static ArrayList<String> checkListSeven = new ArrayList<String>();
    /**
     * Static, so items parsed by an earlier instance are kept; a new view then skips the network
     * request and shows these directly.
     */
    public static List<Cartoon> cartoonsSeven = new ArrayList<Cartoon>();
    private boolean isFrist;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    private Myadpter myadpter;
    /**
     * Copied from the static ViewPagerFragment fields when the fragment is constructed, not when
     * the view is created.
     */
    private Context context = ViewPagerFragment.context;
    private File file = ViewPagerFragment.file;
    private LinearLayout backgrond_seven;
	private Cartoon cartoon;
	// 声明数据区的常量
		public final static String DATABASE_NAME = "evlavel.db";
		/**
		 * The adapter's insert and the toggle's delete both use this table in the database file
		 * named above.
		 */
		public final static String DATABASE_TABLE_NAME = "cartoon";

    public SevenFragment() {

    }

    /**
     * Replaces the context taken from ViewPagerFragment with the one passed in.
     */
    public SevenFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset each time the view is built; binding the last row sets it to false.
        isFrist = true;
        final View view = inflater.inflate(R.layout.sevenfragment, null);
        backgrond_seven = (LinearLayout) view
                .findViewById(R.id.backgrond_seven);
        final ProgressBar progressBarSeven = (ProgressBar) view
                .findViewById(R.id.progressBarSeven);
        String url = "http://cartoon-api.example/plus/dhp_weeklist_api.php?week=7";
        // Disk cache lives in a "netroid" subfolder of the shared ViewPagerFragment directory.
        File fileCache = new File(file, "netroid");
        System.out.println("url:==:" + url);
        // 1024 * 1024 * 50 = 52,428,800 bytes, the upper size passed to the disk cache.
        int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 50;
        mQueue = Netroid.newRequestQueue(context, new DiskCache(fileCache,
                DISK_IMAGECACHE_SIZE));
        /**
         * 设置请求数据,返回数据的监听
         */
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Listener<JSONArray>() {
                    @Override
                    public void onError(NetroidError error) {
                        // On failure the list is left as it was; the spinner is hidden and the
                        // whole background is replaced with the broken drawable.
                        super.onError(error);
                        error.printStackTrace();
                        progressBarSeven.setVisibility(View.GONE);
                        backgrond_seven
                                .setBackgroundResource(R.drawable.borken);
                    }

                    @Override
                    public void onSuccess(JSONArray response) {
                        // Cleared first so a repeated response replaces the items instead of
                        // appending duplicates.
                        cartoonsSeven.clear();
                        progressBarSeven.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++) {
                            // Each element is parsed on its own; if one lacks a key, the
                            // JSONException is printed and only that element is skipped, so
                            // positions shift down for the rest.
                            try {
                                JSONObject jsontest = (JSONObject) response
                                        .get(i);
                                cartoonsSeven.add(new Cartoon(jsontest
                                        .getString("id"), jsontest
                                        .getString("litpic"), jsontest
                                        .getString("title"), jsontest
                                        .getString("gxtime"), jsontest
                                        .getString("zt_conmment"), jsontest
                                        .getString("gxtitle"), "7"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter reads cartoonsSeven directly, so this refresh is all it
                        // needs to show the new items.
                        myadpter.notifyDataSetChanged();
                    }
                });
        // Sorts the position strings lexicographically, so "10" comes before "2".
        Collections.sort(listSeven);
        ListView vncListView = (ListView) view.findViewById(R.id.listSeven);
        myadpter = new Myadpter();
        vncListView.setAdapter(myadpter);
        myadpter.notifyDataSetChanged();
        vncListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view,
                                    int position, long id) {
                // Only the row position and week 7 are passed on; the opened activity must read
                // the matching item by that position.
                Intent intent = new Intent(context, CartoonContentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("week", 7);
                startActivity(intent);
            }
        });
        // The request is queued only when no items are cached in the static list; otherwise the
        // spinner is hidden at once.
        if (cartoonsSeven != null && cartoonsSeven.size() == 0) {
            mQueue.add(jsonArrayRequest);
        } else {
            progressBarSeven.setVisibility(View.GONE);
        }
        // 5 MB for the in-memory bitmap cache.
        int MEMORY_IMAGECACHE_SIZE = 1024 * 1024 * 5;
        /** mQueue必须为实例化，本类ImageLoader均会使用此对象请求图片 **/
        mImageLoader = new SelfImageLoader(mQueue, new BitmapImageCache(
                MEMORY_IMAGECACHE_SIZE), getResources(), getActivity()
                .getAssets());
        return view;
    }

    // 继承adapter 重新定义方法
    class Myadpter extends BaseAdapter {
    	/**
    	 * The database is opened as soon as the adapter is built and reused by every insert;
    	 * onDestroyView closes it.
    	 */
    	DatabaseHelper database_helper = new DatabaseHelper(context,DATABASE_NAME);
		SQLiteDatabase db = database_helper.getWritableDatabase();
		/**
		 * One ContentValues is reused for every insert; each insert puts all seven keys again, so
		 * earlier values are overwritten.
		 */
		ContentValues values = new ContentValues();
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return cartoonsSeven.get(position);
        }

        @Override
        public int getCount() {
            return cartoonsSeven.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Stores the row's item in the shared fragment field, which is read again when the
            // texts are filled.
            cartoon = (Cartoon) getItem(position);
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is never reused, so each row
            // gets a fresh toggle with no old listener.
            convertView = layoutInflater.inflate(R.layout.lvitem, null);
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
            /**
             * 判断当前 条目的时间对不对
             */
            long test_nowTime = new Date().getTime();
            StringBuffer test_buffer = new StringBuffer(cartoonsSeven.get(
                    position).getCartoon_updateTime());
            // The update time arrives in seconds; appending "000" turns it into milliseconds, e.g.
            // "1400000000" becomes 1400000000000, which can be compared with Date.getTime(). The
            // value must be all digits, or Long.parseLong throws.
            test_buffer.append("000");
            String test_result = test_buffer.toString();
            long test_updateTime = Long.parseLong(test_result);
            /**
             * 判断当前的这条内容的刷新时间与当前的时间；
             */
            if (test_nowTime > test_updateTime) {
                // The position is added once, however often the row is bound.
                if (!listSeven.contains(position + "")) {
                    listSeven.add(position + "");
                }
                holder.cartoon_name.setTextColor(Color.GRAY);
                holder.Cartoon_updateTime.setTextColor(Color.GRAY);
                holder.Cartoon_number.setTextColor(Color.GRAY);
                // setFlags replaces every paint flag with anti-aliasing alone, which clears any
                // other flag such as a strike-through on reused paint.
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
                holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.toggleButton.setVisibility(View.VISIBLE);

            }
            // Past rows keep their hidden toggle unset; the check state is worked out only for
            // rows still to come.
            if (listSeven.contains(position + "")) {

            } else {
                boolean b = false;
                Cartoon ca = cartoonsSeven.get(position);
                // 动漫的存储数据
                String Cartoon_id7 = ca.getCartoon_id();
                // 判断数据库中是否有当前的数据
                List<Cartoon> mAppList = ViewPagerCollection.mAppList;
                // The loop does not stop at a match; b stays true once any saved item has the same
                // id.
                for (int i = 0; i < mAppList.size(); i++) {
                    if (Cartoon_id7.equals(mAppList.get(i).getCartoon_id())) {
                        b = true;
                    }
                }
                // A row shows as checked when its id is already in the saved collection or when it
                // was toggled on in this session.
                if (b || checkListSeven.contains(position + "")) {
                    holder.toggleButton.setChecked(true);
                } else {
                    holder.toggleButton.setChecked(false);
                }
                /**
                 * 当前是不是最后一条。
                 */
                if (cartoonsSeven.size() == position + 1) {
                    isFrist = false;
                }
            }
            cartoon = (Cartoon) getItem(position);
            // The listener is attached after setChecked, so setting the initial state above does
            // not insert or delete anything.
            holder.toggleButton
                    .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                            	// Position is added again on each check, so the list can hold
                            	// duplicates; the refresh redraws rows with the new state.
                            	checkListSeven.add(position
                                        + "");
                                myadpter.notifyDataSetChanged();
                                System.out.println(position);
                                // 现在的系统时间
                                long now_time = new Date().getTime();
                                StringBuffer buffer = new StringBuffer(
                                        cartoonsSeven
                                                .get(position)
                                                .getCartoon_updateTime());
                                buffer.append("000");
                                // 转化后的时间
                                String time_result = buffer.toString();
                                // Only an item whose update time is still ahead of now is written;
                                // an item whose time has passed is marked checked but not saved.
                                if (now_time < Long.parseLong(time_result)) {
                                    values.put("Cartoon_id",
                                    		cartoonsSeven.get(position)
                                                    .getCartoon_id());
                                    values.put("Cartoon_name", cartoonsSeven
                                            .get(position).getCartoon_name());
                                    values.put("Cartoon_number", cartoonsSeven
                                            .get(position).getCartoon_number());
                                    // The stored update time is the millisecond string with the
                                    // "000" suffix, not the seconds value from the server.
                                    values.put("Cartoon_updatetime", time_result);
                                    values.put("Cartoon_introduction",
                                            cartoonsSeven.get(position).getCartoon_introduction());
                                    values.put("Cartoon_week",cartoonsSeven.get(position).getCartoon_week());
                                    values.put("Cartoon_image", cartoonsSeven
                                            .get(position).getCartoon_image());
                                    // SQLiteDatabase.insert returns the new row id, or -1 when the
                                    // insert fails; the result is only logged.
                                    long result = db.insert(DATABASE_TABLE_NAME, null, values);
                                    
                                    //测试用
                                    Log.e("Cartoon_week", "你添加了Cartoon_week 为："+cartoonsSeven.get(position).getCartoon_week());
                                    Log.e("TAGEWEFWFWFS", result + "");
                                }
                                myadpter.notifyDataSetChanged();
                            } else {
                            	// Removes one matching position string; if the same position was
                            	// added twice, one copy is left behind.
                            	checkListSeven.remove(position
                                        + "");
                                myadpter.notifyDataSetChanged();
                                // Deletion uses a separate helper and connection built from the
                                // activity, closed right after, and leaves the adapter's own
                                // connection open.
                                DatabaseHelper database_helper = new DatabaseHelper(
                                        getActivity(),DATABASE_NAME);
                                SQLiteDatabase db = database_helper
                                        .getWritableDatabase();
                                // Deletes every row with this item's id, whether or not it was
                                // saved in this session.
                                db.delete(DATABASE_TABLE_NAME,
                                        "Cartoon_id = ?",
                                        new String[] { cartoonsSeven.get(position).getCartoon_id() });
                                db.close();
                                ViewPagerCollection.initDataBase();
                                myadpter.notifyDataSetChanged();

                            }
                            cartoon = (Cartoon) getItem(position);
                        }
                    });
            // Reads the shared cartoon field, which was just set to this row's item, so the texts
            // match the row being bound.
            holder.cartoon_name.setText(cartoon.getCartoon_name());
            holder.Cartoon_updateTime.setText("播放时间："
                    + LoadData.getDate_time(cartoon.getCartoon_updateTime()));
            holder.Cartoon_number.setText("更新至："
                    + cartoon.getCartoon_number());
            // The default drawable is shown until the network image for this URL has loaded
            // through mImageLoader.
            holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
            holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(),
                    mImageLoader);
            return convertView;
        }
    }

    /**
     * Holds the five views of one lvitem row; getView stores it as the row's tag after filling it.
     */
    class buttonViewHolder {
        NetworkImageView cartoon_image;
        TextView cartoon_name;
        TextView Cartoon_number;
        TextView Cartoon_updateTime;
        ToggleButton toggleButton;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops the request queue so a late response does not update this destroyed view, then
        // closes the adapter's database before the base class tears the view down.
        mQueue.stop();
        myadpter.db.close();
        super.onDestroyView();
    }
}
