/*
 * Extends BasePurchaseInfo with purchase-process and refund-policy text, each paired with an int
 * show flag meant to hold SHOW_NO or SHOW_YES.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.BasePurchaseInfo;

public class LocalPlayPurchaseInfo extends BasePurchaseInfo {
	/**
	 * Flags default to 0, the SHOW_NO value, so both sections are hidden until their flag is set;
	 * the setters accept any int.
	 */
	public static final int SHOW_NO = 0;
	public static final int SHOW_YES = 1;

	/**是否显示购买流程(0 = 不展示 1 = 展示)*/
	private int isShowPurchaseProcess;
	/**购买流程*/
	private String purchaseProcess;

	/**是否显示退款规则(0 = 不展示 1 = 展示)*/
	private int isShowRefundPolicy;
	/**退款规则*/
	private String refundPolicy;

	public int getIsShowPurchaseProcess() {
		return isShowPurchaseProcess;
	}

	public void setIsShowPurchaseProcess(int isShowPurchaseProcess) {
		this.isShowPurchaseProcess = isShowPurchaseProcess;
	}

	public int getIsShowRefundPolicy() {
		return isShowRefundPolicy;
	}

	public void setIsShowRefundPolicy(int isShowRefundPolicy) {
		this.isShowRefundPolicy = isShowRefundPolicy;
	}

	public String getPurchaseProcess() {
		return purchaseProcess;
	}

	public void setPurchaseProcess(String purchaseProcess) {
		this.purchaseProcess = purchaseProcess;
	}

	/**
	 * Returns the text whether or not isShowRefundPolicy is set, since the flag is not consulted
	 * here.
	 */
	public String getRefundPolicy() {
		return refundPolicy;
	}

	public void setRefundPolicy(String refundPolicy) {
		this.refundPolicy = refundPolicy;
	}
}
