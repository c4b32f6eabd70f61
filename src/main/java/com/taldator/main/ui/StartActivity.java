/*
 * Shows a full-screen launch image and, after a delay or a tap, opens the next screen and hands
 * itself to ActivityUtils.delAppInstance. onCreate reads cached splash data and builds the view at
 * once. If a user id is stored, it also asks the server whether that user has been logged out.
 * Each onStart requests five runtime permissions. Only when the callback reports none denied does
 * it start the 3000 ms timer, fetch fresh splash data and register with the server. Replies to
 * both requests arrive in onResponse. The bFinish and isOnClick flags stop the timer from
 * navigating after the user has already left or the timer has already fired.
 */
package com.taldator.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.dujia.DuJiaGenTuanAllListWebActivity;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaZiYouAllListWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.MigreeWebViewActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaHomeActivityV2;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.util.synchronize.JourneyQueue;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BaseUidRequestData;
import com.taldator.net.request.BaseUidRequestVo;
import com.taldator.net.request.GetSplashRequestData;
import com.taldator.net.request.GetSplashRequestVo;
import com.taldator.net.response.CheckUserLogOutResponseVo;
import com.taldator.net.response.CheckUserLogoutResponseData;
import com.taldator.net.response.GetSplashResponseData;
import com.taldator.net.response.GetSplashResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegPushServer_U;
import com.taldator.net.utils.RegServer_U;
import com.taldator.shopping.ShoppingHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Handler_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.crashlytics.android.Crashlytics;
import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionManager;
import com.cyroza.ecmall.gpermission.PermissionItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.fabric.sdk.android.Fabric;

public class StartActivity extends BaseFragmentActivity implements RegServer_U.RegServerListener, View.OnClickListener,ResponseListener {
   /**
    * Created in initData. Its message 0, posted after the delay, is what triggers showNiv.
    */
   private MyHandler myHandler;
    /**
     * Set the first time showNiv navigates. onStart can run again and create a new handler with a
     * new delayed message, and this flag keeps a second navigation from happening.
     */
    private boolean bFinish;
    private ImageView start_imageview;
    /**
     * Starts as the parsed cache and is replaced by the server payload in onResponse. Callers
     * check it for null before use, because either source can leave it null.
     */
    private GetSplashResponseData splashData;
    private TextView jumpTextView;
    private LinearLayout soufaLinearlayout;
    /**
     * Captured in checklogout so the push account can still be unset with this id after
     * clearUserData has wiped the login state.
     */
    private long mUserIdLong;
    /**
     * Set by each tap that leads away from this screen. showNiv checks it so the timer does not
     * open a second screen on top of the one the user chose.
     */
    private boolean isOnClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started only when Constants.ISDEBUGF is false.
        if (!Constants.ISDEBUGF) {
            Fabric.with(this, new Crashlytics());
        }

        // The logout check runs only when a user id is stored. Without one there is nothing to
        // clear.
        if(!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())){
            checklogout(LoginServer_U.getInstance(this).getUserId());
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cache must be read before initView, because initView uses splashData to show the
        // last known image before any network reply.
        splashData=getSplashCacheData();
        setEnableGesture(false);
        initView();
    }

    /**
     * Requests current splash data with systemFrom "1" and imgSizeFlag "0". The reply is routed
     * back to this activity's onResponse as a GetSplashResponseVo. The local named splashData is
     * the request payload and shadows the field of the same name.
     */
    private void  getSplash(){
        GetSplashRequestVo splashRequestVo=new GetSplashRequestVo();
        GetSplashRequestData splashData=new GetSplashRequestData();
        splashData.setSystemFrom("1");
         splashData.setImgSizeFlag("0");
        splashRequestVo.setData(splashData);
        String url = URL_U.assemURLPlusStringAppKey(this, splashRequestVo, Constants.GETSPLASH198);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetSplashResponseVo.class);
        mUpdateResponseImpl.startNet(url);

    }

    /**
     * Stores the numeric user id for a later push unregister, then sends the string uid to the
     * logout-check endpoint. The reply comes back to onResponse as a CheckUserLogOutResponseVo.
     */
    private void checklogout(String uid) {
        mUserIdLong = LoginServer_U.getInstance(this).getUserIdLong();
        BaseUidRequestVo requestVo = new BaseUidRequestVo();
        BaseUidRequestData data = new BaseUidRequestData();
        data.setUid(uid);
        requestVo.setData(data);

        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.CHECK_USER_LOG_OUT);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CheckUserLogOutResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @SuppressLint("NewApi")
    private void initView(){
        setContentView(R.layout.activity_start);
        start_imageview=(ImageView) findViewById(R.id.start_imageview);
        start_imageview.setOnClickListener(this);
        if(splashData!=null&&!TextUtils.isEmpty(splashData.getSplashImgUrl())){
            ImageLoader.getInstance().loadImage(splashData.getSplashImgUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    start_imageview.setBackground(Bitmap_U.bitmapToDrawable(StartActivity.this,loadedImage));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        jumpTextView=(TextView) findViewById(R.id.jumpTextView);
        jumpTextView.setOnClickListener(this);

        soufaLinearlayout = (LinearLayout) findViewById(R.id.soufaLinearlayout);

        // The extra layout is visible only when the channel reported by Environment_U equals the
        // literal "B1_360_sj". For every other channel it is GONE.
        if (String_U.equal("B1_360_sj", Environment_U.getChannel(this, getString(R.string.umeng_channel)))) {

            soufaLinearlayout.setVisibility(View.VISIBLE);
        } else {
            soufaLinearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the screen size in PhoneInfo_U, then starts the 3000 ms timer. It is called only
     * from the permission callback, after all five permissions come back not denied.
     */
    private  void  initData(){
            DisplayMetrics displayMetrics = new  DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            PhoneInfo_U.setScreenHeight(displayMetrics.heightPixels);
            PhoneInfo_U.setScreenWidth(displayMetrics.widthPixels);
        myHandler=new MyHandler();
        myHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Registers with the server only when a network is available. Otherwise it does nothing, and
     * nothing here retries later.
     */
    private void initServer(){
        if(NetWorkInfo_U.isNetworkAvailable(this)){
            RegServer_U regServer_U=RegServer_U.getInstance(this);
            regServer_U.setRegServerListener(this);
            regServer_U.regToServer();
        }
    }
    /**
     * RegServerListener callbacks for the registration started in initServer. Both only log and do
     * not affect navigation.
     */
    @Override
    public void success(ResponseVo responseVo) {
        Log_U.SystemOut("setCountry-------------->success");
    }
    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
        Log_U.SystemOut("setCountry-------------->error");
    }

    /**
     * Acts only on message 0, which calls showNiv. Any other what value is ignored.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showNiv();
                    break;
                default:
                    break;
            }
        };

    }

    /**
     * Runs at most once and never after a tap has navigated. A "can_show" flag that is missing
     * defaults to true, so on a fresh install the guide page opens. Once it is stored as false,
     * the main tab screen opens with isFiirst true. If the preference instance is null, it falls
     * back to the guide page.
     */
    private void showNiv() {

        if(!bFinish && !isOnClick){

            // Drops any other pending timer message so a duplicate cannot re-enter, although
            // bFinish already guards this.
            myHandler.removeMessages(0);
            bFinish = true;

            Sharedpreference_U sharepreference_u = Sharedpreference_U.getInstance(this, "guidePage", MODE_PRIVATE);

            if (sharepreference_u != null) {
                boolean flag = sharepreference_u.getBoolean("can_show", true);
                if (flag){
                    startActivity(new Intent(StartActivity.this, GuidePageNewActivity.class));
                }else{
                    Intent intent = new Intent(StartActivity.this, NewMainTabFragmentActivity.class);
                    intent.putExtra("isFiirst",true);
                    this.startActivity(intent);
                }
            } else {
                startActivity(new Intent(StartActivity.this, GuidePageNewActivity.class));
            }

            ActivityUtils.getInstance().delAppInstance(this, false);
        }
    }

    private void goGuidePage(){
    }

    /**
     * Asks DataTransfer to cancel the requests made with this activity before the base teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);
        super.onDestroy();
    }

    /**
     * Runs the default back handling, then calls ActivityUtils.exit. Note that onKeyDown consumes
     * the hardware back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtils.getInstance().exit();
    }

    /**
     * A tap on the image does nothing until splashData exists. The skip text sets isOnClick before
     * opening the main tab, so a pending timer message then finds showNiv blocked.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.start_imageview:
                if(splashData!=null)
                    startProductDetail();
                break;
            case R.id.jumpTextView:
                isOnClick = true;
                Intent intent = new Intent(StartActivity.this, NewMainTabFragmentActivity.class);
                intent.putExtra("isFiirst",true);
                this.startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);

                break;
            default:
                break;

        }
    }

    /**
     * Chooses a target from splashData. The Utils.is1Migree test on the click URL wins first.
     * After that, the product type string is matched in order, and the generic web-view fallback
     * comes last. If no branch matches (unknown type and empty URL), nothing opens and isOnClick
     * stays false, so the timer still navigates. Branches that build an Intent add isOnClick true
     * to it.
     */
    private void startProductDetail() {
        if (Utils.is1Migree(splashData.getSplashOnClickUrl())) {
            isOnClick = true;
            MigreeWebViewActivity.createIntent(mActivity);
        }else {
            Intent intent=new Intent();

            if (String_U.equal(splashData.getProductType(), "1")) {
                isOnClick = true;
                // A product id of "0" counts as absent, the same as empty. For example, type "1"
                // with id "0" and country code "US" opens VisaSelectWebActivity with the country
                // extras. With no country code either, it opens VisaHomeActivityV2.
                if (!TextUtils.isEmpty(splashData.getProductId()) && !String_U.equal(splashData.getProductId(), "0")) {
                    intent.setClass(this, NewestVisaDetailWebActivity.class);
                    intent.putExtra("pack_id", splashData.getProductId());
                    intent.putExtra("country_code", splashData.getCountryCode());
                    intent.putExtra("country", splashData.getCountryName());
                }else if(!TextUtils.isEmpty(splashData.getCountryCode())){
                    intent.setClass(this, VisaSelectWebActivity.class);
                    intent.putExtra("country_code", splashData.getCountryCode());
                    intent.putExtra("country", splashData.getCountryName());

                }else{
                    intent.setClass(this, VisaHomeActivityV2.class);
                }

                intent.putExtra("isOnClick", true);
                startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);

            }else if(TextUtils.isEmpty(splashData.getProductType())&&!TextUtils.isEmpty(splashData.getSplashOnClickUrl())){
                isOnClick = true;
          intent.setClass(StartActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from","");
                intent.putExtra("web_url",splashData.getSplashOnClickUrl());
                intent.putExtra("isOnClick", true);
                startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);
            }
            else if (String_U.equal(splashData.getProductType(), "4")) {
                isOnClick = true;

                // A destination code takes priority over the country code. Both open the same list
                // screen, and the country code is then sent under the "detination_code" key.
                if (!TextUtils.isEmpty(splashData.getDetination_code())) {
                    intent.setClass(this, DuJiaZiYouAllListWebActivity.class);
                    intent.putExtra("detination_code", splashData.getDetination_code());
                    intent.putExtra("detinationtype", splashData.getDetination_type());
                    intent.putExtra("title", splashData.getName());

                } else if (!TextUtils.isEmpty(splashData.getCountryCode())) {
                    intent.setClass(this, DuJiaZiYouAllListWebActivity.class);
                    intent.putExtra("detination_code", splashData.getCountryCode());
                    intent.putExtra("detinationtype", splashData.getDetination_type());
                    intent.putExtra("title", splashData.getName());

                } else if (!TextUtils.isEmpty(splashData.getProductId()) && !String_U.equal(splashData.getProductId(), "0")) {
                    // Constants.isNewHolidayGoodsDetail picks the native detail screen over the
                    // web detail. The boolean passed here is true, while the type "5" branch
                    // passes false.
                    if (Constants.isNewHolidayGoodsDetail) {
                        intent = HolidayGoodsDetailsActivity.createIntent(StartActivity.this, splashData.getProductId(), true);
                    } else {
                        intent.setClass(this, DuJiaZiYouDetailWebActivity.class);
                        intent.putExtra("productId", splashData.getProductId());
                        intent.putExtra("title", "");
                    }
                } else {
                    // Constants.isDuJiaIn330 replaces the intent with HolidayHomeActivity's own.
                    // isOnClick is added afterwards, so it lands on whichever intent is finally
                    // started.
                    if (!Constants.isDuJiaIn330) {
                        intent.setClass(this, DuJiaZiYouWebActivity.class);
                    } else {
                        intent = HolidayHomeActivity.createIntentFree(StartActivity.this);
                    }
                }

                intent.putExtra("isOnClick", true);
                startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);

            } else if(String_U.equal(splashData.getProductType(),"5")){
                   // Mirrors the type "4" branch with the group-tour list, detail and home
                   // screens.
                   isOnClick = true;

                if (!TextUtils.isEmpty(splashData.getDetination_code())) {

                    intent.setClass(this, DuJiaGenTuanAllListWebActivity.class);
                    intent.putExtra("detination_code", splashData.getDetination_code());
                    intent.putExtra("detinationtype", splashData.getDetination_type());
                    intent.putExtra("title", splashData.getName());

                } else if (!TextUtils.isEmpty(splashData.getCountryCode())) {

                    intent.setClass(this, DuJiaGenTuanAllListWebActivity.class);
                    intent.putExtra("detination_code", splashData.getCountryCode());
                    intent.putExtra("detinationtype", splashData.getDetination_type());
                    intent.putExtra("title", splashData.getName());

                } else if (!TextUtils.isEmpty(splashData.getProductId()) && !String_U.equal(splashData.getProductId(), "0")) {
                    if (Constants.isNewHolidayGoodsDetail) {
                        intent = HolidayGoodsDetailsActivity.createIntent(StartActivity.this, splashData.getProductId(), false);
                    } else {
                        intent.setClass(this, DuJiaGenTuanDetailWebActivity.class);
                        intent.putExtra("productId", splashData.getProductId());
                        intent.putExtra("title", "");
                    }
                } else {
                    if (!Constants.isDuJiaIn330) {
                        intent.setClass(this, DuJiaGenTuanWebActivity.class);
                    } else {
                        intent = HolidayHomeActivity.createIntentGroup(StartActivity.this);

                    }
                }

                intent.putExtra("isOnClick", true);
                startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);

                }else if (String_U.equal(splashData.getProductType(),"50")||String_U.equal(splashData.getProductType(),"29")||String_U.equal(splashData.getProductType(),"56")||String_U.equal(splashData.getProductType(),"27")) {
                    // These four types share one branch. With a product id, "29" opens
                    // TicketWebDetailActivity and the others open SingleCommodityDetailsActivity
                    // with the type as traveler_status. For example, "50" with id "123" gives
                    // traveler_status "50" and item_id "123".
                    isOnClick = true;
                    if (!TextUtils.isEmpty(splashData.getProductId()) && !String_U.equal(splashData.getProductId(), "0")) {
                        if ("29".equals(splashData.getProductType())) {
                            intent = TicketWebDetailActivity.createIntent(mActivity, "", splashData.getProductId());
                        }else {
                            intent.setClass(this, SingleCommodityDetailsActivity.class);
                            intent.putExtra("traveler_status", splashData.getProductType());
                            intent.putExtra("item_id", splashData.getProductId());
                        }
                    } else {
                        // Without a product id, the store listing opens, filtered by a TypeItems
                        // whose trade name Tools_U.getTradeType derives from the type string.
                        TypeItems   typeItems=new TypeItems();
                        typeItems.setTrade_name(Tools_U.getTradeType(splashData.getProductType()));
                        typeItems.setTrade_type(splashData.getProductType());
                        intent.setClass(this, NewStoreActivity.class);
                        intent.putExtra("typeItems", typeItems);
                    }
                    intent.putExtra("isOnClick", true);
                    startActivity(intent);
                    ActivityUtils.getInstance().delAppInstance(this, false);
            }
            else if (String_U.equal(splashData.getProductType(),"21")) {
                isOnClick = true;
                // Constants.insuranceList chooses the insurance home screen. Otherwise the list
                // screen opens with "Chaneiterm" set to "thelist".
                if(Constants.insuranceList)
                    InsuranceHomeActivity.launchActivity(this,isOnClick);
                else{
                    Intent insuranceintent = new Intent(this, InsuranceListsActivity.class);
                    insuranceintent.putExtra("Chaneiterm", "thelist");
                    insuranceintent.putExtra("isOnClick", isOnClick);
                    startActivity(insuranceintent);
                }

            }
            else if (String_U.equal(splashData.getProductType(),"70")) {
                isOnClick = true;
                startActivity(ShoppingHomeActivity.createIntent(this, isOnClick));
            }
            else if(!TextUtils.isEmpty(splashData.getSplashOnClickUrl())){
                isOnClick = true;
          intent.setClass(StartActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from","");
                intent.putExtra("web_url",splashData.getSplashOnClickUrl());
                intent.putExtra("isOnClick", true);
                startActivity(intent);
                ActivityUtils.getInstance().delAppInstance(this, false);
            }

        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResponse(ResponseVo responseVo) {
        // Only responses whose code equals 100000 are processed. Anything else, including null, is
        // ignored.
        if(responseVo!=null&&responseVo.getCode()==100000){
            if(responseVo instanceof GetSplashResponseVo){
                GetSplashResponseVo getSplashResponseVo=(GetSplashResponseVo)responseVo;
                final GetSplashResponseData splashResponsedata=getSplashResponseVo.getData();
                // The response's own update method is called with this activity before its data is
                // used.
                getSplashResponseVo.update(this);
                if(splashResponsedata!=null&&!TextUtils.isEmpty(splashResponsedata.getSplashImgUrl())){
                    // only reload when the image differs from the cached one
                    if(splashData == null || !String_U.equal(splashData.getSplashImgUrl(),splashResponsedata.getSplashImgUrl())){
                        // The image reloads only when the new URL differs from the one already
                        // shown, so an unchanged splash is not fetched again.
                        if(start_imageview != null) {
                            ImageLoader.getInstance().loadImage(splashResponsedata.getSplashImgUrl(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    start_imageview.setBackground(Bitmap_U.bitmapToDrawable(StartActivity.this,loadedImage));
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                    }
                }
                // The field is replaced even when the payload is null, and a null payload makes
                // later image taps do nothing.
                splashData=splashResponsedata;
            }else if(responseVo instanceof CheckUserLogOutResponseVo){
                CheckUserLogoutResponseData data = ((CheckUserLogOutResponseVo) responseVo).getData();
                // Local state is cleared only when logout equals "1". The push account is unset
                // with the id captured in checklogout, because clearUserData has just removed the
                // stored one.
                if(data != null && data.getLogout() != null && data.getLogout().equals("1")){
                    LoginServer_U.getInstance(this).clearUserData();
                    PushMessageManager.getInstance().unsetAccountId(mUserIdLong);

                    //清除用户推送信息
                    RegPushServer_U.getInstance(this).setPushFlag(false);

                    //注销客服
                    XNTalker_U.logout(this);
                    // Also empties the JourneyQueue singleton, so no queued journey work carries
                    // over to the next account.
                    JourneyQueue.getInstance().clear();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
                if(responseVo!=null){
                    Log_U.SystemOut("============" + responseVo.getMessage());
                }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the JSON stored under "allsplash" in the "cache_home" preferences, defaulting to an
     * empty string, and parses it into splash data. Callers handle a null result.
     */
    private GetSplashResponseData getSplashCacheData(){
       Sharedpreference_U sharepreference = Sharedpreference_U.getInstance(this, "cache_home", MODE_PRIVATE);
       String result=sharepreference.getString("allsplash", "");
      GetSplashResponseData splashData=Json_U.parseJsonToObj(result,GetSplashResponseData.class);
        return splashData;
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermission();
    }


    /**
     * The five permissions are listed in a fixed order, and the callback reads results by that
     * position. All five not denied leads to initData, getSplash and initServer, in that order.
     * Otherwise a message with what 1 is sent to a Handler_U for this activity after 150 ms. For
     * example, camera denied makes grantResults[3] DENIED, so there is no timer and no splash
     * request. An empty result array does nothing at all.
     */
    private void checkPermission() {
        PermissionItem[] permissionItems = new PermissionItem[]{
                new PermissionItem(Manifest.permission.READ_PHONE_STATE),
                new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION),
                new PermissionItem(Manifest.permission.CAMERA),
                new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE)
        };
        GomePermissionManager gomePermissionManager = new GomePermissionManager.Builder(permissionItems)
                .setGomePermissionListener(new GomePermissionListener() {

                    @Override
                    public void onGomePermission(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        if(grantResults != null && grantResults.length >0) {
                            if (grantResults[0] != PackageManager.PERMISSION_DENIED &&
                                    grantResults[1] != PackageManager.PERMISSION_DENIED &&
                                    grantResults[2] != PackageManager.PERMISSION_DENIED  &&
                                    grantResults[3] != PackageManager.PERMISSION_DENIED  &&
                                    grantResults[4] != PackageManager.PERMISSION_DENIED) {
                                initData();
                                getSplash();
                                initServer();
                            } else {
                                Handler_U mHandler_U = new Handler_U(StartActivity.this);
                                Message mes = new Message();
                                mes.what = 1;
                                mHandler_U.sendMessageDelayed(mes, 150);
                            }
                        }
                    }
                })
                .builder();
        gomePermissionManager.applyPermission(this);
    }
}
