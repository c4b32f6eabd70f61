package com.taldator.bean;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Answer of the douli membership query: data.base.douli is 1 for a member.
 */
public class DouLiBeanResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private BaseBean base;

        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }
    }

    public static class BaseBean {

        private int douli;// 1:兜礼会员

        public int getDouli() {
            return douli;
        }

        public void setDouli(int douli) {
            this.douli = douli;
        }
    }
}
