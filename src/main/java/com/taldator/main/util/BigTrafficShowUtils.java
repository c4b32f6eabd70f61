/*
 * Builds display text for a multi-leg travel route and totals its travel time and fare.
 * getCityAndCodeStr walks up to four trips and collects each distinct departure and arrival city
 * in order of first appearance. It pairs that chain with a per-trip transport label from
 * getTrafficString. getTrafficAirTotleTimeAndPrice sums fares and node times across a list of
 * trips.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BigTrafficShowUtils
{
	/**
	 * 城市名 + 交通方式（飞机, 火车，轮船，大巴）
	 * 
	 * @param flightTraffic
	 * @return List[0] 城市名  List[1] 交通方式
	 */
	public static List<String> getCityAndCodeStr(TrafficRoute flightTraffic)
	{
		// A route with no trip list yields null rather than an empty pair.
		List<TrafficTrip> lisTrips = flightTraffic.getTrips();
		if (lisTrips == null)
			return null;
		List<String> trafficDatas = new LinkedList<String>();
		// Trips past the fourth are ignored for both the city chain and the transport labels.
		int cont = Math.min(lisTrips.size(), 4);
		List<City> citys = new LinkedList<City>();
		for (int j = 0 ; j < cont; j ++)
		{
			TrafficTrip trafficTrip = lisTrips.get(j);
			if (trafficTrip == null)
				continue;
			List<TrafficTripNode> trafficTripNodes = trafficTrip.getNodes();
			if (trafficTripNodes != null)
			{
				int nodeSize = trafficTripNodes.size();
				for (int k = 0; k < nodeSize; k++)
				{
					TrafficTripNode trafficTripNode = trafficTripNodes.get(k);
					City depCity = trafficTripNode.getDepCity();
					City arrCity = trafficTripNode.getArrCity();
					if (depCity != null)
					{
						// Duplicates are filtered with contains, so a city reached twice appears
						// once, at its first position.
						if (!citys.contains(depCity))
							citys.add(depCity);
					}
					if (arrCity != null)
					{
						if (!citys.contains(arrCity))
							citys.add(arrCity);
					}
				}
			}
			// A null trip is skipped entirely and adds no label, while a trip with null nodes
			// still adds its label.
			String nameValue = getTrafficString(trafficTrip);
			trafficDatas.add(nameValue);
		}
		StringBuilder tempCityName = new StringBuilder();
		int tempCityNameIndex = 0;
		Iterator<City> iter = citys.iterator();
		while (iter.hasNext())
		{
			City city = iter.next();
			// Joins names with "--" and labels with "+", with no trailing separator. For example,
			// Beijing to Shanghai by flight CA123 then Shanghai to Hangzhou by train gives
			// "Beijing--Shanghai--Hangzhou" and the flight string plus "CA123", then "+", then the
			// train string.
			if (tempCityNameIndex < citys.size() - 1)
			{
				tempCityName.append(city.getCityName() + "--");
			} else
			{
				tempCityName.append(city.getCityName());
			}
			tempCityNameIndex++;
		}
		StringBuilder tempcode = new StringBuilder();
		for (int i = 0; i < trafficDatas.size(); i++)
		{
			if (i < trafficDatas.size() - 1)
			{
				tempcode.append(trafficDatas.get(i) + "+");
			} else
			{
				tempcode.append(trafficDatas.get(i));
			}
		}
		List<String> trafficBigStr = new ArrayList<String>();
		trafficBigStr.add(tempCityName.toString());
		trafficBigStr.add(tempcode.toString());
		
		return trafficBigStr;
	}
	
	/**
	 * Maps the transport code to a string resource: 1010 is flight, with the trip code appended
	 * when non-empty; 1011 is train; 1012 and 1013 have their own resources. Any other code gives
	 * an empty string.
	 */
	public static String getTrafficString(TrafficTrip trafficTrip)
	{
		String nameValue = "";
		switch (trafficTrip.getTransportation())
		{
			case 1010:
			{
				String code = trafficTrip.getCode();
				if (!TextUtils.isEmpty(code))
				{
					nameValue = MainApp.getInstance().getString(R.string.bigtrafficshowutils_flight) + code;
				} else
				{
					nameValue = MainApp.getInstance().getString(R.string.bigtrafficshowutils_flight);
				}
			}
			break;
			case 1011:
				nameValue = MainApp.getInstance().getString(R.string.bigtrafficshowutils_train);
			break;
			case 1013:
				nameValue = MainApp.getInstance().getString(R.string.bigtrafficshowutils_daba);
			break;
			case 1012:
				nameValue = MainApp.getInstance().getString(R.string.bigtrafficshowutils_streamer);
			break;
			default:
				break;
		}
		return nameValue;
	}
	
	/**
	 * 计算总时间
	 * @param trafficTrips
	 * @return List[0] 总时间  List[1] 总价格
	 */
	public static List<Object> getTrafficAirTotleTimeAndPrice(List<TrafficTrip> trafficTrips)
	{

		if (trafficTrips == null)
			return null;
		long totleTime = 0;
		float totlePrice = 0;
		// Each node adds its own departure-to-arrival time. When a later node exists in the same
		// trip, it also adds the wait until that node departs; time between separate trips is not
		// counted. For example, nodes running 08:00–10:00 and 11:00–13:00 give 2h + 1h + 2h = 5h.
		for (int i = 0; i < trafficTrips.size(); i++)
		{
			TrafficTrip trafficTrip = trafficTrips.get(i);
			if (trafficTrip != null)
			{
				float price = trafficTrip.getPrice();
				totlePrice = totlePrice + price;
				List<TrafficTripNode> nodes = trafficTrip.getNodes();
				for (int k = 0; nodes != null && k < nodes.size(); k++)
				{
					TrafficTripNode trafficTripNode = nodes.get(k);
					long depTime = 0, arrTime = 0;
					long betTime = 0;
					if (trafficTripNode != null)
					{
						depTime = trafficTripNode.getDepTime();
						long depTimeZone = trafficTripNode.getDepTimezone();
						
						arrTime = trafficTripNode.getArrTime();
						long arrTimezone = trafficTripNode.getArrTimezone();
						
						// Time-zone values are multiplied by 1000 before being passed to
						// TimeUtil.getDeltaTime.
						long curTrafficeTime = TimeUtil.getDeltaTime(depTime, depTimeZone * 1000, arrTime, arrTimezone * 1000);
						
						if (k + 1 < nodes.size())
						{
							TrafficTripNode trafficTripNodeNext = nodes.get(k + 1);
							long depTime1 = trafficTripNodeNext.getDepTime();
							long depTimezoneCiti1 = trafficTripNodeNext.getDepTimezone();
							betTime = TimeUtil.getDeltaTime(arrTime, arrTimezone * 1000, depTime1, depTimezoneCiti1 * 1000);
						}
						totleTime = totleTime + curTrafficeTime + betTime;
					}
				}
			}
		}
		// Index 0 holds a Long and index 1 a Float; an empty trip list returns 0 and 0.0.
		List<Object> timeAndPrice = new ArrayList<Object>(2);
		timeAndPrice.add(totleTime);
		timeAndPrice.add(totlePrice);
		return timeAndPrice;
	}
}
