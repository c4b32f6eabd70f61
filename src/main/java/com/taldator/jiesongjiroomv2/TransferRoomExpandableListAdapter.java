/*
 * Shows the stages of a transfer-room order as an expandable list. Each group is one stage and has
 * exactly one child. The group header takes its icon and text colour from the stage type and from
 * whether its status is "1" or "2". The child view is built per type from the order detail, log
 * and template data stored by setDatas. Until setDatas supplies a group list, getGroupCount
 * reports 0, so the list is empty.
 */
package com.taldator.jiesongjiroomv2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.TransferRoomGroupData;
import com.taldator.main.view.airplanetransfer.AirplaneTransferCredenceView;
import com.taldator.main.view.airplanetransfer.AirplaneTransferFinishView;
import com.taldator.main.view.airplanetransfer.AirplaneTransferInsuranceView;
import com.taldator.main.view.airplanetransfer.TransferRoomFillInfoView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.views.ticket.GuessLikeView;

import java.util.List;

public class TransferRoomExpandableListAdapter extends BaseExpandableListAdapter
{
    /**
     * Held as the concrete activity because it is the context for resources and for every child
     * view built in getChildView.
     */
    private final TransferRoomActivity mContext;
    private final OnClickEventListener mEventListener;
    private final LayoutInflater mInflater;
    private List<TransferRoomGroupData> mGroupData;
    private boolean mIsCanEdit;

    private GetTransferRoomOrderDeTAIlResponseData mOrderDetailInfo;

    private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;
    private GetLogListInfoResponseData mLogDetailInfo;
    private String mSubOrderId;
    public final static int event_change_date=0x01;
    public interface OnClickEventListener
    {
        public void onEvent(int eventTag, String date);
    }

    public TransferRoomExpandableListAdapter(TransferRoomActivity context, OnClickEventListener l)
    {
        mContext = context;
        mEventListener = l;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all display state in one call. It does not notify observers, so the list shows the
     * new data only after the caller refreshes the adapter. Any argument may be null. Child views
     * read mLogDetailInfo and mOrderDetailInfo, but only for groups whose status is "1" or "2".
     */
    public void setDatas(boolean canEditInfo, GetTransferRoomOrderDeTAIlResponseData orderDetailInfo, List<TransferRoomGroupData> groupDatas,
                         GetLogListInfoResponseData logDetailInfo, String subOrderId, TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo)
    {
        mIsCanEdit = canEditInfo;
        mOrderDetailInfo = orderDetailInfo;
        mGroupData = groupDatas;
        mLogDetailInfo = logDetailInfo;
        mSubOrderId = subOrderId;
        mTemplateDetailInfo = templateDetailInfo;
    }

    private void expandGroupList()
    {
    }

    @Override
    public int getGroupCount()
    {
        return mGroupData == null ? 0 : mGroupData.size();
    }

    /**
     * Every group has one child, whatever its type. The content of that child is chosen in
     * getChildView, so getChild has no backing object to return.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mGroupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return null;
    }

    /**
     * Ids are plain positions. hasStableIds reports true, so the list treats a position as the
     * identity of its group.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    /**
     * A fresh header is inflated on each call. The type picks which icon pair is used, and the
     * status picks the highlighted or the grey variant from that pair.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        View view = mInflater.inflate(R.layout.ticket_hall_adapter_item_group_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.ticketGroupImage);
        TextView text = (TextView) view.findViewById(R.id.ticketGroupText);

        int colorResource;
        int PicResource;
        TransferRoomGroupData data = mGroupData.get(groupPosition);
        String currentStatus=data.getCurrentStatus();
        // Statuses "1" and "2" are both highlighted in the header, while any other status,
        // including null, is grey. For example, type "2" with status "2" gives ic_ticket_time in
        // color_7744cc, and the same type with status "0" gives ic_ticket_time_white in
        // black_999999.
        if("2".equals(currentStatus)||"1".equals(currentStatus)){
            colorResource=getColorResource(true);
            PicResource=getDrawableResource(data.getType(),true);
        }else{
            colorResource=getColorResource(false);
            PicResource=getDrawableResource(data.getType(),false);
        }
        text.setText(data.getTitle());
        text.setTextColor(colorResource);
        image.setImageResource(PicResource);

        return view;
    }

    /**
     * Maps a stage type to its drawable. Types "1" to "5" each have a current and a normal image.
     * Types "6" and "7" have one image that ignores isCurrent. Any other type, or null, falls back
     * to ic_ticket_information. For example, type "4" with isCurrent false returns destion_nomal.
     */
    private int getDrawableResource(String type,boolean isCurrent){
        int PicResource = R.drawable.ic_ticket_information;
        if ("1".equals(type))
        {
            if (isCurrent)
            {
                PicResource= R.drawable.ic_ticket_information;
            }else {
                PicResource=R.drawable.ic_ticket_information_white;
            }
        }else if ("2".equals(type))
        {
            if (isCurrent)
            {
                PicResource= R.drawable.ic_ticket_time;
            }else {
                PicResource= R.drawable.ic_ticket_time_white;
            }
        }else if ("3".equals(type))
        {

            if (isCurrent)
            {
                PicResource= R.drawable.jiesongji_selected;
            }else {
                PicResource= R.drawable.jiesongji_nomal;
            }
        }else if ("4".equals(type))
        {


            if (isCurrent)
            {
                PicResource= R.drawable.destion_selected;
            }else {
                PicResource= R.drawable.destion_nomal;
            }
        }else if ("5".equals(type))
        {

            if (isCurrent)
            {
                PicResource= R.drawable.commet_selected;
            }else {
                PicResource= R.drawable.commet_nomal;
            }
        }else if ("6".equals(type))
        {
            PicResource= R.drawable.visa_insurance;
        }else if ("7".equals(type))
        {
            PicResource= R.drawable.recommend_product;
        }
        return PicResource;
    }

    /**
     * Resolves the colour value rather than the resource id, because the caller passes the result
     * straight to setTextColor.
     */
    private int getColorResource(boolean isCurrent){
        int colorResource;
        if (isCurrent)
        {
            colorResource= mContext.getResources().getColor(R.color.color_7744cc);
        }else {
            colorResource= mContext.getResources().getColor(R.color.black_999999);
        }
        return colorResource;
    }

    /**
     * Builds the body of a stage. Stages whose status is not "1" or "2", and types outside "1" to
     * "7", get the view_temp placeholder inflated first.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        View textView = mInflater.inflate(R.layout.view_temp, null);
        TransferRoomGroupData data = mGroupData.get(groupPosition);
        String type = data.getType();
        String currentStatus = data.getCurrentStatus();
        if (!"1".equals(currentStatus) && !"2".equals(currentStatus))
        {
            return textView;
        }

        // Only status "1" marks the body as current. A status "2" stage still shows its content,
        // but the view receives isCurrent false.
        boolean isCurrnet=false;
        if ("1".equals(currentStatus))
        {
            isCurrnet=true;
        }

        // Types "1" and "2" share the fill-info view. They differ only in which log section they
        // read (fill or booking) and in the trailing 1 or 2 passed to init.
        if ("1".equals(type))
        {
            TransferRoomFillInfoView fillInfoView = new TransferRoomFillInfoView(mContext);
            fillInfoView.init(isCurrnet, mLogDetailInfo.getFill(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 1);
            textView = fillInfoView;
        } else if ("2".equals(type))
        {
            TransferRoomFillInfoView fillInfoView = new TransferRoomFillInfoView(mContext);
            fillInfoView.init(isCurrnet, mLogDetailInfo.getBooking(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 2);
            textView = fillInfoView;
        } else if ("3".equals(type))
        {
            // Types "3" and "4" share the credence view and differ only in the log section they
            // read, voucher or arrive.
            AirplaneTransferCredenceView vocher = new AirplaneTransferCredenceView(mContext);
            vocher.setData(isCurrnet, mLogDetailInfo.getVoucher(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo);

            textView = vocher;
        } else if ("4".equals(type))
        {
            AirplaneTransferCredenceView arrive = new AirplaneTransferCredenceView(mContext);
            arrive.setData(isCurrnet, mLogDetailInfo.getArrive(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo);
            textView = arrive;
        } else if ("5".equals(type))
        {
            // The finish view receives the whole log object instead of a single section.
            AirplaneTransferFinishView end = new AirplaneTransferFinishView(mContext);
            end.setData(mLogDetailInfo, isCurrnet);
            textView = end;
        } else if ("6".equals(type))//保险模块

        {
            // The insurance body is built only from the order detail and the sub-order id; it does
            // not read the log.
            AirplaneTransferInsuranceView insurance = new AirplaneTransferInsuranceView(mContext);
            insurance.setData(mOrderDetailInfo.getProduct_id(), mOrderDetailInfo.getCountry_code(),mSubOrderId,mOrderDetailInfo.getDeparture_time());
            textView = insurance;
        } else if ("7".equals(type))
        {
            GuessLikeView guessLikeView=new GuessLikeView(mContext);

            // Passes the sub-order id and the order's country code, plus a fixed "56" argument.
            guessLikeView.setData(mSubOrderId,mOrderDetailInfo.getCountry_code(),"56");

            textView=guessLikeView;
        }

        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
