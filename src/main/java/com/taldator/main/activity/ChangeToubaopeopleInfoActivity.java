/*
 * Shows the contact person's name and the sub-order id that arrive in the starting intent. The top
 * bar's back button closes the screen, and nothing is fetched or sent.
 */
package com.taldator.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.PinganChangeInfoBean;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;

/**
 * The policyholder ("info", the order's contact person) of the insurance sub-order passed under
 * Constants.key_suborder_id, as ApplyChangeInfoActivity hands it over. No backend call for changing
 * a policyholder is named in the app, so the screen shows the data it was given.
 */
public class ChangeToubaopeopleInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_toubaopeople_info);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.newpinganinsuranceprotectoractivity_change_toubaoren_info));

        // The contact person is read from the serialized "info" extra; when it is absent the name
        // field is left empty rather than failing.
        PinganChangeInfoBean.DataBean.ContactPersonsBean info =
                (PinganChangeInfoBean.DataBean.ContactPersonsBean) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.tv_toubaoren_name)).setText(info == null ? "" : info.getName_cn());
        ((TextView) findViewById(R.id.tv_toubaoren_suborder)).setText(getIntent().getStringExtra(Constants.key_suborder_id));
    }

    @Override
    public void onClick(View v) {
        // The top bar's back button is the only view given this listener, so any other click does
        // nothing.
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }
}
