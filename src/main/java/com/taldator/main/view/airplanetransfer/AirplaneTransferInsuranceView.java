/*
 * Shows the insurance attached to an order by filling a list adapter from one of two server
 * lookups, which are tried in turn. setData stores the product, country and order ids, starts the
 * first request, and passes the country, order and use date to the adapter. Both reply types come
 * back through the same onResponse. If the first reply holds a product of type 21, that product
 * goes to the adapter; otherwise a second request for an insurance group list is sent, and its
 * result either fills the adapter or hides the container. Every reply or error resizes the time
 * axis to the laid-out height of the view.
 */
package com.taldator.main.view.airplanetransfer;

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

public class AirplaneTransferInsuranceView extends RelativeLayout implements ResponseListener {

    private View mRootView;
    private View mTimeAxis;
    private ListViewWithScroll mInstranceContainer;
    private LinearLayout mInsuranceContainer;

    private Context mContext;
    private LayoutInflater mInflater;
    private TicketInstranceAdapter mInstranceAdapter;

    /**
     * These ids are kept from setData because the replies arrive later without them, and
     * onResponse needs them for the fallback request and the adapter.
     */
    private String  mProductID;
    private String  mCountryCode;
    private String  mOrderID;

    public AirplaneTransferInsuranceView(Context context) {
        this(context, null);
    }

    public AirplaneTransferInsuranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirplaneTransferInsuranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        // The adapter is created before initView because initView sets it on the list; reversing
        // the order would attach a null adapter.
        mInstranceAdapter = new TicketInstranceAdapter(mContext);

        initView();

    }

    private void initView() {

        mRootView = mInflater.inflate(R.layout.view_airplane_transfer_insurance, this, true);
        mTimeAxis = (View) mRootView.findViewById(R.id.time_axis);
        setTimeAxisHeight();
        mInstranceContainer = (ListViewWithScroll) mRootView.findViewById(R.id.instrance_container);
        mInstranceContainer.setAdapter(mInstranceAdapter);
        mInsuranceContainer = (LinearLayout) mRootView.findViewById(R.id.insurance_container);

    }

    /**
     * Registers a global layout listener that runs once. On the next layout pass it copies the
     * root's height to the time axis. It is called at inflation and after each network reply,
     * because new list content can change that height.
     */
    private void setTimeAxisHeight(){

        ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the params change, so each registration fires
                // once; otherwise the layout pass triggered by setLayoutParams would call it again
                // on every pass.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt= mRootView.getHeight();
                // Here LayoutParams resolves to RelativeLayout's nested class, so the cast holds
                // only while time_axis sits directly inside a RelativeLayout in the inflated
                // layout.
                LayoutParams params = (LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;
                mTimeAxis.setLayoutParams(params);
            }
        });
    }

    /**
     * Only the first lookup starts here; the second depends on its reply. useDate goes only to the
     * adapter.
     */
    public void setData(String productID,String countryCode,String orderID,String useDate) {

        mProductID         =       productID;
        mCountryCode       =       countryCode;
        mOrderID           =       orderID;

        getStarrInfo(productID, orderID);

        mInstranceAdapter.setInfo(countryCode,orderID,useDate);

    }

    /**
     * This is the fallback request. The user id comes from the login singleton, a null or empty
     * order or country is sent as an empty string, and apply is fixed at "4". The reply is parsed
     * as NewVisaRoomInsuranceResponseVo and returns to onResponse through this listener.
     */
    private void getPingAnInsurance(String countryCode,String orderID){

        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
        orderDetailListRequestData.sub_order_id = TextUtils.isEmpty(orderID)?"":orderID;
        orderDetailListRequestData.apply = "4";
        orderDetailListRequestData.country_code = TextUtils.isEmpty(countryCode)?"":countryCode;
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, timeAxisInfoVo, Constants.INSURANCE_GETANINSURANCES_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, NewVisaRoomInsuranceResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    /**
     * This is the first lookup, sent with type 2 for this user, product and order. Unlike the
     * fallback, the product and order ids go in exactly as given, with no empty-string
     * substitution.
     */
    private void getStarrInfo(String productID,String orderID){

        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        hallPhotoRequestData.setUid(LoginServer_U.getInstance(mContext).getUserId());
        hallPhotoRequestData.setProduct_id(productID);
        hallPhotoRequestData.setOrder_id(orderID);
        hallPhotoRequestData.setType(2);
        hallPhotoRequestVo.setData(hallPhotoRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        // The height is measured again on every reply, whichever request it answers, because the
        // list contents may have changed.
        setTimeAxisHeight();

        if(responseVo instanceof HallPhotoResponseVo) {

            HallPhotoResponseVo.DataBean mDataBean = ((HallPhotoResponseVo) responseVo).getData();

            if(mDataBean != null) {

                List<HallPhotoResponseVo.DataBean.ProductlistBean> productlist = mDataBean.getProductlist();
                HallPhotoResponseVo.DataBean.ProductlistBean mStarr = null;

                if(productlist != null && productlist.size() > 0) {
                    // The loop does not stop at a match, so the last product of type 21 wins; for
                    // types [21, 5, 21], the third item is kept.
                    for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean:productlist){
                        if(productlistBean.getType() == 21){
                            mStarr = productlistBean;
                        }
                    }

                    // A null data bean, a null or empty list, and a list with no type-21 product
                    // all lead to the same fallback request, so the nested branches share one
                    // outcome.
                    if(mStarr == null){
                        getPingAnInsurance(mCountryCode,mOrderID);
                    }else{
                        // The container is shown only on a match; nothing on this path hides it,
                        // so otherwise it keeps its earlier visibility.
                        mInsuranceContainer.setVisibility(VISIBLE);
                        mInstranceAdapter.setData(mStarr,mProductID);
                    }
                }else {
                    getPingAnInsurance(mCountryCode,mOrderID);
                }
            }else {
                getPingAnInsurance(mCountryCode,mOrderID);
            }

        }else if(responseVo instanceof NewVisaRoomInsuranceResponseVo) {

            NewVisaRoomInsuranceResponseVo insuranceResponseVo = (NewVisaRoomInsuranceResponseVo) responseVo;
            NewVisaRoomInsuranceResponse insuranceData = insuranceResponseVo.getData();
            // Null data, a null list or an empty list all hide the container and give the adapter
            // an empty list, so rows from an earlier reply are cleared.
            if (null != insuranceData && insuranceData.getInsurance_group_list() != null && insuranceData.getInsurance_group_list().size() > 0) {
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
     * A failure of either request only re-measures the time axis; no fallback request is sent and
     * the container's visibility is left unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        setTimeAxisHeight();
    }
}
