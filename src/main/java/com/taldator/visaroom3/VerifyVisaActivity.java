/*
 * Shows the visa-result page for one sub-order. It reads title texts, the sub-order number and a
 * country code from the launching intent, then starts four server requests whose replies all come
 * back through onResponse. That method tells the replies apart by their response class and passes
 * each payload to an updater that fills a list view, the map, or both, reusing an adapter once it
 * exists. Visa results decide whether the self-pickup block shows and whether rows offer a
 * download; trace info fills a delivery timeline; self-take info places a map marker and an
 * address list; the sample reply loads an image and lettered sample lines.
 */
package com.taldator.visaroom3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.GetPostTraceInfo;
import com.taldator.net.response.GetPostTraceInfo_OutResponseData;
import com.taldator.net.response.GetPostTraceInfo_OutResponseVo;
import com.taldator.net.response.GetSelfTakeInfoResponseVo;
import com.taldator.net.response.GetVisaResultResponseVo;
import com.taldator.net.response.SelfTackInfoPickAddress;
import com.taldator.net.response.SelfTackInfoResponseData;
import com.taldator.net.response.VisaResultContentInfData;
import com.taldator.net.response.VisaResultInfData;
import com.taldator.net.response.VisaSampleResonseVo;
import com.taldator.net.response.VisaSampleResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

/**
 * Serves as the click listener for the top back button and as the ResponseListener given to every
 * UpdateResponseImpl it creates, so all network replies land in this activity instance.
 */
public class VerifyVisaActivity extends BaseActivity implements View.OnClickListener,ResponseListener {
    private TextView titleTextView;
    private TextView subTitleTextView;
    /**
     * Each of these CompanyListView lists gets its adapter only when the matching reply has been
     * handled.
     */
    private CompanyListView extract_data_listview;
    private MapView extract_mapview;
    private CompanyListView wuliu_listview;
    private CompanyListView visaresult_listview;
    private CompanyListView visaexample_listview;

    /**
     * Each adapter starts null and is created by the first matching reply; later replies swap new
     * data into it instead of attaching a new adapter.
     */
    private ExtractVisaAdapter extractVisaAdapter;
    private WuLiuAdapter wuliuAdapter;
    private VisaResultAdapter visaResultAdapter;
    private VisaShiliAdapter visaShiliAdapter;

    private String subjectStr;
    private String contentStr;
    private String title;
    private FrameLayout selfPickupframent;
    private FrameLayout visaResultframent;
    /**
     * Static, so every instance shares it, but onCreate reassigns it from string resources each
     * time; updateSelfTackInfoView builds one pickup row per entry, so the two labels set here
     * give two rows.
     */
    private static String[] selfVerifyArray=null;

    /**
     * Obtained in onCreate and used only to load the sample image into visashiliImageView.
     */
    private DataTransfer mDataTransfer;

    private ImageView visashiliImageView;
    private TextView contentShiTuanTextView;

    private  String countryCode;  //国籍代码，如台湾省为TW
    private  TextView verifyvisa_shili_textview;
    private  LinearLayout contentshililinearlayout;//去下载签证示例组件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras and the label array are read before setContentView and initView because
        // initView writes title, subjectStr, contentStr and countryCode into views.
        mDataTransfer =DataTransfer.getDataTransferInstance(this);
        title=getIntent().getStringExtra("title");
        subjectStr=getIntent().getStringExtra("subjectStr");
        contentStr=getIntent().getStringExtra("contentStr");
        countryCode=getIntent().getStringExtra("country_code");
        selfVerifyArray = new String[]{getString(R.string.ziqudizhi), getString(R.string.gong_gong_jiaotong)};

        setContentView(R.layout.activity_visaroom3_verifyvisa);
        // initData runs after initView because every reply handler writes into views looked up
        // there; with the order reversed those fields would still be null when a reply is handled.
        initView();
        initData();
    }

    @SuppressWarnings("deprecation")
	private void initView(){
        // The back image returned by TopContent_U gets this activity as its listener, and onClick
        // matches it by id.
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this,title);
        titleTextView=(TextView)findViewById(R.id.titleTextView);
        titleTextView.setText(subjectStr);
        subTitleTextView=(TextView)findViewById(R.id.subTitleTextView);
        subTitleTextView.setText(contentStr);
        extract_data_listview=(CompanyListView)findViewById(R.id.extract_data_listview);
        extract_mapview=(MapView)findViewById(R.id.extract_mapview);
        wuliu_listview=(CompanyListView)findViewById(R.id.wuliu_listview);
        visaresult_listview=(CompanyListView)findViewById(R.id.visaresult_listview);
        visaexample_listview=(CompanyListView)findViewById(R.id.visaexample_listview);
        selfPickupframent= (FrameLayout) findViewById(R.id.selfPickupframent);
        visaResultframent= (FrameLayout) findViewById(R.id.visaResultframent);

        visashiliImageView=(ImageView)findViewById(R.id.visashiliImageView);
        contentShiTuanTextView=(TextView)findViewById(R.id.contentShiTuanTextView);
        verifyvisa_shili_textview=(TextView)findViewById(R.id.verifyvisa_shili_textview);
        contentshililinearlayout=(LinearLayout)findViewById(R.id.contentshililinearlayout);
        // The TW code switches the tip and caption to their alternate texts and hides the
        // sample-download block; every other code shows that block, and both branches set all
        // three views.
        if(String_U.equal("TW",countryCode)){
            contentShiTuanTextView.setText(R.string.tips_3);
            verifyvisa_shili_textview.setText(R.string.rutaizheng);
            contentshililinearlayout.setVisibility(View.GONE);
        }else{
            contentShiTuanTextView.setText(R.string.tips4);
            verifyvisa_shili_textview.setText(R.string.qianzhengshili);
            contentshililinearlayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The four requests are started back to back without waiting on each other; each reply type
     * has its own branch in onResponse that touches only its own views, so arrival order does not
     * change the final screen.
     */
    private void initData(){

        hall_GetVisaResult();//签证结果
        hall_GetPostTraceInfo_Out();//邮寄物流信息
        hall_GetSelfTakeInfo();//自取信息
        initVisaSample();


    }

    /**
     * Sends the logged-in user's account id and the sub_order_sn intent extra; the
     * GetVisaResultResponseVo class given to UpdateResponseImpl is what lets onResponse route the
     * reply to updateVisaResult.
     */
    private  void  hall_GetVisaResult(){
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETVISARESULT);
        com.taldator.net.response.impl.UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,GetVisaResultResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    //初始签证示例
    private void initVisaSample(){
        // Unlike the three order requests, this body carries only the country code, so the sample
        // shown depends on the country and not on the order.
        OrderDetailListRequestVo orderDetailInfoRequestVo = new OrderDetailListRequestVo();

        OrderDetailListRequestData data = new OrderDetailListRequestData();
        data.country_code= countryCode;
        orderDetailInfoRequestVo.data = data;

        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_GETCOUNTRYBASE,"3");

        com.taldator.net.response.impl.UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,VisaSampleResonseVo.class);
        mGeneralResponseImpl.startNet(url);
    }
    /**
     * Same request body as hall_GetVisaResult, sent to the post-trace endpoint;
     * GetPostTraceInfo_OutResponseVo routes the reply to updatePostTraceInfo.
     */
    private  void  hall_GetPostTraceInfo_Out(){
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETPOSTTRACEINFO);
        com.taldator.net.response.impl.UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetPostTraceInfo_OutResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Same request body again, aimed at the self-take endpoint; its reply feeds the map marker and
     * the pickup address list.
     */
    private void hall_GetSelfTakeInfo(){
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETSELFTAKEINFO);
        com.taldator.net.response.impl.UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSelfTakeInfoResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the MapView so its rendering follows the activity's
        // lifecycle.
        extract_mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        extract_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down first, before the base activity's own teardown runs.
        extract_mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the top-left back image is wired to this listener in initView; its click goes
        // through onBackPressed so it behaves like the system back key.
        switch (v.getId()){
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    /**
     * Built once when the activity object is constructed and reused as the icon for every pickup
     * marker.
     */
    private BitmapDescriptor bd = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marka);
    @Override
    public void onResponse(ResponseVo responseVo) {
        // dismissDialog is called for every reply, whatever its type, before the reply is routed.
        dismissDialog();

        // Routing relies on the concrete response class handed to each UpdateResponseImpl; the
        // branches that test the code ignore any reply whose code differs from 100000 and leave
        // their views unchanged.
        if(responseVo instanceof GetVisaResultResponseVo){
            if(responseVo.getCode()==100000){
                GetVisaResultResponseVo visaResultResponseVo=(GetVisaResultResponseVo)responseVo;
                VisaResultInfData visaResultInfoData = visaResultResponseVo.getData();
                if(null != visaResultInfoData){
                    updateVisaResult(visaResultInfoData);
                }
            }
        }else if(responseVo instanceof GetPostTraceInfo_OutResponseVo){
            if(responseVo.getCode()==100000){
                GetPostTraceInfo_OutResponseVo  getPostTraceInfoResponseVo=(GetPostTraceInfo_OutResponseVo)responseVo;
                GetPostTraceInfo_OutResponseData postTraceInfo_Out_Data = getPostTraceInfoResponseVo.getData();
                if(null != postTraceInfo_Out_Data){
                    updatePostTraceInfo(postTraceInfo_Out_Data);
                }
            }
        }else if(responseVo instanceof GetSelfTakeInfoResponseVo){
            GetSelfTakeInfoResponseVo getSelfTackInfoResponseVo=(GetSelfTakeInfoResponseVo)responseVo;
            SelfTackInfoResponseData selfTackInfoData = getSelfTackInfoResponseVo.getData();
            if(null != selfTackInfoData){
                // The pickup view is built only when both the data and its nested address object
                // are present; a reply without an address leaves the map and the pickup list
                // untouched.
                SelfTackInfoPickAddress pick_address_info = selfTackInfoData.getPick_address_info();
                if(null != pick_address_info){
                    updateSelfTackInfoView(pick_address_info);
                }
            }
        } else if(responseVo instanceof  VisaSampleResonseVo){//签证示例
            //100000 成功
            if(responseVo.getCode()==100000){
                VisaSampleResonseVo visaSampleResonseVo = (VisaSampleResonseVo)responseVo;
                VisaSampleResponseData visaSampleResponseData=visaSampleResonseVo.getData();
                if(null != visaSampleResponseData){
                    // The image address is a fixed host prefix followed by hall_visa_sample; an
                    // empty value skips the load, so the image view keeps whatever it already
                    // shows.
                    if(!TextUtils.isEmpty(visaSampleResponseData.getHall_visa_sample())){
                        String url="http://images.example/"+visaSampleResponseData.getHall_visa_sample();
                        mDataTransfer.requestImage(visashiliImageView, url,R.drawable.default_order_recommend, ImageView.ScaleType.FIT_XY);
                    }
                    // visa_sample_des示例1||示例2
                    String sample_des= visaSampleResponseData.getVisa_sample_des();
                    if(!TextUtils.isEmpty(sample_des )){
                        // split takes a regex, so both pipes are escaped; for example "A1||B2 "
                        // yields ["A1", "B2 "] and getView trims the trailing space later, while
                        // "a|b" stays one item and "a||" yields just ["a"] because trailing empty
                        // parts are dropped.
                        String [] sampleArray=sample_des.split("\\|\\|");
                        if(null != sampleArray){
                            // The first sample reply creates and attaches the adapter; a later one
                            // replaces its array and notifies the list.
                            if(visaShiliAdapter==null){
                                visaShiliAdapter=new VisaShiliAdapter(this,sampleArray);
                                visaexample_listview.setAdapter(visaShiliAdapter);
                            }else{
                                visaShiliAdapter.updateData(sampleArray);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }



    /**
     * Fills the result list, then sets the self-pickup block from get_visa_type; the same type
     * string is stored in the adapter so its rows know whether to offer a download.
     */
    private void updateVisaResult(VisaResultInfData visaResultInfoData){


        //显示签证结果
        ArrayList<VisaResultContentInfData> visa_result = visaResultInfoData.getVisa_result();
        // A null visa_result leaves the list as it was, but the pickup-block visibility below is
        // still updated.
        if(null != visa_result){
            if(visaResultAdapter==null){
                visaResultAdapter=new VisaResultAdapter(this,visa_result,visaResultInfoData.getGet_visa_type());
                visaresult_listview.setAdapter(visaResultAdapter);
            }else{
                visaResultAdapter.updateData(visa_result,visaResultInfoData.getGet_visa_type());
            }
        }

        //显示签证方式信息 (自取则显示自取信息) 3下载 1自取
        if("3".equals(visaResultInfoData.getGet_visa_type())){
            String visafuShi=getString(R.string.dianjiaxiazai);
            selfPickupframent.setVisibility(View.GONE);
            return;
        }
        else if("1".equals(visaResultInfoData.getGet_visa_type())){
            String  visafuShi=getString(R.string.baichengziqu);
            selfPickupframent.setVisibility(View.VISIBLE);
        }
        else if("2".equals(visaResultInfoData.getGet_visa_type())){
            String  visafuShi=getString(R.string.kuaiqi);
            selfPickupframent.setVisibility(View.GONE);
        }
        else if("4".equals(visaResultInfoData.getGet_visa_type())){
            String  visafuShi=getString(R.string.kuaididaofu);
            selfPickupframent.setVisibility(View.GONE);
        } else if("5".equals(visaResultInfoData.getGet_visa_type())){
            String visafuShi=getString(R.string.shiguanziqu);
            selfPickupframent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null trace list is ignored; otherwise the list itself becomes the adapter's backing data,
     * and WuLiuAdapter highlights its first entry.
     */
    private void updatePostTraceInfo(GetPostTraceInfo_OutResponseData postTraceInfo_Out_Data) {
        //物流信息
        ArrayList<GetPostTraceInfo> traceinfo = postTraceInfo_Out_Data.getTraceinfo();
        if(null != traceinfo){
            if(wuliuAdapter==null){
                wuliuAdapter=new WuLiuAdapter(this,traceinfo);
                wuliu_listview.setAdapter(wuliuAdapter);
            }else{
                wuliuAdapter.updateData(traceinfo);
            }
        }
    }

    private void updateSelfTackInfoView(SelfTackInfoPickAddress pick_address_info) {
        //pic_address_lat 纬度  pic_address_log 经度
        double lat=0;
        double lngD=0;
        // onResponse only calls this with a non-null address, and the row-building loop below
        // dereferences it without this check.
        if(null != pick_address_info){
            try {
                lat=Double.parseDouble(pick_address_info.getPic_address_lat());
            lngD=Double.parseDouble(pick_address_info.getPic_address_log());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        LatLng p =new LatLng(lat,lngD);


        // Each call adds one marker with the shared bd icon at the point and centres the camera
        // there at zoom level 18; zIndex 9 sets its drawing order among overlays.
        BaiduMap baiduMap = extract_mapview.getMap();
        OverlayOptions op = new MarkerOptions().position(p).icon(bd).zIndex(9);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(p).zoom(18).build();
        baiduMap.addOverlay(op);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);

        //自取信息

        ArrayList<ExtractVisa> extractVisaArrayList=new ArrayList<>();
        // One row per label in selfVerifyArray: index 0 pairs the first label with pic_address and
        // index 1 pairs the second with pic_bus; the row count follows the array length, so with
        // two labels only those two rows appear.
        for(int i=0;i< selfVerifyArray.length;i++){
            ExtractVisa extractVisa=new ExtractVisa();
            extractVisa.setFirstName(selfVerifyArray[i]);
            switch (i){
                case 0:
                    extractVisa.setSecondName(pick_address_info.getPic_address());
                    break;
                case 1:
                    extractVisa.setSecondName(pick_address_info.getPic_bus());
                    break;
                case 2:
                    extractVisa.setSecondName(pick_address_info.getPic_open_time());
                    break;
            }
            extractVisaArrayList.add(extractVisa);
        }
        // Same lazy pattern as the other lists: create and attach once, then replace data on later
        // replies.
        if(extractVisaAdapter==null){
            extractVisaAdapter=new ExtractVisaAdapter(this,extractVisaArrayList);
            extract_data_listview.setAdapter(extractVisaAdapter);
        }else{
            extractVisaAdapter.updateData(extractVisaArrayList);
        }

    }
    /**
     * Two-column rows of label and value taken from ExtractVisa; the list is held by reference, so
     * updateData swaps in a new list and notifies the view.
     */
    private class ExtractVisaAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private  ArrayList<ExtractVisa> mExtractVisas;
        public  ExtractVisaAdapter(Context ctx,ArrayList<ExtractVisa> extractVisas){
            mContext=ctx;
            mExtractVisas=extractVisas;

            // The inflater comes from the enclosing activity's getSystemService, not from
            // mContext.
            mLayoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return mExtractVisas.size();
        }

        @Override
        public ExtractVisa getItem(int position) {
            return mExtractVisas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // A row is inflated only when no recycled view is offered; the holder stored as its
            // tag lets recycled rows skip the findViewById lookups.
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=mLayoutInflater.inflate(R.layout.activity_visaroom3_express_item, parent, false);
                viewHolder.item_textview1=(TextView)convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2=(TextView)convertView.findViewById(R.id.item_textview2);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            ExtractVisa extractVisa=getItem(position);
            // A null item leaves a recycled row showing the texts from its previous use.
            if(null != extractVisa){
                viewHolder.item_textview1.setText(extractVisa.getFirstName());
                viewHolder.item_textview2.setText(extractVisa.getSecondName());
            }
            return convertView;
        }

        private class ViewHolder{
            private TextView item_textview1;
            private TextView item_textview2;
        }

        private void updateData( ArrayList<ExtractVisa>extractVisas){
            mExtractVisas=extractVisas;
            notifyDataSetChanged();
        }
    }
    /**
     * Label and value pair for one pickup row: firstName holds the label from selfVerifyArray and
     * secondName the value from the server.
     */
    private class ExtractVisa {
        private String firstName;
        private String secondName;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }
    }

    /**
     * Delivery timeline rows: each GetPostTraceInfo supplies a trace message and a time, and the
     * dot image marks position 0 differently from the rest.
     */
    private class WuLiuAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private  ArrayList<GetPostTraceInfo> mTraceinfo;
        public  WuLiuAdapter(Context ctx,ArrayList<GetPostTraceInfo>traceinfo){
            mContext=ctx;
            mTraceinfo=traceinfo;

            mLayoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return mTraceinfo.size();
        }

        @Override
        public GetPostTraceInfo getItem(int position) {
            return mTraceinfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=mLayoutInflater.inflate(R.layout.activity_verifyvisa_wuliu_item, parent, false);
                viewHolder.item_imageview=(ImageView)convertView.findViewById(R.id.item_imageview);
                viewHolder.item_textview1=(TextView)convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2=(TextView)convertView.findViewById(R.id.item_textview2);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            GetPostTraceInfo getPostTraceInfo=getItem(position);
            if(null != getPostTraceInfo){
                // Both branches set the image so a recycled row that was once position 0 does not
                // keep the highlighted dot; for the list [a, b, c] only a gets the purple dot.
                if(position==0){
                    viewHolder.item_imageview.setImageResource(R.drawable.purple_circle_shapeweek);
                }else{
                    viewHolder.item_imageview.setImageResource(R.drawable.visaroom3_cricle_gray);
                }

                viewHolder.item_textview1.setText(getPostTraceInfo.getTrace_msg());
                viewHolder.item_textview2.setText(getPostTraceInfo.getTrace_time());
            }

            return convertView;
        }

        private class ViewHolder{
            private ImageView item_imageview;
            private TextView item_textview1;
            private TextView item_textview2;
        }

        private void updateData(  ArrayList<GetPostTraceInfo>traceinfo){
            mTraceinfo= traceinfo;
            notifyDataSetChanged();
        }
    }
    /**
     * One row per applicant: name, result text coloured by status, and a download link shown only
     * when the stored visa type is "3".
     */
    private class VisaResultAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private  ArrayList<VisaResultContentInfData> mVisa_result;
        private String  mVisaType;//签证方式（3为电子签证）
        public  VisaResultAdapter(Context ctx, ArrayList<VisaResultContentInfData> visa_result,String visaType){
            mContext=ctx;
            mVisa_result=visa_result;
            mVisaType=visaType;
            mLayoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return mVisa_result.size();
        }

        @Override
        public VisaResultContentInfData getItem(int position) {
            return mVisa_result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=mLayoutInflater.inflate(R.layout.activity_visaroom3_verifyvisa_visaresult_item, parent, false);
                viewHolder.item_textview1=(TextView)convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2=(TextView)convertView.findViewById(R.id.item_textview2);
                viewHolder.item_textview3=(TextView)convertView.findViewById(R.id.item_textview3);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }

            final VisaResultContentInfData visaResultContentInfData = getItem(position);
            if(null != visaResultContentInfData){
                viewHolder.item_textview1.setText(visaResultContentInfData.getClientname());
                viewHolder.item_textview2.setText(visaResultContentInfData.getResult());
                String visa_result=visaResultContentInfData.getResult_status();
                // Status "1" draws the result text green and "2" in the price colour; any other
                // status, null included, replaces the server text with a dash placeholder in light
                // gray. Every branch sets a colour, so recycled rows never keep an old one.
                if("1".equals(visa_result )){
                    viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.green_translucent_color));
                }else  if ("2".equals(visa_result)){
                    viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.price_text_color));
                }
                else {
                    viewHolder.item_textview2.setText("— —");
                    viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.light_gray_color));
                }

                // Visibility is set in both branches so a recycled row cannot keep a download link
                // from another type; the listener captures this row's item, so the click downloads
                // that applicant's elec_visa through a Download_U built on mContext.
                if(String_U.equal("3",mVisaType)){
                    viewHolder.item_textview3.setVisibility(View.VISIBLE);
                    viewHolder.item_textview3.setText(R.string.xiazai);
                    viewHolder.item_textview3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Download_U(mContext).downloadFile(visaResultContentInfData.getElec_visa());
                        }
                    });
                }else{
                    viewHolder.item_textview3.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class ViewHolder{
            private TextView item_textview1;
            private TextView item_textview2;
            private TextView item_textview3;
        }

        /**
         * The type is replaced together with the list because rows read mVisaType each time they
         * are drawn.
         */
        private void updateData(  ArrayList<VisaResultContentInfData> visa_resul,String visaType){
            mVisa_result=visa_resul;
            mVisaType=visaType;
            notifyDataSetChanged();
        }
    }
    /**
     * Lettered sample lines: each string from the split sample description gets a letter from its
     * position and is shown trimmed.
     */
    private class VisaShiliAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private  String[] mSampleArray;
        public VisaShiliAdapter(Context ctx,String[] sampleArray){
            mContext=ctx;
            mSampleArray=sampleArray;
            mLayoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {
            return mSampleArray.length;
        }

        @Override
        public String getItem(int position) {
            // Null entries become an empty string, so getView can call trim without its own null
            // check.
            return mSampleArray[position]==null?"":mSampleArray[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=mLayoutInflater.inflate(R.layout.activity_verifyvisa_visashili_item, parent, false);
                viewHolder.item_no_textview=(TextView)convertView.findViewById(R.id.item_no_textview);
                viewHolder.item_textview=(TextView)convertView.findViewById(R.id.item_textview);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            int no=position+1;
            // Position 0 gives no 1 and character code 65, shown as A; position 3 gives code 68,
            // shown as D.
            char getAlph = (char) (no+64);  // 根据position来得到A、B、C、D
            viewHolder.item_no_textview.setText(getAlph+"");
            viewHolder.item_textview.setText(getItem(position).trim());

            return convertView;
        }

        private class ViewHolder{
            private TextView item_no_textview;
            private TextView item_textview;
        }

        /**
         * Replaces the array reference and redraws; getCount then follows the new array's length.
         */
        private void updateData(  String[] sampleArray){
            mSampleArray=sampleArray;
            notifyDataSetChanged();
        }
    }
}
