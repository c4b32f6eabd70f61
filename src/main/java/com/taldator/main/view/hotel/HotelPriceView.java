/*
 * Shows the price filter panel: a range bar above a grid of price options served by
 * HotelArrayAdapter. A tap on a grid cell first clears every selection and then calls setState on
 * the tapped position. The clear button resets all selections, and the confirm button reads the
 * selected ids from the adapter and hands them to PriceListener.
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
import com.taldator.main.view.rangeSeekBar.HotelPriceRangeBar;
import com.taldator.views.CompanyGridView;

import java.util.List;

/**
 * 酒店价格控件
 */
public class HotelPriceView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;

	private CompanyGridView hotelFilterprice;

	private HotelArrayAdapter hotelArrayAdapter;
	private HotelPriceRangeBar hotelPriceRangeBar;

	/**
	 * Stays null until setPriceListener is called; without it, confirm does nothing and the
	 * selected ids are not read.
	 */
	private PriceListener priceListener;

	public HotelPriceView(Context context)
	{
		this(context, null);
	}

	public HotelPriceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HotelPriceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}
	private void initView() {
		View mView = mInflater.inflate(R.layout.layout_hotel_filter_price, this,true);
		hotelPriceRangeBar = (HotelPriceRangeBar) mView.findViewById(R.id.hotelPriceFilterRangeBar);
		hotelFilterprice = (CompanyGridView) mView.findViewById(R.id.hotelFilterprice);

		hotelArrayAdapter = new HotelArrayAdapter(mContext, R.layout.item_hotel_grid_textview);
		hotelFilterprice.setAdapter(hotelArrayAdapter);
		hotelFilterprice.setOnItemClickListener(this);


		mView.findViewById(R.id.clearseletxt).setOnClickListener(this);
		mView.findViewById(R.id.confirmseletxt).setOnClickListener(this);
	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void updateData(List<HotelBean> hotelBeans){
		// Passes true as the second argument, as the star grid does and the rating list does not.
		hotelArrayAdapter.updateData(hotelBeans, true);
	}

	public void setRangeBar(int mLeftThumbIndex,int mRightThumbIndex,String[] rangPriceArray,HotelPriceRangeBar.OnRangeBarChangeListener onRangetBarChangeListener){
		// The thumb indexes are applied before the titles and the change listener are set.
		hotelPriceRangeBar.setThumbIndex(mLeftThumbIndex, mRightThumbIndex);
		hotelPriceRangeBar.initTilte(rangPriceArray);
		hotelPriceRangeBar.setOnRangeBarChangeListener(onRangetBarChangeListener);
	}
	@Override
	public void onClick(View view) {
			switch (view.getId()){
				case R.id.clearseletxt:
					// Clearing only resets the selection in the adapter; no listener is told about
					// it.
					hotelArrayAdapter.clearAllSelected();
					break;
				case R.id.confirmseletxt:
					if(priceListener != null){
						String[] ids = hotelArrayAdapter.getSelectedIds();
						priceListener.priceConfirm(ids);
					}
					break;
			}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Clearing before setState keeps at most the tapped cell set by this handler.
		hotelArrayAdapter.clearAllSelected();
		hotelArrayAdapter.setState(i);
	}

	public void setPriceListener(PriceListener priceListener) {
		this.priceListener = priceListener;
	}

	public interface PriceListener{
		void priceConfirm(String[] ids);
	}
}
