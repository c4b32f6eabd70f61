/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class Facilities implements Serializable {
}
