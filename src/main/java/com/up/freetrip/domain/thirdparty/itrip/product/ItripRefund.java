/*
 * Holds one refund rule for a product: a cancellation day window, a fee type taken from the
 * FEE_TYPE constants, a fee rate and a remark. ItripProduct keeps a list of these.
 */
package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

/**
 * 产品退款条款
 */
public class ItripRefund extends FreeTrip {

	/**
	 * feeType defaults to 0, which matches none of these three codes until it is set.
	 */
	public static final int FEE_TYPE_PER = 1; // 退款手续费为每日行程费用比率

	public static final int FEE_TYPE_FIXED = 2;// 退款手续费为固定比率

	public static final int FEE_TYPE_NO = 3;// 不可退款

	/**
	 * 可取消天数
	 */
	private int canceDays;

	/**
	 * 可取消时间段结束天数
	 */
	private int endDay;

	/**
	 * 退款手续费类型
	 */
	private int feeType;

	/**
	 * 手续费率（百分比）
	 */
	private double feeRate;

	/**
	 * 备注
	 */
	private String remark;

	public int getCanceDays() {
		return canceDays;
	}

	public void setCanceDays(int canceDays) {
		this.canceDays = canceDays;
	}

	public int getEndDay() {
		return endDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = endDay;
	}

	public int getFeeType() {
		return feeType;
	}

	public void setFeeType(int feeType) {
		this.feeType = feeType;
	}

	public double getFeeRate() {
		return feeRate;
	}

	/**
	 * Stored as given with no range check, so values above 100 or below 0 are kept.
	 */
	public void setFeeRate(double feeRate) {
		this.feeRate = feeRate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
