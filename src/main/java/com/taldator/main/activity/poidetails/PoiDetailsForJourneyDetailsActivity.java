/*
 * Extends POIDetailActivity with an add button and opens nearby spots as further screens of this
 * same class, started for a result. When one of them answers RESULT_ADD_POI, each screen in the
 * chain closes in turn with that result, so the spot added in the last screen reaches the journey.
 * The button's spot goes to JourneyDetailsAddPoiUtils before the first result is set.
 */
package com.taldator.main.activity.poidetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taldator.main.R;
import com.taldator.main.util.JourneyDetailsAddPoiUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.up.freetrip.domain.poi.Spot;

/**
 * The POI detail opened from a journey. A spot that the journey does not hold yet (a nearby spot
 * opened from here) can be added to it: it goes into the shared selection of
 * JourneyDetailsAddPoiUtils and the screen answers RESULT_ADD_POI, which the screens it was opened
 * from pass on up to the journey.
 */
public class PoiDetailsForJourneyDetailsActivity extends POIDetailActivity {

    public static final int REQUEST_ADD_POI = 105;
    public static final int RESULT_ADD_POI = 106;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Spots whose poi id is already in mSpotExistMap keep the button hidden; the map is
        // checked only once, when the screen opens.
        if (mSpot != null && !SpotExistsUtils.mSpotExistMap.containsKey(mSpot.getPoiId())) {
            mBtnAdoptPoiToJourney.setVisibility(View.VISIBLE);
            mBtnAdoptPoiToJourney.setText(R.string.poi_detail_add_to_journey);
            mBtnAdoptPoiToJourney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JourneyDetailsAddPoiUtils.getInstance().addSpot2List(mSpot);
                    setResult(RESULT_ADD_POI, new Intent());
                    finish();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on the nearby grid with a position inside spotsNearbyList open a nested
        // screen; all other taps keep the base behaviour.
        if (parent.getId() == R.id.nearbyImages && spotsNearbyList != null && position < spotsNearbyList.size()) {
            Spot spot = spotsNearbyList.get(position);
            Intent intent = new Intent(this, PoiDetailsForJourneyDetailsActivity.class);
            intent.putExtra(P_POI_0BJ, spot);
            startActivityForResult(intent, REQUEST_ADD_POI);
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_POI && resultCode == RESULT_ADD_POI) {
            // The child's data is passed on when present, otherwise an empty intent, and this
            // screen closes too; any other result leaves it open.
            setResult(RESULT_ADD_POI, data == null ? new Intent() : data);
            finish();
        }
    }
}
