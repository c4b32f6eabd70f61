/*
 * Tests the greedy open route solver. init takes a start, an end and the waypoints, solve orders
 * the waypoints, and the results are read from getOptWayPointIndex and getOptRoute. The tests
 * check that the order is a permutation of the input, is no longer than the given order, follows a
 * straight line when the points lie on one, and respects opening hours when the longer init is
 * used. TimeManager's waiting and cut-off rules are tested directly, as are the failure results of
 * init and solve.
 */
package com.elverex.freetrip.core.ovrp;

import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;
import com.elverex.freetrip.core.ovrp.distanceManager.EuclideanDistanceManager;
import com.elverex.freetrip.core.ovrp.distanceManager.SphereDistanceManager;
import com.elverex.freetrip.core.ovrp.greedy.GreedyOVRP;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GreedyOVRPTest {

    /**
     * Builds a waypoint with a WGS 84 location, open from 0 to 86,400,000, a window wide enough
     * that the untimed tests are never limited by it.
     */
    private static RoutePoint point(double lat, double lng) {
        RoutePoint pt = new RoutePoint();
        pt.positon = new Location(lat, lng, Location.CS_WGS_84);
        pt.openTime = 0;
        pt.closeTime = 86400000L;
        return pt;
    }

    /**
     * The index array 0..n-1, which stands for the waypoints in their given order.
     */
    private static int[] identity(int n) {
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = i;
        }
        return ids;
    }

    @Test
    public void optimisedRouteVisitsEveryPointAndIsNoLongerThanTheInitialOne() {
        // A walk around central Bangkok given in a scrambled order.
        List<RoutePoint> way = Arrays.asList(point(13.7563, 100.5018), point(13.7460, 100.5347),
                point(13.7510, 100.4927), point(13.7279, 100.5241), point(13.7650, 100.5383),
                point(13.7437, 100.4889));
        RoutePoint start = point(13.7440, 100.5000);
        RoutePoint end = point(13.7560, 100.5300);

        OVRP ovrp = new GreedyOVRP(new SphereDistanceManager());
        assertTrue(ovrp.init(start, end, way));
        assertTrue(ovrp.solve());

        // Cloned before sorting so the solver's own array is not reordered; once sorted it must
        // equal 0..5, so every waypoint appears exactly once.
        int[] ids = ovrp.getOptWayPointIndex().clone();
        Arrays.sort(ids);
        assertArrayEquals(identity(way.size()), ids);
        assertEquals(new ArrayList<RoutePoint>(way).size(), ovrp.getOptRoute().arrWayPoints.size());
        assertTrue(ovrp.getOptRoute().arrWayPoints.containsAll(way));

        DistanceManager distances = new SphereDistanceManager();
        // A separate distance manager over the initial route measures the given order and the
        // solver's order on the same scale.
        distances.init(ovrp.getInitRoute());
        float initLength = distances.calculateLength(identity(way.size()));
        float optLength = ovrp.getOptRoute().fLength;
        // The stored route length must match the length recomputed from the returned index order.
        assertEquals(distances.calculateLength(ovrp.getOptWayPointIndex()), optLength, 1e-3f);
        assertTrue(optLength <= initLength);
    }

    @Test
    public void pointsOnTheWayFromStartToEndAreVisitedInLineOrder() {
        List<RoutePoint> way = Arrays.asList(point(0, 3), point(0, 1), point(0, 4), point(0, 2));
        OVRP ovrp = new GreedyOVRP(new EuclideanDistanceManager());
        assertTrue(ovrp.init(point(0, 0), point(0, 5), way));
        assertTrue(ovrp.solve());
        // The points sit at 3, 1, 4 and 2 on the line from 0 to 5, so the order 1, 3, 0, 2 visits
        // 1, 2, 3, 4 and the total Euclidean length is 5.
        assertArrayEquals(new int[] {1, 3, 0, 2}, ovrp.getOptWayPointIndex());
        assertEquals(5f, ovrp.getOptRoute().fLength, 1e-5f);
    }

    @Test
    public void timedRouteReachesEachPointInsideItsOpeningHours() {
        // Speed 1 degree per ms, so travel time is negligible and only the windows decide.
        RoutePoint early = point(0, 2);
        early.openTime = 1000;
        early.closeTime = 5000;
        early.visitTime = 1000;
        RoutePoint late = point(0, 1);
        late.openTime = 6000;
        late.closeTime = 9000;
        late.visitTime = 1000;
        // late is the nearer point but opens at 6000, after early closes at 5000; listing it first
        // checks that the solver does not just take the nearest point.
        List<RoutePoint> way = Arrays.asList(late, early);

        OVRP ovrp = new GreedyOVRP(new EuclideanDistanceManager());
        assertTrue(ovrp.init(point(0, 0), point(0, 3), way, 1f, 0f));
        assertTrue(ovrp.solve());
        // The nearer point opens only after the farther one closes, so the farther one comes first.
        assertArrayEquals(new int[] {1, 0}, ovrp.getOptWayPointIndex());
    }

    @Test
    public void timeManagerWaitsForOpeningAndCutsVisitsAtClosing() {
        TimeManager time = new TimeManager();
        RoutePoint pt = point(0, 0);
        pt.openTime = 100;
        pt.closeTime = 120;
        pt.visitTime = 30;
        // Early arrival waits for 100, and the visit is cut off at 120.
        assertEquals(120f, time.updateVisitTime(90, pt), 0f);
        // Arrival after closing is returned unchanged.
        assertEquals(130f, time.updateVisitTime(130, pt), 0f);
        // With closing moved to 200, an arrival at 105 falls inside the hours and the full visit
        // of 30 is added: 105 + 30 = 135.
        pt.closeTime = 200;
        assertEquals(135f, time.updateVisitTime(105, pt), 0f);

        // Opening is set just past MAX_WAIT_TIME. An arrival at 999 would wait MAX_WAIT_TIME + 1
        // and is too early, while 1000 waits exactly MAX_WAIT_TIME and is not.
        pt.openTime = TimeManager.MAX_WAIT_TIME + 1000;
        assertTrue(time.isTooEarly(999, pt));
        assertFalse(time.isTooEarly(1000, pt));
        pt.closeTime = 100;
        // The boundary is closing minus the visit time of 30 scaled by MIN_VISIT_TIME_RATE; one
        // unit past it is too late, the boundary itself is not.
        assertTrue(time.isTooLate(100 - 30 * TimeManager.MIN_VISIT_TIME_RATE + 1, pt));
        assertFalse(time.isTooLate(100 - 30 * TimeManager.MIN_VISIT_TIME_RATE, pt));
    }

    @Test
    public void initFailsWithoutEndsAndSolveFailsWithoutWayPoints() {
        OVRP ovrp = new GreedyOVRP(new EuclideanDistanceManager());
        List<RoutePoint> way = Collections.singletonList(point(0, 1));
        // A missing start, or a missing waypoint list, makes init return false.
        assertFalse(ovrp.init(null, point(0, 2), way));
        assertFalse(ovrp.init(point(0, 0), point(0, 2), null));

        // An empty waypoint list is accepted by init, but solve then reports failure.
        assertTrue(ovrp.init(point(0, 0), point(0, 2), new ArrayList<RoutePoint>()));
        assertFalse(ovrp.solve());
    }
}
