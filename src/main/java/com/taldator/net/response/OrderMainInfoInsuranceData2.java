/*
 * Declares no members, so an instance holds no data.
 */
package com.taldator.net.response;

public class OrderMainInfoInsuranceData2 {
}
