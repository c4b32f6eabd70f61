/*
 * Describes a hotel's rooms and rates. getData returns a HotelDataBean whose roomList holds one
 * DataBean per room, and each DataBean carries booking terms, cancellation policies, per-night
 * prices and a list of RateInfoBean rate options. Each rate option in turn nests bed names,
 * breakfast, a cancel policy, facility maps, images and nightly rates. DataBean and PriceListBean
 * have setters, so a caller can overwrite values after creation. Every getter returns its stored
 * object or list itself, so changes made through a returned list show on the next read. All nested
 * types are serializable.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelTypeListResponseVo extends ResponseVo {

    /**
     * Typed as HotelDataBean, not DataBean, because DataBean is a single room inside
     * HotelDataBean's roomList. The rooms are therefore reached through getData().getRoomList().
     */
    private HotelDataBean data;

    public HotelDataBean getData() {
        return data;
    }

    /**
     * One room offer. Fields declared int read 0 when never set, so a 0 price, fee or count may
     * also mean the value was absent, and openPackage likewise starts false.
     */
    public static class DataBean implements Serializable {

        /**
         * Prices appear in two forms, plain and _BC, with totalPrice and avgPrice_BC held as int
         * while roomFee_BC is a string. The two forms are separate fields, and nothing here
         * converts one into the other.
         */
        private int avgPrice_BC;
        private int bedType;
        private List<BookingTermsBean> bookingTerms;
        private int breakfastType;
        private String breakfastTypeName;
        private int cancel;
        /**
         * Each entry pairs a fromDate string with an int amount_BC. The list keeps the order in
         * which it was set or received, and nothing here sorts it by date.
         */
        private List<CancellationPolicyListBean> cancellationPolicyList;
        private String currency;
        private String defaultOccupancy;
        /**
         * Held as one string that this class never parses.
         */
        private String eanRateResponse;
        private int fee;
        private int inventoryCount;
        private int maxOccupancy;
        private boolean openPackage;
        /**
         * Holds one PriceListBean per stay date, in the order supplied.
         */
        private List<PriceListBean> priceList;
        private List<RateInfoBean> rateInfoList;
        private String ratePlanId;
        private String roomFee_BC;
        private String roomId;
        private String roomName;
        private String roomNameChn;
        private String roomNameEng;
        private int totalPrice;
        private int totalPrice_BC;

        public void setAvgPrice_BC(int avgPrice_BC) {
            this.avgPrice_BC = avgPrice_BC;
        }

        public int getBedType() {
            return bedType;
        }

        public void setBedType(int bedType) {
            this.bedType = bedType;
        }

        public List<BookingTermsBean> getBookingTerms() {
            return bookingTerms;
        }

        public void setBreakfastType(int breakfastType) {
            this.breakfastType = breakfastType;
        }

        public String getBreakfastTypeName() {
            return breakfastTypeName;
        }

        public int getCancel() {
            return cancel;
        }

        public List<CancellationPolicyListBean> getCancellationPolicyList() {
            return cancellationPolicyList;
        }

        /**
         * Stores the caller's list without copying, so getCancellationPolicyList returns that same
         * object and later edits to it show on the next read.
         */
        public void setCancellationPolicyList(List<CancellationPolicyListBean> cancellationPolicyList) {
            this.cancellationPolicyList = cancellationPolicyList;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDefaultOccupancy() {
            return defaultOccupancy;
        }

        public void setEanRateResponse(String eanRateResponse) {
            this.eanRateResponse = eanRateResponse;
        }

        public int getFee() {
            return fee;
        }

        public void setInventoryCount(int inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        public int getMaxOccupancy() {
            return maxOccupancy;
        }

        public void setMaxOccupancy(int maxOccupancy) {
            this.maxOccupancy = maxOccupancy;
        }

        public boolean isOpenPackage() {
            return openPackage;
        }

        public void setOpenPackage(boolean openPackage) {
            this.openPackage = openPackage;
        }

        /**
         * Stores the given list itself, so later changes the caller makes to that list are
         * reflected here.
         */
        public void setPriceList(List<PriceListBean> priceList) {
            this.priceList = priceList;
        }

        public List<RateInfoBean> getRateInfoList() {
            return rateInfoList;
        }

        public String getRatePlanId() {
            return ratePlanId;
        }

        public String getRoomFee_BC() {
            return roomFee_BC;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        /**
         * Overwrites only roomName; roomNameChn and roomNameEng keep their earlier values.
         */
        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomNameChn() {
            return roomNameChn;
        }

        public String getRoomNameEng() {
            return roomNameEng;
        }

        /**
         * Stores the int as given, with no rounding or conversion; currency is a separate field
         * set through setCurrency.
         */
        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getTotalPrice_BC() {
            return totalPrice_BC;
        }

        /**
         * Changes only totalPrice_BC; totalPrice and avgPrice_BC are separate fields and are not
         * recalculated.
         */
        public void setTotalPrice_BC(int totalPrice_BC) {
            this.totalPrice_BC = totalPrice_BC;
        }

        /**
         * One booking term with a main content string, an int order and sub lines. Nothing here
         * sorts terms by order, so getBookingTerms returns them as received.
         */
        public static class BookingTermsBean implements Serializable {

            private String content;
            /**
             * Primitive int, so a term without an order reads as 0.
             */
            private int order;
            private List<String> subContent;

            public String getContent() {
                return content;
            }

            public int getOrder() {
                return order;
            }

            public List<String> getSubContent() {
                return subContent;
            }
        }

        /**
         * Here the breakfast type is a string, while DataBean's breakfastType is an int; the two
         * are separate fields with no conversion between them.
         */
        public static class BreakfastBean implements Serializable {

            private String breakfastDesc;
            private String breakfastType;

            public String getBreakfastDesc() {
                return breakfastDesc;
            }

            public String getBreakfastType() {
                return breakfastType;
            }
        }

        /**
         * Holds a cancel charge and two dates, all as strings; date1 and date2 are neither parsed
         * nor checked against each other here.
         */
        public static class CancelPolicyBean implements Serializable {

            private String cancelCharge;
            private String date1;
            private String date2;

            public String getCancelCharge() {
                return cancelCharge;
            }

            public String getDate1() {
                return date1;
            }

            public String getDate2() {
                return date2;
            }
        }

        /**
         * Amount is an int while fromDate is a string, so an amount that was never set reads as 0.
         */
        public static class CancellationPolicyListBean implements Serializable {

            private int amount_BC;
            private String fromDate;

            public int getAmount_BC() {
                return amount_BC;
            }

            public String getFromDate() {
                return fromDate;
            }
        }

        /**
         * One instance holds a single image URL, and RateInfoBean keeps a list of these.
         */
        public static class ImageList implements Serializable {

            private String imgURL;

            public String getImgURL() {
                return imgURL;
            }
        }

        /**
         * One night's rate, with rate and rate_BC as separate strings, so summing nights needs a
         * parse of each value.
         */
        public static class NightlyRatesBean implements Serializable {

            private String date;
            private String rate;
            private String rate_BC;

            public String getDate() {
                return date;
            }

            public String getRate() {
                return rate;
            }

            public String getRate_BC() {
                return rate_BC;
            }
        }

        /**
         * Per-stay-date price with a setter for every field, so a caller can build entries itself
         * and hand them to setPriceList. isIncludeFee is an int read back through getIsIncludeFee,
         * and it is 0 when never set.
         */
        public static class PriceListBean implements Serializable {

            private int isIncludeFee;
            private String price;
            private String price_BC;
            private String stayDate;

            public void setIsIncludeFee(int isIncludeFee) {
                this.isIncludeFee = isIncludeFee;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrice_BC(String price_BC) {
                this.price_BC = price_BC;
            }

            public void setStayDate(String stayDate) {
                this.stayDate = stayDate;
            }

            public int getIsIncludeFee() {
                return isIncludeFee;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_BC() {
                return price_BC;
            }

            public String getStayDate() {
                return stayDate;
            }
        }

        /**
         * One rate option of a room, read-only with getters only. Its booleans, such as bigBed,
         * doubleBed, cancelPol and isBreak, read false when absent.
         */
        public static class RateInfoBean implements Serializable {

            /**
             * Each bed entry is a RedBean carrying only a name string.
             */
            private List<RedBean> bedList;
            private boolean bigBed;
            private boolean bigDdoubleBed;
            private BreakfastBean breakfast;
            private boolean cancelPol;
            private CancelPolicyBean cancelPolicy;
            private boolean doubleBed;
            /**
             * Each facility is a map from string keys to string values rather than a typed bean.
             * This class does not fix which keys appear, so readers must know them.
             */
            private List<Map<String, String>> facilities;
            private List<ImageList> imageList;
            private String internet;
            private boolean isBreak;
            private List<NightlyRatesBean> nightlyRates;
            private String numAdults;
            private String numChildren;
            private String rateCode;
            private String rateNameChn;
            private String remarks;
            private String roomSize;
            private String totalAmount;
            private String totalAmount_BC;

            public List<RedBean> getBedList() {
                return bedList;
            }

            public boolean isBigBed() {
                return bigBed;
            }

            public boolean isBigDdoubleBed() {
                return bigDdoubleBed;
            }

            public BreakfastBean getBreakfast() {
                return breakfast;
            }

            public boolean isCancelPol() {
                return cancelPol;
            }

            public CancelPolicyBean getCancelPolicy() {
                return cancelPolicy;
            }

            public boolean isDoubleBed() {
                return doubleBed;
            }

            public List<Map<String, String>> getFacilities() {
                return facilities;
            }

            public List<ImageList> getImageList() {
                return imageList;
            }

            public String getInternet() {
                return internet;
            }

            public boolean isBreak() {
                return isBreak;
            }

            public List<NightlyRatesBean> getNightlyRates() {
                return nightlyRates;
            }

            public String getNumAdults() {
                return numAdults;
            }

            public String getNumChildren() {
                return numChildren;
            }

            public String getRateCode() {
                return rateCode;
            }

            public String getRateNameChn() {
                return rateNameChn;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getRoomSize() {
                return roomSize;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTotalAmount_BC() {
                return totalAmount_BC;
            }
        }

        /**
         * Holds a single name string; RateInfoBean uses this type for its bedList.
         */
        public static class RedBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Payload returned by getData. Rooms are reached only through getRoomList, which is null on a
     * fresh instance.
     */
    public static class HotelDataBean implements Serializable {

        private List<DataBean> roomList;

        public List<DataBean> getRoomList() {
            return roomList;
        }
    }
}
