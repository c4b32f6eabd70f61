/*
 * Serializable type with no fields; an instance carries no data at all.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ProgressDetail implements Serializable {
}
