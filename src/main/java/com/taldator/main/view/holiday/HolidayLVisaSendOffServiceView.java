/*
 * Fetches the extra services offered for a product and builds one row per service inside a plain
 * LinearLayout, not a list view. getDataFromServer records the traveler count and starts the
 * request. onResponse hands the services and that count to the adapter, then asks the adapter for
 * each row's view and adds it as a child. The section is hidden when the request fails or when the
 * reply carries no services. Cost-change listeners are forwarded to the adapter.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayLVisaSendOffServiceAdapter;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayGetVacationOtherServiceRequestData;
import com.taldator.net.request.holiday.HolidayGetVacationOtherServiceRequestVo;
import com.taldator.net.response.holiday.HolidayGetVacationOtherServiceResponseData;
import com.taldator.net.response.holiday.HolidayGetVacationOtherServiceResponseVo;
import com.taldator.net.response.holiday.VacationOtherService;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class HolidayLVisaSendOffServiceView extends LinearLayout implements OnResponseListener {

    /**
     * Outer section whose visibility is switched by the reply: VISIBLE when services exist, GONE
     * when the list is empty or the request fails.
     */
    private LinearLayout mLVisaRootLayout;
    /**
     * Receives the adapter-built rows directly as children; each reply adds its rows after any
     * that are already present.
     */
    private LinearLayout mChildContentList;

    private Context                                mContext;
    private LayoutInflater                         mInflater;
    private HolidayLVisaSendOffServiceAdapter mHolidayLVisaSendOffServiceAdapter;

    /**
     * Traveler count from the latest getDataFromServer call; it is passed to the adapter with the
     * data and is 0 until that call.
     */
    private int mTravelerCount = 0;

    public HolidayLVisaSendOffServiceView(Context context) {
        this(context, null);
    }

    public HolidayLVisaSendOffServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The adapter is built here, so setOnCostChangedListener can be called at any point after
     * construction.
     */
    public HolidayLVisaSendOffServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
        mHolidayLVisaSendOffServiceAdapter = new HolidayLVisaSendOffServiceAdapter(mContext);

        initView();
    }

    /**
     * 加载布局文件
     */
    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_holiday_l_visa_sendoff_service, this, true);

        mLVisaRootLayout = (LinearLayout) rootView.findViewById(R.id.l_visa_root_layout);
        mChildContentList = (LinearLayout) rootView.findViewById(R.id.child_content_list);
    }

    /**
     * The count is stored before the request starts, so onResponse reads the value for this
     * product. The request uses the other-service endpoint constant and a fixed channel string.
     */
    public void getDataFromServer(String productID, int travelerCount){
        this.mTravelerCount = travelerCount;
        HolidayGetVacationOtherServiceRequestVo vacationOtherServiceRequestVo = new HolidayGetVacationOtherServiceRequestVo();
        HolidayGetVacationOtherServiceRequestData vacationOtherServiceRequestData = new HolidayGetVacationOtherServiceRequestData();
        vacationOtherServiceRequestData.productID = productID;
        vacationOtherServiceRequestData.chn = "2";

        vacationOtherServiceRequestVo.data = vacationOtherServiceRequestData;

        String url = URL_U.assemURLPlusStringAppKey(mContext,vacationOtherServiceRequestVo, Constants.HOLIDAY_GET_VACATION_OTHER_SERVICE);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, vacationOtherServiceRequestVo, HolidayGetVacationOtherServiceResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if (responseVo != null && responseVo instanceof HolidayGetVacationOtherServiceResponseVo) {
            HolidayGetVacationOtherServiceResponseData holidayGetVacationOtherServiceResponseData = ((HolidayGetVacationOtherServiceResponseVo) responseVo).getData();

            // A reply whose data object is null changes nothing; the section keeps its current
            // visibility.
            if (holidayGetVacationOtherServiceResponseData != null) {
                List<VacationOtherService> vacationOtherServices = holidayGetVacationOtherServiceResponseData.getOtherService();

                if (vacationOtherServices != null && vacationOtherServices.size() > 0) {
                    mLVisaRootLayout.setVisibility(VISIBLE);
                    mHolidayLVisaSendOffServiceAdapter.setData(vacationOtherServices, mTravelerCount);
                    // Each row comes from the adapter's getView with no view to reuse and no
                    // parent. The resulting view is then added to the container, so row count
                    // equals the number of services.
                    for (int i = 0; i < vacationOtherServices.size(); i++) {
                        mChildContentList.addView(mHolidayLVisaSendOffServiceAdapter.getView(i,null, null));
                    }
                }else{
                    // Data is present but the service list is null or empty, so the whole section
                    // is hidden.
                    mLVisaRootLayout.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Any error hides the section, whatever its previous visibility.
        mLVisaRootLayout.setVisibility(GONE);
    }

    /**
     * Unlike the insurance view, no null check is made here, so the given listener is passed as
     * is.
     */
    public void setOnCostChangedListener(OnCostChangedListener onCostChangedListener){
        mHolidayLVisaSendOffServiceAdapter.setOnCostChangedListener(onCostChangedListener);
    }
}
