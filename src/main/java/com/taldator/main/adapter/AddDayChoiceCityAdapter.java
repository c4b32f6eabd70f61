/*
 * Shows a list of City rows, each with a cover image, name, English name, a visit-rate line and a
 * checkbox, and allows at most one row to be checked at a time. setCityHolder must be called with
 * a non-null list before rows are drawn, because it fills the per-position selection map that
 * getView reads for every row. A checkbox click flips its row, clears every other entry in the
 * map, and reports the city and its new state to the registered OnClickCheckedCityListener. It
 * then redraws so that every visible checkbox matches the map.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class AddDayChoiceCityAdapter extends BaseAdapter {
	private List<City> mCities;
	private Context mContext;
	private final LayoutInflater mInflater;

	// Selection state is keyed by list position, not by city. A key must exist for every position
	// getView is asked for, since the stored Boolean is unboxed there.
	private Map<Integer, Boolean> isSelected ;

	public AddDayChoiceCityAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		isSelected = new HashMap<>();
	}
	// Keeps the caller's list by reference and marks positions 0 to size-1 unchecked, so a new
	// list starts with nothing selected. Keys left over from an earlier, longer list are not
	// removed.
	public void setCityHolder(List<City> cityHolder) {
		mCities = cityHolder;
		for (int i = 0; i < mCities.size(); i++) {
			isSelected.put(i, false);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mCities == null ? 0 : mCities.size();
	}
	@Override
	public Object getItem(int position) {
		return mCities.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		final int currentPosition = position;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_add_day_city, null);
			holder = new CityViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		final City city = mCities.get(position);

		String cityName = city.getCityName();

		if (!TextUtils.isEmpty(cityName)) {
			holder.cityName.setVisibility(View.VISIBLE);
			holder.cityName.setText(cityName);
		}else {
			holder.cityName.setVisibility(View.GONE);
		}

		String englishName = city.getEnglishName();
		if (!TextUtils.isEmpty(englishName)) {
			holder.cityEnglishName.setVisibility(View.VISIBLE);
			holder.cityEnglishName.setText(englishName);
		}else {
			holder.cityEnglishName.setVisibility(View.GONE);
		}

		// The rate is scaled by 100 and shown as a whole number. When its string form has a
		// decimal point, the fraction is cut off: 0.125 gives "12.5", then "12". A whole part of
		// "0" hides the line. A string without a point is shown as it is.
		String visitRate = String.valueOf(city.getVisitRate() * 100);
		int index = visitRate.indexOf(".");
		if (index > 0) {
			holder.cityPersonGo.setVisibility(View.VISIBLE);
			visitRate = visitRate.substring(0, index);

			if (Integer.parseInt(visitRate) > 0) {
				holder.cityPersonGo.setText(visitRate + mContext.getString(R.string.adddaychoicecityadapter_person_will_go));
			}else {
				holder.cityPersonGo.setVisibility(View.GONE);
			}

		}else {
			holder.cityPersonGo.setVisibility(View.VISIBLE);
			holder.cityPersonGo.setText(visitRate + mContext.getString(R.string.adddaychoicecityadapter_person_will_go));
		}
		// A new listener is attached on every bind so that a recycled checkbox acts on this row's
		// position and city, not on the row it showed before.
		holder.cityChecked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean cu ;
				// Toggle rule: an unchecked row becomes checked and a checked row becomes
				// unchecked. Every key is then cleared before the new value is written. Tapping
				// position 5 while 2 is checked leaves only 5 true, and tapping 5 again leaves
				// nothing checked.
				if (!isSelected.get(currentPosition)) {
					cu = true;
				}else {
					cu = false;
				}
                Set<Integer> keySet = isSelected.keySet();
				for (int i = 0; i < keySet.size(); i++) {
					isSelected.put(i, false);
				}
				isSelected.put(currentPosition, cu);
				if (mListener != null) {
					mListener.OnClickCheckCity(city,cu);
				}
				// Redraws the list so the row that lost its check shows that change too.
				notifyDataSetChanged();
			}
		});
		// Set from the map on every bind, because a recycled view keeps the checked state of
		// whatever row it last showed.
		holder.cityChecked.setChecked(isSelected.get(position));
		ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(city.getCoverUrl()), holder.cityImage);
		return convertView;
	}
	
	class CityViewHolder {
		public ImageView cityImage;
		public TextView cityName;
		public TextView cityEnglishName;
		public TextView cityPersonGo;
		public CheckBox cityChecked;

        public CityViewHolder(View convertView) {
            cityImage = (ImageView) convertView.findViewById(R.id.itemAddDayCityImage);
            cityName = (TextView) convertView.findViewById(R.id.itemAddDayCityName);
            cityEnglishName = (TextView) convertView.findViewById(R.id.itemAddDayCityEnglishName);
            cityPersonGo = (TextView) convertView.findViewById(R.id.itemAddDayCityPersonGo);
            cityChecked = (CheckBox) convertView.findViewById(R.id.itemAddDayCityChecked);
        }
    }
	
	
	// Optional. When it is null, clicks still update the selection but nobody is notified.
	private OnClickCheckedCityListener mListener;
	
	public interface OnClickCheckedCityListener {
		public void OnClickCheckCity(City city, boolean isChecked);
	}
	
	public void setOnClickCheckedCityListener(OnClickCheckedCityListener l) {
		mListener = l;
	}
}
