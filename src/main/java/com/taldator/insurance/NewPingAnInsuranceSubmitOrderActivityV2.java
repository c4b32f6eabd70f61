/*
 * Collects the policyholder, one insured person for each purchased copy and optional invoice
 * details for an insurance purchase, checks them, posts an order to the server and opens payment
 * when the order succeeds. Order details arrive as intent extras in getData. The insured rows and
 * the policyholder row each launch a picker activity. onActivityResult routes each picker's answer
 * by request code into map_insured, starrProtectorData or mAnInsurancepolicyholderData. Two data
 * paths run side by side, chosen by isStarr together with Constants.isStarrInsurances, and
 * submit_pingan_Insurance_order reads whichever holder fits. The server reply returns through the
 * ResponseListener callbacks, and clearAll empties per-person preference files on create and on
 * destroy.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.CreateAnInsuranceOrderRequestData;
import com.taldator.net.request.InvoiceData;
import com.taldator.net.request.UploadPingAnInsuranceOrderRequestVo;
import com.taldator.net.response.AnInsurance;
import com.taldator.net.response.CreateAnInsuranceOrderResponesDataVo;
import com.taldator.net.response.CreateAnInsuranceOrderResponseData;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.SlipSwitch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ResponseListener so the order request made in submit_pingan_Insurance_order reports
 * back to onResponse or onErrorResponse on this instance. The same object handles clicks for the
 * back button, the policyholder row, the address row, the invoice row and the submit button.
 */
public class NewPingAnInsuranceSubmitOrderActivityV2 extends BaseActivity implements View.OnClickListener,ResponseListener{

	/**
	 * Read from the "insurance_detail" extra. It supplies the insurance id, price, day count and
	 * plan id to the request, and it is passed on to the picker activities.
	 */
	private InsuranceDetail insurance_select;						//选择的保险信息
	/**
	 * Also the row count of InsuredAdapter, so it fixes how many insured people must be picked. It
	 * is 0 when the extra is missing, which leaves the list empty.
	 */
	private int insurance_count;									//默认购买保险份数
	/**
	 * Kept as the raw extra text and sent unchanged as the order total. It is also shown in
	 * tv_insurance_price, and that text later becomes the invoice amount.
	 */
	private String insurance_total_price;							//总保费
	private String insurance_visa_orderid;							//订单Id
	private String travel_start_date;								//出行日期
	
	/**
	 * Filled only on the non-isStarr path, by result 103 or by result 102 with hasDefault.
	 * Submission dereferences it on that path, and clearAll uses its id to name a preference file.
	 */
	private PassengerInfData mAnInsurancepolicyholderData;				//投保人信息
	
	private TextView tv_insurance_price;							//总保费
	private TextView tv_agreeMent_hint;								//同意协议情况下高亮协议字样
	private TextView tv_policyholder;										//投保人
	private TextView tv_invoice_address;							//发票地址-省
	private EditText et_invoice_postal_code;						//发票邮编
	private EditText et_invoice_detailed_address;					//详细地址
	private EditText et_invoice_receicer_name;						//收件人姓名
	private EditText et_invoice_phone_number;						//收件人手机号码
	private CheckBox cb_agreeMent;									//是否同意协议
	private SlipSwitch switch_invoice;								//是否需要发票
	private LinearLayout ll_insurance_invoice_content;				//发票内容布局
	private LinearLayout ll_insurance_invoice_address;					//发票地址内容
	private LinearLayout ll_insurance_policyholder;						//投保人
	private LinearLayout ll_submit_order;							//提交订单
	private TextView item_pinganinsurance_bootm_yuan_symbol;
	
	private TextView pingan_explain;									//平安保险说明
	private View pingan_line;								//平安保险说明线
	
	
	/**
	 * Keys are list row positions from 0 to insurance_count - 1, or -1 if a 102 result lacks the
	 * position extra. A value may be null after a 1001 result that returned no person, and the
	 * adapter shows that as an empty name.
	 */
	HashMap<Integer, AnInsuredData> map_insured = new HashMap<Integer, AnInsuredData>();	//被保人 位置-信息
	/**
	 * Ids returned by the insured picker on the non-isStarr path, each kept once. clearAll uses
	 * each id as the name of a preference file to empty.
	 */
	private ArrayList<String> listInsuredIds = new ArrayList<String>();			//被保人Id列表
	private CompanyListView lv_insured;
	private InsuredAdapter adapter;
	/**
	 * Index of the insured row tapped last on the isStarr path, so the 1001 result can be stored
	 * at the row that launched it. It is -1 before any tap.
	 */
	private int selectPosition = -1;

	private String invoice_postal_code,invoice_address,invoice_detailed_address,invoice_receicer_name,invoice_phone_number;		//发票的信息
	
	/**
	 * Comes from the "isStarr" extra. On its own it only hides some views and drives the dates in
	 * getInsuredList. The picker, validation and request choices also require
	 * Constants.isStarrInsurances.
	 */
	private boolean isStarr;
	/**
	 * Start date text from the intent. getInsuredList appends a midnight time to it for each
	 * insured person's effective start and end.
	 */
	private String starTime;
	
	/**
	 * Passed to the isStarr insured picker, and used in getStarrEndTime to choose the period rule.
	 */
	private boolean isShengen;
	
	/**
	 * Preference keys removed from each insured person's preference file in clearAll.
	 */
	public static final String ENDDATE = "endDate";
	public static final String STARTDATE = "startDate";
	public static final String PASSENGERTYPEID = "passengerTypeID";
	/**
	 * Key removed from the policyholder's preference file in clearAll.
	 */
	public static final String PROTECTTYPEID = "protectTypeID";
	public static final String DATA_URL = "/data/data/";
	/**
	 * Two-slot array sent to the insured picker and overwritten from each 102 result, so a later
	 * pick starts from the values the previous one returned.
	 */
	private String[] insuranceDataArray = new String[2];
	/**
	 * Certificate type chosen in the policyholder picker. When it is set, the request uses the
	 * matching certificate; otherwise it uses a fixed preference order over the converted types.
	 */
	private String typeID;
	
	
	/**
	 * Shared by every branch of getStarrEndTime for both parsing and formatting. It uses the
	 * device's default time zone and locale.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On this call mAnInsurancepolicyholderData is still null, so clearAll returns without
		// touching any preferences.
		clearAll();
		setContentView(R.layout.activity_submit_insurance_order_v2);
		// The flags are read before initView because initView already uses isStarr to hide views.
		isStarr = getIntent().getBooleanExtra("isStarr",false);
		starTime = getIntent().getStringExtra("starTime");
		isShengen = getIntent().getBooleanExtra("isShengen",false);
		initView();
		setOnclick();
		// getData must run after initView, since it writes to tv_insurance_price and attaches the
		// adapter to lv_insured.
		getData();
	}
	
	//初始化界面
	private void initView() {
		lv_insured = (CompanyListView) findViewById(R.id.lv_insurance_insured_list);						//被保人列表
		et_invoice_receicer_name = (EditText) findViewById(R.id.et_insurance_invoice_receiver_name);		//收件人
		tv_invoice_address = (TextView) findViewById(R.id.tv_insurance_invoice_address_province);			//发票地址
		et_invoice_detailed_address = (EditText) findViewById(R.id.et_insurance_invoice_detailed_address_content);			//发票 详细地址
		et_invoice_postal_code = (EditText) findViewById(R.id.et_insurance_invoice_postal_code);			//发票 邮政编码
		et_invoice_phone_number = (EditText) findViewById(R.id.et_insurance_invoice_phone_number);			//收件人手机
		pingan_explain = (TextView) findViewById(R.id.pingan_explain);			//平安 保险说明
		pingan_line = (View) findViewById(R.id.pingan_line);			//平安 保险说明线
		// Both the explanation text and its divider are hidden on the isStarr path, whatever
		// Constants.isStarrInsurances holds.
		if(isStarr){
			pingan_explain.setVisibility(View.GONE);
			pingan_line.setVisibility(View.GONE);
		}
		tv_policyholder = (TextView) findViewById(R.id.tv_insurance_policyholder_name);						//投保人
		cb_agreeMent = (CheckBox) findViewById(R.id.checkBox_accept_agreeMent);								//同意勾选框
		ll_submit_order = (LinearLayout) findViewById(R.id.ll_submit_order);								//立即支付
		tv_insurance_price = (TextView) findViewById(R.id.tv_insurance_price);								//总保费
		tv_agreeMent_hint = (TextView) findViewById(R.id.tv_agreement_hint);								//同意协议高亮显示
		
		switch_invoice = (SlipSwitch) findViewById(R.id.switchBtn_need_invoice);							//是否需要开发票开关
		switch_invoice.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
		switch_invoice.updateSwitchState(true);             //设置开关动画是否显示
		// The switch listener is attached later, in setOnclick, so setting the off state here
		// fires no event. The invoice content keeps its layout-file visibility until the user
		// toggles the switch.
		switch_invoice.setSwitchState(false);
		ll_insurance_invoice_content = (LinearLayout) findViewById(R.id.ll_insurance_invoice_content);		//开发票之后的内容布局
		ll_insurance_invoice_address = (LinearLayout) findViewById(R.id.ll_insurance_invoice_address);				//发票地址
		ll_insurance_policyholder = (LinearLayout) findViewById(R.id.ll_insurance_policyholder);			//投保人  布局
		
		item_pinganinsurance_bootm_yuan_symbol = (TextView) findViewById(R.id.item_pinganinsurance_bootm_yuan_symbol);			//价格符号
		// INVISIBLE rather than GONE keeps the symbol's space in the layout on the isStarr path.
		item_pinganinsurance_bootm_yuan_symbol.setVisibility(isStarr ? View.INVISIBLE : View.VISIBLE);
		
		TopContent_U.setTopCenterTitleTextView(this, "提交订单");
		
		set_agreement_blueColor();
		findViewById(R.id.layoutInvoiceItemRoot).setOnClickListener(this);
		mInvoiceTextIndicator = (TextView) findViewById(R.id.layoutInvoiceItemTextIndicator);
		// mInvoiceParam must exist before updateInvoice, which dereferences it. Accepted invoice
		// results replace it later.
		mInvoiceParam = InvoiceParam.createDefault();
		updateInvoice();
		findViewById(R.id.rl_invoice_parent).setVisibility(View.GONE);
	}
	
	private InvoiceParam mInvoiceParam;
	private TextView mInvoiceTextIndicator;
	/**
	 * Request code for the invoice category picker. A final field with a literal initializer is a
	 * compile-time constant, which lets it serve as a case label in onActivityResult.
	 */
	private final int req_code_invoice = 1334;
	
	/**
	 * Shows the text of mInvoiceParam. It is called once during setup and again after each
	 * accepted invoice result.
	 */
	void updateInvoice() {
		mInvoiceTextIndicator.setText(mInvoiceParam.getShownText());
	}
	
	/**
	 * 控件监听
	 */
	private void setOnclick() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);     //返回键
		ll_insurance_invoice_address.setOnClickListener(this);      //发票地址			
		ll_insurance_policyholder.setOnClickListener(this);			//投保人布局
		ll_submit_order.setOnClickListener(this);					//提交订单		
		lv_insured.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// On the isStarr path, an empty row opens the picker for a new person and a filled
				// row opens the info screen for its current data. The stored entry, possibly null,
				// is sent either way, and the answer returns as request 1001.
				if(isStarr && Constants.isStarrInsurances){
					Intent intent;
					selectPosition = position;
					if(map_insured.get(selectPosition) == null){
						intent = new Intent(NewPingAnInsuranceSubmitOrderActivityV2.this, StarrInsuranceProtectorActivity.class);
					}else{
						intent = new Intent(NewPingAnInsuranceSubmitOrderActivityV2.this, StarrInsuranceProtectorInfoActivity.class);
					}
					intent.putExtra("aninsurance_proctector_select", map_insured.get(selectPosition));
					intent.putExtra("aninsurance_proctector_tag", 1);
					intent.putExtra("isShengen", isShengen);
					intent.putExtra("country_code",getIntent().getStringExtra("country_code"));
					startActivityForResult(intent, 1001);
				}else{
					Intent intent = new Intent(NewPingAnInsuranceSubmitOrderActivityV2.this, NewPingAnInsuranceProtectorActivity.class);
					intent.putExtra("insurance_detail", insurance_select);
					intent.putExtra("insuranceDataArray", insuranceDataArray);
					intent.putExtra("aninsurance_proctector_tag", 1);
					intent.putExtra("position_insured",position);
					intent.putExtra("travel_data", travel_start_date);
					startActivityForResult(intent, 102);
				}
				
			}
		});
		// Shows or hides the invoice fields and records the choice as an analytics event. The
		// field values are read only at submit time, and only while the switch is on.
		switch_invoice.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				if(isSwitchOn){
					ll_insurance_invoice_content.setVisibility(View.VISIBLE);
					GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", "需要", 0);
				}else{
					GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", "无需", 0);
					ll_insurance_invoice_content.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * 获取数据
	 */
	@SuppressLint("NewApi")
	private void getData() {
		// Reads the purchase details from the launching intent. The total price string is
		// displayed as it is.
		Intent intent = getIntent();
		travel_start_date = intent.getStringExtra("travel_data");
		insurance_total_price = intent.getStringExtra("insurance_totalprice");
		tv_insurance_price.setText(insurance_total_price);
		insurance_count = intent.getIntExtra("traveler_count", 0);
		insurance_visa_orderid = intent.getStringExtra("sub_order_sn");
		insurance_select = (InsuranceDetail) intent.getSerializableExtra("insurance_detail");
		// The adapter is created only after insurance_count is known, because its getCount returns
		// that field.
		adapter = new InsuredAdapter();
		lv_insured.setAdapter(adapter);
	}
	
	/**
	 * 获取选择出来的被保人信息
	 * @param map_insured 
	 * @return
	 */
	private ArrayList<AnInsuredData> getInsuredList(HashMap<Integer, AnInsuredData> map_insured) {
		ArrayList<AnInsuredData> orderperson = new ArrayList<AnInsuredData>();
		if(!map_insured.isEmpty() && map_insured.size() != 0){
			for(Map.Entry<Integer, AnInsuredData> entry : map_insured.entrySet()){
				AnInsuredData anInsuredData = entry.getValue();
				if(isStarr){
					anInsuredData.setEffective_startdate(starTime + " 00:00:00");
					anInsuredData.setEffective_enddate(getStarrEndTime(starTime + " 00:00:00",insurance_select.getDay()));
				}
				orderperson.add(anInsuredData);
			}
		}
		return orderperson;
	}
	
	/**
	 * 获取发票信息 不需要发票时返回null
	 */
	private InvoiceData setInvoiceInfo() {
		InvoiceData invoice = null;
		if(switch_invoice.getSwitchState()){
			invoice = new InvoiceData();
			invoice.setAddress(invoice_address + "," + invoice_detailed_address);
			invoice.setPhone(invoice_phone_number);
			invoice.setUsername(invoice_receicer_name);
			invoice.setZipcode(invoice_postal_code);
		}
		return invoice;
	}
	 /**
     * 同意协议高亮显示
     */
    private void set_agreement_blueColor() {
    	String agreement = getResources().getString(R.string.accept_opinion_book);
    	// The resource text must contain the phrase; otherwise indexOf gives -1 and setSpan
    	// rejects the negative start. Example: if the phrase starts at index 2, the span covers 2
    	// to 5, which is three characters.
    	int start_index = agreement.indexOf("我接受");
    	int end_index = start_index + "我接受".length();
    	SpannableStringBuilder ssb = new SpannableStringBuilder(agreement);
    	ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.accept_agreement_textColor));
    	// SPAN_EXCLUSIVE_INCLUSIVE also colours text inserted right after the phrase, but not text
    	// inserted before it.
    	ssb.setSpan(colorSpan, start_index, end_index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    	tv_agreeMent_hint.setText(ssb);
    }
	
	
	/**
	 * 控件的点击回调
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.ll_insurance_policyholder:  	//投保人
				// The policyholder row picks its target by the same two flags as the insured rows.
				// On the isStarr path it opens the info screen once a policyholder exists, and the
				// answer returns as 1000. The other path always opens the picker and returns as
				// 103.
				if (isStarr && Constants.isStarrInsurances) {
					Intent intent1;
					if(starrProtectorData == null){
						intent1 = new Intent(this, StarrInsuranceProtectorActivity.class);
					}else{
						intent1 = new Intent(this, StarrInsuranceProtectorInfoActivity.class);
					}
					intent1.putExtra("aninsurance_proctector_tag", 2);
					intent1.putExtra("aninsurance_proctector_select", starrProtectorData);
					intent1.putExtra("country_code",getIntent().getStringExtra("country_code"));
					startActivityForResult(intent1, 1000);
				}else{
					Intent intent_policyholder = new Intent(this,NewPingAnInsuranceProtectorActivity.class);
					intent_policyholder.putExtra("insurance_detail", insurance_select);
					intent_policyholder.putExtra("aninsurance_proctector_tag", 2);
					startActivityForResult(intent_policyholder, 103);
				}
			break;
		case R.id.ll_submit_order:    										// 立即提交
				// Checks run in a fixed order, and the first failure shows a tip dialog and stops.
				// Each child row view is cast to a RelativeLayout holding item_tv_insured_name,
				// and an empty name in any row means a copy still has no insured person.
				for(int i = 0; i < lv_insured.getChildCount(); i++){
					RelativeLayout layout = (RelativeLayout) lv_insured.getChildAt(i);
					TextView item_tv_insured_name = (TextView) layout.findViewById(R.id.item_tv_insured_name);
					String item_insured_name = item_tv_insured_name.getText().toString();
					if(TextUtils.isEmpty(item_insured_name)){
						DialogTip("被保人不能为空");
						return ;
					}
				}
				// isHaveSameNameInList returns true when all id numbers differ, hence the
				// negation. Calling getInsuredList here also sets the isStarr dates on the stored
				// people.
				if(!isHaveSameNameInList(getInsuredList(map_insured))){
					DialogTip("被保人不能重复，请重新填写");
					return;
				}
				if (TextUtils.isEmpty(tv_policyholder.getText().toString())) {
					DialogTip("投保人不能为空");
					return;
				}
				// Invoice fields are read and checked only while the switch is on. Presence is
				// checked first, in this order, and then the postal code and mobile formats are
				// checked through String_U.
				if(switch_invoice.getSwitchState()){
					getInvoiceInfo();
					if(TextUtils.isEmpty(invoice_receicer_name)){
						DialogTip("请填写收件人");
						return;
					}
					if(TextUtils.isEmpty(invoice_address)){
						DialogTip("请选择所在地区");
						return;
					}
					if(TextUtils.isEmpty(invoice_detailed_address)){
						DialogTip("请填写详细地址");
						return;
					}
					if(TextUtils.isEmpty(invoice_postal_code)){
						DialogTip("请填写邮政编码");
						return;
					}
					if(TextUtils.isEmpty(invoice_phone_number)){
						DialogTip("请填写手机号码");
						return;
					}
					if(!String_U.IsPostalCode(invoice_postal_code)){
						DialogTip("请输入正确的邮政编码");
						return;
					}
					if(!String_U.isMobileNum(invoice_phone_number)){
						DialogTip("请输入正确的手机号码");
						return;
					}
						
				}
				// Any exception from reading the birthday or computing the age is caught and only
				// logged, including one from a null holder. In that case the age check is skipped
				// and the remaining checks go on.
				if(Constants.isStarrInsurances && isStarr){
					try {
						int age = Tools_U.getAge2(starrProtectorData.getBirthday());
						if(age < 18){
							DialogTip("投保人必须是年满18周岁的成年人");
							return;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (!cb_agreeMent.isChecked()) {
					DialogTip("请同意示例订单条约");
					return;
				}
				// Submission needs a logged-in user id; without one the click ends with no
				// message. clearAll runs right after the submit call returns and empties the
				// stored preference files of this order's people.
				if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
					submit_pingan_Insurance_order();
					clearAll();
				}
			break;
		case R.id.ll_insurance_invoice_address:     // 点击到 选择地区 界面
			// The region choice returns as request 101.
			Intent get_address_intent = new Intent(this, PCDActivity.class);
			startActivityForResult(get_address_intent, 101);
			break;
			
		case R.id.layoutInvoiceItemRoot:
			// The invoice picker receives the current mInvoiceParam and a mobile number. The
			// number comes from whichever policyholder holder the flags select, or is an empty
			// string if none is set yet.
			String mobile = "";
			if(isStarr && Constants.isStarrInsurances){
				if(starrProtectorData != null){
					mobile = starrProtectorData.getPhone();
				}
			}else{
				if(null != mAnInsurancepolicyholderData){
					mobile = mAnInsurancepolicyholderData.getMobile();
				}
			}
			
			Intent intentInvoice = InvoiceCategoryChoiceActivity.createIntent(this, false, true, mInvoiceParam, mobile);
			startActivityForResult(intentInvoice, req_code_invoice);
			break;
		}
	}
	
	
	/**
	 * 获取发票信息
	 */
	private void getInvoiceInfo() {
		// Copies the five invoice inputs, trimmed, into fields. Validation and the request read
		// those fields, so this must run before they are checked.
		invoice_receicer_name = et_invoice_receicer_name.getText().toString().trim();		//收件人姓名
		invoice_address = tv_invoice_address.getText().toString().trim();							//省市地址
		invoice_detailed_address = et_invoice_detailed_address.getText().toString().trim();			//详细
		invoice_postal_code = et_invoice_postal_code.getText().toString().trim();		//邮政编码
		invoice_phone_number = et_invoice_phone_number.getText().toString().trim();		//电话号码
	}

	/**
	 * Policyholder on the isStarr path, set by results 1000 and 1001. Submission reads it on that
	 * path.
	 */
	private AnInsuredData starrProtectorData;
	
	/**
	 * 处理onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case acts only on RESULT_OK with data, so a cancelled picker leaves the current
		// state unchanged.
		switch (requestCode) {
		case 101: 								//选择发票地址结果
			if(data != null && resultCode == RESULT_OK){
				String shi = "";
				String province_name = data.getStringExtra("province_name");
				String city_name = data.getStringExtra("city_name");
				String districts_name = data.getStringExtra("districts_name");
				// Joins the three names with no separator. String concatenation turns a missing
				// extra into the text "null".
				shi = province_name + city_name + districts_name;
				tv_invoice_address.setText(shi);
			}
			break;
		case 103:
			if ((data != null) && (resultCode== RESULT_OK)) {
				typeID = data.getStringExtra("typeID");
				mAnInsurancepolicyholderData = (PassengerInfData) data.getSerializableExtra("aninsurance_proctector_select");
				// The chosen policyholder's name and phone also prefill the invoice receiver
				// fields, overwriting any earlier input.
				if(mAnInsurancepolicyholderData != null){		//默认投保人发生变化  发票信息直接拿来使用
					et_invoice_receicer_name.setText(mAnInsurancepolicyholderData.getName());
					et_invoice_phone_number.setText(mAnInsurancepolicyholderData.getPhone());
					
					tv_policyholder.setText(mAnInsurancepolicyholderData.getName());
				}
			}
			break;
		case 102: 						//被保人 界面 返回数据
			if(data != null && resultCode == RESULT_OK){
				AnInsuredData insuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_insured_select");
				String insuredID = data.getStringExtra("insuredID");
				// Each id is kept once, so clearAll empties each file only once.
				if(!listInsuredIds.contains(insuredID)){
					listInsuredIds.add(insuredID);
				}
				String[] myInsuranceDataArray = data.getStringArrayExtra("insuranceDataArray");
				// Copied slot by slot so the field keeps its own array. The returned array must
				// hold at least two entries.
				if(null != myInsuranceDataArray){
					insuranceDataArray[0] = myInsuranceDataArray[0];
					insuranceDataArray[1] = myInsuranceDataArray[1];
				}
				boolean hasDefault = data.getBooleanExtra("hasDefault", false);
				// A picker may also mark a person as the default policyholder. That person then
				// replaces the policyholder and prefills the invoice fields, as in case 103.
				if(hasDefault){				//默认投保人发生变化
					typeID = data.getStringExtra("typeID");
					mAnInsurancepolicyholderData = (PassengerInfData) data.getSerializableExtra("PassengerInfData");
					if(mAnInsurancepolicyholderData != null) {
						et_invoice_receicer_name.setText(mAnInsurancepolicyholderData.getName());
						et_invoice_phone_number.setText(mAnInsurancepolicyholderData.getPhone());
						tv_policyholder.setText(mAnInsurancepolicyholderData.getName());
					}
				}
				// Without the extra, the entry lands under key -1, which no adapter row reads.
				int tag_position = data.getIntExtra("position_insured",-1);
				if(insuredData != null){
					map_insured.put(tag_position, insuredData);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case 1000:
			if(data != null && resultCode == RESULT_OK){
				// A null result clears the holder and its three texts, so the row shows empty
				// again and validation stops at the policyholder check.
				starrProtectorData = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");
				if(starrProtectorData != null){
					et_invoice_receicer_name.setText(starrProtectorData.getName_cn());
					et_invoice_phone_number.setText(starrProtectorData.getPhone());
					tv_policyholder.setText(starrProtectorData.getName_cn());
				}else {
					starrProtectorData = null;
					et_invoice_receicer_name.setText("");
					et_invoice_phone_number.setText("");
					tv_policyholder.setText("");
				} 
			}
			break;
		case 1001:
			if(data != null && resultCode == RESULT_OK){
				AnInsuredData insuredData = (AnInsuredData) data.getSerializableExtra(
						"aninsurance_proctector_select");
				boolean hasDefault = data.getBooleanExtra("hasDefault", false);
				// hasDefault together with a returned person also makes that person the
				// policyholder.
				if(hasDefault && insuredData != null){
					starrProtectorData = insuredData;
					if(starrProtectorData != null){
						et_invoice_receicer_name.setText(starrProtectorData.getName_cn());
						et_invoice_phone_number.setText(starrProtectorData.getPhone());
						tv_policyholder.setText(starrProtectorData.getName_cn());
					}
				}
				// Stored at the row tapped last. A null result still creates an entry, which keeps
				// the map non-empty and makes that row show no name.
				if(insuredData != null){
					map_insured.put(selectPosition, insuredData);
					adapter.notifyDataSetChanged();
				}else{
					map_insured.put(selectPosition, null);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case req_code_invoice:
			if(RESULT_OK == resultCode && null != data){
				// Only a parameter parsed from the result replaces mInvoiceParam.
				InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
				if(null != param){
					this.mInvoiceParam = param;
					updateInvoice();
				}
			}
			break;
		}
	}

	/**
	 * 提交平安保险订单
	 */
	private void submit_pingan_Insurance_order(){
		// The progress dialog is shown first. It is dismissed either here when there is no
		// network, or in a response callback.
		showDialog();
		if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this,R.string.net_work_error_str);
			dismissDialog();
		}else{
			UploadPingAnInsuranceOrderRequestVo mUploadPingAnInsuranceOrderRequestVo = new UploadPingAnInsuranceOrderRequestVo();
			CreateAnInsuranceOrderRequestData anInsuranceOrderRequestData = new CreateAnInsuranceOrderRequestData();
			anInsuranceOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			// The two flags together pick the data source for every contact field below. On the
			// isStarr path the type is the literal "4" and the plan id is added.
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setInsuranceType("4");
				anInsuranceOrderRequestData.setPlanid(insurance_select.getPlanid());
			}
			anInsuranceOrderRequestData.setInsurance_id(insurance_select.getInsurance_id());
			anInsuranceOrderRequestData.setVisa_order_id(insurance_visa_orderid);
			// The count goes to the request as text, so it is concatenated with an empty string.
			anInsuranceOrderRequestData.setInsurance_count(insurance_count + "");
			anInsuranceOrderRequestData.setInsurance_price(insurance_select.getPrice());
			anInsuranceOrderRequestData.setInsurance_total_price(insurance_total_price);
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setContact_name(starrProtectorData.getName_cn());
			}else{
				anInsuranceOrderRequestData.setContact_name(mAnInsurancepolicyholderData.getName());
			}
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setContact_mobile(starrProtectorData.getPhone());
			}else{
				anInsuranceOrderRequestData.setContact_mobile(mAnInsurancepolicyholderData.getMobile());
			}
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setContact_email(starrProtectorData.getEmail());
			}else{
				anInsuranceOrderRequestData.setContact_email(mAnInsurancepolicyholderData.getEmail());
			}
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setContact_sex(starrProtectorData.getSex());
			}else{
				// On this path the sex text must parse as an int; Integer.parseInt throws
				// NumberFormatException otherwise.
				anInsuranceOrderRequestData.setContact_sex(Integer.parseInt(mAnInsurancepolicyholderData.getSex()));
			}
			if(isStarr && Constants.isStarrInsurances){
				anInsuranceOrderRequestData.setContact_birthday(starrProtectorData.getBirthday());
			}else{
				anInsuranceOrderRequestData.setContact_birthday(mAnInsurancepolicyholderData.getBirthday());
			}
			if(isStarr && Constants.isStarrInsurances){
				// The English name falls back to getPy_fname followed by getPy_lname, with no
				// separator, when no full English name is set. The other path falls back the same
				// way, to getE_xing plus getE_name.
				if(!TextUtils.isEmpty(starrProtectorData.getName_en())){
					anInsuranceOrderRequestData.setContact_name_en(starrProtectorData.getName_en());
				}else {
					anInsuranceOrderRequestData.setContact_name_en(starrProtectorData.getPy_fname() + starrProtectorData.getPy_lname());
				}
			}else{
				if(!TextUtils.isEmpty(mAnInsurancepolicyholderData.getName_spell())){
					anInsuranceOrderRequestData.setContact_name_en(mAnInsurancepolicyholderData.getName_spell());
				}else {
					anInsuranceOrderRequestData.setContact_name_en(mAnInsurancepolicyholderData.getE_xing() + mAnInsurancepolicyholderData.getE_name());
				}
			}
			if (isStarr && Constants.isStarrInsurances) {
				anInsuranceOrderRequestData.setContact_id_type(starrProtectorData.getId_type());
				anInsuranceOrderRequestData.setContact_id_number(starrProtectorData.getId_number());
			}else{
				ArrayList<PassengerInfDataCards> Certificates = mAnInsurancepolicyholderData.getCertificates();
				// With a chosen type, the first certificate of that type supplies the number. The
				// type is converted by Tools_U.passengerType2PingAn and set only if
				// String_U.String2Int accepts it, and the typeID field keeps the converted value
				// afterwards. If no certificate matches, both id fields stay unset.
				if(!TextUtils.isEmpty(typeID)){
					for(int i=0;i<Certificates.size();i++){
						PassengerInfDataCards card = Certificates.get(i);
						String tempTypeID = card.getId_type();
						if(String_U.equal(tempTypeID, typeID)){
							anInsuranceOrderRequestData.setContact_id_number(card.getId_num());
							typeID = Tools_U.passengerType2PingAn(typeID);
							if(String_U.String2Int(typeID)){
								anInsuranceOrderRequestData.setContact_id_type(Integer.parseInt(typeID));
							}
							break;
						}
					}
				}else{
					// Without a chosen type, certificates are keyed by converted type, and the
					// first of "2", "1", "3", "5", "6", "9" that is present wins. Example: a
					// holder with converted types "1" and "3" sends the "1" number. If none is
					// present, the number is sent as an empty string, and the type is set only if
					// String2Int accepts that text.
					HashMap<String, String> pingAnMap = getMap(Certificates, false);
					 String mId_type = "";
					 String mId_num = "";
					if(pingAnMap.containsKey("2")){
						mId_num = pingAnMap.get("2");
						mId_type = "2";
					}
					else if(pingAnMap.containsKey("1")){
						 mId_num = pingAnMap.get("1");
						mId_type = "1";
					}
					else if(pingAnMap.containsKey("3")){
						 mId_num = pingAnMap.get("3");
						mId_type = "3";
					}
					else if(pingAnMap.containsKey("5")){
						 mId_num = pingAnMap.get("5");
						mId_type = "5";
					}
					else if(pingAnMap.containsKey("6")){
						 mId_num = pingAnMap.get("6");
						mId_type = "6";
					}else if(pingAnMap.containsKey("9")){
						 mId_num = pingAnMap.get("9");
						mId_type = "9";
					}
					anInsuranceOrderRequestData.setContact_id_number(mId_num);
					if(String_U.String2Int(mId_type)){
						anInsuranceOrderRequestData.setContact_id_type(Integer.parseInt(mId_type));
					}
				}
			}
			// The day count comes from the selected insurance, and the channel and source values
			// are sent as fixed literals.
			anInsuranceOrderRequestData.setDay(insurance_select.getDay());
			anInsuranceOrderRequestData.setOrderchn("834");
			anInsuranceOrderRequestData.setOrderfrom("12");
			anInsuranceOrderRequestData.setChaneiterm(getIntent().getStringExtra("Chaneiterm"));
			// Insured people come from map_insured through getInsuredList, which also fills in the
			// isStarr dates.
			ArrayList<AnInsuredData> orderlist = getInsuredList(map_insured);
			anInsuranceOrderRequestData.setOrderperson(orderlist);
			// The invoice amount is the displayed total text.
			mInvoiceParam.setInvoiceMoney(tv_insurance_price.getText() + "");
			// The invoice block is always attached, whatever the switch state. It is filled from
			// the invoice_* fields as last read by getInvoiceInfo, plus mInvoiceParam.
			InvoiceData invoiceData = new InvoiceData();
			invoiceData.setAddress(invoice_address + "," + invoice_detailed_address);
			invoiceData.setPhone(invoice_phone_number);
			invoiceData.setUsername(invoice_receicer_name);
			invoiceData.setZipcode(invoice_postal_code);
			invoiceData.set(mInvoiceParam);
			anInsuranceOrderRequestData.setInvoice(invoiceData);
			mUploadPingAnInsuranceOrderRequestVo.setData(anInsuranceOrderRequestData);
			// The reply is parsed as CreateAnInsuranceOrderResponesDataVo and delivered to this
			// activity's ResponseListener methods.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this,CreateAnInsuranceOrderResponesDataVo.class);
			HashMap<String,String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mUploadPingAnInsuranceOrderRequestVo);
			mUpdateResponseImpl.startNetPost(Constants.INSURANCE_CREATEANINSURANCEORDER_URL, postMap);
		}
	}
	
	/**
	 * 显示数据获取结果
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		// Only code 100000 with a data object and an insurance object leads on to payment. A
		// missing data object or any other code shows the error toast, while a missing insurance
		// object leads to nothing further.
		if(responseVo instanceof CreateAnInsuranceOrderResponesDataVo){
			CreateAnInsuranceOrderResponesDataVo anInsuranceOrderResponetVo = (CreateAnInsuranceOrderResponesDataVo) responseVo;
			if(anInsuranceOrderResponetVo.getCode() == 100000){
				CreateAnInsuranceOrderResponseData submitOrderRespones = anInsuranceOrderResponetVo.getData();
				if(submitOrderRespones == null ){
					toastError();
				}else{
					AnInsurance anInsurance = submitOrderRespones.getInsurance();
					if(anInsurance != null){
						Intent intent_payment = new Intent(this,PaymentMethodSelectActivity.class);
						XNTalker_U.tracker(anInsurance.getOrder_id(), anInsurance.getTotalprice());
						// The order id fills both the trade id and the order number, the sub-order
						// number is empty, and the trade type is the literal "21". The product id
						// comes from the selected insurance.
						OrderData mOrderData = new OrderData();
						mOrderData.setTrade_id(anInsurance.getOrder_id());
						mOrderData.setAmount(anInsurance.getTotalprice());
						mOrderData.setTrade_type("21");
						mOrderData.setTrade_name(anInsurance.getName());
						mOrderData.setOrder_sn(anInsurance.getOrder_id());
						mOrderData.setSub_order_sn("");
						mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
						mOrderData.setProductId(insurance_select.getInsurance_id());
						intent_payment.putExtra("order_data",mOrderData);
						intent_payment.putExtra("traveler_count", anInsurance.getCount());
						startActivity(intent_payment);
					}
				}
			}else{
				toastError();
			}
		}
	}

	/**
	 * 显示数据获取失败
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Dismisses the progress dialog opened at submit and shows the generic error.
		dismissDialog();
		toastError();
	}

	/**
	 * 提示对话框
	 */
	private void DialogTip(String tip){
		// An empty tip falls back to a generic message. Both button callbacks only dismiss the
		// dialog, so the user returns to the form to correct the field.
		MyDialog dialog = Dialog_U.showHintDialog(this,"小助手提示",TextUtils.isEmpty(tip) ? "此项内容不能为空" : tip,"确定","");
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
	
	
	
	/**
	 * 判断身份证是否重复
	 * @param list 循环判断
	 * @return  【true：没重复】  【false：重复】
	 */
	private boolean isHaveSameNameInList(ArrayList<AnInsuredData> list) {
		// Compares each pair once by id number. Example: ids A, B, A match at i = 0, j = 2 and
		// return false. Lists of size 0 or 1 return true.
		if(list.size() != 0 && !list.isEmpty()){
			for (int i = 0; i < list.size() - 1 ; i++) {
				String temp = list.get(i).getId_number();
				for(int j = i + 1; j < list.size(); j++){
					if(temp.equals(list.get(j).getId_number())){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * 获取证件列表含key  value
	 * @return
	 */
	private HashMap<String, String> getMap(ArrayList<PassengerInfDataCards> certificates, boolean passengerType) {
		// With passengerType true the raw certificate type is the key; otherwise the key is the
		// type converted by Tools_U.passengerType2PingAn. When two certificates share a key the
		// later one wins, and a null list gives an empty map.
		HashMap<String,String> map = new HashMap<String,String>();
		if(certificates != null){
			for(int i = 0; i < certificates.size(); i++ ) {
				PassengerInfDataCards card = certificates.get(i);
				if(passengerType){
					map.put(card.getId_type(), card.getId_num());
				}else{
					String type = Tools_U.passengerType2PingAn(card.getId_type());
					map.put(type, card.getId_num());
				}
				
			 }
		}
		return map;
	}

	/**
	 * 创建时和销毁时都清除本地保存的数据
	 */
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so the policyholder and insured preference files picked
		// in this session are emptied when the screen closes.
		clearAll();
		super.onDestroy();
	}
	
	/**
	 * 清除全部数据 包括所有被保人保存下来的数据 和 投保人保存下来的数据
	 */
	@SuppressWarnings("static-access")
	private void clearAll(){
		// Acts only once a non-isStarr policyholder exists. It then empties the policyholder's
		// file and every file named in listInsuredIds.
		if(listInsuredIds != null && mAnInsurancepolicyholderData != null){
			SharedPreferences sp = getSharedPreferences(mAnInsurancepolicyholderData.getId() + "protector", 0);
			SharedPreferences.Editor protect_editor = sp.edit();
			protect_editor.remove(PROTECTTYPEID);
			// clear() empties the whole file on commit, including the key removed just above.
			// commit writes before it returns.
			protect_editor.clear();
			protect_editor.commit();
			
			int size = listInsuredIds.size();
			for (int i = 0; i < size; i++) {
				String insuredID  =listInsuredIds.get(i);
				SharedPreferences insuredSP = getSharedPreferences(insuredID, 0);
				SharedPreferences.Editor insured_editor = insuredSP.edit();
				insured_editor.remove(PASSENGERTYPEID);
				insured_editor.remove(STARTDATE);
				insured_editor.remove(ENDDATE);
				insured_editor.clear();
				insured_editor.commit();
			}
			
		}
	}
	
	/**
	 * Renders insurance_count rows, each showing the name of the insured person stored under its
	 * position in map_insured. The item and its id are both just the position.
	 */
	private class InsuredAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		
		public InsuredAdapter() {
			super();
			inflater = LayoutInflater.from(NewPingAnInsuranceSubmitOrderActivityV2.this);
		}

		@Override
		public int getCount() {
			return insurance_count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			InsuredViewHolder holder;
			if(convertView == null){
				holder = new InsuredViewHolder();
				// Inflated without a parent and cached in a holder, so recycled rows skip the view
				// lookups.
				convertView = inflater.inflate(R.layout.item_insurance_insured, null);
				holder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
				holder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);
				convertView.setTag(holder);
			}else{
				holder = (InsuredViewHolder) convertView.getTag();
			}
			
			// The rank label is written only while the map is empty; for example, position 0 reads
			// 第1位被保人. Once any person is stored, rows keep the label from their earlier binding
			// and only the name changes.
			if(map_insured.size() != 0){
				AnInsuredData item_model = map_insured.get(position);
				if(item_model != null){
					holder.tv_insured_name.setText(item_model.getName_cn());
				}else{
					holder.tv_insured_name.setText("");
				}
			}else{
				holder.tv_rank_insured.setText("第" + (position + 1) + "位被保人"); 
				holder.tv_insured_name.setText(""); 
			}
			
			return convertView;
		}
		
		private class InsuredViewHolder{
			TextView tv_rank_insured;
			TextView tv_insured_name;
		}
	}
	
	/**
	 * Returns the end of the cover as formatted text. A "90" or "183" day plan gets one year minus
	 * one second on both branches. Any other day count gets that many days minus one second when
	 * isShengen is set or the country code is "TW", and 100 days minus one second otherwise.
	 * Example: a start at midnight of day D with days "30" on the first branch gives D+29 at
	 * 23:59:59.
	 */
	private String getStarrEndTime(String startTime,String days){
		// The caller's text already carries a time, and DateFormat.parse reads only the leading
		// text that fits the pattern. The appended suffix is therefore ignored, and the start is
		// midnight.
		String time = startTime + " 00:00:00";
		Date date;
		if(isShengen || String_U.equal(getIntent().getStringExtra("country_code"), "TW")){
			if(String_U.equal(days, "90") || String_U.equal(days, "183")){
				try {
					date = mSimpleDateFormat.parse(time);
					Calendar calendar = Calendar.getInstance();   
			        calendar.setTime(date);                                  
			        calendar.add(Calendar.YEAR, 1);
			        calendar.add(Calendar.SECOND, -1);
			        date=calendar.getTime();
			        return mSimpleDateFormat.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}else {
				try {
					date = mSimpleDateFormat.parse(time);
					Calendar calendar = Calendar.getInstance();   
			        calendar.setTime(date);                                  
			        // Integer.valueOf throws NumberFormatException for non-numeric days, and the
			        // ParseException catch does not cover that.
			        calendar.add(Calendar.DATE, Integer.valueOf(days));
			        calendar.add(Calendar.SECOND, -1);
			        date=calendar.getTime();
			        return mSimpleDateFormat.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}else{
			if(String_U.equal(days, "90") || String_U.equal(days, "183")){
				try {
					date = mSimpleDateFormat.parse(time);
					Calendar calendar = Calendar.getInstance();   
			        calendar.setTime(date);                                  
			        calendar.add(Calendar.YEAR, 1);
			        calendar.add(Calendar.SECOND, -1);
			        date=calendar.getTime();
			        return mSimpleDateFormat.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				try {
					date = mSimpleDateFormat.parse(time);
					Calendar calendar = Calendar.getInstance();   
			        calendar.setTime(date);                                  
			        calendar.add(Calendar.DATE, 100);
			        calendar.add(Calendar.SECOND, -1);
			        date=calendar.getTime();
			        return mSimpleDateFormat.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when parsing fails. The empty text is then stored as the end date.
		return "";
	}
	
}
