/*
 * Collects a user's hotel and flight preferences from the checkboxes inside a given view and
 * writes them into a MakeJourneyParams. onCreate must run first: it stores the root view and
 * resources and binds the widgets, registering this object as the click listener for the two
 * four-box priority groups and as the checked-change listener for the star-category, direct and
 * international boxes. onClick makes each priority group act as a single choice that can also be
 * cleared, storing an index from 0 to 3, or -1 for none. onCheckedChanged keeps the star list,
 * label colors and the direct and international flags in step with the boxes. buildParams copies
 * the five stored values into the params object.
 */
package com.taldator.main.activity.make;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

public class JourneyMakeChoiceHotelAir implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private View mView;
	private TextView mTvCheapTop;
	private TextView mTvCheapBottom;
	private TextView mTvComfortTop;
	private TextView mTvComfortBottom;
	private TextView mTvLuxuryTop;
	private TextView mTvLuxuryBottom;

	private CheckBox mRadioAirPrice;
	private CheckBox mRadioAirTime;
	private CheckBox mRadioAirComfortable;
	private CheckBox mRadioAirAll;
	
	private CheckBox mRadioHotelPrice;
	private CheckBox mRadioHotelLocation;
	private CheckBox mRadioHotelPoint;
	private CheckBox mRadioHotelAll;

	private Resources mResources;
	
	/**
	 * 1 while the direct box is checked, 0 otherwise; starts at 0.
	 */
	private int mAirDirect = 0;
	/**
	 * Set to 0 when the international box is checked and to 1 when it is unchecked, so the
	 * starting 0 matches the checked value until the box first changes.
	 */
	private int mAirInternational = 0;
	
	/**
	 * Star values for every checked hotel category: cheap adds 1 and 2, comfort adds 3 and 4,
	 * luxury adds 5.
	 */
	private List<Float> mHotelStars = new ArrayList<Float>();
	/**
	 * -1 means no hotel priority; 0 price, 1 location, 2 point, 3 all.
	 */
	private int mHotelPriority = -1;
	/**
	 * -1 means no flight priority; 0 price, 1 comfortable, 2 time, 3 all.
	 */
	private int mAirPriority = -1;

	private static final String STAT_NAME = "行程定制-选择酒店交通偏好";

	/**
	 * Until this runs, every view field and mResources is null, and onCheckedChanged reads
	 * mResources for its colors.
	 */
	public void onCreate(View mView, Context ctx) {
		this.mView = mView;
		mResources = ctx.getResources();
		findViews();
	}

	/**
	 * Star, direct and international boxes stay local because their state reaches this class only
	 * through onCheckedChanged; the priority boxes are kept in fields so onClick can uncheck their
	 * siblings.
	 */
	@SuppressLint("CutPasteId")
	private void findViews() {

		// hotel
		mTvLuxuryTop = (TextView) mView.findViewById(R.id.choiceHotelTvLuxuryTop);
		mTvLuxuryBottom = (TextView) mView.findViewById(R.id.choiceHotelTvLuxuryBottom);
		mTvCheapBottom = (TextView) mView.findViewById(R.id.choiceHotelTvCheapBottom);
		mTvCheapTop = (TextView) mView.findViewById(R.id.choiceHotelTvCheapTop);
		mTvComfortBottom = (TextView) mView.findViewById(R.id.choiceHotelTvComfortBottom);
		mTvComfortTop = (TextView) mView.findViewById(R.id.choiceHotelTvComfortTop);

		CheckBox hotelLuxury = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelStarLuxury);
		CheckBox hotelCheap = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelStarCheap);
		CheckBox hotelConfort = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelStarComfort);

		hotelLuxury.setOnCheckedChangeListener(this);
		hotelCheap.setOnCheckedChangeListener(this);
		hotelConfort.setOnCheckedChangeListener(this);

		// air
		CheckBox mBoxAirIsDirect = (CheckBox) mView.findViewById(R.id.choiceHotelAirIsDirect);
		mBoxAirIsDirect.setOnCheckedChangeListener(this);

		CheckBox mBoxAirIsInternationl = (CheckBox) mView.findViewById(R.id.choiceHotelAirIsInternational);
		mBoxAirIsInternationl.setOnCheckedChangeListener(this);

		mRadioHotelPrice = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelPrice);
		mRadioHotelAll = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelAll);
		mRadioHotelLocation = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotellocation);
		mRadioHotelPoint = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioHotelPoint);

		mRadioHotelPrice.setOnClickListener(this);
		mRadioHotelAll.setOnClickListener(this);
		mRadioHotelLocation.setOnClickListener(this);
		mRadioHotelPoint.setOnClickListener(this);

		mRadioAirPrice = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioAirPrice);
		mRadioAirAll = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioAirAll);
		mRadioAirComfortable = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioAircomfortable);
		mRadioAirTime = (CheckBox) mView.findViewById(R.id.choiceHotelAirRadioAirTime);

		mRadioAirPrice.setOnClickListener(this);
		mRadioAirAll.setOnClickListener(this);
		mRadioAirComfortable.setOnClickListener(this);
		mRadioAirTime.setOnClickListener(this);

	}

	/**
	 * Reads the state as of this call, so it gives the user's final choices only when called after
	 * they finish on this screen.
	 */
	public void buildParams(MakeJourneyParams mMakeJourneyParams) {
		mMakeJourneyParams.setDirect(mAirDirect);
		mMakeJourneyParams.setHotelPriority(mHotelPriority);
		mMakeJourneyParams.setTrafficPriority(mAirPriority);
		mMakeJourneyParams.setHotelStars(mHotelStars);
		mMakeJourneyParams.setInternational(mAirInternational);
	}

	@Override
	public void onClick(View v) {
		// A CheckBox has already toggled itself before onClick runs, so setChecked(isChecked())
		// keeps the tapped box's new state while its three siblings are cleared. Example: with
		// hotel price checked, tapping location leaves only location checked and sets
		// mHotelPriority to 1; tapping location again unchecks it and sets -1.
		switch (v.getId()) {

		case R.id.choiceHotelAirRadioHotelPrice:

			// The analytics event is sent on every tap, whether the tap checks or unchecks the
			// box.
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "preference", 0L);

			mRadioHotelPrice.setChecked(mRadioHotelPrice.isChecked());
			mRadioHotelAll.setChecked(false);
			mRadioHotelLocation.setChecked(false);
			mRadioHotelPoint.setChecked(false);
			if (mRadioHotelPrice.isChecked()) {
				mHotelPriority = 0;
			} else {
				mHotelPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioHotellocation:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "preference", 0L);

			mRadioHotelPrice.setChecked(false);
			mRadioHotelAll.setChecked(false);
			mRadioHotelLocation.setChecked(mRadioHotelLocation.isChecked());
			mRadioHotelPoint.setChecked(false);

			if (mRadioHotelLocation.isChecked()) {
				mHotelPriority = 1;
			} else {
				mHotelPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioHotelPoint:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "preference", 0L);

			mRadioHotelPrice.setChecked(false);
			mRadioHotelAll.setChecked(false);
			mRadioHotelLocation.setChecked(false);
			mRadioHotelPoint.setChecked(mRadioHotelPoint.isChecked());

			if (mRadioHotelPoint.isChecked()) {
				mHotelPriority = 2;
			} else {
				mHotelPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioHotelAll:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "preference", 0L);

			mRadioHotelPrice.setChecked(false);
			mRadioHotelAll.setChecked(mRadioHotelAll.isChecked());
			mRadioHotelLocation.setChecked(false);
			mRadioHotelPoint.setChecked(false);

			if (mRadioHotelAll.isChecked()) {
				mHotelPriority = 3;
			} else {
				mHotelPriority = -1;
			}

			break;
		// The flight group follows the same pattern on its own four boxes and never touches the
		// hotel group or mHotelPriority.
		case R.id.choiceHotelAirRadioAirPrice:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_plane", "preference", 0L);

			mRadioAirPrice.setChecked(mRadioAirPrice.isChecked());
			mRadioAirAll.setChecked(false);
			mRadioAirComfortable.setChecked(false);
			mRadioAirTime.setChecked(false);

			if (mRadioAirPrice.isChecked()) {
				mAirPriority = 0;
			} else {
				mAirPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioAircomfortable:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_plane", "preference", 0L);

			mRadioAirPrice.setChecked(false);
			mRadioAirAll.setChecked(false);
			mRadioAirComfortable.setChecked(mRadioAirComfortable.isChecked());
			mRadioAirTime.setChecked(false);

			if (mRadioAirComfortable.isChecked()) {
				mAirPriority = 1;
			} else {
				mAirPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioAirTime:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_plane", "preference", 0L);

			mRadioAirPrice.setChecked(false);
			mRadioAirAll.setChecked(false);
			mRadioAirComfortable.setChecked(false);
			mRadioAirTime.setChecked(mRadioAirTime.isChecked());

			if (mRadioAirTime.isChecked()) {
				mAirPriority = 2;
			} else {
				mAirPriority = -1;
			}

			break;
		case R.id.choiceHotelAirRadioAirAll:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_plane", "preference", 0L);

			mRadioAirPrice.setChecked(false);
			mRadioAirAll.setChecked(mRadioAirAll.isChecked());
			mRadioAirComfortable.setChecked(false);
			mRadioAirTime.setChecked(false);

			if (mRadioAirAll.isChecked()) {
				mAirPriority = 3;
			} else {
				mAirPriority = -1;
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// White marks a checked category's two labels; the grey resource marks an unchecked one.
		int colorWhite = mResources.getColor(R.color.white);
		int colorBlack = mResources.getColor(R.color.black_5e5e5e);

		switch (buttonView.getId()) {
		// Example: checking cheap then comfort gives [1, 2, 3, 4]; unchecking cheap then leaves
		// [3, 4].
		case R.id.choiceHotelAirRadioHotelStarCheap:
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "type", 0L);
			if (isChecked) {
				mHotelStars.add(1f);
				mHotelStars.add(2f);
				mTvCheapBottom.setTextColor(colorWhite);
				mTvCheapTop.setTextColor(colorWhite);
			} else {
				// The cast makes Java call remove(Object), which drops one matching element;
				// without it remove(int) would treat the value as a list index.
				mHotelStars.remove((Float) 1f);
				mHotelStars.remove((Float) 2f);
				mTvCheapBottom.setTextColor(colorBlack);
				mTvCheapTop.setTextColor(colorBlack);
			}

			break;

		case R.id.choiceHotelAirRadioHotelStarComfort:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "type", 0L);
			if (isChecked) {
				mHotelStars.add(3f);
				mHotelStars.add(4f);

				mTvComfortBottom.setTextColor(colorWhite);
				mTvComfortTop.setTextColor(colorWhite);
			} else {
				mHotelStars.remove((Float) 3f);
				mHotelStars.remove((Float) 4f);
				mTvComfortBottom.setTextColor(colorBlack);
				mTvComfortTop.setTextColor(colorBlack);
			}

			break;

		case R.id.choiceHotelAirRadioHotelStarLuxury:
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_hotel", "type", 0L);
			if (isChecked) {
				mHotelStars.add(5f);

				mTvLuxuryBottom.setTextColor(colorWhite);
				mTvLuxuryTop.setTextColor(colorWhite);
			} else {
				mHotelStars.remove((Float) 5f);
				mTvLuxuryBottom.setTextColor(colorBlack);
				mTvLuxuryTop.setTextColor(colorBlack);
			}

			break;
		// Unlike the other boxes, this one sends no analytics event, and its values run the
		// opposite way to the direct flag.
		case R.id.choiceHotelAirIsInternational:

			if (isChecked) {
				mAirInternational = 0;
			} else {
				mAirInternational = 1;
			}

			break;
		case R.id.choiceHotelAirIsDirect:

			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_plane", "open/close", 0L);

			if (isChecked) {
				mAirDirect = 1;
			} else {
				mAirDirect = 0;
			}

			break;

		default:
			break;
		}

	}

}
