/*
 * Stores exchange rates through DBRate on the ActiveAndroid layer and reads them back with its
 * static lookups and with the Select and Delete builders. ActiveAndroid is initialized before
 * every test and disposed after it, and each test saves its own rows, so the expectations depend
 * only on what that test wrote.
 */
package com.taldator.main.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taldator.main.db.model.DBRate;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.up.freetrip.domain.metadata.Rate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Exchange rates as RateUtils stores them (ft_meta_rate, keyed by rateid) and as the price
 * screens read them back through Select with bound parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelQueryTest {

    @Before
    public void setUp() {
        ActiveAndroid.initialize((Application) RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        ActiveAndroid.dispose();
    }

    /**
     * Builds the domain Rate first and wraps it, so saving goes through DBRate's conversion from
     * Rate.
     */
    private static DBRate rate(long id, float val, String name, String symbol) {
        Rate r = new Rate();
        r.setRateId(id);
        r.setVal(val);
        r.setRateName(name);
        r.setSymbol(symbol);
        return new DBRate(r);
    }

    @Test
    public void savedRatesAreFoundByTheirKey_andSavingTheKeyAgainReplacesTheRow() {
        // Both saves commit together only if setTransactionSuccessful is reached; endTransaction
        // in finally closes the transaction even when a save throws.
        ActiveAndroid.beginTransaction();
        try {
            rate(3, 6.9f, "USD", "$").save();
            rate(7, 0.05f, "JPY", "¥").save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        assertEquals(6.9f, DBRate.getVal(3), 0.0001f);
        assertEquals("¥", DBRate.getRateSymbol(7));
        assertEquals("JPY", DBRate.getRateName(7));
        // No row: the neutral factor and an empty symbol.
        assertEquals(1.0f, DBRate.getVal(99), 0f);
        assertEquals("", DBRate.getRateSymbol(99));

        // Saving rateid 3 again replaces its row: the table still holds two rows and now reads
        // 7.1.
        rate(3, 7.1f, "USD", "$").save();
        List<DBRate> all = new Select().from(DBRate.class).execute();
        assertEquals(2, all.size());
        assertEquals(7.1f, DBRate.getVal(3), 0.0001f);
    }

    @Test
    public void valuesAreBoundNotPastedIntoTheSql() {
        // Names containing quotes would break SQL pasted in as text; binding passes them as plain
        // values.
        rate(1, 1f, "O'Hare dollar", "$").save();
        rate(2, 2f, "x' OR '1'='1", "#").save();

        // The ? is filled from the argument, so the quote inside the name needs no escaping.
        DBRate quoted = new Select().from(DBRate.class).where("ratename = ?", "O'Hare dollar").executeSingle();
        assertNotNull(quoted);
        assertEquals(1f, quoted.val, 0f);
        // A value shaped like an injection only matches the row that holds exactly that text.
        List<DBRate> matched = new Select().from(DBRate.class).where("ratename = ?", "x' OR '1'='1").execute();
        assertEquals(1, matched.size());
        assertEquals("#", matched.get(0).symbol);

        // Delete binds its argument the same way, so it removes only row 2 and leaves row 1.
        new Delete().from(DBRate.class).where("ratename = ?", "x' OR '1'='1").execute();
        assertNull(DBRate.getDBRate(2));
        assertNotNull(DBRate.getDBRate(1));
    }

    @Test
    public void onlySelectedColumnsAreRead_andOffsetLimitPage() {
        for (int i = 1; i <= 5; i++) {
            rate(i, i, "r" + i, "s" + i).save();
        }
        // Select("val") reads only the val column, so fields from other columns, such as rateName,
        // stay null.
        DBRate onlyVal = new Select("val").from(DBRate.class).where("rateid = ?", 4).executeSingle();
        assertEquals(4f, onlyVal.val, 0f);
        assertNull(onlyVal.rateName);

        // Ordered by rateid over ids 1 to 5: offset 1 skips id 1, and limit 2 keeps ids 2 and 3.
        List<DBRate> page = new Select().from(DBRate.class).orderBy("rateid").offset(1).limit(2).execute();
        assertEquals(2, page.size());
        assertEquals(2, page.get(0).rateId);
        assertEquals(3, page.get(1).rateId);
        assertTrue(DBRate.isDataExits());

        // deleteById removes one row by rateid, and deleteAll empties the table.
        DBRate.deleteById(4);
        assertNull(DBRate.getDBRate(4));
        DBRate.deleteAll();
        assertTrue(new Select().from(DBRate.class).execute().isEmpty());
    }
}
