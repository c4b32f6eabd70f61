/*
 * Binds a list of Spot objects to ListView rows, filling title, cover image, distance, theme
 * chips, rank and category-specific score and price for each row. setPois replaces the backing
 * list and refreshes, and setPoi supplies a reference spot whose position drives the distance
 * label. setCheckBoxInit hands in a SparseBooleanArray that both switches on single-choice
 * checkbox mode and holds each row's checked state. getView reuses rows through ViewHolder and
 * delegates theme, rating and price fields to commonSpotShow. Checkbox taps are reported through
 * OnCheckBoxClickListener.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 此adapter是为了POI List页面使用
 *
 *
 * **/
public class POIsAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Backing list owned by the adapter; setPois and assignData copy elements into it rather than
	 * keeping the caller's list.
	 */
	private List<Spot> mPOIs = new ArrayList<Spot>();// POI
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Reference spot for the distance label; while it is null every row hides txtDistance.
	 */
	private Spot mSpotObj; // 此是为了匹配地理位置使用
	// ListView 选中状态
	private SparseBooleanArray isSelected = new SparseBooleanArray();

	// 主题限定最大数量
	private static final int MAX_THEME_COUNT = 2;
	/**
	 * Receives the chosen Spot, or null when a tap clears the selection; it is invoked from the
	 * checkbox handler set up in getView.
	 */
	private OnCheckBoxClickListener mOnCheckBoxClickListener;

	/**
	 * This constructor leaves mContext and mInflater null, while getView and commonSpotShow use
	 * both, so rows can only be built after the Context constructor.
	 */
	public POIsAdapter() {

	}

	public POIsAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Clears first, then copies and notifies so the ListView rebinds; a null list makes addAll
	 * throw after the old items are already cleared.
	 */
	public void setPois(List<Spot> list) {
		mPOIs.clear();
		mPOIs.addAll(list);
		notifyDataSetChanged();

	}

	/**
	 * Only stores the reference spot without notifying, so visible rows show new distances after
	 * the next refresh.
	 */
	public void setPoi(Spot spotObj) {
		mSpotObj = spotObj;
	}

	/**
	 * Appends without clearing or notifying, so the ListView is not told about the new rows by
	 * this method.
	 */
	void assignData(List<Spot> list) {
		int nCount = list.size();
		for (int i = 0; i < nCount; i++) {
			Spot tmp = list.get(i);
			mPOIs.add(tmp);
		}
	}

	// 设置ListView 选中状态
	public void setCheckBoxInit(SparseBooleanArray isSelected1) {
		// Keeps the caller's array by reference, so changes on either side are shared; a non-empty
		// array switches getView into checkbox mode, while null or empty turns it off.
		isSelected = isSelected1;
	}

	@Override
	public int getCount() {
		return mPOIs == null ? 0 : mPOIs.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null here instead of throwing.
		return (mPOIs != null && mPOIs.size() > position && position >= 0) ? mPOIs
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not follow a spot after setPois reorders
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Recycled rows carry their ViewHolder in the tag, so every field below is set or hidden
		// on each call, or values from an earlier spot would remain.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_pois, parent, false);
			findViews(convertView, mViewHolder);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		Spot spot = this.mPOIs.get(position);

		// 设置中文标题
		ViewUtils.str2XmlView(SpotUtils.getSpotTitle(spot),
				mViewHolder.txtPoiTitle, "");
		// 设置英文标题
		if (!TextUtils.isEmpty(spot.getEnglishTitle())
				&& !TextUtils.equals(spot.getEnglishTitle(), spot.getTitle()))
		{
			mViewHolder.txtEngTitle.setVisibility(View.VISIBLE);
			String engTitle = spot.getEnglishTitle();
			// A 30-character English title becomes its first 25 characters plus "...", 28 in all.
			if (engTitle.length() > 25) {
				engTitle = engTitle.substring(0, 25) + "...";
			}
			mViewHolder.txtEngTitle.setText(engTitle);
		} else {
			mViewHolder.txtEngTitle.setVisibility(View.GONE);
		}

		// Any pending load for this recycled ImageView is cancelled so a late image for an earlier
		// spot does not replace the placeholder.
		if (TextUtils.isEmpty(spot.getCoverUrl())) {
			ImageLoader.getInstance().cancelDisplayTask(mViewHolder.ivBackground);
			mViewHolder.ivBackground.setImageResource(R.drawable.ic_loading);
		} else {
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getCoverUrl()),
					mViewHolder.ivBackground);
		}
		if(mSpotObj != null)
		{
			Position selfPosition = mSpotObj.getPosition();
			Position otherPosition = spot.getPosition();
			// The distance is truncated to int; zero or less hides the label.
			int dist = (int) UPLocationUtils.getPointsDistance(otherPosition,
					selfPosition);
			mViewHolder.txtDistance.setVisibility(View.VISIBLE);
			if (dist > 0)
			{
				String strDistance = StringUtils
						.getDistanceStringFormat(dist);
				// If the formatter returns empty, the label stays visible with whatever text it
				// already had.
				if (!TextUtils.isEmpty(strDistance)) {
					mViewHolder.txtDistance.setText(strDistance);
				}
			}else
			{
				mViewHolder.txtDistance.setVisibility(View.GONE);
			}
		}else
		{
			mViewHolder.txtDistance.setVisibility(View.GONE);
		}


		// commonSpotShow recomputes txtEngTitle visibility and hides it for type 2001, so it runs
		// after the English-title block above.
		commonSpotShow(spot, mViewHolder);

		int rank = spot.getRank();
		if (rank > 0) {
			mViewHolder.txtRank.setVisibility(View.VISIBLE);
			mViewHolder.txtRank.setText(mContext.getString(R.string.poisadapter_paiming)
					+ (String.valueOf(Math.round(rank))));
		} else {
			mViewHolder.txtRank.setVisibility(View.GONE);
		}

		// 多选
		if(isSelected != null && isSelected.size() > 0){
			final int positionSelect = position;
			final Spot SpotSelect = spot;
			mViewHolder.checkBoxItem.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Single choice: flips this row's state, sets keys 0 to size()-1 false, then
					// writes the flipped value back. With keys 0, 1, 2 and row 1 checked, tapping
					// row 1 gives selected false, so all stay false and the listener gets null.
					boolean selected = !isSelected.get(positionSelect);
					for (int i = 0; i < isSelected.size(); i++) {
						isSelected.put(i, false);
					}
					isSelected.put(positionSelect, selected);

					// Rebinding visible rows redraws the other checkboxes as unchecked.
					notifyDataSetChanged();
					if (selected) {
						mOnCheckBoxClickListener.onCheckBoxClick(SpotSelect);
					} else {
						mOnCheckBoxClickListener.onCheckBoxClick(null);
					}
				}
			});

			mViewHolder.checkBoxItem.setChecked(isSelected.get(position));

			// The map is looked up by poiId; a hit shows that text followed by the
			// poisadapter_yitianjia string, a miss hides the label but keeps its space.
			String strDay = SpotExistsUtils.mSpotExistMap.get(spot.getPoiId());
			if (strDay != null) {
				mViewHolder.poiItemDayAdd.setVisibility(View.VISIBLE);
				mViewHolder.poiItemDayAdd.setText(strDay
						+ mContext.getString(R.string.poisadapter_yitianjia));
			} else {
				mViewHolder.poiItemDayAdd.setVisibility(View.INVISIBLE);
			}
		}else{
			// Outside checkbox mode the checkbox is removed from layout and made unclickable.
			mViewHolder.poiItemDayAdd.setVisibility(View.INVISIBLE);
			mViewHolder.checkBoxItem.setVisibility(View.GONE);
			mViewHolder.checkBoxItem.setClickable(false);
		}


		return convertView;
	}

	/**
	 * Child views of one row, found once by findViews and stored in the row's tag.
	 */
	public  static  class ViewHolder {
		TextView foodPoint;
		TextView txtPoiTitle;
		TextView txtPoiConsumption;
		TextView txtDistance;
		TextView txtEngTitle;
		TextView txtRank;
		TextView txtPoint;
		TextView txtPointDes;
		ImageView ivBackground;
		View layoutConsume;
		View txtPoiConsumPrex;
		LinearLayout llTheme;
		LinearLayout llThemeNames;
		RatingBar mRatingBar;
		// 多选
		CheckBox checkBoxItem;
		LinearLayout checkBoxLinear;
		TextView poiItemDayAdd;
	}

	private void findViews(View convertView, ViewHolder mViewHolder) {
		mViewHolder.foodPoint = (TextView) convertView
				.findViewById(R.id.txtFoodPoint);

		mViewHolder.txtPoiTitle = (TextView) convertView
				.findViewById(R.id.txtPoiTitle);

		mViewHolder.txtPoiConsumption = (TextView) convertView
				.findViewById(R.id.txtPoiConsumption);

		mViewHolder.txtDistance = (TextView) convertView
				.findViewById(R.id.txtDistance);

		mViewHolder.ivBackground = (ImageView) convertView
				.findViewById(R.id.iv_poi_coverImage);

		mViewHolder.checkBoxItem = (CheckBox) convertView
				.findViewById(R.id.checkBoxItem);
		mViewHolder.checkBoxLinear = (LinearLayout) convertView.findViewById(R.id.checkBoxLinear);
		// The adapter itself is registered as the click listener of each row's checkbox container.
		mViewHolder.checkBoxLinear.setOnClickListener(this);
		mViewHolder.mRatingBar = (RatingBar) convertView
				.findViewById(R.id.ratingPoi);

		mViewHolder.llTheme = (LinearLayout) convertView
				.findViewById(R.id.poiItemTheme);

		mViewHolder.llThemeNames = (LinearLayout) convertView
				.findViewById(R.id.poiItemThemeNames);

		mViewHolder.txtEngTitle = (TextView) convertView
				.findViewById(R.id.txtPoiEngTitle);
		mViewHolder.layoutConsume = convertView.findViewById(R.id.itemPoisComsumptionLayout);
		mViewHolder.txtRank = (TextView) convertView.findViewById(R.id.txtPoiRank);
		mViewHolder.txtPoint = (TextView) convertView.findViewById(R.id.itemPoisPoint);
		mViewHolder.txtPointDes =(TextView) convertView.findViewById(R.id.itemPoisPointDes);
		mViewHolder.txtPoiConsumPrex = convertView.findViewById(R.id.txtPoiConsumPrex);

		// 多选
		mViewHolder.poiItemDayAdd = (TextView) convertView
				.findViewById(R.id.poiItemDayAdd);
	}

	/**
	 * 填充poi item的规则
	 */
	public void commonSpotShow(Spot spot, ViewHolder viewHolder) {

		List<Theme> themes = spot.getThemes();

		// Optional fields are reset first because the ViewHolder is reused; only the branches
		// below turn them back on.
		viewHolder.foodPoint.setVisibility(View.GONE);

		// Drops theme chips added while this row showed an earlier spot.
		viewHolder.llThemeNames.removeAllViews();

		viewHolder.llTheme.setVisibility(View.GONE);

		if (themes != null && themes.size() > 0) {
			// 最多取两个主题
			int count = Math.min(themes.size(), MAX_THEME_COUNT);
			for (int i = 0; i < count; i++) {
				String name = themes.get(i).getThemeName();
				// Empty names are skipped but still counted, so themes "", "A", "B" show only "A".
				if (!TextUtils.isEmpty(name)) {
					viewHolder.llTheme.setVisibility(View.VISIBLE);
					// Each chip is a fresh inflation added to llThemeNames; llTheme becomes
					// visible only once a non-empty name is found.
					View viewNames = mInflater.inflate(
							R.layout.item_nearby_theme_names,
							viewHolder.llThemeNames, false);
					TextView tvName = (TextView) viewNames
							.findViewById(R.id.item_theme_name_tv);
					tvName.setBackgroundColor(mContext.getResources().getColor(R.color.color_ba78ff));
					tvName.setTextSize(11.5f);
					tvName.setTextColor(Color.parseColor("#ffffff"));
					tvName.setText(name);
					viewHolder.llThemeNames.addView(viewNames);
				}
			}
		} else {
			viewHolder.llTheme.setVisibility(View.GONE);
		}

		viewHolder.mRatingBar.setVisibility(View.GONE);
		viewHolder.txtPoint.setVisibility(View.GONE);
		viewHolder.txtPointDes.setVisibility(View.GONE);
		viewHolder.layoutConsume.setVisibility(View.GONE);
		viewHolder.txtEngTitle.setVisibility(!TextUtils.isEmpty(spot.getEnglishTitle()) && !TextUtils.equals(spot.getEnglishTitle(), spot.getTitle()) ? View.VISIBLE : View.GONE);
		// The rate is used only to convert the type 2001 price below.
		float rate = RateUtils.getRate(spot);
		float point = spot.getPoint();// 分数
		if(spot.getCategory() != null) {
			// Only types 2001 and 2003 fill rating, score and price; any other type, or a null
			// category, leaves them hidden by the resets above.
			switch (spot.getCategory().getType()) {
				case 2001:// 酒店
					// 隐藏英文
					viewHolder.txtEngTitle.setVisibility(View.GONE);
					// Progress on a 0 to 5 scale takes the star value cast to int, so 4.5 shows as
					// 4.
					viewHolder.mRatingBar.setMax(5);
					float star = spot.getStar();
					if (star > 0) {
						viewHolder.mRatingBar.setVisibility(View.VISIBLE);
						viewHolder.mRatingBar.setProgress((int) star);
					} else {
						viewHolder.mRatingBar.setVisibility(View.GONE);
					}
					// 评分
					if (point > 0) {
						viewHolder.txtPoint.setVisibility(View.VISIBLE);
						viewHolder.txtPointDes.setVisibility(View.VISIBLE);
						viewHolder.txtPoint.setText(StringUtils.getHotelPoint(point));
					} else {
						viewHolder.txtPoint.setVisibility(View.GONE);
						viewHolder.txtPointDes.setVisibility(View.GONE);
					}

					int consume = SpotUtils.getConsumption(spot);
					// 酒店这里消费的需要除以当地货币的兑换比率
					consume = (int) (consume / rate);
					// Consumption 700 with a rate of 7 gives 100, shown as "CNY 100起" after comma
					// grouping.
					if (consume > 0) {
						viewHolder.txtPoiConsumPrex.setVisibility(View.GONE);
						viewHolder.layoutConsume.setVisibility(View.GONE);
						viewHolder.txtPoiConsumption.setText(
								"CNY "
										+ StringUtils.getStringCommaSeparator(consume + "")
										+ "起");
					} else {
						viewHolder.layoutConsume.setVisibility(View.GONE);
					}
					break;

				case 2003:// 美食
					int consRestaurant = SpotUtils.getConsumption(spot);

					// 货币处理
					String pricePrifix = " ";
					// The prefix stays a single space when the spot has no city; otherwise it is
					// the city's currency symbol plus a space.
					City city = spot.getCity();
					if (city != null) {
						pricePrifix = RateUtils.getRateSymbolByCityId(city.getCityId()) + " ";
					}
					if (consRestaurant > 0) {
						viewHolder.txtPoiConsumption
								.setText(pricePrifix + StringUtils
										.getStringCommaSeparator( consRestaurant + ""));
						viewHolder.txtPoiConsumPrex.setVisibility(View.VISIBLE);
						viewHolder.layoutConsume.setVisibility(View.GONE);
					} else {
						viewHolder.layoutConsume.setVisibility(View.GONE);
					}

					if (point > 0) {
						viewHolder.foodPoint.setVisibility(View.VISIBLE);
						// Score text is the addpoisadapter_pingfen string followed by the
						// formatted point.
						viewHolder.foodPoint.setText(mContext
								.getString(R.string.addpoisadapter_pingfen)
								+ StringUtils.getHotelPoint(point));
					} else {
						viewHolder.foodPoint.setVisibility(View.GONE);
					}
					break;
			}
		}
	}

	public void setOnCheckBoxClickListener(
			OnCheckBoxClickListener onCheckBoxClickListener) {
		// The checkbox handler in getView calls this listener directly on every tap.
		mOnCheckBoxClickListener = onCheckBoxClickListener;
	}

	/**
	 * listener interface to get the selected spot object
	 */
	public interface OnCheckBoxClickListener {
		void onCheckBoxClick(Spot spot);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.checkBoxLinear:
				break;
			default:break;
		}
	}
}
