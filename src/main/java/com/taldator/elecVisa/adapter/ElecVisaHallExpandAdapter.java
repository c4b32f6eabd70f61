/*
 * Builds one row per hall node, with a status indicator image and an empty container that receives
 * a single view chosen by the node's time node id. The constructor fixes the node list, the hall
 * and visa details, the type and the ids. setInfo stores travel, sku, package, order and visa
 * details, and setActivity stores the host activity. getView reads these fields and
 * createApplyOrder reads some of them, so both setters are called before rows are drawn.
 * setDataBean swaps the date bean and redraws. createApplyOrder builds the request for the first
 * node's view, either from the setInfo values or from the hall's visa order info.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldator.elecVisa.obj.ElecVisaSkuInfos;
import com.taldator.elecVisa.request.CreateApplyOrderRequestData;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespData;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.elecVisa.view.AdmissibleInformationView;
import com.taldator.elecVisa.view.ElecVisaBuyNodeView;
import com.taldator.elecVisa.view.ElecVisaResultView;
import com.taldator.elecVisa.view.VisaBanQianInfoView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.OrderUseDateResponseVo;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.utils.LoginServer_U;

import java.util.List;

public class ElecVisaHallExpandAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<ElecHallRespData.NodesObj> mData;
    private final Context mContext;
    private final ElecHallRespData mHallDetail;
    private final VisaInfoResponseData mVisaDetail;
    private final String mType;
    private final String mOrderId;
    private final String mTradeId;
    private final String mProductId;
    private BaseFragmentActivity mActivity;

    /**
     * The fields from here down are written only by setInfo, except mDataBean, which setDataBean
     * can also replace; they are read later, when rows are built or createApplyOrder runs.
     */
    private String mTravelTime;
    private String mTravelNumber;
    private OrderUseDateResponseVo.DataBean mDataBean;
    private ElecVisaSkuInfos mSkuInfo;
    private String mPackId;
    private VisaOrderDetailResponseVo.DataBean mOrderDetail;
    private String mClassId;
    private ElecGetVisaDetailRespData mElecVisaInfo;

    public ElecVisaHallExpandAdapter(Context context, List<ElecHallRespData.NodesObj> data, ElecHallRespData hallDetail,
                                     VisaInfoResponseData visaDetail, String type, String tradeId, String orderId, String productId) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        mHallDetail = hallDetail;
        mVisaDetail = visaDetail;
        mType = type;
        mTradeId = tradeId;
        mOrderId = orderId;
        mProductId = productId;
    }

    /**
     * This setter does not call notifyDataSetChanged, so rows already on screen keep the old
     * values until the list is next redrawn.
     */
    public void setInfo(String travelTime, String travelNumber, OrderUseDateResponseVo.DataBean dataBean,
                        ElecVisaSkuInfos skuInfos, String packId, VisaOrderDetailResponseVo.DataBean orderDetail,
                        String classId, ElecGetVisaDetailRespData elecVisaInfo) {
        mTravelTime = travelTime;
        mTravelNumber = travelNumber;
        mDataBean = dataBean;
        mSkuInfo = skuInfos;
        mPackId = packId;
        mOrderDetail = orderDetail;
        mClassId = classId;
        mElecVisaInfo = elecVisaInfo;
    }

    /**
     * Replacing the bean and notifying rebuilds every row, so the node views receive the new min
     * and max dates.
     */
    public void setDataBean(OrderUseDateResponseVo.DataBean dataBean) {
        mDataBean = dataBean;
        notifyDataSetChanged();
    }

    public void setActivity(BaseFragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null node list gives zero rows instead of reaching mData.size().
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is ignored, so childContent starts
        // empty before the one node view is added; adding into a reused row would append a second
        // view next to the old one.
        View childView = mLayoutInflater.inflate(R.layout.item_elec_hall_child_view, null);

        ImageView indicator = (ImageView) childView.findViewById(R.id.actElecHallIndicator);
        LinearLayout childContent = (LinearLayout) childView.findViewById(R.id.actElecHallChildContent);

        ElecHallRespData.NodesObj nodesObj = mData.get(position);
        if (nodesObj != null) {

            // Status "1" and "4" show gray, "2" shows yellow and "3" shows green; any other value
            // leaves the layout's default image.
            String status = nodesObj.getStatus();
            if ("1".equals(status)) {
                indicator.setImageResource(R.drawable.elec_visa_indicator_gray);
            } else if ("2".equals(status)) {
                indicator.setImageResource(R.drawable.elec_visa_indicator_yellow);
            } else if ("3".equals(status)) {
                indicator.setImageResource(R.drawable.elec_visa_indicator_green);
            } else if ("4".equals(status)) {
                indicator.setImageResource(R.drawable.elec_visa_indicator_gray);
            }

            // The Schengen flag is true only when the visa detail's value is exactly "1"; it goes
            // to the buy-related setters of the node views for ids "2", "3" and "4".
            boolean isShenGen = false;
            if ("1".equals(mVisaDetail.getIsschengenvisa())) isShenGen = true;

            // Node id "1" gets VisaBanQianInfoView, "2" ElecVisaBuyNodeView, "3"
            // AdmissibleInformationView and "4" ElecVisaResultView; any other id leaves the row
            // with only its indicator.
            String nodeID = nodesObj.getTimeNodeID();
            if ("1".equals(nodeID)) {
                VisaBanQianInfoView view = new VisaBanQianInfoView(mContext);
                view.setDataNodes(nodesObj);
                view.setActivity(mActivity);
                // The min date falls back to "" when no date bean is set, and the hall's current
                // time is passed only when a date bean exists; the country code becomes "" when
                // the visa detail is null.
                view.setOrderIdsAndTime(mOrderId, mTradeId, mDataBean != null ? mDataBean.getMinDate() : "",
                        mDataBean != null ? mHallDetail.getCurrentTime() : "",
                        mVisaDetail == null ? "" : mVisaDetail.getCountrycode());

                // A new request object is built for every row drawn, so it reflects whatever
                // setInfo last stored.
                view.setApplyOrderRequestData(createApplyOrder(), mElecVisaInfo, mData);

                // Without hall detail the view is handed null explicitly, rather than a client
                // list from the hall.
                if(mHallDetail != null){
                    List<ElecHallRespData.VisaOrderClientInfoObj> visaOrderClientInfo = mHallDetail.getVisaOrderClientInfo();
                    view.setDataClientInfo(visaOrderClientInfo);
                }else{
                    view.setDataClientInfo(null);
                }

                childContent.addView(view);
            } else if ("2".equals(nodeID)) {
                ElecVisaBuyNodeView view = new ElecVisaBuyNodeView(mContext);
                // The first argument is whether the node status is "2", the same status that shows
                // the yellow indicator; nodes "3" and "4" receive the same flag.
                view.setData("2".equals(status), nodesObj, mHallDetail, mVisaDetail.getCountrycode(), isShenGen,
                        mDataBean.getMaxDate(), mProductId, mVisaDetail.getCountrynamecn(), mVisaDetail.getCountryid(),
                        mTradeId, mPackId, mVisaDetail, mOrderDetail);
                childContent.addView(view);
            } else if ("3".equals(nodeID)) {
                AdmissibleInformationView admissibleInformationView = new AdmissibleInformationView(mContext);
                admissibleInformationView.setData("2".equals(status), mOrderId, nodesObj);
                admissibleInformationView.setDataForBuy("2".equals(status), mVisaDetail.getCountrycode(),
                        isShenGen, mDataBean.getMaxDate(), mProductId, mVisaDetail.getCountrynamecn(),
                        mVisaDetail.getCountryid(), mTradeId, mPackId, mVisaDetail, mHallDetail.getVisaOrderInfo(),
                        mHallDetail.getTradeOrderInfo(), mClassId, mOrderDetail);
                childContent.addView(admissibleInformationView);
            } else if ("4".equals(nodeID)) {
                ElecVisaResultView resultView = new ElecVisaResultView(mContext);
                // Without hall detail the result view is added with no data set.
                if (mHallDetail != null) {
                    resultView.setData("2".equals(status), nodesObj, mTradeId, mOrderId, mHallDetail,
                            mVisaDetail.getCountrynamecn());
                    resultView.setDataForBuy("2".equals(status), mVisaDetail.getCountrycode(),
                            isShenGen, mDataBean.getMaxDate(), mProductId, mVisaDetail.getCountrynamecn(),
                            mVisaDetail.getCountryid(), mTradeId, mPackId, mVisaDetail, mHallDetail.getVisaOrderInfo(),
                            mHallDetail.getTradeOrderInfo(), mClassId, mOrderDetail);
                }
                childContent.addView(resultView);
            }
        }
        return childView;
    }

    /**
     * With type "1" the request takes its product id from the constructor, the customer id and
     * name from the logged-in user, the order source "12", and the travel number and time from
     * setInfo. Any other type copies the trade and order ids, then fills the rest from the hall's
     * visa order info. If that info is null, only the two ids are set. In either case the package
     * id comes from setInfo.
     */
    protected CreateApplyOrderRequestData createApplyOrder() {
        CreateApplyOrderRequestData mApplyOrderData = new CreateApplyOrderRequestData();
        if ("1".equals(mType)) {
            mApplyOrderData.setProductBaseId(mProductId);
            mApplyOrderData.setCustCode(LoginServer_U.getInstance(mContext).getUserId());
            mApplyOrderData.setCustName(LoginServer_U.getInstance(mContext).getUserName());
            mApplyOrderData.setOrderFrom("12");
            // The travel number fills both the customer count and the adult count; for example "3"
            // gives custCount "3" and adultQty "3", with no older, child or baby counts set.
            mApplyOrderData.setCustCount(mTravelNumber);
            mApplyOrderData.setAdultQty(mTravelNumber);
            mApplyOrderData.setUseDate(mTravelTime);
            mApplyOrderData.setPackageID(mPackId);
            mApplyOrderData.setOrderID(mOrderId);

        } else {
            mApplyOrderData.setTradeID(mTradeId);
            mApplyOrderData.setOrderID(mOrderId);

            ElecHallRespData.VisaOrderInfoObJ visaOrderInfo = mHallDetail.getVisaOrderInfo();
            if (visaOrderInfo != null) {
                mApplyOrderData.setProductBaseId(visaOrderInfo.getProductBaseId());

                mApplyOrderData.setCustCode(visaOrderInfo.getCustCode());
                mApplyOrderData.setCustName(visaOrderInfo.getContactMan());
                mApplyOrderData.setOrderFrom(visaOrderInfo.getOrderFrom());

                mApplyOrderData.setCustCount(visaOrderInfo.getCustCount());
                mApplyOrderData.setAdultQty(visaOrderInfo.getAdultQty());
                mApplyOrderData.setOlderQty(visaOrderInfo.getOlderQty());
                mApplyOrderData.setChildrenQty(visaOrderInfo.getChildrenQty());
                mApplyOrderData.setBadyCount(visaOrderInfo.getBadyCount());

                mApplyOrderData.setUseDate(visaOrderInfo.getUseDate());
                mApplyOrderData.setPackageID(mPackId);
            }
        }

        return mApplyOrderData;
    }

    private int getCount(String type) {

        mSkuInfo.getSkuInfos();

        return 0;
    }

}
