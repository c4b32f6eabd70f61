/*
 * A bottom-anchored dialog that is full width and as high as its content, and that closes when
 * touched outside. All three constructors run the same window setup after the Dialog superclass
 * has built the window. Button events go to one listener stored in a public field, whose interface
 * has one callback per action plus a cancel callback. This class only stores that listener and
 * does not call any of its callbacks itself.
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
public class PinganDialog extends Dialog {

    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public PinganDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }

    public PinganDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context);
    }

    public PinganDialog(Context context) {
        super(context);
        initDialog(context);
    }

    private void initDialog(Context context) {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // setWindowAnimations applies here, but the windowAnimations value put on the params below
        // replaces it once setAttributes runs.
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero padding on the decor view lets the content reach the window edges, so MATCH_PARENT
        // width really spans the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.windowAnimations = R.style. anim_menu_bottombar;//设置窗口的动画效果
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满全屏
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        // Edits to the params take effect only when they are written back through setAttributes.
        window.setAttributes(params);
    }
    
    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
		mOnDialogButtonClickListener = onDialogButtonClickListener;
	}
    
    /**
     * 对话框按键点击事件接口--可添加多个接口对应不同点击事件，视具体情况而定
     */
    public interface OnDialogButtonClickListener {
    	public void setOnInfo(PinganDialog dialog);
    	public void setOnProblem(PinganDialog dialog);
    	public void setOnContract(PinganDialog dialog);
    	public void setOnForm(PinganDialog dialog);
    	public void setOnAnalysis(PinganDialog dialog);
    	public void setOnSearch(PinganDialog dialog);
    	public void setOnCase(PinganDialog dialog);
    	public void setOnCancel(PinganDialog dialog);
    }
}
