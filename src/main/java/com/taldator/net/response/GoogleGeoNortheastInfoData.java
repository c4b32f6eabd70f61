/*
 * Empty Serializable class that holds no fields or methods.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GoogleGeoNortheastInfoData implements Serializable {
}
