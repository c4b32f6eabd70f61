/*
 * Holds a response whose payload is one nested DataBean of five string fields, reached through
 * getData alongside whatever the inherited ResponseVo carries. Nothing here parses, caches or
 * checks the values, so each one stays a raw string, or null if its setter was never called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class HomeBarginDialogInfoResVo extends ResponseVo {


    /**
     * Null until setData is called; getData hands back this same reference, not a copy.
     */
    private DataBean data;

    public DataBean  getData() {
        return data;
    }

    public void setData(DataBean  data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer response instance; every field is a
     * String, so callers must parse numeric-looking ones themselves and handle null.
     */
    public static class DataBean {

        private String exist;
        private String bargainPreOrderID;
        private String tradeID;
        private String maxBargainFavour;
        private String remainBargainFavour;

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getBargainPreOrderID() {
            return bargainPreOrderID;
        }

        public void setBargainPreOrderID(String bargainPreOrderID) {
            this.bargainPreOrderID = bargainPreOrderID;
        }

        public String getTradeID() {
            return tradeID;
        }

        public void setTradeID(String tradeID) {
            this.tradeID = tradeID;
        }

        public String getMaxBargainFavour() {
            return maxBargainFavour;
        }

        public void setMaxBargainFavour(String maxBargainFavour) {
            this.maxBargainFavour = maxBargainFavour;
        }

        public String getRemainBargainFavour() {
            return remainBargainFavour;
        }

        public void setRemainBargainFavour(String remainBargainFavour) {
            this.remainBargainFavour = remainBargainFavour;
        }
    }
}
