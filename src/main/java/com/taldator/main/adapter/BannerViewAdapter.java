/*
 * Feeds a ViewPager with a caller-supplied list of ImageViews paired by index with ad content
 * entries. Clicking a page's image reads the entry's getMultiple value. "link" opens
 * HomeMainWebViewActivity with the entry's link, and "trip_id" opens JourneyAllActivity for the
 * parsed trip id. Any other value does nothing.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.response.AdInfoResponseData;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;
import java.util.UUID;

public class BannerViewAdapter extends PagerAdapter{
	private Context mContext;
	/**
	 * Index i of this list pairs with index i of mListData, so both lists must be at least as long
	 * as the page count.
	 */
	private List<ImageView> mImageViewList;
	private List<AdInfoResponseData.Content> mListData;

	public BannerViewAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setData(List<ImageView> mImageViewList, List<AdInfoResponseData.Content> mListData) {

		// If either argument is null, the lists held from the previous call are emptied in place
		// rather than replaced. Because they are the caller's own list objects, the caller sees
		// them cleared as well.
		if (mImageViewList == null || mListData == null) {
			if (this.mImageViewList != null) {
				this.mImageViewList.clear();
			}
			if (this.mListData != null) {
				this.mListData.clear();
			}
		}else {
			this.mImageViewList = mImageViewList;
			this.mListData = mListData;	
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// setData must have been given non-null lists before the pager asks for a count.
		return mImageViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView imageView = mImageViewList.get(position);
		// The stored ImageView itself is added and returned, which is why isViewFromObject
		// compares by identity. destroyItem removes it from the container so it can be added again
		// when its page returns.
		container.addView(imageView);
		final AdInfoResponseData.Content content = mListData.get(position);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String link_or_trip_id = content.getMultiple();

				if (TextUtils.equals(link_or_trip_id, "link")) {
					GoogleGTM_U.sendV3event("smart_strategy_home", "smart_strategy_home_banner", "special_subject", 0l);

					Intent intent = new Intent();
					intent.setClass(mContext, HomeMainWebViewActivity.class);
					intent.putExtra("web_url",content.getLink());
					mContext.startActivity(intent);

				}else if (TextUtils.equals(link_or_trip_id, "trip_id")) {
					GoogleGTM_U.sendV3event("smart_strategy_home", "smart_strategy_home_banner", "journey", 0l);

					Intent intent = new Intent();
					intent.setClass(mContext, JourneyAllActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("journeyInType",1);
					bundle.putString("journey_Uuid", UUID.randomUUID().toString());
					// The trip id string must parse as a long. A non-numeric value makes parseLong
					// throw NumberFormatException.
					bundle.putLong("journey_id",Long.parseLong(content.getTrip_id()));
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
