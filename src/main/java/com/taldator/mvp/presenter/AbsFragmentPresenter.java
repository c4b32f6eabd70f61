/*
 * Fragment counterpart of the activity presenter; it holds the view and the fragment weakly and
 * gets its model from getModel in the constructor. Every lifecycle hook here is empty, including
 * onDestroy, so detachView, which this class leaves abstract, runs only if a subclass or caller
 * invokes it.
 */
package com.taldator.mvp.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taldator.mvp.AbsModel;
import com.taldator.mvp.IMvpView;

import java.lang.ref.WeakReference;

public abstract class AbsFragmentPresenter<M extends AbsModel, V extends IMvpView, F extends Fragment> implements IPresenter<M>
{
    protected M mMode;
    protected WeakReference<V> mView;
    protected WeakReference<F> mFragment;

    public AbsFragmentPresenter(V view)
    {
        mView = new WeakReference<>(view);


        mMode = getModel();

        // mFragment stays null when the view is not a Fragment.
        if (view instanceof Fragment)
        {
            mFragment = new WeakReference<>((F) view);

        }
    }


    public abstract void initData(Bundle bundle, F fragment);

    @Override
    public void onCreate(Bundle bundle)
    {

    }


    @Override
    public void onResume()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onPause()
    {

    }

    /**
     * Extra fragment hooks that are not part of IPresenter, so only callers that know this class
     * reach them.
     */
    public void onActivityCreated(Bundle savedInstanceState){

    }
    public void onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState){

    }
}
