/*
 * Builds a shared lookup from POI id to the trip days on which that POI is scheduled, for marking
 * places already added to a journey. The list passed in is treated as one route per day: the route
 * index becomes the label D1, D2 and so on. Hotels get an empty label, and long label lists are
 * cut short with an ellipsis.
 */
package com.taldator.main.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class SpotExistsUtils {
    //判断pois是否添加到行程中,Map<poiId, D1>
    public static ArrayMap<Long, String> mSpotExistMap = new ArrayMap<Long, String>();
    public static void poiExistsInRoute(Journey journey){
        if (journey != null){
            List<Route> routes = journey.getRoutes();
            poiExistsInRoute(routes);
        }
    }

    public static void clearSpotExistMap(){
        mSpotExistMap.clear();
    }

    /**
     * Clears first, so the map reflects only the routes passed in this call; a null or empty list
     * leaves it empty.
     */
    public static void poiExistsInRoute(List<Route> routes){
        mSpotExistMap.clear();
        if (routes != null && routes.size() > 0){
            for (int i = 0; i < routes.size(); i++){
                Route route = routes.get(i);
                if (route != null){
                    List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
                    if (scheduledSpots != null && scheduledSpots.size() > 0){
                        for (int j = 0; j < scheduledSpots.size(); j++){
                            ScheduledSpot scheduledSpot = scheduledSpots.get(j);
                            if (scheduledSpot != null){
                                Spot spot = scheduledSpot.getSpot();
                                if (spot != null){
                                    String strDay = mSpotExistMap.get(spot.getPoiId());
                                    Category category = spot.getCategory();
                                    // 2001: 酒店
                                    if(category != null && category.getType() == 2001){
                                        mSpotExistMap.put(spot.getPoiId(), "");
                                    }else{
                                        if (TextUtils.isEmpty(strDay)){
                                            mSpotExistMap.put(spot.getPoiId(), "D" + (i + 1));
                                        }else{
                                            // Labels are appended while the text is under 11
                                            // characters: "D1" becomes "D1、D2", then "D1、D2、D3",
                                            // then "D1、D2、D3、D4" (11 chars). After that, the next
                                            // visit adds "..." once. The contains check skips a
                                            // day already listed, such as the same POI twice on
                                            // one day.
                                            if(strDay.length() < 11){
                                                String day = "D" + (i + 1);
                                                if(!strDay.contains(day)){
                                                    strDay += "、D" + (i + 1);
                                                }
                                            }else if(!strDay.endsWith("...")){
                                                strDay += "...";
                                            }

                                            mSpotExistMap.put(spot.getPoiId(), strDay);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
