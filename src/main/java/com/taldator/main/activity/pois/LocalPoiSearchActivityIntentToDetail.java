/*
 * Search screen variant that opens the detail page for a chosen result instead of returning it.
 * Searches pass -1 as the category argument. The history list joins both stored history groups,
 * with non-hotel entries first and hotel entries after. The picked Spot is passed to
 * POIDetailActivity as the "poiObj" extra.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.text.TextUtils;

import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.db.model.DBPOI;
import com.taldator.main.object.LocalPois;
import com.taldator.main.util.db.DBLocalSearchMemoryUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * Intent跳到POIDetail页面并携带有POI对象Activity父类
 */
public class LocalPoiSearchActivityIntentToDetail extends LocalPoiSearchActivity {
    @Override
    public void getDatas(String key) {
        sendReqFroSearch(key, -1);
    }


    /**
     * Turns each DBPOI into a LocalPois named by its English title and appends it to mDatas in
     * place. A null list adds nothing.
     */
    private void mergeEnglishPoi(List<DBPOI> englishTitles, List<LocalPois> mDatas) {
        if (englishTitles != null) {
            for (int i = 0; i < englishTitles.size(); i++) {
                DBPOI obj = englishTitles.get(i);
                LocalPois poi = new LocalPois();
                poi.setId(obj.poiId);
                poi.setName(obj.englishTitle);
                poi.setCityName(obj.cityName);
                poi.setType(obj.type);
                // Skips entries with an empty English title. It also skips any entry that
                // mDatas.contains reports as already present, so duplicate detection depends on
                // how LocalPois defines equals.
                if (!mDatas.contains(poi) && !TextUtils.isEmpty(obj.englishTitle)) {
                    mDatas.add(poi);
                }
            }
        }
    }

    /**
     * Works like mergeEnglishPoi but names each entry by its title field, so an entry with an
     * empty title is skipped.
     */
    private void mergePoi(List<DBPOI> titles, List<LocalPois> mDatas) {
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                DBPOI obj = titles.get(i);
                LocalPois poi = new LocalPois();
                poi.setId(obj.poiId);
                poi.setName(obj.title);
                poi.setCityName(obj.cityName);
                poi.setType(obj.type);
                if (!mDatas.contains(poi) && !TextUtils.isEmpty(obj.title)) {

                    mDatas.add(poi);
                }
            }
        }
    }

    /**
     * 获得数据库的搜索历史
     */
    @Override
    public List<LocalPois> getSearchMemory() {
        DBLocalSearchMemoryUtils utils = new DBLocalSearchMemoryUtils(mContext);
        List<LocalPois> memoryExceptHotel = utils.getMemoryExceptHotel();
        List<LocalPois> memoryOnlyHotel = utils.getMemoryOnlyHotel();
        List<LocalPois> mDatas = new ArrayList<LocalPois>();
        // Either history group may come back null. A null group is skipped, so the result is never
        // null and at worst is empty.
        if (memoryExceptHotel != null) {
            mDatas.addAll(memoryExceptHotel);
        }
        if (memoryOnlyHotel != null) {
            mDatas.addAll(memoryOnlyHotel);
        }
        return mDatas;
    }

    @Override
    public void handleAction(Spot poi) {
        /**
         * Intent传Poi对象到POIDetailActivity,对Poi对象实现序列化
         */
        Intent detailIntent = new Intent(this, POIDetailActivity.class);
        detailIntent.putExtra("poiObj", poi);
        startActivity(detailIntent);
    }
}
