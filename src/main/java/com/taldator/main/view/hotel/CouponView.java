/*
 * Collapsible coupon panel that loads the signed-in user's coupons, keeps only those usable for
 * the current total, product type and country, and reports the resulting payable price through
 * OnCouponChangeListener. Callers set the country, product type and activity first, because
 * setMyTotalPrice starts the list request and the later filtering in setUseCoupon reads those
 * fields. onResponse filters the returned list with getMyCouponList and setUseCoupon, then
 * intMyCouponView binds it and recomputes the price. A typed code goes out as an activation
 * request; a usable result is stored in selectedCouponId and the list is fetched again, so that
 * coupon comes back pre-checked. A broadcast receiver registered in the constructor also triggers
 * a refetch, and unregisterReceiver releases it.
 */
package com.taldator.main.view.hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.hotel.MyHotelCouponAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.MyCouponExchangeResponseVo;
import com.taldator.net.response.MyCouponResponse;
import com.taldator.net.response.MyCouponResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponView extends LinearLayout implements OnResponseListener{
    /**
     * Total after the checked coupon's money is subtracted; equals myTotalPrice when no coupon is
     * checked.
     */
    protected double mApplyPayPrice;
    /**
     * Order total given through setMyTotalPrice; setUseCoupon compares it against each coupon's
     * lower limit.
     */
    protected double myTotalPrice;
    private String productType;
    private Context mContext;
    protected BaseActivity mActivity;
    /**
     * Matched against a coupon's comma-separated country codes; stays null until setCountryId
     * receives a non-empty value.
     */
    private String nowCuntryID;
    protected EditText input_mycoupon_editText;
    protected TextView  mycoupon_button;
    /**
     * Format string that receives the remaining seconds as the disabled button's label; loaded
     * once in the constructor.
     */
    private String verification_mycoupon;
    /**
     * Reset to TOTAL_TIME on every submit and decremented once per tick by runnable.
     */
    private int timer = TOTAL_TIME;//计时器
    /**
     * Counts failed activation replies; once it exceeds 4, the next submit locks the button for
     * the countdown and resets the count to 0.
     */
    private int errorCount = 0;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();
    private OnCouponChangeListener mListener;
    /**
     * Coupon currently applied, or null when none is checked.
     */
    protected MyCouponData mCouponData;
    protected View myCouponLayout;
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    /**
     * Id of the coupon to pre-check the next time the list is bound; set after a usable activation
     * or a user pick, and cleared to "" at the start of each user toggle.
     */
    private String selectedCouponId;

    /**
     * Countdown length in seconds; each tick is posted 1000 ms apart.
     */
    private static final int TOTAL_TIME = 90;
    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Registers the receiver before inflating, so every instance holds a registration on mContext
     * until unregisterReceiver is called.
     */
    public CouponView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mContext = context;
        verification_mycoupon = context.getString(R.string.verification_mycoupon);
        initReceiver();

        initCoupon();
    }
    /**
     * Each run decrements timer first, then re-enables only when it drops below 0. After a submit,
     * timer 90 is shown; the ticks show 89 down to 0, and the next tick makes it -1 and restores
     * the button, about 91 seconds in all.
     */
    private Runnable runnable = new Runnable() {			// handler接收到上一个任务之后再执行的任务

        @Override
        public void run() {
            setSendSmsButtonEnabled(--timer < 0);
        }
    };
    /**
     * The null check keeps a second call from registering a second receiver. The action string
     * must match the one the sender broadcasts.
     */
    private void initReceiver() {
        if(mLoginBroadCastReceiver==null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            mContext.registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Every call starts a new list request, but only when a user id is stored. Country and product
     * type should already be set, since filtering reads them.
     */
    public void setMyTotalPrice(double myTotalPrice) {
        this.myTotalPrice = myTotalPrice;
        if(!TextUtils.isEmpty(LoginServer_U.getInstance(mContext).getUserId())){
            initMyCouponData();
        }
    }

    /**
     * Empty input is ignored and the previous country is kept, so this cannot clear the value.
     */
    public void setCountryId(String countryid) {
        if(TextUtils.isEmpty(countryid)){
            return;
        }
        nowCuntryID = countryid;

    }

    /**
     * Empty input is ignored and the previous type is kept; arrayIsExist compares this value
     * exactly against each coupon's product types.
     */
    public void setProductType(String ProductType) {
        if(TextUtils.isEmpty(ProductType)){
            return;
        }
        productType = ProductType;

    }

    public void setBaseActivity(BaseActivity activity) {
        mActivity=activity;
    }

    public void setOnCouponChangeListener(OnCouponChangeListener l) {
        mListener = l;
    }

    /**
     * Releases the registration made in initReceiver.
     */
    public void unregisterReceiver(){
        if(mLoginBroadCastReceiver!=null) {
            mContext.unregisterReceiver(mLoginBroadCastReceiver);
        }
    }

    private void initCoupon() {
        // With attachToRoot true, the layout is added to this view and inflate returns this
        // CouponView itself, so myCouponLayout is this view.
        myCouponLayout=LayoutInflater.from(mContext).inflate(R.layout.contactinfo_mycoupon,this,true);
        LinearLayout mycouponTitlelinearlayout = (LinearLayout) myCouponLayout.findViewById(R.id.mycouponTitlelinearlayout);
        mycouponTitlelinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout mycouponlinearlayout = (LinearLayout) myCouponLayout.findViewById(R.id.mycouponlinearlayout);
                ImageView showcouponimg = (ImageView) myCouponLayout.findViewById(R.id.showcouponimg);
                // isShown also takes ancestor visibility into account. The arrow image is swapped
                // to match the body's new state.
                if(mycouponlinearlayout.isShown()){
                    showcouponimg.setImageResource(R.drawable.visa_room_down_gray_arrow);
                    mycouponlinearlayout.setVisibility(View.GONE);
                } else {
                    showcouponimg.setImageResource(R.drawable.visa_room_up_gray_arrow);
                    mycouponlinearlayout.setVisibility(View.VISIBLE);
                }
            }
        });
        myCouponLayout.findViewById(R.id.contactAddCoupon).setVisibility(VISIBLE);
        myCouponLayout.findViewById(R.id.contactGetCouponNum).setVisibility(VISIBLE);
        input_mycoupon_editText = (EditText) myCouponLayout.findViewById(R.id.input_mycoupon_editText);
        mycoupon_button=(TextView) myCouponLayout.findViewById(R.id.mycoupon_button);
        mycoupon_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user id, a login popup is built on mActivity, so setBaseActivity must
                // have been called first.
                if(!TextUtils.isEmpty(LoginServer_U.getInstance(mContext).getUserId())){
                    String couponCode = input_mycoupon_editText.getText().toString();
                    if(!TextUtils.isEmpty(couponCode)){
                        EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
                        // timer is reset before the lock check, so a lockout always starts at the
                        // full count. On the fifth or later failure the button is locked, yet the
                        // code is still sent.
                        timer = TOTAL_TIME;
                        if(errorCount>4){
                            setSendSmsButtonEnabled(false);
                            errorCount = 0;
                        }
                        exChangeMyCouponData(couponCode);
                    } else {
                        Toast_U.showToast(mContext, MainApp.getInstance().getString(R.string.coupon_view_input_code));
                    }
                } else {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(mActivity, true);
                    showLoginPopwindow.showLoginPopwindow();
                }
            }
        });
    }

    /**
     * true stops any pending tick and restores the normal label and background. false shows the
     * remaining seconds and schedules the next tick one second later.
     */
    private void setSendSmsButtonEnabled(boolean enabled) {
        if(mycoupon_button != null){
            mycoupon_button.setEnabled(enabled);
            if(enabled) {
                handler.removeCallbacks(runnable);

                mycoupon_button.setText(R.string.coupon_view_yanzheng);
                mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);

            } else {
                mycoupon_button.setText(String.format(verification_mycoupon, timer));
                mycoupon_button.setBackgroundResource(R.color.enable_color);
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * Requests every coupon for the stored user id. The reply reaches onResponse as a
     * MyCouponResponseVo.
     */
    private void initMyCouponData() {
        if(myCouponLayout!= null) {
            OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
            OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
            myCouponRequestData.uid = LoginServer_U.getInstance(mContext).getUserId();
            myCouponVo.data = myCouponRequestData;

            // this is passed as the listener together with the expected response class, and
            // onResponse uses that class to tell the two request kinds apart.
            String url = URL_U.assemURLPlusStringAppKey(mContext, myCouponVo, Constants.MEMBER_GETALLCOUPON);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, myCouponVo, MyCouponResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * Sends the typed code with the user id. The reply reaches onResponse as a
     * MyCouponExchangeResponseVo.
     */
    private void exChangeMyCouponData(String couponCode) {
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
        myCouponRequestData.uid = LoginServer_U.getInstance(mContext).getUserId();
        myCouponRequestData.CouponCode = couponCode;
        myCouponVo.data = myCouponRequestData;

        String url = URL_U.assemURLPlusStringAppKey(mContext, myCouponVo, Constants.MEMBER_ACTIVATECOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, myCouponVo, MyCouponExchangeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if(responseVo instanceof MyCouponResponseVo){
            if(100000 == responseVo.getCode()){
                MyCouponResponseVo myCouponResponseVo = (MyCouponResponseVo) responseVo;
                MyCouponResponse myCouponData = myCouponResponseVo.getData();
                ArrayList<MyCouponData> myCouponlist = myCouponData.getList();
                // A null list keeps whatever list was bound before.
                if(myCouponlist !=null){
                    intMyCouponView(getMyCouponList(myCouponlist));
                }
            }
        } else if(responseVo instanceof MyCouponExchangeResponseVo){
            if(100000 == responseVo.getCode()){
                MyCouponExchangeResponseVo mycouponExchangeResponseVo = (MyCouponExchangeResponseVo) responseVo;
                MyCouponData myCouponData = mycouponExchangeResponseVo.getData();
                // A success code with no coupon id counts as a failure but shows no message.
                if(myCouponData == null || TextUtils.isEmpty(myCouponData.getCouponID())){ // 优惠券码不存在
                    errorCount++;
                } else {
                    //验证优惠券是否可使用
                    ArrayList<MyCouponData> newCouponList = new ArrayList<>();
                    // Runs the activated coupon through the same filter, using a throwaway list;
                    // an empty list means it cannot be used for this order right now.
                    setUseCoupon(newCouponList, myCouponData);
                    if(newCouponList.size() == 0){
                        // The begin date is parsed again only to pick the message: a start still
                        // in the future gets tips1, and every other case gets tips2, including a
                        // date that cannot be parsed.
                        String beginDateStr = myCouponData.getBegin();
                        Date beginDate = null;
                        Date nowDate = new Date();
                        if(!TextUtils.isEmpty(beginDateStr)) {// 优惠券开始日期
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                beginDate = format.parse(beginDateStr);
                            } catch (ParseException e) {
                                String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
                                try {
                                    beginDate = format.parse(beginDateFormatStr);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }

                        if(beginDate != null && nowDate.before(beginDate)){//优惠券时间未到
                            Toast_U.showToast(mContext, mContext.getString(R.string.coupon_view_tips1));
                        } else {//优惠券时间已过或者金额未足
                            Toast_U.showToast(mContext, mContext.getString(R.string.coupon_view_tips2));
                        }
                    } else {
                        Toast_U.showToast(mContext, mContext.getString(R.string.coupon_view_tongguo_yanzheng));
                        // Remembering the id lets the refetched list mark this coupon as checked
                        // and report its discount.
                        selectedCouponId = myCouponData.getCouponID();
                        if(input_mycoupon_editText != null){
                            input_mycoupon_editText.setText("");
                        }
                        initMyCouponData();
                    }
                }
            } else {
                // A failing code counts toward the lockout and shows the server's message as a
                // long toast.
                errorCount++;
                Toast_U.showLong(mContext, responseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

    }

    /**
     * Hides the divider when nothing is usable, restores the remembered selection, reports the
     * price, and then binds a new adapter each time.
     */
    private void intMyCouponView(ArrayList<MyCouponData> myCouponlist) {
        if(myCouponlist.size()==0) {
            myCouponLayout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
        }
        MyCouponData myCouponData = setSelectedCoupon(myCouponlist);
        if(myCouponData != null){
            if(myCouponData.isChecked()){
                mCouponData = myCouponData;
                // For example, a total of 500 and money "50" give 450. getMoney must hold a
                // number, because parseDouble throws on anything else.
                mApplyPayPrice = myTotalPrice - Double.parseDouble(myCouponData.getMoney());
            } else {
                mApplyPayPrice = myTotalPrice;
                mCouponData = null;
            }
            if(mListener != null){
                mListener.onCouponChange(mApplyPayPrice,myTotalPrice, mCouponData);
            }
        } else {
            // When no listed coupon matches selectedCouponId, the listener gets the full total for
            // both prices and a null coupon.
            if(mListener != null){
                mListener.onCouponChange(myTotalPrice,myTotalPrice, null);
            }
        }
        CompanyListView mycoupon_listview= (CompanyListView) myCouponLayout.findViewById(R.id.mycoupon_listview);

        // Called when the user toggles a coupon in the list. selectedCouponId is cleared first, so
        // an uncheck leaves nothing to restore on the next bind.
        MyHotelCouponAdapter couponAdapter=new MyHotelCouponAdapter(mContext, myCouponlist, new MyHotelCouponAdapter.OnChangeCouponListener() {
            @Override
            public void changeCoupon(MyCouponData myCouponData) {
                selectedCouponId = "";
                if(myCouponData.isChecked()){
                    mCouponData = myCouponData;
                    selectedCouponId = mCouponData.getCouponID();
                    mApplyPayPrice = myTotalPrice - Double.parseDouble(myCouponData.getMoney());
                } else {
                    mApplyPayPrice = myTotalPrice;
                    mCouponData = null;
                }
                if(mListener != null){
                    mListener.onCouponChange(mApplyPayPrice,myTotalPrice, mCouponData);
                }
            }
        });
        mycoupon_listview.setAdapter(couponAdapter);
    }

    /**
     * Returns the first coupon whose id equals selectedCouponId and marks it checked. While
     * selectedCouponId is still null, equals(null) is false, so nothing is selected.
     */
    private MyCouponData setSelectedCoupon(ArrayList<MyCouponData> myCouponlist) {
        if(myCouponlist != null){
            for(MyCouponData data : myCouponlist){
                if(data.getCouponID().equals(selectedCouponId)){
                    data.setChecked(true);
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Skips null entries and keeps the usable coupons in server order.
     */
    private  ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist) {
        ArrayList<MyCouponData> newCouponList = new ArrayList<>();
        int size = myCouponlist.size();
        for(int i=0;i<size;i++){
            MyCouponData myCouponData = myCouponlist.get(i);
            if(myCouponData != null) {
                setUseCoupon(newCouponList, myCouponData);
            }
        }
        return newCouponList;
    }

    /**
     * 判断优惠券是否可用
     * @param newCouponList 可用优惠券列表
     * @param myCouponData 需要判断是否可用的优惠券
     */
    private void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {
        // A coupon is appended only when status is "0" and the rules for its conditionLimitStatus
        // pass. Every append also needs a parsed begin date that is not later than now, so a
        // coupon with a missing or unparseable begin date is never added.
        String beginDateStr = myCouponData.getBegin();
        Date beginDate = null;
        Date nowDate = new Date();
        if(!TextUtils.isEmpty(beginDateStr)) {// 优惠券开始日期
            // The day-only pattern parses to midnight local time, so the coupon counts as started
            // for the whole of its begin day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                beginDate = format.parse(beginDateStr);
            } catch (ParseException e) {
                // Fallback for slash-separated dates: Date_U rewrites them into the dash pattern
                // and they are parsed again. If that also fails, beginDate stays null.
                String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
                try {
                    beginDate = format.parse(beginDateFormatStr);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }

        String status = myCouponData.getStatus();
        String conditionLimitStatus = myCouponData.getConditionLimitStatus();
        // Any status other than "0" leaves the coupon out.
        if("0".equals(status)){//判断优惠券状态
            String lowerlimitStr = myCouponData.getLowerLimit();

            if("0".equals(conditionLimitStatus)){//无使用条件时
                if(!TextUtils.isEmpty(lowerlimitStr)){// 优惠券最低消费金额
                    // An unparseable limit falls back to 0. This branch uses a strict >, so a
                    // limit of "100" with a total of 100 fails here, while the country branches,
                    // which use >=, would accept it.
                    float lowerlimitF = 0;
                    try{
                        lowerlimitF = Float.parseFloat(lowerlimitStr);
                    } catch (Exception e){
                    }

                    if(myTotalPrice > lowerlimitF){//判断总消费是否大于 最低限额
                        if(beginDate != null && (nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                            newCouponList.add(myCouponData);
                        }

                    }
                }else {
                    // With no lower limit, only the begin date is checked.
                    if(beginDate != null &&(nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                        newCouponList.add(myCouponData);
                    }
                }

            } else if("1".equals(conditionLimitStatus)) {// 有指定使用条件
                // Condition "1": the current product type must appear in the coupon's product
                // types, and countryLimitStatus decides how the country is checked.
                String countryLimitStatus = myCouponData.getCountryLimitStatus();
                String productTypes = myCouponData.getProductTypes();
                String[] productTypesArray = null;
                if(!TextUtils.isEmpty(productTypes)){
                    // split does no trimming, so "a, b" yields " b", which will not match "b".
                    productTypesArray = productTypes.split(",");
                }
                String countryCodes = myCouponData.getCountryCodes();
                String[] countryCodeArray = null;
                if(!TextUtils.isEmpty(countryCodes)){
                    countryCodeArray = countryCodes.split(",");
                }

                // Country status "0" skips the country check. The lower limit is parsed without an
                // empty check; null or empty text throws, is caught and becomes 0, and then the
                // strict > applies.
                if("0".equals(countryLimitStatus)){//无国家限制
                    if(productTypesArray != null && arrayIsExist(productTypesArray, productType)){
                        float lowerlimitF = 0;
                        try{
                            lowerlimitF = Float.parseFloat(lowerlimitStr);
                        } catch (Exception e){
                        }
                        if(myTotalPrice > lowerlimitF){//判断总消费是否大于 最低限额

                            if(beginDate != null && (nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                                newCouponList.add(myCouponData);
                            }
                        }
                    }
                } else if("1".equals(countryLimitStatus)){ //国家条件包含时
                    // Country status "1": the current country must be set and listed in the
                    // coupon's country codes.
                    if(productTypesArray != null && arrayIsExist(productTypesArray, productType)){
                        if(!TextUtils.isEmpty(nowCuntryID) && countryCodeArray != null && arrayIsExist(countryCodeArray, nowCuntryID)){

                            if(!TextUtils.isEmpty(lowerlimitStr)){// 优惠券最低消费金额
                                float lowerlimitF = 0;
                                try{
                                    lowerlimitF = Float.parseFloat(lowerlimitStr);
                                } catch (Exception e){
                                }

                                // Here an equal total passes: a limit of 100 accepts a total of
                                // 100.
                                if(myTotalPrice >= lowerlimitF){//判断总消费是否大于 最低限额

                                    if(beginDate != null &&(nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }else {
                                if(beginDate != null &&(nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                                    newCouponList.add(myCouponData);
                                }
                            }

                        }
                    }
                } else if("2".equals(countryLimitStatus)){//国家条件不包含时
                    // Country status "2": the current country must be set and absent from the
                    // list. A coupon with no country codes gives a null array, arrayIsExist
                    // returns false, and any set country passes.
                    if(productTypesArray != null && arrayIsExist(productTypesArray, productType) && !TextUtils.isEmpty(nowCuntryID) && !arrayIsExist(countryCodeArray, nowCuntryID)){

                        if(!TextUtils.isEmpty(lowerlimitStr)){// 优惠券最低消费金额
                            float lowerlimitF = 0;
                            try{
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e){
                            }
                            if(myTotalPrice >= lowerlimitF){//判断总消费是否大于 最低限额

                                if(beginDate != null && (nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }else {
                            if(beginDate != null && (nowDate.after(beginDate) ||nowDate.equals(beginDate))){//判断时间是否可用
                                newCouponList.add(myCouponData);
                            }
                        }

                    }
                }

            } else if("2".equals(conditionLimitStatus)){// 有指定产品使用条件
                //TODO 验证指定产品条件
                String productLimitStatus = myCouponData.getProductLimitStatus();
                String productCodes = myCouponData.getProductCodes();
                String[] productCodeArray = null;
                if(!TextUtils.isEmpty(productCodes)){
                    productCodeArray = productCodes.split(",");
                }
                if("1".equals(productLimitStatus)){//产品条件为包含产品，再判断   最低消费金额和时间条件
                    //TODO 判断产品编号

                } else if("2".equals(productLimitStatus)){//产品条件为不包含产品，再判断   最低消费金额和时间条件
                    //TODO 判断产品编号

                }

            }

        }
    }

    /**
     * Exact, case-sensitive match. A null array returns false, and a null value never equals an
     * element.
     */
    private boolean arrayIsExist(String[] productTypesArray, String productType) {
        if(productTypesArray != null){
            int length = productTypesArray.length;
            for (int i=0;i<length;i++){
                if(productTypesArray[i].equals(productType)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * applyPrice is the total after the discount and totalPrice the unchanged total; myCouponData
     * is null when no coupon is applied.
     */
    public interface OnCouponChangeListener{
        void onCouponChange(double applyPrice, double totalPrice, MyCouponData myCouponData);
    }


    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                // Refetches with whatever user id is stored now; unlike setMyTotalPrice, there is
                // no login check before the request.
                initMyCouponData();
            }

        }
    }
}
