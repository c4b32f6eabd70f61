/*
 * Shows a grid of plain text cells. The constructors inflate the grid layout into this
 * LinearLayout and attach an ArrayAdapter to the grid, and updateData replaces the adapter's items
 * with the given strings.
 */
package com.taldator.main.view.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.views.CompanyGridView;

/**
 * 酒店设施
 */
public class HotelDetailfacView extends LinearLayout {

	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;

	private CompanyGridView companyListView;

	private ArrayAdapter hotelArrayAdapter;

	public HotelDetailfacView(Context context)
	{
		this(context, null);
	}

	public HotelDetailfacView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HotelDetailfacView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}
	private void initView() {
		View mView = mInflater.inflate(R.layout.view_hoteldetail_grid, this, true);
		// With a root and attachToRoot set to true, inflate returns the root, so this call
		// disables this view itself and not only the inflated child.
		mView.setEnabled(false);
		companyListView = (CompanyGridView) mView.findViewById(R.id.star_grid);

		hotelArrayAdapter = new ArrayAdapter(mContext, R.layout.item_grid_textview);
		companyListView.setAdapter(hotelArrayAdapter);
	}
	//update star_grid
	public void updateData(String[] arrays){
		// Clearing before adding replaces the old items instead of appending to them; an empty
		// array leaves the grid with no cells.
		hotelArrayAdapter.clear();
		hotelArrayAdapter.addAll(arrays);
	}


	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}
}
