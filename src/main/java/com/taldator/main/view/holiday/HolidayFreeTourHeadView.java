/*
 * Header for a free-tour screen that shows a title, start city, start date and adult and child
 * counts in five text views inflated from one layout. Each setter writes the given text, or an
 * empty string when the input is null or empty, so a previous value is always cleared. Each getter
 * returns the current text and never returns null.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class HolidayFreeTourHeadView extends LinearLayout{

	private TextView mTitleWord;

	private TextView mStartCity;

	private TextView mAdultCount;

	private TextView  mChildCount;

	private TextView mStartDate;

	private Context              	mContext;
	private LayoutInflater 			mInflater;
	public HolidayFreeTourHeadView(Context context) {
		this(context, null);
	}

	public HolidayFreeTourHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolidayFreeTourHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		initView();
	}

	public String getTitleWord(){
		return TextUtils.isEmpty(mTitleWord.getText().toString())?"":mTitleWord.getText().toString();
	}

	public void setTitleWord(String mTitleWord) {
		// A null or empty argument clears the field instead of leaving the previous text in place.
		if(!TextUtils.isEmpty(mTitleWord)){
			this.mTitleWord.setText(mTitleWord);
		}else{
			this.mTitleWord.setText("");
		}
	}

	public String getStartCity() {
		return TextUtils.isEmpty(mStartCity.getText().toString())?"":mStartCity.getText().toString();
	}

	public void setStartCity(String mStartCity) {
		if(!TextUtils.isEmpty(mStartCity)){
			this.mStartCity.setText(mStartCity);
		}else{
			this.mStartCity.setText("");
		}
	}

	public String getStartDate() {
		return TextUtils.isEmpty(mStartDate.getText().toString())?"":mStartDate.getText().toString();
	}

	public void setStartDate(String mStartDate) {
		if(!TextUtils.isEmpty(mStartDate)){
			this.mStartDate.setText(mStartDate);
		}else{
			this.mStartDate.setText("");
		}
	}

	public String getAdultCount() {
		// Counts are trimmed on read, so " 2 " comes back as "2"; the title, city and date getters
		// return their text untrimmed.
		return TextUtils.isEmpty(mAdultCount.getText().toString().trim())?"":mAdultCount.getText().toString().trim();
	}

	public void setAdultCount(String mAdultCount) {
		if(!TextUtils.isEmpty(mAdultCount)){
			this.mAdultCount.setText(mAdultCount);
		}else{
			this.mAdultCount.setText("");
		}
	}

	public String getChildrenCount() {
		return TextUtils.isEmpty(mChildCount.getText().toString().trim())?"":mChildCount.getText().toString().trim();
	}

	public void setChildrenCount(String mChildCount) {
		if(!TextUtils.isEmpty(mChildCount)){
			this.mChildCount.setText(mChildCount);
		}else{
			this.mChildCount.setText("");
		}
	}

	/**
	 * Runs from the constructor, so every getter and setter can rely on the five views already
	 * being found; the layout must contain all five ids.
	 */
	private void initView()
	{
		View rootView = mInflater.inflate(R.layout.view_holiday_freetour_head, this, true);

		mTitleWord = (TextView) rootView.findViewById(R.id.title_word);
		mStartCity = (TextView) rootView.findViewById(R.id.start_city);
		mStartDate = (TextView) rootView.findViewById(R.id.start_date);
		mAdultCount = (TextView) rootView.findViewById(R.id.adult_count);
		mChildCount = (TextView) rootView.findViewById(R.id.children_count);
	}
}
