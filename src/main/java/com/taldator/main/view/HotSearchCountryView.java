/*
 * A block of popular visa destinations loaded from the server: the constructor inflates the
 * layout, wires a grid to an inner adapter and at once starts a request, so every instance fetches
 * on creation. The reply arrives in onResponse, which hands the hot country list to the adapter
 * and shows the block, or hides the block when the list is empty. Each grid cell is a country name
 * whose tap logs an analytics event and opens a visa screen, chosen by whether a two-part location
 * address is known and by the Constants.isNewVisa flag.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaDataByChannelRequestData;
import com.taldator.net.request.GetVisaDataByChannelRequestVo;
import com.taldator.net.response.GetVisaDataByChannelResponseData;
import com.taldator.net.response.GetVisaDataByChannelResponseVo;
import com.taldator.net.response.GetVisaDataByChannelResult;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;

import java.util.ArrayList;
import java.util.List;

public class HotSearchCountryView extends LinearLayout implements ResponseListener {
    private Context         mContext;
    private LayoutInflater  mInflater;

    private LinearLayout    mHotSearchLayout;
    private CompanyGridView mHotCountryGridview;
    private HotCountryAdapter mHotCountryAdapter;

    public HotSearchCountryView(Context context) {
        this(context, null);
    }

    public HotSearchCountryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchCountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initView();
        // Runs after initView, because the reply writes into mHotSearchLayout and the adapter that
        // initView creates.
        getDataFromServer();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_hot_search_country, this, true);
        mHotCountryGridview = (CompanyGridView) rootView.findViewById(R.id.hot_country_gridview);
        mHotSearchLayout = (LinearLayout) rootView.findViewById(R.id.hot_search_layout);
        mHotCountryAdapter = new HotCountryAdapter();
        mHotCountryGridview.setAdapter(mHotCountryAdapter);
    }

    /**
     * Public, so it can be called again to reload; each call builds a fresh request and a fresh
     * response handler with this view as the listener.
     */
    public void getDataFromServer() {
        GetVisaDataByChannelRequestVo getVisaDataByChannelRequestVo = new GetVisaDataByChannelRequestVo();
        GetVisaDataByChannelRequestData getVisaDataByChannelRequestData = new GetVisaDataByChannelRequestData();
        getVisaDataByChannelRequestData.setChannelType("10100317");
        getVisaDataByChannelRequestVo.setData(getVisaDataByChannelRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, getVisaDataByChannelRequestVo, Constants.GET_VISA_DATA_BY_CHANNEL);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetVisaDataByChannelResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only a GetVisaDataByChannelResponseVo is handled; any other reply, or one with null
        // data, leaves the visibility and the list as they were.
        if(responseVo != null && responseVo instanceof GetVisaDataByChannelResponseVo) {
            GetVisaDataByChannelResponseData getVisaDataByChannelResponseData = ((GetVisaDataByChannelResponseVo) responseVo).getData();
            if(getVisaDataByChannelResponseData != null) {
                List<GetVisaDataByChannelResult> themeList = getVisaDataByChannelResponseData.getHot_country();
                if(themeList != null && themeList.size() > 0) {
                    mHotSearchLayout.setVisibility(VISIBLE);
                    // The adapter keeps this list itself, and setData calls notifyDataSetChanged
                    // so the grid redraws.
                    mHotCountryAdapter.setData((ArrayList<GetVisaDataByChannelResult>) themeList);
                } else {
                    mHotSearchLayout.setVisibility(GONE);
                }

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Backs the grid with a list that is null until the first setData; getCount reports 0 in that
     * state, so no cells are drawn before data arrives.
     */
    class HotCountryAdapter extends BaseAdapter {
        private ArrayList<GetVisaDataByChannelResult> dataList;

        public HotCountryAdapter() {

        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setData(ArrayList<GetVisaDataByChannelResult> data) {
            this.dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = View.inflate(mContext, R.layout.hot_search_text_view, null);
            final GetVisaDataByChannelResult channelResult = dataList.get(position);
            // A null entry, or one whose country name is empty, still returns the inflated item,
            // but with no text and no click listener.
            if(channelResult != null) {
                TextView item_hot_search_textview = (TextView) itemView.findViewById(R.id.item_hot_search_textview);
                final String country = channelResult.getCountry_name_cn();
                final String countryCode = channelResult.getCountry_code();
                if (!TextUtils.isEmpty(country)) {
                    item_hot_search_textview.setText(country);
                    item_hot_search_textview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The analytics event fires before the location check, so it is logged
                            // on every tap of a named country.
                            GoogleGTM_U.sendV3event("visa_home_country_search","visa_home_country_search_hot", "hot", 0);
                            String[] locationProvince = Tools_U.getLocationAddress(mContext);
                            // The location counts as known only when it is an array of exactly two
                            // non-empty strings; an array whose second entry is empty fails and
                            // falls to the PNewActivity branch.
                            if (locationProvince != null && locationProvince.length == 2
                                    && !TextUtils.isEmpty(locationProvince[0])
                                    && !TextUtils.isEmpty(locationProvince[1])) {
                                Intent intent = new Intent();
                                // With a known location, the flag chooses between
                                // VisaSelectWebActivity and VisaSelectFragmentActivity; both
                                // receive the same two extras.
                                if (Constants.isNewVisa) {
                                    intent.setClass(mContext, VisaSelectWebActivity.class);
                                } else {
                                    intent.setClass(mContext, VisaSelectFragmentActivity.class);
                                }
                                // A null or empty country code is sent as an empty string, so this
                                // extra is never null.
                                intent.putExtra("country_code", TextUtils.isEmpty(countryCode) ? "" : countryCode);
                                intent.putExtra("country", country);
                                mContext.startActivity(intent);
                            } else {
                                // Without a usable location, PNewActivity is opened with empty
                                // selectProvince and visaAddressValue extras alongside the
                                // country.
                                Intent intent = new Intent(mContext, PNewActivity.class);
                                intent.putExtra("country_code", TextUtils.isEmpty(countryCode) ? "" : countryCode);
                                intent.putExtra("country", country);
                                intent.putExtra("selectProvince", "");
                                intent.putExtra("visaAddressValue", "");
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }

            return itemView;
        }
    }

}
