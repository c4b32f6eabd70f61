/*
 * Payload-free response whose callers can read only the inherited ResponseVo members.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetGiveUpMaterialUploadResponseVo extends ResponseVo {

}
