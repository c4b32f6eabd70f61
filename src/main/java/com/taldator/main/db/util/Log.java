/*
 * Wraps android.util.Log behind one static switch, which is off by default, so every call is
 * dropped until setEnabled(true) is called.
 */
package com.taldator.main.db.util;

/**
 * Logging of the database layer, on only when ActiveAndroid.initialize is given
 * loggingEnabled = true.
 */
public final class Log {
	private static final String TAG = "ActiveAndroid";
	private static boolean sEnabled = false;

	private Log() {
	}

	public static void setEnabled(boolean enabled) {
		sEnabled = enabled;
	}

	public static void i(String msg) {
		// String.valueOf turns a null message into the text null.
		if (sEnabled) android.util.Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable tr) {
		if (sEnabled) android.util.Log.e(TAG, String.valueOf(msg), tr);
	}

	/**
	 * Logs under the caller's tag instead of TAG.
	 */
	public static void e(String tag, String msg) {
		if (sEnabled) android.util.Log.e(tag, String.valueOf(msg));
	}
}
