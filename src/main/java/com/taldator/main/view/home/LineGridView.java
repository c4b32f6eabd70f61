/*
 * Draws divider lines over the cells after they are drawn, using one paint set up from the
 * gridLineColor and gridLineWidth attributes. onMeasure lets the grid take the height of all its
 * rows, so a scrolling parent does the scrolling instead of the grid.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.taldator.main.R;

/**
 * A grid that shows all its cells inside a scrolling parent and draws thin lines between them:
 * one right of every cell but the last of its row, one below every cell but those of the last row.
 */
public class LineGridView extends GridView {

    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defaults when no attributes are given: light grey, 1 px.
        int color = 0xffe5e5e5;
        float width = 1;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineGridView);
            color = ta.getColor(R.styleable.LineGridView_gridLineColor, color);
            width = ta.getDimension(R.styleable.LineGridView_gridLineWidth, width);
            ta.recycle();
        }
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with all rows at full height, so a scrolling parent shows every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int columns = getNumColumns();
        if (count == 0 || columns <= 0) {
            return;
        }
        // Rounded up: 7 cells in 3 columns make 3 rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // With 3 columns, cells 2 and 5 are last in their row; cell 6 of 7 is not, so it gets
            // a right line.
            boolean lastColumn = (i + 1) % columns == 0;
            // i / columns is the row index: cell 6 is in row 2, the last, so it gets no bottom
            // line.
            boolean lastRow = i / columns == rows - 1;
            if (!lastColumn) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mLinePaint);
            }
            if (!lastRow) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mLinePaint);
            }
        }
    }
}
