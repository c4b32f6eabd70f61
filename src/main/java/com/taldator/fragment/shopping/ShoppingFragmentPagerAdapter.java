package com.taldator.fragment.shopping;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldator.main.app.BaseFragment;

import java.util.ArrayList;

/**
 * The pages of the shopping hall: the recommend page first, then one page per country, in the order
 * of the list it is given.
 */
public class ShoppingFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragment> fragments;

	public ShoppingFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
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
