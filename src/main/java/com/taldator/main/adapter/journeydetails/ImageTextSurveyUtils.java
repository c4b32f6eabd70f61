/*
 * Fills the summary header above one day of a journey route. It shows a from/to city pair, the
 * city named on the right, the departure date in that city's time zone, a "DayN" label and, for
 * some routes, the route's name and introduction. setSurveyDetailsData stores the route, the day
 * index, the start time and the city list, then runs the city pass and the route pass in that
 * order. The whole header is hidden for the first day (index 0) but is still filled, so its views
 * hold current data.
 */
package com.taldator.main.adapter.journeydetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.TimesUtils;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 下方调研 类
 *
 */
@SuppressLint("ResourceAsColor")
public class ImageTextSurveyUtils {

    private TextView imageTextSurveyDepDate;  // 出发时间
    private TextView mRightTextCity; //当前上车城市，并非标题的城市
    private TextView imageTextSurveyDayIndicator; //行程第几天

    private TextView departureCity;    //左边出发城市
    private TextView arrivalCity;      //右边到达城市
    private View cityCenterIcon;

    private View imageTextSurvey;
    private TextView routeName, routeIntroduction;

    private Context mContext;

    private Route mRoute;

    private int mGroupIndex;//记录int数值 代表天

    private List<City> mCityList;//出发与到达城市用
    private long mDepDate;//记录出发时间

    private View view;
    private LayoutInflater mInflater;


    /**
     * Every child view is looked up once here, so the given view must contain all ids used in
     * init.
     */
    public ImageTextSurveyUtils(View view, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.view = view;
        init();
    }

    public void init() {
        imageTextSurvey = view.findViewById(R.id.imageTextSurvey);
        mRightTextCity = (TextView) view.findViewById(R.id.imageTextSurveyDepCity);
        imageTextSurveyDepDate = (TextView) view.findViewById(R.id.imageTextSurveyDepDate);
        imageTextSurveyDayIndicator = (TextView) view.findViewById(R.id.imageTextSurveyDayIndicator);

        departureCity = (TextView) view.findViewById(R.id.departureCity);
        arrivalCity = (TextView) view.findViewById(R.id.arrivalCity);
        cityCenterIcon = view.findViewById(R.id.city_center_icon);

        routeName = (TextView) view.findViewById(R.id.routeName);
        routeIntroduction = (TextView) view.findViewById(R.id.routeIntroduction);
    }

    /**
     * 设置数据 cityNames : 第一个为出发城市 第二个为到达城市
     */
    public void setSurveyDetailsData(Route route, int position, long startDate, List<City> cityNames) {
        mInflater = LayoutInflater.from(mContext);

        // Only the first two entries of cityNames are read: index 0 is the departure city and
        // index 1 the arrival city.
        mRoute = route;
        mCityList = cityNames;
        mGroupIndex = position;
        mDepDate = startDate;
        setSurveyDetailsData();
    }

    private void setSurveyDetailsData() {
        // Visibility depends only on the day index: index 0 hides the header and any other index
        // shows it.
        if (mGroupIndex == 0) {
            imageTextSurvey.setVisibility(View.GONE);
        } else {
            imageTextSurvey.setVisibility(View.VISIBLE);
        }

        setCityShow();

        setPlaySurvey(mRoute);
    }

    private void setCityShow() {
        City depCity = null, arrCity = null;
        String strDepCity = "", strArrCity = ""; //出发城市与到达城市

        // The loop reads at most indexes 0 and 1, so extra cities are ignored and a one-element
        // list yields only a departure city.
        if (mCityList != null && mCityList.size() > 0) {

            for (int i = 0; i < mCityList.size(); i++) {
                switch (i) {
                    case 0:
                        depCity = mCityList.get(i);
                        strDepCity = depCity.getCityName();
                        break;
                    case 1:
                        arrCity = mCityList.get(i);
                        strArrCity = arrCity.getCityName();
                        break;
                }
            }
        }

        // Both names empty hides the whole from/to row, and both present shows both names with the
        // icon. When only one is present, that name goes into the left view with the icon and the
        // arrival view hidden. For example, an empty departure name and an arrival name "B" shows
        // "B" on the left.
        if (TextUtils.isEmpty(strDepCity) && TextUtils.isEmpty(strArrCity)) {  //出发城市与到达城市都为空

            departureCity.setVisibility(View.GONE);
            cityCenterIcon.setVisibility(View.GONE);
            arrivalCity.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(strDepCity) && !TextUtils.isEmpty(strArrCity)) {  //出发城市与到达城市都不为空

            departureCity.setVisibility(View.VISIBLE);
            cityCenterIcon.setVisibility(View.VISIBLE);
            arrivalCity.setVisibility(View.VISIBLE);

            departureCity.setText(strDepCity);
            arrivalCity.setText(strArrCity);

        } else if (!TextUtils.isEmpty(strArrCity)) { //判断到达城市不为空

            departureCity.setVisibility(View.VISIBLE);
            cityCenterIcon.setVisibility(View.GONE);
            arrivalCity.setVisibility(View.GONE);

            departureCity.setText(strArrCity);

        } else if (!TextUtils.isEmpty(strDepCity)) { //判断出发城市不为空

            departureCity.setVisibility(View.VISIBLE);
            cityCenterIcon.setVisibility(View.GONE);
            arrivalCity.setVisibility(View.GONE);

            departureCity.setText(strDepCity);

        } else { //正常不会走到这一步

            departureCity.setVisibility(View.GONE);
            cityCenterIcon.setVisibility(View.GONE);
            arrivalCity.setVisibility(View.GONE);
        }


        // The right-hand city prefers the departure name and falls back to the arrival name. When
        // both are empty the view keeps whatever text it had.
        if (!TextUtils.isEmpty(strArrCity) || !TextUtils.isEmpty(strDepCity)) {
            if (!TextUtils.isEmpty(strDepCity)) {
                mRightTextCity.setText(strDepCity);
            } else {
                mRightTextCity.setText(strArrCity);
            }
        }

        // The date appears only for a positive start time with at least one city. It is converted
        // with the departure city's time zone first, else the arrival city's. Otherwise the text
        // is cleared, so a reused view does not show an old date.
        if ((depCity != null || arrCity != null) && mDepDate > 0) {
            if (depCity != null) {
                long depTime = TimeUtil.getLocalTime(mDepDate, depCity.getTimeZone());
                String simpleDate = TimesUtils.getTimeFormat(depTime);

                imageTextSurveyDepDate.setText(simpleDate);

            } else if (arrCity != null) {
                long arrTime = TimeUtil.getLocalTime(mDepDate, arrCity.getTimeZone());
                String simpleDate = TimesUtils.getTimeFormat(arrTime);

                imageTextSurveyDepDate.setText(simpleDate);
            } else {
                imageTextSurveyDepDate.setText("");
            }
        } else {
            imageTextSurveyDepDate.setText("");
        }
    }

    /**
     * The scan looks for a scheduled spot whose category type is one of the four codes below. It
     * skips null spots, entries without a Spot and Spots without a category, and the first match
     * ends it. Only on a match are the route's word and overview shown, each hidden when empty.
     */
    private void setPlaySurvey(Route route) {
        boolean isHasDayTour = false;
        if (route != null) {
            List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
            if (scheduledSpots != null) {
                for (ScheduledSpot spot : scheduledSpots) {
                    if (spot == null) continue;
                    Spot realSpot = spot.getSpot();
                    if (realSpot == null) continue;
                    Category category = realSpot.getCategory();
                    if (category == null) continue;
                    int poiType= category.getType();
                    // 含有这几类景点时显示线路名称与介绍
                    if(poiType == 2007||
                            poiType == 2003||
                            poiType == 2000||
                            poiType == 2006)
                    {
                        isHasDayTour = true;
                        break;
                    }
                }

                if (isHasDayTour) {
                    String str = route.getWord();
                    if (!TextUtils.isEmpty(str)) {
                        routeName.setText(str);
                        routeName.setVisibility(View.VISIBLE);
                    } else {
                        routeName.setVisibility(View.GONE);
                    }

                    str = route.getOverView();
                    if (!TextUtils.isEmpty(str)) {
                        routeIntroduction.setText(str);
                        routeIntroduction.setVisibility(View.VISIBLE);
                    } else {
                        routeIntroduction.setVisibility(View.GONE);
                    }
                }else{
                    routeName.setVisibility(View.GONE);
                    routeIntroduction.setVisibility(View.GONE);
                }

                // Day indexes start at 0, so index 0 reads "Day1" and index 2 reads "Day3". Like
                // the name and introduction, this label is updated only when the route and its
                // scheduled spot list are non-null.
                imageTextSurveyDayIndicator.setText("Day" + (mGroupIndex + 1));
            }
        }
    }


}
