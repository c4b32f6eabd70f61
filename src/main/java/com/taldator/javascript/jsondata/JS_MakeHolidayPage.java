/*
 * Routes events from holiday package pages to the activity that hosts the WebView. Each method
 * takes the WebView and a Base64 payload, then decodes and logs the text. It then tests the
 * WebView's context against a pair of activity classes: a free-travel (ZiYou) and a group-tour
 * (GenTuan) variant of the same screen. It calls the same-named method on whichever one matches.
 * Events that carry data first map the decoded JSON to MakeHolidayBean or DuJiaZiYouSubBean. The
 * methods are static, keep no state and carry no @JavascriptInterface, so page script cannot call
 * them directly.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;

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

public class JS_MakeHolidayPage {

    /**
     * Search-frame tap on either landing screen. The payload is decoded only for the log, and the
     * activity call takes no arguments. When the host is neither DuJiaZiYouWebActivity nor
     * DuJiaGenTuanWebActivity, the event is dropped without any error.
     */
    public static void searchFrameItemClick(WebView webView,String responseJsonModelResult) {
        // Text that is not valid Base64 makes decode throw IllegalArgumentException here, before
        // any dispatch happens.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        // Bytes become text through the platform default charset, which is UTF-8 on Android.
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=searchFrameItemClick==" + byteStr);
        // The cast to Activity lets the instanceof checks below pick the screen. A context that is
        // not an Activity makes this cast throw.
        Activity activity = (Activity) (webView.getContext());
        // The checks are exclusive: the first matching class wins and the second is never tried.
        if (activity instanceof DuJiaZiYouWebActivity) {
            DuJiaZiYouWebActivity webActivity = (DuJiaZiYouWebActivity) (webView.getContext());
            webActivity.searchFrameItemClick();
        }else if (activity instanceof DuJiaGenTuanWebActivity) {
            DuJiaGenTuanWebActivity webActivity = (DuJiaGenTuanWebActivity) (webView.getContext());
            webActivity.searchFrameItemClick();
        }
    }

    /**
     * Same pattern as searchFrameItemClick: the payload is only logged, and allItemClick is called
     * without arguments on whichever landing activity hosts the page.
     */
    public static void allItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=allItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouWebActivity) {
            DuJiaZiYouWebActivity webActivity = (DuJiaZiYouWebActivity) (webView.getContext());
            webActivity.allItemClick();
        }else if (activity instanceof DuJiaGenTuanWebActivity) {
            DuJiaGenTuanWebActivity webActivity = (DuJiaGenTuanWebActivity) (webView.getContext());
            webActivity.allItemClick();
        }
    }

    /**
     * Again the payload only reaches the log. recommendItemClick on the matching landing activity
     * takes no data.
     */
    public static void recommendItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=recommendItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouWebActivity) {
            DuJiaZiYouWebActivity webActivity = (DuJiaZiYouWebActivity) (webView.getContext());
            webActivity.recommendItemClick();
        }else if (activity instanceof DuJiaGenTuanWebActivity) {
            DuJiaGenTuanWebActivity webActivity = (DuJiaGenTuanWebActivity) (webView.getContext());
            webActivity.recommendItemClick();
        }
    }

    /**
     * Unlike the three methods above, this one forwards the payload. It is parsed into
     * MakeHolidayBean before the host check, so the JSON is parsed even when no activity matches
     * and the bean is then discarded.
     */
    public static void operationPositionItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        // A second String is built from the same bytes instead of reusing byteStr. Both hold
        // identical text.
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );
        Log_U.SystemOut("===byteStr=operationPositionItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouWebActivity) {
            DuJiaZiYouWebActivity webActivity = (DuJiaZiYouWebActivity) (webView.getContext());
            webActivity.operationPositionItemClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanWebActivity) {
            DuJiaGenTuanWebActivity webActivity = (DuJiaGenTuanWebActivity) (webView.getContext());
            webActivity.operationPositionItemClick(makeHolidayBean);
        }
    }

    //===========************************热门目的地 开始

    public static void searchCountryItemClick(WebView webView,String responseJsonModelResult) {
        // Hot-destination screens: this block dispatches to DuJiaZiYouHotDestinationWebActivity or
        // DuJiaGenTuanHotDestinationWebActivity instead of the landing activities. This event
        // sends no data onward; the payload only reaches the log.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            DuJiaZiYouHotDestinationWebActivity webActivity = (DuJiaZiYouHotDestinationWebActivity) (webView.getContext());
            webActivity.searchCountryItemClick();
        }else if (activity instanceof DuJiaGenTuanHotDestinationWebActivity) {
            DuJiaGenTuanHotDestinationWebActivity webActivity = (DuJiaGenTuanHotDestinationWebActivity) (webView.getContext());
            webActivity.searchCountryItemClick();
        }

    }

    /**
     * The decoded JSON becomes a MakeHolidayBean, which either hot-destination host receives
     * unchanged through searchKeyWordItemClick.
     */
    public static void searchKeyWordItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            DuJiaZiYouHotDestinationWebActivity webActivity = (DuJiaZiYouHotDestinationWebActivity) (webView.getContext());
            webActivity.searchKeyWordItemClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanHotDestinationWebActivity) {
            DuJiaGenTuanHotDestinationWebActivity webActivity = (DuJiaGenTuanHotDestinationWebActivity) (webView.getContext());
            webActivity.searchKeyWordItemClick(makeHolidayBean);
        }

    }

    /**
     * Hot-destination event with no data for the host. The payload is logged, and cancelItemClick
     * takes no arguments.
     */
    public static void cancelItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=cancelItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            DuJiaZiYouHotDestinationWebActivity webActivity = (DuJiaZiYouHotDestinationWebActivity) (webView.getContext());
            webActivity.cancelItemClick();
        }else if (activity instanceof DuJiaGenTuanHotDestinationWebActivity) {
            DuJiaGenTuanHotDestinationWebActivity webActivity = (DuJiaGenTuanHotDestinationWebActivity) (webView.getContext());
            webActivity.cancelItemClick();
        }

    }

    /**
     * Same parse-then-dispatch as searchKeyWordItemClick, ending in countryOperationItemClick on
     * the hot-destination host.
     */
    public static void countryOperationItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=countryOperationItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouHotDestinationWebActivity) {
            DuJiaZiYouHotDestinationWebActivity webActivity = (DuJiaZiYouHotDestinationWebActivity) (webView.getContext());
            webActivity.countryOperationItemClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanHotDestinationWebActivity) {
            DuJiaGenTuanHotDestinationWebActivity webActivity = (DuJiaGenTuanHotDestinationWebActivity) (webView.getContext());
            webActivity.countryOperationItemClick(makeHolidayBean);
        }

    }

    //===========************************热门目的地 结束

    //===========************************所有目的地 开始
    public static void allCountryItemClick(WebView webView,String responseJsonModelResult) {
        // All-destination screens pair DuJiaZiYouAllDestinationWebActivity with
        // DuJiaGenTuanAllDestinationWebActivity. The parsed MakeHolidayBean goes to
        // allCountryItemClick on whichever one hosts the page.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=allCountryItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouAllDestinationWebActivity) {
            DuJiaZiYouAllDestinationWebActivity webActivity = (DuJiaZiYouAllDestinationWebActivity) (webView.getContext());
            webActivity.allCountryItemClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanAllDestinationWebActivity) {
            DuJiaGenTuanAllDestinationWebActivity webActivity = (DuJiaGenTuanAllDestinationWebActivity) (webView.getContext());
            webActivity.allCountryItemClick(makeHolidayBean);
        }
    }

    //===========************************所有目的地 结束


    //===========************************所有列表 开始
    public static void countryListItemClick(WebView webView,String responseJsonModelResult) {
        // All-list screens: DuJiaZiYouAllListWebActivity or DuJiaGenTuanAllListWebActivity
        // receives the parsed bean through countryListItemClick.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=countryListItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouAllListWebActivity) {
            DuJiaZiYouAllListWebActivity webActivity = (DuJiaZiYouAllListWebActivity) (webView.getContext());
            webActivity.countryListItemClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanAllListWebActivity) {
            DuJiaGenTuanAllListWebActivity webActivity = (DuJiaGenTuanAllListWebActivity) (webView.getContext());
            webActivity.countryListItemClick(makeHolidayBean);
        }
    }

    //===========************************所有列表 结束

    //===========************** 产品详情 ===========================

    //点击导航栏的返回键
    public static void backItemClick(WebView webView,String responseJsonModelResult) {
        // Product detail screens, DuJiaZiYouDetailWebActivity or DuJiaGenTuanDetailWebActivity,
        // handle the navigation-bar back button. The decoded text is only logged. The host
        // receives the original string, still Base64-encoded, so any decoding it needs happens on
        // its side.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=backItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            DuJiaZiYouDetailWebActivity webActivity = (DuJiaZiYouDetailWebActivity) (webView.getContext());
            webActivity.backItemClick(responseJsonModelResult);
        }else if (activity instanceof DuJiaGenTuanDetailWebActivity) {
            DuJiaGenTuanDetailWebActivity webActivity = (DuJiaGenTuanDetailWebActivity) (webView.getContext());
            webActivity.backItemClick(responseJsonModelResult);
        }

    }

    /**
     * Parses the payload into MakeHolidayBean and hands it to prompPageJumpClick on the detail
     * host.
     */
    public static void prompPageJumpClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=prompPageJumpClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            DuJiaZiYouDetailWebActivity webActivity = (DuJiaZiYouDetailWebActivity) (webView.getContext());
            webActivity.prompPageJumpClick(makeHolidayBean);
        }else if (activity instanceof DuJiaGenTuanDetailWebActivity) {
            DuJiaGenTuanDetailWebActivity webActivity = (DuJiaGenTuanDetailWebActivity) (webView.getContext());
            webActivity.prompPageJumpClick(makeHolidayBean);
        }
    }

    /**
     * Detail-screen event with no data for the host: the payload is logged, and
     * clientServerItemClick is called without arguments.
     */
    public static void clientServerItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=clientServerItemClick==" + byteStr);

        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            DuJiaZiYouDetailWebActivity webActivity = (DuJiaZiYouDetailWebActivity) (webView.getContext());
            webActivity.clientServerItemClick();
        }else if (activity instanceof DuJiaGenTuanDetailWebActivity) {
            DuJiaGenTuanDetailWebActivity webActivity = (DuJiaGenTuanDetailWebActivity) (webView.getContext());
            webActivity.clientServerItemClick();
        }

    }

    /**
     * Both detail variants receive a DuJiaZiYouSubBean, the group-tour
     * DuJiaGenTuanDetailWebActivity included. The JSON is parsed inside each branch, so no parsing
     * happens when the host matches neither.
     */
    public static void nextItemClick(WebView webView,String responseJsonModelResult) {

        // Logs the raw Base64 text here and the decoded text after decoding, so both forms appear
        // in the log.
        Log_U.SystemOut("===byteStr=nextItemClick==" + responseJsonModelResult);
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=nextItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof DuJiaZiYouDetailWebActivity) {
            DuJiaZiYouSubBean duJiaZiYouSubBean = Json_U.parseJsonToObj(
                    new String(bytes),
                    DuJiaZiYouSubBean.class
            );
            DuJiaZiYouDetailWebActivity webActivity = (DuJiaZiYouDetailWebActivity) (webView.getContext());
            webActivity.nextItemClick(duJiaZiYouSubBean);
        }else if (activity instanceof DuJiaGenTuanDetailWebActivity) {
            DuJiaZiYouSubBean duJiaZiYouSubBean = Json_U.parseJsonToObj(
                    new String(bytes),
                    DuJiaZiYouSubBean.class
            );
            DuJiaGenTuanDetailWebActivity webActivity = (DuJiaGenTuanDetailWebActivity) (webView.getContext());
            webActivity.nextItemClick(duJiaZiYouSubBean);
        }
    }

    /**
     * Only one host is possible here. The context is cast straight to DuJiaOrderDetailWebActivity
     * with no instanceof check, so any other host makes the cast throw ClassCastException. The
     * payload is logged but not forwarded.
     */
    public static void payItemClick(WebView webView,String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);
        DuJiaOrderDetailWebActivity webActivity = (DuJiaOrderDetailWebActivity) (webView.getContext());
        webActivity.payItemClick();
    }

}
