/*
 * Lets a package journey swap its hotel for another hotel the package offers that day, reusing the
 * parent replace screen but without its bar, pull-to-refresh or loading view. findViews marks the
 * current hotel, then fills the shared spot list from the intent extra and hands it to the
 * adapter.
 */
package com.taldator.main.activity.pois;

import android.view.View;

import com.taldator.main.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 机+酒行程更换酒店
 * For a journey of a package (line), a hotel may only be replaced by the other hotels that the
 * package offers for that day ("_key_plane_hotel_obj"); they are listed as they are, without
 * paging, sort or filter.
 */
public class ReplacePOIActivityPlaneHotel extends ReplacePOIActivity {

    @Override
    protected void findViews() {
        super.findViews();
        findViewById(R.id.replacePoiBar).setVisibility(View.GONE);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mLoadingView.dismiss();
        if (mSpot != null) {
            setDataSpot(mSpot);
            mPOIsAdapter.setPoi(mSpot);
        }
        List<Spot> hotels = (List<Spot>) getIntent().getSerializableExtra("_key_plane_hotel_obj");
        // Cleared first so the list holds only hotels from the extra.
        mSpotList.clear();
        if (hotels != null) {
            for (Spot hotel : hotels) {
                // Null entries and the hotel already in place, matched by POI id, are skipped, so
                // only alternatives are offered; with no current spot every non-null hotel is
                // kept.
                if (hotel != null && (mSpot == null || hotel.getPoiId() != mSpot.getPoiId())) {
                    mSpotList.add(hotel);
                }
            }
        }
        mPOIsAdapter.setPois(mSpotList);
    }
}
