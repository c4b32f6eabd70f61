/*
 * Builds a day-instance card for the fill-in step: a log timeline and, for the current instance, a
 * booking-info row plus one row per traveller group that opens its editing screen. The constructor
 * inflates the layout and adds a one-shot listener that sizes the time axis. init then appends the
 * log rows and, when iscurrent is true, the booking and group rows. When point is 1, each group
 * row shows a status from getShowText, and isFirstShownGroup together with the traveller_tour_info
 * map decides whether the row is clickable. For any other point, each row shows an edit or view
 * label and is always clickable.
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

import com.taldator.main.R;
import com.taldator.main.view.ticket.TicketChildNodeCommonView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView;
import com.taldator.main.view.ticket.TicketOrderInfoAboutTempletView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.riyouroomv2.activity.DayTourFillInTravellerActivity;
import com.taldator.riyouroomv2.activity.DayTourRoomBookingInfoActivity;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RiYouRoomV2FillInInfoView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives the booking row and group rows, and is made visible only when the log has at least
     * one entry.
     */
    private LinearLayout mLayoutContent;
    /**
     * Receives one timeline row per log entry.
     */
    private LinearLayout mLogContent;

    public RiYouRoomV2FillInInfoView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2FillInInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiYouRoomV2FillInInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Nothing clears these containers, so calling init more than once appends the rows again.
     */
    private void initView(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so view and this refer to the same
        // object.
        final View view = mInflater.inflate(R.layout.view_riyou_fill_in_info, this, true);
        mLayoutContent = view.findViewById(R.id.travel_info_root_layout);
        mLogContent = view.findViewById(R.id.log_content_container);
        // Held in a final local so the anonymous listener below can capture it.
        final View mTimeAxis = view.findViewById(R.id.time_axis);

        final ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the axis height is taken from the first layout
                // pass only.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt = view.getHeight();

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;

                mTimeAxis.setLayoutParams(params);
            }
        });
    }

    /**
     * @param iscurrent
     * @param logDetailInfo
     * @param canEdit
     * @param orderDetailInfo
     * @param templateDetailInfo
     */
    public void init(final boolean iscurrent, GetLogListInfoResponseData.LogDataItem logDetailInfo, final boolean canEdit, final DayTourOrderDetailRespData orderDetailInfo,
                     final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, int point) {
        // A null log item or an empty list adds no rows and leaves mLayoutContent's visibility at
        // its layout default.
        if (logDetailInfo != null) {
            List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists = logDetailInfo.getList();
            if (logDataItemLists != null && logDataItemLists.size() > 0) {
                mLayoutContent.setVisibility(View.VISIBLE);

                for (int i = 0; i < logDataItemLists.size(); i++) {
                    GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
                    if (logDataItem != null) {
                        // Only the last entry of the current instance gets the selected row; for
                        // example [A, B, C] gives common, common, selected, and if C is null no
                        // row is selected.
                        if (i == logDataItemLists.size() - 1 && iscurrent) {
                            TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
                            ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
                            ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
                            mLogContent.addView(ticketChildNodeSelectedView);

                        } else {
                            TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
                            ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content(), true);
                            ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
                            mLogContent.addView(ticketChildNodeCommonView);
                        }
                    }
                }
            }
        }

        // With iscurrent false only the log rows are built.
        if (iscurrent) {
            String titleRight;

            TicketOrderInfoAboutTempletView view = new TicketOrderInfoAboutTempletView(mContext);
            view.setLeftText(getContext().getString(R.string.traffic_yudingxinxi));

            // A null or empty use_date gives the not-filled literal label, and any other value
            // gives the submitted label; these are fixed strings, not resources.
            if (orderDetailInfo.getUse_date() == null || orderDetailInfo.getUse_date().equals("")) {
                titleRight = "未填写";
            } else {
                titleRight = "已提交";
            }
            view.setRightText(titleRight);

            // The last argument to createIntent is 1000 when point is 1 and 2000 otherwise; for
            // example point 3 becomes "3", which does not equal "1", so 2000 is passed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(DayTourRoomBookingInfoActivity.createIntent(mContext, orderDetailInfo, templateDetailInfo,
                            canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
                }
            });

            mLayoutContent.addView(view);


            //填充游客信息
            if (templateDetailInfo != null) {
                final List<GroupList> groupList = templateDetailInfo.getGroupList();
                if (groupList != null && groupList.size() > 0) {

                    for (int i = 0; i < groupList.size(); i++) {
                        final GroupList item = groupList.get(i);
                        if (item != null) {
                            final String nameEn = item.getNameEn();

                            // other_traveller and baby_traveller groups get no row, and the gating
                            // below looks past them too.
                            if ("other_traveller".equals(nameEn) || "baby_traveller".equals(nameEn)) {
                                continue;

                            }

                            TicketOrderInfoAboutTempletView itemView = new TicketOrderInfoAboutTempletView(mContext);

                            // Concatenating with "" makes this the same as point == 1.
                            if ("1".equals("" + point)) {
                                String showText = getShowText(item, orderDetailInfo);
                                itemView.setRightText(showText);
                                itemView.setLeftText(item.getNameCn());


                                // The first row that is not filtered out takes the else branch.
                                // Any later row here is
                                // clickable only when the nearest earlier group that is not
                                // filtered out has a non-empty entry list in traveller_tour_info.
                                // For example, with [adult_a, other_traveller, adult_b], adult_b's
                                // row opens only after adult_a has entries.
                                if (!isFirstShownGroup(groupList, i)) {//第一个游客没有隐藏按钮
                                    itemView.setRightText(getShowText(item, orderDetailInfo));
                                    itemView.setLeftText(item.getNameCn());

                                    GroupList list = groupList.get(i - 1);//获取游客列表中，该游客的前一个游客

                                    String nameEn2 = "";
                                    // Walks back from i - 1 to the nearest group that is not
                                    // other_traveller or baby_traveller; that group's nameEn is
                                    // the key used in traveller_tour_info below.
                                    for (int k = i - 1; k > -1; k--) {//此处如果发现前一个游客是老人或者小孩，那么一直往前找，只要获取到一个非老人、小孩的游客即可。
                                        GroupList group = groupList.get(k);//当前游客的上一个游客列表
                                        if (!"other_traveller".equals(group.getNameEn()) && !"baby_traveller".equals(group.getNameEn())) {
                                            nameEn2 = group.getNameEn();
                                            break;
                                        }
                                    }

                                    Map<String, List<Map<String, String>>> traveller_ticket_info = orderDetailInfo.getTraveller_tour_info();
                                    if (traveller_ticket_info != null) {
                                        List<Map<String, String>> maps = traveller_ticket_info.get(nameEn2);
                                        // If that earlier group has no key or an empty list, no
                                        // listener is set, so the row still shows its status but
                                        // ignores taps.
                                        if (maps != null && maps.size() > 0) {
                                            itemView.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //提交旅游人信息
                                                    mContext.startActivity(DayTourFillInTravellerActivity.createIntent(mContext, groupList,
                                                            orderDetailInfo, nameEn, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
                                                }
                                            });
                                        }
                                    }

                                } else {
                                    // The first shown group needs nothing filled before it, so its
                                    // row is always clickable.
                                    itemView.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //提交旅游人信息
                                            mContext.startActivity(DayTourFillInTravellerActivity.createIntent(mContext, groupList,
                                                    orderDetailInfo, nameEn, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
                                        }
                                    });
                                }
                            } else {

                                // Outside point 1, the label depends only on canEdit, and the row
                                // is always clickable.
                                if (canEdit) {
                                    itemView.setRightText(getContext().getString(R.string.traffic_xiugai2));
                                } else {
                                    itemView.setRightText(getContext().getString(R.string.traffic_chakna));
                                }
                                itemView.setLeftText(item.getNameCn());

                                itemView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //提交旅游人信息
                                        mContext.startActivity(DayTourFillInTravellerActivity.createIntent(mContext, groupList,
                                                orderDetailInfo, nameEn, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
                                    }
                                });
                            }

                            mLayoutContent.addView(itemView);
                        }
                    }
                }
            }

        }
    }


    /**
     * Returns true when every group before index is null, other_traveller or baby_traveller, and
     * returns true for index 0. For example, [other_traveller, adult] at index 1 gives true, while
     * [adult_a, adult_b] at index 1 gives false.
     */
    private boolean isFirstShownGroup(List<GroupList> groupList, int index) {
        for (int k = index - 1; k > -1; k--) {
            GroupList group = groupList.get(k);
            if (group != null && !"other_traveller".equals(group.getNameEn()) && !"baby_traveller".equals(group.getNameEn())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result is the not-filled literal unless traveller_tour_info has a key equal to the
     * group's nameEn. In that case it is the daitijiao resource string, even when the list under
     * that key is empty. The click gate in init, by contrast, needs a non-empty list.
     */
    private String getShowText(GroupList groupList, DayTourOrderDetailRespData orderDetailInfo) {
        String groupName = "未填写";

        String nameEn = groupList.getNameEn();
        // An empty nameEn or a null orderDetailInfo keeps the default not-filled label.
        if (!TextUtils.isEmpty(nameEn) && orderDetailInfo != null) {
            //获取游客信息
            Map<String, List<Map<String, String>>> traveller_ticket_info = orderDetailInfo.getTraveller_tour_info();
            if (traveller_ticket_info != null && traveller_ticket_info.size() != 0) {
                Set<String> strings = traveller_ticket_info.keySet();
                Iterator<String> iter = strings.iterator();
                // The scan over the key set stops at the first key equal to nameEn, so the result
                // is the same as checking whether the map contains that key.
                while (iter.hasNext()) {
                    if (nameEn.equals(iter.next())) {
                        groupName = getContext().getString(R.string.traffic_daitijiao);
                        break;
                    }
                }
            }
        }

        return groupName;
    }

}
