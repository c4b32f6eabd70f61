package com.up.freetrip.trip;

import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.List;

/**
 * This class is each day's tour for a city.
 *
 */
public class CityTour {

	/** The city of the tour */
	public City city;
	
	/** The number of days that you spend in the city, 
	 * 	which is calculated by your total days and the day tour count of the cities. */
	public int dayCount;

	/** The center of your hotel positions in the city, for computing day tour*/
	public Position center;
	
	/** The selected hotel */
	public Spot hotel;
	
	/** The arrival traffic route of the city */
	public TrafficRoute arrTrafficRoute;
	
	/** The departure traffic route of the city */
	public TrafficRoute depTrafficRoute;
	
	/** The tour of each day in the city */
	public List<Journey> dayTours;
	
	/**
	 * Fields are public and DayCountCalculater writes dayCount directly. Only dayCount is
	 * initialized; every reference field starts null.
	 */
	public CityTour() {
		dayCount = 0;
	}

}
