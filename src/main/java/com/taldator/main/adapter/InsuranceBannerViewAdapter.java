/*
 * Shows insurance banners in a ViewPager, pairing each caller-supplied ImageView with the content
 * entry at the same index. The page count comes from the image list, so the content list must have
 * at least as many entries. When a page is created, the content's multiple field picks the tap
 * action. "link" records an analytics event and opens either the coupon screen or a page for the
 * link, and "common_id" opens the insurance detail page for that id. Any other value leaves the
 * image without a listener from this adapter.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.net.response.InsuranceBannerResponseData;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.shopping.YinLiancouponActviity;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class InsuranceBannerViewAdapter extends PagerAdapter {
    private List<ImageView> mImageViewList;
    private List<InsuranceBannerResponseData.InsuranceContent> mListData;
    private Context mContext;

    public InsuranceBannerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Both lists are stored by reference only when both are non-null. Otherwise the lists kept
     * from the previous call are cleared in place, which also empties them for any caller holding
     * the same objects, and the pager then reports 0 pages.
     */
    public void setData(List<ImageView> mImageViewList, List<InsuranceBannerResponseData.InsuranceContent> listData) {
        if (mImageViewList != null && listData != null) {
            this.mImageViewList = mImageViewList;
            this.mListData = listData;
        } else {
            if (this.mImageViewList != null) {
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
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The ImageView itself is the page object. destroyItem removes it from the container so it
        // can be added again when the page comes back.
        ImageView imageView = mImageViewList.get(position);
        container.addView(imageView);

        final InsuranceBannerResponseData.InsuranceContent content = mListData.get(position);
        String link = content.getMultiple();
        if ("link".equals(link)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("smart_strategy_home", "smart_strategy_home_banner", "special_subject", 0l);
                    // A link containing appType=yinlian goes to the coupon screen. Every other
                    // link is handed to HotelDescribActivity with an empty second argument.
                    if (content.getLink().indexOf("appType=yinlian") != -1) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, YinLiancouponActviity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = HotelDescribActivity.createIntent(mContext, content.getLink(), "");
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if ("common_id".equals(link)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the common_id and name_cn values are copied into the
                    // GetInsuranceListData handed to the detail page.
                    GetInsuranceListData insuranceData = new GetInsuranceListData();
                    insuranceData.setId(content.getCommon_id());
                    insuranceData.setPlan_name(content.getName_cn());
                    NewInsuranceDetailWebActivity.launch(mContext,insuranceData);
                }
            });
        }

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
