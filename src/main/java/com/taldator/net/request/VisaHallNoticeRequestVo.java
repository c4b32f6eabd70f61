/*
 * Adds no fields, so the request carries only what RequestVo defines.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaHallNoticeRequestVo extends RequestVo{
}
