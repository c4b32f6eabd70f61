/*
 * Shows a coupon's usage explanation built from the "useFlowDetails" and "useFlowImage" extras
 * that ShoppingCouponDetailActivity sends. initView sets the layout and title and collects the
 * views. initData then shows the HTML text block only when details are present, and loads the
 * image only when a URL is present, hiding the divider otherwise. The back arrow is the only
 * interaction.
 */
package com.taldator.main.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;

public class ShoppingCouponExplainActivity extends BaseActivity implements View.OnClickListener{
	private ImageView intr_img;
	private TextView tv_info;
	private Context mcontext;
	private LinearLayout layout_txt;
	private View v_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because it sets the content view that holds the views initData
		// fills.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("common_detail_direction");
	}

	private void initView() {
		setContentView(R.layout.activity_shopping_couponexplain);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.shopping_norvenia_liquan));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		intr_img = (ImageView) findViewById(R.id.intr_img);
		tv_info = (TextView) findViewById(R.id.tv_info);
		layout_txt = (LinearLayout) findViewById(R.id.layout_txt);
		v_line = findViewById(R.id.v_line);
		
	}

	private void initData() {
		// The application context is what DataTransfer is obtained from for the image load.
		mcontext = getApplicationContext();
		Intent intent = getIntent();
		String useFlowDetails = intent.getStringExtra("useFlowDetails");
		String useFlowImage = intent.getStringExtra("useFlowImage");
		if(useFlowDetails != null && !TextUtils.isEmpty(useFlowDetails)){
			layout_txt.setVisibility(View.VISIBLE);
			tv_info.setText(Html.fromHtml(useFlowDetails));
		}else{
			// Missing or empty details hide the whole text block.
			layout_txt.setVisibility(View.GONE);
		}
		if(useFlowImage!=null && !TextUtils.isEmpty(useFlowImage)){
			DataTransfer mDataTransfer = DataTransfer.getDataTransferInstance(mcontext);
			mDataTransfer.requestImage(intr_img, useFlowImage, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
		}else{
			// Without an image URL only the divider is hidden, and the image view itself stays.
			v_line.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
		}
	}
}
