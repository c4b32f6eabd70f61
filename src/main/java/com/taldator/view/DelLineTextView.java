package com.taldator.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带删除线的TextView
 */
public class DelLineTextView extends AppCompatTextView {
    public DelLineTextView(Context context) {
        super(context);
        inits();
    }

    public DelLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inits();
    }

    public DelLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits();
    }

    /**
     * Every constructor calls this so each creation path gets the strike-through; the flag
     * is added to the existing paint flags.
     */
    void inits() {
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
    }

}
