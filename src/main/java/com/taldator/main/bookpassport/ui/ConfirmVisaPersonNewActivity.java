/*
 * Collects the visa applicants for one order as a vertical list of inflated rows, each with a name
 * field, an applicant-type picker, a price and a delete control. Rows are added and removed in
 * parentLinearLayout, and every change calls setTotalPrice, which re-sums the row prices into the
 * bottom bar and greys out the delete control when one row is left. Date extras from the launching
 * intent are parsed in a Thread_U task into day counts that the travel-date picker receives, and
 * its result (request 102) fills the travel date. The next step checks every row, turns the rows
 * into selectDataList and passes them with the intent extras to VisaInsuranceActivity.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.request.TravelerInfo;
import com.taldator.net.response.ProductInfo;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.util.ArrayList;
import java.util.Map;

public class ConfirmVisaPersonNewActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout travel_timeLinearLayout;
	private ArrayList<Map<String, String>> socialStatusData;
	private TextView bottom_next_money_textView;
	private PopupWindowsView wheelPopupWindowsView;
	private ProductInfo productInfo;
	private LinearLayout parentLinearLayout;
	private ArrayList<TravelerInfo> selectDataList = new ArrayList<TravelerInfo>();
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper. msg.obj
	 * must be the row view to drop; the total is recomputed after the row is removed so the sum
	 * and the delete-button state match the remaining rows.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			parentLinearLayout.removeView((View) msg.obj);
			setTotalPrice();
		};
	};

	private LinearLayout addvisapersonRelativelayout;
	private LayoutInflater mInflater;
	private Animation leftOutAnimation;
	/**
	 * Filled by handleDateData from the available-date extra and passed as "no_handle_days" to the
	 * date picker.
	 */
	private int mNoHandleDays;
	private String endDateStr;
	/**
	 * Stays null until the date picker returns a result with request and result code 102.
	 */
	private String current_select_date;
	/**
	 * Passed as "urgent_handle_days"; handleDateData never leaves it negative.
	 */
	private int mUrgentHanleDays;
	/**
	 * Holds the two text views of one popup row, so a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder{
		public TextView personNameView;
		public TextView priceView;
	}
 	/**
 	 * Feeds the applicant-type popup: one row per map in the list it gets, showing the map's
 	 * "strategy_display" and "price" values.
 	 */
 	public class DoubleSelectAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private ArrayList<Map<String, String>> mSocialStatusData;
		public DoubleSelectAdapter(Context context, ArrayList<Map<String, String>> socialStatusData){
			mContext = context;
			mSocialStatusData = socialStatusData;
			mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			// A null list shows an empty popup rather than throwing.
			return mSocialStatusData != null? mSocialStatusData.size() : 0;
		}

		@Override
		public Map<String, String> getItem(int position) {
			return mSocialStatusData != null? mSocialStatusData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			// A null view means no recycled row exists, so one is inflated and tagged with its
			// holder; otherwise the holder is read back from the tag.
			if(view==null){
				viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.widget_text_double_view, parent, false);
				viewHolder.personNameView = (TextView)view.findViewById(R.id.tv_personname_info);
				viewHolder.priceView = (TextView)view.findViewById(R.id.tv_price_info);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}
			Map<String, String> socialMap = getItem(position);
			if(socialMap!=null){
				viewHolder.personNameView.setText(socialMap.get("strategy_display"));
				// An empty or unparsable price shows as 0.00 instead of failing the row.
				float priceFloat = 0.0f;
				String price = socialMap.get("price");
				if(!TextUtils.isEmpty(price)){
					try {
						priceFloat = Float.parseFloat(price);
					} catch (Exception e) {
					}
				}
				// For example, a price of "350" renders as "￥350.00/" followed by the per-person
				// unit string.
				viewHolder.priceView.setText("￥"+String.format("%.2f",priceFloat)+"/"+getResources().getString(R.string.people_unit_str));
			}
			return view;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must come first because it sets the content view and finds parentLinearLayout,
		// which initData's first addVisaperson call adds to.
		initView();
		getTravelTime();
 		initData();
	}

	private void initView() {
		leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		mInflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_confirm_visaperson_new_layout);
		TopContent_U.setTopCenterTitleTextView(this, R.string.confirm_visaperson);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		LinearLayout bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
		bottom_next_linearLayout.setOnClickListener(this);
		bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
		travel_timeLinearLayout = (RelativeLayout) findViewById(R.id.travel_timeLinearLayout);
		travel_timeLinearLayout.setOnClickListener(this);
		parentLinearLayout = (LinearLayout) findViewById(R.id.parentLinearLayout);
		addvisapersonRelativelayout = (LinearLayout) findViewById(R.id.addvisapersonRelativelayout);
		addvisapersonRelativelayout.setOnClickListener(this);
	}

	private void initData() {
		// If the extra is missing this is null, and new rows keep their layout's default type and
		// price text.
		socialStatusData = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("social_status");
		productInfo = (ProductInfo) getIntent().getSerializableExtra("produt_info");
		addVisaperson();
	}

	/**
	 * 获取可选的出发时间
	 */
	private void getTravelTime() {
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				String availableDataStr = getIntent().getStringExtra("available_date");
				String JiajikeyongStr =  getIntent().getStringExtra("jiajikeyong");
				String endSelectDataStr =  getIntent().getStringExtra("end_date");
				Log_U.SystemOut("====getTravelTime==availableDataStr===="+availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr===="+JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate===="+endSelectDataStr);
				// Each value stays 0 when its extra is missing or not a number; the stack trace is
				// printed and the other values are still parsed.
				long availableDataLong =0 ,jiajikeyongLong =0, endSelectDataLong =0;
				try {
					availableDataLong = Long.parseLong(availableDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					jiajikeyongLong = Long.parseLong(JiajikeyongStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					endSelectDataLong = Long.parseLong(endSelectDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				long[] strategyData = new long[]{availableDataLong,jiajikeyongLong,endSelectDataLong};
				if(strategyData != null) {
 					// Writes the day-count and end-date fields that the travel-date click later
 					// sends to the picker.
 					handleDateData(strategyData);
				}

			}
		});
		thread_u.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.personselectlinearlayout:
			showPersonSelectPrice(v);
			break;
		case R.id.deleteRelativelayout:
			// addVisaperson set the delete control's tag to its whole row, so the animation plays
			// on the full row and not only on the button.
			final View view = (View) v.getTag();
			leftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// The row is removed only after the slide-out ends, by posting it to
					// myHandler, so it does not vanish before the animation has played.
					myHandler.obtainMessage(0, view).sendToTarget();
				}
			});
			view.startAnimation(leftOutAnimation);
			break;
		case R.id.travel_timeLinearLayout:
			// Request code 102 must match the case in onActivityResult, or the chosen date is
			// never shown.
			Intent vintent = new Intent(this, VisaSelcetNewActivity.class);
			vintent.putExtra("no_handle_days", mNoHandleDays);
			vintent.putExtra("urgent_handle_days", mUrgentHanleDays);
			vintent.putExtra("current_select_date", current_select_date);
			vintent.putExtra("endDateStr", endDateStr);
			startActivityForResult(vintent,102);
			break;
		case R.id.addvisapersonRelativelayout:
			addVisaperson();
			break;
		case R.id.bottom_next_linearLayout:// 下一步
			// Returns false after showing a toast on the first missing value; on success it has
			// rebuilt selectDataList from the rows.
			boolean isTravel = getTravelInfoList();
			if (isTravel) {
				// The total is sent as the shown text, e.g. "470.50", not as a number.
				String totalPrice = bottom_next_money_textView.getText().toString();
				Intent intent = new Intent(this, VisaInsuranceActivity.class);
				intent.putExtra("produt_info", productInfo);
				intent.putExtra("TravelerInfo", selectDataList);
				intent.putExtra("totalPrice", totalPrice);
				intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
				intent.putExtra("travel_data", current_select_date);
				intent.putExtra("end_date", getIntent().getStringExtra("end_date"));
				intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
				intent.putExtra("country", getIntent().getStringExtra("country"));
				intent.putExtra("delivery_channel", getIntent().getSerializableExtra("delivery_channel"));
				intent.putExtra("paper_visa", getIntent().getStringExtra("paper_visa"));
				intent.putExtra("norvenia_address", getIntent().getStringExtra("norvenia_address"));
				intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 102:
			// The picker must also answer with result code 102; other results leave the shown date
			// unchanged.
			if(resultCode == 102 && data !=null){
				current_select_date = data.getExtras().getString("current_select_date");

				((TextView) findViewById(R.id.travel_time_txt)).setText(current_select_date);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * 动态添加一个布局
	 */
	private void addVisaperson() {
		// Each row gets its own EditText_U, which ties this row's name field to its own clear
		// button.
		EditText_U editText_U = EditText_U.newInstance();
		View view = mInflater.inflate(R.layout.activity_confirm_visaperson_layout_new_item, null);
		EditText nameEditText = (EditText) view.findViewById(R.id.name_edit_text);
		nameEditText.setFocusable(true);
		nameEditText.setFocusableInTouchMode(true);
		// Focus moves to the name field of the newest row.
		nameEditText.requestFocus();
		editText_U.addEditText(nameEditText, (ImageButton) view.findViewById(R.id.img_bt_clear_text));
		editText_U.initClearEditText();
		nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		LinearLayout personselectlinearlayout = (LinearLayout) view.findViewById(R.id.personselectlinearlayout);
		TextView personTxt = (TextView) view.findViewById(R.id.personValueTxt);
		TextView priceTxt = (TextView) view.findViewById(R.id.price_textView);
		// A new row starts with the first applicant type and its price; with no type data, the
		// type, price and products_id tag are left unset.
		if (null != socialStatusData && socialStatusData.size() > 0) {
			Map<String, String> socialMap = socialStatusData.get(0);
			personTxt.setText(socialMap.get("strategy_display"));
			personTxt.setTag(socialMap.get("strategy_value"));
			float priceFloat = 0.0f;
			String price = socialMap.get("price");
			if(!TextUtils.isEmpty(price)){
				try {
					priceFloat = Float.parseFloat(price);
				} catch (Exception e) {
				}
			}
			priceTxt.setText(String.format("%.2f",priceFloat));
			// The products_id is stored on the picker layout, the same view that is later passed
			// to showPersonSelectPrice and read in getTravelInfoList.
			personselectlinearlayout.setTag(socialMap.get("products_id"));
		}
		RelativeLayout deleteRelativelayout = (RelativeLayout) view.findViewById(R.id.deleteRelativelayout);
		deleteRelativelayout.setOnClickListener(this);
		// Lets the delete click find the row it belongs to.
		deleteRelativelayout.setTag(view);
		personselectlinearlayout.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) getResources().getDimension(R.dimen.common_list_item_divider_height);
		view.setLayoutParams(params);
		parentLinearLayout.addView(view);
		// Updates the total and delete states now that the row count has grown.
		setTotalPrice();
	}

	/**
	 * 设置总价格
	 */
	private void setTotalPrice() {
		// Sums the price text of each row, e.g. rows of 350.00 and 120.50 give 470.50, and sets
		// each row's delete control to match the row count.
		float priceFloat = 0;
		int childCount = parentLinearLayout.getChildCount();
		// Emptied here, so any change to the rows drops a list built earlier; getTravelInfoList
		// fills it again before the next screen.
		selectDataList.clear();
		for (int i = 0; i < childCount; i++) {
			View view = parentLinearLayout.getChildAt(i);
			TextView priceTxt = (TextView) view.findViewById(R.id.price_textView);
			String price = priceTxt.getText().toString();
			// Rows with empty or unparsable price text add nothing to the sum.
			if(!TextUtils.isEmpty(price)){
				try {
					priceFloat = priceFloat + Float.parseFloat(price);
				} catch (Exception e) {
				}
			}
			RelativeLayout deleteRelativelayout = (RelativeLayout) view.findViewById(R.id.deleteRelativelayout);
			TextView deleTxt = (TextView)  view.findViewById(R.id.delteTxt);
			// When only one row is left, its delete area is made unclickable and drawn in grey
			// with the pressed icon; with two or more rows every delete area is active again.
			if (childCount == 1) {
				deleteRelativelayout.setClickable(false);
				deleTxt.setTextColor(getResources().getColor(R.color.sap_gray_color));
				Drawable btDeletedrawable=getResources().getDrawable(R.drawable.bt_delete_pressed);
				btDeletedrawable.setBounds(0, 0, btDeletedrawable.getMinimumWidth(), btDeletedrawable.getMinimumHeight());
				deleTxt.setCompoundDrawables(btDeletedrawable, null, null, null);
			} else {
				deleteRelativelayout.setClickable(true);
				deleTxt.setTextColor(getResources().getColor(R.color.light_purple_color));
				Drawable btDeletedrawable=getResources().getDrawable(R.drawable.bt_delete_visa_people_bg_selector);
				btDeletedrawable.setBounds(0, 0, btDeletedrawable.getMinimumWidth(), btDeletedrawable.getMinimumHeight());
				deleTxt.setCompoundDrawables(btDeletedrawable, null, null, null);
			}
		}
		bottom_next_money_textView.setText(String.format("%.2f",priceFloat));
	}

	/**
	 * 获取乘客信息列表
	 */
	private boolean getTravelInfoList() {
		// A travel date must be chosen before any row is checked.
		String travelTime =  (String) ((TextView) findViewById(R.id.travel_time_txt)).getText();
		if (TextUtils.isEmpty(travelTime)) {
			Toast_U.showToast(ConfirmVisaPersonNewActivity.this, getString(R.string.confirmvisapersonnewactivity_select_date));
			return false;
		}else {
			int childCount = parentLinearLayout.getChildCount();
			if (0 == childCount) {
				Toast_U.showToast(ConfirmVisaPersonNewActivity.this, getString(R.string.confirmvisapersonnewactivity_add_banqianren));
				return false;
			}
			selectDataList.clear();
			// Rows are checked in screen order, and the first row missing a name, type or price
			// stops the loop with a toast, so selectDataList may hold only the rows before it.
			for (int i = 0; i < childCount; i++) {
				TravelerInfo travelerInfo = new TravelerInfo();
				View view = parentLinearLayout.getChildAt(i);
				TextView personType =((TextView) view.findViewById(R.id.personValueTxt));
				EditText nameEditText = (EditText) view.findViewById(R.id.name_edit_text);
				TextView price_textView = (TextView)view.findViewById(R.id.price_textView);
				if (TextUtils.isEmpty(nameEditText.getText().toString())) {
					Toast_U.showToast(ConfirmVisaPersonNewActivity.this, getString(R.string.confirmvisapersonnewactivity_not_fillin_banqianren));
					return false;
				}
				if (TextUtils.isEmpty(personType.getText().toString())) {
					Toast_U.showToast(ConfirmVisaPersonNewActivity.this, getString(R.string.confirmvisapersonnewactivity_select_kehu_type));
					return false;
				}
				if (TextUtils.isEmpty(price_textView.getText().toString())||"0".equals(price_textView.getText().toString())) {
					Toast_U.showToast(this, getString(R.string.confirmvisapersonnewactivity_checkout_price));
					return false;
				}
				// This local shadows the field; it is the row's type picker, whose tag holds the
				// products_id set when the row was made or when a type was picked.
				LinearLayout parentLinearLayout = (LinearLayout) view.findViewById(R.id.personselectlinearlayout);
				travelerInfo.setProducts_id((String) parentLinearLayout.getTag());
				travelerInfo.setName(nameEditText.getText().toString());
				travelerInfo.setStrategy_display(personType.getText().toString());
				// The strategy value comes from the type text view's tag, not from its shown text.
				travelerInfo.setStrategy_value((String)personType.getTag());
				selectDataList.add(travelerInfo);
			}
		}
		return true;
	}



	/**
	 * 选择乘客类型弹框
	 */
	@SuppressLint("ResourceAsColor")
	public void showPersonSelectPrice(final View myview) {
		if (wheelPopupWindowsView != null) {
			wheelPopupWindowsView.show();
		} else {
			// Builds the popup content: a list of the applicant types from socialStatusData shown
			// through DoubleSelectAdapter.
			View popview = getPopListViewLayout();
			final NoFadingListView popListViewLayout = (NoFadingListView) popview.findViewById(R.id.pop_select_layout);

			DoubleSelectAdapter assocSelectAdapter =new DoubleSelectAdapter(ConfirmVisaPersonNewActivity.this,socialStatusData);

			popListViewLayout.setAdapter(assocSelectAdapter);

			// This local shadows the field of the same name and is the popup that the close button
			// and item clicks dismiss.
			final PopupWindowsView wheelPopupWindowsView = new PopupWindowsView(this, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(wheelPopupWindowsView, getString(R.string.confirmvisapersonnewactivity_price));
			TopContent_U.setPopWindowTopTitleTextColor(this, wheelPopupWindowsView, R.color.dark_black_text_color);
			TopContent_U.setPopWindowTopTitleBackGround(wheelPopupWindowsView, R.drawable.main_bg_shape);
			TopContent_U.setPopWindowTopLeftImageView(wheelPopupWindowsView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wheelPopupWindowsView.dismiss();
				}
			});
			TopContent_U.setPopWindowTopRightImageView(wheelPopupWindowsView).setVisibility(View.GONE);
			// The listener keeps myview, the picker layout that was tapped, so a selection changes
			// only that row.
			popListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					wheelPopupWindowsView.dismiss();
					if (null != socialStatusData) {
						Map<String, String> socialMap = socialStatusData.get(position);
						if (null != socialMap) {
							// Replaces the row's products_id with the chosen type's, which
							// getTravelInfoList later puts into TravelerInfo.
							myview.setTag(socialMap.get("products_id"));
							TextView personValueTextView = ((TextView) myview.findViewById(R.id.personValueTxt));
							personValueTextView.setText(socialMap.get("strategy_display"));
							personValueTextView.setTag(socialMap.get("strategy_value"));


							// Parsed as in addVisaperson; the formatted price is written to the
							// price view found through myview's parent, then the total is
							// re-summed.
							float priceFloat = 0.0f;
 							String price = socialMap.get("price");
							if(!TextUtils.isEmpty(price)){
								try {
									priceFloat = Float.parseFloat(price);
								} catch (Exception e) {
								}
							}
							((TextView)(((View)(myview.getParent())).findViewById(R.id.price_textView))).setText(String.format("%.2f",priceFloat));
							setTotalPrice();
						}
					}
				}
			});
			wheelPopupWindowsView.show();
		}
	}

	/**
	 * Inflates a fresh copy of the popup layout on each call, with no parent.
	 */
	private View getPopListViewLayout() {
		return View.inflate(this, R.layout.popwindow_select_layout, null);
	}

	/**
	 * 处理展示结果
	 */
	private void handleDateData(long[] strDatas){
		//当前时间  签证办理的天数
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
		Log_U.SystemOut("====handleDateData===="+mNoHandleDays);
		// The third value, from the "end_date" extra, becomes the end-date string sent to the
		// picker as "endDateStr".
		endDateStr= Date_U.getEndDate(strDatas[2]);
		long urgent_time = strDatas[1];
		// Comes from the second value, the "jiajikeyong" extra; a negative result is clamped to 0,
		// e.g. -3 becomes 0.
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		if(mUrgentHanleDays < 0){
			mUrgentHanleDays =0;
		}

	}
}
