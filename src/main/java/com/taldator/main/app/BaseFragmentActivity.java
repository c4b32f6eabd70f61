/*
 * Fragment-hosting base activity that registers with ActivityUtils, can enable swipe-to-close, and
 * adds a push-from-right transition to activity launches. It also shows a reusable spinning
 * loading dialog and forwards activity results to the third-party login callbacks. onDestroy
 * unregisters from the bus, dismisses the dialog, removes the activity through
 * delAppInstanceByAnim and cancels requests tagged with this activity.
 */
package com.taldator.main.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.library.swipeback.lib.SwipeBackLayout;
import com.taldator.library.swipeback.lib.app.SwipeBackFragmentActivity;
import com.taldator.main.R;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.otto.BusProvider;
import com.taldator.thirdpartylogin.Weibo_Login_U;
import com.taldator.views.MyDialog;

public class BaseFragmentActivity extends SwipeBackFragmentActivity implements
		SwipeBackLayout.SwipeListener {
    protected Activity mActivity;
	private MyDialog mMyDialog;
	/**
	 * Defaults to false; a subclass must set it before super.onCreate for the swipe gesture to be
	 * applied.
	 */
	private boolean enableGesture = false;

	private SwipeBackLayout mSwipeBackLayout;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        
        mActivity = this;     
		ActivityUtils.getInstance().addAppInstance(this);
		boolean enableGesture = isEnableGesture();
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEnableGesture(enableGesture);
        // The listener that closes the screen on a full swipe is added only when the gesture is
        // enabled.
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
	public void onBackPressed() {

		ActivityUtils.getInstance().delAppInstanceByAnim(this);

		super.onBackPressed();
		
	}

    @Override
    protected void onDestroy() {
    	BusProvider.getInstance().unregister(this);
    	try {
        	dismissDialog();		
		} catch (Exception e) {
		}
    	// Removal uses the animated variant here, the same call onBackPressed makes.
    	ActivityUtils.getInstance().delAppInstanceByAnim(this);
    	DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);

        super.onDestroy();
    }

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
        Animation_U.pushFromRight(this);
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Animation_U.pushFromRight(this);
        
    }
    
    private Animation mAnimation;
    private Animation mReverseAnimation;
	
    /**
     * Runs on the calling thread with no finishing check; both animations are cancelled with the
     * dialog, so they are expected to have been created by showLoadingDialog.
     */
    public void dismissDialog() {
        if(mMyDialog != null && mMyDialog.isShowing()){
            mMyDialog.dismiss();
            mAnimation.cancel();
            mReverseAnimation.cancel();
        }
    }
    
  
    public void showDialog(){
        showLoadingDialog(0);
    }
    
    public void showUploadDialog(){
        showLoadingDialog(R.string.uploading_title_str);
    }
    
    /**
     * The content view is set only when the dialog is first created here; a positive NoticeId such
     * as R.string.uploading_title_str replaces the label text, while 0 leaves it unchanged.
     */
    private void showLoadingDialog(int NoticeId){
        if(mMyDialog == null){
            mMyDialog = new MyDialog(this, R.style.MyProgressDialogStyle);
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
        // Both animations are built once with a 3000 ms duration and restarted on every show, so
        // repeated calls reuse the same objects.
        mMyDialog.findViewById(R.id.progress_layout_imageView).startAnimation(mAnimation);

        if(mReverseAnimation == null) {
            mReverseAnimation = Animation_U.createForeverReverseRotationAnimation();
            mReverseAnimation.setDuration(3000);
        }
        mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).startAnimation(mReverseAnimation);

        // Built and animated even while finishing, but shown only if the activity is not
        // finishing.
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
     * Returns null when the current layout has no top_title_center_textView.
     */
    public TextView getTitleTextView(){
        TextView top_title_center_textView = (TextView) findViewById(R.id.top_title_center_textView);
        return top_title_center_textView;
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
		// Returns until the swipe reaches 100 percent, then removes the listener so the close
		// happens once. It goes through onBackPressed for the same removal and finish as the back
		// key.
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
		// Results go to CallbackContext first, with any exception logged by its message, and then
		// to the static SSO handler when one is set, whatever the requestCode.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			CallbackContext.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			Log_U.Log_d("Tag", e.getMessage());
		}
		if(Weibo_Login_U.mSsoHandler != null){
			Weibo_Login_U.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	protected void toastError(){
		ToastUtils.toastDetails(this, "数据加载失败，请稍后再试");
	}
}
