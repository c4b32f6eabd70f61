/*
 * Models one named counter, a sequence name paired with its next id value, and lists the name
 * strings for each kind of record that draws numbers from such a counter. The class only holds
 * data. No method here picks or advances an id, so whatever counts up must write nextId itself
 * through setNextId. The constants can be passed to the two-argument constructor or to setName to
 * say which counter an instance stands for.
 */
package com.up.freetrip.domain;

/**
 * Sequence对应DB
 */
public class Sequence extends FreeTrip {

    /**
     * 序列名
     */
	private String name;
    /**
     * 当前最大值
     */
	private long nextId;
	
	/**
	 * Each SEQ_NUM_ constant is a distinct lowercase name ending in _num, and no two values are
	 * equal, so each record kind maps to its own sequence name.
	 */
	public static final String SEQ_NUM_ACCOUNT             = "account_num"; // 用户序列号
	public static final String SEQ_NUM_VERSION             = "version_num"; // 版本信息
	public static final String SEQ_NUM_FORBIDDEN           = "forbidden_num";
	public static final String SEQ_NUM_CATEGORY            = "category_num";
	public static final String SEQ_NUM_COUNTRY             = "country_num";
	public static final String SEQ_NUM_STATE               = "state_num";
	public static final String SEQ_NUM_CITY                = "city_num";
	public static final String SEQ_NUM_CHANNEL             = "channel_num";
	public static final String SEQ_NUM_THEME               = "theme_num";
	public static final String SEQ_NUM_ACCESS_SNAPSHOT     = "access_snapshot_num";
	public static final String SEQ_NUM_ACCESS_ACTIVE       = "access_active_num";
	public static final String SEQ_NUM_ACCESS_HISTORY      = "access_history_num";
	public static final String SEQ_NUM_LOG                 = "log_num";
	public static final String SEQ_NUM_RECORD_FEEYO_FNO    = "record_feeyo_fno_num";
	public static final String SEQ_NUM_REFMODEL            = "refmodel_num";
	public static final String SEQ_NUM_TRANSFER            = "transfer_num";
	public static final String SEQ_NUM_AGENT               = "agent_num";
	public static final String SEQ_NUM_SPOT                = "spot_num";
	public static final String SEQ_NUM_SPOT_EDIT           = "spot_edit_num";
	public static final String SEQ_NUM_ITEM                = "item_num";
	public static final String SEQ_NUM_POINT               = "point_num";
	public static final String SEQ_NUM_NECESSARY           = "necessary_num";
	public static final String SEQ_NUM_LINE                = "line_num";
	public static final String SEQ_NUM_FRAGMENT            = "fragment_num";
	public static final String SEQ_NUM_TICKET              = "ticket_num";
	public static final String SEQ_NUM_TRAFFIC             = "traffic_num";
	public static final String SEQ_NUM_TRAFFIC_TRIP_NODE   = "traffic_trip_node_num";
	public static final String SEQ_NUM_TRAFFIC_SCHEME      = "traffic_scheme_num";
	public static final String SEQ_NUM_TRAFFIC_SCHEME_TRIP= "traffic_scheme_trip_num";
	public static final String SEQ_NUM_TRAFFIC_SCHEME_TRIP_NODE = "traffic_scheme_trip_node_num";
	public static final String SEQ_NUM_ACTIVITY            = "activity_num";
	public static final String SEQ_NUM_ACTIVITY_RECORD     = "activity_record_num";
	public static final String SEQ_NUM_TRAVEL_GUIDE        = "travel_guide_num";
	public static final String SEQ_NUM_TRIPSERVICE         = "tripservice_num";
	public static final String SEQ_NUM_POSITION            = "position_num";
	public static final String SEQ_NUM_LOADING             = "loading_num";
	public static final String SEQ_NUM_STATISTICS          = "statistics_num";
	public static final String SEQ_NUM_DIRECTION           = "direction_num";
	public static final String SEQ_NUM_RESOURCE            = "resource_num";
	public static final String SEQ_NUM_RESOURCE_EDIT       = "resource_edit_num";

	public static final String SEQ_NUM_SK_RECORD           = "sk_record_num";

	//添加运营推广编号
	public static final String SEQ_NUM_POPULARIZATION           = "oper_popularization_num";
	//添加运营推广广点通统计编号
	public static final String SEQ_NUM_GDT_STATISTICS           = "gdt_statistics_num";
	//添加运营推广短信供应商编号
	public static final String SEQ_NUM_SMS_PROVIDER         = "sms_provider_num";
	public static final String SEQ_NUM_SMS_REQUEST          = "sms_request_num";
	// Crowd
	public static final String SEQ_NUM_CROWD                = "crowd_num";
	
	//反馈
	public static final String SEQ_NUM_FEEDBACK             = "feedback_num";
	
	//币种
	public static final String SEQ_NUM_CURRENCY             = "currency_num";
	
	//资源供应商
	public static final String SEQ_NUM_PROVIDER             = "provider_num";
	
	// Sns 
	public static final String SEQ_NUM_SNS_GROUP            = "sns_group_num";
	public static final String SEQ_NUM_SNS_FOLLOW           = "sns_follow_num";
    /**
     * The constant name is spelled SEQ_NUM_SNS_ACVITITY while its value is sns_activity_num;
     * callers must refer to it by the name as spelled.
     */
    public static final String SEQ_NUM_SNS_ACVITITY         = "sns_activity_num";
    public static final String SEQ_NUM_SNS_LIKE             = "sns_like_num";
	public static final String SEQ_NUM_SNS_COMMENT          = "sns_comment_num";
	public static final String SEQ_NUM_SNS_MENTION          = "sns_mention_num";
	public static final String SEQ_NUM_SNS_MENTION_ACCOUNT_MENTIONED  = "sns_mention_account_mentioned_num";
	public static final String SEQ_NUM_SNS_TOPIC            = "sns_topic_num";
	public static final String SEQ_NUM_SNS_THEME            = "sns_theme_num";
    public static final String SEQ_NUM_SNS_MAIL             = "sns_mail_num";
	public static final String SEQ_NUM_SNS_FAVORIATE        = "sns_favoriate_num";

    //推送
	public static final String SEQ_NUM_PUSH = "push_num";
	

    /**
     * Leaves name null and nextId zero, for code that fills both fields through the setters
     * afterwards.
     */
    public Sequence() {
        super();
    }
    
    /**
     * Stores both arguments as given; neither is checked, so a null name or a negative nextId is
     * kept unchanged.
     */
    public Sequence(final String name, final long nextId) {
        this.name = name;
        this.nextId = nextId;
    }

    /**
     * 序列名
     * 可能值: 
     *  1. SEQ_NUM_ACCOUNT 
     *  2. SEQ_NUM_VERSION 
     */
    public String getName() {
        return name;
    }

    /**
     * Accepts any string, not just the two names listed above or the SEQ_NUM_ constants; nothing
     * checks the value.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 当前最大值 
     */
    public long getNextId() {
        // Returns the stored value unchanged; for example, after new Sequence(SEQ_NUM_CITY, 42)
        // this returns 42 until setNextId is called.
        return nextId;
    }

    /**
     * Overwrites the value outright; nothing here compares it with the old one, so it can move
     * down as well as up.
     */
    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

}
