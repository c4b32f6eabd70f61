/*
 * Serializable class with no members, giving only a named type.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class Foreign_Traveller implements Serializable {
}
