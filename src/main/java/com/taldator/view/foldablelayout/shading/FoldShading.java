/*
 * Declares two callbacks taking a canvas, bounds, fold factor and orientation, named for the steps
 * before and after drawing.
 */
package com.taldator.view.foldablelayout.shading;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface FoldShading {

	void onPreDraw(Canvas canvas, Rect bounds, float foldFactor, int orientation);

	void onPostDraw(Canvas canvas, Rect bounds, float foldFactor, int orientation);

}
