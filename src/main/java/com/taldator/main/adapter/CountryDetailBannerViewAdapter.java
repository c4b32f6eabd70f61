/*
 * Pages a prebuilt list of views in a ViewPager. setData swaps the views and their banners and
 * refreshes the pager. The banner at the same index decides whether a tap on that page is reported
 * to GoogleGTM_U.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.net.response.CountryAndCityBanner;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the country or city banner: the slide views (an image, or a video with its controls)
 * built by CountryDetailBannerView, paired by index with their banner data. A tap on an image
 * slide is counted for the country or the city page.
 */
public class CountryDetailBannerViewAdapter extends PagerAdapter {

    private final Context mContext;
    private List<View> mViews = new ArrayList<View>();
    private List<CountryAndCityBanner> mBanners = new ArrayList<CountryAndCityBanner>();
    private boolean mIsCountry;

    public CountryDetailBannerViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<View> views, List<CountryAndCityBanner> banners, boolean isCountry) {
        // Null lists become empty ones so the other methods never see null; the page count follows
        // the views, not the banners.
        mViews = views == null ? new ArrayList<View>() : views;
        mBanners = banners == null ? new ArrayList<CountryAndCityBanner>() : banners;
        mIsCountry = isCountry;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view still attached to a parent is detached first, since adding a view that already
        // has a parent throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // When there are fewer banners than views, the later pages have no data and get no tap
        // report.
        CountryAndCityBanner banner = position < mBanners.size() ? mBanners.get(position) : null;
        // Any type other than "video", null included, is treated as an image and gets the tap
        // report.
        if (banner != null && !"video".equals(banner.getType())) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event(mIsCountry ? "country_content" : "termini_content", "Banner", "image", 0L);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, which is what isViewFromObject compares.
        container.removeView((View) object);
    }
}
