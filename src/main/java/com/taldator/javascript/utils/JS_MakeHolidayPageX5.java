/*
 * Carries clicks from the holiday web pages shown in a Tencent X5 WebView over to the native
 * Activity that hosts that view. Every method Base64-decodes its string argument and logs the
 * decoded text. Some methods also parse that text as JSON into a bean. The method then uses
 * instanceof to pick which Activity type currently owns the view and calls the method of the same
 * name on it. The handlers are grouped by the pages they serve: the free-travel and group-tour
 * main pages, hot-destination pages, all-destination pages, list pages, detail pages and the
 * order-detail page. The only shared state is the WebView, whose context is read afresh on every
 * call.
 */
package com.taldator.javascript.utils;

import android.app.Activity;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.dujia.DuJiaGenTuanAllDestinationWebActivity;
import com.taldator.dujia.DuJiaGenTuanAllListWebActivity;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaGenTuanHotDestinationWebActivity;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaOrderDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouAllDestinationWebActivity;
import com.taldator.dujia.DuJiaZiYouAllListWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouHotDestinationWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.javascript.JsonBean.DuJiaZiYouSubBean;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.tencent.smtt.sdk.WebView;

public class JS_MakeHolidayPageX5 {
    /**
     * Kept only so each callback can read the current context from it. No other state is held, so
     * calls do not depend on each other or on their order.
     */
    private WebView webView;

    /**
     * Every callback casts this view's context to Activity, so the view must be created with an
     * Activity context. Otherwise each bridge call throws ClassCastException.
     */
    public JS_MakeHolidayPageX5(WebView webView) {
        this.webView = webView;
    }

    /**
     * 自由行和跟团的搜索框点击
     */
    @JavascriptInterface
    public void searchFrameItemClick(String productStr) {

        // With Base64.DEFAULT, decoding accepts the standard alphabet and ignores line breaks, but
        // malformed input makes decode throw IllegalArgumentException before any dispatch. The
        // bytes become text in the platform default charset, and here that text is used only for
        // logging.
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=searchFrameItemClick==" + byteStr);

        // The host is chosen by instanceof, checking the free-travel main page first and then the
        // group-tour main page. Any other host makes the call do nothing beyond decoding and
        // logging.
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouWebActivity) {
            ((DuJiaZiYouWebActivity) webView.getContext()).searchFrameItemClick();
        } else if(activity instanceof DuJiaGenTuanWebActivity){
            ((DuJiaGenTuanWebActivity) webView.getContext()).searchFrameItemClick();
        }

    }

    /**
     * 自由行和跟团的全部
     */
    @JavascriptInterface
    public void allItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=allItemClick==" + byteStr);
        // Same dispatch as searchFrameItemClick, and again the payload is not forwarded, so the
        // host method gets no data from the page.
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouWebActivity) {
            ((DuJiaZiYouWebActivity) webView.getContext()).allItemClick();
        } else if(activity instanceof DuJiaGenTuanWebActivity){
            ((DuJiaGenTuanWebActivity) webView.getContext()).allItemClick();
        }

    }

    /**
     * 自由行和跟团的推荐
     */
    @JavascriptInterface
    public void recommendItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=recommendItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouWebActivity) {
            ((DuJiaZiYouWebActivity) webView.getContext()).recommendItemClick();
        } else if(activity instanceof DuJiaGenTuanWebActivity){
            ((DuJiaGenTuanWebActivity) webView.getContext()).recommendItemClick();
        }
    }

    /**
     * 自由行和跟团的点击运营位
     */
    @JavascriptInterface
    public void operationPositionItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        // Unlike the handlers above, this one parses the decoded JSON into MakeHolidayBean and
        // hands that bean to the host. The text is rebuilt from the same bytes, so it matches
        // byteStr exactly.
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Log_U.SystemOut("===byteStr=operationPositionItemClick==" + byteStr);

        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouWebActivity) {
            ((DuJiaZiYouWebActivity) webView.getContext()).operationPositionItemClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanWebActivity){
            ((DuJiaGenTuanWebActivity) webView.getContext()).operationPositionItemClick(makeHolidayBean);
        }
    }

    /**
     * 自由行和跟团热门目的地搜索框点击
     */
    @JavascriptInterface
    public void searchCountryItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        // From here through cancelItemClick the targets are the hot-destination pages rather than
        // the main pages. The same call arriving while a main page hosts the view is therefore
        // ignored.
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            ((DuJiaZiYouHotDestinationWebActivity) webView.getContext()).searchCountryItemClick();
        } else if(activity instanceof DuJiaGenTuanHotDestinationWebActivity){
            ((DuJiaGenTuanHotDestinationWebActivity) webView.getContext()).searchCountryItemClick();
        }

    }

    /**
     * 自由行和跟团热门目的地搜索结果点击
     */
    @JavascriptInterface
    public void searchKeyWordItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        // The bean is built before the host check, so the payload is parsed even when neither
        // hot-destination page owns the view.
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            ((DuJiaZiYouHotDestinationWebActivity) webView.getContext()).searchKeyWordItemClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanHotDestinationWebActivity){
            ((DuJiaGenTuanHotDestinationWebActivity) webView.getContext()).searchKeyWordItemClick(makeHolidayBean);
        }

    }

    /**
     * 自由行和跟团热门目的地取消点击
     */
    @JavascriptInterface
    public void cancelItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=cancelItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            ((DuJiaZiYouHotDestinationWebActivity) webView.getContext()).cancelItemClick();
        } else if(activity instanceof DuJiaGenTuanHotDestinationWebActivity){
            ((DuJiaGenTuanHotDestinationWebActivity) webView.getContext()).cancelItemClick();
        }

    }

    /**
     * 自由行和跟团热门目的地国家运营位点击
     */
    @JavascriptInterface
    public void countryOperationItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=countryOperationItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            ((DuJiaZiYouHotDestinationWebActivity) webView.getContext()).countryOperationItemClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanHotDestinationWebActivity){
            ((DuJiaGenTuanHotDestinationWebActivity) webView.getContext()).countryOperationItemClick(makeHolidayBean);
        }

    }

    /**
     * 自由行和跟团全部目的地国家点击
     */
    @JavascriptInterface
    public void allCountryItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=allCountryItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Activity activity = (Activity) webView.getContext();
        // This handler and countryListItemClick each serve their own pair of pages: the
        // all-destination pages here, and the all-list pages below. Each pair has a free-travel
        // variant and a group-tour variant.
        if (activity instanceof DuJiaZiYouAllDestinationWebActivity) {
            ((DuJiaZiYouAllDestinationWebActivity) webView.getContext()).allCountryItemClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanAllDestinationWebActivity){
            ((DuJiaGenTuanAllDestinationWebActivity) webView.getContext()).allCountryItemClick(makeHolidayBean);
        }

    }

    /**
     * 自由行和跟团国家列表点击
     */
    @JavascriptInterface
    public void countryListItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=countryListItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouAllListWebActivity) {
            ((DuJiaZiYouAllListWebActivity) webView.getContext()).countryListItemClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanAllListWebActivity){
            ((DuJiaGenTuanAllListWebActivity) webView.getContext()).countryListItemClick(makeHolidayBean);
        }

    }

    /**
     * 自由行和跟团详情页点击返回
     */
    @JavascriptInterface
    public void backItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=backItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        // The detail page receives productStr still in its Base64-encoded form, not byteStr.
        // Decoding in this method therefore feeds only the log line.
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            ((DuJiaZiYouDetailWebActivity) webView.getContext()).backItemClick(productStr);
        } else if(activity instanceof DuJiaGenTuanDetailWebActivity){
            ((DuJiaGenTuanDetailWebActivity) webView.getContext()).backItemClick(productStr);
        }

    }

    /**
     * 自由行和跟团详情页点击提示跳转
     */
    @JavascriptInterface
    public void prompPageJumpClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=prompPageJumpClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            ((DuJiaZiYouDetailWebActivity) webView.getContext()).prompPageJumpClick(makeHolidayBean);
        } else if(activity instanceof DuJiaGenTuanDetailWebActivity){
            ((DuJiaGenTuanDetailWebActivity) webView.getContext()).prompPageJumpClick(makeHolidayBean);
        }

    }

    /**
     * 自由行和跟团详情页点击客服按钮
     */
    @JavascriptInterface
    public void clientServerItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=clientServerItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            ((DuJiaZiYouDetailWebActivity) webView.getContext()).clientServerItemClick();
        } else if(activity instanceof DuJiaGenTuanDetailWebActivity){
            ((DuJiaGenTuanDetailWebActivity) webView.getContext()).clientServerItemClick();
        }

    }

    /**
     * 自由行和跟团详情页点击下一步按钮
     */
    @JavascriptInterface
    public void nextItemClick(String productStr) {
        // The encoded argument is logged before decoding, so both the raw and the decoded form
        // appear under the same tag.
        Log_U.SystemOut("===byteStr=nextItemClick==" + productStr);
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=nextItemClick==" + byteStr);
        Activity activity = (Activity) webView.getContext();
        DuJiaZiYouSubBean duJiaZiYouSubBean;
        // Here the JSON is parsed into DuJiaZiYouSubBean inside each branch, so parsing happens
        // only when a detail page hosts the view. Both the free-travel branch and the group-tour
        // branch use this same bean type.
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            duJiaZiYouSubBean = Json_U.parseJsonToObj(new String(b), DuJiaZiYouSubBean.class);
            ((DuJiaZiYouDetailWebActivity) webView.getContext()).nextItemClick(duJiaZiYouSubBean);
        } else if(activity instanceof DuJiaGenTuanDetailWebActivity){
            duJiaZiYouSubBean = Json_U.parseJsonToObj(new String(b), DuJiaZiYouSubBean.class);
            ((DuJiaGenTuanDetailWebActivity) webView.getContext()).nextItemClick(duJiaZiYouSubBean);
        }

    }

    /**
     * 自由行和跟团订单详情按钮点击支付
     */
    @JavascriptInterface
    public void payItemClick(String productStr) {
        // No instanceof check guards the cast below, so this method requires the order-detail page
        // as host. With any other host it throws ClassCastException after logging.
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);
        ((DuJiaOrderDetailWebActivity) webView.getContext()).payItemClick();
    }


}
