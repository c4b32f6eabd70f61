package com.taldator.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * The pages of a tabbed screen: one fragment per tab with its title, and, where icons are given,
 * an icon that the tab strip shows instead of the title. The pages are fragments, or fragment
 * classes made when first shown. The last argument (the screen's tab type) is taken as the
 * screens pass it; the pages do not depend on it.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private ArrayList<Fragment> mFragments;
    private Context mContext;
    private Class[] mFragmentClasses;
    private String[] mTitles;
    private int[] mIcons;

    public TabFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments,
                                   String[] titles, int[] icons, int type) {
        super(fm);
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles;
        mIcons = icons;
    }

    /**
     * Pages given by their fragment classes: each is made (with no arguments) when it is first
     * shown.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, Context context, Class[] fragmentClasses,
                                   String[] titles, int[] icons, int type) {
        this(fm, context, new ArrayList<Fragment>(), titles, icons, type);
        mContext = context;
        mFragmentClasses = fragmentClasses;
    }

    /** New pages and titles (and icons) for the same pager. */
    public void updateAdapter(ArrayList<Fragment> fragments, String[] titles, int[] icons) {
        mFragmentClasses = null;
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles;
        mIcons = icons;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragmentClasses != null) {
            while (mFragments.size() <= position) {
                mFragments.add(null);
            }
            if (mFragments.get(position) == null) {
                mFragments.set(position, Fragment.instantiate(mContext, mFragmentClasses[position].getName()));
            }
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentClasses != null ? mFragmentClasses.length : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }

    @Override
    public int getPageIconResId(int position) {
        return mIcons != null && position < mIcons.length ? mIcons[position] : 0;
    }

    @Override
    public long getItemId(int position) {
        // A page put in by updateAdapter is a new page, not the old one at that position.
        return mFragmentClasses != null ? position : System.identityHashCode(getItem(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // After updateAdapter the pages are asked for again.
        return PagerAdapter.POSITION_NONE;
    }
}
