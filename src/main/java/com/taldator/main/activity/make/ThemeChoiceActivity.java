/*
 * Lets the user pick themes on two pages, must-see places and experiences, then requests one
 * generated journey and opens it. onCreate sets the layout, creates the loader and builds a pager
 * of two fragments that share one arguments bundle holding the inherited mMakeJourneyParams. Tab
 * clicks switch pages and the highlight, and the next-step button merges both fragments' selected
 * themes into the params, shows the loading view and starts the load. The loader callbacks either
 * hand the first journey to JourneyAllActivity and close this screen, or hide the loading view and
 * show a toast. The back key cancels the load and, while loading is visible, hides it instead of
 * leaving.
 */
package com.taldator.main.activity.make;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.adapter.JourneyAllPagerAdaper;
import com.taldator.main.fragment.freetrip.ThemeChoiceExperienceFragment;
import com.taldator.main.fragment.freetrip.ThemeChoiceNecessaryPlaceFragment;
import com.taldator.main.util.journey.JourneyFilter;
import com.taldator.main.util.journey.JourneyListLoader;
import com.taldator.main.util.journey.MakeByThemeAndCityFilter;
import com.taldator.main.view.MakeJourneyLoadingView;
import com.taldator.main.view.ViewPagerNoScroll;
import com.taldator.main.view.headeritem.CustomizeJourneyHeadItem;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制类
 *
 */
public class ThemeChoiceActivity extends NTActivityForMakeJourney implements View.OnClickListener,
		JourneyListLoader.JourneyListLoaderListener {

	/**
	 * Key under which both fragments find the params in their arguments.
	 */
	public static final String KEY_PARAM = "keyParams";

	private static final String STAT_NAME = "定制行程-选择心愿";

	protected TextView mTvPlace;
	protected TextView mTvExperience;

	protected View mViewPlace;
	protected View mViewExperience;

	protected ViewPagerNoScroll mPager;
	protected List<Fragment> mPagerFragmentList = new ArrayList<Fragment>();

	protected ThemeChoiceNecessaryPlaceFragment mFragmentNecessaryPlace;
	protected ThemeChoiceExperienceFragment mFragmentExperience;

	protected MakeJourneyLoadingView mMakeJourneyLoadingView;

	protected JourneyListLoader mJourneyLoader;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_theme_choice);
		mJourneyLoader = new JourneyListLoader(this);
		findViews();

	}

	protected void findViews() {

		CustomizeJourneyHeadItem mTitleLayout = (CustomizeJourneyHeadItem) findViewById(R.id.themeChoiceTitleLayout);
		mTitleLayout.setMiddleText(getString(R.string.select_you_play_what));
		mTitleLayout.setOnJourneyHeadItemClickListener(new CustomizeJourneyHeadItem.OnJourneyHeadItemClickListener() {

			@Override
			public void onClickHeadLeft() {
				ThemeChoiceActivity.this.finish();
			}
		});

		mTvPlace = (TextView) findViewById(R.id.themeChoiceTvPlace);
		mTvExperience = (TextView) findViewById(R.id.themeChoiceTvExperience);

		mViewPlace = (View) findViewById(R.id.themeChoiceViewPlace);
		mViewExperience = (View) findViewById(R.id.themeChoiceViewExperience);

		findViewById(R.id.themeChoicePlace).setOnClickListener(this);
		findViewById(R.id.themeChoiceExperience).setOnClickListener(this);

		findViewById(R.id.themeChoiceNextStep).setOnClickListener(this);

		mMakeJourneyLoadingView = (MakeJourneyLoadingView) findViewById(R.id.themesMakeJourneyLoading);

		mPager = (ViewPagerNoScroll) findViewById(R.id.themeChoicePager);

		// Both fragments get this same Bundle, so both receive the same params object under
		// KEY_PARAM.
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_PARAM, mMakeJourneyParams);

		mFragmentExperience = new ThemeChoiceExperienceFragment();
		mFragmentNecessaryPlace = new ThemeChoiceNecessaryPlaceFragment();

		mFragmentNecessaryPlace.setArguments(bundle);
		mFragmentExperience.setArguments(bundle);

		// Adding order sets the page indexes: places at 0 and experiences at 1, which onClick
		// relies on in setCurrentItem.
		mPagerFragmentList.add(mFragmentNecessaryPlace);
		mPagerFragmentList.add(mFragmentExperience);

		JourneyAllPagerAdaper adapter = new JourneyAllPagerAdaper(getSupportFragmentManager());
		mPager.setAdapter(adapter);
		adapter.setDatas(mPagerFragmentList);

	}

	@Override
	public String getStatPageName() {
		return "journey_customization_select wish";
	}

	@Override
	public void onClick(View v) {
		// The tapped tab's label takes the highlight color and its indicator view shows; the other
		// tab's label turns grey and its indicator is removed from layout.
		Resources resources = getResources();
		int colorBlack = resources.getColor(R.color.black_cbcbcb);
		int colorRed = resources.getColor(R.color.color_ba78ff);

		switch (v.getId()) {

		case R.id.themeChoicePlace:
			GoogleGTM_U.sendV3event("journey_customization_select wish", "customization_select wish_TOP wish", "TOP wish", 0L);
			mPager.setCurrentItem(0);

			mTvPlace.setTextColor(colorRed);
			mTvExperience.setTextColor(colorBlack);

			mViewPlace.setVisibility(View.VISIBLE);
			mViewExperience.setVisibility(View.GONE);

			break;

		case R.id.themeChoiceExperience:
			GoogleGTM_U.sendV3event("journey_customization_select wish", "customization_select wish_TOP wish", "special wish", 0L);
			mPager.setCurrentItem(1);

			mTvPlace.setTextColor(colorBlack);
			mTvExperience.setTextColor(colorRed);

			mViewPlace.setVisibility(View.GONE);
			mViewExperience.setVisibility(View.VISIBLE);

			break;

		case R.id.themeChoiceNextStep:

			GoogleGTM_U.sendV3event("journey_customization_select wish", "customization_select wish_start", "start", 0L);
			handNextStepClick();
			break;

		default:
			break;
		}

	}

	/**
	 * Experience themes come before place themes; addAll keeps any duplicates, and an empty
	 * selection still sends the request.
	 */
	private void handNextStepClick() {
		List<Theme> checkedThemes = new ArrayList<Theme>();

		checkedThemes.addAll(mFragmentExperience.getSelectThemes());
		checkedThemes.addAll(mFragmentNecessaryPlace.getSelectThemes());

		mMakeJourneyParams.setThemes(checkedThemes);

		journeyChoice();

	}

	/**
	 * 行程定制
	 */
	private void journeyChoice() {

		// The loading view shown here must be stopped in each loader callback and in the back-key
		// handler.
		mMakeJourneyLoadingView.setVisibility(View.VISIBLE);

		mMakeJourneyLoadingView.startLoading();

		JourneyFilter mJourneyFilter = createJourneyFilter();
		// The listener is set again on every request, before the filter is applied and the load
		// starts.
		mJourneyLoader.setJourneyListLoaderListener(this);
		sendRequest(mJourneyFilter);

	}

	protected JourneyFilter createJourneyFilter() {
		return new MakeByThemeAndCityFilter(mMakeJourneyParams);
	}

	private void sendRequest(JourneyFilter mJourneyFilter) {
		mJourneyLoader.setFilter(mJourneyFilter);
		mJourneyLoader.loadJourneys(0, 1);
	}

	@Override
	public void onLoadJourneysSuccess(Journey[] arrJourney, JourneyFilter filter) {

		// A null or empty result hides the loading view and shows a toast, leaving the user on
		// this screen to try again.
		if (arrJourney != null && arrJourney.length > 0) {
			Journey mJourney = arrJourney[0];
			// The journey's departure time is replaced with the date held in the params.
			mJourney.setDepartureTime(mMakeJourneyParams.getDepData());
			Intent mIntent = new Intent();
			mIntent.setClass(mContext, JourneyAllActivity.class);

			Bundle bundle = new Bundle();
			// The journey reaches the next screen through this static field, set before
			// startActivity, not through the intent extras.
			JourneyAllActivity.mJourney = mJourney;
			mIntent.putExtra("journeyInType", 2);
			mIntent.putExtra("journeyInSubType", mMakeJourneyParams.getKeyInType());
			mIntent.putExtras(bundle);
			mContext.startActivity(mIntent);

			mMakeJourneyLoadingView.stopLoading();

			// Result code 1001 is set before onBack closes this screen.
			setResult(1001);
			onBack();
		} else {
			mMakeJourneyLoadingView.stopLoading();
			mMakeJourneyLoadingView.goneLoading();
			Toast.makeText(mContext, R.string.make_no_journey, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadJourneysFailed(JourneyFilter filter) {
		mMakeJourneyLoadingView.stopLoading();
		mMakeJourneyLoadingView.goneLoading();
		Toast.makeText(mContext, R.string.jounery_get_filed, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Back always cancels the loader; if the loading view was showing, it is hidden and false is
	 * returned so the activity stays open, otherwise the default back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (null != mJourneyLoader) {
				mJourneyLoader.cancle();
			}

			if (null != mMakeJourneyLoadingView) {
				mMakeJourneyLoadingView.stopLoading();

				if (mMakeJourneyLoadingView.getMakeLoadingVisible()) {
					mMakeJourneyLoadingView.goneLoading();
					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}

			} else {
				return super.onKeyDown(keyCode, event);
			}

		}

		return super.onKeyDown(keyCode, event);
	}

}
