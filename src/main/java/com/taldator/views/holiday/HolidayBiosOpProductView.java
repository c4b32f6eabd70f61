/*
 * Shows a block of promotional subject rows for holiday products, filled from an ad-info request
 * and hidden until an answer arrives. A caller runs initData with a holiday type and city id. It
 * clears old rows, picks an ad tag from the type and starts a network request whose answer comes
 * back through onResponse. A successful answer with at least one item makes the view visible, and
 * handleData builds one inflated row per item, each with a title, a subtitle and a horizontal
 * RecyclerView. mType is kept from the request to the answer so every row's adapter gets the same
 * type.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayBiosOpProAdapter;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.net.response.HolidayBiosOpProductResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class HolidayBiosOpProductView extends LinearLayout implements ResponseListener {
    private LinearLayout mRealContent;
    private LayoutInflater mInflater;
    private Context mContext;
    private String mType;
    public HolidayBiosOpProductView(Context context) {
        this(context,null);
    }

    public HolidayBiosOpProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HolidayBiosOpProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    void init(Context context) {
        // Starts hidden and only handleData makes it visible, so a view whose request fails or
        // returns nothing takes no space.
        setVisibility(GONE);
        mContext=context;
        setOrientation(VERTICAL);
        mInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the base layout to this view; rows are later added
        // to the inner container found in it, not to this view directly.
        mRealContent = (LinearLayout) mInflater.inflate(R.layout.view_holiday_bios_op_view_base, this, true).findViewById(R.id.holidayBiosOpViewRootContent);

    }

    public void initData(String type,String cityId) {
        // Clears old rows at once but leaves visibility as it is, so a view shown by an earlier
        // answer stays visible until a new answer replaces the rows.
        mRealContent.removeAllViews();
        mType=type;
        String tag="mobile_free_subject";
        // Only type "300" switches to the group tag; any other value, including null, keeps the
        // free tag, e.g. "200" requests "mobile_free_subject".
        if ("300".equals(type)){
            tag="mobile_group_subject";
        }
        AdInfoRequestVo adInfoRequestVo = new AdInfoRequestVo();
        AdInfoRequestData adInfoRequestData = new AdInfoRequestData().setChannel("mobile").setTag(tag).setDevice("Android").setInCityId(cityId);
        adInfoRequestVo.setData(adInfoRequestData);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext,this, HolidayBiosOpProductResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext,adInfoRequestVo, Constants.ad_banner_url);
        updateResponse.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof HolidayBiosOpProductResponseVo) {
            HolidayBiosOpProductResponseVo data = (HolidayBiosOpProductResponseVo) responseVo;
            // Rows are built only when the code is 100000 and the list holds at least one item;
            // any other answer leaves the current rows and visibility untouched.
            if (data.getCode() == 100000) {
                List<HolidayBiosOpProductResponseData> data1 = data.getData();
                if (data1 != null && data1.size() > 0) {
                    handleData(data1);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }

    private void handleData(List<HolidayBiosOpProductResponseData> data1) {
        HolidayBiosOpProductView.this.setVisibility(VISIBLE);
        // Each answer clears before adding, so if answers for two initData calls arrive, only the
        // last one's rows remain.
        mRealContent.removeAllViews();
        for (int i = 0; i < data1.size(); i++) {
            HolidayBiosOpProductResponseData responseData = data1.get(i);
            View rootView = mInflater.inflate(R.layout.view_holiday_bios_op_view, mRealContent, false);
            RecyclerView mRecycleView = (RecyclerView) rootView.findViewById(R.id.HolidayMostPopuViewRv);
            TextView mTitleSubject= (TextView) rootView.findViewById(R.id.titleSubject);
            TextView mTitleSubjectSub=(TextView) rootView.findViewById(R.id.titleSubjectSub);
            // Each row gets its own layout manager, because a layout manager can be attached to
            // only one RecyclerView.
            FullyLinearLayoutManager layout = new FullyLinearLayoutManager(mContext);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycleView.setLayoutManager(layout);
            String tittle = responseData.getTittle();
            String subtitle = responseData.getSubtitle();
            mTitleSubject.setText(tittle);
            mTitleSubjectSub.setText(subtitle);
            List<HolidayBiosOpProductResponseData.Content> content = responseData.getContent();
            // Only the first Content entry feeds the adapter; a row with null or empty content
            // still shows its titles but gets a list with no adapter.
            if (content != null && content.size()> 0){
                HolidayBiosOpProductResponseData.Content content1 = content.get(0);
                if (content1 != null) {
                    HolidayBiosOpProAdapter biosOpProAdapter = new HolidayBiosOpProAdapter(mContext, content1,responseData.getTittle(),mType);
                    mRecycleView.setAdapter(biosOpProAdapter);
                }
            }
            mRealContent.addView(rootView);
        }
    }
}
