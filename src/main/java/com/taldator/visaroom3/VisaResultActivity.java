/*
 * Shows a visa order's per-applicant results and a country's visa sample on one screen. onCreate
 * reads the title, texts and country code from the launching intent, builds the views, then starts
 * two network requests that both report back to this activity as their ResponseListener.
 * onResponse tells the replies apart by their response class. The result reply becomes a list
 * headed by a label row in VisaResultAdapter, and the sample reply loads an image plus a lettered
 * list of description lines in VisaShiliAdapter. Each adapter is created on the first reply and
 * refreshed through updateData after that.
 */
package com.taldator.visaroom3;

import android.app.Activity;
import android.content.Context;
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
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.GetVisaResultResponseVo;
import com.taldator.net.response.VisaResultContentInfData;
import com.taldator.net.response.VisaResultInfData;
import com.taldator.net.response.VisaSampleResonseVo;
import com.taldator.net.response.VisaSampleResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class VisaResultActivity extends Activity implements View.OnClickListener,ResponseListener{
	private CompanyListView visaresult_listview;
	private CompanyListView visaexample_listview;

	private TextView contentShiTuanTextView;
	private TextView titleTextView;
	private TextView subTitleTextView;
	private ImageView visashiliImageView;
	private TextView verifyvisa_shili_textview;

	/**
	 * Both adapters stay null until their first successful reply arrives, and onResponse checks
	 * this to choose between creating an adapter and updating it.
	 */
	private VisaResultAdapter visaResultAdapter;
	private VisaShiliAdapter visaShiliAdapter;

	private String title;
	private String subjectStr;
	private String contentStr;
	private String countryCode;
	
	/**
	 * Kept from onCreate so onResponse can load the sample image into visashiliImageView.
	 */
	private DataTransfer mDataTransfer;
	private LinearLayout contentshililinearlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDataTransfer=DataTransfer.getDataTransferInstance(this);
		// These four extras are read before initView, because initView writes title, subjectStr
		// and contentStr into the views and branches on countryCode.
		title=getIntent().getStringExtra("title");
		subjectStr=getIntent().getStringExtra("subjectStr");
		contentStr=getIntent().getStringExtra("contentStr");
		countryCode = getIntent().getStringExtra("country_code");
		// The layout must be set before initView, since every findViewById there depends on it.
		setContentView(R.layout.activity_visaroom3_visaresult);
		initView();
		// Requests start only after the views exist, because each reply writes into them.
		initData();
	}

	private void initView() {

		// Clicks on the returned back view reach onClick, which reacts only to the id
		// top_title_back_left_imageButton.
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,title);
		
		titleTextView= (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText(subjectStr);
		subTitleTextView= (TextView) findViewById(R.id.subTitleTextView);
		subTitleTextView.setText(contentStr);
		visaresult_listview=(CompanyListView) findViewById(R.id.visaresult_listview);
		visaexample_listview=(CompanyListView) findViewById(R.id.visaexample_listview);
		visashiliImageView=(ImageView) findViewById(R.id.visashiliImageView);
		verifyvisa_shili_textview=(TextView) findViewById(R.id.verifyvisa_shili_textview);
		contentShiTuanTextView= (TextView) findViewById(R.id.contentShiTuanTextView);
		contentshililinearlayout=(LinearLayout) findViewById(R.id.contentshililinearlayout);

		// Only the exact code "TW" hides the sample block and uses tips_6 and rutaizhengshili. Any
		// other code shows the block with tips_7 and qianzhengshili_1.
		if(String_U.equal("TW",countryCode)){
			contentShiTuanTextView.setText(R.string.tips_6);

			contentshililinearlayout.setVisibility(View.GONE);

			verifyvisa_shili_textview.setText(R.string.rutaizhengshili);
		}else {
			contentShiTuanTextView.setText(R.string.tips_7);
			contentshililinearlayout.setVisibility(View.VISIBLE);
			verifyvisa_shili_textview.setText(R.string.qianzhengshili_1);
		}
	}


	private void initData() {
		hall_GetVisaResult();
		initVisaSample();
	}

	/**
	 * Sends the logged-in user id and the order id from the intent to HALL_GETVISARESULT. The
	 * reply is parsed as GetVisaResultResponseVo and handed to onResponse.
	 */
	private void hall_GetVisaResult() {

		OrderDetailListRequestVo timeAxisInfoVo=new OrderDetailListRequestVo();
		OrderDetailListRequestData requestData=new OrderDetailListRequestData();

		requestData.account_id= LoginServer_U.getInstance(this).getUserId();

		// The value comes from the "sub_order_sn" extra but is stored in the sub_order_id field.
		requestData.sub_order_id=getIntent().getStringExtra("sub_order_sn");

		timeAxisInfoVo.data=requestData;

		String url= URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETVISARESULT);

		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(this,this,GetVisaResultResponseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Uses the same request classes but fills only country_code. The extra "3" argument goes to
	 * the URL builder along with HALL_GETCOUNTRYBASE, and the reply is parsed as
	 * VisaSampleResonseVo.
	 */
	private void initVisaSample(){

		OrderDetailListRequestVo orderDetailInfoRequestVo=new OrderDetailListRequestVo();
		OrderDetailListRequestData requestData=new OrderDetailListRequestData();
		requestData.country_code=countryCode;
		orderDetailInfoRequestVo.data=requestData;

		String url=URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_GETCOUNTRYBASE, "3");
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(this, this, VisaSampleResonseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(ResponseVo vo) {

		// Both requests share this callback, so the reply type picks the branch. Only code 100000
		// with non-null data updates the screen; any other reply leaves the views as they are.
		if(vo instanceof  GetVisaResultResponseVo) {
			if(vo.getCode() == 100000) {
				GetVisaResultResponseVo visaResultResponseVo = (GetVisaResultResponseVo)vo;
				VisaResultInfData visaResultInfoData= visaResultResponseVo.getData();
				if(visaResultInfoData != null){
					updateVisaResult(visaResultInfoData);
				}
			}
		}else if(vo instanceof VisaSampleResonseVo) {
			if (vo.getCode() == 100000) {
				VisaSampleResonseVo visaSampleResonseVo=(VisaSampleResonseVo)vo;
				VisaSampleResponseData visaSampleResponseData=visaSampleResonseVo.getData();
				if(visaSampleResponseData != null){
					String visa_sample=visaSampleResponseData.getHall_visa_sample();
					if(!TextUtils.isEmpty(visa_sample)){
						 // The server returns a relative image name, and a fixed host prefix is
						 // added before the image is requested with default_order_recommend passed
						 // along.
						 visa_sample = "http://cms-images.example/"+visaSampleResponseData.getHall_visa_sample();
						mDataTransfer.requestImage(visashiliImageView,visa_sample,R.drawable.default_order_recommend, ImageView.ScaleType.FIT_XY);
					}

					String visa_sample_des=visaSampleResponseData.getVisa_sample_des();

					if(!TextUtils.isEmpty(visa_sample_des)){
						// The argument is a regex, so the pipes are escaped; "A || B" splits on
						// the literal "||" into "A " and " B", and getView trims each part.
						String[] visaSampleDesArray=visa_sample_des.split("\\|\\|");

						if(visaSampleDesArray != null){
							
							// A second sample reply reuses the existing adapter instead of
							// replacing the list's adapter.
							if(visaShiliAdapter==null){

								visaShiliAdapter=new VisaShiliAdapter(this, visaSampleDesArray);
								visaexample_listview.setAdapter(visaShiliAdapter);
							}else {
								visaShiliAdapter.updateData(visaSampleDesArray);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo vo) {

	}

	/**
	 * Builds a fresh list whose first row is a label row and whose remaining rows are the server's
	 * entries. For example, two applicants give three rows, with row 0 as the header.
	 */
	private void updateVisaResult(VisaResultInfData visaResultInfoData){
		ArrayList<VisaResultContentInfData> visa_resultList=new ArrayList<VisaResultContentInfData>();
		VisaResultContentInfData visaResultContentInfData=new VisaResultContentInfData();
		visaResultContentInfData.setClientname("姓名");
		visaResultContentInfData.setResult_status("状态");
		visa_resultList.add(visaResultContentInfData);
		visa_resultList.addAll(visaResultInfoData.getVisa_result());
		if(visaResultAdapter == null){
			visaResultAdapter=new VisaResultAdapter(this, visa_resultList);
			visaresult_listview.setAdapter(visaResultAdapter);
		}else {
			visaResultAdapter.updateData(visa_resultList);
		}
	}

	/**
	 * Treats row 0 as the header by its position, not by its content, so the list passed in must
	 * start with the label row.
	 */
	private class VisaResultAdapter extends BaseAdapter{
		private Context mContext;
		private ArrayList<VisaResultContentInfData> mVisa_resultList;
		private LayoutInflater mLayoutInflater;
		public VisaResultAdapter(Context context,ArrayList<VisaResultContentInfData> visa_resultList){
			mContext=context;
			mVisa_resultList=visa_resultList;

			// Gets the inflater from the outer activity rather than from the context argument.
			mLayoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return mVisa_resultList.size();
		}

		@Override
		public VisaResultContentInfData getItem(int position) {
			return mVisa_resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// A new row inflates the layout once and caches its three text views in the tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				viewHolder=new ViewHolder();
				convertView=mLayoutInflater.inflate(R.layout.activity_visaroom3_verifyvisa_visaresult_item, parent, false);

				viewHolder.item_textview1= (TextView) convertView.findViewById(R.id.item_textview1);
				viewHolder.item_textview2= (TextView) convertView.findViewById(R.id.item_textview2);
				viewHolder.item_textview3= (TextView) convertView.findViewById(R.id.item_textview3);
				convertView.setTag(viewHolder);

			}else {
				viewHolder=(ViewHolder)convertView.getTag();
			}
			
			// The third column is hidden on every bind, including rows that have been recycled.
			viewHolder.item_textview3.setVisibility(View.GONE);
			VisaResultContentInfData visaResultContentInfData=getItem(position);

			if(visaResultContentInfData != null){

				viewHolder.item_textview1.setText(visaResultContentInfData.getClientname());
				viewHolder.item_textview2.setText(visaResultContentInfData.getResult());
				String visa_result=visaResultContentInfData.getResult_status();
				// The header row is greyed, gets a light background and shows the fixed label. For
				// data rows, status "1" is shown in green, "2" in price color, and any other
				// value, including null, replaces the result with dashes in light grey.
				if(position == 0){
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.color_979797));
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.color_979797));
					viewHolder.item_textview2.setText("状态");
					convertView.setBackgroundResource(R.color.black_f5f5f5);
				}else {
					if("1".equals(visa_result)){
						viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.green_translucent_color));

					}else if("2".equals(visa_result)){
						viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.price_text_color));
					}else {
						viewHolder.item_textview2.setText("— —");
						viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.light_gray_color));
					}
				}
			}
			return convertView;
		}

		
		/**
		 * Swaps in the caller's new list reference and redraws; the previous list is not merged
		 * in.
		 */
		private void updateData(ArrayList<VisaResultContentInfData> visa_resultList){
			mVisa_resultList=visa_resultList;
			notifyDataSetChanged();
		}
		private class ViewHolder {

			private TextView item_textview1;

			private TextView item_textview2;

			private TextView item_textview3;

		}
	}
	
	/**
	 * Lists the sample description lines, each labeled with a letter worked out from its position.
	 */
	private class VisaShiliAdapter extends BaseAdapter{
		private Context mContext;
		private String[] mSampleArray;
		private LayoutInflater mLayoutInflater;
		public VisaShiliAdapter(Context context,String[] sampleArray){
			mContext=context;
			mSampleArray=sampleArray;

			mLayoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return mSampleArray.length;
		}

		@Override
		public String getItem(int position) {
			// Null entries become "", so the trim in getView never runs on null.
			return mSampleArray[position] == null ? "":mSampleArray[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {
				viewHolder=new ViewHolder();
				convertView=mLayoutInflater.inflate(R.layout.activity_verifyvisa_visashili_item, parent, false);

				viewHolder.item_no_textview= (TextView) convertView.findViewById(R.id.item_no_textview);
				viewHolder.item_textview= (TextView) convertView.findViewById(R.id.item_textview);
				convertView.setTag(viewHolder);

			}else {
				viewHolder=(ViewHolder)convertView.getTag();
			}

			// Item labels run A, B, C, ...
			char item_no=(char) (position+1+64);
			viewHolder.item_no_textview.setText(""+item_no);
			viewHolder.item_textview.setText(getItem(position).trim());
			return convertView;
		}


		/**
		 * Replaces the array reference and redraws, so the count follows the new array's length.
		 */
		private void updateData(String[] sampleArray){
			mSampleArray=sampleArray;
			notifyDataSetChanged();
		}
		private class ViewHolder {

			private TextView item_no_textview;
			
			private TextView item_textview;

		}

	}
}
