/*
 * Response without a payload field, so callers read only the inherited ResponseVo members.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetNotifyUploadCompleteResponseVo extends ResponseVo {

}
