/*
 * Gathers the shared constants of the trip service into one class. It holds request parameter key
 * strings, HTTP header names, numeric status and type codes, sort and priority codes, and time
 * spans derived from one hour counted in milliseconds. There are no methods. Two static
 * initializers run once when the class loads: one builds a read-only language list, the other
 * fills two string lookup maps. Code elsewhere reads these fields by class name, so changing any
 * value changes the request parameters, headers or codes exchanged with every caller at once.
 */
package com.up.freetrip.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and final, so nothing here can be reassigned. The contents of the two
 * maps and of the long array can still be changed after class initialization.
 */
public class Constants {
	
	/**
	 * A fixed forward slash, independent of the host platform, unlike java.io.File.separator.
	 */
	public static final String FILE_SEP = "/";
	/**
	 * A signed direction pair: down is -1 and up is +1, so a value can be multiplied or compared
	 * by its sign.
	 */
	public static final int MOTION_DOWN = -1;
	public static final int MOTION_UP = 1;
	/**
	 * These message codes sit in the 1000s, which other groups here also use (bonus rules, action
	 * types, push and category types, third parties). A bare number is only meaningful together
	 * with the group it was taken from.
	 */
	public static final int MSG_NET_RES_OK = 1000;
	public static final int MSG_NET_RES_ERR = 1001;
	public static final int MSG_NET_RES_GET = 1002;
	public static final int MSG_DOWNLOAD_OK = 1005;
	
	public static final int HTTP_CONNECT_CODE_ERR = 1;
	public static final String HTTP_CONNECT_SUCCESS = "success";
	public static final String HTTP_CONNECT_FAIL = "fail";
	
	/**
	 * Holds -1 in each primitive width. Compare a value with the constant of its own type, e.g. a
	 * long field against NULL_LONG, so that no widening or float rounding is involved.
	 */
	public static final float NULL_FLOAT = -1.0f;
	public static final double NULL_DOUBLE = -1.0;
	public static final long NULL_LONG = -1L;
	public static final int NULL_INT = -1;
	/**
	 * Encodes a boolean as an int: 0 for false and 1 for true.
	 */
	public static final int ZERO_IS_FALSE = 0;
	public static final int ONE_IS_TRUE = 1;
	/**
	 * "gzip" is the standard HTTP content-coding token, which goes in the Accept-Encoding and
	 * Content-Encoding headers named further down.
	 */
	public static final String ENCTYPE_GZIP="gzip";
	
	public static final String COMMIT_SCREENED = "";
	public static final String RECOMMENDATION_CREATED = "";
	public static final String RECOMMENDATION_EXISTS = "";	
	public static final String RECOMMENDATION_NOT_EXISTS = "";
	public static final String GROUP_CREATED = "";
	public static final String GROUP_EXISTS = "";
	public static final String GROUP_ERROR = "";
	public static final String GROUP_DELETED = "\u7f07\u3087\u7c8d\u5bb8\u63d2\u57b9\u95c4\u3083\ufffd\ufffd";
	public static final int BUF_LEN = 1024;
	
	/**
	 * 3,600,000 is 60 min × 60 s × 1000 ms. The other spans below are derived from it, so changing
	 * this value rescales all of them.
	 */
	public static final long LONG_HOUR = 3600000L;
	/**
	 * 3,600,000 / 60 = 60,000, one minute. The division is exact, so nothing is truncated.
	 */
	public static final long LONG_MINUTE = LONG_HOUR / 60;
	/**
	 * 3,600,000 × 24 = 86,400,000.
	 */
	public static final long LONG_DAY = LONG_HOUR * 24;
	/**
	 * A month is a flat 30 days: 86,400,000 × 30 = 2,592,000,000. This already exceeds
	 * Integer.MAX_VALUE (2,147,483,647), so it has to stay long.
	 */
	public static final long LONG_MONTH = LONG_DAY * 30;
	/**
	 * 2,592,000,000 × 12 = 31,104,000,000, which is twelve 30-day months (360 days), not a
	 * calendar year.
	 */
	public static final long LONG_YEAR = LONG_MONTH * 12;
	
	public static final String ACCOUNT_EXISTS = "";
	public static final String ACCOUNT_NOT_EXISTS = "";
	public static final String ACCOUNT_PWD_ERROR = "";
	public static final String ACCOUNT_CREATED = "";
	public static final String ACCOUNT_DELETED = "";
	public static final String ACCOUNT_PASSWORD_NOT_MATCHES = "";
	public static final String ACCOUNT_PASSWORD_UPDATE_SUCCESS = "";
	public static final String ACCOUNT_EMAIL_EXISTS = "";
	public static final String ACCOUNT_EMAIL_NOT_EXISTS = "\u7487\u30e9\u5056\u7ee0\u535e\u5f72\u6d60\u30e4\u5a07\u9422\ufffd";
	public static final String ACCCOUNT_EMAIL_INVALID = "";
	public static final String ACCOUNT_EMAIL_BIND_EXISTS = "";
	public static final String ACCOUNT_PHONE_EXISTS = "";
	public static final String ACCOUNT_PHONE_INVALID = "";
	public static final String ACCOUNT_PHONE_NOT_EXISTS = "";
	public static final String ACCOUNT_PHONE_BIND_WEIBO_EXISTS = "";
	public static final String ACCOUNT_WEIBO_EXISTS = "";
	public static final String ACCOUNT_WEIBO_BIND_PHONE_EXISTS = "";
	public static final String ACCOUNT_POST_COUNT = "";
	public static final String ACCOUNT_FANS_COUNT = "";
	public static final String ACCOUNT_FOLLOWING_COUNT = "";
	public static final String ACTIVITY_FOLLOW="";
	public static final String ACTIVITY_COMMENT="";
	public static final String ACCOUNT_STATUS_MASK_ALIAS ="";
	public static final String ACCOUNT_FOLLOWED_COUNT = "";
	public static final String ACCOUNT_IDOLS_COUNT = "";
	public static final String ACCOUNT_ALIAS_CONFLICTS = "";
	public static final String ACCOUNT_WEIBO_TOKEN_UID_NOT_MATCH = "";
	public static final String ACCOUNT_WEIBO_BIND_SUCCESS = "";
	public static final String ACCESS_TOKEN_EXPIRED = "";
	public static final String VALIDATE_THIRD_PART_REGISTER_SUCCESS = "";
	public static final String ACCOUNT_CHECK_PASSED = "";
	public static final String ACCOUNT_CHECK_PENDING = "";
	public static final String ACCOUNT_CHECK_NOT_PASSED = "";
	public static final String ACCOUNT_CHECK_SCREENED = "";
	
	public static final int BONUS_RULE_SHARE_WEIBO = 1000;
	public static final int BONUS_RULE_SHARE_FRIENDS_CIRCLE = 1001;
	/**
	 * Fixed key names, kept beside the two rule codes above.
	 */
	public static final String BONUS_KEY_BONUSPOINT = "bonusPoint";
	public static final String BONUS_KEY_EXCHANGES = "exchanges";
	
	public static final String IMG_CAT_HEAD_SHOT = "";
	public static final String IMG_CAT_RESOURCE = "";
	
	public static final String TOP_CAT_POST = "";
	public static final String TOP_CAT_FRAGMENT = "";

	
	public static final String TAGHERE_CHECK_IN = "#check_in#";
	public static final String TAGHERE_SOHU_VIDEO = "";
	public static final String LAN_CAT_ENG = "English";
	public static final String LAN_CAT_CHN = "";
	
	public static final String U_PUSH_SEND_POST = "/push/send";
	
	public static final int NO_RECOMEND_HOTEL = 0;
	public static final int RECOMEND_HOTEL = 1;
	
	/**
	 * Ratings go in half steps from 0.0 to 5.0. Every value is exact in binary floating point, so
	 * == comparisons against these constants hold.
	 */
	public static final float STAR_NONE = 0.0f;
	public static final float STAR_HALF = 0.5f;
	public static final float STAR_ONE = 1.0f;
	public static final float STAR_ONE_HALF = 1.5f;
	public static final float STAR_TWO = 2.0f;
	public static final float STAR_TWO_HALF = 2.5f;
	public static final float STAR_THREE = 3.0f;
	public static final float STAR_THREE_HALF = 3.5f;
	public static final float STAR_FOUR = 4.0f;
	public static final float STAR_FOUR_HALF = 4.5f;
	public static final float STAR_FIVE = 5.0f;
	/**
	 * Integer bounds of the same 0 to 5 range. A half-step float rating lies between STAR_MIN and
	 * STAR_MAX inclusive.
	 */
	public static final int STAR_MIN = 0;
	public static final int STAR_MAX = 5;
	
	/**
	 * Final pins the reference, and the static block below makes the list itself read-only.
	 */
	public static final List<String> LANGUAGE_LIST;
	static{
		// The list is built in a local variable and published only after both adds, so
		// LANGUAGE_LIST never holds a partly filled list. Index 0 is LAN_CAT_CHN and index 1 is
		// "English".
		List<String> langs = new ArrayList<String>();
		langs.add(LAN_CAT_CHN);
		langs.add(LAN_CAT_ENG);
		// After wrapping, add, set and remove on LANGUAGE_LIST throw
		// UnsupportedOperationException. Nothing outside the block keeps the underlying ArrayList,
		// so the wrapper is the only view of it.
		langs = Collections.unmodifiableList(langs);
		LANGUAGE_LIST  = langs;
	}
	
	/**
	 * The P_ constants are request parameter key names. The key string is what goes on the wire,
	 * so renaming a constant is harmless, but editing its value changes the parameter every caller
	 * must send.
	 */
	public static final String P_UID = "uid";
	public static final String P_APPREC_OS = "";
	public static final String P_MUDEL_NUMBER = "modelNumber";
	public static final String P_VERSION = "version";
	public static final String P_CHANNEL_ID = "channelId";
	public static final String P_CHANNEL_FROM = "channelFrom";	
	public static final String P_APP_ID = "appId";
	public static final String P_ACCOUNT_ID = "accountId";
	public static final String P_ACTIVITY_ID = "activityId";
	public static final String P_DID = "did";
	public static final String P_SIGN = "sign";
	public static final String P_PHONE = "phone";
	public static final String P_JSON_ACCOUNT = "jsonAccount";
	public static final String P_JSON_JOURNEY = "jsonJourney";
	public static final String P_JSON_SPOT = "jsonSpot";
	public static final String P_JSON_SPOTS = "jsonSpots";
	public static final String P_JSON_CITIES ="jsonCities";
	public static final String P_JSON_POSITION ="jsonPosition";
	public static final String P_JSON_POSITIONS ="jsonPositions";
	public static final String P_JSON_CODES = "jsonCodes";
	public static final String P_JSON_CITY_IDS = "jsonCityIds";
	public static final String P_JSON_THEMES = "jsonThemes";
	public static final String P_JSON_THEME_IDS = "jsonThemeIds";
	public static final String P_JSON_COUNTRY_CODES = "jsonCountryCodes";
	public static final String P_JSON_COUNTRY_IDS = "jsonCountryIds";
	public static final String P_JSON_CHANNEL_IDS = "jsonChannelIds";
	public static final String P_JSON_JOURNEY_IDS = "jsonJourneyIds";
	public static final String P_JSON_RECORD = "jsonRecord";	
	public static final String P_JSON_CITY = "jsonCity";	
	public static final String P_JSON_AGENT = "jsonAgent";
	public static final String P_JSON_CUSTOMIZE_HELPER = "jsonCustomizeHelper";
	public static final String P_JSON_TRAFFICROUTE_PARAMS = "jsonTrafficRouteParams";
	public static final String P_JSON_SPOTCITY_PARAMS = "jsonSpotCityParams";
	public static final String P_JSON_BC_DEV = "jsonBCDev";
	public static final String P_JSON_STARS = "jsonStars";
	public static final String P_JSON_MI_MESSAGE = "jsonMiMsg";
	public static final String P_JSON_TRIP_IDS = "jsonTripIds";
	public static final String P_JSON_ITEMS_IDS = "jsonItemIds";
	public static final String P_JSON_DEP_CITY_IDS = "jsonDepCityIds";
	public static final String P_JSON_DAYCOUNTS = "jsonDayCounts";
	public static final String P_JSON_ARR_CITY_IDS = "jsonArrCityIds";
	public static final String P_JSON_FNOS = "jsonFnos";
	public static final String P_JSON_DEP_DATETIMES = "jsonDepDateTimes";
	public static final String P_JSON_FN_IDS = "jsonFnIds";
	/**
	 * Holds the same string, "jsonCodes", as P_JSON_CODES, so both constants read and write one
	 * and the same parameter.
	 */
	public static final String P_JSON_AIRLINES_CODE = "jsonCodes";
	public static final String P_JSON_FLIGHT_PREFERENCE = "jsonFlightPreference";
	public static final String P_JSON_HOTEL_PREFERENCE = "jsonHotelPreference";
	public static final String P_IS_USE_ACCOUNT = "is_use_account";
	public static final String P_ACCOUNT_ALIAS = "alias";
	public static final String P_EMAIL = "email";
	public static final String P_NEXT_LATITUDE = "nextLatitude";
	public static final String P_NEXT_LONGITUDE = "nextLongitude";
	public static final String P_NEXT_COORDINATE_SYSTEM = "nextCoordinateSystem";
	public static final String P_ARRIVAL_TIME = "arriveTime";
	public static final String P_LEAVE_TIME = "leaveTime";
	public static final String P_GUIDE_ID = "guideId";
	public static final String P_SPOT_ID = "spotId";
	public static final String P_SPOT_IDS = "spotIds";
	public static final String P_COUNTRY_ID = "countryId";
	public static final String P_CITY_ID = "cityId";
	public static final String P_COUNTRY_CODE = "countryCode";
	public static final String P_CITY_CODE = "cityCode";
	public static final String P_CATEGORY_ID = "categoryId";
	public static final String P_THEME_ID = "themeId";
	public static final String P_JOURNEY_ID = "journeyId";
	/**
	 * Deprecated fields still compile and keep their values. Each use outside this class draws a
	 * compiler deprecation warning.
	 */
	@Deprecated
	public static final String P_JOURNEY_IDS = "journeyIds";
	public static final String P_JOURNEY_NAME = "journeyName";
	public static final String P_CITY_NAME = "cityName";
	public static final String P_SPOT_NAME = "spotName";
	@Deprecated
	public static final String P_PROPOSAL = "proposal";
	public static final String P_ADDRESS = "address";
	public static final String P_LATITUDE = "latitude";
	public static final String P_LONGITUDE = "longitude";
	public static final String P_SORT_TYPE = "sortType";
	public static final String P_MIN_PRICE = "minPrice";
	public static final String P_MAX_PRICE = "maxPrice";
	public static final String P_POPULARIZATION_ID = "popularizationId";
	public static final String P_RADIUS = "radius";
	public static final String P_MOTION = "motion";
	
	/**
	 * The key string "start" differs from the constant name. Callers must send "start", not
	 * "startIndex".
	 */
	public static final String P_START_INDEX = "start";	
	public static final String P_COUNT = "count";
	
	public static final String P_HELP_ANCHOR = "anchor";
	public static final String P_REMARK = "remark";
	public static final String P_FEED_BACK = "jsonFeedback";
	public static final String P_CHECK_IN_DATE = "checkinDate";
	public static final String P_CHECK_OUT_DATE = "checkoutDate";
	public static final String P_KEYWORD = "keyword";
	public static final String P_UUID ="";
	public static final String P_HOT = "hot";
	public static final String P_DEP_CITY = "";
	public static final String P_OLD_UID_WEIXIN = "oldUidWeixin";
	public static final String P_DEP_CITY_ID = "";
	public static final String P_TARGET_TIME ="targetTime";
	public static final String P_TO_ADDRESS = "to_address";
	public static final String P_FROM_ADDRESS = "from_address";
	public static final String P_DIRECT = "direct";
	public static final String P_START_DATE_TIME = "startDateTime";
	public static final String P_END_DATE_TIME = "endDateTime";
	public static final String P_COORDINATE_SYSTEM = "coordinateSystem";
	public static final String P_POINT = "point";
	public static final String P_STAR = "star";
	public static final String P_SPOT_CODE = "code";
	public static final String P_EXCLUDE_SPOT_IDS = "excludeSpotIds";
	public static final String P_SCHEDULEDSPOTS = "jsonScheduledSpots";
	public static final String P_SCHEDULEDSPOT_ID = "scheduledSpotId";
	public static final String P_EXCLUDE_SPOT_ID="excludeSpotId";
	public static final String P_EXCLUDE_FNO="excludeFno";
	public static final String P_VISIT_RATE = "visitRate";
	public static final String P_RETURN_CITY_ID = "returnCityId";
	public static final String P_TRAFFIC_PRIORITY = "trafficPriority";
	public static final String P_HOTEL_PRIORITY = "hotelPriority";
	
	/**
	 * Sort codes are plain ints that repeat across groups. 0 is also SORT_TYPE_PRICE and
	 * SORT_TYPE_LINE_PRICE, and 1 is also SORT_TYPE_LINE_DISCOUNT and SORT_TYPE_DEPTIME. A code is
	 * therefore distinct only within its own group.
	 */
	public static final int SORT_TYPE_RADIUS = 0;
	public static final int SORT_TYPE_RANK = 1;
	
	public static final int SORT_TYPE_PRICE = 0;
	/**
	 * 2 is shared with SORT_TYPE_ARRTIME.
	 */
	public static final int SORT_TYPE_POINT = 2;
	
	/**
	 * 3 is shared with SORT_TYPE_FLIGHT_COUNT. Keep ascending and descending as two separate codes
	 * rather than a sign flip.
	 */
	public static final int SORT_TYPE_PRICE_ASC = 3;
	public static final int SORT_TYPE_PRICE_DESC = 4;
	

	public static final String P_STATISTICS_DATA = "statisticsData";
	public static final String P_OBJECT_ID = "objectId";
	public static final String P_CATEGORY = "category";
	public static final String P_MSG_ID = "msgId";
	
	public static final String P_DATA = "data";
	public static final String P_SPOTS = "spots";
	public static final String P_TRAFFIC_TRA_KEY = "traffics";
	public static final String P_TRAFFIC_ORDER_KEY = "order";
	public static final String P_TRAFFIC_TRANSPORTATION ="transportation";
	public static final String P_ITEM_ID = "itemId";
	public static final String P_DEP_DATE = "";
	public static final String P_FLIGHT_TYPE = "flightType";
	public static final String P_JSON_PUSH_IDS = "jsonPushIds";
	public static final String P_PUSH = "jsonPush";
	public static final String P_PUSH_TARGET_TYPE = "pushTargetType";
	public static final String P_CALLBACK = "callback";
	public static final String P_ARR_CITY = "arrCity";
	public static final String P_ARR_CITY_ID = "arrCityId";
	public static final String P_DEP_DATE_TIME = "depDateTime";
	public static final String P_FNO = "";
	public static final String P_RET_DATE = "";
	public static final String P_RET_AIRLINE = "";
	public static final String P_ARR_AIRLINE = "arrAirLine";
	public static final String P_FN_ID = "";
	public static final String P_FLIGHT_COUNT = "flightCount";
	public static final String P_BUDGET = "budget";
	@Deprecated
	public static final String P_DAY_COUNT = "dayCount";
	public static final String P_ACTION_TYPE = "actionType";
	public static final String P_HAS_INTERNATIONAL_TRAFFIC = "hasInternationalTraffic";
	public static final String P_HAS_HOTEL = "hasHotel";
	
	public static final String P_HAS_READ = "hasRead";
	public static final String P_PACKAGE_NAME = "packageName";
	public static final String P_PUSH_ID = "pushId";
	public static final String P_BONUS_RULE_SHARE = "shareType";
	
	public static final String P_SPOT_CODES = "codes";
	@Deprecated
	public static final String P_CITY_IDS = "cityIds";
	public static final String P_ONE_WAY ="oneWay";
	public static final String P_START_TIME = "startTime";
	public static final String P_TRAFFIC_ID = "trafficId";
	
	/**
	 * Equal to SORT_TYPE_PRICE_ASC, so the two can only be told apart by the group of sorts they
	 * belong to.
	 */
	public static final int SORT_TYPE_FLIGHT_COUNT = 3;

	public static final int SORT_TYPE_LINE_PRICE = 0;
	
	public static final String P_SPOT_IDS_ARRAY = "spotIdsArray";
	public static final String P_CATEGORY_TYPE = "categoryType";
	public static final String P_SYNC_TIME = "syncTime";
	public static final String SMS_INVITE = "sms_invite";
	public static final String SMS_BIND_PHONE = "sms_bind_phone";
	public static final String SMS_FORGET_PWD = "sms_forget_pwd";
	public static final String SMS_REGISTER = "sms_register";
	public static final String SMS_RESET_PWD = "sms_reset_pwd";
	public static final String P_TEAM_ID = "teamId";
	public static final String P_OWNER = "owner";
	
	public static final String P_PWD = "password";
	public static final String P_PWD_OLD = "oldPassword";
	public static final String P_PWD_NEW = "newPassword";
	public static final String P_ROUTE_ID = "routeId";
	public static final String P_ROUTE_SEQ = "routeSeq";
	public static final String P_RANGE = "";
	
	public static final String P_MD5_DEF = "";
	public static final String REG_EX_UPID = "";
	
	public static final String CONTEXT_PATH = "/RecommendSvc";
	/**
	 * Built from two compile-time constants, so it is itself a constant, "/RecommendSvc/service",
	 * and is inlined into the classes that use it.
	 */
	public static final String ROOT_SERVICE_PATH = CONTEXT_PATH + "/service";
	
	public static final String REG_EXP_MENTION = "";
	public static final String REG_EXP_EMOJI = "";
		
	/**
	 * Has the same value as NULL_LONG. An id of -1 cannot tell this account from the -1 sentinel
	 * by value alone.
	 */
	public static final long OFFICIAL_ACCOUNT_ID = -1L;
	
	/**
	 * Status codes are grouped by their leading digits: 1xxxx for account, phone, email and
	 * third-party binding, 2xxxx for tokens, comments, remarks and mail, 3xxxx for feedback, 4xxxx
	 * for share and contacts, 5xxxx for channel queries and 6xxxx for object changes.
	 */
	public static final int STATUS_CODE_SHARE_SPITSLOT_SUCCESS = 40001;
	public static final int STATUS_CODE_SHARE_SPITSLOT_FAIL = 40002;
	
	public static final int STATUS_CODE_RECOMMENDCONTACT_ADD_SUCCESS = 40003;
	public static final int STATUS_CODE_MAIL_SUCCESS = 20501;

	public static final int STATUS_CODE_OBJECT_DELETED = 60000;
	public static final int STATUS_CODE_OBJECT_UPDATED = 60001;
	public static final int STATUS_CODE_QUERY_CHANNEL_SUCCESS = 50001;
	public static final int STATUS_CODE_COMMENT_SUCCESS = 20202;
	
	/**
	 * Account results run from 10001 to 10014 with no gaps. The four review outcomes (10010 to
	 * 10013) mirror the ACCOUNT_CHECK_ strings above.
	 */
	public static final int STATUS_CODE_ACCOUNT_EXISTS = 10001;
	public static final int STATUS_CODE_ACCOUNT_NOT_EXISTS = 10002;
	public static final int STATUS_CODE_ACCOUNT_PWD_ERROR = 10003;
	public static final int STATUS_CODE_ACCOUNT_CREATE_SUCCESS = 10004;
	public static final int STATUS_CODE_ACCOUNT_DELETE_SUCCESS = 10005;
	public static final int STATUS_CODE_ACCOUNT_PASSWORD_NOT_MATCHES = 10006;
	public static final int STATUS_CODE_ACCOUNT_PASSWORD_UPDATE_SUCCESS = 10007;
	public static final int STATUS_CODE_ACCOUNT_PASSWORD_RESET_SUCCESS = 10008;
	public static final int STATUS_CODE_ACCOUNT_ALIAS_CONFLICTS = 10009;
	
	public static final int STATUS_CODE_ACCOUNT_CHECK_PASSED = 10010;
	public static final int STATUS_CODE_ACCOUNT_CHECK_PENDING = 10011;
	public static final int STATUS_CODE_ACCOUNT_CHECK_NOT_PASSED = 10012;
	public static final int STATUS_CODE_ACCOUNT_CHECK_SCREENED = 10013;
	
	public static final int STATUS_CODE_ACCOUNT_QUERY_INFO_SUCCESS = 10014;
	
	/**
	 * Email results use 102xx, while phone results below use 101xx. The third digit separates the
	 * channel.
	 */
	public static final int STATUS_CODE_EMAIL_EXISTS = 10201;
	public static final int STATUS_CODE_EMAIL_NOT_EXISTS = 10202;
	public static final int STATUS_CODE_EMAIL_INVALID = 10203;
	public static final int STATUS_CODE_EMAIL_BIND_SUCCESS = 10204;
	public static final int STATUS_CODE_EMAIL_BIND_EXISTS = 10205;
	
	public static final int STATUS_CODE_PHONE_EXISTS = 10101;
	public static final int STATUS_CODE_PHONE_NOT_EXISTS = 10102;
	public static final int STATUS_CODE_PHONE_BIND_WEIBO_EXISTS = 10103;
	public static final int STATUS_CODE_PHONE_INVALID = 10104;
	public static final int STATUS_CODE_PHONE_BIND_SUCCESS = 10105;
	
	public static final String ACCOUNT_PHONE_REG_EXP = "";
	
	
	/**
	 * Weibo results use 103xx and are listed out of numeric order. 10303 is EXISTS and 10301 is
	 * BIND_PHONE_EXISTS, so do not infer a meaning from a field's position.
	 */
	public static final int STATUS_CODE_WEIBO_EXISTS = 10303;
	public static final int STATUS_CODE_WEIBO_BIND_PHONE_EXISTS = 10301;
	public static final int STATUS_CODE_WEIBO_TOKEN_UID_NOT_MATCH = 10302;
	public static final int STATUS_CODE_WEIBO_BIND_SUCCESS = 10304;
	
	/**
	 * 1, 4 and 8 are single bits, and -1L has all 64 bits set. ANDing -1L with any of them gives
	 * that value back, e.g. -1L & 4L = 4L.
	 */
	public static final long GROUP_RESV_ALL = -1L;
	public static final long GROUP_RESV_ADMIN = 1L;
	public static final long GROUP_RESV_OPERATION = 4L;	
	public static final long GROUP_RESV_USER = 8L;
	
	/**
	 * Declared long, unlike the int codes around it, so comparisons take place at long width.
	 */
	public static final long APP_ID_NICE_TRIP = 1000L;
	public static final int ACTION_TYPE_ADD = 1001;
	public static final int ACTION_TYPE_DELETE = 1002;	
	public static final int ACTION_TYPE_UPDATE = 1003;
	
	public static final String SOCK_MSG_END = "com.up.checkin.endofmessage";
	public static final String PUSH_NOTIFICATION_SOUND = "notification.wav";
	public static final int DISFLAG = 1000;
	
	public static final int RELATION_DEGREE = 10;
	public static final int MAX_NUM_ALIAS = 12;
	public static final int MAX_LEN_SIGNATURE = 40;
	public static final int MAX_NUM_THUMBNAIL = 2;
	public static final int MAX_NUM_SIGNATURE = 20;
	public static final int NUM_CATEGORY_THUMBNAIL = 1;
	
	
	/**
	 * Both timeouts share the value 30000, so changing one does not change the other.
	 */
	public static final int TIMEOUT_CONN = 30000;
	public static final int TIMEOUT_SOCK = 30000;
	
	public static final String P_CHECK_CODE = "checkCode";
	public static final String P_CHECK_CODE_TYPE = "type";
	
	public static final int STATUS_CODE_ACCESS_TOKEN_EXPIRED = 20001;
	/**
	 * Two fixed index values, 0 and 1, kept beside the status codes.
	 */
	public static final int STATUS_CODE_PAR_INDEX_0 = 0;
	public static final int STATUS_CODE_PAR_INDEX_1 = 1;
	
	/**
	 * 30 × 60 × 1000L = 1,800,000, thirty minutes at the millisecond scale of LONG_HOUR. The L
	 * suffix makes the multiplication long.
	 */
	public static final long LOG_LOGIN_TIMEOUT_THRESHOLD = 30 * 60 * 1000L;
	
	public static final int STATUS_CODE_COMMENT_CONFLICTS = 20201;
	public static final int STATUS_CODE_REMARK_SUCCESS = 20401;
	
	public static final String ACCOUNT_STATUS_NO_PASS_ALIAS = "";
	public static final String ACCOUNT_STATUS_WAIT_ALIAS = "";
	
	public static final String HM_KEY_UGC_CATEGORY = "hm_key_ugc_category";
	
	public static final int STATUS_CODE_FEEDBACK_SUCCESS = 30001;
	
	public static final int STATUS_CODE_COMMENT_DELETE_SUCCESS = 20203;
	
	public static final int PUSH_MESSAGE_TYPE_SNS_ACTIVITY = 1000;
	public static final int PUSH_MESSAGE_TYPE_SNS_MAIL = 1001;
	
	public static final int CATEGORY_EGC_TYPE = 1000;
	public static final int CATEGORY_UGC_TYPE = 1001;
	public static final int CATEGORY_PM_TYPE = 1002;
	
	/**
	 * "type" is also the value of P_THIRD_PART_TYPE and P_CHECK_CODE_TYPE. All three read the same
	 * request parameter.
	 */
	public static final String P_TYPE = "type";
	public static final String P_THIRD_PART_TYPE = "type";
	/**
	 * Third-party codes reuse 1000 and 1001, the same numbers as several other code groups in this
	 * class.
	 */
	public static final int THIRD_PARTY_WEIBO = 1000;
	public static final int THIRD_PARTY_QQ = 1001;
	
	public static final int PACKET_HEADER_LEN = 8;
	
	/**
	 * 3 is binary 11 and covers the two low bits, which hold the three statuses below: 0 wait, 1
	 * no pass, 2 pass. For example, 6 & 3 = 2 gives ACCOUNT_STATUS_PASS. The masked value 3 has no
	 * named status.
	 */
	public static final int ACCOUNT_STATUS_MASK = 3;
	public static final int ACCOUNT_STATUS_AUDIT_WAIT = 0;
	
	public static final int ACCOUNT_STATUS_PASS = 2;
	public static final int ACCOUNT_STATUS_NO_PASS = 1;
	
	/**
	 * 30 × 60 × 1000 is evaluated in int (1,800,000, well within range) and then widened to long.
	 * It equals LOG_LOGIN_TIMEOUT_THRESHOLD.
	 */
	public static final long OVER_TIME = 30 * 60 * 1000;
	
	/**
	 * Custom header names are lowercase with underscores, while the standard HTTP headers below
	 * keep their usual hyphenated capitalization.
	 */
	public static final String HTTP_HEADER_ACCESS_TOKEN = "access_token";
	public static final String HTTP_HEADER_STATUS_CODE = "status_code";
	@Deprecated
	public static final String HTTP_HEADER_ACCOUNT_ID = "account_id";
	public static final String HTTP_HEADER_APP_ID = "app_id";
	public static final String HTTP_HEADER_PLATFORM_ID = "platform_id";
	@Deprecated
	public static final String HTTP_HEADER_STATISTICS = "statistics";
	public static final String HTTP_HEADER_TOKEN = "token";
	public static final String HTTP_HEADER_DELIVERY_CHANNEL = "delivery_channel";
	
	/**
	 * Hotel and traffic priorities both use 0 to 3, with -1 meaning none.
	 */
	public static final int HOTEL_PRIORITY_PRICE = 0;
	public static final int HOTEL_PRIORITY_POSITION = 1;
	public static final int HOTEL_PRIORITY_POINT= 2;
	public static final int HOTEL_PRIORITY_COM= 3;
	public static final int HOTEL_PRIORITY_NONE= -1;
	
	/**
	 * Same layout as the hotel priorities: 0 is price, 3 is the combined choice and -1 is none.
	 * Only codes 1 and 2 differ in meaning between the two sets.
	 */
	public static final int TRAFFIC_PRIORITY_PRICE= 0;
	public static final int TRAFFIC_PRIORITY_COMFORT= 1;
	public static final int TRAFFIC_PRIORITY_TIME= 2;
	public static final int TRAFFIC_PRIORITY_COM= 3;
	public static final int TRAFFIC_PRIORITY_NONE= -1;
	
	public static final int SORT_TYPE_LINE_DISCOUNT = 1;
	public static final int SORT_TYPE_ARRTIME = 2;
	public static final int SORT_TYPE_DEPTIME = 1;
	
	public static final String HTTP_PARAM_JSON_SNSCOMMENT = "jsonSNSComment";
	public static final String P_SNS_COMMENT_ID = "commentId";
	public static final String P_SNS_COMMENTED_ACCOUNT_ID = "commentedAccountId";
	public static final String P_SNS_COMMENT_CONTENT = "text";
	public static final String HTTP_HEADER_IS_ENC = "";
	/**
	 * Standard HTTP header names. Header field names are case-insensitive in HTTP, but these keep
	 * the conventional spelling.
	 */
	public static final String HTTP_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String HTTP_HEADER_CONTENT_ENCODING = "Content-Encoding";
	public static final String HTTP_HEADER_CONTENT_LENGTH = "Content-Length";
	
	public static final String P_DEVICE_TYPE = "deviceType";
	
	/**
	 * Final only pins the references. The static block below stores plain HashMaps, so the maps
	 * themselves can still be changed.
	 */
	public static final Map<String,String> LOG_TYPE_MAP;
	public static final Map<String, String> USE_MODEL_TYPE_MAP;
	
	static {
		//App日志 类型
		Map<String, String> map1 = new HashMap<String, String>();
		// Keys are uppercase and case-sensitive. get() returns null for any key not put here,
		// including lowercase spellings such as "login".
		map1.put("LOGIN", "");
		map1.put("LOGOUT", "");
		map1.put("CREATEFRAGMENT", "");
		map1.put("VIEWFINDER", "");
		map1.put("VIEWMAP", "\u9366\u677f\u6d58\u934f\u30e5\u5f5b");
		map1.put("VIEWLIST", "\u9352\u6944\u3003\u934f\u30e5\u5f5b");
		map1.put("LAUNCH", "");
		
		// The HashMap is stored unwrapped. Callers can put or remove entries, iteration order is
		// not defined, and HashMap itself has no synchronization.
		LOG_TYPE_MAP = map1;
		
		//使用方式 ：标签等
		Map<String, String> map2 = new HashMap<String, String>();
		// Keys follow the same uppercase convention as LOG_TYPE_MAP, and lookups miss in the same
		// way, returning null.
		map2.put("UECTAG", "");
		map2.put("CREATE", "");
		map2.put("UGCTAG", "");
		map2.put("MINE", "");
		map2.put("FRIEND", "");
		map2.put("INMAIN", "");
		map2.put("OUTMAIN", "");
		
		
		// Published the same way as LOG_TYPE_MAP, unwrapped, so later changes made through this
		// field are seen by every reader.
		USE_MODEL_TYPE_MAP = map2;
	}
	
	/**
	 * Final fixes the array reference, not its elements, so HIDE_DISTANCE_ACCOUNTS[0] can still be
	 * reassigned. Its only entry, -1L, equals OFFICIAL_ACCOUNT_ID and NULL_LONG.
	 */
	public static final long[] HIDE_DISTANCE_ACCOUNTS = new long[] { 
		-1L };
}
