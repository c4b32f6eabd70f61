/*
 * An editable form for one insured person or policyholder, built on the read-only form class it
 * extends, whose fields it reuses. onCreate runs after the base has built the view and adds
 * listeners for the sex, birth date and certificate-type pickers and for the save and clear
 * buttons. onClick opens the pickers itself and passes every other click to the base handler.
 * putResultExtras adds the default-policyholder choice to the result intent.
 */
package com.taldator.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.taldator.main.R;

/**
 * Fills in one Starr insured person (tag 1) or policyholder (tag 2), new or passed in under
 * "aninsurance_proctector_select": the form of ProtectorInfoLookActivity, here editable. Save returns
 * the person under the same key, with "hasDefault" when an insured person is also to be the
 * policyholder; clear returns RESULT_OK without a person.
 */
public class StarrInsuranceProtectorInfoActivity extends ProtectorInfoLookActivity {

    private CheckBox cb_default_policy_holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below rely on super.onCreate having set the content view, as this method
        // never sets it.
        super.onCreate(savedInstanceState);
        cb_default_policy_holder = (CheckBox) findViewById(R.id.cb_default_policy_holder);
        tv_protector_sex.setOnClickListener(this);
        tv_protector_birth.setOnClickListener(this);
        tv_protector_idcardtype.setOnClickListener(this);
        findViewById(R.id.btn_save_insured_information).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        if (strTag == 1) {
            // Only an insured person can also be made the policyholder.
            findViewById(R.id.ll_default_policy_holder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_starr_protector_info;
    }

    @Override
    protected String titlePrefix() {
        return "";
    }

    @Override
    protected void putResultExtras(Intent intent) {
        // This is always false for a policyholder (tag 2), whose checkbox row stays hidden,
        // whatever state the box is in.
        intent.putExtra("hasDefault", strTag == 1 && cb_default_policy_holder.isChecked());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_insured_sex:
                selectSex(tv_protector_sex);
                break;
            case R.id.tv_insured_birthday:
                String birth = tv_protector_birth.getText().toString();
                // An empty field opens the picker at 1980-01-01. A filled field opens at its own
                // date, passed through dateFormateSt first.
                selectBirthDate(TextUtils.isEmpty(birth) ? "1980-01-01" : dateFormateSt(birth), tv_protector_birth,
                        getString(R.string.starrinsuranceprotectorinfoactivity_birthday_required));
                break;
            case R.id.tv_insured_certificate_type:
                selectCardType(tv_protector_idcardtype);
                break;
            default:
                // Save, clear, back and any other click fall through to the base form's handler.
                super.onClick(v);
                break;
        }
    }
}
