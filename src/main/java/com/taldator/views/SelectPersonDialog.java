/*
 * A full-screen dialog anchored to the bottom with a slide animation, which does not close when
 * touched outside. All three constructors apply the same window setup. Confirmation is reported
 * through one public listener whose single callback receives the dialog.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.main.R;

/**
 * dialog
 */
public class SelectPersonDialog extends Dialog {

    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public SelectPersonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }

    public SelectPersonDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context);
    }

    public SelectPersonDialog(Context context) {
        super(context);
        initDialog(context);
    }

    private void initDialog(Context context) {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // This animation is replaced by the windowAnimations value on the params once
        // setAttributes runs below.
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style. anim_menu_bottombar;//设置窗口的动画效果
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满全屏
        // With both width and height at MATCH_PARENT, the window covers the screen, so the content
        // layout decides where anything visible appears.
        params.height= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
    
    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
		mOnDialogButtonClickListener = onDialogButtonClickListener;
	}
    
    /**
     * 对话框按键点击事件接口--可添加多个接口对应不同点击事件，视具体情况而定
     */
    public interface OnDialogButtonClickListener {
        public void confirmPersonNum(SelectPersonDialog dialog);
    }
}
