package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**赠送优惠券*/
public class SendCouponToUserResonseVo extends ResponseVo {
	
}
