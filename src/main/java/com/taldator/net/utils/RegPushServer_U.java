/*
 * Sends one push registration request and records its acceptance in a boolean preference.
 * regPushToServer builds a PushRequestVo from the current user id and stored push ids, turns it
 * into a URL through URL_U.assemURL and hands it to GeneralResponseImpl. The answer returns to
 * onResponse, the only place that sets the flag. A single shared instance keeps the last Context
 * given to getInstance, and every preference read and write uses it.
 */
package com.taldator.net.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.push.PushMessageManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PushRequestVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

/**
 * Binds the logged-in user to this device's push ids on the backend. The push flag (kept in the
 * "push_server" preferences) tells whether that has been done since the last logout; LoginServer_U
 * registers only while it is false and clears it on logout.
 */
public class RegPushServer_U implements ResponseListener {

	/** Push registration call on the main backend. */
	private static final String REG_PUSH_URL = Constants.HOST_NEW_URL + "REGPUSH";

	private static final String PUSH_XML_NAME = "push_server";
	private static final String KEY_PUSH_FLAG = "push_flag";

	private Context mContext;

	private RegPushServer_U() {
	}

	/**
	 * Every call replaces the shared context with the one passed in.
	 */
	public static RegPushServer_U getInstance(Context context) {
		MInstance.REGPUSHSERVER.mContext = context;
		return MInstance.REGPUSHSERVER;
	}

	/**
	 * Holder-class idiom: the instance is created the first time MInstance is touched, which the
	 * JVM does once without extra locking.
	 */
	private static class MInstance {
		private static final RegPushServer_U REGPUSHSERVER = new RegPushServer_U();
	}

	public boolean getPushFlag() {
		// Reads false when the preference was never written.
		return Sharedpreference_U.getInstance(mContext, PUSH_XML_NAME, 0).getBoolean(KEY_PUSH_FLAG, false);
	}

	public void setPushFlag(boolean flag) {
		Sharedpreference_U.getInstance(mContext, PUSH_XML_NAME, 0).putBoolean(KEY_PUSH_FLAG, flag);
	}

	/**
	 * Sends the user id with the push ids of this device (the Baidu id kept in "baidu_push" and
	 * the push client id). The flag is set when the backend answers 100000.
	 */
	public void regPushToServer() {
		final PushRequestVo pushRequestVo = new PushRequestVo();
		pushRequestVo.uid = LoginServer_U.getInstance(mContext).getUserId();
		pushRequestVo.systype = "1";
		// Becomes "" when nothing is stored under user_id, and is then sent empty.
		pushRequestVo.baiduid = Sharedpreference_U.getInstance(mContext, "baidu_push", 0).getString("user_id", "");
		pushRequestVo.baichengid = PushMessageManager.getInstance().getClientId();

		String url = URL_U.assemURL(mContext, pushRequestVo, REG_PUSH_URL);
		// When assemURL gives null no request is sent and the flag stays as it was.
		if (url == null) {
			return;
		}
		// The OnUpdateUrlListener rebuilds the URL from the same request object, so
		// GeneralResponseImpl can obtain a fresh URL instead of reusing the first one.
		GeneralResponseImpl generalResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(mContext, pushRequestVo, REG_PUSH_URL);
			}
		}, ResponseVo.class);
		generalResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Any other code, or a null response, leaves the flag untouched, so a later call can try
		// again.
		if (responseVo != null && responseVo.getCode() == 100000) {
			setPushFlag(true);
		}
	}

	/**
	 * Errors are dropped here, and the flag keeps its previous value.
	 */
	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
	}
}
