/*
 * Binds one hotel entry of a journey day to its row views and handles its two taps. The
 * constructor looks up the child views once. setHotelDetails stores the day index (group), the row
 * index (child), the line, the departure time and the listener, then fills the layout and text
 * only when a Spot is present. A tap on the replace button reports group and child to the
 * listener. A tap on the details area opens the POI detail screen with the stored spots and a date
 * computed from the departure time and the day index.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LineUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.item.Team;
import com.up.freetrip.domain.item.TeamNode;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 行程详情 --> 住宿酒店 类
 */
public class ImageTextHotelUtils implements View.OnClickListener {

    private TextView mHotelDesc;// 酒店描述
    private TextView mHotelPoint;// 酒店评分

    private RatingBar mHotelStar; //酒店星级标记
    private TextView mHotelMark;//酒店标记
    private TextView mHotelName;// 酒店名字
    private SelectableRoundedImageView mImageCover;// 酒店封面子景点的首图
    private View mReplaceView;// 换一个 按钮

    private View mHotelDetailsRelative;//加载本item的 LinearLayout
    private View mHotelLineBottom;// 加载line的 LinearLayout
    private boolean isLastChild = false; //是否是当前Group的最后一个Child

    private int group = 0;//代表当前是第几个Group 用来算时间
    private int child = 0;//代表当前是第几个Child 用来占位

    private ScheduledSpot mScheduledSpot;
    private ScheduledSpot mPreScheduledSpot;
    private Spot mSpot;
    private Line mLine;
    private long mDepData;

    private View mView;
    private Context mContext;
    private OnHotelSpotClickListener mListener;

    /**
     * The given view must contain every id looked up in initViews, because several of the found
     * views have listeners or a scale type set on them at once.
     */
    public ImageTextHotelUtils(View view, Context context) {
        mView = view;
        mContext = context;
        initViews();
    }

    public void initViews() {
        mHotelName = (TextView) mView.findViewById(R.id.imageTextHotelName);
        mHotelStar = (RatingBar) mView.findViewById(R.id.imageTextHotelStar);
        mHotelMark = (TextView) mView.findViewById(R.id.imageTextHotelMark);
        mHotelPoint = (TextView) mView.findViewById(R.id.imageTextHotelGrade);
        mView.findViewById(R.id.hotelDetailsLinear).setOnClickListener(this);
        mImageCover = (SelectableRoundedImageView) mView.findViewById(R.id.imageTextHotelSrc);

        mImageCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHotelDesc = (TextView) mView.findViewById(R.id.imageTextHotelDesc);
        mHotelDetailsRelative = mView.findViewById(R.id.hotelDetailsRelative);
        mHotelLineBottom = mView.findViewById(R.id.hotelLineBottom);
        mReplaceView = mView.findViewById(R.id.imageTextHotelReplace);
        mReplaceView.setOnClickListener(this);
    }

    /**
     * All arguments are stored before the spot is checked, so onClick and onSpotClick see the
     * newest group, child and listener. The views are refilled only when mSpot is non-null after
     * this call.
     */
    public void setHotelDetails(ScheduledSpot preScheduledSpot, ScheduledSpot scheduledSpot, boolean lastChild, Line line, int group, int child,
                                long depData, OnHotelSpotClickListener listener) {
        mLine = line;
        mDepData = depData;
        isLastChild = lastChild;
        this.group = group;
        this.child = child;
        mListener = listener;

        mPreScheduledSpot = preScheduledSpot;
        mScheduledSpot = scheduledSpot;

        if(scheduledSpot!=null)
            mSpot = scheduledSpot.getSpot();
        if (mSpot != null) {

            setShowLayout();
            hotelNameAndDetails();
        }
    }

    /**
     * The bottom divider is switched by isLastChild. The replace button then depends on the line's
     * selected team, and group indexes that team's node list, so group must be a valid day index
     * whenever a team is found. The button shows only if the hotel is in that day's hotel list and
     * at least one other hotel can replace it; a null or empty replacement list hides it.
     */
    private void setShowLayout() {
        mHotelDetailsRelative.setVisibility(View.VISIBLE);
        if (isLastChild) {// 来切换底部 虚实线
            mHotelLineBottom.setVisibility(View.INVISIBLE);
        } else {
            mHotelLineBottom.setVisibility(View.VISIBLE);
        }

        Team team = LineUtils.getSelectTeamFromLine(mLine);
        if (team != null) {
            List<TeamNode> teamNodeList = team.getNodes();
            List<Spot> hotelList = teamNodeList.get(group).getHotels();// 获取当天的酒店列表

            if (LineUtils.isHotelInPlaneHotel(mSpot, hotelList)) {// 酒店在计划列表中时 根据可替换的酒店决定是否显示 换一个
                // 获取可替换的酒店列表
                List<Spot> replaceHotelList = LineUtils.getMoreHotelToReplace(mSpot, hotelList);
                if (replaceHotelList == null || replaceHotelList.size() == 0) {
                    mReplaceView.setVisibility(View.GONE);
                } else {
                    mReplaceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 展示酒店名称以及详情
    private void hotelNameAndDetails() {

        // An empty name leaves its view INVISIBLE, so the row keeps its space. Each later field
        // uses GONE instead, which collapses the view.
        String hotelName = mSpot.getTitle();// 酒店名称
        if (!TextUtils.isEmpty(hotelName)) {
            mHotelName.setVisibility(View.VISIBLE);
            mHotelName.setText(hotelName);
        } else {
            mHotelName.setVisibility(View.INVISIBLE);
        }

        // A point of 0 or below counts as no rating; a positive value is shown after the localized
        // label.
        float point = mSpot.getPoint();
        if (point > 0) {
            mHotelPoint.setVisibility(View.VISIBLE);
            mHotelPoint.setText(mContext.getString(R.string.image_text_hotel_point) + StringUtils.getHotelPoint(point));
        } else {
            mHotelPoint.setVisibility(View.GONE);
        }
        // The bar allows at most five steps, and the int cast below truncates a star value such as
        // 4.5 to a progress of 4.
        mHotelStar.setMax(5);
        float hotelStar = mSpot.getStar();
        if (hotelStar > 0) {
            mHotelStar.setVisibility(View.VISIBLE);
            hotelStarLinear((int) hotelStar);
        } else {
            mHotelStar.setVisibility(View.GONE);
        }

        String hotelMark = SpotUtils.getHotelMark(mSpot.getMark());
        if (TextUtils.isEmpty(hotelMark)) {
            mHotelMark.setVisibility(View.GONE);
        } else {
            mHotelMark.setVisibility(View.VISIBLE);
            mHotelMark.setText(hotelMark);
        }

        String hotelOverView = mSpot.getOverview();// 酒店简述
        if (!TextUtils.isEmpty(hotelOverView)) {
            mHotelDesc.setText(hotelOverView);
            mHotelDesc.setVisibility(View.VISIBLE);
        } else {
            mHotelDesc.setVisibility(View.GONE);
        }

        // The relative cover URL is turned into a full URL, then loaded asynchronously with the
        // app's rounded-corner display options.
        String coverUrl = mSpot.getCoverUrl();// 酒店封面
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(coverUrl), mImageCover, FreeTripApp.getInstance2().getCircleCornerDisplayer());

    }

    /**
     * 几星级酒店
     *
     * @param star
     */
    private void hotelStarLinear(int star) {

        mHotelStar.setProgress(star);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An analytics event is sent first, then group and child are handed back so the caller
            // can replace the hotel of exactly this row. Without a listener only the event is
            // sent.
            case R.id.imageTextHotelReplace:// 换一个
                GoogleGTM_U.sendV3event(
                        "journey_journey detail",
                        "journey_journey detail_hotel",
                        "change", 0l);

                if (mListener != null) {
                    mListener.onHotelSpotClick(group, child); // 返回Group 和 Child
                }
                break;
            case R.id.hotelDetailsLinear:
                GoogleGTM_U.sendV3event(
                        "journey_journey detail",
                        "journey_journey detail_hotel",
                        "more", 0l);
                onSpotClick();
                break;
        }
    }

    /**
     * Nothing happens until a Spot has been bound.
     */
    public void onSpotClick(){
        if (mSpot != null) {
            Intent intent = new Intent();

            // 点击Spot的时间
            if (mDepData < 0)
                mDepData = System.currentTimeMillis() + 1000l * 3600l * 24l * 30l;// 假如为负则是未来三十天

            // A negative departure time is first replaced by now plus 30 days (2,592,000,000 ms)
            // and written back into mDepData, so later taps reuse that date. Each day index adds
            // 86,400,000 ms, so group 2 gives T + 172,800,000 for a departure T. The 1000l literal
            // keeps the product in long arithmetic.
            long startDate = mDepData + 24 * 1000l * 3600 * group;

            intent.putExtra("poiObj", mSpot);
            intent.putExtra("_preSchedulePoiObj", mPreScheduledSpot);
            intent.putExtra("_SchedulePoiObj", mScheduledSpot);
            intent.putExtra("_poiKeyIndex_", group);
            intent.putExtra("dataTime", startDate);

            // Booking is allowed only when no line was passed in.
            if (mLine == null) {
                intent.putExtra("isCanBooking", true);
            } else {
                intent.putExtra("isCanBooking", false);
            }

            intent.setClass(mContext, POIDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * The owner of the list implements this to receive the day and row of the hotel whose replace
     * button was tapped.
     */
    public interface OnHotelSpotClickListener {
        void onHotelSpotClick(int group, int child);
    }
}
