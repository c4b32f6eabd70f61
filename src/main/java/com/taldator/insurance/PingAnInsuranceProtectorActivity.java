/*
 * Shows the signed-in user's saved passenger list so one entry can be picked for one of two roles,
 * chosen by the integer extra aninsurance_proctector_tag (1 or 2), and hands the outcome back to
 * the caller. onCreate labels the screen in initView, then intData sends a network request whose
 * reply reaches onResponse, which stores the list and binds it to InsuranceProtectorAdapter
 * through updateListView. Tapping a row or the add row opens an edit or add screen, using request
 * code 1103 for role 1 and 1102 for role 2. onActivityResult copies that screen's serializable
 * result into a new Intent, sets RESULT_OK and finishes.
 */
package com.taldator.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class PingAnInsuranceProtectorActivity extends BaseActivity implements View.OnClickListener, OnResponseListener{

    /**
     * The adapter is attached lazily, on the first successful response, by updateListView.
     */
    private CompanyListView insurance_protector_list_listview;
    /**
     * Read from the caller's "insurance_detail" extra and forwarded unchanged to every add or edit
     * screen this activity opens.
     */
    private InsuranceDetail insurance_select;

    private TextView tv_addperson;
    private TextView tv_addpersonnote;
    private LinearLayout addvisapersonRelativelayout;

    /**
     * Holds the list from the last successful response; it stays null until then, and
     * updateListView does nothing while it is null.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    private String strNote;
    /**
     * Role selector read from the intent: 1 or 2 decides the labels, which screen opens and which
     * request code is used.
     */
    private int strTag;
    /**
     * Position passed in as "position_insured" (default -1) and echoed back unchanged with a
     * role-1 result.
     */
    private int tag_insured_item_postion=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Runs after initView has set the layout, because onResponse later binds data into
        // insurance_protector_list_listview.
        intData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setContentView(R.layout.activity_pingan_insurance_protector_list);

        TopContent_U.setTopLeftImageView(PingAnInsuranceProtectorActivity.this).setOnClickListener(this);

        // A missing extra yields 0, which falls into the default branch of the switch below.
        strTag = getIntent().getIntExtra("aninsurance_proctector_tag", 0);
        tag_insured_item_postion=getIntent().getIntExtra("position_insured",-1);

        insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");

        insurance_protector_list_listview = (CompanyListView) findViewById(R.id.insurance_protector_list_listview);
        tv_addperson = (TextView) findViewById(R.id.tv_addperson);
        tv_addpersonnote = (TextView) findViewById(R.id.tv_addpersonnote);
        addvisapersonRelativelayout = (LinearLayout) findViewById(R.id.addvisapersonRelativelayout);

        String title = "";
        String strAdd = "";

        // Each case uses one string for both the title and the add-row label; strNote is kept in a
        // field, while title and strAdd are only needed here.
        switch (strTag) {
            case 1:
                title = getString(R.string.pinganinsuranceprotectoractivity_add_beibaoren);
                strAdd = getString(R.string.pinganinsuranceprotectoractivity_add_beibaoren);
                strNote = getString(R.string.pinganinsuranceprotectoractivity_select_changyong_beibaoren);
                break;
            case 2:
                title = getString(R.string.pinganinsuranceprotectoractivity_add_toubaoren);
                strAdd = getString(R.string.pinganinsuranceprotectoractivity_add_toubaoren);
                strNote = getString(R.string.pinganinsuranceprotectoractivity_select_changyong_toubaoren);
                break;
            default:
                // Any other tag, including 0 from a missing extra, shows a parameter-error toast
                // and leaves; the return skips the title, labels and click listener.
                Toast_U.showToast(this, getString(R.string.pinganinsuranceprotectoractivity_parms_error));
                onBackPressed();
                return;
        }

        TopContent_U.setTopCenterTitleTextView(PingAnInsuranceProtectorActivity.this, title);

        tv_addperson.setText(strAdd);
        tv_addpersonnote.setText(strNote);

        // The whole add row is clickable and is routed to onClick.
        addvisapersonRelativelayout.setOnClickListener(this);
    }

    /**
     * 获取数据,并初始化数据
     */
    private void intData() {
        // The progress dialog shown here is dismissed in onResponse or onErrorResponse, whichever
        // the request ends with.
        showDialog();

        final GetPassengerInfRequestVo getPassengerInfRequestVo=new GetPassengerInfRequestVo();
        Passengerinf passengerinf=new Passengerinf();
        // The request carries only the logged-in user's id.
        passengerinf.setUid(LoginServer_U.getInstance(PingAnInsuranceProtectorActivity.this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);
        String url= URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
        // The OnUpdateUrlListener lets GeneralResponseImpl get a freshly assembled URL for the
        // same request object; the request is final so the anonymous class can capture it.
        GeneralResponseImpl mMemberResponseImpl=new GeneralResponseImpl(this, this, getPassengerInfRequestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(PingAnInsuranceProtectorActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        // This activity is both the Context and the OnResponseListener, so the outcome arrives in
        // onResponse or onErrorResponse below.
        mMemberResponseImpl.startNet(url);
    }

    private void updateListView() {

        if (shippingAddressList != null) {
            // The first response creates the adapter; later calls reuse it, swapping in the new
            // list and clearing its position-keyed selection.
            InsuranceProtectorAdapter mShippingAddressAdapter = (InsuranceProtectorAdapter) insurance_protector_list_listview.getAdapter();

            if (mShippingAddressAdapter == null) {
                insurance_protector_list_listview.setAdapter(new InsuranceProtectorAdapter(PingAnInsuranceProtectorActivity.this, shippingAddressList));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.addvisapersonRelativelayout:

                // Any tag other than 2 takes the role-1 path here, since initView leaves only 1 or
                // 2 for a fully set-up screen.
                if (strTag == 2) {
                    Intent intent = new Intent(PingAnInsuranceProtectorActivity.this, NewPingAnInsuranceProtectorAddActivity.class);
                    intent.putExtra("contact_title", getString(R.string.pinganinsuranceprotectoractivity_fillin_toubaoren_info));
                    intent.putExtra("insurance_detail", insurance_select);
                    // Request codes 1102 and 1103 are matched in onActivityResult, the same codes
                    // GoProtectorAdd uses, so add and edit results are handled alike.
                    startActivityForResult(intent, 1102);
                } else {

                    Intent intent = new Intent(PingAnInsuranceProtectorActivity.this, PingAnInsuranceInsuredInformationActivity.class);
                    intent.putExtra("contact_title", getString(R.string.pinganinsuranceprotectoractivity_fillin_beibaoren_info));
                    intent.putExtra("insurance_detail", insurance_select);
                    startActivityForResult(intent, 1103);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        // Only the passenger-list response is handled; any other type just closes the dialog.
        if( responseVo instanceof GetPassenegerInfResponseVo){
            GetPassenegerInfResponseVo getPassenegerInfResponseVo=(GetPassenegerInfResponseVo)responseVo;
            // 100000 is the success code; a success without a data body shows a "get data failed"
            // toast instead of binding.
            if(getPassenegerInfResponseVo.getCode()== 100000){
                PassengerResponseInfData passengerResponseInfData=getPassenegerInfResponseVo.getData();
                if(passengerResponseInfData!=null){
                    shippingAddressList=passengerResponseInfData.getList();
                    updateListView();
                }else{
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }else{
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Only the dialog is dismissed, so the list keeps whatever it showed before, which is
        // empty on the first load.
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return without an Intent, such as a plain back press, leaves this screen open with no
        // result set.
        if (data == null) {
            return;
        }
        // 添加保险投保者
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("aninsurance_proctector_select", data.getSerializableExtra("aninsurance_proctector_select"));
            setResult(Activity.RESULT_OK,resultIntent);
            finish();
            // 添加保险被保人
        }else  if(requestCode==1103 && resultCode==Activity.RESULT_OK){
            AnInsuredData anInsuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_insured_select");
            // The role-1 result finishes this screen only when the extra holds an AnInsuredData;
            // otherwise the screen stays open.
            if (anInsuredData != null) {
                Intent mIntent=new Intent();
                mIntent.putExtra("aninsurance_insured_select",anInsuredData);
                mIntent.putExtra("position_insured",tag_insured_item_postion);
                setResult(Activity.RESULT_OK,mIntent);
                finish();
            }
        }
    }

    /**
     * Binds PassengerInfData rows and turns a tap on a row or its checkbox into opening the
     * matching edit screen.
     */
    private class InsuranceProtectorAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<PassengerInfData> mData;
        /**
         * Keyed by list position; getCheckedItems returns the rows whose entry is true, and
         * updateAdapter clears it whenever the data changes.
         */
        private SparseBooleanArray mSparseBooleanArray;
        /**
         * Checkbox of the most recently tapped row, unchecked on the next tap so the previous
         * selection is cleared.
         */
        private CheckBox lastCheckBox;

        public InsuranceProtectorAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        public ArrayList<PassengerInfData> getCheckedItems() {
            ArrayList<PassengerInfData> mTempArry = new ArrayList<PassengerInfData>();

            // Example: with three rows and positions 0 and 2 set to true, the loop returns rows 0
            // and 2 in list order; positions absent from the array read as false.
            for (int i = 0; i < mData.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mData.get(i));
                }
            }

            return mTempArry;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InsuranceProtectorViewHolder viewHolder;

            // Inflates a row only when no recycled view is offered and caches the child lookups in
            // the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new InsuranceProtectorViewHolder();

                convertView = mLayoutInflater.inflate(R.layout.item_insurance_protector, parent, false);

                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                viewHolder.select_frameLayout = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsuranceProtectorViewHolder) convertView.getTag();
            }

            // Final copies are needed because the anonymous click listeners below capture them.
            final InsuranceProtectorViewHolder viewHolderFinal = viewHolder;
            final PassengerInfData mInfo = getItem(position);

            // A null entry leaves the texts of a recycled row as they were.
            if (mInfo != null) {
                viewHolder.name_textview.setText(mInfo.getName());
                if(TextUtils.isEmpty(mInfo.getPhone())){
                    viewHolder.phone_textview.setText(mInfo.getPhone());
                }else{
                    viewHolder.phone_textview.setText(mInfo.getPhone());
                }
            }

            // The row click and the checkbox click run the same steps: check this box, uncheck the
            // previous one, remember this one, then open the edit screen for this row's data.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewHolderFinal.select_checkBox.setChecked(true);

                    if (lastCheckBox != null) {
                        lastCheckBox.setChecked(false);
                    }

                    lastCheckBox = viewHolderFinal.select_checkBox;

                    GoProtectorAdd(mInfo);
                }
            });

            // A CheckBox is clickable and consumes its own clicks, so a tap on it never reaches
            // the row listener and needs this separate one.
            viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewHolderFinal.select_checkBox.setChecked(true);

                    if (lastCheckBox != null) {
                        lastCheckBox.setChecked(false);
                    }

                    lastCheckBox = viewHolderFinal.select_checkBox;

                    GoProtectorAdd(mInfo);
                }
            });

            return convertView;
        }

        @Override
        public int getCount() {
            // mData is never null here, since updateListView only creates or updates the adapter
            // with a non-null list.
            return mData.size();
        }

        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, as rows have no stable key here.
            return position;
        }

        /**
         * Logs an event through GoogleGTM_U and opens the edit screen with the tapped entry; role
         * 1 also forwards the caller's "travel_data" string extra, and both roles reuse the add
         * path's request code so one result handler serves both.
         */
        private void GoProtectorAdd(PassengerInfData mOrderContactInfo) {
            switch (strTag) {
                case 1:
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info", "recognizee", 0L);

                    Intent intent_insured = new Intent(PingAnInsuranceProtectorActivity.this, PingAnInsuranceInsuredInformationActivity.class);
                    intent_insured.putExtra("pingan_insurance_insured", mOrderContactInfo);
                    intent_insured.putExtra("contact_title", getString(R.string.pinganinsuranceprotectoractivity_edit_beibaoren_info));
                    intent_insured.putExtra("insurance_detail", insurance_select);
                    intent_insured.putExtra("travel_data", getIntent().getStringExtra("travel_data"));

                    startActivityForResult(intent_insured, 1103);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info", "applicant", 0L);

                    Intent intent = new Intent(PingAnInsuranceProtectorActivity.this, NewPingAnInsuranceProtectorAddActivity.class);
                    intent.putExtra("pingan_insurance_protector", mOrderContactInfo);
                    intent.putExtra("contact_title", getString(R.string.pinganinsuranceprotectoractivity_edit_toubaoren_info));
                    intent.putExtra("insurance_detail", insurance_select);
                    startActivityForResult(intent, 1102);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static, so holders keep no reference to the activity; each one caches one row's child views.
     */
    private static class InsuranceProtectorViewHolder {
        public TextView name_textview;
        public TextView phone_textview;
        public FrameLayout select_frameLayout;
        public CheckBox select_checkBox;
        public ImageView next_imageView;
    }
}
