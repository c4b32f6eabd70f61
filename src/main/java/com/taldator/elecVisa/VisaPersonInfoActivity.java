/*
 * Shows one traveller's visa materials for a sub-order and lets the user open each item, fill in
 * the online form or change the traveller's identity. onCreate reads every id from the launch
 * Intent and then fires two requests: the material list and a check on whether an online form is
 * needed. All server replies come back through the single onResponse, which branches on the
 * response class given to each UpdateResponseImpl and, after a success code of 100000, may start
 * further requests. Results of child screens (request code 101) and bus events of type 7 lead to a
 * status submit plus a refresh. Leaving, by back or by the save button, posts a CommonEvent of
 * type 3 and finishes.
 */
package com.taldator.elecVisa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.adapter.VisaMaterialListAdpter;
import com.taldator.elecVisa.request.CommitCheckRequestVo;
import com.taldator.elecVisa.request.GetVisaFormInfoRequestVo;
import com.taldator.elecVisa.request.ModifyClientInfoRequestVo;
import com.taldator.elecVisa.response.GetVisaFormInfoResponseVo;
import com.taldator.elecVisa.response.ModifyClientInfoResponseVo;
import com.taldator.elecVisa.response.SaveVisaInfoResponseVo;
import com.taldator.elecVisa.scan_activity.ElecVisaUploadPicturesActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OnLineSheetRequestData;
import com.taldator.net.request.OnLineSheetRequestVo;
import com.taldator.net.request.PersonMeterialResultRequestData;
import com.taldator.net.request.PersonMeterialResultRequestVo;
import com.taldator.net.response.GetPersonMeterialResultResponseData;
import com.taldator.net.response.GetPersonMeterialResultResponseVo;
import com.taldator.net.response.OnLineSheetResonseVo;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.personMeterialResultData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料界面
 */
public class VisaPersonInfoActivity extends BaseFragmentActivity implements ResponseListener, AdapterView.OnItemClickListener
        , View.OnClickListener {

    protected String                    sub_order_id;                       //小订单id
    /**
     * Sent as the client id in every request and passed to both child screens.
     */
    protected String                    visa_person_id;
    /**
     * Status "1" or "2" hides the save button and makes setStatus show the under-review look; only
     * "3" lets submitUpdate send a request.
     */
    protected String                    visa_person_status;
    protected ImageView                 ziliao_material_status;
    protected TextView                  zaixian_material_name;
    protected VisaMaterialListAdpter    visaMaterialListAdpter;
    /**
     * Row for the online personal information form; it starts GONE and is shown by a successful
     * GetVisaFormInfoResponseVo.
     */
    protected View                      item_material_upload_layout;        //资料
    protected TextView                  zaixian_material_note;
    protected Context                   mContext;
    protected String                    clientName;
    protected String                    tradeId;
    protected String                    productBaseId;
    private String countryCode;
    /**
     * Raw identity codes; getTravelerCardArray turns them into display names for the identity
     * picker.
     */
    protected List<String>              mJobTypes;                 //旅客身份

    // true 指向白橙页面
    protected boolean                   mPointToNorveNia;

    /**
     * The jobTypes list is cast to Serializable, so a list class that does not implement it throws
     * ClassCastException here, while null is stored as is. The extra keys must match those read in
     * getIntents.
     */
    public static Intent createIntent(Context context, String sub_order_id, String visa_person_id, String visa_person_status, String tradeId
                                , String clientName, String productBaseId,String countryCode, List<String>jobTypes, boolean mPointToNorveNia) {
        Intent intent = new Intent(context, VisaPersonInfoActivity.class);
        intent.putExtra("sub_order_id", sub_order_id);
        intent.putExtra("visa_person_id", visa_person_id);
        intent.putExtra("visa_person_status", visa_person_status);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("clientName", clientName);
        intent.putExtra("productBaseId", productBaseId);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("jobTypes", (Serializable) jobTypes);
        intent.putExtra("pointToNorveNia", mPointToNorveNia);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BusProvider.getInstance().register(this);
        setContentView(R.layout.activity_visa_person_info);

        // getIntents() must run first, because findViews() reads mPointToNorveNia and
        // visa_person_status and both requests send the ids read from the intent.
        getIntents();
        findViews();
        getMaterialCheckRequest();
        isHaveOnLineSheet();
    }

    /**
     * Missing string extras come back as null and are then sent as null ids in the requests.
     */
    protected void getIntents() {
        Intent intent = getIntent();
        sub_order_id = intent.getStringExtra("sub_order_id");
        visa_person_id = intent.getStringExtra("visa_person_id");
        visa_person_status = intent.getStringExtra("visa_person_status");
        tradeId = intent.getStringExtra("tradeId");
        clientName = intent.getStringExtra("clientName");
        productBaseId = intent.getStringExtra("productBaseId");
        countryCode = intent.getStringExtra("countryCode");
        // Unchecked cast back to List<String>; the result is null when no jobTypes extra was
        // given, which getTravelerCardArray handles.
        mJobTypes = (List<String>) intent.getSerializableExtra("jobTypes");
        // Defaults to true, so a launch without this extra still shows the identity change entry.
        mPointToNorveNia = intent.getBooleanExtra("pointToNorveNia", true);
    }

    protected void findViews() {

        CustomerTitleView personTitleView = (CustomerTitleView) findViewById(R.id.personTitleView);
        personTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {
            }

            @Override
            public void onClickHeadLeft() {
                VisaPersonInfoActivity.this.onBackPressed();
            }
        });

        ListView personListView = (ListView)findViewById(R.id.personListView);
        personListView.setOnItemClickListener(this);


        // Only gets this activity as click listener when visible, so onClick's
        // updatePersonCustSource case is reachable only when mPointToNorveNia is true.
        View updatePersonCustSource = findViewById(R.id.updatePersonCustSource);
        if(mPointToNorveNia) {
            updatePersonCustSource.setVisibility(View.VISIBLE);
            updatePersonCustSource.setOnClickListener(this);
        } else {
            updatePersonCustSource.setVisibility(View.GONE);
        }

        //保存按钮
        View save = findViewById(R.id.save);
        // For status "1" or "2" the save button is hidden, and leaving is possible only through
        // back.
        if ("2".equals(visa_person_status) || "1".equals(visa_person_status)) {
            save.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backElecHome();
                }
            });
        }

        // Built with mActivity from the base class; rows are filled later by updateAdapter in
        // onResponse.
        visaMaterialListAdpter = new VisaMaterialListAdpter(mActivity);
        personListView.setAdapter(visaMaterialListAdpter);




        item_material_upload_layout = findViewById(R.id.item_material_upload_layout);
        item_material_upload_layout.setVisibility(View.GONE);
        // The click goes to onClick, which opens ElecOnLineSheetActivity with the ids of this
        // traveller.
        item_material_upload_layout.setOnClickListener(this);
        zaixian_material_name = (TextView) findViewById(R.id.material_name);
        ziliao_material_status = (ImageView) findViewById(R.id.material_status);
        zaixian_material_note = (TextView) findViewById(R.id.material_note);

    }

    /**
     * Shared by the save button and onBackPressed: posts a type 3 CommonEvent on the bus before
     * finishing this screen.
     */
    private void backElecHome() {
        BusProvider.getInstance().post(new CommonEvent().setType(3));
        finish();
    }

    /**
     * 获取资料, 状态
     * */
    private void getMaterialCheckRequest() {
        // Without a network the request is skipped and only a toast is shown, so the list stays as
        // it was.
        if(NetWorkInfo_U.isNetworkAvailable(this)){
            showDialog();

            PersonMeterialResultRequestVo mDataAuditListRequestVo = new PersonMeterialResultRequestVo();
            PersonMeterialResultRequestData mDataAuditListRequestData = new PersonMeterialResultRequestData();
            mDataAuditListRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            mDataAuditListRequestData.setSub_order_id(sub_order_id);
            mDataAuditListRequestData.setVisa_person_id(visa_person_id);
            mDataAuditListRequestVo.setData(mDataAuditListRequestData);
            // The request object is folded into the URL together with the app key; the response
            // class passed to UpdateResponseImpl is what onResponse later branches on.
            String mUrl = URL_U.assemURLPlusStringAppKey(this, mDataAuditListRequestVo, Constants.HALL_GETCLIENTSANDRESULT_URL);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetPersonMeterialResultResponseVo.class);
            mUpdateResponseImpl.startNet(mUrl);
        }else{
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }


    /**
     * @description     查询是否需要填写在线表单
     */
    private void isHaveOnLineSheet() {
        // Unlike the other requests it opens no loading dialog and does no network check; its
        // reply still goes through onResponse, which dismisses any dialog.
        OnLineSheetRequestVo	mProductDetailRequestVo=			new OnLineSheetRequestVo();
        OnLineSheetRequestData 	mProductRequestData	=				new OnLineSheetRequestData();
        mProductRequestData.setProduct_id(productBaseId);
        mProductRequestData.setClient_id(visa_person_id);
        // The product, client and order ids all come from the launch Intent.
        mProductRequestData.setOrder_id(sub_order_id);
        mProductDetailRequestVo.setData(mProductRequestData);

        String	mProductDetailUrl=  URL_U.assemURLPlusStringAppKey(this, mProductDetailRequestVo, Constants.AUTOFILL_GETPRODUCTFILLSTATE);
        UpdateResponseImpl mGeneralResponseImpl=			new UpdateResponseImpl(this, this, OnLineSheetResonseVo.class);
        mGeneralResponseImpl.startNet(mProductDetailUrl);
    }


    /**
     * Reached when the online form is needed and again after a successful save, a successful
     * identity change or a type 7 refresh event, so the form row is redrawn each time.
     */
    private void getVisaFormInfo() {
        showDialog();
        GetVisaFormInfoRequestVo getVisaFormInfoRequestVo = new GetVisaFormInfoRequestVo();
        GetVisaFormInfoRequestVo.GetVisaFormInfoData getVisaFormInfoData = new GetVisaFormInfoRequestVo.GetVisaFormInfoData();
        getVisaFormInfoData.setCustCode(LoginServer_U.getInstance(mActivity).getUserId());
        getVisaFormInfoData.setOrderID(sub_order_id);
        getVisaFormInfoData.setClientID(visa_person_id);
        getVisaFormInfoRequestVo.setData(getVisaFormInfoData);

        // Uses the variant of assemURLPlusStringAppKey with an extra argument of 2, as do
        // submitUpdate and requestModifyClientInfo.
        String url = URL_U.assemURLPlusStringAppKey(mActivity, getVisaFormInfoRequestVo, Constants.elec_GetVisaFormInfo, 2);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, GetVisaFormInfoResponseVo.class);
        updateResponse.startNet(url);
    }

    /**
     * Every reply, success or not, first dismisses the loading dialog; apart from the identity
     * change branch, a code other than 100000 is silently ignored.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if(responseVo instanceof GetPersonMeterialResultResponseVo){
            if(responseVo.getCode()==100000){
                GetPersonMeterialResultResponseVo personResultVo = (GetPersonMeterialResultResponseVo)responseVo;
                GetPersonMeterialResultResponseData data = personResultVo.getData();
                if (data!=null){
                    ArrayList<personMeterialResultData> person_meterial_result = data.getPerson_meterial_result();
                    // The traveller status goes along with the rows so the adapter can draw them
                    // by it; a null data object leaves the list unchanged.
                    visaMaterialListAdpter.updateAdapter(person_meterial_result,visa_person_status);
                }
            }

        }
        else if(responseVo instanceof OnLineSheetResonseVo){
            OnLineSheetResonseVo		mOrderSubmitResponseVo=			(OnLineSheetResonseVo)responseVo;
            if(mOrderSubmitResponseVo.getCode() == 100000){
                OnLineSheetResponseData onLineSheetResponseData = mOrderSubmitResponseVo.getData();
                if (onLineSheetResponseData!=null){
                    String isNeedFill = onLineSheetResponseData.getIsNeedFill();
                    // Only an isNeedFill of "1" leads on to the form info request; any other value
                    // leaves the form row hidden.
                    if(String_U.equal("1",isNeedFill)){
                        getVisaFormInfo();
                    }
                }
            }
        }
        else if(responseVo instanceof GetVisaFormInfoResponseVo){
            if(responseVo.getCode() == 100000){
                List<GetVisaFormInfoResponseVo.GetVisaFormInfoData> data = ((GetVisaFormInfoResponseVo)responseVo).getData();
                // A default "not filled" look is set first, so an empty or null list, or a null
                // first entry, leaves the row in that state.
                item_material_upload_layout.setVisibility(View.VISIBLE);
                zaixian_material_name.setText("个人信息表");
                zaixian_material_note.setText("未填写");
                ziliao_material_status.setImageResource(R.drawable.visa_room_toimprove);
                zaixian_material_note.setTextColor(getResources().getColor(R.color.visa_room_auditing_color));

                if(data!=null && data.size()>0){
                    // Only the first entry's status is read; any later entries are not used.
                    GetVisaFormInfoResponseVo.GetVisaFormInfoData getVisaFormInfoData = data.get(0);
                    if(getVisaFormInfoData!=null){
                        String status = getVisaFormInfoData.getStatus();
                        setStatus(status, zaixian_material_note, ziliao_material_status);
                    }
                }
            }

        }
        else if(responseVo instanceof SaveVisaInfoResponseVo){
            if(responseVo.getCode()== 100000){
                // Reply to submitUpdate: a successful status submit reloads the form info.
                getVisaFormInfo();
            }
        }
        else if(responseVo instanceof ModifyClientInfoResponseVo) {
            if(responseVo.getCode() == 100000) {
                Toast_U.showToast(mActivity, "修改成功");
                // After an identity change both the material list and the form row are reloaded,
                // since materials may have to be uploaded again.
                getMaterialCheckRequest();
                getVisaFormInfo();
            } else {
                Toast_U.showToast(mActivity, "修改失败");
            }
        }
    }

    /**
     * The parameters shadow the fields of the same name, so the method styles whatever views are
     * passed in. Example: with visa_person_status "2" any form status gives the under-review look,
     * while with status "4" a form status of "3" gives the passed look.
     */
    protected void setStatus(String status, TextView zaixian_material_note, ImageView ziliao_material_status) {

//        3：已通过(资料/电签)
//        5：未通过(资料/电签)
//        4：待上传(资料)
//        2：待上传(电签)暂时已通过代替

        if("2".equals(visa_person_status) || "1".equals(visa_person_status))	{
            zaixian_material_note.setText(R.string.newpersondataactivity_shenhe);
            ziliao_material_status.setImageResource(R.drawable.unaduit_upload);
            zaixian_material_note.setTextColor(getResources().getColor(R.color.light_purple_color));
        }
        else{
            // A null status becomes "" and so falls to the default case, the same look as "4".
            switch (status == null ? "" : status)	{
                case "1":	//待提交
                    ziliao_material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_commit));
                    zaixian_material_note.setText(R.string.newpersondataactivity_wait_to_submit);
                    zaixian_material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_no_commit_color));
                    break;
                case "3":	//已通过资料
                case "2":	// 已通过代替
                    ziliao_material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pass_upload));
                    zaixian_material_note.setText(R.string.newpersondataactivity_have_through);
                    zaixian_material_note.setTextColor(mContext.getResources().getColor(R.color.green_translucent_color));
                    break;
                case "4":	//待上传资料
                    ziliao_material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.visa_room_toimprove));
                    zaixian_material_note.setText(R.string.newpersondataactivity_not_upload);
                    zaixian_material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_auditing_color));
                    break;
                case "5":// 拒绝通过
                    ziliao_material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.notpass_upload));
                    zaixian_material_note.setText(R.string.newpersondataactivity_cant_through);
                    zaixian_material_note.setTextColor(mContext.getResources().getColor(R.color.price_text_color));
                    break;
                case "110" :	//等待审核
                    zaixian_material_note.setText(R.string.newpersondataactivity_shenhe);
                    ziliao_material_status.setImageResource(R.drawable.unaduit_upload);
                    zaixian_material_note.setTextColor(getResources().getColor(R.color.light_purple_color));
                    break;
                default:
                    ziliao_material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.visa_room_toimprove));
                    zaixian_material_note.setText(R.string.newpersondataactivity_not_upload);
                    zaixian_material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_auditing_color));
                    break;
            }
        }
    }

    /**
     * On a network error only the identity change reports failure; the other requests fail with no
     * message.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if(responseVo instanceof ModifyClientInfoResponseVo) {
            Toast_U.showToast(mActivity, "修改失败");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions at or past the adapter's count are ignored.
        if(position < visaMaterialListAdpter.getCount()){
            personMeterialResultData item = visaMaterialListAdpter.getItem(position);
            if(item!=null){
                String audit_result = item.getAudit_result();
                String class_id = item.getClass_id();
                String class_name = item.getClass_name();
                Intent i = new Intent();
                i.setClass(mActivity, ElecVisaUploadPicturesActivity.class);
                i.putExtra("sub_order_id", sub_order_id);
                i.putExtra("visa_person_id", visa_person_id);
                i.putExtra("tradeId", tradeId);
                i.putExtra("client_name",clientName);
                i.putExtra("classid", class_id);
                i.putExtra("visa_aduitstatus", audit_result);
                i.putExtra("material_name", class_name);
                i.putExtra("visa_person_status",visa_person_status);
                // The request code 101 is what onActivityResult checks before refreshing.
                startActivityForResult(i, 101);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the upload screen triggers the submit and list reload; cancelling
        // changes nothing.
        if(requestCode == 101 && resultCode == RESULT_OK){
            //修改资料后提交
            //刷新页面
            submitUpdate();
            getMaterialCheckRequest();
        }
    }


    /**
     * Called by the Otto bus because onCreate registered this activity; only type 7 is handled.
     */
    @Subscribe
    public void onRefresh(CommonEvent commonEvent){
        if(commonEvent.getType() == 7){		//刷新
            // When status is "3" the save reply also calls getVisaFormInfo, so the form info can
            // be requested twice on this path.
            submitUpdate();
            getVisaFormInfo();
        }
    }

    /**
     * Does nothing unless visa_person_status is "3"; its SaveVisaInfoResponseVo reply is handled
     * in onResponse.
     */
    protected void submitUpdate() {

        if ("3".equals(visa_person_status)) {
            showDialog();
            CommitCheckRequestVo commitCheckRequestVo = new CommitCheckRequestVo();
            CommitCheckRequestVo.CommitCheckData commitCheckData = new CommitCheckRequestVo.CommitCheckData();
            commitCheckData.setOrderId(sub_order_id);
            commitCheckData.setClientId(visa_person_id);
            commitCheckData.setMemberId(LoginServer_U.getInstance(mActivity).getUserId());
            commitCheckRequestVo.setData(commitCheckData);

            String url = URL_U.assemURLPlusStringAppKey(mContext, commitCheckRequestVo, Constants.elec_UpMaterialAuditStatus, 2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, SaveVisaInfoResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a confirmation first; the identity picker comes only after the user confirms.
            case R.id.updatePersonCustSource: {
                dialogTips();
            }
                break;
            // Reached once the form row has been made visible in onResponse.
            case R.id.item_material_upload_layout:  // 个人信息表
                Intent i = new Intent();
                i.setClass(mActivity, ElecOnLineSheetActivity.class);
                i.putExtra("pack_id", productBaseId);
                i.putExtra("client_name",clientName);
                i.putExtra("visa_person_id", visa_person_id);
                i.putExtra("sub_order_id", sub_order_id);
                i.putExtra("tradeId", tradeId);
                i.putExtra("visa_person_status",visa_person_status);
                i.putExtra("countryCode",countryCode);
                startActivity(i);
                break;
        }
    }

    /**
     * Returns null when mJobTypes is null or empty. Codes whose name is empty are dropped, so the
     * result can be shorter than mJobTypes. Example: three codes whose second name is empty give a
     * two-element array, where index 1 holds the third code's name.
     */
    protected String[] getTravelerCardArray() {
        String[] traveler = null;
        if(mJobTypes != null && mJobTypes.size() > 0) {
            // 过滤
            List<String> cards = new ArrayList<>();
            for(int i = 0 ; i < mJobTypes.size(); i++) {
                String name = Tools_U.getVisastrategyType_Name(mJobTypes.get(i));
                if(!TextUtils.isEmpty(name)) {
                    cards.add(name);
                }
            }

            // Can be an empty array if every name was empty, which dialogTips treats like null.
            traveler = cards.toArray(new String[cards.size()]);
        }

        return traveler;
    }

    /**
     * The left button is the confirming one; the right button only closes the dialog.
     */
    protected void dialogTips() {
        String tips = "修改旅客身份，部分资料可能需要重新上传，确定需要修改吗？";
        MyDialog myDialog = Dialog_U.showHintDialog1(mContext, mContext.getString(R.string.utils_xiaobai_tishi), tips, mContext.getString(R.string.utils_sure_update), "");
        myDialog.show();
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                final String[] traverCardArray = getTravelerCardArray();

                // With no usable identity names the confirmation simply closes and no picker
                // appears.
                if(traverCardArray != null && traverCardArray.length > 0 ) {
                    PopWindowDailog_U.showPersonSelectPrice(mActivity, "选择旅客身份", traverCardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                        @Override
                        public void onItem(int position) {
                            // The position indexes the filtered name array, not mJobTypes, so the
                            // name is passed on and turned back into a code when the request is
                            // built.
                            String card = traverCardArray[position];
                            requestModifyClientInfo(card);
                        }
                    });
                }
            }
        });
    }

    /**
     * The reply arrives in onResponse or onErrorResponse as ModifyClientInfoResponseVo, which
     * shows the success or failure toast.
     */
    protected void requestModifyClientInfo(String card) {
        showDialog();
        ModifyClientInfoRequestVo modifyClientInfoRequestVo = new ModifyClientInfoRequestVo();
        ModifyClientInfoRequestVo.ModifyClientInfoData modifyClientInfoData = new ModifyClientInfoRequestVo.ModifyClientInfoData();
        modifyClientInfoData.setTradeID(tradeId);
        modifyClientInfoData.setOrderID(sub_order_id);
        modifyClientInfoData.setCustCode(LoginServer_U.getInstance(mActivity).getUserId());
        modifyClientInfoData.setClientID(visa_person_id);

        ModifyClientInfoRequestVo.ClientInfoData clientInfoData = new ModifyClientInfoRequestVo.ClientInfoData();
        // The display name chosen in the picker is turned back into a code by
        // Tools_U.getVisastrategyType before it is sent as the new source.
        clientInfoData.setCustSource(Tools_U.getVisastrategyType(card));
        modifyClientInfoData.setClientInfo(clientInfoData);
        modifyClientInfoRequestVo.setData(modifyClientInfoData);

        String url = URL_U.assemURLPlusStringAppKey(mActivity, modifyClientInfoRequestVo, Constants.elec_ModifyClientInfo, 2);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, ModifyClientInfoResponseVo.class);
        updateResponse.startNet(url);
    }


    /**
     * Does not call super.onBackPressed; the screen is closed by finish in backElecHome after the
     * app instance list is updated.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.getInstance().delAppInstanceByAnim(this);
        backElecHome();
    }
}
