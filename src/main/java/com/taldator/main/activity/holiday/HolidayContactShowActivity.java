/*
 * Displays the contact person, phone number and email of a holiday group order, taken from a
 * ContactBean passed in the launching intent, under a title bar whose left button goes back.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;

public class HolidayContactShowActivity extends BaseFragmentActivity {

    /**
     * Null when the intent carries no contact; the three text views then keep whatever the layout
     * gives them.
     */
    private HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.ContactBean
            mContact;
    private TextView mTvPerson, mTvPhone, mTvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_holiday_contact_show);

        // Must run before initView, which reads mContact to fill the text views.
        resolveIntent();

        initView();
    }

    private void initView() {
        CustomerTitleView titleView = findViewById(R.id.activityAddContactTitleView);
        titleView.setMiddleText(getString(R.string.holiday_act_lianxiren_info));

        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                HolidayContactShowActivity.this.onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mTvPerson = findViewById(R.id.holidayContactShowPerson);
        mTvPhone = findViewById(R.id.holidayContactShowPhone);
        mTvEmail = findViewById(R.id.holidayContactShowEmail);

        // Each field is shown as returned by the bean, with no formatting or fallback text.
        if (mContact != null) {
            mTvPerson.setText(mContact.getContactName());
            mTvPhone.setText(mContact.getMobile());
            mTvEmail.setText(mContact.getEmail());
        }
    }

    /**
     * createIntent and resolveIntent share this key; it is private, so other screens must launch
     * this one through createIntent.
     */
    private static final String keyContact = "keyContact";

    public static Intent createIntent(Context context, HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.ContactBean contact) {
        Intent intent = new Intent(context, HolidayContactShowActivity.class);
        intent.putExtra(keyContact, contact);
        return intent;
    }

    private void resolveIntent() {
        mContact = (HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.ContactBean) getIntent().getSerializableExtra(keyContact);

    }

}
