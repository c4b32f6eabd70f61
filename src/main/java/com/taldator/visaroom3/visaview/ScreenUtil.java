/*
 * Converts the default display's rotation constant to degrees for code that orients the camera
 * preview.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Screen facts the camera needs.
 */
public class ScreenUtil {

	/**
	 * The display's rotation in degrees (0, 90, 180 or 270), as Camera.setDisplayOrientation
	 * reckons it.
	 */
	public static int getDisplayRotation(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Surface rotation values are constants, not degrees, so each is translated; for example
		// ROTATION_90 becomes 90.
		switch (wm.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				// ROTATION_0 and any value not listed above both end here and give 0.
				return 0;
		}
	}
}
