/*
 * Binds a list of holiday hotel beans to list rows, one row per hotel, showing its name, address,
 * star rating, thumbnail and the details of its first room type. setData decides which hotels are
 * kept from the free type and the optional flag. getView then reads the shared fields mFreeType,
 * mHotelOptional and mRoomCount for every row. When the free type is "2", or the optional flag is
 * "1" and a hotel ID is given, the list is cut to the one hotel whose ID matches, and rows show
 * the room footer instead of the numbered header. getHotelId and getRoomId read that first row
 * back, so they need setData to have kept at least one hotel.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.bean.HolidayHotelInfoBean;
import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class HolidayHotelAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private List<HolidayHotelInfoBean> mHotelInfos;
	/**
	 * mHotelOptional is replaced only by a non-empty value in setData, so an earlier "1" stays in
	 * force when a later call passes an empty flag.
	 */
	private String mHotelOptional, mHotelID;
	private String mFreeType;
	private DataTransfer mDataTransfer;
	/**
	 * Shown as-is in every row's room-count field; an empty value clears that field.
	 */
	private String mRoomCount;

	public HolidayHotelAdapter(Context context){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		mDataTransfer = DataTransfer.getDataTransferInstance(context);
	}

	/**
	 * hotelID and roomCount are stored on every call. Everything else, including the refresh,
	 * happens only when freeType is non-empty and hotelInfo has items; otherwise the list shown
	 * before stays.
	 */
	public void setData(List<HolidayHotelInfoBean> hotelInfo, String freeType, String hotelID, String roomCount, String hotelOptional){
		this.mHotelID = hotelID;
		this.mRoomCount = roomCount;
		if(!TextUtils.isEmpty(freeType)){
			this.mFreeType = freeType;
			if(!TextUtils.isEmpty(hotelOptional)){
				this.mHotelOptional = hotelOptional;
			}
			if(hotelInfo!=null&&hotelInfo.size()>0){
				// The filtered cases build a new list and leave the caller's list unchanged; if no
				// hotel ID matches, the new list stays empty and getCount returns 0.
				mHotelInfos = new ArrayList<>();
				if(TextUtils.equals("2",mFreeType)){
					for(int i=0;i<hotelInfo.size();i++){
						if(TextUtils.equals(mHotelID,hotelInfo.get(i).getHotelID())){
							mHotelInfos.add(hotelInfo.get(i));
							break;
						}
					}

				}else if(TextUtils.equals("1",hotelOptional)&&!TextUtils.isEmpty(mHotelID)){
					for(int i=0;i<hotelInfo.size();i++){
						if(TextUtils.equals(mHotelID,hotelInfo.get(i).getHotelID())){
							mHotelInfos.add(hotelInfo.get(i));
							break;
						}
					}
				}else{
					// The caller's list object itself is kept, so later changes to it appear on
					// the next redraw.
					mHotelInfos = hotelInfo;
				}
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Needs at least one kept hotel, or get(0) throws; in the filtered cases this is the matched
	 * hotel.
	 */
	public String getHotelId(){
		return mHotelInfos.get(0).getHotelID();
	}

	/**
	 * Takes the first room type of the first hotel, so that hotel's room type list must not be
	 * empty.
	 */
	public String getRoomId(){
		return mHotelInfos.get(0).getRoomTypeInfo().get(0).getRoomID();
	}

	@Override
	public int getCount() {
		return mHotelInfos==null?0:mHotelInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder mHolder;
		if (view == null) {
			mHolder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_holiday_hotel_info, null);
			mHolder.mHeadText = (TextView) view.findViewById(R.id.head_text);
			mHolder.mHeadLayout = (RelativeLayout) view.findViewById(R.id.head_layout);
			mHolder.mHolidayHotelname = (TextView) view.findViewById(R.id.holiday_hotelname);
			mHolder.mHolidayHotelAddress = (TextView) view.findViewById(R.id.holiday_hotel_address);
			mHolder.mHolidayHotelStar = (RatingBar) view.findViewById(R.id.holiday_hotelStar);
			mHolder.mHolidayBreakfast = (TextView) view.findViewById(R.id.holiday_breakfast);
			mHolder.mHolidayHotelBedName = (TextView) view.findViewById(R.id.holiday_hotel_bed_name);
			mHolder.mHolidayWifiStatus = (TextView) view.findViewById(R.id.holiday_wifi_status);
			mHolder.mHolidayHotelThumb = (ImageView) view.findViewById(R.id.holiday_hotel_thumb);
			mHolder.mFootLayout = (LinearLayout) view.findViewById(R.id.foot_layout);
			mHolder.mHolidayHotelRoomName = (TextView) view.findViewById(R.id.holiday_hotel_room_name);
			mHolder.mHolidayHotelRoomCount = (TextView) view.findViewById(R.id.holiday_hotel_room_count);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		HolidayHotelInfoBean hotelInfo = mHotelInfos.get(position);
		if(hotelInfo!=null){
			// The header label is 1-based: the row at position 0 gets the label string followed by
			// String_U.toChinese(1).
			++position;
			mHolder.mHeadText.setText(mContext.getString(R.string.holiday_hotel_ada_hotel)+String_U.toChinese(position));
			if(!TextUtils.isEmpty(hotelInfo.getHotelName())){
				mHolder.mHolidayHotelname.setText(hotelInfo.getHotelName());
			}else{
				// Clearing is needed because a recycled row still holds the previous hotel's text.
				mHolder.mHolidayHotelname.setText("");
			}
			if(!TextUtils.isEmpty(hotelInfo.getHotelAddress())){
				mHolder.mHolidayHotelAddress.setText(hotelInfo.getHotelAddress());
			}else{
				mHolder.mHolidayHotelAddress.setText("");
			}
			// Only the first room type is shown, and each hotel must have at least one, since
			// get(0) is called without a check.
			if(!TextUtils.isEmpty(hotelInfo.getRoomTypeInfo().get(0).getBreakfast())){
				mHolder.mHolidayBreakfast.setText(hotelInfo.getRoomTypeInfo().get(0).getBreakfast());
			}else{
				mHolder.mHolidayBreakfast.setText("");
			}
			if(!TextUtils.isEmpty(hotelInfo.getRoomTypeInfo().get(0).getBedName())){
				mHolder.mHolidayHotelBedName.setText(hotelInfo.getRoomTypeInfo().get(0).getBedName());
			}else{
				mHolder.mHolidayHotelBedName.setText("");
			}
			if(!TextUtils.isEmpty(hotelInfo.getRoomTypeInfo().get(0).getWifiStatus())){
				mHolder.mHolidayWifiStatus.setText(hotelInfo.getRoomTypeInfo().get(0).getWifiStatus());
			}else{
				mHolder.mHolidayWifiStatus.setText("");
			}

			if(!TextUtils.isEmpty(hotelInfo.getRoomTypeInfo().get(0).getRoomName())){
				mHolder.mHolidayHotelRoomName.setText(hotelInfo.getRoomTypeInfo().get(0).getRoomName());
			}else{
				mHolder.mHolidayHotelRoomName.setText("");
			}

			if(!TextUtils.isEmpty(mRoomCount)){
				mHolder.mHolidayHotelRoomCount.setText(mRoomCount);
			}else{
				mHolder.mHolidayHotelRoomCount.setText("");
			}


			// The star text is parsed as an integer. Values above 2 show one star fewer than
			// given, so "4" shows 3 stars; 2 or less hides the bar.
			if(!TextUtils.isEmpty(hotelInfo.getHotelStar())){
				int start = Integer.parseInt(hotelInfo.getHotelStar());
				if(start>2){
					mHolder.mHolidayHotelStar.setVisibility(View.VISIBLE);
					mHolder.mHolidayHotelStar.setNumStars(start-1);
				}else{
					mHolder.mHolidayHotelStar.setVisibility(View.GONE);
				}
			}else{
				mHolder.mHolidayHotelStar.setVisibility(View.GONE);
			}
			String imageUrl = hotelInfo.getThumb();
			// An empty thumbnail is replaced by a fixed non-empty URL, so requestImage always gets
			// a URL along with icon_header_bg and CENTER_CROP.
			if(TextUtils.isEmpty(imageUrl)){
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(mHolder.mHolidayHotelThumb, imageUrl, R.drawable.icon_header_bg, ImageView.ScaleType.CENTER_CROP);
			// Both layouts are set in every branch because a recycled row may carry the other
			// mode's visibility. Footer mode matches the filtered cases of setData.
			if(TextUtils.equals("2",mFreeType)){
				mHolder.mHeadLayout.setVisibility(View.GONE);
				mHolder.mFootLayout.setVisibility(View.VISIBLE);
			}else{
				if(!TextUtils.isEmpty(mHotelOptional)&&TextUtils.equals("1",mHotelOptional)){
					mHolder.mHeadLayout.setVisibility(View.GONE);
					mHolder.mFootLayout.setVisibility(View.VISIBLE);
				}else{
					mHolder.mHeadLayout.setVisibility(View.VISIBLE);
					mHolder.mFootLayout.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}

	/**
	 * Caches each row's child views in the view tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	class ViewHolder {
		public TextView mHeadText;
		public RelativeLayout mHeadLayout;
		public TextView mHolidayHotelname;
		public TextView mHolidayHotelAddress;
		public RatingBar mHolidayHotelStar;
		public TextView mHolidayBreakfast;
		public TextView mHolidayHotelBedName;
		public TextView mHolidayWifiStatus;
		public ImageView mHolidayHotelThumb;
		public LinearLayout mFootLayout;
		public TextView mHolidayHotelRoomName, mHolidayHotelRoomCount;
	}
}
