/*
 * Lets the user choose one passenger of a flight order and ask for new outbound and, for round
 * trips, return dates, times and cabins, then posts that change request. onCreate binds the views
 * and reads the order from the "flight_orders" intent extra. initData then keeps only passengers
 * with a matching ticket status, hands them to a single-choice list adapter and pre-fills the trip
 * fields from the order's routing. The field rows open date, time and cabin pickers through
 * onClick, while the confirm button runs ChosePerson, which validates, asks for confirmation and
 * calls updateTripDate. The server's answer comes back in onResponse or onErrorResponse, and each
 * first closes the progress dialog opened before the request.
 */
package com.taldator.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.UpdateFlightTripDateRequestData;
import com.taldator.net.request.UpdateFlightTripDateRequestVo;
import com.taldator.net.response.GetFlightOrderDetailResponseData;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SelectNumDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Serves as its own click listener for the title bar and field rows, and as the response listener
 * for the update request it sends.
 */
public class ApplyChangeDateActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private CompanyListView passenger_list_listview;
    /**
     * Passengers eligible for a date change, filtered from the order in initData; list positions
     * in the adapter index into this list.
     */
    private ArrayList<FlightPassenagerData> shippingAddressList;
    private Button confirm_button;
    /**
     * Order passed in by the caller; initView binds the views only when it is present.
     */
    private GetFlightOrderDetailResponseData orderData;
    private ArrayList<FlightPassenagerData> passengers;
    /**
     * 1 when the order has a return date and the return section is shown, 0 otherwise;
     * updateTripDate reads it to decide whether to send a return date.
     */
    private int isRet;
    private LinearLayout ret_layout, dep_time_layout, dep_date_layout, dep_type_layout,
            arr_date_layout, arr_time_layout, arr_type_layout;
    private TextView tv_dep_time, tv_dep_date, tv_dep_type, tv_arr_time, tv_arr_date, tv_arr_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_applychangedate_layout);
        TopContent_U.setTopCenterTitleTextView(this , getString(R.string.applychangedateactivity_apply_change_date));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // The extra must hold a serialized GetFlightOrderDetailResponseData under this key; any
        // other type fails the cast.
        orderData = (GetFlightOrderDetailResponseData) getIntent().getSerializableExtra("flight_orders");
        if (orderData != null) {
            passenger_list_listview = (CompanyListView) findViewById(R.id.passenger_list_listview);

            confirm_button = (Button) findViewById(R.id.confirm_button);
            confirm_button.setOnClickListener(this);


            ret_layout = (LinearLayout) findViewById(R.id.ret_layout);
            dep_time_layout = (LinearLayout) findViewById(R.id.dep_time_layout);
            dep_date_layout = (LinearLayout) findViewById(R.id.dep_date_layout);
            dep_type_layout = (LinearLayout) findViewById(R.id.dep_type_layout);
            arr_date_layout = (LinearLayout) findViewById(R.id.arr_date_layout);
            arr_time_layout = (LinearLayout) findViewById(R.id.arr_time_layout);
            arr_type_layout = (LinearLayout) findViewById(R.id.arr_type_layout);

            // All six field rows share this activity's onClick, which tells them apart by view id.
            dep_time_layout.setOnClickListener(this);
            dep_date_layout.setOnClickListener(this);
            dep_type_layout.setOnClickListener(this);
            arr_date_layout.setOnClickListener(this);
            arr_type_layout.setOnClickListener(this);
            arr_time_layout.setOnClickListener(this);


            tv_dep_time = (TextView) findViewById(R.id.tv_dep_time);
            tv_dep_date = (TextView) findViewById(R.id.tv_dep_date);
            tv_dep_type = (TextView) findViewById(R.id.tv_dep_type);
            tv_arr_time = (TextView) findViewById(R.id.tv_arr_time);
            tv_arr_date = (TextView) findViewById(R.id.tv_arr_date);
            tv_arr_type = (TextView) findViewById(R.id.tv_arr_type);
        }
    }

    private void initData() {
        // A passenger enters shippingAddressList only if its ticket status is non-null and equals
        // the string resource; with no passengers the list stays null and no adapter is set.
        passengers = orderData.getPassengers();
        if (passengers != null && passengers.size() > 0) {
            shippingAddressList = new ArrayList<FlightPassenagerData>();
            for (FlightPassenagerData item : passengers) {
                if (item.getTicketStatus() != null && item.getTicketStatus().equals(getString(R.string.applychangedateactivity_two))) {
                    shippingAddressList.add(item);
                }
            }
        }
        // The adapter is attached here, before the routing fields are filled, so the passenger
        // list shows even when routing is null.
        updateListView();


        RoutingData routingData = orderData.getRouting();
        if (routingData != null) {

            // A non-empty return date marks a round trip: the return section is shown, pre-filled
            // from the first return segment, and isRet becomes 1.
            if (routingData.getRetDate() != null && !TextUtils.isEmpty(routingData.getRetDate())) {
                ret_layout.setVisibility(View.VISIBLE);
                tv_arr_date.setText(routingData.getRetDate());
                ArrayList<SegmentData> segmentDatas = routingData.getRetSegments();
                String arr_time = "";
                if (segmentDatas != null && segmentDatas.size() > 0) {
                    arr_time = getDateStr(segmentDatas.get(0).getDepTime());
                }
                tv_arr_time.setText(arr_time);
                isRet = 1;
            } else {
                ret_layout.setVisibility(View.GONE);
                isRet = 0;
            }
            // The outbound date is copied as the routing gives it, and the time comes from the
            // first outbound segment's departure time.
            tv_dep_date.setText(routingData.getFromDate());
            ArrayList<SegmentData> segmentDatas = routingData.getFromSegments();
            String dep_time = "";
            if (segmentDatas != null && segmentDatas.size() > 0) {
                dep_time = getDateStr(segmentDatas.get(0).getDepTime());
            }
            tv_dep_time.setText(dep_time);
            // Both cabin fields start from the same routing flight class, mapped to a display
            // name.
            tv_dep_type.setText(Tools_U.getFlightClassName(routingData.getFlightclass()));
            tv_arr_type.setText(Tools_U.getFlightClassName(routingData.getFlightclass()));
        }
    }

    /**
     * Pulls hour and minute from fixed positions of a compact timestamp: characters 8–9 are the
     * hour and 10–11 the minute. For example "201510101430" becomes "14:30". A non-empty input
     * shorter than 12 characters throws StringIndexOutOfBoundsException, while null or empty gives
     * "".
     */
    private String getDateStr(String date) {
        if (date != null && !TextUtils.isEmpty(date)) {
            String strHour = date.substring(8, 10);
            String strMiu = date.substring(10, 12);
            return strHour + ":" + strMiu;
        }
        return "";
    }

    /**
     * Creates the adapter on first use and afterwards swaps its data instead, so the list keeps
     * one adapter; a null list leaves the view untouched.
     */
    private void updateListView() {
        if (shippingAddressList != null) {
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) passenger_list_listview.getAdapter();
            if (mShippingAddressAdapter == null) {
                passenger_list_listview.setAdapter(new ShippingAddressAdapter(this, shippingAddressList));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }

        }
    }
    @Override
    public void onResponse(ResponseVo responseVo) {
        // The progress dialog was opened just before the request in ChosePerson, so it is closed
        // on every reply.
        dismissDialog();
        // Only RiYouResponseVo replies are acted on; code 100000 leads to the success dialog, any
        // other code shows the failure toast, and other response types are ignored.
        if (responseVo instanceof RiYouResponseVo) {
            RiYouResponseVo cancelOrderResponseVo = (RiYouResponseVo) responseVo;
            if (cancelOrderResponseVo.getCode() == 100000) {
                SuccessDialog();
            } else {
                Toast_U.showLong(ApplyChangeDateActivity.this, getString(R.string.applychangedateactivity_apply_change_date_faild));
            }
        }
    }

    /**
     * Shows a one-button notice that the request was sent. Confirming it broadcasts the
     * order-detail refresh action, so that screen can reload, and then closes this activity.
     */
    private void SuccessDialog() {
        MyDialog dialog = Dialog_U.showHintDialog(this,"", "您的改期申请已提交，处理成功后会及时通知您。您也可以拨打 010-12345678进行咨询","",getString(R.string.applychangedateactivity_sure));
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {

            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
                sendBroadcast(new Intent(FlightOrderDetailsActivity.Refresh_New_Data));
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network or parse failures end the same way as a rejected code: progress dialog closed
        // and failure toast shown.
        dismissDialog();
        Toast_U.showLong(ApplyChangeDateActivity.this, getString(R.string.applychangedateactivity_apply_change_date_faild));
    }


    /**申请改期*/
    private int iSize;
    /**
     * Runs when confirm is pressed. It checks, in order, that a passenger is chosen and that the
     * outbound date, time and cabin are filled; the return fields are checked only while the
     * return section is visible. Each failed check shows a toast and stops. When all checks pass,
     * a confirm dialog names the passenger, and its right button starts the request.
     */
    private void ChosePerson() {
        ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) passenger_list_listview.getAdapter();
        if (mShippingAddressAdapter == null) {
            Toast_U.showToast(this,getString(R.string.applychangedateactivity_please_select_passenger));
            return;
        }

        mShippingAddressAdapter.getCheckedItems();
        // -1 is the adapter's value when no row has been checked yet.
        iSize = mShippingAddressAdapter.getCheckPostion();
        if (iSize == -1) {
            Toast_U.showToast(this,getString(R.string.applychangedateactivity_please_select_passenger));
            return;
        }
        if (TextUtils.isEmpty(tv_dep_date.getText().toString())) {
            Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_date));
            return;
        }
        if (TextUtils.isEmpty(tv_dep_time.getText().toString())) {
            Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_date));
            return;
        }
        if (TextUtils.isEmpty(tv_dep_type.getText().toString())) {
            Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_berth));
            return;
        }

        // isShown is true only if the section and all its ancestors are visible, so one-way trips
        // skip the return checks.
        if (ret_layout.isShown()) {
            if (TextUtils.isEmpty(tv_arr_date.getText().toString())) {
                Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_date));
                return;
            }
            if (TextUtils.isEmpty(tv_arr_time.getText().toString())) {
                Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_date));
                return;
            }
            if (TextUtils.isEmpty(tv_arr_type.getText().toString())) {
                Toast_U.showToast(this, getString(R.string.applychangedateactivity_please_select_berth));
                return;
            }
        }

        // Captured as final so the dialog callback sends the passenger chosen at this moment.
        final FlightPassenagerData data = shippingAddressList.get(iSize);
        String strNote = getString(R.string.applychangedateactivity_sure_to_change_passenger_to_it);
        strNote = strNote + data.getName();
        final MyDialog dialog = Dialog_U.showHintDialog(this,"", strNote, getString(R.string.applychangedateactivity_cancel), getString(R.string.applychangedateactivity_sure));
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
                // The progress dialog opens before the request is sent, and onResponse or
                // onErrorResponse closes it.
                showDialog();
                updateTripDate(data);

            }
        });

    }
    /** 申请改期 **/
   private  void updateTripDate(FlightPassenagerData data) {
       // Builds the change request from the passenger id, the order's sub-order and trade numbers,
       // the logged-in user id and the picked fields. Each date is sent as date text, a space and
       // time text, for example "2015-10-10 14:30". Only the outbound cabin text is turned into a
       // flight class code.
       UpdateFlightTripDateRequestVo requestVo = new UpdateFlightTripDateRequestVo();
        UpdateFlightTripDateRequestData requestData = new UpdateFlightTripDateRequestData();
        requestData.setDriver("user");
        requestData.setFlight_customer_id(data.getPassenger_id());
        requestData.setSubOrderSn(orderData.getTrades().getSubOrderSn());
        requestData.setUid(LoginServer_U.getInstance(this).getUserId());
        requestData.setTradeOrderSn(orderData.getTrades().getOrderSn());
        requestData.setFromDate(tv_dep_date.getText().toString() + " " + tv_dep_time.getText().toString());
        // One-way trips send an empty return date rather than the return fields.
        if(isRet == 0) {
            requestData.setRetDate("");
        }else {
            requestData.setRetDate(tv_arr_date.getText().toString()+" "+tv_arr_time.getText().toString());
        }
        requestData.setFlightclass(Tools_U.getFlightClass(tv_dep_type.getText().toString()));
       requestVo.setData(requestData);

       // This activity is both context and listener, so the reply lands in onResponse or
       // onErrorResponse.
       UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, RiYouResponseVo.class);
       // The request object is turned into POST parameters together with the app key by the URL
       // helper before it is posted.
       HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo);
       mUpdateResponseImpl.startNetPost(Constants.UPDATEFLIGHTTRIPDATE_URL, postMap);
    }
    /**
     * Caches one row's views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class ShippingAddressViewHolder {
        public TextView name_textview, passport_textview;
        public FrameLayout select_frameLayout;
        public RadioButton select_checkBox;
    }

    /**
     * Single-choice adapter for the eligible passengers, where the radio buttons share one
     * selected position, index.
     */
    private class ShippingAddressAdapter extends BaseAdapter {
        private ArrayList<FlightPassenagerData> mData;
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        /**
         * Position-to-checked map, read by getCheckedItems and cleared by updateAdapter.
         */
        private SparseBooleanArray mSparseBooleanArray;
        /**
         * Selected row position; -1 until a radio button is checked, and ChosePerson treats -1 as
         * no selection.
         */
        private int index=-1;// 默认-1


        public ShippingAddressAdapter(Context context, ArrayList<FlightPassenagerData> data) {
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            this.mData = data;

        }

        /**
         * Replaces the data and clears the checked map, then redraws; index is left as it was.
         */
        public void updateAdapter(ArrayList<FlightPassenagerData> data) {
            mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        /**
         * Collects the items whose positions are marked true in the checked map, in list order; a
         * position that was never marked counts as false.
         */
        public ArrayList<FlightPassenagerData> getCheckedItems() {
            ArrayList<FlightPassenagerData> mTempArry = new ArrayList<FlightPassenagerData>();
            for (int i = 0; i < mData.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
        }

        public int getCheckPostion()
        {
            return index;
        }
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public FlightPassenagerData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShippingAddressViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flightperson_layout, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.passport_textview = (TextView) convertView.findViewById(R.id.passport_textview);
                viewHolder.select_frameLayout = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = ((RadioButton) convertView.findViewById(R.id.select_checkBox));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }

            FlightPassenagerData mShippingAddressInfo = getItem(position);

            if (mShippingAddressInfo != null) {
                String str;
                // Age type equal to the string resource is shown as adult, any other value as
                // child; a null age type throws NullPointerException.
                if (mShippingAddressInfo.getAgeType().equals(getString(R.string.applychangedateactivity_zero))) {
                    str = getString(R.string.applychangedateactivity_adult);
                } else {
                    str = getString(R.string.applychangedateactivity_child);
                }
                viewHolder.name_textview.setText(mShippingAddressInfo.getName() + "(" + str + ")");
                viewHolder.passport_textview.setText(mShippingAddressInfo.getCardNum());
            }

            // Recycled rows get a fresh listener bound to this position before their checked state
            // is set, so a change during binding refers to this row.
            viewHolder.select_checkBox.setTag(position);
            viewHolder.select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a radio saves its position and redraws the list, and the binding
                    // below then unchecks every other row. Unchecks are ignored, so one row stays
                    // selected.
                    if (isChecked) {
                        index=position;
                        notifyDataSetChanged();
                    }
                }
            });


            // The checked state is taken from index on every bind, because recycled views keep the
            // state of the row they last showed.
            if (index == position) {
                viewHolder.select_checkBox.setChecked(true);
            } else {
                viewHolder.select_checkBox.setChecked(false);
            }

            // Tapping anywhere on the row checks its radio if needed, which fires the listener
            // above and selects the row.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RadioButton select_checkBox = (RadioButton) v.findViewById(R.id.select_checkBox);
                    if (!select_checkBox.isChecked()) {
                        select_checkBox.setChecked(true);
                    }
                }
            });
            return convertView;
        }

        /**
         * Records a checked flag for a position in the map that getCheckedItems reads.
         */
        private void selectContact(int tag, boolean value, FlightPassenagerData mOrderContactInfo) {
            mSparseBooleanArray.put(tag, value);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.dep_time_layout:
                showTimeDialog(R.id.tv_dep_time);
                break;
            case R.id.dep_date_layout:
                // An empty field opens the picker at today's date; otherwise the year and month
                // markers become "-" and the day marker is removed, turning the shown text back
                // into a dash-separated date.
                String DateStr = tv_dep_date.getText().toString();
                if (TextUtils.isEmpty(DateStr)) {
                    DateStr = getCurrentDate();
                } else {
                    DateStr = DateStr.replace(getString(R.string.applychangedateactivity_year), "-");
                    DateStr = DateStr.replace(getString(R.string.applychangedateactivity_month), "-");
                    DateStr = DateStr.replace(getString(R.string.applychangedateactivity_day), "");
                }
                selectDate(DateStr, tv_dep_date);
                break;
            case R.id.dep_type_layout:
                selectType(tv_dep_type);
                break;
            // Same date handling as the outbound case, but for the return date field.
            case R.id.arr_date_layout:
                String birthDateStr = tv_arr_date.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {
                    birthDateStr = getCurrentDate();
                } else {
                    birthDateStr = birthDateStr.replace(getString(R.string.applychangedateactivity_year), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.applychangedateactivity_month), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.applychangedateactivity_day), "");
                }
                selectDate(birthDateStr, tv_arr_date);
                break;
            case R.id.arr_time_layout:
                showTimeDialog(R.id.tv_arr_time);
                break;
            case R.id.arr_type_layout:
                selectType(tv_arr_type);
                break;
            case R.id.confirm_button:
                ChosePerson();
                break;
            case R.id.cancle_button:
                onBackPressed();
                break;

        }

    }

    /**
     * Parses text in the form yyyy-MM-dd HH:mm:ss in the default time zone; text that does not
     * match throws ParseException, which the caller catches.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.parse(strDate);
    }

    /**
     * flag is the view id of the time field to fill. An HH:mm value already in the field is joined
     * with today's date and ":00", for example "2015-10-10 14:30:00", to preset the picker. Empty
     * or unparsable text presets it to now. Confirming writes the chosen millis back as HH:mm.
     */
    public void showTimeDialog(final int flag) {
        Date now = Date_U.getNowDate();

        final TextView view = (TextView) findViewById(flag);
        String note = view.getText().toString();
        if (!TextUtils.isEmpty(note)) {
            String no = getCurrentDate() + " " + note + ":00";// yyyy-MM-dd HH:mm:ss
            try {
                now = ConverToDate(no);
            } catch (Exception e) {
                now = Date_U.getNowDate();
            }
        } else {
            now = Date_U.getNowDate();
        }

       DateTimePickerDialog dialog = Dialog_U.showTimePickerDialog(this, System.currentTimeMillis(), now);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                // The field is looked up again by id in the callback instead of reusing the
                // captured view.
                TextView textView = (TextView) findViewById(flag);
                textView.setText(getStringTime(date));
                dialog.dismiss();
            }
        });
    }

    /**
     * DateFormat.format treats a Number argument as epoch milliseconds, so the Long is formatted
     * directly as hour:minute in the default time zone.
     */
    public static String getStringTime(Long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Opens a year/month/day wheel picker preset to defaultDateStr, with years from 1900 to ten
     * past the current one, at 40% of the screen height. The left button only closes it. The right
     * button joins the three wheel texts, converts them with getStrDate into the target field and
     * closes it. The returned value is the current year as text.
     */
    private String selectDate(String defaultDateStr, final TextView textView) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new java.util.Date());
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));

        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });

        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String year = year_wheelview.getCurrentItemString();// 例如：2015 年
                String month = month_wheelview.getCurrentItemString();// 例如：10 月
                String date = date_wheelview.getCurrentItemString();// 例如：10 日


                // Each wheel text carries its unit marker, for example "2015 年", so joining them
                // yields the marked form that getStrDate converts.
                String dateStr = year + month + date;
                textView.setText(getStrDate(dateStr));
                datePopWindow.dismiss();
            }
        });

        datePopWindow.show();
        return date;
    }

    /**
     * Swaps the year and month markers for "-" and drops the day marker; null or empty input is
     * returned unchanged.
     */
    private String getStrDate(String strDate) {// strDate格式 xxxx年xx月xx日
        if (!TextUtils.isEmpty(strDate)) {
            strDate = strDate.replace(getString(R.string.applychangedateactivity_year), "-");
            strDate = strDate.replace(getString(R.string.applychangedateactivity_month), "-");
            strDate = strDate.replace(getString(R.string.applychangedateactivity_day), "");
        }
        return strDate;
    }

    /**
     * Today's date in the default time zone, formatted yyyy-MM-dd, used as the picker default and
     * in the time preset.
     */
    private String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }

    /**
     * Opens a three-choice cabin picker (tourist, business, first), starting at the field's
     * current text or tourist class when it is empty. Confirming writes the chosen label into the
     * field, and updateTripDate later maps it back to a flight class.
     */
    private void selectType( final TextView textView) {
        String defaultNum = textView.getText().toString();
        if (TextUtils.isEmpty(defaultNum)) {
            defaultNum = getString(R.string.applychangedateactivity_tourist_class);
        }
        SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(this, getString(R.string.applychangedateactivity_select_space), defaultNum, new String[]{getString(R.string.applychangedateactivity_tourist_class), getString(R.string.applychangedateactivity_business_class), getString(R.string.applychangedateactivity_first_class)});
        dialog.show();
        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                textView.setText(currentNum);
            }
        });

    }
}
