package com.taldator.views;

/**
 * 带ICON引导页面
 */

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at <code>index</code> in the adapter.
     */
     int getIconResId(int index);

    /**
     * @return Number of pages
     */
    int getCount();

    int getIconLocation();

    int getTextResId();

    int getLayoutResId();
}
