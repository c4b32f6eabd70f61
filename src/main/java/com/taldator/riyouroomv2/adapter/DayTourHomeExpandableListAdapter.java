/*
 * Drives an ExpandableListView of the progress steps of a day-tour order: each
 * DayTourHomeGroupData becomes a header, and each group has exactly one child. setDatas stores the
 * group list together with the log, order detail, template data, sub-order id and edit flag, then
 * expands every group and refreshes. getGroupView picks the header's text colour and icon from the
 * group's status and index. getChildView builds a dedicated step view, chosen by group position,
 * only for groups whose status is "1" or "2"; other groups get a plain inflated placeholder.
 * Header and child views are inflated fresh on each call instead of reusing convertView.
 */
package com.taldator.riyouroomv2.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.riyouroomv2.DayTourHomeActivity;
import com.taldator.riyouroomv2.obj.DayTourHomeGroupData;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;
import com.taldator.riyouroomv2.view.RiYouRoomV2CredenceView;
import com.taldator.riyouroomv2.view.RiYouRoomV2FillInInfoView;
import com.taldator.riyouroomv2.view.RiYouRoomV2GuessLikeView;
import com.taldator.riyouroomv2.view.RiYouRoomV2InsuranceView;
import com.taldator.riyouroomv2.view.RiYouRoomV2ReOrderView;

import java.util.List;

public class DayTourHomeExpandableListAdapter extends BaseExpandableListAdapter {
	private final ExpandableListView mExpandableList;
	private final DayTourHomeActivity mContext;
	private final LayoutInflater mInflater;
	private List<DayTourHomeGroupData> mGroupData;
    private GetLogListInfoResponseData mLogDetailInfo;
    private String mSubOrderId;
	private DayTourOrderDetailRespData mOrderDetailInfo;
	private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData		   mTemplateDetailInfo;
   private boolean          mIsCanEdit; //是否可编辑 true 可编辑  false 不可编辑


	public DayTourHomeExpandableListAdapter(ExpandableListView mExpandableList,DayTourHomeActivity mContext) {
		super();
		this.mExpandableList = mExpandableList;
		this.mContext =  mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * The log and order detail passed here are read in getChildView without null checks whenever a
	 * group has status "1" or "2", so they must be set for such groups.
	 */
	public void setDatas(List<DayTourHomeGroupData> mGroupData,GetLogListInfoResponseData mLogDetailInfo,String mSubOrderId,DayTourOrderDetailRespData orderDetailRespData, TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo,
						 boolean isCanEdit){
		this.mGroupData = mGroupData;
        this.mLogDetailInfo = mLogDetailInfo;
        this.mSubOrderId = mSubOrderId;
		this.mOrderDetailInfo = orderDetailRespData;
		this.mTemplateDetailInfo = templateDetailInfo;
        this.mIsCanEdit = isCanEdit;
		expandGroupList();
		notifyDataSetChanged();
		expandGroupList();
	}

	/**
	 * 展开所有列表
	 */
	private void expandGroupList(){
		if (mExpandableList != null) {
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
		// Every group holds a single child, which is the step view built in getChildView.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are simply their positions.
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
		// Because getChildrenCount always returns 1, childPosition is 0 here, so every child
		// reports type 0 once data is set.
		return  mGroupData == null ? super.getChildType(groupPosition, childPosition) :  childPosition;
	}

	@SuppressLint("InflateParams") @SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Inflated without a parent and without using convertView, so each header is a new view.
		View view = mInflater.inflate(R.layout.ticket_hall_adapter_item_group_layout, null);
		ImageView image = (ImageView) view.findViewById(R.id.ticketGroupImage);
		TextView text = (TextView) view.findViewById(R.id.ticketGroupText);

		DayTourHomeGroupData data   = mGroupData.get(groupPosition);
		String currentStatus = data.getCurrentStatus();
        // The icon comes from the group's own index, while the colour rule and the child view use
        // its position in the list.
        int index = data.getIndex();
        // Despite the ResId names, textColorResId ends up holding a resolved colour value for
        // setTextColor, while imageResId holds a drawable resource id.
        int textColorResId = 0;
        int imageResId = 0;
		// Status "1" or "2" selects the active icon variant and purple text, except at positions 5
		// and 6, whose text stays gray. Any other status gets gray text and the white icon
		// variant. Example: status "2" at position 1 with index 1 gives purple text and
		// ic_ticket_time.
		if ("1".equals(currentStatus)||"2".equals(currentStatus)){
			if (5 == groupPosition || 6 == groupPosition){
                textColorResId = getColorResource(false);
			}else{
                textColorResId = getColorResource(true);
			}
            imageResId = getDrawableResource(index, true);
		}else{
            textColorResId = getColorResource(false);
            imageResId = getDrawableResource(index, false);

		}

		text.setText(data.getTitle());
		text.setTextColor(textColorResId);
		image.setImageResource(imageResId);


		return view;
	}

    /**
     *
     * @param index 当前分组的标识
     * @param b true  选中
     *          false 未选中
     * @return  资源id
     */
	private int getDrawableResource(int index, boolean b) {
	    // Unknown indexes keep the information icon. Indexes 3 and 4 share the finish icons, and 5
	    // and 6 each return one drawable whatever b is.
	    int imageResId = R.drawable.ic_ticket_information;
	    if (index == 0) {
            imageResId = b ? R.drawable.ic_ticket_information : R.drawable.ic_ticket_information_white;
        }else if (index == 1){
            imageResId = b ? R.drawable.ic_ticket_time : R.drawable.ic_ticket_time_white;
        }else if ( index == 2){
            imageResId = b ? R.drawable.ic_ticket_detail : R.drawable.ic_ticket_detail_white;
        }else if ( index == 3){
            imageResId = b ? R.drawable.ic_ticket_finish : R.drawable.ic_ticket_finish_white;
        }else if ( index == 4){
            imageResId = b ? R.drawable.ic_ticket_finish : R.drawable.ic_ticket_finish_white;
        }else if ( index == 5){
            imageResId = R.drawable.visa_insurance;
        }else if ( index == 6){
            imageResId = R.drawable.recommend_product;
        }
        return imageResId;
    }

    /**
     *
     * @param bol true  选中
     *            false 未选中
     * @return  TextView的文字颜色值
     */
    private int getColorResource(boolean bol){
        // Resolves the colour through the context's resources and returns the colour value itself,
        // not a resource id.
        return bol ? mContext.getResources().getColor(R.color.color_7744cc) :
                mContext.getResources().getColor(R.color.black_999999);
    }

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // This placeholder is returned for groups whose status is not "1" or "2", and for
        // positions above 6.
        View view = mInflater.inflate(R.layout.view_temp, null);

		DayTourHomeGroupData data = mGroupData.get(groupPosition);
		String currentStatus = data.getCurrentStatus();
		if ("1".equals(currentStatus)||"2".equals(currentStatus)) {
		    // Only status "1" counts as current; status "2" still builds the step view but passes
		    // false.
		    boolean isCurrent =  "1".equals(currentStatus);
			// The step view is picked by list position, so groups must arrive in this order: 0
			// fill info, 1 booking, 2 voucher, 3 in-play, 4 reorder, 5 insurance, 6
			// recommendations.
			int groupType = groupPosition;
			if (groupType == 0) {
                RiYouRoomV2FillInInfoView riYouRoomV2FillInInfoView = new RiYouRoomV2FillInInfoView(mContext);
                // Positions 0 and 1 share the fill-in view and differ only in the log section
                // passed and the trailing step number, 1 or 2.
                riYouRoomV2FillInInfoView.init(isCurrent, mLogDetailInfo.getFill(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 1);
                return riYouRoomV2FillInInfoView;
            } else if (groupType == 1) {
                RiYouRoomV2FillInInfoView riYouRoomV2FillInInfoView = new RiYouRoomV2FillInInfoView(mContext);
                riYouRoomV2FillInInfoView.init(isCurrent, mLogDetailInfo.getBooking(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 2);
                return riYouRoomV2FillInInfoView;
            } else if (groupType == 2) {
                RiYouRoomV2CredenceView riYouRoomV2CredenceView = new RiYouRoomV2CredenceView(mContext);
                // Positions 2 and 3 share the credence view, passing the voucher or in-play
                // section with step number 2 or 3.
                riYouRoomV2CredenceView.setData(isCurrent, mLogDetailInfo.getVoucher(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 2);
                return riYouRoomV2CredenceView;
            } else if (groupType == 3) {
                RiYouRoomV2CredenceView riYouRoomV2CredenceView = new RiYouRoomV2CredenceView(mContext);
                riYouRoomV2CredenceView.setData(isCurrent, mLogDetailInfo.getInplay(), mIsCanEdit, mOrderDetailInfo, mTemplateDetailInfo, 3);
                return riYouRoomV2CredenceView;
            } else if (groupType == 4) {
                RiYouRoomV2ReOrderView riYouRoomV2ReOrderView = new RiYouRoomV2ReOrderView(mContext);
                // The reorder view receives the whole log rather than one section of it.
                riYouRoomV2ReOrderView.setData(mLogDetailInfo,isCurrent);
                return riYouRoomV2ReOrderView;
            }else if (groupType == 5){
                RiYouRoomV2InsuranceView riYouRoomV2InsuranceView = new RiYouRoomV2InsuranceView(mContext);
                // Positions 5 and 6 read only the order detail and the sub-order id, not the log.
                riYouRoomV2InsuranceView.setData(mOrderDetailInfo.getProduct_id(), mOrderDetailInfo.getCountry_code(), mSubOrderId, mOrderDetailInfo.getUse_date());
                return riYouRoomV2InsuranceView;
            }else if (groupType == 6){
                RiYouRoomV2GuessLikeView riYouRoomV2GuessLikeView = new RiYouRoomV2GuessLikeView(mContext);
                riYouRoomV2GuessLikeView.setData(mSubOrderId,mOrderDetailInfo.getCountry_code(),"56");
                return riYouRoomV2GuessLikeView;
            }
        }
		return view;
	}


}
