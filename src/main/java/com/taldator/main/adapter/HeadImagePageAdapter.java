/*
 * Turns an array of picture addresses into ViewPager pages. Each page is a new ImageView, filled
 * by the shared ImageLoader with display options built once in the constructor. The pager calls
 * instantiateItem to create a page and destroyItem to drop it, and isViewFromObject matches the
 * returned view to its page key.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.main.util.BitmapUtils;
import com.taldator.main.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page per picture of HeadImage. While a picture loads, or when it fails, the page shows the
 * placeholder of the POI category given as type (BitmapUtils.getBitmapRes; -1 gives the general
 * loading picture).
 */
public class HeadImagePageAdapter extends PagerAdapter {

    private final Context mContext;
    private final String[] mImageUrls;
    private final DisplayImageOptions mOptions;

    public HeadImagePageAdapter(Context context, String[] imageUrls, int type) {
        mContext = context;
        mImageUrls = imageUrls;
        // The same placeholder serves loading, an empty address and a failed load, so all three
        // cases look alike.
        int placeholder = BitmapUtils.getBitmapRes(type);
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        // A null array gives no pages rather than an exception.
        return mImageUrls == null ? 0 : mImageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT makes the picture fill the page, and CENTER_CROP scales it to cover the
        // page and crops what overflows.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stored addresses go through FileUtils.getFullUrl before loading; the options turn on
        // memory and disk caching, so paging back to a picture can reuse it.
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mImageUrls[position]), imageView, mOptions);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
