/*
 * Draws the tab row and keeps it in step with a ViewPager. setViewPager registers PageListener,
 * notifyDataSetChanged builds one child per page in mTabsContainer, and PageListener feeds scroll
 * positions into the fields that onDraw and scrollToChild read. mCurrentPosition and
 * mCurrentPositionOffset follow the drag between pages and move the line and the scroll.
 * mSelectedPosition follows the settled page and decides which tab is styled as selected. Each
 * page event is passed on to the listener from setOnPageChangeListener after the strip has updated
 * itself. notifyDataSetChanged reads the pager, so setViewPager must come first.
 */
package com.taldator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * The row of tabs over a ViewPager: one tab per page (its title, or its icon where the adapter is
 * an IconTabProvider), a line under the current tab that slides with the pages, a thin line under
 * the whole row and dividers between tabs. A tap on a tab turns the pager to that page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that shows icons instead of titles for the pages that have one (not 0). */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Holds the tab views in page order, so a child's index always equals its page position.
     */
    private final LinearLayout mTabsContainer;
    private final PageListener mPageListener = new PageListener();
    /**
     * The caller's page listener; the strip's own PageListener stays registered on the pager and
     * forwards each event to this one.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private ViewPager mPager;

    private int mTabCount;
    /**
     * The page at the left of the current drag; mCurrentPositionOffset is the fraction, 0 to 1, of
     * the way toward the next page.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    /**
     * The settled page, whose tab is marked selected and, with setTextBold, drawn in bold.
     */
    private int mSelectedPosition;

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These defaults can be overridden by the layout's styleable attributes, which the constructor
     * reads.
     */
    private int mIndicatorColor = 0xFF7744CC;
    private int mUnderlineColor = 0x1A000000;
    /**
     * Heights and paddings are held in pixels; the constructor sets their defaults from dp.
     */
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mDividerPadding;
    private int mTabPadding;
    /**
     * Insets of the current-tab line, 0 unless set.
     */
    private int mLinePaddingLeft;
    private int mLinePaddingRight;
    private int mIconHeight;
    private int mTabTextSize;
    private ColorStateList mTabTextColor;
    private Typeface mTabTypeface;
    private int mTabTypefaceStyle = Typeface.NORMAL;
    private boolean mTextBold;
    private boolean mShouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the strip's width when the tabs are narrower, which lets
        // expand mode share that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator, underline and dividers are all
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp(2);
        mUnderlineHeight = dp(1);
        mDividerPadding = dp(12);
        mTabPadding = dp(12);
        mIconHeight = dp(24);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int dividerColor = 0x1A000000;
        int textColor = 0xFF333333;

        // Each attribute missing from the layout keeps the default set above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        mIndicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_stripIndicatorColor, mIndicatorColor);
        mUnderlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_stripUnderlineColor, mUnderlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_stripDividerColor, dividerColor);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_stripIndicatorHeight, mIndicatorHeight);
        mUnderlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_stripUnderlineHeight, mUnderlineHeight);
        mDividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_stripDividerPadding, mDividerPadding);
        mTabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_stripTabPaddingLeftRight, mTabPadding);
        mShouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_stripShouldExpand, mShouldExpand);
        mTabTextColor = a.getColorStateList(R.styleable.PagerSlidingTabStrip_stripTextColor);
        a.recycle();
        // With no text colour attribute, every tab state uses one colour.
        if (mTabTextColor == null) {
            mTabTextColor = ColorStateList.valueOf(textColor);
        }

        mRectPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setStrokeWidth(dp(1));
        mDividerPaint.setColor(dividerColor);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing the listener first keeps it registered only once when the same pager is set
        // again.
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Rebuilding from scratch also reapplies mShouldExpand, which is fixed into each tab's
        // layout params when the tab is added.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            // A page with icon 0, or any page of an adapter without icons, gets a title tab; a
            // null title shows as empty text.
            int icon = adapter instanceof IconTabProvider ? ((IconTabProvider) adapter).getPageIconResId(i) : 0;
            if (icon != 0) {
                ImageView tab = new ImageView(getContext());
                tab.setImageResource(icon);
                tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addTab(i, tab);
            } else {
                TextView tab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                tab.setText(title == null ? "" : title);
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                addTab(i, tab);
            }
        }
        // After a rebuild, the line and the selection jump to the pager's current page without
        // sliding.
        mCurrentPosition = mSelectedPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        updateTabStyles();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the item lets the pager animate and report through PageListener, which
                // updates the line and the selection.
                mPager.setCurrentItem(position);
            }
        });
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        // Expand mode gives every tab width 0 and weight 1, so the tabs split the row equally;
        // otherwise each tab is as wide as its content plus padding.
        LinearLayout.LayoutParams lp = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (tab instanceof ImageView) {
            // Icon tabs are mIconHeight tall and centred vertically instead of filling the row's
            // height.
            lp.height = mIconHeight;
            lp.gravity = Gravity.CENTER_VERTICAL;
        }
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View v = mTabsContainer.getChildAt(i);
            // Padding is reapplied here so that setTabPaddingLeftRight reaches tabs that already
            // exist.
            v.setPadding(mTabPadding, 0, mTabPadding, 0);
            // The selected state picks the matching colour from a state-list text colour.
            v.setSelected(i == mSelectedPosition);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // mTabTextSize already holds pixels, so it is set in pixel units to avoid scaling
                // it twice.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
                tab.setTextColor(mTabTextColor);
                int style = mTabTypefaceStyle;
                if (mTextBold && i == mSelectedPosition) {
                    style = Typeface.BOLD;
                }
                // A null typeface with a style falls back to the default family in that style.
                tab.setTypeface(mTabTypeface, style);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                // Icon tabs pick up a changed mIconHeight here; title tabs take their size from
                // their text.
                lp.height = mIconHeight;
                v.setLayoutParams(lp);
            }
        }
    }

    /** Turns the pager to the given page; the strip follows. */
    public void setCurrentItem(int position) {
        // Out-of-range positions, and calls before a pager is set, are ignored.
        if (mPager != null && position >= 0 && position < mTabCount) {
            mPager.setCurrentItem(position);
            // The fields are set directly so the strip shows the page at once instead of waiting
            // for the pager's callbacks.
            mCurrentPosition = mSelectedPosition = position;
            mCurrentPositionOffset = 0f;
            updateTabStyles();
            scrollToChild(position, 0);
            invalidate();
        }
    }

    private void scrollToChild(int position, int offset) {
        if (mTabCount == 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Keeps the current tab in the middle of the row where the row is wider than the screen.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Example: a 100 px tab at left 300 in a 400 px strip gives 300 - (400 - 100) / 2 = 150.
        // Targets before the row's start clamp to 0, and scrollTo keeps the right end within the
        // row.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount == 0) {
            return;
        }
        int height = getHeight();

        mRectPaint.setColor(mUnderlineColor);
        // The underline spans the whole tab row, which can be wider than the strip when the tabs
        // scroll.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        if (currentTab != null) {
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            // Mid-drag, the line blends the edges of the current and next tabs: current 0 to 100
            // and next 100 to 250 at offset 0.4 give a line from 40 to 160.
            if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
                View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
                lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
                lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
            }
            mRectPaint.setColor(mIndicatorColor);
            // Drawn at the strip's bottom over the underline, inset by the line paddings.
            canvas.drawRect(lineLeft + mLinePaddingLeft, height - mIndicatorHeight, lineRight - mLinePaddingRight, height, mRectPaint);
        }

        // Draws one divider at the right edge of every tab but the last, inset from the top and
        // bottom by mDividerPadding.
        for (int i = 0; i < mTabCount - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the drag, so the line moves from it toward
            // position + 1.
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // The scroll target moves by the same fraction of the tab's width as the pager has
                // been dragged.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, the row snaps to centre the current page's tab with no
                // leftover offset.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selection styling changes here; the line follows onPageScrolled.
            mSelectedPosition = position;
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        // Dividers take their colour from the paint, so no separate field is kept.
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        mDividerPadding = dividerPaddingPx;
        invalidate();
    }

    /** Insets of the current-tab line from the tab's left and right edges. */
    public void setLinePaddingLeft(int linePaddingLeft) {
        mLinePaddingLeft = linePaddingLeft;
        invalidate();
    }

    public void setLinePaddingRight(int linePaddingRight) {
        mLinePaddingRight = linePaddingRight;
        invalidate();
    }

    /** Tabs share the row's width equally (true) or take their own widths (false). */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Tabs are rebuilt only once a pager is set; before that, the value is used when the tabs
        // are first built.
        if (mPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTextSize(int textSizePx) {
        // Takes pixels, unlike the sp default set in the constructor.
        mTabTextSize = textSizePx;
        updateTabStyles();
    }

    /** The tab text colours, a colour (state list) resource: the current tab is the selected one. */
    public void setTextColor(int colorResId) {
        // Takes a resource id, not a colour value.
        mTabTextColor = getResources().getColorStateList(colorResId);
        updateTabStyles();
    }

    /** The current tab's title in bold. */
    public void setTextBold(boolean textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTabTypeface = typeface;
        mTabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        mTabPadding = paddingPx;
        updateTabStyles();
    }

    public void setIconHeight(int iconHeightPx) {
        mIconHeight = iconHeightPx;
        // Only icon tabs change height.
        updateTabStyles();
    }
}
