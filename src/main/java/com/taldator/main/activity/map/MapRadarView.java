/*
 * Compound view that inflates a radar layout with an animated player image, a tappable search/load
 * area and a round head icon, and switches which of them is visible. start shows the player and
 * runs its frame animation while hiding the load area, stop hides both and halts the animation,
 * and showLoadButton brings the load area back or hides it. Taps on the load area go to the single
 * OnLoadListener stored by setOnLoadListener, and the head icon is set from a resource id or from
 * a URL loaded asynchronously.
 */
package com.taldator.main.activity.map;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MapRadarView extends RelativeLayout implements View.OnClickListener{

	private View mSearchLayout;
	
	private SelectableRoundedImageView mHeadIcon;

	private AnimationDrawable mAnimationDrawable;
	
	private ImageView mImageViewPlayer;
	
	private OnLoadListener mListener;
	
	private boolean isPlaying;
	
	public MapRadarView(Context context) {
		super(context);
		init(context);
	}

	public MapRadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapRadarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors call this. Passing this as the root attaches the inflated views to
	 * this layout. The animation is the player image's background, so the layout must give that
	 * image an AnimationDrawable background or the cast fails.
	 */
	private void init(Context context){
		View mView = LayoutInflater.from(context).inflate(R.layout.view_radar_, this);
		mImageViewPlayer = (ImageView) mView.findViewById(R.id.radarViewImagePlayer);
		mAnimationDrawable = (AnimationDrawable) mImageViewPlayer.getBackground();
		
		mSearchLayout = mView.findViewById(R.id.radarViewSearchLayout);
		mSearchLayout.setOnClickListener(this);
		
		mHeadIcon = (SelectableRoundedImageView) mView.findViewById(R.id.radarViewHeadIcon);
	}
	
	/**
	 * Does nothing when no animation was found. The load area is hidden in a posted runnable, so
	 * the change lands on a later UI pass rather than at once.
	 */
	public void start(){
		if( null != mAnimationDrawable ){
			mImageViewPlayer.setVisibility(VISIBLE);
			mSearchLayout.post(new Runnable() {
				@Override
				public void run() {
					mSearchLayout.setVisibility(GONE);
				}
			});
			mAnimationDrawable.start();			
			isPlaying = true;
		}
	}
	
	
	public void stop(){
		if( null != mAnimationDrawable ){
			mImageViewPlayer.setVisibility(GONE);
			mSearchLayout.setVisibility(GONE);
			mAnimationDrawable.stop();
			isPlaying = false;
			
		}
	}

	public void setHeadIcon(int resId){
		mHeadIcon.setImageResource(resId);
	}
	
	/**
	 * The URL is expanded by FileUtils.getFullUrl first; the same placeholder drawable shows while
	 * loading, on failure and for an empty URI.
	 */
	public void setHeadIcon(String url){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.btn_land_pic)
		.showImageOnFail(R.drawable.btn_land_pic)
		.showImageOnLoading(R.drawable.btn_land_pic)
		.build();
		ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(url), mHeadIcon, options);
	}

	@Override
	public void onClick(View v) {
		// Only the load area registers this view as its click listener, and taps made before
		// setOnLoadListener are ignored.
		if( R.id.radarViewSearchLayout == v.getId() && null != mListener ){
			mListener.onLoadClick();
		}
	}
	
	/**
	 * The change is posted to this view's queue, so callers on any thread are served and it runs
	 * after work posted earlier.
	 */
	public void showLoadButton(final boolean show){
		
		this.post(new Runnable() {
			@Override
			public void run() {
				if( show ){
					mSearchLayout.setVisibility(VISIBLE);
				}else{
					mSearchLayout.setVisibility(GONE);
				}	
			}
		});
	}
	
	public void setOnLoadListener(OnLoadListener listener){
		mListener = listener;
	}
	
	public interface OnLoadListener{
		void onLoadClick();
	}

}
