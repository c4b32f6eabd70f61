/*
 * Follows the same flow as WebViewJourneyDetailActivity, without a traffic. onCreate reads the two
 * Spot extras and titles the bar with the destination. It calls MapWebView.initMap with both spots
 * when it has them, or with the destination and false when only that is present.
 */
package com.taldator.main.activity.map;

import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.up.freetrip.domain.poi.Spot;

/**
 * Route guide on the web map: the way from "selfSpot" to "otherSpot" (both Spot extras); without a
 * start only the destination is marked. The title is the destination's name.
 */
public class WebViewPoiDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout, including the webViewPoiDetailMap view, with
        // WebViewJourneyDetailActivity.
        setContentView(R.layout.activity_web_view_poi_detail);

        Spot selfSpot = (Spot) getIntent().getSerializableExtra("selfSpot");
        Spot otherSpot = (Spot) getIntent().getSerializableExtra("otherSpot");

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        if (otherSpot != null) {
            TopContent_U.setTopCenterTitleTextView(this, otherSpot.getTitle());
        }

        MapWebView mapWebView = (MapWebView) findViewById(R.id.webViewPoiDetailMap);
        // A start without a destination draws nothing, because neither branch runs.
        if (selfSpot != null && otherSpot != null) {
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
