/*
 * Serves a ViewPager its pages as fragments and drives one FragmentTransaction per pager update.
 * instantiateItem and destroyItem only queue attach, add and detach steps in mCurTransaction,
 * which finishUpdate commits at once. setPrimaryItem keeps the menu and the user-visible hint on
 * for the current page only. getItem either returns a given fragment or makes it from its class
 * the first time, so both constructors feed the same path. After updateAdapter, getItemPosition
 * and getItemId make the pager drop its old pages and ask for the new ones.
 */
package com.taldator.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * The pages of a tabbed screen: one fragment per tab with its title, and, where icons are given,
 * an icon that the tab strip shows instead of the title. The pages are fragments, or fragment
 * classes made when first shown. The last argument (the screen's tab type) is taken as the
 * screens pass it; the pages do not depend on it. A page is put into the pager under the tag that
 * its screen already gave it (several screens name each fragment after its tab title in a
 * transaction of their own), or else under one made of the pager's id and the page's id; a page
 * that leaves the pager is detached and kept.
 */
public class TabFragmentPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private final FragmentManager mFragmentManager;
    /**
     * Opened on demand by instantiateItem or destroyItem, and set back to null once finishUpdate
     * commits it.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * The one page whose menu and user-visible hint are on; every other page has them off.
     */
    private Fragment mCurrentPrimaryItem;

    private ArrayList<Fragment> mFragments;
    private Context mContext;
    private Class[] mFragmentClasses;
    private String[] mTitles;
    private int[] mIcons;

    public TabFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments,
                                   String[] titles, int[] icons, int type) {
        mFragmentManager = fm;
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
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
        // Starts from an empty list that getItem fills one slot at a time.
        this(fm, context, new ArrayList<Fragment>(), titles, icons, type);
        mContext = context;
        mFragmentClasses = fragmentClasses;
    }

    /** New pages and titles (and icons) for the same pager. */
    public void updateAdapter(ArrayList<Fragment> fragments, String[] titles, int[] icons) {
        // Dropping the classes makes getItem, getCount and getItemId use only the new fragment
        // list.
        mFragmentClasses = null;
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles;
        mIcons = icons;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // A fragment that its screen already added under a tag keeps that tag; otherwise the tag
        // is "android:switcher:", the pager's id, ":" and the item id, e.g. id 1 for the second
        // class-given page.
        String tag = fragment.getTag() != null ? fragment.getTag()
                : "android:switcher:" + container.getId() + ":" + getItemId(position);
        // A page detached by destroyItem is attached again rather than added twice; a fragment
        // that is already added and attached is left as it is.
        if (fragment.isDetached()) {
            mCurTransaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        // A newly shown page starts with its menu and hint off until setPrimaryItem picks it.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment and its state in the manager, so instantiateItem can attach
        // it again later.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committed now so the fragments' views exist when the pager matches them in
            // isViewFromObject; allowing state loss lets it run after the activity has saved its
            // state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only after the committed transaction has created the fragment's view.
        return ((Fragment) object).getView() == view;
    }

    public Fragment getItem(int position) {
        if (mFragmentClasses != null) {
            // Pads the list with nulls up to the position: asking for page 2 of an empty list adds
            // three slots and makes only the fragment in slot 2.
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
        // With classes the count is the number of classes, even while fewer fragments have been
        // made so far.
        return mFragmentClasses != null ? mFragmentClasses.length : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string rather than failing.
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }

    @Override
    public int getPageIconResId(int position) {
        // A missing icon gives 0, which is never a valid resource id.
        return mIcons != null && position < mIcons.length ? mIcons[position] : 0;
    }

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
