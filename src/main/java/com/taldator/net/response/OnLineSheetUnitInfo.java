/*
 * Describes one unit of form controls. It holds header strings such as TriggerValue, Sort and
 * Limit, the list of OnLineSheetControlInfo it contains, a second control list, and a list of
 * LinearLayouts. Units appear inside steps and inside controls, so this type forms one level of a
 * recursive tree. All scalar values are strings, and all three lists stay null until they are set.
 */
package com.taldator.net.response;

import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineSheetUnitInfo implements Serializable {


	private String UnitID ;
	private String TriggerValue ;
	private String Title ;
	private String EnTitle ;
	private String Tips ;
	private String Memo ;
	private String Sort ;
	/**
	 * Sort and Limit are strings, so any numeric use requires the caller to parse them and to
	 * handle null or non-numeric text.
	 */
	private String Limit ;
	/**
	 * Controls held directly in this unit. allControlInfoList below is a separate list, and no
	 * code here fills it from this one.
	 */
	private ArrayList<OnLineSheetControlInfo> ControlInfo ;

	private ArrayList<OnLineSheetControlInfo> allControlInfoList;
	/**
	 * Android LinearLayouts stored alongside the data. This list is set and read only through its
	 * accessors.
	 */
	private ArrayList<LinearLayout> controlLinearLayoutList;

	public String getUnitID() {
		return UnitID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	public String getTriggerValue() {
		return TriggerValue;
	}

	public void setTriggerValue(String triggerValue) {
		TriggerValue = triggerValue;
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

	public String getLimit() {
		return Limit;
	}

	public void setLimit(String limit) {
		Limit = limit;
	}

	public ArrayList<OnLineSheetControlInfo> getControlInfo() {
		return ControlInfo;
	}

	public void setControlInfo(ArrayList<OnLineSheetControlInfo> controlInfo) {
		ControlInfo = controlInfo;
	}

	/**
	 * Hands back the stored list reference unchanged, so layouts added by a caller stay attached
	 * to this unit.
	 */
	public ArrayList<LinearLayout> getControlLinearLayoutList() {
		return controlLinearLayoutList;
	}

	public void setControlLinearLayoutList(ArrayList<LinearLayout> controlLinearLayoutList) {
		this.controlLinearLayoutList = controlLinearLayoutList;
	}

	public ArrayList<OnLineSheetControlInfo> getAllControlInfoList() {
		return allControlInfoList;
	}

	public void setAllControlInfoList(ArrayList<OnLineSheetControlInfo> allControlInfoList) {
		this.allControlInfoList = allControlInfoList;
	}
}
