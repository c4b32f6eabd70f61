/*
 * Wraps a PagerAdapter and passes every call on to it, changing only page positions. Positions go
 * through real() before they reach the wrapped adapter. Views, objects, saved state and observers
 * pass straight through, so the wrapped adapter keeps its own pages and its change notices reach
 * the pager directly.
 */
package com.taldator.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the pages of another adapter go round without end: it counts Integer.MAX_VALUE pages and
 * page n is the wrapped adapter's page n modulo its real count (InfiniteViewPager starts far from
 * 0 so the user can swipe both ways).
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter mAdapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    /** The wrapped adapter's number of pages. */
    public int getRealCount() {
        return mAdapter.getCount();
    }

    @Override
    public int getCount() {
        // With no real pages the count is 0, so the pager asks for no page and real() is never
        // reached with a modulo by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    private int real(int position) {
        // Position modulo the real count: with 3 real pages, position 1000000 maps to page 1.
        return position % getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, real(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAdapter.destroyItem(container, real(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mAdapter.setPrimaryItem(container, real(position), object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mAdapter.getPageTitle(real(position));
    }

    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mAdapter.restoreState(state, loader);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches the
        // pager as if this adapter had changed.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }
}
