/*
 * A ListView that advances itself one item at a time on a timer driven by its own Handler.
 * setAdapter resets the scroll target to the configured starting position, registers an observer
 * that only invalidates the view, makes the view its own scroll listener and fires the first tick
 * at once. Each tick smooth-scrolls to the target, moves the target on while it is inside the
 * adapter, then schedules the next tick 3000 ms later. onScroll pulls the target forward to the
 * last visible row, and onStop and reStart stop and resume the loop.
 */
package com.taldator.travelcircle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AutoScrollListView extends ListView implements AbsListView.OnScrollListener{
    /**
     * mEmptySize is the next position to scroll to; mOriSize is the floor it is reset or clamped
     * to, set through setEmptyDataSize.
     */
    private int mEmptySize = 0;
    private int mOriSize = 0;
    private ListAdapter mAdapter;
    private boolean mIsCanScroll = true;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only what value acted on; each tick posts the next one, so the loop
            // keeps running until onStop or setAdapter removes pending messages.
            if(msg.what == 1){
                scroll(3000);
            }
        }
    };

    public AutoScrollListView(Context context) {
        super(context);
        init(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Pending ticks are dropped first so that calling setAdapter again does not leave two
        // loops posting message 1.
        mHandler.removeMessages(1);
        if(mAdapter != null){
            mAdapter.registerDataSetObserver(new mObser());
            setOnScrollListener(this);
            scroll(0);
        }
    }

    private void scroll(long delayTime){
       if(mIsCanScroll) {
            final int count = mAdapter.getCount();
           // The target advances only while it is a valid index, so with 5 items it stops at 4;
           // ticks are still scheduled after that, so items added later are scrolled to on a later
           // tick.
           if(mEmptySize <= count - 1) {
               AutoScrollListView.this.smoothScrollToPosition(mEmptySize);
               mEmptySize++;
           }
           mHandler.sendEmptyMessageDelayed(1, delayTime);
       }

    }


    class mObser extends DataSetObserver{
        public mObser() {
            super();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            AutoScrollListView.this.invalidate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            AutoScrollListView.this.invalidate();
        }
    }
    public void onStop(){
        mHandler.removeMessages(1);
    }

    public void reStart(){
        scroll(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The target follows what is on screen, so manual or automatic scrolling continues from
        // the last visible row rather than from a stale count, but never from below mOriSize.
        mEmptySize = getLastVisiblePosition();
        if(mEmptySize < mOriSize){
            mEmptySize = mOriSize;
        }

    }
}
