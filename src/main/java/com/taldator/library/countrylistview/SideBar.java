/*
 * Draws the letters evenly spaced down the view's height and maps a touch's y position back to a
 * letter index. mChoose is the selected index, shared by drawing and touch handling. All touches
 * are taken in dispatchTouchEvent, and a letter is reported only when the index under the finger
 * changes.
 */
package com.taldator.library.countrylistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The column of letters (A to Z, then #) beside a country list. Touching or sliding over it
 * reports the letter under the finger and shows it large in the given text view until the finger
 * lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * -1 means no letter is under a finger, so every letter is drawn in the plain colour.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Given in sp, so the letter size follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** The view that shows the touched letter large. */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height: 540 px / 27 letters = 20 px.
        float singleHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#7744CC") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            // The baseline sits three quarters of the way down the slice: "C" (index 2) is drawn
            // at 40 + 15 = 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // y is scaled to an index: y 55 in a 540 px view gives 55 / 540 * 27 = 2.75, which
        // truncates to 2 ("C"). The cast truncates toward zero, so a touch just above the top
        // still gives 0; touches further outside give values that the range check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lift or cancel always clears the selection and hides the large letter, wherever the
        // finger is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // While sliding within one letter's slice, nothing is reported again.
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Taking every event, ACTION_DOWN included, makes the following move and up events arrive
        // here.
        return true;
    }
}
