/*
 * Turns a scroll offset kept by ScrollableView into a column of adapter texts: each item takes the
 * view height divided by mVisibleItems, and the item whose row sits at the scroll position is
 * drawn on the vertical centre. The adapter supplies the count, texts, size and colour, and the
 * wheel never changes it. setCurrentItem and setViewAdapter move the offset through scrollToIndex.
 * onScrollFinished reads getCurrentIndex and hands it to every listener, so listeners only hear
 * about resting positions.
 */
package com.taldator.main.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.taldator.library.picker.scroll.ScrollableView;
import com.taldator.main.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey screens' wheel: the adapter's texts in a column (visibleItems in view, 5 by
 * default) over a background, the chosen one in the middle over the centre drawable, with fading
 * shadows at top and bottom unless they are switched off. A cyclic wheel wraps round. When it
 * comes to rest, or an item is set without a slide, the select listeners are told the chosen index.
 */
public class AbstractWheelView extends ScrollableView {

    /**
     * Null until setViewAdapter, giving a count of zero; onDraw only reaches into the adapter when
     * the count is above zero.
     */
    private ArrayWheelAdapter<?> mViewAdapter;
    private final List<OnWheelSelectedListener> mSelectListeners = new ArrayList<OnWheelSelectedListener>();
    /**
     * Kept at 1 or more by setVisibleItems, so getItemSize never divides by zero.
     */
    private int mVisibleItems = 5;
    private boolean mShowShadow = true;
    private Drawable mWheelBackground;
    private Drawable mWheelCenter;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();
    /**
     * 40dp in pixels, used for measuring and as the item height while the view has no height yet.
     */
    private final int mDefaultItemHeight;

    public AbstractWheelView(Context context) {
        this(context, null);
    }

    public AbstractWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mViewAdapter = adapter;
        // A new adapter always starts at its first item, without a slide.
        scrollToIndex(0, false);
        invalidate();
    }

    public void addSelectListener(OnWheelSelectedListener listener) {
        mSelectListeners.add(listener);
    }

    /** Chooses the item at the index (kept within the items unless the wheel is cyclic). */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        // Worked case: count 10, raw index 23, target 2 gives (2 - 23) % 10 = -1, then (-1 + 10) %
        // 10 = 9; 9 > 5 so delta becomes -1 and the target raw index is 22, one step back rather
        // than nine forward.
        if (count > 0 && isCyclic()) {
            // The nearest way round to the item.
            int current = getRawIndex();
            int delta = ((index - current) % count + count) % count;
            if (delta > count / 2) {
                delta -= count;
            }
            // The raw index may run past the item count on a cyclic wheel; only drawing and the
            // reported index fold it back.
            index = current + delta;
        }
        scrollToIndex(index, animated);
        // Without a slide, listeners are told at once; a slide leaves that to the end of the
        // scroll.
        if (!animated) {
            onScrollFinished();
        }
    }

    public void setCyclic(boolean cyclic) {
        setCyclicScroll(cyclic);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
    }

    public void setWheelBGResource(int resId) {
        mWheelBackground = getResources().getDrawable(resId);
        invalidate();
    }

    public void setWheelCenterResource(int resId) {
        mWheelCenter = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onScrollFinished() {
        super.onScrollFinished();
        int index = getCurrentIndex();
        // Listeners are walked over a copy, so one may add a listener from inside its callback
        // without breaking the loop.
        for (OnWheelSelectedListener listener : new ArrayList<OnWheelSelectedListener>(mSelectListeners)) {
            listener.onItemSelected(this, index);
        }
    }

    @Override
    protected int getItemCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected int getItemSize() {
        int height = getHeight();
        // For example, a height of 200 px with 5 visible items gives 40 px rows.
        return height > 0 ? height / mVisibleItems : mDefaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 5 default rows (200dp) unless the parent's spec forces another height.
        int height = resolveSize(mDefaultItemHeight * mVisibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height follows the view height, so the offset is rebuilt for the same raw index
        // after a resize.
        scrollToIndex(getRawIndex(), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int itemSize = getItemSize();
        float centerY = height / 2f;
        if (mWheelBackground != null) {
            mWheelBackground.setBounds(0, 0, width, height);
            mWheelBackground.draw(canvas);
        }
        if (mWheelCenter != null) {
            // The centre drawable covers exactly the one row band around the middle line.
            mWheelCenter.setBounds(0, (int) (centerY - itemSize / 2f), width, (int) (centerY + itemSize / 2f));
            mWheelCenter.draw(canvas);
        }
        int count = getItemCount();
        if (count > 0) {
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mViewAdapter.getTextSize(), getResources().getDisplayMetrics()));
            mTextPaint.setColor(mViewAdapter.getTextColor());
            float position = getScrollPosition();
            // Example: position 120, row 40 px, 5 visible gives 3 - 2 - 1 = 0 and last 7, so rows
            // 0 to 7 are drawn, one extra row beyond each visible edge for rows that are partly
            // scrolled in.
            int first = (int) Math.floor(position / itemSize) - mVisibleItems / 2 - 1;
            int last = first + mVisibleItems + 2;
            for (int i = first; i <= last; i++) {
                int index = i;
                if (isCyclic()) {
                    // Double modulo keeps negative rows in range: row -1 with 10 items shows item
                    // 9.
                    index = ((i % count) + count) % count;
                } else if (i < 0 || i >= count) {
                    continue;
                }
                CharSequence text = mViewAdapter.getItemText(index);
                if (text == null) {
                    continue;
                }
                // A row whose offset equals the scroll position lands on centerY; each row away
                // moves one itemSize.
                float y = centerY + i * itemSize - position;
                // Ascent is negative, so subtracting half of ascent plus descent centres the
                // glyphs on y instead of sitting them on it.
                float baseline = y - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
                canvas.drawText(text, 0, text.length(), width / 2f, baseline, mTextPaint);
            }
        }
        if (mShowShadow) {
            // Each shadow spans half the visible rows, at least one row, at each edge.
            int shadow = itemSize * Math.max(1, mVisibleItems / 2);
            // A new gradient is built on every draw because its end depends on the current height
            // and row size.
            mShadowPaint.setShader(new android.graphics.LinearGradient(0, 0, 0, shadow, 0xEEFFFFFF, 0x00FFFFFF, android.graphics.Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, shadow, mShadowPaint);
            mShadowPaint.setShader(new android.graphics.LinearGradient(0, height - shadow, 0, height, 0x00FFFFFF, 0xEEFFFFFF, android.graphics.Shader.TileMode.CLAMP));
            canvas.drawRect(0, height - shadow, width, height, mShadowPaint);
        }
    }
}
