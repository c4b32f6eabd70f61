/*
 * Holds one invoice entry as eleven String properties, each exposed through a getter and setter
 * that pass the value through unchanged. Entries arrive as elements of the list in
 * ReceiptDetailsResponseData. Fields and accessors are interleaved in the file, and their order
 * has no effect on behavior.
 */
package com.taldator.net.response;

public class ReceiptDetails {
    /**
     * 发票id
     */
    private String InvoiceId;
    /**
     * 发票预览地址
     */
    private String Pdf;
    /**
     * 发票号
     */
    private String InvoiceCode;
    /**
     * 发票分享地址
     */
    private String ShareUrl;
    /**
     * 分享码
     */
    private String ShareCode;

    /**
     * 发票状态
     */
    private String Status;

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        InvoiceId = invoiceId;
    }

    /**
     * This getter comes before the field declaration it reads; Java resolves field names across
     * the whole class body, so it compiles.
     */
    public String getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        InvoiceType = invoiceType;
    }

    /**
     * The type name is stored apart from the type code, and nothing here keeps the two consistent,
     * so setting one leaves the other as it was.
     */
    public String getInvoiceTypeName() {
        return InvoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        InvoiceTypeName = invoiceTypeName;
    }

    /**
     * The ticket type pair is independent of the invoice type pair; neither is derived from the
     * other.
     */
    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public String getTicketTypeName() {
        return TicketTypeName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        TicketTypeName = ticketTypeName;
    }

    /**
     * 发票类型
     */
    private String InvoiceType;
    /**
     * 发票类型名称
     */
    private String InvoiceTypeName;
    /**
     * 票据类型
     */
    private String TicketType;
    /**
     * 票据类型名称
     */
    private String TicketTypeName;

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    /**
     * 发票抬头
     */
    private String InvoiceTitle;

    /**
     * Pdf holds the preview address as a String; it is not fetched or validated here.
     */
    public String getPdf() {
        return Pdf;
    }

    public void setPdf(String pdf) {
        Pdf = pdf;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    /**
     * The share code is kept apart from the share address, and the class does not combine them.
     */
    public String getShareCode() {
        return ShareCode;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    /**
     * Status is free text with no enforced set of values.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
