/*
 * Shows a PDF loaded from a URL passed in the intent under TYPE_KEY, read in onCreate and handed
 * to the PDFView in setupViews. The top-left back button calls onBackPressed.
 */
package com.taldator.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewActivity extends BaseActivity implements View.OnClickListener {
	private static final String TYPE_KEY = "TYPE_KEY";

	private String urlPath;
	private PDFView mPDFView;


	/**
	 * Builds the launch intent that carries the PDF URL; the Context overload below fills the
	 * intent the same way for callers that are not activities.
	 */
	public static Intent createIntent(Activity activity, String urlPath) {
		Intent intent = new Intent(activity, PDFViewActivity.class);
		intent.putExtra(TYPE_KEY, urlPath);
		return intent;
	}

	public static Intent createIntent(Context activity, String urlPath){
		Intent intent = new Intent(activity, PDFViewActivity.class);
		intent.putExtra(TYPE_KEY, urlPath);
		return intent;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pdf);

		// May be null when the activity is started without createIntent; the value goes straight
		// to loadForUrl.
		urlPath = getIntent().getStringExtra(TYPE_KEY);

		setupViews();
	}

	
	private void setupViews(){
		
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
    	mPDFView = (PDFView)findViewById(R.id.pdf_view);
		mPDFView.loadForUrl(urlPath);
		
    	

    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		}
	}

}
