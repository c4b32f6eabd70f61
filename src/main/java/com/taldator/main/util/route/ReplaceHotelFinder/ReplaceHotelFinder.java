/*
 * Subclasses supply only find. This class runs the chain and gives range-checked helpers, so a
 * find can probe any day or index without bounds checks of its own.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * One link of a chain that finds the other positions of the same hotel stay as a replaced hotel
 * (the same night shows as the last spot of a day and the first of the next, and again after an
 * arrival). Each finder looks from the position it is given; what it finds is added to the list
 * and handed to the next finder, else the next finder looks from the same position.
 */
public abstract class ReplaceHotelFinder {

    /**
     * Null ends the chain.
     */
    private ReplaceHotelFinder nextFinder;

    public void setNextFinder(ReplaceHotelFinder nextFinder) {
        this.nextFinder = nextFinder;
    }

    /**
     * indexPaths gains each new position once, in chain order; the starting position is never
     * added here. Example: a finder that finds (2,0) from (1,5) makes the next finder look from
     * (2,0), while one that finds nothing leaves it looking from (1,5).
     */
    public void findReplaceHotel(TripManager tripManager, List<IndexPath> indexPaths, IndexPath indexPath) {
        IndexPath found = find(tripManager, indexPath);
        if (found != null && !indexPaths.contains(found)) {
            indexPaths.add(found);
        }
        if (nextFinder != null) {
            nextFinder.findReplaceHotel(tripManager, indexPaths, found != null ? found : indexPath);
        }
    }

    /**
     * The position this finder stands for, seen from indexPath, when a hotel is there; else null.
     */
    protected abstract IndexPath find(TripManager tripManager, IndexPath indexPath);

    /**
     * Null for a day out of range or missing, so finders may step to group -1 or past the last day
     * without checks.
     */
    protected static List<ScheduledSpot> getSpots(TripManager tripManager, int group) {
        List<Route> routes = tripManager.getRoutes();
        if (routes == null || group < 0 || group >= routes.size() || routes.get(group) == null) {
            return null;
        }
        return routes.get(group).getScheduledSpots();
    }

    /**
     * -1 for an index out of range or a missing spot, scheduled spot or category.
     */
    protected static int getType(List<ScheduledSpot> spots, int index) {
        if (spots == null || index < 0 || index >= spots.size() || spots.get(index) == null) {
            return -1;
        }
        Spot spot = spots.get(index).getSpot();
        if (spot == null || spot.getCategory() == null) {
            return -1;
        }
        return spot.getCategory().getType();
    }

    protected static boolean isHotel(List<ScheduledSpot> spots, int index) {
        return getType(spots, index) == Category.TYPE_HOTEL;
    }
}
