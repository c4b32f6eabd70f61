/*
 * Represents a whole online form: its header fields, an ordered list of OnLineSheetStepInfo steps,
 * customer and order identifiers, and a list of OnLineSheetControlStepRequestData entries. Steps
 * lead down to units and then to controls, so this object is the root of the form tree. Every
 * scalar value is a String, so callers must parse flags such as IsNeedFill and Status. clone
 * returns a second root that shares the same nested lists.
 */
package com.taldator.net.response;

import com.taldator.net.request.OnLineSheetControlStepRequestData;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineSheetResponseData implements Serializable,Cloneable{

	private String FormID;
	private String Memo;
	private String Version;
	private String ProcessID ;
	private String Status ;
	private String IsNeedFill ;
	private ArrayList<OnLineSheetStepInfo> StepInfo;

	/**
	 * These lower-case fields sit apart from the capitalised form fields. They are plain strings
	 * that are set and read only through their accessors.
	 */
	private String clientId;
	private String client_name;
	private String custcode;
	private String trade_id;
	private String orderbaseid;
	private String value;
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIsNeedFill() {
		return IsNeedFill;
	}

	public void setIsNeedFill(String isNeedFill) {
		IsNeedFill = isNeedFill;
	}

	/**
	 * Holds request-side step data next to the response-side StepInfo. The two lists are
	 * independent, and this class never derives one from the other.
	 */
	private ArrayList<OnLineSheetControlStepRequestData> stepDataList;

	public String getFormID() {
		return FormID;
	}

	public void setFormID(String formID) {
		FormID = formID;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getProcessID() {
		return ProcessID;
	}

	public void setProcessID(String processID) {
		ProcessID = processID;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public ArrayList<OnLineSheetStepInfo> getStepInfo() {
		return StepInfo;
	}

	public void setStepInfo(ArrayList<OnLineSheetStepInfo> stepInfo) {
		StepInfo = stepInfo;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getCustcode() {
		return custcode;
	}

	public void setCustcode(String custcode) {
		this.custcode = custcode;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getOrderbaseid() {
		return orderbaseid;
	}

	public void setOrderbaseid(String orderbaseid) {
		this.orderbaseid = orderbaseid;
	}

	public ArrayList<OnLineSheetControlStepRequestData> getStepDataList() {
		return stepDataList;
	}

	public void setStepDataList(ArrayList<OnLineSheetControlStepRequestData> stepDataList) {
		this.stepDataList = stepDataList;
	}

    /**
     * Makes a shallow copy through Object.clone. The new object gets the same String values and
     * the same StepInfo and stepDataList list instances, so a step added to one copy's list also
     * appears in the other copy. Because the class implements Cloneable, super.clone does not
     * throw here; on the catch path the stack trace is printed and null is returned.
     */
    @Override
    public OnLineSheetResponseData clone() {
		OnLineSheetResponseData o = null;
        try {
            o = (OnLineSheetResponseData) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
