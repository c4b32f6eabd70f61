/*
 * Shows a banner of images from URL strings in a ViewPager with one dot per image and reports the
 * selected image index to an optional OnChangeListener. Constructors inflate nothing; each init
 * call drops null URLs, inflates through inflaterView, rebuilds the dot row, installs a new
 * HeadImagePageAdapter with the given type and selects page 0. Page selections then fold the
 * position into the image count, swap dot drawables and forward the index. setOnChangeListener
 * must come before init for the listener to hear the initial page 0.
 */
package com.taldator.main.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.main.adapter.HeadImagePageAdapter;
import com.taldator.main.util.DensityUtils;

import java.util.List;

/**
 * viewpager+banner
 */
public class HeadImage extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Public so a subclass's inflaterView can assign the inflated layout here.
     */
    public View mView;
    public LayoutInflater mInflater;
    /**
     * Null-free copy of the URLs; its length sets the dot count and the modulo in onPageSelected.
     */
    private String[] mImageUrls;
    private ImageView[] mDots;
    private OnChangeListener mOnChangeListener;
    private Context mContext;

    public HeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public HeadImage(Context context) {
        this(context, null);
    }

    /**
     * A null list makes the whole call a no-op; otherwise the list is copied to an array and type
     * -1 is used, as in the two-argument form.
     */
    public void init(Context context, List<String> images) {
        if (images != null) {
            String[] imgsArray = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imgsArray[i] = images.get(i);
            }
            init(context, imgsArray, -1);
        }
    }

    public void init(Context context, String[] imageUrls) {
        init(context, imageUrls, -1);
    }

    public void init(Context context, String[] imageUrls,int type) {

        if (null == imageUrls || imageUrls.length == 0) {
            return;
        }
        // Drop null entries
        int len = 0;
        // Two passes: the first counts non-null entries, the second copies them, so {"a", null,
        // "b"} gives len 2 and images {"a", "b"}.
        for (String string : imageUrls) {
            if (string == null)
                continue;
            len++;
        }
        String[] images = new String[len];
        len = 0;
        for (String string : imageUrls) {
            if (string == null)
                continue;
            images[len] = string;
            len++;
        }
        mContext = context;
        mImageUrls = images;
        inflaterView();

        ViewPager mViewPager = (ViewPager) mView.findViewById(R.id.vp_headimage);
        ViewGroup mGroup = (ViewGroup) mView.findViewById(R.id.vg_headimage);
        // Clears dots left from an earlier init before new ones are added.
        mGroup.removeAllViews();


        mDots = null;
        mDots = new ImageView[mImageUrls.length];
        for (int i = 0; i < mDots.length; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,6), DensityUtils.dip2px(mContext,6));
            lp.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(lp);

            mDots[i] = imageView;
            // The first dot gets ic_point_normal and the rest ic_point_press, the same drawables
            // setImageBackground assigns for index 0.
            if (i == 0) {
                mDots[i].setBackgroundResource(R.drawable.ic_point_normal);
            } else {
                mDots[i].setBackgroundResource(R.drawable.ic_point_press);
            }
            mGroup.addView(imageView);
        }
        mViewPager.setAdapter(new HeadImagePageAdapter(mContext, mImageUrls,type));
        mViewPager.setOnPageChangeListener(this);

        mViewPager.setCurrentItem(0);
        // The listener is told about page 0 directly, before any swipe.
        if (null != mOnChangeListener) {
            mOnChangeListener.onPageSelected(0);
        }

    }

    /**
     * Inflates only on the first call and keeps the view in mView, so later init calls reuse the
     * same layout.
     */
    public void inflaterView() {
        if (mView == null) {
            mView = mInflater.inflate(R.layout.item_view_headimage,this,true);
        }
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Folds the pager position into the image range; with 3 images, position 7 becomes dot 1.
        arg0 = arg0 % mImageUrls.length;
        setImageBackground(arg0);
        if (null != mOnChangeListener) {
            mOnChangeListener.onPageSelected(arg0);
        }
    }

    private void setImageBackground(int selectItems) {
        for (int i = 0; i < mDots.length; i++) {
            if (i == selectItems) {
                mDots[i].setBackgroundResource(R.drawable.ic_point_normal);
            } else {
                mDots[i].setBackgroundResource(R.drawable.ic_point_press);
            }
        }
    }

    public void setOnChangeListener(OnChangeListener l) {
        this.mOnChangeListener = l;
    }

    public interface OnChangeListener {
        public void onPageSelected(int i);

    }

}
