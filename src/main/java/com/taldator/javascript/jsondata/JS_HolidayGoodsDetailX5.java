/*
 * Bridge for the holiday product pages. Each script-callable method decodes a Base64 argument into
 * text and forwards it to the matching handler on the WebView's activity. Ten methods reach
 * HolidayGoodsDetailsActivity and submit reaches HolidaySubscribeActivity; a host of any other
 * type makes the call a no-op. These methods forward directly on the thread the WebView uses for
 * bridge calls, with no hop to the main thread, so the activity handlers must move there
 * themselves before touching views.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidaySubscribeActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 度假 产品详情 js
 */
public class JS_HolidayGoodsDetailX5 {

    private WebView webView;

    public JS_HolidayGoodsDetailX5(WebView webView) {
        this.webView = webView;
    }


    /**
     * 点击返回
     */
    @JavascriptInterface
    public void backItemClick(String itemInfoMapBase64) {
        // The page argument is neither decoded nor read, and the activity always gets an empty
        // string, so back works even if the page sends nothing valid.
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).backItemClick("");
        }

    }

    /**
     * 客服
     */
    @JavascriptInterface
    public void clientServerItemClick(String itemInfoMapBase64) {
        // The decoded text is passed on unparsed, leaving interpretation to the activity. Invalid
        // Base64 throws IllegalArgumentException here, before the host check.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).clientServerItemClick(infoMap);
        }
    }

    /**
     * 点击下一步
     */
    @JavascriptInterface
    public void nextItemClick(String itemInfoMapBase64) {
        // Forwards the decoded text as it is; a non-matching host still pays for the decode.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).nextItemClick(infoMap);
        }
    }

    /**
     * 点击分享
     */
    @JavascriptInterface
    public void shareItemClick(String itemInfoMapBase64) {
        // Share data is forwarded as decoded text, and parsing it is the activity's job.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).shareItemClick(infoMap);
        }
    }

    /**
     * 立即预定
     */
    @JavascriptInterface
    public void preOrderItemClick(String itemInfoMapBase64) {
        // Forwards the decoded booking text to the product screen's preOrderItemClick.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).preOrderItemClick(infoMap);
        }
    }

    /**
     * 用户确认度假预订
     */
    @JavascriptInterface
    public void submitItemClick(String itemInfoMapBase64) {
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        // The only method here that targets HolidaySubscribeActivity. On the product screen this
        // call is ignored, and on the subscribe screen all the other methods are ignored.
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidaySubscribeActivity) {
            ((HolidaySubscribeActivity) webView.getContext()).submitItemClick(infoMap);
        }

    }

    /**
     * 点击跟团游推荐项
     */
    @JavascriptInterface
    public void holidayRecmdItemClick(String itemInfoMapBase64) {
        // The recommendation clicks below all follow the same decode-then-forward pattern, each
        // going to its own handler on HolidayGoodsDetailsActivity.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).holidayRecmdItemClick(infoMap);
        }
    }

    /**
     * 点击目的地签证推荐项
     */
    @JavascriptInterface
    public void visaRecmdItemClick(String itemInfoMapBase64) {
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).visaRecmdItemClick(infoMap);
        }
    }

    /**
     * 点击目的地签证推荐查看更多按钮
     */
    @JavascriptInterface
    public void visaRecmdMoreItemClick(String itemInfoMapBase64) {
        // Forwards the decoded text for the see-more action on visa recommendations.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).visaRecmdMoreItemClick(infoMap);
        }
    }

    /**
     * 点击当地玩乐推荐项
     */
    @JavascriptInterface
    public void localPlayRecmdItemClick(String itemInfoMapBase64) {
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).localPlayRecmdItemClick(infoMap);
        }
    }

    /**
     * 点击特殊标注 问号按钮
     */
    @JavascriptInterface
    public void specialLabelItemClick(String itemInfoMapBase64) {
        // Like the rest, this handler returns nothing to the page, so script cannot tell whether
        // the host acted.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String infoMap = new String(data);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayGoodsDetailsActivity) {
            ((HolidayGoodsDetailsActivity) webView.getContext()).specialLabelItemClick(infoMap);
        }
    }




}
