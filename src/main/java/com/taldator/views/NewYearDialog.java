/*
 * A dialog that fills the screen with a padded, centred window and its own animation style, and
 * holds a listener with two click callbacks that its owner registers. Each constructor runs the
 * same window setup right after the superclass has built the dialog.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.main.R;

public class NewYearDialog extends Dialog {

    /**
     * Holds whatever was last passed to the setter and stays null until then, so any code calling
     * through it has to check for null first.
     */
    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public interface OnDialogButtonClickListener{
        public void onReceiveClick();
        public void goToH5Click();
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener){
        this.mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    public NewYearDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }

    public NewYearDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context);
    }

    public NewYearDialog(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * Touches outside the window do not cancel the dialog. Width and height both match the parent,
     * so the margin comes from the decor view padding: the sides use standard_margin and the top
     * and bottom use banner_img_height.
     */
    private void initDialog(final Context context){
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.getDecorView().setPadding((int) context.getResources().getDimension(R.dimen.standard_margin), (int) context.getResources().getDimension(R.dimen.banner_img_height),(int) context.getResources().getDimension(R.dimen.standard_margin),(int) context.getResources().getDimension(R.dimen.banner_img_height));
        // Writes the changed layout parameters back to the window so the gravity and full size
        // take effect.
        window.setAttributes(params);
    }

}
