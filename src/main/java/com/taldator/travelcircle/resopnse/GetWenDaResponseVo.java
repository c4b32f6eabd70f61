/*
 * Response body for a paged query. The ResponseVo holds one Serializable page object whose country
 * code, page size and page index match the fields of GetWenDaRequestData. It adds a record count,
 * a page count and the list of items on that page. Every numeric value travels as a string and
 * must be parsed before any arithmetic. Every setter returns its receiver, so a page or an item
 * can be built in one chained expression.
 */
package com.taldator.travelcircle.resopnse;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class GetWenDaResponseVo extends ResponseVo{
    /**
     * Null until setData is called.
     */
    private GetWenDaResponseData data;

    public GetWenDaResponseData getData() {
        return data;
    }

    public GetWenDaResponseVo setData(GetWenDaResponseData data) {
        this.data = data;
        return this;
    }

    public static class GetWenDaResponseData implements Serializable{
        private  String countrycode;

        private  String  pagesize;

        private   String  pageindex;

        /**
         * The record count and page count are stored as received. Nothing here derives one from
         * the other or checks either against the size of recordlist.
         */
        private   String  recordcount;

        private   String  pagecount;

        /**
         * Items of the current page. This may be null, and getRecordlist returns this same list
         * instance, so changes made through it alter this object's state.
         */
        private List<GetWenDaResponseItem> recordlist;

        public String getCountrycode() {
            return countrycode;
        }

        public GetWenDaResponseData setCountrycode(String countrycode) {
            this.countrycode = countrycode;
            return this;
        }

        public String getPagesize() {
            return pagesize;
        }

        public GetWenDaResponseData setPagesize(String pagesize) {
            this.pagesize = pagesize;
            return this;
        }

        public String getPageindex() {
            return pageindex;
        }

        public GetWenDaResponseData setPageindex(String pageindex) {
            this.pageindex = pageindex;
            return this;
        }

        public String getRecordcount() {
            return recordcount;
        }

        public GetWenDaResponseData setRecordcount(String recordcount) {
            this.recordcount = recordcount;
            return this;
        }

        public String getPagecount() {
            return pagecount;
        }

        public GetWenDaResponseData setPagecount(String pagecount) {
            this.pagecount = pagecount;
            return this;
        }

        public List<GetWenDaResponseItem> getRecordlist() {
            return recordlist;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up here.
         */
        public GetWenDaResponseData setRecordlist(List<GetWenDaResponseItem> recordlist) {
            this.recordlist = recordlist;
            return this;
        }
    }

    /**
     * One entry of recordlist: id, title, content, creation time, and the country it belongs to by
     * code, id and CountryNameCn, plus ordernum and from, all as strings.
     */
    public static class GetWenDaResponseItem implements Serializable{

        private  String  id;

        private  String  title;

        private   String content;

        private   String  createtime;

        private   String    countrycode;

        private   String    countryid;

        /**
         * Capitalised field name. Because the class is Serializable, renaming it changes its
         * default serialized form.
         */
        private   String      CountryNameCn;

        /**
         * Kept as a string, so any ordering by this value compares text, where "10" sorts before
         * "9" unless the values are parsed first.
         */
        private  String  ordernum;

        private String from;

        public String getId() {
            return id;
        }

        public GetWenDaResponseItem setId(String id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public GetWenDaResponseItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public GetWenDaResponseItem setContent(String content) {
            this.content = content;
            return this;
        }

        public String getCreatetime() {
            return createtime;
        }

        public GetWenDaResponseItem setCreatetime(String createtime) {
            this.createtime = createtime;
            return this;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public GetWenDaResponseItem setCountrycode(String countrycode) {
            this.countrycode = countrycode;
            return this;
        }

        public String getCountryid() {
            return countryid;
        }

        public GetWenDaResponseItem setCountryid(String countryid) {
            this.countryid = countryid;
            return this;
        }

        public String getCountryNameCn() {
            return CountryNameCn;
        }

        public GetWenDaResponseItem setCountryNameCn(String countryNameCn) {
            CountryNameCn = countryNameCn;
            return this;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public GetWenDaResponseItem setOrdernum(String ordernum) {
            this.ordernum = ordernum;
            return this;
        }

        public String getFrom() {
            return from;
        }

        public GetWenDaResponseItem setFrom(String from) {
            this.from = from;
            return this;
        }
    }
}
