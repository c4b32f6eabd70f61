/*
 * Lets the user pick destination cities for a custom trip, with a list of countries on one side
 * and a two-column grid of that country's cities on the other. onCreate reads the launch extras,
 * then builds the views, may show the guide, and loads countries. Countries come from the server
 * or from the one passed country. City lists come from a per-country request or, for Europe, from
 * a per-continent request. Both kinds of result are cached in mCancelMap under the id they were
 * requested for, but shown only if that id is still mCountryId. A single pick is returned to the
 * caller or opens a detail screen; several picks go on to DayChoiceActivity.
 */
package com.taldator.main.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.CityPlayStrategyActivity;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.adapter.ChangeDestinationCountryAdapter;
import com.taldator.main.adapter.MakeJourneyCityAdapter;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.BcContinent;
import com.taldator.main.object.CountryCityHolder;
import com.taldator.main.object.CountryContinentHolder;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CityPlayDialog;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.SupportCustomizeCitiesOfContinentRequestVo;
import com.up.freetrip.domain.param.response.SupportCustomizeCitiesOfContinentResponseVo;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 行程定制中国家选择
 */
public class CountryChoiceActivity extends NTActivity implements OnTaskFinishListener, AdapterView.OnItemClickListener, MakeJourneyCityAdapter.OnCheckItemClickListener, View.OnClickListener, OnHttpFinishListener {

    /**
     * SINGLE_SELECT and MORE_SELECT are the values of mIsSingle and are also handed to the city
     * adapter; the two sub-type constants are compared against the KEY_COUNTRY_SINGLE_sub extra.
     */
    public final static int SINGLE_SELECT = 1;    //单选
    public final static int SINGLE_SELECT_sub_type = 1;//单选子类型1
    public final static int SINGLE_SELECT_sub_type_2 = 2;//单选子类型2
    public final static int MORE_SELECT = 2;      //多选

    /**
     * Flag given to the country-list task so its callback can be told apart from city-list
     * callbacks, whose flag is the Long id they were requested for.
     */
    private final static Integer FLAG_UPDATE_COUNTRY = 18051;

    /**
     * Id of the country, or of the Europe continent, whose cities are on screen; set by
     * initCountryCity and sendRequestEurope, and sent on to DayChoiceActivity.
     */
    protected long mCountryId;
    protected Country mCountry;
    /**
     * Read from the "journeyInSubType" extra with a default of -1; only the value 0 makes a return
     * from DayChoiceActivity call onBack.
     */
    protected int mKeyInType;

    protected ListView mChoiceCountryList;
    protected ChangeDestinationCountryAdapter mCountryAdapter;

    protected RecyclerView mRecyclerViewCityList;
    protected MakeJourneyCityAdapter makeJourneyCityAdapter;
    protected TextView mCheckedCount;

    /**
     * 上个页面传递过来的国家，不传则显示所有国家目的地
     */
    public static String KEY_COUNTRY = "keyCountry";
    /**
     * No createIntent overload here sets this key, so mShowDialog stays true unless the caller
     * adds it.
     */
    public static String KEY_SHOW_DIALOG = "keySHOW";
    /**
     * 是否 是单选选中城市
     */
    public static String KEY_COUNTRY_SINGLE = "keyCountrySingle";
    /**
     * 单选的子类型，为1或2时不显示引导页面
     **/
    private static String KEY_COUNTRY_SINGLE_sub = "keySubTypeCounry";


    /**
     * Cache of city holders keyed by country id or continent id; the holders carry their check
     * state, so switching back to a cached country keeps earlier choices.
     */
    protected Map<Long, List<CountryCityHolder>> mCancelMap = new HashMap<>();

    /**
     * Default when the caller passes no mode, so the multi-select UI is the fallback.
     */
    protected int mIsSingle = MORE_SELECT;
    protected boolean mShowDialog = true;

    /**
     * 显示所有的国家
     */
    public static String KEY_IS_SHOW_ALL_COUNTRY = "keyShowAllCountry";
    /**
     * Only consulted in fetchCountry when a country was passed; with no country the full list is
     * always fetched.
     */
    protected boolean isShowAll = false;

    public static Intent createIntent(Context context, Country country) {
        // No mode key is set by the boolean overload, so both of these end up in multi-select.
        return createIntent(context, country, MORE_SELECT);
    }

    public static Intent createIntent(Context context, Country country, boolean isShowAll) {
        Intent intent = new Intent(context, CountryChoiceActivity.class);
        Bundle bundle = new Bundle();
        if (country != null) {
            bundle.putSerializable(KEY_COUNTRY, country);
        }
        bundle.putBoolean(KEY_IS_SHOW_ALL_COUNTRY, isShowAll);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createIntent(Context context, Country country, int isSingle) {
        Intent intent = new Intent(context, CountryChoiceActivity.class);
        Bundle bundle = new Bundle();
        if (country != null) {
            bundle.putSerializable(KEY_COUNTRY, country);
        }
        bundle.putInt(KEY_COUNTRY_SINGLE, isSingle);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * isSingle 1 单选 2 多选
     * subType  单选的子类型
     */
    public static Intent createIntent(Context context, Country country, int isSingle, int subType) {
        // subType 1 makes a picked city open CountryDetailActivity; subType 1 or 2 also skips the
        // guide in showGuideView.
        Intent intent = new Intent(context, CountryChoiceActivity.class);
        Bundle bundle = new Bundle();
        if (country != null) {
            bundle.putSerializable(KEY_COUNTRY, country);
        }
        bundle.putInt(KEY_COUNTRY_SINGLE, isSingle);
        bundle.putInt(KEY_COUNTRY_SINGLE_sub, subType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_country);
        GoogleGTM_U.sendV3Screen("journey_customization_select");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mCountry = (Country) bundle.getSerializable(KEY_COUNTRY);
            mIsSingle = bundle.getInt(KEY_COUNTRY_SINGLE, MORE_SELECT);

            // Missing key defaults to true, which lets single-select show its dialog.
            mShowDialog = bundle.getBoolean(KEY_SHOW_DIALOG, true);
            // Read from the intent directly under a literal key rather than through a named
            // constant.
            mKeyInType = intent.getIntExtra("journeyInSubType", -1);

            isShowAll = intent.getBooleanExtra(KEY_IS_SHOW_ALL_COUNTRY, false);
        }

        // findViews must run first: showGuideView needs mGuideLayout, and fetchCountry fills the
        // adapters it creates.
        findViews();
        showGuideView();
        fetchCountry();
    }

    private void findViews() {
        CustomerTitleView choiceCountryTitle = (CustomerTitleView) findViewById(R.id.choiceCountryTitle);
        choiceCountryTitle.setMiddleText(getString(R.string.make_choice_destination));
        choiceCountryTitle.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
            }

        });

        mChoiceCountryList = (ListView) findViewById(R.id.choiceCountryList);
        mChoiceCountryList.setOnItemClickListener(this);
        mCountryAdapter = new ChangeDestinationCountryAdapter(mContext);
        mChoiceCountryList.setAdapter(mCountryAdapter);

        mRecyclerViewCityList = (RecyclerView) findViewById(R.id.recyclerViewCityList);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // The adapter receives the selection mode, and it is also passed back to this activity in
        // onCheckItemClick.
        makeJourneyCityAdapter = new MakeJourneyCityAdapter(mContext, mIsSingle);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = makeJourneyCityAdapter.getItemViewType(position);
                int spanSize;
                // Items of view type 1 take the full span count (2) and fill a row; every other
                // item takes one column, so cities sit two per row.
                if (viewType == 1) {
                    spanSize = gridLayoutManager.getSpanCount();
                } else {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        mRecyclerViewCityList.setLayoutManager(gridLayoutManager);
        mRecyclerViewCityList.setAdapter(makeJourneyCityAdapter);
        makeJourneyCityAdapter.setOnCheckItemClickListener(this);
        mRecyclerViewCityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loading pauses while the user drags and resumes at idle; the settling
                // state leaves it as it was.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }
        });

        mCheckedCount = (TextView) findViewById(R.id.nextStepTxtvCount);

        View txtvCustomerService = findViewById(R.id.xn_customer_service);
        txtvCustomerService.setOnClickListener(this);

        View nextStep = findViewById(R.id.nextStep);
        nextStep.setOnClickListener(this);

        //单选时隐藏下一步和在线客服
        if (mIsSingle == SINGLE_SELECT) {
            nextStep.setVisibility(View.GONE);
            txtvCustomerService.setVisibility(View.GONE);
        } else {
            nextStep.setVisibility(View.VISIBLE);
            txtvCustomerService.setVisibility(View.VISIBLE);
        }

        View start_custome_text = findViewById(R.id.start_custome_text);
        start_custome_text.setOnClickListener(this);

        View close_image = findViewById(R.id.close_image);
        close_image.setOnClickListener(this);

        // Assigned here because showGuideView and onClick both use it.
        mGuideLayout = (RelativeLayout) findViewById(R.id.guide_layout);

    }

    private RelativeLayout mGuideLayout;

    private void showGuideView() {
        Intent intent = getIntent();
        int sub_type = intent.getIntExtra(KEY_COUNTRY_SINGLE_sub, 0);
        // Sub-types 1 and 2 return before the app-wide run flag is read, so they never consume it.
        if (sub_type == 2 || sub_type == 1 ) return;//子类型时不需要引导页面

        if (mIsSingle == MORE_SELECT) {

            // The app-wide run flag is cleared when the guide is shown, so the guide or dialog
            // appears only while it is still true.
            if (FreeTripApp.getInstance2().getRun()) {
                FreeTripApp.getInstance2().setRun(false);
                mGuideLayout.setVisibility(View.VISIBLE);
            } else
                mGuideLayout.setVisibility(View.GONE);

        } else if (mIsSingle == SINGLE_SELECT) {
            if (FreeTripApp.getInstance2().getRun()) {
                // When the dialog is not wanted, the return comes before the flag is cleared, so a
                // later entry can still show it.
                if (!mShowDialog) return;

                FreeTripApp.getInstance2().setRun(false);
                final CityPlayDialog mCityPlayDialog = new CityPlayDialog(mContext);
                // Both dialog callbacks only dismiss it; neither closes the activity.
                mCityPlayDialog.setOnClickIntentCity(new CityPlayDialog.OnClickIntentCity() {
                    @Override
                    public void onClickIntent() {
                        mCityPlayDialog.dismiss();
                    }

                    @Override
                    public void onClickFinishActivity() {
                        mCityPlayDialog.dismiss();
                    }
                });
                mCityPlayDialog.show();
            }
        }
    }

    private void fetchCountry() {

        // With a country and isShowAll false, a one-item list is built locally; in every other
        // case the full country list is fetched.
        if (mCountry != null) {
            if (isShowAll) {
                showDialog();
                HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/country/list/supportCustomize", mContext,
                        FLAG_UPDATE_COUNTRY);
                httpDataTask.execute();

            } else {
                List<CountryContinentHolder> list = new ArrayList<CountryContinentHolder>();
                CountryContinentHolder holder = new CountryContinentHolder();
                // A European country is replaced by a type-2 holder for the whole Europe
                // continent, and cities are loaded per continent instead of per country.
                boolean isEurope = DBBcCountry.countryIsEurope(mCountry.getCountryId());
                if (isEurope) {
                    holder.setType(2);
                    BcContinent continent = DBContinent.getEuropeContinent();

                    holder.setContinent(continent);

                    sendRequestEurope(continent);

                } else {
                    holder.setType(1);
                    holder.setCountry(mCountry);
                    initCountryCity(mCountry);
                }
                holder.setCheck(false);
                list.add(holder);
                mCountryAdapter.setData(list);
            }
        } else {
            //查询全球所有的国家
            showDialog();
            HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/country/list/supportCustomize", mContext,
                    FLAG_UPDATE_COUNTRY);
            httpDataTask.execute();
        }
    }

    private void getCityByCountryId() {
        showDialog();
        // This constructor takes mCountryId as the flag, so the callback knows which country the
        // response belongs to even if the user has moved on.
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/cities/supportCustomize", mContext, mCountryId);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.addParam("start", 0);
        // start 0 with count -1 is passed to the server for the whole city list.
        httpDataTask.addParam("count", -1);
        httpDataTask.addParam("countryId", mCountryId);
        httpDataTask.execute();

    }


    @Override
    public String getStatPageName() {
        return "journey_country_list";
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int taskId, Object msg, Object flag) {
        dismissDialog();
        // Any callback whose flag is not the country flag is treated as a city list keyed by a
        // Long id.
        if (flag == FLAG_UPDATE_COUNTRY) {//国家

            String json = (String) msg;

            if (!TextUtils.isEmpty(json)) {
                Country[] countries = (Country[]) JsonUtils.json2bean(json, Country[].class);

                if (countries != null && countries.length > 0) {
                    List<Country> listCountry = ArrayUtil.getArrayList(countries);

                    if (listCountry != null && listCountry.size() > 0) {

                        Iterator<Country> iterator = listCountry.iterator();
                        while (iterator.hasNext()) {
                            Country entity = iterator.next();
                            if (entity != null) {
                                boolean isEurope = DBBcCountry.countryIsEurope(entity.getCountryId());
                                // European countries and countries with hot equal to 0 are dropped
                                // before grouping; null entries are left in place.
                                if (isEurope || entity.getHot() == 0) {
                                    iterator.remove();
                                }
                            }
                        }

                        List<CountryContinentHolder> countryContinentHolders = CountryContinentHolder.convertCountryContinent(listCountry);

                        mCountryAdapter.setData(countryContinentHolders);

                        if (countryContinentHolders != null && countryContinentHolders.size() > 0) {
                            if (mCountry != null) {
                                // The index of the passed country in the filtered list becomes the
                                // selected position, and the return skips the fallback to the
                                // first entry below.
                                for (int i = 0; i < listCountry.size(); i++) {
                                    if (listCountry.get(i).getCountryId() == mCountry.getCountryId()) {
                                        mCountryAdapter.setSelectPosition(i);
                                        initCountryCity(mCountry);
                                        return;
                                    }
                                }
                            }

                            CountryContinentHolder countryContinentHolder = countryContinentHolders.get(0);

                            if (countryContinentHolder != null) {
                                // Falls back to the first holder's country; if that holder has no
                                // country, initCountryCity does nothing on null.
                                initCountryCity(countryContinentHolder.getCountry());
                            }
                        }

                    }
                }
            }

        } else {
            String json = (String) msg;

            if (json != null && json.length() > 0) {
                City[] cities = (City[]) JsonUtils.json2bean(json, City[].class);
                if (cities != null && cities.length > 0) {
                    List<City> arrayList = ArrayUtil.getArrayList(cities);
                    List<CountryCityHolder> countryCityHolderList = CountryCityHolder.convertCountryCityList(arrayList);

                    // Example: tap country 5 and then country 7 before 5 answers; mCountryId is 7,
                    // so the list for 5 is only cached and not drawn.
                    if (mCountryId == (Long) flag) {
                        makeJourneyCityAdapter.setCityData(countryCityHolderList);
                    }

                    // Cached whether or not it is shown, so a later tap on that country needs no
                    // request.
                    mCancelMap.put((Long) flag, countryCityHolderList);
                }
            }
        }

    }

    @Override
    public void onHttpRequestFailed(int requestCode, int taskId, Object msg, Object flag) {
        // A failure only hides the progress dialog and leaves no cache entry, so selecting the
        // country again sends the request again.
        dismissDialog();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GoogleGTM_U.sendV3event("journey_customization_select", "journey_customization_select_country", "country", 0);
        mCountryAdapter.setSelectPosition(position);

        // The grid is cleared first so the previous country's cities don't stay visible while the
        // new list loads.
        makeJourneyCityAdapter.setCityData(null);//清空上一次城市列表的数据

        CountryContinentHolder countryContinentHolder = mCountryAdapter.getItem(position);

        if (countryContinentHolder != null) {
            // Type 2 marks the Europe continent entry; everything else is handled as a single
            // country.
            if (countryContinentHolder.getType() == 2) {
                sendRequestEurope(countryContinentHolder.getContinent());
            } else
                initCountryCity(countryContinentHolder.getCountry());
        }
    }

    /**
     * 初始化国家城市
     *
     * @param country
     */
    private void initCountryCity(Country country) {
        if (country != null) {
            mCountryId = country.getCountryId();
            makeJourneyCityAdapter.setShowCountryId(mCountryId);


            List<CountryCityHolder> mList = mCancelMap.get(mCountryId);

            // An empty cached list counts as a miss and is requested again.
            if (mList != null && mList.size() > 0) {
                makeJourneyCityAdapter.setCityData(mList);
            } else {
                getCityByCountryId();
            }
        }
    }


    private void sendRequestEurope(BcContinent entity) {

        // The continent id is stored in the same field as country ids, so mCancelMap and the
        // response check treat it like a country.
        mCountryId = entity.getContinentId();
        makeJourneyCityAdapter.setShowCountryId(mCountryId);

        /*
		 * 欧洲城市的请求
		 */
        List<CountryCityHolder> countryCityHolderList = mCancelMap.get(mCountryId);
        if (countryCityHolderList != null && countryCityHolderList.size() > 0) {
            makeJourneyCityAdapter.setCityData(countryCityHolderList);
        } else if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            showDialog();

            SupportCustomizeCitiesOfContinentRequestVo citiesOfContinentRequestVo = new SupportCustomizeCitiesOfContinentRequestVo();
            SupportCustomizeCitiesOfContinentRequestVo.SupportCustomizeCitiesOfContinentRequestData data = new SupportCustomizeCitiesOfContinentRequestVo.SupportCustomizeCitiesOfContinentRequestData();

            // The request always uses the Europe continent from the database rather than the
            // argument's id, and onHttpSuccess caches under the id in the request.
            BcContinent bcContinent = DBContinent.getEuropeContinent();
            if (bcContinent != null) {
                data.continentId = bcContinent.getContinentId();

            }
            // start and count are both -1 in this request, unlike the per-country request, which
            // uses start 0.
            data.start = -1;
            data.count = -1;
            citiesOfContinentRequestVo.data = data;

            String url = "";
            // A non-empty mth on the request selects encrypted URL assembly; otherwise the plain
            // form is used.
            if (citiesOfContinentRequestVo.mth != null && !citiesOfContinentRequestVo.mth.equals("")) {
                url = URL_U.assemURLFreeTripWithEncrypt(mActivity, citiesOfContinentRequestVo, citiesOfContinentRequestVo.uri);

            } else {
                url = URL_U.assemURLFreeTrip(mActivity, citiesOfContinentRequestVo, citiesOfContinentRequestVo.uri);
            }

            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mContext, this, SupportCustomizeCitiesOfContinentResponseVo.class, citiesOfContinentRequestVo);
            freeTripResponse.startNet(url);
        } else
            Toast_U.showToast(mContext, R.string.net_work_error_str);

    }

    // 欧洲城市
    @Override
    public void onHttpSuccess(ResponseVo resultVo, RequestVo baseRequestVo) {
        dismissDialog();
        if (resultVo instanceof SupportCustomizeCitiesOfContinentResponseVo) {
            SupportCustomizeCitiesOfContinentResponseVo mResponseVo = (SupportCustomizeCitiesOfContinentResponseVo) resultVo;

            // The continent id is read back from the request object, because the response is
            // matched to mCountryId just like the per-country lists.
            long continentId = ((SupportCustomizeCitiesOfContinentRequestVo) baseRequestVo).data.continentId;
            List<CountryAndCities> list = mResponseVo.getData();
            List<CountryCityHolder> countryCityHolders = CountryCityHolder.convertCountryAndCity(list);
            if (mCountryId == continentId) {
                makeJourneyCityAdapter.setCityData(countryCityHolders);
            }
            mCancelMap.put(continentId, countryCityHolders);

        }
    }

    @Override
    public void onHttpError(ResponseVo resultVo, VolleyError error, RequestVo baseRequestVo) {
        dismissDialog();
    }

    @Override
    public void onCheckItemClick(City city, int isSingle) {
        GoogleGTM_U.sendV3event("journey_customization_select", "journey_customization_select_city", "city", 0);
        // Single-select: sub-type 1 opens the city detail screen and keeps this one open; any
        // other sub-type returns the city and leaves.
        if (isSingle == SINGLE_SELECT) {
            //单选子类型的判定
            int subType = getIntent().getIntExtra(KEY_COUNTRY_SINGLE_sub, 0);
            if (SINGLE_SELECT_sub_type == subType) {
                Intent intent = new Intent(mContext, CountryDetailActivity.class);
                intent.putExtra("keyCity", city);
                mContext.startActivity(intent);
            } else {
                intent2CityPlayActivity(city);
            }
        } else {
            List<City> citys = makeJourneyCityAdapter.getCheckCities();
            // Multi-select only refreshes the counter; for example, three checked cities give the
            // "already chosen" text, then 3, then the city unit text.
            mCheckedCount.setText(getString(R.string.make_already_choice) + citys.size() + getString(R.string.make_city));

        }
    }


    @Override
    public void onClearCity(long countryId) {
        // Unchecks every cached holder for that id, so a later setCityData from the cache shows
        // nothing as selected.
        List<CountryCityHolder> countryCityHolderList = mCancelMap.get(countryId);
        if (countryCityHolderList != null) {
            for (int i = 0; i < countryCityHolderList.size(); i++) {
                countryCityHolderList.get(i).setCheck(false);
            }
        }
    }

    public void intent2CityPlayActivity(City mCity) {
        if (mCity != null) {
            Intent mIntent = new Intent(mContext, CityPlayStrategyActivity.class);
            mIntent.putExtra("keyCity", mCity);
            // The result is set before onBackPressed so that it goes to the caller when this
            // activity finishes; the city travels under "keyCity".
            setResult(RESULT_OK, mIntent);
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.nextStep:
                GoogleGTM_U.sendV3event("journey_customization_select", "journey_customization_select_next", "next", 0);
                List<City> checkCities = makeJourneyCityAdapter.getCheckCities();
                // At least one checked city is needed to go on; an empty or null list only shows a
                // toast.
                if (checkCities != null && checkCities.size() > 0) {
                    intentCityChoiceActivity(checkCities);
                } else {
                    Toast.makeText(mContext, R.string.make_choice_city, Toast.LENGTH_SHORT).show();
                }

                //進入選擇天數界面
                break;

            case R.id.xn_customer_service:
                GoogleGTM_U.sendV3event("journey_customization_select", "journey_customization_select_private", "private", 0);

                intent = new Intent();
                intent.setClass(mContext, TravelCustomServiceActivity.class);
                intent.putExtra("inType", 1);
                startActivity(intent);
                break;
            // The close icon and the start text both simply hide the guide overlay.
            case R.id.close_image:
            case R.id.start_custome_text:
                mGuideLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void intentCityChoiceActivity(List<City> checkCities) {
        MakeJourneyParams makeJourneyParams = new MakeJourneyParams();
        makeJourneyParams.setKeyInType(mKeyInType);
        // For Europe this is the continent id, because sendRequestEurope wrote it into mCountryId.
        makeJourneyParams.setCountryId(mCountryId);
        makeJourneyParams.setCitys(checkCities);
        Intent intent = new Intent();
        intent.putExtra("keyParams", makeJourneyParams);
        intent.setClass(mContext, DayChoiceActivity.class);
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 100 calls onBack when mKeyInType is 0, whatever the resultCode;
        // the default of -1 never matches.
        if (requestCode == 100 && mKeyInType == 0) {
            onBack();
        }
    }

}
