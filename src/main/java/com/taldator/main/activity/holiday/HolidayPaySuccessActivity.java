/*
 * Shows the result of a paid holiday order and collects one traveller entry per booked person
 * before the order can be finished. On creation it reads the order from the intent, shows amount
 * and order number, and asks the server for the adult and child counts. The counts become null
 * placeholder slots in mTravellerses, which the list adapter renders. Tapping a slot opens an
 * editor screen whose returned Travellers replaces that slot. The bottom button submits the list
 * only once no slot is null. A successful submit sets mIsTravelSubmitSuccess and navigates back to
 * the main order tabs.
 */
package com.taldator.main.activity.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.TravelPersonAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.ChuXingRenGetRequestVo;
import com.taldator.net.request.holiday.ChuXingRenSubmitRequestData;
import com.taldator.net.request.holiday.ChuXingRenSubmitRequestVo;
import com.taldator.net.request.holiday.Travellers;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.ChuXingRenGetResponseData;
import com.taldator.net.response.holiday.ChuXingRenGetResponseVo;
import com.taldator.net.response.holiday.ChuXingRenSubmitResponseData;
import com.taldator.net.response.holiday.ChuXingRenSubmitResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolidayPaySuccessActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the traveller editor, matched in onActivityResult to tell its result from
     * any other.
     */
    private static final int req_fill_travel_info = 1;

    private OrderData mOrderData;
    private LayoutInflater mInflater;
    /**
     * Slot index of the last tapped row; onActivityResult writes the returned traveller back to
     * this index.
     */
    private int onItemClickPosition;


    private ListViewNoScroll mListView;
    private TravelPersonAdapter mAdapter;
    /**
     * One entry per booked person in list order; a null entry is a slot still to be filled.
     */
    private List<Travellers> mTravellerses;
    /**
     * Becomes true only after the server confirms the submit; later editor screens are then opened
     * with their editable flags set to false.
     */
    private boolean mIsTravelSubmitSuccess = false;
    private String mSource;
    public static final String source_not_order = "1";

    /**
     * Extra that picks the intent action used by onBackPressed; only the exact value "main"
     * selects the ORDER_NEW action.
     */
    private String back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_pay_success);

        // Extras are read before initView because initView dereferences mOrderData to fill the
        // amount and order-number views.
        mInflater = LayoutInflater.from(this);
        mOrderData = (OrderData) getIntent().getSerializableExtra("order_data");
        mSource = getIntent().getStringExtra("source");
        back = getIntent().getStringExtra("back");

        initView();
    }

    private void initView() {
        findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList).setOnClickListener(this);

        TextView tvMoney = (TextView) findViewById(R.id.activityHotelOrderPaySuccessMoney);
        TextView tvOrderNUmber = (TextView) findViewById(R.id.activityHotelOrderPaySuccessNumber);
        mListView = (ListViewNoScroll) findViewById(R.id.holidayPaySuccessPersons);
        mListView.setOnItemClickListener(this);
        mTravellerses = new ArrayList<>();
        mAdapter = new TravelPersonAdapter(this);

        mListView.setAdapter(mAdapter);

        tvMoney.setText(mOrderData.getAmount());
        tvOrderNUmber.setText(getString(R.string.holiday_act_order_number) + mOrderData.getOrder_sn());
        // Fetching the counts is the last step of setup, so the adapter already exists when
        // onResponse fills in the slots.
        getTravelInfo();
    }


    private void getTravelInfo() {

        if (NetWorkInfo_U.isNetworkAvailable(this)) {

            ChuXingRenGetRequestVo requestVo = new ChuXingRenGetRequestVo();
            ChuXingRenGetRequestVo.DataBean data = new ChuXingRenGetRequestVo.DataBean();

            // The lookup key is the trade id, falling back to the order number when the trade id
            // is empty; the submit path also tries the order id in between.
            String value = mOrderData.getTrade_id();
            if (TextUtils.isEmpty(value)) {
                value = mOrderData.getOrder_sn();
            }

            data.setTrade_id(value);
            requestVo.setData(data);

            // GET request with the request data built into the URL; the typed response class lets
            // onResponse tell this reply from the submit reply.
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.HOLIDAY_TRAVEL_INFO_GET);

            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ChuXingRenGetResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activityHotelOrderPaySuccessBackToOrderList:
                submitTravelInfo();
                break;
        }
    }

    /**
     * Submits only when every slot is filled; otherwise a toast says so and nothing is sent.
     */
    void submitTravelInfo() {

        // -1 means no slots exist at all, a positive value is the count of unfilled slots, and 0
        // means ready to send.
        int leftCount = checkTravellerses();
        if (leftCount == -1) {
            ToastUtils.toastDetails(this, getString(R.string.holiday_chuxingren_null_fill));
        } else if (leftCount > 0) {
            // Example: three slots with one filled gives leftCount 2, so the toast names 2 missing
            // travellers.
            ToastUtils.toastDetails(this, getString(R.string.holiday_act_have) + leftCount + getString(R.string.holiday_act_tips10));
        } else {
            if (NetWorkInfo_U.isNetworkAvailable(this)) {
                showDialog();
                ChuXingRenSubmitRequestVo requestVo = new ChuXingRenSubmitRequestVo();
                ChuXingRenSubmitRequestData data = new ChuXingRenSubmitRequestData();

                // Key fallback order is trade id, then order id, then order number, each used only
                // when the one before is empty.
                String trade_id = mOrderData.getTrade_id();
                if (TextUtils.isEmpty(trade_id)) {
                    trade_id = mOrderData.getOrder_id();
                }

                if (TextUtils.isEmpty(trade_id)) {
                    trade_id = mOrderData.getOrder_sn();
                }

                data.setTrade_id(trade_id);
                data.setUid(LoginServer_U.getInstance(this).getUserId());
                data.setTravellers(mTravellerses);
                requestVo.setData(data);

                HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo);
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ChuXingRenSubmitResponseVo.class);
                // Sent as a POST form built from the request object; the dialog shown above is
                // dismissed in onResponse or onErrorResponse.
                mGeneralResponseImpl.startNetPost(Constants.HOLIDAY_TRAVEL_INFO_SUBMIT, dataHashMap);
            } else {
                Toast_U.showToast(this, R.string.net_work_error_str);
            }

        }
    }


    /**
     * Returns -1 for a null or empty list, otherwise the number of null entries; for example [A,
     * null, null] gives 2.
     */
    private int checkTravellerses() {

        int leftCount = 0;

        if (mTravellerses != null && mTravellerses.size() > 0) {
            for (int i = 0; i < mTravellerses.size(); i++) {
                Travellers travellers = mTravellerses.get(i);
                if (travellers == null) {
                    leftCount++;
                }
            }
        } else {
            leftCount = -1;
        }

        return leftCount;
    }

    /**
     * Does not call super: it starts the main tab screen with CLEAR_TOP and SINGLE_TOP, which
     * removes the activities above that screen when it is already in the task, and reuses it
     * instead of creating a second copy.
     */
    @Override
    public void onBackPressed() {
        Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
        iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (back != null && back.equals("main")) {
            iBackMain.setAction("com.taldator.main.ORDER_NEW");
        } else {
            iBackMain.setAction("com.taldator.main.ORDER");
        }
        startActivity(iBackMain);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dismissed for both replies, though only the submit path shows a dialog.
        dismissDialog();
        if (responseVo instanceof ChuXingRenGetResponseVo) {

            ChuXingRenGetResponseVo travel = (ChuXingRenGetResponseVo) responseVo;
            if (travel.getCode() == 100000) {
                ChuXingRenGetResponseData data = travel.getData();
                if (data != null) {
                    ChuXingRenGetResponseData.TravelPersons count = data.getCount();
                    if (count != null) {
                        String adultCount = count.getAdultCount();
                        String childCount = count.getChildCount();
                        // Both counts are summed in one try block, so a parse failure drops the
                        // rest: "2" and "1" give 3 slots, "2" and null give 2, and an unparsable
                        // adult count gives 0.
                        int personCount = 0;
                        try {
                            personCount += Integer.parseInt(adultCount);
                            personCount += Integer.parseInt(childCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Each slot starts as null so checkTravellerses counts it as unfilled
                        // until the editor returns a traveller for it.
                        if (personCount > 0) {
                            for (int i = 0; i < personCount; i++) {
                                mTravellerses.add(null);
                            }
                        }

                        mAdapter.setData(mTravellerses);
                    }
                }
            }
        } else if (responseVo instanceof ChuXingRenSubmitResponseVo) {

            ChuXingRenSubmitResponseVo vo = (ChuXingRenSubmitResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                ChuXingRenSubmitResponseData data = vo.getData();

                String tradeID = data.getTradeID();
                // Success needs both code 100000 and a non-empty returned trade id; with an empty
                // id no toast appears and the screen stays open.
                if (!TextUtils.isEmpty(tradeID)) {
                    mIsTravelSubmitSuccess = true;

                    ToastUtils.toastDetails(this, getString(R.string.holiday_act_success));
                    onBackPressed();
                }
            } else {
                ToastUtils.toastDetails(this, "" + vo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Shared error path for both the count fetch and the submit, so the same failure toast
        // appears for either.
        dismissDialog();
        Log_U.Log_d("Tag", "filed");
        ToastUtils.toastDetails(this, getString(R.string.holiday_act_filed));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickPosition = position;
        // The adapter item is null for an unfilled slot and is passed to the editor as it is.
        Travellers travellers = mAdapter.getItem(position);

        Intent intent;

        // The build flag picks one of two editor screens; both get the editable flags from
        // !mIsTravelSubmitSuccess, and the first also gets the trade-id-or-order-number key.
        if (Constants.isDujia210) {
            String value = mOrderData.getTrade_id();
            if (TextUtils.isEmpty(value)) {
                value = mOrderData.getOrder_sn();
            }

            intent = HolidayChoiceTravelUploadTypeActivity.createIntent(this, travellers, !mIsTravelSubmitSuccess, value, !mIsTravelSubmitSuccess);
        } else {
            intent = HolidayAddTravelInfoActivity.createIntent(this, travellers, !mIsTravelSubmitSuccess, !mIsTravelSubmitSuccess);
        }

        startActivityForResult(intent, req_fill_travel_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == req_fill_travel_info && resultCode == RESULT_OK && data != null) {
            Travellers travellers = (Travellers) data.getSerializableExtra("keyTravel");
            if (travellers != null) {
                // Remove then insert at the same index keeps the list size, so slot positions stay
                // aligned with the rows.
                mTravellerses.remove(onItemClickPosition);
                mTravellerses.add(onItemClickPosition, travellers);
                mAdapter.setData(mTravellerses);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
