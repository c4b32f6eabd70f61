/*
 * A GridView that turns off the over-scroll effect, or the vertical fading edge when
 * SdkVersion_U.hasGingerbread() is false. All three constructors keep the context and then run the
 * same setup.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.taldator.baselib.utils.SdkVersion_U;

/**
 * 设置不从外面滚到边框里的gridview
 */
public class NoFadingGridView extends GridView {

    private boolean haveScrollbar = true;

    private Context mContext = null;

    public NoFadingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    public NoFadingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NoFadingGridView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * The lint suppression covers setOverScrollMode, which exists only from API level 9, so the
     * call sits behind the version check.
     */
    @SuppressLint("NewApi")
    private void initView() {
        if(SdkVersion_U.hasGingerbread()) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }else {
            setVerticalFadingEdgeEnabled(false);
        }
    }

}
