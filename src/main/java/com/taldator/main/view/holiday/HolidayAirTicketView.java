/*
 * Builds the air-ticket section of a holiday detail screen from a list of transport schemes.
 * setData picks which schemes to show and hands them to HolidayAirTicketAdapter. It then adds one
 * adapter row per kept scheme into a plain LinearLayout rather than a scrolling list, so every row
 * is laid out at once. The whole section is hidden when the input list is null or empty, and
 * getVoyageGroupId reads the first scheme kept by the most recent setData call.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.bean.HolidayTransSchemeInfoBean;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayAirTicketAdapter;
import com.taldator.main.view.listview.ListViewWithScroll;

import java.util.ArrayList;
import java.util.List;

public class HolidayAirTicketView extends LinearLayout{

	private Context              	mContext;
	private LayoutInflater 			mInflater;

	private LinearLayout 			mAriTicketRootLayout;

	private HolidayAirTicketAdapter mAirTicketAdapter;

	private TextView 				mCommentText;

	private String 					mTransOptional;

	private ListViewWithScroll 		mHotelContentList;

	private ArrayList<HolidayTransSchemeInfoBean> mTransSchemeInfo;

	private LinearLayout mAirTicketContainer;

	public HolidayAirTicketView(Context context) {
		this(context, null);
	}

	public HolidayAirTicketView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolidayAirTicketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		initView();
	}

	private void initView()
	{
		// Inflating with attachToRoot true makes this LinearLayout the parent, so the findViewById
		// lookups below search the inflated children.
		View rootView = mInflater.inflate(R.layout.view_holiday_airticket, this, true);

		mAriTicketRootLayout 	= (LinearLayout) rootView.findViewById(R.id.ari_ticket_root_layout);
		mAirTicketAdapter 		= new HolidayAirTicketAdapter(mContext);
		mCommentText 			= (TextView) rootView.findViewById(R.id.comment_text);
		mAirTicketContainer 	= (LinearLayout) rootView.findViewById(R.id.air_ticket_container);
	}

	public void setData(List<HolidayTransSchemeInfoBean> transSchemeInfo, String freeType, String voyageGroupID, String transOptional)
	{
		this.mTransOptional = transOptional;
		if (null == transSchemeInfo || transSchemeInfo.size() <= 0)
		{
			hideAll();
		}else {
			showAll();

			// A new list on each call keeps schemes from an earlier call from carrying over; when
			// no base voyage ID matches, it stays empty and no rows are added.
			mTransSchemeInfo = new ArrayList<>();
			//机票
			if (TextUtils.equals("2", freeType)) // 自由行
			{
				mCommentText.setVisibility(View.GONE);  //自由行隐藏
				// For free type "2", only the first scheme whose base voyage ID equals
				// voyageGroupID is kept. With an empty voyageGroupID nothing is kept, so the
				// section is visible but has no rows.
				if (!TextUtils.isEmpty(voyageGroupID))
				{
					for (int j = 0; j < transSchemeInfo.size(); j++)
					{
						if (TextUtils.equals(voyageGroupID, transSchemeInfo.get(j).getBaseVoyageID()))
						{
							mTransSchemeInfo.add(transSchemeInfo.get(j));
							break;
						}
					}
				}
			}else {
				if (TextUtils.equals("1", transOptional) && !TextUtils.isEmpty(voyageGroupID)) //组团, 只显示已选中的航程
				{
						mCommentText.setVisibility(View.GONE);
						for (int j = 0; j < transSchemeInfo.size(); j++)
						{
							if (TextUtils.equals(voyageGroupID, transSchemeInfo.get(j).getBaseVoyageID()))
							{
								mTransSchemeInfo.add(transSchemeInfo.get(j));
								break;
							}
						}
				}else {//其他情况显示全部列表
					// Any other combination, such as optional flag "0" or an empty voyageGroupID,
					// keeps the caller's whole list and shows the comment text.
					mCommentText.setVisibility(View.VISIBLE);
					mTransSchemeInfo = (ArrayList<HolidayTransSchemeInfoBean>) transSchemeInfo;
				}

			}

			mAirTicketAdapter.setData(mTransSchemeInfo, freeType, mTransOptional);
			// Clearing first stops repeated setData calls from stacking rows. getView receives a
			// null convertView and parent, so each row is a fresh view.
			mAirTicketContainer.removeAllViews();
			for (int i = 0; i < mTransSchemeInfo.size(); i++)
			{
				mAirTicketContainer.addView(mAirTicketAdapter.getView(i, null, null));
			}
		}
	}

    /**
     * Expects the last setData to have kept at least one scheme; it reads index 0 without a check.
     */
    public String getVoyageGroupId(){
		return mTransSchemeInfo.get(0).getBaseVoyageID();
	}

	public void hideAll()
	{
		mAriTicketRootLayout.setVisibility(View.GONE);
	}

	public void showAll()
	{
		mAriTicketRootLayout.setVisibility(View.VISIBLE);
	}
}
