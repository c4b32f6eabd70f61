/*
 * Describes one delivery option, with template, city, express and logistics ids, a BeShunFeng
 * flag, and strategy text and price, and orders lists of such options. The static sort splits a
 * list into options whose flag is exactly "1" and the rest. It sorts each group by numeric price,
 * using a fresh DeliveryInfo as the comparator, and returns the flagged group followed by the
 * others. The first six setters return this so calls can chain, while the strategy setters return
 * void.
 */
package com.taldator.net.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @ 描述 配送方式的信息Bena
 *         
 */

public class DeliveryInfo implements Serializable,Comparator<DeliveryInfo> {

	private static final long	serialVersionUID	= -2692982276753776435L;
	
	private String TemplateID; //": "模板id（查询下运费模板明细）",
	private String TemplateDesc;//": "模板名称",
	private String cityId;// 本地超市ID
	private String expressNewID;//": "新版配送方式ID",
	private String LogisticsTypeID;//": "物流类型",
	private String BeShunFeng;//是否顺丰 1 顺丰 其他 不是
	private String strategy_des;//配送描述  加急  运至明天
	/**
	 * compare parses this value as a double, and a null or non-numeric value makes compare return
	 * 0 for any pair that includes it.
	 */
	private String strategy_value;//配送价格  20
	private String strategy_display;
	private String strategy_key;
	private String strategy_address;

	public String getBeShunFeng() {
		return BeShunFeng;
	}

	public DeliveryInfo setBeShunFeng(String beShunFeng) {
		BeShunFeng = beShunFeng;
		return this;
	}

	public String getTemplateDesc() {
		return TemplateDesc;
	}

	public DeliveryInfo setTemplateDesc(String templateDesc) {
		// An empty or null description is stored as "", so getTemplateDesc does not return null
		// once this setter has run; the other setters store null as given.
		TemplateDesc = TextUtils.isEmpty(templateDesc)?"":templateDesc;
		return this;
	}

	public String getTemplateID() {
		return TemplateID;
	}

	public DeliveryInfo setTemplateID(String templateID) {
		TemplateID = templateID;
		return this;
	}

	public String getCityId() {
		return cityId;
	}

	public DeliveryInfo setCityId(String cityId) {
		this.cityId = cityId;
		return this;
	}

	public String getExpressNewID() {
		return expressNewID;
	}

	public DeliveryInfo setExpressNewID(String expressNewID) {
		this.expressNewID = expressNewID;
		return this;
	}

	public String getLogisticsTypeID() {
		return LogisticsTypeID;
	}

	public DeliveryInfo setLogisticsTypeID(String logisticsTypeID) {
		LogisticsTypeID = logisticsTypeID;
		return this;
	}

	public String getStrategy_des() {
		return strategy_des;
	}

	public void setStrategy_des(String strategy_des) {
		this.strategy_des = strategy_des;
	}

	public String getStrategy_value() {
		return strategy_value;
	}

	public void setStrategy_value(String strategy_value) {
		this.strategy_value = strategy_value;
	}

	public String getStrategy_display() {
		return strategy_display;
	}

	public void setStrategy_display(String strategy_display) {
		this.strategy_display = strategy_display;
	}

	public String getStrategy_key() {
		return strategy_key;
	}

	public void setStrategy_key(String strategy_key) {
		this.strategy_key = strategy_key;
	}

	public String getStrategy_address() {
		return strategy_address;
	}

	public void setStrategy_address(String strategy_address) {
		this.strategy_address = strategy_address;
	}

	// 顺丰在前，各组内按配送价格升序
	public static ArrayList<DeliveryInfo> sort(List<DeliveryInfo> infos){
		ArrayList<DeliveryInfo> shunfeng = new ArrayList<>();
		ArrayList<DeliveryInfo> NotSunfeng = new ArrayList<>();
		// infos must be non-null, and a null element throws NullPointerException at the flag
		// check.
		for (DeliveryInfo inf : infos) {
			// Only the exact string "1" counts, so null, "0" or " 1" all go to the second group.
			if ("1".equals(inf.getBeShunFeng())) {
				shunfeng.add(inf);
			}else {
				NotSunfeng.add(inf);
			}
		}
		// Collections.sort is stable, so options with equal prices keep their input order within
		// each group.
		Collections.sort(shunfeng, new DeliveryInfo());
		Collections.sort(NotSunfeng, new DeliveryInfo());
		// The flagged group comes first. For example, A(flag "0", 20), B("1", 15) and C("1", 8)
		// give [C, B] then [A], so the result is [C, B, A]. The returned list is new, and infos
		// keeps its order.
		shunfeng.addAll(NotSunfeng);
		return shunfeng;
	}

	@Override
	public int compare(DeliveryInfo lhs, DeliveryInfo rhs) {
		try {
			String lhsValue = lhs.getStrategy_value();
			String rhsValue = rhs.getStrategy_value();
			double l = Double.parseDouble(lhsValue);
			double r = Double.parseDouble(rhsValue);
			if (l > r) {
				return 1;
			}else if(l < r){
				return -1;
			}
			return 0;
		}catch (Exception e){

		}
		return 0;
	}
}
