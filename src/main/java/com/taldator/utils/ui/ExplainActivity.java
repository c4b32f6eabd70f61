/*
 * Shows an explanation screen whose title and body come from intent extras, with a back button in
 * the top bar. onCreate sets one layout, then initView replaces it with the explanation layout and
 * fills the views. onStart sends one of two screen events, depending on the isPhoto extra.
 */
package com.taldator.utils.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;

public class ExplainActivity extends BaseActivity implements View.OnClickListener  {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_layout);
		initView();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen sends the screen event again.
		boolean isPhoto = getIntent().getBooleanExtra("isPhoto",false);
		if(isPhoto)
			GoogleGTM_U.sendV3Screen("photo_buy_direction");
		else
			GoogleGTM_U.sendV3Screen("visa_buy_insure_direction");
	}

	private void initView() {
		Intent intent = this.getIntent();
		// This layout replaces the one set in onCreate, and the view lookups below run against it.
		setContentView(R.layout.activity_insurance_explain_layout);
		String title = intent.getStringExtra("from");
		TopContent_U.setTopCenterTitleTextView(this, title);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		String insurance_title = intent.getStringExtra("insurance_title");
		String insurance_desc = intent.getStringExtra("insurance_content");

		TextView insurance_explain_title_textView = (TextView)findViewById(R.id.insurance_explain_title_textView);
		TextView insurance_explain_text_textView = (TextView)findViewById(R.id.insurance_explain_text_textView);

		// A null or empty title hides the title view instead of showing blank text.
		if(TextUtils.isEmpty(insurance_title)){
			insurance_explain_title_textView.setVisibility(View.GONE);
		}else{
			insurance_explain_title_textView.setText(insurance_title);
		}
		String ispingan = intent.getStringExtra("ispingan");
		// Any non-null ispingan value, even an empty string, selects the three-part body joined by
		// newlines; only Insurance_terms is parsed as HTML, and insurance_content is then not
		// shown.
		if(ispingan != null){
			String Product_features = intent.getStringExtra("Product_features");
			String Due_terms = intent.getStringExtra("Due_terms");
			String Insurance_terms = intent.getStringExtra("Insurance_terms");
			insurance_explain_text_textView.setText(Product_features + "\n" + Due_terms + "\n" + Html.fromHtml(Insurance_terms));
		}else{
			insurance_explain_text_textView.setText(insurance_desc);
		}
	}

	private void initData() {
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

}
