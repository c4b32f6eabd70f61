/*
 * Shows a transparent popup where the user picks a departure city on a wheel and gets it back as
 * the activity result. onCreate applies the theme's window background to the decor child, then
 * inintViews hides the year and day wheels, reads the preselected city from the intent and
 * requests the departure city list. A response with code 100000 and a non-empty list fills the
 * wheel through setBcCityData and initForCity, which set mSelectedIndex; wheel scrolling then
 * updates that index. Confirming turns the selected list entry into a DestinationCityData under
 * KEY_VAL_CITY with RESULT_OK.
 */
package com.taldator.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.view.wheel.AbstractWheelView;
import com.taldator.main.view.wheel.OnWheelSelectedListener;
import com.taldator.main.view.wheel.adapter.ArrayWheelAdapter;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.TravelListsResponseItemDestinationCity;
import com.taldator.net.response.TravelManagerDepartureCityData;
import com.taldator.net.response.TravelManagerDepartureCityVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class SelectBcCityActivity extends TransparentBaseActivity implements View.OnClickListener,
        OnWheelSelectedListener, ResponseListener {
    /**
     * Incoming extra that holds the preselected city; KEY_VAL_CITY below is the key for the
     * returned city.
     */
    public static final String KEY_CITY = "keyCity";

    public static final String KEY_VAL_CITY = "key_val_city";

    protected List<TravelListsResponseItemDestinationCity> mLocalCities;

    protected DestinationCityData mChoiceCity;

    /**
     * Names built from mLocalCities in the same order, so a wheel index is also an index into
     * mLocalCities.
     */
    private String[] mLocalCities2Array;

    private View mPopuCancleView;

    private AbstractWheelView mWhellViewCity;

    private Context mContext;

    /**
     * -1 means no usable selection. It is reset on a network error and raised to 0 once the wheel
     * has data.
     */
    private int mSelectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.acticity_popup);
        // Reads the theme's windowBackground resource id; getResourceId returns 0 if the theme
        // does not define it, and the array is recycled once the value has been read.
        TypedArray a = getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int res = a.getResourceId(0, 0);
        a.recycle();
        // Apply the theme's window background to the decor child
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(res);

        inintViews();

    }

    /**
     * 获取出发城市列表
     */
    private void getDepartureCityList(){

        showDialog();

        RequestVo requestVo = new RequestVo();

        // Builds the department city list url with the app key from an empty RequestVo.
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETDEPARTURECITYLIST);

        // Parses the reply as TravelManagerDepartureCityVo and reports it to this activity's
        // onResponse or onErrorResponse.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerDepartureCityVo.class);

        mGeneralResponseImpl.startNet(url);
    }


    @Override
    public void onResponse(ResponseVo vo) {
        // The dialog is dismissed before any checks, so an unexpected code or an empty list closes
        // it and leaves the wheel empty.
        dismissDialog();
        if (vo instanceof TravelManagerDepartureCityVo){
            if (vo.getCode() == 100000){
                TravelManagerDepartureCityVo travelManagerDepartureCityVo = (TravelManagerDepartureCityVo) vo;

                TravelManagerDepartureCityData travelManagerDepartureCityData = travelManagerDepartureCityVo.getData();

                if (travelManagerDepartureCityData != null){

                    mLocalCities =travelManagerDepartureCityData.getList();

                    if(mLocalCities!=null&&mLocalCities.size()>0){
                        setBcCityData();
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

        // Resetting the index makes the confirm button finish without returning a city.
        mSelectedIndex=-1;
        dismissDialog();
        Toast.makeText(this, R.string.city_faild, Toast.LENGTH_SHORT).show();
    }


    /**
     * 初始化控件
     */
    private void inintViews() {
        AbstractWheelView mWhellViewYearGone = (AbstractWheelView) findViewById(R.id.activity_popup_wheelYear);
        mWhellViewYearGone.setVisibility(View.GONE);
        AbstractWheelView mWhellViewDayGone = (AbstractWheelView) findViewById(R.id.activity_popup_wheelDay);
        mWhellViewDayGone.setVisibility(View.GONE);
        this.mWhellViewCity = (AbstractWheelView) findViewById(R.id.activity_popup_wheelMonth);
        mWhellViewCity.setWheelBGResource(R.drawable.weel_view_bg);
        mWhellViewCity.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        this.mWhellViewCity.addSelectListener(this);
        mWhellViewCity.setShowShadow(false);
        // May be null, in which case the first city is selected once the list loads.
        mChoiceCity = (DestinationCityData) getIntent().getSerializableExtra(KEY_CITY);



        getDepartureCityList();
        findViewById(R.id.actPopuExit).setOnClickListener(this);
        findViewById(R.id.actPopuSure).setOnClickListener(this);

        mPopuCancleView = findViewById(R.id.activity_popu_view);
        mPopuCancleView.setOnClickListener(this);
    }


    /**
     * 设置 城市wheel view
     */
    private void setBcCityData() {

        this.mLocalCities2Array = LocalCityUtils.bcLocalCities2Array(mLocalCities);

        if (mChoiceCity != null) {
            String cityName = mChoiceCity.getCityNameCn();
            for (int i = 0; i < mLocalCities2Array.length; i++) {
                // A match sets the index, for example, a preselected name equal to entry 2 gives
                // index 2; with no match the index stays as it was and initForCity raises -1 to 0.
                if (cityName.equals(mLocalCities2Array[i])) {
                    mSelectedIndex = i;
                    break;
                }
            }
        } else {
            mSelectedIndex = -1; // 如果没获得相应的节点，默认第一个
        }

        initForCity();
    }

    /**
     * 设置滚轮城市时 要选择的城市
     */
    private void initForCity() {

        ArrayWheelAdapter<String> viewAdapter = new ArrayWheelAdapter<String>(this, mLocalCities2Array);
        // Wheel text size 20 and a fixed grey colour for every city entry.
        viewAdapter.setTextSize(20);
        viewAdapter.setTextColor(Color.parseColor("#535353"));
        this.mWhellViewCity.setViewAdapter(viewAdapter);

        if (mSelectedIndex < 0) {
            mSelectedIndex = 0; // 如果没获得相应的节点，默认第一个
        }

        this.mWhellViewCity.setCurrentItem(mSelectedIndex);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_popu_view:
            case R.id.actPopuExit:
                // Clears the dim background before finishing, so the popup does not stay darkened
                // while it closes.
                mPopuCancleView.setBackgroundColor(Color.TRANSPARENT);
                finish();
                break;
            case R.id.actPopuSure:
                // Without a loaded list or a valid index, the activity finishes without setting a
                // result.
                if (mSelectedIndex != -1 && mLocalCities != null) {
                    Intent intent = new Intent();
                    DestinationCityData city = getBcCity2NtCity(mLocalCities.get(mSelectedIndex));
                    intent.putExtra(KEY_VAL_CITY, city);
                    setResult(Activity.RESULT_OK, intent);
                }
                mPopuCancleView.setBackgroundColor(Color.TRANSPARENT);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies only the city id and Chinese name into the returned type; a null input gives a null
     * result.
     */
    private static DestinationCityData getBcCity2NtCity(TravelListsResponseItemDestinationCity dbCity) {
        DestinationCityData city = null;
        if (dbCity == null) {
            return city;
        }
        city = new DestinationCityData();
        city.setCityid(dbCity.getCity_id());
        city.setCityNameCn(dbCity.getCity_name_cn());
        return city;
    }

    @Override
    public void onItemSelected(AbstractWheelView wheel, int index) {
        // Only the city wheel is visible, so only its selections are recorded.
        switch (wheel.getId()) {
            case R.id.activity_popup_wheelMonth:
                mSelectedIndex = index;
                break;
            default:
                break;
        }
    }

    @Override
    public String getStatPageName() {
        return "选择出发城市";
    }
}
