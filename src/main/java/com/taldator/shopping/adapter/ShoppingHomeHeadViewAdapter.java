/*
 * Feeds a ViewPager with banner ImageViews that are built elsewhere. setData swaps in new lists or
 * clears the old ones, then notifies the pager. instantiateItem adds the prebuilt view at a
 * position to the container, and destroyItem takes it off again. The view itself is the page key.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.shopping.resp.GetShoppingIndexResponseVo;

import java.util.List;

/**
 * Pages over the prebuilt banner ImageViews of the shopping home. mImageViewList and mListData are
 * matched by position, so they must have the same length and order.
 */
public class ShoppingHomeHeadViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mImageViewList;
    private List<GetShoppingIndexResponseVo.DataBean.CarouselFigureBean> mListData;

    public ShoppingHomeHeadViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's lists themselves. If either argument is null, the lists held from the
     * previous call are cleared in place.
     */
    public void setData(List<ImageView> imageDatas, List<GetShoppingIndexResponseVo.DataBean.CarouselFigureBean> list) {
        // Both lists must be non-null to be stored. If either is null, nothing new is stored and
        // the old lists are cleared.
        if (imageDatas != null && list != null) {
            this.mImageViewList = imageDatas;
            this.mListData = list;
        } else {
            if (this.mImageViewList != null) {
                // Clearing in place also empties the caller's lists from the earlier call, because
                // the same references are held.
                this.mImageViewList.clear();
            }
            if (this.mListData != null) {
                this.mListData.clear();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the image list sets the page count; mListData is not read anywhere in this adapter.
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so matching a page to its key is a plain
        // identity check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so addView throws if this ImageView is still attached
        // to a container.
        ImageView imageView = mImageViewList.get(position);
        // destroyItem removes the view again, so the same ImageView can be added later.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
