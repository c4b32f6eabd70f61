/*
 * Drives one page of a multi-page ticket traveller form, where each page is one entry of a
 * template group list chosen by matching the passed template name against the groups' English
 * names. onCreate reads the intent extras, works out this page's index and the last submittable
 * index, then builds either transfer-service input rows, a list of traveller rows that open an
 * editor screen, or a generic TicketCustomView. Entered values live in InfoList return values or
 * in tagged EditText rows, and createTravellerTicketInfo folds them into the traveller-ticket-info
 * map returned by TicketActivityUtils.getInstance() before the page is posted. A success reply
 * starts the next page as a new instance of this activity; on the last page it calls CloseAll and
 * opens TicketHallActivity. A separate flow takes or picks a photo, uploads it as a Base64 JPEG
 * and stores the returned URL in the InfoList that asked for it.
 */
package com.taldator.main.activity.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.object.TicketContactsHolder;
import com.taldator.main.util.LogUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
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
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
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
 * The single-argument onResponse and onErrorResponse handle the traveller submit (they expect a
 * CreateSingleTicketTravellerResponseVo), while the overloads that also take a RequestVo handle
 * image uploads (they expect a GetUploadFileResponseVo); onClick(View) serves the step buttons,
 * and the UploadOnClick callbacks come from the TicketCustomView instances this page creates.
 */
public class TicketInfoWriteActivity extends FragmentActivity implements View.OnClickListener, ResponseListener, TicketCustomView.UploadOnClick, OnResponseListener {

    /**
     * Request code for TicketContactsInfoActivity; it must differ from 100 and 200, which
     * onActivityResult treats as camera and gallery results.
     */
    public static final int REQUEST_CODE_CONTACTS_EDIT = 300;
    /**
     * Values for mFillInOrUpdate; only TICKET_FILL_IN is ever tested, in createRequestVo, where it
     * sets greate_type to "1".
     */
    public static final int TICKET_FILL_IN = 1000;
    public static final int TICKET_UPDATE = 2000;

    protected LayoutInflater mInflate;
    /**
     * Set to this in onCreate and used wherever a Context or Activity is needed, including inside
     * anonymous listeners.
     */
    protected Activity mActivity;

    protected CustomerTitleView mTitleView;

    /**
     * Loading overlay, shown when a submit or upload starts and hidden again in each response and
     * error callback.
     */
    protected View mTicketInfoLoading;

    //主要加载显示区域
    protected LinearLayout mTicketDetailsLinear;

    //上一步,下一步
    protected View mBtnTicketStepLinear;
    protected TextView mLastStep;
    protected TextView mNextStep;

    //更新
    protected View mBtnTicketUpdate;

    //提示词
    protected TextView mTicketTitleTips;

    /**
     * Ordered template pages; a page's position in this list is its page index, and the same list
     * is forwarded unchanged to every following page.
     */
    protected List<GroupList> mTemplateGroupList;
    /**
     * Order data carried from page to page; intent2NextPager replaces its traveller info with the
     * current shared map before forwarding it.
     */
    protected GetTicketHallOrderDeTAIlResponseData mTicketDetailsData;

    /**
     * One holder per form block on this page, in creation order; on the traveller page a holder's
     * position equals the Integer tag of its row view.
     */
    protected List<TicketContactsHolder> mTicketContactsHolders;

    //控制每页的显示
    protected int mIndexPager=-1;
    //最后一个索引
    protected int mLastIndex;

    //联系人个数
    protected int mContactsCount;

    //填写与更新
    protected int mFillInOrUpdate=TICKET_FILL_IN;
    //是否可以更新
    protected boolean mCanUpdate;
    //模板名称
    protected String mMouldName="";

    /**
     * One-shot flag shared by all mirrored hotel inputs: set just before one row's text is copied
     * into its partner so the partner's watcher skips once instead of copying the text straight
     * back.
     */
    protected boolean changeEdit=false;

    /**
     * Numeric code 0 to 4 of the chosen transfer option, or -1 when the label is unknown;
     * createTravellerTicketInfo sends it as transfer_service_type.
     */
    protected int transferServiceType=-1;

    /**
     * Packs the page state under the keys getIntents reads back; intent2NextPager also uses it to
     * chain to the next page. The group list is cast to Serializable, so the caller must pass a
     * serializable List implementation such as ArrayList or the cast throws.
     */
    public static final Intent createIntent(Context context, List<GroupList> groupList, GetTicketHallOrderDeTAIlResponseData data, String mouldName, int contactsCount, boolean canUpdate, int fillInOrUpdate) {

        Intent intent = new Intent(context, TicketInfoWriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyGroupList", (Serializable) groupList);
        bundle.putSerializable("keyTicketData", data);
        bundle.putString("keyMouldName", mouldName);
        bundle.putInt("keyContactsCount", contactsCount);
        bundle.putBoolean("keyCanUpdate", canUpdate);
        bundle.putInt("keyFillInOrUpdate", fillInOrUpdate);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Each field is overwritten only when its key is present, so missing extras keep the field
     * defaults (fill-in mode, empty template name, no update).
     */
    private void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("keyGroupList")) {
                    mTemplateGroupList = (List<GroupList>) bundle.getSerializable("keyGroupList");
                }

                if (bundle.containsKey("keyMouldName")) {
                    mMouldName = bundle.getString("keyMouldName");
                }

                if (bundle.containsKey("keyTicketData")) {
                    mTicketDetailsData = (GetTicketHallOrderDeTAIlResponseData) bundle.getSerializable("keyTicketData");
                    if (mTicketDetailsData != null) {
                        String order_id = mTicketDetailsData.getOrder_id();
                        // An empty order_id is replaced by trade_id so later calls to getOrder_id,
                        // in the submit and in the TicketHallActivity intent, always read the same
                        // id.
                        if (TextUtils.isEmpty(order_id)) {
                            mTicketDetailsData.setOrder_id(mTicketDetailsData.getTrade_id());
                        }
                    }
                    Map<String, List<Map<String, String>>> traveller_ticket_info = mTicketDetailsData.getTraveller_ticket_info();
                    // The shared map is only replaced when the order data carries one; a null
                    // value leaves whatever the helper already held.
                    if (traveller_ticket_info != null) {
                        TicketActivityUtils.getInstance().setTravellerTicketInfo(traveller_ticket_info);
                    }
                }

                if (bundle.containsKey("keyContactsCount")) {
                    mContactsCount = bundle.getInt("keyContactsCount");
                }

                if (bundle.containsKey("keyCanUpdate")) {
                    mCanUpdate = bundle.getBoolean("keyCanUpdate", false);
                }

                if (bundle.containsKey("keyFillInOrUpdate")) {
                    mFillInOrUpdate = bundle.getInt("keyFillInOrUpdate", TICKET_FILL_IN);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Add in onCreate so the helper stops holding this page once it is
        // destroyed.
        TicketActivityUtils.getInstance().Remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_info_write);

        mActivity = this;

        // Registered before any early return below, so every created page is known to the helper
        // and is later removed in onDestroy.
        TicketActivityUtils.getInstance().Add(this);

        getIntents();

        // With no groups, or when the name matches none of them, the method returns after only
        // setting the layout, so no listeners or views are wired on that page.
        if (mTemplateGroupList == null || mTemplateGroupList.size() < 1) return;
        getMouldIndex();
        if (mIndexPager < 0 || mIndexPager >= mTemplateGroupList.size()) return;

        findViews();
        initBtnView();
        initShowView();
    }


    /***
     * 计算传入的模板位于第几个页面
     */
    protected void getMouldIndex() {
        // Example: groups [a, b, other_traveller] with mMouldName "b" give mIndexPager 1; the
        // backward scan skips other_traveller and stops at b, so mLastIndex is also 1 and this
        // page submits.
        int i;
        for (i = 0; i < mTemplateGroupList.size(); i++) {
            GroupList groupList = mTemplateGroupList.get(i);
            String nameEn = groupList.getNameEn();
            if (mMouldName.equals(nameEn)) {
                mIndexPager = i;
                break;
            }
        }

        // Scans from the end so the first group found that is not other_traveller is the last
        // submittable page; null entries are skipped.
        for (i = mTemplateGroupList.size() - 1; i >= 0; i--) {
            GroupList groupList = mTemplateGroupList.get(i);
            if (groupList == null) continue;
            String nameEn = groupList.getNameEn();
            if (!"other_traveller".equals(nameEn)) {
                mLastIndex = i;
                break;
            }
        }
    }

    protected void findViews() {

        mInflate = LayoutInflater.from(mActivity);

        mTicketInfoLoading = findViewById(R.id.ticketInfoLoading);
        // Hidden at start; sendRequestInfo and uploadFile show it while a request is in flight.
        mTicketInfoLoading.setVisibility(View.GONE);
        mTitleView = (CustomerTitleView) findViewById(R.id.ticketTemplateTitle);
        // Blank until initShowView sets the group's Chinese name, which it only does when that
        // name is non-empty.
        mTitleView.setMiddleText("");
        mTitleView.setRightImage(R.drawable.btn_customer_service_gray);
        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

                // The right header button opens XNActivity without passing any extras.
                Intent intent = new Intent(mActivity, XNActivity.class);
                startActivity(intent);
            }
        });

        mBtnTicketStepLinear = findViewById(R.id.btnTicketStepLinear);
        mBtnTicketStepLinear.setVisibility(View.VISIBLE);
        mLastStep = (TextView) findViewById(R.id.btnTicketLastStep);
        mNextStep = (TextView) findViewById(R.id.btnTicketNextStep);

        mLastStep.setOnClickListener(this);
        mNextStep.setOnClickListener(this);

        mBtnTicketUpdate = findViewById(R.id.btnTicketUpdate);
        // The update button is always hidden here; only the previous/next pair is used.
        mBtnTicketUpdate.setVisibility(View.GONE);

        mTicketDetailsLinear = (LinearLayout) findViewById(R.id.ticketDetailsLinear);
        mTicketTitleTips = (TextView) findViewById(R.id.ticketTips);
    }

    protected void initShowView() {

        // Chooses one of four layouts by the group's English name: transfer_service,
        // foreign_traveller, other_traveller (nothing built) or any other group.
        GroupList groupList = mTemplateGroupList.get(mIndexPager);

        String nameCn = groupList.getNameCn();
        if (!TextUtils.isEmpty(nameCn)) {
            mTitleView.setMiddleText(nameCn);
        }

        // Recreated on each call, so holders from an earlier build are dropped before new ones are
        // appended.
        mTicketContactsHolders=new ArrayList<TicketContactsHolder>();

        String nameEn = groupList.getNameEn();
        Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();

        if("transfer_service".equals(nameEn)){
            String keyType="";

            // Reads the saved first transfer_service entry; its numeric transfer_service_type code
            // is turned into the matching option label and written as every InfoList's return
            // value. Example: code "3" gives the label "含接送,往返酒店不同", which setTransferServiceData
            // later maps back to 3. An unknown or missing code leaves keyType empty.
            List<Map<String, String>> transfer_service = TicketActivityUtils.getInstance().getTravellerTicketInfo().get("transfer_service");
            if(transfer_service!=null&&transfer_service.size()>0){
                Map<String, String> stringStringMap = transfer_service.get(0);
                if(stringStringMap!=null){
                    String transfer_service_type = stringStringMap.get("transfer_service_type");
                    if(!TextUtils.isEmpty(transfer_service_type)){
                        List<InfoList> list = groupList.getList();
                        // The switch sits inside the loop, but it depends only on the code, so
                        // each InfoList in the group receives the same label.
                        for(InfoList infoList:list){
                            switch (transfer_service_type){
                                case "0":
                                    keyType="自行往返";
                                    break;
                                case "1":
                                    keyType="只含接";
                                    break;
                                case "2":
                                    keyType="只含送";
                                    break;
                                case "3":
                                    keyType="含接送,往返酒店不同";
                                    break;
                                case "4":
                                    keyType="含接送,往返酒店相同";
                                    break;
                            }
                            infoList.setReturnValue(keyType);
                        }
                    }
                }

            }

            // The holder is added with TYPE_transfer_service so validateInfo checks the tagged
            // hotel rows instead of the InfoList required flags.
            converTicketHolder(groupList, TicketContactsHolder.TYPE_transfer_service,mTravellerTicketInfo);

            // This activity is passed as the UploadOnClick listener, so the custom view's
            // callbacks arrive in onClick(ImageView, ...) and onClickTransferService.
            TicketCustomView ticketCustomView = new TicketCustomView(mActivity, groupList,TicketInfoWriteActivity.this,mCanUpdate);
            mTicketDetailsLinear.addView(ticketCustomView);

            // Adds the hotel input rows for the saved option after the custom view, so they appear
            // below it; an empty label adds none and sets transferServiceType to -1.
            setTransferServiceData(keyType, mInflate);
        }else if ("foreign_traveller".equals(nameEn)) {

            // Template for rows 1 onward; when there is no other_traveller group, only row 0 is
            // built.
            GroupList groupListOther = getOtherTraveller();

            for (int i = 0; i < mContactsCount; i++) {
                if (i == 0) {
                    // Row 0 is filled from the first saved foreign_traveller entry; here a key
                    // missing from that entry sets the return value to null.
                    List<Map<String, String>> foreign_traveller = mTravellerTicketInfo.get("foreign_traveller");
                    if (foreign_traveller != null && foreign_traveller.size() > 0) {
                        List<InfoList> list = groupList.getList();
                        Map<String, String> stringStringMap = foreign_traveller.get(0);
                        for (InfoList infoList : list) {
                            String value = stringStringMap.get(infoList.getNameEn());
                            infoList.setReturnValue(value);
                        }
                    }
                    converTicketHolder(groupList, TicketContactsHolder.TYPE_foreign_traveller,mTravellerTicketInfo);

                } else {
                    if (groupListOther != null) {
                        // A JSON round trip gives each extra row its own GroupList and InfoList
                        // objects, so filling one row does not change the shared template or the
                        // other rows.
                        String objToJsonStr = Json_U.objToJsonStr(groupListOther);
                        GroupList groupList1 = Json_U.parseJsonToObj(objToJsonStr, GroupList.class);
                        List<Map<String, String>> foreign_traveller = mTravellerTicketInfo.get("other_traveller");
                        if (foreign_traveller != null && foreign_traveller.size() > 0) {
                            // Row i reads saved other_traveller entry i-1. Example: mContactsCount
                            // 3 fills row 1 from entry 0 and row 2 from entry 1; with only one
                            // saved entry, row 2 stays blank.
                            if (i - 1 >= 0 && i - 1 < foreign_traveller.size()) {
                                List<InfoList> list = groupList1.getList();
                                Map<String, String> stringStringMap = foreign_traveller.get(i - 1);
                                for (InfoList infoList : list) {
                                    String value = stringStringMap.get(infoList.getNameEn());
                                    // Unlike row 0, empty values are skipped and kept values are
                                    // trimmed before being stored.
                                    if (!TextUtils.isEmpty(value)) {
                                        value = value.trim();
                                        infoList.setReturnValue(value);
                                    }
                                }
                            }
                        }
                        converTicketHolder(groupList1, TicketContactsHolder.TYPE_other_traveller,mTravellerTicketInfo);
                    }
                }
            }


            // Called once, after all holders exist, because it builds one clickable row per
            // holder.
            initContactsViewData();

        } else if ("other_traveller".equals(nameEn)) {
            // Nothing is built for the other_traveller group itself; getNextMouldName never
            // returns it, so only an outside caller passing that name reaches this page, which
            // then stays empty.
            return;
        }else{
            // A generic group is prefilled from the first saved entry stored under its own English
            // name.
            List<Map<String, String>> foreign_traveller = mTravellerTicketInfo.get(nameEn);
            if (foreign_traveller != null && foreign_traveller.size() > 0) {
                List<InfoList> list = groupList.getList();
                Map<String, String> stringStringMap = foreign_traveller.get(0);
                for (InfoList infoList : list) {
                    String value = stringStringMap.get(infoList.getNameEn());
                    infoList.setReturnValue(value);
                }
            }
            converTicketHolder(groupList, TicketContactsHolder.TYPE_other_TYPE,mTravellerTicketInfo);

            TicketCustomView ticketCustomView = new TicketCustomView(mActivity, groupList,TicketInfoWriteActivity.this,mCanUpdate);
            mTicketDetailsLinear.addView(ticketCustomView);
        }
    }

    @Nullable
    protected GroupList getOtherTraveller() {
        for(int i=0;i<mTemplateGroupList.size();i++){
            GroupList groupList1 = mTemplateGroupList.get(i);
            if("other_traveller".equals(groupList1.getNameEn())){
                return groupList1;
            }
        }
        return null;
    }

    /**
     * Wraps a group in a holder with its type and English name, attaches the saved list stored
     * under that name when one exists, and appends it; the order of calls fixes each holder's
     * index and so the row tag it gets later.
     */
    protected void converTicketHolder(GroupList groupList, int type,Map<String, List<Map<String, String>>> traveller_ticket_info) {
        TicketContactsHolder ticketContactsHolder = new TicketContactsHolder();
        ticketContactsHolder.setType(type);
        ticketContactsHolder.setNameEn(groupList.getNameEn());

        if(traveller_ticket_info!=null){
            if(traveller_ticket_info.get(groupList.getNameEn())!=null){
                ticketContactsHolder.setData(traveller_ticket_info.get(groupList.getNameEn()));
            }
        }
        ticketContactsHolder.setGroupList(groupList);
        mTicketContactsHolders.add(ticketContactsHolder);
    }

    /**
     * The tip view goes in first and carries no tag; each following row gets the Integer tag i,
     * which is also written into holder i so onActivityResult can find the row an edited holder
     * belongs to.
     */
    protected void initContactsViewData(){
        View tipView=mInflate.inflate(R.layout.layout_contacts_tip_view,mTicketDetailsLinear,false);
        mTicketDetailsLinear.addView(tipView);

        for(int i=0;i<mTicketContactsHolders.size();i++){
            View ticketContactsInfoView=mInflate.inflate(R.layout.ticket_contacts_view,mTicketDetailsLinear,false);
            TicketContactsHolder ticketContactsHolder=mTicketContactsHolders.get(i);
            setContactsData(ticketContactsInfoView,i,ticketContactsHolder.getGroupList());

            ticketContactsHolder.setTag(i);
            ticketContactsInfoView.setTag(i);

            final int finalI=i;
            ticketContactsInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is looked up at click time rather than captured, so a holder
                    // replaced by onActivityResult is the one sent to the editor on the next tap.
                    TicketContactsHolder ticketContactsHolder=mTicketContactsHolders.get(finalI);
                    Intent intent= TicketContactsInfoActivity.createIntent(mActivity,ticketContactsHolder,mCanUpdate);
                    startActivityForResult(intent, REQUEST_CODE_CONTACTS_EDIT);
                }
            });

            mTicketDetailsLinear.addView(ticketContactsInfoView);
        }
    }

    /**
     * The default marker shows only on the first row; the details text is the return value of the
     * group's cnname field, or empty when the group has no such field.
     */
    protected void setContactsData(View ticketContactsInfoView,int index,GroupList groupList) {
        TextView contactsTits= (TextView) ticketContactsInfoView.findViewById(R.id.contactsTits);
        TextView contactsTitsDefout= (TextView) ticketContactsInfoView.findViewById(R.id.contactsTitsDefout);
        TextView contactsDetails= (TextView) ticketContactsInfoView.findViewById(R.id.contactsDetails);

        if(index==0){
            contactsTitsDefout.setVisibility(View.VISIBLE);
        }else{
            contactsTitsDefout.setVisibility(View.GONE);
        }

        // Rows are numbered from 1, so index 0 shows as the first traveller.
        contactsTits.setText("第"+(index+1)+"位出行人:");
        contactsDetails.setText("");
        if(groupList!=null){
            List<InfoList> list = groupList.getList();
            for(int i=0;i<list.size();i++){
                InfoList infoList = list.get(i);
                if(infoList!=null){
                    if("cnname".equals(infoList.getNameEn())){
                        contactsDetails.setText(infoList.getReturnValue());
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The edit result is used whenever data is non-null; resultCode is not checked on this
        // path.
        if (requestCode == REQUEST_CODE_CONTACTS_EDIT) {
            //刷新数据
            if(data!=null){
                // The editor returns the edited holder; its tag names the row. The loop counts
                // only tagged children, so the untagged tip view is skipped and index ends as the
                // holder's position. Example: children [tip, row0, row1] with tag 1: tip skipped,
                // row0 raises index to 1, row1 matches, holder 1 is replaced and row1 is redrawn
                // with index 1.
                TicketContactsHolder mTemplateGroupList= (TicketContactsHolder) data.getSerializableExtra("keyGroupList");
                View childAt = null;
                int index=0;
                int childCount=mTicketDetailsLinear.getChildCount();
                for(int i=0;i<childCount;i++){
                    childAt=mTicketDetailsLinear.getChildAt(i);
                    if(childAt!=null){
                        Object tag = childAt.getTag();
                        if(tag!=null){
                            int tagIndex = (int) tag;
                            if(tagIndex==mTemplateGroupList.getTag()){
                                mTicketContactsHolders.set(index,mTemplateGroupList);
                                break;
                            }
                            index++;
                        }
                    }
                }

                if(childAt!=null){
                    setContactsData(childAt,index,mTemplateGroupList.getGroupList());
                }

            }
        } else if ((requestCode == 100 || requestCode == 200) && resultCode == RESULT_OK) {

            //Select image to be upload
            String strName = getImagePath(data);


            if (!TextUtils.isEmpty(strName)) {
                //Image naming
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar calendar = Calendar.getInstance();
                String imageName = df.format(calendar.getTime());

                String fileName = "ticket" + imageName + ".jpeg";
                uploadFile(fileName, strName);
            }


        }
    }

    /**
     * Both buttons are made clickable first because each page is a fresh activity; the first page
     * then greys out and disables the back button, and the last submittable page labels the next
     * button as submit.
     */
    protected void initBtnView(){

        mLastStep.setClickable(true);
        mNextStep.setClickable(true);

        if(mIndexPager==0){
            mLastStep.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.black_cccccc));
            mLastStep.setClickable(false);
        }else{
            mLastStep.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.color_7744cc));
        }

        if(mIndexPager==mLastIndex){
            mNextStep.setText("提交");
        }else{
            mNextStep.setText("保存并下一步");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishing returns to the previous page, because intent2NextPager starts each next
            // page without finishing the current one.
            case R.id.btnTicketLastStep:
                mActivity.finish();
                break;
            case R.id.btnTicketNextStep:
                // In update mode nothing is validated or sent; the flow just moves on with the
                // data already held.
                if(mCanUpdate){
                    //不做任何修改
                    intent2NextPager();
                    return;
                }
                if(validateInfo()){
                    sendRequestInfo();
                }
                break;
            default:break;
        }
    }

    /**
     * On the last page every registered page is closed through the helper and the hall screen
     * opens for the order; otherwise the next page is started with the current shared map copied
     * into the order data, so its getIntents seeds the helper with it. When no next name exists,
     * nothing happens.
     */
    private void intent2NextPager() {
        if(mIndexPager==mLastIndex){
            TicketActivityUtils.getInstance().CloseAll();
            Intent intent = TicketHallActivity.createIntent(TicketInfoWriteActivity.this, mTicketDetailsData.getOrder_id());
            startActivity(intent);
        }else{
            String nextMouldName = getNextMouldName();
            if(!TextUtils.isEmpty(nextMouldName)){

                Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
                mTicketDetailsData.setTraveller_ticket_info(mTravellerTicketInfo);

                Intent intent= createIntent(mActivity,mTemplateGroupList,mTicketDetailsData,nextMouldName, mContactsCount, mCanUpdate,mFillInOrUpdate);
                startActivity(intent);
            }
        }
    }

    /**
     * Stops at the first problem and shows one toast: for the transfer holder every visible hotel
     * row must be non-empty; for other holders the first required field without a value is
     * reported, by row number for traveller holders and by field name for the rest.
     */
    protected boolean validateInfo(){
        for(int i=0;i<mTicketContactsHolders.size();i++){
            TicketContactsHolder ticketContactsHolder = mTicketContactsHolders.get(i);
            int type=ticketContactsHolder.getType();

            if(type==TicketContactsHolder.TYPE_transfer_service){
                int childCount=mTicketDetailsLinear.getChildCount();
                for(int m=0;m<childCount;m++){
                    View childAt=mTicketDetailsLinear.getChildAt(m);
                    if(childAt!=null){
                        String tag = (String) childAt.getTag();
                        if(viewIsTransferService(tag)){
                            EditText value= (EditText) childAt.findViewById(R.id.value);
                            String string = value.getText().toString();
                            if(TextUtils.isEmpty(string)){
                                Toast_U.showToast(mActivity,"请完善接送服务");
                                return false;
                            }
                        }
                    }
                }
            }else{
                // forGroupList returns null when everything required is filled, so a non-empty
                // result always means a missing field.
                String forGroupList = forGroupList(ticketContactsHolder);
                if (type == TicketContactsHolder.TYPE_foreign_traveller||type ==TicketContactsHolder.TYPE_other_traveller ) {
                    if(!TextUtils.isEmpty(forGroupList)){
                        // Holder i is shown as traveller i+1, matching the numbering in
                        // setContactsData.
                        Toast_U.showToast(mActivity,"请完善第"+(i+1)+"联系人");
                        return false;
                    }
                } else {
                    if(!TextUtils.isEmpty(forGroupList)){
                        Toast_U.showToast(mActivity,"请填写"+forGroupList);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the Chinese name of the first field flagged "1" as required whose return value is
     * empty, or null when the group is null or all required fields are set.
     */
    protected String forGroupList(TicketContactsHolder ticketContactsHolder) {
        GroupList groupList = ticketContactsHolder.getGroupList();
        if (groupList != null) {
            List<InfoList> list = groupList.getList();
            for (int k = 0; k < list.size(); k++) {
                InfoList infoList = list.get(k);
                if (infoList.getIsRequired().equals("1")) {
                    String returnValue = infoList.getReturnValue();
                    if (TextUtils.isEmpty(returnValue)) {
                        return infoList.getNameCn();
                    }
                }
            }
        }
        return null;
    }

    /**
     * createRequestVo also writes this page's values into the shared map, so the map is current
     * even before the reply arrives.
     */
    protected void sendRequestInfo(){
        mTicketInfoLoading.setVisibility(View.VISIBLE);

        // The request is posted to the single-ticket traveller endpoint and its reply comes back
        // in onResponse(ResponseVo).
        RequestVo requestVo= createRequestVo();
        HashMap<String, String> stringStringHashMap = URL_U.assemURLPlusStringAppKeyPostData(mActivity, requestVo);
        UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mActivity, this, CreateSingleTicketTravellerResponseVo.class);
        mUpdateResponseImpl.startNetPost(Constants.CTRATESINGLETICKETTRAVELLER, stringStringHashMap);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        mTicketInfoLoading.setVisibility(View.GONE);
        if(responseVo.getCode()==100000){
            if(responseVo instanceof CreateSingleTicketTravellerResponseVo){
                String data = ((CreateSingleTicketTravellerResponseVo) responseVo).getData();
                if("1".equals(data)){
                    intent2NextPager();
                }else{
                    Toast_U.showToast(mActivity,"上传数据失败");
                }
            }else{
                Toast_U.showToast(mActivity,"上传数据失败");
            }
        }else{
            Toast_U.showToast(mActivity,"上传数据失败");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
        mTicketInfoLoading.setVisibility(View.GONE);
        Toast_U.showToast(mActivity,"上传数据失败");
    }

    /***
     *
     * @return 下一个页面的模板名称
     */
    protected String getNextMouldName(){
        // Returns the first non-null group after this page that is not other_traveller, or an
        // empty string when none follows. Example: [a, foreign_traveller, other_traveller, b] at
        // index 1 returns "b".
        for(int i=mIndexPager+1;i<mTemplateGroupList.size();i++){
            GroupList groupList = mTemplateGroupList.get(i);
            if(groupList!=null){
                String nameEn = groupList.getNameEn();
                if ("other_traveller".equals(nameEn)) continue;
                LogUtils.Debug("Tag", nameEn);
                return nameEn;
            }
        }
        return "";
    }

    /**
     * greate_type "1" is set only in fill-in mode and last_submit "1" only on the last submittable
     * page; otherwise both are left unset.
     */
    protected RequestVo createRequestVo(){
        CreateSingleTicketTravellerRequestVo requestVo=new CreateSingleTicketTravellerRequestVo();
        CreateSingleTicketTravellerData data=new CreateSingleTicketTravellerData();
        data.setOrder_id(mTicketDetailsData.getOrder_id());
        data.setUse_date(mTicketDetailsData.getUse_date());

        if(mFillInOrUpdate==TICKET_FILL_IN){
            data.setGreate_type("1");
        }
        if(mIndexPager==mLastIndex){
            data.setLast_submit("1");
        }

        // Must run before the map is read below, because it is what copies this page's inputs into
        // that map.
        createTravellerTicketInfo();
        Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();
        data.setTraveller_ticket_info(mTravellerTicketInfo);
        requestVo.setData(data);
        return requestVo;
    }

    /**
     * 将当前页面填写的内容写入 traveller_ticket_info, key 为模板的英文名称
     */
    protected void createTravellerTicketInfo() {
        // Collects every other_traveller holder into one list so they replace the saved list
        // together.
        List<Map<String, String>> mapsListOther=new ArrayList<>();
        // Traveller ids start at 1 and follow holder order. Example: a foreign_traveller page with
        // three holders stores one foreign_traveller entry and other_traveller entries with
        // traveller_id 1 and 2.
        int person=1;

        Map<String, List<Map<String, String>>> mTravellerTicketInfo = TicketActivityUtils.getInstance().getTravellerTicketInfo();

        for (int i = 0; i < mTicketContactsHolders.size(); i++) {
            TicketContactsHolder ticketContactsHolder = mTicketContactsHolders.get(i);
            GroupList groupList = ticketContactsHolder.getGroupList();
            List<InfoList> list = groupList.getList();
            String nameEn = groupList.getNameEn();

            // All eight hotel keys start as null, then each visible tagged row overwrites its own
            // key; an option that shows only pick rows therefore sends the four send keys as null.
            if("transfer_service".equals(nameEn)){
                Map<String,String> nextMap=new HashMap<>();
                nextMap.put("transfer_service_type",String.valueOf(transferServiceType));
                nextMap.put("pick_human_hotel_cn",null);
                nextMap.put("pick_human_hotel_en",null);
                nextMap.put("pick_human_hotel_address",null);
                nextMap.put("pick_human_hotel_phone",null);
                nextMap.put("send_human_hotel_cn",null);
                nextMap.put("send_human_hotel_en",null);
                nextMap.put("send_human_hotel_address",null);
                nextMap.put("send_human_hotel_phone",null);
                int childCount=mTicketDetailsLinear.getChildCount();
                for(int m=0;m<childCount;m++){
                    View childAt=mTicketDetailsLinear.getChildAt(m);
                    // Every child is assumed to carry a String or null tag; only the eight hotel
                    // tags pass viewIsTransferService.
                    String tag = (String) childAt.getTag();
                    if(viewIsTransferService(tag)){
                        EditText value= (EditText) childAt.findViewById(R.id.value);
                        String string = value.getText().toString();
                        nextMap.put(tag,string);
                    }
                }
                List<Map<String, String>> mapsList=new ArrayList<>();
                mapsList.add(nextMap);
                mTravellerTicketInfo.put("transfer_service",mapsList);
            }else if ("other_traveller".equals(nameEn)) {
                HashMap<String, String> nextMap=new HashMap<>();
                nextMap.put("traveller_id",person+"");
                person++;

                for (int k = 0; k < list.size(); k++) {
                    InfoList infoList = list.get(k);

                    nextMap.put(infoList.getNameEn(), infoList.getReturnValue());
                }
                mapsListOther.add(nextMap);
            } else {
                    List<Map<String, String>> mapsList=new ArrayList<>();
                    HashMap<String, String> nextMap=new HashMap<>();
                    for (int k = 0; k < list.size(); k++) {
                        InfoList infoList = list.get(k);
                        nextMap.put(infoList.getNameEn(), infoList.getReturnValue());
                    }
                    mapsList.add(nextMap);
                    mTravellerTicketInfo.put(nameEn,mapsList);
            }
        }
        // The saved other_traveller list is replaced only when this page built at least one such
        // holder; pages without them leave it as it was.
        if(mapsListOther.size()>0){
            mTravellerTicketInfo.put("other_traveller",mapsListOther);
        }
    }


/////////////////////////////////////////////////////////////////上传图片
    private ImageView mSelectImage;
    /**
     * The field and image that started the current pick; set on each tap and read when the upload
     * reply arrives, so a second tap before the reply changes which field receives the URL.
     */
    private InfoList mInfoList;
    @Override
    public void onClick(ImageView imageView, InfoList infoList, int index) {

        mSelectImage = imageView;
        mInfoList = infoList;
        /**
         * Requestcode is the default setting
         * 100 is the requestcode using the photo taking function;
         * 200 is the requestcode using the image selecting function;
         */
        if (100 == index) {

            // Any index other than 100 or 200 is ignored.
            showTakePhoto(index);

        } else if (200 == index) {

            Intent intentPhoto = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentPhoto, index);
        }
    }

    /**
     * Iterating from childCount down lets views be removed without shifting the positions still to
     * be visited; getChildAt(childCount) returns null and is skipped. The new rows for the chosen
     * option are then added at the end.
     */
    @Override
    public void onClickTransferService(String typeStr) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        int childCount = mTicketDetailsLinear.getChildCount();
        for(int i=childCount;i>=0;i--){
            View childAt = mTicketDetailsLinear.getChildAt(i);
            if(childAt!=null){
                String tag = (String) childAt.getTag();
                if(viewIsTransferService(tag)){
                    mTicketDetailsLinear.removeView(childAt);
                }
            }
        }

        setTransferServiceData(typeStr, inflater);
    }

    /**
     * Maps the option label to its code and adds pick rows, send rows or both, each prefilled from
     * the saved first transfer_service entry; the label coded 0 adds no rows, and an unknown label
     * sets -1 and adds none.
     */
    private void setTransferServiceData(String typeStr, LayoutInflater inflater) {
        List<Map<String, String>> transfer_service_type = TicketActivityUtils.getInstance().getTravellerTicketInfo().get("transfer_service");
        switch (typeStr) {
            case "自行往返":
                transferServiceType = 0;
                break;
            case "只含接":
                transferServiceType = 1;
                createTransferServiceJie(transfer_service_type, inflater, mTicketDetailsLinear, "只含接");
                break;
            case "只含送":
                transferServiceType = 2;
                createTransferServiceSong(transfer_service_type, inflater, mTicketDetailsLinear, "只含送");
                break;
            case "含接送,往返酒店不同":
                transferServiceType = 3;
                createTransferServiceJie(transfer_service_type, inflater, mTicketDetailsLinear, "含接送,往返酒店不同");
                createTransferServiceSong(transfer_service_type, inflater, mTicketDetailsLinear, "含接送,往返酒店不同");
                break;
            case "含接送,往返酒店相同":
                transferServiceType = 4;
                createTransferServiceJie(transfer_service_type, inflater, mTicketDetailsLinear, "含接送,往返酒店相同");
                createTransferServiceSong(transfer_service_type, inflater, mTicketDetailsLinear, "含接送,往返酒店相同");
                break;
            default:
                transferServiceType = -1;
                break;
        }
    }

    /**
     * A null tag returns false, as do the Integer tags of traveller rows, since String.equals only
     * matches strings.
     */
    private boolean viewIsTransferService(String tag) {
        return "pick_human_hotel_cn".equals(tag) || "pick_human_hotel_en".equals(tag) ||
                "pick_human_hotel_address".equals(tag) || "pick_human_hotel_phone".equals(tag) ||
                "send_human_hotel_cn".equals(tag) || "send_human_hotel_en".equals(tag) ||
                "send_human_hotel_address".equals(tag) || "send_human_hotel_phone".equals(tag)
                ;
    }

    /****
     * type="含接送,往返酒店相同"时，变化数据
     * @param textValue textValue是数据源
     * @param inflater
     * @param linearLayout
     * @param type="含接送,往返酒店相同"
     */
    private void createTransferServiceJie(List<Map<String, String>> textValue,LayoutInflater inflater, LinearLayout linearLayout,final String type) {
        for(int i=0;i<4;i++){
            final View view = inflater.inflate(R.layout.ticket_type_input, linearLayout, false);
            TextView name= (TextView) view.findViewById(R.id.name);
            final EditText editText= (EditText) view.findViewById(R.id.value);
            ImageView image= (ImageView) view.findViewById(R.id.image);

            image.setVisibility(View.GONE);

            // The watcher is attached before the prefill below, so the prefilled text also reaches
            // afterTextChanged.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A change caused by the partner row's mirror copy is consumed here and the
                    // flag is cleared, so text is not bounced back and forth.
                    if(changeEdit){
                        changeEdit=false;
                        return;
                    }
                    // Only in the same-hotel option is each pick value copied into its send
                    // counterpart. Example: typing in pick_human_hotel_address gives k 2, so the
                    // key is send_human_hotel_address, and that row's text is set.
                    if ("含接送,往返酒店相同".equals(type)) {
                        String  tag = (String) view.getTag();
                        String key="";
                        int k=-1;
                        switch (tag){
                            case "pick_human_hotel_cn": k=0;
                                break;
                            case "pick_human_hotel_en": k=1;
                                break;
                            case "pick_human_hotel_address": k=2;
                                break;
                            case "pick_human_hotel_phone": k=3;
                                break;
                        }
                        switch (k){
                            case 0: key="send_human_hotel_cn";
                                break;
                            case 1: key="send_human_hotel_en";
                                break;
                            case 2: key="send_human_hotel_address";
                                break;
                            case 3: key="send_human_hotel_phone";
                                break;
                        }

                        int childCount = mTicketDetailsLinear.getChildCount();
                        // Pick rows are built before send rows, so during this method's own
                        // prefill no send row exists yet and nothing is copied.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = mTicketDetailsLinear.getChildAt(i);
                            String tt = (String) childAt.getTag();
                            if (key.equals(tt)) {
                                changeEdit = true;
                                EditText value = (EditText) childAt.findViewById(R.id.value);
                                value.setText(s.toString());
                                break;
                            }
                        }
                    }
                }
            });

            // Values come only from the first saved transfer_service entry.
            Map<String, String> stringStringMap = null;
            if (textValue != null && textValue.size() > 0) {
                stringStringMap = textValue.get(0);
            }

            switch (i){
                case 0:
                    view.setTag("pick_human_hotel_cn");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("pick_human_hotel_cn"))){
                            editText.setText(stringStringMap.get("pick_human_hotel_cn"));
                            // Puts the cursor after the prefilled text.
                            editText.setSelection(stringStringMap.get("pick_human_hotel_cn").length());
                        }
                    }
                    name.setText("接人酒店(中文)");
                    break;
                case 1:
                    view.setTag("pick_human_hotel_en");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("pick_human_hotel_en"))){
                            editText.setText(stringStringMap.get("pick_human_hotel_en"));
                            editText.setSelection(stringStringMap.get("pick_human_hotel_en").length());
                        }
                    }
                    name.setText("接人酒店(英文)");
                    break;
                case 2:
                    view.setTag("pick_human_hotel_address");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("pick_human_hotel_address"))){
                            editText.setText(stringStringMap.get("pick_human_hotel_address"));
                            editText.setSelection(stringStringMap.get("pick_human_hotel_address").length());
                        }
                    }
                    name.setText("接人酒店地址");
                    break;
                case 3:
                    view.setTag("pick_human_hotel_phone");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("pick_human_hotel_phone"))){
                            editText.setText(stringStringMap.get("pick_human_hotel_phone"));
                            editText.setSelection(stringStringMap.get("pick_human_hotel_phone").length());
                        }
                    }
                    name.setText("接人酒店电话");
                    break;
            }

            // In update mode the inputs are shown but cannot take focus, so they cannot be edited.
            editText.setFocusable(!mCanUpdate);

            linearLayout.addView(view);
        }
    }

    /****
     * type="含接送,往返酒店相同"时，变化数据
     * @param textValue textValue是数据源
     * @param inflater
     * @param linearLayout
     * @param type="含接送,往返酒店相同"
     */
    private void createTransferServiceSong(List<Map<String, String>> textValue,LayoutInflater inflater, LinearLayout linearLayout,final String type) {
        for(int i=0;i<4;i++){
            final View view = inflater.inflate(R.layout.ticket_type_input, linearLayout, false);
            TextView name= (TextView) view.findViewById(R.id.name);
            final EditText editText= (EditText) view.findViewById(R.id.value);
            ImageView image= (ImageView) view.findViewById(R.id.image);

            image.setVisibility(View.GONE);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(changeEdit){
                        changeEdit=false;
                        return;
                    }
                    // When the send rows are prefilled in the same-hotel option, the pick rows are
                    // already on screen, so each saved send value is copied into its pick row and
                    // the flag is then cleared by that pick row's watcher.
                    if ("含接送,往返酒店相同".equals(type)) {
                        String  tag = (String) view.getTag();
                        String key="";
                        int k=-1;
                        switch (tag){
                            case "send_human_hotel_cn": k=0;
                                break;
                            case "send_human_hotel_en": k=1;
                                break;
                            case "send_human_hotel_address": k=2;
                                break;
                            case "send_human_hotel_phone": k=3;
                                break;
                        }
                        switch (k){
                            case 0: key="pick_human_hotel_cn";
                                break;
                            case 1: key="pick_human_hotel_en";
                                break;
                            case 2: key="pick_human_hotel_address";
                                break;
                            case 3: key="pick_human_hotel_phone";
                                break;
                        }

                        int childCount = mTicketDetailsLinear.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = mTicketDetailsLinear.getChildAt(i);
                            String tt = (String) childAt.getTag();
                            if (key.equals(tt)) {
                                changeEdit = true;
                                EditText value = (EditText) childAt.findViewById(R.id.value);
                                value.setText(s.toString());
                                break;
                            }
                        }
                    }
                }
            });

            Map<String, String> stringStringMap = null;
            if (textValue != null && textValue.size() > 0) {
                stringStringMap = textValue.get(0);
            }

            switch (i){
                case 0:
                    view.setTag("send_human_hotel_cn");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("send_human_hotel_cn"))){
                            editText.setText(stringStringMap.get("send_human_hotel_cn"));
                            editText.setSelection(stringStringMap.get("send_human_hotel_cn").length());
                        }
                    }
                    name.setText("送人酒店(中文)");
                    break;
                case 1:
                    view.setTag("send_human_hotel_en");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("send_human_hotel_en"))){
                            editText.setText(stringStringMap.get("send_human_hotel_en"));
                            editText.setSelection(stringStringMap.get("send_human_hotel_en").length());
                        }
                    }
                    name.setText("送人酒店(英文)");
                    break;
                case 2:
                    view.setTag("send_human_hotel_address");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("send_human_hotel_address"))){
                            editText.setText(stringStringMap.get("send_human_hotel_address"));
                            editText.setSelection(stringStringMap.get("send_human_hotel_address").length());
                        }
                    }
                    name.setText("送人酒店地址");
                    break;
                case 3:
                    view.setTag("send_human_hotel_phone");
                    if(stringStringMap!=null){
                        if(!TextUtils.isEmpty(stringStringMap.get("send_human_hotel_phone"))){
                            editText.setText(stringStringMap.get("send_human_hotel_phone"));
                            editText.setSelection(stringStringMap.get("send_human_hotel_phone").length());
                        }
                    }
                    name.setText("送人酒店电话");
                    break;
            }

            // Same update-mode rule as the pick rows.
            editText.setFocusable(!mCanUpdate);
            linearLayout.addView(view);
        }
    }

    /**
     * The photo goes to a timestamp-named ".jpg" file in the external storage root. From API 24 a
     * file Uri can no longer be handed to another app, so a FileProvider content Uri with
     * authority package name plus ".fileprovider" is used there instead.
     */
    protected void showTakePhoto(int requestCode) {

        // If there is no selection to take photos, by default, using the camera intent
        Intent camer = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Image naming
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        Date date = new Date(System.currentTimeMillis());

        String filename = timeStampFormat.format(date);

        // Determine the system version
        if (Build.VERSION.SDK_INT < 24) {
            Uri photoUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), filename + ".jpg"));

            camer.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        } else {

            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment
                    .getExternalStorageDirectory(), filename + ".jpg"));

            camer.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }


        // Records the same file name with the "jpg" extension, because the camera result normally
        // carries no data and getImagePath has to find the photo by this path.
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + filename + "." + PHOTO_EXTENSION;
        startActivityForResult(camer, requestCode);
    }

    /**
     * Set only by showTakePhoto; read by getImagePath when the result intent is null.
     */
    private String CAMER_PHOTO_PATH;
    private final String PHOTO_EXTENSION = "jpg";

    /**
     * Returns the camera path when there is no intent and external storage is available, otherwise
     * the file path from the MediaStore DATA column of the returned Uri; it returns an empty
     * string when neither yields a path, and onActivityResult then skips the upload.
     */
    protected String getImagePath(Intent intent) {

        String strFilename = "";

        if (null == intent) {  // Take photo method without intent

            if (Environment_U.isSdCardEnable()) {
                strFilename = CAMER_PHOTO_PATH;
            }

        } else {    // Other selection using gallery

            Uri selectedImage = intent.getData(); // get uri
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);  // Query the data
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    strFilename = cursor.getString(columnIndex);    // Image data index
                }
                cursor.close();
            }
        }

        return strFilename;

    }

    /**
     * Decodes the image from the given path, compresses it as JPEG at quality 10 and
     * Base64-encodes it for the upload request; when decoding returns null, nothing is sent and
     * the loader stays hidden.
     */
    protected void uploadFile(String strFileName, String fileStream) {

        Bitmap bitmap = Bitmap_U.getImage(fileStream);

        /**
         * Determine if the images were successfully invoked
         */

        if (null != bitmap) {

            mTicketInfoLoading.setVisibility(View.VISIBLE);

            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the compressed bytes.
                IO_U.closeIO(bOutStream);
            }

            byte[] ba = bOutStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text.
            String fileStreamTemp = Base64.encodeToString(ba, Base64.DEFAULT);

            NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
            mUploadFileRequestVo.setFileName(strFileName);
            mUploadFileRequestVo.setFileStream(fileStreamTemp);
            // Classification code passed to the upload service as it stands.
            mUploadFileRequestVo.setFileClassify("5");

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,
                    this, mUploadFileRequestVo, GetUploadFileResponseVo.class);

            HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);  // For file upload update
            mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);

        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        mTicketInfoLoading.setVisibility(View.GONE);
        if (responseVo instanceof GetUploadFileResponseVo) { // Handling requested callback data

            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {

                // Boolean.parseBoolean yields true only for the text "true" in any case, so a null
                // or other isError value is treated as success.
                boolean bResponse = Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError());

                if (!bResponse) { //If it is correct there is no error

                    // The returned relative path is appended to the upload base URL to form the
                    // full image address.
                    String travller_entry_img = mGetUploadFileResponseVo.getFilePath();
                    String img_url = Constants.RIYOU_UPLOAD_FILE_URL + travller_entry_img;
                    if (!TextUtils.isEmpty(img_url)) {
                        // Storing the URL as the return value lets forGroupList treat the field as
                        // filled and createTravellerTicketInfo send the URL; the tapped image then
                        // loads it, with a placeholder while it arrives.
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
        } else {
            Toast_U.showToast(this, "上传图片失败");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // A failed upload leaves the field's previous value unchanged and only shows the failure
        // toast.
        mTicketInfoLoading.setVisibility(View.GONE);
        Toast_U.showToast(this, "上传图片失败");
    }
}
