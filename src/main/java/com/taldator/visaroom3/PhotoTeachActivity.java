/*
 * Shows the photo tutorial layout under a title bar whose back image closes the screen through
 * onBackPressed.
 */
package com.taldator.visaroom3;

import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;

/**
 * How to take the visa photo: the tips that the photo screen's "拍照教程" link opens. A static
 * page; back closes it.
 */
public class PhotoTeachActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_teach);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, "拍照教程");
    }

    @Override
    public void onClick(View v) {
        // The title bar's back image is the only view registered with this listener.
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }
}
