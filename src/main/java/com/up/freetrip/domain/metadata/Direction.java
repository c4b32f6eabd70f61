package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 角度表示地球上的一个方向（角度范围必须为0≤N＜360度）<br> 
 * 以地球表面上任意一点为坐标原点,当前的北方为Yaw角等0度线,顺时针旋转为正<br>
 * +Y方向为Yaw角等360度线,以右手系服务器坐标系为模型<br>
 * 		.....................+Y(Yaw=360度,0度)....................<br>
		...............Yaw=345度.........Yaw=15度..............<br>
		.............Yaw=330度...............Yaw=30度..............<br>
		............Yaw=300度........................Yaw=60度..............<br>
		.................Yaw=270度...........................Yaw=90度..<br>
		.........-X.........Yaw=240度...............Yaw=120度........+X..<br>
		......................Yaw=210度........Yaw=150度...............<br>
		..............................Yaw=190度....................................<br>
		...........................-Y（Yaw=180度）............................<br>
 *
 */
public class Direction extends FreeTrip {

	/**
	 * Boxed. The pitch and roll getters return 0 when unset.
	 */
	private Float pitch;
	private Float yaw;
	private Float roll;

	/**
	 * @return pitch 俯仰角
	 */
	public float getPitch() {
		return pitch == null ? 0.0f : pitch;
	}

	/**
	 * @param pitch the pitch to set
	 */
	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/**
	 * @return yaw 航向角
	 */
	public float getYaw() {
		// Applies the same folding as setYaw. Values at or below 0 become 0 rather than wrapping,
		// so -30 reads as 0 and 370 reads as 10.
		if (yaw == null || yaw - 0 <= 0) {
			return 0;
		} else if (yaw - 360 >= 0) {
			return yaw % 360;
		}

		return yaw;
	}

	/**
	 * 以地球表面上任意一点为坐标原点,当前的北方为0度线,顺时针旋转为正,Yaw角范围必须为0≤N＜360度
	 * @param yaw the yaw to set
	 */
	public void setYaw(float yaw) {
		// Keeps yaw in [0, 360). Negatives clamp to 0 instead of wrapping, so -90 stores 0, not
		// 270. Also, 720 stores 0 and 365.5 stores 5.5.
		if (yaw - 0 <= 0) {
			this.yaw = 0f;
		} else if (yaw - 360 >= 0) {
			this.yaw = yaw % 360;
		} else {
			this.yaw = yaw;
		}
	}

	/**
	 * @return roll 翻转角
	 */
	public float getRoll() {
		return roll == null ? 0.0f : roll;
	}

	/**
	 * @param roll the roll to set
	 */
	public void setRoll(float roll) {
		this.roll = roll;
	}

}
