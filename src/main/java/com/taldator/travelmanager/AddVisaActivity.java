/*
 * Collects the details of one visa for a passport and either creates a new visa record on the
 * server or updates one passed in by the caller. The intent extras decide the mode: a
 * TravelManagerVisaData extra pre-fills the form and switches every send to the update request,
 * while its absence sends a create request. Pickers, dialogs and child activities write their
 * results straight into the form's text views, and those views are read back when the request is
 * built. A newly chosen picture is first compressed, Base64-encoded and uploaded, and the upload
 * callback then sends the visa request with the returned file URL. A create or update reply with
 * code 100000 ends the screen with RESULT_OK.
 */
package com.taldator.travelmanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateVisaRequestVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.request.UpdateVisaRequestData;
import com.taldator.net.request.UpdateVisaRequestVo;
import com.taldator.net.response.CreateVisaResponseVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.TravelManagerVisaData;
import com.taldator.net.response.UpdateVisaResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroom.RiYouRoomFile_U;
import com.taldator.utils.Constants;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.ui.PhotoSelectActivity_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加签证
 * @ClassName AddVisaActivity
 */
public class AddVisaActivity extends BaseActivity implements View.OnClickListener,ResponseListener,OnResponseListener {

	/**
	 * The displayed text of these views is the form's only state: addVisa and updateVisa copy it
	 * into the request unchanged, so whatever a picker writes here is what the server receives.
	 */
	private TextView tv_visa_country, tv_visa_type, tv_effect_start_date,tv_effect_end_date, tv_enter_times, tv_visa_picture;
	private EditText et_during_days;
	private Button btn_cancel, btn_ensure;
	private ImageView imageView_visa;
	/**
	 * Visa handed in by the caller. Null means create mode and non-null means edit mode, and
	 * initView, onClick and the upload callback all branch on it.
	 */
	private TravelManagerVisaData travelManagerVisaModel;
	/**
	 * Passport the visa belongs to. addVisa sets it only when it is non-empty, while updateVisa
	 * always copies it, even when it is null.
	 */
	private String passport_id;
	private LinearLayout img_layout ;
	private PopupWindowsView popWindow;
    /**
     * Absolute path the camera is asked to write to. It is set in showTakePhoto and read back in
     * onActivityResult for IMAGES_MEDIA, because the camera result is resolved against this path.
     */
    private String CAMER_PHOTO_PATH;
    private DataTransfer dataTransfer;
	/**
	 * Visa type choices are resolved from app resources when the activity object is constructed.
	 * The chosen string itself, not an index, is what gets sent.
	 */
	private String[] arrType = { 
			MainApp.getInstance().getString(R.string.add_visa_act_tour),
			MainApp.getInstance().getString(R.string.add_visa_act_business),
			MainApp.getInstance().getString(R.string.add_visa_act_visit_relatives) };

	/**
	 * Entry count choices for the picker opened from tv_enter_times. As with arrType, the chosen
	 * text is sent as is.
	 */
	private String[] entryTimesArr = { 
			MainApp.getInstance().getString(R.string.add_visa_act_danci),
			MainApp.getInstance().getString(R.string.add_visa_act_duoci) };
	private final String PHOTO_EXTENSION = "jpg";
    /**
     * Request codes for startActivityForResult. MULTI_PHOTO_SELECT serves both the country list
     * and the photo picker; onActivityResult treats result code MULTI_PHOTO_SELECT with data as a
     * country and RESULT_OK as a photo.
     */
    private static final int FILE_SELECT_CODE = 110;
	private final int IMAGES_MEDIA = 102;
    private final int MULTI_PHOTO_SELECT = 101;
	/**
	 * Message codes for mHandler; HANDLE_SHOW_TOAST carries the toast text in msg.obj.
	 */
	private final int HANDLE_SHOW_TOAST = 1001;	
	private final int HANDLE_UPDATE_GRID = 1002;
    /**
     * Local path of a newly picked picture, set only by showImageView. While it is non-null,
     * confirming goes through the upload before the visa request is sent.
     */
    private String selectedImagePath;
    private String visa_picture_name;
    /**
     * Full URL of the uploaded picture, built in the upload callback. It stays null until an
     * upload succeeds, so a create without a new picture sends null.
     */
    private String visaPictureUrl;
	/**
	 * Filled by getThreadPool during onCreate.
	 */
	private ExecutorService mImageThreadPool = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_visa_activity_layout);

		// The pool is created here, before any picker can be opened.
		mImageThreadPool = getThreadPool();

		// The extras must be read before initView, because the title and fillView both depend on
		// travelManagerVisaModel.
		Intent intent = getIntent();
		travelManagerVisaModel = (TravelManagerVisaData) intent.getSerializableExtra("TravelManagerVisaData");
		passport_id = intent.getStringExtra("passport_id");

		initView();

		// This runs after initView because it needs the views that initView looks up.
		setOnclick();

	}

	/**
	 * Routes every tappable form view to the single onClick switch. The title-bar back button is
	 * registered separately in initView.
	 */
	private void setOnclick() {
		tv_visa_country.setOnClickListener(this);
		tv_visa_type.setOnClickListener(this);
		tv_effect_end_date.setOnClickListener(this);
		tv_effect_start_date.setOnClickListener(this);
		et_during_days.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_ensure.setOnClickListener(this);
		tv_visa_picture.setOnClickListener(this);
		tv_enter_times.setOnClickListener(this);
	}

	/**
	 * Sets the mode-specific title, finds the form views and pre-fills them in edit mode.
	 */
	private void initView() {

		// showImage uses dataTransfer, so it must be assigned before fillView can call showImage.
		dataTransfer = DataTransfer.getDataTransferInstance(this);
		if (travelManagerVisaModel != null) {
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.add_visa_act_edit_visa));
		} else {
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.add_visa_act_add_visa));
		}
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);

		tv_visa_country = (TextView) findViewById(R.id.tv_visa_country);
		tv_visa_type = (TextView) findViewById(R.id.tv_visa_type);
		tv_effect_start_date = (TextView) findViewById(R.id.tv_effect_start_date);
		tv_effect_end_date = (TextView) findViewById(R.id.tv_effect_end_date);
		et_during_days = (EditText) findViewById(R.id.et_during_days);
		tv_enter_times = (TextView) findViewById(R.id.tv_enter_times);
		tv_visa_picture = (TextView) findViewById(R.id.tv_visa_picture);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_ensure = (Button) findViewById(R.id.btn_ensure);
		imageView_visa= (ImageView) findViewById(R.id.imageView_visa);
		img_layout= (LinearLayout) findViewById(R.id.img_layout);

		fillView(travelManagerVisaModel);
	}

	/**
	 * Copies an existing visa into the form and does nothing for null.
	 */
	private void fillView(TravelManagerVisaData model) {
		if (model != null) {
			tv_enter_times.setText(model.getEntry_times());
			tv_visa_country.setText(model.getCountry());
			tv_visa_type.setText(model.getVisa_type());

			String begin_date = model.getExpire_begin_date();
			String end_date = model.getExpire_end_date();
			String[] arr_begin_date = null;
			String[] arr_end_date = null;

			// The dates are split only when both are present. Each one is shown only if splitting
			// on a space gives exactly two parts, so a date followed by a time shows just the
			// date, and a value with no space leaves its field blank.
			if (begin_date != null && !TextUtils.isEmpty(begin_date)
					&& end_date != null && !TextUtils.isEmpty(end_date)) {
				 arr_begin_date = begin_date.split(" ");
				 arr_end_date = end_date.split(" ");
			}

			if (arr_begin_date != null&&arr_begin_date.length==2) {
				tv_effect_start_date.setText(arr_begin_date[0]);
			}

			if (arr_end_date != null&&arr_end_date.length==2) {
				tv_effect_end_date.setText(arr_end_date[0]);
			}

			et_during_days.setText(model.getResidence_days());
			// A stored picture is loaded by its remote path. The empty first argument makes
			// showImage take the download branch, and selectedImagePath stays null, so the stored
			// picture is not uploaded again.
			if (!TextUtils.isEmpty(model.getVisa_pisture())) {
				Log_U.SystemOut(model.getVisa_pisture());
				showImage("",model.getVisa_pisture(),imageView_visa);
			}
		}
	}

	/**
	 * 添加签证
	 */
	private void addVisa() {

		// The progress dialog is shown before the network check. It is dismissed in the response
		// and error callbacks.
		showDialog();
		if (NetWorkInfo_U.isNetworkAvailable(this)) {

			CreateVisaRequestVo requestVo = new CreateVisaRequestVo();
			TravelManagerVisaData data = new TravelManagerVisaData();
			// Order numbers are sent as fixed "0" values; this form has no fields for them.
			data.setOrder_sn("0");
			data.setSub_order_sn("0");
			// The user id comes from the login store and is set only when non-empty.
			String uid = LoginServer_U.getInstance(this).getUserId();
			if (!TextUtils.isEmpty(uid)) {
				data.setUid(uid);
			}
			if (!TextUtils.isEmpty(passport_id)) {
				data.setPassport_id(passport_id);
			}

			data.setCountry(tv_visa_country.getText().toString());  // 国家
			data.setVisa_type(tv_visa_type.getText().toString()); // 签证类型
			data.setExpire_begin_date(tv_effect_start_date.getText().toString());  // 签证有限开始时间
			data.setExpire_end_date(tv_effect_end_date.getText().toString());  // 签证有限结束时间
			data.setEntry_times(tv_enter_times.getText().toString());  // 入境次数(单次 /多次)
			data.setResidence_days(et_during_days.getText().toString());  // 停留天数
			// This holds the URL from a finished upload, or null when no new picture was chosen.
			data.setVisa_pisture(visaPictureUrl);   // 签证图片

			requestVo.setData(data);

			// The request is encoded into the URL with the app key. Passing this twice routes the
			// result to onResponse(ResponseVo) or onErrorResponse(VolleyError, ResponseVo).
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo,
					Constants.CREATE_VISA);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(
					this, this, CreateVisaResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}

	/**
	 * 更新签证信息
	 */
	private void updateVisa(TravelManagerVisaData model) {
		
		// Builds a full replacement record for the visa. Sign date and status are copied from the
		// original model because the form has no inputs for them.
		UpdateVisaRequestVo requestVo = new UpdateVisaRequestVo();
		UpdateVisaRequestData data = new UpdateVisaRequestData();

		data.setPassport_id(passport_id);
		data.setVisa_id(model.getVisa_id());
 		data.setCountry(tv_visa_country.getText().toString());  // 国家
		data.setVisa_type(tv_visa_type.getText().toString()); // 签证类型
		data.setExpire_begin_date(tv_effect_start_date.getText().toString());  // 签证有限开始时间
		data.setExpire_end_date(tv_effect_end_date.getText().toString());  // 签证有限结束时间
		data.setSign_date(model.getSign_date());  // 签发日期
		data.setEntry_times(tv_enter_times.getText().toString());  // 入境次数(单次 /多次)
		// A new picture is only sent through the upload path in onClick, so a non-empty
		// selectedImagePath here means visaPictureUrl was just set. Otherwise the model's existing
		// picture is kept.
		if(!TextUtils.isEmpty(selectedImagePath)){
			data.setVisa_pisture(visaPictureUrl);   // 签证图片
		}else{
			data.setVisa_pisture(model.getVisa_pisture());   // 签证图片
		}



		data.setResidence_days(et_during_days.getText().toString());  // 停留天数
		data.setVisa_status(model.getVisa_status());  //  签证状态
		requestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo,
				Constants.UPDATE_VISA);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, UpdateVisaResponseVo.class);
		mGeneralResponseImpl.startNet(url);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_cancel:
				// Cancel behaves like the system back button.
				onBackPressed();
				break;

			case R.id.btn_ensure:
                // When a picture has been picked, the upload goes first. The create or update
                // request is then sent from the upload callback, once the server has returned the
                // file path. checkAddVisaInfo runs on both branches before anything is sent.
                if(selectedImagePath!=null){
					if (checkAddVisaInfo()) {
						updateVisaPictureGetUrl();
					}
				}else{
					if (checkAddVisaInfo()) {
						if (travelManagerVisaModel != null) {
							updateVisa(travelManagerVisaModel);
						} else {
							addVisa();
						}
					}
				}
				break;

			// Back arrow in the title bar, whose listener is registered in initView.
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			case R.id.tv_visa_country:
				// 签证国家
				Intent intent = new Intent(this, CountryListNewActivity.class);
				// The action string tells the country list which caller it serves. Its answer
				// comes back with request code MULTI_PHOTO_SELECT and a "countryName" extra.
				intent.setAction("addVisaCountry");
				startActivityForResult(intent, MULTI_PHOTO_SELECT);
				break;

			case R.id.tv_visa_type:
				// 签证类型

				PopWindowDailog_U.showPersonSelectPrice(this,getString(R.string.add_visa_act_visa_type), arrType, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {

						// The position indexes arrType, which the dialog was built from.
						String type = arrType[position];
						tv_visa_type.setText(type);

					}
				});

				break;
			case R.id.tv_effect_start_date:
				//有效期开始日期
				String startDate = Utils.getCurrentDate();
				selectBirthDate(startDate, tv_effect_start_date, getString(R.string.add_visa_act_effec_date));
				break;
			case R.id.tv_effect_end_date:
				//有效期结束日期
				String endDate = Utils.getCurrentDate();
				selectBirthDate(endDate, tv_effect_end_date, getString(R.string.add_visa_act_effec_date));
				break;
			case R.id.tv_enter_times:
				// 入境次数

				PopWindowDailog_U.showPersonSelectPrice(this,getString(R.string.add_visa_act_rujingcishu), entryTimesArr, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						String times = entryTimesArr[position];
						tv_enter_times.setText(times);
					}
				});

				break;

			case R.id.tv_visa_picture:
				// 签证图片
                selectImageFromLocal();
				break;

			default:
				break;
		}
	}

	/**
	 *
	 * 上传签证图片
	 */
	private void updateVisaPictureGetUrl() {

		showUploadDialog();

		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar calendar = Calendar.getInstance();
		String currentTimeStr = df.format(calendar.getTime());
		String uploadPictureName = "travel_manager_visa_"+currentTimeStr + ".jpeg";
		uploadPicture(uploadPictureName, selectedImagePath);

	}

	/**
	 * 上传图片文件
	 * @param localFilePath
	 */
	private void uploadPicture(String fileName, String localFilePath) {
		Bitmap bitmapOrg = Bitmap_U.getImage(localFilePath);
		// 1 创建一个保存二进制数据的输出流 创建Byte-Buffer
		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		try {
			// The very low quality keeps the Base64 payload small. An OutOfMemoryError is caught
			// and printed, and whatever bytes were written by then are still encoded.
			bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
			// works on the next line.
			IO_U.closeIO(bOutStream);
		}

		// 用base64把字节数组编码成字符串 String-Buffer
		String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);
		Log_U.Log_v("", "fileStream.length=" + fileStream.length());


		NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
		mUploadFileRequestVo.setFileName(fileName);
		mUploadFileRequestVo.setFileStream(fileStream);
		mUploadFileRequestVo.setFileClassify("5");


		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);

		// The request object is turned into form fields and posted to the upload URL.
		HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);

		mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);

	}

	/**
	 * 获得线程池
	 */
	public ExecutorService getThreadPool() {
		if (mImageThreadPool == null) {
			synchronized (ExecutorService.class) {
				if (mImageThreadPool == null) {
					mImageThreadPool = Executors.newFixedThreadPool(2);
				}
			}
		}
		return mImageThreadPool;
	}

	/**
	 * 弹出拍照/相册选择框
	 */
    private void selectImageFromLocal() {
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            String[] assocArr = getResources().getStringArray(R.array.riyou_take_pic_array);
            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
            TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
            TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });
            // The right title button is hidden because picking a list item acts straight away.
            TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
        }
        popWindow.show();
    }

	/**
	 * List positions follow the order of riyou_take_pic_array: 0 opens the camera and 1 opens the
	 * in-app photo picker. The popup is dismissed before either one starts.
	 */
	private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (popWindow != null)
				popWindow.dismiss();
			switch (position) {
				case 0:
					// 打开摄像
					showTakePhoto();
					break;
				case 1:
                    // 从相册选择
					Intent intent = new Intent(AddVisaActivity.this, PhotoSelectActivity_U.class);
					intent.putExtra("photo_select_type",1);
					// The picker returns its path in the "select_photo" extra with RESULT_OK.
					startActivityForResult(intent, MULTI_PHOTO_SELECT);
					break;
				default:
					break;
			}
		}
	};

    /**
     * Asks any app that can open files of any MIME type to return one. A result with
     * FILE_SELECT_CODE is checked by isSelectEnable in onActivityResult, and a toast appears if no
     * file manager is installed.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.add_visa_act_select_submit_file)), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast_U.showToast(this, getString(R.string.add_visa_act_file_guanliqi));
        }
    }

    /**
     * 打开摄像头
     */
    private void showTakePhoto() {
        // The file name is the current system time plus ".jpg", and the file lives in the external
        // storage root.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String str = Utils.getSystemCurrentTime();
        Uri photoUri;
        if (Utils.externalMemoryAvailable()) {
            CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + "." + PHOTO_EXTENSION;
            // 调用系统的拍照功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //兼容android7.0 使用共享文件的形式
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
            } else {
                photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(cameraIntent, IMAGES_MEDIA);
        } else {
            Toast.makeText(this, R.string.add_visa_act_insert_sd_card, Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * 选择有效期开始/结束日期
	 */
	private void selectBirthDate(String defaultDateStr, final TextView tv_date,String title) {

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
		String date =sdf1.format(new Date());

		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this,defaultDateStr, 1900, Integer.parseInt(date) + 10,(int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));

		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow,title);
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}

		});
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();

				// Each wheel item ends with its year, month or day unit string. Joining them gives
				// text like Y<year unit>M<month unit>D<day unit>, which dateFormateStr turns into
				// Y/M/D.
				String dateStr = year + month + date;
				dateStr = dateFormateStr(dateStr);
				tv_date.setText(dateStr);
				datePopWindow.dismiss();
			}
		});

		datePopWindow.show();
	}

	/**
	 * Turns the year and month unit strings into slashes and removes the day unit, returning ""
	 * for null. Its output is the text checkAddVisaInfo later parses.
	 */
	private String dateFormateStr(String dateStr) {
		if (dateStr != null) {
			dateStr =  dateStr.replace(getString(R.string.add_visa_year),"/");
			if(!TextUtils.isEmpty(dateStr)){
				dateStr =  dateStr.replace(getString(R.string.add_visa_month),"/");
				if(!TextUtils.isEmpty(dateStr)){
					dateStr =  dateStr.replace(getString(R.string.add_visa_act_day),"");
				}
			}
			return dateStr;
		}
		return "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        //国家选择、摄像和图库
        if (requestCode == MULTI_PHOTO_SELECT && resultCode == MULTI_PHOTO_SELECT && data != null){
            String countryName = data.getStringExtra("countryName");
            tv_visa_country.setText(countryName);
        }else{
            // Every other result is handled only when the child reports RESULT_OK.
            if (resultCode == RESULT_OK) {

                switch (requestCode) {
                    case MULTI_PHOTO_SELECT:

                        String localImagePath = data.getStringExtra("select_photo");
                        showImageView(localImagePath);
                        break;
                    case IMAGES_MEDIA:// 打开摄像头返回的照片
                        // Resolves the camera picture from CAMER_PHOTO_PATH. An empty result shows
                        // a failure toast and keeps any earlier picture.
                        String strName = RiYouRoomFile_U.getImagePath(this, CAMER_PHOTO_PATH, requestCode,resultCode, data);
                        if (TextUtils.isEmpty(strName)) {
                            Message msg = new Message();
                            msg.what = HANDLE_SHOW_TOAST;
                            msg.obj = getString(R.string.add_visa_act_file_filed);
                            mHandler.sendMessage(msg);
                        } else {
                            showImageView(strName);
                        }
                        break;
                    case FILE_SELECT_CODE:
                        String filePath = RiYouRoomFile_U.getFilePath(this, data);
                        if (TextUtils.isEmpty(filePath)) {
                            Message msg = new Message();
                            msg.what = HANDLE_SHOW_TOAST;
                            msg.obj = getString(R.string.add_visa_act_file_filed);
                            mHandler.sendMessage(msg);
                        } else {
                            // Only files that pass the type and size checks become the selected
                            // picture.
                            if (isSelectEnable(filePath)) {
                                showImageView(filePath);

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Accepts a non-empty path whose extension is doc, docx, xls, xlsx, pdf, png or jpg and whose
     * size is at most 8388608 bytes (8 × 1024 × 1024). available() is used as the file size. Every
     * rejection posts a toast and returns false, and I/O errors also return false.
     */
    private boolean isSelectEnable(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String fileExtension = RiYouRoomFile_U.getExtension(filePath);
            if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg")) {
                try {
                    FileInputStream in = new FileInputStream(filePath);
                    int fileSize = in.available();
                    Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
                    // 文件不能超过8MB
                    if (fileSize > 8388608) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.add_visa_act_file_8);
                        mHandler.sendMessage(msg);
                    } else {
                        return true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Message msg = new Message();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = getString(R.string.add_visa_act_file_8);
                mHandler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.add_visa_act_file_filed);
            mHandler.sendMessage(msg);
        }
        return false;
    }
	/**
	 * An empty path is ignored, so a failed pick leaves the previous selection and preview in
	 * place.
	 */
	private void showImageView(String localImagePath) {
		if (!TextUtils.isEmpty(localImagePath)) {
			selectedImagePath = localImagePath;
			showImage(localImagePath,"",imageView_visa);
		}
	}

	private void showImage(String uploadLocalImagePath,String downLoadImagePath,ImageView imageView) {
		img_layout.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(downLoadImagePath)&&TextUtils.isEmpty(uploadLocalImagePath)){
			dataTransfer.requestImage(imageView,downLoadImagePath  , R.drawable.default_photo_color,
					ImageView.ScaleType.CENTER_INSIDE);
		}else{
			String s="file://"+uploadLocalImagePath;
			dataTransfer.requestImage(imageView,s, R.drawable.default_photo_color,
					ImageView.ScaleType.CENTER_INSIDE);
		}
	}

	/**
	 * Created on the UI thread with no looper argument, so messages are handled on the main
	 * thread. HANDLE_SHOW_TOAST shows msg.obj as text and HANDLE_UPDATE_GRID closes the dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HANDLE_SHOW_TOAST:
					Toast_U.showToast(AddVisaActivity.this, String.valueOf(msg.obj));
					break;
				case HANDLE_UPDATE_GRID:
					dismissDialog();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Checks the fields in a fixed order and shows a toast for the first one that fails. Stay days
	 * are rejected only when they are exactly "0", so an empty value passes.
	 */
	private boolean checkAddVisaInfo() {


		String start_date_str = tv_effect_start_date.getText().toString();
		String end_date_str = tv_effect_end_date.getText().toString();

		// Both dates are parsed before the emptiness checks but are compared only after those
		// checks pass.
		Date startDate = Utils.string_to_date_only_year_month_day(start_date_str);
		Date endDate = Utils.string_to_date_only_year_month_day(end_date_str);

		if (TextUtils.isEmpty(tv_visa_country.getText().toString())) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_visa_country));
			return false;
		}

		if (TextUtils.isEmpty(tv_visa_type.getText().toString())) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_select_visa_type));
			return false;
		}

		if (TextUtils.isEmpty(start_date_str)) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_select_date));
			return false;
		}

		if (TextUtils.isEmpty(end_date_str)) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_select_close_date));
			return false;
		}



		if (String_U.equal("0",et_during_days.getText().toString().trim())) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_tingliu_day));
			return false;
		}


		if (TextUtils.isEmpty(tv_enter_times.getText().toString())) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_select_rujingcishu));
			return false;
		}


		// The start must be strictly before the end. Equal dates are rejected, and a start one day
		// before the end is accepted.
		if (startDate.after(endDate)||startDate.equals(endDate)) {
			Toast_U.showToast(this, getString(R.string.add_visa_act_start_end));
			return false;
		}


		return true;
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();

		if (responseVo instanceof CreateVisaResponseVo) {
			CreateVisaResponseVo visaResponseVo = (CreateVisaResponseVo) responseVo;
			if (visaResponseVo.getCode() == 100000) {
				Toast_U.showToast(this, getString(R.string.add_visa_act_create_visa_success));
				setResult(RESULT_OK);
				finish();
			}
		}else if(responseVo instanceof  UpdateVisaResponseVo){

			UpdateVisaResponseVo visaResponseVo=(UpdateVisaResponseVo)responseVo;
			if(visaResponseVo.getCode()==100000){

				Toast_U.showToast(this, getString(R.string.add_visa_act_update_visa_success));
				setResult(RESULT_OK);
				finish();

			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetUploadFileResponseVo) {
			GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
			if (mGetUploadFileResponseVo !=null) {
				boolean isSuccess = !Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError());
				if (isSuccess) {
					visa_picture_name = mGetUploadFileResponseVo.getFilePath();
					visaPictureUrl= Constants.RIYOU_UPLOAD_FILE_URL + visa_picture_name;

					if(travelManagerVisaModel!=null){
						updateVisa(travelManagerVisaModel);
					}else{
						addVisa();
					}
					Log_U.SystemOut(visaPictureUrl);

				}else{
					Toast_U.showLong(this,mGetUploadFileResponseVo.getErrorType());
				}
			}else{
				Toast_U.showLong(this,mGetUploadFileResponseVo.getErrorType());
			}
		}else{
			// Any other response type passed to this listener just shows its message.
			Toast_U.showLong(this,responseVo.getMessage());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}
}
