/*
 * An ExpandableListView that draws a pinned group header over the top of the list and lets a tap
 * on that header expand or collapse the group shown at the top. The adapter must implement
 * ExpandableHeaderAdapter: it reports one of three header states for the first visible row, fills
 * in the header view, and keeps a click status per group that the list reads and writes on each
 * toggle. configureHeaderView runs on every layout and every scroll to place and fade the header,
 * and dispatchDraw paints it after the rows. onMeasure must run before the header sizes are valid
 * for hit tests.
 */
package com.taldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a pinned group header drawn on top of the list.
 */
public class ExDeliveryListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
    /**
     * Not added as a child of the list; it is measured, laid out and drawn here by hand, so
     * touches on it arrive through the list's onTouchEvent.
     */
    private View headerView;

    /**
     * Touch-down point, kept to compare with the release point when deciding whether the header
     * was tapped.
     */
    private float downX;
    private float downY;
    private int headerWidth;
    private int headerHeight;

    /**
     * Set by configureHeaderView; gates both drawing the header and the header hit test.
     */
    private boolean headerVisible;
    /**
     * -1 matches none of the adapter states, so the first layout with a header always lays it out.
     */
    private int headerState = -1;

    private ExpandableHeaderAdapter expandableAdapter;

    public ExDeliveryListView(Context context) {
        super(context);
        initListeners();
    }

    public ExDeliveryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public ExDeliveryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public void setHeaderView(View view) {
        this.headerView = view;
        // Filling the parent's width makes measureChild in onMeasure give the header the list's
        // width.
        view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            // With a header set, the fading edge length is 0, so no fade is drawn at the top edge
            // beneath it.
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure, which measures the new header and records its size.
        requestLayout();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * Works on the group of the first visible row, even when that row is one of its children, then
     * selects the group so its own row scrolls to the top.
     */
    private void toggleGroupAtTop() {
        int i = getFirstVisiblePosition();
        long p = getExpandableListPosition(i);
        int groupClickIndex = getPackedPositionGroup(p);
        // Any status other than 1 counts as collapsed here and becomes 1.
        if (expandableAdapter.getGroupClickStatus(groupClickIndex) == 1) {
            collapseGroup(groupClickIndex);
            expandableAdapter.setGroupClickStatus(groupClickIndex, 0);
        } else {
            expandGroup(groupClickIndex);
            expandableAdapter.setGroupClickStatus(groupClickIndex, 1);
        }
        setSelectedGroup(groupClickIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (headerVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // When we touch on the header
                    if (downX <= headerWidth && downY <= headerHeight) {
                        return result;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = ev.getX();
                    float upY = ev.getY();
                    float toleranceX = Math.abs(upX - downX);
                    float toleranceY = Math.abs(upY - downY);
                    // Released on the header, within the header's size from the touch-down point
                    if (upX <= headerWidth
                            && upY <= headerHeight
                            && toleranceX <= headerWidth
                            && toleranceY <= headerHeight
                    ) {
                        if (headerView != null) {
                            toggleGroupAtTop();
                        }
                        return result;

                    }
                    break;
                default:
                    break;
            }
        }
        // Moves, other actions and touches outside the header go to the normal list handling.
        result = super.onTouchEvent(ev);
        return result;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must also implement ExpandableHeaderAdapter, or this cast throws after super
        // has already stored it.
        expandableAdapter = (ExpandableHeaderAdapter) adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Expansion follows the stored status rather than the list's own state; returning true
        // stops the default expand or collapse from also running. A status other than 0 or 1
        // leaves the group unchanged, and only expanding selects the group.
        if (expandableAdapter.getGroupClickStatus(groupPosition) == 0) {
            expandableAdapter.setGroupClickStatus(groupPosition, 1);
            parent.expandGroup(groupPosition);
            parent.setSelectedGroup(groupPosition);
        } else if (expandableAdapter.getGroupClickStatus(groupPosition) == 1) {
            expandableAdapter.setGroupClickStatus(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs; the resulting size is used for hit tests and for
            // laying out the header.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Packed position of the first visible row; its child index is -1 when that row is a
        // group.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = getPackedPositionGroup(pos);
        int childPosition = getPackedPositionChild(pos);
        if (headerView != null && expandableAdapter != null) {
            int state = expandableAdapter.getExpandableHeaderState(groupPosition,
                    childPosition);
            // Lays out again only when the state changes; position changes within a state are
            // handled by configureHeaderView below.
            if (state != headerState) {
                headerState = state;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        // Runs on every layout, so the header also updates when rows change without a scroll.
        configureHeaderView(groupPosition, childPosition);

    }

    public void configureHeaderView(int groupPosition, int childPosition) {
        if (headerView == null || expandableAdapter == null
                || ((ExpandableListAdapter) expandableAdapter).getGroupCount() == 0) {
            return;
        }
        int state = expandableAdapter.getExpandableHeaderState(groupPosition,
                childPosition);
        switch (state) {
            // Hidden: dispatchDraw skips it and touches go straight to the list.
            case ExpandableHeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }

            case ExpandableHeaderAdapter.PINNED_HEADER_VISIBLE: {
                expandableAdapter.configureExpandableHeader(headerView,
                        groupPosition, childPosition, 255);

                // Moved back to the top only if a push-up left it offset, which avoids a layout on
                // every scroll.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }

                headerVisible = true;
                break;
            }

            // The next group's row is pushing the header out: it slides up by the overlap and
            // fades to match. For example, a 60 px header over a first row whose bottom is at 45
            // gives y = -15 and alpha = 255 * 45 / 60 = 191; a bottom of 0 gives alpha 0.
            case ExpandableHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // The first visible row, whose bottom edge meets the header.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                // This local uses the header's laid-out height and shadows the field; the layout
                // call below uses the measured height through this.headerHeight.
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                expandableAdapter.configureExpandableHeader(headerView,
                        groupPosition, childPosition, alpha);

                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);
                }

                headerVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it sits on top of them, using the list's own drawing time.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Repeated on every scroll callback so the header follows the rows between layouts.
        long pos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = getPackedPositionGroup(pos);
        int childPosition = getPackedPositionChild(pos);
        configureHeaderView(groupPosition, childPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Contract the list's adapter must meet: the header state for the first visible group and
     * child, drawing the header at a given alpha from 0 to 255, and storing a per-group click
     * status.
     */
    public interface ExpandableHeaderAdapter {
      //PINNED_HEADER_GONE 状态
        int PINNED_HEADER_GONE = 0;
//        PINNED_HEADER_VISIBLE 状态
        int PINNED_HEADER_VISIBLE = 1;
//        PINNED_HEADER_PUSHED_UP 状态
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * Return the current state of the expandable header. 
         * 
         * groupPosition and the childPosition of the item that is the first visible item in
         * current screen.
         */
        int getExpandableHeaderState(int firstVisibleGroupPos,
                int firstVisibleChildPos);

        /**
     * Configure the header view to reflect the state provided
     */
        void configureExpandableHeader(View header, int firstVisibleGroupPos,
                int firstVisibleChildPos, int alpha);

        /**
         * As used by this list, 1 means expanded and 0 collapsed.
         */
        int getGroupClickStatus(int groupPosition);

        /**
         * Called by the list after each expand or collapse it performs, to keep the stored status
         * in line.
         */
        void setGroupClickStatus(int groupPosition, int status);

    }

}
