/*
 * Search screen variant that passes 2001 as the category argument. Its history comes from
 * getMemoryOnlyHotel, and the chosen spot is returned through handResultBack.
 */
package com.taldator.main.activity.pois;

import com.taldator.main.object.LocalPois;
import com.taldator.main.util.db.DBLocalSearchMemoryUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 只搜索酒店的Activity
 */
public class LocalPoiSearchActivityOnlyHotel extends LocalPoiSearchActivity {

    @Override
    public void getDatas(String key) {
        // 2001 is also the mType value for which ReplacePOIActivityCommon sends price, star and
        // score filters.
        sendReqFroSearch(key, 2001);
    }


    @Override
    public List<LocalPois> getSearchMemory() {
        DBLocalSearchMemoryUtils utils=new DBLocalSearchMemoryUtils(this);
        return utils.getMemoryOnlyHotel();
    }

    @Override
    public void handleAction(Spot poi) {
       handResultBack(poi);
    }
}
