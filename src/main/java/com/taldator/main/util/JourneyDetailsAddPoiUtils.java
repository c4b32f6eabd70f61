/*
 * Holds a static list of spots chosen to be added to a journey, reached through a lazily created
 * singleton. Because the list is static, every caller sees and clears the same entries; null spots
 * are ignored when adding.
 */
package com.taldator.main.util;

import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class JourneyDetailsAddPoiUtils {

    public static JourneyDetailsAddPoiUtils mInstance;

    /**新增的pois*/
    public static List<Spot> mSelectSpots = new ArrayList<>();

    public static JourneyDetailsAddPoiUtils getInstance(){
        if(mInstance == null){
            mInstance = new JourneyDetailsAddPoiUtils();
        }
        return mInstance;
    }

    public void addSpot2List(Spot spot){
        if(spot != null){
            if(mSelectSpots == null){
                mSelectSpots = new ArrayList<>();
            }
            mSelectSpots.add(spot);
        }
    }

    public List<Spot> getSelectSpots(){
        return mSelectSpots;
    }

    public void clearSpotList(){
        mSelectSpots.clear();
    }
}
