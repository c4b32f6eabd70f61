/*
 * Shows one document of a holiday order, either as a web page in an X5 web view or, for a direct
 * PDF link, in a PDFView. For agreement documents, it also lets the user confirm the agreement.
 * resolveIntent reads the order id, group flag, title, type, confirmed flag and the PointsBean
 * describing the document, and initView then picks the viewer from the bean's download_url. The
 * bottom button appears only for an unconfirmed agreement; tapping it sends a tourism agreement
 * request. onResponse or onErrorResponse then dismisses the dialog and shows a toast, and
 * onResponse also closes the screen on success.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_HolidayBookingInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.TourismAgreementRequestData;
import com.taldator.net.request.TourismAgreementRequestVo;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;
import com.taldator.net.response.holiday.order.HolidayTourismAgreementResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.ProgressWebViewX5;
import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HolidayOrderDetailWebActivity extends BaseActivity implements View.OnClickListener, ResponseListener, PDFView.OnLoadListener {

    private ProgressWebViewX5 webview;

    private PDFView mPdfView;

    private String userIdStr;

    private boolean mIsGroup;
    private String mMainOrderId;
    private String mTitle;
    private String mType;
    /**
     * When true, the confirm button stays hidden even for agreement documents.
     */
    private boolean isOrderSure;

    private TextView mBottomButton;

    /**
     * Describes the document to show; its download_url and point_id select the page URL or PDF
     * source.
     */
    private HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean mPointBean;

    /**
     * Extra keys shared by createIntent and resolveIntent; key_is_group and key_main_order_id use
     * the same strings as in HolidayOrderDetailBookingInfoWebActivity.
     */
    static String key_is_group = "keyIsGroup";
    static String key_main_order_id = "keyMainOrderId";
    static String key_point_bean = "keyPointBean";
    private static String key_title = "keyTitle";
    private static String key_type = "keyType";
    private static String key_is_sure = "keyIsOrderSure";

    /**
     * Value of the type extra that marks an agreement document; it enables the confirm button and
     * its request.
     */
    public  static String type_aggrement = "type_aggrement";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_order_detail_web);
        resolveIntent();
        showDialog();
        initView();
        // Hides the loading dialog after 3000 ms regardless of load progress; the PDF branch opens
        // its own dialog, which onLoadFinish closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(this != null){
                    dismissDialog();
                }
            }
        },3000);
    }

    /**
     * type and isOrderSure decide whether the bottom button shows; point_bean must be present,
     * since without it initView loads nothing.
     */
    public static Intent createIntent(Context context, boolean isGroup, String mainOrderId, HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean point_bean, String title,String type,boolean isOrderSure ){
        Intent i = new Intent(context, HolidayOrderDetailWebActivity.class);
        i.putExtra(key_is_group, isGroup);
        i.putExtra(key_main_order_id, mainOrderId);
        i.putExtra(key_point_bean, point_bean);
        i.putExtra(key_title, title);
        i.putExtra(key_type, type);
        i.putExtra(key_is_sure, isOrderSure);
        return i;
    }


    void resolveIntent(){
        Intent intent = getIntent();
        mIsGroup = intent.getBooleanExtra(key_is_group, false);
        mMainOrderId = intent.getStringExtra(key_main_order_id);
        mTitle = intent.getStringExtra(key_title);
        mType = intent.getStringExtra(key_type);
        isOrderSure = intent.getBooleanExtra(key_is_sure,false);
        mPointBean = (HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean) intent.getSerializableExtra(key_point_bean);
    }

    private void initView(){
        mBottomButton = (TextView) findViewById(R.id.bottomButton);
        mBottomButton.setOnClickListener(this);
        // The button starts hidden and is revealed only for an agreement that is not yet
        // confirmed.
        mBottomButton.setVisibility(View.GONE);

        if(type_aggrement.equals(mType) && !isOrderSure){
            mBottomButton.setVisibility(View.VISIBLE);
            mBottomButton.setText(R.string.holiday_act_tips6);
        }



        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.titleView);
        titleView.setMiddleText(mTitle);
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });





        mPdfView = (PDFView) findViewById(R.id.holidayorderdetailpdfview);
        // This activity receives onLoadFinish when a PDF load ends.
        mPdfView.setOnLoadListener(this);

        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");

        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);

        setting.setUseWideViewPort(true);//support productWebView show
        setting.setSupportZoom(true);// support web zoom
        setting.setBuiltInZoomControls(false);//hide built-in zoom control
        setting.setUserAgent(setting.getUserAgentString() + " bcAndroid");

        // Exposes JS_GetUserInfoX5 to page scripts under the name Android.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

        if (SdkVersion_U.hasHoneycomb()) {
            setting.setDisplayZoomControls(false);// hide zoom button
        }
        // 网页地址AES加密
        String userId = LoginServer_U.getInstance(this).getUserId();
        String productId = "PLACEHOLDER-WEB-URL-AES-KEY-0000000000";
        // Takes 16 characters of productId, indices 8 through 23, as the key passed to
        // Aes_U.encrypt.
        String my_password = productId.substring(8, 24);
        String cipherText = Aes_U.encrypt(userId, my_password);
        if (cipherText != null) {
            try {
                userIdStr = URLEncoder.encode(cipherText.replaceAll("\n", ""), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // url stays empty if anything in the block below throws, for example when mPointBean is
        // null, and then neither viewer loads anything.
        String url = "";
        try{
            String download_url = mPointBean.getDownload_url();

            // A missing or non-http download_url is treated as relative; for example, group order
            // 123, point 7 and download_url x give WEBVIEW_URL +
            // dujia/document/123/7/group/x&flag=1.
            if(TextUtils.isEmpty(download_url) || !download_url.startsWith("http")){
                if(mIsGroup){
                    url = Constants.WEBVIEW_URL + "dujia/document/" + mMainOrderId + "/" + mPointBean.getPoint_id() + "/group"       + "/" + download_url + "&flag=1";
                }else{
                    url = Constants.WEBVIEW_URL + "dujia/document/" + mMainOrderId + "/" + mPointBean.getPoint_id() + "/free"        + "/" + download_url + "&flag=1";
                }
            }else{
                // Absolute URLs ending in pdf skip the web view and load into the PDFView, leaving
                // url empty; other absolute URLs are loaded as they are.
                if(download_url.endsWith("pdf")) {
                    webview.setVisibility(View.GONE);
                    mPdfView.setVisibility(View.VISIBLE);
                    showDialog();
                    mPdfView.loadForUrl(download_url);
                }else{
                    url = download_url;
                }
            }
        }catch (Exception e){

        }

        // Only a built or absolute page URL reaches the web view, and the booking-info bridge is
        // registered just before loading it.
        if(!TextUtils.isEmpty(url)) {
            webview.addJavascriptInterface(new JS_HolidayBookingInfoX5(webview), "freeTripAndGroup");
            webview.loadUrl(url);
        }

    }


    /**
     * Closes the screen, with the same effect as the header's back button.
     */
    public void submitItemClick() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Checking the type again means clicks never send a request for non-agreement documents,
        // even if the button were visible.
        if(v.getId() == R.id.bottomButton && type_aggrement.equals(mType)){
            aggrementSure();
        }
    }


    private void aggrementSure() {
        // The dialog stays up until onResponse or onErrorResponse dismisses it.
        showDialog();

        TourismAgreementRequestVo vo = new TourismAgreementRequestVo();
        TourismAgreementRequestData data = new TourismAgreementRequestData();
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        data.setTradeID(mMainOrderId);
        vo.setData(data);
        // The request carries the user id and the main order id; URL_U assembles the request URL
        // from the request object and the Constants.tourism_agreement endpoint.
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.tourism_agreement);
        // This activity acts as the ResponseListener, and the reply is parsed as
        // HolidayTourismAgreementResponseVo.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, HolidayTourismAgreementResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Only code 100000 counts as success, which shows a toast and leaves the screen; any other
        // outcome shows the failure toast and keeps the screen open.
        if (responseVo instanceof HolidayTourismAgreementResponseVo) {
            HolidayTourismAgreementResponseVo vo = (HolidayTourismAgreementResponseVo) responseVo;
            if(vo != null){
                if(vo.getCode() == 100000){
                    ToastUtils.toastDetails(this ,getString(R.string.holiday_act_success));
                    onBackPressed();
                }else{
                    ToastUtils.toastDetails(this ,getString(R.string.holiday_act_filed));
                }
            }else{
                ToastUtils.toastDetails(this ,getString(R.string.holiday_act_filed));
            }
        }else{
            ToastUtils.toastDetails(this ,getString(R.string.holiday_act_filed));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        ToastUtils.toastDetails(this ,getString(R.string.holiday_act_filed));
    }

    /**
     * Closes the dialog opened in the PDF branch of initView and shows a toast when the PDF failed
     * to load.
     */
    @Override
    public void onLoadFinish(boolean success) {
        dismissDialog();
        if (!success) {
            ToastUtils.toastDetails(this, getString(R.string.holiday_act_tips7));
        }
    }


    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


}
