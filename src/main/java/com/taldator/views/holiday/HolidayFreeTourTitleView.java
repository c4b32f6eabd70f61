/*
 * Draws the holiday home title bar with three tap targets: a departure-place search, a destination
 * search and a customer-service icon. The constructors inflate the layout and register this view
 * as the click listener for all three, and onClick routes by view id. The holiday type, stored as
 * a string, is passed to both search screens and decides whether the service icon opens a chat.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayDeparturePlaceSearchActivity;
import com.taldator.main.activity.holiday.HolidayDestinationPlaceSearchActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;

public class HolidayFreeTourTitleView extends LinearLayout implements View.OnClickListener {

    private TextView mTvDeparturePlaceText;
    private TextView mTvSearchDestinationPlaceText;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Defaults to "200" until setHolidayType gets a positive value.
     */
    private String mHolidayType = "200";

    public HolidayFreeTourTitleView(Context context) {
        this(context, null);
    }

    public HolidayFreeTourTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayFreeTourTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initView();
    }

    private ImageView mTvServiceEntrance;

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_holiday_free_tour_home_title, this, true);
        //离出发地
        mTvDeparturePlaceText = (TextView) rootView.findViewById(R.id.tv_departure_place_text);
        mTvDeparturePlaceText.setOnClickListener(this);
        //搜索目的地
        mTvSearchDestinationPlaceText = (TextView) rootView.findViewById(R.id.tv_search_destination_place_text);
        mTvSearchDestinationPlaceText.setOnClickListener(this);
        //客服
        mTvServiceEntrance =  (ImageView)rootView.findViewById(R.id.tv_service_entrance);
        mTvServiceEntrance.setOnClickListener(this);
    }


    public void setHolidayType(int holidayType){
        // Zero or negative values are ignored, so setHolidayType(0) keeps the previous type, e.g.
        // "200".
        if (holidayType>0){
            mHolidayType = String.valueOf(holidayType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_departure_place_text:
                HolidayDeparturePlaceSearchActivity.launch(mContext, mHolidayType);
                break;
            case R.id.tv_search_destination_place_text:
                HolidayDestinationPlaceSearchActivity.launch(mContext, mHolidayType);
                break;
            case R.id.tv_service_entrance:
                // Only types "4" and "5" open a chat; for any other type, including the default
                // "200", tapping the service icon does nothing.
                if (TextUtils.equals("4",mHolidayType)){
                    XNTalker_U.noProductParams(mContext, "4","");
                    // Constants.ChatIsOpenLogin chooses between Utils.startChatActivity and
                    // starting ChatActivity directly; the "5" branch below repeats the same steps
                    // with its own type.
                    if (Constants.ChatIsOpenLogin){
                        Utils.startChatActivity(mContext);
                    }else {
                        mContext.startActivity(new Intent(mContext, ChatActivity.class));
                    }
                }else if (TextUtils.equals("5",mHolidayType)){
                    XNTalker_U.noProductParams(mContext, "5","");
                    if (Constants.ChatIsOpenLogin){
                        Utils.startChatActivity(mContext);
                    }else {
                        mContext.startActivity(new Intent(mContext, ChatActivity.class));
                    }
                }
                break;
        }
    }
}
