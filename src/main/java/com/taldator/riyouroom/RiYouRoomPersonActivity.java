/*
 * Lets the user fill in the adult and baby travellers of one tour order, then sends them to the
 * server in one request. On creation, the order passed in the intent is used to fetch the latest
 * trade info. onResponse then builds the adult rows (updateTravellerView) and the baby rows
 * (updateBabyView) into personList and babyList. The two inner adapters share those lists by
 * reference, so every change ends with notifyDataSetChanged. Tapping a row opens a picker screen
 * whose result returns through onActivityResult. SubmitDialog checks counts and names before
 * submitData posts every row plus the queued deletions, and a successful reply leaves through
 * onBackPressed, which broadcasts a refresh.
 */
package com.taldator.riyouroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateSingleTourTravellerRequestData;
import com.taldator.net.request.CreateSingleTourTravellerRequestVo;
import com.taldator.net.request.RiYouRoomRequestData;
import com.taldator.net.request.RiYouRoomRequestVo;
import com.taldator.net.response.BusInformation;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.GetTradeInfoForTourResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.SkuData;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the header icons, the submit button, the baby-count row and the
 * picker popup buttons. It is also the ResponseListener for both network calls, which onResponse
 * tells apart by the response class.
 */
public class RiYouRoomPersonActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private CompanyListView riyouroom_passenger_list_listview;
    private CompanyListView riyouroom_baby_list_listview;
    private TextView        tv_babySelect;
    private Button          bottom_button;

    /**
     * Adapter over personList. It is bound once in initView; later changes to personList show up
     * only after notifyDataSetChanged.
     */
    private RiYouPassagengerAdapter mShippingAddressAdapter;
    private RiYouBabyAdapter        mBabyAdapter;

    /**
     * Popup built anew on each tap of the baby-count row. The popup's own confirm and cancel
     * buttons route back into onClick, which reads mWheelView from the latest instance.
     */
    private PopupWindowsView  numpicker;
    /**
     * Choices offered by the baby-count wheel, from zero to ten. The confirm handler parses the
     * chosen string back to an int with string2Int.
     */
    private String[]          numberArr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Expected number of adult rows: the sum of sku_num over all sku entries. For example, skus
     * "2" and "1" give 3. Non-numeric values count as 0.
     */
    private int               travellerNum;
    private TextView          tv_baby;
    private LinearLayout      baby_layout;
    private TextView          tv_baby_tip;
    private WheelView         mWheelView;
    /**
     * Baby count shown on the selector row. It is first taken from the order's bus information,
     * then replaced by the picker choice. delBabyPerson compares it with babyList.size().
     */
    private int               select_bayenum;
    private RelativeLayout    select_baby_relativelayout;

    /**
     * Adult rows backing the passenger adapter. Index 0 is the lead row: it never shows a delete
     * icon, and getPersonList and delPerson never change its flag.
     */
    private ArrayList<PassengerInfData>  personList = new ArrayList<PassengerInfData>();
    private ArrayList<PassengerInfData>  babyList   = new ArrayList<PassengerInfData>();//婴儿

    /**
     * Traveller ids of saved rows the user deleted, from either list. submitData joins them with
     * commas and sends them so the server can remove them.
     */
    private ArrayList<String> del_traveller_id=new ArrayList<String>();
    /**
     * Section flags for this tour, from the intent. Its other, baby, traffic and confirm entries
     * decide whether several adults are allowed, whether babies are shown, and which blocks are
     * copied into the submit request.
     */
    private TravellerRourRadioResponseVoData getTravellerTourRadioData;
    /**
     * True when the radio data has an other_traveller entry. In that case one row per traveller is
     * kept; otherwise only the single lead row is built.
     */
    private boolean other=false;
    /**
     * Starts true, and nothing in this class reassigns it. Row taps therefore take the branch that
     * opens the list screens for a result.
     */
    private boolean isModify=true;
    /**
     * Set by updateBabyView from the presence of a baby traveller in the radio data. The baby rows
     * are filled only when it is true.
     */
    private boolean visible_baby=false;
    /**
     * Arrives through the intent as the order to look up. It is then overwritten in onResponse by
     * the server's fuller copy, which the view builders and submitData read.
     */
    private GetTradeInfoForTourResponseData getTradeInfoForTourResponseData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        setContentView(R.layout.activity_riyouroom_travel_information_layout);
        // Both extras are cast straight from the intent; the rest of the screen reads these two
        // fields rather than the intent.
        getTradeInfoForTourResponseData=(GetTradeInfoForTourResponseData) getIntent().getSerializableExtra("riyou_order");
        getTravellerTourRadioData=(TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
        TopContent_U.setTopCenterTitleTextView(RiYouRoomPersonActivity.this, getString(R.string.chuxingrenxinxi2));
        TopContent_U.setTopLeftImageView(RiYouRoomPersonActivity.this).setOnClickListener(this);
        // The right header icon is given this listener, but onClick has no case for its id, so
        // clicks on it currently do nothing.
        TopContent_U.setTopRightImageViewByRes(RiYouRoomPersonActivity.this, R.drawable.tq_icon_black).setOnClickListener(this);
        bottom_button=(Button)findViewById(R.id.bottom_button);
        riyouroom_baby_list_listview= (CompanyListView)findViewById(R.id.riyouroom_baby_list_listview);
        tv_babySelect=(TextView) findViewById(R.id.tv_babySelect);
        tv_baby=(TextView) findViewById(R.id.tv_baby);
        baby_layout=(LinearLayout) findViewById(R.id.baby_layout);
        tv_baby_tip=(TextView) findViewById(R.id.tv_baby_tip);
        riyouroom_passenger_list_listview = (CompanyListView) findViewById(R.id.riyouroom_passenger_list_listview);
        // The adapter keeps a reference to personList itself, not a copy. This is why the later
        // add, set and remove calls on the list show up after a notify.
        mShippingAddressAdapter = new RiYouPassagengerAdapter(RiYouRoomPersonActivity.this, personList);
        riyouroom_passenger_list_listview.setAdapter(mShippingAddressAdapter);

        mBabyAdapter = new RiYouBabyAdapter(RiYouRoomPersonActivity.this, babyList);
        riyouroom_baby_list_listview.setAdapter(mBabyAdapter);
        bottom_button.setOnClickListener(this);
        select_baby_relativelayout=(RelativeLayout)findViewById(R.id.select_baby_relativelayout);
        // Tapping this row opens the baby-count wheel; see the select_baby_relativelayout case in
        // onClick.
        select_baby_relativelayout.setOnClickListener(this);
    }

    /**
     * Runs after updateTravellerView, which sets select_bayenum. The label written first therefore
     * shows the count from the order's bus information.
     */
    private void updateBabyView(){
        tv_babySelect.setText(select_bayenum+getString(R.string.person));
        // When the radio data is missing, visible_baby keeps its last value (false at start), so
        // the baby section is not filled.
        if(getTravellerTourRadioData!=null){
            RiYouRoomTraveller mBaby_traveller=getTravellerTourRadioData.getBaby_traveller();
            if(mBaby_traveller==null){
                visible_baby=false;
                baby_layout.setVisibility(View.GONE);
            }else{
                visible_baby=true;
                baby_layout.setVisibility(View.VISIBLE);
            }

        }
        if(visible_baby&&getTradeInfoForTourResponseData!=null){
            String note=getTradeInfoForTourResponseData.getBabymemo();
            // With a memo, the tip is a prefix string followed by the memo; with a null or empty
            // memo, a fixed default string is shown instead.
            if(note!=null&&!TextUtils.isEmpty(note)){
                tv_baby_tip.setText(getString(R.string.yinger3_)+note);
            }else{
                tv_baby_tip.setText(R.string.yinger2);
            }
            ArrayList<RiYouRoomTraveller> travellers=getTradeInfoForTourResponseData.getTraveller_info();
            ArrayList<RiYouRoomTraveller> baby_list=new ArrayList<RiYouRoomTraveller>();
            if(travellers!=null&&travellers.size()!=0){
                for(int i=0;i<travellers.size();i++){
                    RiYouRoomTraveller item=travellers.get(i);
                    // Only travellers whose type is exactly "4" go into the baby list.
                    // updateTravellerView takes the rest, skipping null types, so a traveller with
                    // a null type lands in neither list.
                    if(item.getTraveller_type()!=null&&item.getTraveller_type().equals("4")){
                        baby_list.add(item);
                    }
                }
                // Both branches call initBaby, so the baby adapter is refreshed even when the
                // order has no travellers (an empty list is passed).
                initBaby(baby_list);
            }else{
                initBaby(baby_list);
            }
        }
    }

    /**
     * Appends one row per saved baby, with no delete icon and foreign false. It appends to
     * babyList rather than replacing it, so it relies on being called once per loaded response.
     */
    private void initBaby(ArrayList<RiYouRoomTraveller> list){
        if(list!=null){
            if(list.size()>0){
                for(int i=0;i<list.size();i++){
                    babyList.add(createpersonData(list.get(i),false,false));
                }
            }
        }
        mBabyAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the adult rows from the order. Example with other=true and travellerNum 3: five
     * saved adults give five rows, and then getPersonList(3) asks the user to delete two. Two
     * saved adults give two rows, to which getPersonList adds one blank. With other=false, only
     * the first saved adult is kept, as the lead row.
     */
    private void updateTravellerView(){
        if(getTradeInfoForTourResponseData!=null){
            travellerNum=0;
            ArrayList<SkuData> skuDatas=getTradeInfoForTourResponseData.getSku_info();
            if(skuDatas!=null&&skuDatas.size()>0){
                for(SkuData skuData:skuDatas){
                    travellerNum+=string2Int(skuData.getSku_num());
                }
            }
            BusInformation bus=getTradeInfoForTourResponseData.getBus_information();
            if(bus!=null){
                // A missing bus block means zero babies. A non-numeric baby_count also becomes 0
                // through string2Int.
                select_bayenum=string2Int(bus.getBaby_count());
            }
            else{
                select_bayenum=0;
            }
            // If the radio data is null, other keeps its previous value (false at first). That
            // single-row mode is then used.
            if(getTravellerTourRadioData!=null){
                RiYouRoomTraveller mOther_traveller=getTravellerTourRadioData.getOther_traveller();
                if(mOther_traveller==null){
                    other=false;
                }else{
                    other=true;
                }
            }
            ArrayList<RiYouRoomTraveller> travellers=getTradeInfoForTourResponseData.getTraveller_info();
            ArrayList<RiYouRoomTraveller> traveller_list=new ArrayList<RiYouRoomTraveller>();
            if(travellers!=null&&travellers.size()!=0){
                for(int i=0;i<travellers.size();i++){
                    RiYouRoomTraveller item=travellers.get(i);
                    if(item.getTraveller_type()!=null&&!item.getTraveller_type().equals("4")){  //去掉婴儿
                        traveller_list.add(item);
                    }
                }
                if(traveller_list.size()>0){
                    // When the saved count differs from travellerNum, rows after the first are
                    // created with their delete flag set. getPersonList then reconciles the flags
                    // and the row count against travellerNum.
                    if(traveller_list.size()!=travellerNum){
                        if(!other){
                            personList.add(createpersonData(traveller_list.get(0),false,true));
                        }else{
                            for(int i=0;i<traveller_list.size();i++){
                                if(i>0){
                                    personList.add(createpersonData(traveller_list.get(i),true,false));
                                }else{
                                    personList.add(createpersonData(traveller_list.get(0),false,true));
                                }
                            }
                            // This resizes the list toward travellerNum and refreshes the adapter.
                            // In the !other branch above, nothing here calls notifyDataSetChanged.
                            getPersonList(travellerNum);
                        }
                    }else{
                        // Counts match, so rows after the lead are created without a delete icon.
                        // getPersonList then takes its equal-size branch, which only clears those
                        // flags and refreshes.
                        if(!other){
                            personList.add(createpersonData(traveller_list.get(0),false,true));
                        }else{
                            for(int i=0;i<traveller_list.size();i++){
                                if(i>0){
                                    personList.add(createpersonData(traveller_list.get(i),false,false));
                                }else{
                                    personList.add(createpersonData(traveller_list.get(0),false,true));
                                }
                            }
                            getPersonList(travellerNum);
                        }
                    }
                }else{
                    initAdult();
                }
            }else{
                initAdult();
            }
        }
    }

    /**
     * Used when the order has no saved non-baby travellers. With other=false it adds one blank
     * lead row. Otherwise it adds travellerNum blank rows with only the first marked foreign; for
     * travellerNum 0, no row is added.
     */
    private void initAdult(){
        if(!other){
            personList.add(createpersonData(null,false,true));
        }else{
            for(int i = 0; i< travellerNum; i++){
                if(i>0){
                    PassengerInfData data=new PassengerInfData();
                    data.setName("");
                    data.setDeliconflag(false);
                    data.setForeign(false);
                    personList.add(data);
                }else{
                    PassengerInfData data=new PassengerInfData();
                    data.setName("");
                    data.setDeliconflag(false);
                    data.setForeign(true);
                    personList.add(data);
                }
            }
        }
        mShippingAddressAdapter.notifyDataSetChanged();
    }
    private void initData(){
        getTradeInfoForTour();
    }

    //获取订单信息
    private void getTradeInfoForTour(){
        showDialog();
        RiYouRoomRequestVo riyouRequestVo=new RiYouRoomRequestVo();
        RiYouRoomRequestData riyouData=new RiYouRoomRequestData();
        riyouData.setTrade_id(getTradeInfoForTourResponseData.getTrade_id());
        riyouData.setProduct_id(getTradeInfoForTourResponseData.getProduct_id());
        riyouData.setUid(LoginServer_U.getInstance(RiYouRoomPersonActivity.this).getUserId());
        riyouRequestVo.setData(riyouData);
        // The request object is serialised into the GET url together with the app key by URL_U,
        // unlike submitData, which posts a parameter map.
        String    url          = URL_U.assemURLPlusStringAppKey(RiYouRoomPersonActivity.this, riyouRequestVo, Constants.RIYOUROOM_GETTRADEINFOFORTOUR_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(RiYouRoomPersonActivity.this, this, GetTradeInfoForTourResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Brings the adult row count toward seletednum. A shortfall is filled with blank rows, and the
     * delete icons of rows after the lead are cleared. A surplus is not removed: a toast names how
     * many to delete and delete icons are shown on every row after the lead. An equal count just
     * clears those icons. Example: 4 rows and seletednum 3 give a toast asking for 1 deletion.
     */
    protected void getPersonList(int seletednum) {
        if(seletednum>=personList.size()) {
            for(int i=0;i<personList.size();i++){
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(false);
                }
            }
            // This difference is never negative here, because this branch runs only when
            // seletednum is at least the list size.
            int newitemscount = seletednum - personList.size();
            for(int i=0;i<newitemscount;i++){
                PassengerInfData data=new PassengerInfData();
                data.setName("");
                data.setDeliconflag(false);
                data.setForeign(false);
                personList.add(data);
            }
            mShippingAddressAdapter.notifyDataSetChanged();
        } else if(seletednum<personList.size()){
            int delcount = personList.size() - seletednum;
            // Rows are only flagged here; they leave the list one by one through the adapter's
            // delete click, after which delPerson clears the flags once the count matches.
            Toast_U.showToast(RiYouRoomPersonActivity.this, getString(R.string.plese_del)+delcount+"个出行人");
            for (int i = 0; i < personList.size(); i++) {
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(true);
                }
            }
            mShippingAddressAdapter.notifyDataSetChanged();

        }else{
            for(int i=0;i<personList.size();i++){
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(false);
                }
            }
            mShippingAddressAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Converts a saved traveller into an editable row. deliconflag and foregin are stored as
     * given. A null item yields a blank row with an empty name and uid, which SubmitDialog later
     * rejects as unnamed.
     */
    private PassengerInfData  createpersonData(RiYouRoomTraveller item,boolean deliconflag,boolean  foregin){
        PassengerInfData data=new PassengerInfData();
        if(item!=null){
            data.setName(item.getTraveller_name_cn());
            // The English name is split at capital letters. "AbCd" gives surname "Ab" and given
            // name "Cd"; a name with no inner capital, such as "abcd", gives one part, which
            // becomes the given name. With three or more parts, only the first two are used.
            String[] name = getSplitNameEn(item.getTraveller_name_en());
            String namexing="";
            String nameen="";
            if(name!=null){
                int size = name.length;
                if (size == 0) {
                    nameen = item.getTraveller_name_en();
                } else if (size == 1) {
                    nameen = name[0];
                } else {
                    namexing = name[0];
                    nameen = name[1];
                }
            }
            data.setTraveller_type(item.getTraveller_type());
            data.setE_xing(namexing);
            data.setE_name(nameen);
            data.setBirthday(item.getTraveller_birthday());
            String sex="1";
            if(item.getTraveller_sex()!=null){
                // Sex is stored as the code "1" when the saved text equals the nan_4 string, and
                // "2" for any other text. A null sex also gives "1".
                if(item.getTraveller_sex().equals(getString(R.string.nan_4))){
                    sex="1";
                }else{
                    sex="2";
                }
            }
            data.setSex(sex);
            data.setEmail(item.getTraveller_email());
            data.setMobile(item.getTraveller_domestic_tel());
            data.setPhone(item.getTraveller_foreign_tel());
            data.setTraveller_height(item.getTraveller_height());
            data.setTraveller_weight(item.getTraveller_weight());
            data.setTraveller_shoe_size(item.getTraveller_shoe_size());
            data.setTraveller_wechat(item.getTraveller_wechat());
            data.setCountry(item.getTraveller_nationality_name());
            // Each row carries exactly one certificate. Id type "2" copies the passport number and
            // expiry. Any other non-null type is stored as type "5" with an empty number and the
            // entry image. A null id type is treated like "2".
            ArrayList<PassengerInfDataCards> idcardlist=new ArrayList<PassengerInfDataCards>();
            PassengerInfDataCards item_card=new PassengerInfDataCards();
            if(item.getId_type()!=null){
                if(item.getId_type().equals("2")){ //护照
                    item_card.setId_type("2");
                    item_card.setId_num(item.getTraveller_passport());
                    item_card.setExpiredate(item.getTraveller_passport_effective());
                }else{
                    item_card.setId_type("5");
                    item_card.setId_num("");
                    item_card.setTraveller_entry_img(item.getTraveller_entry_img());
                }

            }else{
                item_card.setId_type("2");
                item_card.setId_num(item.getTraveller_passport());
                item_card.setExpiredate(item.getTraveller_passport_effective());
            }
            idcardlist.add(item_card);
            data.setTravel_id(item.getTraveller_id());
            // The row's own id is cleared, while travel_id keeps the server traveller id.
            // travel_id is what the delete queue and submitData use.
            data.setId("");
            data.setTraveller_entry_img(item.getTraveller_entry_img());
            data.setCertificates(idcardlist);
            data.setDeliconflag(deliconflag);
            data.setForeign(foregin);
        }else{
            data.setName("");
            data.setDeliconflag(deliconflag);
            data.setForeign(foregin);
            data.setUid("");
        }
        return data;
    }
    /**
     * Splits before every uppercase letter except one at position 0. The lookbehind (?<!^) stops a
     * leading capital from producing an empty first part. A null or empty input returns null, and
     * createpersonData then leaves both name parts empty.
     */
    private String[] getSplitNameEn(String en) {
        if (en != null && !TextUtils.isEmpty(en)) {
            String[] parts = en.split("(?<!^)(?=[A-Z])");
            return parts;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1103:
                if(data!=null&&resultCode== Activity.RESULT_OK){
                    // position_travel is the row index put into the intent when the picker was
                    // started, so it addresses the same list that row came from.
                    int tag_position=data.getIntExtra("position_travel",-1);
                    PassengerInfData  TravelData=(PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
                    if(TravelData!=null){
                        personList.set(tag_position, TravelData);
                        mShippingAddressAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1104:
                if(data!=null&&resultCode== Activity.RESULT_OK){
                    int tag_position=data.getIntExtra("position_travel",-1);
                    PassengerInfData  TravelData=(PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
                    if(TravelData!=null){
                        babyList.set(tag_position, TravelData);
                        mBabyAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("refreshRiYouRoomData"));
        super.onBackPressed();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.select_baby_relativelayout:
                // The wheel is preset to the current baby count and sized to 40% of the screen
                // height. For example, a 2000 px tall screen gives an 800 px picker.
                numpicker = WheelView_U.singleConditionPicker(RiYouRoomPersonActivity.this, select_bayenum+"",
                        numberArr, (int) (PhoneInfo_U.getScreenHeight(RiYouRoomPersonActivity.this) * 0.40f));
                mWheelView = (WheelView) numpicker.findViewById(R.id.element_picker_country_layout_wheelView);
                TopContent_U.setPopWindowTopLeftImageView(numpicker).setOnClickListener(this);
                TopContent_U.setPopWindowTopRightImageView(numpicker).setOnClickListener(this);
                TopContent_U.setPopWindowTopCenterTitleTextView(numpicker, getString(R.string.choice_baby_count));
                numpicker.show();
                break;
            case R.id.popwindow_top_left_imageButton:
                if (numpicker != null && numpicker.isShowing())
                    numpicker.dismiss();
                break;
            // Confirm applies the wheel choice in three places: the label, select_bayenum, and the
            // size of babyList through getBabyList.
            case R.id.popwindow_top_right_imageButton:
                if (numpicker != null && numpicker.isShowing()) {
                    numpicker.dismiss();
                    tv_babySelect.setText(mWheelView.getCurrentItemString() + "人");
                    select_bayenum = string2Int(mWheelView.getCurrentItemString());
                    getBabyList(string2Int(mWheelView.getCurrentItemString()));
                }
                break;
        }
    }
    /**
     * Validation order: first the adult count, when several adults are allowed; then every adult
     * name; then every baby name. Only the first failure is shown. If all checks pass, a confirm
     * dialog opens, and its left-button callback performs the submit.
     */
    private void SubmitDialog(){
        boolean flag_checkname=true;
        // With other=false, a single lead row is expected, so the count check against travellerNum
        // is skipped.
        if(!other||personList.size()==travellerNum){
            for(int i=0;i<personList.size();i++){
                PassengerInfData data=personList.get(i);
                if(TextUtils.isEmpty(data.getName())){
                    DialogTip(getString(R.string.chuxintgren_null));
                    flag_checkname=false;
                    break;
                }
            }
            if(flag_checkname){
                for(int i=0;i<babyList.size();i++){
                    PassengerInfData data=babyList.get(i);
                    if(TextUtils.isEmpty(data.getName())){
                        DialogTip(getString(R.string.baby_null_));
                        flag_checkname=false;
                        break;
                    }
                }
            }
        }else{
            DialogTip(getString(R.string.check_count));
            flag_checkname=false;
        }

        if(flag_checkname){
            MyDialog dialog= Dialog_U.riYoushowHintDialog(RiYouRoomPersonActivity.this,getString(R.string.import_tips),getString(R.string.fill_info_),getString(R.string.sure_commit),
                    getString(R.string.see_again2));
            dialog.show();
            dialog.setOnDialogButtonClickListener (new MyDialog.OnDialogButtonClickListener() {
                @Override
                public void setOnRightClickListener(MyDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void setOnLeftClickListener(MyDialog dialog) {
                    submitData();
                    dialog.dismiss();
                }
            });
        }

    }
    /**
     * Builds the save request from the current rows. It marks the step as the last submit, sends
     * the baby count as babyList's size, converts every adult and then every baby row into a
     * traveller record, and adds the queued deletions. The reply is handled as a RiYouResponseVo
     * in onResponse.
     */
    private void submitData(){
        showDialog();
        CreateSingleTourTravellerRequestVo createSingleTourTravellerRequestVo = new CreateSingleTourTravellerRequestVo();
        CreateSingleTourTravellerRequestData requestdata = new CreateSingleTourTravellerRequestData();
        requestdata.setProduct_id(getTradeInfoForTourResponseData.getProduct_id());
        requestdata.setTrade_id(getTradeInfoForTourResponseData.getTrade_id());
        requestdata.setLast_submit("1");
        requestdata.setStep_name(getString(R.string.chuxingrenxinxi_2));
        requestdata.setGreate_type("1");
        String babyCount="0";
        if(babyList!=null){
            babyCount=""+babyList.size();
        }
        requestdata.setBaby_count(babyCount);

        // The traffic and confirm blocks come from the trade data only when the radio data has the
        // matching entry; otherwise empty objects are sent. When the radio data itself is null,
        // both are empty.
        if(getTravellerTourRadioData!=null){
            if(getTravellerTourRadioData.getTraffic_info()!=null){
                requestdata.setTraffic_info(getTradeInfoForTourResponseData.getTraffic_info());
            }else{
                RiYouRoomTrafficInfo trafficInf=new RiYouRoomTrafficInfo();
                requestdata.setTraffic_info(trafficInf);
            }
            if(getTravellerTourRadioData.getConfirm_info()!=null){
                requestdata.setConfirm_info(getTradeInfoForTourResponseData.getConfirm_info());
            }else {
                RiYouRoomConfirmInfo confirmInfo=new RiYouRoomConfirmInfo();
                requestdata.setConfirm_info(confirmInfo);
            }
        }else{
            RiYouRoomConfirmInfo confirmInfo=new RiYouRoomConfirmInfo();
            requestdata.setConfirm_info(confirmInfo);
            RiYouRoomTrafficInfo trafficInf=new RiYouRoomTrafficInfo();
            requestdata.setTraffic_info(trafficInf);
        }

        ArrayList<RiYouRoomTraveller> traveller_info = new ArrayList<RiYouRoomTraveller>();
        for(PassengerInfData item:personList){
            RiYouRoomTraveller data= new RiYouRoomTraveller();
            data.setTraveller_type(item.getTraveller_type());
            // Rows without a saved id, or with an empty id or "0", are sent with id "0". Rows with
            // any other id are sent with that id.
            if(item.getTravel_id()!=null&&!TextUtils.isEmpty(item.getTravel_id())&&!item.getTravel_id().equals("0")){
                data.setTraveller_id(item.getTravel_id());
            }else{
                data.setTraveller_id("0");
            }
            data.setTraveller_name_cn(item.getName());
            // The English name is sent as surname and given name joined without a separator. This
            // matches the capital-letter split in getSplitNameEn, which cuts "AbCd" back into the
            // same two parts.
            data.setTraveller_name_en(item.getE_xing()+item.getE_name());
            data.setTraveller_sex(item.getSex());
            data.setTraveller_nationality_name(item.getCountry());
            data.setTraveller_nationality("");
            data.setTraveller_entry_img(item.getTraveller_entry_img());
            data.setTraveller_foreign_tel(item.getPhone());
            data.setTraveller_shoe_size(item.getTraveller_shoe_size());
            data.setTraveller_height(item.getTraveller_height());
            data.setTraveller_wechat(item.getTraveller_wechat());
            data.setTraveller_weight(item.getTraveller_weight());
            data.setTraveller_email(item.getEmail());
            data.setTraveller_domestic_tel(item.getMobile());
            data.setTraveller_birthday(item.getBirthday());
            // Every record is sent with id type "2". Its passport fields come from the first
            // certificate of that type. If there is none, an empty number and the default expiry
            // set above are sent.
            data.setId_type("2");
            ArrayList<PassengerInfDataCards> idcardlist=item.getCertificates();
            String traveller_passport_num="";
            String endDate="2020-01-01";
            if(idcardlist!=null&&idcardlist.size()>0){
                for(PassengerInfDataCards passengerInfDataCards:idcardlist){
                    if(passengerInfDataCards.getId_type().equals("2")){
                        traveller_passport_num=passengerInfDataCards.getId_num();
                        endDate=passengerInfDataCards.getExpiredate();
                        break;
                    }
                }
            }
            data.setTraveller_passport(traveller_passport_num);
            data.setTraveller_passport_effective(endDate);
            // Only adult records carry the emergency phone; the baby loop below sets no such
            // field.
            data.setTraveller_domestic_emergency_tel(item.getEmergency_tel());
            traveller_info.add(data);
        }
        if(babyList!=null){
            // Mirrors the adult loop field for field, except for the emergency phone. The babies
            // follow the adults in traveller_info.
            for(PassengerInfData item:babyList){
                RiYouRoomTraveller data= new RiYouRoomTraveller();
                data.setTraveller_type(item.getTraveller_type());
                if(item.getTravel_id()!=null&&!TextUtils.isEmpty(item.getTravel_id())&&!item.getTravel_id().equals("0")){
                    data.setTraveller_id(item.getTravel_id());
                }else{
                    data.setTraveller_id("0");
                }
                data.setTraveller_name_cn(item.getName());
                data.setTraveller_name_en(item.getE_xing()+item.getE_name());
                data.setTraveller_sex(item.getSex());
                data.setTraveller_nationality_name(item.getCountry());
                data.setTraveller_nationality("");
                data.setTraveller_entry_img(item.getTraveller_entry_img());
                data.setTraveller_foreign_tel(item.getPhone());
                data.setTraveller_shoe_size(item.getTraveller_shoe_size());
                data.setTraveller_height(item.getTraveller_height());
                data.setTraveller_wechat(item.getTraveller_wechat());
                data.setTraveller_weight(item.getTraveller_weight());
                data.setTraveller_email(item.getEmail());
                data.setTraveller_domestic_tel(item.getMobile());
                data.setTraveller_birthday(item.getBirthday());
                data.setId_type("2");
                ArrayList<PassengerInfDataCards> idcardlist=item.getCertificates();
                String traveller_passport_num="";
                String endDate="2020-01-01";
                if(idcardlist!=null&&idcardlist.size()>0){
                    for(PassengerInfDataCards passengerInfDataCards:idcardlist){
                        if(passengerInfDataCards.getId_type().equals("2")){
                            traveller_passport_num=passengerInfDataCards.getId_num();
                            endDate=passengerInfDataCards.getExpiredate();
                            break;
                        }
                    }
                }
                data.setTraveller_passport(traveller_passport_num);
                data.setTraveller_passport_effective(endDate);
                traveller_info.add(data);
            }
        }
        requestdata.setTraveller_info(traveller_info);

        // Joins the queued ids with commas and trims the trailing one. For example, ["11","12"]
        // gives "11,12," and then "11,12". An empty queue sends "".
        String del_traveller_ids="";
        if (del_traveller_id != null&&del_traveller_id.size()>0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < del_traveller_id.size(); i++) {
                sb.append(del_traveller_id.get(i) + ",");
            }
            del_traveller_ids = sb.toString();
            del_traveller_ids = del_traveller_ids.substring(0, del_traveller_ids.length() - 1);
        }
        requestdata.setDel_traveller_id(del_traveller_ids);
        createSingleTourTravellerRequestVo.setData(requestdata);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(RiYouRoomPersonActivity.this, this, RiYouResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(RiYouRoomPersonActivity.this, createSingleTourTravellerRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.CREATESINGLETOURTRAVELLER, postMap);
    }

    /**
     * Shows a one-button notice, and both callbacks only dismiss it. A null or empty message is
     * replaced by a fallback string, so the dialog never shows blank text.
     */
    private void DialogTip(String  tip){
        if(TextUtils.isEmpty(tip)){
            tip=getString(R.string.this_is_null);
        }
        MyDialog dialog= Dialog_U.showHintDialog(RiYouRoomPersonActivity.this,getString(R.string.xiaobai_2),tip,getString(R.string.sure_2),"");
        dialog.show();
        dialog.setOnDialogButtonClickListener (new MyDialog.OnDialogButtonClickListener() {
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
     * Used after a successful submit. It goes through onBackPressed so the refresh broadcast is
     * sent before the screen closes.
     */
    private void goToActivity() {
    	onBackPressed();
    }
    /**
     * Lenient parse: null, empty or non-numeric text returns 0 instead of throwing. For example,
     * "12" gives 12 and "x" gives 0.
     */
    private int string2Int(String str){
        int i = 0;
        if(str!=null&&!TextUtils.isEmpty(str)){
            try{
                i = Integer.parseInt(str);
            }catch(Exception e){}
        }
        return i;
    }

    /**
     * Runs after an adult row has been removed. Once the count equals travellerNum, the delete
     * icons on rows after the lead are hidden; otherwise they stay visible for further deletions.
     */
    private void delPerson(){
        if(personList.size() == travellerNum){
            for(int i=0;i<personList.size();i++){
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(false);
                }
            }
            mShippingAddressAdapter.notifyDataSetChanged();
        }else{
            mShippingAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as delPerson for babies, except that here row 0 is included, because any baby row may
     * be deleted.
     */
    private void delBabyPerson(){
        if(babyList.size()==select_bayenum){
            for(int i=0;i<babyList.size();i++){
                PassengerInfData data=babyList.get(i);
                data.setDeliconflag(false);
            }
            mBabyAdapter.notifyDataSetChanged();
        }else{
            mBabyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Brings babyList toward seletednum. An empty list gets seletednum blank rows. A larger or
     * equal target clears every delete icon and appends blanks. A smaller target shows a toast
     * naming the surplus and flags every baby row, including the first, for deletion. Example: 3
     * rows and target 1 ask for 2 deletions.
     */
    private void getBabyList(int seletednum) {
        if(babyList!=null&&babyList.size()!=0){
            if (seletednum >= babyList.size()) {
                for(int i=0;i<babyList.size();i++){
                    PassengerInfData data=babyList.get(i);
                    data.setDeliconflag(false);
                }
                int newitemscount = seletednum - babyList.size();
                for(int i=0;i<newitemscount;i++){
                    PassengerInfData data=new PassengerInfData();
                    data.setName("");
                    data.setDeliconflag(false);
                    data.setForeign(false);
                    babyList.add(data);
                }
                mBabyAdapter.notifyDataSetChanged();
            } else if (seletednum < babyList.size()) {
                int delcount = babyList.size() - seletednum;
                Toast_U.showToast(RiYouRoomPersonActivity.this, getString(R.string.please_del)+delcount+getString(R.string.geyinger));
                for (int i = 0; i < babyList.size(); i++) {
                    PassengerInfData data = babyList.get(i);
                    data.setDeliconflag(true);
                }
                mBabyAdapter.notifyDataSetChanged();
            }
        }else{
            for(int i=0;i<seletednum;i++){
                PassengerInfData data=new PassengerInfData();
                data.setName("");
                data.setDeliconflag(false);
                data.setForeign(false);
                babyList.add(data);
            }
            mBabyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The progress dialog is hidden before the response type is checked, so both requests
        // share this cleanup.
        dismissDialog();
        if(responseVo instanceof GetTradeInfoForTourResponseVo){
            // Only the success code 100000 fills the rows; any other code leaves the screen
            // without rows and shows no message.
            if (100000 == responseVo.getCode()) {
            	GetTradeInfoForTourResponseVo getTradeInfoForDestinationResponseVo=(GetTradeInfoForTourResponseVo)responseVo;
                getTradeInfoForTourResponseData=getTradeInfoForDestinationResponseVo.getData();
                if(getTradeInfoForTourResponseData!=null){
                    // Adults first, because updateTravellerView sets select_bayenum, which
                    // updateBabyView then shows.
                    updateTravellerView();
                    updateBabyView();
                }
            }
        }else if(responseVo instanceof RiYouResponseVo){
            if (100000 == responseVo.getCode()) {
                RiYouResponseVo mResponseVo=(RiYouResponseVo)responseVo;
                // A success code alone is not enough: the data must also be the string "1".
                // Otherwise the server message is shown and the screen stays open.
                if(mResponseVo.getData().equals("1")){
                    Toast_U.showLong(RiYouRoomPersonActivity.this, getString(R.string.success_12));
                    goToActivity();
                }else{
                    Toast_U.showLong(RiYouRoomPersonActivity.this, responseVo.getMessage());
                }
            }else{
                Toast_U.showLong(RiYouRoomPersonActivity.this, responseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(RiYouRoomPersonActivity.this, R.string.get_data_failed_str);
    }

    /**
     * Caches the four row views, so a recycled row skips the findViewById calls.
     */
    private static class RiYouPassengerViewHolder{
        public TextView  tv_name;//姓名
        public TextView tv_info;
        public TextView tv_note;
        public ImageView del_icon;
    }

    private static class RiYouBabyViewHolder{
        public TextView  tv_name;//姓名
        public TextView tv_info;
        public TextView tv_note;
        public ImageView del_icon;
    }

    /**
     * Renders the adult rows from the list it was given. Row 0 shows the default-contact note and
     * never a delete icon. Other rows show the icon when their delete flag is set.
     */
    private class RiYouPassagengerAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<PassengerInfData> mData;

        public RiYouPassagengerAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data) {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RiYouPassengerViewHolder viewHolder;
            if(convertView == null){
                viewHolder = new RiYouPassengerViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
                viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                viewHolder.tv_info = (TextView)convertView.findViewById(R.id.tv_info);
                viewHolder.del_icon = (ImageView)convertView.findViewById(R.id.del_icon);
                viewHolder.tv_note=(TextView) convertView.findViewById(R.id.tv_note);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RiYouPassengerViewHolder)convertView.getTag();
            }

            if(position==0){
                viewHolder.del_icon.setVisibility(View.GONE);
                viewHolder.tv_note.setVisibility(View.VISIBLE);
                viewHolder.tv_note.setText(R.string.default_contact2);
            }else{
                viewHolder.tv_note.setVisibility(View.GONE);
            }
            // The label is built from the row index plus one, so the first row reads as traveller
            // 1.
            viewHolder.tv_info.setText(RiYouRoomPersonActivity.this.getString(R.string.di2)+(position+1)+RiYouRoomPersonActivity.this.getString(R.string.wei_chuxingren));
            final PassengerInfData	mInfo = getItem(position);
            if(mInfo != null){
                viewHolder.tv_name.setText(mInfo.getName());
                if(mInfo.isDeliconflag()){
                    viewHolder.del_icon.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.del_icon.setVisibility(View.GONE);
                }
            }
            viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows with a saved traveller id are queued for server-side deletion.
                    // Blank rows are simply dropped. Baby deletions add to the same queue.
                    if(mInfo.getTravel_id()!=null&&!TextUtils.isEmpty(mInfo.getTravel_id())){ //已保存的出行人删除时传给后台
                        del_traveller_id.add(mInfo.getTravel_id());
                    }
                    // Removes by the position captured when this row was bound. delPerson then
                    // refreshes the adapter, so every row is rebound with its new index.
                    personList.remove(position);
                    RiYouRoomPersonActivity.this.delPerson();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isModify){
                        // Opens the selection list with request code 1103. The chosen passenger
                        // returns to onActivityResult and replaces the row at position_travel.
                        Intent intent=new Intent(RiYouRoomPersonActivity.this,RiYouRoomPassengerListActivity.class);
                        intent.putExtra("position_travel",position);
                        intent.putExtra("isforeign_traveller",mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                        intent.putExtra("travel_id",mInfo.getTravel_id());
                        startActivityForResult(intent,1103);
                    }else{
                        // Opens the detail screen with the current row data but without a result
                        // code, so edits made there do not come back to this list.
                        Intent intent=new Intent(RiYouRoomPersonActivity.this,RiYouRoomPassengerActivity.class);
                        intent.putExtra("position_travel",position);
                        intent.putExtra("isforeign_traveller",mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                        intent.putExtra("jiesongji_passgenger",mInfo);
                        intent.putExtra("contact_title",getString(R.string.chuxingrenxinxi_1));
                        intent.putExtra("ismodify",isModify);
                        intent.putExtra("travel_id",mInfo.getTravel_id());
                        startActivity(intent);
                    }

                }

            });
            return convertView;
        }

    }

    /**
     * Same row layout as the adult adapter, but no row carries the default-contact note. Any row
     * may show the delete icon, and taps use request code 1104.
     */
    private class RiYouBabyAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<PassengerInfData> mData;

        public RiYouBabyAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data) {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RiYouBabyViewHolder viewHolder;
            if(convertView == null){
                viewHolder = new RiYouBabyViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
                viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                viewHolder.tv_info = (TextView)convertView.findViewById(R.id.tv_info);
                viewHolder.del_icon = (ImageView)convertView.findViewById(R.id.del_icon);
                viewHolder.tv_note=(TextView) convertView.findViewById(R.id.tv_note);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RiYouBabyViewHolder)convertView.getTag();
            }
            viewHolder.tv_note.setVisibility(View.GONE);
            // The label uses the baby strings, so the first baby row reads as baby 1.
            viewHolder.tv_info.setText(RiYouRoomPersonActivity.this.getString(R.string.di_2)+(position+1)+RiYouRoomPersonActivity.this.getString(R.string.wei_yinger));
            final PassengerInfData	mInfo = getItem(position);
            if(mInfo != null){
                viewHolder.tv_name.setText(mInfo.getName());
                if(mInfo.isDeliconflag()){
                    viewHolder.del_icon.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.del_icon.setVisibility(View.GONE);
                }
            }
            viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mInfo.getTravel_id()!=null&&!TextUtils.isEmpty(mInfo.getTravel_id())){
                        del_traveller_id.add(mInfo.getTravel_id());
                    }
                    // delBabyPerson then refreshes the adapter, and it hides the delete icons once
                    // the count matches select_bayenum.
                    babyList.remove(position);
                    RiYouRoomPersonActivity.this.delBabyPerson();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isModify){
                        // The chosen baby returns to onActivityResult under request code 1104 and
                        // replaces the row at position_travel in babyList.
                        Intent intent=new Intent(RiYouRoomPersonActivity.this,RiYouRoomBabyListActivity.class);
                        intent.putExtra("position_travel",position);
                        intent.putExtra("isforeign_traveller",mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                        intent.putExtra("travel_id",mInfo.getTravel_id());
                        startActivityForResult(intent,1104);
                    }else{
                        // Passes the row under a different extra name from the adult branch, and
                        // starts without a result, so changes made there are not copied back.
                        Intent intent=new Intent(RiYouRoomPersonActivity.this,RiYouRoomBabyActivity.class);
                        intent.putExtra("position_travel",position);
                        intent.putExtra("isforeign_traveller",mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                        intent.putExtra("riyou_passgenger",mInfo);
                        intent.putExtra("contact_title",getString(R.string.chuxingrenxinxi_5));
                        intent.putExtra("ismodify",isModify);
                        intent.putExtra("travel_id",mInfo.getTravel_id());
                        startActivity(intent);
                    }

                }

            });
            return convertView;
        }

    }


}
