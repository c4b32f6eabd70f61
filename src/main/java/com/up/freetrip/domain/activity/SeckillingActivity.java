/*
 * Extends Activity with the data for a seckilling round: a list of award codes, a lucky code, the
 * code length, rule and award text, the current award order number and an awarded flag. The
 * getters replace unset or out-of-range values with defaults (0, 1, -1 or AWARDED_NO), so callers
 * always get a plain int back.
 */
package com.up.freetrip.domain.activity;

import java.util.List;

// seckilling | 秒杀活动
public class SeckillingActivity extends Activity {

	// 是否已经获得奖励
	public static final int AWARDED_YES = 1;
	public static final int AWARDED_NO  = 0;

	// 状态码奖励 | ready、not ready
	public static final int STATUS_AWARD_CODE_AVAILABLE     = 0;
	public static final int STATUS_AWARD_CODE_UNAVAILABLE   = 1;


	private List<Integer>	awardCodes;
	private Integer 		luckyCode;			// 幸运码
	private int 		    awardCodeLength;	// 奖励码长度
	private String          ruleInfo;			// 规则信息 | html code
	private String          awardInfo;			// 奖励信息 | picUrl txtInfo
	private String          awardDescription;	// 奖励描述
	private Integer         number;				// 当前领奖顺序
	private Integer 		hasAwarded;			// 是否已获得奖励


	public List<Integer> getAwardCodes() {
		return this.awardCodes;
	}

	public void setAwardCodes(List<Integer> awardCodes) {
		this.awardCodes = awardCodes;
	}


	public int getLuckyCode() {
		// Returns 0 when no lucky code was set, so this getter cannot tell a stored 0 from an
		// unset code.
		return this.luckyCode == null ? 0 : this.luckyCode;
	}

	public void setLuckyCode(int luckyCode) {
		this.luckyCode = luckyCode;
	}

	public int getAwardCodeLength() {
		// Clamps to at least 1: a stored 0 or -3 returns 1, while a stored 6 returns 6.
		return this.awardCodeLength >= 1 ? this.awardCodeLength : 1;
	}

	public void setAwardCodeLength(int awardCodeLength) {
		this.awardCodeLength = awardCodeLength;
	}

	public String getRuleInfo() {
		return ruleInfo;
	}

	public void setRuleInfo(String ruleInfo) {
		this.ruleInfo = ruleInfo;
	}

	public String getAwardInfo() {
		return awardInfo;
	}

	public void setAwardInfo(String awardInfo) {
		this.awardInfo = awardInfo;
	}

	public String getAwardDescription() {
		return awardDescription;
	}

	public void setAwardDescription(String awardDescription) {
		this.awardDescription = awardDescription;
	}

	public int getNumber() {
		// -1 means no order number yet; for example, before setNumber is called this returns -1.
		return number == null? -1 : this.number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getHasAwarded() {
		return hasAwarded == null ? AWARDED_NO : hasAwarded;
	}

	public void setHasAwarded(int hasAwarded) {
		this.hasAwarded = hasAwarded;
	}
}
