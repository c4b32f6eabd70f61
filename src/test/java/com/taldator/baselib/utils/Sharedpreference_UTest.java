/*
 * Checks that Sharedpreference_U instances are views on named preference files. A value written
 * through one instance is read by any other instance of that name, whether built by getInstance or
 * newInstance, while other files stay apart. clear empties only the file of its own instance.
 */
package com.taldator.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Login state, guide flags and cached pages live in named preference files through
 * Sharedpreference_U: what one instance writes, any other instance of that name reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Sharedpreference_UTest {

    @Test
    public void valuesWrittenAreReadBackByAnyInstanceOfTheSameFile() {
        Context context = RuntimeEnvironment.getApplication();
        Sharedpreference_U user = Sharedpreference_U.getInstance(context, "user", 0);
        // Each put returns true, which the test takes to mean the write succeeded.
        assertTrue(user.putString("user_id", "42"));
        assertTrue(user.putInt("sex", 2));
        assertTrue(Sharedpreference_U.getInstance(context, "guidePage", 0).putBoolean("can_show", false));

        // A second instance of the same file, built by newInstance with Context.MODE_PRIVATE,
        // which has the same value, 0, as the mode passed above.
        Sharedpreference_U again = Sharedpreference_U.newInstance(context, "user", Context.MODE_PRIVATE);
        assertEquals("42", again.getString("user_id", ""));
        assertEquals(2, again.getInt("sex", 0));
        // Reads false although true is the default given, so what comes back is the value written
        // through the other instance.
        assertFalse(Sharedpreference_U.getInstance(context, "guidePage", 0).getBoolean("can_show", true));
        // Other files do not see the values.
        assertEquals("", Sharedpreference_U.getInstance(context, "cache_home", 0).getString("user_id", ""));
    }

    @Test
    public void clearEmptiesOnlyItsOwnFile() {
        Context context = RuntimeEnvironment.getApplication();
        Sharedpreference_U user = Sharedpreference_U.getInstance(context, "user", 0);
        user.putString("user_name", "li");
        Sharedpreference_U cache = Sharedpreference_U.getInstance(context, "cache_search", 0);
        cache.putString("search_history_data", "[\"Tokyo\"]");

        // After clear, a fresh getInstance of "user" returns the null default for the cleared key,
        // while the cache file keeps its history.
        assertTrue(user.clear());
        assertNull(Sharedpreference_U.getInstance(context, "user", 0).getString("user_name", null));
        assertEquals("[\"Tokyo\"]", cache.getString("search_history_data", ""));
    }
}
