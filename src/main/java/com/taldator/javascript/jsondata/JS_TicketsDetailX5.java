/*
 * Forwards button clicks from an order detail page in an X5 WebView to TicketsWebDetailsActivity,
 * which must be the WebView's context for every call. The cancel, pay and refund calls carry no
 * data. ticketButtonClick passes on its payload after Base64 decoding.
 */
package com.taldator.javascript.jsondata;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_TicketsDetailX5
{
    private WebView webView;

    public JS_TicketsDetailX5(WebView mWebView)
    {
        this.webView = mWebView;
    }

    @JavascriptInterface
    public void cancelButtonClick()
    {
        ((TicketsWebDetailsActivity) webView.getContext()).showCancelOrderDialog() ;
    }

    @JavascriptInterface
    public void payButtonClick()
    {
        ((TicketsWebDetailsActivity) webView.getContext()).pay() ;
    }

    @JavascriptInterface
    public void returnMoneyButtonClick()
    {
        ((TicketsWebDetailsActivity) webView.getContext()).refund() ;
    }

    @JavascriptInterface
    public void ticketButtonClick(String json)
    {
        // The decoded bytes become a String in the default charset, so the activity receives text
        // rather than a parsed bean.
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        ((TicketsWebDetailsActivity) webView.getContext()).ticketButtonClick(byteStr) ;
    }
}
