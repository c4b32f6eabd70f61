/*
 * Adds load-more paging to the swipe-menu list. onScroll caches the scroll counts. When scrolling
 * goes idle with the last item visible, no load running, a listener set and no footer attached, it
 * attaches the footer, selects it, sets the loading flag and calls onLoadMore.
 * setOnLoadMoreComplete clears the flag and removes the footer. Because init already attaches the
 * footer, the first trigger needs setOnLoadMoreComplete to have run.
 */
package com.taldator.main.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.taldator.main.R;

/**
 * 功能： 自定义ListView实现滑动加载到底部
 */
public class SwipeAndLoadMoreListView extends SwipeMenuListView implements AbsListView.OnScrollListener {

	private LayoutInflater mInflater;
	private View mFootView;
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	private int mTotalItemCount;
	private boolean isLoadMore;// 判断是否正在加载

	private OnLoadMoreListener mListener;

	public SwipeAndLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public SwipeAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SwipeAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	void init(Context context){
		setOnScrollListener(this);
		mInflater = LayoutInflater.from(context);
		mFootView = mInflater.inflate(R.layout.listview_footer_view, null);
		addFooterView(mFootView);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Bottom test: total 20, first 12, visible 8 gives 12+8 = 20.
		if(scrollState == SCROLL_STATE_IDLE && mTotalItemCount == mFirstVisibleItem + mVisibleItemCount){
			if(!isLoadMore){
				if(mListener != null && getFooterViewsCount() <= 0){
					addFooterView(mFootView);
					// The footer is appended after the old items, so with 20 items it sits at
					// index 20.
					setSelection(mTotalItemCount);

					isLoadMore = true;
					mListener.onLoadMore();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
		mTotalItemCount = totalItemCount;
	}


	public void setOnLoadMoreComplete(){
		isLoadMore = false;
		removeFooterView(mFootView);
	}


	public void setOnLoadMoreListener(OnLoadMoreListener listener){
		mListener = listener;
	}


	public interface OnLoadMoreListener{
		void onLoadMore();
	}

}
