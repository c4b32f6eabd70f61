/*
 * Lets a user view, add, replace and delete the files for one visa material of one applicant, and
 * upload the new ones. onResponse passes the fetched material info to updateView, which fills the
 * text, builds the slot list dataDrawable for the grid and shows sample images whose list is kept
 * as the tag of info_requirement_textview. Picked files are applied to a copy of dataDrawable on a
 * worker thread and handed to the grid through mHandler. Back and the next button both run
 * commitData, which may upload local files through UploadFile_U and returns RESULT_OK once every
 * upload has answered.
 */
package com.taldator.visaroom;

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
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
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
import com.taldator.utils.ui.PhotoSelectActivity_U;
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

/**
 * 上传资料
 */
@SuppressWarnings("ALL")
public class UploadPicturesActivity extends BaseFragmentActivity implements View.OnClickListener,OnResponseListener {

    /**
     * Request code for the file chooser started in showFileChooser; onActivityResult matches it to
     * filter the chosen file by extension and size.
     */
    private static final int FILE_SELECT_CODE = 110;
    /**
     * Used only as the fallback for iLimitCount when the server response carries no limitcount.
     */
    private final int MAX_PHOTO_NUM = 20; //最多上传的照片数 20张图片
    /**
     * Message codes for mHandler: the worker thread in onActivityResult posts HANDLE_SHOW_TOAST
     * for error text and HANDLE_UPDATE_GRID to refresh the grid on the main thread.
     */
    private final int HANDLE_SHOW_TOAST = 1001;
    private final int HANDLE_UPDATE_GRID = 1002;
    /**
     * Request codes for the photo picker and the camera, each with its own case in
     * onActivityResult.
     */
    private final int MULTI_PHOTO_SELECT = 101;
    private final int IMAGES_MEDIA = 102;
    /**
     * onActivityResult has no case for this code, so a RESULT_OK from the preview screen only
     * shows and dismisses the dialog and refreshes the grid.
     */
    private final int IMAGE_PREVIEW = 104;
    /**
     * Sentinel image_path that marks the trailing "add" slot; every check that separates real
     * files from placeholders compares image_path against it.
     */
    private final String ADD_PIC = "add_pic";
    private final String PHOTO_EXTENSION = "jpg";
    /**
     * Resolved once through the application instance when the activity object is built, and used
     * as the label of placeholder slots that have no description.
     */
    private final String ADD_TEXT = MainApp.getInstance().getString(R.string.uploadpicturesactivity_add_more);

    private MyDialog myDialog;
    private TextView title_textView;
    private CompanyGridView upload_photo_gridview;
    private TextView info_title_textview;
    private TextView info_text_textview;
    private TextView info_invisibile_text_textview;
    private TextView info_requirement_textview;
    private ViewPager detail_item_viewpager;
    private ImageLoader imageLoader;
    private ImageView last_imageView;
    private ImageView next_imageView;
    private RelativeLayout upload_file_hint_relativeLayout;
    private PopupWindowsView popWindow;
    private ImageView upload_hint_pic_imageView;

    /**
     * Ordered grid slots: the first iNeedUploadNum entries are the required slots in
     * upload_standard order, then extra server files, then at most one trailing ADD_PIC slot.
     * deleteItemPic and onActivityResult replace the list instead of mutating the one the adapter
     * shows, so code must always read the field again rather than keep a reference.
     */
    private ArrayList<DrawableData> dataDrawable;
    private ArrayList<UploadDesc> uploadDescList;

    /**
     * Set on each grid tap while uploading is enabled; the popup handler, addDrawableData and
     * onActivityResult read it later to decide whether the tap was on the trailing add slot, so
     * dataDrawable must not change size between the tap and the result.
     */
    private int selectIndex; //点击 gridView Item 的索引
    private String sub_order_id; //sub_order_id;
    private String visa_class_id; //visa_class_id;
    private String visa_person_id; //visa_person_id;
    /**
     * Number of upload_standard entries; it stays 0 when the server sends none, and then no slot
     * counts as required.
     */
    private int iNeedUploadNum;
    /**
     * Upper bound on the number of files; when it is greater than iNeedUploadNum and uploading is
     * enabled, the list ends with an add slot.
     */
    private int iLimitCount; //上传上限图片数量
    /**
     * Set by showTakePhoto before the camera starts; getImagePath returns it when the camera
     * result arrives with no Intent.
     */
    private String CAMER_PHOTO_PATH; //camara的photo拍照返回的图片路径
    /**
     * Counts upload callbacks in the current run; uploadComplete finishes the screen when it
     * reaches iUploadCount.
     */
    private int uploadIndex; //上传到服务器的图片完成的索引
    private String filetype;
    private String audit_result;//签证人的审核状态

    /**
     * Reset to 0 by uploadPictures and raised once per file handed to getUploadFile.
     */
    private int iUploadCount = 0; //已上传的次数，无论上传 OK 还是 NOC


    /**
     * Decided in updateInitData from audit_result and the server's ispass; it controls the add
     * slot, the delete buttons, what a grid tap does, and whether commitData uploads.
     */
    private boolean uploadEnable = false; //资料是否可以上传
    /**
     * Also makes every grid item after the first show the "or" label.
     */
    private boolean isRelationshipOR = false; //上传资料是否为或的关系 "file_relationship" 1--或

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because initData writes the intent's material_name
        // into title_textView, which initView creates.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen-view event on every start, so returning from camera or picker counts
        // again.
        GoogleGTM_U.sendV3Screen("visahall_fileupload_image");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        // Binds every view field and click listener; onClick dispatches all of them by view id.
        setContentView(R.layout.activity_upload_pictures);

        TopContent_U.setTopTitleBackgroundColor(this, getResources().getColor(R.color.light_purple_color));

        title_textView= TopContent_U.setTopCenterTitleTextView(this, getString(R.string.uploadpicturesactivity_upload_file));
        title_textView.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white);

        ImageView chatImageView=TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon);

        chatImageView.setOnClickListener(this);


        upload_photo_gridview=(CompanyGridView)findViewById(R.id.upload_photo_gridview);

        info_title_textview= (TextView) findViewById(R.id.info_title_textview);
        info_text_textview= (TextView) findViewById(R.id.info_text_textview);
        info_invisibile_text_textview= (TextView) findViewById(R.id.info_invisibile_text_textview);
        info_requirement_textview= (TextView) findViewById(R.id.info_requirement_textview);


        detail_item_viewpager= (ViewPager) findViewById(R.id.detail_item_viewpager);
        last_imageView= (ImageView) findViewById(R.id.last_imageView);
        last_imageView.setOnClickListener(this);
        next_imageView= (ImageView) findViewById(R.id.next_imageView);
        next_imageView.setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
        //上传文件时的提示
        upload_file_hint_relativeLayout= (RelativeLayout) findViewById(R.id.upload_file_hint_relativeLayout);
        // This delete_imageView is the close button of the upload hint banner; onClick slides the
        // banner out. Grid items reuse the same id but get their own listener in getView.
        findViewById(R.id.delete_imageView).setOnClickListener(this);




        upload_hint_pic_imageView= (ImageView) findViewById(R.id.upload_hint_pic_imageView);


    }

    private void initData() {
        Intent intent =getIntent();
        // Three ids identify the order, visa class and applicant; getMaterialInfo refuses to run
        // if any is empty.
        sub_order_id= intent.getStringExtra("sub_order_id");
        visa_class_id= intent.getStringExtra("classid");
        visa_person_id= intent.getStringExtra("visa_person_id");
        // The applicant status taken from the intent drives uploadEnable in updateInitData and the
        // messages in commitData.
        audit_result = intent.getStringExtra("visa_person_status");

        Log_U.Log_v("initData", "visa_person_status=" + audit_result);
        title_textView.setText(intent.getStringExtra("material_name"));
        dataDrawable = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();


        // Only starts the request; the text, grid and samples are filled in onResponse.
        getMaterialInfo();
    }

    /**
     * 获取上传资料的显示信息
     */
    private void getMaterialInfo() {

        // With any id missing nothing is requested, the grid never gets an adapter and the screen
        // stays empty apart from the toast.
        if (TextUtils.isEmpty(sub_order_id) || TextUtils.isEmpty(visa_class_id) || TextUtils.isEmpty(visa_person_id)) {
            Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_data_error));
            return;
        }

        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // The loading dialog is dismissed by onResponse or onErrorResponse.
            showDialog();
            GetMaterialInfoRequestVo mGetMaterialInfoRequestVo = new GetMaterialInfoRequestVo();
            MaterialInfoRequestData mMaterialInfoRequestData = new MaterialInfoRequestData();
            mMaterialInfoRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            mMaterialInfoRequestData.setSub_order_id(sub_order_id);
            mMaterialInfoRequestData.setVisa_class_id(visa_class_id);
            mMaterialInfoRequestData.setVisa_person_id(visa_person_id);
            mGetMaterialInfoRequestVo.setData(mMaterialInfoRequestData);

            // The URL is built from the request object and the app key; passing this as listener
            // routes the parsed GetMaterialInfoResponseVo to onResponse.
            String url = URL_U.assemURLPlusStringAppKey(this, mGetMaterialInfoRequestVo, Constants.GET_MATERIAL_INFO_URL);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetMaterialInfoRequestVo, GetMaterialInfoResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 上传图片（IMAGE）到服务器
     *
     * @param mUploadFile_U
     * @param item
     * @param filePath
     */
    private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort, String filePath) {
        // png and jpg files, matched without regard to case, are decoded, re-encoded as JPEG at
        // quality 50 and sent with file type "1" plus their height and width. Every other
        // extension, "jpeg" included, is read raw and sent as type "2" with empty dimensions. item
        // is the slot index, which UploadFile_U hands back to the listener so uploadComplete can
        // mark the same slot. Example: "/sdcard/a.JPG" gives extension "JPG", type "1".
        String strExtension = getExtension(filePath);
        byte[] ba;
        String strHeight = "";
        String strtWidth = "";
        String strFileType = "2";
        if (strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg")) {
            strFileType = "1";
            Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            // The compress call runs on the caller's thread, which is the main thread when the
            // upload comes from a click; an OutOfMemoryError during it is caught and the stream is
            // still read afterwards.
            try {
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
        // The bytes travel as a Base64 string; with DEFAULT flags Android inserts line breaks in
        // the output.
        String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);
        Log_U.Log_v("", "fileStream.length=" + fileStream.length());
        mUploadFile_U.uploadFile(item, strExtension, strFileType, sort, "", fileStream,strHeight,strtWidth);

    }


    /**
     * 删除服务器上已上传的资料
     */
    private void getDelUploadFile(int position, String material_id) {
        // The grid position is sent as "item" together with material_id; onResponse reads it back
        // from the request to know which slot to remove, so that position must still point at the
        // same slot when the reply arrives.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetDelUploadFileRequestVo mGetDelUploadFileRequestVo = new GetDelUploadFileRequestVo();
            DelUploadFileRequestData mDelUploadFileRequestData = new DelUploadFileRequestData();
            mDelUploadFileRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            mDelUploadFileRequestData.setSub_order_id(sub_order_id);
            mDelUploadFileRequestData.setClass_id(visa_class_id);
            mDelUploadFileRequestData.setVisa_person_id(visa_person_id);
            mDelUploadFileRequestData.setMaterial_id(material_id);
            mDelUploadFileRequestData.setItem(String.valueOf(position));
            mGetDelUploadFileRequestVo.setData(mDelUploadFileRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this, mGetDelUploadFileRequestVo, Constants.HALL_DEL_FILE_URL);


            // The reply arrives in onResponse as a GetDelUploadFileResponseVo.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetDelUploadFileRequestVo, GetDelUploadFileResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }


    /**
     * 根据服务器返回的资料信息更新显示效果
     *
     * @param mMaterialInfoResponseData
     */
    private void updateView(MaterialInfoResponseData mMaterialInfoResponseData) {


        //显示提示信息
        updateText(mMaterialInfoResponseData);
        //初始化数据
        updateInitData(mMaterialInfoResponseData);
        //更新UI GridView
        updateGridView();
        //ViewPager 样张图片
        updateSamplePic(mMaterialInfoResponseData.getImages());
    }

    /**
     * 获取需要上传的图片信息与服务器已上传图片信息进行比对更新显示效果
     *
     * @param mMaterialInfoResponseData
     */
    private void updateInitData(MaterialInfoResponseData mMaterialInfoResponseData) {

        // Only "1" switches to the either-or mode; the flag is never set back to false.
        if (String_U.equal(mMaterialInfoResponseData.getFile_relationship(), "1")) {
            isRelationshipOR = true;
        }


        filetype = mMaterialInfoResponseData.getFiletype();
        // filetype "2" shows the upload hint banner and its picture; filetype "1" later makes the
        // popup refuse the file chooser.
        if (String_U.equal(filetype, "2")) {
            upload_file_hint_relativeLayout.setVisibility(View.VISIBLE);
            upload_hint_pic_imageView.setVisibility(View.VISIBLE);
        }


        String strIspass = mMaterialInfoResponseData.getIspass();

        Log_U.Log_e("updateInitData", "strIspass=" + strIspass);

        // Checked in order, so the first match wins: audit_result "4" with ispass "6" enables
        // uploads; otherwise audit_result "2" or "4" disables, "1" disables, ispass "2" disables,
        // and anything else enables. Example: audit_result "3" with ispass "3" enables; a null
        // audit_result with ispass "2" disables. Moving the "4" test of the second branch above
        // the first would turn off the "4"/"6" case.
        if (String_U.equal(audit_result, "4") && String_U.equal(strIspass, "6")) {
            uploadEnable = true;
        } else if (String_U.equal(audit_result, "2")
                || String_U.equal(audit_result, "4"))
        {
            uploadEnable = false;
        } else if (String_U.equal(audit_result, "1")) {
            uploadEnable = false;
        } else if (String_U.equal(strIspass, "2")) {
            uploadEnable = false;
        } else {
            uploadEnable = true;
        }


        //上传样张
        uploadDescList = mMaterialInfoResponseData.getUpload_standard();

        //需要上传的图片数
        if (uploadDescList != null && uploadDescList.size() != 0) {
            iNeedUploadNum = uploadDescList.size();
        }

        //图片上传上限
        String strCountLimit = mMaterialInfoResponseData.getLimitcount();
        // An empty or missing limitcount falls back to MAX_PHOTO_NUM.
        if (!TextUtils.isEmpty(strCountLimit)) {
            iLimitCount = Integer.parseInt(strCountLimit);
        } else {
            iLimitCount = MAX_PHOTO_NUM; //20张图片 当服务器没提供时，默认为 20张
        }


        //初始化需上传的资料信息
        if (uploadDescList != null && uploadDescList.size() != 0) {
            // One placeholder slot per required standard, carrying its sort and desc; image_path
            // stays null, so showImage draws it as an add icon with the description as its label.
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

        //核对服务器返回的信息
        ArrayList<UploadImageInfo> uploadImageList = mMaterialInfoResponseData.getUploadmaterials();
        if (uploadImageList != null && uploadImageList.size() != 0) {
            int iSize = uploadImageList.size();
            Log_U.Log_v("updateView", "iSize=" + iSize);
            // Each server file is matched by sort against the required slots only, the first
            // iNeedUploadNum entries, and fills the first slot with that sort; files with no
            // matching sort are appended after them. Example: standards with sorts "1","2" and
            // server files with sorts "2","5" fill slot 1 and append the "5" file at index 2. Two
            // server files with the same sort both match the same slot, and the later one wins.
            for (int i = 0; i < iSize; i++) {

                UploadImageInfo mUploadImageInfo = uploadImageList.get(i);
                boolean isServerUpload = false;
                {

                    for (int j = 0; j < iNeedUploadNum; j++) {

                        DrawableData mDrawData = dataDrawable.get(j);
                        if (mDrawData != null && String_U.equal(mDrawData.sort, mUploadImageInfo.getSort())) {
                            mDrawData.is_server_image = true;
                            mDrawData.image_path = mUploadImageInfo.getMaterialurl();
                            mDrawData.material_id = mUploadImageInfo.getUploadmaterialid();
                            mDrawData.adultresult = mUploadImageInfo.getAdultresult(); //adultresult：3 不合格
                            mDrawData.extension = mUploadImageInfo.getExtension();
                            isServerUpload = true;
                            break;
                        }
                    }
                }

                if (!isServerUpload) {
                    DrawableData mDrawableData = new DrawableData();
                    mDrawableData.is_uploaded = false;
                    mDrawableData.is_server_image = true;
                    mDrawableData.image_path = mUploadImageInfo.getMaterialurl();
                    mDrawableData.material_id = mUploadImageInfo.getUploadmaterialid();
                    mDrawableData.sort = mUploadImageInfo.getSort();
                    mDrawableData.adultresult = mUploadImageInfo.getAdultresult(); //adultresult：3 不合格
                    mDrawableData.extension = mUploadImageInfo.getExtension();
                    dataDrawable.add(dataDrawable.size(), mDrawableData);

                }
            }
        }

        //添加默认的图标
        if (uploadEnable) {

            if (iLimitCount > iNeedUploadNum) {
                DrawableData mDefaultDrawableData = new DrawableData();
                mDefaultDrawableData.is_uploaded = false;
                mDefaultDrawableData.is_server_image = false;
                mDefaultDrawableData.image_path = ADD_PIC;
                mDefaultDrawableData.sort = "";
                dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
            }

        }

    }

    /**
     * 详情信息 与 不合格信息更新显示效果
     *
     * @param mMaterialInfoResponseData
     */
    private void updateText(MaterialInfoResponseData mMaterialInfoResponseData) {

        //上传清单信息
        ArrayList<UploadDesc> descList = mMaterialInfoResponseData.getContents();
        // Builds the checklist as numbered lines, for example "1.desc\n2.desc", with no trailing
        // newline.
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


        //个人不合格原因 ispass： 3--不通过
        if (String_U.equal(mMaterialInfoResponseData.getIspass(), "3")) {


            info_title_textview.setVisibility(View.VISIBLE);

            //点击详情
            info_invisibile_text_textview.setVisibility(View.VISIBLE);
            info_invisibile_text_textview.setOnClickListener(this);
            // The checklist is kept as the tag so the details click in onClick can show it in a
            // dialog.
            info_invisibile_text_textview.setTag(sbUploadDesc.toString());

            //签证标题
            info_title_textview.setText(mMaterialInfoResponseData.getClassname() + getString(R.string.uploadpicturesactivity_shenhe_error));
            //签证的个人不合格项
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

        // This tag is the only store of the sample list; changeImageDesc, the page listener and
        // the next arrow all read it back from here.
        info_requirement_textview.setTag(mMaterialInfoResponseData.getImages());

    }

    /**
     * ViewPage展示样张图片
     *
     * @param simpleImageList
     */
    private void updateSamplePic(ArrayList<SimpleImage> simpleImageList) {
        // The adapter takes the list size once, when it is constructed.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), this, simpleImageList);
        detail_item_viewpager.setAdapter(mAdapter);

        detail_item_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int arg0) {

                changeImageDesc(arg0); //显示当前样张的描述信息
                Log_U.Log_e("", "onPageSelected -->> arg0=" + arg0 + detail_item_viewpager.getChildCount());

                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
                int iCount = 0; 
                if (simpleImageList != null) {
                    iCount = simpleImageList.size();
                }

                // Arrows follow the page: page 0 shows only next, the last page shows only last,
                // pages in between show both. Example with 3 samples: page 0 next, page 1 both,
                // page 2 last.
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

            public void onPageScrolled(int arg0, float arg1, int arg2) {
                //每滑动一点触发一次，position为当前索引，0-->>1 索引是1 ,arg1为滑动比例， arg2为滑动的偏移量
                //1-->>0时，索引为0.
                Log_U.Log_v("", "onPageScrolled -->> arg0=" + arg0 + ",arg1=" + arg1 + ",arg2=" + arg2);

            }

            public void onPageScrollStateChanged(int arg0) {
                Log_U.Log_v("", "onPageScrollStateChanged -->> arg0=" + arg0);

            }

        });
        // The description for page 0 is filled by calling changeImageDesc directly rather than
        // through the page listener.
        detail_item_viewpager.setCurrentItem(0);
        changeImageDesc(0);

        // At start only the next arrow is shown, and only when there is more than one sample; the
        // last arrow keeps its layout visibility.
        if (simpleImageList.size() > 1) {
            next_imageView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 显示指定样张的描述信息
     *
     * @param position
     */
    private void changeImageDesc(int position) {
        // Builds "sortnum.desc" lines for the given page; if that page has no descriptions the
        // text keeps whatever the previous page showed. position must be below the list size,
        // which holds for ViewPager indices.
        ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
        if (simpleImageList != null && simpleImageList.size() != 0) {

            SimpleImage mSimpleImage = simpleImageList.get(position);
            if (mSimpleImage != null) {

                ArrayList<Imagedesc> descList = mSimpleImage.getImagedescs();
                if (descList != null && descList.size() != 0) {

                    int iSize = descList.size();
                    StringBuffer sbImagedesc = new StringBuffer();
                    for (int i = 0; i < iSize; i++) {
                        Imagedesc mImagedesc = descList.get(i);
                        sbImagedesc.append(mImagedesc.getSortnum());
                        sbImagedesc.append(".");
                        sbImagedesc.append(mImagedesc.getDesc());

                        if (i != iSize - 1) {
                            sbImagedesc.append("\n");
                        }
                    }

                    info_requirement_textview.setText(sbImagedesc.toString());
                }

            }

        }
    }

    /**
     * 加载上传图片和需要显示的文件信息
     */
    private void updateGridView() {

        // The adapter is created once. Later calls hand it the list again because deleteItemPic
        // or onActivityResult may have replaced dataDrawable with a new list.
        UploadPicturesGridAdpter mUploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
        if (mUploadPicturesGridAdpter == null) {
            upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this, dataDrawable));
        }
        else {
            mUploadPicturesGridAdpter.updateAdapter(dataDrawable);
        }

        // The click listener is set again on each refresh; it reads dataDrawable and uploadEnable
        // at tap time, so it always sees the current list.
        upload_photo_gridview.setNumColumns(3);
        upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When uploading is disabled every tap opens a preview, the add icon included.
                if (!uploadEnable) {
                    imagePreview( position);
                } else {

                    selectIndex = position;
                    DrawableData mDrawableData = dataDrawable.get(position);
                    if (!mDrawableData.is_uploaded && !mDrawableData.is_server_image) { //未上传的 即只有两种状况 1 未上传的本地图片 2 未上传的加号

                        // Room left is the limit minus the items before the add slot. Example:
                        // iLimitCount 5 with 6 entries (5 files plus the add slot) gives 5 - 5 =
                        // 0, so the toast is shown and nothing opens.
                        if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) {
                            int iSize = dataDrawable.size();
                            iSize = iLimitCount - (iSize - 1);
                            if (iSize < 1) { //达到最多上传数量的上限
                                Toast_U.showToast(UploadPicturesActivity.this, getString(R.string.uploadpicturesactivity_upload_zuiduo) + iLimitCount + getString(R.string.uploadpicturesactivity_zhangtupian));
                                return;
                            }
                        }

                        // A slot that is local but not yet uploaded and holds a real path is
                        // previewed; only ADD_PIC or an empty path opens the source popup.
                        if (!String_U.equal(mDrawableData.image_path, ADD_PIC) && !TextUtils.isEmpty(mDrawableData.image_path)) { //是本地图片则预览，不是本地图片则选择
                            imagePreview( position);
                            return;
                        }

                        selectImageFromLocal();
                    } else { //已经上传到服务器的图片，进行预览
                        // Server files are previewed; a slot already marked is_uploaded is not.
                        if (!mDrawableData.is_uploaded && !TextUtils.isEmpty(mDrawableData.image_path) && !String_U.equal(mDrawableData.image_path, ADD_PIC)) {
                            imagePreview( position);
                        }

                    }
                }
            }
        });
    }

    /**
     * 照片预览imagePreview
     *
     * @param position
     */
    private void imagePreview(int position) {

        ArrayList<DrawableData> previewDrawable;
        // The same condition under which updateInitData appended the add slot; that slot is left
        // out by copying all but the last entry. position needs no adjustment because the add slot
        // is always last.
        if (uploadEnable && iLimitCount > iNeedUploadNum) {

            int iSize = dataDrawable.size() - 1;
            previewDrawable = new ArrayList<>();
            for (int i = 0; i < iSize; i++) {
                previewDrawable.add(dataDrawable.get(i));
            }

        } else {

            previewDrawable = dataDrawable;
        }

        Intent mIntent = new Intent(this, ImagePreviewFragmentActivity.class);
        mIntent.putExtra("image_preview", previewDrawable);
        mIntent.putExtra("image_preview_index", position);
        // The preview result comes back through onActivityResult, which only refreshes the grid
        // for this code.
        startActivityForResult(mIntent, IMAGE_PREVIEW);
    }


    /**
     * Handler for the source popup: position 0 starts the camera, 1 the photo picker and 2 the
     * file chooser.
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (popWindow != null) {
                popWindow.dismiss();
            }

            switch (position) {
                case 0:
                    showTakePhoto();
                    break;
                case 1:
                    Intent mIntent = new Intent(UploadPicturesActivity.this, PhotoSelectActivity_U.class);
                    // On the trailing add slot the picker may return several photos and is told
                    // how many still fit; on any other slot it is limited to one. onActivityResult
                    // tests the same condition to read either a list or a single path, so
                    // selectIndex and the list size must not change in between.
                    if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) {
                        int iSize = dataDrawable.size();
                        iSize = iLimitCount - (iSize - 1);
                        if (iSize < 1) {
                            Toast_U.showToast(UploadPicturesActivity.this, getString(R.string.uploadpicturesactivity_zuiduo_upload) + iLimitCount + getString(R.string.uploadpicturesactivity_zhang_tupian));
                            return;
                        }
                        mIntent.putExtra("photo_select_count", iSize);
                    } else {
                        mIntent.putExtra("photo_select_type", 1); //单张选择
                    }

                    startActivityForResult(mIntent, MULTI_PHOTO_SELECT);
                    break;
                case 2:
                    // filetype "1" allows only pictures, so the file chooser is refused.
                    if (String_U.equal(filetype, "1")) { //1--表示只能上传图片
                        Toast_U.showToast(UploadPicturesActivity.this, getString(R.string.uploadpicturesactivity_select_pic));
                    } else {
                        showFileChooser();
                    }

                    break;
            }
        }

    };

    /**
     * 弹出选择资料来源的窗口（拍照、相册、文件）
     */
    private void selectImageFromLocal() {
        // The popup is built once and reused; its list items dispatch through
        // onPopListViewItemClick using the selectIndex set by the last grid tap.
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

            String[] assocArr = getResources().getStringArray(R.array.take_pic_array);
            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(
                    this, R.layout.widget_text_view, assocArr
            );


            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(this, view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

            TopContent_U.setPopWindowTopCenterTitleTextView(popWindow,getString(R.string.select_str));

            TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popWindow!=null&&popWindow.isShowing())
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
     * del local image by position
     *
     * @param office_position
     */
    private void deleteItemPic(int office_position) {
        Log_U.Log_i("", "deleteItemPic-->> position=" + office_position);
        // Positions past the required slots are removed outright; required positions are reset to
        // an add placeholder with the sort and desc of the standard at the same index, which
        // relies on required slots holding the first iNeedUploadNum positions in standard order.
        // Example with 2 required slots: deleting position 3 removes it, deleting position 1
        // resets it. Fields not set in the reset keep their values.
        if (office_position > iNeedUploadNum - 1) { //需要删除的资料就是要添加的以外的资料
            dataDrawable.remove(office_position);
            int temp = 0;
            int size = dataDrawable.size();
            // The non-null entries are copied into a new list that replaces dataDrawable, and
            // updateGridView hands that list to the adapter.
            ArrayList<DrawableData> tempData = new ArrayList<DrawableData>();
            for (int i = 0; i < size; i++) {
                DrawableData mDrawableData = dataDrawable.get(i);
                if (mDrawableData != null) {
                    DrawableData drawableData = dataDrawable.get(i);
                    tempData.add(temp, drawableData);
                    temp += 1;
                }
            }
            dataDrawable = tempData;
        } else { //必传的资料重置为待添加状态

            UploadDesc mUploadDesc = uploadDescList.get(office_position);
            DrawableData mDrawableData = dataDrawable.get(office_position);
            mDrawableData.is_uploaded = false;
            mDrawableData.is_server_image = false;
            mDrawableData.image_path = ADD_PIC;
            mDrawableData.sort = mUploadDesc.getSort();
            mDrawableData.desc = mUploadDesc.getDesc();

            dataDrawable.set(office_position, mDrawableData);

        }

        updateGridView();

    }


    /**
     * 上传成功或失败的回调接口
     *
     * @param index
     * @param isSuccess
     * @param errorMessage
     */
    private void uploadComplete(int index, boolean isSuccess, String errorMessage) {
        Log_U.Log_e("uploadComplete", "errorMessage=" + errorMessage);

        // Every callback, success or failure, advances uploadIndex; index is the slot position
        // that uploadPictures passed as item, and it receives the success flag.
        uploadIndex += 1;
        dataDrawable.get(index).is_uploaded = isSuccess; //需上传的中的index

        int drawableArraySize = dataDrawable.size();
        ArrayList<DrawableData> uploadData = new ArrayList<DrawableData>();
        if (iLimitCount > iNeedUploadNum) {
            drawableArraySize = drawableArraySize - 1;
        } else {

            if (isRelationshipOR) {
                for (int i = 0; i < drawableArraySize; i++) {
                    DrawableData mDrawableData = dataDrawable.get(i);
                    if (mDrawableData.is_uploaded && !TextUtils.isEmpty(mDrawableData.image_path) && !String_U.equal(mDrawableData.image_path, ADD_PIC)) {
                        uploadData.add(mDrawableData);
                    }
                }
            }

            drawableArraySize = uploadData.size();
        }


        // Once callbacks equal the number of files sent, the dialog is closed and the screen
        // finishes with RESULT_OK and the success message.
        if (uploadIndex == iUploadCount) { //上传完成是,更新显示
            dismissDialog();
            updateAndBack(getResources().getString(R.string.upload_success_str));
            updateGridView();
        }


    }

    /**
     * Calls super.onBackPressed rather than this class's onBackPressed, because the override would
     * run commitData and could start another upload.
     */
    private void updateAndBack(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            Toast_U.showToast(this, msg);
        }

        Intent mIntent = new Intent();
        mIntent.putExtra("classid", visa_class_id);
        setResult(RESULT_OK, mIntent);
        super.onBackPressed();
    }

    /**
     * 上传本地新增的文件到服务器
     *
     */
    private void uploadPictures() {
        // A new uploader is created for each run; its callback forwards to uploadComplete, so the
        // counters are reset before any file is sent.
        UploadFile_U mUploadFile_U = new UploadFile_U(this, visa_class_id, sub_order_id, visa_person_id);
        mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {

            @Override
            public void onUploadListener(int index, String material_id, boolean isSuccess, String errorMessage) {
                uploadComplete(index, isSuccess, errorMessage);
            }
        });
        iUploadCount = 0;
        uploadIndex = 0;
        int drawableArraySize = dataDrawable.size();
        if (drawableArraySize < 1) {
            return;
        }
        showUploadDialog();

        boolean isUploaded = true;
        int i;
        // When every slot is either a server file or the add slot there is nothing to send, and
        // the screen finishes at once with the "all uploaded" message.
        for (i = 0; i < drawableArraySize; i++) {
            DrawableData mDrawableData = dataDrawable.get(i);
            if (!mDrawableData.is_server_image && !String_U.equal(mDrawableData.image_path, ADD_PIC)) {
                isUploaded = false;
                break;
            }
        }
        if (isUploaded) {
            dismissDialog();
            updateAndBack(getString(R.string.uploadpicturesactivity_all_shangchuan));

            super.onBackPressed();
            return;
        }

        // Each local slot that holds a path and is not yet uploaded is sent with its index and
        // sort; the count is raised before the send so uploadComplete compares against the total
        // of files sent so far.
        for (i = 0; i < drawableArraySize; i++) {
            DrawableData mDrawableData = dataDrawable.get(i);
            if (mDrawableData.image_path == null || mDrawableData.is_uploaded || mDrawableData.is_server_image || String_U.equal(mDrawableData.image_path, ADD_PIC)) {
                continue;
            }
            if (!mDrawableData.is_server_image && !TextUtils.isEmpty(mDrawableData.image_path)) {
                iUploadCount += 1;
                getUploadFile(mUploadFile_U, i, mDrawableData.sort, mDrawableData.image_path);
            }
        }

    }

    /**
     * 删除本地图片对话框（点击删除按钮）
     *
     * @param position
     */
    private void showDelPicDialog(final int position, final DrawableData itemInfo) {
        // A local dialog that shadows the myDialog field, so it never replaces the details dialog
        // kept there.
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView tv_content = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        tv_content.setText(R.string.uploadpicturesactivity_delet);

        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Server files are only removed locally after the server confirms in onResponse;
                // local files are removed at once.
                if (itemInfo.is_server_image) {
                    getDelUploadFile(position, itemInfo.material_id);
                } else {
                    deleteItemPic(position);
                }
                myDialog.dismiss();

            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back always goes through commitData, which may upload new files or show a hint before
        // the screen closes.
        commitData(false);
    }

    /**
     * Returns the text after the last dot. Example: "/a/b.PDF" gives "PDF". With no dot
     * lastIndexOf is -1 and the whole string comes back, so "photo" gives "photo"; a dot only in a
     * folder name gives "y/file" for "/x.y/file".
     */
    private String getExtension(String filePath) {
        int iDoc = filePath.lastIndexOf(".");
        String extension = filePath.substring(iDoc + 1, filePath.length()); //获取文件类型后缀
        Log_U.Log_v("uploadFile", "extension=" + extension);
        return extension;
    }

    private String getImagePath(int requestCode, int resultCode, Intent data) {
        String fileName = "";
        // The camera result may carry no Intent when it writes to EXTRA_OUTPUT, so the path chosen
        // in showTakePhoto is used, but only when the SD card is available; otherwise the empty
        // string is returned.
        if (data == null) {  // Camera is saving full resolution photo in this case so we use predefine file name
            if (Environment_U.isSdCardEnable()) {
                fileName = CAMER_PHOTO_PATH;
                Log_U.Log_v("", "getImagePath -->> EXTRA_OUTPUT=" + fileName);
            }
        } else {
            // For an Intent with data, the path is read from the MediaStore DATA column of the
            // first row; a null cursor, a missing column or an empty result leaves the empty
            // string.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    fileName = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }
        return fileName;
    }

    private String getFilePath(Context context, Intent data) {

        Uri uri = data.getData();

        // Intent.getScheme gives the scheme of the data Uri, which decides how the path is found.
        String scheme = data.getScheme();

        String path = null;

        // content Uris are resolved through the DATA column; any exception during the query is
        // swallowed and null is returned.
        if ("content".equalsIgnoreCase(scheme)) {

            String[] projection = {MediaStore.Images.ImageColumns.DATA};

            try {

                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }

            } catch (Exception e) {

            }

            return path;

        } else if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * 使用系统摄影机拍照
     */
    private void showTakePhoto() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The yyyyMMddHHmmssSSS pattern gives a 17-digit name to the millisecond, so each shot
        // gets a new .jpg file in the external storage root.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = sdf.format(date);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory()
                + "/" + str + "."
                + PHOTO_EXTENSION;

        Uri photoUri;

        if(Build.VERSION.SDK_INT>=24)
        {
            photoUri = FileProvider.getUriForFile(UploadPicturesActivity.this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
        }
        else
        {
            photoUri = Uri.fromFile(new File(android.os.Environment  .getExternalStorageDirectory(),
                    str+"."+PHOTO_EXTENSION));  //初始保存图片的路径和名称
        }


        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, IMAGES_MEDIA);

    }

    /**
     * hint select an file
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type may be picked; onActivityResult checks the extension and size afterwards.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.uploadpicturesactivity_select_a_file)),
                    FILE_SELECT_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_install_filemanager));
        }
    }

    /**
     * Runs on the worker thread of onActivityResult against the copied list; an empty path changes
     * nothing.
     */
    private void addDrawableData(String strName) {


        if (!TextUtils.isEmpty(strName)) {

            String extension = getExtension(strName);

            // Picking on the trailing add slot turns it into the new file and appends a fresh add
            // slot, so exactly one add slot stays last; example [A, +] becomes [A, new, +]. Any
            // other slot is replaced in place and the list size stays the same.
            if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) { //最后一个默认按照最新上传图片处理

                DrawableData mDrawableData = dataDrawable.get(selectIndex);
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.image_path = strName;
                mDrawableData.extension = extension;
                mDrawableData.adultresult = ""; //避免之前显示不合格的显示为本地资料图片时，仍显示不合格

                DrawableData mDefaultDrawableData = new DrawableData();
                mDefaultDrawableData.is_uploaded = false;
                mDefaultDrawableData.is_server_image = false;
                mDefaultDrawableData.image_path = ADD_PIC;
                dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);

            } else {

                DrawableData mDrawableData = dataDrawable.get(selectIndex);
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.image_path = strName;
                mDrawableData.extension = extension;
                mDrawableData.adultresult = ""; //避免之前显示不合格的显示为本地资料图片时，仍显示不合格
            }
        }

    }

    /***
     *  点击返回或下一步按钮都会调用此方法
     ****/
    private void commitData(boolean isCommit) {
        // When uploading is enabled, one pass counts local files not yet on the server, server
        // files, and slots whose adultresult is "3".
        if (uploadEnable) {

            //是否有需要上传到服务器的图片,为空时设置为默认值
            int iNeedAddPic = 0; //需要上传的入队
            int iNeedModifyPic = 0; //需要修改的图片数
            int iUploadedPic = 0; //已上传的入队

            int iSize = dataDrawable.size();
            for (int i = 0; i < iSize; i++) {
                DrawableData mDrawableData = dataDrawable.get(i);
                if (!TextUtils.isEmpty(mDrawableData.image_path) && !String_U.equal(mDrawableData.image_path, ADD_PIC) && !mDrawableData.is_server_image) { //不是默认图片
                    iNeedAddPic += 1;
                }

                if (mDrawableData.is_server_image) { //是服务器
                    iUploadedPic += 1;
                }

                if (String_U.equal(mDrawableData.adultresult, "3")) { //不合格的图片
                    iNeedModifyPic += 1;
                }
            }
            // With failed slots present, the next button only shows a hint and stays on the
            // screen; back calls super.onBackPressed and the checks below still run.
            if (iNeedModifyPic > 0) {
                if (isCommit) {
                    Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_buhege));
                    return;
                }
                super.onBackPressed();
            }


            // An upload starts only when local files outnumber server files; example: 2 local and
            // 1 server start an upload. With no local excess but some server files, the screen
            // closes; with nothing at all, next shows a hint and back closes.
            if (iNeedAddPic > iUploadedPic) {
                uploadPictures(); //查看是否有新的文件上传
            } else if (iUploadedPic > 0) {
                super.onBackPressed();
            } else if (isCommit) {
                Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_add_ziliao));
            } else {
                super.onBackPressed();
            }

        } else {
            // Uploading is disabled: audit_result "1" or "2" shows a "please wait" hint and "4" an
            // "already passed" one before closing; other values close silently.
            if (String_U.equal(audit_result, "2") ||
                    String_U.equal(audit_result, "1")) {
                Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_please_wait));
            } else if (String_U.equal(audit_result, "4")) {
                Toast_U.showToast(this, getString(R.string.uploadpicturesactivity_already_through));
            }
            super.onBackPressed();
        }

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log_U.Log_v("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);

        // A cancelled or failed result is ignored before the dialog is shown, so no dialog is left
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }

        showDialog();

        // The result is processed off the main thread. Toasts and the grid refresh are posted to
        // mHandler so they run on the thread that owns the views. The worker changes a copy of the
        // list; the grid's adapter keeps the list it shows until HANDLE_UPDATE_GRID hands it the
        // copy on the main thread.
        dataDrawable = new ArrayList<>(dataDrawable);
        new Thread(new Runnable() {

            @Override
            public void run() {
                switch (requestCode) {
                    case MULTI_PHOTO_SELECT:

                        // The same test the popup used when it launched the picker: on the
                        // trailing add slot the picker returns a list under "select_photo",
                        // otherwise a single path under the same key. The add slot is removed,
                        // each non-empty path appended, and a new add slot added at the end;
                        // example [A, +] with two picks becomes [A, p1, p2, +]. The count is not
                        // checked again here because the picker was given the room left.
                        if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1) {

                            ArrayList<String> selectedItems = data.getStringArrayListExtra("select_photo");
                            int iSize = selectedItems.size();

                            dataDrawable.remove(dataDrawable.size() - 1); //移除最后的加号

                            for (int i = 0; i < iSize; i++) {
                                String strPath = selectedItems.get(i);
                                if (!TextUtils.isEmpty(strPath)) {
                                    Log_U.Log_v(getString(R.string.uploadpicturesactivity_duotu), "" + i + ":" + strPath);

                                    DrawableData mDrawableData = new DrawableData();
                                    mDrawableData.is_uploaded = false;
                                    mDrawableData.is_server_image = false;
                                    mDrawableData.image_path = strPath;
                                    mDrawableData.extension = getExtension(strPath);
                                    dataDrawable.add(dataDrawable.size(), mDrawableData);
                                }
                            }

                            DrawableData mDrawableData = new DrawableData();
                            mDrawableData.is_uploaded = false;
                            mDrawableData.is_server_image = false;
                            mDrawableData.image_path = ADD_PIC;
                            dataDrawable.add(mDrawableData);

                        } else {
                            String imagePath = data.getStringExtra("select_photo");
                            addDrawableData(imagePath); //添加绘图数据
                        }
                        break;

                    case IMAGES_MEDIA:
                        // A camera result with no path shows a toast and adds nothing.
                        String strName = getImagePath(requestCode, resultCode, data);
                        if (TextUtils.isEmpty(strName)) {
                            Message msg = new Message();
                            msg.what = HANDLE_SHOW_TOAST;
                            msg.obj = getString(R.string.uploadpicturesactivity_file_select_faild);
                            mHandler.sendMessage(msg);
                            break;
                        }
                        addDrawableData(strName);
                        break;

                    case FILE_SELECT_CODE:
                        String filePath = getFilePath(UploadPicturesActivity.this, data);


                        if (TextUtils.isEmpty(filePath)) {
                            Message msg = new Message();
                            msg.what = HANDLE_SHOW_TOAST;
                            msg.obj = getString(R.string.uploadpicturesactivity_file_select_faild);
                            mHandler.sendMessage(msg);
                            break;
                        }

                        String fileExtension = getExtension(filePath);
                        // Only doc, docx, xls, xlsx, pdf, png and jpg are accepted, compared
                        // without regard to case.
                        if (!fileExtension.equalsIgnoreCase("doc") && !fileExtension.equalsIgnoreCase("docx") &&
                                !fileExtension.equalsIgnoreCase("xls") && !fileExtension.equalsIgnoreCase("xlsx") &&
                                !fileExtension.equalsIgnoreCase("pdf") && !fileExtension.equalsIgnoreCase("png") &&
                                !fileExtension.equalsIgnoreCase("jpg")) {
                            Message msg = new Message();
                            msg.what = HANDLE_SHOW_TOAST;
                            msg.obj = getString(R.string.uploadpicturesactivity_upload_size);
                            mHandler.sendMessage(msg);
                            break;
                        }

                        FileInputStream in = null;

                        try {
                            in = new FileInputStream(filePath);
                            // available() gives the bytes that can still be read from a freshly
                            // opened FileInputStream, which here serves as the file size; above 8
                            // * 1024 * 1024 = 8388608 bytes the file is rejected. If opening or
                            // reading fails the exception is only logged and the file is still
                            // added.
                            int fileSize = in.available();
                            Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
                            if (fileSize > 8 * 1024 * 1024) {
                                Message msg = new Message();
                                msg.what = HANDLE_SHOW_TOAST;
                                msg.obj = getString(R.string.uploadpicturesactivity_upload_size);
                                mHandler.sendMessage(msg);
                                break;
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        addDrawableData(filePath);

                        break;

                }
                // Sent on every path, including after an error toast, so the dialog is always
                // dismissed and the adapter receives the copied list.
                mHandler.sendEmptyMessage(HANDLE_UPDATE_GRID);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.delete_imageView:
                // The banner slides out with the up_out animation and is hidden after 250 ms;
                // clearing the animation there keeps it from being drawn again.
                if(upload_file_hint_relativeLayout.isShown())
                {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
                    upload_file_hint_relativeLayout.startAnimation(animation);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            upload_file_hint_relativeLayout.setVisibility(View.GONE);
                            upload_file_hint_relativeLayout.clearAnimation();
                        }
                    }, 250);
                }
                break;

            case R.id.top_title_right_imageButton:
                // Chat parameters are set first; Constants.ChatIsOpenLogin picks between
                // Utils.startChatActivity and opening ChatActivity directly.
                XNTalker_U.noProductParams(this,"shouhou","");

                if(Constants.ChatIsOpenLogin)
                {
                    Utils.startChatActivity(this);
                }
                else
                {
                    Intent mIntent =new Intent(this, ChatActivity.class);
                    startActivity(mIntent);
                }



                break;

            case R.id.info_invisibile_text_textview:
                // The details dialog is built once with the checklist stored as the tag in
                // updateText and reused on later clicks; only its left button closes it.
                if (myDialog == null) {
                    myDialog = Dialog_U.showHintDialog(this, getString(R.string.uploadpicturesactivity_upload_yaoqiu), String.valueOf(info_invisibile_text_textview.getTag()), getString(R.string.uploadpicturesactivity_sure), null, 0x01);
                    myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void setOnRightClickListener(MyDialog dialog) {

                        }

                        @Override
                        public void setOnLeftClickListener(MyDialog dialog) {
                            myDialog.dismiss();
                        }
                    });

                }

                myDialog.show();

                break;

            case R.id.last_imageView: {
                int iCurrentItem = detail_item_viewpager.getCurrentItem();
                // Arrow clicks move one page and stay inside 0 .. size - 1, reading the sample
                // list from the tag.
                if (iCurrentItem > 0) {
                    detail_item_viewpager.setCurrentItem((iCurrentItem - 1), true);
                }

            }

            break;
            case R.id.next_imageView: {
                int iCurrentItem = detail_item_viewpager.getCurrentItem();
                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
                if (simpleImageList != null && simpleImageList.size() > 0 && iCurrentItem < simpleImageList.size() - 1) {
                    detail_item_viewpager.setCurrentItem((iCurrentItem + 1), true);
                }
            }

            break;
            case R.id.next_button:
                // Next runs commitData in commit mode, which may stay on the screen with a hint
                // instead of leaving.
                commitData(true);
                break;

            default:
                break;
        }

    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Responses are told apart by type; code 100000 counts as success for both requests.
        if (responseVo instanceof GetMaterialInfoResponseVo) {
            dismissDialog();
            GetMaterialInfoResponseVo mGetMaterialInfoResponseVo = (GetMaterialInfoResponseVo) responseVo;
            if (mGetMaterialInfoResponseVo.getCode() == 100000) {
                MaterialInfoResponseData mMaterialInfoResponseData = mGetMaterialInfoResponseVo.getData();
                if (mMaterialInfoResponseData != null) {

                    // A successful response with null data only closes the dialog, and the screen
                    // stays empty.
                    updateView(mMaterialInfoResponseData);

                }
            } else {
                toastError();
            }

        } else if (responseVo instanceof GetDelUploadFileResponseVo) {
            dismissDialog();
            GetDelUploadFileResponseVo mGetDelUploadFileResponseVo = (GetDelUploadFileResponseVo) responseVo;
            if (mGetDelUploadFileResponseVo.getCode() == 100000) {

                DelUploadFileResponseData mDelUploadFileResponseData = mGetDelUploadFileResponseVo.getData();
                if (mDelUploadFileResponseData != null) {
                    String strIsok = mDelUploadFileResponseData.getIsok();
                    // Only isok "1" removes the slot, at the position sent as "item" in the
                    // request; any other value leaves the grid unchanged with no message.
                    if (!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok, "1")) {
                        Toast_U.showToast(this,getString(R.string.uploadpicturesactivity_pic_del_success));
                        GetDelUploadFileRequestVo mGetDelUploadFileRequestVo = (GetDelUploadFileRequestVo) requestVo;
                        DelUploadFileRequestData mDelUploadFileRequestData = mGetDelUploadFileRequestVo.getData();
                        String strItem = mDelUploadFileRequestData.getItem();
                        if (!TextUtils.isEmpty(strItem)) {
                            deleteItemPic(Integer.parseInt(strItem));
                        }
                    }
                }

            } else {
                // A non-success code shows the server's own message.
                Toast_U.showToast(this,mGetDelUploadFileResponseVo.getMessage());
            }

        } else {
            dismissDialog();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Every failed request, load or delete, closes the dialog and shows the same generic
        // message.
        dismissDialog();

        Toast_U.showToast(this, R.string.get_data_failed_str);
    }


    /**
     * A no-argument Handler binds to the Looper of the thread that creates it; this field is set
     * while the activity is built on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(UploadPicturesActivity.this, String.valueOf(msg.obj));
                    break;

                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    // Dismisses the dialog shown in onActivityResult before handing the current
                    // dataDrawable to the adapter.
                    updateGridView();
                    break;


                default:
                    break;
            }
        }
    };


    /**
     * 显示样张的Fragment
     *
     */
    @SuppressLint("ValidFragment")
    private class ItemDetailFragment extends Fragment {
        /**
         * Shows one sample image in the pager, loaded by URL through the activity's ImageLoader.
         */
        private SimpleImage drawableData;

        private DisplayImageOptions options;

        public ItemDetailFragment(Context mContext, int position, SimpleImage mDrawableData) {
            this.drawableData = mDrawableData;

            // A default picture is shown while loading and for an empty URL; results are cached in
            // memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.application_default)
                    .showImageForEmptyUri(R.drawable.application_default)
                    .cacheInMemory(true).cacheOnDisk(true).build();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log_U.SystemOut("fragment----------->onCreate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.item_imageview, null);

            final ImageView item_photo_imageView = (ImageView) view.findViewById(R.id.single_item_detai_imageView);

            Log_U.Log_v("ItemDetailFragment", "imageurl=" + drawableData.getImageurl());


            imageLoader.displayImage(drawableData.getImageurl(), item_photo_imageView, options, new SimpleImageLoadingListener() {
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
     * Pager Adapter
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<SimpleImage> mData;
        private Context mContext;
        private int mCount;

        /**
         * getCount returns the size captured here; updateAdapter swaps the list but not this
         * count.
         */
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
            // A new fragment is built for each requested page from the sample at that index.
            Fragment mItemDetailFragment = new ItemDetailFragment(mContext, position, mData.get(position));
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

    /**
     * GridAdapter GridView Adapter
     */
    private class UploadPicturesGridAdpter extends BaseAdapter {

        /**
         * Draws each dataDrawable slot; thumbnails are decoded on a two-thread pool and cached in
         * an LRU cache keyed by material_id for server files and by path for local ones.
         */
        private LayoutInflater mLayoutInflater;
        private Context context;
        private ArrayList<DrawableData> imageList;

        private LRULimitedMemoryCache mMemoryCache;
        private ExecutorService mImageThreadPool = null;

        public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = mContext;
            imageList = upload_images;
            mMemoryCache = new LRULimitedMemoryCache(10); //在内存中申请缓存
            // mImageThreadPool is still null when this runs, so each adapter creates its own pool.
            mImageThreadPool = getThreadPool(); //多现成获取图片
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            UploadPicturesHolder viewHolder;

            // Holder pattern: child views are looked up once per inflated row and reused when the
            // row is recycled.
            if (convertView == null) {
                viewHolder = new UploadPicturesHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_upload_picture, parent, false);

                viewHolder.upload_frameLayout = (FrameLayout) convertView.findViewById(R.id.upload_frameLayout);
                viewHolder.upload_imageView = (ImageView) convertView.findViewById(R.id.upload_imageView);
                viewHolder.float_imageView = (ImageView) convertView.findViewById(R.id.float_imageView);
                viewHolder.hint_textView = (TextView) convertView.findViewById(R.id.hint_textView);
                viewHolder.delete_imageView = (ImageView) convertView.findViewById(R.id.delete_imageView);
                viewHolder.huotextview = (TextView) convertView.findViewById(R.id.huotextview);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UploadPicturesHolder) convertView.getTag();
            }

            final DrawableData mUploadImage = getItem(position);
            viewHolder.hint_textView.setTag(mUploadImage);
            // Outside the either-or mode this label is not touched and keeps its layout
            // visibility.
            if (isRelationshipOR) {
                if (position == 0) {
                    viewHolder.huotextview.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.huotextview.setVisibility(View.VISIBLE);
                }
            }

            // Any slot with a real file shows a delete button while uploading is enabled; the
            // click checks uploadEnable again and passes this position to showDelPicDialog.
            if (uploadEnable && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
                viewHolder.delete_imageView.setVisibility(View.VISIBLE);
                viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!uploadEnable) {
                            return;
                        }
                        showDelPicDialog(position, mUploadImage);
                    }
                });
            } else { //不可上传或没有资料时不能删除图片
                viewHolder.delete_imageView.setVisibility(View.GONE);
            }

            // The picture, frame and text colour are reset first because a recycled row may still
            // show a previous slot's state.
            viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
            viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_gray_selector);
            viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));

            showImage(position, viewHolder.upload_frameLayout, viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage);

            return convertView;
        }

        /**
         * 图片显示情况
         *
         * @param position
         * @param upload_frameLayout
         * @param upload_imageView
         * @param hint_textView
         * @param mUploadImage
         */
        private void showImage(final int position, FrameLayout upload_frameLayout, final ImageView upload_imageView,
                               final TextView hint_textView, final DrawableData mUploadImage) {
            hint_textView.setText(mUploadImage.desc);

            // Server files get a red frame when adultresult is "3"; with no extension a generic
            // file icon is shown, other non-image extensions get a type icon, and png or jpg are
            // drawn from the cache or decoded through decodeFile.
            if (mUploadImage.is_server_image) { //服务器上的资料

                // The tag is set before decodeFile because that method reads its cache key from
                // it.
                upload_imageView.setTag(mUploadImage.material_id);
                Log_U.Log_v("serverImage", "material_id=" + mUploadImage.material_id);
                //显示服务器的图片
                if (String_U.equal(mUploadImage.adultresult, "3")) { //不合格的图片显示用特殊标识
                    upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_red_selector);
                    hint_textView.setTextColor(getResources().getColor(R.color.red_visa_order));
                }

                if (TextUtils.isEmpty(mUploadImage.extension)) { //没有后缀时显示文件图标
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_file));
                } else if (!mUploadImage.extension.equalsIgnoreCase("png") && !mUploadImage.extension.equalsIgnoreCase("jpg")) { //上传图片为文件时，显示文件图标
                    setFileImage(upload_imageView, mUploadImage);
                } else { //显示服务器图片


                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
                    if (bitmap != null) {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView, context);
                    } else {


                        decodeFile(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {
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

                }

            } else if (!TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) { //本地选择的资料

                upload_imageView.setTag(mUploadImage.image_path);

                if (!mUploadImage.extension.equalsIgnoreCase("png") && !mUploadImage.extension.equalsIgnoreCase("jpg")) { //上传图片为文件时，显示文件图标

                    setFileImage(upload_imageView, mUploadImage);

                } else { //加载本地图片


                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
                    if (bitmap != null) {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView, context);
                    } else {


                        loadBitmap(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {

                            @Override
                            public void onImageLoader(ImageView mImageView, Bitmap bitmap,
                                                      String strImagePath) {

                                Log_U.SystemOut("onImageLoaderListener: onImageLoader -->> mImageView=" + mImageView + "--->bitmap = " + bitmap + ", position=" + position);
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

                }
            } else { //等同新的对象

                // Placeholders, both required slots and the add slot, show the add icon; ADD_TEXT
                // replaces the label only when there is no description, so required slots keep
                // their own text.
                upload_imageView.setImageBitmap(null);
                upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
                if (TextUtils.isEmpty(mUploadImage.desc)) {
                    hint_textView.setVisibility(View.VISIBLE);
                    hint_textView.setText(ADD_TEXT);
                }

            }
        }


        /**
         * 将图片加入到内存缓存中
         *
         * @param key    图片的key，用于索引
         * @param bitmap 图片
         */
        public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
            // Called from pool threads once a decode succeeds.
            Log_U.Log_d("UploadPhotoGridAdpter", "addBitmapToMemoryCache-->> key=" + key);
            Log_U.SystemOut("cache add ---->key = "+key+"---->bitmap = "+bitmap);
            mMemoryCache.put(key, bitmap);
        }

        /**
         * 从内存缓存中获取图片
         *
         * @param key 图片的key，用于索引
         * @return
         */
        public Bitmap getBitmapFromMemCache(String key) {
            return mMemoryCache.get(key);
        }

        /**
         * Double-checked creation of one fixed pool of two threads, locked on
         * ExecutorService.class.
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
         * On a cache hit the image is set at once; otherwise a placeholder is shown and the
         * thumbnail, sized to the pic_size_90 dimension, is decoded in the pool. The Handler is
         * created on the calling main thread, so the listener runs there; the return value is
         * always null.
         */
        public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener) {
            Bitmap bitmap = getBitmapFromMemCache(imageKey);
            Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            } else {
                imageView.setImageResource(R.drawable.default_photo_color);

                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) { //接收到子线程解码完图片给UI
                        super.handleMessage(msg);
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
                    }
                };

                mImageThreadPool.execute(new Runnable() {  //异步线程获取图片
                    @Override
                    public void run() {
                        Message msg = handler.obtainMessage();
                        int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                        Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);  //decode
                        Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
                        msg.obj = bitmapOrg;
                        handler.sendMessage(msg);
                        if (bitmapOrg != null) {
                            addBitmapToMemoryCache(imageKey, bitmapOrg);
                        }
                    }
                });
            }
            return null;
        }

        private Bitmap decodeFile(final ImageView imageView, final String imageStream, final OnImageLoaderListener imageLoaderListener) {
            // The cache key is the tag set in showImage, the material_id, not imageStream.
            final String imageKey = (String) imageView.getTag();
            Bitmap bitmap = getBitmapFromMemCache(imageKey);
            Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            } else {
                imageView.setImageResource(R.drawable.default_photo_color);
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) { //接收到子线程解码完图片给UI
                        super.handleMessage(msg);
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
                    }
                };


                // FileDecode_U decodes image_path into a string that is Base64-decoded by the
                // project's Base64 and scaled to the thumbnail size; on failure the listener gets
                // a null bitmap and shows the default picture.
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
         * doc and docx map to the Word icon, xls and xlsx to the Excel icon, pdf to the PDF icon,
         * anything else to the generic file icon; all are drawn centred inside.
         */
        private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData)
        {
            int iDrawable;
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

    /**
     * Caches one grid row's child views; getView stores it as the row's tag.
     */
    private static class UploadPicturesHolder {
        private FrameLayout upload_frameLayout;
        private ImageView upload_imageView;
        private ImageView float_imageView;
        private TextView hint_textView;
        private ImageView delete_imageView;
        private TextView huotextview;
    }


}
