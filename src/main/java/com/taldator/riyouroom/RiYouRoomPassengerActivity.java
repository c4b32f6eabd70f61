/*
 * Collects or edits one traveller's details in a form prefilled from a passed-in passenger, saves
 * them through a network request and returns the saved record to the caller. onCreate runs
 * initView (views, pickers, row visibility from the per-field config, read-only mode) and then
 * initData (prefill). On submit, SubmitDialog checks each visible row; when the entry-image row is
 * shown and a local image was picked, uploadFile runs first and both of its callbacks go on to
 * addPerson, otherwise addPerson runs at once. addPerson builds a PassengerInfData for the caller
 * and a PassengerData for the server, and a 100000 reply finishes with RESULT_OK. Camera, album or
 * file results reach addDrawableData through onActivityResult.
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
import com.taldator.views.SelectNumDialog;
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

/**
 * Handles its own clicks (back arrow, entry-image text, submit) and receives both network callback
 * styles: the one-argument onResponse for the save request and the RequestVo overload for the
 * image upload.
 */
public class RiYouRoomPassengerActivity extends BaseActivity implements View.OnClickListener, ResponseListener, OnResponseListener {

    // 选择文件
    private static final int FILE_SELECT_CODE = 110;
    private final int MAX_PHOTO_NUM = 20;

    /*--------------------------获取终端照片------------------------*/
    private final int MULTI_PHOTO_SELECT = 101;
    /*--------------------------设置显示hanlde的what信息------------------------*/
    private final int HANDLE_SHOW_TOAST = 1001;
    /**
     * Sent to mHandler only to dismiss the progress dialog; HANDLE_SHOW_TOAST instead carries the
     * toast text in msg.obj.
     */
    private final int HANDLE_UPDATE_GRID = 1002;
    /**
     * Extension of the file the camera is told to write in showTakePhoto, giving names like
     * "<timestamp>.jpg" in the external storage root.
     */
    private final String PHOTO_EXTENSION = "jpg";
    // 图片媒体Code
    private final int IMAGES_MEDIA = 102;
    // 打开图片预览Code
    private final int IMAGE_PREVIEW = 104;
    /**
     * Built in onCreate from string resources; the sex picker writes the chosen entry's text into
     * tv_traveller_sex, and addPerson later turns that text back into "1" or "2" by comparing it
     * with a string resource, so the picker text and those resources must match.
     */
    private String[] SexArray = null;
    /**
     * Index 0 is the ertong entry and index 1 the chengren entry; selectType decides the child
     * case by comparing the picked text with R.string.ertong_1, and addPerson maps the text to a
     * type code by comparing with R.string.chengren_1.
     */
    private String[] TypeArray=null;
    /**
     * Holds the locally picked image; starts as an empty DrawableData so showImage can read
     * image_path (null is treated as "") before any pick. addDrawableData replaces it on each
     * pick, and SubmitDialog uploads only when image_path is non-empty.
     */
    private DrawableData mDrawableData = new DrawableData();
    private EditText edt_traveller_name_cn,edt_protector_name_x_spell,edt_protector_name_spell,edt_traveller_passport,edt_protector_email,
            edt_traveller_wechat,edt_traveller_domestic_tel,edt_traveller_foreign_tel;

    /**
     * Passenger handed in through the "jiesongji_passgenger" extra; null when adding a new one.
     * Its id, when present, goes into both outgoing objects, and its first certificate of type "2"
     * supplies the card id.
     */
    private PassengerInfData mData;

    /**
     * Row containers whose visibility is the single source for validation: SubmitDialog requires a
     * field only when its row isShown().
     */
    private LinearLayout traveller_name_cn_layout,travel_nameen_layout,traveller_sex_layout,traveller_nationality_layout,traveller_passport_layout,traveller_entry_img_layout,
            traveller_passport_effective_layout,traveller_birthday_layout,traveller_height_layout,traveller_weight_layout,traveller_shoe_size_layout,traveller_wechat_layout,travel_email_layout,
            travel_domestic_tel_layout,travel_foreign_tel_layout,travel_domestic_tel_layout_1;
    /**
     * Emergency number field; its row starts hidden in initView and only the config or selectType
     * can show it again.
     */
    private EditText edt_traveller_domestic_tel_1;

    /**
     * Submit button; hidden when the screen is opened read-only.
     */
    private Button bottom_button;
    /**
     * Copied only into the record returned to the caller, not into the server request.
     */
    private String travel_id;

    /**
     * Picker-backed fields: each is filled by a dialog or another activity rather than typed, and
     * the displayed text is what gets saved.
     */
    private TextView tv_traveller_type,tv_traveller_sex,tv_traveller_nationality,tv_traveller_entry_img,tv_traveller_passport_effective,tv_traveller_birthday,tv_traveller_height,tv_traveller_weight,
    tv_traveller_shoe_size;

    /**
     * Its visibility doubles as the "an entry image exists" check in SubmitDialog; showImage makes
     * it visible on every call.
     */
    private LinearLayout img_layout;
    private ImageView rutaizheng_img;

    /**
     * Per-field flags from the "riyou_traveltourradio" extra; getForeign_traveller or
     * getOther_traveller is chosen by isforeign_traveller, and a null or "0" flag hides the
     * matching row.
     */
    private TravellerRourRadioResponseVoData getTravellerTourRadioData;//获取必填效验
    private int position_travel=-1;//0成人1儿童

    /**
     * Read in initView with a default of true, so without the extra the form is editable.
     */
    private boolean ismodify;//可修改还是不可修改
    /**
     * Set in initView before getViewContent reads it, then read again in initData from the same
     * extra with the same default.
     */
    private boolean isforeign_traveller;//外国旅客还是本国

    /**
     * Compared with "1" when the third picker option is chosen; equal means the file chooser is
     * refused with a toast.
     */
    private String filetype;
    private UploadFile_U mUploadFile_U;

    /**
     * Created on the thread that builds the activity, so messages posted from isSelectEnable and
     * onActivityResult are handled on that thread's looper, one after another, once the current
     * call has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(RiYouRoomPassengerActivity.this, String.valueOf(msg.obj));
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

        // The pool must exist before initData, because prefilling an entry image calls showImage
        // and loadBitmap submits decoding work to mImageThreadPool.
        mImageThreadPool = getThreadPool();

        // Resource lookups need the activity's context, which is attached before onCreate but not
        // while field initializers run, so these arrays are filled here.
        SexArray = new String[] {getString(R.string.nan4), getString(R.string.nv4)};
        TypeArray = new String[]{getString(R.string.ertong), getString(R.string.chengren)};
        // initView has to come first: initData writes into the views it looks up and overrides the
        // visibility getViewContent already set for child travellers.
        initView();
        initData();
    }

    /**
     * Copies the passed-in passenger into the form; with no passenger every field keeps its empty
     * or default state.
     */
    private void initData()
    {
        mData = (PassengerInfData)getIntent().getSerializableExtra("jiesongji_passgenger");
        travel_id=getIntent().getStringExtra("travel_id");
        isforeign_traveller=getIntent().getBooleanExtra("isforeign_traveller",false);
        // Defaults to -1, so when the extra is missing a child traveller counts as not at position
        // 0 and loses the contact rows below.
        position_travel=getIntent().getIntExtra("position_travel",-1);

        if(mData!=null)
        {
            if(mData.getTraveller_type()!=null&&(!TextUtils.isEmpty(mData.getTraveller_type())))
            {
                // Type "1" shows the chengren2 text; any other non-empty value, e.g. the "3" that
                // addPerson writes for non-adults, shows ertong2.
                if(String_U.equal(mData.getTraveller_type(),"1"))
                {
                    tv_traveller_type.setText(R.string.chengren2);

                }else
                {
                    tv_traveller_type.setText(R.string.ertong2);

                    //儿童隐藏联系方式
                    if(position_travel!=0)
                    {
                        travel_email_layout.setVisibility(View.GONE);
                        traveller_wechat_layout.setVisibility(View.GONE);
                        travel_domestic_tel_layout.setVisibility(View.GONE);
                        travel_foreign_tel_layout.setVisibility(View.GONE);
                        travel_domestic_tel_layout_1.setVisibility(View.GONE);

                    }
                }
            }
            edt_traveller_name_cn.setText(mData.getName());
            edt_protector_name_spell.setText(mData.getE_name());
            edt_protector_name_x_spell.setText(mData.getE_xing());

            if(mData.getSex()!=null)
            {
                // "1" shows nan7 and any other non-null value shows nv7_; a null sex leaves the
                // text empty, so the sex row fails validation when shown.
                if(mData.getSex().equals("1"))
                {
                    tv_traveller_sex.setText(R.string.nan7);
                }else
                {
                    tv_traveller_sex.setText(R.string.nv7_);
                }

            }

            tv_traveller_nationality.setText(mData.getCountry());

            String birthday=mData.getBirthday();
            // Passes the stored pattern "yyyy/MM/dd HH:mm:ss" and the display pattern "yyyy-MM-dd"
            // to Date_U for the conversion.
            tv_traveller_birthday.setText(Date_U.getStringData(birthday, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

            //证件号全在card里面了
            ArrayList<PassengerInfDataCards> idcardlist=mData.getCertificates();
            if(idcardlist!=null&&idcardlist.size()>0)
            {
                String id_type="";
                String  mId_num="";
                // Only the first certificate whose id_type is "2" fills the passport number and
                // expiry; later type-"2" entries and other types are ignored.
                for(PassengerInfDataCards passengerInfDataCards:idcardlist)
                {
                    id_type=passengerInfDataCards.getId_type();
                    if(id_type.equals("2"))//护照
                    {
                        mId_num=passengerInfDataCards.getId_num();
                        edt_traveller_passport.setText(mId_num);
                        tv_traveller_passport_effective.setText(passengerInfDataCards.getExpiredate());

                        break;

                    }
                }


            }


            tv_traveller_height.setText(mData.getTraveller_height());
            tv_traveller_weight.setText(mData.getTraveller_weight());
            tv_traveller_shoe_size.setText(mData.getTraveller_shoe_size());


            edt_protector_email.setText(mData.getEmail());
            edt_traveller_wechat.setText(mData.getTraveller_wechat());
            edt_traveller_domestic_tel.setText(mData.getMobile());
            edt_traveller_foreign_tel.setText(mData.getPhone());
            edt_traveller_domestic_tel_1.setText(mData.getEmergency_tel());

            // A stored entry-image address makes the image area visible; showImage then takes its
            // server branch because no local image has been picked yet.
            if(mData.getTraveller_entry_img()!=null&&(!TextUtils.isEmpty(mData.getTraveller_entry_img())))
            {
                img_layout.setVisibility(View.VISIBLE);

                showImage(mData.getTraveller_entry_img(),rutaizheng_img,this);
            }


        }

    }


    /**
     * Returns defaultnum for null or empty text, e.g. an empty height field opens the picker at
     * "170"; otherwise the current text is the start value.
     */
    private String getDefultNum(String selectNum,String defaultnum)
    {
        if(selectNum==null||TextUtils.isEmpty(selectNum))
        {
            selectNum=defaultnum;
        }

        return selectNum;
    }

    /**
     * Sets the layout, wires all pickers, applies config visibility through getViewContent and
     * then, if not modifiable, locks the form.
     */
    private void initView()
    {
        setContentView(R.layout.activity_riyouroom_passenger_info);
        String title = getIntent().getStringExtra("contact_title");

        TopContent_U.setTopCenterTitleTextView(this, title);


        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // May be null; getViewContent then leaves row visibility as the layout defines it, and
        // addPerson keeps its default expiry date.
        getTravellerTourRadioData=(TravellerRourRadioResponseVoData)getIntent().getSerializableExtra("riyou_traveltourradio");

        ismodify=getIntent().getBooleanExtra("ismodify",true);
        isforeign_traveller=getIntent().getBooleanExtra("isforeign_traveller",false);//外国旅客还是本国旅客

        traveller_name_cn_layout=(LinearLayout)findViewById(R.id.traveller_name_cn_layout);
        edt_traveller_name_cn=(EditText)findViewById(R.id.edt_traveller_name_cn);

        travel_nameen_layout=(LinearLayout)findViewById(R.id.travel_nameen_layout);
        edt_protector_name_x_spell=(EditText)findViewById(R.id.edt_protector_name_x_spell);
        edt_protector_name_spell=(EditText)findViewById(R.id.edt_protector_name_spell);

        traveller_sex_layout=(LinearLayout)findViewById(R.id.traveller_sex_layout);
        tv_traveller_sex=(TextView)findViewById(R.id.tv_traveller_sex);

        traveller_nationality_layout=(LinearLayout)findViewById(R.id.traveller_nationality_layout);
        tv_traveller_nationality=(TextView)findViewById(R.id.tv_traveller_nationality);

        traveller_passport_layout=(LinearLayout)findViewById(R.id.traveller_passport_layout);
        edt_traveller_passport=(EditText)findViewById(R.id.edt_traveller_passport);

        traveller_passport_effective_layout=(LinearLayout)findViewById(R.id.traveller_passport_effective_layout);
        tv_traveller_passport_effective=(TextView)findViewById(R.id.tv_traveller_passport_effective);

        traveller_entry_img_layout=(LinearLayout)findViewById(R.id.traveller_entry_img_layout);
        tv_traveller_entry_img=(TextView)findViewById(R.id.tv_traveller_entry_img);

        traveller_birthday_layout=(LinearLayout)findViewById(R.id.traveller_birthday_layout);
        tv_traveller_birthday=(TextView)findViewById(R.id.tv_traveller_birthday);

        traveller_height_layout=(LinearLayout)findViewById(R.id.traveller_height_layout);
        tv_traveller_height=(TextView)findViewById(R.id.tv_traveller_height);

        traveller_weight_layout=(LinearLayout)findViewById(R.id.traveller_weight_layout);
        tv_traveller_weight=(TextView)findViewById(R.id.tv_traveller_weight);

        traveller_shoe_size_layout=(LinearLayout)findViewById(R.id.traveller_shoe_size_layout);
        tv_traveller_shoe_size=(TextView)findViewById(R.id.tv_traveller_shoe_size);

        traveller_wechat_layout=(LinearLayout)findViewById(R.id.traveller_wechat_layout);
        edt_traveller_wechat=(EditText)findViewById(R.id.edt_traveller_wechat);

        travel_email_layout=(LinearLayout)findViewById(R.id.travel_email_layout);
        edt_protector_email=(EditText)findViewById(R.id.edt_protector_email);

        travel_domestic_tel_layout=(LinearLayout)findViewById(R.id.travel_domestic_tel_layout);
        edt_traveller_domestic_tel=(EditText)findViewById(R.id.edt_traveller_domestic_tel);

        travel_foreign_tel_layout=(LinearLayout)findViewById(R.id.travel_foreign_tel_layout);
        edt_traveller_foreign_tel=(EditText)findViewById(R.id.edt_traveller_foreign_tel);

        travel_domestic_tel_layout_1=(LinearLayout)findViewById(R.id.travel_domestic_tel_layout_1);
        edt_traveller_domestic_tel_1=(EditText)findViewById(R.id.edt_traveller_domestic_tel_1);
        // Hidden before getViewContent runs, so without a config the emergency row stays hidden
        // while other rows keep their layout visibility.
        travel_domestic_tel_layout_1.setVisibility(View.GONE);


        tv_traveller_type=(TextView)findViewById(R.id.tv_traveller_type);
        rutaizheng_img=(ImageView)findViewById(R.id.rutaizheng_img);
        img_layout=(LinearLayout) findViewById(R.id.img_layout);

        // Uses the activity's onClick, which routes by view id to selectImageFromLocal.
        tv_traveller_entry_img.setOnClickListener(this);

        tv_traveller_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(tv_traveller_type);
            }
        });

        tv_traveller_nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RiYouRoomPassengerActivity.this, PassengerCountrySelectActivity.class);
                // FILE_SELECT_CODE also serves the file chooser; onActivityResult tells the two
                // apart by result code: 111 with a "COUNTRY" extra means the country picker,
                // RESULT_OK means a chosen file.
                startActivityForResult(intent, FILE_SELECT_CODE);
            }
        });

        tv_traveller_passport_effective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empty text opens the picker at "1980-01-01"; otherwise the year, month and day
                // suffix resources are stripped so the text becomes dash-separated, e.g.
                // "Y<year_1>M<month_1>D<day_1_>" becomes "Y-M-D".
                String birthDateStr = tv_traveller_passport_effective.getText().toString();

                if (TextUtils.isEmpty(birthDateStr)) {

                    birthDateStr = "1980-01-01";

                } else {


                    birthDateStr = birthDateStr.replace(getString(R.string.year_1), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.month_1), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.day_1_), "");

                }

                selectBirthDate(birthDateStr,tv_traveller_passport_effective);
            }
        });

        // Same default and suffix stripping as the expiry picker above, applied to the birthday
        // text.
        tv_traveller_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String birthDateStr = tv_traveller_birthday.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {

                    birthDateStr = "1980-01-01";

                } else {

                    birthDateStr = birthDateStr.replace(getString(R.string.year_1), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.month_1), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.day_1_), "");

                }

                selectBirthDate(birthDateStr,tv_traveller_birthday);

            }
        });

        tv_traveller_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(tv_traveller_sex);
            }
        });

        // Height picker offers 80 to 250, i.e. 171 values from ScopList, starting at the current
        // text or "170".
        tv_traveller_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNum(tv_traveller_height,getDefultNum(tv_traveller_height.getText().toString(),"170"),ScopList(80,250),getString(R.string.you_height));
            }
        });

        // Weight offers 10 to 350 (341 values) starting at "60"; the shoe size picker below offers
        // 20 to 50 (31 values) starting at "38".
        tv_traveller_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNum(tv_traveller_weight,getDefultNum(tv_traveller_weight.getText().toString(),"60"),ScopList(10,350),getString(R.string.your_weight));
            }
        });

        tv_traveller_shoe_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNum(tv_traveller_shoe_size,getDefultNum(tv_traveller_shoe_size.getText().toString(),"38"),ScopList(20,50),getString(R.string.you_shoue));
            }
        });


        bottom_button=(Button)findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);

        // Must run after every row layout has been looked up, since it sets their visibility.
        getViewContent();


        // Has to follow the listener setup: setOnClickListener makes a view clickable again, so
        // calling setClickable(false) earlier would be undone.
        if(!ismodify)
        {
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

            tv_traveller_height.setClickable(false);
            tv_traveller_weight.setClickable(false);
            tv_traveller_shoe_size.setClickable(false);

            edt_protector_email.setEnabled(false);
            edt_traveller_wechat.setEnabled(false);
            edt_traveller_domestic_tel.setEnabled(false);
            edt_traveller_foreign_tel.setEnabled(false);
            edt_traveller_domestic_tel_1.setEnabled(false);




        }
    }



    //根据获取必填值效验展示页面
    private void getViewContent()
    {
        // Without a config nothing here runs and the five contact flags stay null, which also
        // keeps selectType from showing any contact row again.
        if(getTravellerTourRadioData!=null)
        {

            RiYouRoomTraveller travelradio=getTravellerTourRadioData.getForeign_traveller();
            // Foreign travellers use the foreign flag set; everyone else uses the other set.
            if(!isforeign_traveller)
                travelradio=getTravellerTourRadioData.getOther_traveller();

            onoffView(traveller_name_cn_layout,travelradio.getTraveller_name_cn());
            onoffView(travel_nameen_layout,travelradio.getTraveller_name_en());
            onoffView(traveller_sex_layout,travelradio.getTraveller_sex());
            onoffView(traveller_nationality_layout,travelradio.getTraveller_nationality());
            onoffView(traveller_passport_layout,travelradio.getTraveller_passport());
            onoffView(traveller_entry_img_layout,travelradio.getTraveller_entry_img());
            onoffView(traveller_passport_effective_layout,travelradio.getTraveller_passport_effective());
            onoffView(traveller_birthday_layout,travelradio.getTraveller_birthday());
            onoffView(traveller_height_layout,travelradio.getTraveller_height());
            onoffView(traveller_weight_layout,travelradio.getTraveller_weight());
            onoffView(traveller_shoe_size_layout,travelradio.getTraveller_shoe_size());
            onoffView(travel_email_layout,travelradio.getTraveller_email());
            onoffView(traveller_wechat_layout,travelradio.getTraveller_wechat());
            onoffView(travel_domestic_tel_layout,travelradio.getTraveller_domestic_tel());
            onoffView(travel_foreign_tel_layout,travelradio.getTraveller_foreign_tel());
            onoffView(travel_domestic_tel_layout_1,travelradio.getTraveller_domestic_emergency_tel());


            //儿童有的没有隐藏
            isEmail=travelradio.getTraveller_email();
            // The five contact flags are kept so selectType can restore these rows after the
            // traveller type changes; it tests only whether each is non-null.
            isWechat=travelradio.getTraveller_wechat();
            isForeigntel=travelradio.getTraveller_foreign_tel();
            isDomestictel=travelradio.getTraveller_domestic_tel();
            isEmergency=travelradio.getTraveller_domestic_emergency_tel();



        }


    }


    /**
     * Null or "0" hides the row; any other value, e.g. "1", shows it.
     */
    private void onoffView(LinearLayout layout_id,String flag)
    {
        if(flag!=null)
        {
            if(flag.equals("0"))
                layout_id.setVisibility(View.GONE);
            else{
                layout_id.setVisibility(View.VISIBLE);
            }
        }else
        {
            layout_id.setVisibility(View.GONE);

        }
    }

    private String isEmail,isWechat,isForeigntel,isDomestictel,isEmergency;

    /**
     * Builds the inclusive range as strings, e.g. (20, 50) gives 31 entries "20" to "50"; a max of
     * min - 1 gives an empty array and a smaller max makes the array size negative, which throws.
     */
    private String[] ScopList(int min,int max)
    {
        String[] list=new String[max-min+1];
        int index=0;
        for(int i=min;i<=max;i++)
        {
            list[index]=(""+i);
            index++;
        }
        return list;
    }

    /**
     * The dialog opens at defaultNum; the left button closes without change and the right button
     * writes the wheel's current value into textView.
     */
    private void selectNum(final TextView textView, String defaultNum, String[] arr, String title)
    {
        SelectNumDialog dialog = Dialog_U.riYouSelectNumDialog(this, title, defaultNum, arr);
        dialog.show();

        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                textView.setText(currentNum);
            }
        });
    }


    /**
     * Writes the picked SexArray entry as text; no code is stored until addPerson maps the text.
     */
    private void selectSex(final TextView textView) {

        PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.choice_you_sex), SexArray,
                new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        textView.setText(SexArray[position]);
                    }
                });
    }

    /**
     * Besides setting the type text, toggles the five contact rows, which changes what
     * SubmitDialog will require.
     */
    private void selectType(final TextView textView) {

        PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.choice_type), TypeArray,
                new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {

                        // Tests against R.string.ertong_1, not the ertong resource the array was
                        // built from, so the child branch runs only when those two resources hold
                        // the same text.
                        if(TypeArray[position].equals(getString(R.string.ertong_1)))
                        {
                            if(position_travel!=0)//儿童的，不显示邮箱，微信，手机，电话
                            {
                                travel_email_layout.setVisibility(View.GONE);
                                traveller_wechat_layout.setVisibility(View.GONE);
                                travel_domestic_tel_layout.setVisibility(View.GONE);
                                travel_foreign_tel_layout.setVisibility(View.GONE);
                                travel_domestic_tel_layout_1.setVisibility(View.GONE);

                            }else//根据是否采集显示
                            {
                                // Rows are only shown in these branches, never hidden, so
                                // switching from child to adult restores every row that has a
                                // non-null flag.
                                if(isEmail!=null)
                                    travel_email_layout.setVisibility(View.VISIBLE);
                                if(isWechat!=null)
                                    traveller_wechat_layout.setVisibility(View.VISIBLE);
                                if(isDomestictel!=null)
                                    travel_domestic_tel_layout.setVisibility(View.VISIBLE);
                                if(isForeigntel!=null)
                                    travel_foreign_tel_layout.setVisibility(View.VISIBLE);
                                if(isEmergency!=null)
                                    travel_domestic_tel_layout_1.setVisibility(View.VISIBLE);
                            }

                        }else
                        {
                            if(isEmail!=null)
                                travel_email_layout.setVisibility(View.VISIBLE);
                            if(isWechat!=null)
                                traveller_wechat_layout.setVisibility(View.VISIBLE);
                            if(isDomestictel!=null)
                                travel_domestic_tel_layout.setVisibility(View.VISIBLE);
                            if(isForeigntel!=null)
                                travel_foreign_tel_layout.setVisibility(View.VISIBLE);
                            if(isEmergency!=null)
                                travel_domestic_tel_layout_1.setVisibility(View.VISIBLE);

                        }

                        // Set after the visibility changes; this text is what addPerson later
                        // turns into a type code.
                        textView.setText(TypeArray[position]);
                    }
                });

    }

    /**
     * Opens a year/month/day wheel popup starting at defaultDateStr; confirming writes the three
     * wheel strings into textView and cancelling leaves it unchanged.
     */
    private String selectBirthDate(final String defaultDateStr, final TextView textView) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        String date = sdf.format(new Date());

        // Years run from 1900 to ten years past the current one, so a current year Y gives
        // 1900..Y+10; the popup is 40% of the screen height.
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10,
                (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));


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


                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();


                // Joined with no separator, so any year, month or day markers come from the wheel
                // item strings themselves; dateFormateSt and the click handlers rely on such
                // markers to rebuild a dashed date.
                String dateStr = year + month + date;
                textView.setText(dateStr);

                datePopWindow.dismiss();
            }
        });
        datePopWindow.show();


        return date;

    }

    /**
     * Upper-cases the first character by replacing every occurrence of it, not just the first:
     * "abc" becomes "Abc", but "test" becomes "TesT". Null or empty input gives "".
     */
    public  String setUpperCaseString(String str) {
        String temp = "";
        if(str==null||TextUtils.isEmpty(str))
        {
            return temp;
        }
        char oldChar = str.charAt(0);
        char newChar = (oldChar + "").toUpperCase().charAt(0);
        temp = str.replace(oldChar, newChar);
        return temp;
    }

    /**
     * Checks required fields top to bottom and stops at the first empty one with a tip dialog; the
     * type is always required, every other field only when its row isShown(), meaning the row and
     * all its parents are visible in an attached window.
     */
    private void SubmitDialog()
    {
        String text;
        String type=tv_traveller_type.getText().toString();

        if(TextUtils.isEmpty(type))
        {
            DialogTip(getString(R.string.travel_type_is_null));
            return;
        }

        //中文名

        if(traveller_name_cn_layout.isShown())
        {
            text=edt_traveller_name_cn.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.name_is_null));
                return;
            }
        }
        //名字全拼
        if(travel_nameen_layout.isShown())
        {
            // Only the edt_protector_name_x_spell text is checked for this row;
            // edt_protector_name_spell may stay empty.
            text=edt_protector_name_x_spell.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.nameEnIsNull));
                return;
            }
        }

        //性别
        if(traveller_sex_layout.isShown())
        {
            text=tv_traveller_sex.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.SexIsNull));
                return;
            }
        }

        //国家
        if(traveller_nationality_layout.isShown())
        {
            text=tv_traveller_nationality.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //护照号
        if(traveller_passport_layout.isShown())
        {
            text=edt_traveller_passport.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //入台证图片
        if(traveller_entry_img_layout.isShown())
        {
            // No image path is checked; the visible image area stands for "an image exists",
            // whether it came from the server or a local pick.
            if(!img_layout.isShown())
            {
                DialogTip(getString(R.string.rutaizheng_is_null));
                return;

            }

        }

        //护照到期时间
        if(traveller_passport_effective_layout.isShown())
        {
            text=tv_traveller_passport_effective.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }


        //出生日期
        if(traveller_birthday_layout.isShown())
        {
            text=tv_traveller_birthday.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //身高
        if(traveller_height_layout.isShown())
        {
            text=tv_traveller_height.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //体重
        if(traveller_weight_layout.isShown())
        {
            text=tv_traveller_weight.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }


        //鞋码
        if(traveller_shoe_size_layout.isShown())
        {
            text=tv_traveller_shoe_size.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //邮箱
        if(travel_email_layout.isShown())
        {
            text=edt_protector_email.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }

        //微信
        if(traveller_wechat_layout.isShown())
        {
            text=edt_traveller_wechat.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }


        //手机电话
        if(travel_domestic_tel_layout.isShown())
        {
            text=edt_traveller_domestic_tel.getText().toString();
            if(TextUtils.isEmpty(text))
            {

                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }


        //国外电话
        if(travel_foreign_tel_layout.isShown())
        {
            text=edt_traveller_foreign_tel.getText().toString();
            if(TextUtils.isEmpty(text))
            {
                DialogTip(getString(R.string.infoIsNull));

                return;
            }
        }

        //紧急联系人号码
        if(travel_domestic_tel_layout_1.isShown())
        {
            text=edt_traveller_domestic_tel_1.getText().toString();
            if(TextUtils.isEmpty(text))
            {
                DialogTip(getString(R.string.infoIsNull));
                return;
            }
        }



        // Uploads only when the entry-image row is shown and a local file was picked; a prefilled
        // server image alone goes straight to addPerson.
        if(traveller_entry_img_layout.isShown())
        {
            if(mDrawableData!=null&&!TextUtils.isEmpty(mDrawableData.image_path))
            {
                showUploadDialog();
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
                Calendar calendar = Calendar.getInstance();
                String imageName = df.format(calendar.getTime());// 获取当前系统时间
                // File name is "riyou_rutaizheng_" plus a 14-digit yyyyMMddHHmmss timestamp plus
                // ".jpeg"; the upload callbacks call addPerson, so it is not called here as well.
                final String fileName = "riyou_rutaizheng_" + imageName + ".jpeg";


                uploadFile(fileName, mDrawableData.image_path);

            }else
            {

                addPerson();

            }

        }else
        {

            addPerson();

        }

    }

    /**
     * traveller_entry_img is the path returned by the upload and traveller_entry_img_url prefixes
     * it with Constants.RIYOU_UPLOAD_FILE_URL; both stay null until an upload succeeds.
     */
    private String traveller_entry_img,traveller_entry_img_url;

    /**
     * Rebuilt on each addPerson call and handed back to the caller under
     * "jiesongjiroom_person_select" once the server accepts the save.
     */
    private PassengerInfData mRiYouOrderPersonData;

    /**
     * Reads every field regardless of row visibility, fills the caller-facing record and the
     * request payload from the same values, and starts the save request; the reply arrives in the
     * one-argument onResponse or onErrorResponse.
     */
    private void addPerson()
    {
        showDialog();

        mRiYouOrderPersonData=new PassengerInfData();

        String name = edt_traveller_name_cn.getText().toString();
        String name_spell = edt_protector_name_spell.getText().toString();
        String e_xing = edt_protector_name_x_spell.getText().toString();
        String mobile = edt_traveller_domestic_tel.getText().toString();

        String email = edt_protector_email.getText().toString();
        String sex = tv_traveller_sex.getText().toString();
        // Strips the year_2, month_2 and day_3 markers; the second dateFormateSt pass when storing
        // the value finds nothing left to strip.
        String birth= dateFormateSt(tv_traveller_birthday.getText().toString());
        String idcard = edt_traveller_passport.getText().toString();
        String mobile2 =edt_traveller_foreign_tel.getText().toString();
        String emergency_tel =edt_traveller_domestic_tel_1.getText().toString();
        String country = tv_traveller_nationality.getText().toString();
        // Null unless an upload succeeded in this screen, so the record gets null for the entry
        // image when no new image was uploaded.
        String imgeurl=traveller_entry_img_url;
        // Expiry used when there is no config or no passport_effective flag; any non-null flag,
        // even "0", reads the expiry text instead, which may be empty.
        String enddate="2000-12-31";

        if(getTravellerTourRadioData!=null)
        {
            RiYouRoomTraveller travelradio=getTravellerTourRadioData.getForeign_traveller();
            if(!isforeign_traveller)
                travelradio=getTravellerTourRadioData.getOther_traveller();
            if(travelradio.getTraveller_passport_effective()!=null)
            {
                enddate=dateFormateSt(tv_traveller_passport_effective.getText().toString());
            }
        }

        final String  uid = LoginServer_U.getInstance(this).getUserId();

        String height = tv_traveller_height.getText().toString();
        String weight = tv_traveller_weight.getText().toString();
        String shoeSize = tv_traveller_shoe_size.getText().toString();
        String wecat=edt_traveller_wechat.getText().toString();


        String traveller_type;
        // Text equal to R.string.chengren_1 gives "1"; any other text, including the child label,
        // gives "3".
        if(String_U.equal(tv_traveller_type.getText().toString(), getString(R.string.chengren_1)))
        {
            traveller_type="1";
        }else
        {
            traveller_type="3";
        }


        mRiYouOrderPersonData.setTraveller_type(traveller_type);
        mRiYouOrderPersonData.setTraveller_entry_img(imgeurl);

        mRiYouOrderPersonData.setName(name);
        mRiYouOrderPersonData.setE_xing(setUpperCaseString(e_xing));
        mRiYouOrderPersonData.setE_name(setUpperCaseString(name_spell));

        mRiYouOrderPersonData.setBirthday(dateFormateSt(birth));
        mRiYouOrderPersonData.setMobile(mobile);

        mRiYouOrderPersonData.setEmergency_tel(emergency_tel);
        mRiYouOrderPersonData.setCountry(country);

        // Text equal to R.string.nan_2 gives "1", anything else "2"; the server payload below
        // compares against R.string.nan_3 instead.
        if(sex.equals(getString(R.string.nan_2)))
            mRiYouOrderPersonData.setSex("1");
        else {
            mRiYouOrderPersonData.setSex("2");
        }


        // The record always carries exactly one certificate of type "2" with the typed passport
        // number and expiry.
        ArrayList<PassengerInfDataCards> idcardlist= new ArrayList<PassengerInfDataCards>();

        PassengerInfDataCards item = new PassengerInfDataCards();
        item.setId_type("2");
        item.setId_num(idcard);
        item.setExpiredate(enddate);


        idcardlist.add(item);
        mRiYouOrderPersonData.setCertificates(idcardlist);

        mRiYouOrderPersonData.setMobile(mobile);
        mRiYouOrderPersonData.setPhone(mobile2);
        mRiYouOrderPersonData.setTraveller_wechat(wecat);
        mRiYouOrderPersonData.setTraveller_shoe_size(shoeSize);
        mRiYouOrderPersonData.setTraveller_height(height);
        mRiYouOrderPersonData.setTraveller_weight(weight);
        mRiYouOrderPersonData.setEmail(email);


        mRiYouOrderPersonData.setForeign(isforeign_traveller);
        mRiYouOrderPersonData.setTravel_id(travel_id);

        // Only an edited passenger keeps its id; a new one has none here, and onResponse does not
        // add the server's id to this record.
        if(mData!=null)
            mRiYouOrderPersonData.setId(mData.getId());

        showDialog();
        // Server payload built from the same field values as the record above.
        final PassengerData passengerData = new PassengerData();

        //传给接口

        passengerData.setBirthday(dateFormateSt(birth));

        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
        PassengerCard passengerCard = new PassengerCard();

        passengerCard.setId_num(idcard);
        String idType="2";
        passengerCard.setId_type(idType);
        passengerCard.setExpiredate(enddate);

        // When editing, the first existing type-"2" certificate lends its id as card_id so the
        // request refers to that stored card.
        if(mData!=null)
        {
            ArrayList<PassengerInfDataCards> certificates=mData.getCertificates();
            if(certificates!=null&&certificates.size()>0)
            {
                for(int i=0,size=certificates.size();i<size;i++)
                {
                    PassengerInfDataCards dataCard=certificates.get(i);
                    if(dataCard!=null)
                    {
                        String id_type_item=dataCard.getId_type();
                        if(String_U.equal(id_type_item,idType))
                        {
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
        // Timestamps and personkey are sent as empty strings.
        passengerData.setCreated_at("");
        passengerData.setPersonkey("");
        passengerData.setUpdated_at("");
        if(mData!=null)
            passengerData.setPassengerId(mData.getId());
        passengerData.setMobile(mobile);
        passengerData.setE_name(setUpperCaseString(name_spell));
        passengerData.setE_xing(setUpperCaseString(e_xing));
        passengerData.setEmail(email);
        passengerData.setName(name);
        passengerData.setPhone(mobile2);

        if(sex.equals(getString(R.string.nan_3)))
            passengerData.setSex("1");
        else {
            passengerData.setSex("2");
        }



        passengerData.setUid(uid);

        final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
        savePassengerInformationRequtVo.setData(passengerData);
        // The URL is assembled from the request object and the add-passenger constant;
        // GetAddPassengerResponseVo is the class the reply is parsed into.
        String url = URL_U.assemURL(this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);

        // The listener rebuilds the URL on request from the same request object, using
        // Constants.GET_ADD_PASSENGER_INFORMATION.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomPassengerActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
            }
        }, GetAddPassengerResponseVo.class);

        mMemberResponseImpl.startNet(url);




    }


    /**
     * Null or empty input gives ""; otherwise the year_2 and month_2 markers become "-" and day_3
     * is removed, e.g. "Y<year_2>M<month_2>D<day_3>" gives "Y-M-D".
     */
    private String dateFormateSt(String datestr)
    {
        if(datestr!=null&&(!TextUtils.isEmpty(datestr)))
        {
            datestr=datestr.replace(getString(R.string.year_2),"-");
            datestr=datestr.replace(getString(R.string.month_2),"-");
            datestr=datestr.replace(getString(R.string.day_3),"");

        }else
        {
            datestr="";
        }

        return datestr;
    }

    /**
     * Shows a single-button hint; an empty tip falls back to this_can_not_be_null, and both button
     * callbacks just dismiss.
     */
    private void DialogTip(String tip)
    {
        if(TextUtils.isEmpty(tip))
        {
            tip = getString(R.string.this_can_not_be_null);
        }

        MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.xiaobaitips), tip, getString(R.string.sure_1), "");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Only the back arrow, entry-image text and submit button use this listener; the pickers have
     * their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_traveller_entry_img:

                selectImageFromLocal();

                break;
            case R.id.bottom_button:
                SubmitDialog();
                break;

        }
    }

    /**
     * Handles the save reply: 100000 with data returns the record and closes; 100000 without data
     * only dismisses the progress dialog; any other code shows a toast.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {

        dismissDialog();
        if (responseVo instanceof GetAddPassengerResponseVo) {

            GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) responseVo;
            // 100000 is the only code treated as success.
            if (getAddPassengerResponseVo.getCode()==100000) {

                AddPassengerResponseData data =getAddPassengerResponseVo.getData();
                if(data!=null)
                {
                    // A new passenger gets a local mData with the server's id; the screen finishes
                    // right after, so this copy is not read again here.
                    if(mData==null)
                    {
                        mData=new PassengerInfData();
                        mData.setId(data.getId());
                    }
                    // Finishing here is the only way this screen returns a result; every other
                    // outcome keeps the form open with its values.
                    setResult(RESULT_OK,new Intent().putExtra("jiesongjiroom_person_select",mRiYouOrderPersonData));
                    finish();

                }

            }  else {

                // A message equal to R.string.system_error2 gets the not_same_zhengjian1 toast;
                // every other message gets BaseActivity's generic toastError.
                if(getAddPassengerResponseVo.getMessage().equals(getString(R.string.system_error2)))
                {
                    Toast_U.showToast(RiYouRoomPassengerActivity.this, getString(R.string.not_same_zhengjian1));

                }else
                {
                    toastError();

                }

            }
        }
    }

    /**
     * Network failure of the save request: the form stays open with its values for another try.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }


    private PopupWindowsView popWindow;

    /**
     * 从本地选择图片
     */
    private void selectImageFromLocal() {

        // The popup is built once and reused, so the list, adapter and listeners are set up only
        // on the first call.
        if (popWindow == null) {

            View view = View.inflate(RiYouRoomPassengerActivity.this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);

            // Items come from riyou_take_pic_array; onPopListViewItemClick acts on positions 0, 1
            // and 2 only.
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            String[] assocArr = getResources().getStringArray(R.array.riyou_take_pic_array);

            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(RiYouRoomPassengerActivity.this, view, ViewGroup.LayoutParams.WRAP_CONTENT,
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
            // Right header icon hidden; the popup closes through the left icon or an item tap.
            TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
        }

        popWindow.show();

    }


    /**
     * Set by showTakePhoto and read when the camera result arrives; it holds the path the camera
     * was told to write.
     */
    private String CAMER_PHOTO_PATH;
    /**
     * Dismisses the popup first; position 0 opens the camera, 1 the photo picker with
     * "photo_select_type" 1, 2 the file chooser.
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popWindow != null) {
                popWindow.dismiss();
            }

            switch (position) {
                case 0:
                    showTakePhoto();

                    break;
                case 1:
                    Intent intent = new Intent(RiYouRoomPassengerActivity.this, PhotoSelectActivity_U.class);
                    intent.putExtra("photo_select_type", 1);
                    startActivityForResult(intent, MULTI_PHOTO_SELECT);
                    break;
                case 2:
                    //如果为图片，不能获取
                    if(String_U.equal(filetype,"1"))
                    {
                        Toast_U.showToast(RiYouRoomPassengerActivity.this,getString(R.string.upload_pic2));
                    }else
                    {
                        showFileChooser();

                    }


                    break;
            }
        }
    };

    /**
     * Builds a file name timestamped to the millisecond and asks the camera app to write there;
     * the result returns under IMAGES_MEDIA.
     */
    private void showTakePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String photoName = timeStampFormat.format(date);
        // 将照片数据保存在设备的默认目录下

        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/"
                + photoName + "." + PHOTO_EXTENSION;
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 24) {

            photoUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(),
                            photoName + "." + PHOTO_EXTENSION));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    photoName + "." + PHOTO_EXTENSION));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                photoUri);
        startActivityForResult(cameraIntent, IMAGES_MEDIA);


    }

    /**
     * Accepts any MIME type but only openable content; without a handler,
     * ActivityNotFoundException is caught and a toast suggests installing a file manager.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);


        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choice_file2)), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast_U.showToast(this, getString(R.string.install_filsmanager));
        }
    }

    /**
     * 判断选择文件是否合法
     *
     * @param filePath
     * @return
     */
    private boolean isSelectEnable(String filePath) {
        // Returns true only for a non-empty path with an allowed extension whose file is at most 8
        // MB; each rejection posts a toast message through mHandler, and I/O errors just return
        // false.
        boolean result = false;
        if (TextUtils.isEmpty(filePath)) {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.file_chlice_error2);
            mHandler.sendMessage(msg);
        } else if (RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("doc")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("docx")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("xls")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("xlsx")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("pdf")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("png")
                || RiYouRoomFile_U.getExtension(filePath).equalsIgnoreCase("jpg")
                ) {
            // Reached only for doc, docx, xls, xlsx, pdf, png or jpg, matched without regard to
            // case; other extensions such as jpeg get the fill_limit toast.
            try {
                FileInputStream in = new FileInputStream(filePath);
                // available() on a freshly opened FileInputStream reports the bytes left, i.e. the
                // file size; the limit is 8 * 1024 * 1024 = 8,388,608 bytes, so a file of exactly
                // that size passes.
                int fileSize = in.available();
                Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
                if (fileSize > 8 * 1024 * 1024) {
                    Message msg = new Message();
                    msg.what = HANDLE_SHOW_TOAST;
                    msg.obj = getString(R.string.fill_limit2);
                    mHandler.sendMessage(msg);
                } else {
                    result = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.fill_limit);
            mHandler.sendMessage(msg);

        }
        return result;

    }

    /**
     * Dispatches picker results: the country picker's custom code 111 first, then RESULT_OK
     * results by request code; cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before RESULT_OK because the country picker and the file chooser share
        // FILE_SELECT_CODE.
        if (requestCode == FILE_SELECT_CODE && resultCode == 111) {
            String country = data.getStringExtra("COUNTRY");
            tv_traveller_nationality.setText(country);
        } else if (resultCode == RESULT_OK) {
            String imagePath, strName = null;
            switch (requestCode) {
                // Unresolvable or rejected paths produce a toast; only files that pass
                // isSelectEnable become the entry image.
                case FILE_SELECT_CODE://选择文件
                    String filePath = RiYouRoomFile_U.getFilePath(this, data);
                    if (TextUtils.isEmpty(filePath)) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.fill_faild2);
                        mHandler.sendMessage(msg);
                    } else {
                        if(isSelectEnable(filePath))
                            addDrawableData(filePath);
                    }
                    break;
                // The path is resolved from CAMER_PHOTO_PATH and the intent by
                // RiYouRoomFile_U.getImagePath; an empty result means no usable photo.
                case IMAGES_MEDIA://照相后图片
                    strName = RiYouRoomFile_U.getImagePath(this, CAMER_PHOTO_PATH, requestCode, resultCode,
                            data);
                    if (TextUtils.isEmpty(strName)) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.fill_faild);
                        mHandler.sendMessage(msg);
                    } else {
                        addDrawableData(strName);
                    }
                    break;

                case MULTI_PHOTO_SELECT://从相册选图片

                    // An empty or missing "select_photo" extra is ignored by addDrawableData.
                    imagePath = data.getStringExtra("select_photo");
                    addDrawableData(imagePath);
                    break;
            }
        }
    }


    /**
     * Replaces the current image with a new local, not yet uploaded one and shows it; empty paths
     * are ignored so an earlier pick stays.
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

            // Empty server address plus a non-empty local path sends showImage down its local-file
            // branch.
            showImage("", rutaizheng_img, this);


        }
    }

    /**
     * Decodes the picked file, re-encodes it as JPEG at quality 10 of 100, Base64-encodes the
     * bytes and posts them; the reply arrives in the two-argument onResponse or onErrorResponse.
     */
    private void uploadFile(String fileName, String filePath)
    {

        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
        // A file that cannot be decoded ends the submit here: the dialog closes, a toast shows and
        // addPerson is not called.
        if (bitmapOrg == null) {
            dismissDialog();
            Toast_U.showToast(this, getString(R.string.fill_faild2));
            return;
        }

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        try {
            int quality = 10;
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, quality, bOutStream);
        }catch (OutOfMemoryError oom)
        {
            oom.printStackTrace();
        }finally {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the written bytes.
            IO_U.closeIO(bOutStream);
        }

        // Base64.DEFAULT inserts a line break every 76 characters; the encoded text is about four
        // thirds the size of the JPEG bytes.
        String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);
        Log_U.Log_v("", "fileStream.length=" + fileStream.length());

        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setFileStream(fileStream);
        mUploadFileRequestVo.setFileClassify("5");
        // UpdateResponseImpl keeps mUploadFileRequestVo, so the callback receives it back as
        // requestVo.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);

        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);


    }

    /**
     * Chooses a source: a non-empty local pick always wins; otherwise a non-empty serverImage is
     * loaded, and with both empty the local branch runs with "" and ends on the placeholder when
     * the decode gives no bitmap.
     */
    private void showImage(String serverImage, final ImageView upload_imageView, final Context context) {
        String uploadImage = mDrawableData.image_path;
        if (uploadImage == null) {
            uploadImage = "";
        }
        img_layout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(serverImage) || !TextUtils.isEmpty(uploadImage)) {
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
        } else {
            // The server address is loaded twice, through ImageLoader as a URI and through
            // loadBitmap as a file path; both write into the same ImageView, so whichever callback
            // runs last decides what is shown.
            ImageLoader.getInstance().loadImage(serverImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    upload_imageView.setImageDrawable(Bitmap_U.bitmapToDrawable(RiYouRoomPassengerActivity.this, loadedImage));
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
        }
    }

    /*****************************************************图片加载****************************************************/
    private ExecutorService mImageThreadPool = null;

    /**
     * 异步加载图片缩略图
     *
     * @param imageView
     * @param imageKey
     * @param imageLoaderListener
     * @return
     */
    public Bitmap loadBitmap(final ImageView imageView, final String imageKey, final OnImageLoaderListener imageLoaderListener) {
        // The placeholder is shown at once and stays if the decode yields no bitmap.
        imageView.setImageResource(R.drawable.default_photo_color);
        // Created on the calling thread, the main thread here, so the listener runs there and may
        // touch views; the pool thread only posts the bitmap.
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

                // The thumbnail is decoded square at the pic_size_90 dimension converted to pixels
                // and truncated to int.
                int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);

                Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);

                Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);

                msg.obj = bitmapOrg;

                handler.sendMessage(msg);
            }
        });

        // Always null; the bitmap is delivered only through imageLoaderListener.
        return null;
    }


    /**
     * Creates the two-thread pool on first call and returns the same one afterwards; onCreate
     * calls it before anything can reach loadBitmap.
     */
    public ExecutorService getThreadPool() {
        if (mImageThreadPool == null) {
            synchronized (ExecutorService.class) {
                if (mImageThreadPool == null) {
                    // 用两个线程加载图片
                    mImageThreadPool = Executors.newFixedThreadPool(2);
                }
            }
        }

        return mImageThreadPool;
    }


    /*****************************************************文件上传****************************************************/
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        dismissDialog();
        // Only upload replies are handled; other response types are ignored.
        if (responseVo instanceof GetUploadFileResponseVo) {

            NewUploadFileRequestVo vo = (NewUploadFileRequestVo) requestVo;
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {
                boolean isSuccess;
                // Boolean.parseBoolean yields true only for "true" in any letter case, so a null
                // or any other isError value counts as success.
                if(!Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError()))
                    isSuccess=true;
                else
                    isSuccess=false;
                if (isSuccess) {
                    traveller_entry_img = mGetUploadFileResponseVo.getFilePath();

                    // Full address stored for the record addPerson builds; the refresh below still
                    // shows the local file, since mDrawableData.image_path is non-empty.
                    traveller_entry_img_url = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;

                    if (mData != null) {
                        showImage(mData.getTraveller_entry_img(), rutaizheng_img, this);
                    } else {
                        showImage("", rutaizheng_img, this);
                    }


                } else {
                    // Shows the server's errorType text as a long toast; traveller_entry_img_url
                    // keeps its earlier value, null unless a previous upload in this screen
                    // succeeded.
                    Toast_U.showLong(this, mGetUploadFileResponseVo.getErrorType());
                }

                addPerson();//不管上传是否成功，都继续保存乘客信息

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Dismisses the progress dialog before addPerson opens its own; traveller_entry_img_url is
        // left unchanged by the failure.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
        addPerson();//不管上传是否成功，都继续保存乘客信息
    }
}
