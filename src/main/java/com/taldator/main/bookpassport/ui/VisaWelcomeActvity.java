/*
 * Shows a five-digit counter from the visa room index, then opens a visa room screen. onCreate
 * first starts HomeMainWebViewActivity with a fixed page and calls finish() on this activity.
 * After that it still sends two requests. The hall-check request stores hallCheckData. The index
 * request leads to updateView, which spins the digit strips and starts a 4-second timer. Entry
 * into a room comes from that timer or from a tap on the enter layout, and both go through
 * intentToVisaRoom, which reads hallCheckData to pick the target screen. Both responses arrive
 * through the shared onResponse callback.
 */
package com.taldator.main.bookpassport.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaintingsAdapter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetReadyRequestData;
import com.taldator.net.request.GetReadyRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.GetVisaRoomIndexResponseVo;
import com.taldator.net.response.HallCheckOrderResponseVo;
import com.taldator.net.response.VisaRoomIndexResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.ActivitySplitAnimationUtil;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.foldablelayout.FoldableListLayout;
import com.taldator.visaroom.NewVisaRoomActivity;
import com.taldator.visaroom3.VisaRoom3Activity;

import java.util.Timer;
import java.util.TimerTask;

public class VisaWelcomeActvity extends BaseActivity implements View.OnClickListener, ResponseListener {

	private FoldableListLayout[] 	foldableList;

	/**
	 * Request code for the room screen; onActivityResult finishes this activity whatever code
	 * comes back.
	 */
	private final int 				REQUEST_CODE_BACK=1212;

	private ImageView               line_imageview;

	/**
	 * Set by a tap on the enter layout so the pending timer task does not open the room a second
	 * time.
	 */
	private boolean                 isClickEnter=false;

	private Timer                   mTimer;

	/**
	 * Set in onDestroy so a late index response does not schedule a new auto-open.
	 */
	private boolean                 mDestroyed=false;

	/**
	 * Room variant from the hall-check response; stays null until that response arrives with code
	 * 100000.
	 */
	private String                  hallCheckData;

	/**
	 * Re-runs initData when the refresh-user-data broadcast arrives, so a login made from the
	 * popup in getVisaRoomIndex triggers a new index request.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);

			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
				initData();
			}
		}
	}
	private LoginBroadCastReceiver mLoginBroadCastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the web page is launched and finish() is requested before
		// any layout exists; the remaining steps still run afterwards.
		gotoViewHtml();
		super.onCreate(savedInstanceState);
		// Sent before the index request so that hallCheckData has a chance to be filled before the
		// timer or a tap reads it.
		Hall_CheckOrderStatic();
		initReceiver();
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visahall_welcome");
	}


	private void gotoViewHtml() {
		Intent	intent=new Intent();
		intent.setClass(this, HomeMainWebViewActivity.class);
		intent.putExtra("web_url", "https://zt.travel-site.example/dangdang/godangdang.html");
		intent.putExtra("isHideTitle", true);
		startActivity(intent);
		finish();
	}

	private void initView(){
		setContentView(R.layout.activity_visa_welcome);

		line_imageview=(ImageView)findViewById(R.id.line_imageview);

		findViewById(R.id.enter_relativeLayout).setOnClickListener(this);

		TextView enter2_textView=(TextView)findViewById(R.id.enter2_textView);
		// Only the country code "TW" gets the service-hall label; any other value, or none, gets
		// the visa-hall label.
		if(String_U.equal(getIntent().getStringExtra("country_code"),"TW")){
			enter2_textView.setText(R.string.visawelcomeactvity_service_hall);
		}else{
			enter2_textView.setText(R.string.visawelcomeactvity_visa_hall);
		}

		FoldableListLayout				num1_foldable 		=(FoldableListLayout)findViewById(R.id.num1_foldable);
		FoldableListLayout				num2_foldable 		=(FoldableListLayout)findViewById(R.id.num2_foldable);
		FoldableListLayout				num3_foldable 		=(FoldableListLayout)findViewById(R.id.num3_foldable);
		FoldableListLayout				num4_foldable 		=(FoldableListLayout)findViewById(R.id.num4_foldable);
		FoldableListLayout				num5_foldable 		=(FoldableListLayout)findViewById(R.id.num5_foldable);

		// Index i holds the image for digit i, so adapter position equals the digit shown.
		int[] drawbleArr={R.drawable.num_0,R.drawable.num_1,R.drawable.num_2,R.drawable.num_3,R.drawable.num_4,
				R.drawable.num_5,R.drawable.num_6,R.drawable.num_7,R.drawable.num_8,R.drawable.num_9};

		num1_foldable.setAdapter(new PaintingsAdapter(this,drawbleArr));

		num2_foldable.setAdapter(new PaintingsAdapter(this,drawbleArr));

		num3_foldable.setAdapter(new PaintingsAdapter(this,drawbleArr));

		num4_foldable.setAdapter(new PaintingsAdapter(this,drawbleArr));

		num5_foldable.setAdapter(new PaintingsAdapter(this,drawbleArr));

		// Gestures are off so the user cannot scroll the strips; only setNum moves them.
		num1_foldable.setGesturesEnabled(false);

		num2_foldable.setGesturesEnabled(false);

		num3_foldable.setGesturesEnabled(false);

		num4_foldable.setGesturesEnabled(false);

		num5_foldable.setGesturesEnabled(false);

		// Order here is display order; updateView writes nums[i] into foldableList[i].
		foldableList=new FoldableListLayout[]{num1_foldable,num2_foldable,num3_foldable,num4_foldable,num5_foldable};


	}

	private void initData(){
		getVisaRoomIndex();
	}

	/**
	 * 获取签证大厅的状态
	 */

	private void Hall_CheckOrderStatic(){
		// The order id comes from the "sub_order_sn" extra, the same value later passed on to the
		// room screen.
		GetReadyRequestVo        getReadyRequestVo =new GetReadyRequestVo();
		GetReadyRequestData      getReadyRequestData=new GetReadyRequestData();
		getReadyRequestData.OrderID=getIntent().getStringExtra("sub_order_sn");
		getReadyRequestVo.setData(getReadyRequestData);
		// The extra "3" argument is passed to the URL builder as given; the response is parsed as
		// HallCheckOrderResponseVo and handled in onResponse.
		String url = URL_U.assemURLPlusStringAppKey(this, getReadyRequestVo, Constants.HALL_CHECKORDERSTATIC,"3");
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, HallCheckOrderResponseVo.class);
		mGeneralResponseImpl.startNet(url);

	}


	private void initReceiver() {
		// The null check keeps a second call from registering the receiver twice; onDestroy
		// unregisters it.
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();

			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	private void getVisaRoomIndex(){
		String account_id = LoginServer_U.getInstance(this).getUserId();
		// With no logged-in user no request is sent; the login popup is shown instead, and the
		// refresh broadcast calls this method again.
		if (TextUtils.isEmpty(account_id)) {
			Toast_U.showToast(this, getString(R.string.visawelcomeactvity_login));
			NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this,true);
			showLoginPopwindow.showLoginPopwindow();
		} else {
			UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
			UserAccountRequestData data = new UserAccountRequestData();
			data.setAccount_id(account_id);
			mUserAccountRequestVo.setData(data);

			String url = URL_U.assemURLPlusStringAppKey(this, mUserAccountRequestVo, Constants.GET_VISA_ROOM_INDEX);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaRoomIndexResponseVo.class);

			mGeneralResponseImpl.startNet(url);
		}
	}

	/**
	 * Fills the five strips from the server digits, then schedules the automatic entry.
	 */
	private void updateView(String[] nums){
		if(nums==null){
			// A null array shows "99999".
			nums=new String[]{"9","9","9","9","9"};
		}
		// A four-digit array is padded with a leading zero, so {"1","2","3","4"} shows 01234. Any
		// other length is copied one to one from index 0.
		if(nums.length==4){
			for(int i=0,length=foldableList.length;i<length;i++){
				if(i==0){
					setNum(foldableList[i], "0");
				}else{
					setNum(foldableList[i], nums[i-1]);
				}
			}
		}else{
			for(int i=0,length=nums.length;i<length;i++){
				setNum(foldableList[i], nums[i]);
			}
		}

		// The timer is created only after the digits are set, so a destroyed activity still gets
		// its views updated but no entry is scheduled.
		if(mDestroyed){
			return;
		}

		mTimer=new Timer();

		// TimerTask runs on a background thread, so opening the room is posted back to the UI
		// thread with runOnUiThread.
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// If the user already tapped enter, the task does nothing and the room is not
				// opened twice.
				if(!isClickEnter) {
					runOnUiThread(new Runnable() {
						@SuppressWarnings("deprecation")
						@Override
						public void run() {
							intentToVisaRoom();
							mTimer.cancel();
						}
					});
				}
			}
		}, 4000);

	}

	/**
	 * Scrolls through every position from 0 up to the digit one step at a time, so "3" visits
	 * positions 0, 1, 2 and 3 and ends on the image for 3. The string must parse as an int.
	 */
	private void setNum(FoldableListLayout num_foldable,String strNum){
		int 						num=Integer.parseInt(strNum);
		for(int i=0;i<=num;i++){
			num_foldable.scrollToPosition(i);
		}
	}


	/**
	 * Both the timer and the enter tap call this method.
	 */
	private void intentToVisaRoom(){
		int[]                   location=new int[2];

		line_imageview.getLocationOnScreen(location);

		Log_U.Log_v("", "bottom="+line_imageview.getBottom() +",y="+location[1]);

		Intent					intent=new Intent();
		// "2" selects NewVisaRoomActivity. "1", null or any other value selects VisaRoom3Activity,
		// so a missing hall-check result falls back to VisaRoom3Activity.
		if(String_U.equal("1",hallCheckData)){
			intent.setClass(this, VisaRoom3Activity.class);
		}else if(String_U.equal("2",hallCheckData)){
			intent.setClass(this, NewVisaRoomActivity.class);
		}else{
			intent.setClass(this, VisaRoom3Activity.class);
		}
		intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
		intent.putExtra("from", "welcome");
		intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));

		if(line_imageview !=null){
			// The split point passed to the animation is the on-screen bottom of the line image.
			// For example, a top y of 600 and a height of 4 splits at 604.
			ActivitySplitAnimationUtil.startActivityForResult(this, intent, location[1]+ line_imageview.getHeight(),REQUEST_CODE_BACK);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// When opened with getui_tag "1", the main tab screen is started with SINGLE_TOP before
		// this activity closes, so back lands on the main tabs.
		if(String_U.equal(getIntent().getStringExtra("getui_tag"),"1")){
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(iBackMain);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.top_title_back_left_imageButton:

				onBackPressed();

				break;

			case R.id.enter_relativeLayout:
				// Setting the flag before navigating makes a timer that fires later skip its own
				// navigation.
				isClickEnter=true;
				intentToVisaRoom();
				break;

			default:
				break;
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();

		// Both requests share this callback, so the response class decides which branch runs;
		// 100000 is the success code checked for both.
		if(responseVo instanceof GetVisaRoomIndexResponseVo){
			GetVisaRoomIndexResponseVo mGetVisaRoomIndexResponseVo = (GetVisaRoomIndexResponseVo) responseVo;
			if (mGetVisaRoomIndexResponseVo.getCode() == 100000) {
				VisaRoomIndexResponseData mVisaRoomIndexResponseData = mGetVisaRoomIndexResponseVo.getData();

				if (mVisaRoomIndexResponseData == null) {

					Toast_U.showToast(this, R.string.get_data_failed_str);

				} else {
					updateView(mVisaRoomIndexResponseData.getSeveral_number());
				}
			} else {
				toastError();
			}
		}else if(responseVo instanceof HallCheckOrderResponseVo){
			// A failed hall check shows nothing and leaves hallCheckData unchanged.
			if(responseVo.getCode()==100000){
				HallCheckOrderResponseVo hallCheckOrderResponseVo=(HallCheckOrderResponseVo) responseVo;
				hallCheckData=hallCheckOrderResponseVo.getData();
			}
		}else{
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	@Override
	protected void onDestroy() {
		mDestroyed=true;
		if (mLoginBroadCastReceiver != null) {
			unregisterReceiver(mLoginBroadCastReceiver);
		}

		// Cancelling stops an entry task that has not run yet; mDestroyed covers index responses
		// that arrive after this point.
		if(mTimer!=null){
			mTimer.cancel();
		}
		super.onDestroy();
	}
}
