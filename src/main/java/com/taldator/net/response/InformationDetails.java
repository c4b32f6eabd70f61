/*
 * Serializable class that declares no fields or methods.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class InformationDetails implements Serializable {
}
