/*
 * Builds the label for a city target: the position comes from the City, the text is the city name
 * or a shortened form, and a click opens the city's detail screen and logs an analytics event.
 */
package com.taldator.ar.tag;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.util.StringUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Position;

public class CityTagItem extends AbsTagItem {

	public CityTagItem(Context context) {
		super(context);
	}

	/**
	 * Left empty, so city labels stay visible at any distance.
	 */
	@Override
	protected void onDistanceChanged() {

	}

	@Override
	protected Position onSelfPosition() {
		
		return null!=mCity?mCity . getPosition():null;
	}

	@Override
	public void findSubViews() {
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.poi_tag_item_right, null);
		TextView mText = (TextView) mView.findViewById(R.id.poiTagItemText);
		TextView mDetail = (TextView) mView
				.findViewById(R.id.poiTagItemDetail);
		
		ImageView poiTagLeftImg = (ImageView) mView.findViewById(R.id.poiTagLeftImg);
		isInitialed = true;

		if (mCity != null) {
			String str = mCity.getCityName() ;
			// A missing or empty local name falls back to the English name, which is shown uncut.
			if (null==str  ||"".equalsIgnoreCase(str)) {
				mText.setText(mCity.getEnglishName());
			} else {
				// Names longer than 7 characters go through cutLongString with limit 7; a
				// 12-character name is shortened, a 7-character one is shown as is.
				if (str.length() > 7) {
					String shortStr = StringUtils.cutLongString(str, 7);
					mText.setText(shortStr);
				} else {
					mText.setText(str);
				}
			}
			mDetail.setText(StringUtils.getDistanceM(getDistance()));
			poiTagLeftImg.setImageResource(R.drawable.btn_ar_city_label);
		}

	}

	@Override
	public void loadSubViewImage() {
	}

	@Override
	protected void onSubViewClick(View v) {
		if ( null!=mCity ) {
			Intent intent = new Intent(mContext, CountryDetailActivity.class);
			intent.putExtra("keyTabIndex", 1);
			// The id is sent as a String, not a number, so the receiving screen must read it as
			// one.
			intent.putExtra("cityId", String.valueOf(mCity.getCityId()));
			mContext.startActivity(intent);
			GoogleGTM_U.sendV3event("street_view", "street_view_city_label", "city_label", 0L);

		}
	}

}
