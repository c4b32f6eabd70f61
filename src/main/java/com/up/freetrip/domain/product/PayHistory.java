/*
 * Empty subclass of FreeTrip, adding no fields or behaviour of its own.
 */
package com.up.freetrip.domain.product;

import com.up.freetrip.domain.FreeTrip;

public class PayHistory  extends FreeTrip {
}
