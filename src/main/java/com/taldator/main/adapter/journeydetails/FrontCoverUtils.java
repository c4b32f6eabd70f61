/*
 * Fills a journey cover page inside the given view and slides it away. After construction, init()
 * writes the journey name, the author line (shown only when the logged-in user owns the journey),
 * the day and night counts, the theme count, the departure date, the cover image, the
 * plane-and-hotel price block and the city list. The page moves off with a 500 ms translationY
 * animation in three cases. These are a click on the next-page button, an upward swipe ending on
 * either touch area more than a second after the previous such swipe, and the list reporting that
 * it has scrolled to the bottom.
 */
package com.taldator.main.adapter.journeydetails;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LineUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.listview.ListViewControlParent;
import com.taldator.net.utils.LoginServer_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.item.Team;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.List;

public class FrontCoverUtils implements View.OnClickListener,View.OnTouchListener,ListViewControlParent.OnScrollToBottom
{

    private View view;
    private Journey journey;
    private JourneyAllActivity mContext;
    private List<City> mCities;
    private List<Theme> mThemes;
    private long mDepTime;
    private long lastClickTime = 0;

    /**
     * Cities are read from the journey once here; init() must be called afterwards to fill the
     * view.
     */
    public FrontCoverUtils(View view,Journey journey,JourneyAllActivity context,List<Theme> themes,long depTime){
        this.view = view;
        this.journey = journey;
        this.mCities = journey.getCities();
        this.mThemes = themes;
        this.mDepTime = depTime;
        this.mContext = context;
    }

    public void init(){
        TextView authorName = (TextView) view.findViewById(R.id.frontCoverAuthorName);
        TextView dayNightCount = (TextView) view.findViewById(R.id.frontCoverDayNight);
        TextView depTime = (TextView) view.findViewById(R.id.frontCoverDepTime);
        TextView themeCount = (TextView) view.findViewById(R.id.frontCoverThemeCount);
        TextView title = (TextView) view.findViewById(R.id.frontCoverTitle);
        ImageView background = (ImageView) view.findViewById(R.id.frontCoverImage);
        view.findViewById(R.id.frontCoverNextPage).setOnClickListener(this);
        // Both areas share onTouch, so a swipe on either one turns the page.
        view.findViewById(R.id.frontCoverTop).setOnTouchListener(this);
        view.findViewById(R.id.frontCoverRelative).setOnTouchListener(this);

        String text = journey.getJourneyName();
        title.setText(text);
        BCUser user = journey.getUser();

        // The author line shows only when a user is logged in and the journey's owner has the same
        // uid; every other case hides it but keeps its space (INVISIBLE).
        if (user != null && LoginServer_U.getInstance(mContext).isLogin() && user.getUid() == LoginServer_U.getInstance(mContext).getUserIdLong())
        {
            String name = LoginServer_U.getInstance(mContext).getUserName();
            if (!TextUtils.isEmpty(name))
            {
                authorName.setText(name + mContext.getString(R.string.front_cover_chupin));
            }else
            {
                authorName.setVisibility(View.INVISIBLE);
            }
        }else
        {
            authorName.setVisibility(View.INVISIBLE);
        }

        // With 3 days and 2 nights the text is 3 plus the day string, then 2 plus the night
        // string; a zero count leaves its part out, and if both are zero the text is empty.
        text = "";
        int dayCount = journey.getDayCount();
        if (dayCount > 0){
            text += dayCount + mContext.getString(R.string.front_cover_day);
        }
        int nightCount = journey.getNightCount();
        if (nightCount > 0){
            text += nightCount + mContext.getString(R.string.front_cover_night);
        }
        dayNightCount.setText(text);

        int themeCountLen = getThemeCount();
        if (themeCountLen > 0){
            themeCount.setVisibility(View.VISIBLE);
            text = "";
            // The int and the string are concatenated before valueOf, giving the count followed by
            // the theme string.
            text += String.valueOf(themeCountLen + mContext.getString(R.string.front_cover_theme));
            themeCount.setText(text);
        }else{
            themeCount.setVisibility(View.INVISIBLE);
        }

        // A departure time of zero or less hides the date.
        if (mDepTime > 0){
            depTime.setVisibility(View.VISIBLE);
            depTime.setText(TimesUtils.getTimeFormat(mDepTime,"yyyy年MM月dd日") + mContext.getString(R.string.front_cover_dep));
        }else{
            depTime.setVisibility(View.INVISIBLE);
        }

        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey.getCoverUrl()), background, FreeTripApp.getInstance2().getSaveDisplayer());

        controlPlaneHotelLayout();
        controlPlayCityNameShow();
    }

    private void controlPlayCityNameShow()
    {
        TextView tv = (TextView) view.findViewById(R.id.frontCoverCityNameList);
        if (mCities != null)
        {
            String cName = "";
            int size = mCities.size();
            // Each non-empty name is appended, followed by " - " unless it sits at the last index;
            // null or unnamed cities are skipped.
            for (int i = 0; i < size; i++)
            {
                City city = mCities.get(i);
                if (city != null && !TextUtils.isEmpty(city.getCityName()))
                {
                    cName += city.getCityName();
                    if (i != size - 1)
                    {
                        cName += " - ";
                    }
                }
            }

            // The view is removed from layout (GONE) when no city had a name.
            if (!TextUtils.isEmpty(cName))
            {
                tv.setVisibility(View.VISIBLE);
                tv.setText(cName);
            } else
            {
                tv.setVisibility(View.GONE);
            }
        } else
        {
            tv.setVisibility(View.GONE);
        }
    }

    private void controlPlaneHotelLayout()
    {
        View layoutPlaneHotel = view.findViewById(R.id.frontCoverLayoutPlaneHotel);
        Line line = journey.getLine();
        if (line != null)
        {
            // The block appears only when the line has a selected team; without a line or a team
            // it is GONE.
            Team team = LineUtils.getSelectTeamFromLine(line);
            if (team != null)
            {
                layoutPlaneHotel.setVisibility(View.VISIBLE);

                // 机酒布局中跟价格有关的布局的显示
                View layoutTop = view.findViewById(R.id.frontCoverLayoutPlaneTop);
                TextView textPrice = (TextView) view.findViewById(R.id.frontCoverPrice);
                TextView textDiscount = (TextView)view.findViewById(R.id.frontCoverDiscount);
                TextView tvDepCityName = (TextView) view.findViewById(R.id.frontCoverDepCity);
                City depCity = team.getDepCity();
                if (depCity != null)
                {
                    String cityName = depCity.getCityName();
                    // An empty departure city name leaves the view's existing text unchanged.
                    if (!TextUtils.isEmpty(cityName))
                    {
                        tvDepCityName.setText(cityName);
                    }
                }
                float price = team.getPrice();
                float originalPrice = team.getOriginalPrice();
                // A price of zero or less hides the whole price row, discount included.
                if (price <= 0)
                {
                    layoutTop.setVisibility(View.GONE);
                }else
                {
                    layoutTop.setVisibility(View.VISIBLE);
                    // The price is rounded to the nearest whole number before formatting, so
                    // 1299.6 becomes 1300.
                    textPrice.setText(StringUtils.getStringCommaSeparator(Math.round(price)));
                    if (originalPrice > 0 && price > 0 && originalPrice > price){
                        textDiscount.setVisibility(View.VISIBLE);
                        // The discount is shown only when originalPrice > price > 0. For example,
                        // 800 / 1000 gives 8 in tenths of the original price.
                        double value = price * 10 / originalPrice;
                        textDiscount.setText(  String.valueOf(StringUtils.getOneDecimal(value)) +  mContext.getString(R.string.front_cover_zhe));
                    }else{
                        textDiscount.setVisibility(View.GONE);
                    }
                }
            }else
            {
                layoutPlaneHotel.setVisibility(View.GONE);
            }
        }else
        {
            layoutPlaneHotel.setVisibility(View.GONE);
        }


    }

    /**
     * Raw Y of the last ACTION_DOWN, compared on ACTION_UP to detect an upward swipe.
     */
    private int mLastPoint;

    private int getThemeCount(){
        return (mThemes != null) ? mThemes.size() : 0;
    }

    private void scroll(int h){
        // Each call animates from 0 to h, so the view starts again from its resting position every
        // time.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationY",0,h);
        animator.setDuration(500);
        animator.start();
    }



    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();

        if (viewId == R.id.frontCoverNextPage){
            int[] wAndH = DensityUtils.getScreenWidthAndHeight(mContext);
            // The offset is twice the first value from getScreenWidthAndHeight, negated so the
            // page moves up; a first value of 1080 gives -2160.
            int h = - wAndH[0] * 2;
            scroll(h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:
                mLastPoint = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int curY =(int) event.getRawY();
                // Screen Y grows downward, so an end point at or above the start counts as an
                // upward swipe or a tap: down at 900 and up at 400 passes, down at 400 and up at
                // 900 does not.
                if (mLastPoint >= curY) {
                    // 距上次触摸超过1秒才翻页，1秒内的重复触摸不触发
                    if(isFastDoubleTouch()){
                        int[] wAndH = DensityUtils.getScreenWidthAndHeight(mContext);
                        int h = - wAndH[0] * 2;
                        scroll(h);
                    }
                }
                break;
        }

        // Returning true consumes every event on both areas.
        return true;
    }

    @Override
    public void onScroll() {
        int[] wAndH = DensityUtils.getScreenWidthAndHeight(mContext);
        int h = - wAndH[0] * 2;
        scroll(h);
    }

    // 距上次触摸超过1秒时返回true，否则返回false；每次调用都会记录本次触摸时间
    public boolean isFastDoubleTouch() {
        // The first call returns true because lastClickTime starts at 0. After a touch at t, one
        // at t+600 returns false and moves the mark to t+600, so one at t+1500 is only 900 ms
        // later and also returns false.
        long time = System.currentTimeMillis();
        boolean res;

        if (time - lastClickTime > 1000) {
            res = true;
            lastClickTime = time;
        } else {
            lastClickTime = time;
            res = false;
        }
        return res;
    }
}
