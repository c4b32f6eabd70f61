/*
 * Shows and saves an infant traveller's details: name, romanised name, sex, nationality, passport
 * number and expiry, birthday and an entry-document image. Intent extras set the mode. A passed
 * passenger prefills the form and marks an edit, per-field flags choose which rows are visible,
 * and ismodify false makes the form read-only. Submitting checks only the visible rows. It then
 * either uploads the picked image as compressed Base64 and saves the person from the upload
 * callbacks, or saves directly when the image row is hidden. Thumbnails are decoded on a
 * two-thread pool and handed back to the main thread through Handlers.
 */
package com.taldator.riyouroom;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.PassengerCountrySelectActivity;
import com.taldator.net.parent.request.RequestVo;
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
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.ui.PhotoSelectActivity_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.UploadFile_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RiYouRoomBabyActivity extends BaseActivity implements View.OnClickListener, ResponseListener,
        OnResponseListener {
    /**
     * Two labels, filled in onCreate from resources. The sex popup shows them and its tapped
     * position indexes this array. addPerson later maps the shown text back to a "1" or "2" code.
     */
    private String[] SexArray = null;
    private final int MAX_PHOTO_NUM = 20;
    /**
     * Request code for the in-app photo picker, whose result carries the chosen path under
     * "select_photo".
     */
    private final int MULTI_PHOTO_SELECT = 101;
    /**
     * Message codes handled by mHandler: 1001 shows msg.obj as a toast, and 1002 only dismisses
     * the progress dialog.
     */
    private final int HANDLE_SHOW_TOAST = 1001;
    private final int HANDLE_UPDATE_GRID = 1002;
    private LinearLayout traveller_name_cn_layout;
    private EditText edt_traveller_name_cn;
    private LinearLayout travel_nameen_layout;
    private EditText edt_protector_name_x_spell;
    private EditText edt_protector_name_spell;
    private LinearLayout traveller_sex_layout;
    private TextView tv_traveller_sex;
    private LinearLayout traveller_nationality_layout;
    private TextView tv_traveller_nationality;
    private LinearLayout traveller_passport_layout;
    private EditText edt_traveller_passport;
    private LinearLayout traveller_passport_effective_layout;
    private TextView tv_traveller_passport_effective;
    private LinearLayout traveller_entry_img_layout;
    private TextView tv_traveller_entry_img;
    private LinearLayout traveller_birthday_layout;
    private TextView tv_traveller_birthday;
    private Button bottom_button;
    /**
     * Passenger handed in through the "riyou_passgenger" extra. When it is non-null the screen
     * edits an existing traveller, which changes the ids sent, the image shown first and how
     * onResponse closes the screen. When it is null a new traveller is created.
     */
    private PassengerInfData mData;
    private LinearLayout img_layout;
    private ImageView rutaizheng_img;
    private PopupWindowsView popWindow;
    private boolean isforeign_traveller = false;
    /**
     * Same value as the request code the nationality picker is started with, so onActivityResult
     * tells the two apart by result code: 111 for a country, RESULT_OK for a picked file.
     */
    private static final int FILE_SELECT_CODE = 110;
    private final String PHOTO_EXTENSION = "jpg";
    private final int IMAGES_MEDIA = 102;
    private final int IMAGE_PREVIEW = 104;
    private String travel_id;
    /**
     * The locally chosen image, which starts with no image_path and is replaced by addDrawableData
     * on each pick. showImage reads image_path to choose between a local thumbnail and the server
     * image, and SubmitDialog uploads from it.
     */
    private DrawableData mDrawableData = new DrawableData();
    private String filetype;
    /**
     * Full path of the file the camera is asked to write. showTakePhoto sets it before the capture
     * starts, and onActivityResult reads it back to find the photo.
     */
    private String CAMER_PHOTO_PATH;
    private UploadFile_U mUploadFile_U;
    /**
     * Per-field flags from the "riyou_traveltourradio" extra. Its baby_traveller entry drives row
     * visibility and whether an expiry date is sent. addPerson dereferences it without a null
     * check, so saving needs this extra.
     */
    private TravellerRourRadioResponseVoData getTravellerTourRadioData;
    /**
     * The saved traveller as handed back to the caller in edit mode; addPerson rebuilds it on
     * every save.
     */
    private PassengerInfData mRiYouOrderPersonData;
    /**
     * URL of the entry image sent with the save. initData presets it to the existing passenger's
     * URL, so a save without a new upload keeps that image. A successful upload overwrites it with
     * the server base URL plus the returned path.
     */
    private String traveller_entry_img_url = "";
    private String traveller_entry_img;
    /**
     * When false, initView hides the submit button and disables every input; it defaults to true
     * when the extra is absent.
     */
    private boolean ismodify;
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (popWindow != null) {
                popWindow.dismiss();
            }

            // Positions follow the order of R.array.riyou_take_pic_array. Position 0 starts a
            // camera capture and 1 opens the in-app photo picker in single-select mode
            // (photo_select_type 1). Position 2 opens the system file chooser unless filetype
            // equals "1", in which case a toast is shown instead.
            switch (position) {
                case 0:
                    showTakePhoto();
                    break;
                case 1:
                    Intent intent = new Intent(RiYouRoomBabyActivity.this, PhotoSelectActivity_U.class);
                    intent.putExtra("photo_select_type", 1);
                    startActivityForResult(intent, MULTI_PHOTO_SELECT);

                    break;
                case 2:
                    if (String_U.equal(filetype, "1")) {
                        Toast_U.showToast(RiYouRoomBabyActivity.this, getString(R.string.upload_pic));
                    } else {
                        showFileChooser();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created on the main thread with the activity. Failure toasts from onActivityResult and
     * isSelectEnable are posted here as messages and run on that thread once the current callback
     * returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(RiYouRoomBabyActivity.this, String.valueOf(msg.obj));
                    break;
                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pool has to exist before initView and initData run, because initData can call
        // showImage, whose loadBitmap submits work to mImageThreadPool.
        mImageThreadPool = getThreadPool();
        SexArray = new String[]{getString(R.string.nan2), getString(R.string.nv)};
        // initView must run first because it inflates the layout, binds the views initData writes
        // into, and applies the row-visibility flags.
        initView();
        initData();
    }

    private void initData() {
        mData = (PassengerInfData) getIntent().getSerializableExtra("riyou_passgenger");
        isforeign_traveller = getIntent().getBooleanExtra("isforeign_traveller", false);
        travel_id = getIntent().getStringExtra("travel_id");

        // Prefilling happens only in edit mode; a new traveller starts with an empty form.
        if (mData != null) {
            traveller_entry_img_url = mData.getTraveller_entry_img();
            edt_traveller_name_cn.setText(mData.getName());
            edt_protector_name_spell.setText(mData.getE_name());
            edt_protector_name_x_spell.setText(mData.getE_xing());
            // Sex code "1" selects the nan3 label, and every other value selects the nv2 label.
            if (mData.getSex().equals("1")) {
                tv_traveller_sex.setText(R.string.nan3);
            } else {
                tv_traveller_sex.setText(R.string.nv2);
            }
            tv_traveller_nationality.setText(mData.getCountry());
            // Server dates arrive in the pattern "yyyy/MM/dd HH:mm:ss" and are shown as
            // "yyyy-MM-dd", so the time part is dropped.
            tv_traveller_birthday.setText(Date_U.getStringData(mData.getBirthday(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

            ArrayList<PassengerInfDataCards> idcardlist = mData.getCertificates();
            if (idcardlist != null && idcardlist.size() > 0) {
                for (PassengerInfDataCards passData : idcardlist) {
                    // Only the first certificate with id type "2" fills the passport number and
                    // expiry; any others are ignored.
                    if (passData.getId_type().equals("2")) {
                        String mId_num = passData.getId_num();
                        edt_traveller_passport.setText(mId_num);
                        tv_traveller_passport_effective.setText(Date_U.getStringData(passData.getExpiredate(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
                        break;
                    }
                }
            }
            // An existing entry image makes img_layout visible, which also satisfies the image
            // check in SubmitDialog. mDrawableData has no image_path yet, so showImage takes its
            // server-image branch.
            if (mData.getTraveller_entry_img() != null && !TextUtils.isEmpty(mData.getTraveller_entry_img())) {
                img_layout.setVisibility(View.VISIBLE);
                showImage(mData.getTraveller_entry_img(), rutaizheng_img, this);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_riyouroom_baby_info);
        String title = getIntent().getStringExtra("contact_title");
        ismodify = getIntent().getBooleanExtra("ismodify", true);
        TopContent_U.setTopCenterTitleTextView(this, title);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        getTravellerTourRadioData = (TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
        traveller_name_cn_layout = (LinearLayout) findViewById(R.id.traveller_name_cn_layout);
        edt_traveller_name_cn = (EditText) findViewById(R.id.edt_traveller_name_cn);
        travel_nameen_layout = (LinearLayout) findViewById(R.id.travel_nameen_layout);
        edt_protector_name_x_spell = (EditText) findViewById(R.id.edt_protector_name_x_spell);
        edt_protector_name_spell = (EditText) findViewById(R.id.edt_protector_name_spell);
        traveller_sex_layout = (LinearLayout) findViewById(R.id.traveller_sex_layout);
        tv_traveller_sex = (TextView) findViewById(R.id.tv_traveller_sex);
        traveller_nationality_layout = (LinearLayout) findViewById(R.id.traveller_nationality_layout);
        tv_traveller_nationality = (TextView) findViewById(R.id.tv_traveller_nationality);
        traveller_passport_layout = (LinearLayout) findViewById(R.id.traveller_passport_layout);
        edt_traveller_passport = (EditText) findViewById(R.id.edt_traveller_passport);
        traveller_passport_effective_layout = (LinearLayout) findViewById(R.id.traveller_passport_effective_layout);
        tv_traveller_passport_effective = (TextView) findViewById(R.id.tv_traveller_passport_effective);
        traveller_entry_img_layout = (LinearLayout) findViewById(R.id.traveller_entry_img_layout);
        tv_traveller_entry_img = (TextView) findViewById(R.id.tv_traveller_entry_img);
        traveller_birthday_layout = (LinearLayout) findViewById(R.id.traveller_birthday_layout);
        tv_traveller_birthday = (TextView) findViewById(R.id.tv_traveller_birthday);
        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);
        img_layout = (LinearLayout) findViewById(R.id.img_layout);
        rutaizheng_img = (ImageView) findViewById(R.id.rutaizheng_img);

        // The nationality picker is started with request code 110 and answers with result code 111
        // and a "COUNTRY" extra.
        tv_traveller_nationality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RiYouRoomBabyActivity.this, PassengerCountrySelectActivity.class);
                startActivityForResult(intent, 110);
            }
        });

        tv_traveller_passport_effective.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The current text is turned back into a dash-separated date for the picker. The
                // year and month marker strings become "-" and the day marker is dropped, while an
                // empty field starts the picker at a fixed default date.
                String birthDateStr = tv_traveller_passport_effective.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {
                    birthDateStr = "1980-01-01";
                } else {
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_year), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_month), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_day), "");
                }

                selectBirthDate(birthDateStr, tv_traveller_passport_effective);
            }
        });

        tv_traveller_birthday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same conversion as for the expiry field above, feeding the same picker.
                String birthDateStr = tv_traveller_birthday.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {
                    birthDateStr = "1980-01-01";
                } else {
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_year), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_month), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.riyou_day), "");
                }

                selectBirthDate(birthDateStr, tv_traveller_birthday);
            }
        });

        tv_traveller_sex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectSex(tv_traveller_sex);
            }
        });
        tv_traveller_entry_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageFromLocal();

            }
        });
        // Row visibility must be set here, because SubmitDialog validates a field only when its
        // row isShown.
        getViewContent();
        // Read-only mode disables the inputs and makes the text views non-clickable. With the
        // button gone, SubmitDialog cannot be reached.
        if (!ismodify) {
            bottom_button.setVisibility(View.GONE);
            edt_traveller_name_cn.setEnabled(false);
            edt_protector_name_x_spell.setEnabled(false);
            edt_protector_name_spell.setEnabled(false);
            tv_traveller_sex.setClickable(false);
            tv_traveller_nationality.setClickable(false);
            edt_traveller_passport.setEnabled(false);
            tv_traveller_birthday.setClickable(false);
            tv_traveller_entry_img.setClickable(false);
            tv_traveller_passport_effective.setClickable(false);
        }
    }

    private void getViewContent() {
        // Without the tour-radio extra no flags are applied and every row keeps its layout
        // visibility.
        if (getTravellerTourRadioData != null) {
            RiYouRoomTraveller babyradio = getTravellerTourRadioData.getBaby_traveller();
            onoffView(traveller_name_cn_layout, babyradio.getTraveller_name_cn());
            onoffView(travel_nameen_layout, babyradio.getTraveller_name_en());
            onoffView(traveller_sex_layout, babyradio.getTraveller_sex());
            onoffView(traveller_nationality_layout, babyradio.getTraveller_nationality());
            onoffView(traveller_passport_layout, babyradio.getTraveller_passport());
            onoffView(traveller_entry_img_layout, babyradio.getTraveller_entry_img());
            onoffView(traveller_passport_effective_layout, babyradio.getTraveller_passport_effective());
            onoffView(traveller_birthday_layout, babyradio.getTraveller_birthday());
        }
    }

    /**
     * A null flag or "0" hides the row; any other value, including an empty string, shows it.
     */
    private void onoffView(LinearLayout layout_id, String flag) {
        if (flag != null) {
            if (flag.equals("0")) {
                layout_id.setVisibility(View.GONE);
            } else {
                layout_id.setVisibility(View.VISIBLE);
            }
        } else {
            layout_id.setVisibility(View.GONE);
        }
    }

    private void selectSex(final TextView textView) {
        // The popup returns the tapped index, which is looked up in SexArray, so the text set here
        // is always one of those two labels.
        PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.riyou_choice_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
            @Override
            public void onItem(int position) {
                textView.setText(SexArray[position]);
            }
        });
    }

    /**
     * The year wheel spans 1900 up to ten years past the current year, and the popup takes 40% of
     * the screen height.
     */
    private String selectBirthDate(String defaultDateStr, final TextView textView) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(RiYouRoomBabyActivity.this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirm button joins the three wheel item strings with nothing between them,
                // so the text format comes from the wheel items. Any year, month or day marker
                // strings in it are removed later by dateFormateSt before saving.
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();
                String dateStr = year + month + date;
                textView.setText(dateStr);

                datePopWindow.dismiss();
            }
        });
        datePopWindow.show();
        // Returns the current-year string computed at the top, not the picked date.
        return date;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes before the RESULT_OK branch because the country picker and the file
        // chooser share request code 110, and only a result code of 111 means a country.
        if (requestCode == 110 && resultCode == 111) {
            String country = data.getStringExtra("COUNTRY");
            tv_traveller_nationality.setText(country);
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The photo picker returns a ready file path, which becomes the current image
                // directly.
                case MULTI_PHOTO_SELECT:
                    String imagePath = data.getStringExtra("select_photo");
                    addDrawableData(imagePath);
                    break;
                case IMAGES_MEDIA:
                    // For camera captures, the image path is resolved using the path stored in
                    // CAMER_PHOTO_PATH before the capture. An empty result shows a toast and
                    // leaves the current image unchanged.
                    String strName = RiYouRoomFile_U.getImagePath(this, CAMER_PHOTO_PATH, requestCode, resultCode, data);
                    if (TextUtils.isEmpty(strName)) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.riyou_choice_file_faild);
                        mHandler.sendMessage(msg);
                        return;
                    }
                    addDrawableData(strName);
                    break;
                case FILE_SELECT_CODE:
                    // Files from the chooser are resolved to a path, then filtered by type and
                    // size before they become the current image.
                    String filePath = RiYouRoomFile_U.getFilePath(this, data);
                    if (TextUtils.isEmpty(filePath)) {

                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.riyou_choice_file_faild);
                        mHandler.sendMessage(msg);
                        return;
                    }

                    boolean isSelect = isSelectEnable(filePath);
                    if (isSelect) {
                        addDrawableData(filePath);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    private void SubmitDialog() {
        // Checks run in a fixed order and stop at the first failure, showing a single tip. A field
        // is checked only when its row is shown, so hidden rows may stay empty.
        if (traveller_name_cn_layout.isShown()) {
            String text = edt_traveller_name_cn.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.riyou_info_can_not_be_null));
                return;
            }
        }
        if (travel_nameen_layout.isShown()) {
            // Only the surname spelling is required here; the given-name spelling field may be
            // left empty.
            String text = edt_protector_name_x_spell.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null));
                return;
            }

        }
        if (traveller_sex_layout.isShown()) {
            String text = tv_traveller_sex.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null2));
                return;
            }
        }
        if (traveller_passport_layout.isShown()) {
            String text = edt_traveller_passport.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null2));
                return;
            }
            // Besides being non-empty, the passport number must pass String_U.isPassport with its
            // second argument false.
            boolean checkIdCard = String_U.isPassport(text, false);
            if (!checkIdCard) {
                DialogTip(getString(R.string.fill_validate_info));
                return;
            }

        }
        if (traveller_nationality_layout.isShown()) {
            String text = tv_traveller_nationality.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null2));
                return;
            }
        }
        // The entry image counts as present when img_layout is visible. showImage makes it visible
        // when an existing image is loaded or a new one is picked.
        if (traveller_entry_img_layout.isShown() && !img_layout.isShown()) {
            DialogTip(getString(R.string.not_rutaizheng));
            return;
        }
        if (traveller_passport_effective_layout.isShown()) {
            String text = tv_traveller_passport_effective.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null2));
                return;
            }
        }
        if (traveller_birthday_layout.isShown()) {
            String text = tv_traveller_birthday.getText().toString();
            if (TextUtils.isEmpty(text)) {
                DialogTip(getString(R.string.info_can_not_null2));
                return;
            }
        }

        // mDrawableData is never null here, so whenever the image row is visible the save goes
        // through uploadFile. addPerson is then called from the upload callbacks or from
        // uploadFile itself. The upload name is "riyou_rutaizheng_" plus a 14-digit local
        // timestamp and ".jpeg".
        if (traveller_entry_img_layout.isShown()) {
            if (mDrawableData != null) {
                showUploadDialog();
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar calendar = Calendar.getInstance();
                String imageName = df.format(calendar.getTime());
                String fileName = "riyou_rutaizheng_" + imageName + ".jpeg";
                uploadFile(fileName, mDrawableData.image_path);
                return;
            }
        }

        addPerson();

    }

    private void addPerson() {
        // Two objects are built from the same form values. mRiYouOrderPersonData is the result
        // handed back to the caller in edit mode, and PassengerData is what the server request
        // carries.
        showDialog();
        mRiYouOrderPersonData = new PassengerInfData();
        String name = edt_traveller_name_cn.getText().toString();
        String name_spell = edt_protector_name_spell.getText().toString();
        String e_xing = edt_protector_name_x_spell.getText().toString();
        String mobile = "";
        String email = "";
        String sex = tv_traveller_sex.getText().toString();
        // dateFormateSt turns the marker-separated birthday text into dash form. Applying it again
        // further down leaves an already dashed date unchanged.
        String birth = dateFormateSt(tv_traveller_birthday.getText().toString());
        String idcard = edt_traveller_passport.getText().toString();
        String mobile2 = "";
        String country = tv_traveller_nationality.getText().toString();
        String imgeurl = traveller_entry_img_url;
        RiYouRoomTraveller babyradio = getTravellerTourRadioData.getBaby_traveller();
        String enddate = "";
        // An expiry date is sent only when the tour-radio flag for it is non-null, including "0".
        // Otherwise the card goes out with an empty expiry.
        if (babyradio.getTraveller_passport_effective() != null) {
            enddate = dateFormateSt(tv_traveller_passport_effective.getText().toString());
        }
        // The traveller type is fixed at "4" for every save from this screen.
        mRiYouOrderPersonData.setTraveller_type("4");
        mRiYouOrderPersonData.setTraveller_entry_img(imgeurl);
        mRiYouOrderPersonData.setName(name);
        mRiYouOrderPersonData.setE_xing(setUpperCaseString(e_xing));
        mRiYouOrderPersonData.setE_name(setUpperCaseString(name_spell));
        mRiYouOrderPersonData.setBirthday(dateFormateSt(birth));
        mRiYouOrderPersonData.setMobile(mobile);
        mRiYouOrderPersonData.setCountry(country);
        // The sex code is "1" only when the shown text equals the nan5 resource string, otherwise
        // "2". The request object below compares against nan6 instead.
        if (sex.equals(getString(R.string.nan5))) {
            mRiYouOrderPersonData.setSex("1");
        } else {
            mRiYouOrderPersonData.setSex("2");
        }
        // A single certificate of type "2" carries the passport number and expiry.
        ArrayList<PassengerInfDataCards> idcardlist = new ArrayList<PassengerInfDataCards>();
        PassengerInfDataCards item = new PassengerInfDataCards();
        item.setId_type("2");
        item.setId_num(idcard);
        item.setExpiredate(enddate);
        idcardlist.add(item);
        mRiYouOrderPersonData.setCertificates(idcardlist);
        mRiYouOrderPersonData.setMobile(mobile);
        mRiYouOrderPersonData.setPhone(mobile2);
        mRiYouOrderPersonData.setEmail(email);
        mRiYouOrderPersonData.setForeign(isforeign_traveller);
        mRiYouOrderPersonData.setTravel_id(travel_id);
        if (mData != null) {
            mRiYouOrderPersonData.setId(mData.getId());
        }
        showDialog();
        final PassengerData passengerData = new PassengerData();
        passengerData.setBirthday(dateFormateSt(birth));
        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
        PassengerCard passengerCard = new PassengerCard();
        passengerCard.setId_num(idcard);
        String idType = "2";
        passengerCard.setId_type(idType);
        passengerCard.setExpiredate(enddate);

        // In edit mode, the id of the existing type-"2" certificate is copied into card_id,
        // linking the request to that certificate. A new traveller's card has no card_id.
        if (mData != null) {
            ArrayList<PassengerInfDataCards> certificates = mData.getCertificates();

            if (certificates != null && certificates.size() > 0) {

                int size = certificates.size();

                for (int i = 0; i < size; i++) {
                    PassengerInfDataCards dataCard = certificates.get(i);
                    if (dataCard != null) {
                        String id_type_item = dataCard.getId_type();
                        if (String_U.equal(id_type_item, idType)) {
                            passengerCard.setCard_id(dataCard.getId());
                            passengerCard.setExpiredate(enddate);
                            break;
                        }
                    }

                }
            }
        }

        cards.add(passengerCard);
        passengerData.setCard(cards);
        passengerData.setCountry(country);
        passengerData.setCreated_at("");
        passengerData.setPersonkey("");
        passengerData.setUpdated_at("");
        // passengerId is set only in edit mode; a new traveller is sent without one.
        if (mData != null) {
            passengerData.setPassengerId(mData.getId());
        }

        passengerData.setMobile(mobile);
        passengerData.setE_name(setUpperCaseString(name_spell));
        passengerData.setE_xing(setUpperCaseString(e_xing));
        passengerData.setEmail(email);
        passengerData.setName(name);
        passengerData.setPhone(mobile2);
        if (sex.equals(getString(R.string.nan6))) {
            passengerData.setSex("1");
        } else {
            passengerData.setSex("2");
        }
        // Ties the passenger to the logged-in user's id taken from LoginServer_U.
        passengerData.setUid(LoginServer_U.getInstance(this).getUserId());

        final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
        savePassengerInformationRequtVo.setData(passengerData);

        // The request goes to GET_ADD_PASSENGER_INFORMATION. onUpdateUrl below rebuilds the URL
        // from the same request object, to the same GET_ADD_PASSENGER_INFORMATION.
        String url = URL_U.assemURL(RiYouRoomBabyActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
        // The reply arrives at onResponse(ResponseVo) or onErrorResponse(VolleyError, ResponseVo),
        // and both dismiss the progress dialog first.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(RiYouRoomBabyActivity.this,
                RiYouRoomBabyActivity.this, new OnUpdateUrlListener() {

            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomBabyActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
            }
        }, GetAddPassengerResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    private void DialogTip(String tip) {
        // An empty tip falls back to the riyou_notnull string, so the dialog never shows blank
        // text.
        if (TextUtils.isEmpty(tip)) {
            tip = getString(R.string.riyou_notnull);
        }
        // Only one button label is passed, and both button callbacks just dismiss, so the dialog
        // only informs.
        final MyDialog dialog = Dialog_U.showHintDialog(RiYouRoomBabyActivity.this, getString(R.string.riyou_xiaobia), tip, getString(R.string.riyou_sure), "");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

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

    /**
     * Turns marker-separated dates into dash form. The riyou_year2 and riyou_yue strings become
     * "-" and the riyou_ri string is removed. Text with none of those markers comes back
     * unchanged, so calling it twice gives the same result.
     */
    private String dateFormateSt(String datestr) {
        String datestr1 = datestr.replace(getString(R.string.riyou_year2), "-");
        String datestr2 = datestr1.replace(getString(R.string.riyou_yue), "-");
        String datestr3 = datestr2.replace(getString(R.string.riyou_ri), "");
        return datestr3;
    }

    // Upper-cases the first letter; returns "" for null or empty input.
    public String setUpperCaseString(String str) {
        String temp = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            char oldChar = str.charAt(0);
            String newValue = "" + oldChar;
            // The first character is upper-cased through a one-character String and the rest is
            // kept as is. For example, "li" becomes "Li" and "mARY" becomes "MARY".
            char newChar = newValue.toUpperCase().charAt(0);
            temp = newChar + str.substring(1);

        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // bottom_button submits the form. top_title_back_left_imageButton is the header back
            // icon that initView registered with this listener.
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Handles the save reply only; upload replies come through the onResponse overload that
        // also takes the RequestVo.
        dismissDialog();

        if (responseVo instanceof GetAddPassengerResponseVo) {

            GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) responseVo;
            // 100000 is the success code. In edit mode with reply data, the rebuilt passenger is
            // returned with result code -1 (RESULT_OK) under "jiesongjiroom_person_select" and the
            // screen finishes.
            if (getAddPassengerResponseVo.getCode() == 100000) {
                AddPassengerResponseData data = getAddPassengerResponseVo.getData();

                if (mData != null) {
                    if (data != null) {

                        if (mData == null) {
                            mData = new PassengerInfData();
                            mData.setId(data.getId());
                        }
                        setResult(-1, new Intent().putExtra("jiesongjiroom_person_select", mRiYouOrderPersonData));
                        finish();
                    }
                } else {
                    // In add mode, result code 9 is set and the screen closes through
                    // super.onBackPressed, bypassing any override in this class.
                    Intent intent = new Intent(this, RiYouRoomBabyListActivity.class);
                    setResult(9, intent);
                    super.onBackPressed();
                }


            } else if (getAddPassengerResponseVo.getMessage().equals(getString(R.string.system_error))) {
                // A failure whose message equals the system_error string is shown as the
                // same_zhengjian toast; any other failure goes to toastError.
                Toast_U.showToast(RiYouRoomBabyActivity.this, getString(R.string.same_zhengjian));
            } else {
                toastError();
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // When the save fails on the network, the dialog closes and a generic toast is shown. The
        // form stays filled, so the user can submit again.
        dismissDialog();
        Toast_U.showToast(RiYouRoomBabyActivity.this,
                R.string.get_data_failed_str);
    }

    private void selectImageFromLocal() {

        // The chooser popup is built on first use and reused afterwards. Its right header icon is
        // hidden and the left one dismisses it.
        if (popWindow == null) {
            final View view = View.inflate(this, R.layout.popwindow_select_layout, null);

            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

            String[] assocArr = getResources().getStringArray(R.array.riyou_take_pic_array);
            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<>(this, R.layout.widget_text_view,
                    assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    R.style.full_height_dialog);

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

    private void showTakePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The millisecond timestamp gives each capture its own file name in the external storage
        // root.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date now = new Date(System.currentTimeMillis());
        String str = simpleDateFormat.format(now);

        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + ".jpg";
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + ".jpg"));

        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, IMAGES_MEDIA);
    }

    private void showFileChooser() {
        // Any MIME type is offered and isSelectEnable filters afterwards. CATEGORY_OPENABLE limits
        // results to content that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.upload_file)), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // Reached when no app handles the chooser intent; a toast asks the user to install a
            // file manager.
            Toast_U.showToast(this, getString(R.string.please_install_file_manager));
        }
    }

    /**
     * Accepts a path only when its extension is doc, docx, xls, xlsx, pdf, png or jpg, matched
     * case-insensitively, and its size is at most 8 MiB. Each rejection posts a toast through
     * mHandler and returns false.
     */
    private boolean isSelectEnable(String filePath) {

        boolean isSelectEnable = false;

        if (TextUtils.isEmpty(filePath)) {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.file_chlice_error);
            mHandler.sendMessage(msg);
            return false;
        }

        String fileExtension = RiYouRoomFile_U.getExtension(filePath);

        if (!fileExtension.equalsIgnoreCase("doc") && !fileExtension.equalsIgnoreCase("docx") && !fileExtension.equalsIgnoreCase("xls")
                && !fileExtension.equalsIgnoreCase("xlsx") && !fileExtension.equalsIgnoreCase("pdf") && !fileExtension.equalsIgnoreCase("png") && !fileExtension.equalsIgnoreCase("jpg")) {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.fille_limit);
            mHandler.sendMessage(msg);
            return false;
        } else {
            try {
                FileInputStream in = new FileInputStream(filePath);

                // available() on a freshly opened FileInputStream serves as the file size. The
                // limit is 8 × 1024 × 1024 = 8,388,608 bytes, so a file of exactly that size
                // passes and one byte more fails.
                int fileSize = in.available();

                Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);

                if (fileSize > 8 * 1024 * 1024) {
                    Message msg = new Message();
                    msg.what = HANDLE_SHOW_TOAST;
                    msg.obj = getString(R.string.upload_fill_limit);
                    mHandler.sendMessage(msg);
                    return false;
                }

                isSelectEnable = true;

            } catch (FileNotFoundException e) {
                // If opening or reading the file fails, the method returns false without posting a
                // toast.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSelectEnable;
    }

    /**
     * An empty path is ignored. Otherwise a fresh record marks the image as local and not yet
     * uploaded. showImage with an empty server URL then loads its thumbnail and makes img_layout
     * visible.
     */
    private void addDrawableData(String strName) {
        if (!TextUtils.isEmpty(strName)) {
            String extension = RiYouRoomFile_U.getExtension(strName);
            mDrawableData = new DrawableData();
            mDrawableData.is_uploaded = false;
            mDrawableData.is_server_image = false;
            mDrawableData.image_path = strName;
            mDrawableData.extension = extension;
            mDrawableData.adultresult = "";

            showImage("", rutaizheng_img, this);

        }
    }

    private void uploadFile(String fileName, String filePath) {
        // A null bitmap with an empty path means no new image was picked, so the save goes ahead
        // with the current traveller_entry_img_url. A null bitmap for a real path is treated as an
        // unreadable file, and nothing is saved.
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
        if (bitmapOrg == null) {
            dismissDialog();
            if (TextUtils.isEmpty(filePath)) {
                addPerson();
            } else {
                Toast_U.showToast(this, getString(R.string.riyou_choice_file_faild));
            }
            return;
        }

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        try {

            // JPEG quality 10 on the 0 to 100 scale trades picture quality for a much smaller
            // Base64 payload.
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);

        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            IO_U.closeIO(bOutStream);
        }

        // Base64.DEFAULT wraps the encoded text with line breaks, and the whole string goes into
        // the request as the file stream.
        final String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);
        Log_U.Log_v("", "fileStream.length=" + fileStream.length());

        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setFileStream(fileStream);
        mUploadFileRequestVo.setFileClassify("5");

        // The upload reply arrives at onResponse(RequestVo, ResponseVo) or
        // onErrorResponse(VolleyError, RequestVo, ResponseVo), and both go on to call addPerson.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,
                this, mUploadFileRequestVo, GetUploadFileResponseVo.class);

        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
    }

    /**
     * Picks the picture source: a local image path in mDrawableData wins, and the server URL is
     * used only when it is given and no local image exists. img_layout is made visible in every
     * case, which is what SubmitDialog checks for the entry image.
     */
    private void showImage(String serverImage, final ImageView upload_imageView, final Context context) {


        String uploadImage = mDrawableData.image_path;
        if (uploadImage == null) {
            uploadImage = "";

        }

        img_layout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(serverImage) && TextUtils.isEmpty(uploadImage)) {
            // On the server branch the image is requested twice. ImageLoader sets the full bitmap
            // when it completes, and loadBitmap decodes a thumbnail with the URL as key. Both
            // write to the same view.
            ImageLoader.getInstance().loadImage(serverImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    upload_imageView.setImageDrawable(Bitmap_U.bitmapToDrawable(RiYouRoomBabyActivity.this, loadedImage));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            loadBitmap(upload_imageView, serverImage, new OnImageLoaderListener() {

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

        } else {
            // For a local path, or when both sources are empty, loadBitmap decodes a thumbnail,
            // and a null bitmap falls back to the default_photo_color drawable.
            loadBitmap(upload_imageView, uploadImage, new OnImageLoaderListener() {

                @Override
                public void onImageLoader(ImageView mImageView, Bitmap bitmap, String strImagePath) {
                    if (bitmap != null) {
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

    /**
     * Returns null; the decoded bitmap reaches the caller only through imageLoaderListener.
     */
    public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener) {
        imageView.setImageResource(R.drawable.default_photo_color); // 防止加载错位

        // 子线程返回handler
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The Handler runs on the looper of the thread that created it, the main thread
                // here, so the listener may safely touch the view.
                imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
            }
        };

        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                // The thumbnail is decoded off the main thread at the pic_size_90 dimension for
                // both width and height. A null result is still passed on, so the listener can
                // show the default image.
                int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
                Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);
                Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
                msg.obj = bitmapOrg;
                handler.sendMessage(msg);
            }
        });

        return null;
    }

    private ExecutorService mImageThreadPool = null;

    /**
     * Lazily creates the shared image pool with double-checked locking on ExecutorService.class.
     * With two fixed threads, at most two thumbnails decode at once and later requests wait in the
     * queue.
     */
    public ExecutorService getThreadPool() {
        if (mImageThreadPool == null) {
            synchronized (ExecutorService.class) {
                if (mImageThreadPool == null) {
                    /*
                     * Executors.newFixedThreadPool():该方法返回一个固定数量的线程池，该线程池中的线程数量始终不变。
					 * 当有一个新的任务提交时，线程池中若有空闲线程，则立即执行。若没有，则新的任务会被暂存在一个任务队列中，待有线程空闲时，便处理在任务队列中的任务。
					 */
                    /*
                     * newCachedThreadPool 创建一个可缓存的线程池。如果线程池的大小超过了处理任务所需要的线程， 那么就会回收部分空闲（60秒不执行任务）的线程，
					 * 当任务数增加时，此线程池又可以智能的添加新线程来处理任务。此线程池不会对线程池大小做限制，线程池大小完全依赖于操作系统（或者说JVM）能够创建的最大线程大小。
					 */
                    /*
                     * newSingleThreadExecutor 这是一个单线程的Executor。它创建单个工作线程来执行任务，如果这个线程异常结束， 会有另一个取代它，保证顺序执行。
					 */
                    /*
                     * newScheduledThreadPool 创建一个定长的线程池，而且支持定时的以及周期性的任务执行，支持定时及周期性任务执行。
					 */
                    mImageThreadPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return mImageThreadPool;
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetUploadFileResponseVo) {
            NewUploadFileRequestVo vo = (NewUploadFileRequestVo) requestVo;
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {
                // Boolean.parseBoolean yields true only for "true" in any letter case, so a null
                // or any other isError value counts as success.
                boolean isSuccess = !Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError());
                if (isSuccess) {
                    traveller_entry_img = mGetUploadFileResponseVo.getFilePath();
                    // The stored URL is the upload base constant followed by the returned file
                    // path; the bare path is kept in traveller_entry_img.
                    traveller_entry_img_url = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;
                    if (mData != null) {
                        // In edit mode the old server URL is passed, but showImage prefers the
                        // local path in mDrawableData, so the newly picked image stays on screen.
                        showImage(mData.getTraveller_entry_img(), rutaizheng_img, this);
                    } else {
                        showImage("", rutaizheng_img, this);
                    }
                } else {
                    Toast_U.showLong(this, mGetUploadFileResponseVo.getErrorType());
                }
                // The save runs after the upload reply whether or not the upload succeeded. After
                // a failure, traveller_entry_img_url keeps its earlier value.
                addPerson();

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // An upload network failure still goes on to save the traveller, using the earlier image
        // URL.
        dismissDialog();
        Toast_U.showToast(RiYouRoomBabyActivity.this,
                R.string.get_data_failed_str);
        addPerson();
    }
}
