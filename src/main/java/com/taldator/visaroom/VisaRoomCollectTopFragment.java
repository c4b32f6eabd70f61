/*
 * Inflates the hall's first page. When its enter text is tapped, it asks the hosting activity's
 * listener to select the country page. The activity must hand over that listener through
 * setOnDirectionPageChange; until it does, taps do nothing.
 */
package com.taldator.visaroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;

/**
 * @description 我的 签证--->首页（首次进入签证大厅时的引导页）; its button, or swiping up, moves the
 * pager to the country page.
 */
public class VisaRoomCollectTopFragment extends BaseFragment implements View.OnClickListener {

	/** Index of the country page in VisaRoomCollectFragmentActivity's pager. */
	private static final int COUNTRY_PAGE = 1;

	private VisaRoomCollectFragmentActivity.OnDPageChangeListener onDPageChangeListener;

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	public void setOnDirectionPageChange(VisaRoomCollectFragmentActivity.OnDPageChangeListener listener) {
		this.onDPageChangeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_visaroomcollect_top, container, false);
		contentView.findViewById(R.id.visaroom_top_enter_textView).setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		// The null check stops a tap from throwing when it comes before the listener is set, or on
		// a fragment recreated without it.
		if (v.getId() == R.id.visaroom_top_enter_textView && onDPageChangeListener != null) {
			onDPageChangeListener.setSelectedPageChange(COUNTRY_PAGE);
		}
	}
}
