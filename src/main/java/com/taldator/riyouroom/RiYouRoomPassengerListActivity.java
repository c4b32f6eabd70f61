/*
 * Loads the signed-in user's saved passenger records from the server, lists them, and opens a
 * follow-up screen to edit a tapped record or add a new one. The "cantact_tag" extra picks the
 * mode: "1" sets booking-person titles and routes to RiYouRoomReservationActivity, while any other
 * value or none routes to RiYouRoomPassengerActivity. onCreate calls initView and then intData;
 * the network reply reaches onResponse, which stores the list and calls updateListView. Row taps
 * and the add row both start a screen with request code 1103, and onActivityResult passes a
 * returned record back to the caller and finishes.
 */
package com.taldator.riyouroom;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class RiYouRoomPassengerListActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    /**
     * Gets an adapter only once the first successful response arrives; before that it shows no
     * rows.
     */
    private CompanyListView jiesongji_passenger_list_listview;
    /**
     * Read once in initView from the extra named "cantact_tag"; null, "1" and any other value give
     * three title sets, and the same test routes both the row tap and the add row.
     */
    private String contanctTag;
    /**
     * Holds the list from the latest successful response and is null until then; the adapter keeps
     * this same reference.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    private LinearLayout addpersonRelativelayout;
    private TextView tv_addperson;
    private TextView tv_addpersonnote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it sets the layout and finds the list view that onResponse
        // later fills through updateListView.
        initView();
        intData();
    }

    private void initView() {

        // The layout must be set before any findViewById below, which search this content view.
        setContentView(R.layout.activity_jiesongjiroom_passenger_list);

        contanctTag=getIntent().getStringExtra("cantact_tag");
        // Clicks on the returned view go to this activity's onClick, whose back case calls
        // onBackPressed.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        tv_addperson= (TextView) findViewById(R.id.tv_addperson);
        tv_addpersonnote= (TextView) findViewById(R.id.tv_addpersonnote);


        // For tag "1" both the title and the add-row texts change; for other values and null only
        // the title changes, and the add-row texts stay as the layout defines them.
        if (contanctTag!=null)
        {
            if (contanctTag.equals("1"))//订房人
            {
                TopContent_U.setTopCenterTitleTextView(this, getString(R.string.dingfanren));
                tv_addperson.setText(R.string.changyongdingfanren);
                tv_addpersonnote.setText(R.string.xuanzedingfanren);
            }else
            {
                TopContent_U.setTopCenterTitleTextView(this, getString(R.string.changyongchrxingtren));
            }
        }else
        {
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.changyongchuxingren));
        }


        jiesongji_passenger_list_listview = (CompanyListView) findViewById(R.id.jiesongji_passenger_list_listview);
        addpersonRelativelayout=(LinearLayout)findViewById(R.id.addpersonRelativelayout);
        addpersonRelativelayout.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, builds a request carrying the current user id, and sends it;
     * onResponse and onErrorResponse each dismiss the dialog.
     */
    private void intData() {
        showDialog();
        GetPassengerInfRequestVo StationRequestVo = new GetPassengerInfRequestVo();
        Passengerinf mPassengerinf=new Passengerinf();
        mPassengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        StationRequestVo.setData(mPassengerinf);
        String url = URL_U.assemURL(this, StationRequestVo, Constants.GET_PASSENGER_INFORMATION);
        // Besides the URL built above, the listener rebuilds the URL from the same request object
        // whenever GeneralResponseImpl asks for it.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, StationRequestVo, new OnUpdateUrlListener() {

            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomPassengerListActivity.this, StationRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }


    /**
     * A null list does nothing. The first call creates the adapter; later calls reuse it, and
     * updateAdapter also clears its checked positions.
     */
    private void updateListView() {
        if (shippingAddressList != null) {
            JieSongJiPassagengerAdapter mShippingAddressAdapter = (JieSongJiPassagengerAdapter) jiesongji_passenger_list_listview.getAdapter();
            if (mShippingAddressAdapter == null) {
                jiesongji_passenger_list_listview.setAdapter(new JieSongJiPassagengerAdapter(this, shippingAddressList));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }
        }
    }


    /**
     * Cached in each row's tag so a recycled row skips the findViewById lookups.
     */
    private static class JieSongJiRoomPassengerViewHolder {
        public TextView name_textview;
        public TextView phone_textview;
        public ImageView next_imageView;
    }


    /**
     * Besides the rows, it tracks checked positions in mSparseBooleanArray, keyed by list index.
     */
    private class JieSongJiPassagengerAdapter extends BaseAdapter {
        private SparseBooleanArray mSparseBooleanArray;
        private CheckBox lastCheckBox;
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<PassengerInfData> mData;

        public JieSongJiPassagengerAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = data;
        }

        /**
         * Checked positions are cleared because they index the old list and would mark the wrong
         * records in the new one.
         */
        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            mSparseBooleanArray.clear();
            this.notifyDataSetChanged();
        }

        /**
         * Walks every index and keeps those marked true; SparseBooleanArray.get returns false for
         * absent keys. Example: with three items and only indexes 0 and 2 checked, it returns
         * items 0 and 2 in that order.
         */
        public ArrayList<PassengerInfData> getCheckedItems() {
            ArrayList<PassengerInfData> mTempArry = new ArrayList<PassengerInfData>();
            for (int i = 0; i < mData.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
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
            // The id is simply the position, so it does not follow a record if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JieSongJiRoomPassengerViewHolder jiesongjiRoomPassengerViewHolder;
            // A new row is inflated only when there is no view to recycle; otherwise the holder
            // comes back from the tag.
            if (convertView == null) {
                jiesongjiRoomPassengerViewHolder = new JieSongJiRoomPassengerViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongjiroom_passagener, parent, false);
                jiesongjiRoomPassengerViewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                jiesongjiRoomPassengerViewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                jiesongjiRoomPassengerViewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                convertView.setTag(jiesongjiRoomPassengerViewHolder);
            } else {
                jiesongjiRoomPassengerViewHolder = (JieSongJiRoomPassengerViewHolder) convertView.getTag();
            }
            final PassengerInfData mInfo = getItem(position);
            if (mInfo != null) {
                jiesongjiRoomPassengerViewHolder.name_textview.setText(mInfo.getName());
                // Phone wins when present; a null or empty phone falls back to mobile. Example:
                // phone "" and mobile "138..." shows the mobile value.
                if (!TextUtils.isEmpty(mInfo.getPhone())) {
                    jiesongjiRoomPassengerViewHolder.phone_textview.setText(mInfo.getPhone());
                } else {
                    jiesongjiRoomPassengerViewHolder.phone_textview.setText(mInfo.getMobile());
                }
            }
            // The listener is set on every bind so a recycled row opens the record now at its
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoProtectorAdd(mInfo);
                }
            });
            return convertView;
        }

        /**
         * Attaches the tapped record under "jiesongji_passgenger", picks the target screen from
         * contanctTag, and copies the needed extras from this activity's intent; the reply returns
         * through onActivityResult with code 1103.
         */
        private void GoProtectorAdd(PassengerInfData mOrderContactInfo) {
            Intent intent_insured = new Intent();
            intent_insured.putExtra("jiesongji_passgenger", mOrderContactInfo);
            // This edit-passenger title is the default, replaced only in the "1" branch.
            String note=getString(R.string.bianji_chuxingren);
            if (contanctTag!=null) {
                if (contanctTag.equals("1"))//返回的是订房人的数据
                {
                    note=getString(R.string.bianji_dingfanrenxinxi);
                    intent_insured.setClass(RiYouRoomPassengerListActivity.this, RiYouRoomReservationActivity.class);
                    intent_insured.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                }else
                {
                    intent_insured.setClass(RiYouRoomPassengerListActivity.this, RiYouRoomPassengerActivity.class);
                    intent_insured.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
                    intent_insured.putExtra("isforeign_traveller", getIntent().getBooleanExtra("isforeign_traveller", false));
                    intent_insured.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
                    // -1 is passed when the caller gave no position_travel.
                    intent_insured.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                    intent_insured.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                }
            } else
            {
                intent_insured.setClass(RiYouRoomPassengerListActivity.this,RiYouRoomPassengerActivity.class);
                intent_insured.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
                intent_insured.putExtra("isforeign_traveller", getIntent().getBooleanExtra("isforeign_traveller", false));
                intent_insured.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                intent_insured.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                intent_insured.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
            }

            intent_insured.putExtra("contact_title", note);
            startActivityForResult(intent_insured, 1103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1103 && resultCode == RESULT_OK) {
            PassengerInfData travelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
            if (travelData != null) {
                Intent intent = new Intent();
                intent.putExtra("jiesongjiroom_person_select", travelData);
                // The caller's own position_travel goes back with the record, so the caller can
                // tell which slot the choice fills.
                intent.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo mGetPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            // Only a code of exactly 100000 leads to the list path; any other code calls
            // toastError.
            if (mGetPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = mGetPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    // The list is replaced, not merged; if getList gives null, updateListView
                    // leaves the current rows as they are.
                    shippingAddressList = passengerResponseInfData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }else
            {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // On a network error only the dialog closes: no message, and the list keeps any earlier
        // data.
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        // Handles the back image and the add row; other views that send clicks here are ignored.
        switch (v.getId())
        {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.addpersonRelativelayout://添加游客
                // Routing matches GoProtectorAdd, but no record is attached and travel_data is not
                // forwarded. The same code 1103 means the result is handled just like an edit.
                Intent intent=new Intent();
                String note=getString(R.string.tianjia_chuxingtren);
                if (contanctTag!=null)
                {
                    if (contanctTag.equals("1"))//返回的是订房人的数据
                    {
                        note=getString(R.string.tianjia_dingfangrenxinxi);
                        intent.setClass(RiYouRoomPassengerListActivity.this, RiYouRoomReservationActivity.class);
                        intent.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                    }else
                    {
                        intent.setClass(RiYouRoomPassengerListActivity.this, RiYouRoomPassengerActivity.class);
                        intent.putExtra("isforeign_traveller", getIntent().getBooleanExtra("isforeign_traveller", false));
                        intent.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
                        intent.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                        intent.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                    }
                }else
                {
                    intent.setClass(RiYouRoomPassengerListActivity.this,RiYouRoomPassengerActivity.class);
                    intent.putExtra("isforeign_traveller", getIntent().getBooleanExtra("isforeign_traveller", false));
                    intent.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
                    intent.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                    intent.putExtra("riyou_traveltourradio",getIntent().getSerializableExtra("riyou_traveltourradio"));
                }
                // Carries the add title: the add-passenger text by default, or the booking-person
                // text for tag "1".
                intent.putExtra("contact_title",note);
                startActivityForResult(intent, 1103);
                break;
        }
    }
}
