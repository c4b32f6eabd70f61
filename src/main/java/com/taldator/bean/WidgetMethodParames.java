/*
 * Carries the inputs used to build one form widget: label text, hint, input type, description, the
 * parent ViewGroup and a map of widget names, each set and read through plain accessors with no
 * checks.
 */
package com.taldator.bean;

import android.view.ViewGroup;

import java.util.HashMap;

/**
 * 绘制控件使用的属性参数
 */
public class WidgetMethodParames {

	private String				leftText;
	private String 				hintText;
	/**
	 * Kept as a String, so turning it into an actual input setting is left to whoever builds the
	 * widget.
	 */
	private String 				inputType;
	private String 				desInfo;
	private ViewGroup           parentView;
	/**
	 * The setter keeps the caller's map reference, so later changes to that map show through
	 * getWidgetNameMap.
	 */
	private HashMap<String, String> widgetNameMap;
	
	public HashMap<String, String> getWidgetNameMap() {
		return widgetNameMap;
	}
	public void setWidgetNameMap(HashMap<String, String> widgetNameMap) {
		this.widgetNameMap = widgetNameMap;
	}
	public ViewGroup getParentView() {
		return parentView;
	}
	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}
	public String getLeftText() {
		return leftText;
	}
	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}
	public String getHintText() {
		return hintText;
	}
	public void setHintText(String hintText) {
		this.hintText = hintText;
	}
	public String getInputType() {
		return inputType;
	}
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public String getDesInfo() {
		return desInfo;
	}
	public void setDesInfo(String desInfo) {
		this.desInfo = desInfo;
	}


}
