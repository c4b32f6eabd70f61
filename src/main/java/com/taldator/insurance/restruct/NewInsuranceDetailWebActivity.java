/*
 * Shows an insurance product page in an X5 WebView and passes the user's choices from that page on
 * to order submission. launch puts the product under "key_obj". onCreate binds the views and sets
 * up sharing, then initData reads the extras, configures the WebView and loads the URL that getUrl
 * builds. getUrl also fills shareUrl, which the share actions in onClickRight later read.
 * nextItemClick checks the login, then handle and convert turn the page's bean into extras for
 * NewPingAnInsuranceSubmitOrderActivity.
 */
package com.taldator.insurance.restruct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.insurance.NewPingAnInsuranceSubmitOrderActivity;
import com.taldator.javascript.JsonBean.InsuranceDetailBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_InsuranceX5;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保险详情。
 */
public class NewInsuranceDetailWebActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener {

    /**
     * Kept so that the inner MyChromViewClient can start activities with this screen as the
     * context.
     */
    private NewInsuranceDetailWebActivity mContext;

    @BindView(id = R.id.countryRaidersHeadItem)
    private CustomerTitleView mTitleView;
    @BindView(id = R.id.insuranceWebView)
    private ProgressWebViewX5 mWebView;//加载html页面

    /**
     * Read from the "key_obj" extra; if it is null, initData sets up nothing.
     */
    private GetInsuranceListData mInsurance;
    /**
     * Optional page address from the "web_url" extra; when empty, getUrl builds the address from
     * the product id instead.
     */
    String url; // 分享

	/* 微信在线分享 */
    private WeiboShare_U weiboShare_U = new WeiboShare_U();
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();

    /**
     * Stays empty until getUrl runs, which happens only when the network check in initData passes.
     */
    private String shareUrl = "";

    /**
     * Sets only "key_obj", so a screen started this way always loads the id-based URL built in
     * getUrl.
     */
    public static void launch(Context context, GetInsuranceListData insurance) {
        Intent intent = new Intent(context, NewInsuranceDetailWebActivity.class);
        intent.putExtra("key_obj", insurance);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_insurance_detail_web);

        mContext = this;

        bindViews();

        weixinShare_U.init(this);
        weiboShare_U.init(this, savedInstanceState);
        weiboShare_U.init(this, savedInstanceState);

        initData();


    }

    private void initData() {
        mInsurance = (GetInsuranceListData) getIntent().getSerializableExtra("key_obj");
        url = getIntent().getStringExtra("web_url");
        // Without a product, no header listener is set and no page loads, so the share and back
        // callbacks can only run when mInsurance is non-null.
        if (mInsurance != null) {

            mTitleView.setMiddleText("");
            mTitleView.setRightImage(R.drawable.btn_share);
            mTitleView.setOnCustomizeHeaderListener(this);

            // Starts at 25 percent scale, together with the wide viewport below, so that a page
            // laid out for desktop width fits the screen.
            mWebView.setInitialScale(25);
            mWebView.setDownloadListener(new MyWebViewDownLoadListener());

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setDefaultTextEncodingName("UTF-8");

            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            if (SdkVersion_U.hasHoneycomb()) {
                webSettings.setDisplayZoomControls(false);

            }

            // When offline, only a toast is shown; no client, bridge or URL is set, and shareUrl
            // keeps its empty value.
            if (!NetWorkInfo_U.isNetworkAvailable(this)) {
                Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
            } else {
                mWebView.setWebViewClient(new MyChromViewClient());

                // Adds an extra token to the default user agent on requests from this screen.
                webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");
                // Both script bridges are registered before loadUrl so that page scripts can reach
                // them under the names "Android" and "insuranceDetailPage" from the first load.
                mWebView.addJavascriptInterface(new JS_GetUserInfoX5(mWebView), "Android");
                mWebView.addJavascriptInterface(new JS_InsuranceX5(mWebView), "insuranceDetailPage");
                mWebView.loadUrl(getUrl());
            }

        }
    }




    /**
     * Returns the address to load and, as a side effect, sets shareUrl to the same address without
     * flag=1. A passed URL must already carry a query string, since the flag is added with "&";
     * for example "...?id=7" loads as "...?id=7&flag=1" and is shared as "...?id=7".
     */
    private String getUrl() {

        String url1 = "";

        if (TextUtils.isEmpty(url)) {
            shareUrl = Constants.WEBVIEW_URL + "insurance/content?insuranceId=" + mInsurance.getId();
            url1 = Constants.WEBVIEW_URL + "insurance/content?flag=1&insuranceId=" + mInsurance.getId();
        } else {
            shareUrl = url;
            url1 = url + "&flag=1";
        }

        return url1;

    }


    @Override
    public void onClick(View v) {

    }

    //下一步js调用接口
    public void nextItemClick(final InsuranceDetailBean item) {
        // The login popup and startActivity touch the UI, so the work is posted to the main thread
        // in case the caller runs on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //..若未登录则登录
                if (!LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin()) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(NewInsuranceDetailWebActivity.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    handle(item);

                }
            }
        });

    }

    /**
     * 下一步处理。
     *
     * @param item
     */
    void handle(InsuranceDetailBean item) {
        /*非空判断*/
        if (item != null) {
            /*获取申根*/
            boolean isshengen = "1".equals(item.getIsShenGenCountry()) ? true : false;
            /*判断选择的是否为星际通*/
            boolean isStarr = false;
            // At most one of these flags becomes true; an insurance type other than "1", "3" or
            // "4" leaves all of them false.
            boolean isPinganCai = false;
            boolean isLvyouWeishi = false;
            /*1为星际通、3为平安·彩、4为旅游卫士*/
            if ("1".equals(item.getInsuranceType())) {
                isStarr = true;
            } else if ("3".equals(item.getInsuranceType())) {
                isPinganCai = true;
            } else if ("4".equals(item.getInsuranceType())) {
                isLvyouWeishi = true;
            }
            /*进入填写下单的信息提供链接*/
            Intent intent = new Intent(this, NewPingAnInsuranceSubmitOrderActivity.class);
            // Forwards the channel value this screen received unchanged; it is null if the extra
            // was never set.
            intent.putExtra("Chaneiterm", getIntent().getStringExtra("Chaneiterm"));    // 频道
            intent.putExtra("insurance_totalprice", item.getTotalPrice());
            intent.putExtra("insurance_detail", convert(item));
            // A count that is missing or not a number is sent as 0 instead of aborting the order
            // flow.
            int travelerCount = 0;
            try {
                travelerCount = Integer.parseInt(item.getInsuranceCount());
            } catch (Exception e) {
            }
            intent.putExtra("traveler_count", travelerCount);
            intent.putExtra("sub_order_sn", "");
            intent.putExtra("travel_data", "");
            intent.putExtra("country_code", item.getCountryCode());
            intent.putExtra("country", item.getCountry());
            // Only the date part of the minimum day is sent as the start time.
            intent.putExtra("starTime", splitTime(item.getInsuranceMinday()));
            intent.putExtra("endTime", item.getInsuranceMaxday());
            intent.putExtra("isStarr", isStarr);
            intent.putExtra("isShengen", isshengen);
            intent.putExtra("IsPinganCai", isPinganCai);
            intent.putExtra("isLvyouWeishi", isLvyouWeishi);
            startActivity(intent);
        }
    }

    /**
     * 分割时间
     *
     * @return
     */
    String splitTime(String time) {
        // Null or empty input gives "". Otherwise the text before the first space is returned, so
        // a value made of a date and a time keeps only the date, and a value without a space is
        // returned whole.
        if (TextUtils.isEmpty(time)) {
            time = "";
        } else {
            String[] args = time.split(" ");
            if (args != null && (args.length > 0)) {
                time = args[0];
            }
        }

        return time;
    }

    /**
     * 转换。
     *
     * @param item
     * @return
     */
    private InsuranceDetail convert(InsuranceDetailBean item) {
        // Builds the order model from the page bean and marks it as already checked. A buy count
        // that is missing or not a number becomes 0.
        InsuranceDetail insur = new InsuranceDetail();


        /*保险天数*/
        String day = item.getTravelDays();
        insur.setDay(day);
        insur.setPlanid(item.getInsurancePlanId());
        insur.setInsurance_id(item.getInsuranceId());
        insur.setSpecial("");
        /*数量*/
        int count = 0;
        try {
            count = Integer.parseInt(item.getInsuranceCount());
        } catch (Exception e) {
        }
        insur.setBuyCount(count);
        insur.setInsuranceType(item.getInsuranceType());
        insur.setChecked(true);
        insur.setPrice(item.getInsurancePrice());
        insur.setInsurance_minday(item.getInsuranceMinday());
        insur.setInsurance_maxday(item.getMinTripDays());

        insur.setInsurance_id(item.getInsuranceId());
        // The Starr start and end times are set together only after both the date and the day
        // count parse. Any parse failure leaves both unset and still returns the object.
        if (!TextUtils.isEmpty(day)) {
            try {
            /*计算结束时间*/
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date d = format.parse(item.getInsuranceMinday());
                long t = d.getTime();
                int dayCount = Integer.parseInt(day);
                // Adds whole days in milliseconds; for example, a day count of 3 adds 3 × 86400000
                // = 259200000 ms to midnight of the start date, and format then prints the date
                // three days later.
                long l = t + dayCount * 86400000L;
                insur.setStarrStartTime(item.getInsuranceMinday());
                insur.setStarrEndTime(format.format(l));
            } catch (Exception e) {
            }
        }
        return insur;
    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {

        // Each of the three actions closes the dialog, then shares shareUrl with the bundled share
        // icon after Bitmap_U has processed it. The texts are built from mInsurance's plan name
        // and string resources.
        ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
        shareDialog.show();
        shareDialog
                .setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

                    public void setOnWeiXinClickListener(ShareDialog sd) {
                        sd.dismiss();
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                                R.drawable.share_icon);

                        bmp = Bitmap_U.getZipBitmap(bmp);

                        weixinShare_U.shareWebPage(0, shareUrl, mInsurance.getPlan_name(), getString(R.string.i_find_in_taldator) + mInsurance.getPlan_name() + getString(R.string.this_travel_is_the_distance_of_world_between_me), bmp);

                    }

                    public void setOnWeiBoClickListener(ShareDialog sd) {
                        sd.dismiss();
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                                R.drawable.share_icon);
                        bmp = Bitmap_U.getZipBitmap(bmp);
                        weiboShare_U.shareWebPage(getString(R.string.wifi_act_norvenia), mInsurance.getPlan_name(), getString(R.string.i_find_something_in_taldator) + mInsurance.getPlan_name(), bmp, shareUrl);

                    }

                    public void setOnFriendClickListener(ShareDialog sd) {
                        sd.dismiss();
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                                R.drawable.share_icon);
                        bmp = Bitmap_U.getZipBitmap(bmp);
                        // Uses a different first argument than the WeChat action, puts the
                        // combined text in the title slot and leaves the description empty.
                        weixinShare_U.shareWebPage(1, shareUrl, getString(R.string.i_find_in_taldator) + mInsurance.getPlan_name(), "", bmp);

                    }
                });

    }

    /**
     * Handles downloads the page starts: any URL that contains ".jpg" or ".JPG" is ignored, and
     * any other non-empty URL is handed to an external app through ACTION_VIEW.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Log_U.SystemOut("================onDownloadStart=======" + url);
            if (!TextUtils.isEmpty(url)) {
                if (url.indexOf(".jpg") != -1 || url.indexOf(".JPG") != -1) {
                    // 图片不交给外部打开
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

        }
    }


    class MyChromViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean isOverrideUrlLoading = false;

            // A link that ends in "pdf" opens PDFViewActivity instead of loading. Returning true
            // stops the WebView from navigating itself, and all other URLs get the default
            // handling.
            if (!TextUtils.isEmpty(url) && (url.endsWith("pdf"))) {
                isOverrideUrlLoading = true;
                mContext.startActivity(PDFViewActivity.createIntent(mContext, url));
                return isOverrideUrlLoading;
            }

            isOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);

            return isOverrideUrlLoading;
        }
    }
}
