package com.up.freetrip.domain.http;

public class HTTPConsts {

    /**
     * A charset name rather than a Charset object, in the form that name-taking standard library
     * calls such as String.getBytes(String) or URLEncoder.encode(String, String) accept.
     */
    public static final String CHAR_SET                                                 = "UTF-8";

    // providers
    public static final String FREETRIP_DOMAIN_SVC                                      = "https://app.travel-service.example";
    /**
     * Unlike FREETRIP_DOMAIN_SVC, this host and the next carry no scheme, so a URL built from them
     * needs one added before the path; joining them straight to a path gives a string with no
     * protocol.
     */
    public static final String FREETRIP_DOMAIN_APK                                      = "apk.travel-service.example";
    public static final String FREETRIP_DOMAIN_RSC                                      = "img.travel-service.example";


    // U-uris
    public static final String U_ACCOUNT_REG_DEV_PUT                                    = "/account/reg/dev";

    /**
     * Shares the /miscell first segment with U_MISCELL_DOMAIN_RESOURCE_LATEST further down, even
     * though it is listed apart from it.
     */
    public static final String U_MISELL_FLAG_APP_UPGRADE                                = "/miscell/flag/app/upgrade";

    /**
     * Sits under /line, like U_LINE_LINE_GET and U_LINE_LINES_GET, which are declared further down
     * under their own headings.
     */
    public static final String U_LINE_LS_JOURNEY                                        = "/line/lines/journey";

    /**
     * Lives under /country, the same first segment as U_COUNTRYS_GET and the other country lookups
     * further down.
     */
    public static final String U_RATES_GET                                              = "/country/rates";

    /**
     * The push paths from here through U_PUSH_UPDATE_READ_POST all share the /push prefix;
     * U_PUSH_MSG_POST and U_PUSH_MSGS_POST differ only by the plural s, so check which one a call
     * needs.
     */
    public static final String U_PUSH_AMOUNT_UNREAD_POST                                = "/push/amount/unread";
    /**
     * Deprecated: it still compiles and resolves to the same path, but each reference draws a
     * compiler deprecation warning.
     */
    @Deprecated
    public static final String U_PUSH_MSG_CONTENT_GET                                   = "/push/msg/content";
    public static final String U_PUSH_MSGS_POST                                         = "/push/msgs";
    public static final String U_PUSH_MSG_POST                                          = "/push/msg";
    public static final String U_PUSH_MSG_STORE_POST                                    = "/push/msg/store";
    public static final String U_PUSH_UPDATE_READ_POST                                  = "/push/update/read";

    public static final String U_HELPER_CUSTOMIZE_CREATE_POST                           = "/helper/customize/create";

    /**
     * Resolves to /journey/journey/minor, which is U_JOURNEY_GET's /journey/journey with one more
     * segment.
     */
    public static final String U_JOUNRY_MINOR                                           = "/journey/journey/minor";
    // S-JNY
    // POST
    public static final String U_JOURNEY_JOURNEYS_MINOR_CUSTOMIZE_LINE_POST             = "/journey/journeys/minor/customize/line"; // 拍团定制接口
    /**
     * This path is the one just above without its final /line segment; the two differ only there,
     * so picking the wrong constant still gives a well-formed path.
     */
    public static final String U_JOURNEY_JOURNEYS_MINOR_CUSTOMIZE_POST                  = "/journey/journeys/minor/customize"; // 非拍团定制接口
    /**
     * Same string as U_JOURNEY_GET; the two constants can only be told apart by the HTTP method
     * sent with them.
     */
    public static final String U_JOURNEY_JOURNEY_POST                                   = "/journey/journey";
    /**
     * Lives under /comment, not /journey, although it sits in the journey group.
     */
    public static final String U_COMMENT_COMMENTS_SPOT_GET                              = "/comment/comments/spotId";
    /**
     * Ends in a /v14 version segment, as U_JOURNEYS_PROPOSAL_THIN_V14_GET does.
     */
    public static final String U_JOURNEY_SHARE_V14_PUT                                  = "/journey/journey/share/v14";
    public static final String U_SPOT_RSOURCE_GET                                       = "/spot/spot/resource";
    public static final String U_TRIPSERVICE_TRIPSERVICE_GET                            = "/tripservice/tripService";
    /**
     * Differs from U_SPOT_SPOT_MINOR_SPOTS_POST only in the second segment, spots here against
     * spot there, so the two are easy to swap.
     */
    public static final String U_SPOT_SPOTS_MINOR_SPOTS_POST                            = "/spot/spots/minor/spots";
    public static final String U_CITYS_JOURNEY_ID_GET                                   = "/city/cities/journeyId";
    public static final String U_JNY_JNYS_RECOMMEND_COUNTRY_GET                         = "/journey/journeys/recommend/product";
    public static final String U_JOURNEY_JOURNEYS_DEMO_GET                              = "/journey/journeys/demo";
    public static final String U_JOURNEY_GET                                            = "/journey/journey";
    public static final String U_JOURNEY_JOURNEYS_ACCOUNT_GET                           = "/journey/journeys/account";
    public static final String U_JOURNEY_JOURNEYS_REMOVE_GET                            = "/journey/journeys/remove";
    /**
     * /city/city is the base of the next two paths, which each add one segment.
     */
    public static final String U_CITY_CITY_ID_GET                                       = "/city/city";
    public static final String U_CITY_CITY_POSITION_GET                                 = "/city/city/position";
    public static final String U_CITY_CITY_RESOURCES_GET                                = "/city/city/resources";
    /**
     * The day-tour, ticket and pickup groups share one shape: a single-spot path ending /spot, a
     * batch path ending /spots and a multi path ending /spots/multi; this group has no plain
     * /spots entry.
     */
    public static final String U_DAYTOUR_DS_SPOT_GET                                    = "/daytour/daytours/spot";
    public static final String U_DAYTOUR_DS_MULTI_POST                                  = "/daytour/daytours/spots/multi";
    /**
     * The H5 variant below is this path plus a trailing /h5 segment.
     */
    public static final String U_CITY_CITIES_DAYTOUR_GET                                = "/city/cities/dayTour";
    public static final String U_CITY_CITIES_DAYTOUR_H5_GET                             = "/city/cities/dayTour/h5";
    public static final String U_TAG_TOPICS_GET                                         = "/category/categories";
    public static final String U_STATES_GET                                             = "/state/states";
    public static final String U_CITY_CITIES_MINOR_IDS_GET                              = "/city/cities/minor/ids";
    /**
     * Deprecated; U_THEME_TS_CITY_GET below is the same path without its last /id segment.
     */
    @Deprecated
    public static final String U_THEME_THEMES_CITY_ID_GET                               = "/theme/themes/city/id";
    public static final String U_THEME_TS_CITY_GET                                      = "/theme/themes/city";
    /**
     * The group path below is this one with a trailing /group segment.
     */
    public static final String U_THEME_TS_TYPE_CITIES_POST                              = "/theme/themes/type/cities";
    public static final String U_THEME_TS_TYPE_CITIES_GROUP_POST                        = "/theme/themes/type/cities/group";
    /**
     * Written as one segment, cityIds, rather than the slash-separated city/id of the deprecated
     * path above.
     */
    public static final String U_THEME_THEMES_CITY_IDS_GET                              = "/theme/themes/cityIds";
    public static final String U_THEME_THEMES_COUNTRY_ID_GET                            = "/theme/themes/country/id";
    public static final String U_JOURNEYS_PROPOSAL_GET                                  = "/journey/journeys/proposal";
    /**
     * Same path as U_JOURNEYS_PROPOSAL_GET plus a trailing /v14 segment.
     */
    public static final String U_JOURNEYS_PROPOSAL_THIN_V14_GET					= "/journey/journeys/proposal/v14";
    public static final String U_SCHEDULEDSPOTS_GET                                     = "/scheduledspot/scheduledspots";
    public static final String U_SCHEDULEDSPOT_GET                                      = "/scheduledspot/scheduledspot";
    public static final String U_MISCELL_DOMAIN_RESOURCE_LATEST                         = "/miscell/domain/resource/latest";
    /**
     * Extends U_CITIES_COUNTRY_ID_GET's /city/cities/country/id with an /exclude segment; that
     * shorter constant is deprecated, but this one is not.
     */
    public static final String U_CITIES_COUNTRY_EXCLUDE_GET                             = "/city/cities/country/id/exclude";
    /**
     * Pairs by name with U_COUNTRY_COUNTRES_SUPPORT_CUSTOMIZE, but the shapes differ: this one is
     * /city/cities/..., that one /country/list/....
     */
    public static final String U_CITY_CITIES_SUPPORT_CUSTOMIZE                          = "/city/cities/supportCustomize";

    public static final String U_ACT_ACTS_GET                                           = "/activity/activitys";
    public static final String U_ACTIVITY_ACTIVITY_LINK_LATEST_GET                      = "/activity/activity/link/latest";

    public static final String U_CONTINENT_CONTINENTS                                   = "/continent/continents";
    public static final String U_COUNTRYS_GET                                           = "/country/countrys";
    public static final String U_COUNTRY_COUNTRES_IDS_GET                               = "/country/list/hot";
    public static final String U_COUNTRY_COUNTRES_SUPPORT_CUSTOMIZE                     = "/country/list/supportCustomize";
    public static final String U_COT_CIT_COUNT_IDS_GET                                  = "/country/country/city/count/ids";

    /**
     * The two /country/list/... constants above extend this path by one segment.
     */
    public static final String U_COUNTRYS_LIST                                          = "/country/list";

    public static final String U_CITY_CITYS_HOT_TOP_COMMON_GET                          = "/city/cities/hot/top/common";

    // S-ROUTE
    public static final String U_LINE_LINE_GET                                          = "/line/line";

    // S-STA
    public static final String U_STATISTICS_ST_PUT                                      = "/statistics/statistics";
    /**
     * The batch form is the single statistics path plus /bat.
     */
    public static final String U_STATISTICS_ST_BAT_PUT                                  = "/statistics/statistics/bat";

    // S-VER
    public static final String U_VERSION_VERSION_LATEST_GET                             = "/version/version/latest";
    /**
     * Listed under the version heading, but its first segment is /city; group by the path, not the
     * heading.
     */
    public static final String U_CITY_DAYTOUR_COUNT_POST                                = "/city/dayTour/count";

    // S-ROUTE
    public static final String U_ROUTES_GET                                             = "/route/routes";
    /**
     * Two headings are both named S-ROUTE: the earlier one holds /line/line, and this one holds
     * the /route paths.
     */
    public static final String U_ROUTES_MINOR_JOURNEY_ID_GET                            = "/route/routes/minor/journeyid";
    public static final String U_ROUTE_GET                                              = "/route/route";

    // S-AUTH
    public static final String U_ACCOUNT_SIGNON_WEIXIN_PUT                              = "/account/signon/weixin";

    // S-GUIDE
    public static final String U_GUIDE_GUIDES_TRAVEL_CITY_GET                           = "/guide/guides/travel/city";

    /**
     * Mirror of U_ACCOUNT_REG_DEV_PUT at the top of the table, with dereg in place of reg; it sits
     * under the guide heading but belongs to /account.
     */
    public static final String U_ACCOUNT_DEREG_DEV_PUT                                  = "/account/dereg/dev";

    // S-WEATHER
    public static final String U_WEATHER_WEATHERS_FORECAST_GET                          = "/weather/weathers/forecast";
    public static final String U_WEATHER_WEATHER_GET                                    = "/weather/weather";

    // order
    public static final String U_ORDERS_GET                                             = "/order/orders";
    public static final String U_ORDER_GET                                              = "/order/order";
    /**
     * Same string as U_ORDER_GET, so only the HTTP method used separates the two.
     */
    public static final String U_ORDER_POST                                             = "/order/order";
    public static final String U_ORDER_REVOKE_PUT                                       = "/order/order/revoke";
    /**
     * The three link paths here all sit under /order/link, differ in the item and provider
     * segments, and each ends in /book.
     */
    public static final String U_ORDER_LINK_HOTLE_BOOKING_BOOK                          = "/order/link/hotel/booking/book"; // booking.com预定链接
    public static final String U_ORDER_LINK_HOTEL_QUNAR_BOOK                            = "/order/link/hotel/qunar/book"; // 去哪儿预定链接
    public static final String U_ORDER_LINK_FLIGHTTRIP_QUNAR_BOOK                       = "/order/link/flightTrip/qunar/book"; // 去哪儿机票预定链接

    // 交通工具
    public static final String U_TRAFFICS_GET                                           = "/traffic/traffics";
    /**
     * The spot-routing paths that follow share /traffic/traffics/.../route/spots and differ only
     * in the provider segment and an optional cached or nocache suffix.
     */
    public static final String U_TRAFFICS_GOOGLE_ROUTE_SPOTS_POST                       = "/traffic/traffics/google/route/spots";
    public static final String U_TRAFFICS_HERE_ROUTE_SPOTS_POST                         = "/traffic/traffics/here/route/spots"; // cached
                                                                                                                                // or
                                                                                                                                // nocache
    public static final String U_TRAFFICS_HERE_ROUTE_SPOTS_CACHED_POST                  = "/traffic/traffics/here/route/spots/cached";
    /**
     * The nocache form is the base spot-routing path above plus /nocache, just as the cached one
     * adds /cached.
     */
    public static final String U_TRAFFICS_HERE_ROUTE_SPOTS_NOCACHE_POST                 = "/traffic/traffics/here/route/spots/nocache";
    /**
     * Deprecated; compare the /place path a few lines below, which starts with /place instead of
     * /traffic and drops the final /position segment.
     */
    @Deprecated
    public static final String U_TRAFFIC_ADDR_GOOGLE_GEO_DECODE_GET                     = "/traffic/addr/google/geo/decode/position";
    public static final String U_TRAFFIC_POSITIONS_GOOGLE_GEO_CITY_ADDR_GET             = "/traffic/positions/google/geo/city/addr";
    public static final String U_TRAFFIC_GET                                            = "/traffic/traffic";
    public static final String U_PLACE_ADDR_GOOGLE_GEO_DECODE_GET                       = "/place/addr/google/geo/decode";
    
    // traffic route
    // 根据出发地点,到达地点,出发时间获取交通信息
    public static final String U_TR_TRS_CITY_GET                                        = "/trafficroute/trs/dep_city/arr_city";
    public static final String U_TR_TRS_CONDITION_POST                                  = "/trafficroute/trs/cities/date/time";
    
    /**
     * First segment is the camel-case trafficTrip, separate from the /traffic and /trafficroute
     * groups around it.
     */
    public static final String U_T_TRIP_TRIPS_IDS_GET                                  = "/trafficTrip/trips/ids";

    // flight trip
    public static final String U_FLIGHTTRIP_FTS_DEP_ARR_GET                             = "/flightTrip/flightTrips/depCityId/arrCityId";
    /**
     * Adds /fno to the depCityId/arrCityId path above; the next constant keeps /fno but drops the
     * city segments.
     */
    public static final String U_FLIGHTTRIP_FT_DEP_ARR_FNO_GET                          = "/flightTrip/flightTrip/depCityId/arrCityId/fno";
    public static final String U_FLIGHTTRIP_FT_FNO_GET                                  = "/flightTrip/flightTrip/fno";

    // spot
    public static final String U_SPOTS_GET                                              = "/spot/spots";
    public static final String U_SPOTS_CATEGORY_LOCATION_GET                            = "/spot/spots/location/category";
    public static final String U_SPOTS_MINOR_CATEGORY_LOCATION_GEOHASH_GET              = "/spot/spots/minor/location/category/geohash";
    public static final String U_SPOTS_MINOR_LOCATION_GEOHASH_GET                       = "/spot/spots/minor/location/geohash";
    public static final String U_SPOT_GET                                               = "/spot/spot";

    // THEME
    public static final String U_THEME_THEMES_GET                                       = "/theme/themes";
    /**
     * Deprecated, as are the next two; the GET and POST here are the same string, parted only by
     * the HTTP method.
     */
    @Deprecated
    public static final String U_CITIES_COUNTRY_THEMES_GET                              = "/city/cities/country/themes";
    @Deprecated
    public static final String U_CITIES_COUNTRY_THEMES_POST                             = "/city/cities/country/themes";
    @Deprecated
    public static final String U_CITIES_COUNTRY_ID_GET                                  = "/city/cities/country/id";

    // HOTEL
    public static final String U_SPOT_SPOT_MINOR_SPOTS_POST                             = "/spot/spot/minor/spots";                    // 推荐酒店
    public static final String U_SPOT_SPOTS_THEME_GET                                   = "/spot/spots/minor/theme";
    public static final String U_SPOT_SPOTS_THIN_HOTEL_PROPOSAL_POST                    = "/spot/spots/minor/hotel/proposal";
    public static final String U_SPOT_SPOT_SHARE                                        = "/spot/spot/share";
    public static final String U_SPOT_SPOTS_THIN_IDS_GET                                = "/spot/spots/thin/ids";

    // TICKET
    public static final String U_TICKET_TICKETS_SPOT_GET                                = "/ticket/tickets/spot";
    public static final String U_TICKET_TICKETS_SPOTS_POST                              = "/ticket/tickets/spots";
    public static final String U_TICKET_TICKETS_MULTI_POST                              = "/ticket/tickets/spots/multi";

    // ITEMS
    public static final String U_ITEMS_GET                                              = "/item/items";
    /**
     * /item/items/type below extends U_ITEMS_GET's plural path, not this singular one.
     */
    public static final String U_ITEM_GET                                               = "/item/item";
    public static final String U_ITEM_IS_TYPE                                           = "/item/items/type";

    // ROUTE S-LINE
    public static final String U_LINE_LINES_GET                                         = "/line/lines";
    public static final String U_LINE_LINES_FILTER_GET                                  = "/line/lines/filter";

    // PICKUP S-PS
    public static final String U_PICKUP_PS_SPOT_GET                                     = "/pickup/pickups/spot";
    public static final String U_PICKUP_PS_SPOTS_POST                                   = "/pickup/pickups/spots";
    public static final String U_PICKUP_PS_MULTI_POST                                   = "/pickup/pickups/spots/multi";
    /**
     * Unlike the day-tour and ticket groups, pickups also have a per-city path.
     */
    public static final String U_PICKUP_PS_CITY_GET                                     = "/pickup/pickups/city";

    // spot
    public static final String U_SPOT_SPOTS_MINOR_CITY_ID_GET                           = "/spot/spots/minor/city/id";
    /**
     * The plural codes path and the singular code path differ in two segments, spots/spot and
     * codes/code.
     */
    public static final String U_SPOT_SPOTS_MINOR_CODES_GET                             = "/spot/spots/minor/codes";
    public static final String U_SPOT_SPOT_MINOR_CODE_GET                               = "/spot/spot/minor/code";
    public static final String U_SPOT_SPOTS_THIN_LOCATION_CATEOGRY_GET                  = "/spot/spots/thin/location/category";
    public static final String U_SPOT_SPOTS_THIN_LOCATION_RESTAURANT_GET                = "/spot/spots/minor/location/restaurant";
    
    // JOURNEY
    @Deprecated
    public static final String U_JOURNEY_JOURNEYS_MINOR_DAYCOUNTS_CITIES_THEMES_DEPDATETIME_DEPCITY_RETURNCITY_V14_POST = "/journey/journeys/minor/dayCounts/cities/themes/depDateTime/depCity/returnCity/v14";
    /**
     * Deprecated, like the long v14 path just above it and the one after it.
     */
    @Deprecated
    public static final String U_JOURNEY_JOURNEYS_THIN_DAYS_CITIES_THEMES_POST          = "/journey/journeys/thin/days/cities/themes";                                                           
    @Deprecated
    public static final String U_JOURNEY_JOURNEYS_THIN_CITY_SINGLE_DAY_COUNT_COMMON_GET = "/journey/journeys/thin/city/single/day/count/common";                                                  
    public static final String U_JOURNEY_UPDATE_NAME_POST							    = "/journey/update/name";

    /**
     * Not to be confused with U_JOURNEY_JOURNEYS_ACCOUNT_GET above, whose second segment is the
     * plural journeys.
     */
    public static final String U_JOURNEY_ACCOUNT_GET                                     = "/journey/journey/account";
    public static final String U_JOURNEY_DAYCOUNT_MAX_GET                                = "/journey/daycount/max";
    
    // mileageChoice
    public static final String U_NECESSARY_NS_CITIES_GET                                = "/necessary/necessaries/cities";
    
    //Itinerary
    public static final String U_ITINERARY_CREATE_POST								= "/itinerary/create";
}
