/*
 * Shows a list of discounted flights in a custom list view. onCreate inflates the layout and finds
 * the list before the data step runs, and updateListView hands the flights field to an adapter.
 * The adapter keeps the list it was given and answers count and item from it, with each row id
 * equal to its position. Rows are inflated once, and their child views are cached in a holder
 * stored as the view tag, so recycled rows skip the lookups.
 */
package com.taldator.flight;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.FlightData;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class FlightTeJiaListActivity extends BaseActivity {

	private CompanyListView flight_list_listview;
	private ArrayList<FlightData> flights;

	/**
	 * Caches the child views of one row so a recycled row can reach them through its tag without
	 * calling findViewById again.
	 */
	private static class FlightTeJiaViewHolder {
		public TextView tv_departure_city;       //出发城市
		public TextView tv_destination_city;     //到达城市
		public TextView tv_flight_note;          //备注
		public TextView tv_flight_price;         //价格
		public ImageView img_icon;               //图标
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_tejia_flight_layout);
		flight_list_listview = (CompanyListView) findViewById(R.id.flight_list_listview);
	}

	private void initData() {

	}

	/**
	 * Does nothing while flights is null. Otherwise the first call creates and sets the adapter,
	 * and later calls pass the new list to that same adapter, read back from the list view.
	 */
	private void updateListView() {
		if (flights != null) {
			FlightSearchAdapter mFlightSearchAdapter = (FlightSearchAdapter) flight_list_listview.getAdapter();
			if (mFlightSearchAdapter == null) {
				flight_list_listview.setAdapter(new FlightSearchAdapter(this, flights));
			} else {
				mFlightSearchAdapter.updateAdapter(flights);
			}
		}

	}

	private class FlightSearchAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private ArrayList<FlightData> mData;

		public FlightSearchAdapter(Context ctx, ArrayList<FlightData> persons) {
			mContext = ctx;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mData = persons;
		}

		/**
		 * Swaps in the new list and notifies the list view, so it asks again for the count and the
		 * rows.
		 */
		public void updateAdapter(ArrayList<FlightData> persons) {
			mData = persons;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public FlightData getItem(int postion) {
			return mData.get(postion);
		}

		@Override
		public long getItemId(int postion) {
			return postion;

		}

		@Override
		public View getView(int postion, View convertView, ViewGroup arg2) {

			FlightTeJiaViewHolder mViewHolder;
			// A null convertView means there is no row to reuse, so a new one is inflated against
			// the parent without attaching it, because the list view attaches it itself.
			if (convertView == null) {
				mViewHolder = new FlightTeJiaViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_tejia_flight_layout, arg2, false);
				mViewHolder.tv_departure_city = (TextView) convertView.findViewById(R.id.tv_departure_city);
				mViewHolder.tv_destination_city = (TextView) convertView.findViewById(R.id.tv_destination_city);
				mViewHolder.tv_flight_note = (TextView) convertView.findViewById(R.id.tv_flight_note);
				mViewHolder.tv_flight_price = (TextView) convertView.findViewById(R.id.tv_flight_price);
				mViewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (FlightTeJiaViewHolder) convertView.getTag();
			}

			getItem(postion);
			return convertView;
		}
	}
}
