package com.taldator.views;

import android.view.View;

/** 点击事件 **/
public interface MyHorizontalScrollViewCycle$OnItemClickListener {
		/**
		 * position is the adapter index of the tapped view, which repeats as the strip loops.
		 */
		public void onClick(View v, int position);
	}
