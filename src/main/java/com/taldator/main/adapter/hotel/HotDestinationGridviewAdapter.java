/*
 * Feeds a grid of featured hotel destinations. setData installs the list, getCount exposes at most
 * eight entries, and getView binds each entry's picture, name and description through a
 * ViewHolder. Tapping a picture builds a HotelDetailsBean from the entry plus the default stay
 * values read from HotelMainActivity, then starts HotelListActivity with it. Entries lacking a
 * destination name or city id show a short toast instead. Images are requested through the
 * DataTransfer instance obtained in the constructor.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelListActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.util.TimesUtils;
import com.taldator.net.response.hotel.OperativeDestinationListData;

import java.util.ArrayList;

public class HotDestinationGridviewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<OperativeDestinationListData> mOperativeDestinationListResponseDataList;
	private Context mContext;
	/**
	 * Holder of the view most recently bound; getView reassigns it on every call, so it only means
	 * something inside that call.
	 */
	private ViewHolder mHolder;
	private DataTransfer mDataTransfer;

	public HotDestinationGridviewAdapter( Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mDataTransfer = DataTransfer.getDataTransferInstance( context);
	}

	/**
	 * Null or empty input is replaced by a fresh empty list, so after the first call getCount and
	 * getView never see a null list. A non-empty list is kept by reference, not copied.
	 */
	public void setData( ArrayList mOperativeDestinationListResponseDataList) {
		if (mOperativeDestinationListResponseDataList != null && mOperativeDestinationListResponseDataList.size() > 0) {
			this.mOperativeDestinationListResponseDataList = mOperativeDestinationListResponseDataList;
		} else {
			this.mOperativeDestinationListResponseDataList = new ArrayList();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// At most 8 destinations are shown
		int size = mOperativeDestinationListResponseDataList == null ? 0 : (mOperativeDestinationListResponseDataList.size() >
				8 ? 8 : mOperativeDestinationListResponseDataList.size());
		// Before setData is first called the list is null and the count is 0. With 12 entries the
		// count is min(12, 8) = 8, so positions 8 to 11 are never bound.
		return size;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		// A recycled view already carries its holder in its tag; only a fresh inflation needs the
		// findViewById lookups.
		if (view == null) {
			view = mInflater.inflate(R.layout.item_hotdestination_hotel, null);
			mHolder = new ViewHolder(view);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		final OperativeDestinationListData mOperativeDestinationListData = mOperativeDestinationListResponseDataList.get(index);
		if (mOperativeDestinationListData != null) {
			String image = mOperativeDestinationListData.getPicture();
			// An empty picture address is swapped for a fixed non-empty string before the request,
			// so requestImage is never handed an empty URL; white is passed as the colour
			// resource.
			if (TextUtils.isEmpty(image)) {
				image = "http://a";
			}
			mDataTransfer.requestImage(mHolder.mPicture, image, R.color.white, ImageView.ScaleType.CENTER_CROP);
			// Both text fields are reset to an empty string when the value is missing; otherwise a
			// recycled cell would keep the text of the entry it showed before.
			if (!TextUtils.isEmpty(mOperativeDestinationListData.getDestination())) {
				mHolder.mDestination.setText(mOperativeDestinationListData.getDestination());
			} else {
				mHolder.mDestination.setText("");
			}

			if (!TextUtils.isEmpty(mOperativeDestinationListData.getDescription())) {
				mHolder.mDescription.setText(mOperativeDestinationListData.getDescription());
			} else {
				mHolder.mDescription.setText("");
			}

			// A new listener is set on every bind and captures this position's entry through the
			// final local, so a recycled cell always opens the destination it currently shows.
			mHolder.mPicture.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the destination name and city id are checked; the city code is copied
					// as is, even if empty.
					if (!TextUtils.isEmpty(mOperativeDestinationListData.getDestination())
							&& !TextUtils.isEmpty(mOperativeDestinationListData.getCityId())) {

						HotelDetailsBean hotelDetailsBean = new HotelDetailsBean();
						hotelDetailsBean.setDestinationCityName(mOperativeDestinationListData.getDestination());
						hotelDetailsBean.setDestinationCode(mOperativeDestinationListData.getCityCode());
						// Dates, room count and guest counts come from the defaults exposed by
						// HotelMainActivity. The day count is derived from the same two default
						// dates.
						hotelDetailsBean.setCheckInDate(HotelMainActivity.getDefaultInRoomDate());
						hotelDetailsBean.setCheckOutDate(HotelMainActivity.getDefaultOutRoomDate());
						hotelDetailsBean.setRoomCount(HotelMainActivity.getDefaultRoomCount());
						hotelDetailsBean.setAdultCount(HotelMainActivity.getDefaultAdultCount());
						hotelDetailsBean.setChildCount(HotelMainActivity.getDefaultChildrenCount());
						hotelDetailsBean.setDay(TimesUtils.getBetweenDays(HotelMainActivity.getDefaultInRoomDate(), HotelMainActivity.getDefaultOutRoomDate()));
						hotelDetailsBean.setCityId(mOperativeDestinationListData.getCityId());
						mContext.startActivity(HotelListActivity.createIntent(mContext, hotelDetailsBean));

					} else {
						Toast.makeText( mContext, R.string.hotdestinationgridviewadapter_jingqingqidai, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		return view;
	}

	class ViewHolder {
		public ImageView mPicture;
		public TextView mDestination;
		public TextView mDescription;

		public ViewHolder( View convertView) {
			mPicture = (ImageView) convertView.findViewById(R.id.picture);
			mDestination = (TextView) convertView.findViewById(R.id.destination);
			mDescription = (TextView) convertView.findViewById(R.id.description);
		}
	}
}
