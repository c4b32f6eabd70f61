/*
 * Shows the "more" screen: the app version, a feedback entry, an update row and a switch that
 * toasts its state. Each time the view is created, an update check runs in the background. Its
 * callback stores the result in updateInfo and shows the badge when both the download URL and the
 * version are present. The update row reads updateInfo later: while updateInfo is null or has no
 * download URL, tapping the row toasts no-new-version; otherwise it opens CheckUpdateActivity with
 * the data. The hosting activity must be a BaseFragmentActivity.
 */
package com.taldator.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.more.ui.CheckUpdateActivity;
import com.taldator.main.more.ui.FeedbackActivity;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.utils.Update_U;
import com.taldator.views.SlipSwitch;

/**
 * 更多
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {
	BaseFragmentActivity activity;
	private SlipSwitch slipSwitch;
	ImageView updateBadge;
	CheckUpdateResponseData updateInfo;
	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cached before super.onCreate and used as the context for toasts, intents and Update_U; a
		// host of any other class throws ClassCastException here.
		activity = (BaseFragmentActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_top_other, container, false);
		((TextView) view.findViewById(R.id.tv_top_other)).setText("更多");
		updateBadge=(ImageView) view.findViewById(R.id.iv_update);
		checkForUpdate();
		
		((TextView) view.findViewById(R.id.tv_moreInfo)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_app_version)).setText(PhoneInfo_U.getVersonName(getActivity()));
		((RelativeLayout) view.findViewById(R.id.rl_update)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_feedback)).setOnClickListener(this);
		slipSwitch = (SlipSwitch) view.findViewById(R.id.switch2);
		slipSwitch.setImageResource(R.drawable.switch_yes_bg,
				R.drawable.switch_no_bg, 2130838404);
		// The switch starts in the on state, and the listener is attached afterwards, so this
		// initial state is set before the listener exists.
		slipSwitch.updateSwitchState(true);
		slipSwitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					Toast_U.showToast(activity, "开关已经开启");
				} else {
					Toast_U.showToast(activity, "开关已经关闭");
				}
			}
		});
		Log_U.Log_v("", "开关状态 = " + slipSwitch.getSwitchState());

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_update:				
				if (updateInfo==null) {
					Toast_U.showToast(activity, R.string.no_new_version);
				}else {
					// Opening the update screen needs only a non-empty download URL, while the
					// badge also needs a version.
					if (TextUtils.isEmpty(updateInfo.getDownload_url())) {
						Toast_U.showToast(activity, R.string.no_new_version);
					}else {				
						Intent intent=new Intent();
						intent.setClass(activity, CheckUpdateActivity.class);
						intent.putExtra("update_info", updateInfo);
						this.startActivity(intent);
					}
				}
				break;
		case R.id.tv_feedback:// 意见反馈
				Intent i = new Intent();
				i.setClass(activity, FeedbackActivity.class);
				this.startActivity(i);
				break;
		}
	}

	private void checkForUpdate(){
		// Update_U receives the cached activity and null; results reach the listener below, which
		// replaces updateInfo on each call.
		Update_U updateU= new Update_U(activity, null);
		updateU.checkUpdate();
		updateU.setOnUpdateListener(new Update_U.UpdateListener() {
			
			@Override
			public void onUpdateListener(CheckUpdateResponseData data) {
				updateInfo=data;
				if (!TextUtils.isEmpty(updateInfo.getDownload_url())&&!TextUtils.isEmpty(updateInfo.getVersion())) {
					updateBadge.setVisibility(View.VISIBLE);					
				}
			}
		});
	}
}
