/*
 * Pages through ImageViews that the caller builds and hands over with setData; the adapter only
 * adds them to and removes them from the pager container.
 */
package com.taldator.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages through the pictures of an airport-transfer pick-up place, one image view a page.
 */
public class PickAddressImageAdapter extends PagerAdapter {

    private List<ImageView> mImageViewList;

    public void setData(List<ImageView> imageViewList) {
        this.mImageViewList = imageViewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData, or after setData(null), the pager has no pages.
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViewList.get(position);
        // The list's own view is added, so an ImageView must have no parent when its page is
        // created. destroyItem removes it again, so the view can be added again later.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
