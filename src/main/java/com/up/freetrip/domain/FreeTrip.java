/*
 * Empty Serializable base class that the domain types extend, so each subclass is Serializable.
 */
package com.up.freetrip.domain;

import java.io.Serializable;

public class FreeTrip implements Serializable {
}
