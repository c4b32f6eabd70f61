/*
 * Lets the user pick an overseas insurance product for a visa sub-order, then passes that choice
 * on to the contact-info step. Startup runs two requests in a fixed chain. The traveller lookup
 * for the sub-order supplies the traveller count, and only its success response starts the
 * country-based insurance list request. Meanwhile a background thread works out the date bounds
 * for the start-date picker from the travel date extra. The chosen product, traveller count and
 * start date are shared fields: every selection goes through setInsuranceAmount, which recomputes
 * the total and the coverage range.
 */
package com.taldator.insurance;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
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
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;
import com.taldator.views.NoFadingListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 签证大厅页面--购买境外 界面
 *
 */
public class VisaHallInsuranceActivity extends BaseActivity implements
		OnClickListener, ResponseListener {

	/**
	 * Read from the launching intent; it is the only parameter of the insurance list request.
	 */
	private String country_code;
	private NoFadingListView insurance_listview;
	private FrameLayout insurance_explainFrameLayout;
	private FrameLayout insurance_startFrameLayout;
	private TextView insurance_time_start_text;
	private TextView insurance_amount_textView;
	private FrameLayout insurance_total_amount_frameLayout;
	private TextView bottom_next_money_textView;
	/**
	 * Starts from the traveler_count extra, but onResponse overwrites it with the server's count.
	 * The server value falls back to 0 when the count is missing or not a number. It multiplies
	 * the unit price and is forwarded on Next.
	 */
	private int travelerNum = 0;


	private String insurance_visa_orderid;
	private ContactInfo contactInfo;
	/**
	 * Currently chosen product. It stays null until a non-empty list arrives or a row is clicked,
	 * and the explanation row, Next and setInsuranceTime all read it.
	 */
	private InsuranceDetail insurance_select;
	/**
	 * Coverage start date as yyyy-MM-dd. It begins as the travel_data extra and is replaced by the
	 * date the picker returns.
	 */
	private String current_select_date;
	private String current_select_endate;
	/**
	 * Last date the picker may offer, 90 days after the travel date; getTravelTime writes it on
	 * its worker thread.
	 */
	private String endDateStr;
	/**
	 * Result of Date_U.getTodayDays for the travel date, plus one; it is passed to the picker as
	 * no_handle_days.
	 */
	private int mNoHandleDays;


	//默认应该显示7天的数据
	int defaultProd =  0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must run first, because the responses started by initData write into the views
		// it creates.
		initView();
		initData();
	}

	private void initView(){
		setContentView(R.layout.activity_visahallinsurance_layout);

		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.visahallinsuranceactivity_chujing_instrunce));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		LinearLayout bottom_next_linearLayout = (LinearLayout)findViewById(R.id.single_commodity_detail_next);
		bottom_next_linearLayout.setOnClickListener(this);

		LinearLayout insurance_linearLayout = (LinearLayout)findViewById(R.id.insurance_linearLayout);

		//按底部按钮高度添加占位视图
		View footer=LayoutInflater.from(this).inflate(R.layout.bottom_next_layout, null);
		// Both measure specs are 0, which MeasureSpec reads as UNSPECIFIED, so getMeasuredHeight
		// gives the bottom bar's natural height without a parent.
		footer.measure(0, 0);
		View view2 = new View(this);
		// The spacer gets the measured bottom-bar height, so it reserves exactly the room the bar
		// takes.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, footer.getMeasuredHeight());
		view2.setLayoutParams(layoutParams);
		insurance_linearLayout.addView(view2);

		// Footer row showing how many copies are bought; setInsuranceAmount fills its
		// insurance_amount_textView.
		View list_footer_insurance = LayoutInflater.from(this).inflate(R.layout.view_insurance_buycount,null);
		insurance_total_amount_frameLayout = new FrameLayout(this);

		insurance_amount_textView = (TextView)list_footer_insurance.findViewById(R.id.insurance_amount_textView);
		insurance_listview = (NoFadingListView)findViewById(R.id.insurance_listview);
		insurance_listview.createDefualtHeaderView((int)getResources().getDimension(R.dimen.common_list_item_divider_height));

		Resources mResources = getResources();

		insurance_total_amount_frameLayout = new FrameLayout(this);
		insurance_total_amount_frameLayout.setPadding(0, (int)mResources.getDimension(R.dimen.common_list_item_divider_height), 0,
				(int)mResources.getDimension(R.dimen.common_list_item_divider_height));
		insurance_total_amount_frameLayout.addView(list_footer_insurance);
		// Footers appear in the order added: copy count, start date, explanation, then the
		// trailing spacer.
		insurance_listview.addFooterView(insurance_total_amount_frameLayout);
		
		//保险开始时间
		View insurance_start  =  LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right,null);
		TextView insurance_start_title =  (TextView) insurance_start.findViewById(R.id.item_user_type_textView);
		insurance_start_title.setText(R.string.visahallinsuranceactivity_shengxiao_time);

		LinearLayout insurance_start_time_linearLayout = (LinearLayout) insurance_start.findViewById(R.id.item_user_type_main_linearLayout);
		insurance_start_time_linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the date picker with the range computed in getTravelTime and the current
				// start date preselected; urgent days are always sent as 0.
				Intent vintent = new Intent(VisaHallInsuranceActivity.this,VisaSelcetNewActivity.class);
				vintent.putExtra("no_handle_days", mNoHandleDays);
				vintent.putExtra("urgent_handle_days", 0);
				vintent.putExtra("current_select_date", current_select_date);
				vintent.putExtra("endDateStr", endDateStr);
				// Request code 102 must match the check in onActivityResult, or the picked date is
				// ignored.
				startActivityForResult(vintent,102);
			}
		});
		//显示数据的TextView,应该设置Hint字体大小
		insurance_time_start_text = (TextView)insurance_start.findViewById(R.id.item_data_num_textView);
		insurance_time_start_text.setHint(R.string.visahallinsuranceactivity_select_shengxiao_time);
		insurance_time_start_text.setTextColor(mResources.getColor(R.color.light_gray_color));
		insurance_time_start_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimensionPixelSize(R.dimen.small_text_size));

		insurance_startFrameLayout = new FrameLayout(this);
		insurance_startFrameLayout.setPadding(0,(int)mResources.getDimension(R.dimen.common_list_item_divider_height), 0,0);
		insurance_startFrameLayout.addView(insurance_start);
		insurance_listview.addFooterView(insurance_startFrameLayout);


		//保险明细
		View insurance_explain =  LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right,null);
	    TextView insurance_explain_title = (TextView) insurance_explain.findViewById(R.id.item_user_type_textView);
	    insurance_explain_title.setText(R.string.visahallinsuranceactivity_baoxian_shuomning);

		insurance_start_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimensionPixelSize(R.dimen.small_text_size));
		insurance_explain_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimensionPixelSize(R.dimen.small_text_size));
	    LinearLayout insurance_explain_linearLayout = (LinearLayout)insurance_explain.findViewById(R.id.item_user_type_main_linearLayout);
	    insurance_explain_linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				// The explanation needs a selected product with a non-empty description; otherwise
				// only a load-failure toast is shown.
				if (insurance_select == null || TextUtils.isEmpty(insurance_select.getDesc())) {
					Toast_U.showToast(VisaHallInsuranceActivity.this, R.string.get_data_failed_str);
				} else {
					Intent intent = new Intent(VisaHallInsuranceActivity.this, ExplainActivity.class);
					intent.putExtra("from", getString(R.string.insurance_explain));
					intent.putExtra("insurance_title", insurance_select.getProd_name());
					intent.putExtra("insurance_content", insurance_select.getDesc());
					startActivity(intent);
				}
			}
        });

		insurance_explainFrameLayout = new FrameLayout(this);
		insurance_explainFrameLayout.setPadding(0,(int)mResources.getDimension(R.dimen.common_list_item_divider_height), 0,
				(int)mResources.getDimension(R.dimen.common_list_item_divider_height));
		insurance_explainFrameLayout.addView(insurance_explain);
	    insurance_listview.addFooterView(insurance_explainFrameLayout);


		View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_next_layout, null);
		bottom.measure(0, 0);
		View viewBottom = new View(this);
		// AbsListView.LayoutParams is used here because the ListView lays out its footer views,
		// unlike the LinearLayout spacer above.
		AbsListView.LayoutParams bottomLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				bottom.getMeasuredHeight());
		viewBottom.setLayoutParams(bottomLayoutParams);
		insurance_listview.addFooterView(viewBottom);

	    // The text this view shows is read back in onClick and sent on as the total price, so it
	    // must always hold the formatted total.
	    bottom_next_money_textView = (TextView)findViewById(R.id.item_single_commodity_bootm_now_price);
	    TextView old_price_textview =(TextView)findViewById(R.id.item_single_commodity_bootm_market_price);
	    old_price_textview.setText(R.string.visahallinsuranceactivity_all);
	}
	
	private void initData(){
		travelerNum = getIntent().getIntExtra("traveler_count", 0);
		// Sub-order id; the traveller request sends it and Next forwards it.
		insurance_visa_orderid = getIntent().getStringExtra("sub_order_sn");
		contactInfo = (ContactInfo) getIntent().getSerializableExtra("insurance_contanctinfo");
		current_select_date = getIntent().getStringExtra("travel_data");
		country_code 	=getIntent().getStringExtra("country_code");
		// getTravelTime runs on its own thread while the traveller request is sent, so the two do
		// not wait for each other.
		getTravelTime();
		hall_GetClientAndUploadAuditInfo();
	}

	private void getTravelTime() {
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				// Reads the intent extra again rather than current_select_date, so the picker
				// bounds always come from the original travel date.
				String noHandleDataStr=getIntent().getStringExtra("travel_data");
				String endSelectDataStr=getAfterNumberDate(noHandleDataStr, 90);
				// 预出行日期
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// If the travel date fails to parse, this stays 0 and getTodayDays receives the
				// epoch time.
				long noHandleDataLong = (long) 0.0;
				try {
					Date date = format.parse(noHandleDataStr);
					noHandleDataLong = date.getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 可选的结束日期
				try {
					Date end = format.parse(endSelectDataStr);
					end.getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Both fields are set after parsing, so a parse failure still leaves endDateStr as
				// the 90-day string from getAfterNumberDate.
				mNoHandleDays = Date_U.getTodayDays(noHandleDataLong) + 1;
				endDateStr = endSelectDataStr;
			}
		});
		thread_u.start();
	}

	private void hall_GetClientAndUploadAuditInfo() {
		// The dialog is closed in onResponse or onErrorResponse.
		showDialog();

		OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = insurance_visa_orderid;
		timeAxisInfoVo.data = orderDetailListRequestData;
		// The app key and the HALL endpoint constant are combined with the serialized request into
		// the GET URL.
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);
		// The response class tells UpdateResponseImpl what to parse into, and onResponse branches
		// on that type. This activity receives both callbacks.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomVisapersonResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 保险列表
	 */
	private void getInsuranceData(){

		// Only the traveller response calls this, so it runs once travelerNum already holds the
		// server count.
		showDialog();

		InsuranceInfoRequestVo mInsuranceInfoRequestVo = new InsuranceInfoRequestVo();

		InsuranceInfoRequestData mInsuranceInfoRequestData = new InsuranceInfoRequestData();
		mInsuranceInfoRequestData.setCountry_code(country_code);
		mInsuranceInfoRequestVo.setData(mInsuranceInfoRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this,mInsuranceInfoRequestVo, Constants.INSURANCE_GETINSURANCESBYCOUNTRY_URL);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, GetInsuranceInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Adds afterNumber days to a yyyy-MM-dd date and returns it in the same format.
	 */
	private String getAfterNumberDate(String startdate, int afterNumber) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		try {
			// A ParseException is only logged, which leaves the calendar at the current time, so
			// the result is counted from today.
			c.setTime(format.parse(startdate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int mCurrentDay = c.get(Calendar.DAY_OF_MONTH);

		// Calendar is lenient by default, so a day past the month end rolls forward: day 30 plus 5
		// becomes day 35, normalised into the next month.
		c.set(Calendar.DAY_OF_MONTH, mCurrentDay + afterNumber);

		Date nowDay = c.getTime();
		String nowDayStr = format.format(nowDay.getTime());
		return nowDayStr;
	}

	/**
	 * Shows the coverage range as start date, the separator, then end date. It does nothing when
	 * the product has no day count.
	 */
	private void setInsuranceTime() {
		//insurance_select.getDay() +"天",应该返回天数
		if (!TextUtils.isEmpty(insurance_select.getDay())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(current_select_date);
				date.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The day count is inclusive, so the end date is start + (days - 1). A 7-day product
			// starting on day 10 shows days 10 to 16.
			insurance_time_start_text.setText(current_select_date + "至" + getAfterNumberDate(current_select_date, Integer.parseInt(insurance_select.getDay()) - 1));
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker has to answer with result code 102 and an intent, or the start date stays
		// unchanged.
		if(requestCode == 102 && resultCode == 102 && data!= null){
			// The new start date immediately re-renders the range for the current product.
			String result = data.getExtras().getString("current_select_date");
			current_select_date = result;
			setInsuranceTime();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_title_back_left_imageButton://返回
			onBackPressed();
			break;
			case R.id.single_commodity_detail_next://下一步
				// Blocks Next only when a product with an id lacks either its name or product
				// name. With no product selected, Next still proceeds.
				if(insurance_select!=null&&!TextUtils.isEmpty(insurance_select.getInsurance_id())&&(TextUtils.isEmpty(insurance_select.getName()) || TextUtils.isEmpty(insurance_select.getProd_name()))){
					Toast_U.showToast(this,getString(R.string.visahallinsuranceactivity_baoxian_data_error));
				}else{//有一个是有值的
					// The total is taken from the bottom bar text, which setInsuranceAmount
					// formats with two decimals.
					String totalPrice = bottom_next_money_textView.getText().toString();
					Intent intent = new Intent(this,VisaHallContactInfoActivity.class);
					intent.putExtra("insurance_totalprice", totalPrice);
					intent.putExtra("insurance_detail", insurance_select);
					intent.putExtra("traveler_count", travelerNum);
					intent.putExtra("insurance_start", current_select_date);
					intent.putExtra("traveler_count", travelerNum);
					intent.putExtra("sub_order_sn", insurance_visa_orderid);
					intent.putExtra("insurance_contanctinfo", contactInfo);
					startActivity(intent);
				}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新保险列表的adpater，生成对应的数据列表
	 * @param mInsuranceInfoResponseData
	 */
	private void updateInsuranceAdpater(InsuranceInfoResponseData mInsuranceInfoResponseData){
		// A null payload means the success code came without data; the user only sees a toast.
		if(mInsuranceInfoResponseData == null){
			Toast_U.showToast(this,R.string.get_data_failed_str);
		}else{
			ArrayList<InsuranceDetail> lnsurancesList = mInsuranceInfoResponseData.getInsurances();
			// Keys are list indexes 0..n-1, so the adapter can look items up by row position.
			SparseArray<InsuranceDetail>  datas = new  SparseArray<InsuranceDetail>();
			if(lnsurancesList != null){
				int size = lnsurancesList.size();
				for(int i = 0 ; i<size; i++){
					datas.put(i,lnsurancesList.get(i));
					InsuranceDetail item=lnsurancesList.get(i);
					// When several items match the default day string, the last match wins. When
					// none match, defaultProd keeps its earlier value, initially 0.
					if(item.getDay().equals(getString(R.string.visahallinsuranceactivity_seven))){
						defaultProd = i;
					}
				}
			}
			InsuranceAdapter mTravelInfoAdapter = (InsuranceAdapter)insurance_listview.getAdapter();
			// The first successful response creates the adapter with the parsed items.
			if(mTravelInfoAdapter == null){
				insurance_listview.setAdapter(new InsuranceAdapter(this,datas));
			}else{
				mTravelInfoAdapter.updateAdapter(datas);
			}
			// An empty or missing list leaves insurance_select and the displayed totals untouched.
			if(lnsurancesList != null && lnsurancesList.size() > 0){
				setInsuranceAmount(lnsurancesList.get(defaultProd));
			}
		}
	}


	/**
	 * 每个旅客对应的保险金额，默认的应该取列表中的数据
	 * 如果发生了点击事件，应该使用用户点击的数据
	 * @param insuranceDetail
	 */
	private void setInsuranceAmount(InsuranceDetail insuranceDetail){
		// The single entry point for changing the selection; both the default pick and row clicks
		// go through it.
		insurance_select = insuranceDetail;
		String price = insuranceDetail.getPrice();
		// Shows the traveller count followed by a unit suffix string.
		String strTextCount = travelerNum + getString(R.string.visahallinsuranceactivity_fen);
		insurance_amount_textView.setText(strTextCount);

		// The unit price is a decimal string multiplied by the traveller count: price "25.5" with
		// 3 travellers gives 76.5, shown as "76.50".
		float insuranceAmount =Float.parseFloat(price)* travelerNum;
		float totalPrice =  insuranceAmount;

		bottom_next_money_textView.setText(String.format("%.2f", totalPrice));
		// Refreshing the range here keeps the end date in step with the newly chosen product's day
		// count.
		setInsuranceTime();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Closes the dialog from either request before branching on the response type.
		dismissDialog();
		if(responseVo instanceof GetInsuranceInfoResponseVo){

			GetInsuranceInfoResponseVo mGetInsuranceInfoResponseVo = (GetInsuranceInfoResponseVo)responseVo;
			// 100000 is the only code treated as success; any other code shows the load-failure
			// toast.
			if(mGetInsuranceInfoResponseVo.getCode() == 100000){
				updateInsuranceAdpater(mGetInsuranceInfoResponseVo.getData());
			}else{
				Toast_U.showToast(this,R.string.get_data_failed_str);
			}
		} else if(responseVo instanceof  NewVisaRoomVisapersonResponseVo) {

			dismissDialog();

			NewVisaRoomVisapersonResponseVo visaPersonResponseVo=(NewVisaRoomVisapersonResponseVo) responseVo;

			NewVisaRoomVisapersonResponse visapersonData=visaPersonResponseVo.getData();

			// A missing payload or a non-numeric count leaves count at 0, which then zeroes the
			// total price.
			int count=0;
			try {
				if (visapersonData != null) {
					visapersonData.getVisa_person_list();
					count=Integer.parseInt(visapersonData.getCount());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			travelerNum =	count;

			// Starts the second step of the chain; onErrorResponse never reaches this, so a failed
			// traveller request means the list is never requested.
			getInsuranceData();
		}else {
			// Any other response type is reported as a failure.
			Toast_U.showToast(this,R.string.get_data_failed_str);
		}
	}
	
    /**
     * Caches a row's name, price and check-mark views in the row's tag, so recycled rows skip
     * findViewById.
     */
    private  static class InsuranceViewHolder {
        public  TextView      item_insurance_name_textview;
        public  TextView      item_insurance_amt_textview;
		public  ImageView     item_insurance_imageView;
	}
	/**
	 * Shows one row per product and tracks which row is checked itself, repainting rows directly
	 * when one is clicked.
	 */
	private class InsuranceAdapter  extends BaseAdapter{
		/**
		 * Position of the last clicked row, or -1 before any click. Until then the row at
		 * defaultProd counts as checked.
		 */
		private int temp=-1;
        private LayoutInflater mLayoutInflater;
        private SparseArray<InsuranceDetail>  mData;

        public InsuranceAdapter(Context context,SparseArray<InsuranceDetail> data){

            this.mLayoutInflater=(LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(SparseArray<InsuranceDetail> data){
            mData = data ;
            notifyDataSetChanged();
        }

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public InsuranceDetail getItem(int position) {
			// SparseArray lookup by position; keys match positions because updateInsuranceAdpater
			// stores them as 0..n-1.
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
            InsuranceViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new InsuranceViewHolder();

                convertView = mLayoutInflater.inflate(R.layout.item_visahall_insurance, parent, false);

                viewHolder.item_insurance_name_textview     =           (TextView)convertView.findViewById(R.id.item_insurance_name_textview);
                viewHolder.item_insurance_amt_textview     =           (TextView)convertView.findViewById(R.id.item_insurance_amt_textview);
                viewHolder.item_insurance_imageView = (ImageView)convertView.findViewById(R.id.item_insurance_imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsuranceViewHolder) convertView.getTag();
            }

            viewHolder.item_insurance_amt_textview.setText(getString(R.string.money_mark)+mData.get(position).getPrice());
			viewHolder.item_insurance_name_textview.setText(mData.get(position).getProd_name());

			// The row position becomes the check mark's view id, so the click handler can find a
			// row's check mark with findViewById(position) on the activity.
			viewHolder.item_insurance_imageView.setId(position);
			viewHolder.item_insurance_imageView.setTag(position);
			viewHolder.item_insurance_amt_textview.setTag("tv"+position);

			// 使默认保险为7天
			if (position == (temp == -1 ? defaultProd : temp)) {
				// Rebinding repaints the checked state from temp or defaultProd, so recycled rows
				// show the right mark even if the click handler could not reach them.
				viewHolder.item_insurance_imageView.setImageResource(R.drawable.checkbox_photo_checked_true);
				viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
			} else {
				viewHolder.item_insurance_imageView.setImageResource(R.drawable.check_normal);
				viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
			}

			// A new listener is attached on every bind, so a recycled view always acts for the
			// position it currently shows.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Makes sure the count, start-date and explanation footers are visible once
					// the user picks a product.
					insurance_total_amount_frameLayout.setVisibility(View.VISIBLE);
					insurance_startFrameLayout.setVisibility(View.VISIBLE);
					insurance_explainFrameLayout.setVisibility(View.VISIBLE);
					// Updates the selection and totals before the row visuals, so the price and
					// range change even if a view lookup below finds nothing.
					setInsuranceAmount(mData.get(position));
					// Unchecks the previous row: the last clicked one, or the default row before
					// any click. A row that is off-screen is not found and gets repainted on its
					// next bind.
					if(temp!=-1){
						ImageView imageView= (ImageView)findViewById(temp);
						if(imageView!=null){
							imageView.setImageResource(R.drawable.check_normal);
							LinearLayout mLinearLayout = (LinearLayout) imageView.getParent();
							Log_U.Log_v("", "ChildCount="+mLinearLayout.getChildCount());
							if(mLinearLayout!=null){
								TextView textView=(TextView) mLinearLayout.findViewById(R.id.item_insurance_amt_textview);
								textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
							}
						}
					} else { //取消默认项的选中状态
						ImageView imageView= (ImageView)findViewById(defaultProd);
						if(imageView!=null){
							imageView.setImageResource(R.drawable.check_normal);
							LinearLayout view = (LinearLayout) imageView.getParent();
							if(view!=null){
								TextView textView=(TextView) view.findViewById(R.id.item_insurance_amt_textview);
								textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
							}
						}
					}


					// Checks the clicked row, then records its position so later binds and clicks
					// treat it as selected.
					ImageView img=(ImageView)findViewById(position);
					img.setImageResource(R.drawable.checkbox_photo_checked_true);
					TextView textView=(TextView) v.findViewById(R.id.item_insurance_amt_textview);
					textView.setTextColor(getResources().getColor(R.color.price_text_color));
					// From here on the default row no longer decides which row is checked.
					temp=position;
					
				}
			});
			return convertView;
		}
		
		

		
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Either request failing closes the dialog and shows the same load-failure toast.
		dismissDialog();
		Toast_U.showToast(this,R.string.get_data_failed_str);
	}
}
