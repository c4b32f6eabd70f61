/*
 * A Dialog with the same window setup as a bottom sheet or a centered popup: dimmed behind,
 * transparent and full width. Its height comes from the constructor, where 0 means full screen. It
 * holds a public button listener with left and right callbacks that each receive a string, and a
 * back-pressed listener notified after the default back handling. This class stores the button
 * listener but does not call it itself.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taldator.main.R;

/**
 * dialog
 */
public class SelectNumDialog extends Dialog {

    private int mHeight;
    /**
     * True by default, so only the constructors that take isAnimation can switch to a centered
     * window without animation. initWindow reads this value, so it is set before that call.
     */
    private boolean mIsAnimation = true;
    public OnDialogButtonClickListener mOnDialogButtonClickListener;
    public OnDialogBackPressedListener mOnDialogBackPressedListener;

    public SelectNumDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    public SelectNumDialog(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    /**
     * Without a layout or a height, mHeight stays 0 and the window fills the screen height.
     */
    public SelectNumDialog(Context context) {
        super(context);
        initWindow();
    }

    // height 窗口高度，0 为占满全屏
    public SelectNumDialog(Context context, int layout, int height) {
        super(context, R.style.MyDialog);
        this.setContentView(layout);
        this.mHeight = height;
        initWindow();
    }

    /**
     * @param context
     * @param layout
     * @param height 窗口高度，0 为占满全屏
     * @param isAnimation 是否从底部带动画弹出，否则居中
     * @param theme
     */
    public SelectNumDialog(Context context, int layout, int height, boolean isAnimation, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        this.mIsAnimation = isAnimation;
        initWindow();
    }

    // height 窗口高度，0 为占满全屏
    public SelectNumDialog(Context context, int layout, int height, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        initWindow();
    }

    // height 窗口高度，0 为占满全屏
    public SelectNumDialog(Context context, View layout, int height, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        initWindow();
    }

    // height 窗口高度，0 为占满全屏
    public SelectNumDialog(Context context, View layout, int height, boolean isAnimation, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        this.mIsAnimation = isAnimation;
        initWindow();
    }

    @Override
    public void onBackPressed() {
        // Dialog's default back handling, which cancels the dialog when it is cancelable, runs
        // first; then the optional listener is told.
        super.onBackPressed();
        if (mOnDialogBackPressedListener != null) {
            mOnDialogBackPressedListener.onDialogBackPressed();
        }
    }

    @SuppressWarnings("deprecation")
    private void initWindow() {
        Window window = getWindow();
        // Removing the background leaves the transparent pixel format visible until
        // setWindowBackground is called with a drawable resource.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        if (mIsAnimation) {
            params.windowAnimations = R.style.anim_menu_bottombar;// 设置窗口的动画效果
            params.gravity = Gravity.BOTTOM;
        } else {
            params.gravity = Gravity.CENTER;
        }
        // Assigning rather than OR-ing leaves FLAG_DIM_BEHIND as the only flag. The dimAmount of
        // 0.4 darkens what lies behind the dialog by 40%.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.format = PixelFormat.TRANSPARENT;
        // For example, a height of 800 yields an 800-pixel-high window, and 0 yields MATCH_PARENT.
        params.height = mHeight != 0 ? mHeight : WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度占满全屏
        window.setAttributes(params);
    }

    public void setWindowBackground(int resid) {
        Window window = getWindow();
        window.setBackgroundDrawableResource(resid);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    public void setmOnDialogBackPressedListener(OnDialogBackPressedListener mOnDialogBackPressedListener) {
        this.mOnDialogBackPressedListener = mOnDialogBackPressedListener;
    }

    /**
     * 左右按钮点击回调
     */
    public interface OnDialogButtonClickListener {

        public void setOnLeftClickListener(SelectNumDialog dialog, String str);

        public void setOnRightClickListener(SelectNumDialog dialog, String str);

    }

    /**
     * Callback that delivers the text of a chosen item; no member of this class refers to it.
     */
    public interface ItemOnClickListener {
        public void onItemClick(String str);

    }

    public interface OnDialogBackPressedListener {

        public void onDialogBackPressed();
    }

}
