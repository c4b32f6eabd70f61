/*
 * Shows an online-consultation page in a web view under a fixed title, and reloads it whenever the
 * host reports a bottom-tab change. The web view is set up with JavaScript on, zoom off and UTF-8
 * as the default text encoding, given a TQWebViewClient bound to this fragment, and then pointed
 * at a fixed chat URL.
 */
package com.taldator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.ui.NewMainTabFragmentActivity.OnBottomTabChangeListener;
import com.taldator.net.response.TypeItems;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.ProgressWebView;

public class TQFragment extends BaseFragment implements
        OnBottomTabChangeListener {
    private ProgressWebView webView;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is reported on every start of the fragment.
        GoogleGTM_U.sendV3Screen("tq_home");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout parameters are not
        // resolved against the container.
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_tq, null);
        initWebView(view);
        return view;
    }

    private void initWebView(View view) {
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("在线咨询");
        webView = (ProgressWebView) view.findViewById(R.id.wv_tq);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        // Turning off the wide viewport, together with all the zoom settings, keeps the page at
        // the width of the device.
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // setDisplayZoomControls exists only from Honeycomb onward, so on older devices the call
        // is skipped.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }
        webView.setWebViewClient(new TQWebViewClient(this));
        webView.loadUrl("http://qqwebui.chat-service.example/pageinfo.jsp?version=vip&admiuin=YOUR_ADMIN_UIN&ltype=0&iscallback=0&page_templete_id=40324&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=1&localurl=1&localurl=Mobile_phone_APP");
    }

    @Override
    public void setOnTabChange(int tabIdx) {
        // webView is null until onCreateView runs, so a tab change that comes earlier does
        // nothing. The tab index is ignored, and every change reloads the page.
        if (webView != null)
            webView.reload();
    }

    @Override
    public void setProductType(TypeItems typeItem) {

    }
}
