/*
 * Runs device registration through a shared instance. regToServer keeps a pending did and key in
 * fields, builds the request URL from them with URL_U.assemURLRegister and starts
 * InitResponseImpl. While the request is in flight getAesKey returns the pending key. onResponse
 * or onErrorResponse then clears the pending pair, storing it first only on code 100000, and
 * passes the result to the listener. Calling regToServer again before an answer arrives replaces
 * the pending pair.
 */
package com.taldator.net.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.InitRequestVo;
import com.taldator.net.response.InitResponseVo;
import com.taldator.net.response.impl.InitResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Registers this device with the backend. Each registration sends a device id (did) and a fresh
 * AES key; the backend answers with that key, and every later call built by URL_U.assemURL (and
 * the freetrip calls of a named method) carries the did and is encrypted with that key. The pair is
 * kept in the "reg_server" preferences only once the backend accepts it (code 100000), so an empty
 * getDid() means "not registered yet". The push client id is not part of it: the push module
 * registers that itself once a user logs in (PushMessageManager.setAccountId).
 */
public class RegServer_U implements ResponseListener {

	/** Registration call on the main backend. */
	private static final String INIT_URL = Constants.HOST_NEW_URL + "INIT";

	private static final String REG_XML_NAME = "reg_server";
	private static final String KEY_DID = "did";
	private static final String KEY_AES = "aes_key";

	/**
	 * The 62 letters and digits that key characters are drawn from.
	 */
	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private Context mContext;
	private RegServerListener mRegServerListener;

	/** did and key of the registration on its way; null when none is. */
	private String mPendingDid;
	private String mPendingAesKey;

	private RegServer_U() {
	}

	/**
	 * Every call replaces the shared context with the one passed in.
	 */
	public static RegServer_U getInstance(Context context) {
		MInstance.REGSERVER.mContext = context;
		return MInstance.REGSERVER;
	}

	/**
	 * Holder-class idiom: the single instance is created lazily and once, when MInstance is first
	 * touched.
	 */
	private static class MInstance {
		private static final RegServer_U REGSERVER = new RegServer_U();
	}

	/**
	 * Only one listener is kept; setting another replaces it, and with null the results reach no
	 * one.
	 */
	public void setRegServerListener(RegServerListener regServerListener) {
		this.mRegServerListener = regServerListener;
	}

	/**
	 * The registered device id, or "" before the first registration has been accepted.
	 */
	public String getDid() {
		return Sharedpreference_U.getInstance(mContext, REG_XML_NAME, 0).getString(KEY_DID, "");
	}

	/**
	 * While a registration is on its way this is the key it sent, since its answer is encrypted
	 * with it; otherwise the registered key, or "" before any registration.
	 */
	public String getAesKey() {
		if (mPendingAesKey != null) {
			return mPendingAesKey;
		}
		return Sharedpreference_U.getInstance(mContext, REG_XML_NAME, 0).getString(KEY_AES, "");
	}

	/**
	 * Sends a new registration: the stored did (a new one before the first success) with a new
	 * key. The result reaches the RegServerListener.
	 */
	public void regToServer() {
		String did = getDid();
		if (TextUtils.isEmpty(did)) {
			// UUID.randomUUID().toString() has 36 characters with four hyphens; removing them
			// leaves 32 lowercase hex digits.
			did = UUID.randomUUID().toString().replace("-", "");
		}
		// A stored did is reused and only the key is new each time; neither is stored until an
		// accepted answer arrives.
		mPendingDid = did;
		mPendingAesKey = newAesKey();

		InitRequestVo initRequestVo = new InitRequestVo();
		initRequestVo.id = PhoneInfo_U.getOnlyIdForIp(mContext);
		initRequestVo.system_name = "Android";
		initRequestVo.system_version = Build.VERSION.RELEASE;
		initRequestVo.model = Build.MODEL;
		initRequestVo.device_name = Build.DEVICE;
		// Width and height joined by an asterisk, e.g. 1080 and 1920 give "1080*1920".
		initRequestVo.resolution = PhoneInfo_U.getScreenWidth(mContext) + "*" + PhoneInfo_U.getScreenHeight(mContext);

		String url = URL_U.assemURLRegister(initRequestVo, INIT_URL, mPendingDid, mPendingAesKey);
		Log_U.SystemOut("regToServer----------->" + url);
		InitResponseImpl initResponseImpl = new InitResponseImpl(mContext, this, InitResponseVo.class);
		initResponseImpl.startNet(url);
	}

	/**
	 * Builds 16 characters, each drawn uniformly by SecureRandom from the 62 in KEY_CHARS, since
	 * nextInt(62) gives 0 to 61. That allows 62^16 different keys.
	 */
	private static String newAesKey() {
		SecureRandom random = new SecureRandom();
		StringBuilder key = new StringBuilder(16);
		for (int i = 0; i < 16; i++) {
			key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
		}
		return key.toString();
	}

	/**
	 * The pair is kept only when the backend accepts it; the listener hears of every answer and
	 * reads the code itself.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		// On any other code the stored pair, if there is one, is left as before, so getDid still
		// returns the old did.
		if (responseVo != null && responseVo.getCode() == 100000) {
			Sharedpreference_U sp = Sharedpreference_U.getInstance(mContext, REG_XML_NAME, 0);
			sp.putString(KEY_DID, mPendingDid);
			sp.putString(KEY_AES, mPendingAesKey);
		}
		// Cleared after the success branch has read the pair and before the listener runs, so
		// inside the listener getAesKey already returns the stored key.
		mPendingDid = null;
		mPendingAesKey = null;
		if (mRegServerListener != null) {
			mRegServerListener.success(responseVo);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		// Nothing is stored on failure; a first-time did made for this attempt is lost, and the
		// next regToServer generates a new one.
		mPendingDid = null;
		mPendingAesKey = null;
		if (mRegServerListener != null) {
			mRegServerListener.error(volleyError, responseVo);
		}
	}

	/**
	 * One of the two callbacks fires per regToServer answer; success also covers answers whose
	 * code was not 100000.
	 */
	public interface RegServerListener {
		public void success(ResponseVo responseVo);

		public void error(VolleyError error, ResponseVo responseVo);
	}
}
