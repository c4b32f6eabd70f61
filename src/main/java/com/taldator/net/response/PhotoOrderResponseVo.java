/*
 * Response wrapper that exposes its PhotoOrderResponseData payload as a public field.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PhotoOrderResponseVo extends ResponseVo {
    public PhotoOrderResponseData data;
}
