/*
 * Shows the user's ongoing trades, with nested sub-order rows, shortcut grids and pay buttons.
 * When the user is logged out or has no ongoing orders, it shows a login panel and destination
 * suggestions instead. Requests made through FreeTripResponseImpl answer in onHttpSuccess and
 * onHttpError, and requests made through UpdateResponseImpl answer in onResponse and
 * onErrorResponse; each handler branches on the response type. OrderServiceGoingRequest runs from
 * initView, onResume, re-show, login broadcasts and payment updates, and every success resets
 * datalist to the full result and tempList to its first five trades. TotalListViewAdapter renders
 * tempList and nests SecondListAdapter, which adds GrideViewAdapter grids. Shared fields such as
 * country_id, hotelid, OrderSn, mainorderSn, isPACX and paymethod must be set before the request
 * or dialog that reads them.
 */
package com.taldator.main.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.elecVisa.ElecVisaHomeActivity;
import com.taldator.elecVisa.ElecVisaOrderDetilActivity;
import com.taldator.flight.FlightOrderDetailsActivity;
import com.taldator.insurance.InsuranceOrderInfoDetailActivity;
import com.taldator.insurance.NewPingAnInsuranceOrderInfoDetailActivity;
import com.taldator.jiesongjiroomv2.TransferRoomActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountriesListActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.holiday.HolidayOrderDetailActivity;
import com.taldator.main.activity.holiday.HolidayPaySuccessActivity;
import com.taldator.main.activity.holiday.HolidayTravelPersonActivity;
import com.taldator.main.activity.hotel.HotelAddressActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.hotel.HotelOrderDetailActivity;
import com.taldator.main.activity.ticket.TicketHallActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.fragment.freetrip.OrderServiceWebActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.order.ui.DepartureCardDetailsActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.order.ui.PhotoDetailsActivity;
import com.taldator.main.order.ui.UploadPhotoActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.request.GetInsuranceFileRequestData;
import com.taldator.net.request.GetInsuranceFileRequestVo;
import com.taldator.net.request.GetUpdateCouponOrderStatusRequestVo;
import com.taldator.net.request.GetXNInfoRequestData;
import com.taldator.net.request.GetXNInfoRequestVo;
import com.taldator.net.request.OrderListServiceGoingRequestData;
import com.taldator.net.request.OrderListServiceGoingRequestVo;
import com.taldator.net.request.UpdateCouponOrderStatusRequestData;
import com.taldator.net.request.hotel.HotelDetailsRequestVo;
import com.taldator.net.response.GetInsuranceFileResponseData;
import com.taldator.net.response.GetInsuranceFileResponseVo;
import com.taldator.net.response.GetUpdateCouponOrderStatusResponseVo;
import com.taldator.net.response.GetXNInfoInfoResponseVo;
import com.taldator.net.response.GridViewItemList;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderListServiceGoingResponseData;
import com.taldator.net.response.OrderListServiceGoingResponseVo;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelListData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.order.VisaExpressInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.phonecard.PhoneCardAndWifiOrderInfoActivity;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.riyouroomv2.DayTourHomeActivity;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.Base64;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.DownLoadFile_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.NoFadingScrollView;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.ExpressWebActivity;
import com.taldator.visaroom3.PrePareWebActivity;
import com.taldator.visaroom3.VisaRoom3Activity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.request.GetIMCustomerServiceRequestVo;
import com.up.freetrip.domain.param.request.HighVisitRateCountriesRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;
import com.up.freetrip.domain.param.response.GetIMCustomerServiceResponseVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;
import com.up.freetrip.domain.param.response.HotCountriesOfContinentResponseVo;
import com.up.freetrip.domain.poi.Spot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every network helper below is built with this fragment as its callback, so the class answers on
 * two interfaces. FreeTripResponseImpl results arrive at onHttpSuccess and onHttpError, and
 * UpdateResponseImpl results arrive at onResponse and onErrorResponse. Header and panel taps
 * arrive at onClick. VisaExpressView rows report an edited express entry through onChnage, which
 * patches the cached trade data in place and redraws the list.
 */
public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener,OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

	/**
	 * Panel holding the trade ListView. It is made visible when an order request is sent for a
	 * logged-in user. The back button, the empty-result path in onResponse and the logged-out path
	 * of onHiddenChanged hide it again.
	 */
	LinearLayout ll_list_order_service;
	LinearLayout linearlayout_all_top;
	/**
	 * title_text_views
	 */
	private TextView text_order_top_right;
	/**
	 * Header bar above the trade list. It is shown together with ll_list_order_service and hidden
	 * whenever the empty or logged-out panel takes over.
	 */
	private RelativeLayout relative_top_layout;
	private TextView text_visa_gonglue;
	private TextView text_ticket_travel;
	private TextView text_hotplay_fun;
	private ImageButton top_left_image_btn;
	private TextView text_top_right_menu;
	private TextView text_login_check;
	private LinearLayout ll_login_check_order;

	/**
	 * Background block of the empty panel. onResponse and the login receiver swap its drawable
	 * between the logged-out look and the logged-in-without-orders look.
	 */
	LinearLayout ll_no_order_service;
	/**
	 * Panel used for both the logged-out state and the no-ongoing-orders state. Most paths set its
	 * visibility opposite to ll_list_order_service.
	 */
	LinearLayout ll_all_layout_nologin;
	private TextView text_login_username;
	TextView text_no_order_tips;
	TextView text_order_service_tips;
	/**
	 * Filled from the hotel details response in onResponse. The same name is also passed as an
	 * extra to the map screen.
	 */
	String hotelName;
	private ScrollView scroll_view_no_order;

	/**
	 * Request code passed to startActivityForResult for the wifi and phone card, transfer, day
	 * tour, insurance, photo and departure card detail screens opened from a sub-order tap.
	 */
	private static final int REQUEST_CODE_ORDER_DETAIL = 102;

	private boolean isStarr;
	/**
	 * one_countryCode, one_countryId and one_countryName are rewritten each time the
	 * featured-country row is bound. IntentToVisa, IntentToTicketDay and RecommendHotPlay read
	 * them, so they stay null until that row has been bound once.
	 */
	String one_countryCode;
	Long one_countryId;
	String one_countryName;
	/**
	 * 查询客服用的国家 id
	 */
	String countryid;
	/**
	 * country_code and country_id are copied from a tour sub-order just before getCountryById is
	 * called. The CountryByCountryIdResponseVo branch reads them back, so they must not change
	 * before that response arrives. country_id must hold a decimal number, because both places
	 * parse it with Long.parseLong.
	 */
	String country_code;
	String country_id;

	/**
	 * one_country_recycler_view shows at most one featured country. cityRecyclerView shows up to
	 * four more in a two-column grid. Both are filled only from a country response in
	 * onHttpSuccess.
	 */
	private RecyclerView cityRecyclerView, one_country_recycler_view;
	private QuickAdapter<Country> cityAdapter, onecityAdapter;
	private LinearLayout ll_japan_bg;
	private TextView text_find_more_hot;
	/**
	 * Reassigned by both getOneHotCountry and getMoreHotCountries, so each QuickAdapter is created
	 * over its own empty list. Later content arrives through replaceAll.
	 */
	private List<Country> mCityList;
	/**
	 * A single Country object that is reused for navigation. RecommendHotPlay and the
	 * country-by-id response overwrite its id, code or name right before passing it on. Fields a
	 * path does not set keep the values from the previous use.
	 */
	private Country country_info;
	TextView text_find_more;
	private static final String TYPE_KEY = "type_key";
	private static final String TYPE_DATA = "type_data";
	private NoFadingScrollView scrollView;

	private String hotelid;
	/**
	 * Written with the trade id of each trade row as it is bound, and again by the policy download
	 * tap. GetInsuranceFile sends it only when isPACX is true, so the tap handler sets it
	 * immediately before the request.
	 */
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

	/**
	 * Full trade list from the latest successful order response. It is cleared and refilled on
	 * every success and is never shown directly.
	 */
	ArrayList<TradeInfo> datalist;
	/**
	 * Visible prefix of datalist. It holds the same TradeInfo objects in the same order, so an
	 * index in tempList is also valid in datalist. It starts with up to five trades and grows by
	 * pageSize as the user scrolls.
	 */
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

	/**
	 * Holds the position of the trade row bound last by getView, which is not necessarily the row
	 * the user taps.
	 */
	int clickPosition;
	private Dialog dialog;
	Dialog mDialog;
	/**
	 * Written on the Thread_U worker in UploadInsuranceFile after the PDF bytes are saved.
	 * mHandler reads it on the main thread, and the message is sent only after the write, so the
	 * handler sees the finished path.
	 */
	protected String filePath;
	/**
	 * Reset to false on every pay-method choice in startPay. It becomes true only when the chosen
	 * label is the device pay name reported by the UnionPay SE query.
	 */
	private boolean isUnionPay;
	private int page;
	TextView weChatPerson;
	private boolean isStatusChange = false;
	private boolean isShow = true;
	/**
	 * pageIndex counts the extra pages appended after the first five rows, and pageSize is the
	 * number of rows per page. onResponse resets pageIndex to 0 so that a refresh restarts paging.
	 */
	private int pageIndex = 0;
	private int pageSize = 5;
	boolean from = false;
	/**
	 * Labels shown in the pay-method dialog. startPay maps the tapped position back through this
	 * array, so it must be assigned before startPay is called and must not change until the user
	 * taps.
	 */
	String[] paymethod = null;
	/**
	 * When true, paymethod is built with a single alipay entry. It is reset on each pay tap and
	 * recomputed only for single-sub-order trades.
	 */
	boolean isHiddenWeixin = false;
	/**
	 * Set from the only sub-order's ins type before payment. When it is true together with
	 * isPingAnInsurance, startPay marks the OrderData with the pingancaixian value.
	 */
	boolean isPingAnCai = false;
	private String errorCode = "手机不支持控件支付，请选中其他支付方式！";
	/**
	 * 当前子订单是否为已出保的平安财险
	 */
	private boolean isPACX = false;

	/**
	 * Created with the no-argument Handler constructor, so messages are delivered on the looper of
	 * the thread that builds the fragment. The PDF worker posts what=2 here, and the viewer is
	 * started outside the worker thread.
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
					Uri path;
					// From API 24, a file URI handed to another app raises
					// FileUriExposedException. The file is therefore wrapped in a content URI,
					// whose authority must match a provider declared as the package name plus
					// .fileprovider.
					if (Build.VERSION.SDK_INT >= 24) {
						path = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
					} else {
						path = Uri.fromFile(file);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Without this read grant, the viewer app could not open the content URI
					// created above.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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

	/**
	 * Sub-order id of the policy being downloaded, set by the download tap. It becomes part of the
	 * saved PDF file name in UploadInsuranceFile.
	 */
	private String OrderSn = "";

	/**
	 * A payment update reloads the data through initData.
	 *
     * Shared listener for ordinary payments. It reloads the list without setting isStatusChange.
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

	/**
	 * The order of these calls matters. intent_hot must exist before initView reads its extras.
	 * initView may already send the order request through isLoginOrNoLogin. Both country adapters
	 * are created before getHotCountriesData runs, because its response calls replaceAll on them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_list_service, null);
		// Read once when the view is created. The click handlers use uid only to choose between
		// the logged-in and not-logged-in analytics labels.
		uid = LoginServer_U.getInstance(getActivity()).getUserId();

		country_info = new Country();
		intent_hot = new Intent();
		initView(contentView);
		initReceiver();
		// Replaces the placeholder intent created above. RecommendHotPlay overwrites it again
		// before any of the intents is started.
		intent_hot = CountriesListActivity.createIntent(getActivity());

		getOneHotCountry();
		getMoreHotCountries();
		getHotCountriesData();
		return contentView;
	}

	private LoginServer_U loginServer_U;

	private boolean isLoadMore =false;
	private int length = 10;

	/**
	 * datalist and tempList are created before the adapter, so the list starts with zero rows
	 * rather than a null list. isLoginOrNoLogin runs last, because it changes the visibility of
	 * views found here.
	 */
	private void initView(View contentView) {
		intent_hot.getExtras();
		datalist = new ArrayList<>();
		tempList = new ArrayList<>();
		SubOrderInfo subOrderInfos = new SubOrderInfo();

		// The adapter starts over the empty datalist. Every later updateData call passes tempList,
		// so only tempList rows are ever displayed.
		totalListViewAdapter = new TotalListViewAdapter(datalist, subOrderInfos);
		listview_order_service = (ListView) contentView.findViewById(R.id.listview_order_service);
		listview_order_service.setAdapter(totalListViewAdapter);
		listview_order_service.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Example with 12 trades: tempList starts with 5 and pageIndex is 0, and 1*5 < 12.
			// When the last visible row reaches index 5, pageIndex becomes 1 and rows 5 to 9 are
			// added, giving 10. Next, 2*5 < 12, so at 10 rows indexes 10 and 11 are added, giving
			// 12. Then 3*5 is not below 12, so scrolling adds nothing more.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// 滑到已显示列表末尾时再追加一页数据
				if((pageIndex + 1) * pageSize <  datalist.size() ){
					if(firstVisibleItem + visibleItemCount == tempList.size() ){
						pageIndex ++;
						int addpostion = pageIndex * pageSize;
						for(int i = addpostion ; i < pageSize * (pageIndex+1); i++){
							Log_U.Log_d("addposition", String.valueOf(i));
							// Guards the last page, which may be partial. In the example above,
							// indexes 12 to 14 are skipped.
							if(i < datalist.size()) {
								tempList.add(datalist.get(i));
							}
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

	/**
	 * An empty user id shows the logged-out panel with the login prompt, and setUserName leaves
	 * the label alone when the stored name is empty. Any other id takes the request path below.
	 */
	private void isLoginOrNoLogin() {
		loginServer_U = LoginServer_U.getInstance(getActivity());
		String userId = loginServer_U.getUserId();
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
				// The list panel is shown at once. If the server returns no trades, onResponse
				// later switches to the empty panel.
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
		this.mOnBottomTabChangeListener = onBottomTabChangeListener;

	}

	/**
	 * Both screen events are sent on every start, including when the user returns from another
	 * screen.
	 */
	@Override
	public void onStart() {
		super.onStart();

		GoogleGTM_U.sendV3Screen("order_service");
		GoogleGTM_U.sendV3Screen("order_service_initial");


	}

	/**
	 * Refreshes orders on every resume without checking login first; the request carries whatever
	 * getUserId returns. Because onHiddenChanged and the login receiver also request, the list can
	 * be fetched several times in a row, and each response restarts paging at five rows.
	 */
	@Override
	public void onResume() {
		super.onResume();
		OrderServiceGoingRequest();


	}

	/**
	 * Runs when the fragment is shown or hidden by a fragment transaction. Becoming visible while
	 * logged out shows the login panel; becoming visible while logged in refreshes the order list.
	 */
	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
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
		// Only code 100000 is handled; any other code is dropped without a message. A successful
		// response of a type not listed below falls to the generic error toast at the end.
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
				// Index 0 feeds the single featured country and indices 1–4 feed the grid, as far
				// as the list reaches. A null list counts as empty.
				if (!data.isEmpty()) {
					oneList.add(data.get(0));
				}
				onecityAdapter.replaceAll(oneList);

				List<Country> moreList = new ArrayList<Country>();
				for (int i = 1; i < data.size() && i < 5; i++) {
					moreList.add(data.get(i));
				}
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
				// Index 0 goes to the featured view and 1–4 to the grid, as far as the list
				// reaches. Whichever country response arrives last fills both adapters.
				if (!data.isEmpty()) {
					oneCountryList.add(data.get(0));
				}
				onecityAdapter.replaceAll(oneCountryList);

				List<Country> moreCountryList = new ArrayList<Country>();
				for (int i = 1; i < data.size() && i < 5; i++) {
					moreCountryList.add(data.get(i));
				}
				cityAdapter.replaceAll(moreCountryList);
			} else if (responseVo instanceof GetIMCustomerServiceResponseVo) {
				GetIMCustomerServiceResponseVo customerServiceResponseVo = (GetIMCustomerServiceResponseVo) responseVo;
				// Customer-service data from getWXCustomerByCountry. A null data object means
				// nothing happens.
				GetIMCustomerServiceResponseVo.IMCustomerServiceResponseData data = customerServiceResponseVo.data;
				if (data != null) {
					customerServiceResponseVo.data = data;
					// 得到剪贴板管理器
					ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
					// The clipboard copy and the add-friend dialog both need a customer service
					// with a non-null id. The dialog is shown with that same id and nickname.
					if (data.customerService != null && data.customerService.getWxId() != null) {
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
				// Only the country name comes from the response. The id and code come from the
				// fields set by the tour grid, so the name must be read from a non-null data
				// object.
				CountryByCountryIdResponseVo responseVo1 = (CountryByCountryIdResponseVo) responseVo;
				Country data = responseVo1.getData();
				if (responseVo1 != null) {
					data = responseVo1.getData();
				}
				// country_id must be a decimal string, because parseLong throws otherwise.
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

	/**
	 * Every FreeTripResponseImpl failure shows the same toast. None of those requests calls
	 * showDialog, so there is no progress dialog to dismiss here.
	 */
	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		ToastUtils.toastError();
	}

	private String payChannelName;
	private boolean isPayError = false;


	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		// Collapses the order list back to the empty or logged-out panel without changing the
		// login state. The next resume or re-show requests the list again.
		case R.id.top_left_image_btn:
			relative_top_layout.setVisibility(View.GONE);
			ll_list_order_service.setVisibility(View.GONE);
			ll_all_layout_nologin.setVisibility(View.VISIBLE);
			break;
		case R.id.text_order_top_right:
			IntentToHistoryOrder();
			break;
			
		// Logged out, this opens the login popup. Logged in, it opens the full order history
		// screen.
		case R.id.text_top_right_menu:
			GoogleGTM_U.sendV3event("order_service","order_service_all_order","link",0L);
			String userId = LoginServer_U.getInstance(getActivity()).getUserId();
			if(TextUtils.isEmpty(userId)){
				NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity) getActivity(),true);
				newLoginPopupWindow.showLoginPopwindow();
			}else{
				IntentToHistoryOrder();
			}
			break;
		// Acts only when the user is logged out; for a logged-in user the tap does nothing.
		case R.id.ll_login_check_order:
			
			String userid = LoginServer_U.getInstance(getActivity()).getUserId();
			if(TextUtils.isEmpty(userid))
			{
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","Login",0L);
				ll_list_order_service.setVisibility(View.GONE);
				ll_all_layout_nologin.setVisibility(View.VISIBLE);
				text_login_check.setText(R.string.login_check_order);
				NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity) getActivity(),true);
				newLoginPopupWindow.showLoginPopwindow();
			}
			break;
		case R.id.text_find_more_hot:
			// 更多玩乐
			IntentToMorePlay();
			break;
		case R.id.text_visa_gonglue:
			// uid only chooses the analytics label; the navigation that follows is the same either
			// way.
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","visa",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","visa",0L);

			IntentToVisa();
			break;
		case R.id.text_ticket_travel:
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","tour",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","tour",0L);			// 景点一日游

			IntentToTicketDay();
			break;
		case R.id.text_hotplay_fun:
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","route",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","route",0L);		
			// 玩乐推荐
			RecommendHotPlay();
			break;
		default:
			break;
		}
	}
	
	/**
	 * countryid must be a decimal string set beforehand, because it is parsed into the request.
	 * Without a network connection the method does nothing. The reply arrives in the
	 * GetIMCustomerServiceResponseVo branch of onHttpSuccess.
	 */
	public void getWXCustomerByCountry() {
		if (NetWorkInfo_U.isNetworkAvailable(OrderListServiceFragment.this.getActivity())) {

			GetIMCustomerServiceRequestVo requestVo = new GetIMCustomerServiceRequestVo();

			GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData data = new GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData();

			data.countryId = Long.parseLong(countryid);

			requestVo.data = data;

			String url = URL_U.assemURLFreeTripWithoutEncode(OrderListServiceFragment.this.getActivity(), requestVo, requestVo.uri);

			FreeTripResponseImpl failResponse = new FreeTripResponseImpl(OrderListServiceFragment.this.getActivity(), this, GetIMCustomerServiceResponseVo.class);

			failResponse.startNet(url, "utf-8");
		}
	}

	/**
	 * Always asks for page 1 with 10 items. The fragment does no further server paging; the
	 * five-row scroll paging works only on what this one response returned. Without a network
	 * connection nothing is sent and no progress dialog appears.
	 */
	private void OrderServiceGoingRequest() {
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			((BaseFragmentActivity) getActivity()).showDialog();
			OrderListServiceGoingRequestVo requestvo = new OrderListServiceGoingRequestVo();
			OrderListServiceGoingRequestData data = new OrderListServiceGoingRequestData();
			// Read fresh on each call, so a login between calls changes the user id that is sent.
			data.setUser_id(LoginServer_U.getInstance(getActivity()).getUserId());
			data.setPage_index("1");
			data.setPage_size("10");
			requestvo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_ORDER_INFO_BY_USER_ID);
			// The reply arrives in the OrderListServiceGoingResponseVo branch of onResponse, which
			// also dismisses the dialog shown above.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, OrderListServiceGoingResponseVo.class);

			mUpdateResponseImpl.startNet(url);
		}
	}

	/**
	 * The URL form depends on requestVo.mth. An empty or null value builds a plain URL, and
	 * anything else builds an encrypted one. isEncrypt tells startNet which form was used. When
	 * offline, a network-error toast is shown instead.
	 */
	private void getCountryById(long id){

		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			CountryByCountryIdRequestVo requestVo = new CountryByCountryIdRequestVo();

			Country data = new Country();
			data.setCountryId(id);
			requestVo.setData(data);

			boolean isEncrypt = false;
			String urlFreeTrip;

			if (requestVo.mth == null || requestVo.mth.equals("")) {
				isEncrypt = false;

				urlFreeTrip = URL_U.assemURLFreeTrip(getActivity(), requestVo, requestVo.uri);

			} else {
				isEncrypt = true;

				urlFreeTrip = URL_U.assemURLFreeTripWithEncrypt(getActivity(), requestVo, requestVo.uri);
			}

			FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(getActivity(), this, CountryByCountryIdResponseVo.class, requestVo);

			freeTripResponse.startNet(urlFreeTrip, isEncrypt);
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
		}
	}

	/**
	 * 保险通知下载
	 *
	 * @param sub_order_sn
	 */
	private void GetInsuranceFile(String sub_order_sn) {
		((BaseFragmentActivity) getActivity()).showDialog();
		// The caller must set isPACX, OrderSn and mainorderSn first; the policy download tap sets
		// all three. No network check is made here, so an offline failure comes back through
		// onErrorResponse.
		GetInsuranceFileRequestVo mGetInsuranceFileRequestVo = new GetInsuranceFileRequestVo();
		GetInsuranceFileRequestData mGetInsuranceFileRequest = new GetInsuranceFileRequestData();

		// For the PACX case, the trade id is sent together with the sub-order id as the policy
		// number. Otherwise the request sends the account id and the sub-order id.
		if(isPACX){
			mGetInsuranceFileRequest.setTradeID(mainorderSn);
			mGetInsuranceFileRequest.setApplyPolicyNo(sub_order_sn);
		}else{
			mGetInsuranceFileRequest.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
			mGetInsuranceFileRequest.setSub_order_id(sub_order_sn);

		}
		mGetInsuranceFileRequestVo.setData(mGetInsuranceFileRequest);
		// isPACX also chooses the endpoint, so the request fields and the endpoint always change
		// together.
		String s =isPACX? Constants.STANDARA_ELECTROIC_POLICY :Constants.INSURANCE_GETINSURANCEFILE_URL;

		String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetInsuranceFileRequestVo, s);

		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetInsuranceFileResponseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(final com.taldator.net.parent.response.ResponseVo responseVo) {

		((BaseFragmentActivity) getActivity()).dismissDialog();

		// The dialog is dismissed first for every response type, including the hotel-details
		// request that never showed one. Each type then has its own branch, and types without a
		// branch are ignored.
		if (responseVo instanceof OrderListServiceGoingResponseVo) {
			OrderListServiceGoingResponseVo OrderListresponseVo = (OrderListServiceGoingResponseVo) responseVo;

			if (OrderListresponseVo.getCode() == 100000) {

				OrderListServiceGoingResponseData data = ((OrderListServiceGoingResponseVo) responseVo).getData();

				// Clearing both lists and resetting pageIndex makes every refresh restart at the
				// first five trades. Leftover rows from an earlier result could otherwise remain.
				datalist.clear();
				tempList.clear();
				pageIndex = 0;

				SubOrderInfo subInfo = new SubOrderInfo();

				if (data != null && data.getTrade_info() != null && data.getTrade_info().size() > 0) {
					datalist.addAll(data.getTrade_info());

					// Copies at most five trades. With three trades, i reaches 3 and the guard
					// stops the copying, so tempList holds three rows.
					for (int i = 0; i < 5; i++) {
						if (i < datalist.size())
							tempList.add(data.getTrade_info().get(i));
					}

					totalListViewAdapter.updateData(tempList);
				} else {
					text_no_order_tips.setText("暂无进行中的订单，查看全球攻略，开启新旅程");
					ll_login_check_order.setVisibility(View.GONE);
					ll_list_order_service.setVisibility(View.GONE);
					text_order_service_tips.setVisibility(View.GONE);
					ll_all_layout_nologin.setVisibility(View.VISIBLE);
					relative_top_layout.setVisibility(View.GONE);
					text_find_more.setText("- 全球目的地 -");
					text_top_right_menu.setVisibility(View.VISIBLE);
					linearlayout_all_top.setVisibility(View.VISIBLE);
					ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top_new);
					String userName = LoginServer_U.getInstance(getActivity()).getUserName();
					setUserName(userName);
				}
			}
		} else if (responseVo instanceof GetInsuranceFileResponseVo) {
			GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) responseVo;

			if (mGetInsuranceFileResponseVo.getCode()==100000) {
				final GetInsuranceFileResponseData data = mGetInsuranceFileResponseVo.getData();
				// Starr 保险：把文件流保存为 PDF 后直接打开
				if (Constants.isStarrInsurances&&!isPACX){
					if(TextUtils.isEmpty(data.getFilestream())){
						toastError();
					}else{
						// The file name is the policy prefix string, the current time in
						// milliseconds and the pdf suffix string, so every download creates a new
						// file in the public Downloads directory. The directory is created if it
						// is missing.
						File file =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),getString(R.string.channelorderlistfragment_baodan)+ System.currentTimeMillis() +getString(R.string.channelorderlistfragment_pdf));
						if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
						}
						try {
							file.createNewFile();
							FileOutputStream fileOutputStream=new FileOutputStream(file);
							// Decoded with the app's own Base64 class; the worker path in
							// UploadInsuranceFile uses android.util.Base64 instead.
							fileOutputStream.write(Base64.decode(data.getFilestream()));
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}finally {
							Intent intent =new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri uri;
							if (Build.VERSION.SDK_INT>=24){
								uri = FileProvider.getUriForFile(((BaseFragmentActivity) getActivity()), ((BaseFragmentActivity) getActivity()).getPackageName()+".fileprovider", file);
							}else {
								uri = Uri.fromFile(file);
							}
							intent.setDataAndType(uri ,getString(R.string.channelorderlistfragment_application_pdf));
							startActivity(intent);
						}
						((BaseFragmentActivity) getActivity()).dismissDialog();
					}
				}else{
					// All other policy responses, including every PACX response, are handled by
					// UploadInsuranceFile.
					UploadInsuranceFile(data);
				}

			}
		}else if(responseVo instanceof HotelDetailsResponseVo){
			// Requested by the hotel grid's first item. A non-null result opens the map screen at
			// the hotel's coordinates and caches the Chinese hotel name in hotelName.
			if (responseVo!=null){
				hotelDetails = ((HotelDetailsResponseVo) responseVo).getData();
				if (hotelDetails != null){
					hotelName = hotelDetails.getHotelNameCn();
					Intent intent =HotelAddressActivity.creatIntent(getActivity(),hotelDetails.getLongitude(),hotelDetails.getLatitude());
					intent.putExtra("hotelName",hotelDetails.getHotelNameCn());
					intent.putExtra("from",false);
					getActivity().startActivity(intent);
				}
			}
		}else if(responseVo instanceof GetXNInfoInfoResponseVo){
			GetXNInfoInfoResponseVo xnInfoInfoResponseVo = (GetXNInfoInfoResponseVo) responseVo;
			if(xnInfoInfoResponseVo.getCode()==100000){
				if(xnInfoInfoResponseVo.getData() != null){
					// The setting id from the response configures the chat before the chat screen
					// starts. Requested by the visa grid's third item through getXNInfo.
					XNTalker_U.noProductParamsForVisa(getActivity(),"","",xnInfoInfoResponseVo.getData().getSettingid());
					Utils.startChatActivity(getActivity());
				}
			}else{
				Toast_U.showToast(getActivity(),xnInfoInfoResponseVo.getMessage());
			}
		}
	}

	/**
	 * Any UpdateResponseImpl failure dismisses the progress dialog and shows a generic error
	 * toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error, com.taldator.net.parent.response.ResponseVo responseVo) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		toastError();
	}

	/**
	 * 保险下载
	 * @param data
	 */
	private void UploadInsuranceFile(final GetInsuranceFileResponseData data) {

		// Null data gives the retry toast. Otherwise three cases are checked in order, comparing
		// the response type with resource strings. A non-PACX response with type one is downloaded
		// from its file URL. A PACX response with a returned PDF, or any response with type two,
		// is decoded from Base64 into the cache. The remaining type-one case is downloaded from
		// its URL.
		if (data != null) {

			// For non-PACX responses the type must not be null, because equals is called on it
			// here.
			if (!isPACX&&data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				if (!TextUtils.isEmpty(data.getFilesurl())) {


					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new BroadcastReceiver() {
						@Override
						public void onReceive(Context arg0, Intent arg1) {

						}
					});
					// The saved name is the policy prefix, then OrderSn, then the pdf suffix.
					// OrderSn comes from the tapped sub-order.
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan)+OrderSn+getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(),
							getString(R.string.channelorderlistfragment_baodan)+ OrderSn +getString(R.string.channelorderlistfragment_point_pdf));

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				}
			}
			else if (isPACX && data.getReturnPdfValue() != null && !data.getReturnPdfValue().isEmpty() || (data.getType() != null && data.getType().equals(getString(R.string.channelorderlistfragment_two)))) {
				// Needs a non-empty file stream or a non-empty returned PDF value; otherwise the
				// user is told that no policy path was found.
				if (data.getFilestream() != null && !data.getFilestream().isEmpty() || (data.getReturnPdfValue() != null && !data.getReturnPdfValue().isEmpty())) {

					Thread_U thread_u = new Thread_U();

					thread_u.setOnThreadTask(new ThreadTask() {

						@Override
						public void onThreadStart() {
							// PACX responses carry the PDF in returnPdfValue, and other responses
							// carry it in the file stream. Both are decoded with the DEFAULT
							// Base64 flags.
							byte[] fileByte = android.util.Base64.decode(isPACX? data.getReturnPdfValue(): data.getFilestream(), android.util.Base64.DEFAULT);
							String strFileName = getString(R.string.channelorderlistfragment_baodan)+ OrderSn;
							// The file is written to the app's cache directory under the policy
							// prefix plus OrderSn. mHandler later reads this path to open the
							// file.
							filePath = getActivity().getCacheDir() + "/" + strFileName +getString(R.string.channelorderlistfragment_point_pdf);
							Download_U download_U=new Download_U(getActivity());
							download_U.WriteFile(fileByte, filePath);

							// 通知主线程 PDF 已写好
							Message message=new Message();
							message.what=2;
							mHandler.sendMessage(message);

						}
					});

					// Decoding and writing run on the Thread_U worker, and the viewer is opened
					// only when the what=2 message reaches mHandler.
					thread_u.start();

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorry_to_find_baodan_path));
				}
			} else if (data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				// Reached for type one only when isPACX is true and there is no returned PDF
				// value, because the non-PACX type-one case is taken by the first branch.
				if (!TextUtils.isEmpty(data.getFilesurl())) {


					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new BroadcastReceiver() {
						@Override
						public void onReceive(Context arg0, Intent arg1) {

						}
					});
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan)+OrderSn+getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(),
							getString(R.string.channelorderlistfragment_baodan)+ OrderSn +getString(R.string.channelorderlistfragment_point_pdf));

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				}
			}
		}else{
			// A null response body shows the retry toast.
			Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_retry));	
		}
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}

    /**
     * Finds the trade by id in tempList, then the sub-order by id, then the express entry by id,
     * and replaces that entry with data in both lists. The same i, j and n are used for datalist,
     * which works because tempList is an in-order prefix of datalist. The search stops at the
     * first match, and an unmatched id changes nothing.
     */
    @Override
    public void onChnage(String tradeId, String subOrderId, VisaExpressInfo data) {
        for (int i = 0; i < tempList.size(); i++) {
            TradeInfo tradeInfo = tempList.get(i);
            if (tradeInfo.getTrade_id().equals(tradeId)) {
                for (int j = 0; j < tradeInfo.getSub_order_info().size(); j++) {
                    SubOrderInfo subOrderInfo = tradeInfo.getSub_order_info().get(j);
                    if (subOrderInfo.getOrder_id().equals(subOrderId)) {
                        if (subOrderInfo.getExpressList() != null) {
                            for (int n = 0; n < subOrderInfo.getExpressList().size(); n++) {
                                VisaExpressInfo expressInfo = subOrderInfo.getExpressList().get(n);
                                if (expressInfo.getId().equals(data.getId())) {
                                    // Replacing the entry in tempList and datalist keeps the two
                                    // lists pointing at the same express object for that row.
                                    tempList.get(i).getSub_order_info().get(j).getExpressList().set(n, data);
                                    datalist.get(i).getSub_order_info().get(j).getExpressList().set(n, data);
                                    totalListViewAdapter.updateData(tempList);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the shared pay-method dialog over paymethod; the payment itself starts only when the
     * user picks an entry. The channel argument is the SE pay channel from the UnionPay query, or
     * null on the other paths, and is passed on to Payment_U.isUnionPay.
     */
    private void startPay(final TradeInfo mvalue, final SubOrderInfo subinfo, final boolean isPingAnInsurance, final boolean IschangePayWating, final String channel) {

        NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(getActivity(), paymethod, channel, new AdapterView.OnItemClickListener() {

            private String payType;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                isUnionPay = false;
                String channelType = "";
                // The tapped label is compared with fixed label literals, and the match picks
                // channelType 1, 6, 4 or 15 along with a payType string. The dialog positions must
                // line up with the paymethod array built just before startPay.
                switch (paymethod[position]) {
                case "\u652f\u4ed8\u5b9d\u652f\u4ed8":
                    channelType = "1";
                    payType = getString(R.string.channelorderlistfragment_alipay);
                    break;
                case "\u5fae\u4fe1\u652f\u4ed8":
                    channelType = "6";
                    payType = getString(R.string.channelorderlistfragment_wechatpay);
                    break;
                case "\u94f6\u8054\u652f\u4ed8":
                    channelType = "4";
                    payType = getString(R.string.channelorderlistfragment_yinlianpay);
                    break;
                case "\u5de5\u884ce\u652f\u4ed8":
                    channelType = "15";
                    payType = getString(R.string.util_pay_icbcpay);
                    break;
                default:
                    // Any other label should be the device pay name stored by the UnionPay SE
                    // query. It pays through channel 4 with isUnionPay set.
                    if (payChannelName.equals(paymethod[position])) {
                        channelType = "4";
                        payType = getString(R.string.channelorderlistfragment_yinlianpay);
                        isUnionPay = true;
                    }
                    break;
                }

                OrderData mOrderData = new OrderData();

                String source;
                String async_url;

                // The source and callback URL follow the first sub-order. Product type 1 is
                // checked first, so a visa trade never takes the insurance path. Next come the
                // insurance flag, where the trade id is appended to the URL, then product type 99,
                // then the single-commodity default.
                if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "1")) {
                    source = "VisaOrder";
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
                } else if (isPingAnInsurance) {
                    mOrderData.setPingAnInsure(getString(R.string.channelorderlistfragment_three));
                    source = "Insurance";
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + mvalue.getTrade_id();

                    if (isPingAnCai) {
                        mOrderData.setPingAnCai("pingancaixian");
                    }
                } else if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "99")) {
                    source = "FlightWeb";
                    async_url = Constants.PAY_FLIGHT_URL;
                    if (IschangePayWating) {

                    }
                } else {
                    source = "OrderProduct";
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                }

                ArrayList<SubOrderInfo> subOrderList = mvalue.getSub_order_info();
                int iSize = subOrderList.size();
                for (int i = 0; i < iSize; i++) {
                    if (String_U.equal(mvalue.getTrade_id(), subinfo.getProduct_type())) {
                        subOrderList.get(i).getProduct_name();
                        subOrderList.get(i).getProduct_id();
                        break;
                    }
                }

                // OrderData is filled from the trade and from its first sub-order only. The trade
                // must have at least one sub-order, because index 0 is read throughout.
                mOrderData.bMyOrderRoute = true;
                mOrderData.setOrder_sn(mvalue.getTrade_id());
                mOrderData.setSub_order_sn("");
                mOrderData.setTrade_name(mvalue.getSub_order_info().get(0).getProduct_name());
                mOrderData.setTrade_detail(mvalue.getSub_order_info().get(0).getProduct_name());
                // The raw order status is converted with orderStatus; for example, status 7 is
                // sent as trade status 2.
                mOrderData.setTrade_status(orderStatus(mvalue.getOrder_status()));
                mOrderData.setProductId(mvalue.getSub_order_info().get(0).getProduct_id());
                mOrderData.setAmount(mvalue.getTotal_money());
                mOrderData.setTravel_date(mvalue.getOrder_created());
                mOrderData.setTrade_type(mvalue.getSub_order_info().get(0).getProduct_type());
                mOrderData.setCountry_code(mvalue.getSub_order_info().get(0).getCountry_code());

                // Payment_U is built after OrderData is complete, because the order data is passed
                // to its constructor.
                final Payment_U mPayment_U = new Payment_U(getActivity(), mOrderData, "main");

                // A trade with any sub-order of type 300, 200, 600 or 700 gets the holiday success
                // screen class and a listener that reloads the list. A different listener is set
                // again further down.
                for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
                    if (mvalue.getSub_order_info().get(i).getProduct_type().equals("300") || mvalue.getSub_order_info().get(i).getProduct_type().equals("200") || mvalue.getSub_order_info().get(i).getProduct_type().equals("600") || mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {
                        mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);
                        mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
                            @Override
                            public void onUpdate() {
                                isStatusChange = true;
                                initData();
                            }
                        });
                    }
                }

                // isUnionPay and the SE channel must be handed over before getNewServerPayParams
                // starts the server call.
                mPayment_U.isUnionPay(isUnionPay, channel);
                mPayment_U.getNewServerPayParams(channelType, source, async_url, LoginServer_U.getInstance(getActivity()).getUserId());
                // Trade id 0 gets a listener that first reports coupon payment success and then
                // reloads. Every other trade gets the shared onNotifyUpdateListener.
                if (String_U.equal(mvalue.getTrade_id(), "0")) {
                    mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
                        @Override
                        public void onUpdate() {
                            notifyPaySuccess(mvalue.getTrade_id());
                            isStatusChange = true;
                            initData();
                        }
                    });
                } else {
                    mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                }
            }
        });
    }




    // Maps an order status code to the trade status handed to the payment
    private String orderStatus(String status){
        // Raw statuses 1, 2, 3, 4 and 10 become 1, status 7 becomes 2, 8 becomes 4 and 13 becomes
        // 5. Every other value, listed or not, becomes 3. The status must not be null, because
        // equals is called on it.
        String orederStatus;
        if (status.equals("1")) {
            orederStatus = "1";
        } else if (status.equals("2")) {
            orederStatus = "1";
        } else if (status.equals("3")) {
            orederStatus = "1";
        } else if (status.equals("4")) {
            orederStatus = "1";
        } else if (status.equals("5")) {
            orederStatus = "3";
        } else if (status.equals("6")) {
            orederStatus = "3";
        } else if (status.equals("7")) {
            orederStatus = "2";
        } else if (status.equals("8")) {
            orederStatus = "4";
        } else if (status.equals("9")) {
            orederStatus = "3";
        } else if (status.equals("10")) {
            orederStatus = "1";
        } else if (status.equals("11")) {
            orederStatus = "3";
        } else if (status.equals("12")) {
            orederStatus = "3";
        } else if (status.equals("13")) {
            orederStatus = "5";
        } else if (status.equals("16")) {
            orederStatus = "3";
        } else if (status.equals("17")) {
            orederStatus = "3";
        } else {
            // Unlisted codes such as 14 or 15 end here and are treated like the listed codes that
            // map to 3.
            orederStatus = "3";
        }
        return orederStatus;
    }



    /**
     * Logs and reloads the order list. All payment listeners refresh through this method.
     */
    private void initData() {
        Log_U.Log_v(getTag(), "initData...");
        OrderServiceGoingRequest();


    }

    /**
     * Sends the user id and the paid order id to the coupon order status endpoint. onResponse has
     * no branch for GetUpdateCouponOrderStatusResponseVo, so the only visible effect there is
     * dismissDialog.
     */
    private void notifyPaySuccess(String orderSn) {
        GetUpdateCouponOrderStatusRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetUpdateCouponOrderStatusRequestVo();
        UpdateCouponOrderStatusRequestData data = new UpdateCouponOrderStatusRequestData();
        data.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
        data.setOrderId(orderSn);
        mGetUpdateCouponOrderStatusRequestVo.setData(data);

                String url = URL_U.assemURLPlusStringAppKey(
                        getActivity(),
                        mGetUpdateCouponOrderStatusRequestVo,
                        Constants.GET_UPDATE_COUPON_ORDER_STATUS);
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(
                        getActivity(),
                        this,
                        GetUpdateCouponOrderStatusResponseVo.class);
                mGeneralResponseImpl.startNet(url);


    }

    //实时互动咨询
    private void WXconsultCustomer() {
        getWXCustomerByCountry();

    }

    //获取酒店详情
    private void getHotelDetails() {
        HotelDetailsRequestVo hotelDetailsRequestVo = new HotelDetailsRequestVo();
        HotelDetailsRequestVo.HotelRequestData data = new HotelDetailsRequestVo.HotelRequestData();
        data.setHotelId(hotelid);
        hotelDetailsRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(
                getActivity(),
                hotelDetailsRequestVo,
                Constants.HOTEL_DETAILS);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, HotelDetailsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    //跳转推荐玩法
    private void RecommendHotPlay() {
        country_info.setCountryName(one_countryName);
        country_info.setCountryId(one_countryId);
        intent_hot= RecommendTravelActivity.createIntent(getActivity(), country_info);
        startActivity(intent_hot);
    }
    /**
     * Opens the store filtered to product type 50 for the featured country's code.
     */
    private void IntentToTicketDay() {
        TypeItems typeItems = new TypeItems();
        typeItems.setTrade_name(Tools_U.getTradeType("50"));
        typeItems.setTrade_type("50");
        Intent daytoursIntent = new Intent(getActivity(), NewStoreActivity.class);
        daytoursIntent.putExtra("typeItems",
                typeItems);
        daytoursIntent.putExtra("country_code",one_countryCode);
        startActivity(daytoursIntent);
    }

    //跳转签证
    private void IntentToVisa() {
        TypeItems typeItems = new TypeItems();
        typeItems.setTrade_name(Tools_U.getTradeType("1"));
        typeItems.setTrade_type("1");
        Intent intent = new Intent(getActivity(), NewStoreActivity.class);
       intent.putExtra("typeItems",
                typeItems);
        intent.putExtra("country_code",one_countryCode);
        startActivity(intent);
    }
    //跳转更多玩法
    private void IntentToMorePlay() {
        Intent intent = new Intent(getActivity(), ChangeDestinationFragmentActivity.class);
        intent.putExtra("fromHome", false);
        intent.putExtra("from", "second");
        startActivity(intent);
    }
    //跳转更多其他订单
    private void IntentToHistoryOrder() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChannelOrderListFragmentActivity.class);
        startActivity(intent);
    }

    //一线热门目的地数据绑定
    private void getOneHotCountry() {
        mCityList = new ArrayList<>();
        one_country_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        onecityAdapter = new QuickAdapter<Country>(getActivity(), R.layout.item_one_hot_countries, mCityList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final Country country, int i) {
                baseAdapterHelper.setVisible(R.id.tv_city_name_en, true);
                baseAdapterHelper.setText(R.id.tv_city_name, country.getCountryName());
                baseAdapterHelper.setText(R.id.tv_city_name_en, country.getEnglishName());
                ImageView imageView = baseAdapterHelper.getImageView(R.id.hotcity_image);
                DataTransfer.getDataTransferInstance(context).requestImage(imageView, FileUtils.getFullUrl(country.getCoverUrl()), R.drawable.ic_loading);
                // Binding has a side effect: it stores the country's id, code and name for the
                // header buttons, because this row is the only source of those values.
                one_countryId=country.getCountryId();
                one_countryCode=String.valueOf(country.getCountryCode());
                one_countryName=String.valueOf(country.getCountryName());
                // 点击item 去国家详情
                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
                        intent.putExtra("keyCountry", country);
                        intent.putExtra("keyTabIndex", 1);
                        startActivity(intent);
                    }
                });
            }
        };

        one_country_recycler_view.setAdapter(onecityAdapter);
    }

    /**
     * Two-column grid adapter for up to four countries. Each card has two tap targets: the
     * hot-play label opens recommended travel for that country, and the rest of the card opens
     * country details on tab 1.
     */
    private void getMoreHotCountries() {
        mCityList = new ArrayList<>();
        GridLayoutManager gridLayoutmanager = new GridLayoutManager(getActivity(), 2);

        cityRecyclerView.setLayoutManager(gridLayoutmanager);

        cityAdapter = new QuickAdapter<Country>(getActivity(), R.layout.item_list_hot_countries, mCityList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final Country country, int i) {
                baseAdapterHelper.setVisible(R.id.tv_cityname_en, true);
                baseAdapterHelper.setText(R.id.tv_cityname, country.getCountryName());
                baseAdapterHelper.setText(R.id.tv_cityname_en, country.getEnglishName());
                baseAdapterHelper.setVisible(R.id.text_hot_play, true);

                View view = baseAdapterHelper.getView(R.id.text_hot_play);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = RecommendTravelActivity.createIntent(getActivity(),country);
                        startActivity(intent);
                    }
                });
                ImageView imageView = baseAdapterHelper.getImageView(R.id.hotcity_image);
                DataTransfer.getDataTransferInstance(context).requestImage(imageView, FileUtils.getFullUrl(country.getCoverUrl()), R.drawable.ic_loading);
                // 点击item 去国家详情
                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
                        intent.putExtra("keyCountry", country);
                        intent.putExtra("keyTabIndex", 1);
                        startActivity(intent);
                    }
                });
            }
        };
        cityRecyclerView.setAdapter(cityAdapter);


        // Two decorations are added, one built with 0 and one built with 1. Both use a white 12 dp
        // size converted to pixels for the current screen density.
        DiverItemDecoration diverItemDecoration = new DiverItemDecoration(0);

        diverItemDecoration.setSize(Density_U.dipTopx(getActivity(), 12.0F));
        diverItemDecoration.setColor(ContextCompat.getColor(getActivity(), R.color.white));

        DiverItemDecoration diverItemDecoration2 = new DiverItemDecoration(1);
        diverItemDecoration2.setSize(Density_U.dipTopx(getActivity(), 12.0F));
        diverItemDecoration2.setColor(ContextCompat.getColor(getActivity(), R.color.white));

        cityRecyclerView.addItemDecoration(diverItemDecoration);
        cityRecyclerView.addItemDecoration(diverItemDecoration2);
        cityRecyclerView.setAdapter(cityAdapter);
    }


    /**
     * One row per trade. mvalues is replaced by updateData, not copied, so the list shows whatever
     * tempList holds at the next notify. subinfo is the blank SubOrderInfo created in initView and
     * is passed unchanged to startPay.
     */
    class TotalListViewAdapter extends BaseAdapter {

        private ArrayList<TradeInfo> mvalues;
        SubOrderInfo subinfo;
        private boolean IschangePayWating;

        public TotalListViewAdapter(ArrayList<TradeInfo> mvalues, final SubOrderInfo subOrderInfo) {
            this.mvalues = mvalues;
            this.subinfo = subOrderInfo;
        }

        /**
         * Stores the new list and then notifies through the fragment's totalListViewAdapter field,
         * which is this same adapter instance.
         */
        public void updateData(ArrayList<TradeInfo> mvalues) {
            this.mvalues = mvalues;
            totalListViewAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mvalues.size();
        }

        @Override
        public Object getItem(int position) {
            return mvalues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// views
			ViewHolder viewHolder;

			clickPosition = position;

		  // Rows are recycled. Every text, visibility and listener below must be set again on each
		  // call, because a reused view still carries the previous trade's state.
		  if (convertView == null) {

				viewHolder = new ViewHolder();

				convertView = View.inflate(getActivity(), R.layout.item_list_order_service, null);

				viewHolder.text_order_time = (TextView) convertView
						.findViewById(R.id.text_order_time);
				// 订单id号
				viewHolder.text_order_no = (TextView) convertView
						.findViewById(R.id.text_order_no);
				viewHolder.text_order_num = (TextView) convertView
						.findViewById(R.id.text_order_num);
				// 金额
				viewHolder.text_money_fuhao = (TextView) convertView
						.findViewById(R.id.text_money_fuhao);
				viewHolder.text_pay_price = (TextView) convertView
						.findViewById(R.id.text_pay_price);
				// 是否支付
				viewHolder.text_pay_state = (TextView) convertView
						.findViewById(R.id.text_pay_state);
				// /底部支付
				// 金额
				viewHolder.text_wait_pay = (TextView) convertView
						.findViewById(R.id.text_wait_pay);
				viewHolder.text_wait_pay_fuhao = (TextView) convertView
						.findViewById(R.id.text_wait_pay_fuhao);
				viewHolder.text_wait_pay_price = (TextView) convertView
						.findViewById(R.id.text_wait_pay_price);

				viewHolder.text_pay_now = (TextView) convertView
						.findViewById(R.id.text_pay_now);

				viewHolder.listview_order_service_second = (ListView) convertView
						.findViewById(R.id.listview_order_service_second);

				viewHolder.ll_payment_state = (LinearLayout) convertView
						.findViewById(R.id.ll_payment_state);

				viewHolder.view_xuxian = (View) convertView
						.findViewById(R.id.view_xuxian);

				viewHolder.view_zw = (View) convertView
						.findViewById(R.id.view_zw);

				
				convertView.setTag(viewHolder);

			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}

			final TradeInfo mvalue;
			mvalue = mvalues.get(position);

			// Each bind overwrites mainorderSn, so it ends up holding the trade id of the row
			// bound last. The policy download tap therefore sets it again for its own trade.
			mainorderSn = mvalue.getTrade_id();

			if (mvalue.getOrder_created() != null && !mvalue.getOrder_created().equals("")) {

				// Every slash in the creation time is replaced with a dash, so a value like
				// yyyy/MM/dd hh:mm is shown as yyyy-MM-dd hh:mm, followed by the order suffix.
				viewHolder.text_order_time.setText(mvalue.getOrder_created().replaceAll("\\/", "-") + "下单");

			}

			if (mvalue.getTrade_id() != null && !mvalue.getTrade_id().equals("")) {
				viewHolder.text_order_num.setText(mvalue.getTrade_id());
			}

			if(mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")) {
				viewHolder.text_pay_price.setText(mvalue.getTotal_money());
			}
			// Status 1 is the only unpaid status. An unpaid trade shows the bottom pay bar and the
			// dashed divider, and a paid trade hides them.
			if (mvalue.getOrder_status().equals("1")) {
				viewHolder.view_zw.setVisibility(View.GONE);
			} else {
				viewHolder.view_zw.setVisibility(View.VISIBLE);
			}
			if (mvalue.getOrder_status() != null && !mvalue.getOrder_status().equals("")) {

				// 未付款
				if (mvalue.getOrder_status() == "1" || mvalue.getOrder_status().equals("1")) {
					viewHolder.text_pay_state.setText("未支付");
					viewHolder.text_wait_pay.setText("待支付");
					viewHolder.ll_payment_state.setVisibility(View.VISIBLE);
					viewHolder.view_xuxian.setVisibility(View.VISIBLE);

				} else {
					// 已付款
					viewHolder.text_pay_state.setText("已支付");
					viewHolder.text_wait_pay.setText("已支付");// 底部不显示了
					viewHolder.ll_payment_state.setVisibility(View.GONE);
					viewHolder.view_xuxian.setVisibility(View.INVISIBLE);
				}
			}

			if (mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")) {

				viewHolder.text_wait_pay_price.setText(mvalue
						.getTotal_money());
			}

			// 添加第二个列表
			SecondListAdapter secondListAdapter = new SecondListAdapter(
					mvalue.getSub_order_info(), mvalue);
			viewHolder.listview_order_service_second.setAdapter(secondListAdapter);
			viewHolder.listview_order_service_second
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										final int position, long id) {
					// Order type 1 sends every sub-order of the trade to the holiday detail page.
					// Otherwise the sub-order's product type picks the screen. The type sets
					// tested by the separate if blocks below do not overlap, so at most one screen
					// opens, and a type found in none of them opens nothing.
					Intent intent = new Intent();

					if (mvalue.getOrder_type() != null) {
						if (mvalue.getOrder_type().equals("1")) {
							intent = HolidayOrderDetailActivity.createIntent(getActivity(),
									mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
									mvalue.getSub_order_info().get(position).getOrder_id(),
									mvalue.getSub_order_info().get(position).getCountry_code());

							startActivity(intent);

						} else {
							// 跟团

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("200")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("300")

									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("2")) {

								if(mvalue.getSub_order_info().get(position).getProduct_type().equals("200")) {

									GoogleGTM_U.sendV3event("order_service","order_service_diy_tour","order_information",0);
								}

								if(mvalue.getSub_order_info().get(position).getProduct_type().equals("300")) {

									GoogleGTM_U.sendV3event("order_service","order_service_package_tour","order_information",0);
								}

								intent = HolidayOrderDetailActivity.createIntent(getActivity(),
										mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
										mvalue.getSub_order_info().get(position).getOrder_id(),
										mvalue.getSub_order_info().get(position).getCountry_code());

								startActivity(intent);

							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("91")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("6")) {

								GoogleGTM_U.sendV3event("order_service","order_service_hotel","order_information",0);

								intent.setClass(getActivity(),
										HotelOrderDetailActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info().
										get(position).getProduct_type());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("productId", mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("from",mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivity(intent);
							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("3")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("9")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("51")) {

								if(mvalue.getSub_order_info().get(position).getProduct_type().
										equals("51") || mvalue.getSub_order_info().get(position).
										getProduct_type().equals("9")) {
									GoogleGTM_U.sendV3event("order_service","order_service_wifi","order_information",0);
								}

								if(mvalue.getSub_order_info().get(position).getProduct_type().
										equals("3")) {
									GoogleGTM_U.sendV3event("order_service","order_service_phonecard","order_information",0);
								}

								// Wifi and phone card sub-orders open the card detail screen with
								// the mapped status. The country code is passed both as an
								// argument and as an extra.
								intent = PhoneCardAndWifiOrderInfoActivity.createIntent(getActivity(),
										mvalue.getTrade_id(),
										orderStatus(mvalue.getOrder_status()),
										mvalue.getSub_order_info().get(position).getProduct_name(),
										mvalue.getSub_order_info().get(position).getCountry_code(),
										mvalue.getSub_order_info().get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());

								// Pages opened with REQUEST_CODE_ORDER_DETAIL return their result to this
								// fragment; the other branches use startActivity and return
								// nothing.
								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);


							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("29")) {

								GoogleGTM_U.sendV3event("order_service","order_service_ticket","order_information",0);

								intent.setClass(getActivity(),
										TicketsWebDetailsActivity.class);
								intent.putExtra("trade_type",mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("productId",mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("from",mvalue.getSub_order_info()
										.get(position).getProduct_name());
								
								intent.putExtra("userId", LoginServer_U.getInstance(getActivity())
										.getUserId());

								intent.putExtra("status", orderStatus(mvalue
										.getOrder_status()));
								startActivity(intent);
							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("1")) {

								GoogleGTM_U.sendV3event("order_service","order_service_visa","order_information",0);

								// A visa sub-order with post-pay flag 1 opens the e-visa detail
								// with a Bundle, and any other non-null flag opens the standard
								// visa detail. A null flag opens nothing.
								if(mvalue.getSub_order_info().get(position).getIsPostPayOrder() != null) {
									if(mvalue.getSub_order_info().get(position).getIsPostPayOrder().equals("1")) {
										intent = new Intent();
										intent.setClass(getActivity(), ElecVisaOrderDetilActivity.class);

										Bundle bundle = new Bundle();
										bundle.putString("orderId", mvalue.getSub_order_info().get(position).getOrder_id());
										bundle.putString("tradeID", mvalue.getTrade_id());
										bundle.putString("productId", mvalue.getSub_order_info().get(position).getProduct_id());

										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										intent.setClass(getActivity(), OrderInfoDetailsNew2Activity.class);
										intent.putExtra("trade_type", mvalue.getSub_order_info()
												.get(position).getProduct_type());
										intent.putExtra("tradeId", mvalue.getTrade_id());
										intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
												.get(position).getOrder_id());
										intent.putExtra("comment_status", orderStatus(mvalue
												.getOrder_status()));
										intent.putExtra("productId", mvalue
												.getSub_order_info().get(position).getProduct_id());
										startActivity(intent);
									}
								}

							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("56")|| mvalue.getSub_order_info().get(position).
									getProduct_type().equals("22")) {

								GoogleGTM_U.sendV3event("order_service","order_service_airtrans","order_information",0);
								intent.setClass(getActivity(),
										OverServiceOrderInfoDetailsActivity.class);
								intent.putExtra("fillFinish", "0");
								intent.putExtra("trade_type",  "10");
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("orderDetailTradeName", mvalue.getSub_order_info()
										.get(position).getProduct_name());

								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);

							}


							// 当地参团
							if(mvalue.getSub_order_info().get(position).getProduct_type().equals("50")){
								GoogleGTM_U.sendV3event("order_service","order_service_daytrip","order_information",0);
								intent.setClass(getActivity(),
										OverServiceOrderInfoDetailsActivity.class);
								intent.putExtra("fillFinish", "0");
								intent.putExtra("trade_type", "9");
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("orderDetailTradeName", mvalue.getSub_order_info()
										.get(position).getProduct_name());

								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);

							}

							// 意外险
							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("21")) {

								GoogleGTM_U.sendV3event("order_service","order_service_ safe","order_information",0);

								if (mvalue.getSub_order_info().get(position).getIns_type().
										equals("5")
										|| mvalue.getSub_order_info().get(position).getIns_type().
										equals("3") || mvalue.getSub_order_info().get(position).
										getIns_type().equals("4") || mvalue.getSub_order_info().
										get(position).getIns_type().equals("4")) { // 判断是否是平安险
								

									// Ins types 5, 3 and 4 use the dedicated insurance detail
									// screen and pass the ins type as InsuranceChn; every other
									// ins type uses the general insurance detail screen.
									intent.setClass(getActivity(),
											NewPingAnInsuranceOrderInfoDetailActivity.class);
									intent.putExtra("InsuranceChn", mvalue.getSub_order_info()
											.get(position).getIns_type());
								} else {
									
									intent.setClass(getActivity(),
											InsuranceOrderInfoDetailActivity.class);
								}
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("productId", mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());

								// If the trade also has a 200 or 300 sub-order, the intent is
								// replaced by the holiday detail page. All the insurance extras
								// set above are then dropped.
								for(int i=0; i < mvalue.getSub_order_info().size(); i++) {

									if(mvalue.getSub_order_info().get(i).getProduct_type().
											equals("200") || mvalue.getSub_order_info().get(i).
											getProduct_type().equals("300")) {

										intent = HolidayOrderDetailActivity.createIntent(getActivity(),
												mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
												mvalue.getSub_order_info().get(position).getOrder_id(),
												mvalue.getSub_order_info().get(position).getCountry_code());
									}
								}

								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
							}


							// 机票

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("99")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("7")) {
								// Flight sub-orders, types 99 and 7, open flight details with
								// startActivity, so no result comes back.
								intent.setClass(getActivity(),
										FlightOrderDetailsActivity.class);
								intent.putExtra("orderType", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productname", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								startActivity(intent);

							}
							
							//照片
							if (mvalue.getSub_order_info().get(position).getProduct_type().equals("90")) {

								GoogleGTM_U.sendV3event("order_service","order_service_photo","order_information",0);

								intent.setClass(getActivity(), PhotoDetailsActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								// isComplete is true only when the mapped status is 4, which
								// orderStatus returns only for raw status 8.
								intent.putExtra("isComplete", String_U.equal(orderStatus(mvalue
										.getOrder_status()), "4"));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("from", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);

							}

							//出境卡
							if (mvalue.getSub_order_info().get(position).getProduct_type().equals("34")) {

								GoogleGTM_U.sendV3event("order_service","order_service_photo","order_information",0);

								intent.setClass(getActivity(), DepartureCardDetailsActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("isComplete", String_U.equal(orderStatus(mvalue
										.getOrder_status()), "4"));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("from", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);

							}


						}
					}
				}
			});

			// 底部支付
			if (!mvalue.getOrder_status().equals("1")) {
				// For paid trades with any holiday sub-order, types 200, 300, 600 or 700, the pay
				// bar is reused as a traveller-info button. The price texts are cleared, and the
				// button label follows travel_status: 1 means modify, 2 means view, and anything
				// else means fill in.
				for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
					if (mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("300")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {

						viewHolder.ll_payment_state.setVisibility(View.VISIBLE);
						viewHolder.text_wait_pay.setText("");
						viewHolder.text_wait_pay_fuhao.setText("");
						viewHolder.text_wait_pay_price.setText("");
						viewHolder.view_xuxian.setVisibility(View.VISIBLE);

						if (!mvalue.getOrder_status().equals("1")) {
							viewHolder.text_pay_now.setText("填写出行人信息");
							if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("1")) {
								viewHolder.text_pay_now.setText("修改出行人信息");
							}
							if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("2")) {
								viewHolder.text_pay_now.setText("查看出行人信息");
							}
						}
					}
				}
			}

			// Before acting, the tap sends one analytics event chosen by the first sub-order's
			// product type. Paid holiday trades then open the traveller screen, and unpaid trades
			// go through payment selection.
			viewHolder.text_pay_now.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(mvalue.getSub_order_info().get(0).getProduct_type().equals("29")) {
						GoogleGTM_U.sendV3event("order_service","order_service_ticket","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("56") || mvalue.getSub_order_info().get(0).getProduct_type().
							equals("22")) {
						GoogleGTM_U.sendV3event("order_service","order_service_airtrans","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("50")) {
						GoogleGTM_U.sendV3event("order_service","order_service_daytrip","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("51") || mvalue.getSub_order_info().get(0).getProduct_type().
							equals("9")) {
						GoogleGTM_U.sendV3event("order_service","order_service_wifi","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("3")) {
						GoogleGTM_U.sendV3event("order_service","order_service_phonecard","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("1")) {
						GoogleGTM_U.sendV3event("order_service","order_service_visa","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("21")) {
						GoogleGTM_U.sendV3event("order_service","order_service_ safe","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("300")) {
						GoogleGTM_U.sendV3event("order_service","order_service_package_tour","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("200")) {
						GoogleGTM_U.sendV3event("order_service","order_service_diy_tour","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("91")) {
						GoogleGTM_U.sendV3event("order_service","order_service_hotel","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("90")) {
						GoogleGTM_U.sendV3event("order_service","order_service_photo","payment",0);
					}

					if (!mvalue.getOrder_status().equals("1")) {
						for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
							if ((mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("300")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("700"))) {
								if (!mvalue.getOrder_status().equals("1")) {


									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("1")) {
										// travel_status 1 and 0 open the traveller screen in edit
										// mode, and status 2 opens it read-only. If several
										// holiday sub-orders match, one screen opens for each.
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), true);
										startActivity(intent);
									}
									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("0")) {
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), true);
										startActivity(intent);
									}
									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("2")) {
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), false);
										startActivity(intent);
									}
								}
							}
						}
					} else {
						// The two payment flags are reset on every tap. A trade with several
						// sub-orders then pays with both flags false.
						isHiddenWeixin = false;
						isPingAnCai = false;
						final ArrayList<SubOrderInfo> mSubOrderList = mvalue.getSub_order_info();

						// When the DataHolder flag is set, a separate discount popup handles
						// payment with the total amount, the first product name and the trade id.
						// startPay is skipped.
						if (DataHolder.getInstance().getDouLi()) {
							Dialog_U dialog_u = new Dialog_U();
							dialog_u.setPopupWindow(getActivity(), String_U.youhui(mvalue.getTotal_money()));
							dialog_u.setDouli(new Dialog_U.Douli() {
								@Override
								public void Douli() {
									Payment_U mPayment_U = new Payment_U(getActivity());
									mPayment_U.getNewDouLiPayParams(mvalue.getTotal_money(), mvalue.getSub_order_info().get(0).getProduct_name(), "",
											mvalue.getTrade_id());
								}
							});
						} else {
							// With exactly one sub-order, its ins type decides whether the pay
							// list is reduced to one entry and whether isPingAnCai is set. That
							// ins type must not be null, because equals is called on it.
							if (mSubOrderList.size() == 1) {
								SubOrderInfo mChannelSubOrder = mSubOrderList.get(0);
								if (mChannelSubOrder != null) {
									isHiddenWeixin = String_U.equal(getString(R.string.channelorderlistfragment_three), mChannelSubOrder.getIns_type());

									if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "21") && mChannelSubOrder.getIns_type().equals(getString(R.string.pingancaixian))) {//如果是平安意外险隐藏微信
										isHiddenWeixin = true;
									}

									if (mChannelSubOrder.getIns_type().equals(getString(R.string.pingancaixian))) {
										isPingAnCai = true;
									} else {
										isPingAnCai = false;
									}
								}
							}

							// A final copy is taken because the callbacks below run later, after
							// the field may have been reset by another tap.
							final boolean isPingAnInsurance = isHiddenWeixin;


							// For these first-sub-order product types, the device's SE pay support
							// is queried first, and payment opens from the query callback. Other
							// types open payment directly with three labels or one label.
							if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "1")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "50")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "56")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "22")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "3")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "51")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "9")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "29")) {
								((BaseFragmentActivity) getActivity()).showDialog();

								UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {
									@Override
									public void onResult(String s, String s1, int i, Bundle bundle) {
										// An empty device pay name is replaced with a fixed label.
										// The default branch in startPay matches this same value
										// through payChannelName.
										if (TextUtils.isEmpty(s)) {
											s = "手机支付";
										}

										((BaseFragmentActivity) getActivity()).dismissDialog();

										// Stored so that startPay's default branch can recognise
										// the device pay entry when the user taps it.
										payChannelName = s;
										isPayError = false;

										if (isHiddenWeixin) {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
										} else {
											// The full list has five entries, with the device pay
											// name fourth. The channel from the query result is
											// passed on so that Payment_U can use it.
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
													MainApp.getInstance().getString(R.string.util_pay_alipay),
													MainApp.getInstance().getString(R.string.util_pay_wechatpay),
													s,MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										}

										startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, s1);
									}

									@Override
									public void onError(String s, String s1, String s2, String s3) {
										if (TextUtils.isEmpty(s)) {
											s = "手机支付";
										}

										payChannelName = s;
										isPayError = true;

										((BaseFragmentActivity) getActivity()).dismissDialog();
										payChannelName = s;

										if (isHiddenWeixin) {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
										} else {
											// If the query fails, the device pay entry is left
											// out, leaving four labels, and a null channel is
											// passed on.
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
													MainApp.getInstance().getString(R.string.util_pay_alipay),
													MainApp.getInstance().getString(R.string.util_pay_wechatpay),
													MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										}

										startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, null);
									}
								});
							} else {
								if (isHiddenWeixin) {
									paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
								} else {
									paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay),
											MainApp.getInstance().getString(R.string.util_pay_wechatpay),
											MainApp.getInstance().getString(R.string.util_pay_icbcpay)};// 支付调用类型
								}

								startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, null);
							}
						}
					}
				}
			});
			
			return convertView;
		}
		
		

		// 定义的订单接口样式
		class ViewHolder {
			/**
			 * Views of one trade row, looked up once when the row is inflated and reused through
			 * the tag.
			 */
			TextView text_order_time;
			TextView text_order_no;
			TextView text_order_num;
			TextView text_money_fuhao;
			TextView text_pay_price;
			TextView text_pay_state;

			TextView text_wait_pay;
			TextView text_wait_pay_fuhao;
			TextView text_wait_pay_price;
			TextView text_pay_now;

			View view_xuxian;
			View view_zw;

			LinearLayout ll_payment_state;

			ListView listview_order_service_second;// 子列表

		}
    }

    private void ChangeTakeTicket() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.22);
        dialogWindow.setAttributes(lp);

    }

    private void HowToUseTicket() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        TextView txv_buy_other_ticket = (TextView) dialogview.findViewById(R.id.txv_buy_other_ticket);
        txv_buy_other_ticket.setText(R.string.order_list_how_to_use_ticket);
        TextView text_one_content = (TextView) dialogview.findViewById(R.id.text_one_content);
        TextView text_two_content = (TextView) dialogview.findViewById(R.id.text_two_content);
        text_one_content.setText(R.string.order_list_into_park);
        text_two_content.setText(R.string.order_list_children_use_adult);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.22);
        dialogWindow.setAttributes(lp);

    }

    /**
     * The request sends domicile id 1, the product type and the country code; the chat is started
     * from the response in onResponse. When offline, the dialog is dismissed and a network-error
     * toast is shown.
     */
    public void getXNInfo(final String countrycode, final String type) {

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity) getActivity()).showDialog();

            GetXNInfoRequestVo xnInfoRequestVo = new GetXNInfoRequestVo();
            GetXNInfoRequestData xnInfoRequestData = new GetXNInfoRequestData();
            xnInfoRequestData.setDomicileId("1");
            xnInfoRequestData.setPtype(type);
            xnInfoRequestData.setCountryCode(countrycode);
            xnInfoRequestVo.setData(xnInfoRequestData);
            String requestURL = URL_U.assemURLPlusStringAppKey(getActivity(), xnInfoRequestVo, Constants.GET_XIAONENG_KEY);
            UpdateResponseImpl getXNInfoResponse = new UpdateResponseImpl(getActivity(), this, GetXNInfoInfoResponseVo.class, 2);
            getXNInfoResponse.startNet(requestURL);
        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    private void UpLoadVisaFolderTips() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_visa_tips, null);
        Button btn_quxiao = (Button) dialogview.findViewById(R.id.btn_quxiao);
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });
        Button btn_sure = (Button) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_visa = new Intent();
                intent_visa.setClass(getActivity(), VisaRoomCollectFragmentActivity.class);
                startActivity(intent_visa);
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp1);
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.setContentView(dialogview);

        DisplayMetrics d = getActivity().getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Reuses the ticket dialog layout with a hotel title. The second and third lines are cleared,
     * and the first line gets 35 px of top padding.
     */
    private void HotelCheckInTips() {
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        TextView txv_buy_other_ticket = (TextView) dialogview.findViewById(R.id.txv_buy_other_ticket);
        txv_buy_other_ticket.setText(R.string.order_list_hotel_check_in);
        TextView text_one_content = (TextView) dialogview.findViewById(R.id.text_one_content);
        TextView text_two_content = (TextView) dialogview.findViewById(R.id.text_two_content);
        TextView text_three_content = (TextView) dialogview.findViewById(R.id.text_three_content);
        text_one_content.setText(R.string.order_list_hotel_tips);
        text_one_content.setPadding(0, 35, 0, 0);
        text_two_content.setText(null);
        text_three_content.setText(null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The window is sized from the screen: for example, 1080 by 1920 pixels gives 864 by 384.
        // The size is applied after show and setContentView, once the dialog window exists.
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Registers only once per fragment instance. The null check stops a second onCreateView from
     * adding a duplicate receiver.
     */
    private void initReceiver() {
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            intentFilter.addAction("com.taldator.main.updateavatar");
            getActivity().registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Only the refresh-user-data action is handled; the avatar action is registered but has no
     * branch. The receiver toggles the same panels as isLoginOrNoLogin.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                // 刷新用户数据
                String userId = loginServer_U.getUserId();
                // loginServer_U is set by isLoginOrNoLogin during initView, which runs before
                // initReceiver. It is therefore non-null whenever a broadcast arrives.
                if (TextUtils.isEmpty(userId)) {
                    GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "Login", 0L);
                    text_login_check.setText(R.string.login_check_order);
                    ll_login_check_order.setVisibility(View.VISIBLE);
                    text_order_service_tips.setVisibility(View.VISIBLE);
                    text_find_more.setText("- 探索新的旅程 -");
                    text_no_order_tips.setText("订单服务将为你同步订单行程信息、出游攻略");
                    ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top);
                    text_top_right_menu.setVisibility(View.GONE);
                    text_login_username.setText("");
                    ll_all_layout_nologin.setVisibility(View.VISIBLE);
                    linearlayout_all_top.setVisibility(View.VISIBLE);
                } else {
                    // After a login, the logged-in background and masked name are applied, the
                    // order request is sent and the list panel is shown. The response may later
                    // switch back to the empty panel.
                    GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "all", 0L);
                    ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top_new);
                    String uerName = loginServer_U.getUserName();
                    setUserName(uerName);
                    OrderListServiceGoingResponseData request = new OrderListServiceGoingResponseData();
                    if (request == null) {
                        text_no_order_tips.setText("暂无进行中的订单，查看全球攻略，开启新旅程");
                        ll_login_check_order.setVisibility(View.GONE);
                        ll_list_order_service.setVisibility(View.GONE);
                        text_order_service_tips.setVisibility(View.GONE);
                        ll_all_layout_nologin.setVisibility(View.VISIBLE);
                        relative_top_layout.setVisibility(View.GONE);
                        text_find_more.setText("- 全球目的地 -");
                        text_login_username.setVisibility(View.VISIBLE);
                        String userName = LoginServer_U.getInstance(getActivity()).getUserName();
                        setUserName(userName);
                        linearlayout_all_top.setVisibility(View.VISIBLE);
                    } else {

                        OrderServiceGoingRequest();
                        relative_top_layout.setVisibility(View.VISIBLE);
                        ll_all_layout_nologin.setVisibility(View.GONE);
                        ll_list_order_service.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Empty names leave the label unchanged. A mobile number has characters 3 to 6 replaced: for
     * 13800001111 the substring 0000 becomes ****, giving 138****1111. Because replace changes
     * every occurrence of that substring, a digit run repeated elsewhere is masked as well. Names
     * that are neither a mobile number nor an email are shown as they are.
     */
    private void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            if (String_U.isMobileNum(userName)) {
                String subMobileNumber = (String) userName.subSequence(3, 7);
                String replace = userName.replace(subMobileNumber, "****");
                text_login_username.setText(String.format(getString(R.string.acount_str), replace));
            } else if (String_U.isEmail(userName)) {
                int index = userName.indexOf("@");
                String startPart = userName.substring(0, index);
                if (startPart.length() > 2) {
                    String temp=startPart.substring(0,1)+startPart.substring(index-1);
                    StringBuffer stringBuffer = new StringBuffer(temp);
                    stringBuffer.insert(1, "***");
                    text_login_username.setText(String.format(getString(R.string.acount_str), stringBuffer));
                } else {
                    // A local part of two characters or fewer gets *** after its first character,
                    // and only that part is shown: ab becomes a***b, and a becomes a***.
                    StringBuffer sb = new StringBuffer(startPart);
                    sb.insert(1,"***");
                    text_login_username.setText(String.format(getString(R.string.acount_str), sb));
                }
            } else {
                text_login_username.setText(String.format(getString(R.string.acount_str), userName));
            }
        }
    }

    /**
     * Asks for five countries starting at 0, which matches the split in onHttpSuccess: index 0
     * becomes the featured country and indexes 1 to 4 fill the grid. The URL form is chosen by
     * requestVo.mth as in getCountryById.
     */
    private void getHotCountriesData() {
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            HighVisitRateCountriesRequestVo requestVo = new HighVisitRateCountriesRequestVo();
            HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData requestData = new HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData();
            requestVo.data = requestData;
            requestData.start = 0l;
            requestData.count = 5;

            String url = null;
            if (requestVo.mth != null && !requestVo.mth.equals("")) {
                url = URL_U.assemURLFreeTripWithEncrypt(getActivity(), requestVo, requestVo.uri);
            } else {
                url = URL_U.assemURLFreeTrip(getActivity(), requestVo, requestVo.uri);
            }

            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(getActivity(), this, HighVisitRateCountriesResponseVo.class, requestVo);
            freeTripResponse.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }


	/**
	 * Backs the nested list with the trade's sub-orders. getCount needs a non-null list.
	 *
	 * Binds the sub-orders of one trade. subinfo and mTradeInfo must both be set before the list
	 * asks for rows. Rows are recycled through convertView, so every visibility, text and listener
	 * a branch depends on has to be set again on each bind.
	 */
	class SecondListAdapter extends BaseAdapter {
		/**
		 * The trade's sub-order list, used by reference. getCount and getView read it directly, so
		 * changes made by onChnage show up on the next redraw.
		 */
		private ArrayList<SubOrderInfo> subinfo;
		TradeInfo mTradeInfo;
		
		public SecondListAdapter(ArrayList<SubOrderInfo> subinfo, TradeInfo tradeInfos) {
			this.subinfo = subinfo;
			mTradeInfo = tradeInfos;
		}

		@Override
		public int getCount() {
			return subinfo.size();
		}

		@Override
		public Object getItem(int position) {
			return subinfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.listview_second_item, null);
				holder.text_order_title = (TextView) convertView.findViewById(R.id.text_order_title);
				holder.text_order_amount = (TextView) convertView.findViewById(R.id.text_order_amount);
				holder.text_order_amount_num = (TextView) convertView.findViewById(R.id.text_order_amount_num);
				holder.text_go_time = (TextView) convertView.findViewById(R.id.text_go_time);
				holder.text_use_time = (TextView) convertView.findViewById(R.id.text_use_time);
				holder.text_upstate_content = (TextView) convertView.findViewById(R.id.text_upstate_content);
				holder.text_upload_state = (TextView) convertView.findViewById(R.id.text_upload_state);
				holder.text_befor_must_time = (TextView) convertView.findViewById(R.id.text_befor_must_time);
				holder.gridview_order_service_second = (GridView) convertView.findViewById(R.id.gridview_order_service_second);
				holder.img_left_title = (ImageView) convertView.findViewById(R.id.img_left_title);

				holder.ll_visa_data = (LinearLayout) convertView.findViewById(R.id.ll_visa_data);
				holder.ll_use_time_layout = (LinearLayout) convertView.findViewById(R.id.ll_use_time_layout);
				holder.ll_visa_data_state = (LinearLayout) convertView.findViewById(R.id.ll_visa_data_state);
				holder.ll_express_container = (LinearLayout) convertView.findViewById(R.id.ll_express_container);
				holder.ll_gridview_layout = (LinearLayout) convertView.findViewById(R.id.ll_gridview_layout);
				holder.view_xuxian = convertView.findViewById(R.id.view_xuxian);
				holder.v_express_bottom_line = convertView.findViewById(R.id.v_express_bottom_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SubOrderInfo subOrderInfo = subinfo.get(position);
			// The grid panel, the express bottom line and the express container are hidden at the
			// start of every bind. A recycled row then shows only what this sub-order's branches
			// turn back on.
			holder.ll_gridview_layout.setVisibility(View.GONE);

			holder.text_order_title.setText(subOrderInfo.getProduct_name());

			holder.v_express_bottom_line.setVisibility(View.GONE);


			// Runs for every product type; a null ins type or ins status counts as not PACX.
			// The field is shared by all rows, so after binding it holds the result for the
			// row bound last.
			if (getString(R.string.pingancaixian).equals(subOrderInfo.getIns_type()) && "已出保".equals(subOrderInfo.getIns_status())) {
				isPACX = true;
			}else{
				isPACX = false;
			}

			// Sub-orders of type 1 show the product name, two spaces and the SKU name.
			if (subOrderInfo.getType().equals("1")) {
				holder.text_order_title.setText(subOrderInfo.getProduct_name() + "  " + subOrderInfo.getSku_name());
			}


			holder.text_order_amount_num.setText(subOrderInfo.getCount());
			// use_date must not be null. Slashes become dashes, and only the part before the first
			// space is shown.
			String use_date = subOrderInfo.getUse_date().replaceAll("\\/", "-");
			// 只显示日期部分
			holder.text_use_time.setText(use_date.split(" ")[0]);

			// The count gets a unit suffix chosen by product type: for example, a count of 2 on
			// type 21 is shown with its own unit. A product name containing the carpool marker
			// overrides any earlier suffix with the per-person unit.
			if (subOrderInfo.getProduct_type().equals("29") || subOrderInfo.getProduct_type().equals("50") || subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("3")) {

				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "张");
			}

			if (subOrderInfo.getProduct_type().equals("21")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "份");
			}

			if (subOrderInfo.getProduct_type().equals("56") || subOrderInfo.getProduct_type().equals("22")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "辆");
			}

			if (subOrderInfo.getProduct_name().contains("拼车")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "人");
			}

			// Tour and flight types show travellers instead of a count. Adults 2 and children 1
			// give both counts joined by a comma, and adults 0 with children 3 give only the child
			// count.
			if (subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("99") || subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("7") || subOrderInfo.getProduct_type().equals("2")) {
				if (subOrderInfo.getAdult().equals("0") && subOrderInfo.getChild().equals("0")) {
					holder.text_order_amount_num.setText("");
					holder.text_order_amount.setText("");
				}

				if (subOrderInfo.getChild().equals("0")) {
					holder.text_order_amount_num.setText(subOrderInfo.getAdult() + "成人");
				} else {
					if (subOrderInfo.getAdult().equals("0")) {
						holder.text_order_amount_num.setText(subOrderInfo.getChild() + "儿童");
					} else {
						holder.text_order_amount_num.setText(subOrderInfo.getAdult() + "成人," + subOrderInfo.getChild() + "儿童");
					}
				}

				holder.text_order_amount.setText("");
				holder.text_go_time.setText("出发日期：");
			}

			if (subOrderInfo.getProduct_type().equals("91") || subOrderInfo.getProduct_type().equals("600")) {
				holder.text_order_amount.setVisibility(View.GONE);
			}


			// The deadline text is shown when present. A null deadline hides the view, and nothing
			// here makes it visible again for a later row.
			if (subOrderInfo.getTimeline_finish_time() != null) {
				holder.text_befor_must_time.setText(subOrderInfo.getTimeline_finish_time());
			} else {
				holder.text_befor_must_time.setVisibility(View.GONE);

			}


			// Unpaid sub-orders, status 1, hide the action block and divider, and other statuses
			// show them; a null status leaves both as they were.
			if (subOrderInfo.getOrder_status() != null) {
				if (subOrderInfo.getOrder_status().equals("1")) {
					holder.ll_visa_data.setVisibility(View.GONE);
					holder.view_xuxian.setVisibility(View.GONE);
				} else {
					holder.ll_visa_data.setVisibility(View.VISIBLE);
					holder.view_xuxian.setVisibility(View.VISIBLE);
				}
			}


			holder.ll_express_container.setVisibility(View.GONE);
			if (subOrderInfo.getProduct_type() != null) {
				if (subOrderInfo.getProduct_type().equals("1")) {    //签证
					holder.ll_express_container.setVisibility(View.VISIBLE);
					// Clearing the container on each bind stops a recycled row from stacking
					// another express view on top of the previous one.
					holder.ll_express_container.removeAllViews();


					holder.text_upstate_content.setText(subOrderInfo.getTimeline_type());
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_visa);

					// With a timeline type id, the action button opens the e-visa home page for
					// post-pay orders, the express page for timeline type 3, and the visa room
					// page otherwise. Without one, the action block is hidden.
					if (subOrderInfo.getTimeline_type_id() != null) {


						holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("order_service", "order_service_visa", "node", 0L);

								if (subOrderInfo.getIsPostPayOrder() != null && subOrderInfo.getIsPostPayOrder().equals("1")) {
									((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(getActivity(), SecondListAdapter.this.mTradeInfo.getTrade_id(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_id(),0));
								}else if (subOrderInfo.getTimeline_type_id().equals("3")) {//寄送签证材料
									Intent intent = new Intent();
									intent.setClass(getActivity(), ExpressWebActivity.class);
									intent.putExtra("roomtype", subOrderInfo.getType());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("pack_id", subOrderInfo.getProduct_id());
									startActivity(intent);
								}else {
									Intent intent = new Intent();
									intent.setClass(getActivity(), VisaRoom3Activity.class);
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("country_code", subOrderInfo.getCountry_code());
									intent.putExtra("userid", LoginServer_U.getInstance(getActivity()).getUserId());
									startActivity(intent);
								}

							}
						});

						if (subOrderInfo.getTimeline_type_id().equals("1")) {
							holder.text_upload_state.setText("去准备资料");

						} else if (subOrderInfo.getTimeline_type_id().equals("2")) {
							holder.text_upload_state.setText("去填写信息");

						} else if (subOrderInfo.getTimeline_type_id().equals("2")) {
							holder.text_upload_state.setText("去填写信息");

						} else if (subOrderInfo.getTimeline_type_id().equals("3")) {
							holder.text_upload_state.setText("去填写快递单号");

						} else if (subOrderInfo.getTimeline_type_id().equals("4") || subOrderInfo.getTimeline_type_id().equals("5") || subOrderInfo.getTimeline_type_id().equals("6") || subOrderInfo.getTimeline_type_id().equals("7") || subOrderInfo.getTimeline_type_id().equals("8") || subOrderInfo.getTimeline_type_id().equals("9") || subOrderInfo.getTimeline_type_id().equals("10") || subOrderInfo.getTimeline_type_id().equals("11") || subOrderInfo.getTimeline_type_id().equals("12") || subOrderInfo.getTimeline_type_id().equals("14") || subOrderInfo.getTimeline_type_id().equals("17")) {
							holder.text_upload_state.setText("查看详情");

						} else {
							holder.text_upload_state.setText("查看详情");

						}
						// An express view is added only when the express status is set and is not
						// 3, the order is paid, and the post-pay flag is present and is not 1.
						// VisaExpressView reports edits back through onChnage with this fragment.
						if (subOrderInfo.getExpressStatus() != null && !subOrderInfo.getExpressStatus().equals("3")) {
							if (!subOrderInfo.getOrder_status().equals("1")) {
								if (subOrderInfo.getIsPostPayOrder() != null && !subOrderInfo.getIsPostPayOrder().equals("1")) {
									VisaExpressView expressView = new VisaExpressView(getActivity());
									expressView.setOrder(subOrderInfo, mTradeInfo.getTrade_id(), OrderListServiceFragment.this);

									holder.ll_express_container.addView(expressView);
								}

							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}


				} else if (subOrderInfo.getProduct_type().equals("29")) {//票券
					// Ticket type 1 opens the web ticket detail page from the action button, and
					// ticket type 2 opens the ticket hall for every status. A null ticket status
					// hides the action block.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_ticket);

					if (subOrderInfo.getTicket_type().equals("1")) {

						if (subOrderInfo.getTicket_status() != null) {
							if (subOrderInfo.getOrder_status().equals("1")) {
								holder.ll_visa_data.setVisibility(View.GONE);

							} else {
								if (subOrderInfo.getTicket_status().equals("正在为您安排出票") || subOrderInfo.getTicket_status().equals("正在出票")) {
									holder.text_upstate_content.setText("正在出票");
									holder.text_upload_state.setText("查看信息");
								}
								if (subOrderInfo.getTicket_status().equals("出票成功")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看票券信息");
								}
								holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {//票券查看页面
										GoogleGTM_U.sendV3event("order_service", "order_service_ticket", "node", 0L);

										Intent intent = new Intent();
										intent.setClass(getActivity(), TicketsWebDetailsActivity.class);
										intent.putExtra("trade_type", subOrderInfo.getProduct_type());
										intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
										intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
										intent.putExtra("productId", subOrderInfo.getProduct_id());
										intent.putExtra("from", subOrderInfo.getProduct_name());
										intent.putExtra("userId", LoginServer_U.getInstance(getActivity()).getUserId());
										intent.putExtra("status", orderStatus(SecondListAdapter.this.mTradeInfo.getOrder_status()));
										startActivity(intent);
									}
								});
							}

						} else {
							holder.ll_visa_data.setVisibility(View.GONE);
						}

					} else if (subOrderInfo.getTicket_type().equals("2")) {

						if (subOrderInfo.getTicket_status() != null) {
							if (subOrderInfo.getOrder_status().equals("1")) {
								holder.ll_visa_data.setVisibility(View.GONE);

							} else {
								if (subOrderInfo.getTicket_status().equals("去填写信息")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("去填写信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券信息填写页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});

								}

								if (subOrderInfo.getTicket_status().equals("出票成功")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看票券信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券查看页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});
								}

								if (subOrderInfo.getTicket_status().equals("正在出票") || subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("票券凭证") || subOrderInfo.getTicket_status().equals("订单完成")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券查看页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});

								}
								if (subOrderInfo.getTicket_status().equals("")) {
									holder.text_upload_state.setVisibility(View.GONE);
								}
							}
						} else {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("50")) {//日游
					// The action button always opens the day tour page for this trade and
					// sub-order. Only the labels depend on the ticket status, and the
					// submitted-information status is shown with the booking label.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_tour);

					if (subOrderInfo.getTicket_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("order_service", "order_service_daytrip", "node", 0L);

									DayTourHomeActivity.launch(getActivity(), SecondListAdapter.this.mTradeInfo.getTrade_id(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_id());
								}
							});


							if (subOrderInfo.getTicket_status().equals("去填写信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去填写信息");
							}

							if (subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("日游凭证") || subOrderInfo.getTicket_status().equals("游玩中") || subOrderInfo.getTicket_status().equals("下次再约") || subOrderInfo.getTicket_status().equals("更新凭证") || subOrderInfo.getTicket_status().equals("修改日游信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("查看详情");

							}

							if (subOrderInfo.getTicket_status().equals("信息成功提交")) {
								holder.text_upstate_content.setText("正在预约");
								holder.text_upload_state.setText("查看详情");

							}

							if (subOrderInfo.getTicket_status().equals("凭证制作完成") || subOrderInfo.getTicket_status().equals("日游凭证制作完成")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去下载凭证");
							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}

				} else if (subOrderInfo.getProduct_type().equals("56") || subOrderInfo.getProduct_type().equals("22")) {//接送机服务/包车服务
					// Airport transfer and car hire share one action that opens the transfer room
					// for this sub-order and product type. Completed and in-progress statuses hide
					// the button but keep the status text.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_transfer);
					if (subOrderInfo.getTicket_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						} else {

							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {//接机送机页面
									GoogleGTM_U.sendV3event("order_service", "order_service_airtrans", "node", 0L);
									Intent intent = TransferRoomActivity.createIntent(getActivity(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_type());
									startActivity(intent);
								}
							});


							if (subOrderInfo.getTicket_status().equals("去填写信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去填写信息");
							}

							if (subOrderInfo.getTicket_status().equals("已完成") || subOrderInfo.getTicket_status().equals("抵达起飞机场") || subOrderInfo.getTicket_status().equals("送机服务完成") || subOrderInfo.getTicket_status().equals("接机服务完成") || subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("更新接机凭证") || subOrderInfo.getTicket_status().equals("更新送机凭证") || subOrderInfo.getTicket_status().equals("修改出行信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setVisibility(View.GONE);
								holder.text_upload_state.setText("查看详情");

							}

							if (subOrderInfo.getTicket_status().equals("送机凭证制作完成") || subOrderInfo.getTicket_status().equals("送机凭证") || subOrderInfo.getTicket_status().equals("接机凭证") || subOrderInfo.getTicket_status().equals("接机凭证制作完成")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去下载凭证");
							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}

				} else if (subOrderInfo.getProduct_type().equals("21")) {//保险
					// Insurance rows show a download button only when the policy status is issued.
					// A not-issued status hides the action block, and any other status clears both
					// texts and hides the state row.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_safe);
					holder.text_go_time.setText("使用日期:");
					if (subOrderInfo.getIns_type() != null) {
						if (subOrderInfo.getIns_type().equals("4")) {

						}
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							if (subOrderInfo.getIns_status().equals("已出保")) {
								holder.text_upstate_content.setText("待下载保单");
								holder.text_upload_state.setText("下载保单");

								holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										GoogleGTM_U.sendV3event("order_service", "order_service_ safe", "node", 0L);
										OrderSn = subOrderInfo.getOrder_id();
										mainorderSn = SecondListAdapter.this.mTradeInfo.getTrade_id();
										// isPACX is recomputed for this sub-order at tap time. The
										// field otherwise holds the value from the row bound last,
										// and GetInsuranceFile depends on it.
										isPACX = getString(R.string.pingancaixian).equals(subOrderInfo.getIns_type()) && "已出保".equals(subOrderInfo.getIns_status());
										GetInsuranceFile(subOrderInfo.getOrder_id());

									}
								});
							}
							if (subOrderInfo.getIns_status().equals("未出保")) {
								holder.ll_visa_data.setVisibility(View.GONE);
							}
							if (!(subOrderInfo.getIns_status().equals("已出保") || subOrderInfo.getIns_status().equals("未出保"))) {
								holder.text_upstate_content.setText("");
								holder.text_upload_state.setText("");
								holder.ll_visa_data_state.setVisibility(View.GONE);
							}
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("90")) {//拍照服务
					// The use-date row of a photo sub-order is shown only when the trade also
					// contains a product type other than 90. The action button opens the photo
					// upload page.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_photo);

					holder.text_upstate_content.setText(subOrderInfo.getPhoto_status());
					holder.text_go_time.setText("使用日期:");
					holder.ll_use_time_layout.setVisibility(View.GONE);
					for (int i = 0; i < mTradeInfo.getSub_order_info().size(); i++) {
						if (!mTradeInfo.getSub_order_info().get(i).getProduct_type().equals("90")) {
							holder.ll_use_time_layout.setVisibility(View.VISIBLE);
						}
					}
					// A null photo status or a null order status leaves the action block as it
					// was, with no listener attached.
					if (subOrderInfo.getPhoto_status() == null || subOrderInfo.getOrder_status() == null) {

					} else {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("order_service", "order_service_photo", "node", 0L);
									Intent intent = new Intent(getActivity(), UploadPhotoActivity.class);
									// The upload page is marked complete when the sub-order status
									// is 6.
									intent.putExtra("isComplete", String_U.equal(subOrderInfo.getOrder_status(), "6"));//是否已完成
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									startActivity(intent);

								}
							});

							if (subOrderInfo.getPhoto_status().equals("已上传")) {
								holder.text_upload_state.setText("查看照片");
								holder.text_befor_must_time.setText(" ");

								holder.text_upstate_content.setText(" ");
							}
							if (subOrderInfo.getPhoto_status().equals("已打印")) {
								holder.text_upload_state.setText("查看照片");
								holder.text_befor_must_time.setText(" ");

								holder.text_upstate_content.setText(" ");
							}
							if (subOrderInfo.getPhoto_status().equals("部分上传")) {
								holder.text_upstate_content.setText("待上传照片");
								holder.text_upload_state.setText("上传照片");
							}
							if (subOrderInfo.getPhoto_status().equals("未上传")) {
								holder.text_upload_state.setText("上传照片");
								holder.text_upstate_content.setText("待上传照片");
							}
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("34")) {
					// Departure card rows always hide the action block and the divider. The
					// use-date row is shown only if the trade has some other product type.
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_departure_card);

					holder.text_upstate_content.setText(subOrderInfo.getPhoto_status());
					holder.text_go_time.setText("使用日期:");
					holder.ll_use_time_layout.setVisibility(View.GONE);
					holder.ll_visa_data.setVisibility(View.GONE);
					holder.view_xuxian.setVisibility(View.GONE);
					for (int i = 0; i < mTradeInfo.getSub_order_info().size(); i++) {
						if (!mTradeInfo.getSub_order_info().get(i).getProduct_type().equals("34")) {
							holder.ll_use_time_layout.setVisibility(View.VISIBLE);
						}


					}
					if (subOrderInfo.getOrder_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}

				} else if (!(subOrderInfo.getProduct_type().equals("12") || subOrderInfo.getProduct_type().equals("8") || subOrderInfo.getProduct_type().equals("600") || subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("6") || subOrderInfo.getProduct_type().equals("7"))) {

					// Product types with no dedicated branch above pick their icon and date label
					// here. Hotel, group tour and self-guided tour types also hide the action
					// block while the ticket status is still the fill-in label.
					if (subOrderInfo.getProduct_type().equals("8") || subOrderInfo.getProduct_type().equals("12")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_other);
					} else if (subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("99") || subOrderInfo.getProduct_type().equals("7")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_plane);
					} else if (subOrderInfo.getProduct_type().equals("91") || subOrderInfo.getProduct_type().equals("600") || subOrderInfo.getProduct_type().equals("6")) {
						holder.text_order_amount_num.setText(subOrderInfo.getCount());

						holder.img_left_title.setImageResource(R.drawable.ic_order_service_hotel);
						holder.text_go_time.setText("入住日期:");
						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						}
					} else if (subOrderInfo.getProduct_type().equals("51") || subOrderInfo.getProduct_type().equals("9")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_wifi);
						holder.text_go_time.setText("使用日期:");
						holder.ll_visa_data.setVisibility(View.GONE);
					} else if (subOrderInfo.getProduct_type().equals("3")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_phonecard);
						holder.text_go_time.setText("使用日期:");
						holder.ll_visa_data.setVisibility(View.GONE);

					} else if (subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("2")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_grouptour);
						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}

					} else if (subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("2")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_freewalker);

						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}


				} else if (subOrderInfo.getTicket_status().equals("去填写信息")) {
					// Product types 12, 8, 600, 700, 6 and 7 land here, and the only effect is to
					// hide the action block while the ticket status is the fill-in label.
					holder.ll_visa_data.setVisibility(View.GONE);

				}
			}


			if (subOrderInfo.getProduct_type() != null) {
				if (subOrderInfo.getProduct_type().equals("1")) {//签证
					// The grid needs only a count, because GrideViewAdapter labels cells by
					// position. Three entries give the visa grid its three shortcuts, and the same
					// placeholder object is simply repeated.
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);

					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// Visa grid positions: 0 opens the document checklist for this country
							// and sub-order, 1 opens the visa process web page for this product,
							// and 2 starts online service through getXNInfo.
							switch (position) {
								case 0:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "data", 0L);

									String countrycode = subOrderInfo.getCountry_code();
									Intent intent = new Intent();
									intent.setClass(getActivity(), PrePareWebActivity.class);
									intent.putExtra("country_code", countrycode);
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("roomtype", subOrderInfo.getProduct_type());

									getActivity().startActivity(intent);
									break;

								case 1:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "handle", 0L);

									// The process page URL is the web base, the visa-process path,
									// the product id and flag=1.
									String url_process = Constants.WEBVIEW_URL + "orderService/visa-process/" + subOrderInfo.getProduct_id() + "?flag=1";
									Intent visa_processintent = new Intent(getActivity(), OrderServiceWebActivity.class);
									visa_processintent.putExtra("from", getString(R.string.newestvisadetailactivity_banqian_liucheng));
									visa_processintent.putExtra("web_url", url_process);
									startActivity(visa_processintent);
									break;

								case 2:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "service", 0L);

									// countryid is stored for getWXCustomerByCountry. getXNInfo
									// itself sends the country code and product type visa.
									countryid = subOrderInfo.getCountry_id();
									getXNInfo(subOrderInfo.getCountry_code(), "visa");
									break;

								default:
									break;
							}
						}
					});
				}

				if (subOrderInfo.getProduct_type().equals("91")) {//酒店
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					holder.v_express_bottom_line.setVisibility(View.VISIBLE);

					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);
					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// Hotel grid positions: 0 fetches the hotel details and opens the map
							// from the response, 1 opens the facility web page with its title
							// hidden, 2 shows the check-in dialog, and 3 opens the chat.
							switch (position) {
								case 0:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "map", 0L);

									// hotelid must be set before getHotelDetails runs, because the
									// request reads the field rather than taking a parameter.
									hotelid = subOrderInfo.getHotel_id();
									getHotelDetails();
									break;

								case 1:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "information", 0L);

									String url = Constants.WEBVIEW_URL + "hotel/facility/" + subOrderInfo.getHotel_id() + "?hideTitle=1";
									getActivity().startActivity(HotelDescribActivity.createIntent(getActivity(), url, getString(R.string.hoteldetailsactivity_hotel_brief)));

									break;
								case 2:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "check_info", 0L);

									HotelCheckInTips();
									break;
								case 3:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "service", 0L);

									countryid = subOrderInfo.getCountry_id();

									XNTalker_U.noProductParamsForVisa(getActivity(), "", "", "YOUR_XN_HOTEL_SETTING_ID");
									Utils.startChatActivity(getActivity());

									break;

								default:
									break;
							}
						}
					});


				}

				if (subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("300")) {//旅游
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					holder.v_express_bottom_line.setVisibility(View.VISIBLE);

					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);
					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// Tour grid positions: 0 opens country details on tab 1 with the
							// country id as a string extra, 1 fetches the country by id and then
							// opens recommended travel from onHttpSuccess, and 2 opens the chat.
							switch (position) {
								case 0:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "destination", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "destination", 0L);
									}

									Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
									intent.putExtra("countryId", subOrderInfo.getCountry_id());
									intent.putExtra("keyTabIndex", 1);
									startActivity(intent);
									break;

								case 1:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "route", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "route", 0L);
									}

									// These fields are read back when the country response
									// arrives, so they are set before the request. country_id must
									// be numeric for parseLong.
									country_id = subOrderInfo.getCountry_id();
									country_code = subOrderInfo.getCountry_code();
									getCountryById(Long.parseLong(country_id));
									break;

								case 2:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "service", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "service", 0L);
									}

									XNTalker_U.noProductParamsForVisa(getActivity(), "", "", "YOUR_XN_TRAVEL_SETTING_ID");
									Utils.startChatActivity(getActivity());

								default:
									break;
							}
						}
					});

				}

			}


			return convertView;
		}

		class ViewHolder {
			TextView text_order_title;
			TextView text_order_amount;
			TextView text_order_amount_num;
			TextView text_go_time;
			TextView text_upload_state;
			TextView text_use_time;
			TextView text_upstate_content;
			TextView text_befor_must_time;
			GridView gridview_order_service_second;
			ImageView img_left_title;
			LinearLayout ll_visa_data;
			LinearLayout ll_visa_data_state;
			LinearLayout ll_use_time_layout;
			LinearLayout ll_gridview_layout;
			LinearLayout ll_express_container;
			View view_xuxian;
			View v_express_bottom_line;
		}

	}

    /**
     * Labels cells of the shortcut grid by sub-order product type and position. Only types 1, 91,
     * 200 and 300 have labels, matching the types for which SecondListAdapter creates a grid; the
     * cell count comes from the list built by the caller.
     */
    class GrideViewAdapter extends BaseAdapter {
        ArrayList<GridViewItemList> gridlist;
        SubOrderInfo subOrderInfos;

        public GrideViewAdapter(ArrayList<GridViewItemList> gridlist, SubOrderInfo subOrderInfoslist) {
            this.gridlist = gridlist;
            this.subOrderInfos = subOrderInfoslist;
        }

        @Override
        public int getCount() {
            return gridlist.size();
        }

        @Override
        public Object getItem(int position) {
            return gridlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViHolderGide vholder;
            if (convertView == null) {
                vholder = new ViHolderGide();
                convertView = View.inflate(getActivity(), R.layout.order_list_gride_item, null);
                vholder.text_folder_list = (TextView) convertView.findViewById(R.id.text_folder_list);
                convertView.setTag(vholder);
            } else {
                vholder = (ViHolderGide) convertView.getTag();
            }

            // Grid labels depend on the product type of the sub order
            if (subOrderInfos.getProduct_type() != null) {
                // Visa cells read checklist, process and online service in that order. The order
                // must match the position switch in the visa grid's click listener.
                if (subOrderInfos.getProduct_type().equals("1")) {
                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("资料清单");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("办签流程");
                            break;

                        case 2:
                            vholder.text_folder_list.setText("在线客服");
                            break;

                        default:
                            break;
                    }
                }
                if (subOrderInfos.getProduct_type().equals("91")) {
                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("map一键导航");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("酒店信息");
                            break;

                        case 2:
                            vholder.text_folder_list.setText("如何入住");
                            break;

                        case 3:
                            vholder.text_folder_list.setText("在线客服");
                            break;

                        default:
                            break;
                    }
                }

                if (subOrderInfos.getProduct_type().equals("300") || subOrderInfos.getProduct_type().equals("200")) {

                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("目的地攻略");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("热门玩法");
                            break;
                        case 2:
                            vholder.text_folder_list.setText("在线客服");
                            break;
                        default:
                            break;
                    }

                }

            }

            return convertView;
        }
    /**
     * Holds the single label view of a grid cell so that a recycled cell skips findViewById.
     */
    class ViHolderGide{
        TextView text_folder_list;
    }

    }
}
