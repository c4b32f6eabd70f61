/*
 * A ListView that auto-advances one item every 3000 ms, pausing while the user touches or flings
 * it. Like the first version, setAdapter resets the target, registers an invalidating observer,
 * subscribes to its own scroll events and starts the loop. Here mIsCanScroll gates each tick:
 * scroll-state changes and every onScroll callback switch it off and on. Before scrolling, scroll
 * builds and measures a fresh view for the target item, using the specs saved by the last
 * onMeasure.
 */
package com.taldator.travelcircle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taldator.main.util.LogUtils;

public class AutoScrollListViewV2 extends ListView implements AbsListView.OnScrollListener{
    /**
     * Starting target is position 10 unless setEmptyDataSize changes it.
     */
    private int mEmptySize = 10;
    private int mOriSize = 10;
    private ListAdapter mAdapter;
    private boolean mIsCanScroll = true;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                scroll(3000);
            }
        }
    };

    public AutoScrollListViewV2(Context context) {
        super(context);
        init(context);
    }

    public AutoScrollListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoScrollListViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

    }
    public void setEmptyDataSize(int size){
        mOriSize = size;
        mEmptySize = size;
    }
    private int mWidthMeasureSpec, mHeightMeasureSpec;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
        mEmptySize = mOriSize;
        mHandler.removeMessages(1);
        if(mAdapter != null){
            mAdapter.registerDataSetObserver(new mObser());
            setOnScrollListener(this);
            // Re-enabling here is the only way a stopped loop restarts, since scroll posts no tick
            // while the flag is false.
            mIsCanScroll = true;
            scroll(0);
        }
    }

    private void scroll(long delayTime){
       // When the flag is false no new tick is posted, so a tick that lands during a touch or
       // within 500 ms of a scroll ends the loop until setAdapter runs again.
       if(mIsCanScroll) {
           final int count = mAdapter.getCount();
           LogUtils.Debug("JoinUrl","count = " + count);
           if(mEmptySize <= count-1) {
               // The target item's view is inflated without a recycled view and measured against
               // the specs saved in onMeasure; both specs are 0 until the list has been measured
               // once.
               View view = mAdapter.getView(mEmptySize, null, AutoScrollListViewV2.this);
               view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
               view.getMeasuredHeight();
               AutoScrollListViewV2.this.smoothScrollToPosition(mEmptySize);
               LogUtils.Debug("JoinUrl","mEmptySize = " + mEmptySize);
               mEmptySize++;

           }
           mHandler.sendEmptyMessageDelayed(1, delayTime);
       }

    }
    public void onStop(){
        mHandler.removeMessages(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle lets ticks proceed again; a finger drag or a fling blocks them until the list
        // settles.
        if(scrollState == SCROLL_STATE_IDLE){
            mIsCanScroll = true;
        }else if(scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL){
            mIsCanScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Every scroll callback, including those caused by smoothScrollToPosition itself, blocks
        // ticks for 500 ms through a new Handler; with a 3000 ms tick interval the block has
        // normally lifted before the next tick.
        mIsCanScroll = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsCanScroll = true;
            }
        }, 500);

        LogUtils.Debug("AutoScrollListView","firstVisibleItem = " + getLastVisiblePosition());
        getLastVisiblePosition();
    }

    class mObser extends DataSetObserver{
        public mObser() {
            super();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            AutoScrollListViewV2.this.invalidate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            AutoScrollListViewV2.this.invalidate();
        }
    }
}
