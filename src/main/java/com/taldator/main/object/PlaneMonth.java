/*
 * A month entry with an id, a display text and its start and end as millisecond times; the class
 * only stores these values and checks nothing about their order.
 */
package com.taldator.main.object;

public class PlaneMonth {
    /**
     * Plain int id, 0 until set.
     */
    private int id;
    private long monthEndMills;
    private long monthStartMills;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getMonthEndMills() {
        return monthEndMills;
    }

    public void setMonthEndMills(long monthEndMills) {
        this.monthEndMills = monthEndMills;
    }

    public long getMonthStartMills() {
        return monthStartMills;
    }

    public void setMonthStartMills(long monthStartMills) {
        this.monthStartMills = monthStartMills;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
