/*
 * Collects the contact for an insurance purchase tied to a visa sub-order, shows the
 * insured-person rows and submits the insurance order. initData reads the traveler count, contact,
 * sub-order id and total price from the intent, starts the visa-person request and fills the
 * contact fields. onResponse tells the two replies apart by type: it either builds the guest list
 * or opens the payment screen. Choosing another contact goes through FrequentContactsListActivity,
 * and its result rewrites the same contact_* fields that submitOrder sends. The enabled state of
 * the bottom next layout guards the order request against repeat taps.
 */
package com.taldator.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.CreateInsuranceOrderRequestData;
import com.taldator.net.request.CreateInsuranceOrderRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.CreateInsuranceOrderResponseData;
import com.taldator.net.response.CreateInsuranceOrderResponseVo;
import com.taldator.net.response.GetCreateOrderResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.InsuranceOrderData;
import com.taldator.net.response.NewVisaRoomVisapersonResponse;
import com.taldator.net.response.NewVisaRoomVisapersonResponseData;
import com.taldator.net.response.NewVisaRoomVisapersonResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VisaHallContactInfoActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private LinearLayout  insurance_contact_layout;
    private CompanyListView insurance_guestlist;
    private LinearLayout bottom_next_linearLayout;
    private TextView bottom_next_money_textView;
    private TextView insurance_item_data_num_textView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    /**
     * Traveler count from the intent, 0 when absent; it sets how many insured rows
     * GetInsuranceGuestList considers and is sent as insurance_count.
     */
    private int guestnum ;
    private String insurance_productname;
    private ContactInfo contactInfo;//联系人的数据
    /**
     * The contact fields stay null until getContanctInfo runs and hold empty strings instead of
     * nulls afterwards; onClick checks contact_id and contactname before ordering.
     */
    private String contact_Mobile;
    private String contact_Email;
    private String contact_address;
    private String contactname;
    private String contact_id;
    private String visa_order_id;
    private void initView() {
        setContentView(R.layout.activity_hallinsurance_contactinfo_layout);

        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.visahallcontactinfoactivity_contacter_info));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        bottom_next_linearLayout= (LinearLayout) findViewById(R.id.single_commodity_detail_next);
        bottom_next_linearLayout.setOnClickListener(this);

        bottom_next_money_textView = (TextView)findViewById(R.id.item_single_commodity_bootm_now_price);

        insurance_contact_layout = (LinearLayout) findViewById(R.id.insurance_contact_layout);
        insurance_contact_layout.setOnClickListener(this);
        insurance_guestlist = (CompanyListView) findViewById(R.id.insurance_guestlist);
        insurance_item_data_num_textView = (TextView) findViewById(R.id.insurance_item_data_num_textView);
        TextView bottom_all_data = (TextView) findViewById(R.id.item_single_commodity_bootm_market_price);
        bottom_all_data.setText(R.string.visahallcontactinfoactivity_all);

    }

    private void initData() {
        Intent intent = getIntent();
        guestnum = intent.getIntExtra("traveler_count", 0);

        contactInfo = (ContactInfo) intent.getSerializableExtra("insurance_contanctinfo");
        visa_order_id=intent.getStringExtra("sub_order_sn");
        String orderPrice=getIntent().getStringExtra("insurance_totalprice");
        // Starts the asynchronous guest-list request; its reply is handled in onResponse, after
        // the contact and price below have been shown.
        GetGuestListDataFormSever();
        getContanctInfo(contactInfo);
        // The total price arrives as a string and is parsed here only for display, e.g. "128.5"
        // shows as "128.50"; the order request later sends the original string unchanged.
        float totalPrice=Float.parseFloat(orderPrice);
        bottom_next_money_textView.setText(String.format("%.2f", totalPrice));
    }

    private void GetGuestListDataFormSever() {

        // The dialog is closed in onResponse or onErrorResponse.
        showDialog();

        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData mTimeAxisInfoData = new OrderDetailListRequestData();
        mTimeAxisInfoData.account_id = LoginServer_U.getInstance(VisaHallContactInfoActivity.this).getUserId();
        // Reads the same "sub_order_sn" extra that initData already stored in visa_order_id.
        mTimeAxisInfoData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = mTimeAxisInfoData;


        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, com.taldator.utils.Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);

        // The reply is parsed as NewVisaRoomVisapersonResponseVo, which is how onResponse tells it
        // apart from the order reply.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomVisapersonResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 拼联系人布局
     * @param arraylist
     */
    private void GetInsuranceGuestList(ArrayList<NewVisaRoomVisapersonResponseData> arraylist) {
        List<HashMap<String,Object>> hashMaplst =new ArrayList<HashMap<String,Object>>();
        String name="";
        String person_id;
        // Rows follow guestnum, not the list size. With guestnum 3 and a two-item list, rows 1 and
        // 2 come from the server and row 3 is a placeholder. A null item produces no row, so the
        // result can be shorter than guestnum.
        for(int i=0;i<guestnum;i++){
            HashMap<String,Object> map= new HashMap<String, Object>();
            map.put("tag_name",getString(R.string.visahallcontactinfoactivity_baoqianren)+(i+1));
            if(arraylist!=null&&i<arraylist.size()){
                NewVisaRoomVisapersonResponseData newVisaRoomVisapersonResponseData = arraylist.get(i);
                if (newVisaRoomVisapersonResponseData!=null){
                    // A person with an empty name is still listed, showing the not-filled text.
                    name=getString(R.string.visahallcontactinfoactivity_not_fillin);
                    if (!TextUtils.isEmpty(newVisaRoomVisapersonResponseData.getVisa_person_name())){
                        name=newVisaRoomVisapersonResponseData.getVisa_person_name();
                    }
                    map.put("person_name",name);
                    person_id=newVisaRoomVisapersonResponseData.getVisa_person_id();
                    map.put("person_id",person_id);
                    hashMaplst.add(map);
                }
            }else{
                name=getString(R.string.visahallcontactinfoactivity_not_fillin);
                map.put("person_name",name);
                // Placeholder rows get the same zero string that intent_contact_id starts with as
                // their id.
                person_id=getString(R.string.visahallcontactinfoactivity_zero);
                map.put("person_id",person_id);
                hashMaplst.add(map);
            }
        }

        // Only tag_name and person_name are bound to views; person_id stays in each map without
        // being shown.
        SimpleAdapter arrayadapter=new SimpleAdapter(this,hashMaplst,R.layout.item_insurance_guest_data,new String[]{"tag_name","person_name"},new int[]{R.id.tv_insuranceguest_tag,R.id.tv_insuranceguest_name});
        insurance_guestlist.setAdapter(arrayadapter);

    }

    private void getContanctInfo(ContactInfo contactInfo) {
        if (contactInfo != null) {
            contact_id = getStr(contactInfo.getId());
            contactname = getStr(contactInfo.getName());
            // intent_contact_id follows the loaded contact, so the picker is opened with the
            // current id.
            intent_contact_id=getStr(contactInfo.getId());
            contact_Mobile =getStr(contactInfo.getMobile());
            contact_Email = getStr(contactInfo.getEmail());
            contact_address =getStr(contactInfo.getAddress());
            insurance_item_data_num_textView.setText(contactname);
        }
    }

    private String getStr(String str){
        return str==null?"":str;
    }
    /**
     * 获取保险结束时间
     *
     * @return
     */
    private String GetInsuranceEndDate(String day,String current_select_date) {
        String enddate = "";
        // An empty day count yields an empty end date without parsing the start date.
        if (!TextUtils.isEmpty(day)) {
            SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
            long currenttime=0;
            try {
                Date date=format.parse(current_select_date);
                currenttime= date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The end date is inclusive: start plus day minus one days. So day "7" starting on day
            // D ends on D+6, and day "1" ends on the start date itself. The 24L literal makes the
            // product long, so large day counts do not overflow int.
            long enddata=currenttime+(Integer.parseInt(day)-1)*24L*60*60*1000;
            enddate=format.format(new Date(enddata));
        }
        return enddate;
    }
    

	
	/**
	 * 请求投保下单接口
	 * @param account_id
	 */
	private void submitOrder(String account_id){
		// The network check comes before the button is disabled, so an offline tap leaves the
		// button usable.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, R.string.net_work_error_str);
			return;
		}
		// A second tap while an order request is in flight returns here; the button is enabled
		// again only when the order reply or its error arrives.
		if (!bottom_next_linearLayout.isEnabled()) {
			return;
		}
		bottom_next_linearLayout.setEnabled(false);
		showDialog();
        InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
		String insurance_id = insurance_select.getInsurance_id();
        insurance_select.getProd_name();
        insurance_select.getName();
		String productprice = insurance_select.getPrice();
		// Without an insurance id the price is cleared as well, so both are sent empty together.
		if (TextUtils.isEmpty(insurance_id)) {
			insurance_id = "";
			productprice = "";
		}
		
		Intent intent = getIntent();
		String insurance_day= insurance_select.getDay();
        String insurance_start= intent.getStringExtra("insurance_start");
        String insurance_totamlprice= intent.getStringExtra("insurance_totalprice");
		CreateInsuranceOrderRequestVo mCreateInsuranceOrderRequestVo = new CreateInsuranceOrderRequestVo();
		CreateInsuranceOrderRequestData mCreateInsuranceOrderRequestData = new CreateInsuranceOrderRequestData();
        mCreateInsuranceOrderRequestData.setAccount_id(account_id);
        mCreateInsuranceOrderRequestData.setVisa_order_id(visa_order_id);
        mCreateInsuranceOrderRequestData.setInsurance_id(insurance_id);
        mCreateInsuranceOrderRequestData.setInsurance_price(productprice);
        // insurance_count is guestnum as text, the same count that sized the guest list.
        mCreateInsuranceOrderRequestData.setInsurance_count(guestnum+"");
        mCreateInsuranceOrderRequestData.setInsurance_total_price(insurance_totamlprice);
        mCreateInsuranceOrderRequestData.setContact_id(contact_id);
        mCreateInsuranceOrderRequestData.setContact_name(contactname);
        mCreateInsuranceOrderRequestData.setContact_mobile(contact_Mobile);
        mCreateInsuranceOrderRequestData.setContact_email(contact_Email);
        mCreateInsuranceOrderRequestData.setContact_address(contact_address);
        mCreateInsuranceOrderRequestData.setStart_date(insurance_start);
        // The end date is derived from the same start string that is sent as start_date.
        String end_date=GetInsuranceEndDate(insurance_day, insurance_start);
        mCreateInsuranceOrderRequestData.setEnd_date(end_date);
        mCreateInsuranceOrderRequestData.setDay(insurance_day);
        mCreateInsuranceOrderRequestData.setOrderchn(getString(R.string.visahallcontactinfoactivity_zero));
        mCreateInsuranceOrderRequestData.setOrderfrom(getString(R.string.visahallcontactinfoactivity_twelve));
		mCreateInsuranceOrderRequestVo.setData(mCreateInsuranceOrderRequestData);
		
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CreateInsuranceOrderResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mCreateInsuranceOrderRequestVo);
		// Unlike the guest-list request, the order is sent as POST form fields built from the
		// request object; the reply reaches onResponse as CreateInsuranceOrderResponseVo.
		mUpdateResponseImpl.startNetPost(Constants.INSURANCE_CREATEINSURANCEORDER_URL, postMap);
	}
    /**
     * Field initialisers run when the activity object is constructed, so this value is read
     * through the application instance. Until a contact is loaded, the picker receives the same
     * zero string used for placeholder person ids.
     */
    private String intent_contact_id = FreeTripApp.getInstance().getString(R.string.visahallcontactinfoactivity_zero);

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.insurance_contact_layout:
                Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                // The picker's selection comes back to onActivityResult under
                // REQUEST_CODE_SELECT_CONTACT.
                contactsintent.putExtra("contact_tag", 2);
                contactsintent.putExtra("contactId", intent_contact_id);
                startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                break;
            case R.id.single_commodity_detail_next:
                Log_U.Log_v("", "click......");
                // A contact counts as chosen when either its id or its name is non-empty. If the
                // logged-in user id is empty, the tap does nothing and shows no message.
                if (TextUtils.isEmpty(contact_id)&& TextUtils.isEmpty(contactname)) {
                    Toast_U.showToast(this, getString(R.string.visahallcontactinfoactivity_select_contacter));
                } else {
					if (!TextUtils.isEmpty(LoginServer_U.getInstance(
							VisaHallContactInfoActivity.this).getUserId())) {
						submitOrder(LoginServer_U.getInstance(
								VisaHallContactInfoActivity.this).getUserId());
					}
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log_U.SystemOut("onActivityResult---------->");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CONTACT:
                // -1 is Activity.RESULT_OK, so a cancelled pick or a missing intent leaves the
                // current contact untouched.
                if (data == null||resultCode!=-1) {
                    return;
                }
                OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                if (mOrderContactInfo != null) {
                    // contact_id is then rewritten by getContanctInfo, which turns a null id into
                    // an empty string.
                    contact_id = mOrderContactInfo.getId();
                    ContactInfo mContactInfo = new ContactInfo();
                    mContactInfo.setEmail(mOrderContactInfo.getEmail());
                    // The picker's addr_info becomes the address that submitOrder sends.
                    mContactInfo.setAddress(mOrderContactInfo.getAddr_info());
                    mContactInfo.setId(mOrderContactInfo.getId());
                    mContactInfo.setMobile(mOrderContactInfo.getMobile());
                    mContactInfo.setName(mOrderContactInfo.getName());
					getContanctInfo(mContactInfo);
                    insurance_item_data_num_textView.setText(mOrderContactInfo.getName());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();

		if (responseVo instanceof CreateInsuranceOrderResponseVo) {
			CreateInsuranceOrderResponseVo mCreateInsuranceOrderResponseVo = (CreateInsuranceOrderResponseVo) responseVo;
			// 100000 is the success code; any other code shows the error toast and only re-enables
			// the button.
			if (mCreateInsuranceOrderResponseVo.getCode() == 100000) {
				Intent paymentIntent = new Intent(this,PaymentMethodSelectActivity.class);
				CreateInsuranceOrderResponseData mCreateInsuranceOrderResponseData = mCreateInsuranceOrderResponseVo.getData();
				InsuranceOrderData mInsuranceOrderData = mCreateInsuranceOrderResponseData.getInsurance();
				OrderData mOrderData = new OrderData();
				// The trade id fills both trade_id and order_sn, while the insurance order id
				// becomes sub_order_sn.
				mOrderData.setTrade_id(mInsuranceOrderData.getTrade_id());
				mOrderData.setAmount(mInsuranceOrderData.getTotalprice());
				// The trade type is fixed at "21" for every order built here.
				mOrderData.setTrade_type("21");
				mOrderData.setTrade_name(mInsuranceOrderData.getName());
				mOrderData.setOrder_sn(mInsuranceOrderData.getTrade_id());
				mOrderData.setSub_order_sn(mInsuranceOrderData.getOrder_id());
				mOrderData.setAccount_id(LoginServer_U.getInstance(VisaHallContactInfoActivity.this).getUserId());
                InsuranceDetail insurance_select= (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
                String insurance_id=insurance_select.getInsurance_id();
                mOrderData.setProductId(insurance_id);
				paymentIntent.putExtra("order_data", mOrderData);
                // The product info received under "produt_info" is forwarded under the same key.
                paymentIntent.putExtra("produt_info",getIntent().getSerializableExtra("produt_info"));//签证的产品信息
				paymentIntent.putExtra("traveler_count", mInsuranceOrderData.getCount());
				startActivity(paymentIntent);
			} else {
				toastError();
			}
			// This runs on both success and failure, so after leaving the payment screen the user
			// finds the button usable again.
			bottom_next_linearLayout.setEnabled(true);
		}else if (responseVo instanceof NewVisaRoomVisapersonResponseVo){
            dismissDialog();
            NewVisaRoomVisapersonResponseVo newVisaRoomVisapersonResponseVo= (NewVisaRoomVisapersonResponseVo) responseVo;
            NewVisaRoomVisapersonResponse data = newVisaRoomVisapersonResponseVo.getData();
            ArrayList<NewVisaRoomVisapersonResponseData> lst = data.getVisa_person_list();
            // A missing or non-numeric count stays 0, and a count of 0 leaves the guest list empty
            // instead of filling it with placeholders.
            int resulet=0;
            try {
                resulet=Integer.parseInt(data.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resulet!=0){
                GetInsuranceGuestList(lst);
            }

        }else {
            // Any other reply type is reported as a load failure.
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo vo) {
        dismissDialog();

        // Only a failed order request re-enables the next button; a failed guest-list request just
        // shows the toast.
        if (vo instanceof CreateInsuranceOrderResponseVo) {
            bottom_next_linearLayout.setEnabled(true);
        }
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
}
