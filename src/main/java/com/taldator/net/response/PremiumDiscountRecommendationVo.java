package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PremiumDiscountRecommendationVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
