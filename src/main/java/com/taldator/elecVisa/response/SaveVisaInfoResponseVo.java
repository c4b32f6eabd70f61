package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class SaveVisaInfoResponseVo extends ResponseVo {
}
