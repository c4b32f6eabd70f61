/*
 * Shows the insurance options for a holiday product, loaded from the server. setData starts a
 * request for the product ID and stores the people count. When a reply arrives, onResponse shows
 * the root layout and passes the list and that count to the adapter behind the list view. A failed
 * request hides the whole section. Cost-change listeners are passed straight on to the adapter,
 * which is created once per view and kept for its lifetime.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayInsuranceAdapter;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayInsuranceRequestData;
import com.taldator.net.request.holiday.HolidayInsuranceRequestVo;
import com.taldator.net.response.holiday.HolidayInsuranceResponseData;
import com.taldator.net.response.holiday.HolidayInsuranceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

/**
 * 保险选择列表
 */
public class HolidayInsuranceView extends LinearLayout implements OnResponseListener {

    /**
     * Outer container whose visibility shows or hides the whole insurance section: VISIBLE on any
     * insurance reply, GONE on any error.
     */
    private LinearLayout mRoomUpdateRootLayout;

    private ListViewWithScroll mInsuranceContentList;

    private Context             mContext;
    private LayoutInflater      mInflater;
    private HolidayInsuranceAdapter    mAdapter;
    /**
     * Kept as a string because the adapter's setData takes the count in that form; it is read only
     * in onResponse.
     */
    private String mPeopleCount;

    public HolidayInsuranceView(Context context) {
        this(context, null);
    }

    public HolidayInsuranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. The adapter must exist before initView runs, because
     * initView attaches it to the list.
     */
    public HolidayInsuranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
        mAdapter = new HolidayInsuranceAdapter(mContext);

        initView();
    }

    /**
     * 加载布局文件
     */
    private void initView() {
        // With attachToRoot true, the layout is added as this view's child and rootView is this
        // view, so the lookups below search the inflated layout.
        View rootView = mInflater.inflate(R.layout.view_holiday_insurance,this,true);

        mInsuranceContentList = (ListViewWithScroll) rootView.findViewById(R.id.insurance_content_list);
        mRoomUpdateRootLayout = (LinearLayout) rootView.findViewById(R.id.room_update_root_layout);

        mInsuranceContentList.setAdapter(mAdapter);

    }

    /**
     * A null listener is ignored, so any listener already set on the adapter stays in place.
     */
    public void setOnCostChangedListener(OnCostChangedListener costChangedListener) {
        if (costChangedListener != null) {
            mAdapter.setOnCostChangedListener(costChangedListener);
        }
    }

    /**
     * The people count is only consumed when the reply reaches onResponse, where it goes to the
     * adapter together with the list.
     */
    public void setData(String productID, int peopleCount) {
        getDataFromServer(productID);
        mPeopleCount = String.valueOf(peopleCount);
    }

    private void hideAll() {
        mRoomUpdateRootLayout.setVisibility(View.GONE);
    }

    private void showAll() {
        mRoomUpdateRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the product ID and a fixed channel string in a request VO and builds the URL with the
     * app key via URL_U. UpdateResponseImpl is told to parse into HolidayInsuranceResponseVo and
     * to report back to this view's onResponse or onErrorResponse.
     */
    private void getDataFromServer(String productID) {
        HolidayInsuranceRequestVo holidayInsuranceRequestVo = new HolidayInsuranceRequestVo();

        HolidayInsuranceRequestData holidayInsuranceRequestData = new HolidayInsuranceRequestData();
        holidayInsuranceRequestData.setProductID(productID);
        holidayInsuranceRequestData.setChn("833");
        holidayInsuranceRequestVo.data = holidayInsuranceRequestData;

        String url = URL_U.assemURLPlusStringAppKey(mContext,holidayInsuranceRequestVo, Constants.HOLIDAY_INSURANCE_LIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, holidayInsuranceRequestVo, HolidayInsuranceResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * showAll runs before the data check. When the list is null or empty, the section is still
     * made visible and the adapter keeps whatever data it already had.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        if (responseVo instanceof HolidayInsuranceResponseVo) {
            showAll();
            HolidayInsuranceResponseData holidayInsuranceResponseData = ((HolidayInsuranceResponseVo) responseVo).getData();

            if (holidayInsuranceResponseData != null && holidayInsuranceResponseData.getList() != null && holidayInsuranceResponseData.getList().size() > 0) {
                mAdapter.setData(holidayInsuranceResponseData.getList(), mPeopleCount);
            }
        }
    }

    /**
     * Any error, of any kind, hides the whole section.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        hideAll();
    }
}
