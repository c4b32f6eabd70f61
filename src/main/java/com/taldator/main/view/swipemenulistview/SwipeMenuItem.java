/*
 * Plain settings for one menu button, read by SwipeMenuListView when it builds a TextView with
 * this background, title, colour and size at this width.
 */
package com.taldator.main.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and title.
 */
public class SwipeMenuItem {
    private Drawable mBackground;
    /**
     * Zero until set; a menu's width is the sum of these, and a menu whose width is 0 cannot be
     * swiped open.
     */
    private int mWidth;
    private String mTitle;
    /**
     * White text at 16sp is used when the creator sets no colour or size.
     */
    private int mTitleColor = Color.WHITE;
    private int mTitleSize = 16;

    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        mWidth = width;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }
}
