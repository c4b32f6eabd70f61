/*
 * Empty response type that adds no fields to the inherited ResponseVo.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class AboutGoodsRecommendResponse extends ResponseVo {
}
