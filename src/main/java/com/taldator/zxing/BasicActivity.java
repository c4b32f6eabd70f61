/*
 * Activity base that passes setContentView unchanged to BaseActivity and adds no behavior of its
 * own.
 */
package com.taldator.zxing;

import android.support.annotation.LayoutRes;

import com.taldator.main.app.BaseActivity;

public class BasicActivity extends BaseActivity {

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
	}
}
