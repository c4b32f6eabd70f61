/*
 * Crops each loaded bitmap to a centered square whose side equals its shorter edge, and shows the
 * new bitmap on the target view.
 */
package com.taldator.main.util.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 显示为正方形
 */

public class SquareBitmapDisplayer extends UPBitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

		Bitmap coloredBitmap = toSquareBitmap(bitmap);

		imageAware.setImageBitmap(coloredBitmap);
	}
	
	/**
	 * 把Bitmap转成正方形
	 */
	private Bitmap toSquareBitmap(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		int newWidth = width;
		int newHeight = height;
		Rect rcSrc = null;

		// Portrait images lose equal bands at the top and bottom: for 100x160 the offset is 30 and
		// the source rect is (0,30)-(100,130). Landscape and square images take the else branch,
		// and a square one gets offset 0.
		if (width < height) {
			newHeight = newWidth;
			int offsetHeight = (height - width) / 2;
			rcSrc = new Rect(0, offsetHeight, width, offsetHeight + width);
		} else {
			newWidth = newHeight;
			int offsetWidth = (width - height) / 2;
			rcSrc = new Rect(offsetWidth, 0, offsetWidth + height, height);
		}
	
		Rect rcDst = new Rect(0, 0, newWidth, newHeight);
		
		// Drawing the source rect into a new ARGB_8888 bitmap of the same size copies the crop
		// without scaling and leaves the input bitmap as it is.
		Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(bmp, rcSrc, rcDst, paint);

		return output;
	}
}
