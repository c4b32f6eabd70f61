/*
 * Payload for a traveller query: a uid, a list of Travellers from the request package, and adult
 * and child counts held in an inner class. Each setter here returns this, so calls can be chained,
 * as in data.setUid(u).setCount(c).setTravellers(list). All three fields are null until set.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.Travellers;

import java.util.List;

/**
 * 查询出行人
 */
public class ChuXingRenGetResponseData extends ResponseVo{

    private String uid; //UID

    private List<Travellers> travellers; //结果数据

    private TravelPersons count; //人员信息

    /**
     * Non-static inner class, so an instance needs an enclosing ChuXingRenGetResponseData, as in
     * outer.new TravelPersons(). Its setters also return this for chaining.
     */
    public class TravelPersons{
        /**
         * Counts are strings such as "2" and must be parsed before arithmetic; Integer.parseInt
         * throws on null or non-numeric text.
         */
        private String adultCount; //成人人数
        private String childCount; // 儿童人数

        public String getAdultCount() {
            return adultCount;
        }

        public TravelPersons setAdultCount(String adultCount) {
            this.adultCount = adultCount;
            return this;
        }

        public String getChildCount() {
            return childCount;
        }

        public TravelPersons setChildCount(String childCount) {
            this.childCount = childCount;
            return this;
        }
    }


    public String getUid() {
        return uid;
    }

    public ChuXingRenGetResponseData setUid(String uid) {
        this.uid = uid;

        return this;
    }

    public TravelPersons getCount() {
        return count;
    }

    public ChuXingRenGetResponseData setCount(TravelPersons count) {
        this.count = count;

        return this;
    }

    public List<Travellers> getTravellers() {
        return travellers;
    }

    public ChuXingRenGetResponseData setTravellers(List<Travellers> travellers) {
        this.travellers = travellers;

        return this;
    }
}
