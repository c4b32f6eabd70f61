/*
 * Collects a private-tour customization request and posts it to the server. The request holds a
 * name, a phone number, notes, one or more destination countries and a contact date and time
 * window, all sent as JSON to /helper/customize/create. The int extra under KEY_IN_TYPE picks one
 * of three layouts. In journey-details mode the journey comes from the static mStrJourney JSON and
 * its country becomes the destination. In country mode a Serializable country is passed in. In
 * user-home mode the user picks countries in a chooser activity. The date picker, time picker and
 * country chooser each hand their results back through onActivityResult into fields that
 * createCustomizeHelper reads when the request is built.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.GoogleGTM_U;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.helper.CustomizeHelper;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelCustomServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry-mode values compared against mInType; the value 1 is also mInType's default.
     */
    public static final int KEY_IN_USER_HOME = 1;               // 用户home页进入
    public static final int KEY_IN_JOURNEY_DETAILS = 2;         // 行程详情页面进入
    public static final int KEY_IN_COUNTRY_JINNANG = 3;         // 定制详情(锦囊)页面进入

    public static final String KEY_IN_TYPE = "inType";        // 来源参数key
    public static final String KEY_IN_COUNTRY = "keyCountry";        // 目的地国家参数key
    private static final String SATE_NAME = "私团定制";

    /**
     * Read only in getIntents, and only in journey-details mode, where it is parsed as Journey
     * JSON, so it must hold the journey before this activity is created in that mode.
     */
    public static String mStrJourney;

    /**
     * Request flag handed to HttpDataTask for the create call.
     */
    private static final Integer FLAG_CUSTOMIZE_CREATE = 0x1101;

    /**
     * One hour in milliseconds, used for the 18-hour evening cutoff and the 24-hour shift to the
     * next day in initDefaultDateTime.
     */
    private static final long TIME_1_HOUR = 60 * 60 * 1000;

    protected static String TAG = TravelCustomServiceActivity.class.getName();

    // 私团定制行程采集model
    protected CheckBox mCBGoods, mCBMake, mCBDate, mCBTime;
    protected EditText mNameEdit, mPhoneEdit, mWeChatEdit, mTripsEdit;
    protected TextView mCustomSendJourney, mDestination;
    private Context mContext;
    protected View mJourneyLinear, mDestinationIcon;
    protected TextView mJourneyName, mJourneyDepTime;

    /**
     * Preferred contact date; filled by initDefaultDateTime and replaced by the date picker
     * result.
     */
    protected int mIndexYear, mIndexMouth, mIndexDay;
    /**
     * Start and end of the contact window as hour:minute text; createCustomizeHelper appends them
     * to the date and parses them with the pattern HH:mm.
     */
    protected String mIndexStartTime = "9:00";
    protected String mIndexEndTime = "18:00";

    /**
     * Starts empty. initShowType seeds it with the passed country or the journey's country; the
     * country chooser replaces it wholesale. Submission requires at least one entry.
     */
    protected List<Country> mCheckedCountrys;                 // 用户选择后的目的地国家

    /**
     * Defaults to user-home mode, so a missing or unknown in-type extra falls into the user-home
     * layout in initShowType.
     */
    protected int mInType = 1;
    private Journey mJourney;
    private Country mCountry;
    protected AnimationLoadingView mSendJourneyLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_travel_custom_service);
        // The order matters: initShowType needs the list and journey built by getIntents and the
        // views bound by findViews.
        getIntents();
        findViews();
        initDefaultDateTime();
        initShowType();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen(SATE_NAME);
    }

    private void getIntents() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(KEY_IN_TYPE)) {
                    // The default applies only if the stored value is not an int, since the key
                    // was already checked.
                    mInType = extras.getInt(KEY_IN_TYPE, KEY_IN_USER_HOME);
                }
                if (extras.containsKey(KEY_IN_COUNTRY)) {
                    mCountry = (Country) extras.getSerializable(KEY_IN_COUNTRY);
                }
            }
        }

        // If the JSON yields no journey, initShowType sees mJourney as null and falls back to the
        // user-home layout.
        if (mInType == KEY_IN_JOURNEY_DETAILS) {
            mJourney = (Journey) JsonUtils.json2bean(mStrJourney, Journey.class);
        }
        // A fresh empty list on every creation; initShowType and setJourneyNameDepTime add to it
        // later, so this must run before them.
        mCheckedCountrys = new ArrayList<Country>();
    }


    private void findViews() {
        CustomerTitleView header = (CustomerTitleView) findViewById(R.id.travelCustomHeader);
        header.setMiddleText(getString(R.string._travel_custom_service_btn));
        header.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
            }
        });
        mSendJourneyLoading = (AnimationLoadingView) findViewById(R.id.sendJourneyLoading);
        // The loading view stays hidden until sendCustomizeCreate shows it.
        mSendJourneyLoading.dismiss();

        mJourneyLinear = findViewById(R.id.travelCustomJourneyLinear);
        mJourneyName = (TextView) findViewById(R.id.travelCustomJourneyName);
        mJourneyDepTime = (TextView) findViewById(R.id.travelCustomJourneyDepTime);
        mDestination = (TextView) findViewById(R.id.travelCustomDestinationText);
        mDestinationIcon = findViewById(R.id.travelCustomDestinationImage);

        mNameEdit = (EditText) findViewById(R.id.travelCustomNameEdit);
        mPhoneEdit = (EditText) findViewById(R.id.travelCustomPhoneEdit);
        mWeChatEdit = (EditText) findViewById(R.id.travelCustomWeChatEdit);
        mTripsEdit = (EditText) findViewById(R.id.travelCustomTripsEdit);

        mCBMake = (CheckBox) findViewById(R.id.travelCustomCBMake);
        mCBGoods = (CheckBox) findViewById(R.id.travelCustomCBGoods);
        mCBDate = (CheckBox) findViewById(R.id.travelCustomDateCb);
        mCBDate.setOnClickListener(this);
        mCBTime = (CheckBox) findViewById(R.id.travelCustomTimeCb);
        mCBTime.setOnClickListener(this);

        // The destination text and icon get click listeners only later, in initShowType, and only
        // in user-home mode.
        findViewById(R.id.travelCustomCallPhone).setOnClickListener(this);
        mCustomSendJourney = (TextView) findViewById(R.id.travelCustomSendJourney);
        mCustomSendJourney.setOnClickListener(this);
    }


    /**
     * 初始化当前提交时间
     */
    private void initDefaultDateTime() {
        long timeMillis = System.currentTimeMillis();
        long zeroTime = TimesUtils.getTimeInMillis(timeMillis);
        long afterMillis = TIME_1_HOUR * 18;

        CalendarData todayFormat;
        // When the current time is more than 18 hours past zeroTime and under 24 hours past it,
        // the default date moves to the next day. For example, if zeroTime is midnight, a
        // submission at 19:30 defaults to tomorrow, while 10:00 keeps today.
        if (timeMillis > zeroTime + afterMillis && timeMillis < zeroTime + TIME_1_HOUR * 24) {
            todayFormat = CalendarUtils.getTodayFormat(timeMillis + TIME_1_HOUR * 24);
        } else {
            todayFormat = CalendarUtils.getTodayFormat(timeMillis);
        }

        // The calendar parts arrive as strings and are parsed with Integer.valueOf, which throws
        // on non-numeric text.
        mIndexYear = Integer.valueOf(todayFormat.getYear());
        mIndexMouth = Integer.valueOf(todayFormat.getMonth());
        mIndexDay = Integer.valueOf(todayFormat.getDay());

        // No zero padding, so month 3 and day 7 show as "-3-7" after the year.
        mCBDate.setText(mIndexYear + "-" + mIndexMouth + "-" + mIndexDay);
        mCBTime.setText(mIndexStartTime + " - " + mIndexEndTime);
    }


    private void initShowType() {

        mCustomSendJourney.setText(R.string.send);
        // Journey mode needs a parsed journey. Country mode needs a non-null country. Anything
        // else, including those modes with missing data, gets the user-home layout.
        if (mInType == KEY_IN_JOURNEY_DETAILS && mJourney != null) {
            // 行程详情页进入
            mJourneyLinear.setVisibility(View.VISIBLE);
            mCustomSendJourney.setText(R.string.send_journey2);
            setJourneyNameDepTime();
        } else if (mInType == KEY_IN_COUNTRY_JINNANG && mCountry != null) {
            // 定制详情(锦囊)页面进入
            mJourneyLinear.setVisibility(View.GONE);
            mDestinationIcon.setVisibility(View.GONE);
            String city_name = mCountry.getCountryName();
            if (!TextUtils.isEmpty(city_name)) {
                mDestination.setText(city_name);
            } else {
                mDestination.setText("");
            }
            // Adding the passed country here is what lets the at-least-one-country check in
            // sendJourneyClick pass without the chooser, which is unreachable in this mode.
            mCheckedCountrys.add(mCountry);
        } else {
            // user home页面进入
            mJourneyLinear.setVisibility(View.GONE);
            mDestinationIcon.setVisibility(View.VISIBLE);
            // Only this branch makes the destination clickable, which opens the country chooser.
            mDestination.setOnClickListener(this);
            mDestinationIcon.setOnClickListener(this);
        }
    }

    /**
     * 行程信息UI赋值
     */
    private void setJourneyNameDepTime() {
        mJourneyName.setText(mJourney.getJourneyName());

        long departureDateTime = mJourney.getDepartureDateTime();
        String depTime = "";
        if (departureDateTime > 0) {
            depTime += TimesUtils.getTimeFormat(departureDateTime, "yyyy.MM.dd");
        }

        int dayCount = mJourney.getDayCount();
        int nightCount = mJourney.getNightCount();
        // The two-space separator is added only when a departure date was written. Day 5, night 4
        // with a departure date gives "date  5天4晚"; with no date it gives "5天4晚". If all three
        // parts are absent, the label is hidden.
        if (!TextUtils.isEmpty(depTime)) {
            depTime += "  ";
        }
        if (dayCount > 0) {
            depTime += dayCount;
            depTime += "天";
        }
        if (nightCount > 0) {
            depTime += nightCount;
            depTime += "晚";
        }

        if (!TextUtils.isEmpty(depTime)) {
            mJourneyDepTime.setVisibility(View.VISIBLE);
            mJourneyDepTime.setText(depTime);
        } else {
            mJourneyDepTime.setVisibility(View.GONE);
        }

        // The destination is fixed in this mode: the icon is hidden and the text is cleared before
        // being refilled from the journey's city country.
        mDestinationIcon.setVisibility(View.GONE);
        mDestination.setText("");
        if (mJourney.getCity() != null) {
            Country country = mJourney.getCity().getCountry();
            if (country != null) {
                if (!TextUtils.isEmpty(country.getCountryName())) {
                    mDestination.setText(country.getCountryName());
                }
                // The country is added even when its name is empty, so validation still counts it.
                mCheckedCountrys.add(country);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.travelCustomDestinationText:
            case R.id.travelCustomDestinationImage:
                // In journey mode the destination stays fixed to the journey's country, so the
                // chooser is not opened.
                if (mInType != KEY_IN_JOURNEY_DETAILS) {
                    Intent intentCC = new Intent();
                    intentCC.setClass(this, TravelChoiceCountryActivity.class);
                    // The current selection is passed so the chooser can start from it. The reply
                    // is accepted in onActivityResult only with result code 1002.
                    intentCC.putExtra("checkedCountry", (Serializable) mCheckedCountrys);
                    startActivityForResult(intentCC, 1001);
                }
                break;
            case R.id.travelCustomDateCb:
                Intent intent = new Intent();
                intent.setClass(this, SelectDateWheelActivity.class);
                intent.putExtra("key_val_year", mIndexYear);
                intent.putExtra("key_val_month", mIndexMouth);
                intent.putExtra("key_val_day", mIndexDay);
                // Request codes 0x112, 0x1002 and 1001 are matched one by one in onActivityResult.
                startActivityForResult(intent, 0x112);
                break;
            case R.id.travelCustomTimeCb:
                Intent intentTime = new Intent();
                intentTime.setClass(this, SelectTimeIntervalWheelActivity.class);
                intentTime.putExtra("startTime", mIndexStartTime);
                intentTime.putExtra("endTime", mIndexEndTime);
                startActivityForResult(intentTime, 0x1002);
                break;
            case R.id.travelCustomSendJourney:
                sendJourneyClick();
                break;
            default:
                break;
        }
    }


    /**
     * 提交按钮触发方法
     */
    protected void sendJourneyClick() {
        // Login is required only in journey-details mode; the other modes submit without logging
        // in.
        if (!LoginServer_U.getInstance(TravelCustomServiceActivity.this).isLogin() && mInType == KEY_IN_JOURNEY_DETAILS) {
            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(TravelCustomServiceActivity.this, true);
            showLoginPopwindow.showLoginPopwindow();
        } else {
            // Checks run in order: non-empty name, phone accepted by StringUtils.isLegalPhoneNum,
            // at least one country, notes of at most 500 characters. The first failure shows a
            // toast and stops without sending.
            String userName = mNameEdit.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(mContext, R.string._travel_custom_name_no_null, Toast.LENGTH_SHORT).show();
                return;
            }
            String mobileNumber = mPhoneEdit.getText().toString();
            if (!StringUtils.isLegalPhoneNum(mobileNumber)) {
                Toast.makeText(mContext, R.string._travel_custom_phone_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mCheckedCountrys == null || mCheckedCountrys.size() < 1) {
                Toast.makeText(mContext, R.string._travel_custom_trip_country, Toast.LENGTH_SHORT).show();
                return;
            }
            String wechat = mWeChatEdit.getText().toString();
            String trips = mTripsEdit.getText().toString();
            if (trips != null && trips.length() > 500) {
                Toast.makeText(mContext, R.string._travel_custom_trip_more, Toast.LENGTH_SHORT).show();
                return;
            }
            //  发送请求
            CustomizeHelper customizeHelper = createCustomizeHelper(userName, mobileNumber, wechat, trips);
            sendCustomizeCreate(customizeHelper);
        }
    }

    private CustomizeHelper createCustomizeHelper(String userName, String mobileNumber, String wechat, String trips) {

        CustomizeHelper customizeHelper = new CustomizeHelper();
        // Copies the journey's id, name, departure time and day count into a fresh Journey, plus
        // its preferences and cities when they are non-null.
        if (mInType == KEY_IN_JOURNEY_DETAILS && mJourney != null) {
            Journey journey = new Journey();
            journey.setJourneyId(mJourney.getJourneyId());
            journey.setJourneyName(mJourney.getJourneyName());
            journey.setDepartureDateTime(mJourney.getDepartureDateTime());
            journey.setDayCount(mJourney.getDayCount());

            if (mJourney.getHotelPreference() != null) {
                journey.setHotelPreference(mJourney.getHotelPreference());
            }

            if (mJourney.getFlightPreference() != null) {
                journey.setFlightPreference(mJourney.getFlightPreference());
            }

            if (mJourney.getDepartureCity() != null) {
                journey.setDepartureCity(mJourney.getDepartureCity());
            }

            if (mJourney.getCity() != null) {
                journey.setCity(mJourney.getCity());
            }

            customizeHelper.setJourney(journey);
        }

        customizeHelper.setCountrys(mCheckedCountrys);
        BCUser user = new BCUser();
        user.setNickname(userName);
        user.setMobile(mobileNumber);
        customizeHelper.setAsker(user);
        // Both timestamps use the same selected date. Year, 3, 7 with "9:00" builds "year-3-7
        // 9:00", which is parsed with the yyyy-MM-dd HH:mm pattern.
        long startDateTime = TimeUtil.parseDate(mIndexYear + "-" + mIndexMouth + "-" + mIndexDay + " " + mIndexStartTime, "yyyy-MM-dd HH:mm");
        long endDateTime = TimeUtil.parseDate(mIndexYear + "-" + mIndexMouth + "-" + mIndexDay + " " + mIndexEndTime, "yyyy-MM-dd HH:mm");
        customizeHelper.setCommunicateStartDateTime(startDateTime);
        customizeHelper.setCommunicateStopDateTime(endDateTime);
        LogUtils.Debug(TAG, "startDateTime = " + TimesUtils.getTimeFormat(startDateTime, "yyyy-MM-dd HH:mm"));
        LogUtils.Debug(TAG, "endDateTime = " + TimesUtils.getTimeFormat(endDateTime, "yyyy-MM-dd HH:mm"));
        customizeHelper.setProblemDescription(trips);// 备注
        customizeHelper.setFromPlatform(3);
        return customizeHelper;
    }

    /**
     * 创建私团定制
     */
    protected void sendCustomizeCreate(CustomizeHelper customizeHelper) {
        // The loading view is dismissed in both callbacks, so it hides whether the request
        // succeeds or fails.
        mSendJourneyLoading.show();
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/helper/customize/create", mContext, FLAG_CUSTOMIZE_CREATE);
        task.setOnTaskFinishListener(new OnTaskFinishListener() {
            @Override
            public void onHttpRequestSuccess(int flag, int code, Object listTask, Object params) {
                mSendJourneyLoading.dismiss();
                // Only flag 200 counts as success, which shows the success toast and closes the
                // screen. Any other flag, or the failure callback, keeps the form open with an
                // upload-error toast so the user can resend.
                if (flag == 200) {
                    ToastUtils.toastDetailsSuccess(mContext);
                    finish();
                } else {
                    Toast.makeText(mContext, R.string.upload_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpRequestFailed(int flag, int code, Object listTask, Object params) {
                mSendJourneyLoading.dismiss();
                Toast.makeText(mContext, R.string.upload_error, Toast.LENGTH_SHORT).show();
            }
        });

        // Sends the logged-in user id and the request serialized by JsonUtils.bean2json as POST
        // parameters.
        task.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
        task.addParam("jsonCustomizeHelper", JsonUtils.bean2json(customizeHelper));
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without returning data leaves the current date, time and countries
        // unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 0x112) {
            String sYear = data.getStringExtra("key_val_year");
            String sMonth = data.getStringExtra("key_val_month");
            String sDay = data.getStringExtra("key_val_day");

            // Integer.parseInt throws if an extra is missing or not numeric. The fields take the
            // parsed values even when one is -1; only the label update depends on all three
            // differing from -1.
            mIndexYear = Integer.parseInt(sYear);
            mIndexMouth = Integer.parseInt(sMonth);
            mIndexDay = Integer.parseInt(sDay);

            if (mIndexYear != -1 && mIndexMouth != -1 && mIndexDay != -1) {
                mCBDate.setText(mIndexYear + "-" + mIndexMouth + "-" + mIndexDay);
            }
        }

        if (requestCode == 0x1002) {
            String sTimeStart = data.getStringExtra("startTime");
            String sTimeEnd = data.getStringExtra("endTime");
            // The returned strings replace the window directly and are later parsed as HH:mm in
            // createCustomizeHelper.
            mIndexStartTime = sTimeStart;
            mIndexEndTime = sTimeEnd;
            mCBTime.setText(mIndexStartTime + " - " + mIndexEndTime);
        }

        if (requestCode == 1001) {
            // Only result code 1002 from the chooser replaces the selection.
            if (resultCode == 1002) {
                mCheckedCountrys = (List<Country>) data.getSerializableExtra("checkedCountry");
                String checkName = "";
                // Joins the names with commas, then drops the trailing comma, so [A, B] becomes
                // "A,B,", then "A,B". An empty list leaves the text empty, and submission then
                // fails the country check.
                for (Country country : mCheckedCountrys) {
                    checkName += country.getCountryName();
                    checkName += ",";
                }
                if (!TextUtils.isEmpty(checkName)) {
                    checkName = checkName.substring(0, checkName.length() - 1);
                }
                mDestination.setText(checkName);
            }
        }
    }

}
