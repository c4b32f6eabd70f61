/*
 * Base activity for transparent screens: it reports its screen name on every start and shows a
 * progress dialog with two images spinning in opposite directions. On destroy it unregisters from
 * the event bus and closes the dialog.
 */
package com.taldator.main.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import com.taldator.baselib.utils.Animation_U;
import com.taldator.main.R;
import com.taldator.main.util.ToastUtils;
import com.taldator.otto.BusProvider;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.MyDialog;

/**
 * 透明背景Acitivity(致力于展示效果)
 */
public abstract class TransparentBaseActivity extends FragmentActivity {

    public abstract String getStatPageName();
    protected Animation mAnimation;
    protected Animation mReverseAnimation;
    protected MyDialog mMyDialog;

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen(getStatPageName());
    }

    /**
     * Each cleanup step has its own try, so a bus unregister failure, such as for an activity that
     * never registered, still lets the dialog close and super.onDestroy run.
     */
    @Override
    protected void onDestroy() {
        try{
            BusProvider.getInstance().unregister(this);
        }catch (Exception e){

        }

        try{
            dismissDialog();
        }catch (Exception e){

        }
        super.onDestroy();
    }

    public void showDialog(){

        // The dialog is created once and reused on later calls.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(this, R.style.MyProgressDialogStyle);
            mMyDialog.setContentView(R.layout.progress_layout);
        }

        // Each animation takes 3000 ms per turn, is built once and is restarted on every call.
        if(mAnimation == null) {
            mAnimation    = Animation_U.createForeverRotationAnimation();
            mAnimation.setDuration(3000);
        }
        View backgroundView = mMyDialog.findViewById(R.id.progress_layout_imageView);
        backgroundView.startAnimation(mAnimation);

        if(mReverseAnimation == null) {
            mReverseAnimation = Animation_U.createForeverReverseRotationAnimation();
            mReverseAnimation.setDuration(3000);
        }
        View bottomView = mMyDialog.findViewById(R.id.progress_reverse_layout_imageView);
        bottomView.startAnimation(mReverseAnimation);

        // A finishing activity skips show, but the animations have already started.
        if(!isFinishing()) {
            mMyDialog.show();
        }

    }

    public void dismissDialog()
    {
        if (mMyDialog != null&&mMyDialog.isShowing()&&this!=null)
        {

            mMyDialog.dismiss();

            // The animations are non-null here, because the dialog only shows through showDialog,
            // which creates them.
            mAnimation.cancel();
            mReverseAnimation.cancel();
        }
    }

    protected void toastError(){
        ToastUtils.toastDetails(this,"数据加载失败，请稍后再试");
    }
}
