/*
 * Holds a journey setup form made of a departure city, a departure time and a grid of chosen
 * destination cities. The host pushes values in through the setters and gets taps back through
 * OnClickEventListener, so the pickers live outside this view. Every setDestinationCity call
 * rebuilds the destination grid and shows either that grid or a separate no-city placeholder.
 */
package com.taldator.main.view.journeysettingview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.DestinationCityView;
import com.taldator.net.response.DestinationCityData;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;

/**
 * 自定义View
 *
 */
public class JourneySettingView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mFromCityLinear, mFromTimeLinear, mDestinationTitleLinear;
    private RelativeLayout mAddDestinationCityRelative;
    private GridLayout mDestinationCitiesGrid;
    private TextView mFromCityTV;
    private TextView mFromTimeTv;
    private DestinationCityData mFromCity;
    private String mTime;
    private OnClickEventListener mListener;
    private View mViewNoCityLayout;

    public JourneySettingView(Context context) {
        this(context, null);
    }

    public JourneySettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and wires the departure, add-destination and no-city
     * views to the one onClick, which tells them apart by id.
     */
    public JourneySettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //初始化操作
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.view_journey_setting,
                this, true);
        mFromCityLinear = (LinearLayout) mView.findViewById(R.id.ll_fromcity);
        mFromCityTV = (TextView) mView.findViewById(R.id.tv_fromcity);

        mFromTimeLinear = (LinearLayout) mView.findViewById(R.id.ll_fromtime);
        mFromTimeTv = (TextView) mView.findViewById(R.id.tv_fromtime);

        mDestinationCitiesGrid = (GridLayout) mView.findViewById(R.id.gl_destinationcity);
        mAddDestinationCityRelative = (RelativeLayout) mView.findViewById(R.id.rl_adddestinationcity);
        mDestinationTitleLinear = (LinearLayout) mView.findViewById(R.id.ll_destinationtitle);

        mFromCityLinear.setOnClickListener(this);
        mFromTimeLinear.setOnClickListener(this);
        mAddDestinationCityRelative.setOnClickListener(this);

        mViewNoCityLayout= mView.findViewById(R.id.img_rl_adddestination_no_city);

        mViewNoCityLayout.setOnClickListener(this);
    }


    /**
     * A null city is ignored, so the city already shown and the getFromCity result stay unchanged.
     */
    public void setFromCity(DestinationCityData mCity) {
        if (mCity != null) {
            this.mFromCity = mCity;
            mFromCityTV.setText(mFromCity.getCityNameCn());
        }
    }

    public DestinationCityData getFromCity() {
        return mFromCity;
    }

    /**
     * As with setFromCity, null leaves the stored time and its label alone, while an empty string
     * is accepted and shown.
     */
    public void setFromTime(String mTime) {
        if (mTime != null) {
            this.mTime = mTime;
            mFromTimeTv.setText(mTime);
        }
    }


    public String getFromTime() {
        return mTime;
    }

    /**
     * Rebuilds the grid children in a fixed order: the title at index 0, one DestinationCityView
     * per city at indices 1 to n, and the add button at n + 1. For example, two cities put the
     * title at 0, the cities at 1 and 2, and the add button at 3.
     */
    public void setDestinationCity(ArrayList<DestinationCityData> mCheckedCities) {


        if (mCheckedCities != null && mCheckedCities.size() > 0) {
            mDestinationCitiesGrid.setVisibility(View.VISIBLE);
            mViewNoCityLayout.setVisibility(View.GONE);
            // Clearing first means a repeated call replaces the city views instead of adding to
            // them.
            mDestinationCitiesGrid.removeAllViews();
            mDestinationCitiesGrid.addView(mDestinationTitleLinear, 0);
            int tagId = 1;
            int citySize=mCheckedCities.size();
            // The counter starts at 1 so it can also serve as the insert index, which is why the
            // list is read at i - 1.
            for (int i = tagId; i <= citySize; i++) {

                DestinationCityData destinationCityData=mCheckedCities.get(i-1);
                String imageUrl=FileUtils.getFullUrl(destinationCityData.getCityImg());


                DestinationCityView cityView = new DestinationCityView(mContext);

                // A null URL uses the local trip-city drawable. Any non-null URL, even an empty
                // one, goes through the URL-based image call.
                if (imageUrl != null)
                {
                    if (TextUtils.isEmpty(imageUrl))
                        imageUrl = "http://a";                             //当cityImage为空时，URl为http://a用于正确显示默认图片

                    cityView.setDestinationImage(imageUrl);
                }
                else
                    cityView.setDestinationImage(R.drawable.bg_trip_city);
                
                cityView.setDestinationText(destinationCityData.getCityNameCn());
                mDestinationCitiesGrid.addView(cityView, tagId);
                tagId += 1;
            }

            mDestinationCitiesGrid.addView(mAddDestinationCityRelative, mCheckedCities.size() + 1);
        }
        else
        {
            // The title and add views are put back even though the grid is hidden, so it keeps the
            // same child layout for the next non-empty list. Meanwhile the no-city placeholder
            // takes over the add-destination role.
            mDestinationCitiesGrid.removeAllViews();
            mDestinationCitiesGrid. addView(mDestinationTitleLinear, 0);
            mDestinationCitiesGrid.addView(mAddDestinationCityRelative, 1);
            mDestinationCitiesGrid.setVisibility(View.GONE);
            mViewNoCityLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 设置接口监听
     *
     * @param l
     */
    public void setOnClickEventListener(OnClickEventListener l) {
        this.mListener = l;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Taps are ignored until a listener is registered, and the analytics events are only sent
        // together with a callback.
        if (mListener != null) {
            if (viewId == R.id.ll_fromcity) {
                GoogleGTM_U.sendV3event("journey_home", "journey_set", "departure city", 0L);

                mListener.onCityClick();

            } else if (viewId == R.id.ll_fromtime) {
                GoogleGTM_U.sendV3event("journey_home", "journey_set", "departure date", 0L);

                mListener.onTimeClick();
            } else if (viewId == R.id.rl_adddestinationcity || viewId== R.id.img_rl_adddestination_no_city) {

                // The add button inside the grid and the no-city placeholder both lead to the same
                // destination callback, and neither sends an analytics event.
                mListener.onDestinationClick();
            }
        }
    }


    public interface OnClickEventListener {
        public abstract void onCityClick();

        public abstract void onTimeClick();

        public abstract void onDestinationClick();

    }
}
