/*
 * Shows a short list of visa guides for one country and links out to the full list and to a single
 * guide's details. A caller passes a country to getVisaGuideList. That call labels the "more"
 * link, remembers the country and, when the network is up, starts a request whose reply comes back
 * to onResponse and fills the adapter. Taps on a row read the adapter's items to build the next
 * Activity's Intent, and taps on the link read the remembered country.
 */
package com.taldator.travelcircle.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.travelcircle.VisaGuidListActivity;
import com.taldator.travelcircle.VisaGuideDetailsActivity;
import com.taldator.travelcircle.adapter.VisaGuideListAdapter;
import com.taldator.travelcircle.request.VisaGuideListRequestVo;
import com.taldator.travelcircle.resopnse.VisaGuideListResponseVo;
import com.taldator.travelcircle.resopnse.VisaGuideResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.List;

public class VisaGuideView extends LinearLayout implements View.OnClickListener, ResponseListener, AdapterView.OnItemClickListener {
    private final Context mContext;
    private TextView      MoreTextView;
    /**
     * Last non-empty country id passed to getVisaGuideList. It is null until one arrives and is
     * read by the "more" click.
     */
    private String        mCountryId;
    protected VisaGuideListAdapter visaGuideListAdapter;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever constructor is used.
     */
    public VisaGuideView(Context context) {
        this(context, null);
    }


    public VisaGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisaGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    protected void initView() {
        // Attaching to this view (true) makes the inflated children part of it, which is why
        // findViewById on this finds the "more" link below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_visa_guide_view, this, true);
        CompanyListView visaGuideList = (CompanyListView) view.findViewById(R.id.visaGuideList);
        visaGuideListAdapter = new VisaGuideListAdapter(mContext);
        visaGuideList.setAdapter(visaGuideListAdapter);
        visaGuideList.setOnItemClickListener(this);
        MoreTextView = (TextView) findViewById(R.id.visaGuideMore);
        MoreTextView.setOnClickListener(this);
    }

    /**
     * The label is set before the id check, so an empty country id still updates the text but
     * leaves mCountryId and the list as they were.
     */
    public void getVisaGuideList(String countryId, String countryCode) {

        // Country code "tw", in any letter case, picks the first label; null, empty or any other
        // code picks the general one.
        if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("tw")) {
            MoreTextView.setText("更多入台证指南");
        } else {
            MoreTextView.setText("更多签证指南");
        }

        if (TextUtils.isEmpty(countryId))
            return;
        mCountryId = countryId;

        // With no network nothing is requested and no message is shown, and the adapter keeps
        // whatever rows it had.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            VisaGuideListRequestVo requestVo = new VisaGuideListRequestVo();
            VisaGuideListRequestVo.VisaGuideListData data = new VisaGuideListRequestVo.VisaGuideListData();
            // Requests a count of two guides; the count is sent as a string.
            data.setCount("2");
            data.setCountryId(countryId);
            requestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GET_VISA_GUIDE_LIST);
            // The reply comes back to this view through ResponseListener, typed as
            // VisaGuideListResponseVo.
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, VisaGuideListResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visaGuideMore:
                GoogleGTM_U.sendV3event("travel_circles","travel_circles_visa","guide_more",0);
                // mCountryId may still be null here if no non-empty id has been passed yet.
                Intent intent = VisaGuidListActivity.createIntent(mContext, mCountryId);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        if (response instanceof VisaGuideListResponseVo) {
            VisaGuideListResponseVo visaGuideListResponseVo = (VisaGuideListResponseVo) response;
            // Rows are replaced only for code 100000 with a non-null list; any other reply leaves
            // the current rows shown.
            if (visaGuideListResponseVo.getCode() == 100000) {
                List<VisaGuideResponseData> lists = visaGuideListResponseVo.getData();
                if (lists != null) {
                    visaGuideListAdapter.setData(lists);
                }
            }

        }
    }

    @Override
    public  void onErrorResponse(VolleyError arg0, ResponseVo errorResponseVo){

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event is sent on every tap, before the item is checked for null.
        GoogleGTM_U.sendV3event("travel_circles","travel_circles_visa","guide",0);

        VisaGuideResponseData item = visaGuideListAdapter.getItem(position);
        if (item != null) {
            String guideId = item.getGuideId();
            Intent intent = new Intent();
            intent.setClass(mContext, VisaGuideDetailsActivity.class);
            // The detail screen receives the tapped guide's id under the "guideId" key.
            intent.putExtra("guideId", guideId);
            mContext.startActivity(intent);
        }
    }

}
