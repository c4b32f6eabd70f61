/*
 * Describes one control in an online form step and carries both the definition fields it receives
 * and state added on the client. The definition fields, from ControlID to Reason, are all strings,
 * so whoever reads values such as Required, CharLimit, Sort and ValueCount must parse them. Beside
 * them sit inputValue, a list of Views and the public counter allAddCount. Each control may also
 * own SourceData entries and its own nested list of OnLineSheetUnitInfo, so units and controls can
 * nest inside each other repeatedly.
 */
package com.taldator.net.response;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineSheetControlInfo implements Serializable {




	/**
	 * Field names keep their capitalised form. Java serialization records fields by name, so
	 * renaming one changes the serialized shape of this class.
	 */
	private String ControlID ;
	private String Name;
	private String Type;
	private String Required;
	private String CharLimit ;
	private String Regular ;
	private String Title ;
	private String EnTitle ;
	private String DefaultValue ;
	private String Tips ;
	private String Memo ;
	private String Sort ;
	private String Status ;
	private String Value ;
	private String ValueCount ;
	/**
	 * UnitID is a plain string here. The nested units in UnitInfo carry their own UnitID values,
	 * and no code in this class ties them to this one.
	 */
	private String UnitID;
	public String getUnitID() {
		return UnitID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	/**
	 * Reads inputValue, a field separate from Value and DefaultValue. No method here copies one
	 * into another, so callers decide which of them to use.
	 */
	public String getInputValue() {
		return inputValue;
	}

	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

	private String Reason ;
	private String inputValue;
	/**
	 * Both nested lists start as null and change only through their setters, so callers must check
	 * for null before iterating.
	 */
	private ArrayList<OnLineSheetSourceData> SourceData;
	private ArrayList<OnLineSheetUnitInfo> UnitInfo;


	/**
	 * Keeps View objects beside the data fields. It is set only through
	 * setOnLineSheetControlinfoView and is never derived from the other fields.
	 */
	private ArrayList<View> onLineSheetControlinfoView;
	/**
	 * Public counter with no accessor, read and written directly. It starts at 0 in each new
	 * instance.
	 */
	public int allAddCount;



	public String getControlID() {
		return ControlID;
	}

	public void setControlID(String controlID) {
		ControlID = controlID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getRequired() {
		return Required;
	}

	public void setRequired(String required) {
		Required = required;
	}

	public String getCharLimit() {
		return CharLimit;
	}

	public void setCharLimit(String charLimit) {
		CharLimit = charLimit;
	}

	public String getRegular() {
		return Regular;
	}

	public void setRegular(String regular) {
		Regular = regular;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getEnTitle() {
		return EnTitle;
	}

	public void setEnTitle(String enTitle) {
		EnTitle = enTitle;
	}

	public String getDefaultValue() {
		return DefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}

	public String getTips() {
		return Tips;
	}

	public void setTips(String tips) {
		Tips = tips;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getValueCount() {
		return ValueCount;
	}

	public void setValueCount(String valueCount) {
		ValueCount = valueCount;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	/**
	 * Returns the stored list itself, not a copy, so every holder of this control sees changes
	 * made through it.
	 */
	public ArrayList<OnLineSheetSourceData> getSourceData() {
		return SourceData;
	}

	public void setSourceData(ArrayList<OnLineSheetSourceData> sourceData) {
		SourceData = sourceData;
	}

	public ArrayList<OnLineSheetUnitInfo> getUnitInfo() {
		return UnitInfo;
	}

	public void setUnitInfo(ArrayList<OnLineSheetUnitInfo> unitInfo) {
		UnitInfo = unitInfo;
	}

	public ArrayList<View> getOnLineSheetControlinfoView() {
		return onLineSheetControlinfoView;
	}

	public void setOnLineSheetControlinfoView(ArrayList<View> onLineSheetControlinfoView) {
		this.onLineSheetControlinfoView = onLineSheetControlinfoView;
	}
}
