/*
 * Lets the user pick one insurance plan for a visa order, set how many copies to buy and a travel
 * start date, then hands the choice to the order-submission screen. onCreate builds the views and
 * sends a plans request and, when Constants.isDefaultInsuranceByProdID is on, a default-plan
 * request. Both replies arrive in onResponse, which stores their data and calls
 * updateInsuranceAdpater to fill the list and preselect the row at defaultProd. The chosen plan,
 * its unit price and the copy count are fields shared by the click handlers, the adapter and
 * setInsuranceAmount, which compute the shown total as price times count. The date picker returns
 * through onActivityResult, which rebuilds the coverage window text with getStarrEndTime.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.StarrInsuranceDetailActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestData;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseData;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.StarrInsuranceData;
import com.taldator.net.response.StarrInsuranceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as its own click listener and network response listener, so the plans reply and the
 * default-plan reply both come back to the same onResponse and are told apart by their response
 * type.
 */
public class StarrInsuranceActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	private CompanyListView insurance_listview;

	private ImageView lessImage,addimage;

	private TextView person_num;
	private TextView item_pinganinsurance_bootm_now_price;
	private TextView starr_time,starr_time_shengen, starr_explain;
	private LinearLayout starr_date_pick,starr_date_pick_shengen;
	/**
	 * Unit price of the selected plan as text, kept so count changes can recompute the total
	 * without the plan object; starting at "0" makes the total read 0.00 before any plan is
	 * selected.
	 */
	private String single_price = "0";
	/**
	 * Upper bound for the copy count: the plus button is disabled once user_num reaches this
	 * value.
	 */
	private int travelerNum  = 9 ;
	/**
	 * Number of copies to buy; the minus and plus buttons are disabled at 0 and at travelerNum,
	 * which keeps it within 0..travelerNum.
	 */
	private int user_num = 0;
	private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;
	/**
	 * Starts as the raw caller extra and is replaced on Next by the first ten characters of
	 * whichever date text is on screen.
	 */
	private String travel_start_date;
	/**
	 * Travel start date as yyyy-MM-dd, taken from the caller extra or from the picker; while it is
	 * null or empty, Next is refused.
	 */
	private String startTime;
	/**
	 * Set from the plans reply (is_schengen == 1); together with the country code it decides which
	 * date row is shown and which date text is read on Next.
	 */
	private boolean isShengen;
	private String insurance_visa_orderid;
	private String fromActivity;
	/**
	 * Currently selected plan; only setInsuranceAmount assigns it.
	 */
	private InsuranceDetail insurance_select;
	/**
	 * Last plans data, kept so a default-plan reply arriving later can rebuild the list from it.
	 */
	private StarrInsuranceData mMGetInsuranceInfoResponseVoData;
	/**
	 * Plan id from the default-plan reply; mHasDefaultPro is true only when that id is non-empty.
	 */
	private String mInsuranceId;
	private boolean mHasDefaultPro;
	/**
	 * Index of the row to preselect; it is also passed to findViewById, because each row
	 * background gets its position as view id.
	 */
	int defaultProd = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, since initData writes to person_num and lessImage, which
		// initView looks up.
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_starr_insurance);
		TopContent_U.setTopCenterTitleTextView(this, "商品选择");

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		LinearLayout bottom_next_linearLayout = (LinearLayout) findViewById(R.id.pinganinsurance_detail_next);
		bottom_next_linearLayout.setOnClickListener(this);
		// Used only to pass its id to the detail screen opened from the explanation row.
		mStarr = (HallPhotoResponseVo.DataBean.ProductlistBean) getIntent().getSerializableExtra("starr_info");
		item_pinganinsurance_bootm_now_price = (TextView) findViewById(R.id.item_pinganinsurance_bootm_now_price);
		starr_date_pick= (LinearLayout) findViewById(R.id.starr_date_pick);
		starr_time_shengen= (TextView) findViewById(R.id.starr_time_shengen);
		starr_date_pick_shengen = (LinearLayout) findViewById(R.id.starr_date_pick_shengen);
		starr_time = (TextView) findViewById(R.id.starr_time);
		starr_explain = (TextView) findViewById(R.id.explain);
		// A travel date longer than nine characters is cut to its first ten (yyyy-MM-dd), so a
		// value with a time part shows only its date; shorter values are shown as they are.
		if (getIntent().getStringExtra("travel_data") != null && getIntent().getStringExtra("travel_data").length() > 9) {
			starr_time.setText((getIntent().getStringExtra("travel_data")).substring(0, 10));
		} else {
			starr_time.setText(getIntent().getStringExtra("travel_data"));
		}
		// substring throws when the extra is null or shorter than ten characters; the catch leaves
		// startTime unset, so Next later asks for a date.
		try {
			startTime =(getIntent().getStringExtra("travel_data")).substring(0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		insurance_listview = (CompanyListView) findViewById(R.id.pingan_insurance_listview);

		lessImage = (ImageView) findViewById(R.id.lessImage);
		lessImage.setOnClickListener(this);

		addimage = (ImageView) findViewById(R.id.addImage);
		addimage.setOnClickListener(this);

		person_num = (TextView) findViewById(R.id.number_edit_text);

		LinearLayout insurance_explain_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
		// The detail screen gets the visa product id, the sub-order number and, when mStarr is
		// present, its id as the insurance id.
		insurance_explain_linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StarrInsuranceActivity.this, StarrInsuranceDetailActivity.class);
				intent.putExtra("products_id",getIntent().getStringExtra("visa_products_id"));
				intent.putExtra("sub_order_id",getIntent().getStringExtra("sub_order_sn"));
				if (mStarr != null) {
					intent.putExtra("insurance_id",mStarr.getId());
				}
				startActivity(intent);
			}
		});

	}

	private void initData() {
		fromActivity = getIntent().getStringExtra("fromActivity");
		insurance_visa_orderid = getIntent().getStringExtra("sub_order_sn");
		travel_start_date = getIntent().getStringExtra("travel_data");

		// The two requests are sent one after the other and their replies may come back in either
		// order, which is why both reply branches call updateInsuranceAdpater.
		getInsuranceData();
		if (Constants.isDefaultInsuranceByProdID){
			getDefaultInsuranceByProdID(getIntent().getStringExtra("visa_products_id"));
		}

		// The count starts at 0, so the minus button begins disabled and the else branch is not
		// taken here.
		user_num = 0;//人数
		person_num.setText(""+user_num);
		if(user_num == 0){
			lessImage.setEnabled(false);
		}else{
			lessImage.setEnabled(true);
		}
	}

	private void getInsuranceData(){
		// Only this request shows the loading dialog; onResponse and onErrorResponse dismiss it.
		showDialog();
		HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
		HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
		hallPhotoRequestData.setProduct_id(getIntent().getStringExtra("visa_products_id"));
		hallPhotoRequestVo.setData(hallPhotoRequestData);
		// The URL is assembled from the request object, the app key and the endpoint constant; the
		// reply is parsed into StarrInsuranceResponseVo, which onResponse checks by type.
		String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_STARR_INSURANCES);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, StarrInsuranceResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private void getDefaultInsuranceByProdID( String productID){
		GetDefaultInsuranceByProdIDRequestVo getDefaultInsuranceByProdIDRequestVo = new GetDefaultInsuranceByProdIDRequestVo();
		GetDefaultInsuranceByProdIDRequestData getDefaultInsuranceByProdIDRequestData = new GetDefaultInsuranceByProdIDRequestData();
		getDefaultInsuranceByProdIDRequestData.setProduct_id(productID);
		getDefaultInsuranceByProdIDRequestVo.setData(getDefaultInsuranceByProdIDRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, getDefaultInsuranceByProdIDRequestVo, Constants.GETDEFAULTINSURANCEBYPRODID);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetDefaultInsuranceByProdIDResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.lessImage:
				// The count changes first and the buttons are re-enabled from the new value; for
				// example at 8 a plus tap gives 9, which equals travelerNum and disables plus,
				// while minus stays enabled.
				user_num--;
				lessImage.setEnabled(user_num > 0);
				addimage.setEnabled(user_num < travelerNum ? true : false);
				// setTotalPrice reads user_num directly; the number passed in is not used inside
				// it.
				setTotalPrice(user_num);
				break;
			case R.id.addImage:
				user_num++;
				lessImage.setEnabled(user_num > 0);
				addimage.setEnabled(user_num < travelerNum ? true : false);
				setTotalPrice(user_num);
				break;
			case R.id.pinganinsurance_detail_next:
				// The analytics event is sent before any check, so it is recorded for rejected
				// taps too.
				GoogleGTM_U.sendV3event("insurance", "insurance_detail", "next", (long) 0);
				// A selected plan that has an id must also have both a name and a product name; a
				// plan with an empty id skips this check.
				if (insurance_select != null && !TextUtils.isEmpty( insurance_select.getInsurance_id())) {
					if (TextUtils.isEmpty( insurance_select.getName() ) || TextUtils.isEmpty( insurance_select.getProd_name() )) {
						Toast_U.showToast(this, "保险数据错误，请选择其他保险！");
						return;
					}
				}

				// Checks run in a fixed order: plan data, then count, then date, and the first
				// failure stops with its own toast.
				if(user_num == 0){
					Toast_U.showToast(this, "购买保险份数不能为0");
					return;
				}
				// Without a travel date from the caller or the picker, the user must pick one.
				if(TextUtils.isEmpty(startTime)){
					Toast_U.showToast(this, "请选择出行时间");
					return;
				}
				// Reads the same row that onResponse made visible: the plain date row for
				// non-Schengen plans outside TW, otherwise the coverage text, whose first ten
				// characters are its start date; Math.min keeps substring within a shorter text.
				if(!isShengen&&!String_U.equal(getIntent().getStringExtra("country_code"),"TW")){
					travel_start_date=starr_time.getText().toString().substring(0,Math.min(10,starr_time.getText().length()));
				}else{
					travel_start_date=starr_time_shengen.getText().toString().substring(0,Math.min(10,starr_time_shengen.getText().length()));
				}
				// The total is passed on as the formatted text on screen, such as "150.00", not
				// recomputed.
				String totalPrice =item_pinganinsurance_bootm_now_price.getText().toString();//实付

				Intent intent = new Intent(this, NewPingAnInsuranceSubmitOrderActivity.class);
				intent.putExtra("Chaneiterm", getIntent().getStringExtra("Chaneiterm"));
				intent.putExtra("insurance_totalprice", totalPrice);
				intent.putExtra("insurance_detail", insurance_select);

				intent.putExtra("traveler_count", user_num);

				intent.putExtra("sub_order_sn", insurance_visa_orderid);
				intent.putExtra("travel_data", travel_start_date);
				intent.putExtra("country_code",getIntent().getStringExtra("country_code"));
				intent.putExtra("starTime",startTime);

				// Callers marked "visaRoom3" send isStarr false plus isLvyouWeishi true; every
				// other caller sends isStarr true.
				if ("visaRoom3".equals(fromActivity)){
					intent.putExtra("isStarr", false);
					intent.putExtra("isLvyouWeishi",true);
				}else{
					intent.putExtra("isStarr", true);
				}
				intent.putExtra("isShengen",isShengen);
				startActivity(intent);

				break;
			// Both date rows open the same picker; only the one made clickable in onResponse can
			// reach here.
			case R.id.starr_date_pick:
			case R.id.starr_time_shengen:
				Intent vintent = new Intent(this, StarrSelectDateActivity.class);
				// The picker range runs from today to one year and two days ahead.
				// Without a full travel date from the caller, today is preselected.
				SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
				vintent.putExtra("startDate", sim.format(new Date()));
				vintent.putExtra("currentDate", travel_start_date != null && travel_start_date.length() > 9 ? travel_start_date.substring(0,10) : sim.format(new Date()));

				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.YEAR, 1);
				calendar.add(Calendar.DATE, 2);
				vintent.putExtra("endDate", sim.format(calendar.getTime()));

				// Request code 103 is the one onActivityResult checks for.
				startActivityForResult(vintent, 103);
				break;
			default:

				break;
		}
	}

	/**
	 * Keys plans 0..n-1 in a SparseArray, picks the preselected index, reuses the adapter if one
	 * exists, then selects the preselected plan so price and coverage text update; a null argument
	 * does nothing.
	 */
	private void updateInsuranceAdpater(StarrInsuranceData mInsuranceInfoResponseData) {

		if(mInsuranceInfoResponseData != null){
			ArrayList<InsuranceDetail> lnsurancesList = mInsuranceInfoResponseData.getInsurances();
			SparseArray<InsuranceDetail> datas = new SparseArray<InsuranceDetail>();
			if(lnsurancesList != null){
				int size  = lnsurancesList.size();
				for(int i=0;i<size;i++){
					datas.put(i, lnsurancesList.get(i));
					// Set inside the loop, so it becomes 0 whenever the list holds at least one
					// plan; a null or empty list leaves defaultProd at its previous value.
					defaultProd = 0;
				}
				// Moves the preselection to the plan whose id matches the default id; if several
				// match, the last wins, and with none it stays 0. For ids A, B, C and default B,
				// defaultProd becomes 1.
				if (Constants.isDefaultInsuranceByProdID && mHasDefaultPro){
					for (int i = 0; i < lnsurancesList.size(); i++) {
						InsuranceDetail insuranceDetail = lnsurancesList.get(i);
						if (android.text.TextUtils.equals(mInsuranceId, insuranceDetail.getInsurance_id())) {
							defaultProd = i;
						}
					}
				}
			}
			// On a second call, after the other reply, the existing adapter gets the new data and
			// refreshes via notifyDataSetChanged.
			InsuranceAdapter mTravelInfoAdapter = (InsuranceAdapter) insurance_listview
					.getAdapter();
			if (mTravelInfoAdapter == null) {
				insurance_listview.setAdapter(new InsuranceAdapter(this,
						datas));
			} else {
				mTravelInfoAdapter.updateAdapter(datas);
			}
			// Selecting a plan needs at least one entry, since defaultProd is only set to a valid
			// index when the list is non-empty.
			if(lnsurancesList!=null&&lnsurancesList.size()>0){
				setInsuranceAmount(lnsurancesList.get(defaultProd));
			}
		}
	}

	/**
	 * Makes the given plan the selection, rewrites the coverage window from startTime and the
	 * plan's day count, stores its unit price and shows price times count; a null plan changes
	 * nothing.
	 */
	private void setInsuranceAmount(InsuranceDetail insuranceDetail) {

		if(insuranceDetail!=null){
			insurance_select=insuranceDetail;
			// The coverage window is written only once a start date is known; otherwise the
			// earlier text stays.
			if(!TextUtils.isEmpty(startTime)){
				starr_time_shengen.setText(startTime+" 00:00:00~"+getStarrEndTime(startTime,insurance_select.getDay()));
			}
			String price =  "0";
			if(insuranceDetail.getPrice() != null){
				price =  insuranceDetail.getPrice();
			}
			single_price = price;
			// A missing price counts as "0"; for example a price of "75" with 2 copies shows
			// 150.00.
			float insuranceAmount = Float.parseFloat(price) * user_num;
			item_pinganinsurance_bootm_now_price.setText(String.format("%.2f", insuranceAmount));
		}

	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof StarrInsuranceResponseVo){
			//获取保险数据
			StarrInsuranceResponseVo mGetInsuranceInfoResponseVo = (StarrInsuranceResponseVo) responseVo;
			// 100000 is the success code; any other code only shows the failure toast and leaves
			// the list untouched.
			if (mGetInsuranceInfoResponseVo.getCode() == 100000) {
				isShengen= mGetInsuranceInfoResponseVo != null && mGetInsuranceInfoResponseVo.getData().getIs_schengen() == 1 ? true
						: false;


				// TW takes the Taiwan explanation whatever the Schengen flag is; other countries
				// choose by the flag.
				if(String_U.equal(getIntent().getStringExtra("country_code"),"TW")){
					starr_explain.setText(R.string.starr_insurance_visa_taiwan);
				}else{
					starr_explain.setText(isShengen ? R.string.starr_insurance_visa_shengen : R.string.starr_insurance_visa_feishengen);
				}

				// Only one date row is made visible and clickable, and only after a successful
				// plans reply, so no date picking happens before it.
				if(!isShengen&&!String_U.equal(getIntent().getStringExtra("country_code"),"TW")){
					starr_date_pick.setVisibility(View.VISIBLE);
					starr_date_pick.setOnClickListener(this);

				}else{
					starr_date_pick_shengen.setVisibility(View.VISIBLE);
					starr_time_shengen.setOnClickListener(this);
				}
				// Stored before building the list so that a later default-plan reply can reuse it.
				mMGetInsuranceInfoResponseVoData = mGetInsuranceInfoResponseVo.getData();
				updateInsuranceAdpater(mMGetInsuranceInfoResponseVoData);

			} else {
				Toast_U.showToast(this, R.string.get_data_failed_str);
			}
		}else if (responseVo != null && responseVo instanceof GetDefaultInsuranceByProdIDResponseVo){
			GetDefaultInsuranceByProdIDResponseData data =  ((GetDefaultInsuranceByProdIDResponseVo) responseVo).getData();
			if (data != null) {
				mInsuranceId = data.getInsurance_id();
				if (!TextUtils.isEmpty(mInsuranceId)) {
					mHasDefaultPro = true;
				}else{
					mHasDefaultPro = false;
				}
				updateInsuranceAdpater(mMGetInsuranceInfoResponseVoData);
			}
		}else{
			// A null reply or any other type is reported with the same failure toast.
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Every network error shows the same toast, whichever request failed.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);

	}
	/**
	 * Recomputes the total from single_price and user_num; a price that fails to parse leaves the
	 * unit at 0 and shows 0.00, and the count text is refreshed either way.
	 */
	private void setTotalPrice(int num){
		float single =0;
		if(!TextUtils.isEmpty(single_price)){
			try{
				single =Float.parseFloat(single_price);
			}catch(Exception e){}
			single= single * user_num;
			item_pinganinsurance_bootm_now_price.setText(String.format("%.2f", single));
		}
		person_num.setText(""+user_num);
	}

	/**
	 * Caches a row's child views in its tag so recycled rows skip repeated lookups.
	 */
	private static class InsuranceViewHolder{
		public TextView item_insurance_name_textview;
		public TextView item_insurance_amt_textview;
		public ImageView item_insurance_checked;
		public LinearLayout pingan_insurance_bg_layout;
		public LinearLayout item_insurance_amt_layout;
		public TextView item_insurance_amt_symbol;
		public TextView item_insurance_amt_note;

	}


	/**
	 * Lists the plans and tracks the highlighted row: temp is -1 until the user taps, during which
	 * the row at defaultProd is drawn highlighted; after a tap, highlights move by looking views
	 * up by position id.
	 */
	private class InsuranceAdapter extends BaseAdapter{

		private LayoutInflater mLayoutInflater;
		private SparseArray<InsuranceDetail> mData;
		/**
		 * Position of the last tapped row, or -1 before any tap.
		 */
		private int temp = -1 ;

		public InsuranceAdapter(Context context , SparseArray<InsuranceDetail> data){
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mData = data;
		}

		public void updateAdapter(SparseArray<InsuranceDetail> data){
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public InsuranceDetail getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView( final int position , View convertView , ViewGroup parent) {
			InsuranceViewHolder viewHolder;
			if(convertView == null){
				viewHolder = new InsuranceViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_pingan_insurance, parent,false);
				viewHolder.item_insurance_name_textview= (TextView) convertView.findViewById(R.id.item_insurance_name_textview);
				viewHolder.item_insurance_amt_textview = (TextView) convertView.findViewById(R.id.item_insurance_amt_textview);
				viewHolder.item_insurance_checked = (ImageView) convertView.findViewById(R.id.item_insurance_checked);
				viewHolder.pingan_insurance_bg_layout = (LinearLayout) convertView.findViewById(R.id.pingan_insurance_bg_layout);
				viewHolder.item_insurance_amt_symbol=(TextView) convertView.findViewById(R.id.item_insurance_amt_symbol);
				viewHolder.item_insurance_amt_note=(TextView) convertView.findViewById(R.id.item_insurance_amt_note);
				viewHolder.item_insurance_amt_layout=(LinearLayout) convertView.findViewById(R.id.item_insurance_amt_layout);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (InsuranceViewHolder) convertView.getTag();
			}
			// Rows whose entry is null keep whatever a recycled view showed and get no click
			// listener.
			if(mData.get(position) != null){
				String refPrice= "0";
				if(mData.get(position).getPrice() != null){
					// A price like "120.00" is shown as "120", and a non-numeric one as "0".
					refPrice= GetMoney(mData.get(position).getPrice());
				}
				viewHolder.item_insurance_amt_textview.setText(refPrice+"/人");

				String prodName= "";
				if(mData.get(position).getName() != null){
					prodName= mData.get(position).getName();
				}
				viewHolder.item_insurance_name_textview.setText( prodName);

				// Giving the background its position as id lets the click handler find any row
				// through findViewById(position) on the activity.
				viewHolder.pingan_insurance_bg_layout.setId(position);
				viewHolder.pingan_insurance_bg_layout.setTag(position);
				viewHolder.item_insurance_amt_textview.setTag("tv"+position);
				viewHolder.item_insurance_amt_note.setVisibility(View.INVISIBLE);
				// Before any tap, binding the default row also makes it the selection through
				// setInsuranceAmount, each time that row is bound.
				if(temp == -1 && position == defaultProd){
					viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));
					viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.price_text_color));
					viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.price_text_color));
					viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
					viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.price_text_color));
					viewHolder.item_insurance_checked.setVisibility(View.VISIBLE);
					setInsuranceAmount(mData.get(position));
				}else{
					viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
					viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
					viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
					viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
					viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
					viewHolder.item_insurance_checked.setVisibility(View.GONE);
				}
				// A tap selects the plan, clears the previous highlight, highlights this row and
				// records its position in temp.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setInsuranceAmount(mData.get(position));
						// After a tap the previous highlight is at temp; before any tap it is the
						// preselected row at defaultProd.
						if(temp != -1){
							LinearLayout mLinearLayout = (LinearLayout)findViewById(temp);
							if(mLinearLayout!=null){
								mLinearLayout.setBackground( getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
								LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);

								TextView textView = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
								textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView textView_note = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
								textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView textView_symbol = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
								textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView mtext = (TextView) mLinearLayout.findViewById(R.id.item_insurance_name_textview);
								mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								// The check mark is a child of the background's parent
								// FrameLayout, not of the background itself.
								FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
								if(mFrameLayout != null){
									((ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked)).setVisibility(View.GONE);
								}
							}
						}else{
							LinearLayout mLinearLayout = (LinearLayout)findViewById(defaultProd);
							if(mLinearLayout!=null){
								mLinearLayout.setBackground( getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
								LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);

								TextView textView = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
								textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView textView_note = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
								textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView textView_symbol = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
								textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								TextView mtext = (TextView) mLinearLayout.findViewById(R.id.item_insurance_name_textview);
								mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));

								FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
								if(mFrameLayout != null){
									((ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked)).setVisibility(View.GONE);
								}
							}

						}
						// Found by the position id set in getView, then given the highlight
						// drawable and colours.
						LinearLayout mLinearLayout = (LinearLayout)findViewById(position);
						mLinearLayout.setBackground( getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));
						LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);

						TextView textView = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
						textView.setTextColor(getResources().getColor(R.color.price_text_color));

						TextView textView_note = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
						textView_note.setTextColor(getResources().getColor(R.color.price_text_color));

						TextView textView_symbol = (TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
						textView_symbol.setTextColor(getResources().getColor(R.color.price_text_color));

						// The name text is looked up from the tapped row view v instead of the
						// background layout.
						TextView mtext = (TextView) v.findViewById(R.id.item_insurance_name_textview);
						mtext.setTextColor(getResources().getColor(R.color.price_text_color));

						FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
						if(mFrameLayout != null){
							((ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked)).setVisibility(View.VISIBLE);
						}

						// Recorded last, so the next tap clears this row and defaultProd no longer
						// decides the highlight.
						temp = position;
					}
				});
			}
			return convertView;
		}

	}
	/**
	 * Returns "0" for null, empty or values Tools_U.String2Double rejects; otherwise, when the
	 * digits after the point parse to 0, returns the rounded whole number, so "120.00" gives "120"
	 * while "99.5" stays. Without a point the whole text is parsed, so "100" stays "100".
	 */
	protected String GetMoney(String refPrice){

		if(refPrice == null || refPrice == ""){
			refPrice="0";
		}else if (Tools_U.String2Double(refPrice)) {
			double doublePriceStr = Double.parseDouble(refPrice);
			int pointIndex = refPrice.indexOf('.');
			String pricePassStr = refPrice.substring(pointIndex + 1,refPrice.length());
			int doublePriceint = Integer.parseInt(pricePassStr);
			if (doublePriceint == 0) {
				refPrice = Math.round(doublePriceStr) + "";
			}
		}else{
			refPrice="0";
		}
		return refPrice;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker returns its chosen date as the "currentDate" extra.
		if (requestCode == 103 && resultCode == RESULT_OK) {
			if (data != null) {
				Bundle b = data.getExtras();
				String result = b.getString("currentDate");
				// The picked date becomes startTime, so Next now passes the date check, and both
				// date texts are refreshed.
				startTime=result;

				starr_time.setText(result);
				starr_time_shengen.setText(result+" 00:00:00~"+getStarrEndTime(result,insurance_select.getDay()));
			}
		}

	}
	/**
	 * Parses and formats full timestamps for the coverage window; getStarrEndTime appends "
	 * 00:00:00" to a plain date before parsing.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	//保险结束日期

	private String getStarrEndTime(String startTime,String days ) {

		// Coverage runs from midnight of the start date to one second before start plus period.
		// Plans of 90 or 183 days get one year; otherwise non-Schengen plans outside TW get 100
		// days and the rest get the plan's own day count. Returns "" if parsing fails.
		String start=startTime+" 00:00:00";
		if(!isShengen&&!String_U.equal(getIntent().getStringExtra("country_code"),"TW")){
			// 90 and 183 are the two day counts that map to a full year in both branches.
			if(String_U.equal(days,"90")||String_U.equal(days,"183")){
				try {
					Date date = mSimpleDateFormat.parse(start);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.YEAR, 1);
					calendar.add(Calendar.SECOND, -1);
					return mSimpleDateFormat.format(calendar.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				try {
					Date date = mSimpleDateFormat.parse(start);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					// Here the plan's day count is not used: the window is fixed at 100 days.
					calendar.add(Calendar.DATE, 100);
					calendar.add(Calendar.SECOND, -1);
					return mSimpleDateFormat.format(calendar.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}else{
			//申根或台湾
			if(String_U.equal(days,"90")||String_U.equal(days,"183")){
				try {
					Date date = mSimpleDateFormat.parse(start);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.YEAR, 1);
					calendar.add(Calendar.SECOND, -1);
					return mSimpleDateFormat.format(calendar.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				try {
					Date date = mSimpleDateFormat.parse(start);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					// With days "30", start plus 30 days minus one second ends at 23:59:59 on the
					// 29th day after the start date.
					calendar.add(Calendar.DATE, Integer.valueOf(days));
					calendar.add(Calendar.SECOND, -1);
					return mSimpleDateFormat.format(calendar.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}


		}
		// Reached only when the start text fails to parse as yyyy-MM-dd.
		return "";

	}
}
