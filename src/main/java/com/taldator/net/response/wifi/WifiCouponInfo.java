/*
 * Empty Serializable type with no fields or methods.
 */
package com.taldator.net.response.wifi;

import java.io.Serializable;

public class WifiCouponInfo implements Serializable {
}
