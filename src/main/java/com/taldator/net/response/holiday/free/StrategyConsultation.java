/*
 * Holds one day of a free-travel itinerary: a day number, the cities covered, general, hotel and
 * foot description texts, and a list of images. The lists are stored and returned by reference
 * without copying.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;
import java.util.List;

public class StrategyConsultation implements Serializable{

	/**
	 * The day number is a string and the class imposes no order, so if days are sorted as text,
	 * "10" comes before "2".
	 */
	private String dayNumber;
	private List<FreeCity> citys;
	private String description;
	private String hotelDesc;
	private String footDesc;
	private List<JourneyImage> imageList;

	public String getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(String dayNumber) {
		this.dayNumber = dayNumber;
	}

	public List<FreeCity> getCitys() {
		return citys;
	}

	public void setCitys(List<FreeCity> citys) {
		this.citys = citys;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHotelDesc() {
		return hotelDesc;
	}

	public void setHotelDesc(String hotelDesc) {
		this.hotelDesc = hotelDesc;
	}

	public String getFootDesc() {
		return footDesc;
	}

	public void setFootDesc(String footDesc) {
		this.footDesc = footDesc;
	}

	public List<JourneyImage> getImageList() {
		return imageList;
	}

	public void setImageList(List<JourneyImage> imageList) {
		this.imageList = imageList;
	}
}
