package com.up.freetrip.trip;

import com.elverex.freetrip.core.algorithm.sort.InsertSort;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is for compute the number of days that you spend in the city. 
 * The number is calculated by your total days and the day tour count of each city.
 * 
 */
public class DayCountCalculater {

    public DayCountCalculater() {
    }

    /**
     * Sets dayCount on each CityTour in place. Each city weighs its day tour count plus one, so a
     * city without day tours still weighs 1.
     */
    public void calculateDayCount(final int totalDayCount, List<CityTour> cityTours) {
        // Get day tour count data for sorting
        int[] tourCounts = getDayTourCounts(cityTours);
        // Sort(By day tour count) City tour array
        LinkedList<CityTour> sortedCityTours = InsertSort.insertSort(cityTours, tourCounts, true);
        // Compute the days of each City
        int restDayCount = totalDayCount;
        int restDayTourCount = getSumDayTourCount(cityTours);
        for (CityTour desc : sortedCityTours) {
            int dayTourCount = desc.city.getDayTourCount() + 1;
            // Shares the remaining days by remaining weight. With 5 days and weights 1, 2, 2:
            // 5*1/5=1, then 4*2/4=2, then 2*2/2=2. Updating the rest counts carries rounding error
            // over to later cities.
            float fSharedDays = restDayCount * dayTourCount * 1.0f / restDayTourCount;
            // Compute actual days
            desc.dayCount = getDayCount(fSharedDays, restDayCount);
            // Update inner-variable
            restDayCount -= desc.dayCount;
            restDayTourCount -= dayTourCount;
        }
        
		// If the trip includes more than one city and fewer cities than total days,
		// make sure the head and tail cities with day tours get more than one day.
		if (cityTours.size() >= 2 && cityTours.size() < totalDayCount) {
			// Process the head City
			CityTour headCityTour = cityTours.get(0);
			// Head and tail come from the input order, not the sorted order.
			verifyDayCount(headCityTour, cityTours);

			// Process the tail City
			CityTour tailCityTour = cityTours.get(cityTours.size() - 1);
			verifyDayCount(tailCityTour, cityTours);
		}
    }

	private int[] getDayTourCounts(List<CityTour> cityTours) {
		int cnt = cityTours.size();
		int[] dayTourCounts = new int[cnt];
		for (int i = 0; i < cnt; ++i) {
			CityTour desc = cityTours.get(i);
			dayTourCounts[i] = desc.city.getDayTourCount() + 1;
		}
		return dayTourCounts;
	}

	private int getSumDayTourCount(List<CityTour> cityTours) {
		int iSum = 0;
		for (CityTour desc : cityTours) {
			iSum += desc.city.getDayTourCount() + 1;
		}
		if (iSum == 0) {
			// Avoid dividing by zero.
			iSum = 1;
		}
		return iSum;
	}

	private int getDayCount(float days, int totalRestDays) {
		int dayCount;
		// Every city gets at least one day while days remain, but gets 0 once the remaining days
		// reach 0.
		if (days < 1) {
			dayCount = 1;
		} else {
			dayCount = Math.round(days);
		}
		// Actual days mustn't more than total rest days
		if (dayCount > totalRestDays) {
			dayCount = totalRestDays;
		}
		return dayCount;
	}
	
	/**
	 * In case that a City has day trip suggestion, but only spend one day on it. 
	 * We need to adjust the night stay count int the city include day trip suggestion.
	 * 
	 * Finding an additional night stay from main tour city for the city which only spend one day 
	 * and it includes additional one day day trip suggestion.
	 */
	private void verifyDayCount(CityTour desc, List<CityTour> cityTours) {
		// Acts only on a day-tour city holding one day or fewer.
		if (desc.city.getIsDaytourCity() != 0 && desc.dayCount <= 1) {
			// Finding a CityTour that has the maximum days
			CityTour maxDesc = findCityTourWithMaxDays(cityTours, desc);
			// Take one day from it only if it keeps enough days for itself.
			if (maxDesc != null && maxDesc.dayCount >= 2
					&& (maxDesc.city.getIsDaytourCity() != 1 || maxDesc.dayCount >= 3)) {
				desc.dayCount++;
				maxDesc.dayCount--;
			}
		}
	}

	private CityTour findCityTourWithMaxDays(List<CityTour> cityTours, CityTour excludeDesc) {
		CityTour maxDesc = null;
		for (CityTour desc : cityTours) {
			if (desc.city.getCityId() != excludeDesc.city.getCityId()) {
				// The strict comparison keeps the first tour on ties. Exclusion goes by city id,
				// so another tour with the same city is skipped too.
				if (maxDesc == null || maxDesc.dayCount < desc.dayCount)
					maxDesc = desc;
			}
		}
		return maxDesc;
	}

}
