/*
 * Hosts a HolidayDestinationSelectView under a title bar whose left button goes back. When the
 * view reports a chosen destination, the activity opens HolidayListActivity with that destination
 * and the holiday type from its launch intent, then closes itself.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.holiday.HolidayDestinationSelectView;

public class HolidayDestinationSelectActivity extends BaseFragmentActivity implements HolidayDestinationSelectView.OnHolidayDestinationListener {
	/**
	 * Taken from the "holidayType" extra and only forwarded to HolidayListActivity; it is null if
	 * the extra is missing.
	 */
	private String             mHolidayType;

	public static void launch (Context context, String holidayType) {
		Intent intent = new Intent(context, HolidayDestinationSelectActivity.class);
		intent.putExtra("holidayType", holidayType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_deitination_select);
		getIntentExtras();
		initTitleLayout();
	}

	private void getIntentExtras() {
		Intent intent = getIntent();
		mHolidayType = intent.getStringExtra("holidayType");
	}

	private void initTitleLayout () {
		CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.titleLayout);
		mUserJourneyTitleLayout.setMiddleText(getString(R.string.holidaydestinationselectactivity_destination_select));
		mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft () {
				onBackPressed();
			}

			@Override
			public void onClickRight () {
			}
		});
		// The listener and host activity are set before getCountryList is called, so the view
		// already has both when it reports a pick.
		HolidayDestinationSelectView destinationSelectView = (HolidayDestinationSelectView) findViewById(R.id.holidayDestination);
		destinationSelectView.setOnHolidayDestinationListener(this);
		destinationSelectView.setActivity(this);
		destinationSelectView.getCountryList();
	}

	@Override
	public void onHolidayDestination (String title, String searchType, String code) {
		// Finishing after the launch means that going back from the list skips this picker.
		startActivity(HolidayListActivity.createIntent(this, title, searchType, code,mHolidayType, 0));
		finish();
    }

}
