/*
 * Subclass of ResponseVo that adds no fields or methods.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAddAddressResponseVo extends ResponseVo {

}
