/*
 * Search screen for holiday departure cities or destinations, with the mode taken from the class
 * type of a HolidayHomeSearchBean in the launching intent. Each text change cancels the pending
 * search Runnable on the main-thread Handler and posts it again 650 ms later, so only the last
 * word typed in that window is searched. Departure mode filters an in-memory city list by exact
 * name. Destination mode calls the search service with an associative flag, and the request object
 * comes back with the response to decide how an empty result is shown. The IME search or done
 * action runs the same searches at once, with destination searches non-associative. Results go to
 * one adapter, which is told which kind of data it holds.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayHomeSearchBean;
import com.taldator.main.adapter.holiday.HolidaySearchResultAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.holiday.HolidayDepartureSearchUtil;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationSearchData;
import com.taldator.net.request.DestinationSearchRequestVo;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.search.GetSearchInfoData;
import com.taldator.net.response.search.GetSearchInfoResponseVo;
import com.taldator.net.response.search.SearchList;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HolidaySearchResultActivity extends BaseFragmentActivity implements View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener, OnResponseListener {
    /**
     * Bundle key under which launch and creatIntent store the search bean read in getIntentExtras.
     */
    private static String SEARCHBEAN = "searchBean";
    public static String HOLIDAYDEPATURESEARCH = "holidayDepartureSearch";
    public static String HOLIDAYDESTINATIONESEARCH = "holidayDestinationSearch";
    /**
     * Created while the activity is built on the main thread, so searchThread runs on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    private EditText mEtSearchButton;


    // 出发地或者目的地类型
    private String mClassType;

    /**
     * Starts the screen directly; creatIntent builds the same intent for callers that launch it
     * themselves.
     */
    public static void launch(Context context, HolidayHomeSearchBean homeSearchBean) {
        Intent intent = new Intent(context, HolidaySearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEARCHBEAN, homeSearchBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent creatIntent(Context context, HolidayHomeSearchBean homeSearchBean) {
        Intent intent = new Intent(context, HolidaySearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEARCHBEAN, homeSearchBean);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_search_result);
        // initView must run first because getIntentExtras sets the hint on mEtSearchButton, which
        // initView assigns.
        initView();
        getIntentExtras();
    }

    private void initView() {
        mEtSearchButton = (EditText) findViewById(R.id.et_search_button);
        mEtSearchButton.addTextChangedListener(this);
        mEtSearchButton.setOnEditorActionListener(this);
        EditText_U.showSoftKeyBoardOnEditText(mEtSearchButton);

        findViewById(R.id.tv_cancle_button).setOnClickListener(this);
        mLvAllDataList = (ListView) findViewById(R.id.lv_all_data_list);
        mLlNoResultLayout = (LinearLayout) findViewById(R.id.ll_no_result_layout);

        mHolidaySearchResultAdapter = new HolidaySearchResultAdapter(this);
        mLvAllDataList.setAdapter(mHolidaySearchResultAdapter);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        HolidayHomeSearchBean homeSearchBean = (HolidayHomeSearchBean) intent.getSerializableExtra(SEARCHBEAN);
        // Without a bean mClassType stays null, so typing and the search action do nothing and
        // back just finishes.
        if (homeSearchBean != null) {
            mClassType = homeSearchBean.getClassType();
            if (TextUtils.equals(HOLIDAYDEPATURESEARCH, mClassType)) {
                mEtSearchButton.setHint(R.string.holidaysearchresultactivity_serch_departure);
                // Departure mode holds a reference to the shared city list rather than a copy;
                // destination mode leaves mAllCityData null because it searches on the server.
                mAllCityData = HolidayDepartureSearchUtil.mAllCityData;
            } else if (TextUtils.equals(HOLIDAYDESTINATIONESEARCH, mClassType)) {
                mEtSearchButton.setHint(R.string.holidaysearchresultactivity_search_destination);
            }
            mHolidayType = homeSearchBean.getHolidayType();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_button:
                HolidaySearchResultActivity.this.onBackPressed();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Debounce: drop the pending search and schedule a new one
        handler.removeCallbacks(searchThread);
        // Stored in a field because searchThread, onEditorAction and doDepartureCitySearch all
        // read the latest text from here, not from the view.
        mWordNow = s.toString();
        handler.postDelayed(searchThread, 650);
    }

    private String mWordNow;


    private Runnable searchThread = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.equals(HOLIDAYDESTINATIONESEARCH, mClassType)) {
                if (!TextUtils.isEmpty(mWordNow)) {
                    // Typed searches are associative, so no progress dialog appears while typing.
                    doDestinationSearch(true, mWordNow);
                } else {
                    // Clearing the field shows an empty result list rather than the no-result
                    // layout.
                    showHasResultSurface(new ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity>());
                }
            } else if (TextUtils.equals(HOLIDAYDEPATURESEARCH, mClassType)) {
                if (!TextUtils.isEmpty(mWordNow)) {
                    doDepartureCitySearch();
                } else {
                    showHasResultSurface(new ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity>());
                }
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles only the search and done keys and returns true for them so the keyboard action is
     * consumed; other actions fall through with false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean b = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            EditText_U.hiddenSoftKeyBoard(mEtSearchButton);
            if (TextUtils.equals(HOLIDAYDEPATURESEARCH, mClassType)) {
                doDepartureCitySearch();
            } else if (TextUtils.equals(HOLIDAYDESTINATIONESEARCH, mClassType)) {
                // Uses mWordNow, the last text seen by onTextChanged, and runs non-associatively,
                // so a dialog is shown and an empty result brings up the no-result layout.
                doDestinationSearch(false, mWordNow);
            }
            b = true;
        }
        return b;
    }

    private ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> mAllCityData;

    /**
     * Matches by exact equality, so "Bei" does not match a city named "Beijing"; null cities are
     * skipped, and a missing or empty city list always ends in the no-result layout.
     */
    private void doDepartureCitySearch() {
        ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> holidayDepCities = new ArrayList<>();
        if (mAllCityData != null && mAllCityData.size() > 0) {
            for (GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity city : mAllCityData) {
                if (city != null) {
                    if (TextUtils.equals(mWordNow, city.getCityName())) {
                        holidayDepCities.add(city);
                    }
                }
            }
        }

        if (holidayDepCities.size() > 0) {
            showHasResultSurface(holidayDepCities);
        } else {
            showNoResultSurface();
        }
    }

    private boolean isChinese(String str) {
        if (!TextUtils.isEmpty(str)) {
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
            Matcher matcher = pattern.matcher(mWordNow);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same word is sent as both search word and search info; the request object is handed to
     * UpdateResponseImpl so onResponse can read back its associative flag.
     */
    private void doDestinationSearch(boolean isAssociativeSearch, String str) {
        if (!isAssociativeSearch) {
            showDialog();
        }
        DestinationSearchRequestVo destinationSearchRequestVo = new DestinationSearchRequestVo();
        DestinationSearchData destinationSearchData = new DestinationSearchData();
        destinationSearchData.setSearchword(str);
        destinationSearchData.setSearchInfo(str);
        destinationSearchData.setAssociativeSearch(isAssociativeSearch);
        destinationSearchRequestVo.setData(destinationSearchData);
        String url = URL_U.assemURLPlusStringAppKey(this, destinationSearchRequestVo, Constants.GET_SEARCH_INFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, destinationSearchRequestVo,
                GetSearchInfoResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Acts only when a search response arrives together with its destination request; any other
     * pairing is ignored after the dialog is dismissed.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo != null && responseVo instanceof GetSearchInfoResponseVo) {
            if (requestVo != null && requestVo instanceof DestinationSearchRequestVo) {
                DestinationSearchData destinationSearchData = ((DestinationSearchRequestVo) requestVo).getData();
                GetSearchInfoResponseVo infoResponseVo = (GetSearchInfoResponseVo) responseVo;
                GetSearchInfoData data = infoResponseVo.getData();
                // Only code 100000 with data counts as success; an error code is treated like an
                // empty result.
                if (responseVo.getCode() == 100000 && data != null) {
                    List<SearchList> searchList = data.getSearchList();
                    if (searchList != null && searchList.size() > 0) {
                        showHasResultSurface(searchList);
                    } else {
                        showNoResultSurface(destinationSearchData);
                    }
                } else {
                    showNoResultSurface(destinationSearchData);
                }
            }
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
    }


    /**
     * Associative (typed) searches with no hits show an empty list, while an explicit search shows
     * the no-result layout; a null request data does nothing.
     */
    private void showNoResultSurface(DestinationSearchData destinationSearchData) {
        if (destinationSearchData != null) {
            boolean isAssociativeSearch = destinationSearchData.isAssociativeSearch();
            if (isAssociativeSearch) {
                showHasResultSurface(new ArrayList<SearchList>());
            } else {
                mLvAllDataList.setVisibility(View.GONE);
                mLlNoResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showNoResultSurface() {
        mLvAllDataList.setVisibility(View.GONE);
        mLlNoResultLayout.setVisibility(View.VISIBLE);
    }


    private LinearLayout mLlNoResultLayout;
    private ListView mLvAllDataList;
    private HolidaySearchResultAdapter mHolidaySearchResultAdapter;


    private void showHasResultSurface(List<SearchList> searchList) {
        mLvAllDataList.setVisibility(View.VISIBLE);
        mLlNoResultLayout.setVisibility(View.GONE);
        // The boolean tells the adapter it holds destination search entries; the departure
        // overload below passes false.
        mHolidaySearchResultAdapter.setData(searchList, true, mHolidayType);
    }

    private void showHasResultSurface(ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> holidayDepCities) {
        mLvAllDataList.setVisibility(View.VISIBLE);
        mLlNoResultLayout.setVisibility(View.GONE);
        mHolidaySearchResultAdapter.setData(holidayDepCities, false, mHolidayType);
    }


    @Override
    public void onBackPressed() {
        if (TextUtils.equals(HOLIDAYDESTINATIONESEARCH, mClassType)) {
            HolidayDestinationPlaceSearchActivity.launch(this, mHolidayType);
        }
        super.onBackPressed();
    }

    /**
     * Holiday type from the launch bean, passed to the adapter and to the destination screen on
     * back; null if no bean was supplied.
     */
    private String mHolidayType;
}
