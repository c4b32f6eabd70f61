/*
 * Shows a swipeable gallery of images with optional captions and a row of dot indicators. The
 * layout is inflated once at construction; load then fills the ViewPager from a list of ImageData,
 * using either a caller-supplied adapter or the inner adapter, which inflates one page per item.
 * With two or more items the view registers itself as the pager's page-change listener and
 * rebuilds the dot row on each selection, so only the selected dot is red. Tapping a page image
 * opens a save dialog when a bitmap can be read from it. A null or empty list leaves the pager
 * untouched.
 */
package com.taldator.main.view.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.journey.CountryRaidersByCityIdActivity;
import com.taldator.main.object.ImageData;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.dialog.SaveImageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 客人头图 垂直排版页面
 */

public class CustomerHeadImage extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    /**
     * Container for the dots, emptied and refilled by setIndicator on every page selection.
     */
    private LinearLayout mIndicatorGroup;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One dot per item, created only when load receives two or more items; it stays null
     * otherwise, which is harmless because setIndicator is reached only through that path.
     */
    private List<ImageView> mIndicatorViews;

    public CustomerHeadImage(Context context) {
        super(context);
        init();
    }

    public CustomerHeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerHeadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this; inflating with attachToRoot true makes the layout children of
     * this RelativeLayout, so the pager and indicator group are found through the returned view.
     */
    private void init() {
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);

        View mView = mInflater.inflate(R.layout.layout_customer_head_image, this, true);

        // 查找 ViewPager 控件
        mViewPager = (ViewPager) mView.findViewById(R.id.customerHeadImagePager);
        mIndicatorGroup = (LinearLayout) mView.findViewById(R.id.customerHeadImagePagerIndicator);

    }

    public void load(List<ImageData> datas) {
        load(datas, null);
    }

    public void load(List<ImageData> datas, PagerAdapter adapter) {
        if ((datas == null || datas.size() == 0)) {
            return;
        }

        // Dots are sized from datas even when a custom adapter is passed, so the adapter's page
        // count should match datas' size for the dots to line up.
        initPagerIndicator(datas);

        // 获取一个 ViewPager 适配器
        InnerPagerAdapter mDefaultAdapter = new InnerPagerAdapter(datas);
        mViewPager.setAdapter(adapter != null ? adapter : mDefaultAdapter);
    }

    private void initPagerIndicator(List<ImageData> datas) {
        // A single image gets no dots and no page listener, leaving the indicator group empty.
        if (datas == null || datas.size() < 2) {
            return;
        }
        mViewPager.setOnPageChangeListener(this);

        mIndicatorViews = new ArrayList<ImageView>(datas.size());
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // Each dot is 5dp square, converted to pixels, while the margins on the next line are
            // 10 raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5));
            lp.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(lp);
            mIndicatorViews.add(imageView);
        }
        // Highlights the first dot to match the pager's starting page 0.
        setIndicator(0);
    }

    private void setIndicator(int index) {
        // Removing everything and re-adding in list order keeps the group holding exactly the
        // dots; with 3 items and index 1 the row becomes gray, red, gray.
        mIndicatorGroup.removeAllViews();
        for (int i = 0; i < mIndicatorViews.size(); i++) {
            ImageView imageView = mIndicatorViews.get(i);

            if (index == i) {
                imageView.setBackgroundResource(R.drawable.shape_circle_red);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_circle_gray);
            }

            mIndicatorGroup.addView(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps a reference to the list given to load and builds each page on demand.
     */
    class InnerPagerAdapter extends PagerAdapter{

        private List<ImageData> mDatas;

        public InnerPagerAdapter(List<ImageData> datas){
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page's root view as its key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated without attaching; the page is added to the container by hand further down.
            View pagerView = mInflater.inflate(R.layout.item_customer_head_image, container, false);

            TextView pagerDesc = (TextView) pagerView.findViewById(R.id.itemCustomerHeadImageDesc);
            final ImageView pagerImage = (ImageView) pagerView.findViewById(R.id.itemCustomerHeadImage);

            ImageData imageData = mDatas.get(position);
            String imageUri = imageData.getImageUri();
            String imageDescription = imageData.getImageDescription();

            pagerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no bitmap comes back, no dialog is shown.
                    Bitmap bitmap = CountryRaidersByCityIdActivity.getBitmap(pagerImage);

                    if(bitmap!=null){
                        SaveImageDialog dialog = new SaveImageDialog(mContext,bitmap);
                        dialog.show();
                    }
                }
            });

            // The stored URI is expanded to a full URL and Universal Image Loader loads it into
            // the image view asynchronously.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imageUri), pagerImage);
            // A null or empty description hides the caption instead of showing blank text.
            if (TextUtils.isEmpty(imageDescription)) {
                pagerDesc.setVisibility(View.GONE);
            } else {
                pagerDesc.setText(imageDescription);
            }
            container.addView(pagerView, 0);
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
