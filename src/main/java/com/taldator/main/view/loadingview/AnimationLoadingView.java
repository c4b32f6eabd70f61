/*
 * Overlay that shows an animated GIF loading indicator, toggled through show and dismiss. Both
 * methods check the isShowing flag, so a repeated call in the same direction changes nothing.
 */
package com.taldator.main.view.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldator.main.R;
import com.taldator.main.view.gif.GifView;

/**
 *
 * 自定义 loadingView
 *
 */
public class AnimationLoadingView extends RelativeLayout implements View.OnClickListener {
    /**
     * 触摸任意地方是否取消
     */
    private boolean mTouchOutsideCancle;

    private boolean isShowing;


    public AnimationLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationLoadingView(Context context) {
        this(context, null);
    }

    public AnimationLoadingView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        //初始化操作
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.dialog_loading_view, this);
        GifView mProgressImage = (GifView) mView.findViewById(R.id.viewdialogImage);
        mProgressImage.setMovieResource(R.raw.img_loading);

        // Giving the background a click listener makes it clickable, so it takes taps instead of
        // letting them reach views underneath.
        mView.findViewById(R.id.viewdialogBg).setOnClickListener(this);

    }


    /**
     * 外部调用dialog开始动画
     */
    public void show() {
        // isShowing starts false, so the first show sets VISIBLE whatever the view's initial
        // visibility was.
        if (!isShowing) {
            setVisibility(VISIBLE);
            isShowing = true;
        }
    }

    public boolean isShowing(){
        return isShowing;
    }


    /**
     * 外部调用dialog关闭动画
     */
    public void dismiss() {
        stop();
    }


    private void stop(){
        if (isShowing) {
            setVisibility(GONE);
            isShowing = false;
        }
    }

    @Override
    public void onClick(View v) {
        // A background tap closes the view only when mTouchOutsideCancle is true. Otherwise the
        // tap is simply absorbed.
        if (mTouchOutsideCancle) {
            stop();
        }
    }
}
