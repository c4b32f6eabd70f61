package com.taldator.net.request.holiday;

import java.io.Serializable;

/**
 * Lookup payload for other services. Both fields are marked required.
 */
public class HolidayGetVacationOtherServiceRequestData  implements Serializable{
	/**产品渠道号	是		是*/
	public String chn;
	/**产品ID	是		是*/
	public String productID;
}
