/*
 * A horizontal strip whose items loop. It fills its single LinearLayout child with item views from
 * an adapter, and while the user drags, it moves a view from one end to the other so the scroll
 * never reaches an end. Scrolling one item width to the right removes the leftmost view, appends
 * the next position (wrapping to 0) and scrolls back to 0; reaching scroll 0 removes the rightmost
 * view, inserts the previous position at the front and scrolls forward one item width.
 * viewPositions maps each view shown to its adapter position for click reporting, while
 * lastPosition and scrollOffset track the right end and the net shift. initView needs the
 * LinearLayout child already in place.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollViewCycle extends NoFadingHorizontalScrollView implements View.OnClickListener {
	private OnItemClickListener itemClickListener;
	/** item宽度 **/
	private int itemWidth;
	/** item高度 **/
	private int itemHeight;
	/** 数据适配器 **/
	private BaseAdapter adapter;
	/** 可见内容数量 **/
	private int visibleCount;
	/** 横向滚动条容器 **/
	private LinearLayout container;
	/** 屏幕最后一个条目的数据源内位置 **/
	private int lastPosition;
	/** 滚动的item数量 **/
	private int scrollOffset;
	/** 视图集合 **/
	private Map<View, Integer> viewPositions = new HashMap<View, Integer>();
	/** 上下文 **/
	private Context context;
	/** 屏幕宽度 **/
	private int screenWidth;

	public MyHorizontalScrollViewCycle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 取得屏幕大小
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		container = (LinearLayout) getChildAt(0);
	}

	/**
	 * 
	 * 初始化滚动条
	 */
	public void initView(BaseAdapter adapter) {
		this.adapter = adapter;
		container = (LinearLayout) getChildAt(0);
		// The first item view is added only to be measured for the item size; populateItems
		// removes it again.
		View view = adapter.getView(0, null, container);
		container.addView(view);
		if (itemWidth == 0 && itemHeight == 0) {
			// UNSPECIFIED specs let the item report its natural size.
			int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(w1, h1);
			itemHeight = view.getMeasuredHeight();
			itemWidth = view.getMeasuredWidth();
			/** 计算屏幕内可见item数量 **/
			visibleCount = (screenWidth / itemWidth) + 10;
			if (visibleCount > adapter.getCount()) {
				visibleCount = adapter.getCount();
			}
			// The final value is the adapter's item count, so the strip holds one view for every
			// position. On later calls the sizes are already set, so visibleCount keeps its
			// earlier value.
			visibleCount = adapter.getCount();
		}
		populateItems(visibleCount);
	}

	/**
	 * 填充数据到滚动条
	 * 
	 * @param number
	 *            显示数量
	 */
	private void populateItems(int number) {
		// Rebuilds the strip from scratch with positions 0 to visibleCount - 1 from left to right,
		// leaving lastPosition at visibleCount - 1.
		container = (LinearLayout) getChildAt(0);
		container.removeAllViews();
		viewPositions.clear();
		for (int i = 0; i < visibleCount; i++) {
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(this);// 动态加载的View绑定点击事件
			container.addView(view);
			viewPositions.put(view, i);// 视图添加的同时，视图-位置hash表也添加
			lastPosition = i;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int x = getScrollX();// 当前X轴滚动值
				// At or past one item width, the first item has scrolled fully off the left; each
				// move event shifts by at most one item.
				if (x >= itemWidth) {// 超过第一个item时，每次将第一个View移除container并在后面添加一个
					initScrollMode();
				}
				// The strip is at its left edge, so the previous item is brought in front.
				if (x == 0) {// 拉到最前面的时候刷新前面的View
					shiftToPrevious();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 移除前面的View并在后面添加下一个View
	 */
	private void initScrollMode() {
		// Scrolling back to 0 as the first view is removed shifts everything left by one item
		// width, so what the user sees stays in place.
		scrollTo(0, 0);// 将滚动条移动至开头
		viewPositions.remove(container.getChildAt(0));// 移除滚动视图后同时，也把视图-位置存储hash表中对应的item也移除
		container.removeViewAt(0);// 移除第一个item
		View view;
		/**
		 * 如果最后一个item的位置是数据源最后一个位置，则重新加载数据源第一个位置
		 **/
		if (lastPosition == adapter.getCount() - 1) {
			view = adapter.getView(0, null, container);
			lastPosition = 0;
		} else {
			view = adapter.getView(lastPosition + 1, null, container);
			lastPosition++;
		}
		view.setOnClickListener(this);// 动态加载的View绑定点击事件
		container.addView(view);
		viewPositions.put(view, lastPosition);// 视图添加的同时，视图-位置hash表也添加
		// Counts net shifts to the right; it is not wrapped here and only falls back in
		// shiftToPrevious.
		scrollOffset++;
	}

	/**
	 * 移除后面的View并在前面添加上一个View
	 */
	private void shiftToPrevious() {
		// Index of the rightmost view, which is the one removed.
		int len = container.getChildCount() - 1;
		// With no net shift, the view before the first is the adapter's last position; for 5 items
		// the strip 0,1,2,3,4 becomes 4,0,1,2,3.
		if (scrollOffset == 0) {
			viewPositions.remove(container.getChildAt(len));// 移除滚动视图后同时，也把视图-位置存储hash表中对应的item也移除
			container.removeViewAt(len);// 移除最后一个item
			View view = adapter.getView(adapter.getCount() - 1, null, container);
			viewPositions.put(view, adapter.getCount() - 1);// 视图添加的同时，视图-位置hash表也添加
			container.addView(view, 0);
			view.setOnClickListener(this);
			// Scrolling forward one item width keeps the new front view just off the left edge, so
			// the visible items do not jump.
			scrollTo(itemWidth, 0);
			scrollOffset = adapter.getCount() - 1;
		} else {
			// Steps back from the right end to the position before the first view. For example,
			// with 5 items and the strip 2,3,4,0,1, lastPosition 1 gives -4, which the wrap below
			// turns into 5 - 4 = 1, so the strip becomes 1,2,3,4,0.
			int position = lastPosition - visibleCount;
			if (position >= 0) {
				viewPositions.remove(container.getChildAt(len));
				container.removeViewAt(len);
				View view = adapter.getView(position, null, container);
				viewPositions.put(view, position);
				container.addView(view, 0);
				view.setOnClickListener(this);
				scrollTo(itemWidth, 0);
				scrollOffset--;
			} else {
				viewPositions.remove(container.getChildAt(len));
				container.removeViewAt(len);
				View view = adapter.getView(adapter.getCount() + position, null, container);
				viewPositions.put(view, adapter.getCount() + position);
				container.addView(view, 0);
				view.setOnClickListener(this);
				scrollTo(itemWidth, 0);
				scrollOffset--;
			}
		}
		// lastPosition is re-read from the view now at index visibleCount - 1, the rightmost one;
		// in the example above it becomes 0.
		lastPosition = viewPositions.get(container.getChildAt(visibleCount - 1));
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The position comes from the map, so clicks report the adapter position rather than
			// the child index in the strip.
			itemClickListener.onClick(v, viewPositions.get(v));
		}
	}

	/**
	 * 设置点击事件
	 * 
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/** 点击事件 **/
	public interface OnItemClickListener {
		public void onClick(View v, int position);
	}

}
