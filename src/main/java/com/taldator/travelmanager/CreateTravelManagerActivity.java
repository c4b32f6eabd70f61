/*
 * Creates a travel plan from user input: a departure date, a return date, an optional departure
 * city picked from a popup list, one destination country from a left-hand list, and cities of that
 * country checked in a three-column grid that refuses a ninth check. onCreate sends three
 * requests: a full country lookup, the departure cities and the user's countries. Every reply
 * comes back through onResponse, which branches on the response class and fills fields, adapters
 * and views. Choosing a country, in the list or in CountryListNewActivity via onActivityResult,
 * starts a city request whose reply replaces the grid contents. Selection lives on the model
 * objects and in views: the country's selected flag, each city's checked flag, the dates as
 * text-view text and the departure city as a text-view tag. createTravelManager gathers these when
 * confirm is pressed.
 */
package com.taldator.travelmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateTravelManagerData;
import com.taldator.net.request.CreateTravelManagerRequestVo;
import com.taldator.net.request.TravelManagerDetailData;
import com.taldator.net.request.TravelManagerDetialRequestVo;
import com.taldator.net.response.CreateTravelManagerResponseData;
import com.taldator.net.response.CreateTravelManagerResponseVo;
import com.taldator.net.response.TravelListsResponseItemCountry;
import com.taldator.net.response.TravelListsResponseItemDestinationCity;
import com.taldator.net.response.TravelManagerCityByCountryVo;
import com.taldator.net.response.TravelManagerDepartureCityData;
import com.taldator.net.response.TravelManagerDepartureCityVo;
import com.taldator.net.response.TravelManagerOrderCountryData;
import com.taldator.net.response.TravelManagerOrderCountryVo;
import com.taldator.net.response.TravelManagerOrderCountryVo1;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CustomerSelect;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class CreateTravelManagerActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Adapter behind the destination city grid. It is created on the first successful city reply
     * and reused afterwards, so null here means no city list has been shown yet and
     * createTravelManager then finds no checked city.
     */
    private CityGridAdpter                         cityGridAdpter;

    /**
     * The text of guesdata_textview is the departure date and the text of tv_guestdata_signdate is
     * the return date, both as yyyy-MM-dd; startcity_textview carries the chosen departure city
     * object as its tag.
     */
    private TextView                               startcity_textview, tv_guestdata_signdate, guesdata_textview;
    private LinearLayout                           startCityLinearLayout, goBackLinearLayout, addLinearLayout;
    private LinearLayout                           tv_guestdata_signdate_layout, emptylinearlayout;
    /**
     * Departure cities from the departure city reply. It stays null until that reply succeeds;
     * onClick swaps in an empty list so the popup can still open.
     */
    private ArrayList<TravelListsResponseItemDestinationCity> startCityList;
    private LeftCountryAdpter                      leftCountryAdpter;
    private NoFadingListView                       leftcountry_list;
    private TextView                               cannelTextView, confirmTextView, emptytitletextview;
    private NoFadingListView                       countryCityList;
    /**
     * Maps a country code to the full country record from the all-country lookup. onActivityResult
     * copies id, names, icon and continent fields from it onto a country added by code; when a
     * code appears twice, the later record wins.
     */
    private HashMap<String, TravelListsResponseItemCountry> itemCountryHashMap     = new HashMap<String, TravelListsResponseItemCountry>();
    /**
     * Country codes of the left list in list order, rebuilt whenever that list is set and passed
     * to CountryListNewActivity as an extra. A null country entry leaves a null slot at its index.
     */
    private String[]                               leftcountryArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelmanager_create_layout);
        // The all-country request goes out before the views are bound; its reply only fills
        // itemCountryHashMap and touches no view.
        getAllCountryFromBoss();
        // Views are bound before initData because the handlers for the departure city, country and
        // city replies write to the left list, the grid and the empty-state views.
        initView();
        initData();
    }

    private void initView() {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.travel_manager_act_create_travel));
        emptytitletextview = (TextView) findViewById(R.id.emptytitletextview);
        emptylinearlayout = (LinearLayout) findViewById(R.id.emptylinearlayout);
        addLinearLayout = (LinearLayout) findViewById(R.id.addLinearLayout);
        addLinearLayout.setOnClickListener(this);
        leftcountry_list = (NoFadingListView) findViewById(R.id.leftcountry_list);
        // A tap clears the selected flag on every country before marking the tapped one, so a
        // single country stays marked. createTravelManager relies on that, because it takes the
        // first marked entry. The tapped country's cities are then requested and replace the grid
        // contents.
        leftcountry_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<TravelListsResponseItemCountry> mCountries = leftCountryAdpter.getmCountries();
                if (mCountries != null) {
                    for (TravelListsResponseItemCountry country : mCountries) {
                        country.setIsSelected(false);
                    }
                }
                TravelListsResponseItemCountry itemCountry = leftCountryAdpter.getItem(position);
                if (itemCountry != null) {
                    itemCountry.setIsSelected(true);
                    getCountriesByUid(itemCountry.getCountry_code());
                }
                leftCountryAdpter.notifyDataSetChanged();
            }
        });
        countryCityList = (NoFadingListView) findViewById(R.id.countryCityList);
        tv_guestdata_signdate_layout = (LinearLayout) findViewById(R.id.tv_guestdata_signdate_layout);
        tv_guestdata_signdate_layout.setOnClickListener(this);
        guesdata_textview = (TextView) findViewById(R.id.guesdata_textview);
        goBackLinearLayout = (LinearLayout) findViewById(R.id.goBackLinearLayout);
        goBackLinearLayout.setOnClickListener(this);

        tv_guestdata_signdate = (TextView) findViewById(R.id.tv_guestdata_signdate);
        startCityLinearLayout = (LinearLayout) findViewById(R.id.startCityLinearLayout);
        startCityLinearLayout.setOnClickListener(this);

        startcity_textview = (TextView) findViewById(R.id.startcity_textview);
        cannelTextView = (TextView) findViewById(R.id.cannelTextView);
        cannelTextView.setOnClickListener(this);
        confirmTextView = (TextView) findViewById(R.id.confirmTextView);
        confirmTextView.setOnClickListener(this);
    }

    /**
     * Departure cities are requested first, then the user's countries. The countries reply marks
     * the first country and chains a city request for it.
     */
    private void initData() {
        getDepartureCityList();
        getCountriesByUid();

    }

    /**
     * Sends an empty RequestVo to the all-country endpoint. The reply is parsed as
     * TravelManagerOrderCountryVo1, and onResponse uses it only to fill itemCountryHashMap,
     * without looking at its code.
     */
    private void getAllCountryFromBoss() {
        RequestVo requestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETALLCOUNTRYFORMBOSS);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerOrderCountryVo1.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Dispatches on the clicked view's id. The back arrow and the cancel text both leave through
     * onBackPressed, confirm submits, and the remaining cases open the two date pickers, the
     * country picker or the departure city popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_title_back_left_imageButton:
            onBackPressed();
            break;
        case R.id.tv_guestdata_signdate_layout:
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            final SimpleDateFormat sdfdays = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Adding one to the day of month gives tomorrow. Calendar is lenient by default and
            // carries the overflow, so on the last day of a month the date rolls into the first of
            // the next, and on the last day of the year tomorrow's year becomes the next year.
            c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
            // Tomorrow's year and that year plus 50 go to the picker, along with tomorrow's date
            // as yyyy-MM-dd and a popup height of 40% of the screen. On a 2000-pixel screen that
            // height is (int)(2000 * 0.4f) = 800.
            int maxyear = Integer.parseInt(sdf.format(c.getTime()));
            String defaultDateStr = sdfdays.format(c.getTime());
            final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(CreateTravelManagerActivity.this, defaultDateStr, maxyear, maxyear + 50,
                    (int) (PhoneInfo_U.getScreenHeight(CreateTravelManagerActivity.this) * 0.4f));
            final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
            final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
            final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
            TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, getString(R.string.travel_manager_act_date_select));

            TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    datePopWindow.dismiss();
                }
            });
            TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The three wheels' current item strings are joined, then the localized year
                    // and month unit strings become hyphens and the day unit string is removed.
                    // The result is the string sdfdays parses below and the one stored as the
                    // departure date.
                    String year = year_wheelview.getCurrentItemString();
                    String month = month_wheelview.getCurrentItemString();
                    String date = date_wheelview.getCurrentItemString();

                    String dateStr = year + month + date;

                    if (!TextUtils.isEmpty(dateStr)) {
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_year), "-");
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_mohtn), "-");
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_day), "");
                    }

                    // A departure date later than an already chosen return date is rejected.
                    String signDateStr = tv_guestdata_signdate.getText().toString();
                    if (!TextUtils.isEmpty(signDateStr)) {
                        try {
                            // Date.after is strict, so a departure on the same day as the return
                            // date is accepted. When no return date has been chosen yet, no
                            // comparison is made.
                            if (sdfdays.parse(dateStr).after(sdfdays.parse(signDateStr))) {
                                Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_dep_date));
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // This text view is the only store of the departure date; createTravelManager
                    // reads it back as begin_date.
                    guesdata_textview.setText(dateStr);
                    datePopWindow.dismiss();
                }
            });

            datePopWindow.show();

            break;
        case R.id.addLinearLayout:
            // Opens the country picker with request code 101; onActivityResult acts only on
            // request 101 with result 101. The intent carries the current left-list codes and the
            // action string "createTravelManager".
            Intent intent = new Intent(this, CountryListNewActivity.class);
            intent.putExtra("leftcountryArray", leftcountryArray);
            intent.setAction("createTravelManager");
            startActivityForResult(intent, 101);
            break;
        case R.id.goBackLinearLayout:
            // Builds the same tomorrow-based picker as the departure case; only the confirm
            // handler differs.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
            final SimpleDateFormat sdfdays1 = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c1 = Calendar.getInstance();
            c1.setTime(new Date());
            c1.set(Calendar.DATE, c1.get(Calendar.DATE) + 1);
            int maxyear1 = Integer.parseInt(sdf1.format(c1.getTime()));
            String defaultDateStr1 = sdfdays1.format(c1.getTime());
            final PopupWindowsView datePopWindow1 = WheelView_U.dateConditionPicker(CreateTravelManagerActivity.this, defaultDateStr1, maxyear1, maxyear1 + 50,
                    (int) (PhoneInfo_U.getScreenHeight(CreateTravelManagerActivity.this) * 0.4f));
            final WheelView year_wheelview1 = (WheelView) datePopWindow1.findViewById(R.id.year_district_wheelview);
            final WheelView month_wheelview1 = (WheelView) datePopWindow1.findViewById(R.id.month_district_wheelview);
            final WheelView date_wheelview1 = (WheelView) datePopWindow1.findViewById(R.id.date_district_wheelview);
            TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow1, getString(R.string.travel_manager_act_date_select));

            TopContent_U.setPopWindowTopLeftImageView(datePopWindow1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    datePopWindow1.dismiss();
                }
            });
            TopContent_U.setPopWindowTopRightImageView(datePopWindow1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String year = year_wheelview1.getCurrentItemString();
                    String month = month_wheelview1.getCurrentItemString();
                    String date = date_wheelview1.getCurrentItemString();

                    String dateStr = year + month + date;

                    if (!TextUtils.isEmpty(dateStr)) {
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_year), "-");
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_mohtn), "-");
                        dateStr = dateStr.replace(getString(R.string.travel_manager_act_day), "");
                    }

                    // Mirrors the departure check. A return date earlier than the chosen departure
                    // date is refused with the same toast, and equal dates pass because after is
                    // strict.
                    String guesDateStr = guesdata_textview.getText().toString();

                    try {
                        Date date1 = new Date();
                        // A parse failure here jumps to the catch before setText and dismiss, so
                        // the popup stays open and the return date keeps its previous value.
                        date1 = sdfdays1.parse(dateStr);
                        Date date2;
                        if (!TextUtils.isEmpty(guesDateStr)) {
                            date2 = sdfdays1.parse(guesDateStr);
                            if (date2.after(date1)) {
                                Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_dep_date));
                                return;
                            }
                        }

                        // This text view is the only store of the return date; createTravelManager
                        // reads it back as end_date.
                        tv_guestdata_signdate.setText(dateStr);
                        datePopWindow1.dismiss();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            });

            datePopWindow1.show();

            break;
        case R.id.startCityLinearLayout:
            // If the departure city reply has not succeeded yet, an empty list is stored and the
            // popup opens with no rows. A later reply replaces this field but not the list already
            // handed to an open popup's adapter.
            if (startCityList == null) {
                startCityList = new ArrayList<TravelListsResponseItemDestinationCity>();
            }
            initOnLineSheetPopWindow(startCityList);
            break;
        case R.id.cannelTextView:
            onBackPressed();
            break;
        case R.id.confirmTextView:
            createTravelManager();
            break;
        default:
            break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first gap with a toast: departure date, return
     * date, a selected country, then at least one checked city. The departure city is optional and
     * is sent only when startcity_textview carries a city tag. Date order is not checked again
     * here; only the two pickers enforce it.
     */
    private void createTravelManager() {
        final String begin_date = guesdata_textview.getText().toString();
        final String end_date = tv_guestdata_signdate.getText().toString();
        TravelListsResponseItemDestinationCity itemDestinationCity = (TravelListsResponseItemDestinationCity) startcity_textview.getTag();
        if (TextUtils.isEmpty(begin_date)) {
            Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_select_dep_time));

        } else if (TextUtils.isEmpty(end_date)) {
            Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_select_arr_time));

        } else {
            // Takes the first country whose selected flag is set. A null adapter or a null list
            // counts as no selection and ends the method with the destination toast.
            TravelListsResponseItemCountry itemSelectedCountry = null;
            if (leftCountryAdpter != null) {
                ArrayList<TravelListsResponseItemCountry> mCountries = leftCountryAdpter.getmCountries();
                if (mCountries != null) {
                    Iterator<TravelListsResponseItemCountry> iterator = mCountries.iterator();
                    while (iterator.hasNext()) {
                        TravelListsResponseItemCountry itemCountry = iterator.next();
                        if (itemCountry.isSelected()) {
                            itemSelectedCountry = itemCountry;
                            break;
                        }
                    }
                }
            }
            if (itemSelectedCountry == null) {
                Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_select_destination));
                return;
            }

            // Collects only checked cities in the grid's current list, which belongs to the
            // country loaded last. A country switch replaces that list through updateData, so
            // checks made on an earlier list are not sent.
            ArrayList<TravelListsResponseItemDestinationCity> selectedCityList = new ArrayList<TravelListsResponseItemDestinationCity>();
            if (cityGridAdpter != null) {
                ArrayList<TravelListsResponseItemDestinationCity> mcityArrayList = cityGridAdpter.getMcityArrayList();
                if (mcityArrayList != null) {
                    for (TravelListsResponseItemDestinationCity allitemCity : mcityArrayList) {
                        if (allitemCity.isChecked()) {
                            selectedCityList.add(allitemCity);
                        }
                    }
                }
            }
            if (selectedCityList.size() == 0) {
                Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_destination_city));

            } else {
                // The progress dialog shown here is closed by dismissDialog in onResponse or
                // onErrorResponse, whichever handles the reply.
                showDialog();
                CreateTravelManagerRequestVo createTravelManagerRequestVo = new CreateTravelManagerRequestVo();
                CreateTravelManagerData createTravelManagerData = new CreateTravelManagerData();
                // The user id comes from LoginServer_U; the whole selected country object and the
                // checked city objects go into the request data unchanged.
                createTravelManagerData.setUid(LoginServer_U.getInstance(CreateTravelManagerActivity.this).getUserId());
                createTravelManagerData.setBegin_date(begin_date);
                createTravelManagerData.setEnd_date(end_date);
                if (itemDestinationCity != null) {
                    createTravelManagerData.setDeparture_city(itemDestinationCity.getCity_name_cn());
                }
                createTravelManagerData.setCountry(itemSelectedCountry);
                createTravelManagerData.setDestination_city(selectedCityList);
                createTravelManagerRequestVo.setData(createTravelManagerData);
                // URL_U builds the URL from the request object and the endpoint constant. The
                // reply is parsed as CreateTravelManagerResponseVo and handled in the last branch
                // of onResponse.
                String url = URL_U.assemURLPlusStringAppKey(this, createTravelManagerRequestVo, Constants.CREATETRAVELMANAGER);
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CreateTravelManagerResponseVo.class);
                mGeneralResponseImpl.startNet(url);
            }
        }
    }

    /**
     * Sends an empty RequestVo to the departure city endpoint. A successful
     * TravelManagerDepartureCityVo reply is stored in startCityList for the departure popup.
     */
    private void getDepartureCityList() {
        RequestVo requestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETDEPARTURECITYLIST);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerDepartureCityVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sends the logged-in user id to the countries endpoint; the TravelManagerOrderCountryVo reply
     * fills the left list. Unlike the overload below, it shows no progress dialog.
     */
    private void getCountriesByUid() {
        TravelManagerDetialRequestVo travelManagerDetialRequestVo = new TravelManagerDetialRequestVo();
        TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
        travelManagerDetailData.setUid(LoginServer_U.getInstance(CreateTravelManagerActivity.this).getUserId());
        travelManagerDetialRequestVo.setData(travelManagerDetailData);
        String url = URL_U.assemURLPlusStringAppKey(this, travelManagerDetialRequestVo, Constants.GETCOUNTRIESBYUID);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerOrderCountryVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Despite the shared name, this sends only a country code to the cities-by-country endpoint,
     * and its TravelManagerCityByCountryVo reply fills the grid. It shows the progress dialog
     * first, so the grid update closes it.
     */
    private void getCountriesByUid(String countryCode) {
        showDialog();
        TravelManagerDetialRequestVo travelManagerDetialRequestVo = new TravelManagerDetialRequestVo();
        TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
        travelManagerDetailData.setCountry_code(countryCode);
        travelManagerDetialRequestVo.setData(travelManagerDetailData);
        String url = URL_U.assemURLPlusStringAppKey(this, travelManagerDetialRequestVo, Constants.GETCITIESBYCOUNTRYCODE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerCityByCountryVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Every reply arrives here and is routed by its response class. The dialog is dismissed first
     * for all of them, including replies for which none was shown. Except for the all-country
     * lookup, a branch acts only when the reply code equals 100000.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof TravelManagerDepartureCityVo) {
            if (responseVo.getCode() == 100000) {
                TravelManagerDepartureCityVo travelManagerDepartureCityVo = (TravelManagerDepartureCityVo) responseVo;
                TravelManagerDepartureCityData travelManagerDepartureCityData = travelManagerDepartureCityVo.getData();
                if (travelManagerDepartureCityData != null) {
                    // A null data object leaves startCityList unchanged. A null list inside the
                    // data sets the field back to null, which onClick replaces with an empty list.
                    startCityList = travelManagerDepartureCityData.getList();
                }
            }
        } else if (responseVo instanceof TravelManagerOrderCountryVo) {
            if (responseVo.getCode() == 100000) {
                TravelManagerOrderCountryVo travelManagerOrderCountryVo = (TravelManagerOrderCountryVo) responseVo;
                TravelManagerOrderCountryData travelmanagerorderCountryData = travelManagerOrderCountryVo.getData();
                if (travelmanagerorderCountryData != null) {
                    ArrayList<TravelListsResponseItemCountry> countries = travelmanagerorderCountryData.getList();
                    if (countries == null) {
                        // A null list becomes empty so the size checks and adapter calls below
                        // work on it.
                        countries = new ArrayList<TravelListsResponseItemCountry>();
                    }
                    // Rebuilt here because the adapter constructor does not fill leftcountryArray.
                    // Later replies also pass through updateAdapterData, which rebuilds it once
                    // more from the same list.
                    leftcountryArray = new String[countries.size()];
                    for (int i = 0, size = countries.size(); i < size; i++) {
                        TravelListsResponseItemCountry coturnyItem = countries.get(i);
                        if (coturnyItem != null) {
                            leftcountryArray[i] = coturnyItem.getCountry_code();
                        }
                    }
                    // With at least one country, the first is marked and its cities are requested,
                    // so the grid starts on that country. An empty list shows the empty title
                    // instead and sends no city request. A null first entry hides the title but
                    // requests nothing.
                    if (countries.size() > 0) {
                        TravelListsResponseItemCountry item0 = countries.get(0);
                        if (item0 != null) {
                            item0.setIsSelected(true);
                            getCountriesByUid(item0.getCountry_code());
                        }
                        emptytitletextview.setVisibility(View.GONE);
                    } else {
                        emptytitletextview.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created once and attached to the list; later replies only
                    // swap its data.
                    if (leftCountryAdpter == null) {
                        leftCountryAdpter = new LeftCountryAdpter(CreateTravelManagerActivity.this, countries);
                        leftcountry_list.setAdapter(leftCountryAdpter);
                    } else {
                        leftCountryAdpter.updateAdapterData(countries);
                    }

                }
            } else {
                // A failing code shows the empty title and leaves the left list and its adapter as
                // they were.
                emptytitletextview.setVisibility(View.VISIBLE);
            }
        } else if (responseVo instanceof TravelManagerOrderCountryVo1) {
            TravelManagerOrderCountryData travelmanagerorderCountryData = ((TravelManagerOrderCountryVo1) responseVo).getData();
            if (travelmanagerorderCountryData != null) {
                ArrayList<TravelListsResponseItemCountry> countries = travelmanagerorderCountryData.getList();
                if (countries != null) {
                    for (TravelListsResponseItemCountry itemCountry : countries) {
                        // Entries are keyed by country code; a repeated code overwrites the
                        // earlier record.
                        itemCountryHashMap.put(itemCountry.getCountry_code(), itemCountry);
                    }
                }
            }
        } else if (responseVo instanceof TravelManagerCityByCountryVo) {

            if (responseVo.getCode() == 100000) {
                TravelManagerCityByCountryVo travelManagerCityByCountryVo = (TravelManagerCityByCountryVo) responseVo;
                TravelManagerDepartureCityData travelManagerDepartureCityData = travelManagerCityByCountryVo.getData();
                if (travelManagerDepartureCityData != null) {
                    ArrayList<TravelListsResponseItemDestinationCity> cityArrayList = travelManagerDepartureCityData.getList();
                    // A null city list becomes empty, so the visibility toggle and the adapter
                    // below always get a list.
                    if (cityArrayList == null) {
                        cityArrayList = new ArrayList<TravelListsResponseItemDestinationCity>();
                    }
                    // An empty city list hides the grid and shows the empty layout; any cities
                    // reverse that.
                    if (cityArrayList.size() == 0) {
                        emptylinearlayout.setVisibility(View.VISIBLE);
                        countryCityList.setVisibility(View.GONE);
                    } else {
                        emptylinearlayout.setVisibility(View.GONE);
                        countryCityList.setVisibility(View.VISIBLE);
                    }
                    if (cityGridAdpter == null) {
                        cityGridAdpter = new CityGridAdpter(CreateTravelManagerActivity.this, cityArrayList);
                        // The city adapter is wrapped in a GridAdapter laid out in three columns.
                        // Its click callback supplies realPos, which indexes directly into the
                        // city list.
                        GridAdapter<CityGridAdpter> mAdapter = new GridAdapter<CityGridAdpter>(CreateTravelManagerActivity.this, cityGridAdpter);
                        mAdapter.setNumColumns(3);
                        mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
                            @Override
                            public void onItemClick(int pos, int realPos, View view) {
                                // The list is read at click time, so after updateData a tap
                                // toggles a city of the country now shown.
                                ArrayList<TravelListsResponseItemDestinationCity> mcityArrayList = cityGridAdpter.getMcityArrayList();
                                if (mcityArrayList != null) {
                                    TravelListsResponseItemDestinationCity itemCity = mcityArrayList.get(realPos);
                                    if (itemCity != null && !itemCity.isChecked()) {
                                        // Checking a new city first counts the cities already
                                        // checked. With 8 checked, totalCount is 8, which exceeds
                                        // 7, so the ninth is refused; with 7 checked, the tap
                                        // passes and makes the eighth. Unchecking skips the count.
                                        int totalCount = 0;
                                        for (TravelListsResponseItemDestinationCity allitemCity : mcityArrayList) {
                                            if (allitemCity.isChecked()) {
                                                totalCount++;
                                            }
                                        }
                                        if (totalCount > 7) {
                                            Toast_U.showToast(CreateTravelManagerActivity.this, getString(R.string.travel_manager_act_max_city_8));
                                            return;
                                        }
                                        itemCity.setIsChecked(itemCity.isChecked() ? false : true);
                                    } else {
                                        itemCity.setIsChecked(itemCity.isChecked() ? false : true);
                                    }
                                    cityGridAdpter.notifyDataSetChanged();
                                }
                            }
                        });
                        countryCityList.setAdapter(mAdapter);
                    } else {
                        cityGridAdpter.updateData(cityArrayList);
                    }
                }
            } else {
                // A failed city reply empties an existing grid, but the empty layout and the grid
                // keep their previous visibility.
                if (cityGridAdpter != null) {
                    cityGridAdpter.updateData(new ArrayList<TravelListsResponseItemDestinationCity>());
                }
            }
        } else if (responseVo instanceof CreateTravelManagerResponseVo) {
            // On success this sends a broadcast with action "finish", opens TravelManagerActivity
            // with the new travel_manager_id and finishes this screen. A success code without data
            // does nothing more; any other code calls toastError.
            if (responseVo.getCode() == 100000) {
                CreateTravelManagerResponseData createTravelManagerData = ((CreateTravelManagerResponseVo) responseVo).getData();
                if (createTravelManagerData != null) {
                    sendBroadcast(new Intent("finish"));
                    String travel_manager_id = createTravelManagerData.getTravel_manager_id();
                    Intent intent = new Intent(CreateTravelManagerActivity.this, TravelManagerActivity.class);
                    intent.putExtra("travel_manager_id", travel_manager_id);
                    startActivity(intent);
                    finish();
                }
            } else {
                toastError();
            }
        }
    }

    /**
     * A network failure only closes the dialog and changes no state, so every field and selection
     * stays as it was for another attempt.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }

    /**
     * Builds a popup at 60% of screen height listing the given departure cities. Tapping a row
     * writes the city name into startcity_textview and keeps the city object as its tag, which
     * createTravelManager reads back. The back arrow and the content text view only dismiss it,
     * and the right image is hidden.
     */
    private void initOnLineSheetPopWindow(final ArrayList<TravelListsResponseItemDestinationCity> startCityList) {
        View view = View.inflate(this, R.layout.popwindow_select_onlinesheet_layout, null);
        final PopupWindowsView showPopuWindows = new PopupWindowsView(this, view, (int) (PhoneInfo_U.getScreenHeight(this) * 0.6f), true, R.style.full_height_dialog);

        TextView titleTextView = (TextView) view.findViewById(R.id.popwindow_title_top_center_textView);
        titleTextView.setText(R.string.travel_manager_act_dep_city);
        NoFadingListView deliverListView = (NoFadingListView) view.findViewById(R.id.common_listView);
        final PopWindowListAdapter deliverAdapter = new PopWindowListAdapter(this, startCityList);
        deliverListView.setAdapter(deliverAdapter);
        deliverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                TravelListsResponseItemDestinationCity itemDestinationCity = deliverAdapter.getItem(position);
                // getItem returns null when the adapter has no list; the popup then closes without
                // changing the departure city.
                if (itemDestinationCity != null) {
                    startcity_textview.setText(itemDestinationCity.getCity_name_cn());
                    startcity_textview.setTag(itemDestinationCity);
                }
                showPopuWindows.dismiss();
            }
        });

        TopContent_U.setPopWindowTopLeftImageView(showPopuWindows).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopuWindows.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(showPopuWindows).setVisibility(View.GONE);
        TextView contentTextView = (TextView) showPopuWindows.findViewById(R.id.contentTextView);
        contentTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showPopuWindows.dismiss();
            }
        });
        showPopuWindows.show();
    }

    /**
     * Backs the destination grid with a replaceable city list. Each cell shows the city name, its
     * picture loaded through DataTransfer with a default drawable, and a checkbox that mirrors the
     * city's checked flag. The list must be non-null, since getCount and getItem use it directly;
     * the callers in onResponse pass a normalized non-null list.
     */
    public class CityGridAdpter extends BaseAdapter {

        private ArrayList<TravelListsResponseItemDestinationCity> mcityArrayList;

        private LayoutInflater mLayoutInflater;

        private DataTransfer   dataTransfer;

        public CityGridAdpter(Context mContext, ArrayList<TravelListsResponseItemDestinationCity> cityArrayList) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mcityArrayList = cityArrayList;
            dataTransfer = DataTransfer.getDataTransferInstance(CreateTravelManagerActivity.this);
        }

        @Override
        public int getCount() {
            return mcityArrayList.size();
        }

        @Override
        public TravelListsResponseItemDestinationCity getItem(int position) {
            return mcityArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cells are recycled through a CityHodler stored as the view tag, so the text, image and
         * checkbox are set on every bind from the model instead of keeping a previous city's
         * values.
         */
        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            CityHodler viewHolder = null;
            if (view == null) {
                viewHolder = new CityHodler();
                view = mLayoutInflater.inflate(R.layout.item_travelmanager_create_city, arg2, false);
                viewHolder.destiantion_imageview = (ImageView) view.findViewById(R.id.destiantion_imageview);
                viewHolder.destiantion_textview = (TextView) view.findViewById(R.id.destiantion_textview);
                viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CityHodler) view.getTag();
            }
            TravelListsResponseItemDestinationCity itemDestinationCity = getItem(position);

            if (itemDestinationCity != null) {
                viewHolder.destiantion_textview.setText(itemDestinationCity.getCity_name_cn());

                dataTransfer.requestImage(viewHolder.destiantion_imageview, itemDestinationCity.getCity_picture(), R.drawable.default_order_recommend);

                viewHolder.checkbox.setChecked(itemDestinationCity.isChecked());
            }
            return view;
        }

        /**
         * Replaces the list reference and redraws. Checked flags live in the city objects, so a
         * new list shows only the flags its own objects carry.
         */
        public void updateData(ArrayList<TravelListsResponseItemDestinationCity> cityArrayList) {
            mcityArrayList = cityArrayList;
            notifyDataSetChanged();
        }

        private class CityHodler {

            private ImageView destiantion_imageview;
            private TextView  destiantion_textview;
            private CheckBox  checkbox;

        }

        /**
         * Returns the list object the adapter holds, so flag changes made through it appear after
         * notifyDataSetChanged.
         */
        public ArrayList<TravelListsResponseItemDestinationCity> getMcityArrayList() {
            return mcityArrayList;
        }
    }

    /**
     * Backs the departure city popup. Count and item lookups tolerate a null list, and each row
     * shows getCity_name_cn inside a CustomerSelect whose background is set on every bind.
     */
    public class PopWindowListAdapter extends BaseAdapter {

        private LayoutInflater                         mLayoutInflater;

        ArrayList<TravelListsResponseItemDestinationCity> mStartCityList;

        private Context                                mContext;

        public PopWindowListAdapter(Context context, ArrayList<TravelListsResponseItemDestinationCity> startCityList) {
            mContext = context;
            mStartCityList = startCityList;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return mStartCityList != null ? mStartCityList.size() : 0;
        }

        @Override
        public TravelListsResponseItemDestinationCity getItem(int position) {
            return mStartCityList != null ? mStartCityList.get(position) : null;
        }

        @Override
        public long getItemId(int arg0) {
            // Returns 0 for every row; the popup's click listener uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.widget_single_select, parent, false);
                viewHolder.tv_visa_people_select_info = (TextView) view.findViewById(R.id.tv_visa_people_select_info);
                viewHolder.customerSelectId = (CustomerSelect) view.findViewById(R.id.customerSelectId);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.customerSelectId.setBackgroundResource(R.drawable.item_top_round_no_stroke_rect_gray_shape);

            TravelListsResponseItemDestinationCity travelListResponseItem = getItem(position);
            if (travelListResponseItem != null) {
                viewHolder.tv_visa_people_select_info.setText(travelListResponseItem.getCity_name_cn());
            }
            return view;
        }

        private class ViewHolder {
            private TextView       tv_visa_people_select_info;
            private CustomerSelect customerSelectId;
        }
    }

    /**
     * Backs the left country list and exposes the live list to the activity. Each row shows the
     * country name, and setSelected on its text view follows the model's selected flag.
     */
    private class LeftCountryAdpter extends BaseAdapter {

        private Context                          mContext;

        private ArrayList<TravelListsResponseItemCountry> mCountries;

        private LayoutInflater                   mLayoutInflater;

        public LeftCountryAdpter(Context context, ArrayList<TravelListsResponseItemCountry> countries) {
            mContext = context;
            mCountries = countries;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Besides swapping the list, this rebuilds the activity's leftcountryArray, so the codes
         * passed to CountryListNewActivity follow the list. A null country leaves a null slot.
         */
        public void updateAdapterData(ArrayList<TravelListsResponseItemCountry> countries) {
            mCountries = countries;
            leftcountryArray = new String[countries.size()];
            for (int i = 0, size = countries.size(); i < size; i++) {
                TravelListsResponseItemCountry coturnyItem = countries.get(i);
                if (coturnyItem != null) {
                    leftcountryArray[i] = coturnyItem.getCountry_code();
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Requires a non-null list; both construction and updateAdapterData receive the
            // normalized list from onResponse or the list being appended to.
            return mCountries.size();
        }

        @Override
        public TravelListsResponseItemCountry getItem(int position) {
            return mCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            LeftCountryViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new LeftCountryViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_travel_create_leftcountry, arg2, false);
                viewHolder.city_name_textview = (TextView) view.findViewById(R.id.city_name_textview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (LeftCountryViewHolder) view.getTag();
            }
            TravelListsResponseItemCountry itemCountry = getItem(position);
            if (itemCountry != null) {
                viewHolder.city_name_textview.setText(itemCountry.getCountry());
                viewHolder.city_name_textview.setSelected(itemCountry.isSelected());
            }
            return view;
        }

        public ArrayList<TravelListsResponseItemCountry> getmCountries() {
            return mCountries;
        }

        private class LeftCountryViewHolder {

            private TextView city_name_textview;
        }

    }

    /**
     * Handles only a country chosen in CountryListNewActivity, where request and result are both
     * 101. A null intent or any other code pair is ignored, as is a result that arrives before the
     * left list adapter exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
        case 101:
            switch (resultCode) {
            case 101:
                String countryCode = data.getStringExtra("countryCode");
                String selectText = data.getStringExtra("countryName");
                if (leftCountryAdpter != null) {
                    ArrayList<TravelListsResponseItemCountry> mCountries = leftCountryAdpter.getmCountries();
                    if (mCountries != null) {
                        if (mCountries != null) {
                            for (TravelListsResponseItemCountry country : mCountries) {
                                country.setIsSelected(false);
                            }
                        }
                        // A new country object is built from the returned code and name. When the
                        // all-country lookup holds that code, the remaining fields are copied from
                        // it; without a match they stay unset on the new object.
                        TravelListsResponseItemCountry country = new TravelListsResponseItemCountry();
                        country.setCountry_code(countryCode);
                        country.setCountry(selectText);
                        country.setIsSelected(true);
                        TravelListsResponseItemCountry itemCountry = itemCountryHashMap.get(countryCode);
                        if (itemCountry != null) {
                            country.setCountry_id(itemCountry.getCountry_id());
                            country.setJianpin(itemCountry.getJianpin());
                            country.setPinyin(itemCountry.getPinyin());
                            country.setEnglish_name(itemCountry.getEnglish_name());
                            country.setIcon_img_url(itemCountry.getIcon_img_url());
                            country.setContinent_id(itemCountry.getContinent_id());
                            country.setContinent_display(itemCountry.getContinent_display());
                        }
                        // The new country is appended as the only selected entry. Its cities are
                        // then requested, the empty title is hidden, and updateAdapterData
                        // rebuilds leftcountryArray and redraws.
                        mCountries.add(country);
                        getCountriesByUid(countryCode);
                        emptytitletextview.setVisibility(View.GONE);
                        leftCountryAdpter.updateAdapterData(mCountries);
                        // Asking for position size, one past the last index, scrolls the list
                        // toward its end, where the appended row sits.
                        leftcountry_list.setSelection(mCountries.size());
                    }
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }
}
