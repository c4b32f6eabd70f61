/*
 * Gives every journey-making step a non-null mMakeJourneyParams. onCreate reads it from the intent
 * under KEY_PARAMS, or creates a new empty one for the first step, so subclasses may use it once
 * super.onCreate returns.
 */
package com.taldator.main.activity.make;

import android.os.Bundle;

import com.taldator.main.app.NTActivity;
import com.taldator.main.object.MakeJourneyParams;

/**
 * Base of the steps of making a journey (cities, days, wishes). Each step takes the choices made so
 * far under "keyParams", adds its own and hands them on to the next step under the same key.
 */
public abstract class NTActivityForMakeJourney extends NTActivity {

    public static final String KEY_PARAMS = "keyParams";

    protected MakeJourneyParams mMakeJourneyParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMakeJourneyParams = (MakeJourneyParams) getIntent().getSerializableExtra(KEY_PARAMS);
        if (mMakeJourneyParams == null) {
            mMakeJourneyParams = new MakeJourneyParams();
        }
    }
}
