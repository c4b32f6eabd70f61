/*
 * Shows the visa products one country offers in one province, and lets the user change the
 * province or retry. At startup a visa-info request fills the strategy text near the address bar,
 * and if a stored location has both a code and a name, a product request for that province
 * follows. Both requests report back to this activity, and onResponse tells them apart by their
 * response class. The province array keeps the code at index 0 and the name at index 1, and
 * startup, the province picker result and the retry button all read it. A header view sits at list
 * position 0, so item clicks are shifted by one.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetCountryVisaInfoData;
import com.taldator.net.request.GetCountryVisaInfoRequestVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.response.CountryProductInfo;
import com.taldator.net.response.GetCountryProductsResponseVo;
import com.taldator.net.response.GetCountryVisaInfoNewResponseVo;
import com.taldator.net.response.VisaDataNewInfo;
import com.taldator.net.response.VisaStrategiesNewInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 * 签证产品列表页面
 */
public class CountryVisaListActivity extends BaseActivity implements View.OnClickListener,ResponseListener,AdapterView.OnItemClickListener {
	public static final String LOCATION_ACTION = "com.taldator.main.location";
	
	private LinearLayout no_net_linearLayout;
	private TextView refreshTextView;
	private RelativeLayout country_visa_addressLinearLayout;
	/**
	 * Two different fields differ only by case: country_visa_AddressText shows the province name,
	 * while country_visa_addressText shows the strategy description and is passed to the picker as
	 * visaAddressValue.
	 */
	private TextView country_visa_header_text,country_visa_AddressText,country_visa_addressText;
	
	private NoFadingListView country_visa_listView;
	private CountryVisaAdapter countryVisaAdapter;
	
	/**
	 * Index 0 holds the province code sent to the server and index 1 the name shown on screen;
	 * both stay null until a stored location or the picker fills them.
	 */
	private String[] province = new String[2];
	
	/**
	 * Set by getDataFromServer from the country_code extra; the adapter compares it with "TW" to
	 * choose the row image.
	 */
	private String countryCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_visa_list);
		initView();
		// initView has already sent the visa-info request by now; the product list is loaded only
		// when the location has exactly two non-empty entries, otherwise it stays empty until the
		// user picks a province.
		String [] myprovince = Tools_U.getLocationAddress(this);
		if(myprovince!=null&&myprovince.length==2&&!TextUtils.isEmpty(myprovince[0])&&!TextUtils.isEmpty(myprovince[1])){
			country_visa_AddressText.setText(myprovince[1]);
			province[0] = myprovince[0];
			province[1] = myprovince[1];
			getVisaListByProvince();
		}
	}

	private void initView() {
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.countryvisalistactivity_visa_list));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		no_net_linearLayout = (LinearLayout) findViewById(R.id.no_net_linearLayout);
		refreshTextView = (TextView) findViewById(R.id.refreshTextView);
		refreshTextView.setOnClickListener(this);
		
		country_visa_addressLinearLayout = (RelativeLayout) findViewById(R.id.country_visa_addressLinearLayout);
		country_visa_addressLinearLayout.setOnClickListener(this);
		findViewById(R.id.country_modifyvisa_AddressText).setOnClickListener(this);
		country_visa_addressText = (TextView) findViewById(R.id.country_visa_addressText);
		country_visa_AddressText = (TextView) findViewById(R.id.country_visa_AddressText);
		country_visa_listView = (NoFadingListView) findViewById(R.id.country_visa_listView);

		// Inflated against the list with attachToRoot false, so it gets list layout params without
		// being attached twice; addHeaderView then places it at position 0.
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_country_visa_list_header, country_visa_listView, false);
		country_visa_header_text = (TextView) headerView.findViewById(R.id.country_visa_header_text);
		country_visa_listView.setOnItemClickListener(this);
		country_visa_listView.addHeaderView(headerView);
		
		getDataFromServer();
	}
	
	/*
	 * 获得签证信息，以便获取地址
	 */
	private void getDataFromServer() {
		// Expects the launching intent to carry a country_code extra; the value is also kept in
		// the field for the adapter.
		countryCode = getIntent().getExtras().getString("country_code");

		GetCountryVisaInfoRequestVo getCountryVisaInfoRequestVo = new GetCountryVisaInfoRequestVo();
		GetCountryVisaInfoData data = new GetCountryVisaInfoData();
		data.country_code = countryCode;
		getCountryVisaInfoRequestVo.data = data;

		String url = URL_U.assemURLPlusStringAppKey(this, getCountryVisaInfoRequestVo, Constants.GET_VISAHANDLETYPE_URL);

		// The response class given here is what onResponse later checks with instanceof to route
		// this reply.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,GetCountryVisaInfoNewResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	private void getCountryProducesData(String provinceCode) {
		// When offline, no request or dialog is started; the toast and retry panel are shown
		// instead, and refreshTextView can try again.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, R.string.net_work_error_str);
			no_net_linearLayout.setVisibility(View.VISIBLE);
			return;
		}
		// The dialog is closed in onResponse or onErrorResponse, whichever the request ends in.
		showDialog();
		// Reads the same country_code extra again rather than the field; both come from the
		// launching intent.
		String country_code = getIntent().getStringExtra("country_code");
		
		GetProductsRequestVo mGetProductsRequestVo = new GetProductsRequestVo();
		GetProductsRequestData mGetProductsRequestData = new GetProductsRequestData();
		mGetProductsRequestData.setCountry_code(country_code);
		mGetProductsRequestData.setProvince_code(provinceCode);
		mGetProductsRequestVo.setData(mGetProductsRequestData);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountryProductsResponseVo.class);
		
		String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.COUNTRYVISALIST_URL);
		mGeneralResponseImpl.startNet(url);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.country_visa_addressLinearLayout:
		case R.id.country_modifyvisa_AddressText:
			Intent i = new Intent();
			i.setClass(this, PNewActivity.class);
			i.putExtra("selectProvince", province);
			i.putExtra("visaAddressValue", country_visa_addressText.getText().toString());
			// The picker must reply with result code 101 as well, or onActivityResult ignores the
			// answer.
			startActivityForResult(i, 101);
			break;
		case R.id.refreshTextView:
			// Retry re-sends the product request for whatever province is currently stored.
			getVisaListByProvince();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A province is only reloaded when its code differs from the stored one; picking the
		// province already shown changes nothing and sends no request.
		if(requestCode == 101 && resultCode == 101 && data != null){
			if(province != null && !data.getStringExtra("provinceCode").equals(province[0])) {
				province[0] = data.getStringExtra("provinceCode");
				province[1] = data.getStringExtra("provinceName");
				country_visa_AddressText.setText(province[1]);
				getCountryProducesData(province[0]);
			}
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// 100000 marks success for both request types; any other code hides the dialog and shows
		// the retry panel.
		if(responseVo.getCode() != 100000){
			dismissDialog();
			no_net_linearLayout.setVisibility(View.VISIBLE);
			return;
		}
		// A successful reply of either kind hides the retry panel, even if a product request had
		// failed before.
		no_net_linearLayout.setVisibility(View.GONE);
		if(responseVo instanceof GetCountryProductsResponseVo){
			dismissDialog();
			GetCountryProductsResponseVo countryProductsRespnoseVo = (GetCountryProductsResponseVo) responseVo;
			updateView(countryProductsRespnoseVo);
		}else if(responseVo instanceof GetCountryVisaInfoNewResponseVo){
			GetCountryVisaInfoNewResponseVo countryVisaInfoNewRespnoseVo = (GetCountryVisaInfoNewResponseVo) responseVo;
			if(countryVisaInfoNewRespnoseVo!=null){
				VisaDataNewInfo visaDataInfo = countryVisaInfoNewRespnoseVo.getData();
				if(visaDataInfo!=null){
					VisaStrategiesNewInfo visaStrategieNewInfo = visaDataInfo.getStrategies();
					if(visaStrategieNewInfo!=null){
						String workAreaInfo = visaStrategieNewInfo.getStrategy_des();
						country_visa_addressText.setText(workAreaInfo);
					}
				}
			}
		}
	}

	/**
	 * 根据省份获取列表
	 */
	private void getVisaListByProvince() {
		// Shared by startup and retry: the name is shown again before the product request for the
		// stored code is sent.
		country_visa_AddressText.setText(province[1]);
		getCountryProducesData(province[0]);
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Network or parse failures from either request end up here and show the same panel and
		// toast.
		dismissDialog();
		no_net_linearLayout.setVisibility(View.VISIBLE);
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
	
	private void updateView(GetCountryProductsResponseVo countryProductsRespnoseVo){
		if(countryProductsRespnoseVo != null && countryProductsRespnoseVo.getData() != null){
			// The header shows the success count and the trimmed country name from the intent, or
			// an empty string when that extra is missing.
			country_visa_header_text.setText(String.format(getString(R.string.countryvisalist_header), countryProductsRespnoseVo.getData().getSuccess_count(),getIntent().getStringExtra("country")!=null?getIntent().getStringExtra("country").trim():""));
			ArrayList<CountryProductInfo> countryproductInfoList = countryProductsRespnoseVo.getData().getPacks();
			if(countryproductInfoList != null){
				// The first reply creates and attaches the adapter; later replies swap its list in
				// place, and a null packs list keeps the rows already shown.
				if(countryVisaAdapter == null){
					countryVisaAdapter = new CountryVisaAdapter(this, countryproductInfoList);
					country_visa_listView.setAdapter(countryVisaAdapter);
				}else{
					countryVisaAdapter.updateLoadData(countryproductInfoList);
				}
			}
		}
	}
	
	private class CountryVisaAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater inflater;
		private ArrayList<CountryProductInfo> mCountryProductInfoList;
		
		public CountryVisaAdapter(Context context ,ArrayList<CountryProductInfo> countryProductInfoList) {
			mContext = context;
			inflater = LayoutInflater.from(mContext);
			mCountryProductInfoList = countryProductInfoList;
		}
		
		@Override
		public int getCount() {
			// The list is never null here, because updateView only builds the adapter with a
			// non-null list and updateLoadData ignores null.
			return mCountryProductInfoList.size();
		}

		@Override
		public CountryProductInfo getItem(int position) {
			return mCountryProductInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the adapter position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows reuse the holder saved in their tag, so findViewById runs only once
			// per inflated row.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_country_visa_list_item, parent,false);
				viewHolder.country_visa_item_img = (ImageView) convertView.findViewById(R.id.country_visa_item_img);
				viewHolder.country_visa_name_text = (TextView) convertView.findViewById(R.id.country_visa_name_text);
				viewHolder.country_visa_procycle_text = (TextView) convertView.findViewById(R.id.country_visa_procycle_text);
				viewHolder.exproimg = (ImageView) convertView.findViewById(R.id.exproimg);
				viewHolder.interimg = (ImageView) convertView.findViewById(R.id.interimg);
				viewHolder.exprotextview = (TextView) convertView.findViewById(R.id.exprotextview);
				viewHolder.intertextview = (TextView) convertView.findViewById(R.id.intertextview);
				viewHolder.item_detail_money_textView = (TextView) convertView.findViewById(R.id.item_detail_money_textView);

				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			CountryProductInfo countryProductInfo = getItem(position);
			if(countryProductInfo != null){
				viewHolder.country_visa_name_text.setText(countryProductInfo.getPack_name());
				viewHolder.country_visa_procycle_text.setText(countryProductInfo.getCycle());
				viewHolder.item_detail_money_textView.setText(countryProductInfo.getPrice());

				// Express "1" shows the express badge; otherwise it is GONE when interview is "1"
				// and INVISIBLE when not. For example express "0" with interview "1" hides the
				// express badge and shows only the interview badge.
				if("1".equals(countryProductInfo.getExpress())){
					viewHolder.exproimg.setVisibility(View.VISIBLE);
					viewHolder.exprotextview.setVisibility(View.VISIBLE);
				}else{
					if("1".equals(countryProductInfo.getInterview())){
						viewHolder.exproimg.setVisibility(View.GONE);
						viewHolder.exprotextview.setVisibility(View.GONE);
					}else{
						viewHolder.exproimg.setVisibility(View.INVISIBLE);
						viewHolder.exprotextview.setVisibility(View.INVISIBLE);
					}
				}
				// The interview badge uses INVISIBLE rather than GONE, so its space is always
				// kept.
				if("1".equals(countryProductInfo.getInterview())){
					viewHolder.interimg.setVisibility(View.VISIBLE);
					viewHolder.intertextview.setVisibility(View.VISIBLE);
				}else{
					viewHolder.interimg.setVisibility(View.INVISIBLE);
					viewHolder.intertextview.setVisibility(View.INVISIBLE);
				}

				// Products for "TW" always use one fixed image; every other country picks an image
				// from the product's visa type.
				if(String_U.equal(countryCode,"TW")){
					viewHolder.country_visa_item_img.setImageResource(R.drawable.img_taiwan160_200);
				}else{
					viewHolder.country_visa_item_img.setImageResource(Tools_U.getVisaDrawable(countryProductInfo.getVisa_type()));
				}
			}
			return convertView;
		}
		
		/**
		 * 刷新数据
		 * @param countryProductInfoList
		 */
		private void updateLoadData(ArrayList<CountryProductInfo> countryProductInfoList) {
			// The new list replaces the old one instead of being merged, and notifyDataSetChanged
			// redraws the rows.
			if (countryProductInfoList != null) {
				mCountryProductInfoList = countryProductInfoList;
				notifyDataSetChanged();
			}
		}
		
		/**
		 * Caches the row's views so getView can fill a recycled row without looking them up again.
		 */
		private class ViewHolder{
			public  ImageView country_visa_item_img;
			public  TextView country_visa_name_text,country_visa_procycle_text,exprotextview,intertextview,item_detail_money_textView;
			public  ImageView exproimg,interimg;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so a tap on position 3 opens the product at list index 2.
		if(position > 0){
			CountryProductInfo productInfo = ((CountryVisaAdapter)parent.getAdapter()).getItem(position - 1);
			Intent intent = new Intent();
			// Constants.isNewVisa chooses the web detail screen or the native detail screen; both
			// get the same extras.
			if(Constants.isNewVisa){
				intent.setClass(CountryVisaListActivity.this, NewestVisaDetailWebActivity.class);
			}else{
				intent.setClass(CountryVisaListActivity.this, NewestVisaDetailActivity.class);
			}
			// The product's pack_id and the country extras this screen was started with are passed
			// on to the detail screen.
			intent.putExtra("pack_id", productInfo.getPack_id());
			intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
			intent.putExtra("country", getIntent().getStringExtra("country"));
			startActivity(intent);
		}
	}
}
