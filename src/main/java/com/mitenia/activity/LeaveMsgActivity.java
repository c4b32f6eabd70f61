/*
 * Collects a leave-a-message form (message, name, phone, email) and posts it to the manage
 * server's leaveMsg query endpoint. The submit button's listener checks the fields in a fixed
 * order, builds form parameters, and hands them with a Handler to XNHttpClient. That Handler acts
 * on result codes. A TextWatcher on the message box runs stringFilter on every edit, so characters
 * outside the allowed set never stay in the text. checkNumber and checkEmail are whole-string
 * regex checks used by the submit path.
 */
package com.mitenia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mitenia.menu.XNMethod;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.XNHttpClient;
import com.mitenia.xnbase.XNRunnable;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LeaveMsgActivity extends Activity {
	EditText tv_leavemsg;
	EditText tv_name;
	EditText tv_email;
	EditText tv_phone;
	/**
	 * Read from the phone box on each submit and not trimmed, so leading or trailing spaces make
	 * checkNumber fail.
	 */
	public String leavephonenum;
	public static InputMethodManager mInputMethodManager;
	private boolean flag = true;
	private ImageView sdt_chat_back;
	private ImageView sdk_chat_finsh;
	private RelativeLayout re_father;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xn_activity_leavemsgpage);
		XNMethod.resetRunParams(this);

		sdt_chat_back = (ImageView) findViewById(R.id.sdt_chat_back);
		sdk_chat_finsh = (ImageView) findViewById(R.id.sdk_chat_finsh);
		tv_leavemsg = (EditText) findViewById(R.id.tv_leavemsg);
		// Keeps the keyboard closed when the page opens; it appears once the user taps a field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		tv_phone = (EditText) findViewById(R.id.tv_phone);
		tv_phone.setInputType(InputType.TYPE_CLASS_PHONE);

		tv_email = (EditText) findViewById(R.id.tv_email);
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		re_father = (RelativeLayout) findViewById(R.id.re_father);

		// The watcher reads tv_leavemsg directly instead of its CharSequence argument, so the
		// field must already be assigned here.
		tv_leavemsg.addTextChangedListener(mTextWatcher);
		// Tapping the background layout dismisses the keyboard; flag 0 passes no extra hide
		// options.
		re_father.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});

		sdt_chat_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sdk_chat_finsh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = tv_leavemsg.getText().toString().trim();
				leavephonenum = tv_phone.getText().toString();

				String email = tv_email.getText().toString().trim();
				String name = tv_name.getText().toString().trim();
				checkEmail(email);

				// Message and name are required first. Contact details are checked only when both
				// are present, so an empty form shows the content and name toasts but not the
				// phone-or-email one.
				if (TextUtils.isEmpty(content) == false
						&& TextUtils.isEmpty(name) == false) {
					// At least one contact route is needed. Each non-empty one must then pass its
					// format check, phone before email, and only the first failure is reported.
					if (TextUtils.isEmpty(leavephonenum) == true
							&& TextUtils.isEmpty(email) == true) {
						Toast.makeText(
								getApplicationContext(),
								R.string.xn_tt_leavemsgtip_phoneormail,
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(leavephonenum) == false
							&& !checkNumber(leavephonenum)) {

						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_truephone,
								Toast.LENGTH_SHORT).show();

					} else if (TextUtils.isEmpty(email) == false
							&& !checkEmail(email)) {

						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_trueemail,
								Toast.LENGTH_SHORT).show();

					} else {

						// Sent as a form post. parentpageurl, ntkf_t2d_sid and source go as empty
						// strings, while myuid and destuid come from the shared run info and
						// LoginT2D.userid.
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("msg_name", name));
						params.add(new BasicNameValuePair("msg_tel",
								leavephonenum));
						params.add(new BasicNameValuePair("msg_email", email));
						params.add(new BasicNameValuePair("msg_content",
								content));
						params.add(new BasicNameValuePair("charset", "UTF-8"));
						params.add(new BasicNameValuePair("parentpageurl", ""));
						params.add(new BasicNameValuePair("myuid",
								XNMethod.runXNInfoEntity.getCustomerId()));
						params.add(new BasicNameValuePair("destuid",
								LoginT2D.userid));
						params.add(new BasicNameValuePair("ntkf_t2d_sid", ""));

						params.add(new BasicNameValuePair("source", ""));

						Toast.makeText(getApplicationContext(), "正在提交留言...",
								Toast.LENGTH_LONG).show();

						// 10: message sent, 20: sending failed
						Handler coHandler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								switch (msg.what) {
								// Success closes the page; failure leaves it open with the typed
								// text intact so the user can submit again.
								case 10:
									Toast.makeText(getApplicationContext(),
											"留言成功", Toast.LENGTH_LONG).show();
									finish();
									break;
								case 20:
									Toast.makeText(getApplicationContext(),
											"留言失败", Toast.LENGTH_LONG).show();
									break;
								}
							}
						};

						// Without a manage server address no request is made and no Handler
						// message follows, so the page stays open.
						if (XNUtils.mManageserver != null) {
							String url = XNUtils.mManageserver
									+ "queryservice.php?m=Index&a=queryService&t=leaveMsg&siteid="
									+ XNMethod.runXNInfoEntity.getSiteId();
							// sellerid is appended only for a non-empty seller id, e.g. site S1
							// and seller A give ...&siteid=S1&sellerid=A.
							if (!XNMethod.runXNInfoEntity.getSellerId().equals(
									"")
									&& !XNMethod.runXNInfoEntity.getSellerId()
											.equals(null)) {
								url += "&sellerid="
										+ XNMethod.runXNInfoEntity
												.getSellerId();
								XNLog.i("managerurl", url);
							} else {
								XNLog.i("managerurl", url);
								XNLog.i("url0", url);
							}
							XNLog.i("url0", url);

							// Both the XNRunnable and the task get coHandler; the result codes 10
							// and 20 handled above come back through it.
							XNHttpClient.getInstance().addTaskpost(
									new XNRunnable(coHandler), url, coHandler,
									params);
						}

					}

				} else {
					// Both checks run independently, so a blank message and a blank name queue two
					// toasts.
					if (TextUtils.isEmpty(content)) {
						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_content,
								Toast.LENGTH_SHORT).show();
					}
					if (TextUtils.isEmpty(name)) {
						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_nikname,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

	}

	/**
	 * Whole-string match of 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
	 * 13812345678 passes; 12812345678, 1381234567 and +8613812345678 fail.
	 */
	final boolean checkNumber(String ___phone) {
		return ___phone.matches("[1][34578]\\d{9}");
	}

	final boolean checkEmail(String ___email) {
		return ___email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Filters the whole box on each change. setText fires this watcher again, but on that
			// pass the text is already filtered, so the equality check stops further rewriting and
			// a second toast.
			String editable = tv_leavemsg.getText().toString();
			String str = stringFilter(editable.toString());
			if (!editable.equals(str)) {
				tv_leavemsg.setText(str);
				// 设置新的光标所在位置
				tv_leavemsg.setSelection(str.length());
				Toast.makeText(getApplicationContext(),
						R.string.xn_tt_leavemsgtip_pecial, Toast.LENGTH_SHORT)
						.show();

			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	public static String stringFilter(String str) {
		String regEx = "[^a-zA-Z0-9\u4e00-\u9fa5\\s* fnrtv\uff0c,\u3002.\uff1f\uff1a\uff1b\u2018\u2019\uff01\u201c\u201d\u2014\u2026\u2026\u3001]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

}
