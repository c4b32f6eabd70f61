/*
 * Fragment that adds nothing to BaseFragment; its logic-description hook is empty.
 */
package com.taldator.fragment;

import com.taldator.main.app.BaseFragment;

/**
 * 交通
 */
public class TrafficFranment extends BaseFragment {
	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}
}
