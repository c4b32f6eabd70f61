/*
 * Builds a step view with a vertical time axis, a list of log entries and a list of tappable rows
 * for the use date and each template group. setData clears both containers and refills the log
 * from the fill list (private) or the booking list. Only when status is "1" does it also add the
 * use-date row and one row per group; those rows open TicketInfoWriteActivity or
 * TicketInfoOneWriteActivity. In the private case, a group after the first shown one becomes
 * clickable only once the group before it has traveller info. getShowText supplies the right-hand
 * text for private group rows.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketInfoOneWriteActivity;
import com.taldator.main.activity.ticket.TicketInfoWriteActivity;
import com.taldator.main.adapter.ticket.TicketHallExpandableListAdapter;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 填写信息视图
 *
 */
public class TicketFillInInfoView extends RelativeLayout {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Layout inflated into this view; its measured height is copied onto the time axis after the
     * first layout pass.
     */
    private View mRootView;

    // 时间轴
    private View mTimeAxis;
    // 日志显示容器(每一个增加布局生成一个子节点)
    private LinearLayout mLogContentContainer;

    /**
     * Wraps the log and the info rows; it starts GONE and setData makes it visible when there are
     * log entries or status is "1".
     */
    private RelativeLayout mRootLayout;

    /**
     * Holds the use-date row followed by the group rows, in template order; it is emptied on every
     * setData call.
     */
    private LinearLayout mTravelInfoRootLayout;

    public TicketFillInInfoView(Context context) {
        this(context, null);
    }

    public TicketFillInInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and view lookup finish before any
     * setData call.
     */
    public TicketFillInInfoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        mRootView = mInflater
                .inflate(R.layout.view_ticket_fill_in_info, this, true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        // The root height is still 0 at construction, so the axis height is copied once the view
        // has been laid out.
        ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the axis keeps the height from
                // the first layout even if setData adds rows later.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt = mRootView.getHeight(); //height is ready
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;
                mTimeAxis.setLayoutParams(params);
            }
        });
        mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
        mRootLayout = (RelativeLayout) mRootView.findViewById(R.id.log_content_layout);
        mTravelInfoRootLayout = (LinearLayout) mRootView.findViewById(R.id.travel_info_root_layout);
        // Hidden until setData finds log entries or status "1".
        mRootLayout.setVisibility(GONE);
    }

    /**
     * 设置时间轴数据
     *
     * @param getLogListInfoResponseData
     */
    public void setData(
            final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateInfo,
            GetLogListInfoResponseData getLogListInfoResponseData,
            String status, final GetTicketHallOrderDeTAIlResponseData orderDetailInfo, boolean isPrivate,
            final boolean canEdit,
            final TicketHallExpandableListAdapter.OnClickEventListener eventListener,
            boolean isupdateDate) {
        // If the log data is null the method ends after this clearing, so no use-date or group
        // rows appear even when status is "1".
        mLogContentContainer.removeAllViews();
        mTravelInfoRootLayout.removeAllViews();
        if (getLogListInfoResponseData != null) {
            GetLogListInfoResponseData.LogDataItem getLogListInfoResponseDataEnd;
            // Private orders read the fill log and other orders read the booking log; a null item
            // or an empty list adds no entries and leaves the visibility unchanged.
            if (isPrivate) {
                getLogListInfoResponseDataEnd = getLogListInfoResponseData.getFill();
            } else {
                getLogListInfoResponseDataEnd = getLogListInfoResponseData.getBooking();
            }
            if (getLogListInfoResponseDataEnd != null) {
                List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists =
                        getLogListInfoResponseDataEnd.getList();
                if (logDataItemLists != null && logDataItemLists.size() > 0) {
                    // Children are appended to the containers, which are cleared at the start of
                    // each call.
                    mRootLayout.setVisibility(VISIBLE);
                    for (int i = 0; i < logDataItemLists.size(); i++) {
                        GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
                        if (logDataItem != null) {
                            // Only the last entry can use the selected node, and only when status
                            // is "1"; with three entries and status "1", entries 0 and 1 are
                            // common nodes and entry 2 is selected.
                            if (i == logDataItemLists.size() - 1
                                    && TextUtils.equals("1", status)) {
                                TicketChildNodeSelectedView ticketChildNodeSelectedView =
                                        new TicketChildNodeSelectedView(mContext);
                                ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
                                ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
                                mLogContentContainer.addView(ticketChildNodeSelectedView);
                            } else {
                                TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
                                // The common node also receives isPrivate, unlike the selected
                                // node.
                                ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content(), isPrivate);
                                ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
                                mLogContentContainer.addView(ticketChildNodeCommonView);
                            }
                        }
                    }
                }
            }

            if (TextUtils.equals("1", status)) {
                mRootLayout.setVisibility(VISIBLE);
                if (orderDetailInfo != null) {
                    final String useDate = orderDetailInfo.getUse_date();
                    TicketOrderInfoAboutTempletView useDateItem = new TicketOrderInfoAboutTempletView(mContext);
                    useDateItem.setLeftText(mContext.getString(R.string.ticket_view_user_date));
                    useDateItem.setRightText(TextUtils.isEmpty(useDate) ? "" : useDate);

                    // Date.getHours gives the local hour 0–23, so "> 16" means 17:00 or later.
                    // With no use date at 17:30, the default comes from
                    // Date_U.getCurrentTimeNextDay(2); at 10:00 it comes from
                    // getCurrentTimeNextDay(1). A non-empty use date is always used as is.
                    Date date = new Date();
                    final String timeDate;
                    if (date.getHours() > 16) { // 当前时间超过16点
                        timeDate = TextUtils.isEmpty(useDate) ? Date_U.getCurrentTimeNextDay(2) : useDate;
                    } else {
                        timeDate = TextUtils.isEmpty(useDate) ? Date_U.getCurrentTimeNextDay(1) : useDate;
                    }

                    // Clickable for non-private orders that can be edited, or for private orders
                    // whose date may be updated; otherwise the row only displays the date.
                    if ((!isPrivate && canEdit) || (isPrivate && isupdateDate)) {
                        useDateItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The hour is read again at click time, so the "2"/"1" flag
                                // reflects when the row is tapped, while timeDate stays fixed from
                                // when setData ran.
                                Date date = new Date();
                                if (date.getHours() > 16) { // 当前时间超过16点
                                    eventListener.onEvent(1, timeDate, "2");
                                } else {
                                    eventListener.onEvent(1, timeDate, "1");
                                }
                            }
                        });
                    }

                    mTravelInfoRootLayout.addView(useDateItem);
                }

                if (templateInfo != null) {
                    if (templateInfo.getGroupList() != null && templateInfo.getGroupList().size() > 0) {
                        final List<GroupList> groupLists = templateInfo.getGroupList();
                        int size = groupLists.size();
                        for (int i = 0; i < size; i++) {
                            GroupList groupList = groupLists.get(i);
                            if (groupList != null) {
                                final String nameEn = groupList.getNameEn();
                                // other_traveller gets no row, but it stays in groupLists and is
                                // still passed to the activities.
                                if ("other_traveller".equals(nameEn)) { // 比较特殊不显示
                                    continue;
                                }
                                String nameCn = groupList.getNameCn();

                                TicketOrderInfoAboutTempletView templetView = new TicketOrderInfoAboutTempletView(mContext);
                                templetView.setLeftText(TextUtils.isEmpty(nameCn) ? "" : nameCn);

                                // Falls back to "0" when the order detail or its SKU list is
                                // missing; otherwise the first SKU's number is used for every
                                // group. The string is parsed to an int only when a row is tapped.
                                String sku_num = "0";

                                if (orderDetailInfo != null) {
                                    List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> sku_info = orderDetailInfo.getSku_info();
                                    if (sku_info != null && sku_info.size() > 0) {
                                        GetTicketHallOrderDeTAIlResponseData.SkuInfo skuInfo = sku_info.get(0);
                                        sku_num = skuInfo.getSku_num();
                                    }
                                }
                                final String skuNumber = sku_num;

                                // Private rows show the fill state from getShowText with a
                                // trailing drawable, whether or not the row is clickable.
                                if (isPrivate) {
                                    String text = getShowText(groupList, orderDetailInfo);
                                    templetView.setRightText(text);
                                    templetView.setTextViewRightDrawable();

                                    // For private orders the first shown group is the entry point.
                                    // It opens the form only after a use date has been filled in.
                                    if (i == 0 || (i == 1 && groupLists.get(0) != null && "other_traveller".equals(groupLists.get(0).getNameEn()))) {
                                        templetView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The use date is read from the order detail at tap
                                                // time rather than captured, so a date set after
                                                // setData still unlocks the form.
                                                String useDate = orderDetailInfo.getUse_date();
                                                if (TextUtils.isEmpty(useDate)) {
                                                    Toast_U.showToast(mContext, "请先填写使用日期！");
                                                } else {
                                                    // Passes the whole group list plus this group's
                                                    // nameEn, with false and 1000 as the last two
                                                    // arguments; the editable non-private branch passes
                                                    // 2000 instead.
                                                    Intent intent = TicketInfoWriteActivity.createIntent(mContext, groupLists, orderDetailInfo, nameEn, Integer.parseInt(skuNumber), false,
                                                            1000);
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        // A later private group is clickable only if the nearest
                                        // earlier group, stepping over one other_traveller, has a
                                        // non-empty list in traveller_ticket_info. For [A,
                                        // other_traveller, B], row B checks A's entry. If no
                                        // earlier name is found the key is "", and a row whose
                                        // check fails shows its text but ignores taps.
                                        String until_fully_filled = "";
                                        GroupList groupListLast = groupLists.get(i - 1);
                                        if (groupListLast != null) {
                                            if ("other_traveller".equals(groupListLast.getNameEn())) { // 取上一个的上一个
                                                // Only one other_traveller is stepped over.
                                                if (i - 2 > -1) {
                                                    GroupList group = groupLists.get(i - 2);
                                                    if (group != null) {
                                                        until_fully_filled = group.getNameEn();
                                                    }
                                                }
                                            } else {
                                                until_fully_filled = groupListLast.getNameEn();
                                            }
                                        }
                                        Map<String, List<Map<String, String>>> traveller_ticket_info = orderDetailInfo.getTraveller_ticket_info();
                                        if (traveller_ticket_info != null) {
                                            List<Map<String, String>> maps = traveller_ticket_info.get(until_fully_filled);
                                            if (maps != null && maps.size() > 0) {
                                                templetView.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = TicketInfoWriteActivity.createIntent(mContext, groupLists, orderDetailInfo, nameEn, Integer.parseInt(skuNumber), false,
                                                                1000);
                                                        mContext.startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {

                                    // Non-private rows are editable unless receiving_status is
                                    // "2". Inside this branch canEdit is true, so !canEdit passes
                                    // false along with 2000.
                                    if (canEdit && !orderDetailInfo.getReceiving_status().equals("2")) {
                                        templetView.setRightText(mContext.getString(R.string.ticket_view_update));
                                        templetView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = TicketInfoWriteActivity.createIntent(mContext, groupLists, orderDetailInfo, nameEn, Integer.parseInt(skuNumber), !canEdit,
                                                        2000);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    } else {
                                        // Read-only view: shows the "see" label and opens
                                        // TicketInfoOneWriteActivity with the last flag true.
                                        templetView.setRightText(mContext.getString(R.string.ticket_view_see));
                                        templetView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = TicketInfoOneWriteActivity.createIntentPrivate(mContext, groupLists, orderDetailInfo, nameEn, Integer.parseInt(skuNumber), true);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }
                                }

                                // One row per non-null group other than other_traveller, added in
                                // list order after the use-date row.
                                mTravelInfoRootLayout.addView(templetView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the no_fill string unless the group's nameEn is a key of traveller_ticket_info, in
     * which case it returns no_submit. An empty nameEn, a null order detail or an empty map all
     * keep no_fill. The key scan gives the same result as a key lookup for a non-empty name.
     */
    private String getShowText(GroupList groupList, GetTicketHallOrderDeTAIlResponseData orderDetailInfo) {
        String value = mContext.getString(R.string.ticket_view_no_fill);
        String nameEn = groupList.getNameEn();
        if (!TextUtils.isEmpty(nameEn)) {
            if (orderDetailInfo != null) {
                Map<String, List<Map<String, String>>> traveller_ticket_info = orderDetailInfo.getTraveller_ticket_info();
                if (traveller_ticket_info != null && traveller_ticket_info.size() != 0) {
                    Set<String> strings = traveller_ticket_info.keySet();
                    Iterator<String> iter = strings.iterator();
                    while (iter.hasNext()) {
                        if (nameEn.equals(iter.next())) {
                            value = mContext.getString(R.string.ticket_view_no_submit);
                            break;
                        }
                    }
                }
            }
        }

        return value;
    }
}
