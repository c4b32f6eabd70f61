/*
 * Collects traveller and booking details for a transfer order, one module (a GroupList) per
 * screen. The list of modules, the chosen module name and the order detail travel between
 * instances of this activity through the intent Bundle. Answers from all modules collect in the
 * traveller-info map held by the TicketActivityUtils singleton. The "foreign_traveller" module
 * shows one row per traveller, and the other modules show a TicketCustomView form. On the next
 * step the screen validates and posts the whole map, then opens the next module, or at the last
 * module opens TransferRoomActivity. Image items are filled by taking or picking a photo,
 * uploading it as Base64 JPEG and storing the returned URL in the item.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.jiesongjiroom.JieSongJiRoomPassengerListActivity;
import com.taldator.jiesongjiroom.NewJieSongJiRoomPassengerActivity;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.ticket.TicketActivityUtils;
import com.taldator.main.object.TransferTraveller;
import com.taldator.main.util.LogUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerData;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerRequestVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.CreateSingleTicketTravellerResponseVo;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.AddAndSubView;
import com.taldator.views.SelectPersonDialog;
import com.taldator.views.ticket.TicketCustomView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TransferTravellerInfoActivity 填写旅客信息Activity
 */
public class TransferTravellerInfoActivity extends FragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener,TicketCustomView.UploadOnClick ,OnResponseListener,ResponseListener {

    public static final int TICKET_FILL_IN = 1000;
    /**
     * Other value for fillIn. Any value other than TICKET_FILL_IN leaves greate_type unset in
     * sendRequest.
     */
    public static final int TICKET_UPDATE  = 2000;

    protected View transferInfoLoading;//加载状态
    protected View luggageRelativeLayout;//行李数量
    protected TextView mTvMaxLuggageCount;//最大携带行李数量
    protected CustomerTitleView titleView;
    protected View mTravellerRelative;//旅客信息
    protected ListViewNoScroll mTravellerListView;//旅客信息Listview列表
    protected View mBtnTicketStepLinear;//按钮布置
    protected TextView mLastStep;//上一步
    protected TextView mNextStep;//下一步
    protected LinearLayout mOtherInfoLinear;//其他相关信息
    protected View passengerLinear;//乘机人
    private final String PHOTO_EXTENSION = "jpg";

    /**
     * The order of this list decides which module is previous, next and last. The list is passed
     * unchanged to the next instance.
     */
    protected List<GroupList> mGroupLists;//模块数据集合
    protected String mMouldName;//模块名称
    /**
     * Index of mMouldName in mGroupLists, set by getMouldIndex. It stays 0 when no module has that
     * name.
     */
    protected int mIndexPager;//模块的下标
    /**
     * Index of the last module that is not "other_traveller", found by getMouldIndex. On that
     * module the next button submits and finishes the flow.
     */
    protected int mLastIndex;//模块最后一个位置
    /**
     * Adult, child and baby counts. Their sum limits how many traveller rows are shown, checked
     * and submitted.
     */
    protected int mAdultNum = 0;
    protected int mChildNum = 0;
    protected int mBabiesNum = 0;
    /**
     * Per-car limit times car count, for example 3 bags per car with 2 cars gives 6. It stays 0
     * when the car type is not "2" or the numbers do not parse.
     */
    protected int mMaxLuggage = 0;//允许携带的最大行李数量
    /**
     * Per-car passenger limit times car count, for example 6 per car with 2 cars gives 12.
     * confirmPersonNum refuses any total above it.
     */
    protected int mMaxPersons = 0;//允许的最大乘客数
    /**
     * Kept between 0 and mMaxLuggage by the minus and plus buttons. It is sent in sendRequest and
     * passed on to the next module.
     */
    protected int luggage_count = 0;//行李数量
    protected TextView mTvLuggageCount;//行李数量
    protected TextView mTvPassengerNote;//旅客数量提示语
    /**
     * When true, the luggage and passenger controls get no listeners, the step buttons are hidden
     * and the next step moves on without validating or posting.
     */
    protected boolean isEdit;
    /**
     * Row opened by onItemClick. onActivityResult writes the returned GroupList into this row, and
     * row 0 also replaces mGroupList.
     */
    protected int mClickPosition = 0;
    protected int fillIn = TICKET_FILL_IN;

    /**
     * Order detail shared along the chain of screens. sendRequest reads it, and intent2NextPager
     * writes traveller info, counts and luggage into it before passing it on.
     */
    protected GetTransferRoomOrderDeTAIlResponseData mDataDetails;
    protected GroupList mGroupList;
    protected TransferTravellerAdapter mTransferTravellerAdapter;
    /**
     * Row 0 holds the lead traveller and uses mGroupList. Later rows use parsed copies of the
     * "other_traveller" module. updateTravellerList only adds rows, never removes them.
     */
    protected List<TransferTraveller> mTransferTravellers;

    protected Context mContext;

    /**
     * Request code for the traveller edit screens, kept apart from the image codes 100 (camera)
     * and 200 (gallery) handled in onActivityResult.
     */
    public static final int REQ_CODE = 3000;

    /**
     * Target item and view of the image upload in progress, set by onClick(ImageView, InfoList,
     * int). A second upload click before the reply replaces both.
     */
    private InfoList mInfoList;

	private ImageView mSelectImage;

    /**
     * Set by showTakePhoto and read by getImagePath when the camera returns no intent.
     */
    private String CAMER_PHOTO_PATH;//拍照保存的图片路径

    /**
     * 打开旅客信息Intent
     * @param groupLists 模块数据集合
     * @param modelName 模块名称
     * @param data GetTransferRoomOrderDeTAIlResponseData对象
     * @param isEdit 是否是编辑状态
     * @param fillIn 填写登陆状态
     * @return intent对象
     */
    public static Intent createIntent(Context context,List<GroupList> groupLists,String modelName,GetTransferRoomOrderDeTAIlResponseData data,boolean isEdit,int fillIn){
        // Keys must match those read in getIntents. The cast to Serializable requires the passed
        // list to be of a Serializable type.
        Intent intent = new Intent(context,TransferTravellerInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupLists", (Serializable) groupLists);
        bundle.putSerializable("data", data);
        bundle.putString("modelName",modelName);
        bundle.putBoolean("isEdit",isEdit);
        bundle.putInt("fillIn",fillIn);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntents must run before findViews, which reads isEdit to decide whether to attach
        // listeners. init runs last because it needs both views and data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_traveller_info);
        mContext=this;
        // Registered here and removed in onDestroy. intent2NextPager calls CloseAll on the same
        // instance when the last module is done.
        TicketActivityUtils.getInstance().Add(this);

        getIntents();
        findViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TicketActivityUtils.getInstance().Remove(this);
    }

    /**
     * 获取别的界面Intent传的参数
     */
    protected void getIntents() {

        // Every key is optional, and a missing key leaves the field at its default. For example,
        // with no "isEdit" the screen is editable and fillIn stays TICKET_FILL_IN.
        Intent intent = getIntent();
        if(null != intent){
            Bundle bundle = intent.getExtras();
            if(null != bundle){
                if(bundle.containsKey("groupLists")){
                    mGroupLists = (List<GroupList>) bundle.getSerializable("groupLists");
                }

                if(bundle.containsKey("modelName")){
                    mMouldName = bundle.getString("modelName");
                }

                // With no module name, the first module's nameEn is used, falling back to
                // "foreign_traveller" when the list is empty or its first entry is null.
                if(TextUtils.isEmpty(mMouldName)){
                    mMouldName = "foreign_traveller";
                    if(null != mGroupLists && mGroupLists.size() > 0){
                        GroupList groupList = mGroupLists.get(0);
                        if(null != groupList ){
                            mMouldName = groupList.getNameEn();
                        }
                    }
                }
                if(bundle.containsKey("data")){
                    mDataDetails = (GetTransferRoomOrderDeTAIlResponseData) bundle.getSerializable("data");
                }
                if(bundle.containsKey("isEdit")){
                    isEdit = bundle.getBoolean("isEdit");
                }

                if(bundle.containsKey("fillIn")){
                    fillIn = bundle.getInt("fillIn");
                }

            }
        }
    }

    protected void findViews(){
        titleView = findViewById(R.id.transferTravellerTitle);
        // The right header button opens XNActivity, and the left one acts as the back button.
        titleView.setRightImage(R.drawable.btn_customer_service_gray);
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                startActivity(new Intent(mContext,XNActivity.class));
            }
        });

        transferInfoLoading = findViewById(R.id.transferInfoLoading);
        transferInfoLoading.setVisibility(View.GONE);//加载状态

        luggageRelativeLayout = findViewById(R.id.luggage_relativelayout);//行李数量
        mTvMaxLuggageCount = findViewById(R.id.tv_luggage_max_count);//最大携带行李数量
        // In edit mode the plus and minus get no listener, so the luggage count stays as loaded.
        if(!isEdit){//非编辑状态才能点击，编辑状态不能点击
            findViewById(R.id.lessLuggageCount).setOnClickListener(this);//行李数量减号
            findViewById(R.id.addLuggageCount).setOnClickListener(this);//行李数量加号
        }
        mTvLuggageCount = findViewById(R.id.tvLuggageCount);//行李数量值
        passengerLinear = findViewById(R.id.passengerLinear);
        if(!isEdit) {//非编辑状态才能点击，编辑状态不能点击
            passengerLinear.setOnClickListener(this);
        }
        mTvPassengerNote = findViewById(R.id.tv_passenger_note);//旅客数量提示语

        // The adapter starts empty and is filled by updateTravellerList once init knows the
        // traveller count.
        mTravellerListView  = findViewById(R.id.travellerList);
        mTransferTravellerAdapter = new TransferTravellerAdapter(mContext);
        mTravellerListView.setAdapter(mTransferTravellerAdapter);
        mTravellerListView.setOnItemClickListener(this);

        mBtnTicketStepLinear = findViewById(R.id.btnTicketStepLinear);
        mLastStep = findViewById(R.id.btnTransferLastStep);
        mNextStep = findViewById(R.id.btnTransferNextStep);
        mLastStep.setOnClickListener(this);
        mNextStep.setOnClickListener(this);

        mOtherInfoLinear = findViewById(R.id.otherInfoLinear);
        mTravellerRelative = findViewById(R.id.travellerRelative);

        // Both content areas start hidden and init shows one of them. If init returns early,
        // neither becomes visible.
        mTravellerRelative.setVisibility(View.GONE);
        mOtherInfoLinear.setVisibility(View.GONE);
    }

    protected void init(){

        // Without modules, order detail or a valid index, the screen stays with title, buttons and
        // content in their initial state.
        if(null == mGroupLists){
            return;
        }

        if(mGroupLists.size() < 1){
            return ;
        }

        if(null == mDataDetails){
            return ;
        }

        // Must run before any code reads the shared traveller map, because it loads that map from
        // the order detail.
        setTravellerInstance();
        getMouldIndex();

        // Guards the list access below, although getMouldIndex only ever sets an index inside the
        // list.
        if(mIndexPager < 0 || mIndexPager >= mGroupLists.size()){
            return ;
        }

        // Needs both mIndexPager and mLastIndex from getMouldIndex.
        initBtnView();

        mGroupList = mGroupLists.get(mIndexPager);

        if(null == mGroupList){
            return ;
        }

        titleView.setMiddleText(mGroupList.getNameCn());

        GetTransferRoomOrderDeTAIlResponseData.BusInfomation bus_information = mDataDetails.getBus_information();
        // One failed parse ends the block. For example, adult "2" and child "" leave adults 2,
        // children 0, babies 0 and luggage 0, since the luggage line is skipped too.
        try{
            if(null != bus_information){
                mAdultNum = Integer.parseInt(bus_information.getAdult_count());
                mChildNum = Integer.parseInt(bus_information.getChild_count());
                mBabiesNum = Integer.parseInt(bus_information.getBabies_count());
            }
            luggage_count = Integer.parseInt(mDataDetails.getLuggage_count());
        }catch (Exception e){}

        String nameEn = mGroupList.getNameEn();

        // The traveller module shows the row list, and every other module shows a generated form.
        if("foreign_traveller".equals(nameEn)){
            mTravellerRelative.setVisibility(View.VISIBLE);
            mOtherInfoLinear.setVisibility(View.GONE);
            initTraveller();
        }else{
            mTravellerRelative.setVisibility(View.GONE);
            mOtherInfoLinear.setVisibility(View.VISIBLE);
            initOtherInfo();
        }
    }

    /**
     * An empty order id is replaced by the trade id, so sendRequest and TransferRoomActivity get a
     * usable id.
     */
    private void setTravellerInstance(){
        if(null != mDataDetails){
            String order_id = mDataDetails.getOrder_id();
            if(TextUtils.isEmpty(order_id)){
                mDataDetails.setOrder_id(mDataDetails.getTrade_id());
            }
        }
        // When the detail has no traveller map, the singleton keeps the map it already held.
        Map<String, List<Map<String, String>>> traveller_ticket_info = mDataDetails.getTraveller_info();
        if(null != traveller_ticket_info){
            TicketActivityUtils.getInstance().setTravellerTicketInfo(traveller_ticket_info);
        }
    }

    protected void initTraveller(){
        // The summed count may be cut to 1 in updateTravellerList when there is no
        // "other_traveller" module.
        int count = mAdultNum + mChildNum + mBabiesNum;
        updateTravellerList(count);
        String car_type_id = mDataDetails.getCar_type_id();
        // Only car type "2" shows the passenger and luggage controls and computes the limits. For
        // other types both stay hidden and the limits stay 0.
        if("2".equals(car_type_id)){
            passengerLinear.setVisibility(View.VISIBLE);
            luggageRelativeLayout.setVisibility(View.VISIBLE);
            String car_number = mDataDetails.getCar_number();//车辆数量
            String cat_max_luggagis = mDataDetails.getCat_max_luggagis();//车辆最大的携带的行李数量(单车次)
            String cat_max_persons = mDataDetails.getCat_max_persons();//最大数人数量(单车次)
            // An empty or non-numeric car number throws, leaving both limits at 0. Empty per-car
            // values count as 0 without throwing.
            try{
                 int carNum = Integer.parseInt(car_number);

                 int maxLuggagis = 0;
                 if(!TextUtils.isEmpty(cat_max_luggagis)){
                     maxLuggagis = Integer.parseInt(cat_max_luggagis);
                 }

                 int maxPersons = 0;
                 if(!TextUtils.isEmpty(cat_max_persons)){
                    maxPersons = Integer.parseInt(cat_max_persons);
                 }

                 mMaxLuggage = maxLuggagis * carNum;
                 mMaxPersons = maxPersons * carNum;
            }catch (Exception e){}

            mTvMaxLuggageCount.setText(getString(R.string.transfer_car_max_person,mMaxLuggage+""));
            mTvLuggageCount.setText(luggage_count + "");
            // The note shows the adult, child and baby counts between fixed labels.
            // confirmPersonNum builds the same text after a change.
            String str = getString(R.string.transfertravelinfoactivity_adult)+mAdultNum+
                    getString(R.string.transfertravelinfoactivity_child)+mChildNum+getString(R.string.transfertravelinfoactivity_yinger)+mBabiesNum+getString(R.string.transfertravelinfoactivity_people);
            mTvPassengerNote.setText(str);
        }else{
            passengerLinear.setVisibility(View.GONE);
            luggageRelativeLayout.setVisibility(View.GONE);
        }
    }

    protected void initOtherInfo(){
        // Fills each form item from the first saved map under this module's name, keyed by item
        // nameEn. Items with no saved entry get null.
        Map<String, List<Map<String, String>>> traveller_info = TicketActivityUtils.getInstance().getTravellerTicketInfo();
        String nameEn = mGroupList.getNameEn();
        if(null != traveller_info){
            List<Map<String, String>> maps = traveller_info.get(nameEn);
            if(null != maps && maps.size() > 0){

                List<InfoList> list = mGroupList.getList();
                Map<String, String> stringStringMap = maps.get(0);

                for(InfoList infoList : list){
                    String s = stringStringMap.get(infoList.getNameEn());
                    infoList.setReturnValue(s);
                }

            }

        }

        // This activity is the upload callback, so image items report to onClick(ImageView,
        // InfoList, int).
        TicketCustomView ticketCustomView = new TicketCustomView(mContext);
		ticketCustomView.setUploadOnClick(this);
        ticketCustomView.setData(mGroupList,isEdit,true);
        mOtherInfoLinear.addView(ticketCustomView);
    }


    /**
     * 初始化上一步、下一步按钮
     */
    protected void initBtnView(){
        // Clickability is reset first because only the first module turns the back button off.
        mLastStep.setClickable(true);
        mNextStep.setClickable(true);
        if(mIndexPager == 0){
            mLastStep.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black_cccccc));
            mLastStep.setClickable(false);
        }else{
            mLastStep.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_7744cc));
        }

        // On the last module the next button reads as submit. sendRequest then adds last_submit
        // and intent2NextPager leaves the chain.
        if(mIndexPager == mLastIndex){
            mNextStep.setText(R.string.transfer_submit);
        }else{
            mNextStep.setText(R.string.transfer_save_next);
        }

        if(isEdit){//编辑状态隐藏上一步、下一步按钮
            mBtnTicketStepLinear.setVisibility(View.GONE);
        }else{
            mBtnTicketStepLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前展示的模块在集合中的位置以及模块的最后一个模块下标
     * 用于创建上一步、下一步按钮
     */
    protected void getMouldIndex(){
        // Takes the first module whose nameEn matches. With no match mIndexPager keeps its default
        // of 0.
        for(int i = 0 ;i<mGroupLists.size();i++){
            GroupList list = mGroupLists.get(i);
            String nameEn = list.getNameEn();
            if(mMouldName.equals(nameEn)){
                mIndexPager = i ;
                break;
            }
        }
        // Scans from the end, skipping null and "other_traveller" entries. For example,
        // [foreign_traveller, flight, other_traveller] gives mLastIndex 1.
        for(int i=mGroupLists.size()-1;i>=0;i--){
            GroupList list = mGroupLists.get(i);
            if(null == list){
                continue;
            }
            //其他乘客的信息页面，不视为最后一个页面
            if("other_traveller".equals(list.getNameEn())){
                continue;
            }
            mLastIndex = i;
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Minus stops at 0 and plus stops at mMaxLuggage. With a limit of 0 the plus button
            // does nothing.
            case R.id.lessLuggageCount:
                if(luggage_count > 0){
                    luggage_count--;
                    mTvLuggageCount.setText(luggage_count+"");
                }
                break;
            case R.id.addLuggageCount:
                if(luggage_count <mMaxLuggage ){
                    luggage_count ++;
                    mTvLuggageCount.setText(luggage_count+"");
                }
                break;
            case R.id.passengerLinear:
                showPassengerSelectDialog();
                break;
            case R.id.btnTransferLastStep:
                onBackPressed();
                break;
            // In edit mode the next step only moves on. Otherwise the current module must pass
            // validateInfo before anything is posted.
            case R.id.btnTransferNextStep:
                if(isEdit){
                    intent2NextPager();
                }else{
                    if(validateInfo()){
                        sendRequest();
                    }
                }

                break;
        }
    }

    /**
     * 发送request请求-上传旅客信息
     */
    protected void sendRequest(){
        // The loading view stays visible until one of the traveller onResponse or onErrorResponse
        // callbacks hides it.
        transferInfoLoading.setVisibility(View.VISIBLE);

        CreateSingleTicketTravellerRequestVo requestVo = new CreateSingleTicketTravellerRequestVo();
        CreateSingleTicketTravellerData data = new CreateSingleTicketTravellerData();
        data.setOrder_id(mDataDetails.getOrder_id());
        data.setUse_date(mDataDetails.getDeparture_time());
        // greate_type is set only in fill-in mode, and last_submit only on the last module.
        // Otherwise both stay unset.
        if(fillIn == TICKET_FILL_IN){
            data.setGreate_type("1");
        }
        if(mIndexPager == mLastIndex){
            data.setLast_submit("1");
        }
        data.setAdult_count(String.valueOf(mAdultNum));
        data.setChild_count(String.valueOf(mChildNum));
        data.setBabies_count(String.valueOf(mBabiesNum));
        data.setLuggage_count(String.valueOf(luggage_count));

        String nameEn = mGroupList.getNameEn();
        Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();

        // Rows from 1 up to the traveller total become the "other_traveller" list, with
        // traveller_id one less than the row. For example, 1 adult and 2 children give ids "0" and
        // "1".
        if("foreign_traveller".equals(nameEn)){
            List<Map<String,String>> mapsListOther = new ArrayList<Map<String, String>>();
            for(int i = 1 ;i<mTransferTravellers.size() && i < mAdultNum + mChildNum + mBabiesNum;i++ ){
                TransferTraveller transferTraveller = mTransferTravellers.get(i);
                GroupList groupList = transferTraveller.getGroupList();
                List<InfoList> list = groupList.getList();
                HashMap<String,String> nextMap = new HashMap<String, String>();
                nextMap.put("traveller_id",(i-1)+"");
                for(InfoList infoList : list){
                    String nameEnInfo = infoList.getNameEn();
                    nextMap.put(nameEnInfo,infoList.getReturnValue());
                }
                mapsListOther.add(nextMap);
            }
            // With no extra rows the previous "other_traveller" entry stays in the shared map.
            if(mapsListOther.size() > 0 ){
                mTravellerTicketInfo.put("other_traveller",mapsListOther);
            }
        }

        // The current module's answers replace its entry as a one-map list. On the traveller
        // module this is row 0's group, because onActivityResult keeps mGroupList in step with row
        // 0.
        List<InfoList> list = mGroupList.getList();
        List<Map<String,String>> mapsList = new ArrayList<Map<String, String>>();
        HashMap<String,String> nextMap = new HashMap<String, String>();
        for(InfoList infoList : list){
            nextMap.put(infoList.getNameEn(),infoList.getReturnValue());
        }
        mapsList.add(nextMap);
        mTravellerTicketInfo.put(nameEn,mapsList);

        // The whole shared map is sent, so answers from earlier modules go with every submission.
        data.setTraveller_info(mTravellerTicketInfo);

        // The contact name and phone come from the first traveller's "cnname" and "overseasphone"
        // values.
        List<Map<String, String>> foreign_traveller = mTravellerTicketInfo.get("foreign_traveller");
        if(null != foreign_traveller && foreign_traveller.size() > 0){
            Map<String, String> travel = foreign_traveller.get(0);
            data.setForeign_contact_name(travel.get("cnname"));//联系人姓名
            data.setForeign_contact_tel(travel.get("overseasphone"));//联系人电话
        }

        requestVo.setData(data);

        HashMap<String, String> stringStringHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, requestVo);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, CreateSingleTicketTravellerResponseVo.class);
        mUpdateResponseImpl.startNetPost(Constants.CREATE_JSJ_TRAVELLER,stringStringHashMap);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
            transferInfoLoading.setVisibility(View.GONE);

            // The step counts as saved only when the code is 100000 and the data is "1". Any other
            // reply shows a failure toast and stays on this module.
            String data = "0";
            if(responseVo.getCode() == 100000 ){
                if(responseVo instanceof CreateSingleTicketTravellerResponseVo){
                    data = ((CreateSingleTicketTravellerResponseVo) responseVo).getData();
                }
            }

            if("1".equals(data)){

                intent2NextPager();

            }else{
                Toast_U.showToast(mContext,getString(R.string.transfer_submit_data_filed));
            }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        transferInfoLoading.setVisibility(View.GONE);
        Toast_U.showToast(mContext,getString(R.string.transfer_submit_data_filed));
    }

    /**
     * The last module ends the flow. Any other module passes the shared map, current counts and
     * luggage in mDataDetails, so the next screen starts from them.
     */
    private void intent2NextPager(){
        if(mIndexPager == mLastIndex){
            TicketActivityUtils.getInstance().CloseAll();
            Intent intent = TransferRoomActivity.createIntent(this,mDataDetails.getOrder_id(),mDataDetails.getProduct_type());
            startActivity(intent);
        }else{
            // An empty name means no later module exists, so nothing happens.
            String nextMouldName = getNextMouldName();
            if(!TextUtils.isEmpty(nextMouldName)){

                Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
                mDataDetails.setTraveller_info(mTravellerTicketInfo);
                GetTransferRoomOrderDeTAIlResponseData.BusInfomation busInfomation = new GetTransferRoomOrderDeTAIlResponseData.BusInfomation();
                busInfomation.setAdult_count(mAdultNum+"");
                busInfomation.setChild_count(mChildNum+"");
                busInfomation.setBabies_count(mBabiesNum+"");
                mDataDetails.setBus_information(busInfomation);
                String s = String.valueOf(luggage_count);
                // The current luggage count is carried forward, including 0.
                mDataDetails.setLuggage_count(s);

                Intent intent = TransferTravellerInfoActivity.createIntent(mContext,mGroupLists,nextMouldName,mDataDetails,isEdit,fillIn);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取下一个页面的模块名称
     */
    protected String getNextMouldName(){
        // Skips null and "other_traveller" modules, since other travellers are edited as rows of
        // the traveller module. Returns "" when none is left.
        for(int i = mIndexPager+1;i<mGroupLists.size();i++){
            GroupList list = mGroupLists.get(i);
            if(null != list){
                String nameEn = list.getNameEn();
                if("other_traveller".equals(nameEn)){
                    continue;
                }
                LogUtils.Debug("Tag",nameEn);
                return nameEn;
            }
        }
        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a saved traveller map open the edit screen, and empty rows open the passenger
        // list. Both reply to onActivityResult under REQ_CODE.
        int size = mTransferTravellers.size();
        if(position < 0 || position >= size){
            return ;
        }
        mClickPosition = position;
        TransferTraveller transferTraveller = mTransferTravellers.get(position);
        GroupList groupList = transferTraveller.getGroupList();
        Map<String, String> traveller = transferTraveller.getTraveller();
        if (null != traveller) {
            Intent intent =  NewJieSongJiRoomPassengerActivity.createIntent(TransferTravellerInfoActivity.this,getString(R.string.transfer_update_travell_info),groupList,isEdit);
            startActivityForResult(intent, REQ_CODE);
        }else{
            Intent intent = JieSongJiRoomPassengerListActivity.createIntent(TransferTravellerInfoActivity.this,groupList,isEdit);
            startActivityForResult(intent,REQ_CODE);
        }
    }

    /**
     * 获取其他旅客的模块
     * @return GroupList 对象
     */
    @Nullable
    protected GroupList getOtherTraveller(){
        // A null result means only the lead traveller row can be shown.
        GroupList groupList;
        for(int i = 0 ;i<mGroupLists.size();i++){
            groupList = mGroupLists.get(i);
            if("other_traveller".equals(groupList.getNameEn())){
                return groupList;
            }
        }
        return null;
    }

    /**
     * 验证Info
     */
    protected boolean validateInfo(){
        // Checks the module at mIndexPager. The traveller module checks each shown row's group,
        // and any other module checks mGroupList.
        GroupList list = mGroupLists.get(mIndexPager);
        if(null != list){
            String nameEn = list.getNameEn();
            if("foreign_traveller".equals(nameEn)){
                if(null == mTransferTravellers){
                    return false;
                }
                // Every shown traveller row is checked, and the message numbers the first incomplete one
                // from 1.
                for(int i = 0 ; i < mTransferTravellers.size() && i < mAdultNum + mChildNum + mBabiesNum;i++){
                    TransferTraveller transferTraveller = mTransferTravellers.get(i);
                     String forGroupList = forGroupList(transferTraveller.getGroupList());
                    if (!TextUtils.isEmpty(forGroupList)){
                        Dialog_U.DialogTip(mContext,getString(R.string.transfer_fill_traveller_count)+(i+1)+getString(R.string.transfer_contacts));
                        return false;
                    }
                }
            }else{
                // The message names the first missing required item.
                String forGroupList = forGroupList(mGroupList);
                if(!TextUtils.isEmpty(forGroupList)){
                    Dialog_U.DialogTip(mContext,getString(R.string.transfer_please_fill)+forGroupList);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 验证，返回第一个未填写的必填项名称
     */
    protected String forGroupList(GroupList groupList){
        // Returns the Chinese name of the first item with an empty value and isRequired "1".
        // Returns null when all are filled or the group is null, so callers test with isEmpty.
        if(null != groupList){
            List<InfoList> list = groupList.getList();
            for(int k = 0;k<list.size();k++){
                InfoList infoList = list.get(k);
                if(TextUtils.isEmpty(infoList.getReturnValue())){
                    String isRequired = infoList.getIsRequired();
                    if("1".equals(isRequired)){
                        return infoList.getNameCn();
                    }
                }
            }
        }
        return null;
    }


    /**
     * 选择乘机人数对话框
     */
    public void showPassengerSelectDialog(){
        // The dialog starts at the current counts. Nothing changes until a confirmed total fits
        // mMaxPersons.
        final SelectPersonDialog selectPersonDialog = Dialog_U.showSelectPersonDialog(mContext);
        selectPersonDialog.show();
        final AddAndSubView AddAndSubView_adult = (AddAndSubView) selectPersonDialog.findViewById(R.id.adult_num);
        final AddAndSubView AddAndSubView_child = (AddAndSubView) selectPersonDialog.findViewById(R.id.child_num);
        final AddAndSubView AddAndSubView_baby = (AddAndSubView) selectPersonDialog.findViewById(R.id.baby_num);

        AddAndSubView_adult.setNum(mAdultNum);
        AddAndSubView_child.setNum(mChildNum);
        AddAndSubView_baby.setNum(mBabiesNum);
        selectPersonDialog.setOnDialogButtonClickListener(new SelectPersonDialog.OnDialogButtonClickListener() {
			@Override
            public void confirmPersonNum(SelectPersonDialog dialog) {
                int adultNum = AddAndSubView_adult.getNum();
                int childNum = AddAndSubView_child.getNum();
                int babiesNum = AddAndSubView_baby.getNum();
                int count = adultNum + childNum + babiesNum;
                // The whole selection is refused when the total exceeds the car limit. The counts,
                // note and list keep their old values until a valid total is confirmed.
                if(count > mMaxPersons){
                    Toast_U.showToast(mContext,getString(R.string.transfer_person_all_max));
                }else{
                    mAdultNum = adultNum;
                    mChildNum = childNum;
                    mBabiesNum = babiesNum;
                    String str = getString(R.string.transfertravelinfoactivity_adult)+mAdultNum+
                            getString(R.string.transfertravelinfoactivity_child)+mChildNum+getString(R.string.transfertravelinfoactivity_yinger)+mBabiesNum+getString(R.string.transfertravelinfoactivity_people);
                    mTvPassengerNote.setText(str);
                    selectPersonDialog.dismiss();

                    // New rows are added only when the total grows. A smaller total keeps the rows
                    // but passes the smaller count to the adapter.
                    updateTravellerList(count);
                }
            }
        });
    }

    /**
     * 更新Adapter显示的旅客信息
     * @param count 最大数量值
     */
    protected void updateTravellerList(int count){
        // Without an "other_traveller" module only the lead row is possible. For example, a total
        // of 3 becomes 1.
        GroupList otherTraveller = getOtherTraveller();

        if(otherTraveller == null && count > 1){
            count = 1;
        }
        if(null == mTransferTravellers){
            mTransferTravellers = new ArrayList<>();
        }

        Map<String, List<Map<String, String>>> traveller_info = TicketActivityUtils.getInstance().getTravellerTicketInfo();//旅客信息结果

        int size = mTransferTravellers.size();
        // Only rows from the current size up to count are created. For example, 1 existing row and
        // a count of 3 adds rows 1 and 2, and 3 rows with a count of 2 adds none.
        if(size <= count){

            for(int i = size ; i < count ; i++){
                TransferTraveller transferTraveller = new TransferTraveller();
                transferTraveller.setTravellerIndex(i);
                // Row 0 shares mGroupList and fills its items from the first saved
                // "foreign_traveller" map.
                if(i == 0){

                    if(null != traveller_info){
                        List<Map<String, String>> foreign_traveller = traveller_info.get("foreign_traveller");
                        if(null != foreign_traveller && foreign_traveller.size() > 0){
                            Map<String, String> stringStringMap = foreign_traveller.get(0);
                            transferTraveller.setTraveller(stringStringMap);
                            transferTraveller.setTravellerName(stringStringMap.get("cnname"));

                            List<InfoList> list = mGroupList.getList();
                            for(int k = 0;k<list.size();k++){
                                InfoList infoList = list.get(k);
                                infoList.setReturnValue(stringStringMap.get(infoList.getNameEn()));
                            }

                        }
                    }
                    transferTraveller.setGroupList(mGroupList);
                }else{
                    // Each later row gets the GroupList parsed back from the "other_traveller"
                    // module's JSON. Its items are filled from saved map i-1 when that map exists.
                    String toJsonStr = Json_U.objToJsonStr(otherTraveller);
                    GroupList toObj = Json_U.parseJsonToObj(toJsonStr, GroupList.class);

                    if(null != traveller_info){
                        List<Map<String, String>> other_traveller = traveller_info.get("other_traveller");
                        if(null != toObj && null != other_traveller && other_traveller.size() > 0 && i-1 < other_traveller.size()){
                            Map<String, String> stringStringMap = other_traveller.get(i - 1);
                            transferTraveller.setTraveller(stringStringMap);
                            transferTraveller.setTravellerName(stringStringMap.get("cnname"));
                            List<InfoList> list = toObj.getList();
                            for(int k = 0;k<list.size();k++){
                                InfoList infoList = list.get(k);
                                infoList.setReturnValue(stringStringMap.get(infoList.getNameEn()));
                            }
                        }
                    }
                    transferTraveller.setGroupList(toObj);
                }
                mTransferTravellers.add(transferTraveller);
            }
        }
        mTransferTravellerAdapter.setTravellers(mTransferTravellers,count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (100) and gallery (200) results share this path. The uploaded name is "ticket"
        // plus a yyyyMMddHHmmss stamp plus ".jpeg".
        if(requestCode == 100 || requestCode == 200){
            String strName = getImagePath(data);
            if(resultCode == RESULT_OK && !TextUtils.isEmpty(strName)){

                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//格式化时间
                Calendar c1 = Calendar.getInstance();// 获取当前时间
                String imageName = df.format(c1.getTime());
                String fileName = "ticket" + imageName + "." + "jpeg";
                uploadFile(fileName, strName);
            }
        }else if(requestCode == REQ_CODE){
            if(null != data){
                Serializable serializableExtra = data.getSerializableExtra("jiesongjiroom_person_group_list");
                GroupList groupList = null;
                if(serializableExtra instanceof GroupList){
                    groupList = (GroupList)serializableExtra;
                }
                if(null != groupList){
                    List<InfoList> list = groupList.getList();
                    if(null != list){
                        HashMap<String,String> stringStringHashMap = new HashMap<String, String>();
                        for(InfoList infoList : list){
                            if(null != infoList){
                                stringStringHashMap.put(infoList.getNameEn(),infoList.getReturnValue());
                            }
                        }

                        // Row 0's group replaces mGroupList so that validateInfo and sendRequest
                        // see the edited lead traveller.
                        if(mClickPosition == 0){
                            mGroupList = groupList;
                        }

                        TransferTraveller transferTraveller = mTransferTravellers.get(mClickPosition);
                        transferTraveller.setGroupList(groupList);
                        transferTraveller.setTraveller(stringStringHashMap);
                        transferTraveller.setTravellerName(stringStringHashMap.get("cnname"));
                        mTransferTravellerAdapter.setTravellers(mTransferTravellers,mAdultNum+mChildNum+mBabiesNum);
                    }
                }
            }


        }
    }

    @Override
    public void onClick(ImageView imageView, InfoList infoList, int requestCode) {
        mSelectImage = imageView;
        mInfoList = infoList;
        if (100 == requestCode) {

            showTakePhoto(requestCode);

        } else if (200 == requestCode) {

            //选择图片并上传
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onClickTransferService(String type) {

    }

    /**
     * The photo file is named by a millisecond timestamp in the external storage root. Its path is
     * kept for getImagePath.
     */
    protected void showTakePhoto(int requestCode) {
        //照相并上传
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + ".jpg";
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * A null intent means a camera result, so the saved photo path is used when the SD card is
     * available and "" otherwise. A non-null intent's URI is resolved to a file path.
     */
    protected String getImagePath(Intent intent) {
        String fileName = "";

        if (intent == null) {
            if (Environment_U.isSdCardEnable()) {
                fileName = CAMER_PHOTO_PATH;
            }
        } else {
            Uri selectedImage = intent.getData();
            fileName = String_U.getRealFilePath(mContext, selectedImage);
        }

        return fileName;

    }

    protected void uploadFile(String fileName, String filePath) {
        // An image that cannot be loaded ends the upload silently, before the loading view is
        // shown.
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

        if (null == bitmapOrg) {
            return;
        }

        transferInfoLoading.setVisibility(View.VISIBLE);

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        try {
            // JPEG quality 10 on the 0 to 100 scale keeps the Base64 payload small. The stream is
            // closed even when compression runs out of memory.
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            IO_U.closeIO(bOutStream);
        }

        byte[] ba = bOutStream.toByteArray();
        String fileStream;
        fileStream = Base64.encodeToString(ba, Base64.DEFAULT);

        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setFileStream(fileStream);
        // File classify "5" is sent with every upload from this screen.
        mUploadFileRequestVo.setFileClassify("5");

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
        HashMap<String, String> stringStringHashMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, stringStringHashMap);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        transferInfoLoading.setVisibility(View.GONE);
        // Only a GetUploadFileResponseVo can succeed here. Anything else shows the image-failure
        // toast.
        if (responseVo instanceof GetUploadFileResponseVo) {
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (null != mGetUploadFileResponseVo) {
                // Boolean.parseBoolean is true only for "true" in any case, so a null or other
                // isError counts as success.
                boolean isSuccess = Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError()) ? false : true;
                if (isSuccess) {
                    String traveller_entry_img = mGetUploadFileResponseVo.getFilePath();
                    // The stored value is the upload base constant plus the returned path. It is
                    // written into the item and loaded into the clicked image view.
                    String img_url = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;
                    if(!TextUtils.isEmpty(img_url)){
                        mInfoList.setReturnValue(img_url);
                        DataTransfer.getDataTransferInstance(this).requestImage(mSelectImage,img_url, R.drawable.ic_loading);
                    }else{
                        Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
                    }
                } else {
                    Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
                }
            } else {
                Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
            }
        } else {
            Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Any upload error hides the loading view and leaves the item's value unchanged.
        transferInfoLoading.setVisibility(View.GONE);
        Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
    }
}
