/*
 * Tag layout for points of interest: tags shrink with distance, the radar spans 10000 distance
 * units, and pitches come from 12° slots across -90 to 90. addPost wraps a Spot and its Category
 * in a POI tag item, typed by UPPostUtils.getPostType, and passes it to addViewItem.
 */
package com.taldator.ar.view;

import android.content.Context;
import android.util.SparseArray;

import com.taldator.ar.tag.AbsTagItem;
import com.taldator.ar.util.UPPostUtils;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.poi.Spot;

public class PoiTagLayout extends AbsTagLayout {

	protected final float SHOW_YAW_RANGE = 45.f;
	protected final float SHOW_PITCH_RANGE = 60.f;
	protected final float PITCH_RANGE = 180.f;
	protected int MAX_RADAR_RANGE = 10000;

	public PoiTagLayout(Context context) {
		super(context);
	}


	@Override
	protected double getAxisX(double degX, int width) {
		double axis_x = (Math.tan(degX / 180.0 * Math.PI) / Math.tan(SHOW_YAW_RANGE / 360.0f * Math.PI)
				* width / 2.0 + (width / 2) - width / 6);// 因为标签的起点不是中心点，纠正一下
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
		// Shrinks linearly to a floor of 0.7: distance 1500 gives 0.85, and anything from 3000 up,
		// or NaN, gives 0.7.
		float scale = 1 - 0.3f * (dis / 3000.0f);
		if(!(scale > 0.7)){
			scale = 0.7f;
		}
		return scale;
	}

	@Override
	protected float getRadarRange(){
		return MAX_RADAR_RANGE;
	}

	protected double getPitch(double yaw, int nMaxCount, SparseArray<AbsTagItem> tagItems, AbsTagItem tagItem) {
		float pitch = 0;
		float minPitch = -90.f;
		float maxPitch = 90.f;
		// Ignores nMaxCount: there are always 180 / 12 = 15 slots of 12°, marked taken by tags
		// within 22.5° of yaw.
		int nCount = (int) (PITCH_RANGE / 12.f);
		float fPitchUnit = PITCH_RANGE / nCount;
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
			if (diff < 45 / 2.f) {
				int nRealIndex = (int) ((fTmpPitch + maxPitch) / fPitchUnit);
				if (nRealIndex < nCount)
					isFill[nRealIndex] = true;
			}
		}

		int nIndex = 0;
		int nMin = nCount;
		// (0 + 90) / 12 = 7.5 truncates to slot 7, so the search favours pitches just below zero.
		// Ties go to the lower slot, and a full set falls back to slot 0.
		int nTargetIndex = (int) ((pitch + maxPitch) / fPitchUnit);
		for (int i = 0; i < nCount; i++) {
			if (!isFill[i]) {
				if (Math.abs(i - nTargetIndex) < nMin) {
					nIndex = i;
					nMin = Math.abs(i - nTargetIndex);
				}
			}
		}
		// Slot 7 gives -6 to -1 after jitter. Slots far from the middle break the ±50 limit in
		// addViewItem: slot 12 gives 54 to 59 and slot 0 gives -90 to -85, so those tags are
		// dropped.
		return nIndex * fPitchUnit + minPitch + Math.random() * 5;
	}

	@Override
	protected boolean isShowByDegx(double degx) {
		return Math.abs(degx) < 42.5;
	}


	public void addPost(Spot post, Category category) {
		if (post != null) {
			AbsTagItem item = null;
			try {
				item = AbsTagItem.createTagItem(mContext,
						UPPostUtils.TAG_TYPE.POI);
				if (item != null) {
					item.setType(UPPostUtils.getPostType(post));
					item.setPost(post);
					item.setCategory(category);
					addViewItem(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
