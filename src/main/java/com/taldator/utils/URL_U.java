/*
 * Turns request objects into backend calls in one of several wire forms, chosen by which public
 * method the caller picks. Most paths run the same pipeline: stamp writes a fresh timestamp and
 * nonce into the caller's request, toJson serialises it with Json_U or Gson according to a flag,
 * the data field is AES-encrypted with a fixed key or with the registration key held by
 * RegServer_U, and jointUrl appends the fields as an encoded query string. Other methods return
 * the field map as POST fields instead. Forms that depend on the registration return null until
 * one exists.
 */
package com.taldator.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.ChannelUtil;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.utils.RegServer_U;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Builds the request of every backend call: the URL of a GET, or the form fields of a POST, from
 * the call's URL (a constant of Constants, or a freetrip request's uri / mth) and the request
 * object, which travels as JSON in the field "data". Each form matches the response impl that
 * reads the answer:
 * <ul>
 * <li>assemURLPlusStringAppKey*, assemURLUploadFilePostData, assemURLPayPostDataNoAgent,
 * assemURLCheckUpdate: data is encrypted with the app key, as the answer that UpdateResponseImpl
 * (and NetManager, UpdateStringResponseImpl) decrypts with the same key;</li>
 * <li>assemURLMOSStringAppKey: data is plain JSON, as the answer that MosResponseImpl reads;</li>
 * <li>assemURL: data is encrypted with the key of the device registration (RegServer_U) and the
 * registered did goes with it, as the answer that GeneralResponseImpl decrypts with that key;
 * without a registration there is no URL (null);</li>
 * <li>assemURLFreeTrip* and encodeFreeTripPostData*: requests of the second (freetrip) backend,
 * read by FreeTripResponseImpl: data is encrypted with the freetrip key, or left plain
 * ("WithoutEncode"); the "WithEncrypt" forms go to the request's named method (mth) and are
 * encrypted like assemURL;</li>
 * <li>assemFileEncodePostData, assemFileDecodePostData: the file service, which takes the
 * request's own fields as form fields.</li>
 * </ul>
 * The app-key forms also carry the channel (ChnFlag) and the version name (versionName).
 */
public class URL_U {

	/** The app key; its characters 8 to 23 are the AES secret, as in UpdateResponseImpl. */
	private static final String APP_KEY = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE";

	/** The freetrip key; its characters 8 to 23 are the AES secret, as in FreeTripResponseImpl. */
	private static final String FREETRIP_KEY = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000";

	/**
	 * One Gson instance serves every call; Gson instances are thread-safe.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * One shared Random for all nonces; java.util.Random is thread-safe, though calls from many
	 * threads contend on it.
	 */
	private static final Random NONCE_RANDOM = new Random();

	private URL_U() {
	}

	// ------------------------------------------------------------------ app-key forms

	public static String assemURLPlusStringAppKey(Context context, RequestVo requestVo, String url) {
		// The default flag 1 takes the Json_U branch of toJson.
		return assemURLPlusStringAppKey(context, requestVo, url, 1);
	}

	/**
	 * @param flag 2 writes the request with Gson, any other value with Json_U (fastjson)
	 */
	public static String assemURLPlusStringAppKey(Context context, RequestVo requestVo, String url, int flag) {
		// jointUrl adds the fields in HashMap iteration order, so the order of data, ChnFlag and
		// versionName in the query is not fixed.
		return jointUrl(url, assemURLPlusStringAppKeyPostData(context, requestVo, flag));
	}

	/**
	 * The same flag given as text, as the hall screens pass it ("3").
	 */
	public static String assemURLPlusStringAppKey(Context context, RequestVo requestVo, String url, String flag) {
		// Integer.parseInt throws NumberFormatException for text that is not a plain whole number,
		// such as "" or " 3". The text "3" gives flag 3, which toJson treats like 1.
		return assemURLPlusStringAppKey(context, requestVo, url, Integer.parseInt(flag));
	}

	public static HashMap<String, String> assemURLPlusStringAppKeyPostData(Context context, RequestVo requestVo) {
		return assemURLPlusStringAppKeyPostData(context, requestVo, 1);
	}

	public static HashMap<String, String> assemURLPlusStringAppKeyPostData(Context context, RequestVo requestVo, int flag) {
		// Starts from the encrypted-data form and adds the two plain fields, so the request is
		// stamped and encrypted exactly once.
		HashMap<String, String> params = assemURLPayPostDataNoAgent(requestVo, flag);
		params.put("ChnFlag", ChannelUtil.getChannel(context, "taldator"));
		params.put("versionName", PhoneInfo_U.getVersonName(context));
		return params;
	}

	public static HashMap<String, String> assemURLUploadFilePostData(Context context, RequestVo requestVo) {
		return assemURLPlusStringAppKeyPostData(context, requestVo);
	}

	/**
	 * The payment form: the encrypted request alone, without the channel and version.
	 */
	public static HashMap<String, String> assemURLPayPostDataNoAgent(Context context, RequestVo requestVo) {
		return assemURLPayPostDataNoAgent(requestVo, 1);
	}

	/**
	 * Needs no Context, so the update check sends neither the channel nor the version.
	 */
	public static String assemURLCheckUpdate(RequestVo requestVo, String url) {
		return jointUrl(url, assemURLPayPostDataNoAgent(requestVo, 1));
	}

	private static HashMap<String, String> assemURLPayPostDataNoAgent(RequestVo requestVo, int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Order matters: stamp sets the timestamp and nonce on the caller's object before it is
		// serialised, so the ciphertext carries them. substring(8, 24) takes the 16 characters at
		// indexes 8 to 23 and throws if the key is shorter than 24 characters.
		params.put("data", Aes_U.encrypt(toJson(stamp(requestVo), flag), APP_KEY.substring(8, 24)));
		return params;
	}

	// ------------------------------------------------------------------ plain form

	public static String assemURLMOSStringAppKey(Context context, RequestVo requestVo, String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike the app-key forms, nothing is encrypted: the stamped JSON goes as it is, and
		// jointUrl only URL-encodes it.
		params.put("data", toJson(stamp(requestVo), 1));
		params.put("ChnFlag", ChannelUtil.getChannel(context, "taldator"));
		params.put("versionName", PhoneInfo_U.getVersonName(context));
		return jointUrl(url, params);
	}

	// ------------------------------------------------------------------ registered-device forms

	/**
	 * Null until this device is registered (RegServer_U), since the request is encrypted with the
	 * registration's key.
	 */
	public static String assemURL(Context context, RequestVo requestVo, String url) {
		// Stamping happens before the registration check, so the request object is changed even
		// when null is returned.
		Map<String, String> params = encodeWithRegisteredKey(context, stamp(requestVo));
		// Null means RegServer_U has no did or key yet; callers must check for it before using the
		// URL.
		return params == null ? null : jointUrl(url, params);
	}

	/**
	 * The registration itself: the did and the new key go in plain beside the request.
	 */
	public static String assemURLRegister(RequestVo requestVo, String url, String did, String aesKey) {
		// The did and key come from the caller rather than from RegServer_U, and the data beside
		// them is not encrypted.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("did", did);
		params.put("key", aesKey);
		params.put("data", toJson(stamp(requestVo), 1));
		return jointUrl(url, params);
	}

	private static HashMap<String, String> encodeWithRegisteredKey(Context context, Object requestVo) {
		RegServer_U regServer_U = RegServer_U.getInstance(context);
		String did = regServer_U.getDid();
		String aesKey = regServer_U.getAesKey();
		// Both values must be present. An empty string counts as missing, so a registration with
		// only one of them stored also gives null.
		if (TextUtils.isEmpty(did) || TextUtils.isEmpty(aesKey)) {
			return null;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("did", did);
		// The registration's key is passed to Aes_U as it is, not cut with substring like the app
		// and freetrip keys.
		params.put("data", Aes_U.encrypt(toJson(requestVo, 1), aesKey));
		return params;
	}

	// ------------------------------------------------------------------ freetrip backend

	/**
	 * uri is a path of the freetrip backend ("/country/list/hot/continent"); the request goes in
	 * the query, encrypted with the freetrip key.
	 */
	public static String assemURLFreeTrip(Context context, com.up.freetrip.domain.param.RequestVo requestVo, String uri) {
		// Constants.BASE_URL and uri are concatenated as they are, with no separator added between
		// them.
		return jointUrl(Constants.BASE_URL + uri, encodeFreeTripPostData(context, requestVo));
	}

	/**
	 * Like assemURLFreeTrip, but the request goes as plain JSON.
	 */
	public static String assemURLFreeTripWithoutEncode(Context context, com.up.freetrip.domain.param.RequestVo requestVo, String uri) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This freetrip request type does not go through stamp, so no timestamp or nonce is set on
		// it.
		params.put("data", toJson(requestVo, 1));
		return jointUrl(Constants.BASE_URL + uri, params);
	}

	/**
	 * The request's named method (mth) on the freetrip backend, encrypted like assemURL; null
	 * before the device is registered. uri is not used: the method name replaces it.
	 */
	public static String assemURLFreeTripWithEncrypt(Context context, com.up.freetrip.domain.param.RequestVo requestVo, String uri) {
		Map<String, String> params = encodeFreeTripPostDataWithEncrypt(context, requestVo);
		// The URL is Constants.BASE_URL_FREETRIP followed directly by requestVo.mth. A null params
		// map returns before mth is read.
		return params == null ? null : jointUrl(Constants.BASE_URL_FREETRIP + requestVo.mth, params);
	}

	public static Map<String, String> encodeFreeTripPostData(Context context, com.up.freetrip.domain.param.RequestVo requestVo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The key is cut the same way as APP_KEY: the characters at indexes 8 to 23 of
		// FREETRIP_KEY.
		params.put("data", Aes_U.encrypt(toJson(requestVo, 1), FREETRIP_KEY.substring(8, 24)));
		return params;
	}

	public static Map<String, String> encodeFreeTripPostDataWithEncrypt(Context context, com.up.freetrip.domain.param.RequestVo requestVo) {
		// Shares the registered-device encoding with assemURL, so the freetrip backend gets the
		// same did and key. A null result means there is no registration yet.
		return encodeWithRegisteredKey(context, requestVo);
	}

	// ------------------------------------------------------------------ file service

	/**
	 * The request's own fields, each as a form field (FileName, FileStream, ...).
	 */
	public static HashMap<String, String> assemFileEncodePostData(RequestVo requestVo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// A round trip through JSON text flattens the request into its serialised properties, so
		// the form keys are the names Json_U writes. A number 5 becomes "5", and a nested object
		// becomes its JSON text through String.valueOf.
		com.alibaba.fastjson.JSONObject fields = JSON.parseObject(Json_U.objToJsonStr(requestVo));
		// When the JSON text holds no object, fields is null and the map stays empty.
		if (fields != null) {
			for (Map.Entry<String, Object> field : fields.entrySet()) {
				// Null-valued fields are left out, so a form never carries the text "null" for an
				// absent value.
				if (field.getValue() != null) {
					params.put(field.getKey(), String.valueOf(field.getValue()));
				}
			}
		}
		return params;
	}

	/**
	 * fileName names the file and encryptStr is its encoded content.
	 */
	public static HashMap<String, String> assemFileDecodePostData(Context context, String fileName, String encryptStr) {
		// No stamp and no encryption: both values go into the form exactly as given.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("FileName", fileName);
		params.put("EncryptStr", encryptStr);
		return params;
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * Gives the request the time it is sent (ms) and a random nonce.
	 */
	private static RequestVo stamp(RequestVo requestVo) {
		// A null request passes through untouched; what happens to it next is up to toJson.
		if (requestVo != null) {
			// The values are written into the caller's object, so reusing one RequestVo for a
			// second call overwrites the first call's timestamp and nonce.
			requestVo.timestamp = String.valueOf(System.currentTimeMillis());
			// Math.abs drops the sign, so a nextLong of -42 gives the nonce "42".
			requestVo.nonce = String.valueOf(Math.abs(NONCE_RANDOM.nextLong()));
		}
		return requestVo;
	}

	/**
	 * flag as Json_U's parse types: 2 (Json_U.PARSE_GSON) writes with Gson, others with Json_U.
	 */
	private static String toJson(Object requestVo, int flag) {
		// Any flag other than Json_U.PARSE_GSON, including 1 and 3, falls through to Json_U.
		if (flag == Json_U.PARSE_GSON) {
			return GSON.toJson(requestVo);
		}
		return Json_U.objToJsonStr(requestVo);
	}

	/**
	 * url followed by the UTF-8 URL-encoded params; null values are left out.
	 */
	private static String jointUrl(String url, Map<String, String> params) {
		StringBuilder jointed = new StringBuilder(url);
		// A url that already has a query gets its first field joined with '&', so "/p?x=1" becomes
		// "/p?x=1&data=…". Otherwise the first field opens the query with '?'.
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getValue() == null) {
				// A skipped field does not change the separator, so the first field actually
				// written still gets the opening '?'.
				continue;
			}
			try {
				// Only the values are URL-encoded, with spaces as '+'. The keys are appended as
				// they are.
				jointed.append(separator).append(param.getKey()).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch is not expected to run.
				// It is rethrown unchecked rather than swallowed.
				throw new IllegalStateException(e);
			}
			separator = '&';
		}
		return jointed.toString();
	}
}
