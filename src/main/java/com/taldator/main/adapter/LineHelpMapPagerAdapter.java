/*
 * Builds the swipeable cards of a map pager, one card per Spot in the list given to updateDatas.
 * Each card shows the title, the distance from the Position passed to the constructor, score,
 * stars, spending, themes, rank and a cover image. instantiateItem inflates a card, has
 * setViewDetail fill it through one setUp helper per widget group, and adds the card to the
 * container; destroyItem removes it again. Tapping a card logs an analytics event and opens
 * POIDetailActivity with that Spot and the same Position. The card view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.theme.ThemeUtils;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.io.Serializable;
import java.util.List;

public class LineHelpMapPagerAdapter extends PagerAdapter {

	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * Null until updateDatas runs; getCount then reports 0, so no page is built and setViewDetail
	 * never reads it.
	 */
	private List<Spot> mSpots;
	/**
	 * Fixed reference point for every card's distance, and passed on to the detail screen with
	 * each tap.
	 */
	private final Position mPosition;

	public LineHelpMapPagerAdapter(Context mContext, Position position) {
		this.mContext = mContext;
		this.mPosition = position;
		mInflater = LayoutInflater.from(this.mContext);
	}

	public void updateDatas(List<Spot> spots) {

		// Keeps the caller's list reference, so later changes to that list show up only after the
		// pager is notified again.
		this.mSpots = spots;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return mSpots == null ? 0 : mSpots.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the inflated card itself as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the card that instantiateItem added; without this, pages scrolled away would
		// stay attached to the container.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// attachToRoot is false because the card is added explicitly below and must itself be
		// returned as the page key.
		View view = mInflater.inflate(R.layout.item_line_help_pager_view, container, false);
		setViewDetail(view, position);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_entrance",
						"POI_entrance", 0L);

				Intent intent = new Intent(mContext, POIDetailActivity.class);
				// The list is read at tap time, so the card opens whatever Spot sits at its
				// captured index then, under the extra key poiObj.
				intent.putExtra("poiObj", (Serializable) mSpots
						.get(position));
				intent.putExtra("position", mPosition);
				mContext.startActivity(intent);

			}
		});
		container.addView(view);
		return view;

	}

	private void setViewDetail(View parentView, int position) {

		TextView tvTitle = (TextView) parentView.findViewById(R.id.mapNearByPagerItemTitle);
		TextView tvEngTitle = (TextView) parentView.findViewById(R.id.mapNearByPagerItemEngTitle);
		TextView tvDistance = (TextView) parentView.findViewById(R.id.mapNearByPagerItemDistance);
		TextView tvPoint = (TextView) parentView.findViewById(R.id.mapNearByPagerItemPoint);
		TextView tvConsume = (TextView) parentView.findViewById(R.id.mapNearByPagerItemConsume);
		TextView tvTheme = (TextView) parentView.findViewById(R.id.mapNearByPagerItemTheme);
		TextView tvRank = (TextView) parentView.findViewById(R.id.mapNearByPagerItemRankText);
		ImageView imageRank = (ImageView) parentView.findViewById(R.id.mapNearByPagerItemRankImage);
		ImageView imageBg = (ImageView) parentView.findViewById(R.id.mapNearByPagerItemImage);
		RatingBar ratingBar = (RatingBar) parentView.findViewById(R.id.mapNearByPagerItemRating);
		// Every page gets a freshly inflated card, so each helper below starts from the layout's
		// own visibility and text.
		Spot spot = mSpots.get(position);
		setUpTitles(tvTitle, tvEngTitle, spot);
		setUpDistance(tvDistance, spot);
		setUpPoint(ratingBar, tvPoint, spot);
		setUpConsume(tvConsume, spot);
		setUpThemeName(tvTheme, spot);
		setUpRank(tvRank, imageRank, spot);
		ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getCoverUrl()), imageBg);
	}

	private void setUpRank(TextView tvRank, ImageView imageRank, Spot spot) {

		Category category = spot.getCategory();
		// A resource id of 0 and empty text mark a category with no rank icon; the check after the
		// switch then skips the rank section entirely.
		int imgResId = 0;
		String textInfo = "";
		if (category != null) {

			int type = category.getType();

			// Only four type codes give an icon and a label, and all other types hide both
			// widgets. For example, type 2000 with rank 3 shows its icon and its label followed by
			// "3".
			switch (type) {
			case 2003:// 美食

				imgResId = R.drawable.ic_nearbymap_eat;
				textInfo += mContext.getString(R.string.linehelpermorethemeadapter_canting);
				break;
			case 2007:// 娱乐

				imgResId = R.drawable.ic_nearbymap_entertainment;
				textInfo += mContext.getString(R.string.linehelpermorethemeadapter_yule);
				break;
			case 2006:// 购物

				imgResId = R.drawable.ic_nearbymap_shopping;
				textInfo += mContext.getString(R.string.linehelpermorethemeadapter_gouwu);
				break;
			case 2000:// 景区

				imgResId = R.drawable.ic_nearbymap_scenicspo;
				textInfo += mContext.getString(R.string.linehelpermorethemeadapter_jingdian);
				break;
			default:
				imageRank.setVisibility(View.GONE);
				tvRank.setVisibility(View.GONE);
				break;
			}

		}

		// Both values are set together in each matched case, so this holds only when one of the
		// four known types matched.
		if (imgResId > 0 || !TextUtils.isEmpty(textInfo)) {

			int rank = spot.getRank();
			
			if (rank > 0) {
				
				imageRank.setVisibility(View.VISIBLE);
				tvRank.setVisibility(View.VISIBLE);
				
				imageRank.setImageResource(imgResId);
				// The int rank is appended to the label, so a label L with rank 5 becomes "L5".
				textInfo += rank;
				tvRank.setText(textInfo);
				
			}else {
				
				imageRank.setVisibility(View.GONE);
				tvRank.setVisibility(View.GONE);

			}

		}

	}

	private void setUpThemeName(TextView tvTheme, Spot spot) {

		List<Theme> themes = spot.getThemes();
		String themename = "";

		// Joins the theme names with "/", adding no separator after the last one; three themes
		// give "A/B/C". getThemes must return a list, and an empty list leaves the string empty
		// and hides the view.
		for (int i = 0; i < themes.size(); i++) {
			Theme theme = themes.get(i);

			String name = ThemeUtils.getThemeName(theme);

			themename += name;

			if (i != themes.size() - 1) {
				themename += "/";
			}
		}

		if (TextUtils.isEmpty(themename)) {
			tvTheme.setVisibility(View.GONE);
		} else {
			tvTheme.setVisibility(View.VISIBLE);
			// The colour is set only when the text is shown, and it depends on the category type;
			// a null category leaves the layout's colour.
			changeThemeTextColor(tvTheme, spot);
			tvTheme.setText(themename);
		}

	}

	private void changeThemeTextColor(TextView tvTheme, Spot spot) {

		Category category = spot.getCategory();

		if (category != null) {

			int type = category.getType();

			// Same code-to-colour table as LineHelpMapRecycleAdapter.getColorRecource, except that
			// unlisted types here get the colour that code 1 gets there.
			switch (type) {
			case 2003:// 美食
				tvTheme.setTextColor(Color.parseColor("#ffb84a"));
				break;
			case 2007:// 娱乐
				tvTheme.setTextColor(Color.parseColor("#b668de"));
				break;
			case 2001:// 酒店
				tvTheme.setTextColor(Color.parseColor("#40c964"));
				break;
			case 2006:// 购物
				tvTheme.setTextColor(Color.parseColor("#52ced9"));
				break;
			case 2000:// 景区
				tvTheme.setTextColor(Color.parseColor("#ff5a5f"));
				break;
			default:
				tvTheme.setTextColor(Color.parseColor("#5778f1"));
				break;
			}

		}

	}

	private void setUpConsume(TextView tvConsume, Spot spot) {

		int consumption = SpotUtils.getConsumption(spot);
		float rateVal = RateUtils.getRate(spot);

		String consumptionStr = mContext.getString(R.string.linehelpermorethemeadapter_renjun);

		if (consumption > 0 && rateVal > 0) {

			// The spending is divided by the rate and truncated: 1000 / 6.5 = 153.8 becomes 153,
			// which is then comma-formatted. The guard above keeps the divisor positive.
			int rmb = (int) (consumption / rateVal);

			String strRMB = StringUtils.getStringCommaSeparator(rmb);

			consumptionStr += strRMB;

			tvConsume.setText(consumptionStr);

			tvConsume.setVisibility(View.INVISIBLE);

		} else {
			tvConsume.setVisibility(View.INVISIBLE);
		}

	}

	private void setUpPoint(RatingBar ratingBar, TextView tvPoint, Spot spot) {

		// 评分
		float point = spot.getPoint();
		String hotelPoint = StringUtils.getHotelPoint(point);

		if (!TextUtils.isEmpty(hotelPoint)) {
			// An empty result from getHotelPoint hides the score; otherwise the score label is
			// prefixed to the formatted value.
			tvPoint.setText(mContext.getString(R.string.linehelpermorethemeadapter_pingdfen) + hotelPoint);
			tvPoint.setVisibility(View.VISIBLE);
		} else {
			tvPoint.setVisibility(View.INVISIBLE);
		}

		// 星级
		Category category = spot.getCategory();

		if (category != null) {
			float star = spot.getStar();
			// Stars appear only for category type 2001 with a positive star count; every other
			// path sets the bar to GONE.
			if (star > 0 && category.getType() == 2001) {
				ratingBar.setRating(star);
				ratingBar.setVisibility(View.VISIBLE);
			} else {
				ratingBar.setVisibility(View.GONE);
			}
		} else {
			ratingBar.setVisibility(View.GONE);
		}

	}

	private void setUpDistance(TextView tvDistance, Spot spot) {
		// 设置距离
		int dist = (int) UPLocationUtils.getPointsDistance(mPosition,
				spot.getPosition());
		// The distance is truncated to an int first, so a value that truncates to 0 hides the
		// label.
		if (dist > 0) {
			String strDistance = StringUtils.getDistanceStringFormat(dist);
			if (!TextUtils.isEmpty(strDistance)) {
				tvDistance.setText(strDistance);
				tvDistance.setVisibility(View.VISIBLE);
			}

		} else {
			tvDistance.setVisibility(View.INVISIBLE);
		}

	}

	private void setUpTitles(TextView tvTitle, TextView tvEngTitle, Spot spot) {

		String spotTitle = SpotUtils.getSpotTitle(spot);

		// INVISIBLE rather than GONE keeps each title's space, so the card layout does not shift
		// when a title is missing.
		if (TextUtils.isEmpty(spotTitle)) {
			tvTitle.setVisibility(View.INVISIBLE);
		} else {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(spotTitle);
		}

		String englishTitle = spot.getEnglishTitle();
		if (TextUtils.isEmpty(englishTitle)) {
			tvEngTitle.setVisibility(View.INVISIBLE);
		} else {
			tvEngTitle.setVisibility(View.VISIBLE);
			tvEngTitle.setText(englishTitle);
		}
	}

}
