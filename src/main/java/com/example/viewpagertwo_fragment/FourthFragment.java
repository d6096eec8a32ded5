/*
 * Shows the Thursday (week 4) cartoon list: onCreateView fetches a JSON array into the static
 * cartoonsFourth list, but only when that list is empty, and binds it to a ListView through
 * Myadpter. Each row is greyed out and its toggle hidden once its update time has passed;
 * otherwise the toggle inserts the cartoon into the local SQLite table or deletes it. The static
 * lists listFourth, checkListFour and cartoonsFourth outlive the fragment instance, so a recreated
 * fragment reuses already loaded data. onDestroyView stops the request queue and closes the
 * adapter's database handle.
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
public class FourthFragment extends Fragment {
	
	/**
	 * Row positions, as strings, whose update time had already passed when the row was drawn.
	 */
	public static List<String> listFourth=new ArrayList<String>();
	/**
	 * Row positions, as strings, whose toggle was switched on; getView reads it to restore the
	 * checked state after a redraw.
	 */
	public static ArrayList<String> checkListFour=new ArrayList<String>();
	/**
	 * Shared parsed data; while it is non-empty, onCreateView sends no new request.
	 */
	public static  List<Cartoon> cartoonsFourth=new ArrayList<Cartoon>();
	private LinearLayout backgrond_fourth;
	private Cartoon cartoon;
	private buttonViewHolder holder;
	 private RequestQueue mQueue;
	 private ImageLoader mImageLoader;
	//数据库相关
	public static final String DATABASE_NAME="evlavel.db";
	public static final String DATABASE_TABLE_NAME="cartoon";
	
	private boolean isFrist;
	private int page;
	private Myadpter myadpter;

	public FourthFragment(){}

	 /**
	  * Field initializers run before the constructor body, so the one-argument constructor
	  * replaces this default context.
	  */
	 private Context context=ViewPagerFragment.context; 
	 private File file=ViewPagerFragment.file;
	public FourthFragment(Context context) {
		this.context=context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		
		isFrist = true;
		View view = inflater.inflate(R.layout.fourthfragment, null);
		backgrond_fourth=(LinearLayout) view.findViewById(R.id.backgrond_fourth);
		final ProgressBar progressBarFour=(ProgressBar) view.findViewById(R.id.progressBarFour);
//当集合中没有星期四的数据的时候，加载数据
		
		//创建队列来管理网络请求
		String url="http://2t.5068.com/plus/dhp_weeklist_api.php?week=4";
		File diskCacheDir=new File(file,"netroid");
		System.out.println("url:==:"+url);
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache under the "netroid" subfolder.
		int diskCacheSize=50*1024*1024;
		mQueue=Netroid.newRequestQueue(context, new DiskCache(diskCacheDir,diskCacheSize));
		//通过Netroid将请求加入到队列
		JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(url,new Listener<JSONArray>() {
			@Override
			public void onError(NetroidError error) {
			
				super.onError(error);
				error.printStackTrace();
				progressBarFour.setVisibility(View.GONE);
				backgrond_fourth.setBackgroundResource(R.drawable.borken);
				
			} 
			@Override
			public void onSuccess(JSONArray jsonArray) {
			// Cleared first so a repeated success replaces the entries instead of appending
			// duplicates.
			cartoonsFourth.clear();
				progressBarFour.setVisibility(View.GONE);
				for(int i=0;i<jsonArray.length();i++)
				{
				      // The try is per element, so a missing key skips only that cartoon and the
				      // loop continues.
				      try {
					JSONObject jsontest=(JSONObject) jsonArray.get(i);
					String id=jsontest.getString("id");
					String url=jsontest.getString("litpic");
					String title=jsontest.getString("title");
					String gxtime=jsontest.getString("gxtime");
					String introduction=jsontest.getString("zt_conmment");
					String number=jsontest.getString("gxtitle");
					// The week field is fixed to "4" for every parsed entry.
					cartoonsFourth.add(new Cartoon(id, url, title, gxtime, introduction, number, "4"));
				} 
				      catch (JSONException e) {
				e.printStackTrace();
				}
				}
				// myadpter is assigned before the request is queued, so it is set when this
				// callback runs.
				myadpter.notifyDataSetChanged();
				
			}
		});
		// The sort is by string, so "10" comes before "2".
		Collections.sort(listFourth);
		
		ListView vncListView=(ListView) view.findViewById(R.id.listFour);
		myadpter=new Myadpter();
	
		vncListView.setAdapter(myadpter);
		myadpter.notifyDataSetChanged();
		vncListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent =new Intent(context,CartoonContentActivity.class);
				// Only the row position and week number are passed, so the receiving activity
				// depends on the same static list order.
				intent.putExtra("position", position);
				intent.putExtra("week", 4);
				startActivity(intent);
			}
		});
		// With cached data the spinner is hidden right away and no request is made.
		if (cartoonsFourth!=null&&cartoonsFourth.size()==0) {
				mQueue.add(jsonArrayRequest);
			}else {
				progressBarFour.setVisibility(View.GONE);
			}
		  // 5 * 1024 * 1024 = 5,242,880 bytes for in-memory bitmaps.
		  int memoryCacheSize=5*1024*1024;
		
		  // Built after the adapter is set, but rows are drawn later during layout, so getView
		  // sees a non-null loader.
		  mImageLoader=new SelfImageLoader(mQueue,new BitmapImageCache(memoryCacheSize) , 
                  getResources(),getActivity().getAssets());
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
	//有选择按钮的ListView 的适配器
		class Myadpter extends BaseAdapter{
			/**
			 * The handle is opened when the adapter is constructed and shared by all insert
			 * listeners until onDestroyView closes it.
			 */
			DatabaseHelper database_helper = new DatabaseHelper(context,
					DATABASE_NAME);
			SQLiteDatabase db = database_helper.getWritableDatabase();
			/**
			 * One ContentValues is reused for every insert; each put overwrites the same seven
			 * keys.
			 */
			ContentValues values = new ContentValues();
			
			
			@Override
			public int getCount() {
				return cartoonsFourth.size();
			}

			@Override
			public Object getItem(int position) {
				return cartoonsFourth.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
		        // The shared field is overwritten on every call and the listener reassigns it too,
		        // so it holds only the latest row.
		        cartoon = (Cartoon) getItem(position);  
		        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        // A new row is inflated on each call and convertView is ignored.
		        View view = li.inflate(R.layout.lvitem, null); 
		        buttonViewHolder holder=new buttonViewHolder();
		      //链接两种布局
				holder.cartoon_image = (NetworkImageView) view.findViewById(R.id.cartoon_image);
				holder.cartoon_name = (TextView) view.findViewById(R.id.cartoon_name);
				holder.Cartoon_number = (TextView) view.findViewById(R.id.Cartoon_number);
				holder.Cartoon_updateTime = (TextView) view.findViewById(R.id.Cartoon_updateTime);
			    holder.toggleButton=(ToggleButton) view.findViewById(R.id.ItemCloseWin);
			    view.setTag(holder);
			    long test_nowTime=new Date().getTime();
				// gxtime is in seconds; appending "000" multiplies it by 1000 to compare with
				// Date.getTime() milliseconds, e.g. "1500000000" becomes 1500000000000. A
				// non-numeric value makes parseLong throw.
				StringBuffer test_buffer=new StringBuffer(cartoonsFourth.get(position).getCartoon_updateTime());
				test_buffer.append("000");
				String test_result=test_buffer.toString();
				long test_updateTime=Long.parseLong(test_result);
				//判断已经播放的动漫将其显示为一个结构
			if (test_nowTime>test_updateTime) {
				// Recorded once, however often the row is redrawn.
				if(!listFourth.contains(position+"")){
					listFourth.add(position+"");
				}
				holder.cartoon_name.setTextColor(Color.GRAY);//当大于动漫播出时间时，文字变成灰色  
				holder.Cartoon_updateTime.setTextColor(Color.GRAY);
				holder.Cartoon_number.setTextColor(Color.GRAY);
				// setFlags replaces every paint flag with anti-aliasing alone, which also clears
				// flags such as strike-through.
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.toggleButton.setVisibility(View.GONE);
			} 
			else {
				holder.cartoon_name.setTextColor(Color.BLACK); 
				holder.Cartoon_updateTime.setTextColor(Color.BLACK);
				holder.Cartoon_number.setTextColor(Color.BLACK);
				holder.cartoon_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_updateTime.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.Cartoon_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				holder.toggleButton.setVisibility(View.VISIBLE);
			}
			//动态向保存按钮初始化状态
			// Only rows that have not aired get an initial toggle state; aired rows have the
			// toggle hidden.
			if(!listFourth.contains(position+""))
			{
			 boolean b=false;
				Cartoon ca=cartoonsFourth.get(position);
				String Cartoon_id4=ca.getCartoon_id();
					List<Cartoon> mAppList=ViewPagerCollection.mAppList;
					// A cartoon counts as saved if any entry in ViewPagerCollection.mAppList has
					// the same id; the scan does not stop at the first match.
					for (int i = 0; i < mAppList.size(); i++) {
						if (Cartoon_id4.equals(mAppList.get(i).getCartoon_id())) {
							b=true;
						}
					}
					// The row is checked if it is saved in mAppList or was toggled on in this
					// session.
					if (b||checkListFour.contains(position+"")) {
						holder.toggleButton.setChecked(true);
					}else {
						holder.toggleButton.setChecked(false);
					}
				// isFrist turns false once the last row has been bound.
				if (cartoonsFourth.size()==position+1) {
					isFrist = false;
				}}
				//判断是否选中
		        cartoon = (Cartoon) getItem(position);  
				// The listener is attached after setChecked, so setting the initial state above
				// does not fire an insert or delete.
				holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
						if (isChecked) {
							checkListFour.add(position+"");
							myadpter.notifyDataSetChanged();
							System.out.println(position);								
							StringBuffer buffer = new StringBuffer(cartoonsFourth.get(position).getCartoon_updateTime());
							buffer.append("000");
							String time_result = buffer.toString();
							long now_time=new Date().getTime();
							long update_time=Long.parseLong(time_result);
							// The time is checked again on click; a cartoon whose time has passed
							// is marked in checkListFour but not inserted.
							if (now_time<update_time) {
					    		values.put("Cartoon_id", cartoonsFourth.get(position).getCartoon_id());
					    		values.put("Cartoon_name", cartoonsFourth.get(position).getCartoon_name());
					    		values.put("Cartoon_number", cartoonsFourth.get(position).getCartoon_number());
					    		values.put("Cartoon_updatetime", time_result);
					    		values.put("Cartoon_introduction", cartoonsFourth.get(position).getCartoon_introduction());
					    		values.put("Cartoon_week", cartoonsFourth.get(position).getCartoon_week());
					    		values.put("Cartoon_image", cartoonsFourth.get(position).getCartoon_image());
					    		
					    		// insert returns the new row id, or -1 on failure; the result is
					    		// only logged.
					    		long result=db.insert(DATABASE_TABLE_NAME, null, values);
					    		Log.e("Cartoon_week","你添加了Cartoon_week 为："+cartoonsFourth.get(position).getCartoon_week());
					    		Log.e("TAGEWEFWFWFS", result+"");
							}							
							myadpter.notifyDataSetChanged();
						} else {							
							// remove(Object) removes the first matching position string, not an
							// index.
							checkListFour.remove(position+"");
							myadpter.notifyDataSetChanged();
							// The delete uses its own helper and handle, closed right away,
							// independent of the adapter's db.
							DatabaseHelper database_helper = new DatabaseHelper(getActivity(),
									DATABASE_NAME);
							SQLiteDatabase db = database_helper.getWritableDatabase();
							
							db.delete(DATABASE_TABLE_NAME, "Cartoon_id = ? ", new String[] {cartoonsFourth.
									get(position).getCartoon_id()});
							db.close();
							// Called only after the row is deleted and that handle is closed.
							ViewPagerCollection.initDataBase();  
							myadpter.notifyDataSetChanged();
						}
				        cartoon = (Cartoon) getItem(position);  
					}
				});
	
				holder.cartoon_name.setText(cartoon.getCartoon_name());
				
				holder.Cartoon_updateTime.setText("播放时间："+LoadData.getDate_time(cartoon.getCartoon_updateTime()));
				holder.Cartoon_number.setText("更新至："+cartoon.getCartoon_number());
				holder.cartoon_image.setDefaultImageResId(R.drawable.image_cartoon);
	            holder.cartoon_image.setImageUrl(cartoon.getCartoon_image(),mImageLoader);
				return view;
			}
			
	    
		}
	    /**
	     * A new holder is made for each inflated row and stored as the view's tag.
	     */
	    class buttonViewHolder {
	    NetworkImageView cartoon_image;//动漫封面
		TextView cartoon_name;//动漫名称
		TextView Cartoon_number;//当前动漫播到了第多少集
		TextView Cartoon_updateTime;//动漫下集更新时间
		ToggleButton toggleButton;
}
}
