/*
 * Reuses POIDetailActivity and turns on its adopt button only when a spot was loaded and a
 * non-empty day list came with the intent. The button returns everything the caller needs to apply
 * the hotel, then closes the screen.
 */
package com.taldator.main.activity.poidetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.object.CityWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a hotel recommended for a city of a journey; "采用" takes it for every night of the
 * journey in that city (the days handed in under "mapCities"), answered as RESULT_ADOPT_HOTEL with
 * the hotel ("hotelPOI"), those days and isAdoptAll.
 */
public class HotelPOIDetailsActivity extends POIDetailActivity {

    public static final int RESULT_ADOPT_HOTEL = 1104;
    public static final String KEY_MAP_CITIES = "mapCities";

    private List<CityWrapper> mCityWrappers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The day list is read before super.onCreate, so it is already set while the base class's
        // onCreate runs.
        mCityWrappers = (List<CityWrapper>) getIntent().getSerializableExtra(KEY_MAP_CITIES);
        super.onCreate(savedInstanceState);
        if (mSpot != null && mCityWrappers != null && !mCityWrappers.isEmpty()) {
            mBtnAdoptPoiToJourney.setVisibility(View.VISIBLE);
            mBtnAdoptPoiToJourney.setText(R.string.poi_detail_adopt);
            mBtnAdoptPoiToJourney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The day list goes back under the same key it arrived on, cast to
                    // Serializable for putExtra.
                    intent.putExtra(KEY_MAP_CITIES, (Serializable) mCityWrappers);
                    intent.putExtra("hotelPOI", mSpot);
                    intent.putExtra("isAdoptAll", true);
                    // RESULT_ADOPT_HOTEL is a custom result code, so callers must compare against
                    // it rather than RESULT_OK.
                    setResult(RESULT_ADOPT_HOTEL, intent);
                    finish();
                }
            });
        }
    }
}
