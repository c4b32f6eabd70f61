/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.taldator.net.request.holiday;

public class HotDestinationListData {
}
