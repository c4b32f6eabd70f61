/*
 * Lets the activity's content, moved in by attachToActivity, be dragged off from an enabled edge
 * using a ViewDragHelper. Touches go to the helper, which calls DragCallback. The callback picks
 * the edge being tracked, clamps the motion to that axis, records the content offset and the
 * fraction dragged out, notifies SwipeListeners and finishes the activity once the content is
 * fully out. onLayout re-applies the recorded offset, computeScroll drives the release slide frame
 * by frame, and drawChild paints the scrim over the uncovered strip, fading as the content leaves.
 */
package com.taldator.library.swipeback.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it off from an enabled edge; once it is
 * dragged past the threshold and released, it slides out and the activity finishes. Behind the
 * content a scrim darkens the screen in proportion to how much of it is still shown.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Same bits as ViewDragHelper's edge flags, so they can be combined and passed to it
     * unchanged.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /**
     * ViewDragHelper's own drag states, passed on to SwipeListener.onScrollStateChange.
     */
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /** Share of the content width (or height) past which a release finishes the activity. */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    private static final int FULL_ALPHA = 255;

    /** Called while the content is dragged. */
    public interface SwipeListener {
        /** The drag state changed (STATE_*); scrollPercent is how far the content is out. */
        void onScrollStateChange(int state, float scrollPercent);

        /** A drag started at edgeFlag (EDGE_*). */
        void onEdgeTouch(int edgeFlag);

        /** The content was dragged past the threshold for the first time in this drag. */
        void onScrollOverThreshold();
    }

    private final ViewDragHelper mDragHelper;
    /**
     * Iterated through copies, so a listener may add or remove listeners while it is being called.
     */
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Edges that may start a drag; the left edge alone by default.
     */
    private int mEdgeFlag = EDGE_LEFT;
    /**
     * The one edge the current drag started from, chosen in tryCaptureView; it decides the axis,
     * the clamping, the release target and the scrim strip.
     */
    private int mTrackingEdge;
    /**
     * Fraction of the content's width or height that is dragged out, from 0 to 1.
     */
    private float mScrollPercent;
    private float mScrimOpacity;
    private int mScrimColor = DEFAULT_SCRIM_COLOR;
    /**
     * Last content offset from the drag, kept so onLayout does not snap the content back to 0.
     */
    private int mContentLeft;
    private int mContentTop;
    /**
     * True during onLayout, so layout requests made while placing the content do not start another
     * pass.
     */
    private boolean mInLayout;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // The helper starts with the default left edge, matching mEdgeFlag.
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlag);
        float density = getResources().getDisplayMetrics().density;
        // 400 dp per second; the helper treats slower release velocities as zero, which leaves the
        // threshold to decide the outcome.
        mDragHelper.setMinVelocity(400 * density);
        // FrameLayout does not draw by default; clearing the flag lets this view run its own draw
        // pass.
        setWillNotDraw(false);
    }

    /** Turns the edge gesture on or off. */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Which edges start a drag: a combination of EDGE_LEFT, EDGE_RIGHT and EDGE_BOTTOM. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Colour of the scrim behind the content; its alpha is the opacity at rest. */
    public void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    /**
     * How readily a touch counts as a drag, from 0 (least) to 1 (most), as ViewDragHelper takes it.
     */
    public void setSensitivity(Context context, float sensitivity) {
        // Higher sensitivity means a shorter slop: 1 keeps the system touch slop, and 0.5 doubles
        // it.
        float s = Math.max(0f, Math.min(1.0f, sensitivity));
        int touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        try {
            // The helper has no setter for its slop, so the private field is written by
            // reflection; if that fails, the helper keeps its own value.
            java.lang.reflect.Field field = ViewDragHelper.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(mDragHelper, (int) (touchSlop * (1 / s)));
        } catch (Exception e) {
            // ViewDragHelper keeps its own slop.
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // The decor's first child holds the activity's content, so this must run after
        // setContentView, for example from onPostCreate.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The window itself is made transparent, so the content carries the theme's background.
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child leaves the decor before it is added here, since a view can have only one
        // parent; this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) return false;
        try {
            // The helper decides from edge touches and slop whether to take the gesture from the
            // content; an ArrayIndexOutOfBoundsException from it counts as not intercepting.
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) return false;
        // Returns true so the rest of the gesture keeps coming here.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mInLayout = true;
        if (mContentView != null) {
            // Only the content is placed, at the drag offset and at its measured size.
            mContentView.layout(mContentLeft, mContentTop, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentTop + mContentView.getMeasuredHeight());
        }
        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == mContentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn only right after the content, while a drag or settle is in progress
        // and part of the screen is uncovered.
        if (drawContent && mScrimOpacity > 0 && mDragHelper.getViewDragState() != STATE_IDLE) {
            // Scales the colour's own alpha by the opacity and keeps its RGB: alpha 200 at opacity
            // 0.25 gives 50.
            int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * mScrimOpacity);
            int color = alpha << 24 | (mScrimColor & 0xffffff);
            canvas.save();
            // Clips to the strip the content has left: to its left, to its right, or below it.
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                canvas.clipRect(child.getLeft(), child.getBottom(), getRight(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Opacity follows how much of the content is still shown; a quarter dragged out leaves
        // 0.75.
        mScrimOpacity = 1 - mScrollPercent;
        // Advances a release slide by one step; while the slide runs, another frame is requested.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        /**
         * Arms onScrollOverThreshold so it fires once per crossing: it is set on capture, cleared
         * when the callback fires, and set again once the content drops back under the threshold.
         */
        private boolean mIsScrollOverValid;

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Left is preferred over right, and right over bottom, when one touch is near several
            // enabled edges.
            boolean edgeTouched = mDragHelper.isEdgeTouched(mEdgeFlag, pointerId);
            if (edgeTouched) {
                if (mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                    mTrackingEdge = EDGE_LEFT;
                } else if (mDragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                    mTrackingEdge = EDGE_RIGHT;
                } else if (mDragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId)) {
                    mTrackingEdge = EDGE_BOTTOM;
                }
                // Listeners hear of the edge touch even when the touched view is not the content.
                for (SwipeListener listener : new ArrayList<>(mListeners)) {
                    listener.onEdgeTouch(mTrackingEdge);
                }
                mIsScrollOverValid = true;
            }
            // Only the content view is dragged, and only from an enabled edge.
            return edgeTouched && view == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero when a side edge is enabled, which lets the helper treat horizontal motion
            // as a drag; the value is the flag bits, not pixels.
            return mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mEdgeFlag & EDGE_BOTTOM;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if ((mTrackingEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0) {
                // Example: a content 1000 px wide at left 300 is 0.3 out, exactly the threshold.
                mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                mScrollPercent = Math.abs((float) top / mContentView.getHeight());
            }
            mContentLeft = left;
            mContentTop = top;
            invalidate();
            if (mScrollPercent < DEFAULT_SCROLL_THRESHOLD && !mIsScrollOverValid) {
                mIsScrollOverValid = true;
            }
            if (mDragHelper.getViewDragState() == STATE_DRAGGING && mScrollPercent >= DEFAULT_SCROLL_THRESHOLD
                    && mIsScrollOverValid) {
                mIsScrollOverValid = false;
                for (SwipeListener listener : new ArrayList<>(mListeners)) {
                    listener.onScrollOverThreshold();
                }
            }
            // When fully out, the activity finishes with no exit animation, since the content is
            // already off screen; the isFinishing check keeps it from finishing twice.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int childWidth = releasedChild.getWidth();
            int childHeight = releasedChild.getHeight();
            int left = 0, top = 0;
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // Left edge: a rightward fling, or a zero-velocity release past the threshold,
                // slides fully out, and anything else slides back. The release test is strictly
                // greater, so exactly 0.3 with no velocity returns.
                left = xvel > 0 || xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD ? childWidth : 0;
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                left = xvel < 0 || xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD ? -childWidth : 0;
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                // The bottom edge moves the content up, so an upward fling or a release past the
                // threshold sends it to minus its height.
                top = yvel < 0 || yvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD ? -childHeight : 0;
            }
            // Starts the slide; computeScroll continues it, and reaching the full width or height
            // then finishes the activity through onViewPositionChanged.
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // Left-edge drags keep the content between 0 and its width to the right;
                // right-edge drags mirror this to the left.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                // Bottom-edge drags may only lift the content, up to its full height.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                // Reports each state change with the current fraction out.
                listener.onScrollStateChange(state, mScrollPercent);
            }
        }
    }
}
