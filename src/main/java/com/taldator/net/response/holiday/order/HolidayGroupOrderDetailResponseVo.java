/*
 * Carries an order detail response whose data holds the order's prices, dates, status, contact,
 * invoice, traveller counts and a list of timeline points. sortPoints reorders that list in place,
 * using pointOrder as the sort key. It must therefore run after data is set and before the points
 * are shown in sequence. Calling it again leaves an already ordered list unchanged. All nested
 * beans are serializable and read-only, with their values kept as strings.
 */
package com.taldator.net.response.holiday.order;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HolidayGroupOrderDetailResponseVo extends ResponseVo {

    private HolidayGroupOrderDetailResponseData data;

    public HolidayGroupOrderDetailResponseData getData() {
        return data;
    }

    /**
     * Puts the points of data in time-axis order, by their numeric point_id ("1" waiting for
     * payment up to "8" group notice). Points whose id is not a number, and null entries, go last
     * in their received order. Does nothing when data or its points are null.
     */
    public void sortPoints() {
        if (data == null || data.getPoints() == null) {
            return;
        }
        // Sorts the list returned by getPoints itself, so anyone holding that list sees the new
        // order. Collections.sort is stable, which keeps points with equal keys in received order.
        // For ids "3", "x", "1" and null the keys are 3, MAX_VALUE, 1 and MAX_VALUE, so the result
        // is "1", "3", "x", null. An unmodifiable points list makes this throw
        // UnsupportedOperationException.
        Collections.sort(data.getPoints(), new Comparator<HolidayGroupOrderDetailResponseData.PointsBean>() {
            @Override
            public int compare(HolidayGroupOrderDetailResponseData.PointsBean p1, HolidayGroupOrderDetailResponseData.PointsBean p2) {
                int o1 = pointOrder(p1);
                int o2 = pointOrder(p2);
                // Compares explicitly instead of returning o1 - o2, which overflows when one key
                // is Integer.MAX_VALUE and the other is negative. For example, MAX_VALUE - (-1)
                // wraps to a negative number and would put a go-last point first.
                return o1 < o2 ? -1 : (o1 == o2 ? 0 : 1);
            }
        });
    }

    /**
     * Returns the parsed id as the sort key, or Integer.MAX_VALUE as the go-last value. An id that
     * really parses to 2147483647 gets the same key and ties with the unparseable ones.
     */
    private static int pointOrder(HolidayGroupOrderDetailResponseData.PointsBean point) {
        if (point == null || point.getPoint_id() == null) {
            return Integer.MAX_VALUE;
        }
        try {
            // parseInt accepts a leading sign, so "-2" sorts ahead of "1" and "+3" sorts as 3.
            // Surrounding spaces or a decimal such as "2.0" fail and fall to the catch.
            return Integer.parseInt(point.getPoint_id());
        } catch (NumberFormatException e) {
            // Also catches ids too large for an int, such as "99999999999", which therefore go
            // last.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Every nested type here also implements Serializable, because a single non-serializable
     * member would make serializing the whole order detail fail.
     */
    public static class HolidayGroupOrderDetailResponseData implements Serializable {

        /**
         * Amounts are strings, and nothing in this class parses or checks them.
         */
        private String adultPrice;
        private ContactBean contact;
        private String createDateTime;
        private String departureCityName;
        private String expressType;
        private InvoiceBean invoice;
        /**
         * Holds points in received order until sortPoints reorders this same list.
         */
        private List<PointsBean> points;
        private String productID;
        private String productName;
        private String shouldPay;
        private String status;
        private TravellerInfoBean travellerInfo;
        private String useDate;

        public String getAdultPrice() {
            return adultPrice;
        }

        public ContactBean getContact() {
            return contact;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getDepartureCityName() {
            return departureCityName;
        }

        public String getExpressType() {
            return expressType;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public String getProductID() {
            return productID;
        }

        public String getProductName() {
            return productName;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public String getStatus() {
            return status;
        }

        public TravellerInfoBean getTravellerInfo() {
            return travellerInfo;
        }

        public String getUseDate() {
            return useDate;
        }

        public static class ContactBean implements Serializable {

            private String address;
            private String contactName;
            private String email;
            private String mobile;
            private String specDesc;

            public String getAddress() {
                return address;
            }

            public String getContactName() {
                return contactName;
            }

            public String getEmail() {
                return email;
            }

            public String getMobile() {
                return mobile;
            }

            public String getSpecDesc() {
                return specDesc;
            }
        }

        public static class InvoiceBean implements Serializable {

            private String invoiceItem;
            private String invoiceTitle;
            private String invoiceType;

            public String getInvoiceItem() {
                return invoiceItem;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public String getInvoiceType() {
                return invoiceType;
            }
        }

        public static class PointsBean implements Serializable {

            private String download_url;
            private String point_id;
            private String point_name;
            private String point_status;
            private String point_substatus;
            private String point_time;

            public String getDownload_url() {
                return download_url;
            }

            public String getPoint_id() {
                return point_id;
            }

            public String getPoint_name() {
                return point_name;
            }

            public String getPoint_status() {
                return point_status;
            }

            public String getPoint_substatus() {
                return point_substatus;
            }

            public String getPoint_time() {
                return point_time;
            }
        }

        public static class TravellerInfoBean implements Serializable {

            /**
             * Adult and child counts sit one level down in CountBean, so check getCount() for null
             * before reading them.
             */
            private CountBean count;

            public CountBean getCount() {
                return count;
            }

            public static class CountBean implements Serializable {

                private String adultCount;
                private String childCount;

                public String getAdultCount() {
                    return adultCount;
                }

                public String getChildCount() {
                    return childCount;
                }
            }
        }
    }
}
