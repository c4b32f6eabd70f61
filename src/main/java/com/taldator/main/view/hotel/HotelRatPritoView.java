/*
 * Shows the rating filter as a vertical list served by HotelArrayAdapter. updateData keeps the
 * given beans and passes them to the adapter with false as the second argument. A tap on a row is
 * forwarded as its position to HotelRatListener; this view keeps no selection state and has no
 * confirm or clear step, and its onClick does nothing.
 */
package com.taldator.main.view.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.views.CompanyListView;

import java.util.List;

/**
 * 酒店筛选评分
 */
public class HotelRatPritoView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;

	/**
	 * Holds the list most recently passed to updateData; inside this class it is only handed on to
	 * the adapter.
	 */
	private List<HotelBean> hotelBeanList;
	private HotelArrayAdapter hotelArrayAdapter;

	private HotelRatListener hotelRatListener;

	public HotelRatPritoView(Context context)
	{
		this(context, null);
	}

	public HotelRatPritoView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HotelRatPritoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}
	private void initView() {
		View mView = mInflater.inflate(R.layout.view_hotelratprito, this,true);
		CompanyListView companyListView = (CompanyListView) mView.findViewById(R.id.hotelrat_listview);

		hotelArrayAdapter = new HotelArrayAdapter(mContext, R.layout.item_textview_hotel);
		companyListView.setAdapter(hotelArrayAdapter);
		companyListView.setOnItemClickListener(this);

	}
	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void updateData(List<HotelBean> hotelBeans){
		hotelBeanList = hotelBeans;
		hotelArrayAdapter.updateData(hotelBeanList, false);
	}

	@Override
	public void onClick(View view) {

	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// With no listener set, taps are dropped silently.
		if(hotelRatListener != null){
			// The position is the tapped row's index in the adapter, counted from 0.
			hotelRatListener.onItemClick(i);
		}
	}

	public void setHotelRatListener(HotelRatListener hotelRatListener) {
		this.hotelRatListener = hotelRatListener;
	}

	public interface HotelRatListener{
		void onItemClick(int postion);
	}
}
