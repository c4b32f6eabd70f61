/*
 * Wraps a single DataBean inside a RequestVo envelope; the DataBean holds only trade_id, and both
 * stay null until their setters run.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class ChuXingRenGetRequestVo extends RequestVo {
    /**
     * getData returns the very reference last passed to setData, with no copy, so later edits to
     * that DataBean are seen here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String trade_id;

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }
    }
}
