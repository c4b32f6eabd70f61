/*
 * A dialog anchored to the bottom of the screen at full width and height, set up the same way by
 * each constructor. It holds a public slot for a cancel and confirm listener, which callers set
 * and read.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.main.R;

public class DateTimePickerDialog extends Dialog {
    public DateTimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,long date) {
        super(context, cancelable, cancelListener);
        initDialog(context,date);
    }

    public DateTimePickerDialog(Context context, int theme,long date) {
        super(context, theme);
        initDialog(context,date);
    }

    public DateTimePickerDialog(Context context,long date) {
        super(context);
        initDialog(context,date);
    }

    private void initDialog(Context context,long date){
        // Touches outside do not close the dialog; the cancelable flag from the first constructor
        // still governs the back key.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Overwrites the animation style just set on the window, so once setAttributes applies,
        // this style is the one in effect.
        wl.windowAnimations = R.style.anim_menu_bottombar;

        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    public interface OnDialogButtonClickListener{
        void setOnCancelClickListener(DateTimePickerDialog dialog);
        void setOnConfrimClickListener(DateTimePickerDialog dialog,long date);
    }
    
    public OnDialogButtonClickListener mOnDialogButtonClickListener;
    
    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener){
    	mOnDialogButtonClickListener = onDialogButtonClickListener;
    }
}
