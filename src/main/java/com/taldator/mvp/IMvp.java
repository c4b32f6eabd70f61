/*
 * Contract for an MVP screen, which supplies its presenter of type T and its layout resource id.
 */
package com.taldator.mvp;

import com.taldator.mvp.presenter.IPresenter;

public interface IMvp<T extends IPresenter>
{
    /**
     * 返回当前界面所使用的MVP Presenter
     *
     * @return 当前界面所使用的MVP Presenter
     */
     T getPresenter();
    /**
     * 返回当前MVP Activity布局
     *
     * @return 当前MVP Activity布局
     */
    int getLayoutId();

}
