/*
 * Shows the detail screen for one visa order or electronic visa application and drives the actions
 * on it. Extras from the launching intent supply the order, trade and product ids. Creation
 * requests the product's class id, and each onResume fetches the order detail again. Every reply
 * sent to this activity arrives in onResponse, which dispatches on the response type; a detail
 * reply is stored in mOrderDetail and rendered either as an application (status and buttons) or as
 * a normal order (status, contact, invoice and refund). Buttons lead to payment, the visa hall,
 * contact editing, refund, or a cancel request, and a successful cancel triggers another detail
 * fetch.
 */
package com.taldator.elecVisa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.request.CancelApplyOrderRequestVo;
import com.taldator.elecVisa.request.GetVisaInfoRequestVo;
import com.taldator.elecVisa.request.VisaOrderDetailRequestVo;
import com.taldator.elecVisa.response.CancelApplyOrderResponseVo;
import com.taldator.elecVisa.response.ElecCancleOrderResponseVo;
import com.taldator.elecVisa.response.GetVisaInfoRespVo;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.order.ui.OrderInfoDetailsModifyContactActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoContactData2;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子签证 订单详情
 */
public class ElecVisaOrderDetilActivity extends AutoBindViewActivity implements OnResponseListener, View.OnClickListener
{

    private DataTransfer             mDataTransfer;
    private String                   mOrderId;
    private String                   mTradeID;
    private String                   mProductId;
    /**
     * Latest order detail from the server, null until the first detail reply. isAgain, getProduct,
     * gotoPayActivity and the close button handler all read it without a null check, so they
     * assume a detail has already been rendered.
     */
    private VisaOrderDetailResponseVo.DataBean                 mOrderDetail;

    /**
     * Product class id from the visa info reply. It is sent as visa_type on the direct payment
     * path and is still null if that reply failed or has not arrived yet.
     */
    private String                   mClassId;

    private TextView                 mTvVisaNumber;
    private TextView                 mTvVisaButStatus;
    private TextView                 mTvCreateTime;
    private TextView                 mTvOperatePeopleCount;
    private TextView                 mTvGoTime;
    private TextView                 btnTop;
    private TextView                 btnTop2;
    private TextView                 mTvCloseOperateRequest;
    private OrderProductRecommendView mOrderProductRecommendView;

    /**
     * Pattern for the begin and end window strings checked in isAgain; a string in any other shape
     * makes parse throw, and isAgain then returns false.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private LinearLayout mElecChileContainer;
    private ArrayList<String>        proImgs;

    /**
     * Read from the is_shoppingcar extra; when it is non-empty, payment goes through the cart
     * payment screen instead of the single-order one.
     */
    private String unionOrdrNumber;

    private CustomerTitleView mMUserJourneyTitleLayout;

    //修改联系人信息
    @BindView(id = R.id.order_info_contact_relativelayout)
    private              View     mContactLayout;

    /**
     * onClick = true routes taps on the contact editing row to this activity's onClick.
     */
    @BindView(id = R.id.modifycontactRelativelayout,onClick = true)
    private              View     mContactModifyAddress;

    @BindView(id = R.id.order_username_textview)
    private              TextView mContactName;

    @BindView(id = R.id.order_email_textview)
    private              TextView mContactEmail;

    @BindView(id = R.id.order_address_hint_textview)
    private TextView mContactDeliveAddressTypeHit;

    @BindView(id = R.id.order_address_textview)
    private TextView mContactDeliveAddress;

    @BindView(id = R.id.order_takeVisa_hint_textview)
    private TextView mContactDeliveTypeHit;

    @BindView(id = R.id.order_takeVisa_textview)
    private TextView mContactDeliveType;

    @BindView(id = R.id.order_invoice_relativelayout)
    private              View     mInvoiceLayout;

    @BindView(id = R.id.order_invoice_title_value_textview)
    private              TextView mInvoiceTitle;

    @BindView(id = R.id.order_invoice_type_value_textview)
    private              TextView mInvoiceType;

    @BindView(id = R.id.order_invoice_content_value_textview)
    private              TextView mInvoiceValue;

    /**
     * Delivery type and contact snapshot from the last rendered order, passed to the contact
     * editing screen; mContactData stays null while no rendered detail has had a contact.
     */
    private String mdeliveryType;
    private OrderMainInfoContactData2 mContactData;

    @BindView(id = R.id.tv_refund)
    private              TextView mRefund; //退款按钮

    /**
     * 1 when the current detail offers reapplying, 0 otherwise. Every requestData resets it, the
     * cancelled and refunded branches set it, and it is passed to ElecVisaHomeActivity when a visa
     * hall or reapply button is tapped.
     */
    private              int again =0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // bindViews fills the @BindView fields and initView fills the rest, both after
        // setContentView. Both must run before getIntents and before onResume's requestData,
        // because the replies write into these views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_visa_order_detail);
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        bindViews();
        initView();
        getIntents();
        initTitleLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both screen names are sent on every start, including returns from other screens.
        GoogleGTM_U.sendV3Screen("visa/order/detail/total");//V3埋点  订单详情
        GoogleGTM_U.sendV3Screen("visa/order/detail/total/new");//V3埋点  订单详情
    }

    private void getIntents()
    {
        // The intent must carry extras, because getExtras is dereferenced directly. The product id
        // is used at once for requestVisaInfo; the order and trade ids are used later by the
        // detail request in onResume.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mOrderId = bundle.getString("orderId");
        unionOrdrNumber = bundle.getString("is_shoppingcar");
        mTradeID = bundle.getString("tradeID");
        mProductId = bundle.getString("productId");
        proImgs = (ArrayList<String>) bundle.getSerializable("productImgs");
        //需要classid
        requestVisaInfo(mProductId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the status after the payment, refund or contact
        // editing screens return.
        requestData();
    }

    private void initView()
    {
        mTvVisaNumber = (TextView) findViewById(R.id.tv_visa_number);
        mTvVisaButStatus = (TextView) findViewById(R.id.tv_visa_but_status);
        mTvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        mTvOperatePeopleCount = (TextView) findViewById(R.id.tv_operate_people_count);
        mTvGoTime = (TextView) findViewById(R.id.tv_go_time);

        // Both top buttons start out with this activity's onClick, which opens the visa hall.
        // orderStatus may later replace btnTop's listener with payment or reapply.
        btnTop = (TextView) findViewById(R.id.tv_go_to_visa_hall);
        btnTop.setOnClickListener(this);
        btnTop2 = (TextView) findViewById(R.id.tv_go_to_visa_hall2);
        btnTop2.setOnClickListener(this);

        mTvCloseOperateRequest = (TextView) findViewById(R.id.tv_close_operate_request);
        mTvCloseOperateRequest.setOnClickListener(this);

        mElecChileContainer = (LinearLayout) findViewById(R.id.elec_chile_container);

        mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.recommend);

    }

    private void initTitleLayout() {
        mMUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.actElecVisaHallTitleView);
        mMUserJourneyTitleLayout.setMiddleText("申请单详情");

        // The left header button acts as back; the right one does nothing.
        mMUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();

            }

            @Override
            public void onClickRight() {
            }
        });
    }

    private void requestVisaInfo(String productID)
    {
        GetVisaInfoRequestVo mGetModifyVisaOrderRequestVo = new GetVisaInfoRequestVo();
        GetVisaInfoRequestVo.GetVisaInfoRequestData mGetModifyVisaOrderRequestData = new GetVisaInfoRequestVo.GetVisaInfoRequestData();
        mGetModifyVisaOrderRequestData.setProdID(productID);
        mGetModifyVisaOrderRequestVo.setData(mGetModifyVisaOrderRequestData);
        // The reply arrives as GetVisaInfoRespVo in onResponse, which only stores the class id. No
        // loading dialog is shown for this request, yet onResponse still calls dismissDialog for
        // it.
        String url = URL_U.assemURLPlusStringAppKey(this, mGetModifyVisaOrderRequestVo, Constants.GetVisaInfo, 2);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetModifyVisaOrderRequestVo,
                GetVisaInfoRespVo.class, 2);
        mUpdateResponseImpl.startNet(url);
    }

    private void requestData()
    {
        // Resetting again here stops a status that no longer allows reapplying from keeping the
        // flag set by an earlier render.
        again = 0;
        showDialog();
        VisaOrderDetailRequestVo visaOrderDetailRequestVo = new VisaOrderDetailRequestVo();
        VisaOrderDetailRequestVo.VisaOrderDetailRequestData data =
                new VisaOrderDetailRequestVo.VisaOrderDetailRequestData();
        data.setOrder_id(mOrderId);
        data.setTrade_id(mTradeID);
        data.setMemberID(LoginServer_U.getInstance(this).getUserId());
        visaOrderDetailRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, visaOrderDetailRequestVo, Constants.VisaOrderDetail, 2);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, visaOrderDetailRequestVo,
                VisaOrderDetailResponseVo.class, 2);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Closes an electronic visa application after the user confirms in the close dialog in
     * onClick. The reply is handled in the CancelApplyOrderResponseVo branch of onResponse.
     */
    private void CancelApplyOrder()
    {
        showDialog();
        CancelApplyOrderRequestVo cancelApplyOrderRequestVo = new CancelApplyOrderRequestVo();
        CancelApplyOrderRequestVo.CancelApplyOrderRequestData data =
                new CancelApplyOrderRequestVo.CancelApplyOrderRequestData();
        data.setOrder_id(mOrderId);
        data.setTrade_id(mTradeID);
        data.setMemberID(LoginServer_U.getInstance(this).getUserId());
        cancelApplyOrderRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, cancelApplyOrderRequestVo, Constants.CancelApplyOrder, 2);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, cancelApplyOrderRequestVo,
                CancelApplyOrderResponseVo.class, 2);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        // The progress dialog is dismissed for every reply type, whether or not that request
        // showed it.
        dismissDialog();
        if (responseVo != null && responseVo instanceof VisaOrderDetailResponseVo)
        {
            VisaOrderDetailResponseVo R = (VisaOrderDetailResponseVo) responseVo;
            VisaOrderDetailResponseVo.DataBean data = R.getData();
            // A detail reply without data leaves both the screen and mOrderDetail as they were.
            if (data != null)
            {
                // Stored before applyData, because applyProducts, orderStatus and setRefundStatus
                // read mOrderDetail rather than their argument.
                this.mOrderDetail = data;
                applyData(data);
            }

        } else if (responseVo != null && responseVo instanceof CancelApplyOrderResponseVo)
        {
            // Success needs both code 100000 and a true cancelFlag; any other reply shows the
            // generic error toast.
            if (responseVo.getCode() == 100000)
            {
                CancelApplyOrderResponseVo requester = (CancelApplyOrderResponseVo) responseVo;
                CancelApplyOrderResponseVo.CancelApplyOrderResponseData data = requester.getData();
                if (data != null && data.isCancelFlag())
                {
                    mTvCloseOperateRequest.setVisibility(View.GONE);
                    Toast_U.showToast(this, "取消申请单成功");
                    // Refetch so the application renders again in its cancelled state.
                    requestData();
                } else
                {
                    toastError();
                }
            } else
            {
                toastError();
            }

        } else if (responseVo != null && responseVo instanceof GetVisaInfoRespVo) {
            GetVisaInfoRespVo getVisaInfoRespVo = (GetVisaInfoRespVo) responseVo;
            GetVisaInfoRespVo.DataBean mData = getVisaInfoRespVo.getData();
            if (mData != null) {
                mClassId = mData.getClassId();
            }
        }else if (responseVo instanceof ElecCancleOrderResponseVo) {
            if (responseVo.getCode() == 100000) {
                Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activity_order_cancle_success));
                requestData();
            }
        }
    }

    /**
     * Fills the status, the header texts and the product row. The recommendation view is given the
     * order id and country code each time a detail is rendered.
     */
    private void applyData(VisaOrderDetailResponseVo.DataBean dataBean)
    {
        applyElecApplyStatus(dataBean);
        setText(mTvOperatePeopleCount, "办理人数：" + dataBean.getTravelercounts() + "人");
        setText(mTvGoTime, "出行时间：" + dataBean.getTravel_date());
        applyProducts(dataBean);
        mOrderProductRecommendView.initData(1,mOrderId,dataBean.getCountryCode());
    }

    private void applyProducts(VisaOrderDetailResponseVo.DataBean listBean)
    {
        //每次有数据进来，我们都需要把容器清空
        mElecChileContainer.removeAllViews();

        // Only one product row is added, and it is built from the order-level name and visa type
        // rather than from the product list.
        View childItem = LayoutInflater.from(this).inflate(R.layout.elec_chile_item_layout, null);
        ImageView mVisaPicture = (ImageView) childItem.findViewById(R.id.iv_visa_pro_img);
        TextView proName = (TextView) childItem.findViewById(R.id.tv_visa_pro_name);
        setText(proName,listBean.getProductName());

        String visa_type = mOrderDetail.getVisa_type();
        // The image is chosen as follows: country code TW always gets the Taiwan image. Otherwise
        // a non-empty visa type is mapped through Tools_U, and an empty one falls back to the
        // generic image.
        if(!TextUtils.isEmpty(mOrderDetail.getCountryCode()) && TextUtils.equals("TW",mOrderDetail.getCountryCode())){
            mVisaPicture.setImageResource(R.drawable.img_taiwan146);
        }else {
            if (!TextUtils.isEmpty(visa_type))
            {
                mVisaPicture.setImageResource(Tools_U.getVisaImageResource146(visa_type));
            } else
            {
                mVisaPicture.setImageResource(R.drawable.img_other);
            }
        }
        mElecChileContainer.addView(childItem);

    }

    private void applyElecApplyStatus(VisaOrderDetailResponseVo.DataBean dataBean)
    {
        //是否为电子签订单：0-否，1-是(不为空）
        String beElecApply = dataBean.getBeElecApply();
        String elecApplyStatus = dataBean.getElecApplyStatus();
        // Application mode needs beElecApply "1" and an application status other than "6". For
        // example, "1" with status "6" renders as an order, with an order number, cast order time,
        // contact and invoice. The refund button is hidden in application mode.
        if ("1".equals(beElecApply) && !"6".equals(elecApplyStatus))
        {
            applyStatus(dataBean);
            setText(mTvVisaNumber, "申请编号：" + dataBean.getTrade_id());
            setText(mTvCreateTime, "创建时间：" + dataBean.getCreate_time());
            mRefund.setVisibility(View.GONE);
        } else
        {
            // The title is changed only here, so a later refresh that returns application mode
            // does not set it back.
            mMUserJourneyTitleLayout.setMiddleText("订单详情");
            orderStatus(dataBean);
            setText(mTvVisaNumber, "订单号：" + dataBean.getTrade_id());
            setText(mTvCreateTime, "创建时间：" + dataBean.getCastOrderTime());
            showContact(dataBean);
            showInvoice(dataBean);
        }
    }

    private void showInvoice(VisaOrderDetailResponseVo.DataBean dataBean) {
        String invoiceType = dataBean.getInvoice_type();

        // The invoice block is shown for any non-empty type except "0". Type "1" shows the
        // personal label and "2" the company label; any other value leaves the type text as it
        // was.
        if(!TextUtils.isEmpty(invoiceType) && !"0".equals(invoiceType)){
            mInvoiceLayout.setVisibility(View.VISIBLE);
            mInvoiceTitle.setText(dataBean.getInvoice_title());
            mInvoiceValue.setText("签证费");
            findViewById(R.id.order_invoice_content_textview).setVisibility(View.VISIBLE);
            if("1".equals(invoiceType)){
                mInvoiceType.setText(R.string.orderinfodetailsnew2activity_geren);
            }else if("2".equals(invoiceType)){
                mInvoiceType.setText(R.string.orderinfodetailsnew2activity_company);
            }
        }else{
            mInvoiceLayout.setVisibility(View.GONE);
        }
    }

    private void showContact(VisaOrderDetailResponseVo.DataBean dataBean) {
        VisaOrderDetailResponseVo.DataBean.ContactBean contact = dataBean.getContact();

        // Without a contact, the contact views and mContactData keep whatever an earlier render
        // left in them.
        if(contact != null){

            mContactLayout.setVisibility(View.VISIBLE);
            mContactName.setText(contact.getName());
            mContactEmail.setText(contact.getEmail());
            mContactDeliveAddress.setText(contact.getAddress());
            mContactData = new OrderMainInfoContactData2();
            mContactData.setAddress(contact.getAddress());
            mContactData.setEmail(contact.getEmail());
            mContactData.setMobile(contact.getMobile());
            mContactData.setName(contact.getName());

        }

        String deliveryType = dataBean.getDelivery_type();
        mdeliveryType = deliveryType;
        // Pickup ("1") replaces the contact address with the pickup address, and express ("2")
        // keeps the contact address. Any other value is treated as electronic delivery: the
        // address shows the 'not' string and the delivery type hint is left unchanged.
        if("1".equals(deliveryType)){ //上门自取
            mContactDeliveTypeHit.setText(R.string.orderinfodetailsnew2activity_ziliao_return_type);
            mContactDeliveType.setText(R.string.orderinfodetailsnew2activity_ziqu);
            mContactDeliveAddressTypeHit.setText(R.string.orderinfodetailsnew2activity_ziqu_addr);
            mContactDeliveAddress.setText(dataBean.getNorvenia_address());
        }else if("2".equals(deliveryType)){ //快递
            mContactDeliveTypeHit.setText(R.string.orderinfodetailsnew2activity_ziliao_dihui_style);
            mContactDeliveType.setText(R.string.orderinfodetailsnew2activity_kuaidi);
            mContactDeliveAddressTypeHit.setText(R.string.orderinfodetailsnew2activity_kuaidi_addr);
        }else{ //电子签证

            if (String_U.equal(dataBean.getCountry_code(), "TW")) {
                mContactDeliveType.setText(R.string.orderinfodetailsnew2activity_dianzi_rutaizheng);
            }else{
                mContactDeliveType.setText(R.string.orderinfodetailsnew2activity_dianzi_qianzheng);
            }
            mContactDeliveAddressTypeHit.setText(R.string.orderinfodetailsnew2activity_kuaidi_shoujian_address);
            mContactDeliveAddress.setText(R.string.orderinfodetailsnew2activity_not);
        }

    }

    private void orderStatus(final VisaOrderDetailResponseVo.DataBean listBean)
    {
        // The close button is hidden first, so only the unpaid state (1) shows it, as order
        // cancel. Listeners set on btnTop in these branches stay across refreshes until another
        // branch replaces them; only case 5 restores the activity's own handler.
        int tradeStatus = listBean.getTrade_status();
        mTvCloseOperateRequest.setVisibility(View.GONE);
        switch (tradeStatus)
        {
            case 1: //待付費
                mTvCloseOperateRequest.setVisibility(View.VISIBLE);
                mTvCloseOperateRequest.setText("取消订单");
                btnTop.setText("立即支付");
                btnTop.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                            gotoPayActivity();
                    }
                });
                // The second top button stays visible only when beElecApply is "1". On this path
                // that means an application whose status is "6".
                btnTop2.setVisibility(View.VISIBLE);
                if(!TextUtils.equals("1",mOrderDetail.getBeElecApply()))
                {
                  btnTop2.setVisibility(View.GONE);
                }

                break;
            case 2:
                setText(mTvVisaButStatus, "已取消");

                // Reapply is offered only inside the time window checked by isAgain. again is set
                // so that the reapply intent carries 1.
                if (isAgain())
                {
                    btnTop.setVisibility(View.VISIBLE);
                    again = 1;
                    btnTop.setText("再次办理");
                    btnTop.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            startActivity(ElecVisaHomeActivity.createIntent(ElecVisaOrderDetilActivity.this,mTradeID,mOrderId,mProductId,again));
                        }
                    });
                } else
                {
                    btnTop.setVisibility(View.GONE);
                }
                btnTop2.setVisibility(View.GONE);
                mTvCloseOperateRequest.setVisibility(View.GONE);

                break;
            case 3:
                setText(mTvVisaButStatus, "已关闭");
                mTvCloseOperateRequest.setVisibility(View.GONE);

                break;
            case 4:
                setText(mTvVisaButStatus, "订单确认中");

                break;
            case 5: //已付款
                setText(mTvVisaButStatus, "已付款");
                btnTop.setText("进入签证大厅");
                // Restores the activity's handler, so the button opens the visa hall even if an
                // earlier render had set it to payment.
                btnTop.setOnClickListener(this);
                mRefund.setVisibility(View.VISIBLE);
                // The refund status is turned into text with +"", so a numeric 0 becomes "0",
                // which setRefundStatus treats as "1".
                setRefundStatus(mOrderDetail.getRefundStatus()+"", mOrderId, mOrderDetail.getTradeShouldPay());

                break;
            case 6: //已完成
                setText(mTvVisaButStatus, "已完成");

                break;
            case 7: //取消中
                setText(mTvVisaButStatus, "取消中");
                mTvCloseOperateRequest.setVisibility(View.GONE);

                break;

            case 8: //待退款
                setText(mTvVisaButStatus, "待退款");

                break;
            case 9: //退款结束
                setText(mTvVisaButStatus, "已退款");
                // Only the label and the flag change here. btnTop keeps whatever listener it
                // already has, so it reopens with again = 1 if that is the activity's handler.
                btnTop.setText("再次办理");
                btnTop2.setVisibility(View.GONE);
                again = 1;
                break;
            default:
                setText(mTvVisaButStatus, "");
                break;
        }

    }

    private void gotoPayActivity()
    {
        // The product is looked up before the branch but is used only on the direct payment path.
        final VisaOrderDetailResponseVo.DataBean.ProductlistBean product = getProduct();

        if (!TextUtils.isEmpty(unionOrdrNumber))
        {
            //签证单为购物车支付
            Intent intent = new Intent(this, ShoppingCarUnionPayActivity.class);
            intent.putExtra("order_sn", mTradeID);
            intent.putExtra("is_shoppingcar", unionOrdrNumber);
            intent.putExtra("photofileTitle", "批次支付");
            intent.putExtra("from", "Order");

            // Uses request code 1001; onResume refetches the detail when this screen returns.
            startActivityForResult(intent, 1001);
        } else
        {

            Intent intent = new Intent(this, PaymentMethodSelectActivity.class);
            // For direct payment, the order data is built from the stored detail, with mClassId as
            // visa_type, trade type "1" and the amount due. The product id and name are filled in
            // only when getProduct finds a product.
            XNTalker_U.tracker(mTradeID, mOrderDetail.getTradeShouldPay());
            OrderData data = new OrderData();
            data.setCountry(mOrderDetail.getCountry());
            data.setVisa_type(mClassId);
            data.setTravel_date(mOrderDetail.getTravel_date());
            data.setCountry_code(mOrderDetail.getCountry_code());
            data.setTrade_type("1");
            data.setAmount(mOrderDetail.getTradeShouldPay());
            data.setCreate_time(mOrderDetail.getCastOrderTime());
            data.setOrder_sn(mOrderDetail.getTrade_id());
            data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            if (product != null)
            {
                data.setProductId(product.getId());
            }
            intent.putExtra("order_data", data);
            ProductInfo info = new ProductInfo();

            if (product != null)
            {
                info.setProduct_name(product.getName());
            }
            intent.putExtra("produt_info", info);
            intent.putExtra("traveler_count", mOrderDetail.getTravelercounts());
            startActivity(intent);
        }
    }

    private VisaOrderDetailResponseVo.DataBean.ProductlistBean getProduct()
    {
        // Returns the first product whose visa_type is "1". A null or empty list, or a list with
        // no match, gives null.
        List<VisaOrderDetailResponseVo.DataBean.ProductlistBean> productlist = mOrderDetail.getProductlist();
        if(productlist!=null&&productlist.size()>0)
        {
            for (VisaOrderDetailResponseVo.DataBean.ProductlistBean product : productlist)
            {
                String visa_type = product.getVisa_type();
                if("1".equals(visa_type))
                {
                    return  product;
                }
            }
        }
        return null;

    }

    private void applyStatus(VisaOrderDetailResponseVo.DataBean listBean)
    {
        //0-待上传，1-未审核，2-审核中，3-审核失败，4-审核成功，5-成功转单，6-交易取消

        int statusIndex = -1;
        String elecApplyStatus = listBean.getElecApplyStatus();
        String trade_status = listBean.getTrade_status()+"";
        // Cancelled trades (status 2) are handled first and skip the application status mapping.
        // btnTop keeps its current listener, and only its label and visibility change.
        if("2".equals(trade_status))
        {
            if(isAgain())
            {
                again = 1;
                btnTop.setText("再次办理");
                btnTop.setVisibility(View.VISIBLE);
            } else
            {
               btnTop.setVisibility(View.GONE);
            }
            setText(mTvVisaButStatus,"已取消");
            mTvCloseOperateRequest.setVisibility(View.GONE);
            return;
        }

        // elecApplyStatus must be non-null here, because a switch on a null String throws
        // NullPointerException. Each code maps to one less; for example "2" gives 1 and "3" gives
        // 2, and both show as under review.
        switch (elecApplyStatus)
        {
            case "1":
                statusIndex = 0;
                break;
            case "2":
                statusIndex = 1;
                break;
            case "3":
                statusIndex = 2;
                break;
            case "4":
                statusIndex = 3;
                break;
            case "5":
                statusIndex = 4;
                break;
            case "6":
                statusIndex = 5;
                break;
            case "7":
                statusIndex = 6;
                break;

        }
        switch (statusIndex)
        {
            case 0:
                setText(mTvVisaButStatus,"待上传");
                // Only index 0 changes btnTop's label; the other indexes keep whatever label it
                // already had.
                btnTop.setText("进入签证大厅");
                break;
            case 1:
                setText(mTvVisaButStatus,"审核中");
                break;
            case 2:
                setText(mTvVisaButStatus,"审核中");
                break;

            case 3:
                setText(mTvVisaButStatus,"审核失败");
                break;

            case 4:
                setText(mTvVisaButStatus,"审核成功");
                break;

            case 5:
                setText(mTvVisaButStatus,"已转单");
                break;
            case 6:
                // Index 6 marks the application as cancelled and reopenable without checking the
                // time window that isAgain uses.
                again = 1;
                setText(mTvVisaButStatus,"已取消");
                btnTop.setText("再次办理");
                mTvCloseOperateRequest.setVisibility(View.GONE);
                break;
            default:
                setText(mTvVisaButStatus, "");
                break;

        }


    }

    /**
     * Returns true only for a cancelled trade (status 2) whose application status is "5" or "6",
     * and only while the current time lies strictly between begin and end. A null or unparsable
     * begin or end makes parse throw; the exception is caught and the result is false.
     */
    public boolean isAgain()
    {
        String elecApplyStatus = mOrderDetail.getElecApplyStatus();
        String trade_status = mOrderDetail.getTrade_status() + "";

        if ("2".equals(trade_status) && (TextUtils.equals(elecApplyStatus, "5") || TextUtils.equals(elecApplyStatus, "6")))
        {
            String begin = mOrderDetail.getBegin();
            String end = mOrderDetail.getEnd();
            try
            {
                long beginTime = timeFormat.parse(begin).getTime();
                long endTime = timeFormat.parse(end).getTime();
                long cur = System.currentTimeMillis();
                if (beginTime < cur && cur < endTime)
                {
                    return true;
                } else
                {
                    return false;
                }
            } catch (Exception e)
            {

            }

        }
        return false;
    }


    /**
     * Every failed request, including the class id lookup, shows the same error toast.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo)
    {
        dismissDialog();
        toastError();
    }

    /**
     * Null and empty strings both clear the view.
     */
    private void setText(TextView textView, String str)
    {
        if (TextUtils.isEmpty(str))
        {
            textView.setText("");
        } else
        {
            textView.setText(str);
        }
    }


    /**
     * refundStatus   退款标识  1  待退款 2  退款中    3   退款完成
     */

    private Intent setIntentData(String order_sn, String shouldPay, String refundStatus) {
        // The refund screen receives the sub-order number, an amount under the key shouldPay, and
        // the normalized refund status.
        Intent intent = new Intent(ElecVisaOrderDetilActivity.this, RefundActivity.class);
        intent.putExtra("sub_order_sn", order_sn);
        intent.putExtra("shouldPay", shouldPay);
        intent.putExtra("refundStatus", refundStatus);
        return intent;
    }



    private void setRefundStatus(String refundStatus, final String order_sn, final String shouldPay) {
        // A status of "0" is treated as "1". Values other than "1" to "3" leave the button label
        // as it was.
        if ("0".equals(refundStatus)) {
            refundStatus = "1";
        }
        if (String_U.equal("1", refundStatus)) {
            mRefund.setText(R.string.orderinfodetailsnew2activity_reply_return);
        } else if (String_U.equal("2", refundStatus)) {
            mRefund.setText(R.string.orderinfodetailsnew2activity_returning);
        } else if (String_U.equal("3", refundStatus)) {
            mRefund.setText(R.string.orderinfodetailsnew2activity_finish);
        }

        String status = mOrderDetail.getOrderBaseStatus();
        // The refund button, which orderStatus has just made visible, is hidden again unless the
        // base order status is 1, 2, 3 or 12.
        if(!"1".equals(status) && !"2".equals(status) && !"3".equals(status) && !"12".equals(status)){
            mRefund.setVisibility(View.GONE);
        }

        final String ref = refundStatus;


        mRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount sent is the paid money, read from the current detail at tap time.
                // Request code 100 is used, and onResume refetches on return.
                Intent intent = setIntentData(order_sn, mOrderDetail.getPaidMoney(), ref);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.modifycontactRelativelayout:
                Intent intent = new Intent(ElecVisaOrderDetilActivity.this, OrderInfoDetailsModifyContactActivity.class);
                intent.putExtra("contactInfoData", mContactData);
                intent.putExtra("mdeliveryType",mdeliveryType);
                intent.putExtra("tradeId",mTradeID);
                intent.putExtra("sub_order_sn",mOrderId);
                // Uses request code 103; onResume refetches the detail when the editing screen
                // closes.
                startActivityForResult(intent,103);
                break;

            case R.id.tv_go_to_visa_hall:
                startActivity(ElecVisaHomeActivity.createIntent(this, mTradeID, mOrderId, mProductId,again));

                break;
            case R.id.tv_go_to_visa_hall2:
                startActivity(ElecVisaHomeActivity.createIntent(this, mTradeID, mOrderId, mProductId,again));

                break;
            case R.id.tv_close_operate_request:
                // Applications whose status is not "6" get the close-application dialog.
                // Everything else, including plain orders, goes on to the order cancel dialog.
                String elecApplyStatus = mOrderDetail.getElecApplyStatus();
                //是否为电子签订单：0-否，1-是(不为空）
                //申请关闭
                if ("1".equals(mOrderDetail.getBeElecApply()) && !"6".equals(elecApplyStatus))
                {
                    MyDialog mDialog = Dialog_U.showHintDialog(this, "小百提示",
                            "关闭申请后，此申请单作废，如需再次办理，需要重新创建申请并上传您的办理资料", "确认关闭",
                            "先不关闭了");
                    mDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener()
                    {
                        @Override
                        public void setOnLeftClickListener(MyDialog dialog)
                        {
                            // On this dialog the left button confirms, so the close request is
                            // sent before the dialog is dismissed.
                            CancelApplyOrder();
                            mDialog.dismiss();

                        }

                        @Override
                        public void setOnRightClickListener(MyDialog dialog)
                        {
                            mDialog.dismiss();

                        }
                    });
                    mDialog.show();
                    // This break keeps the flow from continuing into the order cancel dialog.
                    break;
                }
                //取消交易
                showCancelOrderDialog();

                break;
            default:
                break;
        }
    }

    private void showCancelOrderDialog() {
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        // The layout is set after show, and the content views are looked up only once that layout
        // is in place.
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView contentTextView = (TextView) myDialog
                .findViewById(R.id.mydialog_twobutton_layout_content_textView);

        contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));

        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                    }
                });
        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button)
                .setOnClickListener(new View.OnClickListener() {
                    // The right button confirms: the dialog is dismissed and then the cancel
                    // request is sent.
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        cancelOrder();
                    }
                });

    }

    /**
     * Sends the cancel with the account and trade ids through its own listener. Only code 100000
     * reaches canclesuccess, and errors are dropped without a message.
     */
    private void cancelOrder() {
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData getOrderDetailListRequestData = new OrderDetailListRequestData();
        getOrderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        getOrderDetailListRequestData.trade_id = mTradeID;
        getOrderDetailListRequestVo.data = getOrderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo instanceof ElecCancleOrderResponseVo) {
                    if (responseVo.getCode() == 100000) {
                        canclesuccess();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
            }
        }, ElecCancleOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);

        // Whatever the reply, the detail is fetched again after 3000 ms on a Handler bound to the
        // calling thread. A successful cancel therefore refreshes the detail twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 3000);
    }

    /**
     * Called only from cancelOrder's listener after code 100000; shows the success toast and
     * fetches the detail again.
     */
    private void canclesuccess() {
        Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activity_order_cancle_success));
        requestData();
    }

}
