/*
 * Lets the user enter or edit a frequent contact (name, mobile, email and, when enabled, a region
 * plus a detailed address) and saves it to the server. Every field edit and every region pick
 * re-run setButtonStatus, which enables the save button only while all required fields hold text.
 * Pressing save validates the fields locally, then hands them to DataFormate_U for a format check
 * whose answer arrives later in CheckRresult. On a passing result, submitAddress posts the contact
 * as an add-address request, and onResponse closes the screen when the server returns code 100000.
 * The fields name through addressDetail carry the values captured on click across that
 * asynchronous check.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.main.util.DataFormate_U;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AddAddressRequestVo;
import com.taldator.net.request.DataFormateCheckRequestData;
import com.taldator.net.response.DataFormateCheckResponseData;
import com.taldator.net.response.GetAddAddressResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.SlipSwitch;

import java.util.ArrayList;

/**
 * Acts as its own click handler, network response listener and format-check listener, so every
 * callback lands on this instance and shares its fields.
 */
public class FrequentContactInfoActivity extends BaseActivity implements View.OnClickListener, ResponseListener, DataFormate_U.DataFormateListener {

    /**
     * Read from the "show_address" extra and true when the extra is absent; when false, the
     * address layout is hidden, the address fields are ignored when enabling save, and the request
     * carries single spaces for the address.
     */
    private boolean showAddress;
    /**
     * Holds province, city and county names in that order, filled either from the contact passed
     * in or from the region picker's result; submitAddress sends them as three separate fields.
     */
    private String[] pcdText = new String[3];

    private LinearLayout address_layout;
    private Button bottom_button;
    private TextView address_province_text;
    private EditText address_detail_editText;
    private EditText shipping_name_editText;
    private EditText shipping_mobile_editText;
    private EditText shipping_email_editText;

    private SlipSwitch shipping_address_slipswitch;

    /**
     * 是否设为默认地址：1：是0：否
     */
    private String is_default = "1";

    /**
     * Snapshots taken when save is pressed; CheckRresult reads them later, so they are assigned
     * before DataFormate_U.check is started.
     */
    String name = null;
    String mobile = null;
    String email = null;
    String addressProvince = null;
    String addressDetail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: initData writes into the views it looks up, and setText on the
        // edit texts fires the watchers that call setButtonStatus.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_shipping_address_info);

        showAddress = getIntent().getBooleanExtra("show_address", true);
        String title = getIntent().getStringExtra("contact_title");

        TopContent_U.setTopCenterTitleTextView(this, title);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setBackgroundResource(R.drawable.item_round_purple_no_stroke_selector);
        bottom_button.setTextColor(getResources().getColor(android.R.color.white));
        bottom_button.setText(R.string.frequentcontactinfoactivity_save);
        bottom_button.setOnClickListener(this);

        address_layout = (LinearLayout) findViewById(R.id.address_layout);

        shipping_address_slipswitch = (SlipSwitch) findViewById(R.id.shipping_address_slipswitch);
        shipping_address_slipswitch.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
        // The switch starts on, matching the initial is_default of "1".
        shipping_address_slipswitch.updateSwitchState(true);
        shipping_address_slipswitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                // Maps the switch position to the "1"/"0" string that submitAddress sends as
                // is_default.
                if (isSwitchOn) {
                    is_default = "1";
                } else {
                    is_default = "0";
                }
            }
        });

        // Pairs each field with its clear button; the detail field is registered with null since
        // it has none, and initClearEditText runs once after all four fields are added.
        EditText_U editText_U = EditText_U.getInstance();

        shipping_name_editText = (EditText) findViewById(R.id.shipping_name_editText);

        // Each field's watcher re-checks the save button after every change, so the button follows
        // typing, clearing and programmatic setText alike.
        shipping_name_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });

        editText_U.addEditText(shipping_name_editText, (ImageButton) findViewById(R.id.shipping_name_clear_imageButton));

        shipping_mobile_editText = (EditText) findViewById(R.id.shipping_mobile_editText);

        shipping_mobile_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });

        editText_U.addEditText(shipping_mobile_editText, (ImageButton) findViewById(R.id.shipping_mobile_clear_imageButton));

        shipping_email_editText = (EditText) findViewById(R.id.shipping_contact_editText);

        shipping_email_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });

        editText_U.addEditText(shipping_email_editText, (ImageButton) findViewById(R.id.shipping_contact_clear_imageButton));

        // The region row is a reused include layout, so its label and hint are set here; tapping
        // it opens the picker handled in onClick.
        View address_province_include = findViewById(R.id.address_province_include);
        address_province_include.setOnClickListener(this);

        TextView item_user_type_textView = (TextView) findViewById(R.id.item_user_type_textView);
        item_user_type_textView.setText(R.string.frequentcontactinfoactivity_suoshu_diqu);

        // Shows the picked names joined with no separator, and its text is the value tested for
        // emptiness when enabling save.
        address_province_text = (TextView) findViewById(R.id.item_data_num_textView);
        address_province_text.setHint(R.string.frequentcontactinfoactivity_bixuanxiang);

        TextView input_title_textView = (TextView) findViewById(R.id.input_title_textView);
        input_title_textView.setText(R.string.frequentcontactinfoactivity_xiangxi_address);

        address_detail_editText = (EditText) findViewById(R.id.input_detail_editText);
        address_detail_editText.setHint(R.string.frequentcontactinfoactivity_fillin_address);

        address_detail_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });

        editText_U.addEditText(address_detail_editText, null);
        editText_U.initClearEditText();

        if (!showAddress) {
            address_layout.setVisibility(View.GONE);
        }

        // Run once at the end so the button reflects the initial state, which is disabled for an
        // empty form.
        setButtonStatus();
    }

    private void initData() {

        // Present when editing an existing contact; absent for a new one, leaving the form blank.
        // Province, city, county and address info are each trimmed, so a passed contact needs all
        // four non-null.
        OrderContactInfo mShippingAddressInfo = (OrderContactInfo) getIntent().getSerializableExtra("shipping_address_info");
        if (mShippingAddressInfo != null) {
            shipping_name_editText.setText(mShippingAddressInfo.getName());
            shipping_mobile_editText.setText(mShippingAddressInfo.getMobile());
            shipping_email_editText.setText(mShippingAddressInfo.getEmail());

            pcdText[0] = mShippingAddressInfo.getProvince().trim();
            pcdText[1] = mShippingAddressInfo.getCity().trim();
            pcdText[2] = mShippingAddressInfo.getCounty().trim();

            // For example, pcdText {"A", "B", "C"} is displayed as "ABC".
            address_province_text.setText(pcdText[0] + pcdText[1] + pcdText[2]);
            address_detail_editText.setText(mShippingAddressInfo.getAddr_info().trim());

            // Only the exact string "1" turns the switch on; any other value turns it off.
            if (String_U.equal(mShippingAddressInfo.getIs_default(), "1")) {
                shipping_address_slipswitch.updateSwitchState(true);
            } else {
                shipping_address_slipswitch.updateSwitchState(false);
            }
            // Places the cursor after the prefilled name.
            shipping_name_editText.setSelection(shipping_name_editText.getText().length());
        }
    }

    /**
     * Reads the live view text rather than the fields of the same names, which are only set on
     * save. With showAddress true all five values must be non-empty; otherwise only name, mobile
     * and email count. Whitespace counts as text here, so a name of "  " enables the button, while
     * onClick rejects it after trimming.
     */
    private void setButtonStatus() {
        String name = shipping_name_editText.getText().toString();
        String mobile = shipping_mobile_editText.getText().toString();
        String email = shipping_email_editText.getText().toString();
        String addressProvince = address_province_text.getText().toString();
        String addressDetail = address_detail_editText.getText().toString();

        if (showAddress) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(addressProvince) || TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)) {
                bottom_button.setEnabled(false);
            } else {
                bottom_button.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)) {
                bottom_button.setEnabled(false);
            } else {
                bottom_button.setEnabled(true);
            }
        }
    }

    /**
     * When offline, only a network-error toast is shown. Otherwise the progress dialog is shown,
     * to be dismissed by onResponse or onErrorResponse, and the contact is posted.
     */
    private void submitAddress(final String name, final String mobile, final String email, final String address) {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            final AddAddressRequestVo mAddAddressRequestVo = new AddAddressRequestVo();

            OrderContactInfo mShippingAddressInfo = new OrderContactInfo();

            // Reuses the id of the contact being edited so the request refers to it; a new contact
            // is sent with an empty id.
            OrderContactInfo ShippingAddressInfo = (OrderContactInfo) getIntent().getSerializableExtra("shipping_address_info");
            if (ShippingAddressInfo != null) {
                mShippingAddressInfo.setId(ShippingAddressInfo.getId());
            } else {
                mShippingAddressInfo.setId("");
            }

            mShippingAddressInfo.setUid(LoginServer_U.getInstance(this).getUserId());
            mShippingAddressInfo.setName(name);
            mShippingAddressInfo.setMobile(mobile);
            mShippingAddressInfo.setEmail(email);

            if (showAddress) {
                mShippingAddressInfo.setProvince(pcdText[0]);
                mShippingAddressInfo.setCity(pcdText[1]);
                mShippingAddressInfo.setCounty(pcdText[2]);
                mShippingAddressInfo.setAddr_info(address);
            } else {
                // With the address hidden, each address field is sent as a single space.
                mShippingAddressInfo.setProvince(" ");
                mShippingAddressInfo.setCity(" ");
                mShippingAddressInfo.setCounty(" ");
                mShippingAddressInfo.setAddr_info(" ");
            }

            mShippingAddressInfo.setIs_default(is_default);

            mAddAddressRequestVo.setData(mShippingAddressInfo);

            // The URL is built from the request object now; the OnUpdateUrlListener rebuilds it
            // from the same object whenever GeneralResponseImpl asks for a new URL.
            String url = URL_U.assemURL(this, mAddAddressRequestVo, Constants.GET_ADD_SHIPPING_ADDRESS);

            // Results return to this activity's onResponse or onErrorResponse, with the body
            // parsed as GetAddAddressResponseVo.
            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this,
                    this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(FrequentContactInfoActivity.this, mAddAddressRequestVo, Constants.GET_ADD_SHIPPING_ADDRESS);
                }
            }, GetAddAddressResponseVo.class);

            mMemberResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log_U.SystemOut("onActivityResult---------->");
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101, the region picker started in onClick, is handled; a cancelled
        // pick or missing data leaves the previous region unchanged.
        switch (requestCode) {
            case 101:
                if (data != null && resultCode == RESULT_OK) {

                    pcdText[0] = data.getStringExtra("province_name");
                    pcdText[1] = data.getStringExtra("city_name");
                    pcdText[2] = data.getStringExtra("districts_name");

                    // No watcher is attached to this text view, so the save button is re-checked
                    // explicitly after the region changes.
                    address_province_text.setText(pcdText[0] + pcdText[1] + pcdText[2]);

                    setButtonStatus();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.address_province_include:
                // Hides the keyboard that the detail field may have opened before switching to the
                // picker.
                if (address_detail_editText != null) {
                    EditText_U.hiddenSoftKeyBoard(address_detail_editText);
                }

                final Intent intent = new Intent();
                intent.setClass(FrequentContactInfoActivity.this, PCDActivity.class);
                FrequentContactInfoActivity.this.startActivityForResult(intent, 101);
                break;
            case R.id.bottom_button:
                // Only the name is trimmed for storage; mobile and email are kept as typed, and
                // region and detail are trimmed only for the emptiness checks below.
                name = shipping_name_editText.getText().toString().trim();
                mobile = shipping_mobile_editText.getText().toString();
                email = shipping_email_editText.getText().toString();
                addressProvince = address_province_text.getText().toString();
                addressDetail = address_detail_editText.getText().toString();
                // Checks run in the order name, mobile, mobile format, then region and detail when
                // shown; the first failure shows its toast and stops the save. Email has no check
                // here beyond the button's non-empty rule.
                if (TextUtils.isEmpty(name)) {
                    Toast_U.showToast(this, getString(R.string.frequentcontactinfoactivity_fillin_shoujianren));
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    Toast_U.showToast(this, getString(R.string.frequentcontactinfoactivity_fillin_phone));
                    return;
                }
                if (!String_U.isMobileNum(mobile)) {
                    Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_phone_rule));
                    return;
                }
                if (showAddress) {
                    if (TextUtils.isEmpty(addressProvince.trim())) {
                        Toast_U.showToast(this, getString(R.string.frequentcontactinfoactivity_select_diqu));
                        return;
                    }

                    if (TextUtils.isEmpty(addressDetail.trim())) {
                        Toast_U.showToast(this, getString(R.string.frequentcontactinfoactivity_fillin_xiangxiaddress));
                        return;
                    }
                }


                // Each DataFormateCheckRequestData carries exactly one value to check, added in
                // the order name, mobile, email, address detail.
                ArrayList<DataFormateCheckRequestData> list = new ArrayList<DataFormateCheckRequestData>();
                DataFormateCheckRequestData data = new DataFormateCheckRequestData();
                data.setCheck_name(name);
                list.add(data);
                DataFormateCheckRequestData data1 = new DataFormateCheckRequestData();
                data1.setCheck_mobile(mobile);
                list.add(data1);
                DataFormateCheckRequestData data2 = new DataFormateCheckRequestData();
                data2.setCheck_email(email);
                list.add(data2);
                DataFormateCheckRequestData data3 = new DataFormateCheckRequestData();
                data3.setCheck_address(addressDetail);
                list.add(data3);
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email) && TextUtils.isEmpty(addressDetail)) {
                    submitAddress(name, mobile, email, addressDetail);
                } else {
                    // The check result is delivered to CheckRresult because this activity is
                    // passed as the listener.
                    DataFormate_U dataFormate_u = new DataFormate_U(this);
                    dataFormate_u.check(list, this);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The dialog shown by submitAddress is dismissed whatever the outcome.
        dismissDialog();
        if (responseVo instanceof GetAddAddressResponseVo) {
            GetAddAddressResponseVo mGetAddAddressResponseVo = (GetAddAddressResponseVo) responseVo;

            Log_U.Log_i("onResponse", "code=" + mGetAddAddressResponseVo.getCode() + mGetAddAddressResponseVo.getMessage());

            // Only code 100000 closes the screen; any other code is logged and leaves the form
            // open with no message to the user.
            if (mGetAddAddressResponseVo.getCode() == 100000) {
                onBackPressed();
            }

        } else {
            // A response of any other type is reported as a failed load.
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // A request error only shows a toast; the form keeps its input so save can be pressed
        // again.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    public void CheckRresult(String result, DataFormateCheckResponseData mData) {
        // On "1" the values captured in onClick are submitted; "2" is ignored without a message;
        // any other string is shown to the user as the toast text.
        if(result.equals("1")){
            submitAddress(name, mobile, email, addressDetail);
        }else if(!result.equals("2")){
            Toast_U.showToast(this,result);
        }
    }
}
