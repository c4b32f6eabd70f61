/*
 * Serializable type declaring no fields or methods, so it carries no data.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaInfoPromotionsResponseData implements Serializable {
}
