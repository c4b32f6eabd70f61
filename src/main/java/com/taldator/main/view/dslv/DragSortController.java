/*
 * Turns touches on a DragSortListView into drags and supplies a bitmap copy of the dragged row.
 * The list passes each touch event to onTouch first; a down records where a drag could begin, and
 * either starts it at once or waits until the finger passes the touch slop. Once startDrag
 * succeeds, the list reports isDragging and onTouch steps aside, leaving the list to move the
 * copy. The list calls onCreateFloatView when the drag starts and onDestroyFloatView when it ends.
 */
package com.taldator.main.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Starts drags on a DragSortListView: a drag starts on the row's drag handle (setDragHandleId; the
 * whole row where no handle is set), at once on the touch (init mode 0) or once the finger moves
 * (any other mode). The floating copy is a picture of the row.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    public static final int ON_DOWN = 0;

    private final DragSortListView mDslv;
    /**
     * 0 means no handle, so the whole row counts.
     */
    private int mDragHandleId;
    private boolean mSortEnabled = true;
    private int mDragInitMode = ON_DOWN;
    private final int mTouchSlop;
    /**
     * Set on down and cleared on up, on cancel, or once a drag starts from a move, so one touch
     * starts at most one drag.
     */
    private int mPendingPosition = AdapterView.INVALID_POSITION;
    private float mDownX;
    private float mDownY;

    public DragSortController(DragSortListView dslv) {
        mDslv = dslv;
        mTouchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    /** 0: the drag starts on the touch; otherwise it starts once the finger moves. */
    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    /**
     * Rows are never taken out of this list by dragging; a controller may only say so again
     * (false).
     */
    public void setRemoveEnabled(boolean enabled) {
    }

    /** The list position where a drag may start for this touch, or INVALID_POSITION. */
    public int startDragPosition(MotionEvent ev) {
        // Returns the list position with headers counted, as startDrag expects.
        return dragHandleHitPosition(ev);
    }

    /** The list position of the row whose drag handle is under the touch, or INVALID_POSITION. */
    public int dragHandleHitPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int position = mDslv.pointToPosition(x, y);
        // Header and footer rows are never dragged. With one header, one footer and a count of 10,
        // only positions 1 to 8 pass.
        if (position == AdapterView.INVALID_POSITION
                || position < mDslv.getHeaderViewsCount()
                || position >= mDslv.getCount() - mDslv.getFooterViewsCount()) {
            return AdapterView.INVALID_POSITION;
        }
        // Only rows on screen have a child view; the child index is the position minus the first
        // visible position.
        View row = mDslv.getChildAt(position - mDslv.getFirstVisiblePosition());
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
        if (handle == null) {
            return AdapterView.INVALID_POSITION;
        }
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        // Into the list's coordinates.
        for (View v = handle; v != mDslv && v != null; v = (View) v.getParent()) {
            bounds.offset(v.getLeft() - v.getScrollX(), v.getTop() - v.getScrollY());
            if (!(v.getParent() instanceof View)) {
                break;
            }
        }
        return bounds.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // While a drag runs, events go to the list, not here.
        if (!mSortEnabled || !mDslv.isDragEnabled() || mDslv.isDragging()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPendingPosition = startDragPosition(ev);
                if (mPendingPosition != AdapterView.INVALID_POSITION && mDragInitMode == ON_DOWN) {
                    // Returning true from a started drag makes the list consume the down.
                    return mDslv.startDrag(mPendingPosition, (int) ev.getX(), (int) ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPendingPosition != AdapterView.INVALID_POSITION
                        && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    int position = mPendingPosition;
                    // Cleared before startDrag, so a start that fails is not retried on later
                    // moves.
                    mPendingPosition = AdapterView.INVALID_POSITION;
                    return mDslv.startDrag(position, (int) ev.getX(), (int) ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPendingPosition = AdapterView.INVALID_POSITION;
                break;
        }
        return false;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = mDslv.getChildAt(position - mDslv.getFirstVisiblePosition());
        // A row that isn't laid out can't be drawn into a bitmap; null makes startDrag refuse.
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView floatView = new ImageView(mDslv.getContext());
        floatView.setImageBitmap(bitmap);
        // Slightly see-through, so the rows beneath show.
        floatView.setAlpha(0.8f);
        return floatView;
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }
}
