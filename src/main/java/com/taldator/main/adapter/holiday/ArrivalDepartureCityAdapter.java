/*
 * Backs a list of outbound and return trip rows for a holiday booking, one
 * ArrivalDepartureCityBean per row, held in mCityBeens. The caller first sets the from-city, start
 * date and trip length with setFromCityDateDays, then passes city data to setData. setData builds
 * the first row from the first city and its first stock entry and keeps those values as defaults
 * for later rows. getView binds each row, opens date and city dialogs through
 * HolidaySelectDateAndCityDialogUtils, and lets the user change the people count or add and remove
 * rows. Each count change, row add and row remove reports the whole row list to the
 * OnCostChangedListener.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.holiday.HolidaySelectDateAndCityDialogUtils;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.response.holiday.ArrivalDepartureCity;
import com.taldator.net.response.holiday.ArrivalDepartureCityResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrivalDepartureCityAdapter extends BaseAdapter {
	/**
	 * Raw city list from setData; getItem reads from it by position, while the row count comes
	 * from mCityBeens.
	 */
	public ArrayList<ArrivalDepartureCityResponseData> mChildViewList;

	private Context                   mContext;
    private ArrivalDepartureCityBean mArrivalDepartureCityBean;
	/**
	 * These defaults are captured in setData from the first city and its first stock entry; the
	 * add-row button copies them into every new row.
	 */
	private String mDefaultDateUp;
	private String mDefaultDateDown;
	private String mDefaultCTId;
	private String mDefaultCityCode;
	private String mDefaultTicketPrice;
	private String mDefaultDepartureCityUp;
	private String mDefaultDepartureCityDown;
	private String mFromCity;
	private String mFromDate;
	private String mPlayDays;

	/**
	 * Stock entries of the first city; the people, add-row and remove-row buttons do nothing while
	 * this is null or empty.
	 */
	private List<ArrivalDepartureCity> mArrivalDepartureCities;
	private OnCostChangedListener mCostChangedListener;
	/**
	 * People-count bounds are 0 and 5 unless setMaxAndMinCount changes them; the minus button
	 * stops at MINPEOPLE and the plus button at MAXPEOPLE.
	 */
	private int MINPEOPLE=0;
	private int MAXPEOPLE=5;
	private HolidaySelectDateAndCityDialogUtils mHolidaySelectDateAndCityDialogUtils;
	/**
	 * Row models shown by the adapter; getCount, getView and getAllData all use this same list.
	 */
	private ArrayList<ArrivalDepartureCityBean> mCityBeens=new ArrayList<ArrivalDepartureCityBean>();

	public ArrivalDepartureCityAdapter(Context context){
		this.mContext=context;
	}

	/**
	 * Needs setFromCityDateDays first: it reads mFromCity and mFromDate and parses mPlayDays with
	 * Integer.parseInt, which throws if that string is null or not a number. A null or empty list
	 * leaves the rows as they were but still refreshes the view, and a non-empty list appends a
	 * new row without clearing earlier ones.
	 */
	public void setData(ArrayList<ArrivalDepartureCityResponseData> childViewList) {
		this.mChildViewList=childViewList;

		if(mChildViewList != null && mChildViewList.size() > 0){
			ArrivalDepartureCityResponseData arrivalDepartureCityResponseData=mChildViewList.get(0);
			this.mArrivalDepartureCityBean =new ArrivalDepartureCityBean();
			mArrivalDepartureCityBean.setDepartureCityUp(arrivalDepartureCityResponseData.getCityName());
			mDefaultDepartureCityUp =arrivalDepartureCityResponseData.getCityName();
			mArrivalDepartureCityBean.setFromCityUp(mFromCity);
			mArrivalDepartureCityBean.setDepartureCityDown(arrivalDepartureCityResponseData.getCityName());
			mDefaultDepartureCityDown =arrivalDepartureCityResponseData.getCityName();
			mArrivalDepartureCityBean.setFromCityDown(mFromCity);
			mArrivalDepartureCityBean.setCTId(arrivalDepartureCityResponseData.getCtId());
			mDefaultCTId =arrivalDepartureCityResponseData.getCtId();
			mArrivalDepartureCityBean.setCityCode(arrivalDepartureCityResponseData.getCityCode());
			mDefaultCityCode = arrivalDepartureCityResponseData.getCityCode();
			// The return date comes from TimesUtils.calculateDate with an offset of play days
			// minus one, so playDays "5" gives an offset of 4.
			mDefaultDateDown= TimesUtils.calculateDate(Integer.parseInt(mPlayDays)-1, mFromDate);
			if(!TextUtils.isEmpty(mDefaultDateDown)) {
				mArrivalDepartureCityBean.setDateDown(mDefaultDateDown);
			}else{
				mArrivalDepartureCityBean.setDateDown("");
			}
			mArrivalDepartureCityBean.setPeopleCount("0");

			mCityBeens.add(mArrivalDepartureCityBean);
			mArrivalDepartureCities=arrivalDepartureCityResponseData.getStock();
			// The departure date and ticket price come from the first stock entry; without stock,
			// the dialog helper stays null and the rows' date and city fields get no click
			// handlers.
			if(mArrivalDepartureCities !=null && mArrivalDepartureCities.size() > 0){
				mArrivalDepartureCityBean.setDateUp(mArrivalDepartureCities.get(0).getGoDate());
				mDefaultDateUp= mArrivalDepartureCities.get(0).getGoDate();
				mArrivalDepartureCityBean.setTicketPrice(mArrivalDepartureCities.get(0).getPrice());
				mDefaultTicketPrice= mArrivalDepartureCities.get(0).getPrice();
				mHolidaySelectDateAndCityDialogUtils=new HolidaySelectDateAndCityDialogUtils(mContext,childViewList,mArrivalDepartureCityBean,mFromDate);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * A null listener is ignored, so any earlier listener stays in place.
	 */
	public void setOnCostChangedListener(OnCostChangedListener listener){
		if(listener != null){
			this.mCostChangedListener = listener;
		}
	}

	/**
	 * The maximum comes first in the argument list, the minimum second.
	 */
	public void setMaxAndMinCount(int maxCount,int minCount){
		this.MINPEOPLE=minCount;
		this.MAXPEOPLE=maxCount;
	}

	public void setFromCityDateDays(String fromCity, String fromDate, String playDays){
		this.mFromCity=fromCity;
		this.mFromDate=fromDate;
		this.mPlayDays=playDays;
	}

	public ArrayList<ArrivalDepartureCityBean> getAllData(){
		return mCityBeens;
	}

	@Override
	public int getCount() {
		return mCityBeens == null ? 0 : mCityBeens.size();
	}

	@Override
	public ArrivalDepartureCityResponseData getItem(int position) {
		return mChildViewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.view_child_arrival_departure_city, null);
			mHolder.mDepartureCityUp=(TextView)convertView.findViewById(R.id.departure_city_up);
			mHolder.mFromCityUp=(TextView)convertView.findViewById(R.id.from_city_up);
			mHolder.mDateUp=(TextView)convertView.findViewById(R.id.date_up);
			mHolder.mFromCityDown=(TextView)convertView.findViewById(R.id.from_city_down);
			mHolder.mDepartureCityDown=(TextView)convertView.findViewById(R.id.departure_city_down);
			mHolder.mDateDown=(TextView)convertView.findViewById(R.id.date_down);
			mHolder.mPeopleCount=(TextView)convertView.findViewById(R.id.people_count);
			mHolder.mTicketPrice=(TextView)convertView.findViewById(R.id.ticket_price);
			mHolder.mMinusPeople=(ImageView)convertView.findViewById(R.id.minus_people);
			mHolder.mAddPeople=(ImageView)convertView.findViewById(R.id.add_people);
			mHolder.mAddAllView=(TextView)convertView.findViewById(R.id.add_all_view);
			mHolder.mMinusAllView=(TextView)convertView.findViewById(R.id.minus_all_view);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}

		final ArrivalDepartureCityBean departureCityBean = mCityBeens.get(position);
		final ViewHolder holder=mHolder;
		if(null != departureCityBean){
			if(!TextUtils.isEmpty(departureCityBean.getDepartureCityUp())) {
				mHolder.mDepartureCityUp.setText(departureCityBean.getDepartureCityUp());
			}else{
				mHolder.mDepartureCityUp.setText("");
			}

			if(!TextUtils.isEmpty(departureCityBean.getFromCityUp())) {
				mHolder.mFromCityUp.setText(departureCityBean.getFromCityUp());
			}else{
				mHolder.mFromCityUp.setText("");
			}

			// Stored departure dates are parsed as "yyyy-MM-dd hh:mm:ss" and shown as the day part
			// only; a value that fails to parse is shown as stored.
			SimpleDateFormat sd1=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			SimpleDateFormat sd2=new SimpleDateFormat("yyyy-MM-dd");
			String strData=departureCityBean.getDateUp();
			if(!TextUtils.isEmpty(strData)){
				try {
					Date parse=sd1.parse(strData);
					mHolder.mDateUp.setText(sd2.format(parse));
				} catch (ParseException e) {
					mHolder.mDateUp.setText(departureCityBean.getDateUp());
					e.printStackTrace();
				}
			}else{
				mHolder.mDateUp.setText("");
			}

			if(!TextUtils.isEmpty(departureCityBean.getDepartureCityDown())) {
				mHolder.mDepartureCityDown.setText(departureCityBean.getDepartureCityDown());
			}else{
				mHolder.mDepartureCityDown.setText("");
			}

			if(!TextUtils.isEmpty(departureCityBean.getFromCityDown())) {
				mHolder.mFromCityDown.setText(departureCityBean.getFromCityDown());
			}else{
				mHolder.mFromCityDown.setText("");
			}

			if(!TextUtils.isEmpty(departureCityBean.getDateDown())) {
				mHolder.mDateDown.setText(departureCityBean.getDateDown());
			}else{
				mHolder.mDateDown.setText("");
			}

			if(!TextUtils.isEmpty(departureCityBean.getPeopleCount())) {
				mHolder.mPeopleCount.setText(departureCityBean.getPeopleCount());
			}else{
				mHolder.mPeopleCount.setText("0");
			}

			if(!TextUtils.isEmpty(departureCityBean.getTicketPrice())) {
				mHolder.mTicketPrice.setText(departureCityBean.getTicketPrice());
			}else{
				mHolder.mTicketPrice.setText("");
			}

			if(null != mHolidaySelectDateAndCityDialogUtils){
				mHolder.mDepartureCityUp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// When the row's people count is not "0", the listener and row list are
						// passed so the dialog can report a cost change; with "0", both are passed
						// as null.
						if(!TextUtils.equals("0",mCityBeens.get(position).getPeopleCount())) {
							mHolidaySelectDateAndCityDialogUtils.showDepartureCityDialog(departureCityBean,holder.mDateUp,holder.mTicketPrice,holder.mDepartureCityDown,holder.mDepartureCityUp,holder.mDepartureCityUp.getText().toString(),mCostChangedListener,mCityBeens);
						}else{
							mHolidaySelectDateAndCityDialogUtils.showDepartureCityDialog(departureCityBean, holder.mDateUp, holder.mTicketPrice, holder.mDepartureCityDown, holder.mDepartureCityUp, holder.mDepartureCityUp.getText().toString(),null,null);
						}
					}
				});
				mHolder.mDateUp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.equals("0",mCityBeens.get(position).getPeopleCount())) {
							mHolidaySelectDateAndCityDialogUtils.showDateUpDialog(departureCityBean, holder.mTicketPrice, holder.mDateUp, holder.mDateUp.getText().toString(),mCostChangedListener,mCityBeens);
						}else{
							mHolidaySelectDateAndCityDialogUtils.showDateUpDialog(departureCityBean, holder.mTicketPrice, holder.mDateUp, holder.mDateUp.getText().toString(),null,null);
						}
					}
				});
				mHolder.mDateDown.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The return-date dialog gets no cost listener.
						mHolidaySelectDateAndCityDialogUtils.showDateDownDialog(departureCityBean,holder.mDateDown,holder.mDateDown.getText().toString());
					}
				});
			}

			mHolder.mMinusPeople.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != mArrivalDepartureCities && mArrivalDepartureCities.size() > 0){
						// The count is read back from the TextView rather than the bean, so the
						// text must be a plain integer.
						String strCount=holder.mPeopleCount.getText().toString().trim();
						int count=Integer.parseInt(strCount);
						// With the default bounds 0 and 5, pressing minus at 0 leaves the count at
						// 0.
						if(count > MINPEOPLE){
							count=count-1;
							holder.mPeopleCount.setText(String.valueOf(count));
							mCityBeens.get(position).setPeopleCount(String.valueOf(count));
							// mCostChangedListener is called with no null check, so
							// setOnCostChangedListener must have been given a listener before
							// these buttons are used.
							mCostChangedListener.onArrivalDepartureCityPriceChanged(mCityBeens);
							notifyDataSetChanged();
						}
					}
				}
			});

			mHolder.mAddPeople.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != mArrivalDepartureCities && mArrivalDepartureCities.size() > 0){
						String strCount=holder.mPeopleCount.getText().toString().trim();
						int count=Integer.parseInt(strCount);
						// With MAXPEOPLE at 5, pressing plus at 5 changes nothing.
						if(count < MAXPEOPLE){
							count=count+1;
							holder.mPeopleCount.setText(String.valueOf(count));
							mCityBeens.get(position).setPeopleCount(String.valueOf(count));
							mCostChangedListener.onArrivalDepartureCityPriceChanged(mCityBeens);
							notifyDataSetChanged();
						}
					}
				}
			});

			// The minus button shows whenever there is more than one row, and the add button shows
			// only on the last row. With three rows, rows 0 and 1 show minus only and row 2 shows
			// both.
			if(mCityBeens.size() == 1){
				mHolder.mAddAllView.setVisibility(View.VISIBLE);
				mHolder.mMinusAllView.setVisibility(View.GONE);
			}else if(mCityBeens.size() > 1){
				if(position >= 0 && position<(mCityBeens.size()-1)){
					mHolder.mAddAllView.setVisibility(View.GONE);
					mHolder.mMinusAllView.setVisibility(View.VISIBLE);
				}else if(position == (mCityBeens.size()-1)){
					mHolder.mAddAllView.setVisibility(View.VISIBLE);
					mHolder.mMinusAllView.setVisibility(View.VISIBLE);
				}
			}

			mHolder.mAddAllView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mArrivalDepartureCities && mArrivalDepartureCities.size() > 0) {
						// A new row copies the defaults from setData and starts with zero people,
						// so it adds nothing to the cost until its count rises.
						ArrivalDepartureCityBean cityBean=new ArrivalDepartureCityBean();
						cityBean.setDepartureCityUp(mDefaultDepartureCityUp);
						cityBean.setFromCityUp(mFromCity);
						cityBean.setDateUp(mDefaultDateUp);

						cityBean.setDepartureCityDown(mDefaultDepartureCityDown);
						cityBean.setFromCityDown(mFromCity);
						if(!TextUtils.isEmpty(mDefaultDateDown)) {
							cityBean.setDateDown(mDefaultDateDown);
						}else{
							cityBean.setDateDown("");
						}

						cityBean.setCityCode(mDefaultCityCode);
						cityBean.setCTId(mDefaultCTId);
						cityBean.setTicketPrice(mDefaultTicketPrice);
						cityBean.setPeopleCount("0");
						mCityBeens.add(cityBean);
						// The button is hidden at once; notifyDataSetChanged then rebinds the
						// visibility of every row.
						holder.mAddAllView.setVisibility(View.GONE);
						notifyDataSetChanged();
						mCostChangedListener.onArrivalDepartureCityPriceChanged(mCityBeens);
					}
				}
			});

			mHolder.mMinusAllView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mArrivalDepartureCities && mArrivalDepartureCities.size() > 0) {
						// position is the one this row was bound with; notifyDataSetChanged right
						// after rebinds every row, so later clicks use the shifted positions.
						mCityBeens.remove(position);
						notifyDataSetChanged();
						mCostChangedListener.onArrivalDepartureCityPriceChanged(mCityBeens);
					}
				}
			});

		}

		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when a row view is first inflated.
	 */
	class ViewHolder {
		public TextView mDepartureCityUp;
		public TextView mFromCityUp;
		public TextView mDateUp;
		public TextView mDepartureCityDown;
		public TextView mFromCityDown;
		public TextView mDateDown;
		public TextView mPeopleCount;
		public TextView mTicketPrice;
		public ImageView mMinusPeople;
		public ImageView mAddPeople;
		public TextView mAddAllView;
		public TextView mMinusAllView;
	}
}
