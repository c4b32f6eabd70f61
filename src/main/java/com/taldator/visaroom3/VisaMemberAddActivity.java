/*
 * Lists the logged-in user's saved passengers and lets them pick one, or create one by name and
 * occupation, as the visa applicant for a sub-order, then opens the applicant data screen.
 * onCreate reads the order context from the launching Intent and requests the passenger list; an
 * empty list opens the add-name dialog instead. Every path (a row's "use" button, or name entry,
 * duplicate prompt and occupation grid) sets the shared infodata field and calls SubmitPersonData.
 * On a successful submit, visa_person_id is replaced by the returned client id, and is_elec_audit
 * decides whether to open NewPersonDataActivity at once or first request pulled electronic files.
 * Editing a row goes out with request code 10, and a RESULT_OK return reloads the list.
 */
package com.taldator.visaroom3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.mybaicheng.ui.EditPassengerInformationActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.request.PullFileRequestData;
import com.taldator.net.request.PullFileRequestVo;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.request.VisaPassengerDataRequestData;
import com.taldator.net.request.VisaPassengerDataRequestVo;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.PullFileResponseEntity;
import com.taldator.net.response.PullFileResponseVo;
import com.taldator.net.response.VisaPassengerDataResponseData;
import com.taldator.net.response.VisaPassengerDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom.NewPersonDataActivity;

import java.util.ArrayList;

/**
 * 办签人界面
 *
 */
public class VisaMemberAddActivity extends BaseActivity implements OnResponseListener, ResponseListener, OnClickListener {

    private ListView lv_passenger;
    private ShippingAddressAdapter addressAdapter;
    /**
     * Backing list for addressAdapter, which holds this same instance; a list reply clears and
     * refills it in place, and showPassenger checks typed names against it for duplicates.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    private TextView tv_add_member;
    String trade_id;
    String userlogo;
    Dialog dialog;
    /**
     * Passenger currently being submitted: a new object holding only the typed name, or the row
     * object itself after "use". The occupation grid writes its code into it, and
     * SubmitPersonData, upoadMaterialsData and gotoMetarial all read it.
     */
    PassengerInfData infodata;
    /**
     * Occupation code as a 1-based string, e.g. the third grid cell (index 2) gives "3".
     */
    String professor;
    private PositionAdapter pAdapter;
    private String sub_order_id;
    /**
     * Starts as the Intent's "person_id"; after a successful submit it holds the returned client
     * id, which the file-pull request and the next screen then use.
     */
    private String visa_person_id;
    private String visa_person_status;
    private String visa_country_code;
    /**
     * "0" sends a successful submit straight to the form with isReuse false; any other value
     * requests pulled electronic files first.
     */
    private String is_elec_audit;
    private String is_audit_real;
    private String current_select_date;

    /**
     * Order is significant: grid index i is submitted as code i+1, and the list row maps "1".."5"
     * back to labels in this same order, e.g. index 3 (student) is stored as "4" and shown as 学生.
     */
    private final String[] PassengerTypeArray = {MainApp.getInstance().getString(R.string.newpersondataactivity_zaizhi),
            MainApp.getInstance().getString(R.string.newpersondataactivity_ziyouzhiye),
            MainApp.getInstance().getString(R.string.newpersondataactivity_tuixiu),
            MainApp.getInstance().getString(R.string.newpersondataactivity_student),
            MainApp.getInstance().getString(R.string.newpersondataactivity_child),};

    /**
     * Order matters: initView creates the adapter and its list before initData starts the request
     * whose reply fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_member_add_layout);
        fetchIntent();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        // Reports this screen's name to analytics each time it becomes visible.
        GoogleGTM_U.sendV3Screen("visahall_choice visa transactor new");
        super.onStart();
    }

    private String visaName;

    /**
     * Wires the back button to this activity's onClick and the add button to the name dialog, and
     * binds the list view to an adapter over shippingAddressList.
     */
    private void initView() {

        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray).setOnClickListener(this);
        tv_add_member = (TextView) findViewById(R.id.iv_add_member);
        lv_passenger = (ListView) findViewById(R.id.lv_passenger);
        shippingAddressList = new ArrayList<PassengerInfData>();
        addressAdapter = new ShippingAddressAdapter(this, shippingAddressList);
        lv_passenger.setAdapter(addressAdapter);
        tv_add_member.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPassenger();
            }
        });
    }

    /**
     * Copies order context from the launching Intent; an absent extra leaves its field null.
     * Several of these values are forwarded to the next screen by gotoMetarial.
     */
    private void fetchIntent() {
        trade_id = getIntent().getStringExtra("tradeId");
        userlogo = getIntent().getStringExtra("HEADE_IMG");
        sub_order_id = getIntent().getStringExtra("sub_order_sn");
        visa_person_id = getIntent().getStringExtra("person_id");
        visa_person_status = getIntent().getStringExtra("visa_person_status");
        is_elec_audit = getIntent().getStringExtra("is_elec_audit");
        is_audit_real = getIntent().getStringExtra("is_audit_real");
        visa_country_code = getIntent().getStringExtra("visa_country_code");
        current_select_date = getIntent().getStringExtra("travel_data");
    }

    /**
     * Name-entry step. An empty name shows a toast and leaves the dialog open. A name equal to a
     * saved passenger's leads to the duplicate prompt, and any other name goes straight to
     * occupation selection.
     */
    private void showPassenger() {// 添加办签人
        final MyDialog dialog = new MyDialog(this, R.style.MyDialog);
        View convertView = getLayoutInflater().inflate(R.layout.visa_add_passenger_layout, null);
        dialog.setContentView(convertView);
        Button btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
        final EditText et_name = (EditText) convertView.findViewById(R.id.et_name);
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (et_name.getText().toString() == null || et_name.getText().toString().equals("")) {
                    Toast_U.showToast(VisaMemberAddActivity.this,"请输入办签人姓名");
                } else {
                    visaName = et_name.getText().toString();
                    // Replaces infodata with a fresh object holding only the name, so a passenger
                    // chosen earlier with "use" is no longer carried forward.
                    infodata = new PassengerInfData();
                    infodata.setName(visaName);
                    // Exact, case-sensitive String.equals against each saved name, e.g. "Li"
                    // matches "Li" but not "li" or "Li ".
                    for (int i = 0; i < shippingAddressList.size(); i++) {
                        if (shippingAddressList.get(i).getName().equals(et_name.getText().toString())) {
                            dialog.dismiss();
                            showPassengerExit();
                            return;
                        }
                    }
                    showPassengerWork();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    /**
     * 重名提示
     */
    private void showPassengerExit() {
        final MyDialog dialog = new MyDialog(this, R.style.MyDialog);
        View convertView = getLayoutInflater().inflate(R.layout.visa_add_passenger_layout, null);
        dialog.setContentView(convertView);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText("重名提示");
        Button btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
        final EditText et_name = (EditText) convertView.findViewById(R.id.et_name);
        btn_cancel.setText("否");
        btn_confirm.setText("是");
        et_name.setVisibility(View.GONE);
        tv_name.setText("您输入的办签人姓名与现有的办签人姓名重复，是否继续添加？");
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPassengerWork();
            }
        });

        dialog.show();
    }

    // 选择职业
    private void showPassengerWork() {
        final MyDialog dialog = new MyDialog(this, R.style.MyDialog);
        View convertView = getLayoutInflater().inflate(R.layout.visa_add_passenger_layout, null);
        dialog.setContentView(convertView);
        final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText("选择职业");
        Button btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
        final EditText et_name = (EditText) convertView.findViewById(R.id.et_name);
        tv_name.setVisibility(View.GONE);
        et_name.setVisibility(View.GONE);
        GridView gv_position = (GridView) convertView.findViewById(R.id.gv_position);
        pAdapter = new PositionAdapter(this, PassengerTypeArray);
        gv_position.setAdapter(pAdapter);
        btn_cancel.setText("关闭");
        btn_confirm.setText("下一步");
        btn_confirm.setVisibility(View.GONE);
        et_name.setVisibility(View.GONE);
        gv_position.setVisibility(View.VISIBLE);
        gv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoogleGTM_U.sendV3event("visahall_choice visa transactor new", "increase signed person", "click",0l);
                // Grid position 0..4 becomes code "1".."5".
                professor = String.valueOf(position + 1);

                // When this dialog is reopened from SubmitPersonData for a passenger with no
                // occupation, infodata is that passenger's row object, so the chosen code is
                // written onto it before it is resubmitted.
                if (infodata == null) {
                    infodata = new PassengerInfData();
                }

                infodata.setPosition(professor);
                SubmitPersonData();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Requests the saved passenger list for the logged-in user id, showing the loading dialog
     * until a reply arrives. It is also called again when the edit screen returns RESULT_OK.
     */
    private void initData() {
        showDialog();
        GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);

        String url = URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, getPassengerInfRequestVo,
                new OnUpdateUrlListener() {

                    // Rebuilds the URL from the same request object whenever GeneralResponseImpl
                    // asks for a fresh one.
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(VisaMemberAddActivity.this, getPassengerInfRequestVo,
                                Constants.GET_PASSENGER_INFORMATION);
                    }
                }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    // 设为办签人
    private void SubmitPersonData() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();

            VisaPassengerDataRequestVo mVisaPassengerDataRequestVo = new VisaPassengerDataRequestVo();
            VisaPassengerDataRequestData mVisaPassengerDataRequestData = new VisaPassengerDataRequestData();
            mVisaPassengerDataRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            mVisaPassengerDataRequestData.setSub_order_id(sub_order_id);
            mVisaPassengerDataRequestData.setClientid(visa_person_id);

            mVisaPassengerDataRequestData.setName(infodata.getName());
            mVisaPassengerDataRequestData.setSex(infodata.getSex());
            // The id number is always sent empty; only the passport or entry-permit number is
            // taken from infodata.
            mVisaPassengerDataRequestData.setId_number("");
            // 台湾旅客的证件号传入入台许可证号字段
            if (String_U.equal(visa_country_code , "TW")){
                mVisaPassengerDataRequestData.setPassport_number("");
                mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber(infodata.getPassport_no());
            } else {
                mVisaPassengerDataRequestData.setPassport_number(infodata.getPassport_no());
                mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber("");
            }

            // Issue and expiry dates are left unset when null or equal to the placeholder
            // "0000-00-00".
            if (infodata.getSign_date() != null && !infodata.getSign_date().equals("0000-00-00")) {
                mVisaPassengerDataRequestData.setIssue_date(infodata.getSign_date());
            }
            if (infodata.getExpire_date() != null && !infodata.getExpire_date().equals("0000-00-00")) {
                mVisaPassengerDataRequestData.setValidity_period_date(infodata.getExpire_date());
            }

            mVisaPassengerDataRequestData.setBirthday(infodata.getBirthday());
            mVisaPassengerDataRequestData.setBirth_address(infodata.getBirth_place());
            mVisaPassengerDataRequestData.setIssue_address(infodata.getSign_place());
            // English name is surname, then a space, then given name, e.g. "ZHANG" and "SAN" give
            // "ZHANG SAN". If only one part is non-empty it is used alone, and if neither is, ""
            // is sent.
            String nameen = "";
            if (infodata.getE_xing() != null && !infodata.getE_xing().equals("")) {
                nameen = infodata.getE_xing();
            }
            if (infodata.getE_name() != null && !infodata.getE_name().equals("")) {
                if (nameen.equals("")) {
                    nameen = infodata.getE_name();
                } else {
                    nameen = nameen + " " + infodata.getE_name();
                }
            }

            mVisaPassengerDataRequestData.setNameen(nameen);
            Tools_U.getVisastrategyType(infodata.getPosition());
            // A null, empty or "0" occupation blocks the request: the occupation dialog reopens
            // and the loading dialog is closed. Picking a cell there calls this method again.
            if (infodata.getPosition() != null && !infodata.getPosition().equals("") &&
                    !infodata.getPosition().equals("0")) {
                mVisaPassengerDataRequestData.setStrategy_value(infodata.getPosition());

                // 出发时间
                mVisaPassengerDataRequestData.setDepartdate(getIntent().getStringExtra("outTime"));
                mVisaPassengerDataRequestVo.setData(mVisaPassengerDataRequestData);

                String url = URL_U.assemURLPlusStringAppKey(this, mVisaPassengerDataRequestVo,
                        Constants.HALL_EDITCLIENTINFO_URL);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                        VisaPassengerDataResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            } else {
                showPassengerWork();
                Toast_U.showToast(this,"职业不能为空，请选择职业！");
                dismissDialog();
            }
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 拉取电子资料
     */
    private void upoadMaterialsData() {
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            PullFileRequestVo requestVo = new PullFileRequestVo();
            PullFileRequestData requestData = new PullFileRequestData();
            requestData.setUid(LoginServer_U.getInstance(this).getUserId());
            requestData.setSub_order_id(sub_order_id);
            requestData.setWebclient_id(visa_person_id);
            String passportnum = infodata.getPassport_no();
            if (passportnum == null) {
                requestData.setPassport_no("");
            } else {
                requestData.setPassport_no(passportnum);
            }
            requestData.setPassenger_name(infodata.getName());
            requestVo.setData(requestData);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_COMPANION_PULLFILE);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, PullFileResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Handles the passenger-list reply. Code 100000 with a non-empty list replaces the rows, an
     * empty or null list opens the add-name dialog, and null data shows a failure toast. Any other
     * code shows the server's message, and any other reply type a generic failure toast.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();

        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    if (passengerResponseInfData.getList() != null && passengerResponseInfData.getList().size() > 0) {
                        // Refills the same list object the adapter already holds, so the
                        // updateAdapter call below keeps that reference.
                        shippingAddressList.clear();
                        shippingAddressList.addAll(passengerResponseInfData.getList());
                        addressAdapter.updateAdapter(shippingAddressList);
                    } else {
                        showPassenger();// 如果旅客数据为空，弹出添加办签人
                    }
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            } else {
                Toast_U.showToast(this, getPassenegerInfResponseVo.getMessage());
            }
        } else {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    /**
     * A failed file pull still moves on to the data form, with isReuse false so the form starts
     * empty; the loading dialog is closed in every case.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        if (responseVo instanceof PullFileResponseVo) {
            // 拉取电子资料失败，说明本地需要自己资料，跳转到填单界面，同时页面是空的
            gotoMetarial(infodata, false);
        }
        dismissDialog();
    }

    /**
     * Handles replies to the submit, the file pull and the add-passenger request.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {

        if (responseVo instanceof VisaPassengerDataResponseVo) {
            dismissDialog();
            VisaPassengerDataResponseVo mdata = (VisaPassengerDataResponseVo) responseVo;
            if (mdata.getCode() == 100000) {
                VisaPassengerDataResponseData data = mdata.getData();
                // isok "1" marks an accepted submit; any other value, like a non-100000 code, only
                // shows the submit-error toast and the user stays on this screen.
                if (data.getIsok().equals("1")) {
                    visa_person_id = data.getClientid();
                    // 传入后续界面
                    if (is_elec_audit.equals("0")) {
                        gotoMetarial(infodata, false);
                    } else {
                        upoadMaterialsData();
                    }
                } else {
                    Toast_U.showToast(this,getString(R.string.newpersondataactivity_submit_error));
                }
            } else {
                Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
            }
        } else if (responseVo instanceof PullFileResponseVo) {
            if (responseVo.getCode() == 100000) {
                PullFileResponseVo onLineSheetResponseVo = (PullFileResponseVo) responseVo;
                ArrayList<PullFileResponseEntity> pullFileList = onLineSheetResponseVo.getData();
                if (pullFileList != null && pullFileList.size() > 0) {
                    gotoMetarial(infodata, true);
                } else {
                    gotoMetarial(infodata, false);
                }
            } else {
                // 拉取电子资料失败，说明本地需要自己资料，跳转到填单界面，同时页面是空的
                gotoMetarial(infodata, false);
            }
        } else if (responseVo instanceof GetAddPassengerResponseVo) {
            // The add-passenger reply only closes the loading dialog here.
            dismissDialog();
            GetAddPassengerResponseVo vo = (GetAddPassengerResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                vo.getData();
            }
        }
    }

    /**
     * Same fallback as the other error callback: a failed file pull opens the empty form, and the
     * loading dialog is always closed.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

        if (responseVo instanceof PullFileResponseVo) {
            // 拉取电子资料失败，说明本地需要自己资料，跳转到填单界面，同时页面是空的
            gotoMetarial(infodata, false);
        }
        dismissDialog();
    }

    /**
     * Only the top-bar back image is handled; other views routed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Rows for the saved passengers, each with a "use" button that submits that passenger and an
     * edit button that opens the edit screen.
     */
    private class ShippingAddressAdapter extends BaseAdapter {

        private ArrayList<PassengerInfData> mData;
        private LayoutInflater mLayoutInflater;
        private SparseBooleanArray mSparseBooleanArray;

        public ShippingAddressAdapter(Context context, ArrayList<PassengerInfData> shippingAddressList) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = shippingAddressList;
        }

        /**
         * Swaps in the given list, clears the selection flags and redraws.
         */
        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mSparseBooleanArray.clear();
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View-holder pattern: a recycled row view keeps its looked-up TextViews in its tag, so
         * findViewById runs only when a row is first inflated.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShippingAddressViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.visa_member_item_layout, null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_pass_number = (TextView) convertView.findViewById(R.id.tv_pass_number);
                viewHolder.tv_work = (TextView) convertView.findViewById(R.id.tv_work);
                viewHolder.tv_operation = (TextView) convertView.findViewById(R.id.tv_operation);
                viewHolder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }
            final PassengerInfData mShippingAddressInfo = getItem(position);
            viewHolder.tv_name.setText(mShippingAddressInfo.getName());
            viewHolder.tv_pass_number.setText("护照号：" + mShippingAddressInfo.getPassport_no());
            // Occupation codes "1".."5" map to fixed labels in PassengerTypeArray order; any other
            // value leaves the label as it was.
            if ("1".equals(mShippingAddressInfo.getPosition())) {
                viewHolder.tv_work.setText("在职人员");
            } else if ("2".equals(mShippingAddressInfo.getPosition())) {
                viewHolder.tv_work.setText("自由职业者");
            } else if ("3".equals(mShippingAddressInfo.getPosition())) {
                viewHolder.tv_work.setText("退休人员");
            } else if ("4".equals(mShippingAddressInfo.getPosition())) {
                viewHolder.tv_work.setText("学生");
            } else if ("5".equals(mShippingAddressInfo.getPosition())) {
                viewHolder.tv_work.setText("学龄前儿童");
            }

            // Points infodata at this row's own object, not a copy, so later changes such as an
            // occupation picked during submit also change the listed passenger.
            viewHolder.tv_use.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    infodata = mShippingAddressInfo;
                    SubmitPersonData();
                    GoogleGTM_U.sendV3event("visahall_choice visa transactor new", "use  signed person", "click",0l);
                }
            });
            // Opens the editor for this passenger with request code 10; onActivityResult reloads
            // the list only when that screen returns RESULT_OK.
            viewHolder.tv_operation.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("visahall_choice visa transactor new", "edit signed person", "click",0l);
                    Intent intent = new Intent(VisaMemberAddActivity.this, EditPassengerInformationActivity.class);
                    intent.putExtra("PASSENGERINF", mShippingAddressInfo);
                    intent.putExtra("ADD", false);
                    intent.putExtra("isSelect", true);
                    intent.putExtra("SETENABLE", false);
                    intent.putExtra("traveler_status", "3");
                    intent.putExtra("isModifyTraveler",true);
                    startActivityForResult(intent, 10);
                }
            });

            return convertView;
        }
    }

    private static class ShippingAddressViewHolder {
        public TextView tv_name;
        public TextView tv_pass_number;
        public TextView tv_work;
        public TextView tv_use;
        public TextView tv_operation;
    }

    /**
     * Grid of occupation labels for the occupation dialog; a label's position is what becomes the
     * submitted code.
     */
    private class PositionAdapter extends BaseAdapter {
        private String[] mData;
        private LayoutInflater mLayoutInflater;

        public PositionAdapter(Context context, String[] shippingAddressList) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = shippingAddressList;
        }

        @Override
        public int getCount() {
            return mData.length;
        }

        @Override
        public String getItem(int position) {
            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.visa_member_work_layout, null);
                viewHolder.tv_work = (TextView) convertView.findViewById(R.id.tv_work);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = getItem(position);
            viewHolder.tv_work.setText(name);
            return convertView;
        }

        class ViewHolder {
            TextView tv_work;
        }

    }

    /**
     * Saves a passenger with only uid, name and occupation to the sync endpoint. The reply is a
     * GetAddPassengerResponseVo, which the single-argument onResponse answers by closing the
     * loading dialog.
     */
    private void addPassenger() {
        showDialog();
        SavePassengerInformationRequtVo requtVo = new SavePassengerInformationRequtVo();
        PassengerData data = new PassengerData();
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        data.setName(infodata.getName());
        data.setPosition(infodata.getPosition());
        requtVo.setData(data);
        String url = URL_U.assemURL(this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(VisaMemberAddActivity.this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);
            }
        }, GetAddPassengerResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    /**
     * Opens the applicant data form with the order context, the passenger, the updated person id
     * and whether pulled files exist, then finishes so Back does not return here. Most context
     * extras are re-read from the launching Intent, but person_id comes from the field, which a
     * submit may have changed.
     */
    private void gotoMetarial(PassengerInfData data, boolean isReuse) {
        Intent intent = new Intent(this, NewPersonDataActivity.class);
        intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
        intent.putExtra("HEADE_IMG", userlogo);
        intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
        intent.putExtra("currentNodeStatus", getIntent().getBooleanExtra("currentNodeStatus", false));
        intent.putExtra("is_audit_real", getIntent().getStringExtra("is_audit_real"));
        intent.putExtra("person_id", visa_person_id);
        intent.putExtra("is_elec_audit", is_elec_audit);
        intent.putExtra("outTime", getIntent().getStringExtra("outTime"));
        intent.putExtra("passengerInfo", data);
        // Status is always sent as "0", whatever "visa_person_status" this screen received.
        intent.putExtra("visa_person_status", "0");
        intent.putExtra("isReuse", isReuse);
        intent.putExtra("visa_country_code", getIntent().getStringExtra("visa_country_code"));
        intent.putExtra("travel_data", current_select_date);
        intent.putExtra("pack_id", getIntent().getStringExtra("pack_id"));
        startActivity(intent);
        finish();
    }

    /**
     * Request code 10 comes only from the row edit button; a cancelled edit leaves the list as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            initData();
        }
    }

}
