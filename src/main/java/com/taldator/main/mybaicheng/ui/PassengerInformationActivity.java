/*
 * Shows the signed-in user's saved travellers in a list, either as a management screen where rows
 * can be checked and deleted, or, when started with the isSelect extra, as a picker that hands one
 * traveller back to the caller. getPassengerInf requests the list for the user id, onResponse
 * stores it in shippingAddressList, and updateListView creates or refreshes the adapter. The title
 * texts toggle isEdit. The delete button leads through a confirmation dialog to
 * deletePassengerInf, which sends one request per checked row and reloads after the last one
 * answers. Picker state lives in the isSelected map, deletion checks live in the adapter's
 * SparseBooleanArray, and the isScrool flag, set by the scroll listener, decides when checkbox
 * changes are recorded.
 */
package com.taldator.main.mybaicheng.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.view.observableview.XListView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DelPassengerInfRequestData;
import com.taldator.net.request.DelPassengerInfRequestVo;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.request.Travelers;
import com.taldator.net.response.GetDelPasesengerInfResponseVo;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.OrderServiceDetailTradesTraveler;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理旅客信息
 * 1、获取用户的旅客信息
 * 2、删除旅客信息
 *
 */
@SuppressLint("UseSparseArrays")
public class PassengerInformationActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
	/**
	 * Log tag passed to Log_U calls in this activity and its adapter.
	 */
	private String tag = "PassengerInformationActivity";

	private ImageButton backImgBtn;

	private NoFadingListView shipping_address_listview;

	private TextView titleLeftTextView;
	private TextView titleRightTextView;

	/**
	 * True while the list is in deletion mode. The right title text turns it on, the left title
	 * text turns it off, and a finished batch delete resets it to false.
	 */
	private boolean isEdit = false;
	/**
	 * Picker mode. It is read from the intent in initView and replaced by the value returned with
	 * result code 9 in onActivityResult.
	 */
	private boolean isSelect = false;
	private ArrayList<Travelers> travelerslist;
	/**
	 * Id of the traveller the caller has already chosen. When it is non-null, the add header is
	 * left out, row checkbox areas are hidden as rows are created, and the matching row starts
	 * checked.
	 */
	private String isSelected_Traveler_Id;
	/**
	 * Picker checked state keyed by list position. updateListView refills it for every position on
	 * each refresh, so the unboxing reads in getView always find an entry.
	 */
	private Map<Integer, Boolean> isSelected;

	private Button bottom_button;

	/**
	 * Travellers from the last successful fetch. It stays null until then, and updateListView does
	 * nothing to the adapter while it is null.
	 */
	private ArrayList<PassengerInfData> shippingAddressList;

	/**
	 * Spacer whose height equals the bottom bar, so the last row can scroll clear of the delete
	 * button. It is only visible in edit mode.
	 */
	private View footerView;
	/**
	 * Add-traveller row, hidden in edit mode.
	 */
	private View headerView;

	/**
	 * Travellers already chosen by the caller, looked up with keys 0 to size-1 by the picker click
	 * handler. A newly checked traveller whose id matches one of them is not returned.
	 */
	private HashMap<Integer, OrderServiceDetailTradesTraveler> travelerMap;
	/**
	 * True only while the list is idle. The deletion checkbox listener writes a change only when
	 * this is true.
	 */
	private boolean isScrool = true;
	/**
	 * Certificate type labels. Entry i is used for id_type i+1 by getCardType, so id_type 2 gives
	 * the second entry.
	 */
	private final String[] CardArray =
			{FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_shenfen_card),
					FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_passport),
					FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_gangaotai),
					FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_taiwan),
					FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_other)};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("common_traveller");
	}

	private void initView() {
		setContentView(R.layout.activity_user_data_list);
		// Both branches read the same hashMap extra. They differ only in whether a preselected
		// traveller id is kept.
		isSelect = getIntent().getBooleanExtra("isSelect", false);
		if (isSelect) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("traveler_id"))) {
				isSelected_Traveler_Id = getIntent().getStringExtra("traveler_id");
				travelerMap = (HashMap<Integer, OrderServiceDetailTradesTraveler>) getIntent().getSerializableExtra("hashMap");
			} else {
				isSelected_Traveler_Id = null;
				travelerMap = (HashMap<Integer, OrderServiceDetailTradesTraveler>) getIntent().getSerializableExtra("hashMap");
			}
		}
		TopContent_U.setTopCenterTitleTextView(this,
				getString(R.string.passengerinformationactivity_lvkexinxi));
		titleLeftTextView = TopContent_U.setTopLeftTitleTextView(this,
				getString(R.string.passengerinformationactivity_cancle));
		titleLeftTextView.setOnClickListener(this);
		backImgBtn = TopContent_U.setTopLeftImageView(this);
		backImgBtn.setOnClickListener(this);

		shipping_address_listview = (NoFadingListView) findViewById(R.id.user_data_list_listview);
		shipping_address_listview.setOnScrollListener(new XListView.OnXScrollListener() {

			@Override
			public void onXScrolling(View view) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is the idle state of AbsListView. Any other state (touch scroll or
				// fling) blocks checkbox writes.
				if (scrollState == 0) {// 停止滑动
					isScrool = true;
				} else {
					isScrool = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Starts in the non-edit title state, with the back image shown and the left text hidden.
		setTitleDrawable(true);

		headerView = LayoutInflater.from(this).inflate(R.layout.custom_add_contact_linearlayout, null);
		LinearLayout addvisapersonRelativelayout = (LinearLayout) headerView.findViewById(R.id.addvisapersonRelativelayout);
		TextView textView = (TextView) headerView.findViewById(R.id.addvisapersonText);
		// In picker mode the right title is set to an empty text with no click listener, so edit
		// mode cannot be entered from the picker.
		if (isSelect) {
			textView.setText(R.string.passengerinformationactivity_add_chuxingren);
			TopContent_U.setTopCenterTitleTextView(this,
					getString(R.string.passengerinformationactivity_select_chuxingren));
			titleRightTextView = TopContent_U.setTopRightTitleTextView(this, "");
		} else {
			textView.setText(R.string.passengerinformationactivity_changyong);
			titleRightTextView = TopContent_U.setTopRightTitleTextView(this,
					getString(R.string.passengerinformationactivity_edit));
			titleRightTextView.setOnClickListener(this);
		}
		addvisapersonRelativelayout.setOnClickListener(this);
		// The wrapper is added to the list in every case. In picker mode with a preselected
		// traveller it stays empty, so no add row appears.
		LinearLayout headerLinearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lpHeader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One padding value serves as the header top margin and as the bottom padding of both the
		// header and footer wrappers.
		int iPadding = (int) getResources().getDimension(R.dimen.menu_item_padding);
		lpHeader.topMargin = iPadding;
		headerLinearLayout.setPadding(0, 0, 0, iPadding);
		headerView.setLayoutParams(lpHeader);
		if (isSelect) {
			if (isSelected_Traveler_Id == null)
				headerLinearLayout.addView(headerView);
		} else
			headerLinearLayout.addView(headerView);
		shipping_address_listview.addHeaderView(headerLinearLayout);

		bottom_button = (Button) findViewById(R.id.bottom_button);

		bottom_button.setBackgroundResource(R.drawable.button_red_selector);
		bottom_button.setTextColor(getResources().getColor(android.R.color.white));
		LinearLayout bottomLinearLayout = (LinearLayout) findViewById(R.id.order_deal_check_detatil_linearLayout);
		// measure(0,0) uses an unspecified spec, so getMeasuredHeight gives the bottom bar's
		// natural height before layout has run. The footer spacer takes that height.
		bottomLinearLayout.measure(0, 0);
		footerView = new View(this);
		LinearLayout footerLinearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lpFooter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bottomLinearLayout.getMeasuredHeight());
		footerLinearLayout.setPadding(0, 0, 0, iPadding);
		footerView.setLayoutParams(lpFooter);
		footerLinearLayout.addView(footerView);
		shipping_address_listview.addFooterView(footerLinearLayout);

		// The delete button stays hidden until updateEditStatus enters edit mode.
		bottom_button.setText(R.string.passengerinformationactivity_del);
		bottom_button.setOnClickListener(this);
		bottom_button.setVisibility(View.GONE);
	}

	/**
	 * Syncs the views to the initial non-edit state, then starts the fetch. The list fills in
	 * later from onResponse.
	 */
	private void initData() {
		updateEditStatus();
		getPassengerInf();
	}

	/**
	 * Passing true shows the back arrow. Passing false swaps it for the left text with its
	 * drawables cleared and a cancel label.
	 */
	private void setTitleDrawable(boolean isShowDrawable) {
		if (isShowDrawable) {
			backImgBtn.setVisibility(View.VISIBLE);
			titleLeftTextView.setVisibility(View.GONE);
		} else {
			titleLeftTextView.setText(R.string.passengerinformationactivity_canclee);
			titleLeftTextView.setCompoundDrawables(null, null, null, null);
			backImgBtn.setVisibility(View.GONE);
			titleLeftTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The progress dialog shown here is dismissed in onResponse or onErrorResponse. The URL
	 * listener lets GeneralResponseImpl reassemble the URL from the same request object when it
	 * asks for one.
	 */
	private void getPassengerInf() {
		showDialog();
		final GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
		Passengerinf passengerinf = new Passengerinf();
		passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
		getPassengerInfRequestVo.setData(passengerinf);
		String url = URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
		GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, getPassengerInfRequestVo,
				new OnUpdateUrlListener() {

					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(PassengerInformationActivity.this, getPassengerInfRequestVo,
								Constants.GET_PASSENGER_INFORMATION);
					}
				}, GetPassenegerInfResponseVo.class);
		mMemberResponseImpl.startNet(url);
	}

	/**
	 * Sends one delete request per checked row. Each request carries its position in the checked
	 * list, so onResponse can spot the last one: with three rows checked the indexes are 0, 1 and
	 * 2, and the reload waits for index 2.
	 */
	private void deletePassengerInf() {
		ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
		ArrayList<PassengerInfData> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();
		int iSize = arrShippingAddress.size();
		// With no row checked, only a toast is shown and no request is sent.
		if (iSize < 1)
			Toast_U.showToast(this, getString(R.string.passengerinformationactivity_select_del));
		else {
			showDialog();
			for (int i = 0; i < iSize; i++) {
				final DelPassengerInfRequestVo delPassengerInfRequestVo = new DelPassengerInfRequestVo();
				DelPassengerInfRequestData delPassengerInfRequestData = new DelPassengerInfRequestData();
				delPassengerInfRequestData.setIndex(i);
				delPassengerInfRequestData.setPassengerId(arrShippingAddress.get(i).getId());
				Log_U.Log_i(tag, "arrShippingAddress.get(i).getId():" + arrShippingAddress.get(i).getId());
				delPassengerInfRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
				delPassengerInfRequestVo.setData(delPassengerInfRequestData);
				String url = URL_U.assemURL(this, delPassengerInfRequestVo, Constants.GET_DELETE_PASSENGER_INF);
				GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, delPassengerInfRequestVo,
						new OnUpdateUrlListener() {

							@Override
							public String onUpdateUrl() {
								return URL_U.assemURL(PassengerInformationActivity.this, delPassengerInfRequestVo,
										Constants.GET_DELETE_PASSENGER_INF);
							}
						}, GetDelPasesengerInfResponseVo.class);
				mMemberResponseImpl.startNet(url);
			}
		}
	}

	/**
	 * titleRightTextView is assigned in both branches of initView, so both branches here can
	 * change its visibility.
	 */
	private void updateEditStatus() {
		if (isEdit) {
			titleRightTextView.setVisibility(View.GONE);
			setTitleDrawable(false);

			bottom_button.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			headerView.setVisibility(View.GONE);
		} else {
			titleRightTextView.setVisibility(View.VISIBLE);
			setTitleDrawable(true);

			bottom_button.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The first successful fetch creates the adapter, and later fetches reuse it through
	 * updateAdapter, which also clears the deletion checks. In picker mode the map is rebuilt
	 * first: for ids a, b, c with b preselected it becomes 0 false, 1 true, 2 false.
	 */
	private void updateListView() {
		updateEditStatus();
		if (shippingAddressList != null) {
			ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
			if (mShippingAddressAdapter == null) {
				if (isSelect) {
					if (isSelected == null)
						isSelected = new HashMap<Integer, Boolean>();
					for (int i = 0; i < shippingAddressList.size(); i++) {
						if (isSelected_Traveler_Id != null) {
							if (isSelected_Traveler_Id.equals(shippingAddressList.get(i).getId())) {
								isSelected.put(i, true);
							} else
								isSelected.put(i, false);
						} else {
							isSelected.put(i, false);
						}
					}
				}

				// The adapter keeps its own copy of isEdit, taken here and in updateAdapter.
				shipping_address_listview.setAdapter(new ShippingAddressAdapter(this, shippingAddressList, isEdit));
			} else {
				if (isSelect) {
					if (isSelected == null)
						isSelected = new HashMap<Integer, Boolean>();
					for (int i = 0; i < shippingAddressList.size(); i++) {
						if (isSelected_Traveler_Id != null) {
							if (isSelected_Traveler_Id.equals(shippingAddressList.get(i).getId())) {
								isSelected.put(i, true);
							} else
								isSelected.put(i, false);
						} else {
							isSelected.put(i, false);
						}
					}
				}
				mShippingAddressAdapter.updateAdapter(shippingAddressList, isEdit);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 9) {
			isSelect = data.getBooleanExtra("isSelect", false);
			getPassengerInf();
			Log_U.Log_i(tag, "resultCode" + data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// In edit mode the left text cancels editing and redraws the list. Otherwise it acts
			// as back.
			case R.id.top_title_left_textView:
				Log_U.Log_v("top_title_left_textView", "isEdit=" + isEdit);
				if (isEdit) {
					isEdit = !isEdit;
					updateListView();
				} else
					onBackPressed();
				break;
			// Opens the editor in add mode with request code 8, passing isSelect along when
			// picking.
			case R.id.addvisapersonRelativelayout:
				GoogleGTM_U.sendV3event("user_center", "traveler", "add", 0L);
				Intent intent = new Intent(this, EditPassengerInformationActivity.class);
				intent.putExtra("ADD", true);
				if (isSelect) {
					intent.putExtra("isSelect", true);
				}
				startActivityForResult(intent, 8);
				break;
			// Edit mode toggles only when an adapter exists with at least one row. With an empty
			// list a toast asks the user to add a traveller, and before the first fetch nothing
			// happens.
			case R.id.top_title_right_textView:
				GoogleGTM_U.sendV3event("user_center", "traveler", "edit", 0L);
				ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
				if (mShippingAddressAdapter != null) {
					int iSize = mShippingAddressAdapter.getCount();
					if (iSize > 0) {
						isEdit = !isEdit;
						updateListView();
					} else
						Toast_U.showToast(this, getString(R.string.passengerinformationactivity_add_lvke));
				}
				break;
			case R.id.top_title_back_left_imageButton:
				this.onBackPressed();
				break;
			// Deletion always goes through the confirmation dialog first.
			case R.id.bottom_button:
				GoogleGTM_U.sendV3event("user_center", "traveler", "delete", 0L);
				tipDelete();
				break;
		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetPassenegerInfResponseVo) {
			GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
			if (getPassenegerInfResponseVo.getCode() == 100000) {
				PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
				if (passengerResponseInfData != null) {
					shippingAddressList = passengerResponseInfData.getList();
					updateListView();
				} else
					Toast_U.showToast(this, R.string.get_data_failed_str);
			} else {
				toastError();
			}
		} else if (responseVo instanceof GetDelPasesengerInfResponseVo) {
			GetDelPasesengerInfResponseVo getDelPasesengerInfResponseVo = (GetDelPasesengerInfResponseVo) responseVo;
			if (getDelPasesengerInfResponseVo.getCode() == 100000) {
				// Reads the index back from the request that produced this response.
				DelPassengerInfRequestVo mDelAddressRequestVo = (DelPassengerInfRequestVo) requestVo;
				DelPassengerInfRequestData data = mDelAddressRequestVo.getData();
				Log_U.Log_v("onResponse", "GetDelAddressResponseVo-->> index=" + data.getIndex());
				ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
				// Compares the index with the number of rows checked now. When the last index
				// arrives, edit mode is left and the list is refetched, and the refetch clears the
				// checks through updateAdapter.
				ArrayList<PassengerInfData> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();
				int iSize = arrShippingAddress.size();
				Log_U.Log_v("del", "GetDelAddressResponseVo-->> del iSize=" + iSize);
				if (data.getIndex() == iSize - 1) {
					isEdit = false;
					getPassengerInf();
				}
			}
		} else {
			// Any other response type gets the generic failure toast.
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo != null)
			toastError();
		dismissDialog();
		if (responseVo instanceof GetDelPasesengerInfResponseVo) {
			DelPassengerInfRequestVo mDelAddressRequestVo = (DelPassengerInfRequestVo) requestVo;
			DelPassengerInfRequestData data = mDelAddressRequestVo.getData();
			Log_U.Log_i("onErrorResponse ", "GetDelAddressResponseVo-->> index=" + data.getIndex());
			if (data.getIndex() == shippingAddressList.size() - 1)
				getPassengerInf();
		}
	}

	/**
	 * Child views of one row, kept in the row's tag so recycled rows skip the findViewById calls.
	 */
	private static class ShippingAddressViewHolder {
		public TextView name_textview;
		public TextView card_num_textView;
		public CheckBox select_checkBox;
		public ImageView next_imageView;
		public LinearLayout select_LinearLayout;
	}

	/**
	 * Reads the activity's isSelect, isSelected, isSelected_Traveler_Id, travelerMap and isScrool
	 * directly, but uses its own isEdit field. mSparseBooleanArray holds the deletion checks by
	 * position.
	 */
	private class ShippingAddressAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private SparseBooleanArray mSparseBooleanArray;
		private ArrayList<PassengerInfData> mData;
		boolean isEdit = false;

		public ShippingAddressAdapter(Context context, ArrayList<PassengerInfData> shippingAddressList, boolean isEdit) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mSparseBooleanArray = new SparseBooleanArray();
			mData = shippingAddressList;
			this.isEdit = isEdit;
		}

		/**
		 * Clearing the checks before swapping the data keeps old positions from marking rows in
		 * the new list.
		 */
		public void updateAdapter(ArrayList<PassengerInfData> data, boolean isEdit) {
			mSparseBooleanArray.clear();
			mData = data;
			this.isEdit = isEdit;
			notifyDataSetChanged();
		}

		/**
		 * Walks positions from 0 to size-1. SparseBooleanArray.get returns false for keys never
		 * written, so untouched rows are left out and the result keeps list order.
		 */
		public ArrayList<PassengerInfData> getCheckedItems() {
			ArrayList<PassengerInfData> mTempArry = new ArrayList<PassengerInfData>();

			for (int i = 0; i < mData.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					mTempArry.add(mData.get(i));
				}
			}
			return mTempArry;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public PassengerInfData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ShippingAddressViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ShippingAddressViewHolder();
				if (isSelect) {
					convertView = mLayoutInflater.inflate(R.layout.item_edit_passenger_inf_list, parent, false);
					viewHolder.card_num_textView = (TextView) convertView.findViewById(R.id.item_passenger_card_num_show);
				} else {
					convertView = mLayoutInflater.inflate(R.layout.item_passenger_inf_listview, parent, false);
				}
				viewHolder.select_LinearLayout = (LinearLayout) convertView.findViewById(R.id.select_LinearLayout);
				// When a traveller is preselected, the checkbox area is hidden once, at row
				// creation.
				if (isSelected_Traveler_Id != null)
					viewHolder.select_LinearLayout.setVisibility(View.GONE);
				viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
				viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
				viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ShippingAddressViewHolder) convertView.getTag();
			}
			final PassengerInfData mShippingAddressInfo = getItem(position);
			if (mShippingAddressInfo != null) {
				viewHolder.name_textview.setText(mShippingAddressInfo.getName());
			}
			// In edit mode the checkbox area is shown, the arrow is hidden and the row is
			// disabled.
			if (isEdit) {
				viewHolder.select_LinearLayout.setVisibility(View.VISIBLE);
				viewHolder.next_imageView.setVisibility(View.GONE);
				convertView.setEnabled(false);
			}
			if (isSelect) {
				viewHolder.card_num_textView.setText(getCardnum(mShippingAddressInfo.getCertificates()));
				viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						boolean newChecked;
						// Unboxes the entry that updateListView put in for this position.
						if (!isSelected.get(position)) {
							newChecked = true;
						} else {
							newChecked = false;
						}

						Log_U.Log_i(tag, getString(R.string.passengerinformationactivity_isselect)
								+ isSelected.get(position));
						// single choice: clear every other selection first
						for (Integer key : isSelected.keySet()) {
							isSelected.put(key, false);
						}

						isSelected.put(position, newChecked);
						Log_U.Log_i(tag, getString(R.string.passengerinformationactivity_chognxin_add)
								+ position + "cu:" + newChecked);
						notifyDataSetChanged();

						// Only a newly checked traveller is compared against travelerMap. On a
						// match, a toast is shown and the handler returns without finishing, with
						// the map still marking this row checked.
						if (newChecked) {
							for (int i = 0; i < travelerMap.size(); i++) {
								String id = mShippingAddressInfo.getId();
								OrderServiceDetailTradesTraveler traveler = travelerMap.get(i);
								if (traveler != null) {
									if (id.equals(traveler.getId())) {
										Toast_U.showToast(getApplicationContext(), getString(R.string.passengerinformationactivity_yijing_select));
										return;
									}
								}
							}
						}

						// Otherwise the clicked traveller's name, id and the two name parts are
						// returned with result code -1 (RESULT_OK), even when the click unchecked
						// the box.
						Intent intent = new Intent();
						intent.putExtra("traveler_name", mShippingAddressInfo.getName());
						intent.putExtra("traveler_id", mShippingAddressInfo.getId());
						intent.putExtra("xing", mShippingAddressInfo.getE_xing());
						intent.putExtra("ming", mShippingAddressInfo.getE_name());
						setResult(-1, intent);
						PassengerInformationActivity.this.finish();
					}
				});
				viewHolder.select_checkBox.setChecked(isSelected.get(position));
				// Outside edit mode, a row tap in picker mode opens the editor for that traveller
				// with request code 10. SETENABLE is added when a traveller was preselected.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isEdit) {
							Intent intent = new Intent(PassengerInformationActivity.this,
									EditPassengerInformationActivity.class);
							intent.putExtra("PASSENGERINF", mShippingAddressInfo);
							intent.putExtra("ADD", false);
							intent.putExtra("isSelect", true);
							if (isSelected_Traveler_Id != null) {
								intent.putExtra("SETENABLE", true);
							}
							PassengerInformationActivity.this.startActivityForResult(intent, 10);
						}
					}
				});
			} else {
				// In manage mode the checkbox area and the arrow swap with edit mode, and the row
				// is tapped to edit with request code 10.
				if (isEdit) {
					viewHolder.select_LinearLayout.setVisibility(View.VISIBLE);
					viewHolder.next_imageView.setVisibility(View.GONE);
				} else {
					viewHolder.select_LinearLayout.setVisibility(View.GONE);
					viewHolder.next_imageView.setVisibility(View.VISIBLE);
				}
				convertView.setEnabled(true);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isEdit) {
							Intent intent = new Intent(PassengerInformationActivity.this, EditPassengerInformationActivity.class);
							intent.putExtra("PASSENGERINF", mShippingAddressInfo);
							intent.putExtra("ADD", false);
							PassengerInformationActivity.this.startActivityForResult(intent, 10);
						}
					}
				});

				viewHolder.select_checkBox.setTag(position);
				// setChecked runs before the new listener is attached. On a recycled row it fires
				// the listener left from the row's previous position, and the isScrool gate below
				// keeps that write out while the list moves.
				viewHolder.select_checkBox.setChecked(mSparseBooleanArray.get(position));
				boolean isChecked = mSparseBooleanArray.get(position);
				Log_U.Log_d("ischecked===", "1position==" + position + "isChecked==" + isChecked);
				viewHolder.select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
						Log_U.Log_d("ischecked===", "2position==" + position + "isChecked==" + checked);
						// ignore changes caused by view recycling while scrolling
						if (isScrool) {
							mSparseBooleanArray.put(position, checked);
						}
					}
				});
			}
			return convertView;
		}

		private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log_U.Log_d("tagtag", String.valueOf(buttonView.getTag()));
				mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
			}
		};
	}

	/**
	 * The right button runs the deletion and then dismisses the dialog. The left button only
	 * dismisses it.
	 */
	private void tipDelete() {
		final MyDialog dialog = Dialog_U.showHintDialog(this,
				getString(R.string.passengerinformationactivity_xiaobai_notice),
				getString(R.string.passengerinformationactivity_sure_del),
				getString(R.string.passengerinformationactivity_canclle),
				getString(R.string.passengerinformationactivity_sure));
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				deletePassengerInf();
				dialog.dismiss();
			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Uses only the first certificate. A number of length 6 or more keeps its first and last three
	 * characters around 11 stars, so 123456789 becomes 123, then the stars, then 789. Lengths 1 to
	 * 5 give only the stars, and length 0 gives an empty string. The type label and a space go in
	 * front. A null or empty list returns null.
	 */
	private String getCardnum(ArrayList<PassengerInfDataCards> cardlist) {

		if (cardlist != null && cardlist.size() > 0) {
			String num = cardlist.get(0).getId_num();
			int length = num.length();
			StringBuilder sb = new StringBuilder();
			if (length >= 6)
				sb.append(num.substring(0, 3)).append("***********").append(num.substring(length - 3, length));
			else if (length > 0 && length < 6)
				sb.append("***********");
			// id_type goes through Integer.valueOf before the label lookup.
			String card_type = getCardType(Integer.valueOf(cardlist.get(0).getId_type()), CardArray);

			return (card_type + " " + sb.toString());

		} else {
			return null;
		}
	}

	/**
	 * Linear scan mapping id 1 to n onto index id-1. Any id outside that range leaves the result
	 * null.
	 */
	private String getCardType(int id, String[] cardTypes) {
		String cardType = null;

		int length = cardTypes.length;
		for (int i = 0; i < cardTypes.length; i++) {
			if (id == (i + 1)) {
				cardType = cardTypes[i];
				break;
			}
		}
		return cardType;
	}
}
