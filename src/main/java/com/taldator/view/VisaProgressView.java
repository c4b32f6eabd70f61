/*
 * Draws a circular percentage indicator: a background disc, a pie wedge swept clockwise from
 * startAngle in proportion to value (0 to 100), then a smaller inner disc over the wedge's centre
 * so only a ring of width socktwidth shows. onDraw recomputes the radius from the current width
 * and height on every pass, and reuses one Paint, RectF and Rect across draws. The setters return
 * the view for chaining; setValue and setPreProgress call invalidate, while the others take effect
 * on the next redraw.
 */
package com.taldator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 签证加载进度view
 */
public class VisaProgressView extends View {
    private Bitmap bitmap;
    /**
     * Ring thickness in pixels: the inner disc is drawn with radius minus this value.
     */
    private int socktwidth = dp2px( 4 );
    private Paint paint = new Paint();
    private Rect rec = new Rect();
    private int value = 0;
    private int textSize = dp2px( 70 );
    @Deprecated
    float scale = 0.15f;
    private int preColor = Color.parseColor( "#f5f5f5" );
    private int progressColor = Color.parseColor( "#6bb849" );
    private float paddingscale = 0.8f;
    private int CircleColor = Color.parseColor( "#ffffff" );
    private int textColor = progressColor;
    /**
     * Recomputed in each onDraw from the smaller side of the view and paddingscale.
     */
    private int radius;
    /**
     * Angle in degrees measured clockwise from the 3 o'clock direction, so 270 starts the wedge at
     * 12 o'clock.
     */
    private int startAngle = 270;
    private int height;

    private int width;

    public VisaProgressView(Context context) {
        super(context);
    }

    public VisaProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VisaProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    RectF rectf = new RectF();

    @Override protected void onDraw( Canvas canvas) {
        width = getWidth();
        int size = getHeight();
        height = size;
        // 圆环直径取宽高中较小者
        if (height > width) {
            size = width;
        }
        // Example: a 200 by 300 view gives size 200, and with paddingscale 0.8 the radius is 80.
        radius = (int) ((size * paddingscale) / 2);


//设置背景颜色
        paint.setAntiAlias(true);   // 设置画笔为抗锯齿
        paint.setColor(preColor);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

//        设置进度颜色
        rectf.set((getWidth() - (radius * 2)) / 2.0f, (getHeight() - (radius * 2)) / 2.0f,(getWidth() - (radius * 2))/2.0f+(radius * 2), (getHeight() - (radius * 2)) / 2.0f+(radius * 2));

        paint.setColor(Color.parseColor("#666666"));
        // value times 3.6 turns a percentage into degrees, so 25 sweeps 90 degrees; useCenter true
        // makes a filled wedge rather than an outline.
        canvas.drawArc(rectf, startAngle, value * 3.6f, true, paint);

        paint.setColor(progressColor);
        canvas.drawArc(rectf, startAngle, value * 3.6f, true, paint);
//         设置中间圆background

        paint.setColor(CircleColor);
        // Covers the wedge's centre, leaving a ring socktwidth pixels thick.
        canvas.drawCircle(width / 2, height / 2, radius - socktwidth, paint);
        String value = this.value + "%";

//        设置文本颜色
        paint.setColor(textColor);
        paint.setTextSize(textSize);
//        获取文本边界
        paint.getTextBounds(value, 0, value.length(), rec);
        int rwidth = rec.width();
        int rheight = rec.height();

        super.onDraw( canvas );
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout( changed, left, top, right, bottom );

    }


    public int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 70 dp at density 1.5 gives
        // 105.5, stored as 105.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5);
    }


    public void setValue(int value) {
        // Values above 100 are ignored and the previous value stays on screen.
        if (value <= 100) {
            this.value = value;
            invalidate();
        }

    }

    public VisaProgressView setProdressWidth(int width) {
        socktwidth = width;
        return this;
    }

    public VisaProgressView setTextSize(int value) {
        textSize = value;
        return this;
    }

    public VisaProgressView setTextColor(int color) {
        textColor = color;
        return this;
    }

    public VisaProgressView setPreProgress(int precolor) {
        preColor = precolor;
        invalidate();
        return this;
    }

    public VisaProgressView setProgress(int color) {
        progressColor = color;
        return this;
    }

    public VisaProgressView setCircleBackgroud(int color) {
        CircleColor = color;
        return this;
    }

    public VisaProgressView setPaddingscale(float scale) {
        paddingscale = scale;
        return this;
    }

    public VisaProgressView setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public interface onProgressListener{
        void onProgress( int progress );
    }

}
