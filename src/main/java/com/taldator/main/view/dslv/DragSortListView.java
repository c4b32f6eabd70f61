/*
 * Runs one drag at a time. dispatchTouchEvent gives each event first to the touch listener, which
 * can call startDrag; while mDragging is set, every further event goes to onDragTouchEvent instead
 * of the rows. moveFloat keeps the float's point and the target position mFloatPos current,
 * dispatchDraw paints the float over the children, and stopDrag shows the hidden row again, frees
 * the float and, on a release, reports the drop. mSrcPos and mFloatPos are list positions with
 * headers counted; they become data positions only in the drop call.
 */
package com.taldator.main.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows the user drags into a new order. The FloatViewManager (a
 * DragSortController) decides where a drag may start and makes the floating copy of the row; the
 * copy follows the finger, the row itself is hidden meanwhile, and on release the DropListener is
 * told the row's old and new data positions (headers not counted).
 */
public class DragSortListView extends ListView {

    /** Makes and moves the floating copy of a dragged row. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point floatPoint, Point touchPoint);

        void onDestroyFloatView(View floatView);
    }

    public interface DropListener {
        /** The row at data position from was dropped at data position to. */
        void drop(int from, int to);
    }

    private FloatViewManager mFloatViewManager;
    /**
     * Kept here instead of passed to the superclass, so dispatchTouchEvent can call it before any
     * row sees the event.
     */
    private OnTouchListener mTouchListener;
    private DropListener mDropListener;
    private boolean mDragEnabled = true;

    /**
     * True from a successful startDrag until stopDrag.
     */
    private boolean mDragging;
    private View mFloatView;
    private View mHiddenRow;
    private int mSrcPos;
    private int mFloatPos;
    /**
     * The distance from the row's top to the finger at the start, kept so the float doesn't jump
     * to put its top under the finger.
     */
    private int mDragOffsetY;
    private final Point mFloatPoint = new Point();
    private final Point mTouchPoint = new Point();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public boolean isDragging() {
        return mDragging;
    }

    /** The touch listener (the controller) sees every event before the rows do. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mTouchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener returning true ends the event here, e.g. the down that started a drag.
        if (mTouchListener != null && mTouchListener.onTouch(this, ev)) {
            return true;
        }
        if (mDragging) {
            onDragTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private int firstDataPosition() {
        return getHeaderViewsCount();
    }

    private int lastDataPosition() {
        // The last row before the footers; 10 rows with 1 footer give 8.
        return getCount() - getFooterViewsCount() - 1;
    }

    /**
     * Starts dragging the row at the given list position, taken at the given touch point.
     * Returns false when no drag can start there.
     */
    public boolean startDrag(int position, int touchX, int touchY) {
        if (!mDragEnabled || mDragging || mFloatViewManager == null
                || position < firstDataPosition() || position > lastDataPosition()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        mFloatView = mFloatViewManager.onCreateFloatView(position);
        if (mFloatView == null) {
            return false;
        }
        // Measured and laid out at the row's exact size, since the float is never added to the
        // view tree and would otherwise have no size to draw at.
        mFloatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        mFloatView.layout(0, 0, row.getWidth(), row.getHeight());
        mDragging = true;
        mSrcPos = position;
        mFloatPos = position;
        // E.g. a row top of 300 and a touch at 320 give an offset of 20.
        mDragOffsetY = touchY - row.getTop();
        mHiddenRow = row;
        // Invisible keeps the slot's space, so the other rows don't shift during the drag.
        row.setVisibility(INVISIBLE);
        moveFloat(touchX, touchY);
        // The rows must not see the rest of this touch.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, touchX, touchY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void moveFloat(int touchX, int touchY) {
        mTouchPoint.set(touchX, touchY);
        // With an offset of 20 and a touch at 500, the float's top is drawn at 480; x stays 0.
        mFloatPoint.set(0, touchY - mDragOffsetY);
        mFloatViewManager.onDragFloatView(mFloatView, mFloatPoint, mTouchPoint);
        // Looked up at mid-width, so only the finger's height picks the target row.
        int position = pointToPosition(getWidth() / 2, touchY);
        if (position == INVALID_POSITION && mHiddenRow != null
                && touchY >= mHiddenRow.getTop() && touchY < mHiddenRow.getBottom()) {
            // Over the hidden row, which the lookup skips.
            position = mSrcPos;
        }
        if (position == INVALID_POSITION) {
            // Above the first row or below the last one.
            position = touchY < 0 || (getChildCount() > 0 && touchY < getChildAt(0).getTop())
                    ? firstDataPosition() : lastDataPosition();
        }
        // Clamped so a header or footer is never a target.
        mFloatPos = Math.max(firstDataPosition(), Math.min(position, lastDataPosition()));
        invalidate();
    }

    private void onDragTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloat((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveFloat((int) ev.getX(), (int) ev.getY());
                // Moved once more so the drop uses the release point.
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch ends the drag without telling the DropListener.
                stopDrag(false);
                break;
        }
    }

    private void stopDrag(boolean drop) {
        mDragging = false;
        if (mHiddenRow != null) {
            mHiddenRow.setVisibility(VISIBLE);
            mHiddenRow = null;
        }
        // The manager frees the float before the reference is cleared.
        mFloatViewManager.onDestroyFloatView(mFloatView);
        mFloatView = null;
        invalidate();
        if (drop && mDropListener != null) {
            // Headers are taken off both positions: with one header, dragging list position 3 to 5
            // reports drop(2, 4).
            mDropListener.drop(mSrcPos - firstDataPosition(), mFloatPos - firstDataPosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragging && mFloatView != null) {
            int save = canvas.save();
            // Drawn after the children so it lies above them.
            canvas.translate(mFloatPoint.x, mFloatPoint.y);
            mFloatView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
