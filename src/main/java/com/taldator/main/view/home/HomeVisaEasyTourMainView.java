/*
 * A home-screen card that inflates a fixed layout into itself, shows a country and a city taken
 * from one VisaNewestOrderCountryResponseData, and turns taps on its tiles into analytics events
 * plus activity launches. setCountry stores the data object and fills the labels and images.
 * onClick reads that same stored object later to choose each destination and event label. Before
 * any data is set, every tap takes its fallback branch: destination choice, an empty journey plan,
 * AR, or the custom travel service.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.ar.ARActivity;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

public class HomeVisaEasyTourMainView extends RelativeLayout implements View.OnClickListener {
    private SelectableRoundedImageView iv_country;
    private ImageView iv_journey_plan;
    private ImageView iv_ar;
    private SelectableRoundedImageView iv_psersonal_plan;
    private LinearLayout ll_country;
    private TextView tv_countryName;
    private View v_cover;

    private LinearLayout ll_city;
    private TextView tv_cityName;
    private View v_city_cover;

    /**
     * Shared between setCountry, which writes it, and onClick, which reads it on each tap. It
     * stays null until setCountry is called with a non-null value.
     */
    private VisaNewestOrderCountryResponseData data;

    private Context mContext;
    private LayoutInflater mInflater;
    private DataTransfer mDataTransfer;

    public HomeVisaEasyTourMainView(Context context) {
        this(context ,null);
    }

    public HomeVisaEasyTourMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here. The inflater must be assigned before
     * initView, because initView inflates the layout and binds every view field.
     */
    public HomeVisaEasyTourMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
    }

    /**
     * Views are only ever made visible here. A later call with fewer fields does not hide or clear
     * the labels, images or overlays an earlier call set. ll_country becomes visible even when
     * data is null.
     */
    public void setCountry(VisaNewestOrderCountryResponseData data){
        this.data = data;
        ll_country.setVisibility(VISIBLE);
        if (data != null) {
            tv_countryName.setText(data.getCountry_name());
        }
        // The cover overlay appears only when there is a country image to load.
        // R.drawable.default_banner_new is the placeholder passed to requestImage.
        if (data != null && !TextUtils.isEmpty(data.getCountry_cover_url())) {
            v_cover.setVisibility(VISIBLE);
            mDataTransfer.requestImage(iv_country, data.getCountry_cover_url(), R.drawable.default_banner_new, ImageView.ScaleType.CENTER_CROP);
        }
        // The city image prefers city_cover_url and falls back to hot_city_cover_url. It is chosen
        // independently of the city label below, which tests the ids instead of the urls.
        if (data != null && !TextUtils.isEmpty(data.getCity_cover_url())) {
            mDataTransfer.requestImage(iv_psersonal_plan, data.getCity_cover_url(), R.drawable.default_banner_new, ImageView.ScaleType.CENTER_CROP);
        }else if(data != null && !TextUtils.isEmpty(data.getHot_city_cover_url())){
            mDataTransfer.requestImage(iv_psersonal_plan, data.getHot_city_cover_url(), R.drawable.default_banner_new, ImageView.ScaleType.CENTER_CROP);
        }

        // The label uses the same precedence as the tap on iv_psersonal_plan: city_id first, then
        // hot_city_id. For example, if city_id is empty and hot_city_id is "12", the hot city name
        // is shown, and a tap opens CountryDetailActivity with cityId "12".
        if(data != null && !TextUtils.isEmpty(data.getCity_id())){
            tv_cityName.setText(data.getCity_name());
            ll_city.setVisibility(VISIBLE);
            v_city_cover.setVisibility(VISIBLE);
        }else if(data != null && !TextUtils.isEmpty(data.getHot_city_id())){
            tv_cityName.setText(data.getHot_city_name());
            ll_city.setVisibility(VISIBLE);
            v_city_cover.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        // With attachToRoot true, the layout is added as children of this RelativeLayout, and the
        // returned view is this view itself.
        View v = mInflater.inflate(R.layout.visa_easy_tour_main_visa_layout, this, true);
        iv_country = (SelectableRoundedImageView) v.findViewById(R.id.iv_country);
        iv_journey_plan = (ImageView) v.findViewById(R.id.iv_journey_plan);
        iv_ar = (ImageView) v.findViewById(R.id.iv_ar);
        iv_psersonal_plan = (SelectableRoundedImageView) v.findViewById(R.id.iv_psersonal_plan);
        ll_country = (LinearLayout) v.findViewById(R.id.ll_country);
        tv_countryName = (TextView) v.findViewById(R.id.tv_countryName);
        v_cover = (View) v.findViewById(R.id.v_cover);
        ll_city = (LinearLayout) v.findViewById(R.id.ll_city);
        tv_cityName = (TextView) v.findViewById(R.id.tv_cityName);
        v_city_cover = (View) v.findViewById(R.id.v_city_cover);
        dealClick();
    }

    /**
     * Six views get this listener. ll_city and v_city_cover get none, so taps on them never reach
     * onClick.
     */
    private void dealClick() {
        iv_country.setOnClickListener(this);
        iv_journey_plan.setOnClickListener(this);
        iv_ar.setOnClickListener(this);
        iv_psersonal_plan.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        v_cover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case takes its branch from the current data field at the moment of the tap, not
        // from the values it held when setCountry ran.
        switch (v.getId()) {
            case R.id.v_cover:
            case R.id.iv_country:
            case R.id.ll_country:
                Intent mIntent = new Intent();
                // With a country id, the country detail page opens in country mode. Without one,
                // the user is sent to the destination chooser instead.
                if (data != null && !TextUtils.isEmpty(data.getCountry_id())) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "strategy", 0L);
                    mIntent.setClass(mContext, CountryDetailActivity.class);
                    mIntent.putExtra("countryId", data.getCountry_id());
                    mIntent.putExtra("iscountry", true);
                    mContext.startActivity(mIntent);
                }else{
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "country", 0L);
                    mIntent.setClass(mContext, ChangeDestinationFragmentActivity.class);
                    mIntent.putExtra("fromHome", false);
                    mIntent.putExtra("from", "second");
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.iv_journey_plan:
                // country stays null when no country id is known, and
                // CountryChoiceActivity.createIntent receives that null.
                Country country = null;
                if (data != null && !TextUtils.isEmpty(data.getCountry_id())) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "journey", 0L);
                    country = new Country();
                    // Long.parseLong throws NumberFormatException unless the country id is a
                    // decimal number, so this id must be numeric.
                    country.setCountryId(Long.parseLong(data.getCountry_id()));
                    country.setCountryName(data.getCountry_name());
                    country.setCountryCode(data.getCountry_code());
                }else{
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "journey", 0L);
                }
                mContext.startActivity(CountryChoiceActivity.createIntent(mContext, country, true));
                break;
            case R.id.iv_ar:
                // The AR tile always opens ARActivity. Whether a country id exists only changes
                // the event label sent.
                if (data != null && !TextUtils.isEmpty(data.getCountry_id())) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "ar", 0L);
                }else{
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "ar", 0L);
                }
                Intent intent = new Intent(mContext, ARActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.iv_psersonal_plan:
                // Same precedence as the city label in setCountry. Both city branches open
                // CountryDetailActivity with iscountry false, differing only in which id they
                // pass.
                if(data != null && !TextUtils.isEmpty(data.getCity_id())){
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "city", 0L);
                    Intent intentTravel = new Intent();
                    intentTravel.setClass(mContext, CountryDetailActivity.class);
                    intentTravel.putExtra("cityId", data.getCity_id());
                    intentTravel.putExtra("iscountry", false);
                    mContext.startActivity(intentTravel);
                }else if(data != null && !TextUtils.isEmpty(data.getHot_city_id())){
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "city", 0L);
                    Intent intentTravel = new Intent();
                    intentTravel.setClass(mContext, CountryDetailActivity.class);
                    intentTravel.putExtra("cityId", data.getHot_city_id());
                    intentTravel.putExtra("iscountry", false);
                    mContext.startActivity(intentTravel);
                }else{
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "customization", 0L);
                    Intent intentTravel = new Intent();
                    intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
                    intentTravel.putExtra("inType", 1);
                    mContext.startActivity(intentTravel);
                }
                break;
        }
    }

    /**
     * Only delegates to RelativeLayout, so touch dispatch behaves exactly as in the parent class.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
