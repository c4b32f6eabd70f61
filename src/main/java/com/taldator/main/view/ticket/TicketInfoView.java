/*
 * Renders one ticket order as a custom layout with three sections: order details, a vertical
 * timeline of log entries, and rows of traveller-information groups. The view inflates its layout
 * into itself once, in the constructor. setData then fills the sections in a fixed order.
 * initOrderInfoData runs first because it stores the ticket type, PDF view type, certificate file
 * path, order id and use date in fields. The timeline's download button and the use-date row read
 * those fields later. The order and travel sections show only when status equals "1". Containers
 * are appended to and never cleared, so each setData call adds another set of child views.
 */
package com.taldator.main.view.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.main.activity.ticket.TicketInfoOneWriteActivity;
import com.taldator.main.activity.ticket.TicketInfoWriteActivity;
import com.taldator.main.adapter.ticket.TicketHallExpandableListAdapter;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;

import java.util.List;

public class TicketInfoView extends RelativeLayout
{
	private Context mContext;
	private LayoutInflater mInflater;
	private View mRootView;
	private View mTimeAxis;                          //时间轴
	private LinearLayout mLogContentContainer;       //LOG内容容器

	private LinearLayout mOrderInfoRootLayout;		 //订单信息根布局
	private LinearLayout mExpressCompanyLayout;		 //快递公司布局
	private TextView mExpressCompanyText;        	 //快递公司信息
	private TextView mCourierNumberText;        	 //快递单号
	private TextView mDeliveryTimeText;        		 //送达时间
	private LinearLayout mTicketInfoRootLayout;		 //电子凭证布局
	private TextView mTicketUseWayText;  			 //电子凭证使用方式
	private TextView mIsNeedPrint;       			 //是否打印
	private TextView mTicketNameText;        	     //电子凭证名称
    private TextView mAddressText;        			 //地址
    private TextView mTelNumberText;        		 //电话
    private TextView mOpenTimeText;        		     //开门闭门
    private TextView mRemarkText;        		     //备注
    private LinearLayout mDriverLayout;			     //司机布局
    private LinearLayout mDriverContainer;	  		 //司机信息容器
    private LinearLayout mOutsideContactsLayout;	 //外部紧急联系人布局
    private LinearLayout mOutsideContactsContainer;  //外部紧急联系人容器
    private LinearLayout mInsideContactsContainer;  //内部紧急联系人容器
    private LinearLayout mInsideContactsLayout;	     //内部紧急联系人布局
    private LinearLayout mTravelInfoRootLayout;   	 //旅游信息根布局
	private LinearLayout mTravelInfoContainer;		 //旅游信息容器
	private Activity mActivity;
	/**
	 * Filled from the order detail by initOrderInfoData and read later by the download click
	 * handler and the travel rows; they stay null, or keep older values, when status is not "1" or
	 * the detail is null.
	 */
	private String mViewPdfType;
	private String mFilepathFromServer;
	private String mOrderId;
	private String mTicketType;
	private String mUseDate;

	public TicketInfoView(Context context)
	{
		this(context, null);
	}

	public TicketInfoView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * The other two constructors delegate here, so every instance inflates its layout and resolves
	 * all child views before any setData call.
	 */
	public TicketInfoView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	private void initView()
	{
		// With a parent and attachToRoot true, inflate returns that parent, so mRootView is this
		// view itself and the lookups below search its inflated children.
		mRootView = mInflater.inflate(R.layout.view_ticket_info, this, true);

		mTimeAxis = mRootView.findViewById(R.id.time_axis);

		// Until the first layout pass the root has no height, so the timeline's height can only be
		// copied from the root after layout.
		ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removing the listener first makes this run only once; later height changes, such
				// as rows added by setData after layout, do not resize the time axis again.
				mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int heigt = mRootView.getHeight();
				// The cast requires the time axis to sit directly inside a RelativeLayout in
				// view_ticket_info; a different parent type would throw ClassCastException here.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
				params.height = heigt;
				mTimeAxis.setLayoutParams(params);
			}
		});

		mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);

		mOrderInfoRootLayout = (LinearLayout) mRootView.findViewById(R.id.order_info_root_layout);
		mExpressCompanyLayout = (LinearLayout) mRootView.findViewById(R.id.express_company_layout);
		mExpressCompanyText = (TextView) mRootView.findViewById(R.id.express_company_text);
		mCourierNumberText = (TextView) mRootView.findViewById(R.id.courier_number_text);
		mDeliveryTimeText = (TextView) mRootView.findViewById(R.id.delivery_time_text);

		mTicketInfoRootLayout = (LinearLayout) mRootView.findViewById(R.id.ticket_info_root_layout);
		mTicketUseWayText = (TextView) mRootView.findViewById(R.id.ticket_use_way_text);
		mIsNeedPrint = (TextView) mRootView.findViewById(R.id.is_need_print);
		mTicketNameText = (TextView) mRootView.findViewById(R.id.ticket_name_text);
		mAddressText = (TextView) mRootView.findViewById(R.id.address_text);
		mTelNumberText = (TextView) mRootView.findViewById(R.id.tel_number_text);
		mOpenTimeText = (TextView) mRootView.findViewById(R.id.open_time_text);
		mRemarkText = (TextView) mRootView.findViewById(R.id.remark_text);
		mDriverLayout = (LinearLayout) mRootView.findViewById(R.id.driver_layout);
        mDriverContainer = (LinearLayout) mRootView.findViewById(R.id.driver_container);
		mOutsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_layout);
        mOutsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_container);
		mInsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_container);
		mInsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_layout);

		mTravelInfoRootLayout = (LinearLayout) mRootView.findViewById(R.id.travel_info_root_layout);
		mTravelInfoContainer = (LinearLayout) mRootView.findViewById(R.id.travel_info_container);
	}

	/**
	 * Order matters: the log and travel sections depend on fields that initOrderInfoData sets.
	 * Status "1" enables the order and travel sections, and isCanEdit picks between edit and view
	 * behaviour for the travel rows.
	 */
	public void setData(Activity activity,TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateInfo, GetTicketHallOrderDeTAIlResponseData getTicketHallOrderDeTAIlResponseData, GetLogListInfoResponseData getLogListInfoResponseData,String status,boolean isCanEdit,TicketHallExpandableListAdapter.OnClickEventListener eventListener )
	{
		this.mActivity = activity;
		
		//订单信息
		initOrderInfoData(getTicketHallOrderDeTAIlResponseData, status);
		
		//时间轴节点信息 （Log信息）
		initChildNodeData(getLogListInfoResponseData, status);
		
		//旅游信息
		initTravelInfoAboutTemplate(getTicketHallOrderDeTAIlResponseData, templateInfo, status, isCanEdit, eventListener);
	}

	/**
	 * 设置订单信息
	 * 
	 * @param getTicketHallOrderDeTAIlResponseData
	 * @param status
	 */
	private void initOrderInfoData(GetTicketHallOrderDeTAIlResponseData getTicketHallOrderDeTAIlResponseData, String status)
	{
		// Any status other than "1", including null, hides the whole order block and leaves the
		// state fields untouched.
		if(TextUtils.equals("1", status))
		{
			mOrderInfoRootLayout.setVisibility(View.VISIBLE);
			if(getTicketHallOrderDeTAIlResponseData == null)
			{
				mOrderInfoRootLayout.setVisibility(View.GONE);
			}else
			{
				
				// These are stored before any view is filled so that click handlers created later
				// read the values from this detail.
				mTicketType = getTicketHallOrderDeTAIlResponseData.getTicket_type();
				mViewPdfType = getTicketHallOrderDeTAIlResponseData.getView_pdf_type();
				mFilepathFromServer = getTicketHallOrderDeTAIlResponseData.getCretificate_filepath();
				mOrderId = getTicketHallOrderDeTAIlResponseData.getOrder_id();
				
				//快递公司数据
				GetTicketHallOrderDeTAIlResponseData.Express express = getTicketHallOrderDeTAIlResponseData.getExpress();
				// Courier details apply only to ticket type "1"; for other types, or when express
				// is null, the courier block is hidden.
				if(TextUtils.equals("1", mTicketType) && express != null)
				{
					mExpressCompanyLayout.setVisibility(View.VISIBLE);
					String expressCompany = express.getExpress_company();
					if(TextUtils.isEmpty(expressCompany))
					{
						mExpressCompanyText.setText("");
					}else
					{
						mExpressCompanyText.setText(expressCompany);
					}
					
					String expressNo = express.getExpress_no();
					if(TextUtils.isEmpty(expressNo))
					{
						mCourierNumberText.setText("");
					}else{
						mCourierNumberText.setText(expressNo);
					}
					
					String deliveryTime = express.getDelivery_time();
					if(TextUtils.isEmpty(deliveryTime)){
						mDeliveryTimeText.setText("");
					}else
					{
						mDeliveryTimeText.setText(deliveryTime);
					}
				}else
				{
					mExpressCompanyLayout.setVisibility(View.GONE);
				}
				
				//电子凭证信息
				String useMode = getTicketHallOrderDeTAIlResponseData.getUse_mode();					//use_mode 使用方式
				String needPrint = getTicketHallOrderDeTAIlResponseData.getNeed_print();			//need_print 是否打印 0-不需要打印  1-需要打印
				getTicketHallOrderDeTAIlResponseData.getRemark();
				GetTicketHallOrderDeTAIlResponseData.Scenic scenic = getTicketHallOrderDeTAIlResponseData.getScenic();
				// Use mode "1", "2" and "3" map to fixed string resources; an empty value clears
				// the text, and any other value leaves whatever text the view already had.
				if(TextUtils.isEmpty(useMode))
				{
					mTicketUseWayText.setText("");
				}else
				{
					if(TextUtils.equals("1", useMode))
					{
						mTicketUseWayText.setText(R.string.ticket_view_tip1);
					}else if(TextUtils.equals("2", useMode))
					{
						mTicketUseWayText.setText(R.string.ticket_view_tip2);
					}else if(TextUtils.equals("3", useMode))
					{
						mTicketUseWayText.setText(R.string.ticket_view_tip3);
					}
				}
				
				// Both an empty value and "0" show the no-print string; a value other than "0" or
				// "1" leaves the previous text.
				if(TextUtils.isEmpty(needPrint))
				{
					mIsNeedPrint.setText(R.string.ticket_view_tip4);
				}else
				{
					if(TextUtils.equals("0", needPrint))
					{
						mIsNeedPrint.setText(R.string.ticket_view_tip4);
					}else if(TextUtils.equals("1", needPrint))
					{
						mIsNeedPrint.setText(R.string.ticket_view_dayin);
					}
				}

				// The remark always shows this fixed resource string; it is not taken from the
				// order data.
				mRemarkText.setText(R.string.ticket_view_tip5);
				// If scenic is null, the name, address, phone and opening-hours views are not
				// written and keep their earlier text.
				if(scenic != null)
				{
					String scenicName =scenic.getName();
					if(TextUtils.isEmpty(scenicName))
					{
						mTicketNameText.setText("");
					}else
					{
						mTicketNameText.setText(scenicName);
					}
					
					String scenicAddress = scenic.getAddress();
					if(TextUtils.isEmpty(scenicAddress))
					{
						mAddressText.setText("");
					}else
					{
						mAddressText.setText(scenicAddress);
					}
					
					String scenicPhone = scenic.getPhone();
					if(TextUtils.isEmpty(scenicPhone))
					{
						mTelNumberText.setText("");
					}else
					{
						mTelNumberText.setText(scenicPhone);
					}
					
					String openCloseTime = scenic.getOpen_close_time();
					if(TextUtils.isEmpty(openCloseTime))
					{
						mOpenTimeText.setText("");
					}else
					{
						mOpenTimeText.setText(openCloseTime);
					}
				}
				
				//司机信息
				GetTicketHallOrderDeTAIlResponseData.ServiceProviderInfo serviceProviderInfo = getTicketHallOrderDeTAIlResponseData.getService_provider_info();
				if (serviceProviderInfo != null)
				{
					// The driver block is visible only when provider info exists and has a
					// non-empty name.
					mDriverLayout.setVisibility(View.VISIBLE);
					
					// The contact view is built and added to the container even when the name is
					// empty; only the outer layout's visibility reflects the name check.
					TicketContactsView ticketContactsView = new TicketContactsView(mContext);
					if (TextUtils.isEmpty(serviceProviderInfo.getName()))
					{
						mDriverLayout.setVisibility(View.GONE);
					} else
					{
						ticketContactsView.setContactName(serviceProviderInfo.getName());
					}
					ticketContactsView.setContactSex(serviceProviderInfo.getSex());
					ticketContactsView.setContactTel(serviceProviderInfo.getTel());
					ticketContactsView.setContactServiceId(serviceProviderInfo.getService_id());
					
					mDriverContainer.addView(ticketContactsView);
				}else{
					mDriverLayout.setVisibility(View.GONE);
				}
				
				//海外紧急联系人	
				List<GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList> foreignEmergencyList = getTicketHallOrderDeTAIlResponseData.getForeign_emergency_list();
				// A null or empty list hides the overseas block; null entries inside a non-empty
				// list are skipped, so the block can be visible with fewer rows than list entries.
				if (foreignEmergencyList != null && foreignEmergencyList.size() > 0)
				{
					mOutsideContactsLayout.setVisibility(View.VISIBLE);
					
					for (GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList foreign : foreignEmergencyList)
					{
						if (foreign != null)
						{
							TicketContactsView ticketContactsView = new TicketContactsView(mContext);
							ticketContactsView.setContactName(foreign.getForeign_emergency_contact_name());
							ticketContactsView.setContactTel(foreign.getForeign_emergency_contact_tel());
							ticketContactsView.setContactWechat(foreign.getForeign_emergency_contact_wechat());
							// For overseas contacts the image value is appended to the constant
							// image base URL before it is passed on.
							ticketContactsView.setWechatImg(Constants.TICKET_CONTACTER_IMAGE_URL + foreign.getForeign_emergency_contact_wechat_image());

							mOutsideContactsContainer.addView(ticketContactsView);
						}
					}
				}else
				{
					mOutsideContactsLayout.setVisibility(View.GONE);
				}
				
				//国内紧急联系人
				List<GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList> domesticEmergencyList = getTicketHallOrderDeTAIlResponseData.getDomestic_emergency_list();
				if (domesticEmergencyList != null && domesticEmergencyList.size() > 0)
				{
					mInsideContactsLayout.setVisibility(View.VISIBLE);
					
					for (GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList domestic : domesticEmergencyList)
					{
						if (domestic != null)
						{
							TicketContactsView ticketContactsView = new TicketContactsView(mContext);
							ticketContactsView.setContactName(domestic.getDomestic_emergency_contact_name());
							ticketContactsView.setContactTel(domestic.getDomestic_emergency_contact_tel());
							ticketContactsView.setContactWechat(domestic.getDomestic_emergency_contact_wechat());
							// For domestic contacts the image value is passed exactly as received,
							// with no base URL prepended.
							ticketContactsView.setWechatImg(domestic.getDomestic_emergency_contact_wechat_image());

							mInsideContactsContainer.addView(ticketContactsView);
						}
					}
				}else
				{
					mInsideContactsLayout.setVisibility(View.GONE);
				}
				
				// Set last, after all section views; the use-date row and its click event in
				// initTravelInfoAboutTemplate read this field.
				mUseDate = getTicketHallOrderDeTAIlResponseData.getUse_date();
			}
		}else
		{
			mOrderInfoRootLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置时间轴相关数据
	 * 
	 * @param getLogListInfoResponseData
	 * @param status
	 */
	private void initChildNodeData(GetLogListInfoResponseData getLogListInfoResponseData, String status)
	{
		// A null response hides the container; a non-null response with no ticket or an empty list
		// leaves it visible but empty.
		if (getLogListInfoResponseData == null)
		{
			mLogContentContainer.setVisibility(View.GONE);
		}else{
			mLogContentContainer.setVisibility(View.VISIBLE);
			
			//设置时间轴节点（VIEW）
			GetLogListInfoResponseData.LogDataItem ticket = getLogListInfoResponseData.getTicket();
			List<GetLogListInfoResponseData.LogDataItemList> ticketList = ticket != null ? ticket.getList() : null;
			if(ticket != null && ticketList != null && ticketList.size() > 0)
			{
				for(int i = 0;i < ticketList.size();i++)
				{
					GetLogListInfoResponseData.LogDataItemList logDataItem = ticketList.get(i);
					if(logDataItem != null){
						
						// Only the last non-null entry, and only when status is "1", gets the
						// highlighted node; with three entries and status "1", entries 0 and 1 are
						// plain and entry 2 is highlighted.
						if(i == ticketList.size() - 1 && TextUtils.equals("1", status))
						{
							TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
							ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
							ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
							
							// The download button is wired only when the ticket type is empty or
							// "2", as set by initOrderInfoData; courier type "1" gets a
							// highlighted node with no handler.
							if(TextUtils.isEmpty(mTicketType) || TextUtils.equals("2", mTicketType))
							{
								//view_pdf_type为3的时候，界面上不显示下载按钮
								if(!"3".equals(mViewPdfType)){
									ticketChildNodeSelectedView.showDownloadButton();
								}
								
								// The click listener is attached even when showDownloadButton was
								// skipped, so it responds only if the button becomes visible by
								// other means.
								TextView downloadButton = ticketChildNodeSelectedView.getDownloadButton();
								if(downloadButton != null)
								{
									downloadButton.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// With no certificate path from the server, the PDF
											// address is built from the ticket host constant plus
											// the order id and a query string and is opened in the
											// in-app PDF screen.
											if(TextUtils.isEmpty(mFilepathFromServer))
											{
												String url = Constants.HOST_URL_TICKET_OMS + mOrderId + "?apitoken=API_TOKEN_PLACEHOLDER";
												Intent intent = PDFViewActivity.createIntent(mActivity,url);
												mContext.startActivity(intent);
											}else{
												// Paths containing this file-host prefix are
												// downloaded in the app after a loading toast; any
												// other non-empty path is handed to an external
												// viewer.
												if (mFilepathFromServer.contains("http://files.example"))
												{
													Toast_U.showToast(mContext,mContext.getString(R.string.ticket_view_loading));
												
													Download_U download = new Download_U(mContext);
													download.downloadFile(mFilepathFromServer);
												} else
												{
													Intent intent = new Intent();
													//设置intent的action为查看
													intent.setAction(Intent.ACTION_VIEW);
													Uri uri = Uri.parse(mFilepathFromServer);
													//设置intent的data属性
													intent.setData(uri);
													//跳转
													if(intent.resolveActivity(mContext.getPackageManager()) != null){
														intent.resolveActivity(mContext.getPackageManager());
														mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
													}else{
														Toast.makeText(mContext.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
													}
												}
											}
										}
									});
								}
							}
							
							// The highlighted node is added in list order, so it always ends up as
							// the last child of the timeline container.
							mLogContentContainer.addView(ticketChildNodeSelectedView);
						}else{
							// Used for every earlier entry, and for the last one too when status
							// is not "1".
							TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
							ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content());
							ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
							
							mLogContentContainer.addView(ticketChildNodeCommonView);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * 设置旅游信息相关数据
	 * 
	 * @param getTicketHallOrderDeTAIl
	 * @param templateInfo
	 * @param status
	 * @param isCanEdit
	 */
	private void initTravelInfoAboutTemplate(final GetTicketHallOrderDeTAIlResponseData getTicketHallOrderDeTAIl, final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateInfo,String status,final boolean isCanEdit,final TicketHallExpandableListAdapter.OnClickEventListener eventListener)
	{
		//如果显示旅游信息
		if(TextUtils.equals("1", status))
		{
			// The root is shown for status "1" even when the template has no groups; in that case
			// no rows, not even the use-date row, are added.
			mTravelInfoRootLayout.setVisibility(View.VISIBLE);
			
			if(templateInfo != null && templateInfo.getGroupList() != null && templateInfo.getGroupList().size() > 0)
			{
				final List<GroupList> groupLists = templateInfo.getGroupList();
				int size = groupLists.size();
				
				// The use-date row is always the first row, above the group rows, and shows an
				// empty string when mUseDate is empty.
				TicketOrderInfoAboutTempletView useDateItem = new TicketOrderInfoAboutTempletView(mContext);
				useDateItem.setLeftText(mContext.getString(R.string.ticket_view_user_date));
				useDateItem.setRightText(TextUtils.isEmpty(mUseDate) ? "" : mUseDate);
				
				// In read-only mode the row has no click handler; in edit mode it sends event code
				// 1 with mUseDate as read at click time.
				if (isCanEdit)
				{
					useDateItem.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							eventListener.onEvent(1, mUseDate, null);
						}
					});
				} 
				
				mTravelInfoContainer.addView(useDateItem);
				
				for(int i = 0;i < size;i++)
				{
					final GroupList groupList = groupLists.get(i);
					
					if(groupList != null)
					{
						final String nameEn = groupList.getNameEn();
						// Groups named "other_traveller" get no row; the loop skips them.
						if("other_traveller".equals(nameEn)) continue;
						String nameCn = groupList.getNameCn();

						TicketOrderInfoAboutTempletView templetView = new TicketOrderInfoAboutTempletView(mContext);
						
						//左边的key
						if(TextUtils.isEmpty(nameCn))
						{
							templetView.setLeftText("");
						}else
						{
							templetView.setLeftText(nameCn);
						}
						
						// The count is taken from the first sku entry only and defaults to "0"
						// when the detail or its sku list is null or empty.
						String sku_num = "0";
						if(getTicketHallOrderDeTAIl != null)
						{
							List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> sku_info = getTicketHallOrderDeTAIl.getSku_info();
							if(sku_info != null && sku_info.size() > 0){
								sku_num = sku_info.get(0).getSku_num();
							}
						}
						
						//右边的key和跳转逻辑
						if (isCanEdit)
						{
							templetView.setRightText(mContext.getString(R.string.ticket_view_update));
							final String finalSku_num = sku_num;
							templetView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The count string is parsed at click time; a non-numeric
									// value throws NumberFormatException there rather than while
									// the rows are built. Edit mode passes false as the inverted
									// isCanEdit flag.
									Intent intent = TicketInfoWriteActivity.createIntent(mContext, groupLists, getTicketHallOrderDeTAIl, nameEn, Integer.parseInt(finalSku_num),!isCanEdit, 2000);
									mContext.startActivity(intent);
								}
							});
						}else
						{
							// Read-only rows open the single-group screen with the inverted
							// isCanEdit flag set to true.
							templetView.setRightText(mContext.getString(R.string.ticket_view_see));
							final String finalSku_num = sku_num;
							templetView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = TicketInfoOneWriteActivity.createIntentPrivate(mContext, groupLists, getTicketHallOrderDeTAIl, nameEn, Integer.parseInt(finalSku_num), !isCanEdit);
									mContext.startActivity(intent);
								}
							});
						}
						
						// Rows are added in template order after the use-date row, so the screen
						// order follows groupList order minus the skipped groups.
						mTravelInfoContainer.addView(templetView);
					}
				}
			}
		}else
		{
			// Any status other than "1" hides the travel block without adding rows.
			mTravelInfoRootLayout.setVisibility(View.GONE);
		}
	}
	
}
