/*
 * Static handlers turn click events from WebView pages into calls on the activity that hosts the
 * WebView. Where a payload is used, it is Base64-decoded into JSON and parsed into a
 * SingleDetailBean or VisaDetailBean before being handed over. Each handler casts
 * webView.getContext() to one activity type. A page shown in any other activity therefore gets a
 * ClassCastException.
 */
package com.taldator.javascript.jsondata;

import android.util.Base64;
import android.webkit.WebView;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.javascript.JsonBean.SingleDetailBean;
import com.taldator.javascript.JsonBean.VisaDetailBean;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;

public class JS_SingleDetail {

	//推荐列表点击
	public static void recommandItemClick(WebView webView,String byteData){
		// The decoded bytes become JSON for SingleDetailBean. A malformed Base64 string throws
		// IllegalArgumentException before the activity is reached.
		final byte[] array=Base64.decode(byteData, Base64.DEFAULT);
		SingleDetailBean mSingleDetailBean=Json_U.parseJsonToObj(new String(array), SingleDetailBean.class);
		((SingleCommodityDetailsActivity)webView.getContext()).recommandItemClick(mSingleDetailBean);
	}


	public static void visaListItemClick(WebView webView,String byteData){
		final byte[] array=Base64.decode(byteData, Base64.DEFAULT);
		Log_U.SystemOut("===byteStr===" + new String(array));
		
		VisaDetailBean mVisaDetailBean=Json_U.parseJsonToObj(new String(array), VisaDetailBean.class);
		((VisaSelectWebActivity)webView.getContext()).visaListItemClick(mVisaDetailBean);
	}
	
	/**
	 * byteData is not read here or in the next two handlers; the activity method takes no
	 * arguments.
	 */
	public static void visaDealMarkClick(WebView webView,String byteData){
		((VisaSelectWebActivity)webView.getContext()).visaDealMarkClick();
	}
	
	
	public static void visaTaiwanCityClick(WebView webView,String byteData){
		((VisaSelectWebActivity)webView.getContext()).visaTaiwanCityClick();
	}
	
	
	
	public static void visaDetailAskBtClick(WebView webView,String byteData){
		((NewestVisaDetailWebActivity)webView.getContext()).visaDetailAskBtClick();
	}
	
	/**
	 * The payload is decoded only for the log line. The activity call receives nothing from it.
	 */
	public static void visaDetailOrderBtClick(WebView webView,String byteData){
		final byte[] array=Base64.decode(byteData, Base64.DEFAULT);
		Log_U.SystemOut("===byteStr===" + new String(array));
		((NewestVisaDetailWebActivity)webView.getContext()).visaDetailOrderBtClick();
	}
	
	
	public static void visaDetailFindExzampleBtClick(WebView webView,String byteData){
		final byte[] array=Base64.decode(byteData, Base64.DEFAULT);
		Log_U.SystemOut("===byteStr===" + new String(array));
		VisaDetailBean mVisaDetailBean=Json_U.parseJsonToObj(new String(array), VisaDetailBean.class);
		((NewestVisaDetailWebActivity)webView.getContext()).visaDetailFindExzampleBtClick(mVisaDetailBean);
		
	}
	
	
	/**
	 * Same decode-and-parse steps as visaDetailFindExzampleBtClick, but the bean goes to the
	 * template-download handler instead.
	 */
	public static void visaDetailDownTempleteBtClick(WebView webView,String byteData){
		final byte[] array=Base64.decode(byteData, Base64.DEFAULT);
		Log_U.SystemOut("===byteStr===" + new String(array));
		VisaDetailBean mVisaDetailBean=Json_U.parseJsonToObj(new String(array), VisaDetailBean.class);
		((NewestVisaDetailWebActivity)webView.getContext()).visaDetailDownTempleteBtClick(mVisaDetailBean);
	}
	
	
}
