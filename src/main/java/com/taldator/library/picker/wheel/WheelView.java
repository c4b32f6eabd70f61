/*
 * Draws an ArrayWheelAdapter's texts on ScrollableView's vertical, non-cyclic scrolling, taking a
 * fifth of the view's height as the item size. The adapter supplies the count and the texts.
 * setAdapter and setCurrentValueIndex jump straight to an item, and onSizeChanged keeps the same
 * item centred when the height changes. onDraw places each nearby text by its offset from the
 * scroll position and fades it with its distance from the centre.
 */
package com.taldator.library.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.taldator.library.picker.scroll.ScrollableView;
import com.taldator.library.picker.wheel.adapter.ArrayWheelAdapter;

/**
 * A picker wheel: its texts in a column, five in view, the chosen one in the middle between two
 * lines, the others fainter the further they are. The chosen index always lies within the texts.
 */
public class WheelView extends ScrollableView {

    /**
     * Number of items that fit in the height; it also sets the default measured height and the
     * fade range.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter mAdapter;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp converted to pixels; used as the item size until the view has a height.
     */
    private final int mDefaultItemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        mTextPaint.setColor(0xFF333333);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(2);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter starts at its first text.
        scrollToIndex(0, false);
        requestLayout();
        invalidate();
    }

    /** Chooses the text at the index; an index past either end chooses the text at that end. */
    public void setCurrentValueIndex(int index) {
        scrollToIndex(index, false);
    }

    public int getCurrentItemIndex() {
        return getCurrentIndex();
    }

    /** The chosen text, "" while there are none. */
    public String getCurrentItemString() {
        return mAdapter == null ? "" : mAdapter.getItem(getCurrentIndex());
    }

    @Override
    protected int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected int getItemSize() {
        int height = getHeight();
        // Example: a 400 px tall view gives 80 px items.
        return height > 0 ? height / VISIBLE_ITEMS : mDefaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five default items of height, within what the parent allows.
        int height = resolveSize(mDefaultItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The item size follows the height: keep the chosen item in the middle.
        int oldItemSize = oldh > 0 ? oldh / VISIBLE_ITEMS : mDefaultItemHeight;
        // Example: a height change from 400 to 500 changes items from 80 to 100 px; position 240
        // was item 3, so the jump puts item 3 at 300.
        scrollToIndex(Math.round(getScrollPosition() / (float) oldItemSize), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        int itemSize = getItemSize();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bound the middle slot, which is one item tall.
        canvas.drawLine(0, centerY - itemSize / 2f, getWidth(), centerY - itemSize / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemSize / 2f, getWidth(), centerY + itemSize / 2f, mLinePaint);
        if (count == 0) {
            return;
        }
        float position = getScrollPosition();
        // Covers the five slots in view plus one on each side: position 240 with 80 px items gives
        // first 0 and last 7, clamped to the texts.
        int first = (int) Math.floor(position / itemSize) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            // Item i sits i item sizes below the top of the list, shifted by the scroll position
            // relative to the centre.
            float y = centerY + i * itemSize - position;
            // Distance is measured in units of two and a half items, so an item two slots away
            // gets 0.8 and alpha 255 * 0.2 = 51; alpha never falls below 15%.
            float distance = Math.abs(y - centerY) / (itemSize * (VISIBLE_ITEMS / 2f + 0.5f));
            mTextPaint.setAlpha((int) (255 * Math.max(0.15f, 1f - distance)));
            // ascent is negative, so this baseline centres the glyphs vertically on y.
            float baseline = y - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(mAdapter.getItem(i), centerX, baseline, mTextPaint);
        }
    }
}
