/*
 * A RelativeLayout that, while disabled, shows a toast with a fixed message when a touch is
 * lifted, and still passes every event to the default handling.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;

@SuppressLint("NewApi")
public class CustomerSelect extends RelativeLayout
{

	private Context mContext;

	public CustomerSelect(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
	}

	public CustomerSelect(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	public CustomerSelect(Context context)
	{
		super(context);
		mContext = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Checking only ACTION_UP shows one toast per tap instead of one per move event.
		if (!isEnabled() && event.getAction() == MotionEvent.ACTION_UP)
		{
			Toast_U.showToast(mContext, mContext.getResources().getString(R.string.widget_enable_msg));
		}
		return super.onTouchEvent(event);
	}
}
