/*
 * Groups four lists, each null until set: banners, day tours and tickets share the MainItemData
 * type, while visas use VisaData.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class MainDataResponseData {

	private ArrayList<MainItemData> banners;

	/**
	 * The only list here typed VisaData, so code that handles all four lists together cannot treat
	 * this one like the others.
	 */
	private ArrayList<VisaData> visas;

	private ArrayList<MainItemData> daytours;

	private ArrayList<MainItemData> tickets;

	public ArrayList<MainItemData> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<MainItemData> banners) {
		this.banners = banners;
	}

	public ArrayList<VisaData> getVisas() {
		return visas;
	}

	public void setVisas(ArrayList<VisaData> visas) {
		this.visas = visas;
	}

	public ArrayList<MainItemData> getDaytours() {
		return daytours;
	}

	public void setDaytours(ArrayList<MainItemData> daytours) {
		this.daytours = daytours;
	}

	public ArrayList<MainItemData> getTickets() {
		return tickets;
	}

	public void setTickets(ArrayList<MainItemData> tickets) {
		this.tickets = tickets;
	}

}
