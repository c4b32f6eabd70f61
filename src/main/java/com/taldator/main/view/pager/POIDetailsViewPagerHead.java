/*
 * Same banner behaviour as HeadImage, but inflating the POI details layout instead.
 */
package com.taldator.main.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.taldator.main.R;

public class POIDetailsViewPagerHead extends HeadImage {

    public POIDetailsViewPagerHead(Context context) {
        super(context);
    }

    public POIDetailsViewPagerHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflaterView() {
        // Without a null check, each init call attaches another copy, and mView holds the newest.
        mView = mInflater.inflate(R.layout.item_poi_details_headimage, this, true);
    }
}
