package com.taldator.main.fragment;

/**
 * Sizes the grid inside the scroll view to fit its rows.
 */
class VisaFragment1$2 implements Runnable {
    final VisaFragment1 fragment;

    VisaFragment1$2(VisaFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both fields must already be set on the fragment.
        this.fragment.scrollView.setListViewHeightBasedOnChildren(this.fragment.gridView);
    }
}
