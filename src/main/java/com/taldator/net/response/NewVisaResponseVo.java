/*
 * A ResponseVo whose data holds a DataBean with the productList of NewVisaData entries. Reading
 * the list needs two null checks, first on data and then on productList.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class NewVisaResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NewVisaData> productList;

        public List<NewVisaData> getProductList() {
            return productList;
        }
    }
}
