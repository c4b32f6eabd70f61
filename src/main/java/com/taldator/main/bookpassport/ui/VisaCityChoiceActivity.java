/*
 * Lets the user pick visa destination cities for one country from a three-column grid and hands
 * the picks back to the caller. createIntent packs the country code and any preselected cities.
 * onCreate reads them, builds the views and adapter, then requests the city list. Its reply in
 * onResponse checks the preselected cities and fills the adapter. Each check tap sets the
 * next-step button from the adapter's checked cities, and tapping the button returns those cities
 * as the "cities" extra with result code 1002.
 */
package com.taldator.main.bookpassport.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.activity.CityPlayStrategyActivity;
import com.taldator.main.adapter.ChangeDestinationCountryAdapter;
import com.taldator.main.adapter.VisaCityAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaCountryRequestData;
import com.taldator.net.request.GetVisaCountryRequestVo;
import com.taldator.net.response.GetVisaCityResponseData;
import com.taldator.net.response.GetVisaCityResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisaCityChoiceActivity extends BaseActivity implements ResponseListener, VisaCityAdapter.OnCheckItemClickListener, View.OnClickListener {
    public static final int SINGLE_SELECT = 1;

    public static final int MORE_SELECT = 2;

    protected RecyclerView mRecyclerViewCityList;

    private static final Integer FLAG_UPDATE_COUNTRY = 18051;
    protected String countryCode;

    /**
     * Cities chosen before this screen opened, read from the "selectList" extra and possibly null;
     * they seed the adapter, set the first button state and mark matching cities in the server
     * reply as checked.
     */
    protected ArrayList<GetVisaCityResponseData> selectList;

    /**
     * City lists keyed by a country id for onClearCity; onResponse stores the current list under
     * key 1, the only key the shown code puts.
     */
    protected Map<Long, List<GetVisaCityResponseData>> mCancelMap = new HashMap<>();

    protected VisaCityAdapter makeJourneyCityAdapter;
    protected ChangeDestinationCountryAdapter mCountryAdapter;

    /**
     * Selection mode passed to the adapter; this class does not reassign it.
     */
    protected int mIsSingle = MORE_SELECT;

    protected TextView mCheckedCount;

    protected RelativeLayout nextStep;

    /**
     * The list travels as a Serializable extra, so it must be an ArrayList; a null list is read
     * back in onCreate as a null selectList.
     */
    public static Intent createIntent(Context context, String countryCode, ArrayList<GetVisaCityResponseData> list) {
        Intent intent = new Intent(context, VisaCityChoiceActivity.class);
        intent.putExtra("countryCode", countryCode);

        Bundle bundle = new Bundle();
        bundle.putSerializable("selectList", list);
        intent.putExtras(bundle);

        return intent;
    }

    protected int mKeyInType;

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("choose the city");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_choice_city);
        // Sent once per creation, while onStart sends its own screen name on every start.
        GoogleGTM_U.sendV3Screen("journey_customization_select");

        Intent intent = getIntent();
        this.countryCode = intent.getStringExtra("countryCode");
        // The cast is needed because getSerializable returns a plain Serializable.
        this.selectList = (ArrayList<GetVisaCityResponseData>)intent.getExtras().getSerializable("selectList");
        // Views and the adapter must exist before the request starts, because onResponse writes
        // into makeJourneyCityAdapter.
        findViews();
        getCountriesByUid(countryCode);
    }

    private void findViews() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.choiceCountryTitle);
        titleView.setMiddleText(getString(R.string.bc_l_city_play_tips7));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        mRecyclerViewCityList = (RecyclerView) findViewById(R.id.recyclerViewCityList);

        // Three columns, and the lookup below gives each item one span, so every row holds three
        // cities.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        makeJourneyCityAdapter = new VisaCityAdapter(mActivity, mIsSingle, selectList);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });


        nextStep = (RelativeLayout) findViewById(R.id.nextStep);
        nextStep.setOnClickListener(this);
        // The first button state comes from the preselected list, because the adapter is not asked
        // until the first tap; two preselected cities enable the button before any reply arrives.
        if (selectList != null && selectList.size() > 0) {
            nextStep.setBackgroundColor(Color.parseColor("#7744cc"));
            nextStep.setEnabled(true);
        } else {
            nextStep.setBackgroundColor(Color.parseColor("#979797"));
            nextStep.setEnabled(false);
        }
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
                // Image loading pauses while a finger drags the list and resumes when it goes
                // idle; a fling changes nothing, so a pause from dragging lasts until idle. The
                // AbsListView constants share their values with RecyclerView's idle, dragging and
                // settling states.
                switch (newState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }
        });
    }

    /**
     * Requests the cities of the given country. The reply comes to onResponse or onErrorResponse,
     * and both close the dialog opened here.
     */
    private void getCountriesByUid(String countryCode) {
        showDialog();

        GetVisaCountryRequestVo requestVo = new GetVisaCountryRequestVo();
        GetVisaCountryRequestData data = new GetVisaCountryRequestData();
        data.setCountryID(countryCode);
        requestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETVISADESTINATIONCITIES);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaCityResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onCheckItemClick(GetVisaCityResponseData city, int isSingle) {
        GoogleGTM_U.sendV3event("journey_customization_select", "journey_customization_select_city", "city", 0l);
        // Reads the whole checked set back from the adapter instead of using the tapped city, so
        // unchecking the last city disables the button again.
        ArrayList<GetVisaCityResponseData> checkCities = makeJourneyCityAdapter.getCheckCities();
        if (checkCities != null && checkCities.size() > 0) {
            nextStep.setBackgroundColor(Color.parseColor("#7744cc"));
            nextStep.setEnabled(true);
        } else {
            nextStep.setBackgroundColor(Color.parseColor("#979797"));
            nextStep.setEnabled(false);
        }
    }


    @Override
    public void onClearCity(long countryId) {
        // Only key 1 is filled, by onResponse, so any other id finds no list and nothing changes;
        // clearing only flips the checked flag on the data objects and does not notify the
        // adapter.
        List<GetVisaCityResponseData> countryCityHolders = mCancelMap.get(countryId);
        if (countryCityHolders != null) {
            for (int i = 0; i < countryCityHolders.size(); i++) {
                countryCityHolders.get(i).setChecked(false);
            }
        }
    }

    /**
     * The intent is only result data, so CityPlayStrategyActivity is not started here; a null city
     * does nothing.
     */
    public void intent2CityPlayActivity(City city) {
        if (city != null) {
            Intent intent = new Intent(mActivity, CityPlayStrategyActivity.class);
            intent.putExtra("keyCity", city);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep:
                GoogleGTM_U.sendV3event("choose the city", "choose the city", "determine return", 0l);
                ArrayList<GetVisaCityResponseData> checkCities = makeJourneyCityAdapter.getCheckCities();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cities", checkCities);
                intent.putExtras(bundle);
                // The caller reads result code 1002 and the "cities" extra; onBackPressed then
                // closes this screen.
                setResult(1002, intent);
                onBackPressed();
                break;
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Closed before any check, so the dialog goes away for every reply type and code.
        dismissDialog();

        if ((responseVo instanceof GetVisaCityResponseVo)) {
            // Only a reply with code 100000 updates the grid; any other code leaves it as it was.
            if (responseVo.getCode() == 100000) {
                GetVisaCityResponseVo getVisaCityResponseVo = (GetVisaCityResponseVo) responseVo;
                ArrayList<GetVisaCityResponseData> citylist = getVisaCityResponseVo.getData();
                // A null list becomes empty. An empty list passes through unchanged, so the extra
                // entry below is added only when the server sent at least one city.
                if(citylist == null) {
                    citylist = new ArrayList<GetVisaCityResponseData>();
                }else if(citylist.size() > 0){
                    // An extra entry with city ID "-1" is appended last. It is added before
                    // matching, so it is also checked when a preselected entry carries "-1".
                    GetVisaCityResponseData data = new GetVisaCityResponseData();
                    data.setNameCn("其他");
                    data.setCityID("-1");
                    citylist.add(data);
                    if(selectList != null && selectList.size() > 0) {
                        // Checks every reply city whose ID equals a preselected one: selected [12]
                        // against reply [12, 15, -1] leaves only 12 checked. equals is called on
                        // the preselected ID, so those IDs must not be null.
                        for(int i=0;i<selectList.size();i++) {
                            for(int j=0;j<citylist.size();j++) {
                                if(selectList.get(i).getCityID().equals(citylist.get(j).getCityID())) {
                                    citylist.get(j).setChecked(true);
                                }
                            }
                        }
                    }
                }
                makeJourneyCityAdapter.setCityData(citylist);
                // Stored under key 1, so onClearCity(1) unchecks these same objects.
                mCancelMap.put(1L, citylist);
            }
        }
    }






    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }
}
