/*
 * Shows a visa home screen whose layout depends on whether the user is logged in and whether they
 * have visa orders. onCreate binds the views, registers a login listener and then sends network
 * requests. Every reply comes back through onResponse or onErrorResponse, which tell replies apart
 * by their response class and switch the panels between a has-order layout and a no-order layout.
 * The orders reply also fills trade_info and sets isOrderSuccess, which serviceItemclick reads
 * later to decide where the progress-query entry leads. Clicks on channel links and service items
 * each send an analytics event and start another screen.
 */
package com.taldator.visaroom3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.coupon.VisaCouponView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.main.webview.PhotoPrintWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BaseUidRequestData;
import com.taldator.net.request.BaseUidRequestVo;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestData;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestVo;
import com.taldator.net.request.VisaAllContinentsRequestData;
import com.taldator.net.request.VisaAllContinentsRequestVo;
import com.taldator.net.response.AllContinentsVisaResponseVo;
import com.taldator.net.response.ContinentVisaList;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseData;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseVo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.VisaInsuranceLowPriceResponseData;
import com.taldator.net.response.VisaInsuranceLowPriceResponseVo;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.response.VisaNewestOrderCountryResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom.VisaDatermineActivity;
import com.taldator.visaroom.VisaElectronicMaterialsActivity;
import com.taldator.visaroom.VisaMakeTravelFormActivity;
import com.taldator.visaroom.VisaProgressQueryActivity;
import com.taldator.visaroom3.visaview.VisaCountryView;
import com.taldator.visaroom3.visaview.VisaOprationView;
import com.taldator.visaroom3.visaview.VisaServiceView;

import java.util.ArrayList;

/**
 * Acts as its own click listener, network response listener and service panel callback, so every
 * view and request set up here reports back to methods of this class.
 */
public class NewVisaActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener, VisaServiceView.onItemClick{

	/**
	 * Set to true once the orders request ends in any way: with data, with another response code,
	 * or with a network error. It is never set back to false. While it is false, the single-order
	 * route in serviceItemclick shows a retry toast instead of opening a screen.
	 */
	private boolean isOrderSuccess = false;
    private VisaOprationView visa_operation;
    private VisaServiceView visa_service_top;
    private VisaServiceView visa_service_bottom;
    private VisaCountryView visa_country;
    private LinearLayout    search;
    private ImageView       customer_service;
    private TextView        tv_login;
    /**
     * Holds the continent list from the all-continents reply; only that branch of onResponse
     * writes it.
     */
    private ArrayList<ContinentVisaList> data;
    private LinearLayout ll_insurance;
    private LinearLayout ll_hotel;
    private LinearLayout ll_gongzheng;
    private LinearLayout ll_plan;
    private VisaCouponView visaCouponView;
    private TextView      tv_recommend_hotel;
    private TextView      tv_recommend_hotel_price;
    private TextView      tv_recommend_insurance;
    private TextView      tv_recommend_insurancce_price;
    private LinearLayout ll_visa_bottom;
    /**
     * Holds the last newest-order reply and stays null until that reply is handled. The orders
     * branch of onResponse also passes this field to visa_operation, so if the orders reply is
     * handled first, the operation view receives null.
     */
    private VisaNewestOrderCountryResponseData newestOrderCountryResponseData;
    /**
     * Created empty in initData and appended to on each orders reply. Its size decides the
     * progress-query route in serviceItemclick.
     */
    ArrayList<TradeInfo> trade_info;
    private ImageView iv_left_back;
    /**
     * Kept in a field so onDestroy can pass this same instance to removeLoginServerListener.
     */
    private LoginServer_U.LoginServerListener mLoginServerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_visa_activity_layout);
        // initView must run before initData, because initData calls methods on the views bound
        // there; in the other order, the first setVisibility would throw a NullPointerException.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener that loginStatusChange added, before the base class teardown
        // runs.
        LoginServer_U.getInstance(this).removeLoginServerListener(mLoginServerListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen event on every start, including each return from a screen opened here.
        GoogleGTM_U.sendV3Screen("visa_home");
    }

    private void    initView()
    {
        iv_left_back                   = (ImageView) findViewById(R.id.iv_left_back);
        // The back arrow is made visible here and handled in onClick.
        iv_left_back.setVisibility(View.VISIBLE);
        iv_left_back.setOnClickListener(this);
        visa_service_top               = (VisaServiceView)findViewById(R.id.visa_service_top);
        visa_service_bottom            = (VisaServiceView)findViewById(R.id.visa_service_bottom);
        visa_country                   = (VisaCountryView)findViewById(R.id.visa_country);
        visa_operation                 = (VisaOprationView)findViewById(R.id.visa_operation);
        visaCouponView                 = (VisaCouponView) findViewById(R.id.visaCouponView);
        search                         = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);
        visa_service_bottom.setCallBack(this);
        visa_service_top.setCallBack(this);
        customer_service = (ImageView) findViewById(R.id.customer_service);
        // The customer service icon stays hidden; once the user is logged in, the tv_login button
        // takes that role.
        customer_service.setVisibility(View.GONE);
        tv_login                                = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        ll_insurance                            = (LinearLayout) findViewById(R.id.ll_insurance);
        ll_hotel                                = (LinearLayout) findViewById(R.id.ll_hotel);
        ll_gongzheng                            = (LinearLayout) findViewById(R.id.ll_gongzheng);
        ll_plan                                 = (LinearLayout) findViewById(R.id.ll_plan);
        ll_visa_bottom                          = (LinearLayout) findViewById(R.id.ll_visa_bottom);
        ll_gongzheng.setOnClickListener(this);
        ll_hotel.setOnClickListener(this);
        ll_insurance.setOnClickListener(this);
        ll_plan.setOnClickListener(this);
        visaCouponView.init();
        visaCouponView.setmActivity(this);
        // Uses the same "visa" argument that the continent branch of onResponse passes when it
        // initialises this view again.
        visa_country.init("visa");
        tv_recommend_hotel                      = (TextView) findViewById(R.id.tv_recommend_hotel);
        tv_recommend_hotel_price                = (TextView) findViewById(R.id.tv_recommend_hotel_price);
        tv_recommend_insurance                  = (TextView) findViewById(R.id.tv_recommend_insurance);
        tv_recommend_insurancce_price           = (TextView) findViewById(R.id.tv_recommend_insurancce_price);
        // The listener reruns the logged-in or logged-out setup after each login result, so the
        // layout updates without this screen being recreated; onDestroy removes it.
        loginStatusChange();
    }

    private void        initData()
    {
        trade_info                      = new ArrayList<TradeInfo>();
        // When logged in, the panels set here are provisional until the orders and newest-order
        // replies choose the final layout. When logged out, neither request is sent, so the
        // no-order layout set below stays in place.
        if(LoginServer_U.getInstance(this).isLogin())
        {
            getAllVisaOrderInfoByUserID();
            customer_service.setVisibility(View.GONE);
            visa_service_top.setVisibility(View.VISIBLE);
            visa_service_bottom.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            // onClick compares this label text to choose between login and customer service, so
            // the strings set here and in the listener must match that comparison exactly.
            tv_login.setText("客服");
            getNewestOrderCountry();
        }
        else
        {
            tv_login.setVisibility(View.VISIBLE);
            tv_login.setText("登录");
            visa_service_top.setVisibility(View.GONE);
            visa_service_bottom.setVisibility(View.VISIBLE);
            visa_service_bottom.init("1");
            visa_operation.init(false, null);
            ll_visa_bottom.setVisibility(View.VISIBLE);
        }
        // The insurance price request is sent in both login states, because its request carries no
        // user id.
        getAllInsuranceLowPrice();
    }

    private void getAllVisaCountry()
    {
        // Each request builder follows the same steps: build a request object, let URL_U assemble
        // the URL from it and an endpoint constant, then start UpdateResponseImpl with the
        // response class that onResponse later tests with instanceof.
        VisaAllContinentsRequestVo mRequestVo = new VisaAllContinentsRequestVo();
        VisaAllContinentsRequestData    data    = new VisaAllContinentsRequestData();
        data.setPlatForm("2");
        mRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.ALL_VISA_CONTINENT);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, AllContinentsVisaResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getAllInsuranceLowPrice()
    {
        // Reuses the continent request types with the same platform value; only the endpoint
        // constant and the expected response class differ.
        VisaAllContinentsRequestVo mRequestVo = new VisaAllContinentsRequestVo();
        VisaAllContinentsRequestData    data    = new VisaAllContinentsRequestData();
        data.setPlatForm("2");
        mRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.ALL_INSURANCE_LOW_PRICEe);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaInsuranceLowPriceResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getNewestOrderCountry()
    {
        BaseUidRequestVo mRequestVo = new BaseUidRequestVo();
        BaseUidRequestData    data    = new BaseUidRequestData();
        // Reads the user id from the login service; callers send this request only after isLogin
        // returned true.
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        mRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.GET_NEWEST_ORDER_COUNTRY);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaNewestOrderCountryResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void    getAllVisaOrderInfoByUserID() {
        // With no network the request and its dialog are skipped.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // The dialog opened here is closed in the orders branch of onResponse, or in
            // onErrorResponse.
            showDialog();
            GetAllVisaOrderByUserIdRequestVo requestVo = new GetAllVisaOrderByUserIdRequestVo();
            GetAllVisaOrderByUserIdRequestData data = new GetAllVisaOrderByUserIdRequestData();
            data.setUser_id(LoginServer_U.getInstance(this).getUserId());
            requestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETALLVISAORDERINFOBYUSERID);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, GetAllVisaOrderByUserIdResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    private void    loginStatusChange()
    {
        LoginServer_U instance = LoginServer_U.getInstance(this);
        mLoginServerListener = new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                // Checks isLogin again instead of relying on the callback alone, so a success
                // callback that leaves the user logged out still gets the logged-out panels.
                if(LoginServer_U.getInstance(NewVisaActivity.this).isLogin())
                {
                    getAllVisaOrderInfoByUserID();
                    tv_login.setVisibility(View.VISIBLE);
                    tv_login.setText("客服");
                    visa_service_top.setVisibility(View.VISIBLE);
                    visa_service_bottom.setVisibility(View.GONE);
                    getNewestOrderCountry();
                }
                else
                {
                    tv_login.setVisibility(View.VISIBLE);
                    tv_login.setText("登录");
                    visa_service_top.setVisibility(View.GONE);
                    visa_service_bottom.setVisibility(View.VISIBLE);
                    visa_service_bottom.init("1");
                    visa_operation.init(false, null);
                }
            }

            // The error callback is empty, so a failed login leaves the screen as it is.
            @Override
            public void error(VolleyError error, ResponseVo responseVo) {
            }
        };
        instance.addLoginServerListener(mLoginServerListener);

    }

    @Override
    public void onClick(View v) {
        // Each case sends an analytics event before it starts its screen; clicks on views whose
        // ids are not listed do nothing.
        switch (v.getId())
        {
           case R.id.ll_hotel:
         	  GoogleGTM_U.sendV3event("visa_home", "visa_home_channel_guide",
                 "hotel", 0L);
               startActivity(new Intent(NewVisaActivity.this, HotelMainActivity.class));
              break;
            case R.id.tv_login:
            	// The same button acts as login when logged out and as customer service when logged in
            	if(tv_login.getText().toString().equals("登录"))
            	{
           	    GoogleGTM_U.sendV3event("visa_home", "visa_home_sign_in","link",0L);

           	 	  // After a successful login, the listener from loginStatusChange changes the
           	 	  // label, so the next tap opens customer service instead.
           	 	  NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(NewVisaActivity.this, true);
                  showLoginPopwindow.showLoginPopwindow();
            		
            	}
            	else
            	{
                    GoogleGTM_U.sendV3event("visa_home", "visa_home_service",
        	                "link", 0L);
                	 Intent intent = new Intent(this, XNActivity.class);
                     intent.putExtra("from", "visa");
                     startActivity(intent);	
            	}
            	 
                break;
          case R.id.iv_left_back:
        	   this.onBackPressed();
        	   finish();
              break;
            case R.id.search:
                GoogleGTM_U.sendV3event("visa_home", "visa_home_search",
                        "link", 0L);
                // Passes is_search as true to the country list screen.
                Intent mIntent = new Intent(mActivity, CountryListNewActivity.class);
                mIntent.putExtra("is_search",true);
                startActivity(mIntent);
                break;
            case R.id.ll_insurance:
                GoogleGTM_U.sendV3event("visa_home", "visa_home_channel_guide",
                		 "insurance", 0L);
                InsuranceHomeActivity.launchActivity(this);
                break;
            case R.id.ll_gongzheng:
            	GoogleGTM_U.sendV3event("visa_home", "visa_home_channel_guide",
            			 "fair", 0L);
                // Opens the page at this address in HomeMainWebViewActivity, passing the address
                // as web_url and a label as from.
                String url = "http://zt.travelsite.example/daibangongzheng/moblie/index.html";
                Intent gintent = new Intent();
                gintent.setClass(NewVisaActivity.this, HomeMainWebViewActivity.class);
                gintent.putExtra("from", "签证公证服务");
                gintent.putExtra("web_url", url);
                startActivity(gintent);
                break;
            case R.id.ll_plan:
            	
            	 GoogleGTM_U.sendV3event("visa_home", "visa_home_channel_guide",
            			 "customization", 0L); 	
            	
                Intent  intentTravel = new Intent();
                intentTravel.setClass(NewVisaActivity.this, TravelCustomServiceActivity.class);
                // Passes inType as 1 to the custom travel screen.
                intentTravel.putExtra("inType", 1);
                startActivity(intentTravel);
            	break;
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only code 100000 is treated as data. Any other code shows the generic error toast and,
        // for the orders request, also closes the dialog and marks the request finished.
        if(responseVo.getCode() == 100000)
        {
            // The branch is chosen by the runtime class of the reply, which is the class each
            // request passed to UpdateResponseImpl.
            if(responseVo instanceof  AllContinentsVisaResponseVo)
            {
                AllContinentsVisaResponseVo responseVo1 = (AllContinentsVisaResponseVo) responseVo;
                data                                    = responseVo1.getData();
                visa_country.init("visa");
            }
            else if(responseVo instanceof  VisaInsuranceLowPriceResponseVo)
            {
                VisaInsuranceLowPriceResponseVo responseVo1 = (VisaInsuranceLowPriceResponseVo) responseVo;
                VisaInsuranceLowPriceResponseData data = responseVo1.getData();
                if(data != null)
                {
                    // For example, a low price of 99 is shown as ¥99. A reply with null data
                    // leaves the previous text unchanged.
                    tv_recommend_insurancce_price.setText("¥" + data.getLowPrice());
                }
            }
            else if(responseVo instanceof  VisaNewestOrderCountryResponseVo)
            {
                VisaNewestOrderCountryResponseVo responseVo1 = (VisaNewestOrderCountryResponseVo)responseVo;
                newestOrderCountryResponseData = responseVo1.getData();
                // A missing reply body or a null order id selects the no-order layout. This reply
                // and the orders reply set the same views, so whichever is handled last decides
                // what the user sees.
                if(newestOrderCountryResponseData == null || newestOrderCountryResponseData.getOrder_id() == null)
                {
                    visa_service_top.setVisibility(View.GONE);
                    visa_operation.init(false, null);
                    ll_visa_bottom.setVisibility(View.VISIBLE);
                    visa_service_bottom.setVisibility(View.VISIBLE);
                    visa_service_bottom.init("2");
                }
                else
                {
                    visa_service_top.setVisibility(View.VISIBLE);
                    // In the has-order layout, the top panel is initialised with "3", the
                    // operation view receives the reply data, and the bottom block is hidden.
                    visa_service_top.init("3");
                    visa_operation.init(true, newestOrderCountryResponseData);
                    ll_visa_bottom.setVisibility(View.GONE);
                }
            }
            else if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo)
            {
                // Closes the dialog and marks the request finished before parsing, so
                // serviceItemclick stops showing its retry toast even when the list turns out to
                // be missing.
                dismissDialog();
                isOrderSuccess = true;
                GetAllVisaOrderByUserIdResponseVo   getAllVisaOrderByUserIdResponseVo = (GetAllVisaOrderByUserIdResponseVo)responseVo;
                if(getAllVisaOrderByUserIdResponseVo.getCode() == 100000) {
                    GetAllVisaOrderByUserIdResponseData data = getAllVisaOrderByUserIdResponseVo.getData();
                    if (data != null && data.getTrade_info() != null) {
                        // A non-empty list selects the has-order layout and an empty list selects
                        // the no-order layout. A null body or null list also selects the no-order
                        // layout and leaves trade_info unchanged.
                        if (data.getTrade_info().size() > 0)
                        {
                            visa_service_top.setVisibility(View.VISIBLE);
                            visa_service_top.init("3");
                            visa_operation.init(true, newestOrderCountryResponseData);
                            ll_visa_bottom.setVisibility(View.GONE);
                        }
                        else
                        {
                            visa_service_top.setVisibility(View.GONE);
                            visa_operation.init(false, null);
                            ll_visa_bottom.setVisibility(View.VISIBLE);
                            visa_service_bottom.init("2");
                        }
                        // For example, a first reply with two trades brings trade_info to size 2,
                        // so the progress-query entry goes straight to the list screen.
                        trade_info.addAll(data.getTrade_info());
                    }
                    else {
                        visa_service_top.setVisibility(View.GONE);
                        visa_operation.init(false, null);
                        ll_visa_bottom.setVisibility(View.VISIBLE);
                        visa_service_bottom.init("2");
                    }
                }
            }
        }
        else
        {
            if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo)
            {
                dismissDialog();
                isOrderSuccess = true;
            }
            ToastUtils.toastError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Any failed request closes the dialog and shows the error toast, but only the orders
        // request sets isOrderSuccess.
        dismissDialog();
        if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo)
        {
            isOrderSuccess = true;
        }
        ToastUtils.toastError();
    }

    @Override
    public void serviceItemclick(String tag, String status) {
        // One intent is shared by all branches. A tag that matches no branch does nothing, and a
        // null tag would throw at the first equals call.
        Intent intent = new Intent();
        if(tag.equals("签证办理"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "visa", 0L);
            intent.setClass(this, VisaProgressQueryActivity.class);
            intent.putExtra("from", "visa");
            startActivity(intent);
        }
        else if(tag.equals("出签测评"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "evaluation", 0L);
            intent.setClass(this, VisaDatermineActivity.class);
            startActivity(intent);
        }
        else if(tag.equals("办签进度查询"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "query", 0L);
            // Status "1" or "2" always opens the progress list without looking at orders; a null
            // status would throw here.
            if(status.equals("1") || status.equals("2"))
            {
               intent.setClass(this, VisaProgressQueryActivity.class);
               intent.putExtra("from", "visa");
               startActivity(intent);
            }
            else
            {
                // With more than one trade, the list screen opens whether or not the orders
                // request has finished.
                if(trade_info.size() > 1)
                {
                    intent.setClass(this, VisaProgressQueryActivity.class);
                    intent.putExtra("from", "visa");
                    startActivity(intent);
                }
                else if (isOrderSuccess){
                    if (trade_info.size() > 0) {
                        if (trade_info.size() == 1) {
                            Intent visaintent = new Intent();
                            // Order status "1" opens the order details screen with comment_status
                            // set to orderStatus("1"), which is "1"; any other status opens
                            // VisaRoom3Activity. Both branches read the first sub-order, so the
                            // trade must have at least one.
                            if (trade_info.get(0).getOrder_status().equals("1")) {
                                visaintent.setClass(this, OrderInfoDetailsNew2Activity.class);
                                visaintent.putExtra("trade_type", trade_info.get(0).getSub_order_info().get(0).getProduct_type());
                                visaintent.putExtra("tradeId", trade_info.get(0).getTrade_id());
                                visaintent.putExtra("sub_order_sn", trade_info.get(0).getSub_order_info().get(0).getOrder_id());
                                visaintent.putExtra("comment_status", orderStatus(trade_info.get(0).getOrder_status()));// 标记是否 可以评论
                                visaintent.putExtra("productId", trade_info.get(0).getSub_order_info().get(0).getProduct_id());
                                startActivity(visaintent);
                            } else {
                                // VisaRoom3Activity receives the trade id, the first sub-order's
                                // id and country code, and the current user id.
                                visaintent.setClass(this, VisaRoom3Activity.class);
                                visaintent.putExtra("tradeId", trade_info.get(0).getTrade_id());
                                visaintent.putExtra("sub_order_sn", trade_info.get(0).getSub_order_info().get(0).getOrder_id());
                                visaintent.putExtra("country_code", trade_info.get(0).getSub_order_info().get(0).getCountry_code());
                                visaintent.putExtra("userid", LoginServer_U.getInstance(this).getUserId());
                                startActivity(visaintent);
                            }

                        }

                        else{
                            for (int i = 0; i < trade_info.get(0).getSub_order_info().size(); i++) {
                                String sub_type = trade_info.get(0).getSub_order_info().get(i).getType();
                                if (sub_type.equals("1")) {
                                    intent.setClass(this, VisaProgressQueryActivity.class);
                                    intent.putExtra("from", "visa");
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // Reached once the orders request has finished and returned no trades.
                        intent.setClass(this, VisaProgressQueryActivity.class);
                        intent.putExtra("from", "visa");
                        startActivity(intent);
                    }
                }else {
                    // Shown while the orders request has not finished, including when it was never
                    // sent.
                    Toast_U.showToast(this,"数据请求失败，请稍后再试");
                }
            }
        }
        else if(tag.equals("制作行程单"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "make_itinerary", 0L);
            intent.setClass(this, VisaMakeTravelFormActivity.class);
            startActivity(intent);
        }
        else if(tag.equals("个人资料档案"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "data", 0L);
            intent.setClass(this, VisaElectronicMaterialsActivity.class);
            startActivity(intent);
        }
        else if(tag.equals("证件照"))
        {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "photo", 0L);
            // Builds the intent through PhotoPrintWebViewActivity.createIntent, using the
            // PRINTPHOTO constant and a string resource.
            startActivity(PhotoPrintWebViewActivity.createIntent(this, Constants.PRINTPHOTO, getString(R.string.home_fragment_photo_dayin)));
        }
        else if(tag.equals("签证问答"))
        {
            // This branch starts its screen before sending its event, unlike the other branches;
            // the order does not change navigation.
            intent.setClass(this, BaiWenDaActivity.class);
            startActivity(intent);
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "question", 0L);
        }
        else if(tag.equals("电子档案"))
        {
            // This tag and the one above both open VisaElectronicMaterialsActivity and send the
            // same "data" event label.
            GoogleGTM_U.sendV3event("visa_home", "visa_home_service_entrance",
                    "data", 0L);
            intent.setClass(this, VisaElectronicMaterialsActivity.class);
            startActivity(intent);
        }
    }

    // Maps an order status code to the comment_status value passed to the order details screen
    private String orderStatus(String orderStatus) {
        // For example, "1" to "4" and "10" give "1", "7" gives "2", "8" gives "4" and "13" gives
        // "5". "5", "6", "9", "11", "12", "16", "17" and any unlisted code such as "14" give "3".
        // A null argument throws at the first equals call.
        String orderstatus;
        if (orderStatus.equals("1")) {
            orderstatus = "1";
        } else if (orderStatus.equals("2")) {
            orderstatus = "1";
        } else if (orderStatus.equals("3")) {
            orderstatus = "1";
        } else if (orderStatus.equals("4")) {
            orderstatus = "1";
        } else if (orderStatus.equals("5")) {
            orderstatus = "3";
        } else if (orderStatus.equals("6")) {
            orderstatus = "3";
        } else if (orderStatus.equals("7")) {
            orderstatus = "2";
        } else if (orderStatus.equals("8")) {
            orderstatus = "4";
        } else if (orderStatus.equals("9")) {
            orderstatus = "3";
        } else if (orderStatus.equals("10")) {
            orderstatus = "1";
        } else if (orderStatus.equals("11")) {
            orderstatus = "3";
        } else if (orderStatus.equals("12")) {
            orderstatus = "3";
        } else if (orderStatus.equals("13")) {
            orderstatus = "5";
        } else if (orderStatus.equals("16")) {
            orderstatus = "3";
        } else if (orderStatus.equals("17")) {
            orderstatus = "3";
        } else {
            orderstatus = "3";
        }
        return orderstatus;
    }
}
