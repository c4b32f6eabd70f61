/*
 * Turns a ready-made list of ImageViews into ViewPager pages, one page per view, with the view
 * itself serving as the page key. The pager adds a view to its container when it needs that page
 * and removes it again in destroyItem. setData replaces both lists and tells the pager to recount.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.net.response.hotel.CarouselFigureListData;

import java.util.List;

/**
 * Pages through the hotel home's banner images. The image views and the banners they show are paired
 * by index.
 */
public class HotelHeadViewAdapter extends PagerAdapter {

    private Context mContext;
    private List<ImageView> mImageViewList;
    private List<CarouselFigureListData> mListData;

    public HotelHeadViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ImageView> imageViewList, List<CarouselFigureListData> listData) {
        this.mImageViewList = imageViewList;
        this.mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData has run, the pager sees no pages, so instantiateItem is never reached with
        // a null list.
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each ImageView in the list must be distinct and not
        // already attached elsewhere.
        ImageView imageView = mImageViewList.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
