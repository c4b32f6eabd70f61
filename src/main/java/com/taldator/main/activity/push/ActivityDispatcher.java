/*
 * Receives a PushMessage through an intent extra, shows a progress dialog and hands the message to
 * a PushLoader, which reports back through onLoadFinish. There the dialog is dismissed, and the
 * activity either starts the main tab screen or backs out. Callers should build the intent with
 * createIntent, which writes the message under the same key that onCreate reads.
 */
package com.taldator.main.activity.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.push.PushLoader;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ActivityUtils;
import com.up.freetrip.domain.push.PushMessage;

/**
 * 类描述：推送消息转发页面
 * 
 */
public class ActivityDispatcher extends BaseFragmentActivity implements PushLoader.OnPushLoadListener{
	private static String key_message = "keyMessage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_dispatcher);
		PushMessage message = (PushMessage) getIntent().getSerializableExtra(key_message); //获取推送消息
		showDialog();
		// The third argument is true only when NewMainTabFragmentActivity.instance is null,
		// meaning no main tab screen instance is alive.
		new PushLoader(this,this,NewMainTabFragmentActivity.instance==null).load(message); //跳转到详情
	}

	public static Intent createIntent(Context activity,  PushMessage message){
		Intent intent = new Intent(activity,ActivityDispatcher.class);
		intent.putExtra(key_message,message);
		return intent;
	}

	@Override
	public void onLoadFinish(PushMessage message) {
		dismissDialog();
		if(message==null && ActivityUtils.getInstance().size() == 0){ // 没有消息且没有已打开的页面时回到首页
			Intent iBackMain = new Intent(ActivityDispatcher.this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(iBackMain);
		}else{
			onBackPressed();
		}
	}
}
