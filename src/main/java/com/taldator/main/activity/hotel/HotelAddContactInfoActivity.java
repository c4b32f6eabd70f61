/*
 * Collects a hotel booking contact's first name, last name, mobile number and email, and hands it
 * back to the caller as a HotelOrderDataItemContact. The caller builds the launch Intent with
 * createIntent and may pass an existing contact, which init copies into the four fields. On save,
 * the fields are checked in order, and a valid contact is returned through setResult under
 * KEY_CONTACT, where parseIntent reads it back. An empty field shows a toast when it loses focus,
 * but only the save path withholds a result.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.request.hotel.HotelOrderDataItemContact;

public class HotelAddContactInfoActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * The same extra key carries the incoming contact at launch and the edited contact in the
	 * result Intent, so createIntent, init, parseIntent and performSaveEvent all depend on it.
	 */
	public static final String KEY_CONTACT = "keyContact";
	
	private EditText mFirstName;
	private EditText mLastName;
	private EditText mPhoneNumber;
	private EditText mEmail;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_add_contact);

		initView();
	}

	/**
	 * contact may be null; init then leaves every field blank, so the screen starts empty.
	 */
	public static Intent createIntent(final Context context,  HotelOrderDataItemContact contact) {
		Intent intent = new Intent(context, HotelAddContactInfoActivity.class);
		intent.putExtra(KEY_CONTACT, contact);
		return intent;
	}

	/**
	 * Reads the result Intent handed back to the caller; returns null when the extra is absent,
	 * and data itself must not be null.
	 */
	public static HotelOrderDataItemContact parseIntent(final Intent data) {
		return  (HotelOrderDataItemContact)data.getSerializableExtra(KEY_CONTACT);
	}

	/**
	 * The fields are looked up before init runs because init writes the incoming contact into
	 * them.
	 */
	private void initView() {
		initTitleVIEW();

		mFirstName = (EditText)findViewById(R.id.activityAddContactFirstName);
		mLastName = (EditText)findViewById(R.id.activityAddContactLastName);
		mPhoneNumber = (EditText)findViewById(R.id.activityAddContactPhoneNumber);
		mEmail = (EditText)findViewById(R.id.activityAddContactEmail);

		mFirstName.setOnFocusChangeListener(this);
		mLastName.setOnFocusChangeListener(this);
		mPhoneNumber.setOnFocusChangeListener(this);
		mEmail.setOnFocusChangeListener(this);

		findViewById(R.id.activityAddContactSave).setOnClickListener(this);

		init();
	}

	private void init() {
		HotelOrderDataItemContact contact = (HotelOrderDataItemContact)getIntent().getSerializableExtra(KEY_CONTACT);
		if(contact != null) {
			// Ming fills the first-name field and Xing the last-name field, matching how
			// performSaveEvent sets them on save.
			mFirstName.setText(contact.getMing());
			mLastName.setText(contact.getXing());
			mPhoneNumber.setText(contact.getMobile());
			mEmail.setText(contact.getEmail());
		}
	}

	private void initTitleVIEW() {
		CustomerTitleView customerTitleView = (CustomerTitleView) findViewById(R.id.activityAddContactTitleView);
		customerTitleView.setMiddleText(getString(R.string.hoteladdcontactinfoactivity_contacter));
		customerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}

			@Override
			public void onClickRight() {}
		});
	}

	/**
	 * The empty check runs only when a field loses focus (hasFocus false); it only shows a toast
	 * and does not refocus or stop the user leaving the field.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.activityAddContactLastName:
				if (!hasFocus) {
					String name = mLastName.getText().toString();
					if (TextUtils.isEmpty(name)) {
						ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_firstname_required));
					}

				}
				break;
			case R.id.activityAddContactFirstName:
				if (!hasFocus) {
					String name = mFirstName.getText().toString();
					if (TextUtils.isEmpty(name)) {
						ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_name_required));
					}
				}
				break;
			case R.id.activityAddContactPhoneNumber:
				if (!hasFocus) {
					String phone = mPhoneNumber.getText().toString();
					if (TextUtils.isEmpty(phone)) {
						ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_phone_required));
					}
				}
				break;
			case R.id.activityAddContactEmail:
				if (!hasFocus) {
					String email = mEmail.getText().toString();
					if (TextUtils.isEmpty(email)) {
						ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_email_required));
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityAddContactSave:
                performSaveEvent();
                break;
        }
	}

	/**
	 * The checks run in a fixed order, and the first failure shows its toast and stops, so one
	 * click reports at most one problem; e.g. an empty last name plus a bad phone reports only the
	 * name.
	 */
	private void performSaveEvent() {
		String firstName = mFirstName.getText().toString();
		String lastName = mLastName.getText().toString();
		String phone = mPhoneNumber.getText().toString();
		String email = mEmail.getText().toString();
		if(TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)){
			ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_allname_required));
		}else if(!StringUtils.isLegalNum(phone)){
			ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_fillin_right_phone));
		}else if(TextUtils.isEmpty(email)){
			ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_email_required));
		}else if(!email.contains("@")){
			ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_fillin_right_email));
		}else{
			HotelOrderDataItemContact contact = null;
			// The earlier branches already rule out empty names and an empty email, so this test
			// can fail only when the phone is empty yet accepted by isLegalNum, which leads to the
			// fill_all toast below.
			if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
					&& !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
				contact = new HotelOrderDataItemContact()
						.setXing(lastName)
						.setMing(firstName)
						.setEmail(email)
						.setMobile(phone);
			}
			if(contact != null){
				Intent intent = new Intent();
				intent.putExtra(KEY_CONTACT, contact);
				// finish returns control to the caller, which reads the contact with parseIntent.
				setResult(RESULT_OK, intent);
				finish();
			}
			else{
				ToastUtils.toastDetails(getApplicationContext(), getString(R.string.hoteladdcontactinfoactivity_fill_all));
			}
		}
	}
}
