/*
 * Describes a POI category with an id, name, description, parent id, level, type, three image
 * URLs, tree fields, and create and modify times. The public constants are fixed ids and type
 * codes for other code to compare against; the type field starts as TYPE_SCENE. Getters of boxed
 * fields fall back to 0 for the parent id, level and the left and right values. They fall back to
 * -1 for type and for the two timestamps.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

public class Category extends FreeTrip {

	/* Subway station Category id */
	public static final int ID_SUBWAY_STATION = 10000170;
	/* train station Category id */
	public static final int ID_TRAIN_STATION = 10000165;
	/* Bus station Category id */
	public static final int ID_BUS_STATION = 10000164;
	/* Scene Category id */
	public static final int ID_SCENE = 10000161;
	/* Wharf Category id */
	public static final int ID_WHARF = 10000169;
	/** 分组服务系统自定POI分类 */
	public static final int TYPE_GROUP_TRANS = 100;
	/** 众包系统自定POI分类 */
	public static final int TYPE_UGC = 1001;
	/** 外部系统EGC POI分类 */
	public static final int TYPE_EGC = 1000;
	/** 万事达行为数据 */
	public static final int TYPE_WANSHIDA = 20000;
	/** 景点 */
	public static final int TYPE_SCENE = 2000;
	/** 酒店 */
	public static final int TYPE_HOTEL = 2001;
	/** 机场 */
	public static final int TYPE_AIRPORT = 2002;
	/** 餐厅 */
	public static final int TYPE_RESTAURANT = 2003;
	/** 汽车站 */
	public static final int TYPE_BUS_STATION = 2004;
	/** 火车站 */
	public static final int TYPE_TRAIN_STATION = 2005;
	/** 商场 */
	public static final int TYPE_SHOPPING = 2006;
	/** 游乐场 */
	public static final int TYPE_ENTERTAINMENT = 2007;
	/** 码头 */
	public static final int TYPE_WHARF = 2009;
	/** 地铁站 */
	public static final int TYPE_SUBWAY_STATION = 2010;
	
	// subClass id
	public static final int ID_AIRPORT = 2;
	public static final int ID_HOTEL = 3;
	public static final int ID_RESTAURANT = 4;
	public static final int ID_SHOPPING = 5;
	public static final int ID_ENTERTAINMENT = 6;

	/**
	 * categoryId is a primitive long, so it reads 0 until set and has no null state, unlike
	 * parentCatId.
	 */
	private long categoryId;

	private String name;

	private String description;

	/**
	 * getParentCatId returns 0 when unset, so a category with no parent and one whose parent id is
	 * 0 look the same to callers.
	 */
	private Long parentCatId;

	private Integer level;

	/**
	 * Starts as TYPE_SCENE (2000), so a new Category reports type 2000 rather than the -1
	 * fallback; -1 appears only if the field is null, which the int setter cannot cause.
	 */
	private Integer type = TYPE_SCENE;

	private String url;

	private String urlPress;

	private String urlOver;

	/**
	 * treeType is a free String; nothing here checks it against the left and right values.
	 */
	private String treeType;

	/**
	 * left and right are nullable and read as 0 when unset; the getters do not compare the two to
	 * each other.
	 */
	private Integer left;

	private Integer right;

	private Long createTime;

	private Long lastModifyTime;

	private String caption;

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getParentCatId() {
		return parentCatId == null ? 0 : parentCatId;
	}

	public void setParentCatId(long parentCatId) {
		this.parentCatId = parentCatId;
	}

	public int getLevel() {
		return level == null ? 0 : level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getType() {
		return type == null ? -1 : type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlPress() {
		return urlPress;
	}

	public void setUrlPress(String urlPress) {
		this.urlPress = urlPress;
	}

	public String getUrlOver() {
		return urlOver;
	}

	public void setUrlOver(String urlOver) {
		this.urlOver = urlOver;
	}

	public String getTreeType() {
		return treeType;
	}

	public void setTreeType(String treeType) {
		this.treeType = treeType;
	}

	public int getLeft() {
		return left == null ? 0 : left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return right == null ? 0 : right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	/**
	 * Returns -1 for an unset create time, unlike the 0 fallback used for the parent id and level.
	 */
	public long getCreateTime() {
		return createTime == null ? -1 : createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastModifyTime() {
		return lastModifyTime == null ? -1 : lastModifyTime;
	}

	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

}
