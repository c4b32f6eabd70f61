/*
 * A long press starts a drag: the row is painted into a bitmap and hidden, and dispatchDraw draws
 * the bitmap over the list at mDraggingRect, which each move shifts by the finger's change.
 * onDragMove chooses between the outside case and swapping rows inside; endDrag shows the hidden
 * row again and reports the result. Once mDragging is set, all touches come to this class's
 * onTouchEvent; only endDrag clears it.
 */
package com.taldator.main.view.swipemenulistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * A swipe-menu list whose rows can be picked up anywhere with a long press and dragged: inside
 * the list a dragged row swaps places with the rows it passes (onMenuItemMoveSwap, then
 * onMenuItemSwap on release); when horizontal dragging is allowed, a row dragged out past the
 * list's left edge floats over the screen (onFlowViewMove with its picture and place, null once
 * it is back) and its release reports whether it was let go outside (onFlowViewRease).
 */
public class SwipeAndDragAnyWhereListView extends SwipeMenuListView {

    public interface OnDragAnyPointListener {
        /** Released inside the list, at the last row reached (downPosition) or the row under the finger. */
        void onMenuItemSwap(View view, int downPosition, int currentPosition);

        /** The drag entered another row. */
        void onMenuItemMoveSwap(View view, int downPosition, int currentPosition);

        /** A drag began. */
        void onFlowViewCreate();

        /** The row floats outside the list (bitmap), or is back inside (null). */
        void onFlowViewMove(Bitmap bitmap, RectF rectf);

        /** The drag ended; isOutToWrong tells whether the row was let go outside the list. */
        void onFlowViewRease(boolean isOutToWrong, RectF rectf, int downPosition);
    }

    private OnDragAnyPointListener mListener;
    private boolean mCanDragHorizontal;
    private boolean mDragging;
    private View mDraggingView;
    private Bitmap mDraggingBitmap;
    private final RectF mDraggingRect = new RectF();
    /**
     * Position where the drag began; it stays fixed for the whole drag.
     */
    private int mDownPosition;
    /**
     * Position whose row is hidden as the dragged row's slot; it moves with each swap.
     */
    private int mEmptyPosition;
    private float mLastX;
    private float mLastY;
    /**
     * Whether the previous move left the rect's centre past the list's left edge.
     */
    private boolean mOutside;

    public SwipeAndDragAnyWhereListView(Context context) {
        super(context);
        init();
    }

    public SwipeAndDragAnyWhereListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeAndDragAnyWhereListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true marks the long press as handled.
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setDragItemListener(OnDragAnyPointListener listener) {
        mListener = listener;
    }

    /** Whether a row may be dragged out of the list sideways. */
    public void canDragHorizontal(boolean canDragHorizontal) {
        mCanDragHorizontal = canDragHorizontal;
    }

    private void startDrag(View view, int position) {
        mDragging = true;
        mOutside = false;
        mDownPosition = position;
        mEmptyPosition = position;
        mDraggingView = view;
        // Math.max keeps createBitmap, which throws on a zero width or height, working for an
        // empty row.
        mDraggingBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mDraggingBitmap));
        // The rect starts where the row sits, in list coordinates, so the bitmap first covers the
        // hidden row exactly.
        mDraggingRect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.setVisibility(View.INVISIBLE);
        if (mListener != null) {
            mListener.onFlowViewCreate();
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        // While dragging, every event is taken from the children, so the gesture stays in
        // onTouchEvent.
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // The long press arrives in mid-gesture, so the drag's first move is measured from
            // this down position.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mLastX = ev.getX();
                mLastY = ev.getY();
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Without horizontal dragging the rect moves only up and down and so never leaves
                // the list sideways.
                float dx = mCanDragHorizontal ? ev.getX() - mLastX : 0;
                mDraggingRect.offset(dx, ev.getY() - mLastY);
                mLastX = ev.getX();
                mLastY = ev.getY();
                onDragMove(ev);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(ev);
                // The long-pressed row must not also take the release as a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
        }
        return true;
    }

    private void onDragMove(MotionEvent ev) {
        // Outside means the rect's centre is left of x = 0: a 300px row starting at left 0 must be
        // moved more than 150px left.
        boolean outside = mCanDragHorizontal && mDraggingRect.centerX() < 0;
        // Reports on every move while outside, and once more, with a null bitmap, on the move that
        // brings the row back.
        if (outside || mOutside) {
            if (mListener != null) {
                mListener.onFlowViewMove(outside ? mDraggingBitmap : null, new RectF(mDraggingRect));
            }
            mOutside = outside;
            if (outside) {
                return;
            }
        }
        // Probed at the list's horizontal centre, so only the finger's height chooses the row.
        int position = pointToPosition(getWidth() / 2, (int) ev.getY());
        // The adapter is asked with the hidden slot as the dragged position; a refused row is
        // passed over and the slot stays.
        if (position != INVALID_POSITION && position != mEmptyPosition && isDropTarget(position)) {
            if (mListener != null) {
                mListener.onMenuItemMoveSwap(this, mEmptyPosition, position);
            }
            if (mDraggingView != null) {
                // The row just left shows again and the row entered is hidden, so the gap follows
                // the finger.
                mDraggingView.setVisibility(View.VISIBLE);
            }
            mEmptyPosition = position;
            // getChildAt takes an index among the visible children, hence the subtraction; the
            // result is null for a row off screen.
            mDraggingView = getChildAt(position - getFirstVisiblePosition());
            if (mDraggingView != null) {
                mDraggingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isDropTarget(int position) {
        // SwipeMenuListView.setAdapter always wraps the screen's adapter, so it is unwrapped
        // before the DragSortAdapter check.
        ListAdapter adapter = getAdapter() instanceof WrapperListAdapter
                ? ((WrapperListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        return !(adapter instanceof DragSortAdapter)
                || ((DragSortAdapter) adapter).getValidate(mEmptyPosition, position) == DragSortAdapter.position_validate;
    }

    private void endDrag(MotionEvent ev) {
        mDragging = false;
        if (mDraggingView != null) {
            mDraggingView.setVisibility(View.VISIBLE);
        }
        if (mListener != null) {
            // The listener gets a copy of the rect, so it cannot change mDraggingRect.
            mListener.onFlowViewRease(mOutside, new RectF(mDraggingRect), mDownPosition);
            if (!mOutside) {
                // The rows were already swapped on the way; the release reports the last row
                // reached and the row under the finger (the same unless the finger is off it).
                int position = pointToPosition(getWidth() / 2, (int) ev.getY());
                // Off every row, for example below the last one, the hidden slot is reported for
                // both positions.
                if (position == INVALID_POSITION) {
                    position = mEmptyPosition;
                }
                mListener.onMenuItemSwap(this, mEmptyPosition, position);
            }
        }
        mOutside = false;
        // With mDragging already false, the invalidate below removes the floating bitmap from the
        // screen.
        mDraggingBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it floats above them; while outside, the picture is left to
        // the listener that received it.
        if (mDragging && !mOutside && mDraggingBitmap != null) {
            canvas.drawBitmap(mDraggingBitmap, mDraggingRect.left, mDraggingRect.top, null);
        }
    }
}
