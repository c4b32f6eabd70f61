package com.taldator.main.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountriesListActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.response.OrderListServiceGoingResponseData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelListData;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.views.NoFadingScrollView;
import com.allezo.QuickAdapter;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;
import com.up.freetrip.domain.param.response.GetIMCustomerServiceResponseVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;
import com.up.freetrip.domain.param.response.HotCountriesOfContinentResponseVo;
import com.up.freetrip.domain.poi.Spot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-service tab. It shows a login prompt, the user's ongoing orders with paged scrolling, and
 * featured hot countries. It also handles the HTTP results for countries, customer service and
 * country lookup.
 */
public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener,OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

	LinearLayout ll_list_order_service;
	LinearLayout linearlayout_all_top;
	/**
	 * title_text_views
	 */
	private TextView text_order_top_right;
	private RelativeLayout relative_top_layout;
	private TextView text_visa_gonglue;
	private TextView text_ticket_travel;
	private TextView text_hotplay_fun;
	private ImageButton top_left_image_btn;
	private TextView text_top_right_menu;
	private TextView text_login_check;
	private LinearLayout ll_login_check_order;

	LinearLayout ll_no_order_service;
	LinearLayout ll_all_layout_nologin;
	private TextView text_login_username;
	TextView text_no_order_tips;
	TextView text_order_service_tips;
	String hotelName;
	private ScrollView scroll_view_no_order;

	private static final int REQUEST_CODE_ORDER_DETAIL = 102;

	private boolean isStarr;
	String one_countryCode;
	Long one_countryId;
	String one_countryName;
	String countryid;
	String country_code;
	String country_id;

	private RecyclerView cityRecyclerView, one_country_recycler_view;
	private QuickAdapter<Country> cityAdapter, onecityAdapter;
	private LinearLayout ll_japan_bg;
	private TextView text_find_more_hot;
	private List<Country> mCityList;
	private Country country_info;
	TextView text_find_more;
	private static final String TYPE_KEY = "type_key";
	private static final String TYPE_DATA = "type_data";
	private NoFadingScrollView scrollView;

	private String hotelid;
	private String mainorderSn;
	private List<HotelListData> mHotelDataList;
	private String hotelId;
	private HotelDetailsResponseVo.DataBean hotelDetails;
	HotelDetailsBean hotelDetailsBean;
	private HotelDetailsBean mHotelDetailsBean;

	private TotalListViewAdapter mTotalListViewAdapter;
	TotalListViewAdapter totalListViewAdapter;
	private SecondListAdapter mSecondListAdapter;

	ArrayList<OrderListServiceGoingResponseData> orderListData;

	ArrayList<TradeInfo> datalist;
	ArrayList<TradeInfo> tempList;
	ArrayList<TradeInfo> mTradeInfos;
	Intent intent_hot;
	private GrideViewAdapter grideViewAdapter;

	private ListView listview_order_service;
	String uid;
	List<Spot> spotsNearbyList;

	private IMCustomerService mImCustomerService;
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	private ArrayList<SubOrderInfo> suborderinfoList;

	int clickPosition;
	private Dialog dialog;
	Dialog mDialog;
	protected String filePath;
	private boolean isUnionPay;
	private int page;
	TextView weChatPerson;
	private boolean isStatusChange = false;
	private boolean isShow = true;
	private int pageIndex = 0;
	private int pageSize = 5;
	boolean from = false;
	String[] paymethod = null;
	boolean isHiddenWeixin = false;
	boolean isPingAnCai = false;
	private String errorCode = "手机不支持控件支付，请选中其他支付方式！";
	private boolean isPACX = false;

	/**
	 * This handler reports file results. What 1 reports a bad file path, and what 2 opens filePath
	 * as a PDF, so filePath must be set before 2 is sent.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					Toast_U.showToast(getActivity(), "生成文件路径有误!");
					break;
				case 2: {
					Download_U download_U = new Download_U(getActivity());
					File file = new File(filePath);
					Uri path = Uri.fromFile(file);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast_U.showToast(getActivity(), "没有找到可以查看PDF格式的应用");
						download_U.showFilePathDialog(filePath);
					}
					break;
				}
				default:
					break;
			}
		}
	};

	private String OrderSn = "";

	/**
	 * A payment update reloads the data through initData.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
			initData();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_list_service, null);
		uid = LoginServer_U.getInstance(getActivity()).getUserId();

		// country_info is reused and overwritten by each country-by-id response before
		// RecommendTravelActivity starts.
		country_info = new Country();
		// intent_hot must be non-null before initView, which calls getExtras on it. It is replaced
		// by the countries-list intent right after initView.
		intent_hot = new Intent();
		initView(contentView);
		initReceiver();
		intent_hot = CountriesListActivity.createIntent(getActivity());

		// Three requests start here. Their results arrive in onHttpSuccess and are told apart by
		// response type.
		getOneHotCountry();
		getMoreHotCountries();
		getHotCountriesData();
		return contentView;
	}

	private LoginServer_U loginServer_U;

	private boolean isLoadMore =false;
	private int length = 10;

	/**
	 * Binds the views and the order list. datalist holds all trades, and tempList holds the pages
	 * shown so far. The method ends by choosing the logged-in or logged-out layout.
	 */
	private void initView(View contentView) {
		intent_hot.getExtras();
		datalist = new ArrayList<>();
		tempList = new ArrayList<>();
		SubOrderInfo subOrderInfos = new SubOrderInfo();

		totalListViewAdapter = new TotalListViewAdapter(datalist, subOrderInfos);
		listview_order_service = (ListView) contentView.findViewById(R.id.listview_order_service);
		listview_order_service.setAdapter(totalListViewAdapter);
		listview_order_service.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// 滑到已显示列表末尾时再追加一页数据
				if((pageIndex + 1) * pageSize <  datalist.size() ){
					// Loading triggers only when the last visible row is the last row already
					// copied into tempList, so tempList must hold exactly the rows the adapter
					// shows.
					if(firstVisibleItem + visibleItemCount == tempList.size() ){
						pageIndex ++;
						int addpostion = pageIndex * pageSize;
						for(int i = addpostion ; i < pageSize * (pageIndex+1); i++){
							Log_U.Log_d("addposition", String.valueOf(i));
							// The final page may be short, so indices past the end of datalist are
							// skipped.
							if(i < datalist.size()) {
								tempList.add(datalist.get(i));
							}
							// The adapter receives tempList again after each appended index, not
							// once per page.
							totalListViewAdapter.updateData(tempList);
						}
					}
				}
			}});

		linearlayout_all_top = (LinearLayout) contentView.findViewById(R.id.linearlayout_all_top);
		relative_top_layout = (RelativeLayout) contentView.findViewById(R.id.relative_top_layout);
		ll_all_layout_nologin = (LinearLayout) contentView.findViewById(R.id.ll_all_layout_nologin);
		ll_list_order_service = (LinearLayout) contentView.findViewById(R.id.ll_list_order_service);
		ll_no_order_service = (LinearLayout) contentView.findViewById(R.id.ll_no_order_service);
		text_order_service_tips = (TextView) contentView.findViewById(R.id.text_order_service_tips);
		text_no_order_tips = (TextView) contentView.findViewById(R.id.text_no_order_tips);
		text_find_more = (TextView) contentView.findViewById(R.id.text_find_more);
		one_country_recycler_view = (RecyclerView) contentView.findViewById(R.id.one_country_recycler_view);
		cityRecyclerView = (RecyclerView) contentView.findViewById(R.id.hot_country_recycler_view);
		text_top_right_menu = (TextView) contentView.findViewById(R.id.text_top_right_menu);
		text_top_right_menu.setOnClickListener(this);
		top_left_image_btn = (ImageButton) contentView.findViewById(R.id.top_left_image_btn);
		top_left_image_btn.setOnClickListener(this);
		text_order_top_right = (TextView) contentView.findViewById(R.id.text_order_top_right);
		text_order_top_right.setOnClickListener(this);
		ll_login_check_order = (LinearLayout) contentView.findViewById(R.id.ll_login_check_order);
		ll_login_check_order.setOnClickListener(this);
		text_login_check = (TextView) contentView.findViewById(R.id.text_login_check);
		text_login_username = (TextView) contentView.findViewById(R.id.text_login_username);
		text_login_username.setOnClickListener(this);
		ll_japan_bg = (LinearLayout) contentView.findViewById(R.id.ll_japan_bg);
		ll_japan_bg.setOnClickListener(this);
		text_find_more_hot = (TextView) contentView.findViewById(R.id.text_find_more_hot);
		text_find_more_hot.setOnClickListener(this);
		text_visa_gonglue = (TextView) contentView.findViewById(R.id.text_visa_gonglue);
		text_visa_gonglue.setOnClickListener(this);
		text_ticket_travel = (TextView) contentView.findViewById(R.id.text_ticket_travel);
		text_ticket_travel.setOnClickListener(this);
		text_hotplay_fun = (TextView) contentView.findViewById(R.id.text_hotplay_fun);
		text_hotplay_fun.setOnClickListener(this);
		isLoginOrNoLogin();
	}

	private void isLoginOrNoLogin() {
		loginServer_U = LoginServer_U.getInstance(getActivity());
		String userId = loginServer_U.getUserId();
		// A null or empty user id means logged out. The login prompt and guide text are shown
		// instead of orders.
		if (TextUtils.isEmpty(userId)) {
			String userName = loginServer_U.getUserName();
			setUserName(userName);
			text_login_check.setText("登录查看订单");
			ll_all_layout_nologin.setVisibility(View.VISIBLE);
			text_no_order_tips.setText("订单服务将为你同步订单行程信息、出游攻略");
		} else {
			OrderListServiceGoingResponseData data = new OrderListServiceGoingResponseData();
			if(data==null){
				text_no_order_tips.setText("暂无进行中的订单，查看全球攻略，开启新旅程");
				ll_login_check_order.setVisibility(View.GONE);
				ll_list_order_service.setVisibility(View.GONE);
				ll_all_layout_nologin.setVisibility(View.VISIBLE);
				text_login_username.setVisibility(View.VISIBLE);
				String userName = LoginServer_U.getInstance(getActivity()).getUserName();
				setUserName(userName);
			}else{
				// For a logged-in user, ongoing orders are requested and the list area is shown.
				OrderServiceGoingRequest();
				relative_top_layout.setVisibility(View.VISIBLE);
				ll_all_layout_nologin.setVisibility(View.GONE);
				ll_list_order_service.setVisibility(View.VISIBLE);
			}
		}
	}



	/**
	 * 设置TabActivity 接口
	 *
	 * @param onBottomTabChangeListener
	 */
	public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onBottomTabChangeListener) {
		// The listener is only stored here. It is set by the hosting tab activity.
		this.mOnBottomTabChangeListener = onBottomTabChangeListener;

	}

	@Override
	public void onStart() {
		super.onStart();

		// Both screen events are sent on every start, including returns from other activities.
		GoogleGTM_U.sendV3Screen("order_service");
		GoogleGTM_U.sendV3Screen("order_service_initial");


	}

	@Override
	public void onResume() {
		super.onResume();
		// Ongoing orders are requested on every resume, whatever the login state.
		OrderServiceGoingRequest();


	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		// When the tab becomes visible again, the login state is checked again. A logged-out user
		// sees the prompt, and the list and top bar are hidden.
		if (!isHidden) {


			loginServer_U = LoginServer_U.getInstance(getActivity());
			String userId = loginServer_U.getUserId();
			if (userId == null || userId.equals("")) {
				ll_all_layout_nologin.setVisibility(View.VISIBLE);
				ll_list_order_service.setVisibility(View.GONE);
				relative_top_layout.setVisibility(View.GONE);
			} else {
				OrderServiceGoingRequest();
			}
		}
	}


	/**
	 * Code  请求成功的代码
	 *
	 * @param responseVo 服务器返回的数据
	 * @param requestVo
	 */
	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
		// Only code 100000 is handled. Any other code is dropped without a message, unlike
		// onHttpError.
		if (responseVo.getCode() == 100000) {

			if (responseVo instanceof HotCountriesOfContinentResponseVo) {
				HotCountriesOfContinentResponseVo countriesOfContinentResonseVo = (HotCountriesOfContinentResponseVo) responseVo;
				List<Country> data = null;
				if (countriesOfContinentResonseVo != null) {
					data = countriesOfContinentResonseVo.getData();
				}

				if (data == null) {
					data = new ArrayList<Country>();
				}

				List<Country> oneList = new ArrayList<Country>();
				// The response must hold at least five countries. Index 0 feeds the single
				// featured country and indices 1–4 feed the grid. An empty list, which is also
				// used when data is null, or any shorter list throws IndexOutOfBoundsException.
				oneList.add(data.get(0));
				onecityAdapter.replaceAll(oneList);

				List<Country> moreList = new ArrayList<Country>();
				moreList.add(data.get(1));
				moreList.add(data.get(2));
				moreList.add(data.get(3));
				moreList.add(data.get(4));
				cityAdapter.replaceAll(moreList);
			} else if (responseVo instanceof HighVisitRateCountriesResponseVo) {
				HighVisitRateCountriesResponseVo highVisitRateCountriesResponseVo = (HighVisitRateCountriesResponseVo) responseVo;

				List<Country> data = null;
				if (highVisitRateCountriesResponseVo != null) {
					data = highVisitRateCountriesResponseVo.getData();
				}

				if (data == null) {
					data = new ArrayList<Country>();
				}

				List<Country> oneCountryList = new ArrayList<Country>();
				// The same five-country rule applies here: index 0 goes to the featured view and
				// 1–4 to the grid. Whichever country response arrives last fills both adapters.
				oneCountryList.add(data.get(0));
				onecityAdapter.replaceAll(oneCountryList);

				List<Country> moreCountryList = new ArrayList<Country>();
				moreCountryList.add(data.get(1));
				moreCountryList.add(data.get(2));
				moreCountryList.add(data.get(3));
				moreCountryList.add(data.get(4));
				cityAdapter.replaceAll(moreCountryList);
			} else if (responseVo instanceof GetIMCustomerServiceResponseVo) {
				GetIMCustomerServiceResponseVo customerServiceResponseVo = (GetIMCustomerServiceResponseVo) responseVo;
				GetIMCustomerServiceResponseVo.IMCustomerServiceResponseData data = customerServiceResponseVo.data;
				if (data != null) {
					customerServiceResponseVo.data = data;
					// 得到剪贴板管理器
					ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
					// Nothing happens when the service entry or its WeChat id is missing.
					if (data.customerService != null && data.customerService.getWxId() != null) {
						// The WeChat id goes on the clipboard before the dialog opens, so it can
						// be pasted into WeChat.
						cm.setText(data.customerService.getWxId());
						mImCustomerService = new IMCustomerService();
						if (mImCustomerService != null) {
							WeChatAddFriendDialog.createAndShow(getActivity(), data.customerService.getWxId(), data.customerService.getWxNickname(), 1);
						} else {
							Intent intent = new Intent();
							ComponentName cpname = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setComponent(cpname);
							getActivity().startActivity(intent);
						}
					}

				}
			} else if (responseVo instanceof CountryByCountryIdResponseVo) {
				CountryByCountryIdResponseVo responseVo1 = (CountryByCountryIdResponseVo) responseVo;
				Country data = responseVo1.getData();
				if (responseVo1 != null) {
					data = responseVo1.getData();
				}
				// The id and code come from fields stored when the request was made, not from the
				// response. country_id must be numeric text, or parseLong throws
				// NumberFormatException. Only the name is read from the response, so data must be
				// non-null.
				country_info.setCountryId(Long.parseLong(country_id));
				country_info.setCountryCode(country_code);
				country_info.setCountryName(data.getCountryName());
				Intent intent = RecommendTravelActivity.createIntent(getActivity(), country_info);
				startActivity(intent);
			} else {
				ToastUtils.toastError();
			}
		}
	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		// Every network failure shows the same generic error toast.
		ToastUtils.toastError();
	}

	private String payChannelName;
	private boolean isPayError = false;
}
