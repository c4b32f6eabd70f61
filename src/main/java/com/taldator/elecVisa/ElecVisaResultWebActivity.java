/*
 * Shows an electronic-visa result page for one order inside a Tencent X5 WebView and handles files
 * offered by that page. initData sets up the title and the WebView. When a network is available,
 * it AES-encrypts the member id, URL-encodes the result, registers a JavaScript bridge and loads
 * the result URL with the order id, order code and encrypted uid. Page downloads go to an external
 * viewer unless the URL is a JPG. download routes a result's file URL to a PDF viewer, an image
 * preview or a plain file download. The right header button opens customer chat.
 */
package com.taldator.elecVisa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.ElecVisaResult;
import com.taldator.javascript.jsondata.JS_ElecVisaResultX5;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.main.activity.hotel.HotelImgPreviewActivity;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ElecVisaResultWebActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener {

    @BindView(id = R.id.visaResultWebTitleView)
    private CustomerTitleView mTitleView;
    @BindView(id = R.id.visaResultWebWebView)
    private WebView mWebView;

    private String mOrderid;
    private String mOrderCode;
    private String mCountryName;

    /**
     * Caller entry point. The three extras set here are the keys onCreate reads back.
     */
    public static void launch(Context context, String orderid, String ordercode, String countryName) {
        Intent intent = new Intent(context, ElecVisaResultWebActivity.class);
        intent.putExtra("orderId", orderid);
        intent.putExtra("orderCode", ordercode);
        intent.putExtra("countryName", countryName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_visa_result_web);

        Intent intent = getIntent();
        mOrderid = intent.getStringExtra("orderId");
        mOrderCode = intent.getStringExtra("orderCode");
        mCountryName = intent.getStringExtra("countryName");
        // Views are bound after setContentView and before initData uses them.
        bindViews();
        initData();
    }

    private void initData() {
        //标题
        mTitleView.setMiddleText(mCountryName + "签证大厅");
        // The country name is placed before the fixed title suffix. A missing extra gives the text
        // "null".
        mTitleView.setOnCustomizeHeaderListener(this);
        // The right header icon leads to onClickRight, which opens customer chat.
        mTitleView.setRightImage(R.drawable.tq_icon_black);
        //web初始化
        mWebView.setInitialScale(25);
        // Downloads the page starts are handled by MyWebViewDownLoadListener instead of the
        // WebView itself.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());


        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A wide viewport with zoom allowed, together with the low initial scale, fits a wide page
        // on the screen.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Zoom buttons are hidden on Honeycomb and later while pinch zoom stays enabled.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }

        // Without a network the page is not loaded at all, and only a toast is shown.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            String member_id = LoginServer_U.getInstance(this).getUserId();
            String auth = "YOUR_AES_SECRET_PLACEHOLDER_VALUE"; // 客户端保存的秘钥
            // The AES key is the 16 characters at indices 8 through 23 of the stored string.
            String key = auth.substring(8, 24);  // 根据固定规则,生成新的秘钥.
            String encryptContent = Aes_U.encrypt(member_id, key);
            if (encryptContent != null) {
                try {
                    // Line breaks are removed and the text is URL-encoded so the ciphertext fits a
                    // query parameter. If encryption returned null or encoding failed, the URL
                    // carries uid=null.
                    encryptContent = URLEncoder.encode(encryptContent.replaceAll("\n", ""), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encryptContent = null;
                }
            }

            // Registered before loadUrl, so the page can reach JS_ElecVisaResultX5 under the name
            // "elecVisaHallPage" from its first script.
            mWebView.addJavascriptInterface(new JS_ElecVisaResultX5(mWebView), "elecVisaHallPage");
            // The order id and order code are appended without encoding, and only the uid is
            // URL-encoded.
            String loadUrl = Constants.WEBVIEW_URL + "elecVisaResult?flag=1" + "&OrderID=" + mOrderid + "&OrderCode=" + mOrderCode + "&uid=" + encryptContent;
            mWebView.loadUrl(loadUrl);
        } else {
            Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {
        // Sets the chat parameters before either chat screen is opened.
        XNTalker_U.noProductParams(this, "shouhou", "");
        // With ChatIsOpenLogin set, the chat goes through Utils.startChatActivity. Otherwise
        // ChatActivity is opened directly.
        if (Constants.ChatIsOpenLogin) {
            Utils.startChatActivity(this);
        } else {
            startActivity(new Intent(this, ChatActivity.class));
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log_U.SystemOut("================onDownloadStart=======" + url);
            // Any non-empty URL containing ".jpg" or ".JPG" is ignored. Every other URL is opened
            // with ACTION_VIEW by whatever app handles it.
            if (!TextUtils.isEmpty(url) && url.indexOf(".jpg") == -1 && url.indexOf(".JPG") == -1) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    /**
     * A null result is ignored, and so is an empty download URL.
     */
    public void download(ElecVisaResult result) {
        if (result == null) {
            return;
        }

		String downurl = result.getDownurl();
		if (TextUtils.isEmpty(downurl)) {

		} else if (downurl.endsWith("pdf")) {
			// The suffix checks are case-sensitive. "a.pdf" opens the PDF viewer, while "a.PDF"
			// matches no branch and falls through to a plain download.
			startActivity(PDFViewActivity.createIntent(ElecVisaResultWebActivity.this, downurl));
		} else if (downurl.endsWith("jpg") || downurl.endsWith("png") || downurl.endsWith("JPG") || downurl.endsWith("PNG")) {
			// A single image is wrapped as a one-item list, marked first and using its URL as its
			// id, then previewed from index 0.
			List<HotelDetailsResponseVo.DataBean.ImageListBean> datas = new ArrayList<>();
			HotelDetailsResponseVo.DataBean.ImageListBean ele = new HotelDetailsResponseVo.DataBean.ImageListBean();
			ele.setImgURL(downurl);
			ele.setIsFirst(true);
			ele.setImageID(downurl);
			datas.add(ele);
			startActivity(HotelImgPreviewActivity.creatIntent(ElecVisaResultWebActivity.this, datas, 0, true));
		} else {
			// Any other non-empty URL is downloaded as a file through Download_U.
			Download_U download_U = new Download_U(this);//其他文件下载
			download_U.downloadFile(downurl);
		}
	}
}
