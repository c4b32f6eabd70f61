/*
 * Backs a hotel result list that grows by appending. setHotelList adds entries to an internal
 * list, skipping nulls and any hotel whose ID is already present, while clearData or an empty
 * input resets it. getView binds each entry's image, names, score, star count and price into a
 * HotelViewHolder kept in the row's tag. getHotelDataList hands out the same list the adapter
 * renders, so callers see later appends.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.hotel.HotelListData;
import com.taldator.net.response.hotel.HotelListResponseData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {

    private List<HotelListData> mHotelDataList;
    protected final LayoutInflater mInflater;
    private Context mContext;

    public HotelListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mHotelDataList = new ArrayList<HotelListData>();
    }

    /**
     * Unwraps the response and delegates to the list overload; a null response is ignored and
     * leaves the current data and display unchanged.
     */
    public void setHotelList(HotelListResponseData hotelList) {
        if (hotelList != null) {
            setHotelList(hotelList.getList());
        }
    }

    /**
     * Appends rather than replaces: with stored IDs A and B, an input of B, C and null leaves A,
     * B, C. A null or empty input instead installs a new empty list, which clears the display.
     */
    public void setHotelList(List<HotelListData> hotelList) {
        if (hotelList != null && hotelList.size() > 0) {
            for (HotelListData hotelListData : hotelList) {
                if (hotelListData != null && !hasHotelInDataList(hotelListData)) {
                    mHotelDataList.add(hotelListData);
                }
            }
        } else {
            mHotelDataList = new ArrayList<HotelListData>();
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing IDs, so appending n items against m stored costs about n times m
     * comparisons. Duplicates within one input list are also caught, because each accepted item is
     * added before the next one is checked. The incoming item's ID must be non-null, since equals
     * is called on it.
     */
    private boolean hasHotelInDataList( HotelListData hotelListData) {
        String hotelID = hotelListData.getHotelID();
        boolean result = false;
        for (HotelListData itemHotelListData : mHotelDataList) {
            if (itemHotelListData != null && hotelID.equals(itemHotelListData.getHotelID())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Empties the same list object in place, so references obtained from getHotelDataList become
     * empty as well.
     */
    public void clearData() {
        mHotelDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so edits by the caller change what this adapter
     * renders.
     */
    public List<HotelListData> getHotelDataList() {
        return mHotelDataList;
    }

    @Override
    public int getCount() {
        return mHotelDataList == null ? 0 : mHotelDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotelDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        HotelViewHolder itemGroupHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_hotel_list_layout, null);
            itemGroupHolder = new HotelViewHolder(convertView);
            convertView.setTag(itemGroupHolder);

        } else {
            itemGroupHolder = (HotelViewHolder) convertView.getTag();
        }
        // A recycled row keeps the holder from its tag, so every field is set on each bind to
        // overwrite the previous hotel's values.
        HotelListData hotelListData = mHotelDataList.get(position);
        String picureURL = hotelListData.getPicureURL();
        // The stored picture path is passed through FileUtils.getFullUrl before it is loaded into
        // the row image.
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(picureURL), itemGroupHolder.itemHotelImage);
        itemGroupHolder.itemHotelName.setText(hotelListData.getHotelNameCn());
        // The English hotel name goes into the field the holder calls itemHotelAddress; an empty
        // name clears it so a recycled row shows nothing stale.
        String hotelNameEN = hotelListData.getHotelNameEn();
        if (!TextUtils.isEmpty(hotelNameEN)) {
            itemGroupHolder.itemHotelAddress.setText(hotelNameEN);
        } else {
            itemGroupHolder.itemHotelAddress.setText("");
        }
        itemGroupHolder.itemHotelPointTotal.setText(hotelListData.getScore());
        itemGroupHolder.itemHoteldianpTotal.setText("4000条评论");
        // The level string is parsed to an int and used as the number of stars drawn, e.g. "4"
        // gives a four-star bar.
        int level = Integer.parseInt(hotelListData.getLevel());
        itemGroupHolder.itemHotelRatingBar.setNumStars(level);

        String itemPrice = hotelListData.getPrice();
        // The price block is shown only when the price parses to more than zero. "0" or an empty
        // string hides the whole block, while "199" shows it with that text.
        if (!TextUtils.isEmpty(itemPrice) && Float.parseFloat(itemPrice) > 0) {
            itemGroupHolder.itemHotelPriceLinear.setVisibility(View.VISIBLE);
            itemGroupHolder.itemHotelPrice.setText(itemPrice);
        } else {
            itemGroupHolder.itemHotelPriceLinear.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's views, looked up once when the row is inflated and reused through the view
     * tag.
     */
    class HotelViewHolder {
        public ImageView itemHotelImage;
        public TextView itemHotelName;
        public TextView itemHotelAddress;
        public RatingBar itemHotelRatingBar;
        public TextView itemHotelPoint;
        public TextView itemHotelPointTotal;
        public TextView itemHotelPrice;
        public View itemHotelPriceLinear;
        public TextView itemHoteldianpTotal;
        public ImageView itemHotelRatingBarIndicator;
        public TextView itemHotelxinji;

        public HotelViewHolder(View convertView) {
            itemHotelImage = (ImageView) convertView.findViewById(R.id.itemHotelImage);
            itemHotelName = (TextView) convertView.findViewById(R.id.itemHotelName);
            itemHotelAddress = (TextView) convertView.findViewById(R.id.itemHotelAddress);
            itemHotelRatingBar = (RatingBar) convertView.findViewById(R.id.itemHotelRatingBar);
            itemHotelPoint = (TextView) convertView.findViewById(R.id.itemHotelPoint);
            itemHotelPointTotal = (TextView) convertView.findViewById(R.id.itemHotelPointTotal);
            itemHotelPrice = (TextView) convertView.findViewById(R.id.itemHotelPrice);
            itemHotelPriceLinear = (View) convertView.findViewById(R.id.itemHotelPriceLinear);

            itemHoteldianpTotal = (TextView) convertView.findViewById(R.id.itemHoteldianpTotal);
            itemHotelRatingBarIndicator = (ImageView) convertView.findViewById(R.id.itemHotelRatingBarIndicator);
            itemHotelxinji = (TextView) convertView.findViewById(R.id.itemHotelxinji);
        }

    }
}
