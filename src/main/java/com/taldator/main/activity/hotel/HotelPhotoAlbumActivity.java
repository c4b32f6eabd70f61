/*
 * Shows a hotel's photos as a four-column grid of rounded thumbnails. The image list arrives as a
 * serializable Intent extra that `creatIntent` builds. `onCreate` reads that list back and then
 * calls `setupViews`. Tapping a thumbnail opens `HotelPhotoAlbumGalleryActivity` with the same
 * list and the tapped index. The top-left back button finishes through `onBackPressed`.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.utils.TopContent_U;
import com.taldator.views.SquareImageView;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class HotelPhotoAlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by `creatIntent` and `onCreate`; both sides must use the same key for the
     * list to survive the trip.
     */
    private final static String TYPE_KEY = "type_key";

    /**
     * The list is stored as a `Serializable` extra, so the list instance passed in must itself be
     * serializable, or the cast here fails.
     */
    public static Intent creatIntent(Context context, List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas) {
        Intent intent = new Intent(context, HotelPhotoAlbumActivity.class);
        intent.putExtra(TYPE_KEY, (Serializable) mDatas);
        return intent;
    }

    private RecyclerView mRecyclerView;
    private QuickAdapter<HotelDetailsResponseVo.DataBean.ImageListBean> mAdapter;
    private List<HotelDetailsResponseVo.DataBean.ImageListBean> mDatas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_photo_album);
        // If the extra is absent, this yields null, and `setupViews` then shows a toast instead of
        // a grid.
        mDatas = (List<HotelDetailsResponseVo.DataBean.ImageListBean>) getIntent().getSerializableExtra(TYPE_KEY);
        setupViews();
    }

    private void setupViews() {
        // Registering this activity as the click listener routes the back button to `onClick`
        // below.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.hotelphotoalbumactivity_hotel_pics));
        // With no list, the RecyclerView is never found or configured, so the screen keeps only
        // its title bar.
        if (null == mDatas) {
            Toast_U.showToast(mActivity, getString(R.string.hotelphotoalbumactivity_no_pic));
        } else {
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            mAdapter = new QuickAdapter<HotelDetailsResponseVo.DataBean.ImageListBean>(mActivity, R.layout.item_photo_album, mDatas) {
                @Override
                protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final HotelDetailsResponseVo.DataBean.ImageListBean imageListBean, final int i) {
                    SquareImageView imageView = baseAdapterHelper.getView(R.id.img);
                    // Corner radius is 5dp converted to pixels for the current screen density.
                    DataTransfer.getDataTransferInstance(context).requestRoundImage(imageView, imageListBean.getImgURL(), R.drawable.ic_loading, ImageView.ScaleType.CENTER_CROP, Density_U.dipTopx(context, 5));
                    baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the full list plus this cell's adapter index `i`, so the
                            // gallery opens on the tapped photo.
                            context.startActivity(HotelPhotoAlbumGalleryActivity.creatIntent(context, mDatas, i));
                        }
                    });
                }
            };
            // Each row holds four cells; for example, 10 photos fill rows of 4, 4 and 2.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // Two white decorations of the same 6dp size are added, built with arguments 1 and 0;
            // both are attached before the adapter is set.
            DiverItemDecoration diverItemDecoration = new DiverItemDecoration(1);
            diverItemDecoration.setColor(0xFFFFFFFF);
            diverItemDecoration.setSize(Density_U.dipTopx(mActivity, 6));
            DiverItemDecoration diverItemDecoration2 = new DiverItemDecoration(0);
            diverItemDecoration2.setColor(0xFFFFFFFF);
            diverItemDecoration2.setSize(Density_U.dipTopx(mActivity, 6));


            mRecyclerView.addItemDecoration(diverItemDecoration);
            mRecyclerView.addItemDecoration(diverItemDecoration2);
            mRecyclerView.setAdapter(mAdapter);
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
}
