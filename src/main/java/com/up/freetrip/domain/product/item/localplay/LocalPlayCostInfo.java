/*
 * Extends BaseCostInfo with three text sections (price included, price excluded and extra bonus),
 * each paired with an int flag saying whether to show it. The flags are meant to hold SHOW_NO or
 * SHOW_YES, but the setters store any int as given.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.BaseCostInfo;

public class LocalPlayCostInfo extends BaseCostInfo {
	/**
	 * An unset flag defaults to 0, which equals SHOW_NO, so each section stays hidden until its
	 * flag is set to SHOW_YES.
	 */
	public static final int SHOW_NO = 0;
	public static final int SHOW_YES = 1;

	/**是否显示费用包含 (0 = 不展示 1 = 展示)*/
	private  int isShowPricInclude;
	/**费用包含*/
	private String priceInclude;
	/**是否显示费用不包含 (0 = 不展示 1 = 展示)*/
	private  int isShowPriceExclude;
	/**费用不含*/
	private String priceExclude;
	/**是否显示额外优惠 (0 = 不展示 1 = 展示)*/
	private int isShowExtraBonus;
	/**额外优惠*/
	private String extraBonus;


	/**
	 * The accessor names follow the field's spelling, so renaming this pair changes the property
	 * name that callers use.
	 */
	public int getIsShowPricInclude() {
		return isShowPricInclude;
	}

	public void setIsShowPricInclude(int isShowPricInclude) {
		this.isShowPricInclude = isShowPricInclude;
	}

	public int getIsShowPriceExclude() {
		return isShowPriceExclude;
	}

	public void setIsShowPriceExclude(int isShowPriceExclude) {
		this.isShowPriceExclude = isShowPriceExclude;
	}

	public int getIsShowExtraBonus() {
		return isShowExtraBonus;
	}

	public void setIsShowExtraBonus(int isShowExtraBonus) {
		this.isShowExtraBonus = isShowExtraBonus;
	}
	public String getPriceInclude() {
		return priceInclude;
	}

	public void setPriceInclude(String priceInclude) {
		this.priceInclude = priceInclude;
	}

	public String getPriceExclude() {
		return priceExclude;
	}

	public void setPriceExclude(String priceExclude) {
		this.priceExclude = priceExclude;
	}

	public String getExtraBonus() {
		return extraBonus;
	}

	public void setExtraBonus(String extraBonus) {
		this.extraBonus = extraBonus;
	}
}
