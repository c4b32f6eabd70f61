/*
 * A card view for one step of a visa application's progress, with a title, a message, a list of
 * the order's clients, a detail button and an optional buy-again label. The host calls setData for
 * a progress step, which picks the visibility of the button and the list and stores the order data
 * and country name. The click handler reads what setData stored, so setData must run before the
 * detail button can be used. setDataForBuy is for the completed step and only ever makes the buy
 * label visible, never hides it.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.elecVisa.ElecVisaInsuranceActivity;
import com.taldator.elecVisa.ElecVisaResultWebActivity;
import com.taldator.elecVisa.adapter.ElecVisaResultAdapter;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.main.R;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.views.CompanyListView;

/**
 * 提交申请  显示信息
 */

public class ElecVisaResultView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private CompanyListView mListView;
    private TextView mTvContent;
    private TextView mTvTitle;
    private View btn;
    private TextView mTvBuy;
    /**
     * Saved by setData; onClick reads its order info to open the detail page.
     */
    private ElecHallRespData mHallData;
    private String mOrderid;
    private String mCountryName;

    public ElecVisaResultView(Context context) {
        this(context, null);
    }

    public ElecVisaResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElecVisaResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views are inflated and looked up whichever
        // constructor is used.
        initViews(context);
    }

    private void initViews(Context context) {
        this.mContext = context;
        // Inflating with this view as parent lets the findViewById calls below find the layout's
        // children.
        inflate(context, R.layout.elec_item_view_visa_result, this);
        mTvTitle = (TextView) findViewById(R.id.tv_text_info_title);
        mTvContent = (TextView) findViewById(R.id.tv_text_info_content);
        mListView = (CompanyListView) findViewById(R.id.elecVisaResultList);
        btn = findViewById(R.id.elecVisaResultDetail);
        btn.setOnClickListener(this);
        mTvBuy = (TextView) findViewById(R.id.tv_buy);
    }

    // *****************申请进度中***********************
    public void setData(boolean isCurrent, ElecHallRespData.NodesObj nodesObj, String tradeId, String orderid, ElecHallRespData hallRespData, String countryName) {
        mCountryName = countryName;
        // The button and list show for the current step or for any step whose status is "3". For
        // example, isCurrent false with status "2" hides both, and isCurrent false with status "3"
        // shows both. nodesObj must not be null.
        if (!isCurrent && !"3".equals(nodesObj.getStatus())) {
            btn.setVisibility(GONE);
            mListView.setVisibility(GONE);
        } else {
            btn.setVisibility(VISIBLE);
            mListView.setVisibility(VISIBLE);
        }
        mOrderid = orderid;
        mHallData = hallRespData;
        mTvTitle.setText(nodesObj.getTimeNodeName());
        String timeNodeTitle = nodesObj.getTimeNodeTitle();
        String timeNodeMsg = nodesObj.getTimeNodeMsg();
        String val = "";
        // An empty title is skipped so that only the message shows; otherwise the title sits on
        // its own line above the message. A null message is appended as the text "null".
        if (!TextUtils.isEmpty(timeNodeTitle)) {
            val += timeNodeTitle;
            val += "\n";
        }
        val += timeNodeMsg;
        mTvContent.setText(val);

        // A new adapter is built on every call, so hallRespData must not be null.
        ElecVisaResultAdapter adapter = new ElecVisaResultAdapter(mContext, hallRespData.getVisaOrderClientInfo());
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.elecVisaResultDetail) {
            ElecHallRespData.VisaOrderInfoObJ visaOrder = mHallData.getVisaOrderInfo();
            // The order's base ID and code come from the hall data saved by setData, along with
            // the saved country name.
            ElecVisaResultWebActivity.launch(mContext, visaOrder.getOrderBaseID(), visaOrder.getOrderBaseCode(), mCountryName);
        }
    }

    // *****************申请进度完成***********************
    public void setDataForBuy(boolean isCurrent, final String countrycode, final boolean isShenGen, final String maxDate, final String productId, final String countrynamecn
            , final String countryid, final String tradeId, final String packId, final VisaInfoResponseData visaDetail, final ElecHallRespData.VisaOrderInfoObJ visaOrderInfo,
                              ElecHallRespData.TradeOrderInfoObj tradeOrderInfo, final String classId, VisaOrderDetailResponseVo.DataBean orderDetail) {
        // Only the current step can show the buy label; for any other step the label is left as it
        // was.
        if (isCurrent) {
            // Both status strings must be numeric and both order objects non-null, or
            // Integer.valueOf or the getters throw.
            int elecApplyStatus = Integer.valueOf(visaOrderInfo.getElecApplyStatus());
            int tradeOrderStatus = Integer.valueOf(tradeOrderInfo.getTradeOrderStatus());
            // 订单状态或电签状态为7，或退款状态为3时，显示再次购买
            if (tradeOrderStatus == 7 || elecApplyStatus == 7 || 3 == orderDetail.getRefundStatus()) {
                mTvBuy.setText("再次购买");
                mTvBuy.setVisibility(VISIBLE);
                // The listener keeps the final parameters of this call and passes "1" as the last
                // argument.
                mTvBuy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ElecVisaInsuranceActivity.launchActivity(mContext, productId, countrycode, maxDate, visaOrderInfo, countrynamecn, countryid, tradeId, packId, isShenGen, classId, visaDetail, "1");
                    }
                });
            }
        }
    }
}
