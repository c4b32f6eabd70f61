/*
 * Lets a row of the swipe-menu list be dragged by pressing its drag handle. A press inside the
 * handle hides the row, takes a bitmap snapshot of it and sets the dragging flag. Each move shifts
 * the snapshot by the finger's raw Y change. Unless the list scrolls, the move also shifts the
 * hidden gap to the row under the finger and reports onMenuItemMoveSwap. Release or cancel
 * restores the row and reports onMenuItemSwap. While dragging, dispatchDraw paints the snapshot
 * over the children, and the flag decides whether events reach this logic or the superclass.
 */
package com.taldator.main.view.swipemenulistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taldator.main.R;

/**
 * 功能： 长按拖拽 & 手势滑动 为一体 列表
 */
public class SwipeAndDragListView extends SwipeMenuListView {
	/**
	 * 当前选中view
	 */
	private View draggingItemView;

	/**
	 * 选中view bitmap
	 */
	private Bitmap draggingItemViewBitmap;

	/**
	 * 选中view的高度
	 */
	private int draggingItemHeight;

	/**
	 * 选中view的位置
	 */
	private int emptyPosition;
	/**
	 * Raw screen Y of the previous drag event; deltas are measured in screen space so the list's
	 * own scrolling does not distort them.
	 */
	private float lastY;
	/**
	 * Where the snapshot is drawn, in list coordinates; it starts at the row's bounds and only
	 * moves vertically.
	 */
	private RectF draggingItemViewRect;
	private Paint draggingItemViewBitmapPaint;

	/**
	 * True from a handle press until up or cancel; it gates move and up handling and the overlay
	 * drawing.
	 */
	private boolean dragging;

	/**
	 * May be null, in which case swap callbacks are skipped.
	 */
	private OnDragSwipeMenuListViewListener mListener;
	public SwipeAndDragListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SwipeAndDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeAndDragListView(Context context) {
		super(context);
		init();
	}


	/**
	 * One Paint is reused for every overlay draw.
	 */
	private void init() {
		draggingItemViewBitmapPaint = new Paint();
	}

	public interface OnDragSwipeMenuListViewListener {
		public void onMenuItemSwap(View view, int downPosition, int currentPosition);
		public void onMenuItemMoveSwap(View view, int downPosition, int currentPosition);
    }
	public void setDragItemListener(OnDragSwipeMenuListViewListener listener){
		mListener=listener;
	}


	/**
	 * A down event that hits a handle is consumed here, and move and up events are consumed only
	 * while dragging; everything else goes to super so swipe menus keep working.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean onTouchEvent = true;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (handleDownEvent(ev)) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					handleMoveEvent(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					handleUpEvent(ev);
					return true;
				}
				break;
		}
		onTouchEvent=super.onTouchEvent(ev);
		return onTouchEvent;
	}

	/**
	 * Returns false when the touch is on no row, the row has no handle view, or the touch misses
	 * the handle. Example: a handle hit rect of (300,10,340,50) in a row whose top is 120 becomes
	 * (300,130,340,170), so a touch at y=150 starts a drag.
	 */
	private boolean handleDownEvent(MotionEvent ev) {
		boolean onTouchEvent = false;
		float x = ev.getX();
		float y = ev.getY();
		int position = pointToPosition((int) x, (int) y);
		if (position == -1) {
			return onTouchEvent;
		}

		// 当前手指点下 Item view
		View downItemView = getChildAt(position - getFirstVisiblePosition());
		// 当前手指点在 指定拖动handler区域 dragHandler
		View dragHandler = downItemView.findViewById(R.id.tv_drag_handler);
		// Rows without a view of this id cannot be dragged.
		if (dragHandler != null) {
			Rect bounds = new Rect();
			dragHandler.getHitRect(bounds);
			// 把item的坐标原点转换为listView的坐标原点
			bounds.offset(downItemView.getLeft(), downItemView.getTop());
			if (bounds.contains((int) x, (int) y)) {// handler are onTouch
				// 开始拖放
				dragging = true;
				// 获取 原始Y坐标 ，不管父容器怎么移动,用手指在屏幕上的位置最为基准
				lastY = ev.getRawY();
				draggingItemView = downItemView;
				draggingItemView.setBackgroundResource(R.drawable.drag_item_bg); // 选中adapter
				// item时的颜色
				draggingItemViewBitmap = getBitmapFromView(draggingItemView);
				draggingItemViewRect = new RectF();
				draggingItemViewRect.set(draggingItemView.getLeft(),
						draggingItemView.getTop(), draggingItemView.getRight(),
						draggingItemView.getBottom());
				// 下面是为了改变正常的视图显示选中的item
				emptyPosition = position;
				// The real row is hidden so the snapshot appears lifted, leaving a gap.
				draggingItemView.setVisibility(View.INVISIBLE);
				draggingItemHeight = draggingItemView.getMeasuredHeight();
				// Forces dispatchDraw to paint the snapshot right away.
				invalidate();
				onTouchEvent = true;
			}
		}
		return onTouchEvent;
	}

	/**
	 * The hovered row comes from local coordinates, but the snapshot moves by the raw delta; for
	 * example, lastY 500 and currentY 512 move the rect down 12 px.
	 */
	private void handleMoveEvent(MotionEvent ev) {
		float currentY = ev.getRawY(); // 当前Y值
		float deltaY = currentY - lastY;
		lastY = currentY;
		// 判断滑到哪个区域
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		// 拖着item滑动的view 的坐标
		draggingItemViewRect.offset(0, deltaY);
		// When scrollListViewIfNeeded returns true, this event does no swap and no redraw.
		if (!scrollListViewIfNeeded(ev.getY())) { // 需要时listView会自动滚动，否则交换元素
			swapeItem(position, deltaY);// 交换元素操作
			invalidate();
		}
	}

	/**
	 *
	 * 方法：交换元素<br/>
	 */
	private void swapeItem(int position, float deltaY) {
		// Acts only when the finger is over a row other than the current gap. The old gap row gets
		// its background reset and is shown again, and the row under the finger is hidden and
		// becomes the new gap.
		if (position != -1 && position != emptyPosition) {
			// 交换哪2个对象元素
			if(mListener!=null){mListener.onMenuItemMoveSwap(this, emptyPosition, position);}
			if(draggingItemView!=null){
				draggingItemView.setBackgroundDrawable(new BitmapDrawable());
				draggingItemView.setVisibility(View.VISIBLE);
				// 设置即将添加元素的view
				draggingItemView = getChildAt(position - getFirstVisiblePosition());
				if (draggingItemView != null) {
					draggingItemView.setVisibility(View.INVISIBLE);
				}
				draggingItemView.setVisibility(View.INVISIBLE);
			}

			emptyPosition = position;
		}
	}

	/**
	 * Clears the dragging flag and the bitmap before notifying, so later draws skip the overlay. A
	 * release outside any row falls back to emptyPosition.
	 */
	private void handleUpEvent(MotionEvent ev) {
		if (draggingItemView != null) {
			draggingItemView.setBackgroundDrawable(new BitmapDrawable());
			draggingItemView.setVisibility(View.VISIBLE);
		}
		dragging = false;
		draggingItemViewBitmap = null;
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		if (position == -1) {
			position = emptyPosition;
		}
		if(mListener!=null){mListener.onMenuItemSwap(this, emptyPosition, position);}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Drawing after the children keeps the snapshot on top; it is drawn unscaled at the rect's
	 * top-left.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (dragging) {
			// 画 item 的 bitmap
			canvas.drawBitmap(draggingItemViewBitmap, draggingItemViewRect.left,
					draggingItemViewRect.top, draggingItemViewBitmapPaint);
		}
	}

	// 将view转换为bitmap
	public static Bitmap getBitmapFromView(View view) {
		// The bitmap is built from the drawing cache while caching is enabled, and caching is
		// turned off again afterwards.
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}
}
