/*
 * Receives a transaction number, a pay mode and an optional SE type through its intent and
 * launches the UnionPay plugin with them. Every outcome is reported as a "pay.result.action"
 * broadcast limited to this app's package, and then the activity finishes. The outcomes are the
 * plugin's result in onActivityResult, the back key, and the choice made in the install dialog. A
 * missing transaction number only shows a toast and finishes, and sends no broadcast.
 */
package com.taldator.unionpay.apk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;

import com.alipay.android.app.sdk.R;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.unionpay.UPPayAssistEx;

@SuppressLint("NewApi")
public class LoadingUnionPayActivity extends Activity {

	/**
	 * These are compared with the value returned by startPay or startSEPay. Only -1 and 2 open the
	 * install dialog.
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Touching outside the dialog-sized window does not close it, so the activity only ends
		// through the paths below.
		setFinishOnTouchOutside(false);

		Intent intent = getIntent();
		String tn = intent.getStringExtra("order_number_tn");
		String mMode = intent.getStringExtra("pay_mode");
		String seType = intent.getStringExtra("setype");
		doStartUnionPayPlugin(this, tn, mMode, seType);
	}

	public void doStartUnionPayPlugin(Activity activity, String tn,
			String mode, String seType) {
		int ret = PLUGIN_VALID;
		if (TextUtils.isEmpty(tn)) {
			Toast_U.showToast(this, "参数不全，请重试！");
			finish();
		} else {
			// A null or empty seType uses startPay. Any other value uses startSEPay with that
			// seType.
			if (seType == null || seType.equals("")) {
				ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
			} else {
				ret = UPPayAssistEx.startSEPay(this, null, null, tn, mode, seType);
			}
			if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
				Log_U.Log_v("", " plugin not found or need upgrade!!!");
				// 构造对话框
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
				// The negative button installs the plugin and reports -100003. The positive button
				// below only reports -100001.
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								UPPayAssistEx.installUPPayPlugin(LoadingUnionPayActivity.this);
								intentBack(-100003, "需要安装银联插件", null);
							}
						});
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								intentBack(-100001, "取消安装银联插件", null);
							}
						});
				builder.create().show();
			}
			Log_U.Log_v("", "ret=" + ret);
		}
	}

	private void intentBack(int resultCode, String message ,String sign){
		// setPackage limits delivery to this app. Because intentBack always calls finish, every
		// path through it closes the activity.
		Intent mIntent = new Intent("pay.result.action");
		mIntent.setPackage(getPackageName());
		mIntent.putExtra("pay_result_code",resultCode);
		mIntent.putExtra("pay_result_message",message);
		mIntent.putExtra("pay_result_sign",sign);
		sendBroadcast(mIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent sends no broadcast and leaves the activity open.
		if (data != null) {
			String msg = "";
			int payResultCode = 0;
			// The match ignores case: "success" gives 100000 and passes result_data as the sign,
			// "fail" gives -100002, and "cancel" gives -100001. Any other value keeps code 0 with
			// an empty message and a null sign, for example "SUCCESS" gives 100000.
			String str = data.getExtras().getString("pay_result");
			String signStr = null;

			if (str.equalsIgnoreCase("success")) {
				payResultCode = 100000;
				msg = "支付成功！";
				signStr = data.getExtras().getString("result_data");
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				payResultCode = -100002;
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				payResultCode = -100001;
			}
			Log_U.Log_v("", "msg=" + msg);
			intentBack(payResultCode,msg,signStr);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and reports -100001, the same code as a plugin cancel.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			intentBack(-100001, "用户取消了支付", null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
