/*
 * Lists the days of a journey being edited, one row per RouteWrapper, showing "D" with the 1-based
 * day number and the route's city names joined by "-". Two indexes change the look: mSelectIndex
 * colours the text of the selected row, and mIndicator gives a row a different background unless
 * it is also the selected row. Each setter stores its value and calls notifyChanged, so the list
 * redraws at once.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.RouteWrapper;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

@SuppressLint("InflateParams")
public class JourneyEditExGroupNomalAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private List<RouteWrapper> mdatas;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first day is drawn as selected until setSelector is called.
	 */
	private int mSelectIndex = 0;
    /**
     * -1 matches no row, so no indicator background shows until setIndicator gives a position.
     */
    private int mIndicator = -1;
    private Resources resources;
    public JourneyEditExGroupNomalAdapter(Context context){
    	this.mContext = context;
    	mInflater = LayoutInflater.from(mContext);
    	resources = mContext.getResources();
    }
    public void setDatas(List<RouteWrapper> mdatas){
    	this.mdatas = mdatas;
    	notifyChanged();
    }
    public void setSelector(int index){
		this.mSelectIndex = index;
        notifyChanged();
    }

    public void setIndicator(int indicator){
        this.mIndicator = indicator;
		notifyChanged();
    }
    
    public void notifyChanged(){
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mdatas == null? 0:mdatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the RouteWrapper, so callers look up the row data in their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.journey_edit_nomal_list_group, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Colours and background are set on every bind because a recycled row may carry the look
		// of another position.
		if (mSelectIndex == position) {
			holder.txtCity.setTextColor(resources.getColor(R.color.color_ba78ff));
			holder.txtDay.setTextColor(resources.getColor(R.color.color_ba78ff));
		} else {
			holder.txtCity.setTextColor(resources.getColor(R.color.black_999999));
			holder.txtDay.setTextColor(resources.getColor(R.color.black_666666));
		}
        // When indicator and selection fall on the same row, the selection wins and the row keeps
        // the plain background. With selector 2, indicator 2 gives row 2 the plain background,
        // while indicator 3 gives row 3 the indicator background.
        if (mIndicator == position && mIndicator != mSelectIndex ) {
            convertView.setBackgroundColor(Color.parseColor("#33ff3344"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }

		List<City> cities = mdatas.get(position).getCities();
		if(cities != null && cities.size() > 0 ){
			String cityName = "";
			// A separator follows every entry except the last, and a null city adds no name but
			// keeps its separator. Cities A, B, C give "A-B-C", while a single null city gives an
			// empty string, so the city text is hidden.
			for (int i = 0; i <= cities.size() -1; i++) {
				City city = cities.get(i);
				if(city != null )
					cityName = cityName + city.getCityName();
				if(i != cities.size()-1)
					cityName = cityName +"-";
			}
			if(!TextUtils.isEmpty(cityName)) {
				holder.txtCity.setVisibility(View.VISIBLE);
				holder.txtCity.setText(""+ cityName);
			} else {
				holder.txtCity.setVisibility(View.GONE);
			}
		}else{
			holder.txtCity.setVisibility(View.GONE);

		}
		holder.txtDay.setText("D" + (position +1));
		return convertView;
	}
    
	class ViewHolder {
		private TextView txtDay;
		private TextView txtCity;
		
		public ViewHolder(View view){
			txtDay = (TextView) view.findViewById(R.id.itemJourneyEditNomalListDay);
			txtCity = (TextView) view.findViewById(R.id.itemJourneyEditNomalListCity);

		}
	}

}
