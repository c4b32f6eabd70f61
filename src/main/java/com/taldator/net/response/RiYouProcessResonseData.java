/*
 * Holds five lists of RiYouProcessNode, named first through fifth, each with its own getter and
 * setter. Nothing links the lists or checks their sizes, so any of them may be null or empty
 * independently of the others.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class RiYouProcessResonseData {
	/**
	 * The number of slots is fixed at five; another list needs a new field and accessor pair
	 * rather than a change in size.
	 */
	private ArrayList<RiYouProcessNode> first;
	private ArrayList<RiYouProcessNode> second;
	private ArrayList<RiYouProcessNode> third;
	private ArrayList<RiYouProcessNode> fourth;
	private ArrayList<RiYouProcessNode> fifth;

	public ArrayList<RiYouProcessNode> getFirst() {
		return first;
	}

	public void setFirst(ArrayList<RiYouProcessNode> first) {
		this.first = first;
	}

	public ArrayList<RiYouProcessNode> getSecond() {
		return second;
	}

	public void setSecond(ArrayList<RiYouProcessNode> second) {
		this.second = second;
	}

	public ArrayList<RiYouProcessNode> getThird() {
		return third;
	}

	public void setThird(ArrayList<RiYouProcessNode> third) {
		this.third = third;
	}

	public ArrayList<RiYouProcessNode> getFourth() {
		return fourth;
	}

	public void setFourth(ArrayList<RiYouProcessNode> fourth) {
		this.fourth = fourth;
	}

	public ArrayList<RiYouProcessNode> getFifth() {
		return fifth;
	}

	public void setFifth(ArrayList<RiYouProcessNode> fifth) {
		this.fifth = fifth;
	}
}
