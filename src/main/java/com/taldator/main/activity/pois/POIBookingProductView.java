/*
 * Horizontal strip of up to three tappable booking tags, built from a spot's bookable product
 * types. It stays hidden until setBookableTypes receives a non-null list. Each tag gets a color
 * and a label chosen by its type code. Tapping a tag opens POIDetailActivity for the spot in
 * booking mode and carries that type code.
 */
package com.taldator.main.activity.pois;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.prod.meta.ProdType;

import java.util.List;

public class POIBookingProductView extends LinearLayout {

    protected Context mContext;
    protected LayoutInflater mInflater;

    public POIBookingProductView(Context context) {
        this(context, null);
    }

    public POIBookingProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public POIBookingProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        setOrientation(LinearLayout.HORIZONTAL);
        // Starts hidden, so nothing shows before setBookableTypes runs.
        setVisibility(View.GONE);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setBookableTypes(List<ProdType> BookableTypes, final Spot spot) {

        // Only a null list hides the strip. Any non-null list, even an empty one, makes it visible
        // and clears tags from an earlier call so they do not pile up.
        if (BookableTypes != null && BookableTypes.size() >= 0) {
            setVisibility(View.VISIBLE);
            removeAllViews();
        } else {
            setVisibility(View.GONE);
            return;
        }

        // Caps the strip at three tags. For example, a list of five types shows only the first
        // three.
        for (int i = 0; i < BookableTypes.size() && i < 3; i++) {
            View view = mInflater.inflate(R.layout.layout_poi_booking_view, POIBookingProductView.this, false);
            TextView poiBookingTag = (TextView) view.findViewById(R.id.poiBookingTag);
            final ProdType prodType = BookableTypes.get(i);
            final String type = prodType.getType();
            if ("50".equals(type)) {
                poiBookingTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff970f));
                poiBookingTag.setText("预定日游");
            } else if ("29".equals(type)) {
                poiBookingTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_00d3be));
                poiBookingTag.setText("预定门票");
            } else if ("56".equals(type)) {
                poiBookingTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1c91e3));
                poiBookingTag.setText("预定接送机");
            }  else if ("100".equals(type)) {
                poiBookingTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0abaf5));
                poiBookingTag.setText("领券");
            } else {
                poiBookingTag.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null spot the tap does nothing. Otherwise it logs two analytics
                    // events and opens the detail page with the spot, comeFromPois set to 2 and
                    // isCanBooking set to true.
                    if (spot != null) {
                        GoogleGTM_U.sendV3event("journey_POI_around", "goods_book", "book", 0l);
                        GoogleGTM_U.sendV3event("journey_POI_list", "goods_book", "book", 0l);
                        Intent Intent = new Intent();
                        Bundle bd = new Bundle();
                        bd.putSerializable("poiObj", spot);
                        Intent.putExtras(bd);
                        Intent.putExtra("comeFromPois", 2);
                        Intent.putExtra("isCanBooking", true);
                        // Integer.valueOf throws on a null or non-numeric code. The error is
                        // logged and the page still opens, only without bookingTag.
                        try {
                            Intent.putExtra("bookingTag", Integer.valueOf(type));
                        } catch (Exception e) {
                            LogUtils.Debug(e.getMessage());
                        }
                        Intent.setClass(mContext, POIDetailActivity.class);
                        mContext.startActivity(Intent);
                    }
                }
            });
            addView(view);
        }
    }
}
