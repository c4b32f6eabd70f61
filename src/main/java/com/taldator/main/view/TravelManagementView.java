/*
 * Builds two tappable rows in code and sends a tap on either one to
 * DestinationCommodityFragmentActivity through one shared Intent. setCityInfo must run first with
 * a non-empty code. It prepares the Intent's search type, code and name extras, then rebuilds the
 * rows using the city name as the title prefix. onClick tells the two rows apart by child index
 * and adds a JourneyType extra before starting the activity.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Density_U;
import com.taldator.main.R;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.utils.GoogleGTM_U;

public class TravelManagementView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Created by setCityInfo and reused by both rows. Each tap overwrites JourneyType, so the
     * extra always holds the value for the latest tap.
     */
    private Intent mIntent;

    public TravelManagementView(Context context) {
        this(context, null);
    }

    public TravelManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No child views are added here; the rows appear only after setCityInfo.
     */
    public TravelManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Removes existing children first, so repeated setCityInfo calls replace the rows instead of
     * appending more. The order of the two addView calls fixes children 0 and 1, which onClick
     * relies on. The parameter receives the city name from setCityInfo.
     */
    private void initView(String coutryName) {
        removeAllViews();
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        setOrientation(LinearLayout.HORIZONTAL);
        addView(getItemView(R.drawable.btn_trip_local, coutryName + getContext().getString(R.string.view_menpiao), getContext().getString(R.string.view_tips_1), this));
        addView(getItemView(R.drawable.btn_trip_day_tour, coutryName + getContext().getString(R.string.view_riyou), getContext().getString(R.string.view_tips2), this));
    }

    /**
     * Always uses search type "1". An empty or null code does nothing, leaving any Intent and rows
     * from an earlier call in place.
     */
    public void setCityInfo(String coutryCode,String coutryName,String cityName ){
        if (!TextUtils.isEmpty(coutryCode)) {
            mIntent = new Intent(mContext, DestinationCommodityFragmentActivity.class);
            mIntent.putExtra("deatination_search_type","1");
            mIntent.putExtra("deatination_code",coutryCode);
            mIntent.putExtra("destination_name",coutryName);
            initView(cityName);
        }
    }

    /**
     * Same as the three-argument form, but the caller chooses the search type.
     */
    public void setCityInfo(String searchType,String coutryCode,String coutryName,String cityName ) {
        if (!TextUtils.isEmpty(coutryCode)) {
            mIntent = new Intent(mContext, DestinationCommodityFragmentActivity.class);
            mIntent.putExtra("deatination_search_type",searchType);
            mIntent.putExtra("deatination_code",coutryCode);
            mIntent.putExtra("destination_name",coutryName);
            initView(cityName);
        }
    }



    /**
     * Returns one row: an icon on the left and a vertical title-and-subtitle column on the right.
     * The given listener is set on the whole row.
     */
    private View getItemView(int icoId, String title, String subTitle, OnClickListener onClickListener) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding( Density_U.dipTopx(mContext, 24),Density_U.dipTopx(mContext, 0),0,Density_U.dipTopx(mContext, 0));
        // Width 0 with weight 1 makes the two rows split this view's width equally.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        linearLayout.setLayoutParams(layoutParams);


        ImageView imageView = new ImageView(mContext);
        // The icon is a fixed square, with a side of 55 passed through Density_U.dipTopx.
        LayoutParams imgLayoutparams = new LayoutParams(Density_U.dipTopx(mContext, 55),Density_U.dipTopx(mContext,  55));
        imageView.setLayoutParams(imgLayoutparams);
        imageView.setImageResource(icoId);
        linearLayout.addView(imageView);


        LinearLayout linearLayoutRight = new LinearLayout(mContext);
        linearLayoutRight.setGravity(Gravity.CENTER);
        linearLayoutRight.setOrientation(LinearLayout.VERTICAL);
        linearLayoutRight.setPadding( Density_U.dipTopx(mContext, 12),0,0,0);
        LayoutParams layoutParamsRight = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        linearLayoutRight.setLayoutParams(layoutParamsRight);


        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(0, Density_U.dipTopx(mContext,12), 0, Density_U.dipTopx(mContext,7));
        TextView titleTextView = new TextView(mContext);
        titleTextView.setText(title);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setTextColor(Color.parseColor("#5e5e5e"));
        // setTextSize with no unit uses sp, so this 14 and the 11 below scale with the user's font
        // setting.
        titleTextView.setTextSize(14);
        linearLayoutRight.addView(titleTextView);

        textLayoutParams.setMargins(0, 0, 0, 0);
        TextView subTitleTextView = new TextView(mContext);
        subTitleTextView.setText(subTitle);
        subTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        subTitleTextView.setTextColor(Color.parseColor("#979797"));
        subTitleTextView.setTextSize(11);
        linearLayoutRight.addView(subTitleTextView);

        linearLayout.addView(linearLayoutRight);



        // The listener sits on the outer row, and onClick compares v against the row objects
        // themselves.
        linearLayout.setClickable(true);
        linearLayout.setBackgroundResource(R.color.transparent);
        linearLayout.setOnClickListener(onClickListener);
        return linearLayout;
    }

    @Override
    public void onClick(View v) {
        // Precondition: setCityInfo must have run with a non-empty code. Otherwise this throws
        // instead of starting anything.
        if (mIntent == null) {
            throw new RuntimeException("countryCode or countryName is null");
        }
        // Child 0 is the first row added in initView and gets JourneyType "29"; child 1 gets "50".
        if (v == getChildAt(0)) {
            GoogleGTM_U.sendV3event("journey_home", "journey_ticket_enter", "ticket_list", 0);
            mIntent.putExtra("JourneyType","29");
            mContext.startActivity(mIntent);
        } else if (v == getChildAt(1)) {
            GoogleGTM_U.sendV3event("journey_home", "journey_day trip_enter", "day trip_list", 0);
            mIntent.putExtra("JourneyType","50");
            mContext.startActivity(mIntent);
        }

    }
}
