/*
 * Hotel section of a holiday detail screen, listing hotel options through HolidayHotelAdapter in a
 * ListViewWithScroll. setData first sets the comment text's visibility from the free type and the
 * hotel-optional flag. It then shows the section and passes the data to the adapter, or hides the
 * section when there is no hotel data. getHotelId and getRoomId read their values from the adapter
 * rather than from this view.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.bean.HolidayHotelInfoBean;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayHotelAdapter;
import com.taldator.main.view.listview.ListViewWithScroll;

import java.util.List;

public class HolidayHotelView extends LinearLayout{


	private Context              	mContext;
	private LayoutInflater 			mInflater;


	private LinearLayout 			mHotelRootLayout;

	private HolidayHotelAdapter 	mHotelAdapter;

	private TextView 				mCommentText;

	private ListViewWithScroll 		mHotelContentList;

	public HolidayHotelView(Context context) {
		this(context, null);
	}

	public HolidayHotelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolidayHotelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		initView();
	}

	private void initView()
	{
		View rootView = mInflater.inflate(R.layout.view_holiday_hotel, this, true);

		mHotelContentList = (ListViewWithScroll) rootView.findViewById(R.id.hotel_content_list);
		mHotelRootLayout = (LinearLayout) rootView.findViewById(R.id.hotel_root_layout);
		mCommentText = (TextView) rootView.findViewById(R.id.comment_text);
		mHotelAdapter   = new HolidayHotelAdapter(mContext);
		mHotelContentList.setAdapter(mHotelAdapter);
	}

	public void setData(List<HolidayHotelInfoBean> hotelInfo, String freeType, String hotelID, String roomCount, String hotelOptional)
	{
		// With an empty freeType, the comment text keeps its previous visibility.
		if (!TextUtils.isEmpty(freeType)) {
			if (TextUtils.equals("2", freeType)) // 自由行
			{
				mCommentText.setVisibility(View.GONE);
			}else {//团队行
				// For any type other than "2", the comment shows only when hotelOptional is "0";
				// for example, type "1" with flag "1" hides it.
				if (TextUtils.equals("0", hotelOptional))
				{
					mCommentText.setVisibility(View.VISIBLE);
				}else {
					mCommentText.setVisibility(View.GONE);
				}
			}
		}

		// The comment visibility above is set even when the section is about to be hidden.
		if (null == hotelInfo || hotelInfo.size() <= 0)
		{
			hideAll();
		}else {
			showAll();
			// All five arguments go to the adapter unchanged, and the ids returned by the getters
			// below come from it.
			mHotelAdapter.setData(hotelInfo, freeType, hotelID, roomCount, hotelOptional);

		}
	}

    public String getHotelId(){
		return mHotelAdapter.getHotelId();
	}

    public String getRoomId(){
		return mHotelAdapter.getRoomId();
	}

	public void hideAll()
	{
		mHotelRootLayout.setVisibility(View.GONE);
	}

	public void showAll()
	{
		mHotelRootLayout.setVisibility(View.VISIBLE);
	}
}
