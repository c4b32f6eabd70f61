/*
 * Describes one transport scheme for a holiday booking: a default flag, a scheme id, adult and
 * child prices, and a list of flight segment groups, each group holding a type string and a list
 * of individual flight segments. Data moves only through setters and getters; nothing is computed,
 * validated or copied, so every list returned is the stored reference. All three levels implement
 * Serializable, letting the whole tree serialize together.
 */
package com.taldator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so each class's serialized identity follows its
 * field layout.
 */
public class HolidayTransSchemeInfoBean implements Serializable{

    /**
     * The setter stores the flag as given; the one-default rule across several schemes is not
     * checked here, so whoever builds the list must clear the others.
     */
    private boolean isDefault; //	是否默认选中，true为是，false为否，多个交通方案里面isDefault最多只有一个true
    private String baseVoyageID;    //	机票方案编号
    /**
     * Prices are strings, so a total for 2 adults at 1000 and 1 child at 600, which is 2600, has
     * to be parsed and computed by the caller.
     */
    private String adultPrice;  //成人价
    private String childPrice;  //儿童价

    /**
     * Each element is one group of segments; order is whatever the caller set, and the list is
     * null until set.
     */
    private List<FlightSegmentGroupBean> flightSegmentGroup;

    public String getBaseVoyageID() {
        return baseVoyageID;
    }

    public void setBaseVoyageID(String baseVoyageID) {
        this.baseVoyageID = baseVoyageID;
    }

    /**
     * Named isIsDefault so that JavaBeans introspection reports a boolean property called
     * isDefault, matching the field.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        this.adultPrice = adultPrice;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(String childPrice) {
        this.childPrice = childPrice;
    }

    public List<FlightSegmentGroupBean> getFlightSegmentGroup() {
        return flightSegmentGroup;
    }

    public void setFlightSegmentGroup(List<FlightSegmentGroupBean> flightSegmentGroup) {
        this.flightSegmentGroup = flightSegmentGroup;
    }

    /**
     * Groups flight segments under one type string; comparisons against that type must use string
     * equality.
     */
    public static class FlightSegmentGroupBean implements Serializable{
        /**
         * 选中去程返程标志 , OnwardJourney /去程 ,Return /返程
         */
        private String type;
        /**
         * Segments keep the order they were set in; nothing here sorts them.
         */
        private List<FlightSegmentBean> flightSegment;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<FlightSegmentBean> getFlightSegment() {
            return flightSegment;
        }

        public void setFlightSegment(List<FlightSegmentBean> flightSegment) {
            this.flightSegment = flightSegment;
        }

        /**
         * One flight leg with times, airports, terminals, cabin and transfer details, all as
         * strings; it has its own type field separate from the group's.
         */
        public static class FlightSegmentBean implements Serializable{
            /**
             * The field name is used as it stands by its getter and setter; renaming it changes
             * the accessor names and the Java serialized form.
             */
            private String filghtNo;    //航班号
            private String segmentType; //行程类型
            private String airline;     //航空公司
            /**
             * This type carries no comment and is a plain string independent of segmentType.
             */
            private String type;

            private String logoPath;    //航空公司logo图片
            /**
             * Dates and times are held in separate string fields, so building a full departure
             * moment means combining departureDate with departureTime.
             */
            private String departureDate;   //	起飞日期
            /**
             * The same spelling is kept in arnivalDate, arnivalTime and their accessors.
             */
            private String arnivalDate; //	到达日期
            private String arnivalTime; //	到达时间
            private String departureTime;   //	起飞时间
            private String cabinType;   //	舱位类型
            /**
             * This is a string, so a next-day arrival offset must be parsed before it is added to
             * departureDate.
             */
            private String endTimeDayCheck; //	与出发日期差，有出发日期与到达日期相同，到达日期+1或者到达日期+2等情况
            /**
             * formCity, formAirport and formThreeCode are set independently of their to*
             * counterparts, and nothing checks that the codes match the airports.
             */
            private String formCity;    //	所在出发城市
            private String endAirportTerminal;  //结束机场航站楼
            private String startAirportTerminal;    //开始机场航站楼
            private String toCity;  //	到达城市
            private String formAirport; //	所在出发机场
            private String toAirport;   //	抵达机场
            private String formThreeCode;   //	所在出发机场三字码
            private String toThreeCode; //	抵达机场三字码

            /**
             * Transfer fields stay null for a segment unless a caller sets them.
             */
            private String passageType; //中转类型
            private String passageCity; //中转城市
            private String passageTimeLength; //	中转时长


            public String getFilghtNo() {
                return filghtNo;
            }

            public void setFilghtNo(String filghtNo) {
                this.filghtNo = filghtNo;
            }

            public String getSegmentType() {
                return segmentType;
            }

            public void setSegmentType(String segmentType) {
                this.segmentType = segmentType;
            }

            public String getAirline() {
                return airline;
            }

            public void setAirline(String airline) {
                this.airline = airline;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public void setLogoPath(String logoPath) {
                this.logoPath = logoPath;
            }
            public String getDepartureDate() {
                return departureDate;
            }

            public void setDepartureDate(String departureDate) {
                this.departureDate = departureDate;
            }

            public String getArnivalDate() {
                return arnivalDate;
            }

            public void setArnivalDate(String arnivalDate) {
                this.arnivalDate = arnivalDate;
            }

            public String getArnivalTime() {
                return arnivalTime;
            }

            public void setArnivalTime(String arnivalTime) {
                this.arnivalTime = arnivalTime;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public void setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
            }

            public String getCabinType() {
                return cabinType;
            }

            public void setCabinType(String cabinType) {
                this.cabinType = cabinType;
            }

            public String getEndTimeDayCheck() {
                return endTimeDayCheck;
            }

            public void setEndTimeDayCheck(String endTimeDayCheck) {
                this.endTimeDayCheck = endTimeDayCheck;
            }

            public String getFormCity() {
                return formCity;
            }

            public void setFormCity(String formCity) {
                this.formCity = formCity;
            }

            /**
             * The start terminal accessors come before the end terminal ones, though the fields
             * are declared in the opposite order; both are plain pairs.
             */
            public String getStartAirportTerminal() {
                return startAirportTerminal;
            }

            public void setStartAirportTerminal(String startAirportTerminal) {
                this.startAirportTerminal = startAirportTerminal;
            }

            public String getEndAirportTerminal() {
                return endAirportTerminal;
            }

            public void setEndAirportTerminal(String endAirportTerminal) {
                this.endAirportTerminal = endAirportTerminal;
            }

            public String getToCity() {
                return toCity;
            }

            public void setToCity(String toCity) {
                this.toCity = toCity;
            }

            public String getFormAirport() {
                return formAirport;
            }

            public void setFormAirport(String formAirport) {
                this.formAirport = formAirport;
            }

            public String getToAirport() {
                return toAirport;
            }

            public void setToAirport(String toAirport) {
                this.toAirport = toAirport;
            }

            public String getFormThreeCode() {
                return formThreeCode;
            }

            public void setFormThreeCode(String formThreeCode) {
                this.formThreeCode = formThreeCode;
            }

            public String getToThreeCode() {
                return toThreeCode;
            }

            public void setToThreeCode(String toThreeCode) {
                this.toThreeCode = toThreeCode;
            }

            public String getPassageType() {
                return passageType;
            }

            public void setPassageType(String passageType) {
                this.passageType = passageType;
            }

            public String getPassageCity() {
                return passageCity;
            }

            public void setPassageCity(String passageCity) {
                this.passageCity = passageCity;
            }

            public String getPassageTimeLength() {
                return passageTimeLength;
            }

            public void setPassageTimeLength(String passageTimeLength) {
                this.passageTimeLength = passageTimeLength;
            }
        }
    }
}
