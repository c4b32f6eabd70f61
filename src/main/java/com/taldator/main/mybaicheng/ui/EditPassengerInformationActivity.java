/*
 * Reads the mode flags and any traveller from the intent, builds the form and fills it from that
 * traveller. The date fields use a picker, and the nationality comes back from
 * PassengerCountrySelectActivity. Saving checks the fields in a fixed order and stops with a toast
 * at the first failure. It then packs them with the user id into a PassengerData inside a
 * SavePassengerInformationRequtVo and sends that through GeneralResponseImpl. Nationality code and
 * name are kept in fields because the picker returns only a name.
 */
package com.taldator.main.mybaicheng.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PassengerCard;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a frequent traveller ("ADD" true) or edits the one passed as "PASSENGERINF": names, sex,
 * birthday, nationality, passport and its expiry, mobile and e-mail. Saving sends the traveller to
 * GET_ADD_PASSENGER_INFORMATION. On success the traveller list is told to reload: with result code 9
 * and the "isSelect" flag it was opened with, or with RESULT_OK when it was opened with
 * "isModifyTraveler" (the visa member list).
 */
public class EditPassengerInformationActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /** Passport, as the id type of a traveller's card. */
    private static final String ID_TYPE_PASSPORT = "2";
    /**
     * Request code for the country picker; its answer is taken only when this and RESULT_COUNTRY
     * both match.
     */
    private static final int REQUEST_COUNTRY = 11;
    /** What PassengerCountrySelectActivity answers with, the country name under "COUNTRY". */
    private static final int RESULT_COUNTRY = 111;

    private EditText nameEditText;
    private EditText xingEditText;
    private EditText mingEditText;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private TextView birthdayText;
    private TextView nationalityText;
    private EditText passportEditText;
    private TextView passportExpireText;
    private EditText mobileEditText;
    private EditText emailEditText;

    /**
     * True unless the caller passed "ADD" false. It picks the title and decides whether
     * "PASSENGERINF" is read at all.
     */
    private boolean isAdd;
    /**
     * Handed back with result code 9, so the list can tell whether it was picking a traveller.
     */
    private boolean isSelect;
    /**
     * When set, the result is RESULT_OK and isSelect is not sent back.
     */
    private boolean isModifyTraveler;
    /** The traveller being edited; null when adding. */
    private PassengerInfData passenger;
    /**
     * Code sent as the nationality. It becomes null when a different country name is picked, since
     * the picker gives no code.
     */
    private String nationality;
    /**
     * Name that is both shown and sent; it can be set while the code stays null.
     */
    private String nationalityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_passenger_information);
        Intent intent = getIntent();
        // A caller that passes nothing gets the add screen with an empty form.
        isAdd = intent.getBooleanExtra("ADD", true);
        isSelect = intent.getBooleanExtra("isSelect", false);
        isModifyTraveler = intent.getBooleanExtra("isModifyTraveler", false);
        if (!isAdd) {
            // In add mode "PASSENGERINF" is ignored, so passenger stays null and save sends no
            // passenger id.
            passenger = (PassengerInfData) intent.getSerializableExtra("PASSENGERINF");
        }
        // The views must exist before the name lock below and before initData, which both use
        // them.
        initView();
        // A traveller already picked by the caller keeps its names: only the other details can change.
        if (passenger != null && intent.getBooleanExtra("SETENABLE", false)) {
            nameEditText.setEnabled(false);
            xingEditText.setEnabled(false);
            mingEditText.setEnabled(false);
        }
        initData();
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, isAdd ? "添加旅客" : "编辑旅客");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopRightTitleTextView(this, "保存").setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.edit_passenger_name_editText);
        xingEditText = (EditText) findViewById(R.id.edit_passenger_xing_editText);
        mingEditText = (EditText) findViewById(R.id.edit_passenger_ming_editText);
        maleRadio = (RadioButton) findViewById(R.id.edit_passenger_male_radioButton);
        femaleRadio = (RadioButton) findViewById(R.id.edit_passenger_female_radioButton);
        birthdayText = (TextView) findViewById(R.id.edit_passenger_birthday_textView);
        nationalityText = (TextView) findViewById(R.id.edit_passenger_nationality_textView);
        passportEditText = (EditText) findViewById(R.id.edit_passenger_passport_editText);
        passportExpireText = (TextView) findViewById(R.id.edit_passenger_passport_expire_textView);
        mobileEditText = (EditText) findViewById(R.id.edit_passenger_mobile_editText);
        emailEditText = (EditText) findViewById(R.id.edit_passenger_email_editText);
        birthdayText.setOnClickListener(this);
        nationalityText.setOnClickListener(this);
        passportExpireText.setOnClickListener(this);
    }

    /**
     * Fills the form from the traveller being edited. The passport comes from the passport fields,
     * or else from the first passport card.
     */
    private void initData() {
        if (passenger == null) {
            return;
        }
        nameEditText.setText(passenger.getName());
        xingEditText.setText(passenger.getE_xing());
        mingEditText.setText(passenger.getE_name());
        // "1" checks male and "2" checks female; any other value leaves both unchecked, which save
        // sends back as "".
        if ("1".equals(passenger.getSex())) {
            maleRadio.setChecked(true);
        } else if ("2".equals(passenger.getSex())) {
            femaleRadio.setChecked(true);
        }
        birthdayText.setText(passenger.getBirthday());
        nationality = passenger.getNationality();
        nationalityName = passenger.getNationality_name();
        nationalityText.setText(nationalityName);
        String passportNo = passenger.getPassport_no();
        String expireDate = passenger.getExpire_date();
        PassengerInfDataCards passportCard = getPassportCard();
        // The card is used only when passport_no is empty. Its expiry then replaces expire_date as
        // well, so number and date always come from the same source.
        if (TextUtils.isEmpty(passportNo) && passportCard != null) {
            passportNo = passportCard.getId_num();
            expireDate = passportCard.getExpiredate();
        }
        passportEditText.setText(passportNo);
        passportExpireText.setText(expireDate);
        mobileEditText.setText(passenger.getMobile());
        emailEditText.setText(passenger.getEmail());
    }

    private PassengerInfDataCards getPassportCard() {
        if (passenger == null || passenger.getCertificates() == null) {
            return null;
        }
        for (PassengerInfDataCards card : passenger.getCertificates()) {
            // Cards that are null or of another id type are skipped; the first passport card wins.
            if (card != null && ID_TYPE_PASSPORT.equals(card.getId_type())) {
                return card;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_textView:
                save();
                break;
            case R.id.edit_passenger_birthday_textView:
            case R.id.edit_passenger_passport_expire_textView:
                // Both date fields share one picker routine; the tapped view is where the date is
                // written back.
                pickDate((TextView) v);
                break;
            case R.id.edit_passenger_nationality_textView:
                // The chosen country arrives in onActivityResult.
                startActivityForResult(new Intent(this, PassengerCountrySelectActivity.class), REQUEST_COUNTRY);
                break;
        }
    }

    /**
     * Opens a date picker on the date the view shows (yyyy-MM-dd), or on today, and writes the
     * chosen date back in the same form.
     */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        String shown = target.getText().toString();
        // Text that does not split into three parts on "-", such as an empty field, leaves the
        // picker on today.
        String[] parts = shown.split("-");
        if (parts.length == 3) {
            try {
                // Calendar months count from 0, so a shown month of 5 becomes 4 here.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                // Parsing happens before set, so a part that is not a number leaves today in
                // place.
                calendar = Calendar.getInstance();
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month also counts from 0: month 0 with day 5 is written as
                // "-01-05". %04d pads the year to four digits, and Locale.US keeps the digits
                // ASCII.
                target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, which sends no data, or any other result leaves the nationality as
        // it was.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_COUNTRY && data != null) {
            String country = data.getStringExtra("COUNTRY");
            // The picker answers with the name only, so a code kept from before no longer fits it.
            if (!TextUtils.equals(country, nationalityName)) {
                nationality = null;
            }
            nationalityName = country;
            nationalityText.setText(country);
        }
    }

    /**
     * Checks the form (name, mobile, and an e-mail and English names when given) and sends it.
     */
    private void save() {
        String name = nameEditText.getText().toString().trim();
        String xing = xingEditText.getText().toString().trim();
        String ming = mingEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        // Checks run as name, English names, mobile present, mobile format, e-mail, network; the
        // first failure ends the save.
        if (TextUtils.isEmpty(name)) {
            Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_fillin_name));
            return;
        }
        // The surname may hold letters only and the given name letters and spaces; either may be
        // empty. "LI" passes for both, while "MING HUA" passes only as a given name.
        if ((!TextUtils.isEmpty(xing) && !xing.matches("[a-zA-Z]+"))
                || (!TextUtils.isEmpty(ming) && !ming.matches("[a-zA-Z ]+"))) {
            Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_format_error));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_fillin_phone));
            return;
        }
        // Emptiness is checked first, so an empty mobile gets its own message instead of the
        // format one.
        if (!String_U.isMobileNum(mobile)) {
            Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_phone_rule));
            return;
        }
        // The e-mail is optional and checked only when given.
        if (!TextUtils.isEmpty(email) && !String_U.isEmail(email)) {
            Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_email_rele));
            return;
        }
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            return;
        }

        PassengerData data = new PassengerData();
        if (passenger != null) {
            // Only an edit carries the traveller's id; an add sends none.
            data.setPassengerId(passenger.getId());
        }
        data.setName(name);
        // Locale.US upper-casing avoids locale-specific case rules, so "li" always becomes "LI".
        data.setE_xing(xing.toUpperCase(Locale.US));
        data.setE_name(ming.toUpperCase(Locale.US));
        // With neither radio checked the sex is sent as "".
        data.setSex(maleRadio.isChecked() ? "1" : femaleRadio.isChecked() ? "2" : "");
        data.setBirthday(birthdayText.getText().toString());
        // This may be null after a different country was picked.
        data.setNationality(nationality);
        data.setNationality_name(nationalityName);
        data.setMobile(mobile);
        data.setEmail(email);
        String passportNo = passportEditText.getText().toString().trim();
        // The expiry is taken as shown, untrimmed and possibly empty.
        String expireDate = passportExpireText.getText().toString();
        data.setPassport_no(passportNo);
        data.setExpire_date(expireDate);
        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
        // A card is sent only with a passport number; without one the card list is empty.
        if (!TextUtils.isEmpty(passportNo)) {
            PassengerCard card = new PassengerCard();
            PassengerInfDataCards passportCard = getPassportCard();
            if (passportCard != null) {
                // Carries the id of the traveller's existing passport card when there is one; a
                // new card goes without an id.
                card.setCard_id(passportCard.getId());
            }
            card.setId_type(ID_TYPE_PASSPORT);
            card.setId_num(passportNo);
            card.setExpiredate(expireDate);
            cards.add(card);
        }
        data.setCard(cards);
        data.setUid(LoginServer_U.getInstance(this).getUserId());

        // The dialog appears only once every check has passed, so the early returns above leave
        // nothing to dismiss.
        showDialog();
        final SavePassengerInformationRequtVo requestVo = new SavePassengerInformationRequtVo();
        requestVo.setData(data);
        String url = URL_U.assemURL(this, requestVo, Constants.GET_ADD_PASSENGER_INFORMATION);
        // GeneralResponseImpl can ask for a fresh URL, which is rebuilt from the same request.
        new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(EditPassengerInformationActivity.this, requestVo, Constants.GET_ADD_PASSENGER_INFORMATION);
            }
        }, GetAddPassengerResponseVo.class).startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Responses of any other type only dismiss the dialog.
        if (responseVo instanceof GetAddPassengerResponseVo) {
            GetAddPassengerResponseVo vo = (GetAddPassengerResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                AddPassengerResponseData data = vo.getData();
                // A success with no data leaves the screen open without a message.
                if (data != null) {
                    Intent intent = new Intent();
                    // isModifyTraveler decides the result ahead of isSelect.
                    if (isModifyTraveler) {
                        setResult(RESULT_OK, intent);
                    } else {
                        intent.putExtra("isSelect", isSelect);
                        setResult(9, intent);
                    }
                    finish();
                }
            } else if (getString(R.string.editpassengerinformationactivity_sys_error).equals(vo.getMessage())) {
                Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_not_same));
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // Every transport failure, a missing connection included, gets the same generic text.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
}
