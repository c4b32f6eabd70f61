/*
 * A ListView that measures to the full height of its rows and adds spacer headers and footers of a
 * given pixel height. Every header and footer is made non-selectable, and getAdapter hides the
 * header wrapper so callers get their own adapter back.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CompanyListView extends ListView {

    private Context mContext;

    public CompanyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public CompanyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CompanyListView(Context context) {
        super(context);
        mContext = context;
    }

    public void createDefualtHeaderView(int height) {
        View headerView = new View(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, height);
        headerView.setLayoutParams(layoutParams);
        this.addHeaderView(headerView);
    }

    public void createDefualtFooterView(int height) {
        View footerView = new View(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, height);
        footerView.setLayoutParams(layoutParams);
        this.addFooterView(footerView);
    }

    @Override
    public void addHeaderView(View v) {

        // Passing false for isSelectable keeps every header, spacers included, from being
        // clickable or selectable.
        super.addHeaderView(v, null, false);
    }

    @Override
    public void addFooterView(View v) {
        super.addFooterView(v, null, false);
    }

    @Override
    public ListAdapter getAdapter() {
        ListAdapter mListAdapter = super.getAdapter();
        // Once headers or footers exist, the base ListView wraps the adapter in a
        // HeaderViewListAdapter; unwrapping it returns the adapter that was set.
        if (mListAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter mHeaderViewListAdapter = (HeaderViewListAdapter) mListAdapter;
            if (mHeaderViewListAdapter != null) {
                mListAdapter = mHeaderViewListAdapter.getWrappedAdapter();
            }
        }
        return mListAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the list take the height of all its rows
        // instead of scrolling itself. Shifting right by 2 keeps the size within the bits
        // MeasureSpec leaves beside its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
