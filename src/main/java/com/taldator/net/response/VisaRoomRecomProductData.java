/*
 * Has no members of its own, so instances carry nothing.
 */
package com.taldator.net.response;

public class VisaRoomRecomProductData {
}
