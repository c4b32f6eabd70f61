/*
 * Shows an editable form for one reservation person, where flags in the launching intent decide
 * which name and certificate fields are visible. If a passenger was passed in, the form is
 * prefilled from it. On submit, every visible field must be non-empty. The inputs are then built
 * into two objects: a PassengerData that is sent to the server, and a PassengerInfData that is
 * handed back to the caller. A successful server reply returns RESULT_OK and closes the screen.
 * When "ismodify" is false, the form is read-only and has no submit button.
 */
package com.taldator.riyouroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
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
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.util.ArrayList;

/**
 * The activity is both the click listener for its own buttons and the callback target of the
 * network request it starts in addPerson.
 */
public class RiYouRoomReservationActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
    private LinearLayout  reservation_name_cn_layout;
    private LinearLayout reservation_name_en_layout;
    private LinearLayout reservation_passport_layout;
    private LinearLayout reservation_gangao_layout;
    private LinearLayout reservation_taiwan_layout;


    private EditText edt_reservation_name_cn;
    private EditText edt_reservation_passport;
    private EditText edt_reservation_gangao;
    private EditText edt_reservation_taiwan;
    private Button bottom_button;
    /**
     * Passenger read from the "jiesongji_passgenger" extra. Null means a new passenger is being
     * added. It supplies the fields the form does not show, plus the existing passenger and
     * certificate ids.
     */
    private PassengerInfData mData;
    /**
     * Built in addPerson and returned to the caller only after the server accepts the save.
     */
    private PassengerInfData mRiYouOrderPersonData;
    private EditText edt_protector_name_spell;
    private EditText edt_protector_name_x_spell;
    /**
     * Defaults to true when the extra is absent, so the form is editable unless the caller passes
     * false.
     */
    private boolean ismodify;
    /**
     * Source of the visibility flags that getViewContent applies to the field layouts.
     */
    private TravellerRourRadioResponseVoData getTravellerTourRadioData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the EditTexts that initView looks
        // up.
        initView();
        initData();
    }

    private void initView(){
        setContentView(R.layout.activity_jiesongjiroom_reservation_info);
        String title = getIntent().getStringExtra("contact_title");
        TopContent_U.setTopCenterTitleTextView(this,title);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        getTravellerTourRadioData = (TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
        // A missing extra counts as editable.
        ismodify = getIntent().getBooleanExtra("ismodify",true);
        reservation_name_cn_layout = (LinearLayout) findViewById(R.id.reservation_name_cn_layout);
        edt_reservation_name_cn = (EditText) findViewById(R.id.edt_reservation_name_cn);

        reservation_name_en_layout = (LinearLayout) findViewById(R.id.reservation_name_en_layout);
        edt_protector_name_x_spell = (EditText) findViewById(R.id.edt_protector_name_x_spell);
        edt_protector_name_spell = (EditText) findViewById(R.id.edt_protector_name_spell);

        reservation_passport_layout = (LinearLayout) findViewById(R.id.reservation_passport_layout);
        edt_reservation_passport = (EditText) findViewById(R.id.edt_reservation_passport);

        reservation_gangao_layout = (LinearLayout) findViewById(R.id.reservation_gangao_layout);
        edt_reservation_gangao = (EditText) findViewById(R.id.edt_reservation_gangao);

        reservation_taiwan_layout = (LinearLayout) findViewById(R.id.reservation_taiwan_layout);
        edt_reservation_taiwan = (EditText) findViewById(R.id.edt_reservation_taiwan);

        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);

        // Runs after every layout has been found. The visibility it sets later decides which
        // fields SubmitDialog checks through isShown.
        getViewContent();
        if(!ismodify){
            bottom_button.setVisibility(View.GONE);
            edt_reservation_name_cn.setEnabled(false);
            edt_protector_name_x_spell.setEnabled(false);
            edt_protector_name_spell.setEnabled(false);
            edt_reservation_passport.setEnabled(false);
            edt_reservation_gangao.setEnabled(false);
            edt_reservation_taiwan.setEnabled(false);
        }
    }
    private void getViewContent(){
        RiYouRoomTrafficInfo traffictradio;
        // Without tour data or traffic info, every layout keeps the visibility its XML gives it.
        if(getTravellerTourRadioData != null ){
            if(getTravellerTourRadioData.getTraffic_info() != null){
                traffictradio = getTravellerTourRadioData.getTraffic_info();

                onoffView(reservation_name_cn_layout,traffictradio.getReservation_name_cn());
                onoffView(reservation_name_en_layout,traffictradio.getReservation_name_en());
                onoffView(reservation_passport_layout,traffictradio.getReservation_passport());
                onoffView(reservation_gangao_layout,traffictradio.getReservation_gangao());
                onoffView(reservation_taiwan_layout,traffictradio.getReservation_taiwan());
            }
        }
    }
    // A missing flag or "0" hides the field
    private void onoffView(LinearLayout layout_id, String flag){
        if(flag != null ){
            if(flag.equals("0")){
                layout_id.setVisibility(View.GONE);
            }else{
                layout_id.setVisibility(View.VISIBLE);
            }
        }else{
            layout_id.setVisibility(View.GONE);
        }
    }
    private void initData(){
        // Prefill is skipped entirely for a new passenger.
        mData = (PassengerInfData) getIntent().getSerializableExtra("jiesongji_passgenger");
        if(mData != null){
            edt_reservation_name_cn.setText(mData.getName());
            edt_protector_name_spell.setText(mData.getE_name());
            edt_protector_name_x_spell.setText(mData.getE_xing());
            ArrayList<PassengerInfDataCards> idcardlist = mData.getCertificates();
            if(idcardlist != null && idcardlist.size() > 0){
                // Id type "2" fills the passport field, "5" the Taiwan field and "6" the gangao
                // field, and other types are ignored. If two certificates share a type, the later
                // one overwrites the field.
                for (PassengerInfDataCards passengerInfDataCards: idcardlist) {
                    if (passengerInfDataCards.getId_type().equals("2")){
                        String mId_num = passengerInfDataCards.getId_num();
                        edt_reservation_passport.setText(mId_num);
                    }else if (passengerInfDataCards.getId_type().equals("5")){
                        String mId_num = passengerInfDataCards.getId_num();
                        edt_reservation_taiwan.setText(mId_num);
                    }else if (passengerInfDataCards.getId_type().equals("6")){
                        String mId_num = passengerInfDataCards.getId_num();
                        edt_reservation_gangao.setText(mId_num);
                    }
                }
            }
        }
    }

    /**
     * Checks the visible fields in on-screen order and stops at the first empty one with the same
     * generic tip. The save starts only when all of them pass. For the English name, only
     * edt_protector_name_x_spell is checked, which is the value saved as e_xing.
     */
    private void SubmitDialog(){
        if(reservation_name_cn_layout.isShown()){
            String text = edt_reservation_name_cn.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.info_isnull));
                return ;
            }
        }
        if(reservation_name_en_layout.isShown()){
            String text = edt_protector_name_x_spell.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.info_isnull));
                return ;
            }
        }
        if(reservation_passport_layout.isShown()){
            String text = edt_reservation_passport.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.info_isnull));
                return ;
            }
        }
        if(reservation_gangao_layout.isShown()){
            String text = edt_reservation_gangao.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.info_isnull));
                return ;
            }
        }
        if(reservation_taiwan_layout.isShown()){
            String text = edt_reservation_taiwan.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.info_isnull));
                return ;
            }
        }
        addPerson();
    }
    /**
     * Builds two parallel records from the form: mRiYouOrderPersonData for the caller and
     * savaPerson for the server. Mobile, email, sex, birthday, phone and country are not on the
     * form, so they are copied from mData. Without mData they default to sex "1", birthday
     * "1900-01-01" and empty strings. All three certificate fields are read even when their
     * layouts are hidden.
     */
    private void addPerson(){
        mRiYouOrderPersonData = new PassengerInfData();
        String name = edt_reservation_name_cn.getText().toString();
        String e_xing = "", name_spell = "",mobile = "", email = "", sex = "1",birth = "1900-01-01",mobile2="",country="";
        name_spell = edt_protector_name_spell.getText().toString();
        e_xing = edt_protector_name_x_spell.getText().toString();
        if (mData != null) {
            mobile = mData.getMobile();
            email = mData.getEmail();
            sex = mData.getSex();
            birth = mData.getBirthday();
            mobile2 = mData.getPhone();
            country = mData.getCountry();
        }
        String idcard = edt_reservation_passport.getText().toString();
        String ganggao = edt_reservation_gangao.getText().toString();
        String taiwan = edt_reservation_taiwan.getText().toString();
        // The caller's copy is tagged with traveller type "0" and, further down, travel id "0".
        mRiYouOrderPersonData.setTraveller_type("0");
        mRiYouOrderPersonData.setName(name);
        mRiYouOrderPersonData.setE_xing(setUpperCaseString(e_xing));
        mRiYouOrderPersonData.setE_name(setUpperCaseString(name_spell));
        mRiYouOrderPersonData.setBirthday(dateFormateSt(birth));
        mRiYouOrderPersonData.setMobile(mobile);
        mRiYouOrderPersonData.setCountry(country);
        mRiYouOrderPersonData.setSex(sex);
        // All three certificates are always included, even when a number is empty.
        ArrayList<PassengerInfDataCards> idcardlist = new ArrayList<PassengerInfDataCards>();

        PassengerInfDataCards item = new PassengerInfDataCards();
        item.setId_type("2");
        item.setId_num(idcard);
        idcardlist.add(item);

        PassengerInfDataCards item1 = new PassengerInfDataCards();
        item1.setId_type("5");
        item1.setId_num(taiwan);
        idcardlist.add(item1);

        PassengerInfDataCards item2 = new PassengerInfDataCards();
        item2.setId_type("6");
        item2.setId_num(ganggao);
        idcardlist.add(item2);

        mRiYouOrderPersonData.setCertificates(idcardlist);
        mRiYouOrderPersonData.setMobile(mobile);
        mRiYouOrderPersonData.setPhone(mobile2);
        mRiYouOrderPersonData.setEmail(email);
        mRiYouOrderPersonData.setForeign(false);
        mRiYouOrderPersonData.setTravel_id("0");
        if(mData != null){
            mRiYouOrderPersonData.setId(mData.getId());
        }
        // Shows a progress dialog that onResponse and onErrorResponse both dismiss.
        showDialog();
        PassengerData savaPerson = new PassengerData();
        savaPerson.setBirthday(dateFormateSt(birth));
        String idType = "2";
        ArrayList<PassengerCard> cards = new ArrayList<>();


        // The passport card is created here but appended only after its card id is copied, so the
        // list order ends up as 5, 6, 2.
        PassengerCard passengerCard = new PassengerCard();
        passengerCard.setId_num(idcard);
        passengerCard.setId_type(idType);

        PassengerCard passengerCard1 = new PassengerCard();
        passengerCard1.setId_num(taiwan);
        passengerCard1.setId_type("5");
        cards.add(passengerCard1);

        PassengerCard passengerCard2 = new PassengerCard();
        passengerCard2.setId_num(ganggao);
        passengerCard2.setId_type("6");
        cards.add(passengerCard2);



        // Carry over the ids of the passenger's existing certificates
        if (null != mData) {
            ArrayList<PassengerInfDataCards> certificates = mData.getCertificates();
            if (null != certificates && certificates.size()>0) {

                int size = certificates.size();
                // If mData holds two certificates of one type, the last one's id wins.
                for (int i = 0; i < size; i++) {
                    PassengerInfDataCards dataCard = certificates.get(i);
                    if (null != dataCard) {

                        String id_type_item = dataCard.getId_type();
                        if (String_U.equal(id_type_item, "2")) {
                            passengerCard.setCard_id(dataCard.getId());
                        }else if(String_U.equal(id_type_item, "5")){
                            passengerCard1.setCard_id(dataCard.getId());
                        }else if(String_U.equal(id_type_item, "6")){
                            passengerCard2.setCard_id(dataCard.getId());
                        }
                    }
                }
            }
        }

        cards.add(passengerCard);
        savaPerson.setCard(cards);
        savaPerson.setCountry(country);
        savaPerson.setCreated_at("");
        savaPerson.setPersonkey("");
        savaPerson.setUpdated_at("");
        if(null!=mData){
            savaPerson.setPassengerId(mData.getId());
        }
        savaPerson.setMobile(mobile);
        savaPerson.setE_name(setUpperCaseString(name_spell));
        savaPerson.setE_xing(setUpperCaseString(e_xing));
        savaPerson.setEmail(email);
        savaPerson.setName(name);
        savaPerson.setPhone(mobile2);
        savaPerson.setSex(sex);
        // Attaches the id of the logged-in user from LoginServer_U to the saved passenger.
        savaPerson.setUid(LoginServer_U.getInstance(this).getUserId());

        final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
        savePassengerInformationRequtVo.setData(savaPerson);
        // Builds the request URL from the request object and the add-passenger constant.
        String url= URL_U.assemURL(this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
        // The listener lets GeneralResponseImpl rebuild the same URL on demand from the captured,
        // final request object. The response class is passed along, and onResponse handles only
        // that type.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this,
                this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomReservationActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
            }
        }, GetAddPassengerResponseVo.class);
        mMemberResponseImpl.startNet(url);

    }
    /**
     * Turns a date written with the year_5 and month_5 resource strings as separators and ru_5 at
     * the end into a dashed form. For example, "2000" + year_5 + "01" + month_5 + "02" + ru_5
     * becomes "2000-01-02". Input that contains none of those strings is returned unchanged, and
     * null becomes "".
     */
    private String dateFormateSt(String datestr){
        return datestr!=null ? datestr.replace(getString(R.string.year_5), "-").replace(getString(R.string.month_5), "-").
                replace(getString(R.string.ru_5), "") : "";
    }
    /**
     * Uppercases only the first character with the default locale and leaves the rest as typed, so
     * "li" becomes "Li" and "mCDonald" becomes "MCDonald". Null or empty input gives "".
     */
    public String setUpperCaseString(String str) {
        String temp = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            char oldChar = str.charAt(0);
            char newChar = ("" + oldChar).toUpperCase().charAt(0);
            temp = newChar + str.substring(1);
        }
        return temp;
    }
    private void DialogTip(String tip) {
        // An empty tip falls back to the generic info_isnull message, so the dialog never shows
        // blank text.
        if(TextUtils.isEmpty(tip)){
            tip = getString(R.string.info_isnull);
        }

        final MyDialog dialog = Dialog_U.showHintDialog(this,  getString(R.string.xiaobai_tip), tip,
                getString(R.string.sure_4), "");
        dialog.show();
        // Both buttons only dismiss the dialog, so the user stays on the form to correct the
        // field.
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetAddPassengerResponseVo) {
            GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo)responseVo;
            if(getAddPassengerResponseVo.getCode() == 100000){
                AddPassengerResponseData data = getAddPassengerResponseVo.getData();
                if (data != null) {
                    // A new passenger gets an mData holding only the server-assigned id.
                    // mRiYouOrderPersonData was built earlier and is returned as it is.
                    if(mData==null){
                        mData = new PassengerInfData();
                        mData.setId(data.getId());
                    }
                    // The caller reads the saved person from the "jiesongjiroom_person_select"
                    // extra.
                    setResult(RESULT_OK,new Intent().putExtra("jiesongjiroom_person_select",mRiYouOrderPersonData));
                    finish();
                }
            }else {
                // A message equal to system_error_1 is shown as the same_zhengjian2 toast, and any
                // other failure code goes to toastError.
                if(getString(R.string.system_error_1).equals(getAddPassengerResponseVo.getMessage())){
                    Toast_U.showToast(this,getString(R.string.same_zhengjian2));
                }else {
                    toastError();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this,R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        // The submit button runs validation and the save. The title bar's back image behaves like
        // the system back key.
        switch (v.getId()){
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
