/*
 * Map keys and check-state strings shared by the departure-day filter list and its adapter.
 */
package com.taldator.main.view.holiday.filter;

public class FilterConts {

    public static final String CHECKED = "checked";
    public static final String UNCHECKED = "unchecked";

    public static final Integer key_id = 1;
    public static final Integer key_title = 2;
    public static final Integer key_checked = 3;
}
