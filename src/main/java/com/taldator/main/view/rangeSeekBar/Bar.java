/*
 * Draws a horizontal track with evenly spaced round tick dots and optional labels, and maps thumb
 * positions to tick indices. The constructor fixes both ends and the track's y, then splits the
 * length into tickCount minus 1 equal segments; setTickCount redoes that split for the same
 * length. draw strokes the line, then drawTicks colours the dots and labels between the two thumb
 * indices with the connecting colour. getNearestTickIndex and getNearestTickCoordinate snap a
 * Thumb's x to the closest tick.
 */
package com.taldator.main.view.rangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

class Bar {

    private final float mY;
    private final float mLeftX;

    private final float mRightX;
    private final Paint mPaint;
    /**
     * Tick span in pixels, centred on mY; drawTicks takes its midpoint as the dot centre and its
     * length for the radius.
     */
    private final float mTickStartY;
    private final float mTickEndY;

    private int mBarColor;

    /**
     * Segments are one fewer than ticks; with a tick count of 1 this is zero, and the float
     * spacing division yields infinity.
     */
    private int mNumSegments;
    private float mTickDistance;

    Bar (Context ctx, float x, float y, float length, int tickCount, float tickHeightDP, float BarWeight, int BarColor, int barNomalColor) {
        mLeftX = x;
        mRightX = x + length;
        mY = y;
        mBarColor = BarColor;

        // For example, length 300 and tickCount 4 give 3 segments of 100 px.
        mNumSegments = tickCount - 1;
        mTickDistance = length / mNumSegments;
        // Tick height arrives in dp and is converted to pixels for the current display.
        float mTickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickHeightDP, ctx.getResources().getDisplayMetrics());
        mTickStartY = mY - mTickHeight / 2;
        mTickEndY = mY + mTickHeight / 2;

        mPaint = new Paint();
        mPaint.setColor(BarColor);
        // Dots are drawn with the paint's default fill style, so this stroke width does not change
        // their size; the paint mainly supplies colour.
        mPaint.setStrokeWidth(BarWeight * 2);
        mPaint.setAntiAlias(true);

    }
    void draw (Canvas canvas,int mLeftIndex,int mRightIndex,int mConnectingLineColor,String[] textInfo,float barTextSize,float barTextPadding,float mLineWeight) {
        // The track line gets its own paint in the bar colour with mLineWeight as thickness.
        Paint linePaint = new Paint();
        linePaint.setColor(mBarColor);
        linePaint.setStrokeWidth(mLineWeight);

        mPaint.setAntiAlias(true);
        /**首先绘制横线**/
        canvas.drawLine(mLeftX, mY, mRightX, mY, linePaint);
        // Ticks are drawn after the line, so the dots sit on top of it.
        drawTicks(canvas,mLeftIndex,mRightIndex,mConnectingLineColor,textInfo,barTextSize,barTextPadding);
    }

    float getLeftX () {
        return mLeftX;
    }

    float getRightX () {
        return mRightX;
    }

    float getNearestTickCoordinate (Thumb thumb) {

        final int nearestTickIndex = getNearestTickIndex(thumb);

        // For example, index 2 with spacing 100 and mLeftX 20 gives 220.
        final float nearestTickCoordinate = mLeftX + nearestTickIndex * mTickDistance;

        return nearestTickCoordinate;
    }

    // Rounds the thumb position to the closest tick
    int getNearestTickIndex (Thumb thumb) {
        // Adding half a spacing before truncating rounds to the nearest tick: with mLeftX 0 and
        // spacing 100, x 149 gives 1 and x 151 gives 2. The result is not clamped to the tick
        // range.
        final int nearestTickIndex = (int) ((thumb.getX() - mLeftX + mTickDistance / 2) / mTickDistance);
        return nearestTickIndex;
    }
    void setTickCount (int tickCount) {
        // Length stays fixed and only the spacing changes, e.g. 300 px with 6 ticks gives 60 px.
        final float barLength = mRightX - mLeftX;
        mNumSegments = tickCount - 1;
        mTickDistance = barLength / mNumSegments;
    }
    /**根据滑块的位置传入参数 mLeftIndex mRightIndex mConnectingLineColor
     *  textinfo :要显示的区间值 需要和刻度数目一样
     * */
    private void drawTicks (Canvas canvas,int mLeftIndex,int mRightIndex,int mConnectingLineColor,String[] textInfo,float barTextSize,float barTextPadding) {

        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mTextPaint.setTextSize(barTextSize);

        // One dot per index, including both ends, for mNumSegments plus 1 dots.
        for (int i = 0; i < mNumSegments + 1; i++) {
            final float x = i * mTickDistance + mLeftX;

            // Ticks from the left to the right thumb index, inclusive, take the connecting colour;
            // all others take the bar colour.
            if((i >= mLeftIndex) && (i <= mRightIndex)){
                mPaint.setColor(mConnectingLineColor);
                mTextPaint.setColor(mConnectingLineColor);
            }else {
                mPaint.setColor(mBarColor);
                mTextPaint.setColor(mBarColor);
            }
            float deltaY = (mTickStartY + mTickEndY)/2;
            // The radius is a quarter of the tick height in integer math: a height of 22 px gives
            // 22 / 4 = 5.
            canvas.drawCircle(x, deltaY, getRadios(x,mTickStartY,x,mTickEndY), mPaint);

            // Labels are drawn only with exactly one string per tick; any other count skips every
            // label.
            if(textInfo != null && textInfo.length == (mNumSegments + 1)){
                float textx =  x;
                // Every label but the first is shifted left by the padding, and all baselines sit
                // two paddings below the line.
                if(i != 0){
                    textx  = x - barTextPadding;
                }

                canvas.drawText(textInfo[i], textx, deltaY + (barTextPadding*2), mTextPaint);
            }

        }
        // Resets the dot paint so it does not keep the last tick's colour.
        mPaint.setColor(mBarColor);
    }

    /**根据两个坐标获取距离的四分之一
     * 第一个坐标的x，y
     * 第二个坐标的x，y
     * */
    private int getRadios(float x1,float y1,float x2,float y2){

        double delX = Math.abs(x1 - x2);
        double delY = Math.abs(y1 - y2);
        return ((int)Math.sqrt(delX * delX + delY * delY))/4;

    }

    /**
     * Scales by display density and adds 0.5 so truncation rounds to nearest; a null context gives
     * 0.
     */
    private static int dip2px(Context context, float dipValue) {
        if (context == null)
            return 0;
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Inverse of dip2px, with the same rounding and the same 0 for a null context.
     */
    private static int px2dip(Context context, float pxValue) {
        if (context == null)
            return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
