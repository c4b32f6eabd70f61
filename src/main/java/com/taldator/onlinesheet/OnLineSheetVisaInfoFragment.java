/*
 * Drives one step of a multi-step online visa form: the traveller's name, sex, birth date,
 * document number, issue and expiry dates, birthplace, issue place, departure date and crowd type.
 * onCreate reads the step arguments and registers a receiver for document-scan results, which
 * onDestroy unregisters. onCreateView builds and wires the views, fills starting values and
 * requests product details through UpdateResponseImpl, with this fragment as the listener. A scan
 * result is shown in a confirmation dialog, then TranserData and ScanningOrInitData copy it into
 * the fields. CheckPostData and getChangeText validate the fields, and back and next taps go to
 * the host through OnLineSheetOnClickInterface with this step's position.
 */
package com.taldator.onlinesheet;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.request.HallChangeCrowdTypeRequestData;
import com.taldator.net.request.HallChangeCrowdTypeRequestVo;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.GetProductsResponseVo;
import com.taldator.net.response.HallChangeCrowdTypeResponseVo;
import com.taldator.net.response.HallGetClientInfoByIdResponseData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.personMeterialResultData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.onlinesheet.OnLineSheetFragment.OnLineSheetOnClickInterface;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.PopWindowDailog_U.DialogOnItemClickListener;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.taldator.views.MyDialog.OnDialogButtonClickListener;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.CameraActivity;
import com.taldator.visaroom.HallProvinceActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wintone.idcard.android.AuthParameterMessage;
import wintone.idcard.android.AuthService;

/**
 * 电子填单  签证类资料填写
 */
public class OnLineSheetVisaInfoFragment extends BaseFragment implements OnClickListener, ResponseListener {
	/**
	 * Built once, when the class loads, from the external storage root plus a fixed subfolder
	 * name.
	 */
	public final static String PATH = Environment.getExternalStorageDirectory().toString() + "/AndroidWT";
	
	private Context 				mContext;
	private LayoutInflater 			mInflater;
	/**
	 * Zero-based index of this step, read from the "itemPosition" argument; a missing key yields
	 * 0.
	 */
	private int 					itemPosition;
	/**
	 * Number of steps in the whole form; together with itemPosition it builds the title counter
	 * and decides the last-step label.
	 */
	private int 					totalCount;
	/**
	 * When this equals "2", initView hides both the save and the next buttons.
	 */
	private String 					myStatus;
	/**
	 * Serializable argument; when it is null the title bar keeps its layout text.
	 */
	private OnLineSheetStepInfo		sheetStepInfo;
	private OnLineSheetOnClickInterface onLineInterface;
	private View					mContentView;
	
	private LinearLayout 			guestdata_info_main_layout;   //游客资料信息主布局
	private LinearLayout			guestdata_baseinfo_layout;    //游客资料信息布局
	private TextView 				tv_guestdata_sex;  //游客性别
	private EditText 				edt_guestdata_name; //游客名字
	private EditText 				edt_guestdata_enname; //游客英文名
	private EditText 				edt_guestdata_passportnum; //游客护照号
	private TextView 				tv_guestdata_birth; //游客  生日
	private TextView 				tv_guestdata_signdate;   //游客 签发时间
	private TextView 				tv_guestdata_deaddate;   //游客 有效日期
	private TextView 				tv_guestdata_birthprovince;  //游客  出生地
	private TextView 				tv_guestdata_startdate;  //游客 出行时间
	private TextView 				tv_guestdata_passportprovince; //游客  护照签发地
	private TextView 				tv_guestdata_passengertype; //游客  人群类型
	
	private TextView                tv_guestdata_passportnum;  //常规 护照  or  通行证  符号
	private LinearLayout            guestdata_uploadmaterials_layout; //护照扫描件
	private ImageView               baseinfoimageview;
	private RelativeLayout          camera_scan_layout;   //护照扫描仪布局
	private ImageView               imgv_zxing;     //护照扫描按钮
	private TextView                zxing_txt;      //扫描提示文字

	private LinearLayout 			guestdata_birthprovince_layout;
	
	private GetProductsResponseData productsResponseData;
	private ArrayList<personMeterialResultData> electronicMaterialList;
	/**
	 * Labels are resolved from app resources when the fragment instance is constructed. The picker
	 * reports a position, so this order maps positions to labels.
	 */
	private final String[]          PassengerTypeArray={MainApp.getInstance().getString(R.string.online_visa_in_company),MainApp.getInstance().getString(R.string.online_visa_free_person),
		MainApp.getInstance().getString(R.string.online_visa_tuixiu),MainApp.getInstance().getString(R.string.online_visa_student),
		MainApp.getInstance().getString(R.string.online_visa_xuelingqian)};
	/**
	 * Index 0 and index 1 are the two choices shown by selectSex, in this order.
	 */
	private String[]                SexArray={MainApp.getInstance().getString(R.string.online_visa_nan),
			MainApp.getInstance().getString(R.string.online_visa_nv)};  //性别数组
	/**
	 * Departure date in yyyy-MM-dd form; initData sets it to today, and it is both passed to the
	 * date selection screen and used as the fallback departure text.
	 */
	private String 					current_select_date;  //出行日期
	/**
	 * Created lazily by selectCameraScan on the first scan tap and reused on later taps.
	 */
	private PopupWindowsView        popWindow;
	private PopupWindowsView        popWindow_aduit; 
	
	private String 					sub_order_id;   //子订单ID
	
	/**
	 * These identifiers start as empty strings in initData; ChangeTip and GetDataListByChangeType
	 * read them, so they must not be null when those run.
	 */
	private String                  visa_person_id;  //分配好的签证人员ID 
	private String                  is_audit_real;   //是否审核过了
	private String                  visa_person_status;  // 签证人员  所处的状态
	private String                  is_elec_audit; //是否电子审核 
	/**
	 * Compared with "TW" throughout the class to switch labels, scan field indices and the camera
	 * mode.
	 */
	private String                  visa_country_code;  //签证国家 代码  ， 为了区分  台湾 代签 
	private String 					title; //办理人称谓
	
	/**
	 * Both counters default to 0 and feed the crowd-type change condition in selectCardType.
	 */
	private int                     NeedUploadSum;
	private int                     UploadedCount;

	public OnLineSheetVisaInfoFragment() {}
	
	@Override
	public void setCurrentFragmentLogicDesInfo() {
	
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = getActivity();
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// getArguments() must return a Bundle here. Absent int keys fall back to 0, and absent
		// string or serializable keys fall back to null.
		itemPosition    =  getArguments().getInt("itemPosition");
		totalCount      =  getArguments().getInt("totalCount");
		myStatus        =  getArguments().getString("myStatus");
		sheetStepInfo   = (OnLineSheetStepInfo) getArguments().getSerializable("sheetStepInfo");
		// From API 33 the receiver is registered as not exported, so only broadcasts from this app
		// are delivered. Older versions use the two-argument overload. onDestroy must unregister
		// it.
		if (Build.VERSION.SDK_INT >= 33) {  //注册广播   接收 扫描数据, from this app's scan screen only
			mContext.registerReceiver(receiver, new IntentFilter("com.visaroom.transferdata"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(receiver, new IntentFilter("com.visaroom.transferdata"));
		}
		
		// The location result is used only when it has exactly two non-empty entries. Both the
		// birthplace and the issue-place arrays get the same pair, so both province pickers open
		// preselected; otherwise the arrays keep null entries.
		String[]        myprovince=Tools_U.getLocationAddress(getActivity());
		if (myprovince!=null&&myprovince.length==2&&!TextUtils.isEmpty(myprovince[0])&&!TextUtils.isEmpty(myprovince[1])) {
			province[0]=myprovince[0];
			province[1]=myprovince[1];
			
			passportprovince[0]=myprovince[0];
			passportprovince[1]=myprovince[1];
		}
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View contentView = inflater.inflate(R.layout.onlinesheetvisainfofragment_layout, container, false);
		mContentView = contentView;
		
		// initView must run first: initData writes to the views it looks up.
		initView(contentView);
		initData();
		// Sent last, after the views exist, so the response can reach a built screen.
		getVisaDetatil();   //获取网络产品
		
		return contentView;
	}
	
	private void initView(View contentView) {
		TextView topCenterTextView = (TextView) contentView.findViewById(R.id.top_title_center_textView);
		RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.main_top_relativeLayout);
		layout.setBackgroundColor(getResources().getColor(R.color.light_purple_color));
		topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));
		
		ImageButton imageButton = (ImageButton) contentView.findViewById(R.id.top_title_back_left_imageButton);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setImageResource(R.drawable.back_white);
		imageButton.setOnClickListener(this);
		
		ImageButton rightimageButton = (ImageButton) contentView.findViewById(R.id.top_title_right_imageButton);
		rightimageButton.setVisibility(View.VISIBLE);
		rightimageButton.setImageResource(R.drawable.tq_icon);
		rightimageButton.setOnClickListener(this);
		
		TextView saveTextView = (TextView) contentView.findViewById(R.id.saveTextView);
		saveTextView.setOnClickListener(this);
		TextView nextTextView = (TextView) contentView.findViewById(R.id.nextTextView);

		// Status "2" hides the save and next buttons; any other value, including null, shows them.
		if(String_U.equal("2", myStatus)){
			saveTextView.setVisibility(View.GONE);
			nextTextView.setVisibility(View.GONE);
		}else{
			saveTextView.setVisibility(View.VISIBLE);
			nextTextView.setVisibility(View.VISIBLE);
		}
		
		// On the last step, e.g. itemPosition 2 with totalCount 3, the next button shows the
		// finish label instead.
		if(itemPosition == totalCount-1)nextTextView.setText(R.string.online_visa_donw);
		nextTextView.setOnClickListener(this);

		// The step counter is one-based: itemPosition 0 with totalCount 3 gives "Title(1/3)".
		if(sheetStepInfo!=null)topCenterTextView.setText(sheetStepInfo.getTitle()+"("+(itemPosition+1)+"/"+totalCount+")" );

		// The handler's title depends on whether the country code reads "TW" at this point in view
		// setup.
		if (String_U.equal(visa_country_code,"TW")) {  //台湾
			title=getString(R.string.online_visa_banliren);
		}else {
			title=getString(R.string.online_visa_banqianren);  //办签证人
		}
		
		guestdata_baseinfo_layout    = (LinearLayout) contentView.findViewById(R.id.guestdata_baseinfo_layout);

		tv_guestdata_sex       = (TextView)  contentView.findViewById(R.id.tv_guestdata_sex);
		edt_guestdata_name         = (EditText)  contentView.findViewById(R.id.edt_guestdata_name);
		edt_guestdata_enname       = (EditText)  contentView.findViewById(R.id.edt_guestdata_enname);
		tv_guestdata_birth      = (TextView)  contentView.findViewById(R.id.tv_guestdata_birth);
		edt_guestdata_passportnum  = (EditText)  contentView.findViewById(R.id.edt_guestdata_passportnum);//护照号
		tv_guestdata_passportnum   = (TextView)  contentView.findViewById(R.id.tv_guestdata_passportnum);//护照号  标签文字
		tv_guestdata_startdate    = (TextView)  contentView.findViewById(R.id.tv_guestdata_startdate); // 出行时间
		tv_guestdata_signdate      = (TextView)  contentView.findViewById(R.id.tv_guestdata_signdate);
		tv_guestdata_deaddate     = (TextView)  contentView.findViewById(R.id.tv_guestdata_deaddate);
		tv_guestdata_birthprovince   = (TextView)  contentView.findViewById(R.id.tv_guestdata_birthprovince);  //出生地
		tv_guestdata_passportprovince   = (TextView)  contentView.findViewById(R.id.tv_guestdata_passportprovince);  // passport  的Province
		tv_guestdata_passengertype  =     (TextView)  contentView.findViewById(R.id.tv_guestdata_passengertype);  //人群

		/**
		 * 护照上传
		 */
		guestdata_uploadmaterials_layout= (LinearLayout) contentView.findViewById(R.id.guestdata_uploadmaterials_layout);
		baseinfoimageview               = (ImageView) contentView.findViewById(R.id.baseinfoimageview);
		camera_scan_layout      =   (RelativeLayout) contentView.findViewById(R.id.camera_scan_layout);  //扫描仪布局
		
		imgv_zxing              =(ImageView) contentView.findViewById(R.id.imgv_zxing);   //扫描按钮  
		zxing_txt               =(TextView) contentView.findViewById(R.id.zxing_txt);     //扫描提示文字
		
		guestdata_info_main_layout  = (LinearLayout) contentView.findViewById(R.id.guestdata_info_main_layout);  //主布局
		guestdata_birthprovince_layout = (LinearLayout) contentView.findViewById(R.id.guestdata_birthprovince_layout); //出生地布局

		imgv_zxing.setOnClickListener(this);

		tv_guestdata_birth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no stored birth date the picker opens at the code's default 1980-01-01.
				// Otherwise the localized year and month markers become dashes and the day marker
				// is dropped, so the picker receives a yyyy-MM-dd string.
				String birthDateStr=birthDate;
				if (TextUtils.isEmpty(birthDate)) {
					birthDateStr="1980-01-01";
				}else {
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_year), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_month), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_day), "");
				}
				selectBirthDate(birthDateStr,tv_guestdata_birth, getString(R.string.online_visa_birthday));
			}
		});

		tv_guestdata_signdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String birthDateStr=signdate;
				if (TextUtils.isEmpty(signdate)) {
					// With no stored issue date the picker opens at GetDefaultSignDate: January 1
					// of the year five years back.
					birthDateStr=GetDefaultSignDate();
				}else {
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_year), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_month), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_day), "");
				}
				
				selectSignDate(birthDateStr,tv_guestdata_signdate, getString(R.string.online_visa_give_date));
			}
		});

		tv_guestdata_deaddate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String birthDateStr=deaddate;
				if (TextUtils.isEmpty(deaddate)) {
					// With no stored expiry date the default comes from
					// AddYearDate(DefaultSigndate). If no issue date has been chosen or loaded
					// yet, that is January 1 five years ahead; otherwise it is ten years after the
					// issue date, minus one day.
					birthDateStr=AddYearDate(DefaultSigndate);
				}else {
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_year), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_month), "-");
					birthDateStr=birthDateStr.replace(getString(R.string.online_visa_day), "");
				}
				// The expiry field reuses the birth-date picker, which only updates the text and
				// leaves DefaultSigndate alone.
				selectBirthDate(birthDateStr,tv_guestdata_deaddate, getString(R.string.online_visa_valida_date));
			}
		});

		tv_guestdata_passengertype.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				selectCardType(tv_guestdata_passengertype);
			}
		});
		
		tv_guestdata_sex.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectSex(tv_guestdata_sex);  
			}
		});
		
		tv_guestdata_startdate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The urgent-days extra is fixed at 0. The available-day count and end date come
				// from handleDateData.
				Intent vintent=new Intent(mContext,VisaSelcetNewActivity.class);
				vintent.putExtra("no_handle_days", mNoHandleDays);
				vintent.putExtra("urgent_handle_days", 0);
				vintent.putExtra("current_select_date", current_select_date);
				vintent.putExtra("endDateStr", endDateStr);
				
				// Request code 103 keeps this result apart from 101 and 102, which the two
				// province pickers use.
				startActivityForResult(vintent, 103);
			}
		});
		
		tv_guestdata_passportprovince.setOnClickListener(this);
		
		/**
		 * 英文名  失去焦点时， 合法英文名转为大写
		 */
		edt_guestdata_enname.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only on focus loss: non-blank text made of letters, commas and spaces is
				// uppercased; anything else is left as typed, so the user can still correct it.
				if (!hasFocus) {
					String s=edt_guestdata_enname.getText().toString();  //获取 英文名
					if (!TextUtils.isEmpty(s.trim())) {
						if (isRightNameEn(s.toString())) {   //输入的是合法英文名
							edt_guestdata_enname.setText(s.toString().toUpperCase()); //变成大写 					
						}
					}
				}
				
			}
		});

	}
	
   /**
    * //获取产品详情接口 
    */
 private void getVisaDetatil() {
	 String pack_id="";
	 // Without a network connection no request is built and only a toast is shown.
	 if(NetWorkInfo_U.isNetworkAvailable(mContext)){  //网络是否链接
			
			GetProductsRequestVo 		mGetProductsRequestVo 	= 	new GetProductsRequestVo();     
			GetProductsRequestData 		mGetProductsRequestData = 	new GetProductsRequestData();
			
			
			
			mGetProductsRequestData.setPack_id(pack_id);  //产品id

			mGetProductsRequestVo.setData(mGetProductsRequestData);
			
			String   url                     = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GET_VISA_PRODECTS_DETAIL);
			
			// The reply arrives in this fragment's onResponse or onErrorResponse, typed as
			// GetProductsResponseVo.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetProductsResponseVo.class);
			
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	 
 }
	
	
	
	private void initData() {

		// Resets the identifiers to empty strings so later equals and isEmpty checks run on
		// non-null values.
		sub_order_id="";
		visa_person_id="";
		is_audit_real="";
		visa_person_status="";
		is_elec_audit="";
		visa_country_code="";
		
		current_select_date="";
		
		// current_select_date was just set to empty, so this branch always runs and the departure
		// date starts as today in yyyy-MM-dd form.
		if (current_select_date==null||TextUtils.isEmpty(current_select_date)) {
			current_select_date = getCurryDateStr();
		}

		// For "TW" the document-number label, hints and scan text change, and the birthplace row
		// is hidden. Only the other branch wires the birthplace click to onClick.
		if (String_U.equal(visa_country_code,"TW")) {   //台湾【包括证件号  ， 其他】
			tv_guestdata_passportnum.setText(R.string.online_visa_tongxing_number);  //护照符号改为通行证
			edt_guestdata_passportnum.setHint(R.string.online_visa_fill_tongxingbumber);  //护照提示语
			
			edt_guestdata_enname.setHint(R.string.online_visa_fill_by_tongxingzheng);  //英文名提示
			
			zxing_txt.setText(R.string.online_visa_saomiao_fill_auto);
			guestdata_birthprovince_layout.setVisibility(View.GONE);   //出生地布局
		}else {      //非台湾地区
			guestdata_birthprovince_layout.setVisibility(View.VISIBLE);  //出生地布局
			tv_guestdata_birthprovince.setOnClickListener(this);   //出生地
		}

		// An empty status becomes "5", which the inline note marks as not yet reviewed.
		if (visa_person_status==null||TextUtils.isEmpty(visa_person_status)) {
			visa_person_status="5";     //未审核状态
		}

		// With no assigned person id there is no loaded traveller, so the departure field shows
		// the default date.
		if (TextUtils.isEmpty(visa_person_id)&&current_select_date!=null&&!TextUtils.isEmpty(current_select_date)) {  //游客id 为空  表示无人数据, 显示出发日期
			tv_guestdata_startdate.setText(current_select_date);
		}
	}
	
	
	/**
	 * Reads the three date fields of productsResponseData on a Thread_U worker, so
	 * productsResponseData must be set before this is called. The results go to handleDateData on
	 * that same worker thread.
	 */
	private void      getTravelTime(){
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				String availableDataStr = productsResponseData.getAvailable_date();
				String JiajikeyongStr   = productsResponseData.getJiajikeyong();
				String endSelectDataStr = productsResponseData.getEnd_date();

				Log_U.SystemOut("====getTravelTime==availableDataStr===="+availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr===="+JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate===="+endSelectDataStr);
				
				// Each value is parsed in its own try block, so one unparsable string becomes 0
				// without losing the other two.
				long availableDataLong = 0;
				long jiajikeyongLong   = 0; 
				long endSelectDataLong = 0;
				try {
					availableDataLong = Long.parseLong(availableDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					jiajikeyongLong = Long.parseLong(JiajikeyongStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					endSelectDataLong = Long.parseLong(endSelectDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// handleDateData relies on this order: index 0 is the available date, 1 the urgent
				// value and 2 the end date.
				long[] strategyData = new long[]{availableDataLong,jiajikeyongLong,endSelectDataLong};
				if (strategyData != null) {
					handleDateData(strategyData);
				} 
			}

		});
		thread_u.start();
	}

	
	
	/**
	 * 出区日期数据处理，通过服务器传回的时间进行计算 
	 * @param strDatas  存放时间的long 数组 
	 */
	protected int mNoHandleDays; //可选日期天数
	/**
	 * Computed by Date_U.getDays from the urgent value and never negative after handleDateData.
	 */
	private int mUrgentHanleDays; //加急日期天数
	/**
	 * End-date string from Date_U.getEndDate, passed to the date selection screen as "endDateStr".
	 */
	protected String endDateStr;  
	private void handleDateData(long[] strDatas) {
		
		
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
		
		Log_U.SystemOut("====handleDateData===="+mNoHandleDays);
		
		
		endDateStr = Date_U.getEndDate(strDatas[2]);
		 
		long urgent_time = strDatas[1];
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		// A negative day count such as -3 is clamped to 0.
		if (mUrgentHanleDays < 0) {
			mUrgentHanleDays = 0;
		}
		
		
		
	}
	
	/**
	 * 输入框 验证    提交 数据信息 
	 */
	
	private boolean CheckPostData() 
	{
		// Every failed check shows this message as the field's hint in red. Hints only appear
		// while the field is empty, which is exactly when these checks fail.
		String CONSTANT_STR = "此项内容不能为空";  //公用 提示语
		// Starts false, and only the final branches set it true, so any failed check returns
		// false.
		boolean flag     = false;
		if(TextUtils.isEmpty(edt_guestdata_name.getText().toString()))
		{  //无名字
			edt_guestdata_name.setHint(CONSTANT_STR);
			edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
		}
		else if(TextUtils.isEmpty(edt_guestdata_enname.getText().toString().trim()))
		{   //无 英文名
			
			edt_guestdata_enname.setHint(CONSTANT_STR);
			edt_guestdata_enname.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			
		}else {   //英文名存在  ， 对输入英文名 进行  检验
			TextView  tv_enname_note=(TextView) mContentView.findViewById(R.id.tv_enname_note);   //英文名填写规范提示语
			// Valid English names are uppercased in place and the note is hidden. An invalid name
			// shows the note, and the checks below it are skipped.
			if (isRightNameEn(edt_guestdata_enname.getText().toString().trim())) {   //英文名输入合法（ 字母、逗号、空格   组成 ）
				edt_guestdata_enname.setText(edt_guestdata_enname.getText().toString().toUpperCase());
				tv_enname_note.setVisibility(View.GONE);
				
				// From here the checks stop at the first failure, in this order: sex, birth date,
				// document number present, document number format, issue date, expiry date.
				if (TextUtils.isEmpty(tv_guestdata_sex.getText().toString())) {   //无 性别
					tv_guestdata_sex.setHint(CONSTANT_STR);
					tv_guestdata_sex.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					
				}else if(TextUtils.isEmpty(tv_guestdata_birth.getText().toString()))
				{   //无生日 
					tv_guestdata_birth.setHint(CONSTANT_STR);
					tv_guestdata_birth.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					
				}else if(TextUtils.isEmpty(edt_guestdata_passportnum.getText().toString().trim()))
				{    //无 护照or 通行证
					edt_guestdata_passportnum.setHint(CONSTANT_STR);
					edt_guestdata_passportnum.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					
					TextView  tv_passport_note=(TextView) mContentView.findViewById(R.id.tv_passport_note);   //护照号填写规范提示语
					tv_passport_note.setVisibility(View.GONE);  //填写规范提示语  隐藏
				}else if (!isPasspordValue(edt_guestdata_passportnum.getText().toString().trim())) {
					
					TextView  tv_passport_note=(TextView) mContentView.findViewById(R.id.tv_passport_note);   //护照号填写规范提示语
					tv_passport_note.setVisibility(View.VISIBLE);  //填写规范提示语  显示
					tv_passport_note.setText(R.string.online_visa_you_fill_number_invalide);
				}
				
				else {
					
					TextView  tv_passport_note=(TextView) mContentView.findViewById(R.id.tv_passport_note);   //护照号填写规范提示语
					tv_passport_note.setVisibility(View.GONE);  //填写规范提示语  隐藏
					
					if(TextUtils.isEmpty(tv_guestdata_signdate.getText().toString()))
					{  //无签发日期
						
						tv_guestdata_signdate.setHint(CONSTANT_STR);
						tv_guestdata_signdate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
						
					}
					else if(TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString()))
					{   //无有效期
						
						tv_guestdata_deaddate.setHint(CONSTANT_STR);
						tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
						
					}
					else if (String_U.equal(visa_country_code,"TW")) { //台湾
						flag= true;
					}
					else if(TextUtils.isEmpty(tv_guestdata_birthprovince.getText().toString())) {
						
						 // 出生地
						
						tv_guestdata_birthprovince.setHint(CONSTANT_STR);
						tv_guestdata_birthprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					}else if(TextUtils.isEmpty(tv_guestdata_passportprovince.getText().toString())) {  // passport  的Province
						
						
						tv_guestdata_passportprovince.setHint(CONSTANT_STR);
						tv_guestdata_passportprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					}else if(TextUtils.isEmpty(tv_guestdata_startdate.getText().toString()))
					{
						tv_guestdata_deaddate.setHint(CONSTANT_STR);
						tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
					}else if(TextUtils.isEmpty(tv_guestdata_passengertype.getText().toString()))
					{//无 人群类型
						
						tv_guestdata_passengertype.setHint(CONSTANT_STR);
						tv_guestdata_passengertype.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
						
					}
					else if(!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())&&!TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString()))
					{
						/**
						 * 验证输入的签发日期   是否晚于   护照到期日期 
						 */
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						try {
							Date d1_signdate=sdf.parse(tv_guestdata_signdate.getText().toString());
							Date d2_deaddate=sdf.parse(tv_guestdata_deaddate.getText().toString());
							
							if(d1_signdate!=null&&d1_signdate.after(d2_deaddate)){   //如果签发日期   比 有效期晚， 返回 over
								Toast_U.showToast(mContext, getString(R.string.online_visa_invalide_date));
							}
							else{
								flag = true;
							}
						}
						catch (Exception e) {}
						
					}
					else
					{
						flag = true;
					}
				}
			}
			else {
				tv_enname_note.setText(R.string.online_visa_you_fill_is_invalid);
				tv_enname_note.setVisibility(View.VISIBLE); 
			}
		}
		

		return flag;
	}
	
	
	/**
	 * 获取更改游客 当前游客数据信息   -----为传递数据 准备 
	 */
	private boolean getChangeText(){
		// Unlike CheckPostData, this marks no fields and requires every field, birthplace
		// included, to be non-empty whatever the country code. It also does not check the English
		// name's characters.
		boolean isCan       = false;
		if(!TextUtils.isEmpty(edt_guestdata_name.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_sex.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_birth.getText().toString())
				&&!TextUtils.isEmpty(edt_guestdata_enname.getText().toString())
				&&!TextUtils.isEmpty(edt_guestdata_passportnum.getText().toString())
				&&isPasspordValue(edt_guestdata_passportnum.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_birthprovince.getText().toString())   //出生地
				&&!TextUtils.isEmpty(tv_guestdata_startdate.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_passportprovince.getText().toString())
				&&!TextUtils.isEmpty(tv_guestdata_passengertype.getText().toString())
				) {
			
			if(!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())&&!TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString()))
			{
				/**
				 * 验证输入的签发日期   是否晚于   护照到期日期 
				 */
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				// Returns false either when the issue date is after the expiry date, with a toast,
				// or when either date fails to parse as yyyy-MM-dd.
				try {
					Date d1_signdate=sdf.parse(tv_guestdata_signdate.getText().toString());
					Date d2_deaddate=sdf.parse(tv_guestdata_deaddate.getText().toString());
					
					if(d1_signdate!=null&&d1_signdate.after(d2_deaddate)){   //如果签发日期   比 有效期晚， 返回 over
						Toast_U.showToast(mContext, getString(R.string.online_visa_invalide_give_date));   //签发日期 无效
						
						return isCan;
					}
					
				}
				catch (Exception e) {
					return isCan;
				}
			}
			
			isCan = true;
		}
		return isCan;
	}
	
	/**
	 * 游客 人群类型选择
	 */
	private void selectCardType(final TextView textView) {
		
		// Captured before the dialog opens, so the callback compares the new choice against the
		// label shown at tap time.
		final String oldType=textView.getText().toString();   //获取本来 签证人员类型
		
		PopWindowDailog_U.showPersonSelectPrice(mContext,getString(R.string.online_visa_choice_person_group), PassengerTypeArray, new DialogOnItemClickListener() {
			
			@Override
			public void onItem(int position) {
				final String type=PassengerTypeArray[position];
				
				// With no earlier type, or with the same type picked again, the label is set
				// directly. A different type goes through ChangeTip whenever a person id exists.
				// Without an id, the label only changes when the upload condition below is false;
				// with the defaults (empty list, NeedUploadSum 0) it is false, so the label is set
				// directly.
				if (!TextUtils.isEmpty(oldType)) {
					if (!type.equals(oldType)) {  //如果两次  选择的不同
						if (uploadedExsistData.size()==0&&NeedUploadSum!=0&&ExisitCount!=1&&UploadedCount<=0) { //如果已上传该数据无
							if (!TextUtils.isEmpty(visa_person_id)) {
								ChangeTip(type,textView);
							}
						} else {
							if (!TextUtils.isEmpty(visa_person_id)) {
								ChangeTip(type,textView);
							} else {
								textView.setText(PassengerTypeArray[position]);
							}
						}
					}
					else{
						textView.setText(PassengerTypeArray[position]);
					}
				}
				else{
					textView.setText(PassengerTypeArray[position]);
				}

			}
		});
	}
	
	
	
	/**
	 * 性别选择
	 */
	private void selectSex(final TextView textView) {
		
		PopWindowDailog_U.showPersonSelectPrice(mContext, getString(R.string.online_visa_please_choice_sex), SexArray, new DialogOnItemClickListener() {
			
			@Override
			public void onItem(int position) {
				
				// The dialog's position indexes SexArray, so the two must stay in the same order.
				textView.setText(SexArray[position]);   //界面显示性别
				
			}
		});
	}
	
	/**
	 * 当前日期 yyyy-MM-dd
	 */
	
	private String getCurryDateStr(){
		// Uses the device's default time zone and locale.
		SimpleDateFormat sdf1   = new SimpleDateFormat("yyyy-MM-dd");      //时间值
		return   sdf1.format(new Date()); 
	}
	
	/**
	 * 将时间 从中文 (  年  月  日  ) 转换为   -  格式
	 */
	private String dateFormateSt(String datestr){
		// Replaces the year and month markers with "-" and removes the day marker. Picker items
		// are joined as year+month+day, so marked items come out as yyyy-MM-dd.
		return datestr.replace(getString(R.string.year), "-").replace(getString(R.string.month), "-").replace(getString(R.string.day), "");
	}
	
	/**
	 * 将时间从  - 转换为中文   年月日
	 */
	private String dateReverseFormateSt(String datestr){
		// Inverse of dateFormateSt: the first dash becomes the year marker, any later dash becomes
		// the month marker, and the day marker is appended, so "yyyy-MM-dd" becomes year, month
		// and day with their markers.
		return datestr.replaceFirst("-", getString(R.string.year)).replace("-", getString(R.string.month))+getString(R.string.day);
	}
	
	
	/**
	 * 游客  签发日期选择
	 * defaultJoinTime   格式为    XXXX-XX-XX
	 */
	
	protected String DefaultSigndate;
	/**
	 * The choice arrives later, in the confirm callback. The return value is only the current year
	 * as a four-digit string, not the picked date.
	 */
	private String selectSignDate(String defaultDateStr,final TextView textView,String info) {
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String date = sdf.format(new java.util.Date());
		
		
		// A yyyy-formatted year always parses as an int. For current year Y the wheel spans 1900
		// to Y+10, and the popup takes 40% of the screen height.
		int maxyear = Integer.parseInt(date);
		
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(mContext, defaultDateStr, 1900, maxyear+10, (int)(PhoneInfo_U.getScreenHeight(getActivity())*0.4f));
		final WheelView     year_wheelview   = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView     month_wheelview  = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView     date_wheelview   = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
		
		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}
		});
		
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String  year   = year_wheelview.getCurrentItemString();
				String  month  = month_wheelview.getCurrentItemString();
				String  date   = date_wheelview.getCurrentItemString();
				
				String dateStr = year+month+date;
				
				// Both the field and DefaultSigndate get the dashed form, so a later expiry
				// default can be derived from the chosen issue date.
				textView.setText(dateFormateSt(dateStr));  //时间格式转为 - 格式
				
				DefaultSigndate=dateFormateSt(dateStr);
				
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();
		
		return  date;
	
	}
	
	/**
	 * 游客  日期选择(  出生日期、有效日期)
	 * defaultJoinTime   格式为    XXXX-XX-XX
	 */
	
	protected String birthDate;
	protected String signdate;
	protected String deaddate;
	
	/**
	 * Same year range and popup as selectSignDate, but confirming only writes the text view; it is
	 * shared by the birth-date and expiry-date fields.
	 */
	private String selectBirthDate(String defaultDateStr,final TextView textView,String info) {
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String date = sdf.format(new java.util.Date());
		
		
		int maxyear = Integer.parseInt(date);
		
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(mContext, defaultDateStr, 1900, maxyear+10, (int)(PhoneInfo_U.getScreenHeight(getActivity())*0.4f));
		final WheelView     year_wheelview   = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView     month_wheelview  = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView     date_wheelview   = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
		
		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}
		});
		
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String  year   = year_wheelview.getCurrentItemString();
				String  month  = month_wheelview.getCurrentItemString();
				String  date   = date_wheelview.getCurrentItemString();
				
				String dateStr = year+month+date;
				
				
				textView.setText(dateFormateSt(dateStr));  //时间格式转为 - 格式
				
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();
		
		return  date;
		
	}

	
	
	/**
	 * 省份选择   的数组
	 * 出生地
	 */
	private String[] province=new String[2];
	
	private String[] passportprovince=new String[2];
	
	/**
	 * 上传资料
	 */
	private ArrayList<String>   uploadedData=new ArrayList<String>();
	/**
	 * Read in selectCardType: an empty list is part of the condition for the crowd-type change
	 * prompt.
	 */
	private ArrayList<String>   uploadedExsistData=new ArrayList<String>();
	private int                 text_type=0;
	private String              text_valide_note="";
	/**
	 * Gates the chat button in onClick; it starts true.
	 */
	private boolean             Clickable=true;

	/**
	 * Back reports -1 and next reports -2 to the host, each with this step's position; nothing is
	 * reported while no interface is set.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				if(onLineInterface != null)
					onLineInterface.onClick(-1, itemPosition);
	    		break;
			case R.id.top_title_right_imageButton:
				if(Clickable){
					// Chat opens through Utils.startChatActivity when Constants.ChatIsOpenLogin is
					// true; otherwise ChatActivity is started directly.
					XNTalker_U.noProductParams(mContext,"shouhou","");
	                if (Constants.ChatIsOpenLogin) {
	                	Utils.startChatActivity(mContext);
	                } else {
	                    startActivity(new Intent(mContext, ChatActivity.class));
	                }
				}
				break;
			
			case R.id.imgv_zxing://点击扫描按钮，扫描证件信息
				selectCameraScan();
			    break;
			case R.id.tv_guestdata_birthprovince:   //出生地
				Intent i=new Intent();
				i.setClass(mContext, HallProvinceActivity.class);
				// Request codes 101 (birthplace) and 102 (issue place) tell the two province
				// results apart; each passes its own two-element array as the preselection.
				i.putExtra("selectProvince", province);
				
				startActivityForResult(i, 101);
				break;
			case R.id.tv_guestdata_passportprovince:   //passport  签发地
				Intent m=new Intent();
				m.setClass(mContext, HallProvinceActivity.class);
				m.putExtra("selectProvince", passportprovince);
				startActivityForResult(m, 102);
				break;
			case R.id.audit_layout://提交审核
                 // This branch only records an analytics event through GoogleGTM_U.
                 GoogleGTM_U.sendV3event("visahall","traveler_fill","submit_review", 0);
				break;
			
			case R.id.nextTextView: //下一步 
				if(onLineInterface != null)
					onLineInterface.onClick(-2, itemPosition);
				break;
        }
	}
	
	
	
	
	/**
	 *判断今天是否晚于指定日期加上若干天后的日期
	 *
	 * @param day             指定的需要判断的日期
	 * @param dayAddNum       加上几天
	 *
	 * @return
	 */
	public boolean isValideDate(String day,int dayAddNum) {
		boolean flag = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date nowDate = null;
		try {
			nowDate = df.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar now = Calendar.getInstance();
		now.setTime(nowDate);
		now.set(Calendar.DATE,  now.get(Calendar.DATE)+dayAddNum);
		Date newDate2 = now.getTime();

		String dateOk = df.format(newDate2);

		Date d1_begindate = null;
		Date d2_enddate   = null;

		try {
			d1_begindate = df.parse(getCurryDateStr());
			d2_enddate   = df.parse(dateOk);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if(d1_begindate!=null&&d2_enddate!=null&&d1_begindate.after(d2_enddate)){   //今天晚于指定日期加天数
			flag=true;
		}
		return flag;
	}
	
	
	/**
	 * 扫描方式选择弹窗
	 */
	private void selectCameraScan()
	{
		// The list popup is built once. Its items come from camera_scan_array, its right title
		// icon is hidden and its left icon dismisses it; onPopListViewItemClick handles the item
		// taps.
		if(popWindow==null){
			View view= View.inflate(mContext,R.layout.popwindow_select_layout,null);
			NoFadingListView popListViewLayout = (NoFadingListView)view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			String[] assocArr = getResources().getStringArray(R.array.camera_scan_array);
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<>(mContext,
					R.layout.widget_text_view, assocArr);

			popListViewLayout.setAdapter(assocSelectAdapter);

			popWindow = new PopupWindowsView(mContext, view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					R.style.full_height_dialog);

			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (popWindow != null && popWindow.isShowing()) {
								popWindow.dismiss();
							}
						}
					});
			TopContent_U.setPopWindowTopRightImageView(popWindow)
			.setVisibility(View.GONE);
		}
		popWindow.show();
		
	}
	
	
	/**
	 * 如果信息为空，提示可手动填写
	 * @param txt
	 * @return
	 */
	private String isEmpty(String txt){
		// Shows a placeholder for empty scan fields; this affects only the confirmation text, not
		// the values copied later.
		return txt == null || TextUtils.isEmpty(txt) ? "可手动填写" : txt;
	}

	/**
	 * For a successful scan with at least 17 result entries, the recognised fields are summarised
	 * in a dialog. The right button copies them through TranserData, and the left one reopens the
	 * camera. A successful result with fewer entries shows nothing. A failed scan offers a rescan
	 * on the left or a plain close on the right.
	 */
	private void ScanSuccessTip(final Intent intent, boolean success) {
		if (success) {
			String[] results = intent.getStringArrayExtra("result");
			if (hasScanFields(results)) {
				String str = "";
				str += getString(R.string.visa_info_name) + isEmpty(results[2]) + "\n"; 
				str += getString(R.string.visa_info_sex) + isEmpty(results[4]) + "\n";
				str += getString(R.string.visa_info_birthday) + isEmpty(results[5]) + "\n";
				// The result indices differ by country code. For "TW": number at 1, issue date at
				// 15, expiry at 6, issue place at 14. Otherwise: number at 13, issue date at 16,
				// expiry at 6, birthplace at 14, issue place at 15. TranserData uses the same
				// mapping.
				if (String_U.equal(visa_country_code,"TW")) {   //台湾
					str += getString(R.string.visa_info_tongxingzheng_number) + isEmpty(results[1]) + "\n";
					str += getString(R.string.visa_info_give_date) + isEmpty(results[15]) + "\n";
					str += getString(R.string.visa_info_validate_date_to) + isEmpty(results[6]) + "\n";
					str += getString(R.string.visa_info_qianfadi) + isEmpty(results[14]) + "\n";
				}else {
					str += getString(R.string.visa_info_huzhaohaoma_) + isEmpty(results[13]) + "\n";
					str += getString(R.string.visa_info_qianfariqi) + isEmpty(results[16]) + "\n";
					str += getString(R.string.visa_info_youxiaoqizhi) + isEmpty(results[6]) + "\n";
					str += getString(R.string.visa_info_chushengdi) + isEmpty(results[14]) + "\n";
					str += getString(R.string.qianfadi) + isEmpty(results[15]) + "\n";//MRZ扫描结果的签发地
				}
				
				
				MyDialog dialog=Dialog_U.showHintDialog(mContext, getString(R.string.visa_info_sure_info), str,getString(R.string.visa_info_resaomiao_),getString(R.string.visa_info_continue), 1);//重新扫描
				dialog.show();
				dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
					
					@Override
					public void setOnRightClickListener(MyDialog dialog) {
						TranserData(intent);
						dialog.dismiss();
					}
					
					@Override
					public void setOnLeftClickListener(MyDialog dialog) {
						Intent intent = new Intent(mContext,
								CameraActivity.class);
						
						// The camera is started with nMainId 11 for "TW" and 13 otherwise; the
						// same choice appears in the failure dialog and in the scan list handler.
						if (String_U.equal(visa_country_code,"TW")) {
							intent.putExtra("nMainId", 11);  //台湾证件
						}
						else{
							intent.putExtra("nMainId", 13);  
						}
						
						
						intent.putExtra("devcode", "YOUR_DEVCODE");
						
						startActivity(intent);
						dialog.dismiss();
					}
				});
			}
		} else {
			MyDialog dialog=Dialog_U.showHintDialog(mContext, getString(R.string.visa_info__sure_info), getString(R.string.visa_info_saomiaoshibai), getString(R.string.visa_info_resaomian), getString(R.string.visa_info_cancle));
			dialog.show();
			dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
				
				@Override
				public void setOnRightClickListener(MyDialog dialog) {
					dialog.dismiss();
				}
				
				@Override
				public void setOnLeftClickListener(MyDialog dialog) {
					Intent intent = new Intent(mContext,
							CameraActivity.class);
					if (String_U.equal(visa_country_code,"TW")) {
						intent.putExtra("nMainId", 11);  //台湾证件
					}
					else{
						intent.putExtra("nMainId", 13);  
					}
					intent.putExtra("devcode", "YOUR_DEVCODE");
					startActivity(intent);
					dialog.dismiss();
				}
			});
		}
		
	}

   /**
    * 日期格式  转换
    */
	private String ConvertString(String str) 
	{
		// Turns every "-" into "/"; a null or empty input gives "" rather than null.
		if (str != null && !TextUtils.isEmpty(str))
		{
			return	str.replace('-', '/');
		}
		else
		{
			return "";
		}
	}

	/**
	 * 传递数据   ---  将扫描得到的 证件 数据 填充到界面
	 * @param data    扫描结果
	 */
	private void TranserData(Intent data) {
		// Reads the same "result" array that ScanSuccessTip checked, and checks it again so that
		// indices up to 16 are in bounds.
		String[] m_Data = data.getStringArrayExtra("result");
		data.getStringExtra("cardtype");
		if (!hasScanFields(m_Data)) {
			return;
		}

        HallGetClientInfoByIdResponseData scanData=new HallGetClientInfoByIdResponseData();

		if (m_Data[2] != null) {
            scanData.setName(m_Data[2]);
		}
		
		String sex = ConvertString(m_Data[4]);

		if(sex.trim()==getString(R.string.visa_info_nan) || sex.trim()!=getString(R.string.visa_info_nv)) {
            scanData.setSex(sex);
        }

		// 出生日期
		String Today_date = ConvertString(m_Data[5]);
		// 有效期
		String Validity_period_date = ConvertString(m_Data[6]);
		// 签发日期
		String issue_date = "";
		// For "TW" the birth address is set empty and the issue data come from indices 1, 14 and
		// 15; otherwise indices 13 to 16 supply the passport number, birthplace, issue place and
		// issue date.
		if (String_U.equal(visa_country_code,"TW")) { // 台湾通行证
			// 签发日期
			issue_date = ConvertString(m_Data[15]);
			scanData.setPassport_number(ConvertString(m_Data[1]));
			scanData.setBirth_address(ConvertString(""));
			scanData.setIssue_address(ConvertString(m_Data[14]));
		} else { // 国外
			// 签发日期
			issue_date = ConvertString(m_Data[16]);
			scanData.setPassport_number(ConvertString(m_Data[13]));
			scanData.setBirth_address(ConvertString(m_Data[14]));
			scanData.setIssue_address(ConvertString(m_Data[15]));
		}

        // Each date goes through ConvertString, then isDate, so it ends up as yyyy/MM/dd, or empty
        // when unparsable.
        scanData.setBirthday(isDate(Today_date));
        scanData.setValidity_period_date(isDate(Validity_period_date));
        scanData.setIssue_date(isDate(issue_date));

        // isEdit is false, so a scan leaves the crowd type alone and keeps the document number set
        // from getPassport_number.
        ScanningOrInitData(scanData, false);

		// The base-info section becomes visible only once scanned data has been applied.
		guestdata_baseinfo_layout.setVisibility(View.VISIBLE);

	}
	
	private boolean hasScanFields(String[] results) {
		// Needs at least 17 entries because index 16 is the highest one read: a 16-entry array is
		// rejected and a 17-entry one accepted.
		return results != null && results.length > 16;
	}

	private String isDate(String date)
	{
		String s = "";
		if (date != null && date != "") {
			// Slashes become dashes for parsing, and the parsed date is formatted back with
			// slashes, so a one-digit month such as 5 becomes 05. The parser is lenient by
			// default, so an out-of-range month rolls into the next year instead of failing. A
			// parse error gives "".
			String s1 = date.replace('/', '-');
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {

				Date nowDate = df.parse(s1);
				s = df.format(nowDate).replace('-', '/');
			} catch (ParseException e) {
				s = "";
			}
		}
		return s;

	}
	
	/**
	 * 人群类型改变 (游客数据 信息 需要重现扫描 添加游客 ，或者 手动填写 添加游客)
	 * @param type
	 */
	private void ChangeTip(final String type,final TextView textview) {
		final String passengerType = type;
		// is_elec_audit must be non-null here. With "1" the new label and the server update both
		// wait for confirmation in the dialog, and cancelling keeps the old label. Any other value
		// changes only the label and sends no request.
		if (is_elec_audit.equals("1")) {   //电子审核未通过
			MyDialog dialog=Dialog_U.showHintDialog(mContext, getString(R.string.visa_info_xiaobai), getString(R.string.visa_info_reupload), getString(R.string.visa_info_sure_edit_), getString(R.string.visa_info_returnback));
			dialog.show();
			dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
				
				@Override
				public void setOnRightClickListener(MyDialog dialog) {
					dialog.dismiss();
				}
				
				@Override
				public void setOnLeftClickListener(MyDialog dialog) {
					textview.setText(type);  //界面人群类型文字更改
					GetDataListByChangeType(passengerType);
					dialog.dismiss();
				}
			});
			
		} else {
			textview.setText(type);   //改变文字
		}
	}
	
	/**
	 * 对之前已经选择的类型重新选择
	 * 
	 * @param type
	 */
	private void GetDataListByChangeType(String type) {
		// Sends the account id, sub-order id, person id and the crowd code that
		// Tools_U.getVisastrategyType derives from the label. The reply arrives in this fragment's
		// listener methods as HallChangeCrowdTypeResponseVo.
		if(NetWorkInfo_U.isNetworkAvailable(mContext)){
			HallChangeCrowdTypeRequestVo mHallChangeCrowdTypeRequestVo=new HallChangeCrowdTypeRequestVo();
			HallChangeCrowdTypeRequestData mHallChangeCrowdTypeRequestData=new HallChangeCrowdTypeRequestData();
			
			mHallChangeCrowdTypeRequestData.setAccount_id(LoginServer_U.getInstance(mContext).getUserId());
			mHallChangeCrowdTypeRequestData.setSub_order_id(sub_order_id);
			mHallChangeCrowdTypeRequestData.setVisa_person_id(visa_person_id); 
			
			String crowd_type=Tools_U.getVisastrategyType(type);
			mHallChangeCrowdTypeRequestData.setCrowd_type(crowd_type);
			
			mHallChangeCrowdTypeRequestVo.setData(mHallChangeCrowdTypeRequestData);
			
			String url = URL_U.assemURLPlusStringAppKey(mContext, mHallChangeCrowdTypeRequestVo, Constants.HALL_CHANGECROWDTYPE_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext,this, HallChangeCrowdTypeResponseVo.class);
			mUpdateResponseImpl.startNet(url); 
			
		}
		else{
			Toast_U.showToast(mContext,R.string.net_work_error_str);
		}
		
	}

	/**
	 * 资料数据
	 * 扫描 或者  重新识别   初始化数据-------  提交资料成功 填充数据
	 * @param data 实体类
	 * @param isEdit 项目  详情数据
	 */
    private void ScanningOrInitData(HallGetClientInfoByIdResponseData data, boolean isEdit) {
        // A null argument leaves the screen unchanged. data.getSex() must be non-null: "1" and "2"
        // map to the localized male and female labels, and any other value is shown as received.
        if (data != null)
        {
            String sex;
            if (data.getSex().equals("1"))//男
                sex = getString(R.string.visa_info_boy);
            else if (data.getSex().equals("2"))//女
                sex = getString(R.string.visa_info_girl_);
            else
                sex = data.getSex();

                tv_guestdata_sex.setText(sex);
            edt_guestdata_name.setText(data.getName());
                tv_guestdata_birth.setText(Tools_U.ConvertToTimeFromat(data.getBirthday()));
            edt_guestdata_passportnum.setText(data.getPassport_number());
                tv_guestdata_signdate.setText(Tools_U.ConvertToTimeFromat(data.getIssue_date()));
            DefaultSigndate=Tools_U.ConvertToTimeFromat(data.getIssue_date());
                tv_guestdata_deaddate.setText(Tools_U.ConvertToTimeFromat(data.getValidity_period_date()));


            // The stored picker defaults get fallbacks when a date is missing: the birth date
            // falls back to today, and the issue date to January 1 five years back.
            if (TextUtils.isEmpty(data.getBirthday())) {   //出生日期
                birthDate=getCurryDateStr();
            }else {
                birthDate=Tools_U.ConvertToTimeFromat(data.getBirthday());
            }



            if (TextUtils.isEmpty(data.getIssue_date())) {   //签发日期
                signdate = GetDefaultSignDate();
            } else {
                signdate=Tools_U.ConvertToTimeFromat(data.getIssue_date());
            }



            // A missing expiry date is derived. With no issue date either, it becomes January 1
            // five years ahead. Otherwise it is ten years after the issue date, minus one day, so
            // an issue date of March 1 gives the last day of February ten years later.
            if (TextUtils.isEmpty(data.getValidity_period_date())) {   //有效日期
                if (TextUtils.isEmpty(data.getIssue_date())) {
                    deaddate= AddYearDate("");
                }else {
                    deaddate= AddYearDate(signdate);
                }
            }else {
                deaddate=Tools_U.ConvertToTimeFromat(data.getValidity_period_date());
            }

            tv_guestdata_birthprovince.setText(data.getBirth_address());   //出生地
            tv_guestdata_passportprovince.setText(data.getIssue_address());   // passport  的Province


            /**
             * 游客 类型
             */
            if (isEdit) {
                String strategy_value = Tools_U.getVisastrategyType_Name(data.getStrategy_value());
                tv_guestdata_passengertype.setText(strategy_value);
                if (String_U.equal(visa_country_code,"TW")) {   //台湾
                    edt_guestdata_passportnum.setText(data.getTaiwanEntryPermitNumber());
                }
                else{
                    edt_guestdata_passportnum.setText(data.getPassport_number());
                }
            }

            edt_guestdata_enname.setText(data.getNameen());  //英文名
            // A departure date in "yyyy/MM/dd HH:mm:ss" form is converted to yyyy-MM-dd; without
            // one, the default current_select_date is shown.
            if (!TextUtils.isEmpty(data.getDepartdate())&&data.getDepartdate()!=null) {
                tv_guestdata_startdate.setText(Date_U.getStringData(data.getDepartdate(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
            }else {
                tv_guestdata_startdate.setText(current_select_date);
            }

            // Element 0 gets "0" and element 1 the loaded address, so the province pickers open at
            // the loaded places.
            province[0]="0";
            province[1]=data.getBirth_address();

            passportprovince[0]="0";
            passportprovince[1]=data.getIssue_address();

        }
    }
	
	
	private OnItemClickListener onPopListViewItemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
			// The popup is dismissed before acting, so both items close it. Position 0 starts the
			// camera with the country-dependent nMainId; position 1 only cancels.
			if (popWindow != null) {
				popWindow.dismiss();
			}
			switch (position) {
			case 0:// 扫描证件

					Intent intent = new Intent(mContext, CameraActivity.class);
					if (String_U.equal(visa_country_code,"TW")) {
						intent.putExtra("nMainId", 11);  //台湾证件
					}
					else{
						intent.putExtra("nMainId", 13);  
					}
					intent.putExtra("devcode", "YOUR_DEVCODE");
					
					startActivity(intent);

				break;
				
				case 1:// 取消

				popWindow.dismiss();

				break;
			}
		}
	};
	
	
	
	/**
	 * 接收扫描结果广播
	 */
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only logged. The "success" extra defaults to false, so a broadcast without it is
			// handled as a failed scan.
			String requestCode = intent.getStringExtra("cardtype");
			Log.i("idcard", "requestCode:"+requestCode);
			boolean success = intent.getBooleanExtra("success", false);
			ScanSuccessTip(intent, success);
			
		}
		
		
	};
	
	/**
	 * 取消注册
	 */
	@Override
	public void onDestroy() {
		// receiver is set at declaration, so the check passes. Unregistering here pairs with the
		// registration in onCreate.
		if(receiver != null)
		{
			mContext.unregisterReceiver(receiver);
		}

		 
		super.onDestroy();
	}
	
	
	
	/**
	 * 数据验证
	 */
	
	/**
	 *  验证 护照  是否符合规范  （只由字母和数字组成，且必须同时包含字母和数字）
	 */
	
	public boolean isPasspordValue(String passport) { 
		
		boolean tag = true; 
		// The two lookaheads reject all-digit and all-letter strings, and the class allows only
		// ASCII letters and digits. "E1234567" passes; "12345678", "ABCDEFG", "E1234-5" and the
		// empty string fail.
		final String pattern1 = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$"; 
		final Pattern pattern = Pattern.compile(pattern1); 
		final Matcher mat = pattern.matcher(passport); 
		if (!mat.find()) { 
		tag = false; 
		} 
		return tag; 
		} 
	
	/**
	 * 验证输入的英文名  是否为字母、逗号、空格组成
	 * @param nameen
	 * @return
	 */
	
	public boolean isRightNameEn(String nameen){
		boolean tag = true; 
		// Accepts ASCII letters, the ASCII comma, the full-width comma and spaces, at least one
		// character: "AB CD" and "AB,CD" pass, while "AB3" and the empty string fail.
		final String pattern1 = "^[a-zA-Z,， ]+$";    //加入中文逗号
		final Pattern pattern = Pattern.compile(pattern1); 
		final Matcher mat = pattern.matcher(nameen); 
		if (!mat.find()) { 
			tag = false; 
		} 
		return tag; 
	}
	
	/**
	 * 根据 startdate 加天数获取后 日期
	 * @param startdate  参考日期
	 * @param afterNumber 参考日期之后的 第几天
	 * @return
	 */
	
	private String getAfterNumberDate(String startdate,int afterNumber){
		// Adds afterNumber days by setting the day of month past its range, which the lenient
		// Calendar rolls forward: day 30 plus 5 in a 31-day month gives the 4th of the next month.
		// An unparsable start counts from now.
		SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(startdate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int mCurrentDay = c.get(Calendar.DAY_OF_MONTH); //获取日
		c.set(Calendar.DAY_OF_MONTH, mCurrentDay+afterNumber);
		Date nowDay = c.getTime();
		String nowDayStr = format.format(nowDay.getTime());
		return nowDayStr;
	}
	
	
	
	/**
	 * 获取默认签发日期
	 */
	
	private String GetDefaultSignDate(){
		SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// Current year minus five, then January 1; time of day is dropped by the yyyy-MM-dd
		// format.
		c.add(Calendar.YEAR, -5);
		c.set(Calendar.MONTH, Calendar.JANUARY);   //一月
		c.set(Calendar.DAY_OF_MONTH, 1);
		Date nowDay = c.getTime();
		String nowDayStr = format.format(nowDay.getTime());
		return nowDayStr;
	}
	
	
	
	/**
	 * 默认有效日期
	 * @param startdate
	 * @return
	 */
	
	private String AddYearDate(String startdate){
		String nowDayStr;
		// An empty start gives January 1 five years after the current year. Otherwise the parsed
		// start moves ten years ahead and back one day; an unparsable start counts from now.
		if (TextUtils.isEmpty(startdate)) {
			SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, 5);
			c.set(Calendar.MONTH, Calendar.JANUARY);   //一月
			c.set(Calendar.DAY_OF_MONTH, 1);
			Date nowDay = c.getTime();
			nowDayStr = format.format(nowDay.getTime());
		} else {
			SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			try {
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
	
	
	public OnLineSheetOnClickInterface getOnLineInterface() {
        return onLineInterface;
    }

    /**
     * The host must set this before back or next taps have any effect.
     */
    public void setOnLineInterface(OnLineSheetOnClickInterface onLineInterface) {
        this.onLineInterface = onLineInterface;
    }

	@Override
	public void onResponse(ResponseVo responseVo) {
		
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		
	}

    /**
     * Starts at 0; selectCardType compares it with 1 when deciding whether to prompt about a
     * crowd-type change.
     */
    private int ExisitCount =0;
    
/**
 * Set when the auth service connects and cleared when it disconnects.
 */
private AuthService.authBinder authBinder;
	
	    /**
	     * On connection it asks the service for authorisation with the device code and stores the
	     * result in ReturnAuthority. A non-zero result shows an error toast with the code, and 0
	     * shows success. The finally block unbinds through the activity whenever a binder was
	     * received, even after an exception returns early.
	     */
	    public ServiceConnection authConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			authBinder = null;  
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			authBinder = (AuthService.authBinder) service;
			try {
				AuthParameterMessage apm=new AuthParameterMessage();
				apm.sn="";
				apm.devcode="YOUR_DEVCODE";

				ReturnAuthority = authBinder.getIDCardAuth(apm);

				if (ReturnAuthority != 0) {
					android.widget.Toast.makeText(mContext, getString(R.string.visa_info_validate_error)+ ReturnAuthority, Toast.LENGTH_LONG).show();
				}
				else {
					android.widget.Toast.makeText(mContext, R.string.visa_info_validate_success, Toast.LENGTH_SHORT).show();
				} 
			} catch (Exception e) {
				e.printStackTrace();
				return;
			} finally {
				if (authBinder != null)
					getActivity().unbindService(authConn);
				
			}
		} 
	};
	
	/**
	 * Holds -1 until the auth service answers, then the code returned by getIDCardAuth; 0 is the
	 * success case.
	 */
	private int ReturnAuthority=-1;          //加载服务   flag
	
	private boolean isCopyFiles=true;
	
	private boolean international=false;
}
