/*
 * Shows the star-rating filter as a grid of options served by HotelArrayAdapter. A tap on a cell
 * first clears every selection and then calls setState on that position. The clear button resets
 * the selections, and the confirm button passes the adapter's selected ids to StarPritoListener.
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
import com.taldator.views.CompanyGridView;

import java.util.List;

/**
 * 酒店筛选星级
 */
public class HotelStarPritoView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;

	private String[] data;
	private CompanyGridView companyListView;

	private HotelArrayAdapter hotelArrayAdapter;

	/**
	 * Stays null until setStarPritoListener is called; confirm is a no-op while it is null.
	 */
	private StarPritoListener starPritoListener;

	public HotelStarPritoView(Context context)
	{
		this(context, null);
	}

	public HotelStarPritoView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HotelStarPritoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}
	private void initView() {
		View mView = mInflater.inflate(R.layout.view_hotelstar, this,true);
		companyListView = (CompanyGridView) mView.findViewById(R.id.star_grid);

		hotelArrayAdapter = new HotelArrayAdapter(mContext, R.layout.item_hotel_grid_textview);
		companyListView.setAdapter(hotelArrayAdapter);
		companyListView.setOnItemClickListener(this);

		mView.findViewById(R.id.clearseletxt).setOnClickListener(this);
		mView.findViewById(R.id.confirmseletxt).setOnClickListener(this);
	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void updateData(List<HotelBean> hotelBeans){
		// Passes true as the second argument, the same as the price grid.
		hotelArrayAdapter.updateData(hotelBeans, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.clearseletxt:
				hotelArrayAdapter.clearAllSelected();
				break;
			case R.id.confirmseletxt:
				if(starPritoListener != null){
					// The ids come from the adapter's current selection at the moment confirm is
					// tapped, not from a saved copy.
					String[] ids = hotelArrayAdapter.getSelectedIds();
					starPritoListener.starConfirm(ids);
				}
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Clearing first keeps at most the tapped cell set by this handler, as in the price grid.
		hotelArrayAdapter.clearAllSelected();
		hotelArrayAdapter.setState(i);
	}

	public void setStarPritoListener(StarPritoListener starPritoListener) {
		this.starPritoListener = starPritoListener;
	}

	public interface StarPritoListener{
		void starConfirm(String[] ids);
	}
}
