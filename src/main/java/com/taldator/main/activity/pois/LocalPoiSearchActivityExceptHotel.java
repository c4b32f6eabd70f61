/*
 * Search screen variant that passes -1 as the category argument to sendReqFroSearch. Its history
 * comes from getMemoryExceptHotel, and a chosen result is handed back through handResultBack.
 */
package com.taldator.main.activity.pois;

import com.taldator.main.object.LocalPois;
import com.taldator.main.util.db.DBLocalSearchMemoryUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class LocalPoiSearchActivityExceptHotel extends LocalPoiSearchActivity {

    @Override
    public void getDatas(String key) {
        sendReqFroSearch(key, -1);
    }

    @Override
    public List<LocalPois> getSearchMemory() {
        DBLocalSearchMemoryUtils utils=new DBLocalSearchMemoryUtils(this);
        return utils.getMemoryExceptHotel();
    }

    @Override
    public void handleAction(Spot poi) {
        handResultBack(poi);
    }
}
