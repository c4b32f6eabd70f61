/*
 * Lets a user view, add, delete and reuse the travel itinerary files attached to one visa
 * applicant, while the server keeps the uploaded copies. onCreate builds the views, then initData
 * asks the server for the applicant's material info and for companions whose materials can be
 * reused; onResponse routes each reply by its response class. The material-info reply rebuilds the
 * shared slot list dataDrawable (required slots by sort, extra uploaded files, then an optional
 * add slot), and UploadPicturesGridAdpter draws that list. Tapping an add slot records selectIndex
 * and opens a picker; the chosen file is checked in onActivityResult, placed in that slot and
 * uploaded, and a successful upload (while isRunning is set) or delete reloads the material info
 * so the grid follows the server. Reusing a companion deletes the server files first and then
 * uploads that companion's decoded files.
 */
package com.taldator.journeyList;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CompanionReuseData;
import com.taldator.net.request.CompanionReuseRequestVo;
import com.taldator.net.request.DelUploadFileRequestData;
import com.taldator.net.request.GetDelUploadFileRequestVo;
import com.taldator.net.request.GetMaterialInfoRequestVo;
import com.taldator.net.request.MaterialInfoRequestData;
import com.taldator.net.response.AdultInfo;
import com.taldator.net.response.CompanionResueData;
import com.taldator.net.response.CompanionReuseResponseData;
import com.taldator.net.response.CompanionReuseResponseVo;
import com.taldator.net.response.DelUploadFileResponseData;
import com.taldator.net.response.GetDelUploadFileResponseVo;
import com.taldator.net.response.GetMaterialInfoResponseVo;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.MaterialsReuseInfo;
import com.taldator.net.response.UploadDesc;
import com.taldator.net.response.UploadImageInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.SDCardUtils;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.view.photoview.PhotoView;
import com.taldator.view.photoview.PhotoViewAttacher;
import com.taldator.views.CompanyGridView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.UploadFile_U;
import com.up.freetrip.domain.metadata.Country;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen for one itinerary material. It is its own network listener: every request built here
 * passes this activity to UpdateResponseImpl, so replies come back to onResponse and failures to
 * onErrorResponse. All list and flag fields are read and written from UI callbacks and handlers on
 * the main thread.
 */
public class NewUploadJourneyListActivity extends BaseFragmentActivity implements View.OnClickListener, OnResponseListener {

	/**
	 * Intent extra key read in onNewIntent. A non-empty path sent under it is put into the first
	 * slot that has no material id and is then uploaded.
	 */
	public static final String JOURNEY_LIST_PATH = "journeyPath";
	
	/**
	 * Fallback slot limit, used when the server sends no limitcount.
	 */
	protected final int MAX_PHOTO_NUM = 20;
	/**
	 * What-codes for mHandler: one shows a toast with msg.obj as its text, the other closes the
	 * dialog and redraws the grid.
	 */
	protected final int HANDLE_SHOW_TOAST = 1001;
	protected final int HANDLE_UPDATE_GRID = 1002;
	
	/**
	 * Request codes for startActivityForResult. IMAGES_MEDIA is used for both the camera and the
	 * gallery pick; getImagePath tells them apart by whether the result intent is null.
	 */
	protected final int FILE_SELECT_CODE = 110;
	protected final int IMAGES_MEDIA = 102;
	protected final int IMAGE_PREVIEW = 104;

	
	/**
	 * Marker stored in DrawableData.image_path to flag the trailing "add" slot. The grid, the
	 * click handler and addDrawableData compare against it.
	 */
	protected final String ADD_PIC = "add_pic";
	/**
	 * Read from the application resources once, when the activity object is constructed.
	 */
	protected final String ADD_TEXT = MainApp.getInstance().getString(R.string.newuploadpicturesactivity_add_nore);
	
	/**
	 * Set by showTakePhoto just before the camera starts, and read back in getImagePath when the
	 * camera returns no intent.
	 */
	protected String CAMER_PHOTO_PATH;
	protected String visa_class_id;
	protected String visa_person_id;
	protected String sub_order_id;

	protected String visa_person_status;
	protected String filetype;
	protected String countryCode; //国家id;

	/**
	 * Worked out in updateInitData from the person status and the server's ispass value. It
	 * decides whether slots can be added or deleted and whether a grid tap previews or picks.
	 */
	protected boolean uploadEnable = false; // true : enable, false : disable

	/**
	 * Set after a successful upload or delete. When it is true, onBackPressed posts a bus event
	 * before leaving.
	 */
	protected boolean isUpdate = false;
	/**
	 * True when the last material-info reply listed at least one uploaded file. The
	 * companion-reuse reply reads it to decide whether to show the recommendation panel.
	 */
	protected boolean isUpload = false;
	private boolean isreuse = true;
	/**
	 * While true, every material-info reload calls delUploadFile again, so files are deleted one
	 * per round trip. updateText clears it once the server lists no uploads.
	 */
	protected boolean isDelMore = false; // 是否全部删除文件请求
	/**
	 * From the intent. When true, tapping an empty slot does not open the picker.
	 */
	protected boolean currentNodeStatus = false;
	/**
	 * Most slots the list may hold. An add slot is appended only while the list is shorter than
	 * this.
	 */
	protected int iLimitCount;
	/**
	 * Index of the slot that the next picked file fills. The grid click sets it, and onNewIntent
	 * chooses it for files sent by intent.
	 */
	protected int selectIndex;
	/**
	 * Number of required slots taken from the server's upload_standard list. It keeps its previous
	 * value when that list is empty or missing.
	 */
	protected int iNeedUploadNum; // 签证材料基准值

	protected View imageSimpleView;
	protected TextView mStatusTipTxtv;// 签证行程单上传写死在这里
	protected TextView passStatusTxtvTips;// 签证行程单上传写死在这里
	protected TextView journeyListTip1, journeyListTip2, journeyListTip3;
	protected View startMakeJourneyLinear;
	protected View updateUploadJourneyListBtn;
	protected PopupWindowsView popWindow;
	protected ArrayList<DrawableData> dataDrawable;
	protected UploadFile_U mUploadFile_U;
	protected CompanyGridView upload_photo_gridview;
	private LinearLayout ll_materials_recommand;
	private CompanyGridView rc_recommend_people;
	private TextView tv_recommender_more;
	private myAdapter adapter;
	/**
	 * Size of the bitmap compressed last in handler. The non-image reuse upload also passes these
	 * fields as they stand.
	 */
	String mHeight = "", mWidth = "";
	/**
	 * Bytes of the image that handler compressed last.
	 */
	byte ba[] = null;

	/**
	 * Index of the highlighted companion in the recommendation grid, or -1 for none. myAdapter
	 * colours that cell, and dealClick ignores a second tap on the same index.
	 */
	private int clickPosition = -1;  //点击的条目
	/**
	 * Full companion list from the last reuse reply. The "more" link and dealClick read it, and
	 * updateInitData checks it before showing the panel.
	 */
	private CompanionResueData recommenddata;
	private CompanionReuseData reuseData;

	
	/**
	 * initView must run before initData, because initData hides next_button and the material-info
	 * reply uses the adapter and panel views that initView creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentNodeStatus = getIntent().getBooleanExtra("currentNodeStatus", false);
		initView();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String path = intent.getStringExtra(JOURNEY_LIST_PATH);
		if(!TextUtils.isEmpty(path)) {
			// Picks the first slot with no material id. Example: slots [uploaded a, empty
			// required, ADD_PIC] give selectIndex 1. If no slot qualifies, selectIndex keeps its
			// previous value.
			for(int i = 0; i < dataDrawable.size(); i++) {
				DrawableData drawableData = dataDrawable.get(i);
				if(null != drawableData) {
					String material_id = drawableData.material_id;
					if(TextUtils.isEmpty(material_id)) {
						selectIndex = i;
						break;
					}
				}
			}
			
			// A selectIndex outside the list is moved to the last slot, which is normally the add
			// slot.
			if(selectIndex < 0 || selectIndex >= dataDrawable.size()) {
				selectIndex = dataDrawable.size() - 1;
			}
			addDrawableData(path);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Sends a screen-view analytics hit each time the screen starts.
		GoogleGTM_U.sendV3Screen("visahall_fileupload_image");
	}

	/**
	 * Inflates the layout and connects listeners. The re-upload button and the make-journey
	 * section stay hidden until updateText decides from the server reply whether to show them.
	 */
	private void initView() {
		setContentView(R.layout.activity_upload_pictures_journey);
		CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.journeyListTitle);// 标题
		// The title comes from the "material_name" extra.
		titleView.setMiddleText(getIntent().getStringExtra("material_name"));
		titleView.setRightImage(R.drawable.btn_customer_service_gray);
		titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}
			
			@Override
			public void onClickRight() {
				// The right header button opens XNActivity.
				startActivity(new Intent(mActivity,XNActivity.class));
			}
		});
		mStatusTipTxtv = (TextView) findViewById(R.id.passStatusTxtv);// 状态描述
		passStatusTxtvTips = (TextView) findViewById(R.id.passStatusTxtvTips);
		passStatusTxtvTips.setVisibility(View.GONE);
		
		journeyListTip1 = (TextView) findViewById(R.id.journeyListTip1);
		journeyListTip2 = (TextView) findViewById(R.id.journeyListTip2);
		journeyListTip3 = (TextView) findViewById(R.id.journeyListTip3);

		updateUploadJourneyListBtn = findViewById(R.id.updateUploadJourneyList);

		updateUploadJourneyListBtn.setOnClickListener(this);
		updateUploadJourneyListBtn.setVisibility(View.GONE);
		findViewById(R.id.btnSeeSample).setOnClickListener(this);
		upload_photo_gridview = (CompanyGridView) findViewById(R.id.upload_photo_gridview);

		startMakeJourneyLinear = findViewById(R.id.startMakeJourneyLinear);
		startMakeJourneyLinear.setVisibility(View.GONE);
		findViewById(R.id.startMakeJourneyBtn).setOnClickListener(this);
		imageSimpleView = findViewById(R.id.imageSimple);
		imageSimpleView.setOnClickListener(this);
		findViewById(R.id.next_button).setOnClickListener(this);
		PhotoView imagePhotoView = (PhotoView) findViewById(R.id.imagePhotoView);
		// Tapping the enlarged sample photo hides the sample overlay again. btnSeeSample opens it
		// and onBackPressed also closes it.
		imagePhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				imageSimpleView.setVisibility(View.GONE);
			}
		});

		ll_materials_recommand = (LinearLayout) findViewById(R.id.ll_materials_recommand);
		rc_recommend_people = (CompanyGridView) findViewById(R.id.rc_recommend_people);
		tv_recommender_more = (TextView) findViewById(R.id.tv_recommender_more);
		tv_recommender_more.setOnClickListener(this);
		// The recommendation adapter is created here, before any reply can arrive, because
		// updateInitData calls notifyDataSetChanged on it.
		adapter = new myAdapter();
		rc_recommend_people.setAdapter(adapter);
		rc_recommend_people.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dealClick(position);
			}

		});

	}

	/**
	 * 复用同行人的材料：
	 * 先将服务器上已有的材料删除，再上传所选同行人的材料。
	 */
	private void dealClick(int position) {

		// A second tap on the already chosen companion does nothing. Otherwise each slot that
		// holds a server file gets its own delete request, sent with the slot index as its item,
		// and each successful delete triggers a reload of the material info.
		if (position != clickPosition) {
			for (int j = 0; j < dataDrawable.size(); j++) {
				if(dataDrawable.get(j).is_server_image){
					getDelUploadFile(j, dataDrawable.get(j).material_id);
				}
			}
			isreuse = true;
			clickPosition = position;
			adapter.notifyDataSetChanged();
			// Walks the chosen companion's uploaded materials and uploads each one for this
			// applicant. Non-images are uploaded straight from their decoded text; images go
			// through handler first.
			for (int i = 0; i < recommenddata.getClient_list().get(position).getUploadmaterials().size(); i++) {
				//如果本地的材料附上服务器的材料
				sort = i;
				// Copy of the loop index for the callbacks, which run after the loop variable has
				// moved on.
				final int num = i;
				MaterialsReuseInfo item = recommenddata.getClient_list().get(position).getUploadmaterials().get(i);
				// Every material except the last sets isRunning to false and the last sets it to
				// true, so the flag is left true when the loop ends. The upload listener in
				// initData reloads only while it is true.
				if (i != recommenddata.getClient_list().get(position).getUploadmaterials().size() - 1) {
					isRunning = false;
				} else {
					isRunning = true;
				}
				// A new decoder for each material, so each request gets its own callback.
				FileDecode_U mFileDecode_U = new FileDecode_U(this);
				// Files other than png, jpg and jpeg are uploaded unchanged. Their decoded Base64
				// text is sent as it is, at index dataDrawable.size().
				if(!item.getExtension().equalsIgnoreCase("png")&&
						!item.getExtension().equalsIgnoreCase("jpg")&&!item.getExtension().equalsIgnoreCase("jpeg")){
					mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {

						@Override
						public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
							// On a failed decode the material is skipped and a toast is shown;
							// nothing retries it.
							if(isSuccess){

								String fileStream = decodeStream;


								mUploadFile_U.uploadFile(dataDrawable.size(), item.getExtension(), item.getMeterialtype(), item.getSort(), "", fileStream, mHeight, mWidth);
							}else{
								Toast_U.showToast(NewUploadJourneyListActivity.this, "文件解密失败！");
							}
						}
					});
				}else{
					// Image branch: the decoded Base64 is turned back into bytes and then into a
					// bitmap, using the pic_size_90 dimension for both width and height. The
					// bitmap and its sort, extension, type and slot index go to handler for
					// compression and upload.
					mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
						@Override
						public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
							if(isSuccess){
								int imageSize = (int)getResources().getDimension(R.dimen.pic_size_90);
								Bitmap bitmap = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);

								Message message = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("sort",item.getSort());
								bundle.putString("extension",item.getExtension());
								bundle.putString("meterialtype",item.getMeterialtype());
								bundle.putInt("num",num);
								// 1 is the only what-code that handler acts on.
								message.what = 1;
								message.obj = bitmap;
								message.setData(bundle);
								handler.sendMessage(message);
							}else{
								Toast_U.showToast(NewUploadJourneyListActivity.this, "文件解密失败！");
							}
						}
					});
				}

			}
		}
	}
	ArrayList<Bitmap> bitmaps;
	int sort = 0;
	Bitmap bitmap;

	/**
	 * Created during construction of the activity without an explicit looper, so it binds to the
	 * main thread's looper and handleMessage runs there.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					Bundle bundle = msg.getData();
					Bitmap bitmap = (Bitmap) msg.obj;
					ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
					try
					{
						// JPEG at quality 50. An OutOfMemoryError is caught and only printed, so
						// the byte array may come out short or empty.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
					}
					catch (OutOfMemoryError oom)
					{
						oom.printStackTrace();
					}
					finally
					{
						IO_U.closeIO(bOutStream);
					}
					// ByteArrayOutputStream.close has no effect, so toByteArray still returns
					// every byte written before closeIO.
					ba = bOutStream.toByteArray();

					mHeight = String.valueOf(bitmap.getHeight());
					mWidth = String.valueOf(bitmap.getWidth());

					// Base64.DEFAULT wraps lines, so the text sent has line breaks in it.
					String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);

					// Uploads under the companion material's own extension, type and sort, at the
					// slot index captured in dealClick.
					mUploadFile_U.uploadFile(
							bundle.getInt("num"),
							bundle.getString("extension"),
							bundle.getString("meterialtype"),
							bundle.getString("sort"),
							"",
							fileStream,
							mHeight,
							mWidth
					);
					break;

			}
		}
	};
	/**
	 * Starts true, so ordinary single uploads reload the material info when they finish.
	 */
	private boolean isRunning = true;
	/**
	 * Reads the order, class and person ids from the intent, sets up the uploader bound to them,
	 * and starts two requests. Their replies can arrive in either order, so updateInitData and the
	 * reuse reply each check what the other has already stored.
	 */
	private void initData() {
		Intent intent = getIntent();
		sub_order_id = intent.getStringExtra("sub_order_id");
		visa_class_id = intent.getStringExtra("classid");
		visa_person_id = intent.getStringExtra("visa_person_id");
		visa_person_status = intent.getStringExtra("visa_person_status");
		countryCode = intent.getStringExtra("countryCode");
		
		// A person status of "4" hides the next button.
		if("4".equals(visa_person_status)) {
			findViewById(R.id.next_button).setVisibility(View.GONE);
		}
		
		// Created before getMaterialInfo, which clears this list.
		dataDrawable = new ArrayList<DrawableData>();
		mUploadFile_U = new UploadFile_U(this, visa_class_id, sub_order_id, visa_person_id);
		// Shared by every upload from this screen: local picks, handler and non-image reuse
		// uploads.
		mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {
			@Override
			public void onUploadListener(int index, String material_id,
										 boolean isSuccess, String errorMessage) {
				// On success the server copy is the source of truth, so the list is reloaded
				// rather than patched locally. On failure the server's message is shown as a
				// toast.
				if(isSuccess) {
					isUpdate = true;
					if (isRunning){
						getMaterialInfo();
					}
				} else {
					Toast_U.showToast(mActivity, errorMessage);
				}
			}
		});
		isreuse = false;
		// Material info and reuse info are requested one after the other without waiting; neither
		// depends on the other's reply to be sent.
		getMaterialInfo();
		getMaterialRruseInfo();

	}

	/**
	 * Reloads the material info and, through onResponse and updateView, rebuilds the slots and the
	 * grid.
	 */
	private void getMaterialInfo() {
		// Cleared at the start so that, until the reply arrives, a reuse reply treats the
		// applicant as having no uploads.
		isUpload = false;
		// All three ids are needed by the request; if any is empty, only an error toast is shown.
		if(TextUtils.isEmpty(sub_order_id) || TextUtils.isEmpty(visa_class_id) || TextUtils.isEmpty(visa_person_id)){
			Toast_U.showToast(this,getString(R.string.newuploadpicturesactivity_date_error));
			return;
		}

		if(NetWorkInfo_U.isNetworkAvailable(this)){
			// Slots are emptied before the request, and the grid told so; updateInitData
			// rebuilds them from the response.
			dataDrawable.clear();
			// The adapter is missing on the first call, because updateGridView only creates it
			// after the first reply.
			if (upload_photo_gridview.getAdapter() != null) {
				((UploadPicturesGridAdpter) upload_photo_gridview.getAdapter()).updateAdapter(dataDrawable);
			}
			// The progress dialog is closed in onResponse or onErrorResponse.
			showDialog();
			GetMaterialInfoRequestVo mGetMaterialInfoRequestVo = new GetMaterialInfoRequestVo();
			MaterialInfoRequestData data = new MaterialInfoRequestData();
			data.setAccount_id(LoginServer_U.getInstance(NewUploadJourneyListActivity.this).getUserId());
			data.setSub_order_id(sub_order_id);
			data.setVisa_class_id(visa_class_id);
			data.setVisa_person_id(visa_person_id);
			mGetMaterialInfoRequestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetMaterialInfoRequestVo, Constants.GET_MATERIAL_INFO_URL);
			// The reply is parsed into GetMaterialInfoResponseVo, and onResponse picks its branch
			// by that class.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetMaterialInfoRequestVo, GetMaterialInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}
	/**
	 * Asks which companions on the same order have materials to reuse. The webclient id comes
	 * straight from the "webclientid" extra. No progress dialog is opened here, though its reply
	 * branch closes one.
	 */
	private void getMaterialRruseInfo() {
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			CompanionReuseRequestVo reuseRequestVo = new CompanionReuseRequestVo();
			CompanionReuseData data = new CompanionReuseData();
			data.setUid(LoginServer_U.getInstance(NewUploadJourneyListActivity.this).getUserId());
			data.setSub_order_id(sub_order_id);
			data.setWebclient_id(getIntent().getStringExtra("webclientid"));
			data.setClass_id(visa_class_id);
			reuseRequestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, reuseRequestVo, Constants.GET_COMPANION_REUSE_INFO_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, reuseRequestVo, CompanionReuseResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}

	/**
	 * Deletes one server file by material id; position is sent as the item number. When the
	 * network is down nothing happens and no toast is shown.
	 */
	private void getDelUploadFile(int position, String material_id) {
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			GetDelUploadFileRequestVo mGetDelUploadFileRequestVo = new GetDelUploadFileRequestVo();
			DelUploadFileRequestData data = new DelUploadFileRequestData();
			data.setAccount_id(LoginServer_U.getInstance(NewUploadJourneyListActivity.this).getUserId());
			data.setSub_order_id(sub_order_id);
			data.setClass_id(visa_class_id);
			data.setVisa_person_id(visa_person_id);
			data.setMaterial_id(material_id);
			data.setItem(String.valueOf(position));
			mGetDelUploadFileRequestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetDelUploadFileRequestVo, Constants.HALL_DEL_FILE_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetDelUploadFileRequestVo, GetDelUploadFileResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}
	}

	/**
	 * The order matters: updateText may clear isDelMore, updateInitData rebuilds or replaces
	 * dataDrawable, and only then does updateGridView hand the current list object to the grid.
	 */
	private void updateView(MaterialInfoResponseData mMaterialInfoResponseData) {
		updateText(mMaterialInfoResponseData); // 提示语
		updateInitData(mMaterialInfoResponseData); // 需要上传材料的个数, 设置上传材料的描述
		updateGridView(); // 更新界面
	}

	/**
	 * 提示语
	 * @param mMaterialInfoResponseData
	 */
	private void updateText(MaterialInfoResponseData mMaterialInfoResponseData) {
		// Every tip is hidden first, so each status branch below shows only its own tips.
		journeyListTip1.setVisibility(View.GONE);
		journeyListTip2.setVisibility(View.GONE);
		journeyListTip3.setVisibility(View.GONE);
		passStatusTxtvTips.setVisibility(View.GONE);
		
		//是否已经上传
		ArrayList<UploadImageInfo> uploadmaterials = mMaterialInfoResponseData.getUploadmaterials();
		//是否审核通过
		String materialStatus = mMaterialInfoResponseData.getIspass(); // 2 : 审核通过, 3 : 审核未通过
		// Status "3" with no uploaded files falls through to the last branch and gets the
		// pending-review texts.
		if(String_U.equal(materialStatus, "3") && uploadmaterials != null && uploadmaterials.size() > 0) {
			// 审核不通过, 有图片 // 未上传的没有信息
			
			ArrayList<AdultInfo> adultList = mMaterialInfoResponseData.getAdultinfos();
			// Numbers each reason line. Example: titles A and B give "1.A\n2.B", with no newline
			// after the last line.
			if(adultList != null && adultList.size() != 0) {
				int iSize = adultList.size();
				StringBuffer sbAdultinfo = new StringBuffer();
				for(int i = 0; i < iSize; i ++) {
					AdultInfo mAdultInfo = adultList.get(i);
					sbAdultinfo.append(String.valueOf(i + 1)).append(".").append(mAdultInfo.getTitle());
					if(i != iSize - 1) {
						sbAdultinfo.append("\n");
					}
				}
				journeyListTip2.setVisibility(View.VISIBLE);
				journeyListTip2.setText(sbAdultinfo.toString());
			}

			journeyListTip1.setVisibility(View.VISIBLE);
			journeyListTip3.setVisibility(View.VISIBLE);
			mStatusTipTxtv.setText("很抱歉，行程单审核未通过");
			journeyListTip1.setText("*请注意以下问题，修改好重新上传");
			journeyListTip3.setText("您审核未通过的行程单如下");

		} else if(String_U.equal(materialStatus, "2")) { // 审核通过
			mStatusTipTxtv.setText("恭喜你行程单审核通过");
		} else { // 未上传, 待审核状态
			passStatusTxtvTips.setVisibility(View.VISIBLE);
			journeyListTip1.setVisibility(View.VISIBLE);
			mStatusTipTxtv.setText("已有制作好的行程单");
			journeyListTip1.setText("*我们会把上传的行程单直接发送给审核员审核");
		}
		

		// Whether the country is hot decides if the make-journey entry is offered when nothing has
		// been uploaded.
		boolean hotCountry = DBBcCountry.isHotCountry(countryCode);
		// The re-upload button shows only for status "3" with files present. The make-journey
		// entry shows only when no files are present and the country is hot. Every other case
		// hides both.
		if(String_U.equal(materialStatus, "3")) { // 已上传, 审核不通过
			if(uploadmaterials != null && uploadmaterials.size() > 0) { // 审核未通过，有图片，显示重新上传按钮
				startMakeJourneyLinear.setVisibility(View.GONE);
				updateUploadJourneyListBtn.setVisibility(View.VISIBLE);
			} else {
				if(hotCountry) { // 热门国家可以定制
					startMakeJourneyLinear.setVisibility(View.VISIBLE);
				} else { // 非热门使用用隐藏
					startMakeJourneyLinear.setVisibility(View.GONE);
				}
				
				updateUploadJourneyListBtn.setVisibility(View.GONE);
			}
		} else { // 未上传, 待审核
			if(uploadmaterials == null || uploadmaterials.size() <= 0) {
				if(hotCountry) { // 热门国家可以定制
					startMakeJourneyLinear.setVisibility(View.VISIBLE);
				} else { // 非热门使用用隐藏
					startMakeJourneyLinear.setVisibility(View.GONE);
				}
				updateUploadJourneyListBtn.setVisibility(View.GONE);
			} else {
				startMakeJourneyLinear.setVisibility(View.GONE);
				updateUploadJourneyListBtn.setVisibility(View.GONE);
			}
		}
		// Ends the delete chain that the re-upload button starts, once no uploaded files remain.
		if(uploadmaterials == null || uploadmaterials.size() == 0) {
			isDelMore = false;
		}
	}
	
	/**
	 * 需要上传材料的个数, 设置上传材料的描述
	 * @param mMaterialInfoResponseData
	 */
	private void updateInitData(MaterialInfoResponseData mMaterialInfoResponseData) {
		// Rebuilds the slot list from scratch: required slots in server order, then uploaded files
		// that match no required sort, then an add slot if allowed.
		if(dataDrawable != null)
			dataDrawable.clear();

		filetype = mMaterialInfoResponseData.getFiletype();
		String strIspass = mMaterialInfoResponseData.getIspass(); // 2 : 审核通过, 3 : 审核未通过
		// Examples: person status "4" with ispass "6" gives true; status "4" with any other ispass
		// gives false; status "3" with ispass "3" gives true.
		if(String_U.equal(visa_person_status, "4") && String_U.equal(strIspass, "6")) {
			uploadEnable = true;
		} else if(String_U.equal(visa_person_status, "2") || String_U.equal(visa_person_status, "4") || String_U.equal(visa_person_status, "1") || String_U.equal(strIspass, "2")) {
			uploadEnable = false;
		} else {
			uploadEnable = true;
		}
		/**** 需要上传材料的个数, 设置上传材料的描述  start ****/
		ArrayList<UploadDesc> uploadDescList = mMaterialInfoResponseData.getUpload_standard(); // 需要上传的文件信息
		if(uploadDescList == null || uploadDescList.size() == 0){
			
		} else {
			iNeedUploadNum = uploadDescList.size();
		}

		// The limit is parsed as an integer; non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		String strCountLimit = mMaterialInfoResponseData.getLimitcount();
		if(!TextUtils.isEmpty(strCountLimit)) {
			iLimitCount = Integer.parseInt(strCountLimit);
		} else {
			iLimitCount = MAX_PHOTO_NUM;
		}

		// Required slots carry only a sort and a description. Their empty image_path makes the
		// grid treat them as places to add a file.
		if(uploadDescList != null && uploadDescList.size() != 0) {
			for(int i = 0; i < iNeedUploadNum; i ++) {
				UploadDesc mUploadDesc = uploadDescList.get(i);
				DrawableData mDrawableData = new DrawableData();
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.sort = mUploadDesc.getSort();
				mDrawableData.desc = mUploadDesc.getDesc();

				dataDrawable.add(dataDrawable.size(), mDrawableData);
			}
		}
		/**** 需要上传材料的个数, 设置上传材料的描述  end  ****/
		
		/**** 已经上传的材料 start ****/
		ArrayList<UploadImageInfo> uploadImageList = mMaterialInfoResponseData.getUploadmaterials();
		if(uploadImageList != null) {
			int iSize = uploadImageList.size();
			Log_U.Log_v("updateView", "iSize=" + iSize);
			// Any uploaded file hides the recommendation panel. With none, the panel shows only if
			// the reuse reply has already stored companions, and any earlier companion highlight
			// is cleared.
			if(iSize > 0) {
				isUpload = true;
				ll_materials_recommand.setVisibility(View.GONE);
			} else {
				if (recommenddata != null && recommenddata.getClient_list() != null && recommenddata.getClient_list().size() > 0) {
					ll_materials_recommand.setVisibility(View.VISIBLE);
				}
				clickPosition = -1;
				adapter.notifyDataSetChanged();
				isUpload = false;
			}
			// Each uploaded file fills the first required slot with an equal sort; otherwise it is
			// appended as an extra slot. Example: required sorts "1" and "2" with uploads of sort
			// "2" and "5" fill slot 1 and append a third slot for "5".
			for(int i = 0; i < iSize; i ++) {
				UploadImageInfo mUploadImageInfo = uploadImageList.get(i);
				boolean isServerUpload = false;
				for(int j = 0; j < iNeedUploadNum; j ++) {
					DrawableData drawableData = dataDrawable.get(j);
					if(drawableData == null) {
						continue;
					} else {
						if(String_U.equal(drawableData.sort, mUploadImageInfo.getSort())) {
							drawableData.is_server_image = true;
							drawableData.image_path = mUploadImageInfo.getImagesourceurl();
							drawableData.material_id = mUploadImageInfo.getUploadmaterialid();
							drawableData.adultresult = mUploadImageInfo.getAdultresult();
							drawableData.extension = mUploadImageInfo.getExtension();
							isServerUpload = true;
							break;
						} else {
							continue;
						}
					}
				}
				
				if(!isServerUpload) {
					DrawableData mDrawableData = new DrawableData();
					mDrawableData.is_uploaded = false;
					mDrawableData.is_server_image = true;
					mDrawableData.image_path = mUploadImageInfo.getImagesourceurl();
					mDrawableData.material_id = mUploadImageInfo.getUploadmaterialid();
					mDrawableData.sort = mUploadImageInfo.getSort();
					mDrawableData.adultresult = mUploadImageInfo.getAdultresult();
					mDrawableData.extension = mUploadImageInfo.getExtension();
					
					dataDrawable.add(dataDrawable.size(), mDrawableData);
				}
			}
		}
		/**** 已经上传的材料  end ****/
		
		
		/**** 默认(增加)材料 start ****/
		if(uploadEnable && iLimitCount > dataDrawable.size()) {
			DrawableData mDrawableData = new DrawableData();
			mDrawableData.is_uploaded = false;
			mDrawableData.is_server_image = false;
			mDrawableData.image_path = ADD_PIC;
			mDrawableData.sort = "";
	
			dataDrawable.add(dataDrawable.size(), mDrawableData);
		}
		/**** 默认(增加)材料 end ****/
		
		if(!uploadEnable) { // 不能上传
			int iSize = dataDrawable.size();
			ArrayList<DrawableData> showDrawable = new ArrayList<DrawableData>();
			for(int i = 0; i < iSize; i ++) {
				DrawableData mDrawableData = dataDrawable.get(i);
				if(TextUtils.isEmpty(mDrawableData.material_id)) {
					continue;
				}
				
				showDrawable.add(mDrawableData);
			}
			
			dataDrawable = showDrawable;
		}
		
	}
	/**
	 * 更新界面
	 */
	private void updateGridView() {
		// Creates the grid adapter on the first call and afterwards only swaps its list. The click
		// listener is set again on every call and reads uploadEnable and dataDrawable at click
		// time.
		upload_photo_gridview.removeAllViewsInLayout();
		UploadPicturesGridAdpter mUploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
		if(mUploadPicturesGridAdpter == null){
			upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this, dataDrawable));
		} else {
			mUploadPicturesGridAdpter.updateAdapter(dataDrawable);
		}
		upload_photo_gridview.setNumColumns(3);

		upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// With uploading disabled, every remaining slot is a server file, so any tap opens
				// the preview.
				if(!uploadEnable) { 
					// 不能上传, 直接预览
					imagePreview(position);
				} else {// 可以上传
					// Recorded before the picker opens, so onActivityResult and addDrawableData
					// fill this slot.
					selectIndex = position;
					DrawableData mDrawableData = dataDrawable.get(position);
					
					// Required slots have no image_path until filled, so both they and the ADD_PIC
					// slot open the picker, unless currentNodeStatus blocks it.
					if(String_U.equal(mDrawableData.image_path, ADD_PIC) || TextUtils.isEmpty(mDrawableData.image_path)){ // 添加
						if(!currentNodeStatus) {
							selectImageFromLocal();
						}
					} else { // 预览
						imagePreview(position);
					}
					
				}
			}
		});
	}
	/**
	 * Excel files are opened in an outside viewer. Anything else opens the in-app preview, and its
	 * result comes back under IMAGE_PREVIEW.
	 */
	private void imagePreview(int position) {
		DrawableData drawableData = dataDrawable.get(position);
		String desc = drawableData.desc;
		String extension = drawableData.extension;
		if("xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension)) {
			intentExcelSeeSystem(drawableData, desc, extension);
		} else {
			ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();
			// When uploading is enabled, the preview gets only slots with a material id and the
			// tapped position is remapped into that shorter list. Example: slots [a, empty, b,
			// ADD_PIC] and a tap on 2 give the preview [a, b] at index 1.
			if(uploadEnable) {
				int iSize = dataDrawable.size();
				for(int i = 0; i < iSize; i ++) {
					DrawableData mDrawableData = dataDrawable.get(i);
					if(TextUtils.isEmpty(mDrawableData.material_id)) {
						continue;
					}
					
					previewDrawable.add(dataDrawable.get(i));
					if(i == position) {
						position = previewDrawable.size() - 1;
					}
				}
			} else {
				previewDrawable = dataDrawable;
			}
			
			Intent intent = new Intent(this, ImagePreviewFragmentActivity.class);
			intent.putExtra("image_preview", previewDrawable);
			intent.putExtra("image_preview_index", position);
			startActivityForResult(intent, IMAGE_PREVIEW);
		}
	}
	
	/**
	 * Decodes the stored file reference to Base64 text, writes the bytes into the app's private
	 * cache directory, then asks another app to show them as an Excel file.
	 */
	private void intentExcelSeeSystem(final DrawableData drawableData, final String desc, final String extension) {
		showDialog();
		FileDecode_U decode_u = new FileDecode_U(mActivity);
		decode_u.fileDecode(drawableData.image_path, new FileDecode_U.DecodeCompleteListener() {
			
			@Override
			public void onDecodeListener(boolean isSuccess, String decodeStream, String errorMessage) {
				dismissDialog();
				// An empty decode result is treated as a failure, whatever isSuccess says.
				if(TextUtils.isEmpty(decodeStream)) {
					Toast_U.showToast(mActivity, getString(R.string.utils_file_error));
				} else {
					byte[] decode = com.taldator.utils.Base64.decode(decodeStream);
					
					// The file name is the slot description, or "journey_list" when the
					// description is empty, plus the extension.
					String fileName = null;
					if(TextUtils.isEmpty(desc)) {
						fileName = "journey_list." + extension;
					} else {
						fileName = desc + "." + extension;
					}
					
					boolean success = SDCardUtils.saveFileToSDCardPrivateCacheDir(decode, fileName, mActivity);
					if(success) {
						String cacheDir = SDCardUtils.getSDCardPrivateCacheDir(mActivity);
						cacheDir += "/";
						cacheDir += fileName;
						
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri uri;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(cacheDir));
						} else {
							uri = Uri.fromFile(new File(cacheDir));
						}
						intent.setDataAndType(uri, "application/vnd.ms-excel");
						startActivity(intent);
					} else {
						Toast_U.showToast(mActivity, getString(R.string.utils_file_error));
					}
				}
			}
		});
	}
	
	/**
	 * The picker popup is built on first use and reused afterwards. Its rows come from
	 * take_pic_array, and onPopListViewItemClick maps positions 0, 1 and 2 to camera, gallery and
	 * file browser.
	 */
	private void selectImageFromLocal() {
		if (popWindow == null)
		{
			View view = View.inflate(NewUploadJourneyListActivity.this, R.layout.popwindow_select_layout, null);

			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			String[] assocArr = getResources().getStringArray(R.array.take_pic_array);
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(NewUploadJourneyListActivity.this, R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);

			popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (popWindow != null && popWindow.isShowing())
					{
						popWindow.dismiss();
					}
				}
			});

			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}

		popWindow.show();
	}

	private AdapterView.OnItemClickListener	onPopListViewItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The popup is closed before any chooser starts.
			if (popWindow != null) {
				popWindow.dismiss();
			}

			switch (position) {
				case 0:
					showTakePhoto();
					break;
				case 1:
					Intent intentMapDepot = new Intent();
					intentMapDepot.setAction(Intent.ACTION_PICK);
					intentMapDepot.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intentMapDepot, IMAGES_MEDIA);
					break;
				case 2: // 从文件浏览器中选择文件
					// A filetype of "1" blocks the file browser and leaves only the camera and the
					// gallery.
					if(String_U.equal(filetype, "1")) {
						// 仅支持上传照片
						Toast_U.showToast(NewUploadJourneyListActivity.this, getString(R.string.newuploadpicturesactivity_select_pic));
					} else {
						showFileChooser();
					}
					break;
			}
		}
	};

	/**
	 * Returns the text after the last dot, with its case kept; callers compare it with
	 * equalsIgnoreCase. Example: "a/b.JPG" gives "JPG". A path without a dot makes lastIndexOf
	 * return -1, so the whole path comes back.
	 */
	private String getExtension(String filePath) {
		int iDoc = filePath.lastIndexOf(".");
		String extension = filePath.substring(iDoc + 1, filePath.length());
		Log_U.Log_v("uploadFile", "extension=" + extension);
		return extension;
	}

	/**
	 * A camera started with EXTRA_OUTPUT may return no intent, so a null intent is taken as the
	 * camera case and CAMER_PHOTO_PATH is returned, but only while the SD card is usable;
	 * otherwise the result is "". A gallery result is turned into a real file path.
	 */
	private String getImagePath(Intent intent){
		String fileName = "";
		if(intent == null  ) {
			if(Environment_U.isSdCardEnable()){
				fileName = CAMER_PHOTO_PATH;
				Log_U.Log_v("", "getImagePath -->> EXTRA_OUTPUT=" + fileName);
			}
		} else {
			Uri selectedImage = intent.getData();
			fileName = String_U.getRealFilePath(mActivity, selectedImage);
		}
		return fileName;
	}

	/**
	 * Names the photo after the current time down to milliseconds and stores it at the root of
	 * external storage. The saved path and the URI handed to the camera point at the same file.
	 */
	private void showTakePhoto(){
		//调用系统照相机
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = new Date(System.currentTimeMillis());
		String str = format.format(date);

		CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + ".jpg";

		Uri photoUri;

		// Android N and later need a FileProvider content URI here, as in intentExcelSeeSystem.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
		} else {
			photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
		}

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

		startActivityForResult(cameraIntent, IMAGES_MEDIA);
	}
	
	
	
	/** 
     * 调用文件选择软件来选择文件 
     **/  
    private void showFileChooser() {  
		// Accepts any openable MIME type. The extension and size limits are applied afterwards by
		// isSelectEnable.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try {
			startActivityForResult(Intent.createChooser(intent, getString(R.string.newuploadpicturesactivity_select_file_to_upload)), FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast_U.showToast(NewUploadJourneyListActivity.this, getString(R.string.newuploadpicturesactivity_install_file_manager));
		}
    }  
	
	/**
	 * Puts a picked local file into slot selectIndex and uploads it at once. isreuse is cleared
	 * because this file did not come from a companion.
	 */
	private void addDrawableData(String strName){
		isreuse = false;
		if(!TextUtils.isEmpty(strName)) {
			String extension = getExtension(strName);
			DrawableData mDrawableData = dataDrawable.get(selectIndex);
			// When the limit is above the required count and the slot picked is the last one, the
			// file takes over the add slot and a fresh add slot is appended. Example: with 2
			// required, a limit of 20 and slots [r1, r2, ADD], picking slot 2 gives [r1, r2, file,
			// ADD].
			if(iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) { // 大于基准值, 并且是最后一个
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.image_path = strName;
				mDrawableData.extension = extension;
				mDrawableData.adultresult="";
				
				DrawableData mDefaultDrawableData = new DrawableData();
				mDefaultDrawableData.is_uploaded = false;
				mDefaultDrawableData.is_server_image = false;
				mDefaultDrawableData.image_path = ADD_PIC;
				dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
			} else {
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.image_path = strName;
				mDrawableData.extension = extension;
				mDrawableData.adultresult="";
			}
			showUploadDialog();
			// The slot's sort goes with the upload, so the server files it under that slot.
			getUploadFile(mUploadFile_U, selectIndex, mDrawableData.sort, mDrawableData.image_path);
		}
	}
	
	/**
	 * Builds the upload payload. Only png and jpg, in any case, count as images (type "1"): they
	 * are decoded, compressed to JPEG quality 50 and sent with their size. Any other extension,
	 * jpeg included, is read raw and sent as type "2" with an empty size.
	 */
	private void getUploadFile(UploadFile_U mUploadFile_U, final int item, final String sort, final String filePath) {
		
		String strExtension = getExtension(filePath);
		String strHeight = "";
		String strtWidth = "";
		String strFileType = "2";
		byte[] ba;
		if(strExtension.equalsIgnoreCase("png")||strExtension.equalsIgnoreCase("jpg")) {
			strFileType = "1";

			Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
			ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
			try
			{
				bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
			}
			catch (OutOfMemoryError oom)
			{
				// An OutOfMemoryError is caught and only printed, so the payload may be short or
				// empty.
				oom.printStackTrace();
			}
			finally
			{
				IO_U.closeIO(bOutStream);
			}
			ba = bOutStream.toByteArray();
			strHeight = String.valueOf(bitmapOrg.getHeight());
			strtWidth = String.valueOf(bitmapOrg.getWidth());
		}else {
			ba = mUploadFile_U.readFile(filePath);
		}

		// Base64.DEFAULT wraps lines, so the text sent has line breaks in it.
		String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);
		Log_U.Log_v("", "fileStream.length=" + fileStream.length());

		mUploadFile_U.uploadFile(item, strExtension, strFileType, sort, "", fileStream, strHeight, strtWidth);
	}
	
	/**
	 * Asks for confirmation before deleting one slot's server file; the left button only closes
	 * the dialog.
	 */
	private void showDelPicDialog(final int position, final DrawableData itemInfo) {
		final MyDialog myDialog = new MyDialog(NewUploadJourneyListActivity.this, R.style.MyDialog);
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);
		
		TextView contentText = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
		contentText.setText(R.string.newuploadpicturesactivity_isdelet);
		
		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
		
		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cleared so that a single delete does not start the chain of deletes used by the
				// re-upload button.
				isDelMore = false;
				getDelUploadFile(position, itemInfo.material_id);
				myDialog.dismiss();
			}
		});
	}


	/**
	 * Accepts a path only if it is not empty, ends in xls, xlsx, png or jpg (any case), and is at
	 * most 8 × 1024 × 1024 = 8,388,608 bytes. Example: a 9,000,000-byte jpg is rejected.
	 * Rejections are posted to mHandler as toasts; an I/O failure returns false without a toast.
	 */
	private boolean isSelectEnable(String filePath) {
		boolean enable = false;
		if(TextUtils.isEmpty(filePath)) {
			Message msg = new Message();
			msg.what = HANDLE_SHOW_TOAST;
			msg.obj = getString(R.string.newuploadpicturesactivity_select_file_faild);
			mHandler.sendMessage(msg);
		} else {
			String fileExtension = getExtension(filePath);
			if(!fileExtension.equalsIgnoreCase("xls")&&!fileExtension.equalsIgnoreCase("xlsx")
					&&!fileExtension.equalsIgnoreCase("png")&&!fileExtension.equalsIgnoreCase("jpg")) {
				Message msg = new Message();
				msg.what = HANDLE_SHOW_TOAST;
				msg.obj = getString(R.string.newuploadpicturesactivity_file_size1);
				mHandler.sendMessage(msg);
			} else {
				FileInputStream in;
				try {
					in = new FileInputStream(filePath);
					// available() on a freshly opened FileInputStream gives the number of bytes
					// that can still be read, which is used here as the file size.
					int fileSize = in.available();
					Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
					if(fileSize > 8 * 1024 * 1024) {
						Message msg = new Message();
						msg.what = HANDLE_SHOW_TOAST;
						msg.obj = getString(R.string.newuploadpicturesactivity_file_size1);
						mHandler.sendMessage(msg);
					} else {
						enable = true;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return enable;
	}

	/**
	 * Cancelled or failed results are ignored. IMAGE_PREVIEW results match no case and so do
	 * nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log_U.Log_v("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);
		
		if (resultCode != RESULT_OK){
			return;
		}

		String strName;
		switch (requestCode) {
			case IMAGES_MEDIA: // 从媒体文件中选择或拍照
				strName = getImagePath(data);
				// The camera and the gallery both arrive here; the file is checked before it takes
				// a slot.
				if(isSelectEnable(strName)) {
					addDrawableData(strName);
				}
				break;
			case FILE_SELECT_CODE:// 从文件浏览器中选择文件
				// The file browser must return an intent with a URI; otherwise the user is told
				// the pick failed.
				if (data == null) {
					Toast_U.showToast(mActivity, getString(R.string.newuploadpicturesactivity_select_file_faild));
					return;
				}

				Uri uri = data.getData();
				String filePath = String_U.getRealFilePath(mActivity, uri);
				if(isSelectEnable(filePath)) {
					addDrawableData(filePath);
				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.next_button:
			onBackPressed();
			break;
			// Shows every companion instead of the first four and hides the link.
			case R.id.tv_recommender_more:
				adapter.setData(recommenddata.getClient_list());
				tv_recommender_more.setVisibility(View.GONE);
				break;
		case R.id.btnSeeSample:
			imageSimpleView.setVisibility(View.VISIBLE);
			break;
		case R.id.updateUploadJourneyList: // 重新上传签证材料
			// Starts the delete chain: delUploadFile removes the first file, its success reloads
			// the info, onResponse sees isDelMore and deletes the next one, and updateText clears
			// the flag once none are left.
			isDelMore = true;
			delUploadFile();
			break;
		case R.id.startMakeJourneyBtn: // 定制
			// Logs an analytics event, then opens the country-choice screen for the applicant's
			// country with journeyInSubType set to 0.
			GoogleGTM_U.sendV3event("visahall_fileupload_image", "visahall_fileupload_image_travel_itinerary", "customization", 0L);
			Country country = DBBcCountry.getCountry(countryCode);
			Intent intent = CountryChoiceActivity.createIntent(mActivity, country);
			intent.putExtra("journeyInSubType", 0);
			startActivity(intent);
			break;
		case R.id.imageSimple:
			imageSimpleView.setVisibility(View.GONE);
			break;
		}
	}
	
	
	/**
	 * Deletes only the first slot that has a material id. Later files go through the isDelMore
	 * chain, one per reload.
	 */
	private void delUploadFile() {
		if(dataDrawable != null && dataDrawable.size() > 0) {
			for(int i = 0; i < dataDrawable.size(); i ++) {
				DrawableData drawableData = dataDrawable.get(i);
				if(drawableData != null) {
					String material_id = drawableData.material_id;
					if(!TextUtils.isEmpty(material_id)) {
						getDelUploadFile(i, material_id);
						break;
					}
				}
			}
		}
	}

	/**
	 * An open sample overlay is closed first. Otherwise, if anything was uploaded or deleted, a
	 * CommonEvent of type 9 is posted on the bus before the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if(imageSimpleView.getVisibility() == View.VISIBLE) {
			imageSimpleView.setVisibility(View.GONE);
		} else {
			if(isUpdate) {
				BusProvider.getInstance().post(new CommonEvent<Integer>().setType(9));
			}
			super.onBackPressed();
		}
	}
	
	/**
	 * Routes each reply by its class. Response code 100000 is the only one that proceeds; other
	 * codes give an error toast in the first two branches and do nothing more in the reuse branch.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if(responseVo instanceof GetMaterialInfoResponseVo) { // 获取材料信息
			dismissDialog();
			GetMaterialInfoResponseVo mGetMaterialInfoResponseVo = (GetMaterialInfoResponseVo) responseVo;
			if(mGetMaterialInfoResponseVo.getCode() == 100000) {
				MaterialInfoResponseData mMaterialInfoResponseData = mGetMaterialInfoResponseVo.getData();
				if(mMaterialInfoResponseData != null) {
					updateView(mMaterialInfoResponseData);
					// The delete chain continues only after updateView, so updateText has already
					// cleared isDelMore if nothing is left to delete.
					if(isDelMore) {
						delUploadFile();
					}
				}
			} else {
				toastError();
			}
		} else if(responseVo instanceof GetDelUploadFileResponseVo) { // 删除材料
			dismissDialog();
			GetDelUploadFileResponseVo mGetDelUploadFileResponseVo = (GetDelUploadFileResponseVo) responseVo;
			if(mGetDelUploadFileResponseVo.getCode() == 100000) {
				DelUploadFileResponseData mDelUploadFileResponseData = mGetDelUploadFileResponseVo.getData();
				if(mDelUploadFileResponseData != null) {
					String strIsok = mDelUploadFileResponseData.getIsok();
					// Only an isok of "1" counts as deleted. That reloads the material info, which
					// also moves the delete chain on; any other value just closes the dialog.
					if (!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok, "1")) {
						isUpdate = true;
						isreuse = false;
						Toast_U.showToast(this, "删除成功！");
						getMaterialInfo();
					}
				}
			} else {
				toastError();
			}
		} else if(responseVo instanceof CompanionReuseResponseVo) {
			dismissDialog();
			CompanionReuseResponseVo matericsReuseResponseVo = (CompanionReuseResponseVo) responseVo;
			if (matericsReuseResponseVo.getCode() == 100000) {

				CompanionResueData resultData = matericsReuseResponseVo.getData();
				if (resultData != null &&
						resultData.getClient_list().size() > 0) {
					// The panel shows only if the material-info reply has not reported any
					// uploads.
					if (!isUpload) {
						ll_materials_recommand.setVisibility(View.VISIBLE);
					} else {
						ll_materials_recommand.setVisibility(View.GONE);
					}
					recommenddata = resultData;
					// More than four companions: the first four are shown and the "more" link
					// appears. Example: 6 companions show 4, and tapping "more" shows all 6.
					if (resultData.getClient_list().size() > 4) {
						tv_recommender_more.setVisibility(View.VISIBLE);
						ArrayList<CompanionReuseResponseData> tempList = new ArrayList<CompanionReuseResponseData>();
						for (int i = 0; i < 4; i++) {
							tempList.add(resultData.getClient_list().get(i));
							adapter.setData(tempList);
						}

					} else {
						tv_recommender_more.setVisibility(View.GONE);
						adapter.setData(resultData.getClient_list());
					}
				}else {
					ll_materials_recommand.setVisibility(View.GONE);
				}
			}
		}else {
			dismissDialog();
		}
	}

	/**
	 * Any failed request closes the progress dialog and shows a generic failure toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this,R.string.get_data_failed_str);
	}

	/**
	 * Created during construction, so it runs on the main thread's looper; isSelectEnable sends
	 * its toasts through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_SHOW_TOAST:
				Toast_U.showToast(NewUploadJourneyListActivity.this, String.valueOf(msg.obj));
				break;
			case HANDLE_UPDATE_GRID:
				dismissDialog();
				updateGridView();
				break;
			}
		}
	};
	
	/**
	 * Holds the views of one grid cell, so recycled cells skip the findViewById calls.
	 */
	private static class UploadPicturesHolder {
		private View upload_image_tips;
		private LinearLayout upload_frameLayout;
		private ImageView upload_imageView;
		private ImageView delete_imageView; // the close button
		private TextView hint_textView; // image type/name
	}

	/**
	 * Draws the slot list. It keeps a reference to the activity's list rather than a copy, and
	 * updateAdapter swaps that reference. Thumbnails are cached by key in a small LRU cache and
	 * loaded off the main thread by a two-thread pool.
	 */
	private class UploadPicturesGridAdpter extends BaseAdapter{
		private Context context;
		private ArrayList<DrawableData> imageList;
		private LayoutInflater mLayoutInflater;
		private LRULimitedMemoryCache mMemoryCache;
		private ExecutorService mImageThreadPool = null;
		public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images) {
			mLayoutInflater =  (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = mContext;
			this.imageList = upload_images;
			// The cache is built with a limit of 10.
			mMemoryCache = new LRULimitedMemoryCache(10);
			mImageThreadPool = getThreadPool();
		}
		/**
		 * Must be called whenever dataDrawable is replaced, because the adapter holds the old list
		 * object until then.
		 */
		public void updateAdapter(ArrayList<DrawableData> uploadImageList) {
			this.imageList = uploadImageList;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return imageList == null ? 0 : imageList.size();
		}

		@Override
		public DrawableData getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled cells are reset to the default picture and gray text before showImage, so a
		 * previous slot's picture or red text does not carry over.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			UploadPicturesHolder viewHolder = null;
			if(view == null){
				viewHolder = new UploadPicturesHolder();
				view = mLayoutInflater.inflate(R.layout.item_upload_picture2, parent, false);
				viewHolder.upload_frameLayout = (LinearLayout) view.findViewById(R.id.upload_frameLayout);
				viewHolder.upload_imageView = (ImageView) view.findViewById(R.id.upload_imageView);
				viewHolder.upload_image_tips = view.findViewById(R.id.upload_image_tips);
				viewHolder.hint_textView = (TextView) view.findViewById(R.id.hint_textView);
				viewHolder.delete_imageView = (ImageView) view.findViewById(R.id.delete_imageView);

				view.setTag(viewHolder);
			} else {
				viewHolder = (UploadPicturesHolder)view.getTag();
			}

			final DrawableData mUploadImage = getItem(position);
			viewHolder.hint_textView.setTag(mUploadImage);
			// The delete button appears only when uploading is enabled and the slot holds a real
			// file, not an empty or ADD_PIC slot. Position and item are captured for the
			// confirmation dialog.
			if(uploadEnable && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
				viewHolder.delete_imageView.setVisibility(View.VISIBLE);
				viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(uploadEnable) {
							showDelPicDialog(position, mUploadImage);
						}
					}
				});
			} else {
				viewHolder.delete_imageView.setVisibility(View.GONE);
			}

			viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));

			if(!TextUtils.isEmpty(mUploadImage.image_path)) {
			}
			viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));

			showImage(viewHolder.upload_image_tips, viewHolder.upload_frameLayout, viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage);
			return view;
		}
		
		/**
		 * Three cases: a server file, an empty or add slot, and a local file not yet reloaded from
		 * the server. Server images are cached by material id and local images by path.
		 */
		private void showImage(final View upload_image_tips, final LinearLayout upload_frameLayout, final ImageView upload_imageView, final TextView hint_textView, final DrawableData mUploadImage) {
			hint_textView.setText(mUploadImage.desc);
			if(mUploadImage.is_server_image) { // 已上传的服务器图片
				upload_image_tips.setVisibility(View.GONE);
				// decodeFile reads its cache key from this tag, so the material id set here is the
				// key under which the decoded thumbnail is stored and later found.
				upload_imageView.setTag(mUploadImage.material_id);
				Log_U.Log_v("serverImage", "material_id=" + mUploadImage.material_id);
				
				// Files whose adultresult is "3" get red hint text.
				if(String_U.equal(mUploadImage.adultresult, "3")) { // 审核未通过
					hint_textView.setTextColor(getResources().getColor(R.color.red_visa_order));
				}

				// A server file with no extension gets the generic file icon; other non-png/jpg
				// extensions get their type icon from setFileImage.
				if(TextUtils.isEmpty( mUploadImage.extension)){
					upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_file));
				} else if(!mUploadImage.extension.equalsIgnoreCase("png")&&!mUploadImage.extension.equalsIgnoreCase("jpg")) {
					setFileImage(upload_imageView, mUploadImage);
				} else {
					Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
					if(bitmap != null) {
						upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						upload_imageView.setImageBitmap(bitmap);
						Image_U.setFadeInImage(upload_imageView, context);
					} else {
						decodeFile(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {

							@Override
							public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
								if(bitmap != null) {
									mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
									mImageView.setImageBitmap(bitmap);
									Image_U.setFadeInImage(upload_imageView, context);
								} else {
									mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
								}
							}
						});
					}
				}
			} else if(TextUtils.isEmpty(mUploadImage.image_path) || String_U.equal(mUploadImage.image_path, ADD_PIC)) { // 未添加图片
				upload_imageView.setImageBitmap(null);
				upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				upload_image_tips.setVisibility(View.VISIBLE);

				// The ADD_TEXT hint appears only when the slot has no description, so required
				// slots keep showing what they need.
				if(TextUtils.isEmpty(mUploadImage.desc)) {
					hint_textView.setVisibility(View.VISIBLE);

					hint_textView.setText(ADD_TEXT);
				}
			} else { // 已添加本地的图片文件
				upload_image_tips.setVisibility(View.GONE);
				upload_imageView.setTag(mUploadImage.image_path);

				// The extension was set by addDrawableData when the file was picked.
				if(!mUploadImage.extension.equalsIgnoreCase("png")&&!mUploadImage.extension.equalsIgnoreCase("jpg")) {
					setFileImage(upload_imageView, mUploadImage);
				} else {
					Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
					if(bitmap != null) {
						upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						upload_imageView.setImageBitmap(bitmap);
						Image_U.setFadeInImage(upload_imageView, context);
					} else {
						loadBitmap(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {
							
							@Override
							public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
								if(String_U.equal(strImagePath, ADD_PIC)) {
									upload_imageView.setImageBitmap(null);
									mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
									upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
									
									hint_textView.setVisibility(View.VISIBLE);
									hint_textView.setText(ADD_TEXT);
								} else if(bitmap != null) {
									mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
									upload_imageView.setImageBitmap(bitmap);
									Image_U.setFadeInImage(upload_imageView, context);
								} else {
									upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
								}
							}
						});
					}
				}
			}
		}
		
		/**
		 * Used by the background loaders after a thumbnail has been made.
		 */
		public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
			mMemoryCache.put(key, bitmap);
		}
		
		public Bitmap getBitmapFromMemCache(String key) {
			return mMemoryCache.get(key);
		}

		/**
		 * Creates the fixed pool of two threads on first use; the constructor's call is that first
		 * use.
		 */
		public ExecutorService getThreadPool() {

			if (mImageThreadPool == null) {
				synchronized (ExecutorService.class) {
					if (mImageThreadPool == null) {
						// 用2个线程来加载图片
						mImageThreadPool = Executors.newFixedThreadPool(2);
					}
				}
			}

			return mImageThreadPool;
		}

		/**
		 * Shows a cached thumbnail at once. Otherwise it shows the placeholder, builds a
		 * pic_size_90 thumbnail on the pool, and hands it to the listener through a Handler made
		 * on the calling (UI) thread. The result arrives only through the listener; the method
		 * returns null in both cases.
		 */
		public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener){
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey="+imageKey +", bitmap=" + bitmap);
			if(bitmap != null){
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			}else{
				
				imageView.setImageResource(R.drawable.default_photo_color);
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap)msg.obj, imageKey);
					}
				};

				mImageThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						Message msg = handler.obtainMessage();
						int imageSize = (int)getResources().getDimension(R.dimen.pic_size_90);
						Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);
						msg.obj = bitmapOrg;
						handler.sendMessage(msg);
						if(bitmapOrg!=null){
							// Only non-null thumbnails are cached, so a failed load is tried again
							// the next time the cell is drawn.
							addBitmapToMemoryCache(imageKey, bitmapOrg);
						}
					}
				});
			}
			return null;
		}
		
		/**
		 * Like loadBitmap, but the source is a server file reference that FileDecode_U turns into
		 * Base64 before the thumbnail is made. The cache key is the view tag, not the reference. A
		 * failed decode sends null, and the listener then shows the placeholder.
		 */
		private Bitmap decodeFile(final ImageView imageView, final String imageStream, final OnImageLoaderListener imageLoaderListener){
			final String imageKey = (String)imageView.getTag();
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			if(bitmap != null){
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			}else{
				imageView.setImageResource(R.drawable.default_photo_color);
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap)msg.obj, imageKey);
					}
				};

				mImageThreadPool.execute(new Runnable() {

					@Override
					public void run() {
						FileDecode_U mFileDecode_U = new FileDecode_U(context);
						mFileDecode_U.fileDecode(imageStream, new FileDecode_U.DecodeCompleteListener() {
							
							@Override
							public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
								Message msg = handler.obtainMessage();
								if(isSuccess) {
									int imageSize = (int)getResources().getDimension(R.dimen.pic_size_90);
									Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);
									if(bitmapOrg != null) {
										addBitmapToMemoryCache(imageKey, bitmapOrg);
									}
									msg.obj = bitmapOrg;
								} else {
									msg.obj = null;
								}
								handler.sendMessage(msg);
							}
						});
					}
				});
			}
			return null;
		}
		
		/**
		 * Picks an icon by extension: doc/docx, xls/xlsx and pdf each have their own, and anything
		 * else gets the generic file icon.
		 */
		private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData) {
			int iDrawable;
			if(drawableData.extension.equalsIgnoreCase("doc") || drawableData.extension.equalsIgnoreCase("docx")) {
				iDrawable = R.drawable.file_word;
			} else if(drawableData.extension.equalsIgnoreCase("xls") || drawableData.extension.equalsIgnoreCase("xlsx")) {
				iDrawable = R.drawable.ic_excel;
			} else if(drawableData.extension.equalsIgnoreCase("pdf")) {
				iDrawable = R.drawable.file_pdf;
			} else {
				iDrawable = R.drawable.icon_file;
			}
			item_photo_imageView.setImageDrawable(context.getResources().getDrawable(iDrawable));
			item_photo_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}


	/**
	 * Draws companion names for the recommendation grid and highlights the one at clickPosition.
	 */
	private class myAdapter extends BaseAdapter {
		private ArrayList<CompanionReuseResponseData> lists = new ArrayList<>();

		public myAdapter() {
		}

		/**
		 * Copies the given entries into its own list, so later changes to the passed list do not
		 * reach the grid. It notifies through the outer adapter field, which holds this same
		 * instance.
		 */
		public void setData(ArrayList<CompanionReuseResponseData> list) {
			lists.clear();
			lists.addAll(list);
			adapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(NewUploadJourneyListActivity.this).inflate(R.layout.metrails_recommend_item, null);
				holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
				holder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CompanionReuseResponseData item = lists.get(position);

			// Names longer than 3 characters are cut to 2 plus "...", so "ABCD" shows as "AB...";
			// names of 3 characters or fewer are shown whole, and an empty name shows "--".
			if (!item.getClient_name().isEmpty()) {
				if(item.getClient_name().length() > 3) {
					holder.tv_people.setText(item.getClient_name().substring(0,2)+"...");
				} else {
					holder.tv_people.setText(item.getClient_name());
				}
			} else {
				holder.tv_people.setText("--");
			}

			// The selected companion gets purple text and the pressed background; every other cell
			// gets the normal look, which also resets recycled cells.
			if (clickPosition != -1 && clickPosition == position) {
				holder.tv_people.setTextColor(Color.parseColor("#7744cc"));
				holder.ll_all.setBackgroundResource(R.drawable.bg_materials_recommand_pressed);
			} else {
				holder.tv_people.setTextColor(Color.parseColor("#2b2b2b"));
				holder.ll_all.setBackgroundResource(R.drawable.bg_materials_recommand);
			}
			return convertView;
		}
		class ViewHolder {
			public LinearLayout ll_all;
			public TextView tv_people;
		}
	}
}
