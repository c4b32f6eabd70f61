/*
 * Declares an empty type with no fields, methods or supertype beyond Object.
 */
package com.taldator.net.response.holiday;

public class AboutGoodsData {
}
