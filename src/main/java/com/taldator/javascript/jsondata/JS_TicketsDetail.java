/*
 * Forwards the cancel, pay and refund button taps from a ticket-order WebView page to the hosting
 * TicketsWebDetailsActivity. None of these handlers takes a payload.
 */
package com.taldator.javascript.jsondata;

import android.webkit.WebView;

import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;

/**
 * Each handler casts the WebView's context, so the page must live inside TicketsWebDetailsActivity
 * or the cast throws.
 */
public class JS_TicketsDetail {

    //取消订单按钮点击事件
    public static void cancelButtonClick(WebView webView){
        ((TicketsWebDetailsActivity)webView.getContext()).showCancelOrderDialog();
    }

    //支付按钮点击事件
    public static void payButtonClick(WebView webView){
        ((TicketsWebDetailsActivity)webView.getContext()).pay();
    }

    //申请退款按钮点击事件
    public static void returnMoneyButtonClick(WebView webView){
        ((TicketsWebDetailsActivity)webView.getContext()).refund();
    }

}
