/*
 * Handles a tap on a group-tour list item in a WebView page. The Base64 payload is decoded to JSON
 * and parsed into a MakeHolidayBean. Its productId is then passed as the "productId" extra when
 * DuJiaGenTuanDetailWebActivity is started from the WebView's context.
 */
package com.taldator.javascript.jsondata;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.javascript.JsonBean.MakeHolidayBean;

public class JS_NewStoreGenTuan {

	/**跟团游列表点击事件*/
	public static void countryListItemClick(WebView webView,String byteData){
		// Base64.decode throws IllegalArgumentException on a malformed payload, so the call stops
		// here and no activity starts.
		byte[] array = Base64.decode(byteData, Base64.DEFAULT);
		Log_U.SystemOut("===byteStr=countryListItemClick==" + new String(array));

		MakeHolidayBean mMakeHolidayBean = Json_U.parseJsonToObj(new String(array),MakeHolidayBean.class);
		Intent intent = new Intent(webView.getContext(),DuJiaGenTuanDetailWebActivity.class);
		intent.putExtra("productId",mMakeHolidayBean.getProductId());
		webView.getContext().startActivity(intent);
	}

}
