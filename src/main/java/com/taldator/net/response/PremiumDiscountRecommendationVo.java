/*
 * Response wrapping a DataBean whose productList holds PremiumDiscountRecommendationData entries;
 * data and productList can each be null, so callers check both.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class PremiumDiscountRecommendationVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PremiumDiscountRecommendationData> productList;

        public List<PremiumDiscountRecommendationData> getProductList() {
            return productList;
        }
    }
}
