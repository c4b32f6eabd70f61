/*
 * Extends BaseProduct with local-play data: visitor information requirements plus stock, details,
 * cost and purchase-info parts. Each part is a separate object reached through its own getter and
 * setter. The parts are held by reference and start out null, so callers must set each one before
 * reading it.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.BaseProduct;

public class LocalPlay extends BaseProduct{

	/**
	 * needVisitorInfoAmount is held as a count and neededVisitorInfos as text, and nothing here
	 * ties the count to the text or to the VISITOR_INFO codes.
	 */
	private int needVisitorInfoAmount;
	private String neededVisitorInfos;

	private String visitorInfoRemarks;

	public static final int VISITOR_INFO_NAME_CHINESE = 1000;
	public static final int VISITOR_INFO_NAME_PINYIN = 1001;
	public static final int VISITOR_INFO_PASS_TAIWAN = 1002;
	public static final int VISITOR_INFO_PASSPORT = 1002;
	public static final int VISITOR_INFO_PASS_HONGKONG_MACAO = 1003;
	/**
	 * Remarks use 2000, outside the 1000-range codes used for names and travel documents.
	 */
	public static final int VISITOR_INFO_REMARKS = 2000;




	private LocalPlayItemStock stock;
	private LocalPlayItemDetails details;
	private LocalPlayCostInfo costInfo;

	private int totalGroupTerm;//总梯度

	public int getNeedVisitorInfoAmount() {
		return needVisitorInfoAmount;
	}

	public void setNeedVisitorInfoAmount(int needVisitorInfoAmount) {
		this.needVisitorInfoAmount = needVisitorInfoAmount;
	}

	public String getNeededVisitorInfos() {
		return neededVisitorInfos;
	}

	public void setNeededVisitorInfos(String neededVisitorInfos) {
		this.neededVisitorInfos = neededVisitorInfos;
	}

	public String getVisitorInfoRemarks() {
		return visitorInfoRemarks;
	}

	public void setVisitorInfoRemarks(String visitorInfoRemarks) {
		this.visitorInfoRemarks = visitorInfoRemarks;
	}

	/**
	 * Declared after the first accessors but, like the other parts, stays null until
	 * setPurchaseInfo is called.
	 */
	private LocalPlayPurchaseInfo purchaseInfo;
	public LocalPlayItemStock getStock() {
		return stock;
	}

	public void setStock(LocalPlayItemStock stock) {
		this.stock = stock;
	}

	public LocalPlayItemDetails getDetails() {
		return details;
	}

	public void setDetails(LocalPlayItemDetails details) {
		this.details = details;
	}

	public LocalPlayCostInfo getCostInfo() {
		return costInfo;
	}

	public void setCostInfo(LocalPlayCostInfo costInfo) {
		this.costInfo = costInfo;
	}

	public LocalPlayPurchaseInfo getPurchaseInfo() {
		return purchaseInfo;
	}

	public void setPurchaseInfo(LocalPlayPurchaseInfo purchaseInfo) {
		this.purchaseInfo = purchaseInfo;
	}

	public int getTotalGroupTerm() {
		return totalGroupTerm;
	}

	public void setTotalGroupTerm(int totalGroupTerm) {
		this.totalGroupTerm = totalGroupTerm;
	}
}
