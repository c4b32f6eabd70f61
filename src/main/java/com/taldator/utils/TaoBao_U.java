/*
 * Holds two public string constants, an app key and secret, and a context field.
 */
package com.taldator.utils;

import android.content.Context;

public class TaoBao_U {

	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String APP_SECRET = "YOUR_APP_SECRET";

	private Context mContext;

}
