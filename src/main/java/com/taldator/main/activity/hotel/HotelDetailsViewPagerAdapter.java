/*
 * Supplies ViewPager pages on demand. instantiateItem makes a centre-cropped ImageView for the
 * photo at that position, asks the DataTransfer instance to load it and adds it to the container.
 * destroyItem removes that same view, which is why isViewFromObject compares the view with the
 * returned object itself.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;

import java.util.List;

/**
 * The hotel detail's photos, one page each. A tap opens the photo viewer at that photo.
 */
public class HotelDetailsViewPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<HotelDetailsResponseVo.DataBean.ImageListBean> mImageList;
    private final DataTransfer mDataTransfer;

    public HotelDetailsViewPagerAdapter(Activity activity, List<HotelDetailsResponseVo.DataBean.ImageListBean> imageList) {
        this.mActivity = activity;
        this.mImageList = imageList;
        this.mDataTransfer = DataTransfer.getDataTransferInstance(activity);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        HotelDetailsResponseVo.DataBean.ImageListBean image = mImageList.get(position);
        // A null entry or null address leaves the page showing no picture, though it can still be
        // tapped.
        if (image != null && image.getImgURL() != null) {
            mDataTransfer.requestImage(imageView, image.getImgURL(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list and the tapped position go to the preview so it opens on the same
                // photo; for example, position 2 opens on the third picture.
                mActivity.startActivity(HotelImgPreviewActivity.creatIntent(mActivity, mImageList, position));
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
