/*
 * Lists hotel stays, one row per Spot, numbering rows from 1 and showing star icons with a title
 * and an English title. setHotelData keeps the caller's list and refreshes, and getCount is 0
 * while that list is null. getView reuses rows through a tagged HotelViewHolder and rebuilds the
 * star strip on every bind through addStarViews.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;


public class PlaneHotelDetailsStayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public PlaneHotelDetailsStayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }



    private List<Spot> spots;

    public void setHotelData(List<Spot> spots) {
        // The list is stored, not copied, so later changes made by the caller appear after the
        // next refresh.
        this.spots = spots;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return spots == null ? 0 : spots.size();
    }

    @Override
    public Object getItem(int i) {
        return spots.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HotelViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plane_hotel_details_stay_item, null);
            viewHolder = new HotelViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotelViewHolder) convertView.getTag();
        }
        Spot spot = spots.get(i);
        if (spot != null) {
            // The cast drops the fraction, so a 4.5 rating draws 4 stars.
            int star = (int) spot.getStar();
            if (star > 0) {
            addStarViews((int) spot.getStar(), viewHolder.starLayout);
        } else {
            // Cleared so a recycled row does not keep the previous hotel's stars.
            viewHolder.starLayout.removeAllViews();
        }


            viewHolder.indexText.setText(String.valueOf(i + 1));
            String cnTitle = spot.getTitle();
            if (!TextUtils.isEmpty(cnTitle)) {
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(cnTitle);
            } else {
                // INVISIBLE keeps the title's space in the layout, unlike GONE.
                viewHolder.titleText.setVisibility(View.INVISIBLE);
            }

            String enTitle = spot.getEnglishTitle();
            if (!TextUtils.isEmpty(enTitle)) {
                viewHolder.englishTitleText.setVisibility(View.VISIBLE);
                viewHolder.englishTitleText.setText(enTitle);
            } else {
                viewHolder.englishTitleText.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }


    // Replaces the container's children with one star image per star
    private void addStarViews(int starCount, ViewGroup grande) {
        // Existing children are removed first, so calling this on a recycled row replaces its
        // stars instead of adding more.
        grande.removeAllViews();
        ImageView[] stars = new ImageView[starCount];
        for (int i = 0; i < stars.length; i++) {
            ImageView starImgView = new ImageView(context);
            // Each star is 12dp square converted to pixels, while the 10 right margin is given
            // directly in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context,12), DensityUtils.dip2px(context,12));
            params.setMargins(0, 0, 10, 0);
            starImgView.setLayoutParams(params);
            stars[i] = starImgView;
            stars[i].setBackgroundResource(R.drawable.star_icon);
            grande.addView(starImgView);
        }
    }


}
