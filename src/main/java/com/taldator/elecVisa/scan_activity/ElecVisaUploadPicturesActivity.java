/*
 * Lets a user view, add and delete the files attached to one material class of an order's visa
 * applicant. The screen fetches the material info from the server and builds the dataDrawable list
 * behind a grid: one slot per requirement, then extra uploaded files, then an optional add tile.
 * It also shows sample pictures and their requirement text in a ViewPager. A tapped tile opens
 * either a preview or a camera, gallery or file picker; the chosen path is checked, Base64-encoded
 * and uploaded into the selected slot. Every successful upload or delete refetches the material
 * info, so the grid is rebuilt from the server's copy. Replies to the three request types arrive
 * in onResponse, and isUpdate/isUpload are handed back to the caller on back press.
 */
package com.taldator.elecVisa.scan_activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.elecVisa.obj.ScanVisaObj;
import com.taldator.elecVisa.request.CommitCheckRequestVo;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespVo;
import com.taldator.elecVisa.view.BanQianPersonInfoView;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DelUploadFileRequestData;
import com.taldator.net.request.GetDelUploadFileRequestVo;
import com.taldator.net.request.GetMaterialInfoRequestVo;
import com.taldator.net.request.MaterialInfoRequestData;
import com.taldator.net.response.AdultInfo;
import com.taldator.net.response.DelUploadFileResponseData;
import com.taldator.net.response.GetDelUploadFileResponseVo;
import com.taldator.net.response.GetMaterialInfoResponseVo;
import com.taldator.net.response.Imagedesc;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.SimpleImage;
import com.taldator.net.response.UploadDesc;
import com.taldator.net.response.UploadImageInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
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
import com.taldator.visaroom.UploadFile_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.otto.Subscribe;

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
 * Acts as its own click listener and network response listener. Every request built here passes
 * this activity as the OnResponseListener, so onResponse has to tell the replies apart by the
 * runtime type of the ResponseVo.
 */
public class ElecVisaUploadPicturesActivity extends BaseFragmentActivity implements
		View.OnClickListener, OnResponseListener
{
    /**
     * Fallback for iLimitCount when the material response carries no limitcount.
     */
    private final int		MAX_PHOTO_NUM	    = 20;						// 上传图片最大数量

    /**
     * These what codes are consumed by mHandler. Posting a message instead of showing a toast
     * directly lets isSelectEnable ask for a toast regardless of the thread it runs on.
     */
    private final int		HANDLE_SHOW_TOAST	= 1001;					// 上传Toast
    private final int		HANDLE_UPDATE_GRID	= 1002;					// 通知刷新
    /**
     * Request code shared by the camera and the gallery picker. getImagePath tells the two results
     * apart by whether the returned Intent is null.
     */
    private final int		IMAGES_MEDIA	    = 102;
    /**
     * Request code for the preview screen. onActivityResult has no case for it, so the preview's
     * result falls to the default branch and changes nothing.
     */
    private final int		IMAGE_PREVIEW		= 104;
    /**
     * Sentinel image_path that marks the add tile, never a real file. The grid adapter and the
     * click handler compare against it to treat that tile as empty; updateInitData compares the
     * same literal when deciding on the scan check.
     */
    private final String	ADD_PIC			    = "add_pic";
    /**
     * Extension given to every camera capture file built in showTakePhoto.
     */
    private final String	PHOTO_EXTENSION		= "jpg";
    /**
     * Read from the application instance when the activity object is constructed. It is shown
     * under the add tile when that tile has no desc of its own.
     */
    private final String	ADD_TEXT		    = MainApp.getInstance().getString(R.string.newuploadpicturesactivity_add_nore);

    private String			sub_order_id;								// 订单ID
    private String			visa_class_id;								// 资料类别ID
    private String			visa_person_id;								// 客户ID
    private String			audit_result;								// 审核结果  1： 通过  2： 不通过 4：待提交
    /**
     * Copied from the response in updateInitData. A value of "2" reveals the upload hint panel and
     * picture; a value of "1" makes the popup's document option show a pictures-only toast instead
     * of opening the chooser.
     */
    private String			filetype;									// 文件类型图片 或 文件

    /**
     * Created in initData right after the first getMaterialInfo call. Its completion listener
     * decides whether the page refetches or only shows an error.
     */
    private UploadFile_U	    mUploadFile_U;								// 上传功能管理类
    private TextView				title_textView,info_title_textview,info_text_textview,info_invisibile_text_textview;
    private TextView				info_requirement_textview;
    private ImageView			upload_hint_pic_imageView;
    private CompanyGridView		upload_photo_gridview;								// 照片列表展示
    private ViewPager			detail_item_viewpager;
    private ImageView			last_imageView,next_imageView;
    private RelativeLayout		upload_file_hint_relativeLayout;
    //第一联系人审核字段
    protected BanQianPersonInfoView upload_personInfo;//取最大有效期的那个
    
    /**
     * Static so the static nested ItemDetailFragment can reach it. It is assigned in initData,
     * which therefore has to run before the pager builds any page.
     */
    private static ImageLoader				imageLoader;
    /**
     * Order is kept as: required slots in upload_standard order, then server files whose sort
     * matched no slot, then the add tile last when present. updateInitData may replace the list
     * object outright in read-only mode, so the grid adapter must be handed the new reference
     * through updateAdapter.
     */
    private ArrayList<DrawableData>		dataDrawable;						// 需要上传的图片位置
    /**
     * Grid position of the last tapped empty slot or add tile. Both addDrawableData and onRefresh
     * write the picked file into this position, so it must be set before a picker or scanner is
     * opened.
     */
    private int								selectIndex;						// 选中的图片位置
    /**
     * Governs whether tiles can be added, replaced and deleted, and whether tapping shows a
     * preview only. It is recomputed on every material response from audit_result and the server's
     * ispass.
     */
    private boolean							uploadEnable				= false;			// 此图片是否可已上传
    /**
     * Only ever set to true, inside updateInitData when file_relationship is "1". While true, the
     * adapter shows the huotextview marker on every tile except the first.
     */
    private boolean isRelationshipOR = false;// 是否是或关系
    /**
     * Zero until the first response arrives. It is parsed with Integer.parseInt, so a limitcount
     * that is not a number throws NumberFormatException.
     */
    private int				iLimitCount;										// 系统要求的图片最大数 服务器返回值
    /**
     * Count of required slots. It bounds the sort-matching loop in updateInitData and takes part
     * in the add-tile condition in addDrawableData.
     */
    private int				iNeedUploadNum;										// 需要上传图片的数量
    private ArrayList<UploadDesc>	uploadDescList;										// 上传说明

    /**
     * Set only after a successful upload or delete. onBackPressed reports a result to the caller
     * only when this is true.
     */
    private boolean							isUpdate					= false;			// 操作上传 删除图片 是否刷新当前页面
    /**
     * Reset to false at the start of each getMaterialInfo call. It becomes true when the response
     * lists at least one uploaded material, and it is returned to the caller as is_upload.
     */
    private boolean							isUpload					= false;			// 操作上传 删除图片 是否可已提交

    /**
     * Built lazily by selectImageFromLocal on the first pick and reused for every later pick.
     */
    private PopupWindowsView				popWindow;

    /**
     * Absolute path of the most recent camera target file. getImagePath reads it back when the
     * camera returns a null Intent.
     */
    private String							CAMER_PHOTO_PATH;									// 相机存储图片路径
    /**
     * Request code for the document chooser. Its result is resolved by getFilePath instead of
     * getImagePath.
     */
    private static final int FILE_SELECT_CODE = 110;

    /**
     * Taken from the launching Intent, default false. When true, tapping an empty slot or the add
     * tile opens no picker, but the class "45" scan entry at index 0 still opens.
     */
    private boolean currentNodeStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes the material name into
        // title_textView and hides next_button by id.
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        currentNodeStatus=getIntent().getBooleanExtra("currentNodeStatus",false);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name to analytics each time the activity becomes visible, not only on
        // first creation.
        GoogleGTM_U.sendV3Screen("visahall_fileupload_image");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the person-info view's own bus subscription before the activity is torn
        // down.
        if (upload_personInfo != null) {
            upload_personInfo.unRegisterBusProvider();//解绑定
        }
        super.onDestroy();
    }

    /**
     * Otto delivers every String posted on the bus to this method, so any such post is treated as
     * a picked file path. It goes through the same extension and size checks as picker results and
     * fills the slot at selectIndex.
     */
    @Subscribe
    public void onRefresh(String stringPath) {
        LogUtils.Debug("Tag", stringPath + ", " + ElecVisaUploadPicturesActivity.class.getName());
        if (!TextUtils.isEmpty(stringPath) && isSelectEnable(stringPath)) {
            // 增加到适配器
            addDrawableData(stringPath);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inflates the layout, styles the title bar and caches the views. The back, customer-service,
     * arrow, next and hint-close controls all route to onClick.
     */
    private void initView()
    {
        setContentView(R.layout.activity_elec_passport_scan);
        TopContent_U.setTopTitleBackgroundColor(this, getResources().getColor(R.color.light_purple_color));
        title_textView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.newuploadpicturesactivity_upload_file));
        title_textView.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white);
        TopContent_U.setTopRightImageViewByRes(this,R.drawable.tq_icon).setOnClickListener(this);

        upload_photo_gridview = (CompanyGridView) findViewById(R.id.upload_photo_gridview);
        info_title_textview = (TextView) findViewById(R.id.info_title_textview);
        info_text_textview = (TextView) findViewById(R.id.info_text_textview);
        info_invisibile_text_textview = (TextView) findViewById(R.id.info_invisibile_text_textview);
        info_requirement_textview = (TextView) findViewById(R.id.info_requirement_textview);
        detail_item_viewpager = (ViewPager) findViewById(R.id.elec_detail_item_viewpager_pic);

        last_imageView = (ImageView) findViewById(R.id.last_imageView);
        last_imageView.setOnClickListener(this);
        next_imageView = (ImageView) findViewById(R.id.next_imageView);
        next_imageView.setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);

        upload_file_hint_relativeLayout = (RelativeLayout) findViewById(R.id.upload_file_hint_relativeLayout);
        findViewById(R.id.delete_imageView).setOnClickListener(this);
        upload_hint_pic_imageView = (ImageView) findViewById(R.id.upload_hint_pic_imageView);
        upload_personInfo= (BanQianPersonInfoView) findViewById(R.id.upload_personInfo);
    }

    private void initData()
    {
        // All three ids read here are required by getMaterialInfo and by the UploadFile_U helper.
        // If any is missing, the fetch aborts with a toast.
        Intent intent = getIntent();
        sub_order_id = intent.getStringExtra("sub_order_id");
        visa_class_id = intent.getStringExtra("classid");
        visa_person_id = intent.getStringExtra("visa_person_id");
        audit_result = intent.getStringExtra("visa_person_status");
        title_textView.setText(intent.getStringExtra("material_name"));

        // The next button is hidden for audit status 4, 1 or 2, and separately when
        // visa_aduitstatus is "2". It stays visible only when neither condition holds.
        if (String_U.equal(audit_result, "4") || String_U.equal(audit_result, "1") || String_U.equal(audit_result, "2") )
        {
            findViewById(R.id.next_button).setVisibility(View.GONE);
        }
        // 国家首页进入办签列表，从“提交资料”引导项进入，资料信息面板只有“下一步”按钮；
        if("2".equals(intent.getStringExtra("visa_aduitstatus"))){
            findViewById(R.id.next_button).setVisibility(View.GONE);
        }
        dataDrawable = new ArrayList<DrawableData>();

        imageLoader = ImageLoader.getInstance();

        // 获取上传图片信息
        getMaterialInfo();

        // The index argument of the listener is not used. On success the page is marked as changed
        // and the material info is fetched again, so the grid shows the server's copy. On failure
        // only the server message is shown, and the tile keeps the locally picked path.
        mUploadFile_U = new UploadFile_U(this, visa_class_id, sub_order_id, visa_person_id);
        mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {

            @Override
            public void onUploadListener(int index, String material_id, boolean isSuccess, String errorMessage)
            {
                if (isSuccess)
                {
                    isUpdate = true;
                    getMaterialInfo();
                }
                else
                {
                    Toast_U.showToast(mActivity, errorMessage);
                }
            }
        });
    }

    /**
     * 上传前先判断该份客户资料有效期信息正确性
     */
    protected void getGetCustomInfo() {
        // Hidden first so data from an earlier file does not stay visible; onResponse shows it
        // again only when the check returns data. Nothing is sent without network or a logged-in
        // user. No progress dialog is opened here, which is why the AnalyzePassportInfoRespVo
        // branch of onResponse dismisses none.
        upload_personInfo.setVisibility(View.GONE);
        LoginServer_U instance = LoginServer_U.getInstance(mActivity);
        if (NetWorkInfo_U.isNetworkAvailable(this)
                && instance.isLogin()) {
            CommitCheckRequestVo commitCheckRequestVo = new CommitCheckRequestVo();
            CommitCheckRequestVo.CommitCheckData data = new CommitCheckRequestVo.CommitCheckData();
            data.setClientId(visa_person_id);
            data.setOrderId(sub_order_id);
            data.setMemberId(instance.getUserId());
            commitCheckRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mActivity, commitCheckRequestVo, Constants.elec_GetCustomInfo,2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity,(OnResponseListener) this,commitCheckRequestVo,AnalyzePassportInfoRespVo.class);
            updateResponse.startNet(url);
        }

    }
    // 获取图片信息
    private void getMaterialInfo()
    {
        // Cleared before validation, so even an aborted refresh reports no uploads until a
        // response says otherwise.
        isUpload = false;
        // Any missing id shows a data-error toast and leaves both the list and the grid untouched.
        if (TextUtils.isEmpty(sub_order_id) || TextUtils.isEmpty(visa_class_id) || TextUtils.isEmpty(visa_person_id))
        {
            Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_date_error));
            return;
        }

        if (NetWorkInfo_U.isNetworkAvailable(this))
        {
            // The list is cleared only when a request is actually sent, and the grid told so;
            // the response rebuilds it.
            dataDrawable.clear();
            if (upload_photo_gridview.getAdapter() != null)
            {
                ((UploadPicturesGridAdpter) upload_photo_gridview.getAdapter()).updateAdapter(dataDrawable);
            }
            // The progress dialog is closed by onResponse or onErrorResponse once the request
            // finishes.
            showDialog();
            GetMaterialInfoRequestVo mGetMaterialInfoRequestVo = new GetMaterialInfoRequestVo();
            MaterialInfoRequestData data = new MaterialInfoRequestData();
            data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            data.setSub_order_id(sub_order_id);
            data.setVisa_class_id(visa_class_id);
            data.setVisa_person_id(visa_person_id);
            mGetMaterialInfoRequestVo.setData(data);

            String url = URL_U.assemURLPlusStringAppKey(this, mGetMaterialInfoRequestVo, Constants.GET_MATERIAL_INFO_URL);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetMaterialInfoRequestVo, GetMaterialInfoResponseVo.class);

            mUpdateResponseImpl.startNet(url);

        }
        else
        {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    // 删除图片
    private void getDelUploadFile(int position, String material_id)
    {
        // The grid position travels as item alongside the material id. Success is judged in
        // onResponse by isok equal to "1", after which the list is refetched instead of being
        // edited locally.
        if (NetWorkInfo_U.isNetworkAvailable(this))
        {
            showDialog();
            GetDelUploadFileRequestVo mGetDelUploadFileRequestVo = new GetDelUploadFileRequestVo();
            DelUploadFileRequestData data = new DelUploadFileRequestData();
            data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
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
        else
        {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 刷新
     */
    private void updateView(MaterialInfoResponseData mMaterialInfoResponseData)
    {
        // Order matters here. updateText stores the sample image list in
        // info_requirement_textview's tag, which updateSamplePic and its page listener read.
        // updateInitData must finish building dataDrawable before updateGridView hands it to the
        // adapter.
        updateText(mMaterialInfoResponseData);
        updateInitData(mMaterialInfoResponseData);
        updateGridView();
        updateSamplePic(mMaterialInfoResponseData.getImages());
    }

    // 初始化图片数据
    private void updateInitData(MaterialInfoResponseData mMaterialInfoResponseData)
    {
        String strRelationship = mMaterialInfoResponseData.getFile_relationship();// 返回值
        // Only "1" sets the flag. No other value clears it, so it persists across refreshes on
        // this screen.
        if (String_U.equal(strRelationship,"1")){
            isRelationshipOR = true;// 是否是或关系
        }
        filetype = mMaterialInfoResponseData.getFiletype();
        // Reveals the hint panel and hint picture. The delete_imageView case in onClick hides the
        // panel again.
        if(String_U.equal(filetype, "2")){// 根据文件类型设置页面view
            upload_file_hint_relativeLayout.setVisibility(View.VISIBLE);
            upload_hint_pic_imageView.setVisibility(View.VISIBLE);
        }
        String strIspass = mMaterialInfoResponseData.getIspass();// 返回值
        // Editable when the status is pending submission (4) with ispass "6", or when audit_result
        // is none of 1, 2 and 4 and ispass is not "2". Traced: audit "4" with ispass "6" gives
        // true; audit "4" with ispass "3" gives false, since the else-if requires audit not "4";
        // audit "3" with ispass "3" gives true.
        if (String_U.equal(audit_result, "4") && String_U.equal(strIspass, "6"))
        {
            uploadEnable = true;
        }
        else if (!String_U.equal(audit_result, "2") && !String_U.equal(audit_result, "4") && !String_U.equal(audit_result, "1") && !String_U.equal(strIspass, "2")) {
            uploadEnable = true;
        }
        else
        {
            uploadEnable = false;
        }

        // When the list is empty or missing, no fixed slots are created and iNeedUploadNum keeps
        // its previous value, which is zero on the first load.
        uploadDescList = mMaterialInfoResponseData.getUpload_standard();// 返回值

        if (uploadDescList == null || uploadDescList.size() == 0)
        {// 上传实例信息
            
        }
        else
        {
            iNeedUploadNum = uploadDescList.size();
        }

        // A missing or empty limitcount falls back to MAX_PHOTO_NUM, 20.
        String strCountLimit = mMaterialInfoResponseData.getLimitcount();
        if (!TextUtils.isEmpty(strCountLimit))
        {
            iLimitCount = Integer.parseInt(strCountLimit);// 获取上传图片的最大限量
        }
        else
        {
            iLimitCount = MAX_PHOTO_NUM;
        }

        if (uploadDescList == null || uploadDescList.size() == 0)
        {// 上传实例信息
            
        }
        else
        {
            // Creates one empty slot per requirement, in server order. Each slot is keyed by its
            // sort value so uploaded files can be matched to it below.
            for (int i = 0; i < iNeedUploadNum; i++) // 根据上传实例循环页面view
            {
                UploadDesc mUploadDesc = uploadDescList.get(i);
                DrawableData mDrawableData = new DrawableData();
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.sort = mUploadDesc.getSort();
                mDrawableData.desc = mUploadDesc.getDesc();
                dataDrawable.add(dataDrawable.size(), mDrawableData);
            }
        }

        // Each uploaded file fills the first required slot whose sort equals its own; a file with
        // no matching slot is appended after the slots. Example: requirements with sorts 1 and 2,
        // uploads with sorts 1, 3 and 4. Slot 1 is filled, slot 2 stays empty and two extra tiles
        // follow, four entries in all.
        ArrayList<UploadImageInfo> uploadImageList = mMaterialInfoResponseData.getUploadmaterials();// 上传图片信息

        if (uploadImageList != null)
        {
            int iSize = uploadImageList.size();
            // Any uploaded material at all marks the material as submitted for the caller, whether
            // or not it matched a slot.
            if (iSize > 0)
            {
                isUpload = true;
            }
            else
            {
                isUpload = false;
            }
            
            for (int i = 0; i < iSize; i++)
            {
                UploadImageInfo mUploadImageInfo = uploadImageList.get(i);

                boolean isServerUpload = false;

                // Only the first iNeedUploadNum entries are searched. Those are the required
                // slots, because extras are always appended after them.
                for (int j = 0; j < iNeedUploadNum; j++)
                {
                    DrawableData drawableData = dataDrawable.get(j);
                    if (drawableData == null)
                    {
                        continue;
                    }
                    if (String_U.equal(drawableData.sort, mUploadImageInfo.getSort()))
                    {
                        drawableData.is_server_image = true;
                        drawableData.image_path = mUploadImageInfo.getImagesourceurl();
                        drawableData.material_id = mUploadImageInfo.getUploadmaterialid();
                        drawableData.adultresult = mUploadImageInfo.getAdultresult();
                        drawableData.extension = mUploadImageInfo.getExtension();
                        isServerUpload = true;
                        break;
                    }
                }

                if (!isServerUpload)
                {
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

        if (uploadEnable)
        {
            //未达到上限时才显示添加框
            if (iLimitCount > dataDrawable.size())// 最大或者最小上传图片限制
            {
                DrawableData mDefaultDrawableData = new DrawableData();
                mDefaultDrawableData.is_uploaded = false;
                mDefaultDrawableData.is_server_image = false;
                mDefaultDrawableData.image_path = ADD_PIC;
                mDefaultDrawableData.sort = "";
                dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);// 添加“点击添加”的按钮
            }
        } 
        if (!uploadEnable){
            //不需要添加按钮
            int iSize = dataDrawable.size();
            ArrayList<DrawableData> showDrawable = new ArrayList<DrawableData>();
            for (int i = 0; i < iSize; i++)
            {
                DrawableData mDrawableData=dataDrawable.get(i);
                if (!TextUtils.isEmpty(mDrawableData.material_id)) {
                    showDrawable.add(mDrawableData);
                }
            }
            dataDrawable=showDrawable;
        }

        // The scan summary is requested only for class "45", and only when the first entry holds a
        // real path. A leading add tile or empty slot skips the request, and the view stays
        // hidden.
        upload_personInfo.setVisibility(View.GONE);
        //只有“客户可用有效期”上传，才拉取扫描信息展示
        if("45".equals(visa_class_id)&& dataDrawable.size()>0){
            if(null==dataDrawable.get(0))return;
            String image_path = dataDrawable.get(0).image_path;
            if(!TextUtils.isEmpty(image_path) && !"add_pic".equals(image_path)){
                getGetCustomInfo();
            }

        }
    }

    /**
     * 刷新页面文字上传描述
     */
    private void updateText(MaterialInfoResponseData mMaterialInfoResponseData)
    {
        // Requirements are numbered from 1 and joined with newlines, with no trailing newline. For
        // example, two entries A and B give "1.A\n2.B". An empty or missing list yields an empty
        // string.
        ArrayList<UploadDesc> descList = mMaterialInfoResponseData.getContents();// 图片说明
        StringBuffer sbUploadDesc = new StringBuffer();
        if (descList == null || descList.size() == 0)
        {

        }
        else
        {
            int iSize = descList.size();
            for (int i = 0; i < iSize; i++)
            {

                UploadDesc mUploadDesc = descList.get(i);

                sbUploadDesc.append(String.valueOf(i + 1));
                sbUploadDesc.append(".");
                sbUploadDesc.append(mUploadDesc.getDesc());
                if (i != iSize - 1)
                {
                    sbUploadDesc.append("\n");
                }
            }
        }

        // 失败原因
        if (String_U.equal(mMaterialInfoResponseData.getIspass(), "3"))
        {
            // An ispass of "3" switches to the failure layout. The title gets the failed suffix,
            // and the requirement text goes into the tag of the tappable hint view, which onClick
            // shows in a dialog. The audit reasons, numbered the same way, appear in red in place
            // of the requirements.
            info_title_textview.setVisibility(View.VISIBLE);
            info_invisibile_text_textview.setVisibility(View.VISIBLE);
            info_invisibile_text_textview.setOnClickListener(this);
            info_invisibile_text_textview.setTag(sbUploadDesc.toString());
            info_title_textview.setText(mMaterialInfoResponseData.getClassname()+getString(R.string.newuploadpicturesactivity_shenhe_faild));
            ArrayList<AdultInfo> adultList = mMaterialInfoResponseData.getAdultinfos();

            if (adultList == null || adultList.size() == 0)
            {

            }
            else
            {
                int iSize = adultList.size();
                StringBuffer sbAdultinfo = new StringBuffer();

                for (int i = 0; i < iSize; i++)
                {

                    AdultInfo mAdultInfo = adultList.get(i);
                    sbAdultinfo.append(String.valueOf(i + 1));
                    sbAdultinfo.append(".");
                    sbAdultinfo.append(mAdultInfo.getTitle());

                    if (i != iSize - 1)
                    {
                        sbAdultinfo.append("\n");
                    }
                }

                info_text_textview.setText(sbAdultinfo.toString());
                info_text_textview.setTextColor(getResources().getColor(R.color.red_visa_order));

            }
        }
        else
        {
            // For any other ispass, the numbered requirements are shown directly in the text view.
            info_invisibile_text_textview.setVisibility(View.VISIBLE);
            info_text_textview.setText(sbUploadDesc.toString());
        }
        // Stored here for changeImageDesc, the pager's page listener and the next arrow. This tag
        // must be set before updateSamplePic runs.
        info_requirement_textview.setTag(mMaterialInfoResponseData.getImages());
    }

    /**
     * 实例化上传要求展示图片
     */
    private void updateSamplePic(ArrayList<SimpleImage> simpleImageList)
    {
        // A new pager adapter is built on every refresh, replacing the previous pages. Any
        // exception raised while building it is only logged and not rethrown.
        try
        {
            if (detail_item_viewpager != null)
            {
                ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), this, simpleImageList);

                if (mAdapter != null)
                {
                    detail_item_viewpager.setAdapter(mAdapter);

                    detail_item_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
                    {// listener方法
                        // Arrow visibility follows the page: with three samples, page 0 shows only
                        // next, page 2 shows only last and page 1 shows both. The count comes from
                        // the tag, the same list the adapter was built with.
                        public void onPageSelected(int arg0)
                        {

                            changeImageDesc(arg0);
                            ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
                            int iCount = 0;
                            if(simpleImageList!=null){
                                iCount = simpleImageList.size();
                            }
                            if (arg0 == 0) {
                                next_imageView.setVisibility(View.VISIBLE);
                                last_imageView.setVisibility(View.GONE);
                            } else if (arg0 == iCount - 1) {
                                next_imageView.setVisibility(View.GONE);
                                last_imageView.setVisibility(View.VISIBLE);
                            } else {
                                next_imageView.setVisibility(View.VISIBLE);
                                last_imageView.setVisibility(View.VISIBLE);
                            }
                        }

                        public void onPageScrolled(int arg0, float arg1, int arg2)
                        {

                        }

                        public void onPageScrollStateChanged(int arg0)
                        {

                        }
                    });

                    // The first page is selected and its text filled directly, instead of relying
                    // on the page listener. The next arrow is shown here only when a second sample
                    // exists.
                    detail_item_viewpager.setCurrentItem(0);

                    changeImageDesc(0);
                    
                    if (simpleImageList.size() > 1)
                    {
                        next_imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log_U.print(e.getMessage());
        }
    }

    // 刷新上传要求图片说明
    private void changeImageDesc(int arg0)
    {
        // Reads the sample list from the tag set in updateText. A missing or empty list, or a null
        // entry at the index, leaves the text as it was.
        ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();

        if (simpleImageList == null || simpleImageList.size() == 0)
        {
            return;
        }

        SimpleImage mSimpleImage = simpleImageList.get(arg0);
        if (mSimpleImage == null)
        {
            return;
        }
        ArrayList<Imagedesc> descList = mSimpleImage.getImagedescs();
        if (descList == null || descList.size() == 0)
        {
            
        }
        else
        {
            int iSize = descList.size();
            StringBuffer sbImagedesc = new StringBuffer();
            // Each line uses the server's sortnum rather than the loop index, so sortnum 2 with
            // desc X gives "2.X". An empty desc list keeps the previous page's text.
            for (int i = 0; i < iSize; i++)
            {
                Imagedesc mImagedesc = descList.get(i);
                sbImagedesc.append(mImagedesc.getSortnum());
                sbImagedesc.append(".");
                sbImagedesc.append(mImagedesc.getDesc());

                if (i != iSize - 1)
                {
                    sbImagedesc.append("\n");
                }
            }
            info_requirement_textview.setText(sbImagedesc.toString());
        }

    }

    /**
     * 上传图片展示
     */
    private void updateGridView()
    {
        // The adapter is created once and afterwards only given the current list. That matters
        // because updateInitData may have swapped dataDrawable for a new object. The click
        // listener is reattached on every refresh and reads the dataDrawable field at click time.
        upload_photo_gridview.removeAllViewsInLayout();
        UploadPicturesGridAdpter mUploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
        if (mUploadPicturesGridAdpter == null)
        {
            upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this, dataDrawable));
        }
        else
        {
            mUploadPicturesGridAdpter.updateAdapter(dataDrawable);
        }
        upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // In read-only mode every tile opens the preview. In editable mode, tiles with a
                // real path preview, and empty slots or the add tile start a pick.
                if (!uploadEnable)// 不可编辑状态
                {// 图片点击预览
                    imagePreview(arg2);
                }
                else
                {// 可编辑状态
                    // Recorded before branching, so the later picker, file or scan result lands in
                    // this slot.
                    selectIndex = arg2;// 选中的图片位置
                    DrawableData mDrawableData = dataDrawable.get(arg2);
                    if (!String_U.equal(mDrawableData.image_path, ADD_PIC) && (!TextUtils.isEmpty(mDrawableData.image_path)))
                    {
                        imagePreview(arg2);
                    }
                    else
                    {
                    	// Index 0 of class "45" opens the camera scan screen instead of the popup.
                    	// The other ids and the audit status are carried in the ScanVisaObj.
                    	if(arg2 == 0&&"45".equals(visa_class_id)){
                    		//客户可用时间扫描上传
                    		ScanVisaObj scanVisaObj=new ScanVisaObj();
                    		scanVisaObj.setOrderId(sub_order_id);
                    		scanVisaObj.setClassId(visa_class_id);
                    		scanVisaObj.setVisa_person_status(audit_result);
                    		scanVisaObj.setClientId(visa_person_id);
                    		Intent intent = ElecCameraActivity.createIntent(mActivity, scanVisaObj);
		    	            startActivity(intent);
                    	}else {
							// When currentNodeStatus is true, an empty tile tap does nothing at
							// all.
							if(!currentNodeStatus) {
								selectImageFromLocal();
							}
						}
                    }
                }
            }
        });
    }

    /**
     * 点击图片进行预览
     */
    private void imagePreview(int position)
    {
        // When editable, only entries with a material id are previewed, and position is remapped
        // into that shorter list. For [A with id, B without, C with id], a tap on index 2 becomes
        // 1. A tap on an entry without an id keeps its raw index. When read-only, the list already
        // holds only such entries and is passed unchanged.
        ArrayList<DrawableData> previewDrawable = new ArrayList<>();
        if (uploadEnable)
        {
            int iSize = dataDrawable.size();
            for (int i = 0; i < iSize; i++)
            {
                DrawableData mDrawableData = dataDrawable.get(i);
                if (!TextUtils.isEmpty(mDrawableData.material_id))
                {
                    previewDrawable.add(dataDrawable.get(i));
                    if (i == position)
                    {
                        position = previewDrawable.size() - 1;
                    }
                }
            }
        }
        else
        {
            previewDrawable = dataDrawable;
        }
        Intent intent = new Intent(ElecVisaUploadPicturesActivity.this, ImagePreviewFragmentActivity.class);
        intent.putExtra("image_preview", previewDrawable);
        intent.putExtra("image_preview_index", position);
        // Started for a result under IMAGE_PREVIEW, though onActivityResult does not act on it.
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Positions follow the take_pic_array resource: 0 opens the camera, 1 opens the gallery, and 2
     * opens the document chooser unless filetype is "1", which shows a pictures-only toast. The
     * popup is dismissed before any action.
     */
    private AdapterView.OnItemClickListener	onPopListViewItemClick	= new AdapterView.OnItemClickListener()
															{

																@Override
																public void onItemClick(AdapterView<?> parent, View view, int position, long id)
																{

																	if (popWindow != null)
																	{
																		popWindow.dismiss();
																	}

																	switch (position)
																	{ // 0是拍摄 1是从相册选择

																		case 0:
																			showTakePhoto();
																			break;
																		case 1:
																			Intent intentMapDepot = new Intent();
																			intentMapDepot.setAction(Intent.ACTION_PICK);
																			intentMapDepot.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
																			startActivityForResult(intentMapDepot, IMAGES_MEDIA);
																			break;
																		case 2:
																			if(String_U.equal(filetype, "1")){// 仅支持图片
																				Toast_U.showToast(mActivity, getString(R.string.newuploadpicturesactivity_select_pic));
																			}else{
																				showFileChooser();
																			}
																			break;
																		default:
																			break;
																	}

																}
															};

    /**
     * 选中单张图片
     */
    private void selectImageFromLocal()
    {
        // The popup, its list and its title bar are built once. Later calls only show it again,
        // and the left title button dismisses it.
        if (popWindow == null)
        {
            View view = View.inflate(ElecVisaUploadPicturesActivity.this, R.layout.popwindow_select_layout, null);

            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);

            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            String[] assocArr = getResources().getStringArray(R.array.take_pic_array);

            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<>(ElecVisaUploadPicturesActivity.this, R.layout.widget_text_view, assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(ElecVisaUploadPicturesActivity.this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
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

    /**
     * A null Intent is taken as the camera result and resolves to CAMER_PHOTO_PATH, but only when
     * the SD card is available. Otherwise "" is returned, which isSelectEnable reports as a failed
     * pick. A gallery result is mapped from its Uri to a file path by String_U.
     */
    private String getImagePath(Intent intent)
    {
        String fileName = "";
        if (intent == null)
        {// 当前 data 为空，从拍摄图片回传数据
            if (Environment_U.isSdCardEnable())
            {
                fileName = CAMER_PHOTO_PATH;
            }
        }
        else
        {
            Uri selectedImage = intent.getData();

            fileName = String_U.getRealFilePath(mActivity, selectedImage);

        }
        return fileName;
    }

    /**
     * 选中文件返回文件路径
     * @param context
     * @param data
     * @return
     */
    private String getFilePath(Context context, Intent data) {
        // Content Uris are resolved through the _data column. A provider without that column, an
        // empty cursor or any query exception falls through to null. File Uris return their path
        // directly, and every other scheme also gives null, which isSelectEnable reports as a
        // failed pick.
        Uri uri = data.getData();
        if ("content".equalsIgnoreCase(data.getScheme())) {
            String[] projection = { "_data" };
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection,
                        null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst())
                    return cursor.getString(column_index);
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private String getExtension(String filePath) {
        // Returns the text after the last dot, so "a/b.JPG" gives "JPG", which callers compare
        // case-insensitively. With no dot, lastIndexOf returns -1 and the whole path is returned.
        // A null path throws.
        int iDoc = filePath.lastIndexOf(".");
        // 包含. 所以 +1
        String extension = filePath.substring((iDoc + 1), filePath.length());
        return extension;
    }

    /**
     * 触发摄像头，拍照
     */
    private void showTakePhoto()
    {
        //先调用摄像头
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //再将图片保存到SDCARD上
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The name uses the pattern yyyyMMddHHmmssSSS, 17 digits down to milliseconds, plus
        // ".jpg", at the external storage root. Captures taken at different milliseconds never
        // share a file.
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str+"."+PHOTO_EXTENSION;
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
        }
        //指定路径
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Shares the gallery's request code. The camera writes to EXTRA_OUTPUT, and getImagePath
        // falls back to CAMER_PHOTO_PATH when no data Intent comes back.
        startActivityForResult(cameraIntent, IMAGES_MEDIA);
    }

    /**
     * 选择文件上传
     */
    private void showFileChooser() {
        // Any MIME type can be picked here. The extension whitelist in isSelectEnable does the
        // filtering afterwards. Without an app to handle the chooser, a toast asks the user to
        // install a file manager.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.newuploadpicturesactivity_select_file_to_upload)),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_install_file_manager));
        }
    }

    /**
     * 添加到适配器
     * 
     * @param strName
     */
    private void addDrawableData(String strName)
    {
        // The picked file replaces whatever the selected tile held and is uploaded at once, under
        // that tile's sort. For the add tile the sort is empty.
        if (!TextUtils.isEmpty(strName))
        {
            String extension = getExtension(strName);
            DrawableData mDrawableData = dataDrawable.get(selectIndex);
            // Example: limit 20, two required slots and list [slot, slot, add]. Picking on index 2
            // fills it and appends a new add tile at index 3. When the limit does not exceed the
            // slot count, or a tile other than the last was chosen, the entry is only overwritten.
            if ((iLimitCount>iNeedUploadNum) && (selectIndex == (dataDrawable.size() - 1)))// 选中最后的添加框时追加新的添加框
            {
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.image_path = strName;
                mDrawableData.extension = extension;
                mDrawableData.adultresult = "";

                DrawableData mDefaultDrawableData = new DrawableData();
                mDefaultDrawableData.is_uploaded = false;
                mDefaultDrawableData.is_server_image = false;
                mDefaultDrawableData.image_path = ADD_PIC;
                dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);// 添加“点击添加”的按钮
            } else
            {
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.image_path = strName;
                mDrawableData.extension = extension;
                mDrawableData.adultresult = "";
            }

            // The tile shows the local file until the upload listener refetches and rebuilds the
            // list from the server.
            showUploadDialog();
            getUploadFile(mUploadFile_U, selectIndex, mDrawableData.sort, mDrawableData.image_path);// 选中图片得上传新版
        }
    }

    /**
     * 触发上传线程
     */
    private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort, String filePath)
    {
        // png and jpg files are decoded and re-encoded as JPEG at quality 50, then sent as file
        // type "1" with the bitmap's height and width. Any other extension is read raw through
        // UploadFile_U and sent as type "2" with empty dimensions. The bytes go out as Base64 with
        // the DEFAULT flag, which inserts line breaks.
        String strExtension = getExtension(filePath);
        String strHeight = "";
        String strtWidth = "";
        String strFileType = "2";// 1 图片 2 其他文件
        byte[] ba;
        if(strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg")){
            strFileType = "1";
            Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            try{
                // An OutOfMemoryError during compression is caught, and the stream is closed
                // either way. toByteArray then returns whatever was written before the error.
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
            }catch (OutOfMemoryError oom){
                oom.printStackTrace();
            }finally {
                IO_U.closeIO(bOutStream);
            }

            ba = bOutStream.toByteArray();
            strHeight = String.valueOf(bitmapOrg.getHeight());
            strtWidth = String.valueOf(bitmapOrg.getWidth());
        } else{
            ba = mUploadFile_U.readFile(filePath);
        }
        String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);
        mUploadFile_U.uploadFile(item, strExtension,strFileType, sort, "", fileStream, strHeight, strtWidth);
    }

    /**
     * 删除图片
     */
    private void showDelPicDialog(final int position, final DrawableData itemInfo)
    {
        // The content view is set after show(). The confirm button sends the delete for this
        // position and material id; cancel only dismisses the dialog.
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        ((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView)).setText(R.string.newuploadpicturesactivity_isdelet);

        // ‘取消’button
        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                myDialog.dismiss();
            }
        });

        // '确认'button
        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                getDelUploadFile(position, itemInfo.material_id);
                myDialog.dismiss();
            }
        });
    }

    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            // Runs on the thread that created the activity. HANDLE_SHOW_TOAST shows msg.obj as
            // text; HANDLE_UPDATE_GRID closes the progress dialog and redraws the grid from
            // dataDrawable.
            super.handleMessage(msg);

            switch (msg.what)
            {

                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(mActivity, String.valueOf(msg.obj));
                    break;
                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    updateGridView();
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, gallery or chooser changes nothing.
        // Both handled paths go through isSelectEnable before touching the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGES_MEDIA:
                    String name = getImagePath(data);
                    if (isSelectEnable(name)) {
                        // 增加到适配器
                        addDrawableData(name);
                    }
                    break;
                case FILE_SELECT_CODE:
                    String path = getFilePath(mActivity, data);
                    if (isSelectEnable(path)) {
                        // 增加到适配器
                        addDrawableData(path);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 是否可选中
     * @param filename
     * @return
     */
    private boolean isSelectEnable(String filename)
    {
        // Accepts doc, docx, xls, xlsx, pdf, png and jpg of at most 8388608 bytes (8 × 1024 ×
        // 1024). An empty name, another extension or a larger file posts a toast through mHandler
        // and returns false. A file that cannot be opened returns false with no toast.
        boolean z = false;
        if (TextUtils.isEmpty(filename))
        {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.newuploadpicturesactivity_select_file_faild);
            mHandler.sendMessage(msg);
        }
        else
        {
            // 是否可转换类型
            String fileExtension = getExtension(filename);
            //文档仅支持doc，docx，xls，xlsx，pdf，jpg，png
            if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("xls") ||
                    fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("png") ||
                    fileExtension.equalsIgnoreCase("jpg")){
                // 判断文件大小是否可以继续上传
                try
                {
                    FileInputStream in = new FileInputStream(filename);
                    int fileSize = in.available();// 文件大小不超过8M
                    Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);

                    // The size is taken from available() on a freshly opened stream. 8388608 bytes
                    // passes and 8388609 is refused.
                    if (fileSize > 8388608)
                    {

                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
                        mHandler.sendMessage(msg);

                    }
                    else
                    {
                        z = true;
                    }
                }
                catch (FileNotFoundException e1)
                {
                    e1.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            } else {
                Message msg = new Message();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
                mHandler.sendMessage(msg);
            }

        }
        return z;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.delete_imageView:
                // The hint panel plays its exit animation and is set to GONE 300 ms later.
                // Clearing the animation then keeps it from replaying. A tap while the panel is
                // not shown does nothing.
                if (upload_file_hint_relativeLayout.isShown())
                {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
                    upload_file_hint_relativeLayout.startAnimation(animation);
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            upload_file_hint_relativeLayout.setVisibility(View.GONE);
                            upload_file_hint_relativeLayout.clearAnimation();
                        }
                    }, 300);
                }
                break;
            // Opens customer-service chat. Constants.ChatIsOpenLogin chooses between the
            // login-aware starter in Utils and launching ChatActivity directly.
            case R.id.top_title_right_imageButton:// 在线客服
                XNTalker_U.noProductParams(this,"shouhou","");
                if(Constants.ChatIsOpenLogin){
                    Utils.startChatActivity(this);
                }else{
                    startActivity(new Intent(this, ChatActivity.class));
                }
                break;
            case R.id.info_invisibile_text_textview:
                // Shows the requirement text that updateText stored in this view's tag, with a
                // single confirm button that dismisses the dialog.
                final MyDialog myDialog=Dialog_U.showHintDialog(this,getString(R.string.newuploadpicturesactivity_up_yaoqiu), String.valueOf(info_invisibile_text_textview.getTag()), getString(R.string.newuploadpicturesactivity_sure), null,1);
                myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {

                    }

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();


                break;
            case R.id.last_imageView:
                // The last arrow is bounded only by page zero. The next arrow checks the sample
                // list from the tag, so it never moves past the final page.
                int iCurrentItem = detail_item_viewpager.getCurrentItem();

                if (iCurrentItem > 0)
                {
                    detail_item_viewpager.setCurrentItem(iCurrentItem - 1, true);
                }
                break;
            case R.id.next_imageView:
                iCurrentItem = detail_item_viewpager.getCurrentItem();
                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
                if (simpleImageList != null && simpleImageList.size()>0 && iCurrentItem < simpleImageList.size() - 1)
                {
                    detail_item_viewpager.setCurrentItem(iCurrentItem + 1, true);
                }
                break;
            case R.id.next_button:
                // The next button only goes back, so any result for the caller is produced in
                // onBackPressed.
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed()
    {
        // -1 is Activity.RESULT_OK. The caller receives the class id and is_upload only after an
        // upload or delete succeeded; otherwise no result is set before finishing.
        if (isUpdate)
        {
            Intent mIntent = new Intent();
            mIntent.putExtra("classid", visa_class_id);
            mIntent.putExtra("is_upload", isUpload);
            setResult(-1, mIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        // Replies are told apart by their ResponseVo type. Material-info and delete replies close
        // the progress dialog, and the custom-info reply leaves it alone, since none was opened
        // for it.
        if (responseVo instanceof GetMaterialInfoResponseVo)
        {
            dismissDialog();
            GetMaterialInfoResponseVo mGetMaterialInfoResponseVo = (GetMaterialInfoResponseVo) responseVo;
            // Only code 100000 counts as success here. Any other code shows the generic error
            // toast, and a null data object does nothing.
            if (mGetMaterialInfoResponseVo.getCode() == 100000)
            {
                MaterialInfoResponseData mMaterialInfoResponseData = mGetMaterialInfoResponseVo.getData();
                if (mMaterialInfoResponseData != null)
                {
                    // The response's file type is overwritten with "1" before rendering. As a
                    // result, the filetype "2" branch in updateInitData is not reached through
                    // this path, and popup option 2 shows the pictures-only toast.
                    mMaterialInfoResponseData.setFiletype("1");
                    updateView(mMaterialInfoResponseData); // 界面可点击
                }
            }
            else
            {
                toastError();
            }
        }
        else if (responseVo instanceof GetDelUploadFileResponseVo)
        {
            dismissDialog();
            GetDelUploadFileResponseVo mGetDelUploadFileResponseVo = (GetDelUploadFileResponseVo) responseVo;
            if (mGetDelUploadFileResponseVo.getCode() == 100000)
            {
                DelUploadFileResponseData mDelUploadFileResponseData = mGetDelUploadFileResponseVo.getData();
                if (mDelUploadFileResponseData != null)
                {
                    String strIsok = mDelUploadFileResponseData.getIsok();
                    // Only isok "1" counts as a deletion. The list is then refetched instead of
                    // being edited locally, and the scan summary is hidden until the refetch asks
                    // for it again.
                    if (!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok, "1"))
                    {
                        isUpdate = true;
                        Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_del_pic));
                        getMaterialInfo(); // 删除之后在获取一遍数据
                        upload_personInfo.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                toastError();
            }
        }else if(responseVo instanceof AnalyzePassportInfoRespVo){
            if (responseVo.getCode()== 100000){
                AnalyzePassportInfoRespData data =  ((AnalyzePassportInfoRespVo)responseVo).getData();
                if(data!=null){
                    // The view is shown only with data. A failed check keeps it hidden, since
                    // getGetCustomInfo hid it before sending.
                    upload_personInfo.setVisibility(View.VISIBLE);
                    upload_personInfo.setGuestData(data,1002);
                }
            }
        }
        else
        {
            dismissDialog();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
    {
        // Every failed request ends here, including the custom-info check, after which
        // upload_personInfo stays hidden.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * 列表项视图缓存
     */
    private static class UploadPicturesHolder
    {
        /**
         * View lookups for one grid cell, cached in the cell view's tag so recycled cells skip
         * findViewById.
         */
        private TextView hint_textView,huotextview;
        private FrameLayout upload_frameLayout;
        private ImageView upload_imageView,delete_imageView;
    }

    /**
     * 适配器
     */
    private class UploadPicturesGridAdpter extends BaseAdapter
    {

        /**
         * imageList is the same list object the activity passed in, not a copy. Changes made to it
         * show after notifyDataSetChanged, but a replaced dataDrawable must come through
         * updateAdapter.
         */
        private LayoutInflater _layoutInflater;
        private Context context;
        private ArrayList<DrawableData> imageList;
        private LRULimitedMemoryCache mMemoryCache;
        private ExecutorService mImageThreadPool = null;

        public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images)
        {
            _layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = mContext;
            imageList = upload_images;
            // Each adapter owns its own bitmap cache, constructed with 10, and a two-thread pool.
            // The adapter is built once per grid, so both survive every refresh.
            mMemoryCache = new LRULimitedMemoryCache(10);
            mImageThreadPool = getThreadPool();
        }

        public void updateAdapter(ArrayList<DrawableData> uploadImageList)
        {
            imageList = uploadImageList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // A null list is treated as empty, so the grid shows no cells instead of throwing.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public DrawableData getItem(int position)
        {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2)
        {
            final UploadPicturesHolder viewHolder;
            // Holder pattern: a new cell is inflated and its views cached in the tag; a recycled
            // cell reuses the cached views.
            if (view == null)
            {
                viewHolder = new UploadPicturesHolder();
                view = _layoutInflater.inflate(R.layout.item_passport_grid_view, arg2, false);
                viewHolder.upload_frameLayout = (FrameLayout) view.findViewById(R.id.upload_frameLayout);
                viewHolder.upload_imageView = (ImageView) view.findViewById(R.id.upload_imageView);
                viewHolder.hint_textView = (TextView) view.findViewById(R.id.hint_textView);
                viewHolder.delete_imageView = (ImageView) view.findViewById(R.id.delete_imageView);
                viewHolder.huotextview = (TextView) view.findViewById(R.id.huotextview);
                view.setTag(viewHolder);
            }
            else
            {
                viewHolder = (UploadPicturesHolder) view.getTag();
            }
            final DrawableData mUploadImage = getItem(position);
            viewHolder.hint_textView.setTag(mUploadImage);
            // huotextview is changed only while isRelationshipOR is true. In that mode the first
            // tile hides it and every later tile shows it.
            if (isRelationshipOR){
                if (position == 0){
                    viewHolder.huotextview.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.huotextview.setVisibility(View.VISIBLE);
                }
            }

            // The delete icon appears only in editable mode and only on tiles holding a real path.
            // The click re-checks uploadEnable, since a recycled cell may still carry the old
            // listener.
            if (uploadEnable && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC))
            {
                viewHolder.delete_imageView.setVisibility(View.VISIBLE);
                viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (uploadEnable)
                        {
                            showDelPicDialog(position, mUploadImage);
                        }
                    }
                });
            }
            else
            {
                viewHolder.delete_imageView.setVisibility(View.GONE);
            }

            // Every cell is reset to the placeholder drawable, gray hint and dashed background
            // before drawing. Otherwise a recycled cell could briefly show the previous tile's
            // image.
            viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
            viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_gray_selector);
            viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));
            showImage(viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage);

            return view;
        }

        private void showImage(final ImageView upload_imageView, final TextView hint_textView, final DrawableData mUploadImage)
        {
            // Server files are tagged and cached by material id, local picks by their path. png
            // and jpg get a thumbnail; a server file with no extension gets the generic file icon;
            // any other extension gets an icon chosen by setFileImage.
            hint_textView.setText(mUploadImage.desc);
            if (mUploadImage.is_server_image)
            {// 图片类型 取材料id为tag值
                upload_imageView.setTag(mUploadImage.material_id);
                if (TextUtils.isEmpty(mUploadImage.extension))
                {
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_file));
                } else if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg"))
                {
                    // A cached thumbnail is drawn at once. On a miss, decodeFile fetches the image
                    // on the pool, using the material id that was just set as the view's tag for
                    // its cache key.
                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);

                    if (bitmap != null)
                    {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView,context);
                    }
                    else
                    {
                        decodeFile(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener()
                        {
                            @Override
                            public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath)
                            {
                                if (bitmap != null) {
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    mImageView.setImageBitmap(bitmap);
                                    Image_U.setFadeInImage(upload_imageView,context);
                                } else {
                                    mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
                                }
                            }
                        });
                    }
                }else{
                    setFileImage(upload_imageView,mUploadImage);
                }
            }
            else
            { // 添加类型
                // The add tile or an empty slot shows the camera placeholder. ADD_TEXT appears
                // only when the slot has no desc of its own, so required slots keep their
                // description.
                if (TextUtils.isEmpty(mUploadImage.image_path) || String_U.equal(mUploadImage.image_path, ADD_PIC))
                {
                    upload_imageView.setImageBitmap(null);
                    upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_photo_xhdpi));
                
                    if (TextUtils.isEmpty(mUploadImage.desc))
                    {
                        hint_textView.setVisibility(View.VISIBLE);
                        hint_textView.setText(ADD_TEXT);
                    }
                    return;
                }
                upload_imageView.setTag(mUploadImage.image_path);
                // A local pick always has an extension, which addDrawableData set from its path. A
                // cache miss loads a thumbnail from disk through loadBitmap.
                if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg")){
                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
                    if (bitmap != null)
                    {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView,context);
                    }
                    else
                    {
                        loadBitmap(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener()
                        {
                            @Override
                            public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath)
                            {
                                if (String_U.equal(strImagePath, ADD_PIC))
                                {
                                    upload_imageView.setImageBitmap(null);
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_photo_xhdpi));

                                    hint_textView.setVisibility(View.VISIBLE);
                                    hint_textView.setText(ADD_TEXT);

                                }
                                else
                                {
                                    if (bitmap != null)
                                    {

                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        upload_imageView.setImageBitmap(bitmap);
                                        Image_U.setFadeInImage(upload_imageView,context);
                                    }
                                    else
                                    {
                                        upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
                                    }
                                }
                            }
                        });
                    }
                }else{
                    setFileImage(upload_imageView,mUploadImage);
                }

            }
        }

        /**
         * 将bitmap 保存到 LRU cache中
         * 
         * @param key
         * @param bitmap
         */
        public void addBitmapToMemoryCache(String key, Bitmap bitmap)
        {
            mMemoryCache.put(key, bitmap);
        }

        /**
         * 从缓存中根据图片key获取bitmap
         */
        public Bitmap getBitmapFromMemCache(String key)
        {
            return (Bitmap) mMemoryCache.get(key);
        }

        /**
         * 获取线程池的方法，因为涉及到并发的问题，我们加上同步锁
         * 
         * @return
         */
        public ExecutorService getThreadPool()
        {
            // Called from the constructor while the field is still null, so each adapter creates
            // its own fixed pool of two threads. The lock on ExecutorService.class guards the
            // first creation.
            if (mImageThreadPool == null)
            {
                synchronized (ExecutorService.class)
                {
                    if (mImageThreadPool == null)
                    {
                        // 使用2个线程加载图片
                        mImageThreadPool = Executors.newFixedThreadPool(2);
                    }
                }
            }
            return mImageThreadPool;
        }

        /**
         * 异步加载图片
         * 
         * @param imageView
         * @param imageKey
         */
        public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener)
        {
            // A cache hit is drawn at once. On a miss the placeholder is shown, and a thumbnail
            // sized by pic_size_90 is decoded on the pool, then handed back through a Handler.
            // This method always returns null.
            Bitmap bitmap = getBitmapFromMemCache(imageKey);

            if (bitmap != null)
            {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView,context);
            }
            else
            {
                imageView.setImageResource(R.drawable.default_photo_color);

                // Created on the calling thread, the UI thread in getView. The listener therefore
                // runs there and can touch the ImageView.
                final Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
                    }

                };

                mImageThreadPool.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Message msg = handler.obtainMessage();

                        // 缩略图
                        int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                        Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);

                        msg.obj = bitmapOrg;
                        handler.sendMessage(msg);

                        // The bitmap is sent before it is cached, and a null result is never
                        // cached, so the next draw retries the decode.
                        if (bitmapOrg != null) {
                            addBitmapToMemoryCache(imageKey, bitmapOrg);
                        }
                    }
                });
            }

            return null;
        }

        /**
         * 异步解码BASE64文件
         *
         * @param imageView
         * @param imageStream
         */
        private Bitmap decodeFile(final ImageView imageView, final String imageStream,
                                  final OnImageLoaderListener imageLoaderListener)
        {
            // The cache key is the ImageView's tag, which showImage sets to the material id just
            // before calling. imageStream is the server source URL string, which FileDecode_U
            // turns into a Base64 payload.
            final String imageKey = (String) imageView.getTag();

            Bitmap bitmap = getBitmapFromMemCache(imageKey);

            if (bitmap != null)
            {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            }
            else
            {
                imageView.setImageResource(R.drawable.default_photo_color);

                final Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
                    }
                };

                mImageThreadPool.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        FileDecode_U mFileDecode_U = new FileDecode_U(context);

                        mFileDecode_U.fileDecode(imageStream, new FileDecode_U.DecodeCompleteListener()
                        {

                            @Override
                            public void onDecodeListener(boolean isSuccess, String decodeStream, String error)
                            {
                                Message msg = handler.obtainMessage();
                                if (isSuccess)
                                {

                                    int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                                    // The payload is decoded with the app's own Base64 class and
                                    // scaled to pic_size_90. Only a non-null bitmap is cached; a
                                    // failed decode sends null, and the listener shows the
                                    // placeholder.
                                    Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);

                                    if (bitmapOrg != null)
                                    {
                                        addBitmapToMemoryCache(imageKey, bitmapOrg);
                                    }
                                    msg.obj = bitmapOrg;
                                }
                                else
                                {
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
         * 根据文件后缀设置文件图片
         * @param item_photo_imageView
         * @param drawableData
         */
        private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData) {
            // doc and docx map to the Word icon, xls and xlsx to the Excel icon, pdf to the PDF
            // icon, and anything else to the generic file icon. Matching ignores case.
            int iDrawable = 0;
            if (drawableData.extension.equalsIgnoreCase("doc")
                    || drawableData.extension.equalsIgnoreCase("docx")) {
                iDrawable = R.drawable.file_word;
            } else if (drawableData.extension.equalsIgnoreCase("xls")
                    || drawableData.extension.equalsIgnoreCase("xlsx")) {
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

    /**
     * A fragment containing a simple view.
     */
    @SuppressLint("ValidFragment")
    public static class ItemDetailFragment extends Fragment
    {
    	// 图片数据
        private SimpleImage			drawableData;

        /**
         * Shows the default application image while loading and for an empty URL, and caches each
         * image both in memory and on disk.
         */
        private DisplayImageOptions options;

        /** For the system, which re-creates the page with it when the activity is restored. */
        public ItemDetailFragment()
        {
            this(null, 0, null);
        }

        /**
         * The content is passed through this constructor, which is why the ValidFragment lint
         * check is suppressed on the class. It also puts the image URL in the arguments, which the
         * framework keeps, so a re-created page still shows it. Images are cached in memory and on
         * disk.
         */
        public ItemDetailFragment(Context mContext, int position, SimpleImage mDrawableData)
        {
            drawableData = mDrawableData;
            Bundle args = new Bundle();
            // A null SimpleImage stores a null URL, which the loader answers with the empty-URL
            // image.
            args.putString("image_url", mDrawableData == null ? null : mDrawableData.getImageurl());
            setArguments(args);

            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.application_default)
                                               .showImageForEmptyUri(R.drawable.application_default)
                                               .cacheInMemory(true).cacheOnDisk(true).build();
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // The URL is read from the arguments, not from the drawableData field, and drawn
            // through the shared static imageLoader.
            View view = inflater.inflate(R.layout.item_imageview, null);

            ImageView item_photo_imageView = (ImageView) view.findViewById(R.id.single_item_detai_imageView);
            imageLoader.displayImage(getArguments().getString("image_url"), item_photo_imageView, options, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }
            });

            return view;
        }

        @Override
        public void onSaveInstanceState(Bundle outState)
        {
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onDestroyView()
        {
            super.onDestroyView();
        }
    }

    /**
     * 预览图viewPager， 适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter
    {
        private Context					mContext;
        private ArrayList<SimpleImage>	mData;

        public ImagePagerAdapter(FragmentManager fm, Context context, ArrayList<SimpleImage> data)
        {
            super(fm);
            mContext = context;
            mData = data;
        }

        public void updateAdapter(ArrayList<SimpleImage> data)
        {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position)
        {
            // A new page fragment is created for each position the state adapter asks for. Its
            // content comes from mData at that index.
            Fragment mItemDetailFragment = new ItemDetailFragment(mContext, position, mData.get(position));
            return mItemDetailFragment;
        }

        @Override
        public int getCount()
        {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Page titles are just the zero-based index as text.
            return String.valueOf(position);
        }
    }
}
