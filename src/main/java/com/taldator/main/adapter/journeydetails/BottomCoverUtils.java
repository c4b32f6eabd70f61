/*
 * Fills a journey's bottom cover view with its name and its day and night counts, and wires the
 * button that hands the journey to the custom travel service screen. The constructor calls init at
 * once, so the views are found and the listener is set before setBottomCoverData can run.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;

public class BottomCoverUtils {

    private Journey mJourney;
    private Context mContext;
    private View mView;

    private TextView tvName,mTvDayCount,mTvNightCount;



    public BottomCoverUtils(View view,Journey mJourney,Context mContext){
        this.mJourney = mJourney;
        this.mContext = mContext;
        this.mView = view;
        init();
    }

    public void init(){
        tvName = (TextView) mView.findViewById(R.id.imageTextBottomJourneyName);
        mTvDayCount = (TextView) mView.findViewById(R.id.imageTextBottomDayCount);
        mTvNightCount = (TextView) mView.findViewById(R.id.imageTextBottomNightCount);

        View sendJourneyTravel = mView.findViewById(R.id.sendJourneyTravel);
        View sendJourneyTravelTrips = mView.findViewById(R.id.sendJourneyTravelTrips);
        // Both send views appear only for a journey with a positive id; an id of 0 hides them.
        if (mJourney.getJourneyId() > 0) {
            sendJourneyTravelTrips.setVisibility(View.VISIBLE);
            sendJourneyTravel.setVisibility(View.VISIBLE);
        } else {
            sendJourneyTravelTrips.setVisibility(View.GONE);
            sendJourneyTravel.setVisibility(View.GONE);
        }


        mView.findViewById(R.id.sendJourneyTravel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoogleGTM_U.sendV3event("journey_journey detail","journey_journey detail_private","private",0L);

                Intent mIntent = new Intent();
                // The journey reaches the target screen as JSON in a static field on that
                // activity, set before startActivity; inType 2 goes as an extra.
                TravelCustomServiceActivity.mStrJourney = JsonUtils.bean2json(mJourney);
                mIntent.putExtra("inType", 2);
                mIntent.setClass(mContext, TravelCustomServiceActivity.class);
                mContext.startActivity(mIntent);

            }
        });

    }

    public void setBottomCoverData(){

        tvName.setText(mJourney.getJourneyName());
        int dayCount = mJourney.getDayCount();
        // A count of zero or less leaves that view's existing text untouched; 3 days gives "3"
        // followed by the day string resource, and nights work the same way.
        if (dayCount > 0) {
            mTvDayCount.setText(dayCount + mContext.getString(R.string.bottom_couver_day));
        }
        int nightCount = mJourney.getNightCount();
        if (nightCount > 0) {
            mTvNightCount.setText(nightCount +mContext.getString(R.string.bottom_cover_night));
        }
    }



}
