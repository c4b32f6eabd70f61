/*
 * Displays a plain text description under a given title, both passed as Intent extras built by
 * createIntenty. onCreate inflates the layout, then initView copies the title into the header and
 * the content into a TextView; the header's left button goes back.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;

/**
 * Note : holiday order detail common desc
 */

public class HolidayOrderDetailCommonDescActivity extends BaseFragmentActivity implements CustomerTitleView.OnClickCustomizeHeaderListener{

    /**
     * The literal keys key_title and key_content must match those read in initView; a null title
     * or content is handed to the views as is.
     */
    public static Intent createIntenty (Context context, String title, String content){
        Intent i = new Intent(context, HolidayOrderDetailCommonDescActivity.class);
        i.putExtra("key_title", title);
        i.putExtra("key_content", content);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_order_detail_common_desc);
        initView();
    }

    private void initView(){
        String key_title = getIntent().getStringExtra("key_title");
        CustomerTitleView mCustomerTitleView = (CustomerTitleView) findViewById(R.id.holidayCommonTitleView);
        mCustomerTitleView.setOnCustomizeHeaderListener(this);
        mCustomerTitleView.setMiddleText(key_title);

        TextView tvDesc = (TextView) findViewById(R.id.holidayCommonDescTv);
        String  content = getIntent().getStringExtra("key_content");
        tvDesc.setText(content);

    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    /**
     * The header's right button has no action on this screen.
     */
    @Override
    public void onClickRight() {

    }
}
