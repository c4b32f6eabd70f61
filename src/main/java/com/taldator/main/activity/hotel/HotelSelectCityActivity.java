/*
 * Two requests start in onCreate: the hot-city categories always, and the full city list only when
 * HotelAllCityCacheUtil has no saved copy. Both answers reach onResponse, which tells them apart
 * by response class. Categories become blocks of name grids in mHotLayout, while the full list
 * replaces mAllCities, is saved and re-runs the current search. Every text change calls search,
 * which switches between the hot-city scroll view and the result list; a tap in either view ends
 * the screen through selectCity.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.hotel.HotelCitySearchAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.hotel.HotelAllCityCacheUtil;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.response.hotel.AllHotelCityResponseData;
import com.taldator.net.response.hotel.AllHotelCityResponseVo;
import com.taldator.net.response.hotel.HotCityOfHotelData;
import com.taldator.net.response.hotel.HotCityOfHotelResponseData;
import com.taldator.net.response.hotel.HotCityOfHotelResponseVo;
import com.taldator.net.response.hotel.HotelCity;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the hotel search's city. Without a search the hot cities show by category; typing searches
 * every hotel city by Chinese name, English name or city code. All cities come from the saved copy
 * (HotelAllCityCacheUtil) when there is one, else from the backend, and are then saved. The tapped
 * city goes back under "SelectedCity" with RESULT_OK.
 */
public class HotelSelectCityActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * This is every city that search scans. It stays empty until the saved copy or the full-list
     * response fills it, so an earlier search finds nothing and shows the empty line.
     */
    private ArrayList<HotelCity> mAllCities = new ArrayList<HotelCity>();
    private HotelCitySearchAdapter mSearchAdapter;
    private EditText mSearchEdit;
    private ScrollView mHotScrollView;
    private LinearLayout mHotLayout;
    private ListView mSearchListView;
    private TextView mEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_select_city);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.hotel_select_city_title));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        mHotScrollView = (ScrollView) findViewById(R.id.hotel_city_hot_scrollView);
        mHotLayout = (LinearLayout) findViewById(R.id.hotel_city_hot_layout);
        mEmptyText = (TextView) findViewById(R.id.hotel_city_empty_textView);
        mSearchListView = (ListView) findViewById(R.id.hotel_city_search_listView);
        // The adapter starts empty and is refilled by search through uploadDestination.
        mSearchAdapter = new HotelCitySearchAdapter(this, new ArrayList<HotelCity>());
        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mSearchAdapter.getItem(position));
            }
        });

        mSearchEdit = (EditText) findViewById(R.id.hotel_city_search_editText);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so each keystroke filters the whole list again.
                search(s.toString());
            }
        });

        // One dialog covers both requests; every response and every error calls dismissDialog.
        showDialog();
        request(Constants.HOTEL_GETHOTCITYOFHOTEL, HotCityOfHotelResponseVo.class);
        // hasCache is checked before the read, and a null read also falls through to the network
        // request.
        ArrayList<HotelCity> cached = HotelAllCityCacheUtil.hasCache(this) ? HotelAllCityCacheUtil.getHotelCityData(this) : null;
        if (cached != null) {
            mAllCities = cached;
        } else {
            request(Constants.HOTEL_GETALLHOTELCITY, AllHotelCityResponseVo.class);
        }
    }

    /**
     * Both requests send the same empty HotCountryRequestData body. They differ only in method and
     * in the response class that onResponse later checks for.
     */
    private void request(String method, Class<? extends ResponseVo> responseClass) {
        HotCountryRequestVo requestVo = new HotCountryRequestVo();
        requestVo.setData(new HotCountryRequestData());
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, method);
        new UpdateResponseImpl(this, this, responseClass).startNet(url);
    }

    /** An empty search shows the hot cities; otherwise the cities that match, or a line saying none does. */
    private void search(String keyword) {
        // The key is trimmed and lowered with Locale.US so case is ignored the same way under any
        // device locale; for example, " Par " becomes "par".
        String key = keyword.trim().toLowerCase(Locale.US);
        // Whitespace-only input counts as empty and brings back the hot cities.
        if (TextUtils.isEmpty(key)) {
            mHotScrollView.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            mEmptyText.setVisibility(View.GONE);
            return;
        }
        ArrayList<HotelCity> found = new ArrayList<HotelCity>();
        // A city matches when its _cn name, _en name or code contains the key as a substring; null
        // cities are skipped, and contains returns false for null fields.
        for (HotelCity city : mAllCities) {
            if (city != null && (contains(city.getCity_name_cn(), key) || contains(city.getCity_name_en(), key)
                    || contains(city.getCity_code(), key))) {
                found.add(city);
            }
        }
        mSearchAdapter.uploadDestination(found);
        mHotScrollView.setVisibility(View.GONE);
        mSearchListView.setVisibility(View.VISIBLE);
        // The result list stays visible even with no matches, with the empty line shown alongside
        // it.
        mEmptyText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean contains(String text, String key) {
        // The text is lowered with Locale.US here; search has already lowered the key the same
        // way.
        return text != null && text.toLowerCase(Locale.US).contains(key);
    }

    /** One block per category: its name over a grid of its cities. */
    private void showHotCities(List<HotCityOfHotelData> categories) {
        // Clearing first means a later response rebuilds the blocks instead of adding to them.
        mHotLayout.removeAllViews();
        for (HotCityOfHotelData category : categories) {
            // Categories that are null or hold no city list get no block.
            if (category == null || category.getCities() == null) {
                continue;
            }
            View block = getLayoutInflater().inflate(R.layout.item_hotel_select_city_hot, mHotLayout, false);
            ((TextView) block.findViewById(R.id.hotel_city_hot_category_textView)).setText(category.getCategory_name());
            final List<HotelCity> cities = category.getCities();
            List<String> names = new ArrayList<String>();
            for (HotelCity city : cities) {
                // A null city keeps its place as a blank name, so grid positions still line up
                // with the cities list used on tap.
                names.add(city == null ? "" : city.getCity_name_cn());
            }
            CompanyGridView grid = (CompanyGridView) block.findViewById(R.id.hotel_city_hot_gridView);
            grid.setAdapter(new ArrayAdapter<String>(this, R.layout.item_hotel_grid_textview, names));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes cities directly, which relies on names having exactly one
                    // entry per city.
                    selectCity(cities.get(position));
                }
            });
            mHotLayout.addView(block);
        }
    }

    private void selectCity(HotelCity city) {
        // A null city, such as a blank grid cell, is ignored and the screen stays open.
        if (city == null) {
            return;
        }
        Intent data = new Intent();
        // The caller reads the HotelCity back under the same "SelectedCity" key.
        data.putExtra("SelectedCity", city);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Any code other than 100000 counts as failure for both requests and only shows the error
        // toast.
        if (responseVo.getCode() != 100000) {
            toastError();
            return;
        }
        if (responseVo instanceof HotCityOfHotelResponseVo) {
            HotCityOfHotelResponseData data = ((HotCityOfHotelResponseVo) responseVo).getData();
            if (data != null && data.getList() != null) {
                showHotCities(data.getList());
            }
        } else if (responseVo instanceof AllHotelCityResponseVo) {
            AllHotelCityResponseData data = ((AllHotelCityResponseVo) responseVo).getData();
            if (data != null && data.getList() != null) {
                // A copy of the response list is kept and saved, so the next time the screen opens
                // it reads the saved copy instead of requesting the list.
                mAllCities = new ArrayList<HotelCity>(data.getList());
                HotelAllCityCacheUtil.saveHotelCityData(this, mAllCities);
                // Re-running the search with the current text updates results for anything typed
                // before the list arrived.
                search(mSearchEdit.getText().toString());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }
}
