/*
 * RecyclerView adapter that shows the points of interest for a day tour as an image plus a name.
 * It reports a tap by passing the tapped item's POI id to the listener given at construction.
 * setDayTourSpots swaps the list and redraws; nothing is shown while the list is null.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.product.PoiInfoData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DayTourSpotAdapter extends RecyclerView.Adapter<DayTourSpotAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<PoiInfoData> mPoiInfoList;
    private final OnClickDayTourSpotListener mListener;

    public DayTourSpotAdapter(Context context, OnClickDayTourSpotListener clickListener) {
        mInflater = LayoutInflater.from(context);
        mListener = clickListener;
    }

    public void setDayTourSpots(List<PoiInfoData> poiInfoList) {
        mPoiInfoList = poiInfoList;
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        View view = mInflater.inflate(R.layout.item_day_tour_spot_view, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PoiInfoData spot = mPoiInfoList.get(position);
        // A null entry is skipped entirely, so its recycled holder keeps the previous spot's title
        // and image.
        if (spot != null) {
            String poiInfoTitle = spot.getPoiInfoTitle();
            if (!TextUtils.isEmpty(poiInfoTitle)) {
                viewHolder.dayTourSpotName.setText(poiInfoTitle);
            } else {
                // The name is cleared explicitly because a recycled holder may still show another
                // spot's title.
                viewHolder.dayTourSpotName.setText("");
            }
            // Uses the app-wide default displayer options for the spot image.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getPoiInfoImage()),
                    viewHolder.dayTourSpotImageView, FreeTripApp.getInstance2().getDefaultDisplayer());
        }
    }

    @Override public int getItemCount() {
        return mPoiInfoList == null ? 0 : mPoiInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView dayTourSpotImageView;
        TextView dayTourSpotName;

        public ViewHolder(View itemView) {
            super(itemView);
            dayTourSpotImageView = (ImageView) itemView.findViewById(R.id.dayTourSpotImageView);
            dayTourSpotName = (TextView) itemView.findViewById(R.id.dayTourSpotName);

            // The listener is attached once per holder. It looks up the current layout position at
            // tap time, so it follows the holder as it is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (mListener != null) {
                        PoiInfoData poiInfoData = mPoiInfoList.get(getLayoutPosition());
                        if (poiInfoData != null) {
                            mListener.onClickSpot(poiInfoData.getPoiInfoId());
                        }
                    }
                }
            });
        }
    }

    public interface OnClickDayTourSpotListener {

        /**
         * Receives the POI id of the tapped spot; null entries never trigger a call.
         */
        void onClickSpot(String poiInfoId);
    }
}
