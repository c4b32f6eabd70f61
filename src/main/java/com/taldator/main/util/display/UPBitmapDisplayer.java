/*
 * Base displayer for Universal Image Loader. It sets the bitmap on the view and, on API levels
 * below 11, also records the ImageView and its bitmap in UPMemoryCache, whose size limit may later
 * recycle older bitmaps.
 */
package com.taldator.main.util.display;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 统一在该类对框架显示图片进行处理
 */
public class UPBitmapDisplayer implements BitmapDisplayer {
	
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);

		// API 11以下时，将image和bitmap添加到UPMemoryCache类中
		if (Build.VERSION.SDK_INT < 11 && imageAware.getWrappedView() instanceof ImageView) {
			UPMemoryCache.getInstance().put((ImageView) imageAware.getWrappedView(), bitmap);
		}
	}
}
