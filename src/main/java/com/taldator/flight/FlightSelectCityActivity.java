package com.taldator.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.response.FlightALLCityResponseData;
import com.taldator.net.response.FlightALLCityResponseVo;
import com.taldator.net.response.Flight_City;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks a departure or arrival city for the flight search from all flight cities
 * (FLIGHT_GETALLFLIGHTCITY). The search box narrows the list by Chinese name, English name or city
 * code. The tapped city goes back under "SelectedCity" with result code 1002, the code
 * FlightFragment waits for.
 */
public class FlightSelectCityActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    public static final int RESULT_CITY_SELECTED = 1002;

    private ArrayList<Flight_City> mAllCities = new ArrayList<Flight_City>();
    private FlightCitySearchAdapter mAdapter;
    private EditText mSearchEdit;
    private TextView mEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_city);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.flight_select_city_title));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        mEmptyText = (TextView) findViewById(R.id.flight_city_empty_textView);
        ListView listView = (ListView) findViewById(R.id.flight_city_listView);
        mAdapter = new FlightCitySearchAdapter(this, new ArrayList<Flight_City>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("SelectedCity", mAdapter.getItem(position));
                setResult(RESULT_CITY_SELECTED, data);
                finish();
            }
        });

        mSearchEdit = (EditText) findViewById(R.id.flight_city_search_editText);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities(s.toString());
            }
        });

        loadCities();
    }

    private void loadCities() {
        showDialog();
        HotCountryRequestVo requestVo = new HotCountryRequestVo();
        requestVo.setData(new HotCountryRequestData());
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.FLIGHT_GETALLFLIGHTCITY);
        new UpdateResponseImpl(this, this, FlightALLCityResponseVo.class).startNet(url);
    }

    /** The cities whose Chinese name, English name or code contains the typed text; all of them for none. */
    private void showCities(String keyword) {
        String key = keyword.trim().toLowerCase(Locale.US);
        ArrayList<Flight_City> shown = new ArrayList<Flight_City>();
        for (Flight_City city : mAllCities) {
            if (TextUtils.isEmpty(key) || contains(city.getCity_name_cn(), key)
                    || contains(city.getCity_name_en(), key) || contains(city.getCity_code(), key)) {
                shown.add(city);
            }
        }
        mAdapter.uploadDestination(shown);
        mEmptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.US).contains(key);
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
        if (responseVo instanceof FlightALLCityResponseVo) {
            FlightALLCityResponseData data = ((FlightALLCityResponseVo) responseVo).getData();
            if (responseVo.getCode() == 100000 && data != null && data.getList() != null) {
                mAllCities = data.getList();
                showCities(mSearchEdit.getText().toString());
            } else {
                toastError();
                mEmptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
        mEmptyText.setVisibility(View.VISIBLE);
    }
}
