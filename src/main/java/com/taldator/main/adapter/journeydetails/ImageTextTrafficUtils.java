/*
 * Fills one row of a journey day's big-traffic station from a ScheduledSpot and wires the row's
 * two tap targets. The constructor finds the views once, and setTrafficData is called on every
 * bind to refresh what they show. The leg block appears only when the spot's route has trips. Its
 * text joins the trips' names and spans from the first trip's departure to the last trip's
 * arrival. onClick replays the values stored by the latest setTrafficData to whichever listener
 * matches the tapped view.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.BigTrafficShowUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.listener.RecommendRestaurantClickListener;
import com.taldator.main.util.listener.SpotOnClickListener;
import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.List;

/**
 * 行程详情 --> 大交通 类
 * A station of big traffic in a journey day: the station, its time, and, when a leg leaves from it
 * (the spot carries the leg's route), the leg: the way and numbers, departure and arrival times and
 * the cities passed. A tap on the leg opens it for the traffic listener (to see or change it), a
 * tap on the station its detail for the spot listener.
 */
public class ImageTextTrafficUtils implements View.OnClickListener {

    private final Context mContext;
    private final TextView mStationName;
    private final TextView mStationTime;
    private final View mTrafficLayout;
    private final TextView mTrafficName;
    private final TextView mTrafficTime;
    private final TextView mTrafficCities;
    private final View mLineBottom;

    /**
     * Everything from here down is overwritten on each bind, so a click always reports the data
     * most recently shown.
     */
    private TripManager mTripManager;
    private ScheduledSpot mScheduledSpot;
    private ScheduledSpot mNextScheduledSpot;
    private Line mLine;
    private int mGroup;
    private int mChild;
    private long mDepDateTime;
    private OnTrafficClickListener mListener;
    private SpotOnClickListener mSpotListener;

    public ImageTextTrafficUtils(View view, Context context) {
        mContext = context;
        mStationName = (TextView) view.findViewById(R.id.imageTextTrafficStationName);
        mStationTime = (TextView) view.findViewById(R.id.imageTextTrafficStationTime);
        mTrafficLayout = view.findViewById(R.id.imageTextTrafficLayout);
        mTrafficName = (TextView) view.findViewById(R.id.imageTextTrafficName);
        mTrafficTime = (TextView) view.findViewById(R.id.imageTextTrafficTime);
        mTrafficCities = (TextView) view.findViewById(R.id.imageTextTrafficCities);
        mLineBottom = view.findViewById(R.id.imageTextTrafficLineBottom);
        // Both targets share this one handler, and onClick tells them apart by view id.
        mTrafficLayout.setOnClickListener(this);
        mStationName.setOnClickListener(this);
    }

    public void setTrafficData(TripManager tripManager, ScheduledSpot scheduledSpot, ScheduledSpot nextScheduledSpot, Line line,
                               int group, int child, long depDateTime, OnTrafficClickListener listener,
                               RecommendRestaurantClickListener restaurantListener, boolean isLastChild, SpotOnClickListener spotListener) {
        mTripManager = tripManager;
        mScheduledSpot = scheduledSpot;
        mNextScheduledSpot = nextScheduledSpot;
        mLine = line;
        mGroup = group;
        mChild = child;
        mDepDateTime = depDateTime;
        mListener = listener;
        mSpotListener = spotListener;
        // The last child hides the connector line but keeps its space, so the row keeps the same
        // height.
        mLineBottom.setVisibility(isLastChild ? View.INVISIBLE : View.VISIBLE);

        Spot spot = scheduledSpot == null ? null : scheduledSpot.getSpot();
        mStationName.setText(SpotUtils.getSpotTitle(spot));
        // A missing spot counts as start -1, so the time view collapses instead of showing a stale
        // value.
        long start = scheduledSpot == null ? -1 : scheduledSpot.getStartTime();
        mStationTime.setVisibility(start >= 0 ? View.VISIBLE : View.GONE);
        if (start >= 0) {
            mStationTime.setText(TimesUtils.getStringTime(start));
        }

        TrafficRoute route = scheduledSpot == null ? null : scheduledSpot.getTrafficRoute();
        List<TrafficTrip> trips = route == null ? null : route.getTrips();
        // If there is no route, a null trip list or an empty one, the leg block is hidden and the
        // method returns before it ever reads trips.get(0).
        if (trips == null || trips.isEmpty()) {
            mTrafficLayout.setVisibility(View.GONE);
            return;
        }
        mTrafficLayout.setVisibility(View.VISIBLE);
        StringBuilder names = new StringBuilder();
        for (TrafficTrip trip : trips) {
            // Null trips and trips without a name are skipped. For three trips where only the
            // first and third have names, the text reads "A / C", with no empty slot between them.
            String name = trip == null ? null : BigTrafficShowUtils.getTrafficString(trip);
            if (!TextUtils.isEmpty(name)) {
                if (names.length() > 0) {
                    names.append(" / ");
                }
                names.append(name);
            }
        }
        mTrafficName.setText(names);
        // This reads the first trip without a null check, so only the loop above tolerates null
        // entries.
        long dep = trips.get(0).getDepTime();
        long arr = trips.get(trips.size() - 1).getArrTime();
        // A negative time leaves its side blank. For example, a departure of -1 gives " - "
        // followed by the arrival time.
        String time = (dep >= 0 ? TimesUtils.getStringTime(dep) : "") + " - " + (arr >= 0 ? TimesUtils.getStringTime(arr) : "");
        // A leg that crosses days gets a suffix such as " +1" followed by the day string.
        if (route.getAcrossDays() > 0) {
            time += " +" + route.getAcrossDays() + mContext.getString(R.string.traffic_act_day);
        }
        mTrafficTime.setText(time);
        List<String> cityAndCode = BigTrafficShowUtils.getCityAndCodeStr(route);
        // Only the first entry is shown, and the cities view collapses when that entry is absent
        // or empty.
        if (cityAndCode != null && !cityAndCode.isEmpty() && !TextUtils.isEmpty(cityAndCode.get(0))) {
            mTrafficCities.setVisibility(View.VISIBLE);
            mTrafficCities.setText(cityAndCode.get(0));
        } else {
            mTrafficCities.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageTextTrafficLayout) {
            if (mListener != null) {
                mListener.onTrafficClick(mTripManager, mScheduledSpot, mNextScheduledSpot, mDepDateTime, mGroup, mChild, mLine);
            }
        } else if (v.getId() == R.id.imageTextTrafficStationName) {
            // Tapping the station does nothing unless a spot is bound.
            if (mSpotListener != null && mScheduledSpot != null && mScheduledSpot.getSpot() != null) {
                mSpotListener.onClickSpotDetails(mGroup, mChild, mScheduledSpot.getSpot(), null, mScheduledSpot);
            }
        }
    }

    public interface OnTrafficClickListener {
        void onTrafficClick(TripManager tm, ScheduledSpot scheduledSpot, ScheduledSpot nextScheduledSpot, long depData, int group,
                            int child, Line line);
    }
}
