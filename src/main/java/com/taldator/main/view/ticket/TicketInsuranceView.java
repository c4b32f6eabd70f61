/*
 * Shows the insurance block of a ticket order, a list of offers beside a vertical time axis.
 * setData first requests the hall products of the order. If any product has type 21, it goes to
 * the adapter as the single Starr row. If none does, or the data or product list is missing, it
 * requests the group insurance list instead. That list either fills the adapter or hides the
 * container. After every response or error, the time axis is resized to match the view's new
 * height.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.NewVisaRoomInsuranceInfo;
import com.taldator.net.response.NewVisaRoomInsuranceResponse;
import com.taldator.net.response.NewVisaRoomInsuranceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class TicketInsuranceView extends RelativeLayout implements ResponseListener {

    private Context mContext;
    private LayoutInflater mInflater;

    private View mRootView;

    private View mTimeAxis;

    private ListViewWithScroll mInstranceContainer;

    private TicketInstranceAdapter mInstranceAdapter;

    private String mOrderID;

    private LinearLayout mInsuranceContainer;

    private String mCountryCode;

    private String mProductID;

    public TicketInsuranceView(Context context) {
        this(context, null);
    }

    public TicketInsuranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketInsuranceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mInstranceAdapter = new TicketInstranceAdapter(mContext);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout is added to this view and mRootView is this view
        // itself.
        mRootView = mInflater.inflate(R.layout.view_insurance_info, this, true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        setTimeAxisHeight();

        mInstranceContainer = (ListViewWithScroll) mRootView.findViewById(R.id.instrance_container);
        mInstranceContainer.setAdapter(mInstranceAdapter);

        mInsuranceContainer = (LinearLayout) mRootView.findViewById(R.id.insurance_container);
    }

    /**
     * Registers a one-shot layout listener, so the height is read after layout, when getHeight is
     * no longer 0.
     */
    private void setTimeAxisHeight(){
        ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each call resizes the axis once rather
                // than on every later layout pass.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt= mRootView.getHeight();
                LayoutParams params = (LayoutParams) mTimeAxis.getLayoutParams();
                // For example, a root laid out at 600 px gives the time axis a height of 600 px.
                params.height = heigt;
                mTimeAxis.setLayoutParams(params);
            }
        });
    }

    /**
     * Fields are stored before the request so the fallback in onResponse can reuse the country
     * code and order id; the adapter gets the order, country and date for its click listeners.
     */
    public void setData(String productID, String countryCode, String orderID, String useDate) {
        this.mProductID = productID;
        mOrderID = orderID;
        this.mCountryCode = countryCode;
        getStarrInfo(productID, orderID);
        mInstranceAdapter.setInfo(countryCode, orderID, useDate);
    }

    private void getPingAnInsurance(String countryCode, String orderID) {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();

        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
        orderDetailListRequestData.sub_order_id = TextUtils.isEmpty(orderID) ? "" : orderID;
        orderDetailListRequestData.apply = "2";
        orderDetailListRequestData.country_code = TextUtils.isEmpty(countryCode) ? "" : countryCode;
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, timeAxisInfoVo, Constants.INSURANCE_GETANINSURANCES_URL);

        // Passing the response class lets onResponse tell the two requests apart by instanceof.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, NewVisaRoomInsuranceResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getStarrInfo(String productID, String orderID) {
        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        hallPhotoRequestData.setUid(LoginServer_U.getInstance(mContext).getUserId());
        hallPhotoRequestData.setProduct_id(productID);
        hallPhotoRequestData.setOrder_id(orderID);
        hallPhotoRequestData.setType(5);
        hallPhotoRequestVo.setData(hallPhotoRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // New data can change the height of the list, so the time axis is measured again on every
        // response.
        setTimeAxisHeight();
        if (responseVo instanceof HallPhotoResponseVo) {
            HallPhotoResponseVo.DataBean mDataBean = ((HallPhotoResponseVo) responseVo).getData();
            if (mDataBean != null) {
                List<HallPhotoResponseVo.DataBean.ProductlistBean> productlist = mDataBean.getProductlist();
                HallPhotoResponseVo.DataBean.ProductlistBean mStarr = null;

                if (productlist != null && productlist.size() > 0) {
                    // The loop does not break, so the last product of type 21 wins; for types [3,
                    // 21, 21], the third product is chosen.
                    for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : productlist) {
                        if (productlistBean.getType() == 21) {
                            mStarr = productlistBean;
                        }
                    }
                    // With no type 21 product, the group insurance list is requested; it is also
                    // requested when the list or data is empty.
                    if (mStarr == null) {
                        getPingAnInsurance(mCountryCode, mOrderID);
                    } else {
                        // The adapter shows this product as one row only if
                        // Constants.isStarrInsurances is set; otherwise it counts the group list,
                        // which is null here, so it shows 0 rows.
                        mInsuranceContainer.setVisibility(VISIBLE);
                        mInstranceAdapter.setData(mStarr, mProductID);
                    }
                } else {
                    getPingAnInsurance(mCountryCode, mOrderID);
                }
            } else {
                getPingAnInsurance(mCountryCode, mOrderID);
            }
        } else if (responseVo instanceof NewVisaRoomInsuranceResponseVo) {
            NewVisaRoomInsuranceResponseVo insuranceResponseVo = (NewVisaRoomInsuranceResponseVo) responseVo;
            NewVisaRoomInsuranceResponse insuranceData = insuranceResponseVo.getData();
            if (insuranceData != null && insuranceData.getInsurance_group_list() != null && insuranceData.getInsurance_group_list().size() > 0) {
                mInsuranceContainer.setVisibility(VISIBLE);
                ArrayList<NewVisaRoomInsuranceInfo> insuranceGroupList = insuranceData.getInsurance_group_list();
                mInstranceAdapter.setData(insuranceGroupList);
            } else {
                // An empty list clears the adapter and hides the whole block.
                mInsuranceContainer.setVisibility(GONE);
                mInstranceAdapter.setData(new ArrayList<NewVisaRoomInsuranceInfo>());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Errors only resize the axis; the container keeps its current visibility, and no fallback
        // request is made.
        setTimeAxisHeight();
    }
}
