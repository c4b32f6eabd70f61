/*
 * Shows the flight search results for the condition and trip type passed in by the launching
 * intent, and lets the user re-sort, filter and re-search them. initData copies search_condition
 * into a request and starts the network call with this activity as listener; onResponse stores the
 * returned routings in flights, and updateData either shows an empty view or hands the list to
 * updateListView, which sorts it by price and binds it to FlightSearchAdapter. The tab bar changes
 * shared state that the same path reads again: isTax picks the price set used for sorting and
 * display, isSingle keeps only routings whose trip type is "1", and the cabin-class sheet writes a
 * new class into search_condition and re-runs the search. Picking new dates through
 * FlightSelectDateActivity also updates search_condition and searches again.
 */
package com.taldator.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.jiesongjiroomv2.TransferRoomBookingInfoActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.GetFlightSearchRequestVo;
import com.taldator.net.response.GetFlightSearchResponseData;
import com.taldator.net.response.GetFlightSearchResponseVo;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.EmptyLayout;
import com.taldator.views.MyDialog;
import com.taldator.views.MyDialog.OnDialogButtonClickListener;
import com.taldator.views.NoFadingListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class FlightSearchListActivity extends BaseActivity implements OnClickListener, ResponseListener{

	private ImageButton top_title_back_left_imageButton;
	private TextView tv_list_count;
	/**
	 * Last unfiltered search result. initData replaces it with an empty list before each request,
	 * so until onResponse fills it, filters see an empty list.
	 */
	private ArrayList<RoutingData> flights;

	/**
	 * Parses the 12-digit year-month-day-hour-minute timestamps of segment departure and arrival
	 * times in acrossDays.
	 */
	static SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");

	private TextView top_title_center_textView;
	private TextView top_title_center1_textView;
	private TextView top_title_back_textView;
	/**
	 * Search parameters from the intent; initData builds each request from it, and the cabin-class
	 * and date pickers change it in place before searching again.
	 */
	private GetFlightSearchRequestData search_condition;
	/**
	 * Outbound and return dates as shown in and passed to the date picker; set from
	 * search_condition at start and replaced by whatever the picker returns.
	 */
	private String dateIn;
	private String dateOut;
	private ImageView img_select_date;
	private LinearLayout status_layout;
	private LinearLayout content_layout;
	private LinearLayout result_layout;
	private NoFadingListView listView_right;
	private View top_title_center_linearlayout;
	private View coverView;
	private Button btn_cancel;
	private Button btn_ensure;
	private EmptyLayout mEmptyLayout;
	private SortAdapter right_adapter;
	/**
	 * Trip type from the intent; "0" is the case with a return leg, which shows two dates in the
	 * title and the return block in each row.
	 */
	private String flight_type;
	private LinearLayout search_layout;
	private ArrayList<RoutingData> sourceDateList;
	private LinearLayout typelinearlayout;
	private LinearLayout linelinearlayout;
	private LinearLayout pricelinearlayout;
	/**
	 * Cabin-class labels of the filter sheet; filled by updateBtnSwitch(0), and comfirmData
	 * indexes into it, so that must have run first.
	 */
	private String[] types;
	private View destination_filter_layout;
	private CompanyListView flight_list_listview;
	/**
	 * True shows and sorts by tax-inclusive prices; the comparator reads this field at sort time,
	 * so it must be set before sorting.
	 */
	private boolean isTax = true;
	/**
	 * True keeps only routings whose trip type is "1"; closing the cabin-class sheet resets it to
	 * false.
	 */
	private boolean isSingle = false;
	/**
	 * Row last tapped in the cabin-class list; used by the confirm button even if an earlier sheet
	 * was cancelled.
	 */
	private int filter_position = 0;
	/**
	 * Maps a filter list's parent key to its selected row, so the sheet reopens with the last
	 * tapped row highlighted; the cabin-class list uses key -2.
	 */
	private HashMap<Integer, Integer> filterHashMap = new HashMap<Integer, Integer>();
	private TextView tv_line;
	private TextView tv_search_price;
	private Animation downInAnimation;
	private Animation downOutAnimation;
	private String adultNum;
	private String childNum;
	private TextView tv_hint_text;
	private ImageView delete_imageView;
	private RelativeLayout hint_relativeLayout;
	private String toCountryName;
	/**
	 * Captured on every onStart and compared in the row click handler before a detail screen may
	 * open.
	 */
	private String currentStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both animations are built before initView because the buttons and tabs bound there start
		// them.
		downInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
		downInAnimation.setDuration(300);
		downOutAnimation = Animation_U.fromDownOutAmination(this);
		downOutAnimation.setDuration(300);
		downOutAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// Closing the cabin-class sheet clears the cabin-class and direct-only tab highlights
			// and puts isSingle back to false; the price mode and its tab are kept. A list already
			// shown is redrawn without the direct-only filter.
			@Override
			public void onAnimationEnd(Animation animation) {
				linelinearlayout.setSelected(false);
				typelinearlayout.setSelected(false);
				isSingle = false;
				if (!flights.isEmpty()) {
					SearchData(isSingle);
				}
				destination_filter_layout.setVisibility(View.GONE);
			}
		});

		// Read before initView, which uses both; flight_type is dereferenced there whenever
		// search_condition is present.
		search_condition = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");
		flight_type = getIntent().getStringExtra("flight_type");
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshed each time the screen comes back into view, so the row click check is measured
		// from the latest return.
		currentStr = Tools_U.getCurrentDateStr();
		GoogleGTM_U.sendV3Screen("flight_list_all"); // 谷歌统计
	}

	private void initView() {
		setContentView(R.layout.activity_flight_searchlist_layout);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		flight_list_listview = (CompanyListView) findViewById(R.id.flight_list_listview);
		destination_filter_layout = findViewById(R.id.destination_filter_layout);
		top_title_back_left_imageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
		top_title_back_left_imageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightSearchListActivity.this.onBackPressed();
			}
		});
		tv_list_count = (TextView) findViewById(R.id.tv_list_count);

		result_layout = (LinearLayout) findViewById(R.id.result_layout);

		img_select_date = (ImageView) findViewById(R.id.img_select_date);
		img_select_date.setOnClickListener(this);

		top_title_center_linearlayout = (LinearLayout) findViewById(R.id.top_title_center_linearlayout);
		top_title_center_linearlayout.setOnClickListener(this);
		coverView = findViewById(R.id.coverView);
		coverView.setOnClickListener(this);

		search_layout = (LinearLayout) findViewById(R.id.search_layout);

		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		typelinearlayout = (LinearLayout) findViewById(R.id.typelinearlayout);
		typelinearlayout.setOnClickListener(this);
		linelinearlayout = (LinearLayout) findViewById(R.id.linelinearlayout);
		linelinearlayout.setOnClickListener(this);
		pricelinearlayout = (LinearLayout) findViewById(R.id.pricelinearlayout);
		pricelinearlayout.setOnClickListener(this);

		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_ensure = (Button) findViewById(R.id.btn_ensure);

		tv_hint_text = (TextView) findViewById(R.id.tv_hint_text);
		delete_imageView = (ImageView) findViewById(R.id.delete_imageView);
		hint_relativeLayout = (RelativeLayout) findViewById(R.id.hint_relativeLayout);
		delete_imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hint_relativeLayout.setVisibility(View.GONE);
			}
		});

		status_layout = (LinearLayout) findViewById(R.id.status_layout);
		// All remaining views and listeners are bound only when a condition was passed; without
		// one, initData goes straight to the error view.
		if (search_condition != null) {
			childNum = search_condition.getChildNumber();
			adultNum = search_condition.getAdultNumber();
			// The per-person hint appears only when a non-empty child count other than "0" is
			// present, matching the price rule in the row adapter.
			if (childNum == null || TextUtils.isEmpty(childNum) || childNum.equals("0")) {
				hint_relativeLayout.setVisibility(View.GONE);
			} else {
				tv_hint_text.setText("以下均为“" + adultNum + "成人+" + childNum + "儿童”的人均价");
				hint_relativeLayout.setVisibility(View.VISIBLE);
			}

			tv_search_price = (TextView) findViewById(R.id.tv_search_price);
			tv_line = (TextView) findViewById(R.id.tv_line);
			top_title_center_textView = (TextView) findViewById(R.id.top_title_center_textView);
			top_title_center1_textView = (TextView) findViewById(R.id.top_title_center1_textView);
			top_title_back_textView = (TextView) findViewById(R.id.top_title_back_textView);
			top_title_center1_textView.setText(search_condition.getFromCityName());
			top_title_back_textView.setText(search_condition.getToCityName());
			dateIn = search_condition.getFromDate();
			dateOut = search_condition.getRetDate();

			// One date for a single-leg search; with type "0" both outbound and return dates with
			// weekdays are shown.
			if (!flight_type.equals("0")) {
				top_title_center_textView.setText(getDateFormatStr(search_condition.getFromDate()) + " "
						+ Tools_U.getWeekByDateStr(search_condition.getFromDate()));
			} else {
				top_title_center_textView.setText("去：" + getDateFormatStr(search_condition.getFromDate()) + " "
						+ Tools_U.getWeekByDateStr(search_condition.getFromDate()) + "  返："
						+ getDateFormatStr(search_condition.getRetDate()) + " "
						+ Tools_U.getWeekByDateStr(search_condition.getRetDate()));
			}
			listView_right = (NoFadingListView) findViewById(R.id.listView_right);

			btn_ensure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (destination_filter_layout.isShown()) {
						coverView.setVisibility(View.GONE);
						destination_filter_layout.startAnimation(downOutAnimation);
					}
					// Closes the sheet (its end callback resets the tabs) and applies the last
					// tapped cabin class, which starts a new search.
					comfirmData(filter_position);
				}
			});
			btn_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Cancel only closes the sheet; filterHashMap and filter_position keep the row
					// tapped before cancelling.
					if (destination_filter_layout.isShown()) {
						coverView.setVisibility(View.GONE);
						destination_filter_layout.startAnimation(downOutAnimation);
					}
				}
			});

			listView_right.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SortAdapter sortAdapter = (SortAdapter) parent.getAdapter();
					// Records the tap under the list's parent key and redraws only the highlight;
					// nothing is searched until the confirm button.
					filterHashMap.put(sortAdapter.getmParentPosition(), position);
					filter_position = position;
					sortAdapter.updateSelectedState(position);
				}
			});
		}

	}

	/**
	 * Writes the chosen cabin class into the shared condition so the next request and every row's
	 * class label use it.
	 */
	private void comfirmData(int postion) {
		search_condition.setFlightclass(Tools_U.getFlightClass(types[postion]));
		initData();
	}

	/**
	 * Turns a yyyy-MM-dd date from the condition into the short MM/dd form used in the title.
	 */
	private String getDateFormatStr(String str) {
		return Date_U.getStringData(str, "yyyy-MM-dd", "MM/dd");
	}

	/**
	 * Starts one search: clears the status area, shows the error view when offline or without a
	 * condition, otherwise shows the loading dialog and sends a request copied field by field from
	 * search_condition.
	 */
	private void initData() {
		// Reset first so a failed or empty response never leaves the previous result visible to
		// the filters.
		flights = new ArrayList<RoutingData>();
		status_layout.removeAllViews();
		if (search_condition != null) {
			if (!NetWorkInfo_U.isNetworkAvailable(this)) {
				showErrorView();
			} else {
				ShowFlightDialog(R.string.flight_loding_text);
				GetFlightSearchRequestVo mGetFlightSearchRequest = new GetFlightSearchRequestVo();
				GetFlightSearchRequestData requestData = new GetFlightSearchRequestData();
				requestData.setFlightclass(search_condition.getFlightclass());
				requestData.setChildNumber(search_condition.getChildNumber());
				requestData.setFromCity(search_condition.getFromCity());
				requestData.setToCity(search_condition.getToCity());
				requestData.setAdultNumber(search_condition.getAdultNumber());
				// Dates are sent without dashes, so a yyyy-MM-dd value goes out as yyyyMMdd; a
				// missing date is sent as an empty string.
				if (search_condition.getFromDate() != null && !TextUtils.isEmpty(search_condition.getFromDate())) {
					requestData.setFromDate(search_condition.getFromDate().replace("-", ""));
				} else {
					requestData.setFromDate("");
				}
				if (search_condition.getRetDate() != null && !TextUtils.isEmpty(search_condition.getRetDate())) {
					requestData.setRetDate(search_condition.getRetDate().replace("-", ""));
				} else {
					requestData.setRetDate("");
				}
				requestData.setTripType(search_condition.getTripType());
				mGetFlightSearchRequest.setData(requestData);
				String url = URL_U.assemURLPlusStringAppKey(this, mGetFlightSearchRequest, Constants.FLIGHT_SERCH);
				// The activity is both context and listener, so the result arrives in onResponse
				// or onErrorResponse.
				UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,
						GetFlightSearchResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			}
		} else {

			showErrorView();
		}
	}

	/**
	 * Hides the list and shows the error view in the status area. Its retry button runs initData
	 * again, which clears and rebuilds this status area.
	 */
	private void showErrorView() {
		content_layout.setVisibility(View.GONE);
		status_layout.setVisibility(View.VISIBLE);
		hint_relativeLayout.setVisibility(View.GONE);
		View status_view = getLayoutInflater().inflate(R.layout.view_error, null);
		status_layout.addView(status_view);
		TextView buttonError = (TextView) status_view.findViewById(R.id.buttonError);
		buttonError.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	/**
	 * Shows either the empty view for a null or empty list or the result list; it always clears
	 * the status area first so views are not stacked.
	 */
	private void updateData(ArrayList<RoutingData> flights) {
		status_layout.removeAllViews();
		if (flights == null || flights.size() <= 0) {
			dismissDialog();
			content_layout.setVisibility(View.GONE);
			result_layout.setVisibility(View.GONE);
			hint_relativeLayout.setVisibility(View.GONE);
			status_layout.setVisibility(View.VISIBLE);
			View status_view = getLayoutInflater().inflate(R.layout.view_empty, null);
			status_layout.addView(status_view);
		} else {
			result_layout.setVisibility(View.VISIBLE);
			// The count banner shows for five seconds and is then swapped for the search bar; each
			// non-empty update posts another such swap.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					result_layout.setVisibility(View.GONE);
					search_layout.setVisibility(View.VISIBLE);
				}
			}, 5000);
			content_layout.setVisibility(View.VISIBLE);
			search_layout.setVisibility(View.GONE);
			tv_list_count.setText(flights.size() + "");
			status_layout.setVisibility(View.GONE);
			// Uses the current isTax, so the sort order and row prices follow the price tab.
			updateListView(isTax, flights);
		}
	}

	/**
	 * Sorts the given list in place with comparator and binds it, creating the adapter once and
	 * then only swapping its data.
	 */
	private void updateListView(boolean isTax, ArrayList<RoutingData> flights) {
		dismissDialog();
		if (flights != null) {
			// When no filter is active this list is flights itself, so the stored result is
			// reordered too.
			Collections.sort(flights, comparator);
			FlightSearchAdapter mFlightSearchAdapter = (FlightSearchAdapter) flight_list_listview.getAdapter();
			if (mFlightSearchAdapter == null) {
				flight_list_listview.setAdapter(new FlightSearchAdapter(this, flights, flight_type, isTax, isSingle));
			} else {
				mFlightSearchAdapter.updateAdapter(flights, flight_type, isTax, isSingle);
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.coverView:
			// Tapping the dimmed cover closes an open sheet the same way cancel does.
			if (destination_filter_layout.isShown()) {
				coverView.setVisibility(View.GONE);
				destination_filter_layout.startAnimation(downOutAnimation);
			}
			break;
		// Opens the sheet only if it is hidden, then loads the cabin-class rows; repeated taps
		// just reload the rows.
		case R.id.typelinearlayout:
			typelinearlayout.setSelected(true);
			if (!destination_filter_layout.isShown()) {
				coverView.setVisibility(View.VISIBLE);
				destination_filter_layout.setVisibility(View.VISIBLE);
				destination_filter_layout.startAnimation(downInAnimation);
			}
			updateBtnSwitch(0);
			break;
		case R.id.linelinearlayout:
			GoogleGTM_U.sendV3event("flight_order_detail", "flight_Round trip_list", "直飞", 0);
			// Each tap flips the direct-only filter and its highlight, then re-filters the stored
			// result.
			if (linelinearlayout.isSelected()) {
				linelinearlayout.setSelected(false);
				isSingle = false;
			} else {
				linelinearlayout.setSelected(true);
				isSingle = true;
			}
			showDialog();
			updateBtnSwitch(1);
			break;
		case R.id.pricelinearlayout:

			// Selected means tax-free mode; each tap flips mode and label, and updateBtnSwitch(2)
			// re-sorts by the new price set.
			if (pricelinearlayout.isSelected()) {
				pricelinearlayout.setSelected(false);
				tv_search_price.setText("含税价");
				isTax = true;
			} else {
				pricelinearlayout.setSelected(true);
				tv_search_price.setText("非含税价");
				isTax = false;
			}
			showDialog();
			updateBtnSwitch(2);
			break;
		case R.id.img_select_date:
		case R.id.top_title_center_linearlayout:
			Intent intent = new Intent(this, FlightSelectDateActivity.class);
			// The picker is told whether to offer one date or a date pair, and gets the current
			// dates to start from.
			if (flight_type.equals("0")) {
				intent.putExtra("flag", "double");
			} else {
				intent.putExtra("flag", "single");
			}

			intent.putExtra("dateIn", dateIn);
			intent.putExtra("dateOut", dateOut);
			intent.putExtra("flight_type", flight_type);
			startActivityForResult(intent, 1001);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only acts when the picker answers with result code 1001 and data; a back press leaves
		// the search unchanged.
		if (requestCode == 1001) {
			if (resultCode == 1001) {
				if (data != null) {
					Bundle b = data.getExtras();
					dateIn = b.getString("dateIn");
					dateOut = b.getString("dateOut");
					if (!flight_type.equals("0")) {
						top_title_center_textView.setText(dateIn + " " + Tools_U.getWeekByDateStr(dateIn));
					} else {
						top_title_center_textView.setText(
								"去：" + dateIn + " " + Tools_U.getWeekByDateStr(dateIn) + "返：" + dateOut + " " + Tools_U.getWeekByDateStr(dateOut));
					}
					// A single-leg search drops any return date; then the whole search is repeated
					// with the new dates.
					if (!flight_type.equals("0")) {
						search_condition.setFromDate(dateIn);
						search_condition.setRetDate("");
					} else {
						search_condition.setFromDate(dateIn);
						search_condition.setRetDate(dateOut);
					}
					initData();
				}
			}
		}
	}

	/**
	 * Index 0 fills the cabin-class list, reusing its adapter and restoring the remembered row; 1
	 * and 2 re-filter and redisplay the stored result with the current isSingle and isTax.
	 */
	public void updateBtnSwitch(int indexSwitch) {
		switch (indexSwitch) {
		case 0:
			types = new String[] { "经济舱", "商务舱", "头等舱" };
			if (right_adapter == null) {
				// First opening: row 0 is both recorded and highlighted under key -2.
				filterHashMap.put(-2, 0);
				right_adapter = new SortAdapter(this, types, -2, 0);
				listView_right.setAdapter(right_adapter);
			} else {
				// Later openings fall back to row 0 when nothing was stored under key -2.
				Object obj = filterHashMap.get(-2);
				int selectedIndex = 0;
				if (obj != null) {
					selectedIndex = (Integer) obj;
				}
				right_adapter.updateListData(types, -2, selectedIndex);
			}
			break;
		case 1:
			SearchData(isSingle);
			break;
		case 2:
			SearchData(isSingle);
			break;
		}
	}

	/**
	 * Builds the shown list from flights: with isSingle only routings whose trip type is "1",
	 * otherwise flights itself; an empty filter result shows the empty view.
	 */
	private void SearchData(boolean isSingle) {
		ArrayList<RoutingData> filterDateList = new ArrayList<RoutingData>();
		sourceDateList = flights;
		if (isSingle) {
			for (RoutingData sortModel : sourceDateList) {
				String name = sortModel.getTripType();
				if (name != null && !TextUtils.isEmpty(name)) {
					if (name.equals("1")) {
						filterDateList.add(sortModel);
					}
				}
			}
		} else {
			// Not a copy, so the sort in updateListView reorders the stored result.
			filterDateList = flights;
		}
		updateData(filterDateList);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetFlightSearchResponseVo) {
			GetFlightSearchResponseVo mGetFlightSearchResponseVo = (GetFlightSearchResponseVo) responseVo;
			GetFlightSearchResponseData data = mGetFlightSearchResponseVo.getData();
			if (data != null) {
				toCountryName = data.getToCountryName();
				// A missing routing list becomes an empty list so updateData shows the empty view
				// instead of failing.
				flights = data.getRoutings() != null ? data.getRoutings() : new ArrayList<RoutingData>();
			}
			updateData(flights);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		dismissDialog();
		// showErrorView only adds a view, so the status area is cleared first to keep a single
		// error view.
		status_layout.removeAllViews();
		showErrorView();
	}

	/**
	 * Day offset between departure and arrival as returned by
	 * TransferRoomBookingInfoActivity.daysOfTwo; any parse failure, including a null time, yields
	 * 0, which hides the "+N天" mark.
	 */
	private static int acrossDays(String depTime, String arrTime) {
		Date depDate;
		Date arrDate;
		try {
			depDate = format.parse(depTime);
			arrDate = format.parse(arrTime);
			return TransferRoomBookingInfoActivity.daysOfTwo(depDate, arrDate);
		} catch (Exception e) {
		}

		return 0;
	}

	/**
	 * Orders routings by ascending sum of child and adult price, tax-inclusive when isTax is true,
	 * else tax-free. Example: 300 + 1000 = 1300 sorts after 0 + 1200 = 1200. Unparseable prices
	 * count as 0.
	 */
	Comparator<RoutingData> comparator = new Comparator<RoutingData>() {

		@Override
		public int compare(RoutingData s1, RoutingData s2) {
			if (isTax) {
				if (string2Int(s1.getChildPriceTax()) + string2Int(s1.getAdultPriceTax()) < string2Int(
						s2.getChildPriceTax()) + string2Int(s2.getAdultPriceTax())) {
					return -1;
				} else if (string2Int(s1.getChildPriceTax()) + string2Int(s1.getAdultPriceTax()) > string2Int(
						s2.getChildPriceTax()) + string2Int(s2.getAdultPriceTax())) {
					return 1;
				} else {
					return 0;
				}
			} else {
				if (string2Int(s1.getChildPriceNoTax()) + string2Int(s1.getAdultPriceNoTax()) < string2Int(
						s2.getChildPriceNoTax()) + string2Int(s2.getAdultPriceNoTax())) {
					return -1;
				} else if (string2Int(s1.getChildPriceNoTax()) + string2Int(s1.getAdultPriceNoTax()) > string2Int(
						s2.getChildPriceNoTax()) + string2Int(s2.getAdultPriceNoTax())) {
					return 1;
				} else {
					return 0;
				}
			}
		}
	};

	/**
	 * Binds each routing to a row: outbound block always, return block only for type "0", then a
	 * price that depends on misTax and the child count. Holds the list it is given, not a copy.
	 */
	private class FlightSearchAdapter extends BaseAdapter {

		private ArrayList<RoutingData> mData;
		private final DataTransfer mDataTransfer;
		private String mflight_type;
		private boolean misTax;
		private boolean misTransfer;
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public FlightSearchAdapter(Context context, ArrayList<RoutingData> data, String flight_type, boolean isTax,
				boolean isTransfer) {
			this.mContext = context;
			this.mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mflight_type = flight_type;
			misTransfer = isTransfer;
			misTax = isTax;
			mData = data;
		}

		/**
		 * Swaps in a new list and display flags and redraws; the activity calls this instead of
		 * creating another adapter.
		 */
		public void updateAdapter(ArrayList<RoutingData> data, String flight_type, boolean isTax, boolean isTransfer) {
			this.mData = data;
			mflight_type = flight_type;
			misTransfer = isTransfer;
			misTax = isTax;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public RoutingData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows are reused through their holder, so every branch below sets the visibility
		 * of the icon, transfer city and flight number views it touches, or a row would keep state
		 * from its previous routing.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FlightSearchViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new FlightSearchViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_flight_layout, parent, false);
				viewHolder.tv_flight_depTime = (TextView) convertView.findViewById(R.id.tv_flight_depTime);
				viewHolder.tv_flight_depairport = (TextView) convertView.findViewById(R.id.tv_flight_depairport);
				viewHolder.tv_flight_note = (TextView) convertView.findViewById(R.id.tv_flight_note);
				viewHolder.tv_flight_arrTime = (TextView) convertView.findViewById(R.id.tv_flight_arrTime);
				viewHolder.tv_flight_secondday = (TextView) convertView.findViewById(R.id.tv_flight_secondday);
				viewHolder.tv_flight_arrairport = (TextView) convertView.findViewById(R.id.tv_flight_arrairport);
				viewHolder.tv_fan_deptime = (TextView) convertView.findViewById(R.id.tv_fan_deptime);
				viewHolder.tv_fan_depairport = (TextView) convertView.findViewById(R.id.tv_fan_depairport);
				viewHolder.tv_fan_arrtime = (TextView) convertView.findViewById(R.id.tv_fan_arrtime);
				viewHolder.tv_fan_secondday = (TextView) convertView.findViewById(R.id.tv_fan_secondday);
				viewHolder.tv_fan_arrairport = (TextView) convertView.findViewById(R.id.tv_fan_arrairport);
				viewHolder.tv_price_note = (TextView) convertView.findViewById(R.id.tv_price_note);
				viewHolder.tv_flight_price = (TextView) convertView.findViewById(R.id.tv_flight_price);
				viewHolder.layout_fan = (LinearLayout) convertView.findViewById(R.id.layout_fan);
				viewHolder.img_flight_transfer = (ImageView) convertView.findViewById(R.id.img_flight_transfer);
				viewHolder.img_fan_tranfer = (ImageView) convertView.findViewById(R.id.img_fan_tranfer);
				viewHolder.tv_flight_transfer_cityname = (TextView) convertView
						.findViewById(R.id.tv_flight_transfer_cityname);
				viewHolder.tv_fan_transfer_cityname = (TextView) convertView
						.findViewById(R.id.tv_fan_transfer_cityname);
				viewHolder.tv_flight_airplane = (TextView) convertView.findViewById(R.id.tv_flight_airplane);
				viewHolder.tv_flight_flightnum = (TextView) convertView.findViewById(R.id.tv_flight_flightnum);
				viewHolder.tv_flight_type = (TextView) convertView.findViewById(R.id.tv_flight_type);
				viewHolder.tv_flight_time = (TextView) convertView.findViewById(R.id.tv_flight_time);
				viewHolder.tv_fan_airplane = (TextView) convertView.findViewById(R.id.tv_fan_airplane);
				viewHolder.tv_fan_flightnum = (TextView) convertView.findViewById(R.id.tv_fan_flightnum);
				viewHolder.tv_fan_type = (TextView) convertView.findViewById(R.id.tv_fan_type);
				viewHolder.tv_fan_time = (TextView) convertView.findViewById(R.id.tv_fan_time);
				viewHolder.img_airplane = (ImageView) convertView.findViewById(R.id.img_airplane);
				viewHolder.img_ret_airplane = (ImageView) convertView.findViewById(R.id.img_ret_airplane);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (FlightSearchViewHolder) convertView.getTag();
			}
			final RoutingData flightData = getItem(position);
			// The return block is shown for type "0", but it is only filled when the routing has
			// at least one return segment.
			if (!mflight_type.equals("0")) {
				viewHolder.layout_fan.setVisibility(View.GONE);
			} else {
				viewHolder.layout_fan.setVisibility(View.VISIBLE);
				ArrayList<SegmentData> RetSegments = flightData.getRetSegments();
				if (RetSegments != null && RetSegments.size() > 0) {
					// The airline logo is loaded by the first segment's carrier code, with a
					// default image if loading fails.
					String imageUrl = "http://static.flights.example/images/flight_company_logo/" + RetSegments.get(0).getCarrier() + ".png";
					if (TextUtils.isEmpty(imageUrl))
						imageUrl = "http://a";
					mDataTransfer.requestImage(viewHolder.img_ret_airplane, imageUrl, R.drawable.default_order_list,
							ImageView.ScaleType.CENTER_CROP);
					// Trip type "-1" marks a connection: transfer icon and city replace the flight
					// number.
					if (flightData.getTripType() != null && !TextUtils.isEmpty(flightData.getTripType())
							&& flightData.getTripType().equals("-1")) {
						viewHolder.img_fan_tranfer.setImageResource(R.drawable.flight_trsanfer);
						viewHolder.img_fan_tranfer.setVisibility(View.VISIBLE);
						viewHolder.tv_fan_transfer_cityname.setVisibility(View.VISIBLE);
						viewHolder.tv_fan_flightnum.setVisibility(View.GONE);
						String city = "";
						// The connecting city is the first segment's arrival city; with a single
						// segment it stays empty.
						if (RetSegments.size() > 1) {
							city = RetSegments.get(0).getArrCityName();
						}
						viewHolder.tv_fan_transfer_cityname.setText(city);
					} else {
						viewHolder.img_fan_tranfer.setVisibility(View.GONE);
						viewHolder.tv_fan_transfer_cityname.setVisibility(View.GONE);
						viewHolder.tv_fan_flightnum.setVisibility(View.VISIBLE);
						// Non-connecting routings show a stop icon and stop city names when the
						// first segment lists any; otherwise the flight number stays visible.
						if (RetSegments.size() > 0 && !TextUtils.isEmpty(RetSegments.get(0).getStopCitiesName())) {

							viewHolder.tv_fan_transfer_cityname.setText(RetSegments.get(0).getStopCitiesName());
							viewHolder.img_fan_tranfer.setImageResource(R.drawable.flight_stop);
							viewHolder.img_fan_tranfer.setVisibility(View.VISIBLE);
							viewHolder.tv_fan_transfer_cityname.setVisibility(View.VISIBLE);
							viewHolder.tv_fan_flightnum.setVisibility(View.GONE);
						}
					}
					// Departure airport and time come from the first segment, arrival airport and
					// time from the last, so multi-segment routings show end-to-end values.
					int length = RetSegments.size();
					viewHolder.tv_fan_depairport.setText(RetSegments.get(0).getDepAirportName());
					viewHolder.tv_fan_arrairport.setText(RetSegments.get(length - 1).getArrAirportName());
					viewHolder.tv_fan_airplane.setText(RetSegments.get(0).getCarrierName() + "/");
					viewHolder.tv_fan_flightnum.setText(RetSegments.get(0).getFlightNumber() + "/");
					viewHolder.tv_fan_type.setText(Tools_U.getFlightClassName(search_condition.getFlightclass()) + "/");
					viewHolder.tv_fan_time.setText(Tools_U.GetDurationTime(flightData.getRetDurationTotal()));
					viewHolder.tv_fan_deptime.setText(GetTimeStr(RetSegments.get(0).getDepTime()));
					viewHolder.tv_fan_arrtime.setText(GetTimeStr(RetSegments.get(length - 1).getArrTime()));
					// A positive day offset shows as "+N天" next to the arrival time; 0 or a parse
					// failure hides it.
					int acrossDays = acrossDays(RetSegments.get(0).getDepTime(), RetSegments.get(length - 1).getArrTime());
					if (acrossDays > 0) {
						viewHolder.tv_fan_secondday.setVisibility(View.VISIBLE);
						viewHolder.tv_fan_secondday.setText("+" + acrossDays + "天");
					} else {
						viewHolder.tv_fan_secondday.setVisibility(View.GONE);
					}
				}
			}
			ArrayList<SegmentData> FromSegments = flightData.getFromSegments();
			if (FromSegments != null && FromSegments.size() > 0) {
				String imageUrl = "http://static.flights.example/images/flight_company_logo/" + FromSegments.get(0).getCarrier() + ".png";
				if (TextUtils.isEmpty(imageUrl))
					imageUrl = "http://a";
				mDataTransfer.requestImage(viewHolder.img_airplane, imageUrl, R.drawable.default_order_list,
						ImageView.ScaleType.CENTER_CROP);
				if (flightData.getTripType() != null && !TextUtils.isEmpty(flightData.getTripType())
						&& flightData.getTripType().equals("-1")) {
					viewHolder.img_flight_transfer.setImageResource(R.drawable.flight_trsanfer);
					viewHolder.img_flight_transfer.setVisibility(View.VISIBLE);
					viewHolder.tv_flight_transfer_cityname.setVisibility(View.VISIBLE);
					viewHolder.tv_flight_flightnum.setVisibility(View.GONE);
					String city = "";
					if (FromSegments.size() > 1) {
						city = FromSegments.get(0).getArrCityName();
					}
					viewHolder.tv_flight_transfer_cityname.setText(city);
				} else {
					viewHolder.img_flight_transfer.setVisibility(View.GONE);
					viewHolder.tv_flight_transfer_cityname.setVisibility(View.GONE);
					viewHolder.tv_flight_flightnum.setVisibility(View.VISIBLE);
					if (FromSegments.size() > 0 && !TextUtils.isEmpty(FromSegments.get(0).getStopCitiesName())) {

						viewHolder.tv_flight_transfer_cityname.setText(FromSegments.get(0).getStopCitiesName());
						viewHolder.img_flight_transfer.setImageResource(R.drawable.flight_stop);
						viewHolder.img_flight_transfer.setVisibility(View.VISIBLE);
						viewHolder.tv_flight_transfer_cityname.setVisibility(View.VISIBLE);
						viewHolder.tv_flight_flightnum.setVisibility(View.GONE);
					}
				}
				int length = FromSegments.size();
				viewHolder.tv_flight_depairport.setText(FromSegments.get(0).getDepAirportName());
				viewHolder.tv_flight_arrairport.setText(FromSegments.get(length - 1).getArrAirportName());
				viewHolder.tv_flight_airplane.setText(FromSegments.get(0).getCarrierName() + "/");
				viewHolder.tv_flight_flightnum.setText(FromSegments.get(0).getFlightNumber() + "/");
				viewHolder.tv_flight_type.setText(Tools_U.getFlightClassName(search_condition.getFlightclass()) + "/");
				viewHolder.tv_flight_time.setText(Tools_U.GetDurationTime(flightData.getFromDurationTotal()));
				viewHolder.tv_flight_depTime.setText(GetTimeStr(FromSegments.get(0).getDepTime()));
				viewHolder.tv_flight_arrTime.setText(GetTimeStr(FromSegments.get(length - 1).getArrTime()));
				int acrossDays = acrossDays(FromSegments.get(0).getDepTime(), FromSegments.get(length - 1).getArrTime());
				if (acrossDays > 0) {
					viewHolder.tv_flight_secondday.setVisibility(View.VISIBLE);
					viewHolder.tv_flight_secondday.setText("+" + acrossDays + "天");
				} else {
					viewHolder.tv_flight_secondday.setVisibility(View.GONE);
				}
			}
			// Without children the adult price is shown parsed to an integer; with children the
			// routing's average price string is shown as sent.
			String childNumber = search_condition.getChildNumber();
			String productPrice;
			if (misTax) {
				viewHolder.tv_price_note.setText("含税价");
				// An empty, null or "0" child count counts as no children, the same test as the
				// hint in initView.
				if (childNumber == null || TextUtils.isEmpty(childNumber) || childNumber.equals("0")) {
					productPrice = "" + string2Int(flightData.getAdultPriceTax());
				} else {
					productPrice = flightData.getAveragePriceTax();
				}
				viewHolder.tv_flight_price.setText(productPrice);
			} else {

				int adultNumber = string2Int(search_condition.getAdultNumber());
				int childNum = string2Int(childNumber);

				// Per-person tax, integer-divided. Example: 2 adults at 500 and 1 child at 200
				// give (200 + 1000) / 3 = 400.
				int tax = string2Int(flightData.getChildTax()) * childNum + string2Int(flightData.getAdultTax())
						* adultNumber;
				tax = tax / (adultNumber + childNum);
				viewHolder.tv_price_note.setText("税费￥" + tax);
				if (childNumber == null || TextUtils.isEmpty(childNumber) || childNumber.equals("0")) {
					productPrice = "" + string2Int(flightData.getAdultPriceNoTax());
				} else {
					productPrice = flightData.getAveragePrice();
				}
				viewHolder.tv_flight_price.setText(productPrice + "");
			}

			// Opens the detail screen with the routing, the current condition, destination country
			// name and the activity's isTax, unless the time check below shows the refresh tip.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String afterDateStr = Tools_U.getAfterMInDate();
					// When String_U.equal reports currentStr equal to Tools_U.getAfterMInDate(),
					// the user is told prices may have changed and confirming the tip searches
					// again.
					if (String_U.equal(currentStr, afterDateStr)) {
						showTip("很抱歉，您的停留时间过长，航班及价格可能发生变动，正在重新！", "");
					} else {
						Intent intent = new Intent(FlightSearchListActivity.this, FlightDetailActivity.class);
						intent.putExtra("selected_flight", flightData);
						intent.putExtra("searchCondition_data", search_condition);
						intent.putExtra("toCountryName", toCountryName);
						intent.putExtra("isTax", isTax);
						startActivity(intent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches the row's views so recycled rows skip the findViewById lookups.
	 */
	private static class FlightSearchViewHolder {
		public ImageView img_ret_airplane;
		public ImageView img_airplane;
		public ImageView img_flight_transfer;
		public ImageView img_fan_tranfer;
		public TextView tv_flight_depTime;
		public TextView tv_flight_depairport;
		public TextView tv_flight_note;
		public TextView tv_flight_arrTime;
		public TextView tv_flight_secondday;
		public TextView tv_flight_arrairport;
		public TextView tv_fan_deptime;
		public TextView tv_fan_depairport;
		public TextView tv_fan_arrtime;
		public TextView tv_fan_secondday;
		public TextView tv_fan_arrairport;
		public TextView tv_price_note;
		public TextView tv_flight_price;
		public TextView tv_flight_transfer_cityname;
		public TextView tv_fan_transfer_cityname;
		public TextView tv_flight_airplane;
		public TextView tv_flight_flightnum;
		public TextView tv_flight_type;
		public TextView tv_flight_time;
		public LinearLayout layout_fan;
		public TextView tv_fan_airplane;
		public TextView tv_fan_flightnum;
		public TextView tv_fan_type;
		public TextView tv_fan_time;
	}

	/**
	 * With an empty right label only the left button gets text ("确认"); otherwise only the right
	 * one does.
	 */
	private void showTip(String tips, String right) {
		String str_right = "";
		String str_left = "";
		if (TextUtils.isEmpty(right)) {
			str_left = "确认";
		} else {
			str_right = right;
		}
		MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, str_left, str_right);
		dialog.show();
		dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
				initData();

			}

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}

		});

	}

	/**
	 * Null, empty or non-integer text (such as a decimal price) becomes 0, so prices and counts
	 * never throw here.
	 */
	private int string2Int(String str) {
		int money = 0;
		if (!TextUtils.isEmpty(str)) {
			try {
				money = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return money;
	}

	// 判断+1天
	private boolean isSecondDay(String deptime, String arrTime) {
		// Characters 4 to 7 of the timestamp are month and day, so any difference there means
		// arrival falls on another day.
		String strDepday = deptime.substring(4, 8);
		String strArrday = arrTime.substring(4, 8);
		return !String_U.equal(strDepday, strArrday);
	}

	/**
	 * Takes hour and minute from the 12-digit timestamp, so characters 8 to 11 "1430" become
	 * "14:30"; null or empty gives an empty string.
	 */
	private String GetTimeStr(String time) {
		String strTime = "";
		if (time != null && !TextUtils.isEmpty(time)) {
			strTime = time.substring(8, 10) + ":" + time.substring(10, 12);
		}
		return strTime;
	}

	/**
	 * Backs the filter sheet list: rows are the given labels, one of them highlighted, and
	 * mParentPosition is the key the activity uses in filterHashMap.
	 */
	public class SortAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private String[] mFilterArray;
		private int mParentPosition;
		private int mSelectedPostion;

		public SortAdapter(Context context, String[] filterArray, int parentPosition, int selectedPostion) {
			mFilterArray = filterArray;
			mParentPosition = parentPosition;
			mSelectedPostion = selectedPostion;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mFilterArray.length;
		}

		@Override
		public Object getItem(int position) {
			return mFilterArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_destination_layout, null);
				viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_destination);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The highlight is set on every bind because rows are recycled.
			if (mSelectedPostion == position) {
				viewHolder.textView.setSelected(true);
			} else {
				viewHolder.textView.setSelected(false);
			}
			viewHolder.textView.setText(mFilterArray[position]);
			return convertView;
		}

		public int getmParentPosition() {
			return mParentPosition;
		}

		/**
		 * Replaces labels, key and highlighted row in one redraw; used when the sheet is reopened.
		 */
		public void updateListData(String[] filterArray, int parentPosition, int selectedPostion) {
			mParentPosition = parentPosition;
			mSelectedPostion = selectedPostion;
			mFilterArray = filterArray;
			notifyDataSetChanged();
		}

		/**
		 * Moves the highlight after a tap without changing the labels.
		 */
		private void updateSelectedState(int selectedPostion) {
			mSelectedPostion = selectedPostion;
			notifyDataSetChanged();
		}

		class ViewHolder {
			private TextView textView;
		}
	}

}
