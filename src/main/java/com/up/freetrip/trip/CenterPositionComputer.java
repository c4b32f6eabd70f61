/*
 * Estimates a central point for a set of positions by trimming outliers. getCenter takes the plain
 * mean, measures the spread around it with getDeviation, drops positions whose squared distance
 * from that mean exceeds 4.3 times the spread in removeNoise, and averages what is left. The main
 * method and analyze build random test data and print size, bounds, center and spread for the
 * clean data, the data with noise added, and the data after noise removal.
 */
package com.up.freetrip.trip;

import com.elverex.freetrip.core.map.DistanceUtil;
import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.map.MapUtil;
import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This class is for compute the center position of hotels.
 *
 */
public class CenterPositionComputer {
    public CenterPositionComputer() {
    }
    /**
     * Returns null for a null or empty list, or when the filtered list is empty; the input list
     * itself isn't changed.
     */
    public Position getCenter(List<Position> listPosition) {
        Position centerPos = null;
        if (listPosition != null && listPosition.size() > 0) {
            // Initialize center coordinate
            Position tempCenterPos = getMean(listPosition);
            // Compute deviation
            double deviation = getDeviation(listPosition, tempCenterPos);
            // Remove noise
            List<Position> listPureData = removeNoise(listPosition, tempCenterPos, deviation);
            // Recompute center coordinate
            if (listPureData != null && listPureData.size() > 0) {
                centerPos = getMean(listPureData);
            }
        }
        return centerPos;
    }
    // Compute the mean of hotel positions as the center
    private Position getMean(List<Position> listPosition) {
        // A plain arithmetic mean of latitude and longitude with no wrap-around handling; callers
        // must pass a non-empty list, or count is zero.
        double fTempLatitude = 0;
        double fTempLongitude = 0;
        for (Position pos : listPosition) {
            fTempLatitude += pos.getLatitude();
            fTempLongitude += pos.getLongitude();
        }
        int count = listPosition.size();
        Position center = new Position();
        center.setLatitude(fTempLatitude / count);
        center.setLongitude(fTempLongitude / count);
        return center;
    }
    // Compute hotel positions deviation to calculate the variation value
    private double getDeviation(List<Position> listPosition, Position centerPos) {
        double fSquareDistance = 0;
        Location centerLoc = PositionHelper.getLocation(centerPos);
        for (Position pos : listPosition) {
            Location loc = PositionHelper.getLocation(pos);
            fSquareDistance += DistanceUtil.getSquareDistance(loc, centerLoc);
        }
        // Dividing by twice the count gives half the mean squared distance; e.g. squared distances
        // 4 and 0 over two positions give 4 / 4 = 1.
        double count = listPosition.size() * 2;
        double deviation = fSquareDistance / count;
        return deviation;
    }
    // Remove hotels that exceed 4.3 times the variation value away from the center point
    private List<Position> removeNoise(List<Position> listPosition, Position centerPos, double deviation) {
        // Builds a new list, and kept positions stay in their input order.
        List<Position> listPureData = new ArrayList<Position>(listPosition.size());
        // A position is kept when its squared distance is at most 4.3 times the spread; with a
        // spread of 1 the limit is 4.3, so a squared distance of 4 stays and 5 is dropped.
        double maxSquareDistance = deviation * 4.3d;
        Location centerLoc = PositionHelper.getLocation(centerPos);
        for (Position pos : listPosition) {
            Location loc = PositionHelper.getLocation(pos);
            double squareDistance = DistanceUtil.getSquareDistance(loc, centerLoc);
            if (squareDistance <= maxSquareDistance) {
                listPureData.add(pos);
            }
        }
        return listPureData;
    }
    /**
     * Testing the algorithm of calculating center coordinate.
     * @param args
     */
    public static void main(String[] args) {
        int cnt = 50;
        Random rand = new Random(System.currentTimeMillis());
        List<Position> listHotel = new ArrayList<Position>();
        for (int i = 0; i < cnt; ++i) {
            Position pos = new Position();
            // Fifty positions scattered normally with variance 0.06, a standard deviation of about
            // 0.245, around latitude 13 and longitude 100.
            double fLatitude = rand.nextGaussian() * Math.sqrt(0.06) + 13;
            double fLongitude = rand.nextGaussian() * Math.sqrt(0.06) + 100;
            pos.setLatitude(fLatitude);
            pos.setLongitude(fLongitude);
            listHotel.add(pos);
        }
        // Measuring the data before noised
        analyze(listHotel, "Origin data");
        // Adding noise to data as amount of 9% of all data
        cnt = (int) (cnt * 0.09);
        // cnt is now (int) 4.5 = 4, so four uniform points inside a 3-by-3 degree square around
        // the same center are added as noise.
        for (int i = 0; i < cnt; ++i) {
            Position pos = new Position();
            double fLatitude = Math.random() * 3 + 11.5;
            double fLongitude = Math.random() * 3 + 98.5;
            pos.setLatitude(fLatitude);
            pos.setLongitude(fLongitude);
            listHotel.add(pos);
        }
        // Measuring the data that is noised
        analyze(listHotel, "Data with noise");
        // Removing the noise
        CenterPositionComputer comp = new CenterPositionComputer();
        // This center is already outlier-trimmed; the spread and the filter are then run again
        // against it to show which positions remain.
        Position centerPos = comp.getCenter(listHotel);
        double deviation = comp.getDeviation(listHotel, centerPos);
        List<Position> listPureData = comp.removeNoise(listHotel, centerPos, deviation);
        analyze(listPureData, "After remove noise");
    }
    private static void analyze(List<Position> listPosition, String tag) {
        System.out.println("----------" + tag + "----------");
        System.out.println("list size: " + listPosition.size());
        List<Location> listLoc = new ArrayList<Location>(listPosition.size());
        for (Position pos : listPosition) {
            Location loc = PositionHelper.getLocation(pos);
            listLoc.add(loc);
        }
        // Compute the minimum and maximum coordinate
        Location minPos = new Location();
        Location maxPos = new Location();
        // minPos and maxPos are passed in empty to receive the lower and upper bounds that are
        // printed next.
        MapUtil.getBounds(listLoc, minPos, maxPos);
        System.out.println("bounds: (" + minPos.getLatitude() + ", " + maxPos.getLatitude() + ") ("
                + minPos.getLongitude() + ", " + maxPos.getLongitude() + ")");
        // Calculate center coordinate
        CenterPositionComputer comp = new CenterPositionComputer();
        // center is used without a null check, so analyze needs a non-empty list.
        Position center = comp.getCenter(listPosition);
        System.out.println("center: (" + center.getLatitude() + ", " + center.getLongitude() + ")");
        // Calculate the variation value
        double deviation = comp.getDeviation(listPosition, center);
        System.out.println("deviation: " + deviation);
    }
}
