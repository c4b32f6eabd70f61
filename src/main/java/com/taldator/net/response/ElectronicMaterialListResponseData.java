/*
 * Wraps a list of ElectronicMaterial; getList returns the stored list itself, or null if setList
 * was never called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ElectronicMaterialListResponseData {
	private ArrayList<ElectronicMaterial> list;

	public ArrayList<ElectronicMaterial> getList() {
		return list;
	}

	public void setList(ArrayList<ElectronicMaterial> list) {
		this.list = list;
	}
	
}
