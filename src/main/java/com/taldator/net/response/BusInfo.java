/*
 * Holds adult, child and two baby-type counts as strings with getters and setters, and can be
 * written by Java serialization.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class BusInfo implements Serializable {

    /**
     * The counts are text, so totalling them needs parsing; for example "2" and "1" give 3 only
     * after Integer.parseInt.
     */
    private String adult_count;
    /**
     * babies_count and baby_count are separate fields; setting one never changes the other, so
     * code must read the one that was filled.
     */
    private String babies_count;
    private String baby_count;
    private String child_count;

    public String getAdult_count() {
        return adult_count;
    }

    public void setAdult_count(String adult_count) {
        this.adult_count = adult_count;
    }

    public String getBabies_count() {
        return babies_count;
    }

    public void setBabies_count(String babies_count) {
        this.babies_count = babies_count;
    }

    public String getBaby_count() {
        return baby_count;
    }

    public void setBaby_count(String baby_count) {
        this.baby_count = baby_count;
    }

    public String getChild_count() {
        return child_count;
    }

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }
}
