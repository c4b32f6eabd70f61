/*
 * Adds a list adapter and click handling on top of NearbyPoisBaseFragment. findView binds
 * mSpotList and mSelfSpot to a TYPE_NEARBY_SEE adapter and, when a filter is set, sends a
 * refreshed request at once. onItemClick maps the tapped row to a spot and opens that spot's
 * detail.
 */
package com.taldator.main.fragment.freetrip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.NearbyPoisAdapter;
import com.up.freetrip.domain.poi.Spot;

/**
 * The spots of one kind (keyCategory) around a spot, as a page of the nearby screen: the first page
 * is asked for as soon as the list exists, and a spot opens its detail (without its own nearby
 * grid, so the nearby pages do not nest).
 */
public class NearbyPoiDetailsFragment extends NearbyPoisBaseFragment {

    @Override
    protected void findView() {
        // The base lookups run first so that whatever the base class sets up is in place before
        // the list gets its adapter.
        super.findView();
        mNearbyPoisAdapter = new NearbyPoisAdapter(mContext, NearbyPoisAdapter.TYPE_NEARBY_SEE);
        mNearbyPoisAdapter.setSpotList(mSpotList, mSelfSpot);
        mNearbyPoisLv.setAdapter(mNearbyPoisAdapter);
        // With no filter yet, no request is sent here.
        if (mPoiFilter != null) {
            mPoiFilter.setRefresh(true);
            sendRequest(mPoiFilter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts its header first.
        int index = position - mNearbyPoisLv.getRefreshableView().getHeaderViewsCount();
        if (index < 0 || index >= mSpotList.size()) {
            return;
        }
        Spot spot = mSpotList.get(index);
        Intent intent = new Intent(mContext, POIDetailActivity.class);
        intent.putExtra(POIDetailActivity.P_POI_0BJ, spot);
        intent.putExtra(POIDetailActivity.P_VISIBLE_NEARBY_MORE, POIDetailActivity.FLAG_GONE_NEARBY_MORE);
        startActivity(intent);
    }
}
