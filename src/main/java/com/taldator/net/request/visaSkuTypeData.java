/*
 * Empty Serializable class; instances carry no fields or data.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class visaSkuTypeData implements Serializable {
}
