/*
 * Drives the settings screen: a push on/off switch, feedback, contact, privacy-policy page, update
 * check and app version label. initView sets the switch from PushMessageManager and wires each row
 * to onClick. onClick either opens another activity or calls checkUpdate. checkUpdate registers a
 * broadcast receiver, which onDestroy unregisters, then asks Update_U for update data and shows
 * either an up-to-date toast or its update dialog.
 */
package com.taldator.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.more.ui.FeedbackActivity;
import com.taldator.main.mybaicheng.ui.MyContactUsActivity;
import com.taldator.main.order.ui.WebViewWithoutTitleActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.VersionUtils;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Update_U;
import com.taldator.views.SlipSwitch;
import com.up.freetrip.domain.delivery.Version;

public class SettingCenterActivity extends NTActivity implements View.OnClickListener{
	static final String ABOUT_US="关于百程";
	
	private MainBroadCastReceiver mMainBroadCastReceiver;
	@Override
	public String getStatPageName() {
		return "my_setting";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting_center);

		initView();
	}
	private void  initView(){
		SlipSwitch  slipswitch= (SlipSwitch) findViewById(R.id.slipswitch);
		slipswitch.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
		// Starts the switch from the manager's current state so the UI matches whether push is on.
		slipswitch.updateSwitchState(PushMessageManager.getInstance().isPushOn());
		slipswitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
		    @Override
		    public void onSwitched(boolean isSwitchOn) {
				// The same analytics event is sent for both directions.
				GoogleGTM_U.sendV3event("my_setting","my_setting_open/close","open/close",0L);
		        if (isSwitchOn) {
					ToastUtils.toastDetails(mContext,getString(R.string.message_on));
					PushMessageManager.getInstance().resumePush();
		        } else {
					Toast_U.showToast(mContext,getString(R.string.message_off));
		            PushMessageManager.getInstance().pausePush();
		        }
		    }
		});

		findViewById(R.id.ll_feedback).setOnClickListener(this);
		findViewById(R.id.ll_contact_us).setOnClickListener(this);
		findViewById(R.id.ll_policy).setOnClickListener(this);
		View  checkVersion=findViewById(R.id.ll_Check_version);
		checkVersion.setOnClickListener(this);

		View  viewBack=findViewById(R.id.top_title_back_left_imageButton);
		viewBack.setVisibility(View.VISIBLE);
		viewBack.setOnClickListener(this);
		TextView  textview=(TextView)findViewById(R.id.top_title_center_textView);
		textview.setText(ABOUT_US);

		TextView tvVersionCode=(TextView)findViewById(R.id.settingCenterVersionCode);
		Version version = VersionUtils.getInstance().getAppVersion(mContext);
		// When no version is found, the label keeps its layout text.
		if (version != null) {
			tvVersionCode.setText(getString(R.string.version) +version.getVersionName());
		}
		// Only in debug builds: tapping the version label shows the base URL in a toast.
		if (Constants.ISDEBUGF) {
			tvVersionCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.toastDetails(SettingCenterActivity.this,Constants.BASE_URL);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
			break;
			case R.id.ll_feedback://意见反馈
				GoogleGTM_U.sendV3event("my_setting","EVENT_my_setting_CATEGORY","feedback",0L);
				Intent feedbackIntent = new Intent();
				feedbackIntent.setClass(mContext, FeedbackActivity.class);
				startActivity(feedbackIntent);
			break;
			case R.id.ll_policy:
				Intent intent=new Intent(mContext, WebViewWithoutTitleActivity.class);
				// The policy page URL is WEBVIEW_URL plus a fixed page name, passed under the
				// "web_url" key.
				intent.putExtra("web_url", Constants.WEBVIEW_URL + "yinsizhengce.html");
				mContext.startActivity(intent);
			break;
			case R.id.ll_contact_us:
				GoogleGTM_U.sendV3event("my_setting","my_setting_contact","contact",0L);
				Intent contacTintent = new Intent(mContext,MyContactUsActivity.class);
				startActivity(contacTintent);
				break;
			case R.id.ll_Check_version://检测版本
				checkUpdate();
			break;
			default:
			break;
		}
		
	}
	
	private void checkUpdate(){
		initReceiver();
		final Update_U mUpdate_U = new Update_U(this, null);
		mUpdate_U.checkUpdate();
		mUpdate_U.setOnUpdateListener(new Update_U.OnUpdateListener() {
			@Override
			public void onUpdate(CheckUpdateResponseData checkUpdateResponseData) {
				onUpdateListener(checkUpdateResponseData);
			}
			public void onUpdateListener(CheckUpdateResponseData checkUpdateResponseData) {
				// A null response or an empty download URL is treated as already up to date.
				if (checkUpdateResponseData==null|| TextUtils.isEmpty(checkUpdateResponseData.getDownload_url())){
					ToastUtils.toastDetails(mContext,getString(R.string.xs_lastest_verstion));
				}else {
					mUpdate_U.showUpdateDialog(checkUpdateResponseData);
				}
			}

		});
	}
	
	
	/**
	 * 注册通知
	 */
	private void initReceiver() {
		mMainBroadCastReceiver = new MainBroadCastReceiver();
		IntentFilter intentFilter = new IntentFilter(
				"com.taldator.main.ui.REFRESH_USERDATA_ACTION");
		registerReceiver(mMainBroadCastReceiver, intentFilter);
	}
	@Override
	public void onDestroy() {

		// The receiver exists only after a version check, so without one there is nothing to
		// unregister.
		if (mMainBroadCastReceiver != null){
			unregisterReceiver(mMainBroadCastReceiver);
		}
		super.onDestroy();

	}

	
	
	private class MainBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
			}
		}
		
	}
}
