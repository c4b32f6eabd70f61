/*
 * Supplies pre-built ImageViews as the pages of a pager banner, pairing each page position with
 * the BaseLinkAndImageBean at the same index in a second list. The click handler reads mListData
 * at the page's position, so the two lists must line up by index. Tapping a page opens
 * YinLiancouponActviity when its link contains "appType=yinlian"; otherwise it opens
 * HomeMainWebViewActivity with the link passed as "web_url". A GoogleGTM_U event is then sent.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.shopping.YinLiancouponActviity;
import com.taldator.shopping.resp.BaseLinkAndImageBean;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class YinLianIndexViewAdapter extends PagerAdapter{
    private Context mContext;
    private List<ImageView> mImageViewList;
    private List<BaseLinkAndImageBean> mListData;

    public YinLianIndexViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores references to the passed lists without copying them. If either argument is null, the
     * stored lists are cleared in place, which also empties the lists the caller last passed in,
     * so a pager already showing pages drops to zero.
     */
    public void setData(List<ImageView> imageDatas, List<BaseLinkAndImageBean> list) {
        if (imageDatas != null && list != null) {
            this.mImageViewList = imageDatas;
            this.mListData = list;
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
        return mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;//实例化方法中view要转化为object比较。
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {//该方法用来实例化页卡
        ImageView imageView = mImageViewList.get(position);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each listener reads the bean for its own page,
                // and it reads it at click time from mListData as it is then.
                if (mListData.get(position).getLink().indexOf("appType=yinlian") != -1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, YinLiancouponActviity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomeMainWebViewActivity.class);
                    intent.putExtra("web_url", mListData.get(position).getLink());
                    mContext.startActivity(intent);
                }

                // Sent after either branch, with a value of 0.
                GoogleGTM_U.sendV3event("UnionPay_shopping", "UnionPay_banner", "link", 0L);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//删除页卡
        container.removeView((View) object);//删除页卡
    }
}
