/*
 * Shows one tab of the user's orders as a paged list of main orders, each with its sub-orders in a
 * nested list, and runs the pay, cancel, refund, comment, policy-file and detail actions from
 * those rows. The fragment reads an order_status argument and asks the server for one page at a
 * time through UpdateResponseImpl. Every reply arrives in onResponse, which tells the kinds of
 * reply apart by their response class. Rows pile up in the shared receivedList; initData clears it
 * before a reload, and the main-order adapter reads it directly. After a pay, a cancel or a
 * detail-screen result, isStatusChange is set, so the next list reply also reloads sibling tabs
 * found by tag in the activity's fragment manager.
 */
package com.taldator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaOrderDetailWebActivity;
import com.taldator.elecVisa.ElecVisaHomeActivity;
import com.taldator.elecVisa.ElecVisaOrderDetilActivity;
import com.taldator.flight.FlightOrderDetailsActivity;
import com.taldator.insurance.InsuranceOrderInfoDetailActivity;
import com.taldator.insurance.NewPingAnInsuranceOrderInfoDetailActivity;
import com.taldator.jiesongjiroom.JieSongJiRoomActivity;
import com.taldator.jiesongjiroomv2.TransferRoomActivity;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.holiday.HolidayOrderDetailActivity;
import com.taldator.main.activity.holiday.HolidayPaySuccessActivity;
import com.taldator.main.activity.holiday.HolidayTravelPersonActivity;
import com.taldator.main.activity.hotel.HotelOrderDetailActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.ticket.TicketHallActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.order.ui.DepartureCardDetailsActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.order.ui.PhotoDetailsActivity;
import com.taldator.main.order.ui.UploadPhotoActivity;
import com.taldator.main.shopping.ShoppingCouponOrderDetailsActivity;
import com.taldator.main.shopstore.ui.DayTourInstranceOrderDetailActivity;
import com.taldator.main.user.ui.MyCommentActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.journey.JourneyFragmentUtils;
import com.taldator.main.util.loader.RecommendJourneyLoader;
import com.taldator.main.util.loader.VisaOrderLatelyLoader;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.request.GetInsuranceFileRequestData;
import com.taldator.net.request.GetInsuranceFileRequestVo;
import com.taldator.net.request.GetUpdateCouponOrderStatusRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UpdateCouponOrderStatusRequestData;
import com.taldator.net.request.hotel.order.HotelOrderCancleRequestData;
import com.taldator.net.request.hotel.order.HotelOrderCancleRequestVo;
import com.taldator.net.response.CancelOrderResponseVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.FlightInfo;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.GetInsuranceFileResponseData;
import com.taldator.net.response.GetInsuranceFileResponseVo;
import com.taldator.net.response.GetUpdateCouponOrderStatusResponseVo;
import com.taldator.net.response.InsuranceInfo;
import com.taldator.net.response.JiesongjiExtra;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PhotoExtra;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.TicketExtra;
import com.taldator.net.response.hotel.order.HotelOrderCancelResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.phonecard.PhoneCardAndWifiOrderInfoActivity;
import com.taldator.refund.RefundActivity;
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.riyouroomv2.DayTourHomeActivity;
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
import com.taldator.views.CompanyListView;
import com.taldator.views.LoadMoreListView;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Every request started here passes this fragment as the ResponseListener, so all replies come
 * back to onResponse or onErrorResponse. Those callbacks branch on the concrete response class, so
 * a new request type needs its own branch there or it only reaches the shared dialog dismissal at
 * the end of onResponse.
 */
public class ChannelOrderListFragment extends BaseFragment implements ResponseListener{
	public static Integer FLAG_JOURNEY_LIST = 4097;
	/**
	 * Page size sent as numPerPage. A reply with fewer main orders than this is taken as the last
	 * page. For example, 7 rows back for page 3 switches the footer to the no-more text, while 10
	 * rows lets it trigger again.
	 */
	private int length = 10;
	/**
	 * Number of the next page to request. initData resets it to 1 and each successful list reply
	 * adds one, so after the first page arrives it already points at page 2. Failed or offline
	 * requests leave it unchanged, so the same page is asked for again.
	 */
	private int page;
	/**
	 * True while the pending list request is a footer-triggered append. It decides whether
	 * getOrderList shows footer progress or the activity dialog, and whether onResponse and
	 * onErrorResponse release the footer or dismiss the dialog.
	 */
	private boolean isLoadMore = false;
	/**
	 * Set just before a reload caused by a payment update, a cancel or a child screen's RESULT_OK.
	 * The next successful list reply uses it up: it reloads the sibling tabs and clears the flag.
	 * The siblings' own flags stay false, so their replies do not start further reloads.
	 */
	private boolean isStatusChange = false;

	private LoadMoreListView channel_order_listView;

	/**
	 * Status filter from the fragment arguments, sent unchanged in the request. The value "4" also
	 * makes updateListView keep only orders that still have an uncommented sub-order.
	 */
	private String order_status;

	// 点击“立即评论”序号
	private final static int REQUEST_CODE_ORDER_COMMENT = 101;
	// 查看订单详情序号
	private final static int REQUEST_CODE_ORDER_DETAIL = 102;

	private ChannelOrderListResponseData mChannelOrderListResponseData;
	private ArrayList<ChannelMainOrder> channelMainOrders;
	private ChannelOrderListAdpter mChannelOrderListAdpter;
	/**
	 * Compared with PhoneInfo_U.getVersonCode in several places. At or above it, the list request
	 * carries a version string and statuses are drawn on each sub-order. Below it, the main-order
	 * status text is used, and type 21 rows cannot be opened.
	 */
	private static final int INSURANCE_VERSON_CODE = 20;//版本号20以上启用新的状态
	/**
	 * Set by the view-policy button in the sub-order adapter just before GetInsuranceFile runs.
	 * GetInsuranceFile sends nothing unless this and Constants.isStarrInsurances are both true,
	 * and onResponse reads it again to choose how the file reply is handled.
	 */
	private boolean isStarr;
	// 平安财险保单pdf使用
	private boolean isPACX = false;

	/**
	 * Index in receivedList of the row that shows the journey recommendation block, or -1 for
	 * none. getVisaLatelyIndex only computes it while it is still -1, and getView compares each
	 * row position against it.
	 */
	private int latelyVisa = -1;
	/**
	 * Country code of the chosen row's type-one sub-order. getVisaLatelyIndex uses it for the
	 * hot-country check and the journey request.
	 */
	private String latelyCountryCode;

	/**
	 * Request code for the traveller-info screen opened from holiday rows. onActivityResult treats
	 * a RESULT_OK for it like the comment and detail codes: it marks a status change and reloads.
	 */
	private int add_holiday_travel_success = 1120;

	/**
	 * Labels for the pay-method dialog. Each pay click rebuilds it before calling startPay.
	 * startPay's item listener indexes it by the clicked position and switches on the label text,
	 * so the list must be set before the dialog is shown.
	 */
	String[] paymethod = null;

	/**
	 * All main orders shown so far across pages. The adapter constructor and updateAdapter append
	 * each page to it, initData clears it in place, and getCount and getItem read it directly, so
	 * it is the adapter's only data.
	 */
	private ArrayList<ChannelMainOrder> receivedList;
	/**
	 * Parses sub-order begin and end times in isAgain. A string that does not match the pattern
	 * makes parse throw, and isAgain then returns false.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Activity mActivity;
	/**
	 * Keeps the attaching context as an Activity. It is used for the FileProvider URI, as the
	 * adapter's fallback context and for the ticket-hall launch. The cast throws
	 * ClassCastException if the host context is not an Activity.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (Activity)context;
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("ChannelOrderListFragment", "onCreate...this=" + toString());
		setHasOptionsMenu(true);
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log_U.Log_v("ChannelOrderListFragment", "onCreateView...");
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        // The returned view is attached by the fragment container.
        View contentView = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_channel_order_list, null);
        initView(contentView);
        return contentView;
    }

	/**
	 * Per-click payment flags. The pay button resets the first three for each order. The first
	 * sub-order's insurance extra then sets isHiddenWeixin and isPingAnCai, and startPay reads
	 * isPingAnCai and sets isUnionPay when the control-pay label is chosen.
	 */
	boolean isHiddenWeixin = false;
	boolean isPingAnCai = false;
	boolean isUnionPay = false;
	/**
	 * Label reported by the UnionPay SE query, or the literal fallback when the query returns an
	 * empty name. startPay's default case compares the chosen label with it to recognise the
	 * control-pay entry.
	 */
	private String payChannelName;
	/**
	 * Set by the query's onError. While it is true, choosing the control-pay label only shows
	 * errorCode and sends no payment. Codes other than 01, 02 and 04 leave errorCode as it was.
	 */
	private boolean isPayError = false;
	private String errorCode = "手机不支持控件支付，请选中其他支付方式！";

    private void initView(View contentView) {
    	// Adds a blank header of normal_line_height as top spacing. It connects the footer's
    	// load-more to getOrderList with isLoadMore set, then reads order_status and starts the
    	// first load. getArguments must carry a bundle, because getString is called on it
    	// directly.
    	channel_order_listView = (LoadMoreListView) contentView.findViewById(R.id.channel_order_listView);
		View view = new View(getActivity());
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.normal_line_height));
		view.setLayoutParams(layoutParams);
		channel_order_listView.addHeaderView(view);
		channel_order_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                getOrderList();
            }
        });
        // Read before initData because the first request sends it as the status filter.
        order_status = getArguments().getString("order_status");
        initData();
	}

	private void initData(){
		Log_U.Log_v(getTag(), "initData...");
        // Restarts paging: page goes back to 1 and load-more is turned off. The rows are emptied
        // in place rather than replaced, so the existing adapter, which reads the same
        // receivedList, shows an empty list at once through notifyDataSetChanged. Then the first
        // page is requested.
        page = 1;
        isLoadMore = false;
        if (receivedList == null) {
        	receivedList = new ArrayList<ChannelMainOrder>();
        }else{
        	receivedList.clear();
        }
		if(mChannelOrderListAdpter != null){
			mChannelOrderListAdpter.notifyDataSetChanged();
		}
		getOrderList();

	}

    private void getOrderList() {
        // Builds the list request for the current page and status and sends it; the reply reaches
        // onResponse as GetChannelOrderListResponseVo. Without network it only shows a toast and
        // leaves page and isLoadMore unchanged, so a later scroll asks for the same page again.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            if (isLoadMore) {
                // The footer's progress bar and text are looked up inside the list on each load.
                // They switch to the loading look only when the bar is currently hidden.
                ProgressBar prograssbar = (ProgressBar)channel_order_listView.findViewById(R.id.load_more_pb);
                TextView no_load_more = (TextView)channel_order_listView.findViewById(R.id.load_more_tv);
                if (prograssbar.getVisibility() == View.GONE) {
                    prograssbar.setVisibility(View.VISIBLE);
                    no_load_more.setText(R.string.channelorderlistfragment_loading);
                }
            }
            else {
                ((BaseFragmentActivity)getActivity()).showDialog();
            }
            // The user type, username and search value are sent empty. Source and type both carry
            // the channelorderlistfragment_zero string, and page and page size are sent as decimal
            // strings.
            GetChannelOrderListRequestVo mGetChannelOrderListRequestVo = new GetChannelOrderListRequestVo();
            ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();
            mChannelOrderListRequestData.setUserType("");
            mChannelOrderListRequestData.setUsername("");
            mChannelOrderListRequestData.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            mChannelOrderListRequestData.setPage(String.valueOf(page));
            mChannelOrderListRequestData.setStatus(order_status);
            mChannelOrderListRequestData.setSource(getString(R.string.channelorderlistfragment_zero));
            mChannelOrderListRequestData.setType(getString(R.string.channelorderlistfragment_zero));
            mChannelOrderListRequestData.setSearchValue("");
            mChannelOrderListRequestData.setNumPerPage(String.valueOf(length));
            // The version string is added only when the app's version code is at or above
            // INSURANCE_VERSON_CODE, which pairs with the per-sub-order status display in the
            // adapters.
            if (PhoneInfo_U.getVersonCode(getActivity()) >= INSURANCE_VERSON_CODE) {
                mChannelOrderListRequestData.setVersion(getString(R.string.channelorderlistfragment_two_zero_zero));
            }
            mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);
            // The trailing 2 is passed unchanged to both URL assembly and UpdateResponseImpl for
            // the list request; the other requests in this class use the overloads without it.
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetChannelOrderListRequestVo,
                    Constants.GET_CHANNEL_ORDER, 2);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,
                    GetChannelOrderListResponseVo.class,2);
            mUpdateResponseImpl.startNet(url);
        }
        else {
            // The offline case shows no dialog, so nothing here needs dismissing.
            Toast_U.showToast(getActivity(),R.string.net_work_error_str);
        }
    }

	private void showCancelOrderDialog(final String tradeId, final String orderType) {

		
		// Confirm dialog with two buttons: the left one only closes it, and the right one closes
		// it and sends the cancel request that matches the main order type.
		final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);
		
		TextView contentTextView = (TextView)myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
		contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));
		
		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				// Routing: "99" goes to cancleFlightOrder, "91" to cancleNewHotelOrder, "200" or
				// "300" to cancleHolidayOrder, and anything else to cancelOrder. orderType must
				// not be null, because equals is called on it.
				if ( orderType.equals("99") ) {
					cancleFlightOrder(tradeId);
				}else if (orderType.equals("91")) {
					cancleNewHotelOrder(tradeId);
				}  else if (orderType.equals("200") || orderType.equals("300")) {
					cancleHolidayOrder(tradeId);
				}else{
					cancelOrder(tradeId);
				}
			}
		});
		
	}

	private void cancleNewHotelOrder(String tradeId) {
		((BaseFragmentActivity)getActivity()).showDialog();
		// Sends orderSn and uid to the hotel cancel endpoint. The reply comes back as
		// HotelOrderCancelResponseVo, which has its own branch in onResponse with a failure toast
		// of its own.
		HotelOrderCancleRequestVo requestVo=new HotelOrderCancleRequestVo();
		HotelOrderCancleRequestData data=new HotelOrderCancleRequestData();
		data.setOrderSn( tradeId );
		data.setUid(LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserId());
		requestVo.setData(data);
		String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestVo, Constants.HAOQIAO_HOTEL_ORDE_CANCEL);
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(getActivity(),this, HotelOrderCancelResponseVo.class );
		mGeneralResponseImpl.startNet(url);
	}

	private void cancelOrder(String tradeId){
		((BaseFragmentActivity)getActivity()).showDialog();
        // Default cancel: sends the user id as account_id and the order number as trade_id. The
        // reply is CancelOrderResponseVo, and on success onResponse reloads this tab and, through
        // isStatusChange, its siblings.
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(getActivity()).getUserId();
		orderDetailListRequestData.trade_id = tradeId;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL_FOR135);
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(getActivity(),this, CancelOrderResponseVo.class );
		mGeneralResponseImpl.startNet(url);
	}

	//机票订单取消
	private void cancleFlightOrder(String tradeId){
		((BaseFragmentActivity)getActivity()).showDialog();
		// Sends the user id in both uid and account_id and the order number as orderSn. The reply
		// type is shared with cancelOrder, so onResponse handles both the same way.
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.uid = LoginServer_U.getInstance(getActivity()).getUserId();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(getActivity()).getUserId();
		orderDetailListRequestData.orderSn = tradeId;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), getOrderDetailListRequestVo, Constants.CANCLEFLIGHTORDER_URL);
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(getActivity(),this, CancelOrderResponseVo.class );
		mGeneralResponseImpl.startNet(url);
	}
	//跟团游订单取消
	private void cancleHolidayOrder(String tradeId) {
		((BaseFragmentActivity)getActivity()).showDialog();
		// Sends the user id as uid and the order number as tradeId to the trade-cancel endpoint.
		// The reply also comes back as CancelOrderResponseVo.
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.uid = LoginServer_U.getInstance(getActivity()).getUserId();
		orderDetailListRequestData.tradeId = tradeId;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), getOrderDetailListRequestVo, Constants.CANCELTRADEORDER_URL);
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(getActivity(),this, CancelOrderResponseVo.class );
		mGeneralResponseImpl.startNet(url);


	}

	private void updateListView(final ArrayList<ChannelMainOrder> arrayList){
		// A null list means the reply carried none. It only shows a toast, and the existing rows
		// stay.
		if(arrayList == null){
			Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		}else{
			// On the status "4" tab the page is filtered before display. It keeps orders whose own
			// status is "4" and that have at least one sub-order with an empty or non-positive
			// comment count. For example, counts "2" and "0" keep the order, while "1" and "3"
			// drop it.
			if(String_U.equal(order_status, "4")){	
				ArrayList<ChannelMainOrder> waittingCommentOrder = new ArrayList<ChannelMainOrder>();
				int iSize = arrayList.size();
				for (int i = 0; i < iSize; i++) {
					ChannelMainOrder mChannelMainOrder = arrayList.get(i);
					if(String_U.equal(mChannelMainOrder.getOrderStatus(), "4")){
						ArrayList<ChannelSubOrder> subOrderList = mChannelMainOrder.getList();
						int iSubSize = subOrderList.size();
						// isComment turns true at the first sub-order that is not counted as
						// commented, and the loop stops there.
						boolean isComment = false;
						for (int j = 0; j < iSubSize; j++) {
							ChannelSubOrder mChannelSubOrder = subOrderList.get(j);
							String strCommentcount = mChannelSubOrder.getCommentcount();
							//如果评论数大于0，则认为已评论
							if(!TextUtils.isEmpty(strCommentcount) && Integer.parseInt(strCommentcount) > 0){
								continue;
							}else{
								isComment = true;
								break;
							}
						}
						if(isComment){
							waittingCommentOrder.add(mChannelMainOrder);
						}
					}
				}
				
				// The page list passed in is rewritten in place, so what follows appends only the
				// kept orders.
				arrayList.clear();
				arrayList.addAll(waittingCommentOrder);
				
			}
			// The first page creates the adapter and attaches it; later pages go through
			// updateAdapter. Both append to receivedList, so the page list itself is not kept.
			if(mChannelOrderListAdpter == null){
				mChannelOrderListAdpter = new ChannelOrderListAdpter(getActivity(), arrayList);
				channel_order_listView.setAdapter(mChannelOrderListAdpter);
			}else{
				mChannelOrderListAdpter.updateAdapter(arrayList);
			}

		}
	}


	/**
	 * Shared payment callback handed to Payment_U for most orders. When payment reports an update,
	 * it marks a status change and reloads, and the sibling tabs then reload on the next list
	 * reply.
	 */
	public Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", order_status+"onUpdate ...");
			isStatusChange = true;
			initData();
		}
	};


	// 购物券订单支付成功后通知更新订单状态
	private void notifyPaySuccess(String orderSn){
		// Tells the server that a coupon order was paid; it is called only from the type "70"
		// update listener in startPay. Its reply type has no branch in onResponse, so it only
		// reaches the common dialog dismissal at the end.
		GetUpdateCouponOrderStatusRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetUpdateCouponOrderStatusRequestVo();
		UpdateCouponOrderStatusRequestData data = new UpdateCouponOrderStatusRequestData();
		data.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
		data.setOrderId(orderSn);
		mGetUpdateCouponOrderStatusRequestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(getActivity(),
				mGetUpdateCouponOrderStatusRequestVo, Constants.GET_UPDATE_COUPON_ORDER_STATUS);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetUpdateCouponOrderStatusResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	private void GetInsuranceFile(String sub_order_sn,String mainorderSn) {
		Log_U.Log_e("sub_order_sn===="+sub_order_sn,"mainorderSn====="+mainorderSn+"isPACX====="+isPACX);
		// Sends nothing unless isStarr and Constants.isStarrInsurances are both true. With isPACX
		// it sends the main order number as tradeID and the sub-order id as applyPolicyNo to the
		// standard-policy endpoint. Otherwise it sends the user id and sub-order id to the
		// insurance-file endpoint.
		if (isStarr&&Constants.isStarrInsurances) {
			((BaseFragmentActivity)getActivity()).showDialog();
			GetInsuranceFileRequestVo mGetInsuranceFileRequestVo = new GetInsuranceFileRequestVo();
			GetInsuranceFileRequestData mGetInsuranceFileRequest = new GetInsuranceFileRequestData();
			if (isPACX) {
				mGetInsuranceFileRequest.setTradeID(mainorderSn);
				mGetInsuranceFileRequest.setApplyPolicyNo(sub_order_sn);
			}
			else {
				mGetInsuranceFileRequest
						.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
				mGetInsuranceFileRequest.setSub_order_id(sub_order_sn);
			}
			mGetInsuranceFileRequestVo.setData(mGetInsuranceFileRequest);
			// The endpoint is chosen by the same isPACX test as the fields above, so the two
			// always match.
			String fileUrl=isPACX?Constants.STANDARA_ELECTROIC_POLICY:Constants.INSURANCE_GETINSURANCEFILE_URL;
			String url = URL_U
					.assemURLPlusStringAppKey(getActivity(), mGetInsuranceFileRequestVo,
							fileUrl);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetInsuranceFileResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each of the three request codes reloads only on RESULT_OK, with isStatusChange set so
		// sibling tabs follow. A cancelled or back-pressed child screen leaves the list as it is.
		// Request code 1001 from the batch-pay screen has no branch here.
		if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == Activity.RESULT_OK) {
            isStatusChange = true;
            initData();
        } else if (requestCode == REQUEST_CODE_ORDER_COMMENT && resultCode == Activity.RESULT_OK) {
            isStatusChange = true;
            initData();
        }else if (requestCode == add_holiday_travel_success&& resultCode == Activity.RESULT_OK) {
			isStatusChange = true;
			initData();
		}
	}

	private void getRecommendJourneys(final String countryCode, int count) {
		// Loads recommended journeys for one country and hands them to the adapter together with
		// that country, which redraws the row at latelyVisa.
		RecommendJourneyLoader recommendJourneyLoader = new RecommendJourneyLoader(getActivity());
		recommendJourneyLoader.setOnRecommendJourneyListener(new RecommendJourneyLoader.OnRecommendJourneyListener() {
			@Override
			public void onRecommendJourneyStart() {

			}

			@Override
			public void onRecommendJourneySuccess(List<Journey> mJourneys) {
				LogUtils.Debug("RecommendJourney", "onRecommendJourneySuccess");
				// Start, failure and the two-argument success callback do nothing, so if loading
				// fails the recommendation block stays hidden; getView shows it only when journeys
				// are present.
				mChannelOrderListAdpter.setJourneys(mJourneys, countryCode);
			}

			@Override
			public void onRecommendJourneySuccess(List<Journey> mJourneys, RequestVo requestVo) {

			}

			@Override
			public void onRecommendJourneyFailed() {
				LogUtils.Debug("RecommendJourney", "onRecommendJourneyFailed");
			}
		});
		recommendJourneyLoader.getRecommendJourneys(countryCode, count);
	}

	@Override
	public void onResponse(ResponseVo response) {
		// The branches are chosen by the reply's class. Each one treats code 100000 as success.
		if(response instanceof GetChannelOrderListResponseVo){
			GetChannelOrderListResponseVo mGetChannelOrderListResponseVo = (GetChannelOrderListResponseVo) response;
			if(mGetChannelOrderListResponseVo.getCode() == 100000){
				ChannelOrderListResponseData mChannelOrderListResponseData = mGetChannelOrderListResponseVo.getData();
				if(mChannelOrderListResponseData != null){
					//处理加载更多功能
					if (mChannelOrderListResponseData.getList().size() < length) {
						// A page shorter than length means there is no more data: the footer bar
						// is hidden and its text switches to the no-more message. A full page
						// calls onLoadMoreComplete so the footer can trigger again. page advances
						// in both cases.
						ProgressBar prograssbar = (ProgressBar) channel_order_listView.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) channel_order_listView.findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(R.string.channelorderlistfragment_can_not_load_more);
					} else {
						channel_order_listView.onLoadMoreComplete();
					}
					page++;

					updateListView(mChannelOrderListResponseData.getList());
					// The flag is used up here, so only this tab's reply reloads the others. The
					// siblings' initData leaves their own flags false.
					if (isStatusChange) {
						isStatusChange = false;
						 FragmentManager fm = getActivity().getSupportFragmentManager();//获取管理器  
						// From the tab tagged with the all string, the obligation, paid and
						// pending-evaluation tabs reload. From any other tab, the all and paid
						// tabs reload. The lookups are by tag in the activity's support fragment
						// manager, so those tabs must already be added under exactly these tags.
						if(String_U.equal(getTag(), getString(R.string.channelorderlistfragment_all))){
							ChannelOrderListFragment waittingPaymentFragment = (ChannelOrderListFragment)fm.findFragmentByTag(getString(R.string.channelorderlistfragment_obligation));
							waittingPaymentFragment.initData();
							ChannelOrderListFragment PaidFragment = (ChannelOrderListFragment)fm.findFragmentByTag(getString(R.string.channelorderlistfragment_paid));
							PaidFragment.initData();
							ChannelOrderListFragment waittingCommentFragment = (ChannelOrderListFragment)fm.findFragmentByTag(getString(R.string.channelorderlistfragment_pending_evaluation));
							waittingCommentFragment.initData();
						}else{
							ChannelOrderListFragment allFragment = (ChannelOrderListFragment)fm.findFragmentByTag(getString(R.string.channelorderlistfragment_all));
							allFragment.initData();
							ChannelOrderListFragment PaidFragment = (ChannelOrderListFragment)fm.findFragmentByTag(getString(R.string.channelorderlistfragment_paid));
							PaidFragment.initData();
						}
					}
				}
				
			}else{
				// On a failing code the footer is released if a page load was pending, and the
				// error toast is shown. page is not advanced.
				if (isLoadMore) {
                    channel_order_listView.onLoadMoreComplete();
                }

                toastError();
			}
		}else if(response instanceof CancelOrderResponseVo){
			((BaseFragmentActivity)getActivity()).dismissDialog();
			CancelOrderResponseVo mCancelOrderResponseVo = (CancelOrderResponseVo) response;
			// A successful cancel shows the success toast, then reloads with isStatusChange set so
			// sibling tabs refresh. It also notifies the journey fragment listener.
			if(mCancelOrderResponseVo.getCode() == 100000){
				Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_order_cancle_success));
				isStatusChange = true;
				initData();
				JourneyFragmentUtils.getInstance().onJourneyFragmentListener();
			} else {

                toastError();
			}
		}else if (response instanceof HotelOrderCancelResponseVo) {
			((BaseFragmentActivity)getActivity()).dismissDialog();
			HotelOrderCancelResponseVo vo = (HotelOrderCancelResponseVo) response;
			// Hotel cancel success is handled like the generic cancel. Failure shows the
			// cancel-failed toast instead of toastError.
			if (vo.getCode() == 100000) {
				Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_order_cancle_success));
				isStatusChange = true;
				initData();
				JourneyFragmentUtils.getInstance().onJourneyFragmentListener();
			}else {
				Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_order_cancle_faild));
			}
		}else if(response instanceof GetInsuranceFileResponseVo) {
			final GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) response;
			if (mGetInsuranceFileResponseVo.getCode() == 100000) {
				final GetInsuranceFileResponseData data = mGetInsuranceFileResponseVo.getData();
				// 因为只有星盟使用之前老的方式生成pdf,之后调通用接口
				if (!isPACX&&isStarr&&Constants.isStarrInsurances) {
					// Only the Starr path without isPACX decodes filestream here. An empty stream
					// shows a toast and returns before any file is created.
					if (TextUtils.isEmpty(data.getFilestream())) {
						toastError();
						return;
					}
					// The PDF goes into the public Downloads folder, named from the baodan string,
					// the current time in milliseconds and the pdf string, so each view writes a
					// new file.
					final File file = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
							getString(R.string.channelorderlistfragment_baodan)+ System.currentTimeMillis() + getString(R.string.channelorderlistfragment_pdf));
					// The Downloads folder is created when missing, before createNewFile runs
					// inside it.
					if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
							.exists()) {
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
								.mkdirs();
					}
					try {
						file.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						fileOutputStream.write(Base64.decode(data.getFilestream()));
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// The viewer intent is started in finally, so it runs whether or not the
						// write above threw.
						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						Uri uri;
						// From API 24 on, the file is shared through the FileProvider authority
						// made of the package name plus .fileprovider, because file URIs handed to
						// other apps throw FileUriExposedException there. Older versions use
						// Uri.fromFile.
						if (Build.VERSION.SDK_INT >= 24) {
							uri = FileProvider.getUriForFile(mActivity,
									mActivity.getPackageName() + ".fileprovider",
									file);
						} else {
							uri = Uri.fromFile(file);
						}
						intent.setDataAndType(uri, getString(R.string.channelorderlistfragment_application_pdf));
						startActivity(intent);
					}
					((BaseFragmentActivity)getActivity()).dismissDialog();
					return;
				}
				else {
					// The remaining file replies (isPACX, or not Starr) go to UploadInsuranceFile,
					// which downloads by URL or decodes base64 depending on the reply.
					UploadInsuranceFile(data);
				}
			}
		}

		// Shared ending for every reply kind. The activity dialog is dismissed unless a load-more
		// is pending, so requests that called showDialog are closed here even when no branch above
		// matched.
		if (!isLoadMore) {
			if (((BaseFragmentActivity)getActivity()) != null) {
				((BaseFragmentActivity)getActivity()).dismissDialog();
			}
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		((BaseFragmentActivity)getActivity()).dismissDialog();
		// Every request's network failure lands here: the dialog is dismissed, a toast is shown,
		// and the footer is released if a page load was pending. page is not advanced, so the next
		// scroll asks for the same page.
		Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		//加载更多失败
		if (isLoadMore) {
			channel_order_listView.onLoadMoreComplete();
		}
	}
	private void startPay(final ChannelMainOrder mChannelMainOrder, final boolean isPingAnInsurance,
						  final boolean IschangePayWating, final String channel) {
		// Opens the pay-method dialog with the current paymethod labels and handles the choice.
		// channel is the aid from the SE query when one succeeded, otherwise null.
		NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(getActivity(), paymethod, channel, new AdapterView.OnItemClickListener() {
			// Kept across clicks of this listener. A label that matches no case leaves the
			// previous choice's name, or null, for the analytics event.
			private String payType;

			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				// Stays empty when the label matches neither a case nor payChannelName, and is
				// still passed to getNewServerPayParams.
				String channelType = "";
				String source;
				String async_url;
				// The four literal labels map to channel codes 1, 6, 4 and 15 and to their display
				// names. The switch is on label text, so these literals must match the strings
				// placed in paymethod.
				switch (paymethod[position]) {
					case "支付宝支付":
						channelType = "1";
						payType = getString(R.string.channelorderlistfragment_alipay);
						break;
					case "微信支付":
						channelType = "6";
						payType = getString(R.string.channelorderlistfragment_wechatpay);
						break;
					case "银联支付":
						channelType = "4";
						payType = getString(R.string.channelorderlistfragment_yinlianpay);
						break;
					case "工行e支付":
						channelType = "15";
						payType = getString(R.string.util_pay_icbcpay);
						break;
					default:
						// Any other label is the control-pay entry named by the SE query. It pays
						// through channel "4" like the union label and sets isUnionPay, unless the
						// query failed; then only errorCode is shown and nothing is sent.
						if (payChannelName.equals(paymethod[position])) {
							if (!isPayError) {
								channelType = "4";
								payType = getString(R.string.channelorderlistfragment_yinlianpay);
								isUnionPay = true;
							} else {
								Toast_U.showToast(getActivity(), errorCode);
								return;
							}
						}
						break;
				}
				//Google Analytics 统计支付方式
				GoogleGTM_U.sendV3event("my_order", "order_handle_pay_type", payType, 0);

				// Source tag and async URL: type "1" is checked first, then isPingAnInsurance,
				// then type "99", and everything else uses the single-commodity URL. The insurance
				// URL gets the order number appended.
				OrderData orderData = new OrderData();
				if (String_U.equal(mChannelMainOrder.getOrderType(), "1")) {
					source = "VisaOrder";
					async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
				} else if (isPingAnInsurance) {
					orderData.setPingAnInsure(getString(R.string.channelorderlistfragment_three));
					source = "Insurance";
					async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + mChannelMainOrder.getOrderSn();
					if (isPingAnCai) {
						orderData.setPingAnCai("pingancaixian");
					}
				} else if (String_U.equal(mChannelMainOrder.getOrderType(), "99")) {
					source = "FlightWeb";
					async_url = Constants.PAY_FLIGHT_URL;
					// For "99" with IschangePayWating, the passenger amount from the first
					// sub-order's flight extra is attached to the order data.
					if (IschangePayWating) {
						ChannelSubOrder mChannelSubOrder = mChannelMainOrder.getList().get(0);

						FlightInfo flightInfo = mChannelSubOrder.getFlightExtra();
						orderData.setPassengerPay(flightInfo.getPassengerPay());
					}
				} else {
					source = "OrderProduct";
					async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
				}

				// Takes the name and id from the first sub-order whose type equals the main order
				// type. If none matches, or either value is empty, it falls back to the first
				// sub-order. price stays empty and is sent that way.
				ArrayList<ChannelSubOrder> subOrderList = mChannelMainOrder.getList();
				int iSize = subOrderList.size();
				String productName = "";
				String productId = "";
				String price = "";
				for (int i = 0; i < iSize; i++) {
					ChannelSubOrder mChannelSubOrder = subOrderList.get(i);
					if (String_U.equal(mChannelMainOrder.getOrderType(), mChannelSubOrder.getType())) {
						productName = mChannelSubOrder.getProductName();
						productId = mChannelSubOrder.getProductId();
						break;
					}
				}

				if (TextUtils.isEmpty(productName) || TextUtils.isEmpty(productId)) {
					if(subOrderList!=null && subOrderList.size()>0){
						ChannelSubOrder channelSubOrder = subOrderList.get(0);
						productName = channelSubOrder.getProductName();
						productId = channelSubOrder.getProductId();
					}
				}
				// For "99" the name is the first departure city, a dash, and the last arrival city
				// of the outbound segments, followed by the round-trip or one-way label and the
				// first segment's carrier. For example, outbound A→B→C with a return leg gives
				// "A-C" plus the round-trip label and the carrier.
				if (String_U.equal(mChannelMainOrder.getOrderType(), "99")) {
					ChannelSubOrder mChannelSubOrder = subOrderList.get(0);
					FlightInfo flightInfo = mChannelSubOrder.getFlightExtra();
					if (flightInfo != null) {
						RoutingData routingData = flightInfo.getRouting();
						if (routingData != null) {
							ArrayList<SegmentData> segmentDatas = routingData.getFromSegments();
							if (segmentDatas != null && segmentDatas.size() > 0) {
								String city = segmentDatas.get(0).getDepCityName() + "-" + segmentDatas.get(segmentDatas.size() - 1).getArrCityName();
								ArrayList<SegmentData> retSegmentDatas = routingData.getRetSegments();
								if (retSegmentDatas != null && retSegmentDatas.size() > 0) {
									productName = city + " " + getString(R.string.channelorderlistfragment_go_and_return) + (segmentDatas.get(0).getCarrierName());
								} else {
									productName = city + " " + getString(R.string.channelorderlistfragment_single_travel)+ (segmentDatas.get(0).getCarrierName());
								}
							}
						}

					}
				}

				// Type "11" takes the name and id from the first sub-order, but only when it has a
				// photo extra.
				if (String_U.equal(mChannelMainOrder.getOrderType(), "11")) {
					ChannelSubOrder mChannelSubOrder = subOrderList.get(0);
					PhotoExtra flightInfo = mChannelSubOrder.getPhotoExtra();
					if (flightInfo != null) {
						productName = mChannelSubOrder.getProductName();
						productId = mChannelSubOrder.getProductId();
					}
				}

				// bMyOrderRoute is set on every order paid from this list. The sub-order number is
				// always sent empty, and the country code comes from the first sub-order.
				orderData.bMyOrderRoute = true;
				orderData.setOrder_sn(mChannelMainOrder.getOrderSn());
				orderData.setSub_order_sn("");
				orderData.setTrade_name(productName);
				orderData.setTrade_detail(productName);
				orderData.setTrade_type(mChannelMainOrder.getOrderType());
				orderData.setProductId(productId);
				orderData.setPrice(price);
				orderData.setCountry_code(mChannelMainOrder.getList().get(0).getCountryCode());
				// For "99" the amount is shouldPay minus paidMoney, each passed through GetMoney
				// and string2float, then formatted with the zero_teo_float pattern. For example,
				// 1200 due with 500 paid gives 700. Other types send shouldPay unchanged.
				if (String_U.equal(mChannelMainOrder.getOrderType(), "99")) {

					double flight_price = Tools_U.string2float(Tools_U.GetMoney(mChannelMainOrder.getShouldPay())) - Tools_U.string2float(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()));
					orderData.setAmount(String.format(getString(R.string.channelorderlistfragment_zero_teo_float), flight_price));
				} else {
					orderData.setAmount(mChannelMainOrder.getShouldPay());
				}
				// 已部分支付时只支付剩余金额
				if (Constants.isScondPay) {
					// Applies when paidMoney is not zero by the GetMoney test and differs from
					// shouldPay as text. The remainder is rounded half-up to two places and
					// replaces the amount only if it is positive. For example, 300.5 due and 100
					// paid gives 200.5. This runs after the "99" amount, so it replaces that value
					// whenever it applies.
					if (!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero))) &&
							!(mChannelMainOrder.getPaidMoney().equals(mChannelMainOrder.getShouldPay()))) {
						float money = Float.valueOf(mChannelMainOrder.getShouldPay())
								- Float.valueOf(mChannelMainOrder.getPaidMoney());
						BigDecimal bigDecimal = new BigDecimal(money);
						float trueMoney = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						if (trueMoney > 0.0f) {
							orderData.setAmount(String.valueOf(trueMoney));
						}

					}
				}
				// Types "200" and "300" get HolidayPaySuccessActivity as the callback screen and a
				// listener that reloads with the status-change flag.
				Payment_U mPayment_U = new Payment_U(getActivity(), orderData);
				if (String_U.equal(mChannelMainOrder.getOrderType(), "300") ||
						String_U.equal(mChannelMainOrder.getOrderType(), "200")) {
					mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);
					mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
						@Override
						public void onUpdate() {
							isStatusChange = true;
							initData();
						}
					});
				}
				// isUnionPay and the aid are handed over before the server pay parameters are
				// requested with the channel code, source, async URL and user id.
				mPayment_U.isUnionPay(isUnionPay, channel);
				mPayment_U.getNewServerPayParams(channelType, source, async_url, LoginServer_U.getInstance(getActivity()).getUserId());

				// The update listener is set after getNewServerPayParams. Type "70" first notifies
				// the coupon status and then reloads; every other type gets the shared listener,
				// which for "200"/"300" is a second call after the one above.
				if (String_U.equal(mChannelMainOrder.getOrderType(), "70")) {
					mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
						@Override
						public void onUpdate() {
							notifyPaySuccess(mChannelMainOrder.getOrderSn());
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

	public boolean isAgain(ChannelSubOrder mChannelSubOrder){
		String elecApplyStatus=mChannelSubOrder.getElecApplyStatus();
		// True only when the sub-order status is "2", elecApplyStatus is "5" or "6", and the
		// current time lies strictly between begin and end. It decides the again label and the
		// flag passed to ElecVisaHomeActivity.
		if(TextUtils.equals("2",mChannelSubOrder.getStatus())) {
			if (TextUtils.equals( elecApplyStatus,"5")||
					TextUtils.equals( elecApplyStatus,"6")) {
				String beginStr = mChannelSubOrder.getBegin();
				String endStr = mChannelSubOrder.getEnd();
				try {
					// Any parse failure, including a null begin or end, is caught and falls
					// through to false.
					long begin = timeFormat.parse(beginStr).getTime();
					long end = timeFormat.parse(endStr).getTime();
					long cur = System.currentTimeMillis();
					if (begin < cur && cur < end) {
						return true;
					}
				} catch (Exception e) {

				}
			}
		}
		return false;
	}

	/**
	 * 保单文件处理：type为1时按地址下载；
	 * 平安财险(returnPdfValue)或type为2时将base64数据写成pdf文件，以OrderSn命名
	 * */
	protected String filePath;
	/**
	 * The sub-order id of the last policy button tapped. Both download branches and the base64
	 * branch build the file name from it when the reply arrives. filePath is set while the file is
	 * written and read by mHandler's what-2 message.
	 */
	protected String OrderSn = "";
	private void UploadInsuranceFile(final GetInsuranceFileResponseData data){
		// A null data object only shows the retry toast. The order of the three branches matters:
		// a PACX reply of type one with an empty returnPdfValue fails the first two tests and
		// reaches the third, so it is downloaded by URL.
		if (data != null) {

			// Download by URL: the file name is the baodan string, OrderSn and the point_pdf
			// suffix. The BroadcastReceiver passed in has an empty onReceive, so nothing here
			// reacts when the download finishes.
			if (!isPACX && data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				if (!TextUtils.isEmpty(data.getFilesurl())) {
					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new
							BroadcastReceiver() {
								@Override
								public void onReceive(Context context, Intent intent) {

								}
							});
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan) + OrderSn + getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(), getString(R.string.channelorderlistfragment_baodan) + OrderSn + getString(R.string.channelorderlistfragment_point_pdf));
				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				}
			}
			else if (isPACX&&data.getReturnPdfValue() != null && !data.getReturnPdfValue().isEmpty()||
					data.getType()!=null&&data.getType().equals(getString(R.string.channelorderlistfragment_two))) {
				// Either the stream or the PDF value must be non-empty to continue. Which one is
				// decoded is chosen again inside the task by isPACX.
				if (!TextUtils.isEmpty(data.getFilestream())
						||!data.getReturnPdfValue().isEmpty()) {
					// The task decodes the base64 bytes, writes them with Download_U.WriteFile,
					// and posts what 2 so the path dialog is shown through mHandler.
					Thread_U thread_u = new Thread_U();
					thread_u.setOnThreadTask(new ThreadTask() {
						@Override
						public void onThreadStart() {
							byte[] fileByte
									= android.util.Base64.decode(isPACX?data.getReturnPdfValue():data.getFilestream(), android.util.Base64.DEFAULT);
							String strFileName = getString(R.string.channelorderlistfragment_baodan)+OrderSn;
							// Unlike the Starr path, this file goes to the root of external
							// storage, named from the baodan string and OrderSn, so viewing the
							// same sub-order again uses the same path.
							filePath = Environment.getExternalStorageDirectory() + "/" + strFileName + getString(R.string.channelorderlistfragment_point_pdf);
							Download_U download_U = new Download_U(getActivity());
							download_U.WriteFile(fileByte, filePath);
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);

						}
					});
					thread_u.start();
				}
				else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorry_to_find_baodan_path));
				}
			}
			else if (data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				// Same URL download as the first branch, reached by PACX replies of type one
				// without returnPdfValue.
				if (!TextUtils.isEmpty(data.getFilesurl())) {
					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new
							BroadcastReceiver() {
								@Override
								public void onReceive(Context context, Intent intent) {

								}
							});
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan) + OrderSn + getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(), getString(R.string.channelorderlistfragment_baodan) + OrderSn + getString(R.string.channelorderlistfragment_point_pdf));
				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				} 
			}

		} else{
			// Reached only when the reply's data object is null.
			Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_retry));
		} 
	}      

	/**
	 * Bound to the looper of the thread that constructs the fragment. what 1 shows a create-file
	 * error toast and what 2 opens the path dialog for filePath; only what 2 is posted in this
	 * class.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://文件创建失败
				Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_create_file_path_error));
				break;
			case 2://文件写入完成
				Download_U download_U = new Download_U(getActivity());
				download_U.showFilePathDialog(filePath);
				break;
			
			default:
				break;
			}
		}
	};
	/**
	 * After a sub-order image loads, visa rows (type "1") get a local drawable instead: the TW
	 * image, or the one from getChannelOrderVisaDrawable for the visa type. Type "99" gets the
	 * flight icon. Every other type keeps the downloaded image, and all three branches use
	 * CENTER_CROP.
	 */
	private class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
    	
    	private String trade_type; 
    	private String visa_type;
		private String country_code;
    	
    	public MySimpleImageLoadingListener(Context context,String tradeType,String visaType,String countryCode){
    		trade_type = tradeType;
    		visa_type = visaType;
    		country_code=countryCode;
    	}
    	
    	public String getTradeType(){
    		return trade_type;
    	}
    	
    	public String getVisaType(){
    		return visa_type;
    	}
    	
        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);

            ImageView imageView = (ImageView)view;
            String tradeType = getTradeType();
    		// This runs when loading completes, so for these two types the local drawable replaces
    		// the network image even though getView already set one before the load.
    		if(String_U.equal(tradeType, "1")){
				if(String_U.equal(country_code,"TW")){
					imageView.setImageResource(R.drawable.img_taiwan160_200);
				}else{
					imageView.setImageResource(Tools_U.getChannelOrderVisaDrawable(getVisaType()));
				}
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		}else if(String_U.equal(tradeType, "99")){
    			imageView.setImageResource(R.drawable.order_flight_icon);
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		}else{
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		}
    		
        }
    }
	/**
	 * Caches the main-order row's views in the row's tag so recycled rows skip the findViewById
	 * lookups. Visibility and text are set again on each bind because holders are reused across
	 * orders.
	 */
	private static class ViewHolder{
		private View main_order_prce_layout;
		private CompanyListView main_order_suborders_listView;
		private RelativeLayout main_order_relativeLayout;
		private TextView main_order_status_textview;
		private TextView main_order_number_textview;
		private TextView main_order_create_time_textview;
		private TextView main_order_amount_textview;
		private TextView main_order_from_textview;
		private Button main_order_pay_button;
		private Button main_order_cancel_button;
		private Button main_order_update_contacts;

		private LinearLayout ll_travel_strategy_root_layout;
		private SelectableRoundedImageView mIvRecommendImage;
		private TextView mTvRecommendText;
		private RelativeLayout mRlTravelStrategy, mRlTravelPlan,mRlRecommendLayout;
	}
	/**
	 * Adapter over the fragment's receivedList rather than a list of its own; the constructor and
	 * updateAdapter append each page to it. Each row shows one main order with a nested sub-order
	 * list, pay/cancel or traveller buttons depending on status and type, and, at index
	 * latelyVisa, a journey recommendation block.
	 */
	private class ChannelOrderListAdpter extends BaseAdapter{
    	private DataTransfer mDataTransfer;
    	private Context mContext;
    	private LayoutInflater mLayoutInflater;
    	private List<Journey> mJourneys;
    	private String mCountryCode;

    	public ChannelOrderListAdpter(Context context, ArrayList<ChannelMainOrder> data){
    		mDataTransfer = DataTransfer.getDataTransferInstance(context);
    		mContext = context;
			// Falls back to the attached Activity when the given context is null, so the inflater
			// lookup below has a context.
			if (mContext == null){
				mContext = mActivity;
			}
 			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 			if (receivedList == null) {
 				receivedList = new ArrayList<ChannelMainOrder>();
			}
			// Appends rather than replaces, because initData has already cleared the shared list
			// before page 1.
			receivedList.addAll(data);
			getVisaLatelyIndex();
    	}

		/**
		 * Stores the loaded journeys and their country and redraws, so the row at latelyVisa can
		 * show the block.
		 */
		public void setJourneys(List<Journey> journeys, String countryCode){
			this.mJourneys = journeys;
			this.mCountryCode = countryCode;
    		this.notifyDataSetChanged();
		}
    	
    	/**
    	 * Appends a page, recomputes the recommendation index if none is chosen yet, and redraws.
    	 */
    	public void updateAdapter(ArrayList<ChannelMainOrder> data){
			if (receivedList == null) {
				receivedList = new ArrayList<ChannelMainOrder>();
			}
    		receivedList.addAll(data);
    		getVisaLatelyIndex();
    		this.notifyDataSetChanged();
    	}

		/**
		 * Runs only while latelyVisa is -1. VisaOrderLatelyLoader picks an index over all rows.
		 * Then, for each type-one sub-order of that order, latelyCountryCode is set, and either
		 * one recommended journey is loaded for a hot country or latelyVisa goes back to -1.
		 */
		private void getVisaLatelyIndex() {
			if (latelyVisa == -1) {
				latelyVisa = VisaOrderLatelyLoader.getCreateTimeLatelyIndex(receivedList);
				if (latelyVisa != -1) {
					ChannelMainOrder latelyOrder = receivedList.get(latelyVisa);
					ArrayList<ChannelSubOrder> subOrders = latelyOrder.getList();
					for (ChannelSubOrder subOrder : subOrders) {
						// The type is compared with the channelorderlistfragment_one string.
						// getType must not be null, because equals is called on it.
						if (subOrder.getType().equals(getString(R.string.channelorderlistfragment_one))) {
							latelyCountryCode = subOrder.getCountryCode();
							if (DBBcCountry.isHotCountry(latelyCountryCode)){
								getRecommendJourneys(latelyCountryCode, 1);
							}else{
								latelyVisa = -1;
							}
						}
					}
				}
			}

			LogUtils.Debug("RecommendJourney", "order_status == " + order_status +", latelyVisa = " + latelyVisa);
		}
    	
    	@Override
		public int getCount() {
			// Reads the shared list directly, so after initData clears it the count drops to 0
			// before the new page arrives.
			return receivedList == null ? 0 : receivedList.size();
		}
    	
    	
		@Override
		public ChannelMainOrder getItem(int position) {
			return receivedList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Adapter-wide flag written while binding a "99" row. getView copies it into a final local
		 * right away, so each row's pay listener keeps the value computed for that row. Rows of
		 * other types keep whatever value the last "99" bind left.
		 */
		private boolean IschangePayWating ;
		/**
		 * Binds one main order: recommendation block, sub-order list, status, header texts, then
		 * the action bar. Pay and cancel appear for non-third-party orders in status "1", except
		 * types "4" and "5" without isFreeCanPay. Types "200"/"300" in status "3" or "5" show only
		 * the traveller button, and every other case hides the bar.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_channel_main_order, parent, false);
				viewHolder.main_order_suborders_listView = (CompanyListView) convertView.findViewById(R.id.main_order_suborders_listView);
				viewHolder.main_order_status_textview = (TextView) convertView.findViewById(R.id.main_order_status_textview);
				viewHolder.main_order_number_textview = (TextView) convertView.findViewById(R.id.main_order_number_textview);
				viewHolder.main_order_create_time_textview = (TextView) convertView.findViewById(R.id.main_order_create_time_textview);
				viewHolder.main_order_from_textview = (TextView) convertView.findViewById(R.id.main_order_from_textview);
				viewHolder.main_order_amount_textview = (TextView) convertView.findViewById(R.id.main_order_amount_textview);
				viewHolder.main_order_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.main_order_relativeLayout);
				viewHolder.main_order_pay_button = (Button) convertView.findViewById(R.id.main_order_pay_button);
				viewHolder.main_order_cancel_button = (Button) convertView.findViewById(R.id.main_order_cancel_button);
				viewHolder.main_order_update_contacts = (Button) convertView.findViewById(R.id.main_order_update_contacts);

				viewHolder.ll_travel_strategy_root_layout = (LinearLayout) convertView.findViewById(R.id.ll_travel_strategy_root_layout);
				viewHolder.mIvRecommendImage = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_recommend_image);
				viewHolder.mTvRecommendText = (TextView) convertView.findViewById(R.id.tv_recommend_text);
				viewHolder.mRlTravelStrategy = (RelativeLayout) convertView.findViewById(R.id.rl_travel_strategy);
				viewHolder.mRlTravelPlan = (RelativeLayout) convertView.findViewById(R.id.rl_travel_plan);
				viewHolder.mRlRecommendLayout = (RelativeLayout) convertView.findViewById(R.id.rl_recommend_layout);
				viewHolder.main_order_prce_layout = convertView.findViewById(R.id.main_order_prce_layout);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The block appears only at the chosen index and only after journeys have loaded;
			// every other row hides it, which also clears a recycled row.
			if (position == latelyVisa && mJourneys != null && mJourneys.size() > 0) {
				viewHolder.ll_travel_strategy_root_layout.setVisibility(View.VISIBLE);
				final Journey journey = mJourneys.get(0);
				if (journey != null) {
					String journeyName = journey.getJourneyName();
					viewHolder.mTvRecommendText.setText(TextUtils.isEmpty(journeyName) ? "" : journeyName);

					String imageUrl = journey.getCoverUrl();
					// An empty cover URL is replaced by a fixed placeholder, so
					// FileUtils.getFullUrl always receives a non-empty string.
					ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(TextUtils.isEmpty(imageUrl) ? "http://a" : imageUrl),
							viewHolder.mIvRecommendImage);

					viewHolder.mRlRecommendLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							Intent intent = new Intent();
							intent.setClass(mContext, JourneyAllActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("journeyInType", 1);
							bundle.putString("journey_Uuid", journey.getUuId());
							bundle.putLong("journey_id", journey.getJourneyId());
							intent.putExtras(bundle);
							mContext.startActivity(intent);
							GoogleGTM_U.sendV3event("Visahall", "visahall_customization", "customization", 0);
						}
					});
				}

				// The country comes from the local DB by mCountryCode. When the lookup returns
				// null, the plan click does nothing and the strategy listener is not set.
				final Country country =DBCountry.getCountry(mCountryCode);
				if (country != null) {
					viewHolder.mRlTravelStrategy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (country != null) {
								Intent intent = new Intent(mContext, CountryDetailActivity.class);
								intent.putExtra("keyTabIndex", 1);
								intent.putExtra("keyCountry", country);
								mContext.startActivity(intent);
							}
						}
					});
				}

				viewHolder.mRlTravelPlan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (country != null) {
							Intent intent = CountryChoiceActivity
									.createIntent(mContext,country);
							mContext.startActivity(intent);
							GoogleGTM_U.sendV3event("Visahall", "visahall_journey recommend", "journey recommend", 0);
						}
					}
				});
			} else {
				viewHolder.ll_travel_strategy_root_layout.setVisibility(View.GONE);
			}
			
			// getItem reads receivedList by position, so the row always matches the adapter's
			// current count.
			final ChannelMainOrder mChannelMainOrder = getItem(position);

			// Rebuilds the nested adapter on every bind, so a recycled row never shows another
			// order's sub-orders.
			updateSubOrderList(viewHolder.main_order_suborders_listView, mChannelMainOrder);
			
			String orderStatus = mChannelMainOrder.getOrderStatus();
			//版本号小于20用原来的订单状态；大于20则订单状态默认隐藏，有新的订单状态在子订单中显示
			if(PhoneInfo_U.getVersonCode(getActivity())<INSURANCE_VERSON_CODE){
				Tools_U.setOrderStatus(mContext, viewHolder.main_order_status_textview, orderStatus);
			}else{
				viewHolder.main_order_status_textview.setVisibility(View.GONE);
			}

			viewHolder.main_order_number_textview.setText(getString(R.string.channelorderlistfragment_order_number) + mChannelMainOrder.getOrderSn());
			viewHolder.main_order_create_time_textview.setText(getString(R.string.channelorderlistfragment_order_create_time) + mChannelMainOrder.getCreateTime());
			viewHolder.main_order_amount_textview.setText(mChannelMainOrder.getShouldPay());
			viewHolder.main_order_from_textview.setText(Tools_U.orderSource(mChannelMainOrder.getSource()));
			// isElecApplyOrder decides the header. A cast apply order shows the price and uses
			// status.time as the create time. An uncast apply order hides the price and uses the
			// literal visa-apply and create-time labels. Other orders show all three views.
			Tools_U.OrderApplyStatus status=Tools_U.isElecApplyOrder(mChannelMainOrder);
			if(status.isApply){
				if(status.isCast){
					viewHolder.main_order_number_textview.setVisibility(View.VISIBLE);
					viewHolder.main_order_create_time_textview.setVisibility(View.VISIBLE);
					viewHolder.main_order_prce_layout.setVisibility(View.VISIBLE);
					viewHolder.main_order_create_time_textview.setText(getString(R.string.channelorderlistfragment_order_create_time)+status.time);
				}else{
					viewHolder.main_order_number_textview.setVisibility(View.VISIBLE);
					viewHolder.main_order_create_time_textview.setVisibility(View.VISIBLE);
					viewHolder.main_order_prce_layout.setVisibility(View.GONE);
					viewHolder.main_order_number_textview.setText("签证申请: " + mChannelMainOrder.getOrderSn());
					viewHolder.main_order_create_time_textview.setText("创建时间: " + mChannelMainOrder.getCreateTime());
				}
			}else{
				viewHolder.main_order_number_textview.setVisibility(View.VISIBLE);
				viewHolder.main_order_create_time_textview.setVisibility(View.VISIBLE);
				viewHolder.main_order_prce_layout.setVisibility(View.VISIBLE);
			}
			// 第三方订单不显示支付操作
			boolean isOhterOrder=false;
			// Only the first sub-order's isThirdOrder is checked; equal to the
			// channelorderlistfragment_one string marks the whole order as third-party, which
			// hides the action bar.
			ArrayList<ChannelSubOrder> channelSubOrders= mChannelMainOrder.getList();
			if(channelSubOrders!=null&&channelSubOrders.size()>0){
				String isThirdOrder= channelSubOrders.get(0).getIsThirdOrder();
				if(String_U.equal(isThirdOrder,getString(R.string.channelorderlistfragment_one))){
					isOhterOrder=true;
				}
			}

			if(String_U.equal(orderStatus, "1")&&!isOhterOrder){				
				if(!(String_U.equal(mChannelMainOrder.getOrderType(), "4") || String_U.equal(mChannelMainOrder.getOrderType(), "5")) || mChannelMainOrder.isFreeCanPay()){
					viewHolder.main_order_relativeLayout.setVisibility(View.VISIBLE);
					viewHolder.main_order_pay_button.setVisibility(View.VISIBLE);
					viewHolder.main_order_cancel_button.setVisibility(View.VISIBLE);
					viewHolder.main_order_update_contacts.setVisibility(View.GONE);
					// With second pay enabled, a partly paid order (paidMoney neither zero nor
					// equal to shouldPay) hides cancel, so only the remainder can be paid.
					if (Constants.isScondPay) {
						if (!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero)))&&
								!(mChannelMainOrder.getPaidMoney().equals(mChannelMainOrder.getShouldPay()))) {
							viewHolder.main_order_cancel_button.setVisibility(View.GONE);
						}
						else {
							viewHolder.main_order_cancel_button.setVisibility(View.VISIBLE);
						}
					}
					//余款支付处理
					if (String_U.equal(mChannelMainOrder.getOrderType(), "99")){
						// A "99" order with a non-empty, non-zero paidMoney hides both pay and
						// cancel and sets IschangePayWating for startPay. Otherwise cancel is
						// shown again, which overrides the partial-pay hide above for this type.
						if(mChannelMainOrder.getPaidMoney()!=null&&!TextUtils.isEmpty(mChannelMainOrder.getPaidMoney())&&
								!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero)))){
							viewHolder.main_order_cancel_button.setVisibility(View.GONE);
							viewHolder.main_order_pay_button.setVisibility(View.GONE);
							IschangePayWating=true;
						}else{
							viewHolder.main_order_cancel_button.setVisibility(View.VISIBLE);
							IschangePayWating=false;
						}
					}
					// For type "91", cancel is hidden if any type-"91" sub-order has the status
					// held in the channelorderlistfragment_one_seven string.
					if (TextUtils.equals(mChannelMainOrder.getOrderType(),"91")){
						ArrayList<ChannelSubOrder> list = mChannelMainOrder.getList();
						for (int i = 0; i <list.size() ; i++) {
							ChannelSubOrder channelSubOrder = list.get(i);
							if (channelSubOrder != null) {
								String productType = channelSubOrder.getType();
								if (productType != null&&TextUtils.equals(productType,"91")) {
									String status1 = channelSubOrder.getStatus();
									if (status1!=null&&getString(R.string.channelorderlistfragment_one_seven).equals(status1)) {
										viewHolder.main_order_cancel_button.setVisibility(View.GONE);
									}
								}
							}
						}
					}

					// Captures the flag computed for this row before the pay listener is created,
					// so later binds cannot change what this row's click uses.
					final boolean IschangePayWating = this.IschangePayWating;
					viewHolder.main_order_pay_button.setOnClickListener(new View.OnClickListener() {
			        	   
			           @Override
		               public void onClick(View arg0) {
						   ArrayList<ChannelSubOrder> mSubOrderList = mChannelMainOrder.getList();
						   int iSize = mSubOrderList.size();
						   // Orders with a union_order_id go to the batch-pay screen with request
						   // code 1001 and never reach the per-method selection below.
						   if(!TextUtils.isEmpty(mChannelMainOrder.getUnion_order_id()))
						   {
							   Payment_U mPayment_U = new Payment_U(getActivity(),null);
							   mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
							   Intent intent=new Intent(getActivity(), ShoppingCarUnionPayActivity.class);
							   intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
							   intent.putExtra("is_shoppingcar",mChannelMainOrder.getUnion_order_id());
							   intent.putExtra("photofileTitle","批次支付");
							   intent.putExtra("from","Order");
							   startActivityForResult(intent,1001);
						   }
						   else {
							   // Before anything else, the per-click flags are reset to false, so
							   // a previous order's insurance settings cannot carry over.
							   if (iSize>0) {
								   isUnionPay = false;
								   isHiddenWeixin = false;
								   isPingAnCai = false;

								   // When DataHolder reports DouLi, the popup path returns before
								   // analytics and startPay. Its callback fetches DouLi pay
								   // parameters from shouldPay, the first product name, the union
								   // id and the order number.
								   if (DataHolder.getInstance().getDouLi()) {
									   Dialog_U dialog_u = new Dialog_U();
									   dialog_u.setPopupWindow(getActivity(),String_U.youhui(mChannelMainOrder.getShouldPay()));
									   dialog_u.setDouli(new Dialog_U.Douli() {
										   @Override
										   public void Douli() {
											   Payment_U mPayment_U = new Payment_U(getActivity());
											   mPayment_U.getNewDouLiPayParams(mChannelMainOrder.getShouldPay(),
													   mChannelMainOrder.getList().get(0).getProductName(), mChannelMainOrder.getUnion_order_id(),mChannelMainOrder.getOrderSn());
										   }
									   });
									   return;
								   }

								   //Google Analytics
								   GoogleGTM_U.sendV3event("my_order", "order_handle", "pay", 0);

								   ChannelSubOrder mChannelSubOrder = mSubOrderList.get(0);
								   InsuranceInfo mInsuranceInfo = mChannelSubOrder.getInsuranceExtra();
								   if (mInsuranceInfo != null) {
									   // isHiddenWeixin is true when the insurance channel equals
									   // the channelorderlistfragment_three string, or for type
									   // "21" with the pingancaixian channel. It is passed to
									   // startPay as isPingAnInsurance and shortens the label
									   // lists below.
									   isHiddenWeixin = String_U.equal(getString(R.string.channelorderlistfragment_three), mInsuranceInfo.getInsuranceChn());
									   if (String_U.equal(mChannelMainOrder.getOrderType(), "21") && mInsuranceInfo != null && mInsuranceInfo.getInsuranceChn().equals(getString(R.string.pingancaixian))) {
										   isHiddenWeixin = true;
									   }
									   if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.pingancaixian))) {
										   isPingAnCai = true;
									   } else {
										   isPingAnCai = false;
									   }
								   }
							   }

							   final boolean isPingAnInsurance = isHiddenWeixin;
							   // These types query the SE pay info first. The dialog shown here is
							   // dismissed in both callbacks. The control label named by the query
							   // is added only on success, and its aid is passed as the channel.
							   if (String_U.equal(mChannelMainOrder.getOrderType(), "1") || String_U.equal(mChannelMainOrder.getOrderType(), "9") || String_U.equal(mChannelMainOrder.getOrderType(), "10") || String_U.equal(mChannelMainOrder.getOrderType(), "8")
									   || String_U.equal(mChannelMainOrder.getOrderType(), "3")
									   || String_U.equal(mChannelMainOrder.getOrderType(), "27")
							   ) {
								   ((BaseFragmentActivity) getActivity()).showDialog();
								   // 查询银联控件支付信息
								   UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {
									   @Override
									   public void onResult(String name, String aid, int support, android.os.Bundle bundle) {
										   // name：控件标识名
										   // aid：业务号码，使用该号码向交易接口请求交易流水

										   if (TextUtils.isEmpty(name)) {
											   // An empty name is replaced by a literal label, so
											   // payChannelName and the dialog label are never
											   // empty.
											   name = "手机支付";
										   }
										   isPayError = false;
										   ((BaseFragmentActivity) getActivity()).dismissDialog();
										   // Saved so startPay's default case can recognise this
										   // label when it is picked.
										   payChannelName = name;
										   if (isHiddenWeixin) {
											   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay), name};
										   } else {
											   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), name,MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										   }
										   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, aid);
									   }

									   @Override
									   public void onError(String name, String aid, String code, String message) {
										   if (TextUtils.isEmpty(name)) {
											   name = "手机支付";
										   }
										   payChannelName = name;
										   isPayError = true;
										   // Codes 01, 02 and 04 set their own messages; any other
										   // code keeps the previous errorCode. code must not be
										   // null because equals is called on it.
										   if (code.equals("01")) {
											   errorCode = "未检测到" + name + "环境，请检查支付环境控件是否是正确！";
										   } else if (code.equals("02")) {
											   errorCode = "未开通" + name + "或可用卡片数为0";
										   } else if (code.equals("04")) {
											   errorCode = "未安装TSM控件";
										   }
										   ((BaseFragmentActivity) getActivity()).dismissDialog();
										   if (isHiddenWeixin) {
											   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
										   } else {
											   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										   }
										   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, null);
									   }
								   });

							   } else if (String_U.equal(mChannelMainOrder.getOrderType(), "11")) {
								   // 照片订单
								   if (String_U.equal(mChannelMainOrder.getList().get(0).getType(), "90")) {
									   // A type "11" order whose first sub-order is type "90"
									   // skips the query and uses the fixed labels. Other "11"
									   // orders run the query like the types above, but their
									   // error lists differ: with isHiddenWeixin the union label
									   // is kept, and otherwise it is left out.
									   if (isHiddenWeixin) {
										   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
									   } else {
										   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
									   }
									   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, null);
								   } else {
									   // 查询银联控件支付信息
									   UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {
										   @Override
										   public void onResult(String name, String aid, int support, android.os.Bundle bundle) {
											   // name：控件标识名
											   // aid：业务号码，使用该号码向交易接口请求交易流水

											   if (TextUtils.isEmpty(name)) {
												   name = "手机支付";
											   }
											   isPayError = false;
											   ((BaseFragmentActivity) getActivity()).dismissDialog();
											   payChannelName = name;
											   if (isHiddenWeixin) {
												   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay), name};
											   } else {
												   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), name, MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
											   }
											   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, aid);
										   }

										   @Override
										   public void onError(String name, String aid, String code, String message) {
											   if (TextUtils.isEmpty(name)) {
												   name = "手机支付";
											   }
											   payChannelName = name;
											   isPayError = true;
											   if (code.equals("01")) {
												   errorCode = "未检测到" + name + "环境，请检查支付环境控件是否是正确！";
											   } else if (code.equals("02")) {
												   errorCode = "未开通" + name + "或可用卡片数为0";
											   } else if (code.equals("04")) {
												   errorCode = "未安装TSM控件";
											   }

											   ((BaseFragmentActivity) getActivity()).dismissDialog();
											   if (isHiddenWeixin) {
												   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay)};
											   } else {
												   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
											   }
											   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, null);
										   }
									   });

								   }
							   } else {
								   // All remaining types pay without the SE query, using one label
								   // when isHiddenWeixin is set or three otherwise, with no
								   // channel.
								   if (isHiddenWeixin) {
									   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
								   } else {
									   paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
								   }
								   startPay(mChannelMainOrder, isPingAnInsurance, IschangePayWating, null);
							   }
						   }
		               } 
		           });
					
					// Cancel goes through the confirm dialog, which picks the cancel request from
					// the main order type.
					viewHolder.main_order_cancel_button.setOnClickListener(new View.OnClickListener() {
			           
			           @Override
		               public void onClick(View v) {
							//Google Analytics
							GoogleGTM_U.sendV3event("my_order", "order_handle", "cancle", 0);

							showCancelOrderDialog(mChannelMainOrder.getOrderSn(), mChannelMainOrder.getOrderType());
		               } 
		           });
				}else{
					viewHolder.main_order_relativeLayout.setVisibility(View.GONE);
				}
				
			}else{
				viewHolder.main_order_relativeLayout.setVisibility(View.GONE);
				
				// Traveller info for types "200"/"300" in status "3" or "5": pay and cancel are
				// hidden and only the contacts button is shown.
				if(String_U.equal(mChannelMainOrder.getOrderType(), "300") || String_U.equal(mChannelMainOrder.getOrderType(), "200")){			
					if(String_U.equal(orderStatus, "3") || String_U.equal(orderStatus, "5")){
						viewHolder.main_order_relativeLayout.setVisibility(View.VISIBLE);
						viewHolder.main_order_pay_button.setVisibility(View.GONE);
						viewHolder.main_order_cancel_button.setVisibility(View.GONE);
						viewHolder.main_order_update_contacts.setVisibility(View.VISIBLE);
						// When isSingle equals the one string, the button is labelled for viewing
						// and opens the traveller screen with false. Otherwise its text depends on
						// isMakeoutPassengerInfo and the screen opens with true. Both use
						// add_holiday_travel_success, so a saved change reloads the list.
						if(mChannelMainOrder.getIsSingle()!=null && getString(R.string.channelorderlistfragment_one).equals(mChannelMainOrder.getIsSingle())) {
							viewHolder.main_order_update_contacts.setText("查看出行人信息");
						}else {
							viewHolder.main_order_update_contacts.setText(getString(R.string.channelorderlistfragment_one).equals(mChannelMainOrder.getIsMakeoutPassengerInfo())?getString(R.string.channelorderlistfragment_change_traveler_info):getString(R.string.channelorderlistfragment_fill_in_traveler_info));
						}


					
						viewHolder.main_order_update_contacts.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//已经填写过了，需要查看或者修改信息
								if(mChannelMainOrder.getIsSingle()!=null && getString(R.string.channelorderlistfragment_one).equals(mChannelMainOrder.getIsSingle())) {

									Intent intent = HolidayTravelPersonActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), false);
									startActivityForResult(intent,add_holiday_travel_success);

								}else{
									Intent intent = HolidayTravelPersonActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), true);
									startActivityForResult(intent,add_holiday_travel_success);
								}

							}
						});
					}
				}
			}
			
			return convertView;
		}
		
		/**
		 * removeAllViewsInLayout clears the old child views before a fresh SubOrderListAdpter is
		 * set, so no adapter is reused between orders.
		 */
		private void updateSubOrderList(CompanyListView main_order_suborders_listView,ChannelMainOrder mChannelMainOrder){
			main_order_suborders_listView.removeAllViewsInLayout();
			main_order_suborders_listView.setAdapter(new SubOrderListAdpter(mContext, mChannelMainOrder.getList(), mChannelMainOrder.getOrderSn(), mChannelMainOrder.getCreateTime(), mChannelMainOrder.getOrderType(),mChannelMainOrder.isFreeCanPay(),Tools_U.orderSource(mChannelMainOrder.getSource()),mChannelMainOrder));
		}
	}

    /**
     * View cache for one sub-order row, stored in the row's tag by SubOrderListAdpter.getView.
     */
    private static class SubOrderHolder {
    	private TextView sub_order_status_textview,sub_order_title,flight_arr_textview,flight_dep_textview,sub_order_status_button,sub_order_evaluation_button,tickets_dec_txt;
    	private ImageView sub_order_pic_imageview,sub_order_tag_imageview;
    	private RelativeLayout sub_order_relativeLayout;
    }
	
    /**
     * Adapter for one main order's sub-orders. Each row sets a status text, picture, title, a
     * status button chosen by type and an evaluation or refund button. A row click opens a detail
     * screen chosen by main and sub-order type.
     */
    private class SubOrderListAdpter extends BaseAdapter {
    	private DataTransfer mDataTransfer;
    	private Context mContext;
		private ArrayList<ChannelSubOrder> subOrderData;
    	private LayoutInflater mLayoutInflater;
    	private String mainOrderSn;
		private String create_time;
		private String mainOrderType;
		private ChannelMainOrder mChannelMainOrder;
		private boolean isCanPay;
    	private DisplayImageOptions options;
		private ImageLoader imageLoader;
    	/**
    	 * Maps a productId to the last position of a type "9" sub-order in status "3" or "4".
    	 * getView shows that type's hall button only at this position, so repeated rows of one
    	 * product show it once.
    	 */
    	private HashMap<String, Integer> hashMap_position;
    	/**
    	 * Set while binding a "99" row and read for that row's title and the flight detail extra.
    	 * It is shared by all rows of this adapter, so each read sees the value from the most
    	 * recent "99" bind.
    	 */
    	private String flight_name_note;
		public SubOrderListAdpter(Context context, ArrayList<ChannelSubOrder> data, String mainOrderSn, String create_time, String mainOrderType,boolean isCanPay,String isfrom,ChannelMainOrder mChannelMainOrder) {
			mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.subOrderData = data;
			this.mainOrderSn = mainOrderSn;
			this.create_time = create_time;
			this.mainOrderType = mainOrderType;
			this.isCanPay = isCanPay;
		    this.mChannelMainOrder=mChannelMainOrder;
			hashMap_position = getLastPositionByIdHashMap();
			imageLoader = ImageLoader.getInstance();
			// The default order picture is shown while loading and for an empty URI, and images
			// are cached in memory and on disk.
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_order_recommend) // resource or drawable
					.showImageForEmptyUri(R.drawable.default_order_recommend) // resource or drawable
					.cacheInMemory(true)
					.cacheOnDisk(true)	
					.build();
		}

		/**
		 * Later rows overwrite earlier ones for the same product. For example, matching rows at
		 * positions 0 and 2 for product P give P→2. Rows of other types or statuses still advance
		 * the counter.
		 */
		private HashMap<String, Integer> getLastPositionByIdHashMap() {
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			int postion = 0;

			for (ChannelSubOrder item : subOrderData) {
				if(String_U.equal(item.getType(), "9")){
					if(String_U.equal(item.getStatus(), "3") || String_U.equal(item.getStatus(), "4")){
						hashMap.put(item.getProductId(), postion);
					}
				}
				postion++;
			}

			return hashMap;
		}
		
		public void updateAdapter(ArrayList<ChannelSubOrder> data){
			this.subOrderData = data;
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return subOrderData == null ? 0 : subOrderData.size();
		}
		
		@Override
		public ChannelSubOrder getItem(int position) {
			return subOrderData.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * The status text is built up in layers, each overriding the one before: the version-20
		 * background, the partial-pay label, the awaiting-confirmation label for types 4/5, the
		 * flight balance label, and last the electronic-apply status.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SubOrderHolder viewHolder;
			if (convertView == null) {
				viewHolder=new SubOrderHolder();
				convertView = mLayoutInflater.inflate(R.layout.new_item_channel_sub_order, parent, false);
				viewHolder.sub_order_status_textview = (TextView) convertView.findViewById(R.id.sub_order_status_textview);
				viewHolder.sub_order_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.sub_order_relativeLayout);
				viewHolder.sub_order_pic_imageview=(ImageView) convertView.findViewById(R.id.sub_order_pic_imageview);
				viewHolder.sub_order_tag_imageview = (ImageView) convertView.findViewById(R.id.sub_order_tag_imageview);
				viewHolder.flight_arr_textview=(TextView) convertView.findViewById(R.id.flight_arr_textview);
				viewHolder.flight_dep_textview=(TextView) convertView.findViewById(R.id.flight_dep_textview);
				viewHolder.sub_order_title=(TextView) convertView.findViewById(R.id.sub_order_title);
				viewHolder.sub_order_status_button=(TextView) convertView.findViewById(R.id.sub_order_status_button);
				viewHolder.sub_order_evaluation_button = (TextView) convertView.findViewById(R.id.sub_order_evaluation_button);
				viewHolder.tickets_dec_txt  = (TextView) convertView.findViewById(R.id.tickets_dec_txt);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(SubOrderHolder) convertView.getTag();
			}
			
			final ChannelSubOrder mChannelSubOrder = getItem(position);
			// The row click reads the sub-order back from this tag instead of a captured variable.
			viewHolder.sub_order_pic_imageview.setTag(mChannelSubOrder);
			
			if(PhoneInfo_U.getVersonCode(getActivity())>=INSURANCE_VERSON_CODE){
				String orderStatus=mChannelSubOrder.getStatus();				
				Tools_U.setNewOrderStatusBackgound(mContext, viewHolder.sub_order_status_textview, orderStatus,mainOrderType);
				}
			if (Constants.isScondPay) {
				if (!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero)))&&
						!(mChannelMainOrder.getPaidMoney().equals(mChannelMainOrder.getShouldPay()))) {
					SpannableString spannableString = new SpannableString(getString(R.string.channelorderlistfragment_not_all_paid));
					// Only the first four characters of the not-all-paid label are coloured light
					// purple.
					spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_purple_color)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.sub_order_status_textview.setText(spannableString);
				}
			}
			// Types "4" and "5" that cannot be paid yet show the awaiting-confirmation text while
			// the sub-order status is "1".
			if ((String_U.equal(mainOrderType, "4") || String_U.equal(mainOrderType, "5")) && !isCanPay && String_U.equal(mChannelSubOrder.getStatus(), "1")) {
				viewHolder.sub_order_status_textview.setText(R.string.channelorderlistfragment_wait_to_be_sure);
			}
			// A "99" sub-order in status "1" with a non-zero paidMoney shows the balance-due text
			// in purple across its whole length.
			if(String_U.equal(mainOrderType, "99")){
				//机票余款待支付
				if (String_U.equal(mChannelSubOrder.getStatus(), "1") && mChannelMainOrder.getPaidMoney()!=null&&!TextUtils.isEmpty(mChannelMainOrder.getPaidMoney())&&
						!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero)))) {
					String text = getString(R.string.channelorderlistfragment_change_order_wait_to_pay);
					SpannableString mSpannableString = new SpannableString(text);
					mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7644C9")), 0, text.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.sub_order_status_textview.setText(mSpannableString);
				}

			}	
			// The status button and the ticket text start hidden on every bind, so a recycled row
			// does not keep another sub-order's button. The type branches below show them again
			// where needed.
			viewHolder.sub_order_status_button.setVisibility(View.GONE);
			viewHolder.tickets_dec_txt.setVisibility(View.GONE);

			// An electronic-apply sub-order whose apply status is not "6" shows the text from
			// getApplyStatus, overriding every status text set above.
			if ("1".equals(mChannelSubOrder.getBeElecApply())&&!"6".equals(mChannelSubOrder.getElecApplyStatus())) {
				viewHolder.sub_order_status_textview.setVisibility(View.VISIBLE);
				viewHolder.sub_order_status_textview.setText(Tools_U.getApplyStatus(mChannelSubOrder.getElecApplyStatus(),mChannelSubOrder.getStatus()));
			}

			viewHolder.sub_order_relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					ImageView sub_order_pic_imageview = (ImageView) view.findViewById(R.id.sub_order_pic_imageview);
					ChannelSubOrder mChannelSubOrder = (ChannelSubOrder) sub_order_pic_imageview.getTag();

					// Types "6" and "7", and type "21" below version 20, only show a toast. Type
					// "21" under main type "9" opens the insurance detail with the country code of
					// the last type-"9" sub-order.
					if(String_U.equal(mChannelSubOrder.getType(), "6") || String_U.equal(mChannelSubOrder.getType(), "7")){
						Toast_U.showToast(mContext, getString(R.string.channelorderlistfragment_this_goods_can_not_show_info));
					}else if(String_U.equal(mChannelSubOrder.getType(), "21") && PhoneInfo_U.getVersonCode(getActivity()) < INSURANCE_VERSON_CODE){
						Toast_U.showToast(mContext, getString(R.string.channelorderlistfragment_this_goods_can_not_show_info));
					}else if(TextUtils.equals("9",mainOrderType)&& TextUtils.equals("21",mChannelSubOrder.getType())){
						//一日游保险进入保险详情页
						String countryCode=null;
						for (int i = 0; i <mChannelMainOrder.getList().size() ; i++) {
							if( (mChannelMainOrder.getList().get(i)).getType().equals("9")){
								countryCode= (mChannelMainOrder.getList().get(i)).getCountryCode();
							}
						}
						Intent intent =new Intent(mContext,DayTourInstranceOrderDetailActivity.class);
						intent.putExtra("productId", mChannelSubOrder.getProductId());
						intent.putExtra("tradeId", mChannelMainOrder.getOrderSn());
						intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
						intent.putExtra("country_code", countryCode);
						startActivityForResult(intent,REQUEST_CODE_ORDER_DETAIL);
					}else{

						String strOrderType = mChannelSubOrder.getType(); 
						String strCommentcount = mChannelSubOrder.getCommentcount();
						Log_U.Log_v("", "strCommentcount="+strCommentcount);
						//如果评论数为>0的数字，认为已评论，否则未评论
						String commentStatus;
						// The comment status is "1" when commentcount parses above zero and "0"
						// otherwise; several detail screens receive it as comment_status.
						if(!TextUtils.isEmpty(strCommentcount) && Integer.parseInt(strCommentcount) > 0){
							commentStatus = "1";
						}else{
							commentStatus = "0";
						}
						 
						Intent intent = null;
							// The main order type is checked before the sub-order type: main type
							// "4" always opens the web detail, and "200"/"300" open the holiday
							// detail whatever the sub-order type.
							if (String_U.equal(mainOrderType, "4")) {
								 intent = new Intent(mContext, DuJiaOrderDetailWebActivity.class);
								intent.putExtra("orderType", "4");
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							}
							else if (String_U.equal(mainOrderType, "300") || String_U.equal(mainOrderType, "200"))
							{
								String countryCode=null;
								for (int i = 0; i <mChannelMainOrder.getList().size() ; i++) {
									if( String_U.equal((mChannelMainOrder.getList().get(i)).getType(),"300")
											|| String_U.equal((mChannelMainOrder.getList().get(i)).getType(),"200")
											){
										countryCode= (mChannelMainOrder.getList().get(i)).getCountryCode();
									}
								}
								// The country code comes from the last "200"/"300" sub-order,
								// falling back to the clicked sub-order's own code.
								if( countryCode!=null){
									intent = HolidayOrderDetailActivity.createIntent(mContext,mChannelMainOrder.getOrderSn(), mainOrderType, mChannelSubOrder.getSubOrderId(), countryCode);
								}
								else{
									intent = HolidayOrderDetailActivity.createIntent(mContext,mChannelMainOrder.getOrderSn(), mainOrderType, mChannelSubOrder.getSubOrderId(), mChannelSubOrder.getCountryCode());
								}
								
								
							}
							else {
							if(String_U.equal(strOrderType, "1")){

								mChannelSubOrder.getBeElecApply();
								mChannelSubOrder.getElecApplyStatus();
								// Post-pay visa orders open the electronic-visa detail with the
								// images of every sub-order in the main order. Other visa orders
								// open OrderInfoDetailsNew2Activity.
								if (Constants.elecVisa && TextUtils.equals("1",mChannelSubOrder.getIsPostPayOrder())) {
									intent = new Intent(mContext, ElecVisaOrderDetilActivity.class);
									Bundle bundle=new Bundle();
									bundle.putString("orderId",mChannelSubOrder.getSubOrderId());
									bundle.putString("tradeID",mChannelMainOrder.getOrderSn());
									bundle.putString("productId",mChannelSubOrder.getProductId());
									ArrayList<ChannelSubOrder> mChannelMainOrderList = mChannelMainOrder.getList();
									ArrayList<String> proImgs = new ArrayList<>();
									if (mChannelMainOrderList != null && mChannelMainOrderList.size() > 0) {
										for (ChannelSubOrder channelSubOrder : mChannelMainOrderList) {
											proImgs.add(channelSubOrder.getImg());
										}
									}
									bundle.putSerializable("productImgs",proImgs);
									intent.putExtras(bundle);
								} else {
									intent = new Intent(mContext, OrderInfoDetailsNew2Activity.class);
									intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
									intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
									intent.putExtra("trade_type", mChannelSubOrder.getType());
									intent.putExtra("tradeId", mainOrderSn);
									intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
									intent.putExtra("comment_status", commentStatus);
									intent.putExtra("productId", mChannelSubOrder.getProductId());
								}
							}else if (String_U.equal(strOrderType, "70")) {
								intent = new Intent(mContext, ShoppingCouponOrderDetailsActivity.class);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("sub_order_sn", mainOrderSn);
								intent.putExtra("sub_order_image",mChannelSubOrder.getImg());
								intent.putExtra("sub_order_subtitle", mChannelSubOrder.getExtraName());
								intent.putExtra("productId", mChannelSubOrder.getProductId());
							}
							else if (String_U.equal(strOrderType, "21")) {
								InsuranceInfo mInsuranceInfo = mChannelSubOrder.getInsuranceExtra();
								if (mInsuranceInfo != null) {
									if ("3".equals(mInsuranceInfo.getInsuranceChn())||"5".equals(mInsuranceInfo.getInsuranceChn())) {
										//Google Analytics
										GoogleGTM_U.sendV3event("my_order", "order_handle","click",0);

										intent = new Intent(mContext, NewPingAnInsuranceOrderInfoDetailActivity.class);
										intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
										intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
										intent.putExtra("tradeId", mainOrderSn);
										intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
										intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
										intent.putExtra("InsuranceChn",	mInsuranceInfo.getInsuranceChn());
										}
									else if ("4".equals(mInsuranceInfo.getInsuranceChn())) {
										if (String_U.equal(mainOrderType, "1")){
											intent = new Intent(mContext,
													InsuranceOrderInfoDetailActivity.class);
										}else {
											//这是星盟保险的订单详情，只能走原来的方式
											intent = new Intent(mContext,
													NewPingAnInsuranceOrderInfoDetailActivity.class);
											intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
											intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
											intent.putExtra("tradeId", mainOrderSn);
											intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
											intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
											intent.putExtra("isStarr", true);
										}
									}
									else if ("6".equals(mInsuranceInfo.getInsuranceChn())) {
										intent = new Intent(mContext, NewPingAnInsuranceOrderInfoDetailActivity.class);
										intent.putExtra("tradeId", mainOrderSn);
										intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
										intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
										intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
										intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
										intent.putExtra("InsuranceChn",	mInsuranceInfo.getInsuranceChn());
									}
									else if ("2".equals(mInsuranceInfo.getInsuranceChn())) {
										intent = new Intent(mContext,
												InsuranceOrderInfoDetailActivity.class);
									}

									else {
										intent = new Intent(mContext,
												InsuranceOrderInfoDetailActivity.class);
									}

									intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
									intent.putExtra("is_shoppingcar",mChannelMainOrder.getUnion_order_id());
									intent.putExtra("insurance_policy", mInsuranceInfo.getPolicy());
								}
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								intent.putExtra("productId", mChannelSubOrder.getProductId());
								intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
								intent.putExtra("trade_type", mChannelSubOrder.getType());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("comment_status", commentStatus);
								intent.putExtra("from", mChannelSubOrder.getProductName());
								intent.putExtra("isComplete", String_U.equal(mChannelSubOrder.getStatus(), "4"));

							}else if(String_U.equal(strOrderType, "4")){
								intent = new Intent(mContext, DuJiaOrderDetailWebActivity.class);
								intent.putExtra("orderType", strOrderType);
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							}else if(String_U.equal(strOrderType, "5")){
								intent = new Intent(mContext, DuJiaOrderDetailWebActivity.class);
								intent.putExtra("orderType", strOrderType);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							}
							else if(String_U.equal(strOrderType, "99")){
								intent=new Intent(mContext,FlightOrderDetailsActivity.class);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("orderType",strOrderType);
								intent.putExtra("productname",flight_name_note);
								intent.putExtra("tradeId",mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							}else if (String_U.equal(strOrderType, "90")) {
								intent = new Intent(mContext, PhotoDetailsActivity.class);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("trade_type", mChannelSubOrder.getType());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								intent.putExtra("comment_status", commentStatus);
								intent.putExtra("from", mChannelSubOrder.getProductName());
								intent.putExtra("isComplete", String_U.equal(mChannelSubOrder.getStatus(), "4"));
								intent.putExtra("productId", mChannelSubOrder.getProductId());
								intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
							}
							else if (String_U.equal(strOrderType, "34")) {
								intent = new Intent(mContext, DepartureCardDetailsActivity.class);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("trade_type", mChannelSubOrder.getType());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								intent.putExtra("comment_status", commentStatus);
								intent.putExtra("from", mChannelSubOrder.getProductName());
								intent.putExtra("isComplete", String_U.equal(mChannelSubOrder.getStatus(), "4"));
								intent.putExtra("productId", mChannelSubOrder.getProductId());
								intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
							}
							else if (String_U.equal(strOrderType, "8")) {
								intent = new Intent(mContext, TicketsWebDetailsActivity.class);
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("trade_type", mChannelSubOrder.getType());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								intent.putExtra("status", mChannelSubOrder.getStatus());
								intent.putExtra("productId", mChannelSubOrder.getProductId());
								intent.putExtra("from", mChannelSubOrder.getProductName());
							}
							else if (String_U.equal(strOrderType, "91")) {
								intent = new Intent(mContext, HotelOrderDetailActivity.class);
								intent.putExtra("trade_type", mChannelSubOrder.getType());
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("tradeId", mainOrderSn);
								intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								intent.putExtra("status", mChannelSubOrder.getStatus());
								intent.putExtra("productId", mChannelSubOrder.getProductId());
								intent.putExtra("from", mChannelSubOrder.getProductName());
							}
							else if (String_U.equal("11",strOrderType)) {

								intent = PhoneCardAndWifiOrderInfoActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(),
										mChannelMainOrder.getOrderStatus(), mChannelSubOrder.getProductName(),
										mChannelSubOrder.getCountryCode(), mChannelSubOrder.getSubOrderId());
								intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
								intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
								intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());
							}
							else {
								// Sub-orders whose name contains the pay_difference string are
								// skipped: the click returns before any screen is opened.
								String productName = mChannelSubOrder.getProductName();
								//过滤支付补差价模拟订单
								if(!TextUtils.isEmpty(productName) && productName.contains(getString(R.string.channelorderlistfragment_pay_difference))){
									return;
								}else{
									intent = new Intent(mContext, OverServiceOrderInfoDetailsActivity.class);
									intent.putExtra("order_sn", mChannelMainOrder.getOrderSn());
									intent.putExtra("is_shoppingcar", mChannelMainOrder.getUnion_order_id());
									intent.putExtra("fillFinish", mChannelSubOrder.getFillFinish());
									intent.putExtra("trade_type", mChannelSubOrder.getType());
									intent.putExtra("tradeId", mainOrderSn);
									intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
									// data_size is the sub-order count as a string, using the zero
									// string when the list is empty.
									intent.putExtra("data_size", subOrderData.size() == 0?getString(R.string.channelorderlistfragment_zero):String.valueOf(subOrderData.size()));
									intent.putExtra("comment_status", commentStatus);
									intent.putExtra("countryCode", mChannelSubOrder.getCountryCode());

									if(null != subOrderData && subOrderData.size()>0)
										intent.putExtra("orderDetailTradeName", subOrderData.get(0).getProductName());
									intent.putExtra("productId", mChannelSubOrder.getProductId());
								}
							}
						}
						// Every path that reaches here uses REQUEST_CODE_ORDER_DETAIL, so a
						// RESULT_OK from any detail screen reloads the tab.
						startActivityForResult(intent,REQUEST_CODE_ORDER_DETAIL);
					}
				}
			});
			
			String strOrderType = mChannelSubOrder.getType();
			MySimpleImageLoadingListener mSimpleImageLoadingListener = new MySimpleImageLoadingListener(mContext,strOrderType,mChannelSubOrder.getVisa_type(),mChannelSubOrder.getCountryCode());
			// Starts the network load with the listener. For types 1, 99, 90, 34 and 91 the code
			// below then sets a local drawable at once, and for 1 and 99 the listener sets it
			// again when loading completes.
			imageLoader.displayImage(mChannelSubOrder.getImg().trim(), viewHolder.sub_order_pic_imageview, options,mSimpleImageLoadingListener);
			
			if(String_U.equal(strOrderType, "1")){
				if(String_U.equal(mChannelSubOrder.getCountryCode(),"TW")){
					viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.img_taiwan160_200);
				}else{
					viewHolder.sub_order_pic_imageview.setImageResource(Tools_U.getChannelOrderVisaDrawable(mChannelSubOrder.getVisa_type()));
				}

				// For visa sub-orders not in status 3 or 4: a post-pay order not in status 2 gets
				// the hall button for apply statuses 1 to 6 and hides it for 7. isAgain can then
				// relabel the button with the again text and open the hall with flag 1.
				if (!String_U.equal(mChannelSubOrder.getStatus(), "3") && !String_U.equal(mChannelSubOrder.getStatus(), "4") ) {
						final String elecApplyStatus = mChannelSubOrder.getElecApplyStatus();

					if (TextUtils.equals("1", mChannelSubOrder.getIsPostPayOrder()) && !TextUtils.equals(mChannelSubOrder.getStatus(), "2")) {
						String status = elecApplyStatus;

						// An empty apply status becomes "-1", which matches no case, so the button
						// stays hidden unless isAgain shows it.
						if (TextUtils.isEmpty(status)) status = "-1";

						switch (status) {
							case "1":
								viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
								viewHolder.sub_order_status_button.setText("进入签证大厅");
								ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
								viewHolder.sub_order_status_button.setTextColor(csl);
								viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

								viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										boolean again = isAgain(mChannelSubOrder);
										((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), mChannelSubOrder.getSubOrderId(), mChannelSubOrder.getProductId(),(again?1:0)));

									}
								});
								break;
							case "2":
							case "5":
							case "6":
							case "4":
							case "3":

								viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
								viewHolder.sub_order_status_button.setText("进入签证大厅");
								csl = getResources().getColorStateList(R.color.white_transparent_white);
								viewHolder.sub_order_status_button.setTextColor(csl);
								viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

								viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), mChannelSubOrder.getSubOrderId(), mChannelSubOrder.getProductId(),isAgain(mChannelSubOrder)?1:0));

									}
								});
								break;
							case "7":
								viewHolder.sub_order_status_button.setVisibility(View.GONE);
								break;
						}
					}
					if(isAgain(mChannelSubOrder)){
						viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_status_button.setText("再次办理");
						ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
						viewHolder.sub_order_status_button.setTextColor(csl);
						viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

						viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), mChannelSubOrder.getSubOrderId(), mChannelSubOrder.getProductId(),1));

							}
						});

					}
				} else {
					// Status 3 or 4 always shows the button. Below version 20 it gets the see-visa
					// label with green styling. Otherwise it gets the service-hall label for TW,
					// the again label, or the visa-hall label, and the red background is applied
					// last.
					viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);

					if(PhoneInfo_U.getVersonCode(getActivity()) < INSURANCE_VERSON_CODE) {//版本号在20以下的显示原来的titile,变色，和背景色
						viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_see_visa_info);

						XmlPullParser xrp = getResources().getXml(R.xml.text_green_selector);
						try {
							ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
							if (viewHolder.sub_order_status_button != null) {
								viewHolder.sub_order_status_button.setTextColor(csl);
							}
						} catch (Exception e) {
						}
						viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_white_green_stroke_selector);
					}else{
						if(String_U.equal(mChannelSubOrder.getCountryCode(),"TW")){
							viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_service_hall);
						}else{
							if(isAgain(mChannelSubOrder)){
								viewHolder.sub_order_status_button.setText("再次办理");
							}else {
								viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_visa_hall);
							}
						}

						viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_white_green_stroke_selector);
						ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
						if (viewHolder.sub_order_status_button != null) {
							viewHolder.sub_order_status_button.setTextColor(csl);
						}
						viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
					}

					viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Post-pay orders open the electronic-visa hall with flag 0; the
							// others open the visa welcome screen with the main order number,
							// sub-order id and country code.
							if (TextUtils.equals("1", mChannelSubOrder.getIsPostPayOrder())) {
								((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(mContext, mChannelMainOrder.getOrderSn(), mChannelSubOrder.getSubOrderId(), mChannelSubOrder.getProductId(),0));
							} else {
								//Google Analytics
								GoogleGTM_U.sendV3event("my_order", "order_handle","hall",0);

								Intent i = new Intent(mContext, VisaWelcomeActvity.class);
								i.putExtra("tradeId", mainOrderSn);
								i.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								i.putExtra("country_code", mChannelSubOrder.getCountryCode());
								((BaseFragmentActivity) getActivity()).startActivity(i);
							}
						}
					});
				}
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else if(String_U.equal(strOrderType, "70")){
				viewHolder.sub_order_tag_imageview.setVisibility(View.VISIBLE);
			} else if(String_U.equal(strOrderType,"99")){
				//设置飞机
				viewHolder.flight_dep_textview.setVisibility(View.VISIBLE);
				viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.order_flight_icon);
				FlightInfo flightInfo = mChannelSubOrder.getFlightExtra();
				if(flightInfo != null){
					RoutingData routingData=flightInfo.getRouting();
					if(routingData!=null){
						ArrayList<SegmentData> segmentDatas =routingData.getFromSegments();
						if(segmentDatas !=null && segmentDatas.size()>0){
							String city = segmentDatas.get(0).getDepCityName()+"-"+segmentDatas.get(segmentDatas.size()-1).getArrCityName();
							String time =String_U.convertDateStr(segmentDatas.get(0).getDepTime());

							String flightno="";
							if(segmentDatas.size()>1){
								flightno="";
							}else {
								flightno=segmentDatas.get(0).getFlightNumber();
							}
							String depStr=getString(R.string.channelorderlistfragment_go_travel)+flightno+"  "+time;
							viewHolder.flight_dep_textview.setText(depStr);

							ArrayList<SegmentData> retSegmentDatas = routingData.getRetSegments();
							//go and return
							if(retSegmentDatas!=null&&retSegmentDatas.size()>0){
								String s = retSegmentDatas.get(0).getDepCityName()+ getString(R.string.channelorderlistfragment_dash)+retSegmentDatas.get(retSegmentDatas.size()-1).getArrCityName();
								String time1 =String_U.convertDateStr(retSegmentDatas.get(0).getDepTime());
								String ret_flightNo="";
								if (retSegmentDatas.size()>1){
									ret_flightNo="";
								}else {
									ret_flightNo=retSegmentDatas.get(0).getFlightNumber();
								}
								String retStr=getString(R.string.channelorderlistfragment_return_travel)+ret_flightNo+"  "+time1+" ";
								viewHolder.flight_arr_textview.setVisibility(View.VISIBLE);
								viewHolder.flight_arr_textview.setText(retStr);
								flight_name_note=city+" "+getString(R.string.channelorderlistfragment_go_and_return)+Tools_U.GetFlightOrderCarrierName(segmentDatas.get(0).getCarrierName());
							}else{
								String dep1Str=getString(R.string.channelorderlistfragment_go_travel)+flightno+"  "+time+" ";
								viewHolder.flight_dep_textview.setText(dep1Str);
								flight_name_note=city+" "+getString(R.string.channelorderlistfragment_single_travel)+Tools_U.GetFlightOrderCarrierName(segmentDatas.get(0).getCarrierName());
							}
						}
					}
				}


				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}
			
			else if(String_U.equal(strOrderType, "10")){
				// Type "10" shows its hall button only in status 3 or 4. The label depends on the
				// transfer type, and isEnterLobby "2" hides it.
				if(!String_U.equal(mChannelSubOrder.getStatus(), "3") && !String_U.equal(mChannelSubOrder.getStatus(), "4")){
					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}else{
					viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
					JiesongjiExtra jiesongji = mChannelSubOrder.getJiesongjiExtra();
					// Without a transfer extra, the type defaults to the
					// channelorderlistfragment_two string, and that value is passed on to the hall
					// screens.
					String jiesongjiType=getString(R.string.channelorderlistfragment_two);
					if(jiesongji!=null){
						jiesongjiType = jiesongji.getJsjType();
					}
					final String type = jiesongjiType;
					if("2".equals(jiesongjiType)){			
						viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_send_hall);
					}else{					
						viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_return_hall);
					}
					String isEnterLobby = mChannelSubOrder.getIsEnterLobby();
					if ("2".equals(isEnterLobby)) {
						
						viewHolder.sub_order_status_button.setVisibility(View.GONE);
					}
					
					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_white_green_stroke_selector);
					
					ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
					if(viewHolder.sub_order_status_button != null){
						viewHolder.sub_order_status_button.setTextColor(csl);
					}
					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
					
					viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// When fillFinish is not the one string, the TransferRoomActivity flow
							// opens. Otherwise JieSongJiRoomActivity opens with from set to
							// welcome.
							if(!TextUtils.equals(getString(R.string.channelorderlistfragment_one), mChannelSubOrder.getFillFinish())){							
								Intent i=TransferRoomActivity.createIntent(mContext, mChannelSubOrder.getSubOrderId(),type);
								startActivity(i);
							}else{
								Intent i = new Intent(mContext, JieSongJiRoomActivity.class);
								i.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								i.putExtra("product_id", mChannelSubOrder.getProductId());
								i.putExtra("trade_type", type);
								i.putExtra("from", "welcome");
								((BaseFragmentActivity) getActivity()).startActivity(i);
							}
						}		
					});
				}
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else if(String_U.equal(strOrderType, "9")){
				if(!String_U.equal(mChannelSubOrder.getStatus(), "3") && !String_U.equal(mChannelSubOrder.getStatus(), "4")){
					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}else{

					// The map always holds this product, because it was built with the same type
					// and status test, so only the last matching row shows the button.
					int pos = hashMap_position.get(mChannelSubOrder.getProductId());
					if (pos == position) {
						String isEnterLobby = mChannelSubOrder.getIsEnterLobby();
						if ("2".equals(isEnterLobby)) {
							viewHolder.sub_order_status_button.setVisibility(View.GONE);
						}else{
							viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
							viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_riyou_hall);
						}
					}
					else{
						viewHolder.sub_order_status_button.setVisibility(View.GONE);
					}
					
					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_white_green_stroke_selector);
					
					ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
					if(viewHolder.sub_order_status_button != null){
						viewHolder.sub_order_status_button.setTextColor(csl);
					}
					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
					
					viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With riyouroomv2 enabled and fillFinish not "1", the new day-tour
							// home opens; otherwise RiYouRoomActivity opens with from set to
							// welcome.
							if (Constants.riyouroomv2&&
									!TextUtils.equals("1",mChannelSubOrder.getFillFinish())) {
								DayTourHomeActivity.launch(mContext,mainOrderSn,
										mChannelSubOrder.getSubOrderId(),mChannelSubOrder.getProductId());

							}else {
								Intent i = new Intent(mContext, RiYouRoomActivity.class);
								i.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
								i.putExtra("tradeId", mainOrderSn);
								i.putExtra("product_id", mChannelSubOrder.getProductId());
								i.putExtra("from", "welcome");
								((BaseFragmentActivity) getActivity()).startActivity(i);
							}
						}		
					});
				}
				
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else if(String_U.equal(strOrderType, "8")){
				viewHolder.tickets_dec_txt.setVisibility(View.VISIBLE);
                // Type "8" shows the ticket text always and the ticket-hall button only in status
                // 3 or 4. A stockType of "1" or isEnterLobby "2" hides the button again, though
                // its text and click are still set.
                if(!String_U.equal(mChannelSubOrder.getStatus(), "3") && !String_U.equal(mChannelSubOrder.getStatus(), "4")){
                    viewHolder.sub_order_status_button.setVisibility(View.GONE);
                }else{
                	viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);

                	TicketExtra ticketExtra = mChannelSubOrder.getTicketExtra();
                	if(ticketExtra != null){
                		String stockType = ticketExtra.getStockType();
                		if("1".equals(stockType)){
                			viewHolder.sub_order_status_button.setVisibility(View.GONE);
                		}
                	}

                	String isEnterLobby = mChannelSubOrder.getIsEnterLobby();
                	if("2".equals(isEnterLobby)){
                		viewHolder.sub_order_status_button.setVisibility(View.GONE);
                	}
					viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_in_ticket_hall);
                	viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_white_green_stroke_selector);
                	ColorStateList csl = ContextCompat.getColorStateList(mActivity, R.color.white_transparent_white);
                	if(viewHolder.sub_order_status_button != null){
                		viewHolder.sub_order_status_button.setTextColor(csl);
                	}
                	viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
                	
                	viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {
                		@Override
                		public void onClick(View v) {
                			Intent intent = TicketHallActivity.createIntent(mActivity, mChannelSubOrder.getSubOrderId());
                			mActivity.startActivity(intent);
                		}
                	});
                }
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}
		
			
			else if(String_U.equal(strOrderType, "21")){
				// Channel four and channel six swap the picture. The view-policy button is shown
				// for status 3 with insurance status 1, but only for channel four or
				// pingancaixian.
				final InsuranceInfo mInsuranceInfo = mChannelSubOrder.getInsuranceExtra();

				if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.channelorderlistfragment_four))) {
					viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.order_starr_ico);
				}
				if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.channelorderlistfragment_six))) {
					viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.order_lvyouweishi_icon);
				}

				if (String_U.equal(mChannelSubOrder.getStatus(), "3") && String_U.equal(mInsuranceInfo.getStatus(), "1")) {
					if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.channelorderlistfragment_four)) ||
							mInsuranceInfo.getInsuranceChn().equals(getString(R.string.pingancaixian))) {
						viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
					} else {
						// In this case the status button stays hidden from the reset at the top of
						// the bind.
						viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
					}

					viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_look_baodan);

					ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
					if (viewHolder.sub_order_status_button != null) {
						viewHolder.sub_order_status_button.setTextColor(csl);
					}

					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

					viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The click sets isStarr, isPACX and OrderSn on the fragment before
							// GetInsuranceFile, because that method and the reply handling both
							// read those fields.
							if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.channelorderlistfragment_four))
									|| mInsuranceInfo.getInsuranceChn().equals(getString(R.string.pingancaixian))) {
								isStarr = true;
							} else {
								isStarr = false;
							}
							if (mInsuranceInfo.getInsuranceChn().equals(getString(R.string.pingancaixian))) {
								isPACX = true;
							} else {
								isPACX = false;
							}
							OrderSn = mChannelSubOrder.getSubOrderId();
							GetInsuranceFile(mChannelSubOrder.getSubOrderId(),mChannelMainOrder.getOrderSn());
						}
					});
				} else {
					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}
			else if(String_U.equal(strOrderType, "90")){

				viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.order_photo_print);
				// Photo sub-orders show the photo-print picture. In status 3 the button opens the
				// upload screen, and isComplete is true only for status 6.
				PhotoExtra mInsuranceInfo = mChannelSubOrder.getPhotoExtra();
				if(String_U.equal(mChannelSubOrder.getStatus(), "3")){
					if(mChannelSubOrder.getStatus().equals("6")&&mInsuranceInfo.getPhoto_list().size()==0){
						viewHolder.sub_order_status_button.setVisibility(View.GONE);
					}else{
						viewHolder.sub_order_status_button.setVisibility(View.VISIBLE);
						if (mChannelSubOrder.getStatus().equals("6")) {
							viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_look_pic);
						}else {
							// The look label is used when photo_number equals the size of
							// photo_list; otherwise the upload label is shown.
							if ((mInsuranceInfo.getPhoto_number()== mInsuranceInfo.getPhoto_list().size())){
								viewHolder.sub_order_status_button.setText(getString(R.string.channelorderlistfragment_look_pic));
							}else {
								viewHolder.sub_order_status_button.setText(R.string.channelorderlistfragment_up_pic);
							}
						}
					}

					ColorStateList csl = getResources().getColorStateList(R.color.white_transparent_white);
					if(viewHolder.sub_order_status_button != null){
						viewHolder.sub_order_status_button.setTextColor(csl);
					}
					viewHolder.sub_order_status_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

					viewHolder.sub_order_status_button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), UploadPhotoActivity.class);
							intent.putExtra("isComplete", String_U.equal(mChannelSubOrder.getStatus(),"6"));
							intent.putExtra("tradeId", mainOrderSn);
							intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							startActivity(intent);
						}
					});
				}else{
					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else if(String_U.equal(strOrderType, "34")){

				// Departure-card sub-orders show their own icon, and the status button stays
				// hidden in every status.
				viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.icon_order_departure_card);
				mChannelSubOrder.getPhotoExtra();
				if(String_U.equal(mChannelSubOrder.getStatus(), "3")){

					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}else{
					viewHolder.sub_order_status_button.setVisibility(View.GONE);
				}
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			} else if (String_U.equal(strOrderType, "91")) {
				//设置Logo
				viewHolder.sub_order_pic_imageview.setImageResource(R.drawable.img_channel_order_hotel);
				// Hotel sub-orders show the hotel picture and, when useDate is set, the check-in
				// date cut down to the day.
				String useDate = mChannelSubOrder.getUseDate();

				if (TextUtils.isEmpty(useDate)) {
					viewHolder.flight_dep_textview.setVisibility(View.VISIBLE);
				} else {
					viewHolder.flight_dep_textview.setVisibility(View.VISIBLE);
					String timeFormat = TimesUtils.getTimeFormat(TimesUtils.getDateTime(useDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
					viewHolder.flight_dep_textview.setText(getString(R.string.channelorderlistfragment_date_live_in) + timeFormat);
				}

				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else if(String_U.equal(strOrderType, "200") || String_U.equal(strOrderType, "300")){	
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}else{
				viewHolder.sub_order_tag_imageview.setVisibility(View.GONE);
			}
			
			// Flight rows use the name built during the "99" bind; all others use the product
			// name.
			if(String_U.equal(strOrderType,"99")){
				viewHolder.sub_order_title.setText(flight_name_note);
			}else{
				viewHolder.sub_order_title.setText(mChannelSubOrder.getProductName());
			}
			
			// For type 21, 90 or 8, or any status other than 4, the refund states apply. For
			// status 4 of other types, the comment button is shown unless commentcount parses
			// above zero.
			if (String_U.equal(strOrderType, "21") || !String_U.equal(mChannelSubOrder.getStatus(),"4")
					|| String_U.equal(strOrderType, "90") || String_U.equal(strOrderType, "8")) {
				InsuranceInfo mInsuranceInfo = mChannelSubOrder.getInsuranceExtra();
				PhotoExtra photoExtra = mChannelSubOrder.getPhotoExtra();
				// Hides the button for types other than 1, 21 and 34 that have no photo extra and
				// either no insurance extra or insurance on the three channel.
				if(!String_U.equal(strOrderType, "1")&&!String_U.equal(strOrderType, "21")&&(mInsuranceInfo==null
						||getString(R.string.channelorderlistfragment_three).equals(mInsuranceInfo.getInsuranceChn()))&& photoExtra==null && !String_U.equal(strOrderType, "34")){
					viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
				}
				else if (Constants.isRefund&&String_U.equal(getString(R.string.channelorderlistfragment_zero),mChannelSubOrder.getIsNorveniaCard())&&String_U.equal(getString(R.string.channelorderlistfragment_zero),mChannelSubOrder.getIsThirdOrder())){
					// With refunds enabled, and the sub-order neither a card nor a third-party
					// order, refund status 1 offers the refund application, 2 shows refunding and
					// 3 shows success. Each of them opens RefundActivity with the same extras, and
					// any other status hides the button.
					if(String_U.equal(getString(R.string.channelorderlistfragment_one),mChannelSubOrder.getRefundStatus())) {
						viewHolder.sub_order_evaluation_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_evaluation_button.setText(R.string.channelorderlistfragment_application_for_drawback);
						viewHolder.sub_order_evaluation_button.setTextColor(getResources().getColor(android.R.color.white));
						viewHolder.sub_order_evaluation_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
						viewHolder.sub_order_evaluation_button.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), RefundActivity.class);
								intent.putExtra("sub_order_sn",mChannelSubOrder.getSubOrderId());
								intent.putExtra("shouldPay",mChannelSubOrder.getShouldPay());
								intent.putExtra("isNorveniaCard",mChannelSubOrder.getIsNorveniaCard());
								intent.putExtra("isThirdOrder",mChannelSubOrder.getIsThirdOrder());
								intent.putExtra("refundStatus",mChannelSubOrder.getRefundStatus());
								((BaseFragmentActivity) getActivity()).startActivity(intent);
							}
						});
						// A partly paid main order hides the refund-application button when second
						// pay is on.
						if (Constants.isScondPay) {
							if (!(Tools_U.GetMoney(mChannelMainOrder.getPaidMoney()).equals(getString(R.string.channelorderlistfragment_zero)))&&
									!(mChannelMainOrder.getPaidMoney().equals(mChannelMainOrder.getShouldPay()))) {
								viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
							}
						}
					}else if( String_U.equal("2",mChannelSubOrder.getRefundStatus())){

						viewHolder.sub_order_evaluation_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_evaluation_button.setText(R.string.channelorderlistfragment_drawbacking);
						viewHolder.sub_order_evaluation_button.setTextColor(getResources().getColor(android.R.color.white));
						viewHolder.sub_order_evaluation_button.setBackgroundResource(R.drawable.item_round_green_no_stroke_radius2_selector);
						viewHolder.sub_order_evaluation_button.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), RefundActivity.class);
								intent.putExtra("sub_order_sn",mChannelSubOrder.getSubOrderId());
								intent.putExtra("shouldPay",mChannelSubOrder.getShouldPay());
								intent.putExtra("isNorveniaCard",mChannelSubOrder.getIsNorveniaCard());
								intent.putExtra("isThirdOrder",mChannelSubOrder.getIsThirdOrder());
								intent.putExtra("refundStatus",mChannelSubOrder.getRefundStatus());
								((BaseFragmentActivity) getActivity()).startActivity(intent);
							}
						});
					}
					else if( String_U.equal("3",mChannelSubOrder.getRefundStatus())){

						viewHolder.sub_order_evaluation_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_evaluation_button.setText(R.string.channelorderlistfragment_refund_success);
						viewHolder.sub_order_evaluation_button.setTextColor(getResources().getColor(android.R.color.white));
						viewHolder.sub_order_evaluation_button.setBackgroundResource(R.drawable.item_round_green_no_stroke_radius2_selector);
						viewHolder.sub_order_evaluation_button.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), RefundActivity.class);
								intent.putExtra("sub_order_sn",mChannelSubOrder.getSubOrderId());
								intent.putExtra("shouldPay",mChannelSubOrder.getShouldPay());
								intent.putExtra("isNorveniaCard",mChannelSubOrder.getIsNorveniaCard());
								intent.putExtra("isThirdOrder",mChannelSubOrder.getIsThirdOrder());
								intent.putExtra("refundStatus",mChannelSubOrder.getRefundStatus());
								((BaseFragmentActivity) getActivity()).startActivity(intent);
							}
						});
					}
					else {
						viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
					}

				}
			}else{
				// Opens MyCommentActivity with REQUEST_CODE_ORDER_COMMENT, so a saved comment
				// reloads the tab and the button disappears once the count is positive.
				String strComment = mChannelSubOrder.getCommentcount();
				//如果评论数为>0的数字，不显示立即评论按钮
				if(!TextUtils.isEmpty(strComment) && Integer.parseInt(strComment) > 0){
					viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
				}else{
					XmlPullParser xrp = getResources().getXml(R.xml.text_purple_selector);
					try {
						ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
						if(viewHolder.sub_order_evaluation_button != null){
							viewHolder.sub_order_evaluation_button.setTextColor(csl);	
						}
					} catch (Exception e) {
					}
					
					viewHolder.sub_order_evaluation_button.setVisibility(View.VISIBLE);
					viewHolder.sub_order_evaluation_button.setText(R.string.channelorderlistfragment_immediate_evaluation);
					
					viewHolder.sub_order_evaluation_button.setBackgroundResource(R.drawable.item_round_white_purple_stroke_selector);
					viewHolder.sub_order_evaluation_button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							//Google Analytics
							GoogleGTM_U.sendV3event("my_order", "order_handle","evaluate",0);

							Intent intent = new Intent(mContext,MyCommentActivity.class);
							intent.putExtra("name", mChannelSubOrder.getProductName());
							intent.putExtra("order_data", create_time);
							intent.putExtra("tradeId", mainOrderSn);
							intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
							startActivityForResult(intent,REQUEST_CODE_ORDER_COMMENT);
						}
					});
				}
			}
			// Under main type 9, every sub-order that is not type 9 hides the evaluation button,
			// whatever was set above.
			if (TextUtils.equals("9",mainOrderType)&&!TextUtils.equals("9",mChannelSubOrder.getType())) {
				viewHolder.sub_order_evaluation_button.setVisibility(View.GONE);
			}

			return convertView;
		}
	}
}
