/*
 * Builds one stage card of an airport transfer order. setData fills a timeline of log entries, the
 * driver and the overseas and domestic emergency contacts, and the pickup or drop-off place with
 * an image carousel that advances by itself. It also adds rows that open the booking-info and
 * traveller-info screens. Contact, place and order rows are filled only when iscurrent is true;
 * otherwise those sections are hidden or left empty. The carousel's Handler reposts a message
 * every 2000 ms to move to the next page, and touches plus window attach and detach cancel or
 * restart that loop, while a page-change listener moves a highlight dot over the indicator dots
 * built with the images.
 */
package com.taldator.main.view.airplanetransfer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.jiesongjiroomv2.TransferRoomBookingInfoActivity;
import com.taldator.jiesongjiroomv2.TransferTravellerInfoActivity;
import com.taldator.main.R;
import com.taldator.main.adapter.PickAddressImageAdapter;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.view.ticket.TicketChildNodeCommonView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView;
import com.taldator.main.view.ticket.TicketContactsView;
import com.taldator.main.view.ticket.TicketOrderInfoAboutTempletView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Child views are looked up once in initView; setData only appends children and changes
 * visibility, so calling it twice on one instance adds every row again.
 */
public class AirplaneTransferCredenceView extends RelativeLayout {

	private Context mContext;
	private LayoutInflater mInflater;

	private View mRootView;
	private View mTimeAxis;

	private TextView mTvIdentification;
	private TextView mTvAddressPoint;

	private LinearLayout mRlPickAddressImages;
	private LinearLayout mTravelInfoContainer;

	private LinearLayout mLogContentContainer;//日志内容

	private LinearLayout mDriverLayout;
	private LinearLayout mDriverContainer;//司机信息的容器
	private LinearLayout mOutsideContactsLayout;
	private LinearLayout mOutsideContactsContainer;//境外联系人容器
	private LinearLayout mInsideContactsContainer;//国内联系人容器
	private LinearLayout mInsideContactsLayout;

	private TextView mTvTakeAddress;//送机的提货点
	private TextView mTvExpectDepartureTime;//预计出发时间
	private LinearLayout mLlTransferPlace;

	private ViewPager mCarouseViewPager;
	private LinearLayout mDefaltpoints;
	private ImageView mGuideRedpoint;
	private TextView mTvProductTYpe;

	/**
	 * Created by the first carousel setup and then kept; null means no carousel was built, which
	 * the attach and detach hooks check before touching it.
	 */
	private Handler mHandler;

	/**
	 * Image loader fetched in the constructor and used to load each carousel image into its
	 * ImageView.
	 */
	private DataTransfer mDataTransfer;

	public AirplaneTransferCredenceView(Context context) {
		this(context, null);
	}

	public AirplaneTransferCredenceView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AirplaneTransferCredenceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		// Must run after mInflater is set, since initView inflates the layout with it.
		initView();
	}

	private void initView(){
		mRootView = mInflater.inflate(R.layout.view_airplane_transfer_credence, this, true);
		mTimeAxis = mRootView.findViewById(R.id.time_axis);
		ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
		// The time axis must match the card's full height, which is known only after a layout
		// pass; the listener removes itself, so the height is set once and later layout passes do
		// not change it.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int heigt = mRootView.getHeight();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
				params.height = heigt;
				mTimeAxis.setLayoutParams(params);
			}
		});
		mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
		mDriverLayout = (LinearLayout) mRootView.findViewById(R.id.driver_layout);
		mDriverContainer = (LinearLayout) mRootView.findViewById(R.id.driver_container);
		mOutsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_layout);
		mOutsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_container);
		mInsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_container);
		mInsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_layout);
		mLlTransferPlace = (LinearLayout) mRootView.findViewById(R.id.ll_transfer_place);
		mRlPickAddressImages = (LinearLayout) mRootView.findViewById(R.id.rl_pick_address_images);
		mCarouseViewPager = (ViewPager) mRootView.findViewById(R.id.carouselimage_viewpager);
		mDefaltpoints = (LinearLayout) mRootView.findViewById(R.id.defaltpoints);
		mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
		mTvIdentification = (TextView) mRootView.findViewById(R.id.tv_identification);
		mTvAddressPoint = (TextView) mRootView.findViewById(R.id.tv_address_point);
		mTvTakeAddress = (TextView) mRootView.findViewById(R.id.tv_take_address);
		mTvExpectDepartureTime = (TextView) mRootView.findViewById(R.id.tv_expect_departure_time);
		mTvProductTYpe = (TextView) mRootView.findViewById(R.id.PruductType);
		mTravelInfoContainer = (LinearLayout) mRootView.findViewById(R.id.travel_info_container);
	}

	public void setData(boolean iscurrent,
						GetLogListInfoResponseData.LogDataItem logDetailInfo,
						boolean canEdit,
						final GetTransferRoomOrderDeTAIlResponseData orderDetailInfo,
						final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo) {
		// Read up front because the title switch below needs it even when orderDetailInfo is null.
		String productType = orderDetailInfo != null ? orderDetailInfo.getProduct_type() : null;
		//赋值订单状态
		initLogInfo(iscurrent, logDetailInfo);
		//赋值联系人信息
		initContactInfo(iscurrent, orderDetailInfo);
		//赋值接送地点信息
		initTransferPlaceInfo(iscurrent,orderDetailInfo);
		//订单信息和旅客信息
		initTransferInfoAboutTemplate(iscurrent, orderDetailInfo, templateDetailInfo, canEdit);
		// Only product types "1", "2" and "3" set the title; any other value, or a null order,
		// leaves the layout's default text.
		if("1".equals(productType)){
			mTvProductTYpe.setText(R.string.jieji_didian);
		}else if("2".equals(productType)){
			mTvProductTYpe.setText(R.string.songji_didian);
		}else if("3".equals(productType)){
			mTvProductTYpe.setText(R.string.jiesongji_didian);
		}
	}

	/**
	 * 订单状态信息
	 * */
	private void initLogInfo(boolean iscurrent,GetLogListInfoResponseData.LogDataItem logDetailInfo){
		// A null item, a null list or an empty list adds no timeline nodes.
		if (logDetailInfo != null) {
			List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists = logDetailInfo.getList();
			if(logDataItemLists != null && logDataItemLists.size() >0){
				for (int i = 0; i < logDataItemLists.size(); i++) {
					GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
					if (logDataItem != null) {
						// Only the final entry of the current stage uses the highlighted node;
						// with 3 entries and iscurrent true, indexes 0 and 1 are common nodes and
						// index 2 is selected. Null entries are skipped but still count toward the
						// index.
						if (i == logDataItemLists.size() - 1 && iscurrent) {
							TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
							ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
							ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
							mLogContentContainer.addView(ticketChildNodeSelectedView);
						} else {
							TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
							ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content(), false);
							ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
							mLogContentContainer.addView(ticketChildNodeCommonView);
						}
					}
				}
			}
		}
	}

	/**
	 * 添加联系人信息
	 * iscurrent:当前状态
	 * */
	private void initContactInfo(boolean iscurrent,final GetTransferRoomOrderDeTAIlResponseData orderDetailInfo){
		// A null order while current leaves all three contact sections at their layout's default
		// visibility.
		if(iscurrent){
			if (orderDetailInfo != null) {
				//赋值司机信息
				GetTransferRoomOrderDeTAIlResponseData.ServiceProviderInfo serviceProviderInfo = orderDetailInfo.getService_provider_info();
				if (serviceProviderInfo != null) {
					mDriverLayout.setVisibility(View.VISIBLE);
					TicketContactsView ticketContactsView = new TicketContactsView(mContext);
					String providerName = serviceProviderInfo.getName();
					// An empty driver name hides the whole driver section, but the contact view is
					// still filled and added inside the hidden layout.
					if (TextUtils.isEmpty(providerName)) {
						mDriverLayout.setVisibility(View.GONE);
					} else {
						ticketContactsView.setContactName(serviceProviderInfo.getName());
					}
					ticketContactsView.setContactSex(serviceProviderInfo.getSex());
					ticketContactsView.setContactTel(serviceProviderInfo.getTel());
					ticketContactsView.setContactServiceId(serviceProviderInfo.getPlate_number());
					mDriverContainer.addView(ticketContactsView);
				} else {
					mDriverLayout.setVisibility(View.GONE);
				}
				//赋值境外紧急联系人
				List<GetTransferRoomOrderDeTAIlResponseData.ForeignEmergencyList> foreignEmergencyList = orderDetailInfo.getForeign_emergency_list();
				// Adds one contact view per non-null entry; the section is hidden when the list is
				// null or empty.
				if (foreignEmergencyList != null && foreignEmergencyList.size() > 0) {
					mOutsideContactsLayout.setVisibility(View.VISIBLE);
					for (GetTransferRoomOrderDeTAIlResponseData.ForeignEmergencyList foreignEmergency : foreignEmergencyList) {
						if (foreignEmergency != null) {
							TicketContactsView ticketContactsView = new TicketContactsView(mContext);
							ticketContactsView.setContactName(foreignEmergency.getForeign_emergency_contact_name());
							ticketContactsView.setContactTel(foreignEmergency.getForeign_emergency_contact_tel());
							ticketContactsView.setContactWechat(foreignEmergency.getForeign_emergency_contact_wechat());
							// The overseas WeChat image name is prefixed with the base URL
							// constant, while the domestic one below is passed as it is.
							ticketContactsView.setWechatImg(Constants.TICKET_CONTACTER_IMAGE_URL + foreignEmergency.getForeign_emergency_contact_wechat_image());
							mOutsideContactsContainer.addView(ticketContactsView);
						}
					}
				} else {
					mOutsideContactsLayout.setVisibility(View.GONE);
				}

				//赋值国内紧急联系人
				List<GetTransferRoomOrderDeTAIlResponseData.DomesticEmergencyList> domesticEmergencyList = orderDetailInfo.getDomestic_emergency_list();
				if (domesticEmergencyList != null && domesticEmergencyList.size() > 0) {
					mInsideContactsLayout.setVisibility(View.VISIBLE);
					for (GetTransferRoomOrderDeTAIlResponseData.DomesticEmergencyList domesticEmergency : domesticEmergencyList) {
						if (domesticEmergency != null) {
							TicketContactsView ticketContactsView = new TicketContactsView(mContext);
							ticketContactsView.setContactName(domesticEmergency.getDomestic_emergency_contact_name());
							ticketContactsView.setContactTel(domesticEmergency.getDomestic_emergency_contact_tel());
							ticketContactsView.setContactWechat(domesticEmergency.getDomestic_emergency_contact_wechat());
							ticketContactsView.setWechatImg(domesticEmergency.getDomestic_emergency_contact_wechat_image());
							mInsideContactsContainer.addView(ticketContactsView);
						}
					}
				} else {
					mInsideContactsLayout.setVisibility(View.GONE);
				}
			}
		} else {
			mDriverLayout.setVisibility(View.GONE);
			mOutsideContactsLayout.setVisibility(GONE);
			mInsideContactsLayout.setVisibility(GONE);
		}

	}

	/**
	 * 接送地点信息
	 * */
	private void initTransferPlaceInfo(boolean iscurrent,GetTransferRoomOrderDeTAIlResponseData orderDetailInfo){
		// The place section is hidden unless the stage is current, the order is present and its
		// product type is non-empty.
		if(iscurrent){
			if (orderDetailInfo != null) {
				mLlTransferPlace.setVisibility(View.VISIBLE);
				String productType = orderDetailInfo.getProduct_type();
				// A non-empty type other than "1" or "2" leaves the section visible with the
				// layout's default contents.
				if(!TextUtils.isEmpty(productType)){
						//接机
						if(TextUtils.equals("1", productType)){
							mTvExpectDepartureTime.setVisibility(View.GONE);
							mTvIdentification.setText(mContext.getResources().getString(R.string.pick_identification)+orderDetailInfo.getPick_identification());
							mTvAddressPoint.setText(mContext.getResources().getString(R.string.pick_address_point)+orderDetailInfo.getPick_address_point());
							List<String> pickAddressImage = orderDetailInfo.getPick_address_image();
							if(pickAddressImage != null && pickAddressImage.size() > 0){
								initTransferPlaceViewPager(pickAddressImage);
								mRlPickAddressImages.setVisibility(View.VISIBLE);
							}
						} else if(TextUtils.equals("2", productType)){
							//送 机
							mRlPickAddressImages.setVisibility(View.GONE);
							// Type "2" shows the drop-off address and ends with the
							// identification, meeting point, departure time and image rows all
							// hidden.
							mTvExpectDepartureTime.setVisibility(View.VISIBLE);
							mTvTakeAddress.setText(orderDetailInfo.getSend_address_point());
							mTvExpectDepartureTime.setVisibility(View.GONE);
							mTvIdentification.setVisibility(View.GONE);
							mTvAddressPoint.setVisibility(View.GONE);
						}
				}else {
					mLlTransferPlace.setVisibility(View.GONE);
				}
			}else {
				mLlTransferPlace.setVisibility(View.GONE);
			}
		}else {
			mLlTransferPlace.setVisibility(View.GONE);
		}
	}

	/**
	 * 接送地点图片轮播
	 * */
	private void initTransferPlaceViewPager(final List<String> pickAddressImages){
		// Builds one ImageView and one indicator dot per entry, so image i and dot i share an
		// index.
		List<ImageView> mImageViewList = new ArrayList<ImageView>(pickAddressImages.size());
		for (int i = 0; i < pickAddressImages.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			String imageUrl = pickAddressImages.get(i);
			// An empty entry is replaced by a fixed placeholder URL, so the steps below always
			// work on a non-empty string.
			if(TextUtils.isEmpty(imageUrl)){
				imageUrl = "http://a";
			}
			// An entry may be a plain URL or path, or a JSON object holding it under "imageurl";
			// if parsing fails or the key is absent, the JSONException is caught and the original
			// string is kept.
			try {
				JSONObject jsonObject = new JSONObject(imageUrl);
				imageUrl = jsonObject.getString("imageurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any value without "http:" is treated as a relative path and prefixed with the fixed
			// upload base.
			if (!imageUrl.contains("http:")) {
				imageUrl = "http://images.example/uploads/" + imageUrl;
			}
			mDataTransfer.requestImage(imageView, imageUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);
			mImageViewList.add(imageView);
			ImageView pointView = new ImageView(mContext);
			pointView.setImageResource(R.drawable.ic_hotel_banner_normal);
			// Dots are 10 dp square with a 10 dp gap before every dot but the first, so dot i
			// starts at 20 dp × i, the spacing onPageSelected relies on.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,10), DensityUtils.dip2px(mContext,10));
			if(i >0){
				layoutParams.leftMargin = DensityUtils.dip2px(mContext,10);
			}
			pointView.setLayoutParams(layoutParams);
			mDefaltpoints.addView(pointView);
		}
		PickAddressImageAdapter pickAddressImageAdapter = new PickAddressImageAdapter();
		pickAddressImageAdapter.setData(mImageViewList);
		mCarouseViewPager.setAdapter(pickAddressImageAdapter);
		mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The Handler is created and its first tick is posted only once per view instance; later
		// calls reuse it.
		if(mHandler == null){
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					int currentItem = mCarouseViewPager.getCurrentItem();
					// Advances one page and wraps at the end; with 3 images the pages go 0→1, 1→2,
					// 2→0.
					if(currentItem < pickAddressImages.size() -1){
						currentItem++;
					}else {
						currentItem = 0;
					}
					mCarouseViewPager.setCurrentItem(currentItem);
					// The message reposts itself, so the carousel keeps advancing until a touch
					// or detaching from the window removes the pending messages.
					mHandler.sendEmptyMessageDelayed(0, 2000);
				}
			};
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
		// Pressing stops auto-advance; lifting or a cancelled gesture clears the queue and
		// restarts the 2000 ms countdown, so the page the user left stays for a full interval.
		mCarouseViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mHandler.removeCallbacksAndMessages(null);
						break;
					case MotionEvent.ACTION_CANCEL:
						mHandler.removeCallbacksAndMessages(null);
						mHandler.sendEmptyMessageDelayed(0, 2000);
						break;
					case MotionEvent.ACTION_UP:
						mHandler.removeCallbacksAndMessages(null);
						mHandler.sendEmptyMessageDelayed(0, 2000);
						break;
				}
				// Returning false lets the ViewPager still receive and handle the swipe.
				return false;
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-attaching clears any queued message before posting a new one, so only one loop runs.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing queued messages on detach stops the self-reposting loop while the view is off
		// the window.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Only onPageSelected does any work; the other two callbacks are empty.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DensityUtils.dip2px(mContext,10),
					DensityUtils.dip2px(mContext,10));
			// Places the highlight dot over indicator dot i at 20 dp × position; position 2 gives
			// a 40 dp left margin, over the third dot.
			params.leftMargin = (DensityUtils.dip2px(mContext,20) * position);
			mGuideRedpoint.setLayoutParams(params);
		}
	}

	/**
	 * 订单信息和出行人信息
	 * */
	private void initTransferInfoAboutTemplate(boolean iscurrent, final GetTransferRoomOrderDeTAIlResponseData orderDetailInfo, final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, final boolean canEdit){
		// A non-current stage adds no booking or traveller rows.
		if(iscurrent){
			//添加订单信息
			TicketOrderInfoAboutTempletView view = new TicketOrderInfoAboutTempletView(mContext);
			view.setLeftText(getContext().getString(R.string.booking_info));
			view.setRightText(getContext().getString(R.string.traffic_submit));
			// The booking row is always added for the current stage, but a tap does nothing when
			// orderDetailInfo is null.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(orderDetailInfo != null){
						mContext.startActivity(TransferRoomBookingInfoActivity.createIntent(mContext, orderDetailInfo, templateDetailInfo, canEdit, 2000));
					}
				}
			});
			mTravelInfoContainer.addView(view);
			//添加旅客
			if(templateDetailInfo != null){
				final List<GroupList> groupList = templateDetailInfo.getGroupList();
				if (groupList != null && groupList.size() > 0) {
					for(int i = 0; i < groupList.size();i++){
						final GroupList item = groupList.get(i);
							if (item != null) {
								final String nameEn = item.getNameEn();
								 // Groups named "other_traveller" get no row.
								 if("other_traveller".equals(nameEn)){
									continue;
								  }
									TicketOrderInfoAboutTempletView itemView = new TicketOrderInfoAboutTempletView(mContext);
									if("1".equals(R.string.from)){
										itemView.setRightText(getContext().getString(R.string.fill2));
									}else if(canEdit) {
										itemView.setRightText(getContext().getString(R.string.traffic_xiugai));
									}else {
										itemView.setRightText(getContext().getString(R.string.traffic_chakan));
									}
									itemView.setLeftText(item.getNameCn());
									itemView.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											// The traveller screen receives the whole group list,
											// this group's English name and a read-only flag that
											// is the inverse of canEdit.
											mContext.startActivity(TransferTravellerInfoActivity.createIntent(mContext, groupList, nameEn, orderDetailInfo, !canEdit, TextUtils.equals("1", String.valueOf(R.string.point))?1000:2000));
										}
									});
									mTravelInfoContainer.addView(itemView);
							}
						}
					}
				}	
		}
	}
}
