/*
 * Shows the details of an available app update passed in by the caller and lets the user start its
 * download. onCreate builds the views first. It then fills them from the CheckUpdateResponseData
 * in the "update_info" intent extra and keeps that data's download URL in downUrl for the update
 * button.
 */
package com.taldator.main.more.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Update_U;

public class CheckUpdateActivity extends BaseActivity implements View.OnClickListener{

	private TextView new_version_textView = null;
	private TextView update_message_textview = null;
	private Button update_button = null;
	
	/**
	 * Download address taken from the update data, read by onClick when the update button is
	 * tapped.
	 */
	private String downUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("my_check_update");
	}
	
	private void initView() {

		setContentView(R.layout.activity_check_update_layout);
		
		TopContent_U.setTopCenterTitleTextView(this, R.string.more_check_update);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		update_button = (Button) findViewById(R.id.update_button);
		update_button.setOnClickListener(this);
		new_version_textView = (TextView) findViewById(R.id.new_version_textView);
		update_message_textview = (TextView) findViewById(R.id.update_message_textview);

	}
	
	private void initData(){
		// The key must match the one MoreActivity uses when it starts this screen.
		CheckUpdateResponseData checkUpdateResponseData = (CheckUpdateResponseData) getIntent().getSerializableExtra("update_info");
		
		downUrl = checkUpdateResponseData.getDownload_url();
		
		new_version_textView.setText(getString(R.string.more_update_latest_version_str) + checkUpdateResponseData.getVersion());
		update_message_textview.setText(checkUpdateResponseData.getFix());
		
		// With no download URL the button is made unclickable, so taps do not reach the download
		// branch of onClick.
		if(TextUtils.isEmpty(downUrl)){
			update_button.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton :
			onBackPressed();
			break;
		case R.id.update_button :
		{
			Update_U mUpdate_U = new Update_U(this ,null);
			mUpdate_U.download(downUrl);
			// Disabled after the download starts, so further taps do not start another download.
			update_button.setEnabled(false);
		}
			
			break;
		}
	}

}
