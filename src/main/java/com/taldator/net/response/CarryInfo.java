/*
 * Groups items under a name and a strategy_display text, with their MaterialInfo entries in an
 * ArrayList; all three stay null until set, and the setters return void and store references as
 * given.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 *	可携带物品信息
 */

public class CarryInfo {

	/** 物品名称*/
	private String name;
	/** 物品处理意见*/
	private String strategy_display;
	
	/***物品信息*/
	private ArrayList<MaterialInfo> material;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStrategy_display() {
		return strategy_display;
	}

	public void setStrategy_display(String strategy_display) {
		this.strategy_display = strategy_display;
	}

	public ArrayList<MaterialInfo> getMaterial() {
		return material;
	}

	public void setMaterial(ArrayList<MaterialInfo> material) {
		this.material = material;
	}
	
}
