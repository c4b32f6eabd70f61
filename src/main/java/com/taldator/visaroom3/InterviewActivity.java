/*
 * Shows a consular interview screen for one sub-order: the interviewees' interview times, the
 * interview addresses grouped by location, and an embassy video. Setup reads the intent extras,
 * binds the views and sends three network requests at once. Each request names the response class
 * to parse into, and onResponse uses that class to route each reply. Interview-time replies become
 * a table with a header row, address replies become one card per distinct address, and the video
 * reply sets the video source and a tap-to-toggle listener. Both list adapters are created on
 * their first reply and later only swap in new lists.
 */
package com.taldator.visaroom3;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaProvinceRequestData;
import com.taldator.net.request.GetVisaProvinceRequestVo;
import com.taldator.net.request.HallgetUpdateUseDateRequestData;
import com.taldator.net.request.HallgetUpdateUseDateRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.GetInterviewPerson;
import com.taldator.net.response.GetInterviewResponseData;
import com.taldator.net.response.GetInterviewResponseVo;
import com.taldator.net.response.GetVideoUrlResponseData;
import com.taldator.net.response.GetVideoUrlResponseVo;
import com.taldator.net.response.Interview3Data;
import com.taldator.net.response.Interview3ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity that handles both its own clicks and every network reply; all three requests pass this
 * instance as the listener, so onResponse and onErrorResponse receive every result.
 */
@SuppressWarnings("ALL")
public class InterviewActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private TextView titleTextView;
    private TextView subTitleTextView;
    /**
     * Time table and its adapter; the adapter stays null until the first interview-info reply
     * creates it.
     */
    private CompanyListView interview_time_listview;
    private InterviewTimeAdapter interviewTimeAdapter;
    /**
     * Video view plus its container and play icon; whether the icon is visible is what the tap
     * handler treats as the paused state.
     */
    private VideoView embassvideoview;
    private LinearLayout videolinearlayout;
    private ImageView videoviewplayimg;
    private CompanyListView interview_address_listview;
    private InterviewAddressAdapter interviewAddressAdapter;
    /**
     * Heading and body text taken from the intent in onCreate, before initView shows them.
     */
    private String subjectStr;
    private String contentStr;


    private String title;
    private String videoUrl;
    /**
     * Read in initView and sent by hall_GetVideoUr, so initView must run before initData.
     */
    private String countryCode;
    /**
     * Image loader the address adapter uses to fill each card's map picture.
     */
    private DataTransfer mDataTransfer;

    private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
    /**
     * Three row labels for every address card; their index order (people, address, traffic) must
     * match the switch in updateInterviewAddress.
     */
    private static String[] addressStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: extras are read first, then the layout is set, then views are bound, and
        // only then are requests sent whose replies write into those views.
        super.onCreate(savedInstanceState);
        // Rebuilt from string resources on each create, so the labels follow the current locale.
        addressStr = new String[]{getString(R.string.express_post_people), getString(R.string.express_interview_address), getString(R.string.express_public_traffic)};
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        title = getIntent().getStringExtra("title");
        subjectStr = getIntent().getStringExtra("subjectStr");
        contentStr = getIntent().getStringExtra("contentStr");
        // Must come before initView, because every findViewById there searches this layout.
        setContentView(R.layout.activity_visaroom3_interview);
        initView();
        initData();
    }

    private void initView() {
        countryCode = getIntent().getStringExtra("country_code");
        // The back icon reports to onClick, which matches it by its view id.
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);

        // Falls back to a fixed localized title when the caller passed no title or an empty one.
        if(TextUtils.isEmpty(title)){
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.express_in_interview));
        }else{
            TopContent_U.setTopCenterTitleTextView(this,title);
        }

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText(subjectStr);
        subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
        subTitleTextView.setText(contentStr);
        embassvideoview = (VideoView) findViewById(R.id.embassvideoview);
        videolinearlayout = (LinearLayout) findViewById(R.id.videolinearlayout);
        videoviewplayimg = (ImageView) findViewById(R.id.videoviewplayimg);
        interview_time_listview = (CompanyListView) findViewById(R.id.interview_time_listview);
        interview_address_listview = (CompanyListView) findViewById(R.id.interview_address_listview);
    }

    /**
     * The three requests go out one after another without waiting; their replies can arrive in any
     * order because onResponse handles each by type.
     */
    private void initData() {
        hall_GetInterviewInfo();
        hall_GetEngagementList();
        hall_GetVideoUr();
    }


    /**
     * 领馆面试信息
     */

    private void hall_GetInterviewInfo() {
        // The progress dialog is shown only here, while every reply and every error calls
        // dismissDialog.
        showDialog();
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        // The request carries the logged-in user id and the sub-order id from the intent extra
        // "sub_order_sn".
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        // The URL is assembled from the serialized request object, the endpoint constant and the
        // app key.
        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETINTERVIEWINFO);
        // The response class passed here is the type the reply is parsed into, and that type is
        // what onResponse checks to pick this branch.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetInterviewResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 获取领事馆面试信息列表
     */

    private void hall_GetEngagementList() {
        HallgetUpdateUseDateRequestVo hallgetUpdateUseDateRequestVo = new HallgetUpdateUseDateRequestVo();
        HallgetUpdateUseDateRequestData hallgetUpdateUseDateRequestData = new HallgetUpdateUseDateRequestData();
        // Uses the same "sub_order_sn" extra as the interview-info request, so both lists describe
        // the same sub-order.
        hallgetUpdateUseDateRequestData.OrderID = getIntent().getStringExtra("sub_order_sn");
        hallgetUpdateUseDateRequestVo.setData(hallgetUpdateUseDateRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, hallgetUpdateUseDateRequestVo, Constants.HALL_GETENGAGEMENTLIST, "3");
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, Interview3ResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    /**
     * 获取视频播放地址
     */

    private void hall_GetVideoUr() {
        GetVisaProvinceRequestVo mGetVisaProvinceRequestVo = new GetVisaProvinceRequestVo();
        GetVisaProvinceRequestData mGetVisaProvinceRequestData = new GetVisaProvinceRequestData();
        // Sends the country code from the intent; it is null if the caller did not supply
        // "country_code".
        mGetVisaProvinceRequestData.setCountry_code(countryCode);
        mGetVisaProvinceRequestVo.setData(mGetVisaProvinceRequestData);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVideoUrlResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetVisaProvinceRequestVo, Constants.HALL_GETVIDEOURL, "3");
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 处理事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back icon has a case; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Each branch checks the runtime response type, which was fixed by the class given to
        // UpdateResponseImpl when the request was built.
        if (responseVo instanceof GetInterviewResponseVo) {
            // A reply is applied only when its code is 100000; any other code, or null data,
            // leaves the screen unchanged.
            if (responseVo.getCode() == 100000) {
                GetInterviewResponseVo interviewResponseVo = (GetInterviewResponseVo) responseVo;
                GetInterviewResponseData interviewData = interviewResponseVo.getData();
                if (interviewData != null) {
                    updateInterView(interviewData);
                }
            }
        } else if (responseVo instanceof GetVideoUrlResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetVideoUrlResponseVo videoUrlResponseVo = (GetVideoUrlResponseVo) responseVo;
                GetVideoUrlResponseData videoUrldata = videoUrlResponseVo.getData();
                if (videoUrldata != null) {
                    videoUrl = videoUrldata.getUrl();
                    // With an empty or null URL no source is set, but the tap listener below is
                    // still installed.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        Uri uri = Uri.parse(videoUrl);
                        embassvideoview.setVideoURI(uri);
                        // Returning true marks the playback error as handled, so VideoView shows
                        // no error dialog of its own.
                        embassvideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                return true;
                            }
                        });
                    }

                    // Tapping the container toggles playback. A visible play icon means paused, so
                    // a tap hides it and starts the video. A hidden icon means playing, so a tap
                    // pauses and shows it again.
                    videolinearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clears the container's background on every tap, so the video is no
                            // longer covered once playback begins.
                            videolinearlayout.setBackgroundResource(android.R.color.transparent);
                            // isShown is also false when the icon or an ancestor is hidden, so
                            // that case counts as playing.
                            if (!videoviewplayimg.isShown()) {
                                embassvideoview.pause();
                                videoviewplayimg.setVisibility(View.VISIBLE);
                            } else {
                                videoviewplayimg.setVisibility(View.GONE);
                                embassvideoview.start();
                            }
                        }
                    });
                }

            }
        } else if (responseVo instanceof Interview3ResponseVo) {
            if (responseVo.getCode() == 100000) {
                Interview3ResponseVo interview3ResponseVo = (Interview3ResponseVo) responseVo;
                // The list is passed on as received; grouping and card building happen in
                // updateInterviewAddress.
                ArrayList<Interview3Data> interview3Datas = interview3ResponseVo.getData();
                if (interview3Datas != null) {
                    updateInterviewAddress(interview3Datas);
                }
            }
        }
    }

    /**
     * Errors only close the dialog; lists that are already on screen keep their last content.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }

    /**
     * 面试时间信息
     *
     * @param interviewData
     */

    private void updateInterView(GetInterviewResponseData interviewData) {
        // Row 0 is a header of localized column titles plus the literal "UID"; the time adapter
        // paints position 0 with the header colour.
        ArrayList<InterviewTime> interviewTimeArrayList = new ArrayList<>();
        InterviewTime interviewTime = new InterviewTime();
        interviewTime.setFirstName(getString(R.string.express_name));
        interviewTime.setSecondName(getString(R.string.express_interview_time));
        interviewTime.setThridName("UID");
        interviewTimeArrayList.add(interviewTime);
        ArrayList<GetInterviewPerson> interview_person_array = interviewData.getInterview_person_array();
        StringBuffer personSb = new StringBuffer();
        if (interview_person_array != null) {
            for (GetInterviewPerson interviewPerson : interview_person_array) {
                InterviewTime time = new InterviewTime();
                time.setFirstName(interviewPerson.getPerson_name());
                // Stays 0 when the time string is null or not a number, because Long.parseLong
                // throws and the exception is ignored; that 0 is still formatted and shown.
                long interviewL = 0;
                try {
                    interviewL = Long.parseLong(interviewPerson.getPerson_interview_time());
                } catch (Exception e) {

                }
                // The pattern gives the date as year-month-day and the time in 24-hour form down
                // to seconds.
                time.setSecondName(Date_U.getUnixDate(interviewL, "yyyy-MM-dd HH:mm:ss"));
                time.setThridName(interviewPerson.getUid());
                interviewTimeArrayList.add(time);
                personSb.append(interviewPerson.getPerson_name() + "  ");
            }
        }
        // The first reply builds and attaches the adapter; later replies replace its list, header
        // row included.
        if (interviewTimeAdapter == null) {
            interviewTimeAdapter = new InterviewTimeAdapter(this, interviewTimeArrayList);
            interview_time_listview.setAdapter(interviewTimeAdapter);
        } else {
            interviewTimeAdapter.updateData(interviewTimeArrayList);
        }
    }

    /**
     * 面试信息
     *
     * @param interview3Datas
     */

    private void updateInterviewAddress(ArrayList<Interview3Data> interview3Datas) {
        if (interview3Datas != null) {
            // Groups the rows by their address string in first-seen order. For example, rows A at
            // X, B at Y and C at X become X → [A, C] and Y → [B], giving two cards. A null address
            // is a valid key and forms its own group.
            LinkedHashMap<String, ArrayList<Interview3Data>> interviewMap = new LinkedHashMap<>();
             /*
             * 使用Map对地址分成不用同，相同的由一个List管理
             */
            for (Interview3Data interview3Data : interview3Datas) {
                String interviewAddress = interview3Data.getInterviewAddress();
                ArrayList<Interview3Data> interview3DataArrayList = interviewMap.get(interviewAddress);
                // A new group's list is created and stored before the add below, so every group
                // ends up with at least one row.
                if (interview3DataArrayList == null) {
                    interview3DataArrayList = new ArrayList<Interview3Data>();
                    interviewMap.put(interviewAddress, interview3DataArrayList);
                }
                // A row already in its group by equals is skipped, so repeated entries do not add
                // a name twice.
                if (!interview3DataArrayList.contains(interview3Data)) {
                    interview3DataArrayList.add(interview3Data);
                }
            }
            /*
             * 对LinkedHashMap key进行排序
             */
            ArrayList<String> addstrArrayList = new ArrayList<>(interviewMap.keySet());
            addstrArrayList.remove(null);
            Collections.sort(addstrArrayList);
            /*
             * 对原有的Map的地址进行重新整理
             */
            ArrayList<InterviewAddressMap> interviewAddressMapList = new ArrayList<>();
            // Walks the map in insertion order, so cards appear in the order each address first
            // appears in the reply.
            Iterator<Map.Entry<String, ArrayList<Interview3Data>>> iter = interviewMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<Interview3Data>> entry = iter.next();
                String key = entry.getKey();
                ArrayList<Interview3Data> val = entry.getValue();

                InterviewAddressMap interviewAddressMap = new InterviewAddressMap();

                if (val != null && val.size() > 0) {
                    // Joins the client names of the group, each followed by one space. Group X
                    // above yields "A C ".
                    StringBuffer nameSb = new StringBuffer();
                    for (Interview3Data interview3Data : val) {
                        nameSb.append(interview3Data.getClientName());
                        nameSb.append(" ");
                    }
                    // The group's first row supplies the map image path, the address and the
                    // traffic line for the whole card; later rows only add names.
                    Interview3Data interview3Data = val.get(0);
                    if (interview3Data != null) {
                        interviewAddressMap.setMapurl(interview3Data.getInterviewAddressMapUrl());
                        ArrayList<InterviewAddress> interviewAddresses = new ArrayList<>();
                        // One label/value row per label: index 0 gets the joined names, 1 the
                        // address and 2 the traffic line, so each card has three rows.
                        for (int i = 0, length = addressStr.length; i < length; i++) {
                            InterviewAddress interviewAddress = new InterviewAddress();
                            interviewAddress.setFirstName(addressStr[i]);
                            switch (i) {
                                case 0:
                                    interviewAddress.setSecondName(nameSb.toString());
                                    break;
                                case 1:
                                    interviewAddress.setSecondName(interview3Data.getInterviewAddress());
                                    break;
                                case 2:
                                    interviewAddress.setSecondName(interview3Data.getInterviewTrafficLine());
                                    break;
                            }
                            interviewAddresses.add(interviewAddress);
                        }
                        interviewAddressMap.setInterviewAddresses(interviewAddresses);
                    }
                }
                // The card is added even if its fields stayed null; the adapter checks both the
                // address list and the map path before using them.
                interviewAddressMapList.add(interviewAddressMap);
            }

            // Same lazy pattern as the time table: create and attach on the first reply, then swap
            // the list and notify.
            if (interviewAddressAdapter == null) {
                interviewAddressAdapter = new InterviewAddressAdapter(this, interviewAddressMapList);
                interview_address_listview.setAdapter(interviewAddressAdapter);
            } else {
                interviewAddressAdapter.updateData(interviewAddressMapList);
            }
        }
    }


    /**
     * One address card: its label/value rows and a relative path to its map image.
     */
    private class InterviewAddressMap {
        private ArrayList<InterviewAddress> interviewAddresses;
        private String mapurl;

        public String getMapurl() {
            return mapurl;
        }

        public void setMapurl(String mapurl) {
            this.mapurl = mapurl;
        }

        public ArrayList<InterviewAddress> getInterviewAddresses() {
            return interviewAddresses;
        }

        public void setInterviewAddresses(ArrayList<InterviewAddress> interviewAddresses) {
            this.interviewAddresses = interviewAddresses;
        }
    }

    /**
     * One label/value row inside an address card.
     */
    private class InterviewAddress {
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
     * Adapter for the address cards. Each card holds a nested list of its rows and a map image.
     */
    private class InterviewAddressAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<InterviewAddressMap> mInterviewAddressMaps;

        public InterviewAddressAdapter(Context context, ArrayList<InterviewAddressMap> interviewAddressMaps) {
            mContext = context;
            mInterviewAddressMaps = interviewAddressMaps;
            // getSystemService resolves to the enclosing activity, because this is a non-static
            // inner class.
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The list is never null here: updateInterviewAddress always passes a built list,
            // possibly empty.
            return mInterviewAddressMaps.size();
        }

        @Override
        public InterviewAddressMap getItem(int position) {
            return mInterviewAddressMaps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder pattern: inflate and look up children once, keep them in the tag,
            // and reuse them when the row is recycled.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_interview_address_item, parent, false);
                viewHolder.interview_address_listview = (CompanyListView) convertView.findViewById(R.id.interview_address_listview);
                viewHolder.interviewmapview = (MapView) convertView.findViewById(R.id.interviewmapview);
                viewHolder.mapImageView = (ImageView) convertView.findViewById(R.id.mapImageView);
                viewHolder.mapclickView = convertView.findViewById(R.id.mapclickView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            InterviewAddressMap interviewAddressMap = getItem(position);
            if (interviewAddressMap != null) {
                ArrayList<InterviewAddress> interviewAddresses = interviewAddressMap.getInterviewAddresses();
                if (interviewAddresses != null) {
                    // A new nested adapter is set on every bind, because a recycled card view may
                    // still show another card's rows.
                    viewHolder.interview_address_listview.setAdapter(new InterviewAddressItemAdapter(mContext, interviewAddresses));
                }
                // The map image is requested only for a non-empty path; the path is joined to a
                // fixed uploads prefix and loaded with a placeholder drawable and FIT_XY scaling.
                if (!TextUtils.isEmpty(interviewAddressMap.getMapurl())) {
                    String url = "http://uploads-host.example/uploads/" + interviewAddressMap.getMapurl();
                    mDataTransfer.requestImage(viewHolder.mapImageView, url, R.drawable.default_order_recommend, ImageView.ScaleType.FIT_XY);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            private CompanyListView interview_address_listview;
            private MapView interviewmapview;
            private ImageView mapImageView;
            private View mapclickView;
        }

        /**
         * Replaces the list reference and asks the list view to redraw from it.
         */
        private void updateData(ArrayList<InterviewAddressMap> interviewAddressMaps) {
            mInterviewAddressMaps = interviewAddressMaps;
            notifyDataSetChanged();
        }
    }


    /**
     * One row of the time table: the person's name, the formatted interview time and the uid,
     * shown in that column order.
     */
    private class InterviewTime {
        private String firstName;
        private String secondName;
        private String thridName;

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

        public String getThridName() {
            return thridName;
        }

        public void setThridName(String thridName) {
            this.thridName = thridName;
        }
    }

    /**
     * Adapter for the three label/value rows inside one address card.
     */
    private class InterviewAddressItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<InterviewAddress> minterviewAddresses;

        public InterviewAddressItemAdapter(Context context, ArrayList<InterviewAddress> interviewAddresses) {
            mContext = context;
            minterviewAddresses = interviewAddresses;
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return minterviewAddresses.size();
        }

        @Override
        public InterviewAddress getItem(int position) {
            return minterviewAddresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflates the two-text row layout shared by every label/value pair.
                convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_express_item, parent, false);
                viewHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            InterviewAddress interviewAddress = getItem(position);
            if (interviewAddress != null) {
                viewHolder.item_textview1.setText(interviewAddress.getFirstName());
                viewHolder.item_textview2.setText(interviewAddress.getSecondName());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView item_textview1;
            private TextView item_textview2;
        }
    }

    /**
     * Adapter for the time table, whose first entry is always the header row built in
     * updateInterView.
     */
    private class InterviewTimeAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<InterviewTime> mInterviewTimeArrayList;

        public InterviewTimeAdapter(Context context, ArrayList<InterviewTime> interviewTimeArrayList) {
            mContext = context;
            mInterviewTimeArrayList = interviewTimeArrayList;
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mInterviewTimeArrayList.size();
        }

        @Override
        public InterviewTime getItem(int position) {
            return mInterviewTimeArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_interview_time_item, parent, false);
                viewHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);
                viewHolder.item_textview3 = (TextView) convertView.findViewById(R.id.item_textview3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the background because views are recycled; without the else branch
            // a reused header view would make a data row look like a header.
            if (position == 0) {
                viewHolder.item_textview1.setBackgroundResource(R.color.main_bg_color);
                viewHolder.item_textview2.setBackgroundResource(R.color.main_bg_color);
                viewHolder.item_textview3.setBackgroundResource(R.color.main_bg_color);
            } else {
                viewHolder.item_textview1.setBackgroundResource(R.color.translucent_color);
                viewHolder.item_textview2.setBackgroundResource(R.color.translucent_color);
                viewHolder.item_textview3.setBackgroundResource(R.color.translucent_color);
            }

            InterviewTime interviewTime = getItem(position);
            if (interviewTime != null) {
                viewHolder.item_textview1.setText(interviewTime.getFirstName());
                viewHolder.item_textview2.setText(interviewTime.getSecondName());
                viewHolder.item_textview3.setText(interviewTime.getThridName());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView item_textview1;
            private TextView item_textview2;
            private TextView item_textview3;
        }

        /**
         * Replaces the whole list, header row included, and triggers a redraw.
         */
        private void updateData(ArrayList<InterviewTime> interviewTimeArrayList) {
            mInterviewTimeArrayList = interviewTimeArrayList;
            notifyDataSetChanged();
        }
    }

}
