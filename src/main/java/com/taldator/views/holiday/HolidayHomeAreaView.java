/*
 * Shows a grid of hot holiday destinations fetched as ad content, followed by one extra "more"
 * cell. getDataFromServer clears the grid, picks an ad tag from the holiday type and starts a
 * request. onResponse takes the content of the first returned item and hands it to setData, which
 * installs a fresh AreaAdapter. Tapping a destination logs an analytics event for the holiday type
 * and opens HolidayListActivity with a country or city search, while the extra cell opens
 * HolidayDestinationSelectActivity. mHolidayType, set when the request starts, is read by all
 * these click handlers.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayDestinationSelectActivity;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.HolidayAdInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;

import java.util.List;

public class HolidayHomeAreaView extends RelativeLayout implements ResponseListener {

    private LayoutInflater mInflater;
    private Context mContext;
    private CompanyGridView mCompanyGridView;
    /**
     * Compared with "200" and "300" in the click handlers; stays null until getDataFromServer
     * runs.
     */
    private String mHolidayType;

    public HolidayHomeAreaView(Context context) {
        this(context, null);
    }

    public HolidayHomeAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayHomeAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_holiday_free_tour_area, this, true);
        mCompanyGridView = (CompanyGridView) rootView.findViewById(R.id.gv_shopping_home_area_list);
    }

    public void getDataFromServer(String type, String inCityId) {
        // Passing null installs an adapter with zero cells, so the grid, including the "more"
        // cell, is empty until a usable answer arrives.
        setData(null);
        mHolidayType = type;
        String tag = "mobile_free_hot_destination";
        // Only "300" selects the group tag; any other type asks for "mobile_free_hot_destination".
        if ("300".equals(type)){
            tag = "mobile_group_hot_destination";
        }
        AdInfoRequestVo adInfoRequestVo = new AdInfoRequestVo();
        AdInfoRequestData adInfoRequestData = new AdInfoRequestData().setChannel("mobile").setTag(tag).setDevice("Android").setInCityId(inCityId);
        adInfoRequestVo.setData(adInfoRequestData);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HolidayAdInfoResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext, adInfoRequestVo, Constants.ad_banner_url);
        updateResponse.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof HolidayAdInfoResponseVo) {
            HolidayAdInfoResponseVo goodAllAreaResponseVo = (HolidayAdInfoResponseVo) responseVo;
            List<HolidayAdInfoResponseVo.DataBean> allAreaList = goodAllAreaResponseVo.getData();
            // Only the first DataBean is used; an empty list, a null bean or empty content leaves
            // the grid empty from the earlier clear.
            if (allAreaList != null && allAreaList.size() > 0) {
                HolidayAdInfoResponseVo.DataBean dataBean = allAreaList.get(0);
                if (dataBean != null) {
                    List<HolidayAdInfoResponseVo.DataBean.ContentBean> data = dataBean.getContent();
                    if (data != null && data.size() > 0) {
                        setData(data);
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }

    private void setData(List<HolidayAdInfoResponseVo.DataBean.ContentBean> data) {
        // A new adapter is created on each call instead of updating the old one, so nothing from
        // the previous list carries over.
        AreaAdapter areaAdapter = new AreaAdapter();
        mCompanyGridView.setAdapter(areaAdapter);
        areaAdapter.setData(data);
    }

    class AreaAdapter extends BaseAdapter {

        private List<HolidayAdInfoResponseVo.DataBean.ContentBean> dataList;

        @Override
        public int getCount() {
            // One extra cell follows the destinations for the "more" link, e.g. three destinations
            // give a count of four; a null list gives zero, so getView is never called with a null
            // list.
            return dataList == null ? 0 : dataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setData(List<HolidayAdInfoResponseVo.DataBean.ContentBean> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_f0f0f0_text_view, null);
                holder.nameCn = (TextView) convertView.findViewById(R.id.item_hot_search_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Positions below the list size are destinations; the single position equal to the
            // size is the "more" cell.
            if (position < dataList.size()) {
                final HolidayAdInfoResponseVo.DataBean.ContentBean areaBean = dataList.get(position);
                if (areaBean != null) {
                    String name = areaBean.getName_cn();
                    // Appending an empty string turns a null name into the text "null" rather than
                    // passing null to setText.
                    holder.nameCn.setText(name + "");
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics category depends on the tour type: "200" and "300" log
                            // under different names, and any other type logs nothing but still
                            // navigates.
                            if (TextUtils.equals("200", mHolidayType)) {
                                GoogleGTM_U.sendV3event("DIY_tour_home", "hot destinations", "city", 0L);
                            } else if (TextUtils.equals("300", mHolidayType)) {
                                GoogleGTM_U.sendV3event("package_tour_home", "hot destinations", "city", 0L);
                            }
                            String multiple = areaBean.getMultiple();

                            String searchType = "";
                            String targetId = "";
                            String name = "";
                            // multiple tells which id to search by: "country_id" gives search type
                            // "1" with the country code, and "city_id" gives "2" with the city id.
                            // Any other value, or a missing bean, launches the list with name,
                            // search type and target id all empty.
                            if (TextUtils.equals("country_id", multiple)) {
                                HolidayAdInfoResponseVo.DataBean.ContentBean.CountryBean countryBean = areaBean.getCountry();
                                if (countryBean != null) {
                                    searchType = "1";
                                    targetId = countryBean.getCountry_code();
                                    name = countryBean.getName_cn();
                                }
                            } else if (TextUtils.equals("city_id", multiple)) {
                                HolidayAdInfoResponseVo.DataBean.ContentBean.CityBean cityBean = areaBean.getCity();
                                if (cityBean != null) {
                                    searchType = "2";
                                    // The city id is turned into text by concatenation, e.g. 1234
                                    // becomes "1234".
                                    targetId = areaBean.getCity_id() +"";
                                    name = cityBean.getName_cn();
                                }
                            }
                            mContext.startActivity(HolidayListActivity.createIntent(mContext, name, searchType, targetId, mHolidayType, 0));
                        }
                    });
                }
            } else {
                // The "more" cell shows a fixed resource string in an accent colour, and its
                // listener goes on the text view rather than on the whole cell.
                holder.nameCn.setText(R.string.hot_visit_country_more);
                holder.nameCn.setTextColor(ContextCompat.getColor(mContext, R.color.color_f5413d));
                holder.nameCn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("200", mHolidayType)) {
                            GoogleGTM_U.sendV3event("DIY_tour_home", "hot destinations", "More", 0L);

                        }else if (TextUtils.equals("300", mHolidayType)) {
                            GoogleGTM_U.sendV3event("package_tour_home", "hot destinations", "More", 0L);
                        }
                        HolidayDestinationSelectActivity.launch(mContext, mHolidayType);
                    }
                });
            }
            return convertView;
        }


        /**
         * Stored in the cell's tag so a recycled cell reuses its TextView without calling
         * findViewById again.
         */
        class ViewHolder {
            private TextView nameCn;
        }
    }
}
