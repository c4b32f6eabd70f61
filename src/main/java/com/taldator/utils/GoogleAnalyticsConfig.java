/*
 * Supplies a long list of fixed text values and does nothing else: there are no methods, no
 * mutable state and no order of calls to respect. Each field is a public static final String set
 * from a literal, so javac treats it as a compile-time constant and copies the text into every
 * class that reads it; a changed value reaches a caller only after that caller is recompiled. The
 * field names sort the values into screen names and event categories, actions and labels. Many
 * fields hold the same text, so the text is all a receiver of these values can tell apart.
 */
package com.taldator.utils;

/**
 * Has no explicit constructor, so Java adds a public no-argument one; every member is static, so
 * an instance gives access to nothing extra. The class is not final, so a subclass would inherit
 * these fields and could hide any of them with a field of the same name.
 */
public class GoogleAnalyticsConfig {


    /**
     * Same text as EVENT_ACTION_MY_HOME, SCREEN_NAME_MY_HOME and EVENT_MY_HOME_ACTION; all four
     * are one compile-time constant string, so a value that reads my_home cannot be traced back to
     * the field that supplied it.
     */
    public static final String MY_HOME="my_home";
    /**
     * Holds more, the same text as EVENT_more_VALUE, EVENT_MORE_LABEL,
     * EVENT_VISAHALL_PRESELL_MORE_LABLE and the two country-content more labels; changing this
     * literal alone leaves all of those at more.
     */
    public static final String MORE="more";
    /**
     * Uses hyphens where most values here use underscores, so a lookup written as bind_email would
     * not equal this value; String.equals compares every character.
     */
    public static final  String BIND_EMAIL ="bind-email";
    public static final  String BIND_MOBILE ="bind-mobile";
    /**
     * bind-new-user and bind-exist-user share the prefix bind- with the email and mobile values
     * above, so startsWith("bind-") selects those four bind values and nothing else in the class.
     */
    public static final  String BIND_NEW_USER ="bind-new-user";
    public static final  String BIND_EXIST_USER ="bind-exist-user";

    /**屏幕对象**/
    public static final String SCREEEN_HOME_OUTBOUND ="chief_outbound";//出境首页
    /**
     * A startsWith test on chief_outbound matches this value, the outbound home value, the banner,
     * service, single-product and local-fun values below and EVENT_CHIEF_OUTBOUND_POPULAR_SEASON,
     * and no other value in the class.
     */
    public static final String SCREEEN_HOME_OUTBOUND_MINI ="chief_outbound_mini";//微领队首页
    public static final String SCREEN_JIMAOXIN ="jimaoxin";//集卯信
    public static final String SCREEEN_HOME_OUTBOUND_BANNER ="chief_outbound_banner";//banner轮播
    /**
     * The value ends in service_function, not in the last word of the field name; code that builds
     * or parses these strings must use chief_outbound_service_function as written.
     */
    public static final String SCREEEN_HOME_OUTBOUND_SERVICE_ENTRY ="chief_outbound_service_function";//功能入口
    public static final String SCREEEN_HOME_OUTBOUND_SINGLE_GOOD ="chief_outbound_single_product";//流星卡
    public static final String SCREEEN_HOME_OUTBOUND_LOCAL_PLAY ="chief_outbound_local_fun";//地接玩乐
    /**
     * chief_member also begins the activity and coupon values below and
     * EVENT_CHIEF_MEMBER_POPULAR_SEASON, so startsWith("chief_member") is true for those four
     * values and for no others here.
     */
    public static final String SCREEEN_HOME_VIPACTIVITY="chief_member";//vip活动
    public static final String SCREEEN_HOME_VIPACTIVITY_ACTIVE="chief_member_activity";//入境活动
    public static final String SCREEEN_HOME_VIPACTIVITY_COUPON="chief_member_coupon";//会员专享
    //首页热门季节
    public static final String EVENT_CHIEF_MEMBER_POPULAR_SEASON="chief_member_popular_season";
    /**
     * The three popular-season values share the suffix _popular_season with
     * EVENT_SHOPPING_CART_POPULAR_SEASON, so endsWith("_popular_season") matches four values:
     * member, outbound, visa and shopping cart.
     */
    public static final String EVENT_CHIEF_OUTBOUND_POPULAR_SEASON="chief_outbound_popular_season";
    public static final String EVENT_CHIEF_VISA_POPULAR_SEASON="chief_visa_popular_season";
    /** functionality分类**/
    public static final String EVENT_CATEGORY_USER_CENTER="user_center";
    /**
     * shop is a whole value here and also the start of shopping_list, shopping_home and
     * shop_detail below, so a startsWith("shop") test cannot isolate this category; only equals
     * does. The same text is EVENT_VISAHALL_HOME_SHOP_LABLE and
     * EVENT_HOME_CHEIF_HOME_SHOP_SHOP_LABEL.
     */
    public static final String EVENT_CATEGORY_SHOP="shop";
    public static final String EVENT_CATEGORY_LOGIN="login";
    public static final String EVENT_CATEGORY_SHOPPING_LIST="shopping_list";
    /**
     * shopping_home is also the value of the lower-case shopping_home field further down, so both
     * names yield one identical string.
     */
    public static final String EVENT_CATEGORY_SHOPPING_HOME="shopping_home";
    /**
     * shop_detail is shared with EVENT_ACTION_SHOP_DETAIL, EVENT_ACTION_SHOPPING_DETAIL and
     * SCREEN_NAME_SHOP_DETAIL, so the same text serves as a category, two actions and a screen
     * name.
     */
    public static final String EVENT_CATEGORY_SHOP_DETAIL="shop_detail";
    /**
     * The only category value in this block written in Chinese characters; its five characters are
     * five UTF-16 chars in Java but fifteen bytes once encoded as UTF-8, three bytes each, which
     * matters wherever a length limit is counted in bytes.
     */
    public static final String EVENT_CATEGORY_COUPON_DETAIL="购物券详情";
    /**
     * Written in mixed case; String.equals is case-sensitive, so userbehavior or userBehavior
     * would not match this value, while equalsIgnoreCase would.
     */
    public static final String EVENT_CATEGORY_USERBEHAVIOR="UserBehavior";
    /**
     * weixin and weibo here are also USER_TYPE_WEIXIN and USER_TYPE_WEIBO, so the share-category
     * and user-type strings are identical and cannot be told apart by their text.
     */
    public static final String EVENT_CATEGORY_WEIXIN_SHARE ="weixin";//微信
    public static final String EVENT_CATEGORY_WEIBO_SHARE ="weibo";//微博
    /**
     * Upper-case IM; compared character by character, im would be a different string.
     */
    public static final String EVENT_IM_CATEGORY="IM";

    /**用户行为**/
    public static final String EVENT_ACTION_LOGIN_TYPE="login_type";//登录方式
    /**
     * Login with a capital L differs from EVENT_CATEGORY_LOGIN, which is login; equals keeps them
     * apart, but any step that lower-cases values would merge the two.
     */
    public static final String EVENT_ACTION_LOGIN="Login";
    /**
     * destination is also the value of EVENT_DIY_TOUR_DESTINATION_ACTION and
     * EVENT_PACKAGE_TOUR_HOME_DESTAITION_ACTION.
     */
    public static final String EVENT_ACTION_DESTINATION="destination";//目的地
    /**
     * contact is also EVENT_MY_HOME_CONTACT_LABEL, EVENT_MY_HOME_CHECK_CONTACTUS_CONTACT_LABEL and
     * EVENT_LABEL_CONTACT, so one literal acts as an action and as several labels.
     */
    public static final String EVENT_ACTION_CONTACT="contact";//联系我们
    /**
     * The value has a space, commercial tenant, not an underscore; the list variant below mixes
     * both separators and is also the tail of the shopping_home_commercial tenant_list value.
     * Splitting commercial tenant_list on underscores gives commercial tenant and list, keeping
     * the two words together.
     */
    public static final String EVENT_ACTION_COMMERCIAL_TENANT="commercial tenant";//权益
    public static final String EVENT_ACTION_COMMERCIAL_TENANT_LIST="commercial tenant_list";//权益分享
    public static final String EVENT_ACTION_LOGIN_TYPE_THIRD_PARTY="login_type_third_party";//第三方登录
    /**
     * EVENT_ACTION_SHOP_DETAIL and EVENT_ACTION_SHOPPING_DETAIL both hold shop_detail, so either
     * name gives the same action text.
     */
    public static final String EVENT_ACTION_SHOP_DETAIL="shop_detail";
    /**
     * EVENT_ACTION_SHOPPING_BUY_SUCCESS and EVENT_ACTION_SHOP_BUY_SUCCESS hold the same text, as
     * do the two _SHARE fields between them; equal compile-time constant strings are interned, so
     * even an == comparison treats each pair as one object.
     */
    public static final String EVENT_ACTION_SHOPPING_BUY_SUCCESS="shop_buy_success";//权益购买成功
    public static final String EVENT_ACTION_SHOP_BUY_SUCCESS_SHARE="shop_buy_success_share";//权益入口
    public static final String EVENT_ACTION_SHOP_BUY_SUCCESS_SHARE_SHOPPING="shop_buy_success_share";//权益入口
    public static final String EVENT_ACTION_SHOP_BUY_SUCCESS="shop_buy_success";//权益购买成功
    public static final String EVENT_ACTION_SHOPPING_DETAIL="shop_detail";
    /**
     * shop_home_country begins with shop_home, the SCREEN_NAME_SHOP_HOME value, so
     * startsWith("shop_home") matches both the screen name and this action.
     */
    public static final String EVENT_ACTION_SHOP_HOME_COUNTRY="shop_home_country";

    public static final String EVENT_ACTION_MY_HOME="my_home";//我的
    public static final String EVENT_ACTION_VOUCHER="voucher";//我的购物券
    public static final String EVENT_ACTION_TRAVELER="traveler";//常用旅行人
    public static final String EVENT_ACTION_MY_FILE="my_file";//个人资料
    /**
     * my_home_check_update and my_home_push_status start with my_home_, as do the
     * message-entrance, entrance, check-contactus and invoice values further down; the bare
     * my_home lacks the underscore, so startsWith("my_home_") excludes it while
     * startsWith("my_home") includes it.
     */
    public static final String EVENT_ACTION_MY_HOME_CHECK_UPDATE="my_home_check_update";
    public static final String EVENT_ACTION_MY_HOME_PUSH_STATUS="my_home_push_status";
    /**
     * Share with a capital S; EVENT_LABEL_SHARE, EVENT_share_VALUE, EVENT_DETAIL_SHARE_LABLE and
     * EVENT_SHARE_LABLE hold lower-case share, a different string under equals.
     */
    public static final String EVENT_ACTION_SHARE="Share";
    /**
     * focus is also EVENT_PACKAGE_TOUR_HOME_FOCUS_ACTION.
     */
    public static final String EVENT_ACTION_FOCUS="focus";
    /**
     * EVENT_ACTION_DETAIL_SHARE and EVENT_ACTION_SHOP_DETAIL_SHARE are two names for
     * shop_detail_share.
     */
    public static final String EVENT_ACTION_DETAIL_SHARE="shop_detail_share";
    public static final String EVENT_ACTION_SHOP_DETAIL_SHARE="shop_detail_share";

    //第三方登录用户类型
    public static final String USER_TYPE_QQ="qq";
    /**
     * The user-type values are plain lower-case words; weibo and weixin repeat the share-category
     * values, while qq and taobao appear nowhere else in the class.
     */
    public static final String USER_TYPE_TAOBAO="taobao";
    public static final String USER_TYPE_WEIBO="weibo";
    public static final String USER_TYPE_WEIXIN="weixin";

    //screenName统计事件
    public static final String SCREEN_NAME_COMMON_DATE = "common_date";//通用日期选择
    /**
     * Every value in this block begins with common_, including SCREEN_NAME_MY_TRAVELLER, whose
     * value is common_traveller; a prefix filter on common_ therefore picks up the traveller
     * screen as well.
     */
    public static final String SCREEN_NAME_COMMON_TQ = "common_tq";//通用天气
    public static final String SCREEN_NAME_COMMON_AREA = "common_area";//通用地区选择
    public static final String SCREEN_NAME_COMMON_CONTACT_CHOOSE = "common_contact_choose";//联系地址
    public static final String SCREEN_NAME_COMMON_DETAIL_DIRECTION = "common_detail_direction";
    public static final String SCREEN_NAME_MY_TRAVELLER = "common_traveller";//常用旅行人


    //我的
    public static final String SCREEN_NAME_MY_HOME = "my_home";//我的
    /**
     * my_file equals EVENT_ACTION_MY_FILE and begins every my_file_ screen below, from avatar to
     * password, so only equals isolates this screen.
     */
    public static final String SCREEN_NAME_MY_FILE= "my_file";
    /**
     * my_order_list opens the my_order_ family, which also covers the goodsdetail and visadetail
     * screens and the my_order_customization, my_order_journey recommend and my_order_entrance
     * actions near the end of the class.
     */
    public static final String SCREEN_NAME_MY_ORDER_LIST = "my_order_list";
    /**
     * my_check_update and the action my_home_check_update differ by the home_ segment, so the
     * screen name and the action never compare equal.
     */
    public static final String SCREEN_NAME_MY_CHECK_UPDATE = "my_check_update";
    public static final String SCREEN_NAME_MY_COUPON = "my_coupon";
    public static final String SCREEN_NAME_MY_FEEDBACK = "my_feedback";
    public static final String SCREEN_NAME_MY_FILE_AVATAR = "my_file_avatar";
    public static final String SCREEN_NAME_MY_FILE_CONTACT = "my_file_contact";
    public static final String SCREEN_NAME_MY_FILE_CONTACT_ADD = "my_file_contact_add";
    public static final String SCREEN_NAME_MY_FILE_CONTACT_EDIT = "my_file_contact_edit";
    public static final String SCREEN_NAME_MY_FILE_INFO = "my_file_info";
    public static final String SCREEN_NAME_MY_FILE_PASSWORD = "my_file_password";
    /**
     * my_order_goodsdetail is a prefix of my_order_goodsdetail_procedure, so startsWith matches
     * both while equals keeps them apart; the visadetail pair follows the same nesting.
     */
    public static final String SCREEN_NAME_MY_ORDER_GOODSDETAIL = "my_order_goodsdetail";
    public static final String SCREEN_NAME_MY_ORDER_GOODSDETAIL_PROCEDURE = "my_order_goodsdetail_procedure";
    public static final String SCREEN_NAME_MY_ORDER_VISADETAIL = "my_order_visadetail";
    /**
     * Words inside each segment run together, so splitting this value on underscores yields my,
     * order, visadetail and contactedit.
     */
    public static final String SCREEN_NAME_MY_ORDER_VISADETAIL_CONTACTEDIT = "my_order_visadetail_contactedit";

    //我的-购物券
    public static final String SCREEN_NAME_MY_VOUCHER = "my_voucher";//购物券
    /**
     * my_voucher_detail extends my_voucher with _detail; the word voucher alone is also
     * EVENT_ACTION_VOUCHER and EVENT_LABEL_VOUCHER, and ends shopping_home_voucher_list.
     */
    public static final String SCREEN_NAME_MY_VOUCHER_DETAIL = "my_voucher_detail";//购物券

    //登录
    public static final String SCREEN_NAME_LOGIN_CODE = "login_code";
    /**
     * login_code_password begins with login_code, so startsWith("login_code") matches both
     * screens; login_forget and login_signup nest their password and agreement screens the same
     * way.
     */
    public static final String SCREEN_NAME_LOGIN_CODE_PASSWORD = "login_code_password";
    public static final String SCREEN_NAME_LOGIN_FORGET = "login_forget";
    public static final String SCREEN_NAME_LOGIN_FORGET_PASSWORD = "login_forget_password";
    public static final String SCREEN_NAME_LOGIN_PASSWORD = "login_password";
    public static final String SCREEN_NAME_LOGIN_SIGNUP = "login_signup";
    public static final String SCREEN_NAME_LOGIN_SIGNUP_AGREEMENT = "login_signup_agreement";
    public static final String SCREEN_NAME_LOGIN_SIGNUP_PASSWORD = "login_signup_password";

    //签证
    public static final String SCREEN_NAME_VISA_BUY_CONTACT = "visa_buy_contact";
    /**
     * The visa buy screens share visa_buy_, which is EVENT_VISA_BUY_CATEGORY's value visa_buy plus
     * an underscore.
     */
    public static final String SCREEN_NAME_VISA_BUY_FILL = "visa_buy_fill";
    public static final String SCREEN_NAME_VISA_BUY_INSURE = "visa_buy_insure";
    public static final String SCREEN_NAME_VISA_BUY_INSURE_DIRECTION = "visa_buy_insure_direction";
    public static final String SCREEN_NAME_VISA_BUY_PAY = "visa_buy_pay";
    /**
     * Holds visa_buy_pay_success, so it starts with the pay screen's value visa_buy_pay and a
     * prefix test matches both. The mall, DIY tour, flight and photo success screens end in
     * _pay_success the same way.
     */
    public static final String SCREEN_NAME_VISA_BUY_SUCCESS = "visa_buy_pay_success";
    /**
     * visa_home is also EVENT_VISA_HOME_ACTION and prefixes the country-search, inquire and
     * popular screens and several visa_home_ actions, so only equals isolates this screen.
     */
    public static final String SCREEN_NAME_VISA_HOME = "visa_home";
    /**
     * visa_home_country_search is the exact start of the hot, list and import search actions
     * further down; each of those adds one segment to this screen name.
     */
    public static final String SCREEN_NAME_VISA_HOME_COUNTRY_SEARCH = "visa_home_country_search";
    public static final String SCREEN_NAME_VISA_HOME_INQUIRE = "visa_home_inquire";
    public static final String SCREEN_NAME_VISA_HOME_POPULAR = "visa_home_popular";
    /**
     * visa_state is a prefix of visa_statedetail_list even without an underscore between them, so
     * startsWith("visa_state") also matches the detail list.
     */
    public static final String SCREEN_NAME_VISA_STATE = "visa_state";
    public static final String SCREEN_NAME_VISA_STATEDETAIL_LIST = "visa_statedetail_list";
    public static final String SCREEN_NAME_VISA_VISADETAIL = "visa_visadetail";

    //签证大厅
    public static final String SCREEN_NAME_VISAHALL_COLLECT = "visahall_collect";
    /**
     * Each value in this block starts with visahall_; visahall alone is the category of the two
     * visahall event groups further down.
     */
    public static final String SCREEN_NAME_VISAHALL_DATALIST = "visahall_datalist";
    public static final String SCREEN_NAME_VISAHALL_FILE = "visahall_file";
    public static final String SCREEN_NAME_VISAHALL_FILEUPLOAD_IMAGE = "visahall_fileupload_image";
    public static final String SCREEN_NAME_VISAHALL_HOME = "visahall_home";
    /**
     * This and the next two values contain spaces, such as visahall_home new; splitting on
     * underscores keeps home new as one token. visahall_data uploading new is also the value of
     * VISA_HOME_DATA_UPLOAD.
     */
    public static final String SCREEN_NAME_VISAHALL_HOME_NEW = "visahall_home new";
    public static final String SCREEN_NAME_VISAHALL_MEMBER_ADD = "visahall_choice visa transactor new";
    public static final String SCREEN_NAME_VISAHALL_METARIALS = "visahall_data uploading new";
    public static final String SCREEN_NAME_VISAHALL_PRESELL = "visahall_presell";
    public static final String SCREEN_NAME_VISAHALL_WELCOME = "visahall_welcome";

    //商城
    public static final String SCREEN_NAME_MALL_BUY_CONTACT = "mall_buy_contact";
    /**
     * mall_buy_contact_agreement extends mall_buy_contact, so a prefix test on the contact screen
     * also hits the agreement screen.
     */
    public static final String SCREEN_NAME_MALL_BUY_CONTACT_AGREEMENT = "mall_buy_contact_agreement";
    public static final String SCREEN_NAME_MALL_BUY_FILL = "mall_buy_fill";
    public static final String SCREEN_NAME_MALL_BUY_PAY = "mall_buy_pay";
    public static final String SCREEN_NAME_MALL_BUY_PAY_SUCCESS = "mall_buy_pay_success";
    /**
     * mall_goods is also the mall-goods action of the DIY tour, package tour and mall event
     * groups, and it prefixes the four mall_goodsdetail_ screens below.
     */
    public static final String SCREEN_NAME_MALL_GOODS = "mall_goods";
    /**
     * The detail screens end in airtrans, daytrip, ticket and wifi, the same words used as
     * standalone labels in the goods groups further down.
     */
    public static final String SCREEN_NAME_MALL_GOODSDETAIL_AIRTRANS = "mall_goodsdetail_airtrans";
    public static final String SCREEN_NAME_MALL_GOODSDETAIL_DAYTRIP = "mall_goodsdetail_daytrip";
    public static final String SCREEN_NAME_MALL_GOODSDETAIL_TICKET = "mall_goodsdetail_ticket";
    public static final String SCREEN_NAME_MALL_GOODSDETAIL_WIFI = "mall_goodsdetail_wifi";

    //自由行
    public static final String SCREEN_NAME_DIY_TOUR_BUY = "DIY_tour_buy";
    /**
     * The DIY tour values start with upper-case DIY_tour_, so a case-sensitive prefix test on
     * diy_tour_ finds none of them; DIY_tour_order_detail is also
     * EVENT_DIYTOURORDERDETAIL_CATEGORY.
     */
    public static final String SCREEN_NAME_DIY_TOUR_BUY_ORDER = "DIY_tour_buy_order";
    public static final String SCREEN_NAME_DIY_TOUR_BUY_PAY = "DIY_tour_buy_pay";
    public static final String SCREEN_NAME_DIY_TOUR_HOME = "DIY_tour_home";
    public static final String SCREEN_NAME_DIY_TOUR_ORDER_DETAIL = "DIY_tour_order_detail";
    public static final String SCREEN_NAME_DIY_TOUR_PAY_SUCCESS = "DIY_tour_buy_pay_success";
    public static final String SCREEN_NAME_DIY_TOUR_PRODUCTLIST = "DIY_tour_product_list";
    public static final String SCREEN_NAME_DIY_TOUR_SEARCH_ALL = "DIY_tour_destination_search_all";
    /**
     * The value ends in recommend; DIY_tour_destination_search_ prefixes both search screens, and
     * the package-tour pair below uses package_tour_destination_search_ the same way.
     */
    public static final String SCREEN_NAME_DIY_TOUR_SEARCH_RECOMMAND = "DIY_tour_destination_search_recommend";

    //跟团游
    public static final String SCREEN_NAME_PACKAGE_TOUR_HOME = "package_tour_home";
    /**
     * package_tour_home is also the value of EVENT_PACKAGE_TOUR_HOME_CATEGORY.
     */
    public static final String SCREEN_NAME_PACKAGE_TOUR_PRODUCTLIST = "package_tour_product_list";
    public static final String SCREEN_NAME_PACKAGE_TOUR_SEARCH_ALL = "package_tour_destination_search_all";
    public static final String SCREEN_NAME_PACKAGE_TOUR_SEARCH_RECOMMAND = "package_tour_destination_search_recommend";

    //机票
    public static final String SCREEN_NAME_FLIGHT_BUY = "flight_buy";
    /**
     * flight_detail doubles as EVENT_FLIGHT_DETAIL_ACTION; flight_buy, the buy screen and
     * EVENT_FLIGHT_BUY_CATEGORY, prefixes flight_buy_fill, flight_buy_pay and
     * flight_buy_pay_success.
     */
    public static final String SCREEN_NAME_FLIGHT_DETAIL = "flight_detail";
    public static final String SCREEN_NAME_FLIGHT_FILL = "flight_buy_fill";
    public static final String SCREEN_NAME_FLIGHT_LIST_ALL = "flight_list_all";
    public static final String SCREEN_NAME_FLIGHT_PAY = "flight_buy_pay";
    public static final String SCREEN_NAME_FLIGHT_PAY_SUCCESS = "flight_buy_pay_success";

    //照片办理
    public static final String SCREEN_NAME_PHOTO_BUY_DIRECTION = "photo_buy_direction";
    /**
     * The photo screens share photo_buy_; PHOTO_ORDER_DETAIL further down is the slash path
     * visa/photo/detail/total, so it does not match that prefix.
     */
    public static final String SCREEN_NAME_PHOTO_BUY_FILL = "photo_buy_fill";
    public static final String SCREEN_NAME_PHOTO_BUY_PAY = "photo_buy_pay";
    public static final String SCREEN_NAME_PHOTO_BUY_SUCCESS = "photo_buy_pay_success";

    //权益
    public static final String SCREEN_NAME_SHOP_DETAIL = "shop_detail";
    /**
     * shop_detail_receive_agreement and shop_detail_receive_success start with the receive
     * screen's value, so startsWith("shop_detail_receive") matches three screens, and
     * startsWith("shop_detail") adds the detail and location screens for five of these screens.
     */
    public static final String SCREEN_NAME_SHOP_DETAIL_AGREEMENT = "shop_detail_receive_agreement";
    public static final String SCREEN_NAME_SHOP_DETAIL_LOCATION = "shop_detail_location";
    public static final String SCREEN_NAME_SHOP_DETAIL_RECEIVE = "shop_detail_receive";
    public static final String SCREEN_NAME_SHOP_DETAIL_SUCCESS = "shop_detail_receive_success";
    public static final String SCREEN_NAME_SHOP_HOME = "shop_home";

    //目的地
    public static final String SCREEN_NAME_TERMINI_HOME = "termini_home";
    /**
     * termini_search, like the termini_home category, starts with termini_, which also opens many
     * event actions below.
     */
    public static final String SCREEN_NAME_TERMINI_SEARCH = "termini_search";

    //首页主题活动
    public static final String SCREEN_NAME_HOME_CHIEF_THEME_ACTIVITIES = "home_chief_theme_activities";
    /**
     * The list screen extends home_chief_theme_activities with _list; both begin with home_chief,
     * the EVENT_HOME_CHEIF_CATEGORY value, which also prefixes home_chief_entrance and
     * home_chief_customization.
     */
    public static final String SCREEN_NAME_HOME_CHIEF_THEME_ACTIVITIES_LIST = "home_chief_theme_activities_list";

    /**
     * vacation_traveler_choose shares vacation_traveler_ with vacation_traveler_list, the
     * EVENT_VACATION_TRAVELER_LIST_CATEGORY value.
     */
    public static final String SCREEN_NAME_VACATION_TRAVELER_CHOOSE = "vacation_traveler_choose";


    /**底部导航标签**/
    public static final String EVENT_TAB_LABEL="tab";

    /**
     * base_info is also EVENT_VISAHALL_TRAVERFILL_BASEINFO_LABLE; many labels here repeat values
     * used elsewhere, so a label string does not show which field supplied it.
     */
    public static final String EVENT_LABEL_BASE_INFO="base_info";
    /**
     * coupon is also the coupon label of the package tour, DIY tour, contact-info and mall-buy
     * groups.
     */
    public static final String EVENT_LABEL_COUPON="coupon";
    public static final String EVENT_LABEL_ORDER="order";
    public static final String EVENT_LABEL_AVATAR="avatar";
    /**
     * code and password also end the login_code and login_password screen names, but as labels
     * they are standalone words.
     */
    public static final String EVENT_LABEL_CODE="code";
    public static final String EVENT_LABEL_PASSWORD="password";
    public static final String EVENT_LABEL_MODIFY_PASSWORD="modify_password";
    public static final String EVENT_LABEL_LOGOUT="logout";
    public static final String EVENT_LABEL_ADD="add";
    /**
     * banner equals EVENT_banner_VALUE and is the last segment of chief_outbound_banner.
     */
    public static final String EVENT_LABEL_BANNER="banner";
    /**
     * Unlike goods_ below, this value has no trailing underscore, so anything appended is joined
     * directly: cover followed by 2 reads cover2, while goods_ followed by 2 reads goods_2.
     */
    public static final String EVENT_LABEL_COVER_="cover";
    public static final String EVENT_LABEL_DELETE="delete";
    public static final String EVENT_LABEL_EDIT="edit";
    /**
     * Ends in an underscore, so concatenating an id such as 15 gives goods_15 with the separator
     * already in place; the visa_group_ values below end the same way.
     */
    public static final String EVENT_LABEL_GOODS_="goods_";
    public static final String EVENT_LABEL_LINK="link";
    public static final String EVENT_LABEL_SEND_PHONE="send_phone";
    public static final String EVENT_LABEL_SHARE="share";
    public static final String EVENT_LABEL_TRAVELER="traveler";
    public static final String EVENT_LABEL_VOUCHER="voucher";
    /**
     * visa_group_goods_ and visa_group_list_ are also EVENT_VISA_GROUP_GOODS_ and
     * EVENT_VISA_GROUP_LIST_, while VISA_GROUP_GOODS and VISA_GROUP_LIST hold the same words
     * without the underscore; appending 7 gives visa_group_goods_7 here but visa_group_goods7
     * there.
     */
    public static final String EVENT_LABEL_VISA_GROUP_GOODS_="visa_group_goods_";
    public static final String EVENT_LABEL_VISA_GROUP_LIST_="visa_group_list_";
    //热门国家标签前缀
    public static final String EVENT_LABEL_POPULAR_HOT_COUNTRY_="popular_hot_country_";
    /**
     * The continent prefixes follow popular_country_, region, underscore, while the hot prefix is
     * popular_hot_country_; appending 3 gives popular_country_asia_3 or popular_hot_country_3.
     */
    public static final String EVENT_LABEL_POPULAR_COUNTRY_ASIA_="popular_country_asia_";
    public static final String EVENT_LABEL_POPULAR_COUNTRY_EUROPE_="popular_country_europe_";
    public static final String EVENT_LABEL_POPULAR_COUNTRY_AMERICA_="popular_country_america_";
    public static final String EVENT_LABEL_POPULAR_COUNTRY_AFRICA_="popular_country_africa_";
    public static final String EVENT_LABEL_POPULAR_COUNTRY_OCEANICA_="popular_country_oceanica_";
    /**
     * The more labels drop the country segment, popular_hot_more and popular_asia_more and so on,
     * so none of them starts with any popular_country_ or popular_hot_country_ prefix.
     */
    public static final String EVENT_LABEL_POPULAR_HOT_MORE="popular_hot_more";
    public static final String EVENT_LABEL_POPULAR__ASIA_MORE="popular_asia_more";
    public static final String EVENT_LABEL_POPULAR__EUROPE_MORE="popular_europe_more";
    public static final String EVENT_LABEL_POPULAR__AMERICA_MORE="popular_america_more";
    public static final String EVENT_LABEL_POPULAR__AFRICA_MORE="popular_africa_more";
    public static final String EVENT_LABEL_POPULAR__OCEANICA_MORE="popular_oceanica_more";

    /**
     * login_bind, login_existing and login_skip share login_ with the login_ screen names;
     * login_existing ends in existing, the text of EVENT_EXISTING_LABEL.
     */
    public static final String EVENT_LOGIN_BIND_ACTION="login_bind";
    public static final String EVENT_LOGIN_EXISTING_ACTION="login_existing";
    public static final String EVENT_LOGIN_SKIP_ACTION="login_skip";
    /**登录后跳转的计数**/
    public static  final  String EVENT_CUSTOM_LABEL="custom";//自定义
    /**
     * skip is the last word of login_skip; as a label it stands alone.
     */
    public static  final  String EVENT_SKIP_LABEL="skip";//跳过

    /**跳转标签区分**/
    public static final String EVENT_REGISTER_LABEL="register";//注册
    /**
     * EVENT_REGISTER_LABEL and EVENT_MY_HOME_REGISTER_LABEL both hold register, so a register
     * label reads the same whichever of the two a caller used.
     */
    public static final String EVENT_EXISTING_LABEL="existing";//已有账号登录

    /**
     * my_home_message_entrance and my_home_entrance end in entrance, which
     * EVENT_TERMINI_ENTRANCE_LABEL and EVENT_entrance_VALUE hold alone; an endsWith("entrance")
     * test would sweep in many unrelated actions across the class.
     */
    public static final String EVENT_MY_HOME_MESSAGE_ENTRANCE_ACTION="my_home_message_entrance";//消息中心入口
    public static final String EVENT_MY_HOME_ENTRANCE_ACTION="my_home_entrance";//源功能入口
    public static final String EVENT_MY_HOME_REGISTER_LABEL="register";//注册
    public static final String EVENT_MY_HOME_CONTACT_LABEL="contact";//联系我们
    public static final String EVENT_MY_HOME_ACTION="my_home";//我的
    /**
     * login matches EVENT_CATEGORY_LOGIN and EVENT_VISAHALL_PRESELL_LOGIN_LABLE but not
     * EVENT_ACTION_LOGIN, which is capitalised.
     */
    public static final String EVENT_MY_HOME_LOGIN_LABEL="login";//登录
    /**
     * my_home_check_contactus and my_home_check_update share only the my_home_check_ prefix;
     * startsWith on that prefix matches both.
     */
    public static final String EVENT_MY_HOME_CHECK_CONTACTUS_ACTION="my_home_check_contactus";//联系我们
    public static final String EVENT_MY_HOME_CHECK_CONTACTUS_CONTACT_LABEL="contact";//联系我们

    //消息中心
    public static final String EVENT_MESSAGE_CENTER_CATEGORY="message_center";
    /**
     * message_center_detail_entrance begins with message_center, the category value, so a prefix
     * test on message_center catches both.
     */
    public static final String EVENT_MESSAGE_CENTER_DETAIL_ENTRANCE_ACTION="message_center_detail_entrance";

    /**以下是功能标签**/
    //首页shop入口
    public static final String EVENT_HOME_CHEIF_GOODS_ACTION="home_chief_entrance";//首页shop入口
    /**
     * EVENT_HOME_CHEIF_GOODS_ACTION, this field and EVENT_HOME_CHIEF_ENTRANCE_ACTION hold
     * home_chief_entrance, as do four home-entrance actions further down; those seven names
     * produce one action string, so the action text alone cannot show which entrance was meant.
     */
    public static final String EVENT_HOME_CHEIF_HOME_SHOP_ACTION="home_chief_entrance";//出境首页地接玩乐入口
    public static final String EVENT_HOME_CHIEF_ENTRANCE_ACTION="home_chief_entrance";//首页入口
    /**
     * home_chief_customization ends in customization, which is also EVENT_customization_VALUE.
     */
    public static final String EVENT_HOME_CHEIF_CUSTOMIZATION_ACTION="home_chief_customization";//首页定制
    /**
     * wifi, ticket, daytrip and airtrans recur as labels in the DIY tour, package tour, mall and
     * termini-goods groups.
     */
    public static final String EVENT_HOME_CHEIF_GOODS_WIFI_LABEL="wifi";//首页shop入口标签
    public static final String EVENT_HOME_CHEIF_GOODS_TICKET_LABEL="ticket";//首页shop入口标签
    public static final String EVENT_HOME_CHEIF_GOODS_DAYTRIP_LABEL="daytrip";//首页shop入口标签
    public static final String EVENT_HOME_CHEIF_GOODS_AIRTRANS_LABEL="airtrans";//首页shop入口标签
    /**
     * shop is also EVENT_CATEGORY_SHOP and EVENT_VISAHALL_HOME_SHOP_LABLE.
     */
    public static final String EVENT_HOME_CHEIF_HOME_SHOP_SHOP_LABEL="shop";//首页shop入口标签

    //touch首页
    public static final String  EVENT_HOME_CHEIF_HOME_TAB_FOCUSED_ACTION="home_tab_focused";//重点关注
    /**
     * These actions start with home_, which also starts home_chief and its entrance values, so
     * home_ alone is not a narrow prefix.
     */
    public static final String  EVENT_HOME_CHEIF_HOME_GOOD_ID_ACTION="home_good_id";//活动商品关注
    public static final String  EVENT_HOME_CHEIF_HOME_PROMOTION_ACTION="home_promotion";//新品特卖
    /**
     * home_visa is a prefix of home_visa_country, so startsWith("home_visa") matches both actions
     * while equals keeps them apart.
     */
    public static final String  EVENT_HOME_CHEIF_HOME_VISA_ACTION="home_visa";//签证
    public static final String  EVENT_HOME_CHEIF_HOME_SEARCH_ACTION="home_search";//搜索
    /**
     * search is shared with EVENT_DIY_TOUR_DESTINATION_SEARCH_LABEL, EVENT_TERMINI_SEARCH_LABEL,
     * EVENT_search_VALUE, EVENT_SEARCH_VALUE and other search labels; the text carries no trace of
     * which group produced it.
     */
    public static final String  EVENT_HOME_CHEIF_SEARCH_LABEL="search";//搜索

    public static final String  EVENT_HOME_CHEIF_HOME_VISA_PROCESS_LABEL="process";//办理流程
    public static final String  EVENT_HOME_CHEIF_HOME_VISA_COUNTRY_ACTION="home_visa_country";//国别
    /**
     * country_all is also EVENT_VISA_HOME_COUNTRYALL_LABLE.
     */
    public static final String  EVENT_HOME_CHEIF_HOME_VISA_COUNTRY_ALL_LABEL="country_all";//全部国别
    /**
     * hall is also EVENT_MYORDER_ORDERHANDLE_HALL_LABLE.
     */
    public static final String  EVENT_HOME_CHEIF_HOME_VISA_HALL_LABEL="hall";//大厅


    public static final String EVENT_HOME_CHEIF_CATEGORY="home_chief";
    /**
     * country and city are the same texts as EVENT_COUNTRY_VALUE, EVENT_CITY_VALUE and
     * EVENT_city_VALUE.
     */
    public static final String EVENT_HOME_CHEIF_COUNTRY_LABEL="country";
    public static final String EVENT_HOME_CHEIF_CITY_LABEL="city";

    //目的地搜索
    public static final String EVENT_NAME_VISA_HOME_COUNTRY_SEARCH_HOT_ACTION="visa_home_country_search_hot";//热门搜索
    public static final String EVENT_NAME_GOODS_DETAIL_LABEL="goods_detail";//商品详情
    public static final String EVENT_NAME_LIST_LABEL="list";//搜索列表
    /**
     * The hot, list and import actions each add one segment to the screen value
     * visa_home_country_search, and the hot, list and import labels hold that last segment alone.
     */
    public static final String EVENT_NAME_VISA_HOME_COUNTRY_SEARCH_LIST_ACTION="visa_home_country_search_list";//搜索列表
    public static final String EVENT_NAME_HOT_LABEL="hot";//热门搜索
    public static final String EVENT_NAME_VISA_HOME_COUNTRY_SEARCH_IMPORT_ACTION="visa_home_country_search_import";//搜索列表
    public static final String EVENT_NAME_IMPORT_LABEL="import";//搜索列表


    //touch首页 出境游产品列表
    public static final String EVENT_HOME_CHEIF_JOURNEY_RECOMMEND_ACTION="home_chief_journey recommend";//旅行推荐文章
    /**
     * Another name for home_chief_entrance, shared with the three home shop entrance fields; the
     * package-tour, DIY-tour and insurance fields below hold it too.
     */
    public static final String EVENT_HOME_CUSTOM_ACTION="home_chief_entrance";//定制入口
    public static final String EVENT_HOME_PACKAGE_TOUR_ACTION="home_chief_entrance";//跟团游
    public static final String EVENT_HOME_DIY_TOUR_ACTION="home_chief_entrance";//自由行
    public static final String EVENT_HOME_INSURANCE_ACTION="home_chief_entrance";//保险


    //touch首页 签证
    public static final String EVENT_VISA_CATEGORY="visa";
    /**
     * visa_home is also SCREEN_NAME_VISA_HOME; the category visa doubles as the visa label in the
     * mall, DIY tour, package tour and termini-goods groups.
     */
    public static final String EVENT_VISA_HOME_ACTION="visa_home";
    /**
     * hotel is also EVENT_HOTEL_VALUE; the service, sale and related values below carry the
     * visa_home_ prefix, while hotel, visa_fair, visa_ask, journey_assistant, insurance and
     * private do not.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_HOTEL="hotel";//酒店
    public static final String EVENT_VISA_HOME_VISAHALL_SERVICE="visa_home_service";//私人定制
    public static final String EVENT_VISA_HOME_VISAHALL_VISA_FAIR="visa_fair";//签证手续
    /**
     * visa_ask and visa_fair are also EVENT_VISA_ASK_LABEL and EVENT_VISA_FAIR_LABEL, and
     * journey_assistant is EVENT_JOURNEY_ASSISTANT_LABEL.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_VISA_ASK="visa_ask";//常见问
    public static final String EVENT_VISA_HOME_VISAHALL_JOURNEY_ASSISTANT="journey_assistant";//旅行助手
    /**
     * insurance is also EVENT_INSURANCE_LABEL, EVENT_INSURANCE_CATEGORY, EVENT_INURANCE_ACTION and
     * several insurance labels of the hall groups.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_INSURANCE="insurance";//保险
    /**
     * private is also EVENT_private_VALUE and EVENT_PRIVATE_VALUE.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_PRIVATE="private";//私人定制
    public static final String EVENT_VISA_HOME_INQUIRE_LABLE="inquire";//销售引导询问
    /**
     * visahall alone equals EVENT_VISAHALL_CATEGORY and EVENT_VISAHALL30_CATEGORY, so this label
     * and those categories are one string; the second label holds the longer visa_home_visahall.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_LABLE="visahall";
    public static final String EVENT_VISA_HOME_VISAHALL_LABLE2="visa_home_visahall";

    /**
     * visa_home_country prefixes visa_home_country_search and its hot, list and import actions, so
     * startsWith("visa_home_country") matches far more than this action.
     */
    public static final String EVENT_VISA_HOME_COUNTRY_ACTION="visa_home_country"; //国家
    /**
     * The popular actions add a region to visa_home_popular, the screen value, so that screen name
     * is a prefix of each of them.
     */
    public static final String EVENT_VISA_HOME_POPULAR_HOT="visa_home_popular_hot";
    public static final String EVENT_VISA_HOME_POPULAR_ASIA="visa_home_popular_asia";
    public static final String EVENT_VISA_HOME_POPULAR_OCEANICA="visa_home_popular_oceanica";
    public static final String EVENT_VISA_HOME_POPULAR_EUROPE="visa_home_popular_europe";
    public static final String EVENT_VISA_HOME_POPULAR_AFRICA="visa_home_popular_africa";
    public static final String EVENT_VISA_HOME_POPULAR_AMERICA="visa_home_popular_america";
    public static final String EVENT_VISA_HOME_COUNTRYSEARCH_LABLE="country_search";
    public static final String EVENT_VISA_HOME_COUNTRYALL_LABLE="country_all";

    public static final String EVENT_VISA_HOME_VISAHALL_SMART_STRATEGY="smart_strategy";//智在必行
    public static final String EVENT_VISA_HOME_VISAHALL_SALE="visa_home_sale";
    /**
     * popular_country also begins the continent prefixes such as popular_country_asia_, so only
     * equals separates this label from them.
     */
    public static final String EVENT_VISA_HOME_VISAHALL_POPULAR="popular_country";
    public static final String EVENT_VISA_HOME_VISAHALL_POPULAR_MORE="popular_more";
    public static final String EVENT_VISA_HOME_VISAHALL_RELATED="visa_home_related";
    public static final String EVENT_VISA_HOME_VISAHALL_SALE_GOODS="sale_goods";//推荐标签

    //签证国别
    public static final String EVENT_VISA_PROCESS_LABEL="visa_process";
    /**
     * The package-tour and DIY-tour buy groups use identical action and label texts, contact_info,
     * choose, coupon, next, contact_info_delivery, contact_info_invoice and pay_type; among these
     * constants only the categories package_tour_buy and DIY_tour_buy differ.
     */
    public static final String EVENT_PACKAGE_TOUR_BUY_CATEGORY="package_tour_buy";//跟团游购买
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_ACTION="contact_info";//联系人填写
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_CHOOSE_LABLE="choose";//选择
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_COUPON_LABEL="coupon";//现金券
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_NEXT_LABEL="next";//联系人填写下一步

    /**
     * contact_info_delivery and contact_info_invoice both extend contact_info, so a prefix test on
     * contact_info matches all three actions.
     */
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_DELIVRY_ACTION="contact_info_delivery";//配送信息填写
    public static final String EVENT_PACKAGE_TOUR_BUY_CONTACTINFO_INVOINCE_ACTION="contact_info_invoice";//发票信息填写
    /**
     * pay_type is shared by the buy groups, the DIY-tour order detail, the mall and flight groups
     * and EVENT_PAY_TYPE_ACTION; order_handle_pay_type ends in it but is a different string.
     */
    public static final String EVENT_PACKAGE_TOUR_BUY_PAYTYPE_ACTION="pay_type";//支付方式
    public static final String EVENT_DIY_TOUR_BUY_CATEGORY="DIY_tour_buy";//自由行购买
    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_ACTION="contact_info";//联系人填写
    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_CHOOSE_LABLE="choose";//选择
    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_COUPON_LABEL="coupon";//现金券
    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_NEXT_LABEL="next";//联系人填写下一步

    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_DELIVRY_ACTION="contact_info_delivery";//配送信息填写
    public static final String EVENT_DIY_TOUR_BUY_CONTACTINFO_INVOINCE_ACTION="contact_info_invoice";//发票信息填写
    public static final String EVENT_DIY_TOUR_BUY_PAYTYPE_ACTION="pay_type";//支付方式

    //联系人信息填写
    public static final String EVENT_CONTANCT_INFO_ACTION="contact_info";//联系人填写
    /**
     * The contact-info group repeats the buy groups' texts and adds area and price; price appears
     * nowhere else in the class.
     */
    public static final String EVENT_CONTANCT_INFO_AREA_LABLE="area";//地区
    public static final String EVENT_CONTANCT_INFO_CHOOSE_LABLE="choose";//选择
    public static final String EVENT_CONTANCT_INFO_COUPON_LABLE="coupon";//现金券
    public static final String EVENT_CONTANCT_INFO_NEXT_LABLE="next";//下一步
    public static final String EVENT_CONTANCT_INFO_PRICE_LABLE="price";//价格
    public static final String EVENT_CONTANCT_INFO_DELIVERY_ACTION="contact_info_delivery";//配送信息填写
    public static final String EVENT_CONTANCT_INFO_INVOINCE_ACTION="contact_info_invoice";//发票信息填写

    //自由行首页
    public static final String EVENT_DIY_TOUR_HOME_CATEGORY="DIY_tour_home";
    /**
     * destination equals EVENT_ACTION_DESTINATION and EVENT_PACKAGE_TOUR_HOME_DESTAITION_ACTION,
     * and all and search are repeated by the package-tour home labels.
     */
    public static final String EVENT_DIY_TOUR_DESTINATION_ACTION="destination";//目的地
    public static final String EVENT_DIY_TOUR_DESTINATION_ALL_LABEL="all";//全部目的地
    public static final String EVENT_DIY_TOUR_DESTINATION_SEARCH_LABEL="search";//搜索目的地
    /**
     * search_recommend and search_all are the same texts used by the package-tour destination
     * group; the screen names for these pages are the longer DIY_tour_destination_search_ values.
     */
    public static final String EVENT_DIY_TOUR_SEARCHRECOMMAND_ACTION="search_recommend";
    public static final String EVENT_DIY_TOUR_SEARCHRECOMMAND_SEARCH_LABEL="search";
    public static final String EVENT_DIY_TOUR_SEARCHRE_ALL_ACTION="search_all";
    /**
     * DIY_tour_list_inquire differs from DIY_tour_inquire, the EVENT_DIY_TOUR_INQUIRE_ACTION
     * value; both end in _inquire, like the airtrans, ticket, daytrip and package-tour inquire
     * actions.
     */
    public static final String EVENT_DIY_TOUR_LIST_INQUIRE_ACTION="DIY_tour_list_inquire";
    /**
     * The mall_goods labels airtrans, daytrip, DIY_tour, package_tour, ticket, visa and wifi are
     * the same seven the package-tour group uses; DIY_tour keeps its upper-case letters.
     */
    public static final String EVENT_DIY_TOUR_MALLGOODS_ACTION="mall_goods";
    public static final String EVENT_DIY_TOUR_MALLGOODS_AIRTRANS_LABEL="airtrans";
    public static final String EVENT_DIY_TOUR_MALLGOODS_DAYTRIP_LABEL="daytrip";
    public static final String EVENT_DIY_TOUR_MALLGOODS_DIYTOUR_LABEL="DIY_tour";
    public static final String EVENT_DIY_TOUR_MALLGOODS_PACKAGETOUR_LABEL="package_tour";
    public static final String EVENT_DIY_TOUR_MALLGOODS_TICKET_LABEL="ticket";
    public static final String EVENT_DIY_TOUR_MALLGOODS_VISA_LABEL="visa";
    public static final String EVENT_DIY_TOUR_MALLGOODS_WIFI_LABEL="wifi";

    //自由行国家及产品
    public static final String EVENT_TOUR_COUNTRY_CATEGOTY="DIY_tour_country";
    /**
     * product_list and click recur in the package-tour country group; DIY_tour_country versus
     * package_tour_country is the only text that differs.
     */
    public static final String EVENT_TOUR_COUNTRY_PRODUCTLIST_ACTION="product_list";
    public static final String EVENT_TOUR_COUNTRY_PRODUCTLIST_CLICK_LABEL="click";
    /**
     * next and service recur as package-tour product actions, so only DIY_tour_product versus
     * package_tour_product separates them.
     */
    public static final String EVENT_TOUR_PRODUCT_CATEGORY="DIY_tour_product";
    public static final String EVENT_TOUR_PRODUCT_NEXT_ACTION="next";
    public static final String EVENT_TOUR_PRODUCT_SERVICE_ACTION="service";

    //自由行订单详情
    public static final String EVENT_DIYTOURORDERDETAIL_CATEGORY="DIY_tour_order_detail";
    public static final String EVENT_DIYTOURORDERDETAIL_PAYTYPE_ACTION="pay_type";

    //跟团游国家及目的地
    public static final String EVENT_PACKAGE_TOUR_COUNTRY_CATEGORY="package_tour_country";
    public static final String EVENT_PACKAGE_TOUR_COUNTRY_PRODUCTLIST_ACTION="product_list";
    public static final String EVENT_PACKAGE_TOUR_COUNTRY_CLICK_LABEL="click";
    /**
     * search_all and search_recommend here equal the DIY-tour destination actions exactly.
     */
    public static final String EVENT_PACKAGE_TOUR_DESTATIAON_CATEGORY="package_tour_destination";
    public static final String EVENT_PACKAGE_TOUR_DESTATIAON_SEARCHREALL_ACTION="search_all";
    public static final String EVENT_PACKAGE_TOUR_DESTATIAON_SEARCHRECOMMEND_ACTION="search_recommend";
    public static final String EVENT_PACKAGE_TOUR_DESTATIAON_SEARCHRECOMMEND_SEARCH_LABEL="search";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_ACTION="mall_goods";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_AIRTRANS_LABEL="airtrans";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_DAYTRIP_LABEL="daytrip";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_DIYTOUR_LABEL="DIY_tour";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_PACKAGETOUR_LABEL="package_tour";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_TICKET_LABEL="ticket";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_VISA_LABEL="visa";
    public static final String EVENT_PACKAGE_TOUR_MALLGOODS_WIFI_LABEL="wifi";

    //跟团游产品
    public static final String EVENT_PACKGE_TOUR_PRODUCT_CATEGORY="package_tour_product";
    /**
     * detail is also EVENT_DETAIL_LABEL; endorsement, journey, notice and tips appear only in this
     * group.
     */
    public static final String EVENT_PACKGE_TOUR_PRODUCT_DETAIL_ACTION="detail";
    public static final String EVENT_PACKGE_TOUR_PRODUCT_DETAIL_ENDORSEMENT_LABLE="endorsement";
    public static final String EVENT_PACKGE_TOUR_PRODUCT_DETAIL_JOURNEY_LABLE="journey";
    public static final String EVENT_PACKGE_TOUR_PRODUCT_DETAIL_NOTICE_LABLE="notice";
    public static final String EVENT_PACKGE_TOUR_PRODUCT_DETAIL_TIPS_LABLE="tips";
    public static final String EVENT_PACKGE_TOUR_PRODUCT_SERVICE_ACTION="service";

    //订单填写
    public static final String EVENT_ORDER_FILL_ACTION="order_fill";
    /**
     * order_fill prefixes order_fill_package_type; date is the same text as EVENT_date_VALUE,
     * EVENT_INSURANCE_DATE_LABLE and EVENT_MALL_BUY_CONTACT_FILL_DATE_LABEL.
     */
    public static final String EVENT_ORDER_FILL_DATE_LABLE="date";
    public static final String EVENT_ORDER_FILL_PACKAGEDETAIL_LABLE="package_detail";
    public static final String EVENT_ORDER_FILL_PACKAGE_TYPE_ACTION="order_fill_package_type";

    //商城
    public static final String EVENT_MALL_CATEGORY="mall";
    /**
     * mall_country, mall_detail and mall_goods start with mall, the category value, as do the
     * mall_ screen names.
     */
    public static final String EVENT_MALL_COUNTRY_ACTION="mall_country";
    public static final String EVENT_MALL_DETAIL_ACTION="mall_detail";
    public static final String EVENT_MALL_GOODS_ACTION="mall_goods";
    /**
     * consult and reserve also label the visa detail action as EVENT_VISA_DETAIL_CONSULT_LABLE and
     * EVENT_VISA_DETAIL_RESERVE_LABLE.
     */
    public static final String EVENT_MALL_MALL_DETAIL_CONSULT_LABEL="consult";
    public static final String EVENT_MALL_MALL_DETAIL_RESERVE_LABEL="reserve";
    public static final String EVENT_MALL_MALL_GOODS_AIRTRANS_LABEL="airtrans";
    public static final String EVENT_MALL_MALL_GOODS_DAYTRIP_LABEL="daytrip";
    public static final String EVENT_MALL_MALL_GOODS_TICKET_LABEL="ticket";
    public static final String EVENT_MALL_MALL_GOODS_VISA_LABEL="visa";
    public static final String EVENT_MALL_MALL_GOODS_WIFI_LABEL="wifi";
    //商城购买
    public static final String EVENT_MALL_BUY_CATEGORY="mall_buy";
    /**
     * The mall_buy group reuses order_fill, contact_info, contact_info_invoice and pay_type, and
     * its labels date, next, choose and coupon repeat too.
     */
    public static final String EVENT_MALL_BUY_ORDER_FILL_ACTION="order_fill";
    public static final String EVENT_MALL_BUY_CONTACT_FILL_DATE_LABEL="date";
    public static final String EVENT_MALL_BUY_CONTACT_FILL_NEXT_LABEL="next";
    public static final String EVENT_MALL_BUY_CONTACT_INFO_ACTION="contact_info";
    public static final String EVENT_MALL_BUY_CONTACT_INFO_CHOOSE_LABEL="choose";
    public static final String EVENT_MALL_BUY_CONTACT_INFO_COUPON_LABEL="coupon";
    public static final String EVENT_MALL_BUY_CONTACT_INFO_INVOICE_ACTION="contact_info_invoice";
    public static final String EVENT_MALL_BUY_PAY_TYPE_ACTION="pay_type";

    //机票购买
    public static final String EVENT_FLIGHT_BUY_CATEGORY="flight_buy";
    /**
     * flight_info prefixes flight_info_invoice; choose and next repeat the buy-group labels.
     */
    public static final String EVENT_FLIGHT_BUY_INFO_ACTION="flight_info";
    public static final String EVENT_FLIGHT_BUY_INFO_CHOOSE_LABLE="choose";
    public static final String EVENT_FLIGHT_BUY_INFO_NEXT_LABEL="next";
    public static final String EVENT_FLIGHT_BUY_INVOICE_ACTION="flight_info_invoice";
    public static final String EVENT_FLIGHT_BUY_PAYTYPE_ACTION="pay_type";
    public static final String EVENT_FLIGHT_DETAIL_ACTION="flight_detail";
    public static final String EVENT_FLIGHT_ORDER_DETAIL_CATEGORY="flight_order_detail";
    public static final String EVENT_AIR_TICKET_LABEL="air_ticket";

    //出境 保险购买填写
    public static final String EVENT_INSURANCE_BUY_CATEGORY="insurance_buy";//保险购买
    /**
     * insurance_buy reuses contact_info and contact_info_invoice; recognizee and applicant appear
     * only here.
     */
    public static final String EVENT_INSURANCE_BUY_CONTACTINFO_ACTION="contact_info";//联系人填写
    public static final String EVENT_INSURANCE_BUY_CONTACTINFO_RECONGNIZEE_LABLE="recognizee";//联系人填写下一步
    public static final String EVENT_INSURANCE_BUY_CONTACTINFO_APPLICANT_LABLE="applicant";//联系人填写下一步
    public static final String EVENT_INSURANCE_BUY_CONTACTINFO_NEXT_LABLE="next";//联系人填写下一步
    public static final String EVENT_INSURANCE_BUY_INVOINCE_ACTION="contact_info_invoice";//发票信息填写
    //我的行程-保险
    public static final String EVENT_DETAIL_ENTRANCE_LABEL="detail_entrance";//出行
    /**
     * detail is also EVENT_PACKGE_TOUR_PRODUCT_DETAIL_ACTION, and detail_entrance starts with it.
     */
    public static final String EVENT_DETAIL_LABEL="detail";//点击保险卡


    //出境 保险列表

    public static final String EVENT_INSURANCE_CATEGORY="insurance";//保险页
    /**
     * insurance_detail and insurance_id start with insurance, the text of this category, of
     * EVENT_INURANCE_ACTION and of several insurance labels.
     */
    public static final String EVENT_INSURANCE_DETAIL_ACTION="insurance_detail";//保险详情页
    public static final String EVENT_INSURANCE_ID_ACTION="insurance_id";//保险id
    public static final String EVENT_INSURANCE_DATE_LABLE="date";//点击日期选择（用户填写）
    public static final String EVENT_INSURANCE_NEXT_LABLE="next";//点击下一步按钮
    public static final String EVENT_INURANCE_ACTION="insurance";//保险

    /**
     * termini begins every termini_ value in the class; termini_home is held by both
     * EVENT_TERMINI_TERMINI_HOME_CATEGORY and EVENT_TERMINI_HOME_CATEGORY.
     */
    public static final String EVENT_TERMINI_CATEGORY="termini";
    //目的地列表搜索
    public static final String EVENT_TERMINI_TERMINI_SEARCH_NAME_ACTION="termini_search_name";//搜索目的地名称
    /**
     * These actions start with termini_search, the screen value, so a prefix on termini_search
     * matches the screen and all three actions.
     */
    public static final String EVENT_TERMINI_TERMINI_SEARCH_HOT_NAME_ACTION="termini_search_hot_name";//热门目的地名称
    public static final String EVENT_TERMINI_TERMINI_SEARCH_HISTORY_NAME_ACTION="termini_search_history_name";//历史目的地名称

    //目的地首页
    public static final String EVENT_TERMINI_TERMINI_HOME_CATEGORY="termini_home";
    /**
     * termini_home_ prefixes this block and termini_home_entrance, and termini_home alone is the
     * category.
     */
    public static final String EVENT_TERMINI_TERMINI_HOME_COUNTRY_ACTION="termini_home_country";//国家
    public static final String EVENT_TERMINI_TERMINI_HOME_CITY_ACTION="termini_home_city";//城市
    public static final String EVENT_TERMINI_TERMINI_HOME_CUSTOMIZE_HOME_ACTION="termini_home_customize_home";//定制家首页入口
    /**
     * termini_home_journey recommend has a space before recommend, as do home_chief_journey
     * recommend and visahall_journey recommend; EVENT_JOURNEY_RECOMMEND_LABEL uses
     * journey_recommend, so the two spellings never compare equal.
     */
    public static final String EVENT_TERMINI_TERMINI_HOME_RJOURNEY_RECOMMEND_ACTION="termini_home_journey recommend";//旅行推荐
    public static final String EVENT_TERMINI_TERMINI_HOME_GOODS_RECOMMEND_ACTION="termini_home_goods_recommend";//商品推荐
    public static final String EVENT_TERMINI_TERMINI_HOME_SEARCH_ACTION="termini_home_search";//搜索

    //目的地收藏
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_ACTION="termini_goods_list";
    /**
     * The action and label share the text termini_goods_list; the goods labels below repeat visa,
     * ticket, daytrip, airtrans and wifi.
     */
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_LABEL="termini_goods_list";
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_VISA_LABEL="visa";//签证
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_TERMINI_GOODS_LIST_TICKET_LABEL="ticket";//门票
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_DAYTRIP_LABEL="daytrip";//daytrip
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_AIRTRANS_LABEL="airtrans";//airtrans
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_WIFI_LABEL="wifi";//wifi
    /**
     * termini_goods_list_country, _city and termini_goods_list_entrance all start with the
     * termini_goods_list value.
     */
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_COUNTRY_ACTION="termini_goods_list_country";//国家
    public static final String EVENT_TERMINI_TERMINI_GOODS_LIST_CITY_ACTION="termini_goods_list_city";//城市
    public static final String EVENT_TERMINI_GOODS_LIST_ENTRANCE_ACTION="termini_goods_list_entrance";//切换目的地

    //目的地下单入口
    public static final String EVENT_TERMINI_HOME_CATEGORY="termini_home";
    public static final String EVENT_TERMINI_HOME_ENTRANCE_ACTION="termini_home_entrance";//目的地首页功能入口

    public static final String EVENT_TERMINI_SEARCH_LABEL="search";//搜索

    /**
     * termini_content is shared by this label, EVENT_TERMINI_TERMINI_CONTENT_ACTION and
     * EVENT_CITY_PLAY_CATEGORY, and prefixes the termini_content_ actions below.
     */
    public static final String EVENT_TERMINI_CONTENT_LABEL="termini_content";//目的地内容标签
    //目的地城市选择
    public static final String EVENT_TERMINI_CONTENT_GOODS_ACTION="termini_content_goods";//目的地热卖商品

    //目的地内容页
    public static final String EVENT_TERMINI_TERMINI_CONTENT_ACTION="termini_content";
    public static final String EVENT_TERMINI_CONTENT_POPULAR_ACTION="termini_content_popular";//目的地周边
    public static final String EVENT_TERMINI_CONTENT_SALE_ACTION="termini_content_sale";//目的地特卖
    public static final String EVENT_TERMINI_CONTENT_CHANGE_CITY_ACTION="termini_content_change_city";//目的地切换城市
    public static final String EVENT_TERMINI_TERMINI_CONTENT_TAB_ACTION="termini_content_tab";//切换tab
    //地图页面
    public static final String EVENT_MAP_CATEGORY="termini_map";
    /**
     * termini_map_POI_type and termini_map_POI_entrance keep POI in capitals, so a test on
     * termini_map_poi would not match them.
     */
    public static final String EVENT_MAP_ACTION="termini_map_POI_type";//地图poi种类选择
    public static final String EVENT_MAP_ENTRANCE_ACTION="termini_map_POI_entrance";//入口
    public static final String EVENT_MAP_SEARCH_ACTION="termini_map_search";//POI点搜索
    //签证大厅
    public static final String EVENT_VISAHALL_CATEGORY="visahall";
    /**
     * home is also EVENT_JIESONGJI_HOME_ACTION, EVENT_RIYOU_HOME_ACTION and
     * EVENT_TRAVELMANAGER_HOME_ACTION; the four groups differ only in their category values.
     */
    public static final String EVENT_VISAHALL_HOME_ACTION="home";//签证首页

    /**
     * presell is a prefix of presell_live_city; both are repeated as
     * EVENT_VISAHALL30_PRESELL_ACTION and EVENT_VISAHALL30_LIVECITY_ACTION.
     */
    public static final String EVENT_VISAHALL_PRESELL_ACTION="presell";//预售签证
    public static final String EVENT_VISAHALL_PRESELL_LIVE_CITY_ACTION="presell_live_city";//预售城市选择
    /**
     * open/close contains a slash and equals EVENT_open_close_VALUE and the tail of
     * my_setting_open/close; splitting it on the slash gives open and close, which are
     * EVENT_OPEN_LABEL and EVENT_CLOSE_LABEL.
     */
    public static final String EVENT_LABEL_OPENCLOSE="open/close";

    public static final String EVENT_VISAHALL_HOMEEXPRESS_COMPANY_ACTION="home_express_company";//快递公司
    /**
     * traveler_fill is also EVENT_VISAHALL30_FILL_ACTION and the prefix of
     * traveler_fill_data_item; traveler_film and traveler_list are different strings.
     */
    public static final String EVENT_VISAHALL_TRAVERFILL_ACTION="traveler_fill";//旅行人信息填写
    public static final String EVENT_VISAHALL_TRAVERFILL_BASEINFO_LABLE="base_info";//基本信息填写
    public static final String EVENT_VISAHALL_TRAVERFILL_FILEUPLOAD_LABLE="file_upload";//文件上传

    public static final String EVENT_VISAHALL_TRAVERFILL_SAVE_LABLE="save_data";//保存按钮
    public static final String EVENT_VISAHALL_TRAVERFILL_SUBMIT_LABLE="submit_review";//提交审核
    public static final String EVENT_VISAHALL_TRAVERDATA_ITEM_ACTION="traveler_fill_data_item";//旅行人信息下拉项

    //签证大厅首页标签
    public static final String EVENT_VISAHALL_HOME_DATALIST_LABLE="data_list";//资料清单
    /**
     * data_list is a prefix of data_list_end, so only equals tells these two labels apart.
     */
    public static final String EVENT_VISAHALL_HOME_TRACK_LABLE="track";//轨迹
    public static final String EVENT_VISAHALL_HOME_SHOP_LABLE="shop";//购物
    public static final String EVENT_VISAHALL_HOME_INSURANCE_LABLE="insurance";//保险
    public static final String EVENT_VISAHALL_HOME_ORDERDETAIL_LABLE="order_detail";//订单详情
    public static final String EVENT_VISAHALL_HOME_TRAVELER_LABLE="traveler";//旅行人信息
    public static final String EVENT_VISAHALL_HOME_DATALIST_END_LABLE="data_list_end";//资料清单过期

    public static final String EVENT_VISAHALL_PRESELL_LOGIN_LABLE="login";//登录
    public static final String EVENT_VISAHALL_PRESELL_MORE_LABLE="more";//更多
    public static final String EVENT_VISAHALL_JOURNEY_RECOMMEND_ACTION="visahall_journey recommend";//旅行推荐


    /**
     * Values in this block are short words or phrases, several with spaces such as TOP wish, add
     * POI and journey map; TOP and POI stay upper case, so all-lower-case spellings do not match.
     */
    public static final String EVENT_TOP_wish_VALUE="TOP wish"; //TOP愿望
    public static final String EVENT_add_POI_VALUE="add POI";//添加POI
    /**
     * add day is the tail of the journey_modification_add day values, and days ends
     * journey_journey detail_days and customization_trip plan_days.
     */
    public static final String EVENT_add_day_VALUE="add day";//添加几天
    public static final String EVENT_asking_VALUE="asking";//询问
    public static final String EVENT_banner_VALUE="banner";//Banner
    public static final String EVENT_change_VALUE="change";//切换
    public static final String EVENT_city_VALUE="city";//城市
    public static final String EVENT_complete_VALUE="complete";//完成
    public static final String EVENT_confirm_VALUE="confirm";//确认
    public static final String EVENT_customization_VALUE="customization";//定制
    public static final String EVENT_date_VALUE="date"; //日期
    public static final String EVENT_days_VALUE="days";//几天
    public static final String EVENT_delete_VALUE="delete";//删除
    public static final String EVENT_depart_VALUE="depart";//出发
    public static final String EVENT_directions_VALUE="directions";//指引
    public static final String EVENT_distance_VALUE="distance";//距离
    public static final String EVENT_entrance_VALUE="entrance";//入口
    public static final String EVENT_guide_VALUE="guide";//导航
    public static final String EVENT_guiding_VALUE="guiding";//引导
    public static final String EVENT_icon_VALUE="icon";//标签
    /**
     * journey map ends journey_journey detail_journey map and follows journey_ in the
     * journey_journey map category.
     */
    public static final String EVENT_journey_map_VALUE="journey map"; //旅途地图
    public static final String EVENT_journey_recommend_VALUE="journey recommend";//旅行推荐
    public static final String EVENT_modification_VALUE="modification";//修改
    public static final String EVENT_more_VALUE="more";//更多
    public static final String EVENT_next_VALUE="next";//下一步
    public static final String EVENT_open_close_VALUE="open/close"; //展开/关闭

    public static final String EVENT_preference_VALUE="preference";//偏好
    public static final String EVENT_private_VALUE="private";//私人定制
    /**
     * ranking and sequence are distinct strings; a receiver sees whichever one a caller chose.
     */
    public static final String EVENT_ranking_VALUE="ranking";//排序
    public static final String EVENT_return_VALUE="return";//返回
    public static final String EVENT_save_VALUE="save";//保存
    public static final String EVENT_score_VALUE="score";//攻略评分
    public static final String EVENT_search_VALUE="search";//搜索
    /**
     * select city and select country use spaces, while journey_customization_select_city and
     * journey_customization_select_country use underscores; customization_select city contains
     * this phrase as written here.
     */
    public static final String EVENT_select_city_VALUE="select city";//选择城市
    public static final String EVENT_select_country_VALUE="select country";//选择国家
    public static final String EVENT_start_VALUE="start";//开始
    public static final String EVENT_sequence_VALUE="sequence";//排序
    public static final String EVENT_share_VALUE="share";//分享
    public static final String EVENT_special_wish_VALUE="special wish";//特殊愿望
    public static final String EVENT_tag_VALUE="tag";//标签
    public static final String EVENT_tour_VALUE="tour";//旅途
    public static final String EVENT_trafiic_plan_VALUE="trafiic plan";//交通方案
    public static final String EVENT_type_VALUE="type";//类型
    /**
     * Website with a capital W ends journey_POI_detail_Website.
     */
    public static final String EVENT_Website_VALUE="Website";//网址
    /**
     * POI_detail is also POI_DETAIL and EVENT_CITY_PLAY_POIDETAILS_VALUE; POI_entrance appears
     * only here.
     */
    public static final String EVENT_POI_detail_VALUE="POI_detail";//POI_detail
    public static final String EVENT_POI_ENTRANCE_VALUE="POI_entrance";//POI_entrance


    public static final String EVENT_PRIVATE_VALUE="private";//私人定制页
    public static final String EVENT_TRAFFIC_VALUE="traffic";//交通
    /**
     * paid, waitpay and waitcomment equal the order-list labels
     * EVENT_MYORDER_ORDERLIST_PAID_LABLE, EVENT_MYORDER_ORDERLIST_WAITPAY_LABLE and
     * EVENT_MYORDER_ORDERLIST_WAITCOMMENT_LABLE.
     */
    public static final String EVENT_paid_VALUE="paid";//已付款 ，已完成
    public static final String EVENT_waitpay_VALUE="waitpay";//待支付，未完成
    public static final String EVENT_waitcomment_VALUE="waitcomment";//待评价
    public static final String EVENT_OPEN_LABEL="open";//展开
    public static final String EVENT_CLOSE_LABEL="close";//关闭

    //通用标签
    public static final String EVENT_ALL_VALUE="all";//全部
    /**
     * all, next, city, country, click and more each appear under several other names, so changing
     * one of these fields leaves the others untouched.
     */
    public static final String EVENT_NEXT_VALUE="next";//下一步
    public static final String EVENT_CITY_VALUE="city";//城市
    public static final String EVENT_COUNTRY_VALUE="country";//国家
    public static final String EVENT_CLICK_LABLE="click";//点击
    public static final String EVENT_MORE_LABEL="more";//更多
    /**
     * change_city is the tail of termini_content_change_city; change_country appears only as this
     * label.
     */
    public static final String EVENT_CHANGE_CITY_LABEL="change_city";//切换城市
    public static final String EVENT_CHANGE_COUNTRY_LABEL="change_country";//切换国家
    /**
     * departure_city and departure_date use underscores, while DEPARTURE_CITY and DEPARTURE_DATE
     * below hold departure city and departure date with spaces; the two pairs never compare equal.
     */
    public static final String EVENT_DEPARTURE_CITY_LABEL="departure_city";//出发城市
    public static final String EVENT_DEPARTURE_DATE_LABEL="departure_date";//出发日期
    public static final String EVENT_DOWNLOAD_PHONE_LABLE="download_phone";
    public static final String EVENT_JOURNEY_ASSISTANT_LABEL="journey_assistant";//旅行助手
    public static final String DEPARTURE_CITY="departure city";//出发城市
    public static final String DEPARTURE_DATE="departure date";//出发日期
    public static final String ADD_CITY="add_city";//添加城市
    /**
     * Holds choice_content; any text match must use that exact string.
     */
    public static final String CHANGE_DESTINATION="choice_content";//切换目的地
    /**
     * customize prefixes customize_home, which is also the tail of termini_home_customize_home.
     */
    public static final String CUSTOMIZE="customize";//定制
    public static final String CUSTOMIZE_HOME="customize_home";//定制首页

    /**
     * search repeats EVENT_search_VALUE and hotel repeats EVENT_HOTEL_VALUE, so those texts are
     * shared with the visa and general label groups.
     */
    public static final String EVENT_POI_VALUE="POI";//POI
    public static final String EVENT_ENTERTAINMENT_VALUE="entertainment";//娱乐
    public static final String EVENT_FOOD_VALUE="food";//美食
    public static final String EVENT_SHOPPING_VALUE="shopping";//购物
    public static final String EVENT_SEARCH_VALUE="search";//搜索
    public static final String EVENT_HOTEL_VALUE="hotel";//酒店
    public static final String EVENT_SCENIC_VALUE="scenic";//风景

    public static final String EVENT_FLIGHT_FLIGHT_CATEGORY="flight";//机票
    /**
     * The refund and rescheduling actions contain spaces, and their labels are Chinese text; the
     * agree label is six characters, six UTF-16 chars in Java but eighteen UTF-8 bytes.
     */
    public static final String EVENT_FLIGHT_FLIGHT_SCHEMEAGREE_ACTION="flight_refund scheme_agree";//退票方案同意
    public static final String EVENT_FLIGHT_FLIGHT_SCHEMEAGREE_LABEL="退票方案同意";//退票方案同意

    public static final String EVENT_FLIGHT_FLIGHT_SCHEMEREFUSE_ACTION="flight_refund scheme_refuse";//退票方案拒绝
    public static final String EVENT_FLIGHT_FLIGHT_SCHEMEREFUSE_LABEL="退票方案拒绝";//退票方案拒绝

    /**
     * flight_rescheduling scheme_agree and _refuse share the prefix flight_rescheduling scheme_,
     * just as the refund pair shares flight_refund scheme_.
     */
    public static final String EVENT_FLIGHT_FLIGHT_RECHEDULING_AGREE_ACTION="flight_rescheduling scheme_agree";//改期方案同意
    public static final String EVENT_FLIGHT_FLIGHT_RECHEDULING_AGREE_LABEL="改期方案同意";//改期方案同意

    public static final String EVENT_FLIGHT_FLIGHT_RECHEDULING_REFUSE_ACTION="flight_rescheduling scheme_refuse";//改期方案拒绝
    public static final String EVENT_FLIGHT_FLIGHT_RECHEDULING_REFUSE_LABEL="改期方案拒绝";//改期方案拒绝

    /**
     * ticket transfers_pay_type ends in _pay_type but does not equal pay_type, which
     * EVENT_FLIGHT_FLIGHT_PAYTYPE_ACTION holds.
     */
    public static final String EVENT_FLIGHT_FLIGHT_TICKETPAY_ACTION="ticket transfers_pay_type";//退票支付
    public static final String EVENT_FLIGHT_FLIGHT_PAYTYPE_ACTION="pay_type";//支付方式
    /**
     * The reschedule and refund actions start flight_Pay_ with a capital P, so they do not share a
     * prefix with the lower-case flight_ screen names.
     */
    public static final String EVENT_FLIGHT_FLIGHT_RESCHDULE_ACTION="flight_Pay_reschdule ticket";//机票改期申请
    /**
     * The label is four Chinese characters, twelve bytes in UTF-8.
     */
    public static final String EVENT_FLIGHT_FLIGHT_RESCHDULE_LABEL="申请改期";//机票改期申请

    public static final String EVENT_FLIGHT_FLIGHT_REFUND_ACTION="flight_Pay_application for refund";//机票退票申请
    public static final String EVENT_FLIGHT_FLIGHT_REFUND_LABEL="申请退票";//机票退票申请

    /**
     * remind_message prefixes remind_message_open and remind_message_close.
     */
    public static final String EVENT_REMIND_MESSAGE_CATEGORY="remind_message"; //流程提醒消息
    public static final String EVENT_REMIND_MESSAGE_OPEN_ACTION="remind_message_open";//打开
    public static final String EVENT_REMIND_MESSAGE_CLOSE_ACTION="remind_message_close";//关闭

    public static final String EVENT_SPRING_FESTIVAL_LABEL="spring_festival"; //春节特卖


    public static final String EVENT_VISA_SALE_LABEL="visa_sale"; //销售引导

    /**
     * journey_recommend_change_country and journey_recommend_detail start with journey_recommend,
     * the text of EVENT_JOURNEY_RECOMMEND_LABEL and EVENT_CITY_PLAY_journey_recommend_VALUE.
     */
    public static final String EVENT_JOURNEY_RECOMMEND_CHANGE_COUNTRY_ACTION="journey_recommend_change_country";//旅行攻略目的地切换
    public static final String EVENT_JOURNEY_RECOMMEND_DETAIL_ACTION="journey_recommend_detail";//攻略详情

    public static final String EVENT_VISA_ASK_LABEL="visa_ask"; //销售引导-常见问
    public static final String EVENT_VISA_FAIR_LABEL="visa_fair"; //销售引导-签证大厅
    public static final String EVENT_MESSAGE_ENTRANCE_LABEL="message_entrance"; //消息中心
    public static final String EVENT_SMART_STRATEGY_LABEL="smart_strategy";//智在必行

    /**
     * These actions mix capitals and spaces: flight_Refund policy, flight_Round trip_search,
     * flight_one way_search and flight_Round trip_list; flight_Round trip_ is shared by the
     * round-trip search and list actions.
     */
    public static final String EVENT_FLIGHT_REFUND_POLIY_ACTION="flight_Refund policy"; //退票规则
    public static final String EVENT_FLIGHT_TRIPSEARCH_ACION="flight_Round trip_search"; //往返搜索
    public static final String EVENT_FLIGHT_WAYSEARCH_ACTION="flight_one way_search"; //单程搜索
    public static final String EVENT_FLIGHT_TRIP_LIST_ACTION="flight_Round trip_list"; //去程列表

    /**
     * country_content is both this label and EVENT_COUNTRY_CONTENT_CATEGORY, and prefixes every
     * country_content_ action.
     */
    public static final String EVENT_COUNTRY_CONTENT_LABEL="country_content"; //目的地内容页
    public static final String EVENT_JOURNEY_RECOMMEND_LABEL="journey_recommend"; //旅行攻略
    public static final String EVENT_COUNTRY_CONTENT_JOURNEY_RECOMMEND_ACTION="country_content_journey_recommend"; //目的地内容页-旅行推荐

    /**
     * The city-play actions extend termini_content, for example termini_content_journey_recommend
     * and termini_content_POI recommend, the second with a space.
     */
    public static final String EVENT_CITY_PLAY_CATEGORY="termini_content"; //城市玩法id
    public static final String EVENT_CITY_PLAY_JOURNEY_ACTION="termini_content_journey_recommend"; //城市玩法-旅行推荐
    public static final String EVENT_CITY_PLAY_journey_recommend_VALUE="journey_recommend"; //旅行推荐标签
    /**
     * POI_guide is also POI_GUIDE, and map below is the last segment of termini_content_map.
     */
    public static final String EVENT_CITY_PLAY_POI_guide_VALUE="POI_guide"; //POI推荐
    public static final String EVENT_CITY_PLAY_POI_ACTION="termini_content_POI recommend"; //城市玩法-POI推荐
    public static final String EVENT_CITY_PLAY_MAP_VALUE="map"; //map


    public static final String EVENT_CITY_PLAY_MAP_ACTION="termini_content_map"; //城市玩法-地图
    /**
     * termini_content_TOP wish and termini_content_special wish end in the TOP wish and special
     * wish phrases, spaces included.
     */
    public static final String EVENT_CITY_PLAY_WISH_ACTION="termini_content_TOP wish"; //城市玩法-TOP愿望
    public static final String EVENT_CITY_PLAY_SPECIAL_ACTION="termini_content_special wish"; //城市玩法-特殊愿望
    public static final String EVENT_CITY_PLAY_POIDETAILS_VALUE="POI_detail"; //POI详情

    public static final String EVENT_COUNTRY_CONTENT_CATEGORY="country_content"; //目的地-内容
    public static final String EVENT_COUNTRY_CONTENT_ENTRANCE_ACTION="country_content_entrance"; //目的地-入口
    public static final String EVENT_COUNTRY_CONTENT_LOCAL_ACTION="country_content_loacl"; //目的地-本地玩乐
    public static final String EVENT_COUNTRY_CONTENT_CUSTOMIZATION_ACTION="country_content_customization"; //目的地-定制
    public static final String EVENT_COUNTRY_CONTENT_TERMINI_CONTENT_ACTION="country_content_termini_content"; //目的地-城市玩乐
    public static final String EVENT_COUNTRY_CONTENT_DIY_TOUR_ACTION="country_content_DIY_tour"; //目的地-自由行

    /**
     * goods and more are shared by the DIY-tour, local and WiFi-card labels; goods differs from
     * goods_ only by the final underscore.
     */
    public static final String EVENT_COUNTRY_CONTENT_DIY_TOUR_GOODS_LABEL="goods"; //产品
    public static final String EVENT_COUNTRY_CONTENT_DIY_TOUR_MORE_LABEL="more"; //更多
    public static final String EVENT_COUNTRY_CONTENT_LOCAL_GOODS_LABEL="goods"; //本地玩乐-产品
    public static final String EVENT_COUNTRY_CONTENT_LOCAL_MORE_LABEL="more"; //本地玩乐-更多

    public static final String EVENT_COUNTRY_CONTENT_WIFI_CARD_ACTION="country_content_wifi_card"; //目的地-WiFi卡
    public static final String EVENT_COUNTRY_CONTENT_WIFI_CARD_LABEL="goods"; //WiFi卡-产品

    public static final String EVENT_INSURANCE_LABEL="insurance"; //保险
    public static final String EVENT_PAY_TYPE_ACTION="pay_type"; //支付方式
    public static final String EVENT_VISA_BUY_CATEGORY="visa_buy";
    /**
     * visa_detail takes the consult and reserve labels, the same texts as the mall detail labels.
     */
    public static final String EVENT_VISA_DETAIL_ACTION="visa_detail";

    public static final String EVENT_JOURNEY_DETAIL_LABEL="journey_detail"; //旅行详情
    /**
     * The action is Chinese text while the label is the mixed-case intoVisahall.
     */
    public static final String EVENT_INTO_VISAHALL_ACTION="进入大厅"; //进入大厅
    public static final String EVENT_INTO_VISAHALL_LABEL="intoVisahall"; //进入大厅
    /**
     * Visahall with a capital V does not equal visahall, the visahall category value, under
     * equals.
     */
    public static final String DATA_KEY_ORDER_VISAHALL="Visahall"; //大厅所见所得类型
    /**
     * my_home_invoice starts with my_home_; the values after it start with my_invoice, which is
     * MY_INCOICE_LIST's value.
     */
    public  static  final  String EVENT_EXTACT_MY_HOME_INVOICE="my_home_invoice";//发票入口
    public  static  final  String EVENT_EXTRACT_RECEIPT_ALL="my_invoice_all";//发票列表（全部）
    /**
     * my_invoice_apply prefixes my_invoice_apply_details and my_invoice_apply_details_submit, so
     * startsWith on it matches three values.
     */
    public  static  final  String EVENT_EXTRACT_RECEIPT_APPLY="my_invoice_apply";//可申请发票
    public  static  final  String EVENT_EXTRACT_RECEIPT_SERVICE="my_invoice_service";//服务拒绝”的tab
    public  static  final  String EVENT_EXTRACT_RECEIPT_UNOPEN="my_invoice_unopened";//未开发票
    public  static  final  String EVENT_EXTRACT_RECEIPT_OPEN="my_invoice_open";//已开发票
    public  static  final  String EVENT_EXTRACT_RECEIPT_APPLY_DETAILS="my_invoice_apply_details";//申请发票和服务拒绝中的详情
    public  static  final  String EVENT_EXTRACT_RECEIPT_APPLY_DETAILS_SUBMIT="my_invoice_apply_details_submit";//申请发票信息页“确认”点击
    /**
     * my_invoice_details equals MY_INCOICE_DETAILS and prefixes my_invoice_details_extract;
     * my_invoice_apply_details equals MY_INCOICE_APPLY_DETAILS.
     */
    public  static  final  String EVENT_EXTRACT_RECEIPT_DETAILS="my_invoice_details";//所有发票详情
    public  static  final  String EVENT_EXTRACT_RECEIPT_EXTRACE="my_invoice_details_extract";//提取按钮

    /**
     * link is also EVENT_LABEL_LINK; apply and submit appear only here.
     */
    public static final String EVENT_EXTRACT_ACTION="link";//详情
    public static final String EVENT_EXTRACT_ACTION_APPLY="apply";//申请
    public static final String EVENT_EXTRACT_ACTION_SUBMIT="submit";//提交
    public static final String EVENT_VISA_DETAIL_RESERVE_LABLE="reserve";//办理签证
    public static final String EVENT_VISA_DETAIL_CONSULT_LABLE="consult";//签证询问

    /**
     * visahall equals EVENT_VISAHALL_CATEGORY; collect_country is held by both
     * EVENT_VISAHALL_COLLECT_COUNTRY_ACTION and EVENT_VISAHALL30_COUNTRY_ACTION.
     */
    public static final String EVENT_VISAHALL30_CATEGORY="visahall";
    public static final String EVENT_VISAHALL_COLLECT_COUNTRY_ACTION="collect_country";
    public static final String EVENT_VISAHALL30_PRESELL_ACTION="presell";
    public static final String EVENT_VISAHALL30_LIVECITY_ACTION="presell_live_city";
    public static final String EVENT_VISAHALL30_FILL_ACTION="traveler_fill";
    /**
     * traveler_film differs from traveler_fill in its last letter; equals keeps them apart.
     */
    public static final String EVENT_VISAHALL30_FILM_ACTION="traveler_film";
    public static final String EVENT_VISAHALL30_LIST_ACTION="traveler_list";
    public static final String EVENT_VISAHALL30_COUNTRY_ACTION="collect_country";

    /**
     * traveler, add and edit are the same texts as EVENT_LABEL_TRAVELER, EVENT_LABEL_ADD and
     * EVENT_LABEL_EDIT.
     */
    public static final String EVENT_VACATION_TRAVELER_LIST_CATEGORY="vacation_traveler_list";//常用旅行人
    public static final String EVENT_VACATION_TRAVELER_LIST_TRAVELER_ACTION="traveler";//常用旅行人
    public static final String EVENT_VACATION_TRAVELER_LIST_ADD_LABLE="add";//新增
    public static final String EVENT_VACATION_TRAVELER_LIST_EDIT_LABLE="edit";//编辑

    public static final String EVENT_VISAHALL_CUSTOMIZATION_ACTION="visahall_customization";
    /**
     * The action is the category minus its journey_ prefix, and customization_select city_next
     * adds _next to that action.
     */
    public static final String EVENT_SELECT_CITY_CATEGORY="journey_customization_select city";
    public static final String EVENT_SELECT_CITY_ACTION="customization_select city";
    public static final String EVENT_SELECT_CITY_NEXT_ACTION="customization_select city_next";

    public final static String EVENT_my_wallet_ACTION = "my_wallet";//我的现金券

    //个性化设置
    public final static String EVENT_my_setting_ACTION = "my_setting";//个性化设置入口
    /**
     * my_setting is both this category and EVENT_my_setting_ACTION; the contact and open/close
     * actions extend it with _contact and _open/close.
     */
    public final static String EVENT_my_setting_CATEGORY= "my_setting";//个性化设置id
    public final static String EVENT_my_setting_CATEGORY_ACTION = "EVENT_my_setting_CATEGORY";
    public final  static String EVENT_my_setting_contact_ACTION = "my_setting_contact";//个性化设置进入联系我们模块
    public final  static String EVENT_my_setting_open_close_ACTION = "my_setting_open/close";//个性化设置--展开关闭

    public final  static String EVENT_PACKAGE_TOUR_HOME_CATEGORY="package_tour_home";//跟团游首页
    public final  static String EVENT_PACKAGE_TOUR_HOME_DESTAITION_ACTION="destination";//目的地
    public final  static String EVENT_PACKAGE_TOUR_HOME_DESTAITION_ALL_LABEL="all";//全部目的地
    public final  static String EVENT_PACKAGE_TOUR_HOME_DESTAITION_SEARCH_LABEL="search";//搜索目的地

    /**
     * focus also equals EVENT_ACTION_FOCUS; product and special appear only here.
     */
    public final  static String EVENT_PACKAGE_TOUR_HOME_FOCUS_ACTION="focus";//重点关注
    public final  static String EVENT_PACKAGE_TOUR_HOME_PRODUCT_ACTION="product";//线路产品
    public final  static String EVENT_PACKAGE_TOUR_HOME_SPECIAL_ACTION="special";//特色专项
    public final static String EVENT_LABEL_CONTACT="contact";
    public final static String EVENT_PACKGE_TOUR_PRODUCT_NEXT_ACTION="next";
    /**
     * feedback is the tail of the my_feedback screen name.
     */
    public final static String EVENT_LABEL_FEEDBACK="feedback";
    public final static String TOUR_BUY="tour_buy";//跟团游下单页
    public final static String TICKET_BUY="ticket_buy";//门票下单页
    public final static String EVENT_ORDER_CATEGORY="订单 ";//订单
    /**
     * These values are slash-separated paths ending in /total, some with spaces inside a segment,
     * such as group tour/order-detail/total; VISA_ORDER_DETAIL uses visa/order/detail/total with
     * slashes throughout.
     */
    public final static String GROUP_ORDER_DETAIL="group tour/order-detail/total";
    public final static String TRANSFER_ORDER_DETAIL="transfer/order-detail/total";
    public final static String DAYTOURE_ORDER_DETAIL="tour/order-detail/total";
    public final static String VISA_ORDER_DETAIL="visa/order/detail/total";
    /**
     * test result is also the first segment of test result/order-detail, and Button is
     * capitalised.
     */
    public final static String SIGN_OUT_TEST_RESULT="test result";
    public final static String SIGN_OUT_TEST_CONTINUE="continue";
    public final static String SIGN_OUT_TEST_BUTTON="Button";
    public final static String SIGN_OUT_GUESS_YOU_LIKE="guess you like";
    public final static String SIGN_OUT_GUESS_DETAILS="test result/order-detail";
    public final static String WIFI_ORDER_DETAIL="wifi/order-detail/total";//wifi箱订单详情
    public final static String TICKET_ORDER_DETAIL="ticket/order-detail/total";//门票订单详情
    public final static String PHONECARD_ORDER_DETAIL="card/order-detail/total";//网络电话卡订单详情
    public final static String FREE_ORDER_DETAIL="DIY tour/order-detail/total";//自由行
    /**
     * visa/order/detail/insurance/total shares visa/order/detail/ with VISA_ORDER_DETAIL, so
     * startsWith("visa/order/detail/") matches both.
     */
    public final static String INSURANCE_ORDER_DETAIL="visa/order/detail/insurance/total";//保险

    //订单服务
    public final static String ORDER_SERVICE="order_service";
    /**
     * Each order-service value starts with order_service, the ORDER_SERVICE value; diy_tour here
     * is lower case, unlike the DIY_tour texts elsewhere.
     */
    public final static String ORDER_SERVICE_AIRTRANS="order_service_airtrans";
    public final static String ORDER_SERVICE_DAYTRIP="order_service_daytrip";
    public final static String ORDER_SERVICE_DIY_TOUR="order_service_diy_tour";
    public final static String ORDER_SERVICE_HOTEL="order_service_hotel";
    public final static String ORDER_SERVICE_INITIAL="order_service_initial";
    public final static String ORDER_SERVICE_PACKEG_TOUR="order_service_package_tour";
    public final static String ORDER_SERVICE_PHONECARD="order_service_phonecard";
    public final static String ORDER_SERVICE_PHOTO="order_service_photo";
    public final static String ORDER_SERVICE_SAFE="order_service_ safe";
    public final static String ORDER_SERVICE_TICKET="order_service_ticket";
    public final static String ORDER_SERVICE_VISA="order_service_visa";
    public final static String ORDER_SERVICE_WIFI="order_service_wifi";

    //增加访签产品点击统计
    public final static String VISA_GROUP_LIST="visa_group_list";
    public final static String VISA_GROUP_GOODS="visa_group_goods";

    public static final String EVENT_VISA_GROUP_LIST_="visa_group_list_";
    public static final String EVENT_VISA_GROUP_GOODS_="visa_group_goods_";
    /**
     * visa_query_ad prefixes the country, sign_in, service and more variants; the evaluation,
     * user-data and itinerary ad groups follow the same base-plus-suffix pattern.
     */
    public final static String VISA_QUERY_AD="visa_query_ad";
    public final static String VISA_QUERY_AD_COUNTRY="visa_query_ad_country";
    public final static String VISA_QUERY_AD_SIGN_IN="visa_query_ad_sign_in";
    public final static String VISA_QUERY_AD_SERVICE="visa_query_ad_service";
    public final static String VISA_QUERY_AD_MORE="visa_query_ad_more";

    public final static String VISA_EVALUATION_AD="visa_evaluation_ad";
    public final static String VISA_EVALUATION_AD_EVALUATION="visa_evaluation_ad_evaluation";
    public final static String VISA_EVALUATION_AD_SHARE="visa_evaluation_ad_share";

    public final static String USER_DATA_AD="user_data_ad";
    public final static String USER_DATA_AD_SEE="user_data_ad_see";

    public final static String MAKE_ITINERARY_AD="make_itinerary_ad";
    public final static String MAKE_ITINERARY_AD_SHARE="make_itinerary_ad_share";
    public final static String MAKE_ITINERARY_AD_MAKE="make_itinerary_ad_make";

    /**
     * The text puts ad first, ad_visa_order_list, and the AD_VISA_ORDER_LIST_ values extend it.
     */
    public final static String VISA_ORDER_LIST_AD="ad_visa_order_list";

    public final static String AD_VISA_ORDER_LIST_NODE="ad_visa_order_list_node";
    public final static String AD_VISA_ORDER_LIST_PAYMENT="ad_visa_order_list_payment";
    public final static String AD_VISA_ORDER_LIST_HANDLE="ad_visa_order_list_handle";
    public final static String AD_VISA_ORDER_LIST_SERVICE="ad_visa_order_list_service";
    public final static String AD_VISA_ORDER_LIST_DATA="ad_visa_order_list_data";
    public final static String AD_VISA_ORDER_LIST_ORDER_INFORMATION="ad_visa_order_list_order_information";
    public final static String AD_VISA_ORDER_LIST_ALL="ad_visa_order_list_all";

    /**
     * visa_group_goods_share starts with visa_group_goods_, and the video and explain values start
     * with visa_group_list_, so a prefix test on those id prefixes also matches these.
     */
    public final static String VISA_GROUP_GOODS_SHARE="visa_group_goods_share";
    public final static String VISA_GROUP_LIST_VIDEO="visa_group_list_video";
    public final static String VISA_GROUP_LIST_EXPLAIN="visa_group_list_explain";

    /**
     * The three actions extend the category minus journey_, with spaces inside both wish phrases,
     * for example customization_select wish_TOP wish.
     */
    public final static String EVENT_SELECT_WISH_CATEGORY="journey_customization_select wish";
    public final static String EVENT_SELECT_WISH_START_ACTION="customization_select wish_start";
    public final static String EVENT_SELECT_POI_WISH_TYPE_ACTION="customization_select wish_TOP wish";
    public final static String EVENT_SELECT_SPECIAL_WISH_TYPE_ACTION="customization_select wish_special wish";
    /**
     * EVENT_DETAIL_SEND_PHONE_LABLE, EVENT_SEND_PHONE_LABLE and EVENT_LABEL_SEND_PHONE all hold
     * send_phone; both share fields here hold share, like EVENT_LABEL_SHARE.
     */
    public final static String EVENT_DETAIL_SEND_PHONE_LABLE="send_phone";
    public final static String EVENT_DETAIL_SHARE_LABLE="share";
    public final static String EVENT_SEND_PHONE_LABLE="send_phone";
    public final static String EVENT_SHARE_LABLE="share";
    /**
     * journey_guide also equals JOURNEY_GUIDE.
     */
    public final static String EVENT_JOURNEY_GUIDE_CATEGORY="journey_guide";
    public final static String EVENT_JOURNEY_GUIDE_SHARE_ACTION="journey_guide_share";
    public final static String EVENT_JOURNEY_GUIDE_WEBSITE_ACTION="journey_guide_website";
    public final static String EVENT_JOURNEY_GUIDE_VISA_ACTION="journey_guide_visa";
    /**
     * journey_journey detail contains a space; every detail action extends it with one segment,
     * for example journey_journey detail_days.
     */
    public final static String EVENT_JOURNEY_DETAILS_CATEGORY="journey_journey detail";
    public final static String EVENT_JOURNEY_DETAILS_DAYS_ACTION="journey_journey detail_days";
    public final static String EVENT_JOURNEY_DETAILS_TRAFFIC_PLAN_ACTION="journey_journey detail_traffic plan";
    public final static String EVENT_JOURNEY_DETAILS_MAP_ACTION="journey_journey detail_journey map";
    public final static String EVENT_JOURNEY_DETAILS_GUIDE_ACTION="journey_journey detail_guide";
    public final static String EVENT_JOURNEY_DETAILS_MODIFICATION_ACTION="journey_journey detail_modification";
    public final static String EVENT_JOURNEY_DETAILS_PRIVATE_ACTION="journey_journey detail_private";
    public final static String EVENT_JOURNEY_DETAILS_SAVE_ACTION="journey_journey detail_save";
    public final static String EVENT_JOURNEY_DETAILS_SHARE_ACTION="journey_journey detail_share";
    public final static String EVENT_JOURNEY_MAP_CATEGORY = "journey_journey map";
    public final static String EVENT_JOURNEY_MAP_TAG_ACTION="journey_journey map_tag";
    public final static String EVENT_JOURNEY_MAP_ICON_ACTION="journey_journey map_icon";
    public final static String EVENT_JOURNEY_DETAILS_HOTEL_ACTION="journey_journey detail_hotel";
    public final static String EVENT_JOURNEY_DETAILS_GOODS_ACTION="journey_journey detail_goods";
    public final static String EVENT_JOURNEY_DETAILS_POI_DETAILS_ACTION="journey_journey detail_POI_detail";
    /**
     * journey_POI_detail prefixes the Website, share, map and around actions.
     */
    public final static String EVENT_JOURNEY_POI_DETAILS_CATEGORY = "journey_POI_detail";
    public final static String EVENT_POI_DETAILS_WEBSITE_ACTION="journey_POI_detail_Website";
    public final static String EVENT_POI_DETAILS_SHARE_ACTION="journey_POI_detail_share";
    public final static String EVENT_POI_DETAILS_MAP_ACTION="journey_POI_detail_map";
    public final static String EVENT_POI_DETAILS_AROUND_ACTION="journey_POI_detail_around";
    public final static String EVENT_JOURNEY_POI_MAP_CATEGORY = "journey_POI_map";
    public final static String EVENT_POI_MAP_GUIDING_ACTION="journey_POI_map_guiding";
    public final static String EVENT_JOURNEY_POI_AROUND_CATEGORY = "journey_POI_around";
    public final static String EVENT_POI_AROUND_TYPE_ACTION="journey_POI_around_type";
    public final static String EVENT_POI_AROUND_FILTRATE_ACTION="journey_POI_around_filtrate";
    public final static String EVENT_POI_AROUND_SEARCH_ACTION="journey_POI_around_search";
    public final static String EVENT_POI_AROUND_SORT_ACTION="journey_POI_around_sort";
    public final static String EVENT_JOURNEY_MODIFICATION_CATEGORY = "journey_modification";
    public final static String EVENT_MODIFICATION_DAY_ACTION="journey_modification_day";
    public final static String EVENT_MODIFICATION_POI_ACTION="journey_modification_POI";
    public final static String EVENT_MODIFICATION_CONFIRM_ACTION="journey_modification_confirm";
    /**
     * This value equals EVENT_JOURNEY_MODIFICATION_ADD_POI_CATEGORY and prefixes the city, type,
     * filtrate, sort, search and detail actions below.
     */
    public final static String EVENT_MODIFICATION_ADD_POI_ACTION="journey_modification_add POI";
    /**
     * journey_modification_add day_city extends journey_modification_add day, the
     * EVENT_JOURNEY_MODIFICATION_ADD_DAY_CATEGORY value, as does the add-day confirm action.
     */
    public final static String EVENT_MODIFICATION_ADD_DAY_city_ACTION="journey_modification_add day_city";
    public final static String EVENT_MODIFICATION_ADD_POI_CITY_ACTION="journey_modification_add POI_city";
    public final static String EVENT_MODIFICATION_ADD_POI_TYPE_ACTION="journey_modification_add POI_type";
    public final static String EVENT_MODIFICATION_ADD_POI_FILTRATE_ACTION="journey_modification_add POI_filtrate";
    public final static String EVENT_MODIFICATION_ADD_POI_SORT_ACTION="journey_modification_add POI_sort";
    public final static String EVENT_MODIFICATION_ADD_POI_SEARCH_ACTION="journey_modification_add POI_search";
    public final static String EVENT_MODIFICATION_ADD_POI_DETAILS_ACTION="journey_modification_add POI_detail";
    public final static String EVENT_JOURNEY_MODIFICATION_ADD_DAY_CATEGORY = "journey_modification_add day";
    public final static String EVENT_MODIFICATION_ADD_DAY_CONFIRM_ACTION="journey_modification_add day_confirm";
    public final static String EVENT_JOURNEY_MODIFICATION_ADD_POI_CATEGORY = "journey_modification_add POI";

    //行程定制选择
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_CATEGORY="journey_customization_select";
    /**
     * These values use underscores, except the private city action, which uses select city with a
     * space; the two forms never compare equal.
     */
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_CITY_ACTION="journey_customization_select_city";
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_CITY_PRIVATE_ACTION="journey_customization_select city_private";
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_COUNTRY_ACTION="journey_customization_select_country";
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_NEXT_ACTION="journey_customization_select_next";
    public final static String EVENT_JOURNEY_CUSTOMIZATION_SELECT_PRIVATE_ACTION="journey_customization_select_private";

    //行程首页
    public final static String EVENT_JOURNEY_HOME_BEGINNING_CATEGORY="journey_home_beginning";
    /**
     * journey_home_beginning prefixes these five actions; journey_home_entrance shares only
     * journey_home_.
     */
    public final static String EVENT_JOURNEY_HOME_BEGINNING_CITY_ACTION="journey_home_beginning_city";
    public final static String EVENT_JOURNEY_HOME_BEGINNING_COUNTRY_CONTENT_ACTION="journey_home_beginning_country_content";
    public final static String EVENT_JOURNEY_HOME_BEGINNING_JOURNEY_RECOMMEND_ACTION="journey_home_beginning_journey_recommend";
    public final static String EVENT_JOURNEY_HOME_BEGINNING_PRIVATE_ACTION="journey_home_beginning_private";
    public final static String EVENT_JOURNEY_HOME_BEGINNING_SET_ACTION="journey_home_beginning_set";
    public final static String EVENT_JOURNEY_HOME_ENTRANCE_ACTION="journey_home_entrance";
    public final static String EVENT_JOURNEY_GOODS_ENTRANCE_ACTION="journey_goods_entrance";

    public final  static String EVENT_AIRTRANS_INQUIRE_ACTION="airtrans_inquire";//airtrans询问
    public final  static String EVENT_TICKET_INQUIRE_ACTION="ticket_inquire";//ticket询问
    public final  static String EVENT_DAYTRIP_INQUIRE_ACTION="daytrip_inquire";//daytrip询问
    public final  static String EVENT_DIY_TOUR_INQUIRE_ACTION="DIY_tour_inquire";//DIY_tour询问
    public final  static String EVENT_PACKAGE_TOUR_INQUIRE_ACTION="package_tour_inquire";//package_tour询问

    /**
     * day trip_buy and day trip_list contain a space, as does journey_day trip, while daytrip is
     * one word in the label values.
     */
    public final  static String DAY_TRIP_BUY="day trip_buy";
    public final  static String DAY_TRIP_LIST="day trip_list";
    public final  static String AIRTRANS_BUY="airtrans_buy";

    /**
     * The calling-card values begin international calling card_ with spaces inside.
     */
    public final static String international_calling_card_product_list="international calling card_product_list";//网络电话卡列表
    public final static String phone_card_create_order="international calling card_buy";//下网络电话卡单
    public final static String phone_card_order_detail="international calling card_order_detail";//网络电话卡订单详情

    //wifi
    public final static String wifi_create_order="wifi_buy";//wifi下单
    /**
     * wifi_buy prefixes wifi_buy_pay; WIFI_order_detail is upper case, so it does not equal
     * wifi_order_detail.
     */
    public final static String wifi_create_order_pay="wifi_buy_pay";//wifi支付
    public final static String wifi_order_detail="WIFI_order_detail";//wifi订单详情

    public final static String shopping_home="shopping_home";//我的购物券
    public final static String shopping_home_commercial_tenant_list="shopping_home_commercial tenant_list";//我的购物券--权益列表
    public final static String shopping_home_voucher_list="shopping_home_voucher_list";//我的购物券--购物券列表

    //旅行圈
    public final static String travel_play="travel_circles_content";
    /**
     * travel_circles_ prefixes all three travel values.
     */
    public final static String travel_surround="travel_circles_surround";
    public final static String travel_tab_title="travel_circles_tab";


    //订单列表
    public static final String EVENT_MYORDER_ORDERHANDLE_ACTION="order_handle";
    /**
     * all, waitcomment, paid and waitpay repeat EVENT_ALL_VALUE and the order-status values above.
     */
    public static final String EVENT_MYORDER_ORDERLIST_ACTION="order_list";
    public static final String EVENT_MYORDER_ORDERLIST_ALL_LABLE="all";
    public static final String EVENT_MYORDER_ORDERLIST_WAITCOMMENT_LABLE="waitcomment";
    public static final String EVENT_MYORDER_ORDERLIST_PAID_LABLE="paid";
    public static final String EVENT_MYORDER_ORDERLIST_WAITPAY_LABLE="waitpay";
    //订单操作
    public static final String EVENT_MYORDER_ORDERHANDLE_CANCELWARRANTY="cancelwarranty";
    public static final String EVENT_MYORDER_ORDERHANDLE_CANCLE_LABLE="cancle";
    public static final String EVENT_MYORDER_ORDERHANDLE_CLICK_LABLE="click";
    public static final String EVENT_MYORDER_ORDERHANDLE_DWON_LABLE="down";
    public static final String EVENT_MYORDER_ORDERHANDLE_EVALUATE_LABLE="evaluate";
    public static final String EVENT_MYORDER_ORDERHANDLE_HALL_LABLE="hall";
    public static final String EVENT_MYORDER_ORDERHANDLE_PAY_LABLE="pay";
    /**
     * order_handle_pay_type extends order_handle, the EVENT_MYORDER_ORDERHANDLE_ACTION value.
     */
    public static final String EVENT_MYORDER_PAY_TYPE_ACTION="order_handle_pay_type";

    /** 我的发票 即 订单列表的发票申请详情 **/
    public static final String MY_INCOICE_LIST="my_invoice";//我的发票
    public static final String MY_INCOICE_DETAILS="my_invoice_details";//发票详情
    public static final String MY_INCOICE_APPLY_DETAILS="my_invoice_apply_details";//申请发票详情


    /**
     * Each action in this group starts with kf_, and the visa ones with kf_visa_, so
     * startsWith("kf_visa_") selects five actions.
     */
    public static  final  String  EVENT_KF_HOME_CATEGORY="kf_home";
    public static  final  String  EVENT_KF_HOME__PACKAGE_ACTION="kf_package";
    public static  final  String  EVENT_KF_HOME__GROUP_ACTION="kf_group";
    public static  final  String  EVENT_KF_HOME__CUSTOMIZED_ACTION="kf_customized";
    public static  final  String  EVENT_KF_HOME__TICKETS_ACTION="kf_tickets";
    public static  final  String  EVENT_KF_HOME__JIESONGJI_ACTION="kf_jiesongji";
    public static  final  String  EVENT_KF_HOME__SERVICE_ACTION="kf_service";
    public static  final  String  EVENT_KF_HOME__YIRIYOU_ACTION="kf_yiriyou";
    public static  final  String  EVENT_KF_HOME__RH_ACTION="kf_visa_rh";
    public static  final  String  EVENT_KF_HOME__DNY_ACTION="kf_visa_dny";
    public static  final  String  EVENT_KF_HOME__TW_ACTION="kf_visa_tw";
    public static  final  String  EVENT_KF_HOME__OMA_ACTION="kf_visa_oma";
    public static  final  String  EVENT_KF_HOME__OTHER_ACTION="kf_visa_other";

    public static  final  String  EVENT_TERMINI_ENTRANCE_LABEL="entrance";

    //行程定制首页
    public final static String JOURNEY_CITY_LIST="journey_city_list";
    /**
     * The journey_ screen names share journey_ with the journey event values above, so that prefix
     * spans screens and events alike; journey_day trip and its _enter variant contain a space.
     */
    public final static String JOURNEY_HOME="journey_home";
    public final static String JOURNEY_CITY="journey_city";
    public final static String JOURNEY_TOUR="journey_tour";
    public final static String JOURNEY_VISA="journey_visa";
    public final static String JOURNEY_AIRTRANS="journey_airtrans";
    public final static String JOURNEY_TICKET="journey_ticket";
    public final static String JOURNEY_DAY_TRIP="journey_day trip";
    public final static String JOURNEY_CUSTOMIZATION="journey_customization";
    public final static String JOURNEY_GUIDE="journey_guide";
    public final static String JOURNEY_POI="journey_POI";
    public final static String JOURNEY_SPECIAL_WISH="journey_special wish";
    public final static String JOURNEY_SPECIAL_WISH_DETAIL="journey_special wish_detail";
    public final static String JOURNEY_DAY_TRIP_ENTER="journey_day trip_enter";
    public final static String JOURNEY_TICKET_ENTER="journey_ticket_enter";
    public final static String JOURNEY_SET="journey_set";
    public final static String JOURNEY_ORDER="journey_order";
    public final static String JOURNEY_TOP_WISH="journey_TOP wish";
    public final static String JOURNEY_POI_LIST="journey_POI_list";
    public final static String JOURNEY_WISH_LIST="journey_wish_list";

    //POI
    public final static String POI_DETAIL="POI_detail";
    public final static String POI_GUIDE="POI_guide";
    public final static String POI_LIST="POI_list";


    public final static String TICKET_LIST="ticket_list";

    /**
     * tq is a prefix of tq_home and the tail of common_tq; equals is needed to pick this screen.
     */
    public final static String SCREEN_NAME_TQ="tq";//天气

    /**
     * chief_home and chief_visa share chief_ with the chief_outbound and chief_member values.
     */
    public final static String SCREEN_NAME_CHIEF_HOME="chief_home";
    public final static String SCREEN_NAME_CHIEF_HOME_VISA="chief_visa";

    /**
     * The airtrans_hall and daytrip_hall groups share the action home and the labels certificate,
     * daytrip, insurance, recommend, service, ticket and travel_info; only the category text
     * separates a label in one group from the same label in the other.
     */
    public final static String EVENT_JIESONGJI_CATEGORY="airtrans_hall";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_ACTION="home";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_CERTIFICATE_LABEL="certificate";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_DAYTRIP_LABEL="daytrip";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_INSURANCE_LABEL="insurance";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_RECOMMEND_LABEL="recommend";//旅行tips
    public final static String EVENT_JIESONGJI_HOME_SERVICE_LABEL="service";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_TICKET_LABEL="ticket";//接送机首页
    public final static String EVENT_JIESONGJI_HOME_TRAVWLINFO_LABEL="travel_info";//接送机首页


    public final static String EVENT_RIYOU_CATEGORY="daytrip_hall";//一日游首页
    public final static String EVENT_RIYOU_HOME_RECOMMEND_LABEL="recommend";//tips
    public final static String EVENT_RIYOU_HOME_ACTION="home";//一日游首页
    public final static String EVENT_RIYOU_HOME_CERTIFICATE_LABEL="certificate";//一日游首页
    public final static String EVENT_RIYOU_HOME_DAYTRIP_LABEL="daytrip";//一日游首页
    public final static String EVENT_RIYOU_HOME_INSURANCE_LABEL="insurance";//一日游首页
    public final static String EVENT_RIYOU_HOME_SERVICE_LABEL="service";//一日游首页
    public final static String EVENT_RIYOU_HOME_TICKET_LABEL="ticket";//一日游首页
    public final static String EVENT_RIYOU_HOME_TRAVWLINFO_LABEL="travel_info";//一日游首页
    /**
     * modify_info, daytrip_info, travellers_info, traffic_info and check_info appear only in this
     * group.
     */
    public final static String EVENT_RIYOU_HOME_MODIF_LABEL="modify_info";//一日游首页
    public final static String EVENT_RIYOU_HOME_DAY_LABEL="daytrip_info";//一日游首页
    public final static String EVENT_RIYOU_HOME_TRAVELLERS_LABEL="travellers_info";//一日游首页
    public final static String EVENT_RIYOU_HOME_TRAFFIC_LABEL="traffic_info";//一日游首页
    public final static String EVENT_RIYOU_HOME_CHECK_LABEL="check_info";//一日游首页


    /**
     * travel_manager is both the category and EVENT_MYHOME_TRAVELMANAGER_ACTION, and it begins
     * travel_manager_home.
     */
    public final static String  EVENT_TRAVELMANAGER_CATEGORY="travel_manager";//旅行管家
    public final static String EVENT_MYHOME_TRAVELMANAGER_ACTION="travel_manager";//旅行管家
    public final static String  EVENT_MYHOME_TRAVELMANAGER_CLICK_LABEL="click";

    public  final static String EVENT_TRAVELMANAGER_HOME_ACTION="home";
    /**
     * Immigration_click is capitalised, unlike the other travel-manager labels, so a lower-case
     * comparison would not match it.
     */
    public  final static String EVENT_TRAVELMANAGER_HOME_IMMIGRATE_LABEL="Immigration_click";
    public  final static String EVENT_TRAVELMANAGER_HOME_VOICE_LABEL="voice_click";
    public  final static String EVENT_TRAVELMANAGER_HOME_RATE_LABEL="rate_modfiy";
    public  final static String EVENT_TRAVELMANAGER_HOME_EXPENSEADD_LABEL="expense_add";
    public  final static String EVENT_TRAVELMANAGER_HOME_EXPENSEINFO_LABEL="expense_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_DIYTOUR_LABEL="DIY_tour_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_DAYTRIPL_LABEL="daytripl_hall_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_AIRTRANS_LABEL="airtrans_hall_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_INSURANCE_LABEL="insurance_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_VISA_LABEL="visa_hall_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_TICKETS_LABEL="tickets_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_7DAY_LABEL="weather_7day_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_PASSPORTINFO_LABEL="passport_info";
    public  final static String EVENT_TRAVELMANAGER_HOME_PASSPORTADD_LABEL="passport_add";
    public  final static String EVENT_TRAVELMANAGER_HOME_PASSPORTMORE_LABEL="passport_more";


    public final static String SCREEN_NAME_TQ_HOME="tq_home";//天气
    public final static String SCREEN_NAME_RIYOU_HALL_HOME="daytrip_hall_home";//一日游首页
    public final static String SCREEN_NAME_JIESONGJI_HALL_HOME="airtrans_hall_home";//接送机首页
    public final static String SCREEN_NAME_TRAVEL_MANAGER_HOME="travel_manager_home";//旅行管家home


    /**
     * Equals SCREEN_NAME_VISAHALL_METARIALS; the other upload values also start with visahall_ and
     * contain spaces.
     */
    public static  final String VISA_HOME_DATA_UPLOAD = "visahall_data uploading new";//资料上传
    public static  final String VISA_INDIVIDUAL_DATA_UPLOAD = "visahall_individual data uploading";//个人资料上传
    public static  final String VISA_PASSPORT_INFOMATION = "visahall_passport information";//护照信息
    public static  final String VISA_PASSPORT_UPLOAD = "visahall_passport upload";//护照资料上传
    public static  final String VISA_PHOTO_UPLOAD = "visahall_photo upload";//材料上传


    /**
     * Each action is the category minus journey_ plus one segment, for example customization_trip
     * plan_days.
     */
    public  final static String EVENT_TRIP_PLAN_CATEGORY ="journey_customization_trip plan"; //定制-旅游计划
    public  final static String EVENT_TRIP_PLAN_CITY_ACTION ="customization_trip plan_city"; //定制-旅游计划目的地
    public  final static String EVENT_TRIP_PLAN_DAYS_ACTION ="customization_trip plan_days"; //定制-旅游计划几天
    public  final static String EVENT_TRIP_PLAN_DATE_ACTION ="customization_trip plan_date"; //定制-旅游计划日期
    public  final static String EVENT_TRIP_PLAN_PLAN_ACTION ="customization_trip plan_plane"; //定制-旅游计划机票
    public  final static String EVENT_TRIP_PLAN_PLAN_NEXT_ACTION ="customization_trip plan_next"; //定制-旅游计划下一步
    public  final static String EVENT_TRIP_PLAN_HOTEL_ACTION ="customization_trip plan_hotel"; //定制-旅游计划酒店

    /**
     * visa/photo/detail/total starts with visa/ but not visa/order/, so it falls outside the
     * visa/order/detail/ paths.
     */
    public final  static String PHOTO_ORDER_DETAIL="visa/photo/detail/total";//照片办理订单详情

    /**
     * my_order prefixes SCREEN_NAME_MY_ORDER_LIST and the my_order_ actions below, one of which,
     * my_order_journey recommend, contains a space.
     */
    public final static String EVENT_MYORDER_CATEGORY = "my_order";//我的订单
    /**
     * my_journey prefixes my_journey_private.
     */
    public final static String EVENT_my_journey_ACTION = "my_journey";//我的行程界面
    public final static String EVENT_MY_JOURNEY_PRIVATE_ACTION = "my_journey_private";//我的行程点击定制游
    public final static String EVENT_MYORDER_CUSTOMIZATION_ACTION = "my_order_customization";//我的订单点击定制游
    public final static String EVENT_MYORDER_JOURNEY_RECOMMEND_ACTION = "my_order_journey recommend";//我的界面点击旅行攻略
    public final static String EVENT_MY_ORDER_ENTRANCE_ACTION = "my_order_entrance";//我的订单点击开启

    //购物车的统计
    public static final String SCREEN_SHOPPING_CART="shopping_cart";//购物车
    /**
     * shopping_cart prefixes these three events.
     */
    public static final String EVENT_SHOPPING_CART_POPULAR_SEASON="shopping_cart_popular_season";
    public static final String EVENT_SHOPPING_CART_LINK_VISA="shopping_cart_link_visa";
    public static final String EVENT_SHOPPING_CART_LINK_DESTINATION="shopping_cart_link_destination";

    //行程定制ScreenName统计
    public static final String EVENT_JOURNEY_COUNTRY_CATEGORY="journey_country";
    /**
     * journey_country prefixes journey_country_list, so startsWith("journey_country") matches both
     * categories and every action in this block.
     */
    public static final String EVENT_JOURNEY_COUNTRY_RECOMMEND_ACTION="journey_country_journey recommend";//攻略-推荐
    public static final String EVENT_JOURNEY_COUNTRY_LIST_CATEGORY="journey_country_list";
    public static final String EVENT_JOURNEY_COUNTRY_LIST_ACTION="journey_country_list_private";//国家列表-定制情结点击
    public static final String EVENT_JOURNEY_COUNTRY_CUSTOMIZATION_ACTION ="journey_country_customization";//攻略-定制
    /**
     * Ends in select country, the EVENT_select_country_VALUE phrase, space included.
     */
    public static final String EVENT_SELECT_COUNTRY_ACTION="journey_country_list_select country";
}
