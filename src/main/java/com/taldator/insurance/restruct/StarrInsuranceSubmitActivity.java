/*
 * Lets the user pick one plan from an insurance list fetched by plan id, set a traveler count from
 * 0 to 9 and a start date, then forwards the choice and the total price to the order submission
 * screen. onCreate reads the intent and sends the list request. When
 * Constants.isDefaultInsuranceByProdID is set, it also sends a request for a default product. Both
 * answers reach onResponse in either order, and updateInsuranceAdpater rebuilds the list and
 * reselects the default once the list is present. insurance_select, single_price and user_num are
 * shared state: the price label is always single_price times user_num. The date picker returns
 * through onActivityResult with request code 103, and getStarrEndTime turns the chosen day into
 * the coverage period shown on screen.
 */
package com.taldator.insurance.restruct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.insurance.NewPingAnInsuranceSubmitOrderActivity;
import com.taldator.insurance.StarrSelectDateActivity;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestData;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestVo;
import com.taldator.net.request.NewStarrInsuranceRequestData;
import com.taldator.net.request.NewStarrInsuranceRequestVo;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseData;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.NewStarrInsuranceResponseData;
import com.taldator.net.response.NewStarrInsuranceResponseVo;
import com.taldator.net.response.StarrInsuranceListResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the buttons and the date rows, and as the ResponseListener
 * for both network requests, which onResponse tells apart by response class.
 */
public class StarrInsuranceSubmitActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private CompanyListView insurance_listview;
    private ImageView lessImage;
    private ImageView addimage;
    private TextView person_num;
    /**
     * Order number read from the "sub_order_sn" extra and passed on unchanged to the submission
     * screen.
     */
    private String insurance_visa_orderid;
    private TextView item_pinganinsurance_bootm_now_price;
    /**
     * Starts as the full "travel_data" extra. On a valid next tap it becomes the first 10
     * characters of the visible date text. It is also sent to the picker as its current date.
     */
    private String travel_start_date;
    private String mCountryCode;
    /**
     * True only when the default-product response carried a non-empty insurance id; read by
     * updateInsuranceAdpater.
     */
    private boolean mHasDefaultPro;
    private String mInsuranceId;
    /**
     * Keeps the last list payload so a default-product response that arrives later can rebuild the
     * list from it.
     */
    private NewStarrInsuranceResponseData mMGetInsuranceInfoResponseVoData;
    /**
     * Country code that, like isShengen, routes to the single-row date display and the Schengen
     * end-date rules.
     */
    private final String mTw = "tw";
    /**
     * Current plan choice; null until a list response or a row tap sets it, and the next button
     * refuses to continue while it is null.
     */
    private NewStarrInsuranceResponseData.ItemData insurance_select;

    /**
     * Read from the "starr_info" extra; its plan id keys the list request and the explanation page
     * URL, so getInsuranceData needs it set.
     */
    private StarrInsuranceListResponseData.InsurancesItem mStarr;
    private TextView starr_time;
    private LinearLayout starr_date_pick;
    private TextView starr_time_shengen;
    private LinearLayout starr_date_pick_shengen;
    private TextView starr_explain;
    /**
     * Selected start day as yyyy-MM-dd, from the intent or the picker; an empty value blocks the
     * next button.
     */
    private String startTime;
    /**
     * Index of the row to highlight before any tap: -1 until a non-empty list arrives, then 0, or
     * the last row whose id matches mInsuranceId.
     */
    int defaultProd = -1;
    /**
     * Upper bound on user_num: the add button is disabled once the count reaches this value.
     */
    private int travelerNum = 9;
    private int user_num = 0;
    /**
     * Per-person price string of the current selection, kept so the plus and minus buttons can
     * recompute the total without the list.
     */
    private String single_price = "0";
    /**
     * Selects the date row, the explanation text and the end-date branch, together with a country
     * code equal to mTw.
     */
    private boolean isShengen = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls below read intent extras, so mCountryCode is taken first, before any response
        // can overwrite it.
        super.onCreate(savedInstanceState);
        mCountryCode = getIntent().getStringExtra("country_code");
        initView();
        // initView must run before initData, because initData writes to person_num and lessImage,
        // which initView looks up.
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_starr_insurance_submit);

        // The title text means "product selection".
        TopContent_U.setTopCenterTitleTextView(this, "商品选择");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        LinearLayout bottom_next_linearLayout = (LinearLayout) findViewById(R.id.pinganinsurance_detail_next);
        bottom_next_linearLayout.setOnClickListener(this);
        // Must be read before initData, since getInsuranceData dereferences mStarr to get the plan
        // id.
        mStarr = (StarrInsuranceListResponseData.InsurancesItem) getIntent().getSerializableExtra("starr_info");
        item_pinganinsurance_bootm_now_price = (TextView) findViewById(R.id.item_pinganinsurance_bootm_now_price);
        starr_date_pick = (LinearLayout) findViewById(R.id.starr_date_pick);

        starr_time_shengen = (TextView) findViewById(R.id.starr_time_shengen);
        starr_date_pick_shengen = (LinearLayout) findViewById(R.id.starr_date_pick_shengen);
        starr_time = (TextView) findViewById(R.id.starr_time);
        starr_explain = (TextView) findViewById(R.id.explain);

        // Keeps only the yyyy-MM-dd part of the travel date. If the extra is missing or shorter
        // than 10 characters, the exception is caught and startTime stays null, so next is blocked
        // until a date is picked.
        try {
            starr_time.setText(getIntent().getStringExtra("travel_data").substring(0, 10));
            startTime = getIntent().getStringExtra("travel_data").substring(0, 10);
        }catch (Exception e ){
            e.printStackTrace();
        }

        insurance_listview = (CompanyListView) findViewById(R.id.pingan_insurance_listview);

        lessImage = (ImageView) findViewById(R.id.lessImage);
        lessImage.setOnClickListener(this);
        addimage = (ImageView) findViewById(R.id.addImage);
        addimage.setOnClickListener(this);

        person_num = (TextView) findViewById(R.id.number_edit_text);

        LinearLayout insurance_explain_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
        insurance_explain_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation page needs both a plan id and an insurance id, so taps before
                // the list has loaded do nothing.
                if (mStarr != null && insurance_select != null) {
                    // For example, plan id P and insurance id S give the query
                    // "fromtype=2&plan_id=P&sku=S" appended to Constants.WEBVIEW_URL.
                    String url = Constants.WEBVIEW_URL + "StarrExplanNew?fromtype=2&plan_id=" + mStarr.getPlan_id() + "&sku=" + insurance_select.getInsurance_id();
                    Intent intent = HotelDescribActivity.createIntent(StarrInsuranceSubmitActivity.this, url, "保险说明");
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // travel_start_date here is the full extra, not the 10-character form that initView shows.
        insurance_visa_orderid = getIntent().getStringExtra("sub_order_sn");
        travel_start_date = getIntent().getStringExtra("travel_data");
        // Only this request shows the progress dialog, but onResponse and onErrorResponse dismiss
        // it for either request.
        getInsuranceData();
        if (Constants.isDefaultInsuranceByProdID) {
            getDefaultInsuranceByProdID(getIntent().getStringExtra("visa_products_id"));
        }
        // Every visit starts at zero travelers with minus disabled, so the total shows 0.00 until
        // plus is pressed.
        user_num = 0;
        person_num.setText("" + user_num);

        if (user_num == 0) {
            lessImage.setEnabled(false);
        } else {
            lessImage.setEnabled(true);
        }
    }

    private void getInsuranceData() {
        // Shows a progress dialog that the first callback, success or error, dismisses.
        showDialog();
        NewStarrInsuranceRequestVo hallPhotoRequestVo = new NewStarrInsuranceRequestVo();
        NewStarrInsuranceRequestData data = new NewStarrInsuranceRequestData();
        data.setPlan_id(mStarr.getPlan_id());
        hallPhotoRequestVo.setData(data);
        // The request object is folded into the URL together with the app key, and
        // UpdateResponseImpl fetches that URL.
        String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.starrInsuranceSubList);
        // Passing this twice makes the activity both the context and the listener; the class
        // argument decides which response type onResponse receives.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, NewStarrInsuranceResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Asks for the default insurance of a visa product; the answer only sets mInsuranceId and
     * mHasDefaultPro, and the list selection follows from them.
     */
    private void getDefaultInsuranceByProdID(String productID) {
        GetDefaultInsuranceByProdIDRequestVo getDefaultInsuranceByProdIDRequestVo = new GetDefaultInsuranceByProdIDRequestVo();
        GetDefaultInsuranceByProdIDRequestData getDefaultInsuranceByProdIDRequestData = new GetDefaultInsuranceByProdIDRequestData();
        getDefaultInsuranceByProdIDRequestData.setProduct_id(productID);
        getDefaultInsuranceByProdIDRequestVo.setData(getDefaultInsuranceByProdIDRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, getDefaultInsuranceByProdIDRequestVo, Constants.GETDEFAULTINSURANCEBYPRODID);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                GetDefaultInsuranceByProdIDResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.lessImage:
                // Minus is disabled at zero, so user_num cannot go below 0 through this button.
                user_num--;
                lessImage.setEnabled(user_num > 0);
                // Example: at 8, plus makes 9, which equals travelerNum, so plus is disabled and
                // minus stays enabled.
                addimage.setEnabled(user_num >= travelerNum ? false : true);
                // Recomputes the total and also refreshes the count label.
                setTotalPrice(user_num);
                break;
            case R.id.addImage:
                user_num++;
                lessImage.setEnabled(user_num > 0);
                addimage.setEnabled(user_num >= travelerNum ? false : true);
                setTotalPrice(user_num);
                break;
            case R.id.pinganinsurance_detail_next:
                // Sends an analytics event before validation, so it fires even when one of the
                // checks below stops the tap.
                GoogleGTM_U.sendV3event("insurance", "insurance_detail", "next", 0L);
                if (insurance_select != null && !TextUtils.isEmpty(insurance_select.getInsurance_id())) {
                    if (TextUtils.isEmpty(insurance_select.getName()) || TextUtils.isEmpty(insurance_select.getName())) {
                        Toast_U.showToast(this, "保险数据错误，请选择其他保险！");
                        return;
                    }
                }
                // Checks run in order: a selection must exist, at least one traveler must be
                // chosen, and a start day must be set; each failure shows a toast and stops.
                if (insurance_select == null) {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                    return;
                }
                if (user_num == 0) {
                    Toast_U.showToast(this, "购买保险份数不能为0");
                    return;
                }

                if (TextUtils.isEmpty(startTime)) {
                    Toast_U.showToast(this, "请选择出行时间");
                    return;
                }

                // The 10-character slice drops the " 00:00:00~..." suffix of the Schengen text. If
                // the slice fails, the earlier travel_start_date is kept.
                try {
                    if (isShengen || String_U.equal(mCountryCode, mTw)) {
                        travel_start_date = starr_time_shengen.getText().toString().substring(0, 10);
                    } else {
                        travel_start_date = starr_time.getText().toString().substring(0, 10);
                    }
                } catch (Exception e) {

                }
                // The total is taken from the label text, such as "71.00", not recomputed here.
                String totalPrice = item_pinganinsurance_bootm_now_price.getText().toString();

                Intent intent = new Intent(this, NewPingAnInsuranceSubmitOrderActivity.class);
                intent.putExtra("Chaneiterm", getIntent().getStringExtra("Chaneiterm"));
                intent.putExtra("insurance_totalprice", totalPrice);

                // convert builds the plan detail, including the buy count and an end day counted
                // from startTime.
                intent.putExtra("insurance_detail", convert(insurance_select));
                intent.putExtra("traveler_count", user_num);
                intent.putExtra("sub_order_sn", insurance_visa_orderid);
                intent.putExtra("travel_data", travel_start_date);
                // Uppercasing reassigns the field, so later comparisons against mTw on this screen
                // see the uppercase code.
                if (!TextUtils.isEmpty(mCountryCode)) {
                    mCountryCode = mCountryCode.toUpperCase();
                }
                intent.putExtra("country_code", mCountryCode);
                intent.putExtra("starTime", startTime);
                intent.putExtra("isStarr", true);
                intent.putExtra("isShengen", isShengen);
                startActivity(intent);
                break;
            // Both date rows open the same picker. Only one of them gets this listener, chosen in
            // onResponse.
            case R.id.starr_date_pick:
            case R.id.starr_time_shengen:
                try {
                    Intent vintent = new Intent(this, StarrSelectDateActivity.class);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The picker range runs from today to one year and two days later, both
                    // formatted as yyyy-MM-dd.
                    vintent.putExtra("startDate", simpleDateFormat.format(new Date()));
                    vintent.putExtra("currentDate", travel_start_date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.DAY_OF_MONTH, 2);
                    vintent.putExtra("endDate", simpleDateFormat.format(calendar.getTime()));
                    // The result comes back in onActivityResult under the same code 103.
                    this.startActivityForResult(vintent, 103);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Copies the selected plan into the InsuranceDetail passed to the submission screen, stamped
     * with the current traveler count and start day.
     */
    private InsuranceDetail convert(NewStarrInsuranceResponseData.ItemData insurance_select) {
        InsuranceDetail detail = new InsuranceDetail();
        String day = insurance_select.getDay();
        detail.setDay(day);
        detail.setPlanid(insurance_select.getPlan_id());
        detail.setInsurance_id(insurance_select.getInsurance_id());
        detail.setSpecial(insurance_select.getSpecial());
        detail.setBuyCount(user_num);
        detail.setChecked(true);
        detail.setStarrStartTime(startTime);

        detail.setPrice(insurance_select.getPrice());

        // The end day is added only when day is non-empty and both startTime and day parse.
        // Otherwise the catch leaves it unset, and the other fields are still returned.
        if (!TextUtils.isEmpty(day)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date parse = format.parse(startTime);
                long time = parse.getTime();
                int i = Integer.parseInt(day);
                // The cast to long matters. As int arithmetic, 25 days would be 2160000000 ms,
                // which is past Integer.MAX_VALUE 2147483647. Example: day "30" added to a start
                // day gives the day 30 days later at midnight.
                long finalVal = time + ((long) i) * 24 * 60 * 60 * 1000;
                // This end day is the start plus day, with no one-second or one-year rule, so it
                // can differ from the period that getStarrEndTime shows.
                detail.setStarrEndTime(format.format(new Date(finalVal)));
            } catch (Exception e) {
            }
        }

        return detail;
    }

    /**
     * A null payload changes nothing. That happens when the default-product answer arrives before
     * the list.
     */
    private void updateInsuranceAdpater(NewStarrInsuranceResponseData mInsuranceInfoResponseData) {
        if (mInsuranceInfoResponseData != null) {
            List<NewStarrInsuranceResponseData.ItemData> insurances = mInsuranceInfoResponseData.getInsurances();
            // Keys are the list indexes 0 to n-1, so the adapter can look rows up by position.
            SparseArray<NewStarrInsuranceResponseData.ItemData> datas = new SparseArray<NewStarrInsuranceResponseData.ItemData>();
            if (insurances != null) {
                int size = insurances.size();
                for (int i = 0; i < size; i++) {
                    datas.put(i, insurances.get(i));
                    // Any non-empty list makes row 0 the default; an empty list leaves defaultProd
                    // unchanged.
                    defaultProd = 0;
                }
            }
            if (Constants.isDefaultInsuranceByProdID) {
                if (mHasDefaultPro && insurances != null) {
                    for (int i = 0; i < insurances.size(); i++) {
                        NewStarrInsuranceResponseData.ItemData insuranceDetail = insurances.get(i);
                        // No break here, so with duplicate ids the last matching row wins. With no
                        // match, the default stays at row 0.
                        if (TextUtils.equals(mInsuranceId, insuranceDetail.getInsurance_id())) {
                            defaultProd = i;
                        }
                    }
                }
            }
            // The adapter is created on the first call and updated in place after that, which
            // keeps its temp value across refreshes.
            InsuranceAdapter mTravelInfoAdapter = (InsuranceAdapter) insurance_listview.getAdapter();
            if (mTravelInfoAdapter == null) {
                insurance_listview.setAdapter(new InsuranceAdapter(this, datas));
            } else {
                mTravelInfoAdapter.updateAdapter(datas);
            }


            //选中默认保险
            if (insurances != null && insurances.size() > 0) {
                // Selects the default plan in the activity state. getView also does this when it
                // draws that row before any tap.
                setInsuranceAmount(insurances.get(defaultProd));
            }
        }
    }

    private void setInsuranceAmount(NewStarrInsuranceResponseData.ItemData mInsuranceDetail) {
        if (mInsuranceDetail != null) {
            // Every selection passes through here, from the default logic, getView and row taps,
            // so the fields below always describe the highlighted plan.
            insurance_select = mInsuranceDetail;
            // Replaces the intent's country code with the plan's own code. Later branches on mTw
            // and the extra sent on next use this value.
            mCountryCode = insurance_select.getCountry_code();
            if (!TextUtils.isEmpty(startTime)) {
                // Builds the Schengen line as "start 00:00:00~end"; it is skipped while no start
                // day is known.
                starr_time_shengen.setText(startTime + " 00:00:00~" + getStarrEndTime(startTime, insurance_select.getDay()));
            }


            // A missing or empty price counts as "0", so the total shows 0.00.
            String price = "0";
            if (!TextUtils.isEmpty(mInsuranceDetail.getPrice())) {
                price = mInsuranceDetail.getPrice();
            }
            single_price = price;

            // Example: price "35.5" with 2 travelers gives 71.0, shown as "71.00". Unlike
            // setTotalPrice, this parse has no catch.
            float totalPrice = Float.parseFloat(price) * user_num;
            item_pinganinsurance_bootm_now_price.setText( String.format("%.2f",totalPrice));
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Runs for both response types, and only the list request opened a dialog.
        dismissDialog();
        if (responseVo instanceof NewStarrInsuranceResponseVo) {
            NewStarrInsuranceResponseVo mGetInsuranceInfoResponseVo = (NewStarrInsuranceResponseVo) responseVo;
            // 100000 is the only code treated as success. Any other code leaves the list untouched
            // and shows a failure toast.
            if (mGetInsuranceInfoResponseVo.getCode() == 100000) {
                // The explanation text is chosen from mCountryCode before updateInsuranceAdpater
                // replaces it with the selected plan's country code.
                if (String_U.equal(mCountryCode, mTw)) {
                    starr_explain.setText(R.string.starr_insurance_visa_taiwan);
                } else {
                    starr_explain.setText(isShengen ? R.string.starr_insurance_visa_shengen : R.string.starr_insurance_visa_feishengen);

                }
                // Exactly one of the two date rows is shown and made clickable, and the same
                // condition picks which text the next button reads.
                if (isShengen || String_U.equal(mCountryCode, mTw)) {
                    starr_date_pick_shengen.setVisibility(View.VISIBLE);
                    starr_time_shengen.setOnClickListener(this);
                } else {
                    starr_date_pick.setVisibility(View.VISIBLE);
                    starr_date_pick.setOnClickListener(this);
                }

                // Stored before the update so a later default-product response can rebuild from
                // it.
                mMGetInsuranceInfoResponseVoData = mGetInsuranceInfoResponseVo.getData();
                updateInsuranceAdpater(mMGetInsuranceInfoResponseVoData);
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        } else if (responseVo != null && responseVo instanceof GetDefaultInsuranceByProdIDResponseVo) {
            GetDefaultInsuranceByProdIDResponseData data = ((GetDefaultInsuranceByProdIDResponseVo) responseVo).getData();
            if (data != null) {
                // An empty or missing id clears mHasDefaultPro, so the default falls back to row
                // 0.
                mInsuranceId = data.getInsurance_id();
                if (!TextUtils.isEmpty(mInsuranceId)) {
                    mHasDefaultPro = true;
                } else {
                    mHasDefaultPro = false;
                }
                // The default is applied only before the user has tapped a row (temp == -1), so a
                // late answer never overrides a manual choice.
                if (insurance_listview.getAdapter() == null || ((InsuranceAdapter) insurance_listview.getAdapter()).temp == -1) {
                    updateInsuranceAdpater(mMGetInsuranceInfoResponseVoData);
                }
            }
        } else {
            // Also covers a null response.
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    /**
     * Either request failing dismisses the dialog and shows the same toast; no retry is made.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * Uses the field user_num, which both callers pass as num.
     */
    private void setTotalPrice(int num) {
        if (!TextUtils.isEmpty(single_price)) {
            float draible_money = 0;
            try {
                // A non-numeric single_price leaves the amount at 0, so the label shows 0.00
                // instead of throwing.
                draible_money = Float.parseFloat(single_price);
            } catch (Exception e) {

            }
            // Example: single_price "12.5" with 3 travelers gives 37.5, shown as "37.50".
            draible_money = draible_money * user_num;
            item_pinganinsurance_bootm_now_price.setText( String.format("%.2f",draible_money));
        }
        // Updates the count label even when single_price is empty and the total is left as it was.
        person_num.setText("" + user_num);
    }

    /**
     * Formats a row's per-person price. A null or invalid value becomes "0", and a price whose
     * fractional part is all zeros loses it; for example, "35.00" becomes "35".
     */
    protected String GetMoney(String refPrice) {
        String price = refPrice;
        if (price != null && price != "") {
            // Prices that Tools_U.String2Double rejects show as "0".
            if (!Tools_U.String2Double(refPrice)) {
                price = "0";
            } else {
                double a = Double.parseDouble(refPrice);
                // Without a dot, indexOf gives -1 and the slice is the whole string. "35" parses
                // to 35, which is non-zero, so it is kept, while "0" is rounded and stays "0".
                int index = refPrice.indexOf(".");
                String s = refPrice.substring(index + 1, price.length());
                int in = Integer.parseInt(s);
                // "35.50" gives a fraction of 50, so the string is returned unchanged as "35.50".
                if (in == 0) {
                    long result = Math.round(a);
                    price = "" + result;
                }
            }
        } else {
            price = "0";
        }
        return price;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 103 with RESULT_OK and a non-null Intent is handled;
        // anything else leaves the date unchanged.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();//获取intent里面的bundle对象
                    String result = extras.getString("currentDate");//获取bundle里面的字符串
                    // Only startTime changes here; travel_start_date is refreshed from the
                    // on-screen text when next is tapped.
                    startTime = result;
                    starr_time.setText(startTime);
                    // This reads the day count of the current selection, once insurance_select
                    // has been set by a list response or a row tap.
                    if (insurance_select != null) {
                        starr_time_shengen.setText(startTime + " 00:00:00~" + getStarrEndTime(result, insurance_select.getDay()));
                    }
                }
            }
        }
    }

    /*
     * 保险项列表适配器 adapter.
     */
    private class InsuranceAdapter extends BaseAdapter {
        /**
         * Rows come from the item_pingan_insurance layout and are filled from a SparseArray keyed
         * by position.
         */
        private LayoutInflater mLayoutInflater;
        private SparseArray<NewStarrInsuranceResponseData.ItemData> mData;
        /**
         * Position of the row tapped last, or -1 before any tap. While it is -1, getView
         * highlights defaultProd, and onResponse may reapply the default.
         */
        private int temp = -1;

        public InsuranceAdapter(Context context, SparseArray<NewStarrInsuranceResponseData.ItemData> data) {
            mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mData = data;
        }

        /**
         * Swaps in new data and redraws. temp is kept, so a tapped row index carries over to the
         * new list.
         */
        public void updateAdapter(SparseArray<NewStarrInsuranceResponseData.ItemData> data) {
            this.mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public NewStarrInsuranceResponseData.ItemData getItem(int position) {
            // Because keys are 0 to n-1, get by position returns the matching plan.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in the tag, so the lookups below run once per
            // inflated row.
            InsuranceViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new InsuranceViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_pingan_insurance, parent, false);

                viewHolder.item_insurance_name_textview = (TextView) convertView.findViewById(R.id.item_insurance_name_textview);
                viewHolder.item_insurance_amt_textview = (TextView) convertView.findViewById(R.id.item_insurance_amt_textview);
                viewHolder.item_insurance_checked = (ImageView) convertView.findViewById(R.id.item_insurance_checked);
                viewHolder.pingan_insurance_bg_layout = (LinearLayout) convertView.findViewById(R.id.pingan_insurance_bg_layout);
                viewHolder.item_insurance_amt_symbol = (TextView) convertView.findViewById(R.id.item_insurance_amt_symbol);
                viewHolder.item_insurance_amt_note = (TextView) convertView.findViewById(R.id.item_insurance_amt_note);
                viewHolder.item_insurance_amt_layout = (LinearLayout) convertView.findViewById(R.id.item_insurance_amt_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsuranceViewHolder) convertView.getTag();
            }
            if (mData.get(position) != null) {
                String refPrice = "0";
                if (mData.get(position).getPrice() != null) {
                    // Shows the price through GetMoney, so "35.00" reads "35/人", with the unit
                    // meaning "per person".
                    refPrice = GetMoney(mData.get(position).getPrice());
                }
                viewHolder.item_insurance_amt_textview.setText(refPrice + "/人");
                String prodName = "";
                if (mData.get(position).getName() != null) {
                    prodName = mData.get(position).getName();
                }
                viewHolder.item_insurance_name_textview.setText(prodName);

                // Gives the row's background layout its position as view id. The click handler
                // later finds the previous and current rows in the activity through findViewById
                // with this value.
                viewHolder.pingan_insurance_bg_layout.setId(position);
                viewHolder.pingan_insurance_bg_layout.setTag(position);
                viewHolder.item_insurance_amt_textview.setTag("tv" + position);
                viewHolder.item_insurance_amt_note.setVisibility(View.INVISIBLE);
                // Drawing highlights only the default row, and only before any tap. After a tap,
                // the highlight is set on the views directly by the click handler.
                if (temp == -1 && position == defaultProd) {
                    viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));
                    viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_checked.setVisibility(View.VISIBLE);

                    // Each redraw of the default row reselects it, which also resets the price
                    // total and the Schengen line.
                    setInsuranceAmount(mData.get(position));

                } else {
                    // Every other row, and every row after a tap, is drawn in the plain style with
                    // the check mark gone.
                    viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                    viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_checked.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Updates the selection first, then moves the highlight from the previous
                        // row to this one.
                        setInsuranceAmount(mData.get(position));

                        // The previous row is found by id: the last tapped position, or
                        // defaultProd before any tap. A row that is not found is skipped.
                        if (temp != -1) {
                            LinearLayout mLinearLayout = (LinearLayout) findViewById(temp);

                            if (mLinearLayout != null) {
                                mLinearLayout
                                        .setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                                LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout
                                        .findViewById(R.id.item_insurance_amt_layout);
                                TextView textView = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView textView_note = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_note);
                                textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView textView_symbol = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_symbol);
                                textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView mtext = (TextView) mLinearLayout
                                        .findViewById(R.id.item_insurance_name_textview);
                                mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                // The check mark sits in the parent FrameLayout of the background
                                // layout, not inside it.
                                FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                                if (mFrameLayout != null) {
                                    ImageView mImageView = (ImageView) mFrameLayout
                                            .findViewById(R.id.item_insurance_checked);
                                    mImageView.setVisibility(View.GONE);
                                }

                            }


                        } else {
                            // Before the first tap, the row to clear is the default one.
                            // findViewById returns null when that row is not found, and the null
                            // check skips it.
                            LinearLayout mLinearLayout = (LinearLayout) findViewById(defaultProd);

                            if (mLinearLayout != null) {
                                mLinearLayout
                                        .setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                                LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout
                                        .findViewById(R.id.item_insurance_amt_layout);
                                TextView textView = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView textView_note = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_note);
                                textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView textView_symbol = (TextView) mmLinearLayout
                                        .findViewById(R.id.item_insurance_amt_symbol);
                                textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                TextView mtext = (TextView) mLinearLayout
                                        .findViewById(R.id.item_insurance_name_textview);
                                mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                                if (mFrameLayout != null) {
                                    ImageView mImageView = (ImageView) mFrameLayout
                                            .findViewById(R.id.item_insurance_checked);
                                    mImageView.setVisibility(View.GONE);
                                }

                            }
                        }
                        // Finds this row by the id given in getView. It is not null-checked,
                        // unlike the previous row.
                        LinearLayout mLinearLayout = (LinearLayout) findViewById(position);

                        mLinearLayout.setBackground(getResources()
                                .getDrawable(R.drawable.item_pingan_insurance_rect_red));
                        LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout
                                .findViewById(R.id.item_insurance_amt_layout);

                        TextView textView = (TextView) mmLinearLayout
                                .findViewById(R.id.item_insurance_amt_textview);
                        textView.setTextColor(getResources().getColor(R.color.price_text_color));

                        TextView textView_note = (TextView) mmLinearLayout
                                .findViewById(R.id.item_insurance_amt_note);
                        textView_note.setTextColor(getResources().getColor(R.color.price_text_color));

                        TextView textView_symbol = (TextView) mmLinearLayout
                                .findViewById(R.id.item_insurance_amt_symbol);
                        textView_symbol.setTextColor(getResources().getColor(R.color.price_text_color));


                        // The name TextView is looked up from the tapped row view, while the price
                        // views are looked up from the background layout.
                        TextView mtext = (TextView) v
                                .findViewById(R.id.item_insurance_name_textview);
                        mtext.setTextColor(getResources().getColor(R.color.price_text_color));


                        FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                        if (mFrameLayout != null) {
                            ImageView mImageView = (ImageView) mFrameLayout
                                    .findViewById(R.id.item_insurance_checked);
                            mImageView.setVisibility(View.VISIBLE);
                        }
                        // Recording the tap stops getView and onResponse from reapplying the
                        // default highlight.
                        temp = position;

                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Holds one row's views so that recycled rows skip findViewById.
     */
    private static class InsuranceViewHolder {
        public TextView item_insurance_name_textview, item_insurance_amt_textview;
        public TextView item_insurance_amt_symbol;
        public LinearLayout pingan_insurance_bg_layout;
        public ImageView item_insurance_checked;
        public TextView item_insurance_amt_note;
        public LinearLayout item_insurance_amt_layout;
    }

    /**
     * Returns the end of the coverage period shown on screen as "yyyy-MM-dd HH:mm:ss", counted
     * from midnight of startTime. It returns "" if that start cannot be parsed.
     */
    private String getStarrEndTime(String startTime, String days) {
        String s = startTime + " 00:00:00";
        // The rules for Schengen trips or mTw differ from the others only for plan lengths other
        // than 90 and 183.
        if (isShengen || String_U.equal(mCountryCode, mTw)) {
            // Example: for 90 or 183 days, a start day D at 00:00:00 ends one year later minus one
            // second, on the day before D's anniversary at 23:59:59.
            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                //申根90 或 183天保险 在頁面上的日期設置為 ” 當日日期 ~ 加 1年 - 1秒
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                //申根其他天数保险 在頁面上的日期設置為 ” 當日日期 ~ 加保险天数 - 1秒
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Example: with days "30", D 00:00:00 becomes D plus 29 days at 23:59:59. Only
                    // ParseException is caught, so a non-numeric days value throws out of this
                    // method.
                    calendar.add(Calendar.DAY_OF_MONTH, Integer.valueOf(days));
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                //非申根90 或 183天保险 在頁面上的日期設置為 ” 當日日期 ~ 加 1年 - 1秒
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                //非申根其他天数保险 在頁面上的日期設置為 ” 當日日期 ~ 加 100天 - 1秒
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Outside Schengen, any other length shows a fixed 100 days, ending on D plus
                    // 99 at 23:59:59, whatever days says.
                    calendar.add(Calendar.DAY_OF_MONTH, 100);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the start text fails to parse.
        return "";
    }

    /**
     * Declared after its user but set by a field initializer when the activity is constructed, so
     * it exists before onCreate. getStarrEndTime uses it both to parse and to format.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
