/*
 * Shows the foreign-exchange and tax-refund entries at the bottom of the shopping home page. A tap
 * on either entry only shows a toast with that entry's string resource, and one click handler
 * serves both by checking the tapped view's id.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;

/**
 * 购物首页——外汇兑换，退税
 */

public class ShoppingHomeBottomView extends RelativeLayout implements View.OnClickListener{
	private Context mContext;
	private LayoutInflater mInflater;

	public ShoppingHomeBottomView(Context context) {
		this(context,null);
	}

	public ShoppingHomeBottomView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public ShoppingHomeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		initView();
	}

	private void initView(){
		// The layout is attached to this view, so the two entry layouts looked up below are its
		// children.
		View view = mInflater.inflate(R.layout.view_shopping_bottom,this,true);
		View forei_layout = (View) view.findViewById(R.id.ll_shopping_home_foreign_exchange_layout);
		forei_layout.setOnClickListener(this);

		View drawback_layout = (View) view.findViewById(R.id.ll_shopping_home_drawback_layout);
		drawback_layout.setOnClickListener(this);
	}

	public void setData(){

	}

	@Override
	public void onClick(View view) {
		// Only the two entry layouts are registered with this listener in initView, so each tap
		// lands in one of these two cases.
		switch (view.getId()) {
			case R.id.ll_shopping_home_foreign_exchange_layout:
				Toast_U.showToast(mContext, mContext.getString(R.string.shopping_act_foreign_curr_btn));
				break;
			case R.id.ll_shopping_home_drawback_layout:
				Toast_U.showToast(mContext, mContext.getString(R.string.shopping_act_tuishui_btn));
				break;
		}
	}
}
