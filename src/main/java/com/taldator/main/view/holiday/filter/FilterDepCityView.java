/*
 * Departure-city filter panel. It fetches a city list for a given scope and splits it between a
 * grid of up to twelve "hot" cities and a list that starts with a "全部" entry followed by the
 * remaining cities. Both sections stay hidden until a successful reply fills them. A tap in either
 * section reports filter type 3 with the city's code and name to the registered
 * OnHolidayFilterListener.
 */
package com.taldator.main.view.holiday.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.util.listener.OnHolidayFilterListener;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDuJiaProductsRequestVo;
import com.taldator.net.request.GetDujiaProductsRequestData;
import com.taldator.net.response.CityZiYouResponse;
import com.taldator.net.response.holiday.HolidayFilterInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class FilterDepCityView extends LinearLayout implements ResponseListener,
        AdapterView.OnItemClickListener {

    private Context mContext;
    /**
     * Wrapper around the hot-city grid. It is made visible only after a reply with at least one
     * city.
     */
    protected View hotCityView;
    protected FilterHotCityAdapter filterHotCityAdapter;
    /**
     * Wrapper around the list that holds "全部" plus any cities beyond the first twelve.
     */
    protected View mOtherCityView;
    protected FilterOtherCityAdapter filterOtherCityAdapter;
    private OnHolidayFilterListener listener;

    public FilterDepCityView(Context context) {
        this(context, null);
    }

    public FilterDepCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDepCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_holiday_filter_city, this, true);
        hotCityView = view.findViewById(R.id.hl_hot_city_view);
        // Both sections start hidden, so nothing shows until onResponse has data.
        hotCityView.setVisibility(View.GONE);
        GridViewWithScroll gridViewWithScroll = (GridViewWithScroll) view.findViewById(R.id.hl_city_grid);
        filterHotCityAdapter = new FilterHotCityAdapter(mContext);
        gridViewWithScroll.setAdapter(filterHotCityAdapter);
        gridViewWithScroll.setOnItemClickListener(this);


        mOtherCityView = view.findViewById(R.id.hl_other_city_view);
        mOtherCityView.setVisibility(View.GONE);

        ListViewNoScroll listViewNoScroll = (ListViewNoScroll) view.findViewById(R.id.hl_city_list);
        filterOtherCityAdapter = new FilterOtherCityAdapter(mContext);
        listViewNoScroll.setAdapter(filterOtherCityAdapter);
        listViewNoScroll.setOnItemClickListener(this);
    }

    /**
     * @param type 200 或 300
     * @param searchType 1 按国家编码, 2 按城市编码
     */
    public void getConditionInfo(String type, String searchType, String code) {
        // Both adapters are cleared before the request, so cities from an earlier query are not
        // shown while this one is pending. Section visibility is not reset here.
        filterHotCityAdapter.setData(null);
        filterOtherCityAdapter.setData(null);

        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        // Type 200 maps to "0" and type 300 maps to "1". Any other value leaves the request type
        // unset.
        if ("200".equals(type)) {
            mGetProductsRequestData.setType("0");
        } else if ("300".equals(type)) {
            mGetProductsRequestData.setType("1");
        }

        // The code goes into exactly one of the country or city fields, chosen by searchType; any
        // other searchType sends neither.
        if ("1".equals(searchType)) {
            mGetProductsRequestData.setCountryCode(code);
        } else if ("2".equals(searchType)) {
            mGetProductsRequestData.setCityCode(code);
        }

        mGetProductsRequestVo.setData(mGetProductsRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GET_HOLIDAY_FILTER_INFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this,
                HolidayFilterInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof HolidayFilterInfoResponseVo) {
            int code = responseVo.getCode();
            // Only a reply whose code is 100000 is shown. Any other code leaves both sections as
            // they were after getConditionInfo cleared them.
            if (code == 100000) {
                HolidayFilterInfoResponseVo data = (HolidayFilterInfoResponseVo) responseVo;
                if (data != null) {
                    List<CityZiYouResponse> departureCitys = data.getData();
                    if (departureCitys != null && departureCitys.size() > 0) {
                        // Example: with 8 cities, all 8 go to the grid and the other list holds
                        // only "全部". With 15 cities, the first 12 go to the grid and the other
                        // list holds "全部" plus the last 3.
                        if (departureCitys.size() <= 12) {
                            hotCityView.setVisibility(View.VISIBLE);
                            filterHotCityAdapter.setData(departureCitys);

                            ArrayList<CityZiYouResponse> cityZiYouResponsesOther = new ArrayList<>();
                            CityZiYouResponse cityZiYouResponse = new CityZiYouResponse();
                            cityZiYouResponse.setCityName("全部");
                            // "全部" carries the code and id "-1", and onItemClick reports that code
                            // like any other city.
                            cityZiYouResponse.setCityCode("-1");
                            cityZiYouResponse.setCityId("-1");
                            cityZiYouResponsesOther.add(cityZiYouResponse);

                            mOtherCityView.setVisibility(View.VISIBLE);
                            filterOtherCityAdapter.setData(cityZiYouResponsesOther);
                        } else {
                            ArrayList<CityZiYouResponse> cityZiYouResponses = new ArrayList<>(12);
                            for (int i = 0; i < 12; i++) {
                                cityZiYouResponses.add(departureCitys.get(i));
                            }
                            hotCityView.setVisibility(View.VISIBLE);
                            filterHotCityAdapter.setData(cityZiYouResponses);


                            ArrayList<CityZiYouResponse> cityZiYouResponsesOther = new ArrayList<>();
                            CityZiYouResponse cityZiYouResponse = new CityZiYouResponse();
                            cityZiYouResponse.setCityName("全部");
                            cityZiYouResponse.setCityCode("-1");
                            cityZiYouResponse.setCityId("-1");
                            cityZiYouResponsesOther.add(cityZiYouResponse);

                            // Cities from index 12 onward are appended after "全部", keeping the
                            // server's order.
                            for (int i = 12; i < departureCitys.size(); i++) {
                                cityZiYouResponsesOther.add(departureCitys.get(i));
                            }

                            if (cityZiYouResponsesOther.size() > 0) {
                                mOtherCityView.setVisibility(View.VISIBLE);
                                filterOtherCityAdapter.setData(cityZiYouResponsesOther);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    public void setOnHolidayFilterListener(OnHolidayFilterListener l) {
        this.listener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's id decides which adapter the tapped position belongs to. Both branches send
        // the same filter type 3, and nothing is sent without a listener.
        switch (parent.getId()) {
            case R.id.hl_city_grid:
                CityZiYouResponse item = filterHotCityAdapter.getItem(position);
                if (item != null && listener != null) {
                    listener.onFilter(3, item.getCityCode(), item.getCityName());
                }
                break;
            case R.id.hl_city_list:
                CityZiYouResponse item1 = filterOtherCityAdapter.getItem(position);
                if (item1 != null && listener != null) {
                    listener.onFilter(3, item1.getCityCode(), item1.getCityName());
                }
                break;
        }
    }
}
