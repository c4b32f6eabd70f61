package com.taldator.flight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.utils.TopContent_U;

/**
 * Flight search home: a one-way and a round-trip tab, each a FlightFragment (flight_type "1" and
 * "0") with its cities, dates, passengers, class and the search button. One-way shows first.
 */
public class FlightHomeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String ONE_WAY = "1";
    private static final String ROUND_TRIP = "0";

    private TextView mOneWayTab;
    private TextView mRoundTripTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_home);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.flight_home_title));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        mOneWayTab = (TextView) findViewById(R.id.flight_home_oneway_tab);
        mRoundTripTab = (TextView) findViewById(R.id.flight_home_roundtrip_tab);
        mOneWayTab.setOnClickListener(this);
        mRoundTripTab.setOnClickListener(this);

        showTrip(ONE_WAY);
    }

    /**
     * Shows the tab's fragment, creating it on first use; the other tab's fragment is hidden, not
     * dropped, so each keeps what was filled in.
     */
    private void showTrip(String flightType) {
        mOneWayTab.setSelected(ONE_WAY.equals(flightType));
        mRoundTripTab.setSelected(ROUND_TRIP.equals(flightType));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String other = ONE_WAY.equals(flightType) ? ROUND_TRIP : ONE_WAY;
        Fragment otherFragment = manager.findFragmentByTag(other);
        if (otherFragment != null) {
            transaction.hide(otherFragment);
        }
        Fragment fragment = manager.findFragmentByTag(flightType);
        if (fragment == null) {
            fragment = new FlightFragment();
            Bundle arguments = new Bundle();
            arguments.putString("flight_type", flightType);
            fragment.setArguments(arguments);
            transaction.add(R.id.flight_home_container, fragment, flightType);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.flight_home_oneway_tab:
                showTrip(ONE_WAY);
                break;
            case R.id.flight_home_roundtrip_tab:
                showTrip(ROUND_TRIP);
                break;
        }
    }
}
