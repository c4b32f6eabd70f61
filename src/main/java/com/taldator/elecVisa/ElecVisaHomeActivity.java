/*
 * Shows the electronic visa hall for one product or order. On create it reads the launch extras,
 * then fires five requests: the earliest use date, the electronic visa detail, the product info,
 * the order detail and the hall data. Their results come back through onResponse(ResponseVo). Each
 * success there sets a finish flag and calls the private onResponse() gate, which builds the page
 * once the required flags are set. Two seconds after a build, check() may offer a date picker; a
 * picked date is sent as an update, and its response calls onRefresh with type 3, which clears the
 * flags and reissues every request.
 */
package com.taldator.elecVisa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.elecVisa.adapter.ElecVisaHallExpandAdapter;
import com.taldator.elecVisa.obj.ElecVisaSkuInfos;
import com.taldator.elecVisa.request.ElecGetVisaDetailReqData;
import com.taldator.elecVisa.request.ElecGetVisaDetailReqVo;
import com.taldator.elecVisa.request.ElecHallReqData;
import com.taldator.elecVisa.request.ElecHallReqVo;
import com.taldator.elecVisa.request.VisaOrderDetailRequestVo;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespData;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespVo;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.ElecHallRespVo;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.elecVisa.view.ElecVisaCountDownView;
import com.taldator.elecVisa.view.ElecVisaRecommondOtherView;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallgetUpdateUseDateRequestData;
import com.taldator.net.request.HallgetUpdateUseDateRequestVo;
import com.taldator.net.request.VisaInfoRequestData;
import com.taldator.net.request.VisaInfoRequestVo;
import com.taldator.net.request.ZuiZaoChuXingRequestVo;
import com.taldator.net.response.HallgetUpdateUseDateResponseVo;
import com.taldator.net.response.OrderUseDateResponseVo;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.VisaInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 电签大厅 订单详情
 */
public class ElecVisaHomeActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener {

	/**
	 * Filled by bindViews() in onCreate, so setViews() and anything else that touches these views
	 * must run after it.
	 */
	@BindView(id = R.id.actElecVisaHallTitleView)
	private CustomerTitleView mTitleView;
	@BindView(id = R.id.actElecVisaHallContentLayout)
	private LinearLayout mContentLayout;
	/**
	 * Stored even when the response code is not 100000. Only mReqHallFinish records success.
	 */
	private ElecHallRespData mElecHallRespData;
	/**
	 * Each of these finish flags is set only by its own successful response and is cleared
	 * together with the others in onRefresh.
	 */
	private boolean mReqHallFinish;
	private ElecVisaHallExpandAdapter mAdapter;

	/**
	 * Comes from the intent for type "1", but any non-null order detail response overwrites it
	 * with that order's package ID.
	 */
	private String mPackId;
	private VisaInfoResponseData mVisaDetail;
	private boolean mReqProDetailFinish;
	private OrderUseDateResponseVo.DataBean mDateBean;
	private boolean mDataBeanFinish;
	private ElecVisaSkuInfos mSkuInfo;
	private String mTravelNumber;
	private String mTravelTime;

	// 带过来的参数
	private String mProductId;
	private String mType;
	/**
	 * Trade and order IDs default to "0" and are sent as "0" whenever the intent is type "1" or
	 * carries an empty or missing ID.
	 */
	private String mTradeId = "0";
	private String mOrderId = "0";
	private VisaOrderDetailResponseVo.DataBean mOrderDetail;
	private boolean mOrderDetailFinish;
	private boolean mReqEleDetailFinish;
	private ElecGetVisaDetailRespData mElecVisaInfo;
	private String mClassId;
	/**
	 * The activity itself, kept so it can be handed to the adapter as its host.
	 */
	private BaseFragmentActivity mInstance;

	/**
	 * Builds a type "1" launch. It carries the product, travel time, traveller count, SKU info and
	 * package ID but no trade or order ID, so resolveIntent leaves both at "0".
	 */
	public static Intent createIntent(Context context, String productId, String travelTime, String travelNumber, ElecVisaSkuInfos info, String packageId) {
		Intent intent = new Intent(context, ElecVisaHomeActivity.class);
		intent.putExtra("key_productId", productId);
		intent.putExtra("key_travelTime", travelTime);
		intent.putExtra("key_travelNumber", travelNumber);
		intent.putExtra("key_skuinfo", info);
		intent.putExtra("key_packageId", packageId);
		intent.putExtra("type", "1");
		return intent;
	}

	/**
	 * Builds a type "2" launch for an existing order. A non-zero againTag makes onResponse() skip
	 * the countdown view.
	 */
	public static Intent createIntent(Context context, String tradeId, String orderId, String productId, int againTag) {
		Intent intent = new Intent(context, ElecVisaHomeActivity.class);
		intent.putExtra("key_tradeid", tradeId);
		intent.putExtra("key_orderid", orderId);
		intent.putExtra("key_productId", productId);
		intent.putExtra("type", "2");
		intent.putExtra("again", againTag); // 是否重新办理
		return intent;
	}

	/**
	 * Also a type "2" launch. The "chuxingren" extra it sets makes onBackPressed open the main
	 * tab's order screen before leaving.
	 */
	public static Intent createIntent(Context context, String tradeId, String orderId, String productId, String chuxingren) {
		Intent intent = new Intent(context, ElecVisaHomeActivity.class);
		intent.putExtra("key_tradeid", tradeId);
		intent.putExtra("key_orderid", orderId);
		intent.putExtra("key_productId", productId);
		intent.putExtra("type", "2");
		intent.putExtra("chuxingren", "chuxingren");
		return intent;
	}

	/**
	 * The intent's type decides the path. Only "1" reads the SKU, travel and package extras; any
	 * other value, including none, reads the trade and order IDs instead.
	 */
	private void resolveIntent() {
		Intent intent = getIntent();
		mType = intent.getStringExtra("type");
		mProductId = intent.getStringExtra("key_productId");
		if ("1".equals(mType)) {
			mSkuInfo = (ElecVisaSkuInfos) intent.getSerializableExtra("key_skuinfo");
			mTravelTime = intent.getStringExtra("key_travelTime");
			mTravelNumber = intent.getStringExtra("key_travelNumber");
			mPackId = intent.getStringExtra("key_packageId");
		} else {
			// An empty or missing trade ID becomes "0", e.g. key_tradeid "" gives mTradeId "0".
			// The same happens for the order ID on the next line.
			mTradeId = TextUtils.isEmpty(intent.getStringExtra("key_tradeid")) ? "0" : intent.getStringExtra("key_tradeid");
			mOrderId = TextUtils.isEmpty(intent.getStringExtra("key_orderid")) ? "0" : intent.getStringExtra("key_orderid");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elec_visa_hall);
		mInstance = this;
		// Must run before initData so that every request is built with the product, trade and
		// order IDs from the intent.
		resolveIntent();
		bindViews();
		setViews();
		initData();

		new CouponPackageView(mActivity).getCouponPackage("5");
	}

	private void setViews() {
		mTitleView.setOnCustomizeHeaderListener(this);
		mTitleView.setRightImage(R.drawable.tq_icon_black);
	}

	/**
	 * Sends all requests at once with no fixed order of arrival. That is why the build waits on
	 * flags instead of on a sequence. onRefresh calls this again.
	 */
	private void initData() {
		getZuiZaoChuXingRiQi();
		getElecVisaInfo();
		getVisaInfo();
		requestData();

		// The hall request sends product, trade, order and member IDs; member ID comes from the
		// logged-in user.
		ElecHallReqVo reqVo = new ElecHallReqVo();
		ElecHallReqData data = new ElecHallReqData();
		data.setProdID(mProductId);
		data.setTradeID(mTradeId);
		data.setOrderID(mOrderId);
		data.setMemberID(LoginServer_U.getInstance(this).getUserId());
		reqVo.setData(data);
		fetchRequestGson(reqVo, ElecHallRespVo.class, Constants.elec_visa_get_hall);
	}

	/**
	 * 获取最早出行日期
	 */
	private void getZuiZaoChuXingRiQi() {
		// 获得最早出行时间
		ZuiZaoChuXingRequestVo zuiZaoChuXingRequestVo = new ZuiZaoChuXingRequestVo();
		ZuiZaoChuXingRequestVo.ZuiZaoBean zuiZaoBean = new ZuiZaoChuXingRequestVo.ZuiZaoBean();
		zuiZaoBean.setBaseid(mProductId);
		zuiZaoChuXingRequestVo.setData(zuiZaoBean);
		String url = URL_U.assemURLPlusStringAppKey(this, zuiZaoChuXingRequestVo, Constants.HALL_GETORDERUSEDATE, "3");
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, OrderUseDateResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * 获取产品信息
	 */
	private void getVisaInfo() {
		// Each request shows the loading dialog. It is dismissed only after a successful page
		// build or after a date-update response.
		showDialog();
		VisaInfoRequestVo visaInfoDataRequestVo = new VisaInfoRequestVo();
		VisaInfoRequestData visaInfoData = new VisaInfoRequestData();
		visaInfoData.setProdid(mProductId);
		visaInfoDataRequestVo.setData(visaInfoData);
		String url = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo, Constants.GETVISAINFO);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * 获取电签产品信息
	 */
	private void getElecVisaInfo() {
		showDialog();
		ElecGetVisaDetailReqData reqData = new ElecGetVisaDetailReqData().setProdID(mProductId).setMemberID(LoginServer_U.getInstance(this).getUserId());
		ElecGetVisaDetailReqVo reqVo = new ElecGetVisaDetailReqVo().setData(reqData);
		String url = URL_U.assemURLPlusStringAppKey(this, reqVo, Constants.elec_visa_get_detail, 2);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ElecGetVisaDetailRespVo.class, 2);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * 获取订单详情
	 */
	private void requestData() {
		showDialog();
		VisaOrderDetailRequestVo visaOrderDetailRequestVo = new VisaOrderDetailRequestVo();
		VisaOrderDetailRequestVo.VisaOrderDetailRequestData data = new VisaOrderDetailRequestVo.VisaOrderDetailRequestData();
		data.setOrder_id(mOrderId);
		data.setTrade_id(mTradeId);
		data.setMemberID(LoginServer_U.getInstance(this).getUserId());
		visaOrderDetailRequestVo.setData(data);

		// The order detail is requested for type "1" too, with trade and order IDs of "0"; the
		// gate only waits for it when type is "2".
		fetchRequestGson(visaOrderDetailRequestVo, VisaOrderDetailResponseVo.class, Constants.VisaOrderDetail);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof ElecHallRespVo) {
			mElecHallRespData = ((ElecHallRespVo) responseVo).getData();
			// Code 100000 is the only value that sets a finish flag. Any other code still reaches
			// the gate, which then stays closed.
			if (responseVo.getCode() == 100000) {
				mReqHallFinish = true;
			}
			onResponse();
		} else if (responseVo instanceof ElecGetVisaDetailRespVo) {
			if (responseVo.getCode() == 100000) {
				mReqEleDetailFinish = true;
				mElecVisaInfo = ((ElecGetVisaDetailRespVo) responseVo).getData();
				// mClassId stays at its previous value if the detail data is null.
				if (mElecVisaInfo != null) mClassId = mElecVisaInfo.getClassId();
			}
			onResponse();
		} else if (responseVo instanceof VisaInfoResponseVo) {
			VisaInfoResponseVo visaInfoResponseVo = (VisaInfoResponseVo) responseVo;
			mVisaDetail = visaInfoResponseVo.getData();
			if (responseVo.getCode() == 100000) {
				mReqProDetailFinish = true;
				// The title is set here as soon as the product info succeeds, before the full page
				// is built.
				if (mVisaDetail != null) mTitleView.setMiddleText(mVisaDetail.getCountrynamecn() + "签证大厅");
			}
			onResponse();
		} else if (responseVo instanceof OrderUseDateResponseVo) {
			OrderUseDateResponseVo orderUseDateResponseVo = (OrderUseDateResponseVo) responseVo;
			// On a failed use-date response the gate is not called and mDataBeanFinish stays
			// false, so the page is not built until a refresh.
			if (orderUseDateResponseVo.getCode() == 100000) {
				mDateBean = orderUseDateResponseVo.getData();
				// Called before mDateBean is used elsewhere because getTravelTime reads it to
				// compute the picker's day counts.
				getTravelTime();
				mDataBeanFinish = true;
				// Only non-null after an earlier build, e.g. after a refresh, so the existing
				// adapter gets the new date bean too.
				if (mAdapter != null) {
					mAdapter.setDataBean(mDateBean);
				}
				onResponse();
			}
		} else if (responseVo != null && responseVo instanceof VisaOrderDetailResponseVo) {
			VisaOrderDetailResponseVo.DataBean data = ((VisaOrderDetailResponseVo) responseVo).getData();
			if (data != null) {
				mOrderDetailFinish = true;
				mPackId = data.getPackageID();
				mOrderDetail = data;
				onResponse();
			}
		} else if (responseVo instanceof HallgetUpdateUseDateResponseVo) {
			HallgetUpdateUseDateResponseVo hallgetUpdateUseDateResponseVo = (HallgetUpdateUseDateResponseVo) responseVo;
			String outTime = hallgetUpdateUseDateResponseVo.getData();
			// "1" shows the success toast and "0" the failure toast. Any other value shows
			// neither, but the refresh still runs.
			if (String_U.equal("1", outTime)) {
				Toast_U.showToast(mActivity, getString(R.string.visa_update_time_success));
			} else if (String_U.equal("0", outTime)) {
				Toast_U.showToast(mActivity, getString(R.string.visa_update_time_faild));
			}
			dismissDialog();
			if (null != mChangeTimeDialog) mChangeTimeDialog.dismiss();
			// Calls the refresh handler directly with a type 3 event, so all five requests are
			// sent again.
			onRefresh(new CommonEvent<>().setType(3));
		}
	}

	private void onResponse() {
		// The page is built only when the hall, product info, use-date and electronic visa detail
		// requests have all succeeded. The order detail must also have arrived, but only for type
		// "2". Each of these responses calls this gate, whichever arrives last.
		if (mReqHallFinish && mReqProDetailFinish && mDataBeanFinish && mReqEleDetailFinish && (!"2".equals(mType) || mOrderDetailFinish)) {
			// Even with every flag set, a null data object leaves the page unbuilt and the loading
			// dialog showing.
			if (mElecHallRespData != null && mVisaDetail != null && mDateBean != null && mElecVisaInfo != null) {

				Map<String, ElecHallRespData.NodesObj> nodes = mElecHallRespData.getNodes();
				// With no nodes, nothing is built or dismissed and no date check is scheduled.
				if (nodes != null && nodes.size() > 0) {
					// 如果办理时间不足，则需要弹对话框
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							check();
						}
					}, 2000);

					// Clears the previous build so a refresh does not stack duplicate views.
					mContentLayout.removeAllViews();
					// 倒计时
					if (getIntent().getIntExtra("again", 0) == 0) {
						ElecVisaCountDownView countDownView = new ElecVisaCountDownView(this);
						countDownView.setData(mOrderId, mElecHallRespData, mOrderDetail);
						mContentLayout.addView(countDownView);
					}

					// The adapter receives the nodes in the map's iteration order, and the loop
					// below asks for views by index 0 to size-1 in that order.
					mAdapter = new ElecVisaHallExpandAdapter(this, convertNodes(mElecHallRespData.getNodes()), mElecHallRespData, mVisaDetail, mType, mTradeId, mOrderId, mProductId);
					mAdapter.setInfo(mTravelTime, mTravelNumber, mDateBean, mSkuInfo, mPackId, mOrderDetail, mClassId, mElecVisaInfo);
					mAdapter.setActivity(mInstance);
					for (int i = 0; i < nodes.size(); i++) {
						// A null convertView means every node view is newly created for each
						// build.
						View view = mAdapter.getView(i, null, null);
						mContentLayout.addView(view);
					}

					// 推荐其他签证 当且仅当所有办签证人提交材料达到100%才弹窗
					List<ElecHallRespData.VisaOrderClientInfoObj> visaOrderClientInfo = mElecHallRespData.getVisaOrderClientInfo();
					// The recommendation is added when every non-null client entry reports exactly
					// "100". Null entries are skipped, so a list of only nulls also passes. For
					// example, "100" and "80" block it.
					if (visaOrderClientInfo != null && visaOrderClientInfo.size() > 0) {
						boolean flag = true;
						for (ElecHallRespData.VisaOrderClientInfoObj obj : visaOrderClientInfo) {
							if (obj == null) continue;
							String uploadPercent = obj.getUploadPercent();
							if (!"100".equals(uploadPercent)) {
								flag = false;
								break;
							}
						}
						if (flag) {
							ElecVisaRecommondOtherView otherView = new ElecVisaRecommondOtherView(this);
							otherView.setData(
									mOrderId,
									mVisaDetail.getCountrycode(),
									mVisaDetail.getCountrynamecn(),
									mVisaDetail.getProdid(),
									mVisaDetail.getMindate(),
									mTravelNumber
							);
							mContentLayout.addView(otherView);
						}
					}
					// The only dismissal of the loading dialog on the normal load path.
					dismissDialog();
				}
			}
		}
	}

	/**
	 * Returns true when the order's latest material time is at or before now. A missing time or a
	 * parse failure returns false.
	 */
	private boolean isOverTime() {
		if (null != mElecHallRespData) {

			ElecHallRespData.VisaOrderInfoObJ visaOrderInfo = mElecHallRespData.getVisaOrderInfo();
			SimpleDateFormat format;
			try {
				if (null != visaOrderInfo && null != visaOrderInfo.getLatestGetMaterialTime()) {
					String latestGetMaterialTime = visaOrderInfo.getLatestGetMaterialTime();
					// A space in the value means it includes a time of day, so the pattern with
					// hours, minutes and seconds is used; otherwise the date alone is parsed, as
					// midnight.
					if (latestGetMaterialTime.contains(" ")) {
						format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					} else {
						format = new SimpleDateFormat("yyyy-MM-dd");
					}

					long time = format.parse(latestGetMaterialTime).getTime();

					if (time <= System.currentTimeMillis() ) {
						return true;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * The dialog appears only when the material deadline has passed and node "3" is in none of the
	 * statuses 2, 3 or 4.
	 */
	private void check() {
		if(isOverTime() && isPointToNorveNia()){
			showUpdateTimeEmailDialog();
		}
	}

	/**
	 * Kept as a field so the date-update response can dismiss it.
	 */
	private MyDialog mChangeTimeDialog ;

	private void showUpdateTimeEmailDialog() {
		// Only the right button has an action; the left listener is empty.
		mChangeTimeDialog = Dialog_U.showHintDialog1(this, "小百提示", "您的办理时间已不足,请更改出行日期", "", "点击选择日期");
		mChangeTimeDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {

			}

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				// Hands the picker the day counts and latest date that handleDateData computed,
				// plus the last picked date. Request code 102 must match onActivityResult.
				Intent vintent = new Intent(ElecVisaHomeActivity.this, VisaSelcetNewActivity.class);
				vintent.putExtra("no_handle_days", mNoHandleDays);
				vintent.putExtra("urgent_handle_days", mUrgentHanleDays);
				vintent.putExtra("current_select_date", current_select_date);
				vintent.putExtra("endDateStr", endDateStr);
				startActivityForResult(vintent, 102);
			}
		});


		// Skips showing when the activity is already finishing, since the delayed check can fire
		// after the user leaves.
		if(!isFinishing()) {
			mChangeTimeDialog.show();
		}

	}
	/**
	 * Updated from each picker result and passed back to the picker the next time it opens.
	 */
	private String current_select_date;
	private String endDateStr;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request and result code must be 102 and data must be present before the date is
		// sent.
		if (requestCode == 102 && resultCode == 102 && data != null) {
			current_select_date = data.getExtras().getString("current_select_date");
			// Type "2" with an empty email, so the request carries the picked time and an empty
			// email.
			Hall_getUpdateUseDate(current_select_date, "", "2");
		}
	}

	/**
	 * 更改办理时间
	 *
	 * @param useTime 办理时间
	 */
	private void Hall_getUpdateUseDate(String useTime, String email, String type) {
		showDialog();
		HallgetUpdateUseDateRequestVo hallgetUpdateUseDateRequestVo = new HallgetUpdateUseDateRequestVo();
		HallgetUpdateUseDateRequestData hallgetUpdateUseDateRequestData = new HallgetUpdateUseDateRequestData();
		hallgetUpdateUseDateRequestData.setType(type);
		hallgetUpdateUseDateRequestData.setOrderID(mOrderId);
		if (String_U.equal("2", type)) {
			hallgetUpdateUseDateRequestData.setTime(useTime);
			hallgetUpdateUseDateRequestData.setEmail(email);
		}
		hallgetUpdateUseDateRequestVo.setData(hallgetUpdateUseDateRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, hallgetUpdateUseDateRequestVo, Constants.HALL_GETUPDATEUSEDATE, "3");
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallgetUpdateUseDateResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Looks up the node keyed "3" and returns true only when it exists and its status is not "2",
	 * "4" or "3". A missing map or node gives false.
	 */
	private boolean isPointToNorveNia(){
		Map<String, ElecHallRespData.NodesObj> nodes = mElecHallRespData.getNodes();
		if (nodes != null && nodes.size() > 0) {
			ElecHallRespData.NodesObj obj = nodes.get("3");
			if (obj != null) {
				String status = obj.getStatus();
				if(!"2".equals(status) && !"4".equals(status) && !"3".equals(status)) return true;
			}
		}
		return false;
	}

	/**
	 * 计算出行天数
	 */
	private void getTravelTime() {

		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				String availableDataStr = ElecVisaHomeActivity.this.getIntent().getStringExtra("available_date");
				String JiajikeyongStr = ElecVisaHomeActivity.this.getIntent().getStringExtra("jiajikeyong");
				String endSelectDataStr = ElecVisaHomeActivity.this.getIntent().getStringExtra("end_date");//绿色最晚出行日期

				Log_U.SystemOut("====getTravelTime==availableDataStr====" + availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr====" + JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate====" + endSelectDataStr);


				// Each intent extra that is missing or not numeric leaves its value at 0.
				long availableDataLong = 0;
				long jiajikeyongLong = 0;
				long endSelectDataLong = 0;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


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

				if (mDateBean != null) {

					try {
						// "/" is turned into "-" so dates written either way fit the yyyy-MM-dd
						// pattern. If the min date fails to parse, the urgent and end values keep
						// their intent values, because the lines after it are skipped.
						availableDataLong = simpleDateFormat.parse(mDateBean.getMinDate().replaceAll("/", "-")).getTime();
						// With a date bean, the urgent value is forced to 0 and the bean's min and
						// max dates replace the intent's values.
						jiajikeyongLong = 0;
						endSelectDataLong = simpleDateFormat.parse(mDateBean.getMaxDate().replaceAll("/", "-")).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// Index 0 is the earliest date, 1 the urgent value and 2 the latest date;
					// handleDateData reads them in this order.
					long[] strategyData = new long[]{availableDataLong, jiajikeyongLong, endSelectDataLong};

					if (strategyData != null) {
						handleDateData(strategyData);
					}

				} else {
					// With no date bean, no day counts are computed, so the picker later receives
					// the fields' previous values.
					Toast_U.showToast(ElecVisaHomeActivity.this, R.string.get_data_failed_str);
				}
			}
		});

		thread_u.start();
	}

	/**
	 * 最早办理时间和出行时间之间有几天
	 */
	private int mNoHandleDays;

	/**
	 * Fills the three fields the date dialog forwards to the picker: the day count from the
	 * earliest date plus one, the latest date as a string, and the urgent day count.
	 */
	private void handleDateData(long[] strDatas) {
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]) + 1;
		Log_U.SystemOut("====handleDateData====" + mNoHandleDays);

		//绿色最晚出行时间
		endDateStr = Date_U.getEndDate(strDatas[2]);
		//插空结束时间
		long urgent_time = strDatas[1];
		mUrgentHanleDays = Date_U.getDays(urgent_time);


		// Clamps a negative urgent count to 0, so the picker never receives fewer than zero urgent
		// days.
		if (mUrgentHanleDays < 0) {
			mUrgentHanleDays = 0;
		}
	}

	private int mUrgentHanleDays;//插空期天数

	/**
	 * Copies the map's values into a list in key-set iteration order. Callers pass the non-null
	 * map already checked in onResponse().
	 */
	private List<ElecHallRespData.NodesObj> convertNodes(Map<String, ElecHallRespData.NodesObj> nodes) {
		List<ElecHallRespData.NodesObj> mData = new LinkedList<>();
		Set<String> keys = nodes.keySet();
		Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			mData.add(nodes.get(key));
		}
		return mData;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		// Only launches from the "chuxingren" factory open the main tab's order action first, with
		// CLEAR_TOP and SINGLE_TOP, before the normal back handling finishes this page.
		if("chuxingren".equals(getIntent().getStringExtra("chuxingren"))){
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			iBackMain.setAction("com.taldator.main.ORDER");
			startActivity(iBackMain);
		}
		super.onBackPressed();
	}

	@Override
	public void onClickHeadLeft() {
		onBackPressed();
	}

	@Override
	public void onClickRight() {
		XNTalker_U.noProductParams(this, "shouhou", "");
		if (Constants.ChatIsOpenLogin) {
			Utils.startChatActivity(this);
		} else {
			startActivity(new Intent(this, ChatActivity.class));
		}
	}

	@Subscribe
	public void onRefresh(CommonEvent event) {
		// Type 3 clears all five flags so the gate waits for a fresh set of responses. The old
		// data objects remain until replaced, and mType is unchanged.
		if (event.getType() == 3) {
			mReqHallFinish = false;
			mReqProDetailFinish = false;
			mOrderDetailFinish = false;
			mDataBeanFinish = false;
			mReqEleDetailFinish = false;
			initData();
		}
	}

	/**
	 * 该页面在电签跳转重新办理后进入，关闭当前页面
	 * @param event
	 */
	@Subscribe
	public void onClosed(CommonEvent event) {
		// A type 4 event closes this page; other types are ignored here.
		if (event.getType() == 4) {
			finish();
		}
	}
}
