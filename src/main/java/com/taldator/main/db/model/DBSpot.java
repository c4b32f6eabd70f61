/*
 * Caches Spot objects as JSON text in rows whose id is the spot's poi id, each stamped with its
 * creation time. shrinkTable trims the cache down to its newest entries, and deleteAll clears it.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

@Table(name = "DBSpot")
public class DBSpot extends Model {
    @Column(name = "json")
    public String json;

    @Column(name = "createTime")
    public long createTime;

    public DBSpot() {
    }

    public DBSpot(Spot spot) {
        this.mId = spot.getPoiId();
        this.json = JsonUtils.bean2json(spot);
        this.createTime = System.currentTimeMillis();
    }

    public static void deleteAll() {
        new Delete().from(DBSpot.class).execute();
    }

    public static void shrinkTable() {
        // Sorting newest first and appending "limit 100,-1" skips the 100 newest rows and selects
        // every older one, because in SQLite -1 means no upper bound. Each selected row is then
        // deleted one at a time, so with 130 rows the 30 oldest are removed.
        List<DBSpot> dbSpotList = new Select().from(DBSpot.class).orderBy("createTime DESC" + "  limit 100,-1").execute();
        if (dbSpotList != null) {
            for (int i = 0; i < dbSpotList.size(); i++) {
                dbSpotList.get(i)
                        .delete();
            }
        }
    }
}
