/*
 * A GridView that measures itself tall enough to show every item, so it can sit inside a scrolling
 * parent without scrolling on its own. Each constructor also turns off the overscroll effect, or
 * on older SDKs the vertical fading edge.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.taldator.baselib.utils.SdkVersion_U;

/**
 * 自定义GridView，按内容全部展开，自身不滚动
 */
public class NoVistorGridView extends GridView{

	private Context mContext;
	
	public NoVistorGridView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public NoVistorGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public NoVistorGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView(){
	    //没有滚动条
	    if (SdkVersion_U.hasGingerbread()) {
	        setOverScrollMode(View.OVER_SCROLL_NEVER);
	    } else {
	    	setVerticalFadingEdgeEnabled(false);
	    }
	}
	
    private boolean haveScrollbar = true;//有无滚动条

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以极大高度测量，使所有条目都展开
        int expandSpec = MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST);
        // Passing AT_MOST with a very large size makes GridView add up the heights of all its rows
        // instead of clamping to the parent, so nothing is left to scroll. The width spec is
        // passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
