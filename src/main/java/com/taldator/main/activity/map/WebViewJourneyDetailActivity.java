/*
 * Reads three serialized extras and makes the richest MapWebView.initMap call they allow. Two
 * spots with a traffic draw the route with that traffic, two spots alone draw a plain route, and a
 * destination alone is marked by itself.
 */
package com.taldator.main.activity.map;

import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;

/**
 * The way between two spots of a journey on the web map: from "selfSpot" to "otherSpot" with the
 * traffic found for it ("otherTraffic"), drawn as a drive when the traffic is by car. The title is
 * the destination's name.
 */
public class WebViewJourneyDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_poi_detail);

        Spot selfSpot = (Spot) getIntent().getSerializableExtra("selfSpot");
        Spot otherSpot = (Spot) getIntent().getSerializableExtra("otherSpot");
        Traffic traffic = (Traffic) getIntent().getSerializableExtra("otherTraffic");

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // Without a destination, the title is left unset.
        if (otherSpot != null) {
            TopContent_U.setTopCenterTitleTextView(this, otherSpot.getTitle());
        }

        MapWebView mapWebView = (MapWebView) findViewById(R.id.webViewPoiDetailMap);
        // Checks run from most extras to fewest; with no destination, no initMap call is made and
        // the map stays as the layout left it.
        if (selfSpot != null && otherSpot != null && traffic != null) {
            // The last argument is true only when the traffic's transportation equals
            // Traffic.TRANS_DRIVING.
            mapWebView.initMap(selfSpot, otherSpot, traffic, traffic.getTransportation() == Traffic.TRANS_DRIVING);
        } else if (selfSpot != null && otherSpot != null) {
            mapWebView.initMap(selfSpot, otherSpot);
        } else if (otherSpot != null) {
            mapWebView.initMap(otherSpot, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }
}
