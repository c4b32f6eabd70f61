/*
 * Screen that only sets its submit-order layout in onCreate; it wires no views, listeners or data.
 */
package com.taldator.insurance;

import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

public class StarrInsuranceSubmitOrderActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_starrinsurance_submit_order);
	}

}
