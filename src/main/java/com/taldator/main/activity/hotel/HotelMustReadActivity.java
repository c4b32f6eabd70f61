/*
 * Shows the booking notes for a hotel: a cancellation text and a check-in/check-out line, both
 * taken from the launching Intent, under a fixed title with a back button. onCreate must run
 * initView before intData, because intData writes into the views that initView finds.
 */
package com.taldator.main.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.utils.TopContent_U;

public class HotelMustReadActivity extends BaseActivity implements View.OnClickListener{

    TextView cancenTxt;
    TextView in_out_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_must_read);
        initView();

        intData();
    }

    private void initView() {
        // The activity itself handles the back image's clicks, and onClick matches that id to go
        // back.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, "订房必读");
        cancenTxt = (TextView) findViewById(R.id.cancel_txt);
        in_out_date = (TextView) findViewById(R.id.in_out_date_txt);
    }

    private void intData() {
        Intent intent=getIntent();
        String cancelStr=intent.getStringExtra("cancelStr");
        HotelDetailsResponseVo.DataBean.FacilitiesBean indate=(HotelDetailsResponseVo.DataBean.FacilitiesBean)intent.getSerializableExtra("indate");
        HotelDetailsResponseVo.DataBean.FacilitiesBean outdate=(HotelDetailsResponseVo.DataBean.FacilitiesBean)intent.getSerializableExtra("outdate");

        cancenTxt.setText(cancelStr);
        // The time line is built only when both facility extras arrive, as "name:desc;
        // name:desc;". Otherwise the view keeps the layout's own text.
        if(indate!=null&&outdate!=null){
            in_out_date.setText(indate.getNameChn()+":"+indate.getFacDesc()+";   "+outdate.getNameChn()+":"+outdate.getFacDesc()+";");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                this.onBackPressed();
                break;
        }
    }
}
