/*
 * A ResponseVo that carries one nested DataBean whose count arrives as a String, so callers parse
 * it before using it as a number.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class MyInfoMyBragaincount extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;

        public String getCount() {
            return count;
        }
    }
}
