/*
 * Drags list rows and, once the touch point's x drops below zero, also shows a copy of the dragged
 * row in a separate toast-type window that follows the finger. onCreateFloatView builds two views
 * for the same adapter position: one is returned as the list's float view, and the other is kept
 * for the window. onDragFloatView adds that window on the first left-side move and then only moves
 * it. onDestroyFloatView removes it. An optional listener hears the creation, every left-side move
 * with the dragged position, and the release.
 */
package com.taldator.main.view.dslv;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.taldator.main.adapter.PoisSequenceOrDeleteAdapter;

/**
 * DragSortController that shows a floating copy of the dragged item
 * in its own window while the touch point is left of the list.
 */
public class SectionControllerAnyWay extends DragSortController {

	private int origHeight = -1;
	private DragSortListView mDslv;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams params;
	private PoisSequenceOrDeleteAdapter mAdapter;
	private Context mContext;
	private Point mLastTouchPoint;
	private onLeftListDragListener mListener;

	/**
	 * 当前拖动的  Item 的  position
	 */
	private int mPos;

	/**
	 * 悬浮框
	 */
	private View mToastView;

	public SectionControllerAnyWay(Context context,DragSortListView dslv, PoisSequenceOrDeleteAdapter adapter) {
		super(dslv);
		setRemoveEnabled(false);
		mDslv = dslv;
		mContext = context;
		mAdapter = adapter;
	}

	@Override
	public int startDragPosition(MotionEvent ev) {
		// The start position comes from the base class's drag-handle hit test. The touch point is
		// stored here so mLastTouchPoint already holds a value before the first onDragFloatView
		// call.
		int res = super.dragHandleHitPosition(ev);
		mLastTouchPoint = new Point();
		mLastTouchPoint.set((int)ev.getX(), (int)ev.getY());

		return res;
		
	}

	@Override
	public View onCreateFloatView(int position) {
		mPos = position;
		// Two separate inflations with a null convertView give two distinct View instances,
		// because a single View cannot belong to the list and to the window at the same time.
		View v = mAdapter.getView(position, null, mDslv);
		mToastView = mAdapter.getView(position, null, mDslv);
		if(mListener != null)
			mListener.onFloatViewCreate();
		return v;
	}

	@Override
	public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
		// The height is captured on the first drag only, because origHeight is never set back to
		// -1.
		if(origHeight == -1) {
			origHeight = floatView.getHeight();
		}

		if(isVeriticalTouch(touchPoint)) {

			// mWindowManager also serves as the "window shown" flag. It stays null until the first
			// left-side move of a drag and is cleared again in onDestroyFloatView.
			if(mWindowManager == null) {
				//通过WindowManager来启用悬浮窗口
				params =  new WindowManager.LayoutParams();
				params.x = touchPoint.x;
				// The window sits four row heights above the finger. For example, with a 60 px row
				// and touch y 500, params.y = 500 - 240 = 260.
				params.y = touchPoint.y - floatView.getHeight() * 4;//这里定义的越小越向上
				params.height = floatView.getHeight();
				params.width = floatView.getWidth();
				params.alpha = 0.9f;
				params.type = WindowManager.LayoutParams.TYPE_TOAST;

				mWindowManager = (WindowManager)mContext.getSystemService("window");
				//添加一个view到窗口管理器
				mWindowManager.addView(mToastView, params);
			}else {
				// Later moves change only the position. The size stays as it was set when the
				// window was added.
				params.x = touchPoint.x;
				params.y = touchPoint.y - floatView.getHeight() * 4;
				mWindowManager.updateViewLayout(mToastView, params);
			}
			if(mListener != null)
				mListener.onMove(touchPoint, mPos);
		}

		// The point is recorded on every drag move, whether the touch is on the left side or not.
		mLastTouchPoint = touchPoint;
	}

	private boolean isVeriticalTouch(Point touchPoint) {
		return touchPoint.x < 0;
	}

	@Override
	public void onDestroyFloatView(View floatView) {
		// A window exists only if the drag reached the left side. Nulling the manager makes the
		// next drag add a fresh window.
		if(mWindowManager != null) {
			mWindowManager.removeView(mToastView);
			mWindowManager = null;
		}
		if(mListener != null) {
			mListener.onRelease();
		}
	}

	public void setOnLeftListDragListener(onLeftListDragListener l){
		this.mListener = l;
	}

	public interface onLeftListDragListener {
		void onFloatViewCreate();
		void onMove(Point touchPoint, int pos);
		void onRelease();
	}
}
