/*
 * Statistics keyed by item category and a behavior code, both plain ints added to the fields
 * inherited from BaseStatistics.
 */
package com.up.freetrip.domain.account.analyze;

/**
 * 类目纬度统计
 */
public class ItemCategoryStat extends BaseStatistics {

	private int itemCategory; 	// 类目
	/**
	 * Stored as a raw int with no named values here; it is 0 until setBehavior is called.
	 */
	private int behavior;
	
	// constructor 
	public ItemCategoryStat() {
		super();
	}

	// getter and setter
	public int getItemCategory() {
		return itemCategory;
	}

	public void setItemCategory(int itemCategory) {
		this.itemCategory = itemCategory;
	}
	
	public int getBehavior() {
		return behavior;
	}

	public void setBehavior(int behavior) {
		this.behavior = behavior;
	}

	
}
