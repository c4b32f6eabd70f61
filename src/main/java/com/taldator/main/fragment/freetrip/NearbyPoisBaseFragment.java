/*
 * Lists points of interest near a given spot in a pull-to-refresh list, loading them from the
 * server one page at a time. The fragment arguments supply a category, the spot itself and a
 * filter. sendRequest turns the filter's selected indices into query values, limits the search to
 * the spot's city and position, and excludes the spot. onHttpRequestSuccess appends new results to
 * mSpotList and re-binds the adapter, so each pull-up fetches the page after what is already
 * shown. Subclasses handle item clicks and must create mNearbyPoisAdapter before sendRequest is
 * first called.
 */
package com.taldator.main.fragment.freetrip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.adapter.NearbyPoisAdapter;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.PoiFilterRequest;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public abstract class NearbyPoisBaseFragment extends NTFragment implements OnTaskFinishListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    public static final String KEY_CATEGORY_TYPE = "keyCategory";
    public static final String KEY_SELF_SPOT = "keySelfSpot";
    public static final String KEY_FILTER = "keyFilter";

    /**
     * Category sent with every request; 2000 is used when the arguments carry none.
     */
    protected int mCategoryType = 2000;
    /**
     * Spot the list is centred on. It is left out of the results, supplies the city and
     * coordinates when set, and is passed to the adapter with the list.
     */
    protected Spot mSelfSpot;
    protected AnimationLoadingView mAnimLoading;

    /**
     * Results gathered across pages; a refresh clears it and each success appends only spots not
     * already present.
     */
    protected List<Spot> mSpotList = new ArrayList<Spot>();
    protected NearbyPoisAdapter mNearbyPoisAdapter;
    protected PullToRefreshListView mNearbyPoisLv;
    protected PoiFilterRequest mPoiFilter;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read without a null check, so they must be set; the filter is needed later
        // for pull-up paging.
        Bundle args = getArguments();
        mCategoryType            = args.getInt(KEY_CATEGORY_TYPE, 2000);
        mSelfSpot                = (Spot) args.getSerializable(KEY_SELF_SPOT);
        mPoiFilter               = (PoiFilterRequest) args.getSerializable(KEY_FILTER);
        return super.init(inflater, container, savedInstanceState, R.layout.fragment_nearby_pois);
    }

    @Override
    protected void findView() {
        mAnimLoading = (AnimationLoadingView) mView.findViewById(R.id.nearbyPoisFragmentLoading);
        mAnimLoading.show();
        mNearbyPoisLv = (PullToRefreshListView) mView.findViewById(R.id.nearbyPoisFragmentLv);
        mNearbyPoisLv.setOnRefreshListener(this);
        mNearbyPoisLv.setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Marks the request as a next-page load, so sendRequest keeps the current items instead of
        // clearing them.
        mPoiFilter.setRefresh(false);
        sendRequest(mPoiFilter);
    }

    public void sendRequest(PoiFilterRequest poiFilter) {
        // Stored so that a later pull-up reuses the same filter.
        this.mPoiFilter = poiFilter;
        String url =  "/spot/spots/thin/location/category";
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, url, mContext);
        task.setOnTaskFinishListener(this);
        task.addParam("categoryType", mCategoryType);

         // A refresh empties the list and shows the loader before start is read, so the offset is
         // taken after the adapter has been given the empty list.
         if (poiFilter.isRefresh()) {
             mSpotList.clear();
             mNearbyPoisAdapter.setSpotList(mSpotList, mSelfSpot);
             mAnimLoading.show();
         }
         int start = 0;

         // The paging offset is the adapter's current item count: with 16 spots shown, the request
         // asks for 8 more starting at 16.
         if (mNearbyPoisAdapter != null) {
            start = mNearbyPoisAdapter.getCount();
         }

        int maxPriceIndex         = poiFilter.getMaxPriceIndex();
        int minPriceIndex         = poiFilter.getMinPriceIndex();
        int pointIndex            = poiFilter.getPointIndex();
        int distanceIndex         = poiFilter.getDistanceIndex();

        int[] filterDistance      = poiFilter.getFilterDistance();
        int[] filterPrice         = poiFilter.getFilterPrice();
        int[] filterPoint         = poiFilter.getFilterPoint();

        // An index of -1 means no limit and is sent as -1. Any other index is looked up in the
        // filter's table, so it must fall inside that array.
        if (distanceIndex == -1) {
            task.addParam("radius", -1);
        } else {
            task.addParam("radius", filterDistance[distanceIndex]);
        }

        // Category 100 sends the price range, star levels and point; 2003 sends the price range
        // alone; every other category adds no filter parameters.
        switch (mCategoryType) {
            case 100: {

                if (maxPriceIndex == -1) {
                    task.addParam("maxPrice", -1);
                } else {
                    task.addParam("maxPrice", filterPrice[maxPriceIndex]);
                }

                // minPriceIndex has no -1 case here, so it must always be a valid index into
                // filterPrice.
                task.addParam("minPrice", filterPrice[minPriceIndex]);
                // Star levels are sent as a JSON string.
                task.addParam("jsonStars", JsonUtils.bean2json(poiFilter.getStarLevel()));
                task.addParam("point", filterPoint[pointIndex]);
                break;
            }
            case 2003: {

                if (maxPriceIndex == -1) {
                    task.addParam("maxPrice", -1);
                } else {
                    task.addParam("maxPrice", filterPrice[maxPriceIndex]);
                }

                task.addParam("minPrice", filterPrice[minPriceIndex]);
                break;
            }
            default: {

            }
        }

        // Stays null when there is no self spot, and then no coordinates are sent.
        Position        position     = null;

        if (mSelfSpot != null) {
            City city = mSelfSpot.getCity();

            if (city != null) {
                task.addParam("cityId", city.getCityId());
            }

            task.addParam("excludeSpotId", mSelfSpot.getPoiId());
            position        = mSelfSpot.getPosition();
        }

        task.addParam("sortType", poiFilter.getCurrentSortType());
        task.addParam("start", start);
        // Page size is fixed at 8 items.
        task.addParam("count", 8);

        if (position != null) {
            task.addParam("longitude", position.getLongitude());
            task.addParam("latitude", position.getLatitude());
            task.addParam("coordinateSystem", position.getCoordinateSystem());
        }

        task.execute();

    }

    @Override
    public void onHttpRequestSuccess(int result, int flag, Object body, Object obj) {
        // The loader and the pull-to-refresh indicator are cleared before the body is checked, so
        // an empty response still ends the loading state.
        mAnimLoading.dismiss();
        mNearbyPoisLv.onRefreshComplete();
        String message = (String) body;

        // An empty body leaves the list as it was.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Spot[] arrSpot      = JsonUtils.json2bean(message, Spot[].class);

        for (int i = 0; i < arrSpot.length; ++i) {

            // contains relies on Spot.equals, so a spot returned again on an overlapping page is
            // not listed twice.
            if (!mSpotList.contains(arrSpot[i])) {
                mSpotList.add(arrSpot[i]);
            }

        }

        mNearbyPoisAdapter.setSpotList(mSpotList, mSelfSpot);
    }

    @Override
    public void onHttpRequestFailed(int result, int flag, Object body, Object obj) {
        // A failure only ends the loading state; the list keeps whatever it already held.
        mNearbyPoisLv.onRefreshComplete();
        mAnimLoading.dismiss();
    }
}
