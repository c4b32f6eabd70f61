/*
 * Edits the contact details of one order (name, mobile, email and, for some delivery types, a
 * detailed address), sends them to the server and hands the edited contact back to the calling
 * screen. initView fills the fields from the "contactInfoData" extra and decides whether to add
 * the address block. The top-right button runs modifyContact, which validates through
 * checkUserInfo, copies the values into both a request ContactInfo and the shared contactData, and
 * starts the network call with this activity as listener. onResponse then returns contactData with
 * result code 103 when the server code is 100000. A province picker result (request 101) fills
 * pcdText and the province label.
 */
package com.taldator.main.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.CreateOrderRequestData;
import com.taldator.net.request.CreateOrderRequestVo;
import com.taldator.net.response.OrderMainInfoContactData2;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/** 确认订单--联系人信息-修改
 */
public class OrderInfoDetailsModifyContactActivity extends BaseActivity implements View.OnClickListener, ResponseListener, View.OnFocusChangeListener {

	private LinearLayout contact_info_linearLayout;
	private EditText confirm_order_username_editText, confirm_order_phone_editText,confirm_order_email_editText,address_detail_editText;
	private TextView address_province_text;
	
	/**
	 * Contact from the caller; modifyContact overwrites it with the typed values, or creates it if
	 * it was absent, and onResponse returns it to the caller.
	 */
	private OrderMainInfoContactData2 contactData;

	/**
	 * Set only when the address block is added; address_detail_editText being non-null is what
	 * makes the address required.
	 */
	private View address_layout;

	/**
	 * Province, city and district names from the picker, in that order.
	 */
	private String[] pcdText=new String[3];

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("my_file_contact_edit");
	}

	private void initView() {
		setContentView(R.layout.activity_order_modify_contactinfo_layout);
		
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.orderinfodetailsmodifycontactactivity_change_contact));
		
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.ok_purple_image_selector).setOnClickListener(this);
		
		contact_info_linearLayout=(LinearLayout)findViewById(R.id.contact_info_linearLayout);
		
		confirm_order_username_editText = (EditText) findViewById(R.id.confirm_order_username_editText);
		confirm_order_username_editText.setOnFocusChangeListener(this);
		confirm_order_phone_editText = (EditText) findViewById(R.id.confirm_order_phone_editText);
		confirm_order_phone_editText.setOnFocusChangeListener(this);
		confirm_order_email_editText = (EditText) findViewById(R.id.confirm_order_email_editText);
		confirm_order_email_editText.setOnFocusChangeListener(this);
		contactData=(OrderMainInfoContactData2)getIntent().getSerializableExtra("contactInfoData");
		if(contactData!=null){
			confirm_order_username_editText.setText(contactData.getName());
			confirm_order_phone_editText.setText(contactData.getMobile());
			confirm_order_email_editText.setText(contactData.getEmail());
		}
		String mdeliveryType=getIntent().getStringExtra("mdeliveryType");
		// A missing extra also differs from "1", so the address block is shown unless the delivery
		// type is exactly "1".
		if(!"1".equals(mdeliveryType)){

			// Inflated without a parent, then appended to contact_info_linearLayout.
			address_layout= getLayoutInflater().inflate(R.layout.contactinfo_address,null);
			View address_province_include =address_layout.findViewById(R.id.address_province_include);
			address_province_include.setOnClickListener(this);
			((TextView)address_layout.findViewById(R.id.item_user_type_textView)).setText(R.string.orderinfodetailsmodifycontactactivity_suoshu_diqu);
			// The province row and its label are hidden, so only the detail address input is
			// visible.
			address_province_include.setVisibility(View.GONE);
			address_province_text =(TextView)address_layout.findViewById(R.id.item_data_num_textView);
			address_province_text.setHint(R.string.orderinfodetailsmodifycontactactivity_shengfen);
			address_province_text.setVisibility(View.GONE);
			((TextView)address_layout.findViewById(R.id.input_title_textView)).setText(R.string.orderinfodetailsmodifycontactactivity_xiangxi_address);
			address_detail_editText =(EditText)address_layout.findViewById(R.id.input_detail_editText);
			contact_info_linearLayout.addView(address_layout);

			if(contactData!=null){
				address_detail_editText.setText(contactData.getAddress());
			}

		}
		

		
	}

	
	@Override
	public void onResponse(ResponseVo mResponseVo) {
		dismissDialog();
		int mResultCode = mResponseVo.getCode();
		// Only code 100000 is treated as success; the edited contact goes back under the same
		// "contactInfoData" key and the screen closes. Any other code shows an error toast and
		// keeps the screen open.
		if (mResultCode == 100000) {
			Intent mIntent=new Intent();
			mIntent.putExtra("contactInfoData",contactData);
			setResult(103,mIntent);
			onBackPressed();
			
		} else {
			toastError();
		}
	}

	@Override
	public void onErrorResponse(VolleyError mVolleyError, ResponseVo mResponseVo) {
		// Only the progress dialog is closed; the fields keep their text so the user can resubmit.
		dismissDialog();
	}


	@Override
	public void onClick(View mView) {

		switch (mView.getId()) {
		
		case R.id.top_title_back_left_imageButton://返回
			onBackPressed();
			break;
		case R.id.top_title_right_imageButton:
			//修改订单联系人
			modifyContact();
			break;

		case R.id.address_province_include://获取省份

			Intent pcdIntent=new Intent();

			pcdIntent.setClass(OrderInfoDetailsModifyContactActivity.this, PCDActivity.class);

			// Request code 101 is matched in onActivityResult.
			startActivityForResult(pcdIntent, 101);
			break;
			
			
			
		default:
			break;
		}
	}


	private void modifyContact() {
		String userName= confirm_order_username_editText.getText().toString();
		String phone= confirm_order_phone_editText.getText().toString();
		String email= confirm_order_email_editText.getText().toString();
		// Without an address field the address stays "" so checkUserInfo can skip it.
		String address="";
		if (address_detail_editText != null) {
			address = address_detail_editText.getText().toString();
		}
		if(checkUserInfo(userName,phone,email,address)){
			// Reached with no address field, so the empty address is replaced by a fixed string
			// resource before sending. For example, delivery type "1" sends that string as the
			// address.
			if(address_detail_editText==null&&TextUtils.isEmpty(address)){
				 address=getString(R.string.orderinfodetailsmodifycontactactivity_take);
			}
			// The dialog is dismissed in onResponse or onErrorResponse.
			showDialog();
			CreateOrderRequestVo mCreateOrderRequestVo=new CreateOrderRequestVo();
			CreateOrderRequestData mCreateOrderRequestData=new CreateOrderRequestData();

			ContactInfo contactInfo=new ContactInfo();
			contactInfo.setName(userName);
			contactInfo.setMobile(phone);
			contactInfo.setEmail(email);
			contactInfo.setAddress(address);

			// contactData is updated before the server answers; it only reaches the caller through
			// setResult in onResponse.
			if(contactData==null){
				contactData=new OrderMainInfoContactData2();
			}

			contactData.setName(userName);
			contactData.setMobile(phone);
			contactData.setEmail(email);
			contactData.setAddress(address);

			mCreateOrderRequestData.setContact(contactInfo);

			// Account comes from the logged-in user; trade and order ids come from the "tradeId"
			// and "sub_order_sn" extras.
			mCreateOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mCreateOrderRequestData.setTrade_id(getIntent().getStringExtra("tradeId"));
			mCreateOrderRequestData.setOrder_id(getIntent().getStringExtra("sub_order_sn"));

			mCreateOrderRequestVo.setData(mCreateOrderRequestData);


			// The filled request object and the modify-contacts endpoint are combined by URL_U
			// into the request URL.
			String url= URL_U.assemURLPlusStringAppKey(this,mCreateOrderRequestVo, Constants.MODIFY_CONTACTS_MESSAGE_EXTEND_URL);
			// This activity is passed as listener, so the reply arrives in onResponse or
			// onErrorResponse.
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}
	
	
	private boolean checkUserInfo(String userName, String phone, String email,String address) {
		boolean isOK = false;
		// Checks run in order (empty field, then mobile format, then email format), and only the
		// first failure shows a toast. The address counts as required only when its field exists.
		if (TextUtils.isEmpty(userName)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(email)||(address_detail_editText!=null&&TextUtils.isEmpty(address))) {
			Toast_U.showToast(this, R.string.confirm_info_msg);
			
		}else if (!String_U.isMobileNum(phone)) {
			Toast_U.showToast(this, R.string.error_phone);
			
		}else if (!String_U.isEmail(email)) {
			Toast_U.showToast(this, R.string.error_email);
			
		}else {
			isOK = true;
		}
		return isOK;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log_U.SystemOut("onActivityResult---------->");
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 101:
				// A cancelled or empty result leaves pcdText and the label unchanged.
				if (data!=null&&resultCode==Activity.RESULT_OK){
					pcdText[0]=data.getStringExtra("province_name");
					pcdText[1]=data.getStringExtra("city_name");
					pcdText[2]=data.getStringExtra("districts_name");

					// The three names are joined with no separator, for example province, city and
					// district shown as one string.
					address_province_text.setText(pcdText[0]+pcdText[1]+pcdText[2]);

				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onFocusChange(View mView, boolean hasFocus) {
		if(hasFocus){
			switch (mView.getId()) {
			default:
				break;
			}
		}
		
	}
	
}
