/*
 * Edits the per-day row lists that JourneyEditController shares, changing each list in place and
 * then calling the listener. Rows of type 1 are the spot rows, the only ones deleted or moved;
 * other rows stay. Adding and deleting renumber the day through RouteUtils.updateSpotListNumber,
 * and moving does not.
 */
package com.taldator.main.util.journey.edit;

import com.taldator.main.object.RouteWrapper;
import com.taldator.main.object.ScheduledSpotWrapper;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * Adds, deletes and reorders the spots of one day of the journey editor, working on the day's rows
 * (see RouteUtils.route2RouteWapper), and tells the listener what changed.
 */
public class PoiEditor {

    /**
     * Adds the spots to day group, each after the rows of its city there (or before the add-spots
     * row when the day has no row of that city), marked as just added. Spots already in the day are
     * left out.
     */
    public void addPoi(List<RouteWrapper> days, List<Spot> spots, int group, OnPoiEditListener listener) {
        // Stays false when group is out of range or every spot was null or already present; the
        // listener is called either way.
        boolean isEdit = false;
        if (spots != null && group >= 0 && group < days.size()) {
            RouteWrapper day = days.get(group);
            List<ScheduledSpotWrapper> rows = day.getSeqenceSpotHolder();
            for (Spot spot : spots) {
                // Duplicates are matched by poiId, and a row added earlier in this loop counts, so
                // two spots with the same id add one row.
                if (spot == null || contains(rows, spot)) {
                    continue;
                }
                ScheduledSpot scheduledSpot = new ScheduledSpot();
                scheduledSpot.setScheduledSpotId(-1);
                scheduledSpot.setSpot(spot);
                ScheduledSpotWrapper row = new ScheduledSpotWrapper();
                row.setType(1);
                row.setScheduledSpot(scheduledSpot);
                // A spot without a city takes the day's city, which decides where getInsertIndex
                // puts it.
                row.setCity(spot.getCity() != null ? spot.getCity() : day.getCity());
                row.setDayGroup(group);
                row.setNewAdd(true);
                int index = RouteUtils.getInsertIndex(rows, row);
                // When getInsertIndex finds no place it returns -1, and the row goes just before
                // the last row; e.g. with 4 rows it lands at index 3.
                if (index == -1) {
                    index = rows.size() - 1;
                }
                rows.add(index, row);
                City city = row.getCity();
                // A city is added once to the day's city list; a null list is left alone.
                if (city != null && day.getCities() != null && !day.getCities().contains(city)) {
                    day.getCities().add(city);
                }
                isEdit = true;
            }
            // Renumbers even when nothing was added.
            RouteUtils.updateSpotListNumber(day);
        }
        if (listener != null) {
            listener.onPoiAdd(group, isEdit);
        }
    }

    private static boolean contains(List<ScheduledSpotWrapper> rows, Spot spot) {
        for (ScheduledSpotWrapper row : rows) {
            if (row != null && row.getType() == 1 && row.getScheduledSpot() != null && row.getScheduledSpot().getSpot() != null
                    && row.getScheduledSpot().getSpot().getPoiId() == spot.getPoiId()) {
                return true;
            }
        }
        return false;
    }

    /** Deletes the spot at row position of day group; other rows are not deleted. */
    public void deletePoi(List<RouteWrapper> days, int group, int position, OnPoiEditListener listener) {
        if (group < 0 || group >= days.size()) {
            return;
        }
        RouteWrapper day = days.get(group);
        List<ScheduledSpotWrapper> rows = day.getSeqenceSpotHolder();
        // A bad position or a row not of type 1 returns without calling the listener.
        if (position < 0 || position >= rows.size() || rows.get(position).getType() != 1) {
            return;
        }
        rows.remove(position);
        RouteUtils.updateSpotListNumber(day);
        if (listener != null) {
            listener.onPoiDelete(group, position);
        }
    }

    /**
     * Moves the spot row at from to to in day group. Only a spot row moves, and only onto a spot
     * row; otherwise nothing changes and isEdit is false.
     */
    public void swapePoi(List<RouteWrapper> days, int from, int to, int group, OnPoiEditListener listener) {
        boolean isEdit = false;
        if (group >= 0 && group < days.size()) {
            List<ScheduledSpotWrapper> rows = days.get(group).getSeqenceSpotHolder();
            // from equal to to counts as no edit.
            if (from != to && from >= 0 && to >= 0 && from < rows.size() && to < rows.size()
                    && rows.get(from).getType() == 1 && rows.get(to).getType() == 1) {
                // Remove then insert: spot rows at 1, 2, 3 moved from 1 to 3 end in the order 2,
                // 3, 1.
                rows.add(to, rows.remove(from));
                isEdit = true;
            }
        }
        if (listener != null) {
            listener.onPoiSwape(group, from, to, isEdit);
        }
    }

    public interface OnPoiEditListener {
        void onPoiSwape(int group, int from, int to, boolean isEdit);

        void onPoiDelete(int group, int child);

        void onPoiAdd(int group, boolean isEdit);
    }
}
