/*
 * Serves fragments to a ViewPager from a list that setDatas swaps in; getItem and getCount read
 * that list directly.
 */
package com.taldator.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments (the nearby spot lists by kind). The pages are
 * shown once setDatas has handed them over; the caller's list is kept as given.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so before setDatas the pager has no pages instead of failing.
     */
    private List<? extends Fragment> mFragments = new ArrayList<Fragment>();

    public ViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDatas(List<? extends Fragment> fragments) {
        // Null becomes an empty list, so getCount needs no check; notifyDataSetChanged makes the
        // pager read the new count.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
