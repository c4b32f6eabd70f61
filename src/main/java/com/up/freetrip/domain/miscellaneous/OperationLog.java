package com.up.freetrip.domain.miscellaneous;

/**
 * 操作日志
 */
public class OperationLog extends BaseLog {

	/** 浏览 */
	public static final int TYPE_VIEW = 0;
	/** 编辑 */
	public static final int TYPE_EDIT = 1;
	/** 增加 */
	public static final int TYPE_ADD = 2;
	/** 删除 */
	public static final int TYPE_DELETE = 3;

	/** 特殊 */
	public static final int TYPE_SPC = 100;

	/**
	 * An unset target reads as -1, so 0 remains usable as a real id. TYPE_VIEW is 0, the same
	 * value getType returns when type is unset.
	 */
	private Long targetDataId;

	/**
	 * @return targetDataId 操作的目标数据ID
	 */
	public long getTargetDataId() {
		return targetDataId == null ? -1 : targetDataId;
	}

	/**
	 * @param targetDataId the targetDataId to set
	 */
	public void setTargetDataId(long targetDataId) {
		this.targetDataId = targetDataId;
	}

}
