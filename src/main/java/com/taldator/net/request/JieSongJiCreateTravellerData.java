/*
 * Holds a trade id, a use date string and a list of JieSongJiTravelData traveller entries, each
 * behind a plain getter and setter.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class JieSongJiCreateTravellerData {

	private String trade_id;
	private String use_date;
	private ArrayList<JieSongJiTravelData> travellers;

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getUse_date() {
		return use_date;
	}

	public void setUse_date(String use_date) {
		this.use_date = use_date;
	}

	public ArrayList<JieSongJiTravelData> getTravellers() {
		return travellers;
	}

	/**
	 * The list is stored by reference; a null list stays null, since nothing here replaces it with
	 * an empty one.
	 */
	public void setTravellers(ArrayList<JieSongJiTravelData> travellers) {
		this.travellers = travellers;
	}
}
