/*
 * Shows a full-screen, swipeable gallery of hotel images that arrive through an Intent, with a
 * "current/total" counter in the title bar. A static factory packs the serializable image list,
 * the start index and, optionally, a download flag into the Intent, and onCreate reads them back.
 * A FragmentStatePagerAdapter then builds one ItemFragment per image, which loads the picture into
 * a zoomable PhotoView. Taps on a picture reach the activity as clicks with id 1001, which it
 * treats like the back button. The download flag lives in a static field that each fragment reads
 * while building its view, so onCreate must set it before the pager creates pages.
 */
package com.taldator.main.activity.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;
import com.taldator.view.photoview.PhotoViewAttacher;
import com.taldator.views.MyDialog;
import com.taldator.views.ViewPagerFixed;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class HotelImgPreviewActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView titleText;
    private ViewPagerFixed mViewPager;

    /**
     * Filled in onCreate from the Intent extra and shared by the adapter and the page counter.
     */
    private List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas;

    /**
     * Zero-based index of the image shown first; the title shows it plus one.
     */
    private int position = 0;

    private static final String TYPE_KEY = "type_key";
    private static final String TYPE_POSITION = "type_position";
    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as an
     * ArrayList, or the cast throws ClassCastException. Without the download extra, onCreate reads
     * false and the download button stays hidden.
     */
    public static Intent creatIntent(Context context,List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas,int postion) {
        Intent intent = new Intent(context, HotelImgPreviewActivity.class);
        intent.putExtra(TYPE_KEY, (Serializable) mDatas);
        intent.putExtra(TYPE_POSITION, postion);
        return intent;
    }

    /**
     * Static, so it is shared by every ItemFragment and overwritten by each onCreate of this
     * activity.
     */
    private static boolean isDownload;

    /**
     * Same as the two-argument-list factory, plus the flag that shows the download button and the
     * long-press download dialog.
     */
    public static Intent creatIntent(Context context,List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas,int postion,boolean downLoad) {
        Intent intent = new Intent(context, HotelImgPreviewActivity.class);
        intent.putExtra(TYPE_KEY, (Serializable) mDatas);
        intent.putExtra(TYPE_POSITION, postion);
        intent.putExtra("key_download", downLoad);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initData, which uses both the pager and the title text.
        initView();
        mDatas = (List<HotelDetailsResponseVo.DataBean.ImageListBean>) getIntent().getSerializableExtra(TYPE_KEY);
        position = getIntent().getIntExtra(TYPE_POSITION, 0);
        isDownload = getIntent().getBooleanExtra("key_download",false);
        // Runs after the extras are read, since the adapter needs mDatas and the pages read
        // isDownload.
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_image_preview_layout);
        // Starts empty; initData sets the counter text.
        titleText = TopContent_U.setTopCenterTitleTextView(this, "");
        titleText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        // Back-button clicks go to onClick, which closes the activity.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
         TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white);

        RelativeLayout main_top_relativeLayout = (RelativeLayout) this.findViewById(R.id.main_top_relativeLayout);
        main_top_relativeLayout.setBackgroundColor(getResources().getColor(R.color.photo_text_bg_color));

        findViewById(R.id.top_title_bottom_line).setVisibility(View.GONE);
        mViewPager = (ViewPagerFixed) findViewById(R.id.detail_item_viewpager);

    }


    private void initData() {


        // The activity is passed as both the click listener (first argument) and the context (last
        // argument) of the adapter.
        mViewPager.setAdapter(new ImgPreviewAdapter(this, getSupportFragmentManager(), mDatas, this));
        mViewPager.setCurrentItem(position);
        // For example, a start position of 2 with 5 images shows "3/5".
        titleText.setText((position + 1) + "/" + mDatas.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                titleText.setText((arg0 + 1) + "/" + mDatas.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    @Override
    public void onClick(View v) {

        // 1001 is the id the fragments give a tapped photo, so a tap on the image closes the
        // preview just like the back button.
        switch (v.getId()) {
            case 1001:
                onBackPressed();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }



    /**
     * The fragment has a constructor with arguments, which lint flags; restoring uses the
     * no-argument constructor instead.
     */
    @SuppressLint("ValidFragment")
    public static class ItemFragment extends Fragment {
        private View rootView;
        private HotelDetailsResponseVo.DataBean.ImageListBean mImageListBean;
        private Context mContext;
        private View.OnClickListener mListener;
        private ImageLoader imageLoader;
        private DisplayImageOptions options;

        /** For the system, which re-creates the fragment with it when the activity is restored. */
        public ItemFragment() {
            // Leaves image, context and listener null; onAttach fills them in for a restored
            // fragment.
            this(null, null, null);
        }

        public ItemFragment(HotelDetailsResponseVo.DataBean.ImageListBean imageListBean, Context context, View.OnClickListener listener) {
            mImageListBean = imageListBean;
            mContext = context;
            mListener = listener;
            Bundle arguments = new Bundle();
            // Keeps the image in the arguments so a fragment re-created by the system can recover
            // it.
            arguments.putSerializable(TYPE_KEY, imageListBean);
            setArguments(arguments);
            imageLoader = ImageLoader.getInstance();
            // Shows the default drawable while loading and for an empty URI, and caches images in
            // memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.application_default)
                    .showImageForEmptyUri(R.drawable.application_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // A restored fragment has only its arguments: the image comes from them, and the
            // context and listener are the activity, as the adapter gives them.
            if (mImageListBean == null) {
                mImageListBean = (HotelDetailsResponseVo.DataBean.ImageListBean) getArguments().getSerializable(TYPE_KEY);
                mContext = context;
                // Requires the hosting activity to implement View.OnClickListener, or this cast
                // throws ClassCastException.
                mListener = (View.OnClickListener) context;
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The view is built only once per fragment instance and reused on later calls.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.item_required_data_detail_item, null);

                PhotoView item_photo_imageView = (PhotoView) rootView.findViewById(R.id.item_detail_data_networkImageView);
                // The placeholder is set before the asynchronous load, so the page is not blank
                // while it runs.
                item_photo_imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.application_default));

                imageLoader.displayImage(mImageListBean.getImgURL(), item_photo_imageView, options);
                item_photo_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the view's id to 1001 is what makes the activity's switch treat
                        // this tap as a close.
                        v.setId(1001);
                        mListener.onClick(v);
                    }
                });

                // PhotoView reports taps through its attacher's tap listener, so this routes them
                // to the same close path.
                item_photo_imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        view.setId(1001);
                        mListener.onClick(view);
                    }
                });

                View downLoad = rootView.findViewById(R.id.downLoadImage);
                // Reads the static flag set by the activity's onCreate.
                if(isDownload){
                    downLoad.setVisibility(View.VISIBLE);

                    downLoad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Download_U(mContext).downloadFile(mImageListBean.getImgURL());
                        }
                    });
                    item_photo_imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The left button confirms the download and the right one cancels;
                            // both dismiss the dialog.
                            final MyDialog myDialog = Dialog_U.showHintDialog(mContext, mContext.getString(R.string.hotelimgpreviewactivity_download_image)
                                    , "", mContext.getString(R.string.hotelimgpreviewactivity_sure), mContext.getString(R.string.hotelimgpreviewactivity_cancle));
                            myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                                @Override
                                public void setOnLeftClickListener(MyDialog dialog) {
                                    new Download_U(mContext).downloadFile(mImageListBean.getImgURL());
                                    myDialog.dismiss();
                                }

                                @Override
                                public void setOnRightClickListener(MyDialog dialog) {
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.show();
                            // Returns false, so the long press is not reported as consumed.
                            return false;
                        }
                    });
                }else{
                    downLoad.setVisibility(View.GONE);
                }
            }
            return rootView;
        }
    }


    /**
     * FragmentStatePagerAdapter discards fragments for pages far from the current one and keeps
     * their saved state, so pages are built again from getItem.
     */
    private class ImgPreviewAdapter extends FragmentStatePagerAdapter {
        private List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas;
        private Context mContext;

        private final View.OnClickListener listener;

        public ImgPreviewAdapter(View.OnClickListener l, FragmentManager fm, List<HotelDetailsResponseVo.DataBean.ImageListBean> datas, Context context) {
            super(fm);
            mDatas = datas;
            this.mContext = context;
            this.listener = l;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment each time a page is needed; position runs from 0 to
            // getCount() - 1.
            return new ItemFragment(mDatas.get(position), mContext, listener);
        }

        @Override
        public int getCount() {
            // The page count equals the number of images, which is also the total shown in the
            // title counter.
            return mDatas.size();
        }
    }
}
