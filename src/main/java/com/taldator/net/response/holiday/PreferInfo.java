/*
 * Groups public Card and Coupon lists, both null until assigned directly.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class PreferInfo implements Serializable {
	
	public List<Card> card;
	public List<Coupon> coupon;
}
