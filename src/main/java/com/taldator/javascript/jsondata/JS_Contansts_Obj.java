/*
 * Contains only public static final String values and no other members. As compile-time constants,
 * they are copied into every class that reads them, so changing a value means rebuilding those
 * readers.
 */
package com.taldator.javascript.jsondata;

public class JS_Contansts_Obj {

    public static final String ANDROID = "Android";
    public static final String SHOPPINGSINGUP = "ShoppingCouponTravelPartnerInfo";

    public final static String VisaBargin = "barginChannelpage";
    public final static String elec_visa_result = "elecVisaHallPage";
    public final static String visaChannelPage = "visaChannelPage";

    public final static String SignOutEvaluator = "SignOutEvaluator";
    public final static String JoinInterview = "JoinInterview";
    public final static String ACTIVITYMANAGERPAGE = "ActivitiesManagementPage";

    /**
     * Names and values differ in places: for example, holiday holds freeTripAndGroup and
     * ticketsDetail holds orderDetailPage. Search by value when matching page script.
     */
    public final static String holiday = "freeTripAndGroup";
    public static final String new_insurance = "insuranceDetailPage";
    public final static String insuranceSOS = "insuranceSOS";
    public final static String ticketsDetail = "orderDetailPage";
    public static final String ExpreNO = "Express";
    public final static String singleDetailPage = "singleDetailPage";
    public final static String ticketsDetailPage = "ticketsDetailPage";
    public final static String bianxianmao = "bianxianmao";
    public final static String makeHolidayPage = "makeHolidayPage";
    public final static String newSearchPage = "newSearchPage";
}
