/*
 * Serializable payload type with no fields; HolidayTourismAgreementResponseVo holds one as its
 * data.
 */
package com.taldator.net.response.holiday.order;

import java.io.Serializable;

public class HolidayTourismAgreementResponseData implements Serializable {

}
