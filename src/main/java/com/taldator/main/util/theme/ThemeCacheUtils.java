/*
 * A lazily made singleton keeps two maps from city id to theme list, one for each kind. save puts
 * a list under the id and get looks it up. Nothing is ever evicted.
 */
package com.taldator.main.util.theme;

import com.up.freetrip.domain.metadata.Theme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory theme lists of a city, kept for the life of the process: the "have been" (cheap
 * harvest) themes and the special (niche play) themes.
 */
public class ThemeCacheUtils {
    private static ThemeCacheUtils mInstance;
    /**
     * The list object itself is stored, so changes a caller later makes to it show in the cache.
     */
    private final Map<Long, List<Theme>> themeCacheHaveGo = new HashMap<Long, List<Theme>>();
    private final Map<Long, List<Theme>> themeCacheSpecial = new HashMap<Long, List<Theme>>();

    public static ThemeCacheUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ThemeCacheUtils();
        }
        return mInstance;
    }

    public void saveThemeCacheHaveGo(long cityId, List<Theme> themes) {
        // Saving again for the same city replaces the list. Saving null makes get return null, as
        // if nothing had been saved.
        themeCacheHaveGo.put(cityId, themes);
    }

    public List<Theme> getThemeCacheHaveGo(long cityId) {
        // null when nothing was saved for the city.
        return themeCacheHaveGo.get(cityId);
    }

    public void saveThemeCacheSpecial(long cityId, List<Theme> themes) {
        themeCacheSpecial.put(cityId, themes);
    }

    public List<Theme> getThemeCacheSpecial(long cityId) {
        return themeCacheSpecial.get(cityId);
    }
}
