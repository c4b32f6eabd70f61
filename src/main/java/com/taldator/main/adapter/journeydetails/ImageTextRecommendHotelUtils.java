/*
 * Drives the recommended-hotels block of a journey day. It holds a horizontal RecyclerView of
 * hotels for the route's city, a tag taken from the first hotel, a city header, and a background
 * image that stands in when there is no list. setHotelData resolves the city from the route,
 * registers this object with the shared RecommendHotelLoader, and shows either the cached result
 * or the replace placeholder. Later loader callbacks take effect only when their city id matches
 * the current city. mReplaceBtnClick, reset on each bind, decides whether a tap on the background
 * image is forwarded as a request for more hotels.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.listener.RecommendHotelClickListener;
import com.taldator.main.util.listener.SpotOnClickListener;
import com.taldator.main.util.loader.RecommendHotelLoader;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 推荐酒店 类
 */
public class ImageTextRecommendHotelUtils implements View.OnClickListener, RecommendHotelLoader.OnFinishRequestHotelListener {

    private ImageView mRecommendHotelBGImage;// 当推荐酒店无数据时设置背景图
    private TextView mRecommendHotelMark; //推荐的第一个酒店tag
    private TextView mRecommendHotelCity;// 当前城市

    private View mHotelCityLinear;//热门酒店 城市布局

    private RecommendHotelAdapter mAdapter;// 适配器

    private Context mContext;
    private View mView;

    private int groupPosition;//记录 上一个界面 传来的group 位置

    private RecommendHotelClickListener mHotelClickListener;//热门酒店城市点击事件监听器
    private SpotOnClickListener mSpotClickListener;// 景点列表的点击事件监听器

    private City mRouteCity;

    private LinearLayoutManager mLinearLayoutManager;

    private boolean mReplaceBtnClick = false;// 控制改变界面 设置背景图时 只有 换一个 的时候再用

    public ImageTextRecommendHotelUtils(View view, Context context) {
        mContext = context;
        mView = view;
        initViews();
    }

    private void initViews() {

        RecyclerView listView = (RecyclerView) mView.findViewById(R.id.imageTextRecommendHotelListView);
        mRecommendHotelMark = (TextView) mView.findViewById(R.id.imageTextRecommendHotelMark);
        mHotelCityLinear = mView.findViewById(R.id.imageTextRecommendHotelCityLinear);
        mHotelCityLinear.setOnClickListener(this);
        mRecommendHotelBGImage = (ImageView) mView.findViewById(R.id.imageTextRecommendHotelBGImage);
        mRecommendHotelBGImage.setOnClickListener(this);
        mRecommendHotelCity = (TextView) mView.findViewById(R.id.imageTextRecommendHotelCity);
        // The strip scrolls horizontally, and the manager is kept in a field so its position can
        // be returned to the first item after new data.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new RecommendHotelAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    /**
     * mReplaceBtnClick is reset to false before any branch runs, so the placeholder tap enabled
     * for an earlier city does not carry over.
     */
    public void setHotelData(Route route, RecommendHotelClickListener listener, int group, SpotOnClickListener spotListener) {

        mSpotClickListener = spotListener;
        mHotelClickListener = listener;
        groupPosition = group;
        mRouteCity = RouteUtils.getRouteCity(route);
        mReplaceBtnClick = false;//重置换一个按钮
        mAdapter.setRecommendHotelClickListener(listener);//给Adapter设置监听器
        RecommendHotelLoader.getInstance().setOnFinishRequestHotelListener(this);

        if (mRouteCity != null) {
            // If the loader has already answered for this city id, its cached list is used: a
            // non-empty list fills the strip, and a null or empty list is treated as a failed
            // request. Otherwise the placeholder stays until onHttpHotelSuccess or
            // onHttpHotelFailed arrives.
            boolean isRequestData = RecommendHotelLoader.getInstance().getRecommendHotelStatus(mRouteCity.getCityId());// 当前城市是否请求了数据 是与否

            if (isRequestData) {// 已请求数据
                // 根据当前城市 从map集合中 获取该城市推荐的酒店
                List<Spot> hotelList = RecommendHotelLoader.getInstance().getRecommendHotelToMap(mRouteCity.getCityId());
                if (hotelList != null && hotelList.size() > 0) {// 请求成功
                    setRecommendHotelData(hotelList);// 适配器添加该数据
                    // The strip returns to its first item with no offset, so a rebound row does
                    // not keep the scroll position of its earlier content.
                    mLinearLayoutManager.scrollToPositionWithOffset(0,0);
                } else {// 请求失败
                    setRecommendHotelData(null);
                }
            } else {
                showReplaceBtn(mRouteCity.getCityId());
            }
        } else {
            // With no city, -1 is passed, and showReplaceBtn still shows the placeholder because
            // its second branch tests only for a null city.
            showReplaceBtn(-1);
        }

        if (mRouteCity != null) {// 城市不为 空
            String cityHotelName = mRouteCity.getCityName();
            if (!TextUtils.isEmpty(cityHotelName)) {// 名称不为空
                mHotelCityLinear.setVisibility(View.VISIBLE);
                mRecommendHotelCity.setText(cityHotelName);
            } else {
                mHotelCityLinear.setVisibility(View.GONE);
            }
        } else {
            mHotelCityLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 设置推荐酒店列表数据
     */
    private void setRecommendHotelData(List<Spot> hotelList) {
        // The tag is always hidden first and shown again only when the first hotel has a non-empty
        // mark. The background gets the plain image rather than the change image, and
        // mReplaceBtnClick is left as it was. A null list shows that image; an empty list hides
        // the image and shows no tag.
        mRecommendHotelMark.setVisibility(View.GONE);
        mRecommendHotelBGImage.setImageResource(R.drawable.bg_nearby);
        if (hotelList == null) {// 请求失败 设置只替换按钮
            mRecommendHotelBGImage.setVisibility(View.VISIBLE);
        } else {// 请求成功 设置酒店数据
            if (hotelList.size() > 0) {
                Spot spot = hotelList.get(0);
                String hotelMark = SpotUtils.getHotelMark(spot.getMark());
                if (!TextUtils.isEmpty(hotelMark)) {
                    mRecommendHotelMark.setVisibility(View.VISIBLE);
                    mRecommendHotelMark.setText(hotelMark);
                }

            }
            mRecommendHotelBGImage.setVisibility(View.GONE);
        }

        mAdapter.setHotelDataList(hotelList);// 适配器添加到数据
    }

    /**
     * 显示底部替换按钮
     * 当从网络请求失败或者当前关联城市id为-1时   当前关联城市ID已被在网络上请求失败
     */
    private void showReplaceBtn(long cityId) {

        mRecommendHotelMark.setVisibility(View.GONE);

        // This acts only for the current city id, or when there is no city at all, so a failure
        // reported for another city leaves this row untouched. Both branches clear the adapter,
        // show the change image and enable the background tap.
        if (mRouteCity != null && (mRouteCity.getCityId() == cityId)) {

            mAdapter.setHotelDataList(null);//  设置为空
            mRecommendHotelBGImage.setVisibility(View.VISIBLE);
            mRecommendHotelBGImage.setImageResource(R.drawable.bg_nearby_change);
            mReplaceBtnClick = true;

        } else if (mRouteCity == null) {
            mAdapter.setHotelDataList(null);// 设为空
            mRecommendHotelBGImage.setVisibility(View.VISIBLE);
            mRecommendHotelBGImage.setImageResource(R.drawable.bg_nearby_change);
            mReplaceBtnClick = true;
        }
    }

    @Override
    public void onClick(View view) {

        // The city header passes the group index with -1 for both remaining arguments. The
        // background tap is forwarded, with a null first argument, only when a listener is set and
        // mReplaceBtnClick is true.
        switch (view.getId()) {
            case R.id.imageTextRecommendHotelCityLinear:
                if (mSpotClickListener != null) {
                    mSpotClickListener.onClickSpotCity(groupPosition, -1, -1L);
                }
                break;
            case R.id.imageTextRecommendHotelBGImage:
                if (mHotelClickListener != null && mReplaceBtnClick) {
                    mHotelClickListener.onClickRecommendHotelMore(null, groupPosition);
                }
                break;
        }
    }

    //city id成功 返回的数据
    @Override
    public void onHttpHotelSuccess(long cityId, List<Spot> hotelList) {

        // Results for any other city id are ignored, since the shared loader can answer for a city
        // this row no longer shows.
        if (mRouteCity != null && mRouteCity.getCityId() == cityId) {
            setRecommendHotelData(hotelList);
            mLinearLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }

    //city id失败 返回的数据
    @Override
    public void onHttpHotelFailed(long cityId) {
        showReplaceBtn(cityId);
    }
}
