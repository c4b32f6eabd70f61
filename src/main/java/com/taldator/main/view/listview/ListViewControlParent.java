/*
 * Extends ListView to report when the user lifts a finger after an upward drag or a tap while the
 * end of the list is showing. The view listens to its own scroll callbacks to remember the visible
 * range. onTouchEvent compares the press and release heights to decide whether to call the
 * OnScrollToBottom listener.
 */
package com.taldator.main.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 设置 listView
 */
public class ListViewControlParent extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = "ListViewWithScroll";

    private int mLastPoint;

    public static interface OnScrollToBottom {//底部接口

        public void onScroll();
    }

    private OnScrollToBottom mListener;
    private int mFirstVisibleItem;      //页面可视的第一个 条目position
    private int mVisibleTiemCount;     //页面可视Item总数
    private int mTotalItemCount;        //页面Item总数

    private boolean isLessThanCount;
    private boolean isScrollToBottom;

    public ListViewControlParent(Context context) {
        super(context);
        initListView();
    }

    public ListViewControlParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView();
    }

    public ListViewControlParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListView();
    }

    private void initListView() {
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // onScrollStateChanged overwrites this with a fuller check, so the value only holds until
        // the next scroll state change.
        isLessThanCount = (visibleItemCount == totalItemCount) ? true : false;   //判断总条数是否小于或等于可视区域项数
        mTotalItemCount = totalItemCount;
        mVisibleTiemCount = visibleItemCount;
        mFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // True when the last item is on screen or everything fits. For example, 20 items with 12
        // as the first visible item and 8 visible give 12 + 8 = 20.
        if ((mTotalItemCount ==(mVisibleTiemCount+mFirstVisibleItem))||(mVisibleTiemCount==mTotalItemCount)) {   //最后 条目position+可视区域项数==Item总个数
            isLessThanCount = true;
        } else {
            isLessThanCount = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {//判断触摸事件类型

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {    //按下

                mLastPoint = (int) ev.getRawY();
                break;

            }
            case MotionEvent.ACTION_UP: {   //抬起

                int curPoint = (int) ev.getRawY();
                // Raw Y shrinks as the finger moves up, so this covers an upward drag or a tap
                // without movement. A downward drag never fires the listener.
                if (mLastPoint >= curPoint) {

                    if (mListener == null)
                        break;

                    boolean isEmpty = getAdapter().getCount() == 0;
                    if (isScrollToBottom || isEmpty || isLessThanCount) //最后一条完全显示
                        mListener.onScroll();
                }
                break;

            }
            default:
                break;

        }

        // The event always goes on to normal ListView handling, so scrolling and item clicks work
        // whether or not the listener fired.
        return super.onTouchEvent(ev);

    }

    public void setOnSrcollToBottomListener(OnScrollToBottom l) {

        mListener = l;

    }


}
