/*
 * Bridges JavaScript calls from a ticket detail page to TicketWebDetailActivity. It uses the
 * platform android.webkit.WebView rather than the X5 WebView used by the other bridges here.
 * Payloads arrive URL-encoded and are decoded with URLDecoder. Where needed, Json_U then parses
 * them into SingleTicketLocation, SingleTicketProductBean or ShoppingCarAddBeanX5 before the
 * activity method is called. getUserInfo runs the other way, returning the logged-in user id to
 * the page as Base64.
 */
package com.taldator.javascript.jsondata;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.response.shoppingcar.ShoppingCarAddBeanX5;
import com.taldator.net.utils.LoginServer_U;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import android.util.Base64;

public class JS_TicketsDetailPageX5 {

    private WebView webView;

    public JS_TicketsDetailPageX5(WebView mWebView) {
        this.webView = mWebView;
    }


    @JavascriptInterface
    public void addressOnClick(String json){
        // URLDecoder.decode(String) uses the platform default charset and turns '+' into a space.
        // For example, "%7B%22a%22%3A1%7D" becomes {"a":1}.
        String byteStr= URLDecoder.decode(json);
        Log_U.SystemOut("===byteStr==="+byteStr);
        // The location's latitude and then its longitude are passed to onMapClick.
        SingleTicketLocation visaBean= Json_U.parseJsonToObj(byteStr, SingleTicketLocation.class);
        ((TicketWebDetailActivity) webView.getContext()).onMapClick(visaBean.getLatitude(), visaBean.getLongitude());
    }

    @JavascriptInterface
    public void shareTicket(String json){
        String byteStr= URLDecoder.decode(json);
        Log_U.SystemOut("===byteStr==="+byteStr);
        SingleTicketLocation visaBean= Json_U.parseJsonToObj(byteStr, SingleTicketLocation.class);
        ((TicketWebDetailActivity) webView.getContext()).share();
    }


    @JavascriptInterface
    public void productOnClick(String json){

    }

    @JavascriptInterface
    public void skuOnClick(String json){
        String byteStr= URLDecoder.decode(json);
        Log_U.SystemOut("===byteStr==="+byteStr);
        // The three fields of SingleTicketProductBean map one-to-one, in order, onto
        // jumpToBookProduct's arguments.
        SingleTicketProductBean visaBean= Json_U.parseJsonToObj(byteStr, SingleTicketProductBean.class);
        ((TicketWebDetailActivity) webView.getContext()).jumpToBookProduct(visaBean.getSkuID(), visaBean.getCat_listKey(), visaBean.getSku_list_key());
    }
    @JavascriptInterface
    public void addShoppingCar(String json){
        String byteStr= URLDecoder.decode(json);
        // Only the sku id is forwarded; the other two addShoppingCar arguments are passed as null.
        ShoppingCarAddBeanX5 visaBean= Json_U.parseJsonToObj(byteStr, ShoppingCarAddBeanX5.class);
        ((TicketWebDetailActivity) webView.getContext()).addShoppingCar(visaBean.getSkuId(), null,null);
    }

    @JavascriptInterface
    public void purchaseNotesOnClick(String json){
        ((TicketWebDetailActivity) webView.getContext()).jumpToBuyRulls();
    }

    @JavascriptInterface
    public void ruleOnClick(String json){
        ((TicketWebDetailActivity) webView.getContext()).jumpToRefundRull();
    }


    @JavascriptInterface
    public void introduceOnClick(String json,String b){
        ((TicketWebDetailActivity) webView.getContext()).jumpToTicket();
    }

    @JavascriptInterface
    public void scenicSpotIntroductionOnClick(String json){
        ((TicketWebDetailActivity) webView.getContext()).jumpToIntroduction();
    }

    @JavascriptInterface
    public void transportationguideOnClick(String json){
        ((TicketWebDetailActivity) webView.getContext()).jumpTotransport();
    }

    @JavascriptInterface
    public void backOnClick(){
        ((TicketWebDetailActivity) webView.getContext()).backpressed();
    }

    /**
     * The page receives whatever getBase64 produces for the current user id, including null if
     * UTF-8 encoding fails.
     */
    @JavascriptInterface
    public String getUserInfo(){
        String user_id_base= getBase64(LoginServer_U.getInstance(MainApp.getInstance()).getUserId());
        return user_id_base;
    }


    /**
     * Encodes the UTF-8 bytes of str as Base64 with NO_WRAP, so no line breaks are added; for
     * example, "42" gives "NDI=". A null str throws NullPointerException from getBytes. If
     * UnsupportedEncodingException is caught, b stays null and null is returned.
     */
    public static String getBase64(String str) {
        byte[] b = null;
        String s = null;
        try {
            b = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (b != null) {
            s = Base64.encodeToString(b, Base64.NO_WRAP);
        }
        return s;
    }
}
