/*
 * Builds on POIDetailActivity. When the parent has loaded a spot into mSpot, its adopt button
 * becomes the 采用 action, which sends that spot back to the caller and closes the screen.
 */
package com.taldator.main.activity.poidetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;

/**
 * The detail of a restaurant recommended for a meal of a journey day; "采用" takes it into the day
 * (answered as RESULT_ADOPT_RESTAURANT with the spot under "adoptRestaurant").
 */
public class RestaurantPOIDetailsActivity extends POIDetailActivity {

    public static final int RESULT_ADOPT_RESTAURANT = 1102;
    public static final String KEY_ADOPT_RESTAURANT = "adoptRestaurant";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a spot there is nothing to send back, so the button keeps whatever state
        // POIDetailActivity gave it.
        if (mSpot != null) {
            mBtnAdoptPoiToJourney.setVisibility(View.VISIBLE);
            mBtnAdoptPoiToJourney.setText(R.string.poi_detail_adopt);
            mBtnAdoptPoiToJourney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_ADOPT_RESTAURANT, mSpot);
                    // The caller tells this answer apart from other results by the 1102 result
                    // code, then reads the spot under KEY_ADOPT_RESTAURANT.
                    setResult(RESULT_ADOPT_RESTAURANT, intent);
                    finish();
                }
            });
        }
    }
}
