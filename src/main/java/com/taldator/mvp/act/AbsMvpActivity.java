/*
 * Runs the fixed setup order of an MVP screen and passes each lifecycle step on to the presenter.
 * The presenter is created before initView, so views may use it, and initData runs last, once the
 * views exist. getPresenter must return a non-null presenter or every lifecycle call fails.
 */
package com.taldator.mvp.act;

import android.os.Bundle;

import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.mvp.IMvp;
import com.taldator.mvp.IMvpView;
import com.taldator.mvp.presenter.AbsActivityPresenter;

/**
 * Base of the MVP screens: it sets the layout of getLayoutId, binds the @BindView fields, takes
 * its presenter from getPresenter, calls initView, then hands the intent to the presenter's
 * initData. The presenter follows the activity's lifecycle.
 */
public abstract class AbsMvpActivity<P extends AbsActivityPresenter> extends AutoBindViewActivity
        implements IMvp<P>, IMvpView {

    protected P mPresenter;

    /**
     * Sets up the views once the layout is bound, before the presenter reads the intent.
     */
    public abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first and binding second; @BindView fields stay null before bindViews.
        setContentView(getLayoutId());
        bindViews();
        mPresenter = getPresenter();
        // The presenter gets onCreate before initView, so its own setup comes first.
        mPresenter.onCreate(savedInstanceState);
        initView();
        // The activity passes itself as the view the presenter reports to.
        mPresenter.initData(getIntent(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the activity's own onDestroy.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
