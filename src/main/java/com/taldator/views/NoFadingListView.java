/*
 * A ListView with the same over-scroll or fading-edge setup as the grid, plus helpers for blank
 * spacer headers and footers and a method that totals its content height. Headers and footers
 * added through it are never selectable. getAdapter hides the header wrapper, so both callers and
 * the height sum see only the adapter that holds the data rows.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;

public class NoFadingListView extends ListView {

    private Context mContext = null;

    public NoFadingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    public NoFadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NoFadingListView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Adds an empty view of the given pixel height that spans the list width, giving top spacing.
     * It goes through the override below, so it cannot be selected.
     */
    public void createDefualtHeaderView(int height) {
        View header = new View(mContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height);
        header.setLayoutParams(params);
        addHeaderView(header);
    }

    public void createDefualtFooterView(int height) {
        View footer = new View(mContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height);
        footer.setLayoutParams(params);
        addFooterView(footer);
    }

    /**
     * Passes null data and isSelectable false, so header rows cannot be selected or clicked as
     * items.
     */
    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v, null, false);
    }

    @Override
    public void addFooterView(View v) {
        super.addFooterView(v, null, false);
    }

    /**
     * Once headers or footers exist, ListView wraps the set adapter in a HeaderViewListAdapter.
     * Returning the inner adapter here means counts and positions cover data rows only.
     */
    @Override
    public ListAdapter getAdapter(){
        ListAdapter mListAdapter = super.getAdapter();
        if(mListAdapter instanceof HeaderViewListAdapter){
            HeaderViewListAdapter mHeaderViewListAdapter = (HeaderViewListAdapter)mListAdapter;
            if(mHeaderViewListAdapter != null){
                mListAdapter =  mHeaderViewListAdapter.getWrappedAdapter();
            }
        }
        return mListAdapter;
    }

    @SuppressLint("NewApi")
    private void initView() {
        if (SdkVersion_U.hasGingerbread()) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            setVerticalFadingEdgeEnabled(false);
        }
    }

    /**
     * Sums the measured height of each data row plus one divider between each pair, leaving out
     * headers and footers. For example, three rows of 40 px with a 2 px divider give 120 + 2 * 2 =
     * 124. An empty adapter gives 0 because of the max, while no adapter at all returns the
     * divider height.
     */
    public int getListViewHeight(){
        int totalHeight = 0;
        ListAdapter mAdapter = getAdapter();
        if(mAdapter == null){
            return getDividerHeight();
        }else{
            int count = mAdapter.getCount();
            Log_U.Log_v("","count="+count);

            for(int i=0;i<count;i++){
                // Each row is built fresh with no recycled view, and measure(0,0) passes
                // UNSPECIFIED specs, so each row reports its natural height rather than one fitted
                // to the list width.
                View mView = mAdapter.getView(i,null,this);
                mView.measure(0,0);
                totalHeight += mView.getMeasuredHeight();
            }

            totalHeight += getDividerHeight()*Math.max(mAdapter.getCount()-1, 0);

            return totalHeight;
        }
    }

}
