/*
 * Shows one coupon image full screen in a PhotoView, loading it from the URL in the "img" extra
 * through the shared DataTransfer instance. The back button in the top bar is the only handled
 * click.
 */
package com.taldator.main.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;

public class ShoppingPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Obtained in onCreate before initView runs, because initView uses it to request the image.
     */
    private DataTransfer mDataTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        setContentView(R.layout.activity_shopping_photo_layout) ;
        initView() ;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("shop_detail_location");
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.shopping_geo));
        // The left top-bar view gets this activity as its click listener, then its image is set to
        // the gray back drawable.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray);

        String imageUrl = getIntent().getStringExtra("img");
        PhotoView item_detail_data_networkImageView = (PhotoView) findViewById(R.id.item_detail_data_networkImageView);
        // A missing or empty extra is replaced by a fixed non-empty URL, so requestImage always
        // receives a URL; the default drawable is passed alongside it.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://a";
        }
        mDataTransfer.requestImage(item_detail_data_networkImageView, imageUrl, R.drawable.application_default, ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
