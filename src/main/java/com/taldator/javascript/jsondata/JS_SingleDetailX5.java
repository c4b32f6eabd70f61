/*
 * Bridges JavaScript calls from visa, commodity and shop detail pages in an X5 WebView to the
 * activity hosting that WebView. Most exposed methods get a Base64 string from the page, decode it
 * to text and, for some calls, parse it into a bean with Json_U. Each then casts
 * webView.getContext() to the activity it expects and calls that activity's handler. Only the
 * WebView reference is kept, so calls can arrive in any order. The one requirement is that the
 * WebView's context is the activity a method casts to; otherwise the cast throws
 * ClassCastException.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.javascript.JsonBean.VisaDetailBean;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.webview.PhotoPrintWebViewActivity;
import com.taldator.net.response.VisagroupDetailBean;
import com.taldator.net.response.shoppingcar.ShoppingCarAddBeanX5;
import com.taldator.utils.Constants;
import com.tencent.smtt.sdk.WebView;

public class JS_SingleDetailX5
{
    /**
     * The hosting activity is looked up through this view's getContext() on every call rather than
     * being stored itself.
     */
    private WebView webView;

    public JS_SingleDetailX5(WebView mWebView)
    {
        this.webView = mWebView;
    }

    @JavascriptInterface
    public void visaListItemClick(String json)
    {
        // The page sends Base64 text, for example "e30=" decodes to the bytes of "{}". new
        // String(bytes) then uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr==="+byteStr);
        // The decoded text is parsed into a VisaDetailBean and handed to VisaSelectWebActivity, so
        // this call only works from pages hosted by that activity.
        VisaDetailBean visaBean= Json_U.parseJsonToObj(new String(bytes), VisaDetailBean.class);
        ((VisaSelectWebActivity) webView.getContext()).visaListItemClick(visaBean);
    }

    /**
     * The argument is not read; the call only signals the click to VisaSelectWebActivity.
     */
    @JavascriptInterface
    public void visaDealMarkClick(String json){


        ((VisaSelectWebActivity) webView.getContext()).visaDealMarkClick() ;
    }
    /**
     * This follows the same pattern as visaDealMarkClick: no payload is read and only the click is
     * forwarded.
     */
    @JavascriptInterface
    public void visaTaiwanCityClick(String json){


        ((VisaSelectWebActivity) webView.getContext()).visaTaiwanCityClick() ;
    }

    @JavascriptInterface
    public void visaDetailAskBtClick(String json){
        Log_U.Log_e("visaDetailAskBtClick===========","0000000000000000");
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailAskBtClick();
    }

    @JavascriptInterface
    public void visaDetailOrderBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr==="+byteStr);
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailOrderBtClick();
    }

    @JavascriptInterface
    public void visaDetailFindExzampleBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr==="+byteStr);
        System.out.print(byteStr);
        // The find-example and download-template handlers share this decode, log and parse
        // sequence, and pass the resulting VisaDetailBean to the matching
        // NewestVisaDetailWebActivity handler.
        VisaDetailBean visaBean= Json_U.parseJsonToObj(new String(bytes), VisaDetailBean.class);
        System.out.print("visaBean = "+visaBean);
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailFindExzampleBtClick(visaBean);
    }

    @JavascriptInterface
    public void visaDetailDownTempleteBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr==="+byteStr);
        Log_U.print(byteStr);
        VisaDetailBean visaBean= Json_U.parseJsonToObj(new String(bytes), VisaDetailBean.class);
        Log_U.print("visaBean = "+visaBean);
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailDownTempleteBtClick(visaBean);
    }

    @JavascriptInterface
    public void specialLabelItemClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr==="+byteStr);
        Log_U.print(byteStr);
        // Two hosts share this bridge. A SingleCommodityDetailsActivity gets the decoded text
        // directly, and any other context is cast to NewestVisaDetailWebActivity, so a third host
        // type throws ClassCastException here.
        Context context =webView.getContext();
        if (context instanceof SingleCommodityDetailsActivity) {
            ((SingleCommodityDetailsActivity) context).specialLabelItemClick(byteStr);
        }
        else {
            ((NewestVisaDetailWebActivity) context).specialLabelItemClick(byteStr);
        }
    }

    /**
     * Unlike most handlers here, the payload is passed to the activity's onCreateItinerary as
     * received, without Base64 decoding.
     */
    @JavascriptInterface
    public void onCreateItinerary(String json){
        Context context = webView.getContext();
        if (context instanceof SingleCommodityDetailsActivity) {
            ((SingleCommodityDetailsActivity) context).onCreateItinerary(json);
        }
        else {
            ((NewestVisaDetailWebActivity) context).onCreateItinerary(json);
        }
    }

    /**
     * This works with any hosting Context because nothing is cast. It opens
     * PhotoPrintWebViewActivity with Constants.PRINTPHOTO and the photo-print title string
     * resource.
     */
    @JavascriptInterface
    public void visaDetailPrintPhoto() {
        Context context = webView.getContext();
        context.startActivity(PhotoPrintWebViewActivity.createIntent(context, Constants.PRINTPHOTO, context.getString(R.string.home_fragment_photo_dayin)));
    }

    /**
     * This is the no-argument overload for pages that call onCreateItinerary without a payload. It
     * dispatches to the same two hosts but passes null, so both activity handlers receive null
     * here.
     */
    @JavascriptInterface
    public void onCreateItinerary(){
        Context context = webView.getContext();
        if (context instanceof SingleCommodityDetailsActivity) {
            ((SingleCommodityDetailsActivity) context).onCreateItinerary(null);
        }
        else {
            ((NewestVisaDetailWebActivity) context).onCreateItinerary(null);
        }
    }

    @JavascriptInterface
    public void visaDetailChangeProdcutBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        // This payload is parsed into a VisagroupDetailBean rather than a VisaDetailBean, and it
        // is delivered through getinfo.
        VisagroupDetailBean visaBean= Json_U.parseJsonToObj(byteStr, VisagroupDetailBean.class);
        ((NewestVisaDetailWebActivity) webView.getContext()).getinfo(visaBean);
    }

    @JavascriptInterface
    public void barginDetailOrderBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailBarginBtClick() ;
    }

    @JavascriptInterface
    public void LimitOfferDetailOrderBtClick(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        ((NewestVisaDetailWebActivity) webView.getContext()).limitOfferDetailBarginBtClick() ;
    }

    @JavascriptInterface
    public void addShoppingCar(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        String byteStr = new String(bytes);
        // Only the isLimitOffer value of the parsed bean is forwarded, to the one-argument
        // visaDetailOrderBtClick.
        ShoppingCarAddBeanX5 visaBean= Json_U.parseJsonToObj(byteStr, ShoppingCarAddBeanX5.class);
        ((NewestVisaDetailWebActivity) webView.getContext()).visaDetailOrderBtClick(visaBean.getIsLimitOffer()) ;
    }

}
