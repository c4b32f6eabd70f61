/*
 * Runs the hotel order form: it shows the chosen room, collects contact, guests, invoice, special
 * requests and coupon, then posts the order and routes the reply. createIntent packs four
 * serialized beans, and getIntents unpacks them in onCreate. findViews runs next, and it reads
 * mHotelDetails without a null check, so getIntents must come first. setDetailsData then fills the
 * summary and adds one guest row per room. Child screens return into onActivityResult through
 * request codes, and coupon changes arrive through onCouponChange. submitOrder validates the form,
 * builds the request and shows a loading dialog, which onResponse or onErrorResponse dismisses
 * before opening the pay screen or a sold-out or price-change dialog.
 */
package com.taldator.main.activity.hotel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.hotel.HotelFeeDialog;
import com.taldator.main.view.dialog.HotelDialog;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.HotelOrderDataItemContact;
import com.taldator.net.request.hotel.HotelOrderDataItemCouponInfo;
import com.taldator.net.request.hotel.HotelOrderDataItemCouponList;
import com.taldator.net.request.hotel.HotelOrderDataItemCustomList;
import com.taldator.net.request.hotel.SubmitHotelOrderRequestData;
import com.taldator.net.request.hotel.SubmitHotelOrderRequestVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderServiceDetailTradesTraveler;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.SubmitHotelOrderResponseData;
import com.taldator.net.response.hotel.SubmitHotelOrderResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.HotelUtils;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.taldator.views.SelectNumDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for every bound view, as the network callback for the order
 * request, and as the listener that CouponView notifies when the selected coupon changes.
 */
public class HotelCommitOrderActivity extends BaseActivity implements OnClickListener, OnResponseListener, CouponView.OnCouponChangeListener {

	/**
	 * Screen name reported in onStart. It is resolved through the application instance when the
	 * activity object is constructed, not from this activity's own resources.
	 */
	private final      String                                       SATE_NAME                = FreeTripApp.getInstance().getString(R.string.hotelcommitorderactivity_hotel_fillin);
	/**
	 * These keys tie createIntent to getIntents: a bean stored under one key is only read back
	 * under the same key.
	 */
	public  static     final  String                                KEY_HOTEL_DETAILS        = "hotelDetails";
	public  static     final  String                                KEY_HOTEL_LIST_BEAN      = "hotelListBean";
	public  static     final  String                                KEY_HOTEL_DETAILS_BEAN   = "hotelDetailsBean";
	public  static     final  String                                KEY_HOTEL_ROOM_DETAIL    = "rateInfoDetail";  //保存房型基本信息

	/**
	 * These codes tell results apart in onActivityResult. The passenger picker uses the literal
	 * 102 instead of a named constant.
	 */
	private static final int                                        REQUEST_CODE_SELECT_CONTACT = 12120;                            //选择联系人
	private static final int                                        REQUEST_CODE_INVOICE = 12121;                                   //发票
	private static final int                                        REQUEST_CODE_SPECIAL = 12122;                                   //特殊需求

	/**
	 * findViews reads the hotel names and country id from this field directly, so the activity
	 * expects it to be present in the launch extras.
	 */
	protected            HotelDetailsResponseVo.DataBean     mHotelDetails;
	protected            HotelTypeListResponseVo.DataBean mTypeListDataBean;
	protected            HotelDetailsBean                         mHotelDetailsDataBean;
	protected            HotelTypeListResponseVo.DataBean.RateInfoBean                        mRateInfoBean;
	private Context                                                  mContext;

	/**
	 * A new popup is built on each tap of the charge-details link, and this field holds the latest
	 * one so a tap on the dim background view can dismiss it.
	 */
	protected PopupWindow                    mPopuWindow;   //费用明细
	protected View                           mHotelCommitOrderBgView;     //popupWindow 弹出显示主视图的透明视图
	protected LinearLayout                   mHotelCommitOrderBtnLinear;  //支付布局
	protected TextView                       mHotelPrice;                 //总价

	protected InvoiceParam                                 mInvoiceParam;
	protected TextView                                     mInvoiceTxtv; //发票
	/**
	 * Holds the last array returned by the special-requirement screen and is passed back to that
	 * screen on the next visit. mSpecialStr is the same entries, skipping empty ones, joined with
	 * commas.
	 */
	protected String[]                             mSpecialArray;
	protected String                               mSpecialStr = "";
	protected TextView                   mSpecialTxtv;																				//特殊需求


	/**
	 * Set only through onCouponChange. It is read when the apply-pay price is computed, when the
	 * coupon list is built, by the fee popup and by the pay screen intent.
	 */
	protected MyCouponData mCouponData;   // 优惠券
	protected CouponView mCouponLinear;    // 优惠券viewGroup
	protected CheckBox mAgreementCb;                 //协议
	/**
	 * Computed in submitOrder and sent as the apply-pay price. On a successful reply it is also
	 * passed to the tracker along with the trade id.
	 */
	private double mMApplyPayPrice;  //应付款

	/**
	 * Rebuilt on each submission that gets past the contact check. Until then it is null, so the
	 * invoice screen gets an empty mobile number.
	 */
	protected HotelOrderDataItemContact hotelOrderContact;//联系人信息
	private EditText concat_name,concat_phone,concat_email;
	private TextView roomNameText,room_data_txt,roomtypetxt,warningtxt;
	private LinearLayout xudingll;
	/**
	 * Holds one inflated guest row per room. A row's child index is also its key in travelerMap
	 * and the value stored in selectPosition.
	 */
	private LinearLayout guests_ll;
	private HotelRoomDetailDialogUtils hotelRoomDetailDialogUtils =  new HotelRoomDetailDialogUtils();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are bound before data is filled in, because setDetailsData writes into the
		// text views and the guest container that findViews looks up.
		super.onCreate(savedInstanceState);
		mContext = HotelCommitOrderActivity.this;

		setContentView(R.layout.activity_hotel_commit_order);

		getIntents();
		findViews();
		setDetailsData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendScreen(mContext,SATE_NAME );//google tag manager
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The coupon view registers a receiver of its own, and it is released here. The null check
		// covers teardown when findViews never reached the coupon view.
		if (mCouponLinear != null)
		{
			mCouponLinear.unregisterReceiver();
		}
	}

	@Override
	public void onBackPressed() {

		showHotelDialog();
	}

	/**
	 * Builds the launch intent. All four beans must be serializable, and getIntents reads them
	 * back under the same keys.
	 */
	public static Intent createIntent(Context context,HotelDetailsResponseVo.DataBean hotelDetails,HotelTypeListResponseVo.DataBean dataBean,HotelTypeListResponseVo.DataBean.RateInfoBean rateInfoBean,HotelDetailsBean hotelDetailsBean)
	{
		Intent intent = new Intent(context, HotelCommitOrderActivity.class);

		Bundle bundle = new Bundle();

		bundle.putSerializable(KEY_HOTEL_DETAILS, hotelDetails);
		bundle.putSerializable(KEY_HOTEL_LIST_BEAN, dataBean);
		bundle.putSerializable(KEY_HOTEL_DETAILS_BEAN,hotelDetailsBean);
		bundle.putSerializable(KEY_HOTEL_ROOM_DETAIL,rateInfoBean);

		intent.putExtras(bundle);

		return intent;
	}

	/**
	 * Each key is optional. A missing key leaves its field null, and setDetailsData then skips
	 * filling the form.
	 */
	private void getIntents()
	{
		Intent intent = getIntent();
		if(intent != null)
		{
			Bundle bundle = intent.getExtras();
			if(bundle != null)
			{
			if (bundle.containsKey(KEY_HOTEL_DETAILS)) {

				mHotelDetails = (HotelDetailsResponseVo.DataBean) bundle.getSerializable(KEY_HOTEL_DETAILS);
			}

			if (bundle.containsKey(KEY_HOTEL_LIST_BEAN)) {

				mTypeListDataBean = (HotelTypeListResponseVo.DataBean) bundle.getSerializable(KEY_HOTEL_LIST_BEAN);
			}
				if (bundle.containsKey(KEY_HOTEL_DETAILS_BEAN)) {

					mHotelDetailsDataBean = (HotelDetailsBean) bundle.getSerializable(KEY_HOTEL_DETAILS_BEAN);
				}
				if (bundle.containsKey(KEY_HOTEL_ROOM_DETAIL)) {

					mRateInfoBean = (HotelTypeListResponseVo.DataBean.RateInfoBean) bundle.getSerializable(KEY_HOTEL_ROOM_DETAIL);
				}
			}
		}
	}

	/**
	 * Binds views and click targets. The dim background view starts hidden and is shown only while
	 * the fee popup is open.
	 */
	private void findViews() {

		mHotelCommitOrderBgView = findViewById(R.id.hotelCommitOrderBgView);
		mHotelCommitOrderBgView.setVisibility(View.GONE);
		mHotelCommitOrderBgView.setOnClickListener(this);

		CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.hotelCommitOrderTitle);
		titleView.setMiddleText(mHotelDetails.getHotelNameCn());
		titleView.setMiddleTextBottom(mHotelDetails.getHotelNameEn());

		titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				showHotelDialog();
			}

			@Override
			public void onClickRight() {

			}
		});
		findViewById(R.id.room_shi_ll).setOnClickListener(this);
		findViewById(R.id.add_persion_img).setOnClickListener(this);
		roomNameText = (TextView) findViewById(R.id.roomNameText);
		room_data_txt = (TextView) findViewById(R.id.room_data_txt);
		roomtypetxt = (TextView) findViewById(R.id.roomtypetxt);
		warningtxt = (TextView) findViewById(R.id.warningtxt);
		xudingll = (LinearLayout) findViewById(R.id.xudingll);
		xudingll.setOnClickListener(this);
		guests_ll = (LinearLayout) findViewById(R.id.guests_ll);


        findViewById(R.id.hotelCommitOrderSpecialLinear).setOnClickListener(this);
        mSpecialTxtv = (TextView) findViewById(R.id.hotelCommitOrderSpecialTxtv);

		findViewById(R.id.hotelCommitOrderBillLinear).setOnClickListener(this);
		mInvoiceTxtv = (TextView) findViewById(R.id.hotelCommitOrderInvoiceTxtv);

		mCouponLinear = (CouponView) findViewById(R.id.hotelCommitOrderCouponLinear);
		mCouponLinear.setOnCouponChangeListener(this);
		mCouponLinear.setBaseActivity(this);
		mCouponLinear.setCountryId(mHotelDetails.getCountryID());
		// The product type is passed to the coupon view as this fixed string. The country id comes
		// from the hotel details.
		mCouponLinear.setProductType("91");
		concat_name = (EditText) findViewById(R.id.concat_name);
		concat_phone = (EditText) findViewById(R.id.concat_phone);
		concat_email = (EditText) findViewById(R.id.concat_email);

		// The agreement checkbox, price, charge-details link and submit button are looked up
		// inside the bottom bar view, not across the whole layout.
		View hotelCommitOrderBtn = findViewById(R.id.hotelCommitOrderBtn);

		hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitAgreementLinear).setOnClickListener(this);
		mAgreementCb = (CheckBox)hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitAgreementCb);

		mHotelPrice = (TextView) hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitPrice);
		mHotelCommitOrderBtnLinear = (LinearLayout) hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitBtnLinear);
		hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitChargeDetails).setOnClickListener(this);
		hotelCommitOrderBtn.findViewById(R.id.hotelOrderCommitBtn).setOnClickListener(this);
		findViewById(R.id.agree_xieyi_txt).setOnClickListener(this);
	}

	/**
	 * Does nothing unless all four launch beans are present, so no guest rows exist in that case.
	 * submitOrder then finds them missing and shows its loading message instead.
	 */
	private void setDetailsData(){

		if (mHotelDetails != null && mTypeListDataBean != null && mHotelDetailsDataBean != null && mRateInfoBean != null) {

			mInvoiceParam = InvoiceParam.createDefault();
			mInvoiceTxtv.setText(mInvoiceParam.getShownText());

			roomNameText.setText(mTypeListDataBean.getRoomNameChn());

			// The summary reads check-in date, weekday, night count with its unit, check-out date,
			// weekday, and room count with its unit, with fixed runs of spaces between the parts.
			String roomInfo = "";

			roomInfo = roomInfo+mHotelDetailsDataBean.getCheckInDate()+" ";
			roomInfo = roomInfo+Tools_U.getWeekByDateStr(mHotelDetailsDataBean.getCheckInDate())+"     ";
			roomInfo = roomInfo+ mHotelDetailsDataBean.getDay() + getString(R.string.hotelcommitorderactivity_wan)+"      ";
			roomInfo = roomInfo+mHotelDetailsDataBean.getCheckOutDate()+" ";
			roomInfo = roomInfo+Tools_U.getWeekByDateStr(mHotelDetailsDataBean.getCheckOutDate())+"     ";
			roomInfo = roomInfo+mHotelDetailsDataBean.getRoomCount()+getString(R.string.hotelcommitorderactivity_jian);
			room_data_txt.setText(roomInfo);


			// Builds the room-type line from the first bed name, every value of every facility
			// map, and the breakfast description, joined by "  |  ". For example, bed "King",
			// facilities [{"a":"WiFi"}] and breakfast "Free" give "King  |  WiFi  |  Free".
			StringBuffer sb = new StringBuffer();
			List<HotelTypeListResponseVo.DataBean.RedBean> redListBean = mRateInfoBean.getBedList();
			if(redListBean!=null&&redListBean.size()>0){
				HotelTypeListResponseVo.DataBean.RedBean redBean = redListBean.get(0);
				if(redBean!=null&&!TextUtils.isEmpty(redBean.getName())){
					sb.append(redBean.getName());
					sb.append("  |  ");
				}
			}

			List<Map<String,String>> faclist = mRateInfoBean.getFacilities();

			if(faclist!=null&&faclist.size()>0){
				for(Map<String,String> facmap:faclist){
					for(String key:facmap.keySet()){
						String value = facmap.get(key);
						sb.append(value);
						sb.append("  |  ");
					}
				}
			}

			if(mRateInfoBean.getBreakfast()!=null){
				sb.append(mRateInfoBean.getBreakfast().getBreakfastDesc());
			}


			roomtypetxt.setText(sb.toString());

			warningtxt.setText(HotelUtils.formatPolicyHotel(mRateInfoBean.getCancelPolicy()));


			// An unparsable total leaves 0. Any total that is zero or below sets the coupon view's
			// total to 0.0 and leaves the price label empty.
			double totalPrice_bc = 0;

			try {
				totalPrice_bc = Double.parseDouble(mRateInfoBean.getTotalAmount_BC());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (totalPrice_bc > 0) {
				mCouponLinear.setMyTotalPrice(totalPrice_bc);
				mHotelPrice.setText(String.valueOf(HotelUtils.getPriceInt(totalPrice_bc)));
			} else {
				mCouponLinear.setMyTotalPrice(0.0);
				mHotelPrice.setText("");
			}

			// Each room gets one row labelled with its 1-based number, for example "房间2" for i =
			// 1. index is a final copy of i so the click listeners keep the row they were created
			// for.
			int roomCount = mHotelDetailsDataBean.getRoomCount();
			for(int i=0;i<roomCount;i++){
				final int index = i;
				View concatView = LayoutInflater.from(mContext).inflate(R.layout.hotel_commit_order_concat_item,guests_ll,false);
				TextView roomnumtxt = (TextView) concatView.findViewById(R.id.roomnumtxt);
				roomnumtxt.setText("房间"+(i+1));
				ImageView questionImg = (ImageView) concatView.findViewById(R.id.questionImg);
				questionImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyDialog myDialog = Dialog_U.hotelHuZhaoshowHintDialog(mContext);
						myDialog.show();
					}
				});
				final ImageView selectPasImage = (ImageView) concatView.findViewById(R.id.selectPasImage);
				selectPasImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String travelId = "";
						// If a traveler was already picked for this row, its id is sent so the
						// passenger screen knows the current choice. Otherwise an empty id is
						// sent.
						if (travelerMap != null && travelerMap.size() > 0 && index < travelerMap.size()) {
							OrderServiceDetailTradesTraveler traveler = travelerMap.get(index);
							if (traveler != null) {
								travelId = traveler.getId();
							}
						}
						selectPassengerInfo(index, travelId);
					}
				});
				guests_ll.addView(concatView);
			}

		}
	}

	/**
	 * Maps guest row index to the traveler chosen for that row. The whole map is sent to the
	 * passenger screen, which works because HashMap is serializable.
	 */
	private HashMap<Integer, OrderServiceDetailTradesTraveler> travelerMap = new HashMap<Integer, OrderServiceDetailTradesTraveler>();
	/**
	 * The passenger result does not say which row asked for it, so the row index is kept here
	 * until onActivityResult reads it.
	 */
	private int selectPosition;

	/**
	 * Records the row, then opens the passenger screen in select mode under request code 102,
	 * which onActivityResult handles.
	 */
	private void selectPassengerInfo(int indexPosition,String tarvelerId) {
		selectPosition = indexPosition;
		Intent intent = new Intent(this, PassengerInformationActivity.class);
		intent.putExtra("isSelect", true);// isSelect 是否要拿数据
		intent.putExtra("hashMap", travelerMap);
		intent.putExtra("traveler_id", tarvelerId);
		startActivityForResult(intent, 102);
	}

	@Override
	public void onCouponChange(double applyPayPrice, double totalPrice, MyCouponData couponData) {
		mCouponData = couponData;
		mHotelPrice.setText(String.valueOf(applyPayPrice));
	}

	/**
	 * Asks before leaving an unfinished order. Only the positive button finishes the activity, and
	 * the other button just closes the dialog.
	 */
	private void showHotelDialog(){
		final HotelDialog hotelDialog = new HotelDialog(mContext);
		hotelDialog.show();
		hotelDialog.setContent(getString(R.string.hotel_order_no_finish));
		hotelDialog.setNavigation();
		hotelDialog.setPositive();
		hotelDialog.setOnDialogClickListener(new HotelDialog.OnDialogClickListener() {
			@Override
			public void onPositiveButtonClickListener(View view) {
				hotelDialog.dismiss();
				HotelCommitOrderActivity.this.finish();
			}

			@Override
			public void onNavigationButtonClickListener(View view) {
				hotelDialog.dismiss();
			}
		});
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
// The loading dialog shown by submitOrder is dismissed first, whatever kind of reply this is.
dismissDialog();
		if (responseVo instanceof SubmitHotelOrderResponseVo) {

			// On success, a non-empty trade id opens the pay screen with the same beans and the
			// chosen coupon. A missing data object or an empty trade id falls back to the generic
			// submit-failed toast.
			if(responseVo.getCode() == 100000)
			{
				SubmitHotelOrderResponseVo hotelOrderResponseVo = (SubmitHotelOrderResponseVo)responseVo;

				if (hotelOrderResponseVo != null) {

					SubmitHotelOrderResponseData data = hotelOrderResponseVo.getData();

					if( data!= null) {
						String tradeId = data.getTradeId();
						if (!TextUtils.isEmpty(tradeId))
						{
							// Reports the trade id together with the apply-pay price computed
							// during this submission.
							XNTalker_U.tracker(tradeId,""+mMApplyPayPrice);
						Intent intent = HotelOrderPayActivity.createIntent(mContext,tradeId,mHotelDetails,mTypeListDataBean,mHotelDetailsDataBean,mCouponData,mRateInfoBean);
						startActivity(intent);
						} else {
							Toast_U.showToast(mContext, getString(R.string.hotel_submit_filed));
						}
					} else {
						Toast_U.showToast(mContext, getString(R.string.hotel_submit_filed));
					}
				} else {
					Toast_U.showToast(mContext, getString(R.string.hotel_submit_filed));
				}
			} else if (responseVo.getCode() == -3)
			{
				validationPriceResponse(responseVo);
			} else if (responseVo.getCode() == -2)
			{
				validationPriceResponse(responseVo);
			} else {
				Toast_U.showToast(mContext, getString(R.string.hotel_submit_filed));
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
dismissDialog();
		if (responseVo instanceof SubmitHotelOrderResponseVo) {
			Toast_U.showToast(mContext, getString(R.string.hotel_submit_filed));
		}
	}

	/**
	 * Chooses the dialog text: -2 shows the sold-out string, and -3 shows the price-change string,
	 * extended with the new average price when the reply carries one.
	 */
	private void validationPriceResponse(ResponseVo responseVo)
	{
		if(responseVo.getCode() == -2)
		{
			showHotelDialog(getString(R.string.hotel_sell_out),responseVo);

		} else if (responseVo.getCode() == -3)
		{
			SubmitHotelOrderResponseVo vo = (SubmitHotelOrderResponseVo) responseVo;
			String message = getString(R.string.hotelcommitorderactivity_price_change);

			if(vo!=null){
				if(vo.getData()!=null){
					SubmitHotelOrderResponseData data = vo.getData();
					String avgPrice_bc = data.getAVGPrice_BC();

					// The reply's AVGPrice_BC is divided by the room count and truncated to an
					// int. For example, "1200" over 2 rooms gives 600. The suffix is added only
					// when the result is above zero.
					int avgPrice = (int)(Float.parseFloat(avgPrice_bc)/ mHotelDetailsDataBean.getRoomCount());
					if(avgPrice > 0) {
						message = message + getString(R.string.hotelcommitorderactivity_junjia) + getString(R.string.cny1) + avgPrice + getString(R.string.hotelcommitorderactivity_order);
					}
				}
			}
			showHotelDialog(message,responseVo);
		}
	}


	/**
	 * For -2, the positive button only closes the dialog. For -3, it applies the new prices to
	 * mTypeListDataBean and then submits again.
	 */
	private void showHotelDialog(String content,final ResponseVo responseVo) {

		final HotelDialog hotelDialog = new HotelDialog(mActivity);
		hotelDialog.show();
		hotelDialog.setContent(content);
		hotelDialog.setNavigation();
		hotelDialog.setPositive();
		hotelDialog.setOnDialogClickListener(new HotelDialog.OnDialogClickListener() {
			@Override
			public void onPositiveButtonClickListener(View view) {
				hotelDialog.dismiss();

				if (responseVo.getCode() == -3) {
					SubmitHotelOrderResponseVo vo = (SubmitHotelOrderResponseVo) responseVo;

					if (vo != null) {

						if (vo.getData() != null) {
							SubmitHotelOrderResponseData data = vo.getData();

							// A resubmit happens only when HotelUtils reports that the prices were
							// updated. submitOrder repeats all its checks, including login and the
							// agreement box.
							boolean isPriceChanged = HotelUtils.setPriceChangeDetails(mTypeListDataBean, data.getRoom(), data.getAVGPrice_BC());
							if (isPriceChanged) {
								submitOrder();
							}
						}
					}
				}
			}

			@Override
			public void onNavigationButtonClickListener(View view) {
				hotelDialog.dismiss();
			}
		});
	}

	/**
	 * 点击
	 * */
	@Override
	public void onClick(View v) {
		// Routes every click that this activity registered in findViews.
		switch (v.getId()) {

			case R.id.room_shi_ll:
				// Opens the read-only room detail dialog built from the current room type and
				// rate.
				SelectNumDialog roomDetailDialog = hotelRoomDetailDialogUtils.showSelectRoomDetailDialog(mActivity,mTypeListDataBean,mRateInfoBean,false);
				roomDetailDialog.show();
				break;
			case R.id.xudingll:
				// Uses the same cancellation-policy formatter as warningtxt, so the must-read
				// screen shows the same text, together with the check-in and check-out dates.
				String cancelTxt = HotelUtils.formatPolicyHotel(mRateInfoBean.getCancelPolicy());

				Intent yudingIntent = new Intent(this, HotelMustReadActivity.class);
				yudingIntent.putExtra("cancelStr", cancelTxt);
				yudingIntent.putExtra("indate", mHotelDetails.getCheckIn());
				yudingIntent.putExtra("outdate", mHotelDetails.getCheckOut());
				startActivity(yudingIntent);
				break;
			case R.id.add_persion_img:
				Intent contactsintent = new Intent(this,FrequentContactsListActivity.class);
				// The contact tag value 2 is passed to the contact list as-is, and the pick comes
				// back under REQUEST_CODE_SELECT_CONTACT.
				contactsintent.putExtra("contact_tag",2);
				startActivityForResult(contactsintent,REQUEST_CODE_SELECT_CONTACT);
				break;
			case R.id.hotelCommitOrderSpecialLinear://特殊需求
				Intent intentSpecial = new Intent(mContext,HotelSpecialRequirementActivity.class);
				// The previous selection is sent along, so the screen can show it again. It is
				// null before the first visit.
				intentSpecial.putExtra("keySpecial",mSpecialArray);
				startActivityForResult(intentSpecial,REQUEST_CODE_SPECIAL);
				break;
			case R.id.hotelCommitOrderBillLinear://发票
				String mobile="";
				// The invoice screen is given the mobile number from the last built contact. It is
				// empty until a submission has got past the contact check.
				if(hotelOrderContact!=null){
					mobile = hotelOrderContact.getMobile();
				}

				startActivityForResult(InvoiceCategoryChoiceActivity.createIntent(mContext,false,true,mInvoiceParam,mobile),REQUEST_CODE_INVOICE);
				break;
			case R.id.hotelCommitOrderBgView:
				// The background view is visible only after createPopupWindow has shown a popup,
				// so a popup exists whenever this view can be clicked.
				mPopuWindow.dismiss();
				break;
			case R.id.hotelOrderCommitAgreementLinear:
				// Tapping anywhere on the agreement row flips the checkbox, which submitOrder
				// requires to be checked.
				mAgreementCb.setChecked(!mAgreementCb.isChecked());
				break;
			case R.id.agree_xieyi_txt:
				String xieyiUrl = "https://m.travelsite.example/hotel/v2/agreement";
				mActivity.startActivity(HotelDescribActivity.createIntent(mActivity, xieyiUrl,"示例旅游网相关协议"));
				break;
			case R.id.hotelOrderCommitChargeDetails://收费信息
				createPopupWindow();
				break;
			case R.id.hotelOrderCommitBtn:
				submitOrder();
				break;
		}
	}

	/**
	 * Builds a new fee popup on each call, filled by HotelFeeDialog from the room type, room
	 * count, coupon and rate. TargetApi covers getMarginStart and getMarginEnd, which need API 17.
	 */
	@SuppressLint("InflateParams")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void createPopupWindow() {
		if (mHotelDetailsDataBean != null && mTypeListDataBean != null && mRateInfoBean !=null) {

			View mFilterPopupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hotel_fee, null);

			mFilterPopupView.findViewById(R.id.out_view).setVisibility(View.GONE);
			HotelFeeDialog.disposeDialog(mActivity, mFilterPopupView, mTypeListDataBean, mHotelDetailsDataBean.getRoomCount(), mCouponData,mRateInfoBean);

			// The last argument makes the popup focusable, so it takes touch and key input while
			// it is open.
			mPopuWindow = new PopupWindow(mFilterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

			mPopuWindow.setTouchable(true);
			mPopuWindow.setTouchInterceptor(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					return false;
				}

			});

			mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {

					mHotelCommitOrderBgView.setVisibility(View.GONE);
				}
			});

			// A non-null background lets the popup be dismissed by outside touches and the Back
			// key on older platform versions. The dismiss listener then hides the dim view again.
			mPopuWindow.setBackgroundDrawable(new BitmapDrawable());

			// The popup sits at the bottom of the main layout, raised by the bar height plus the
			// bar's start and end margins. For example, a height of 120 with margins 10 and 10
			// gives an offset of 140.
			int height = mHotelCommitOrderBtnLinear.getHeight();

			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHotelCommitOrderBtnLinear.getLayoutParams();
			int marginStart = layoutParams.getMarginStart();
			int marginEnd = layoutParams.getMarginEnd();
			mPopuWindow.showAtLocation((View) findViewById(R.id.hotelCommitOrderMain), Gravity.BOTTOM, 0, height + marginStart + marginEnd);
			mHotelCommitOrderBgView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		if(requestCode == REQUEST_CODE_SELECT_CONTACT && data!=null && resultCode == Activity.RESULT_OK){
			OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");

			if (mOrderContactInfo != null) {
				concat_phone.setText(mOrderContactInfo.getMobile());
				concat_name.setText(mOrderContactInfo.getName());
				concat_email.setText(mOrderContactInfo.getEmail());
			}else {
				// Reached when the contact screen returns OK without a contact. The three contact
				// fields keep their current text.
				Toast_U.showToast(mContext,"未选取联系人");
			}
		}else if(requestCode == REQUEST_CODE_INVOICE && data != null){//发票
			// The returned invoice choice replaces the current one entirely, and the label is
			// refreshed from it.
			mInvoiceParam  = (InvoiceParam)data.getSerializableExtra("invoiceBackResult");
			mInvoiceTxtv.setText(mInvoiceParam.getShownText());
		}else if(requestCode == REQUEST_CODE_SPECIAL && data!=null){//特殊需求
			// The returned entries are joined with commas, skipping empty ones, and the trailing
			// comma is cut off. For example, ["A","","B"] gives "A,B,", then "A,B". An empty
			// result shows the have-no string.
			mSpecialArray = data.getStringArrayExtra("keySpecial");
			mSpecialStr = "";

			if(mSpecialArray!=null){
				for(String string : mSpecialArray){
					if(!TextUtils.isEmpty(string)){
						mSpecialStr = mSpecialStr+string;
						mSpecialStr = mSpecialStr+",";
					}

				}
			}
			if(!TextUtils.isEmpty(mSpecialStr)){
				mSpecialStr = mSpecialStr.substring(0,mSpecialStr.length()-1);
			}

			if(!TextUtils.isEmpty(mSpecialStr)){
				mSpecialTxtv.setText(mSpecialStr);
			}else{
				mSpecialTxtv.setText(R.string.hotelcommitorderactivity_have_no);
			}
		}else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data!=null){//入住人
			String xing = data.getStringExtra("xing");
			String name = data.getStringExtra("ming");
			String id = data.getStringExtra("traveler_id");

			// A traveler entry is created only when this row has none yet. Either way, the row's
			// surname and given-name fields are set from the returned xing and ming.
			OrderServiceDetailTradesTraveler travelers = travelerMap.get(selectPosition);
			if(travelers == null){
				OrderServiceDetailTradesTraveler travelers1 = new OrderServiceDetailTradesTraveler();
				travelers1.setId(id);
				travelers1.setXing(xing);
				travelers1.setName(name);
				travelerMap.put(selectPosition,travelers1);
			}

			// The bounds check guards against a position with no matching row before the row's
			// EditTexts are written.
			if (selectPosition<guests_ll.getChildCount()) {
				View childView = guests_ll.getChildAt(selectPosition);
				EditText surname = (EditText) childView.findViewById(R.id.surname_edit);
				EditText givenname = (EditText) childView.findViewById(R.id.givenname_edit);

				surname.setText(xing);
				givenname.setText(name);
			}
		}
	}

	/**
	 * Checks run in order: network, login, agreement box, launch beans, contact fields, then guest
	 * names. The first failure shows a toast or the login popup, and no request is sent.
	 */
	private void submitOrder()
	{
		//预定
		if (!NetWorkInfo_U.isNetworkAvailable(mContext))
		{
			Toast_U.showToast(mContext, getString(R.string.net_work_error_str));
		}
		else if (!LoginServer_U.getInstance(mContext).isLogin())
		{
			new NewLoginPopupWindow(this, true).showLoginPopwindow();
		}
		else if (!mAgreementCb.isChecked())
		{
			Toast_U.showToast(mContext, getString(R.string.hotel_schedule_agree_policy));
		}

		else
		{
			SubmitHotelOrderRequestVo submitHotelOrderRequestVo = new SubmitHotelOrderRequestVo();

			SubmitHotelOrderRequestData submitHotelData = new SubmitHotelOrderRequestData();

			// The request is built only when all four launch beans are present. Otherwise the
			// loading string is shown.
			if(mHotelDetails!=null&& mTypeListDataBean !=null&&mHotelDetailsDataBean!=null&&mRateInfoBean!=null) {

				submitHotelData.setUserId(LoginServer_U.getInstance(mContext).getUserId());
				submitHotelData.setCityId(mHotelDetailsDataBean.getCityId());//城市id
				submitHotelData.setHotelId(mHotelDetails.getHotelOuterID());//id
				submitHotelData.setRoomTypeId(mTypeListDataBean.getRoomId());//房型id

				submitHotelData.setRatePlanId(mRateInfoBean.getRateCode());//价格方案id===房型名称酒店价格
				submitHotelData.setRatePlanName(mRateInfoBean.getRateNameChn());

				submitHotelData.setCheckIn(mHotelDetailsDataBean.getCheckInDate());//入住日期
				submitHotelData.setCheckOut(mHotelDetailsDataBean.getCheckOutDate());//离店期
				submitHotelData.setRooms(String.valueOf(mHotelDetailsDataBean.getRoomCount()));//预定房间数量
				submitHotelData.setAdults(String.valueOf(mHotelDetailsDataBean.getAdultCount()));//用户数
				submitHotelData.setBabies(String.valueOf(mHotelDetailsDataBean.getChildCount()));//带孩子
				submitHotelData.setBabiesAge(mHotelDetailsDataBean.getChildAge());//带孩子年龄
				submitHotelData.setTotalPrice(String.valueOf(mRateInfoBean.getTotalAmount_BC()));

				// The apply-pay price starts as the parsed total. A checked coupon subtracts its
				// money: a total of "1000" with a coupon of "50" gives 950.0.
				try {
					mMApplyPayPrice = Double.parseDouble(mRateInfoBean.getTotalAmount_BC());
				}catch (Exception e){
					e.printStackTrace();
				}

				if (mCouponData != null && mCouponData.isChecked()) {
					mMApplyPayPrice = Double.parseDouble(mRateInfoBean.getTotalAmount_BC()) - Double.parseDouble(mCouponData.getMoney());
				}

				submitHotelData.setApplyPayPrice(String.valueOf(mMApplyPayPrice));
				// The cost price is the rate's TotalAmount times the room count. For example,
				// "300" with 2 rooms gives "600.0".
				submitHotelData.setCostPrice(String.valueOf(Double.parseDouble(mRateInfoBean.getTotalAmount()) * mHotelDetailsDataBean.getRoomCount()));

				submitHotelData.setDefaultOccupancy(String.valueOf(mTypeListDataBean.getDefaultOccupancy()));
				submitHotelData.setMaxOccupancy(String.valueOf(mTypeListDataBean.getMaxOccupancy()));
				submitHotelData.setBedType(String.valueOf(mTypeListDataBean.getBedType()));

				String redName = "";
				if(mRateInfoBean.getBedList()!=null&&mRateInfoBean.getBedList().size()>0) {
					HotelTypeListResponseVo.DataBean.RedBean redBean = mRateInfoBean.getBedList().get(0);
					if (redBean != null) {
						redName = redBean.getName();
					}
				}

				submitHotelData.setBedTypeName(redName);
				if(mRateInfoBean.getBreakfast()!=null){
					submitHotelData.setBreakfastType(mRateInfoBean.getBreakfast().getBreakfastType());
					submitHotelData.setBreakfastTypeName(mRateInfoBean.getBreakfast().getBreakfastDesc());
				}

				// The coupon list is always sent empty. The chosen coupon, if any, goes in
				// couponinfo, and favormoney is set to "0" when no coupon is checked.
				List<HotelOrderDataItemCouponList> couponLists = new ArrayList<>();
				submitHotelData.setCouponlist(couponLists);

				ArrayList<HotelOrderDataItemCouponInfo> couponInfos = new ArrayList<>();
				if (mCouponData != null && mCouponData.isChecked())
				{
					HotelOrderDataItemCouponInfo hotelOrderDataItemCouponInfo = new HotelOrderDataItemCouponInfo();
					hotelOrderDataItemCouponInfo.setCouponcode(mCouponData.getCouponCode());
					hotelOrderDataItemCouponInfo.setCouponid(mCouponData.getCouponID());
					hotelOrderDataItemCouponInfo.setExpiredate(mCouponData.getEnd());
					hotelOrderDataItemCouponInfo.setFavormoney(mCouponData.getMoney());
					couponInfos.add(hotelOrderDataItemCouponInfo);
					submitHotelData.setFavormoney(mCouponData.getMoney());
				}else{
					submitHotelData.setFavormoney(String.valueOf(0));
				}
				submitHotelData.setCouponinfo(couponInfos);

                // An empty special-requirement string is sent as the have-no text, not as an empty
                // value.
                if(!TextUtils.isEmpty(mSpecialStr)){
                    submitHotelData.setSpecialRequirements(mSpecialStr);
                }else{
                    submitHotelData.setSpecialRequirements(getString(R.string.hotelcommitorderactivity_have_no));
                }

				// The contact is built from the three fields on each submission that gets this
				// far, and all three must be non-empty, so a resubmit sends the fields as they
				// are now.
				String concatName = concat_name.getText().toString();
				String mobie = concat_phone.getText().toString();
				String email = concat_email.getText().toString();
				if(TextUtils.isEmpty(concatName) || TextUtils.isEmpty(mobie) || TextUtils.isEmpty(email)){
					Toast_U.showToast(mContext, "请填写联系人信息");
					return;
				}
				hotelOrderContact = new HotelOrderDataItemContact();
				hotelOrderContact.setMing(concatName);
				hotelOrderContact.setMobile(mobie);
				hotelOrderContact.setEmail(email);
				submitHotelData.setContact(hotelOrderContact);


				// Each guest row must pass the English-name check for both fields, must not repeat
				// an earlier row, and must have both fields filled. Any failure shows a toast and
				// returns before the request is built.
				List<HotelOrderDataItemCustomList> customLists = new ArrayList<>();

				if(guests_ll!=null) {
					for (int j = 0, childCount = guests_ll.getChildCount(); j < childCount; j++) {
						View childAt = guests_ll.getChildAt(j);
						EditText surname = (EditText) childAt.findViewById(R.id.surname_edit);
						EditText givenname = (EditText) childAt.findViewById(R.id.givenname_edit);
						String lN = surname.getText().toString();
						String fN = givenname.getText().toString();


						boolean lEn = String_U.isEnglishName(surname.getText().toString());
						boolean fEN = String_U.isEnglishName(givenname.getText().toString());
						if(lEn&&fEN) {

							// 入住人姓名重复校验（姓、名在列表中以互换方式保存）
							for (int k = 0;k<customLists.size(); k++) {
								HotelOrderDataItemCustomList hl = customLists.get(k);
								String newLN = hl.getLastName().toLowerCase();
								String newFN = hl.getFirstName().toLowerCase();
								String statNewString = newLN + newFN;
								// Stored entries hold the given name in lastName, so a stored
								// entry gives given+surname and is compared with this row's
								// given+surname, both lowercased. For example, two rows of
								// Smith/John both give "johnsmith", and the second is rejected.
								String statOldtring = fN.toLowerCase() + lN.toLowerCase();
								if(statNewString.equals(statOldtring)) {
									Toast_U.showToast(mContext, getString(R.string.hotelcommitorderactivity_ruzhuren_cant_repeat));
									return;
								}
							}

							if (TextUtils.isEmpty(lN) || TextUtils.isEmpty(fN)) {
								Toast_U.showToast(mContext, getString(R.string.hotelcommitorderactivity_please_make_perfect));
								return;
							}
							HotelOrderDataItemCustomList customList = new HotelOrderDataItemCustomList();
							customList.setLastName(fN);
							customList.setFirstName(lN);
							customLists.add(customList);
						}else {
							ToastUtils.toastDetails(this,"入住人姓名只能使用英文");

							return;
						}
					}
				}
				submitHotelData.setCustomList(customLists);

				// Each non-null nightly rate becomes one price-list entry with its date, rate and
				// BC rate, and IsIncludeFee is always 1. A null list leaves the price list unset.
				List<HotelTypeListResponseVo.DataBean.NightlyRatesBean> nightlyRatesBeans = mRateInfoBean.getNightlyRates();
				if(nightlyRatesBeans!=null) {
					List<HotelTypeListResponseVo.DataBean.PriceListBean> priceListBeans = new ArrayList<>();
					for (int i = 0; i < nightlyRatesBeans.size(); i++) {
						HotelTypeListResponseVo.DataBean.NightlyRatesBean nightlyRatesBean = nightlyRatesBeans.get(i);
						if (nightlyRatesBean != null) {
							HotelTypeListResponseVo.DataBean.PriceListBean priceListBean = new HotelTypeListResponseVo.DataBean.PriceListBean();
							priceListBean.setIsIncludeFee(1);
							priceListBean.setPrice(nightlyRatesBean.getRate());
							priceListBean.setPrice_BC(nightlyRatesBean.getRate_BC());
							priceListBean.setStayDate(nightlyRatesBean.getDate());
							priceListBeans.add(priceListBean);
						}
					}
					submitHotelData.setPriceList(priceListBeans);
				}


				// The request is turned into signed post data and posted, and the reply comes back
				// to onResponse or onErrorResponse on this activity. The loading dialog shown
				// afterwards is dismissed in those callbacks.
				submitHotelOrderRequestVo.setData(submitHotelData);

				HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, submitHotelOrderRequestVo);

				UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, submitHotelOrderRequestVo, SubmitHotelOrderResponseVo.class);

				updateResponse.startNetPost(Constants.HAOQIAO_CREATEHOTELTRADE, dataHashMap);

				showDialog();
			} else {
				Toast_U.showToast(mContext, getString(R.string._now_loading));
			}
		}
	}


}
