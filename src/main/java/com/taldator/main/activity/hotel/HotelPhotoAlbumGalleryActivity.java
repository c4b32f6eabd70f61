/*
 * Shows one large, swipeable image per hotel photo, with a horizontal thumbnail strip and a label
 * for each image's source. It is started by `creatIntent` with the photo list and a start index.
 * `onCreate` reads both extras before `setupViews` wires the views. The pager's page-change
 * listener is the one place that keeps the strip scroll and the source label in step with the
 * current page. Thumbnail taps only move the pager, which then fires that listener. Tapping a
 * large image opens `HotelImgPreviewActivity` at that index.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.utils.TopContent_U;
import com.taldator.views.SquareImageView;
import com.taldator.views.ViewPagerFixed;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class HotelPhotoAlbumGalleryActivity extends BaseActivity implements View.OnClickListener {

    private final static String TYPE_KEY = "type_key";
    private final static String TYPE_POSITION = "type_position";

    /**
     * `postion` becomes the first page shown; the list must be serializable because it is cast to
     * `Serializable` for the extra.
     */
    public static Intent creatIntent(Context context, List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas, int postion) {
        Intent intent = new Intent(context, HotelPhotoAlbumGalleryActivity.class);
        intent.putExtra(TYPE_KEY, (Serializable) mDatas);
        intent.putExtra(TYPE_POSITION, postion);
        return intent;
    }

    private RecyclerView mRecyclerView;
    private QuickAdapter<HotelDetailsResponseVo.DataBean.ImageListBean> mAdapter;
    private List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas;
    private ViewPager mViewPager;
    /**
     * Start index from the Intent; defaults to 0 when the extra is missing.
     */
    private int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_photo_album_gallery);
        mDatas = (List<HotelDetailsResponseVo.DataBean.ImageListBean>) getIntent().getSerializableExtra(TYPE_KEY);
        position = getIntent().getIntExtra(TYPE_POSITION, 0);
        setupViews();
    }
    /**
     * Kept as a field so the page-change listener can scroll the strip to the selected thumbnail.
     */
    protected FullyLinearLayoutManager layoutManager;
    private void setupViews() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.hotelphotoalbumgalleryactivity_all));
        // Without a list, none of the strip, pager or label is set up; only the title bar and a
        // toast appear.
        if (null == mDatas) {
            Toast_U.showToast(mActivity, getString(R.string.hotelphotoalbumgalleryactivity_no_pics));
        } else {
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            mAdapter = new QuickAdapter<HotelDetailsResponseVo.DataBean.ImageListBean>(mActivity, R.layout.item_photo_album, mDatas) {
                @Override
                protected void onBindViewHolder(final BaseAdapterHelper baseAdapterHelper, HotelDetailsResponseVo.DataBean.ImageListBean imageListBean, final int i) {
                    SquareImageView imageView = baseAdapterHelper.getView(R.id.img);
                    // Thumbnails are a fifth of the screen width
                    int screenWidth = DensityUtils.getScreenWidthAndHeight(context)[0] / 5;
                    // Worked example: on a 1080px-wide screen each thumbnail is a 216×216px
                    // square.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(screenWidth, screenWidth);
                    imageView.setLayoutParams(layoutParams);
                    DataTransfer.getDataTransferInstance(context).requestRoundImage(imageView, imageListBean.getImgURL(), R.drawable.ic_loading, ImageView.ScaleType.CENTER_CROP, Density_U.dipTopx(context, 5));
                    baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // `mViewPager` is assigned later in `setupViews`, but this runs only
                            // on a user tap after setup has finished, so it is set by then.
                            // Changing the item triggers `onPageSelected`, which updates the strip
                            // and the label.
                            mViewPager.setCurrentItem(i);
                        }
                    });
                }
            };
            layoutManager = new FullyLinearLayoutManager(this);
            // A horizontal layout turns the thumbnails into a single scrolling row under the
            // pager.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            DiverItemDecoration diverItemDecoration = new DiverItemDecoration(0);
            diverItemDecoration.setColor(0xFFFFFFFF);
            diverItemDecoration.setSize(Density_U.dipTopx(mActivity, 5));
            mRecyclerView.addItemDecoration(diverItemDecoration);
            mRecyclerView.setAdapter(mAdapter);

            mViewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
            // Both the pager and the strip are backed by the same list, so pager page `n` and
            // thumbnail `n` describe the same photo.
            mViewPager.setAdapter(new ImageAdapter(mDatas, mActivity));

            // The start page is applied before the listener is added, so the initial scroll and
            // label are set by hand just below instead of by `onPageSelected`.
            mViewPager.setCurrentItem(position);
            // An offset of 0 puts the selected thumbnail at the left edge of the strip.
            layoutManager.scrollToPositionWithOffset(position, 0);

            final TextView imageSource = (TextView) findViewById(R.id.imageSource);
            // Sets the label for the start photo; an empty or null source hides the label entirely
            // instead of showing blank text.
            HotelDetailsResponseVo.DataBean.ImageListBean imageListBean = mDatas.get(position);
            // A null entry leaves the label in its layout default state.
            if (imageListBean != null){
                String souce = imageListBean.getImageSource();
                if (TextUtils.isEmpty(souce)){
                    imageSource.setVisibility(View.GONE);
                }else {
                    imageSource.setVisibility(View.VISIBLE);
                    imageSource.setText(souce);
                }
            }


            // Keep the thumbnail strip and the image source label in sync with the pager
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Scrolls the strip so the thumbnail for the newly selected page sits at the
                    // left edge.
                    layoutManager.scrollToPositionWithOffset(position, 0);

                    HotelDetailsResponseVo.DataBean.ImageListBean imageListBean = mDatas.get(position);
                    // A null entry keeps whatever the label showed for the previous page.
                    if (imageListBean != null){
                        String souce = imageListBean.getImageSource();
                        if (TextUtils.isEmpty(souce)){
                            imageSource.setVisibility(View.GONE);
                        }else {
                            imageSource.setVisibility(View.VISIBLE);
                            imageSource.setText(souce);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Pager adapter that creates one full-size image view per photo on demand and drops it when
     * the pager releases that page.
     */
    class ImageAdapter extends PagerAdapter {
        private List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas;
        private Context mContext;

        public ImageAdapter(List<HotelDetailsResponseVo.DataBean.ImageListBean> datas, Context context) {
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Page count equals the list size; an empty list gives a pager with no pages.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because `instantiateItem` returns the page view itself as
            // its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is built for every page the pager asks for; views are not reused
            // across pages.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            DataTransfer.getDataTransferInstance(mContext).requestImage(imageView, mDatas.get(position).getImgURL(), R.drawable.ic_loading);
            if (imageView.getParent() != null) {
                container.removeView(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the preview screen with the full list and this page's index, captured
                    // when the page was created.
                    mContext.startActivity(HotelImgPreviewActivity.creatIntent(mContext, mDatas, position));
                }
            });

            // The view must be added to the container here, because the pager does not attach it
            // on its own.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that `instantiateItem` returned for this page.
            container.removeView((View) object);
        }
    }
}
