/*
 * Shows the details of one visa package, picked by the "pack_id" intent extra, and passes the
 * chosen package on to an order screen. onCreate binds the fixed views and then asks the server
 * for the package. onResponse stores the parsed data in productsResponseData and, when paper_visa
 * is "1" or "2", calls updateView. updateView fills the header and appends promise rows, a detail
 * block, four link rows and a bottom spacer to baseinfo_main_linearLayout. onClick reads the same
 * stored data to build extras for the order, detail and web screens. Failed or rejected loads show
 * a toast and, except when the network is unavailable, close the screen through onBackPressed.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.webview.OnLineCustomerWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.GetProductsResponseVo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.PromiseInfo;
import com.taldator.net.response.SocialInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own network ResponseListener and as the click listener for every view registered
 * with this, so onClick tells the sources apart only by view id.
 */
public class NewestVisaDetailActivity extends BaseActivity implements ResponseListener, View.OnClickListener {
	private LinearLayout baseinfo_main_linearLayout;

	private ImageView baseinfo_visa_type_imageView;

	private TextView baseinfo_title_textView, baseinfo_vip_textView, baseinfo_urgent_textView, titleTextView,
			baseinfo_interview_textView,baseinfo_price_textView,baseinfo_price_embassy_textView,baseinfo_price_norvenia_textView;

	private boolean isUpdate = false;

	/**
	 * Set in onResponse just before updateView runs and read later by onClick; it stays null until
	 * a valid response arrives.
	 */
	private GetProductsResponseData productsResponseData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_layout);

		// initView must run first, because updateView is reached from the response and writes to
		// the fields bound here.
		initView();

		initData();

	}

	private void initData() {
		getVisaDetatil();
	}


	private void initView() {
		// The title view is kept in a field so that updateView can swap in a different title for
		// the "TW" country code.
		titleTextView = TopContent_U.setTopCenterTitleTextView(this, R.string.visa_detail);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);

		RelativeLayout visadetail_display_next_relativeLayout = (RelativeLayout) findViewById(R.id.visadetail_display_next_relativeLayout);
		// The next bar is clickable before any data has loaded; onClick guards that case with a
		// null check on productsResponseData.
		visadetail_display_next_relativeLayout.setOnClickListener(this);

		baseinfo_main_linearLayout = (LinearLayout) findViewById(R.id.baseinfo_main_linearLayout);

		baseinfo_title_textView = (TextView) findViewById(R.id.baseinfo_title_textView);
		baseinfo_visa_type_imageView = (ImageView) findViewById(R.id.baseinfo_visa_type_imageView);

		baseinfo_vip_textView = (TextView) findViewById(R.id.baseinfo_vip_textView);
		baseinfo_urgent_textView = (TextView) findViewById(R.id.baseinfo_urgent_textView);
		baseinfo_interview_textView = (TextView) findViewById(R.id.baseinfo_interview_textView);

		baseinfo_price_textView =(TextView) findViewById(R.id.baseinfo_price_textView);
		baseinfo_price_embassy_textView =(TextView) findViewById(R.id.baseinfo_price_embassy_textView);
		baseinfo_price_norvenia_textView =(TextView) findViewById(R.id.baseinfo_price_norvenia_textView);
	}

	/**
	 * Only appends children to baseinfo_main_linearLayout and never removes any. The order is the
	 * promise block or an empty spacer, then the detail block, then the four link rows, then a
	 * bottom spacer sized to the next bar.
	 */
	private void updateView(final GetProductsResponseData responseData) {
		String countryCode = responseData.getCountrycode();
		String price_embassy = getString(R.string.price_embassy);
		String visa_type = responseData.getVisa_type();
		int mgVisaType = Tools_U.getVisaDrawable(visa_type);
		// For country code "TW" three things are overridden: the embassy price label, the screen
		// title, and the image chosen by Tools_U.getVisaDrawable.
		if(String_U.equal(countryCode, "TW")){
			price_embassy = getString(R.string.price_taiwan);
			titleTextView.setText(R.string.newestvisadetailactivity_tutaizheng_detail);
			mgVisaType = R.drawable.img_taiwan160_200;
		}
		// The main container becomes visible only here, after data has arrived.
		baseinfo_main_linearLayout.setVisibility(View.VISIBLE);
		baseinfo_title_textView.setText(responseData.getPack_name());
		baseinfo_visa_type_imageView.setImageResource(mgVisaType);
		// Only an express value of "1" shows the urgent badge; any other value hides it. The vip
		// badge below follows the same rule using visalevel.
		if (String_U.equal(responseData.getExpress(), "1")) {
			// 加急
			baseinfo_urgent_textView.setVisibility(View.VISIBLE);
		} else {
			// 普通
			baseinfo_urgent_textView.setVisibility(View.GONE);
		}

		if (String_U.equal(responseData.getVisalevel(), "1")) {
			// vip
			baseinfo_vip_textView.setVisibility(View.VISIBLE);
		} else {
			// 非vip
			baseinfo_vip_textView.setVisibility(View.GONE);
		}

		// Prices are shown exactly as the server returns them, prefixed by the money_mark string.
		baseinfo_price_textView.setText(getString(R.string.money_mark)+responseData.getPrice());
		baseinfo_price_embassy_textView.setText(price_embassy+getString(R.string.money_mark)+responseData.getEmbassy_fee());
		String norveNia = responseData.getNorvenia_fee();
		// Any fee that parses to zero is shown as "0", so "0.00" becomes "0" and "12.5" stays
		// unchanged. A value that fails to parse skips the change because the exception is
		// swallowed, and the raw text is shown as it is.
		try{
			if(!TextUtils.isEmpty(norveNia)){
				if(Double.parseDouble(norveNia) == 0){
					norveNia = "0";
				}
			}
		}catch (Exception E){
		}
		// The vip suffix appears only when vipname_fee is non-empty. For example, name "VIP" with
		// price "200" appends two spaces followed by "VIP:￥200" after the fee.
		String vip = "";
		if(!TextUtils.isEmpty(responseData.getVipname_fee())) {
			vip = "  " + responseData.getVipname_fee() + ":￥"
					+ responseData.getVipprice_fee();
		}
		baseinfo_price_norvenia_textView.setText(getString(R.string.price_norvenia)+getString(R.string.money_mark)+norveNia+vip);

		// When the promise list is null, arrLen is 0, so the else branch below handles both null
		// and empty lists.
		ArrayList<PromiseInfo> arrayList = responseData.getPromise();
		int arrLen = arrayList == null ? 0 : arrayList.size();
		if (arrayList != null  && arrLen > 0) {
		View userLayoutView = getLayoutInflater().inflate(R.layout.item_user_type_layout, null);

			LinearLayout layout =  userLayoutView.findViewById(R.id.user_type_layout_main_linearLayout);

			TextView user_type_data_title_textView = userLayoutView.findViewById(
					R.id.user_type_data_title_textView);
			user_type_data_title_textView.setText(R.string.norvenia_promise);
			user_type_data_title_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text_size));
			for(int i = 0;i<arrLen;i++){
				PromiseInfo singleInfo = arrayList.get(i);
				// Entries that are null, or that have null text, are skipped, so a list can still
				// produce a block with its title and no rows.
				if(singleInfo != null && singleInfo.getP()  != null){
				View userLayoutViewItem = getLayoutInflater().inflate(R.layout.item_click_next, null);

					TextView item_textview =  userLayoutViewItem.findViewById(R.id.item_textview);
					int resId;
					// Type "0" gets the no-service-charge icon; every other type, including null,
					// gets the visa-refused icon.
					if(String_U.equal(singleInfo.getType(),"0")){
						resId = R.drawable.promise_no_service_charge;
					}else{
						resId = R.drawable.promise_visa_refused;
					}
					Drawable drawableLeft =getResources().getDrawable(resId);
					// setCompoundDrawables draws each drawable using its own bounds, so the bounds
					// are set to the drawable's minimum size first.
					drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

					Drawable drawableRight =getResources().getDrawable(R.drawable.icon_promiss);
					drawableRight.setBounds(0,0,drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
					item_textview.setCompoundDrawables(drawableLeft, null, drawableRight, null);
					item_textview.setText(singleInfo.getP());
					// The tag carries the PromiseInfo so that promiseOnClickListener can read its
					// text and type when the row is clicked.
					item_textview.setTag(singleInfo);
					item_textview.setOnClickListener(promiseOnClickListener);
					LayoutParams layoutParamsItem = new LayoutParams(LayoutParams.MATCH_PARENT,
							(int) getResources().getDimension(R.dimen.common_edittext_height));
					layoutParamsItem.topMargin = ( int )  getResources().getDimension(R.dimen.msg_circle_margin_top_size);
					layout.addView(userLayoutViewItem, layoutParamsItem);
				}
			}
			LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = ( int ) getResources().getDimension(R.dimen.common_list_item_divider_height);
			baseinfo_main_linearLayout.addView(userLayoutView, layoutParams);
		}else{
			 // With no promise rows, an empty view with the same top margin is added instead, so
			 // the gap before the detail block stays the same.
			 View line = new View(NewestVisaDetailActivity.this);
			LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = ( int ) getResources().getDimension(R.dimen.common_list_item_divider_height);
			baseinfo_main_linearLayout.addView(line, layoutParams);
		}

		// The detail block is added to the container before its text views are filled; the
		// references stay valid after addView.
		View visa_content_detail_layout = getLayoutInflater().inflate(R.layout.visa_baseinfo_detail, null);

		TextView baseinfo_cycle_time_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_cycle_time_text_textview);
		TextView baseinfo_special_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_special_text_textview);
		TextView baseinfo_interview_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_interview_text_textview);
		TextView baseinfo_validity_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_validity_text_textview);
		TextView baseinfo_days_stay_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_days_stay_text_textview);
		TextView baseinfo_entries_text_textview = (TextView) visa_content_detail_layout
				.findViewById(R.id.baseinfo_entries_text_textview);

		LinearLayout baseinfo_demand_linearLayout = (LinearLayout) visa_content_detail_layout
				.findViewById(R.id.baseinfo_demand_linearLayout);
		View baseinfo_demand_lineView = (View) visa_content_detail_layout.findViewById(R.id.baseinfo_demand_lineView);

		baseinfo_main_linearLayout.addView(visa_content_detail_layout);

		baseinfo_cycle_time_text_textview.setText(responseData.getCycle());
		// An empty or null special field hides both the demand section and its divider line.
		if (TextUtils.isEmpty(responseData.getSpecial())) {
			baseinfo_demand_linearLayout.setVisibility(View.GONE);
			baseinfo_demand_lineView.setVisibility(View.GONE);
		} else {
			baseinfo_demand_linearLayout.setVisibility(View.VISIBLE);
			baseinfo_demand_lineView.setVisibility(View.VISIBLE);
			baseinfo_special_text_textview.setText(responseData.getSpecial());
		}
		
		//需要信息,签证流程,签证须知,用户评价
		View visa_content_detail_layout2 = getLayoutInflater().inflate(R.layout.item_newvisa_content_layout, null);
		
		// All four rows send clicks to this activity's onClick. They exist only after a response
		// was stored, so their cases there can read productsResponseData directly.
		LinearLayout need_message_layout = visa_content_detail_layout2.findViewById(R.id.newest_visa_user_need_message_layout);
		need_message_layout.setOnClickListener(this);
		
		LinearLayout visa_process_layout = visa_content_detail_layout2.findViewById(R.id.newest_visa_user_visa_process_layout);
		visa_process_layout.setOnClickListener(this);;
		
		LinearLayout visa_know_layout = visa_content_detail_layout2.findViewById(R.id.newest_visa_user_visa_know_layout);
		visa_know_layout.setOnClickListener(this);;
		
		LinearLayout user_evaluation_layout = visa_content_detail_layout2.findViewById(R.id.newest_visa_user_evaluation_layout);
		user_evaluation_layout.setOnClickListener(this);
		
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ( int ) getResources().getDimension(R.dimen.common_list_item_divider_height);
		baseinfo_main_linearLayout.addView(visa_content_detail_layout2, layoutParams);
		
		// Maps interview codes "1" to "5" to fixed labels. Any other value, including null, leaves
		// the field empty.
		String interview = "";
		if (String_U.equal(responseData.getInterview(), "1")) {
			interview = "不需要";
		} else if (String_U.equal(responseData.getInterview(), "2")) {
			interview = "需要";
		} else if (String_U.equal(responseData.getInterview(), "3")) {
			interview = "抽取";
		} else if (String_U.equal(responseData.getInterview(), "4")) {
			interview = "需采集指纹";
		} else if (String_U.equal(responseData.getInterview(), "5")) {
			interview = "本人递交材料";
		}
		baseinfo_interview_text_textview.setText(interview);

		baseinfo_validity_text_textview.setText(responseData.getValid());
		baseinfo_days_stay_text_textview.setText(responseData.getStay());
		baseinfo_entries_text_textview.setText(responseData.getEntry());
		
		//增加空白的view,为了让容器能够滑到可视区域之外,避免底部按钮对界面内容的影响.
		RelativeLayout visadetail_display_next_relativeLayout_temp = (RelativeLayout) findViewById(R.id.visadetail_display_next_relativeLayout);
		// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight returns the bar's natural
		// height even though it is not laid out inside this container.
		visadetail_display_next_relativeLayout_temp.measure(0, 0);
		View line1 = new View(NewestVisaDetailActivity.this);
		LinearLayout.LayoutParams layoutParams_temp = new LayoutParams(LayoutParams.MATCH_PARENT,visadetail_display_next_relativeLayout_temp.getMeasuredHeight());
		line1.setLayoutParams(layoutParams_temp);
		baseinfo_main_linearLayout.addView(line1);
	}


	/**
	 * The title comes from the row's displayed text and the content from the tagged PromiseInfo.
	 * The detail screen opens only when both are non-empty.
	 */
	private View.OnClickListener promiseOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String title = ((TextView)v).getText().toString();
			PromiseInfo mPromiseInfo = (PromiseInfo)  v.getTag();
			String content = mPromiseInfo.getText().toString();
			if(String_U.equal(mPromiseInfo.getType(),"0")){

			}else if(String_U.equal(mPromiseInfo.getType(),"1")){

			}
			
			if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
				return;
			}
			intentDetail(title, content);
		}
	};
	/**
	 * Opens ExplainActivity with the promise section name as "from" and the clicked promise's
	 * title and content under the insurance_* keys.
	 */
	private void intentDetail(String title, String content) {
		Intent intent = new Intent(NewestVisaDetailActivity.this, ExplainActivity.class);
		intent.putExtra("from", getString(R.string.norvenia_promise));
		intent.putExtra("insurance_title",title);
		intent.putExtra("insurance_content", content);
		startActivity(intent);
	}

	/**
	 * Every path first dismisses the loading dialog opened in getVisaDetatil.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetProductsResponseVo) {
			GetProductsResponseVo responData = (GetProductsResponseVo) responseVo;
			// Only code 100000 counts as success. Any other code shows a message and leaves the
			// screen.
			if (responData.getCode() == 100000) {
				GetProductsResponseData responseData = responData.getData();
				if (responseData == null) {
					Toast_U.showToast(this, R.string.get_data_failed_str);
				} else {
					productsResponseData = responseData;
					// The data is stored before this check, so a package with another paper_visa
					// value is still held in the field while productError closes the screen.
					if (String_U.equal(productsResponseData.getPaper_visa(),"2") || String_U.equal(productsResponseData.getPaper_visa(),"1")) {
						updateView(responseData);
					} else {
						productError();
					}
				}

			} else {
				String resultMsg = responData.getMessage();
				// For code 10072005 the server's message is replaced with a local string resource.
				if(responData.getCode() == 10072005){
					resultMsg = getString(R.string.hint_meaasge_none_visa);
				}
				Toast_U.showToast(this, resultMsg);
				onBackPressed();
			}
		} else {
			// A response of any other type is treated as a failed load.
			Toast_U.showToast(this, R.string.get_data_failed_str);
			onBackPressed();
		}

	}

	/**
	 * Network or parse failures from the request end the same way as a rejected response: a toast,
	 * then back.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		onBackPressed();
	}

	/**
	 * Loads the package named by the "pack_id" extra. Without it the screen closes at once with a
	 * toast.
	 */
	private void getVisaDetatil() {
		String pack_id = getIntent().getStringExtra("pack_id");
		if (TextUtils.isEmpty(pack_id)) {
			Toast_U.showToast(this, R.string.get_data_failed_str);
			onBackPressed();
		} else {
			if (NetWorkInfo_U.isNetworkAvailable(this)) {
				showDialog();
				GetProductsRequestVo request = new GetProductsRequestVo();
				GetProductsRequestData data = new GetProductsRequestData();
				data.setPack_id(pack_id);
				request.setData(data);
				// The request object, holding only pack_id, is combined with the detail endpoint
				// constant to form the URL. UpdateResponseImpl parses the reply as
				// GetProductsResponseVo and calls back into this activity.
				String url = URL_U.assemURLPlusStringAppKey(this, request, Constants.GET_VISA_PRODECTS_DETAIL);
				UpdateResponseImpl response = new UpdateResponseImpl(this, this, GetProductsResponseVo.class);
				response.startNet(url);
			} else {
				// With no network only a toast is shown; the screen stays open with its content
				// container still hidden.
				Toast_U.showToast(this, R.string.net_work_error_str);
			}
		}
	}

	/**
	 * Used when the package has an unsupported paper_visa value: it shows a prompt string and
	 * closes the screen.
	 */
	private void productError() {
		Toast_U.showToast(this, getString(R.string.newestvisadetailactivity_select_other));
		onBackPressed();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.top_title_right_imageButton:	
				Intent intentTQ = new Intent(this , OnLineCustomerWebViewActivity.class);			
				this.startActivity(intentTQ);
			break;
		case R.id.visadetail_display_next_relativeLayout:
			// The next bar can be clicked before the response arrives, so missing data shows a
			// toast and does nothing else.
			if(productsResponseData == null){
				Toast_U.showToast(NewestVisaDetailActivity.this, R.string.get_data_failed_str);
				return;
			}
			ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();
			int iSocialInfoLen = socialInfoList.size();
			// Each social status becomes a map with the keys products_id, strategy_display,
			// strategy_value and price, passed as the "social_status" extra.
			ArrayList<Map<String, String>> mListData = new ArrayList<Map<String, String>>();
			for (int i = 0; i < iSocialInfoLen; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("products_id", socialInfoList.get(i).getProducts_id());
				map.put("strategy_display", socialInfoList.get(i).getStrategy_display());
				map.put("strategy_value", socialInfoList.get(i).getStrategy_value());
				map.put("price", socialInfoList.get(i).getPrice());
				mListData.add(map);
			}
			// ProductInfo carries only name, entry, cycle, valid and stay; the other order fields
			// travel as separate extras.
			ProductInfo pInfo = new ProductInfo();
			pInfo.setProduct_name(productsResponseData.getPack_name());
			pInfo.setEntry(productsResponseData.getEntry());
			pInfo.setCycle(productsResponseData.getCycle());
			pInfo.setValid(productsResponseData.getValid());
			pInfo.setStay(productsResponseData.getStay());
			Intent intent = null;

			// The Constants.isNewVisa flag picks which order screen receives the same set of
			// extras.
			if(Constants.isNewVisa) {
				intent = new Intent(this, NewFillVisaOrderActivity.class);
			} else {
				intent = new Intent(this, FillVisaOrderActivity.class);
			}
			intent.putExtra("pack_id", getIntent().getStringExtra("pack_id"));

			intent.putExtra("country", getIntent().getStringExtra("country"));
			intent.putExtra("social_status", mListData);
			intent.putExtra("produt_info", pInfo);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			String country_code = getIntent().getStringExtra("country_code");
			// The caller's country_code wins unless it is empty or "-1". For example, "-1" falls
			// back to the countrycode from the response.
			if(!TextUtils.isEmpty(country_code) && !"-1".equals(country_code)){
				intent.putExtra("country_code", country_code);
			}else{
				intent.putExtra("country_code", productsResponseData.getCountrycode());
			}
			intent.putExtra("countryid", productsResponseData.getCountryid());
			intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel()); // 签证配送方式
			intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
			intent.putExtra("visa_type", productsResponseData.getVisa_type());
			intent.putExtra("visa_products_id", productsResponseData.getProducts_id()); // 签证产品id
			intent.putExtra("is_package", productsResponseData.getIsPackage()); // 打包标记
			intent.putExtra("price", productsResponseData.getPrice());
			intent.putExtra("available_date", productsResponseData.getAvailable_date());
			intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
			intent.putExtra("end_date", productsResponseData.getEnd_date());
			intent.putExtra("norvenia_address",productsResponseData.getNorvenia_address());

			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			startActivity(intent);
			break;
		// Passes the whole response object to the required-data screen under "VISADETAILDATA".
		case R.id.newest_visa_user_need_message_layout:
			Intent requiredataintent = new Intent(NewestVisaDetailActivity.this, VisadetailRequireDataActivity.class);
			requiredataintent.putExtra("VISADETAILDATA", productsResponseData);
			startActivity(requiredataintent);	
			break;
		case R.id.newest_visa_user_visa_process_layout:
			// Each web row looks up a base URL by key in configurlist and appends products_id. The
			// process, notice and evaluation rows differ only in the key and the "from" title.
			String url_process = Tools_U.getWebviewUrl(productsResponseData.getConfigurlist(), "VISA_PROCESS");
			Intent visa_processintent = new Intent(NewestVisaDetailActivity.this, BaChengAgreementActivity.class);
			visa_processintent.putExtra("from", getString(R.string.newestvisadetailactivity_banqian_liucheng));
			visa_processintent.putExtra("web_url", url_process+productsResponseData.getProducts_id());
			startActivity(visa_processintent);
			break;
		case R.id.newest_visa_user_visa_know_layout:
			String url_insurance = Tools_U.getWebviewUrl(productsResponseData.getConfigurlist(), "VISA_USERINSURANCE");
			Intent visa_knowintent = new Intent(NewestVisaDetailActivity.this, BaChengAgreementActivity.class);
			visa_knowintent.putExtra("from", getString(R.string.newestvisadetailactivity_banqian_xuzhi));
			visa_knowintent.putExtra("web_url", url_insurance+productsResponseData.getProducts_id());
			startActivity(visa_knowintent);					
			break;
		case R.id.newest_visa_user_evaluation_layout:
			String url_pl = Tools_U.getWebviewUrl(productsResponseData.getConfigurlist(), "VISA_MY_PL");
			Intent user_evaluationintent = new Intent(NewestVisaDetailActivity.this, BaChengAgreementActivity.class);
			user_evaluationintent.putExtra("from", getString(R.string.newestvisadetailactivity_yonghu_pingjia));
			user_evaluationintent.putExtra("web_url", url_pl+productsResponseData.getProducts_id());
			startActivity(user_evaluationintent);
			break;
		default:
			break;
		}
	}

}
