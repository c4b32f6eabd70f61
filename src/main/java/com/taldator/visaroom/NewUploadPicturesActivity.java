/*
 * Activity that lets a user upload the files one visa material needs. It fetches the material's
 * rules and existing uploads, shows them as a grid of slots below a pager of sample pictures, and
 * sends new photos or documents through UploadFile_U. Each successful upload or delete ends in a
 * refetch: getMaterialInfo's response goes through onResponse into updateView, which rebuilds
 * dataDrawable and rebinds the grid. A second request loads companions whose uploaded materials
 * can be copied; picking one deletes the server images in the grid and uploads the companion's
 * files in their place. The grid list, uploadEnable, the slot counts and the reuse flags are
 * fields that all these steps share.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taldator.main.util.LogUtils;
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
import com.taldator.net.response.Imagedesc;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.MaterialsReuseInfo;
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
 * Serves as the click listener for the toolbar, arrows and hint views, and as the
 * OnResponseListener for all three network requests, which onResponse tells apart by the response
 * class.
 */
public class NewUploadPicturesActivity extends BaseFragmentActivity implements View.OnClickListener , OnResponseListener{

    /**
     * Default cap on grid cells, used when the server sends no limitcount.
     */
    private final int MAX_PHOTO_NUM = 20;

    private ImageView last_imageView;
    private ImageView next_imageView;

    private CompanyGridView upload_photo_gridview;
    private TextView info_title_textview;
    private TextView info_text_textview;
    private TextView info_requirement_textview;
    private ViewPager detail_item_viewpager;
    private RelativeLayout upload_file_hint_relativeLayout;
    private ImageView upload_hint_pic_imageView;
    private TextView info_invisibile_text_textview;

    /**
     * Upload standard from the server, one entry per required slot; its entries fill the first
     * iNeedUploadNum cells of dataDrawable, in order.
     */
    private ArrayList<UploadDesc> uploadDescList;
    /**
     * Static so the static ItemDetailFragment can reach it; initData assigns it before any sample
     * page is built.
     */
    private static ImageLoader imageLoader;

    /**
     * Set by showTakePhoto before the camera starts; getImagePath reads it back because the
     * camera's result intent can come back null.
     */
    private String CAMER_PHOTO_PATH;

    /**
     * Backing list of the upload grid: the standard slots first, then server uploads with no
     * matching sort, then an optional ADD_PIC cell. updateInitData may swap in a new list object,
     * so the adapter is re-pointed at it in updateGridView.
     */
    private ArrayList<DrawableData> dataDrawable;
    /**
     * Request code for the document chooser; onActivityResult resolves its result with
     * getFilePath.
     */
    private static final int FILE_SELECT_CODE = 110;
    private final int HANDLE_SHOW_TOAST = 1001;
    private final int HANDLE_UPDATE_GRID = 1002;

    /**
     * Request code shared by the camera and gallery picks; both results go through getImagePath.
     */
    private final int IMAGES_MEDIA = 102;
    private final int IMAGE_PREVIEW = 104;

    /**
     * Sentinel stored in image_path to mark the trailing add cell; checks compare with
     * String_U.equal, so a real file path never matches it.
     */
    private final String ADD_PIC = "add_pic";
    private final String PHOTO_EXTENSION = "jpg";
    /**
     * Label shown under an add cell whose slot has no description of its own.
     */
    private final String ADD_TEXT = MainApp.getInstance().getString(R.string.newuploadpicturesactivity_add_nore);
    private PopupWindowsView popWindow;
    /**
     * Grid position the user tapped; addDrawableData writes the chosen file into this slot, so it
     * must be set before the picker opens.
     */
    private int selectIndex;

    /**
     * Whether the grid is editable; set only in updateInitData, it gates the picker, the delete
     * icons and the add cell.
     */
    private boolean uploadEnable = false;
    /**
     * Set when the server says the files are alternatives; the grid then shows the "or" label on
     * every cell but the first.
     */
    private boolean isRelationshipOR = false;
    /**
     * Set after a successful upload or delete; onBackPressed returns RESULT_OK only when it is
     * true.
     */
    private boolean isUpdate = false;
    /**
     * True when the last material-info response listed at least one upload; getMaterialInfo resets
     * it to false before each request.
     */
    private boolean isUpload = false;
    /**
     * Material file type from the server: "2" shows the upload hint overlay, "1" stops the file
     * chooser with a toast.
     */
    private String filetype;
    private String sub_order_id;
    private String visa_class_id;
    private String visa_person_id;
    private UploadFile_U mUploadFile_U;
    /**
     * Person status taken from the visa_person_status extra; with the server's ispass it decides
     * uploadEnable.
     */
    private String audit_result;
    /**
     * Count of required slots, taken from the upload standard; stays at its last value when a
     * response has none.
     */
    private int iNeedUploadNum;
    /**
     * Upper bound on grid cells; the add cell is only appended while dataDrawable holds fewer
     * entries.
     */
    private int iLimitCount;
    private String cilent_name;
    /**
     * When true, tapping an empty slot does nothing instead of opening the picker.
     */
    private boolean currentNodeStatus = false;
    UploadPicturesGridAdpter mUploadPicturesGridAdpter;
    private boolean isreuse = false;
    private CompanyGridView rc_recommend_people;
    private CompanionResueData recommenddata;
    private LinearLayout ll_materials_recommand;
    private myAdapter adapter;
    /**
     * Index of the highlighted companion in the recommendation grid, -1 for none; dealClick
     * ignores a tap on the index already stored here.
     */
    private int clickPosition = -1;
    /**
     * Size of the last reused image re-encoded by handler, sent with its upload; reuse uploads of
     * non-images pass these fields as they stand.
     */
    String mHeight = "";
    String mWidth = "";
    byte[] ba = null;
    private TextView tv_recommender_more;
    /**
     * Cleared when a reuse batch contains images; while false, the upload listener refetches only
     * for the upload whose index equals item.
     */
    private boolean isRunning=true;
    /**
     * The num of the reuse message handler processed most recently.
     */
    private int  item=0;
    /**
     * Index of the companion material dealClick's loop is on; decode callbacks put its current
     * value into the message as num.
     */
    int sort=0;

    Bitmap bitmap;
    ArrayList<Bitmap> bitmaps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView and initData; when true, empty slots stay untappable for the life
        // of the screen.
        currentNodeStatus=getIntent().getBooleanExtra("currentNodeStatus",false);
        // initView must come first: initData writes title_textView and getMaterialInfo reads the
        // grid's adapter, both found here.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Three screen names are sent on every start, so each visit counts once under each.
        GoogleGTM_U.sendV3Screen("visahall_fileupload_image");
        GoogleGTM_U.sendV3Screen("visahall_photo upload");
        GoogleGTM_U.sendV3Screen("visahall_individual data uploading");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private TextView title_textView;

    private void initView() {
        setContentView(R.layout.activity_upload_pictures);
        // The toolbar's left icon goes back and the right icon opens chat; onClick tells them
        // apart by view id.
        TopContent_U.setTopTitleBackgroundColor(this, getResources().getColor(R.color.light_purple_color));
        title_textView = TopContent_U.setTopCenterTitleTextView(NewUploadPicturesActivity.this,getString(R.string.newuploadpicturesactivity_upload_file));
        title_textView.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white);
        TopContent_U.setTopRightImageViewByRes(this,R.drawable.tq_icon).setOnClickListener(this);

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

        // The next button only finishes the screen through onBackPressed; initData hides it when
        // the status is "4".
        findViewById(R.id.next_button).setOnClickListener(this);

        upload_file_hint_relativeLayout = (RelativeLayout) findViewById(R.id.upload_file_hint_relativeLayout);
        // This delete_imageView closes the hint overlay; grid cells reuse the id but set their own
        // listeners.
        findViewById(R.id.delete_imageView).setOnClickListener(this);
        upload_hint_pic_imageView = (ImageView) findViewById(R.id.upload_hint_pic_imageView);
        //推荐材料
         ll_materials_recommand=(LinearLayout)findViewById(R.id.ll_materials_recommand);
            rc_recommend_people=     (CompanyGridView)findViewById(R.id.rc_recommend_people);
            tv_recommender_more=(TextView)findViewById(R.id.tv_recommender_more);
        tv_recommender_more.setOnClickListener(this);
        // The recommendation grid starts empty; onResponse fills it when the companion reuse
        // response arrives.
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
     * Copies one companion's uploaded materials to this person. Each server image now in
     * dataDrawable gets a delete request, then each of the companion's materials is decoded by
     * FileDecode_U and uploaded. Images go through handler, where they are re-encoded as JPEG;
     * other files are uploaded straight from the decode callback.
     */
    private void dealClick(final int position){


                // Tapping the companion already chosen does nothing; clickPosition goes back to -1
                // after a delete or a material refresh with no uploads.
                if(position!=clickPosition) {
                    // Only entries the server already holds have a material_id to delete; every
                    // delete that succeeds triggers its own getMaterialInfo.
                    for (int j=0;j<dataDrawable.size();j++) {
                        if (dataDrawable.get(j).is_server_image) {
                            getDelUploadFile(j, dataDrawable.get(j).material_id);

                        }
                    }
                    // Storing the index before notifyDataSetChanged makes myAdapter highlight the
                    // chosen companion.
                    isreuse=true;
                    clickPosition = position;
                    adapter.notifyDataSetChanged();
                    // i runs over the chosen companion's uploadmaterials; for example, a companion
                    // with 3 materials gives 3 decode calls.
                    for(int i=0;i<recommenddata.getClient_list().get(position).getUploadmaterials().size();i++){
                       sort=i;
                        final MaterialsReuseInfo item=recommenddata.getClient_list().get(position).getUploadmaterials().get(i);
                        final FileDecode_U mFileDecode_U = new FileDecode_U(NewUploadPicturesActivity.this);

                        // png, jpg and jpeg count as images here; any image in the batch clears
                        // isRunning, so the upload listener holds back its refetch until the
                        // matching index completes.
                        if(item.getExtension().equalsIgnoreCase("png") || item.getExtension().equalsIgnoreCase("jpg") || item.getExtension().equalsIgnoreCase("jpeg")) {
                            isRunning=false;
                            mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
                                @Override
                                public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
                                    if (isSuccess) {
                                            // The decoded Base64 text is turned into bytes and
                                            // handed to Bitmap_U with pic_size_90 as both size
                                            // arguments.
                                            int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                                            // The bitmap travels in the message, so each
                                            // upload gets its own image.
                                            Bitmap bitmap = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);

                                            Message message = new Message();
                                            Bundle bundle = new Bundle();
                                            // sort and meterialtype come from the companion's
                                            // material and reach UploadFile_U.uploadFile
                                            // unchanged; num is used as the upload index.
                                            bundle.putString("sort", item.getSort());
                                            bundle.putString("extension", item.getExtension());
                                            bundle.putString("meterialtype", item.getMeterialtype());
                                            // num is the field sort as it stands when this
                                            // callback runs.
                                            bundle.putInt("num", sort);

                                            message.what = 1;
                                            message.obj = bitmap;
                                            message.setData(bundle);
                                            LogUtils.Debug("uploadimage", "handler" + String.valueOf(item));


                                            // Compression and the upload call happen in handler,
                                            // which processes the message on the thread the
                                            // activity was created on.
                                            handler.sendMessage(message);
                                    } else {
                                        // A failed decode only shows a toast; the other materials
                                        // of the batch go on.
                                        Toast_U.showToast(NewUploadPicturesActivity.this, "文件解密失败");
                                    }
                                }
                            });
                        }else{
                            // Non-image materials skip re-encoding: the decoded string is sent as
                            // the file stream, with dataDrawable.size() as the index and mHeight
                            // and mWidth as they stand.
                            mFileDecode_U.fileDecode(item.getImagesourceurl(), new FileDecode_U.DecodeCompleteListener() {
                                @Override
                                public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
                                    if (isSuccess) {
                                        String fileStream = decodeStream;
                                        mUploadFile_U.uploadFile(dataDrawable.size(), item.getExtension(), item.getMeterialtype(), item.getSort(), "", fileStream, mHeight, mWidth);
                                    }
                                }
                            });
                        }





                    }
                }




    }


    /**
     * Created as a field initializer, so it is bound to the thread that builds the activity and
     * handleMessage runs there; only what 1 is used, posted by dealClick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // showDialog is paired with dismissDialog in onResponse and onErrorResponse,
                    // so the material refresh after the upload closes it.
                    showDialog();
                    Bundle bundle = msg.getData();
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();



                    // An OutOfMemoryError during compress is caught and logged; whatever was
                    // written by then is uploaded.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
                    }catch(OutOfMemoryError oom){
                        oom.printStackTrace();
                    }
                    finally {
                        IO_U.closeIO(bOutStream);
                    }
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray after the
                    // finally block still returns the written bytes.
                    ba= bOutStream.toByteArray();
                    mHeight = String.valueOf(bitmap.getHeight());
                    mWidth = String.valueOf(bitmap.getWidth());
                    // Base64.DEFAULT inserts line breaks into the encoded text; the stream is sent
                    // in that form.
                    String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);
                     // Stored so the upload listener can spot the completion with this index and
                     // refetch once.
                     item=bundle.getInt("num");
                    LogUtils.Debug("uploadimage", "upload" + String.valueOf(item));

                    mUploadFile_U.uploadFile(bundle.getInt("num"), bundle.getString("extension"), bundle.getString("meterialtype"), bundle.getString("sort"), "", fileStream, mHeight, mWidth);
                    break;
            }
        }
    };
    /**
     * Reads the order and person ids from the intent, starts the material and reuse requests, and
     * wires the upload listener that refreshes the grid.
     */
    private void initData() {
        Intent intent = getIntent();
        sub_order_id = intent.getStringExtra("sub_order_id");
        visa_class_id = intent.getStringExtra("classid");
        visa_person_id = intent.getStringExtra("visa_person_id");
        audit_result = intent.getStringExtra("visa_person_status");
        cilent_name=intent.getStringExtra("client_name");
        Log_U.Log_v("initData","visa_person_status="+audit_result);
        title_textView.setText(intent.getStringExtra("material_name"));
        // Status "4" hides the next button; updateInitData reads the same status to decide
        // uploadEnable.
        if(audit_result.equals("4")){
            findViewById(R.id.next_button).setVisibility(View.GONE);
        }
        dataDrawable = new ArrayList<DrawableData>();
        imageLoader = ImageLoader.getInstance();
        isreuse = false;
        // Both requests run side by side and may answer in either order; updateInitData and the
        // reuse branch of onResponse each check what the other has set before showing the
        // recommendation panel.
        getMaterialInfo();
        getMaterialRruseInfo();
        mUploadFile_U = new UploadFile_U(NewUploadPicturesActivity.this,visa_class_id,sub_order_id,visa_person_id);
        // Every upload reports here with the index it was started with; a failure only shows the
        // server's error message.
        mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {
            @Override
            public void onUploadListener(int index, String material_id, boolean isSuccess, String errorMessage) {
                if(isSuccess){
                    isUpdate = true;
                    // Outside a reuse batch each success refetches; inside one, only the
                    // completion whose index equals item does, and it sets isRunning back to true.
                    // For example, with item at 2, completions with index 0 and 1 leave the grid
                    // as it is.
                    if(isRunning) {
                        LogUtils.Debug("uploadimage", "refesh" + String.valueOf(item));
                        getMaterialInfo();
                        isRunning=true;
                    }else if(item==index){
                        LogUtils.Debug("uploadimage", "refesh" + String.valueOf(item));
                        getMaterialInfo();
                        isRunning=true;
                    }
                }else{
                    Toast_U.showToast(NewUploadPicturesActivity.this, errorMessage);
                }
            }
        });

    }

    /**
     * Asks the server for companions with materials that can be reused; the answer is handled in
     * the CompanionReuseResponseVo branch of onResponse.
     */
    private void getMaterialRruseInfo() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            CompanionReuseRequestVo reuseRequestVo = new CompanionReuseRequestVo();
            CompanionReuseData data = new CompanionReuseData();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setSub_order_id(sub_order_id);

            // The webclient id comes straight from the webclientid extra; the other ids were read
            // in initData.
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

    /**
     * 获取上传资料信息
     */
    private void getMaterialInfo() {
        // Cleared first so a response that lists no uploads leaves it false.
        isUpload = false;
        // All three ids are required; if any is empty, a toast is shown and no request is sent.
        if(!TextUtils.isEmpty(sub_order_id) && !TextUtils.isEmpty(visa_class_id) && !TextUtils.isEmpty(visa_person_id)){
            if (NetWorkInfo_U.isNetworkAvailable(this)) {
                // The list is emptied before the request, and the grid told so; it is rebuilt by
                // updateInitData when the response arrives.
                dataDrawable.clear();
                if (upload_photo_gridview.getAdapter() != null) {
                    ((UploadPicturesGridAdpter) upload_photo_gridview.getAdapter()).updateAdapter(dataDrawable);
                }
                // The dialog stays up until onResponse or onErrorResponse calls dismissDialog.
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
            } else {
                Toast_U.showToast(this, R.string.net_work_error_str);
            }
        }else{
            Toast_U.showToast(this,getString(R.string.newuploadpicturesactivity_date_error));
        }
    }

    /**
     * 删除上传资料
     */
    private void getDelUploadFile(int position, String material_id) {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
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
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * updateText must run before updateSamplePic because it stores the sample image list on
     * info_requirement_textview, which the pager listener and changeImageDesc read; updateInitData
     * must run before updateGridView so the grid binds the rebuilt list.
     */
    private void updateView(MaterialInfoResponseData mMaterialInfoResponseData) {
        updateText(mMaterialInfoResponseData);
        updateInitData(mMaterialInfoResponseData);
        updateGridView();
        updateSamplePic(mMaterialInfoResponseData.getImages());
    }

    /**
     * Rebuilds dataDrawable from a material-info response: standard slots first, server uploads
     * matched into them by sort or appended, then an add cell when editable and below the limit; a
     * read-only grid keeps only uploaded entries.
     */
    private void updateInitData(MaterialInfoResponseData mMaterialInfoResponseData) {
        if(dataDrawable != null){
            dataDrawable.clear();
        }
        // Only ever set to true here.
        if(String_U.equal(mMaterialInfoResponseData.getFile_relationship(), "1")){//是否存在“或”关系
            isRelationshipOR = true;
        }
        filetype=mMaterialInfoResponseData.getFiletype();
        // Only "2" changes the overlay; other values leave its visibility as it was.
        if(String_U.equal(filetype, "2")){
            upload_file_hint_relativeLayout.setVisibility(View.VISIBLE);
            upload_hint_pic_imageView.setVisibility(View.VISIBLE);
        }

        String strIspass = mMaterialInfoResponseData.getIspass();
        Log_U.Log_e("updateInitData","strIspass="+strIspass);
        // For example, status "4" with ispass "6" enables uploads; status "4" with ispass "3"
        // disables them; status "3" with ispass "2" disables them; status "3" with ispass "1"
        // enables them.
        if (String_U.equal(audit_result, "4") && (String_U.equal(strIspass, "6"))){
            uploadEnable = true;
        }
        else if ( String_U.equal(audit_result, "2") || String_U.equal(audit_result, "4") || String_U.equal(audit_result, "1") || String_U.equal(strIspass, "2")){
            uploadEnable = false;
        }else{
            uploadEnable = true;
        }
        uploadDescList = mMaterialInfoResponseData.getUpload_standard();//上传图片size
        if(uploadDescList != null && uploadDescList.size() != 0){
            iNeedUploadNum = uploadDescList.size();
        }
        String strCountLimit = mMaterialInfoResponseData.getLimitcount();
        // Integer.parseInt throws NumberFormatException for a non-numeric limitcount; an empty one
        // falls back to MAX_PHOTO_NUM.
        if(!TextUtils.isEmpty(strCountLimit)){
            iLimitCount = Integer.parseInt(strCountLimit);
        }else{
            iLimitCount = MAX_PHOTO_NUM;
        }
        if(uploadDescList != null && uploadDescList.size() != 0){
            // These slots get a sort and a desc but no image_path, so the grid shows them as add
            // cells and a tap opens the picker.
            for (int i = 0; i < iNeedUploadNum; i++) {
                UploadDesc mUploadDesc = uploadDescList.get(i);
                DrawableData mDrawableData = new DrawableData();
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.sort = mUploadDesc.getSort();
                mDrawableData.desc = mUploadDesc.getDesc();
                dataDrawable.add(dataDrawable.size(),mDrawableData);
            }
        }
        ArrayList<UploadImageInfo> uploadImageList = mMaterialInfoResponseData.getUploadmaterials();
        if(uploadImageList != null){
            int iSize = uploadImageList.size();
            Log_U.Log_v("updateView","iSize="+iSize);
            // Any upload hides the recommendation panel; with none, the panel shows only if the
            // reuse response has already stored companions, and the highlight is cleared.
            if(iSize>0){
                isUpload = true;
                ll_materials_recommand.setVisibility(View.GONE);
            }else{
                if(recommenddata!=null&&recommenddata.getClient_list().size()>0){
                    ll_materials_recommand.setVisibility(View.VISIBLE);
                }
               clickPosition=-1;
                adapter.notifyDataSetChanged();
                isUpload = false;
            }

            // Each server upload fills the first standard slot whose sort equals its own; an
            // upload matching no slot is appended after the standard slots.
            for (int i = 0; i < iSize; i++) {
                UploadImageInfo mUploadImageInfo = uploadImageList.get(i);
                boolean isServerUpload = false;//服务器已经上传资料
                for (int j = 0; j < iNeedUploadNum; j++) {
                    DrawableData drawableData = dataDrawable.get(j);
                    if (drawableData!=null && String_U.equal(drawableData.sort, mUploadImageInfo.getSort())) {
                        drawableData.is_server_image = true;
                        drawableData.image_path = mUploadImageInfo.getImagesourceurl();
                        drawableData.material_id = mUploadImageInfo.getUploadmaterialid();
                        drawableData.adultresult = mUploadImageInfo.getAdultresult();//3不通过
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
                    dataDrawable.add(dataDrawable.size(),mDrawableData);
                }
            }
        }
        // For example, a limit of 5 with 3 standard slots and 1 extra upload gives 4 entries, so
        // an add cell is appended as the fifth.
        if (uploadEnable && iLimitCount > dataDrawable.size()) {
            DrawableData mDefaultDrawableData = new DrawableData();
            mDefaultDrawableData.is_uploaded = false;
            mDefaultDrawableData.is_server_image = false;
            mDefaultDrawableData.image_path = ADD_PIC;
            mDefaultDrawableData.sort = "";
            dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
        }
        // A read-only grid shows only entries with a material_id; empty standard slots and the add
        // cell drop out, and dataDrawable now refers to the new list.
        if(!uploadEnable){
            int iSize = dataDrawable.size();
            ArrayList<DrawableData> showDrawable = new ArrayList<DrawableData>();
            for (int i = 0; i < iSize; i++) {
                DrawableData mDrawableData = dataDrawable.get(i);
                if(!TextUtils.isEmpty(mDrawableData.material_id)) {//如果资料已经上传才显示
                    showDrawable.add(mDrawableData);
                }
            }
            dataDrawable = showDrawable;
        }
    }

    /**
     * Builds the requirement text from the contents list; when the material failed review, the
     * list moves into a tap-to-open dialog and the review notes take its place in red.
     */
    private void updateText(MaterialInfoResponseData mMaterialInfoResponseData) {
        ArrayList<UploadDesc> descList = mMaterialInfoResponseData.getContents();
        StringBuffer sbUploadDesc = new StringBuffer();
        if(descList!=null && descList.size() != 0){
            int iSize = descList.size();
            for (int i = 0; i < iSize; i++) {
                UploadDesc mUploadDesc = descList.get(i);
                // Entries are numbered from 1 and joined with line breaks, with none after the
                // last: "1.first\n2.second".
                sbUploadDesc.append(String.valueOf(i + 1));
                sbUploadDesc.append(".");
                sbUploadDesc.append(mUploadDesc.getDesc());
                if(i != iSize-1){
                    sbUploadDesc.append("\n");
                }
            }
        }
        // ispass "3" marks a failed review: the hidden requirement link becomes visible and
        // carries the numbered requirements as its tag for the dialog in onClick.
        if(String_U.equal(mMaterialInfoResponseData.getIspass(), "3")){
            info_title_textview.setVisibility(View.VISIBLE);
            info_invisibile_text_textview.setVisibility(View.VISIBLE);
            info_invisibile_text_textview.setOnClickListener(NewUploadPicturesActivity.this);
            info_invisibile_text_textview.setTag(sbUploadDesc.toString());
            info_title_textview.setText(mMaterialInfoResponseData.getClassname()+getString(R.string.newuploadpicturesactivity_shenhe_faild));

            ArrayList<AdultInfo> adultList = mMaterialInfoResponseData.getAdultinfos();
            if(adultList != null && adultList.size() != 0){
                int iSize = adultList.size();
                StringBuffer  sbAdultinfo = new StringBuffer();
                for (int i = 0; i < iSize; i++) {
                    AdultInfo mAdultInfo = adultList.get(i);
                    sbAdultinfo.append(String.valueOf(i + 1));
                    sbAdultinfo.append(".");
                    sbAdultinfo.append(mAdultInfo.getTitle());
                    if(i != iSize-1){
                        sbAdultinfo.append("\n");
                    }
                }
                info_text_textview.setText(sbAdultinfo.toString());
                info_text_textview.setTextColor(this.getResources().getColor(R.color.red_visa_order));
            }
        }else{
            info_text_textview.setText(sbUploadDesc.toString());
        }

        // The sample image list travels as this view's tag; changeImageDesc, the page listener and
        // the next arrow all read it back from here.
        info_requirement_textview.setTag(mMaterialInfoResponseData.getImages());
    }

    /**
     * Builds a fresh pager adapter on every response and resets to the first page and its
     * description.
     */
    private void updateSamplePic(ArrayList<SimpleImage> simpleImageList){
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),this,simpleImageList);
        detail_item_viewpager.setAdapter(mAdapter);
        detail_item_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int arg0) {
                changeImageDesc(arg0);
                Log_U.Log_e("", "onPageSelected -->> arg0="+arg0+detail_item_viewpager.getChildCount());
                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>)info_requirement_textview.getTag();

                int iCount = 0;
                if(simpleImageList!=null){
                    iCount = simpleImageList.size();
                }
                // The first page hides the back arrow and the last hides the forward arrow; for
                // example, with 3 samples page 1 shows both.
                if(arg0 == 0){
                    next_imageView.setVisibility(View.VISIBLE);
                    last_imageView.setVisibility(View.GONE);
                }else if(arg0 == iCount-1){
                    next_imageView.setVisibility(View.GONE);
                    last_imageView.setVisibility(View.VISIBLE);
                }else{
                    next_imageView.setVisibility(View.VISIBLE);
                    last_imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                Log_U.Log_v("","onPageScrolled -->> arg0="+arg0+",arg1="+arg1+",arg2="+arg2);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                Log_U.Log_v("","onPageScrollStateChanged -->> arg0="+arg0);
            }
        });
        // The page listener is not called for the page shown first, so the first description is
        // set by hand.
        detail_item_viewpager.setCurrentItem(0);
        changeImageDesc(0);
        if(simpleImageList.size()>1){
            next_imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the requirement text with the descriptions of the sample at this position, each
     * prefixed with its own sortnum rather than its index.
     */
    private void changeImageDesc(int position) {
        ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>)info_requirement_textview.getTag();
        if (simpleImageList != null && simpleImageList.size() != 0) {
            final SimpleImage mSimpleImage = simpleImageList.get(position);
            if(mSimpleImage != null){
                ArrayList<Imagedesc> descList = mSimpleImage.getImagedescs();
                if(descList != null && descList.size() != 0){
                    int iSize = descList.size();
                    StringBuffer sbImagedesc = new StringBuffer();
                    for (int i = 0; i < iSize; i++) {
                        Imagedesc mImagedesc = descList.get(i);
                        sbImagedesc.append(mImagedesc.getSortnum());
                        sbImagedesc.append(".");
                        sbImagedesc.append(mImagedesc.getDesc());
                        if(i!=iSize-1) {
                            sbImagedesc.append("\n");
                        }
                    }
                    info_requirement_textview.setText(sbImagedesc.toString());
                }
            }
        }
    }

    /**
     * Binds dataDrawable to the grid, creating the adapter on the first call and re-pointing it
     * after that, and installs the tap handler.
     */
    private void updateGridView() {
        // Drops the old child views so each cell is laid out again from the new list.
        upload_photo_gridview.removeAllViewsInLayout();
        mUploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
        if (mUploadPicturesGridAdpter == null) {
            upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this, dataDrawable));
        } else {
            mUploadPicturesGridAdpter.updateAdapter(dataDrawable);
        }
        upload_photo_gridview.setNumColumns(3);
        upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A read-only grid only previews; an editable one opens the picker for empty or
                // add cells and previews the rest.
                if (!uploadEnable) {
                    imagePreview(position);
                } else {
                    selectIndex = position;
                    DrawableData mDrawableData = dataDrawable.get(position);
                    // An empty path is an unfilled standard slot; ADD_PIC is the trailing add
                    // cell.
                    if (String_U.equal(mDrawableData.image_path, ADD_PIC) || TextUtils.isEmpty(mDrawableData.image_path)) {
                        if(!currentNodeStatus){
                            selectImageFromLocal();
                        }
                    } else {
                        imagePreview(position);
                    }
                }
            }
        });
    }

    /**
     * Opens the full-screen preview. When editable, only entries with a material_id are shown and
     * the index is remapped: for [A with id, B without, C with id, add cell], tapping C at 2
     * previews [A, C] at index 1.
     */
    private void imagePreview(int position){
        ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();
        if(uploadEnable){//可编辑状态下的资料展开，是不显示未上传资料的占位图片
            int iSize = dataDrawable.size();
            for (int i = 0; i < iSize; i++) {
                DrawableData mDrawableData = dataDrawable.get(i);
                if(!TextUtils.isEmpty(mDrawableData.material_id)) {//如果资料已经上传才显示
                    previewDrawable.add(dataDrawable.get(i));
                    if(i == position){
                        position = previewDrawable.size()-1;
                    }
                }
            }

        }else{
            previewDrawable = dataDrawable;
        }
        Intent intent = new Intent(NewUploadPicturesActivity.this, ImagePreviewFragmentActivity.class);
        // Passes the DrawableData list as a Serializable or Parcelable extra, so DrawableData must
        // be one of them for this call to compile.
        intent.putExtra("image_preview", previewDrawable);
        intent.putExtra("image_preview_index", position);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * One page of the sample pager; takes its SimpleImage through the constructor, which is why
     * the lint check on fragment constructors is suppressed.
     */
    @SuppressLint("ValidFragment")
    public static class ItemDetailFragment extends Fragment {
        private SimpleImage drawableData;
        private DisplayImageOptions options;

        public ItemDetailFragment(final Context mContext, int position, SimpleImage mDrawableData) {
            drawableData = mDrawableData;
            // Shows the default picture while loading or for an empty URL, and caches in memory
            // and on disk.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.application_default).showImageForEmptyUri(R.drawable.application_default).cacheInMemory(true).cacheOnDisk(true).build();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log_U.SystemOut("fragment----------->onCreate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_imageview, null);
            ImageView item_photo_imageView = (ImageView) view.findViewById(R.id.single_item_detai_imageView);

            Log_U.Log_v("ItemDetailFragment","imageurl="+drawableData.getImageurl());

            // Uses the activity's static imageLoader, so initData must have set it before the
            // pager creates pages.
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
     * Feeds ItemDetailFragment pages to the sample pager; the state adapter builds each fragment
     * on demand through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private Context mContext;
        private ArrayList<SimpleImage> mData;
        private int mCount;

        public ImagePagerAdapter(FragmentManager fm, Context context, ArrayList<SimpleImage> data) {
            super(fm);
            mContext = context;
            mData = data;
            // The page count is fixed here, from the list given at construction.
            mCount = data.size();
        }

        public void updateAdapter(ArrayList<SimpleImage> data){
            mData = data;
            notifyDataSetChanged();
        }

        /**
         * A new fragment per call; the pager decides when to ask again.
         */
        @Override
        public Fragment getItem(int position) {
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
     * Caches the child views of one grid cell so recycled cells skip findViewById.
     */
    private static class UploadPicturesHolder {
        private FrameLayout upload_frameLayout;
        private ImageView upload_imageView;
        private ImageView float_imageView;
        private TextView hint_textView;
        private ImageView delete_imageView;
        private TextView huotextview;
        private TextView reset;

    }

    /**
     * Draws the upload grid from a list of DrawableData; thumbnails are cached in an LRU cache
     * keyed by material_id for server files and by path for local ones, and are decoded on a
     * two-thread pool.
     */
    private class UploadPicturesGridAdpter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context context;
        private ArrayList<DrawableData> imageList;
        private LRULimitedMemoryCache mMemoryCache;

        public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = mContext;
            imageList = upload_images;
            // The field initializers run before this body, so the pool assigned here is the one
            // loadBitmap and decodeFile use.
            mMemoryCache = new LRULimitedMemoryCache(10);
            mImageThreadPool = getThreadPool();
        }

        public void updateAdapter(ArrayList<DrawableData> uploadImageList){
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

        /**
         * Binds one cell: the "or" label, the delete icon for editable filled cells, default
         * visuals, then showImage for content.
         */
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
                view.setTag(viewHolder);
            } else
                viewHolder = (UploadPicturesHolder) view.getTag();
            final DrawableData mUploadImage = getItem(position);
            viewHolder.hint_textView.setTag(mUploadImage);
            // Position 0 hides the label so "or" only sits between alternatives.
            if (isRelationshipOR) {
                if (position == 0) {
                    viewHolder.huotextview.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.huotextview.setVisibility(View.VISIBLE);
                }
            }
            // Only editable cells with a real file get a delete icon; the click checks
            // uploadEnable again because it may have changed since binding.
            if (uploadEnable && !TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {//可编辑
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
            // Cells are recycled, so the default picture, border and text colour are restored
            // before showImage may change them.
            viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));

            viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_gray_selector);
            viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));
            showImage(position, viewHolder.upload_frameLayout, viewHolder.upload_imageView, viewHolder.hint_textView, mUploadImage,viewHolder.reset);
            return view;
        }

        /**
         * Chooses what a cell shows: a server file, a local file just picked, or an add cell. Tags
         * the image view with the cache key so decodeFile can find it.
         */
        private void showImage(final int position, FrameLayout upload_frameLayout, final ImageView upload_imageView, final TextView hint_textView, final DrawableData mUploadImage, TextView reset){
            hint_textView.setText(mUploadImage.desc);
            // Replacing a file deletes the server copy at this position and opens the picker for
            // the same slot.
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndex = position;
                    clickPosition = -1;
                    getDelUploadFile(position, mUploadImage.material_id);
                    selectImageFromLocal();
                }
            });
            // Server files are keyed by material_id, since image_path holds the server source URL.
            if (mUploadImage.is_server_image) {
                upload_imageView.setTag(mUploadImage.material_id);
                Log_U.Log_v("serverImage","material_id="+mUploadImage.material_id);
                // adultresult "3" marks a rejected file with a red border and red hint.
                if (String_U.equal(mUploadImage.adultresult, "3")) {
                    upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_red_selector);
                    hint_textView.setTextColor(getResources().getColor(R.color.red_visa_order));
                    reset.setVisibility(View.GONE);
                } else {
                    reset.setVisibility(View.GONE);
                }
                // No extension shows the generic file icon without trying to decode.
                if(TextUtils.isEmpty(mUploadImage.extension)){
                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_file));
                }else if(mUploadImage.extension.equalsIgnoreCase("jpg") || mUploadImage.extension.equalsIgnoreCase("png")) {
                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
                    if (bitmap != null) {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView, context);
                    } else {
                        // Fetches and decodes the server file on the pool; the listener sets the
                        // bitmap or the default picture when it finishes.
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
                }else{
                    setFileImage(upload_imageView, mUploadImage);

                }

            } else if (!TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC)) {
                // Local files are keyed by their path.
                upload_imageView.setTag(mUploadImage.image_path);
                if(mUploadImage.extension.equalsIgnoreCase("png") || mUploadImage.extension.equalsIgnoreCase("jpg")) {
                    Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
                    if (bitmap != null) {
                        upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        upload_imageView.setImageBitmap(bitmap);
                        Image_U.setFadeInImage(upload_imageView, context);
                    } else {
                        // Builds a thumbnail from the local file on the pool; the listener sets
                        // it, or the default picture when loading fails.
                        loadBitmap(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener() {
                            @Override
                            public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
                                Log_U.SystemOut("onImageLoaderListener: onImageLoader -->> mImageView=" + mImageView + "--->bitmap = "+ bitmap +", position="+position);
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
                                }  else {
                                    upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
                                }
                            }
                        });
                    }
                }else{
                    setFileImage(upload_imageView, mUploadImage);

                }
            } else {
                // Add cell or unfilled standard slot: shows the add icon, and the generic label
                // only when the slot has no description.
                upload_imageView.setImageBitmap(null);
                upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
                if (TextUtils.isEmpty(mUploadImage.desc)) {
                    hint_textView.setVisibility(View.VISIBLE);
                    hint_textView.setText(ADD_TEXT);
                }

                reset.setVisibility(View.GONE);
            }

        }
        /**
         * Stores a thumbnail under its key; LRULimitedMemoryCache evicts by its own rules once its
         * limit of 10 is reached.
         */
        public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
            Log_U.Log_d("UploadPhotoGridAdpter","addBitmapToMemoryCache-->> key="+key);
            Log_U.SystemOut("lee add ---->key = "+key+"---->bitmap = "+bitmap);
            mMemoryCache.put(key, bitmap);
        }
        /**
         * Returns null on a miss, which sends the caller to a background load.
         */
        public Bitmap getBitmapFromMemCache(String key) {
            return (Bitmap) mMemoryCache.get(key);
        }
        /**
         * This initializer runs before the constructor body, so the constructor's call to
         * getThreadPool still creates the pool.
         */
        private ExecutorService mImageThreadPool = null;
        /**
         * Creates the two-thread pool on first use; the lock and second null check keep two
         * callers from each creating one.
         */
        public ExecutorService getThreadPool() {
            if(mImageThreadPool == null){
                synchronized(ExecutorService.class) {
                    if(mImageThreadPool == null){
                        mImageThreadPool = Executors.newFixedThreadPool(2);
                    }
                }
            }
            return mImageThreadPool;
        }
        /**
         * Loads a server file's thumbnail. The cache key comes from the view's tag, the
         * material_id set in showImage; on a miss the default picture is shown, and the pool
         * fetches and decodes the file and sends the bitmap or null back through a Handler.
         */
        private Bitmap decodeFile(final ImageView imageView, final String imageStream, final OnImageLoaderListener imageLoaderListener){
            final String imageKey = (String)imageView.getTag();
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);
            Log_U.Log_e("UploadPhotoGridAdpter","loadBitmap-->> imageKey="+imageKey+", bitmap="+bitmap);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            } else {
                final int resId = R.drawable.default_photo_color;
                imageView.setImageResource(resId);

                // Built on the calling thread, the UI thread in getView, so the listener runs
                // there and may touch views.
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
                                if(isSuccess){
                                    // The decoded Base64 text is turned into bytes and handed to
                                    // Bitmap_U with pic_size_90 as both size arguments.
                                    int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                                    Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);
                                    Log_U.Log_v("Runnable","run -->> bitmapOrg="+bitmapOrg);
                                    // Only non-null bitmaps are cached; the listener gets null and
                                    // shows the default picture.
                                    if(bitmapOrg != null) {
                                        addBitmapToMemoryCache(imageKey, bitmapOrg);
                                    }
                                    msg.obj = bitmapOrg;
                                }else{
                                    msg.obj = null;
                                }
                                handler.sendMessage(msg);
                            }
                        });

                    }
                });
            }
            // The result always comes through the listener; the return value is always null.
            return null;
        }
        /**
         * Loads a local file's thumbnail under the same cache, default-picture and Handler rules
         * as decodeFile, keyed by the file path.
         */
        public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener) {
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);
            Log_U.Log_e("UploadPhotoGridAdpter","loadBitmap-->> imageKey="+imageKey+", bitmap="+bitmap);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                Image_U.setFadeInImage(imageView, context);
            } else {
                final int resId = R.drawable.default_photo_color;
                imageView.setImageResource(resId);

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
                        int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                        Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);
                        Log_U.Log_v("Runnable","run -->> bitmapOrg="+bitmapOrg);
                        msg.obj = bitmapOrg;
                        // The message is sent before caching, so a rebind that lands in between
                        // can miss the cache and load the same file again.
                        handler.sendMessage(msg);
                        if(bitmapOrg != null) {
                            addBitmapToMemoryCache(imageKey, bitmapOrg);
                        }
                    }
                });
            }

            // Like decodeFile, always returns null; the bitmap arrives through the listener.
            return null;
        }

        /**
         * Maps a document extension to its icon, ignoring case: doc and docx, xls and xlsx, pdf,
         * and the generic icon for anything else.
         */
        private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData){
            int iDrawable = 0;
            if(drawableData.extension.equalsIgnoreCase("doc") || drawableData.extension.equalsIgnoreCase("docx")){
                iDrawable = R.drawable.file_word;
            }else if(drawableData.extension.equalsIgnoreCase("xls") || drawableData.extension.equalsIgnoreCase("xlsx")){
                iDrawable = R.drawable.file_excel;
            }else  if(drawableData.extension.equalsIgnoreCase("pdf")){
                iDrawable = R.drawable.file_pdf;
            }else{
                iDrawable = R.drawable.icon_file;
            }
            item_photo_imageView.setImageDrawable(context.getResources().getDrawable(iDrawable));
            item_photo_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        }
    }

    /**
     * Returns the text after the last dot: "dir/photo.JPG" gives "JPG". With no dot lastIndexOf is
     * -1, so "README" comes back whole; a null path throws.
     */
    private String getExtension(String filePath){
        int iDoc = filePath.lastIndexOf(".");
        String extension = filePath.substring(iDoc+1, filePath.length());
        Log_U.Log_v("uploadFile","extension="+extension);
        return extension;
    }

    /**
     * Resolves a camera or gallery result to a file path. A null intent means the camera wrote to
     * CAMER_PHOTO_PATH; an unavailable SD card then yields "", which isSelectEnable rejects.
     */
    private String getImagePath(int requestCode, int resultCode, Intent intent){
        String fileName = "";
        if(intent == null){
            if(Environment_U.isSdCardEnable()){
                fileName = CAMER_PHOTO_PATH;
                Log_U.Log_v("","getImagePath -->> EXTRA_OUTPUT="+fileName);
            }
        }else{
            Uri selectedImage = intent.getData();
            // Gallery picks return a content URI, which String_U.getRealFilePath turns into a
            // path.
            fileName = String_U.getRealFilePath(mActivity, selectedImage);
        }
        return fileName;
    }

    /**
     * Turns a chooser result into a file path: content URIs are looked up through the _data
     * column, file URIs give their path, and other schemes or a failed query give null.
     */
    private String getFilePath(Context context, Intent data) {
        Uri uri = data.getData();
        if("content".equalsIgnoreCase(data.getScheme())){
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // getColumnIndexOrThrow throws when the provider has no _data column; the empty
                // catch turns that into a null return.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }

            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }else if("file".equalsIgnoreCase(data.getScheme())){
            return uri.getPath();
        }
        return null;
    }




    /**
     * Starts the camera with a timestamped JPEG file as output and remembers its path for the
     * result.
     */
    private void showTakePhoto(){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        // For example, a time of 12:30:45.123 yields a name ending in "123045123.jpg" in the
        // external storage root; milliseconds keep quick repeat shots apart.
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory()+"/"+str+"."+PHOTO_EXTENSION;
        Uri photoUri;
        // From Android N on, a file URI handed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used; the authority must match the manifest's provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            photoUri= FileProvider.getUriForFile(NewUploadPicturesActivity.this,getPackageName()+".fileprovider",new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
        else
            photoUri= Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, IMAGES_MEDIA);
    }

    /**
     * Lets any app pick an openable file of any type; with no app to handle it, a toast asks the
     * user to install a file manager.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.newuploadpicturesactivity_select_file_to_upload)),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast_U.showToast(NewUploadPicturesActivity.this, getString(R.string.newuploadpicturesactivity_install_file_manager));
        }
    }
    /**
     * Writes the picked file into the slot at selectIndex and starts its upload; the upload
     * listener's refetch rebuilds the grid from the server afterwards.
     */
    private void addDrawableData(String strName){

        isreuse = false;
        if(!TextUtils.isEmpty(strName)){
            String extension = getExtension(strName);
            DrawableData mDrawableData = dataDrawable.get(selectIndex);
            // Filling the trailing add cell turns it into the file and appends a new add cell; for
            // example, needed 2, limit 5 and [S1, S2, add] tapped at 2 gives [S1, S2, file, add].
            if(iLimitCount>iNeedUploadNum && selectIndex == dataDrawable.size()-1){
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
            }else{
                mDrawableData.is_uploaded = false;
                mDrawableData.is_server_image = false;
                mDrawableData.image_path = strName;
                mDrawableData.extension = extension;
                mDrawableData.adultresult = "";
            }
            showUploadDialog();
            // The upload index is the slot position, matching what the upload listener receives.
            getUploadFile(mUploadFile_U, selectIndex, mDrawableData.sort, mDrawableData.image_path);
        }
    }

    /**
     * 上传资料
     */
    private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort, final String filePath) {
        // Images are sent as file type "1" re-encoded as JPEG at quality 50 with their size;
        // anything else is file type "2" with raw bytes from UploadFile_U.readFile.
        String strExtension = getExtension(filePath);
        String strHeight = "";
        String strtWidth = "";
        byte[] ba = null;
        String strFileType = "2";
        // Only png and jpg are re-encoded; any other extension is read as raw bytes.
        if(strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg")){
            strFileType = "1";

            Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            try {
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
            }catch(OutOfMemoryError oom){
                oom.printStackTrace();
            }
            finally {
                IO_U.closeIO(bOutStream);
            }
            // Closing a ByteArrayOutputStream has no effect, so the bytes are still readable here.
            ba= bOutStream.toByteArray();
            strHeight = String.valueOf(bitmapOrg.getHeight());
            strtWidth = String.valueOf(bitmapOrg.getWidth());
        }else{
            ba = mUploadFile_U.readFile(filePath);
        }
        // Base64.DEFAULT inserts line breaks; the encoded file is sent in that form.
        String fileStream =Base64.encodeToString(ba, Base64.DEFAULT);
        Log_U.Log_v("","fileStream.length="+fileStream.length());

        // The empty string is passed in the same position as in the reuse uploads; height and
        // width stay "" for documents.
        mUploadFile_U.uploadFile(item, strExtension, strFileType, sort, "",  fileStream, strHeight, strtWidth);

    }

    /**
     * Asks before deleting a file; only the right button sends the delete, the left one just
     * closes.
     */
    private void showDelPicDialog(final int position, final DrawableData itemInfo) {
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        // The content view is set after show, and the button lookups below depend on it.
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
                // Clearing the companion highlight lets the same companion be picked again after
                // the delete.
                clickPosition = -1;
                getDelUploadFile(position, itemInfo.material_id);
                myDialog.dismiss();
            }
        });
    }

    private void deleteItemPic(int position) {
        Log_U.Log_i("", "deleteItemPic-->> position=" + position);
        if (position > iNeedUploadNum - 1) {
            dataDrawable.remove(position);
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
            UploadDesc mUploadDesc = uploadDescList.get(position);
            DrawableData mDrawableData = dataDrawable.get(position);
            mDrawableData.is_uploaded = false;
            mDrawableData.is_server_image = false;
            mDrawableData.image_path = ADD_PIC;
            mDrawableData.material_id = "";
            mDrawableData.sort = mUploadDesc.getSort();
            mDrawableData.desc = mUploadDesc.getDesc();
            dataDrawable.set(position, mDrawableData);
        }
        updateGridView();
    }

    /**
     * Accepts doc, docx, xls, xlsx, pdf, png and jpg files up to 8 MB, ignoring case; anything
     * else sends a toast through mHandler and returns false, as does a failure opening the file.
     */
    private boolean isSelectEnable(String filePath){
        boolean z = false;
        if(TextUtils.isEmpty(filePath)){
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj =getString(R.string.newuploadpicturesactivity_select_file_faild);
            mHandler.sendMessage(msg);
        }else{
            String fileExtension = getExtension(filePath);
            if(fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx") ||
                    fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx") ||
                    fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg")){
                FileInputStream in = null;
                try {
                    in = new FileInputStream(filePath);
                    int fileSize = in.available();
                    Log_U.Log_e("onActivityResult","fileSize="+fileSize);
                    // 8*1024*1024 is 8,388,608 bytes; available() on a local FileInputStream
                    // reports the remaining length, so a file of exactly that size passes.
                    if(fileSize > 8*1024*1024){//文件太大
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj =getString(R.string.newuploadpicturesactivity_file_size);
                        mHandler.sendMessage(msg);
                    }else{
                        z = true;
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                Message msg = new Message();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj =getString(R.string.newuploadpicturesactivity_file_size);
                mHandler.sendMessage(msg);
            }
        }
        return z;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log_U.Log_v("onActivityResult","onActivityResult -->> data="+data+", requestCode="+requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery share this code; getImagePath tells them apart by whether the
                // intent is null.
                case IMAGES_MEDIA:
                    String strName = getImagePath(requestCode, resultCode, data);
                    if(isSelectEnable(strName)){
                        addDrawableData(strName);
                    }
                    break;
                // Documents arrive here; getFilePath may return null, which isSelectEnable rejects
                // with a toast.
                case FILE_SELECT_CODE:
                    String filePath = getFilePath(NewUploadPicturesActivity.this, data);
                    if(isSelectEnable(filePath)){
                        addDrawableData(filePath);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the picker menu, building it on first use only and reusing the same popup after that.
     */
    private void selectImageFromLocal() {//弹出选择图片popWindow
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            String[] assocArr = getResources().getStringArray(R.array.take_pic_array);
            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);
            popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT,R.style.full_height_dialog);
            TopContent_U.setPopWindowTopCenterTitleTextView(popWindow,getString(R.string.select_str));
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

    /***
     * popWindow点击事件
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The menu closes before any choice runs; positions follow the order of
            // take_pic_array: camera, gallery, then file.
            if (popWindow != null) {
                popWindow.dismiss();
            }

            switch (position) {
                case 0://拍照
                    showTakePhoto();
                    break;
                case 1://本地
                    Intent intentMapDepot = new Intent();
                    intentMapDepot.setAction(Intent.ACTION_PICK);
                    intentMapDepot.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentMapDepot, IMAGES_MEDIA);

                    break;
                case 2://文件
                    // filetype "1" accepts only pictures, so the file chooser is refused with a
                    // toast.
                    if(String_U.equal(filetype, "1")){
                        Toast_U.showToast(NewUploadPicturesActivity.this, getString(R.string.newuploadpicturesactivity_select_pic));
                    }else{
                        showFileChooser();
                    }
                    break;
            }
        }
    };

    /**
     * Shows toasts posted by isSelectEnable on the thread this handler was created with.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(NewUploadPicturesActivity.this, String.valueOf(msg.obj));
                    break;
                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    updateGridView();
                    break;
            }
        }
    };

    /**
     * Dispatches taps by view id for the toolbar, the hint close icon, the requirement link, the
     * sample arrows, the next button and the "more" link.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                this.onBackPressed();
                break;
            // The overlay slides out first and is hidden 300 ms later, giving the animation time
            // to play.
            case R.id.delete_imageView:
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
            // The chat screen opens either through Utils or directly, depending on
            // Constants.ChatIsOpenLogin.
            case R.id.top_title_right_imageButton:
                XNTalker_U.noProductParams(NewUploadPicturesActivity.this, "shouhou", "");
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(NewUploadPicturesActivity.this);
                } else {
                    startActivity(new Intent(NewUploadPicturesActivity.this, ChatActivity.class));
                }
                break;
            // Opens the requirement list stored on the link's tag by updateText; the left button
            // closes the dialog.
            case R.id.info_invisibile_text_textview:
                final MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.newuploadpicturesactivity_up_yaoqiu), String.valueOf(info_invisibile_text_textview.getTag()), getString(R.string.newuploadpicturesactivity_sure), null, 1);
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
            // Arrows move one page; the checks keep the index within the sample list.
            case R.id.last_imageView:
                int iCurrentItem = detail_item_viewpager.getCurrentItem();
                if(iCurrentItem > 0){
                    detail_item_viewpager.setCurrentItem(iCurrentItem-1, true);
                }
                break;
            case R.id.next_imageView:
                iCurrentItem = detail_item_viewpager.getCurrentItem();
                ArrayList<SimpleImage> simpleImageList = (ArrayList<SimpleImage>)info_requirement_textview.getTag();
                if(simpleImageList!=null && simpleImageList.size()>0 && iCurrentItem< simpleImageList.size()-1){
                    detail_item_viewpager.setCurrentItem(iCurrentItem+1, true);
                }

                break;
            case R.id.next_button:

                onBackPressed();

                break;

            // Shows the full companion list that onResponse cut to four, and hides the link.
            case R.id.tv_recommender_more:
              adapter.setData(recommenddata.getClient_list());
                tv_recommender_more.setVisibility(View.GONE);


                break;
        }
    }

    /**
     * Reports back only when something changed: RESULT_OK with the class id and whether the server
     * now holds any upload.
     */
    @Override
    public void onBackPressed() {
        if(isUpdate){
            Intent mIntent = new Intent();
            mIntent.putExtra("classid", visa_class_id);
            mIntent.putExtra("is_upload",isUpload);
            setResult(RESULT_OK,mIntent);
        }
        super.onBackPressed();
    }

    /**
     * Handles all three request types by response class; code 100000 means success. Every branch
     * dismisses the dialog, so a refetch closes the one an upload or delete opened.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if(responseVo instanceof GetMaterialInfoResponseVo){
            dismissDialog();
            GetMaterialInfoResponseVo mGetMaterialInfoResponseVo = (GetMaterialInfoResponseVo) responseVo;
            if (mGetMaterialInfoResponseVo.getCode() == 100000) {
                MaterialInfoResponseData mMaterialInfoResponseData = mGetMaterialInfoResponseVo.getData();
                if (mMaterialInfoResponseData != null) {
                    updateView(mMaterialInfoResponseData);
                }
            }else{
                toastError();
            }

        }else if(responseVo instanceof GetDelUploadFileResponseVo){
            dismissDialog();
            GetDelUploadFileResponseVo mGetDelUploadFileResponseVo = (GetDelUploadFileResponseVo) responseVo;
            if(mGetDelUploadFileResponseVo.getCode() == 100000){
                DelUploadFileResponseData mDelUploadFileResponseData = mGetDelUploadFileResponseVo.getData();
                if(mDelUploadFileResponseData != null){
                    String strIsok = mDelUploadFileResponseData.getIsok();
                    // Only isok "1" counts as deleted; the grid is then rebuilt from a fresh
                    // material-info request.
                    if(!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok,"1")){
                        isUpdate = true;
                        isreuse = false;
                        Toast_U.showToast(this, getString(R.string.newuploadpicturesactivity_del_pic));

                        getMaterialInfo();
                    }
                }
            }else{
                toastError();
            }
        }else if(responseVo instanceof CompanionReuseResponseVo){
            dismissDialog();
            CompanionReuseResponseVo matericsReuseResponseVo=(CompanionReuseResponseVo)responseVo;
            if(matericsReuseResponseVo.getCode()==100000){
                CompanionResueData resultData=matericsReuseResponseVo.getData();
                // The panel shows only if the material response has not already reported uploads.
                if(resultData!=null&&resultData.getClient_list().size()>0){
                    if(!isUpload)
                        ll_materials_recommand.setVisibility(View.VISIBLE);
                        else
                    ll_materials_recommand.setVisibility(View.GONE);
                    recommenddata=resultData;
                    // More than four companions shows the first four and the "more" link; for
                    // example, 6 companions show 4 until the link is tapped.
                    if(resultData.getClient_list().size()>4){
                        tv_recommender_more.setVisibility(View.VISIBLE);
                        ArrayList<CompanionReuseResponseData> tempList=new ArrayList<CompanionReuseResponseData>();
                        for(int i=0;i<4;i++){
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
     * Any network failure closes the dialog and shows the same generic toast, whatever the request
     * was.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();

            Toast_U.showToast(this, R.string.get_data_failed_str);


    }

    /**
     * Lists companions in the recommendation grid; dealClick reads the chosen companion from
     * recommenddata by the same position.
     */
    private class myAdapter extends BaseAdapter {
        private ArrayList<CompanionReuseResponseData> lists = new ArrayList<>();

        /**
         * Copies the given list into its own, so later changes to the caller's list do not show;
         * it notifies through the activity's adapter field, which refers to this one instance.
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
                convertView = LayoutInflater.from(NewUploadPicturesActivity.this).inflate(R.layout.metrails_recommend_item, null);
                holder.ll_all=(LinearLayout)convertView.findViewById(R.id.ll_all);
                holder.tv_people=(TextView)convertView.findViewById(R.id.tv_people);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }

            final CompanionReuseResponseData item = lists.get(position);
            if (item.getClient_name() != null && !item.getClient_name().equals("")) {
                // Names longer than four characters show their first three plus "...": "abcdef"
                // becomes "abc...", while "abcd" stays whole.
                if (item.getClient_name().length() > 4) {
                    holder.tv_people.setText(item.getClient_name().substring(0,3) + "...");
                } else {
                    holder.tv_people.setText(item.getClient_name());
                }
            }

            // Only the cell at clickPosition gets the pressed colours; every other cell is reset,
            // since views are recycled.
            if (clickPosition != -1&&clickPosition==position) {
                holder.tv_people.setTextColor(Color.parseColor("#7744cc"));
                holder.ll_all.setBackgroundResource(R.drawable.bg_materials_recommand_pressed);
            } else {
                holder.tv_people.setTextColor(Color.parseColor("#2b2b2b"));
                holder.ll_all.setBackgroundResource(R.drawable.bg_materials_recommand);
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tv_people;
            public LinearLayout ll_all;
        }
    }
}
