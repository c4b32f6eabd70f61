/*
 * Runs a two-list destination picker. The left list holds continents from DBContinent and the
 * right list holds entries for the selected continent. A continent with id -1 fills the right list
 * with provinces from PCDCascade_U, converted into Country objects that carry only a name; any
 * other id loads countries from DBBcCountry. Provinces are loaded on a background thread at
 * startup and cached in a SoftReference. That thread and the UI thread share mMChinaProvinces and
 * mLeftIndex. Tapping a right-hand item returns the selected continent's name and the item's name
 * with RESULT_OK, then finishes.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.bean.Province;
import com.taldator.main.R;
import com.taldator.main.adapter.ChoiceContinentAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.object.BcContinent;
import com.taldator.main.object.CountryWrapper;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PCDCascade_U;
import com.up.freetrip.domain.metadata.Country;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HolidayAddTravelChoiceCountryActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Screen name sent to Google Tag Manager in every onStart.
	 */
	private static final String SATE_NAME = "私团定制-选择目的地";
	/**
	 * Result extra that carries the selected continent's name, not a country name.
	 */
	public static String key_Country_name = "keyLeft";
	/**
	 * Result extra that carries the name of the tapped right-hand item, either a country or a
	 * province.
	 */
	public static String key_Province_name = "keyRight";

	/**
	 * Optional intent extra that replaces the default header title.
	 */
	public static String key_Title_name="keyTitleName";
	protected ListView mChoiceContinent;
	protected ListView mChoiceCountry;
	protected List<BcContinent> mAllContinent;
	protected RightCountryAdapter mChoiceBCCountryAdapter;
	protected ChoiceContinentAdapter mChoiceContinentAdapter;

	/**
	 * The list can be cleared under memory pressure, so readers must handle get() returning null.
	 */
	private SoftReference<List<Country>> mMChinaProvinces;
	/**
	 * Position of the selected continent; it starts at 0 to match the default selection in
	 * initData.
	 */
	private int mLeftIndex=0;

	private String title = "目的地选择";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_add_travel_chlice_country);
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		if (bundle != null) {
			if(bundle.containsKey(key_Title_name)){
				title = bundle.getString(key_Title_name);
			}
		}
		findViews();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen(SATE_NAME);
	}

	private void findViews() {
		CustomerTitleView headerView = (CustomerTitleView) findViewById(R.id.travelChoiceCountryTitle);
		headerView.setMiddleText(title);
		headerView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			
			@Override
			public void onClickRight() {
			}
			
			@Override
			public void onClickHeadLeft() {
				finish();
			}
		});

		mChoiceContinent = (ListView) findViewById(R.id.travelChoiceContinent);
		mChoiceContinent.setOnItemClickListener(this);
		mChoiceContinentAdapter = new ChoiceContinentAdapter(this);
		mChoiceContinent.setAdapter(mChoiceContinentAdapter);
		
		mChoiceCountry = (ListView) findViewById(R.id.travelChoiceCountry);
		mChoiceBCCountryAdapter = new RightCountryAdapter(this);
		mChoiceCountry.setAdapter(mChoiceBCCountryAdapter);
		mChoiceCountry.setOnItemClickListener(this);
	}

	private void initData() {
		showDialog();

		// Loading the province data runs off the UI thread. Its result is pushed to the right list
		// only if the left selection is still at position 0 when loading ends.
		new Thread(new Runnable() {
			@Override
			public void run() {

				PCDCascade_U.getInstance().initPCDCascadeData(HolidayAddTravelChoiceCountryActivity.this);
				HashMap<String,Province> provinceMap = PCDCascade_U.getInstance().getAllProvinceMap();
				final List<Country> countries = convert(provinceMap);

				if(countries != null){
					mMChinaProvinces = new SoftReference<List<Country>>(countries);
					if(mLeftIndex==0){
						// Adapter changes are posted to the UI thread, where list views must be
						// updated.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mChoiceBCCountryAdapter.setCountryData(countries);
							}
						});
					}
				}

				// The progress dialog opened in initData is closed here, after the province data
				// has loaded.
				dismissDialog();
			}
		}).start();

		// This runs on the UI thread while the thread above may still be loading, and get(0)
		// throws if no continents are returned.
		mAllContinent = DBContinent.getAllContinentExcept();

		BcContinent bcContinent = mAllContinent.get(0);
		mChoiceContinentAdapter.setContinentData(mAllContinent);
		// The first continent is shown by default; if its id is -1 and the cache is empty,
		// initCountryByLeftData builds the province list itself.
		initCountryByLeftData(bcContinent);
	}

	private void initCountryByLeftData(BcContinent bcContinent) {

		long continentId = bcContinent.getContinentId();

		// An id of -1 marks the entry whose right list comes from PCDCascade_U rather than the
		// country table.
		if(continentId==-1){

			if (mMChinaProvinces == null){

				HashMap<String,Province> provinceMap = PCDCascade_U.getInstance().getAllProvinceMap();
				List<Country> countries = convert(provinceMap);

				if(countries != null){
					mMChinaProvinces = new SoftReference<List<Country>>(countries);
				}
			}

			// If the soft reference has been cleared, the list is rebuilt from the province map
			// but not cached again.
			List<Country> countries = mMChinaProvinces.get();
			if(countries == null){
				HashMap<String,Province> provinceMap = PCDCascade_U.getInstance().getAllProvinceMap();
				countries = convert(provinceMap);
			}

			mChoiceBCCountryAdapter.setCountryData(countries);
		}else{
			List<Country> BcCountryList = DBBcCountry.getBCCountryForContinentId(continentId);

			mChoiceBCCountryAdapter.setCountryData(BcCountryList);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.travelChoiceContinent:
				// Saved so that later taps on the right list know which continent is selected.
				mLeftIndex = position;
				BcContinent bcContinent = mAllContinent.get(position);
				initCountryByLeftData(bcContinent);
				break;

			case R.id.travelChoiceCountry:

				// The continent name comes from the left selection, not from the tapped item.
				BcContinent bc = mAllContinent.get(mLeftIndex);
				String countryName = bc.getContinentName();
				CountryWrapper item = (CountryWrapper) mChoiceBCCountryAdapter.getItem(position);
				String Province = item.getCountry().getCountryName();
				Intent intent = new Intent();
				intent.putExtra(key_Country_name, countryName);
				intent.putExtra(key_Province_name, Province);
				setResult(RESULT_OK, intent);
				finish();

				break;
		}

	}



	@Override
	public void onClick(View v) {

	}



	/**
	 * Wraps each Country in a CountryWrapper and shows only its name in each row.
	 */
	public class RightCountryAdapter extends BaseAdapter {
	
		private final Context mContext;
		private List<CountryWrapper> mCountries;
		protected final LayoutInflater mInflater;
	
		public RightCountryAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mCountries = new ArrayList<>();
		}
	
		/**
		 * Replaces the whole content; a null list throws at the for-each.
		 */
		public void setCountryData(List<Country> countries) {
			mCountries.clear();
			for (Country country : countries) {
				CountryWrapper countryWrapper = new CountryWrapper();
				countryWrapper.setCountry(country);
				mCountries.add(countryWrapper);
			}
			
			notifyDataSetChanged();
	
		}
	
		@Override
		public int getCount() {
			return mCountries == null ? 0 : mCountries.size();
		}
	
		@Override
		public Object getItem(int pos) {
			return mCountries.get(pos);
		}
	
		@Override
		public long getItemId(int pos) {
			return pos;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderCountry viewHolderCountry;

			// Inflates a row only when no view is offered for reuse, and keeps its holder in the
			// view tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_choice_bc_country_holiday, null);
				viewHolderCountry = new ViewHolderCountry(convertView);
				convertView.setTag(viewHolderCountry);
			} else {
				viewHolderCountry = (ViewHolderCountry) convertView.getTag();
			}
			
			CountryWrapper countryWrapper = mCountries.get(position);
			Country country = countryWrapper.getCountry();

			viewHolderCountry.itemChoiceCountryIcon.setText(country.getCountryName());
	
			return convertView;
		}

		class ViewHolderCountry {
			public TextView itemChoiceCountryIcon;

			public ViewHolderCountry(View view) {
				itemChoiceCountryIcon = (TextView) view.findViewById(R.id.itemChoiceCountryIcon);
			}
		}
	}

	/**
	 * Collects the map's non-null values in HashMap iteration order, so the order is not fixed,
	 * and converts each value. A null or empty map gives an empty list, and the method never
	 * returns null.
	 */
	private List<Country> convert(HashMap<String,Province> maps) {

		List<Province> provinces = new ArrayList<Province>();
		if (maps != null) {
			Set<String> keys = maps.keySet();

			for (String key : keys) {
				Province province = maps.get(key);
				if (province != null) {
					provinces.add(province);
				}
			}
		}

		List<Country> countries = new ArrayList<Country>();
		if (provinces != null && provinces.size() > 0) {
			for (Province province : provinces) {
				Country  country = convert(province);
				if (country != null) {
					countries.add(country);
				}
			}
		}

		return countries;
	}

	/**
	 * Only the name is copied, so the resulting Country has no other fields set.
	 */
	private Country convert(Province province) {
		if (province == null) {
			return null;
		}

		Country country = new Country();
		country.setCountryName(province.getName());

		return country;
	}

}
