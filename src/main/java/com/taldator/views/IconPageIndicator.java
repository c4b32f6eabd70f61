/*
 * Keeps a row of icons in step with the page of a ViewPager or the item of a ViewFlow.
 * notifyDataSetChanged rebuilds one ImageView per adapter page with the stored padding, and select
 * sets selected state on just the current icon. When bound to a ViewPager this view adds itself as
 * its page listener, moves the selection on each onPageSelected, and passes every page event on to
 * the listener set with setOnPageChangeListener. A ViewFlow has to report its position through
 * setCurrentViewFlowItem.
 */
package com.taldator.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldator.view.viewflow.ViewFlow;

/**
 * A row of icons, one per page of a ViewPager (or view of a ViewFlow) whose adapter is an
 * IconPagerAdapter; the current page's icon is the selected one (the icons are state lists).
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    private final LinearLayout mIconsLayout;
    private ViewPager mViewPager;
    private ViewFlow mViewFlow;
    /**
     * Receives every page event after this view has handled it.
     */
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedIndex;
    /**
     * Kept so icons built later by notifyDataSetChanged get the same padding.
     */
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mIconsLayout = new LinearLayout(context);
        mIconsLayout.setGravity(Gravity.CENTER);
        addView(mIconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Padding round each icon. */
    public void setPaddings(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        // Icons already in the row are updated in place.
        for (int i = 0; i < mIconsLayout.getChildCount(); i++) {
            mIconsLayout.getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again would add this listener a second time.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The old pager stops sending events here.
            mViewPager.removeOnPageChangeListener(this);
        }
        // Checked before binding, so a failed call leaves the earlier pager unbound but mViewPager
        // unchanged.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Needs a bound pager, which setViewPager has just provided.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        notifyDataSetChanged();
    }

    /**
     * A bound ViewPager takes precedence over a ViewFlow; an adapter that is not an
     * IconPagerAdapter gives null.
     */
    private IconPagerAdapter iconAdapter() {
        Object adapter = null;
        if (mViewPager != null) {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            adapter = pagerAdapter;
        } else if (mViewFlow != null) {
            adapter = mViewFlow.getAdapter();
        }
        return adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
    }

    @Override
    public void notifyDataSetChanged() {
        // Old icons are removed first, so with no usable adapter the row is left empty.
        mIconsLayout.removeAllViews();
        IconPagerAdapter adapter = iconAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(adapter.getIconResId(i));
            icon.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            mIconsLayout.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // With 3 icons and index 5 the selection moves to 2; with none it becomes -1 and then 0,
        // which matches no icon.
        if (mSelectedIndex >= count) {
            mSelectedIndex = count - 1;
        }
        select(Math.max(0, mSelectedIndex));
        requestLayout();
    }

    private void select(int item) {
        mSelectedIndex = item;
        for (int i = 0; i < mIconsLayout.getChildCount(); i++) {
            // The icons are state lists, so selected state alone changes the picture shown.
            mIconsLayout.getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The pager's own listener call will also reach onPageSelected and select the same item.
        mViewPager.setCurrentItem(item);
        select(item);
    }

    @Override
    public void setCurrentViewFlowItem(int item) {
        int count = mIconsLayout.getChildCount();
        // With no icons the position is ignored; with 4 icons, position 9 selects icon 1.
        if (count > 0) {
            // A ViewFlow may count without end; its position maps onto the icons in turn.
            select(item % count);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The icon changes before the outside listener hears of the page.
        select(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
