/*
 * Pages through a list of image URLs, inflating one rounded image view per page and loading it
 * with Universal Image Loader after FileUtils expands the stored URL. setPageAdapter replaces the
 * URLs together with one Spot and its preceding ScheduledSpot. A tap on any page reports that same
 * pair to the OnClickViewPagerListener, whichever image was tapped.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class ImageTextPagerAdapter extends PagerAdapter implements View.OnClickListener {
	private List<String> mImageUrls;
	private ScheduledSpot mPreScheduleSpot;
	private OnClickViewPagerListener mListener;
	private LayoutInflater mInflater;
	private Spot spot;

	public ImageTextPagerAdapter(Context context, OnClickViewPagerListener listener) {
		this.mListener = listener;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setPageAdapter(List<String> imageUrls, Spot spot, ScheduledSpot preScheduleSpot) {
		this.spot = spot;
		mImageUrls = imageUrls;
		mPreScheduleSpot = preScheduleSpot;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mImageUrls == null ? 0 : mImageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching so the view can be added once below and returned as the page
		// key that isViewFromObject compares by identity.
		View inflate = mInflater.inflate(R.layout.image_text_viewpager_image, container, false);
		SelectableRoundedImageView imageView = (SelectableRoundedImageView) inflate.findViewById(R.id.imageTextVP);
			
		imageView.setOnClickListener(this);
		
		String fullUrl = FileUtils.getFullUrl(mImageUrls.get(position));
		ImageLoader.getInstance().displayImage(fullUrl, imageView);
		container.addView(inflate);
		return inflate;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and rebuild every page after
		// notifyDataSetChanged, so new URLs from setPageAdapter also reach pages already on
		// screen.
		return POSITION_NONE;
	}

	@Override
	public void onClick(View v) {
		// Taps before a spot is set, or with no listener, do nothing.
		if (spot != null && mListener != null) {
			mListener.onClickViewPager(spot, mPreScheduleSpot);
		}
	}

	public interface OnClickViewPagerListener {
		void onClickViewPager(Spot spot, ScheduledSpot preScheduleSpot);
	}

}
