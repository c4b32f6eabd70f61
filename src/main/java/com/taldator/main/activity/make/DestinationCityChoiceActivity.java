/*
 * Lets the user pick destination cities on a two-pane screen, with countries on the left and a
 * grid of the chosen country's cities on the right, then hands the checked cities and their
 * country back to the caller. The country list comes from the cache or from a GET of hot
 * countries. That request drops countries flagged as European or with hot 0 and appends one entry
 * carrying only a name. Choosing a country loads its cities from the cache, from a per-country
 * day-tour request, or, for specially named entries, from a continent hot-cities request.
 * mCountryCodeForCache is both the cache key and the flag of the city request, so it is set before
 * each request. Checked cities live in mCheckCities, which the grid adapter, the country click and
 * the confirm click all share; changing country clears it.
 */
package com.taldator.main.activity.make;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.BcContinent;
import com.taldator.main.object.CountryCityHolder;
import com.taldator.main.util.DestinationCityCacheUtil;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HotCitiesOfContinentRequestVo;
import com.up.freetrip.domain.param.response.HotCitiesOfContinentResponseVo;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DestinationCityChoiceActivity extends NTActivity implements OnHttpFinishListener, OnTaskFinishListener {
    private GridView	mCityList;
    private ListView	mCountryList;
    private CityListAdapter		mCityListAdapter;
    private CountryListAdapter	mCountryListAdapter;
    private DestinationIndexLeftData mCountryData;
    
    private TextView mNextStepTxtv;
    /**
     * Index of the highlighted country row; -1 until one is chosen, and the confirm area ignores
     * clicks while it is -1.
     */
    private int mPreposition = -1;
    /**
     * Name of the country whose cities are shown; a click on a row with the same name does
     * nothing.
     */
    private String mSelectedCountry = null;
    
    /**
     * Country code last asked for; the city answer is used only if its flag still equals this, and
     * cities are cached under it.
     */
    private String mCountryCodeForCache = "";
    private RelativeLayout mSelectRelative;
    /**
     * Cities checked so far; changed by the grid rows and clicks, cleared on a country change and
     * returned on confirm.
     */
    private ArrayList<DestinationCityData> mCheckCities;
    /**
     * Cities passed in under KEY_DESTINITIONCITY_ORDER; a grid city whose Chinese name matches one
     * of these cannot be unchecked.
     */
    private ArrayList<DestinationCityData> mInitCheckCities;
    /**
     * Set only when the user clicks a country row.
     */
    public  DestinationIndexLeftData mSelectCountry;
    /**
     * Country groups from the last continent answer; the confirm click uses them to give each
     * checked city its country.
     */
    protected List<CountryAndCities> mCountryAndCitieses;
    /**
     * List behind the country adapter, assigned in CountryListAdapter's constructor; the confirm
     * click reads the selected country from it.
     */
    private ArrayList<DestinationIndexLeftData> countryData ;
    
    public static String KEY_CHECKED_CITY_LIST 	= "allcity";//选中的城市
    public static String KEY_CHECKED_COUNTRY 	= "allcountry";
    public static String KEY_SINGLE_CHOICE		= "singleChoice";
    public static String KEY_DESTINITIONCITY_ORDER = "destinitionoforder";
    
    private static final Integer FLAG_UPDATE_COUNTRY	= 18056;
    
    private boolean isSingleChloice;
    /**
     * Cache key under which the filtered country list is saved and read back.
     */
    private String ALLCOUNTRY = "allcountries";
    /**
     * When true, the country answer gets one extra name-only entry appended; set only here.
     */
    private boolean showEurope = true;
    
	@Override
	public String getStatPageName() {
		return null;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination_city_choice);
		initView();
		
		Intent intent = getIntent();
		if (intent != null) {
			isSingleChloice = intent.getBooleanExtra(KEY_SINGLE_CHOICE, false);
			mCheckCities = (ArrayList<DestinationCityData>) intent.getSerializableExtra(KEY_CHECKED_CITY_LIST);
			mCountryData = (DestinationIndexLeftData) intent.getSerializableExtra(KEY_CHECKED_COUNTRY);
			mInitCheckCities = (ArrayList<DestinationCityData>) intent.getSerializableExtra(KEY_DESTINITIONCITY_ORDER);
		}
		// Later code loops over and adds to mCheckCities without null checks, so an empty list
		// stands in for a missing extra.
		if (mCheckCities == null) {
			mCheckCities = new ArrayList<DestinationCityData>();
		}
		
		// In single-choice mode a country passed in is listed alone; without one, and in
		// multi-choice mode, the full list comes from the cache or the network.
		if (isSingleChloice) {	
			if (mCountryData == null) {	
				ArrayList<DestinationIndexLeftData> destinationCountry_cache = DestinationCityCacheUtil.getInstance().getDestinationCountry(ALLCOUNTRY);
				if (destinationCountry_cache != null) {
					updateLeftCountry(destinationCountry_cache);
				}else{	
				    InitLeftData();
			     }
			}else {	
				ArrayList<DestinationIndexLeftData> mCountryDatas = new ArrayList<>();
				mCountryDatas.add(mCountryData);
				updateLeftCountry(mCountryDatas);
			}
		}else{
			ArrayList<DestinationIndexLeftData> destinationCountry_cache = DestinationCityCacheUtil.getInstance().getDestinationCountry(ALLCOUNTRY);
			if (destinationCountry_cache != null) {
				updateLeftCountry(destinationCountry_cache);
			}else{	
				InitLeftData();
			}
		}
		
		final CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.destination_city_choice_TitleLayout);
		mUserJourneyTitleLayout.setMiddleText(getString(R.string.choice_destination_city));
		mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			
			@Override
			public void onClickRight() {
				
			}
			
			@Override
			public void onClickHeadLeft() {

				onBackPressed();
			}
		});


	}


	@Override
	protected void onStart() {
		super.onStart();

		GoogleGTM_U.sendV3Screen("journey_city_list");

	}



	/**
	 * Wires both panes and the confirm area; the country adapter is made later, in
	 * updateLeftCountry, once country data exists.
	 */
	private void initView() {
		mCountryList = (ListView) findViewById(R.id.lv_countrylist);
		mCityList = (GridView) findViewById(R.id.gv_citylist);
		mCityListAdapter = new CityListAdapter();
		mCityList.setAdapter(mCityListAdapter);
		
		mSelectRelative = (RelativeLayout) findViewById(R.id.rl_select);
		mSelectRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mPreposition != -1) {
					final DestinationIndexLeftData mCountry = countryData.get(mPreposition);
					long countryid = mCountry.getCountryid();
					
					// Every checked city is tagged with the selected country's id before being
					// returned.
					for (DestinationCityData city : mCheckCities) {
						city.setCountryId(countryid);
					}
					
					// An id of 0 with continent data loaded means the cities came from the
					// continent request. Each city id is looked up in the country groups; e.g.
					// city id "12" listed in the second group takes that group's Country.
					if(0 == countryid  && mCountryAndCitieses != null){
						nextCity:
						for(DestinationCityData city:mCheckCities){
							String cityid = city.getCityid();
							if (!TextUtils.isEmpty(cityid)) {
								for (CountryAndCities countryAndCities:mCountryAndCitieses) {
									List<City> cities = countryAndCities.getCities();
									for(City c:cities){
										if(cityid.equals(String.valueOf(c.getCityId()))){
											city.setCountry(countryAndCities.getCountry());
											// Stops searching for this city at the first group
											// that lists it and moves to the next checked city.
											continue nextCity;
										}
									}
								}
							}
						}
					}
					
					
					Intent intent = new Intent();
					intent.putExtra(KEY_CHECKED_CITY_LIST, mCheckCities);
					// The country is sent only when at least one city is checked.
					if (mCheckCities.size() > 0) {
						intent.putExtra(KEY_CHECKED_COUNTRY, mCountry);
					}
					// The caller reads both extras under the same keys from this result intent
					// with result code 0.
					setResult(0, intent);
					finish();
				}
			}
		});
		
		mNextStepTxtv = (TextView) findViewById(R.id.nextStepTxtv);
	}

	/**
	 * Shows the loading dialog and asks for the hot country list; onHttpRequestSuccess tells the
	 * answer apart by FLAG_UPDATE_COUNTRY.
	 */
	private void InitLeftData() {
		showDialog();
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/country/list/hot",  mContext,FLAG_UPDATE_COUNTRY);
		task.execute();
	}
	
	/**
	 * Asks for every day-tour city of one country: start 0 and count -1 are sent with the country
	 * id.
	 */
	private void updateCityData(String countryID){
		// The flag is the code of the country asked for, so that its answer can be told apart.
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/cities/dayTour", mContext,mCountryCodeForCache);
		task.setOnTaskFinishListener(this);
		task.addParam("start",0);
		task.addParam("count",-1);
		task.addParam("countryId",countryID);
		task.execute();
	}
	
	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		// The dialog opened by either request is closed first, whatever the flag.
		dismissDialog();
		if (flag == FLAG_UPDATE_COUNTRY) {
			String jsonMsg  = (String) message;
			if (!TextUtils.isEmpty(jsonMsg)) {
				Country[] countries = (Country[]) JsonUtils.json2bean(jsonMsg, Country[].class);
				if (countries != null && countries.length > 0) {
					List<Country> listCountry = ArrayUtil.getArrayList(countries);
					ArrayList<DestinationIndexLeftData> destinationIndexLeftDatas  = new ArrayList<>();
					if (listCountry!=null&&listCountry.size()>0) {
						for (Iterator<Country> iterator = listCountry.iterator(); iterator.hasNext();) {
							Country country = iterator.next();
							if (country!=null) {
								boolean isEurope = DBBcCountry.countryIsEurope(country.getCountryId());
								// Countries flagged as European by DBBcCountry, and those with hot
								// 0, are removed and not listed.
								if (isEurope || country.getHot() == 0) {
									iterator.remove();
									continue;
								}
								DestinationIndexLeftData indexLeftData = changeCountryToDestinationIndexLeftData(country);
								destinationIndexLeftDatas.add(indexLeftData);
							}
						}

						// One extra entry with only its name set from make_ouzhou goes at the end;
						// picking it is handled by name in updateRightCityShow.
						if(showEurope){
							DestinationIndexLeftData indexLeftData = new DestinationIndexLeftData();
							indexLeftData.setName(getString(R.string.make_ouzhou));
							destinationIndexLeftDatas.add(indexLeftData);
						}

						// The filtered list, extra entry included, is cached under ALLCOUNTRY so
						// later openings skip the request.
						DestinationCityCacheUtil.getInstance().saveDestinationCountry(ALLCOUNTRY, destinationIndexLeftDatas);
						updateLeftCountry(destinationIndexLeftDatas);
					}
				}
			}
		}else if (TextUtils.equals(mCountryCodeForCache, (String) flag)) {
			// A city answer is used only while its country is still the one shown; a late answer
			// for a country left before it came is dropped.
			String msg  = (String) message;
			if (msg != null && msg.length() > 0) {

				City[] cities = (City[]) JsonUtils.json2bean(msg, City[].class);
				if (cities != null && cities.length > 0) {
					List<City> arrayList = ArrayUtil.getArrayList(cities);
					CountryCityHolder.convertCountryCityList(arrayList);
					ArrayList<DestinationCityData> cityList = new ArrayList<>();
					for (City city : arrayList) {
						// Cities without a positive id or without a name are dropped from the
						// grid.
						if (city.getCityId() > 0 && city.getCityName() != null) {
								DestinationCityData cityData = changeCityToDestinationCityData(city);
								cityList.add(cityData);
						}
					}
					updateDestinationCity(cityList);
					// An empty code is never used as a cache key.
					if (!TextUtils.isEmpty(mCountryCodeForCache)) {
						DestinationCityCacheUtil.getInstance().saveDestinationCity(mCountryCodeForCache, cityList);
					}
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		dismissDialog();
	}

	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
		// Flattens every country group of the continent answer into one city list, keeps the
		// groups in mCountryAndCitieses for the confirm click, shows the cities and caches them
		// under the make_ouzhou1 string.
		dismissDialog();
		//正常的大洲城市数据
		if(responseVo instanceof HotCitiesOfContinentResponseVo){
			HotCitiesOfContinentResponseVo countryAndCities = (HotCitiesOfContinentResponseVo)responseVo;
			mCountryAndCitieses = countryAndCities.getData();
			ArrayList<DestinationCityData> cityList  = new ArrayList<DestinationCityData>();
			if(mCountryAndCitieses != null && mCountryAndCitieses.size() >0){
				for(CountryAndCities cities:mCountryAndCitieses){
					List<City> list = cities.getCities();
					if(list != null && list.size()>0){
						for(City city:list){
							DestinationCityData cityData = changeCityToDestinationCityData(city);
							cityList.add(cityData);
						}
					}
				}
			}
			updateDestinationCity(cityList);
			DestinationCityCacheUtil.getInstance().saveDestinationCity(getString(R.string.make_ouzhou1), cityList);
		}
	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		dismissDialog();
	}

	/**
	 * Copies a City into the grid's model; the numeric id is stored as a string in both cityid and
	 * wmCityId, and the city code in both code and wmCityCode.
	 */
	public DestinationCityData changeCityToDestinationCityData(City city){
		DestinationCityData tempcity =  new DestinationCityData();
		tempcity.setCityid(""+city.getCityId());
		tempcity.setCityNameCn(city.getCityName());
		tempcity.setCityNameEn(city.getEnglishName());
		tempcity.setCode(city.getCityCode());
		tempcity.setCityImg(city.getCoverUrl());
		tempcity.setWmCityCode(city.getCityCode());
		tempcity.setWmCityId(""+city.getCityId());
		tempcity.setPosition(city.getPosition());
		return tempcity;
	}
	/**
	 * Copies name, code, cover image and id of a Country into a left-list entry.
	 */
	public DestinationIndexLeftData changeCountryToDestinationIndexLeftData(Country country){

		DestinationIndexLeftData  destinationIndexLeftData = new DestinationIndexLeftData ();
		destinationIndexLeftData.setName(country.getCountryName());
		destinationIndexLeftData.setCountry_code(country.getCountryCode());
		destinationIndexLeftData.setBg_image(country.getCoverUrl());
		destinationIndexLeftData.setCountryid(country.getCountryId());
		return destinationIndexLeftData;
	}

	/**
	 * Installs the country list, chooses which country to show first and wires row clicks. In
	 * single-choice mode the first row passing showCountryData's test is shown. If the given
	 * country's name is the make_ouzhou3 string, its cities load afterwards and, having set
	 * mCountryCodeForCache last, win. In multi-choice mode the row named like the given country is
	 * selected; if none matches, nothing is selected and mPreposition stays -1.
	 */
	private void updateLeftCountry(final ArrayList<DestinationIndexLeftData> mDestinationData) {
		
		mCountryListAdapter = new CountryListAdapter(mDestinationData);
		mCountryList.setAdapter(mCountryListAdapter);
		if (isSingleChloice) {
			 showCountryData(mDestinationData);
			 if (mCountryData != null && getString(R.string.make_ouzhou3).equals(mCountryData.getName())) {
					updateRightCityShow(mCountryData);
			 }
		}else {
			if (mCountryData != null && !TextUtils.isEmpty(mCountryData.getName())) {
				for (int i = 0; i < mDestinationData.size(); i++) {
					if (TextUtils.equals(mDestinationData.get(i).getName(), mCountryData.getName())) {
						final int final_I = i;
						mSelectedCountry = mDestinationData.get(i).getName();
						setItemSelected(final_I); //设置选中的Item
						mPreposition = final_I;
						updateRightCityShow(mDestinationData.get(i));
						break;
					}
				}
			}else{
				showCountryData(mDestinationData);
			}
		}

		mCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DestinationIndexLeftData left = mDestinationData.get(position);
				if (TextUtils.equals(mSelectedCountry, left.getName())) {
					return;
				}else{
					// Moving to another country drops all checked cities and resets the confirm
					// text to plain confirm, without a count.
					if (mCheckCities.size() > 0) {
						mCheckCities.clear();
						mNextStepTxtv.setText(getResources().getString(R.string.confirm));
					}
				}
				updateRightCityShow(left);
				
				mSelectCountry = left;
				mSelectedCountry = left.getName();			
				
				// The highlight and mPreposition move to the clicked row when it differs from the
				// current position.
				if (mPreposition != position ) {
					
						setItemSelected(position);	//设置选中的Item
						mPreposition = position;
				}
			}
		});

	}
	
	/**
	 * Sets the current code, then shows cached cities or starts the right request. E.g. an entry
	 * with code X reads the cache under X; a hit fills the grid at once, a miss calls
	 * updateCityData with its id. An entry named as make_ouzhou3 reads the cache under
	 * make_ouzhou4 instead, and one named as make_ouzhou5 asks the continent endpoint on a miss.
	 */
	private void updateRightCityShow(DestinationIndexLeftData left) {

		if (left != null) {
			mCountryCodeForCache = left.getCountry_code();
		}else{
			mCountryCodeForCache = "";
		}

		ArrayList<DestinationCityData> cityList = DestinationCityCacheUtil.getInstance().getDestinationCity(mCountryCodeForCache);
		if (TextUtils.equals(getString(R.string.make_ouzhou3), left.getName())) {
			
			cityList = DestinationCityCacheUtil.getInstance().getDestinationCity(getString(R.string.make_ouzhou4));
		}
		
		if (cityList != null) {
			updateDestinationCity(cityList);
		}else{
			// An entry without a name starts no request and leaves the grid as it was.
			if (!TextUtils.isEmpty(left.getName()) ) {
				if(TextUtils.equals(getString(R.string.make_ouzhou5), left.getName())) {
					showDialog();
					HotCitiesOfContinentRequestVo citiesOfContinentRequestVo = new HotCitiesOfContinentRequestVo();
					HotCitiesOfContinentRequestVo.HotCitiesOfContinentRequestData citiesData = new HotCitiesOfContinentRequestVo.HotCitiesOfContinentRequestData();

					// The continent id is sent only if DBContinent returns a continent.
					BcContinent europeContinent = DBContinent.getEuropeContinent();
					if (europeContinent!=null) {
						citiesData.continentId = europeContinent.getContinentId();
					}
					citiesData.start = -1;
					citiesData.count = -1;
					citiesOfContinentRequestVo.data = citiesData;
					String urlFreeTrip = null;
					// The encrypting URL builder is used only when the request carries a non-empty
					// mth value.
					if (citiesOfContinentRequestVo.mth != null && !citiesOfContinentRequestVo.mth.equals("")) {
						urlFreeTrip = URL_U.assemURLFreeTripWithEncrypt(mActivity, citiesOfContinentRequestVo, citiesOfContinentRequestVo.uri);
					}else {
						urlFreeTrip = URL_U.assemURLFreeTrip(mActivity, citiesOfContinentRequestVo, citiesOfContinentRequestVo.uri);		
					}
					// The answer comes back to this activity as a HotCitiesOfContinentResponseVo.
					FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mContext, this, HotCitiesOfContinentResponseVo.class, citiesOfContinentRequestVo);
					freeTripResponse.startNet(urlFreeTrip);
				}else{
					// mCountryCodeForCache was set above, so this request's flag is the entry's
					// code.
					updateCityData(String.valueOf(left.getCountryid()));
					showDialog();
				}
			}
		}
	
	}
	
	/**
	 * Selects and loads the first row whose country code is not null; if no row has a code,
	 * nothing is selected.
	 */
	private void showCountryData(final ArrayList<DestinationIndexLeftData> mDestinationData) {
		for (int i = 0; i < mDestinationData.size(); i++) {
			if (mDestinationData.get(i).getCountry_code() != null) {
				final int final_I = i;
				mSelectedCountry = mDestinationData.get(i).getName();
				setItemSelected(final_I); //设置选中的Item
				mPreposition = final_I;
				updateRightCityShow(mDestinationData.get(i));
				break;
			}
		}
	}

	/**
	 * Moves only the highlight; callers update mPreposition themselves.
	 */
	private void setItemSelected(int position) {
		mCountryListAdapter.setSelectedPosition(position); //设置选中的Item
	}
	
	private void updateDestinationCity(ArrayList<DestinationCityData> cityList) {
		mCityListAdapter.setCityData(cityList);
	}
	
	public static class CityListViewHolder {
		public TextView tv_cityname;
		public ImageView iv_cityimage;
		public ImageView hotcity_image;
	}

	/**
	 * Fills the city grid; each row shows a check mark when its city is in mCheckCities, and
	 * tapping the city image toggles it.
	 */
	public class CityListAdapter extends BaseAdapter {
		private ArrayList<DestinationCityData> cityData;
		private CityListViewHolder	viewHolder;
		private DataTransfer mDataTransfer;
		
		public void setCityData(ArrayList<DestinationCityData> mCityList) {
			cityData = mCityList;
			notifyDataSetChanged();
		}
		
		public CityListAdapter() {
			mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		}

		@Override
		public int getCount() {
			return ((cityData == null) ? 0 : cityData.size());
		}

		@Override
		public Object getItem(int position) {
			return cityData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				viewHolder = new CityListViewHolder();
				convertView = View.inflate(mContext, R.layout.item_destinationcity, null);
				viewHolder.tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
				viewHolder.iv_cityimage = (ImageView)convertView.findViewById(R.id.iv_cityimage);
				viewHolder.hotcity_image = (ImageView)convertView.findViewById(R.id.hotcity_image);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (CityListViewHolder) convertView.getTag();
			}
			
			final CityListViewHolder finalViewHolder = viewHolder;
			final DestinationCityData city = ((DestinationCityData) getItem(position));
			// Matching is by Chinese name, since objects restored from the intent or the cache
			// differ from those on screen. The matched entry is swapped for this row's object so
			// contains() and remove() in the click handler find it.
			if (mCheckCities != null && mCheckCities.size() > 0 ) {
				for (DestinationCityData data : mCheckCities) {
					if (TextUtils.equals(data.getCityNameCn(),cityData.get(position).getCityNameCn())) {
						finalViewHolder.iv_cityimage.setVisibility(View.VISIBLE);
						mCheckCities.remove(data);
						mCheckCities.add(city);
						// Leaving right after the swap keeps the for-each iterator from advancing
						// over the changed list; non-matching entries seen earlier set the mark to
						// GONE first.
						break;
					}else{
						finalViewHolder.iv_cityimage.setVisibility(View.GONE);
					}
				}
			}else{
				finalViewHolder.iv_cityimage.setVisibility(View.GONE);
			}
			
			viewHolder.hotcity_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (isChecked(city)) {
						// A city that was already chosen when the screen opened shows a toast
						// instead of being unchecked.
						if (mInitCheckCities != null && mInitCheckCities.size() > 0) {
							for (DestinationCityData  initcity : mInitCheckCities) {
								if (city.getCityNameCn().equals(initcity.getCityNameCn())) {
									ToastUtils.toastDetails(mContext, getResources().getString(R.string.not_cancel));
									return;
								}
							}
						}
						finalViewHolder.iv_cityimage.setVisibility(View.GONE);
						mCheckCities.remove(city);
						// The label shows the new count, e.g. with 3 cities left: the confirm
						// text, then "(", the selected text and "3)".
						mNextStepTxtv.setText(getResources().getString(R.string.confirm) + "("+ getResources().getString(R.string.selected) + mCheckCities.size() + ")");
					}else {
						finalViewHolder.iv_cityimage.setVisibility(View.VISIBLE);
						mCheckCities.add(city);
						mNextStepTxtv.setText(getResources().getString(R.string.confirm) + "("+ getResources().getString(R.string.selected) + mCheckCities.size() + ")");
					}
				}

				private boolean isChecked(DestinationCityData mCity) {
					if (mCheckCities != null && mCheckCities.size() > 0 ) {
						return mCheckCities.contains(mCity);
					}
					return false;
				}
			});
			
			if(city != null){
				String  imageUrl = FileUtils.getFullUrl(city.getCityImg());

				// An empty image address is replaced so requestImage always gets a non-empty URL,
				// passed with the default_order_list drawable.
				if(TextUtils.isEmpty(imageUrl)) {
					imageUrl = "http://a";
				}

				mDataTransfer.requestImage(viewHolder.hotcity_image, imageUrl,
						R.drawable.default_order_list,ImageView.ScaleType.CENTER_CROP);
				if(city.getCityNameCn() != null)
				{
					viewHolder.tv_cityname.setText(city.getCityNameCn());
				}else {
					viewHolder.tv_cityname.setText("");
				}
			}

			return convertView;
		}


	}
	
	public static class CountryListViewHolder {
		public TextView country_name_textview;
		public LinearLayout ll_country_name_root;

	}

	/**
	 * Lists countries on the left and draws the selected row in a bolder, larger, coloured style.
	 */
	public class CountryListAdapter extends BaseAdapter {
		private CountryListViewHolder viewHolder;
		/**
		 * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
		 */
		private int selectedPosition = 0;// 选中的位置

		public CountryListAdapter(ArrayList<DestinationIndexLeftData> data) {
			// Writes the outer countryData field, so the adapter and the confirm click share one
			// list.
			countryData = data;
		}

		public void setSelectedPosition(int postion) {
			selectedPosition = postion;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return countryData == null ? -1 : countryData.size();
		}

		@Override
		public Object getItem(int position) {
			return  countryData == null ? null : countryData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position,  View convertView, ViewGroup parent) {
			if (convertView == null) {
				viewHolder = new CountryListViewHolder();
				convertView = View.inflate(DestinationCityChoiceActivity.this, R.layout.item_destinationchoice_country, null);
				viewHolder.country_name_textview = (TextView) convertView.findViewById(R.id.country_name_textview);
				viewHolder.ll_country_name_root = (LinearLayout)convertView.findViewById(R.id.ll_country_name_root);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (CountryListViewHolder) convertView.getTag();
			}
			final DestinationIndexLeftData country = countryData.get(position);
			if (country != null && !TextUtils.isEmpty(country.getName())) {
				// Selected row: left_line background, 16sp bold text in color_ba78ff; other rows:
				// normal background, 14sp plain text in black_5e5e5e. Both branches set every
				// style so recycled views carry none over.
				if (selectedPosition == position) {
					viewHolder.ll_country_name_root.setBackgroundResource(R.drawable.left_line);
					viewHolder.country_name_textview.setTextSize(16.0f);
					viewHolder.country_name_textview.getPaint().setFakeBoldText(true);
					viewHolder.country_name_textview.setTextColor( getResources().getColor(R.color.color_ba78ff));
				}
				else {
					viewHolder.ll_country_name_root.setBackgroundResource(R.drawable.shap_destinationcountryl_nomal);
					viewHolder.country_name_textview.setTextSize(14.0f);
					viewHolder.country_name_textview.getPaint().setFakeBoldText(false);
					viewHolder.country_name_textview.setTextColor( getResources().getColor(R.color.black_5e5e5e));
				}
				viewHolder.country_name_textview.setText(country.getName());
			}
			return convertView;
		}
	}
	
}
