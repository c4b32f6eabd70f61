/*
 * Shows the outcome page for a self-service visa order: it reads the order's title, text and
 * country code from the launching intent, starts four server requests, and fills the page as each
 * reply arrives. onResponse tells the replies apart by their response class and hands each to an
 * update routine that fills a list adapter, places a map marker or shows and hides the pickup and
 * trace frames. Each adapter is created on its first reply and refreshed in place after that. The
 * result and trace replies share state: wuliuAdapter being non-null tells updateVisaResult that
 * trace rows were already shown. selfVerifyArray must be filled in onCreate before any pickup
 * reply is turned into rows.
 */
package com.taldator.visaroom3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.StringUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.GetPostTraceInfo_OutResponseVo;
import com.taldator.net.response.GetSelfTakeInfoResponseVo;
import com.taldator.net.response.GetVisaResultResponseVo;
import com.taldator.net.response.SelfTackInfoPickAddress;
import com.taldator.net.response.SelfTackInfoResponseData;
import com.taldator.net.response.VisaExpressRequestData;
import com.taldator.net.response.VisaExpressRequestVo;
import com.taldator.net.response.VisaExpressResponseData;
import com.taldator.net.response.VisaExpressResponseVo;
import com.taldator.net.response.VisaResultContentInfData;
import com.taldator.net.response.VisaResultInfData;
import com.taldator.net.response.VisaSampleResonseVo;
import com.taldator.net.response.VisaSampleResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助签证--结果Activity
 */
public class NewVerifyVisaActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	private CompanyListView visaresult_listview;

	private CompanyListView visaexample_listview;

	private String title;
	private String subjectStr;
	private String contentStr;

	private TextView titleTextView;
	private TextView subTitleTextView;

	/**
	 * Labels for the pickup rows, built from string resources in onCreate; updateSelfTackInfoView
	 * makes one row per entry.
	 */
	private static  String[] selfVerifyArray = null;

	private CompanyListView extract_data_listview;

	private ExtractVisaAdapter extractVisaAdapter;

	private MapView extract_mapview;
	/**
	 * Marker icon used by every pickup marker added to the map; it is recycled in onDestroy.
	 */
	private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

	private CompanyListView wuliu_listview;

	/**
	 * Stays null until the first non-empty trace list arrives, and updateVisaResult reads that to
	 * decide whether the trace frame may stay visible.
	 */
	private WuLiuAdapter wuliuAdapter;

	/**
	 * Created on the first visa-result reply, then refreshed through updateData so the list keeps
	 * one adapter.
	 */
	private VisaResultAdapter visaResultAdapter;

	/**
	 * Created on the first sample reply that has a non-empty description, then refreshed in place.
	 */
	private VisaShiliAdapter visaShiliAdapter;

	private FrameLayout selfPickupframent;

	private FrameLayout wuliuframent;

	private FrameLayout visaResultframent;

	private ImageView visashiliImageView;

	/**
	 * Image loader used to fetch the visa sample picture into visashiliImageView.
	 */
	private DataTransfer mDataTransfer;

	private String countryCode;

	private TextView contentShiTuanTextView;

	private TextView verifyvisa_shili_textview;

	private LinearLayout contentshililinearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Labels come from resources, so they are built here with the activity's context, before
		// any request is started that could reach updateSelfTackInfoView.
		selfVerifyArray = new String[]{getString(R.string.express_self_address), getString(R.string.express_publicTraffic)};

		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		title = getIntent().getStringExtra("title");
		subjectStr = getIntent().getStringExtra("subjectStr");
		contentStr = getIntent().getStringExtra("contentStr");
		countryCode = getIntent().getStringExtra("country_code");

		// The layout must be set before initView looks up views by id.
		setContentView(R.layout.new_activity_visaroom3_verifyvisa);

		initView();
		// Runs after initView because every reply handler writes into views found there.
		initData();
	}


	private void initView() {
		//top
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray)
				.setOnClickListener(this);

		TopContent_U.setTopCenterTitleTextView(this, title);

		titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText(subjectStr);
		subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
		subTitleTextView.setText(contentStr);
		extract_data_listview = (CompanyListView) findViewById(R.id.extract_data_listview);
		extract_mapview = (MapView) findViewById(R.id.extract_mapview);

		wuliu_listview = (CompanyListView) findViewById(R.id.wuliu_listview);
		visaresult_listview = (CompanyListView) findViewById(R.id.visaresult_listview);
		visaexample_listview = (CompanyListView) findViewById(R.id.visaexample_listview);

		selfPickupframent = (FrameLayout) findViewById(R.id.selfPickupframent);
		wuliuframent = (FrameLayout) findViewById(R.id.wuliuframent);
		visaResultframent = (FrameLayout) findViewById(R.id.visaResultframent);

		visashiliImageView = (ImageView) findViewById(R.id.visashiliImageView);

		contentShiTuanTextView = (TextView) findViewById(R.id.contentShiTuanTextView);
		verifyvisa_shili_textview = (TextView) findViewById(R.id.verifyvisa_shili_textview);
		contentshililinearlayout = (LinearLayout) findViewById(R.id.contentshililinearlayout);

		// For country code "TW" the tips and sample heading use other strings, and the sample
		// block is hidden; any other code shows it.
		if(String_U.equal("TW", countryCode)){
			contentShiTuanTextView.setText(R.string.express_verify_visa_tips);
			verifyvisa_shili_textview.setText(R.string.express_rutaizheng_shili);
			contentshililinearlayout.setVisibility(View.GONE);
		}else {
			contentShiTuanTextView.setText(R.string.verify_visa_tips2);
			verifyvisa_shili_textview.setText(R.string.visa_eg);
			contentshililinearlayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The four requests are started one after another without waiting; their replies are matched
	 * by response class in onResponse, not by the order they were sent.
	 */
	private void initData() {
		//签证结果
		hall_GetVisaResult();
		//物流信息
		hall_GetPostTraceInfo_Out();
		//自提信息
		hall_GetSelfTakeInfo();
		//签证示例
		initVisaSample();
	}

	/**
	 * Sends the signed-in user's id and the order number passed as intent extra "sub_order_sn";
	 * the reply is parsed as GetVisaResultResponseVo.
	 */
	private void hall_GetVisaResult(){
		OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
		timeAxisInfoVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo,Constants.HALL_GETVISARESULT);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaResultResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Sends only the country code, no account or order, so the sample depends on the destination
	 * alone.
	 */
	private void initVisaSample() {
		OrderDetailListRequestVo orderDetailInfoRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.country_code = countryCode;
		orderDetailInfoRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_GETCOUNTRYBASE,"3");
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaSampleResonseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * The order number goes in through setOrderID; the reply is parsed as VisaExpressResponseVo
	 * and handled in the last branch of onResponse.
	 */
	private void hall_GetPostTraceInfo_Out(){
		VisaExpressRequestVo reqVo = new VisaExpressRequestVo();
		String orderid = getIntent().getStringExtra("sub_order_sn");
		VisaExpressRequestData data = new VisaExpressRequestData();
		data.setOrderID(orderid);
		reqVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, reqVo, Constants.HALL_GETPOSTTRACEINFO_NEW, "3");
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaExpressResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Same request fields as the visa-result call but a different endpoint, so the reply carries
	 * the pickup address instead of results.
	 */
	private void hall_GetSelfTakeInfo(){
		OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
		timeAxisInfoVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo,Constants.HALL_GETSELFTAKEINFO);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSelfTakeInfoResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view needs the activity's resume and pause passed on to it by hand.
		extract_mapview.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		extract_mapview.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map is torn down before the activity's own teardown runs.
		extract_mapview.onDestroy();
		super.onDestroy();
		// Recycled only after the map view whose marker uses it is destroyed.
		bd.recycle();
	}

	@Override
	public void onClick(View view) {
		// Only the top-left back image is handled; initView registers this listener on it.
		switch (view.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			default:
				break;
		}
	}


	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {

	}

	/**
	 * Each reply type is checked with instanceof and handled alone, so replies may arrive in any
	 * order.
	 */
	@Override
	public void onResponse(ResponseVo mResponseVo) {
		dismissDialog();
		if(mResponseVo instanceof  GetVisaResultResponseVo){
			// Results are applied only when the reply code is 100000 and data is present; other
			// codes leave the list and frames as they were.
			if(mResponseVo.getCode() == 100000) {
				GetVisaResultResponseVo visaResultResponseVo = (GetVisaResultResponseVo) mResponseVo;
				VisaResultInfData visaResultInfoData = visaResultResponseVo.getData();
				if (visaResultInfoData != null) {
					updateVisaResult(visaResultInfoData);
				}
			}
		}else if(mResponseVo instanceof  GetPostTraceInfo_OutResponseVo){
			if(mResponseVo.getCode() == 100000){
				GetPostTraceInfo_OutResponseVo getPostTraceInfoResponseVo = (GetPostTraceInfo_OutResponseVo) mResponseVo;
				getPostTraceInfoResponseVo.getData();

			}

		}else if(mResponseVo instanceof  GetSelfTakeInfoResponseVo ){
			// The pickup reply is not gated on its code: it is applied whenever both the data and
			// its pick address are non-null.
			GetSelfTakeInfoResponseVo getSelfTackInfoResponseVo = (GetSelfTakeInfoResponseVo)mResponseVo;
			SelfTackInfoResponseData selfTackInfoData = getSelfTackInfoResponseVo.getData();
			if(selfTackInfoData != null){
				SelfTackInfoPickAddress pick_address_info = selfTackInfoData.getPick_address_info();
				if(pick_address_info != null){
					updateSelfTackInfoView(pick_address_info);
				}
			}
		}else if(mResponseVo instanceof  VisaSampleResonseVo){
			if(mResponseVo.getCode() == 100000) {
				VisaSampleResonseVo visaSampleResonseVo = (VisaSampleResonseVo) mResponseVo;
				VisaSampleResponseData visaSampleResponseData = visaSampleResonseVo.getData();
				if (visaSampleResponseData != null) {
					if (!TextUtils.isEmpty(visaSampleResponseData.getHall_visa_sample())) {
						// The sample path from the server is appended to a fixed image host prefix
						// and loaded with a placeholder drawable and centre-inside scaling.
						String url = "http://images.cdn.example/" + visaSampleResponseData.getHall_visa_sample();
						mDataTransfer.requestImage(visashiliImageView, url, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_INSIDE);
					}

					String sample_des = visaSampleResponseData.getVisa_sample_des();
					if(!TextUtils.isEmpty(sample_des)){
						// Splits on the literal two-character separator "||", since | is a regex
						// metacharacter; for example "Passport||Photo||" gives two rows, because
						// String.split drops trailing empty pieces.
						String[] sampleArray = sample_des.split("\\|\\|");     //换行字符串进行转义
						if(sampleArray != null){
							// The first sample reply creates and attaches the adapter; later ones
							// swap in the new array.
							if(visaShiliAdapter == null){
								visaShiliAdapter = new VisaShiliAdapter(this,sampleArray);
								visaexample_listview.setAdapter(visaShiliAdapter);
							}else {
								visaShiliAdapter.updateData(sampleArray);
							}
						}
					}
				}
			}

		}else if(mResponseVo instanceof  VisaExpressResponseVo ){
			if(mResponseVo.getCode() == 100000){
				VisaExpressResponseData data = ((VisaExpressResponseVo) mResponseVo).getData();
				if(data != null){
					updatePostTraceInfo(data);
				}
			}
		}
	}

	/**
	 * 签证结果
	 * @param visaResultInfoData
	 */
	private void updateVisaResult(VisaResultInfData visaResultInfoData) {
		// A null result list leaves the existing rows unchanged, but the visibility rules below
		// still run.
		ArrayList<VisaResultContentInfData> visa_result = visaResultInfoData.getVisa_result();
		if(visa_result != null){
			if(visaResultAdapter == null){
				// The adapter keeps the delivery type too, because it decides whether each row
				// shows a download link.
				visaResultAdapter = new VisaResultAdapter(this, visa_result, visaResultInfoData.getGet_visa_type());
				visaresult_listview.setAdapter(visaResultAdapter);
			}else {
				visaResultAdapter.updateData(visa_result, visaResultInfoData.getGet_visa_type());
			}
		}

		// Types 1 and 5 show the pickup block. Types 2, 3 and 4 hide it. Types 2 and 4 (post and
		// courier) keep the trace block shown when trace rows came before this result, since
		// updatePostTraceInfo shows it only as they come; the other listed types hide it. Any
		// unlisted type leaves both visibilities unchanged.
		if("3".equals(visaResultInfoData.getGet_visa_type())){      //下载

			getString(R.string.express_download);
			selfPickupframent.setVisibility(View.GONE);
			wuliuframent.setVisibility(View.GONE);
		}else if("1".equals(visaResultInfoData.getGet_visa_type())){ //自提

			getString(R.string.express_baichengziqu);
			selfPickupframent.setVisibility(View.VISIBLE);
			wuliuframent.setVisibility(View.GONE);
		}else if("2".equals(visaResultInfoData.getGet_visa_type())){    //邮寄

			getString(R.string.express_post);
			selfPickupframent.setVisibility(View.GONE);
			wuliuframent.setVisibility(wuliuAdapter != null ? View.VISIBLE : View.GONE);
		}else if("4".equals(visaResultInfoData.getGet_visa_type())){    //快递送

			getString(R.string.express_kuaididaofu);
			selfPickupframent.setVisibility(View.GONE);
			wuliuframent.setVisibility(wuliuAdapter != null ? View.VISIBLE : View.GONE);
		}else if("5".equals(visaResultInfoData.getGet_visa_type())){    //使馆自取


			getString(R.string.express_shiguan_ziqu);
			selfPickupframent.setVisibility(View.VISIBLE);
			wuliuframent.setVisibility(View.GONE);
		}
	}

	/**
	 * 物流信息
	 * @param postTraceInfo_Out_Data
	 */
	private void updatePostTraceInfo(VisaExpressResponseData postTraceInfo_Out_Data) {
		// A null or empty trace list changes nothing: the frame is shown only when there is at
		// least one row, and wuliuAdapter stays null until then.
		List<VisaExpressResponseData.VisaExpressReponseDataExpressItem> traceinfo = postTraceInfo_Out_Data.getHall_GetPostTraceInfo_Out();
		if(traceinfo != null && traceinfo.size() > 0){
			wuliuframent.setVisibility(View.VISIBLE);
			if(wuliuAdapter == null){
				wuliuAdapter = new WuLiuAdapter(NewVerifyVisaActivity.this,traceinfo);
				wuliu_listview.setAdapter(wuliuAdapter);
			}else {
				wuliuAdapter.updateData(traceinfo);
			}
		}

	}

	private void updateSelfTackInfoView(SelfTackInfoPickAddress pick_address_info) {
		// Coordinates start at 0 so that an unparsable or null coordinate string, which
		// parseDouble rejects by throwing, still places the marker at latitude 0, longitude 0
		// instead of ending the method.
		double latD = 0;
		double lngD = 0;
		if(pick_address_info != null){
			try {
				latD = Double.parseDouble(pick_address_info.getPic_address_lat());
				lngD = Double.parseDouble(pick_address_info.getPic_address_log());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// add marker overlay
		LatLng p = new LatLng(latD, lngD);
		BaiduMap baiduMap = extract_mapview.getMap();
		// The marker uses the shared icon bd, drawn at z-index 9.
		OverlayOptions op = new MarkerOptions().position(p).icon(bd).zIndex(9);
		// The camera is centred on the marker at zoom level 18.
		MapStatus mMapStatus = new MapStatus.Builder().target(p).zoom(18).build();
		baiduMap.addOverlay(op);
		//			 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//			 改变地图状态
		baiduMap.setMapStatus(mMapStatusUpdate);


		// Rows are rebuilt on every pickup reply, so the list always matches the latest address.
		ArrayList<ExtractVisa> extractVisaArrayList = new ArrayList<>();
		int length = selfVerifyArray.length;
		for (int i = 0;i < length; i++){
			ExtractVisa extractVisa = new ExtractVisa();
			extractVisa.setFirstName(selfVerifyArray[i]);
			// Label i is paired with the value at the same index: 0 gives the address, 1 the
			// transit directions, 2 the opening hours; the loop runs once per entry in
			// selfVerifyArray.
			switch (i){
				case 0:
					extractVisa.setSecondName(pick_address_info.getPic_address());
					break;
				case 1:
					extractVisa.setSecondName(pick_address_info.getPic_bus());
					break;
				case 2:
					extractVisa.setSecondName(pick_address_info.getPic_open_time());
					break;
			}
			extractVisaArrayList.add(extractVisa);
		}

		// The first pickup reply attaches the adapter; later replies pass the new row list to
		// updateData.
		if(extractVisaAdapter == null){
			extractVisaAdapter = new ExtractVisaAdapter(NewVerifyVisaActivity.this,extractVisaArrayList);
			extract_data_listview.setAdapter(extractVisaAdapter);
		}else {
			extractVisaAdapter.updateData(extractVisaArrayList);
		}

	}

	/**
	 * Binds label and value pairs to two-text rows for the pickup list.
	 */
	private class ExtractVisaAdapter extends BaseAdapter {
		private Context mContext;

		private LayoutInflater mLayoutInflater;

		private ArrayList<ExtractVisa> mExtractVisas;
		public ExtractVisaAdapter(Context mContext, ArrayList<ExtractVisa> mExtractVisas){
			this.mContext = mContext;
			this.mExtractVisas = mExtractVisas;
			// The inflater is taken from the outer activity's getSystemService, not from mContext.
			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mExtractVisas.size();
		}

		@Override
		public ExtractVisa getItem(int position) {
			return mExtractVisas.get(position);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// Views are recycled: a new row is inflated and its holder stored in the tag only when
			// no old view is passed in.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.activity_visaroom3_express_item, viewGroup,
						false);
				viewHolder.item_textview1 = (TextView) view.findViewById(R.id.item_textview1);
				viewHolder.item_textview2 = (TextView) view.findViewById(R.id.item_textview2);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			ExtractVisa extractVisa = getItem(position);
			if(extractVisa != null){
				viewHolder.item_textview1.setText(extractVisa.getFirstName());
				viewHolder.item_textview2.setText(extractVisa.getSecondName());
			}

			return view;
		}

		/**
		 * Replaces the list reference, not its contents, and asks the list to redraw.
		 */
		private void updateData(ArrayList<ExtractVisa> extractVisas){
			this.mExtractVisas = extractVisas;
			notifyDataSetChanged();
		}

		private class ViewHolder{
			private TextView item_textview1;
			private TextView item_textview2;
		}
	}

	/**
	 * A plain label and value pair shown as one pickup row.
	 */
	private class ExtractVisa{
		private String firstName;

		private String secondName;

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getSecondName() {
			return secondName;
		}

		public void setSecondName(String secondName) {
			this.secondName = secondName;
		}
	}

	/**
	 * Draws the parcel trace as a vertical timeline, one row per delivery item.
	 */
	private class WuLiuAdapter extends BaseAdapter {
		private Context mContext;

		private LayoutInflater mLayoutInflater;

		private List<VisaExpressResponseData.VisaExpressReponseDataExpressItem> mTraceinfo;
		public WuLiuAdapter(Context mContext,List<VisaExpressResponseData.VisaExpressReponseDataExpressItem> mTraceinfo){
			this.mContext = mContext;
			this.mTraceinfo = mTraceinfo;
			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mTraceinfo.size();
		}

		@Override
		public VisaExpressResponseData.VisaExpressReponseDataExpressItem getItem(int position) {
			return mTraceinfo.get(position);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.new_activity_verifyvisa_wuliu_item, viewGroup,
						false);
				viewHolder.tvCompanyName = (TextView) view.findViewById(R.id.item_textview_express_company);
				viewHolder.tvExpressNumber = (TextView) view.findViewById(R.id.item_textview_express_Number);
				viewHolder.tvExpressTime = (TextView) view.findViewById(R.id.item_textview_express_Time);
				viewHolder.tvIndicator = (ImageView) view.findViewById(R.id.item_imageview_express_indicator);
				viewHolder.viewLine = view.findViewById(R.id.item_imageview_express_Line);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			VisaExpressResponseData.VisaExpressReponseDataExpressItem info = getItem(position);
			if(info != null){
				// The first row gets the highlighted dot and every other row the gray circle; the
				// image is set on every bind so that a recycled row loses its old dot.
				if(position == 0){
					viewHolder.tvIndicator.setImageResource(R.drawable.purple_circle_shapeweek);
				}else{
					viewHolder.tvIndicator.setImageResource(R.drawable.visaroom3_cricle_gray_width_5);
				}

				// A single parcel shows only the carrier label and no connector line.
				if(getCount() == 1){
					viewHolder.tvCompanyName.setText(getString(R.string.chengyungongsi) + info.getExpressCompany());
					viewHolder.viewLine.setVisibility(View.INVISIBLE);
				}else{
					// With several parcels the last row hides the connector line so the timeline
					// ends there.
					if(position == getCount() - 1){
						viewHolder.viewLine.setVisibility(View.INVISIBLE);
					}else{
						viewHolder.viewLine.setVisibility(View.VISIBLE);
					}

					// The parcel number passed is getCount() - position: with three rows,
					// positions 0, 1, 2 get 3, 2, 1, so the first row carries the highest number.
					viewHolder.tvCompanyName.setText(getString(R.string.baoguo) + StringUtils.castNumber2Letter(getCount() - position) + getString(R.string.chengyungongsi_1) +info.getExpressCompany());
				}

				// Tracking number and send time are wrapped in string resources as prefix and
				// suffix text.
				viewHolder.tvExpressNumber.setText(getString(R.string.postNumber) + info.getDeliveryCode());
				viewHolder.tvExpressTime.setText(getString(R.string.yiyu)+ info.getDeliveryTime() + getString(R.string.jichu));
			}

			return view;
		}

		private void updateData(List<VisaExpressResponseData.VisaExpressReponseDataExpressItem> mTraceinfo){
			this.mTraceinfo = mTraceinfo;
			notifyDataSetChanged();
		}

		private class ViewHolder{
			private TextView  tvCompanyName;
			private TextView  tvExpressNumber;
			private TextView  tvExpressTime;
			private ImageView tvIndicator;
			private View      viewLine;
		}
	}


	/**
	 * Lists each applicant's name and visa result, with a download link when the delivery type is
	 * "3".
	 */
	private class VisaResultAdapter extends BaseAdapter {
		private Context mContext;

		private LayoutInflater mLayoutInflater;

		private ArrayList<VisaResultContentInfData> mVisa_result;

		private String mVisaType;
		public VisaResultAdapter(Context mContext,ArrayList<VisaResultContentInfData> mVisa_result, String visaType){
			this.mContext = mContext;
			this.mVisa_result = mVisa_result;
			this.mVisaType = visaType;

			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mVisa_result.size();
		}

		@Override
		public VisaResultContentInfData getItem(int position) {
			return mVisa_result.get(position);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.activity_visaroom3_verifyvisa_visaresult_item, viewGroup,
						false);
				viewHolder.item_textview1 = (TextView) view.findViewById(R.id.item_textview1);
				viewHolder.item_textview2 = (TextView) view.findViewById(R.id.item_textview2);
				viewHolder.item_textview3 = (TextView) view.findViewById(R.id.item_textview3);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			final VisaResultContentInfData visaResultContentInfData = getItem(position);
			if(visaResultContentInfData != null){
				viewHolder.item_textview1.setText(visaResultContentInfData.getClientname());
				viewHolder.item_textview2.setText(visaResultContentInfData.getResult());
				String visa_result = visaResultContentInfData.getResult_status();
				// Status "1" and "2" keep the server's result text in two colours; any other
				// status, including null, replaces it with a dash placeholder in light gray.
				if("1".equals(visa_result)){
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.green_translucent_color));
				}else if("2".equals(visa_result)){
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.price_text_color));
				}else {
					viewHolder.item_textview2.setText("— —");
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.light_gray_color));
				}

				// The link and its click listener are set on every bind, so a recycled row never
				// keeps the listener of an applicant bound earlier.
				if(String_U.equal("3", mVisaType)){
					viewHolder.item_textview3.setVisibility(View.VISIBLE);
					viewHolder.item_textview3.setText(R.string.express_download2);

					viewHolder.item_textview3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener reads the item captured as a final local when the row
							// was bound; an empty or null link does nothing.
							String elec_visa = visaResultContentInfData.getElec_visa();
							if (!TextUtils.isEmpty(elec_visa)){
								new Download_U(mContext).downloadFile(elec_visa);
							}
						}
					});
				}else {
					viewHolder.item_textview3.setVisibility(View.GONE);
				}

			}

			return view;
		}

		/**
		 * The delivery type is replaced together with the list, so rows rebind with the new
		 * download visibility.
		 */
		private void updateData(ArrayList<VisaResultContentInfData> visa_resul, String visaType){
			this.mVisa_result = visa_resul;
			this.mVisaType = visaType;
			notifyDataSetChanged();
		}

		private class ViewHolder{
			private TextView item_textview1;
			private TextView item_textview2;

			private TextView item_textview3;
		}
	}

	/**
	 * Shows the sample description pieces as a lettered list.
	 */
	private class VisaShiliAdapter extends BaseAdapter {
		private Context mContext;

		private LayoutInflater mLayoutInflater;

		private String[] mSampleArray;
		public VisaShiliAdapter(Context mContext, String[] sampleArray){
			this.mContext = mContext;
			this.mSampleArray = sampleArray;

			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mSampleArray.length;
		}

		@Override
		public String getItem(int position) {
			// A null entry becomes an empty string so that getView can trim it safely.
			return mSampleArray[position] == null ? "" : mSampleArray[position];
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.activity_verifyvisa_visashili_item, viewGroup,
						false);
				viewHolder.item_no_textview = (TextView) view.findViewById(R.id.item_no_textview);
				viewHolder.item_textview = (TextView) view.findViewById(R.id.item_textview);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// Letters count from A by adding 64 to the 1-based position: position 0 gives 65,
			// which is 'A', and position 2 gives 'C'.
			char no = (char)(position + 1 + 64);
			viewHolder.item_no_textview.setText(no + "");
			viewHolder.item_textview.setText(getItem(position).trim());
			return view;
		}

		/**
		 * Swaps in the array from a newer sample reply and asks the list to redraw.
		 */
		private void updateData(String[] sampleArray){
			this.mSampleArray = sampleArray;
			notifyDataSetChanged();
		}

		private class ViewHolder{
			private TextView item_no_textview;
			private TextView item_textview;
		}
	}
}
