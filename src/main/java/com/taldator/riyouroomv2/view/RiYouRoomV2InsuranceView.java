/*
 * Shows insurance for a product and order by trying one source and then falling back to another.
 * setData first requests a hall-photo product list and then hands the country, order and use date
 * to the list adapter. If that reply holds a product of type 21, the product goes to the adapter
 * and the insurance block is shown. Otherwise a second request is made for the insurance group
 * list. The insurance block is shown only when that list is non-empty, and hidden otherwise. Both
 * replies come back to the same onResponse, which tells them apart by response class.
 */
package com.taldator.riyouroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.main.view.ticket.TicketInstranceAdapter;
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

public class RiYouRoomV2InsuranceView extends RelativeLayout implements ResponseListener {
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The product, order and country are kept in fields so that onResponse can use them later for
     * the fallback request and for the adapter.
     */
    private String mProductID;
    private String mOrderID;
    private String mCountryCode;
    private ListViewWithScroll mInstranceContainer;
    private LinearLayout mInsuranceContainer;

    private TicketInstranceAdapter mInstranceAdapter;

    public RiYouRoomV2InsuranceView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2InsuranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiYouRoomV2InsuranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mInstranceAdapter = new TicketInstranceAdapter(mContext);
        initView();
    }

    private void initView() {
        mRootView = mInflater.inflate(R.layout.view_riyou_room_insurance_info, this, true);
        mInstranceContainer = (ListViewWithScroll) mRootView.findViewById(R.id.instrance_container);
        mInstranceContainer.setAdapter(mInstranceAdapter);
        mInsuranceContainer = (LinearLayout) mRootView.findViewById(R.id.insurance_container);
    }

    /**
     * Only the first request is sent here; the fallback request depends on what its reply
     * contains.
     */
    public void setData(String productID, String countryCode, String orderID, String useDate) {
        this.mProductID = productID;
        this.mOrderID = orderID;
        this.mCountryCode = countryCode;
        getStarrInfo(productID, orderID);
        mInstranceAdapter.setInfo(countryCode, orderID, useDate);
    }

    /**
     * 平安保险 接口
     */
    private void getPingAnInsurance(String countryCode, String orderID) {
        // A null or empty order id or country code is sent as an empty string rather than null.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
        orderDetailListRequestData.sub_order_id = TextUtils.isEmpty(orderID) ? "" : orderID;
        orderDetailListRequestData.apply = "2";
        orderDetailListRequestData.country_code = TextUtils.isEmpty(countryCode) ? "" : countryCode;
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, timeAxisInfoVo, Constants.INSURANCE_GETANINSURANCES_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, NewVisaRoomInsuranceResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Asks for the product list with request type 5; the reply is a HallPhotoResponseVo, which
     * onResponse handles in its first branch.
     */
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
        if (responseVo instanceof HallPhotoResponseVo) {
            HallPhotoResponseVo.DataBean mDataBean = ((HallPhotoResponseVo) responseVo).getData();
            if (mDataBean != null) {
                List<HallPhotoResponseVo.DataBean.ProductlistBean> productlist = mDataBean.getProductlist();
                HallPhotoResponseVo.DataBean.ProductlistBean mStarr = null;
                if (productlist != null && productlist.size() > 0) {
                    // The loop does not stop at the first match, so if several products have type
                    // 21 the last one is used.
                    for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : productlist) {
                        if (productlistBean.getType() == 21) {
                            mStarr = productlistBean;
                        }
                    }
                    // The fallback request is made in three cases: no type-21 product, an empty or
                    // null product list, or null data.
                    if (mStarr == null) {
                        getPingAnInsurance(mCountryCode, mOrderID);
                    } else {
                        mInsuranceContainer.setVisibility(View.VISIBLE);
                        mInstranceAdapter.setData(mStarr, mProductID);
                    }
                } else {
                    getPingAnInsurance(mCountryCode, mOrderID);
                }
            } else {
                getPingAnInsurance(mCountryCode, mOrderID);
            }
        }else if(responseVo instanceof NewVisaRoomInsuranceResponseVo){
            NewVisaRoomInsuranceResponseVo insuranceResponseVo = (NewVisaRoomInsuranceResponseVo) responseVo;
            NewVisaRoomInsuranceResponse insuranceData = insuranceResponseVo.getData();
            // Both branches also reset the adapter's list, so an earlier result is replaced even
            // when the reply holds no groups.
            if (insuranceData != null && insuranceData.getInsurance_group_list() != null
                    && insuranceData.getInsurance_group_list().size() > 0) {
                mInsuranceContainer.setVisibility(View.VISIBLE);
                ArrayList<NewVisaRoomInsuranceInfo> insuranceGroupList = insuranceData.getInsurance_group_list();
                mInstranceAdapter.setData(insuranceGroupList);
            } else {
                mInsuranceContainer.setVisibility(View.GONE);
                mInstranceAdapter.setData(new ArrayList<NewVisaRoomInsuranceInfo>());
            }
        }
    }

    /**
     * On a failed request no fallback is tried and the view's visibility is left as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }
}
