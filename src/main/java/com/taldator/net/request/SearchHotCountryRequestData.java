/*
 * Declares an empty payload type with no fields or methods of its own.
 */
package com.taldator.net.request;

public  class SearchHotCountryRequestData{

}
