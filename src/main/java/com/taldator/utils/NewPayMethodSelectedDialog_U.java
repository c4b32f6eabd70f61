/*
 * Shows one shared popup listing payment methods and passes a tap to the caller's listener after
 * closing the popup. registerAssocSelectClickEvent replaces the stored names with the given array
 * and maps each name to an icon, falling back to a device-pay icon chosen by seType. It then fills
 * or refreshes the list adapter. A new popup is built and shown only when none is currently
 * showing.
 */
package com.taldator.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.taldator.adapter.PaymentMethodAdpter;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

public class NewPayMethodSelectedDialog_U {

	/**
	 * Created on the first getInstance call and reused by every later one.
	 */
	private static NewPayMethodSelectedDialog_U payMethodSelected_U;

	public static NewPayMethodSelectedDialog_U getInstance() {

		if (payMethodSelected_U == null) {
			payMethodSelected_U = new NewPayMethodSelectedDialog_U();
		}

		return payMethodSelected_U;
	}

	/**
	 * Default names read from app resources when the instance is built; each
	 * registerAssocSelectClickEvent call overwrites this array with the caller's.
	 */
	private String[] methodsNameArray = {MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
			MainApp.getInstance().getString(R.string.util_pay_alipay),
			MainApp.getInstance().getString(R.string.util_pay_wechatpay),
			MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
	/**
	 * Indexed by position in the name matching below, so reordering it changes which icon each
	 * name gets.
	 */
	private int[] methodsIconArray = {R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
	PopupWindowsView popWindow;

	public void registerAssocSelectClickEvent(Activity mActivity, String[] payMethod, String seType,
			OnItemClickListener onPopListViewItemClick) {

		methodsNameArray = payMethod;

		View view = View.inflate(mActivity, R.layout.popwindow_select_layout, null);

		NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
		popListViewLayout.setDividerHeight(0);

		SparseArray<PaymentMethodData> datas = new SparseArray<PaymentMethodData>();
        for (int i = 0, length = methodsNameArray.length; i < length; i++) {
            PaymentMethodData mPaymentMethodData = new PaymentMethodData();
            mPaymentMethodData.payType = methodsNameArray[i];

			// Names must equal these fixed labels exactly, and the last is compared ignoring case.
			// A name matching none of them gets an icon from seType; when seType is null, payIcon
			// keeps its default.
			if (mPaymentMethodData.payType.equals("支付宝支付")) {
				mPaymentMethodData.payIcon = methodsIconArray[1];
			} else if (mPaymentMethodData.payType.equals("微信支付")) {
				mPaymentMethodData.payIcon = methodsIconArray[2];
			} else if (mPaymentMethodData.payType.equals("银联支付")) {
				mPaymentMethodData.payIcon = methodsIconArray[0];
			} else if (mPaymentMethodData.payType.equalsIgnoreCase("工行e支付")) {
				mPaymentMethodData.payIcon = methodsIconArray[3];
			} else if (seType != null) {
				if (seType.equals("02")) {
					mPaymentMethodData.payIcon = R.drawable.samaungpay_icon;
				} else if (seType.equals("27")) {
					mPaymentMethodData.payIcon = R.drawable.meizupay_icon;
				} else if (seType.equals("04")) {
					mPaymentMethodData.payIcon = R.drawable.huaweipay_icon;
				} else if (seType.equals("25")) {
					mPaymentMethodData.payIcon = R.drawable.mipay_icon;
				} else {
					mPaymentMethodData.payIcon = R.drawable.yinlian_icon;
				}
			}
			datas.put(i, mPaymentMethodData);
		}
		
		// Builds the adapter on first use or pushes the new data into the existing one, marking it
		// for dialog display either way.
		PaymentMethodAdpter mpaymethodAdapter = (PaymentMethodAdpter) popListViewLayout.getAdapter();
		if(mpaymethodAdapter==null){
			PaymentMethodAdpter paymethodAdapter = new PaymentMethodAdpter(mActivity, datas);
			paymethodAdapter.setDialogShow(true);
			popListViewLayout.setAdapter(paymethodAdapter);
		}else {
			mpaymethodAdapter.setDialogShow(true);
			mpaymethodAdapter.updateAdapter(datas);
		}
		
		

		// A popup still on screen is left as it is, so the freshly inflated view, its data and the
		// new listener are not attached to it.
		if (popWindow == null || popWindow != null && !popWindow.isShowing()) {
			popWindow = new PopupWindowsView(mActivity, view, LayoutParams.WRAP_CONTENT,
					R.style.full_height_dialog);

			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, MainApp.getInstance().getString(R.string.util_pay_select_pay_way));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setVisibility(View.GONE);
			popListViewLayout.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
					// Dismisses before calling back, so the caller's handler runs with the popup
					// closed; the listener used is the one passed to the call that created this
					// popup.
					if (popWindow != null && popWindow.isShowing()) {
						popWindow.dismiss();
					}
					onPopListViewItemClick.onItemClick(arg0, view, arg2, arg3);
				}

			});

			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
			popWindow.show();
		}

	}

}
