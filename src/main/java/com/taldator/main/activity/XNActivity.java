/*
 * Shows an online customer service screen whose header title comes from a string resource, and
 * reports a screen view each time it starts. The header's left button and the hardware back key
 * both end the activity through onBackMain, and the "from" extra is kept for callers of getFrom.
 */
package com.taldator.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.utils.GoogleGTM_U;

public class XNActivity extends BaseFragmentActivity {
	private String from;

	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every onStart, so returning to this screen from another activity reports it
		// again.
		GoogleGTM_U.sendV3Screen("\u5728\u7ebf\u5ba2\u670d");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xn);

		from = getIntent().getStringExtra("from");

		CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.userJourneyTitleLayout);
		mUserJourneyTitleLayout.setMiddleText(getString(R.string.xn_online));
		mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackMain();
			}

			@Override
			public void onClickRight() {

			}
		});
	}

	public String getFrom() {
		return from;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键退回
		boolean isConsumeEvent = false;

		// Back is always consumed and closes the activity; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			onBackMain();

			isConsumeEvent = true;
		} else {
			//保证不是返回键再执行一些逻辑
			isConsumeEvent = super.onKeyDown(keyCode, event);
		}

		return isConsumeEvent;
	}

	private void onBackMain(){
		XNActivity.this.finish();
	}
}
