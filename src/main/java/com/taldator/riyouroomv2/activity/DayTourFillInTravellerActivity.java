/*
 * Runs one step of a multi-step form that collects traveller details for a day-tour order. Each
 * instance shows the one group (module) named in its intent, and moving on starts a fresh instance
 * for the next module. The foreign_traveller step lists the contact and other travellers plus an
 * adjustable baby list, each row edited in a passenger activity and returned through
 * onActivityResult; every other step renders a single TicketCustomView form. Entered values live
 * in GroupList/InfoList objects and are merged into a traveller-info map held by the
 * TicketActivityUtils singleton, which each step reads on entry and updates before posting it.
 * Image fields are filled by capturing or picking a photo, uploading it as Base64 and storing the
 * returned URL in the field.
 */
package com.taldator.riyouroomv2.activity;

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
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.jiesongjiroom.JieSongJiRoomPassengerListActivity;
import com.taldator.jiesongjiroom.NewJieSongJiRoomPassengerActivity;
import com.taldator.jiesongjiroomv2.TransferTravellerAdapter;
import com.taldator.library.picker.wheel.WheelView;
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
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.CreateSingleTicketTravellerResponseVo;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.riyouroomv2.adapter.DayTourBabyAdapter;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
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
 * One instance per form step. It is registered with TicketActivityUtils so that the last step can
 * close the whole chain of steps at once. It listens to row clicks on both traveller lists, to
 * image-field clicks from TicketCustomView, and to both network responses.
 */
public class DayTourFillInTravellerActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener
,TicketCustomView.UploadOnClick,OnResponseListener,ResponseListener{
    /**
     * Mode value passed in isFillIn; only this value adds the step type and step name to the save
     * request in sendRequest.
     */
    public final static int DAY_TOUR_FILL_IN = 1000;//完善
    public final static int DAY_TOUR_UPDATE = 2000;//修改
    protected Context mContext;
    protected String mMouldName;
    /**
     * Index into mGroupLists of the group this screen shows, resolved from mMouldName by
     * getMouldIndex; it stays 0 when no name matches.
     */
    protected int mIndexPager;// 当前显示信息的位置  0是联系人 1，2，3，4，5，其他服务，等模块
    protected CustomerTitleView mTitleView;
    protected LinearLayout mFirstTravellerLinear;
    protected View mBabyTravellerLinear;
    protected   TextView mLastStep;
    protected   TextView mNextStep;
    protected TransferTravellerAdapter mTransferTravellerAdapter;
    protected DayTourBabyAdapter mBabyTravellerAdapter;
    protected List<TransferTraveller> mTransferTravellers;
    protected List<TransferTraveller> mBabyTravellers;
    protected View mBtnRiyouStepLinear;
    protected TextView mTxtvBabyTip;
    protected TextView mBabyCountText;
    protected LinearLayout mOtherInfoLinear;
    /**
     * Holds DAY_TOUR_FILL_IN or DAY_TOUR_UPDATE and is passed unchanged to each following step.
     */
    protected int isFillIn;//区别 完善信息和修改信息
    /**
     * When true, the step buttons are hidden, fields are passed to the forms as read-only input,
     * and the baby-count picker is disabled.
     */
    protected boolean isEdit;//是否可编辑

    protected DayTourOrderDetailRespData mDataDetails;
    /**
     * The group shown on this page. On the contact page it is also the first traveller's group,
     * and onActivityResult replaces it when row 0 is edited.
     */
    protected GroupList mGroupList;//当前界面对应的数据
    protected List<GroupList> mGroupLists;
    protected MyDialog myDialog;
    /**
     * Index of the last group that is neither other_traveller nor baby_traveller; reaching it
     * turns Next into Submit and marks the request as the final one.
     */
    protected int mLastIndex;// 最后一个模块的位置


    /**
     * Traveller counts read from the order's bus information; adult plus child sets the number of
     * traveller rows, and the baby count sets the number of baby rows.
     */
    protected int mAdultNum = 0;
    protected int mChildNum = 0;
    protected int mBabiesNum = 0;
    /**
     * Row last tapped in either list. onActivityResult uses it to pick which entry receives the
     * returned data, in the list chosen by the request code.
     */
    protected int mClickPosition = 0; // 列表的位置
    public final static int REQ_CODE = 3000; // 其他人员或者会员
    public final static int REQ_BABY_CODE = 4000;// 婴儿
    // 相册
    private final String PHOTO_EXTENSION = "jpg";
    /**
     * Absolute path of the photo file the camera was asked to write to. getImagePath falls back to
     * it because a capture with EXTRA_OUTPUT can return no data URI.
     */
    private String CAMER_PHOTO_PATH;
    /**
     * Image view and form field of the upload in progress; both are set in onClick(ImageView, ...)
     * and used when the upload response arrives.
     */
    private ImageView mSelectImage;
    private InfoList mInfoList;

    /**
     * Packs every input a step needs into the extras. The next step is created the same way, with
     * the updated order data and the next module name. The cast to Serializable throws
     * ClassCastException if the list implementation is not serializable.
     */
    public static Intent createIntent(Context cx, List<GroupList> groupLists, DayTourOrderDetailRespData reqData, String moudleName, boolean isEdit, int isFillIn) {
        Intent intent = new Intent(cx, DayTourFillInTravellerActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("groupLists", (Serializable) groupLists);
        data.putSerializable("keyData", reqData);
        data.putString("modelName", moudleName);
        data.putBoolean("isEdit", isEdit);
        data.putInt("isFillIn", isFillIn);
        intent.putExtras(data);
        return intent;
    }

    /**
     * Reads the extras written by createIntent. A missing intent or bundle leaves every field at
     * its default, so initViews returns early and the screen stays empty.
     */
    protected void getIntents() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        Bundle data = intent.getExtras();
        if (data == null)
            return;

        if (data.containsKey("groupLists")) {
            mGroupLists = (List<GroupList>) data.getSerializable("groupLists");
        }
        if (data.containsKey("modelName")) {
            mMouldName = data.getString("modelName");
        }

        // Without a module name, the page falls back to the first group's English name. With no
        // groups at all it uses "foreign_traveller", the contact page.
        if (TextUtils.isEmpty(mMouldName)) {
            mMouldName = "foreign_traveller";// 设置默认值
            if (mGroupLists != null && mGroupLists.size() > 0) {
                GroupList mGroupList = mGroupLists.get(0);
                if (mGroupList != null) {
                    mMouldName = mGroupList.getNameEn();
                }
            }
        }

        if (data.containsKey("isEdit"))
            isEdit = data.getBoolean("isEdit");

        if (data.containsKey("keyData"))
            mDataDetails = (DayTourOrderDetailRespData) data.getSerializable("keyData");
        if (data.containsKey("isFillIn")){//区别 完善信息和修改信息
            isFillIn = data.getInt("isFillIn");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_you_fill_in_traveller);
        mContext = this;

        // Registers this step so that CloseAll, called on the final step, can finish every open
        // step; onDestroy removes it again.
        TicketActivityUtils.getInstance().Add(this);
        getIntents();

        findViews();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TicketActivityUtils.getInstance().Remove(this);
    }

    /**
     * Binds views and listeners only. The two ListViewNoScroll lists share this activity as
     * item-click listener, and onItemClick tells them apart by view id.
     */
    protected void findViews() {

        myDialog = Dialog_U.loadingDialog(this);

        mTitleView = (CustomerTitleView) findViewById(R.id.riyouTravellerTitle);
        mTitleView.setRightImage(R.drawable.btn_customer_service_gray);
        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                startActivity(new Intent(mContext, XNActivity.class));
            }
        });

        mFirstTravellerLinear = (LinearLayout) findViewById(R.id.firstTravellerLinear);
        ListViewNoScroll travellerListView = (ListViewNoScroll) findViewById(R.id.riyouTravellerList);
        mTransferTravellerAdapter = new TransferTravellerAdapter(mContext);
        travellerListView.setAdapter(mTransferTravellerAdapter);
        travellerListView.setOnItemClickListener(this);

        mBabyTravellerLinear = findViewById(R.id.babyTravellerLinear);
        findViewById(R.id.select_baby_relativelayout).setOnClickListener(this);
        mTxtvBabyTip = (TextView) findViewById(R.id.tv_baby_tip);
        mBabyCountText = (TextView) findViewById(R.id.tv_babySelect);

        ListViewNoScroll babyListView = (ListViewNoScroll) findViewById(R.id.riyouroom_baby_list_listview);
        mBabyTravellerAdapter = new DayTourBabyAdapter(mContext);
        babyListView.setAdapter(mBabyTravellerAdapter);
        babyListView.setOnItemClickListener(this);

        mOtherInfoLinear = (LinearLayout) findViewById(R.id.riyouOtherInfoLinear);

        mBtnRiyouStepLinear = findViewById(R.id.btnRiyouStepLinear);
        mLastStep = (TextView) findViewById(R.id.btnRiYouLastStep);
        mLastStep.setOnClickListener(this);
        mNextStep = (TextView) findViewById(R.id.btnRiYouNextStep);
        mNextStep.setOnClickListener(this);
    }

    /**
     * Fills the screen for the current group. It returns early when the groups, the order details
     * or a matching module index are missing.
     */
    protected void initViews() {
        if (mGroupLists == null || mGroupLists.size() < 1 || mDataDetails == null) {
            return;
        }

        // The order's saved traveller map becomes the shared map in TicketActivityUtils, so every
        // later read and every write in sendRequest use the same map.
        Map<String, List<Map<String, String>>> travellerTicketInfo = mDataDetails.getTraveller_tour_info();
        if (travellerTicketInfo != null) {
            TicketActivityUtils.getInstance().setTravellerTicketInfo(travellerTicketInfo);
        }

        getMouldIndex();
        if (mIndexPager < 0 || mIndexPager >= mGroupLists.size()) {
            return;
        }

        initBtnView();
        mGroupList = mGroupLists.get(mIndexPager);
        if (mGroupList == null) {
            return;
        }
        String titleStr = mGroupList.getNameCn();
        mTitleView.setMiddleText(titleStr);

        // 成人数，儿童数，婴儿数
        String nameEn = mGroupList.getNameEn();
        BusInfo busInfo = mDataDetails.getBus_information();
        if (busInfo != null) {
            // The counts are parsed in the order baby, adult, child inside one try. If the adult
            // count is "x", the exception skips the child parse, so mChildNum stays 0.
            try {
                if (!TextUtils.isEmpty(busInfo.getBaby_count())) {
                    mBabiesNum = Integer.parseInt(busInfo.getBaby_count());
                }
                if (!TextUtils.isEmpty(busInfo.getAdult_count())) {
                    mAdultNum = Integer.parseInt(busInfo.getAdult_count());
                }
                if (!TextUtils.isEmpty(busInfo.getChild_count())) {
                    mChildNum = Integer.parseInt(busInfo.getChild_count());
                }
            } catch (Exception e) {
                Log_U.print(e.getMessage());
            }
        }
        // The contact page shows the traveller lists and hides the generic form; the baby
        // section's visibility is decided in initTraveller. Every other module shows only the
        // generic form.
        if ("foreign_traveller".equals(nameEn)) { // 联系人
            mFirstTravellerLinear.setVisibility(View.VISIBLE);
            mOtherInfoLinear.setVisibility(View.GONE);
            initTraveller();
        } else {
            mBabyTravellerLinear.setVisibility(View.GONE);
            mFirstTravellerLinear.setVisibility(View.GONE);
            mOtherInfoLinear.setVisibility(View.VISIBLE);
            initOtherInfo();
        }
    }

    /**
     * Builds one row per adult and child; for example 2 adults and 1 child give 3 rows. The baby
     * section appears only when the groups include a baby_traveller template.
     */
    protected void initTraveller() {
        updateTravellerList(mAdultNum + mChildNum);
        GroupList groupList = getBabyTraveller();
        if (groupList != null) {
            mBabyTravellerLinear.setVisibility(View.VISIBLE);
            mBabyCountText.setText(mBabiesNum + "人");
            updateBabyTravellerList(mBabiesNum);
        } else {
            mBabyTravellerLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 更新联系人数量列表
     *
     * @param travellerCount
     */
    protected void updateTravellerList(int travellerCount) {
        GroupList groupList = getOtherTraveller();
        // Without an other_traveller template only the contact row can exist, so a count of 3
        // becomes 1.
        if (groupList == null && travellerCount > 1) {
            travellerCount = 1;
        }

        if (mTransferTravellers == null) {
            mTransferTravellers = new ArrayList<>();
        }
        Map<String, List<Map<String, String>>> ticketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();

        int index = 0;
        int currentTravellerCount = mTransferTravellers.size();
        if (currentTravellerCount <= travellerCount) {
            for (int i = currentTravellerCount; i < travellerCount; i++) {
                TransferTraveller transferTraveller = new TransferTraveller();
                transferTraveller.setTravellerIndex(i);
                // Row 0 is the contact. It uses the page's own mGroupList rather than a copy, so
                // values filled in on this row are exactly what sendRequest serializes for
                // foreign_traveller, and it is prefilled from the first saved foreign_traveller
                // entry.
                if (i == 0) {
                    if (ticketInfo != null) {
                        List<Map<String, String>> infoMap = ticketInfo.get("foreign_traveller");
                        if (infoMap != null && infoMap.size() > 0) {
                            Map<String, String> traveller = infoMap.get(0);
                            transferTraveller.setTraveller(traveller);
                            transferTraveller.setTravellerName(traveller.get("cnname"));

                            List<InfoList> infoList = mGroupList.getList();
                            for (index = 0; index < infoList.size(); index++) {
                                InfoList data = infoList.get(index);
                                data.setReturnValue(traveller.get(data.getNameEn()));
                            }
                        }
                    }
                    transferTraveller.setGroupList(mGroupList);
                } else {
                    // A JSON round trip gives each extra traveller its own copy of the template,
                    // so the rows do not share InfoList values.
                    String json = Json_U.objToJsonStr(groupList);
                    GroupList otherGroup = Json_U.parseJsonToObj(json, GroupList.class);

                    if (ticketInfo != null) {
                        List<Map<String, String>> infoMap = ticketInfo.get("other_traveller");
                        // Row i reads saved other_traveller entry i-1 because row 0 is the
                        // contact; for example row 2 reads entry 1. Rows beyond the saved entries
                        // keep the blank template.
                        if (otherGroup != null && infoMap != null && infoMap.size() > 0 && (i - 1) < infoMap.size()) {
                            Map<String, String> traveller = infoMap.get(i - 1);
                            transferTraveller.setTraveller(traveller);
                            transferTraveller.setTravellerName(traveller.get("cnname"));

                            List<InfoList> infoList = otherGroup.getList();
                            for (index = 0; index < infoList.size(); index++) {
                                InfoList data = infoList.get(index);
                                data.setReturnValue(traveller.get(data.getNameEn()));
                            }
                        }
                    }
                    transferTraveller.setGroupList(otherGroup);
                }
                mTransferTravellers.add(transferTraveller);
            }
        }
        mTransferTravellerAdapter.setTravellers(mTransferTravellers, travellerCount);
    }

    /**
     * 更新婴儿数量列表
     *
     * @param travellerCount
     */
    protected void updateBabyTravellerList(int travellerCount) {
        GroupList groupList = getBabyTraveller();
        if (mBabyTravellers == null) {
            mBabyTravellers = new ArrayList<>();
        }
        Map<String, List<Map<String, String>>> ticketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();

        int index = 0;
        int currentTravellerCount = mBabyTravellers.size();
        // Entries are appended for a higher count, and entries beyond a lower count are removed,
        // so the size check in validateInfo matches the chosen count.
        if (currentTravellerCount <= travellerCount) {
            for (int i = currentTravellerCount; i < travellerCount; i++) {
                TransferTraveller transferTraveller = new TransferTraveller();
                transferTraveller.setTravellerIndex(i);

                // Each baby row gets its own JSON-copied template. Row i is prefilled from saved
                // baby_traveller entry i; with 2 rows and 1 saved baby, row 0 is prefilled and row
                // 1 is blank.
                String json = Json_U.objToJsonStr(groupList);
                GroupList babyGroup = Json_U.parseJsonToObj(json, GroupList.class);

                if (ticketInfo != null) {
                    List<Map<String, String>> infoMap = ticketInfo.get("baby_traveller");
                    if (babyGroup != null && infoMap != null && infoMap.size() > 0 && i < infoMap.size()) {
                        Map<String, String> traveller = infoMap.get(i);
                        transferTraveller.setTraveller(traveller);
                        transferTraveller.setTravellerName(traveller.get("cnname"));

                        List<InfoList> infoList = babyGroup.getList();
                        for (index = 0; index < infoList.size(); index++) {
                            InfoList data = infoList.get(index);
                            data.setReturnValue(traveller.get(data.getNameEn()));
                        }
                    }
                }
                transferTraveller.setGroupList(babyGroup);
                mBabyTravellers.add(transferTraveller);
            }
        } else {
            while (mBabyTravellers.size() > travellerCount) {
                mBabyTravellers.remove(mBabyTravellers.size() - 1);
            }
        }
        mBabyTravellerAdapter.setTravellers(mBabyTravellers, travellerCount);
    }

    @Nullable
    protected GroupList getOtherTraveller() {
        GroupList groupList;
        for (int i = 0; i < mGroupLists.size(); i++) {
            groupList = mGroupLists.get(i);
            if ("other_traveller".equals(groupList.getNameEn())) {
                return groupList;
            }
        }
        return null;
    }

    @Nullable
    protected GroupList getBabyTraveller() {
        GroupList groupList;
        for (int i = 0; i < mGroupLists.size(); i++) {
            groupList = mGroupLists.get(i);
            if ("baby_traveller".equals(groupList.getNameEn())) {
                return groupList;
            }
        }
        return null;
    }

    /**
     * Prefills the page's fields from the first saved entry under the page's English name, then
     * adds a TicketCustomView form bound to mGroupList. The form's image clicks come back to
     * onClick(ImageView, InfoList, int).
     */
    protected void initOtherInfo() {

        Map<String, List<Map<String, String>>> ticketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
        String nameEn = mGroupList.getNameEn();
        if (ticketInfo != null) {
            List<Map<String, String>> infoMap = ticketInfo.get(nameEn);
            if (infoMap != null && infoMap.size() > 0) {
                List<InfoList> infoList = mGroupList.getList();

                Map<String, String> traveller = infoMap.get(0);
                for (InfoList infoList2 : infoList) {
                    String returnValue = traveller.get(infoList2.getNameEn());
                    infoList2.setReturnValue(returnValue);
                }
            }
        }

        TicketCustomView ticketCustomView = new TicketCustomView(mContext);
        ticketCustomView.setUploadOnClick(this);
        ticketCustomView.setData(mGroupList, isEdit, true);
        mOtherInfoLinear.addView(ticketCustomView);
    }

    /**
     * 当前模块的位置 ,联系人 baby，成人，儿童的显示在联系人
     */
    protected void getMouldIndex() {
        // The first loop takes the first group whose name matches mMouldName; with no match
        // mIndexPager keeps its previous value. The second loop scans from the end for the last
        // group that gets its own page.
        int i;
        for (i = 0; i < mGroupLists.size(); i++) {
            GroupList groupList = mGroupLists.get(i);
            String nameEn = groupList.getNameEn();
            if (mMouldName.equals(nameEn)) {
                mIndexPager = i;
                break;
            }
        }

        for (i = mGroupLists.size() - 1; i >= 0; i--) {
            GroupList groupList = mGroupLists.get(i);
            if(groupList == null || "other_traveller".equals(groupList.getNameEn()) || "baby_traveller".equals(groupList.getNameEn()))
                continue;

            mLastIndex = i;
            break;
        }
    }

    // 获取下一个步骤模块
    protected String getNextMouldName() {
        // Looks only after the current index and skips the traveller and baby templates, since
        // they appear on the contact page. It returns "" when no later page exists.
        for (int i = mIndexPager + 1; i < mGroupLists.size(); i++) {
            GroupList groupList = mGroupLists.get(i);
            if(groupList == null){
                continue;
            }
            String nameEn = groupList.getNameEn();
            if("other_traveller".equals(nameEn) || "baby_traveller".equals(nameEn)) {
                continue;
            }
            LogUtils.Debug("Tag",nameEn);
            return nameEn;

        }

        return "";
    }

    /**
     * 前后操作
     */
    protected void initBtnView() {
        mLastStep.setClickable(true);
        mNextStep.setClickable(true);

        // The first page has nowhere to go back to, so Back is greyed out and not clickable.
        if (mIndexPager == 0) { // 第一个界面
            mLastStep.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_cccccc));
            mLastStep.setClickable(false);
        } else {
            mLastStep.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7744cc));
        }

        if (mIndexPager == mLastIndex) { // 最后一个界面
            mNextStep.setText(R.string.transfer_submit);
        } else {
            mNextStep.setText(R.string.transfer_save_next);
        }

        if (isEdit) { // 已经完整填写
            mBtnRiyouStepLinear.setVisibility(View.GONE);
        } else {
            mBtnRiyouStepLinear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRiYouLastStep: {
                onBackPressed();
                break;
            }
            case R.id.btnRiYouNextStep: {
                // With isEdit set, the data is already complete, so the step advances without
                // validating or posting. Otherwise it advances only from onResponse, after the
                // server confirms the save.
                if (isEdit) { // 已经完整填写，直接跳到下一个界面
                    intent2NextPager();
                } else {
                    // 判断信息是否已填
                    if (validateInfo()) { // 发起网络请求，判断是否提交数据成功 后进入下一个界面
                        sendRequest();
                    }
                }
                break;
            }
            case R.id.select_baby_relativelayout: // 修改婴儿数量
                if( ! isEdit)
                    changeBabyCount();
                break;
        }
    }

    /**
     * 必填验证
     * @return
     */
    protected boolean validateInfo() {
        GroupList groupList = mGroupLists.get(mIndexPager);
        if (groupList == null)
            return false;
        String nameEn = groupList.getNameEn();
        if ("foreign_traveller".equals(nameEn)) { // 联系人
            if (mTransferTravellers == null)
                return false;
            // The message is built as the prefix, then the 1-based row number, then the suffix;
            // for example, an incomplete second row reports number 2.
            int i, travellerCount = mTransferTravellers.size();
            for (i = 0; i < travellerCount; i++) {
                TransferTraveller transferTraveller = mTransferTravellers.get(i);
                String errorName = forGroupList(transferTraveller.getGroupList());
                if ( !TextUtils.isEmpty(errorName)) { // 当前旅客填写信息不全
                    String title = getString(R.string.transfer_fill_traveller_count) + (i+1) + getString(R.string.transfer_contacts);
                    Dialog_U.DialogTip(mContext, title);
                    return false;
                }
            }

            if (mBabyTravellers != null) {
                if (mBabyTravellers.size() != mBabiesNum) { // 填写婴儿数量与婴儿实际填写数量不一致
                    Dialog_U.DialogTip(mContext, getString(R.string.daytour_baby_tips));
                    return false;
                }

                for (i = 0; i < mBabyTravellers.size(); i++) {
                    TransferTraveller transferTraveller = mBabyTravellers.get(i);
                    String errorName = forGroupList(transferTraveller.getGroupList());
                    if ( !TextUtils.isEmpty(errorName)) { // 当前旅客填写信息不全
                        String title = getString(R.string.transfer_fill_traveller_count) + (i+1) + getString(R.string.transfer_contacts_baby);
                        Dialog_U.DialogTip(mContext, title);
                        return false;
                    }
                }
            }

        } else {
            // On a generic page the dialog names the Chinese label of the first required field
            // left empty.
            String errorName = forGroupList(mGroupList);
            if ( ! TextUtils.isEmpty(errorName)) { // 当前旅客填写信息不全
                Dialog_U.DialogTip(mContext, getString(R.string.transfer_please_fill) + errorName);
                return false;
            }
        }
        return true;
    }


    /**
     * 判断GroupList内数据是否填写
     * @param group
     * @return
     */
    protected String forGroupList(GroupList group) {
        if (group == null) return null;
        List<InfoList> infoList = group.getList();
        for (int i = 0; i < infoList.size(); i++) {
            InfoList info = infoList.get(i);
            if( TextUtils.isEmpty(info.getReturnValue()) ){  // 未填数据
                String isRequired = info.getIsRequired();
                if ("1".equals(isRequired)) // 1 是必填
                    return info.getNameCn();
            }
        }
        return null;
    }

    /**
     * The last page closes every registered step. Any other page starts a new instance for the
     * next module, and the Back button later returns to this one.
     */
    private void intent2NextPager(){
        if (mIndexPager == mLastIndex) {
            TicketActivityUtils.getInstance().CloseAll();
        }else{
            String nextMouldName = getNextMouldName();
            if (!TextUtils.isEmpty(nextMouldName)) {
                // 重新进入一个界面，先复制填入数据
                Map<String, List<Map<String, String>>> ticketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
                mDataDetails.setTraveller_tour_info(ticketInfo);
                // 重构成人、儿童、婴儿数量的对象
                BusInfo bus_information = new BusInfo();
                bus_information.setAdult_count(mAdultNum + "");
                bus_information.setChild_count(mChildNum + "");
                bus_information.setBaby_count(mBabiesNum + "");
                mDataDetails.setBus_information(bus_information);

                Intent intent = DayTourFillInTravellerActivity.createIntent(mContext, mGroupLists, mDataDetails, nextMouldName, isEdit,isFillIn);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the save request for this page from the order identifiers, the mode flags and the
     * shared traveller map, which is updated in place before it is sent.
     */
    protected void sendRequest() {

        myDialog.show();

        CreateSingleTicketTravellerRequestVo requestVo = new CreateSingleTicketTravellerRequestVo();
        CreateSingleTicketTravellerData data = new CreateSingleTicketTravellerData();
        data.setTrade_id(mDataDetails.getTrade_id());
        data.setProduct_id(mDataDetails.getProduct_id());
        data.setUse_date(mDataDetails.getUse_date());

        if (isFillIn == DAY_TOUR_FILL_IN){//完善信息
            data.setGreate_type("1");
            data.setStep_name(mMouldName);
        }

        // last_submit is set only on the final page; other pages leave it unset.
        if (mIndexPager == mLastIndex) {
            data.setLast_submit("1");
        }
        data.setBaby_count("" + mBabiesNum);

        String nameEn = mGroupList.getNameEn();
        Map<String, List<Map<String, String>>> ticketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
        if ("foreign_traveller".equals(nameEn)) { // 联系人
            int i;
            List<Map<String, String>> otherList = new ArrayList<>();
            int travellerId = 0;
            // Rows from index 1 onward are the extra travellers and get traveller_id 1, 2, … in
            // row order. Row 0 is written below, from mGroupList, under foreign_traveller.
            for (i = 1; i < mTransferTravellers.size(); i++) {
                TransferTraveller transferTraveller = mTransferTravellers.get(i);
                GroupList groupList = transferTraveller.getGroupList();
                List<InfoList> infoList = groupList.getList();

                Map<String, String> traveller = new HashMap<>();
                travellerId ++;
                traveller.put("traveller_id", travellerId+"");
                for (InfoList data2 : infoList) {
                    traveller.put(data2.getNameEn(), data2.getReturnValue());
                }
                otherList.add(traveller);
            }
            // Lists that come out empty are not written, so earlier entries under those keys stay
            // in the shared map.
            if (otherList.size() > 0) {
                ticketInfo.put("other_traveller", otherList);
            }

            if (mBabyTravellers != null) {
                List<Map<String, String>> babyTraveller = new ArrayList<>();
                travellerId = 0;
                for (i = 0; i < mBabyTravellers.size(); i++) {
                    TransferTraveller transferTraveller = mBabyTravellers.get(i);
                    GroupList babyGroupList = transferTraveller.getGroupList();
                    List<InfoList> infoList = babyGroupList.getList();

                    Map<String, String> traveller = new HashMap<>();
                    travellerId ++;
                    traveller.put("traveller_id", travellerId+"");
                    for (InfoList data2 : infoList) {
                        traveller.put(data2.getNameEn(), data2.getReturnValue());
                    }
                    babyTraveller.add(traveller);
                }
                if (babyTraveller.size() > 0) {
                    ticketInfo.put("baby_traveller", babyTraveller);
                }
            }
        }

        // Every page stores its own group as a one-entry list under its English name. On the
        // contact page this is the contact, because row 0 shares mGroupList.
        List<InfoList> infoList = mGroupList.getList();
        List<Map<String, String>> other_traveller = new ArrayList<>();
        Map<String, String> traveller = new HashMap<>();
        for (InfoList data2 : infoList) {
            traveller.put(data2.getNameEn(), data2.getReturnValue());
        }
        other_traveller.add(traveller);
        ticketInfo.put(nameEn, other_traveller);

        data.setTraveller_tour_info(ticketInfo);

        // The foreign contact's name and phone are copied into separate request fields from the
        // cnname and overseasphone keys of the first foreign_traveller entry.
        List<Map<String, String>> infoMap = ticketInfo.get("foreign_traveller");
        if (infoMap != null && infoMap.size() > 0) {
            Map<String, String> traveller3 = infoMap.get(0);
            data.setForeign_contact_name(traveller3.get("cnname"));
            data.setForeign_contact_tel(traveller3.get("overseasphone"));
        }
        requestVo.setData(data);
        HashMap<String, String> stringStringHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, requestVo);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, CreateSingleTicketTravellerResponseVo.class);
        mUpdateResponseImpl.startNetPost(Constants.CREATE_DAY_TOUR_TRAVELLER, stringStringHashMap);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        myDialog.dismiss();
        if (responseVo instanceof CreateSingleTicketTravellerResponseVo) {
            String isSave = "0";
            if (responseVo.getCode() == 100000 && responseVo instanceof CreateSingleTicketTravellerResponseVo) {
                CreateSingleTicketTravellerResponseVo data=(CreateSingleTicketTravellerResponseVo)responseVo;
                isSave = data.getData();
            }
            if ("1".equals(isSave)) {
                intent2NextPager();
            } else {
                Toast_U.showToast(mContext, getString(R.string.transfer_submit_data_filed));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        myDialog.dismiss();
        if (responseVo instanceof CreateSingleTicketTravellerResponseVo) {
            Toast_U.showToast(mContext, getString(R.string.transfer_submit_data_filed));
        }
    }

    /*
     * 婴儿的数量 0-10个
     */
    protected String[] numberArr = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    /**
     * 修改婴儿数量
     */
    protected void changeBabyCount() {
        final PopupWindowsView numpicker = WheelView_U.singleConditionPicker(this, "" + mBabiesNum, numberArr, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
        final WheelView mWheelView = (WheelView) numpicker.findViewById(R.id.element_picker_country_layout_wheelView);
        TopContent_U.setPopWindowTopLeftImageView(numpicker).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (numpicker != null && numpicker.isShowing()) {
                    numpicker.dismiss();
                }
            }

        });
        TopContent_U.setPopWindowTopRightImageView(numpicker).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming applies the chosen value; for example, going from 3 to 1 removes the
                // last two baby rows in updateBabyTravellerList.
                if (numpicker != null && numpicker.isShowing()) {
                    numpicker.dismiss();
                    try {
                        String countStr = mWheelView.getCurrentItemString();
                        if (!TextUtils.isEmpty(countStr)) {
                            mBabiesNum = Integer.parseInt(countStr);
                            mBabyCountText.setText(mBabiesNum + "人");
                            updateBabyTravellerList(mBabiesNum);
                        }
                    } catch (Exception e) {
                        Log_U.print(e.getMessage());
                    }
                }
            }
        });
        TopContent_U.setPopWindowTopCenterTitleTextView(numpicker, getString(R.string.choice_baby_count));
        numpicker.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.riyouTravellerList: {
                int size = mTransferTravellers.size();
                if (position >= 0 && position < size) {
                    TransferTraveller traveller = mTransferTravellers.get(position);
                    mClickPosition = position;
                    GroupList groupList = traveller.getGroupList();
                    Map<String, String> resultMap = traveller.getTraveller();
                    if (resultMap != null) {
                        Intent intent = NewJieSongJiRoomPassengerActivity.createIntent(this, getString(R.string.transfer_update_travell_info), groupList, isEdit);
                        startActivityForResult(intent, REQ_CODE);
                    } else {
                        Intent intent = JieSongJiRoomPassengerListActivity.createIntent(this, groupList, isEdit);
                        startActivityForResult(intent, REQ_CODE);
                    }
                }
                break;
            }
            case R.id.riyouroom_baby_list_listview: { // 婴儿数据
                int size = mBabyTravellers.size();
                if (position >= 0 && position < size) {
                    mClickPosition = position;
                    TransferTraveller traveller = mBabyTravellers.get(position);
                    GroupList groupList = traveller.getGroupList();
                    Map<String, String> resultMap = traveller.getTraveller();
                    if (resultMap != null) {
                        Intent intent = NewJieSongJiRoomPassengerActivity.createIntent(this, getString(R.string.transfer_update_travell_info), groupList, isEdit);
                        startActivityForResult(intent, REQ_BABY_CODE);
                    } else {
                        Intent intent = JieSongJiRoomPassengerListActivity.createIntent(this, groupList, isEdit);
                        startActivityForResult(intent, REQ_BABY_CODE);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE && data != null) {
            GroupList groupList = setTravellerData(mTransferTravellerAdapter, data, mAdultNum + mChildNum, mTransferTravellers);
            // Row 0 is the contact, so its returned group becomes the page group that sendRequest
            // serializes.
            if (mClickPosition == 0) {
                mGroupList = groupList;
            }

        } else if (requestCode == REQ_BABY_CODE && data != null) {
            setBabyTravellerData(mBabyTravellerAdapter, data, mBabiesNum, mBabyTravellers);
        }else if((requestCode == 100 || requestCode == 200) && resultCode == RESULT_OK){//图片
            String largePicFilePath = getImagePath(data);
            if (!TextUtils.isEmpty(largePicFilePath)) {
                // The upload name is "riyou", a 14-digit timestamp down to the second, and
                // ".jpeg", independent of the local file name.
                DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar calendar = Calendar.getInstance();
                String sTime = fmt.format(calendar.getTime());
                String picName = "riyou" + sTime + ".jpeg";
                // 上传图片到服务器再做处理
                uploadFile(picName, largePicFilePath);
            }
        }
    }

    /**
     * 设置传递过来的联系人的信息
     *
     * @param data
     * @param travellerCount
     * @return
     */
    protected GroupList setTravellerData(TransferTravellerAdapter adapter, Intent data, int travellerCount, List<TransferTraveller> transferTravellers) {
        GroupList resultGroupList = getTravellerGroupList(data, transferTravellers);
        adapter.setTravellers(transferTravellers, travellerCount);
        return resultGroupList;
    }

    protected GroupList setBabyTravellerData(DayTourBabyAdapter adapter, Intent data, int travellerCount, List<TransferTraveller> transferTravellers) {
        GroupList resultGroupList = getTravellerGroupList(data, transferTravellers);
        adapter.setTravellers(transferTravellers, travellerCount);
        return resultGroupList;
    }

    @Nullable
    private GroupList getTravellerGroupList(Intent data, List<TransferTraveller> mTransferTravellers) {
        Serializable dataObj = data.getSerializableExtra("jiesongjiroom_person_group_list");
        GroupList groupList = null;
        if (dataObj instanceof GroupList) {
            groupList = (GroupList) dataObj;
        }
        if (groupList != null) {
            List<InfoList> infoList = groupList.getList();
            if (infoList != null) {
                Map<String, String> resultMap = new HashMap<String, String>();
                for (InfoList data2 : infoList) {
                    if (data2 != null)
                        resultMap.put(data2.getNameEn(), data2.getReturnValue());
                }
                TransferTraveller transferTraveller = mTransferTravellers.get(mClickPosition);
                transferTraveller.setGroupList(groupList);
                transferTraveller.setTraveller(resultMap);
                transferTraveller.setTravellerName(resultMap.get("cnname"));
            }
        }
        return groupList;
    }

    @Override
    public void onClick(ImageView imageView, InfoList infoList,int requestCode) {
        mSelectImage = imageView;
        mInfoList = infoList;
        // 相机和相册
        if (100 == requestCode) {
            showTakePhoto(requestCode);
        } else if (200 == requestCode) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, requestCode);
        }
    }

    @Override
    public void onClickTransferService(String itemKey) {

    }

    /**
     * 拍照
     *
     * @param flag 请求码
     */
    protected void showTakePhoto(int flag) {
        // Names the file with a millisecond timestamp plus ".jpg" in the external storage root and
        // asks the camera to write there.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String filename = dateFormat.format(date);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + filename + "." + PHOTO_EXTENSION;
        // 兼容7.0
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    new File(Environment.getExternalStorageDirectory(), filename + "." + PHOTO_EXTENSION));
        }
        else {
            imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename + "." + PHOTO_EXTENSION));
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, flag);
    }

    protected String getImagePath(Intent data) {
        // A gallery pick's content URI is resolved to a file path. A capture without a data URI
        // uses CAMER_PHOTO_PATH when the SD card is available, and "" otherwise, which stops the
        // upload.
        String strName = "";
        if (data == null || data.getData() == null) {
            if (Environment_U.isSdCardEnable()) {
                strName = CAMER_PHOTO_PATH;
            }
        } else {
            Uri selectedImage = data.getData();
            strName = String_U.getRealFilePath(mContext, selectedImage);
        }
        return strName;
    }
    /*
     * 上传文件到服务器
     *
     * @param file_name 文件名
     *
     * @param file_path 文件路径
     */
    protected void uploadFile(String file_name, String file_path) {
        Bitmap bitmap = Bitmap_U.getImage(file_path);
        if (bitmap != null) {
            myDialog.show();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                IO_U.closeIO(stream);
            }
            // Base64.DEFAULT wraps lines every 76 characters; the encoded text is sent as it is.
            String fileStream = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
            mUploadFileRequestVo.setFileName(file_name);
            mUploadFileRequestVo.setFileStream(fileStream);
            mUploadFileRequestVo.setFileClassify("5");
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
            mUpdateResponseImpl.startNetPost(com.taldator.utils.Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        myDialog.dismiss();
        if (responseVo instanceof GetUploadFileResponseVo) {

            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {
                boolean isSuccess = Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError()) ? false : true;
                if (isSuccess) {
                    String img_url = mGetUploadFileResponseVo.getFilePath();
                    img_url = com.taldator.utils.Constants.RIYOU_UPLOAD_FILE_URL + img_url;
                    if (!TextUtils.isEmpty(img_url)) {
                        mInfoList.setReturnValue(img_url);
                        DataTransfer.getDataTransferInstance(this).requestImage(mSelectImage, img_url, R.drawable.ic_loading);
                    } else {
                        Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
                    }
                } else {
                    Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
                }
            } else {
                Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
            }

        }else {
            Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        myDialog.dismiss();
        Toast_U.showToast(this, getString(R.string.transfer_submit_image_filed));
    }
}
