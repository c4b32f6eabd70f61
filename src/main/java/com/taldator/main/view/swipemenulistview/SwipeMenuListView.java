/*
 * Wraps the screen's adapter in MenuAdapter so that each row becomes a MenuRow: the content fills
 * the width, the menu lies just past the right edge, and scrolling the MenuRow by up to the menu's
 * width brings the menu in. On a down, onInterceptTouchEvent records the touched row and shuts any
 * other open one; it takes over the gesture once a mostly horizontal move passes the touch slop.
 * onTouchEvent then drives the row's scroll offset and, on release, animates it open or shut.
 * mOpenRow tracks the single open row across these calls.
 */
package com.taldator.main.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under the finger to uncover a menu of buttons (made for each
 * row by the SwipeMenuCreator). A row opens when it was pulled past half its menu's width and
 * shuts otherwise; one row is open at a time. A tap on a button goes to the
 * OnMenuItemClickListener with the row's position; the row shuts unless the listener answers true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Length of every open or shut animation, whatever the distance.
     */
    private static final int ANIMATION_MS = 200;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * System touch slop in pixels; horizontal travel must exceed it before a swipe starts.
     */
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /**
     * Set once a swipe is recognised; until the next down, every move goes to the row's offset.
     */
    private boolean mSwiping;
    /**
     * Row under the finger at touch-down, or null when the touch missed every MenuRow.
     */
    private MenuRow mTouchRow;
    private MenuRow mOpenRow;
    /**
     * The row's scroll at touch-down, so a swipe on an open row continues from its open offset.
     */
    private int mTouchStartOffset;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the MenuAdapter, and subclasses reach
        // the screen's adapter through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at the given adapter position, if the row is on screen. */
    public void smoothOpenMenu(int position) {
        // For a position off screen, getChildAt gives null or a view that is not a MenuRow, and
        // nothing happens.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof MenuRow) {
            MenuRow row = (MenuRow) child;
            if (mOpenRow != null && mOpenRow != row) {
                mOpenRow.smoothClose();
            }
            row.smoothOpen();
            mOpenRow = row;
        }
    }

    /**
     * While a row is dragged near the top or bottom edge, scrolls the list a step that way and
     * returns true; elsewhere returns false and leaves the list where it is.
     */
    protected boolean scrollListViewIfNeeded(float y) {
        // The edges are the top and bottom eighths and the step is a fortieth of the height, at
        // least 1px: in an 800px list, y < 100 or y > 700 scrolls by 20px.
        int edge = getHeight() / 8;
        int step = Math.max(1, getHeight() / 40);
        // The canScrollVertically checks make the method return false at either end of the list.
        if (y < edge && canScrollVertically(-1)) {
            scrollListBy(-step);
            return true;
        }
        if (y > getHeight() - edge && canScrollVertically(1)) {
            scrollListBy(step);
            return true;
        }
        return false;
    }

    private MenuRow rowAt(float x, float y) {
        // pointToPosition gives an adapter position; getChildAt needs the index among visible
        // children.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipeStart(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mTouchRow = rowAt(ev.getX(), ev.getY());
        // No touched row gives an offset of 0.
        mTouchStartOffset = mTouchRow == null ? 0 : mTouchRow.getScrollX();
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            // A touch on another row shuts the open one.
            mOpenRow.smoothClose();
            mOpenRow = null;
        }
    }

    private boolean checkSwipeStart(MotionEvent ev) {
        if (mSwiping) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A swipe needs a row with a non-empty menu and a move beyond the slop that is more
        // horizontal than vertical: with a 16px slop, dx 20 and dy 10 start it, while dx 20 and dy
        // 25 leave the gesture to the list's scrolling.
        if (mTouchRow != null && mTouchRow.getMenuWidth() > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            // Keeps parent views from taking the gesture back once the swipe has begun.
            requestDisallowInterceptTouchEvent(true);
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down can reach this method as well; recording it a second time gives the same
                // values.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipeStart(ev)) {
                    // Start scroll minus finger travel: a shut row dragged 80px left gets 80, and
                    // an open row at 200 dragged 50px right gets 150; setOffset then clamps the
                    // result.
                    int offset = (int) (mTouchStartOffset - (ev.getX() - mDownX));
                    mTouchRow.setOffset(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Opens only past half the menu width: with a 300px menu, a release at 151
                    // opens it and one at 150 shuts it.
                    if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.smoothOpen();
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.smoothClose();
                        if (mOpenRow == mTouchRow) {
                            mOpenRow = null;
                        }
                    }
                    // The pressed row must not also take the release as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * position is the adapter position the row was last bound to, and index is the button's place
     * in the menu's item list.
     */
    public interface OnMenuItemClickListener {
        /** Return true to leave the row open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view with the menu laid out to its right, uncovered by scrolling. */
    private class MenuRow extends FrameLayout {

        /**
         * Horizontal strip of buttons, laid out to the right of the content.
         */
        private final LinearLayout mMenuView;
        private View mContentView;
        private SwipeMenu mMenu;
        /**
         * Updated by each bind, so a recycled row reports the position it now shows.
         */
        private int mPosition;
        /**
         * The running open or shut animation; any new animation or direct offset cancels it.
         */
        private ValueAnimator mAnimator;

        MenuRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void bind(View content, int position, int viewType) {
            // The same content view handed back by the adapter stays in place; a new one replaces
            // the old one at index 0, so it draws before the menu.
            if (mContentView != content) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = content;
                ViewGroup.LayoutParams clp = content.getLayoutParams();
                // The content keeps its own height, while its width is forced to match the row.
                int height = clp == null ? LayoutParams.WRAP_CONTENT : clp.height;
                addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            mPosition = position;
            // The menu is rebuilt only for a row without one or for a changed view type, so the
            // creator is not called on every bind.
            if (mMenu == null || mMenu.getViewType() != viewType) {
                mMenu = new SwipeMenu(viewType);
                if (mMenuCreator != null) {
                    // Without a creator the menu stays empty, and the row cannot be swiped.
                    mMenuCreator.create(mMenu);
                }
                buildMenuViews();
            }
            // A recycled row always comes back shut, so an open menu does not appear on the row
            // that now shows other data.
            setOffset(0);
        }

        private void buildMenuViews() {
            mMenuView.removeAllViews();
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                SwipeMenuItem item = mMenu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                // Copied into a final local so the click listener can use it.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener this is false, so the row shuts.
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        if (!keepOpen) {
                            smoothClose();
                            if (mOpenRow == MenuRow.this) {
                                mOpenRow = null;
                            }
                        }
                    }
                });
                // Each button gets its item's width in pixels and the row's full height.
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        int getMenuWidth() {
            // Summed afresh on each call from the items' widths.
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Clamped to 0 through the menu width: with a 300px menu, -20 becomes 0 and 350
            // becomes 300.
            scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
        }

        void smoothOpen() {
            animateTo(getMenuWidth());
        }

        void smoothClose() {
            animateTo(0);
        }

        private void animateTo(int target) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Starts from the current scroll, so a half-swiped row or an interrupted animation
            // continues from where it stands.
            mAnimator = ValueAnimator.ofInt(getScrollX(), target);
            mAnimator.setDuration(ANIMATION_MS);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            mAnimator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Content with a fixed height is measured at exactly that height; MATCH_PARENT and
            // WRAP_CONTENT, being negative, take the list's height spec.
            int lpHeight = mContentView.getLayoutParams().height;
            int contentHeightSpec = lpHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
            int height = mContentView.getMeasuredHeight();
            // The menu is as wide as its items and as tall as the content, so the buttons fill the
            // row's height.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row takes the content's size; the menu lies outside its bounds until the row
            // scrolls.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
            // The menu starts at the row's right edge, so a scroll equal to the menu width brings
            // all of it into view.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), mMenuView.getMeasuredHeight());
        }
    }

    /** Puts each row of the screen's adapter into a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only MenuRows are reused, and the inner adapter receives the row's previous content
            // as its convertView; a new row passes null.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            View content = mAdapter.getView(position, row.mContentView, parent);
            // The wrapped adapter's view type decides which menu the row gets.
            row.bind(content, position, mAdapter.getItemViewType(position));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its notifyDataSetChanged reaches
            // the list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the list only hands back a MenuRow that last
            // showed the same type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
