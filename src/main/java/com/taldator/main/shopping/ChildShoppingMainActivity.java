/*
 * Swaps the inherited shopping screen's title bar: the standard back image button is hidden and a
 * CustomerTitleView is shown instead, with its title from resources and its left header tap passed
 * on to onBackPressed.
 */
package com.taldator.main.shopping;

import android.view.View;

import com.taldator.main.R;
import com.taldator.main.view.headeritem.CustomerTitleView;

public class ChildShoppingMainActivity extends ShoppingMainActivity {

	@Override
	public void initTitleLayout() {

		findViewById(R.id.top_title_back_left_imageButton).setVisibility(View.GONE);//隐藏返回按钮
		
		//	标题
		CustomerTitleView TitleLayout = (CustomerTitleView)findViewById(R.id.TitleLayout);
		TitleLayout.setVisibility(View.VISIBLE);
		TitleLayout.setMiddleText(getString(R.string.shopping_jingwai_gouwu));
		TitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

			@Override
			public void onClickRight() {
			}

			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}
		});
		// The right image listener and onClickRight are both empty, so tapping the
		// customer-service icon has no effect.
		TitleLayout.setRightImageViewByRes(this, R.drawable.btn_customer_service_gray).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

}
