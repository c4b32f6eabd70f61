/*
 * Draws a sideways wheel on top of ScrollableView. This class gives it the orientation, the item
 * count and the item size, reads back getScrollPosition, and reports index changes through
 * onCurrentIndexChanged. Each item is a third of the view's width. onDraw asks the adapter for the
 * items around the scroll position, reuses their views by slot, and draws each one centred on its
 * place relative to the middle. Listeners are notified in the order they were added.
 */
package com.taldator.view.wheelhorizontal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taldator.library.picker.scroll.ScrollableView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that turns sideways: the adapter's item views in a row, three in view, the chosen one
 * in the middle. Each time another item comes to the middle the changing listeners are told the
 * old and new index.
 */
public class AbstractWheel extends ScrollableView {

    private static final int VISIBLE_ITEMS = 3;

    private WheelViewAdapter mViewAdapter;
    /**
     * The list is copied before notifying, so a listener may add others during the call.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Item views cached by drawing slot and handed back to the adapter on the next draw.
     */
    private final List<View> mItemViews = new ArrayList<View>();
    /**
     * 44 dp in pixels. It is the wished height, and twice this value is the item size before the
     * view has a width.
     */
    private final int mDefaultHeight;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mViewAdapter = adapter;
        // Cached views from the old adapter are dropped so they are not handed to the new one. The
        // wheel goes back to index 0.
        mItemViews.clear();
        scrollToIndex(0, false);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        scrollToIndex(index, false);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected int getItemCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected int getItemSize() {
        int width = getWidth();
        // For example, a 360-pixel width gives 120-pixel items. A 2-pixel width still gives 1, so
        // the size is never below 1.
        return width > 0 ? Math.max(1, width / VISIBLE_ITEMS) : mDefaultHeight * 2;
    }

    @Override
    protected void onCurrentIndexChanged(int oldRawIndex, int newRawIndex) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, oldRawIndex, newRawIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, and the height defaults to 44 dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The item size follows the width, so after a resize the scroll is placed again at the
        // same index.
        scrollToIndex(getRawIndex(), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count <= 0) {
            return;
        }
        int itemSize = getItemSize();
        float position = getScrollPosition();
        float centerX = getWidth() / 2f;
        // The first index drawn is two before the one under the middle. For example, position 250
        // with 120-pixel items gives floor(2.08) - 1 - 1 = 0, and the loop then draws indices 0 to
        // 5.
        int first = (int) Math.floor(position / itemSize) - VISIBLE_ITEMS / 2 - 1;
        int slot = 0;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++, slot++) {
            // The slot, not the index, picks the cached view, so the same six views are reused as
            // the wheel turns.
            View cached = slot < mItemViews.size() ? mItemViews.get(slot) : null;
            // Outside 0 to count-1 an empty item takes the place, so blank items show past both
            // ends of the list.
            View item = i >= 0 && i < count ? mViewAdapter.getItem(i, cached, null) : mViewAdapter.getEmptyItem(cached, null);
            if (item == null) {
                continue;
            }
            if (slot < mItemViews.size()) {
                mItemViews.set(slot, item);
            } else {
                mItemViews.add(item);
            }
            item.measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            item.layout(0, 0, itemSize, getHeight());
            // Item i's centre lies i * itemSize - position from the middle. For example, with
            // width 360, position 250 and item 2: 180 + 240 - 250 - 60 = 110.
            float left = centerX + i * (float) itemSize - position - itemSize / 2f;
            // Saving and restoring the canvas keeps each item's translation from carrying over to
            // the next.
            int save = canvas.save();
            canvas.translate(left, 0);
            item.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
