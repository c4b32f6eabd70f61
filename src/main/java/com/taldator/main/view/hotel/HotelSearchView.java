/*
 * Shows the hotel search form: keyword box, search button, destination, check-in and check-out
 * date and weekday, number of nights, and room, adult and child counts. After inflation, the
 * setters write the given strings straight into the matching TextViews, and the getters read back
 * trimmed text. Clicks are registered on the search button, the destination text and the date
 * area, but this class's onClick does nothing with them. setRootLayoutHeight resizes the root
 * layout.
 */
package com.taldator.main.view.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class HotelSearchView extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;

	private LinearLayout mRootLinearlayout;

	/**
	 * Captured once in initView from the inflated root. setRootLayoutHeight changes this same
	 * object and then sets it on the root again.
	 */
	private ViewGroup.LayoutParams mParams;

	/**
	 * 实时查询框
	 */
	private TextView mHotelKeyword;
	/**
	 * 酒店搜索按钮
	 */
	private Button mSearchButton;
	/**
	 * 下部搜索栏
	 */
	private LinearLayout mSecondttitleLayout;
	/**
	 * 目的地
	 */
	private TextView mTowhereText;
	/**
	 * 住房时间，点击弹出层
	 */
	private RelativeLayout mHotelSelectDateLayout;
	private TextView mTimeDateIn;
	private TextView mTimeWeekIn;
	private TextView mBetweenDaysHotel;
	private TextView mTimeDateOut;
	private TextView mTimeWeekOut;
	/**
	 * 房间数
	 */
	private TextView mRoomCount;
	/**
	 * 成人数量
	 */
	private TextView mAdultCount;
	/**
	 * 儿童数量
	 */
	private TextView mChildCount;

	public HotelSearchView(Context context)
	{
		this(context, null);
	}

	public HotelSearchView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HotelSearchView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		View mView = mInflater.inflate(R.layout.view_hotelsearch, this,true);
		mRootLinearlayout = (LinearLayout) mView.findViewById(R.id.root_linearlayout);

		mHotelKeyword = (TextView) mView.findViewById(R.id.hotel_keyword);
		mSearchButton = (Button) mView.findViewById(R.id.search_button);
		mSearchButton.setOnClickListener(this);

		// Looked up on this view and not on mView; both refer to the same inflated tree, because
		// inflate attached it to this.
		mSecondttitleLayout = (LinearLayout) findViewById(R.id.secondttitleLayout);
		mTowhereText = (TextView) mView.findViewById(R.id.towhereText);
		mTowhereText.setOnClickListener(this);
		// Read only after inflation, when the root already has params from its parent layout.
		mParams =mRootLinearlayout.getLayoutParams();

		mHotelSelectDateLayout = (RelativeLayout) mView.findViewById(R.id.hotel_select_date_layout);
		mHotelSelectDateLayout.setOnClickListener(this);

		mTimeDateIn = (TextView) mView.findViewById(R.id.time_date_in);
		mTimeWeekIn = (TextView) mView.findViewById(R.id.time_week_in);
		mBetweenDaysHotel = (TextView) mView.findViewById(R.id.between_days_hotel);

		mTimeDateOut = (TextView) mView.findViewById(R.id.time_date_out);
		mTimeWeekOut = (TextView) mView.findViewById(R.id.time_week_out);

		mRoomCount = (TextView) mView.findViewById(R.id.room_count);
		mAdultCount = (TextView) mView.findViewById(R.id.adult_count);
		mChildCount = (TextView) mView.findViewById(R.id.child_count);

	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setInRoomDate(String inDate){
		mTimeDateIn.setText(inDate);
	}

	public void setInRoomWeek(String inweek){
		mTimeWeekIn.setText(inweek);
	}

	public void setmBetweenDaysHotel(String betweenDays){
		mBetweenDaysHotel.setText(betweenDays);
	}

	public void setOutRoomDate(String outDate){
		mTimeDateOut.setText(outDate);
	}

	public void setOutRoomWeek(String outweek){
		mTimeWeekOut.setText(outweek);
	}

	public String getRoomCount() {
		// Gives an empty string when the text is null, and the trimmed text otherwise; for example
		// " 2 " becomes "2". The adult and child getters work the same way.
		return mRoomCount.getText() == null ? "" : mRoomCount.getText().toString().trim();
	}

	public void setRoomCount(String roomCount) {
		mRoomCount.setText(roomCount);
	}

	public String getAdultCount() {
		return mAdultCount.getText() == null ? "" : mAdultCount.getText().toString().trim();
	}

	public void setAdultCount(String adultCount) {
		mAdultCount.setText(adultCount);
	}

	public String getSmallChildCount() {
		return mChildCount.getText() == null ? "" : mChildCount.getText().toString().trim();
	}

	public void setSmallChildCount(String smallChildCount) {
		mChildCount.setText(smallChildCount);
	}

	public void setRootLayoutHeight(int height){
		// The height is in pixels, or one of the LayoutParams constants MATCH_PARENT or
		// WRAP_CONTENT. Setting the params again makes the root lay itself out anew.
		mParams.height = height;
		mRootLinearlayout.setLayoutParams(mParams);
	}

	public void setHotelCity(String city){
		mTowhereText.setText(city);
	}

	/**
	 * The search button, destination and date area are wired to this method, but tapping them does
	 * nothing here.
	 */
	@Override
	public void onClick(View view) {

	}

	public String getHotelKeyword() {
		// Unlike the count getters, this one returns null and not an empty string when the text is
		// null.
		return mHotelKeyword.getText() == null ? null : mHotelKeyword.getText().toString().trim();
	}
}
