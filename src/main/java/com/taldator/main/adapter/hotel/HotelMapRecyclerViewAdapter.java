/*
 * Drives a RecyclerView of hotel cards on a map screen. setHotelList installs the list by
 * reference, and onBindViewHolder fills each card's image, price label and first appraisal score.
 * Each ViewHolder forwards taps to the listener registered with setOnRecyclerViewOnItemListener.
 * Until setHotelList is called the item count is zero, so no binding happens against a null list.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.net.response.hotel.Appraise;
import com.taldator.net.response.hotel.HotelListData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotelMapRecyclerViewAdapter extends RecyclerView.Adapter<HotelMapRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HotelListData> mHotelDataList;
    private OnRecyclerViewItemClickListener mListener;

    public HotelMapRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * The caller's list is kept by reference and the whole range is redrawn; passing null empties
     * the view because getItemCount then returns 0.
     */
    public void setHotelList(List<HotelListData> hotelDataList) {
        mHotelDataList = hotelDataList;
        notifyDataSetChanged();
    }

    @Override
    public HotelMapRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.item_hotel_map_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HotelMapRecyclerViewAdapter.ViewHolder holder, int position) {
        HotelListData hotelListData = mHotelDataList.get(position);
        String picureURL = hotelListData.getPicureURL();
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(picureURL), holder.itemMapHotelImage);
        String price = hotelListData.getPrice();
        // The price label is built as a prefix resource, the raw price, then a suffix resource. It
        // is hidden when the price is empty or not above zero.
        if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
            holder.itemMapHotelPrice.setVisibility(View.VISIBLE);
            holder.itemMapHotelPrice.setText(mContext.getString(R.string.cny1) + price + mContext.getString(R.string.hotelmaprecyclerviewadapter_start));
        } else {
            holder.itemMapHotelPrice.setVisibility(View.GONE);
        }

        List<Appraise> appraise = hotelListData.getAppraise();
        // Hidden first on every bind so a recycled card never keeps the score of the hotel it
        // showed before; it is shown again only for a positive score.
        holder.itemMapHotelPoint.setVisibility(View.GONE);
        // Only the first appraisal is used: scores "4.6" then "3.0" show 4.6 followed by the
        // suffix resource, while a first score of "0" leaves the label hidden.
        if (appraise != null && appraise.size() > 0) {
            Appraise appraise1 = appraise.get(0);
            String score = appraise1.getScore();
            if (Float.parseFloat(score) > 0) {
                holder.itemMapHotelPoint.setVisibility(View.VISIBLE);
                holder.itemMapHotelPoint.setText(score + mContext.getString(R.string.hotelmaprecyclerviewadapter_fen));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemMapHotelPoint;
        public TextView itemMapHotelPrice;
        public ImageView itemMapHotelImage;

        /**
         * The click listener is attached once per holder and reads mListener at tap time, so a
         * listener registered after the cards exist still receives clicks. The reported position
         * is the holder's position when tapped.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mListener != null) {
                        mListener.onItemClick(itemView, getPosition());
                    }
                }
            });
            itemMapHotelPoint = (TextView) itemView.findViewById(R.id.itemMapHotelPoint);
            itemMapHotelPrice = (TextView) itemView.findViewById(R.id.itemMapHotelPrice);
            itemMapHotelImage = (ImageView) itemView.findViewById(R.id.itemMapHotelImage);
        }
    }

    @Override
    public int getItemCount() {
        return mHotelDataList == null ? 0 : mHotelDataList.size();
    }

    public void setOnRecyclerViewOnItemListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }
}
