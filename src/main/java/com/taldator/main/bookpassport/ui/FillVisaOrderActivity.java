/*
 * Builds the visa order form, where the user picks a travel date, a traveler count and, for
 * package products, one package item, and then moves on to the next booking step. onCreate reads
 * the package flag, inflates the date header and the count footer, hands the three date extras to
 * a Thread_U task that turns them into day limits for the date picker, and then fills the list. In
 * package mode the list waits for a network response and onResponse calls upDataView. The
 * adapter's checkbox clicks, the plus and minus buttons and upDataView all share user_num,
 * single_price, isSelected and beSelectedData to keep the count and total in step. The Next button
 * checks the form and forwards the intent extras with the choices to a contact-info or insurance
 * screen, chosen by country code.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.passport.process.ui.NewContactInfoActivityV2;
import com.taldator.main.passport.process.ui.NewContactInfoActivityV3;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewZealandVisaRequestData;
import com.taldator.net.request.NewZealandVisaRequestVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.NewZealandVisaData;
import com.taldator.net.response.NewZealandVisaResponseVo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillVisaOrderActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	/**
	 * Used only as the log tag in upDataView.
	 */
	private String tag = FillVisaOrderActivity.class.getSimpleName();

	private int mNoHandleDays;// 不需要处理的天数
	private int mUrgentHanleDays;// 加急需要处理的天数
	private String current_select_date;//用户选择的时间
	/**
	 * Read from the intent and passed through unchanged to the next screen.
	 */
	private ProductInfo productInfo;

	private ImageView reduceimage,addimage;
	/**
	 * Both are inflated without a parent and only become visible once upDataView adds them to the
	 * list as header and footer.
	 */
	private View visa_time_layout,visa_num_latout;
	private RelativeLayout select_time_layout;
	private TextView person_num,travel_time;
	private TextView total_price,sum_text;
	private LinearLayout next,next_layout;
	private NoFadingListView listview;
	private ArrayList<NewZealandVisaData> newZealandVisaDataslist;
	/**
	 * Maps each adapter position to its checked state; getView reads an entry for every row it
	 * binds, so upDataView fills one per item.
	 */
	private Map<Integer, Boolean> isSelected;
	/**
	 * Holds the one chosen package item; the Next handler reads index 0 for its item id.
	 */
	private List<NewZealandVisaData> beSelectedData=new ArrayList<NewZealandVisaData>();
	private ArrayList<Integer> checklist;
	
	/**
	 * Unit price as text: from the "price" extra at first, then replaced by the price of the
	 * selected package item.
	 */
	private String single_price;
	private String endDateStr;
	/**
	 * Traveler count changed by the plus and minus buttons; the minus handler keeps it at 0 or
	 * above.
	 */
	private int user_num = 0;
	private boolean isPackage=false;
	private String pack_id;

	private ArrayList<Map<String,String >> socialStatusData;


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist when the base class
		// runs.
		setContentView(R.layout.activity_fill_visa_order_layout);
		super.onCreate(savedInstanceState);
		// getStringExtra gives null when the extra is absent, and calling equals on it throws; the
		// catch then falls back to non-package mode.
		try{
			if (getIntent().getStringExtra("is_package").equals("1")) {
				isPackage=true;
			}
		}catch (Exception e) {
			isPackage=false;
		}
		// initView must come first because initData, through upDataView, writes into the views it
		// looks up.
		initView();
		getTravelTime();
		initData();
	}

	@Override protected void onStart (){
		super.onStart();
		GoogleGTM_U.sendV3Screen("visa_buy_fill");
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.fillvisaorderactivity_fillin_order));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		// A null parent means these rows carry list layout params only once they are added as
		// header and footer.
		visa_time_layout =  getLayoutInflater().inflate(R.layout.item_fill_visa_order_time_layout, null);
		visa_num_latout =  getLayoutInflater().inflate(R.layout.item_fill_visa_order_user_num_layout, null);

		select_time_layout = (RelativeLayout) visa_time_layout.findViewById(R.id.fillorder_timeLinearLayout);
		select_time_layout.setOnClickListener(this);
		travel_time = (TextView) visa_time_layout.findViewById(R.id.fillorder_time_txt);
		reduceimage = (ImageView) visa_num_latout.findViewById(R.id.lessImage);
		reduceimage.setOnClickListener(this);
		addimage = (ImageView) visa_num_latout.findViewById(R.id.addImage);
		addimage.setOnClickListener(this);
		person_num = (TextView) visa_num_latout.findViewById(R.id.number_edit_text);
		total_price = (TextView)findViewById(R.id.item_single_commodity_bootm_now_price);
		sum_text = (TextView)findViewById(R.id.item_single_commodity_bootm_market_price);
		sum_text.setText("总计");
		next = (LinearLayout)findViewById(R.id.single_commodity_detail_next);
		next.setOnClickListener(this);
		listview = (NoFadingListView) findViewById(R.id.fill_visa_order_listView);
		checklist=new ArrayList<>();
		next_layout=(LinearLayout)findViewById(R.id.next_layout);
	}

	private void initData(){
		newZealandVisaDataslist = new ArrayList<NewZealandVisaData>();
		socialStatusData = (ArrayList<Map<String,String >>) getIntent().getSerializableExtra("social_status");
		productInfo=(ProductInfo) getIntent().getSerializableExtra("produt_info");
		single_price=getIntent().getStringExtra("price");
		// Package mode builds the list only when the package request answers; plain mode builds it
		// now from the empty list, showing just the date header and the count footer.
		if(isPackage){
			pack_id=getIntent().getStringExtra("pack_id");
			getNewZelandPackageData();
		}else{
			upDataView(newZealandVisaDataslist);
		}
	}
	
	/**
	 * Resets the selection map, picks a default package item, sets the price, count and button
	 * state from it, then attaches the header and footers and sets the adapter.
	 */
	private void upDataView(ArrayList<NewZealandVisaData> newZealandVisaDataslist){
		Log_U.Log_i(tag, ""+newZealandVisaDataslist.size());
		View view = new View(FillVisaOrderActivity.this);
		// Blank spacer of standard_margin height, added as a footer above the traveler-count row.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.standard_margin));
		view.setLayoutParams(params);

		if(isSelected!=null)
			isSelected=null;
		isSelected = new HashMap<Integer, Boolean>();
		// The default item is the first one whose item_number is "0" or "1"; if there is none,
		// item 0 is checked. Example: numbers ["2","1","0"] check index 1 only, while ["3","4"]
		// check index 0.
		if(isPackage){
			boolean isok=false;
			int positionNumber=0;
			if (newZealandVisaDataslist.size()>0) {
				for (int i=0;i<newZealandVisaDataslist.size();i++) {
					NewZealandVisaData newZealandVisaData=newZealandVisaDataslist.get(i);
					if ("0".equals(newZealandVisaData.getItem_number())||newZealandVisaData.getItem_number().equals("1")) {
						if (!isok) {
							positionNumber=i;
							isSelected.put(i, true);
							isok=true;
						}else {
							isSelected.put(i, false);
						}
					}else {
						isSelected.put(i, false);
					}
				}
				if (!isok) {
					positionNumber=0;
					isSelected.put(0, true);
				}
				if(beSelectedData.size()>0)
					beSelectedData.clear();
				beSelectedData.add(newZealandVisaDataslist.get(positionNumber));
				String price=fromatPrice(newZealandVisaDataslist.get(positionNumber).getItem_price());
				// A "0" item shows a total of 0.00 because no traveler is counted yet; any other
				// item shows its own price to two decimals, e.g. "120" becomes "120.00".
				if(!TextUtils.isEmpty(price)){
					if ("0".equals(newZealandVisaDataslist.get(positionNumber).getItem_number())) {
						single_price=newZealandVisaDataslist.get(positionNumber).getItem_price();
						total_price.setText("0.00");
					}else {
						single_price=newZealandVisaDataslist.get(positionNumber).getItem_price();
						total_price.setText(price);
					}
				}
				if(!TextUtils.isEmpty(newZealandVisaDataslist.get(positionNumber).getItem_number())){
					person_num.setText(newZealandVisaDataslist.get(positionNumber).getItem_number());
				}
				if(!TextUtils.isEmpty(newZealandVisaDataslist.get(positionNumber).getItem_price())){
					single_price=newZealandVisaDataslist.get(positionNumber).getItem_price();
				}
				// Items with a fixed count (not "0" or "1") lock the plus and minus buttons and
				// grey the count. Adjustable items unlock them and reset user_num to 0. Example:
				// for an item with number "1" and price "50", the count shows 1 and user_num is 0,
				// so the first plus press gives 1 × 50 = "50.00".
				if (!newZealandVisaDataslist.get(positionNumber).getItem_number().equals("0")&&!newZealandVisaDataslist.get(positionNumber).getItem_number().equals("1")) {
					addimage.setEnabled(false);
					reduceimage.setEnabled(false);
					person_num.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
				}else {
					single_price=newZealandVisaDataslist.get(positionNumber).getItem_price();
					user_num=0;
					addimage.setEnabled(true);
					reduceimage.setEnabled(true);
					person_num.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				}
			}else {
				// An empty package list hides both the list and the Next bar.
				Toast_U.showToast(this, getString(R.string.fillvisaorderactivity_taocan_null));
				listview.setVisibility(View.GONE);
				next_layout.setVisibility(View.GONE);
			}
		}else{
			// Plain mode shows the count (0 at first) and the formatted unit price as the starting
			// total.
			person_num.setText(user_num+"");
			String price=fromatPrice(single_price);
			if(!TextUtils.isEmpty(price)) {
				total_price.setText(price);
			}
		}

		// Headers and footers are added before setAdapter, since older ListView versions reject
		// header views added after an adapter is set.
		listview.addHeaderView(visa_time_layout);
		// Package mode puts an extra spacer between the date header and the package rows.
		if(isPackage){
			View headerSpacer = new View(FillVisaOrderActivity.this);
			headerSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.standard_margin)));
			listview.addHeaderView(headerSpacer);
		}
		listview.addFooterView(view);
		listview.addFooterView(visa_num_latout);
		ListAdapter listAdapter=new ListAdapter(FillVisaOrderActivity.this, newZealandVisaDataslist);
		listview.setAdapter(listAdapter);
		// In package mode the Next bar shows only when there are items to choose from.
		if(isPackage){
			if (newZealandVisaDataslist.size()>0) {
				next_layout.setVisibility(View.VISIBLE);
			}else{
				next_layout.setVisibility(View.GONE);
			}
		}else{
			next_layout.setVisibility(View.VISIBLE);
		}
	}
	

	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
 
		// Request code 102 matches the date-picker launch in onClick; the picker must also answer
		// with result code 102 and a current_select_date extra.
		switch (requestCode) {
		case 102:
			if (resultCode == 102 && data != null) {
				String current_select_date=data.getExtras().getString("current_select_date");
				// The field keeps the choice so the picker can open on it next time and so Next
				// can forward it as travel_data.
				this.current_select_date=current_select_date;
				travel_time.setText(current_select_date);
			}
			break;
		}
	}

	/**
	 * Parses the available_date, jiajikeyong and end_date extras as long values; a missing or
	 * non-numeric extra leaves 0 in its slot because each parse failure is caught.
	 */
	private void getTravelTime() {
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				long[] strategyData = new long[3];
				String availableDataStr=getIntent().getStringExtra("available_date");
				String JiajikeyongStr=getIntent().getStringExtra("jiajikeyong");
				String endSelectDataStr=getIntent().getStringExtra("end_date");
				Log_U.SystemOut("====getTravelTime==availableDataStr===="+availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr===="+JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate===="+endSelectDataStr);
				long availableDataLong=0;
				long jiajikeyongLong=0;
				long endSelectDataLong=0;
				try {
					availableDataLong=Long.parseLong(availableDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					jiajikeyongLong=Long.parseLong(JiajikeyongStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					endSelectDataLong=Long.parseLong(endSelectDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				strategyData[0]=availableDataLong;
				strategyData[1]=jiajikeyongLong;
				strategyData[2]=endSelectDataLong;
				if(strategyData!=null){
					handleDateData(strategyData);
				}
			}
		});
		thread_u.start();
	}
	
	/**
	 * Slot 0 becomes mNoHandleDays, slot 2 becomes endDateStr, and slot 1 becomes
	 * mUrgentHanleDays, which is clamped so a result of -3 becomes 0.
	 */
	private void handleDateData(long[] strDatas) {
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
		Log_U.SystemOut("====handleDateData===="+mNoHandleDays);
		endDateStr=Date_U.getEndDate(strDatas[2]);
		long urgent_time = strDatas[1];
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		if (mUrgentHanleDays < 0) {
			mUrgentHanleDays = 0;
		}
	}

	@Override
	public void onClick (View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.lessImage://减少人数
			// Pressing minus at 0 keeps the count at 0 and still recomputes the total.
			user_num--;
			if(user_num<0){
				user_num = 0;
			}
			setTotalPrice(user_num);
			break;
		case R.id.addImage://增加人数
			// Plus has no upper limit.
			user_num++;
			setTotalPrice(user_num);
			break;
		case R.id.fillorder_timeLinearLayout://选择出行时间
			// Gives the picker the day limits from handleDateData and the current choice; the
			// result comes back through onActivityResult with code 102.
			Intent vintent = new Intent(FillVisaOrderActivity.this, VisaSelcetNewActivity.class);
			vintent.putExtra("no_handle_days", mNoHandleDays);
			vintent.putExtra("urgent_handle_days", mUrgentHanleDays);
			vintent.putExtra("current_select_date", current_select_date);
			vintent.putExtra("endDateStr", endDateStr);
			startActivityForResult(vintent, 102);
			break;

		case R.id.single_commodity_detail_next://下一步
			// The date and package checks run before any intent is built.
			boolean isTravel = getTravelInfoList();
			if (isTravel) {
				String totalPrice = total_price.getText().toString();

				Intent intent = new Intent();
				String countryCode = getIntent().getStringExtra("country_code");
				// Country code "TW" goes to the contact-info screen (V3 when
				// Constants.isDiffExpress is set) with an empty InsuranceDetail; every other
				// country goes to the insurance screen.
				if (String_U.equal(countryCode, "TW")) {
					intent.setClass(FillVisaOrderActivity.this, NewContactInfoActivityV2.class);
					if(Constants.isDiffExpress){
						intent.setClass(FillVisaOrderActivity.this, NewContactInfoActivityV3.class);
					}
					intent.putExtra("insurance_detail", new InsuranceDetail());
				} else {
					intent.setClass(FillVisaOrderActivity.this, VisaInsuranceActivity.class);
				}

				intent.putExtra("produt_info", productInfo);
				intent.putExtra("totalPrice", totalPrice);
				intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
				String personNumStr=person_num.getText().toString();
				intent.putExtra("traveler_count", person_num.getText().toString());
				// The count is checked against the text on screen, so an empty or "0" count shows
				// a toast and stops navigation even though the intent is already half built.
				if(TextUtils.isEmpty(personNumStr)||"0".equals(personNumStr)){
					Toast_U.showToast(this, getString(R.string.fillvisaorderactivity_fillin_banqianrenshu));
				}else {
					if(isPackage){
						// In package mode beSelectedData always holds an element here, because
						// upDataView adds one for any non-empty list and hides the Next bar when
						// the list is empty.
						if(beSelectedData.get(0)!=null){
							intent.putExtra("newzeland_package_item_id", beSelectedData.get(0).getItem_id());
						}
					}
					intent.putExtra("visa_products_id", getIntent().getStringExtra("visa_products_id"));
					intent.putExtra("travel_data", current_select_date);
					// Forwards the original end_date extra, not the endDateStr derived from it.
					intent.putExtra("end_date", getIntent().getStringExtra("end_date"));
					intent.putExtra("country_code", countryCode);
					intent.putExtra("countryid", getIntent().getStringExtra("countryid"));
					intent.putExtra("country", getIntent().getStringExtra("country"));
					intent.putExtra("delivery_channel", getIntent().getSerializableExtra("delivery_channel"));
					intent.putExtra("paper_visa", getIntent().getStringExtra("paper_visa"));	
					intent.putExtra("norvenia_address", getIntent().getStringExtra("norvenia_address"));
					intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
					startActivity(intent);
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * One row per package item, showing name, price and a checkbox whose state comes from
	 * isSelected.
	 */
	private class ListAdapter extends BaseAdapter{
		private LayoutInflater mLayoutInflater;
		List<NewZealandVisaData> datalist;
		Context context;
		
		public ListAdapter(Context context,List<NewZealandVisaData> data){
			this.context=context;
			this.datalist=data;
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are reused: a new row stores its child views in a ViewHolder tag, and a reused
			// row reads them back.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_fill_visa_order_list, parent, false);
				viewHolder.visa_Package_type_title = (TextView) convertView.findViewById(R.id.visa_order_Package_type);
				viewHolder.visa_Package_type_price = (TextView) convertView.findViewById(R.id.visa_order_Package_type_price);
				viewHolder.visa_Package_type_check = (CheckBox) convertView.findViewById(R.id.visa_order_select_check);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			viewHolder.visa_Package_type_title.setText(datalist.get(position).getItem_name());
			viewHolder.visa_Package_type_price.setText(getResources().getString(R.string.money_mark)+datalist.get(position).getItem_price());
			// A new listener is attached on every bind so it captures the current row position.
			viewHolder.visa_Package_type_check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every entry is set false, then this row is set true, and
					// notifyDataSetChanged redraws all checkboxes from the map. This gives single
					// choice, and clicking a checked box leaves it checked.
					boolean cu=true;
					for (int i : isSelected.keySet()) {
						isSelected.put(i, false);
					}
					isSelected.put(position, cu);
					ListAdapter.this.notifyDataSetChanged();    
					beSelectedData.clear();
					System.out.println(position+"");
					if(cu){
						if (isPackage) {
							// Applies the same fixed versus adjustable rule as upDataView.
							if (datalist.get(position).getItem_number().equals("0")||datalist.get(position).getItem_number().equals("1")) {
								single_price=datalist.get(position).getItem_price();
								user_num=0;
								addimage.setEnabled(true);
								reduceimage.setEnabled(true);
								person_num.setBackgroundColor(getResources().getColor(android.R.color.transparent));
							}else {
								addimage.setEnabled(false);
								reduceimage.setEnabled(false);
								person_num.setBackgroundColor(getResources().getColor(R.color.light_gray_color));
							}
						}
						beSelectedData.add(datalist.get(position));
						// A "0" item shows 0.00; any other shows its raw price text, so "120"
						// appears as "120", not "120.00".
						if (datalist.get(position).getItem_number().equals("0")) {
							total_price.setText("0.00");
						}else {
							total_price.setText(datalist.get(position).getItem_price());
						}
						// Shows the item's count while user_num stays 0 for adjustable items, as
						// in upDataView.
						person_num.setText(datalist.get(position).getItem_number());
					}else{
						person_num.setText("0");
						total_price.setText("0.00");
					}
				}
			});
			// Reads the map entry for this row, which upDataView or the click above has set.
			viewHolder.visa_Package_type_check.setChecked(isSelected.get(position));

			return convertView;
		}
	}

	private static class ViewHolder{
		private TextView visa_Package_type_title;
		private TextView visa_Package_type_price;
		private CheckBox visa_Package_type_check;
	}
	
	/**
	 * Shows a progress dialog and requests the items for pack_id; UpdateResponseImpl parses the
	 * reply as NewZealandVisaResponseVo and calls back onResponse or onErrorResponse on this
	 * activity.
	 */
	private void getNewZelandPackageData(){
		showDialog();
		
		NewZealandVisaRequestVo newZealandVisaRequestVo = new NewZealandVisaRequestVo();
		NewZealandVisaRequestData newZealandVisaRequestData = new NewZealandVisaRequestData();
		newZealandVisaRequestData.setPack_id(pack_id);
		newZealandVisaRequestVo.setData(newZealandVisaRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, newZealandVisaRequestVo, Constants.GET_NEWZLANG_PACKAGE_URL);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewZealandVisaResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		// Only code 100000 with non-null data fills the list; any other reply shows the inherited
		// error toast.
		if (response instanceof NewZealandVisaResponseVo) {
			NewZealandVisaResponseVo newZealandVisaResponseVo = (NewZealandVisaResponseVo) response;
			if (newZealandVisaResponseVo.getCode() == 100000) {
				if (newZealandVisaResponseVo.getData()!=null) {
					upDataView((ArrayList<NewZealandVisaData>) newZealandVisaResponseVo.getData().getItem_array());
				}else {
					toastError();
				}
			}else {
				toastError();
			}
		} else {
			toastError();
		}
	}
	
	/**
	 * Multiplies the unit price by user_num, which is also what each caller passes as num.
	 * Example: "99.5" with 3 travelers gives "298.50"; a price that will not parse gives "0.00".
	 * An empty price leaves both the count and the total unchanged.
	 */
	private void setTotalPrice(int num){
		float priceFloat = 0;
		if (!TextUtils.isEmpty(single_price)) {
			try {
			priceFloat = Float.parseFloat(single_price);
			} catch (Exception e) {
			}
			priceFloat=priceFloat*user_num;
			person_num.setText(user_num+"");
			total_price.setText(String.format("%.2f", priceFloat));
		}
	}
	
		/**
		 * Requires a travel date, and in package mode rejects the order when the total text is
		 * exactly "0".
		 */
		private boolean getTravelInfoList() {
			boolean flag = true;
			String str = travel_time.getText().toString();
			if (TextUtils.isEmpty(str)) {
				Toast_U.showToast(FillVisaOrderActivity.this, getString(R.string.fillvisaorderactivity_select_chuxing_date));
				flag = false;
			}else {
				if (isPackage) {
					if (total_price.getText().toString().equals("0")) {
						Toast_U.showToast(FillVisaOrderActivity.this, getString(R.string.fillvisaorderactivity_taocan_type));
						flag = false;
					}
				}
			}
			return flag;
		}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		dismissDialog();
		Toast_U.showToast(this,R.string.get_data_failed_str);
	}

	/**
	 * Returns the price with two decimals, e.g. "88" becomes "88.00", or null when the text is
	 * empty or will not parse.
	 */
	private String fromatPrice(String price){
		String formatprice = null;
		if(!TextUtils.isEmpty(price)){
			try {
				float priceFloat = Float.parseFloat(price);
				formatprice=String.format("%.2f", priceFloat);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return formatprice;
	}

}
