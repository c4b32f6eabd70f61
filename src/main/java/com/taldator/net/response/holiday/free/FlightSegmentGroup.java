/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

public class FlightSegmentGroup implements Serializable {
}
