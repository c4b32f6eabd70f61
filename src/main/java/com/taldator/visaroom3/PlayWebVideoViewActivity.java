/*
 * Loads the URL passed in the "playUrl" extra into a WebView with JavaScript and file access
 * enabled.
 */
package com.taldator.visaroom3;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

public class PlayWebVideoViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_web_video_view);
		loadFlash();
	}

	public void loadFlash() {
		String playUrl = getIntent().getStringExtra("playUrl");
		WebView mWebFlash = (WebView) findViewById(R.id.web_flash);
		WebSettings s = mWebFlash.getSettings();
		s.setJavaScriptEnabled(true);
		s.setAllowFileAccess(true);
		s.setDefaultTextEncodingName("UTF-8");
		// Zero is a fully transparent color, so the layout behind the WebView shows through.
		mWebFlash.setBackgroundColor(0); // 设置背景色
		mWebFlash.loadUrl(playUrl);
	}

	
}
