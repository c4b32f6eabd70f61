/*
 * Lets the user pick a saved passenger as either the insured person (tag 1) or the policyholder
 * (tag 2) for an insurance purchase, and returns the choice to the caller through setResult.
 * onCreate reads the intent extras and sets up the header for the tag, then requests the user's
 * passenger list over the network. onResponse stores the list and hands it to
 * InsuranceProtectorAdapter. Ticking a row's checkbox validates that passenger for the current
 * role and, when every rule passes, returns the data and closes; a failed rule instead opens the
 * matching editor with request code 1102 or 1103. onActivityResult reloads the list when an editor
 * returns, and may record a default policyholder id and new dates that later insured selections
 * use.
 */
package com.taldator.insurance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.CharacterParser;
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
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.views.CompanyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class NewPingAnInsuranceProtectorActivity extends BaseActivity implements View.OnClickListener, OnResponseListener{

    /**
     * Row index in the caller's insured list, echoed back as "position_insured"; -1 when the
     * caller sent no such extra.
     */
    private int                                     tag_insured_item_postion                           = -1;
    /**
     * Passengers from the last successful response; updateListView does nothing while this is
     * null.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    private SimpleDateFormat                        dateFormat                                         = new SimpleDateFormat("yyyy-MM-dd");
    public CharacterParser characterParser;
    CompanyListView insurance_protector_list_listview;
    private  String strNote;

    private LinearLayout addvisapersonRelativelayout;
    private TextView tv_addperson;
    private TextView tv_addpersonnote;
    /**
     * Role of this screen, read from "aninsurance_proctector_tag": 1 picks an insured person, 2 a
     * policyholder, and any other value closes the screen in initView.
     */
    private int strTag;
    /**
     * Set to false once the default policyholder has been attached to an insured result and never
     * set back, so that attachment happens at most once per activity instance.
     */
    private boolean isDefault = true;
    /**
     * Passenger id read from the "defalutId" extra of a successful insured-editor result (request
     * 1103); while empty or null, insured results carry hasDefault false.
     */
    private String defaultId;

    /**
     * Start and end dates from the caller; forwarded only when the array holds exactly two
     * entries, and used by getInsuredData as the fallback coverage period.
     */
    private String[] insuranceDataArray;
    private String isShenGen="";
    /**
     * Product passed in as "insurance_detail"; forwarded to both editors and read by the insured
     * checks for its getSchengen() value.
     */
    private InsuranceDetail insurance_select;
    /**
     * Flag read by DialogTipInsurance before it shows its toast.
     */
    private boolean isFirst=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser=CharacterParser.getInstance();
        insuranceDataArray=getIntent().getStringArrayExtra("insuranceDataArray");
        initView();
        // Runs after initView so the list view it fills on response has already been looked up.
        intData();
    }

    private void initView() {
        setContentView(R.layout.activity_pingan_insurance_protector_list);
        // The back arrow goes through onClick, which treats it like the system back action.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        strTag=getIntent().getIntExtra("aninsurance_proctector_tag",0);
        tag_insured_item_postion = getIntent().getIntExtra("position_insured", -1);
        insurance_select=(InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
        insurance_protector_list_listview = (CompanyListView) findViewById(R.id.insurance_protector_list_listview);
        tv_addperson = (TextView) findViewById(R.id.tv_addperson);
        tv_addpersonnote = (TextView) findViewById(R.id.tv_addpersonnote);
        addvisapersonRelativelayout = (LinearLayout) findViewById(R.id.addvisapersonRelativelayout);

        String title="";
        String strAdd;
        // 1: insured person list, 2: policyholder list
        switch (strTag){
            case 1:
                title=getString(R.string.newpinganinsuranceprotectoractivity_add_beibaoren);
                strAdd=getString(R.string.newpinganinsuranceprotectoractivity_add_beibaoren);
                strNote=getString(R.string.newpinganinsuranceprotectoractivity_select_common_beibaoren);
                break;
            case 2:
                title=getString(R.string.newpinganinsuranceprotectoractivity_add_toubaoren);
                strAdd=getString(R.string.newpinganinsuranceprotectoractivity_add_toubaoren);
                strNote=getString(R.string.newpinganinsuranceprotectoractivity_select_common_toubaoren);
                break;
            // An unknown tag shows an error and leaves; the return skips the title, labels and
            // add-row listener.
            default:
                Toast_U.showToast(this, getString(R.string.newpinganinsuranceprotectoractivity_canshu_error));
                onBackPressed();
                return;
        }

        TopContent_U.setTopCenterTitleTextView(this, title);
        tv_addperson.setText(strAdd);
        tv_addpersonnote.setText(strNote);
        // Only the add row is wired here; list rows get their listeners in getView.
        addvisapersonRelativelayout.setOnClickListener(this);

    }

    /**
     * Shows the progress dialog and requests the passenger list for the logged-in user id. The
     * answer arrives in onResponse or onErrorResponse, and both dismiss the dialog.
     */
    private void intData() {
        showDialog();
        GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);

        String url = URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);

        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this,getPassengerInfRequestVo, new OnUpdateUrlListener()
        {

            // Supplies a newly assembled URL from the same request object whenever
            // GeneralResponseImpl asks for one, rather than reusing the URL built above.
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(NewPingAnInsuranceProtectorActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }

        }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    /**
     * Creates the adapter on the first load and afterwards passes the new list to the existing
     * one, which also clears its selection state.
     */
    private void updateListView() {
        if (shippingAddressList != null) {
            InsuranceProtectorAdapter mShippingAddressAdapter= (InsuranceProtectorAdapter) insurance_protector_list_listview.getAdapter();
            if (mShippingAddressAdapter == null) {
                mShippingAddressAdapter = new InsuranceProtectorAdapter(this, shippingAddressList);
                insurance_protector_list_listview.setAdapter(mShippingAddressAdapter);
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }
        }
    }

    /**
     * Opens the policyholder editor for an existing passenger; its result (request 1102) only
     * triggers a reload in onActivityResult.
     */
    private void startActivity2protectAddActivity(PassengerInfData mOrderContactInfo){
        Intent intent = new Intent(NewPingAnInsuranceProtectorActivity.this, NewPingAnInsuranceProtectorAddActivity.class);
        intent.putExtra("pingan_insurance_protector", mOrderContactInfo);
        intent.putExtra("contact_title", this.getString(R.string.newpinganinsuranceprotectoractivity_change_toubaoren_info));
        intent.putExtra("insurance_detail", insurance_select);
        startActivityForResult(intent, 1102);

    }

    /**
     * Opens the insured-person editor for an existing passenger, forwarding the product, the
     * caller's two dates when present, and the "travel_data" extra. A successful result (request
     * 1103) lets onActivityResult pick up a default policyholder id and new dates.
     */
    private void startActivity2insuranceInfoactivity(PassengerInfData mOrderContactInfo){
        Intent intent_insured = new Intent(NewPingAnInsuranceProtectorActivity.this, NewPingAnInsuranceInsuredInformationActivity.class);
        intent_insured.putExtra("pingan_insurance_insured", mOrderContactInfo);
        intent_insured.putExtra("contact_title", this.getString(R.string.newpinganinsuranceprotectoractivity_change_beibaoren_info));
        intent_insured.putExtra("insurance_detail", insurance_select);
        // A new array is built from the two entries so the extra carries exactly two dates.
        if(insuranceDataArray!=null&&insuranceDataArray.length==2){
            intent_insured.putExtra("insuranceDataArray", new String[]{insuranceDataArray[0],insuranceDataArray[1]});
        }
        intent_insured.putExtra("travel_data",getIntent().getStringExtra("travel_data"));
        startActivityForResult(intent_insured, 1103);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.addvisapersonRelativelayout:

                // The add row opens an empty editor for the current role: the policyholder editor
                // with request 1102 for tag 2, and the insured editor with request 1103 for any
                // other tag.
                if(strTag==2){
                    Intent intent = new Intent(NewPingAnInsuranceProtectorActivity.this,NewPingAnInsuranceProtectorAddActivity.class);
                    if(insuranceDataArray!=null&&insuranceDataArray.length==2){
                        intent.putExtra("insuranceDataArray", new String[]{insuranceDataArray[0],insuranceDataArray[1]});
                    }
                    intent.putExtra("contact_title",this.getString(R.string.newpinganinsuranceprotectoractivity_fillin_toubaoren_info));
                    intent.putExtra("insurance_detail", insurance_select);
                    startActivityForResult(intent,1102);
                }else{
                    Intent intent = new Intent(NewPingAnInsuranceProtectorActivity.this,NewPingAnInsuranceInsuredInformationActivity.class);
                    intent.putExtra("contact_title",this.getString(R.string.newpinganinsuranceprotectoractivity_fillin_baibaoren_info));
                    intent.putExtra("insurance_detail", insurance_select);
                    startActivityForResult(intent,1103);
                }

                 break;

        }
    }
    /**
     * Called when an insured check fails. An empty message falls back to a generic one, then the
     * insured editor opens for that passenger so the missing data can be entered.
     */
    private void DialogTipInsurance(String title, PassengerInfData mOrderContactInfo) {

        if (TextUtils.isEmpty(title)) {
            title=getString(R.string.newpinganinsuranceprotectoractivity_cant_null);
        }

        startActivity2insuranceInfoactivity(mOrderContactInfo);
        if(!isFirst){
            isFirst=false;
            Toast_U.showLong(this, title);
        }

    }

    /**
     * Policyholder counterpart of DialogTipInsurance: opens the policyholder editor for the
     * passenger and shows the reason as a long toast.
     */
    private void DialogTipProtecter(String title,PassengerInfData mOrderContactInfo) {

        if (TextUtils.isEmpty(title)) {
            title=getString(R.string.newpinganinsuranceprotectoractivity_cant_null);
        }
        startActivity2protectAddActivity(mOrderContactInfo);
        Toast_U.showLong(NewPingAnInsuranceProtectorActivity.this,title);

    }

    /**
     * Shows one row per passenger. A row tap opens the editor, while a checkbox tap validates the
     * passenger for the current role and returns it.
     */
    private class InsuranceProtectorAdapter extends BaseAdapter{

        private ArrayList<PassengerInfData> mData;
        private LayoutInflater mLayoutInflater;
        private SparseBooleanArray mSparseBooleanArray;

        /**
         * Checkbox ticked most recently; kept so it can be unticked when a different row's box is
         * chosen.
         */
        private CheckBox lastCheckBox;


        public InsuranceProtectorAdapter(Context mContext, ArrayList<PassengerInfData> mShippingAddressList){
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData=mShippingAddressList;
        }

        /**
         * Swaps in the new list and clears selection state before redrawing.
         */
        public void updateAdapter(ArrayList<PassengerInfData> mShippingAddressList){
            this.mData=mShippingAddressList;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // mData is not null here, because the adapter is only built or updated from a non-null
            // list.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final InsuranceProtectorViewHolder viewHolder;

            // View-holder pattern: child views are looked up once on inflation and fetched from
            // the tag when a row view is recycled.
            if (convertView == null) {
                viewHolder = new InsuranceProtectorViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_insurance_protector, parent, false);
                viewHolder.name_textview          = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview         = (TextView) convertView.findViewById(R.id.textview_phone);
                viewHolder.select_frameLayout     = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox        = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                viewHolder.next_imageView         = (ImageView) convertView.findViewById(R.id.next_imageView);

                convertView.setTag(viewHolder);
            }else {
                viewHolder=(InsuranceProtectorViewHolder) convertView.getTag();
            }

            final InsuranceProtectorViewHolder viewHolderFinal=viewHolder;

            final PassengerInfData mInfo = getItem(position);


            if(mInfo!=null){
                String name=mInfo.getName();
                // An empty name leaves whatever text a recycled row already showed, while an empty
                // phone is cleared explicitly.
                if(!TextUtils.isEmpty(name)){
                    viewHolder.name_textview.setText(name);
                }


                String phone = mInfo.getMobile();
                if(!TextUtils.isEmpty(phone)){
                    viewHolder.phone_textview.setText(phone);
                }else{
                    viewHolder.phone_textview.setText("");
                }
            }



            // Tapping anywhere on the row opens the editor for this passenger instead of selecting
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    GoProtectorAdd(mInfo);

                }
            });

            viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches tick the clicked box, so a second tap on the same box keeps it
                    // checked; only a different box causes the previous one to be unticked.
                    if(viewHolderFinal.select_checkBox == lastCheckBox){
                        viewHolderFinal.select_checkBox.setChecked(true);
                    } else{
                        viewHolderFinal.select_checkBox.setChecked(true);
                        if(lastCheckBox != null){

                            lastCheckBox.setChecked(false);
                        }
                    }

                    lastCheckBox = viewHolderFinal.select_checkBox;
                    switch (strTag){
                        case 1:
                            // Per-passenger preferences file named by the passenger id; its
                            // "passengerTypeID" chooses which certificate to use, and an empty
                            // value means none was stored.
                            SharedPreferences dateSp = getSharedPreferences(mInfo.getId(),0);
                            String typeID = dateSp.getString("passengerTypeID", "");

                            AnInsuredData insuredData = getInsuredData(mInfo,dateSp,insuranceDataArray[0],insuranceDataArray[1],typeID);

                            // On a failed rule the check has already opened the insured editor, so
                            // the handler stops without setting a result.
                            if(checkInsuranceInformation(insuredData,mInfo)==false){
                                return;
                            }

                            Intent intent = new Intent();
                            intent.putExtra("insuredID", mInfo.getId());
                            intent.putExtra("aninsurance_insured_select", insuredData);
                            intent.putExtra("position_insured", tag_insured_item_postion);
                            if(insuranceDataArray!=null&&insuranceDataArray.length==2){
                                intent.putExtra("insuranceDataArray", new String[]{insuranceDataArray[0],insuranceDataArray[1]});
                            }

                            
                            // Looks for the passenger whose id equals defaultId, validates it as a
                            // policyholder against the insured person's typeID, and attaches it
                            // with hasDefault true. A failed validation returns nothing at all. If
                            // no entry matches, no hasDefault extra is added.
                            if(!TextUtils.isEmpty(defaultId)&&isDefault){
                                for(int i = 0;i<mData.size();i++){
                                    PassengerInfData model = mData.get(i);
                                    String id=model.getId();
                                    if(!TextUtils.isEmpty(id)){
                                        if(String_U.equal(defaultId,id)){

                                            if(!checkProtecterInformation(model,typeID)){
                                                return;
                                            }

                                            intent.putExtra("hasDefault", true);
                                            intent.putExtra("typeID", typeID);
                                            intent.putExtra("PassengerInfData", model);
                                            isDefault=false;
                                        }
                                    }

                                }
                            }else{
                                intent.putExtra("hasDefault", false);
                            }

                            // Returns the selection and closes; the caller receives insuredID, the
                            // built AnInsuredData and the echoed row position.
                            setResult(RESULT_OK, intent);
                            onBackPressed();
                            break;
                        case 2:
                            // Policyholder data lives in a separate preferences file named by the
                            // passenger id plus "protector", read for "protectTypeID".
                            SharedPreferences dateProtectSp = getSharedPreferences(mInfo.getId() + "protector",0);
                            String protectTypeID = dateProtectSp.getString("protectTypeID", "");


                            // Only a passenger that passes every policyholder rule is returned;
                            // otherwise the check has already opened the policyholder editor.
                            if(checkProtecterInformation(mInfo,protectTypeID)){
                                Intent intent2 = new Intent();
                                intent2.putExtra("typeID", protectTypeID);
                                intent2.putExtra("aninsurance_proctector_select", mInfo);
                                setResult(RESULT_OK, intent2);
                                onBackPressed();
                            }
                            break;
                        default:
                            break;
                    }

                }
            });


            return convertView;
        }

        /**
         * Builds the insured record from a passenger. Stored startDate and endDate win when both
         * are set. Otherwise the caller's last dates are used when both are non-empty. If neither
         * pair is complete, the dates stay unset and checkInsuranceInformation rejects the record.
         */
        private AnInsuredData getInsuredData(PassengerInfData mInfo,SharedPreferences dateSp, String last_start_Date,String last_end_Date,String typeID) {

            AnInsuredData insuredData = new AnInsuredData();

            if(mInfo!=null){

                String currentStartDate = dateSp.getString("startDate","");
                String currentEndDate = dateSp.getString("endDate","");
                if(!TextUtils.isEmpty(currentStartDate)&&!TextUtils.isEmpty(currentEndDate)){
                    insuredData.setEffective_startdate(currentStartDate);
                    insuredData.setEffective_enddate(currentEndDate);
                }else if((TextUtils.isEmpty(currentStartDate)||TextUtils.isEmpty(currentEndDate))&&!TextUtils.isEmpty(last_start_Date)&&!TextUtils.isEmpty(last_end_Date)){
                    insuredData.setEffective_startdate(last_start_Date);
                    insuredData.setEffective_enddate(last_end_Date);
                }

                insuredData.setName_cn(mInfo.getName());
                insuredData.setPy_fname(mInfo.getE_xing());
                insuredData.setPy_lname(mInfo.getE_name());
                // English name is surname plus given name joined with nothing between them.
                insuredData.setName_en(mInfo.getE_xing() + mInfo.getE_name());

                String sex = mInfo.getSex();
                // Sex is set only when String_U.String2Int accepts the text; otherwise the field
                // keeps its default.
                if(!TextUtils.isEmpty(sex) && String_U.String2Int(sex)){
                    insuredData.setSex(Integer.parseInt(sex));
                }

                insuredData.setBirthday(mInfo.getBirthday());
                ArrayList<PassengerInfDataCards> certificates = mInfo.getCertificates();

                // The stored type goes through the same conversion getMap applies to certificate
                // types, so both can be compared as map keys.
                if(!TextUtils.isEmpty(typeID)){
                    typeID = Tools_U.passengerType2PingAn(typeID);
                }


                HashMap<String, String> pingAnMap = getMap(certificates,false);
                // Uses the certificate of the stored type when one exists. Otherwise it falls back
                // to the first key found in the order 2, 1, 3, 5, 6, 9. For example, certificates
                // mapping to "1" and "5" with no stored type give id type 1 and that card's
                // number. If none of these keys exists, the number is empty and no type is set.
                if(pingAnMap.containsKey(typeID)){
                    insuredData.setId_number(pingAnMap.get(typeID));
                    if(String_U.String2Int(typeID))
                        insuredData.setId_type(Integer.parseInt(typeID));
                }else{
                    String mId_type="";
                    String mId_num="";
                    if(pingAnMap.containsKey("2")){
                        mId_num=pingAnMap.get("2");
                        mId_type="2";
                    }else if(pingAnMap.containsKey("1")){
                        mId_num=pingAnMap.get("1");
                        mId_type="1";
                    }else if(pingAnMap.containsKey("3")){
                        mId_num=pingAnMap.get("3");
                        mId_type="3";
                    }else if(pingAnMap.containsKey("5")){
                        mId_num=pingAnMap.get("5");
                        mId_type="5";
                    }else if(pingAnMap.containsKey("6")){
                        mId_num=pingAnMap.get("6");
                        mId_type="6";
                    }else if(pingAnMap.containsKey("9")){
                        mId_num=pingAnMap.get("9");
                        mId_type="9";
                    }
                    insuredData.setId_number(mId_num);
                    if(String_U.String2Int(mId_type))
                        insuredData.setId_type(Integer.parseInt(mId_type));
                }


                if(!TextUtils.isEmpty(mInfo.getMobile())){
                    insuredData.setPhone(mInfo.getMobile());
                }

                insuredData.setEmail(mInfo.getEmail());

                // The card under mapped key "2" is also copied as the passport number, whichever
                // id was chosen above.
                if (pingAnMap.containsKey("2")) {
                    insuredData.setPassport_number(pingAnMap.get("2"));
                }
            }


            return insuredData;
        }

        /**
         * Policyholder rules, checked in order, with the first failure winning: a Chinese name
         * that is present and passes isChinese, both pinyin parts present and matching
         * Utils.toPinyin of the name, sex, birthday, at least one certificate, age at least 18, a
         * certificate of the stored type when one is stored, and a present, valid mobile and
         * email. Each failure opens the policyholder editor with its message and returns false.
         */
        private boolean checkProtecterInformation(PassengerInfData mInfo, String typeID) {
            boolean flag = false;

            if(mInfo!=null){
                if (TextUtils.isEmpty(mInfo.getName())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_chinese_name_cant_be_null),mInfo);
                    return flag;
                } else if (!(String_U.isChinese(mInfo.getName()))) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_please_fill_chinese_name),mInfo);
                    return flag;
                }

                String nameSpell = Utils.toPinyin(mInfo.getName());
                // Lowercased before comparison with the toPinyin result, so the casing the user
                // typed for the parts does not matter.
                String nameSpell2 =(mInfo.getE_xing() + mInfo.getE_name()).toLowerCase();

                if (TextUtils.isEmpty(mInfo.getE_xing()) || TextUtils.isEmpty(mInfo.getE_name())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_firstname_cant_be_null),mInfo);
                    return flag;
                }

                if (!String_U.equal(nameSpell, nameSpell2)) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_please_fill_in_pinyin),mInfo);
                    return flag;
                }


                // Fills name_spell on the passenger object itself, which the tag-2 path then
                // returns to the caller.
                if(TextUtils.isEmpty(mInfo.getName_spell())){
                    String name_spell = mInfo.getE_xing() + mInfo.getE_name();
                    mInfo.setName_spell(name_spell);
                }


                if (TextUtils.isEmpty(mInfo.getSex())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_sex_cant_null),mInfo);
                    return flag;
                }

                if (TextUtils.isEmpty(mInfo.getBirthday())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_birthday_cant_null),mInfo);
                    return flag;
                }

                if (mInfo.getCertificates().size() == 0) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_card_info_cant_null),mInfo);
                    return flag;
                }

                // An age of 17 fails here and 18 passes. If the birthday cannot be parsed, the
                // exception is printed and the age rule is skipped rather than failed.
                try {
                    if(Tools_U.getAge(dateFormateSt(mInfo.getBirthday())) < 18){
                        DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_adult),mInfo);
                        return flag;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                ArrayList<PassengerInfDataCards> list_IdCards = mInfo.getCertificates();
                HashMap<String, String> pingAnHashMap = getMap(list_IdCards,false);
                // Only enforced when a type is stored; with an empty typeID, any certificate is
                // accepted.
                if(!TextUtils.isEmpty(typeID)){
                    typeID = Tools_U.passengerType2PingAn(typeID);
                    if (!pingAnHashMap.containsKey(typeID)) {
                        DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_please_fill_in_card_info),mInfo);
                        return flag;
                    }
                }



                if (TextUtils.isEmpty(mInfo.getMobile())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_fillin_phone),mInfo);
                    return flag;
                }

                if (!String_U.isMobileNum(mInfo.getMobile())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_phone),mInfo);
                    return flag;
                }

                if (TextUtils.isEmpty(mInfo.getEmail())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_please_fillin_email),mInfo);
                    return flag;
                }

                if (!String_U.isEmail(mInfo.getEmail())) {
                    DialogTipProtecter(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_email),mInfo);
                    return flag;
                }


                flag = true;

            }

            return flag;
        }

        /**
         * Insured rules, checked in order, with the first failure winning: both dates, a Chinese
         * name, pinyin parts matching toPinyin, sex, birthday, id type and number, the age range,
         * id type 2 for flagged products, and the format of phone and email only when they are
         * present. Each failure goes to DialogTipInsurance, which opens the insured editor, and
         * returns false.
         */
        private boolean checkInsuranceInformation(AnInsuredData insuredData,PassengerInfData InfData) {
            boolean flag = false;
            if(insuredData!=null){
                if (TextUtils.isEmpty(insuredData.getEffective_startdate())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_startdate_cant_null),InfData);
                    return flag;
                }

                if (TextUtils.isEmpty(insuredData.getEffective_enddate())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_startdate_cant_null),InfData);
                    return flag;
                }


                if (TextUtils.isEmpty(insuredData.getName_cn())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_chinese_name_cant_null),InfData);
                    return flag;
                } else if (!(String_U.isChinese(insuredData.getName_cn()))) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_name),InfData);
                    return flag;
                }


                String nameSpell = Utils.toPinyin(insuredData.getName_cn());
                String nameSpell2 =(insuredData.getPy_fname() + insuredData.getPy_lname()).toLowerCase();

                if (TextUtils.isEmpty(insuredData.getPy_fname()) || TextUtils.isEmpty(insuredData.getPy_lname())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_pinyin_cant_null),InfData);
                    return flag;
                }

                if (!String_U.equal(nameSpell, nameSpell2)) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_pinyin),InfData);
                    return flag;
                }


                // Fills name_en from the two pinyin parts when it is empty.
                if(TextUtils.isEmpty(insuredData.getName_en())){
                    String name_spell = insuredData.getPy_fname() + insuredData.getPy_lname();
                    insuredData.setName_en(name_spell);
                }


                if (TextUtils.isEmpty(insuredData.getSex() + "")) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_sex_cant_be_null),InfData);
                    return flag;
                }

                if (TextUtils.isEmpty(insuredData.getBirthday())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_birthday_cant_null),InfData);
                    return flag;
                }

                if (TextUtils.isEmpty(insuredData.getId_type() + "")) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_card_info_cant_null),InfData);
                    return flag;
                }


                if (TextUtils.isEmpty(insuredData.getId_number())) {
                    DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_card_info_cant_null),InfData);
                    return flag;
                }

                try {
                    // The accepted range is at least 6 months old by getMonthAge and at most 79
                    // years by getAge. For example, a 4-month-old or an 80-year-old is rejected
                    // with the same message. A parse exception is printed and the range check is
                    // skipped.
                    if(Tools_U.getMonthAge(insuredData.getBirthday()) < 6 || Tools_U.getAge(dateFormateSt(insuredData.getBirthday())) >79){
                        DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_six_month),InfData);
                        return flag;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                if(insurance_select!=null){
                    isShenGen=insurance_select.getSchengen();
                    // Products whose getSchengen() equals the "_one" string resource require id
                    // type 2, the same key getInsuredData copies into the passport number.
                    if(String_U.equal(isShenGen, getString(R.string.newpinganinsuranceprotectoractivity_one))){
                        if(!String_U.equal(insuredData.getId_type()+"", "2")){
                            DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_select_passport),InfData);
                            return flag;
                        }
                    }
                }

                // Phone and email are optional for the insured person, but a non-empty value must
                // pass its format check.
                if(!TextUtils.isEmpty(insuredData.getPhone())){
                    if((!String_U.isMobileNum(insuredData.getPhone()))){
                        DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_phone),InfData);
                        return flag;
                    }
                }

                if(!TextUtils.isEmpty(insuredData.getEmail())){
                    if (!(String_U.isEmail(insuredData.getEmail()))) {
                        DialogTipInsurance(getString(R.string.newpinganinsuranceprotectoractivity_fillin_right_email),InfData);
                        return flag;
                    }
                }

                flag = true;
            }
            return flag;
        }

        /**
         * Row tap: sends an analytics event labelled with the role, then opens the matching
         * editor; any other tag does nothing.
         */
        private void GoProtectorAdd(PassengerInfData mOrderContactInfo) {
            switch (strTag){
                case 1:
                    GoogleGTM_U.sendV3event("insurance_buy","contact_info","recognizee",0L);
                    startActivity2insuranceInfoactivity(mOrderContactInfo);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("insurance_buy","contact_info","applicant",0L);
                    startActivity2protectAddActivity(mOrderContactInfo);
                    break;
                default:
                    break;
            }
        }
    }

    private static class InsuranceProtectorViewHolder{
        public TextView name_textview;
        public TextView phone_textview;
        public FrameLayout select_frameLayout;
        public CheckBox select_checkBox;
        public ImageView next_imageView;
    }

    /**
     * Maps certificate type to number. With false, each type is first converted by Tools_U so the
     * keys match converted stored types; with true, raw types are kept. Each call here passes
     * false. When two cards share a key, the later one overwrites the earlier. A null list gives
     * an empty map.
     */
    private HashMap<String, String> getMap(ArrayList<PassengerInfDataCards> certificates,boolean isGetpTravellerTemp){
        HashMap<String, String> map = new HashMap<String, String>();
        if(certificates!=null){
            for(int i = 0; i < certificates.size();i++){
                PassengerInfDataCards card = certificates.get(i);
                if(isGetpTravellerTemp){
                    map.put(card.getId_type(), card.getId_num());
                }else{
                    String type = Tools_U.passengerType2PingAn(card.getId_type());
                    map.put(type, card.getId_num());
                }

            }
        }

        return map;
    }


    /**
     * Handles only the passenger-list response. Code 100000 with data replaces the list and
     * refreshes the adapter. Missing data shows a toast, and any other code calls toastError.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        dismissDialog();

        if(responseVo instanceof GetPassenegerInfResponseVo){
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            if(getPassenegerInfResponseVo.getCode() == 100000){
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    shippingAddressList = passengerResponseInfData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }else{
                toastError();
            }
        }

    }
    /**
     * Prepares a birthday for Tools_U.getAge: the year and month marker strings are replaced with
     * the dash string and the day marker is removed. Null gives an empty string.
     */
    private String dateFormateSt(String datestr) {
        return datestr != null ? datestr.replace(getString(R.string.newpinganinsuranceprotectoractivity_year), getString(R.string.newpinganinsuranceprotectoractivity_dash)).replace(getString(R.string.newpinganinsuranceprotectoractivity_month), getString(R.string.newpinganinsuranceprotectoractivity_dash)).replace(getString(R.string.newpinganinsuranceprotectoractivity_day),
                "") : "";
    }

    /**
     * A failed request only closes the progress dialog; the list keeps whatever it showed before.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data triggers no reload. Any result with data reloads the list so edits
        // made in an editor appear.
        if(data!=null){
            if(requestCode == 1102 && resultCode == RESULT_OK){

            }else if(requestCode == 1103 && resultCode == RESULT_OK){
                // A successful insured-editor result stores the default policyholder id and copies
                // the returned dates into the existing two-entry array, so later getInsuredData
                // fallbacks and forwarded extras use them.
                defaultId = data.getStringExtra("defalutId");

                String[] myinsuranceDataArray=data.getStringArrayExtra("insuranceDataArray");
                if(insuranceDataArray!=null&&insuranceDataArray.length==2){
                    insuranceDataArray[0]=myinsuranceDataArray[0];
                    insuranceDataArray[1]=myinsuranceDataArray[1];
                }

            }

                intData();

        }
    }
}
