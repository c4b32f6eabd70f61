/*
 * Describes one step of an online form: its identifying and display strings, a list of
 * OnLineSheetUnitInfo units, and a myStatus field next to them. It has no behaviour beyond its
 * accessors, and every value stays null until set.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineSheetStepInfo implements Serializable {


	private String StepID ;
	private String Title ;
	private String EnTitle ;
	private String Tips ;
	private String Memo ;
	/**
	 * Units of this step, kept in list order. The same OnLineSheetUnitInfo type also appears
	 * nested inside controls.
	 */
	private ArrayList<OnLineSheetUnitInfo> UnitInfo ;
	/**
	 * Lower-case field outside the capitalised set. It is set only through setMyStatus and is not
	 * computed from the units.
	 */
	private String myStatus;



	public String getStepID() {
		return StepID;
	}

	public void setStepID(String stepID) {
		StepID = stepID;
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

	public ArrayList<OnLineSheetUnitInfo> getUnitInfo() {
		return UnitInfo;
	}

	public void setUnitInfo(ArrayList<OnLineSheetUnitInfo> unitInfo) {
		UnitInfo = unitInfo;
	}

	public String getMyStatus() {
		return myStatus;
	}

	public void setMyStatus(String myStatus) {
		this.myStatus = myStatus;
	}
}
