/*
 * Describes one entry in a layered permission tree. Each entry has its own long id, a number no
 * and a parentNo that points at its parent's no, plus an alias, description and url. The long ID_
 * constants are fixed ids of known permissions, grouped by range: 7000s for accounts and
 * configuration, 1000s for country, state and city, and 8000s for the management platform. The int
 * getters turn an unset no or parentNo into -1, which matches FOLDER_PARENT_NO.
 */
package com.up.freetrip.domain.account;

import com.up.freetrip.domain.FreeTrip;

/**
 * 层级权限
 */
public class Permission extends FreeTrip {

	/**
	 * Parent number meaning no parent; getParentNo returns an int, and -1 compared with this long
	 * widens to -1L, so an unset parentNo equals it.
	 */
	public static final long FOLDER_PARENT_NO = -1;

	// 基础信息
	public static final long ID_USER                    =  7001; // 帐户管理
	public static final long ID_GROUP                   =  7002; // 用户组管理
	public static final long ID_CATEGORY                =  7007; // 轨迹类目
	public static final long ID_CONF                    =  7006; // 基础配置

	public static final long ID_STATE		            =  1016; // 州
	public static final long ID_CITY                    =  1017; // 城市

	// 管理平台
	public static final long ID_SPOT                     = 8002;
	public static final long ID_ITRIP_SPOT  		     = 8001;
	public static final long ID_THEME                    = 8004;
    public static final long ID_DAYTOUR                  = 8003;
    public static final long ID_SPOT_EDIT                = 8005;
    public static final long ID_SPOT_EDIT_AUDIT          = 8006;
    public static final long ID_LINE                     = 8009;
    public static final long ID_NECESSARY                = 8007;
    public static final long ID_TRAFFIC_SCHEME           = 8010;
    public static final long ID_TRAFFIC_NODE             = 8012;
    public static final long ID_TICKET                   = 8013;
    public static final long ID_PICKUP                   = 8015;
    public static final long ID_TRAVELGUIDE              = 8017;
    public static final long ID_CITY_TRAVEL_GUIDE        = 8023;
    public static final long ID_ACTIVITY                 = 8016;
    public static final long ID_STATISTICS_ADMIN         = 8008;
    public static final long ID_COUNTRY                  = 1015;
	public static final long ID_STATISTICS_MK            = 8014;
	public static final long ID_CASH_RETURN              = 8011;
	public static final long ID_SK                       = 8018;
    public static final long ID_SK_RECORD                = 8019;
    public static final long ID_PROVIDER                 = 8020;
    public static final long ID_MI_PUSH                 = 8021;
    public static final long ID_HELPER_CUSTOMIZE        = 8022;
    public static final long ID_JOURNEY        = 8024;
    



    /**
     * Separate from no: the long id names the permission, while no and parentNo carry the tree
     * position.
     */
    private long permissionId;
	private String alias;
	private String description;
	/**
	 * Boxed so an unset value stays null inside the object; the getters map null to -1.
	 */
	private Integer no;
	private Integer parentNo;
	private String url;


    /** id */
    public long getPermissionId() {
        return permissionId;
    }
    public void setPermissionId(long permissionId) {
        this.permissionId = permissionId;
    }

    /** 别名 */
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** 描述 */
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /** No. */
    public int getNo() {
        // For example, a Permission built without setNo returns -1 here, not 0.
        return no == null ? -1 : no;
    }
    /**
     * Takes an int, so once set the field cannot return to null through this setter.
     */
    public void setNo(int no) {
        this.no = no;
    }

    /** 双亲No. */
    public int getParentNo() {
        return parentNo == null ? -1 : parentNo;
    }
    public void setParentNo(int parentNo) {
        this.parentNo = parentNo;
    }

    /** Url */
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

}
