/*
 * Splits a list of local-play tag entries into ViewPager pages of up to eight entries each. Each
 * page is a new CountryAndCitySecondLocalPlayView; every filled slot gets its slot index, its
 * entry, and the shared search type, country-or-city flag, country, city and tag. setData replaces
 * all of these and refreshes the pager. setTag does not refresh, so a new tag reaches only pages
 * created after the call.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.view.countrystrategy.CountryAndCitySecondLocalPlayView;
import com.taldator.net.response.GetLocalPlayProductListResponseData;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;

/**
 * 服务字段适配器
 */

public class CountryAndCityServiceViewAdapter extends PagerAdapter {

    private ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> mData;
    private String mSearchType;
    private boolean isCountry;
    private Country mCountry;
    private City mCity;
    private String mTag = "";

    public CountryAndCityServiceViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> list, String searchType, boolean isCountry, Country country, City city) {
        mData = list;
        mSearchType = searchType;
        this.isCountry = isCountry;
        mCountry = country;
        mCity = city;
        notifyDataSetChanged();
    }

    private final Context mContext;

    @Override
    public int getCount() {
        // Pages are the entry count divided by eight, rounded up: 17 entries give 2 full pages
        // plus 1 for the leftover, so 3. Eight or fewer give 1, and a null or empty list gives 0.
        int pages = 0;
        if (mData != null && mData.size() > 0) {
            if (mData.size() > 8) {
                pages = mData.size() / 8;
                if ((mData.size() % 8) > 0) {
                    pages++;
                }
            } else {
                pages = 1;
            }
        }
        return pages;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CountryAndCitySecondLocalPlayView view = new CountryAndCitySecondLocalPlayView(mContext);
        for (int i = 0; i < 8; i++) {
            // Slot i of page p maps to entry p*8+i, so page 2 slot 3 is entry 19. On the last,
            // partial page, slots past the end are left unset.
            int realPosition = position * 8 + i;
            if (realPosition < mData.size()) {
                view.setData(i, mData.get(realPosition), mSearchType, isCountry, mCountry, mCity);
                // Uses mTag as it stands when this page is built.
                view.setTa(mTag);
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view added in instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    public void setTag(String tag){
        this.mTag = tag;
    }

}
