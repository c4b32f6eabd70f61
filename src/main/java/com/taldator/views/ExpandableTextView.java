/*
 * Folds a long text down to a few lines and shows a toggle line beneath it. setText and a click on
 * the toggle only flip flags and ask for a layout; the real work is in onMeasure. When mRelayout
 * is set, onMeasure first measures the text with no line limit to count its lines, then either
 * leaves the toggle hidden or applies the limit and shows it. Other measure passes skip this and
 * reuse the state left behind.
 */
package com.taldator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * A text that shows its first lines only (maxCollapsedLines, 3 by default) with a toggle below it
 * that opens it in full and shuts it again. A text that fits in those lines shows no toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 3;

    private final TextView mTextView;
    private final TextView mToggleView;
    private final int mMaxCollapsedLines;
    private boolean mCollapsed = true;
    /**
     * Set by setText and onClick so the next measure counts the lines again; cleared as soon as
     * that measure begins.
     */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Read from the maxCollapsedLines XML attribute, 3 when absent.
        mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        a.recycle();

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xFF666666);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setTextColor(0xFF3D9BE9);
        mToggleView.setGravity(Gravity.END);
        // Padding is in raw pixels.
        mToggleView.setPadding(0, 8, 0, 8);
        mToggleView.setOnClickListener(this);
        addView(mToggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateToggleText();
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        // New text always starts folded.
        mCollapsed = true;
        mTextView.setText(text);
        updateToggleText();
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mRelayout = true;
        updateToggleText();
        requestLayout();
    }

    private void updateToggleText() {
        mToggleView.setText(mCollapsed ? "展开全部" : "收起");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gone views and ordinary passes take the plain measure, keeping the current line limit
        // and toggle state.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // First measured in full, to learn how many lines the text takes.
        mToggleView.setVisibility(GONE);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits the limit, say 3 lines with a limit of 3, stays in full with the toggle
        // hidden.
        if (mTextView.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        if (mCollapsed) {
            // When open, the limit set above stays unbounded.
            mTextView.setMaxLines(mMaxCollapsedLines);
        }
        mToggleView.setVisibility(VISIBLE);
        // Measured a second time because the line limit and toggle visibility have both changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
