/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetSingleTicketSKUNote implements Serializable {
}
