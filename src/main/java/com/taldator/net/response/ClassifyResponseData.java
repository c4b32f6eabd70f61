/*
 * Groups three lists returned together: plain strings in visa_array, TypeItems in type_items and
 * SequItems in sequ_items. Each getter hands back the stored list itself, so edits made through it
 * change this object, and any list never set is null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 签证分类选择返回data集合vo类
 */
public class ClassifyResponseData {
	private ArrayList<String> visa_array;
	private ArrayList<TypeItems> type_items;
	private ArrayList<SequItems> sequ_items;

	public ArrayList<String> getVisa_array() {
		return visa_array;
	}

	public void setVisa_array(ArrayList<String> visa_array) {
		this.visa_array = visa_array;
	}

	public ArrayList<TypeItems> getType_items() {
		return type_items;
	}

	public void setType_items(ArrayList<TypeItems> type_items) {
		this.type_items = type_items;
	}

	public ArrayList<SequItems> getSequ_items() {
		return sequ_items;
	}

	public void setSequ_items(ArrayList<SequItems> sequ_items) {
		this.sequ_items = sequ_items;
	}
}
