/*
 * A Dialog whose window is dimmed behind, transparent and full width, and which either slides up
 * from the bottom or sits centered. Constructors that take a layout set the content view, the
 * height and the animation choice before initWindow reads them. A height of 0 means full screen
 * height. Pressing back runs the Dialog default first and then notifies an optional listener.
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
public class PopupWindowsView extends Dialog {

	private int mHeight;
	private OnDialogBackPressedListener mOnDialogBackPressedListener;
	/**
	 * Defaults to true, so constructors without an isAnimation argument give the bottom-sheet
	 * style. It must be assigned before initWindow runs, because initWindow reads it.
	 */
	private boolean mIsAnimation=true;
    
   
    public PopupWindowsView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    public PopupWindowsView(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    /**
     * Constructors without a height leave mHeight at 0, so the window fills the screen height.
     */
    public PopupWindowsView(Context context) {
        super(context);
        initWindow();
    }

    //height 窗口高度，0 为占满全屏
    public PopupWindowsView(Context context, int layout,int height) {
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
    public PopupWindowsView(Context context,int layout, int height,boolean isAnimation, int theme){
    	super(context, theme);
    	this.setContentView(layout);
    	this.mHeight = height;
    	this.mIsAnimation=isAnimation;
    	initWindow();
    }

    //height 窗口高度，0 为占满全屏
    public PopupWindowsView(Context context, int layout,int height, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        initWindow();
    }
    
    //height 窗口高度，0 为占满全屏
    public PopupWindowsView(Context context,View layout,int height, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        initWindow();
    }
    
    //height 窗口高度，0 为占满全屏
    public PopupWindowsView(Context context,View layout,int height,boolean isAnimation, int theme) {
        super(context, theme);
        this.setContentView(layout);
        this.mHeight = height;
        this.mIsAnimation=isAnimation;
        initWindow();
    }
    
    
    @SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
    	// The default handling runs before the listener, so by the time onDialogBackPressed fires,
    	// a cancelable dialog has already been cancelled.
    	super.onBackPressed();
    	if(mOnDialogBackPressedListener!=null){
    		mOnDialogBackPressedListener.onDialogBackPressed();
    	}
	}

	private void initWindow(){
        Window window = getWindow();
        // Clearing the background drawable leaves the transparent pixel format showing until
        // setWindowBackground supplies a resource.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        if(mIsAnimation){
        	params.windowAnimations = R.style. anim_menu_bottombar;//设置窗口的动画效果
        	params.gravity = Gravity.BOTTOM;
        }else{
        	params.gravity = Gravity.CENTER;
        }
        // Assigning rather than OR-ing leaves FLAG_DIM_BEHIND as the only flag. The dimAmount of
        // 0.4 darkens whatever lies behind the dialog by 40%.
        params.flags =WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount=0.4f;    
        params.format = PixelFormat.TRANSPARENT;
        // For example, a height of 600 gives a 600-pixel window, while 0 gives MATCH_PARENT.
        params.height = mHeight!=0?mHeight:WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满全屏
        window.setAttributes(params);
    }
    
    public void setWindowBackground(int resid){
    	Window window = getWindow();
    	window.setBackgroundDrawableResource(resid);
    }
    
    public void setmOnDialogBackPressedListener(OnDialogBackPressedListener mOnDialogBackPressedListener) {
		this.mOnDialogBackPressedListener = mOnDialogBackPressedListener;
	}

    
    public interface OnDialogBackPressedListener{
    	public void onDialogBackPressed();
    }
}
