/*
 * Caches product lists per city id in a static map that is created only by the first getInstance
 * call, so the instance methods must be reached through getInstance. Saving under an existing city
 * id replaces its list, and an unknown id returns null.
 */
package com.taldator.main.util;

import com.taldator.net.response.LikelyProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LikelyAndCheapProCacheUtils {
    public static Map<String, ArrayList<LikelyProductData>> likelyAndCheapPro;
    public static LikelyAndCheapProCacheUtils mInstance;

    public static LikelyAndCheapProCacheUtils getInstance(){
        if(mInstance == null){
            mInstance = new LikelyAndCheapProCacheUtils();
            likelyAndCheapPro = new HashMap<>();
        }
        return mInstance;
    }

    public void saveLikelyAndCheapPro(String cityId, ArrayList<LikelyProductData> data){
        if(likelyAndCheapPro != null){
            likelyAndCheapPro.put(cityId, data);
        }
    }

    public ArrayList<LikelyProductData> getLikelyAndCheapPro(String cityId){
        return likelyAndCheapPro.containsKey(cityId) ? likelyAndCheapPro.get(cityId) : null;
    }
}
