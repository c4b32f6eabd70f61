/*
 * Caches resource arrays per POI id in a static map for the life of the process. Lookups for
 * unknown ids return null.
 */
package com.taldator.main.util;

import com.up.freetrip.domain.res.Resource;

import java.util.HashMap;
import java.util.Map;

public class ResourceUtils {
    private static Map<Long, Resource[]> mResourcesCache = new HashMap<>();

    public static Resource[] getResourcesToMap(long poiId) {
        return mResourcesCache != null ? mResourcesCache.get(poiId) : null;
    }

    public static void setResourceToMap(long poiId, Resource[] resources) {
        // A null array is ignored, which keeps any earlier entry for that id.
        if (resources != null)
            mResourcesCache.put(poiId, resources);
    }
}
