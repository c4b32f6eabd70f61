/*
 * Models the order log payload as seven separately settable LogDataItem slots, each pairing a
 * status String with a list of timestamped LogDataItemList entries. Every setter stores the
 * reference it is given and returns the object it was called on, so a response can be built in one
 * chained expression. Getters hand back those same references, so edits made through them show up
 * in this object.
 */
package com.taldator.net.response.ticket;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 订单日志返回信息
 */
public class GetLogListInfoResponseData implements Serializable {


    /**
     * Each of the seven slots is null until its setter runs, so readers must null-check it before
     * calling getStatus or getList.
     */
    private LogDataItem inplay;

    private LogDataItem arrive;

    private LogDataItem voucher;

    private LogDataItem fill;

    private LogDataItem booking;

    private LogDataItem ticket;

    private LogDataItem end;

    public LogDataItem getInplay() {
        return inplay;
    }

    /**
     * Returns this so calls chain: new GetLogListInfoResponseData().setInplay(a).setEnd(b) fills
     * two slots and leaves the other five null.
     */
    public GetLogListInfoResponseData setInplay(LogDataItem inplay) {
        this.inplay = inplay;
        return this;
    }

    public LogDataItem getArrive() {
        return arrive;
    }

    public GetLogListInfoResponseData setArrive(LogDataItem arrive) {
        this.arrive = arrive;
        return this;
    }

    public LogDataItem getVoucher() {
        return voucher;
    }

    public GetLogListInfoResponseData setVoucher(LogDataItem voucher) {
        this.voucher = voucher;
        return this;
    }

    public LogDataItem getFill() {
        return fill;
    }

    public GetLogListInfoResponseData setFill(LogDataItem fill) {
        this.fill = fill;
        return this;
    }

    public LogDataItem getBooking() {
        return booking;
    }

    public GetLogListInfoResponseData setBooking(LogDataItem booking) {
        this.booking = booking;
        return this;
    }

    public LogDataItem getTicket() {
        return ticket;
    }

    public GetLogListInfoResponseData setTicket(LogDataItem ticket) {
        this.ticket = ticket;
        return this;
    }

    public LogDataItem getEnd() {
        return end;
    }

    public GetLogListInfoResponseData setEnd(LogDataItem end) {
        this.end = end;
        return this;
    }

    /**
     * Static nested, so it can be created without an enclosing object. Its list is typed as the
     * List interface, so Java serialization works only if the actual list and its elements are
     * serializable.
     */
    public static class LogDataItem implements Serializable {

        private String status;

        private List<LogDataItemList> list;

        public String getStatus() {
            return status;
        }

        public LogDataItem setStatus(String status) {
            this.status = status;
            return this;
        }

        public List<LogDataItemList> getList() {
            return list;
        }

        public LogDataItem setList(List<LogDataItemList> list) {
            this.list = list;
            return this;
        }
    }


    public static class LogDataItemList implements Serializable {

        private String status;

        private String time;

        /**
         * The accessors keep the underscore, as getLog_content and setLog_content, so any lookup
         * by name must use that exact spelling.
         */
        private String log_content;

        public String getStatus() {
            return status;
        }

        public LogDataItemList setStatus(String status) {
            this.status = status;
            return this;
        }

        public String getTime() {
            return time;
        }

        public LogDataItemList setTime(String time) {
            this.time = time;
            return this;
        }

        public String getLog_content() {
            return log_content;
        }

        public LogDataItemList setLog_content(String log_content) {
            this.log_content = log_content;
            return this;
        }
    }

}
