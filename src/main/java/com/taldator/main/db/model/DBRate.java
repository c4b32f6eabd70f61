/*
 * Stores Rate domain objects as rows of ft_meta_rate keyed by rateid and reads them back through
 * the Select and Delete query builders. The constructor copies a Rate into a row object, and
 * getRate copies a row back out. The other static helpers look up or delete by rateid, and the
 * single-value getters return a fallback when no row matches.
 */
package com.taldator.main.db.model;

import android.text.TextUtils;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.up.freetrip.domain.metadata.Rate;

import java.util.List;

@Table(name = "ft_meta_rate")
public class DBRate extends Model {

    @Override
    public String getPrimaryKey() {

        // Names the unique rateid column, so a row is identified by the rate's own id.
        return "rateid";
    }

    @Column(name = "rateid",unique = true)
    public long rateId;

    @Column(name = "val")
    public float val;

    @Column(name = "ratename")
    public String rateName;

    @Column(name = "symbol")
    public String symbol;

    public DBRate() {
        super();
    }

    public DBRate(Rate Rate) {
        rateId = Rate.getRateId();
        val = Rate.getVal();
        rateName = Rate.getRateName();
        symbol = Rate.getSymbol();
    }

    public static Rate getRate(long rateid) {
        // Returns null, not a default Rate, when no row has this rateid.
        DBRate dbRate = new Select().from(DBRate.class).where("rateid = ?", rateid).executeSingle();
        if (dbRate != null) {
            Rate Rate = new Rate();
            Rate.setRateId(dbRate.rateId);
            Rate.setRateName(dbRate.rateName);
            Rate.setSymbol(dbRate.symbol);
            Rate.setVal(dbRate.val);
            return Rate;
        }
        return null;
    }

    public static void deleteAll() {
        new Delete().from(DBRate.class).execute();
    }

    public static void deleteById(long rateid) {
    	new Delete().from(DBRate.class).where("rateid = ?", rateid).execute();
    }

    public static DBRate getDBRate(long cityId) {
        // The argument, though named cityId, is matched against rateid, as in the getters below.
        return new Select().from(DBRate.class).where("rateid = ?", cityId).executeSingle();
    }

    public static float getVal(long cityId){
        // Only the val column is requested. With no matching row the result is 1.0f, a factor that
        // leaves any amount multiplied by it unchanged.
        DBRate dbRate = new Select("val").from(DBRate.class).where("rateid = ?", cityId).executeSingle();
        if(dbRate != null)
        {
            return dbRate.val;
        }else {
            return 1.0f;
        }
    }

    public static boolean isDataExits(){
        // Fetches at most one row, which is enough to tell whether the table holds any data at
        // all.
        List<DBRate> DBRateList = new Select().from(DBRate.class).offset(0).limit(1).execute();
        return DBRateList != null && DBRateList.size() > 0;
    }

    public static String getRateName(long cityId){
        DBRate dbRate = new Select("ratename").from(DBRate.class).where("rateid = ?", cityId).executeSingle();
        if(dbRate != null)
        {
            return dbRate.rateName;
        }else {
            return "";
        }
    }

    public static String getRateSymbol(long cityId){
        DBRate dbRate = new Select("symbol").from(DBRate.class).where("rateid = ?", cityId).executeSingle();
        if(dbRate!= null)
        {
            // A missing row and a null or empty symbol both yield an empty string, never null.
            return TextUtils.isEmpty(dbRate.symbol) ? "" : dbRate.symbol;
        }else {
            return "";
        }
    }

}
