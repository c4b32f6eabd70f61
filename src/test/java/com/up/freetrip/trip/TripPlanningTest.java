/*
 * Checks the trip planner's pieces on hand-built data: how DayCountCalculater spreads a trip's
 * days over CityTour entries, how CenterPositionComputer centres hotel positions, how
 * DefaultRanger places points relative to an end position, and how OVRPUtil orders cities along
 * the way. The helpers set only the fields a test reads and draw city ids from one counter shared
 * by every test.
 */
package com.up.freetrip.trip;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TripPlanningTest {

    /**
     * Never reset, so ids stay distinct across all tests in a run, in any order; no assert reads
     * their values.
     */
    private static long nextId = 1;

    /**
     * dayCount is left unset here; calculateDayCount fills it in place on each tour, and the days
     * helper reads it back.
     */
    private static CityTour tour(int dayTourCount, boolean dayTourCity) {
        City city = new City();
        city.setCityId(nextId++);
        city.setDayTourCount(dayTourCount);
        city.setIsDaytourCity(dayTourCity ? 1 : 0);
        CityTour tour = new CityTour();
        tour.city = city;
        return tour;
    }

    /**
     * Copies dayCount in list order, so a whole split can be compared as one string such as "[1,
     * 2, 2]".
     */
    private static int[] days(List<CityTour> tours) {
        int[] days = new int[tours.size()];
        for (int i = 0; i < days.length; i++) {
            days[i] = tours.get(i).dayCount;
        }
        return days;
    }

    private static Position position(double lat, double lng) {
        Position pos = new Position();
        pos.setLatitude(lat);
        pos.setLongitude(lng);
        return pos;
    }

    @Test
    public void daysAreSplitOverCitiesByDayTourWeight() {
        // Day-tour weights 0, 1 and 1 over five days are expected to come out as 1, 2 and 2.
        List<CityTour> tours = Arrays.asList(tour(0, false), tour(1, false), tour(1, false));
        new DayCountCalculater().calculateDayCount(5, tours);
        assertEquals("[1, 2, 2]", Arrays.toString(days(tours)));
    }

    @Test
    public void aDayTourCityAtTheHeadTakesADayFromTheLongestStay() {
        List<CityTour> tours = Arrays.asList(tour(0, true), tour(3, false), tour(0, false));
        new DayCountCalculater().calculateDayCount(7, tours);
        // Before the check the split is 1, 5, 1.
        assertEquals("[2, 4, 1]", Arrays.toString(days(tours)));
    }

    @Test
    public void aDayTourCityKeepsItsTwoDaysAndLateCitiesGetNoneWhenDaysRunOut() {
        // Two day-tour cities share three days: the second keeps two and the first is left with
        // one.
        List<CityTour> tours = Arrays.asList(tour(0, true), tour(1, true));
        new DayCountCalculater().calculateDayCount(3, tours);
        assertEquals("[1, 2]", Arrays.toString(days(tours)));

        // Three unweighted cities and only two days: the first two get a day each and the last
        // gets 0.
        tours = Arrays.asList(tour(0, false), tour(0, false), tour(0, false));
        new DayCountCalculater().calculateDayCount(2, tours);
        assertEquals("[1, 1, 0]", Arrays.toString(days(tours)));
    }

    @Test
    public void hotelCenterLeavesTheOutlierOut() {
        List<Position> hotels = new ArrayList<Position>();
        for (int i = 0; i < 6; i++) {
            // i % 3 steps latitude through 13.750, 13.752 and 13.754, and i / 3 steps longitude
            // through 100.500 and 100.502, so the six form a 3 by 2 grid whose mean is 13.752,
            // 100.501.
            hotels.add(position(13.75 + 0.002 * (i % 3), 100.50 + 0.002 * (i / 3)));
        }
        // Averaged in, this point would pull latitude to about 13.859, since (6 × 13.752 + 14.5) /
        // 7 ≈ 13.859, so the asserts expect it to be left out.
        hotels.add(position(14.5, 101.5));
        Position center = new CenterPositionComputer().getCenter(hotels);
        assertEquals(13.752, center.getLatitude(), 1e-6);
        assertEquals(100.501, center.getLongitude(), 1e-6);

        // No positions at all, whether empty or null, are expected to give null rather than throw.
        assertNull(new CenterPositionComputer().getCenter(new ArrayList<Position>()));
        assertNull(new CenterPositionComputer().getCenter(null));
    }

    @Test
    public void rangerTellsWhichSideOfTheEndAPointLies() throws FreeTripException {
        Position start = position(13.75709373, 100.5076101);
        Position end = position(13.75399605, 100.5027165);
        Ranger ranger = new DefaultRanger();
        assertTrue(ranger.init(start, end));
        // The first probe lies between start and end, the second past end in the same direction;
        // end itself does not count as the start side.
        assertTrue(ranger.isOnStartSide(position(13.7560, 100.5060)));
        assertFalse(ranger.isOnStartSide(position(13.7520, 100.5000)));
        assertFalse(ranger.isOnStartSide(end));
    }

    @Test
    public void rangerRejectsMissingPositionsAndUseBeforeInit() {
        Ranger ranger = new DefaultRanger();
        // A null start, or one whose coordinates were never set, makes init answer false rather
        // than throw, and leaves the ranger uninitialised, so the next call throws.
        assertFalse(ranger.init(null, position(1, 1)));
        assertFalse(ranger.init(new Position(), position(1, 1)));
        try {
            ranger.isOnStartSide(position(1, 1));
            fail("not initialised");
        } catch (FreeTripException expected) {
        }
        assertTrue(ranger.init(position(0, 0), position(1, 1)));
        try {
            // Even after a good init, a position without coordinates is refused with
            // FreeTripException.
            ranger.isOnStartSide(new Position());
            fail("a position without coordinates");
        } catch (FreeTripException expected) {
        }
    }

    /**
     * Unlike tour, gives a name and a position for OVRPUtil and leaves the day-tour fields unset.
     */
    private static City city(String name, Position pos) {
        City city = new City();
        city.setCityId(nextId++);
        city.setCityName(name);
        city.setPosition(pos);
        return city;
    }

    @Test
    public void citiesAlongTheWayAreVisitedInOrder() {
        City start = city("start", position(30.0, 100.0));
        City end = city("end", position(30.0, 104.0));
        // All on latitude 30, at longitudes 103, 101 and 102, given as c, a, b; they are expected
        // back as a, b, c, from start at 100 toward end at 104.
        List<City> way = Arrays.asList(city("c", position(30.0, 103.0)), city("a", position(30.0, 101.0)),
                city("b", position(30.0, 102.0)));
        List<City> ordered = new OVRPUtil().optimizeCitys(start, end, way);
        assertEquals("a", ordered.get(0).getCityName());
        assertEquals("b", ordered.get(1).getCityName());
        assertEquals("c", ordered.get(2).getCityName());
    }

    @Test
    public void aCityWithoutPositionKeepsTheGivenOrder() {
        City start = city("start", position(30.0, 100.0));
        City end = city("end", position(30.0, 104.0));
        List<City> way = Arrays.asList(city("c", position(30.0, 103.0)), city("x", null),
                city("a", position(30.0, 101.0)));
        // One city with a null position makes the result equal the input list in its given order,
        // rather than fail.
        assertEquals(way, new OVRPUtil().optimizeCitys(start, end, way));
    }
}
