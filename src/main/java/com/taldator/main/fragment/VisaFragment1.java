/*
 * Builds the visa home screen as a fragment: a title, a search bar that works as a button, visa
 * statistics, a three-column grid of hot countries and a popup list of the user's visa orders.
 * loadData first fills the statistics and grid from shared-preference caches, then, when a network
 * is available, sends up to three requests whose replies all come back through onResponse.
 * onResponse tells them apart by response class and redraws only the matching part; the grid is
 * rebuilt only when the server flags the country list as updated. Clicks on the grid, the popup
 * and the header views start other activities, and the offset counter and popup fields persist
 * across these calls.
 */
package com.taldator.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.android.volley.VolleyError;
import com.taldator.adapter.VisaHomeAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DemoItem;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridView;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridViewAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetHotCountryResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.GetVisaCountAndHotBannersResponseVo;
import com.taldator.net.response.HotCountryData;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaCountAndHotBannersData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.NewVisaRoomActivity;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;
import com.taldator.visaroom3.VisaRoom3Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the header views and as the response listener for every request
 * it sends, so all replies arrive in one onResponse.
 */
public class VisaFragment1 extends BaseFragment implements OnClickListener, ResponseListener {

	/**
	 * Created lazily by initPopupWindow when the first orders reply arrives; null until then,
	 * which is why the order-click code checks it.
	 */
	PopupWindowsView popupWindow;
	/**
	 * Assigned together with popupWindow; its adapter holds the order list that refreshOrderList
	 * replaces.
	 */
	private NoFadingListView popupListView;
	private DataTransfer dataTransfer;

	/**
	 * Not reset anywhere in this class, so a grid rebuilt after a server update keeps numbering
	 * items after those appended from the cache.
	 */
	private int offset = 0;// 已追加的国家条目数量
	/**
	 * Latest trades from the orders reply; stays null until one arrives with data.
	 */
	private ArrayList<OrderData> orderData;

	private TextView visaTotalView;
	private TextView visaRateView;

	/**
	 * Set through setOnTabChange; onActivityResult calls it without a null check, so it must be
	 * set before a 101 result can arrive.
	 */
	private NewMainTabFragmentActivity.OnBottomTabChangeListener onBottomTabChangeListener;


	AsymmetricGridView gridView;
	private AsymmetricGridViewAdapter<DemoItem> gridAdapter;
	NoFadingScrollView scrollView;

	/**
	 * Required by BaseFragment; does nothing here.
	 */
	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews must run before loadData, because loadData writes cached values into the views
		// it finds.
		View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_visa1, null);

		initViews(v);
		loadData();
		return v;
	}

	/**
	 * 初始化布局
	 * @param v
	 */
	private void initViews(View v) {
		RelativeLayout titlelayout = (RelativeLayout) v.findViewById(R.id.titlelayout);
		titlelayout.setBackgroundColor(getResources().getColor( R.color.new_theme_color_base));

		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText("签证办理");
		title.setTextColor(getResources().getColor(android.R.color.white));

		initSearchBar(v);

		visaTotalView = (TextView) v.findViewById(R.id.visa_total);
		visaRateView = (TextView) v.findViewById(R.id.visa_rate);
		gridView = (AsymmetricGridView) v.findViewById(R.id.gridView);
		// Three columns, with 3 dp between columns converted to pixels for the device density.
		gridView.setRequestedColumnCount(3);
		gridView.setRequestedHorizontalSpacing(Utils.dpToPx(getActivity(), 3));
		gridView.setDebugging(false);
		// Reads the CountryInfo stored as a tag on the name view of the clicked cell. An empty
		// country shows a parse-failure toast; otherwise the selection screen opens only when the
		// location lookup returns exactly two non-empty parts, and nothing happens otherwise.
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView country_text_view = (TextView) view.findViewById(R.id.visa_country_name);
				CountryInfo countryInfo = (CountryInfo) country_text_view.getTag();
				if(!TextUtils.isEmpty(countryInfo.getCountry())){
					String[] localAddress = Tools_U.getLocationAddress(getActivity());
					if (localAddress != null && localAddress.length == 2 && !TextUtils.isEmpty(localAddress[0]) && !TextUtils.isEmpty(localAddress[1])) {
						Intent intent = new Intent();
						GoogleGTM_U.sendV3event("visa","visa_home_country",countryInfo.getCountry(),0L);
						// The Constants.isNewVisa switch picks the web-based or the fragment-based
						// selection screen; both receive the same two extras.
						if (Constants.isNewVisa) {
							intent.setClass(getActivity(), VisaSelectWebActivity.class);
						} else {
							intent.setClass(getActivity(), VisaSelectFragmentActivity.class);
						}
						intent.putExtra("country_code", countryInfo.getCountry_code());
						intent.putExtra("country", countryInfo.getCountry());
						((NewMainTabFragmentActivity)getActivity()).startActivity(intent);
					}
				}else{
					Toast_U.showToast(getActivity(),R.string.analysis_data_failed);
				}

			}
		});

		// The visa-room entry is handled by this fragment's onClick, which starts it for result.
		v.findViewById(R.id.visa_room_layout).setOnClickListener(this);

	scrollView = (NoFadingScrollView) v.findViewById(R.id.scrollView);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Must be obtained before showCountries runs, since each new grid adapter receives it.
		dataTransfer = DataTransfer.getDataTransferInstance(getActivity());
		//显示本地缓存的签证数据
		showVisaStats(loadCachedVisaHome());
		// The key names the preference file that holds the hot-country JSON.
		showCountries(loadCountriesFromCache("hotcountry"));

		// Without a network only a toast is shown and the cached content stays on screen.
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) { // 是否有网络
			//请求热门国家
			requestHotCountries();
			//请求签证首页banner
			requestVisaBanners();
			//请求当前用户的签证订单
			requestUserVisaOrders(false);
		} else {
			Toast_U.showToast(getActivity(), R.string.tips_more_network_failures);
		}
	}

	private void requestHotCountries() {
		// The stored checksum of the hot-country list is sent with the request, or an empty string
		// when none was stored; the reply's is_update flag then decides in onResponse whether to
		// redraw.
		String md5Value = Sharedpreference_U.getInstance(getActivity(), "country_md5_value", 0).getString("hotcountry", "");
		HotCountryRequestVo hotCountryRequestVo = new HotCountryRequestVo();
		HotCountryRequestData hotCountryRequestData = new HotCountryRequestData();
		hotCountryRequestData.setMd5sum(md5Value);
		hotCountryRequestData.setSource("app");
		hotCountryRequestData.setCountry_count("");
		hotCountryRequestVo.setData(hotCountryRequestData);
		// The URL carries the request object; the reply is parsed into GetHotCountryResponseVo and
		// delivered to this fragment's onResponse.
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), hotCountryRequestVo, Constants.GETHOTCOUNTRYFOR152);
		new UpdateResponseImpl(getActivity(), this, GetHotCountryResponseVo.class).startNet(url);
	}

	private void requestVisaBanners() {
		// The request carries no data of its own; the reply type is what routes it in onResponse.
		RequestVo requestVo = new RequestVo();
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestVo, Constants.GET_VISACOUNT_BANNER);
		new UpdateResponseImpl(getActivity(), this, GetVisaCountAndHotBannersResponseVo.class).startNet(url);
	}


	/**
	 * 加载当前用户的签证订单，   为了生成popWindows
	 */
	private void requestUserVisaOrders(boolean reLoad) {
		// With no user id, no request is sent, so the order popup is never built.
		String userId = LoginServer_U.getInstance(getActivity()).getUserId();

		if (!TextUtils.isEmpty(userId)) {
			UserAccountRequestVo requestVo = new UserAccountRequestVo();
			UserAccountRequestData data = new UserAccountRequestData();
			data.setAccount_id(userId);
			requestVo.setData(data);

			String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestVo, Constants.GET_USER_VISA_ORDER_EXTEND);

			new UpdateResponseImpl(getActivity(), this, GetUserVisaOrderResponseVo.class).startNet(url);
		}
	}

	/**
	 * A null argument, such as an absent or unparsable cache, leaves both text views unchanged.
	 */
	private void showVisaStats(VisaCountAndHotBannersData data) {
		if(data != null){
			ArrayList<MainItemData> list = data.getBanners();
			if (list != null && list.size() > 0) {
				list.get(0).getImage();
			}
			visaTotalView.setText(data.getVisaPersonNum());
			visaRateView.setText(data.getVisaRate());
		}
	}


	/**
	 * 显示热门国家
	 * @param countries 热门国家列表
	 */
	private void showCountries(ArrayList<CountryInfo> countries) {
		// A null list leaves the current grid in place; an empty list still installs a new, empty
		// adapter.
		if (countries != null) {
			// A fresh adapter is built on every call and replaces the previous one; it starts
			// empty and is filled through appendItems below.
			VisaHomeAdapter visaGridAdapter = new VisaHomeAdapter(getActivity(), dataTransfer, gridView, new ArrayList<>());

			// When the adapter wraps another, the items are appended to the wrapped
			// AsymmetricGridViewAdapter so they reach the list that actually renders.
			if (visaGridAdapter instanceof WrapperListAdapter) {
				gridAdapter = (AsymmetricGridViewAdapter<DemoItem>)((WrapperListAdapter) visaGridAdapter).getWrappedAdapter();
			}else {
				gridAdapter = visaGridAdapter;
			}

			// Passing the full size as the limit appends every country.
			gridAdapter.appendItems(createCountryItems(countries.size(), countries));
			gridView.setAdapter(visaGridAdapter);

			//根据子项重新计算gridView的高度
			new Handler().postDelayed(new Runnable() {
				public void run() {
					scrollView.setListViewHeightBasedOnChildren(gridView);
				}
			}, 200);
		}
	}

	/**
	 * 生成国家数据
	 * @param count 最多生成的条目数
	 * @param countries 国家列表
	 */
	private List<DemoItem> createCountryItems(int count, ArrayList<CountryInfo> countries) {

		List<DemoItem> items = new ArrayList<DemoItem>();

		int size = countries.size();
		if(size < count)
			count = size;

		for (int i = 0; i < count; i++) {
			DemoItem item = new DemoItem(1, 1, offset + i,countries.get(i));
			items.add(item);
		}
		offset += count;
		return items;
	}

	/**
	 * 从缓存加载热门国家
	 */
	private ArrayList<CountryInfo> loadCountriesFromCache(String key) {
		// The key selects the preference file; the JSON sits under "Country_config", and a null
		// parse result makes this method return null.
		Sharedpreference_U preference_u = Sharedpreference_U.getInstance(getActivity(), key, 0);

		String json = preference_u.getString("Country_config", "");

		HotCountryData hotCountryData = Json_U.parseJsonToObj(json, HotCountryData.class);
		if (hotCountryData != null) {
			return hotCountryData.getCountry_config();
		}
		return null;
	}

	/**
	 * 加载缓存的签证数据
	 */
	private VisaCountAndHotBannersData loadCachedVisaHome() {
		// May return null, which showVisaStats ignores.
		Sharedpreference_U preference_u = Sharedpreference_U.getInstance(getActivity(), "cache_home", 0);

		String json = preference_u.getString("visa_home_data_title", "");

		return Json_U.parseJsonToObj(json, VisaCountAndHotBannersData.class);
	}

	private void initSearchBar(View v) {
		// The search box acts only as a button: it has a click listener, no cursor and
		// InputType.TYPE_NULL, so no keyboard opens and a tap starts the search screen.
		EditText edit_hotel = (EditText) v.findViewById(R.id.edit_hotel);//搜索框
		edit_hotel.setOnClickListener(this);
		Button headlayoutImage = (Button) v.findViewById(R.id.headlayout_image);

		edit_hotel.setHint("国家/地区");
		headlayoutImage.setText("全部");
		// setBounds is needed because setCompoundDrawables draws the drawable at its own bounds.
		Drawable drawable = getResources().getDrawable(R.drawable.search_item_category_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		headlayoutImage.setCompoundDrawables(null, null, drawable, null);
		headlayoutImage.setVisibility(View.VISIBLE);

		headlayoutImage.setOnClickListener(this);

		// The cast requires the search box's parent to be a FrameLayout; any other parent throws
		// ClassCastException here.
		FrameLayout.LayoutParams edit_lp = (FrameLayout.LayoutParams) edit_hotel.getLayoutParams();
		edit_lp.width = LayoutParams.MATCH_PARENT;
		edit_hotel.setLayoutParams(edit_lp);
		edit_hotel.setCursorVisible(false);
		edit_hotel.setInputType(InputType.TYPE_NULL);

		LinearLayout searchLayout = (LinearLayout)v.findViewById(R.id.layout_search);
		searchLayout.setBackgroundColor(getResources().getColor(R.color.new_theme_color_base_light));

		LinearLayout headlayoutEdit = (LinearLayout) v.findViewById(R.id.headlayout_edit);//修改背景布局
		headlayoutEdit.setBackgroundResource(R.drawable.headlayout_selector);
		headlayoutEdit.setOnClickListener(this);

		v.findViewById(R.id.title_right_area).setVisibility(View.GONE);

	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof GetHotCountryResponseVo) {//热门国家
			GetHotCountryResponseVo cityResponseVo = (GetHotCountryResponseVo) responseVo;
			int code = cityResponseVo.getCode();

			if (code == 100000) {
				HotCountryData hotCountryData = cityResponseVo.getData();
				if (hotCountryData != null) {
					ArrayList<CountryInfo> countryInfos = hotCountryData.getCountry_config();
					String isUpdate = hotCountryData.getIs_update();

					// Only when is_update equals "1" is the cache rewritten and the grid rebuilt;
					// otherwise the grid drawn from the cache stays.
					if(String_U.equal(isUpdate,"1")){
						//更新本地缓存
						((GetHotCountryResponseVo)responseVo).update(getActivity(), "NewMainActivity");

						showCountries(countryInfos);
					}
				}

			}
		} else if (responseVo instanceof GetVisaCountAndHotBannersResponseVo) {
			GetVisaCountAndHotBannersResponseVo tempResponse = (GetVisaCountAndHotBannersResponseVo) responseVo;
			int code = tempResponse.getCode();

			if (code == 100000) {
				VisaCountAndHotBannersData data = tempResponse.getData();

				//缓存签证首页数据
				tempResponse.update(getActivity());

				if (data != null) {
					showVisaStats(data);
				}
			}
		} else if (responseVo instanceof GetUserVisaOrderResponseVo) {
			GetUserVisaOrderResponseVo tempResponse = (GetUserVisaOrderResponseVo) responseVo;
			int code = tempResponse.getCode();

			if (code == 100000) {
				UserVisaOrderResponseData data = tempResponse.getData();

				if (data != null) {
					// Trades may be null, in which case refreshOrderList does nothing.
					orderData = data.getTrades();

					refreshOrderList();
				}
			}
		} else {
			Toast_U.showToast(getActivity(), R.string.analysis_data_failed);
		}
	}

	/**
	 * 如果有网络数据，则刷新订单列表数据展示
	 */
	private void refreshOrderList(){
		// The first reply installs an adapter; later replies hand the new list to that same
		// adapter.
		if (orderData != null){
			initPopupWindow();
			VisaOrderListAdapter orderAdpter = (VisaOrderListAdapter) popupListView.getAdapter();

			if (orderAdpter == null) {
				popupListView.setAdapter(new VisaOrderListAdapter(this, getActivity(), orderData));
			} else {
				orderAdpter.setData(orderData);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

	}

	/**
	 * 初始化弹窗
	 */
	@SuppressLint("InflateParams")
    private void initPopupWindow() {
		// The popup and its list are built once and reused on later calls.
		if (popupWindow == null) {
			View view = View.inflate(getActivity(), R.layout.hotel_collect_hotel_item, null);
			popupListView = (NoFadingListView) view.findViewById(R.id.hotel_collect_item_list);
			popupListView.setOnItemClickListener(popupItemClickListener);

			popupWindow = new PopupWindowsView(getActivity(), view, LayoutParams.WRAP_CONTENT, R.style.PopupAnimation);
		}

		// The title listener is attached again on every call and replaces the previous one;
		// tapping the title closes the popup.
		TextView order_title = (TextView) popupWindow.findViewById(R.id.order_title);

		order_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 当前用户扩展签证订单listViewItemOnClick
	 */
	private OnItemClickListener popupItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}

			TextView orderView = (TextView) view.findViewById(R.id.tv_visa_order_country);
			OrderData orderData = (OrderData) orderView.getTag();

			openVisaOrder(orderData);
		}
	};

	/**
	 * With Constants.isWelcome set, the welcome screen opens and also receives the country code.
	 * Otherwise Constants.isVisaRoom3 picks one of two visa-room screens, which receive only the
	 * trade id and sub-order number.
	 */
	void openVisaOrder(OrderData orderData) {
		if(Constants.isWelcome){
			Intent intent = new Intent(getActivity(), VisaWelcomeActvity.class);
			intent.putExtra("tradeId", orderData.getTrade_id());
			intent.putExtra("sub_order_sn",orderData.getOrder_id());
			intent.putExtra("country_code",orderData.getCountry_code());
			((NewMainTabFragmentActivity) getActivity()).startActivity(intent);
		}else{
			Intent intent = new Intent();
			if(Constants.isVisaRoom3){
				intent.setClass(getActivity(), VisaRoom3Activity.class);
			}else{
				intent.setClass(getActivity(), NewVisaRoomActivity.class);
			}
			intent.putExtra("tradeId", orderData.getTrade_id());
			intent.putExtra("sub_order_sn", orderData.getOrder_id());
			((NewMainTabFragmentActivity) getActivity()).startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.visa_room_layout:
				GoogleGTM_U.sendV3event("visa","visa_home","visahall",0L);
				Intent visaRoomIntent = new Intent(getActivity(), VisaRoomCollectFragmentActivity.class);
				// Request code 101 is matched in onActivityResult to switch the bottom tab.
				startActivityForResult(visaRoomIntent, 101);
				break;



			// The search box opens the country list with is_search set to true; the filter button
			// opens the same screen without that extra.
			case R.id.edit_hotel:// 搜索框
				GoogleGTM_U.sendV3event("visa","visa_home","country_search",0L);

				Intent intent_location = new Intent(getActivity(),CountryListNewActivity.class);
				intent_location.putExtra("is_search",true);
				startActivity(intent_location);

				break;
			case R.id.headlayout_image://筛选按钮
				startActivity(new Intent(getActivity(),CountryListNewActivity.class));

				break;
			default:
				break;
		}
	}

	public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onBottomTabChangeListener) {
		this.onBottomTabChangeListener = onBottomTabChangeListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only when both the request and result codes are 101 does the bottom tab switch to index
		// 3.
		if(requestCode == 101 && resultCode == 101){
			onBottomTabChangeListener.setOnTabChange(3);
		}
	}

	/**
	 * Repeats the grid's anonymous click logic through a fragment reference, returning early when
	 * the country is empty.
	 */
	public static class HotCountryItemClickListener implements OnItemClickListener {
		final VisaFragment1 fragment;

		HotCountryItemClickListener(VisaFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			TextView country_text_view = (TextView) view.findViewById(R.id.visa_country_name);
			CountryInfo countryInfo = (CountryInfo) country_text_view.getTag();
			if (TextUtils.isEmpty(countryInfo.getCountry())) {
				Toast_U.showToast(this.fragment.getActivity(), R.string.analysis_data_failed);
				return;
			}
			String[] localAddress = Tools_U.getLocationAddress(this.fragment.getActivity());
			if (localAddress != null && localAddress.length == 2 && !TextUtils.isEmpty(localAddress[0]) && !TextUtils.isEmpty(localAddress[1])) {
				Intent intent = new Intent();
				GoogleGTM_U.sendV3event("visa", "visa_home_country", countryInfo.getCountry(), 0L);
				if (Constants.isNewVisa) {
					intent.setClass(this.fragment.getActivity(), VisaSelectWebActivity.class);
				} else {
					intent.setClass(this.fragment.getActivity(), VisaSelectFragmentActivity.class);
				}
				intent.putExtra("country_code", countryInfo.getCountry_code());
				intent.putExtra("country", countryInfo.getCountry());
				((NewMainTabFragmentActivity) this.fragment.getActivity()).startActivity(intent);
			}
		}
	}

	/**
	 * Does the same height fix as the delayed runnable in showCountries.
	 */
	static class FitGridHeightRunnable implements Runnable {
		final VisaFragment1 fragment;

		FitGridHeightRunnable(VisaFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			this.fragment.scrollView.setListViewHeightBasedOnChildren(this.fragment.gridView);
		}
	}

	/**
	 * Closes the order popup, like the title listener set in initPopupWindow.
	 */
	static class OrderPopupTitleClickListener implements OnClickListener {
		final VisaFragment1 fragment;

		OrderPopupTitleClickListener(VisaFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			this.fragment.popupWindow.dismiss();
		}
	}

	/**
	 * Repeats popupItemClickListener through a fragment reference: it closes the popup if there is
	 * one, then opens the tagged order.
	 */
	static class OrderPopupItemClickListener implements OnItemClickListener {
		final VisaFragment1 fragment;

		OrderPopupItemClickListener(VisaFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if (this.fragment.popupWindow != null) {
				this.fragment.popupWindow.dismiss();
			}
			OrderData orderData = (OrderData) ((TextView) view.findViewById(R.id.tv_visa_order_country)).getTag();
			this.fragment.openVisaOrder(orderData);
		}
	}
}
