/*
 * Serializable holder for a name, a strategy_display string and a list of InformationDetails. It
 * is serialized as one object graph with its list.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInformationDataDetails  implements Serializable{
	
	private String name;
	private String strategy_display;
	/**
	 * Java serialization of this object also needs every InformationDetails element to be
	 * serializable, or writing it fails.
	 */
	private ArrayList<InformationDetails> material;
	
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
	public ArrayList<InformationDetails> getMaterial() {
		return material;
	}
	public void setMaterial(ArrayList<InformationDetails> material) {
		this.material = material;
	}
}
