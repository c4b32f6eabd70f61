/*
 * Binds a list of Spot records to ListView rows, each showing a title, an English title, a cover
 * image, an optional city, the distance from a reference spot, a rank, a score or star rating, and
 * bookable types. A caller builds the adapter with one of two display types, then calls
 * setSpotList to supply the rows and the reference spot. getView reads that shared state on every
 * bind. Rows are recycled through PoiViewHolder, so getView and commonSpotShow set the visibility
 * of every optional view each time instead of relying on layout defaults.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.pois.POIBookingProductView;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/***
 * poi搜索列表样式
 * 设置不同样式：设置源poi信息
 *
 */
public class NearbyPoisAdapter extends BaseAdapter {

	/**
	 * Display type that shows the spot's city name on the row; any other type hides the city line.
	 */
	public static final int TYPE_LINE_HELP = 0;
	public static final int TYPE_NEARBY_SEE = 1;

	private Context mContext;
	/**
	 * Overwritten by the constructor, and compared only against TYPE_LINE_HELP, so any other value
	 * behaves like TYPE_NEARBY_SEE.
	 */
	private int mInType = TYPE_NEARBY_SEE;
	private List<Spot> mSpotList;

	/**
	 * Reference spot from which each row's distance is measured; when it is null, every row hides
	 * its distance.
	 */
	private Spot mSelfSpot;
	private LayoutInflater mInflater;

	public NearbyPoisAdapter(Context cxt, int inType) {
		this.mInType = inType;
		this.mContext = cxt;
		mInflater = LayoutInflater.from(cxt);
	}

	/**
	 * 设置数据
	 *
	 */
	public void setSpotList(List<Spot> spotList, Spot selfSpot) {
		// Keeps the caller's list by reference, so later changes to that list show up only after
		// another notifyDataSetChanged.
		this.mSpotList = spotList;
		mSelfSpot = selfSpot;
		NearbyPoisAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks for no row before setSpotList
		// supplies data.
		return mSpotList == null ? 0 : mSpotList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSpotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder viewHolder;

		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are cached in the tag; later binds then skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_pois_adapter_view, null);
			viewHolder = new PoiViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PoiViewHolder) convertView.getTag();
		}

		Spot spot = mSpotList.get(position);
		viewHolder.txtPoiTitle.setText(SpotUtils.getSpotTitle(spot));

		String englishTitle = spot.getEnglishTitle();
		if (!TextUtils.isEmpty(englishTitle) && !TextUtils.isEmpty(spot.getTitle())) {
			viewHolder.txtEngTitle.setVisibility(View.VISIBLE);
			viewHolder.txtEngTitle.setText(englishTitle);
		} else {
			// Only the text is cleared here, because commonSpotShow, called below, sets the final
			// visibility of the English title.
			viewHolder.txtEngTitle.setText("");
		}

		if (TextUtils.isEmpty(spot.getCoverUrl())) {
			// Cancels any load still pending for this recycled ImageView, so an image requested
			// for an earlier row cannot replace the placeholder afterwards.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivBackground);
			viewHolder.ivBackground.setImageResource(R.drawable.ic_loading);
		} else {
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getCoverUrl()),
					viewHolder.ivBackground);
		}

		if (mInType == TYPE_LINE_HELP) {// 只显示城市名称
			City city = spot.getCity();
			// Hidden first and shown only for a non-empty city name, because the recycled row may
			// still show another spot's city.
			viewHolder.txtPoiCity.setVisibility(View.GONE);
			if (null != city && !TextUtils.isEmpty(city.getCityName())) {
				viewHolder.txtPoiCity.setVisibility(View.VISIBLE);
				viewHolder.txtPoiCity.setText(city.getCityName());
			}
		} else {
			viewHolder.txtPoiCity.setVisibility(View.GONE);
		}

		if (mSelfSpot != null) {//设置兴趣点离当前点距离
			Position selfPosition = mSelfSpot.getPosition();
			Position otherPosition = spot.getPosition();

			// The distance is truncated to an int before the check, so 0.6 becomes 0 and hides the
			// line, just as an exactly zero distance does.
			int dist = (int) UPLocationUtils.getPointsDistance(otherPosition,
					selfPosition);
			if (dist > 0) {
				String strDistance = StringUtils.getDistanceStringFormat(dist);
				// An empty formatted string also hides the line rather than showing a blank label.
				if (!TextUtils.isEmpty(strDistance)) {
					viewHolder.txtDistance.setVisibility(View.VISIBLE);
					viewHolder.txtDistance.setText(strDistance);
				} else {
					viewHolder.txtDistance.setVisibility(View.GONE);
				}
			} else {
				viewHolder.txtDistance.setVisibility(View.GONE);
			}
		} else {
			viewHolder.txtDistance.setVisibility(View.GONE);
		}

		int rank = spot.getRank();
		if (rank > 0) {
			viewHolder.txtRank.setVisibility(View.VISIBLE);
			// Joins the spot type name, the ranking string resource and the rank; for rank 3 the
			// text ends in "3", since Math.round leaves an int value unchanged.
			viewHolder.txtRank.setText(SpotUtils.getSpotTypeName(spot) + mContext.getString(R.string.nearbypoisadapter_paiming) + String.valueOf(Math.round(rank)));
		} else {
			viewHolder.txtRank.setVisibility(View.GONE);
		}

		// Must run after the title code above, because it sets the English title's final
		// visibility.
		commonSpotShow(spot,viewHolder);

		viewHolder.poiItemBookingTag.setBookableTypes(spot.getBookableTypes(), spot);
		return convertView;
	}




    /**
	 * 显示兴趣点的评分、星级等信息
	 */
    public void commonSpotShow(Spot spot, PoiViewHolder viewHolder){

		// Hides every score view and shows the English title first, so on a recycled row only the
		// category branch and the score check below can change them.
		viewHolder.foodPoint.setVisibility(View.GONE);
		viewHolder.mRatingBar.setVisibility(View.GONE);
		viewHolder.txtPoint.setVisibility(View.GONE);
		viewHolder.txtPointDes.setVisibility(View.GONE);
		viewHolder.txtEngTitle.setVisibility(View.VISIBLE);

		float point = spot.getPoint();

		// A spot with no category skips the switch, and only the shared score line below can
		// appear.
		if(spot.getCategory() != null){
			switch (spot.getCategory().getType()){//设置不同类型兴趣点特有的参数
				// Category type 2001 hides the English title and shows the star count on a
				// five-step rating bar, where star 3.8 is cast to progress 3. It also shows the
				// score and its description label when the score is positive.
				case 2001:
					viewHolder.txtEngTitle.setVisibility(View.GONE);
					viewHolder.mRatingBar.setMax(5);
					float star = spot.getStar();
					if (star > 0){
						viewHolder.mRatingBar.setVisibility(View.VISIBLE);
						viewHolder.mRatingBar.setProgress((int)star);
					}else {
						viewHolder.mRatingBar.setVisibility(View.GONE);
					}

					if (point > 0){
						viewHolder.txtPoint.setVisibility(View.VISIBLE);
						viewHolder.txtPointDes.setVisibility(View.VISIBLE);
						viewHolder.txtPoint.setText(StringUtils.getHotelPoint(point));
					}else {
						viewHolder.txtPoint.setVisibility(View.GONE);
						viewHolder.txtPointDes.setVisibility(View.GONE);
					}
					break;
				default:
					viewHolder.txtPoint.setVisibility(View.GONE);
					viewHolder.txtPointDes.setVisibility(View.GONE);
					break;
			}
		}

		// The foodPoint line appears for any category whenever the score is positive, including
		// type 2001, where txtPoint shows the score as well.
		if (point > 0){
			viewHolder.foodPoint.setVisibility(View.VISIBLE);
			viewHolder.foodPoint.setText(mContext.getString(R.string.nearbypoisadapter_pingfen) + StringUtils.getHotelPoint(point));
		}
	}

	/**
	 * Caches one row's child views; it is created once per inflated row and stored as that row's
	 * tag.
	 */
	public static class PoiViewHolder {

		ImageView ivBackground;
		TextView txtRank;
		TextView txtPoiCity;
		TextView txtPoiTitle;
		TextView txtEngTitle;
		TextView txtDistance;

		TextView foodPoint;
		RatingBar mRatingBar;

		POIBookingProductView poiItemBookingTag;

		public PoiViewHolder(View convertView) {
			ivBackground = (ImageView) convertView
					.findViewById(R.id.iv_poi_coverImage);
			txtRank = (TextView) convertView
					.findViewById(R.id.txtPoiRank);
			txtPoiCity = (TextView) convertView
					.findViewById(R.id.txtPoiCity);
			txtPoiTitle = (TextView) convertView
					.findViewById(R.id.txtPoiTitle);
			txtEngTitle = (TextView) convertView
					.findViewById(R.id.txtPoiEngTitle);

			foodPoint = (TextView) convertView.findViewById(R.id.txtFoodPoint);

			txtDistance = (TextView) convertView
					.findViewById(R.id.txtDistance);
			mRatingBar = (RatingBar) convertView
					.findViewById(R.id.ratingPoi);
			poiItemBookingTag = (POIBookingProductView)convertView.findViewById(R.id.poiItemBookingTag);

			txtPoint = (TextView)convertView.findViewById(R.id.itemPoisPoint);
			txtPointDes = (TextView)convertView.findViewById(R.id.itemPoisPointDes);
		}

		TextView txtPoint;
		TextView txtPointDes;
	}

}
