/*
 * Serves the fragments of the list it is given, by position. The list is held by reference, so its
 * size at any moment is the page count. FragmentPagerAdapter asks getItem only for positions that
 * have no fragment in the FragmentManager yet.
 */
package com.taldator.visaroom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldator.main.app.BaseFragment;

import java.util.ArrayList;

/**
 * The pages of the visa hall's vertical pager, in the order of the list it is given.
 */
public class VisaRoomCollectFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragment> fragments;

	public VisaRoomCollectFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
