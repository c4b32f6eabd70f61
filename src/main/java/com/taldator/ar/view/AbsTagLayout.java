/*
 * Lays out tag views over the screen and mirrors them as points on a radar. Subclasses add tags
 * through addViewItem, which stores them in mTagItems. updatePosition refreshes every tag against
 * the viewer's location. Each updateDirection call positions every tag from its yaw and pitch
 * relative to the device, then rebuilds the radar point list. The abstract methods supply the
 * projection, scale, radar range, visibility test and pitch placement.
 */
package com.taldator.ar.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldator.ar.PostLoader;
import com.taldator.ar.tag.AbsTagItem;
import com.taldator.ar.util.UPAngleUtils;
import com.taldator.library.nineoldandroids.view.ViewHelper;
import com.taldator.main.R;
import com.taldator.main.util.UPLocationUtils;
import com.elverex.freetrip.core.map.MapUtil;
import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.Map;

public abstract class AbsTagLayout extends RelativeLayout {
	private static final int MAX_TAG_COUNT = 30;
	protected Context mContext;
	protected Map<PostLoader.PostType, Boolean> mFilterMap;

	protected RadarView mRadarView;
	protected SparseArray<AbsTagItem> mTagItems = new SparseArray<AbsTagItem>();
	/**
	 * Next key for mTagItems; it starts at 1, grows only when a tag is accepted, and clear()
	 * resets it.
	 */
	protected int mItemIndex = 1;

	protected com.up.freetrip.domain.metadata.Position mPosition = null;// 起始点
	/**
	 * Handed to mRadarView by reference and cleared and refilled on each updateDirection, so the
	 * radar draws whatever it currently holds.
	 */
	private ArrayList<RadarView.PointXY> mPointXYs;

	public AbsTagLayout(Context context) {
		this(context, null);
	}

	public AbsTagLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsTagLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.tag_layout, this, true);
		mRadarView = (RadarView) findViewById(R.id.iv_radar);
		mPointXYs = new ArrayList<>();
	}

	public void setmFilterMap(Map<PostLoader.PostType, Boolean> filterMap) {
		this.mFilterMap = filterMap;
	}

	/**
	 * 判断当前区域中的标签数量
	 *
	 * @return 数量
	 */
	public int getItemCount() {
		return mTagItems != null ? mTagItems.size() : 0;
	}

	/**
	 * 清空当前区域标签列表
	 */
	public void clear() {
		int nCount = mTagItems.size();
		for (int i = 0; i < nCount; i++) {
			AbsTagItem tag = mTagItems.valueAt(i);
			if (tag != null) {
				removeView(tag.getView());
			}
		}
		mTagItems.clear();
		// Also restores the radar background; the radar's points are not emptied here and stay
		// until the next updateDirection.
		mRadarView = (RadarView) findViewById(R.id.iv_radar);
		mRadarView.setBackgroundResource(R.drawable.btn_ar_guide);
		mItemIndex = 1;
	}

	/**
	 * 设置初始位置
	 *
	 * @param position 初始位置
	 */
	public void updatePosition(Position position) {

		if (position == null) {
			return;
		}
		// The first non-null position is always taken; later ones only when they lie at least 50
		// from the current one, so small jitter does not make every tag recompute.
		if (mPosition != null) {
			double fPointsDistance = UPLocationUtils.getPointsDistance(position, mPosition);
			//误差为50米时，不刷新
			if (fPointsDistance < 50) {
				return;
			}
		}
		mPosition = position;
		// 更新坐标缓存
		for (int i = 0; i < mTagItems.size(); i++) {
			AbsTagItem item = mTagItems.valueAt(i);
			item.updatePosition(mPosition);
		}
	}

	protected void addViewItem(AbsTagItem item) {
		item.setPosition(mPosition);
		// 更新坐标缓存
		item.updatePosition(mPosition);
		// The subclass picks a pitch away from nearby tags. The tag is kept only if that pitch is
		// within ±50; otherwise it is dropped and never gets a key or a view. Its view is created
		// lazily in updateDirection.
		double fPitch = getPitch(item.getYaw(), MAX_TAG_COUNT, mTagItems, item);
		if (Math.abs(fPitch) < 50) {// 当高度角大于50度时，不显示
			item.setPitch(fPitch);
			mTagItems.append(mItemIndex, item);
			mItemIndex++;
		}
	}

	/**
	 * 更新指南针方向
	 * @param deviceYaw 方向角
	 * @param devicePitch 俯仰角
	 */
	public void updateDirection(double deviceYaw, double devicePitch) {
		mPointXYs.clear();
		deviceYaw = UPAngleUtils.convertAngle(deviceYaw);
		for (int i = 0; i < mTagItems.size(); i++) {
			AbsTagItem item = mTagItems.valueAt(i);

			double fDegX = getDegX(item.getYaw(), deviceYaw);
			double fDegY = getDegY(item.getPitch(), devicePitch);
			float fDis = item.getDistance();

			if (isShowByDegx(fDegX)) {// 只绘制一定范围内的标签
			    if (!item.isInitialed()) {
					item.findViews();
					// A view is added the first time its tag enters the visible range, inserted
					// before the current last child so that child keeps drawing over the tags.
					addView(item.getView(),getChildCount() - 1);
					item.loadSubViewImage();
				} else if (item.getView().getVisibility() != View.VISIBLE) {
					item.getView().setVisibility(View.VISIBLE);
					item.loadSubViewImage();
				}

				View view = item.getView();
				PostLoader.PostType type = item.getType();

				if (mFilterMap != null) {
					if (mFilterMap.containsKey(type)) {
						boolean isAllow = mFilterMap.get(type);
						if (!isAllow) {
							view.setVisibility(View.GONE);
							// A type mapped to false is hidden and skips both positioning and its
							// radar point. Types absent from the map, or any type when the map is
							// null, stay visible.
							continue;
						}
					}
				}

				scaleView(view, getViewScale(fDis));
				float axis_x = (float) getAxisX(fDegX, getWidth());
				float axis_y = (float) getAxisY(fDegY, getHeight());

				view.setX(axis_x);
				view.setY(axis_y);

			} else {// 其他的不显示
				if (item.isInitialed()) { // 已初始化
					item.getView().setVisibility(View.GONE);
				}
			}

			// Radar points are built whether or not the tag is in the visible range. City tags are
			// always plotted; other types only when the filter map maps their type to true, so
			// with no filter map only cities show on the radar.
			PostLoader.PostType type = item.getType();
			if(type == PostLoader.PostType.POST_CITY){
				RadarView.PointXY pointXY = new RadarView.PointXY();
				pointXY.x = getRadarX(fDis, fDegX, mRadarView.getRadarRadius());
				pointXY.y = getRadarY(fDis, fDegX, mRadarView.getRadarRadius());
				mPointXYs.add(pointXY);
			}else if (mFilterMap != null) {
				if (mFilterMap.containsKey(type)) {
					boolean isAllow = mFilterMap.get(type);
					if (isAllow) {
						RadarView.PointXY pointXY = new RadarView.PointXY();
						pointXY.x = getRadarX(fDis, fDegX, mRadarView.getRadarRadius());
						pointXY.y = getRadarY(fDis, fDegX, mRadarView.getRadarRadius());
						mPointXYs.add(pointXY);
					}
				}
			}

		}
		mRadarView.setPointXY(mPointXYs);
	}

	@TargetApi(11)
	private void scaleView(View view, float fScale) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setScaleX(fScale);
			view.setScaleY(fScale);
		} else {
			ViewHelper.setScaleX(view, fScale);
			ViewHelper.setScaleY(view, fScale);
		}
	}

	/**
	 * Plots on a circle centred at (radius, radius), with fDegX 0 pointing up. With radius 100,
	 * range 10000, distance 5000 and fDegX 90, x = 100 + 1 × 0.5 × 100 = 150. Tags at or beyond
	 * the range are pinned at 0.95 of the radius.
	 */
	protected float getRadarX(float fDis, double fDegX, int mRadarRadius) {
        float radar_x;
        float maxRange = getRadarRange();
		if (fDis < maxRange) {
			radar_x = (float) (mRadarRadius + Math.sin(MapUtil.degreeToRadian(fDegX)) * (fDis / maxRange)
					* mRadarRadius);
		} else {
			radar_x = (float) (mRadarRadius + Math.sin(MapUtil.degreeToRadian(fDegX)) * 0.95 * mRadarRadius);
		}
		return radar_x;
	}

	/**
	 * Same scaling with cosine and subtraction, so a tag straight ahead at half range lands at y =
	 * 100 - 50 = 50, above the centre.
	 */
	protected float getRadarY(float fDis, double fDegX, int mRadarRadius) {
        float radar_y;
        float maxRange = getRadarRange();
        if (fDis < maxRange) {
			radar_y = (float) (mRadarRadius - Math.cos(MapUtil.degreeToRadian(fDegX)) * (fDis / maxRange) * mRadarRadius);
		} else {
			radar_y = (float) (mRadarRadius - Math.cos(MapUtil.degreeToRadian(fDegX)) * 0.95 * mRadarRadius);
		}
		return radar_y;
	}

	protected double getDegX(double tagYaw, double deviceYaw) {
		double degX = tagYaw - deviceYaw;
		return UPAngleUtils.convertAngle(degX);
	}

	protected double getDegY(double tagPitch, double devicePitch) {
		// Positive when the device points higher than the tag; results at or below -90, and NaN,
		// become -90.
		double fDegY = devicePitch - tagPitch;
        if(!(fDegY > -90)){
            fDegY = -90;
        }
		return fDegY;
	}

	protected abstract double getAxisX(double degX, int width);

	protected abstract double getAxisY(double degY, int height);

	protected abstract float getViewScale(float dis);

	protected abstract float getRadarRange();

	/**
	 * Returns the pitch for tagItem given the tags already near tagYaw; a magnitude of 50 or more
	 * makes addViewItem reject it.
	 */
	protected abstract double getPitch(double tagYaw, int nMaxCount, SparseArray<AbsTagItem> tagItems,
									   AbsTagItem tagItem);

	protected abstract boolean isShowByDegx(double degx);
}
