/*
 * Keeps a most-recent-first history of up to six viewed destinations, cities and countries,
 * persisted as JSON in a private preferences file. gotoCity and gotoCountry each store the context
 * and replace the history list with a fresh one, which they reload from preferences. They then
 * build a record, move or insert it at the front, and write the whole list back. All state lives
 * in static fields, so the helpers below depend on one of those two entry points having set
 * mContext and history first.
 */
package com.taldator.main.util.cache;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.object.DestinationCache;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.RecommendData;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.LinkedList;

public class CityAndCountryCache {
    /**
     * Shared working copy of the history; it is rebuilt on every gotoCity or gotoCountry call.
     */
    public static LinkedList<GetRecommendByMonthResponseData> history ;
    public static Context mContext;
    /**
     * 将城市加入目的地浏览历史
     * @param mData
     * @param context
     */
    public static void gotoCity(City mData, Context context){
        mContext =context;
        history  = new LinkedList<GetRecommendByMonthResponseData>();
        //从缓存中取值数据
        getRecommendCacheData();

        // A record's kind is marked by its multiple field, "city_id" or "country_id", which
        // getPosition uses so that only records of the same kind are compared.
        GetRecommendByMonthResponseData data = new GetRecommendByMonthResponseData();
        data.setMultiple("city_id");
        data.setCity_id(String.valueOf(mData.getCityId()));

        RecommendData country = new RecommendData();
        RecommendData city = new RecommendData();
        // Country fields are filled only when the city carries a country; otherwise the record
        // holds an empty country object.
        if(mData.getCountry() != null){
            country.setName_cn(mData.getCountry().getCountryName());
            country.setCoverurl(mData.getCountry().getCoverUrl());
            country.setName_en(mData.getCountry().getEnglishName());
            country.setPin_yin(mData.getCountry().getPinyin());
            country.setCountry_code(mData.getCountry().getCountryCode());

            city.setCountry_id(String.valueOf(mData.getCountry().getCountryId()));
        }


        city.setName_cn(mData.getCityName());
        city.setCoverurl(mData.getCoverUrl());
        city.setName_en(mData.getEnglishName());

        data.setCountry(country);
        data.setCity(city);

        //放入集合中
        putInList(data);
        //存入缓存
        putDestinationCache();

        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(mData.getCityId()));
        intent.putExtra("iscountry", false);
    }

    public static void gotoCountry(Country  mData,Context context){
        mContext =context;
        history  = new LinkedList<GetRecommendByMonthResponseData>();
        //从缓存中取值数据
        getRecommendCacheData();

        GetRecommendByMonthResponseData data = new GetRecommendByMonthResponseData();
        data.setMultiple("country_id");
        data.setCountry_id(String.valueOf(mData.getCountryId()));

        RecommendData mCountry = new RecommendData();
        mCountry.setName_cn(mData.getCountryName());
        mCountry.setCoverurl(mData.getCoverUrl());
        mCountry.setName_en(mData.getEnglishName());
        mCountry.setPin_yin(mData.getPinyin());
        mCountry.setCountry_code(mData.getCountryCode());
        mCountry.setCountry_id(String.valueOf(mData.getCountryId()));

        data.setCountry(mCountry);

        //放入集合中
        putInList(data);
        //存入缓存
        putDestinationCache();

        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(mData.getCountryId()));
        intent.putExtra("iscountry", true);
    }

    /**
     * 将目录地信息写入本地
     */
    public static void cacheCountryVisaData(DestinationCache data) {
        // An empty serialization leaves the stored history unchanged.
        Sharedpreference_U preferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        //将对象转化为字符串
        String jsonStr = Json_U.objToJsonStr(data);
        if (!TextUtils.isEmpty(jsonStr)) {
            preferences.putString("destination_history", jsonStr);
        }
    }
    public static void getRecommendCacheData() {
        Sharedpreference_U preferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        String visaData = preferences.getString("destination_history", "");
        // On a missing or unparseable entry the list keeps what it held, which in both entry
        // points is the freshly created empty list.
        DestinationCache data = Json_U.parseJsonToObj(visaData, DestinationCache.class);
        if (data != null) {
            history.clear();
            history.addAll(data.getData());
        }
    }
    public static void putDestinationCache(){
        DestinationCache data = new DestinationCache();
        data.setData(history);
        cacheCountryVisaData(data);
    }

    /**
     * Existing entries are moved to the front rather than duplicated. For example, with six
     * entries and a new city, the sixth is dropped and the city is put first. Revisiting the third
     * entry moves it to the front, and the size stays the same.
     */
    public static void putInList(GetRecommendByMonthResponseData data){
        int tempPosition = getPosition(data);
        //新的目的地，在集合中不存在。所以新添加一个目的地
        if(tempPosition == -1){
            if(history.size() >= 6){
                //已满6条，移除最后一条
                history.remove(5);
                history.addFirst(data);

            }else{
                history.addFirst(data);
            }
        }else{
            //查询到有重复的则无需添加集合中。当目前查询的目的地作为第一个目的地
            history.remove(tempPosition);
            history.addFirst(data);

        }
    }

    /**
     * Returns -1 when no record of the same kind has the same id. The loop does not stop early, so
     * with duplicates the last matching index wins.
     */
    public static int getPosition(GetRecommendByMonthResponseData data){
        int position = -1;
        // Ids are compared as strings within one kind. For example, city "42" matches only another
        // city record with "42", never a country with that id.
        if(data.getMultiple().equals("country_id")){
            for(int i =0;i<history.size();i++){
                GetRecommendByMonthResponseData info = history.get(i);
                if(info.getMultiple().equals("country_id")){
                    if(info.getCountry_id().equals(data.getCountry_id())){
                        position = i;
                    }
                }
            }
        }else if(data.getMultiple().equals("city_id")){
            for(int i =0;i<history.size();i++){
                GetRecommendByMonthResponseData info = history.get(i);
                if(info.getMultiple().equals("city_id")){
                    if(info.getCity_id().equals(data.getCity_id())){
                        position = i;
                    }
                }
            }
        }
        return  position;
    }
}
