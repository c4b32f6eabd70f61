/*
 * A custom View that draws a fixed black outlined circle in onDraw. The three constructors pass
 * straight through to View. The Paint is created on the first draw and reused afterwards.
 */
package com.taldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DrawCircle extends View {

	private Paint paint;

	public DrawCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawCircle(Context context) {
		super(context);
	}



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);



		if(paint == null){
			paint = new Paint();
		}

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFakeBoldText(true);

		// Centre (70, 70) with radius 60 in canvas pixels, so the circle spans 10 to 130 on both
		// axes.
		canvas.drawCircle(70,70,60,paint);

	}
}
