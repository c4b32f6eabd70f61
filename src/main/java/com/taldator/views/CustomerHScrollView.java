/*
 * Keeps a group of horizontal scroll views in step with one another. While a finger drags one
 * view, each change of its scroll position is copied to every other view in a shared map, and when
 * a touched view flings, the same velocity is passed on to the others. The map is handed in once
 * through addScrollView and held by reference, so linked views can all share one map instance. The
 * touched flag is cleared before a fling is forwarded, so when a peer forwards that fling back,
 * this view does not forward it again.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class CustomerHScrollView extends HorizontalScrollView {
	/** 是否触摸 */
	private boolean touched;
	/** 是否拖动滚动条 */
	private boolean dragging;
	/** 关联水平滚动视图 */
	private HashMap<Integer, View> scrollViews;
	/** 是否自行滚动 */
	public boolean isScroll;

	public CustomerHScrollView(Context context) {
		super(context);
	}

	public CustomerHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// DOWN and MOVE mark a drag in progress; UP, CANCEL and any other action clear it, so
		// scroll changes after release, such as those from a fling, are not copied by
		// onScrollChanged.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				dragging = true;
				break;

			default:
				dragging = false;
				break;
		}
		// Set on every touch event and cleared only in fling, so it marks that the next fling
		// follows the user's own touch on this view.
		touched = true;
		return super.onTouchEvent(event);
	}

	@Override
	public void fling(int velocityX) {
		if (touched) {
			//已经触摸
			touched = false;
			// 开始自行滚动，通知关联视图滚动
			if (scrollViews != null) {
				// Each other value is cast to CustomerHScrollView; a plain View in the map would
				// throw, which the catch prints, and this view's own fling below still runs.
				try {
					Set<Entry<Integer, View>> mSet = scrollViews.entrySet();
					Iterator<Entry<Integer, View>> i = mSet.iterator();
					while (i.hasNext()) {
						Entry<Integer, View> entry1 = i.next();
						// 获取value对象
						View value = (View) entry1.getValue();
						if (value != this) {
							((CustomerHScrollView) value).fling(velocityX);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		super.fling(velocityX);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 正在拖动滚动条，通知关联视图滚动
		if (scrollViews != null && dragging) {
			Set<Entry<Integer, View>> mSet = scrollViews.entrySet();
			Iterator<Entry<Integer, View>> i = mSet.iterator();
			while (i.hasNext()) {
				Entry<Integer, View> entry1 = i.next();
				// 获取value对象
				View value = (View) entry1.getValue();
				if (value != this) {
					// scrollTo on a peer runs the peer's own onScrollChanged, but that peer copies
					// nothing on unless its own dragging flag is set.
					value.scrollTo(l, t);
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * 设置关联视图
	 */
	public void addScrollView(HashMap<Integer, View> scrollViews) {
		// Only the first map is kept; later calls are ignored.
		if (this.scrollViews == null) {
			this.scrollViews = scrollViews;
		}
	}

}
