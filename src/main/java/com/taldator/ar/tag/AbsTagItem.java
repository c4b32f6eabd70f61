/*
 * Models one augmented-reality label that points from the viewer to a target spot or city. A
 * subclass is picked by createTagItem, given its target through setPost or setCity, and then built
 * by findViews, which inflates it through findSubViews, routes clicks to onSubViewClick and
 * applies onDistanceChanged. updatePosition takes the viewer's position as origin, asks the
 * subclass for the target position via onSelfPosition, and stores the distance and bearing between
 * them. Setting a target after the view is built recomputes both at once.
 */
package com.taldator.ar.tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import com.taldator.ar.PostLoader;
import com.taldator.ar.util.UPAngleUtils;
import com.taldator.ar.util.UPPostUtils;
import com.taldator.main.R;
import com.elverex.freetrip.core.map.SphericalDistanceUtil;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.trip.PositionHelper;

@SuppressLint("RtlHardcoded")
public abstract class AbsTagItem implements OnClickListener {
	protected Context mContext;
	// view
	protected View mView;
	protected int mId = -1;
	protected double mYaw, mPitch;
	/**
	 * Stays -1 until updatePosition stores a real distance; a label built before then formats this
	 * value.
	 */
	protected float mDistance = -1;

	// post attribute
	protected Category mCategory;
	protected Spot mPost;
	protected City  mCity;
	/**
	 * Origin for distance and yaw, stored by updatePosition; the target's own position comes from
	 * onSelfPosition instead.
	 */
	protected Position mPosition;
	/**
	 *  have been initialed tagitem in background or not
	 */
	protected boolean isInitialed = false;
	protected boolean mIsClickable = true;

	// animation
	protected Animation animation;

	// direction flag
	public static enum DIRECTION {
		LEFT, RIGHT, MIDDLE, HISTORY
	}

	protected DIRECTION mDirection = DIRECTION.LEFT;

	protected PostLoader.PostType type = PostLoader.PostType.POST_SENCE;

	public AbsTagItem(Context context) {
		mContext = context;
		animation = AnimationUtils.loadAnimation(mContext,
				R.anim.zoom_in_slowly);
		// Use a BounceInterpolator
		animation.setInterpolator(new BounceInterpolator());
	}

	/**
	 * Returns null for TAG_TYPE.NULL or any type without a subclass, so callers must check the
	 * result.
	 */
	public static AbsTagItem createTagItem(Context context,
			UPPostUtils.TAG_TYPE tagType) {
		AbsTagItem item = null;

		switch (tagType) {
		case POI:

			item = new PoiTagItem(context);
			break;
		case CITY:
			item = new CityTagItem(context);
			break;
		default:
			break;
		}

		return item;
	}

	/**
	 * findSubViews must assign mView before the listener is attached; the final onDistanceChanged
	 * call applies visibility for the distance already stored.
	 */
	public void findViews() {
		findSubViews();
		mView.setOnClickListener(this);

		onDistanceChanged();
	}

	public DIRECTION getDirection() {
		return mDirection;
	}

	public void setDirection(DIRECTION mDirection) {
		this.mDirection = mDirection;
	}

	public boolean isInitialed() {
		return isInitialed;
	}

	public boolean isClickable() {
		return mIsClickable;
	}

	public void setClickable(boolean isClickable) {
		mIsClickable = isClickable;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public abstract void findSubViews();

	public abstract void loadSubViewImage();

	public Category getCategory() {
		return mCategory;
	}

	public void setCategory(Category category) {
		this.mCategory = category;
	}

	public com.taldator.ar.PostLoader.PostType getType() {
		return type;
	}

	public void setType(PostLoader.PostType type) {
		this.type = type;
	}

	public void updatePosition() {
		updatePosition(mPosition);
	}
	
	/**
	 * When the origin or the target position is null only the origin is stored, and the previous
	 * distance and yaw stay in place. Yaw follows getYaw: 0 for a target due north, 90 east, -90
	 * west, 180 south.
	 */
	public void updatePosition(Position selfPosition) {
		mPosition = selfPosition;
		if (null != mPosition) {
			Position position = onSelfPosition();
			if (null != position) {
				float result_dist = (float) SphericalDistanceUtil.getDistance(
						PositionHelper.getLocation(mPosition),
						PositionHelper.getLocation(position));
				setDistance(result_dist);
				float nextTag_yaw = (float) UPAngleUtils
						.getYaw(mPosition.getLatitude(),
								mPosition.getLongitude(),
								position.getLatitude(),
								position.getLongitude());
				setYaw(nextTag_yaw);
			}
		}
	}

	public Position getPosition()
	{
		return mPosition ;
	}
	
	public void setPosition(Position p)
	{
		mPosition = p ;
	}
	
	protected abstract Position onSelfPosition();

	public View getView() {
		return mView;
	}

	public void setView(View v) {
		mView = v;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public double getYaw() {
		return mYaw;
	}

	public void setYaw(double mYaw) {
		this.mYaw = mYaw;
	}

	public double getPitch() {
		return mPitch;
	}

	public void setPitch(double mPitch) {
		this.mPitch = mPitch;
	}

	public Spot getPost() {
		return mPost;
	}

	/**
	 * A null argument is ignored rather than clearing the target. Before findSubViews has run only
	 * the field is stored; afterwards the stored origin is reused to recompute distance and yaw.
	 */
	public void setPost(Spot mPost) {
		if ( null!=mPost )
		{
			this.mPost = mPost;
			if (isInitialed) {
				updatePosition();
			}
		}
	}

	public City getCity() {
		return mCity;
	}

	/**
	 * Same rules as setPost: null is ignored, and recomputation waits until the view has been
	 * built.
	 */
	public void setCity(City mCity) {
		if ( null!=mCity )
		{
			this.mCity = mCity;
			if (isInitialed) {
				updatePosition();
			}
		}
	}

	public float getDistance() {
		return mDistance;
	}

	/**
	 * Every change, including the one made by updatePosition, goes straight to the subclass hook.
	 */
	public void setDistance(float distance) {
		this.mDistance = distance;
		onDistanceChanged();
	}

	protected abstract void onDistanceChanged();

	

	@Override
	public void onClick(View v) {
		// Ignores clicks from any other view, and all clicks while setClickable(false) is in
		// effect.
		if (mIsClickable && v.equals(mView))
			onSubViewClick(v);
	}

	protected abstract void onSubViewClick(View v);

}
