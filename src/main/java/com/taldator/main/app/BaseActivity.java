/*
 * Base activity that registers each screen with the shared ActivityUtils list and can turn on
 * swipe-to-close. It also keeps one reusable spinning loading dialog and forwards activity results
 * to the third-party login callbacks. onCreate sets up SwipeBackLayout from isEnableGesture(), and
 * a full swipe runs onBackPressed, which removes the activity with animation before finishing. The
 * show methods lazily build one MyDialog and two rotation animations that dismissDialog later
 * stops. onDestroy unregisters from the bus, dismisses the dialog, cancels requests tagged with
 * this activity and removes it from ActivityUtils.
 */
package com.taldator.main.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.library.swipeback.lib.SwipeBackLayout;
import com.taldator.library.swipeback.lib.app.SwipeBackActivity;
import com.taldator.main.R;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.otto.BusProvider;
import com.taldator.thirdpartylogin.Weibo_Login_U;
import com.taldator.views.MyDialog;

public class BaseActivity extends SwipeBackActivity implements
        SwipeBackLayout.SwipeListener {
    protected Activity mActivity;
    
    /**
     * Shared with subclasses and with getmMyDialog/setmMyDialog; every show method reuses whatever
     * instance is stored here instead of building a new one.
     */
    protected MyDialog mMyDialog;
	Handler dialogHandler;

	/**
	 * Defaults to false, so the swipe gesture stays off unless a subclass calls
	 * setEnableGesture(true) before super.onCreate or overrides isEnableGesture.
	 */
	private boolean enableGesture = false;

	private SwipeBackLayout mSwipeBackLayout;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mActivity = this;      
		ActivityUtils.getInstance().addAppInstance(this);
	    // Read through isEnableGesture() so a subclass override takes effect; the value is applied
	    // only here, so changing it after onCreate does not change the layout.
	    boolean enableGesture = isEnableGesture();	
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEnableGesture(enableGesture); 		
		dialogHandler=new Handler();	
	    // Transparent scrim, sensitivity, edge tracking and the listener are set only when the
	    // gesture is on, so onScrollStateChange is not reached otherwise.
	    if(enableGesture){
	     mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
    	 //设置手势触发的距离
		 mSwipeBackLayout.setSensitivity(this, 0.25f);
		 //设置手势关闭的类型
		 mSwipeBackLayout.setEdgeTrackingEnabled(1);
		 mSwipeBackLayout.addSwipeListener(this);
	    }
    	
	}

    @Override
    protected void onDestroy() {
        // Each cleanup step that can throw is wrapped so its failure does not skip the request
        // cancellation and ActivityUtils removal that follow.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {

        }
        try {
            dismissDialog();
        } catch (Exception e) {

        }

        // Passes this activity as the tag whose pending requests are cancelled.
        DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);// 取消网络请求

        ActivityUtils.getInstance().delAppInstance(this, true);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        ActivityUtils.getInstance().delAppInstanceByAnim(this);

        super.onBackPressed();

    }
    
    /**
     * Plays the push-from-right transition after the launch; startActivityNoAnimation and
     * startActivityForResultNoAnimation skip it by calling the superclass directly.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Animation_U.pushFromRight(this);
    }
    
    public void startActivityNoAnimation(Intent intent) {
    	super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Animation_U.pushFromRight(this);
    }

    public void startActivityForResultNoAnimation(Intent intent,int requestCode){
    	super.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing while the activity is finishing or when no dialog is showing; otherwise
     * dismissal and cancelling of both rotation animations are posted to the UI thread, so callers
     * on other threads can use it.
     */
    public void dismissDialog() {
        if(!isFinishing() && mMyDialog != null && mMyDialog.isShowing()){
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                	mMyDialog.dismiss();
                	// the audit dialog is shown without creating the animations
                	if(mAnimation != null)
            			mAnimation.cancel();
                	if(mReverseAnimation != null)
						mReverseAnimation.cancel();
                }
            });
        }
    }

    /**
     * Created on the first show and reused by every later one; dismissDialog cancels them and the
     * next show restarts them on the two image views.
     */
    private Animation mAnimation;
    private Animation mReverseAnimation;
    
    public void showDialog(){
        showLoadingDialog(0);
    }

	/**
	 * Affects only a dialog that is showing at the time of the call; the flag covers both the back
	 * key and touches outside the dialog.
	 */
	public void setDialogCancleable(boolean cancleable){
		if(mMyDialog!=null && mMyDialog.isShowing()){
			mMyDialog.setCanceledOnTouchOutside(cancleable);
			mMyDialog.setCancelable(cancleable);
		}
	}
    
    public void showUploadDialog(){
        showLoadingDialog(R.string.uploading_title_str);
    }

    public void ShowFlightDialog(int NoticeId){
    	showFLoadingDialog(NoticeId);
    }
    
    /**
     * Example: showUploadDialog passes R.string.uploading_title_str, which is positive, so the
     * label text is set; showDialog passes 0, so the label keeps whatever text the reused dialog
     * already had.
     */
    private void showLoadingDialog(int NoticeId){
    	if(mMyDialog == null){
			mMyDialog = new MyDialog(this, R.style.MyProgressDialogStyle);
		}
		// A dialog created by showAduitLoadingDialog or passed to setmMyDialog can lack this
		// layout, so the content view is set whenever the spinner image is not found.
		if(mMyDialog.findViewById(R.id.progress_layout_imageView) == null){
			mMyDialog.setContentView(R.layout.progress_layout);
		}
		if(NoticeId > 0) {
			TextView uploadTextView = (TextView) mMyDialog.findViewById(R.id.uploadTextView);
			uploadTextView.setText(NoticeId);
		}
		if(mAnimation == null) {
			mAnimation = Animation_U.createForeverRotationAnimation();
			mAnimation.setDuration(3000);
		}
		mMyDialog.findViewById(R.id.progress_layout_imageView).startAnimation(mAnimation);

		if(mReverseAnimation == null) {
			mReverseAnimation = Animation_U.createForeverReverseRotationAnimation();
			mReverseAnimation.setDuration(3000);
		}
		mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).startAnimation(mReverseAnimation);
		// The dialog is built and animated even while finishing, but shown only if the activity is
		// not finishing.
		if(!isFinishing())
			mMyDialog.show();
    }
    
    /**
     * Same steps as showLoadingDialog, except a positive NoticeId also recolours the label with
     * R.color.gray_user_gift; that colour stays on the reused dialog for later shows.
     */
    private void showFLoadingDialog(int NoticeId){
    	if(mMyDialog == null){
			mMyDialog = new MyDialog(this, R.style.MyProgressDialogStyle);
		}
		if(mMyDialog.findViewById(R.id.progress_layout_imageView) == null){
			mMyDialog.setContentView(R.layout.progress_layout);
		}
		if(NoticeId > 0) {
			TextView uploadTextView = (TextView) mMyDialog.findViewById(R.id.uploadTextView);
			uploadTextView.setText(NoticeId);
			uploadTextView.setTextColor(getResources().getColor(R.color.gray_user_gift));
		}
		if(mAnimation == null) {
			mAnimation = Animation_U.createForeverRotationAnimation();
			mAnimation.setDuration(3000);
		}
		mMyDialog.findViewById(R.id.progress_layout_imageView).startAnimation(mAnimation);

		if(mReverseAnimation == null) {
			mReverseAnimation = Animation_U.createForeverReverseRotationAnimation();
			mReverseAnimation.setDuration(3000);
		}
		mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).startAnimation(mReverseAnimation);
		if(!isFinishing())
			mMyDialog.show();
    }

    /**
     * Makes a non-cancelable dialog with no content view and no animations, and only when none
     * exists yet; an existing dialog is shown as it is, with its own cancelable setting.
     */
    public void showAduitLoadingDialog() {
        if(mMyDialog == null){
            mMyDialog = new MyDialog(this, R.style.MyProgressDialogStyle);
            mMyDialog.setCancelable(false);
        }
        if(!isFinishing())
            mMyDialog.show();
    }

    @Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * Falls back to the app name when the title view is absent from the layout or its text is
     * empty.
     */
    private String getTitleText(){
        TextView top_title_center_textView = (TextView) findViewById(R.id.top_title_center_textView);
        if(top_title_center_textView != null && !TextUtils.isEmpty(top_title_center_textView.getText())){
            return top_title_center_textView.getText().toString();
        }else{
            return getResources().getString(R.string.app_name);
        }
    }

	/**
	 * 设置手势返回
	 *
	 * @param enableGesture
	 */
	public void setEnableGesture(boolean enableGesture) {
		this.enableGesture = enableGesture;
	}

	/**
	 *判断是否返回了手势
	 * @return
	 */
	public boolean isEnableGesture() {
		return enableGesture;
	}

	/**
	 * 手势滑动时结束当前页面
	 */
	public void onScrollStateChange(int state, float scrollPercent) {
		// Only a completed swipe of 100 percent or more closes the screen; the listener is removed
		// first so further scroll callbacks during the close cannot call onBackPressed again.
		if (scrollPercent < 1) {
			return;
		}
		mSwipeBackLayout.removeSwipeListener(this);
        onBackPressed();
	}

	public void onEdgeTouch(int edgeFlag) {

	}

	public void onScrollOverThreshold() {

	}

    /**
     * 将结果转交给第三方登录的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static SSO handler receives every result while it is set, whatever the requestCode;
        // the CallbackContext call below is guarded so its failure is only logged.
        if(Weibo_Login_U.mSsoHandler != null){
            Weibo_Login_U.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        try {
			CallbackContext.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			Log_U.Log_d("Tag", "CallbackContext.onActivityResult(requestCode, resultCode, data) failed");
		}
	}

	public MyDialog getmMyDialog() {
		return mMyDialog;
	}

	public void setmMyDialog(MyDialog mMyDialog) {
		this.mMyDialog = mMyDialog;
	}

	/**
	 * 为了减少如string为空、切字符串TextView赋值的问题
	 * 该方法会根据string对empty_textView进行相应数据设置
	 * @param textViewId
	 * @param string
	 * @return
	 */
	public boolean findViewAndSetText(int textViewId, String string) {
		// Returns true only when non-empty text was set; null or empty text clears the view and
		// returns false. Expects textViewId to exist in the current content view.
		TextView empty_textView = (TextView) super.findViewById(textViewId);
		if (TextUtils.isEmpty(string)) {
			empty_textView.setText("");
			return false;
		} else {
			empty_textView.setText(string);
			return true;
		}
	}
    /**
     * 为减少页面判断字符串是否为空的问题
     * @param empty_textView
     * @param string
     */
	public void setTextData(TextView empty_textView, String string) {
		if (TextUtils.isEmpty(string)) {
			empty_textView.setText("");
		} else {
			empty_textView.setText(string);
		}
	}
	/**
	 * 为了减少如string为空、切字符串TextView赋值的问题
	 * 该方法会根据string对empty_textView进行相应数据设置
	 * @param layout_id
	 * @param textViewId
	 * @param string
	 */
	public void setTextDataAndControlLayout(int layout_id, int textViewId, String string) {
		// Example: an empty or null string clears the text and sets the layout to GONE so the
		// whole row disappears; any other string is shown and the layout made VISIBLE.
		TextView empty_textView = (TextView) super.findViewById(textViewId);
		View layout = super.findViewById(layout_id);
		if (TextUtils.isEmpty(string)) {
			empty_textView.setText("");
			layout.setVisibility(View.GONE);
		} else {
			empty_textView.setText(string);
			layout.setVisibility(View.VISIBLE);
		}
	}

	protected void toastError(){
		ToastUtils.toastDetails(this, "数据加载失败，请稍后再试");
	}
}
