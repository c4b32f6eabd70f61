/*
 * Shows a generated itinerary in an X5 WebView and sends toolbar and button taps to
 * JourneyListPresenter, which drives the page back through the JourneyListView callbacks loadUrl,
 * controlUploadView and showDataErrorDialog. Callers build the launching Intent with createIntent.
 * initView wires every click listener and configures the WebView that loadUrl later draws into, so
 * it has to run before the presenter calls back. The email dialog returns its address through
 * onEmailSend. Every handled tap also sends an analytics event under the "journey_trip_itinerary"
 * category.
 */
package com.taldator.journeyList.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_NewSearchInfoX5;
import com.taldator.journeyList.list.mvp.JourneyListPresenter;
import com.taldator.journeyList.list.mvp.JourneyListView;
import com.taldator.journeyList.list.view.JourneyListEmailDialog;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.mvp.act.AbsMvpActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.MyDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.up.freetrip.domain.param.response.CreateItineraryResponseVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JourneyListPageActivity extends AbsMvpActivity<JourneyListPresenter> implements JourneyListView, JourneyListEmailDialog.OnEmailSendListener {

    @BindView(id = R.id.webWebView)
    private WebView mWebView;
    @BindView(id = R.id.visaCenterImageView, onClick = true)
    private View visaCenterImageView;

    /**
     * Packs the itinerary data, whether the visa-center upload button should be offered, and a
     * file name into extras keyed "data", "visaCenter" and "fileName"; whatever reads them must
     * use exactly these keys.
     */
    public static Intent createIntent(Context pContext, CreateItineraryResponseVo.CreateItineraryResponseData pData, boolean pVisaCenter, String pFileName) {

        Intent intent = new Intent(pContext, JourneyListPageActivity.class);
        intent.putExtra("data", pData);
        intent.putExtra("visaCenter", pVisaCenter);
        intent.putExtra("fileName", pFileName);
        return intent;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_journey_list;
    }

    @Override
    public JourneyListPresenter getPresenter() {
        return new JourneyListPresenter(this);
    }

    @Override
    public void initView() {

        // The send-email button has no @BindView field, so it is wired here, and its taps reach
        // the sendEmailButton case of onClick.
        findViewById(R.id.sendEmailButton).setOnClickListener(this);

        TopContent_U.setTopLeftImageView(this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TopContent_U.setTopCenterTitleTextView(this, "行程单");

        // Both right-hand toolbar icons share this activity's onClick, where the share icon and
        // the download icon placed to its left are told apart by view id.
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_icon).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByResLeft(this, R.drawable.btn_trip_itinerary_download).setOnClickListener(this);

        initWebView();

    }

    @Override
    public void onClick(View v) {

        // Each case calls the presenter first and then logs its event; taps from any other view id
        // match no case and do nothing.
        switch (v.getId()) {
            case R.id.top_title_right_imageButton: {
                mPresenter.shareWx();

                GoogleGTM_U.sendV3event("journey_trip_itinerary", "journey_trip_itinerary_share", "share", 0);
            }
            break;
            case R.id.sendEmailButton: {
                // A new dialog is built on every tap, with this activity as its listener, so the
                // entered address comes back through onEmailSend.
                JourneyListEmailDialog mEmailDialog = new JourneyListEmailDialog(this);
                mEmailDialog.setOnClickListener(this);
                mEmailDialog.show();

                GoogleGTM_U.sendV3event("journey_trip_itinerary", "journey_trip_itinerary_mailbox", "send_out", 0);
            }
            break;
            case R.id.visaCenterImageView: {
                mPresenter.onVisaCenterUpload();

                GoogleGTM_U.sendV3event("journey_trip_itinerary", "journey_trip_itinerary_upload", "click", 0);
            }
            break;
            case R.id.top_title_right1_imageButton: {
                mPresenter.openNative();

                GoogleGTM_U.sendV3event("journey_trip_itinerary", "journey_trip_itinerary_download", "click", 0);
            }
            break;
        }

    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void controlUploadView(boolean visaCenter) {

        // GONE rather than INVISIBLE, so the upload button also gives up its layout space when the
        // itinerary has no visa-center upload.
        if (visaCenter) {
            visaCenterImageView.setVisibility(View.VISIBLE);
        } else {
            visaCenterImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDataErrorDialog() {

        // The left button leaves the page and the right button retries by asking the presenter to
        // save the file again.
        final MyDialog myDialog = Dialog_U.showHintDialog(this, "提示", "数据加载失败，请重试", "退出", "重试");
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                myDialog.dismiss();
                // The dialog is dismissed before finish so that it is not left attached to a
                // window that is closing.
                finish();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                myDialog.dismiss();
                // The retry goes through saveFile2Native; the presenter decides what is reloaded
                // and when loadUrl is called again.
                mPresenter.saveFile2Native();
            }
        });
        myDialog.show();

    }

    private void initWebView() {
        // 25 starts the page at 25 percent zoom. Together with the wide viewport and zoom support
        // below, a wide itinerary first fits the screen and the user can then enlarge it.
        mWebView.setInitialScale(25);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件

        if (SdkVersion_U.hasHoneycomb()) {
            // Use the API 11+ calls to disable the controls
            webSettings.setDisplayZoomControls(false);
        }

        // With no network only a toast is shown. In that case the JavaScript bridge below is never
        // registered, so page scripts that call newSearchPage get no native object.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
        } else {
            String freetripUserId = LoginServer_U.getInstance(this).getUserId();
            String ENCRYPTION_KEYS = "YOUR_ENCRYPTION_KEYS_PLACEHOLDER";
            // the AES key is the 16 characters starting at index 8
            String SECRET_KEY = ENCRYPTION_KEYS.substring(8, 16 + 8);
            String userId = Aes_U.encrypt(freetripUserId, SECRET_KEY);
            if (userId != null) {
                try {
                    userId = userId.replaceAll("\n", "");
                    userId = URLEncoder.encode(userId, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Page scripts reach JS_NewSearchInfoX5 under the name newSearchPage; JavaScript was
            // enabled above so that these calls can run.
            mWebView.addJavascriptInterface(new JS_NewSearchInfoX5(mWebView), "newSearchPage");
        }
    }

    @Override
    public void onEmailSend(JourneyListEmailDialog dialog, String emailAddr) {
        mPresenter.sendEmail(emailAddr);
        dialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("journey_trip_itinerary");
    }

    /**
     * Hands non-image downloads from the page to whatever app handles ACTION_VIEW for the URL; the
     * WebView itself saves nothing.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Log_U.SystemOut("================onDownloadStart=======" + url);

            // Example: ".../trip.pdf" opens externally, while ".../a.jpg", ".../a.JPG?x=1" or an
            // empty URL is ignored, because the check looks for the extension anywhere in the
            // string.
            if (!TextUtils.isEmpty(url) && url.indexOf(".jpg") == -1 && url.indexOf(".JPG") == -1) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }
}
