/*
 * Shows a popup list for choosing a payment method, with either one entry or three. Each call to
 * registerAssocSelectClickEvent rebuilds the name list, pairs name i with icon i, inflates a new
 * popup layout, hides both top-bar images and shows it. Tapping a row closes the popup first and
 * then forwards the tap to the caller's listener. Callers get one shared instance through
 * getInstance.
 */
package com.taldator.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.taldator.adapter.PaymentMethodAdpter;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

/**
 * 支付方式 选择框
 */
public class PayMethodSelectedDialog_U {
	/**
	 * Built from app string resources when the instance is created, and replaced on every register
	 * call.
	 */
	private String[] methodsNameArray = new String[] {MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
	private static PayMethodSelectedDialog_U payMethodSelected_U;
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static PayMethodSelectedDialog_U getInstance() {
		if (payMethodSelected_U == null) {
			payMethodSelected_U = new PayMethodSelectedDialog_U();
		}
		return payMethodSelected_U;
	}
	/**
	 * The icon order must stay aligned with the three-name list: index i gives the icon for name i.
	 */
	private final int[] methodsIconArray = new int[] {
			 R.drawable.zhifubao_icon,
			 R.drawable.weixin_pay_icon,
			 R.drawable.icon_icbc};

	/**
	 * 注册选择支付方式的点击事件
	 * 
	 * @param mActivity 上下文
	 * @param isHiddenWeixin 是否隐藏微信支付
	 * @param onPopListViewItemClick 选择条目的点击回调
	 */
	public void registerAssocSelectClickEvent(final Activity mActivity,boolean isHiddenWeixin, final AdapterView.OnItemClickListener onPopListViewItemClick) {

		// true leaves a single entry, the alipay name, at index 0. Otherwise all three methods are
		// listed.
		if (isHiddenWeixin) {
			methodsNameArray = new String[] { MainApp.getInstance().getString(R.string.util_pay_alipay)};
		}else{
			methodsNameArray = new String[] {MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
		}

		// A new layout and popup are made on each call, so nothing from an earlier popup is reused
		// here.
		View view = View.inflate(mActivity, R.layout.popwindow_select_layout, null);
		final NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
		popListViewLayout.setDividerHeight(0);
		SparseArray<PaymentMethodData> datas = new SparseArray<PaymentMethodData>();
		PaymentMethodData mPaymentMethodData;
		// Icon i is taken for name i, so the names never outnumber the three icons.
		for(int i = 0, length = methodsNameArray.length; i < length; i++){
			mPaymentMethodData = new PaymentMethodData();
			mPaymentMethodData.payType = methodsNameArray[i];
			mPaymentMethodData.payIcon = methodsIconArray[i];
			datas.put(i, mPaymentMethodData);
		}

		// Reuses an adapter already set on the list if there is one, otherwise creates one; either
		// way it is switched to dialog mode and given the new data.
		PaymentMethodAdpter mpaymethodAdapter = (PaymentMethodAdpter) popListViewLayout.getAdapter();
		if(mpaymethodAdapter == null){
			PaymentMethodAdpter paymethodAdapter = new PaymentMethodAdpter(mActivity, datas);
			paymethodAdapter.setDialogShow(true);
			popListViewLayout.setAdapter(paymethodAdapter);

		}else{
			mpaymethodAdapter.setDialogShow(true);
			mpaymethodAdapter.updateAdapter(datas);
		}


		final PopupWindowsView popWindow = new PopupWindowsView(mActivity, view,LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

		TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, MainApp.getInstance().getString(R.string.util_pay_select_pay_way));

		ImageView topLeftImageViews = TopContent_U.setPopWindowTopLeftImageView(popWindow);
		topLeftImageViews.setVisibility(View.GONE);

		// The caller receives the row position, so position 0 is always alipay in both modes.
		popListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (popWindow != null && popWindow.isShowing()) {
					popWindow.dismiss();
				}
				onPopListViewItemClick.onItemClick(parent, view, position, id);

			}

		});

		ImageView topRightImageView = TopContent_U.setPopWindowTopRightImageView(popWindow);
		topRightImageView.setVisibility(View.GONE);

		popWindow.show();
	}

}
