/*
 * Binds Flight_City search results to rows that show the Chinese and English city names, with the
 * other two text fields blanked. uploadDestination swaps the list and redraws, and it ignores
 * null.
 */
package com.taldator.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.Flight_City;

import java.util.ArrayList;

public class FlightCitySearchAdapter extends BaseAdapter
{
	/**
	 * getCount reads its size, so it must not be null when the adapter is first drawn.
	 */
	private ArrayList<Flight_City> mDestinationList;
	private Context mContext;

	public FlightCitySearchAdapter(Context ctx, ArrayList<Flight_City> cityList)
	{
		mContext = ctx;
		mDestinationList = cityList;
	}
	
	@Override
	public int getCount()
	{
		return mDestinationList.size();
	}

	@Override
	public Flight_City getItem(int position)
	{
		return mDestinationList.get(position);
	}

	@Override
	public long getItemId(int arg0)
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// a new row view is always inflated; recycled views are not reused
		if (true)
		{
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the root's layout parameters from the item layout
			// are not applied by a parent.
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_flight_city_search_list_item, null);
			viewHolder.nameCnTxt = ((TextView)view.findViewById(R.id.nameCnTxt));
			viewHolder.nameEnTxt = ((TextView)view.findViewById(R.id.nameEnTxt));
			viewHolder.belongToTxt = ((TextView)view.findViewById(R.id.belongToTxt));
			viewHolder.signTypeTxt = ((TextView)view.findViewById(R.id.signTypeTxt));
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)view.getTag();
		}
		final Flight_City destination = getItem(position);
		if (null != destination)
		{
			viewHolder.nameCnTxt.setText(destination.getCity_name_cn());
			viewHolder.nameEnTxt.setText(destination.getCity_name_en());
			// These two fields are blanked on every bind.
			viewHolder.belongToTxt.setText("");
			viewHolder.signTypeTxt.setText("");
		}

		return view;
	}

	public void uploadDestination(ArrayList<Flight_City> datas)
	{
		// A null list keeps the current data and skips the redraw.
		if (null != datas)
		{
			mDestinationList = datas;
			notifyDataSetChanged();
		}
	}
	
	private class ViewHolder
	{
		private TextView nameCnTxt;
		private TextView nameEnTxt;
		private TextView belongToTxt;
		private TextView signTypeTxt;
	}
}
