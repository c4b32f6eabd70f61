/*
 * Shows a day-tour hall screen for one order, built from three server requests (template, order
 * detail, trip log) plus a separate avatar request. The launch helpers pass trade, order and
 * product ids as extras, which onCreate reads. Each onResume, and each CommonEvent of type 6,
 * reruns initData, which resets the three completion flags and sends the requests again.
 * onResponse dispatches on the response class, stores each payload and calls generateGroupData,
 * which builds header, group and child views into the content layout only once all three flags are
 * set. isCanEditInfo decides from order statuses and dates whether the adapter is given edit
 * rights.
 */
package com.taldator.riyouroomv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketActivityUtils;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetLogListInfoResponseVo;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.event.CommonEvent;
import com.taldator.riyouroomv2.adapter.DayTourHomeExpandableListAdapter;
import com.taldator.riyouroomv2.obj.DayTourHomeGroupData;
import com.taldator.riyouroomv2.request.DayTourOrderDetailReqVo;
import com.taldator.riyouroomv2.request.DayTourTemplateReqVo;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespVo;
import com.taldator.riyouroomv2.view.RiYouRoomV2CredenceDownloadButtonView;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.RoundImageView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DayTourHomeActivity extends AutoBindViewActivity implements
		CustomerTitleView.OnClickCustomizeHeaderListener {

	private LayoutInflater mInflater;
	private View mLayoutHeader;
	private RoundImageView mHeaderImg;

	private String mTradeId;
	private String mOrderId;
	private String mProductId;

	/**
	 * Trip log payload; generateData also derives mGroupDatas from it.
	 */
	private GetLogListInfoResponseData mLogDertailInfo;
	private DayTourOrderDetailRespData mOrderDetailInfo;
	private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;
	/**
	 * Stays null until a log reply with data arrives; while null, generateGroupData adds only the
	 * header.
	 */
	private List<DayTourHomeGroupData> mGroupDatas;

	@BindView(id = R.id.dayTourHomeTitleView)
	private CustomerTitleView mTitleView;
	@BindView(id = R.id.dayTourHomeContentView)
	private LinearLayout mContentLayout;

	@BindView(id = R.id.dayTourCredenceView)
	private RiYouRoomV2CredenceDownloadButtonView mCredenceDownloadButtonView;

	private DataTransfer dataTransfer;
	/**
	 * Set only on a success code for the matching reply and cleared by initData, so a refresh
	 * waits for a fresh set of three replies.
	 */
	private boolean isLogLoadFinish;
	private boolean isOrderLoadFinish;
	private boolean isTemplateLoadFinish;

	/**
	 * Starts the screen directly; the extra keys must match the ones onCreate reads.
	 */
	public static void launch(Context context, String tradeId, String orderId, String proId) {
		Intent intent = new Intent(context, DayTourHomeActivity.class);
		intent.putExtra("key_TradeId", tradeId);
		intent.putExtra("key_OrderId", orderId);
		intent.putExtra("key_ProductId", proId);
		context.startActivity(intent);
	}

	/**
	 * Same extras as launch, but returns the Intent so the caller decides how to start it.
	 */
	public static Intent createIntent(Context context, String tradeId, String orderId, String proId) {
		Intent intent = new Intent(context, DayTourHomeActivity.class);
		intent.putExtra("key_TradeId", tradeId);
		intent.putExtra("key_OrderId", orderId);
		intent.putExtra("key_ProductId", proId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daytour_home);
		dataTransfer = DataTransfer.getDataTransferInstance(this);
		mInflater = LayoutInflater.from(this);
		mTradeId = getIntent().getStringExtra("key_TradeId");
		mOrderId = getIntent().getStringExtra("key_OrderId");
		mProductId = getIntent().getStringExtra("key_ProductId");
		// Runs before onResume calls initData, which uses mTitleView and mContentLayout.
		bindViews();
		new CouponPackageView(mActivity).getCouponPackage("7");
	}

	@Override
	protected void onResume() {
		super.onResume();
		TicketActivityUtils.getInstance().CloseAll();
		// Reloading on every resume means returning to this screen always refetches all data.
		initData();
	}

	private void initData() {
		isLogLoadFinish = false;
		isOrderLoadFinish = false;
		isTemplateLoadFinish = false;

		mTitleView.setMiddleText("日游大厅");
		mTitleView.setOnCustomizeHeaderListener(this);

		// The header is inflated anew on every reload; generateGroupData later adds it as the
		// first child of the content layout.
		initHeaderView();
		getHeaderImg();
		getTemplateInfo();
		getOrderDetail();
		getLogList();
	}

	/**
	 * 获取 轨迹
	 */
	private void getLogList() {
		// Each of the three tracked requests shows the dialog; the avatar request does not.
		showDialog();
		DayTourOrderDetailReqVo vo = new DayTourOrderDetailReqVo();
		DayTourOrderDetailReqVo.DayTourOrderDetailReqData data = new DayTourOrderDetailReqVo.DayTourOrderDetailReqData();
		data.setProduct_id(mProductId);
		data.setTrade_id(mTradeId);
		vo.setData(data);
		// The reply is handled in onResponse by its GetLogListInfoResponseVo type.
		fetchRequestGson(vo, GetLogListInfoResponseVo.class, Constants.daytour_log_detail);
	}

	private void getOrderDetail() {
		showDialog();
		DayTourOrderDetailReqVo vo = new DayTourOrderDetailReqVo();
		DayTourOrderDetailReqVo.DayTourOrderDetailReqData data = new DayTourOrderDetailReqVo.DayTourOrderDetailReqData();
		data.setProduct_id(mProductId);
		data.setTrade_id(mTradeId);
		// Unlike the log and template requests, the order detail request also carries the user id.
		data.setUid(LoginServer_U.getInstance(this).getUserId());
		vo.setData(data);
		fetchRequestGson(vo, DayTourOrderDetailRespVo.class, Constants.daytour_order_detail_);
	}

	private void getTemplateInfo() {
		showDialog();
		DayTourTemplateReqVo vo = new DayTourTemplateReqVo();
		DayTourTemplateReqVo.DayTourTemplateReqData data = new DayTourTemplateReqVo.DayTourTemplateReqData();
		data.setTrade_id(mTradeId);
		data.setProduct_id(mProductId);
		vo.setData(data);
		fetchRequestGson(vo, TemplateInfoBySkuIDResponseVo.class, Constants.daytour_template_);
	}

	private void getHeaderImg() {
		final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
		UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
		userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
		userBaseDataRequestVo.setData(userBaseDataRequesData);

		String url = URL_U.assemURL(this, userBaseDataRequestVo,
				Constants.GET_AVATAR);

		// The listener rebuilds the same avatar URL from the same request object whenever it is
		// asked for one.
		GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(
				this, this, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(DayTourHomeActivity.this,
						userBaseDataRequestVo, Constants.GET_AVATAR);
			}
		}, UserBaseDataResponseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	private void initHeaderView() {
		// Inflated with no parent because it is attached later, after removeAllViews, in
		// generateGroupData.
		mLayoutHeader = mInflater.inflate(R.layout.daytour_home_header, null);
		mHeaderImg = (RoundImageView) mLayoutHeader.findViewById(R.id.myHeaderImg);
		TextView headerText = (TextView) mLayoutHeader.findViewById(R.id.myHeaderTextView);
		headerText.setText(LoginServer_U.getInstance(this).getUserName());
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// 100000 is the success code checked for every reply type; on a failure the matching flag
		// stays false, so the screen does not render until the next initData.
		if (responseVo instanceof UserBaseDataResponseVo) {
			if (100000 == responseVo.getCode()) {

				UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;
				UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();

				if (null != userBaseDataResponse) {
					// Loads the avatar into the header image, with the default header drawable as
					// fallback.
					dataTransfer.requestImage(mHeaderImg, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
				}
			}
		} else if (responseVo instanceof TemplateInfoBySkuIDResponseVo) {
			if (responseVo.getCode() == 100000) {
				// The flag is set before the null check, so an empty payload still counts as
				// loaded but triggers no render from this reply.
				isTemplateLoadFinish = true;
				TemplateInfoBySkuIDResponseVo vo = (TemplateInfoBySkuIDResponseVo) responseVo;
				mTemplateDetailInfo = vo.getData();
				if (mTemplateDetailInfo != null) {
					generateGroupData();
				}
			} else {
				dismissDialog();
			}
		} else if (responseVo instanceof DayTourOrderDetailRespVo) {
			if (responseVo.getCode() == 100000) {
				isOrderLoadFinish = true;
				mOrderDetailInfo = ((DayTourOrderDetailRespVo) responseVo).getData();
				if (mOrderDetailInfo != null) {
					generateGroupData();
				}
			} else {
				dismissDialog();
			}
		} else if (responseVo instanceof GetLogListInfoResponseVo) {
			if (responseVo.getCode() == 100000) {
				isLogLoadFinish = true;
				mLogDertailInfo = ((GetLogListInfoResponseVo) responseVo).getData();
				if (mLogDertailInfo != null) {
					// generateData must run before generateGroupData so that the group list
					// reflects this log payload.
					generateData();
					generateGroupData();
				}

			} else {
				dismissDialog();
			}
		}
	}

	private void generateGroupData() {
		// Each of the three loads sets its flag only on code 100000, in whatever order the replies
		// arrive. The view is built only once all three are in, so only the last reply renders.
		// Each request called showDialog, and the dialog is dismissed here or on a non-success code.
		if (!isLogLoadFinish || !isOrderLoadFinish || !isTemplateLoadFinish) {
			return;
		}

		dismissDialog();
		// The adapter is used here only as a view factory, not attached to a list.
		DayTourHomeExpandableListAdapter mExpandableAdapter = new DayTourHomeExpandableListAdapter(null, this);
		mExpandableAdapter.setDatas(mGroupDatas, mLogDertailInfo, mOrderId, mOrderDetailInfo, mTemplateDetailInfo, isCanEditInfo());
		//绑定视图
		mContentLayout.removeAllViews();
		mContentLayout.addView(mLayoutHeader);
		if (mGroupDatas != null) {
			// For each group, the group view is added and then only its first child (index 0), in
			// order under the header.
			for (int i = 0; i < mGroupDatas.size(); i++) {
				View groupView = mExpandableAdapter.getGroupView(i, false, null, null);
				mContentLayout.addView(groupView);
				View childView = mExpandableAdapter.getChildView(i, 0, false, null, null);
				mContentLayout.addView(childView);
			}
		}
		// 凭证下载
		mCredenceDownloadButtonView.setVisibility(View.GONE);
	}

	/**
	 * Returns false when no order detail is loaded. Returns true when traveller info is empty or
	 * the receiving status is not "2". When receiving status is "2", it returns true only if the
	 * out status is also "2" and the date rule passes. For example, with update_time_frame "2" and
	 * a day gap i of 3, it is editable; with i of 2 and update_date_frame_i "18:00", it is
	 * editable only before 18:00; with i of 1, it is not.
	 */
	public boolean isCanEditInfo() {
		boolean mCanEditInfo = false;
		if (mOrderDetailInfo != null) {
			Map<String, List<Map<String, String>>> traveller_ticket_info = mOrderDetailInfo.getTraveller_tour_info();
			if (traveller_ticket_info == null || traveller_ticket_info.size() == 0) {
				mCanEditInfo = true;
			} else {
				String is_update = mOrderDetailInfo.getUpdate_time_frame();
				if (!"2".equals(mOrderDetailInfo.getReceiving_status())) {
					mCanEditInfo = true;
				} else {
					if (TextUtils.equals("2", mOrderDetailInfo.getOut_status())) {
						try {
							if (TextUtils.isEmpty(is_update)) {
								// An empty frame is treated as zero days, so editing is allowed
								// from one day of gap, or on the same day before the cut-off.
								is_update = "0";
							}
							int dayNumber = Integer.parseInt(is_update);
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							String use_date = mOrderDetailInfo.getUse_date();
							long useTime = format.parse(use_date).getTime();
							long curTime = System.currentTimeMillis();
							// Day gap between the use date and now, as computed by
							// TimesUtils.daysOfTwo.
							int i = TimesUtils.daysOfTwo(new Date(useTime), new Date(curTime));
							if (i >= (dayNumber + 1)) {
								mCanEditInfo = true;
							} else if (i == dayNumber) {
								String update_date_frame_i = mOrderDetailInfo.getUpdate_date_frame_i();
								SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
								long setTime = formatTime.parse(update_date_frame_i).getTime();
								// Formatting the current time as HH:mm and parsing it back puts
								// both values on the same base day, so only the time of day is
								// compared.
								long nowTime = formatTime.parse(formatTime.format(new Date(System.currentTimeMillis()))).getTime();
								if (nowTime < setTime) {
									mCanEditInfo = true;
								}
							}
						} catch (Exception e) {
							// Any parse failure, such as a missing use date or cut-off time or a
							// non-numeric frame, leaves the result false.
							e.printStackTrace();
						}
					}
				}
			}
		}
		return mCanEditInfo;
	}

	private void generateData()
	{
		if(mLogDertailInfo != null)
		{
			// Replaces the group list from the latest log payload; the log reply handler calls
			// this before rendering.
			mGroupDatas = DayTourHomeGroupData.generate(mLogDertailInfo);
		}
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onClickHeadLeft() {
		// The left header button acts as the back button.
		onBackPressed();
	}

	@Override
	public void onClickRight() {

	}

	@Subscribe
	public void onRefresh(CommonEvent event) {
		// Events of this type trigger the same full reload that onResume performs.
		if (event.getType() == 6) {
			initData();
		}
	}
}
