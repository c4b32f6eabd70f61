/*
 * Shows a passenger form built from a GroupList template, optionally prefilled from a
 * PassengerInfData, and hands the edited passenger back to the caller. onCreate reads the intent
 * extras. passengerToTemplate copies passenger fields into each InfoList return value, matched by
 * its NameEn key, and TicketCustomView renders and edits those entries. On save,
 * templateToPassenger reads the values back into mPassengerInfData. If no passenger was passed in,
 * the result is returned at once; otherwise a save request is sent and the result is returned
 * after a success code. Image fields go through the camera or gallery, then a Base64 JPEG upload
 * whose returned path becomes the field's value, with mSelectImage and mInfoList holding that
 * field across the round trip.
 */
package com.taldator.jiesongjiroom;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.request.PassengerCard;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.ticket.TicketCustomView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for network responses, view clicks and image-field clicks coming from
 * TicketCustomView.
 */
public class NewJieSongJiRoomPassengerActivity extends BaseActivity implements ResponseListener, View.OnClickListener, TicketCustomView.UploadOnClick {

    /**
     * When true, setupViews hides the bottom save button, and the same flag is passed to
     * TicketCustomView.setData.
     */
    private boolean mIsEdit;
    private GroupList mGroupList;

    /**
     * Extra keys written by both createIntent overloads and read back in onCreate.
     */
    private static final String KEY_TEMPLATE_DATA = "key_template_data";
    private static final String KEY_PASSENGER_DATA = "key_passenger_data";
    private TicketCustomView mCustomView;

    private ImageView mSelectImage; // 当前正在选择的图

    /**
     * Static, so it is shared by every instance; it is set by showTakePhoto before the camera
     * starts and read by getImagePath when the result carries no data Uri.
     */
    private static String CAMER_PHOTO_PATH ; // 调用照相机获得图片的存放地址
    private final String PHOTO_EXTENSION  = "jpg"; // 上传文件扩展名
    private PassengerInfData mPassengerInfData; // 此次选中用户的整条信息
    /**
     * Set to true in onCreate only when no passenger extra was given; saveInfo then returns the
     * result directly instead of calling the server.
     */
    private boolean fromUpdate = false;
    /**
     * The template entry that receives the uploaded image URL; set when an image field is clicked
     * and written in onResponse.
     */
    private InfoList mInfoList; // 当前需要更新的返回值

    /**
     * Puts no passenger extra, so the activity starts with fromUpdate true and a save returns the
     * result without a network call.
     */
    public static Intent createIntent(Activity activity, String title, GroupList groupList, boolean isEdit) {
        Intent intent = new Intent(activity, NewJieSongJiRoomPassengerActivity.class);
        intent.putExtra("contact_title", title);
        intent.putExtra(KEY_TEMPLATE_DATA, groupList);
        intent.putExtra("key_edit", isEdit);
        return intent;
    }


    /**
     * Puts a passenger extra, so the form is prefilled and a save goes through the add-passenger
     * request.
     */
    public static Intent createIntent(Activity activity, String title, GroupList groupList, PassengerInfData passengerInfData, boolean isEdit) {
        Intent intent = new Intent(activity, NewJieSongJiRoomPassengerActivity.class);
        intent.putExtra("contact_title", title);
        intent.putExtra(KEY_TEMPLATE_DATA, groupList);
        intent.putExtra(KEY_PASSENGER_DATA, passengerInfData);
        intent.putExtra("key_edit", isEdit);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the caller did not set the extra.
        mIsEdit = getIntent().getBooleanExtra("key_edit", false);
        mGroupList = (GroupList) getIntent().getSerializableExtra(KEY_TEMPLATE_DATA);
        mPassengerInfData = (PassengerInfData) getIntent().getSerializableExtra(KEY_PASSENGER_DATA);
        // A missing passenger marks the local-return path; templateToPassenger later creates an
        // empty PassengerInfData for it.
        if(mPassengerInfData == null)
            fromUpdate = true;
        // Without a template only a toast is shown; no layout is set and no listeners are
        // attached.
        if (mGroupList == null) {
            Toast_U.showToast(mActivity, "数据出错了");
        } else {
            setupViews();
        }
    }



    private void setupViews() {
        setContentView(R.layout.activity_new_jiesongji_passenger);

        mCustomView = (TicketCustomView) findViewById(R.id.custom_view);

        String title = getIntent().getStringExtra("contact_title");
        TopContent_U.setTopCenterTitleTextView(this, title);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // Must run before setData so the view is built from the prefilled return values.
        passengerToTemplate();
        mCustomView.setData(mGroupList, mIsEdit, true);
        mCustomView.setUploadOnClick(this);

        View bottom_button = findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);

        // In edit mode the save button is hidden, so saveInfo cannot be reached through it.
        if (mIsEdit) {
            bottom_button.setVisibility(View.GONE);
        } else {
            bottom_button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将乘机人信息打散填充模板
     */
    private void passengerToTemplate() {
        // New-passenger case: the template keeps whatever return values it already has.
        if (mPassengerInfData == null) return;

        // Each entry is tested against the DataMap keys in turn; the first match sets the value
        // and continue skips the rest, while entries with no matching key stay unchanged.
        for (int i = 0; i < mGroupList.getList().size(); i++ ) {
            InfoList infoList = mGroupList.getList().get(i);

            if (infoList.getNameEn().equals(DataMap.CNNAME.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getName());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.SEX.templateKey)) {
                // Sex code "2" becomes 女 (female); any other value, including null, becomes 男
                // (male).
                infoList.setReturnValue("2".equals(mPassengerInfData.getSex()) ? "女" : "男");
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.PASSPORT_NUM.templateKey)) {
                // Takes the number from the first certificate with id type "2"; if none matches,
                // the entry keeps its template value.
                for (PassengerInfDataCards dataCards : mPassengerInfData.getCertificates()) {
                    // passport
                    if (dataCards.getId_type().equals("2")) {
                        infoList.setReturnValue(dataCards.getId_num());
                        break;
                    }
                }

                continue;
            }

            if (infoList.getNameEn().equals(DataMap.HONG_KONG_NUM.templateKey)) {
                // Same lookup as the passport entry, but for certificates of id type "6".
                for (PassengerInfDataCards dataCards : mPassengerInfData.getCertificates()) {
                    // hong kong pass
                    if (dataCards.getId_type().equals("6")) {
                        infoList.setReturnValue(dataCards.getId_num());
                        break;
                    }
                }

                continue;
            }

            if (infoList.getNameEn().equals(DataMap.BIRTHDAY.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getBirthday());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.EMAIL.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getEmail());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.DOMESTICPHONE.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getMobile());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.OVERSEASPHONE.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getPhone());
                continue;
            }


            if (infoList.getNameEn().equals(DataMap.E_XING.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getE_xing());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.E_NAME.templateKey)) {
                infoList.setReturnValue(mPassengerInfData.getE_name());
                continue;
            }

            if (infoList.getNameEn().equals(DataMap.ENNAME.templateKey)) {
                // Surname and given name are joined with no separator, so "ZHANG" and "SAN" give
                // "ZHANGSAN".
                infoList.setReturnValue(mPassengerInfData.getE_xing() + mPassengerInfData.getE_name());
                continue;
            }
        }
    }


    /**
     * 将填充好的模板转化为乘客对象
     */
    private Map<String, String> templateToPassenger() {
        // The map is keyed by NameEn; if two entries share a key, the later one wins, and keys
        // absent from the template make the matching getters return null.
        Map<String, String> map = new HashMap<String, String>();
        for (InfoList infoList : mGroupList.getList()) {
            map.put(infoList.getNameEn(), infoList.getReturnValue());
        }

        if (mPassengerInfData == null) {
            // Ensures the local-return path has an object to fill and return.
            mPassengerInfData = new PassengerInfData();
        }

        mPassengerInfData.setName(map.get(DataMap.CNNAME.templateKey));
        mPassengerInfData.setE_xing(map.get(DataMap.E_XING.templateKey)); // 拼音的姓
        mPassengerInfData.setE_name(map.get(DataMap.E_NAME.templateKey)); // 拼音的名
        // Stores the form's display text (for example 男) as it stands; only the server path in
        // saveInfo converts it to a code.
        mPassengerInfData.setSex(map.get(DataMap.SEX.templateKey));

        String idType = "2";
        // Only the first existing certificate of type "2" is updated in place; if the passenger
        // has no such card, the passport number from the form is not stored on the passenger.
        if (mPassengerInfData.getCertificates() != null && mPassengerInfData.getCertificates().size() != 0) {
            for (PassengerInfDataCards infDataCards : mPassengerInfData.getCertificates()) {
                if (String_U.equal(idType, infDataCards.getId_type())) {
                    infDataCards.setId_num(map.get(DataMap.PASSPORT_NUM.templateKey));
                    break;
                } else {
                    continue;
                }
            }
        }

        mPassengerInfData.setBirthday(map.get(DataMap.BIRTHDAY.templateKey));
        mPassengerInfData.setEmail(map.get(DataMap.EMAIL.templateKey));
        mPassengerInfData.setMobile(map.get(DataMap.DOMESTICPHONE.templateKey));
        mPassengerInfData.setPhone(map.get(DataMap.OVERSEASPHONE.templateKey));

        return map;
    }

    private void saveInfo() {
        // Runs before both branches, so mPassengerInfData is non-null from here on.
        Map<String, String> map = templateToPassenger();
        if (fromUpdate) {
            Intent intent = new Intent();
            // Both return paths put the same two extras, so the caller reads one result format.
            intent.putExtra("jiesongjiroom_person_select", mPassengerInfData);
            intent.putExtra("jiesongjiroom_person_group_list", mGroupList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The progress dialog is dismissed in onResponse or onErrorResponse.
            showDialog();
            PassengerData passengerData = new PassengerData();
            passengerData.setBirthday(map.get(DataMap.BIRTHDAY.templateKey));
            ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
            String idType = "2";
            if (mPassengerInfData != null) {
                ArrayList<PassengerInfDataCards> certificates = mPassengerInfData.getCertificates();
                if (certificates != null && certificates.size() > 0) {
                    int size = certificates.size();
                    // At most one card is sent: the first non-null certificate of type "2",
                    // carrying its existing card id and the form's number. A passenger without
                    // such a card sends an empty list.
                    for (int i = 0; i < size; i++) {
                        PassengerInfDataCards dataCard = certificates.get(i);
                        if (dataCard != null) {
                            String id_type_item = dataCard.getId_type();
                            if (String_U.equal(id_type_item, idType)) {
                                PassengerCard passengerCard = new PassengerCard();
                                passengerCard.setId_num(map.get(DataMap.PASSPORT_NUM.templateKey));
                                passengerCard.setCard_id(dataCard.getId());
                                passengerCard.setId_type(id_type_item);
                                cards.add(passengerCard);
                                break;
                            }
                        }
                    }
                }
            }
            passengerData.setCard(cards);
            // Timestamps and person key are sent empty, and the country is fixed to 中国 (China).
            passengerData.setCreated_at("");
            passengerData.setPersonkey("");
            passengerData.setUpdated_at("");
            passengerData.setCountry("中国");

            if(mPassengerInfData!=null){
                passengerData.setPassengerId(mPassengerInfData.getId());
            }

            passengerData.setMobile(map.get(DataMap.DOMESTICPHONE.templateKey));

            passengerData.setE_name(map.get(DataMap.E_NAME.templateKey));
            passengerData.setE_xing(map.get(DataMap.E_XING.templateKey));
            passengerData.setEmail(map.get(DataMap.EMAIL.templateKey));
            passengerData.setName(map.get(DataMap.CNNAME.templateKey));
            passengerData.setPhone(map.get(DataMap.OVERSEASPHONE.templateKey));
            // Only the exact text 男 maps to "1"; anything else, including null or empty, maps to
            // "2".
            if ("男".equals(map.get(DataMap.SEX.templateKey))) {
                passengerData.setSex("1");
            } else {
                passengerData.setSex("2");
            }
            passengerData.setUid(LoginServer_U.getInstance(NewJieSongJiRoomPassengerActivity.this).getUserId());
            final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
            savePassengerInformationRequtVo.setData(passengerData);
            // The request object is encoded into the URL together with the add-passenger constant.
            String url = URL_U.assemURL(this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
            // The listener returns a URL built from the same request object, again with
            // GET_ADD_PASSENGER_INFORMATION.
            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return  URL_U.assemURL(NewJieSongJiRoomPassengerActivity.this.mActivity, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
                }
            }, GetAddPassengerResponseVo.class);
            // The reply arrives in onResponse as a GetAddPassengerResponseVo.
            mMemberResponseImpl.startNet(url);
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Dismissed first for every response type, since both the upload and the save show the
        // dialog.
        dismissDialog();
        if (response instanceof GetUploadFileResponseVo) {
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) response;
            if (mGetUploadFileResponseVo != null) {
                boolean isSuccess;
                // Boolean.parseBoolean treats only "true" (ignoring case) as an error, so null or
                // any other text counts as success.
                if (!Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError())) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }

                if (isSuccess) {
                    String traveller_entry_img = mGetUploadFileResponseVo.getFilePath();
                    // The full URL is the upload base constant followed by the returned path; it
                    // becomes the value of the field picked in onClick and is loaded into that
                    // same ImageView, showing a loading drawable meanwhile.
                    String img_url = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;
                    if (!TextUtils.isEmpty(img_url)) {
                        mInfoList.setReturnValue(img_url);

                        DataTransfer.getDataTransferInstance(this).requestImage(mSelectImage, img_url, R.drawable.ic_loading);
                    } else {
                        Toast_U.showToast(this, "上传图片失败");
                    }
                } else {
                    Toast_U.showToast(this, "上传图片失败");
                }

            } else {
                Toast_U.showToast(this, "上传图片失败");
            }
        } else if (response instanceof GetAddPassengerResponseVo) {
            // 100000 is the success code checked here; the new id is copied onto the passenger and
            // the result returned only when data is non-null, otherwise the screen stays open with
            // no message.
            if (100000 == response.getCode()) {
                AddPassengerResponseData data = ((GetAddPassengerResponseVo) response).getData();
                if(data!=null){
                    mPassengerInfData.setId(data.getId());
                    Intent intent = new Intent();
                    intent.putExtra("jiesongjiroom_person_select", mPassengerInfData);
                    intent.putExtra("jiesongjiroom_person_group_list", mGroupList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                ToastUtils.toastDetails(mActivity, response.getMessage());
            }

        } else {
            // Any other response class falls back to the generic error toast.
            toastError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // Every network failure shows the same message, whichever request it came from.
        Toast_U.showToast(mActivity, R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top-left back arrow behaves like the system back key.
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.bottom_button:
                saveInfo();

                break;
        }
    }

    @Override
    public void onClick(ImageView imageView, InfoList infoList, int requestCode) {
        // The field is stored before launching because the image comes back later through
        // onActivityResult and then onResponse.
        mSelectImage = imageView;
        mInfoList = infoList;

        // 100 opens the camera and 200 the gallery picker; any other code only records the field.
        if (100 == requestCode) {
            showTakePhoto(requestCode);
        } else if (200 == requestCode) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * No action is taken for transfer-service clicks on this screen.
     */
    @Override
    public void onClickTransferService(String type) {

    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100: 拍照, 200: 相册
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            String strName = getImagePath(data);
            if (!TextUtils.isEmpty(strName)) {
                // The pattern yields 14 digits, so the name is "transfer", 14 digits, then
                // ".jpeg"; two uploads within the same second get the same name.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar calendar = Calendar.getInstance();
                String imageName = df.format(calendar.getTime());
                String fileName = "transfer" + imageName + ".jpeg";

                uploadFile(fileName, strName);
            }
        }
    }

    /**
     * 调用手机拍照,取得图片
     */
    protected void showTakePhoto( int requestCode ) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp names the photo, which is placed at the root of external
        // storage.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        // The path string and the File below are built from the same directory and name, so
        // getImagePath reads the file the camera writes.
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + ".jpg";


        Uri photoUri;
        // From API 24 a content Uri from FileProvider with the package name plus ".fileprovider"
        // as authority is passed to the camera; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(NewJieSongJiRoomPassengerActivity.this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * 得到照相或相册选择之后图片的path
     *
     * @param data
     * @return path
     */
    protected String getImagePath( Intent data ) {
        String fileName = "";
        // A null Intent, or one without a data Uri, is treated as a camera result written to
        // CAMER_PHOTO_PATH. Any other Intent is resolved as a gallery Uri through its DATA
        // column. An empty return makes onActivityResult skip the upload.
        if (data == null || data.getData() == null) {
            // With no SD card available the name stays empty and no upload happens.
            if (Environment_U.isSdCardEnable()) {
                fileName = CAMER_PHOTO_PATH;
            }
        } else {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the content resolver for the DATA column; a null cursor, no rows or a missing
            // column leaves the name empty.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        fileName = cursor.getString(columnIndex);
                    }
                }
                // Closed only when the query returned a cursor.
                cursor.close();
            }
        }
        return fileName;
    }

    /**
     * 上传相片
     */
    protected void uploadFile( String fileName,
                               String filePath ) {
        // 将图片转化为字符串
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

        // If no bitmap is decoded from the path, nothing happens: no dialog and no upload.
        if (bitmapOrg != null) {

            ByteArrayOutputStream bOutStream = null;
            String fileStream;
            // Shown before compression starts; it is dismissed when the upload reply or error
            // arrives.
            showDialog();
            bOutStream = new ByteArrayOutputStream();
            try {
                // Quality 10 on the 0 to 100 scale keeps the Base64 payload small at the cost of
                // detail. If compression runs out of memory, the error is printed and the upload
                // continues with the bytes written so far.
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes.
                IO_U.closeIO(bOutStream);
            }

            // Base64.DEFAULT wraps the output with line breaks rather than producing one unbroken
            // string.
            fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);

            // 向服务器上传相片
            NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
            mUploadFileRequestVo.setFileName(fileName);
            mUploadFileRequestVo.setFileStream(fileStream);
            mUploadFileRequestVo.setFileClassify("5");
            UpdateResponseImpl mUpdateResponseImpl;
            mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                    GetUploadFileResponseVo.class);
            // The request is encoded as POST fields, and the reply reaches onResponse as a
            // GetUploadFileResponseVo.
            HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
        }
    }


    /**
     * Links template keys, compared against InfoList.getNameEn, to passenger fields. HONG_KONG_NUM
     * and ENNAME are only read when filling the template; templateToPassenger does not write them
     * back. The note text is not read in this class.
     */
    enum DataMap {
        CNNAME("cnname", "中文姓名"),
        ENNAME("enname", "英文姓名"),
        SEX("sex", "性别"),
        PASSPORT_NUM("passport_num", "护照"),
        HONG_KONG_NUM("hong_kong_num", "港澳通行证"),
        BIRTHDAY("birthday", "出生日期"),
        EMAIL("email", "邮箱"),
        DOMESTICPHONE("domesticphone", "境内电话"),
        OVERSEASPHONE("overseasphone", "境外电话"),
        E_XING("e_xing", "拼音的姓"),
        E_NAME("e_name", "拼音的名");

        /**
         * Must match the NameEn values the template uses exactly, because matching relies on
         * String.equals.
         */
        public String templateKey; // 模板数据中对应的key标签名称
        public String note; // 备注

        private DataMap( String templateKey, String note ) {
            this.templateKey = templateKey;
            this.note = note;
        }
    }
}
