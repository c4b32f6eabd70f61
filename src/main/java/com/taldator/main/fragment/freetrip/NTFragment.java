/*
 * Gives the fragments of an NTActivity a shared setup. onAttach stores the context and renames TAG
 * after the concrete class. init inflates the layout without attaching it and runs findView, and
 * onResume registers the fragment as its activity's front fragment so back presses reach
 * onBackPressed. A subclass must call init from onCreateView before it uses mView.
 */
package com.taldator.main.fragment.freetrip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.app.NTActivity;

/**
 * Base of the fragments shown in an NTActivity. A subclass returns init(...) from onCreateView
 * with its layout; init inflates it into mView and calls findView. While resumed, the fragment is
 * its NTActivity's front fragment and gets the back presses first; onBackPressed does the
 * activity's own back by default.
 */
public abstract class NTFragment extends Fragment {

    protected String TAG = NTFragment.class.getName();
    protected Context mContext;
    /** The inflated layout; set by init. */
    protected View mView;

    /** Looks up the views of mView. */
    protected abstract void findView();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // Gives log lines the subclass's name instead of NTFragment's.
        TAG = getClass().getName();
    }

    protected View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(layoutId, container, false);
        // findView runs after mView is set, so it can look up views inside it.
        findView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers the fragment again, so the most recently resumed fragment is the
        // front one.
        if (getActivity() instanceof NTActivity) {
            ((NTActivity) getActivity()).setFrontFragment(this);
        }
    }

    /**
     * Back press while this fragment is in front.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity instanceof NTActivity) {
            ((NTActivity) activity).onBack();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
