/*
 * Shows a placeholder screen whose tappable area opens CreateTravelManagerActivity and then
 * finishes this screen, so pressing back from the creation screen does not land here again.
 */
package com.taldator.travelmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

public class CreateEmptyTravelManagerActivity extends BaseActivity implements OnClickListener{
	
	private LinearLayout createManagerLinearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travelmanager_createempty_layout);
		
		initView();
	}

	private void initView() {
		createManagerLinearLayout = (LinearLayout) findViewById(R.id.createManagerLinearLayout);
		
		// The activity itself is the listener, so taps on this layout are routed through the
		// view-id switch in onClick.
		createManagerLinearLayout.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
			
		case R.id.createManagerLinearLayout:
			Intent intent = new  Intent(CreateEmptyTravelManagerActivity.this,CreateTravelManagerActivity.class);
			startActivity(intent);
			// Finishing right after starting the next activity takes this screen off the back
			// stack.
			finish();
			break;
		}
	}
	
}
