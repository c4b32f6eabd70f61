/*
 * Not a chain link: filter() takes the whole list and returns it split into groups. A working copy
 * shrinks as each way takes its routes out, so every route lands in exactly one group. The
 * priority way comes first, then the remaining ways of WAYS in order, and whatever is left forms
 * the last group.
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the routes by their way (plane, train, bus, ship, then any other), each group in the
 * given order; the chosen way (TrafficConfig filter_type_traffic_priority_*) comes first. Empty
 * groups are left out.
 */
public class TrafficCategoryFilter {

    /**
     * Order of the groups after the priority way.
     */
    private static final int[] WAYS = {Traffic.TRANS_PLANE, Traffic.TRANS_TRAIN, Traffic.TRANS_BUS, Traffic.TRANS_SHIP};

    private final TrafficConfig mConfig;

    public TrafficCategoryFilter(TrafficConfig config) {
        mConfig = config;
    }

    public List<List<TrafficRoute>> filter(List<TrafficRoute> routes) {
        List<List<TrafficRoute>> groups = new ArrayList<List<TrafficRoute>>();
        if (routes == null || routes.isEmpty()) {
            return groups;
        }
        // A copy, so the removals never change the caller's list.
        List<TrafficRoute> others = new ArrayList<TrafficRoute>(routes);
        int priority = getPriorityWay();
        // With no priority (-1) the groups follow WAYS; a train priority gives train, plane, bus,
        // ship.
        if (priority != -1) {
            addGroup(groups, others, priority);
        }
        for (int way : WAYS) {
            // Skipping the priority way keeps it from being looked for twice; after the first pass
            // it has no routes left anyway.
            if (way != priority) {
                addGroup(groups, others, way);
            }
        }
        if (!others.isEmpty()) {
            groups.add(others);
        }
        return groups;
    }

    private static void addGroup(List<List<TrafficRoute>> groups, List<TrafficRoute> rest, int way) {
        List<TrafficRoute> group = new ArrayList<TrafficRoute>();
        // remove(i--) steps back so the route that slides into slot i is checked too; for [plane,
        // plane, train] both planes are taken.
        for (int i = 0; i < rest.size(); i++) {
            if (TrafficFilter.getTransportation(rest.get(i)) == way) {
                group.add(rest.remove(i--));
            }
        }
        if (!group.isEmpty()) {
            groups.add(group);
        }
    }

    private int getPriorityWay() {
        // Any other filter value gives -1, meaning no priority.
        switch (mConfig.getFilterTraffic()) {
            case TrafficConfig.filter_type_traffic_priority_flight:
                return Traffic.TRANS_PLANE;
            case TrafficConfig.filter_type_traffic_priority_train:
                return Traffic.TRANS_TRAIN;
            case TrafficConfig.filter_type_traffic_priority_bus:
                return Traffic.TRANS_BUS;
            case TrafficConfig.filter_type_traffic_priority_ship:
                return Traffic.TRANS_SHIP;
            default:
                return -1;
        }
    }
}
