/*
 * Lets the user pick a province from a list fetched from the server and filter it by typed text.
 * The choice is then either handed back to the caller or used to open the visa page. initView
 * wires the views and reads the intent extras. initData starts the request, whose onResponse
 * stores provinceList and fills the list through updateAdapter. Each keystroke runs onTextChanged
 * and then filterData, which feeds a filtered list to the same updateAdapter, and MyHandler then
 * scrolls back to the top. The search box switches between an expanded and a collapsed state, and
 * back collapses it before the screen is left.
 */
package com.taldator.visaroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.Hall_GetProvinceRequestData;
import com.taldator.net.request.Hall_GetProvinceRequestVo;
import com.taldator.net.response.HallProvince;
import com.taldator.net.response.Hall_GetProvinceResonseData;
import com.taldator.net.response.Hall_GetProvinceResonseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.otto.BusProvider;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.Locale;

public class HallProvinceActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ResponseListener {

	/**
	 * Full, unfiltered province list from the last accepted response; it stays null until then,
	 * and while it is null filterData does nothing.
	 */
	ArrayList<HallProvince> provinceList = null;

	private NoFadingListView pcd_listView;
	private TextView promptMsg;// 没有找到匹配的省份
	private TextView sele_province;// 定位所在省份
	private TextView descText;// 返回结果说明
	private RelativeLayout topRelativeLayout;

	private CharacterParser characterParser;

	/**
	 * Row text view currently carrying the check mark; getView sets it when a row matches
	 * selectProvince, and setSelectDrawable clears its drawables before marking another view.
	 */
	private TextView lastSectView;// 带选勾控件

	/**
	 * Taken from the "selectProvince" extra; getView uses it only when it has exactly two entries
	 * and the first is non-empty, comparing that first entry with each province code.
	 */
	private String[] selectProvince;
	/**
	 * Saved location read once in initView, used as {code, name} and treated as present only when
	 * it has two non-empty entries.
	 */
	private String[] locationProvince;

	private EditText mSearchEditText;
	private Button tv_cancle;
	private TextView tv_cover_layer;

	/**
	 * From the "inFlag" extra, default 0; 0 makes goBackSelect return the choice through
	 * setResult, any other value posts it on the bus instead.
	 */
	private int inflag;

	private MyHandler myHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@SuppressLint("NewApi")
	private void initView() {
		selectProvince = getIntent().getStringArrayExtra("selectProvince");
		inflag = getIntent().getIntExtra("inFlag", 0);
		setContentView(R.layout.activity_p_new_list);

		TopContent_U.setTopCenterTitleTextView(HallProvinceActivity.this, getString(R.string.hallprovinceactivity_select_diqu));
		TopContent_U.setTopLeftImageView(HallProvinceActivity.this).setOnClickListener(this);
		topRelativeLayout = TopContent_U.getTopView(HallProvinceActivity.this);

		LinearLayout p_linearLayout = (LinearLayout) findViewById(R.id.p_linearLayout);
		
		// LayoutTransition exists only from API 11, so the search-bar animation is set only when
		// the version check passes.
		if (SdkVersion_U.hasHoneycomb()) {
			p_linearLayout.setLayoutTransition(Animation_U.getSearchAnimation());
		}

		sele_province = (TextView) findViewById(R.id.sele_province);
		sele_province.setOnClickListener(this);

		descText = (TextView) findViewById(R.id.descText);
		descText.setVisibility(View.GONE);
		sele_province.setVisibility(View.GONE);
		pcd_listView = (NoFadingListView) findViewById(R.id.pcd_listView);

		// The "no matching province" text is added as a list footer, so filterData only toggles
		// its visibility and it appears below whatever rows remain.
		promptMsg = (TextView) View.inflate(HallProvinceActivity.this, R.layout.widget_text_view, null);
		promptMsg.setText(R.string.hallprovinceactivity_wushengfen);
		promptMsg.setTextColor(getResources().getColor(R.color.gray_color));
		promptMsg.setPadding(0, 30, 0, 0);
		promptMsg.setVisibility(View.GONE);

		pcd_listView.addFooterView(promptMsg);

		locationProvince = Tools_U.getLocationAddress(HallProvinceActivity.this);
		// The location text is filled only when both code and name were saved; otherwise the row
		// keeps its layout text.
		if (locationProvince != null && locationProvince.length == 2 && !TextUtils.isEmpty(locationProvince[0]) && !TextUtils.isEmpty(locationProvince[1])) {
			sele_province.setText(locationProvince[1]);
		}

		pcd_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match the adapter's SparseArray keys because updateAdapter stores rows
				// at keys 0..n-1; the footer's position has no key, so get returns null and the
				// tap is ignored below.
				PCDAdpter mPCDAdpter = (PCDAdpter) parent.getAdapter();
				SparseArray<Object> sa = mPCDAdpter.getSparseArray();
				HallProvince mProvince = (HallProvince) sa.get(position);
				if (null != mProvince) {
					// The tapped province is saved before branching, but the test uses
					// locationProvince as read in initView. So on a first pick with nothing saved,
					// the visa page opens instead of returning.
					Tools_U.saveLocationAddress(HallProvinceActivity.this, mProvince.getCode(), mProvince.getName());
					if (locationProvince != null &&
							locationProvince.length == 2 &&
							!TextUtils.isEmpty(locationProvince[0]) &&
							!TextUtils.isEmpty(locationProvince[1])) {
						goBackSelect(mProvince.getCode(), mProvince.getName(), (TextView) view.findViewById(R.id.item_pcd_textview));
					}else{
						goCountryVisaList( (TextView) view.findViewById(R.id.item_pcd_textview));
						finish();
					}
				}
			}
		});

		mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
		mSearchEditText.setHint(R.string.hallprovinceactivity_fillin_shengfen);
		// EditText_U pairs the search field with its clear button.
		EditText_U mEditText_U = EditText_U.getInstance();
		mEditText_U.addEditText(mSearchEditText, (ImageButton) findViewById(R.id.top_search_clear_imageButton));
		mEditText_U.initClearEditText();

		mSearchEditText.setOnClickListener(this);
		mSearchEditText.addTextChangedListener(this);

		tv_cancle = (Button) findViewById(R.id.top_search_cancel_button);
		// Collapsing clears the text, which fires onTextChanged with an empty string and restores
		// the full list.
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCenterSearchEditParams();
				EditText_U.hiddenSoftKeyBoard(mSearchEditText);
			}
		});

		tv_cover_layer = (TextView) findViewById(R.id.tv_cover_layer);
		// Returning true while the cover layer is visible consumes touches, so rows under it
		// cannot be tapped while the search box is expanded and empty.
		tv_cover_layer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return tv_cover_layer.isShown();
			}
		});

	}

	@Override
	protected void onDestroy() {
		if (provinceList != null) {
			provinceList.clear();
		}

		super.onDestroy();
	}

	private void initData() {
		initProvinceData();
		characterParser = CharacterParser.getInstance();
	}

	/**
	 * 请求网络数据
	 */
	private void initProvinceData() {
		// The dialog is dismissed when the request ends or cannot start.
		showDialog();

		// Without a network the dialog is closed at once, a toast is shown and no request is made,
		// so the list stays empty.
		boolean isNetWorkConnected = NetWorkInfo_U.isNetworkAvailable(HallProvinceActivity.this);

		if (isNetWorkConnected) {
			Hall_GetProvinceRequestVo mHall_GetProvinceRequestVo = new Hall_GetProvinceRequestVo();
			Hall_GetProvinceRequestData mHall_GetProvinceRequestData = new Hall_GetProvinceRequestData();
			mHall_GetProvinceRequestVo.setData(mHall_GetProvinceRequestData);

			String url = URL_U.assemURLPlusStringAppKey(this, mHall_GetProvinceRequestVo, Constants.HALL_GETPROVINCE_URL);

			// The response is parsed into Hall_GetProvinceResonseVo and delivered to this
			// activity's onResponse or onErrorResponse.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, Hall_GetProvinceResonseVo.class);
			mUpdateResponseImpl.startNet(url);

		} else {
			dismissDialog();
			Toast_U.showToast(HallProvinceActivity.this, R.string.net_work_error_str);
		}

	}

	/*******************************************************************************************************
	 * 修改输入框以适应基础activity
	 */
	// 获取焦点后参数
	private void setLeftSearchEditParams() {
		// Expanded state: the field fills the width, the top bar hides, and cancel and the cover
		// layer appear; the cast requires the field's parent to be a FrameLayout.
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
		mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mSearchEditText.setLayoutParams(mLayoutParams);
		mSearchEditText.setCursorVisible(true);
		tv_cancle.setVisibility(View.VISIBLE);// 取消
		topRelativeLayout.setVisibility(View.GONE);
		tv_cover_layer.setVisibility(View.VISIBLE);
	}

	// 失去焦点后参数
	private void setCenterSearchEditParams() {
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
		mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Clearing the text here triggers filterData with an empty string, so collapsing also
		// resets the list to all provinces.
		mSearchEditText.setText("");
		mSearchEditText.setLayoutParams(mLayoutParams);
		mSearchEditText.setCursorVisible(false);
		topRelativeLayout.setVisibility(View.VISIBLE);
		tv_cancle.setVisibility(View.GONE);// 取消
		tv_cover_layer.setVisibility(View.GONE);
	}

	/**
	 * 更新所有的UI
	 * 
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	private void updateAdapter(Object data) {

		// A null argument leaves the list untouched. An ArrayList is copied into a SparseArray
		// under sequential keys, so a list of 3 becomes keys 0, 1 and 2. A SparseArray is used as
		// it is.
		if (null != data) {
			SparseArray<Object> datas = null;
			if (data instanceof ArrayList<?>) {
				ArrayList<Object> d = (ArrayList<Object>) data;
				datas = new SparseArray<Object>();
				int size = d.size();
				for (int i = 0; i < size; i++) {
					datas.put(i, d.get(i));
				}
			} else if (data instanceof SparseArray<?>) {
				datas = (SparseArray<Object>) data;
			}

			// The adapter is created on the first call and reused afterwards, so later calls only
			// swap its data.
			PCDAdpter mPCDAdpter = (PCDAdpter) pcd_listView.getAdapter();
			if (null == mPCDAdpter) {
				pcd_listView.setAdapter(new PCDAdpter(this, datas));
			} else {
				mPCDAdpter.updateAdapter(datas);
			}
			// Message 0 makes MyHandler scroll to the first row after the data changes.
			myHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 省份数据过滤
	 */
	private void filterData(String filterStr) {
		if (provinceList != null) {

			ArrayList<HallProvince> filterDateList = null;

			// An empty filter reuses provinceList itself rather than a copy.
			if (TextUtils.isEmpty(filterStr)) {
				filterDateList = provinceList;
			} else {
				filterDateList = new ArrayList<HallProvince>();
				for (HallProvince sortModel : provinceList) {
					String name = sortModel.getName();
					// A province matches when its name contains the typed text or when the string
					// characterParser.getSelling returns for the name starts with it; the text
					// arrives lower-cased with Locale.US.
					if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
						filterDateList.add(sortModel);
					}
				}
			}

			if (filterDateList != null) {
				// The list is still updated when nothing matches, so it empties and only the
				// footer message shows.
				if (filterDateList.size() == 0) {
					promptMsg.setVisibility(View.VISIBLE);
				} else {
					promptMsg.setVisibility(View.GONE);
				}
				updateAdapter(filterDateList);
			}

		}
	}

	/**
	 * @category 按钮点击事件
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.top_search_editText:
			// Expands only when cancel is not yet visible, so repeated taps do not reapply the
			// layout.
			if (null != tv_cancle && !tv_cancle.isShown()) {
				setLeftSearchEditParams();
			}
			break;

		case R.id.sele_province:
			if (locationProvince != null && locationProvince.length == 2
					&& !TextUtils.isEmpty(locationProvince[0])
					&& !TextUtils.isEmpty(locationProvince[1])) {
				goBackSelect(locationProvince[0], locationProvince[1], sele_province);
			}

			break;
		default:
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// Back first collapses the search box when it is expanded and leaves the screen only on
		// the next press.
		if ((null != tv_cover_layer && tv_cover_layer.isShown()) || (null != tv_cancle && tv_cancle.isShown())) {
			setCenterSearchEditParams();
		} else {
			super.onBackPressed();
		}
	}

	private void goBackSelect(String provinceCode, String provinceName, TextView view) {

		// With inflag 0 the row gets the check mark and the caller receives result code 101 with
		// provinceCode and provinceName; otherwise a two-item list, name first and code second, is
		// posted on the bus.
		if (inflag == 0) {
			setSelectDrawable(view);
			Intent intent = new Intent();
			intent.putExtra("provinceCode", provinceCode);
			intent.putExtra("provinceName", provinceName);
			setResult(101, intent);
		} else {
			ArrayList<String> strings = new ArrayList<String>();
			strings.add(provinceName);
			strings.add(provinceCode);
			BusProvider.getInstance().post(strings);
		}

		// Calls the base onBackPressed directly, skipping this class's search-collapse check so
		// the screen always closes here.
		super.onBackPressed();
	}

	/**
	 * 设置带选勾背景
	 * 
	 * @param view
	 */
	private void setSelectDrawable(TextView view) {

		// Removing the previous mark keeps at most one row checked.
		if (lastSectView != null) {
			lastSectView.setCompoundDrawables(null, null, null, null);
		}

		Drawable right = getResources().getDrawable(R.drawable.pay_complete);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

		// The location row keeps its left icon alongside the check mark; list rows get only the
		// right-hand mark.
		if (view == sele_province) {
			Drawable left = getResources().getDrawable(R.drawable.longtrmaddress);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			view.setCompoundDrawables(left, null, right, null);

		} else {
			view.setCompoundDrawables(null, null, right, null);
		}

	}

	private void goCountryVisaList(TextView view) {
		setSelectDrawable(view);
		Intent intent = new Intent(HallProvinceActivity.this, VisaSelectWebActivity.class);
		// Copies "country_code" and "country" from this activity's own intent extras.
		intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
		intent.putExtra("country", getIntent().getStringExtra("country"));
		startActivity(intent);
	}

	/**
	 * EditText的监听器
	 */
	@Override
	public void afterTextChanged(Editable editable) {

		// The cover layer shows only while the text is empty, so results become tappable once
		// something is typed.
		if (TextUtils.isEmpty(editable.toString())) {

			tv_cover_layer.setVisibility(View.VISIBLE);
		} else {
			tv_cover_layer.setVisibility(View.GONE);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// 根据输入框中的值来过滤数据并更新ListView
		filterData(s.toString().toLowerCase(Locale.US));
	}

	/**
	 * 网络响应
	 */

	@Override
	public void onResponse(ResponseVo response) {
		// The dialog is closed for every response, including those of another type, which are
		// otherwise ignored.
		dismissDialog();
		if (response instanceof Hall_GetProvinceResonseVo) {
			Hall_GetProvinceResonseVo mHall_GetProvinceResonseVo = (Hall_GetProvinceResonseVo) response;
			// Only a response code of 100000 is accepted; any other code shows the network error
			// toast.
			if (mHall_GetProvinceResonseVo.getCode() == 100000) {
				Hall_GetProvinceResonseData mdata = mHall_GetProvinceResonseVo.getData();
				if (null != mdata) {
					// Kept as the full list so that later filtering always starts from every
					// province.
					provinceList = mdata.getAddress_list();
					updateAdapter(mdata.getAddress_list());// 更新列表

				}
			} else {
				Toast_U.showToast(HallProvinceActivity.this, R.string.net_work_error_str);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		dismissDialog();
		Toast_U.showToast(HallProvinceActivity.this, R.string.net_work_error_str);

	}

	/**
	 * Caches the row's text view in the row's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		private TextView item_pcd_textview;
	}

	/**
	 * pcd数据填充器
	 * 
	 */
	private class PCDAdpter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		/**
		 * Rows keyed by position from 0; getCount uses its size, which is correct only because
		 * updateAdapter fills the keys sequentially.
		 */
		private SparseArray<Object> mData;

		public PCDAdpter(Context mContext, SparseArray<Object> data) {
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mData = data;
		}

		public void updateAdapter(SparseArray<Object> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public SparseArray<Object> getSparseArray() {
			return mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder;
			if (null == convertView) {
				mViewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_pcd, parent, false);
				mViewHolder.item_pcd_textview = (TextView) convertView.findViewById(R.id.item_pcd_textview);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			String strText = null;
			String strTag = null;

			Object mObject = mData.get(position);

			if (mObject != null) {
				if (mObject instanceof HallProvince) {
					HallProvince mProvince = (HallProvince) mObject;

					strText = mProvince.getName();
					strTag = mProvince.getCode();

					// Check marks are set or cleared only when selectProvince is valid; otherwise
					// a row's drawables are left as they were.
					if (selectProvince != null && selectProvince.length == 2 && !TextUtils.isEmpty(selectProvince[0])) {

						if (selectProvince[0].equals(strTag)) {
							Drawable right = getResources().getDrawable(R.drawable.pay_complete);
							right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
							mViewHolder.item_pcd_textview.setCompoundDrawables(null, null, right, null);
							// Recorded so that setSelectDrawable can clear this mark when another
							// province is picked.
							lastSectView = mViewHolder.item_pcd_textview;

						} else {
							mViewHolder.item_pcd_textview.setCompoundDrawables(null, null, null, null);
						}
					}
				}
			}
			mViewHolder.item_pcd_textview.setText(strText);
			// The row's tag holds the province code; rows whose item is not a HallProvince get
			// null text and tag.
			mViewHolder.item_pcd_textview.setTag(strTag);

			return convertView;
		}
	}

	// handler
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 0 is handled; it scrolls the list back to its first row.
			switch (msg.what) {
			case 0:
				pcd_listView.setSelection(0);
				break;
			default:
				break;
			}
		}
	}

}
