/*
 * A ListView that lets the user over-scroll up to a fixed 65 dp past either end, and tells a
 * listener when an over-scroll that reached that full distance returns to rest. The threshold both
 * caps how far the list may go past its ends and is the exact scrollY that arms the callback.
 * getAdapter unwraps the header and footer wrapper, so callers get back the adapter they set.
 */
package com.taldator.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DampingListView extends ListView
{

    private int overscrollThreshold;
    private boolean topOverscrolled = false;
    private boolean bottomOverscrolled = false;

    private ScrollListener  scrollListener;
    
    private Context context;
    
    public DampingListView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    @Override
    public ListAdapter getAdapter()
    {
        ListAdapter adapter = super.getAdapter();
        // ListView wraps the adapter in a HeaderViewListAdapter once headers or footers are added;
        // returning the inner adapter hides that wrapper.
        if (adapter instanceof HeaderViewListAdapter)
        {
            HeaderViewListAdapter adapter1 = (HeaderViewListAdapter) adapter;
            if(adapter1 != null){
            	adapter = (adapter1).getWrappedAdapter();
            }
            
        }
        return adapter;
    }

    public DampingListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DampingListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init()
    {
        setVerticalFadingEdgeEnabled(false);
        float den = context.getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives a threshold of 130 px.
        overscrollThreshold = (int) (65 * den);
    }

    @TargetApi(9)
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {

        // Equality is exact: only reaching the full threshold sets a flag, so a partial pull never
        // arms the callback. Negative scrollY lies above the top edge, positive below the bottom.
        if (scrollY == -overscrollThreshold) {
            topOverscrolled = true;
        } else if (scrollY == overscrollThreshold) {
            bottomOverscrolled = true;
        }

        // 上拉松手事件
        if (scrollY == 0 && topOverscrolled && scrollListener != null) {
            // Fires once when scrollY is back at 0 after a full top over-scroll, then the flag is
            // cleared so the next call needs another full pull. With no listener set, the flag
            // stays armed until one is set.
            scrollListener.scrollUpDown(true);
            topOverscrolled = false;
        }

        // 下拉松手事件
        else if (scrollY == 0 && bottomOverscrolled && scrollListener != null) {
            scrollListener.scrollUpDown(false);
            bottomOverscrolled = false;
        }

        // The incoming maxOverScrollY is replaced with overscrollThreshold
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, overscrollThreshold, isTouchEvent);
    }

    
    public void setScrollListener(ScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    /**
     * isUp is true for an over-scroll past the top edge and false for one past the bottom edge.
     */
    public interface ScrollListener
    {
        public void scrollUpDown(boolean isUp);
    }
}
