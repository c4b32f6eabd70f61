/*
 * Lifecycle contract for presenters, matching the Activity callbacks, plus getModel, which the
 * base constructors call, and detachView, which releases the view.
 */
package com.taldator.mvp.presenter;

import android.os.Bundle;

import com.taldator.mvp.AbsModel;

/**
 * <p>主要是获取presenter 使用的模型Model</p>
 * <p>Model 多用于和后台数据交互</p>
 */

public interface IPresenter<M extends AbsModel>
{
    M getModel();

    /**
     * 给View 赋值,把IMvpView给置空,防止内存性泄漏
     */
    void detachView();



    void onCreate(Bundle saveInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}
