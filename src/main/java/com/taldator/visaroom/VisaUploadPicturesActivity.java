/*
 * Lets a visa applicant upload the pictures or documents for one material class of a sub-order,
 * with upload slots in a three-column grid and sample images in a pager. onCreate reads the order,
 * class and person ids from the launching Intent and requests the material info and the
 * companions' reusable files. For the photo material opened from the person data screen, it also
 * requests photo products. Each material-info response rebuilds dataDrawable, the grid's backing
 * list, from the required slots, the files already on the server and a trailing add slot. A camera
 * shot, gallery image or chosen file fills the selected slot and is sent as Base64 through
 * UploadFile_U, and successful uploads and deletes fetch the material info again so the grid
 * follows the server. isUpdate records any change, so onBackPressed returns RESULT_OK with the
 * class id and whether files exist.
 */
package com.taldator.visaroom;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.order.ui.PhotoOrderActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.main.view.VisaRoom3BottomView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CompanionReuseData;
import com.taldator.net.request.CompanionReuseRequestVo;
import com.taldator.net.request.DelUploadFileRequestData;
import com.taldator.net.request.GetDelUploadFileRequestVo;
import com.taldator.net.request.GetMaterialInfoRequestVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.MaterialInfoRequestData;
import com.taldator.net.response.AdultInfo;
import com.taldator.net.response.CompanionResueData;
import com.taldator.net.response.CompanionReuseResponseData;
import com.taldator.net.response.CompanionReuseResponseVo;
import com.taldator.net.response.DelUploadFileResponseData;
import com.taldator.net.response.GetDelUploadFileResponseVo;
import com.taldator.net.response.GetMaterialInfoResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.Imagedesc;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.MaterialsReuseInfo;
import com.taldator.net.response.SimpleImage;
import com.taldator.net.response.UploadDesc;
import com.taldator.net.response.UploadImageInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.views.CompanyGridView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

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

public class VisaUploadPicturesActivity extends BaseFragmentActivity implements View.OnClickListener,
		OnResponseListener, ResponseListener {
	/**
	 * Slot limit used when the material info carries no limitcount; it counts every grid entry,
	 * including the add slot.
	 */
	private final int MAX_PHOTO_NUM = 20;
	/**
	 * Request code for the document chooser; those results are resolved to a path by getFilePath
	 * rather than getImagePath.
	 */
	private static final int FILE_SELECT_CODE = 110;
	/**
	 * Message codes for mHandler; HANDLE_SHOW_TOAST carries the toast text in Message.obj.
	 */
	private final int HANDLE_SHOW_TOAST = 1001;
	private final int HANDLE_UPDATE_GRID = 1002;
	/**
	 * Shared by the camera capture and the gallery pick, so both results go through getImagePath,
	 * which tells them apart by whether the result Intent is null.
	 */
	private final int IMAGES_MEDIA = 102;
	private final int IMAGE_PREVIEW = 104;

	/**
	 * Marker stored in DrawableData.image_path for the trailing "add" slot; the grid click,
	 * getView and showImage compare paths against it by string equality, so a real file path must
	 * not equal it.
	 */
	private final String ADD_PIC = "add_pic";
	/**
	 * Extension given to camera photos; it makes them pass the extension check in isSelectEnable
	 * and the JPEG branch in getUploadFile.
	 */
	private final String PHOTO_EXTENSION = "jpg";

	/**
	 * Resolved once, when the activity object is built, from the application's resources; shown
	 * under empty slots that have no description of their own.
	 */
	private final String ADD_TEXT = MainApp.getInstance().getString(R.string.newuploadpicturesactivity_add_nore);

	private DataTransfer mDataTransfer;
	private TextView title_textView;
	private CompanyGridView upload_photo_gridview;
	private TextView info_title_textview;
	private TextView info_text_textview;
	private TextView info_invisibile_text_textview;
	private TextView info_requirement_textview;
	private ViewPager detail_item_viewpager;
	private ImageView last_imageView;
	private ImageView next_imageView;

	private RelativeLayout upload_file_hint_relativeLayout;

	private ImageView upload_hint_pic_imageView;

	private PopupWindowsView popWindow;

	private LinearLayout ll_materials_recommand;
	private TextView tv_recommender_more;
	private CompanyGridView rc_recommend_people;
	private myAdapter adapter;
	private CompanionResueData recommenddata;
	byte[] ba;
	/**
	 * Height and width, as decimal strings, of the last reused bitmap that handler uploaded; they
	 * stay empty until the first one.
	 */
	String mWidth = "";
	String mHeight = "";
	/**
	 * Set after a successful upload or delete; onBackPressed only reports a result to the caller
	 * when it is true.
	 */
	private boolean isUpdate;

	private UploadFile_U mUploadFile_U;
	/**
	 * Backing list of the upload grid; a list position is also the index passed to uploads and
	 * deletes. The first iNeedUploadNum entries are the required slots in upload_standard order,
	 * then come server files with no matching slot, then, when editing is allowed and the limit is
	 * not reached, one ADD_PIC entry.
	 */
	private ArrayList<DrawableData> dataDrawable;
	private ArrayList<UploadDesc> uploadDescList;
	/**
	 * Number of required slots; it is only assigned when upload_standard is non-empty, so
	 * otherwise it keeps its previous value, 0 at first.
	 */
	private int iNeedUploadNum;
	private int iLimitCount;
	/**
	 * Grid position that the next picked file fills; set when an empty slot or a cell's reset
	 * button is tapped.
	 */
	private int selectIndex;

	private String sub_order_id;

	private String visa_class_id;
	private String visa_person_status;
	private String visa_upload_status;
	private String visa_person_id;
	private String cilent_name;
	private String countryName;
	private static ImageLoader imageLoader;

	/**
	 * Server file type for this material: "1" makes the third picker item refuse documents, and
	 * "2" shows the upload hint box.
	 */
	private String filetype;
	/**
	 * Absolute path that the camera was asked to write to; read back by getImagePath when the
	 * camera returns no Intent.
	 */
	private String CAMER_PHOTO_PATH;

	/**
	 * Decides whether the grid edits (pick, delete) or only previews; computed in updateInitData
	 * from the person status and the review result.
	 */
	private boolean uploadEnable = false;
	/**
	 * Only ever set to true, from file_relationship "1"; it makes every grid cell but the first
	 * show huotextview.
	 */
	private boolean isRelationshipOR = false;

	private LinearLayout visa_application_linearlayout;
	private String countrycode;
	private String productid;
	private String outTime;
	private VisaRoom3BottomView mRoom3BottomView;
	/**
	 * Whether the server lists any uploaded file for this material; cleared at the start of each
	 * getMaterialInfo and returned to the caller as is_upload.
	 */
	private boolean isUpload;
	private LayoutInflater mLayoutInflater;
	/**
	 * Still 0 here, so 0 is the default when the visa_person_count extra is missing.
	 */
	private int visaPersonCount;
	UploadPicturesGridAdpter mUploadPicturesGridAdpter;
	/**
	 * When true, tapping an empty slot opens no picker, while filled slots can still be previewed.
	 */
	private boolean currentNodeStatus;
	private boolean isreuse;
	/**
	 * Index in the recommendation list whose files were last reused, or -1; myAdapter highlights
	 * it and dealClick ignores a second tap on it.
	 */
	private int clickPosition = -1;
	/**
	 * Photo products of type 90 taken from mDataBean; mDataBean itself is passed whole to the
	 * screen opened from TakePhotoAdapter.
	 */
	private ArrayList<HallPhotoResponseVo.DataBean.ProductlistBean> mProductlistBean;
	private HallPhotoResponseVo.DataBean mDataBean;
	LinearLayout ll_take_photo;
	ListView listview_take_photo;
	TakePhotoAdapter takePhotoAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visa_upload_pictures);
		// All extras are read before initView and initData, because initData builds its requests
		// and UploadFile_U from these ids.
		currentNodeStatus = getIntent().getBooleanExtra("currentNodeStatus", false);
		countrycode = getIntent().getStringExtra("countryCode");
		outTime = getIntent().getStringExtra("outTime");
		visa_upload_status = getIntent().getStringExtra("upload_status");
		sub_order_id = getIntent().getStringExtra("sub_order_id");
		visa_class_id = getIntent().getStringExtra("classid");
		visa_person_id = getIntent().getStringExtra("visa_person_id");
		visa_person_status = getIntent().getStringExtra("visa_person_status");
		cilent_name = getIntent().getStringExtra("client_name");
		countryName = getIntent().getStringExtra("countryName");
		productid = getIntent().getStringExtra("pack_id");
		visaPersonCount = getIntent().getIntExtra("visa_person_count", visaPersonCount);
		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every onStart, including each return from the camera, gallery or file chooser.
		GoogleGTM_U.sendV3Screen("visahall_fileupload_image");
		GoogleGTM_U.sendV3Screen("visahall_individual data uploading");

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Binds the views and routes their clicks to this activity's onClick; the companion list
	 * starts empty until the reuse response fills it.
	 */
	private void initView() {
		// 设置左上角、标题
		title_textView = TopContent_U.setTopCenterTitleTextView(this,getString(R.string.newuploadpicturesactivity_upload_file));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		upload_photo_gridview = (CompanyGridView) findViewById(R.id.upload_photo_gridview);
		info_title_textview = (TextView) findViewById(R.id.info_title_textview);
		info_text_textview = (TextView) findViewById(R.id.info_text_textview);
		info_invisibile_text_textview = (TextView) findViewById(R.id.info_invisibile_text_textview);
		info_requirement_textview = (TextView) findViewById(R.id.info_requirement_textview);
		detail_item_viewpager = (ViewPager) findViewById(R.id.detail_item_viewpager);
		last_imageView = (ImageView) findViewById(R.id.last_imageView);
		last_imageView.setOnClickListener(this);
		next_imageView = (ImageView) findViewById(R.id.next_imageView);
		next_imageView.setOnClickListener(this);
		findViewById(R.id.next_button).setOnClickListener(this);

		upload_file_hint_relativeLayout = (RelativeLayout) findViewById(R.id.upload_file_hint_relativeLayout);
		findViewById(R.id.delete_imageView).setOnClickListener(this);
		upload_hint_pic_imageView = (ImageView) findViewById(R.id.upload_hint_pic_imageView);

		ll_materials_recommand = (LinearLayout) findViewById(R.id.ll_materials_recommand);
		rc_recommend_people = (CompanyGridView) findViewById(R.id.rc_recommend_people);
		tv_recommender_more = (TextView) findViewById(R.id.tv_recommender_more);
		tv_recommender_more.setOnClickListener(this);
		adapter = new myAdapter();
		rc_recommend_people.setAdapter(adapter);
		// Tapping a companion reuses that person's uploaded files for this material through
		// dealClick.
		rc_recommend_people.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent , View view , int position , long id)
			{

				dealClick(position);
			}
		});

		visa_application_linearlayout = (LinearLayout) findViewById(R.id.visa_application_linearlayout);
		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		listview_take_photo = (ListView) findViewById(R.id.listview_take_photo);
	}

	/**
	 * Replaces this material's files with those of the companion at position. It first sends a
	 * delete for every server file now in the grid, with its grid index as item, then decodes each
	 * of the companion's materials and uploads it. The deletes and uploads are sent one after
	 * another without waiting for replies, and each successful delete triggers getMaterialInfo.
	 */
	private void dealClick(int position)
	{
		// A second tap on the already chosen companion does nothing.
		if (position!=clickPosition) {
			for (int j=0;j<dataDrawable.size();j++) {
				if (dataDrawable.get(j).is_server_image) {
					getDelUploadFile(j,dataDrawable.get(j).material_id);
				}
			}
			// clickPosition changes before the redraw so the chosen companion is highlighted at
			// once.
			isreuse = true;
			clickPosition = position;
			adapter.notifyDataSetChanged();

			for (int i = 0; i<recommenddata.getClient_list().get(position).getUploadmaterials().size(); i++) {
				// The field sort keeps the index of the material being handled; the image branch
				// puts it into the message as num, which handler uses as the upload index.
				sort = i;
				final MaterialsReuseInfo item = recommenddata.getClient_list().get(position).getUploadmaterials().get(i);
				FileDecode_U mFileDecode_U = new FileDecode_U(this);
				// Anything other than png, jpg or jpeg is sent as the decoded Base64 text, not
				// resized. It goes at index dataDrawable.size() and carries
				// whatever mHeight and mWidth the last reused image left, which are empty at
				// first.
				if (!item.getExtension().equalsIgnoreCase("png") && !item.getExtension().equalsIgnoreCase("jpg") && !item.getExtension().equalsIgnoreCase("jpeg")) {
					mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
						@Override
						public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
							if (isSuccess) {
								String fileStream = decodeStream;
								mUploadFile_U.uploadFile(dataDrawable.size(), item.getExtension(), item.getMeterialtype(), item.getSort(), "", fileStream, mHeight, mWidth);

							}
						}
					});
				}else {
					// Turning isRunning off makes the upload listener refresh only for the
					// completion whose index equals item, the num of the last image that handler
					// uploaded.
					isRunning = false;
					mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
						@Override
						public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
							if (isSuccess) {
								// The decoded bytes are turned into a bitmap with pic_size_90 as
								// the requested width and height, and that bitmap, not the
								// original file, is what handler recompresses and uploads.
								int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
								// The bitmap travels in the message, so each upload gets its own
								// image.
								Bitmap bitmap = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);
								// A file that decodes to no picture is reported like a failed decode.
								if (bitmap == null) {
									Toast_U.showToast(VisaUploadPicturesActivity.this, "文件解密失败");
									return;
								}
								// what 1 is the only code handler acts on; the bundle carries the
								// material's sort, extension and type for uploadFile.
								Message message = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("sort", item.getSort());
								bundle.putString("extension", item.getExtension());
								bundle.putString("meterialtype", item.getMeterialtype());
								bundle.putInt("num",sort);
								message.what = 1;
								message.obj = bitmap;
								message.setData(bundle);
								LogUtils.Debug("uploadimage", "handler"+String.valueOf(item));
								handler.sendMessage(message);
							} else {
								Toast_U.showToast(VisaUploadPicturesActivity.this, "文件解密失败");
							}
						}
					});
				}
			}


		}

	}

	Bitmap bitmap;
	ArrayList<Bitmap> bitmaps;

	private void initData() {

		Log_U.Log_v("initData", "visa_person_status=" + visa_person_status);
		// The material_name extra is required: it is dereferenced here and in addDrawableData
		// without a null check.
		title_textView.setText(getIntent().getStringExtra("material_name"));

		String from = getIntent().getStringExtra("from");
		// The photo-product list is only requested for the photo material when the screen was
		// opened from "newpersondata".
		if (getIntent().getStringExtra("material_name").equals("照片")) {
			if (from!=null&&from.equals("newpersondata")) {
				getHallPhoto(productid, sub_order_id, countrycode, outTime, visaPersonCount);
			}
		}

		// Person status "4", "2" or "6" hides the save button, then upload status can override it:
		// "3" shows it and "2" hides it. For example, person status "4" with upload status "3"
		// ends with the button visible.
		if (visa_person_status != null && !visa_person_status.equals("")) {
			if (visa_person_status.equals("4") || (visa_person_status.equals("2")) || visa_person_status.equals("6")) {
				findViewById(R.id.next_button).setVisibility(View.GONE);
			}
		}
		if (visa_upload_status != null && !visa_upload_status.equals("")) {
			if (visa_upload_status.equals("3")){
				findViewById(R.id.next_button).setVisibility(View.VISIBLE);
			} else if (visa_upload_status.equals("2")) {
				findViewById(R.id.next_button).setVisibility(View.GONE);
			}
		}

		// dataDrawable must exist before getMaterialInfo runs, since that call clears it.
		dataDrawable = new ArrayList<DrawableData>();
		// Stored in a static field because the static ItemDetailFragment reads it in onCreateView.
		imageLoader = ImageLoader.getInstance();
		isreuse = false;
		// Both requests go out together and their replies may come back in either order, so
		// updateInitData and the reuse response each set the recommendation panel's visibility
		// from what they already have.
		getMaterialInfo();
		getMaterialRruseInfo();
		// 上传文件
		mUploadFile_U = new UploadFile_U(this, visa_class_id, sub_order_id, visa_person_id);
		mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {

			@Override
			public void onUploadListener(int index, String material_id, boolean isSuccess, String errorMessage) {
				if (isSuccess) {
					isUpdate = true;
					if (isRunning||item==index){
						LogUtils.Debug("uploadimage", "refesh"+String.valueOf(item));
						getMaterialInfo();
						isRunning = true;
					}


				} else {
					Toast_U.showToast(VisaUploadPicturesActivity.this, errorMessage);
				}
			}
		});

	}

	public void getHallPhoto(String productid, String sub_order_id, String countrycode, String outTime, int visaPersonCount) {
		// The arguments overwrite the fields read from the Intent; TakePhotoAdapter's button reads
		// these fields when it opens the order screens.
		this.sub_order_id = sub_order_id;
		this.countrycode = countrycode;
		this.productid = productid;
		this.outTime = outTime;
		this.visaPersonCount = visaPersonCount;
		HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
		HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
		hallPhotoRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
		hallPhotoRequestData.setProduct_id(productid);
		hallPhotoRequestData.setOrder_id(sub_order_id);
		// Type 2 in this request; the reply is a HallPhotoResponseVo, which only the one-argument
		// onResponse handles.
		hallPhotoRequestData.setType(2);
		hallPhotoRequestVo.setData(hallPhotoRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallPhotoResponseVo.class);
		mUpdateResponseImpl.startNet(url);

	}

	/**
	 * 发送获取伴随人资料信息
	 */
	private void getMaterialRruseInfo() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			CompanionReuseRequestVo reuseRequestVo = new CompanionReuseRequestVo();

			CompanionReuseData data = new CompanionReuseData();
			data.setUid(LoginServer_U.getInstance(this).getUserId());
			data.setSub_order_id(sub_order_id);
			// The web client id is taken straight from the Intent and not kept in a field; the
			// reply is handled in the CompanionReuseResponseVo branch of onResponse.
			data.setWebclient_id(getIntent().getStringExtra("webclientid"));
			data.setClass_id(visa_class_id);
			reuseRequestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, reuseRequestVo, Constants.GET_COMPANION_REUSE_INFO_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, reuseRequestVo, CompanionReuseResponseVo.class);
			mUpdateResponseImpl.startNet(url);

		} else {

			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void getMaterialInfo() {
		// Cleared first so it stays false if the request fails or is never sent.
		isUpload = false;
		// All three ids are needed; without any one of them only an error toast is shown and
		// nothing is sent.
		if (!TextUtils.isEmpty(sub_order_id) && !TextUtils.isEmpty(visa_class_id) && !TextUtils.isEmpty(visa_person_id)) {
			if (NetWorkInfo_U.isNetworkAvailable(this)) {
				// The list is emptied and pushed to the existing adapter so the grid shows nothing
				// while loading; on the first call there is no adapter yet.
				dataDrawable.clear();
				if (upload_photo_gridview.getAdapter() != null) {
					((UploadPicturesGridAdpter) upload_photo_gridview.getAdapter()).updateAdapter(dataDrawable);
				}
				// The dialog is closed by onResponse or onErrorResponse.
				showDialog();
				GetMaterialInfoRequestVo mGetMaterialInfoRequestVo = new GetMaterialInfoRequestVo();
				MaterialInfoRequestData data = new MaterialInfoRequestData();
				data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
				data.setSub_order_id(sub_order_id);
				data.setVisa_class_id(visa_class_id);
				data.setVisa_person_id(visa_person_id);
				mGetMaterialInfoRequestVo.setData(data);
				String url = URL_U.assemURLPlusStringAppKey(this, mGetMaterialInfoRequestVo, Constants.GET_MATERIAL_INFO_URL);
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetMaterialInfoRequestVo,
						GetMaterialInfoResponseVo.class);
				mUpdateResponseImpl.startNet(url);
			} else {
				Toast_U.showToast(this, R.string.net_work_error_str);
			}
		} else {
			Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_date_error));
		}
	}

	/**
	 * Asks the server to delete one uploaded file; posmaterials is sent as text in the item field,
	 * and a reply with isok "1" triggers a fresh getMaterialInfo.
	 */
	private void getDelUploadFile(int posmaterials,String material_id) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			GetDelUploadFileRequestVo mGetDelUploadFileRequestVo = new GetDelUploadFileRequestVo();
			DelUploadFileRequestData data = new DelUploadFileRequestData();
			data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			data.setSub_order_id(sub_order_id);
			data.setClass_id(visa_class_id);
			data.setVisa_person_id(visa_person_id);
			data.setMaterial_id(material_id);
			data.setItem(String.valueOf(posmaterials));
			mGetDelUploadFileRequestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetDelUploadFileRequestVo, Constants.HALL_DEL_FILE_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetDelUploadFileRequestVo,
					GetDelUploadFileResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void updateView(MaterialInfoResponseData mMaterialInfoResponseData) {
		// Order matters: updateText puts the sample list in the tag that updateSamplePic and
		// changeImageDesc read, and updateInitData rebuilds dataDrawable before updateGridView
		// binds it.
		updateText( mMaterialInfoResponseData );
		updateInitData(mMaterialInfoResponseData);
		updateGridView();
		updateSamplePic( mMaterialInfoResponseData.getImages()  );
	}

	private void updateInitData(MaterialInfoResponseData mMaterialInfoResponseData) {
		if (dataDrawable != null) {
			dataDrawable.clear();
		}

		// Once set, this flag is not cleared by later responses.
		if (String_U.equal(mMaterialInfoResponseData.getFile_relationship(), "1")) {
			isRelationshipOR = true;
		}
		filetype = mMaterialInfoResponseData.getFiletype();
		// filetype "2" shows the hint box but hides its picture.
		if (String_U.equal(filetype, "2")) {
			upload_file_hint_relativeLayout.setVisibility(View.VISIBLE);
			upload_hint_pic_imageView.setVisibility(View.GONE);
		}

		// ispass:2审核通过不可修改，3审核失败可修改
		String strIspass = mMaterialInfoResponseData.getIspass();
		Log_U.Log_e("updateInitData", "strIspass=" + strIspass);
		// Person status "4" with ispass "6" allows editing; otherwise person status "2", "4" or
		// "1", or ispass "2", forbids it, and everything else allows it. For example, status "3"
		// with ispass "3" is editable, and status "4" with ispass "3" is not.
		if (String_U.equal(visa_person_status, "4") && String_U.equal(strIspass, "6")) {
			uploadEnable = true;
		} else if (String_U.equal(visa_person_status, "2") || String_U.equal(visa_person_status, "4") || String_U.equal(visa_person_status, "1")
				|| String_U.equal(strIspass, "2")) {
			uploadEnable = false;
		} else {
			uploadEnable = true;
		}

		uploadDescList = mMaterialInfoResponseData.getUpload_standard();
		if (uploadDescList != null && uploadDescList.size() != 0) {
			iNeedUploadNum = uploadDescList.size();
		}

		String strCountLimit = mMaterialInfoResponseData.getLimitcount();
		// A limitcount that is not a whole number makes parseInt throw NumberFormatException.
		if (!TextUtils.isEmpty(strCountLimit)) {
			iLimitCount = Integer.parseInt(strCountLimit);
		} else {
			iLimitCount = MAX_PHOTO_NUM;
		}

		// 描述字段
		if (uploadDescList != null && uploadDescList.size() != 0) {
			for (int i = 0; i < iNeedUploadNum; i++) {
				UploadDesc mUploadDesc = uploadDescList.get(i);
				DrawableData mDrawableData = new DrawableData();
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.sort = mUploadDesc.getSort();
				mDrawableData.desc = mUploadDesc.getDesc();
				dataDrawable.add(dataDrawable.size(), mDrawableData);

			}
		}

		ArrayList<UploadImageInfo> uploadImageList = mMaterialInfoResponseData.getUploadmaterials();
		if (uploadImageList != null) {
			int iSize = uploadImageList.size();
			Log_U.Log_v("updateView", "iSize=" + iSize);

			// Any uploaded file hides the recommendation panel; with none, the panel is shown if
			// reuse data has already arrived and the highlight is cleared.
			if (iSize > 0) {
				isUpload = true;
				ll_materials_recommand.setVisibility(View.GONE);
			} else {
				// show reuseData
				if(recommenddata != null && recommenddata.getClient_list().size() >0){
					ll_materials_recommand.setVisibility(View.VISIBLE);
				}
				clickPosition = -1;
				adapter.notifyDataSetChanged();
				isUpload = false;
			}

			// Each server file fills the first required slot with the same sort key; files that
			// match none are appended after the slots. With required sorts "1" and "2" and server
			// files with sorts "2" and "9", slot 1 gets the first file and the second becomes
			// entry 2.
			for (int i = 0; i < iSize; i++) {
				UploadImageInfo mUploadImageInfo = uploadImageList.get(i);
				boolean isServerUpload = false;
				for (int j = 0; j < iNeedUploadNum; j++) {
					DrawableData drawableData = dataDrawable.get(j);
					if (drawableData != null && String_U.equal(drawableData.sort, mUploadImageInfo.getSort())) {
						drawableData.is_server_image = true;
						drawableData.image_path = mUploadImageInfo.getImagesourceurl();
						drawableData.material_id = mUploadImageInfo.getUploadmaterialid();
						drawableData.adultresult = mUploadImageInfo.getAdultresult();
						drawableData.extension = mUploadImageInfo.getExtension();
						isServerUpload = true;
						break;
					}
				}
				if (!isServerUpload) {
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

		// The add slot is only added when editing is allowed and the list is below the limit; with
		// limit 3 and entries for two slots plus one extra file, there is no add slot.
		if (uploadEnable && iLimitCount > dataDrawable.size()) {
			DrawableData mDefaultDrawableData = new DrawableData();
			mDefaultDrawableData.is_uploaded = false;
			mDefaultDrawableData.is_server_image = false;
			mDefaultDrawableData.image_path = ADD_PIC;
			mDefaultDrawableData.sort = "";
			dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
		}


		// In read-only mode only entries with a material_id, that is server files, are kept, and
		// dataDrawable becomes a new list that updateGridView then hands to the adapter.
		if (!uploadEnable) {
			int iSize = dataDrawable.size();
			ArrayList<DrawableData> showDrawable = new ArrayList<DrawableData>();
			for (int i = 0; i < iSize; i++) {
				DrawableData mDrawableData = dataDrawable.get(i);
				if (!TextUtils.isEmpty(mDrawableData.material_id)) {
					showDrawable.add(mDrawableData);
				}
			}
			dataDrawable = showDrawable;
		}
	}

	private void updateText(MaterialInfoResponseData mMaterialInfoResponseData) {
		// Requirements are joined as numbered lines, "1.first" then "2.second", with no newline
		// after the last.
		ArrayList<UploadDesc> descList = mMaterialInfoResponseData.getContents();
		StringBuffer sbUploadDesc = new StringBuffer();
		if (descList != null && descList.size() != 0) {
			int iSize = descList.size();
			for (int i = 0; i < iSize; i++) {
				UploadDesc mUploadDesc = descList.get(i);
				sbUploadDesc.append(String.valueOf(i + 1));
				sbUploadDesc.append(".");
				sbUploadDesc.append(mUploadDesc.getDesc());
				if (i != iSize - 1) {
					sbUploadDesc.append("\n");
				}
			}
		}

		// ispass "3" is the failed-review case: the title and a tappable text appear, the
		// requirements move into that text's tag for the dialog in onClick, and the main text
		// shows the red numbered review findings. With no findings, the main text keeps what it
		// showed before.
		if (String_U.equal(mMaterialInfoResponseData.getIspass(), "3")) {
			info_title_textview.setVisibility(View.VISIBLE);
			info_invisibile_text_textview.setVisibility(View.VISIBLE);
			info_invisibile_text_textview.setOnClickListener(this);
			info_invisibile_text_textview.setTag(sbUploadDesc.toString());
			info_title_textview.setText(mMaterialInfoResponseData.getClassname() + getString(R.string.newuploadpicturesactivity_shenhe_faild));

			ArrayList<AdultInfo> adultList = mMaterialInfoResponseData.getAdultinfos();
			if (adultList != null && adultList.size() != 0) {
				int iSize = adultList.size();
				StringBuffer sbAdultinfo = new StringBuffer();
				for (int i = 0; i < iSize; i++) {
					AdultInfo mAdultInfo = adultList.get(i);
					sbAdultinfo.append(String.valueOf(i + 1));
					sbAdultinfo.append(".");
					sbAdultinfo.append(mAdultInfo.getTitle());
					if (i != iSize - 1) {
						sbAdultinfo.append("\n");
					}
				}
				info_text_textview.setText(sbAdultinfo.toString());
				info_text_textview.setTextColor(getResources().getColor(R.color.red_visa_order));
			}
		} else {
			info_text_textview.setText(sbUploadDesc.toString());
		}

		// The sample list is kept as this view's tag; changeImageDesc, onPageSelected and the next
		// arrow read it back from there.
		info_requirement_textview.setTag(mMaterialInfoResponseData.getImages());
	}

	private void updateSamplePic(ArrayList<SimpleImage> simpleImageList) {
		// The list must not be null. The pager is shown when samples exist but is not hidden here
		// when there are none.
		if (simpleImageList.size() > 0) {
			detail_item_viewpager.setVisibility(View.VISIBLE);
		}

		// A new adapter is built on every response, so the pager restarts at the first sample.
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), this, simpleImageList);
		detail_item_viewpager.setAdapter(mAdapter);
		detail_item_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changeImageDesc(position);

				Log_U.Log_e("", "onPageSelected -->> arg0=" + position+detail_item_viewpager.getChildCount());

				@SuppressWarnings("unchecked")
				ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
				int iCount = 0;
				if (simpleImageList != null) {
					iCount = simpleImageList.size();
				}
				// With three samples, page 0 shows only the next arrow, page 1 shows both and page
				// 2 shows only the previous arrow.
				if (position == 0) {
					next_imageView.setVisibility(View.VISIBLE);
					last_imageView.setVisibility(View.GONE);
				} else if (position == iCount - 1) {
					next_imageView.setVisibility(View.GONE);
					last_imageView.setVisibility(View.VISIBLE);
				} else {
					next_imageView.setVisibility(View.VISIBLE);
					last_imageView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log_U.Log_v("", "onPageScrolled -->> arg0=" + position + ",arg1=" + positionOffset + ",arg2=" + positionOffsetPixels);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log_U.Log_v("", "onPageScrollStateChanged -->> arg0=" + state);

			}
		});
		detail_item_viewpager.setCurrentItem(0);
		// Called directly so the first sample's text appears without relying on a page change
		// event.
		changeImageDesc(0);

		// More than one sample means there is a page to go forward to.
		if (simpleImageList.size() > 1)
			next_imageView.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	private void changeImageDesc(int position) {
		// Each early return leaves the previous requirement text in place.
		ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
		if (simpleImageList == null || simpleImageList.size() == 0) {
			return;
		}

		SimpleImage mSimpleImage = simpleImageList.get(position);
		if (mSimpleImage == null) {
			return;
		}

		ArrayList<Imagedesc> descList = mSimpleImage.getImagedescs();
		if (descList == null || descList.size() == 0) {
			return;
		}

		int iSize = descList.size();
		StringBuffer sbImagedesc = new StringBuffer();
		for (int i = 0; i < iSize; i++) {
			Imagedesc mImagedesc = descList.get(i);
			// Lines are numbered with each description's own sortnum rather than its position.
			sbImagedesc.append(mImagedesc.getSortnum());
			sbImagedesc.append(".");
			sbImagedesc.append(mImagedesc.getDesc());
			if (i != iSize - 1) {
				sbImagedesc.append("\n");
			}
		}
		info_requirement_textview.setText(sbImagedesc.toString());
	}

	private void updateGridView() {
		// The old cells are dropped before the adapter is replaced or told that dataDrawable
		// changed.
		upload_photo_gridview.removeAllViewsInLayout();
		mUploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
		if (mUploadPicturesGridAdpter == null) {
			// The adapter is created once and later only receives the current dataDrawable
			// reference, which updateInitData may have replaced.
			upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this, dataDrawable));
		} else {
			mUploadPicturesGridAdpter.updateAdapter(dataDrawable);
		}

		upload_photo_gridview.setNumColumns(3);
		// The listener is set again on every refresh. In read-only mode a tap previews; when
		// editing, an empty or add slot opens the picker unless currentNodeStatus is set, and a
		// filled slot previews.
		upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!uploadEnable) {
					imagePreview(position);
				} else {
					selectIndex = position;
					DrawableData mDrawableData = dataDrawable.get(position);
					if (String_U.equal(mDrawableData.image_path, ADD_PIC) || TextUtils.isEmpty(mDrawableData.image_path)) {
						if (!currentNodeStatus) {
							selectImageFromLocal();
						}
					} else {
						imagePreview(position);
					}
				}
			}
		});
	}

	private void imagePreview(int position) {
		// When editing, only entries with a material_id are previewed, and the tapped position is
		// mapped into that shorter list. In the list [empty slot, file A, file B, add], a tap on
		// entry 2 previews [A, B] at index 1. Position is only remapped when the tapped entry
		// itself has a material_id.
		ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();
		if (uploadEnable) {
			int iSize = dataDrawable.size();
			for (int i = 0; i < iSize; i++) {
				DrawableData mDrawableData = dataDrawable.get(i);
				if (!TextUtils.isEmpty(mDrawableData.material_id)) {
					previewDrawable.add(dataDrawable.get(i));
					if (i == position) {
						position = previewDrawable.size() - 1;
					}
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

	// 从手机相册和内部存储选择图片
	private void selectImageFromLocal() {
		// The popup is built the first time and reused; its items come from take_pic_array and are
		// handled by position in onPopListViewItemClick.
		if (popWindow == null) {
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);
			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			String[] assocArr = getResources().getStringArray(R.array.take_pic_array);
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

			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}

		popWindow.show();
	}

	private String getExtension(String filePath) {
		// Returns the text after the last dot, so "/dcim/photo.JPG" gives "JPG", which callers
		// compare ignoring case. A path with no dot gives back the whole path, since lastIndexOf
		// returns -1.
		int iDoc = filePath.lastIndexOf(".");
		String extension = filePath.substring(iDoc + 1, filePath.length());
		Log_U.Log_v("uploadFile", "extension=" + extension);

		return extension;
	}

	private String getImagePath(int requestCode, int resultCode, Intent intent) {
		String fileName = "";

		// A null Intent is taken to be a camera result, since the camera wrote to EXTRA_OUTPUT. It
		// returns CAMER_PHOTO_PATH when Environment_U reports the card usable, and an empty string
		// otherwise.
		if (intent == null) {
			if (Environment_U.isSdCardEnable()) {
				fileName = CAMER_PHOTO_PATH;
				Log_U.Log_v("", "getImagePath -->> EXTRA_OUTPUT=" + fileName);

			}
			return fileName;
		} else {
			final Uri selectedImage = intent.getData();
			// A gallery result is resolved from its Uri to a file path through
			// String_U.getRealFilePath.
			fileName = String_U.getRealFilePath(mActivity, selectedImage);

			return fileName;
		}
	}

	private String getFilePath(Context context, Intent data) {

		Uri uri = data.getData();

		// A content Uri is resolved through its "_data" column; an exception or an empty cursor
		// gives null. A file Uri gives its path, and any other scheme gives null, which
		// isSelectEnable turns into the selection-failed toast.
		if ("content".equalsIgnoreCase(data.getScheme())) {

			String[] projection = { "_data" };

			Cursor cursor = null;

			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");

				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
				// Eat it
			}
		}

		else if ("file".equalsIgnoreCase(data.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	//定义了一个回调接口
	private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (popWindow != null) {
				popWindow.dismiss();
			}

			// Item 0 opens the camera, 1 the gallery and 2 the document chooser; the popup is
			// dismissed first in every case.
			switch (position) {
			case 0:
				showTakePhoto();
				break;

			case 1:
				Intent intentMapDepot = new Intent();
				intentMapDepot.setAction(Intent.ACTION_PICK);
				intentMapDepot.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// The gallery result shares IMAGES_MEDIA with the camera and arrives with a
				// non-null Intent.
				startActivityForResult(intentMapDepot, IMAGES_MEDIA);
				break;

			case 2:
				// Materials with filetype "1" take only pictures, so the document item just shows
				// a hint.
				if (String_U.equal(filetype, "1")) {
					// 选择图片
					Toast_U.showToast(VisaUploadPicturesActivity.this, getString(R.string.newuploadpicturesactivity_select_pic));
				} else {
					// 选择文件
					showFileChooser();
				}

				break;

			default:
				break;
			}
		}
	};

	private void showTakePhoto(){
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time to the millisecond, seventeen digits, plus ".jpg", so
		// each shot gets a new file.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = new Date(System.currentTimeMillis());
		String str = format.format(date);
		CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + "." + PHOTO_EXTENSION;
		Uri  photoUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
		}else {
			photoUri =Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(cameraIntent, IMAGES_MEDIA);
	}

	private void showFileChooser() {
		// Any MIME type may be chosen; isSelectEnable later filters by extension and size.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try {
			startActivityForResult(Intent.createChooser(intent, getString(R.string.newuploadpicturesactivity_select_file_to_upload)), FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_install_file_manager));
		}
	}

	private void addDrawableData(String strName) {
		// The analytics event depends on whether this is the photo material.
		if(getIntent().getStringExtra("material_name").equals("照片")){
			GoogleGTM_U.sendV3event("visahall_photo upload", "upload","click", 0);
		}else{
			GoogleGTM_U.sendV3event("visahall_individual data uploading", "upload","click", 0);
		}
		isreuse = false;
		if (!TextUtils.isEmpty(strName)) {
			String extension = getExtension(strName);
			DrawableData mDrawableData = dataDrawable.get(selectIndex);
			// When the limit is above the number of required slots and the chosen slot is the last
			// entry, the add slot becomes the picked file and a new add slot is appended. With
			// limit 5, two required slots and list [slot, slot, add], choosing entry 2 makes it
			// the file and puts a new add slot at entry 3.
			if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) {
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.image_path = strName;
				mDrawableData.extension = extension;
				mDrawableData.adultresult = "";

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
				mDrawableData.adultresult = "";
			}

			// The file is read, encoded and handed to the uploader on this thread; the grid is
			// rebuilt only when the upload listener fetches the material info again.
			showUploadDialog();
			getUploadFile(mUploadFile_U, selectIndex, mDrawableData.sort, mDrawableData.image_path);
		}
	}

	private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort, String filePath) {
		// This local ba shadows the field of the same name, which is left unchanged.
		byte[] ba;
		String strExtension = getExtension(filePath);
		String strHeight = "";
		String strtWidth = "";
		String strFileType = "2";
		// Pictures are sent as file type "1": decoded, recompressed as JPEG at quality 50 and sent
		// with the decoded height and width. Any other file, say "scan.pdf", is sent as type "2"
		// with its raw bytes and empty dimensions.
		if (strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg") || strExtension.equalsIgnoreCase("jpeg")) {
			strFileType = "1";

			Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
			ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
			try{
				// An OutOfMemoryError during compression is only printed, and whatever bytes were
				// written so far are still uploaded.
				bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
			} catch (OutOfMemoryError oom) {
				oom.printStackTrace();
			} finally {
				IO_U.closeIO(bOutStream);
			}
			ba = bOutStream.toByteArray();
			strHeight = String.valueOf(bitmapOrg.getHeight());
			strtWidth = String.valueOf(bitmapOrg.getWidth());
		} else {
			ba = mUploadFile_U.readFile(filePath);
		}

		// Base64.DEFAULT breaks the text into lines of 76 characters.
		String fileStream = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
		Log_U.Log_v("", "fileStream.length=" + fileStream.length());
		mUploadFile_U.uploadFile(item, strExtension, strFileType, sort, "", fileStream, strHeight, strtWidth);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log_U.Log_v("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);

		// Cancelled results are ignored; each accepted path must pass isSelectEnable before it
		// fills the selected slot.
		if (resultCode == RESULT_OK) {
			String strName;
			switch (requestCode) {

			// 图片
			case IMAGES_MEDIA:
				strName = getImagePath(requestCode, resultCode, data);
				if (isSelectEnable(strName)) {
					addDrawableData(strName);
				}
				break;

			// 文件
			case FILE_SELECT_CODE:
				strName = getFilePath(this, data);
				if (isSelectEnable(strName)) {
					addDrawableData(strName);
				}

				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;

		case R.id.delete_imageView:
			// The hint box slides out, and it is removed from the layout 300 ms later, when the
			// bottom_out animation has had time to run.
			if (upload_file_hint_relativeLayout.isShown()) {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
				upload_file_hint_relativeLayout.startAnimation(animation);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						upload_file_hint_relativeLayout.setVisibility(View.GONE);
						upload_file_hint_relativeLayout.clearAnimation();
					}
				}, 300);
			}
			break;

		case R.id.top_title_right_imageButton:
			GoogleGTM_U.sendV3event("visahall_individual data uploading", "customer service","click", 0);

			// Sets the chat parameters before either chat screen is opened.
			XNTalker_U.noProductParams(this,   "shouhou", "");

			if (Constants.ChatIsOpenLogin) {
				Utils.startChatActivity(this);
			} else {
				startActivity(new Intent(this, ChatActivity.class));
			}

			break;

		case R.id.info_invisibile_text_textview:
			// The dialog shows the requirement text that updateText put in this view's tag.
			final MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.newuploadpicturesactivity_up_yaoqiu), String.valueOf(info_invisibile_text_textview.getTag()),
					getString(R.string.newuploadpicturesactivity_sure), null,1);
			myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnRightClickListener(MyDialog dialog) {

				}

				@Override
				public void setOnLeftClickListener(MyDialog mMyDialog) {
					myDialog.dismiss();
				}


			});
			myDialog.show();
			break;
		case R.id.last_imageView:
			int iCurrentItem = detail_item_viewpager.getCurrentItem();
			// The arrows move the pager one page at a time and stop at the first and last sample.
			if (iCurrentItem > 0) {
				detail_item_viewpager.setCurrentItem(iCurrentItem - 1, true);
			}
			break;

		case R.id.next_imageView:
			int iCurrentItem2 = detail_item_viewpager.getCurrentItem();
			@SuppressWarnings("unchecked")
			ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
			if (simpleImageList != null && simpleImageList.size() > 0) {
				if (iCurrentItem2 < simpleImageList.size() - 1) {
					detail_item_viewpager.setCurrentItem(iCurrentItem2 + 1, true);
				}
			}

			break;

		case R.id.next_button:
			GoogleGTM_U.sendV3event("visahall_individual data uploading", "confirm the preservation","click", 0);
			// Goes through onBackPressed so saving reports the same result as leaving with the
			// back key.
			onBackPressed();
			break;

		case R.id.tv_recommender_more:
			// Shows every companion instead of the first four and hides the "more" link.
			adapter.setData(recommenddata.getClient_list());
			tv_recommender_more.setVisibility(View.GONE);
			break;
		default:

			break;
		}
	}

	private boolean isSelectEnable(String filePath) {
		// Each rejection queues a toast on mHandler and returns false.
		if (TextUtils.isEmpty(filePath)) {
			Message msg = new Message();
			msg.what = HANDLE_SHOW_TOAST;
			msg.obj = getString(R.string.newuploadpicturesactivity_select_file_faild);
			mHandler.sendMessage(msg);
			return false;
		}

		String fileExtension = getExtension(filePath);
		// Only Word, Excel, PDF, PNG and JPEG files pass; anything else gets the same toast text
		// as an oversized file.
		if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")
				|| fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
		} else {
			Message msg = new Message();
			msg.what = HANDLE_SHOW_TOAST;
			msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
			mHandler.sendMessage(msg);

			return false;
		}

		try {
			FileInputStream in = new FileInputStream(filePath);
			int fileSize = in.available();
			Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);

			// Files over 8 MiB, 8,388,608 bytes, are rejected; the size is what
			// FileInputStream.available reports for the unread file.
			if (fileSize > 8 * 1024 * 1024) {
				Message msg = new Message();
				msg.what = HANDLE_SHOW_TOAST;
				msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
				mHandler.sendMessage(msg);

				return false;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		// Without a change the default result, RESULT_CANCELED, is left in place.
		if (isUpdate) {
			Intent mIntent = new Intent();
			mIntent.putExtra("classid", visa_class_id);
			mIntent.putExtra("is_upload", isUpload);
			setResult(RESULT_OK, mIntent);
		}

		super.onBackPressed();
	}

	/**
	 * Pages one ItemDetailFragment per sample image; the page count is fixed from the list given
	 * to the constructor.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		private Context mContext;
		private ArrayList<SimpleImage> mData;
		private int mCount;

		public ImagePagerAdapter(FragmentManager fm, Context context, ArrayList<SimpleImage> data) {
			super(fm);
			mContext = context;
			mData = data;
			mCount = data.size();
		}

		public void updateAdapter(ArrayList<SimpleImage> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is built for each requested page, holding the sample it shows.
			Fragment mItemDetailFragment = new ItemDetailFragment(mContext,position,mData.get(position));
			return mItemDetailFragment;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return String.valueOf(position);
		}
	}

	@SuppressLint("ValidFragment")
	public static class ItemDetailFragment extends Fragment {
		private SimpleImage drawableData;
		private DisplayImageOptions options;

		public ItemDetailFragment(Context mContext,int position,SimpleImage mDrawableData) {
			this.drawableData = mDrawableData;
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(
					R.drawable.application_default)
			.showImageForEmptyUri(
					R.drawable.application_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log_U.SystemOut("fragment----------->onCreate");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

			View view=inflater.inflate(R.layout.item_imageview, null);
			ImageView item_photo_imageView = (ImageView) view.findViewById(R.id.single_item_detai_imageView);

			Log_U.Log_v("ItemDetailFragment", "imageurl=" + drawableData.getImageurl());
			imageLoader.displayImage(drawableData.getImageurl(), item_photo_imageView,options,new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
				}
			});
			return view;
		}
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

	}

	/**
	 * Caches the views of one grid cell so recycled cells skip findViewById.
	 */
	private static class UploadPicturesHolder {
		private LinearLayout upload_frameLayout;
		private ImageView upload_imageView;
		private ImageView float_imageView;
		private TextView hint_textView;
		// 删除phto imageview
		private ImageView delete_imageView;
		// 或text
		private TextView huotextview;

		private TextView reset;
	}
	/**
	 * Backs the recommendation grid with its own copy of the companion list; setData clears and
	 * copies, then redraws.
	 */
	private class myAdapter extends BaseAdapter
	{
		private ArrayList<CompanionReuseResponseData> lists ;

		public myAdapter() {
			this.lists = new ArrayList<CompanionReuseResponseData>();
		}

		public void setData(ArrayList<CompanionReuseResponseData> list) {
			lists.clear();
			lists.addAll(list);
			adapter.notifyDataSetChanged();
		}

		@Override public int getCount()
		{
			return lists.size();
		}

		@Override public Object getItem(int position)
		{
			return lists.get(position);
		}

		@Override public long getItemId(int position)
		{
			return position;
		}

		@Override public View getView(final int position , View convertView , ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView==null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(VisaUploadPicturesActivity.this).inflate(R.layout.metrails_recommend_item,null);
				holder.ll_all = (LinearLayout)convertView.findViewById(R.id.ll_all);
				holder.tv_people = (TextView)convertView.findViewById(R.id.tv_people);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}

			final CompanionReuseResponseData item = lists.get(position);
			if (item.getClient_name() != null&& !item.getClient_name().equals("")) {
				// Names longer than four characters show their first three followed by "...", so a
				// five-letter name becomes three letters and "..."; four-letter names are shown
				// whole.
				if (item.getClient_name().length()>4) {
					holder.tv_people.setText(item.getClient_name().substring(0,3)+"...");
				} else {
					holder.tv_people.setText(item.getClient_name());
				}

			}

			// Only the companion whose files were reused is drawn in the highlight colour and
			// background.
			if (clickPosition != -1&&clickPosition == position) {
				holder.tv_people.setTextColor(Color.parseColor("#7744cc"));
				holder.ll_all.setBackgroundResource(R.drawable.bg_materials_recommand_pressed);
			}else {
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

	/**
	 * Draws dataDrawable in the upload grid. Thumbnails are produced on a pool of two threads,
	 * kept in an LRU memory cache keyed by material id for server files and by path for local
	 * files, and delivered on the UI thread.
	 */
	private class UploadPicturesGridAdpter extends BaseAdapter {
		private Context context;
		private ArrayList<DrawableData> imageList;
		private LayoutInflater mLayoutInflater;
		private LRULimitedMemoryCache mMemoryCache;
		private ExecutorService mImageThreadPool = null;

		public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images) {
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = mContext;
			imageList = upload_images;
			// The cache and the pool belong to this adapter, which updateGridView creates once per
			// activity.
			mMemoryCache = new LRULimitedMemoryCache(10);

			mImageThreadPool = getThreadPool();
		}

		public void updateAdapter(ArrayList<DrawableData> uploadImageList) {
			imageList = uploadImageList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public DrawableData getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			UploadPicturesHolder viewHolder;
			if (view == null) {
				viewHolder = new UploadPicturesHolder();
				view = mLayoutInflater.inflate(R.layout.visa_item_upload_picture, parent, false);
				viewHolder.upload_frameLayout = (LinearLayout) view.findViewById(R.id.upload_frameLayout);
				viewHolder.upload_imageView = (ImageView) view.findViewById(R.id.upload_imageView);
				viewHolder.float_imageView = (ImageView) view.findViewById(R.id.float_imageView);
				viewHolder.hint_textView = (TextView) view.findViewById(R.id.hint_textView);
				viewHolder.delete_imageView = (ImageView) view.findViewById(R.id.delete_imageView);
				viewHolder.huotextview = (TextView) view.findViewById(R.id.huotextview);
				viewHolder.reset = (TextView) view.findViewById(R.id.reset);
				view.setTag(viewHolder);
			} else {
				viewHolder = (UploadPicturesHolder) view.getTag();
			}

			final DrawableData mUploadImage = getItem(position);
			viewHolder.hint_textView.setTag(mUploadImage);
			// In an "or" relationship every cell after the first shows the huotextview text.
			if (isRelationshipOR) {
				if (position == 0) {
					viewHolder.huotextview.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.huotextview.setVisibility(View.VISIBLE);
				}
			}

			// img show delete
			if (uploadEnable && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
				viewHolder.delete_imageView.setVisibility(View.VISIBLE);
				viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (uploadEnable) {

							showDelPicDialog(position, mUploadImage);
						}
					}
				});
			} else {
				viewHolder.delete_imageView.setVisibility(View.GONE);
			}

			// Recycled cells are first reset to the camera icon and the plain gray border so
			// nothing from an earlier entry remains.
			viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera));
			viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.visa_scan_passport_boder);
			viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));

			showImage(position, viewHolder.upload_frameLayout, viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage,viewHolder.reset);

			return view;
		}

		private void showImage(final int position, LinearLayout upload_frameLayout, final ImageView upload_imageView, final TextView hint_textView, final DrawableData mUploadImage, TextView reset) {
			hint_textView.setText(mUploadImage.desc);
			// Reset deletes this cell's server file and opens the picker for the same position,
			// without waiting for the delete's reply.
			reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					selectIndex = position;
					clickPosition=-1;
					getDelUploadFile(position,mUploadImage.material_id);
					selectImageFromLocal();
				}
			});
			if (mUploadImage.is_server_image) {
				// The material id is stored as the view's tag because decodeFile reads its cache
				// key from there.
				upload_imageView.setTag(mUploadImage.material_id);
				Log_U.Log_v("serverImage", "material_id=" + mUploadImage.material_id);
				// adultresult:3审核失败显示红框红字
				if (String_U.equal(mUploadImage.adultresult, "3")) {
					upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_red_selector);
					hint_textView.setTextColor(getResources().getColor(R.color.red_visa_order));
					reset.setVisibility(View.GONE);
				} else {
					reset.setVisibility(View.GONE);
				}

				// image
				if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("jpeg")) {
					Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
					if (bitmap != null) {
						upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						upload_imageView.setImageBitmap(bitmap);
						Image_U.setFadeInImage(upload_imageView, context);
					} else {
						// Server pictures are fetched through FileDecode_U from image_path and
						// cached by material id.
						decodeFile(upload_imageView,mUploadImage.image_path, new OnImageLoaderListener() {

							@Override
							public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {

								if (bitmap != null) {
									mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
									mImageView.setImageBitmap(bitmap);
									Image_U.setFadeInImage(upload_imageView, context);
								} else {
									mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
								}
							}
						});
					}
				} else {
					setFileImage(upload_imageView, mUploadImage);
				}
			} else {
				// Empty and add slots show the camera icon; the "add more" text appears only when
				// the slot has no description of its own.
				if (TextUtils.isEmpty(mUploadImage.image_path) || String_U.equal(mUploadImage.image_path, ADD_PIC)) {
					upload_imageView.setImageBitmap(null);
					upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera));
					if (TextUtils.isEmpty(mUploadImage.desc)) {
						hint_textView.setVisibility(View.VISIBLE);
						hint_textView.setText(ADD_TEXT);
					}
					reset.setVisibility(View.GONE);
				} else {
					upload_imageView.setTag(mUploadImage.image_path);
					if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("jpeg")) {
						Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
						if (bitmap != null) {
							upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							upload_imageView.setImageBitmap(bitmap);
							Image_U.setFadeInImage(upload_imageView, context);
						} else {
							// Local pictures not yet uploaded are thumbnailed from the path, which
							// is also their cache key.
							loadBitmap(upload_imageView,mUploadImage.image_path, new OnImageLoaderListener() {

								@Override
								public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
									Log_U.SystemOut("onImageLoaderListener: onImageLoader -->> mImageView=" + mImageView + "--->bitmap = " + bitmap +", position=" + position);
									if (String_U.equal(strImagePath, ADD_PIC)) {
										upload_imageView.setImageBitmap(null);
										mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
										upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
										hint_textView.setVisibility(View.VISIBLE);
										hint_textView.setText(ADD_TEXT);
									} else if (bitmap != null) {
										mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
										upload_imageView.setImageBitmap(bitmap);
										Image_U.setFadeInImage(upload_imageView, context);
									} else {
										upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
									}
								}
							});
						}
					} else {
						setFileImage(upload_imageView, mUploadImage);
					}
				}
			}
		}

		public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
			Log_U.Log_d("UploadPhotoGridAdpter", "addBitmapToMemoryCache-->> key=" + key);
			Log_U.SystemOut("alex add ---->key = " + key + "---->bitmap = " + bitmap);
			mMemoryCache.put(key, bitmap);
		}

		public Bitmap getBitmapFromMemCache(String key) {
			return mMemoryCache.get(key);
		}

		/**
		 * Creates a fixed pool of two threads on the first call and returns the same pool
		 * afterwards.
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
		 * Shows a cached bitmap at once, otherwise a placeholder while a pool thread decodes the
		 * file. The key comes from the view's tag, so the caller must set it first. The Handler is
		 * created on the calling UI thread so the listener runs there. It returns null in both
		 * cases; the result comes only through the listener.
		 */
		private Bitmap decodeFile(final ImageView imageView, final String imageStream, final OnImageLoaderListener imageLoaderListener) {
			final String imageKey = (String) imageView.getTag();
			final Bitmap bitmap = getBitmapFromMemCache(imageKey);
			Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);

			if (bitmap != null) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			} else {
				imageView.setImageResource(R.drawable.default_photo_color);
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap )msg.obj, imageKey);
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
								if (isSuccess) {

									int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
									// The decoded text is turned into a bitmap with pic_size_90 as
									// the requested width and height and cached before the message
									// is sent; a failed decode sends null, which the listener
									// shows as default_photo_color.
									Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);
									Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
									if (bitmapOrg != null) {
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
		 * Same flow as decodeFile, but it reads a local file as a pic_size_90 thumbnail and takes
		 * the cache key from the path argument; it returns null, and the bitmap arrives through
		 * the listener.
		 */
		public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener) {
			final Bitmap bitmap = getBitmapFromMemCache(imageKey);
			Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);

			if (bitmap != null) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			} else {
				imageView.setImageResource(R.drawable.default_photo_color);
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap )msg.obj, imageKey);
					}
				};

				mImageThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						Message msg = handler.obtainMessage();
						int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
						Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);
						Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
						msg.obj = bitmapOrg;
						handler.sendMessage(msg);
						// The message is sent before the bitmap is cached; a null thumbnail is not
						// cached.
						if (bitmapOrg != null) {
							addBitmapToMemoryCache(imageKey, bitmapOrg);
						}
					}
				});
			}
			return null;
		}

		private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData) {
			int iDrawable = 0;
			// Word, Excel and PDF files get their own icons, anything else the generic file icon.
			if (drawableData.extension.equalsIgnoreCase("doc") || drawableData.extension.equalsIgnoreCase("docx")) {
				iDrawable = R.drawable.file_word;
			} else if (drawableData.extension.equalsIgnoreCase("xls") || drawableData.extension.equalsIgnoreCase("xlsx")) {
				iDrawable = R.drawable.file_excel;
			} else if (drawableData.extension.equalsIgnoreCase("pdf")) {
				iDrawable = R.drawable.file_pdf;
			} else {
				iDrawable = R.drawable.icon_file;
			}

			item_photo_imageView.setImageDrawable(context.getResources().getDrawable(iDrawable));
			item_photo_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}

	}

	private void showDelPicDialog(final int position, final DrawableData itemInfo) {
		final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
		// The dialog is shown before its content view is set, so the views looked up below already
		// exist.
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);
		((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView)).setText(R.string.newuploadpicturesactivity_isdelet);
		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming clears the companion highlight and asks the server to delete the
				// file; the grid changes only when the delete reply triggers getMaterialInfo.
				clickPosition=-1;
				getDelUploadFile(position,itemInfo.material_id);
				myDialog.dismiss();
			}
		});
	}

	private void deleteItemPic(int iIndex) {
		Log_U.Log_i("", "deleteItemPic-->> position=" + iIndex);
		if (iIndex > iNeedUploadNum - 1) {
			dataDrawable.remove(iIndex);
			int index = 0;
			int size = dataDrawable.size();
			ArrayList<DrawableData> tempData = new ArrayList<DrawableData>();
			for (int i = 0; i < size; i++) {
				DrawableData drawableData = dataDrawable.get(i);
				if (drawableData != null) {
					DrawableData mDrawableData = dataDrawable.get(i);
					tempData.add(index, mDrawableData);
					index++;
				}
			}
			dataDrawable = tempData;
		} else {
			UploadDesc mUploadDesc = uploadDescList.get(iIndex);
			DrawableData mDrawableData = dataDrawable.get(iIndex);
			mDrawableData.is_uploaded = false;
			mDrawableData.is_server_image = false;
			mDrawableData.image_path = ADD_PIC;
			mDrawableData.material_id = "";
			mDrawableData.sort = mUploadDesc.getSort();
			mDrawableData.desc = mUploadDesc.getDesc();

			dataDrawable.set(iIndex, mDrawableData);
		}

		updateGridView();
	}

	/**
	 * Created with the activity on the UI thread, so the toasts queued by isSelectEnable are shown
	 * there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case HANDLE_SHOW_TOAST:
				Toast_U.showToast(VisaUploadPicturesActivity.this, String.valueOf(msg.obj));
				break;
			case HANDLE_UPDATE_GRID:
				dismissDialog();
				updateGridView();
				break;
			}
		}
	};

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

		if(responseVo instanceof GetMaterialInfoResponseVo){
			dismissDialog();
			GetMaterialInfoResponseVo mGetMaterialInfoResponseVo = (GetMaterialInfoResponseVo) responseVo;

			// 100000 is the success code checked by every response branch here.
			if (mGetMaterialInfoResponseVo.getCode() == 100000) {
				MaterialInfoResponseData mMaterialInfoResponseData = mGetMaterialInfoResponseVo.getData();
				if (mMaterialInfoResponseData != null) {
					updateView(mMaterialInfoResponseData);
				}
			} else {
				toastError();
			}
		} else if(responseVo instanceof GetDelUploadFileResponseVo){
			dismissDialog();
			GetDelUploadFileResponseVo mGetDelUploadFileResponseVo = (GetDelUploadFileResponseVo) responseVo;

			if (mGetDelUploadFileResponseVo.getCode() == 100000) {
				DelUploadFileResponseData mDelUploadFileResponseData = mGetDelUploadFileResponseVo.getData();
				if (mDelUploadFileResponseData != null) {
					String strIsok = mDelUploadFileResponseData.getIsok();
					// Only isok "1" counts as deleted; any other value leaves the grid as it is,
					// with no message.
					if (!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok, "1")) {
						isUpdate = true;
						isreuse = false;

						Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_del_pic));

						getMaterialInfo();
					}
				}
			} else {
				toastError();
			}
		} else if(responseVo instanceof CompanionReuseResponseVo){ //  COMPANION_REUSE_INFO_URL
			dismissDialog();
			CompanionReuseResponseVo matericsReuseResponseVo = (CompanionReuseResponseVo) responseVo;
			if(matericsReuseResponseVo.getCode() == 100000){
				CompanionResueData resultData = matericsReuseResponseVo.getData();
				if(resultData!= null && resultData.getClient_list().size() > 0) {
					// The panel is hidden when this material already has files, going by the
					// isUpload value at the moment the reply arrives.
					if (!isUpload) {
						ll_materials_recommand.setVisibility(View.VISIBLE);
					}else {
						ll_materials_recommand.setVisibility(View.GONE);
					}
					recommenddata = resultData;
					// More than four companions shows the first four and the "more" link; with
					// six, four are shown until the link reveals all six.
					if(resultData.getClient_list().size() >4){
						tv_recommender_more.setVisibility(View.VISIBLE);
						ArrayList<CompanionReuseResponseData>  tempList = new ArrayList<CompanionReuseResponseData>();
						for (int i =0;i <4;i++) {
							tempList.add(resultData.getClient_list().get(i));
							adapter.setData(tempList);
						}

					}else{
						tv_recommender_more.setVisibility(View.GONE);
						adapter.setData(resultData.getClient_list());
					}
				}else{
					ll_materials_recommand.setVisibility(View.GONE);
				}
			}
		} else{
			dismissDialog();
		}
	}

	/**
	 * Any failed request closes the loading dialog and shows the generic failure toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this,R.string.get_data_failed_str);
	}

	/**
	 * Uploads one reused image decoded in dealClick. It takes the bitmap from the message, recompresses it to
	 * JPEG at quality 50, and records num as item so the upload listener knows which completion
	 * should refresh.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Each reused image opens the loading dialog; it is closed by the next
				// material-info reply or a failed request.
				showDialog();
				Bundle bundle = msg.getData();
				Bitmap bitmap = (Bitmap) msg.obj;
				ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
				try{
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
				} catch (OutOfMemoryError oom) {
					oom.printStackTrace();
				} finally {
					IO_U.closeIO(bOutStream);
				}
				ba = bOutStream.toByteArray();
				// The dimensions are kept in fields, and a later non-image reuse in dealClick
				// sends them with its file.
				mHeight = String.valueOf(bitmap.getHeight());
				mWidth = String.valueOf(bitmap.getWidth());
				String fileStream = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
				// item is set before the upload starts, so the upload listener can tell whether a
				// completion belongs to the latest reused image.
				item = bundle.getInt("num");
				LogUtils.Debug("uploadimage", "upload"+String.valueOf(item));
				mUploadFile_U.uploadFile(bundle.getInt("num"), bundle.getString("extension"), bundle.getString("meterialtype"), bundle.getString("sort"), "", fileStream, mHeight, mWidth);
				break;

			}
		}
	};
	/**
	 * Starts true so ordinary uploads refresh on success; dealClick's image branch turns it off,
	 * and the upload listener turns it on again after the refresh it starts.
	 */
	private boolean isRunning = true;
	/**
	 * num of the last reused image that handler uploaded.
	 */
	private int item=0;
	/**
	 * Loop index from dealClick, not a material sort key.
	 */
	int sort = 0;
	@Override public void onResponse(ResponseVo responseVo)
	{
		// Only products of type 90 are kept; when none are left, the product list is hidden.
		if (responseVo instanceof HallPhotoResponseVo) {
			HallPhotoResponseVo mHallPhotoResponseVo = (HallPhotoResponseVo) responseVo;
			if (mHallPhotoResponseVo.getCode() == 100000) {
				mDataBean = mHallPhotoResponseVo.getData();
				if (mDataBean!=null&&mDataBean.getProductlist()!=null&&mDataBean.getProductlist().size()>0) {
					mProductlistBean = new ArrayList<>();
					for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()) {
						if (productlistBean.getType() == 90)
							mProductlistBean.add(productlistBean);
					}

					if (mProductlistBean.size()>0){
						takePhotoAdapter = new TakePhotoAdapter(mProductlistBean);
						listview_take_photo.setAdapter(takePhotoAdapter);
					}else {
						listview_take_photo. setVisibility(View.GONE);
					}
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
	}

	/**
	 * Lists the photo products; it is only created with a non-empty list, and getCount returns 1,
	 * so only the first product is shown.
	 */
	class TakePhotoAdapter extends BaseAdapter {
		ArrayList<HallPhotoResponseVo.DataBean.ProductlistBean>  datalist;
		public TakePhotoAdapter(ArrayList<HallPhotoResponseVo.DataBean.ProductlistBean> mvaluelist) {
			this.datalist = mvaluelist;

		}
		@Override public int getCount()
		{
			return 1;
		}

		@Override public Object getItem(int position)
		{
			return datalist.get(position);
		}

		@Override public long getItemId(int position)
		{
			return position;
		}

		@Override public View getView(int position , View convertView , ViewGroup parent)
		{
			viewHolder holder;
			// the item view is always inflated anew, never reused
			if (true) {
				holder = new viewHolder();
				convertView = View.inflate(VisaUploadPicturesActivity.this,R.layout.item_list_take_photo,null);
				holder.insurance_imageview=(ImageView) convertView.findViewById(R.id.insurance_imageview);
				holder.insurance_title_textview=(TextView) convertView.findViewById(R.id.insurance_title_textview);
				holder.insurance_sub_title_textview =(TextView) convertView.findViewById(R.id.insurance_sub_title_textview);
				holder.insurance_money_textview=(TextView) convertView.findViewById(R.id.insurance_money_textview);
				holder.insurance_btn=(Button) convertView.findViewById(R.id.insurance_btn);
				convertView.setTag(holder);
			}else {
				holder = (viewHolder)convertView.getTag();
			}
			final HallPhotoResponseVo.DataBean.ProductlistBean databean = datalist.get(position);
			holder.insurance_title_textview.setText(databean.getTitle());
			holder.insurance_sub_title_textview.setText(databean.getSimpledesc());
			holder.insurance_money_textview.setText(databean.getPrice());
			// Type 90 gets the photo-print icon and type 21 another icon; any other type keeps the
			// layout's own image.
			if (databean.getType() == 90) {
				holder.insurance_imageview.setImageResource(R.drawable.photo_print);
			}

			if (databean.getType() == 21) {
				holder.insurance_imageview.setImageResource(R.drawable.satp);
			}

			holder.insurance_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("visahall_photo upload", "photo upload","click", 0);
					// Type 90 opens the photo order screen; every other type opens
					// StarrInsuranceActivity with the travel date, product id and person count.
					if (databean.getType() == 90) {
						Intent intent = new Intent(VisaUploadPicturesActivity.this,PhotoOrderActivity.class);
						intent.putExtra("photo_info",mDataBean);
						intent.putExtra("sub_order_sn", sub_order_id);
						intent.putExtra("country_code", countrycode);
						intent.putExtra("from", "visaphoto");
						startActivity(intent);
					} else {


						Intent intent = new Intent(VisaUploadPicturesActivity.this,StarrInsuranceActivity.class);
						intent.putExtra("starr_info",mDataBean);
						intent.putExtra("sub_order_sn", sub_order_id);
						intent.putExtra("travel_data", outTime);
						intent.putExtra("visa_products_id", productid);
						intent.putExtra("country_code", countrycode);
						intent.putExtra("person", visaPersonCount);
						intent.putExtra("fromActivity", "visaRoom3");
						startActivity(intent);

					}


				}
			});
			return convertView;
		}

		class viewHolder {
			ImageView   insurance_imageview;
			TextView insurance_title_textview;
			TextView insurance_sub_title_textview;
			TextView insurance_money_textview;
			Button insurance_btn;
		}
	}
}
