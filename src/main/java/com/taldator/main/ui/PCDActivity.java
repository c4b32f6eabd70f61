/*
 * Lets the user pick a province, then a city, then a district from one list, and returns the
 * chosen codes and names through setResult. Cascade data is loaded into the PCDCascade_U instance
 * on a background thread, and the province list is shown once loading is done. Two header
 * TextViews record progress: their visibility tells the click handler which level is listed, and
 * their tags hold the chosen codes. Tapping a header steps back to that level. Picking ends early
 * when the next level is empty. onDestroy clears the instance's data.
 */
package com.taldator.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.bean.City;
import com.taldator.bean.District;
import com.taldator.bean.Province;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.PCDCascade_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PCDActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main
	 * looper. It defers the scroll-to-top until after an adapter change has been queued.
	 */
	private MyHandler myHandler = new MyHandler();

	private NoFadingListView pcd_listView;
	private TextView pcd_province,pcd_city;

	private PCDCascade_U mPcdCascade_U;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_pcd_list);

		TopContent_U.setTopCenterTitleTextView(this, R.string.pcd_select_str);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		pcd_listView = (NoFadingListView)findViewById(R.id.pcd_listView);

		pcd_province = (TextView)this.findViewById(R.id.pcd_province);
		pcd_city = (TextView)this.findViewById(R.id.pcd_city);
		pcd_province.setOnClickListener(this);
		pcd_city.setOnClickListener(this);

		pcd_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView textView = (TextView)view.findViewById(R.id.item_pcd_textview);

				// The level is inferred from the headers. A hidden province header means provinces
				// are listed; a shown province header with a hidden city header means cities; both
				// shown means districts.
				if (!pcd_province.isShown()) {
					setText(pcd_province, textView);
					HashMap<String, SparseArray<City>> cityHashMap = mPcdCascade_U.getCities();
					if (cityHashMap != null) {
						// Cities are keyed by province code, which is the row tag set in getView
						// and copied to the header by setText.
						SparseArray<City> city = cityHashMap.get(textView.getTag());
						// An empty city set ends the pick with the province alone and blank city
						// and district fields. A null set leaves the list unchanged.
						if (city != null && city.size() == 0) {
							returnData(pcd_province.getTag().toString(), "", "",pcd_province.getText().toString(), "", "");
						} else if (city != null) {
							updateAdapter(city);
						}
					}
				} else if (!pcd_city.isShown()) {
					setText(pcd_city, textView);
					HashMap<String, SparseArray<District>> districtMap = mPcdCascade_U.getDistricts();
					if (districtMap != null) {
						SparseArray<District> district = districtMap.get(textView.getTag());
						if (district != null && district.size() == 0) {
							returnData(pcd_province.getTag().toString(), pcd_city.getTag().toString(), "".toString(),
									pcd_province.getText().toString(), pcd_city.getText().toString(), "");
						} else if (district != null) {
							updateAdapter(district);
						}
					}
				} else {
					// Third level: the clicked row is the district, so all three codes and names
					// are returned.
					returnData(pcd_province.getTag().toString(), pcd_city.getTag().toString(), textView.getTag().toString(),
							pcd_province.getText().toString(), pcd_city.getText().toString(), textView.getText().toString());
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if(mPcdCascade_U != null){
			mPcdCascade_U.clearData();
		}
		super.onDestroy();
	}

	private void initData() {
		mPcdCascade_U = PCDCascade_U.getInstance();

		// The dialog stays up until loading finishes. Dismissal and the adapter update run through
		// runOnUiThread because views may only be touched on the main thread.
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Loading runs off the main thread; nothing reads the cascade data until the
				// callback below.
				mPcdCascade_U.initPCDCascadeData(PCDActivity.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						updateAdapter(mPcdCascade_U.getProvinces());
					}
				});

			}
		}).start();

	}

	private void setText(TextView textTitle, TextView textClick){
		textTitle.setVisibility(View.VISIBLE);
		textTitle.setText(textClick.getText());
		// The code is copied into the header's tag, and later lookups and returnData read it from
		// there.
		textTitle.setTag(textClick.getTag());
	}

	private void returnData(String province_code, String city_code, String districts_code,String province_name,
			String city_name,String districts_name
	){
		Intent intent = new Intent();
		intent.putExtra("province_code", province_code);
		intent.putExtra("province_name", province_name);
		intent.putExtra("city_code", city_code);
		intent.putExtra("city_name", city_name);
		intent.putExtra("districts_code", districts_code);
		intent.putExtra("districts_name", districts_name);
		// The result is set before onBackPressed finishes the activity, so the caller receives
		// these extras with RESULT_OK.
		this.setResult(RESULT_OK, intent);
		Log_U.Log_v("", "province=" + province_code + ":"+ province_name);
		Log_U.Log_v("", "pcd_city=" + city_code + ":"+ city_name);
		Log_U.Log_v("", "Districts=" + districts_code + ":"+ districts_name);
		PCDActivity.this.onBackPressed();
	}

	@SuppressWarnings("unchecked")
	private void updateAdapter(Object data) {
		if (data != null) {
			SparseArray<Object> datas = null;
			// Provinces arrive as an ArrayList and are copied into a SparseArray keyed 0..n-1, so
			// the adapter handles every level the same way. For example, [A, B] becomes {0:A,
			// 1:B}. SparseArrays are used as they are, and because getItem and getView look items
			// up by position as a key, their keys must run from 0 to size-1.
			if (data instanceof ArrayList<?>) {
				datas = new SparseArray<>();
				ArrayList<Object> dataList = (ArrayList<Object>) data;
				int size = dataList.size();
				for (int i = 0; i < size; i++) {
					datas.put(i, dataList.get(i));
				}
			} else if (data instanceof SparseArray) {
				datas = (SparseArray<Object>) data;
			}

			// Reuses the existing adapter after the first load, so only the data is swapped.
			PCDAdpter mPCDAdpter = (PCDAdpter) pcd_listView.getAdapter();
			if (mPCDAdpter == null) {
				pcd_listView.setAdapter(new PCDAdpter(this, datas));
			} else {
				mPCDAdpter.updateAdapter(datas);
			}
			myHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:  // 左一键
				onBackPressed();
				break;
			case R.id.pcd_province:
				// Returning to provinces hides both headers, so the next click is treated as a
				// province pick.
				pcd_province.setVisibility(View.GONE);
				pcd_city.setVisibility(View.GONE);
				updateAdapter(mPcdCascade_U.getProvinces());
				break;
			case R.id.pcd_city:
				pcd_city.setVisibility(View.GONE);
				// Only the city header is hidden, and the cities of the stored province code are
				// listed again.
				updateAdapter(mPcdCascade_U.getCities().get(pcd_province.getTag()));
				break;

			default:
				break;
		}
	}

	private class PCDAdpter extends BaseAdapter{


		private LayoutInflater mLayoutInflater;
		private SparseArray<Object> mData;

		public PCDAdpter(Context mContext, SparseArray<Object> data){
			this.mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mData = data;
		}

		public void updateAdapter(SparseArray<Object> data){
			this.mData = data;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return mData.size();
		}

		@Override
		public Object getItem(int position) {

			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder viewHolder = null;
			// A recycled row already holds its ViewHolder in its tag, so the TextView is not
			// looked up again.
			if(view == null){
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.item_pcd, parent, false);
				viewHolder.item_pcd_textview = (TextView)view.findViewById(R.id.item_pcd_textview);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)view.getTag();
			}
			String strText = null;
			String strTag = null;
			Object obj = mData.get(position);
			// A row may hold a Province, City or District. Any other object leaves the text and
			// tag null.
			if(obj instanceof Province){
				Province mProvince = (Province)obj;
				strText = mProvince.getName();
				strTag = mProvince.getCode();
			}else if(obj instanceof City){
				City mCity = (City)obj;
				strText = mCity.getName();
				strTag = mCity.getCode();
			}else if(obj instanceof District){
				District mDistrict = (District)obj;
				strText = mDistrict.getName();
				strTag = mDistrict.getCode();
			}

			viewHolder.item_pcd_textview.setText(strText);
			// The tag carries the item's code, which the click handler uses for lookups and
			// results.
			viewHolder.item_pcd_textview.setTag(strTag);
			return view;
		}
		private class ViewHolder{

			private TextView item_pcd_textview;
		}
	}

	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:
					// Scrolls to the first row after each data change.
					pcd_listView.setSelection(0);
					break;

				default:
					break;
			}
		}
	}
}
