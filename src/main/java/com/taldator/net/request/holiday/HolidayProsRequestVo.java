/*
 * Builds a paged product query. A RequestVo wrapper holds one HolidayProsRequestData, which holds
 * query strings, two paging ints and an optional nested Filter of city, day and time ids. Callers
 * build the Filter, pass it to the data object, then pass the data object to the wrapper. Each
 * object keeps only the reference it was given, so later changes to a nested object show through
 * the outer one.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayProsRequestVo extends RequestVo {
    private HolidayProsRequestData data;

    public HolidayProsRequestData getData() {
        return data;
    }

    public void setData(HolidayProsRequestData data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Filter can be built without a wrapper instance; its three id
     * strings stay null until set.
     */
    public static class Filter {
        private String cityid;
        private String filterDayId;
        private String filterTimeId;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getFilterDayId() {
            return filterDayId;
        }

        public void setFilterDayId(String filterDayId) {
            this.filterDayId = filterDayId;
        }

        public String getFilterTimeId() {
            return filterTimeId;
        }

        public void setFilterTimeId(String filterTimeId) {
            this.filterTimeId = filterTimeId;
        }
    }

    public static class HolidayProsRequestData {
        private String type;
        private String serchType;
        private String code;
        /**
         * Unlike the string fields, startIndex and count are primitive ints, so they read 0 when
         * never set rather than null; nothing here checks that either is positive.
         */
        private int startIndex;
        private int count;
        /**
         * Stays null unless setFilter is called, so code reading getFilter must allow for a
         * missing filter.
         */
        private Filter filter;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSerchType() {
            return serchType;
        }

        public void setSerchType(String serchType) {
            this.serchType = serchType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Filter getFilter() {
            return filter;
        }

        public void setFilter(Filter filter) {
            this.filter = filter;
        }
    }
}
