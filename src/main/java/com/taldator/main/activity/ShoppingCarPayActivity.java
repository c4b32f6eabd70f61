/*
 * Shows the checkout page for a cart order and builds the list of payment methods offered in a
 * chooser dialog. onCreate reads the serialized order from the launching Intent, lists its
 * products in a RecyclerView and shows the amount due. It then queries the UnionPay SDK for the
 * device's secure-element pay service, which fixes the labels and icons of the payment entries,
 * and requests payment discount info from the server. initPay runs on that request's success or
 * failure and merges the two results into the SparseArray datas, which payDialog hands to the list
 * adapter. The nested adapters render each order line read-only, branching on the product type
 * fields of each OrderInfoBean.
 */
package com.taldator.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaymentMethodAdpterNew;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPayFavorableRequestData;
import com.taldator.net.request.GetPayFavorableRequestVo;
import com.taldator.net.response.GetPayFavorableResponseData;
import com.taldator.net.response.GetPayFavorableResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnioPayRecommend;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayVisaBean;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarPayActivity extends BaseActivity implements View.OnClickListener,ResponseListener {
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    private RecyclerView rc_goods;
    private ShoppingCarAdapter adapter;
    private TextView tv_should_pay;
    private TextView tv_sure_to_pay;
    private DataTransfer mDataTransfer;
    /**
     * Labels of the payment entries, kept in step index by index with icon_res. It stays null
     * until one of the getSEPayInfo callbacks fills it, so initPay builds nothing before then.
     */
    private  String [] strArrPayTypes;
    /**
     * The device pay label returned by the SDK in onResult. initPay matches an entry against it to
     * attach a discount keyed by seType.
     */
    private String paymethod;
    /**
     * Default icons, replaced by both SDK callbacks with an array as long as the label array they
     * build. initPay reads icon_res[i] for every label index, so both arrays must keep the same
     * length.
     */
    private  int[]  icon_res =new int[]{ R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon};
    /**
     * Set to true before the SDK query and cleared only in onResult, so a pending query counts as
     * a failure. initPay customizes the last entry's icon only when this is false.
     */
    private boolean isPayError = false;				//银联支付SDK接口 是否异常
    /**
     * Code reported by the SDK for the device pay service. It picks the icon of the device pay
     * entry and is compared with each discount's pmethod.
     */
    private String seType = null;
    //折扣
    ArrayList<GetPayFavorableResponseData> dataArrayList;
    ShoppingCarCouponResponseVo.DataBean couponData;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;

    /**
     * Payment entries keyed by their index in strArrPayTypes, so position n in the dialog list is
     * key n. initPay writes it and payDialog reads it.
     */
    SparseArray<PaymentMethodData> datas = new SparseArray<>();
    /**
     * The default selection, which initPay sets to the entry at key 0.
     */
    PaymentMethodData paymentMethodData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcar_pay_activity_layout);
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        initView();
        initData();
    }

    ShoppingCarUnionPayResponseVo.DataBean shoppingCarData;
    /**
     * Expects the launching Intent to carry extras with a serializable "order_data" DataBean.
     * Without them getExtras() or the cast fails before anything is shown.
     */
    private void initData() {
         shoppingCarData = (ShoppingCarUnionPayResponseVo.DataBean) getIntent().getExtras().getSerializable("order_data");
        adapter = new ShoppingCarAdapter(shoppingCarData.getOrder_info());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rc_goods.setLayoutManager(linearLayoutManager);
        rc_goods.setAdapter(adapter);
       // The amount due is shown as the server's string, unformatted.
       tv_should_pay.setText(shoppingCarData.getOrder_money());
        // Starts the asynchronous chain SDK query, then discount request, then initPay. The
        // payment list is ready only after that chain finishes.
        updateListView();

    }

    private void initView() {
        // Caches the views initData and onClick use. Only the pay button gets a click listener.
        rc_goods = (RecyclerView) findViewById(R.id.rc_goods);
        tv_should_pay = (TextView)findViewById(R.id.tv_should_pay);
        tv_sure_to_pay = (TextView)findViewById(R.id.tv_sure_to_pay);
        tv_sure_to_pay.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the payment chooser with whatever datas holds at this moment, which is empty
            // if initPay has not run yet.
            case R.id.tv_sure_to_pay://去支付
                payDialog();
                break;
        }
    }

    /**
     * 获取优惠信息
     */
    private void getPayFavorable() {

        // The loading dialog shown here is dismissed in onResponse or onErrorResponse. This
        // activity is the ResponseListener for the request, so the result comes back through those
        // two methods.
        showDialog();
        GetPayFavorableRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetPayFavorableRequestVo();
        GetPayFavorableRequestData data = new GetPayFavorableRequestData();
        // The request body carries only the fixed platform tag "ad".
        data.setPlatform("ad");
        mGetUpdateCouponOrderStatusRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this,  mGetUpdateCouponOrderStatusRequestVo,
                Constants.GET_PAYMENT_DISCOUNT_TYPE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(ShoppingCarPayActivity.this,
                ShoppingCarPayActivity.this, GetPayFavorableResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void updateListView() {
        // Set before the call so that, until a callback arrives, initPay treats device pay as
        // unavailable.
        isPayError = true;
        showDialog();
        UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String pay, String seTypes, int code, Bundle data) {
                // An empty label from the SDK is replaced with a fixed text, so the device pay
                // entry never shows blank.
                if (TextUtils.isEmpty(pay)) {
                    pay = "手机支付";
                }

                dismissDialog();
                paymethod = pay;
                isPayError = false;
                seType = seTypes;
                // Four entries when the query succeeds; the device pay label is last, at index 3.
                // For example, pay "" becomes the fixed label, and index 3 is the slot initPay
                // gives the seType-specific icon.
                strArrPayTypes= new String[] { MainApp.getInstance().getString(R.string.util_pay_yinlianpay),MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay),pay };
                getPayFavorable();
                // Icons for the four entries, matching the order of the labels above.
                icon_res =new int[]{ R.drawable.yinlian_icon,R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon,R.drawable.yinlian_icon};
            }

            @Override
            public void onError(String error, String errorDescription, String errorCode, String errorDescriptionCode) {
                // 如果失败则手机支付隐藏
                isPayError = true;
                // Only three entries, with no device pay entry, since the SDK reported an error.
                strArrPayTypes = new String[] {MainApp.getInstance().getString(R.string.util_pay_yinlianpay),MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
                icon_res =new int[]{R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon};
                getPayFavorable();
            }

        });
    }


    /**
     * 服务端返回折扣信息
     */
    private void initPay() {

        if (strArrPayTypes != null) {
            for (int i = 0; i < strArrPayTypes.length; i++) {
                PaymentMethodData mPaymentMethodData = new PaymentMethodData();
                mPaymentMethodData.payType =  strArrPayTypes[i];
                mPaymentMethodData.payIcon =  icon_res[i];
                //最后一个支付 插入了手机支付 银联支付
                if (!isPayError && !TextUtils.isEmpty(seType) && i == strArrPayTypes.length - 1) {
                    // Certain seType codes each select their own icon. Any other non-empty code
                    // falls back to yinlian_icon.
                    if (seType.equals("02")) { // 三星
                        mPaymentMethodData.payIcon = R.drawable.samaungpay_icon;
                    } else if (seType.equals("27")) { // 魅族
                        mPaymentMethodData.payIcon = R.drawable.meizupay_icon;
                    } else if (seType.equals("04")) { // 华为
                        mPaymentMethodData.payIcon = R.drawable.huaweipay_icon;
                    } else if (seType.equals("25")) { // 小米
                        mPaymentMethodData.payIcon = R.drawable.mipay_icon;
                    } else { // 中国银联
                        mPaymentMethodData.payIcon = R.drawable.yinlian_icon;
                    }
                    // The device pay entry also gets a second icon, always yinlian_icon.
                    mPaymentMethodData.getPayIcon2 = R.drawable.yinlian_icon;
                }
                // Compares with a literal string, so the match holds only when the label
                // resource's text is exactly this literal. The entry then takes discount data from
                // pmethod "01".
                if (strArrPayTypes[i].equals("银联支付")) {
                    if (dataArrayList != null && dataArrayList.size() > 0) {
                        for (int j = 0; j < dataArrayList.size(); j++) {
                            // If several discount entries match, each one overwrites tips, so the
                            // last match in list order is shown.
                            if (dataArrayList.get(j).getPmethod() != null && dataArrayList.get(j).getPmethod().equals("01")) {
                                mPaymentMethodData.isShowDiscount = true;
                                mPaymentMethodData.tips = dataArrayList.get(j).getAlert();
                            }

                        }
                    }
                } else if (paymethod != null && strArrPayTypes[i].equals(paymethod)) {
                    if (dataArrayList != null && dataArrayList.size() > 0) {
                        for (int j = 0; j < dataArrayList.size(); j++) {
                            String type = dataArrayList.get(j).getPmethod();
                            if (seType != null && seType.equals(type)) {
                                mPaymentMethodData.isShowDiscount = true;
                                mPaymentMethodData.tips = dataArrayList.get(j).getAlert();
                            }
                        }
                    }
                } else {
                    mPaymentMethodData.isShowDiscount = false;
                }
                // put replaces any value at the same key, so rebuilding overwrites entries 0..n-1
                // in place.
                datas.put(i,mPaymentMethodData);
            }
            // The label array always has at least three elements here, so key 0 exists, and the
            // first entry becomes the default selection.
            paymentMethodData = datas.get(0);
            datas.get(0).select = true;
        }
    }

    /**
     * 支付方式对话款
     */
    private void payDialog() {
        // Fresh inflation means the list's getAdapter() starts as null here, so the first branch
        // below creates the adapter.
        View inflate = View.inflate(this, R.layout.dialog_shoppingcar_pay_layout, null);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel_text);
        CompanyListView order_payment_listView = (CompanyListView) inflate.findViewById(R.id.order_payment_listView);
        title.setText("支付方式选择");
        PaymentMethodAdpterNew mPaymentMethodAdpter = (PaymentMethodAdpterNew) order_payment_listView.getAdapter();
        if (mPaymentMethodAdpter == null) {
            order_payment_listView.setAdapter(new PaymentMethodAdpterNew(this,datas));
        }else {
            mPaymentMethodAdpter.updateAdapter(datas);
        }
        order_payment_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the list row index, which equals the datas key of the tapped entry.
                goToPay(position);
            }
        });
        // Both buttons below only dismiss the dialog; neither reads a selection.
        final    Dialog    dialog = Dialog_U.itofferDialog(ShoppingCarPayActivity.this, inflate);
           sure.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
               }
           });
           cancel.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
               }
           });
    }

    private void goToPay(int position) {
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every response first dismisses the loading dialog, then is handled by its concrete type.
        dismissDialog();
        if (responseVo instanceof ShoppingCarUnionPayResponseVo) {
            // Only code 100000 updates the order. Any other code leaves the shown amount and
            // shoppingCarData unchanged.
            if (100000 == responseVo.getCode()) {
                ShoppingCarUnionPayResponseVo responseVo1 = (ShoppingCarUnionPayResponseVo) responseVo;
                ShoppingCarUnionPayResponseVo.DataBean responseVo1Data = responseVo1.getData();
               if (responseVo1Data!=null){
                   tv_should_pay.setText(responseVo1Data.getOrder_money());
                   // Replaces the order data, but the RecyclerView adapter keeps the product list
                   // it was built with.
                   shoppingCarData = responseVo1Data;
               }
            }
        }else if (responseVo instanceof GetPayFavorableResponseVo) {
            GetPayFavorableResponseVo responseVo1 = (GetPayFavorableResponseVo) responseVo;
            // Stores the discounts and rebuilds the payment entries, now able to attach discount
            // flags and tips.
            dataArrayList =responseVo1.getData();
            initPay();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
    // On network failure the user gets a toast, and the payment list is still built from the
    // current dataArrayList (null on a first failure) so the chooser is not empty.
    dismissDialog();
    toastError();
    initPay();
    }

    /**
     * Looks up every subview of one product row once, so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_order_number;
        boolean isShowAddress = true;
        private TextView tv_order_number;
        private TextView tv_order_time;
        private final ImageView iv_title_image;
        private final TextView tv_goods_title;
        private final CompanyListView lv_package;
        private final CompanyListView fill_visa_listview;
        private final TextView tv_package_type;
        private final TextView tv_leave_time;
        private final LinearLayout ll_insurance_recommend;
        private final TextView tv_insurance_name;
        private final TextView tv_insurance_price;
        private final TextView tv_insurance_tips;
        private final TextView tv_insurance_number;
        private final CheckBox cb_select_insurance;

        private final RelativeLayout rl_photo_recommend;
        private final ImageView iv_photo_reduce;
        private final ImageView iv_photo_add;
        private final CheckBox cb_select_photo;
        private final TextView tv_photo_title;
        private final TextView tv_photo_tips;
        private final TextView tv_photo_number;
        private final TextView tv_photo_title_price;
        private final TextView tv_photo_price;

        private final LinearLayout ll_wifi_address;
        private final LinearLayout ll_address;
        private final TextView tv_wifi_get_address;
        private final TextView tv_wifi_return_address;
        private final ImageView iv_show_address;
        private final LinearLayout ll_lose_efficacy;
        private final TextView tv_more_insurance;
        private final TextView tv_show_address;
        private final LinearLayout ll_visa_recommend;
        private final LinearLayout ll_package_visa;
        private final CheckBox cb_select;
        private final TextView tv_insurance_title;
         // 快递单
        private final RelativeLayout rl_express;
        private final TextView tv_express_type;
        private final TextView tv_express_price;
        private final TextView tv_express_address;
        private final TextView tv_express_change;

        public ProductItemHolder(View itemView) {
            super(itemView);
            rl_order_number = (RelativeLayout)itemView.findViewById(R.id.rl_order_number);
            tv_order_number = (TextView)itemView.findViewById(R.id.tv_order_number);
            tv_order_time = (TextView)itemView.findViewById(R.id.tv_order_time);
            ll_insurance_recommend = (LinearLayout)itemView.findViewById(R.id.ll_insurance_recommend);
            rl_photo_recommend = (RelativeLayout)itemView.findViewById(R.id.rl_photo_recommend);
            tv_photo_title = (TextView)itemView.findViewById(R.id.tv_photo_title);
            tv_photo_tips = (TextView)itemView.findViewById(R.id.tv_photo_tips);
            tv_photo_title_price = (TextView)itemView.findViewById(R.id.tv_photo_title_price);
            tv_photo_price = (TextView)itemView.findViewById(R.id.tv_photo_price);
            tv_photo_number = (TextView)itemView.findViewById(R.id.tv_photo_number);
            iv_photo_reduce = (ImageView)itemView.findViewById(R.id.iv_photo_reduce);
            iv_photo_add = (ImageView) itemView.findViewById(R.id.iv_photo_add);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            cb_select_photo = (CheckBox) itemView.findViewById(R.id.cb_select_photo);
            cb_select_insurance = (CheckBox) itemView.findViewById(R.id.cb_select_insurance);
            iv_title_image = (ImageView) itemView.findViewById(R.id.iv_title_image);
            ll_lose_efficacy = (LinearLayout)itemView.findViewById(R.id.ll_lose_efficacy);
            ll_visa_recommend= (LinearLayout)itemView.findViewById(R.id.ll_visa_recommend);
            ll_wifi_address = (LinearLayout)itemView.findViewById(R.id.ll_wifi_address);
            tv_goods_title = (TextView)itemView.findViewById(R.id.tv_goods_title);
            tv_package_type = (TextView)itemView.findViewById(R.id.tv_package_type);
            tv_leave_time = (TextView)itemView.findViewById(R.id.tv_leave_time);
            fill_visa_listview = (CompanyListView)itemView.findViewById(R.id.fill_visa_listview);
            lv_package = (CompanyListView)itemView.findViewById(R.id.lv_package);
            iv_show_address = (ImageView)itemView.findViewById(R.id.iv_show_address);
            tv_insurance_title = (TextView)itemView.findViewById(R.id.tv_insurance_title);
            tv_insurance_tips = (TextView)itemView.findViewById(R.id.tv_insurance_tips);
            tv_insurance_name = (TextView)itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_number = (TextView)itemView.findViewById(R.id.tv_insurance_number);
            tv_more_insurance = (TextView)itemView. findViewById(R.id.tv_more_insurance);
            tv_show_address = (TextView)itemView.findViewById(R.id.tv_show_address);
            tv_wifi_get_address = (TextView)itemView.findViewById(R.id.tv_wifi_get_address);
            tv_wifi_return_address = (TextView)itemView.findViewById(R.id.tv_wifi_return_address);
            ll_package_visa = (LinearLayout)itemView.findViewById(R.id.ll_package_visa);
           ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_insurance_price = (TextView)itemView.findViewById(R.id.tv_insurance_price);

            rl_express = (RelativeLayout)itemView.findViewById(R.id.rl_express);
            tv_express_type = (TextView)itemView.findViewById(R.id.tv_express_type);
            tv_express_price = (TextView)itemView.findViewById(R.id.tv_express_price);
            tv_express_address = (TextView)itemView.findViewById(R.id.tv_express_address);
            tv_express_change = (TextView)itemView.findViewById(R.id.tv_express_change);
        }
    }
    /**
     * Renders one row per OrderInfoBean from the list passed in; the list is used as given, so
     * changes to it show only after a notify call.
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {
        List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean> mValues;
        public ShoppingCarAdapter(List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean> mValues) {
            this.mValues = mValues;
        }
        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout params from XML are not
            // applied.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoppingcar_balance_main_layout,null);
            return new ProductItemHolder(view);
        }
        // 签证数量适配器 和 套餐适配器
        PackageAdapter packageAdapter;
        VisaNumberAdapter visaNumberAdapter;
        @Override
        public void onBindViewHolder(final ProductItemHolder holder, final int position) {
            final ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean shopingcartInfoBean = mValues.get(position);

            mDataTransfer.requestImage(holder.iv_title_image, shopingcartInfoBean.getProd_image(), R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

            holder.tv_goods_title.setText(shopingcartInfoBean.getProd_name());
             // 来源 供应商隐藏
            holder.cb_select.setVisibility(View.GONE);
            holder.rl_order_number.setVisibility(View.VISIBLE);
            // Example: trade order id 123 is shown as the order label followed by "123".
            holder.tv_order_number.setText("订单号："+ shopingcartInfoBean.getTradeorderid());
             // 来源为签证 包含签证 套餐 推荐项
            if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("1")) {
                holder.ll_package_visa.setVisibility(View.VISIBLE);
                holder.lv_package.setVisibility(View.GONE);
                holder.fill_visa_listview.setVisibility(View.VISIBLE);
                holder.tv_package_type.setText(shopingcartInfoBean.getVisaTypeInfo().getPackagetypename());
                holder.tv_leave_time.setText(shopingcartInfoBean.getVisaTypeInfo().getUsedate());
                // Each visa row gets its own adapter over that order's visa info list.
                visaNumberAdapter = new VisaNumberAdapter(shopingcartInfoBean.getVisaTypeInfo().getVisainfo(),position);
                holder.fill_visa_listview.setAdapter(visaNumberAdapter);
                if (shopingcartInfoBean.getRecommendations()!=null){
                    ShoppingCarUnioPayRecommend shoppingCarPayRecommend = shopingcartInfoBean.getRecommendations();
                    // Photo recommendation values are shown read-only: its checkbox is hidden and
                    // the add/reduce buttons are INVISIBLE, so they keep their space in the
                    // layout.
                    if (shoppingCarPayRecommend.getPhotoinfo()!=null){
                        holder.rl_photo_recommend.setVisibility(View.VISIBLE);
                        holder.tv_photo_title.setText(shoppingCarPayRecommend.getPhotoinfo().getTitle());
                        holder.tv_photo_number.setText(shoppingCarPayRecommend.getPhotoinfo().getCount());
                        holder.tv_photo_price.setText(shoppingCarPayRecommend.getPhotoinfo().getPrice());
                        holder.tv_photo_tips.setText(shoppingCarPayRecommend.getPhotoinfo().getDesc());
                        holder.cb_select_photo.setVisibility(View.GONE);
                        holder.tv_photo_title_price.setText(shoppingCarPayRecommend.getPhotoinfo().getTitle_boss());
                        holder.iv_photo_add.setVisibility(View.INVISIBLE);
                        holder.iv_photo_reduce.setVisibility(View.INVISIBLE);
                    }else {
                        holder.rl_photo_recommend.setVisibility(View.GONE);
                    }
                    if (shoppingCarPayRecommend.getIns_info()!=null){
                        holder.ll_insurance_recommend.setVisibility(View.VISIBLE);
                        holder.tv_insurance_name.setText(shoppingCarPayRecommend.getIns_info().getIns_name());
                        // Example: ins_price "50" is shown as "￥50/份".
                        holder.tv_insurance_price.setText("￥"+shoppingCarPayRecommend.getIns_info().getIns_price()+"/份");
                        holder.tv_insurance_number.setText(shoppingCarPayRecommend.getIns_info().getIns_count());
                        holder.cb_select_insurance.setVisibility(View.GONE);
                    }
                }else {
                    holder.ll_visa_recommend.setVisibility(View.GONE);
                }
                // 隐藏快递
                holder.rl_express.setVisibility(View.GONE);
                holder.ll_wifi_address.setVisibility(View.GONE);
            }else {
                // Non-visa orders show the SKU package list and hide the visa and express sections
                // before the checks below turn sections back on.
                holder.ll_package_visa.setVisibility(View.GONE);
                holder.lv_package.setVisibility(View.VISIBLE);
               holder.fill_visa_listview.setVisibility(View.GONE);
                holder.ll_visa_recommend.setVisibility(View.GONE);
                holder.rl_express.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(shopingcartInfoBean.getSkuinfo());
                holder.lv_package.setAdapter(packageAdapter);

                // 快递流程 订单包含快递字段
                //prod_type = 51 && prod_classid = 27 && prod_partitionid = 2

                if (shopingcartInfoBean.getProd_type().equals("51")&&shopingcartInfoBean.getProd_classid().equals("27")&&shopingcartInfoBean.getProd_partitionid().equals("2")){
                    holder.rl_express.setVisibility(View.VISIBLE);
                    holder.tv_express_change.setVisibility(View.GONE);
                    holder.tv_express_price.setVisibility(View.GONE);
                    // takeup_type "1" shows self pickup with the pickup address. Otherwise the
                    // express address is shown, and expressType "1" picks the first courier label
                    // and any other value the second.
                    if (shopingcartInfoBean.getSkuinfo().get(0).getTakeup_type().equals("1")){
                        // 自取
                        holder.tv_express_type.setText("上门自取");
                        holder.tv_express_address.setText( shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    }else {
                         holder.tv_express_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getExpressAddress());

                        // 快递
                        if(shopingcartInfoBean.getSkuinfo().get(0).getExpressType().equals("1")){
                            // 顺丰
                        holder.tv_express_type.setText("顺丰到付");
                        }else {
                            // 普通
                            holder.tv_express_type.setText("普通快递包邮");
                        }
                    }

                }else {
                    holder.rl_express.setVisibility(View.GONE);

                }

                // Type "27" shows the pickup and return addresses of the first SKU; it also
                // requires skuinfo to be non-empty.
                if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("27")) {
                    holder.ll_wifi_address.setVisibility(View.VISIBLE);
                    holder.tv_wifi_get_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());// 取
                    holder.tv_wifi_return_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address()); // 还
                    // 显示地址
                    if (mValues.get(position).isShowAddress) {
                        holder.ll_address.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_address.setVisibility(View.GONE);
                    }
                    holder.tv_show_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the bean's flag and rebinds only this row. The payload 10000
                            // is passed to notifyItemChanged, and this adapter has no
                            // payload-aware bind, so the full bind runs and reads the new flag.
                            mValues.get(position).isShowAddress = !mValues.get(position).isShowAddress;
                            notifyItemChanged(position,10000);
                        }
                    });

                }else {
                    holder.ll_wifi_address.setVisibility(View.GONE);
                 }
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }
    /**
     * Read-only list of one visa order's visa info entries; parentposition stores the row index of
     * the order this list belongs to.
     */
    private class VisaNumberAdapter extends BaseAdapter {

        private List<ShoppingCarUnionPayVisaBean.VisainfoBean> mSkuInfoList;
         int parentposition;

        public VisaNumberAdapter(List<ShoppingCarUnionPayVisaBean.VisainfoBean> skuInfoList, int parentposition) {
            this.mSkuInfoList = skuInfoList;
            this.parentposition = parentposition;
        }
        @Override
        public int getCount() {
            return mSkuInfoList.size();
        }

        @Override
        public ShoppingCarUnionPayVisaBean.VisainfoBean getItem(int position) {
            return mSkuInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Reuses the recycled row when one is passed in; otherwise it inflates a new row and
            // stores its holder in the view tag.
            ViewHolder viewHolder = null;
            if (null == view) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_shoppingcar_sku_layout, parent, false);
                viewHolder.priceText = (TextView) view.findViewById(R.id.personTxt);
                viewHolder.number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                viewHolder.lessImage = (ImageView) view.findViewById(R.id.lessImage);
                viewHolder.addImage = (ImageView) view.findViewById(R.id.addImage);
                viewHolder.packageDetail = (TextView) view.findViewById(R.id.packageDetail);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ShoppingCarUnionPayVisaBean.VisainfoBean skuInfo = getItem(position);
            // A null entry leaves the recycled row showing its previous contents.
            if (skuInfo != null) {

                viewHolder.packageDetail.setText(skuInfo.getPriceAPP());

                if (!TextUtils.isEmpty(skuInfo.getPrice())) {
                    // The price text is "  ￥", then String_U.cutLitle of the price string (or
                    // nothing if the price is empty), then the per-person string resource.
                    viewHolder.priceText.setText("  ￥"
                                    + (!TextUtils.isEmpty(skuInfo.getPrice()) ? String_U.cutLitle(skuInfo.getPrice()) : "")
                                    + getString(R.string.newfillvisaorderactivity_per_people)
                    );
                }else{
                    viewHolder.priceText.setText(	"  ￥"+
                            ( ! TextUtils.isEmpty(skuInfo.getPrice()) ?  String_U.cutLitle(skuInfo.getPrice()) : "")
                            + getString(R.string.newfillvisaorderactivity_per_people));
                }
                // Example: count 2 is shown as "2份".
                viewHolder.number_edit_text.setText(skuInfo.getCount()+"份");
                // The stepper buttons are INVISIBLE because quantities cannot change on this page;
                // they still keep their space in the row.
                viewHolder.lessImage.setVisibility(View.INVISIBLE);
                viewHolder.addImage.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        private class ViewHolder {

            private TextView priceText;
            private ImageView lessImage;
            private TextView number_edit_text;
            private ImageView addImage;
            private TextView packageDetail;

        }
    }
    /**
     * Read-only list of one order's SKU packages, built from the list given to the constructor.
     */
    class PackageAdapter extends BaseAdapter {
        private List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX> mValues;

        public PackageAdapter(List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX> mValues) {
            this.mValues = mValues;
        }

        @Override
        public int getCount() {

            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return  mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                holder = new ViewHolder();
                // Inflated with a null parent, same as the product rows, so XML layout params on
                // the root are ignored.
                convertView = getLayoutInflater().inflate(R.layout.item_shoppingcar_package_layout,null);
                holder.iv_package_add = (ImageView) convertView.findViewById(R.id.iv_package_add);
                holder.iv_package_reduce = (ImageView) convertView.findViewById(R.id.iv_package_reduce);
                holder.tv_package_type = (TextView) convertView.findViewById(R.id.tv_package_type);
                holder.tv_leave_time = (TextView) convertView.findViewById(R.id.tv_leave_time);
                holder.tv_package_price = (TextView) convertView.findViewById(R.id.tv_package_price);
                holder.tv_package_number = (TextView) convertView.findViewById(R.id.tv_package_number);
                convertView.setTag(holder);
            }else {
                holder  = (ViewHolder) convertView.getTag();
            }
            ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX skuinfo = mValues.get(position);
            holder.tv_leave_time.setText(skuinfo.getUsedate());
            holder.tv_package_type.setText(skuinfo.getSkuname());
            // Example: custcount 3 and price "99" show "3份" and "99/人".
            holder.tv_package_number.setText(skuinfo.getCustcount()+"份");
            holder.tv_package_price.setText(skuinfo.getPrice()+"/人");
            holder.iv_package_add.setVisibility(View.INVISIBLE);
            holder.iv_package_reduce.setVisibility(View.INVISIBLE);
            return convertView;
        }
        private class ViewHolder {
            private ImageView iv_package_add;
            private ImageView iv_package_reduce;
            private TextView tv_package_type;
            private TextView tv_leave_time;
            private TextView tv_package_number;
            private TextView tv_package_price;

        }
    }
}
