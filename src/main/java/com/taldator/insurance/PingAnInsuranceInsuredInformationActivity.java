/*
 * Collects and checks one insured person's details and the policy's start and end dates, then
 * returns them to the calling screen as an AnInsuredData extra. onCreate binds the views, then
 * reads the intent: the selected InsuranceDetail sets the default dates and whether the end date
 * is fixed. An existing PassengerInfData, when editing, pre-fills the form. Date picks go out to
 * VisaSelcetNewActivity and come back through onActivityResult, which keeps current_start_date and
 * current_end_date in step with the two date labels. On save, getDataFromView copies the form into
 * fields, check_insured_info validates them in a fixed order, and only a full pass builds the
 * result and finishes.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PingAnInsuranceInsuredInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index order matters: the picker writes SexArray[position] into the label, and saving maps
     * the first entry to sex code 1 and any other text to 2.
     */
    final String[] SexArray = {"男", "女"};
    /**
     * Labels shown in the certificate picker; Tools_U.getIntype turns a chosen label into its
     * numeric type code. getData replaces the whole array with the passport entry alone for
     * Schengen products.
     */
    private String[] CardArray = {"身份证*办理申根签证，请用护照信息投保", "护照", "军官证", "台胞证", "港澳通行证", "其他证件"};//证件名称组合;

    private String insured_surname;//姓
    private String insured_name;//中文姓名
    private String insured_name_spell;//姓名拼音
    private String insured_sex;//性别
    private String insured_birthday;//出生日期
    private String insured_certificate_type;//证件类型
    private String insured_certificate_number;//证件号
    private String insured_phone_number;//电话
    private String insured_email;//邮箱

    /**
     * Read only by the birthday click handler; while it is empty the picker opens at 1980-01-01.
     */
    private String birthDate = null;
    private String insurance_effect_start_date;
    private String insurance_effect_end_date;

    /**
     * Set only when the screen title says it is editing an existing insured person; while null the
     * form starts from defaults.
     */
    private PassengerInfData mOrderContactInfo = null;

    private Button btn_ensure_and_save;

    private TextView tv_insured_birthday;
    private TextView tv_insured_certificate_type;
    private TextView tv_insured_sex;
    private TextView tv_start_date, tv_end_date, tv_insurance_end_v;
    private LinearLayout rl_start_date, rl_end_date;
    private EditText et_insured_name, et_insured_name_spell;
    private EditText et_insured_certificate_number;
    private EditText et_insured_phone_number;
    private EditText et_insured_email;
    /**
     * Plain yyyy-MM-dd dates without the time suffix that the labels show; the pickers are seeded
     * from these and the end picker's allowed range is computed from current_start_date.
     */
    private String current_start_date;
    private String current_end_date;
    private InsuranceDetail insurance_select;

    /**
     * Holds the product's Schengen flag; "1" limits certificates to passports both in the picker
     * and when pre-filling from a saved passenger.
     */
    private String isShenGen = "";
    /**
     * True for annual products, where the end date follows from the start date and the end-date
     * row is disabled.
     */
    private boolean isYear;
    public CharacterParser characterParser = CharacterParser.getInstance();//汉字转拼音类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insured_information);
        // initView must run first because setOnclick and getData use the view fields it assigns;
        // getData also overwrites the default title that initView sets.
        initView();
        setOnclick();
        getData();
    }

    /**
     * Fills the form from the launching intent. It sets a default start of tomorrow and an end
     * date from the product's maximum day count, applies the Schengen restriction, then pre-fills
     * the passenger's details when editing.
     */
    @SuppressLint("SimpleDateFormat")
    private void getData() {
        Intent intent_insured = getIntent();
        insurance_select = (InsuranceDetail) intent_insured.getSerializableExtra("insurance_detail");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Cover starts tomorrow by default; the same calendar is later moved forward to compute
        // the end date, so it must not be reset in between.
        calendar.add(Calendar.DATE, 1);
        String  startDate = format.format(calendar.getTime());
        tv_start_date.setText(startDate+" 00:00:00");
        current_start_date = format.format(calendar.getTime());

        if (insurance_select != null) {
            // If either day count fails to parse, both stay at whatever was parsed before the
            // failure, so a fully unparsable pair is 0 and 0 and the product counts as non-annual.
            int minDayInt = 0;
            int maxDayInt = 0;
            try {
                minDayInt = Integer.parseInt(insurance_select.getInsurance_minday());
                maxDayInt = Integer.parseInt(insurance_select.getInsurance_maxday());
            } catch (NumberFormatException e) {

            }
            // A product counts as annual when its day range spans at least 365 days, e.g. minday 1
            // and maxday 366 give 365, so isYear is true and the user cannot pick the end date.
            if ((maxDayInt - minDayInt) >= 365) {
                isYear = true;
                rl_end_date.setEnabled(false);
                // Removing the compound drawables hides the row's indicator icon so the disabled
                // end-date row does not look tappable.
                tv_insurance_end_v.setCompoundDrawables(null, null, null, null);
            } else {
                isYear = false;
                rl_end_date.setEnabled(true);
            }
            String maxDay = insurance_select.getInsurance_maxday();
            if (String_U.String2Int(maxDay) && !TextUtils.isEmpty(maxDay)) {
                // Moving maxDay-1 days from the start makes the start day count as day one, e.g.
                // start 2023-05-10 with maxday 30 ends 2023-06-08.
                calendar.add(Calendar.DATE, Integer.parseInt(maxDay) - 1);
                // For annual products whose start isLeapYear reports as leap, one more day is
                // taken off, e.g. start 2024-03-01 with maxday 366 gives 2025-03-01, then
                // 2025-02-28.
                if(isLeapYear(startDate)&&isYear){
                    calendar.add(Calendar.DATE, -1);
                    current_end_date = format.format(calendar.getTime());
                    tv_end_date.setText(format.format(calendar.getTime())+" 23:59:59");
                }else {
                    tv_end_date.setText(format.format(calendar.getTime())+" 23:59:59");
                    current_end_date = format.format(calendar.getTime());
                }

            }
            isShenGen = insurance_select.getSchengen();
            // Schengen products may be insured only with a passport, so the picker is reduced to
            // that single entry.
            if (isShenGen.equals("1")) {
                CardArray = new String[]{"护照"};
            }
        }

        String insured_title = intent_insured.getStringExtra("contact_title");
        TextView topTitleTextView = (TextView) findViewById(R.id.top_title_center_textView);
        topTitleTextView.setText(insured_title);

        // Edit mode is detected only by this exact title text; with any other title the saved
        // passenger extra is ignored.
        if (insured_title.equals("修改被保人资料")) {
            mOrderContactInfo = (PassengerInfData) intent_insured.getSerializableExtra("pingan_insurance_insured");
        }

        // A new insured person starts with passport and male preselected.
        if (mOrderContactInfo == null) {
            tv_insured_certificate_type.setText("护照");
            tv_insured_sex.setText("男");
        } else {
            et_insured_name.setText(mOrderContactInfo.getName());
            // The stored surname and given name spellings are joined with no separator, so they
            // pass the pinyin check on save only if the parser's output is also unspaced.
            et_insured_name_spell.setText(mOrderContactInfo.getE_xing() + mOrderContactInfo.getE_name());
            if (mOrderContactInfo.getSex().equals("1")) {
                tv_insured_sex.setText("男");
            } else {
                tv_insured_sex.setText("女");
            }
            et_insured_phone_number.setText(mOrderContactInfo.getMobile());
            et_insured_email.setText(mOrderContactInfo.getEmail());
            // The stored birthday in yyyy/MM/dd HH:mm:ss form is shown as yyyy年MM月dd日.
            tv_insured_birthday.setText(Date_U.getStringData(mOrderContactInfo.getBirthday(), "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日"));

            ArrayList<PassengerInfDataCards> list_IdCards = mOrderContactInfo.getCertificates();
            if (list_IdCards != null && list_IdCards.size() > 0) {
                // For Schengen products only a certificate of type "2" is loaded; if the passenger
                // has none, the certificate fields keep their current content and SelectedCardType
                // stays empty.
                if (isShenGen.equals("1")) {
                    for (PassengerInfDataCards passengerInfDataCards : list_IdCards) {
                        if (passengerInfDataCards.getId_type().equals("2")) {
                            tv_insured_certificate_type.setText(Tools_U.getCardType(passengerInfDataCards.getId_type()));
                            SelectedCardType = Tools_U.getCardType(passengerInfDataCards.getId_type());
                            et_insured_certificate_number.setText(passengerInfDataCards.getId_num());
                            break;
                        }
                    }
                } else {
                    // Every branch breaks on its first pass, so whatever the first certificate's
                    // type is, its type and number are copied.
                    String mId_type = "";
                    String mId_num = "";
                    // only the first certificate is taken
                    for (PassengerInfDataCards passengerInfDataCards : list_IdCards) {
                        if (passengerInfDataCards.getId_type().equals("2")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else if (passengerInfDataCards.getId_type().equals("1")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else if (passengerInfDataCards.getId_type().equals("3")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else if (passengerInfDataCards.getId_type().equals("5")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else if (passengerInfDataCards.getId_type().equals("6")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else if (passengerInfDataCards.getId_type().equals("9")) {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        } else {
                            mId_type = passengerInfDataCards.getId_type();
                            mId_num = passengerInfDataCards.getId_num();
                            break;
                        }
                    }
                    // Both the label and SelectedCardType receive the same converted name, so a
                    // later pick of that same label keeps the loaded number.
                    tv_insured_certificate_type.setText(Tools_U.ConvertToPingAnType(mId_type));
                    SelectedCardType = Tools_U.ConvertToPingAnType(mId_type);
                    et_insured_certificate_number.setText(mId_num);
                }
            }
        }
    }

    /**
     * Returns true only when the date's year is a leap year and its month is after February, e.g.
     * 2024-03-15 gives true, while 2024-01-10 and 2023-05-01 give false.
     */
    private boolean isLeapYear(String dateStr) {
        boolean result = false;
        if(!TextUtils.isEmpty(dateStr)){
            try {
                // Expects yyyy-MM-dd; a shorter or non-numeric string throws inside the try and
                // the method returns false.
                int year = Integer.parseInt(dateStr.substring(0, 4));
                int month = Integer.parseInt(dateStr.substring(5, 7));
                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so 2000 is
                // leap and 1900 is not.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    if(month>2){
                        result = true;
                    }
                }

            }catch (Exception e){

            }
        }
        return result;
    }

    /**
     * Copies the trimmed text of every form view into the insured_* and insurance_effect_* fields;
     * check_insured_info and the save handler read only these copies, so this must run first.
     */
    private void getDataFromView() {
        insured_name = et_insured_name.getText().toString().trim();
        insured_name_spell = et_insured_name_spell.getText().toString().trim();
        insured_sex = tv_insured_sex.getText().toString().trim();
        insured_birthday = tv_insured_birthday.getText().toString().trim();
        insured_certificate_type = tv_insured_certificate_type.getText().toString().trim();
        insured_certificate_number = et_insured_certificate_number.getText().toString().trim();
        insured_phone_number = et_insured_phone_number.getText().toString().trim();
        insured_email = et_insured_email.getText().toString().trim();

        // These keep the " 00:00:00" and " 23:59:59" suffixes; the save handler strips them again
        // by parsing with a date-only pattern.
        insurance_effect_start_date = tv_start_date.getText().toString().trim();
        insurance_effect_end_date = tv_end_date.getText().toString().trim();
        insured_certificate_type = tv_insured_certificate_type.getText().toString().trim();
    }

    /**
     * Routes the back button, the save button, the birthday, certificate-type and sex labels and
     * both date rows to onClick.
     */
    private void setOnclick() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        btn_ensure_and_save.setOnClickListener(this);
        tv_insured_birthday.setOnClickListener(this);
        tv_insured_certificate_type.setOnClickListener(this);
        tv_insured_sex.setOnClickListener(this);
        rl_start_date.setOnClickListener(this);
        rl_end_date.setOnClickListener(this);
    }

    /**
     * Looks up every view this screen uses; getData later replaces the title set here when the
     * intent supplies one.
     */
    private void initView() {
        tv_insured_certificate_type = (TextView) findViewById(R.id.tv_insured_certificate_type);
        tv_start_date = (TextView) findViewById(R.id.tv_insurance_start_time);
        tv_end_date = (TextView) findViewById(R.id.tv_insurance_end_time);
        tv_insurance_end_v = (TextView) findViewById(R.id.tv_insurance_end_v);
        rl_start_date = (LinearLayout) findViewById(R.id.rl_start_date);
        rl_end_date = (LinearLayout) findViewById(R.id.rl_end_date);

        et_insured_name = (EditText) findViewById(R.id.et_insured_name);
        et_insured_name_spell = (EditText) findViewById(R.id.et_insured_name_spell);
        tv_insured_sex = (TextView) findViewById(R.id.tv_insured_sex);
        tv_insured_birthday = (TextView) findViewById(R.id.tv_insured_birthday);
        tv_insured_certificate_type = (TextView) findViewById(R.id.tv_insured_certificate_type);
        et_insured_certificate_number = (EditText) findViewById(R.id.et_insured_certificate_number);
        et_insured_phone_number = (EditText) findViewById(R.id.et_insured_phone_number);
        et_insured_email = (EditText) findViewById(R.id.et_insured_mailbox);
        btn_ensure_and_save = (Button) findViewById(R.id.btn_save_insured_information);

        TextView topTitleTextView = (TextView) findViewById(R.id.top_title_center_textView);
        topTitleTextView.setText("填写被保人资料");
        TopContent_U.setTopLeftImageView(this);
    }

    /**
     * 页面跳转返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x06e is the request sent for the start date and 0x06f for the end date; both arrive
        // with resultCode 102 and the chosen yyyy-MM-dd date in "current_select_date".
        switch (requestCode) {
            case 0x06e:
                if (data != null && resultCode == 102) {
                    String current_select_data = data.getStringExtra("current_select_date");
                    current_start_date = current_select_data;
                    // The old end date is cleared first so that, if the recomputation below
                    // throws, the end stays empty and saving asks for an end date.
                    current_end_date = "";
                    tv_end_date.setText("");
                    tv_start_date.setText(current_select_data+" 00:00:00");
                    try {
                        if (insurance_select != null) {
                            int maxDay = Integer.parseInt(insurance_select.getInsurance_maxday());
                            // The end is offset maxDay-1 days from the new start, matching
                            // getData, so the start day counts as day one.
                            String endEndStr = Date_U.getAfterNumberDate(current_start_date, maxDay - 1);
                            if(isYear){
                                // Annual products take one further day off when the new start is
                                // in a leap year after February, as getData does.
                                if(isLeapYear(current_start_date)){
                                    String endEndStr1 = Date_U.getAfterNumberDate(current_start_date, maxDay - 2);
                                    current_end_date = endEndStr1;
                                    tv_end_date.setText(endEndStr1+" 23:59:59");
                                    rl_end_date.setEnabled(false);
                                }else {
                                    current_end_date = endEndStr;
                                    tv_end_date.setText(endEndStr+" 23:59:59");
                                    rl_end_date.setEnabled(false);
                                }
                            }else {
                                current_end_date = endEndStr;
                                tv_end_date.setText(endEndStr+" 23:59:59");
                                rl_end_date.setEnabled(false);
                                rl_end_date.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
                break;
            case 0x06f:
                if (data != null && resultCode == 102) {
                    String current_select_data = data.getStringExtra("current_select_date");
                    // The end date chosen by the user is stored bare and shown with the end-of-day
                    // time.
                    current_end_date = current_select_data;
                    tv_end_date.setText(current_select_data+" 23:59:59");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                this.onBackPressed();
                break;
            case R.id.rl_start_date:

                // Opens the date picker for the start date, seeded with the current start and
                // bounded by a last date 179 days after today.
                Date nowDate = new Date();
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String sb = format.format(nowDate.getTime());

                int mNoHandleDays = Date_U.getTodayDays(new Date().getTime());
                String endDateStr = Date_U.getAfterNumberDate(sb, 179);

                Intent intent_insured_data = new Intent(this, VisaSelcetNewActivity.class);
                intent_insured_data.putExtra("no_handle_days", mNoHandleDays);
                intent_insured_data.putExtra("urgent_handle_days", 0);
                intent_insured_data.putExtra("current_select_date", current_start_date);
                intent_insured_data.putExtra("endDateStr", endDateStr);
                startActivityForResult(intent_insured_data, 0x06e);

                break;
            case R.id.rl_end_date:
                // The end picker's range is derived from the start date, so it cannot open before
                // a start exists.
                if (TextUtils.isEmpty(current_start_date)) {
                    Toast_U.showToast(this, "请先选择生效日期");
                    break;
                }

                int min_no_handle_days = 0;
                int max_no_handle_days = 0;
                try {
                    if (insurance_select != null) {
                        min_no_handle_days = Integer.parseInt(insurance_select.getInsurance_minday());
                        max_no_handle_days = Integer.parseInt(insurance_select.getInsurance_maxday());
                        // The allowed end range is minday-1 to maxday-1 days after the start, e.g.
                        // minday 1 and maxday 30 give offsets 0 and 29; with no product both
                        // offsets stay 0.
                        min_no_handle_days = min_no_handle_days - 1;
                        max_no_handle_days = max_no_handle_days - 1;
                    }
                } catch (Exception e) {

                }

                Log_U.SystemOut("=====min===max====="+min_no_handle_days+"===="+max_no_handle_days+"====="+current_start_date);
                final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                // startStr is the earliest and endEndStr the latest end date the picker may offer.
                String startStr = Date_U.getAfterNumberDate(current_start_date, min_no_handle_days);
                String endEndStr = Date_U.getAfterNumberDate(current_start_date, max_no_handle_days);
                Log_U.SystemOut("=====min===max====="+startStr+"===="+endEndStr);
                Date date = null;
                try {
                    date = format1.parse(startStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If startStr cannot be parsed, the picker is not opened and the start-date prompt
                // is shown instead.
                if(date==null){
                    Toast_U.showToast(this, "请先选择生效日期");
                    break;
                }

                // The earliest end date is converted to a day count for the picker's
                // "no_handle_days" extra, the same extra the start picker fills from today.
                int mEndNoHandleDays = Date_U.getTodayDays(date.getTime());
                Intent intent_insured_end_data = new Intent(this, VisaSelcetNewActivity.class);
                intent_insured_end_data.putExtra("no_handle_days", mEndNoHandleDays);
                intent_insured_end_data.putExtra("urgent_handle_days", 0);
                intent_insured_end_data.putExtra("current_select_date", current_end_date);
                intent_insured_end_data.putExtra("endDateStr", endEndStr);
                intent_insured_end_data.putExtra("startStr", startStr);
                startActivityForResult(intent_insured_end_data, 0x06f);

                break;
            case R.id.tv_insured_sex:
                // Sex is chosen from a popup list; the label takes the chosen entry directly.
                PopWindowDailog_U.showPersonSelectPrice(this, "请选择性别", SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        tv_insured_sex.setText(SexArray[position]);
                    }
                });
                break;
            case R.id.tv_insured_birthday:
                String birthDay = birthDate;
                // Chinese year, month and day markers are turned into dashes so the picker gets a
                // yyyy-MM-dd default.
                if (TextUtils.isEmpty(birthDay))
                {
                    birthDay = "1980-01-01";
                }

                else
                {
                    birthDay = birthDay.replace("年", "-");
                    birthDay = birthDay.replace("月", "-");
                    birthDay = birthDay.replace("日", "");
                }

                selectBirthDate(birthDay, tv_insured_birthday, "出生日期");
                break;
            case R.id.tv_insured_certificate_type:

                // The picker reads CardArray when it is tapped, so the Schengen restriction from
                // getData is in effect.
                PopWindowDailog_U.showPersonSelectPrice(this, "证件类型", CardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        tv_insured_certificate_type.setText(CardArray[position]);
                        // With no number typed, only types "1" and "9" change the input hint;
                        // other types leave the previous hint.
                        if (TextUtils.isEmpty(et_insured_certificate_number.getText().toString())) {
                            String id_type = Tools_U.getIntype(CardArray[position]);
                            if (id_type.equals("1")) {
                                et_insured_certificate_number.setHint("如还未办理身份证，可以查看其户口本中的身份证号码填入");
                            } else if (id_type.equals("9")) {
                                et_insured_certificate_number.setHint("如还未办理户口，可选择证件类型为“其他”，填写出生证号码");
                            }
                        } else {
                            // A typed number is cleared when the type changes. Because
                            // SelectedCardType starts empty, the first pick in a new form clears
                            // any number already typed.
                            if (!SelectedCardType.equals(CardArray[position])) {
                                et_insured_certificate_number.setText("");
                            }
                        }
                        SelectedCardType = CardArray[position];
                    }
                });
                break;
            case R.id.btn_save_insured_information:
                // Form text must be copied into fields before validation, since check_insured_info
                // reads only those copies.
                getDataFromView();
                if (check_insured_info()) {
                    AnInsuredData insuredData = new AnInsuredData();
                    insuredData.setName_cn(insured_name);
                    insuredData.setName_en(insured_name_spell);
                    // Sex is sent as a number: 1 when the label equals the first SexArray entry, 2
                    // otherwise.
                    int sex_number = 1;
                    if (insured_sex.equals("男")) {
                        sex_number = 1;
                    } else {
                        sex_number = 2;
                    }
                    insuredData.setSex(sex_number);
                    insuredData.setBirthday(insured_birthday);
                    insuredData.setId_number(insured_certificate_number);
                    // The label is turned back into its type code, which parseInt requires to be
                    // numeric.
                    insuredData.setId_type(Integer.parseInt(Tools_U.getIntype(insured_certificate_type)));
                    // For type "2", the certificate number is also sent as the passport number.
                    if (String_U.equal(Tools_U.getIntype(insured_certificate_type), "2")) {
                        insuredData.setPassport_number(insured_certificate_number);
                    }
                    insuredData.setId_number(insured_certificate_number);
                    insuredData.setPhone(insured_phone_number);
                    insuredData.setEmail(insured_email);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Parsing with a date-only pattern reads just the leading date, e.g.
                        // "2024-05-10 00:00:00" is sent as "2024-05-10". On a ParseException the
                        // trace is printed and saving still continues.
                        insuredData.setEffective_startdate(dateFormat.format(dateFormat.parse(insurance_effect_start_date)));
                        insuredData.setEffective_enddate(dateFormat.format(dateFormat.parse(insurance_effect_end_date)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    Intent intent = new Intent(this, PingAnInsuranceSubmitOrderActivity.class);
                    intent.putExtra("aninsurance_insured_select", insuredData);

                    // -1 equals Activity.RESULT_OK; the caller receives the insured data under
                    // "aninsurance_insured_select", and the activity named in the intent is not
                    // started here.
                    setResult(-1, intent);
                    finish();

                }
                break;
        }
    }

    /**
     * Checks the copied fields in a fixed order and stops at the first failure, showing its
     * message in a dialog and returning false. It returns true only when every check passes.
     */
    @SuppressLint("DefaultLocale")
    private boolean check_insured_info() {
        boolean tag = false;
        if (TextUtils.isEmpty(insurance_effect_start_date)) {
            DialogTip("请选择生效日期");
        } else if (TextUtils.isEmpty(insurance_effect_end_date)) {
            DialogTip("请选择结束日期");
        } else if (TextUtils.isEmpty(insured_name)) {
            DialogTip("中文姓名不能为空");
        } else if (!String_U.isChinese(insured_name)) {
            DialogTip("请输入正确的中文姓名");
        } else if (TextUtils.isEmpty(insured_name_spell)) {
            DialogTip("姓名拼音不能为空");
        } else if (!characterParser.getSelling(insured_name).equals(insured_name_spell.toLowerCase())) {
            DialogTip("请输入正确的姓名拼音");
        } else if (TextUtils.isEmpty(insured_sex)) {
            DialogTip("性别不能为空");
        } else if (TextUtils.isEmpty(insured_birthday)) {
            DialogTip("出生日期不能为空");
        } else if (TextUtils.isEmpty(insured_certificate_number)) {
            DialogTip("证件信息不能为空");
        } else {
            // Format checks exist only for types "1", "2" and "6"; any other type passes with just
            // the non-empty check above.
            String certificate_type = Tools_U.getIntype(insured_certificate_type);
            if (certificate_type.equals("1")) {// 身份证
                if (!Tools_U.isIDNumValid(insured_certificate_number)) {
                    DialogTip("请输入正确的证件信息");
                    return tag;
                } else if (!String_U.checkBirthdayEqualCardId(insured_birthday, insured_certificate_number)) {
                    DialogTip("您的证件信息的生日日期跟你的出生日期不一致，请核对");
                    return tag;
                }
            } else if (certificate_type.equals("2")) {// 护照
                if (!String_U.isPassport(insured_certificate_number, true)) {
                    DialogTip("请输入正确的证件信息");
                    return tag;
                }
            } else if (certificate_type.equals("6")) {// 港澳通行证
                if (!String_U.checkHkongMacao(insured_certificate_number)) {
                    DialogTip("请输入正确的证件信息");
                    return tag;
                }
            }
            // Phone and email are optional: each is checked only when something was entered.
            if (!TextUtils.isEmpty(insured_phone_number) && (!String_U.isMobileNum(insured_phone_number))) {
                DialogTip("请输入正确的手机号码");
            } else if (!TextUtils.isEmpty(insured_email) && (!String_U.isEmail(insured_email))) {
                DialogTip("请输入正确的邮箱");
            } else {
                tag = true;
            }
        }
        return tag;
    }

    /**
     * Label of the certificate type last chosen or loaded; the picker compares against it to
     * decide whether to clear a typed number.
     */
    private String SelectedCardType = "";

    // 生日时间选择控件
    private void selectBirthDate(String defaultDateStr, final TextView tv_insured_birthday, String title) {

        // Years on the picker run from 1900 to ten years after the current year, and the popup is
        // 40% of the screen height.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());

        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));

        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, title);
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                datePopWindow.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The three wheel strings are joined and passed through dateFormateSt, so the
                // label gets a dashed date as long as the wheels carry the Chinese markers.
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();

                String dateStr = year + month + date;
                tv_insured_birthday.setText(dateFormateSt(dateStr));
                datePopWindow.dismiss();
            }

        });
        datePopWindow.show();
    }


    /**
     * Turns a Chinese-marked date into dashed form, e.g. 1990年05月12日 becomes 1990-05-12.
     */
    private String dateFormateSt(String datestr) {
        String str = datestr.replace("年", "-");
        str = str.replace("月", "-");
        str = str.replace("日", "");
        return str;
    }


    /**
     * Shows a one-button hint dialog; an empty tip falls back to a generic "cannot be empty"
     * message, and either button dismisses it.
     */
    private void DialogTip(String tip) {
        MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", TextUtils.isEmpty(tip) ? "此项内容不能为空" : tip, "确定", "");
        dialog.show();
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
}
