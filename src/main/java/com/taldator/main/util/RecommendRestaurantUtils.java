/*
 * Works out where lunch and dinner slots could be added to each day of a journey, and keeps them
 * in mapSpotList keyed by route index and then by the index of the scheduled spot a slot is
 * attached to. getRestaurantPositionInRoute rebuilds the whole map. For each route, the last spot
 * ending by 17:00 splits the day: the part up to it is checked for lunch and the rest for dinner.
 * The other public methods read, fill or remove the SpotWrapper entries found this way, so they
 * rely on the map having been built first.
 */
package com.taldator.main.util;

import android.support.v4.util.ArrayMap;

import com.taldator.main.object.SpotWrapper;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecommendRestaurantUtils {

    /**
     * Hours as milliseconds, compared with ScheduledSpot end times. The L suffix makes each
     * product a long, e.g. 17 h = 61,200,000.
     */
    public final static Long TIME_NINE = 1000 * 60 * 60 * (9L);
    public final static Long TIME_TEN = 1000 * 60 * 60 * (10L);
    public final static Long TIME_FOURTEEN = 1000 * 60 * 60 * (14L);
    public final static Long TIME_SEVENTEEN = 1000 * 60 * 60 * (17L);
    public final static Long TIME_EIGHTEEN = 1000 * 60 * 60 * (18L);
    public final static Long TIME_TWENTY_ONE = 1000 * 60 * 60 * (21L);
    public final static Long TIME_TWENTY_FOUR = 1000 * 60 * 60 * (24L);
    public static final Long TIME_TWELVE = 1000 * 60 * 60 * (12L);
    public static final Long TIME_TWENTY = 1000 * 60 * 60 * (20L);
    private static final long TIME = 1 * 60 * 60 * 1000;

    /**
     * The outer key is the route's position in the journey and the inner key is the scheduled spot
     * index a slot belongs to. One list can hold a lunch wrapper, a dinner wrapper or both.
     */
    public Map<Integer, Map<Integer, List<SpotWrapper>>> mapSpotList = new ArrayMap<>();

    private static RecommendRestaurantUtils mInstance;

    private RecommendRestaurantUtils() {

    }

    public static RecommendRestaurantUtils getInstance() {

        if (mInstance == null) {
            mInstance = new RecommendRestaurantUtils();

        }
        return mInstance;
    }

    public List<SpotWrapper> getSpotWrapper(int groupid, int child) {
        boolean hasSpotWrapper = judgeIsHasSpotWrapper(groupid, child);
        if (hasSpotWrapper) {
            List<SpotWrapper> spotWrappers = mapSpotList.get(groupid).get(child);
            return spotWrappers;
        }
        return null;
    }

    public boolean judgeIsHasSpotWrapper(int groupid, int child) {
        Map<Integer, List<SpotWrapper>> integerListMap = mapSpotList.get(groupid);
        // The group must already be in mapSpotList, which holds one entry for each route
        // getRestaurantPositionRoute has handled.
        return integerListMap.containsKey(child);
    }

    /**
     * Only updates wrappers already at that position whose lunch-or-dinner code matches. Nothing
     * is created when the position has no slot.
     */
    public void putSpotWrapper(List<Spot> spots, int lunchOrDinner, int groupid, int child, int customerCode) {
        boolean hasSpotWrapper = judgeIsHasSpotWrapper(groupid, child);
        if (hasSpotWrapper) {
            List<SpotWrapper> spotWrappers = mapSpotList.get(groupid).get(child);
            for (SpotWrapper sw : spotWrappers) {
                if (lunchOrDinner == sw.getLunchOrDinner()) {
                    sw.setSpots(spots);
                    sw.setCustomerCode(customerCode);
                }
            }
        }
    }

    public void removeSpotWrapper(int groupid, int child) {
        boolean hasSpotWrapper = judgeIsHasSpotWrapper(groupid, child);
        if (hasSpotWrapper)
            mapSpotList.get(groupid).remove(child);

    }

    /**
     * Gathers the spots of every wrapper in the group into one new list, skipping null lists and
     * empty spot lists. It returns null only when the group is absent or its map is null.
     */
    public List<Spot> getListSpotGroup(int groupId) {
        if (mapSpotList.containsKey(groupId)) {
            Map<Integer, List<SpotWrapper>> integerSpotWrapperMap = mapSpotList.get(groupId);
            if (integerSpotWrapperMap != null) {
                Set<Map.Entry<Integer, List<SpotWrapper>>> entries = integerSpotWrapperMap.entrySet();
                List<Spot> list = new ArrayList<>();
                for (Map.Entry<Integer, List<SpotWrapper>> entry : entries) {
                    List<SpotWrapper> value = entry.getValue();
                    if (value != null) {
                        for (SpotWrapper sw : value) {
                            List<Spot> s = sw.getSpots();
                            if (s != null && s.size() > 0) {
                                list.addAll(s);
                            }
                        }
                    }
                }
                return list;
            }
        }
        return null;
    }


    public void removeMapSpotList(int groupId) {
        if (mapSpotList.containsKey(groupId)) {
            mapSpotList.remove(groupId);
        }
    }

    public void getRestaurantPositionInRoute(Journey dbJourney) {
        // Cleared first so groups from an earlier journey don't remain. A null journey or an empty
        // route list leaves the map empty.
        mapSpotList.clear();
        if (dbJourney != null) {
            List<Route> routes = dbJourney.getRoutes();
            if (routes != null && routes.size() > 0) {
                for (int i = 0; i < routes.size(); i++) {
                    Route route = routes.get(i);
                    // A null route ends the whole scan, so the routes after it get no group entry.
                    if (route == null)
                        return;
                    getRestaurantPositionRoute(route, i);
                }
            }
        }
    }

    public void getRestaurantPositionRoute(Route route, int groupid) {
        // Every route handled gets an entry, even an empty map when it has no spots or none of
        // them ends by 17:00.
        Map<Integer, List<SpotWrapper>> mapChildSpot = new ArrayMap<>();
        List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
        if (scheduledSpots != null) {
            if (scheduledSpots.size() > 0) {
                // Example: end times 9:00, 11:30, 15:00 and 19:00 give index 2, the last spot
                // ending by 17:00. With no such spot the route gets no slots.
                int insert17 = getIndex17(scheduledSpots);
                if (insert17 != -1) {
                    insertLunchRestaurant(scheduledSpots, insert17, mapChildSpot);
                    insertDinnerRestaurant(scheduledSpots, insert17, mapChildSpot);
                }
            }
        }
        mapSpotList.put(groupid, mapChildSpot);
    }

    /**
     * Scans from the end, so the highest qualifying index wins even if a later spot ends earlier
     * again.
     */
    private int getIndex17(List<ScheduledSpot> scheduledSpots) {
        int index = -1;
        for (int i = scheduledSpots.size() - 1; i >= 0; i--) {
            ScheduledSpot scheduledSpot = scheduledSpots.get(i);
            long endTime = scheduledSpot.getEndTime();
            if (endTime <= TIME_SEVENTEEN) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void insertLunchRestaurant(List<ScheduledSpot> scheduledSpots, int conditionIndex, Map<Integer, List<SpotWrapper>> mapChildSpot) {
        // Lunch is considered only when spots 0 to conditionIndex hold no category type 2003 spot.
        // In the example, the end time closest to 12:00 is 11:30 at index 1, and that lies within
        // 10:00–14:00, so a lunch wrapper is put at index 1.
        boolean hasRestaurant = judgeIsHasRestaurant(scheduledSpots, 0, conditionIndex);
        if (!hasRestaurant) {
            int insertIndex = getInsertIndex(scheduledSpots, 0, conditionIndex, TIME_TWELVE);
            boolean isInMinTimeAndMaxTime = timeIsInMinTimeAndMaxTime(scheduledSpots, insertIndex, TIME_TEN, TIME_FOURTEEN);
            if (isInMinTimeAndMaxTime) {
                List<SpotWrapper> spotWrappers = new ArrayList<>();
                SpotWrapper spotWrapper = new SpotWrapper();
                spotWrapper.setLunchOrDinner(1);
                spotWrappers.add(spotWrapper);
                // This runs before the dinner path on a fresh map, so the put never replaces a
                // list.
                mapChildSpot.put(insertIndex, spotWrappers);
            }

        }
    }

    private void insertDinnerRestaurant(List<ScheduledSpot> scheduledSpots, int conditionIndex, Map<Integer, List<SpotWrapper>> mapChildSpot) {
        int index = scheduledSpots.size();
        // When there are spots after the split, the search covers conditionIndex+1 to the last
        // index and aims for 20:00 within 18:00–21:00. In the example only index 3 is in range,
        // and its 19:00 end time passes.
        if (conditionIndex + 1 < index) {
            boolean hasRestaurant = judgeIsHasRestaurant(scheduledSpots, conditionIndex + 1, index - 1);
            if (!hasRestaurant) {
                int insertIndex = getInsertIndex(scheduledSpots, conditionIndex + 1, index - 1, TIME_TWENTY);
                boolean isInMinTimeAndMaxTime = timeIsInMinTimeAndMaxTime(scheduledSpots, insertIndex, TIME_EIGHTEEN, TIME_TWENTY_ONE);
                if (isInMinTimeAndMaxTime) {
                    insertDinnerIndex(mapChildSpot, insertIndex);
                }
            }
        } else {
            // When the split is the last spot, the dinner slot goes after the last play-category
            // spot with no restaurant or time check. If there is no such spot, -1 fails the range
            // test and nothing is added.
            int i = findLastPlayPoiIndex(scheduledSpots);
            if (i >= 0 && i < scheduledSpots.size())
                insertDinnerIndex(mapChildSpot, i);
        }
    }

    /**
     * The third argument is the lower bound and the fourth the upper bound, both inclusive. An
     * index of -1 or one past the end gives false.
     */
    private boolean timeIsInMinTimeAndMaxTime(List<ScheduledSpot> scheduledSpots, int index, long maxTime, long minTime) {
        boolean isInMinTimeAndMaxTime = false;
        if (index >= 0 && index <= scheduledSpots.size() - 1) {
            ScheduledSpot scheduledSpot = scheduledSpots.get(index);
            long endTime = scheduledSpot.getEndTime();
            if (endTime >= maxTime && endTime <= minTime) {
                isInMinTimeAndMaxTime = true;
            }
        }
        return isInMinTimeAndMaxTime;
    }


    private int findLastPlayPoiIndex(List<ScheduledSpot> scheduledSpots) {
        for (int i = scheduledSpots.size() - 1; i >= 0; i--) {
            ScheduledSpot scheduledSpot = scheduledSpots.get(i);
            Spot spot = scheduledSpot.getSpot();
            // Each ScheduledSpot and its spot must be non-null here, because getSpot and
            // getCategory results are used without checks.
            Category category = spot.getCategory();
            if (RouteUtils.categoryIsPlayType(category)) {
                return i;
            }
        }
        return -1;
    }

    private void insertDinnerIndex(Map<Integer, List<SpotWrapper>> mapChildSpot, int insertIndex) {
        List<SpotWrapper> spotWrappers = null;
        // Appends to any list already at this index. That list can hold the lunch wrapper when the
        // last play spot is also the lunch position, so one position can carry both slots.
        if (mapChildSpot.containsKey(insertIndex)) {
            spotWrappers = mapChildSpot.get(insertIndex);
        } else {
            spotWrappers = new ArrayList<>();
        }

        SpotWrapper spotWrapper = new SpotWrapper();
        spotWrapper.setLunchOrDinner(2);
        spotWrappers.add(spotWrapper);
        mapChildSpot.put(insertIndex, spotWrappers);
    }

    private boolean judgeIsHasRestaurant(List<ScheduledSpot> scheduledSpots, int startIndex, int endIndex) {
        for (int i = startIndex; i <= endIndex; i++) {
            ScheduledSpot scheduledSpot = scheduledSpots.get(i);
            if (scheduledSpot != null) {
                Spot spot = scheduledSpot.getSpot();
                if (spot != null) {
                    Category category = spot.getCategory();
                    // Null entries, entries without a spot and spots without a category are
                    // skipped. Any category type 2003 in the inclusive range returns true at once.
                    if (category != null && category.getType() == 2003) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //返回结束时间最接近 time 的景点下标
    public int getInsertIndex(List<ScheduledSpot> scheduledSpots, int startIndex, int endIndex, long time) {
        // The strict comparison keeps the earlier index on a tie: with time 12:00, end times 11:00
        // and 13:00 give the first one. A null spot at startIndex leaves minTime at -1, which no
        // distance is below, so -1 is returned. Null spots later in the range are skipped.
        int index = -1;

        //初始化时间
        long minTime = -1;

        ScheduledSpot scheduledSpot = scheduledSpots.get(startIndex);
        if (scheduledSpot != null) {
            minTime = Math.abs(scheduledSpot.getEndTime() - time);
            index = startIndex;
        }

        for (int i = startIndex + 1; i <= endIndex; i++) {
            ScheduledSpot sSpot = scheduledSpots.get(i);
            if (sSpot != null) {
                long absEndTime = Math.abs(sSpot.getEndTime() - time);
                if (minTime > absEndTime) {
                    minTime = absEndTime;
                    index = i;
                }
            }
        }
        return index;
    }

}
