/*
 * Subclass of ResponseVo that adds no fields or methods of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaRoomSubmitVisaDataResponseVo extends ResponseVo {

}
