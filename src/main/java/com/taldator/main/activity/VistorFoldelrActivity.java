/*
 * Shows a passenger's document folder as a list of classes, each with a grid of upload slots, and
 * lets the user fill those slots from the camera, the gallery or a file, then submit them. On
 * create it reads the order and passenger ids from the launching intent and requests the folder.
 * onResponse turns the reply into mListMap, one VistorFolderPicDrawable per class, which AdpterPic
 * renders with a nested UploadPicturesGridAdpter per row. Tapping a slot records classid,
 * clickPosition and sort in activity fields and opens the picker; onActivityResult validates the
 * file and hands it to UploadFile_U through addDrawableData and getUploadFile, and the completion
 * listener writes the returned material id back into that slot. The save button sends each
 * uploaded, non-deleted, non-placeholder slot per class and closes the activity on success, while
 * the grid adapters share one two-thread pool for thumbnail decoding that onDestroy shuts down.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.bean.VistorFolderDrawableData;
import com.taldator.bean.VistorFolderPicDrawable;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VistorFolderClass;
import com.taldator.net.request.VistorFolderRequestData;
import com.taldator.net.request.VistorFolderRequestVo;
import com.taldator.net.request.VistorFolderUploadPicRequestData;
import com.taldator.net.request.VistorFolderUploadPicRequestVo;
import com.taldator.net.response.ClassFolderInfo;
import com.taldator.net.response.FolderResponseVo;
import com.taldator.net.response.Imagedesc;
import com.taldator.net.response.SimpleImage;
import com.taldator.net.response.UploadDesc;
import com.taldator.net.response.UploadImageInfo;
import com.taldator.net.response.VistorFolderResponseData;
import com.taldator.net.response.VistorFolderUploadPicResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroom.RiYouRoomFile_U;
import com.taldator.utils.Constants;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoVistorGridView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.NewUploadPicturesActivity;
import com.taldator.visaroom.UploadFile_U;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives both network replies through ResponseListener, and onResponse tells them apart by the
 * runtime type of the response object.
 */
public class VistorFoldelrActivity extends BaseActivity implements ResponseListener {
    private boolean ishavePic = false;

    /**
     * Request code shared by the camera and gallery intents, so onActivityResult resolves both
     * through getImagePath, which tells them apart only by whether the result intent is null.
     */
    private final int IMAGES_MEDIA = 102;
    /**
     * Request code whose result path is read by getFilePath from a content or file URI rather than
     * through getImagePath.
     */
    private static final int FILE_SELECT_CODE = 110;

    private String sub_order_id;
    private Bitmap bitmap;
    private ViewPager detail_item_viewpager;

    private ImageView last_imageView;
    private ImageView next_imageView;
    /**
     * Created while the activity is constructed on the main thread, so the toast messages posted
     * from isSelectEnable are handled on the main thread by InternalHandler.
     */
    private Handler mHandler = new InternalHandler();
    UploadPicturesGridAdpter mUploadPicturesGridAdpter;
    /**
     * sort
     */
    private int sort;
    /**
     * 添加资料
     */
    private final String ADD_PIC = "add_pic";
    /**
     * Message codes understood by InternalHandler: the first shows msg.obj as a toast, the second
     * only dismisses the loading dialog.
     */
    private final int HANDLE_SHOW_TOAST = 1001;
    private final int HANDLE_UPDATE_GRID = 1002;

    /**
     * Outer list adapter; the grid listeners also notify it after they edit the inner lists of
     * mListMap, which rebinds every row.
     */
    private AdpterPic adapter;
    ListView ll_pic;
    /**
     * One entry per class from the last folder response, in server order. Its inner lists are
     * shared with the grid adapters, edited in place by the upload and delete listeners, and read
     * by VistorFolderUploadRequest.
     */
    List<VistorFolderPicDrawable> mListMap;
    private TextView title_textView;
    /**
     * Starts empty in initData; addDrawableData looks up an existing slot only when it is
     * non-empty, and appends a DrawableData placeholder to it in its limit branch. imagePreview
     * reads it.
     */
    private ArrayList<DrawableData> dataDrawable;
    /**
     * Index inside the tapped class's list, set by a grid tap or a confirmed delete and read by
     * addDrawableData, by the upload listener and by the fallback bitmap lookup in showImage.
     */
    private int clickPosition;
    /**
     * Class id of the last tapped slot; it is matched against getClassid() to find which inner
     * list of mListMap to edit.
     */
    private String classid;
    String desc;
    private int selectIndex;
    private String audit_result;
    private TextView info_title_textview;
    private TextView info_text_textview;
    private TextView info_requirement_textview;
    private TextView info_invisibile_text_textview;
    /**
     * Both are set per class inside updateInitData, so after it returns they hold the last class's
     * standard slot count and limit, and those values are used for every class by addDrawableData
     * and the upload listener.
     */
    private int iNeedUploadNum;
    private int iLimitCount;
    private String visa_class_id = null;
    private String visa_person_id = null;
    private final String PHOTO_EXTENSION = "jpg";
    private UploadFile_U mUploadFile_U;
    private PopupWindowsView popWindow;
    /**
     * Reset to -1 on any network error.
     */
    private int mSelectedIndex = -1;
    /**
     * Cleared at the start of each request and set by updateInitData to whether the last class
     * with a material list had any entries.
     */
    private boolean isUpload = false;
    /**
     * When true, imagePreview shows only entries that carry a material id.
     */
    private boolean uploadEnable = false;
    /**
     * Set to TYPE_SELECT_ID before both the camera and the gallery launch.
     */
    private int type;
    private Button btn_save_cancel;
    public final static int TYPE_SELECT_ID = 111;
    public final static int TYPE_SELECT_PASSPORT = 112;
    public final static int TYPE_SELECT_PROVE = 113;
    public final static int TYPE_SELECT_CONTACT = 114;
    private String cilent_name;

    /**
     * Request code for ImagePreviewFragmentActivity; onActivityResult has no case for it, so its
     * result is dropped.
     */
    private final int IMAGE_PREVIEW = 104;
    /**
     * Written by getUploadFile just before the upload starts and read by the completion listener,
     * so they describe the most recently sent file.
     */
    private String extension;
    private String filetype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistor_folder);
        // Views, mListMap and the list adapter are created before the folder request so the reply
        // has a list and adapter to fill; initData fills the ids from the intent in between.
        initView();
        initData();
        VistorFolderRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool is created lazily by the first grid adapter, so it is still null when no class
        // row was bound; shutdown lets queued decodes finish but accepts no new tasks.
        if (mSharedImageThreadPool != null) {
            mSharedImageThreadPool.shutdown();
        }
    }

    /**
     * Single two-thread pool shared by every UploadPicturesGridAdpter, created in getThreadPool.
     */
    private ExecutorService mSharedImageThreadPool;
    /**
     * Slot handed to the last upload; the failure branch of the upload listener marks it as not
     * uploaded.
     */
    private VistorFolderDrawableData mPendingDrawableData;

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, "旅客资料夹");
        // The back arrow in the title bar behaves like the system back key.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listBitmap = new ArrayList<Bitmap>();
        ll_pic = (ListView) findViewById(R.id.ll_pic);
        mListMap = new ArrayList<VistorFolderPicDrawable>();
        adapter = new AdpterPic();
        ll_pic.setAdapter(adapter);

        btn_save_cancel = (Button) findViewById(R.id.btn_save);
        // Shows the loading dialog and sends the current slots; the reply arrives in onResponse,
        // which closes the activity when the save succeeds.
        btn_save_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                VistorFolderUploadRequest();
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        // passengers_id is also read straight from the intent again by both requests, so changing
        // the extra name means changing it in three places.
        sub_order_id = intent.getStringExtra("sub_order_id");
        visa_class_id = intent.getStringExtra("classid");
        visa_person_id = intent.getStringExtra("passengers_id");
        audit_result = intent.getStringExtra("visa_person_status");
        cilent_name = intent.getStringExtra("client_name");
        dataDrawable = new ArrayList<DrawableData>();
    }

    /**
     * 从本地选择图片
     */
    private void selectImageFromLocal() {
        // The popup is built once and reused; later calls only show it again, so the item listener
        // and adapter are attached a single time.
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            String[] assocArr = getResources().getStringArray(R.array.take_pic_array_onlypic);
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



    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup is closed before either launch so it is already gone when the user comes
            // back.
            if (popWindow != null) {
                popWindow.dismiss();
            }
            // Position 0 opens the camera and position 1 the gallery picker; any other position
            // only closes the popup. Both use IMAGES_MEDIA, so their results share one path in
            // onActivityResult.
            switch (position) {
                case 0://拍照
                    showTakePhoto();
                    break;
                case 1://相册
                    Intent intentMapDepot = new Intent();
                    intentMapDepot.setAction(Intent.ACTION_PICK);
                    intentMapDepot.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    type = TYPE_SELECT_ID;
                    startActivityForResult(intentMapDepot, IMAGES_MEDIA);
                    break;
            }
        }
    };

    /**
     * Absolute path of the file the camera was asked to write; getImagePath returns it when the
     * camera result carries no intent.
     */
    private String CAMER_PHOTO_PATH;
    private boolean takepic = true;

    private void showTakePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A millisecond timestamp gives each photo its own name: the pattern yields 17 digits,
        // followed by "." and PHOTO_EXTENSION, in the external storage root.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        String str = dateFormat.format(curDate);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + "." + PHOTO_EXTENSION;
        Uri photoUri;
        // From API 24 a file URI may not be handed to another app, so a FileProvider content URI
        // with authority packageName + ".fileprovider" is used; older devices get a plain file URI
        // for the same file.
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(VistorFoldelrActivity.this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + "." + PHOTO_EXTENSION));
        }
        // EXTRA_OUTPUT makes the camera write the full-size photo to that file, which is why the
        // result intent can be null and the path has to be remembered.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        type = TYPE_SELECT_ID;
        takepic = false;
        startActivityForResult(cameraIntent, IMAGES_MEDIA);
    }

    /**
     * Only the intent is consulted; the request and result codes are not used.
     */
    private String getImagePath(int requestCode, int resultCode, Intent intent) {
        String strName = "";
        // A null intent is taken as a camera result; if the SD card is not usable the empty name
        // is returned and isSelectEnable reports the failure.
        if (null == intent) {
            if (Environment_U.isSdCardEnable()) {
                strName = CAMER_PHOTO_PATH;
                Log_U.Log_v("", "getImagePath -->> EXTRA_OUTPUT=" + strName);
            }
        } else {
            Uri selectedImage = intent.getData();
            // Gallery result: the content URI is turned into a filesystem path by
            // String_U.getRealFilePath.
            strName = String_U.getRealFilePath(mActivity, selectedImage);
        }
        return strName;
    }

    private String ImagePath;

    /**
     * Returns true only for a non-empty path with an allowed extension whose stream reports at
     * most 8 MB. Each refusal posts a toast through mHandler instead of showing it directly.
     */
    private boolean isSelectEnable(String strName) {
        boolean bEnable = false;
        if (TextUtils.isEmpty(strName)) {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.newuploadpicturesactivity_select_file_faild);
            mHandler.sendMessage(msg);
        } else {
            String strExtension = RiYouRoomFile_U.getExtension(strName);
            // The extension test ignores case, so "photo.JPG" passes; the allowed set is doc,
            // docx, xls, xlsx, pdf, png, jpg and jpeg.
            if (strExtension.equalsIgnoreCase("doc") || strExtension.equalsIgnoreCase("docx") || strExtension.equalsIgnoreCase("xls") || strExtension.equalsIgnoreCase("xlsx") || strExtension.equalsIgnoreCase("pdf") || strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg") || strExtension.equalsIgnoreCase("jpeg")) {
                try {
                    FileInputStream in = new FileInputStream(strName);
                    // available() serves as the file size. The limit is 8 * 1024 * 1024 = 8388608
                    // bytes, so a file of exactly that size is accepted and one byte more is
                    // refused.
                    int fileSize = in.available();
                    Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
                    if (fileSize > 8 * 1024 * 1024) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
                        mHandler.sendMessage(msg);
                    } else {
                        bEnable = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other extension is refused with the same message resource as the size check.
                Message msg = new Message();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = getString(R.string.newuploadpicturesactivity_file_size);
                mHandler.sendMessage(msg);
            }
        }
        return bEnable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log_U.Log_v("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == RESULT_OK)//成功返回图片数据
        {
            // Both cases run the same validate-then-add sequence and differ only in how the chosen
            // path is found; other request codes fall through.
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    String filePath = getFilePath(this, data);
                    if (isSelectEnable(filePath)) {
                        addDrawableData(filePath);
                    }
                    break;
                case IMAGES_MEDIA:
                    String strName = getImagePath(requestCode, resultCode, data);
                    if (isSelectEnable(strName)) {
                        addDrawableData(strName);
                    }
                    break;
            }
        }
    }

    /**
     * Returns a filesystem path: for a content URI the _data column of the first row, for a file
     * URI the URI path, and null for any other scheme or when the query throws, in which case
     * isSelectEnable shows the selection-failure toast.
     */
    private String getFilePath(Context context, Intent data) {
        Uri uri = data.getData();
        if ("content".equalsIgnoreCase(data.getScheme())) {
            String[] projection = {"_data"};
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
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Marks the chosen file on a slot and starts its upload. With dataDrawable empty it works on a
     * fresh VistorFolderDrawableData that is not in mListMap; otherwise it takes the entry at
     * clickPosition in the class matching classid. The entry is kept in mPendingDrawableData so
     * that a failed upload can reset it.
     */
    private void addDrawableData(String strName) {
        if (TextUtils.isEmpty(strName)) {
            return;
        }
        String extension = RiYouRoomFile_U.getExtension(strName);

        VistorFolderDrawableData mDrawableData = null;

        if (dataDrawable.size() == 0) {
            mDrawableData = new VistorFolderDrawableData();
        } else {
            for (int i = 0; i < mListMap.size(); i++) {
                if (mListMap.get(i).getClassid().equals(classid)) {
                    mDrawableData = (VistorFolderDrawableData) mListMap.get(i).getList().get(clickPosition);
                }
            }
        }
        // selectIndex is always dataDrawable.size() - 1 here, so the second part of the next test
        // always holds and the branch depends only on iLimitCount > iNeedUploadNum, the last
        // class's counts. Example: limit 5 with 3 standard slots takes the first branch; limit 3
        // with 3 slots takes the second.
        selectIndex = dataDrawable.size() - 1;
        mDrawableData.adultresult = "";
        if (iLimitCount > iNeedUploadNum && selectIndex == dataDrawable.size() - 1)//相应的档次全部完成以后添加空位，本地上传
        {
            // Limit branch: the entry is marked uploaded with its path, extension and the tapped
            // sort, and a DrawableData ADD_PIC placeholder is appended to dataDrawable.
            mDrawableData.is_uploaded = true;
            mDrawableData.is_server_image = false;
            mDrawableData.image_path = strName;
            mDrawableData.extension = extension;
            mDrawableData.sort = String.valueOf(sort);
            DrawableData mDefaultDrawableData = new DrawableData();
            mDefaultDrawableData.is_server_image = false;
            mDrawableData.isDelete = false;
            mDefaultDrawableData.image_path = ADD_PIC;
            mDefaultDrawableData.is_uploaded = true;
            dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
        } else {
            // Otherwise the entry keeps its existing sort and is marked as not yet uploaded.
            mDrawableData.is_uploaded = false;
            mDrawableData.is_server_image = false;
            mDrawableData.isDelete = false;
            mDrawableData.image_path = strName;
            mDrawableData.extension = extension;
            mDrawableData.adultresult = "";
        }
        mPendingDrawableData = mDrawableData;
        // The upload dialog stays up until the completion listener calls dismissDialog.
        showUploadDialog();
        // The int field sort goes in as the item index and the entry's own sort string as the sort
        // argument.
        getUploadFile(mUploadFile_U, sort, mDrawableData.sort, mDrawableData.image_path);
    }

    private UploadFile_U.UploadCompleteListener mUploadCompleteListener;

    /**
     * Encodes the file as Base64 and hands it to UploadFile_U with its extension, a file type of
     * "1" for png, jpg or jpeg and "2" for anything else, the sort, and the pixel height and width
     * for images only (empty strings for other files).
     */
    private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort, String filePath) {
        byte[] ba;
        String strHeight = "";
        String strtWidth = "";
        String strFileType = "2";
        String strExtension = RiYouRoomFile_U.getExtension(filePath);
        if (strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg") || strExtension.equalsIgnoreCase("jpeg")) {
            strFileType = "1";
            // The full image is decoded and recompressed as JPEG at quality 50, so the uploaded
            // bytes are JPEG even when the source was a PNG, while the extension sent stays png.
            Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
            int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
            Bitmap_U.getImageThumbnail(filePath, imageSize, imageSize);
            // The local path is kept so the listener can store it as imageUrl and the grid can
            // later draw a thumbnail from disk.
            ImagePath = filePath;
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            try {
                // If compression runs out of memory the error is only printed, and whatever bytes
                // were written so far, possibly none, are encoded.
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
            // Documents are read raw by UploadFile_U.readFile without any size reduction;
            // isSelectEnable has already capped them at 8 MB.
            ba = mUploadFile_U.readFile(filePath);
        }
        // Base64.DEFAULT inserts a line break every 76 output characters; the text is about four
        // thirds of the byte length, so 3000 bytes become 4000 characters plus line breaks.
        String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);
        Log_U.Log_v("", "fileStream.length=" + fileStream.length());
        // Stored for the completion listener, which runs later and has no other way to learn these
        // values.
        extension = strExtension;
        filetype = strFileType;
        mUploadFile_U.uploadFile(item, strExtension, strFileType, sort, "", fileStream, strHeight, strtWidth);
    }

    /**
     * 请求旅客资料夹信息
     */
    private void VistorFolderRequest() {
        // showDialog and dismissDialog bracket only the start of the request; startNet returns
        // before the reply, which is handled in onResponse.
        showDialog();
        isUpload = false;
        // Without a network only a toast is shown and the list stays empty.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            VistorFolderRequestVo reuseRequestVo = new VistorFolderRequestVo();
            VistorFolderRequestData data = new VistorFolderRequestData();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setPassengers_id(getIntent().getStringExtra("passengers_id"));
            reuseRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, reuseRequestVo, Constants.GET_VISTOR_FOLDER_INFO_URL);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, FolderResponseVo.class, 2);
            mUpdateResponseImpl.startNet(url);
            dismissDialog();
        } else {
            dismissDialog();
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 提交旅客资料夹中已上传的资料
     */
    private void VistorFolderUploadRequest() {
        showDialog();
        isUpload = false;
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            VistorFolderUploadPicRequestVo reuseRequestVo = new VistorFolderUploadPicRequestVo();
            VistorFolderUploadPicRequestData data = new VistorFolderUploadPicRequestData();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setPassengers_id(getIntent().getStringExtra("passengers_id"));
            List<VistorFolderClass> tempList = new ArrayList<VistorFolderClass>();
            // Every class is sent, even one with no qualifying slots, which goes out with an empty
            // uploadmaterials list.
            for (int i = 0; i < mListMap.size(); i++) {
                VistorFolderClass vistorFolderClass = new VistorFolderClass();
                vistorFolderClass.setClassid(mListMap.get(i).getClassid());
                List<UploadImageInfo> infoList = new ArrayList<UploadImageInfo>();
                for (int j = 0; j < mListMap.get(i).getList().size(); j++) {
                    VistorFolderDrawableData drawableData = (VistorFolderDrawableData) mListMap.get(i).getList().get(j);
                    // A slot is sent only when it is uploaded, not deleted and not a placeholder;
                    // the path is compared both to the ADD_PIC value and to the literal text
                    // "ADD_PIC". Placeholders made by the listener or by delete have is_uploaded
                    // true and are dropped here by the path test.
                    if (drawableData.is_uploaded && !drawableData.isDelete && !drawableData.image_path.equals(ADD_PIC) && !drawableData.image_path.equals("ADD_PIC")) {
                        UploadImageInfo info = new UploadImageInfo();
                        // image_path holds the material id returned by the upload for local files,
                        // or the server's source url for slots filled from the folder response; it
                        // goes into both url fields.
                        info.setImagesourceurl(drawableData.image_path);
                        info.setExtension(drawableData.extension);
                        info.setMeterialtype(drawableData.document_type);
                        info.setMaterialurl(drawableData.image_path);
                        info.setSort(drawableData.sort);
                        infoList.add(info);
                    }
                }
                vistorFolderClass.setUploadmaterials(infoList);
                tempList.add(vistorFolderClass);
            }
            data.setClassinfo(tempList);
            reuseRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, reuseRequestVo, Constants.GET_VISTOR_FOLDER_INFO_UPLOADPIC_URL);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VistorFolderUploadPicResponseVo.class);
            mUpdateResponseImpl.startNet(url);
            dismissDialog();
        } else {
            dismissDialog();
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Code 100000 counts as success for both replies; any other code shows toastError.
        if (responseVo instanceof FolderResponseVo) {
            dismissDialog();
            FolderResponseVo folderResponseVo = (FolderResponseVo) responseVo;
            if (folderResponseVo.getCode() == 100000) {
                VistorFolderResponseData vistorFolderResponseData = folderResponseVo.getData();
                if (vistorFolderResponseData != null) {
                    // A successful reply with no data leaves the current list as it is.
                    updateView(vistorFolderResponseData);
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof VistorFolderUploadPicResponseVo) {
            dismissDialog();
            VistorFolderUploadPicResponseVo folderResponseVo = (VistorFolderUploadPicResponseVo) responseVo;
            if (folderResponseVo.getCode() == 100000) {
                Toast_U.showToast(this, "上传成功");
                // Closing the activity is the only follow-up to a successful save.
                finish();
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Shared by both requests: any failure resets mSelectedIndex and shows one fixed toast.
        mSelectedIndex = -1;
        dismissDialog();
        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 刷新展示数据
     */
    public void updateView(VistorFolderResponseData vistorFolderResponseData) {
        // mListMap is rebuilt before the adapter copies its entries; the reverse order would show
        // the previous data.
        updateInitData(vistorFolderResponseData);
        updateGridView();
    }

    /**
     * Shows sample images for a requirement. The same list must already be stored in
     * info_requirement_textview's tag, because changeImageDesc and the arrow logic read it from
     * there rather than from the argument.
     */
    private void updateSamplePic(ArrayList<SimpleImage> simpleImageList) {
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), this, simpleImageList);
        detail_item_viewpager.setAdapter(mAdapter);
        detail_item_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                Log_U.Log_v("", "onPageScrollStateChanged -->> arg0=" + arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                Log_U.Log_v("", "onPageScrolled -->> arg0=" + arg0 + ",arg1=" + arg1 + ",arg2=" + arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                changeImageDesc(arg0);
                Log_U.Log_e("", "onPageSelected -->> arg0=" + arg0 + detail_item_viewpager.getChildCount());
                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
                int iCount = 0;
                if (simpleImageList != null) {
                    iCount = simpleImageList.size();
                }
                // Arrow visibility for three images: page 0 shows only next, page 2 only last, and
                // page 1 both.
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
        });
        // The first page's description and arrows are set directly here; the next arrow is shown
        // only when there is more than one image.
        detail_item_viewpager.setCurrentItem(0);
        changeImageDesc(0);
        if (simpleImageList.size() > 1) {
            next_imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the requirement text with numbered lines from the image's descs; entries (1,
     * "front") and (2, "back") give "1.front" and "2.back" on two lines, with no trailing newline.
     * A missing list, missing image or empty desc list leaves the text unchanged, and index must
     * be below the list size.
     */
    private void changeImageDesc(int index) {
        ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>) info_requirement_textview.getTag();
        if (simpleImageList == null || simpleImageList.size() == 0) {
            return;
        }
        SimpleImage mSimpleImage = simpleImageList.get(index);
        if (mSimpleImage == null) {
            return;
        }
        ArrayList<Imagedesc> descList = mSimpleImage.getImagedescs();
        if (descList == null || descList.size() == 0) {
            return;
        }
        int iSize = descList.size();
        StringBuffer sbImagedesc = new StringBuffer();
        Imagedesc mImagedesc;
        for (int i = 0; i < iSize; i++) {
            mImagedesc = descList.get(i);
            sbImagedesc.append(mImagedesc.getSortnum());
            sbImagedesc.append(".");
            sbImagedesc.append(mImagedesc.getDesc());
            if (i != iSize - 1) {
                sbImagedesc.append("\n");
            }
        }
        info_requirement_textview.setText(sbImagedesc.toString());
    }

    /**
     * One row per class: the class name and a nested grid of that class's slots.
     */
    class AdpterPic extends BaseAdapter {

        private List<VistorFolderPicDrawable> mValues;

        public AdpterPic() {
            mValues = new ArrayList<VistorFolderPicDrawable>();
        }

        /**
         * Copies the VistorFolderPicDrawable references, not their inner lists, so slot edits made
         * later through mListMap show after notifyDataSetChanged, while adding or removing classes
         * needs another updateView call.
         */
        public void updateView(List<VistorFolderPicDrawable> list) {
            mValues.clear();
            mValues.addAll(list);
            // adapter is the outer field that points at this same instance.
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the layout params of the row's root element are
                // not applied.
                convertView = getLayoutInflater().inflate(R.layout.vistorfolder_return_pic, null);
                holder.ll_gridview_folder = (NoVistorGridView) convertView.findViewById(R.id.ll_gridview_folder);
                holder.ll_textview_folder = (TextView) convertView.findViewById(R.id.ll_textview_folder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VistorFolderPicDrawable item = mValues.get(position);
            holder.ll_textview_folder.setText(item.getClassname());

            // A new grid adapter is built on every bind, each with its own memory cache; all
            // share one two-thread pool. mUploadPicturesGridAdpter points to the last one bound.
            mUploadPicturesGridAdpter = new UploadPicturesGridAdpter(VistorFoldelrActivity.this, item.getList(), item.getClassid());
            holder.ll_gridview_folder.setAdapter(mUploadPicturesGridAdpter);
            return convertView;
        }

        class ViewHolder {
            TextView ll_textview_folder;
            NoVistorGridView ll_gridview_folder;
        }
    }

    /**
     * Grid for one class's slots. imageList is the same list object held in mListMap, so edits the
     * listeners make through mListMap are what it shows on the next notify.
     */
    private class UploadPicturesGridAdpter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private List<VistorFolderDrawableData> imageList;
        private Context context;
        private LRULimitedMemoryCache mMemoryCache;
        private ExecutorService mImageThreadPool = null;

        public UploadPicturesGridAdpter(Context mContext, List<VistorFolderDrawableData> upload_images, String classId) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = mContext;
            imageList = upload_images;
            // Each adapter gets its own cache, so a bitmap cached by one row's adapter is not seen
            // by the adapter built on the next bind of that row.
            mMemoryCache = new LRULimitedMemoryCache(10);

            mImageThreadPool = getThreadPool();
            // Captured per adapter; the tap and delete handlers use it to find this class in
            // mListMap.
            this.classId = classId;

        }

        /**
         * Swaps in another list object, after which this adapter no longer follows the list stored
         * in mListMap.
         */
        public void updateAdapter(ArrayList<VistorFolderDrawableData> uploadImageList) {
            this.imageList = uploadImageList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public VistorFolderDrawableData getItem(int position) {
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
                view = mLayoutInflater.inflate(R.layout.item_upload_picture, parent, false);
                viewHolder.upload_frameLayout = (FrameLayout) view.findViewById(R.id.upload_frameLayout);
                viewHolder.upload_imageView = (ImageView) view.findViewById(R.id.upload_imageView);
                viewHolder.float_imageView = (ImageView) view.findViewById(R.id.float_imageView);
                viewHolder.hint_textView = (TextView) view.findViewById(R.id.hint_textView);
                viewHolder.delete_imageView = (ImageView) view.findViewById(R.id.delete_imageView);
                viewHolder.huotextview = (TextView) view.findViewById(R.id.huotextview);
                viewHolder.reset = (TextView) view.findViewById(R.id.reset);
                viewHolder.reset.setVisibility(View.GONE);

                view.setTag(viewHolder);
            } else {
                viewHolder = (UploadPicturesHolder) view.getTag();
            }
            final VistorFolderDrawableData mUploadImage = getItem(position);
            // The tag on hint_textView holds the slot data for this bind.
            viewHolder.hint_textView.setTag(mUploadImage);
            // Delete is offered only for uploaded slots with a real path, never for an ADD_PIC
            // placeholder.
            if (mUploadImage.is_uploaded && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
                viewHolder.delete_imageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delete_imageView.setVisibility(View.GONE);
            }

            // Defaults are reset on every bind because cells are recycled; otherwise a reused cell
            // would keep the previous slot's bitmap, red frame or hint colour until showImage
            // replaced them.
            viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
            viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_gray_selector);
            viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));

            showImage(position, viewHolder.upload_frameLayout, viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage, viewHolder.reset);

            viewHolder.upload_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens before these fields are set, but the user can only pick
                    // after this handler returns, so onActivityResult sees the values for this
                    // slot.
                    selectImageFromLocal();
                    classid = classId;
                    desc = mUploadImage.desc;
                    clickPosition = position;
                    if (mUploadImage.sort == null || mUploadImage.sort.equals("")) {
                        // A slot without a sort gets its one-based position, so the third cell
                        // (position 2) becomes sort 3; otherwise the stored sort must parse as an
                        // int or parseInt throws.
                        sort = position + 1;
                    } else {
                        sort = Integer.parseInt(mUploadImage.sort);
                    }
                    // A new UploadFile_U is made on every tap, bound to this class and passenger,
                    // and it replaces the one getUploadFile will use; its listener is attached
                    // before any file is chosen.
                    mUploadFile_U = new UploadFile_U(VistorFoldelrActivity.this, classId, "", visa_person_id);
                    mUploadFile_U.setUploadToServer(false);
                    // On success the tapped slot is replaced by a new entry whose image_path is
                    // the material id returned by the upload; a failure closes the dialog, shows
                    // the error and marks the pending entry as not uploaded.
                    // classid, sort, clickPosition, extension, filetype, desc and ImagePath are
                    // read from the fields set by the latest tap and the latest getUploadFile
                    // call.
                    mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {
                        @Override
                        public void onUploadListener(int index, String material_id, boolean bEnable, String errorMessage) {
                            dismissDialog();
                            if (bEnable) {
                                // The tapped slot is replaced rather than edited, so the entry
                                // that addDrawableData marked is dropped from the list on success.
                                for (int i = 0; i < mListMap.size(); i++) {
                                    if (mListMap.get(i).getClassid().equals(classid)) {
                                        VistorFolderDrawableData data = new VistorFolderDrawableData();
                                        data.image_path = material_id;
                                        data.document_type = filetype;
                                        data.sort = String.valueOf(sort);
                                        data.is_server_image = false;
                                        data.isDelete = false;
                                        data.is_uploaded = true;
                                        data.extension = extension;
                                        data.desc=desc;
                                        data.imageUrl = ImagePath;
                                        mListMap.get(i).getList().set(clickPosition, data);
                                        // A placeholder is appended only when the last cell was
                                        // filled and the list is still below the limit. Example:
                                        // limit 5 and four cells with ADD_PIC at index 3; filling
                                        // index 3 leaves size 4 < 5, so a placeholder goes to
                                        // index 4. With limit 4 nothing is added.
                                        if ((clickPosition == mListMap.get(i).getList().size() - 1) && (iLimitCount > mListMap.get(i).getList().size())) {
                                            VistorFolderDrawableData mDefaultDrawableData = new VistorFolderDrawableData();
                                            mDefaultDrawableData.is_uploaded = true;
                                            mDefaultDrawableData.is_server_image = false;
                                            mDefaultDrawableData.isDelete = false;
                                            mDefaultDrawableData.image_path = ADD_PIC;
                                            mDefaultDrawableData.sort = "";
                                            mListMap.get(i).getList().add(mListMap.get(i).getList().size(), mDefaultDrawableData);
                                        }
                                        // Notifying the outer adapter rebinds the rows, which
                                        // builds new grid adapters over the same lists.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // mPendingDrawableData may be an entry outside mListMap when
                                // addDrawableData started from an empty dataDrawable.
                                if (mPendingDrawableData != null) {
                                    mPendingDrawableData.is_uploaded = false;
                                }
                                adapter.notifyDataSetChanged();
                                Toast_U.showToast(VistorFoldelrActivity.this, errorMessage);
                            }
                        }
                    });
                }
            });

            viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VistorFoldelrActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除资料吗");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // sort is updated only when the slot has one, so an empty sort keeps
                            // the value from the last tap.
                            if (mUploadImage.sort != null && !mUploadImage.sort.equals("")) {
                                sort = Integer.parseInt(mUploadImage.sort);
                            }
                            clickPosition = position;

                            for (int i = 0; i < mListMap.size(); i++) {
                                if (mListMap.get(i).getClassid().equals(classId)) {

                                    // The entry at this cell's position is replaced by an ADD_PIC
                                    // slot marked isDelete and carrying the sort, so the save
                                    // request skips it and a later fill of this cell reuses the
                                    // same sort number.
                                    VistorFolderDrawableData drawableData = (VistorFolderDrawableData) mListMap.get(i).getList().get(position);
                                    drawableData.is_server_image = false;
                                    VistorFolderDrawableData mDefaultDrawableData = new VistorFolderDrawableData();
                                    mDefaultDrawableData.is_uploaded = true;
                                    mDefaultDrawableData.is_server_image = false;
                                    mDefaultDrawableData.isDelete = true;
                                    mDefaultDrawableData.setBitmap(null);
                                    mDefaultDrawableData.setBitmap(null);
                                    mDefaultDrawableData.image_path = ADD_PIC;
                                    mDefaultDrawableData.sort = String.valueOf(sort);
                                    mListMap.get(i).getList().set(clickPosition, mDefaultDrawableData);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            return view;
        }


        /**
         * Fills a cell by source: server slots by material id, local files by their path,
         * placeholders with the add icon. Each image branch sets the ImageView tag first, because
         * decodeFile reads its cache key from that tag.
         */
        private void showImage(final int position, final FrameLayout upload_frameLayout, final ImageView upload_imageView, final TextView hint_textView, final VistorFolderDrawableData mUploadImage, final TextView reset) {
            hint_textView.setText(mUploadImage.desc);
            // Reopening the picker from reset records the cell in selectIndex; reset stays hidden
            // in every branch below.
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset.setVisibility(View.GONE);
                    selectIndex = position;
                    selectImageFromLocal();
                }
            });
            if (mUploadImage.is_server_image) {
                upload_imageView.setTag(mUploadImage.material_id);
                Log_U.Log_v("serverImage", "material_id=" + mUploadImage.material_id);
                // An adultresult of "3" draws the cell with a red frame and hides its hint.
                if (String_U.equal(mUploadImage.adultresult, "3")) {
                    upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_red_selector);
                    hint_textView.setTextColor(getResources().getColor(R.color.red_visa_order));
                    reset.setVisibility(View.GONE);
                    hint_textView.setVisibility(View.GONE);
                } else {
                    reset.setVisibility(View.GONE);
                }
                // A server slot with no extension shows the generic file icon and loads nothing.
                if (TextUtils.isEmpty(mUploadImage.extension)) {
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_file));
                } else if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("jpeg")) {
                    // Lookup order: this adapter's cache by material id, then the bitmap held by
                    // the entry at clickPosition in each class in turn, where the last class that
                    // has that index wins, then a background decode of image_path through
                    // FileDecode_U.
                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
                    if (bitmap != null) {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView, context);
                    } else {

                        for (int i = 0; i < mListMap.size(); i++) {
                            if (clickPosition < mListMap.get(i).getList().size()) {
                                bitmap = ((VistorFolderDrawableData) mListMap.get(i).getList().get(clickPosition)).getBitmap();
                            }
                        }
                        if (bitmap != null) {
                            upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            upload_imageView.setImageBitmap(bitmap);
                            Image_U.setFadeInImage(upload_imageView, context);
                        } else {
                            // decodeFile keys the cache by the tag set above, the material id, so
                            // the next bind of this cell through this adapter finds the bitmap in
                            // the cache.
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
                } else {
                    setFileImage(upload_imageView, mUploadImage);
                }
            } else {
                // A local slot with a chosen file; an empty or ADD_PIC path falls to the
                // placeholder branch at the end.
                if (!TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
                    // Slots with no imageUrl are keyed by image_path; slots filled by the upload
                    // listener carry the local file path in imageUrl, since their image_path is
                    // then a material id.
                    if (mUploadImage.imageUrl == null || mUploadImage.equals("")) {
                        upload_imageView.setTag(mUploadImage.image_path);
                        if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("jpeg")) {
                            Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
                            if (bitmap != null) {
                                upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                upload_imageView.setImageBitmap(bitmap);
                                Image_U.setFadeInImage(upload_imageView, context);
                            } else {
                                // loadBitmap decodes a thumbnail from the file path on the pool;
                                // the callback runs on the main thread through a Handler created
                                // there.
                                loadBitmap(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {
                                    @Override
                                    public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
                                        Log_U.SystemOut("onImageLoaderListener: onImageLoader -->> mImageView=" + mImageView + "--->bitmap = " + bitmap + ", position=" + position);
                                        // A callback keyed by the ADD_PIC value gets the add icon
                                        // and a visible hint instead of a bitmap.
                                        if (String_U.equal(strImagePath, ADD_PIC)) {
                                            upload_imageView.setImageBitmap(null);
                                            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
                                            hint_textView.setVisibility(View.VISIBLE);
                                        } else {
                                            if (bitmap != null) {
                                                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                upload_imageView.setImageBitmap(bitmap);
                                                Image_U.setFadeInImage(upload_imageView, context);
                                            } else {
                                                upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            setFileImage(upload_imageView, mUploadImage);
                        }
                    } else {
                        upload_imageView.setTag(mUploadImage.imageUrl);
                        if (mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("jpeg")) {
                            Bitmap bitmap = getBitmapFromMemCache(mUploadImage.imageUrl);
                            if (bitmap != null) {
                                upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                upload_imageView.setImageBitmap(bitmap);
                                Image_U.setFadeInImage(upload_imageView, context);
                            } else {
                                loadBitmap(upload_imageView, mUploadImage.imageUrl, new OnImageLoaderListener() {
                                    @Override
                                    public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
                                        Log_U.SystemOut("onImageLoaderListener: onImageLoader -->> mImageView=" + mImageView + "--->bitmap = " + bitmap + ", position=" + position);
                                        if (String_U.equal(strImagePath, ADD_PIC)) {
                                            upload_imageView.setImageBitmap(null);
                                            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
                                            hint_textView.setVisibility(View.VISIBLE);
                                        } else {
                                            if (bitmap != null) {
                                                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                upload_imageView.setImageBitmap(bitmap);
                                                Image_U.setFadeInImage(upload_imageView, context);
                                            } else {
                                                upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            setFileImage(upload_imageView, mUploadImage);
                        }
                    }
                } else {
                    // Placeholder: the add icon is shown, and the hint is made visible only when
                    // the slot has no desc.
                    upload_imageView.setImageBitmap(null);
                    upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
                    if (TextUtils.isEmpty(mUploadImage.desc)) {
                        hint_textView.setVisibility(View.VISIBLE);
                    }
                    reset.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Called from pool threads, so the cache is written off the main thread while reads happen
         * on it.
         */
        public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
            Log_U.Log_d("UploadPhotoGridAdpter", "addBitmapToMemoryCache-->> key=" + key);
            Log_U.SystemOut("lee add ---->key = " + key + "---->bitmap = " + bitmap);
            mMemoryCache.put(key, bitmap);//添加图片到缓存中
        }

        public Bitmap getBitmapFromMemCache(String key) {
            return mMemoryCache.get(key);
        }


        /**
         * Builds a pool only when none exists. The constructor calls this while the field is still
         * null, so each adapter takes the activity's single two-thread pool.
         */
        public ExecutorService getThreadPool() {
            if (mImageThreadPool == null) {
                synchronized (ExecutorService.class) {
                    if (mSharedImageThreadPool == null) {
                        mSharedImageThreadPool = Executors.newFixedThreadPool(2);
                    }
                    mImageThreadPool = mSharedImageThreadPool;
                }
            }
            return mImageThreadPool;
        }


        /**
         * Server variant of loadBitmap: the cache key comes from the view's tag, and the default
         * photo shows while a pool thread runs FileDecode_U on the stored source, turns the Base64
         * result into a pic_size_90 square thumbnail, caches it under the key and posts it. The
         * listener is called with null when decoding fails; the return value is always null.
         */
        private Bitmap decodeFile(ImageView imageView, String imageStream, final OnImageLoaderListener imageLoaderListener) {
            final String imageKey = (String) imageView.getTag();
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);
            Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            } else {
                imageView.setImageResource(R.drawable.default_photo_color);
                // The Handler is created on the calling main thread, so handleMessage and the
                // listener run there even though the message is sent from a pool thread.
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
                    }
                };
                mImageThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        FileDecode_U mFileDecode_U = new FileDecode_U(context);
                        mFileDecode_U.fileDecode(imageStream, new FileDecode_U.DecodeCompleteListener() {
                            @Override
                            public void onDecodeListener(boolean bEnable, String strBitmapStream, String errorMessage) {
                                Message msg = handler.obtainMessage();
                                Bitmap bitmapOrg = null;
                                if (bEnable) {
                                    int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                                    bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(strBitmapStream), imageSize, imageSize);
                                    Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
                                    if (bitmapOrg != null) {
                                        addBitmapToMemoryCache(imageKey, bitmapOrg);//下载好图片,并放入缓存
                                    }
                                    msg.obj = bitmapOrg;
                                } else {
                                    msg.obj = bitmapOrg;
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
         * Same flow as decodeFile for a local file: the key passed in is both the cache key and
         * the path given to Bitmap_U.getImageThumbnail. The message is sent before the cache
         * write, so the cell may be drawn just before the bitmap is cached; the return value is
         * always null.
         */
        public Bitmap loadBitmap(ImageView imageView, String imageKey, final OnImageLoaderListener imageLoaderListener) {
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
                        imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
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
                        if (bitmapOrg != null) {
                            addBitmapToMemoryCache(imageKey, bitmapOrg);//下载好图片,并放入缓存
                        }
                    }
                });
            }
            return null;
        }

        private String classId;

        /**
         * Maps document extensions to icons, ignoring case: doc or docx to the word icon, xls or
         * xlsx to excel, pdf to pdf, and anything else to the generic file icon. The extension
         * must not be null.
         */
        private void setFileImage(ImageView item_photo_imageView, VistorFolderDrawableData drawableData) {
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
     * Views of one grid cell, kept in the cell's tag so recycled cells skip findViewById.
     */
    private static class UploadPicturesHolder {
        private FrameLayout upload_frameLayout;
        private ImageView float_imageView;
        private ImageView upload_imageView;
        private TextView hint_textView;
        private ImageView delete_imageView;
        private TextView huotextview;
        private TextView reset;
        private ImageView iv_delete;
    }

    /**
     * Handles only the two message codes; HANDLE_UPDATE_GRID closes the loading dialog without
     * refreshing anything, and any other code is ignored.
     */
    private class InternalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(VistorFoldelrActivity.this, String.valueOf(msg.obj));
                    break;
                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    break;
            }
        }
    }

    /**
     * Same shape as UploadFile_U.UploadCompleteListener, which is the type the tap handler
     * registers.
     */
    public interface UploadCompleteListener {
        void onUploadListener(int index, String materialId, boolean bEnable, String errorMessage);
    }

    /**
     * Each page is a NewUploadPicturesActivity.ItemDetailFragment for one sample image; as a
     * FragmentStatePagerAdapter it may destroy off-screen fragments and keep only their saved
     * state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<SimpleImage> mData;
        private int mCount;
        private Context mContext;

        public ImagePagerAdapter(FragmentManager fm, Context context, ArrayList<SimpleImage> data) {
            super(fm);
            mContext = context;
            mData = data;
            // The page count is fixed here; updateAdapter replaces the data, but getCount keeps
            // returning this size.
            mCount = data.size();
        }

        public void updateAdapter(ArrayList<SimpleImage> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mItemDetailFragment = new NewUploadPicturesActivity.ItemDetailFragment(mContext, position, mData.get(position));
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
     * Opens the preview at the tapped index. With uploadEnable, entries without a material id are
     * skipped and the index is remapped: with ids only at indices 1 and 2, tapping 2 opens a
     * two-item list at index 1.
     */
    private void imagePreview(int position) {
        ArrayList<DrawableData> previewDrawable = new ArrayList<>();
        if (uploadEnable) {
            int iSize = dataDrawable.size();
            DrawableData mDrawableData;
            for (int i = 0; i < iSize; i++) {
                mDrawableData = dataDrawable.get(i);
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

    /**
     * 更新初始化视图
     */
    private void updateInitData(VistorFolderResponseData vistorFolderResponseData) {
        // Rebuilds mListMap from the folder reply, one VistorFolderPicDrawable per class in reply
        // order.
        mListMap.clear();
        for (int i = 0; i < vistorFolderResponseData.getClassinfo().size(); i++) {
            ClassFolderInfo item = (ClassFolderInfo) vistorFolderResponseData.getClassinfo().get(i);
            // limitcount must be a numeric string or parseInt throws; each class overwrites
            // iLimitCount, so after the loop it holds the last class's limit.
            iLimitCount = Integer.parseInt(item.getLimitcount());
            ArrayList<VistorFolderDrawableData> drawableDataList = new ArrayList<VistorFolderDrawableData>();

            item.getFile_relationship();
            List<UploadDesc> uploadDescList = item.getUpload_standard();
            iNeedUploadNum = 0;
            if (uploadDescList != null && uploadDescList.size() != 0) {
                iNeedUploadNum = uploadDescList.size();
            }
            // One empty slot per upload standard, carrying its sort and desc, in the server's
            // order.
            if (uploadDescList != null && uploadDescList.size() != 0) {
                VistorFolderDrawableData mDrawableData;
                for (int n = 0; n < iNeedUploadNum; n++) {
                    UploadDesc mUploadDesc = uploadDescList.get(n);
                    mDrawableData = new VistorFolderDrawableData();
                    mDrawableData.is_uploaded = false;
                    mDrawableData.is_server_image = false;
                    mDrawableData.isDelete = false;
                    mDrawableData.sort = mUploadDesc.getSort();
                    mDrawableData.desc = mUploadDesc.getDesc();
                    drawableDataList.add(drawableDataList.size(), mDrawableData);
                }
            }

            ArrayList<UploadImageInfo> uploadImageList = item.getUploadmaterials();

            if (uploadImageList != null) {
                int iSize = uploadImageList.size();
                Log_U.Log_v("updateView", "iSize=" + iSize);
                // isUpload follows whichever class with a material list was processed last.
                if (iSize > 0) {
                    isUpload = true;
                } else {
                    isUpload = false;
                }
                UploadImageInfo mUploadImageInfo;
                for (int k = 0; k < iSize; k++) {
                    mUploadImageInfo = uploadImageList.get(k);
                    boolean isServerUpload = false;
                    VistorFolderDrawableData drawableData;
                    // Materials are matched to standard slots by sort string; a later material
                    // with the same sort overwrites the earlier one in that slot.
                    for (int j = 0; j < iNeedUploadNum; j++) {
                        drawableData = null;
                        if (drawableDataList != null && drawableDataList.size() > 0) {
                            drawableData = drawableDataList.get(j);
                        }
                        if (drawableData != null && String_U.equal(drawableData.sort, mUploadImageInfo.getSort())) {
                            drawableData.is_uploaded = true;
                            drawableData.is_server_image = true;
                            drawableData.isDelete = false;
                            drawableData.image_path = mUploadImageInfo.getImagesourceurl();
                            drawableData.material_id = mUploadImageInfo.getUploadmaterialid();
                            drawableData.adultresult = mUploadImageInfo.getAdultresult();
                            drawableData.extension = mUploadImageInfo.getExtension();
                            isServerUpload = true;
                        }
                    }

                    // A material with no matching slot is appended as an extra entry after the
                    // standard slots.
                    if (false == isServerUpload) {
                        VistorFolderDrawableData mDrawableData = new VistorFolderDrawableData();
                        mDrawableData.is_uploaded = true;
                        mDrawableData.is_server_image = true;
                        mDrawableData.isDelete = false;
                        mDrawableData.image_path = mUploadImageInfo.getImagesourceurl();
                        mDrawableData.material_id = mUploadImageInfo.getUploadmaterialid();
                        mDrawableData.sort = mUploadImageInfo.getSort();
                        mDrawableData.adultresult = mUploadImageInfo.getAdultresult();
                        mDrawableData.extension = mUploadImageInfo.getExtension();
                        drawableDataList.add(drawableDataList.size(), mDrawableData);
                    }
                }
            }
            // A single placeholder is appended when the list is below the limit. Example:
            // standards with sorts 1 and 2, limit 4, and materials with sorts 2 and 5: slot 2 is
            // filled, sort 5 is appended, and size 3 is below 4, so ADD_PIC makes four cells; with
            // limit 3 no placeholder is added.
            if (iLimitCount > (drawableDataList.size())) {
                VistorFolderDrawableData mDefaultDrawableData = new VistorFolderDrawableData();
                mDefaultDrawableData.is_uploaded = false;
                mDefaultDrawableData.is_server_image = false;
                mDefaultDrawableData.isDelete = false;
                mDefaultDrawableData.image_path = ADD_PIC;
                mDefaultDrawableData.sort = "";
                drawableDataList.add(drawableDataList.size(), mDefaultDrawableData);
            }
            VistorFolderPicDrawable pic = new VistorFolderPicDrawable();

            // Entries whose image_path is a single space are dropped; m is stepped back so that
            // the entry shifted into index m is checked as well.
            for (int m = 0; m < drawableDataList.size(); m++) {
                if (drawableDataList.get(m).image_path != null && drawableDataList.get(m).image_path.equals(" ")) {
                    drawableDataList.remove(m);
                    m--;
                }
            }
            pic.setClassid(item.getClassid());
            pic.setClassname(item.getClassname());
            pic.setList(drawableDataList);
            mListMap.add(pic);
        }
        // With no classes the save button is hidden, since there would be nothing to send.
        if (mListMap.size() == 0) {
            btn_save_cancel.setVisibility(View.GONE);
        }
    }

    private List<Bitmap> listBitmap;

    /**
     * Decodes the material's source into the activity's bitmap field as a pic_size_90 thumbnail,
     * or shows a failure toast when decoding fails.
     */
    private void screatPic(UploadImageInfo uploadImageInfo) {
        FileDecode_U mFileDecode_U = new FileDecode_U(this);
        mFileDecode_U.fileDecode(uploadImageInfo.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
            @Override
            public void onDecodeListener(boolean bEnable, String strBitmapStream, String errorMessage) {
                if (bEnable) {
                    int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                    bitmap = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(strBitmapStream), imageSize, imageSize);
                } else {
                    Toast_U.showToast(VistorFoldelrActivity.this, "文件解密失败!");
                }
            }
        });
    }

    private void updateGridView() {

        // Hands the freshly built mListMap to the list adapter, which copies its entries and
        // refreshes all rows.
        adapter.updateView(mListMap);
    }
}
