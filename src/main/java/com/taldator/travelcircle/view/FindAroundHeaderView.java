/*
 * A header for the travel-circle surroundings screen that shows the current city, a nearby-places
 * view and that city's current weather, with buttons for changing city, opening a map and opening
 * AR. setCity drives it: it clears the header, fills the city label and nearby view, then requests
 * the weather for the city's coordinates. The weather reply comes back through
 * onHttpRequestSuccess, tagged with TODAY_WEATHER, and only a parsed reply makes the weather icon
 * and temperature visible. Changing city is handed to an optional listener; map and AR start
 * activities directly.
 */
package com.taldator.travelcircle.view;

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

import com.taldator.ar.ARActivity;
import com.taldator.main.R;
import com.taldator.main.activity.map.LineHelpMapsActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.cache.ColoredImageDisplayer;
import com.taldator.main.view.ToPoiNearByView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.weather.Weather;

public class FindAroundHeaderView extends LinearLayout implements View.OnClickListener, OnTaskFinishListener {
    protected Context mContext;
    protected TextView findAroundCityName;
    protected ToPoiNearByView toPoiNearByView;
    protected ImageView findAroundWeatherIcon;
    protected TextView findAroundWeatherText;
    protected City mCity;
    /**
     * Request tag passed to the weather task and checked again in the success callback.
     */
    protected static final Integer TODAY_WEATHER = 8031;
    private CachedImageLoader.DisplayOption mDispOption;
    protected OnChangeCityListener mListener;

    public interface OnChangeCityListener{
        void onChangeCity();
    }

    public FindAroundHeaderView(Context context) {
        this(context, null);
    }

    public FindAroundHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindAroundHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // Display settings used when loading the weather icon, showing the grey placeholder icon
        // both while it loads and if it fails.
        mDispOption = new CachedImageLoader.DisplayOption();
        mDispOption.displayer = new ColoredImageDisplayer(255, 128, 128, 128);
        mDispOption.onLoadResId = R.drawable.ic_whatweather_grey;
        mDispOption.failedLoadResId = R.drawable.ic_whatweather_grey;
    }

    protected void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_travel_find_header, this, true);
        findAroundCityName = (TextView) view.findViewById(R.id.findAroundCityName);
        findViewById(R.id.findAroundChangeCity).setOnClickListener(this);
        findAroundWeatherIcon = (ImageView) view.findViewById(R.id.findAroundWeatherIcon);
        findAroundWeatherText = (TextView) view.findViewById(R.id.findAroundWeatherText);
        toPoiNearByView = (ToPoiNearByView) findViewById(R.id.findAroundNearByView);
        findViewById(R.id.findAroundMap).setOnClickListener(this);
        findViewById(R.id.findAroundAR).setOnClickListener(this);
    }
    public void setCity(City city){
        //先置空
        findAroundCityName.setText("");
        findAroundWeatherIcon.setImageResource(R.drawable.ic_whatweather_grey);
        findAroundWeatherText.setText("");
        mCity = city;
        // With a null city the header stays cleared, no request is made and the weather views keep
        // their previous visibility.
        if(mCity != null) {
            String cityName = mCity.getCityName();
            if(!TextUtils.isEmpty(cityName)) {
                // The label reads "我在" followed by the city name, and is left empty when the name
                // is empty.
                findAroundCityName.setText("我在" + cityName + "");
            }
            toPoiNearByView.initCity(mCity, true);
            getCityTodayWeather(mCity.getPosition());
        }

    }

    private void getCityTodayWeather(Position position){
        // Weather views stay hidden until a reply parses, so a missing position, a failed request
        // or a bad body leaves them hidden.
        findAroundWeatherIcon.setVisibility(GONE);
        findAroundWeatherText.setVisibility(GONE);
        if(position != null) {
            // GET request with this view as the result listener; latitude and longitude are added
            // as query parameters.
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/weather/weather", mContext, TODAY_WEATHER);
            task.setOnTaskFinishListener(this);
            task.addParam("latitude", position.getLatitude());
            task.addParam("longitude", position.getLongitude());
            task.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.findAroundChangeCity :
                // Changing city is left to the listener; the analytics event is sent whether or
                // not a listener is set.
                if(mListener != null) {
                    mListener.onChangeCity();
                }
                GoogleGTM_U.sendV3event("travel_circles_surround","change_city","change_city",0);
                break;
            case R.id.findAroundMap:
                // The map opens only when both a city and its position exist, and both are passed
                // as extras.
                if(mCity != null) {
                    Position position = mCity.getPosition();
                    if (position != null) {
                        Intent intentMap = new Intent(mContext, LineHelpMapsActivity.class);
                        intentMap.putExtra("_keyCity", mCity);
                        intentMap.putExtra("_keyPosition", position);
                        mContext.startActivity(intentMap);
                    }
                }
                break;
            case R.id.findAroundAR:
                Intent intent = new Intent(mContext, ARActivity.class);
                mContext.startActivity(intent);
                GoogleGTM_U.sendV3event("travel_circles_surround","ar","ar",0);
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // This compares Integer objects by reference, so it matches only when the callback hands
        // back the same object that was passed to the task.
        if(TODAY_WEATHER == flag){
            String msg = (String) message;
            // Bodies of two characters or fewer, such as "{}", are treated as empty.
            if(!TextUtils.isEmpty(msg) && msg.length() > 2){
                Weather todayWeather = JsonUtils.json2bean(msg, Weather.class);
                if(todayWeather != null) {
                    findAroundWeatherIcon.setVisibility(VISIBLE);
                    findAroundWeatherText.setVisibility(VISIBLE);
                    CachedImageLoader.getInstance().displayImage("theme", FileUtils.getFullUrl(todayWeather.getIcon()), findAroundWeatherIcon, mDispOption);
                    // The temperature is cast to int, which cuts off the fraction: 23.7 becomes
                    // "23℃" and -1.5 becomes "-1℃".
                    findAroundWeatherText.setText(String.valueOf((int)todayWeather.getTmp()) + "℃");
                }
            }
        }
    }

    /**
     * Failures are ignored; the weather views stay hidden as getCityTodayWeather left them.
     */
    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

    /**
     * Only one listener is held; a later call replaces it and null removes it.
     */
    public void setOnChangeCityListener(OnChangeCityListener listener){
        mListener = listener;
    }

}
