/*
 * Shows the restaurants recommended for one meal in a RecyclerView. setRestaurantData rebuilds the
 * list from a SpotWrapper and records the meal, a reference spot and the day/child position, then
 * redraws. Each item shows the title, the spend per head, the distance to the reference spot and a
 * cover image. A tap sends the restaurant, the meal and the stored positions to the listener.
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
import com.taldator.main.object.SpotWrapper;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.listener.RecommendRestaurantClickListener;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurants recommended for a meal (lunch or dinner) after a spot of a journey day, side by
 * side: picture, name, the spend per head and how far it is from the spot. A tap hands the
 * restaurant, the meal and the spot's place (day and child) to the listener.
 */
public class RecommendRestaurantAdapter extends RecyclerView.Adapter<RecommendRestaurantAdapter.RestaurantHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty, so nothing is shown before setRestaurantData.
     */
    private List<Spot> mRestaurants = new ArrayList<Spot>();
    private int mLunchOrDinner;
    private Spot mSpot;
    private int mGroupPosition;
    private int mChildPosition;
    private RecommendRestaurantClickListener mListener;

    public RecommendRestaurantAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setRecommendRestaurantClickListener(RecommendRestaurantClickListener listener) {
        mListener = listener;
    }

    /**
     * The restaurants of the meal (a null wrapper shows none), the spot before the meal and the one
     * after it, the spot's day and child, and the answer code of the recommendation (a non-zero code
     * is an answer without restaurants).
     */
    public void setRestaurantData(SpotWrapper spotWrapper, Spot spot, Spot spotNext, int groupPosition, int childPosition, int customerCode) {
        // A fresh list is built on every call, so earlier restaurants never linger. Null entries
        // are dropped, and a non-zero customerCode yields an empty list even when the wrapper has
        // spots.
        mRestaurants = new ArrayList<Spot>();
        if (spotWrapper != null && customerCode == 0 && spotWrapper.getSpots() != null) {
            for (Spot restaurant : spotWrapper.getSpots()) {
                if (restaurant != null) {
                    mRestaurants.add(restaurant);
                }
            }
        }
        // With no wrapper, the meal reported to the listener is 0.
        mLunchOrDinner = spotWrapper == null ? 0 : spotWrapper.getLunchOrDinner();
        // Distances are measured from the spot before the meal. When that spot is null they are
        // measured from the spot after it, and when both are null no distance is shown.
        mSpot = spot != null ? spot : spotNext;
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        notifyDataSetChanged();
    }

    @Override
    public RestaurantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RestaurantHolder(mInflater.inflate(R.layout.item_image_text_recommend_food, parent, false));
    }

    @Override
    public void onBindViewHolder(RestaurantHolder holder, int position) {
        final Spot restaurant = mRestaurants.get(position);
        holder.name.setText(SpotUtils.getSpotTitle(restaurant));
        int consumption = SpotUtils.getConsumption(restaurant);
        // A spend of zero or below hides the price rather than showing zero per head.
        if (consumption > 0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(mContext.getString(R.string.recommend_food_per_head, SpotUtils.getRateSymbol(restaurant), consumption));
        } else {
            holder.price.setVisibility(View.GONE);
        }
        // The distance is cast to int, so a fraction is dropped. A distance of 0, whether from no
        // reference spot or the same point, hides the view.
        int distance = mSpot == null ? 0 : (int) UPLocationUtils.getPointsDistance(restaurant.getPosition(), mSpot.getPosition());
        if (distance > 0) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(StringUtils.getDistanceStringFormat(distance));
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(restaurant.getCoverUrl())) {
            // Cancelling stops an earlier pending load on this recycled holder from replacing the
            // placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(restaurant.getCoverUrl()), holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The restaurant is captured when the item is bound, but the meal and
                    // positions are read at tap time. After a new setRestaurantData, a tap on an
                    // item that has not been rebound pairs the old restaurant with the new values.
                    mListener.onClickRecommendRestaurant(restaurant, mLunchOrDinner, mGroupPosition, mChildPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRestaurants.size();
    }

    static class RestaurantHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView distance;

        RestaurantHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.recommendFoodItemImage);
            name = (TextView) view.findViewById(R.id.recommendFoodItemName);
            price = (TextView) view.findViewById(R.id.recommendFoodItemPrice);
            distance = (TextView) view.findViewById(R.id.recommendFoodItemDistance);
        }
    }
}
