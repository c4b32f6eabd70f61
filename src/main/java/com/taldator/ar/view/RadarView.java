/*
 * Radar disc image that draws a marker bitmap at each point it is given. AbsTagLayout computes the
 * points in this view's coordinates from getRadarRadius and passes its list to setPointXY, which
 * keeps the reference and triggers a redraw.
 */
package com.taldator.ar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldator.main.R;

import java.util.List;

public class RadarView extends ImageView {
    private int mRadarRadius;
    private Paint mPaint = new Paint();
    private Bitmap mPointBitmap;
    private List<PointXY> mPointXYList;

    public RadarView(Context context) {
        super(context);
        initView();
    }

    public RadarView(Context context, AttributeSet attrs){
        super(context,attrs);
        initView();
    }

    private void initView(){
        Bitmap mRadarBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.btn_ar_guide);
        // The radius comes from the decoded guide bitmap's pixel width, not the view's measured
        // size, minus 5; that bitmap is used only for this measurement.
        mRadarRadius = mRadarBitmap.getWidth() / 2 - 5;
        mPointBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.btn_ar_location);
    }

    public int getRadarRadius(){
        return mRadarRadius;
    }

    public void setPointXY(List<PointXY> pointXY){
        mPointXYList = pointXY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPointXYList != null) {
            for (int i = 0; i < mPointXYList.size(); i++) {
                PointXY pointXY = mPointXYList.get(i);
                // Each point is the marker's top-left corner, not its centre.
                canvas.drawBitmap(mPointBitmap, pointXY.x, pointXY.y, mPaint);
            }
        }
    }

    public static class PointXY{
        public float x;
        public float y;
    }
}
