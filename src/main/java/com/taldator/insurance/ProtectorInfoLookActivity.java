/*
 * Shows one person's details for an insurance order, filled from an AnInsuredData passed in the
 * launching intent. The intent also supplies a tag (1 or 2) that picks the title, the
 * optional-field hints and the age and contact rules, plus an isShengen flag and a country code
 * that narrow the certificate types. onCreate sets the layout, then initView, then initData. The
 * save click runs checkPostData, which stops at the first failed rule and shows it in a dialog.
 * Only when every rule passes does saveInfo write the fields back into the same AnInsuredData and
 * return it as the result. Subclasses change the layout, the title prefix and the extra result
 * data through three protected hooks.
 */
package com.taldator.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.request.AnInsuredData;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.MyDialog.OnDialogButtonClickListener;
import com.taldator.views.PopupWindowsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * One activity serves as its own click listener. onClick dispatches on the id of the view that was
 * clicked.
 */
public class ProtectorInfoLookActivity extends BaseActivity implements
        OnClickListener {

    private TextView top_tip;
    private EditText edt_protector_name, edt_protector_surname_spell,
            edt_protector_mobile, edt_protector_email, edt_protector_idcard;
    protected TextView tv_protector_idcardtype, tv_protector_sex,
            tv_protector_birth;
    /**
     * The labels offered by selectSex. saveInfo treats only the first label (male) as sex 1. These
     * arrays are built while the activity object is constructed, before onCreate, so they read
     * strings through the application instance rather than the activity.
     */
    private String[] SexArray = {
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_male),
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_female)};

    /**
     * The full list of certificate labels for the type picker. initView may replace this whole
     * array with a single entry before the picker is ever shown.
     */
    private String[] CardArray = {
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_shenfen_card)
                    + "*"
                    + MainApp.getInstance().getString(
                    R.string.xs_banliqianzheng),
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_passport),
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_junguan_card),
            MainApp.getInstance()
                    .getString(
                            R.string.starrinsuranceprotectorinfoactivity_taibao_card),
            MainApp.getInstance()
                    .getString(
                            R.string.starrinsuranceprotectorinfoactivity_gangaotai_card),
            MainApp.getInstance().getString(
                    R.string.starrinsuranceprotectorinfoactivity_other_card)};


    protected String str_birth = "";

    /**
     * Read from the "aninsurance_proctector_tag" extra. 0, the default when the extra is missing,
     * closes the screen at once. 1 and 2 pick different titles and validation rules.
     */
    protected int strTag;
    /**
     * Arrives in the "aninsurance_proctector_select" extra and may be null. saveInfo creates one
     * in that case, so the result always carries an object.
     */
    private AnInsuredData mAnInsuredData;

    /**
     * When true, and the person is under tag 1 outside "TW", the passport is the only type that
     * validation accepts.
     */
    private boolean isShengen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups in initView need this layout to be set first, so the order of these
        // calls matters.
        setContentView(layoutId());
        initView();
        initData();
    }

    /** The layout of this screen; the editing screen that extends it has its own. */
    protected int layoutId() {
        return R.layout.activity_starr_protector_look;
    }

    /** The word before the title ("查看" here, as this screen only shows the person). */
    protected String titlePrefix() {
        return "查看";
    }

    /** Extras that go back with the saved person, beside it. */
    protected void putResultExtras(Intent intent) {
    }

    public CharacterParser characterParser = CharacterParser.getInstance();

    private void initView() {

        // Both narrowing checks run in turn, so "TW" wins when both apply. For example, isShengen
        // true with country "TW" leaves only the _taibao_card label.
        isShengen = getIntent().getBooleanExtra("isShengen", false);
        if (isShengen) {
            CardArray = new String[]{getString(R.string.starrinsuranceprotectorinfoactivity_passport)};
        }
        if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
            CardArray = new String[]{getString(R.string.starrinsuranceprotectorinfoactivity_taibao_card)};
        }

        // Only the back image gets this activity as its listener here. onClick also handles the
        // save and clear ids.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        top_tip = (TextView) findViewById(R.id.top_tip);
        edt_protector_name = (EditText) findViewById(R.id.et_insured_name);
        edt_protector_surname_spell = (EditText) findViewById(R.id.et_insured_surname_spell_text);

        tv_protector_sex = (TextView) findViewById(R.id.tv_insured_sex);
        tv_protector_birth = (TextView) findViewById(R.id.tv_insured_birthday);

        tv_protector_idcardtype = (TextView) findViewById(R.id.tv_insured_certificate_type);

        edt_protector_idcard = (EditText) findViewById(R.id.et_insured_certificate_number);


        // Only the hint of the certificate number field changes for "TW"; its content does not.
        // Any exception here is printed and set-up goes on.
        try {
            if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
                edt_protector_idcard.setHint(R.string.starrinsuranceprotectorinfoactivity_taiwan_baoxian);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        edt_protector_mobile = (EditText) findViewById(R.id.et_insured_phone_number);
        edt_protector_email = (EditText) findViewById(R.id.et_insured_mailbox);

    }

    /**
     * Both extras must be read before any view is filled, because strTag decides the texts used
     * below.
     */
    private void initData() {
        mAnInsuredData = (AnInsuredData) getIntent().getSerializableExtra("aninsurance_proctector_select");
        strTag = getIntent().getIntExtra("aninsurance_proctector_tag", 0);

        // With no tag the screen closes before any field is filled.
        if (strTag == 0) {
            onBackPressed();
        } else {

            // The small tip joins the _bei string (tag 1) or the _tou string (any other tag) with
            // _baorenxinxi. The top title below uses the same choice but a different suffix
            // string.
            top_tip.setText((strTag == 1
                    ? getString(R.string.starrinsuranceprotectorinfoactivity_bei)
                    : getString(R.string.starrinsuranceprotectorinfoactivity_tou))
                    + getString(R.string.starrinsuranceprotectorinfoactivity_baorenxinxi));

            // Under tag 1, mobile and email get the _xuantian hint. checkPostData also demands
            // mobile and email only under tag 2.
            if (strTag == 1) {
                edt_protector_mobile.setHint(R.string.starrinsuranceprotectorinfoactivity_xuantian);

                edt_protector_email.setHint(R.string.starrinsuranceprotectorinfoactivity_xuantian);
            }

            // The title is titlePrefix() plus the tag word plus _baoren_xinxi, so a subclass that
            // overrides titlePrefix changes only its first part.
            StringBuilder title = new StringBuilder();

            title.append(titlePrefix());

            title.append((strTag == 1 ? getString(R
                    .string.starrinsuranceprotectorinfoactivity_bei) : getString(R
                    .string.starrinsuranceprotectorinfoactivity_tou)))
                    .append(getString(R
                            .string.starrinsuranceprotectorinfoactivity_baoren_xinxi));

            TopContent_U.setTopCenterTitleTextView(this, title.toString());

            if (mAnInsuredData != null) {
                edt_protector_name.setText(mAnInsuredData.getName_cn());
                edt_protector_surname_spell.setText(mAnInsuredData.getName_en());


                // Any sex value other than 1, including 0 or 2, is shown as female.
                if (mAnInsuredData.getSex() == 1) {
                    tv_protector_sex.setText(getString(R
                            .string.starrinsuranceprotectorinfoactivity_male));
                } else {
                    tv_protector_sex.setText(getString(R
                            .string.starrinsuranceprotectorinfoactivity_female));
                }


                // The stored birthday is cut at its first space before it is shown, so a time part
                // never reaches the view.
                if (!TextUtils.isEmpty(mAnInsuredData.getBirthday())) {
                    tv_protector_birth.setText(calStr(mAnInsuredData.getBirthday()));
                }


                // The numeric id type is turned back into a display label by Tools_U.getCardType.
                // saveInfo does the reverse through getIntype.
                tv_protector_idcardtype.setText(Tools_U.getCardType(String.valueOf(mAnInsuredData.getId_type())));
                edt_protector_idcard.setText(mAnInsuredData.getId_number());
                String phone = mAnInsuredData.getPhone();
                // An empty phone hides the whole parent row of the field, not just the field. The
                // email below is handled the same way.
                if (!TextUtils.isEmpty(phone)) {
                    edt_protector_mobile.setText(phone);
                } else {
                    ((View) edt_protector_mobile.getParent()).setVisibility(View.GONE);
                }

                String email = mAnInsuredData.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    edt_protector_email.setText(email);
                } else {
                    ((View) edt_protector_email.getParent()).setVisibility(View.GONE);
                }

            } else {
                // With no person passed in, only the default certificate label is set:
                // _taibao_card for "TW", otherwise the passport.
                if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
                    tv_protector_idcardtype.setText(getString(R.string.starrinsuranceprotectorinfoactivity_taibao_card));
                } else {
                    tv_protector_idcardtype.setText(getString(R.string.starrinsuranceprotectorinfoactivity_passport));
                }
            }
        }
    }


    /**
     * Keeps the text before the first space. For example, "1990-01-02 00:00:00" becomes
     * "1990-01-02", a value with no space is returned whole, and null or empty gives "".
     */
    private String calStr(String ori) {
        if (TextUtils.isEmpty(ori)) {
            ori = "";
        } else {
            String[] split = ori.split(" ");
            if (split != null && split.length > 0) {
                ori = split[0];
            }
        }

        return ori;
    }


    /**
     * Opens a list of SexArray and writes the picked label into the given view. Position 0 is male
     * and 1 is female.
     */
    protected void selectSex(final TextView textView) {
        PopWindowDailog_U.showPersonSelectPrice(this,
                getString(R.string.starrinsuranceprotectorinfoactivity_select_sex),
                SexArray,
                new PopWindowDailog_U.DialogOnItemClickListener() {

                    @Override
                    public void onItem(int position) {
                        textView.setText(SexArray[position]);
                    }
                });
    }

    protected void selectCardType(final TextView textView) {
        PopWindowDailog_U.showPersonSelectPrice(this,
                getString(R.string.starrinsuranceprotectorinfoactivity_select_card_type),
                CardArray, new PopWindowDailog_U.DialogOnItemClickListener() {

                    @Override
                    public void onItem(int position) {
                        // The label itself is stored as the view's text. saveInfo maps this same
                        // text back to a type code through Tools_U.getIntype.
                        String strType = CardArray[position];
                        textView.setText(strType);

                    }
                });
    }

    /**
     * Shows a year, month and day wheel picker starting at 1900 and titled with info. The picker
     * writes its result into textView only when the right-hand button is pressed. The method
     * itself returns at once with the current year, not the picked date.
     */
    protected String selectBirthDate(String defaultDateStr, final TextView textView,
                                   String info) {

        // This is the four-digit current year, for example "2024" during that year. It is the
        // return value of the method.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());

        // The last argument is 40% of the screen height, cast to int. A 2000-pixel-high screen,
        // for example, gives 800.
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this,
                defaultDateStr, 1900, 0, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        datePopWindow.dismiss();
                    }
                });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String year = year_wheelview
                                .getCurrentItemString();
                        String month = month_wheelview
                                .getCurrentItemString();
                        String date = date_wheelview
                                .getCurrentItemString();

                        // The three wheel item strings are joined with nothing between them. Any
                        // year, month or day markers therefore come from the wheel items
                        // themselves, and dateFormateSt later turns those markers into dashes.
                        String dateStr = year + month + date;


                        textView.setText(dateStr);


                        datePopWindow.dismiss();
                    }
                });

        datePopWindow.show();
        return date;
    }


    /**
     * Runs the rules in a fixed order: name, pinyin, sex, birth date, age, certificate type,
     * certificate number, then contact fields. The first failure shows its message through
     * DialogTip and returns false. true comes back only from the end of the certificate-number
     * branch.
     */
    private boolean checkPostData() {


        String name = edt_protector_name.getText().toString();
        String mobile = edt_protector_mobile.getText().toString();
        String email = edt_protector_email.getText().toString();
        String sex = tv_protector_sex.getText().toString();
        String birth = tv_protector_birth.getText().toString();
        String idcardedtype = tv_protector_idcardtype.getText().toString();
        String idcard = edt_protector_idcard.getText().toString();
        String surname_spell = edt_protector_surname_spell.getText().toString();

        if (!TextUtils.isEmpty(name)) {

            // Every character must pass isChinese. For example, "张三" passes, while "张A" fails at
            // the second character.
            char[] mC = name.toCharArray();
            for (int i = 0; i < mC.length; i++) {

                if (!isChinese(mC[i])) {
                    DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_right_chinese_name));
                    return false;
                }
            }

            if (TextUtils.isEmpty(surname_spell)) {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_pinyin_required));
                return false;
            }

            // Spaces are removed before the English check, so "ZHANG SAN" is checked as
            // "ZHANGSAN".
            if (!Tools_U.isEnglishWord(surname_spell.replaceAll(" ", ""))) {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_fillin_right_name));
                return false;
            }

            if (TextUtils.isEmpty(sex)) {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_sex_required));
                return false;
            }

            if (TextUtils.isEmpty(birth)) {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_birthday_required));
                return false;
            }


            // Under tag 2 the person must be at least 18 by Tools_U.getAge2 of the dashed birth
            // text. If the date cannot be handled, the exception is printed and this age rule is
            // passed over rather than failed.
            if (strTag == 2) {
                try {
                    if (Tools_U.getAge2(dateFormateSt(birth)) < 18) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_age_18));
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strTag == 1) {
                // Under tag 1, anyone younger than 2 by Tools_U.getWeekAge is refused. The upper
                // limit is 90 by getAge2 for "TW" and 85 elsewhere. As under tag 2, an exception
                // only skips the rule.
                if (String_U.equal("TW", getIntent().getStringExtra("country_code"))) {
                    try {
                        if (Tools_U.getWeekAge(dateFormateSt(birth)) < 2
                                || Tools_U.getAge2(dateFormateSt(dateFormateSt(birth))) > 90) {
                            DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_age_90));
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (Tools_U.getWeekAge(dateFormateSt(birth)) < 2
                                || Tools_U.getAge2(dateFormateSt(dateFormateSt(birth))) > 85) {
                            DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_age_85));
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            if (TextUtils.isEmpty(idcardedtype)) {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_card_type_required));
                return false;
            }



            // Outside "TW", only tag 1 with isShengen forces the passport label. In "TW" the
            // passport label is refused for either tag.
            if (!String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {

                if (strTag == 1) {
                    if (isShengen && !String_U.equal(idcardedtype, getString(R.string.starrinsuranceprotectorinfoactivity_passport))) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_banli_shengen));
                        return false;
                    }
                }
            } else {
                if (String_U.equal(idcardedtype, getString(R.string.starrinsuranceprotectorinfoactivity_passport))) {
                    DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_select_taibao));
                    return false;
                }
            }

            // An empty certificate number fails with _card_number_required. Mobile and email are
            // checked only after this test.
            if (!TextUtils.isEmpty(idcard)) {
                // Only tag 2 requires both mobile and email. Under tag 1 they may stay empty, but
                // any non-empty value must still have a valid format.
                if (strTag == 2) {
                    if (TextUtils.isEmpty(mobile)) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_pgone_required));
                        return false;
                    }

                    if (TextUtils.isEmpty(email)) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_email_required));
                        return false;
                    }
                }

                if (!TextUtils.isEmpty(mobile)) {
                    if (!String_U.isMobileNum(mobile)) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_right_phone));
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(email)) {
                    if (!String_U.isEmail(email)) {
                        DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_right_email));
                        return false;
                    }
                }
                return true;
            } else {
                DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_card_number_required));
                return false;
            }

        } else {
            DialogTip(getString(R.string.starrinsuranceprotectorinfoactivity_name_required));
            return false;
        }
    }


    /**
     * Shows a hint dialog with one _sure button. An empty tip falls back to the _not_null string.
     * Both button callbacks only dismiss the dialog.
     */
    private void DialogTip(String tip) {
        String str = TextUtils.isEmpty(tip) ? getString(R.string.starrinsuranceprotectorinfoactivity_not_null) : tip;

        MyDialog dialog = Dialog_U.showHintDialog(
                ProtectorInfoLookActivity.this,
                getString(R.string.starrinsuranceprotectorinfoactivity_xiaobai_notice),
                str,
                getString(R.string.starrinsuranceprotectorinfoactivity_sure), "");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {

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
    public void onClick(View v) {
        // The clear button returns RESULT_OK with an intent that has no person extra, so the
        // caller gets an empty result rather than a cancel.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.btn_save_insured_information:
                if (checkPostData()) {
                    saveInfo();
                }
                break;
            case R.id.btn_clear:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }

    }

    /**
     * Accepts CJK ideographs and also general punctuation, CJK symbols and half- and full-width
     * forms. For example, '张' and the full-width 'Ａ' (U+FF21) pass, while ASCII 'A' and the space
     * fail.
     */
    private boolean isChinese(char c) {
        java.lang.Character.UnicodeBlock ub = java.lang.Character.UnicodeBlock
                .of(c);
        if (ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * Compares the birth date with the digits an ID number carries for it. The birthday goes
     * through dateFormateSt, then Date_U.getStringData with the patterns "yyyy-M-d" and
     * "yyyyMMdd". An empty birthday returns false.
     */
    private boolean checkBirdDateByCardId(String birthday, String idCard) {
        boolean issame = false;
        if (!TextUtils.isEmpty(birthday)) {
            String birth = Date_U.getStringData(
                    dateFormateSt(birthday), "yyyy-M-d", "yyyyMMdd");
            String idcard = "";
            // An 18-character number gives characters 6 to 13, for example "19900102". A
            // 15-character number gives the _19 string followed by characters 6 to 11. Any other
            // length leaves an empty string to compare against.
            if (idCard.length() == 18) {
                idcard = idCard.substring(6, 14);
            } else if (idCard.length() == 15) {
                idcard = getString(R.string.starrinsuranceprotectorinfoactivity_19) + idCard.substring(6, 12);
            }

            if (birth.equals(idcard)) {
                issame = true;
            }


        }
        return issame;
    }

    /**
     * Replaces each _year string with the _dash string and each _month string with "-", and
     * removes each _day string. This turns picker text into a dashed date for the age and format
     * helpers.
     */
    protected String dateFormateSt(String datestr) {
        return datestr
                .replace(
                        getString(R.string.starrinsuranceprotectorinfoactivity_year),
                        getString(R.string.starrinsuranceprotectorinfoactivity_dash))
                .replace(
                        getString(R.string.starrinsuranceprotectorinfoactivity_month),
                        "-").replace(
                        getString(R.string.starrinsuranceprotectorinfoactivity_day), "");
    }


    private boolean isIDCardNum(String idcard) {
        if (idcard == null || "".equals(idcard)) {
            return false;
        }
        // Pattern.matches needs the whole input to match. 15 digits pass, and so do 17 digits
        // followed by a digit, 'x' or 'X'. Sixteen digits, for example, fail.
        String regularExpression = "(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)";
        return Pattern.matches(regularExpression, idcard);
    }


    private void saveInfo() {

        // The intent only carries result data back through setResult and is not started here.
        Intent intent = new Intent(this, NewPingAnInsuranceSubmitOrderActivity.class);

        String name = edt_protector_name.getText().toString();
        String mobile = edt_protector_mobile.getText().toString();
        String email = edt_protector_email.getText().toString();
        String sex = tv_protector_sex.getText().toString();
        String birth = tv_protector_birth.getText().toString();
        String idcardedtype = tv_protector_idcardtype.getText().toString();
        String idcard = edt_protector_idcard.getText().toString();
        String surname_spell = edt_protector_surname_spell.getText().toString();

        // Editing an existing person updates the same object that came in. Without one, a new
        // object is created so the result is never null.
        if (mAnInsuredData == null) {
            mAnInsuredData = new AnInsuredData();
        }


        mAnInsuredData.setName_cn(name);
        mAnInsuredData.setName_en(surname_spell);
        // Sex is 1 only when the text equals the male label exactly. Anything else, even an empty
        // text, becomes 2.
        mAnInsuredData.setSex(String_U.equal(sex, getString(R.string.starrinsuranceprotectorinfoactivity_male)) ? 1 : 2);

        mAnInsuredData.setBirthday(birth);

        String idType = Tools_U.getIntype(idcardedtype);
        Tools_U.pingAnType2Passenger(idType);
        // Integer.valueOf throws NumberFormatException if getIntype returns text that is not a
        // number, so each selectable label must map to a numeric code.
        mAnInsuredData.setId_type(Integer.valueOf(idType));

        mAnInsuredData.setId_number(idcard);

        mAnInsuredData.setPhone(mobile);
        mAnInsuredData.setEmail(email);


        // The person goes back under the same key it arrived with. putResultExtras lets a subclass
        // add more before the result is set.
        intent.putExtra("aninsurance_proctector_select", mAnInsuredData);
        putResultExtras(intent);
        // setResult must come before onBackPressed finishes the activity, or the caller would not
        // receive this intent.
        setResult(RESULT_OK, intent);
        onBackPressed();

    }

}
