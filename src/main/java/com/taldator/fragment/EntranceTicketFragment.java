/*
 * Fragment that adds nothing to BaseFragment; its logic-description hook is empty.
 */
package com.taldator.fragment;

import com.taldator.main.app.BaseFragment;

/**
 * 门票
 */
public class EntranceTicketFragment extends BaseFragment {

	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}
}
