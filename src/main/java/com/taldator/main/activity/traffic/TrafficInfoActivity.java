/*
 * Shows the current big-traffic route of a journey day and, when the day is not from a package and
 * both cities are known, loads other routes between the two cities to pick from. onCreate reads
 * the extras, draws the current route's legs, then either hides the change section or starts
 * TrafficDataManager. onTrafficLoadFinish fills the list through showRoutes, which also preselects
 * the current route. The sort popup changes the shared TrafficConfig and reruns showRoutes, and
 * the confirm button returns the adapter's checked route.
 */
package com.taldator.main.activity.traffic;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.adapter.FlightTripAdapter;
import com.taldator.main.adapter.TrafficSortAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.traffic.TrafficConfig;
import com.taldator.main.util.traffic.TrafficDataManager;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.utils.TopContent_U;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通详情
 * The big-traffic leg of a journey day ("key_trafficRoute", from "_depCity" to "_arrCity"): its
 * flights leg by leg, or its train, bus or ship legs. Outside a package journey ("_keyLine") the leg
 * can be changed: the routes between the two cities on the day ("_arrTime") are listed, sorted as
 * chosen, and the checked one goes back as RESULT_OK with "_flightTrip".
 */
public class TrafficInfoActivity extends NTActivity implements View.OnClickListener,
        TrafficDataManager.OnTrafficRouteLoadFinishListener {

    public static final String KEY_RESULT_TRAFFIC = "_flightTrip";
    /** How many routes are asked for. */
    private static final int ROUTE_COUNT = 30;

    private TrafficRoute mTrafficRoute;
    private City mDepCity;
    private City mArrCity;
    private Line mLine;
    /**
     * Place of the day and leg in the journey, passed on to AirTrafficDetailsViewUtils for flight
     * legs.
     */
    private int mGroupIndex;
    private int mChildIndex;
    private int mGroupSize;
    /**
     * Search day for the route list, read from the "_arrTime" extra.
     */
    private long mDepTime;

    private LinearLayout mCurrentLayout;
    private View mChangeLayout;
    private TextView mSortText;
    private AnimationLoadingView mLoadingView;
    private FlightTripAdapter mAdapter;
    private TrafficDataManager mDataManager;
    /**
     * mConfig and mDataManager are created only when routes are loaded, in the else branch of
     * onCreate.
     */
    private TrafficConfig mConfig;
    /**
     * Index of the chosen sort row, kept so the popup reopens with it marked; starts at 0.
     */
    private int mSortPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_info);
        // The -1 defaults apply only when extras exist; with no extras at all, the indices and the
        // time stay 0.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mTrafficRoute = (TrafficRoute) bd.getSerializable("key_trafficRoute");
            mDepCity = (City) bd.getSerializable("_depCity");
            mArrCity = (City) bd.getSerializable("_arrCity");
            mLine = (Line) bd.getSerializable("_keyLine");
            mGroupIndex = bd.getInt("_groupIndex", -1);
            mChildIndex = bd.getInt("_childIndex", -1);
            mGroupSize = bd.getInt("_groupSize", 0);
            mDepTime = bd.getLong("_arrTime", -1);
        }

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.traffic_info_title));
        TextView cities = (TextView) findViewById(R.id.trafficInfoCities);
        // A missing city leaves its side empty, so the header can read just " - " with the other
        // name.
        cities.setText((mDepCity == null ? "" : mDepCity.getCityName()) + " - " + (mArrCity == null ? "" : mArrCity.getCityName()));

        mCurrentLayout = (LinearLayout) findViewById(R.id.trafficInfoCurrentLayout);
        showCurrentRoute();

        mChangeLayout = findViewById(R.id.trafficInfoChangeLayout);
        mSortText = (TextView) findViewById(R.id.trafficInfoSort);
        mSortText.setOnClickListener(this);
        findViewById(R.id.trafficInfoSure).setOnClickListener(this);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.trafficInfoLoading);
        ListView listView = (ListView) findViewById(R.id.trafficInfoListView);
        mAdapter = new FlightTripAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are subtracted so the adapter gets a data index; with one header,
                // tapping list row 3 selects route 2.
                mAdapter.setSelectedPosition(position - ((ListView) parent).getHeaderViewsCount());
            }
        });

        // The route search needs both city ids, so a missing city hides the change section just as
        // a package journey does.
        if (mLine != null || mDepCity == null || mArrCity == null) {
            // A package journey keeps the traffic it was sold with.
            mChangeLayout.setVisibility(View.GONE);
            mLoadingView.dismiss();
        } else {
            mConfig = TrafficConfig.createDefault();
            mDataManager = new TrafficDataManager();
            mDataManager.setListener(this);
            mLoadingView.show();
            // The loader stays up until onTrafficLoadFinish dismisses it.
            mDataManager.start(mDepCity.getCityId(), mArrCity.getCityId(), mDepTime, ROUTE_COUNT);
        }
    }

    @Override
    public String getStatPageName() {
        return "交通详情";
    }

    /** The legs of the current route: flights through AirTrafficDetailsViewUtils, others row by row. */
    private void showCurrentRoute() {
        // Cleared first so a second call does not stack rows.
        mCurrentLayout.removeAllViews();
        List<TrafficTrip> trips = mTrafficRoute == null ? null : mTrafficRoute.getTrips();
        if (trips == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < trips.size(); i++) {
            TrafficTrip trip = trips.get(i);
            if (trip == null) {
                continue;
            }
            LinearLayout tripLayout = new LinearLayout(this);
            tripLayout.setOrientation(LinearLayout.VERTICAL);
            mCurrentLayout.addView(tripLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Flights are drawn entirely by AirTrafficDetailsViewUtils into the trip's own layout.
            if (trip.getTransportation() == Traffic.TRANS_PLANE) {
                new AirTrafficDetailsViewUtils(this, tripLayout, i, mLine, mGroupIndex, mGroupSize, mChildIndex).setFlightTripInfo(trip);
                continue;
            }
            List<TrafficTripNode> nodes = trip.getNodes();
            // A trip without nodes still gets one row, filled from the trip itself; a trip with
            // three nodes gets three rows, and only the first two have a next node.
            int count = nodes == null || nodes.isEmpty() ? 1 : nodes.size();
            for (int j = 0; j < count; j++) {
                View row = inflater.inflate(R.layout.item_traffic_details_view, tripLayout, false);
                OtherTrafficDetailsViewUtils holder = new OtherTrafficDetailsViewUtils(this, row);
                // No station spots are given, so stations keep the names carried by the node or
                // trip.
                holder.setSpotsTrafficTrips(null, trips, i, j);
                TrafficTripNode node = nodes == null || nodes.isEmpty() ? null : nodes.get(j);
                TrafficTripNode next = nodes != null && j + 1 < nodes.size() ? nodes.get(j + 1) : null;
                holder.setTrafficDetails(node, next, trip);
                // Every row starts closed; this runs after setTrafficDetails so the state check
                // sees the built details text.
                holder.setDetailsListState(false, j);
                tripLayout.addView(row);
            }
        }
    }

    @Override
    public void onTrafficLoadFinish(List<TrafficRoute> data) {
        mLoadingView.dismiss();
        showRoutes();
    }

    private void showRoutes() {
        // The list is re-sorted and re-filtered from the manager with the current config on every
        // call, which lets the sort popup reuse this method.
        List<TrafficRoute> routes = mDataManager.sortAndFilter(mConfig);
        mAdapter.setData(routes);
        if (routes != null && mTrafficRoute != null) {
            for (int i = 0; i < routes.size(); i++) {
                // Matched by traffic id, since the loaded routes are different objects from the
                // one passed in.
                if (routes.get(i) != null && routes.get(i).getTrafficId() == mTrafficRoute.getTrafficId()) {
                    mAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_title_back_left_imageButton) {
            // Back returns RESULT_CANCELED, so the caller keeps its current route.
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.trafficInfoSort) {
            showSortPopup();
        } else if (id == R.id.trafficInfoSure) {
            TrafficRoute route = mAdapter.getCheckedTrafficRoute();
            // When nothing is checked, a toast asks for a choice and the screen stays open.
            if (route == null) {
                ToastUtils.toastDetails(this, getString(R.string.traffic_info_choose));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT_TRAFFIC, route);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showSortPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_traffic_sort_view, null);
        // The popup is full-screen and focusable; with a background set and outside touch on, a
        // touch outside it or back closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A tap on trafficSortView closes the popup without changing the sort.
        view.findViewById(R.id.trafficSortView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView lv = (ListView) view.findViewById(R.id.trafficSortLv);
        final TrafficSortAdapter adapter = new TrafficSortAdapter(this);
        adapter.setIsSelectPosition(mSortPosition);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows follow the sort types of TrafficConfig, 0 to 5.
                mSortPosition = position;
                adapter.setIsSelectPosition(position);
                mConfig.setSortType(position);
                showRoutes();
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(mSortText);
    }
}
