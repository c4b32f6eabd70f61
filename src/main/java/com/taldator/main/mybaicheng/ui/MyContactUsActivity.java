/*
 * Lists the company's contact entries. onCreate sends a company-info request to the CONTACT_US URL
 * through UpdateResponseImpl, with this activity as the response listener, and shows a dialog that
 * both callbacks dismiss. A response with code 100000 and a non-null data list is bound to
 * MyAdapter, which shows name, address, phone and zip code per row, plus email on the first row
 * only. Tapping a phone number hands a call intent to Tools_U.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetCompanyInfoRequestVo;
import com.taldator.net.response.GetCompanyInfoResponseData;
import com.taldator.net.response.GetCompanyInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;

public class MyContactUsActivity extends BaseActivity implements View.OnClickListener,OnResponseListener{
	
	private NoFadingListView contact_us_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycontact_us_layout);
		TopContent_U.setTopCenterTitleTextView(this, MainApp.getInstance().getString(R.string.mycontactusactivity_cantact_us));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		contact_us_listview = (NoFadingListView) findViewById(R.id.contact_us_listview);
		
		getCompanyInfo();
	}
	
	public void getCompanyInfo() {

		showDialog();

		GetCompanyInfoRequestVo getPhotoDetailRequestVo = new GetCompanyInfoRequestVo();
		// The URL is built from the request object together with the CONTACT_US constant.
		String url  = URL_U.assemURLPlusStringAppKey(this, getPhotoDetailRequestVo, Constants.CONTACT_US);
		// The reply is parsed into GetCompanyInfoResponseVo and delivered to onResponse or
		// onErrorResponse on this activity.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, getPhotoDetailRequestVo, GetCompanyInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetCompanyInfoResponseVo) {
			GetCompanyInfoResponseVo mResponse = (GetCompanyInfoResponseVo) responseVo;
			// Any other code, or a null data list, leaves the list empty and shows no error toast.
			// Only network errors reach toastError.
			if (mResponse.getCode() == 100000) {
				ArrayList<GetCompanyInfoResponseData> data = mResponse.getData();
				if (null != data) {
					contact_us_listview.setAdapter(new MyAdapter(this, data));
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo,ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rows map one-to-one to mValues, so getCount is the list size. getItem and getItemId carry no
	 * row data.
	 */
	private class MyAdapter extends BaseAdapter{
		
		private Context mContext;
		private ArrayList<GetCompanyInfoResponseData> mValues;

		private MyAdapter(Context context, ArrayList<GetCompanyInfoResponseData> values) {
			mContext = context;
			mValues = values;
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled through the ViewHolder stored as the view's tag, so each bind must
			// overwrite every field it may have changed.
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.mycontact_us_layout_item, parent,false);
				viewHolder.titletext = (TextView) convertView.findViewById(R.id.titletext);
				viewHolder.addresstext = (TextView) convertView.findViewById(R.id.addresstext);
				viewHolder.mobiletext = (TextView) convertView.findViewById(R.id.mobiletext);
				viewHolder.emailtext = (TextView) convertView.findViewById(R.id.emailtext);
				viewHolder.zipcodetext = (TextView) convertView.findViewById(R.id.zipcodetext);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final GetCompanyInfoResponseData mValue = mValues.get(position);
			viewHolder.titletext.setText(mValue.getName());
			viewHolder.addresstext.setText(mValue.getAddress());
			viewHolder.mobiletext.setText(getString(R.string.mycontactusactivity_phone) + mValue.getTel());
			// The listener is replaced on every bind, so a recycled row dials the entry it
			// currently shows.
			viewHolder.mobiletext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the part of the tel value before the first "/" is dialled. ACTION_CALL
					// places the call directly instead of opening the dialer, so it is started
					// only once the user has granted CALL_PHONE.
					String phoneNum = mValue.getTel().split("/")[0];
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
					Tools_U.startCallOnceGranted(MyContactUsActivity.this, intent);
				}
			});
			// Visibility is set in both branches, because a recycled view that was once row 0
			// would otherwise keep showing an email.
			if(position==0){
				viewHolder.emailtext.setText("邮箱："+mValue.getEmail());
				viewHolder.emailtext.setVisibility(View.VISIBLE);;
			}else{
				viewHolder.emailtext.setVisibility(View.GONE);;
			}
			viewHolder.zipcodetext.setText(getString(R.string.mycontactusactivity_code)+ mValue.getZip_code());

			return convertView;
		}

		private class ViewHolder {
			private TextView titletext, addresstext, mobiletext, emailtext, zipcodetext;
		}
	}

}
