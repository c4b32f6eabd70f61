/*
 * Shows recommended hotels in a RecyclerView, with each item bound from one Spot: title, score and
 * cover image. setHotelDataList swaps in the list and redraws everything. Each click hands the
 * bound Spot to the listener that is set when the tap happens.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.listener.RecommendHotelClickListener;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotels recommended for a night of a journey, side by side: picture, name and score. A tap
 * opens the hotel for the listener.
 */
public class RecommendHotelAdapter extends RecyclerView.Adapter<RecommendHotelAdapter.HotelHolder> {

    private final LayoutInflater mInflater;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<Spot> mHotels = new ArrayList<Spot>();
    private RecommendHotelClickListener mListener;

    public RecommendHotelAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setRecommendHotelClickListener(RecommendHotelClickListener listener) {
        mListener = listener;
    }

    /** Null shows no hotel. */
    public void setHotelDataList(List<Spot> hotels) {
        // Stores the caller's list itself, not a copy. Changes made to it later appear only after
        // another notify.
        mHotels = hotels == null ? new ArrayList<Spot>() : hotels;
        notifyDataSetChanged();
    }

    @Override
    public HotelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotelHolder(mInflater.inflate(R.layout.item_image_text_recommend_hotel, parent, false));
    }

    @Override
    public void onBindViewHolder(HotelHolder holder, int position) {
        // Entries must not be null, because getPoint is called on them directly.
        final Spot hotel = mHotels.get(position);
        holder.name.setText(SpotUtils.getSpotTitle(hotel));
        // A score of zero or below hides the view rather than showing a zero.
        if (hotel.getPoint() > 0) {
            holder.point.setVisibility(View.VISIBLE);
            holder.point.setText(StringUtils.getHotelPoint(hotel.getPoint()));
        } else {
            holder.point.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(hotel.getCoverUrl())) {
            // A recycled holder may still have a load pending for an earlier hotel. Cancelling it
            // keeps that image from later replacing this placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(hotel.getCoverUrl()), holder.image);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRecommendHotel(hotel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHotels.size();
    }

    static class HotelHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView point;

        HotelHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.recommendHotelItemImage);
            name = (TextView) view.findViewById(R.id.recommendHotelItemName);
            point = (TextView) view.findViewById(R.id.recommendHotelItemPoint);
        }
    }
}
