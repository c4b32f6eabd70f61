package com.taldator.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldator.baselib.utils.Log_U;

public class DepthPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		Log_U.SystemOut("view:"+view);
        int pageWidth = view.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
        	view.setVisibility(View.VISIBLE);
        	view.setAlpha(1);
        	view.setTranslationX(0);
        } else if (position <= 1) { // (0,1]  0到1之间
        	view.setVisibility(View.VISIBLE);
        	view.setAlpha(0.3f);
        	// Counteract the default slide transition
        	view.setTranslationX(pageWidth * -position);
        		// A page exactly one width away is hidden. It becomes visible again once its
        		// position drops below 1.
        		if(position == 1){
        			view.setVisibility(View.GONE);
        		}

        } else { // (1,+Infinity]
        	// This page is way off-screen to the right.
        	view.setAlpha(0);
        }
	}
}
