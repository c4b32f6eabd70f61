package com.taldator.bean;

/**
 * One window of a hotel's cancellation policy: from start to end (dates as "yyyy-MM-dd HH:mm")
 * a cancellation costs amount_BC.
 */
public class CancelPolicyBean {

    private String start;
    private String end;
    private double amount_BC;

    public CancelPolicyBean(String start, String end, double amount_BC) {
        this.start = start;
        this.end = end;
        this.amount_BC = amount_BC;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public double getAmount_BC() {
        return amount_BC;
    }
}
