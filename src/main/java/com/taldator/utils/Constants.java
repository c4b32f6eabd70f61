/*
 * Every URL is built during static initialization from BACKEND, which is not a compile-time
 * constant. Other classes therefore read these URL fields at run time, and BACKEND must stay
 * declared above them, because an initializer cannot use a later field by its simple name. The
 * boolean switches and key strings are compile-time constants that Java copies into each class
 * reading them, so a change takes effect only once those classes are rebuilt. isNewVisa and
 * recomendJourneyOfCountry are the only non-final fields; they start false and null in each new
 * process.
 */
package com.taldator.utils;

/**
 * The app's constants: the backend hosts, the URL of every backend call, the feature switches,
 * intent-extra keys and limits.
 *
 * Hosts: every URL here starts with the backend base, read once (when this class loads) from the
 * system property {@code taldator.backend}; without it the base is {@code http://127.0.0.1:8080},
 * the stand-in server of stubs/backend. No URL here names any other host.
 *
 * Calls: each backend call is a URL on {@link #HOST_NEW_URL} ending in the call's method name,
 * which is the name of its constant (for example {@code HOST_NEW_URL + "GETSPLASH198"}). Callers
 * hand the URL to {@code URL_U.assem*}, which adds the request's parameters for a GET, or post to
 * it as it stands; a few append a path segment or an id themselves
 * ({@code HOST_NEW_URL + "getGroupTradeDetails"}, {@code ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + id}).
 */
public class Constants {

    /**
     * The property is read when the class loads, so a System.setProperty made after any field here
     * was first touched has no effect. Every derived URL adds its own "/", so the value should not
     * end in one: with a base B ending in "/", HOST_NEW_URL would be B followed by "/api/", giving
     * two slashes.
     */
    private static final String BACKEND = System.getProperty("taldator.backend", "http://127.0.0.1:8080");

    // ------------------------------------------------------------------ hosts

    /** Main backend: each call's URL is this plus the call's method name. */
    public static final String HOST_NEW_URL = BACKEND + "/api/";
    /** Web (H5) pages; callers append a page path such as "travelManager/weather/" + city. */
    public static final String WEBVIEW_URL = BACKEND + "/h5/";
    /** Web (H5) pages, as WEBVIEW_URL; callers append a page name and its query. */
    public static final String HOST_URL_H5 = WEBVIEW_URL;
    /** Second ("freetrip") backend for REST paths: callers append a path that starts with "/". */
    public static final String BASE_URL = BACKEND + "/freetrip";
    /** Second backend for named methods: callers append the request's method name (mth). */
    public static final String BASE_URL_FREETRIP = BASE_URL + "/";
    /** Uploaded files and images: callers append the file path that the backend gave them. */
    public static final String RIYOU_UPLOAD_FILE_URL = BACKEND + "/files/";
    /** Images of the emergency contacts' WeChat codes: callers append the image name. */
    public static final String TICKET_CONTACTER_IMAGE_URL = RIYOU_UPLOAD_FILE_URL;
    /** Ticket voucher PDF: callers append the order id and the api token. */
    public static final String HOST_URL_TICKET_OMS = BACKEND + "/oms/ticket/";
    /** Airport-transfer voucher PDF: callers append the order id and the api token. */
    public static final String HOST_URL_TRANSFER_OMS = BACKEND + "/oms/transfer/";

    // ------------------------------------------------------------------ web pages

    /** Single-commodity detail page: callers append the item id. */
    public static final String SINGLECOMMODITYDETAIL = WEBVIEW_URL + "singleCommodityDetail/";
    /** Visa photo print page. */
    public static final String PRINTPHOTO = WEBVIEW_URL + "printPhoto";
    /** Day-tour voucher page: the page appends the order id. */
    public static final String AIRPLANE_TRANSFER_VOUCHER_INFO = WEBVIEW_URL + "airplaneTransferVoucherInfo/";
    /** Day-tour voucher file: the page appends the order id and downloads it. */
    public static final String DOWNLOAD_AIRPLANE_TRANSFER__VOUCHER_INFO = RIYOU_UPLOAD_FILE_URL + "airplaneTransferVoucher/";

    // ------------------------------------------------------------------ switches

    /** Debug build: logs, debug toasts and the host shown in settings. Off in a release. */
    public static final boolean ISDEBUGF = false;
    /** Logs each request URL. */
    public static final boolean ISDEBUGF_URL_LOG = false;
    /** Method tracing in Tracing. */
    public static final boolean IS_TRACING_ENABLE = false;
    /** UnionPay mode handed to the UnionPay plugin: "00" is the live service, "01" its test one. */
    public static final String IS_ONLINE_PAY = "00";

    /**
     * New visa ordering flow. Off until the backend switch (DONTNO, read by
     * NewMainTabFragmentActivity) turns it on.
     */
    public static boolean isNewVisa = false;
    /** Chat goes through Utils.startChatActivity, which asks a guest to log in first. */
    public static final boolean ChatIsOpenLogin = true;
    /** Native holiday home and lists (HolidayHomeActivity) instead of the older web pages. */
    public static final boolean isDuJiaIn330 = true;
    /** Native holiday product detail (HolidayGoodsDetailsActivity) instead of the web pages. */
    public static final boolean isNewHolidayGoodsDetail = true;
    /** Holiday orders offer the visa send-off ("L visa") service. */
    public static final boolean isDujia210 = true;
    /** Insurance home (InsuranceHomeActivity) instead of the insurance lists. */
    public static final boolean insuranceList = true;
    /** Starr insurance offered in the halls and order forms. */
    public static final boolean isStarrInsurances = true;
    /** Preselect the insurance that the backend names as the product's default. */
    public static final boolean isDefaultInsuranceByProdID = true;
    /** Delivery methods differ by product (express matching, contact form V3). */
    public static final boolean isDiffExpress = true;
    /** Orders paid in part can pay the rest. */
    public static final boolean isScondPay = true;
    /** Refunds can be applied for from the order screens. */
    public static final boolean isRefund = true;
    /** Product recommendations below an order. */
    public static final boolean isOrderProduct = true;
    /** E-visa products and their order pages. */
    public static final boolean elecVisa = true;
    /** Day-tour hall v2 (DayTourHomeActivity) instead of v1. */
    public static final boolean riyouroomv2 = true;
    /** New layout of the airport-transfer flight form, posting to CREATESINGLEJSJTRAVELLER. */
    public static final boolean isNewJieSongJiRoomFlight = true;
    /** Destination search answers the keyboard's search key. */
    public static final boolean isNewSearch = true;
    /** A visa order opens the visa welcome screen first. */
    public static final boolean isWelcome = true;
    /** Visa hall v3 (VisaRoom3Activity) instead of NewVisaRoomActivity. */
    public static final boolean isVisaRoom3 = true;

    // ------------------------------------------------------------------ keys and limits

    public static final String KEY_EMBASSY_EXPRESS_NOTE = "embassy_express_note";
    /**
     * These strings are the keys stored in the extras, so the putting and reading sides must use
     * the same string. Renaming a constant is harmless, but changing its string leaves any class
     * not rebuilt on the old key.
     */
    public static final String KEY_IS_EMBASSY_EXPRESS = "is_embassy_express";
    public static final String key_branch_id = "branch_id";
    public static final String key_is_postFree = "is_postFree";
    public static final String key_suborder_id = "suborder_id";

    /** Most cities, and most days, that a self-made journey can have. */
    public static final int MAX_SELECT_DAY_COUNT_LIMIT = 30;

    /** Country code of the visa country last opened from the visa collection; set at run time. */
    public static String recomendJourneyOfCountry;

    // ------------------------------------------------------------------ backend calls

    /** Payment notice for an insurance order: callers append the order or trade id. */
    public static final String ORDER_PAY_VALUE_ASYNC_URL_INSURANCE = HOST_NEW_URL + "ORDER_PAY_VALUE_ASYNC_URL_INSURANCE/";
    /**
     * From here on, each literal is a backend method name, spelled and cased exactly like its
     * constant and listed in case-insensitive alphabetical order. The literal, not the Java name,
     * is what goes into the URL, so renaming a constant leaves its URL unchanged, while editing a
     * literal changes which call is made. With base B, ad_banner_url resolves to B followed by
     * "/api/ad_banner_url".
     */
    public static final String ad_banner_url                                      = HOST_NEW_URL + "ad_banner_url";
    public static final String ADD_MANAGER_NOTE                                   = HOST_NEW_URL + "ADD_MANAGER_NOTE";
    public static final String ALL_INSURANCE_LOW_PRICEe                           = HOST_NEW_URL + "ALL_INSURANCE_LOW_PRICEe";
    public static final String ALL_VISA_CONTINENT                                 = HOST_NEW_URL + "ALL_VISA_CONTINENT";
    public static final String APPLY_ELECTRONICS_INVOICE                          = HOST_NEW_URL + "APPLY_ELECTRONICS_INVOICE";
    /**
     * This literal and AUTOFill_SAVETOCACHE use the mixed-case prefix AUTOFill, while the other
     * three use AUTOFILL; each literal keeps its own casing.
     */
    public static final String AUTOFill_BUILDAUTOINPUTSURFACE                     = HOST_NEW_URL + "AUTOFill_BUILDAUTOINPUTSURFACE";
    public static final String AUTOFILL_COMMITALLDATA                             = HOST_NEW_URL + "AUTOFILL_COMMITALLDATA";
    public static final String AUTOFILL_GETDATAFROMCACHE                          = HOST_NEW_URL + "AUTOFILL_GETDATAFROMCACHE";
    public static final String AUTOFILL_GETPRODUCTFILLSTATE                       = HOST_NEW_URL + "AUTOFILL_GETPRODUCTFILLSTATE";
    public static final String AUTOFill_SAVETOCACHE                               = HOST_NEW_URL + "AUTOFill_SAVETOCACHE";
    public static final String BIND_EMAIL                                         = HOST_NEW_URL + "BIND_EMAIL";
    public static final String BIND_EXSIT_USER                                    = HOST_NEW_URL + "BIND_EXSIT_USER";
    public static final String BIND_NEW_USER                                      = HOST_NEW_URL + "BIND_NEW_USER";
    public static final String BIND_PHONE                                         = HOST_NEW_URL + "BIND_PHONE";
    public static final String BINDLOG                                            = HOST_NEW_URL + "BINDLOG";
    public static final String CANCEL_ORDER_URL                                   = HOST_NEW_URL + "CANCEL_ORDER_URL";
    /**
     * This is a separate call from CANCEL_ORDER_URL on the line above. The suffix is part of the
     * method name, so the two constants never reach the same URL.
     */
    public static final String CANCEL_ORDER_URL_FOR135                            = HOST_NEW_URL + "CANCEL_ORDER_URL_FOR135";
    public static final String CANCELANINSURANCECHILDORDER                        = HOST_NEW_URL + "CANCELANINSURANCECHILDORDER";
    public static final String CancelApplyOrder                                   = HOST_NEW_URL + "CancelApplyOrder";
    public static final String CANCELTRADEORDER_URL                               = HOST_NEW_URL + "CANCELTRADEORDER_URL";
    public static final String CANCLEFLIGHTORDER_URL                              = HOST_NEW_URL + "CANCLEFLIGHTORDER_URL";
    public static final String ChangeOrder                                        = HOST_NEW_URL + "ChangeOrder";
    public static final String CHECK_BARGAIN_PROCESS                              = HOST_NEW_URL + "CHECK_BARGAIN_PROCESS";
    public static final String CHECK_DATA_FORMATE                                 = HOST_NEW_URL + "CHECK_DATA_FORMATE";
    public static final String CHECK_USER_LOG_OUT                                 = HOST_NEW_URL + "CHECK_USER_LOG_OUT";
    public static final String CHECKTICKETSTOCK                                   = HOST_NEW_URL + "CHECKTICKETSTOCK";
    public static final String CITY_BANNER_URL                                    = HOST_NEW_URL + "CITY_BANNER_URL";
    public static final String CONTACT_US                                         = HOST_NEW_URL + "CONTACT_US";
    public static final String CORE_LOGIN_URL_STR                                 = HOST_NEW_URL + "CORE_LOGIN_URL_STR";
    public static final String COUNTRY_BANNER_URL                                 = HOST_NEW_URL + "COUNTRY_BANNER_URL";
    public static final String COUNTRYVISALIST_URL                                = HOST_NEW_URL + "COUNTRYVISALIST_URL";
    public static final String COUPON_NUMBER                                      = HOST_NEW_URL + "COUPON_NUMBER";
    public static final String CREATE_DAY_TOUR_TRAVELLER                          = HOST_NEW_URL + "CREATE_DAY_TOUR_TRAVELLER";
    public static final String CREATE_JSJ_TRAVELLER                               = HOST_NEW_URL + "CREATE_JSJ_TRAVELLER";
    public static final String CREATE_ORDER_WITHVISA                              = HOST_NEW_URL + "CREATE_ORDER_WITHVISA";
    public static final String CREATE_PHOTO_ORDER                                 = HOST_NEW_URL + "CREATE_PHOTO_ORDER";
    public static final String CREATE_VISA                                        = HOST_NEW_URL + "CREATE_VISA";
    public static final String CREATE_VISA_ORDER                                  = HOST_NEW_URL + "CREATE_VISA_ORDER";
    public static final String CREATE_XIAONNENG_ORDER                             = HOST_NEW_URL + "CREATE_XIAONNENG_ORDER";
    public static final String CreateApplyOrder                                   = HOST_NEW_URL + "CreateApplyOrder";
    public static final String CREATEFREEORDERV2_URL                              = HOST_NEW_URL + "CREATEFREEORDERV2_URL";
    public static final String CREATEGROUPORDER_URL                               = HOST_NEW_URL + "CREATEGROUPORDER_URL";
    /**
     * This is the call that the isNewJieSongJiRoomFlight switch names for the new flight form.
     */
    public static final String CREATESINGLEJSJTRAVELLER                           = HOST_NEW_URL + "CREATESINGLEJSJTRAVELLER";
    public static final String CREATESINGLETICKETORDER                            = HOST_NEW_URL + "CREATESINGLETICKETORDER";
    public static final String CREATESINGLETOURTRAVELLER                          = HOST_NEW_URL + "CREATESINGLETOURTRAVELLER";
    public static final String CREATETRAVELMANAGER                                = HOST_NEW_URL + "CREATETRAVELMANAGER";
    public static final String CTRATESINGLETICKETTRAVELLER                        = HOST_NEW_URL + "CTRATESINGLETICKETTRAVELLER";
    public static final String daytour_log_detail                                 = HOST_NEW_URL + "daytour_log_detail";
    /**
     * The trailing underscore belongs to the method name, and no "/" is added after it, unlike
     * ORDER_PAY_VALUE_ASYNC_URL_INSURANCE. Text appended to this URL would therefore follow the
     * underscore directly.
     */
    public static final String daytour_order_detail_                              = HOST_NEW_URL + "daytour_order_detail_";
    public static final String daytour_template_                                  = HOST_NEW_URL + "daytour_template_";
    public static final String DELETE_SHOPPINGCAR_PRODUCT                         = HOST_NEW_URL + "DELETE_SHOPPINGCAR_PRODUCT";
    public static final String DELETETRAVELMANAGER                                = HOST_NEW_URL + "DELETETRAVELMANAGER";
    public static final String DELMANAGERNOTE                                     = HOST_NEW_URL + "DELMANAGERNOTE";
    public static final String DETAIL_MODIFY_CONTACT                              = HOST_NEW_URL + "DETAIL_MODIFY_CONTACT";
    public static final String DONTNO                                             = HOST_NEW_URL + "DONTNO";
    public static final String EDITSHAREINFO                                      = HOST_NEW_URL + "EDITSHAREINFO";
    public static final String elec_CommitCheck                                   = HOST_NEW_URL + "elec_CommitCheck";
    public static final String elec_GetCustomInfo                                 = HOST_NEW_URL + "elec_GetCustomInfo";
    public static final String elec_GetVisaFormInfo                               = HOST_NEW_URL + "elec_GetVisaFormInfo";
    public static final String elec_ModifyClientInfo                              = HOST_NEW_URL + "elec_ModifyClientInfo";
    public static final String elec_SaveVisaInfo                                  = HOST_NEW_URL + "elec_SaveVisaInfo";
    public static final String elec_UpMaterialAuditStatus                         = HOST_NEW_URL + "elec_UpMaterialAuditStatus";
    public static final String elec_visa_get_detail                               = HOST_NEW_URL + "elec_visa_get_detail";
    public static final String elec_visa_get_hall                                 = HOST_NEW_URL + "elec_visa_get_hall";
    /**
     * This uses the same trailing-underscore form as daytour_order_detail_.
     */
    public static final String elec_visa_progress_                                = HOST_NEW_URL + "elec_visa_progress_";
    public static final String Flight_COUNTRY                                     = HOST_NEW_URL + "Flight_COUNTRY";
    public static final String FLIGHT_GET_RULE                                    = HOST_NEW_URL + "FLIGHT_GET_RULE";
    public static final String FLIGHT_GETALLFLIGHTCITY                            = HOST_NEW_URL + "FLIGHT_GETALLFLIGHTCITY";
    public static final String FLIGHT_ORDER_DETAIL                                = HOST_NEW_URL + "FLIGHT_ORDER_DETAIL";
    public static final String FLIGHT_SERCH                                       = HOST_NEW_URL + "FLIGHT_SERCH";
    public static final String FLIGHT_SUBMITORDER                                 = HOST_NEW_URL + "FLIGHT_SUBMITORDER";
    public static final String FLIGHT_VERIFY_FLIGHT                               = HOST_NEW_URL + "FLIGHT_VERIFY_FLIGHT";
    public static final String GEOCODER_URL_NEW                                   = HOST_NEW_URL + "GEOCODER_URL_NEW";
    public static final String GET_ADD_PASSENGER_INFORMATION                      = HOST_NEW_URL + "GET_ADD_PASSENGER_INFORMATION";
    public static final String GET_ADD_SHIPPING_ADDRESS                           = HOST_NEW_URL + "GET_ADD_SHIPPING_ADDRESS";
    public static final String GET_ALC                                            = HOST_NEW_URL + "GET_ALC";
    public static final String GET_AVATAR                                         = HOST_NEW_URL + "GET_AVATAR";
    public static final String GET_BARGAIN_ORDER_COUNT                            = HOST_NEW_URL + "GET_BARGAIN_ORDER_COUNT";
    public static final String GET_BARGAIN_ORDER_LIST                             = HOST_NEW_URL + "GET_BARGAIN_ORDER_LIST";
    public static final String GET_BESPOKE_LIST                                   = HOST_NEW_URL + "GET_BESPOKE_LIST";
    public static final String GET_BRANCHIDBYBASEID                               = HOST_NEW_URL + "GET_BRANCHIDBYBASEID";
    public static final String GET_BROADCAST_LIST                                 = HOST_NEW_URL + "GET_BROADCAST_LIST";
    public static final String GET_BUSINESS_LIST                                  = HOST_NEW_URL + "GET_BUSINESS_LIST";
    public static final String GET_CAPTCHA                                        = HOST_NEW_URL + "GET_CAPTCHA";
    public static final String GET_CAROUSELFIGURE_LIST_URL                        = HOST_NEW_URL + "GET_CAROUSELFIGURE_LIST_URL";
    public static final String GET_CHANNEL_ORDER                                  = HOST_NEW_URL + "GET_CHANNEL_ORDER";
    public static final String GET_CHECK_UPDATE_URL                               = HOST_NEW_URL + "GET_CHECK_UPDATE_URL";
    public static final String GET_CITYPOSITIONPROINFO_URL153                     = HOST_NEW_URL + "GET_CITYPOSITIONPROINFO_URL153";
    public static final String GET_CITYS_BY_COUNTRY                               = HOST_NEW_URL + "GET_CITYS_BY_COUNTRY";
    public static final String GET_COMMODIFY_EXTEND_TYPE_TAG                      = HOST_NEW_URL + "GET_COMMODIFY_EXTEND_TYPE_TAG";
    public static final String GET_COMPANION_COPYFILE                             = HOST_NEW_URL + "GET_COMPANION_COPYFILE";
    public static final String GET_COMPANION_PULLFILE                             = HOST_NEW_URL + "GET_COMPANION_PULLFILE";
    public static final String GET_COMPANION_REUSE_INFO_URL                       = HOST_NEW_URL + "GET_COMPANION_REUSE_INFO_URL";
    public static final String GET_COMPANION_SYNCPASSENGER                        = HOST_NEW_URL + "GET_COMPANION_SYNCPASSENGER";
    public static final String GET_CONTINENT_COMMODITY_LIST                       = HOST_NEW_URL + "GET_CONTINENT_COMMODITY_LIST";
    public static final String GET_CONTINENT_COUNTRIES_URL                        = HOST_NEW_URL + "GET_CONTINENT_COUNTRIES_URL";
    public static final String GET_COUNTRIES                                      = HOST_NEW_URL + "GET_COUNTRIES";
    public static final String GET_COUNTRY_CITY                                   = HOST_NEW_URL + "GET_COUNTRY_CITY";
    public static final String GET_COUNTRY_INFO                                   = HOST_NEW_URL + "GET_COUNTRY_INFO";
    public static final String GET_COUPON_BY_BID                                  = HOST_NEW_URL + "GET_COUPON_BY_BID";
    public static final String GET_COUPON_DETAIL                                  = HOST_NEW_URL + "GET_COUPON_DETAIL";
    public static final String GET_CREATE_SINGLE_ORDER                            = HOST_NEW_URL + "GET_CREATE_SINGLE_ORDER";
    public static final String GET_CURRENT_CITY_BY_ORDER                          = HOST_NEW_URL + "GET_CURRENT_CITY_BY_ORDER";
    public static final String GET_CURRENT_VISA_ORDER_INFO                        = HOST_NEW_URL + "GET_CURRENT_VISA_ORDER_INFO";
    public static final String GET_DAY_TOUR_LIST                                  = HOST_NEW_URL + "GET_DAY_TOUR_LIST";
    public static final String GET_DEFAULT_CONTACT                                = HOST_NEW_URL + "GET_DEFAULT_CONTACT";
    public static final String GET_DEL_SHIPPING_ADDRESS                           = HOST_NEW_URL + "GET_DEL_SHIPPING_ADDRESS";
    public static final String GET_DELETE_PASSENGER_INF                           = HOST_NEW_URL + "GET_DELETE_PASSENGER_INF";
    public static final String GET_DESTINATION_COMMODITY_LIST                     = HOST_NEW_URL + "GET_DESTINATION_COMMODITY_LIST";
    public static final String GET_DESTINATION_INDEXPAGELEF_URL153                = HOST_NEW_URL + "GET_DESTINATION_INDEXPAGELEF_URL153";
    public static final String get_diff_express                                   = HOST_NEW_URL + "get_diff_express";
    public static final String GET_DISCOUNT_COUPON                                = HOST_NEW_URL + "GET_DISCOUNT_COUPON";
    public static final String GET_DOULI_LIST                                     = HOST_NEW_URL + "GET_DOULI_LIST";
    public static final String GET_DOULI_PAY                                      = HOST_NEW_URL + "GET_DOULI_PAY";
    public static final String GET_ENTRY_CARD                                     = HOST_NEW_URL + "GET_ENTRY_CARD";
    public static final String GET_EVALUATION_EXTEND_URL                          = HOST_NEW_URL + "GET_EVALUATION_EXTEND_URL";
    public static final String GET_EXCHANGE_RATE                                  = HOST_NEW_URL + "GET_EXCHANGE_RATE";
    public static final String GET_EXPRESS_NOTE                                   = HOST_NEW_URL + "GET_EXPRESS_NOTE";
    public static final String GET_FILTER_CONDITION                               = HOST_NEW_URL + "GET_FILTER_CONDITION";
    public static final String GET_GETUSERCOUPONINFO_URL                          = HOST_NEW_URL + "GET_GETUSERCOUPONINFO_URL";
    public static final String GET_GETUSERCOUPONLIST_URL                          = HOST_NEW_URL + "GET_GETUSERCOUPONLIST_URL";
    public static final String GET_HALL_DETAIL                                    = HOST_NEW_URL + "GET_HALL_DETAIL";
    public static final String GET_HALL_NORVENIA_CARD                             = HOST_NEW_URL + "GET_HALL_NORVENIA_CARD";
    public static final String GET_HALL_PHOTO                                     = HOST_NEW_URL + "GET_HALL_PHOTO";
    public static final String GET_HOLIDAY_FILTER_INFO                            = HOST_NEW_URL + "GET_HOLIDAY_FILTER_INFO";
    public static final String GET_HOME_MAIN_ADVERT                               = HOST_NEW_URL + "GET_HOME_MAIN_ADVERT";
    public static final String GET_HOME_MAIN_VISA_BANNER                          = HOST_NEW_URL + "GET_HOME_MAIN_VISA_BANNER";
    public static final String GET_HOME_MAIN_WHY_NORVENIA                         = HOST_NEW_URL + "GET_HOME_MAIN_WHY_NORVENIA";
    public static final String GET_HOT_SEARCH_COUNTRY                             = HOST_NEW_URL + "GET_HOT_SEARCH_COUNTRY";
    public static final String GET_HOTEL_ORDER_INFO                               = HOST_NEW_URL + "GET_HOTEL_ORDER_INFO";
    public static final String GET_HOTEL_TRADEINFO_HAOQIAO                        = HOST_NEW_URL + "GET_HOTEL_TRADEINFO_HAOQIAO";
    public static final String GET_INSURANCE_WITH_VISA                            = HOST_NEW_URL + "GET_INSURANCE_WITH_VISA";
    public static final String GET_INTELLIGEN_RECOMMEND                           = HOST_NEW_URL + "GET_INTELLIGEN_RECOMMEND";
    /**
     * This literal and Get_INVOICE_DETAIL mix letter case in their prefix; as with every literal
     * here, that case is part of the URL.
     */
    public static final String Get_INVOICE_BYUID                                  = HOST_NEW_URL + "Get_INVOICE_BYUID";
    public static final String Get_INVOICE_DETAIL                                 = HOST_NEW_URL + "Get_INVOICE_DETAIL";
    public static final String GET_LOCAL_GOODS                                    = HOST_NEW_URL + "GET_LOCAL_GOODS";
    public static final String GET_LOCATIONINFOFORAPP150                          = HOST_NEW_URL + "GET_LOCATIONINFOFORAPP150";
    public static final String GET_LOG_LIST_INFO_TICKET_HALL                      = HOST_NEW_URL + "GET_LOG_LIST_INFO_TICKET_HALL";
    public static final String GET_LOG_LIST_INFO_TRANSFER_ROOM                    = HOST_NEW_URL + "GET_LOG_LIST_INFO_TRANSFER_ROOM";
    public static final String GET_MAIN_DATA                                      = HOST_NEW_URL + "GET_MAIN_DATA";
    public static final String GET_MANAGER_NOTE                                   = HOST_NEW_URL + "GET_MANAGER_NOTE";
    public static final String GET_MATERIAL_INFO_URL                              = HOST_NEW_URL + "GET_MATERIAL_INFO_URL";
    public static final String GET_NEW_ADDRESS                                    = HOST_NEW_URL + "GET_NEW_ADDRESS";
    public static final String GET_NEW_PAY_NO_PROXY_URL                           = HOST_NEW_URL + "GET_NEW_PAY_NO_PROXY_URL";
    public static final String GET_NEW_SHOPPINGCAR_PAY_NO_PROXY_URL               = HOST_NEW_URL + "GET_NEW_SHOPPINGCAR_PAY_NO_PROXY_URL";
    public static final String GET_NEW_SINGLE_PRODUCT_DETAILS                     = HOST_NEW_URL + "GET_NEW_SINGLE_PRODUCT_DETAILS";
    public static final String GET_NEWCLASSITY_URL                                = HOST_NEW_URL + "GET_NEWCLASSITY_URL";
    public static final String GET_NEWEST_ORDER_COUNTRY                           = HOST_NEW_URL + "GET_NEWEST_ORDER_COUNTRY";
    public static final String GET_NEWZLANG_PACKAGE_URL                           = HOST_NEW_URL + "GET_NEWZLANG_PACKAGE_URL";
    public static final String GET_OPERATIVE_DESTINATION_LIST_URL                 = HOST_NEW_URL + "GET_OPERATIVE_DESTINATION_LIST_URL";
    public static final String GET_ORDER_DETAIL_TICKET_HALL                       = HOST_NEW_URL + "GET_ORDER_DETAIL_TICKET_HALL";
    public static final String GET_ORDER_DETAIL_TRANSFER_ROOM                     = HOST_NEW_URL + "GET_ORDER_DETAIL_TRANSFER_ROOM";
    public static final String GET_ORDER_INFO_BY_USER_ID                          = HOST_NEW_URL + "GET_ORDER_INFO_BY_USER_ID";
    public static final String GET_ORDER_NUMBER_BY_TYPE                           = HOST_NEW_URL + "GET_ORDER_NUMBER_BY_TYPE";
    public static final String GET_ORDER_REFUND_INFO                              = HOST_NEW_URL + "GET_ORDER_REFUND_INFO";
    public static final String GET_ORDERPLANFOR135EXTEND                          = HOST_NEW_URL + "GET_ORDERPLANFOR135EXTEND";
    public static final String GET_OUTBOUND_BANNER                                = HOST_NEW_URL + "GET_OUTBOUND_BANNER";
    public static final String GET_OUTBOUND_MINI                                  = HOST_NEW_URL + "GET_OUTBOUND_MINI";
    public static final String GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL        = HOST_NEW_URL + "GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL";
    public static final String GET_PASSENGER_INFORMATION                          = HOST_NEW_URL + "GET_PASSENGER_INFORMATION";
    public static final String GET_PAYMENT_DISCOUNT_TYPE                          = HOST_NEW_URL + "GET_PAYMENT_DISCOUNT_TYPE";
    public static final String GET_PHOTO_PRODUCT_LIST                             = HOST_NEW_URL + "GET_PHOTO_PRODUCT_LIST";
    public static final String GET_PRE_UPLOAD_FILE                                = HOST_NEW_URL + "GET_PRE_UPLOAD_FILE";
    public static final String GET_PRODUCTS_BY_POI_IDS                            = HOST_NEW_URL + "GET_PRODUCTS_BY_POI_IDS";
    public static final String GET_PROVINCE_XIAONENG                              = HOST_NEW_URL + "GET_PROVINCE_XIAONENG";
    public static final String GET_RECOMMEND_DESTINATION                          = HOST_NEW_URL + "GET_RECOMMEND_DESTINATION";
    public static final String GET_RECOMMPROBYCOUNTRY                             = HOST_NEW_URL + "GET_RECOMMPROBYCOUNTRY";
    public static final String GET_SEARCH_INFO                                    = HOST_NEW_URL + "GET_SEARCH_INFO";
    public static final String GET_SELECT_TRAVELSRS_INFEXTEND                     = HOST_NEW_URL + "GET_SELECT_TRAVELSRS_INFEXTEND";
    public static final String GET_SEND_ADDRESS                                   = HOST_NEW_URL + "GET_SEND_ADDRESS";
    public static final String GET_SENDCOUPONTOUSER_URL                           = HOST_NEW_URL + "GET_SENDCOUPONTOUSER_URL";
    public static final String GET_SERVER_AVARTARS                                = HOST_NEW_URL + "GET_SERVER_AVARTARS";
    public static final String GET_SHIPPING_ADDRESS                               = HOST_NEW_URL + "GET_SHIPPING_ADDRESS";
    public static final String GET_SHOPPING_INDEX_URL                             = HOST_NEW_URL + "GET_SHOPPING_INDEX_URL";
    public static final String GET_SHOPPINGCAR_COUPON_LIST                        = HOST_NEW_URL + "GET_SHOPPINGCAR_COUPON_LIST";
    public static final String GET_SHOPPINGCAR_LIST                               = HOST_NEW_URL + "GET_SHOPPINGCAR_LIST";
    public static final String GET_SHOPPINGCAR_RELATIONSHIP_LIST                  = HOST_NEW_URL + "GET_SHOPPINGCAR_RELATIONSHIP_LIST";
    public static final String GET_SHOPPINGCAR_UNION_INFO                         = HOST_NEW_URL + "GET_SHOPPINGCAR_UNION_INFO";
    public static final String GET_SINGLE_PRODUCT                                 = HOST_NEW_URL + "GET_SINGLE_PRODUCT";
    public static final String GET_SINGLE_UPLOAD_FILE                             = HOST_NEW_URL + "GET_SINGLE_UPLOAD_FILE";
    public static final String GET_SMS_CODE_URL_STR                               = HOST_NEW_URL + "GET_SMS_CODE_URL_STR";
    public static final String GET_SPECIAL_HOTEL_LIST_URL_V2                      = HOST_NEW_URL + "GET_SPECIAL_HOTEL_LIST_URL_V2";
    public static final String GET_STARR_INSURANCES                               = HOST_NEW_URL + "GET_STARR_INSURANCES";
    public static final String GET_STOCKFORAPP                                    = HOST_NEW_URL + "GET_STOCKFORAPP";
    public static final String GET_TEMPLATE_TICKET_HALL                           = HOST_NEW_URL + "GET_TEMPLATE_TICKET_HALL";
    public static final String GET_TEMPLATE_TRANSFER_ROOM                         = HOST_NEW_URL + "GET_TEMPLATE_TRANSFER_ROOM";
    public static final String GET_THEME_ACTIVE_RECOMMENDATION_INFO               = HOST_NEW_URL + "GET_THEME_ACTIVE_RECOMMENDATION_INFO";
    public static final String GET_THEME_ACTIVE_RECOMMENDATION_INFO_MORE_PRODUCTS = HOST_NEW_URL + "GET_THEME_ACTIVE_RECOMMENDATION_INFO_MORE_PRODUCTS";
    public static final String GET_TICKET_DAYTOUR_LIST                            = HOST_NEW_URL + "GET_TICKET_DAYTOUR_LIST";
    public static final String GET_TICKET_PICK_PU_LIST                            = HOST_NEW_URL + "GET_TICKET_PICK_PU_LIST";
    public static final String GET_TRADEDSTATUS_PAYING_NEW                        = HOST_NEW_URL + "GET_TRADEDSTATUS_PAYING_NEW";
    public static final String GET_TRANSFER_ROOM_TYPE                             = HOST_NEW_URL + "GET_TRANSFER_ROOM_TYPE";
    public static final String GET_UPDATE_AVARTARS                                = HOST_NEW_URL + "GET_UPDATE_AVARTARS";
    public static final String GET_UPDATE_COUPON_ORDER_STATUS                     = HOST_NEW_URL + "GET_UPDATE_COUPON_ORDER_STATUS";
    public static final String GET_USER_INFO                                      = HOST_NEW_URL + "GET_USER_INFO";
    public static final String GET_USER_SHOPPING_LIST                             = HOST_NEW_URL + "GET_USER_SHOPPING_LIST";
    public static final String GET_USER_VISA_ORDER_EXTEND                         = HOST_NEW_URL + "GET_USER_VISA_ORDER_EXTEND";
    public static final String GET_USER_VISA_ORDERINFO_EXTEND                     = HOST_NEW_URL + "GET_USER_VISA_ORDERINFO_EXTEND";
    public static final String GET_VIP_QUANYI                                     = HOST_NEW_URL + "GET_VIP_QUANYI";
    public static final String GET_VISA_ACTIVE_BANNER_LIST_URL                    = HOST_NEW_URL + "GET_VISA_ACTIVE_BANNER_LIST_URL";
    public static final String GET_VISA_BARGIN_INFO                               = HOST_NEW_URL + "GET_VISA_BARGIN_INFO";
    public static final String GET_VISA_COUNTRYPRODUCT_URL                        = HOST_NEW_URL + "GET_VISA_COUNTRYPRODUCT_URL";
    public static final String GET_VISA_DATA_BY_CHANNEL                           = HOST_NEW_URL + "GET_VISA_DATA_BY_CHANNEL";
    public static final String GET_VISA_GUIDE_LIST                                = HOST_NEW_URL + "GET_VISA_GUIDE_LIST";
    public static final String GET_VISA_HALL_NOTICE                               = HOST_NEW_URL + "GET_VISA_HALL_NOTICE";
    public static final String GET_VISA_LIMIT_ORDER_INFO                          = HOST_NEW_URL + "GET_VISA_LIMIT_ORDER_INFO";
    public static final String GET_VISA_ORDER_FOR_PHOTO_LIST                      = HOST_NEW_URL + "GET_VISA_ORDER_FOR_PHOTO_LIST";
    public static final String GET_VISA_PACKAGE_lIST                              = HOST_NEW_URL + "GET_VISA_PACKAGE_lIST";
    public static final String GET_VISA_PRODECTS_DETAIL                           = HOST_NEW_URL + "GET_VISA_PRODECTS_DETAIL";
    public static final String GET_VISA_PRONVINCEANDCONSULAR_URL                  = HOST_NEW_URL + "GET_VISA_PRONVINCEANDCONSULAR_URL";
    public static final String GET_VISA_ROOM_INDEX                                = HOST_NEW_URL + "GET_VISA_ROOM_INDEX";
    public static final String GET_VISA_WIFI_LIST                                 = HOST_NEW_URL + "GET_VISA_WIFI_LIST";
    public static final String GET_VISACOUNT_BANNER                               = HOST_NEW_URL + "GET_VISACOUNT_BANNER";
    public static final String GET_VISAHANDLETYPE_URL                             = HOST_NEW_URL + "GET_VISAHANDLETYPE_URL";
    public static final String GET_VISTOR_FOLDER_INFO_UPLOADPIC_URL               = HOST_NEW_URL + "GET_VISTOR_FOLDER_INFO_UPLOADPIC_URL";
    public static final String GET_VISTOR_FOLDER_INFO_URL                         = HOST_NEW_URL + "GET_VISTOR_FOLDER_INFO_URL";
    public static final String GET_WIFI_ORDER_DETAIL_URL                          = HOST_NEW_URL + "GET_WIFI_ORDER_DETAIL_URL";
    public static final String GET_WIFI_PRODUCT_DETAIL                            = HOST_NEW_URL + "GET_WIFI_PRODUCT_DETAIL";
    public static final String GET_XIAONENG_KEY                                   = HOST_NEW_URL + "GET_XIAONENG_KEY";
    public static final String GET_YINLIAN_COUPON_DETAIL                          = HOST_NEW_URL + "GET_YINLIAN_COUPON_DETAIL";
    public static final String GET_YINLIAN_COUPON_URL                             = HOST_NEW_URL + "GET_YINLIAN_COUPON_URL";
    public static final String GETADVERTINFO                                      = HOST_NEW_URL + "GETADVERTINFO";
    public static final String GETALLCONTAINPROCITYANDTOP20PRO_URL153             = HOST_NEW_URL + "GETALLCONTAINPROCITYANDTOP20PRO_URL153";
    public static final String GETALLCOUNTRYFORMBOSS                              = HOST_NEW_URL + "GETALLCOUNTRYFORMBOSS";
    public static final String GETALLVISAORDERINFOBYUSERID                        = HOST_NEW_URL + "GETALLVISAORDERINFOBYUSERID";
    public static final String GETANINSURANCEORDERDETAIL                          = HOST_NEW_URL + "GETANINSURANCEORDERDETAIL";
    public static final String GETASKEDCOUNTRYLIST                                = HOST_NEW_URL + "GETASKEDCOUNTRYLIST";
    public static final String GETCITIESBYCOUNTRYCODE                             = HOST_NEW_URL + "GETCITIESBYCOUNTRYCODE";
    public static final String GETCOMMENTLABLEINFO                                = HOST_NEW_URL + "GETCOMMENTLABLEINFO";
    public static final String GETCOMMONINSURANCEPERSONLIST                       = HOST_NEW_URL + "GETCOMMONINSURANCEPERSONLIST";
    public static final String GETCONDITIONINFO                                   = HOST_NEW_URL + "GETCONDITIONINFO";
    public static final String GETCOUNTRIESBYUID                                  = HOST_NEW_URL + "GETCOUNTRIESBYUID";
    public static final String GETCOUNTRYCOUPONLIST                               = HOST_NEW_URL + "GETCOUNTRYCOUPONLIST";
    public static final String GETCOUNTRYGOODSLIST                                = HOST_NEW_URL + "GETCOUNTRYGOODSLIST";
    public static final String GETCOUPONINFO                                      = HOST_NEW_URL + "GETCOUPONINFO";
    public static final String GetCouponPackage                                   = HOST_NEW_URL + "GetCouponPackage";
    public static final String GETDEFAULTINSURANCEBYPRODID                        = HOST_NEW_URL + "GETDEFAULTINSURANCEBYPRODID";
    public static final String GETDEPARTURECITYLIST                               = HOST_NEW_URL + "GETDEPARTURECITYLIST";
    public static final String GETDEPARTUREDATE                                   = HOST_NEW_URL + "GETDEPARTUREDATE";
    public static final String GETDUJIAPRODUCTLIST                                = HOST_NEW_URL + "GETDUJIAPRODUCTLIST";
    public static final String GETEMBASSYINFO                                     = HOST_NEW_URL + "GETEMBASSYINFO";
    public static final String GETEXPRESSLISTFORAPP152                            = HOST_NEW_URL + "GETEXPRESSLISTFORAPP152";
    public static final String GETFREEORDERDETAIL_URL                             = HOST_NEW_URL + "GETFREEORDERDETAIL_URL";
    public static final String GETFREETRIPPRODUCTLIST                             = HOST_NEW_URL + "GETFREETRIPPRODUCTLIST";
    public static final String GETGROUPORDERDETAIL_URL                            = HOST_NEW_URL + "GETGROUPORDERDETAIL_URL";
    public static final String GETHALLLOGLIST                                     = HOST_NEW_URL + "GETHALLLOGLIST";
    public static final String GETHALLTOURLOGLIST                                 = HOST_NEW_URL + "GETHALLTOURLOGLIST";
    public static final String GETHOLIDAYDEPCITY                                  = HOST_NEW_URL + "GETHOLIDAYDEPCITY";
    public static final String GETHOMECOMMENTANDASKINFO                           = HOST_NEW_URL + "GETHOMECOMMENTANDASKINFO";
    public static final String GETHOMECOMMENTLIST                                 = HOST_NEW_URL + "GETHOMECOMMENTLIST";
    public static final String GETHOMERECOMMANDPOSITIONEXTEND                     = HOST_NEW_URL + "GETHOMERECOMMANDPOSITIONEXTEND";
    public static final String GETHOTBRANDLIST                                    = HOST_NEW_URL + "GETHOTBRANDLIST";
    public static final String GETHOTCOUNTRYFOR152                                = HOST_NEW_URL + "GETHOTCOUNTRYFOR152";
    public static final String GETHOTCOUNTRYLIST                                  = HOST_NEW_URL + "GETHOTCOUNTRYLIST";
    public static final String GETHOTVISALIST                                     = HOST_NEW_URL + "GETHOTVISALIST";
    public static final String GETINDEXCITYFOR196                                 = HOST_NEW_URL + "GETINDEXCITYFOR196";
    public static final String GETINSURANCEBYCOUNTRYEXPEND                        = HOST_NEW_URL + "GETINSURANCEBYCOUNTRYEXPEND";
    public static final String GETINSURANCEFILE                                   = HOST_NEW_URL + "GETINSURANCEFILE";
    public static final String GETKEYWORDSBYSEARCHFORAPP153                       = HOST_NEW_URL + "GETKEYWORDSBYSEARCHFORAPP153";
    public static final String getLocalPlayProductList                            = HOST_NEW_URL + "getLocalPlayProductList";
    public static final String GETMOBENTITYMGR                                    = HOST_NEW_URL + "GETMOBENTITYMGR";
    public static final String GETNOTICEDETAIL                                    = HOST_NEW_URL + "GETNOTICEDETAIL";
    public static final String GETORDERINFOBYUID                                  = HOST_NEW_URL + "GETORDERINFOBYUID";
    public static final String GETORDERLISTBYTYPE                                 = HOST_NEW_URL + "GETORDERLISTBYTYPE";
    public static final String GETPERCENTASKEDLIST                                = HOST_NEW_URL + "GETPERCENTASKEDLIST";
    public static final String GETPINGANINSURANCEFILE_URL                         = HOST_NEW_URL + "GETPINGANINSURANCEFILE_URL";
    public static final String GETPREMIUMDISCOUNTRECOMMENDATION                   = HOST_NEW_URL + "GETPREMIUMDISCOUNTRECOMMENDATION";
    public static final String GETPRODUCTDETAIL_URL                               = HOST_NEW_URL + "GETPRODUCTDETAIL_URL";
    public static final String GETRECOMMENDCOUPONLIST                             = HOST_NEW_URL + "GETRECOMMENDCOUPONLIST";
    public static final String GETRECOMMENDPROINFO                                = HOST_NEW_URL + "GETRECOMMENDPROINFO";
    public static final String GetRecomProd                                       = HOST_NEW_URL + "GetRecomProd";
    public static final String getSecondClassicList                               = HOST_NEW_URL + "getSecondClassicList";
    public static final String GetSingleAdviseProductFor150                       = HOST_NEW_URL + "GetSingleAdviseProductFor150";
    public static final String getSingleDestinationProductList                    = HOST_NEW_URL + "getSingleDestinationProductList";
    public static final String GETSINGLERECOMMANDLIST                             = HOST_NEW_URL + "GETSINGLERECOMMANDLIST";
    public static final String GETSINGLETICKETINFO                                = HOST_NEW_URL + "GETSINGLETICKETINFO";
    public static final String GETSORTINFO                                        = HOST_NEW_URL + "GETSORTINFO";
    public static final String GETSPLASH198                                       = HOST_NEW_URL + "GETSPLASH198";
    public static final String getStarrCancelInsurances                           = HOST_NEW_URL + "getStarrCancelInsurances";
    public static final String GETTICKETSTOCKBYSKUID                              = HOST_NEW_URL + "GETTICKETSTOCKBYSKUID";
    public static final String GETTOPPRODUCTBYSORTTYPE                            = HOST_NEW_URL + "GETTOPPRODUCTBYSORTTYPE";
    public static final String GETTRADEDETAILBYTRADEIDFOR152EXTEND                = HOST_NEW_URL + "GETTRADEDETAILBYTRADEIDFOR152EXTEND";
    public static final String GETTRADEINFOFORDESTINATION                         = HOST_NEW_URL + "GETTRADEINFOFORDESTINATION";
    public static final String GETTRAFFICCARDPRODUCTLIST                          = HOST_NEW_URL + "GETTRAFFICCARDPRODUCTLIST";
    public static final String GETTRAVELLERRADIO                                  = HOST_NEW_URL + "GETTRAVELLERRADIO";
    public static final String GETTRAVELLERTOURRADIO                              = HOST_NEW_URL + "GETTRAVELLERTOURRADIO";
    public static final String GETTRAVELMANAGERDETAIL                             = HOST_NEW_URL + "GETTRAVELMANAGERDETAIL";
    public static final String GETTRAVELMANAGERSBYUID                             = HOST_NEW_URL + "GETTRAVELMANAGERSBYUID";
    public static final String GETTRIPSDAYS                                       = HOST_NEW_URL + "GETTRIPSDAYS";
    public static final String GETVISADESTINATIONCITIES                           = HOST_NEW_URL + "GETVISADESTINATIONCITIES";
    public static final String GETVISAEVENTINFO                                   = HOST_NEW_URL + "GETVISAEVENTINFO";
    /**
     * GETVISAINFO and GetVisaInfo on the next line differ only in letter case. They are two
     * constants with two URLs, and the one a caller picks decides the path it requests.
     */
    public static final String GETVISAINFO                                        = HOST_NEW_URL + "GETVISAINFO";
    public static final String GetVisaInfo                                        = HOST_NEW_URL + "GetVisaInfo";
    public static final String GETVISALISTBYTAG                                   = HOST_NEW_URL + "GETVISALISTBYTAG";
    public static final String GETVISASHAREINFO                                   = HOST_NEW_URL + "GETVISASHAREINFO";
    public static final String GETVISASHARESTATE                                  = HOST_NEW_URL + "GETVISASHARESTATE";
    public static final String GETVISATAGLIST                                     = HOST_NEW_URL + "GETVISATAGLIST";
    public static final String GETWAYCITYLIST                                     = HOST_NEW_URL + "GETWAYCITYLIST";
    public static final String GETWAYCOUNTRYLIST                                  = HOST_NEW_URL + "GETWAYCOUNTRYLIST";
    public static final String GETWEATHER                                         = HOST_NEW_URL + "GETWEATHER";
    public static final String GETWEIXINSHARE                                     = HOST_NEW_URL + "GETWEIXINSHARE";
    public static final String GETZUIXIAOCHUXING                                  = HOST_NEW_URL + "GETZUIXIAOCHUXING";
    public static final String HALL_CHANGECROWDTYPE_URL                           = HOST_NEW_URL + "HALL_CHANGECROWDTYPE_URL";
    public static final String HALL_CHECKORDERSTATIC                              = HOST_NEW_URL + "HALL_CHECKORDERSTATIC";
    public static final String HALL_COMMITALLCLASS_URL                            = HOST_NEW_URL + "HALL_COMMITALLCLASS_URL";
    public static final String HALL_DEL_FILE_URL                                  = HOST_NEW_URL + "HALL_DEL_FILE_URL";
    public static final String HALL_EDITCLIENTINFO_URL                            = HOST_NEW_URL + "HALL_EDITCLIENTINFO_URL";
    public static final String HALL_GETALLCLASSINFOANDRESULT_URL                  = HOST_NEW_URL + "HALL_GETALLCLASSINFOANDRESULT_URL";
    public static final String HALL_GETALLCLASSLIST                               = HOST_NEW_URL + "HALL_GETALLCLASSLIST";
    public static final String HALL_GETCLIENTANDUPLOADAUDITINFO                   = HOST_NEW_URL + "HALL_GETCLIENTANDUPLOADAUDITINFO";
    public static final String HALL_GETCLIENTINFOBYID_URL                         = HOST_NEW_URL + "HALL_GETCLIENTINFOBYID_URL";
    public static final String HALL_GETCLIENTSANDRESULT_URL                       = HOST_NEW_URL + "HALL_GETCLIENTSANDRESULT_URL";
    public static final String HALL_GETCOUNTRYBASE                                = HOST_NEW_URL + "HALL_GETCOUNTRYBASE";
    public static final String HALL_GETENGAGEMENTLIST                             = HOST_NEW_URL + "HALL_GETENGAGEMENTLIST";
    public static final String HALL_GETEXPRESSTRANCEINFO                          = HOST_NEW_URL + "HALL_GETEXPRESSTRANCEINFO";
    public static final String HALL_GETINTERVIEWINFO                              = HOST_NEW_URL + "HALL_GETINTERVIEWINFO";
    public static final String HALL_GETORDERUSEDATE                               = HOST_NEW_URL + "HALL_GETORDERUSEDATE";
    public static final String HALL_GETPHYSICALRESULT                             = HOST_NEW_URL + "HALL_GETPHYSICALRESULT";
    public static final String HALL_GETPOSTTRACEINFO                              = HOST_NEW_URL + "HALL_GETPOSTTRACEINFO";
    /**
     * This is a separate URL from HALL_GETPOSTTRACEINFO above, because the _NEW suffix is part of
     * the method name.
     */
    public static final String HALL_GETPOSTTRACEINFO_NEW                          = HOST_NEW_URL + "HALL_GETPOSTTRACEINFO_NEW";
    public static final String HALL_GETPROVINCE_URL                               = HOST_NEW_URL + "HALL_GETPROVINCE_URL";
    public static final String HALL_GETREADYDATA                                  = HOST_NEW_URL + "HALL_GETREADYDATA";
    public static final String HALL_GETRECOMMENDBYCOUNTRY                         = HOST_NEW_URL + "HALL_GETRECOMMENDBYCOUNTRY";
    public static final String HALL_GETSELFTAKEINFO                               = HOST_NEW_URL + "HALL_GETSELFTAKEINFO";
    public static final String HALL_GETTIMEAXISINFO                               = HOST_NEW_URL + "HALL_GETTIMEAXISINFO";
    public static final String HALL_GETUPDATEUSEDATE                              = HOST_NEW_URL + "HALL_GETUPDATEUSEDATE";
    public static final String HALL_GETVIDEOURL                                   = HOST_NEW_URL + "HALL_GETVIDEOURL";
    public static final String HALL_GETVISAORDERINFO                              = HOST_NEW_URL + "HALL_GETVISAORDERINFO";
    public static final String HALL_GETVISARESULT                                 = HOST_NEW_URL + "HALL_GETVISARESULT";
    public static final String HALL_TIMELINE                                      = HOST_NEW_URL + "HALL_TIMELINE";
    /**
     * This is likewise distinct from HALL_TIMELINE; here the suffix joins the name without an
     * underscore.
     */
    public static final String HALL_TIMELINENEW                                   = HOST_NEW_URL + "HALL_TIMELINENEW";
    public static final String HALL_UPLOADFILE_URL                                = HOST_NEW_URL + "HALL_UPLOADFILE_URL";
    public static final String HALL_VISASCHEDULE                                  = HOST_NEW_URL + "HALL_VISASCHEDULE";
    public static final String HALL_ZILIAOSHOUJI                                  = HOST_NEW_URL + "HALL_ZILIAOSHOUJI";
    public static final String HAOQIAO_CREATEHOTELTRADE                           = HOST_NEW_URL + "HAOQIAO_CREATEHOTELTRADE";
    public static final String HAOQIAO_GETROOM_LIST                               = HOST_NEW_URL + "HAOQIAO_GETROOM_LIST";
    public static final String HAOQIAO_HOTEL_DETAIL                               = HOST_NEW_URL + "HAOQIAO_HOTEL_DETAIL";
    public static final String HAOQIAO_HOTEL_NEARBYHOTELLIST                      = HOST_NEW_URL + "HAOQIAO_HOTEL_NEARBYHOTELLIST";
    public static final String HAOQIAO_HOTEL_ORDE_CANCEL                          = HOST_NEW_URL + "HAOQIAO_HOTEL_ORDE_CANCEL";
    public static final String HAOQIAO_VALIDATION_PRICE                           = HOST_NEW_URL + "HAOQIAO_VALIDATION_PRICE";
    public static final String HOLIDAY_CREATE_BESPOKE                             = HOST_NEW_URL + "HOLIDAY_CREATE_BESPOKE";
    public static final String HOLIDAY_CREATE_GROUP_TRADE                         = HOST_NEW_URL + "HOLIDAY_CREATE_GROUP_TRADE";
    public static final String HOLIDAY_CREATE_PACKAGE_TRADE                       = HOST_NEW_URL + "HOLIDAY_CREATE_PACKAGE_TRADE";
    public static final String HOLIDAY_FREE_DETAILS                               = HOST_NEW_URL + "HOLIDAY_FREE_DETAILS";
    public static final String HOLIDAY_GET_EXTPRODUCTLIST                         = HOST_NEW_URL + "HOLIDAY_GET_EXTPRODUCTLIST";
    public static final String HOLIDAY_GET_HOTEL_ROOMTYPE_LIST                    = HOST_NEW_URL + "HOLIDAY_GET_HOTEL_ROOMTYPE_LIST";
    public static final String HOLIDAY_GET_TRANSPORT_LIST                         = HOST_NEW_URL + "HOLIDAY_GET_TRANSPORT_LIST";
    public static final String HOLIDAY_GET_VACATION_OTHER_SERVICE                 = HOST_NEW_URL + "HOLIDAY_GET_VACATION_OTHER_SERVICE";
    public static final String HOLIDAY_GET_VACATION_PRICE_INFO                    = HOST_NEW_URL + "HOLIDAY_GET_VACATION_PRICE_INFO";
    public static final String HOLIDAY_GROUP_DETAILS                              = HOST_NEW_URL + "HOLIDAY_GROUP_DETAILS";
    public static final String HOLIDAY_INSURANCE_LIST                             = HOST_NEW_URL + "HOLIDAY_INSURANCE_LIST";
    public static final String holiday_most_popu_product                          = HOST_NEW_URL + "holiday_most_popu_product";
    public static final String HOLIDAY_PROS                                       = HOST_NEW_URL + "HOLIDAY_PROS";
    public static final String HOLIDAY_TRAVEL_INFO_GET                            = HOST_NEW_URL + "HOLIDAY_TRAVEL_INFO_GET";
    public static final String HOLIDAY_TRAVEL_INFO_SUBMIT                         = HOST_NEW_URL + "HOLIDAY_TRAVEL_INFO_SUBMIT";
    public static final String HOST_JIESONGJI_CREATETRAVEL_URL                    = HOST_NEW_URL + "HOST_JIESONGJI_CREATETRAVEL_URL";
    public static final String HOST_URL_ORDER_recommend                           = HOST_NEW_URL + "HOST_URL_ORDER_recommend";
    public static final String HOT_CITY_SINGLE_PRODUCT                            = HOST_NEW_URL + "HOT_CITY_SINGLE_PRODUCT";
    public static final String HOTEL_DETAILS                                      = HOST_NEW_URL + "HOTEL_DETAILS";
    /** Every hotel city (AllHotelCityResponseVo), for the city picker's search. */
    public static final String HOTEL_GETALLHOTELCITY                              = HOST_NEW_URL + "HOTEL_GETALLHOTELCITY";
    /** The hot hotel cities by category (HotCityOfHotelResponseVo), the city picker's first page. */
    public static final String HOTEL_GETHOTCITYOFHOTEL                            = HOST_NEW_URL + "HOTEL_GETHOTCITYOFHOTEL";
    public static final String HOTEL_HOTEL_BRUSH_CONDITION                        = HOST_NEW_URL + "HOTEL_HOTEL_BRUSH_CONDITION";
    public static final String HOTEL_HOTEL_LIST                                   = HOST_NEW_URL + "HOTEL_HOTEL_LIST";
    public static final String HOTEL_VALIDATION_PRICE                             = HOST_NEW_URL + "HOTEL_VALIDATION_PRICE";
    public static final String INSURANCE_ANINSURANCE_LIST                         = HOST_NEW_URL + "INSURANCE_ANINSURANCE_LIST";
    public static final String INSURANCE_CHANGEINSUEFFECTTIME_URL                 = HOST_NEW_URL + "INSURANCE_CHANGEINSUEFFECTTIME_URL";
    public static final String INSURANCE_CREATEANINSURANCEORDER_URL               = HOST_NEW_URL + "INSURANCE_CREATEANINSURANCEORDER_URL";
    public static final String INSURANCE_CREATEINSURANCEORDER_URL                 = HOST_NEW_URL + "INSURANCE_CREATEINSURANCEORDER_URL";
    public static final String INSURANCE_GETANINSURANCES_URL                      = HOST_NEW_URL + "INSURANCE_GETANINSURANCES_URL";
    public static final String INSURANCE_GETINSURANCEDETAILS_URL                  = HOST_NEW_URL + "INSURANCE_GETINSURANCEDETAILS_URL";
    public static final String INSURANCE_GETINSURANCEFILE_URL                     = HOST_NEW_URL + "INSURANCE_GETINSURANCEFILE_URL";
    public static final String INSURANCE_GETINSURANCESBYCOUNTRY_URL               = HOST_NEW_URL + "INSURANCE_GETINSURANCESBYCOUNTRY_URL";
    public static final String INSURANCE_INSUARE_URL                              = HOST_NEW_URL + "INSURANCE_INSUARE_URL";
    public static final String INSURANCE_LIST_WITH_CHANNEL                        = HOST_NEW_URL + "INSURANCE_LIST_WITH_CHANNEL";
    public static final String IS_SHOW_SHOPPINGCAR_BUTTON                         = HOST_NEW_URL + "IS_SHOW_SHOPPINGCAR_BUTTON";
    public static final String JUDGE_BIND_USERNAME                                = HOST_NEW_URL + "JUDGE_BIND_USERNAME";
    public static final String LOGIN_URL_OTHER_STR                                = HOST_NEW_URL + "LOGIN_URL_OTHER_STR";
    public static final String LOGIN_URL_STR                                      = HOST_NEW_URL + "LOGIN_URL_STR";
    public static final String LOGOUT_URL                                         = HOST_NEW_URL + "LOGOUT_URL";
    public static final String MEMBER_ACTIVATECOUPON                              = HOST_NEW_URL + "MEMBER_ACTIVATECOUPON";
    public static final String MEMBER_ACTIVITYCOUPON                              = HOST_NEW_URL + "MEMBER_ACTIVITYCOUPON";
    public static final String MEMBER_ACTIVITYCOUPONNEWYEAR                       = HOST_NEW_URL + "MEMBER_ACTIVITYCOUPONNEWYEAR";
    public static final String MEMBER_GETALLCOUPON                                = HOST_NEW_URL + "MEMBER_GETALLCOUPON";
    public static final String MODIFY_CONTACTS_MESSAGE_EXTEND_URL                 = HOST_NEW_URL + "MODIFY_CONTACTS_MESSAGE_EXTEND_URL";
    public static final String MODIFY_INSURANCE_TIME_EXTEND_URL                   = HOST_NEW_URL + "MODIFY_INSURANCE_TIME_EXTEND_URL";
    public static final String MODIFY_PASS_URL_STR                                = HOST_NEW_URL + "MODIFY_PASS_URL_STR";
    public static final String NEW_GET_SINGLE_PRODUCT_DETAILS_URL                 = HOST_NEW_URL + "NEW_GET_SINGLE_PRODUCT_DETAILS_URL";
    public static final String NEWTAOBAOLOGIN                                     = HOST_NEW_URL + "NEWTAOBAOLOGIN";
    public static final String NEWYEAR_CHECK_ACTIVITYCOUPON                       = HOST_NEW_URL + "NEWYEAR_CHECK_ACTIVITYCOUPON";
    /**
     * Unlike the insurance variant declared at the top of this list, these two
     * ORDER_PAY_VALUE_ASYNC_URL constants end in the method name with no "/" after it.
     */
    public static final String ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY         = HOST_NEW_URL + "ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY";
    public static final String ORDER_PAY_VALUE_ASYNC_URL_VISA                     = HOST_NEW_URL + "ORDER_PAY_VALUE_ASYNC_URL_VISA";
    public static final String PAY_FLIGHT_URL                                     = HOST_NEW_URL + "PAY_FLIGHT_URL";
    public static final String PAY_HOTEL_URL                                      = HOST_NEW_URL + "PAY_HOTEL_URL";
    public static final String PAYMENT_SUCCESS_COUPON                             = HOST_NEW_URL + "PAYMENT_SUCCESS_COUPON";
    public static final String PHOTO_CHECK_MAKE_URL                               = HOST_NEW_URL + "PHOTO_CHECK_MAKE_URL";
    public static final String PHOTO_ENVIROMENT_CHECK                             = HOST_NEW_URL + "PHOTO_ENVIROMENT_CHECK";
    public static final String PHOTO_GET_NOWATER_URL                              = HOST_NEW_URL + "PHOTO_GET_NOWATER_URL";
    public static final String PHOTO_GET_WATER_URL                                = HOST_NEW_URL + "PHOTO_GET_WATER_URL";
    public static final String PINGANGETLIST                                      = HOST_NEW_URL + "PINGANGETLIST";
    public static final String REFUNDFLIGHTORDERAGREEMENT_URL                     = HOST_NEW_URL + "REFUNDFLIGHTORDERAGREEMENT_URL";
    public static final String REFUNDFLIGTORDER_URL                               = HOST_NEW_URL + "REFUNDFLIGTORDER_URL";
    public static final String REG_CHECK_PIN_URL_STR                              = HOST_NEW_URL + "REG_CHECK_PIN_URL_STR";
    public static final String REGISTER_URL_STR                                   = HOST_NEW_URL + "REGISTER_URL_STR";
    public static final String REGISTERUSER                                       = HOST_NEW_URL + "REGISTERUSER";
    public static final String RESET_CHECK_PIN_URL_STR                            = HOST_NEW_URL + "RESET_CHECK_PIN_URL_STR";
    public static final String RESET_PASS_URL_STR                                 = HOST_NEW_URL + "RESET_PASS_URL_STR";
    public static final String RESOURSE_FILE_DECODE_URL                           = HOST_NEW_URL + "RESOURSE_FILE_DECODE_URL";
    public static final String RESOURSE_FILE_ENCODE_URL                           = HOST_NEW_URL + "RESOURSE_FILE_ENCODE_URL";
    public static final String RESOURSE_FILE_UPLOAD_URL                           = HOST_NEW_URL + "RESOURSE_FILE_UPLOAD_URL";
    public static final String RIYOUROOM_GETTRADEINFOFORTOUR_URL                  = HOST_NEW_URL + "RIYOUROOM_GETTRADEINFOFORTOUR_URL";
    public static final String SAVE_USER_INFO                                     = HOST_NEW_URL + "SAVE_USER_INFO";
    public static final String SEND_TEMPLETE_TO_CLIENT_EMAIL                      = HOST_NEW_URL + "SEND_TEMPLETE_TO_CLIENT_EMAIL";
    public static final String SENDCONFIRMMESSAGE                                 = HOST_NEW_URL + "SENDCONFIRMMESSAGE";
    public static final String SENDVISAPRODUCTTEMPLATE                            = HOST_NEW_URL + "SENDVISAPRODUCTTEMPLATE";
    public static final String SETLOGINPASSWORD                                   = HOST_NEW_URL + "SETLOGINPASSWORD";
    public static final String SetUserPackageExposure                             = HOST_NEW_URL + "SetUserPackageExposure";
    public static final String SHOPPING_COUPON_NUMBER                             = HOST_NEW_URL + "SHOPPING_COUPON_NUMBER";
    public static final String SHOPPING_GETADVERTLIST                             = HOST_NEW_URL + "SHOPPING_GETADVERTLIST";
    public static final String SHOPPINGCAR_ADD                                    = HOST_NEW_URL + "SHOPPINGCAR_ADD";
    public static final String SHOPPINGCAR_CREATE_ORDER                           = HOST_NEW_URL + "SHOPPINGCAR_CREATE_ORDER";
    public static final String SHOPPINGCAR_VALISATE                               = HOST_NEW_URL + "SHOPPINGCAR_VALISATE";
    public static final String SKULISTFORAPP150                                   = HOST_NEW_URL + "SKULISTFORAPP150";
    public static final String STANDARA_ELECTROIC_POLICY                          = HOST_NEW_URL + "STANDARA_ELECTROIC_POLICY";
    public static final String starrInsurance                                     = HOST_NEW_URL + "starrInsurance";
    public static final String starrInsuranceSubList                              = HOST_NEW_URL + "starrInsuranceSubList";
    /**
     * The trailing underscore is part of this name, as it is in SUBMIT_YINLIAN_COUPON_ below.
     */
    public static final String SUBMIT_COUPON_                                     = HOST_NEW_URL + "SUBMIT_COUPON_";
    public static final String SUBMIT_ORDER_REFUND                                = HOST_NEW_URL + "SUBMIT_ORDER_REFUND";
    public static final String SUBMIT_PHOTOS                                      = HOST_NEW_URL + "SUBMIT_PHOTOS";
    public static final String SUBMIT_YINLIAN_COUPON_                             = HOST_NEW_URL + "SUBMIT_YINLIAN_COUPON_";
    public static final String TAOBAOLOGIN                                        = HOST_NEW_URL + "TAOBAOLOGIN";
    public static final String tourism_agreement                                  = HOST_NEW_URL + "tourism_agreement";
    public static final String TRAVEL_CIRCLE_WENDA                                = HOST_NEW_URL + "TRAVEL_CIRCLE_WENDA";
    public static final String TRAVEL_last_order_country                          = HOST_NEW_URL + "TRAVEL_last_order_country";
    public static final String TRAVERMANAGER_CREATEDOCMENT                        = HOST_NEW_URL + "TRAVERMANAGER_CREATEDOCMENT";
    public static final String TRAVERMANAGER_CREATEPASSPORT                       = HOST_NEW_URL + "TRAVERMANAGER_CREATEPASSPORT";
    public static final String TRAVERMANAGER_DELETEDOCUMENT                       = HOST_NEW_URL + "TRAVERMANAGER_DELETEDOCUMENT";
    public static final String TRAVERMANAGER_DELETEVISA                           = HOST_NEW_URL + "TRAVERMANAGER_DELETEVISA";
    public static final String TRAVERMANAGER_EDITPASSPORT                         = HOST_NEW_URL + "TRAVERMANAGER_EDITPASSPORT";
    public static final String TRAVERMANAGER_GETPASSPORTLIST                      = HOST_NEW_URL + "TRAVERMANAGER_GETPASSPORTLIST";
    public static final String TRAVERMANAGER_GETVISALISTBYPASSPORTID              = HOST_NEW_URL + "TRAVERMANAGER_GETVISALISTBYPASSPORTID";
    /**
     * This literal keeps the TRAVWEMANGER prefix exactly as written, not the TRAVERMANAGER prefix
     * of the lines above, so it yields a different path.
     */
    public static final String TRAVWEMANGER_GETDOCUMENTLIST                       = HOST_NEW_URL + "TRAVWEMANGER_GETDOCUMENTLIST";
    public static final String UPDATE_EXPRESS_NO                                  = HOST_NEW_URL + "UPDATE_EXPRESS_NO";
    public static final String UPDATE_ORDER_TRAVEL_INFEXTEND                      = HOST_NEW_URL + "UPDATE_ORDER_TRAVEL_INFEXTEND";
    public static final String UPDATE_PUSHMESSAGESTATUS_URL                       = HOST_NEW_URL + "UPDATE_PUSHMESSAGESTATUS_URL";
    public static final String UPDATE_SHOPPINGCAR_PRODUCT_LIST                    = HOST_NEW_URL + "UPDATE_SHOPPINGCAR_PRODUCT_LIST";
    public static final String UPDATE_SHOPPINGCAR_RELATIONSHIP_LIST               = HOST_NEW_URL + "UPDATE_SHOPPINGCAR_RELATIONSHIP_LIST";
    public static final String UPDATE_VISA                                        = HOST_NEW_URL + "UPDATE_VISA";
    public static final String UPDATEFLIGHTTRIPDATE_URL                           = HOST_NEW_URL + "UPDATEFLIGHTTRIPDATE_URL";
    public static final String UPDATEFLIGHTTRIPDATEAGREEMENT_URL                  = HOST_NEW_URL + "UPDATEFLIGHTTRIPDATEAGREEMENT_URL";
    public static final String UPDATEHOTELORDERCUSTINFO                           = HOST_NEW_URL + "UPDATEHOTELORDERCUSTINFO";
    public static final String UPDATEMANAGERNOTE                                  = HOST_NEW_URL + "UPDATEMANAGERNOTE";
    public static final String UPDATESINGLEFORUSEDATE                             = HOST_NEW_URL + "UPDATESINGLEFORUSEDATE";
    public static final String UPDATETRADEINFOFORDESTINATION                      = HOST_NEW_URL + "UPDATETRADEINFOFORDESTINATION";
    public static final String UPDATEVISASTATUS                                   = HOST_NEW_URL + "UPDATEVISASTATUS";
    public static final String VISA_BARGIN_ACTION_PAY                             = HOST_NEW_URL + "VISA_BARGIN_ACTION_PAY";
    public static final String VISA_BARGIN_CHECKSTOCKS                            = HOST_NEW_URL + "VISA_BARGIN_CHECKSTOCKS";
    public static final String VISA_BARGIN_SUB_ORDER_URL                          = HOST_NEW_URL + "VISA_BARGIN_SUB_ORDER_URL";
    public static final String VISA_COUPOUND                                      = HOST_NEW_URL + "VISA_COUPOUND";
    public static final String VISA_DESTINATION_RECOMMAND                         = HOST_NEW_URL + "VISA_DESTINATION_RECOMMAND";
    public static final String VISA_LIMIT_OFFER_CHECKSTOCKS                       = HOST_NEW_URL + "VISA_LIMIT_OFFER_CHECKSTOCKS";
    public static final String VISA_MINI_OPERATION                                = HOST_NEW_URL + "VISA_MINI_OPERATION";
    public static final String VISADETALWITHPROGRESS                              = HOST_NEW_URL + "VISADETALWITHPROGRESS";
    public static final String VisaOrderDetail                                    = HOST_NEW_URL + "VisaOrderDetail";
    public static final String WIFI_CREATE_ORDER                                  = HOST_NEW_URL + "WIFI_CREATE_ORDER";
    public static final String WIFI_GET_LIST                                      = HOST_NEW_URL + "WIFI_GET_LIST";
}
