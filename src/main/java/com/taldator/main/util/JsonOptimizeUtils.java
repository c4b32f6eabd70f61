/*
 * Reads values out of JSON text whose top level is an array of objects: one element is picked by
 * index, an array is taken from it by key, and that array is turned into ids, Spot objects or
 * Traffic objects. getJsonArray does the lookup for the three list builders. It returns null when
 * the text won't parse or the element lacks the key, and the builders pass that null on; entries
 * that fail to convert are skipped.
 */
package com.taldator.main.util;

import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOptimizeUtils {
    public static int getJsonArraySize(String msg) {
        JSONArray jsonArray;
        int size;
        try {
            jsonArray = new JSONArray(msg);
            size = jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 marks text that isn't a JSON array, distinct from the 0 of a valid empty array.
            return -1;
        }
        return size;
    }

    public static JSONArray getJsonArray(String msg, int index, String key) {
        JSONArray jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONArray(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // The element at index must be an object; an index past the end or a missing or
            // non-array key throws JSONException and yields null.
            JSONObject object = (JSONObject) jsonObject.get(index);
            jsonArray =  object.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonArray;
    }

    public static List<Long> getIds(String msg, int index, String key) {
        JSONArray jsonArray = getJsonArray(msg, index, key);
        if (jsonArray == null) return null;
        List<Long> poiids = new ArrayList<Long>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (jsonArray.get(i) != null) {
                    String id = jsonArray.getString(i);
                    // Every non-digit character is removed before parsing, so "poi_12a3" becomes
                    // "123" and then 123; a minus sign is stripped too, so "-5" gives 5.
                    Pattern compile = Pattern.compile("[^0-9]");
                    Matcher matcher = compile.matcher(id);
                    id = matcher.replaceAll("");
                    long id_long = Long.parseLong(id);
                    poiids.add(id_long);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return poiids;
    }

    public static List<Spot> getSpots(String msg, int index, String key) {
        JSONArray jsonArray = getJsonArray(msg, index, key);
        if (jsonArray == null) return null;
        List<Spot> spots = new ArrayList<Spot>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getJSONObject throws for elements that are not objects; the catch below skips
                // such entries and the loop continues.
                JSONObject jsonObjecSpot = jsonArray.getJSONObject(i);
                if (jsonObjecSpot != null) {
                    // Each object is re-serialised and mapped by JsonUtils; a null result is left
                    // out of the list.
                    Spot spot = (Spot) JsonUtils.json2bean(jsonObjecSpot.toString(), Spot.class);
                    if (spot != null) {
                        spots.add(spot);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return spots;
    }


    public static List<Traffic> getTraffics(String msg, int index, String key) {
        JSONArray jsonArray = getJsonArray(msg, index, key);
        if (jsonArray == null) return null;
        List<Traffic> traffics = new ArrayList<Traffic>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObjectTraffic = jsonArray.getJSONObject(i);
                if (jsonObjectTraffic != null) {
                    // Same conversion as getSpots, with Traffic as the target class.
                    Traffic traffic = (Traffic) JsonUtils.json2bean(jsonObjectTraffic.toString(), Traffic.class);
                    if (traffic != null) {
                        traffics.add(traffic);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return traffics;
    }
}
