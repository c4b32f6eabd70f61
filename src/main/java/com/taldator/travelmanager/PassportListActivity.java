/*
 * Shows the signed-in user's passports in a list and keeps it current. onCreate builds the screen,
 * then starts a fetch whose result arrives in onResponse; a success stores the returned list in
 * passportList, and updateListView draws it. A broadcast with the refresh action restarts the same
 * fetch, so other screens can force a reload. The add buttons open the edit screen for a new
 * passport. Tapping a row opens its detail screen, and the row's edit icon opens the edit screen
 * for that passport. Every navigation passes on the country_code extra this screen was started
 * with.
 */
package com.taldator.travelmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.TravelManagerPassportRequest;
import com.taldator.net.response.TravelManagerPassportData;
import com.taldator.net.response.TravelManagerPassportListResponseData;
import com.taldator.net.response.TravelManagerPassportListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.RoundImageView;

import java.util.ArrayList;

public class PassportListActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	/**
	 * Holds the last list the server returned. It stays null until the first successful response.
	 * A response with no data object keeps the previous value.
	 */
	private ArrayList<TravelManagerPassportData> passportList;
	private CompanyListView travelmanager_passport_list_listview;
	private TextView tv_addpassport;
	private LinearLayout no_product_layout;
	/**
	 * Intent action this screen listens for. Any broadcast sent with it makes the list reload from
	 * the server.
	 */
	public static final String Refresh_New_Data="refreshData";

	/**
	 * Reloads on every matching broadcast, which also shows the progress dialog again while the
	 * request runs.
	 */
	private BroadcastReceiver receiver  = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			initData();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the first fetch and unregistered in onDestroy. Both calls must stay
		// paired to avoid a leaked receiver.
		registerReceiver(receiver,new IntentFilter(Refresh_New_Data));
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_travermanger_passportlist);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.passport_list_act_));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.travelmanager_add).setOnClickListener(this);

		tv_addpassport = (TextView) findViewById(R.id.tv_addpassport);
		travelmanager_passport_list_listview = (CompanyListView)findViewById(R.id.travelmanager_passport_list_listview);
		tv_addpassport.setOnClickListener(this);

		no_product_layout = (LinearLayout)findViewById(R.id.no_product_layout);
	}

	/**
	 * Only the user id is filled in, so the server returns the list for the current login. The
	 * reply comes back through onResponse or onErrorResponse on this activity, and each of them
	 * closes the dialog opened here.
	 */
	private void initData() {
		showDialog();
		TravelManagerPassportRequest requestvo = new TravelManagerPassportRequest();
		TravelManagerPassportData requestData = new TravelManagerPassportData();
		requestData.setUid(LoginServer_U.getInstance(this).getUserId());
		requestvo.setData(requestData);
		// The request object is turned into a full URL with the app key added, and that URL is
		// fetched directly.
		String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.TRAVERMANAGER_GETPASSPORTLIST);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerPassportListResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	/**
	 * Creates the adapter only once and then swaps its data, so scroll position and recycled rows
	 * survive a refresh. A null or empty list shows the empty-state layout instead.
	 */
	private void updateListView(){
		TravelMangerPassportAdapter mangerPassportAdapter = (TravelMangerPassportAdapter)travelmanager_passport_list_listview.getAdapter();
		if (passportList != null&&passportList.size()>0) {
			no_product_layout.setVisibility(View.GONE);
			if (mangerPassportAdapter == null) {
				travelmanager_passport_list_listview.setAdapter(new TravelMangerPassportAdapter(this,passportList));
			} else {
				mangerPassportAdapter.updateAdapter(passportList);
			}
		}else
		{
			// Clears rows left over from an earlier non-empty result, so an emptied list does not
			// keep showing stale passports behind the empty-state layout.
			if (mangerPassportAdapter != null) {
				mangerPassportAdapter.updateAdapter(new ArrayList<TravelManagerPassportData>());
			}
			no_product_layout.setVisibility(View.VISIBLE);
		}
	}

    @Override
    protected void onDestroy() {
	   // Must match the registerReceiver call in onCreate. Unregistering a receiver that was never
	   // registered throws.
	   unregisterReceiver(receiver);
	   super.onDestroy();
    }

    @Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof TravelManagerPassportListResponseVo){
			TravelManagerPassportListResponseVo managerPassportListResponseVo = (TravelManagerPassportListResponseVo) responseVo;
			// 100000 is the success code. Any other code leaves the list exactly as it was, with
			// no message to the user.
			if (managerPassportListResponseVo.getCode()== 100000){
				TravelManagerPassportListResponseData  data = managerPassportListResponseVo.getData();
				if (data != null){
					// The server list is kept by reference and passed to the adapter, so the
					// adapter and this field share one list.
					passportList = data.getList();
				}
				updateListView();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The inline add text and the top-right add icon start the edit screen the same way, with
		// no passport_data. This is the create path, as opposed to the row edit icon.
		case R.id.tv_addpassport:
			Intent intent = new Intent(this,EditPassportActivity.class);
			intent.putExtra("country_code",getIntent().getStringExtra("country_code"));
			startActivity(intent);
			break;
		case R.id.top_title_right_imageButton:
			Intent intent1 = new Intent(this,EditPassportActivity.class);
			intent1.putExtra("country_code",getIntent().getStringExtra("country_code"));
			startActivity(intent1);
			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	public static class TravelManagerPassportViewHolder{
		private RoundImageView head_img;
		private TextView tv_passport_name;
		private TextView passport_sex;
		private TextView passport_no;
		private TextView passport_enddate;
		private TextView visa_total;
		private ImageView img_edit;
	}

	/**
	 * Inner (non-static) class so its click handlers can read this activity's intent and start
	 * activities from it.
	 */
	private class TravelMangerPassportAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		private ArrayList<TravelManagerPassportData> mData;
		private final DataTransfer mDataTransfer;

		public TravelMangerPassportAdapter(Context context, ArrayList<TravelManagerPassportData> data) {
			mContext = context;
			mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mData = data;
		}

		/**
		 * Replaces the list reference rather than copying items, then tells the ListView to
		 * redraw.
		 */
		public void updateAdapter(ArrayList<TravelManagerPassportData> data){
			mData = data;
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public TravelManagerPassportData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TravelManagerPassportViewHolder viewHolder;
			 // A new row inflates the layout and caches its views in a holder. A recycled row
			 // reuses the holder stored in its tag.
			 if (convertView == null) {
				viewHolder = new TravelManagerPassportViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_traverlmanger_passport, parent,false);
				viewHolder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
				viewHolder.head_img = (RoundImageView) convertView.findViewById(R.id.head_img);
				viewHolder.tv_passport_name = (TextView) convertView.findViewById(R.id.tv_passport_name);
				viewHolder.passport_sex = (TextView) convertView.findViewById(R.id.passport_sex);
				viewHolder.passport_no = (TextView) convertView.findViewById(R.id.passport_no);
				viewHolder.passport_enddate = (TextView) convertView.findViewById(R.id.passport_enddate);
				viewHolder.visa_total = (TextView) convertView.findViewById(R.id.visa_total);
				convertView.setTag(viewHolder);
			}else {
				viewHolder  = (TravelManagerPassportViewHolder) convertView.getTag();
			}


			final TravelManagerPassportData mInfo = getItem(position);

			if (mInfo != null){
				String imageUrl=mInfo.getSign_picture();
				// A null or empty picture address is replaced with a fixed non-empty address, so
				// requestImage always receives a URL. The header drawable is passed along as its
				// image resource.
				if(imageUrl ==null || TextUtils.isEmpty(imageUrl))
				{
					imageUrl="http://a";
				}
				mDataTransfer.requestImage(viewHolder.head_img, imageUrl, R.drawable.mybyecity_headerimg, ImageView.ScaleType.CENTER_CROP);
				viewHolder.passport_no.setText(mInfo.getPassport_no());
				// The count text is cleared explicitly, because a recycled row would otherwise
				// keep the previous passport's count.
				if (mInfo.getVisa_total() != null && !TextUtils.isEmpty(mInfo.getVisa_total())){
					viewHolder.visa_total.setText(mInfo.getVisa_total() + "个出签记录");
				}else
				{
					viewHolder.visa_total.setText("");
				}
				viewHolder.tv_passport_name.setText(mInfo.getRealname_cn());
				// "0" selects the man label, and any other value selects the other label.
				if (mInfo.getSex().equals("0")){
					viewHolder.passport_sex.setText(R.string.passport_list_act_man);
				}else {
					viewHolder.passport_sex.setText(R.string.passport_list_act_weman);
				}
				viewHolder.passport_enddate.setText(mInfo.getExpiry_date());

			}

			// Listeners are set again on every bind, so a recycled row opens the passport now
			// bound to it and not the one it first showed. putExtra requires
			// TravelManagerPassportData to be Serializable or Parcelable.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PassportListActivity.this, PassportDetailActivity.class);
					intent.putExtra("passport_data", mInfo);
					String code = getIntent().getStringExtra("country_code");
					intent.putExtra("country_code",code);
					startActivity(intent);

				}
			});

			// The edit icon carries passport_data, unlike the add buttons, so the edit screen
			// receives an existing passport.
			viewHolder.img_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PassportListActivity.this, EditPassportActivity.class);
					intent.putExtra("passport_data", mInfo);
					intent.putExtra("country_code",getIntent().getStringExtra("country_code"));
					startActivity(intent);

				}
			});

			return convertView;
		}
	}

}
