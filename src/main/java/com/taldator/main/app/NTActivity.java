/*
 * Abstract base activity that reports its screen name on every start and hands back presses to a
 * registered front fragment. It swaps fragments into a container with optional animation and
 * back-stack entry, and keeps resources on the default configuration. It also closes itself with
 * result 1001 when a child started with request code 1000 returns 1001, so a chain of these
 * activities can unwind together.
 */
package com.taldator.main.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;

import com.taldator.main.R;
import com.taldator.main.fragment.freetrip.NTFragment;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.HeadItem;
import com.taldator.utils.GoogleGTM_U;

public abstract class NTActivity extends  BaseActivity implements HeadItem.OnHeadItemClickListener {

	/**
	 * Reset in onCreate to the concrete subclass name, so log tags name the real activity.
	 */
	protected String TAG                           = NTActivity.class.getName();

	protected enum ANIM_TYPE{
		/**
		 * NULL means no custom transition animation is set.
		 */
		PUSH,ZOOM,NULL
	}

	protected Context mContext                     = null;
	/**
	 * Reported as the screen name each time onStart runs, including on return from another
	 * activity.
	 */
	public abstract String getStatPageName();

	/** 前景Fragment */
	protected NTFragment mFragment                 = null;
	protected HeadItem mHeadItem                   = null;

	protected ProgressBar               mProgressBar         =null;
	protected View                      mLayoutNoNetTips     =null;
	protected boolean isFromNotification = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		TAG = this.getClass().getName();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen(getStatPageName());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The shorter overloads default to no back-stack entry and no animation.
	 */
	protected void showFragment(int fragmentId, Fragment fragment, String fragmentName) {
		showFragment(fragmentId, fragment, fragmentName, false);
	}

	protected void showFragment(int fragmentId, Fragment fragment, String fragmentName, boolean b) {
		showFragment(fragmentId, fragment, fragmentName, b, ANIM_TYPE.NULL);
	}

	protected void showFragment(int fragmentId, Fragment fragment, String fragmentName, boolean b, ANIM_TYPE animType) {
		try {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			switch (animType) {
			case PUSH:
				// The four animations are enter, exit, pop-enter and pop-exit, so a back pop plays
				// the push in reverse.
				ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
				break;
			case ZOOM:
				ft.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.shrink_in, R.anim.shrink_out);
				break;

			default:
				break;
			}

			if (b) {
				// The back-stack entry is added, under fragmentName, only when b is true.
				ft.addToBackStack(fragmentName);
			}
			ft.replace(fragmentId, fragment);
			// Allows a commit after state has been saved; any exception in the transaction is
			// logged, not thrown.
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			LogUtils.Error(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onBackPressed() {
		// The front fragment handles back only while resumed; otherwise the activity's default
		// back runs.
		if (mFragment != null && mFragment.isResumed()) {
			mFragment.onBackPressed();
		} else {
			onBack();
		}
	}

	/**
	 * Calls the framework back handler directly, so fragments can close the activity without
	 * looping into onBackPressed.
	 */
	public void onBack() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void setFrontFragment(NTFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onClickRight(View view) {}

	@Override
	public void onClickLeft() {
		onBackPressed();
	}

	/**
	 * Each lookup resets the configuration to defaults (font scale included), so the user's system
	 * settings do not change the layout.
	 */
	@Override
	public Resources getResources() {
			Resources res = super.getResources();
			Configuration config = new Configuration();
			config.setToDefaults();
			res.updateConfiguration(config, res.getDisplayMetrics());
			return res;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The code pair 1000 and 1001 passes the result to this activity's caller and closes this
		// screen too.
		if(requestCode==1000&&resultCode==1001){
			setResult(1001);
			onBack();
		}
	}

	@Override
	protected void toastError() {
		ToastUtils.toastDetails(this,"数据加载失败，请稍后再试");
	}
}
