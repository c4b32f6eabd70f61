/*
 * Pages through banner image views built by the caller, pairing each page with the banner at the
 * same index in a second list. setData replaces both lists and the analytics source together.
 * instantiateItem adds the view and attaches a tap handler. The handler logs an analytics event
 * and starts HomeMainWebViewActivity with the banner's address under the "web_url" extra.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.response.VisaActiveBannerList;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

/**
 * Pages through the visa banners. mImageViewList and mListData are paired by index. A tap on a
 * banner with a jump address opens it in the web page screen; from tells which screen the banner
 * sits on ("home" or "visa") in the analytics event.
 */
public class VisaHeadViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mImageViewList;
    private List<VisaActiveBannerList> mListData;
    private String from;

    public VisaHeadViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ImageView> imageViewList, List<VisaActiveBannerList> listData, String from) {
        this.mImageViewList = imageViewList;
        // listData needs at least as many entries as imageViewList, because getCount counts only
        // the views while instantiateItem reads the banner at the same position.
        this.mListData = listData;
        this.from = from;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The caller's view itself is added, so it must have no parent when its page is created.
        ImageView imageView = mImageViewList.get(position);
        container.addView(imageView);
        // Captured now, so the click handler uses the banner that was paired with this page when
        // the page was created.
        final VisaActiveBannerList banner = mListData.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing banner or an empty jump address makes the tap do nothing, with no
                // analytics event either.
                if (banner == null || TextUtils.isEmpty(banner.getJumpUrl())) {
                    return;
                }
                GoogleGTM_U.sendV3event("chief_visa", "chief_visa_banner", from, 0L);
                Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
                intent.putExtra("web_url", banner.getJumpUrl());
                mContext.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
