/*
 * Shows a booking web page from the intent's URL inside a WebView, with a waiting dialog chosen by
 * the booking type string and a progress bar that follows page loading. onCreate reads the extras,
 * binds and configures the WebView, starts the load, and then builds the dialog. A timer started
 * with the load closes both indicators after 4 seconds, whether or not the page has finished.
 * Links are handled inside the WebView, except that tel: links go to an ACTION_VIEW intent and
 * ctrip: links are dropped. The hardware back key steps back through WebView history before it
 * finishes the screen.
 */
package com.taldator.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.view.dialog.NTAnimationDialog;
import com.taldator.main.view.dialog.NTWaitingDialog;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.item.Necessary;
import com.up.freetrip.domain.item.PickupService;
import com.up.freetrip.domain.item.Ticket;
import com.up.freetrip.domain.metadata.Provider;

public class BookingTicketActivity extends NTActivity implements CustomerTitleView.OnClickCustomizeHeaderListener {
	/**
	 * Intent extra keys for the Serializable domain objects that the waiting dialog can display.
	 */
	public static final String KEY_NECESSARY = "key_necessary";
	public static final String KEY_TICKET = "key_ticket";
	public static final String KEY_PROVIDER = "key_provider";
	public static final String KEY_TRANSFER = "key_transfer";
	public static final String KEY_DAY_TOUR = "key_dayTour";
	/**
	 * Booking type values are matched with equals against the bookingType extra, so callers must
	 * pass exactly these strings.
	 */
	public static final String BOOKING_TYPE_WIFI = "正在跳转到  wifi";
	public static final String BOOKING_TYPE_INSURANCE = "正在跳转到  insurance";
	public static final String BOOKING_TYPE_PHONECARD = "正在跳转到  phoneCard";
	public static final String BOOKING_TYPE_VISA = "正在跳转到  visa";
	public static final String BOOKING_TYPE_TICKET = "正在跳转到  ticket";
	public static final String BOOKING_TYPE_HOTEL = "正在跳转到  Booking";
	public static final String BOOKING_TYPE_TRANSFER = "正在跳转到  transfer";
	public static final String BOOKING_TYPE_LINE = "自由行预定";
	public static final String BOOKING_TYPE_WEBSIT = "正在跳转到  website";
	public static final String BOOKING_TYPE_TONGCHENG = "正在跳转到  同城";
	public static final String BOOKING_TYPE_QUANR = "正在跳转到  去哪儿";
	public static final String BOOKING_TYPE_FX = "正在跳转到  返现";

	public static final String KEY_URL = "key_url";
	public static final String KEY_BOOKING_TYPE = "bookingType";

	protected String mUrl;

	/**
	 * Page name returned by getStatPageName; showDialogLoading overwrites it for recognised
	 * booking types, and any other type keeps this default.
	 */
	protected String STAT_NAME = "预定 -  web界面 ";
	
	protected WebView mViewBase;
	protected ProgressBar mBar;
	protected CustomerTitleView mTitleView;
	protected Dialog mWaitingDialog;

	/**
	 * Lets onPageStarted show the dialog only on the first page start, not on each later
	 * navigation or redirect.
	 */
	protected boolean mIsShowedDialog = false;

	protected Necessary mNecessary;
	protected Provider mProvider;
	protected Ticket mTicket;
	protected PickupService mPickupService;
	protected DayTour mDayTour;
	protected String type;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_webview_base);

		// Keeps the keyboard hidden on entry and resizes the layout when it opens, so page inputs
		// stay visible.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );

		// Extras come first because loadUrlBase reads mUrl, and views before the load because it
		// needs mViewBase.
		getIntents();
		initViews();
		loadUrlBase();
		showDialogLoading();
	}


	public void getIntents() {
		Intent intent = getIntent();
		mUrl = intent.getStringExtra(KEY_URL);
		mNecessary = (Necessary) intent.getSerializableExtra(KEY_NECESSARY);
		mTicket = (Ticket) intent.getSerializableExtra(KEY_TICKET);
		mDayTour = (DayTour) intent.getSerializableExtra(KEY_DAY_TOUR);
		type = intent.getStringExtra(KEY_BOOKING_TYPE);
		mPickupService = (PickupService) intent
				.getSerializableExtra(KEY_TRANSFER);
		mProvider = (Provider) intent.getSerializableExtra(KEY_PROVIDER);
	}

	private void showDialogLoading() {
		// A null or empty type gets a touch-cancellable NTAnimationDialog that is shown at once.
		if (!TextUtils.isEmpty(type)) {
			// Types that show a domain object keep this NTWaitingDialog; the cash-back, website
			// and unmatched branches replace it with an NTAnimationDialog.
			mWaitingDialog = new NTWaitingDialog(mContext);
			if (type.equals(BOOKING_TYPE_WIFI)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mNecessary);
				STAT_NAME = getString(R.string.booking_wifi);
			} else if (type.equals(BOOKING_TYPE_INSURANCE)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mNecessary);
				STAT_NAME = getString(R.string.booking_baoxian);
			} else if (type.equals(BOOKING_TYPE_VISA)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mNecessary);
				STAT_NAME = getString(R.string.booking_visa);
			} else if (type.equals(BOOKING_TYPE_PHONECARD)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mNecessary);
				STAT_NAME = getString(R.string.booking_dianhuaka);
			} else if (type.equals(BOOKING_TYPE_TICKET)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mTicket);
				STAT_NAME = getString(R.string.booking_ticket);
			} else if (type.equals(BOOKING_TYPE_TRANSFER)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mPickupService);
				STAT_NAME = getString(R.string.booking_jiesongji);
			} else if (type.equals(BOOKING_TYPE_TRANSFER)) {
				((NTWaitingDialog) mWaitingDialog).showImageOnly(mDayTour);
				STAT_NAME = getString(R.string.booking_riyou);
			} else if (type.equals(BOOKING_TYPE_LINE)) {
				((NTWaitingDialog) mWaitingDialog).showWithProvider(mProvider);
				STAT_NAME = getString(R.string.booking_ziyouxing);
			} else if (type.equals(BOOKING_TYPE_FX)){//返现
				mWaitingDialog = new NTAnimationDialog (this);
				((NTAnimationDialog)mWaitingDialog).setCanceledOnTouch(true);
				mWaitingDialog.show();
				STAT_NAME = getString(R.string.booking_fanxian);
			}else if(type.equals(BOOKING_TYPE_WEBSIT)){
				mWaitingDialog = new NTAnimationDialog (this);
				((NTAnimationDialog)mWaitingDialog).setCanceledOnTouch(true);
				mWaitingDialog.show();
				STAT_NAME = getString(R.string.booking_guanwang);
			}
			else {
				mWaitingDialog = new NTAnimationDialog (this);
				((NTAnimationDialog)mWaitingDialog).setCanceledOnTouch(true);
				mWaitingDialog.show();
			}
		} else {
			mWaitingDialog = new NTAnimationDialog(this);
			((NTAnimationDialog)mWaitingDialog).setCanceledOnTouch(true);
			mWaitingDialog.show();
		}
	}

	private void initViews() {
		mTitleView = (CustomerTitleView) findViewById(R.id.actHotelBookingheadItem);
		mTitleView.setMiddleText(getString(R.string.booking_baichyenglvxing));
		mTitleView.setOnCustomizeHeaderListener(this);
		mBar = (ProgressBar) findViewById(R.id.actHotelBookingPb);
		mViewBase = (WebView) findViewById(R.id.actHotelBookingWebView);
		webViewSettings();
	}

	protected void loadUrlBase() {
		// The Handler is created on the UI thread here, so closeIndicator runs on it 4000 ms after
		// the load starts, even if the page is still loading.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				closeIndicator();
			}
		}, 4000);
		mViewBase.loadUrl(mUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webViewSettings() {
		// Zoom, JavaScript, wide viewport and DOM storage are enabled, while every file and
		// content access setting is turned off.
		WebSettings webSettings = mViewBase.getSettings();
		// 是否支持缩放
		webSettings.setSupportZoom(true);
		// 支持js
		webSettings.setJavaScriptEnabled(true);
		// 不允许访问本地文件
		webSettings.setAllowFileAccess(false);
		webSettings
				.setUseWideViewPort(true);
		webSettings
				.setDomStorageEnabled(true);

		webSettings.setAllowFileAccess(false);
		webSettings.setAllowContentAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);


		mViewBase.requestFocus(View.FOCUS_DOWN);
		mViewBase.requestFocusFromTouch();

		// The chrome client drives the progress bar, and the view client routes links and shows
		// the dialog on the first page start.
		mViewBase.setWebChromeClient(new MWebChromeClient());
		mViewBase.setWebViewClient(new MWebViewClient());
	}

	class MWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true for every URL means the WebView never navigates by itself; ordinary
			// URLs are reloaded here by hand, tel: opens outside the app, and ctrip: does nothing.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}else if(url.startsWith("ctrip:")){	//携程的链接不做处理

			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bar is shown on every page start, and closeIndicator is what hides it.
			if (mBar != null) {
				mBar.setVisibility(View.VISIBLE);
			}

			// Null until showDialogLoading has run; after the first show, the flag blocks any
			// repeat.
			if (mWaitingDialog != null && !mIsShowedDialog) {
				mIsShowedDialog = true;
				mWaitingDialog.show();
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	}

	/**
	 * 显示进度条
	 */
	class MWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (mBar != null) {
				// newProgress runs from 0 to 100 and goes straight to the bar.
				mBar.setProgress(newProgress);
			}
		}
	}

	@Override
	public String getStatPageName() {
		return STAT_NAME;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first goes to the previous page in WebView history and finishes only when there is
		// none; true marks the key as consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mViewBase.canGoBack()) {
				mViewBase.goBack();
			} else {
				this.finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClickHeadLeft() {
		onBackPressed();
	}

	@Override
	public void onClickRight() {

	}

	/**
	 * Both indicators are null-checked, because the timer can fire after any state of dialog
	 * creation.
	 */
	protected void closeIndicator() {
		if (mBar != null) {
			mBar.setVisibility(View.GONE);
		}
		if (mWaitingDialog != null) {
			mWaitingDialog.dismiss();
		}
	}

}
