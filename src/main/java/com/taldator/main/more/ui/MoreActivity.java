/*
 * A settings-style screen that shows the app version, a push-notification switch, and entries for
 * the update check and for feedback. initData starts an update check through Update_U and
 * registers a listener that stores the result in mCheckUpdateResponseData. onClick later reads
 * that field to decide whether to open CheckUpdateActivity with it or show a no-update toast. The
 * switch calls PushMessageManager to pause or resume push messages.
 */
package com.taldator.main.more.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Update_U;
import com.taldator.views.SlipSwitch;

/**
 * 更多.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener{

	private SlipSwitch process_notify_slipswitch = null;
	/**
	 * Stays null until the update listener delivers a result; onClick treats null as no update
	 * available.
	 */
	private CheckUpdateResponseData mCheckUpdateResponseData = null;
	
	/**
	 * Marker on the update row, made visible by the update listener only when the result has both
	 * a download URL and a version.
	 */
	private ImageView more_check_update_tag_imageView = null;
	
	private TextView test_textView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	private void initView() {
		setContentView(R.layout.activity_more);
		more_check_update_tag_imageView = (ImageView) findViewById(R.id.more_check_update_tag_imageView);
		TextView more_introducing_textView = (TextView)findViewById(R.id.more_introducing_textView);
		more_introducing_textView.setOnClickListener(this);
		
		TextView more_verson_textView = (TextView)findViewById(R.id.more_verson_textView);
		more_verson_textView.setText(PhoneInfo_U.getVersonName(this));
		
		RelativeLayout more_check_update_relativeLayout = (RelativeLayout) findViewById(R.id.more_check_update_relativeLayout);
		more_check_update_relativeLayout.setOnClickListener(this);
		
		TextView more_feedback_textView = (TextView) findViewById(R.id.more_feedback_textView);
		more_feedback_textView.setOnClickListener(this);
		
		process_notify_slipswitch = (SlipSwitch) findViewById(R.id.process_notify_slipswitch);
		process_notify_slipswitch.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
		// The switch is put in the on position each time the screen is created. The listener is
		// attached only afterwards, so this call causes no toast and no push change.
		process_notify_slipswitch.updateSwitchState(true);
		process_notify_slipswitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
			
			@Override
			public void onSwitched(boolean isSwitchOn) {
				// Turning the switch on resumes push delivery and turning it off pauses it, each
				// with a short toast.
				if(isSwitchOn){
					Toast_U.showToast(MoreActivity.this, getString(R.string.moreactivity_open));
					PushMessageManager.getInstance().resumePush();
				} else{
					Toast_U.showToast(MoreActivity.this, getString(R.string.moreactivity_close));
					PushMessageManager.getInstance().pausePush();
				}
			}
		});
		Log_U.Log_v("", getString(R.string.moreactivity_kaiguan_zhuangtai)+ process_notify_slipswitch.getSwitchState());
	}

	private void initData() {
		TopContent_U.setTopCenterTitleTextView(this, R.string.more_str);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		// The check is started here, and this screen receives its result through the listener
		// registered just below.
		Update_U mUpdate_U = new Update_U(this ,null);
		mUpdate_U.checkUpdate();
		
		mUpdate_U.setOnUpdateListener(new Update_U.UpdateListener() {
			
			@Override
			public void onUpdateListener(CheckUpdateResponseData checkUpdateResponseData) {
				mCheckUpdateResponseData = checkUpdateResponseData;
				// Both fields must be non-empty for the marker. A result with a URL but an empty
				// version keeps the marker hidden, yet onClick still opens the update screen
				// because it checks only the URL.
				if(!TextUtils.isEmpty(mCheckUpdateResponseData.getDownload_url()) 
						&& !TextUtils.isEmpty(mCheckUpdateResponseData.getVersion())){
					more_check_update_tag_imageView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.more_check_update_relativeLayout :
			// Until the listener has delivered a result, tapping the row only shows the no-update
			// toast.
			if(mCheckUpdateResponseData == null){
				Toast_U.showToast(this, R.string.more_updata_no_str);
				return;
			}
			
			if(!TextUtils.isEmpty(mCheckUpdateResponseData.getDownload_url())){
				Intent mIntent = new Intent();
				mIntent.setClass(this, CheckUpdateActivity.class);
				// Passes the whole response under "update_info", the key CheckUpdateActivity reads
				// back with getSerializableExtra.
				mIntent.putExtra("update_info", mCheckUpdateResponseData);
				startActivity(mIntent);
			}else{
				Toast_U.showToast(this, R.string.more_updata_no_str);
				return;
			}
			break;
		case R.id.more_feedback_textView:
			// Feedback opens unconditionally, with no data attached to the intent.
			Intent mIntent = new Intent();
			mIntent.setClass(this,FeedbackActivity.class);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}
}
