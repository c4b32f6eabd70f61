/*
 * Lets the user pick one insurance product from a server-supplied list, set a traveler count from
 * 0 to 8, and see the total premium before moving on to an order-submission screen. onCreate wires
 * the views, then initData reads the order id, travel date, country code and group id from the
 * launching Intent and requests the product list. onResponse dispatches on the response type and
 * passes product data to updateInsuranceAdpater. The adapter's bind and click paths both call
 * setInsuranceAmount, which stores the chosen product in insurance_select and its unit price in
 * single_price; the plus and minus buttons then reprice through setTotalPrice. The next button
 * forwards the shown total, the chosen product, the count and the order fields to the submit
 * screen.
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
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.InsuranceInfoRequestData;
import com.taldator.net.request.InsuranceInfoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.GetInsuranceInfoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.InsuranceInfoResponseData;
import com.taldator.net.response.NewVisaRoomVisapersonResponse;
import com.taldator.net.response.NewVisaRoomVisapersonResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own views and as the ResponseListener, so one instance
 * receives the back, counter and next clicks and every network callback started here.
 */
public class PingAnInsuranceActivity extends BaseActivity implements View.OnClickListener ,ResponseListener{

	private TextView item_pinganinsurance_bootm_now_price;
	private ImageView lessImage;
	private ImageView addimage;
	private TextView person_num;
	private CompanyListView insurance_listview;
	/**
	 * Index of the row drawn as selected before any tap; -1 until a product list with at least one
	 * entry arrives, then 0.
	 */
	int defaultProd=-1;
	private String country_code;
	private String travel_start_date;
	private String insurance_group_id;
	private String insurance_visa_orderid;
	/**
	 * Kept between 0 and 8 by the plus and minus handlers; both price computations multiply by it,
	 * so a count of zero gives a total of 0.00.
	 */
	private int user_num=0;//保险人数
	/**
	 * Unit price string of the selected product, set in setInsuranceAmount; setTotalPrice parses
	 * it and uses 0 if parsing fails.
	 */
	private String single_price="0";
	/**
	 * Null until a product row is bound as selected or tapped; the explanation layout does nothing
	 * and the next button refuses to proceed while it is null.
	 */
	private InsuranceDetail insurance_select;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because initData writes to person_num and lessImage, which
		// initView looks up.
		initView();
		initData();
		
	}
	/**
	 * 初始化view
	 */
	private void initView() {
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_pinganinsurance_layout);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.pinganinsuranceactivity_product_select));
		// Clicks on the back image reach onClick, whose back case calls onBackPressed.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		LinearLayout bottom_next_linearLayout =(LinearLayout) findViewById(R.id.pinganinsurance_detail_next);
		bottom_next_linearLayout.setOnClickListener(this);
		
		item_pinganinsurance_bootm_now_price=(TextView)findViewById(R.id.item_pinganinsurance_bootm_now_price);
		insurance_listview=(CompanyListView)findViewById(R.id.pingan_insurance_listview);
		lessImage = (ImageView) findViewById(R.id.lessImage);
		lessImage.setOnClickListener(this);
		addimage = (ImageView) findViewById(R.id.addImage);
		addimage.setOnClickListener(this);
		person_num=(TextView)findViewById(R.id.number_edit_text);
		//条款说明布局
		LinearLayout insurance_explain_linearLayout=(LinearLayout)findViewById(R.id.item_user_type_main_linearLayout);
		// Opens the explanation screen with the selected product's name, features and terms; taps
		// before any product is selected are ignored.
		insurance_explain_linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(insurance_select!=null){
					Intent intent=new Intent(PingAnInsuranceActivity.this,ExplainActivity.class);
					intent.putExtra("from",getString(R.string.insurance_explain));
					intent.putExtra("insurance_title", insurance_select.getProd_name());
					intent.putExtra("insurance_content",insurance_select.getDue_terms());
					intent.putExtra("ispingan", "1");
					intent.putExtra("Product_features", insurance_select.getProduct_features());
					intent.putExtra("Due_terms", insurance_select.getDue_terms());
					intent.putExtra("Insurance_terms", insurance_select.getInsurance_terms());
					startActivity(intent);
					}
			}
		});
		
	}
	
	private void initData() {
		// Any of these four extras may be null if the caller omitted them; insurance_group_id is
		// sent as it is in the product-list request.
		insurance_visa_orderid=getIntent().getStringExtra("sub_order_sn");
		travel_start_date=getIntent().getStringExtra("travel_data");
		country_code = getIntent().getStringExtra("country_code");
		insurance_group_id=getIntent().getStringExtra("insurance_groupid");
		// The request runs asynchronously, so the count reset below happens before the list
		// arrives.
		getInsuranceData();
		user_num=0;
		// The count starts at 0, so minus starts disabled and the next button refuses to proceed
		// until at least one traveler is added.
		person_num.setText(""+user_num);
		if (user_num == 0)
			lessImage.setEnabled(false);
		else
			lessImage.setEnabled(true);
	}
	
	
	/**
	 * Requests the traveler list for the sub-order; its reply is handled in onResponse's
	 * NewVisaRoomVisapersonResponseVo branch, which ends by requesting the product list.
	 */
	private void hall_GetClientAndUploadAuditInfo() {
		
		// The progress dialog shown here is dismissed in onResponse or onErrorResponse.
		showDialog();

		OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = insurance_visa_orderid;
		timeAxisInfoVo.data = orderDetailListRequestData;

		// The request object and the endpoint constant are handed to URL_U together with the app
		// key to build the request URL.
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);
		
		// This activity is passed as the listener, so the reply arrives in onResponse or
		// onErrorResponse; the class argument matches the type that onResponse's instanceof checks
		// look for.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,NewVisaRoomVisapersonResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	
	
	}
	
	/**
	 * 获得保险信息
	 */
	private void getInsuranceData(){
		// Sends the logged-in account id and the insurance group id from the Intent; a reply with
		// code 100000 reaches updateInsuranceAdpater.
		showDialog();
		InsuranceInfoRequestVo mInsuranceInfoRequestVo=new InsuranceInfoRequestVo();
		InsuranceInfoRequestData mInsuranceInfoRequestData=new InsuranceInfoRequestData();
		mInsuranceInfoRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		mInsuranceInfoRequestData.setInsurance_group_id(insurance_group_id);
		mInsuranceInfoRequestVo.setData(mInsuranceInfoRequestData);
		
		String mUrl =URL_U.assemURLPlusStringAppKey(this, mInsuranceInfoRequestVo,Constants.INSURANCE_ANINSURANCE_LIST);
		UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(this,
				this, GetInsuranceInfoResponseVo.class);
		mUpdateResponseImpl.startNet(mUrl);
	}
	
	/**
	 * view添加监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		// Decrements and clamps at 0, disabling minus there; any count below 8 re-enables plus.
		// Example: at 8 a tap gives 7 and enables plus; at 1 a tap gives 0 and disables minus.
		case R.id.lessImage:
			user_num--;
			if (user_num <= 0) {
				user_num = 0;
				lessImage.setEnabled(false);
			} else {
				if(user_num<8){
					addimage.setEnabled(true);
				}
				lessImage.setEnabled(true);
			}
			// setTotalPrice reads user_num itself rather than its argument, and refreshes both the
			// total and the count label.
			setTotalPrice(user_num);
			break;
		// Increments and clamps at 8, disabling plus there. Example: 7 becomes 8 and disables
		// plus; 0 becomes 1 and enables minus.
		case R.id.addImage:
			user_num++;
			if (user_num >= 8) {
				user_num = 8;
				addimage.setEnabled(false);
			} else {
				lessImage.setEnabled(true);
				addimage.setEnabled(true);
			}
			setTotalPrice(user_num);
			break;
		//下一步
		case R.id.pinganinsurance_detail_next:
			// The analytics event is sent on every tap, before any validation.
			GoogleGTM_U.sendV3event("insurance", "insurance_detail", "next", 0L);
			
			// A selected product with a non-empty id but an empty name or product name is rejected
			// with a prompt to choose another; a product without an id skips this check.
			if(insurance_select!=null){
				if(insurance_select.getInsurance_id()!=null && !TextUtils.isEmpty(insurance_select.getInsurance_id())){
					if(TextUtils.isEmpty(insurance_select.getName())==true || TextUtils.isEmpty(insurance_select.getProd_name())==true){
						Toast_U.showToast(this,getString(R.string.pinganinsuranceactivity_select_other));
						return;
					}
				}
			}

		// Proceeds only with at least one traveler and a selected product.
		if(user_num==0||insurance_select==null){
			Toast_U.showToast(this,getString(R.string.pinganinsuranceactivity_cant_buy_null));
			return;
		}else{
			// The total is read back from the price label rather than recomputed, so it carries
			// the two-decimal text written by setTotalPrice or setInsuranceAmount.
			String totalPrice=item_pinganinsurance_bootm_now_price.getText().toString();
			Intent intent=new Intent(PingAnInsuranceActivity.this,NewPingAnInsuranceSubmitOrderActivity.class);
			// This extra is passed through unchanged from this activity's own Intent.
			intent.putExtra("Chaneiterm",getIntent().getStringExtra("Chaneiterm"));
			intent.putExtra("insurance_totalprice",totalPrice);
			// The product object goes in as an extra, so InsuranceDetail has to be Serializable or
			// Parcelable for this call to compile.
			intent.putExtra("insurance_detail",insurance_select);
			intent.putExtra("traveler_count",user_num);
			intent.putExtra("sub_order_sn",insurance_visa_orderid);
			intent.putExtra("travel_data",travel_start_date);
			startActivity(intent);
		}
			
			break;
		}
	}
	
	/**
	 * 更新保险信息
	 */
	private void updateInsuranceAdpater(InsuranceInfoResponseData mInsuranceInfoResponseData){
		// Null data shows a failure toast and leaves the current list and selection as they are.
		if(mInsuranceInfoResponseData==null){
			Toast_U.showToast(this,R.string.get_data_failed_str);
		}else {
			ArrayList<InsuranceDetail>lnsurancesList=mInsuranceInfoResponseData.getInsurances();
			// Products are keyed by their list index 0 to n-1, so adapter positions match the
			// server order.
			SparseArray<InsuranceDetail> datas=new SparseArray<InsuranceDetail>();
			if(lnsurancesList!=null){
				int size=lnsurancesList.size();
				for (int i = 0; i < size; i++) {
					datas.put(i,lnsurancesList.get(i));
					InsuranceDetail detail=lnsurancesList.get(i);
					// Becomes 0 whenever the list has any entry; an empty or null list leaves the
					// previous value.
					defaultProd=0;
				}
			}

			// The first load creates the adapter; later loads replace its data in place.
			InsuranceAdapter mTravelInfoAdapter=(InsuranceAdapter)insurance_listview.getAdapter();
			if(mTravelInfoAdapter==null){
				insurance_listview.setAdapter(new InsuranceAdapter(this, datas));
			}else {
				mTravelInfoAdapter.updateAdapter(datas);
			}
			// Selects the first product and computes the total at once rather than waiting for its
			// row to bind.
			if(lnsurancesList!=null && lnsurancesList.size()>0){
				setInsuranceAmount(lnsurancesList.get(defaultProd));
			}
		}
	}
	/**
	 * 设置保险总价
	 */
	private void setInsuranceAmount(InsuranceDetail insuranceDetail){
		// Null input is ignored, keeping the previous selection. A null price counts as "0".
		// Example: price "35.5" with 3 travelers gives 106.5, shown as "106.50".
		if(insuranceDetail!=null){
			this.insurance_select=insuranceDetail;
			float insuranceAmount;
			String price="0";
			if (insuranceDetail.getPrice() != null) {
				price= insuranceDetail.getPrice();
			}
			single_price=price;
			insuranceAmount = Float.parseFloat(price) * user_num;
			float totalPrice=insuranceAmount;
			item_pinganinsurance_bootm_now_price.setText(String.format("%.2f", totalPrice));
		}
	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissing before the dispatch hides the dialog whatever the outcome.
		dismissDialog();
		if (responseVo instanceof GetInsuranceInfoResponseVo) {
			GetInsuranceInfoResponseVo mGetInsuranceInfoResponseVo=(GetInsuranceInfoResponseVo)responseVo;
			// 100000 is the success code checked here; any other code shows the failure toast.
			if(mGetInsuranceInfoResponseVo.getCode()==100000){
				updateInsuranceAdpater(mGetInsuranceInfoResponseVo.getData());
			}else {
				Toast_U.showToast(this,R.string.get_data_failed_str);
			}
		}
		else if (responseVo instanceof NewVisaRoomVisapersonResponseVo) {
			// The count is only validated and parsed here; the parsed number is not stored.
			dismissDialog();
			NewVisaRoomVisapersonResponseVo visaPersonResponseVo = (NewVisaRoomVisapersonResponseVo) responseVo;
			NewVisaRoomVisapersonResponse visapersonData = visaPersonResponseVo.getData();

			visapersonData.getVisa_person_list();
			try {
				if(String_U.String2Int(visapersonData.getCount())){
					Integer.parseInt(visapersonData.getCount());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Chains into the product-list request, so a traveler-list reply always leads to a
			// fresh product load and shows the dialog again.
			getInsuranceData();
			
		}
		else {
			// Any other response type shows the failure toast.
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}
	
	/***
	 * 设置总价
	 * @param personCount
	 */
	 private void setTotalPrice(int personCount) {
		 // An unparseable single_price leaves the unit price at 0, so the total shows "0.00"; an
		 // empty one leaves the price label untouched but the count label is still updated.
		 // Example: "20" with 4 travelers gives "80.00".
		 float price_num=0;

			if (!TextUtils.isEmpty(single_price)) {
				try {
					price_num=Float.parseFloat(single_price);
				} catch (Exception e) {
				}
				price_num= price_num * user_num;
				item_pinganinsurance_bootm_now_price.setText(String.format("%.2f", price_num));
			}
			person_num.setText("" + user_num);
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// A network error only hides the dialog and shows the failure toast; the selection and
		// count stay as they were.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		
	}
	
	@Override
	public void onBackPressed() {
		// When launched with getui_tag "1", the main tab screen is started first with SINGLE_TOP,
		// so closing this screen lands on it.
		if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1")) {
			Intent iBackMain = new Intent(PingAnInsuranceActivity.this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(iBackMain);
		}
		super.onBackPressed();
	}
	/**
	 * Binds the product rows and remembers the tapped row in temp, so that redrawn rows keep the
	 * highlight on the current choice.
	 */
	private class InsuranceAdapter extends BaseAdapter  {
		private LayoutInflater mLayoutInflater;
		private SparseArray<InsuranceDetail> mData;
		/**
		 * -1 means no tap yet, so the row at defaultProd counts as selected; after a tap it holds
		 * that row's position.
		 */
		private  int temp=-1;

		public InsuranceAdapter(Context context, SparseArray<InsuranceDetail> data) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mData = data;

		}
		/**
		 * Replaces the whole map and redraws every visible row.
		 */
		public void updateAdapter(SparseArray<InsuranceDetail> data) {
			this.mData = data;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// Because keys run from 0 to n-1, the map size equals the number of positions and each
			// position is a valid key.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			InsuranceViewHolder viewHolder= null;

			// A new row is inflated and its child lookups are cached in its tag; a recycled row
			// reuses the cached views.
			if (convertView == null) {
				viewHolder = new InsuranceViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_pingan_insurance, parent, false);
				viewHolder.item_insurance_name_textview=(TextView)convertView.findViewById(R.id.item_insurance_name_textview);
				viewHolder.item_insurance_amt_textview=(TextView)convertView.findViewById(R.id.item_insurance_amt_textview);
				viewHolder.item_insurance_checked=(ImageView)convertView.findViewById(R.id.item_insurance_checked);
				viewHolder.pingan_insurance_bg_layout=(LinearLayout)convertView.findViewById(R.id.pingan_insurance_bg_layout);
				viewHolder.item_insurance_amt_symbol=(TextView)convertView.findViewById(R.id.item_insurance_amt_symbol);
				viewHolder.item_insurance_amt_note=(TextView)convertView.findViewById(R.id.item_insurance_amt_note);
				viewHolder.item_insurance_amt_layout=(LinearLayout)convertView.findViewById(R.id.item_insurance_amt_layout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (InsuranceViewHolder)convertView.getTag();
			}

			final InsuranceDetail Data = mData.get(position);

			if (Data != null) { 

				// A missing price falls back to the zero string resource; otherwise GetMoney drops
				// a zero fractional part.
				String refPrice = getString(R.string.pinganinsuranceactivity_zero);

				if (mData.get(position).getPrice() != null) {
					refPrice = GetMoney(mData.get(position).getPrice());
				}

				viewHolder.item_insurance_amt_textview.setText(refPrice+ getString(R.string.pinganinsuranceactivity_per_person));

				String prodName="";
				if (mData.get(position).getProd_name() != null) {
					prodName= mData.get(position).getProd_name();
				}
				viewHolder.item_insurance_name_textview.setText(prodName);

				// The background layout's id is set to the row position, so the click handler can
				// later find the previous row with findViewById(temp) or
				// findViewById(defaultProd).
				viewHolder.pingan_insurance_bg_layout.setId(position);//设置id
				viewHolder.pingan_insurance_bg_layout.setTag(position);//设置tag
				viewHolder.item_insurance_amt_textview.setTag("tv"+position);
				// Before the first tap the default row is drawn as selected, and afterwards the
				// tapped row. Binding it also calls setInsuranceAmount, so the bind picks the
				// product and fills in the total price.
				if((temp==-1&&position==defaultProd)||position==temp){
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
				//加载点击事件

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The price is updated first; then the previous row is un-highlighted (the
						// last tapped one, or the default row before the first tap), this row is
						// highlighted, and its position is stored in temp.
						setInsuranceAmount(mData.get(position));
						if(temp!=-1) {
							// 取消上一次选中项的高亮
							LinearLayout mLinearLayout=(LinearLayout)findViewById(temp);
							if(mLinearLayout!=null) {
								mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
								LinearLayout mmLinearLayout=(LinearLayout)mLinearLayout.findViewById(R.id.item_insurance_amt_layout);

								TextView textView=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
								textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView textView_note=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
								textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView textView_symbol=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
								textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView mtext=(TextView)mLinearLayout.findViewById(R.id.item_insurance_name_textview);
								mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								// The check mark is found through the background layout's parent,
								// so that layout must sit in a FrameLayout that also holds
								// item_insurance_checked.
								FrameLayout mFrameLayout=(FrameLayout)mLinearLayout.getParent();
								if(mFrameLayout!=null) {
								ImageView mImageViewRoomTypeDel = (ImageView)mFrameLayout.findViewById(R.id.item_insurance_checked);
								mImageViewRoomTypeDel.setVisibility(View.GONE);
								}
                            }
						}else {
							// 尚未点击过时，取消默认项的高亮
							LinearLayout mLinearLayout = (LinearLayout)findViewById(defaultProd);
							if(mLinearLayout!=null) {
								mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
								LinearLayout mmLinearLayout=(LinearLayout)mLinearLayout.findViewById(R.id.item_insurance_amt_layout);
                                TextView textView=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView textView_note=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
								textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView textView_symbol=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
								textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								TextView mtext=(TextView)mLinearLayout.findViewById(R.id.item_insurance_name_textview);
								mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));
								FrameLayout mFrameLayout=(FrameLayout)mLinearLayout.getParent();
								if(mFrameLayout!=null) {
								ImageView mImageViewRoomTypeDel = (ImageView)mFrameLayout.findViewById(R.id.item_insurance_checked);
								mImageViewRoomTypeDel.setVisibility(View.GONE);
									}
							}
						}
						// The tapped row's background layout is located by the position id
						// assigned during binding.
						LinearLayout mLinearLayout=(LinearLayout)findViewById(position);
						mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));
						LinearLayout mmLinearLayout=(LinearLayout)mLinearLayout.findViewById(R.id.item_insurance_amt_layout);
						TextView textView=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
						textView.setTextColor(getResources().getColor(R.color.price_text_color));
						TextView textView_note=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
						textView_note.setTextColor(getResources().getColor(R.color.price_text_color));
						TextView textView_symbol=(TextView)mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
						textView_symbol.setTextColor(getResources().getColor(R.color.price_text_color));
						// The name label is looked up through the clicked row view rather than
						// through the background layout.
						TextView mtext=(TextView)v.findViewById(R.id.item_insurance_name_textview);
						mtext.setTextColor(getResources().getColor(R.color.price_text_color));
						FrameLayout mFrameLayout=(FrameLayout)mLinearLayout.getParent();
						if(mFrameLayout!=null) {
							ImageView mImageViewRoomTypeDel = (ImageView)mFrameLayout.findViewById(R.id.item_insurance_checked);
							mImageViewRoomTypeDel.setVisibility(View.VISIBLE);
						}

						// Storing the position last means later rebinding draws this row as
						// selected and all others as normal.
						temp=position;
					}
				});

			}

			return convertView;
		}

	}
	
	/**
	 * 显示价格
	 */
	protected String GetMoney(String refPrice) {

		// Null, empty or non-numeric input yields the zero string resource.
		if (refPrice == null || refPrice == "") {
			refPrice = getString(R.string.pinganinsuranceactivity_zero);
		} else {
			if (!Tools_U.String2Double(refPrice)) {
				refPrice = getString(R.string.pinganinsuranceactivity_zero);
			} else {
				double a = Double.parseDouble(refPrice);
				
					// Whole-number prices lose their decimals: "30.00" has fractional part "00",
					// which parses to 0, so Math.round(30.0) gives "30"; "30.50" keeps its
					// original text.
					int index = refPrice.indexOf(".");// 查找小数点位置，
					String s=refPrice.substring(index+1,refPrice.length());
					int in=Integer.parseInt(s);
					if(in==0){
						long result = Math.round(a);
						refPrice=""+result;
					}
			}

		}

		return refPrice;
	}
	
	/**
	 * Holds one row's child views in its tag; being static, it keeps no reference to the activity.
	 */
	private static class InsuranceViewHolder {

		public TextView item_insurance_name_textview,item_insurance_amt_textview,item_insurance_amt_symbol,item_insurance_amt_note;
		public ImageView item_insurance_checked;
		public LinearLayout pingan_insurance_bg_layout,item_insurance_amt_layout;

	}



}
