package com.taldator.net.response;

/**
 * [删除签证]
 *
 */
public class TravelManagerDelVisaResponseData {

}
