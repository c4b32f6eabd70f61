/*
 * Describes one field a customer fills in when booking: its label, unit, whether it is required,
 * which input control to use and, for select boxes, the allowed choices. ItripProduct holds these
 * in confList, and each may carry ItripSpecTraveller links. None of the setters validate their
 * input.
 */
package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * 预定所需信息
 */

public class ItripConf extends FreeTrip {

	/**
	 * Codes 0 to 8 for the inputType field, each one distinct.
	 */
	public static final int INPUT_TYPE_NUM = 0;// 数字输入框:只能输入数字
	public static final int INPUT_TYPE_TEXT_FIELD = 1;// 单行文本
	public static final int INPUT_TYPE_TEXT_AREA = 2;// 多行文本
	public static final int INPUT_TYPE_SELECT = 3;// 下拉选择框
	public static final int INPUT_TYPE_DATE = 4;// 日期输入框：需要输入特定格式日期
	public static final int INPUT_TYPE_DECIMAL = 5;// 数字输入框:只能输入数字,包含小数点
	public static final int INPUT_TYPE_FUZZY_1 = 6;// 模糊输入1
	public static final int INPUT_TYPE_FUZZY_2 = 7;// 模糊输入2
	public static final int INPUT_TYPE_DATE_PLUGIN = 8; // 日期输入框（带插件）：需要选择日历，写入特定格式日期
	/**
	 * 主键
	 */
	private long confId;

	/**
	 * 输入组id
	 */
	private int groupId;

	private String nameZh;

	/**
	 * Primitive boolean, so a field never marked reads as optional (false).
	 */
	private boolean required;

	private String unitZh;

	private int inputType = INPUT_TYPE_NUM;// 默认为数字输入框

	private String selections;// [英文逗号,]分割

	private String inputTips; // [英文分号;]分割

	private List<ItripSpecTraveller> specTravellers;

	public long getConfId() {
		return confId;
	}

	public void setConfId(long confId) {
		this.confId = confId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getUnitZh() {
		return unitZh;
	}

	public void setUnitZh(String unitZh) {
		this.unitZh = unitZh;
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Accepts any int, including values outside 0 to 8; nothing checks it against the constants.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public String getSelections() {
		return selections;
	}

	/**
	 * Stores the raw string as given; nothing here splits it or checks the separator.
	 */
	public void setSelections(String selections) {
		this.selections = selections;
	}

	public String getInputTips() {
		return inputTips;
	}

	public void setInputTips(String inputTips) {
		this.inputTips = inputTips;
	}

	public List<ItripSpecTraveller> getSpecTravellers() {
		return specTravellers;
	}

	/**
	 * Keeps the caller's list reference, not a copy; null until set.
	 */
	public void setSpecTravellers(List<ItripSpecTraveller> specTravellers) {
		this.specTravellers = specTravellers;
	}

}
