/*
 * Shows one passport, passed in as a serializable extra, with the visas recorded for it, and lets
 * the user edit the passport, add, edit or delete visas, and open visa-service or destination
 * screens. Every server call is built the same way: a request wrapping the logged-in user's id
 * plus a passport or visa id is turned into a URL and started through UpdateResponseImpl, with
 * this activity as the listener. onResponse tells the replies apart by response class. A visa list
 * refills the adapter, a successful delete re-requests the visa list, and a passport list replaces
 * the shown passport with its matching entry and re-runs initData. A "refreshData" broadcast,
 * registered in onCreate and unregistered in onDestroy, and any RESULT_OK from a child screen
 * trigger these reloads.
 */
package com.taldator.travelmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.TravelManagerPassportRequest;
import com.taldator.net.response.TravelManagerDelVisaResponseVo;
import com.taldator.net.response.TravelManagerPassportData;
import com.taldator.net.response.TravelManagerPassportListResponseData;
import com.taldator.net.response.TravelManagerPassportListResponseVo;
import com.taldator.net.response.TravelManagerVisaData;
import com.taldator.net.response.TravelManagerVisaListResponseData;
import com.taldator.net.response.TravelManagerVisaListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Serves as the click listener for the header and the edit and add buttons, and as the response
 * listener for all three request types, so both callbacks dispatch on view id or on response
 * class.
 */
public class PassportDetailActivity extends BaseActivity implements OnClickListener,  ResponseListener{
	private TextView tv_passport_name,passport_pinyin,passport_sex,passport_birth,passport_enddate,passport_signdate,passport_birthplace,
	                 passport_signplace,passport_no;
	private RoundImageView head_img;
	/**
	 * Passport shown on screen; it comes from the "passport_data" extra and may be replaced by a
	 * fresh copy from a passport list reply. When it is null, initData fills nothing and no visas
	 * are requested.
	 */
	private TravelManagerPassportData travelManagerPassportData;
	private DataTransfer mDataTransfer;
	private ImageView img_addvisa,img_edit;
	/**
	 * Set by initData from the shown passport and read by the visa reloads after a delete or a
	 * returned child screen; while it is null those reloads return at once.
	 */
	private String passport_id;
	/**
	 * Last visa list received; null until the first successful reply, and updateListView does
	 * nothing while it is null.
	 */
	private ArrayList<TravelManagerVisaData> visaList;
	private CompanyListView travelmanager_visa_list_listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view exists; the matching unregister is in onDestroy, so every
		// broadcast received in between reloads the passport list.
		registerReceiver(receiver, new IntentFilter("refreshData") );
		mDataTransfer =DataTransfer.getDataTransferInstance(this);
		initView();
		// Read after initView so that initData can fill the views already looked up there.
		travelManagerPassportData = (TravelManagerPassportData)getIntent().getSerializableExtra("passport_data");
		initData();
	}

	private void initView(){
		setContentView(R.layout.activity_travermanger_passportdetail);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.passport_detail_act_details));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightTitleTextView(this,getString(R.string.passport_detail_act_banqianziliao)).setOnClickListener(this);
		// The right header text is looked up again by id to restyle it; this is the same id that
		// onClick switches on.
		TextView textview = (TextView)findViewById(R.id.top_title_right_textView);
		textview.setTextColor(getResources().getColor(R.color.insurance_textColor));
		textview.setTextSize(13);

		tv_passport_name = (TextView)findViewById(R.id.tv_passport_name);
		head_img =(RoundImageView)findViewById(R.id.head_img);
		passport_pinyin = (TextView)findViewById(R.id.passport_pinyin);
		passport_birth = (TextView)findViewById(R.id.passport_birth);
		passport_no = (TextView)findViewById(R.id.passport_no);
		passport_signdate = (TextView)findViewById(R.id.passport_signdate);
		passport_enddate = (TextView)findViewById(R.id.passport_enddate);
		passport_birthplace = (TextView)findViewById(R.id.passport_birthplace);
		passport_signplace =(TextView)findViewById(R.id.passport_signplace);
		passport_sex = (TextView)findViewById(R.id.passport_sex);
		travelmanager_visa_list_listview = (CompanyListView)findViewById(R.id.travelmanager_visa_list_listview);
		img_addvisa = (ImageView)findViewById(R.id.img_addvisa);
		img_addvisa.setOnClickListener(this);
		img_edit = (ImageView)findViewById(R.id.img_edit);
		img_edit.setOnClickListener(this);

	}
	/**
	 * Asks for every passport of the logged-in user, with no passport id set; onResponse matches
	 * the reply back to the shown passport. Only the broadcast receiver calls it.
	 */
	private void getPassportsList(){
		showDialog();
		TravelManagerPassportRequest requestvo = new TravelManagerPassportRequest();
		TravelManagerPassportData requestData = new TravelManagerPassportData();
		requestData.setUid(LoginServer_U.getInstance(this).getUserId());
		requestvo.setData(requestData);
		String url = URL_U.assemURLPlusStringAppKey( PassportDetailActivity.this , requestvo, Constants.TRAVERMANAGER_GETPASSPORTLIST);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl( this, this, TravelManagerPassportListResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	@Override
	// Destroy广播
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	/**
	 * Ignores the intent's extras; any broadcast with the "refreshData" action reloads the
	 * passport list.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getPassportsList();
		}
	};

	/**
	 * Runs once from onCreate and again whenever a passport list reply contains the shown
	 * passport, so each run overwrites every field and requests the visas again.
	 */
	private void initData(){
		if(travelManagerPassportData!=null){
			tv_passport_name.setText(travelManagerPassportData.getRealname_cn());
			passport_pinyin.setText(travelManagerPassportData.getRealname_pinyin());
		    // A sex value of "0" shows the man string; any other value shows the other string.
		    if(String_U.equal(travelManagerPassportData.getSex(), "0")){
		    	passport_sex.setText(R.string.passport_detail_act_man);
		    }else{
		    	passport_sex.setText(R.string.passport_detail_act_weman);
		    }
			passport_signplace.setText(travelManagerPassportData.getSign_place());
			passport_birthplace.setText(travelManagerPassportData.getBirth_place());
			passport_no.setText(travelManagerPassportData.getPassport_no());
            String url = travelManagerPassportData.getSign_picture();
            // An empty picture URL is replaced with a fixed non-empty string before requestImage,
            // which is also given the default header drawable.
            if(TextUtils.isEmpty(url)){
            	url = "http://a";
            }
            mDataTransfer.requestImage(head_img, url,R.drawable.mybyecity_headerimg, ScaleType.CENTER_CROP);
            passport_birth.setText(travelManagerPassportData.getBirthday());
            passport_enddate.setText(travelManagerPassportData.getExpiry_date());
            passport_signdate.setText(travelManagerPassportData.getSign_date());
            // The request takes the id from its argument, so it can start before passport_id is
            // assigned; later reloads read the field.
            getVisaListByPassportID(travelManagerPassportData.getPassport_id());
            passport_id = travelManagerPassportData.getPassport_id();
		}

	}
	/**
	 *
	 * @Description: 根据护照ID 获取签证列表
	 */
	private void getVisaListByPassportID(String passportid){
		// A null or empty id returns without opening a dialog or sending a request, so the list
		// keeps its current rows.
		if(passportid==null||TextUtils.isEmpty(passportid)){
			return;
		}
		// With no network only a toast is shown; the dialog opens only when a request is sent, so
		// it pairs with the dismissDialog in onResponse or onErrorResponse.
		if( NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			TravelManagerPassportRequest requestvo = new TravelManagerPassportRequest();
			TravelManagerPassportData requestData = new TravelManagerPassportData();
			requestData.setUid(LoginServer_U.getInstance(this).getUserId());
			requestData.setPassport_id(passportid);
			requestvo.setData(requestData);
			String url = URL_U.assemURLPlusStringAppKey( PassportDetailActivity.this , requestvo, Constants.TRAVERMANAGER_GETVISALISTBYPASSPORTID);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl( this, this, TravelManagerVisaListResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	/**
	 * Builds the adapter on first use and afterwards only swaps its list. For example, a first
	 * reply with 3 visas creates TravelMangerVisaAdapter, and a later reply with 2 visas calls
	 * updateAdapter, which notifies the list view.
	 */
	private void updateListView(){
		if(visaList!=null){
			TravelMangerVisaAdapter mangerPassportAdapter = (TravelMangerVisaAdapter)travelmanager_visa_list_listview.getAdapter();
			if(mangerPassportAdapter==null){
				travelmanager_visa_list_listview.setAdapter(new TravelMangerVisaAdapter(this,visaList));
			}else{
				mangerPassportAdapter.updateAdapter(visaList);
			}
		}
	}
	/**
	 * Parses the text with the java.util.Date string constructor and formats it as yyyy/MM/dd, so
	 * "12 Aug 1995" becomes "1995/08/12". Null or empty input gives an empty string. Text the
	 * constructor cannot parse throws IllegalArgumentException, and nothing here catches it.
	 */
	public static String ConvertToTimeFromat(String date)
	{
		String str_data_normal = "";

		if (TextUtils.isEmpty(date)||date==null)
		{
			str_data_normal = "";
		}
		else
		{
			/** 转换 Date以yyyy/MM/dd格式返回 **/
			Date date_isoformat = new Date(date);
			// A new formatter on each call, using the default locale and time zone, as the parse
			// above does.
			SimpleDateFormat sdf_normal = new SimpleDateFormat("yyyy/MM/dd");
			str_data_normal = sdf_normal.format(date_isoformat);
		}

		return str_data_normal;
	}
	/**
	 * Once a visa picture has loaded, switches its view to CENTER_INSIDE so the whole image fits,
	 * instead of the cropping used for the default drawable.
	 */
	private class MySimpleImageLoadingListener extends SimpleImageLoadingListener
	{
		public MySimpleImageLoadingListener(Context context)
		{
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			super.onLoadingComplete(imageUri, view, loadedImage);

			ImageView imageView = (ImageView) view;
			imageView.setScaleType(ScaleType.CENTER_INSIDE);
		}
	}
	/**
	 * Sends a delete for one visa. On the success code, onResponse shows a toast and reloads the
	 * visa list; any other code shows a failure toast. It uses the same null, empty and network
	 * guards as the visa list request.
	 */
	private void deleVisa(String visa_id){
		if(visa_id==null||TextUtils.isEmpty(visa_id)){
			return;
		}
		if( NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			TravelManagerPassportRequest requestvo = new TravelManagerPassportRequest();
			TravelManagerPassportData requestData = new TravelManagerPassportData();
			requestData.setUid(LoginServer_U.getInstance(this).getUserId());
			requestData.setVisa_id(visa_id);
			requestvo.setData(requestData);
			String url = URL_U.assemURLPlusStringAppKey( PassportDetailActivity.this , requestvo, Constants.TRAVERMANAGER_DELETEVISA);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl( this, this, TravelManagerDelVisaResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	/**
	 * Binds each visa to a recycled row, chooses from the visa status which action areas the row
	 * shows, and wires the row's buttons back to this activity's methods and screens. It keeps the
	 * list reference it is given, so new data must arrive through updateAdapter.
	 */
	private class TravelMangerVisaAdapter extends BaseAdapter{
		private Context mContext;
		private ArrayList<TravelManagerVisaData> mData;
		private LayoutInflater mLayoutInflater;
		private final DataTransfer mDataTransfer;
		private ImageLoader imageLoader;
		/**
		 * Scratch value written by the status branch in getView and then captured for each row;
		 * after getView returns it only reflects the row bound last.
		 */
		private boolean go; // true 去旅游
		public TravelMangerVisaAdapter(Context context,ArrayList<TravelManagerVisaData> data){
			this.mContext = context;
			this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mDataTransfer = DataTransfer.getDataTransferInstance(context);
			this.imageLoader = ImageLoader.getInstance();
			this.mData = data;
		}
		public void updateAdapter(ArrayList<TravelManagerVisaData> arrayList){
			mData = arrayList;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// mData is never null here, because updateListView only creates or updates the adapter
			// with a non-null list.
			return mData.size();
		}

		@Override
		public TravelManagerVisaData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TravelManagerVisaViewHolder viewHolder;
			// Inflates the row and caches its child views once; recycled views get the holder back
			// from their tag.
			if(convertView==null){
				viewHolder = new TravelManagerVisaViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_traverlmanger_visa, parent, false);
				viewHolder.country_visa_item_img = (ImageView)convertView.findViewById(R.id.country_visa_item_img);
				viewHolder.country_visa_name_text = (TextView)convertView.findViewById(R.id.country_visa_name_text);
				viewHolder.visa_type_text = (TextView)convertView.findViewById(R.id.visa_type_text);
				viewHolder.visa_num_text = (TextView)convertView.findViewById(R.id.visa_num_text);
				viewHolder.residence_days_text = (TextView)convertView.findViewById(R.id.residence_days_text);
				viewHolder.order_layout = (LinearLayout)convertView.findViewById(R.id.order_layout);
				viewHolder.btn_del = (Button)convertView.findViewById(R.id.btn_del);
				viewHolder.btn_go = (Button)convertView.findViewById(R.id.btn_go);
				viewHolder.btn_entVisaHall = (Button)convertView.findViewById(R.id.btn_entVisaHall);
				viewHolder.entervisahall_layout =(LinearLayout)convertView.findViewById(R.id.entervisahall_layout);
				viewHolder.visa_expire_text = (TextView)convertView.findViewById(R.id.visa_expire_text);
				viewHolder.img_editvisa = (ImageView)convertView.findViewById(R.id.img_editvisa);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (TravelManagerVisaViewHolder)convertView.getTag();
			}
			final TravelManagerVisaData mInfo = getItem(position);
			// A null entry returns the recycled view unchanged, so it keeps whatever the row
			// showed and did before.
			if(mInfo!=null){
				String url = mInfo.getVisa_pisture();
				// A non-empty picture URL goes through the Universal Image Loader with the
				// scale-adjusting listener; otherwise requestImage receives an empty URL and the
				// default visa drawable.
				if(mInfo.getVisa_pisture()!=null&&!TextUtils.isEmpty(mInfo.getVisa_pisture())){
					MySimpleImageLoadingListener mSimpleImageLoadingListener = new MySimpleImageLoadingListener(mContext);
					imageLoader.displayImage(url, viewHolder.country_visa_item_img, mSimpleImageLoadingListener);
				}else{
					mDataTransfer.requestImage( viewHolder.country_visa_item_img ,"", R.drawable.travermanager_default_visa, ScaleType.CENTER_CROP);
				}
				String statusText;
				// Status "0" hides the visa-hall area and shows the order area, with btn_go as a
				// re-apply button. Status "1" shows only the visa-hall area. Any other status
				// shows the order area only when both order numbers are present. Each branch sets
				// both areas because rows are recycled.
				if(String_U.equal(mInfo.getVisa_status(), "0")){
					statusText = getString(R.string.passport_detail_act_lapsed);
					viewHolder.entervisahall_layout.setVisibility(View.GONE);
					viewHolder.order_layout.setVisibility(View.VISIBLE);

					viewHolder.btn_go.setText(R.string.passport_detail_act_zaicibanli);
					viewHolder.btn_go.setBackgroundResource(R.drawable.item_round_purple_white_stroke_selector);
					viewHolder.btn_go.setVisibility(View.VISIBLE);

					go = false;
				}else if(String_U.equal(mInfo.getVisa_status(), "1")){
					statusText = getString(R.string.passport_detail_act_dealing);
					viewHolder.entervisahall_layout.setVisibility(View.VISIBLE);
					viewHolder.order_layout.setVisibility(View.GONE);
					go = false;
				}else{
				  statusText = getString(R.string.passport_detail_act_chuqian);
				  // For example, an order_sn of "A1" with an empty sub_order_sn hides both areas.
				  if(!TextUtils.isEmpty(mInfo.getSub_order_sn())&&!TextUtils.isEmpty(mInfo.getOrder_sn())){
					  viewHolder.entervisahall_layout.setVisibility(View.GONE);
					  viewHolder.order_layout.setVisibility(View.VISIBLE);
				  }else{
					  viewHolder.entervisahall_layout.setVisibility(View.GONE);
					  viewHolder.order_layout.setVisibility(View.GONE);
				  }
				  viewHolder.btn_go.setText(R.string.passport_detail_act_go_travel);
				  viewHolder.btn_go.setVisibility(View.GONE);
				  go = true;
				  viewHolder.btn_go.setBackgroundColor(getResources().getColor(R.color.blue_transparent_color_80));
				}
				// The title joins country, visa type and status text with no separator, for
				// example country "X", type "Y" and status S give "XY(S)".
				viewHolder.country_visa_name_text.setText(mInfo.getCountry()+mInfo.getVisa_type()+"("+statusText+")");
				viewHolder.visa_type_text.setText(mInfo.getVisa_type());
				viewHolder.visa_num_text.setText(mInfo.getEntry_times());
				if(mInfo.getResidence_days()!=null&&!TextUtils.isEmpty(mInfo.getResidence_days())){
					viewHolder.residence_days_text.setText(mInfo.getResidence_days());
				}else{
					viewHolder.residence_days_text.setText(R.string.passport_detail_act_no);
				}

				// Both dates must be non-null. An empty date still formats to an empty string, so
				// one side of the dash can be blank.
				if(mInfo.getExpire_begin_date()!=null&&mInfo.getExpire_end_date()!=null){
					viewHolder.visa_expire_text.setText(ConvertToTimeFromat(mInfo.getExpire_begin_date())+"-"+ConvertToTimeFromat(mInfo.getExpire_end_date()));
				}else{
					viewHolder.visa_expire_text.setText(R.string.passport_detail_act_no);
				}
				// Listeners are set again on every bind so that a recycled row acts on the visa it
				// now shows, which the final mInfo captures.
				viewHolder.btn_del.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleVisa(mInfo.getVisa_id());
					}
				});

				viewHolder.img_editvisa.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The passport cannot be null here, because visas are only requested after
						// initData found one. Request code 110 leads to a visa reload on
						// RESULT_OK.
						Intent intent = new Intent(PassportDetailActivity.this,AddVisaActivity.class);
						intent.putExtra("TravelManagerVisaData", mInfo);
						intent.putExtra("passport_id", travelManagerPassportData.getPassport_id());
						startActivityForResult(intent, 110);
					}
				});

				viewHolder.btn_entVisaHall.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes both order numbers and the country code from this visa to the
						// visa-hall welcome screen.
						Intent i = new Intent(PassportDetailActivity.this, VisaWelcomeActvity.class);
						i.putExtra("tradeId", mInfo.getOrder_sn());
						i.putExtra("sub_order_sn", mInfo.getSub_order_sn());
						i.putExtra("country_code", mInfo.getCountry_code());
						startActivity(i);
					}
				});

				// 每一行保留自己的状态
				final boolean goTravel = go;
				viewHolder.btn_go.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A false flag (lapsed or in progress) opens visa selection for the
						// country; a true flag (issued) opens the destination product screen with
						// search type "1".
						if(!goTravel){
							Intent intent = new Intent();
							intent.setClass(PassportDetailActivity.this, VisaSelectWebActivity.class);
							getIntent().getStringExtra("country_code");
							intent.putExtra("country_code", mInfo.getCountry_code());
							intent.putExtra("country", mInfo.getCountry());
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClass(PassportDetailActivity.this,DestinationCommodityFragmentActivity.class);
				            intent.putExtra("deatination_code", mInfo.getCountry_code());
				            intent.putExtra("deatination_search_type", "1");
				            intent.putExtra("destination_name", mInfo.getCountry());
				            startActivity(intent);
						}
					}
				});

			}
			return convertView;
		}


	}
	/**
	 * Field holder stored in each row's tag so getView avoids repeated findViewById calls.
	 */
	private static class TravelManagerVisaViewHolder{
		private ImageView country_visa_item_img,img_editvisa;
		private TextView country_visa_name_text,visa_type_text,visa_num_text,residence_days_text,visa_expire_text;
		private Button btn_del,btn_go,btn_entVisaHall;
		private LinearLayout order_layout,entervisahall_layout;
	}
	/**
	 * requestCode is not checked, so any child screen started for result that returns RESULT_OK
	 * reloads the visas; all three callers pass 110.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if(resultCode==RESULT_OK){
			getVisaListByPassportID(passport_id);
		}
	}

	@Override
	public void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			// The passport id is added only when a passport is shown; country_code is forwarded
			// from this activity's own intent and may be absent.
			case R.id.top_title_right_textView:
				mIntent = new Intent(this,MyMaterialsDataActivity.class);
				if(travelManagerPassportData!=null){
					mIntent.putExtra("passport_id", travelManagerPassportData.getPassport_id());
				}

				/**
				 *  国家信息传到
				 */
				mIntent.putExtra("country_code", getIntent().getStringExtra("country_code"));
				startActivity(mIntent);
				break;
			// On RESULT_OK, onActivityResult reloads only the visa list; the passport fields are
			// refreshed only by the broadcast path.
			case R.id.img_edit:
				Intent i = new Intent(PassportDetailActivity.this,EditPassportActivity.class);
				i.putExtra("passport_data", travelManagerPassportData);
				/**
				 *  国家信息传到
				 */
				i.putExtra("country_code", getIntent().getStringExtra("country_code"));
				startActivityForResult(i, 110);
				break;
			// The passport id goes to the add screen so that a new visa belongs to this passport;
			// the list reload again happens through onActivityResult.
			case R.id.img_addvisa:
				Intent mIntent2 = new Intent(PassportDetailActivity.this,AddVisaActivity.class);
				mIntent2.putExtra("country_code", getIntent().getStringExtra("country_code"));
				if(travelManagerPassportData!=null){
					mIntent2.putExtra("passport_id", travelManagerPassportData.getPassport_id());
				}
				startActivityForResult(mIntent2, 110);
				break;
			default:
				break;
		}
	}

	/**
	 * The dialog is dismissed first, whatever the reply type, before dispatching on the response
	 * class.
	 */
	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		if (response instanceof TravelManagerVisaListResponseVo) {
			TravelManagerVisaListResponseVo managerVisaListResponseVo = (TravelManagerVisaListResponseVo) response;
			// 100000 is treated as success; a visa list reply with any other code is dropped
			// silently and the old rows stay.
			if (managerVisaListResponseVo.getCode() == 100000) {
				TravelManagerVisaListResponseData data = managerVisaListResponseVo.getData();
				if (data != null) {
					// If getList returns null, visaList becomes null and updateListView leaves the
					// current rows in place.
					visaList = data.getList();
					updateListView();
				}
			}
		}else if(response instanceof TravelManagerDelVisaResponseVo){
			TravelManagerDelVisaResponseVo travelManagerDelVisaResponseVo = (TravelManagerDelVisaResponseVo) response;
			if (travelManagerDelVisaResponseVo.getCode() == 100000) {
				Toast_U.showToast(this, getString(R.string.passport_detail_act_delect_success));
			    getVisaListByPassportID(passport_id);
			}else{
				Toast_U.showToast(this, getString(R.string.passport_detail_act_delect_filed));
			}
		}else if (response instanceof TravelManagerPassportListResponseVo) {
			dismissDialog();
			if (response.getCode() == 100000) {
				TravelManagerPassportListResponseVo travelPassportListVo = (TravelManagerPassportListResponseVo) response;
				TravelManagerPassportListResponseData data = travelPassportListVo.getData();
				if (data != null) {
					ArrayList<TravelManagerPassportData> list = data.getList();
					// Scans for the entry whose passport_id equals the shown one. The first match
					// replaces the held passport and re-renders it, which also reloads its visas.
					// If nothing matches, or no passport is shown, nothing changes.
					if (list != null && list.size()>0) {
						Iterator<TravelManagerPassportData> iterator = list.iterator();
						while(iterator.hasNext()){
							TravelManagerPassportData passportData = iterator.next();
						   if(passportData!=null&&(travelManagerPassportData!=null&&String_U.equal(travelManagerPassportData.getPassport_id(), passportData.getPassport_id()))){
							   this.travelManagerPassportData = passportData;
							   initData();
							   return;
						   }
						}
					}
				}
			}

		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
}
