package com.taldator.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldator.baselib.utils.Log_U;

public class DepthPageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {
		Log_U.SystemOut("view:" + view);
		// The width feeds the counter-shift below. At width 1080 and position 0.5 the page moves
		// -540 px and so stays in place while it fades.
		int pageWidth = view.getWidth();
		// position is this page's offset in page widths: 0 is centred, -1 is one page left and 1
		// is one page right.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(0);
		} else if (position <= 0) { // [-1,0]
			// Use the default slide transition when
			// moving to the left page
			view.setAlpha(1);
			// This resets the shift, because the (0,1] branch may have moved this reused view.
			view.setTranslationX(0);
		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			view.setAlpha(0.5f);
			// Counteract the default slide transition
			view.setTranslationX(pageWidth * -position);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setAlpha(0);
		}
	}
}
