/*
 * Runs a payment from the client side. A request method posts the order to a prepare-pay endpoint,
 * and onResponse sends the returned fields to the SDK that mChannel_id selects, or opens
 * DouLiPayActivity for the DouLi request. Results from the Alipay, WeChat and UnionPay SDKs all
 * pass through mOnPaymentResultListener. On success it either sends the pay-success broadcast at
 * once (coupon flow) or asks the server for the order state. That second response opens the
 * success screen and broadcasts that payment is over. Each instance is tied to one Activity, which
 * also gets the loading dialog and the result screens, so one instance should carry one payment at
 * a time.
 */
package com.taldator.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.alipay.pay.PaymentAlipay;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaOrderDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayOrderDetailBookingInfoWebActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.passport.process.ui.NewPaymentSuccessfulActivity;
import com.taldator.main.webview.DouLiPayActivity;
import com.taldator.main.wxapi.WXPayEntryActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.MergeInfo;
import com.taldator.net.request.NotifyServerOrderStateRequestData;
import com.taldator.net.request.NotifyServerOrderStateRequestVo;
import com.taldator.net.request.PreparePayRequestData;
import com.taldator.net.request.PreparePayRequestVo;
import com.taldator.net.response.GetNotifyServerOrderStateResponseVo;
import com.taldator.net.response.GetPreparePayResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.wifi.GetDouLiPayResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.payment.ICBCpay;
import com.taldator.payment.OnPaymentResultListener;
import com.taldator.unionpay.apk.PaymentUnionpay;
import com.taldator.views.MyDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network request here passes this object as its ResponseListener, so onResponse and
 * onErrorResponse tell the calls apart only by the class of the response object.
 */
public class Payment_U implements ResponseListener {
    /**
     * Given to each PaySuccessBroadCastReceiver created here; that receiver calls onUpdate once
     * when the pay-success action arrives.
     */
    private OnNotifyUpdateListener mOnNotifyUpdateListener;

    /**
     * Request code for the success screen when isHuawei is false, so the calling Activity can
     * match the result in onActivityResult.
     */
    public final static int REQUEST_CODE_SUCCESS = 1234;
    /**
     * Channel ids are sent as channel_id in the prepare request and later compared with
     * mChannel_id in parsePreparePayData to pick the SDK branch.
     */
    public static final String PAY_CHANNEL_ID_STRING_ALIPAY = "1";
    public static final String PAY_CHANNEL_ID_STRING_ICBCPAY = "15";
    public static final String PAY_CHANNEL_ID_STRING_UNIONPAY = "4";
    public static final String PAY_CHANNEL_ID_STRIING_WEIXINPAY = "6";
    public static final String WEIXINPAY = "weixinpay";

    /**
     * Created and registered in every constructor; it is used to check that WeChat is installed
     * and to send the PayReq.
     */
    private IWXAPI api;

    /**
     * Only the value "main" has an effect: it is copied as the "back" extra onto the
     * success-screen intent.
     */
    private String back;

    private Activity mContext;
    private OrderData mOrderData;

    /**
     * Screen opened after the server confirms the order; when null, NewPaymentSuccessfulActivity
     * is used.
     */
    private Class<?> mCallBackClazz;
    /**
     * Set only by getNewServerPayParams and getNewServerShoppingCarPayParams before their
     * asynchronous post, and read when the prepare response arrives; getNewDouLiPayParams leaves
     * it unchanged.
     */
    private String mChannel_id;
    private boolean isFromDiscountCoupon = false;//是否来自优惠券
    /**
     * Read together with seType by requestUnionpay; both are set only through isUnionPay.
     */
    private boolean isUnoinPay = false;
    private String seType;
    /**
     * When true, the success screen is started with FLAG_ACTIVITY_CLEAR_TOP, without order_data
     * and not for a result.
     */
    private boolean isHuawei = false;

    /**
     * getNewServerPayParams, getNewServerShoppingCarPayParams and notifyServerOrderState all read
     * mOrderData, so it must be non-null for them.
     */
    public Payment_U(Activity context, OrderData orderData){
        mContext = context;
        mOrderData = orderData;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public Payment_U(Activity context, OrderData orderData, boolean isFromDiscountCoupon){
        mContext = context;
        mOrderData = orderData;
        this.isFromDiscountCoupon = isFromDiscountCoupon;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Leaves mOrderData null; of the request methods, only getNewDouLiPayParams never reads it.
     */
    public Payment_U(Activity context){
        mContext = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The back value is only checked against "main" when the success screen is opened.
     */
    public Payment_U(Activity context, OrderData orderData, String back){
        mContext = context;
        mOrderData = orderData;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        this.back = back;
    }

    /**
     * Changes only the success screen; isHuawei keeps its current value.
     */
    public void setCustomCallBackClass(Class<?> clazz){
        mCallBackClazz = clazz;
    }

    public void setCallBackClassForHuaWei(Class<?> clazz,boolean isHuawei){
        mCallBackClazz = clazz;
        this.isHuawei = isHuawei;
    }

    /**
     * A setter, not a query: it stores the flag and the seType string that requestUnionpay passes
     * to the UnionPay SDK.
     */
    public void isUnionPay(boolean isUnionPay,String seType){
        isUnoinPay = isUnionPay;
        this.seType = seType;
    }



    /**
     * 向服务器请求支付参数
     *
     */
    public void getNewServerPayParams(String channel_id,String source,String async_url,String user_id){
        // With no network only a toast is shown: no loading dialog appears and mChannel_id is not
        // changed.
        if(NetWorkInfo_U.isNetworkAvailable(mContext)){
            // Must be stored before the post, because parsePreparePayData picks its branch from
            // this field when the response comes back.
            mChannel_id = channel_id;
            showLoading();
            PreparePayRequestVo mPreparePayRequestVo = new PreparePayRequestVo();
            PreparePayRequestData mPreparePayRequestData = new PreparePayRequestData();
            mPreparePayRequestData.setChannel_id(channel_id);
            mPreparePayRequestData.setPay_source("2");
            mPreparePayRequestData.setSource(source);

            mPreparePayRequestData.setBank_code("");
            mPreparePayRequestData.setUser_id(user_id);
            mPreparePayRequestData.setAgent_id("10001");

            mPreparePayRequestData.setCard_type("3");

            // The order serial number is sent twice, as out_order_id here and as order_sn further
            // down.
            mPreparePayRequestData.setOut_order_id(mOrderData.getOrder_sn());
            mPreparePayRequestData.setSync_url("http://www.travel.example");
            mPreparePayRequestData.setMerchant_url("http://www.travel.example");

            mPreparePayRequestData.setTrade_ip(Environment_U.getLocalIpAddress());
            mPreparePayRequestData.setApp_type("2");

            mPreparePayRequestData.setIs_merge_trade("0");

            // A single MergeInfo describes the whole order, which matches is_merge_trade "0" and a
            // one-element list.
            MergeInfo merge_info  = new MergeInfo();

			merge_info.setAgent_id("10001");
			merge_info.setRoyalty_param("");
			merge_info.setSplit_mode("0");

            merge_info.setAmount(mOrderData.getAmount());
            merge_info.setAts_amount("0");
            merge_info.setSub_out_order_id(mOrderData.getSub_order_sn());
            merge_info.setAsync_url(async_url);

            // The default attach object has four empty string fields, plus an apply_id array when
            // the order has apply ids; ids "a" and "b" give apply_id ["a","b"] next to the empty
            // fields.
            JSONObject attach = new JSONObject();
            try {
                attach.put("origin", "");
                attach.put("source", "");
                attach.put("supplement", "");
                attach.put("VisaOrder", "");

                if (mOrderData.getApply_id() != null && mOrderData.getApply_id().size() > 0) {
                    JSONArray array = new JSONArray();
                    for (String str : mOrderData.getApply_id()) {
                        array.put(str);
                    }
                    attach.put("apply_id", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Attach precedence: getPingAnCai, set below, overrides getPingAnInsure, which
            // overrides the JSON object; for example, if both insurance strings are non-empty, the
            // PingAnCai string is sent.
            if(!TextUtils.isEmpty(mOrderData.getPingAnInsure())){
                merge_info.setAttach(mOrderData.getPingAnInsure());
            }else{
                merge_info.setAttach(attach.toString());
            }
            // 保险
            if (!TextUtils.isEmpty(mOrderData.getPingAnCai())) {
                merge_info.setAttach(mOrderData.getPingAnCai());
            }
            // Double quotes are removed from the subject and body; getTrade_name and
            // getTrade_detail must be non-null here, or replace throws.
            merge_info.setSubject(mOrderData.getTrade_name().replace("\"", ""));
            merge_info.setBody(mOrderData.getTrade_detail().replace("\"", ""));


            ArrayList<MergeInfo> arrayMergeInfo = new ArrayList<MergeInfo>();
            arrayMergeInfo.add(merge_info);


            mPreparePayRequestData.setMerge_info(arrayMergeInfo);

            // The passenger pay list is sent only when it has at least one entry.
            if(mOrderData.getPassengerPay()!=null&&mOrderData.getPassengerPay().size()>0){
                mPreparePayRequestData.setPassengerPay(mOrderData.getPassengerPay());
            }

            mPreparePayRequestData.setOrder_sn(mOrderData.getOrder_sn());
            mPreparePayRequestData.setTrade_sn("");

            mPreparePayRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());
            mPreparePayRequestVo.setData(mPreparePayRequestData);

            // The response is parsed as GetPreparePayResponseVo, which sends it to
            // parsePreparePayData through onResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetPreparePayResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPayPostDataNoAgent(mContext, mPreparePayRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.GET_NEW_PAY_NO_PROXY_URL, postMap);
            // This URL is built only for the debug log line; the request itself uses postMap.
            String url = URL_U.assemURLPlusStringAppKey(mContext, mPreparePayRequestVo, Constants.GET_NEW_PAY_NO_PROXY_URL);
            Log_U.Log_d("joinurl", url);
        } else{
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    /**
     * 向服务器请求购物车支付参数
     */
    public void getNewServerShoppingCarPayParams(String channel_id,String source,String user_id,String unionOrderNumber, String tradeID){
        // Unlike getNewServerPayParams, this reads the user id from LoginServer_U, not from a
        // parameter. It sends the amount from getShould_pay at top level, with the trade id and
        // union order number, and builds no MergeInfo. The response class is the same, so the same
        // SDK dispatch follows.
        if(NetWorkInfo_U.isNetworkAvailable(mContext)){
            mChannel_id = channel_id;
            showLoading();
            PreparePayRequestVo mPreparePayRequestVo = new PreparePayRequestVo();
            PreparePayRequestData mPreparePayRequestData = new PreparePayRequestData();
            mPreparePayRequestData.setChannel_id(channel_id);
            mPreparePayRequestData.setPay_source("2");
            mPreparePayRequestData.setSource(source);

            mPreparePayRequestData.setUser_id(LoginServer_U.getInstance(mContext).getUserId());
            mPreparePayRequestData.setAgent_id("10001");

            mPreparePayRequestData.setCard_type("3");

            mPreparePayRequestData.setTrade_ip(Environment_U.getLocalIpAddress());
            mPreparePayRequestData.setApp_type("2");

            mPreparePayRequestData.setAmount(mOrderData.getShould_pay());

            mPreparePayRequestData.setTrade_id(tradeID);
            mPreparePayRequestData.setUnion_order_no(unionOrderNumber);

            mPreparePayRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());
            mPreparePayRequestVo.setData(mPreparePayRequestData);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetPreparePayResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPayPostDataNoAgent(mContext, mPreparePayRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.GET_NEW_SHOPPINGCAR_PAY_NO_PROXY_URL, postMap);

        } else{
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    /**
     * 通知服务器订单支付的状态
     */
    private void notifyServerOrderState(){
        // Called after an SDK reports success. The trade id sent is the order serial number, and
        // the GetNotifyServerOrderStateResponseVo reply opens the success screen in onResponse.
        showLoading();

        NotifyServerOrderStateRequestVo mNotifyServerOrderStateRequestVo = new NotifyServerOrderStateRequestVo();
        mNotifyServerOrderStateRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());

        NotifyServerOrderStateRequestData mNotifyServerOrderStateRequestData = new NotifyServerOrderStateRequestData();
        mNotifyServerOrderStateRequestData.setTradeid(mOrderData.getOrder_sn());

        mNotifyServerOrderStateRequestVo.setData(mNotifyServerOrderStateRequestData);

        // Unlike the prepare requests, the fields go into the URL built by
        // assemURLPlusStringAppKey, and startNet receives only that URL.
        String url = URL_U.assemURLPlusStringAppKey(mContext, mNotifyServerOrderStateRequestVo, Constants.GET_TRADEDSTATUS_PAYING_NEW);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetNotifyServerOrderStateResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Registers a new receiver before sending the broadcast for the same action, so its own
     * broadcast reaches it. The receiver calls onUpdate and then unregisters itself.
     */
    public void notifyDiscountCouponState(){
        PaySuccessBroadCastReceiver mPaySuccessBroadCastReceiver = new PaySuccessBroadCastReceiver(mContext, mOnNotifyUpdateListener);
        IntentFilter intentFilter = new IntentFilter("com.taldator.main.paysuccess");
        mContext.registerReceiver(mPaySuccessBroadCastReceiver, intentFilter);

        Intent intent = new Intent("com.taldator.main.paysuccess");
        mContext.sendBroadcast(intent);
    }

    BroadcastReceiver weixinPayBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            if(isFromDiscountCoupon){//优惠券支付, 直接发送支付成功广播
                notifyDiscountCouponState();
            } else{
                notifyServerOrderState();
            }
        }
    };
    /**
     * 工行支付结果监听
     */
    BroadcastReceiver icbcPaymentResultReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            final String action = intent.getAction();
            // Only this action triggers the server notification; unlike mOnPaymentResultListener,
            // the coupon flag is not checked here.
            if ("com.taldator.main.icbcpaysuccess".equals(action)) {
                notifyServerOrderState();
            }
        }
    };

    /**
     * A null response or a null data map gives a failure toast. A channel id that matches no
     * branch does nothing, and the loading dialog has already been dismissed by onResponse.
     */
    private void parsePreparePayData(GetPreparePayResponseVo mGetPreparePayResponseVo){
        if(mGetPreparePayResponseVo != null){
            HashMap<String, String> maps = mGetPreparePayResponseVo.getData();
            if(maps != null){
                if(PAY_CHANNEL_ID_STRING_ALIPAY.equals((mChannel_id))){
                    // The Alipay channel needs one order string, so the map is flattened by
                    // packOrderInfo.
                    String orderInfo = packOrderInfo(maps);
                    Log_U.SystemOut("orderInfo----------->" + orderInfo);
                    requestAlipay(orderInfo);
                } else if(PAY_CHANNEL_ID_STRIING_WEIXINPAY.equals(mChannel_id)){
                    Log_U.SystemOut("orderInfo----------->" + maps);
                    // If WeChat is missing or too old, isWXAppInstalledAndSupported has already
                    // shown a toast and no request is sent.
                    if(isWXAppInstalledAndSupported()){
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        request.packageValue = maps.get("package");
                        request.prepayId = maps.get("prepayId");
                        request.nonceStr = maps.get("nonceStr");
                        request.timeStamp = maps.get("timeStamp");
                        request.sign = maps.get("paySign");

                        // The listener is placed in WXPayEntryActivity's static field before
                        // sendReq, so that Activity already holds it when the WeChat app returns.
                        requestWeixinPay();
                        api.sendReq(request);
                    }
                } else if(PAY_CHANNEL_ID_STRING_UNIONPAY.equals(mChannel_id)){
                    // The UnionPay SDK needs only the value under key "tn".
                    String orderNum = maps.get("tn");
                    requestUnionpay(orderNum);
                } else if(PAY_CHANNEL_ID_STRING_ICBCPAY.equals(mChannel_id)){//工行
                    // The receiver is registered before startPay so the success broadcast cannot
                    // arrive before anything listens for it.
                    IntentFilter intentFilter = new IntentFilter("com.taldator.main.icbcpaysuccess");
                    mContext.registerReceiver(icbcPaymentResultReceiver, intentFilter);

                    ICBCpay icbCpay = new ICBCpay();
                    String interfaceName = maps.get("interfaceName");
                    String interfaceVersion = maps.get("interfaceVersion");
                    String tranData = maps.get("tranDataBase64");
                    String merSignMsg = maps.get("merSignMsg");
                    String merCert = maps.get("merCertBase64");
                    String pay_list_ip = maps.get("PAY_LIST_IP");
                    String start_b2c_ip = maps.get("Start_B2C_IP");


                    icbCpay.startPay(mContext, interfaceName, interfaceVersion, tranData, merSignMsg, merCert, pay_list_ip, start_b2c_ip);
                }
            } else{
                Toast_U.showToast(mContext, R.string.get_data_failed_str);
            }
        } else{
            Toast_U.showToast(mContext, R.string.get_data_failed_str);
        }
    }

    /**
     * seType goes to the SDK only when the UnionPay flag is true and seType is non-empty; for
     * example, isUnionPay(true, "") still passes null.
     */
    private void requestUnionpay(String tn){
        PaymentUnionpay unionpay = new PaymentUnionpay(mContext);
        if (!isUnoinPay || seType==null || seType.equals("")) {
            unionpay.start(tn, Constants.IS_ONLINE_PAY,null, mOnPaymentResultListener);
        }else{
            unionpay.start(tn, Constants.IS_ONLINE_PAY,seType, mOnPaymentResultListener);
        }
    }

    /**
     * 检测微信是否安装且支持API
     *
     */
    private boolean isWXAppInstalledAndSupported(){
        // Both the install check and the API-support check must pass; otherwise a long toast asks
        // the user to download WeChat.
        boolean isWXAppInstalledAndSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if(!isWXAppInstalledAndSupported){
            Toast_U.showLong(mContext, mContext.getString(R.string.utils_download_weixin_app));
        }
        return isWXAppInstalledAndSupported;
    }

    @SuppressWarnings("unused")
    private String packOrderInfo(HashMap<String, String> data){
        String orderInfo = "";
        Iterator<Map.Entry<String, String>> iter = data.entrySet().iterator();
        String tempSign = null;
        String sign_type = null;
        String params = null;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
            String key = entry.getKey();
            String value = entry.getValue();

            if("sign".equalsIgnoreCase(key)){
                try{
                    tempSign = URLEncoder.encode(value, "UTF-8");
                } catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
            } else if("sign_type".equalsIgnoreCase(key)){
                sign_type = value;
            } else if("params".equalsIgnoreCase(key)){
                params = value;
            }
        }

        params += "&";
        params += "sign=\"" + tempSign + "\"";
        params += "&";
        params += "sign_type=\"" + sign_type + "\"";
        orderInfo = params;
        return orderInfo;
    }

    /**
     * Shared by the Alipay, WeChat and UnionPay paths, so every channel follows the same success
     * and failure handling. Any status not listed falls to default and behaves like -100002.
     */
    private OnPaymentResultListener mOnPaymentResultListener = new OnPaymentResultListener(){
        @Override
        public void onPaymentResult(int iRradeStatus, String memo){
            Log_U.Log_v("OnAlipayPaymentResultListener", "onPaymentResult -->>iRradeStatus=" + iRradeStatus + ", memo=" + memo);
            // 100000 支付成功；-100003 不处理；-100002 弹出失败提示；-100001 仅提示
            switch(iRradeStatus){
                case 100000:
                    // On success, the coupon flow skips the server round trip.
                    if(isFromDiscountCoupon){//优惠券支付成功，直接发送支付成功广播
                        notifyDiscountCouponState();
                    } else{
                        notifyServerOrderState();
                    }
                    break;
                case -100003:
                    break;
                case -100002:
                    showPayFailedDialog(memo);
                    break;
                case -100001:
                    Toast_U.showToast(mContext, memo);
                    break;
                default:
                    showPayFailedDialog(memo);
                    break;
            }
        }
    };

    /**
     * 请求支付宝支付
     *
     */
    private void requestAlipay(String orderInfo){
        // The result listener is attached to the PaymentAlipay instance right after performPay is
        // called.
        PaymentAlipay mPaymentAlipay = new PaymentAlipay(mContext);
        mPaymentAlipay.performPay(orderInfo);
        mPaymentAlipay.setOnPaymentResultListener(mOnPaymentResultListener);
    }

    private void requestWeixinPay(){
        WXPayEntryActivity.mPaymentResultListener = mOnPaymentResultListener;
    }

    private void showLoading(){
        // The three web detail Activities never get the shared dialog from here. Any other
        // Activity gets it only if it extends BaseFragmentActivity or BaseActivity.
        if(!(mContext instanceof TicketsWebDetailsActivity)
                && !(mContext instanceof DuJiaOrderDetailWebActivity)
                && !(mContext instanceof HolidayOrderDetailBookingInfoWebActivity)){

            if(mContext instanceof BaseFragmentActivity){
                ((BaseFragmentActivity)mContext).showDialog();
            } else if(mContext instanceof BaseActivity){
                ((BaseActivity)mContext).showDialog();
            }
        }
    }

    private void dismissLoading(){

        // The three web Activities are checked first and closed with their own dissmiss method;
        // the base-class dismissDialog calls follow.
        if(mContext instanceof TicketsWebDetailsActivity){
            ((TicketsWebDetailsActivity)mContext).dissmiss();
        } else if(mContext instanceof DuJiaOrderDetailWebActivity){
            ((DuJiaOrderDetailWebActivity)mContext).dissmiss();
        } else if(mContext instanceof HolidayOrderDetailBookingInfoWebActivity){
            ((HolidayOrderDetailBookingInfoWebActivity)mContext).dissmiss();

        } else if(mContext instanceof BaseFragmentActivity){
            ((BaseFragmentActivity)mContext).dismissDialog();
        } else if(mContext instanceof BaseActivity){
            ((BaseActivity)mContext).dismissDialog();
        }
    }

    /**
     * 展示支付失败的内容
     *
     * @param msg
     */
    private void showPayFailedDialog(String msg){
        // msg must be non-null; an empty or all-space message shows no dialog.
        if(!TextUtils.isEmpty(msg.trim())){
            final MyDialog myDialog = new MyDialog(mContext, R.style.MyDialog);
            myDialog.show();
            myDialog.setContentView(R.layout.mydialog_twobutton_layout);
            TextView mydialog_twobutton_layout_content_textView = (TextView)myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
            mydialog_twobutton_layout_content_textView.setText(msg);
            // The left button and the divider are hidden, so the right button, which only closes
            // the dialog, is the one choice left.
            myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setVisibility(View.GONE);
            myDialog.findViewById(R.id.mydialog_line_view).setVisibility(View.GONE);
            myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    myDialog.dismiss();
                }
            });
        }
    }

    /**
     * Uses the same action that PaySuccessBroadCastReceiver and notifyDiscountCouponState use, so
     * any receiver registered for it runs.
     */
    private void sendPayOverBroadcast(){
        Intent intent = new Intent("com.taldator.main.paysuccess");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onResponse(ResponseVo responseVo){
        // The loading dialog is dismissed before every response, whatever its type.
        dismissLoading();
        if(responseVo instanceof GetPreparePayResponseVo){
            GetPreparePayResponseVo mGetPreparePayResponseVo = (GetPreparePayResponseVo)responseVo;
            // 100000 is the success code here, the same value the SDK listener treats as success.
            if(mGetPreparePayResponseVo.getCode() == 100000){
                parsePreparePayData(mGetPreparePayResponseVo);
            } else{
                Toast_U.showToast(mContext, mGetPreparePayResponseVo.getMessage());
            }
        } else if(responseVo instanceof GetNotifyServerOrderStateResponseVo){
            GetNotifyServerOrderStateResponseVo mGetNotifyServerOrderStateResponseVo = (GetNotifyServerOrderStateResponseVo)responseVo;
            // The receiver is registered on every order-state reply, before the broadcast sent
            // below, so onUpdate runs whether or not the code is 100000.
            PaySuccessBroadCastReceiver mPaySuccessBroadCastReceiver = new PaySuccessBroadCastReceiver(mContext, mOnNotifyUpdateListener);
            IntentFilter intentFilter = new IntentFilter("com.taldator.main.paysuccess");

            mContext.registerReceiver(mPaySuccessBroadCastReceiver, intentFilter);

            if(mGetNotifyServerOrderStateResponseVo.getCode() == 100000){
                Intent i = new Intent();
                // When no callback class is set, NewPaymentSuccessfulActivity is the success
                // screen.
                if(mCallBackClazz == null){
                    i.setClass(mContext, NewPaymentSuccessfulActivity.class);
                } else{
                    i.setClass(mContext, mCallBackClazz);
                    Log.d("huaweilog", "huaweisetclass");

                }

                if (back != null && back.equals("main")) {
                    i.putExtra("back","main");
                }

                // The isHuawei path starts the screen with FLAG_ACTIVITY_CLEAR_TOP and sends no
                // order data. The other path passes mOrderData and waits for a result under
                // REQUEST_CODE_SUCCESS.
                if(isHuawei){
                    Log.d("huaweilog", "huaweistartactivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(i);
                }else {
                    i.putExtra("order_data", mOrderData);
                    mContext.startActivityForResult(i, REQUEST_CODE_SUCCESS);
                }
            }
            // Sent whatever the code was, so listeners waiting on the pay-success action are
            // always told the flow has ended.
            sendPayOverBroadcast();
        } else if(responseVo instanceof GetDouLiPayResponseVo){
            GetDouLiPayResponseVo data = (GetDouLiPayResponseVo)responseVo;
            if(data != null){
                // The payment URL from the DouLi response opens in DouLiPayActivity, passed as the
                // web_url extra.
                String url = data.getData().getUrl();
                Intent intent = new Intent(mContext, DouLiPayActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("from", "兜礼支付");
                mContext.startActivity(intent);
            }
        } else{
            // Any other response class gives a generic failure toast.
            Toast_U.showToast(mContext, R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo){
        // When the order-state request fails, the pay-over broadcast is still sent so waiting
        // receivers finish; any other failure only gives a toast.
        dismissLoading();
        if(responseVo instanceof GetNotifyServerOrderStateResponseVo){
            sendPayOverBroadcast();
        } else{
            Toast_U.showToast(mContext, R.string.get_data_failed_str);
        }
    }

    public void setOnNotifyUpdateListener(OnNotifyUpdateListener mOnNotifyUpdateListener){
        this.mOnNotifyUpdateListener = mOnNotifyUpdateListener;
    }

    /**
     * Callback fired by PaySuccessBroadCastReceiver after a payment attempt ends.
     */
    public interface OnNotifyUpdateListener{
        public void onUpdate();
    }

    /**
     * 支付成功广播
     *
     */
    public class PaySuccessBroadCastReceiver extends BroadcastReceiver{
        private Context mContext;
        private OnNotifyUpdateListener mOnNotifyUpdateListener;

        /**
         * Keeps its own context and listener, so it can call onUpdate and then unregister from the
         * same context it was registered with.
         */
        public PaySuccessBroadCastReceiver(Context context, OnNotifyUpdateListener onNotifyUpdateListener){
            mContext = context;
            mOnNotifyUpdateListener = onNotifyUpdateListener;
        }

        @Override
        public void onReceive(Context context, Intent intent){
            final String action = intent.getAction();
            if("com.taldator.main.paysuccess".equals(action)){
                Log_U.Log_v("PaySuccessBroadCastReceiver", "onReceive...");

                // After onUpdate the receiver unregisters itself, so each registered instance
                // reacts to the pay-success action at most once.
                mOnNotifyUpdateListener.onUpdate();
                mContext.unregisterReceiver(this);
            }
        }
    }

    /**
     * 向服务器请求兜礼支付参数
     */
    public void getNewDouLiPayParams(String amount,String body,String unionOrderNumber, String tradeID){
        // Channel "16" is fixed here and mChannel_id is not changed. Body and union order number
        // are sent only when non-empty. The GetDouLiPayResponseVo reply is handled in onResponse
        // by opening DouLiPayActivity, not by the SDK dispatch.
        if(NetWorkInfo_U.isNetworkAvailable(mContext)){
            showLoading();
            PreparePayRequestVo mPreparePayRequestVo = new PreparePayRequestVo();
            PreparePayRequestData mPreparePayRequestData = new PreparePayRequestData();
            mPreparePayRequestData.setChannel_id("16");
            mPreparePayRequestData.setPay_source("2");

            mPreparePayRequestData.setUser_id(LoginServer_U.getInstance(mContext).getUserId());
            mPreparePayRequestData.setAgent_id("10001");

            mPreparePayRequestData.setCard_type("3");

            mPreparePayRequestData.setTrade_ip(Environment_U.getLocalIpAddress());
            mPreparePayRequestData.setApp_type("2");

            mPreparePayRequestData.setAmount(amount);

            mPreparePayRequestData.setTrade_id(tradeID);

            if (!TextUtils.isEmpty(body)) {
                mPreparePayRequestData.setBody(body);
            }

            if (!TextUtils.isEmpty(unionOrderNumber) ) {
                mPreparePayRequestData.setUnion_order_no(unionOrderNumber);
            }

            mPreparePayRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());
            mPreparePayRequestVo.setData(mPreparePayRequestData);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDouLiPayResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPayPostDataNoAgent(mContext, mPreparePayRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.GET_DOULI_PAY, postMap);


        } else{
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }
}
