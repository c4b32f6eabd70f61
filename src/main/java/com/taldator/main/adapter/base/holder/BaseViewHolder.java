/*
 * Keeps a root view and calls the subclass's initView hook from the constructor, right after
 * mBaseView is set.
 */
package com.taldator.main.adapter.base.holder;

import android.view.View;

public abstract class BaseViewHolder {
    protected final View mBaseView;

    public BaseViewHolder(View baseView) {
        mBaseView = baseView;
        initView();
    }

    protected abstract void initView();

}
