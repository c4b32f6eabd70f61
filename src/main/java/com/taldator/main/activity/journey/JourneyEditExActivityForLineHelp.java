/*
 * Edit screen variant whose finish button, back key and hotel-build completion all lead back to
 * JourneyAllActivity through returnBack. The save button also goes straight back when the journey
 * was not edited. Other clicks go to the inherited handling.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.route.RouteUtils;

public class JourneyEditExActivityForLineHelp extends JourneyEditExActivity{

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_finish_image) {
			returnBack();
		} else if (v.getId() == R.id.act_edit_save_journey) {
			// Only an edited journey goes through onClickSaveBtn; an unchanged one goes back at
			// once.
			if(mIsJourneyEdit){
				onClickSaveBtn();
			}else {
				returnBack();
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onHotelBuildFinish() {
		mAnimLoading.dismiss();
		returnBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the inherited handling never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Renumbers the journey's sequence and route times before passing it through
	 * JourneyAllActivity's static field with journeyInType 2. finish is not called, so this
	 * activity stays on the stack.
	 */
	private void returnBack() {
		RouteUtils.updateSeqenceNumber(mJourney);
		RouteUtils.updateRouteTime(mJourney.getRoutes());
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, JourneyAllActivity.class);
		Bundle mBundle = new Bundle();
		JourneyAllActivity.mJourney = mJourney;
		mIntent.putExtra("journeyInType", 2);
		mIntent.putExtras(mBundle);
		mContext.startActivity(mIntent);
	}

}
