/*
 * An immutable value, so the finders can collect positions in a list without duplicates.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

/**
 * A position in a journey: day (group) and spot in that day (child), both from 0.
 */
public class IndexPath {
    public final int group;
    public final int child;

    public IndexPath(int group, int child) {
        this.group = group;
        this.child = child;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IndexPath)) {
            return false;
        }
        IndexPath other = (IndexPath) o;
        return group == other.group && child == other.child;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal paths hash alike; for example (1, 2) gives 33.
        return group * 31 + child;
    }
}
