/*
 * Watches the SMS provider and, on each change, checks whether the newest received inbox message
 * matching selection is also the newest SMS overall. If so, a worker thread pulls the first four-
 * or six-digit number from its body and passes it to the IAuthCodeFilled listener, once per
 * instance.
 */
package com.taldator.utils;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取手机短信验证码
 */
public class SmsContent_U extends ContentObserver {

	public String selection;
	public String[] selectionArgs;
	private boolean isGetAuthCode = false;
	private Context context = null;

	public SmsContent_U(Handler handler, Context context) {
		super(handler);
		this.context = context;
	}

	/**
	 * 解析短信内容
	 */
	private String parseMsg(String msg) {
		// Alternatives are tried in order at each position, and find() returns the leftmost match.
		// So "code 123456" gives "123456", "12345" gives "1234", and a body without digits gives
		// an empty string.
		String EXP = "\\d{6}|\\d{4}";
		String sensitive = "";
		Pattern p = Pattern.compile(EXP);
		Matcher m = p.matcher(msg);
		boolean bfind = m.find();
		if (bfind) {
			sensitive = m.group(0);
		}
		return sensitive;
	}

	public void method(String strBody) {
		// Synchronized because each matching change starts its own thread. The flag lets only the
		// first caller parse and notify, and the listener must be set before then.
		synchronized (this) {

			if (!isGetAuthCode) {
				isGetAuthCode = true;
				String strPreAuthCode = parseMsg(strBody);
				this.iAuthCodeFilled.onAuthCodeFilled(strPreAuthCode);
			}
		}
	}

	@Override
	public void onChange(boolean selfChange) {

		super.onChange(selfChange);
		// context must be an Activity, or this cast fails.
		Cursor cursor1 = ((Activity) context).managedQuery(Uri.parse("content://sms/"), new String[] { "_id", "address", "read", "body", "date", "type" }, null, null, "date desc");
		int iDateColumn = cursor1.getColumnIndex("date");
		String strDate1 = "";

		if (cursor1.moveToPosition(0)) {
			strDate1 = cursor1.getString(iDateColumn);
		}
		Cursor cursor = ((Activity) context).managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body", "date", "type" }, selection, selectionArgs, "date desc");
		int smsbodyColumn = cursor.getColumnIndex("body");
		int dateColumn = cursor.getColumnIndex("date");
		int typeColumn = cursor.getColumnIndex("type");
		if (cursor.moveToPosition(0)) {
			String strDate = cursor.getString(dateColumn);
			String strBody = cursor.getString(smsbodyColumn);
			String strType = cursor.getString(typeColumn);
			// Type "1" marks a received message; equal dates mean this inbox message is also the
			// newest SMS overall.
			if (strDate.equals(strDate1) && strType.equals("1")) {
				OnAuthCodeFilledThread foo = new OnAuthCodeFilledThread(strBody);
				foo.start();
			}
		}
		// On API 14 and later the managed cursors are left for the Activity to close.
		if (Integer.parseInt(Build.VERSION.SDK) < 14) {
			cursor1.close();
			cursor.close();
		}
	}

	public interface IAuthCodeFilled {
		public void onAuthCodeFilled(String strAuthCode);// 短信验证码保存完毕
	}

	private IAuthCodeFilled iAuthCodeFilled;

	public void setOnAuthCodeFilledListener(IAuthCodeFilled iAuthCodeFilled) {
		this.iAuthCodeFilled = iAuthCodeFilled;
	}

	class OnAuthCodeFilledThread extends Thread {
		String strAuth = "";

		public OnAuthCodeFilledThread(String strBody) {
			this.strAuth = strBody;
		}

		@Override
		public void run() {
			method(strAuth);
		}
	}
}
