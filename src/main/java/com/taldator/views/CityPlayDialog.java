/*
 * Full-screen dialog whose content is inflated in the constructor and set in onCreate. Both the
 * close image and the button report onClickIntent to the optional listener and then dismiss the
 * dialog, while any key press reports onClickFinishActivity.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.taldator.main.R;

/**
 *  城市玩乐 poup 选择 不同城市下跳转 跳不同页面
 *
 */

public class CityPlayDialog extends Dialog implements View.OnClickListener{

    protected OnClickIntentCity mListener;
    protected View mView;
    protected Context mContext;

    public CityPlayDialog(@NonNull Context context) {
        this(context,R.style.Dialog_Fullscreen);
    }

    public CityPlayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Runs before onCreate, so mView exists by the time setContentView needs it.
        initView();
    }

    protected void initView() {
        // Inflated with a null parent, so the root's layout attributes are not turned into layout
        // params here.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_play_dialog,null);
        mView.findViewById(R.id.close_image).setOnClickListener(this);
        mView.findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    public void setOnClickIntentCity(OnClickIntentCity l){
        mListener = l;
    }
    /**
     * 点击的接口回调
     */
    public interface OnClickIntentCity {
        void onClickIntent();

        void onClickFinishActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
            // Both views share one path: the listener runs first, then the dialog closes.
            case R.id.btn:
                if (mListener != null)
                    mListener.onClickIntent();
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Runs for every key, not only back, before the default handling that may cancel the
        // dialog.
        if (mListener != null){
            mListener.onClickFinishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
