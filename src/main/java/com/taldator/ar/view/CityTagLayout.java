/*
 * Tag layout for city markers: every tag is drawn at full size, plotted on a radar spanning
 * 10,000,000 distance units, and stacked into pitch slots so tags in similar directions do not
 * overlap. addCity wraps a City in a city-type tag item and passes it to addViewItem.
 */
package com.taldator.ar.view;

import android.content.Context;
import android.util.SparseArray;

import com.taldator.ar.PostLoader;
import com.taldator.ar.tag.AbsTagItem;
import com.taldator.ar.util.UPPostUtils;
import com.up.freetrip.domain.metadata.City;

public class CityTagLayout extends AbsTagLayout {

	protected final float SHOW_YAW_RANGE = 45.f;
	protected final float SHOW_PITCH_RANGE = 60.f;
	protected final float MAX_RADAR_RANGE = 10000 * 1000.0f;
	protected final float PITCH_RANGE = 90;

	public CityTagLayout(Context context) {
		super(context);
	}

	@Override
	protected double getAxisX(double degX, int width) {
		// Perspective projection over a 45° field: tan(degX)/tan(22.5°) spans ±1 across half the
		// width, then a sixth of the width is subtracted. For width 1080, degX 0 gives 540 - 180 =
		// 360 and degX 22.5 gives 900.
		double axis_x = Math.tan(degX / 180.0 * Math.PI) / Math.tan(SHOW_YAW_RANGE / 360.0f * Math.PI)
				* width / 2.0 + (width / 2) - width / 6;// 因为标签的起点不是中心点，纠正一下
		return axis_x;
	}

	@Override
	protected double getAxisY(double degY, int height) {
		double axis_y = Math.tan(degY / 180.0 * Math.PI) / Math.tan(SHOW_PITCH_RANGE / 360.0f * Math.PI)
				* height / 2.0 + (height / 2);
		return axis_y;
	}

	@Override
	protected float getViewScale(float dis) {
		return 1.f;
	}

	@Override
	protected float getRadarRange() {
		return 10000 * 1000.0f;
	}

	protected double getPitch(double yaw, int nMaxCount, SparseArray<AbsTagItem> tagItems, AbsTagItem tagItem) {
		float pitch = 0;
		// With the 30 passed in by AbsTagLayout, this gives 30 slots of 3° covering -45 to 45.
		// Tags within 22.5° of yaw mark their slot. The index check skips pitches of 45 or more,
		// which map to slot 30.
		int nCount = Math.min(nMaxCount, 30);
		double fPitchUnit = PITCH_RANGE / nCount;
        boolean[] isFill = new boolean[nCount];
		for (int i = 0; i < nCount; i++) {
			isFill[i] = false;
		}
		for (int i = 0; i < tagItems.size(); i++) {
			AbsTagItem tmpTagItem = tagItems.valueAt(i);
			double fTmpYaw = tmpTagItem.getYaw();
			double fTmpPitch = tmpTagItem.getPitch();

			double diff = Math.abs(fTmpYaw - yaw);
			if (diff > 180)
				diff = 360 - diff;
			if (diff < SHOW_YAW_RANGE / 2.f) {
				int nRealIndex = (int) ((fTmpPitch + PITCH_RANGE / 2.f) / fPitchUnit);
				if (nRealIndex < nCount)
					isFill[nRealIndex] = true;
			}
		}

		int nIndex = 0;
		int nMin = nCount;
		// The target is slot 15 (pitch 0). The nearest free slot wins, the lower one on a tie
		// since the comparison is strict, and slot 0 is used when all are taken.
		int nTargetIndex = (int) ((pitch + PITCH_RANGE / 2.f) / fPitchUnit);
		for (int i = 0; i < nCount; i++) {
			if (!isFill[i]) {
				if (Math.abs(i - nTargetIndex) < nMin) {
					nIndex = i;
					nMin = Math.abs(i - nTargetIndex);
				}
			}
		}
		// Adds 0 to 5° of jitter, so results fall in [-45, 47) and always pass the ±50 check in
		// addViewItem; slot 14, for example, gives -3 to 2.
		return nIndex * fPitchUnit - PITCH_RANGE / 2.f + Math.random() * 5;
	}

	@Override
	protected boolean isShowByDegx(double degx) {
		return Math.abs(degx) < 42.5;
	}

    public void addCity(City city) {
        if (city != null) {
            AbsTagItem item = null;
            try {
                item = AbsTagItem.createTagItem(mContext,
                        UPPostUtils.TAG_TYPE.CITY);
                if (item != null) {
                    item.setType(PostLoader.PostType.POST_CITY);
                    item.setCity(city);
                    addViewItem(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
