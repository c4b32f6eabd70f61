/*
 * Builds one day-instance card of a day-tour order timeline: a list of log rows, then guide and
 * emergency-contact sections, then rows that open the booking-info and traveller screens. The
 * constructor inflates the layout into this view and caches its containers. setData fills the log,
 * the contacts and the template rows in that order, and each step appends child views to those
 * cached containers. A one-shot global layout listener stretches the time-axis line to the card's
 * measured height. Only the log is filled when iscurrent is false; the contact sections are then
 * hidden and no template rows are added.
 */
package com.taldator.riyouroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.ticket.TicketChildNodeCommonView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView2;
import com.taldator.main.view.ticket.TicketContactsView;
import com.taldator.main.view.ticket.TicketOrderInfoAboutTempletView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.riyouroomv2.activity.DayTourFillInTravellerActivity;
import com.taldator.riyouroomv2.activity.DayTourRoomBookingInfoActivity;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing clears the containers, so a second setData call on the same instance appends every row
 * again.
 */
public class RiYouRoomV2CredenceView extends RelativeLayout {

    private Context mContext;

    /**
     * Title of the driver section; initContactInfo sets it to the guide label whenever service
     * provider info is present.
     */
    protected TextView mDriverTipTitle;
    /**
     * Each "Layout" field is a whole section whose visibility is toggled, and its matching
     * "Container" receives the rows appended for that section.
     */
    private LinearLayout mDriverLayout;
    private LinearLayout mDriverContainer;
    private LinearLayout mOutsideContactsLayout;
    private LinearLayout mOutsideContactsContainer;
    private LinearLayout mLogContentContainer;
    private LinearLayout mInsideContactsContainer;
    private LinearLayout mInsideContactsLayout;
    /**
     * Receives the booking-info row first, then one row per shown traveller group.
     */
    private LinearLayout mTravelInfoContainer;

    private LayoutInflater mInflater;

    /**
     * Vertical timeline line whose height is copied from the root once the first layout has run.
     */
    private View mTimeAxis;

    /**
     * inflate with attachToRoot true returns the root it was given, so this holds this view
     * itself, not the inflated child.
     */
    private View   mRootView;

    public RiYouRoomV2CredenceView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2CredenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Context and inflater are stored before initView because initView inflates through mInflater.
     */
    public RiYouRoomV2CredenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        initView();

    }

    private void initView() {
        // Attaches the card layout as children of this RelativeLayout.
        mRootView = mInflater.inflate(R.layout.view_riyou_credence, this, true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        final ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        // The height is only known after layout, so it is read in a global layout callback rather
        // than here.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; if the card grows after that
                // first pass, the axis keeps its old height.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt = mRootView.getHeight();

                // The cast needs time_axis's parent in the layout to be a RelativeLayout, or this
                // throws ClassCastException.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;

                mTimeAxis.setLayoutParams(params);
            }
        });
        mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
        mDriverLayout = (LinearLayout) mRootView.findViewById(R.id.driver_layout);
        mDriverTipTitle = (TextView) mRootView.findViewById(R.id.driver_txtv);
        mDriverContainer = (LinearLayout) mRootView.findViewById(R.id.driver_container);
        mOutsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_layout);
        mOutsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.outside_contacts_container);
        mInsideContactsContainer = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_container);
        mInsideContactsLayout = (LinearLayout) mRootView.findViewById(R.id.inside_contacts_layout);
        mTravelInfoContainer = (LinearLayout) mRootView.findViewById(R.id.travel_info_container);
    }

    /**
     * @param type            产品类型
     */
    public void setData(boolean iscurrent, GetLogListInfoResponseData.LogDataItem logDetailInfo, boolean canEdit, DayTourOrderDetailRespData orderDetailInfo,
                        TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, int type) {
        //1.填充LOG信息
        initLogInfo(iscurrent, logDetailInfo, orderDetailInfo, type);

        //2.填充联系人信息
        initContactInfo(iscurrent, orderDetailInfo);

        //3.填充预订须知和游客信息
        initTransferInfoAboutTemplate(iscurrent, orderDetailInfo, templateDetailInfo, canEdit);
    }


    /**
     * 填充LOG信息
     *
     * @param logDetailInfo
     */
    private void initLogInfo(boolean iscurrent, GetLogListInfoResponseData.LogDataItem logDetailInfo, DayTourOrderDetailRespData orderDetailInfo, int type) {
        // With no log info, the log container stays empty and the later sections are still filled.
        if (logDetailInfo != null) {
            List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists = logDetailInfo.getList();
            // A null list is swapped for an empty one so the tip entry below can still be
            // inserted.
            if (logDataItemLists == null) {
                logDataItemLists = new ArrayList<>();
            }

            String out_status = orderDetailInfo.getOut_status();
            // For out_status "2" and type 2, a tip entry with content but no time is put at index
            // 0, so it renders first; for example [A, B] becomes [tip, A, B].
            if ("2".equals(out_status) && type == 2) {
                GetLogListInfoResponseData.LogDataItemList e = new GetLogListInfoResponseData.LogDataItemList();
                e.setLog_content(mContext.getString(R.string.day_tour_tips));
                logDataItemLists.add(0, e);
            }
            if (logDataItemLists != null && logDataItemLists.size() > 0) {

                // Each entry becomes one row, and the kind of row depends on its content and
                // position.
                for (int i = 0; i < logDataItemLists.size(); i++) {
                    GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
                    // Null entries are skipped but keep their index, so if the last element is
                    // null no row gets the selected style.
                    if (logDataItem != null) {
                        String log_content = logDataItem.getLog_content();
                        //导游指派完成
                        if ("导游指派完成".equals(log_content)) {
                            TicketChildNodeSelectedView2 ticketChildNodeSelectedView = new TicketChildNodeSelectedView2(mContext);
                            ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
                            ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());

                            mLogContentContainer.addView(ticketChildNodeSelectedView);
                        } else if (i == logDataItemLists.size() - 1 && iscurrent) {
                            TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
                            ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
                            ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());

                            mLogContentContainer.addView(ticketChildNodeSelectedView);
                        } else {
                            TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
                            ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content(), true);
                            ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());

                            mLogContentContainer.addView(ticketChildNodeCommonView);
                        }
                    }
                }
            }

        }
    }

    /**
     * 填充联系人信息.
     * 该方法介绍：填充司机信息,填充国外旅行社信息,填充国内紧急联系人
     *
     * @param iscurrent       是否是当天实例
     * @param orderDetailInfo
     */
    private void initContactInfo(boolean iscurrent, DayTourOrderDetailRespData orderDetailInfo) {
        // Contacts are only shown for the current instance; with iscurrent true but
        // orderDetailInfo null, no section's visibility changes, so the layout's defaults apply.
        if (iscurrent) {
            //3.1填充司机信息
            if (orderDetailInfo != null) {
                GetTicketHallOrderDeTAIlResponseData.ServiceProviderInfo serviceProviderInfo = orderDetailInfo.getService_provider_info();
                // Provider info present shows the section with the guide title; without it the
                // section is hidden.
                if (serviceProviderInfo != null) {
                    mDriverLayout.setVisibility(View.VISIBLE);
                    //导游
                    mDriverTipTitle.setText(R.string.riyou_daoyou2);
                    TicketContactsView ticketContactsView = new TicketContactsView(mContext);
                    String providerName = serviceProviderInfo.getName();
                    // An empty provider name hides the driver section, and the name is only set
                    // when it is present.
                    if (TextUtils.isEmpty(providerName)) {
                        mDriverLayout.setVisibility(View.GONE);
                    } else {
                        ticketContactsView.setContactName(serviceProviderInfo.getName());
                    }
                    ticketContactsView.setContactTel(serviceProviderInfo.getTel());

                    mDriverContainer.addView(ticketContactsView);
                } else {
                    //无导游信息，则不显示导游信息
                    mDriverLayout.setVisibility(View.GONE);
                }

                /**
                 * 3.2填充国外旅行社信息
                 */
                LayoutInflater _LayoutInflater = LayoutInflater.from(mContext);
                // This and the domestic list below are read only inside the non-null
                // orderDetailInfo check.
                List<GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList> foreignEmergencyList = orderDetailInfo.getForeign_emergency_list();

                // A null or empty list hides the foreign section; otherwise each non-null entry
                // adds two children, a labelled header and a contacts view holding only the phone,
                // so two entries give four children.
                if (foreignEmergencyList != null && foreignEmergencyList.size() > 0) {

                    mOutsideContactsLayout.setVisibility(View.VISIBLE);
                    for (GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList foreignEmergency : foreignEmergencyList) {
                        if (foreignEmergency != null) {
                            //国外旅行社
                            View view = _LayoutInflater.inflate(R.layout.layout_day_tour_contacts, mOutsideContactsContainer, false);
                            TextView textView = (TextView) view.findViewById(R.id.ticket_contacts_tips);
                            textView.setText(R.string.foreign_emergency_list);

                            mOutsideContactsContainer.addView(view);
                            //旅行社联系方式
                            TicketContactsView ticketContactsView = new TicketContactsView(mContext);
                            ticketContactsView.setContactTel(foreignEmergency.getForeign_emergency_contact_tel());

                            mOutsideContactsContainer.addView(ticketContactsView);
                        }
                    }
                } else {
                    mOutsideContactsLayout.setVisibility(View.GONE);
                }

                /**
                 * 3.3填充国内联系人信息
                 */
                List<GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList> domesticEmergencyList = orderDetailInfo.getDomestic_emergency_list();

                // Same pattern as the foreign list: a header and a phone-only contacts view for
                // each non-null entry, with the section hidden when the list is null or empty.
                if (domesticEmergencyList != null && domesticEmergencyList.size() > 0) {
                    mInsideContactsLayout.setVisibility(View.VISIBLE);
                    for (GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList domesticEmergency : domesticEmergencyList) {
                        if (domesticEmergency != null) {
                            //国内紧急联系人
                            View view = _LayoutInflater.inflate(R.layout.layout_day_tour_contacts, mInsideContactsContainer, false);
                            TextView textView = (TextView) view.findViewById(R.id.ticket_contacts_tips);
                            textView.setText(R.string.domestic_emergency_list);

                            mInsideContactsContainer.addView(view);
                            //紧急联系人联系方式
                            TicketContactsView ticketContactsView = new TicketContactsView(mContext);
                            ticketContactsView.setContactTel(domesticEmergency.getDomestic_emergency_contact_tel());

                            mInsideContactsContainer.addView(ticketContactsView);
                        }
                    }
                } else {
                    mInsideContactsLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // A non-current instance hides all three contact sections, whatever the order data
            // holds.
            mDriverLayout.setVisibility(View.GONE);
            mOutsideContactsLayout.setVisibility(View.GONE);
            mInsideContactsLayout.setVisibility(View.GONE);
        }
    }



    /**
     * 填充预定须知
     * @param orderDetailInfo
     */
    private void initTransferInfoAboutTemplate(boolean iscurrent, DayTourOrderDetailRespData orderDetailInfo,
                                               TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, boolean canEdit) {
        // Booking and traveller rows are built only for the current instance.
        if (iscurrent) {
            TicketOrderInfoAboutTempletView view = new TicketOrderInfoAboutTempletView(mContext);
            view.setLeftText(getContext().getString(R.string.booking_info));
            view.setRightText(getContext().getString(R.string.traffic_submit));

            // The listener reads the method parameters when the user taps. A tap does nothing if
            // orderDetailInfo is null; otherwise the booking screen opens with canEdit and a fixed
            // last argument of 2000.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderDetailInfo != null) {
                        mContext.startActivity(DayTourRoomBookingInfoActivity.createIntent(mContext, orderDetailInfo,
                                templateDetailInfo, canEdit, 2000));
                    }
                }
            });
            // The booking row is added before any group rows, so it is always the first child of
            // the travel container.
            mTravelInfoContainer.addView(view);

            /**
             * 填充游客信息
             */
            if (templateDetailInfo != null) {
                final List<GroupList> groupList = templateDetailInfo.getGroupList();
                if (groupList != null && groupList.size() > 0) {
                    for (int i = 0; i < groupList.size(); i++) {
                        final GroupList item = groupList.get(i);
                        if (item != null) {
                            final String nameEn = item.getNameEn();

                            // Groups named other_traveller or baby_traveller get no row; every
                            // other non-null group gets one.
                            if (!"other_traveller".equals(nameEn) && !"baby_traveller".equals(nameEn)) {//老人、小孩信息，不在此处出现

                                TicketOrderInfoAboutTempletView itemView = new TicketOrderInfoAboutTempletView(mContext);

                                if ("1".equals(String.valueOf(R.string.point))) {
                                    itemView.setRightText(getContext().getString(R.string.fill2));
                                } else if (canEdit) {
                                    itemView.setRightText(getContext().getString(R.string.traffic_xiugai));
                                } else {
                                    itemView.setRightText(getContext().getString(R.string.traffic_chakan));
                                }
                                itemView.setLeftText(item.getNameCn());

                                // The tap passes the whole group list plus this group's nameEn,
                                // and opens the screen read-only when canEdit is false.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //提交旅游人信息
                                        mContext.startActivity(DayTourFillInTravellerActivity.createIntent(mContext, groupList,
                                                orderDetailInfo, nameEn, !canEdit, TextUtils.equals("1", String.valueOf(R.string.point)) ? 1000 : 2000));
                                    }
                                });

                                // Group rows keep the order of groupList after the two skipped
                                // group kinds are left out.
                                mTravelInfoContainer.addView(itemView);
                            }

                        }
                    }
                }
            }
        }

    }

}
