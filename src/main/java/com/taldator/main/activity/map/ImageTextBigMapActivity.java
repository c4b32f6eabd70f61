/*
 * Shows a journey on a web map with a multipart bottom list of days and spots, and keeps the two
 * in step. The journey arrives as JSON in the static strJourney, which findViews parses during
 * onCreate along with an optional day index and POI id from the intent. Taps in the bottom list
 * come back through onItemClick and onDayClick, which pick the current route and have MapWebView
 * draw it with recommended restaurants and hotels. Taps on map info boxes then open POI details
 * for spots of that current route. mGroupPosition and mRoute carry the selected day between these
 * callbacks.
 */
package com.taldator.main.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.CityToMapLine;
import com.taldator.main.util.FastDoubleClick;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.RecommendRestaurantUtils;
import com.taldator.main.util.loader.RecommendHotelLoader;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.view.bottom.impl.MutipartBottomView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class ImageTextBigMapActivity extends NTActivity implements MapAnnotation.MapAnnotationListener, MutipartBottomView.ItemClickCallBack, View.OnClickListener {

    /**
     * Index of the selected day in the journey's routes, -1 when the intent named none; it also
     * keys the restaurant lookup in getRecommendSpotList and the date offset in onInfoBoxClick.
     */
    private int mGroupPosition;
    private MapWebView mMapWebView;

    private Journey mJourney;
    public static final String KEY_POSITION_IMAGE_TEXT = "keyPosition";
    public static final String KEY_POSITION_CHILD = "childPosition";
    public static final String KEY_POSITION_POI_ID = "poiId";


    private long mPoiId;
    /**
     * Journey JSON handed over by the launching code; it is read only in findViews during onCreate
     * and cleared in onDestroy, so it has to be set before this activity starts.
     */
    public static String strJourney;

    private List<Route> mRoutes;

    private static final String SATA_NAME = "行程地图";

    /**
     * Route currently drawn on the map; getByPoiId searches only its scheduled spots.
     */
    private Route mRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagetext_journey_big_map);

        Intent intent = getIntent();
        if (intent != null) {
            mGroupPosition = intent.getIntExtra(KEY_POSITION_IMAGE_TEXT, -1);
            mPoiId = intent.getLongExtra(KEY_POSITION_POI_ID, -1);
        }
        findViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        strJourney = null;
    }

    private void findViews() {
        // Without a journey string or a parseable journey, no listeners or views are set up and
        // the screen stays empty.
        if (!TextUtils.isEmpty(strJourney)) {
            mJourney = (Journey) JsonUtils.json2bean(strJourney, Journey.class);

            if (mJourney != null) {
                mRoutes = mJourney.getRoutes();
                RouteUtils.removeRouteTrafficStation(mJourney.getRoutes());

                findViewById(R.id.act_map_finish_image).setOnClickListener(this);

                MutipartBottomView mBottomView = (MutipartBottomView) findViewById(R.id.act_journey_big_map);
                mBottomView.setItemClickCallBack(this);
                mBottomView.setData(mJourney);

                mMapWebView = (MapWebView) findViewById(R.id.act_journey_big_map_mapView);
                mMapWebView.setMapAnnotationListener(this);

                // With a day index from the intent, the bottom view selects that day and POI;
                // otherwise the map starts with every city of the journey.
                if (mGroupPosition != -1) {
                    mBottomView.setSelection(mGroupPosition, mPoiId);
                    mRoute = mJourney.getRoutes().get(mGroupPosition);
                } else {
                    drawAllCitys();
                }

            }
        }
    }

    /**
     * Draws the whole-journey overview built by RouteUtils.getDatasToMap, and skips it when the
     * journey has no routes.
     */
    private void drawAllCitys() {
        List<Route> routes = mJourney.getRoutes();
        if (routes != null && routes.size() >= 1) {
            List<CityToMapLine> maps = RouteUtils.getDatasToMap(mJourney);
            mMapWebView.initMap(maps);
        }
    }

    @Override
    public String getStatPageName() {
        return "journey_journey map";
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the activity returned to; this one leaves with the slide-out
        // animation.
        overridePendingTransition(0,R.anim.bigmap_right_out);
    }

    @Override
    public void onItemClick(int position, boolean isfirst) {
        GoogleGTM_U.sendV3event("journey_journey map", "journey_journey map_tag", "tag", 0L);
        drawMaps(position);
    }

    @Override
    public void onDayClick(Route route, int groupPositon, int childPosition, MutipartBottomView.RouteType type) {
        // A child entry draws one day's route, and the full entry falls back to the all-cities
        // view. mGroupPosition is updated before getRecommendSpotList is called because that
        // method keys restaurants by it.
        if (type == MutipartBottomView.RouteType.TYPE_CHILD) {
            if (route != null) {
                mRoute = route;
                mGroupPosition = groupPositon;
                mMapWebView.drawMapRoute(mRoute, childPosition, -1, getRecommendSpotList(mRoute));
            }
        } else if (type == MutipartBottomView.RouteType.TYPE_FULL) {
            drawAllCitys();
        }
    }

    /**
     * Converts a flat bottom-list position into a day and a spot, where each route takes size+1
     * slots: a header followed by its spots. With routes of 3 and 2 spots, position 0 gives day 0
     * child -1 (the header). Position 4 becomes 4-3-1=0, giving day 1 child -1. Position 5 gives
     * day 1 child 0.
     */
    private void drawMaps(int position) {
        int resultGroup = 0;
        int resultChild;
        resultChild = position;
        int size;
        // flat list position -> route index and spot index within that route
        for (int x = 0; x < mRoutes.size(); x++) {
            Route route = mRoutes.get(x);
            List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
            size = scheduledSpots.size();
            if (resultChild <= size) {
                resultGroup = x;
                break;
            } else {
                resultChild = resultChild - size - 1;
            }
        }
        mRoute = mRoutes.get(resultGroup);
        // Drops the header slot, so resultChild becomes a spot index, or -1 for a header.
        resultChild = resultChild - 1;
        List<ScheduledSpot> scheduledSpots = mRoute.getScheduledSpots();
        size = 0;
        // This first list is built with the old mGroupPosition; it is rebuilt below once the day
        // changes.
        List<Spot> mRecommentList = getRecommendSpotList(mRoute);
        if (mRecommentList != null) {
            size = mRecommentList.size();
        }
        // Switching days redraws the route before highlighting the spot. The marker index is
        // resultChild plus the count of recommended spots passed to drawMapRoute.
        if (mGroupPosition != resultGroup) {
            mGroupPosition = resultGroup;
            mRecommentList = getRecommendSpotList(mRoute);
            size = mRecommentList != null ? mRecommentList.size() : 0;
            mMapWebView.drawMapRoute(mRoute, -1, -1, mRecommentList);
            if (scheduledSpots != null && resultChild >= 0 && resultChild < scheduledSpots.size()) {
                mMapWebView.showMarkerSide(resultChild);
                mMapWebView.showMarker(resultChild + size);
            }
        } else {
            if (scheduledSpots != null && resultChild >= 0 && resultChild < scheduledSpots.size()) {
                mMapWebView.showMarkerSide(resultChild);
                mMapWebView.showMarker(resultChild + size);
            } else {
                mGroupPosition = resultGroup;
                mMapWebView.drawMapRoute(mRoute, -1, -1, getRecommendSpotList(mRoute));
            }
        }
    }

    /**
     * Merges the selected day's recommended restaurants (looked up by mGroupPosition, not by
     * route) with hotels for the route's city, restaurants first. Returns null when neither source
     * has a list.
     */
    private List<Spot> getRecommendSpotList(Route route) {
        List<Spot> mSpotList = RecommendRestaurantUtils.getInstance().getListSpotGroup(mGroupPosition);
        List<Spot> recommendHotelList = null;
        if (route != null) {
            City rCity = RouteUtils.getRouteCity(route);
            if (rCity != null) {
                recommendHotelList = RecommendHotelLoader.getInstance().getRecommendHotelToMap(rCity.getCityId());
            }
        }
        List<Spot> mRecommentList = null;
        if (mSpotList != null || recommendHotelList != null) {
            mRecommentList = new ArrayList<>();
            if (mSpotList != null) {
                mRecommentList.addAll(mSpotList);
            }
            if (recommendHotelList != null) {
                mRecommentList.addAll(recommendHotelList);
            }
        }
        return mRecommentList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_map_finish_image:
                finish();
                break;
        }
    }


    @Override
    public void onInfoBoxClick(long poiid) {
        // Ignores rapid repeat taps, and POIs not found in the current route.
        if (!FastDoubleClick.isFastDoubleClick()) {
            Spot clickSpot = getByPoiId(poiid);
            if (clickSpot != null) {
                Intent mIntent = new Intent();
                // Date for the detail screen is the departure time plus one day in milliseconds
                // per day index; for example, day 2 adds 2 * 86,400,000 = 172,800,000 ms.
                long dataTime = mJourney.getDepartureDateTime() + mGroupPosition * 24 * 3600000L;
                mIntent.putExtra("poiObj", clickSpot);
                mIntent.putExtra("dataTime", dataTime);
                // Booking is offered only for journeys with no line attached.
                if (mJourney.getLine() == null) {
                    mIntent.putExtra("isCanBooking", true);
                } else {
                    mIntent.putExtra("isCanBooking", false);
                }
                mIntent.setClass(mContext, POIDetailActivity.class);
                mContext.startActivity(mIntent);
            }
        }
    }


    @Override
    public void onMarkerClick(long poiId, int clickPosition) {
        // Marker taps only send an analytics event here.
        GoogleGTM_U.sendV3event("journey_journey map", "journey_journey map_icon", "icon", 0L);
    }

    /**
     * Linear search of the current route's scheduled spots by POI id, skipping null entries;
     * returns null when mRoute is unset or nothing matches.
     */
    private Spot getByPoiId(long poiid) {
        if (mRoute == null) {
            return null;
        }
        List<ScheduledSpot> mSpotGroups = mRoute.getScheduledSpots();
        if (mSpotGroups != null) {
            for (ScheduledSpot scheduledSpot : mSpotGroups) {
                if (scheduledSpot != null) {
                    Spot spot = scheduledSpot.getSpot();
                    if (spot != null && spot.getPoiId() == poiid) {
                        return spot;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onMapMove(double aleft, double aright, double bleft) {

    }
}
