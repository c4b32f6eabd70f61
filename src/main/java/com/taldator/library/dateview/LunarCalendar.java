package com.taldator.library.dateview;

/**
 * The Chinese lunar calendar of a month view. The view keeps one; no day cell shows lunar dates
 * at present, so it holds nothing yet.
 */
public class LunarCalendar {
}
