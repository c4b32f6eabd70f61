/*
 * Applies the same three settings from every constructor, so the view looks the same whether it is
 * built in code or inflated from a layout: no faded edges, no scroll bar and no glow when dragged
 * past either end.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView without edge fading, scroll bar or over-scroll glow.
 */
public class NoFadingHorizontalScrollView extends HorizontalScrollView {

    public NoFadingHorizontalScrollView(Context context) {
        super(context);
        initView();
    }

    public NoFadingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoFadingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
