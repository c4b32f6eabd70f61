/*
 * Edits or shows one traveller and saves it to the server's passenger list. onCreate reads the
 * intent extras into fields, initView binds the views and locks them for read-only use, and
 * initData copies the passed traveller into them. On save the form is validated and turned into
 * two objects: mResultData, the PassengerInfData handed back to the caller, and a PassengerData
 * record sent in the request. onResponse depends on the mResultData built by save; it adds a
 * server-assigned ID and finishes with the result. The loading dialog opened by save is closed on
 * every reply.
 */
package com.taldator.jiesongjiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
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

/**
 * 接送机出行人信息: the form of one traveller of the airport transfer hall. It opens on the
 * traveller passed as "jiesongji_passgenger" (empty for a new one) under the title
 * "contact_title"; with "ismodify" false it only shows. Saving stores the traveller in the user's
 * passenger list (GET_ADD_PASSENGER_INFORMATION, as the day-tour hall's form does) and returns it as
 * "jiesongjiroom_person_select" with the caller's "position_travel", which the hall's traveller
 * lists put in that row.
 */
public class JieSongJiRoomPassengerActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * The id_type code used both to find the passport among the traveller's certificates and to
     * mark the single card this form writes.
     */
    private static final String PASSPORT = "2";

    private EditText edt_traveller_name_cn;
    private EditText edt_traveller_name_x_spell;
    private EditText edt_traveller_name_spell;
    private TextView tv_traveller_sex;
    private EditText edt_traveller_birthday;
    private EditText edt_traveller_passport;
    private EditText edt_traveller_mobile;
    private EditText edt_traveller_email;
    private Button btn_save;

    /**
     * The traveller passed in, or null for a new one. Its ID, traveller type and passport record
     * carry over into the saved copies.
     */
    private PassengerInfData mData;
    /**
     * Built by save only after validation passes, and read by onResponse. It is null until then.
     */
    private PassengerInfData mResultData;
    private String travel_id;
    /**
     * Decides which name fields are required, and is stored in the result through setForeign.
     */
    private boolean isforeign_traveller;
    private boolean ismodify;
    private int position_travel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiesongjiroom_passenger_info);
        mData = (PassengerInfData) getIntent().getSerializableExtra("jiesongji_passgenger");
        travel_id = getIntent().getStringExtra("travel_id");
        isforeign_traveller = getIntent().getBooleanExtra("isforeign_traveller", false);
        // This is -1 when the caller names no row. The value is passed back unchanged in the
        // result.
        position_travel = getIntent().getIntExtra("position_travel", -1);
        // Without the extra, the form can be edited.
        ismodify = getIntent().getBooleanExtra("ismodify", true);
        initView();
        initData();
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, getIntent().getStringExtra("contact_title"));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        edt_traveller_name_cn = (EditText) findViewById(R.id.edt_traveller_name_cn);
        edt_traveller_name_x_spell = (EditText) findViewById(R.id.edt_traveller_name_x_spell);
        edt_traveller_name_spell = (EditText) findViewById(R.id.edt_traveller_name_spell);
        tv_traveller_sex = (TextView) findViewById(R.id.tv_traveller_sex);
        edt_traveller_birthday = (EditText) findViewById(R.id.edt_traveller_birthday);
        edt_traveller_passport = (EditText) findViewById(R.id.edt_traveller_passport);
        edt_traveller_mobile = (EditText) findViewById(R.id.edt_traveller_mobile);
        edt_traveller_email = (EditText) findViewById(R.id.edt_traveller_email);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_traveller_sex.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // In read-only mode every field is disabled, the sex label no longer toggles and save is
        // hidden, so only back does anything.
        if (!ismodify) {
            EditText[] fields = {edt_traveller_name_cn, edt_traveller_name_x_spell, edt_traveller_name_spell,
                    edt_traveller_birthday, edt_traveller_passport, edt_traveller_mobile, edt_traveller_email};
            for (EditText field : fields) {
                field.setEnabled(false);
            }
            tv_traveller_sex.setClickable(false);
            btn_save.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A new traveller starts with the male label and all other fields empty.
        if (mData == null) {
            tv_traveller_sex.setText(R.string.nan4);
            return;
        }
        edt_traveller_name_cn.setText(mData.getName());
        edt_traveller_name_x_spell.setText(mData.getE_xing());
        edt_traveller_name_spell.setText(mData.getE_name());
        // "1" is male; any other stored code is female.
        tv_traveller_sex.setText("2".equals(mData.getSex()) ? R.string.nv4 : R.string.nan4);
        // The stored date is reformatted for display, so 1990/05/01 08:00:00 shows as 1990-05-01.
        edt_traveller_birthday.setText(Date_U.getStringData(mData.getBirthday(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
        // Only the first passport is shown. Other certificate types are neither shown nor carried
        // into the result.
        PassengerInfDataCards passport = getPassport(mData);
        if (passport != null) {
            edt_traveller_passport.setText(passport.getId_num());
        }
        edt_traveller_mobile.setText(mData.getMobile());
        edt_traveller_email.setText(mData.getEmail());
    }

    /** The traveller's first passport (id_type "2"), or null. */
    private static PassengerInfDataCards getPassport(PassengerInfData data) {
        ArrayList<PassengerInfDataCards> cards = data.getCertificates();
        if (cards != null) {
            for (PassengerInfDataCards card : cards) {
                if (card != null && PASSPORT.equals(card.getId_type())) {
                    return card;
                }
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
            case R.id.tv_traveller_sex:
                // If the label reads the male string it becomes female; any other text becomes
                // male. Two taps restore the original.
                boolean male = getString(R.string.nan4).equals(tv_traveller_sex.getText().toString());
                tv_traveller_sex.setText(male ? R.string.nv4 : R.string.nan4);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * A foreign traveller needs the English name, anyone else the Chinese one; both need the
     * passport number and a mobile number.
     */
    private String missingField(String name, String xing, String ename, String passport, String mobile) {
        // Checks run in order name, passport, mobile, and the first gap wins. A foreign traveller
        // with an empty English surname gets the name message even if the passport is also empty.
        // The Chinese name is not required for foreign travellers, and birthday and email are
        // never required.
        if (isforeign_traveller ? (TextUtils.isEmpty(xing) || TextUtils.isEmpty(ename)) : TextUtils.isEmpty(name)) {
            return "请填写出行人姓名";
        }
        if (TextUtils.isEmpty(passport)) {
            return "请填写护照号码";
        }
        if (TextUtils.isEmpty(mobile)) {
            return "请填写手机号码";
        }
        return null;
    }

    private void save() {
        String name = edt_traveller_name_cn.getText().toString().trim();
        // English names are upper-cased in both copies, so "zhang" is saved as "ZHANG".
        String xing = edt_traveller_name_x_spell.getText().toString().trim().toUpperCase();
        String ename = edt_traveller_name_spell.getText().toString().trim().toUpperCase();
        String birthday = edt_traveller_birthday.getText().toString().trim();
        String passport = edt_traveller_passport.getText().toString().trim();
        String mobile = edt_traveller_mobile.getText().toString().trim();
        String email = edt_traveller_email.getText().toString().trim();
        String missing = missingField(name, xing, ename, passport, mobile);
        if (missing != null) {
            Toast_U.showToast(this, missing);
            return;
        }
        // The code written back matches the one initData reads: "1" for the male label and "2"
        // otherwise.
        String sex = getString(R.string.nan4).equals(tv_traveller_sex.getText().toString()) ? "1" : "2";

        // What goes back to the hall's list.
        mResultData = new PassengerInfData();
        // An edited traveller keeps its ID and traveller type. A new one has no ID here and takes
        // it from the server reply in onResponse.
        if (mData != null) {
            mResultData.setId(mData.getId());
            mResultData.setTraveller_type(mData.getTraveller_type());
        }
        mResultData.setName(name);
        mResultData.setE_xing(xing);
        mResultData.setE_name(ename);
        mResultData.setSex(sex);
        // The birthday goes back as typed in the field, in the yyyy-MM-dd display form, not the
        // form it was read in.
        mResultData.setBirthday(birthday);
        mResultData.setMobile(mobile);
        mResultData.setEmail(email);
        mResultData.setForeign(isforeign_traveller);
        mResultData.setTravel_id(travel_id);
        // The result carries exactly one certificate, the passport; any other certificates of
        // mData are dropped from it.
        ArrayList<PassengerInfDataCards> certificates = new ArrayList<PassengerInfDataCards>();
        PassengerInfDataCards resultCard = new PassengerInfDataCards();
        resultCard.setId_type(PASSPORT);
        resultCard.setId_num(passport);
        certificates.add(resultCard);
        mResultData.setCertificates(certificates);

        // What the passenger list stores; an edited traveller keeps its id and passport record.
        PassengerData passengerData = new PassengerData();
        PassengerCard card = new PassengerCard();
        card.setId_type(PASSPORT);
        card.setId_num(passport);
        if (mData != null) {
            passengerData.setPassengerId(mData.getId());
            PassengerInfDataCards old = getPassport(mData);
            // Without an old passport the card is sent with only its type and number, with no card
            // ID or expiry date.
            if (old != null) {
                card.setCard_id(old.getId());
                card.setExpiredate(old.getExpiredate());
            }
        }
        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
        cards.add(card);
        passengerData.setCard(cards);
        passengerData.setName(name);
        passengerData.setE_xing(xing);
        passengerData.setE_name(ename);
        passengerData.setSex(sex);
        passengerData.setBirthday(birthday);
        passengerData.setMobile(mobile);
        passengerData.setEmail(email);
        // Fields this form does not collect are sent as empty strings rather than left unset.
        passengerData.setPhone("");
        passengerData.setCountry("");
        passengerData.setCreated_at("");
        passengerData.setUpdated_at("");
        passengerData.setPersonkey("");
        passengerData.setUid(LoginServer_U.getInstance(this).getUserId());

        final SavePassengerInformationRequtVo request = new SavePassengerInformationRequtVo();
        request.setData(passengerData);
        // Both onResponse and onErrorResponse dismiss this dialog, so every reply path closes it.
        showDialog();
        // The listener rebuilds the same URL from the request whenever GeneralResponseImpl asks
        // for it. request is final so the anonymous class can capture it.
        new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(JieSongJiRoomPassengerActivity.this, request, Constants.GET_ADD_PASSENGER_INFORMATION);
            }
        }, GetAddPassengerResponseVo.class).startNet(URL_U.assemURL(this, request, Constants.GET_ADD_PASSENGER_INFORMATION));
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Replies of any other type only close the dialog.
        if (responseVo instanceof GetAddPassengerResponseVo) {
            GetAddPassengerResponseVo vo = (GetAddPassengerResponseVo) responseVo;
            // Code 100000 is the success case. If it arrives with no data, nothing further
            // happens: no toast is shown and the form stays open.
            if (vo.getCode() == 100000) {
                AddPassengerResponseData data = vo.getData();
                if (data != null) {
                    // A new traveller takes the server's ID; an edited one keeps the ID it already
                    // had.
                    if (TextUtils.isEmpty(mResultData.getId())) {
                        mResultData.setId(data.getId());
                    }
                    Intent result = new Intent();
                    result.putExtra("jiesongjiroom_person_select", mResultData);
                    result.putExtra("position_travel", position_travel);
                    setResult(RESULT_OK, result);
                    finish();
                }
            } else if (getString(R.string.system_error2).equals(vo.getMessage())) {
                Toast_U.showToast(this, getString(R.string.not_same_zhengjian1));
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // After a network or parse failure the form stays open with its input, so the user can tap
        // save again.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
}
