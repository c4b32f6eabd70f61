package com.taldator.main.util;

import com.taldator.net.response.RecommendFreeTripData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a list of recommended free trips per uuid in a static HashMap for the life of the process.
 * getInstance creates that map together with the singleton, so it has to run before anything is
 * saved or read.
 */
public class RecommendFreeTripCacheUtils {
    public static Map<String, ArrayList<RecommendFreeTripData>> freeTrip;

    public static RecommendFreeTripCacheUtils mInstance;

    public static RecommendFreeTripCacheUtils getInstance() {
        if (mInstance == null) {
            mInstance = new RecommendFreeTripCacheUtils();
            freeTrip = new HashMap<String, ArrayList<RecommendFreeTripData>>();
        }
        return mInstance;
    }

    public void saveRecommendFreeTrip(String uuid, ArrayList<RecommendFreeTripData> recommendFreeTripDatas) {
        // A null list is ignored, which leaves any earlier list for that uuid in place.
        if (recommendFreeTripDatas != null)
            freeTrip.put(uuid, recommendFreeTripDatas);

    }

    public ArrayList<RecommendFreeTripData> getRecommendFreeTrip(String uuid) {
        if (freeTrip.containsKey(uuid))
            return freeTrip.get(uuid);
        else
            return null;

    }
}
