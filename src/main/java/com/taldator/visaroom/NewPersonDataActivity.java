/*
 * Drives the per-traveller visa data screen. It loads the traveller's identity and passport record
 * from the server, shows the name and traveller type, and lists the required and optional visa
 * materials with their upload and audit state. onCreate starts several independent requests:
 * client info, product detail, material results, traveller list and online-sheet state. Every
 * reply comes back through onResponse, which dispatches on the response class and updates shared
 * fields such as passengerInfData, visa_person_id, electronicMaterialList and the upload counters.
 * Submitting for audit first checks passport completeness, pending uploads and the online sheet,
 * then runs commitClass and syncMaterialsData. Broadcast receivers and the Otto bus feed scan
 * results and refresh signals back in, and onDestroy must release both receivers, the bus
 * registration and the sheet timer.
 */
package com.taldator.visaroom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.DESCoder;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.journeyList.NewUploadJourneyListActivity;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.loader.GetLvKeLoader;
import com.taldator.main.util.loader.GetLvKeLoader.OnPassengerLoadFinish;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.request.HallChangeCrowdTypeRequestData;
import com.taldator.net.request.HallChangeCrowdTypeRequestVo;
import com.taldator.net.request.HallCommitAllClassRequestData;
import com.taldator.net.request.HallCommitAllClassRequestVo;
import com.taldator.net.request.HallGetClientInfoByIdRequestData;
import com.taldator.net.request.HallGetClientInfoByIdRequestVo;
import com.taldator.net.request.OnLineSheetControlDatasRequestData;
import com.taldator.net.request.OnLineSheetControlRequestData;
import com.taldator.net.request.OnLineSheetControlSaveRequestVo;
import com.taldator.net.request.OnLineSheetControlStepRequestData;
import com.taldator.net.request.OnLineSheetRequestData;
import com.taldator.net.request.OnLineSheetRequestVo;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.PersonMeterialResultRequestData;
import com.taldator.net.request.PersonMeterialResultRequestVo;
import com.taldator.net.request.PullFileRequestData;
import com.taldator.net.request.PullFileRequestVo;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.request.VisaPassengerDataRequestData;
import com.taldator.net.request.VisaPassengerDataRequestVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.CopyFileResponseVo;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.GetProductsResponseVo;
import com.taldator.net.response.HallChangeCrowdTypeResponseData;
import com.taldator.net.response.HallChangeCrowdTypeResponseVo;
import com.taldator.net.response.HallCommitAllClassResponseData;
import com.taldator.net.response.HallCommitAllClassResponseVo;
import com.taldator.net.response.HallGetClientInfoByIdResponseData;
import com.taldator.net.response.HallGetClientInfoByIdResponseVo;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.MaterialInfoResponseVo;
import com.taldator.net.response.MaterialsVisaResponseData;
import com.taldator.net.response.OnLineSheetControlInfo;
import com.taldator.net.response.OnLineSheetResonse1Vo;
import com.taldator.net.response.OnLineSheetResonse2Vo;
import com.taldator.net.response.OnLineSheetResonseVo;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.net.response.OnLineSheetUnitInfo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.PullFileResponseEntity;
import com.taldator.net.response.PullFileResponseVo;
import com.taldator.net.response.VisaPassengerDataResponseData;
import com.taldator.net.response.VisaPassengerDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.onlinesheet.OnLineSheetActivity;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.passportscan.PassportCameraActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Dialog_U.ViewOnClickListener;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.DrawHookView;
import com.taldator.views.MyDialog;
import com.taldator.views.MyDialog.OnDialogButtonClickListener;
import com.taldator.views.NewYearDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom3.PrePareWebActivity;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wintone.idcard.android.AuthParameterMessage;
import wintone.idcard.android.AuthService;

/**
 * 类说明：人员资料界面
 */

public class NewPersonDataActivity extends BaseActivity implements OnClickListener, ResponseListener, OnPassengerLoadFinish {

	/** 获取程序路径 */
	public static final String PATH = Environment.getExternalStorageDirectory().toString() + "/AndroidWT";

	private EditText edt_guestdata_name;                      //中文名字
	private EditText edt_guestdata_enname;                      //只能输入英文名字及间隔
	private EditText edt_guestdata_exing;                      //只能输入英文名字及间隔
	private LinearLayout edt_guestdata_name_layout;
	private EditText edt_guestdata_passportnum;
	private TextView tv_guestdata_startdate;
	private TextView tv_guestdata_birth;                        //出生日期
	private TextView tv_guestdata_signdate;                     //签发日期
	private TextView tv_guestdata_deaddate;                     //截止日期
	private TextView tv_guestdata_birthprovince;                //出生省份
	private TextView tv_guestdata_passport;                     //护照
	private TextView tv_guestdata_passengertype;                //旅客类型
	private TextView tv_guestdata_passportprovince;             //护照签发地
	private Animation roate360Animation, roate180Animation;     //动画翻转
	private Animation showTranslateAnimation, hiddenTranslateAnimation;
	private ImageView baseinfoimageview, uploadimageview;       //上下箭头
	/**
	 * Holds only the latest value: VisaMaterialListAdpter.getView overwrites it with the ispass of
	 * each row it binds, so it carries the status of whichever row was drawn last. The passport
	 * click forwards it as upload_status.
	 */
	String visa_upload_status;                                  //判断上传资料的状态
	private LinearLayout canHideLayout;
	/**
	 * Read once from the intent. When true, IsEdit hides the next and audit layouts, and both
	 * material click listeners send visa_person_status "4" to the opened screen instead of the
	 * real status.
	 */
	private boolean currentNodeStatus;
	private TextView zxing_txt;
	private String countryName;                                 //国家名字
	private LinearLayout guestdata_info_main_layout;
	private TextView tv_guestdata_passportnum;
	private LinearLayout guestdata_birthprovince_layout;
	/**
	 * Derived in ScanningOrInitData. birthDate falls back to a fixed default when the record has
	 * no birthday, signdate falls back to GetDefaultSignDate, and deaddate falls back to
	 * AddYearDate of signdate, or of "" when no issue date exists. DefaultSigndate tracks the last
	 * sign date shown or picked.
	 */
	protected String deaddate, birthDate, signdate, DefaultSigndate;
	private LinearLayout tv_guestdata_passport_layout;          //护照
	private LinearLayout guestdata_edit_main_linearLayout;
	private TextView uploda_tip;                                // 资料上传Case
	private String departdate;
	private boolean international = false;
	private TextView tv_guestdata_sex;
	private RelativeLayout guestdata_main_relativeLayout;
	private ImageView imgv_zxing;
	private LinearLayout guestdata_baseinfo_layout;
	private LinearLayout guestdata_uploadmaterials_layout;
	private LinearLayout next_layout;
	private LinearLayout uploaddata_main_layout;
	private RelativeLayout uploaddata_relatielayout;
	private Button btn_guestdata_next;
	private TextView btn_guestdata_audit;
	private CompanyListView lv_materialslist;
	private TextView tv_uploadtitle;
	private ProgressBar loading_process_dialog_progressBar;
	private DrawHookView DrawHookView1;
	private int text_type = 0;
	private String text_valide_note = "";
	/**
	 * Cleared by YesOrNoClickabled(false) while an audit submission runs. The onClick case for the
	 * back button id ignores taps until it is set again.
	 */
	private boolean Clickable = true;
	/**
	 * Set to false once a material list is rendered or a pull-file request starts.
	 * onPassengerLoadDone reads it together with the loaded list.
	 */
	private boolean isShow = true;
	/**
	 * Intent flag. "1" means materials are audited electronically. Combined with is_audit_real it
	 * selects one of three layouts in initView and one of the branches in SubmitAduit and
	 * onResponse: local plus electronic, local only, or electronic only.
	 */
	private String is_elec_audit;
	/**
	 * These three are written on the worker thread started by getTravelTime, once the product
	 * detail reply has arrived.
	 */
	protected String endDateStr;
	protected int mNoHandleDays;
	private LinearLayout audit_layout;
	private PopupWindowsView popWindow;
	private RelativeLayout camera_scan_layout;
	private CompanyListView lv_kexuan_materialslist;
	/**
	 * Order key sent with every hall request. It is read from the sub_order_sn extra.
	 */
	private String sub_order_id;
	/**
	 * Server id of this traveller. It is replaced after a successful SubmitPersonData and when a
	 * scan result arrives on the bus, and every later request uses the new value.
	 */
	private String visa_person_id;
	private PopupWindowsView popWindow_aduit;
	private LinearLayout ll_nessary;
	private LinearLayout ll_unnessary;
	/**
	 * Status code string from the intent. IsEdit, SetSubmitAduitStatus and getView branch on
	 * values "0" to "6" and call equals on it directly, so it must be present before the client
	 * info reply triggers IsEdit.
	 */
	private String visa_person_status;
	private String visa_country_code;
	/**
	 * Clamped to zero in handleDateData, so it is never negative.
	 */
	private int mUrgentHanleDays;
	/**
	 * Intent flag where "1" selects local audit. initView and CheckPostData call equals on it
	 * without a null check, so the launching screen must supply it.
	 */
	private String is_audit_real;
	private String productId;
	private GetProductsResponseData productsResponseData;
	TextView newPersonDataChoiceLvKe;
	private View choiceLvKe;
	private View mLayoutScanPost;
	private String title;
	/**
	 * Each array holds two slots, [code, name]. They are seeded from the device location when both
	 * parts are present, replaced by picker results for request codes 101 and 102, and reset to
	 * code "0" plus the server address in ScanningOrInitData.
	 */
	private String[] province = new String[2];
	private String[] passportprovince = new String[2];
	private String visaName;
	private String visaZhiye;
	/**
	 * Set from the online-sheet state reply. The value "1" triggers the sheet build and cache
	 * requests, and it makes a material whose name contains the personal-sheet text open the
	 * online sheet for US orders.
	 */
	private String isNeedFill;
	/**
	 * Departure date returned for request code 103. ScanningOrInitData shows it when the server
	 * record has no departure date.
	 */
	private String current_select_date;
	/**
	 * Last material list received in a MaterialInfoResponseVo reply. GetUploadDataCount iterates
	 * it directly when the person status is "4".
	 */
	private ArrayList<MaterialInfoResponseData> electronicMaterialList;
	/**
	 * Set to true once the user confirms a type change in ChangeTip. An empty material reply then
	 * shows the contact or upload-tip path instead of leaving the screen.
	 */
	private boolean isChangeProfessional = false;
	/**
	 * Valid only between onServiceConnected and onServiceDisconnected of authConn.
	 */
	private AuthService.authBinder authBinder;

	private RelativeLayout relative_visa_data;
	/**
	 * Display labels for the traveller types. addPassenger sends the index plus one as the
	 * position code, so this order must stay in step with the "1" to "5" label mapping used in
	 * onCreate and the reply handlers.
	 */
	private final String[] PassengerTypeArray = {
			MainApp.getInstance().getString(R.string.newpersondataactivity_zaizhi),
			MainApp.getInstance().getString(R.string.newpersondataactivity_ziyouzhiye),
			MainApp.getInstance().getString(R.string.newpersondataactivity_tuixiu),
			MainApp.getInstance().getString(R.string.newpersondataactivity_student),
			MainApp.getInstance().getString(R.string.newpersondataactivity_child)
	};

	private boolean isCopyFiles = true;
	/**
	 * Result of the recognition authorisation request. It stays -1 until authConn connects; any
	 * non-zero value is shown in a long toast.
	 */
	private int ReturnAuthority = -1;
	//已经上传的数据集合
	private ArrayList<String> uploadedData = new ArrayList<String>();
	/**
	 * Shared by reuseDialog and the passport deadline dialog in CheckPostData. Each of them
	 * assigns a new Dialog here, and its close button dismisses whatever this field holds at that
	 * moment.
	 */
	Dialog dialog = null;   //普通对话框

	/** 已经上传的数据集合(数量不可改变) */
	private ArrayList<String> uploadedExsistData = new ArrayList<String>();
	/**
	 * Reset to 0 by GetUploadDataCount, then set to 1 as soon as any required material has an
	 * ispass other than "6". selectCardType reads 1 as materials already present.
	 */
	private int ExisitCount = 0;
	/** 需要上传的总数 */
	private int NeedUploadSum;
	/**
	 * Count of material entries whose classid appears in uploadedData, recounted from scratch by
	 * GetUploadDataCount. SubmitAduit compares it with NeedUploadSum.
	 */
	private int UploadedCount;
	/**
	 * Traveller record passed in the passengerInfo extra and updated in place by the client info
	 * reply. SubmitPersonData, the passport click and the pull and copy requests read it without a
	 * null check, so the extra has to be present.
	 */
	private PassengerInfData passengerInfData;
	/**
	 * Cleared whenever the type picker opens and after an empty-list reply following a type
	 * change. For electronic-only audit with the upload area hidden, a true value makes a
	 * successful save show the retry dialog rather than finish.
	 */
	private boolean isClickDataNext;

	/**
	 * 扫描结果广播接收器
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// Handles com.visaroom.transferdata broadcasts from the scanner. The success extra
		// defaults to false, so a broadcast without it is shown as a failed scan.
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("idcard", "requestCode:" + intent.getStringExtra("cardtype"));
			ScanSuccessTip(intent, intent.getBooleanExtra("success", false));
		}
	};

	/**
	 * 识别授权服务连接
	 */
	public ServiceConnection authConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			authBinder = null;
		}

		// Requests ID-card recognition authorisation as soon as the service binds; 0 means
		// granted. The finally block unbinds immediately, so the binding lasts only for this one
		// call, whether or not the request threw.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			authBinder = (AuthService.authBinder) service;
			try {
				AuthParameterMessage apm = new AuthParameterMessage();
				apm.sn = "";
				apm.devcode = "YOUR_DEVCODE";
				ReturnAuthority = authBinder.getIDCardAuth(apm);
				if (ReturnAuthority != 0) {
					Toast.makeText(getApplicationContext(), getString(R.string.newpersondataactivity_yanzhengma) + ReturnAuthority, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), R.string.newpersondataactivity_shouquan, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (authBinder != null) {
					unbindService(NewPersonDataActivity.this.authConn);
				}
			}
		}
	};

	/**
	 * Start-up order: the bus and both receivers are registered first, so scan and refresh events
	 * are not missed. The passed position code is then mapped to its label, and the provinces are
	 * seeded from the device location. initData reads the ids and starts the client info request
	 * before initView binds the widgets. The traveller list, product detail and online-sheet state
	 * requests follow, and all replies arrive later through onResponse or onPassengerLoadDone.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_visa_activity_guestdata_layout);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		BusProvider.getInstance().register(this);
		passengerInfData = (PassengerInfData) getIntent().getSerializableExtra("passengerInfo");
		if (passengerInfData != null) {
			visaName = passengerInfData.getName();
			visaZhiye = passengerInfData.getPosition();
			// Codes "1" to "5" map to the same labels, in the same order, as PassengerTypeArray.
			// Any other code leaves visaZhiye holding the raw code.
			if ("1".equals(passengerInfData.getPosition()))
				visaZhiye = "在职人员";
			else if ("2".equals(passengerInfData.getPosition()))
				visaZhiye = "自由职业者";
			else if ("3".equals(passengerInfData.getPosition()))
				visaZhiye = "退休人员";
			else if ("4".equals(passengerInfData.getPosition()))
				visaZhiye = "学生";
			else if ("5".equals(passengerInfData.getPosition()))
				visaZhiye = "学龄前儿童";

		}
		// Read before initView, because IsEdit hides the next and audit layouts whenever it is
		// true.
		currentNodeStatus = getIntent().getBooleanExtra("currentNodeStatus", false);
		countryName = getIntent().getStringExtra("countryName");
		initReceiver();
		// Scan results arrive as this broadcast. registerAppReceiver keeps it from accepting other
		// apps' senders on API 33 and later.
		registerAppReceiver(receiver, new IntentFilter("com.visaroom.transferdata"));

		roate180Animation = Animation_U.create180ReverseRotationAnimation();
		roate360Animation = Animation_U.create360ReverseRotationAnimation();
		showTranslateAnimation = Animation_U.showTranslateAnimation();
		hiddenTranslateAnimation = Animation_U.hiddenTranslateAnimation();
		// 读取位置信息
		String[] myprovince = Tools_U.getLocationAddress(this);
		// Only a complete two-part location fills both arrays; otherwise both keep null slots
		// until a picker or server record fills them.
		if (myprovince != null && myprovince.length == 2) {
			if (!TextUtils.isEmpty(myprovince[0]) && !TextUtils.isEmpty(myprovince[1])) {
				province[0] = myprovince[0];
				province[1] = myprovince[1];
				passportprovince[0] = myprovince[0];
				passportprovince[1] = myprovince[1];
			}
		}

		is_elec_audit = getIntent().getStringExtra("is_elec_audit");
		is_audit_real = getIntent().getStringExtra("is_audit_real");
		initData();
		initView();
		//获取旅客信息
		new GetLvKeLoader().getPassengerInf(this, this);
		getVisaDetatil();

		// A reused record shows a full-screen notice once; reuseDialog clears the flag as it
		// opens.
		isReuse = getIntent().getBooleanExtra("isReuse", false);

		if (isReuse) {
			reuseDialog();
		}

		outTime = getIntent().getStringExtra("outTime");
		departdate = getIntent().getStringExtra("travel_data");
		isHaveOnLineSheet();
	}

	private PassengerResponseInfData mPassengerList;

	/**
	 * Refetches material results every time the screen comes back to the front, so statuses
	 * changed on an upload screen appear even without a result intent. At start-up this joins the
	 * calls made from IsEdit and the reply handlers, so the request can run several times.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getMaterialCheckRequest();
	}

	private boolean isReuse = false;

	/**
	 * Dims the activity window to 0.7 alpha and shows a cancelable dialog sized to the full
	 * display. Tapping the tip image restores alpha to 1 and closes it.
	 */
	private void reuseDialog() {
		isReuse = false;
		dialog = new Dialog(NewPersonDataActivity.this, R.style.Theme_Transparent);
		View dialogview = getLayoutInflater().inflate(R.layout.pull_file_success_layout, null);
		ImageView iv_tip = (ImageView) dialogview.findViewById(R.id.iv_tip);
		iv_tip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WindowManager.LayoutParams lp1 = getWindow().getAttributes();
				lp1.alpha = 1f;
				getWindow().setAttributes(lp1);
				dialog.dismiss();
			}
		});

		dialog.setCancelable(true);
		dialog.setContentView(dialogview);
		WindowManager.LayoutParams lp1 = getWindow().getAttributes();
		lp1.alpha = 0.7f;
		getWindow().setAttributes(lp1);
		DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		Window dialogWindow = dialog.getWindow(); // 获取对话框当前的参数值
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width and height come from the display metrics in pixels, so the dialog window covers
		// the whole screen.
		lp.width = d.widthPixels; // 宽度
		lp.height = d.heightPixels;// 高度
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Sends two screen-view analytics events each time the activity becomes visible, not only once
	 * per launch.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visahall_file");
		GoogleGTM_U.sendV3Screen("visahall_data uploading new");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Releases the bus, both receivers and the sheet timer, so no callback reaches a destroyed
	 * activity. Cancelling the timer also stops its 200 ms polling if the cached sheet data never
	 * arrived.
	 */
	@Override
	protected void onDestroy() {
		BusProvider.getInstance().unregister(this);
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		unregisterReceiver(onLineSheetReceiver);
		if (onLineSheetTimer != null) {
			onLineSheetTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * 获取页面传入的数据
	 */
	private void initData() {
		// Reads the order, person, status, country and product ids. visaPersonCount keeps its
		// default of 0 when the extra is missing. The client info request starts at the end of
		// this method, so it uses the ids just read.
		sub_order_id = getIntent().getStringExtra("sub_order_sn");
		visa_person_id = getIntent().getStringExtra("person_id");
		visa_person_status = getIntent().getStringExtra("visa_person_status");
		visa_country_code = getIntent().getStringExtra("visa_country_code");
		productId = getIntent().getStringExtra("pack_id");
		visaPersonCount = getIntent().getIntExtra("visa_person_count", visaPersonCount);
		//http请求获取人员资料
		GetGuestDataInfo();
	}

	public void CuurentTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date date = new Date(System.currentTimeMillis()); //获取当前时间
		simpleDateFormat.format(date);
	}

	/**
	 * 获取产品详情数据
	 */
	private void getVisaDetatil() {
		// Requests the product detail for pack_id. A successful reply stores productsResponseData
		// and starts getTravelTime. Without network only a toast is shown and the date fields stay
		// unset.
		String pack_id = getIntent().getStringExtra("pack_id");

		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			GetProductsRequestVo mGetProductsRequestVo = new GetProductsRequestVo();
			GetProductsRequestData mGetProductsRequestData = new GetProductsRequestData();
			mGetProductsRequestData.setPack_id(pack_id);
			mGetProductsRequestVo.setData(mGetProductsRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.GET_VISA_PRODECTS_DETAIL);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetProductsResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 扫描护照信息后根据返回的人员编号请求数据
	 *
	 * @param info
	 */
	@Subscribe
	public void setUpScanResult(VisaPassengerDataResponseData info) {
		// Bus subscriber for a scan that produced a client id: the id replaces visa_person_id and
		// the client info is reloaded under it. A null event is ignored.
		if (info != null) {
			visa_person_id = info.getClientid();
			GetGuestDataInfo();
		}
	}

	/**
	 * 初始化界面资料
	 */
	private void initView() {
		// Binds every widget and sets visibility first by person status, then by audit mode.
		// Statuses "2" and "4" lock the name and type pickers and hide the audit layout. When both
		// audit flags are "1", materials show without the passport row. Local audit only hides
		// materials, the passport row and the audit layout and locks the pickers. Any other pair
		// shows both materials and the passport row.
		newPersonDataChoiceLvKe = (TextView) findViewById(R.id.newPersonDataChoiceLvKe);
		newPersonDataChoiceLvKe.setText(visaName);
		newPersonDataChoiceLvKe.setOnClickListener(this);
		visa_country_code = getIntent().getStringExtra("visa_country_code");

		TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(NewPersonDataActivity.this, visaName);
		topCenterTextView.setTextColor(getResources().getColor(android.R.color.background_dark));
		TopContent_U.setTopTitleBackgroundColor(NewPersonDataActivity.this, getResources().getColor(R.color.white));
		// The scan button in the top bar exists only for local audit. Its click arrives in onClick
		// under top_title_right_imageButton.
		if (is_audit_real.equals("1"))
			TopContent_U.setTopRightImageViewByRes(NewPersonDataActivity.this, R.drawable.btn_scan).setOnClickListener(NewPersonDataActivity.this);

		text_passport_title = (TextView) findViewById(R.id.text_passport_title);
		// For country code TW the passport section is titled as an entry permit, and the rest of
		// the screen stores the permit number where other countries keep the passport number.
		if (String_U.equal(visa_country_code, "TW"))
			text_passport_title.setText("通行证");
		ll_nessary = (LinearLayout) findViewById(R.id.ll_nessary);
		ll_unnessary = (LinearLayout) findViewById(R.id.ll_unnessary);
		text_bibei_num_left = (TextView) findViewById(R.id.text_bibei_num_left);
		text_bibei_num_right = (TextView) findViewById(R.id.text_bibei_num_right);
		text_kexuan_num_left = (TextView) findViewById(R.id.text_kexuan_num_left);
		text_kexuan_num_right = (TextView) findViewById(R.id.text_kexuan_num_right);

		edt_guestdata_name_layout = (LinearLayout) findViewById(R.id.edt_guestdata_name_layout);
		edt_guestdata_name_layout.setOnClickListener(this);

		relative_visa_data = (RelativeLayout) findViewById(R.id.relative_visa_data);
		relative_visa_data.setOnClickListener(this);

		guestdata_edit_main_linearLayout = (LinearLayout) findViewById(R.id.guestdata_edit_main_linearLayout);
		guestdata_main_relativeLayout = (RelativeLayout) findViewById(R.id.guestdata_main_relativeLayout);
		guestdata_baseinfo_layout = (LinearLayout) findViewById(R.id.guestdata_baseinfo_layout);
		//性别
		tv_guestdata_sex = (TextView) findViewById(R.id.tv_guestdata_sex);
		//中文名
		edt_guestdata_name = (EditText) findViewById(R.id.edt_guestdata_name);
		//英文名
		edt_guestdata_enname = (EditText) findViewById(R.id.edt_guestdata_enname);
		//英文姓
		edt_guestdata_exing = (EditText) findViewById(R.id.edt_guestdata_exing);
		//出生日期
		tv_guestdata_birth = (TextView) findViewById(R.id.tv_guestdata_birth);
		edt_guestdata_passportnum = (EditText) findViewById(R.id.edt_guestdata_passportnum);
		tv_guestdata_passportnum = (TextView) findViewById(R.id.tv_guestdata_passportnum);
		tv_guestdata_startdate = (TextView) findViewById(R.id.tv_guestdata_startdate);
		tv_guestdata_signdate = (TextView) findViewById(R.id.tv_guestdata_signdate);
		tv_guestdata_deaddate = (TextView) findViewById(R.id.tv_guestdata_deaddate);

		tv_guestdata_birthprovince = (TextView) findViewById(R.id.tv_guestdata_birthprovince);
		tv_guestdata_passportprovince = (TextView) findViewById(R.id.tv_guestdata_passportprovince);
		tv_guestdata_passport = (TextView) findViewById(R.id.tv_guestdata_passport);
		// Routes the passport tap. TW always opens the information screen. Other countries open it
		// only when the passport number, expiry and sign date are all non-null; otherwise they
		// open the scan screen so the passport is captured first.
		tv_guestdata_passport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("visahall_data uploading new", "passport", "click", 0);
				Intent intent = new Intent();
				intent.putExtra("visa_country_code", visa_country_code);
				intent.putExtra("orderId", sub_order_id);
				intent.putExtra("position", passengerInfData.getPosition());
				intent.putExtra("is_audit_real", is_audit_real);
				intent.putExtra("visa_person_id", visa_person_id);
				intent.putExtra("passengerInfo", passengerInfData);
				intent.putExtra("visa_person_status", visa_person_status);
				intent.putExtra("upload_status", visa_upload_status);
				if (visa_country_code.equals("TW")) {
					intent.setClass(NewPersonDataActivity.this, PassportInfomationActivity.class);
				} else {
					if (passengerInfData.getPassport_no() != null && passengerInfData.getExpire_date() != null
							&& passengerInfData.getSign_date() != null) {
						intent.setClass(NewPersonDataActivity.this, PassportInfomationActivity.class);
					} else {
						intent.setClass(NewPersonDataActivity.this, ScanPassportActivity.class);
					}
				}
				startActivity(intent);
			}
		});

		tv_guestdata_passengertype = (TextView) findViewById(R.id.tv_guestdata_passengertype);
		tv_guestdata_passengertype.setText(visaZhiye);
		btn_guestdata_next = (Button) findViewById(R.id.btn_guestdata_next);
		guestdata_uploadmaterials_layout = (LinearLayout) findViewById(R.id.guestdata_uploadmaterials_layout);
		next_layout = (LinearLayout) findViewById(R.id.next_layout);
		lv_materialslist = (CompanyListView) findViewById(R.id.lv_materialslist);
		lv_kexuan_materialslist = (CompanyListView) findViewById(R.id.lv_kexuan_materialslist);
		baseinfoimageview = (ImageView) findViewById(R.id.baseinfoimageview);
		uploadimageview = (ImageView) findViewById(R.id.uploadimageview);
		uploaddata_main_layout = (LinearLayout) findViewById(R.id.uploaddata_main_layout);
		tv_uploadtitle = (TextView) findViewById(R.id.tv_uploadtitle);
		btn_guestdata_audit = (TextView) findViewById(R.id.btn_guestdata_audit);
		audit_layout = (LinearLayout) findViewById(R.id.audit_layout);
		audit_layout.setOnClickListener(this);
		// Statuses "2" and "4" apply the same lock. A null status leaves the controls as laid out.
		if (visa_person_status != null) {
			if (visa_person_status.equals("2")) {
				newPersonDataChoiceLvKe.setEnabled(false);
				newPersonDataChoiceLvKe.setCompoundDrawables(null, null, null, null);
				tv_guestdata_passengertype.setEnabled(false);
				tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);
				tv_guestdata_passport.setHint("");
				audit_layout.setVisibility(View.GONE);
			} else if (visa_person_status.equals("4")) {
				newPersonDataChoiceLvKe.setEnabled(false);
				newPersonDataChoiceLvKe.setCompoundDrawables(null, null, null, null);
				tv_guestdata_passengertype.setEnabled(false);
				tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);
				tv_guestdata_passport.setHint("");
				audit_layout.setVisibility(View.GONE);
			} else {
				audit_layout.setVisibility(View.VISIBLE);
			}
		}

		tv_guestdata_passport_layout = (LinearLayout) findViewById(R.id.tv_guestdata_passport_layout);
		// Audit mode decides which blocks exist at all. Later status handling in IsEdit can still
		// hide or show them again.
		if (is_audit_real.equals("1") && is_elec_audit.equals("1")) {//本地+电子
			tv_guestdata_passport_layout.setVisibility(View.GONE);
			guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
		} else if (is_audit_real.equals("1")) { //本地
			guestdata_uploadmaterials_layout.setVisibility(View.GONE);
			tv_guestdata_passport_layout.setVisibility(View.GONE);
			audit_layout.setVisibility(View.GONE);
			newPersonDataChoiceLvKe.setEnabled(false);
			newPersonDataChoiceLvKe.setCompoundDrawables(null, null, null, null);
			tv_guestdata_passengertype.setEnabled(false);
			tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);
		} else { //电子
			guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
			tv_guestdata_passport_layout.setVisibility(View.VISIBLE);
		}

		imgv_zxing = (ImageView) findViewById(R.id.imgv_zxing);
		zxing_txt = (TextView) findViewById(R.id.zxing_txt);
		guestdata_info_main_layout = (LinearLayout) findViewById(R.id.guestdata_info_main_layout);
		guestdata_birthprovince_layout = (LinearLayout) findViewById(R.id.guestdata_birthprovince_layout);
		loading_process_dialog_progressBar = (ProgressBar) findViewById(R.id.loading_process_dialog_progressBar);
		DrawHookView1 = (DrawHookView) findViewById(R.id.DrawHookView1);
		canHideLayout = (LinearLayout) findViewById(R.id.can_hide_layout);
		uploda_tip = (TextView) findViewById(R.id.uploda_tip);
		guestdata_main_relativeLayout.setOnClickListener(this);
		lv_materialslist.setOnItemClickListener(mOnItemClickListener);
		lv_kexuan_materialslist.setOnItemClickListener(kexuanmOnItemClickListener);

		// Opening the type picker clears isClickDataNext, so a later save reply is not handled as
		// if it came from the next-step flow.
		tv_guestdata_passengertype.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GoogleGTM_U.sendV3event("visahall_data uploading new", "profession", "click", 0);
				isClickDataNext = false;
				selectCardType(tv_guestdata_passengertype);
			}
		});

	}

	TextView text_kexuan_num_right;
	TextView text_kexuan_num_left;
	TextView text_bibei_num_right;
	TextView text_bibei_num_left;
	TextView text_passport_title;

	/**
	 * Parses the product's available, urgent and end dates as longs inside a Thread_U task. A null
	 * or unparsable string leaves its slot at 0 instead of aborting the rest. handleDateData then
	 * derives the day counts on that same thread.
	 */
	private void getTravelTime() {
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				String availableDataStr = productsResponseData.getAvailable_date();
				String JiajikeyongStr = productsResponseData.getJiajikeyong();           //加急可用
				String endSelectDataStr = productsResponseData.getEnd_date();
				Log_U.SystemOut("====getTravelTime==availableDataStr====" + availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr====" + JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate====" + endSelectDataStr);
				long availableDataLong = 0;
				long jiajikeyongLong = 0;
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
				// The order is fixed: handleDateData reads index 0 as the available date, index 1
				// as the urgent date and index 2 as the end date.
				long[] strategyData = {availableDataLong, jiajikeyongLong, endSelectDataLong};

				if (strategyData != null)
					handleDateData(strategyData);
			}
		});
		thread_u.start();
	}

	/**
	 * 处理办理期限内容
	 *
	 * @param strDatas
	 */
	private void handleDateData(long[] strDatas) {
		// The day counts and end date come from Date_U helpers. A negative urgent day count is
		// clamped to 0, so for example -3 becomes 0.
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
		Log_U.SystemOut("====handleDateData====" + mNoHandleDays);
		endDateStr = Date_U.getEndDate(strDatas[2]);
		long urgent_time = strDatas[1];
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		if (mUrgentHanleDays < 0) {
			mUrgentHanleDays = 0;
		}
	}

	/**
	 * 校验页面的提交数据
	 *
	 * @return
	 */
	private boolean CheckPostData() {
		// Validates the form from top to bottom and stops at the first failure, marking that field
		// with a red hint or a note and returning false. Local audit checks only the Chinese name
		// and the type, and returns there. Other modes go on to the English names, sex, birth
		// date, passport number and dates, and, except for TW, the provinces, start date and type.
		// The final step rejects an expiry less than six months from today.
		String strTxtNull = getString(R.string.newpersondataactivity_cant_null);
		boolean result = false;
		if (is_audit_real.equals("1")) {
			// Clearing the text lets the red hint show in place of the rejected value.
			if (TextUtils.isEmpty(edt_guestdata_name.getText().toString().trim())) {
				edt_guestdata_name.setText("");
				edt_guestdata_name.setHint(strTxtNull);
				edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return result;
			} else if (!String_U.isChineseName(edt_guestdata_name.getText().toString().trim())) {
				edt_guestdata_name.setText("");
				edt_guestdata_name.setHint(R.string.newpersondataactivity_name_style_wrong);
				edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return result;
			} else if (TextUtils.isEmpty(tv_guestdata_passengertype.getText().toString()))

			{
				tv_guestdata_passengertype.setHint(strTxtNull);
				tv_guestdata_passengertype.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return result;
			} else {
				return true;
			}
		} else {
			if (TextUtils.isEmpty(edt_guestdata_name.getText().toString().trim())) {
				edt_guestdata_name.setText("");
				edt_guestdata_name.setHint(strTxtNull);
				edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return result;
			} else if (!String_U.isChineseName(edt_guestdata_name.getText().toString().trim())) {
				edt_guestdata_name.setText("");
				edt_guestdata_name.setHint(R.string.newpersondataactivity_name_format_wrong);
				edt_guestdata_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return result;
			}
		}
		if (TextUtils.isEmpty(edt_guestdata_enname.getText().toString().trim())) {
			edt_guestdata_enname.setText("");
			edt_guestdata_enname.setHint(strTxtNull);
			edt_guestdata_enname.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else {
			TextView tv_enname_note = (TextView) findViewById(R.id.tv_enname_note);
			if (String_U.isEnglishName(edt_guestdata_enname.getText().toString().trim())) {
				// A valid English name is rewritten in upper case, so the saved value is
				// normalised before submission.
				edt_guestdata_enname.setText(edt_guestdata_enname.getText().toString().toUpperCase());
				tv_enname_note.setVisibility(View.GONE);
			} else {
				tv_enname_note.setText(R.string.newpersondataactivity_info_wrong);
				tv_enname_note.setVisibility(View.VISIBLE);
				return result;
			}
		}

		if (TextUtils.isEmpty(edt_guestdata_exing.getText().toString().trim())) {
			edt_guestdata_exing.setText("");
			edt_guestdata_exing.setHint(strTxtNull);
			edt_guestdata_exing.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else {

			TextView tv_exing_note = (TextView) findViewById(R.id.tv_exing_note);
			if (String_U.isEnglishName(edt_guestdata_exing.getText().toString().trim())) {
				edt_guestdata_exing.setText(edt_guestdata_exing.getText().toString().toUpperCase());
				tv_exing_note.setVisibility(View.GONE);
			} else {
				tv_exing_note.setText(R.string.newpersondataactivity_info_wrong);
				tv_exing_note.setVisibility(View.VISIBLE);
				return result;
			}
		}

		if (TextUtils.isEmpty(tv_guestdata_sex.getText().toString())) {
			tv_guestdata_sex.setHint(strTxtNull);
			tv_guestdata_sex.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(tv_guestdata_birth.getText().toString())) {
			tv_guestdata_birth.setHint(strTxtNull);
			tv_guestdata_birth.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(edt_guestdata_passportnum.getText().toString().trim())) {
			edt_guestdata_passportnum.setHint(strTxtNull);
			edt_guestdata_passportnum.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			((TextView) findViewById(R.id.tv_passport_note)).setVisibility(View.GONE);

			return result;
		} else if (!isPasspordValue(edt_guestdata_passportnum.getText().toString().trim())) {
			TextView tv_passport_note = (TextView) findViewById(R.id.tv_passport_note);
			tv_passport_note.setVisibility(View.VISIBLE);
			tv_passport_note.setText(R.string.newpersondataactivity_wrong_number);
			return result;
		} else {
			((TextView) findViewById(R.id.tv_passport_note)).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())) {
			tv_guestdata_signdate.setHint(strTxtNull);
			tv_guestdata_signdate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())) {
			tv_guestdata_deaddate.setHint(strTxtNull);
			tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (String_U.equal(visa_country_code, "TW")) {
			return true;
		} else if (TextUtils.isEmpty(tv_guestdata_birthprovince.getText().toString())) {
			tv_guestdata_birthprovince.setHint(strTxtNull);
			tv_guestdata_birthprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(tv_guestdata_passportprovince.getText().toString())) {
			tv_guestdata_passportprovince.setHint(strTxtNull);
			tv_guestdata_passportprovince.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(tv_guestdata_startdate.getText().toString())) {
			tv_guestdata_deaddate.setHint(strTxtNull);
			tv_guestdata_deaddate.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (TextUtils.isEmpty(tv_guestdata_passengertype.getText().toString())) {
			tv_guestdata_passengertype.setHint(strTxtNull);
			tv_guestdata_passengertype.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return result;
		} else if (!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d1_signdate;
			try {
				d1_signdate = sdf.parse(tv_guestdata_signdate.getText().toString());
				Date d2_deaddate = sdf.parse(tv_guestdata_deaddate.getText().toString());
				// A sign date that falls after the expiry, for example signed one year and
				// expiring the year before, is rejected with a toast. A date that cannot be parsed
				// also returns false.
				if (d1_signdate != null && (d1_signdate.after(d2_deaddate))) {
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_youxiaoqi));
					return result = false;
				}
			} catch (Exception e) {
				return result;
			}
		}

		// Six-month rule: today plus six months is compared with the expiry. For example, an
		// expiry five months ahead opens the deadline dialog and returns false, while one seven
		// months ahead returns true.
		if (!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d1_signdate = new Date();// 获取系统时间
				Date d2_deaddate = sdf.parse(tv_guestdata_deaddate.getText().toString());
				//获取系统时间+6个月
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(d1_signdate);
				calendar.add(Calendar.MONTH, 6);
				if (d2_deaddate != null && (d2_deaddate.before(calendar.getTime()))) {
					//护照截止日期已不足6个月
					result = false;
					// The deadline dialog dims the host window to 0.7 and sizes itself to 80% of
					// screen width and 35% of screen height. It cannot be cancelled, so only its
					// button, which restores alpha, closes it.
					dialog = new Dialog(NewPersonDataActivity.this, R.style.Theme_Transparent);
					View dialogview = getLayoutInflater().inflate(R.layout.passport_reach_deadline_layout, null);
					Button btn_sure = (Button) dialogview.findViewById(R.id.btn_sure);

					btn_sure.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							WindowManager.LayoutParams lp1 = getWindow().getAttributes();
							lp1.alpha = 1f;
							getWindow().setAttributes(lp1);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
					dialog.setContentView(dialogview);
					DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
					Window dialogWindow = dialog.getWindow(); // 获取对话框当前的参数值
					WindowManager.LayoutParams lp1 = getWindow().getAttributes();
					lp1.alpha = 0.7f;
					getWindow().setAttributes(lp1);
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.width = (int) (d.widthPixels * 0.8); // 宽度
					lp.height = (int) (d.heightPixels * 0.35);// 高度
					dialogWindow.setAttributes(lp);
				} else {
					result = true;
				}
			} catch (Exception e) {
			}
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * 判断页面信息是否已经填写完整
	 *
	 * @return
	 */
	private boolean getChangeText() {
		// Silent completeness test used by IsEdit for status "5". Every field must be non-empty,
		// the passport number must mix letters and digits, and the sign date must not be after the
		// expiry. Unlike CheckPostData it marks no field, though a reversed date pair still shows
		// a toast.
		boolean result = false;
		if (!TextUtils.isEmpty(edt_guestdata_name.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_sex.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_birth.getText().toString())
				&& !TextUtils.isEmpty(edt_guestdata_enname.getText().toString())
				&& !TextUtils.isEmpty(edt_guestdata_exing.getText().toString())
				&& !TextUtils.isEmpty(edt_guestdata_passportnum.getText().toString())
				&& isPasspordValue(edt_guestdata_passportnum.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_birthprovince.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_startdate.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_passportprovince.getText().toString())
				&& !TextUtils.isEmpty(tv_guestdata_passengertype.getText().toString())) {

			if (!TextUtils.isEmpty(tv_guestdata_signdate.getText().toString())
					&& !TextUtils.isEmpty(tv_guestdata_deaddate.getText().toString())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date d1_signdate = sdf.parse(tv_guestdata_signdate.getText().toString());
					Date d2_deaddate = sdf.parse(tv_guestdata_deaddate.getText().toString());
					if (d1_signdate != null && (d1_signdate.after(d2_deaddate))) {
						Toast_U.showToast(this, getString(R.string.newpersondataactivity_youxiaoqi));
						return result;
					}
				} catch (Exception e) {
					return result;
				}
			}

			result = true;
		}
		return result;
	}

	/**
	 * 旅客类别选择框
	 *
	 * @param textView
	 */
	private void selectCardType(final TextView textView) {
		// Shows the five types in a picker. Picking the current type, or any type when none is
		// set, only sets the text. A different type with a known visa_person_id goes through
		// ChangeTip for confirmation. Without an id, the server is asked for the new type's
		// materials. In that case the no-upload branch leaves the label unchanged, while the
		// uploaded branch sets it at once.
		final String oldType = textView.getText().toString();
		PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.newpersondataactivity_select_type), PassengerTypeArray, new PopWindowDailog_U.DialogOnItemClickListener() {
            @Override
            public void onItem(int position) {
	            final String type = PassengerTypeArray[position];
                if (!TextUtils.isEmpty(oldType)) {
                    // 修改资料
                    if (!type.equals(oldType)) {  //资料不一样
                        // The no-upload branch requires four things: no required material with
                        // ispass "1" was recorded, some remain to upload, no required material has
                        // a status other than "6", and no tracked upload matched.
                        if (uploadedExsistData.size() == 0 && NeedUploadSum != 0 && ExisitCount != 1 && UploadedCount <= 0) {
                            // 未上传
                            if (!TextUtils.isEmpty(visa_person_id)) {
                                ChangeTip(type, textView);
                            } else {
                                GetDataListByChangeType(type);
                            }
                        } else {
                            // 已上传
                            if (!TextUtils.isEmpty(visa_person_id)) {
                                ChangeTip(type, textView); //资料改变有提示
                            } else {
                                textView.setText(PassengerTypeArray[position]);
                                GetDataListByChangeType(type);
                            }
                        }
                    } else {
                        textView.setText(PassengerTypeArray[position]);
                    }
                } else {
                    textView.setText(PassengerTypeArray[position]);
                }
            }
        });
	}

	/**
	 * Male and female labels. ScanningOrInitData maps the server sex codes "1" and "2" onto these
	 * same two resources.
	 */
	private String[] SexArray = {
			MainApp.getInstance().getString(R.string.newpersondataactivity_male),
			MainApp.getInstance().getString(R.string.newpersondataactivity_female)
	};

	/**
	 * 性别
	 *
	 * @param textView
	 */
	private void selectSex(final TextView textView) {
		// Writes the chosen label straight to the view. Nothing reaches the server until the form
		// is saved.
		PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.newpersondataactivity_select_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			@Override
			public void onItem(int position) {
				textView.setText(SexArray[position]);
			}
		});
	}

	/**
	 * Today in yyyy-MM-dd format, in the default time zone. It serves as the comparison base in
	 * isValideDate.
	 */
	private String getCurryDateStr() {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(new Date());
	}

	/**
	 * Turns a picker string such as year plus year marker, month plus month marker and day plus
	 * day marker into yyyy-MM-dd. It replaces the year and month resource texts with '-' and drops
	 * the day text, so dashes appear only when the wheel items end in those texts.
	 */
	private String dateFormateSt(String datestr) {
		return datestr.replace(getString(R.string.newpersondataactivity_year), "-").replace(getString(R.string.newpersondataactivity_month), "-").replace(getString(R.string.newpersondataactivity_day), "");
	}

	/**
	 * Inverse of dateFormateSt. The first '-' becomes the year text, every remaining '-' becomes
	 * the month text, and the day text is appended, so it expects exactly one year-month-day
	 * triple.
	 */
	private String dateReverseFormateSt(String datestr) {
		return datestr.replaceFirst("-", getString(R.string.newpersondataactivity_year)).replace("-", getString(R.string.newpersondataactivity_month))
				+ getString(R.string.newpersondataactivity_day);
	}

	/**
	 * 签发时间选择
	 *
	 * @param defaultDateStr
	 * @param textView
	 * @param info
	 * @return
	 */
	private String selectSignDate(String defaultDateStr, final TextView textView, String info) {
		// Opens a year, month and day wheel that spans from 1900 to ten years after the current
		// year, at 40% of screen height. Confirming writes the sign date, remembers it in
		// DefaultSigndate and overwrites the expiry with AddYearDate's result of ten years minus
		// one day. The returned string is the current year, captured before the picker opens.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(NewPersonDataActivity.this) * 0.4f));
		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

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
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();

				String dateStr = year + month + date;
				textView.setText(dateFormateSt(dateStr));
				// The expiry is derived from the new sign date, so picking a sign date always
				// replaces any expiry entered before.
				DefaultSigndate = dateFormateSt(dateStr);
				//截止日期根据签发日期推算
				tv_guestdata_deaddate.setText(AddYearDate(dateFormateSt(dateStr)));
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();
		return date;
	}

	/**
	 * 出生日期选择
	 *
	 * @param defaultDateStr
	 * @param textView
	 * @param info
	 * @return
	 */
	private String selectBirthDate(String defaultDateStr, final TextView textView, String info) {
		// Uses the same wheel range and height as selectSignDate, but it only writes the chosen
		// date to the target view and derives nothing from it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(NewPersonDataActivity.this) * 0.4f));
		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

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
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();
				String dateStr = year + month + date;
				textView.setText(dateFormateSt(dateStr));
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();
		return date;
	}

	/**
	 * Expands the base-info block: it becomes visible and slides in while both arrows rotate. The
	 * materials block plays its out animation, which is cleared after 200 ms, so the block stays
	 * visible afterwards.
	 */
	private void ShowTop() {
		guestdata_baseinfo_layout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
		guestdata_baseinfo_layout.startAnimation(animation);
		baseinfoimageview.startAnimation(roate360Animation);
		uploadimageview.startAnimation(roate180Animation);
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.up_out);
		guestdata_uploadmaterials_layout.startAnimation(animation1);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				guestdata_uploadmaterials_layout.clearAnimation();
			}
		}, 200);
	}

	/**
	 * Collapses the base-info block. It slides out and is set to GONE only after 200 ms, so the
	 * slide can play before the view leaves the layout. Meanwhile the materials block becomes
	 * visible and slides in.
	 */
	private void hideTop() {
		baseinfoimageview.startAnimation(roate180Animation);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
		guestdata_baseinfo_layout.startAnimation(animation);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				guestdata_baseinfo_layout.setVisibility(View.GONE);
				guestdata_baseinfo_layout.clearAnimation();
			}
		}, 200);
		guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.down_in);
		guestdata_uploadmaterials_layout.startAnimation(animation1);
		uploadimageview.startAnimation(roate360Animation);
	}

	/**
	 * Performs exactly the same steps as hideTop.
	 */
	private void ShowDown() {
		baseinfoimageview.startAnimation(roate180Animation);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
		guestdata_baseinfo_layout.startAnimation(animation);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				guestdata_baseinfo_layout.setVisibility(View.GONE);
				guestdata_baseinfo_layout.clearAnimation();
			}
		}, 200);
		guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.down_in);
		guestdata_uploadmaterials_layout.startAnimation(animation1);
		uploadimageview.startAnimation(roate360Animation);
	}

	/**
	 * Performs exactly the same steps as ShowTop.
	 */
	private void hideDown() {
		guestdata_baseinfo_layout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
		guestdata_baseinfo_layout.startAnimation(animation);
		baseinfoimageview.startAnimation(roate360Animation);
		uploadimageview.startAnimation(roate180Animation);
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.up_out);
		guestdata_uploadmaterials_layout.startAnimation(animation1);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				guestdata_uploadmaterials_layout.clearAnimation();
			}
		}, 200);
	}

	/**
	 * 可选材料的item点击事件
	 */
	@SuppressWarnings("deprecation")
	private OnItemClickListener kexuanmOnItemClickListener = new OnItemClickListener() {
		// Handles a tap on an optional material. Class id "71" opens the journey list. When the
		// sheet must be filled and the name contains the personal-sheet text, US orders open the
		// online sheet and other countries open picture upload. Everything else opens picture
		// upload. Request code 12 makes onActivityResult reload materials on RESULT_OK.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GoogleGTM_U.sendV3event("visahall_data uploading new", "optional data", "click", 0);
			GoogleGTM_U.sendV3event("visahall_individual data uploading", "ovisahall_individual data uploading", "click", 0);
			// The adapter item and unNessaryList.get(position) come from the same list, because
			// updateListView feeds this adapter unNessaryList.
			MaterialInfoResponseData infokexuan = ((VisaMaterialListAdpter) lv_kexuan_materialslist.getAdapter()).getItem(position);
			String kexuan_upload_status = infokexuan.getIspass();
			String kexuan_visa_classid = infokexuan.getClassid();
			String material_name = infokexuan.getClassname();
			String trade_id = getIntent().getStringExtra("tradeId");
			String userlogo = getIntent().getStringExtra("HEADE_IMG");
			GoogleGTM_U.sendV3event("visahall", "traveler_fill_data_item", material_name, 0);
			Intent i = new Intent();
			if ("71".equals(kexuan_visa_classid)) {
				i.setClass(NewPersonDataActivity.this, NewUploadJourneyListActivity.class);
			} else if (String_U.equal(isNeedFill, "1") && material_name.indexOf(getString(R.string.newpersondataactivity_geren_sheet)) != -1) {
				if ("US".equals(visa_country_code)) {
					i.setClass(NewPersonDataActivity.this, OnLineSheetActivity.class);
					i.putExtra("pack_id", getIntent().getStringExtra("pack_id"));
					i.putExtra("classid", kexuan_visa_classid);
				} else {
					i.setClass(NewPersonDataActivity.this, VisaUploadPicturesActivity.class);
				}
			} else {
				i.setClass(NewPersonDataActivity.this, VisaUploadPicturesActivity.class);
			}
			i.putExtra("countryCode", visa_country_code);
			i.putExtra("visa_person_count", visaPersonCount);
			i.putExtra("material_name", material_name);
			i.putExtra("sub_order_id", sub_order_id);
			i.putExtra("pack_id", productId);
			i.putExtra("classid", kexuan_visa_classid);
			i.putExtra("visa_person_id", visa_person_id);
			i.putExtra("visa_aduitstatus", kexuan_upload_status);
			i.putExtra("tradeId", trade_id);
			i.putExtra("HEADE_IMG", userlogo);
			i.putExtra("client_name", visaName);
			i.putExtra("outTime", outTime);
			i.putExtra("passport_data", passportId);
			i.putExtra("webclientid", webClientId);
			i.putExtra("upload_status", unNessaryList.get(position).getIspass());
			i.putExtra("from", "newpersondata");
			// A current-node entry forces status "4" on the opened screen, whatever
			// visa_person_status holds.
			if (currentNodeStatus) {
				i.putExtra("currentNodeStatus", currentNodeStatus);
				i.putExtra("visa_person_status", "4");
			} else {
				i.putExtra("visa_person_status", visa_person_status);
			}
			startActivityForResult(i, 12);
		}
	};

	/**
	 * 必备材料的item点击事件
	 */
	@SuppressWarnings("deprecation")
	private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

		// Uses the same routing and extras as the optional listener, but reads the row from the
		// required adapter and from nessaryList.
		@SuppressWarnings("deprecation")
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			GoogleGTM_U.sendV3event("visahall_data uploading new", "essential information", "click", 0);
			GoogleGTM_U.sendV3event("visahall_individual data uploading", "ovisahall_individual data uploading", "click", 0);
			MaterialInfoResponseData info = ((VisaMaterialListAdpter) lv_materialslist.getAdapter()).getItem(position);
			String upload_status = info.getIspass();
			String visa_classid = info.getClassid();
			String material_name = info.getClassname();
			String trade_id = getIntent().getStringExtra("tradeId");
			String userlogo = getIntent().getStringExtra("HEADE_IMG");
			GoogleGTM_U.sendV3event("visahall", "traveler_fill_data_item", material_name, 0);
			Intent i = new Intent();
			if ("71".equals(visa_classid)) {
				i.setClass(NewPersonDataActivity.this, NewUploadJourneyListActivity.class);
			} else if (String_U.equal(isNeedFill, "1") && material_name.indexOf(getString(R.string.newpersondataactivity_geren_sheet)) != -1) {
				if ("US".equals(visa_country_code)) {
					i.setClass(NewPersonDataActivity.this, OnLineSheetActivity.class);
					i.putExtra("pack_id", getIntent().getStringExtra("pack_id"));
					i.putExtra("classid", visa_classid);
				} else {
					i.setClass(NewPersonDataActivity.this, VisaUploadPicturesActivity.class);
				}
			} else {
				i.setClass(NewPersonDataActivity.this, VisaUploadPicturesActivity.class);
			}
			i.putExtra("countryCode", visa_country_code);
			i.putExtra("visa_person_count", visaPersonCount);
			i.putExtra("pack_id", productId);
			i.putExtra("material_name", material_name);
			i.putExtra("sub_order_id", sub_order_id);
			i.putExtra("classid", visa_classid);
			i.putExtra("visa_person_id", visa_person_id);
			i.putExtra("visa_aduitstatus", upload_status);
			i.putExtra("tradeId", trade_id);
			i.putExtra("HEADE_IMG", userlogo);
			i.putExtra("client_name", visaName);
			i.putExtra("outTime", outTime);
			i.putExtra("passport_data", passportId);
			i.putExtra("webclientid", webClientId);
			i.putExtra("upload_status", nessaryList.get(position).getIspass());
			i.putExtra("from", "newpersondata");
			if (currentNodeStatus) {
				i.putExtra("currentNodeStatus", currentNodeStatus);
				i.putExtra("visa_person_status", "4");
			} else {
				i.putExtra("visa_person_status", visa_person_status);
			}
			startActivityForResult(i, 12);

		}
	};

	private boolean Counting = true;

	/**
	 * 界面上的点击事件
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Central handler for every view that registered this activity as its click listener.
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				if (Clickable)
					onBackPressed();
				break;
			case R.id.top_title_right_imageButton:
				selectCameraScan();
				break;
			case R.id.guestdata_main_relativeLayout:
				GoogleGTM_U.sendV3event("visahall", "traveler_fill", "base_info", 0);
				break;

			case R.id.imgv_zxing:
				selectCameraScan();
				break;
			case R.id.huzhaosaomiaonew:   //扫描护照
				startActivity(new Intent(NewPersonDataActivity.this, PassportCameraActivity.class));
				break;
			case R.id.newPersonDataChoiceLvKe:
				GoogleGTM_U.sendV3event("visahall_data uploading new", "name", "click", 0);
				showPassenger();
				break;
			case R.id.audit_layout:
				GoogleGTM_U.sendV3event("visahall_data uploading new", "submission of audit", "click", 0);
				GoogleGTM_U.sendV3event("visahall", "traveler_fill", "submit_review", 0);
				//  护照一定不能为空
				if ((!is_audit_real.equals("1") || visa_country_code.equals("TW")) && (is_elec_audit.equals("1") || visa_country_code.equals("TW"))) {
					// This block runs only for electronic audit, and always for TW. It requires
					// the stored passport number, a sign date other than the all-zero value, a
					// birth place and a sign place. Each failure toasts and leaves the switch
					// without submitting. When passengerInfData is null, the check is skipped.
					if (passengerInfData != null) {
						if (passengerInfData.getPassport_no() == null || passengerInfData.getPassport_no().equals("")) {
							if (visa_country_code.equals("TW")) //签证台湾
								Toast_U.showToast(this, "请填写通行证信息");
							else
								Toast_U.showToast(this, "请填写护照信息");
							break;
						} else {
							if (TextUtils.isEmpty(passengerInfData.getSign_date()) || passengerInfData.getSign_date().equals("0000-00-00")
									|| TextUtils.isEmpty(passengerInfData.getBirth_place())
									|| TextUtils.isEmpty(passengerInfData.getSign_place())) {
								Toast_U.showToast(this, "个人信息不全，请检查个人信息是否填写完整！");
								break;
							}
						}
					}
				}
				// Local plus electronic audit with nothing left to upload and the upload tip on
				// screen: no request is sent. The success tick shows, then after 500 ms the screen
				// unlocks, broadcasts a refresh and closes.
				if (is_audit_real.equals("1") && is_elec_audit.equals("1") && NeedUploadSum == 0 && uploda_tip
						.isShown()) {
					loading_process_dialog_progressBar.setVisibility(View.GONE);
					DrawHookView1.setVisibility(View.VISIBLE);
					btn_guestdata_audit.setText(R.string.newpersondataactivity_submit_success);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dismissDialog();
							YesOrNoClickabled(true);
							sendBroadcast(new Intent("refreshNewVisaRoomData"));
							onBackPressed();
						}
					}, 500);
					break;
				}
				// Local audit submits straight away. Electronic-only audit submits only when
				// isOnLineSheetCompet finds no unfinished steps; otherwise that method has already
				// shown its reminder dialog.
				if (is_audit_real.equals("1"))
					SubmitAduit();
				else if (is_audit_real.equals("0")) {
					boolean isCompet = isOnLineSheetCompet();
					if (isCompet)
						SubmitAduit();
				}
				GoogleGTM_U.sendV3event("visahall", "traveler_fill", "submit_review", 0);
				break;

			// Opens the preparation web page for this product with the current traveller type
			// label.
			case R.id.relative_visa_data:
				GoogleGTM_U.sendV3event("visahall_data uploading new", "data", "click", 0);
				Intent intent = new Intent();
				intent.setClass(this, PrePareWebActivity.class);
				intent.putExtra("pack_id", productId);
				intent.putExtra("roomtype", "1");
				intent.putExtra("visaType", visaZhiye);
				intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
				intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
				intent.putExtra("country_code", visa_country_code);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Locks or unlocks the screen around an audit submission. Besides the flag, it detaches both
	 * material list listeners, so row taps do nothing until true is passed again.
	 */
	protected void YesOrNoClickabled(boolean clickabel) {
		if (clickabel) {
			guestdata_main_relativeLayout.setClickable(true);
			Clickable = true;
			lv_materialslist.setOnItemClickListener(mOnItemClickListener);
			lv_kexuan_materialslist.setOnItemClickListener(kexuanmOnItemClickListener);
		} else {
			guestdata_main_relativeLayout.setClickable(false);
			Clickable = false;
			lv_materialslist.setOnItemClickListener(null);
			lv_kexuan_materialslist.setOnItemClickListener(null);
		}

	}

	/**
	 * 判断传入的日期加上指定的天数后是否早于当前日期
	 *
	 * @param day       格式“yyyy-MM-dd”
	 * @param dayAddNum 追加的天数
	 * @return boolean
	 */
	public boolean isValideDate(String day, int dayAddNum) {
		// Returns true only when today is strictly after day plus dayAddNum days, comparing whole
		// dates. For example, a day three days ago with dayAddNum 2 lands on yesterday and gives
		// true; with dayAddNum 3 it lands on today and gives false.
		boolean result = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date nowDate = null;
		try {
			nowDate = df.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(nowDate);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + dayAddNum);
		Date newDate2 = now.getTime();
		String dateOk = df.format(newDate2);

		Date d1_begindate = null;
		Date d2_enddate = null;
		try {
			d1_begindate = df.parse(getCurryDateStr());
			d2_enddate = df.parse(dateOk);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d1_begindate != null && d2_enddate != null && (d1_begindate.after(d2_enddate))) {
			return true;
		}
		return result;

	}

	/**
	 * 选择相机扫描证件
	 */
	private void selectCameraScan() {
		// Builds the scan-method popup on the first call and reuses it afterwards. Its items come
		// from camera_scan_array and are handled by onPopListViewItemClick.
		if (popWindow == null) {
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);
			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
			String[] assocArr = getResources().getStringArray(R.array.camera_scan_array);
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);
			popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popWindow != null) {
						if (popWindow.isShowing()) {
							popWindow.dismiss();
						}
					}
				}
			});
			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}
		popWindow.show();
	}

	/**
	 * 扫描方式选择的点击事件
	 */
	private OnItemClickListener onPopListViewItemClick = new OnItemClickListener() {
		// Item 0 starts the camera recogniser with nMainId 11 for TW and 13 otherwise. Item 1 only
		// closes the popup.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (popWindow != null) {
				popWindow.dismiss();
			}
			switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(NewPersonDataActivity.this, CameraActivity.class);
					if (String_U.equal(visa_country_code, "TW"))
						intent.putExtra("nMainId", 11);
					else
						intent.putExtra("nMainId", 13);
					intent.putExtra("devcode", "YOUR_DEVCODE");
					startActivity(intent);
					break;
				case 1:
					popWindow.dismiss();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * @param info
	 * @return 为空时返回“手动填写”提示
	 */
	private String isEmpty(String info) {
		// Returns the manual-fill prompt for null or empty input, so a missing scan field reads as
		// a prompt in the confirmation text.
		return (info == null || TextUtils.isEmpty(info)) ? getString(R.string.newpersondataactivity_manual_fill) : info;
	}

	/**
	 * 扫描成功的提示
	 *
	 * @param data
	 * @param success
	 */
	private void ScanSuccessTip(final Intent data, boolean success) {

		// Builds the confirmation text from fixed indexes of the recogniser's result array. TW
		// reads indexes 1, 15, 6 and 14; other countries read 13, 16, 6, 14 and 15, with 2, 4 and
		// 5 shared for name, sex and birthday. The right button accepts the scan through
		// TranserData, and the left button reopens the camera. A failed scan offers a rescan or
		// cancel.
		if (success) {
			// A success broadcast without a result array shows no dialog at all.
			String[] resultArr = data.getStringArrayExtra("result");
			if (resultArr != null) {
				String scanInfo = "";
				scanInfo += getString(R.string.newpersondataactivity_name) + isEmpty(resultArr[2]) + "\n";
				scanInfo += getString(R.string.newpersondataactivity_sex) + isEmpty(resultArr[4]) + "\n";
				scanInfo += getString(R.string.newpersondataactivity_birthday) + isEmpty(resultArr[5]) + "\n";
				if (String_U.equal(visa_country_code, "TW")) {
					scanInfo += getString(R.string.newpersondataactivity_tongxingzheng_number) + isEmpty(resultArr[1]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_qianfa_date) + isEmpty(resultArr[15]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_youxiaoqi_to) + isEmpty(resultArr[6]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_qianfadi) + isEmpty(resultArr[14]) + "\n";
				} else {
					scanInfo += getString(R.string.newpersondataactivity_huzhao_number) + isEmpty(resultArr[13]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_qianfa_date) + isEmpty(resultArr[16]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_youxiaoqi_to) + isEmpty(resultArr[6]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_chushengdi) + isEmpty(resultArr[14]) + "\n";
					scanInfo += getString(R.string.newpersondataactivity_qianfadi) + isEmpty(resultArr[15]) + "\n";
				}
				MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_sure_info), scanInfo, getString(R.string.newpersondataactivity_re_saomiao), getString(R.string.newpersondataactivity_continue), 1);
				dialog.show();
				dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
					@Override
					public void setOnRightClickListener(MyDialog dialog) {
						TranserData(data);
						dialog.dismiss();
					}

					@Override
					public void setOnLeftClickListener(MyDialog dialog) {
						Intent intent = new Intent(NewPersonDataActivity.this, CameraActivity.class);
						if (String_U.equal(visa_country_code, "TW"))
							intent.putExtra("nMainId", 11);
						else
							intent.putExtra("nMainId", 13);
						intent.putExtra("devcode", "YOUR_DEVCODE");
						startActivity(intent);
						dialog.dismiss();
					}
				});
			}
		} else {

			MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_querenxinxi), getString(R.string.newpersondataactivity_saomiao_error), getString(R.string.newpersondataactivity_re_saomiao), getString(R.string.newpersondataactivity_cancel));
			dialog.show();
			dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
				@Override
				public void setOnRightClickListener(MyDialog dialog) {
					dialog.dismiss();
				}

				@Override
				public void setOnLeftClickListener(MyDialog dialog) {
					Intent intent = new Intent(NewPersonDataActivity.this, CameraActivity.class);
					if (String_U.equal(visa_country_code, "TW"))
						intent.putExtra("nMainId", 11);
					else
						intent.putExtra("nMainId", 13);
					intent.putExtra("devcode", "YOUR_DEVCODE");
					startActivity(intent);
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Maps null or empty input to "" and replaces every '-' with '/'. For example, a-b-c becomes
	 * a/b/c, which isDate later turns back for parsing.
	 */
	private String ConvertString(String str) {
		return (str != null && !TextUtils.isEmpty(str)) ? str.replace('-', '/') : "";
	}

	/**
	 * Copies an accepted scan into a client-info object, using the same index layout as
	 * ScanSuccessTip, and normalises the dates through isDate. It then fills the form through
	 * ScanningOrInitData with isEdit false, so the traveller type shown stays as it was, and
	 * finally shows the base-info block.
	 */
	private void TranserData(Intent data) {
		String[] resultArr = data.getStringArrayExtra("result");
		data.getStringExtra("cardtype");
		HallGetClientInfoByIdResponseData scanData = new HallGetClientInfoByIdResponseData();
		if (resultArr[2] != null) {
			scanData.setName(resultArr[2]);
		}
		String sex = ConvertString(resultArr[4]);
		if (sex.trim() == getString(R.string.newpersondataactivity_male)
				|| sex.trim() != getString(R.string.newpersondataactivity_female)) {
			scanData.setSex(sex);
		}
		String birth = ConvertString(resultArr[5]);
		String Validity_period_date = ConvertString(resultArr[6]);
		String issue_date;
		if (String_U.equal(visa_country_code, "TW")) {
			issue_date = ConvertString(resultArr[15]);
			scanData.setPassport_number(ConvertString(resultArr[1]));
			scanData.setBirth_address(ConvertString(""));
			scanData.setIssue_address(ConvertString(resultArr[14]));
		} else {
			issue_date = ConvertString(resultArr[16]);
			scanData.setPassport_number(ConvertString(resultArr[13]));
			scanData.setBirth_address(ConvertString(resultArr[14]));
			scanData.setIssue_address(ConvertString(resultArr[15]));
		}

		scanData.setBirthday(isDate(birth));
		scanData.setValidity_period_date(isDate(Validity_period_date));
		scanData.setIssue_date(isDate(issue_date));
		ScanningOrInitData(scanData, false);
		guestdata_baseinfo_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 判断是否是有效的日期格式
	 *
	 * @param date
	 * @return
	 */
	private String isDate(String date) {
		// Accepts yyyy-MM-dd or yyyy/MM/dd input and returns yyyy/MM/dd; anything unparsable
		// becomes "". Parsing is lenient, so out-of-range parts roll over: month 13 becomes
		// January of the next year.
		String result = "";
		if (date != null && date != "") {
			date = date.replace('/', '-');
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date nowDate;
			try {
				nowDate = df.parse(date);
				result = df.format(nowDate).replace('-', '/');
			} catch (ParseException e) {
				result = "";
			}
		}
		return result;
	}

	/**
	 * Taken from the visa_person_count extra, defaulting to 0, and forwarded unchanged to every
	 * material screen.
	 */
	private int visaPersonCount;
	private String outTime;
	/**
	 * Passport number from the last client info, scan or chosen traveller. It is passed to
	 * material screens and used by the pull-file request when passengerInfData has no number.
	 */
	private String passportId;
	/**
	 * Client id from the server record, forwarded to material screens as webclientid.
	 */
	private String webClientId;
	/**
	 * Required and optional partitions, rebuilt by updateListView. The item listeners index them
	 * by row position, so they must match the adapters' lists.
	 */
	ArrayList<MaterialInfoResponseData> nessaryList;
	ArrayList<MaterialInfoResponseData> unNessaryList;

	/**
	 * Request codes 101 and 102, with result 101, return the birth and issue provinces as code and
	 * name. Code 103 with result 102 returns the departure date. Code 12 with RESULT_OK and a
	 * non-null intent reloads material results after an upload or sheet screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 101 && resultCode == 101) {
			if (data != null) {
				if (province != null) {
					province[0] = data.getStringExtra("provinceCode");
					province[1] = data.getStringExtra("provinceName");
					tv_guestdata_birthprovince.setText(province[1]);
				}
			}
		}
		if (requestCode == 102 && resultCode == 101) {
			if (data != null) {
				if (passportprovince != null) {
					passportprovince[0] = data.getStringExtra("provinceCode");
					passportprovince[1] = data.getStringExtra("provinceName");
					tv_guestdata_passportprovince.setText(passportprovince[1]);
				}
			}
		}

		if (requestCode == 103 && resultCode == 102) {
			if (data != null) {
				final Bundle b = data.getExtras();
				String result = b.getString("current_select_date");
				current_select_date = result;
				tv_guestdata_startdate.setText(current_select_date);
			}
		}
		if (requestCode == 12 && resultCode == RESULT_OK) {
			if (data != null) {
				data.getStringExtra("classid");
				data.getBooleanExtra("is_upload", false);
				getMaterialCheckRequest();
			}
		}

	}

	/**
	 * 判断姓名是否为英文名
	 *
	 * @param name
	 * @return
	 */
	public boolean isEnglishName(String name) {
		// Accepts upper-case words joined by a single dot, middle dot, bullet, full stop or space.
		// For example, "ZHANG SAN" matches, while "Zhang" or a double space does not.
		String regex = "[A-Z]+([\\.·。•●● ][A-Z]+)*";
		return name.matches(regex);
	}

	/**
	 * Returns true when the string starts with a parseable yyyy-MM-dd value. parse(String) ignores
	 * trailing text, so "2x" style junk after a full date still passes.
	 */
	private boolean isRightDate(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Boolean isTrue;
		try {
			sdf.parse(str);
			isTrue = true;
			LogUtils.Debug("dateparse", "true");
		} catch (ParseException e) {
			isTrue = false;
			LogUtils.Debug("dateparse", "false");
			e.printStackTrace();
		}
		return isTrue;
	}

	/**
	 * Bus subscriber for a chosen frequent traveller. It shows the name, maps position codes "1"
	 * to "5" to type labels and keeps the passport number in passportId.
	 */
	@Subscribe
	public void onFrequentPassengersResult(PassengerInfData item) {
		newPersonDataChoiceLvKe.setText(item.getName());
		if ("1".equals(item.getPosition()))
			tv_guestdata_passengertype.setText("在职人员");
		else if ("2".equals(item.getPosition()))
			tv_guestdata_passengertype.setText("自由职业者");
		else if ("3".equals(item.getPosition()))
			tv_guestdata_passengertype.setText("退休人员");
		else if ("4".equals(item.getPosition()))
			tv_guestdata_passengertype.setText("学生");
		else if ("5".equals(item.getPosition()))
			tv_guestdata_passengertype.setText("学龄前儿童");
		passportId = item.getPassport_no();
	}

	/**
	 * 刷新页面
	 *
	 * @param event
	 */
	@Subscribe
	public void onJourneyListRefresh(CommonEvent event) {
		// Only events of type 9 reload the material results; other common events on the bus are
		// ignored here.
		if (event.getType() == 9) {
			getMaterialCheckRequest();
		}
	}

	/**
	 * 时间处理
	 *
	 * @param date
	 * @return
	 */
	private String valid(String date) {
		// Maps the server's all-zero date string to "" and leaves every other value unchanged.
		return "0000-00-00".equals(date) ? "" : date;
	}

	/**
	 * Converts compact yyyyMMdd to yyyy-MM-dd. Empty input comes back as is, and a string that
	 * cannot be parsed comes back unchanged.
	 */
	String formatDate(String ori) {
		String value = ori;
		if (!TextUtils.isEmpty(ori)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				value = format2.format(format.parse(ori));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 更改旅客类别的提示
	 *
	 * @param type
	 * @param textview
	 */
	private void ChangeTip(String type, final TextView textview) {
		// Electronic audit asks for confirmation, since the material list depends on the type. The
		// left button sets isChangeProfessional, writes the label and asks the server to switch
		// the crowd type; the right button cancels. Without electronic audit only the label
		// changes, and no request is sent.
		final String passengerType = type;
		if (is_elec_audit.equals("1")) {
			MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_genggai), getString(R.string.newpersondataactivity_sure_change), getString(R.string.newpersondataactivity_return));
			dialog.show();
			dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
				@Override
				public void setOnRightClickListener(MyDialog dialog) {
					dialog.dismiss();
				}

				@Override
				public void setOnLeftClickListener(MyDialog dialog) {
					isChangeProfessional = true;
					textview.setText(passengerType);
					GetDataListByChangeType(passengerType);
					dialog.dismiss();
				}
			});
		} else {
			textview.setText(passengerType);
		}
	}

	/**
	 * Tracks one material class by id. If the id is not in uploadedExsistData, an upload adds it
	 * to uploadedData once, an un-upload removes it, an un-upload of an untracked id raises
	 * NeedUploadSum, and SetSubmitAduitStatus then recounts. For an id already in
	 * uploadedExsistData, only an un-upload raises NeedUploadSum.
	 */
	private void AddUploadedData(String classid, boolean isUpload) {
		if (!uploadedExsistData.contains(classid)) {
			if (isUpload) {
				if (!uploadedData.contains(classid)) {
					uploadedData.add(classid);
				}
			} else if (uploadedData.contains(classid)) {
				uploadedData.remove(classid);
			} else {
				NeedUploadSum++;
			}
			SetSubmitAduitStatus();
		} else if (!isUpload) {
			NeedUploadSum++;
		}
	}

	/**
	 * Picks the submit-button state from the person status and audit mode. It then always recounts
	 * the totals from electronicMaterialList, which also resets NeedUploadSum, UploadedCount and
	 * ExisitCount.
	 */
	private void SetSubmitAduitStatus() {
		if (!visa_person_status.equals("3") && !visa_person_status.equals("1")) {
			if (visa_person_status.equals("0")) {
				if (is_audit_real.equals("1")) {
					setEnableSubmitButton(true);
				} else if (is_audit_real.equals("0")) {
					setEnableSubmitButton(true);
				}
			}
		} else {
			setEnableSubmitButton(true);
		}
		GetUploadDataCount(electronicMaterialList);
	}

	/**
	 * 统计需要上传和已上传的资料数量
	 *
	 * @param data
	 */
	private void GetUploadDataCount(ArrayList<MaterialInfoResponseData> data) {
		// Recomputes all three counters from scratch. Only required items, those with isnocheck
		// "0", count toward the need: an ispass other than "1" or "2" adds to NeedUploadSum, and
		// any ispass other than "6" sets ExisitCount to 1. For example, required statuses 6, 1 and
		// 3 give NeedUploadSum 2 and ExisitCount 1.
		UploadedCount = 0;
		NeedUploadSum = 0;
		ExisitCount = 0;
		// In status "4", the audit layout hides once every listed material has ispass "2". An
		// empty list also counts as all passed, because 0 equals 0.
		if (visa_person_status != null && visa_person_status.equals("4")) {
			int sum = electronicMaterialList.size();
			int successCount = 0;
			for (MaterialInfoResponseData item : electronicMaterialList) {
				if (item.getIspass().equals("2")) {
					successCount++;
				}
			}
			// 全部资料审核通过时隐藏提交按钮
			if (successCount == sum) {
				audit_layout.setVisibility(View.GONE);
			}
		}
		if (data != null) {
			uploadedExsistData.clear();
			for (MaterialInfoResponseData item : data) {
				if (item.getIsnocheck().equals("0")) {
					if (!item.getIspass().equals("2") && !item.getIspass().equals("1")) {
						NeedUploadSum++;
					}
					if (item.getIspass().equals("1")) {
						uploadedExsistData.add(item.getIspass());
					}
					if (!item.getIspass().equals("6")) {
						ExisitCount = 1;
					}
				}
				// Counted across every item, optional ones included: each classid found in
				// uploadedData adds one to UploadedCount.
				if (uploadedData.size() > 0) {
					for (String t : uploadedData) {
						if (item.getClassid().equals(t)) {
							UploadedCount++;
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the loaded frequent-traveller list for isInPassengerList.
	 */
	@Override
	public void onPassengerLoadDone(PassengerResponseInfData data) {
		mPassengerList = data;
		if (data != null && data.getList() != null && data.getList().size() > 0 && isShow) {
		}
	}

	/**
	 * Returns true as soon as any stored traveller matches either the name or the passport number.
	 * A null or empty list gives false.
	 */
	private boolean isInPassengerList(String name, String number) {
		boolean in = false;
		if (mPassengerList != null) {
			ArrayList<PassengerInfData> list = mPassengerList.getList();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					PassengerInfData data = list.get(i);
					String name1 = data.getName();
					String passport_no = data.getPassport_no();
					if (TextUtils.equals(name1, name) || TextUtils.equals(number, passport_no)) {
						return true;
					}
				}
			}
		}
		return in;
	}

	/**
	 * TW only saves the person data. Other countries first sync the form as a frequent traveller
	 * when local audit is off, and then save.
	 */
	private void checkPassenger() {
		String name = edt_guestdata_name.getText().toString();
		String passNumber = edt_guestdata_passportnum.getText().toString();
		if (String_U.equal(visa_country_code, "TW")) {
			SubmitPersonData();
		} else {
			if (!is_audit_real.equals("1")) {
				addPassenger();
			}
			SubmitPersonData();
			if (!isInPassengerList(name, passNumber)) {
			}
		}
	}

	/**
	 * 判断护照号码的有效性（字母+数字组成）
	 *
	 * @param passport
	 * @return
	 */
	public boolean isPasspordValue(String passport) {
		// The two lookaheads reject all-digit and all-letter strings. Only ASCII alphanumerics
		// containing at least one letter and one digit pass, and empty input fails.
		boolean tag = true;
		final String pattern1 = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";
		final Pattern pattern = Pattern.compile(pattern1);
		final Matcher mat = pattern.matcher(passport);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}

	/**
	 * 判断英文名是否只由字母及分隔符组成
	 *
	 * @param nameen
	 * @return
	 */
	public boolean isRightNameEn(String nameen) {
		// Accepts one or more letters, ASCII or full-width commas, dots, middle dots, ideographic
		// full stops and spaces, and nothing else.
		boolean tag = true;
		final String pattern1 = "^[a-zA-Z,.·。， ]+$";
		final Pattern pattern = Pattern.compile(pattern1);
		final Matcher mat = pattern.matcher(nameen);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}

	/**
	 * 时间加减，给时间加或者减几天
	 *
	 * @param startDate   格式“yyyy-MM-dd”
	 * @param afterNumber 加几天或者减几天,-5减五天，5加五天
	 * @return yyyy-MM-dd 格式的时间字符串
	 */
	private String getAfterNumberDate(String startDate, int afterNumber) {
		// Shifts a yyyy-MM-dd date by afterNumber days. The lenient Calendar rolls past the month
		// end: the 30th plus 5 in a 31-day month gives the 4th of the next month. An unparsable
		// start falls back to today.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(startDate));
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		int mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, mCurrentDay + afterNumber);
		Date nowDay = c.getTime();
		String nowDayStr = format.format(nowDay.getTime());
		return nowDayStr;
	}

	/**
	 * 获取默认的签发日期（五年前的当年一月一号）
	 *
	 * @return
	 */
	private String GetDefaultSignDate() {
		// Returns the first of January, five calendar years before the current year, in yyyy-MM-dd
		// format.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -5);  //前5年
		c.set(Calendar.MONTH, 0);
		c.set(Calendar.DAY_OF_MONTH, 1);

		Date nowDay = c.getTime();
		String nowDayStr = format.format(nowDay.getTime());
		return nowDayStr;
	}

	/**
	 * 计算截止日期：签发日期为空时取五年后的一月一号，否则为签发日期十年后的前一天
	 *
	 * @param startdate
	 * @return
	 */
	private String AddYearDate(String startdate) {
		// Empty input gives the first of January five years ahead. Otherwise the result is ten
		// years after startdate minus one day, so a passport signed on the 15th of a month expires
		// on the 14th of that month ten years later. An unparsable start is treated as today.
		String nowDayStr;
		if (TextUtils.isEmpty(startdate) || null == startdate) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, 5);  //后5年
			c.set(Calendar.MONTH, 0);
			c.set(Calendar.DAY_OF_MONTH, 1);

			Date nowDay = c.getTime();
			nowDayStr = format.format(nowDay.getTime());
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			Calendar c = Calendar.getInstance();
			try {
				c.setTime(format.parse(startdate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			c.add(Calendar.YEAR, 10);  //后10年
			c.add(Calendar.DAY_OF_MONTH, -1);  //前一天

			Date nowDay = c.getTime();
			nowDayStr = format.format(nowDay.getTime());
		}
		return nowDayStr;
	}

	/**
	 * 添加办签人接口
	 */
	private void addPassenger() {

		// Syncs the form to the frequent-traveller list. Every field is read as text, the sex
		// labels map to "1" or "2", and the type label maps to its PassengerTypeArray index plus
		// one. A success reply carrying data reloads the traveller list.
		showDialog();

		final SavePassengerInformationRequtVo requtVo = new SavePassengerInformationRequtVo();

		PassengerData data = new PassengerData();

		data.setUid(LoginServer_U.getInstance(NewPersonDataActivity.this).getUserId());

		String name = "" + edt_guestdata_name.getText();                   // 中文名
		String nameEn = "" + edt_guestdata_enname.getText();                   // 英文名
		String xing = "" + edt_guestdata_exing.getText();                   // 英文姓

		String sex = "" + tv_guestdata_sex.getText();                      // 性别
		String birthday = "" + tv_guestdata_birth.getText();               // 生日
		String no = "" + edt_guestdata_passportnum.getText();              // 护照或者通行证号码
		String visaDate = "" + tv_guestdata_signdate.getText();            // 签发日期
		String expireDate = "" + tv_guestdata_deaddate.getText();          // 截止日期
		String birthPlace = "" + tv_guestdata_birthprovince.getText();     // 出生行政区
		String visaPlace = tv_guestdata_passportprovince.getText().toString();   // 签发地点
		String zhiye = tv_guestdata_passengertype.getText().toString();    // 职业

		data.setName(name);

		// Only the exact labels map; any other sex text, including an empty view, leaves the sex
		// unset.
		if ("男".equals(sex)) {
			data.setSex("1");
		}

		if ("女".equals(sex)) {
			data.setSex("2");
		}

		data.setBirthday(birthday);
		data.setPassport_no(no);
		data.setSign_date(visaDate);
		data.setExpire_date(expireDate);
		data.setBirth_place(birthPlace);
		data.setSign_place(visaPlace);

		data.setE_name(nameEn);
		data.setE_xing(xing);
		data.setEmail("");
		data.setCountry("");
		data.setPhone("");
		data.setMobile("");

		if (!TextUtils.isEmpty(zhiye)) {
			for (int i = 0; i < PassengerTypeArray.length; i++) {
				if (PassengerTypeArray[i].equals(zhiye)) {
					data.setPosition(String.valueOf(i + 1));
					break;
				}
			}
		}

		requtVo.setData(data);
		String url = URL_U.assemURL(this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);

		// The listener rebuilds the same URL on demand, so the response helper can request a fresh
		// one for a retry.
		GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(NewPersonDataActivity.this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);
			}
		}, GetAddPassengerResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 获取各项资料材料的检测结果数据
	 */
	private void getMaterialCheckRequest() {
		// Fetches every material class with its audit result for this order and person; the reply
		// refreshes both lists and the counters. It shows the progress dialog on every call, and
		// it is called from onResume, IsEdit, result handlers and several replies.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			PersonMeterialResultRequestVo mDataAuditListRequestVo = new PersonMeterialResultRequestVo();
			PersonMeterialResultRequestData mDataAuditListRequestData = new PersonMeterialResultRequestData();
			mDataAuditListRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mDataAuditListRequestData.setSub_order_id(sub_order_id);
			mDataAuditListRequestData.setVisa_person_id(visa_person_id);
			mDataAuditListRequestVo.setData(mDataAuditListRequestData);

			String url = URL_U.assemURLPlusStringAppKey(this, mDataAuditListRequestVo, Constants.HALL_GETALLCLASSINFOANDRESULT_URL);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, MaterialInfoResponseVo.class, 2);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * 根据响应数据更新必备及可选资料列表
	 *
	 * @param data
	 */
	private void updateListView(ArrayList<MaterialInfoResponseData> data) {

		// Splits materials by isnocheck: "0" or null goes to the required list, and anything else
		// goes to the optional one. Each section shows the number of items whose ispass is not "6"
		// over its total; four required items with one at "6" show 3 of 4. An empty partition
		// hides its section. Existing adapters receive the new lists instead of being recreated.
		if (data != null) {
			int completenessary = 0;
			int completeunnessary = 0;
			isShow = false;
			unNessaryList = new ArrayList<MaterialInfoResponseData>();
			nessaryList = new ArrayList<MaterialInfoResponseData>();
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getIsnocheck() != null)
					if (data.get(i).getIsnocheck().equals("0")) {
						nessaryList.add(data.get(i));
						if (!data.get(i).getIspass().equals("6")) {
							completenessary++;
						}
					} else {
						unNessaryList.add(data.get(i));
						if (!data.get(i).getIspass().equals("6")) {
							completeunnessary++;
						}
					}
				else {
					nessaryList.add(data.get(i));
					if (!data.get(i).getIspass().equals("6")) {
						completenessary++;
					}
				}
			}
			if (unNessaryList.size() == 0) {
				ll_unnessary.setVisibility(View.GONE);
			} else {
				ll_unnessary.setVisibility(View.VISIBLE);
				text_kexuan_num_left.setText(String.valueOf(completeunnessary));
				text_kexuan_num_right.setText(String.valueOf(unNessaryList.size()));
			}

			if (nessaryList.size() == 0) {
				ll_nessary.setVisibility(View.GONE);
			} else {
				ll_nessary.setVisibility(View.VISIBLE);
				text_bibei_num_left.setText(String.valueOf(completenessary));
				text_bibei_num_right.setText(String.valueOf(nessaryList.size()));
			}
			VisaMaterialListAdpter mVisaMaterialListAdpter = (VisaMaterialListAdpter) lv_materialslist.getAdapter();
			if (mVisaMaterialListAdpter == null) {
				lv_materialslist.setAdapter(new VisaMaterialListAdpter(this, nessaryList));
			} else {
				mVisaMaterialListAdpter.updateAdapter(nessaryList);
			}

			VisaMaterialListAdpter kexuanVisaMaterialListAdpter = (VisaMaterialListAdpter) lv_kexuan_materialslist.getAdapter();
			if (kexuanVisaMaterialListAdpter == null) {
				lv_kexuan_materialslist.setAdapter(new VisaMaterialListAdpter(this, unNessaryList));
			} else {
				kexuanVisaMaterialListAdpter.updateAdapter(unNessaryList);
			}
			//提交按钮隐藏时，移除状态为6的资料
			if (btn_guestdata_audit.getVisibility() == View.GONE) {
				// When the audit button is hidden, items with status "6" are removed from the
				// passed list. This happens only after the partitions are built, so the lists on
				// screen keep those items.
				for (Iterator<MaterialInfoResponseData> iterator = data.iterator(); iterator.hasNext(); ) {
					MaterialInfoResponseData vo = iterator.next();
					if (vo.getIspass().equals("6")) {
						iterator.remove();
					}
				}
			}

		} else {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	/**
	 * Fills the form from a client-info record, either scanned or from the server. Sex codes "1"
	 * and "2" become labels, and other values are shown raw. Missing dates fall back as described
	 * on the date fields. Only with isEdit does it set the traveller type and, for TW, the permit
	 * number. It always ends with IsEdit's status rules.
	 */
	private void ScanningOrInitData(HallGetClientInfoByIdResponseData mGetClientInfoByIdResponseData, boolean isEdit) {
		String sex;
		if (mGetClientInfoByIdResponseData != null) {
			passportId = mGetClientInfoByIdResponseData.getPassport_number();
			webClientId = mGetClientInfoByIdResponseData.getClientid();
			if (mGetClientInfoByIdResponseData.getSex().equals("1")) {
				sex = getString(R.string.newpersondataactivity_male);
			} else if (mGetClientInfoByIdResponseData.getSex().equals("2")) {
				sex = getString(R.string.newpersondataactivity_female);
			} else {
				sex = mGetClientInfoByIdResponseData.getSex();
			}
			tv_guestdata_sex.setText(sex);
			edt_guestdata_name.setText(mGetClientInfoByIdResponseData.getName());
			tv_guestdata_birth.setText(Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getBirthday()));
			edt_guestdata_passportnum.setText(mGetClientInfoByIdResponseData.getPassport_number());
			tv_guestdata_signdate.setText(Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getIssue_date()));   // 时间格式转换
			DefaultSigndate = Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getIssue_date());
			tv_guestdata_deaddate.setText(Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getValidity_period_date()));
			if (TextUtils.isEmpty(mGetClientInfoByIdResponseData.getBirthday())) {
				birthDate = "1980-01-01";
			} else {
				birthDate = Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getBirthday());
			}
			if (TextUtils.isEmpty(mGetClientInfoByIdResponseData.getIssue_date())) {
				signdate = GetDefaultSignDate();
			} else {
				signdate = Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getIssue_date());
			}
			if (TextUtils.isEmpty(mGetClientInfoByIdResponseData.getValidity_period_date())) {
				if (TextUtils.isEmpty(mGetClientInfoByIdResponseData.getIssue_date())) {
					deaddate = AddYearDate("");
				} else {
					deaddate = AddYearDate(signdate);
				}
			} else {
				deaddate = Tools_U.ConvertToTimeFromat(mGetClientInfoByIdResponseData.getValidity_period_date());
			}
			tv_guestdata_birthprovince.setText(mGetClientInfoByIdResponseData.getBirth_address());
			tv_guestdata_passportprovince.setText(mGetClientInfoByIdResponseData.getIssue_address());
			if (isEdit) {
				String strategy_value = Tools_U.getVisastrategyType_Name(mGetClientInfoByIdResponseData.getStrategy_value());
				tv_guestdata_passengertype.setText(strategy_value);
				if (String_U.equal(visa_country_code, "TW")) {
					edt_guestdata_passportnum.setText(mGetClientInfoByIdResponseData.getTaiwanEntryPermitNumber());   //台湾要填写的是通行证
				} else {
					edt_guestdata_passportnum.setText(mGetClientInfoByIdResponseData.getPassport_number());
				}
			}

			String[] str = null;
			// The English name is split on spaces. Only when it has at least two parts are the
			// first two written to the name fields; a single word leaves both fields unchanged.
			if (mGetClientInfoByIdResponseData.getNameen() == null || mGetClientInfoByIdResponseData.getNameen().equals("")) {

			} else {
				str = mGetClientInfoByIdResponseData.getNameen().split(" ");
			}

			if (str != null && str.length > 1) {
				edt_guestdata_enname.setText(str[0]);
				edt_guestdata_exing.setText(str[1]);
			}
			// The server sends the departure date as yyyy/MM/dd HH:mm:ss and it is shown as
			// yyyy-MM-dd. Without one, the date picked through request 103 is used.
			if (!TextUtils.isEmpty(mGetClientInfoByIdResponseData.getDepartdate()) && mGetClientInfoByIdResponseData.getDepartdate() != null) {
				tv_guestdata_startdate.setText(Date_U.getStringData(mGetClientInfoByIdResponseData.getDepartdate(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
			} else {
				tv_guestdata_startdate.setText(current_select_date);
			}
			// The record carries only address text, so the province codes are set to "0".
			province[0] = "0";
			province[1] = mGetClientInfoByIdResponseData.getBirth_address();
			passportprovince[0] = "0";
			passportprovince[1] = mGetClientInfoByIdResponseData.getIssue_address();
		}
		IsEdit();
	}

	/**
	 * Loads the traveller's stored record. The reply copies it into passengerInfData, relabels the
	 * name and type, and requests material results.
	 */
	private void GetGuestDataInfo() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			HallGetClientInfoByIdRequestVo mHallGetClientInfoByIdRequestVo = new HallGetClientInfoByIdRequestVo();
			HallGetClientInfoByIdRequestData mHallGetClientInfoByIdRequestData = new HallGetClientInfoByIdRequestData();
			mHallGetClientInfoByIdRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mHallGetClientInfoByIdRequestData.setSub_order_id(sub_order_id);
			mHallGetClientInfoByIdRequestData.setVisa_person_id(visa_person_id);
			mHallGetClientInfoByIdRequestVo.setData(mHallGetClientInfoByIdRequestData);

			String url = URL_U.assemURLPlusStringAppKey(this, mHallGetClientInfoByIdRequestVo, Constants.HALL_GETCLIENTINFOBYID_URL);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallGetClientInfoByIdResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * 界面不可编辑状态
	 */
	private void UnEditBaseInfo() {
		// Makes every base-info field read-only and removes its drop-down icons. It also hides the
		// next button, collapses the base-info block while leaving its header tappable, and
		// removes the scan button from the top bar.
		tv_guestdata_sex.setClickable(false);
		tv_guestdata_sex.setCompoundDrawables(null, null, null, null);

		edt_guestdata_name.setEnabled(false);
		edt_guestdata_enname.setEnabled(false);
		edt_guestdata_exing.setEnabled(false);
		tv_guestdata_birth.setClickable(false);
		tv_guestdata_birth.setCompoundDrawables(null, null, null, null);

		edt_guestdata_passportnum.setEnabled(false);
		tv_guestdata_signdate.setClickable(false);
		tv_guestdata_signdate.setCompoundDrawables(null, null, null, null);

		tv_guestdata_deaddate.setClickable(false);
		tv_guestdata_deaddate.setCompoundDrawables(null, null, null, null);

		tv_guestdata_birthprovince.setClickable(false);
		tv_guestdata_birthprovince.setCompoundDrawables(null, null, null, null);

		tv_guestdata_passengertype.setClickable(false);
		tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);

		tv_guestdata_passportprovince.setClickable(false);
		tv_guestdata_passportprovince.setCompoundDrawables(null, null, null, null);

		tv_guestdata_startdate.setClickable(false);

		next_layout.setVisibility(View.GONE);
		guestdata_main_relativeLayout.setClickable(true);
		guestdata_baseinfo_layout.setVisibility(View.GONE);
		TopContent_U.HiddenPopWindowTopRightImageView(TopContent_U.getTopView(this), R.id.top_title_right_imageButton);
	}

	/**
	 * 全部不可编辑状态
	 */
	private void UnEditALL() {
		// Adds the up-arrow icon and hides both the audit button and its layout on top of the
		// read-only base info.
		UnEditBaseInfo();
		uploadimageview.setImageResource(R.drawable.up_activity);

		btn_guestdata_audit.setVisibility(View.GONE);
		audit_layout.setVisibility(View.GONE);
	}

	/**
	 * 根据人员状态设置页面是否可编辑
	 */
	private void IsEdit() {
		// Applies the status-driven layout. "1" and "2" lock everything. "4" locks everything but
		// shows the materials. "3" locks base info and shows the materials. "5" with electronic
		// audit shows materials only once getChangeText finds the form complete. "0" collapses
		// base info and shows the materials. "6" shows the save button, and under local audit also
		// locks the name and type. Other values change nothing here.
		if (visa_person_status.equals("2") || visa_person_status.equals("1")) {
			getMaterialCheckRequest();
			UnEditALL();
			next_layout.setVisibility(View.GONE);

		} else if (visa_person_status.equals("4")) {
			getMaterialCheckRequest();

			UnEditBaseInfo();
			UnEditALL();
			guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
			uploadimageview.setImageResource(R.drawable.up_activity);
			next_layout.setVisibility(View.GONE);
		} else if (visa_person_status.equals("3")) {

			getMaterialCheckRequest();
			guestdata_main_relativeLayout.setClickable(true);
			guestdata_baseinfo_layout.setVisibility(View.GONE);
			guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
			uploadimageview.setImageResource(R.drawable.up_activity);
			UnEditBaseInfo();
			next_layout.setVisibility(View.GONE);


		} else if (visa_person_status.equals("5")) {
			if (!TextUtils.isEmpty(is_elec_audit) && is_elec_audit.equals("1")) { //电子审核
				btn_guestdata_next.setText(R.string.newpersondataactivity_save_cancel);
				uploaddata_main_layout.setVisibility(View.VISIBLE);
				boolean change = getChangeText();
				if (change) {//信息已填写完整
					getMaterialCheckRequest();
					guestdata_baseinfo_layout.setVisibility(View.GONE);
					guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
					guestdata_main_relativeLayout.setClickable(true);
					uploadimageview.setImageResource(R.drawable.up_activity);
				} else {//信息不完整
					guestdata_uploadmaterials_layout.setVisibility(View.GONE);
					guestdata_main_relativeLayout.setClickable(false);
				}
			} else {
				btn_guestdata_next.setVisibility(View.VISIBLE);
				guestdata_main_relativeLayout.setClickable(false);
				btn_guestdata_next.setText(R.string.newpersondataactivity_save_cancel);
				uploaddata_main_layout.setVisibility(View.GONE);

			}
		} else if (visa_person_status.equals("0")) {

			getMaterialCheckRequest();
			guestdata_main_relativeLayout.setClickable(true);
			guestdata_baseinfo_layout.setVisibility(View.GONE);
			guestdata_uploadmaterials_layout.setVisibility(View.VISIBLE);
			uploadimageview.setImageResource(R.drawable.up_activity);
		} else if (visa_person_status.equals("6")) {
			btn_guestdata_next.setVisibility(View.VISIBLE);
			guestdata_main_relativeLayout.setClickable(false);
			btn_guestdata_next.setText(getString(R.string.newpersondataactivity_save_cancel));
			if (is_audit_real.equals("1")) {
				edt_guestdata_name.setEnabled(false);
				tv_guestdata_passengertype.setClickable(false);
				tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);
				btn_guestdata_next.setVisibility(View.GONE);
			}
			uploaddata_main_layout.setVisibility(View.GONE);
		}
		// A current-node entry overrides every status branch by hiding the next and audit
		// controls.
		if (currentNodeStatus) {
			next_layout.setVisibility(View.GONE);
			audit_layout.setVisibility(View.GONE);
		}

	}

	private void setEnableSubmitButton(boolean enable) {
	}

	/**
	 * 提交全部资料审核
	 */
	private void commitClass() {
		// Submits every material class for audit. Before sending, it shows the spinner, detaches
		// the audit click, shows the submitting label and locks the screen. The reply handler
		// either closes the screen 2 s after success or restores all of these on failure. Without
		// network only a toast is shown.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			loading_process_dialog_progressBar.setVisibility(View.VISIBLE);
			audit_layout.setOnClickListener(null);
			btn_guestdata_audit.setText(R.string.newpersondataactivity_submiting);
			YesOrNoClickabled(false);
			HallCommitAllClassRequestVo mHallCommitAllClassRequestVo = new HallCommitAllClassRequestVo();
			HallCommitAllClassRequestData mHallCommitAllClassRequestData = new HallCommitAllClassRequestData();
			mHallCommitAllClassRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mHallCommitAllClassRequestData.setSub_order_id(sub_order_id);
			mHallCommitAllClassRequestData.setVisa_person_id(visa_person_id);
			mHallCommitAllClassRequestVo.setData(mHallCommitAllClassRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mHallCommitAllClassRequestVo, Constants.HALL_COMMITALLCLASS_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallCommitAllClassResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 提交审核
	 */
	private void SubmitAduit() {
		// Compares pending uploads with the uploads tracked this session. For example,
		// NeedUploadSum 3 and UploadedCount 1 puts 2 in the message. With local plus electronic
		// audit, the user may still submit if anything is already uploaded; otherwise they are
		// told submission is not possible. Electronic-only audit only reports the count, and
		// local-only audit does nothing. With nothing pending, commitClass and syncMaterialsData
		// run together.
		int count = NeedUploadSum - UploadedCount;
		if (UploadedCount < NeedUploadSum) {

			if (is_audit_real.equals("1") && is_elec_audit.equals("1")) {
				if (uploadedExsistData.size() > 0 || (UploadedCount != 0)) {
					MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_nihaoyou) + count + getString(R.string.newpersondataactivity_please_upload), getString(R.string.newpersondataactivity_sure_submit), getString(R.string.newpersondataactivity_continue_upload));
					dialog.show();
					dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
						@Override
						public void setOnRightClickListener(MyDialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void setOnLeftClickListener(MyDialog dialog) {
							commitClass();
							syncMaterialsData();
							dialog.dismiss();
						}
					});
				} else {
					MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_cant_submit), getString(R.string.newpersondataactivity_i_know), "");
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
			} else if (is_audit_real.equals("0") && is_elec_audit.equals("1")) {
				MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_nihaoyou) + count + getString(R.string.newpersondataactivity_re_check), getString(R.string.newpersondataactivity_sure), "");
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
		} else {
			commitClass();
			syncMaterialsData();
		}
	}

	/**
	 * 根据旅客类别获取旅客资料
	 *
	 * @param changeType 旅客类别
	 */
	private void GetDataListByChangeType(String changeType) {

		// Asks the server to switch this traveller to the crowd type for the chosen label. On
		// success, the reply reloads materials so the list reflects the new type.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			HallChangeCrowdTypeRequestVo mHallChangeCrowdTypeRequestVo = new HallChangeCrowdTypeRequestVo();
			HallChangeCrowdTypeRequestData mHallChangeCrowdTypeRequestData = new HallChangeCrowdTypeRequestData();
			mHallChangeCrowdTypeRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mHallChangeCrowdTypeRequestData.setSub_order_id(sub_order_id);
			mHallChangeCrowdTypeRequestData.setVisa_person_id(visa_person_id);
			String crowd_type = Tools_U.getVisastrategyType(changeType);
			mHallChangeCrowdTypeRequestData.setCrowd_type(crowd_type);
			mHallChangeCrowdTypeRequestVo.setData(mHallChangeCrowdTypeRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mHallChangeCrowdTypeRequestVo, Constants.HALL_CHANGECROWDTYPE_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallChangeCrowdTypeResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 编辑办签人姓名的对话框
	 */
	private void showPassenger() {

		// Dialog for renaming the applicant. A non-empty name updates passengerInfData, visaName
		// and the header, then saves through SubmitPersonData. An empty name only shows a toast
		// and keeps the dialog open.
		final MyDialog dialog = new MyDialog(NewPersonDataActivity.this, R.style.MyDialog);
		View convertView = NewPersonDataActivity.this.getLayoutInflater().inflate(R.layout.visa_add_passenger_layout, null);
		dialog.setContentView(convertView);
		Button btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		tv_title.setText("编辑办签人");
		final EditText et_name = (EditText) convertView.findViewById(R.id.et_name);

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (et_name.getText().toString() != null && !et_name.getText().toString().equals("")) {
					passengerInfData.setName(et_name.getText().toString());
					visaName = et_name.getText().toString();
					newPersonDataChoiceLvKe.setText(visaName);
					SubmitPersonData();
					dialog.dismiss();
				} else {
					Toast_U.showToast(NewPersonDataActivity.this, "请输入办签人姓名");
				}
			}
		});
		dialog.show();
	}

	/**
	 * Indexes of online-sheet steps that are still incomplete. isFillCommept or the
	 * refreshOnLineComplete broadcast sets it, and a non-empty list blocks electronic-only
	 * submission.
	 */
	private ArrayList<Integer> onLineSheetList;

	/**
	 * 提交人员资料
	 */
	private void SubmitPersonData() {

		// Saves the traveller from passengerInfData, not from the form fields. TW sends the stored
		// number as the entry permit with an empty passport number; other countries do the
		// reverse. A null, empty or "0" position aborts with a toast. The departure date comes
		// from the outTime extra.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			VisaPassengerDataRequestVo mVisaPassengerDataRequestVo = new VisaPassengerDataRequestVo();
			VisaPassengerDataRequestData mVisaPassengerDataRequestData = new VisaPassengerDataRequestData();
			mVisaPassengerDataRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mVisaPassengerDataRequestData.setSub_order_id(sub_order_id);
			mVisaPassengerDataRequestData.setClientid(visa_person_id);
			mVisaPassengerDataRequestData.setName(passengerInfData.getName());
			mVisaPassengerDataRequestData.setSex(passengerInfData.getSex());
			mVisaPassengerDataRequestData.setId_number("");
			if (String_U.equal(visa_country_code, "TW")) {
				mVisaPassengerDataRequestData.setPassport_number("");
				mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber(passengerInfData.getPassport_no());
			} else {
				mVisaPassengerDataRequestData.setPassport_number(passengerInfData.getPassport_no());
				mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber("");
			}
			mVisaPassengerDataRequestData.setIssue_date(passengerInfData.getSign_date());
			mVisaPassengerDataRequestData.setValidity_period_date(passengerInfData.getExpire_date());
			mVisaPassengerDataRequestData.setBirthday(passengerInfData.getBirthday());
			mVisaPassengerDataRequestData.setBirth_address(passengerInfData.getBirth_place());
			mVisaPassengerDataRequestData.setIssue_address(passengerInfData.getSign_place());
			// The English name is built as the family name, a space, then the given name, or
			// whichever one exists. For example, e_xing LI and e_name MING give "LI MING".
			String nameen = "";
			if (passengerInfData.getE_xing() != null && !passengerInfData.getE_xing().equals("")) {
				nameen = passengerInfData.getE_xing();
			}
			if (passengerInfData.getE_name() != null && !passengerInfData.getE_name().equals("")) {
				if (nameen.equals("")) {
					nameen = passengerInfData.getE_name();
				} else {
					nameen = nameen + " " + passengerInfData.getE_name();
				}
			}
			mVisaPassengerDataRequestData.setNameen(nameen);

			Tools_U.getVisastrategyType(passengerInfData.getPosition());
			if (passengerInfData.getPosition() != null && !passengerInfData.getPosition().equals("") && !passengerInfData.getPosition().equals("0")) {
				mVisaPassengerDataRequestData.setStrategy_value(passengerInfData.getPosition());   //旅客类型

				mVisaPassengerDataRequestData.setDepartdate(getIntent().getStringExtra("outTime"));

				mVisaPassengerDataRequestVo.setData(mVisaPassengerDataRequestData);
				String url = URL_U.assemURLPlusStringAppKey(this, mVisaPassengerDataRequestVo, Constants.HALL_EDITCLIENTINFO_URL);
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaPassengerDataResponseVo.class);
				mUpdateResponseImpl.startNet(url);
			} else {
				Toast_U.showToast(this, "职业不能为空，请选择职业！");
				dismissDialog();
			}

		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 拉取人员资料文件
	 */
	private void upoadMaterialsData() {
		// Asks the server to pull supplementary files for this traveller. It prefers
		// passengerInfData's passport number and falls back to passportId. A non-empty reply list
		// triggers a material reload.
		showDialog();
		if (NetWorkInfo_U.isNetworkAvailable(this)) {

			isShow = false;
			showDialog();
			PullFileRequestVo requestVo = new PullFileRequestVo();
			PullFileRequestData requestData = new PullFileRequestData();
			requestData.setUid(LoginServer_U.getInstance(this).getUserId());
			requestData.setSub_order_id(sub_order_id);
			requestData.setWebclient_id(visa_person_id);
			String passportnum = passengerInfData.getPassport_no();
			if (passportnum == null) {
				requestData.setPassport_no(passportId);
			} else {
				requestData.setPassport_no(passportnum);
			}
			requestData.setPassenger_name(passengerInfData.getName());
			requestVo.setData(requestData);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_COMPANION_PULLFILE);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, PullFileResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 同步人员资料文件
	 */
	private void syncMaterialsData() {
		// Copies this traveller's files on the server by passport number and visaName. The reply
		// is checked only for the success code.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			PullFileRequestVo requestVo = new PullFileRequestVo();
			PullFileRequestData requestData = new PullFileRequestData();
			requestData.setUid(LoginServer_U.getInstance(this).getUserId());
			requestData.setSub_order_id(sub_order_id);
			requestData.setWebclient_id(visa_person_id);
			requestData.setPassport_no(passengerInfData.getPassport_no());
			requestData.setPassenger_name(visaName);
			requestVo.setData(requestData);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_COMPANION_COPYFILE);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CopyFileResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Single dispatcher for every network reply, keyed by response class; code 100000 means
	 * success throughout. Reply types not handled below dismiss the dialog and show a load-failure
	 * toast.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof GetAddPassengerResponseVo) {
			dismissDialog();
			GetAddPassengerResponseVo vo = (GetAddPassengerResponseVo) responseVo;
			if (vo.getCode() == 100000) {
				AddPassengerResponseData data = vo.getData();
				if (data != null) {
					//重新加载旅客信息
					new GetLvKeLoader().getPassengerInf(this, this);
				}
			}

		} else if (responseVo instanceof MaterialInfoResponseVo) {
			dismissDialog();
			MaterialInfoResponseVo mGetPersonMeterialResultResponseVo = (MaterialInfoResponseVo) responseVo;
			if (mGetPersonMeterialResultResponseVo.getCode() == 100000) {
				MaterialsVisaResponseData mGetPersonMeterialResultResponseData = mGetPersonMeterialResultResponseVo.getData();
				if (mGetPersonMeterialResultResponseData != null) {
					// The list is rendered first and then stored. An empty list after a type
					// change hides uploads and asks the user to contact service under
					// electronic-only audit, or shows the upload tip in other modes. Without a
					// type change, an empty list leaves the screen under local plus electronic
					// audit and otherwise hides the upload area.
					updateListView(mGetPersonMeterialResultResponseData.getData().getMaterials());
					electronicMaterialList = mGetPersonMeterialResultResponseData.getData().getMaterials();

					if (electronicMaterialList == null || electronicMaterialList.isEmpty()) {
						if (isChangeProfessional) {
							if (is_elec_audit.equals("1") && is_audit_real.equals("0")) {
								uploaddata_main_layout.setVisibility(View.GONE);
								MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_contact_service), getString(R.string.newpersondataactivity_sure), "");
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
								// Returns before GetUploadDataCount, so the counters keep their
								// previous values.
								isClickDataNext = false;
								return;
							} else {
								uploaddata_main_layout.setVisibility(View.VISIBLE);
								uploda_tip.setText(getResources().getString(R.string.upload_tip, tv_guestdata_passengertype.getText().toString()));
								uploda_tip.setVisibility(View.VISIBLE);
								if (uploda_tip.isShown()) {
									btn_guestdata_audit.setText(getString(R.string.newpersondataactivity_submit_shenhe));
								} else {
									btn_guestdata_audit.setText(R.string.newpersondataactivity_submit_shenhe);
								}
							}
						} else {
							if (is_elec_audit.equals("1") && is_audit_real.equals("1")) {
								onBackPressed();
								return;
							} else {
								uploaddata_main_layout.setVisibility(View.GONE);
							}
						}
					} else {
						uploda_tip.setVisibility(View.GONE);
						uploaddata_main_layout.setVisibility(View.VISIBLE);
					}
					GetUploadDataCount(electronicMaterialList);
				}
			} else {
				toastError();
			}
		} else if (responseVo instanceof VisaPassengerDataResponseVo) {
			dismissDialog();
			VisaPassengerDataResponseVo mdata = (VisaPassengerDataResponseVo) responseVo;
			// After a successful save, the new client id replaces visa_person_id before the
			// pull-file request uses it, and a refresh broadcast goes out. The branch below runs
			// in every mode except is_elec_audit "0" with is_audit_real "1". A visible upload area
			// reloads sheet state and materials; a hidden one shows the retry dialog after the
			// next step under electronic-only audit, and otherwise finishes.
			if (mdata.getCode() == 100000) {
				VisaPassengerDataResponseData data = mdata.getData();
				if (data.getIsok().equals("1")) {
					visa_person_id = data.getClientid();
					upoadMaterialsData();
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_success));
					sendBroadcast(new Intent("refreshNewVisaRoomData"));
					visa_person_id = data.getClientid();
					if (!is_elec_audit.equals("0") || !is_audit_real.equals("1")) {
						if (uploaddata_main_layout.isShown()) {
							isHaveOnLineSheet();
							getMaterialCheckRequest();
						} else {
							if (is_elec_audit.equals("1") && is_audit_real.equals("0") && isClickDataNext) {
								uploaddata_main_layout.setVisibility(View.GONE);
								MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.newpersondataactivity_xiaobai_notice), getString(R.string.newpersondataactivity_retry), getString(R.string.newpersondataactivity_sure), "");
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
							} else {
								uploaddata_main_layout.setVisibility(View.VISIBLE);
								finish();
							}
						}
					}
				} else {
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
				}
			} else {
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
			}
		} else if (responseVo instanceof HallChangeCrowdTypeResponseVo) {
			dismissDialog();
			HallChangeCrowdTypeResponseVo mHallChangeCrowdTypeResponseVo = (HallChangeCrowdTypeResponseVo) responseVo;
			// A confirmed type change reloads materials, because the required list depends on the
			// type.
			if (mHallChangeCrowdTypeResponseVo.getCode() == 100000) {
				HallChangeCrowdTypeResponseData data = mHallChangeCrowdTypeResponseVo.getData();
				if (data.getIsok().equals("1")) {//修改成功
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_change_success));
					Counting = true;
					getMaterialCheckRequest();
				} else {
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_change_faild));
				}
			} else {
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_change_faild));
			}
		} else if (responseVo instanceof HallCommitAllClassResponseVo) {
			HallCommitAllClassResponseVo mHallCommitAllClassResponseVo = (HallCommitAllClassResponseVo) responseVo;
			if (mHallCommitAllClassResponseVo.getCode() == 100000) {
				HallCommitAllClassResponseData data = mHallCommitAllClassResponseVo.getData();
				// On success the screen stays locked and closes after 2 s. Both failure paths undo
				// commitClass: they unlock the screen, hide the spinner and tick, reattach the
				// audit click and restore the label.
				if (data.getIsok().equals("1")) {//提交成功
					loading_process_dialog_progressBar.setVisibility(View.GONE);
					DrawHookView1.setVisibility(View.VISIBLE);
					btn_guestdata_audit.setText(R.string.newpersondataactivity_submit_successs);
					if (visa_person_status.equals("")) {
					}
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								dismissDialog();
								YesOrNoClickabled(true);
								sendBroadcast(new Intent("refreshNewVisaRoomData"));
								onBackPressed();

							} catch (Exception e) {
								Log_U.print(e.getMessage());
							}
						}
					}, 2000);

				} else {
					dismissDialog();
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
					YesOrNoClickabled(true);
					loading_process_dialog_progressBar.setVisibility(View.GONE);
					DrawHookView1.setVisibility(View.GONE);
					audit_layout.setOnClickListener(this);
					btn_guestdata_audit.setText(R.string.newpersondataactivity_tijiao_shenhe);
				}
			} else {
				dismissDialog();
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_tijiao_shenhe_error));
				YesOrNoClickabled(true);
				loading_process_dialog_progressBar.setVisibility(View.GONE);
				DrawHookView1.setVisibility(View.GONE);
				audit_layout.setOnClickListener(this);
				btn_guestdata_audit.setText(getString(R.string.newpersondataactivity_tijiao_shenhe));
			}

		} else if (responseVo instanceof HallGetClientInfoByIdResponseVo) {
			dismissDialog();
			HallGetClientInfoByIdResponseVo mHallGetClientInfoByIdResponseVo = (HallGetClientInfoByIdResponseVo) responseVo;
			if (mHallGetClientInfoByIdResponseVo.getCode() == 100000) {
				HallGetClientInfoByIdResponseData data = mHallGetClientInfoByIdResponseVo.getData();
				// Copies the server record into passengerInfData, taking the permit number for TW
				// and the passport number otherwise. It then relabels the header and type from the
				// position code and reloads materials.
				passengerInfData.setPosition(data.getStrategy_value()); //职业
				passengerInfData.setName(data.getName());                //中文名
				passengerInfData.setBirth_place(data.getBirth_address());  //出生行政区划
				passengerInfData.setE_name(data.getNameen());           //英文名
				if (visa_country_code.equals("TW")) {
					passengerInfData.setPassport_no(data.getTaiwanEntryPermitNumber());   //通行证号码
				} else {
					passengerInfData.setPassport_no(data.getPassport_number());   //护照号码
				}
				passengerInfData.setBirthday(data.getBirthday());    //出生日期
				passengerInfData.setExpire_date(data.getValidity_period_date());  //护照截止日期
				passengerInfData.setSign_place(data.getIssue_address());          //签发行政区
				passengerInfData.setSign_date(data.getIssue_date());              //签发日期

				visaName = data.getName();
				visaZhiye = data.getStrategy_value();
				if (passengerInfData.getPosition().equals("1"))
					visaZhiye = "在职人员";
				else if (passengerInfData.getPosition().equals("2"))
					visaZhiye = "自由职业者";
				else if (passengerInfData.getPosition().equals("3"))
					visaZhiye = "退休人员";
				else if (passengerInfData.getPosition().equals("4"))
					visaZhiye = "学生";
				else if (passengerInfData.getPosition().equals("5"))
					visaZhiye = "学龄前儿童";

				newPersonDataChoiceLvKe.setText(visaName);
				tv_guestdata_passengertype.setText(visaZhiye);

				getMaterialCheckRequest();
				webClientId = data.getClientid();
			} else {
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_get_person_info_faild));
			}

		} else if (responseVo instanceof GetProductsResponseVo) {
			GetProductsResponseVo mGetProductsResponseVo = (GetProductsResponseVo) responseVo;
			if (mGetProductsResponseVo.getCode() == 100000) {
				GetProductsResponseData mGetProductsResponseData = mGetProductsResponseVo.getData();
				productsResponseData = mGetProductsResponseData;
				if (productsResponseData != null) {
					getTravelTime();
				}
			} else {
				String strMessage = mGetProductsResponseVo.getMessage();
				// Code 10072005 is replaced by a fixed no-visa message; other failures show the
				// server's own message.
				if (mGetProductsResponseVo.getCode() == 10072005) {
					strMessage = getString(R.string.hint_meaasge_none_visa);
				}
				Toast_U.showToast(this, strMessage);
			}
		} else if (responseVo instanceof OnLineSheetResonseVo) {//判断是否有人员表

			OnLineSheetResonseVo onLineSheetResponseVo = (OnLineSheetResonseVo) responseVo;
			if (onLineSheetResponseVo.getCode() == 100000) {
				OnLineSheetResponseData onLineSheetResponseData = onLineSheetResponseVo.getData();
				if (onLineSheetResponseData != null) {
					// When the product needs the sheet, the build and cache requests start
					// together, and either reply may arrive first.
					isNeedFill = onLineSheetResponseData.getIsNeedFill();// 0不可填写、1需要填
					if (String_U.equal("1", isNeedFill)) {
						initOnLineData();
						initOnLineCacheData();
					}
				}
			}

		} else if (responseVo instanceof OnLineSheetResonse2Vo) {//初始化人员表

			dismissDialog();
			if (responseVo.getCode() == 100000) {
				OnLineSheetResonse2Vo onLineSheetResponseVo = (OnLineSheetResonse2Vo) responseVo;
				final OnLineSheetResponseData onLineSheetResponsData = onLineSheetResponseVo.getData();
				this.myOnLineSheetResponsData1 = onLineSheetResponsData;
				// Without a process id, completeness depends on the cached answers, which may not
				// have arrived yet. A timer checks every 200 ms until stepDataList is set, then
				// computes the incomplete steps on the UI thread and cancels itself. Any earlier
				// timer is cancelled first, so only one polls at a time.
				if (TextUtils.isEmpty(onLineSheetResponsData.getProcessID())) {
					// 等待缓存数据返回后再判断是否填写完整
					if (onLineSheetTimer != null) {
						onLineSheetTimer.cancel();
					}
					final Timer timer = new Timer();
					onLineSheetTimer = timer;
					timer.schedule(new TimerTask() {
						public void run() {
							if (stepDataList != null) {
								runOnUiThread(new Runnable() {
									public void run() {
										onLineSheetList = isFillCommept(onLineSheetResponsData);
									}
								});
								timer.cancel();
							}
						}
					}, 0, 200);

				} else {
					onLineSheetList = isFillCommept(onLineSheetResponsData);
				}
			}

		} else if (responseVo instanceof OnLineSheetResonse1Vo) {//查缓存

			if (responseVo.getCode() == 100000) {
				OnLineSheetResonse1Vo onLineSheetResponseVo = (OnLineSheetResonse1Vo) responseVo;
				OnLineSheetResponseData onLineSheetResponseData = onLineSheetResponseVo.getData();
				if (onLineSheetResponseData != null) {
					String responseValue = onLineSheetResponseData.getValue();
					if (!TextUtils.isEmpty(responseValue)) {
						String resultStr;
						try {
							// The cached value is decrypted and parsed as a saved control request,
							// and its step data is stored for the completeness check. Any failure
							// leaves stepDataList null, so a waiting timer keeps polling until
							// onDestroy cancels it.
							resultStr = DESCoder.decrypt(responseValue, "YOUR_DES_KEY");
							OnLineSheetControlSaveRequestVo controlSaveReqeustVo = Json_U.parseJsonToObj(resultStr, OnLineSheetControlSaveRequestVo.class);
							if (controlSaveReqeustVo != null) {
								OnLineSheetControlRequestData onLineSheetControlData = controlSaveReqeustVo.getData();
								if (onLineSheetControlData != null) {
									stepDataList = onLineSheetControlData.StepData;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else if (responseVo instanceof PullFileResponseVo) {//获取补充资料
			// Only a non-empty pulled file list triggers a material reload; an empty list changes
			// nothing.
			if (responseVo.getCode() == 100000) {
				PullFileResponseVo onLineSheetResponseVo = (PullFileResponseVo) responseVo;
				ArrayList<PullFileResponseEntity> pullFileList = onLineSheetResponseVo.getData();
				if (pullFileList != null && pullFileList.size() > 0) {
					getMaterialCheckRequest();
				}

			}
		} else if (responseVo instanceof CopyFileResponseVo) {
			if (responseVo.getCode() == 100000) {
				CopyFileResponseVo responseVo1 = (CopyFileResponseVo) responseVo;
				responseVo1.getData();
			}

		} else {
			dismissDialog();
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	/**
	 * @param myOnLineSheetResponsData
	 * @return 未填写完整的步骤下标
	 */
	private ArrayList<Integer> isFillCommept(OnLineSheetResponseData myOnLineSheetResponsData) {
		// Walks the sheet's steps in order and collects the index of each incomplete one; for
		// example, unfinished steps 0 and 2 give [0, 2]. Null data or a null step list returns
		// null, which isOnLineSheetCompet treats as complete.
		if (myOnLineSheetResponsData != null) {
			ArrayList<OnLineSheetStepInfo> StepInfoList = myOnLineSheetResponsData.getStepInfo();
			if (StepInfoList != null) {
				ArrayList<Integer> list = new ArrayList<>();
				for (int i = 0, size = StepInfoList.size(); i < size; i++) {
					OnLineSheetStepInfo onLineSheetStepInfo = StepInfoList.get(i);
					boolean iscommpet = getMyStepRequestData(onLineSheetStepInfo.getStepID(), myOnLineSheetResponsData.getProcessID(), onLineSheetStepInfo);
					if (!iscommpet) {
						list.add(i);
					}
				}
				return list;
			}
		}
		return null;
	}

	/**
	 * @param stepId    步骤ID
	 * @param processID 为空时从缓存数据判断
	 */
	private boolean getMyStepRequestData(String stepId, String processID, OnLineSheetStepInfo onLineSheetStepInfo) {
		// Without a process id, it finds the cached step by StepID, and the step is complete only
		// when its control list exists and no required control is empty. A missing step, a missing
		// control list or a null cache gives false. With a process id, it checks the server step's
		// units instead, where a required flag "1" with an empty value fails; a null unit list
		// gives false.
		boolean result = false;
		if (TextUtils.isEmpty(processID)) {//无流程ID，从缓存判断
			if (stepDataList != null) {
				OnLineSheetControlStepRequestData myStepData = null;
				for (int i = 0, size = stepDataList.size(); i < size; i++) {
					OnLineSheetControlStepRequestData stepData = stepDataList.get(i);
					if (String_U.equal(stepId, stepData.StepID)) {
						myStepData = stepData;
						break;
					}
				}
				if (myStepData != null) {
					String s = myStepData.IsFinish;
					ArrayList<OnLineSheetControlDatasRequestData> ControlDatas = myStepData.ControlDatas;
					if (ControlDatas != null) {
						for (OnLineSheetControlDatasRequestData controlData : ControlDatas) {
							if (TextUtils.isEmpty(controlData.Value) && controlData.isRequrid) {
								return false;
							}
						}
						return true;
					}
				}
				return false;
			}
		} else {
			ArrayList<OnLineSheetUnitInfo> UnitInfoList = onLineSheetStepInfo.getUnitInfo();
			if (UnitInfoList != null) {
				for (OnLineSheetUnitInfo onLineSheetUnitInfo : UnitInfoList) {
					ArrayList<OnLineSheetControlInfo> controlInfo = onLineSheetUnitInfo.getControlInfo();
					for (OnLineSheetControlInfo onLineSheetControlInfo : controlInfo) {
						if (TextUtils.isEmpty(onLineSheetControlInfo.getValue()) && String_U.equal("1", onLineSheetControlInfo.getRequired())) {
							return false;
						}
					}
				}
				return true;
			}
		}
		return result;
	}

	/**
	 * Any network failure closes the progress dialog and shows the load-failure toast, whatever
	 * the request was.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		if (responseVo instanceof GetAddPassengerResponseVo) {
			System.out.print("error");
		}
	}

	/**
	 * Caches a row's child views, so getView looks them up only when it inflates a new row.
	 */
	private static class ViewHolder {
		TextView text_bibei_num_right;
		TextView text_uploda_data_complete;
		private TextView material_name;
		private TextView material_info;
		private ImageView material_status;
		private TextView material_note;
		private RelativeLayout item_material_upload_layout;

	}

	/**
	 * Adapter over one material partition. Binding also reads activity state, so a row's look
	 * depends on visa_person_status as well as its own ispass.
	 */
	private class VisaMaterialListAdpter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private ArrayList<MaterialInfoResponseData> mElectronicMaterialList;

		public VisaMaterialListAdpter(Context context, ArrayList<MaterialInfoResponseData> electronicMaterialList) {
			super();
			this.mContext = context;
			this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mElectronicMaterialList = electronicMaterialList;
		}

		/**
		 * Swaps the backing list and redraws. The activity's matching partition list must be the
		 * same list, because the click listeners index it by position.
		 */
		public void updateAdapter(ArrayList<MaterialInfoResponseData> electronicMaterialList) {
			this.mElectronicMaterialList = electronicMaterialList;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mElectronicMaterialList.size();
		}

		@Override
		public MaterialInfoResponseData getItem(int position) {
			return mElectronicMaterialList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds the name, the extra info line for class "27", and a status icon with a note. A
		 * person status of "2" gives every row the in-audit look. Otherwise ispass decides: "3"
		 * not passed, which also locks the name and type pickers; "5" and "1" waiting to submit;
		 * "2" passed; "6" and "4" waiting for optional or not uploaded for required; anything else
		 * gets the to-improve icon.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_materials_data, parent, false);
				viewHolder.material_name = (TextView) convertView.findViewById(R.id.material_name);
				viewHolder.material_info = (TextView) convertView.findViewById(R.id.material_info);
				viewHolder.material_status = (ImageView) convertView.findViewById(R.id.material_status);
				viewHolder.item_material_upload_layout = (RelativeLayout) convertView.findViewById(R.id.item_material_upload_layout);
				viewHolder.material_note = (TextView) convertView.findViewById(R.id.material_note);
				viewHolder.text_bibei_num_right = (TextView) convertView.findViewById(R.id.text_bibei_num_right);
				viewHolder.text_uploda_data_complete = (TextView) convertView.findViewById(R.id.text_uploda_data_complete);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			MaterialInfoResponseData mElectronicMaterial = mElectronicMaterialList.get(position);
			viewHolder.material_name.setText(mElectronicMaterial.getClassname());

			// Only class "27" gets the extra info text; for other classes the info view is hidden.
			if (String_U.equal(mElectronicMaterial.getClassid(), "27")) {
				viewHolder.material_info.setText(R.string.newpersondataactivity_download_with_computer);
			} else {
				viewHolder.material_info.setVisibility(View.GONE);
			}

			String upload_status = mElectronicMaterial.getIspass();
			// Each bind overwrites the activity-level visa_upload_status with this row's status.
			visa_upload_status = mElectronicMaterial.getIspass();
			mElectronicMaterial.getClassid();
			mElectronicMaterial.getClassname();
			if (visa_person_status.equals("2")) { //审核中
				viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.unaduit_upload));
				viewHolder.material_note.setText(R.string.newpersondataactivity_shenhe);
				viewHolder.material_note.setTextColor(getResources().getColor(R.color.light_purple_color));
			} else {
				if (visa_person_status.equals("4")) {
				}
				if (String_U.equal(upload_status, "3")) {
					viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.notpass_upload));
					viewHolder.material_note.setText(R.string.newpersondataactivity_cant_through);
					viewHolder.material_note.setTextColor(getResources().getColor(R.color.price_text_color));
					newPersonDataChoiceLvKe.setEnabled(false);
					newPersonDataChoiceLvKe.setCompoundDrawables(null, null, null, null);
					tv_guestdata_passengertype.setEnabled(false);
					tv_guestdata_passengertype.setCompoundDrawables(null, null, null, null);
					tv_guestdata_passport.setHint("");
				} else if (String_U.equal(upload_status, "5")) {
					viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.no_commit));
					viewHolder.material_note.setText(R.string.newpersondataactivity_wait_to_submit);
					viewHolder.material_note.setTextColor(getResources().getColor(R.color.visa_room_no_commit_color));
				} else if (String_U.equal(upload_status, "2")) {
					viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.pass_upload));
					viewHolder.material_note.setText(R.string.newpersondataactivity_have_through);
					viewHolder.material_note.setTextColor(getResources().getColor(R.color.green_translucent_color));
				} else if (String_U.equal(upload_status, "1")) {
					if (visa_person_status.equals("2")) {//审核中
						viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.unaduit_upload));
						viewHolder.material_note.setText(R.string.newpersondataactivity_shenheing);
						viewHolder.material_note.setTextColor(getResources().getColor(R.color.light_purple_color));
					} else {
						viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.no_commit));
						viewHolder.material_note.setText(R.string.newpersondataactivity_wait_to_submit);
						viewHolder.material_note.setTextColor(getResources().getColor(R.color.visa_room_no_commit_color));
					}
				} else if (String_U.equal(upload_status, "6") || String_U.equal(upload_status, "4")) {
					if (mElectronicMaterial.getIsnocheck().equals("1")) {
						viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.no_commit));
						viewHolder.material_note.setText(R.string.newpersondataactivity_wait_to_submit);
						viewHolder.material_note.setTextColor(getResources().getColor(R.color.visa_room_no_commit_color));
					} else {
						viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.visa_room_toimprove));
						viewHolder.material_note.setText(R.string.newpersondataactivity_not_upload);
						viewHolder.material_note.setTextColor(getResources().getColor(R.color.visa_room_auditing_color));
					}

				} else { // 默认为没上传
					viewHolder.material_status.setImageDrawable(getResources().getDrawable(R.drawable.visa_room_toimprove));
				}
			}
			return convertView;
		}

	}

	/**
	 * Last sheet structure built for this traveller. isOnLineSheetCompet needs it to list the
	 * unfinished steps by name.
	 */
	private OnLineSheetResponseData myOnLineSheetResponsData1;

	/**
	 * 获取该产品是否有人员表
	 */
	private void isHaveOnLineSheet() {
		// Asks whether the product needs the online sheet for this order and person, and the reply
		// sets isNeedFill. It runs at start-up and again after a successful save, so the later
		// call uses the current visa_person_id.
		String pack_id = getIntent().getStringExtra("pack_id");
		OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
		OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
		onLineSheetRequestData.setProduct_id(pack_id);
		onLineSheetRequestData.setClient_id(visa_person_id);
		onLineSheetRequestData.setOrder_id(sub_order_id);
		onLineSheetRequestVo.setData(onLineSheetRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, onLineSheetRequestVo, Constants.AUTOFILL_GETPRODUCTFILLSTATE);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OnLineSheetResonseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 判断人员表是否填写完整
	 */
	private boolean isOnLineSheetCompet() {
		// Returns true when no incomplete step is known. Otherwise, if the built sheet is held, it
		// opens a reminder listing the steps, whose button starts the online sheet with request
		// 12, and returns false. Without sheet data it still returns true.
		boolean result = true;
		if (onLineSheetList != null && onLineSheetList.size() > 0) {
			if (myOnLineSheetResponsData1 != null) {
				NewYearDialog myDialog = Dialog_U.recompetDialog(this, myOnLineSheetResponsData1.getStepInfo(), onLineSheetList, new ViewOnClickListener() {
					@Override
					public void onViewClick() {
						Intent i = new Intent();
						i.setClass(NewPersonDataActivity.this, OnLineSheetActivity.class);
						i.putExtra("pack_id", getIntent().getStringExtra("pack_id"));

						String trade_id = getIntent().getStringExtra("tradeId");
						i.putExtra("sub_order_id", sub_order_id);
						i.putExtra("visa_person_id", visa_person_id);
						i.putExtra("client_name", visaName);
						i.putExtra("tradeId", trade_id);
						i.putExtra("visa_person_status", visa_person_status);
						if ("US".equals(visa_country_code)) {
							i.putExtra("countryCode", visa_country_code);
						}
						startActivityForResult(i, 12);
					}
				});
				myDialog.show();
				result = false;
			}
		}
		return result;
	}

	/**
	 * 广播刷新人员表的填写状态
	 */
	private void initReceiver() {
		// Listens for refreshOnLineComplete. Its onLineSheetList extra replaces the stored list of
		// incomplete steps.
		IntentFilter intentFilter = new IntentFilter("refreshOnLineComplete");
		registerAppReceiver(onLineSheetReceiver, intentFilter);
	}

	/**
	 * 注册仅接收本应用广播的接收器
	 */
	private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
		// From API 33, a runtime receiver must state its export flag, and RECEIVER_NOT_EXPORTED
		// stops other apps from delivering these actions. Older versions register without a flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, filter);
		}
	}

	/**
	 * Replaces onLineSheetList with the broadcast's extra, which is null when absent, and reloads
	 * materials.
	 */
	private BroadcastReceiver onLineSheetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				onLineSheetList = intent.getIntegerArrayListExtra("onLineSheetList");
				if (onLineSheetList != null) {
					Log_U.SystemOut("==========onLineSheetList=======" + onLineSheetList.size());
				}
				getMaterialCheckRequest();
			}
		}
	};

	/**
	 * 初始化人员表
	 */
	private void initOnLineData() {
		// Builds the sheet for this traveller, product, user and order. The reply stores it in
		// myOnLineSheetResponsData1 and starts the completeness check.
		showDialog();
		String trade_id = getIntent().getStringExtra("tradeId");
		OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
		OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
		onLineSheetRequestData.setClient_id(visa_person_id);
		onLineSheetRequestData.setProduct_id(getIntent().getStringExtra("pack_id"));
		onLineSheetRequestData.setClient_name(visaName);
		onLineSheetRequestData.setCustcode(LoginServer_U.getInstance(NewPersonDataActivity.this).getUserId());// 获取uid
		onLineSheetRequestData.setTrade_id(trade_id);
		onLineSheetRequestData.setOrderbaseid(sub_order_id);
		onLineSheetRequestVo.setData(onLineSheetRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, onLineSheetRequestVo, Constants.AUTOFill_BUILDAUTOINPUTSURFACE);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OnLineSheetResonse2Vo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 人员表缓存的步骤数据
	 */
	private volatile ArrayList<OnLineSheetControlStepRequestData> stepDataList;

	/**
	 * 等待人员表缓存数据的定时器
	 */
	private Timer onLineSheetTimer;

	/**
	 * 查询人员表缓存数据
	 */
	private void initOnLineCacheData() {
		// Reads cached sheet answers stored under a key made from the person id; person id 42
		// gives autofill_data_42. The reply fills stepDataList.
		OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
		OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
		onLineSheetRequestData.setKey("autofill_data_" + visa_person_id);
		onLineSheetRequestVo.setData(onLineSheetRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, onLineSheetRequestVo, Constants.AUTOFILL_GETDATAFROMCACHE);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OnLineSheetResonse1Vo.class);
		mGeneralResponseImpl.startNet(url);
	}

}
