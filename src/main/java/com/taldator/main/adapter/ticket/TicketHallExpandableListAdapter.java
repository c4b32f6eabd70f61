/*
 * Backs an ExpandableListView of ticket steps, where each group has a header row and exactly one
 * content child. The caller first passes in the group list and the order, log and template
 * responses through setDatas, which expands every group. getGroupView then colors the header's
 * icon and title by the group's status. getChildView picks a content view by group position, and
 * only for groups whose status is "1" or "2". Views are inflated fresh on each call, so
 * convertView is never reused.
 */
package com.taldator.main.adapter.ticket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketHallActivity;
import com.taldator.main.object.TicketHallGroupData;
import com.taldator.main.view.ticket.TicketFillInInfoView;
import com.taldator.main.view.ticket.TicketFinishView;
import com.taldator.main.view.ticket.TicketInfoView;
import com.taldator.main.view.ticket.TicketInsuranceView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.views.ticket.GuessLikeView;

import java.util.List;

public class TicketHallExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Context used for the inflater, for color lookups and for building each child view; mActivity
     * is passed only to TicketInfoView.
     */
    private final TicketHallActivity mContext;

    private final Activity mActivity;

    private final LayoutInflater mInflater;

    private final ExpandableListView mExpandableList;

    /**
     * The position of each entry decides which content view getChildView builds, so the list order
     * must match the switch there.
     */
    private List<TicketHallGroupData> mGroupData;

    private GetLogListInfoResponseData mLogDetailInfo;

    private String mSubOrderId;
    private GetTicketHallOrderDeTAIlResponseData mOrderDetailInfo;

    private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;

    /**
     * Forwarded to the fill-in views for groups 0 and 1 and to TicketInfoView for group 2.
     */
    private boolean mIsCanEdit;

    /**
     * Only group 0's fill-in view receives this flag; group 1 always gets false.
     */
    private boolean mIsUpdateDate;

    private final OnClickEventListener mEventListener;

    /**
     * Event type value delivered through OnClickEventListener.onEvent.
     */
    public static final int event_change_date = 1;

    public TicketHallExpandableListAdapter(Activity activity, ExpandableListView expandList, TicketHallActivity context, OnClickEventListener eventListener) {
        super();
        this.mActivity = activity;
        this.mExpandableList = expandList;
        this.mContext = context;
        this.mEventListener = eventListener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces all of the adapter's state in one call. Groups are expanded before and after
     * notifyDataSetChanged so they stay open once the list rebuilds with the new data.
     */
    public void setDatas(List<TicketHallGroupData> groupData, GetLogListInfoResponseData logInfoData, String orderId, GetTicketHallOrderDeTAIlResponseData orderDetailInfo, TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, boolean canEditInfo, boolean isUpdateDate) {

        this.mGroupData = groupData;

        this.mLogDetailInfo = logInfoData;

        mSubOrderId = orderId;

        this.mOrderDetailInfo = orderDetailInfo;
        this.mTemplateDetailInfo = templateDetailInfo;
        this.mIsCanEdit = canEditInfo;
        this.mIsUpdateDate = isUpdateDate;

        expandGroupList();

        this.notifyDataSetChanged();

        expandGroupList();

    }

    /**
     * Expands every group so each step's single child is visible. It does nothing when no list
     * view was given, but mGroupData must already be set.
     */
    private void expandGroupList() {

        if(mExpandableList != null) {

            for (int i = 0; i < mGroupData.size(); i++) {

                mExpandableList.expandGroup(i);

            }

        }

    }

    @Override
    public int getGroupCount() {
        return mGroupData == null ? 0 : mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group holds exactly one child, the content view built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no child data object; the child's content comes from the adapter's fields.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return mGroupData != null ? mGroupData.size() : super.getChildTypeCount();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return mGroupData == null ? super.getChildType(groupPosition, childPosition) : childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new header is inflated on every call.
        View view = mInflater.inflate(R.layout.ticket_hall_adapter_item_group_layout, null);

        ImageView ticketGroupImage = (ImageView) view.findViewById(R.id.ticketGroupImage);

        TextView ticketGroupText = (TextView) view.findViewById(R.id.ticketGroupText);

        TicketHallGroupData data = mGroupData.get(groupPosition);

        int picResource = 0;

        int currentIndex = data.getIndex();

        int resColor = 0;

        String currentStatus = data.getCurrentStatus();

        // Statuses "1" and "2" get the colored icon, and every other status gets the white icon
        // with grey text. For example, index 1 with status "2" gives ic_ticket_time and
        // color_7744cc. Groups at positions 4 and 5 keep grey text even when their status is
        // active.
        if("1".equals(currentStatus) || "2".equals(currentStatus)) {

            picResource = getDrawableResource(currentIndex, true);

            resColor = 4 == groupPosition || 5 == groupPosition ? getColorResource(false) : getColorResource(true);

        } else {

            picResource = getDrawableResource(currentIndex, false);

            resColor = getColorResource(false);

        }

        ticketGroupText.setText(data.getTitle());

        ticketGroupText.setTextColor(resColor);

        ticketGroupImage.setImageResource(picResource);

        return view;

    }

    /**
     * Maps a group's own index to its icon, with bol choosing the colored variant. Indices 4 and 5
     * use one icon whatever bol is, and any index outside 0 to 5 falls back to
     * ic_ticket_information.
     */
    private int getDrawableResource(int index, boolean bol) {

        int resource = R.drawable.ic_ticket_information;
        if(index == 0) {
            resource = bol ? R.drawable.ic_ticket_information : R.drawable.ic_ticket_information_white;
        } else if(index == 1) {
            resource = bol ? R.drawable.ic_ticket_time : R.drawable.ic_ticket_time_white;
        } else if(index == 2) {
            resource = bol ? R.drawable.ic_ticket_detail : R.drawable.ic_ticket_detail_white;
        } else if(index== 3) {
            resource = bol ? R.drawable.ic_ticket_finish : R.drawable.ic_ticket_finish_white;
        } else if(index == 4) {
            resource = R.drawable.visa_insurance;
        } else if(index == 5) {
            resource = R.drawable.recommend_product;
        }

        return resource;

    }

    /**
     * Returns a resolved color value rather than a resource id, so it can go straight to
     * setTextColor.
     */
    private int getColorResource(boolean bol) {

        return bol ? mContext.getResources().getColor(R.color.color_7744cc) : mContext.getResources().getColor(R.color.black_999999);

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = null;
        // This placeholder is returned whenever no content view replaces it: an inactive status, a
        // position past 5, or a null order detail at positions 4 or 5.
        v = mInflater.inflate(R.layout.view_temp, null);

        TicketHallGroupData data = mGroupData.get(groupPosition);

        String currentStatus = data.getCurrentStatus();

        // Only groups in status "1" or "2" get a content view; others keep the placeholder
        if("1".equals(currentStatus) || "2".equals(currentStatus)) {

            // Chooses the view by list position, not by data.getIndex(), which only picks the
            // header icon.
            switch (groupPosition) {
                case 0:
                    TicketFillInInfoView ticketFillInInfoView = new TicketFillInInfoView(mContext);
                    // Group 0 passes true as the fifth argument and forwards mIsUpdateDate; group
                    // 1 builds the same view with false for both.
                    ticketFillInInfoView.setData(mTemplateDetailInfo, mLogDetailInfo, currentStatus, mOrderDetailInfo, true, mIsCanEdit, mEventListener, mIsUpdateDate);

                    v = ticketFillInInfoView;
                    break;
                case 1:
                    TicketFillInInfoView ticketFillInInfoView1 = new TicketFillInInfoView(mContext);
                    ticketFillInInfoView1.setData(mTemplateDetailInfo, mLogDetailInfo, currentStatus, mOrderDetailInfo, false, mIsCanEdit, mEventListener, false);
                    v = ticketFillInInfoView1;

                    break;

                case 2:
                    TicketInfoView ticketInfoView = new TicketInfoView(mContext);
                    ticketInfoView.setData(mActivity, mTemplateDetailInfo, mOrderDetailInfo, mLogDetailInfo, currentStatus, mIsCanEdit, mEventListener);

                    v = ticketInfoView;
                    break;

                case 3:
                    TicketFinishView ticketFinishView = new TicketFinishView(mContext);
                    ticketFinishView.setData(mLogDetailInfo, currentStatus);
                    v = ticketFinishView;
                    break;
                case 4:
                    // The insurance view needs product, country, order id and use date from the
                    // order detail, so without it the placeholder stays.
                    if(mOrderDetailInfo != null) {
                        TicketInsuranceView ticketInsuranceView = new TicketInsuranceView(mContext);
                        ticketInsuranceView.setData(mOrderDetailInfo.getProduct_id(), mOrderDetailInfo.getCountry_code(), mOrderDetailInfo.getOrder_id(), mOrderDetailInfo.getUse_date());
                        v = ticketInsuranceView;
                    }
                    break;
                case 5:
                    if(mOrderDetailInfo != null) {

                        GuessLikeView guessLikeView = new GuessLikeView(mContext);

                        // Passes the stored sub-order id, the order's country code and the fixed
                        // string "29".
                        guessLikeView.setData(mSubOrderId, mOrderDetailInfo.getCountry_code(), "29");
                        v = guessLikeView;
                    }
                    break;

                default:
                    break;
            }

        }
        return v;
    }

    /**
     * Callback handed to the fill-in and info views. It receives an event type such as
     * event_change_date, a selected date and a sub-order number.
     */
    public interface OnClickEventListener {
        void onEvent(int evemtType, String selectedDate, String subOrderNo);
    }

}
