/*
 * Shows the booking notice from a fixed layout; the only behaviour is the transparent title bar,
 * whose left button returns to the previous screen.
 */
package com.taldator.main.activity.holiday;

import android.graphics.Color;
import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;

/**
 * 预定须知
 */
public class HolidayBookingNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_booking_notice);

        initTitleLayout();
    }

    /**
     * The header is looked up after setContentView, and its right button is given an empty
     * handler, so only the left one reacts.
     */
    private void initTitleLayout() {
        CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.TitleLayout);
        mUserJourneyTitleLayout.setMiddleText(getString(R.string.holiday_act_make_know));
        mUserJourneyTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        mUserJourneyTitleLayout
                .setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
                    @Override
                    public void onClickHeadLeft() {
                        HolidayBookingNoticeActivity.this.onBackPressed();
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
    }
}
