/*
 * Holds a name, a products id and a strategy display and value pair as serializable strings behind
 * plain accessors.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class TravelerInfo implements Serializable{

	/**
	 * Fixed at 1, so serialized forms stay compatible across edits to this class until the number
	 * is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	private String name;
	private String products_id;
	/**
	 * strategy_display and strategy_value are set separately, and nothing here keeps the two in
	 * step.
	 */
	private String strategy_display;
	private String strategy_value;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProducts_id() {
		return products_id;
	}
	public void setProducts_id(String products_id) {
		this.products_id = products_id;
	}
	public String getStrategy_display() {
		return strategy_display;
	}
	public void setStrategy_display(String strategy_display) {
		this.strategy_display = strategy_display;
	}
	public String getStrategy_value() {
		return strategy_value;
	}
	public void setStrategy_value(String strategy_value) {
		this.strategy_value = strategy_value;
	}
}
