/*
 * Builds the label for a point of interest: text from the spot's title, an icon chosen by category
 * type, and an info panel hidden once the distance passes 10000. A click opens the point's detail
 * screen with the Spot itself attached and logs an analytics event.
 */
package com.taldator.ar.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Position;

public class PoiTagItem extends AbsTagItem {
	/**
	 * Info panel toggled by onDistanceChanged; null until findSubViews runs, so distance changes
	 * before then have no visible effect.
	 */
	protected View mLayout;

	public PoiTagItem(Context context) {
		super(context);
	}

	@Override
	protected void onDistanceChanged() {
		if (mLayout != null) {
			// The initial -1 counts as near, so a label built before any distance is known starts
			// visible.
			if (mDistance > 10000.0f) {
				mLayout.setVisibility(View.GONE);
			} else {
				mLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected Position onSelfPosition() {
		return null != mPost ? mPost.getPosition() : null;
	}

	@Override
	public void findSubViews() {
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.poi_tag_item_right, null);
		mLayout = mView.findViewById(R.id.poiTagItemInfo);
		TextView mText = (TextView) mView.findViewById(R.id.poiTagItemText);
		TextView mDetail = (TextView) mView
				.findViewById(R.id.poiTagItemDetail);
		
		ImageView poiTagLeftImg = (ImageView) mView.findViewById(R.id.poiTagLeftImg);
		isInitialed = true;

		if (mPost != null) {
			String str = SpotUtils.getSpotTitle(mPost);
			// Unlike city labels there is no fallback name: a missing title leaves the text empty.
			if (null==str  || "".equalsIgnoreCase(str)) {
				mText.setText("");
			} else {
				if (str.length() > 7) {
					String shortStr = StringUtils.cutLongString(str, 7);
					mText.setText(shortStr);
				} else {
					mText.setText(str);
				}
			}
			mDetail.setText(StringUtils.getDistanceM(getDistance()));
			
			// mCategory is dereferenced whenever a post is set, so setCategory must be called
			// before findSubViews; types not listed keep the layout's default icon.
			switch (mCategory.getType())
	    	{
	    	case 2000:
	    		poiTagLeftImg.setImageResource(R.drawable.btn_ar_scenicspot_label);
	    		break ;
	    	case 2002:
	    	case 2004:
	    	case 2005:
	    	case 2009:
	    	case 2010:
	    		poiTagLeftImg.setImageResource(R.drawable.btn_ar_transportation_label);
	    		break ;
	    	case 2003:
	    		poiTagLeftImg.setImageResource(R.drawable.btn_ar_eat_label);
	    		break ;
	    	case 2006:
	    		poiTagLeftImg.setImageResource(R.drawable.btn_ar_shopping_label);
	    		break ;
	    	case 2007:
	    		poiTagLeftImg.setImageResource(R.drawable.btn_ar_entertainment_label);
	    		break ;
	    	default:
	    		break ;
	    	}
		}

	}

	@Override
	public void loadSubViewImage() {
	}

	@Override
	protected void onSubViewClick(View v) {
		if (null != mPost) {
			Intent intent = new Intent();
			Bundle bd = new Bundle();
			// putSerializable requires Spot to be Serializable; the receiver gets the whole object
			// rather than an id.
			bd.putSerializable("poiObj", mPost);
			intent.putExtras(bd);
			intent.putExtra("comeFromPois", 2);
			intent.setClass(mContext, POIDetailActivity.class);
			mContext.startActivity(intent);
			GoogleGTM_U.sendV3event("street_view", "street_view_poi_label", "poi_label", 0L);

		}
	}

}
