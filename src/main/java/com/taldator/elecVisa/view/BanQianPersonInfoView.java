/*
 * Shows and edits one person's passport details in a layout that stays hidden until setGuestData
 * supplies an AnalyzePassportInfoRespData. setGuestData fills the inflated fields and turns each
 * label red when its value is missing or invalid, grey otherwise. Except in TYPE_GET mode it also
 * makes the pickers clickable; onClick then opens sex, date and province pickers that write their
 * choices back into the text views. Province choices come back over the Otto bus, so the view
 * registers itself on construction and the owner must call unRegisterBusProvider when finished.
 * getAnalyzePassportInfoRespData runs CheckPostData over the fields in a fixed order and, if every
 * check passes, writes them into the object given to setGuestData.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.DensityUtils;
import com.taldator.otto.BusProvider;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.HallProvinceActivity;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 带签证件信息Layout
 */
public class BanQianPersonInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Fields come in pairs: the guestdata* label is recoloured to flag its field, and the matching
     * tv_/edt_ view holds the value that is checked and submitted.
     */
    protected TextView     guestdataXingming;
    protected EditText     edt_guestdata_name;
    protected TextView     guestdata_enname;
    protected EditText     edt_guestdata_enname;
    protected TextView     guestdata_enname_ming;
    protected EditText     edt_guestdata_enname_ming;
    protected TextView     guestdata_sex_left;
    protected TextView     tv_guestdata_sex;
    protected TextView     guestdata_guoji;
    protected TextView     tv_guestdata_guoji;
    protected TextView     guestdata_birth;
    protected TextView     tv_guestdata_birth;
    protected EditText     edt_guestdata_passportnum;
    protected TextView     tv_guestdata_passportnum;
    protected TextView     guestdata_signdate;
    protected TextView     tv_guestdata_signdate;
    protected TextView     guestdata_deaddate;
    protected TextView     tv_guestdata_deaddate;
    /**
     * The object passed to setGuestData. getAnalyzePassportInfoRespData writes the edited values
     * back into this same instance, so it stays null until setGuestData has been called with
     * non-null data.
     */
    protected AnalyzePassportInfoRespData mData;
    /**
     * Built once per instance from the application's string resources. The sex picker shows these
     * two entries and writes the chosen one into tv_guestdata_sex.
     */
    protected String[] SexArray = {MainApp.getInstance().getString(R.string.newpersondataactivity_male), MainApp.getInstance().getString(R.string.newpersondataactivity_female)};
    protected TextView     tv_guestdata_birthprovince;
    protected TextView     guestdata_birthprovince;
    protected TextView     guestdata_passportprovince;
    protected TextView     tv_guestdata_passportprovince;
    /**
     * Records which picker opened the province screen: 0 for none yet, 1 for birth place, 2 for
     * issue place. onBirthLocation reads it to decide which field an incoming bus result fills.
     */
    private int flag = 0;
    protected View guestdataVisaTips;
    /**
     * Region codes chosen through the province screen. They stay empty until a bus result arrives
     * and are copied into householdID and passportAddressID on submit.
     */
    protected String birthCode = "";
    protected String issueCode = "";
    /**
     * Modes for setGuestData: TYPE_SAVE leaves the fields editable and reads the passport number
     * from getPassport; TYPE_GET locks the text fields, shows the tips view and reads
     * getPassportNo.
     */
    public static final int TYPE_SAVE = 1001;
    public static final int TYPE_GET = 1002;
    protected Context mContext;

    public BanQianPersonInfoView(Context context) {
        this(context, null);
    }

    public BanQianPersonInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every path registers on the bus and inflates
     * the layout.
     */
    public BanQianPersonInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registering here means the view receives bus events for as long as it exists; the owner
        // must call unRegisterBusProvider to end that.
        BusProvider.getInstance().register(this);

        this.mContext = context;

        findViews();
    }

    /**
     * Counterpart to the registration made in the constructor; call it when the hosting screen is
     * torn down.
     */
    public void unRegisterBusProvider(){
        BusProvider.getInstance().unregister(this);
    }

    protected void findViews() {

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // parent and this are the same tree.
        View parent = LayoutInflater.from(mContext).inflate(R.layout.layout_banqian_person_info, this);

        guestdataVisaTips = parent.findViewById(R.id.guestdataVisaTips);
        // The tips view starts hidden and only setGuestData in TYPE_GET mode shows it.
        guestdataVisaTips.setVisibility(GONE);

        guestdataXingming      = (TextView) parent.findViewById(R.id.guestdataXingming);
        edt_guestdata_name     = (EditText) parent.findViewById(R.id.edt_guestdata_name);
        guestdata_enname       = (TextView) parent.findViewById(R.id.guestdata_enname);
        edt_guestdata_enname   = (EditText) parent.findViewById(R.id.edt_guestdata_enname);
        guestdata_enname_ming  = (TextView) parent.findViewById(R.id.guestdata_enname_ming);
        edt_guestdata_enname_ming  = (EditText) parent.findViewById(R.id.edt_guestdata_enname_ming);
        guestdata_sex_left     = (TextView) parent.findViewById(R.id.guestdata_sex_left);
        tv_guestdata_sex       = (TextView) parent.findViewById(R.id.tv_guestdata_sex);
        guestdata_guoji        = (TextView) parent.findViewById(R.id.guestdata_guoji);
        tv_guestdata_guoji     = (TextView) parent.findViewById(R.id.tv_guestdata_guoji);
        tv_guestdata_passportnum = (TextView) parent.findViewById(R.id.tv_guestdata_passportnum);
        edt_guestdata_passportnum= (EditText) parent.findViewById(R.id.edt_guestdata_passportnum);
        guestdata_birth        = (TextView) parent.findViewById(R.id.guestdata_birth);
        tv_guestdata_birth     = (TextView) parent.findViewById(R.id.tv_guestdata_birth);
        guestdata_birthprovince = (TextView) parent.findViewById(R.id.guestdata_birthprovince);//出生地
        tv_guestdata_birthprovince = (TextView) parent.findViewById(R.id.tv_guestdata_birthprovince);
        guestdata_passportprovince = (TextView) parent.findViewById(R.id.guestdata_passportprovince);//签发地
        tv_guestdata_passportprovince = (TextView) parent.findViewById(R.id.tv_guestdata_passportprovince);
        guestdata_signdate     = (TextView) parent.findViewById(R.id.guestdata_signdate);
        tv_guestdata_signdate  = (TextView) parent.findViewById(R.id.tv_guestdata_signdate);
        guestdata_deaddate     = (TextView) parent.findViewById(R.id.guestdata_deaddate);
        // Looks the view up on this rather than parent; both resolve within the same inflated
        // tree.
        tv_guestdata_deaddate  = (TextView) findViewById(R.id.tv_guestdata_deaddate);
        // The whole view stays hidden until setGuestData receives non-null data.
        setVisibility(GONE);

    }

    /**
     * Returns the updated data object, or null after a toast when validation fails. CheckPostData
     * runs before the null check on mData, so its red hints and dialogs appear even when no data
     * has been set yet.
     */
    public AnalyzePassportInfoRespData getAnalyzePassportInfoRespData(){

        if(CheckPostData()&&mData!=null) {
            mData.setNameCN(edt_guestdata_name.getText().toString());
            mData.setNameEN(edt_guestdata_enname.getText().toString());

            // Splits the English name on single spaces. "ZHANG SAN" gives first "ZHANG" and last
            // "SAN". "LI XIAO MING" gives last "XIAO", because tokens after the second are
            // ignored. CheckPostData has already required a space, so at least one token is
            // present.
            String[] names=edt_guestdata_enname.getText().toString().split(" ");
            if(names!=null&&names.length>0){
                mData.setFirstNameEn(names[0]);

                if(names.length>1){
                    mData.setLastNameEn(names[1]);
                }
            }

            // Only the exact text "男" maps to "1"; any other text maps to "2".
            mData.setSex("男".equals(tv_guestdata_sex.getText().toString()) == true ? "1" : "2");
            // Stores the displayed nationality text as the code. setGuestData always sets this
            // text to "中国".
            mData.setNationalityCode(tv_guestdata_guoji.getText().toString());
            mData.setPassport(edt_guestdata_passportnum.getText().toString());
            mData.setBirthDate(tv_guestdata_birth.getText().toString());
            mData.setBirthLocation(tv_guestdata_birthprovince.getText().toString());
            // birthCode and issueCode are only filled by onBirthLocation. If the user never picks
            // a province, the empty defaults are sent alongside whatever location text was
            // preloaded.
            mData.setHouseholdID(birthCode);
            mData.setIssueLocation(tv_guestdata_passportprovince.getText().toString());
            mData.setPassportAddressID(issueCode);
            mData.setIssueDate(tv_guestdata_signdate.getText().toString());
            mData.setExpiryDateTo(tv_guestdata_deaddate.getText().toString());
            // Returns the same instance held in mData, now carrying the edited values.
            return mData;
        }else {
            Toast_U.showToast(mContext,"请完善信息");
            return null;
        }
    }

    /**
     * Shows the view and loads guestData into it. A null guestData leaves everything unchanged,
     * including visibility. type must be TYPE_SAVE or TYPE_GET; any other value follows the
     * editable branch for field access but reads the passport number from getPassportNo.
     */
    public void setGuestData(AnalyzePassportInfoRespData guestData,int type){

        if(guestData!=null){
            setVisibility(VISIBLE);
            // In TYPE_GET mode no click listeners are attached in this call, so sex, nationality,
            // dates and provinces cannot be picked.
            if(type==TYPE_GET){
                guestdataVisaTips.setVisibility(VISIBLE);
                edt_guestdata_name.setEnabled(false);
                edt_guestdata_enname.setEnabled(false);
                edt_guestdata_enname_ming.setEnabled(false);
                edt_guestdata_passportnum.setEnabled(false);
            }else {
                guestdataVisaTips.setVisibility(GONE);
                edt_guestdata_name.setEnabled(true);
                edt_guestdata_enname.setEnabled(true);
                edt_guestdata_enname_ming.setEnabled(true);
                edt_guestdata_passportnum.setEnabled(true);

                // Listeners are attached only in editable mode; onClick switches on these view
                // ids.
                tv_guestdata_sex.setOnClickListener(this);
                tv_guestdata_guoji.setOnClickListener(this);
                tv_guestdata_birth.setOnClickListener(this);
                tv_guestdata_birthprovince.setOnClickListener(this);
                tv_guestdata_passportprovince.setOnClickListener(this);
                tv_guestdata_signdate.setOnClickListener(this);
                tv_guestdata_deaddate.setOnClickListener(this);
            }

            // Keeps the reference so getAnalyzePassportInfoRespData can write the edits back into
            // it.
            mData=guestData;
            String name=guestData.getNameCN();

            // Each block below follows one rule: an empty value turns the label red and leaves the
            // field as it was; a present value turns it grey and fills the field.
            if(TextUtils.isEmpty(name)){
                guestdataXingming.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                guestdataXingming.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                edt_guestdata_name.setText(name);
            }

            String nameen=guestData.getNameEN();

            if(TextUtils.isEmpty(nameen)){
                guestdata_enname.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                guestdata_enname.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));

                edt_guestdata_enname.setText(nameen);
            }

            String sex=guestData.getSex();
            if(TextUtils.isEmpty(sex)){
                guestdata_sex_left.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                guestdata_sex_left.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                // Data codes sex as "1" for 男; any other non-empty value shows 女.
                tv_guestdata_sex.setText("1".equals(sex)?"男":"女");
            }

            String issueNumber;
            // Nationality is not read from the data; it is always shown as "中国" with a grey label.
            guestdata_guoji.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));//国籍代码
            tv_guestdata_guoji.setText("中国");

            // The two modes read the passport number from different getters of the same data
            // class.
            if(type==TYPE_SAVE){
                issueNumber=guestData.getPassport();
            }else{
                issueNumber=guestData.getPassportNo();
            }
            if(TextUtils.isEmpty(issueNumber)){
                tv_guestdata_passportnum.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                tv_guestdata_passportnum.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                edt_guestdata_passportnum.setText(issueNumber);
            }

            String birthday=guestData.getBirthDate();
            if(TextUtils.isEmpty(birthday)){
                guestdata_birth.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                // A date that fails String_U.isValidDate is not displayed and gets a red label. A
                // valid one is shown after String_U.cutEndAllTimeZero trims it.
                if(String_U.isValidDate(birthday)){
                    guestdata_birth.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                    tv_guestdata_birth.setText(String_U.cutEndAllTimeZero(birthday));
                }else {
                    guestdata_birth.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
                }
            }

            String birthProvince=guestData.getBirthLocation();
            if(TextUtils.isEmpty(birthProvince)){
                guestdata_birthprovince.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5757));
            }else{
                guestdata_birthprovince.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));
                tv_guestdata_birthprovince.setText(birthProvince);
            }

            String getPassportprovince=guestData.getIssueLocation();
            if (TextUtils.isEmpty(getPassportprovince)) {
                guestdata_passportprovince.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5757));
            } else {
                guestdata_passportprovince.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));
                tv_guestdata_passportprovince.setText(getPassportprovince);
            }


            String signDate=guestData.getIssueDate();
            if(TextUtils.isEmpty(signDate)){
                guestdata_signdate.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                if(String_U.isValidDate(signDate)){
                    guestdata_signdate.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                    tv_guestdata_signdate.setText(String_U.cutEndAllTimeZero(signDate));
                }else {
                    guestdata_signdate.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
                }
            }

            String deaddate=guestData.getExpiryDateTo();
            if(TextUtils.isEmpty(deaddate)){
                guestdata_deaddate.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
            }else {
                if(String_U.isValidDate(deaddate)){
                    guestdata_deaddate.setTextColor(ContextCompat.getColor(mContext,R.color.color_979797));
                    tv_guestdata_deaddate.setText(String_U.cutEndAllTimeZero(deaddate));
                }else {
                    guestdata_deaddate.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5757));
                }
            }

        }

    }

    /**
     * Dispatches taps on the pickable fields. Date fields turn their shown text back into a
     * dash-separated form for the picker by replacing the year, month and day resource strings.
     * They fall back to a default when the field is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guestdata_sex://性别选择
                // The listener's index addresses SexArray directly, so the popup's item order must
                // match the array.
                PopWindowDailog_U.showPersonSelectPrice(mContext,mContext.getString(R.string.newpersondataactivity_select_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int which) {
                        tv_guestdata_sex.setText(SexArray[which]);
                    }
                });
                break;
            case R.id.tv_guestdata_birth://出生日期
                String birthDateStr = tv_guestdata_birth.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {
                    // Default starting position for the birth-date wheel when nothing has been
                    // chosen yet.
                    birthDateStr = "1980-01-01";
                } else {
                    birthDateStr = birthDateStr.replace(mContext.getString(R.string.newpersondataactivity_year), "-");
                    birthDateStr = birthDateStr.replace(mContext.getString(R.string.newpersondataactivity_month), "-");
                    birthDateStr = birthDateStr.replace(mContext.getString(R.string.newpersondataactivity_day), "");
                }

                // Mode 2 marks this as a birth date for selectBirthDate's confirm check.
                selectBirthDate(birthDateStr, tv_guestdata_birth, mContext.getString(R.string.newpersondataactivity_birth_day), 2);
                break;

            case R.id.tv_guestdata_signdate://签发日期
                String signDateStr = tv_guestdata_signdate.getText().toString();
                if (TextUtils.isEmpty(signDateStr)) {
                    // Starts the wheel at the first of January five years before the current year.
                    signDateStr = GetDefaultSignDate();
                } else {
                    signDateStr = signDateStr.replace(mContext.getString(R.string.newpersondataactivity_year), "-");
                    signDateStr = signDateStr.replace(mContext.getString(R.string.newpersondataactivity_month), "-");
                    signDateStr = signDateStr.replace(mContext.getString(R.string.newpersondataactivity_day), "");
                }

                selectSignDate(signDateStr, tv_guestdata_signdate, mContext.getString(R.string.newpersondataactivity_qiafa_date));
                break;

            case R.id.tv_guestdata_deaddate://失效日期
                String deaddate = tv_guestdata_deaddate.getText().toString();
                if (TextUtils.isEmpty(deaddate)) {
                    // When empty, the default is derived from the sign-date text: ten years after
                    // it minus one day, or January first five years ahead when the sign date is
                    // also empty.
                    deaddate = AddYearDate(tv_guestdata_signdate.getText().toString());
                } else {
                    deaddate = deaddate.replace(mContext.getString(R.string.newpersondataactivity_year), "-");
                    deaddate = deaddate.replace(mContext.getString(R.string.newpersondataactivity_month), "-");
                    deaddate = deaddate.replace(mContext.getString(R.string.newpersondataactivity_day), "");
                }
                // Mode 1 makes the picker reject any expiry that is not later than today.
                selectBirthDate(deaddate, tv_guestdata_deaddate, mContext.getString(R.string.newpersondataactivity_to), 1);
                break;

            case R.id.tv_guestdata_birthprovince://出生地

                // Set before launching so that onBirthLocation knows which field the returned
                // result belongs to.
                flag = 1;
                Intent intent = new Intent();
                intent.setClass(mContext, HallProvinceActivity.class);
                // Both province pickers launch the same screen with the same extra; only flag
                // tells their results apart.
                intent.putExtra("inFlag", 1);
                mContext.startActivity(intent);
                break;

            case R.id.tv_guestdata_passportprovince://签发地

                flag = 2;
                Intent passportIntent = new Intent();
                passportIntent.setClass(mContext, HallProvinceActivity.class);
                passportIntent.putExtra("inFlag", 1);
                mContext.startActivity(passportIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the province result from the bus. Index 0 is shown as the place name and index 1 is
     * stored as the code, so the list must hold at least two entries. Which field it fills depends
     * on the last flag set by onClick; with flag 0 it does nothing.
     */
    @Subscribe
    public void onBirthLocation(ArrayList<String> strings) {
        if (flag == 1) {
            if (tv_guestdata_birthprovince != null) {
                birthCode = strings.get(1);
                tv_guestdata_birthprovince.setText(strings.get(0));
            }
        } else if (flag == 2){
            if (tv_guestdata_passportprovince != null) {
                issueCode = strings.get(1);
                tv_guestdata_passportprovince.setText(strings.get(0));
            }

        }
    }

    /**
     * 校验提交信息
     */
    private boolean CheckPostData()
    {
        // Checks fields in a fixed order and stops at the first failure, so only one field is
        // marked per call. A missing value gets a red "can't be empty" hint. A malformed value is
        // cleared first so that its red hint becomes visible.
        String CONSTANT_STR = mContext.getString(R.string.newpersondataactivity_cant_null);
        String CONSTANT_STR_DATE = "填写正确的日期";

        if (TextUtils.isEmpty(edt_guestdata_name.getText().toString().trim())) {
            edt_guestdata_name.setHint(CONSTANT_STR);
            edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isChineseName(edt_guestdata_name.getText().toString().trim())) {
            edt_guestdata_name.setText("");
            edt_guestdata_name.setHint(R.string.newpersondataactivity_name_style_wrong);
            edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(edt_guestdata_enname.getText().toString().trim())) {
            edt_guestdata_enname.setHint(CONSTANT_STR);
            edt_guestdata_enname.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isEnglishName(edt_guestdata_enname.getText().toString().trim())) {
            edt_guestdata_enname.setText("");
            edt_guestdata_enname.setHint(R.string.newpersondataactivity_info_wrong);
            edt_guestdata_enname.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        }else if(!edt_guestdata_enname.getText().toString().contains(" ")){
            DialogTip("请将姓名拼音使用一个空格分开");
            return false;

        }else if (TextUtils.isEmpty(tv_guestdata_sex.getText().toString())) {
            tv_guestdata_sex.setHint(CONSTANT_STR);
            tv_guestdata_sex.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(tv_guestdata_birth.getText().toString())) {
            tv_guestdata_birth.setHint(CONSTANT_STR);
            tv_guestdata_birth.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isValidDate(tv_guestdata_birth.getText().toString())) {
            tv_guestdata_birth.setText("");
            tv_guestdata_birth.setHint(CONSTANT_STR_DATE);
            tv_guestdata_birth.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(tv_guestdata_guoji.getText().toString())) {
            tv_guestdata_guoji.setHint(CONSTANT_STR);
            tv_guestdata_guoji.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(edt_guestdata_passportnum.getText().toString().trim())) {
            edt_guestdata_passportnum.setHint(CONSTANT_STR);
            edt_guestdata_passportnum.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isPasspordValue(edt_guestdata_passportnum.getText().toString().trim())) {
            edt_guestdata_passportnum.setText("");
            edt_guestdata_passportnum.setHint(R.string.newpersondataactivity_wrong_number);
            edt_guestdata_passportnum.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(tv_guestdata_signdate.getText().toString()) && !String_U.isValidDate(tv_guestdata_signdate.getText().toString())) {
            tv_guestdata_signdate.setHint(CONSTANT_STR);
            tv_guestdata_signdate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isValidDate(tv_guestdata_signdate.getText().toString())) {
            tv_guestdata_signdate.setText("");
            tv_guestdata_signdate.setHint(CONSTANT_STR_DATE);
            tv_guestdata_signdate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString()) && !String_U.isValidDate(tv_guestdata_deaddate.getText().toString())) {
            tv_guestdata_deaddate.setHint(CONSTANT_STR);
            tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else if (!String_U.isValidDate(tv_guestdata_deaddate.getText().toString())) {
            tv_guestdata_deaddate.setText("");
            tv_guestdata_deaddate.setHint(CONSTANT_STR_DATE);
            tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
            return false;
        } else {


            // Reached only after every format check has passed. The expiry date must lie at least
            // 180 days after now; otherwise a dialog is shown and validation fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1_signdate = null;
            Date date = new Date();
            try {
                d1_signdate = sdf.parse(tv_guestdata_deaddate.getText().toString());
                if(d1_signdate!=null&&date!=null){
                    // 180*24*60*60 is 15,552,000 and fits in an int. Multiplying by 1000L widens
                    // it to 15,552,000,000 ms before it could overflow. A date parsed with no time
                    // is midnight, so the gap is counted from that midnight to the current moment.
                    if((d1_signdate.getTime()-date.getTime())<180*24*60*60*1000L){
                        DialogTip("有效期不足6个月请修改");
                        return false;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An expiry text that cannot be parsed as yyyy-MM-dd fails validation silently,
                // with no hint shown.
                return false;
            }
            // Birth and issue place are checked last, after the expiry-length rule.
            if(TextUtils.isEmpty(tv_guestdata_birthprovince.getText().toString())){
                tv_guestdata_birthprovince.setHint(CONSTANT_STR);
                tv_guestdata_birthprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
                return false;
            }else if (TextUtils.isEmpty(tv_guestdata_passportprovince.getText().toString())){
                tv_guestdata_passportprovince.setHint(CONSTANT_STR);
                tv_guestdata_passportprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
                return false;
            }
            // Every check passed; getAnalyzePassportInfoRespData may now copy the fields.
            return true;
        }
    }

    /**
     * 选择签发时间
     */
    private String selectSignDate(final String birthdateSt, final TextView edittv, final String info) {
        PopupWindowsView popupDateMonthYear;
        WheelView year_wheelview;
        WheelView month_wheelview;
        WheelView date_wheelview;
        // The wheel's year range runs from 1900 to the current year plus ten.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new java.util.Date());
        final int maxyear = Integer.parseInt(date);
        String popwindowMsg = birthdateSt;
        // The picker opens positioned from the passed date string and is 300dp tall.
        popupDateMonthYear = WheelView_U.dateConditionPicker(mContext, popwindowMsg, 1900, maxyear + 10,
                DensityUtils.dip2px(mContext, 300));

        year_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.year_district_wheelview);
        month_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.month_district_wheelview);
        date_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopCenterTitleTextView(popupDateMonthYear, info);

        TopContent_U.setPopWindowTopLeftImageView(popupDateMonthYear).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupDateMonthYear.dismiss();
            }
        });

        TopContent_U.setPopWindowTopRightImageView(popupDateMonthYear).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();

                // comparpeToDate returns true when the chosen date is after today, so an issue
                // date in the future is refused and the picker stays open.
                if (comparpeToDate(year, month, date)) {
                    DialogTip(mContext.getString(R.string.holiday_act_qianfariqi));
                } else {
                    // The wheel item strings are joined and passed through dateFormateSt, which
                    // swaps the year and month resource strings for dashes and drops the day one.
                    String msg = year + month + date;
                    edittv.setText(dateFormateSt(msg));
                    popupDateMonthYear.dismiss();
                }

            }
        });
        popupDateMonthYear.show();
        // Returns the current year string computed above, not the chosen date. The selection
        // reaches the caller only by being written into edittv when confirmed.
        return date;
    }

    /**
     * 选择日期，falg 为 1 时选有效期，为 2 时选出生日期
     */
    private String selectBirthDate(final String popwindowmsg, final TextView edittv, String info, final int falg) {
        PopupWindowsView popupDateMonthYear;
        WheelView year_wheelview;// 年
        WheelView month_wheelview;// 月
        WheelView date_wheelview;// 日

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new java.util.Date());
        final int maxyear = Integer.parseInt(date);
        String popwindowMsg = popwindowmsg;
        popupDateMonthYear = WheelView_U.dateConditionPicker(mContext, popwindowMsg, 1900, maxyear + 10,
                DensityUtils.dip2px(mContext, 300));

        year_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.year_district_wheelview);
        month_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.month_district_wheelview);
        date_wheelview = (WheelView) popupDateMonthYear.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopCenterTitleTextView(popupDateMonthYear, info);
        TopContent_U.setPopWindowTopLeftImageView(popupDateMonthYear).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupDateMonthYear.dismiss();
            }
        });

        TopContent_U.setPopWindowTopRightImageView(popupDateMonthYear).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();

                // For an expiry date the chosen day must be later than today; otherwise a tip is
                // shown and the picker stays open.
                if ((falg == 1) && !comparpeToDate(year, month, date)) {

                    DialogTip(mContext.getString(R.string.holiday_act_youxiaoqi_date));
                } else {
                    // For a birth date a later-than-today choice raises a tip. Execution then
                    // continues below, which writes the date and closes the picker.
                    if (falg == 2 && comparpeToDate(year, month, date)) {

                        DialogTip(mContext.getString(R.string.edit_passport_act_birth_after));
                    }

                    String msg = year + month + date;
                    edittv.setText(dateFormateSt(msg));
                    popupDateMonthYear.dismiss();

                }
            }
        });
        popupDateMonthYear.show();
        // As in selectSignDate, this is the current year string; callers ignore it.
        return date;
    }

    /**
     * 转换时间格式
     */
    private String dateFormateSt(String datestr) {
        // Replaces the localised year, month and day markers so that wheel text becomes a
        // dash-separated date that CheckPostData's isValidDate and yyyy-MM-dd parsing can read.
        datestr = datestr.replace(mContext.getString(R.string.newpersondataactivity_year), "-");
        datestr = datestr.replace(mContext.getString(R.string.newpersondataactivity_month), "-");
        datestr = datestr.replace(mContext.getString(R.string.newpersondataactivity_day), "");
        return datestr;
    }

    /**
     * Returns true when the given date falls on or after tomorrow, meaning it is later than today.
     * Parse failures are caught and give false.
     */
    public boolean comparpeToDate(String year, String month, String day) {//true 日期晚于今天

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The joined wheel strings must match this pattern, literal 年 and 月 included, or parsing
        // fails and the method returns false.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd");

        boolean flag = false;

        // Uses the date of now plus 24 hours, so "today" compared against is really tomorrow.
        CalendarData mCalendarData = CalendarUtils.getTodayFormat((System.currentTimeMillis() + 24 * 3600 * 1000));

        try {
            String tomothTimeStr = "";

            // Pads a one-character month or day with a leading zero, so month "5" and day "7"
            // become "0507" before parsing.
            if (!TextUtils.isEmpty(month) && month.length() == 1) {
                tomothTimeStr = "0" + month;
            } else {
                tomothTimeStr = "" + month;
            }

            if (!TextUtils.isEmpty(day) && day.length() == 1) {
                tomothTimeStr = tomothTimeStr + "0" + day;
            } else {
                tomothTimeStr = tomothTimeStr + "" + day;
            }

            // SimpleDateFormat is lenient by default, so single-digit month or day parts from
            // CalendarData still parse.
            Date dateNow = formatter.parse(mCalendarData.getYear() + "-" + mCalendarData.getMonth() + "-" + mCalendarData.getDay());

            Date timeSet = formatter1.parse(year + tomothTimeStr);

            int result = dateNow.compareTo(timeSet);

            // Date.compareTo returns -1, 0 or 1. Anything but 1 means tomorrow is not after the
            // chosen date. For example, choosing tomorrow gives 0 and the result is true.
            if (result != 1) {

                flag = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 提示框
     */
    private void DialogTip(String msg) {
        String message;
        // An empty message falls back to a default resource text.
        if (TextUtils.isEmpty(msg)) {
            message = mContext.getString(R.string.holiday_act_not_null);
        } else {
            message = msg;
        }

        // The dialog has one confirm button. The second button text is empty, and both callbacks
        // below only dismiss.
        final MyDialog Dialog = Dialog_U.showHintDialog(mContext,
                mContext.getString(R.string.holiday_act_xiaobaitishi),
                message,
                mContext.getString(R.string.holiday_act_sure), "");
        Dialog.show();

        Dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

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

    /**
     * Default starting point for the issue-date picker: January first of the year five years
     * before now, formatted yyyy-MM-dd.
     */
    private String GetDefaultSignDate() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // The year is shifted before month and day are pinned, so the result is always the first
        // day of that earlier year.
        c.add(Calendar.YEAR, -5);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);

        Date nowDay = c.getTime();
        String nowDayStr = format.format(nowDay.getTime());

        return nowDayStr;
    }


    /**
     * Suggests an expiry date. With no start it gives January first five years ahead. Otherwise it
     * gives the start plus ten years minus one day, so a start of Y-03-15 yields (Y+10)-03-14, and
     * a start of Y-03-01 yields (Y+10)-02-28 or 02-29 depending on leap year.
     */
    private String AddYearDate(String startdate) {

        String nowDayStr;

        if (TextUtils.isEmpty(startdate)) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, 5);
            c.set(Calendar.MONTH, 0);
            c.set(Calendar.DAY_OF_MONTH, 1);

            Date nowDay = c.getTime();
            nowDayStr = format.format(nowDay.getTime());

        } else {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                // If the start text does not parse, the calendar keeps the current time, and the
                // ten-year shift below is applied from today.
                c.setTime(format.parse(startdate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c.add(Calendar.YEAR, 10);
            c.add(Calendar.DATE, -1);

            Date nowDay = c.getTime();
            nowDayStr = format.format(nowDay.getTime());

        }
        return nowDayStr;
    }
}
