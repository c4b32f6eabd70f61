/*
 * Only stores the context and view passed in. The public frame layout field is never assigned
 * here, so it stays null unless outside code sets it.
 */
package com.taldator.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TopSearchCondition_U {
	
	public FrameLayout search_condition_frameLayout;
	
	private Context context;
	
	private View view;
	
	public TopSearchCondition_U(Context context,View view) {
		this.context=context;
		this.view=view;
	}
}
