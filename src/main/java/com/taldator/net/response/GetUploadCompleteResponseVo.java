/*
 * Response that declares no payload field; only the inherited ResponseVo members apply.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUploadCompleteResponseVo extends ResponseVo {

}
