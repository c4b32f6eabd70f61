/*
 * Holds the start and end spots for handing a route off to an external map app, and subclasses
 * implement intentToMap to launch it. When the caller has only a start position and a title, the
 * second constructor goes through init, which wraps them in a new Spot.
 */
package com.taldator.main.activity.map.navigation;

import android.content.Context;

import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

/**
 * <p>android navigation to any map</p>
 */

public abstract class MapNavigation {

    public static final String KEY_START_SPOT = "_keyStartSpot";
    public static final String KEY_END_SPOT   = "_keyEndSpot";

    /**
     * Protected so that subclasses read both ends directly when building their launch data.
     */
    protected Spot startSpot;
    protected Spot endSpot;

    public MapNavigation(Spot startSpot, Spot endSpot){
        this.startSpot = startSpot;
        this.endSpot = endSpot;
    }

    public MapNavigation(Position startPosition, String title, Spot endSpot){
        init(startPosition,title,endSpot);
    }

    /**
     * Package-private, so other classes in this package can call it again to replace both ends on
     * an existing instance.
     */
    void init(Position startPosition, String title, Spot endSpot) {
        this.startSpot = new Spot();
        startSpot.setPosition(startPosition);
        startSpot.setTitle(title);
        this.endSpot = endSpot;
    }


    public abstract void intentToMap(Context context);

}
