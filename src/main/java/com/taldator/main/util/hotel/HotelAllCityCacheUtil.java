/*
 * Caches the full hotel city list as one JSON string under a single key in a private
 * SharedPreferences file, and reads it back with Gson. Saving runs on a new background thread and
 * commits there, so a read made right after a save may still see the old value. hasCache checks
 * whether any non-empty string is stored.
 */
package com.taldator.main.util.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taldator.net.response.hotel.HotelCity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HotelAllCityCacheUtil {
    
    public static void saveHotelCityData(final Context context , final ArrayList<HotelCity> cityData) {
        
        // commit blocks until the data is written, so it runs off the caller's thread. Each call
        // starts its own thread, so overlapping saves race and the last one to commit wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = context.getSharedPreferences("HotelAllCityCache",
                        Activity.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String datestr = gson.toJson(cityData);
                editor.putString("hotelcity", datestr);
                editor.commit();
            }
        }).start();
    }
    

    public static ArrayList<HotelCity> getHotelCityData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HotelAllCityCache",
                Activity.MODE_PRIVATE);
        String datestr = preferences.getString("hotelcity", "");
        ArrayList<HotelCity> cities = null;
        if (datestr != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HotelCity>>() {
            }.getType();
            cities = new ArrayList<>();
            // fromJson replaces the list created just above. When nothing was saved the stored
            // string is empty, Gson then returns null, and callers can get null back.
            cities = gson.fromJson(datestr, type);
        }
        return cities;
    }

    public static boolean hasCache(Context context){
        SharedPreferences preferences = context.getSharedPreferences("HotelAllCityCache",
                Activity.MODE_PRIVATE);
        String datestr = preferences.getString("hotelcity", "");
        // Returns true once any save has committed. An empty list serialises to "[]", which still
        // counts as cached.
        return !TextUtils.isEmpty(datestr);
    }
}
