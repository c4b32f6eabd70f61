/*
 * Collects invoice choices (whether one is wanted, paper or electronic, personal or company owner,
 * a fee item, recipient and company details) and returns them to the caller as an InvoiceParam.
 * Callers start it with the intent from createIntent, which carries the types that may be offered,
 * any earlier InvoiceParam and a default phone, and read the answer with getFromIntent. Radio
 * listeners write the current type, owner and item into fields, then
 * handleLayoutControlByChoiceType recomputes which sections show from those fields alone. On
 * confirm, handleOnSureEvent checks the text for the chosen type and owner, copies accepted values
 * into the InvoiceParam it was given, and finishes with RESULT_OK.
 */
package com.taldator.main.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.ToastUtils;

public class InvoiceCategoryChoiceActivity extends NTActivity implements View.OnClickListener{

	/**
	 * Resolved once per instance through the application object; used both as the statistics page
	 * name and as the title bar text.
	 */
	final String stat_name = MainApp.getInstance().getString(R.string.invoicecategorychoiceactivity_fapiaoxinxi);

	@Override
	public String getStatPageName() {
		return stat_name;
	}

	public static final String KEY_INVOICE_TYPE = "keyInvoiceType";

	/**
	 * Only createIntent writes this extra, so it stays private; the key text is used as written
	 * and must match on both sides.
	 */
	private static final String KEY_DEFAULT_MOBILE = "keyDefaultMobiel";

	public static final String KEY_INVOICE_READY = "keyInvoiceAlready";

	public static final String KEY_INVOICE_RESULT = "invoiceBackResult";

	/**
	 * Owner codes; they travel through InvoiceParam as strings, so person becomes "1" and company
	 * "2" via setInvoicetype, and init parses them back.
	 */
	private static final int own_type_none = -1;
	private static final int own_type_person = Integer.parseInt("1");
	private static final int own_type_company = Integer.parseInt("2");

	/**
	 * invoice_type_all only describes which types may be offered, passed in KEY_INVOICE_TYPE; the
	 * other three values are what the user picks and what is stored with setType.
	 */
	public static final int invoice_type_all = -1;
	public static final int invoice_type_none = 0;
	public static final int invoice_type_paper = 1;
	public static final int invoice_type_electronics = 2;

	/**
	 * At least one flag must be true. Example: isPaerShow true and isElecShow false gives type
	 * invoice_type_paper (1); both true gives invoice_type_all (-1); both false throws before any
	 * intent is built.
	 */
	public static Intent createIntent(Context context, boolean isPaerShow, boolean isElecShow, InvoiceParam param, String defaultContactTel){

		if(!(isPaerShow || isElecShow)){
			throw new IllegalArgumentException(context.getString(R.string.invoicecategorychoiceactivity_cant_false));
		}

		Intent intent = new Intent(context, InvoiceCategoryChoiceActivity.class);
		int type = -1;
		if(isPaerShow && isElecShow){
			type = invoice_type_all;
		}else if(isPaerShow){
			type = invoice_type_paper;
		}else if(isElecShow){
			type = invoice_type_electronics;
		}
		intent.putExtra(KEY_INVOICE_TYPE,type);
		intent.putExtra(KEY_INVOICE_READY,param);
		intent.putExtra(KEY_DEFAULT_MOBILE,defaultContactTel);
		return intent;
	}

	/**
	 * Meant for the data intent handed back to the caller; it holds either the edited InvoiceParam
	 * or, when no invoice was chosen, a fresh default one.
	 */
	public static InvoiceParam getFromIntent(Intent data){
		return (InvoiceParam)data.getSerializableExtra(KEY_INVOICE_RESULT);
	}

	private InvoiceParam mInvoiceParam;
	/**
	 * Which type buttons are shown, not the user's choice; set from the intent and read by
	 * handleLayoutControl.
	 */
	private int mCanChoiceInvoiceType = invoice_type_all;
	private int mCurrentType = invoice_type_none;
	private int mCurrentOwn = own_type_none;
	/**
	 * Fee item code, set only by the four fee buttons (group 1, visa 6, ticket 7, hotel 10) or
	 * restored from the param; 1 is used if neither sets it.
	 */
	private int mCurrentMingXi = 1;

	private String mDefaultMobile = "";


	private RadioButton mRadioButtonTypeNone;
	private RadioButton mRadioButtonTypePaper;
	private RadioButton mRadioButtonTypeElectronics;

	private RadioButton mRadioButtonPerson;
	private RadioButton mRadioButtonCompany;

	private TextView pacxTishi;
	private RadioButton mRadioButtonFeeVisa;
	private RadioButton mRadioButtonFeeGroup;
	private RadioButton mRadioButtonFeeHotel;
	private RadioButton mRadioButtonFeeTicket;
	private RadioButton mRadioButtonFeePACX;

	private EditText mEditTextTaiTou;
	private EditText mEditTextGongSiDiZhi;
	private EditText mEditTextGongSiDianHua;
	private EditText mEditTextKaiHuMingCheng;
	private EditText mEditTextKaiHuZhangHao;
	private EditText mEditTextShouPiaoShouJi;
	private EditText mEditTextShouPiaoYouXiang;
	private EditText mEditTextNaShuiRenShiBieHao;

	private View mLayoutShowPiaoRenXinXiPaper;
	private View mLayoutShowPiaoRenXinXiElectronics;
	private View mLayoutFaPiaoMingXi;
	private View mLayoutShowPiaoRenXinXiRoot;
	private View mLayoutFaPiaoTaiTou;
	private boolean is_pacx;//是否是半自助  true 半自助

	/**
	 * Selecting "none" clears the owner and refreshes layout directly; paper and electronic go
	 * through handle(), which also makes sure an owner is selected.
	 */
	private CompoundButton.OnCheckedChangeListener mInvoiceTypeRadioListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				if(buttonView == mRadioButtonTypeNone){
					mCurrentType = invoice_type_none;
					mCurrentOwn = own_type_none;

					handleLayoutControlByChoiceType();
				}else if(buttonView == mRadioButtonTypePaper){
					mCurrentType = invoice_type_paper;
					handle();
				}else if(buttonView == mRadioButtonTypeElectronics){
					mCurrentType = invoice_type_electronics;
					handle();
				}
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mInvoicePersonOrCompanyRadioListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				if(buttonView == mRadioButtonPerson){
					mCurrentOwn = own_type_person;
					// A personal invoice takes a fixed title string and the field is locked;
					// choosing company unlocks it and clears it for typing.
					mEditTextTaiTou.setText(R.string.invoice_person);
					mEditTextTaiTou.setEnabled(false);
				}else if(buttonView == mRadioButtonCompany){
					mCurrentOwn = own_type_company;
					mEditTextTaiTou.setEnabled(true);
					mEditTextTaiTou.setText("");
				}
				// Runs after the owner change so the recipient and company sections match the new
				// owner.
				handleLayoutControlByChoiceType();
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mInvoiceMingXiRadioListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				if(buttonView == mRadioButtonFeeGroup){
					mCurrentMingXi = 1;
				}else if(buttonView == mRadioButtonFeeHotel){
					mCurrentMingXi = 10;
				}else if(buttonView == mRadioButtonFeeTicket){
					mCurrentMingXi = 7;
				}else if(buttonView == mRadioButtonFeeVisa){
					mCurrentMingXi = 6;
				}
			}
		}
	};

	/**
	 * handleIntents must run before initViews, since initViews reads the allowed types and the
	 * incoming param; ticket is read first because initViews uses it to lock the fee buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_category_choice);
		ticket = getIntent().getStringExtra("ticket");//为"ticket"时 即从ticket页面进入发票 此时发票明细不能改变
		handleIntents();
		initViews();
	}


	private void handleIntents(){
		Intent intent = getIntent();

		mCanChoiceInvoiceType = intent.getIntExtra(KEY_INVOICE_TYPE, invoice_type_all);
		mInvoiceParam = (InvoiceParam)intent.getSerializableExtra(KEY_INVOICE_READY);
		if(mInvoiceParam == null){
			mInvoiceParam = InvoiceParam.createDefault();
		}

		mDefaultMobile = intent.getStringExtra(KEY_DEFAULT_MOBILE);
		// Read from an extra key with no constant in this class; it defaults to false when absent.
		is_pacx = intent.getBooleanExtra("IS_PACX", false);
	}

	private void initViews(){
		initTitleView();
		initStarSymbol();
		mRadioButtonTypeNone = (RadioButton)findViewById(R.id.invoiceChoiceActTypeNone);
		mRadioButtonTypeElectronics = (RadioButton)findViewById(R.id.invoiceChoiceActTypeElectronics);
		mRadioButtonTypePaper = (RadioButton)findViewById(R.id.invoiceChoiceActTypePaper);

		// Listeners are attached before init() calls setChecked, so restoring saved state fires
		// them and keeps the fields and layout in step.
		mRadioButtonTypeNone.setOnCheckedChangeListener(mInvoiceTypeRadioListener);
		mRadioButtonTypeElectronics.setOnCheckedChangeListener(mInvoiceTypeRadioListener);
		mRadioButtonTypePaper.setOnCheckedChangeListener(mInvoiceTypeRadioListener);

		mRadioButtonPerson = (RadioButton)findViewById(R.id.invoiceChoiceActTypePerson);
		mRadioButtonCompany = (RadioButton)findViewById(R.id.invoiceChoiceActTypeCompany);

		mRadioButtonPerson.setOnCheckedChangeListener(mInvoicePersonOrCompanyRadioListener);
		mRadioButtonCompany.setOnCheckedChangeListener(mInvoicePersonOrCompanyRadioListener);

		mEditTextTaiTou = (EditText)findViewById(R.id.invoiceChoiceActEditTaitou);
		mEditTextGongSiDiZhi = (EditText)findViewById(R.id.invoiceChoiceActEditGongSiDiZhi);
		mEditTextGongSiDianHua = (EditText)findViewById(R.id.invoiceChoiceActEditGongSiDianHua);
		mEditTextKaiHuMingCheng = (EditText)findViewById(R.id.invoiceChoiceActEditKaiHuMingCheng);
		mEditTextKaiHuZhangHao = (EditText)findViewById(R.id.invoiceChoiceActEditKaiHuZhangHao);
		mEditTextShouPiaoShouJi = (EditText)findViewById(R.id.invoiceChoiceActEditShouPiaoShouJi);
		mEditTextShouPiaoYouXiang = (EditText)findViewById(R.id.invoiceChoiceActEditShouPiaoYouXiang);
		mEditTextNaShuiRenShiBieHao = (EditText)findViewById(R.id.invoiceChoiceActEditShiBieHao);

		mLayoutShowPiaoRenXinXiPaper = findViewById(R.id.invoiceChoiceActLayoutShowPiaoRenXinXiTop);
		mLayoutShowPiaoRenXinXiElectronics = findViewById(R.id.invoiceChoiceActLayoutShowPiaoRenXinXiBottom);
		mLayoutFaPiaoMingXi = findViewById(R.id.invoiceChoiceActLayoutFaPiaoMingXi);
		mLayoutFaPiaoTaiTou = findViewById(R.id.invoiceChoiceActLayoutFaPiaoTaiTou);
		mLayoutShowPiaoRenXinXiRoot = findViewById(R.id.invoiceChoiceActLayoutShowPiaoRenXinXi);

		mRadioButtonFeeVisa = (RadioButton)findViewById(R.id.invoiceChoiceActFeeVisa);
		mRadioButtonFeeGroup = (RadioButton)findViewById(R.id.invoiceChoiceActFeeGroup);
		mRadioButtonFeeHotel = (RadioButton)findViewById(R.id.invoiceChoiceActFeeHotel);
		mRadioButtonFeeTicket = (RadioButton)findViewById(R.id.invoiceChoiceActFeeTicket);

		radioAll = (RadioGroup) findViewById(R.id.radio_all);
		mRadioButtonFeePACX = (RadioButton) findViewById(R.id.invoiceChoiceActFeePACX);
		pacxTishi = (TextView) findViewById(R.id.pian_caix_tishi);
		mRadioButtonFeeVisa.setOnCheckedChangeListener(mInvoiceMingXiRadioListener);
		mRadioButtonFeeGroup.setOnCheckedChangeListener(mInvoiceMingXiRadioListener);
		mRadioButtonFeeHotel.setOnCheckedChangeListener(mInvoiceMingXiRadioListener);
		mRadioButtonFeeTicket.setOnCheckedChangeListener(mInvoiceMingXiRadioListener);

		findViewById(R.id.invoiceChoiceActSureBtn).setOnClickListener(this);

		// Hides type buttons that may not be offered before init() restores any earlier choice.
		handleLayoutControl();

		init();


		// A RadioGroup's enabled state is not applied to its children, so each fee button is
		// disabled as well to keep the item fixed.
		if (ticket != null && ticket.equals("ticket")) {
			radioAll.setEnabled(false);
			mRadioButtonFeeVisa.setEnabled(false);
			mRadioButtonFeeGroup.setEnabled(false);
			mRadioButtonFeeHotel.setEnabled(false);
			mRadioButtonFeeTicket.setEnabled(false);

		}
	}

	private void initStarSymbol(){
		TextView textview=(TextView)findViewById(R.id.invoiceChoiceText1);
		set(textview);
		TextView textview1=(TextView)findViewById(R.id.invoiceChoiceText7);
		set(textview1);
		TextView textview2=(TextView)findViewById(R.id.invoiceChoiceText6);
		set(textview2);
	}

	/**
	 * Colors the first character red, marking a required field; the text must have at least one
	 * character or setSpan rejects the range.
	 */
	void set(TextView tv){
		SpannableStringBuilder style=new SpannableStringBuilder(tv.getText().toString());
		style.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(style);
	}

	private void init(){
		try{
			mCurrentType = mInvoiceParam.getType();
			// setInvoicetype stores the owner as a string; a value that is not a number throws
			// here, skipping the restoring of type and owner, but the catch lets the text fields
			// below still fill in.
			mCurrentOwn = Integer.parseInt(mInvoiceParam.getInvoicetype());

			// mCurrentOwn is set before the type button is checked, so handle(), run by the type
			// listener, sees the saved owner instead of choosing person by default.
			initTypeStatus();

			if(mCurrentOwn == own_type_person){
				mRadioButtonPerson.setChecked(true);
			}else if(mCurrentOwn == own_type_company){
				mRadioButtonCompany.setChecked(true);
			}
			handleLayoutControlByChoiceType();
		}catch(Exception e){
			e.printStackTrace();
		}
		// These run after the owner radio is checked, so a saved title overwrites the fixed text
		// the person listener put in the title field.
		mEditTextShouPiaoShouJi.setText(mInvoiceParam.getTelnum());
		mEditTextTaiTou.setText(mInvoiceParam.getInvoicetitle());
		mEditTextGongSiDianHua.setText(mInvoiceParam.getCompanyTel());
		mEditTextGongSiDiZhi.setText(mInvoiceParam.getCompanyAddress());
		mEditTextKaiHuMingCheng.setText(mInvoiceParam.getBankName());
		mEditTextKaiHuZhangHao.setText(mInvoiceParam.getBankNum());
		mEditTextNaShuiRenShiBieHao.setText(mInvoiceParam.getNsnum());
		mEditTextShouPiaoYouXiang.setText(mInvoiceParam.getEmail());

		// The saved phone takes priority; the caller's default phone fills the field only when it
		// is empty.
		if(TextUtils.isEmpty(mEditTextShouPiaoShouJi.getText())){
			mEditTextShouPiaoShouJi.setText(mDefaultMobile);
		}

		int invoieitem = mInvoiceParam.getInvoieitem();		
		// A negative saved item keeps the current code; a code outside 1, 6, 7 and 10 leaves every
		// fee button unchecked.
		if(invoieitem >= 0){
			mCurrentMingXi = invoieitem;
		}
		if(mCurrentMingXi == 1){
			mRadioButtonFeeGroup.setChecked(true);
		}else if(mCurrentMingXi == 6){
			mRadioButtonFeeVisa.setChecked(true);
		}else if(mCurrentMingXi == 7){
			mRadioButtonFeeTicket.setChecked(true);
		}else if(mCurrentMingXi == 10){
			mRadioButtonFeeHotel.setChecked(true);
		}
	}

	private void initTypeStatus(){
		// Only -1, paper and electronic check a button here; any other value leaves the type
		// buttons in their layout state.
		switch(mCurrentType){
		case -1:
			mRadioButtonTypeNone.setChecked(true);
			break;
		case invoice_type_paper:
			mRadioButtonTypePaper.setChecked(true);
			break;
		case invoice_type_electronics:
			mRadioButtonTypeElectronics.setChecked(true);
			break;
		}
	}

	/**
	 * Example: paper is picked with no owner button checked and mCurrentOwn at -1, so person gets
	 * checked; its listener then sets the owner and refreshes layout, so this branch needs no
	 * refresh of its own.
	 */
	private void handle(){

		if(mRadioButtonPerson.isChecked() || mCurrentOwn == own_type_person){
			mCurrentOwn = own_type_person;
			handleLayoutControlByChoiceType();
		}else if(mRadioButtonCompany.isChecked() || mCurrentOwn == own_type_company){
			mCurrentOwn = own_type_company;
			handleLayoutControlByChoiceType();
		}else{
			mRadioButtonPerson.setChecked(true);
		}
	}

	private void handleLayoutControl(){
		// Both type buttons are hidden first so each case only has to show the ones allowed; an
		// unknown value leaves both hidden and only "none" visible.
		mRadioButtonTypeElectronics.setVisibility(View.GONE);
		mRadioButtonTypePaper.setVisibility(View.GONE);

		switch(mCanChoiceInvoiceType){

		case invoice_type_all:
			mRadioButtonTypeElectronics.setVisibility(View.VISIBLE);
			mRadioButtonTypePaper.setVisibility(View.VISIBLE);
			break;

		case invoice_type_paper:
			mRadioButtonTypePaper.setVisibility(View.VISIBLE);
			break;

		case invoice_type_electronics:
			mRadioButtonTypeElectronics.setVisibility(View.VISIBLE);
			break;

		default:

			break;
		}

		handleLayoutControlByChoiceType();
	}

	private void handleLayoutControlByChoiceType(){

		// Every call resets to the defaults, all main sections shown and both recipient
		// subsections hidden, so the result depends only on the current type and owner, not on
		// earlier calls.
		mLayoutFaPiaoMingXi.setVisibility(View.VISIBLE);
		mLayoutFaPiaoTaiTou.setVisibility(View.VISIBLE);

		mLayoutShowPiaoRenXinXiRoot.setVisibility(View.VISIBLE);
		mLayoutShowPiaoRenXinXiPaper.setVisibility(View.GONE);
		mLayoutShowPiaoRenXinXiElectronics.setVisibility(View.GONE);

		// Electronic shows the electronic recipient section for either owner and adds the paper
		// section for a company; with no owner both stay hidden under a visible root.
		if(mCurrentType == invoice_type_electronics){

			if(mCurrentOwn == own_type_company){
				mLayoutShowPiaoRenXinXiElectronics.setVisibility(View.VISIBLE);
				mLayoutShowPiaoRenXinXiPaper.setVisibility(View.VISIBLE);
			}else if(mCurrentOwn == own_type_person){
				mLayoutShowPiaoRenXinXiElectronics.setVisibility(View.VISIBLE);
				mLayoutShowPiaoRenXinXiPaper.setVisibility(View.GONE);
			}

		}else if(mCurrentType == invoice_type_paper){

			// Paper with a company shows only the paper section; paper for a person hides the
			// whole recipient area.
			if(mCurrentOwn == own_type_company){
				mLayoutShowPiaoRenXinXiElectronics.setVisibility(View.GONE);
				mLayoutShowPiaoRenXinXiPaper.setVisibility(View.VISIBLE);
			}else if(mCurrentOwn == own_type_person){
				mLayoutShowPiaoRenXinXiRoot.setVisibility(View.GONE);	
				mLayoutShowPiaoRenXinXiElectronics.setVisibility(View.GONE);
				mLayoutShowPiaoRenXinXiPaper.setVisibility(View.GONE);		
			}

		}else if(mCurrentType == invoice_type_none){
			mLayoutFaPiaoMingXi.setVisibility(View.GONE);
			mLayoutFaPiaoTaiTou.setVisibility(View.GONE);
			mLayoutShowPiaoRenXinXiRoot.setVisibility(View.GONE);
		}
	}

	private void initTitleView(){

		View viewBack = findViewById(R.id.top_title_back_left_imageButton);
		viewBack.setVisibility(View.VISIBLE);
		viewBack.setOnClickListener(this);

		TextView tvTitle = (TextView)findViewById(R.id.top_title_center_textView);
		tvTitle.setText(stat_name);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;

		case R.id.invoiceChoiceActSureBtn:
			handleOnSureEvent();
			break;
		}
	}

	private void handleOnSureEvent(){

		// Type and owner are written to the param first; the no-invoice path below returns a
		// default param instead, so these writes do not reach the caller in that case.
		mInvoiceParam.setType(mCurrentType);
		mInvoiceParam.setInvoicetype(""+mCurrentOwn);

		if(InvoiceTypeNoneResult())return;

		// Prefixing with "" turns each Editable into a String, so the checks below get "" rather
		// than null for an empty field.
		String showpianrenshouji = ""+mEditTextShouPiaoShouJi.getText();
		String showpianrenshouyouxiang = ""+mEditTextShouPiaoYouXiang.getText();
		String taitou = ""+mEditTextTaiTou.getText();
		String shibiehao = ""+mEditTextNaShuiRenShiBieHao.getText();
		String gongsidizhi = ""+mEditTextGongSiDiZhi.getText();
		String gongsidianhua = ""+mEditTextGongSiDianHua.getText();
		String kaihuming = ""+mEditTextKaiHuMingCheng.getText();
		String kaihuzhanghao = ""+mEditTextKaiHuZhangHao.getText();

		// Electronic needs a title, phone and email; person and company both check the phone
		// format, and company also needs a taxpayer number. Each failed check shows a toast and
		// returns, keeping the screen open.
		if(mCurrentType == invoice_type_electronics){
			if(!status_taitou(taitou))return;
			if(TextUtils.isEmpty(showpianrenshouji)){
				ToastUtils.toastDetails(this, "请填写收件人手机");
				return;
			}
			if(TextUtils.isEmpty(showpianrenshouyouxiang)){
				ToastUtils.toastDetails(this, "请填写收件人邮箱");
				return;
			}
			if (mCurrentOwn == own_type_person){
				if(!status_shouji_youxiang(showpianrenshouji))return;
			}else if(mCurrentOwn == own_type_company){
				// Calls status_taitou a second time with the same title; it stores the same value
				// again and cannot fail, since the first call already passed.
				if(!status_shouji_youxiang(showpianrenshouji)||!status_taitou(taitou))return;
				if(TextUtils.isEmpty(shibiehao)) {
					Toast_U.showToast(this, "请填写纳税人识别号！");
					return ;
				}
				mInvoiceParam.setNsnum(shibiehao);
			}

		}else if(mCurrentType == invoice_type_paper){
			// Paper needs a title for any owner; a company must also give the taxpayer number,
			// address, phone, bank name and account, checked together by
			// status_except_dianhua_youxiang.
			if(!status_taitou(taitou)){
				return;
			}
			if(mCurrentOwn == own_type_company){

				if(!status_except_dianhua_youxiang(shibiehao, gongsidizhi, gongsidianhua, kaihuming, kaihuzhanghao))return;
			}
		}
		// The email format is checked only when something was typed; for electronic it cannot be
		// empty here, for paper it may be left blank.
		if(!TextUtils.isEmpty(showpianrenshouyouxiang)){
			if(!StringUtils.isLegalEMailAddr(showpianrenshouyouxiang)){
				ToastUtils.toastDetails(this, getString(R.string.invoice_invalidate_email));
				return ;
			}
		}

		// The email is stored for every type, including an empty one for paper.
		mInvoiceParam.setEmail(showpianrenshouyouxiang);

		// The item code goes into the param twice, as an int and as its string form, e.g. 10 and
		// "10".
		mInvoiceParam.setInvoieitem(mCurrentMingXi);
		mInvoiceParam.setInvoiceItem(""+mCurrentMingXi);

		Intent intent = new Intent();

		intent.putExtra(KEY_INVOICE_RESULT,mInvoiceParam);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Returns true after finishing with a fresh default InvoiceParam when no invoice was chosen,
	 * so the caller stops; false means checking should go on.
	 */
	private boolean InvoiceTypeNoneResult(){
		if(mCurrentType == invoice_type_none){
			Intent intent = new Intent();

			intent.putExtra(KEY_INVOICE_RESULT,InvoiceParam.createDefault());
			setResult(Activity.RESULT_OK, intent);
			finish();
			return true;
		}

		return false;
	}

	//不检测电话和邮箱的合法性 返回true 合法  false 不合法
	private boolean status_except_dianhua_youxiang(String shibiehao,String gongsidizhi,String gongsidianhua,String kaihuming,String kaihuzhanghao){
		if( !TextUtils.isEmpty(shibiehao)
				&&!TextUtils.isEmpty(gongsidizhi)
				&&!TextUtils.isEmpty(gongsidianhua)
				&&!TextUtils.isEmpty(kaihuming)
				&&!TextUtils.isEmpty(kaihuzhanghao)
				){

			if(shibiehao.contains(" ")){
				ToastUtils.toastDetails(this, getString(R.string.invoice_invalidate_shibiehao));
			}else{
				mInvoiceParam.setNsnum(shibiehao);
				mInvoiceParam.setBankName(kaihuming);
				mInvoiceParam.setBankNum(kaihuzhanghao);

				mInvoiceParam.setCompanyAddress(gongsidizhi);
				mInvoiceParam.setCompanyTel(gongsidianhua);
				return true;
			}
		}else{
			ToastUtils.toastDetails(this, getString(R.string.invoice_invalidate_));
		}

		return false;
	}

	//检验抬头是否合法
	private boolean status_taitou(String taitou){
		if(TextUtils.isEmpty(taitou)){
			ToastUtils.toastDetails(this, getString(R.string.invoice_input_title));
			return false;
		}

		mInvoiceParam.setInvoicetitle(taitou);
		return true;
	}



	//检验手机号是否合法
	private boolean status_shouji_youxiang(String showpianrenshouji){
		if(!StringUtils.isLegalNum(showpianrenshouji)){
			ToastUtils.toastDetails(this, getString(R.string.invoice_invalidate_mobile));
			return false;
		}
		mInvoiceParam.setTelnum(showpianrenshouji);
		return true;
	}

	/**
	 * Assigned in initViews and used there only to be disabled when the screen was opened with the
	 * "ticket" extra.
	 */
	private RadioGroup radioAll;
	/**
	 * Holds the "ticket" string extra; the value "ticket" locks the fee item choice, while null or
	 * any other value leaves it editable.
	 */
	String ticket;
}
