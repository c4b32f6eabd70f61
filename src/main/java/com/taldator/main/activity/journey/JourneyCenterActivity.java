/*
 * Shows the user's journey screen with a title header and a button that opens the custom travel
 * service screen. Back handling depends on the boolean intent extra under KEY_INTERCEPT_BACK. When
 * it is false, the default, both the header back button and the hardware back key open the main
 * tab screen at tab index 4 and finish this one. When it is true, the header back button calls
 * onBackPressed and the back key gets the default handling.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.app.NTActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.utils.GoogleGTM_U;

public class JourneyCenterActivity extends NTActivity {

    public static String KEY_INTERCEPT_BACK = "interceptBackEvent";

    @Override
    public String getStatPageName() {
        return "我的行程界面";
    }

    /**
     * Read once in onCreate from the intent extra; it is false when the extra is absent.
     */
    public boolean mInterceptBackEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_center);
        mInterceptBackEvent = getIntent().getBooleanExtra(KEY_INTERCEPT_BACK, false);
        final CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.userJourneyTitleLayout);
        mUserJourneyTitleLayout.setMiddleText(getString(R.string.my_journey));

        findViewById(R.id.xn_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an analytics event before opening the service screen with inType 1.
                GoogleGTM_U.sendV3event("my_journey", "my_journey_private", "private", 0L);
                Intent intentTravel = new Intent();
                intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
                intentTravel.putExtra("inType", 1);
                startActivity(intentTravel);
            }
        });


        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                if (!mInterceptBackEvent) {
                    onBackMain();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onClickRight() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mInterceptBackEvent) {
                onBackMain();
                // Returning true consumes the key, so the default back handling does not also run.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackMain() {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, NewMainTabFragmentActivity.class);
        mIntent.putExtra(NewMainTabFragmentActivity.KEY_TAB_INDEX, 4);
        startActivity(mIntent);
        finish();
    }
}
