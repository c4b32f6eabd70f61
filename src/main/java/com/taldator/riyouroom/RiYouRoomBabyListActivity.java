/*
 * Lists the signed-in user's saved passengers and lets the user add or edit one in
 * RiYouRoomBabyActivity. onCreate inflates the layout, then intData sends a passenger-info
 * request. Its reply reaches onResponse, which stores the list and passes it to updateListView.
 * Tapping a row opens the editor with request code 1104, and tapping the add area uses 1103.
 * onActivityResult reloads the list when the editor returns result code 9, and when an edited
 * passenger comes back under 1104 it hands that passenger to this screen's own caller and closes.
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

public class RiYouRoomBabyListActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    private CompanyListView jiesongji_passenger_list_listview;
    private TextView tv_addperson;
    private LinearLayout addpersonRelativelayout;
    private TextView tv_addpersonnote;
    /**
     * Latest passenger list from the server; it stays null until the first successful response,
     * and updateListView does nothing while it is null.
     */
    private ArrayList<PassengerInfData> shippingAddressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        intData();
    }

    private void initView() {
        setContentView(R.layout.activity_jiesongjiroom_passenger_list);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        tv_addperson = (TextView) findViewById(R.id.tv_addperson);
        tv_addpersonnote = (TextView) findViewById(R.id.tv_addpersonnote);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.riyou_changyongchuxingren));
        jiesongji_passenger_list_listview = (CompanyListView) findViewById(R.id.jiesongji_passenger_list_listview);
        addpersonRelativelayout = (LinearLayout) findViewById(R.id.addpersonRelativelayout);

        addpersonRelativelayout.setOnClickListener(this);
    }

    /**
     * The progress dialog is shown before the request, and both onResponse and onErrorResponse
     * dismiss it, so each load ends in one of them. The user id from LoginServer_U is the only
     * field set on the request.
     */
    private void intData() {
        showDialog();
        final GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);
        String url = URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
        // The listener rebuilds the URL from the same request object, so GeneralResponseImpl gets
        // a freshly assembled address whenever it asks instead of the string built above. Replies
        // come back to this activity, which is passed as both context and OnResponseListener.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, getPassengerInfRequestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomBabyListActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

    private void updateListView() {

        // The first successful load creates the adapter. Later loads, such as the reload after
        // result code 9, reuse it through updateAdapter, so the rows are replaced in place.
        if (shippingAddressList != null) {
            JieSongJiPassagengerAdapter mShippingAddressAdapter;
            mShippingAddressAdapter = (JieSongJiPassagengerAdapter) jiesongji_passenger_list_listview.getAdapter();

            if (mShippingAddressAdapter == null) {
                jiesongji_passenger_list_listview.setAdapter(new JieSongJiPassagengerAdapter(this, shippingAddressList));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 reloads the list whatever the request code, so both the add (1103) and
        // edit (1104) flows refresh this way. It is checked before the data-null test, so it works
        // even when no Intent comes back.
        if (resultCode == 9) {
            intData();
        }
        if (data != null) {
            // Only an edit with RESULT_OK and a passenger extra closes this screen. The passenger
            // is relayed under the same key, together with the position_travel this screen was
            // started with (-1 when absent).
            if (requestCode == 1104 && resultCode == RESULT_OK) {
                PassengerInfData travelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
                if (travelData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("jiesongjiroom_person_select", travelData);
                    intent.putExtra("position_travel",getIntent().getIntExtra("position_travel",-1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            // 100000 is the success code. Any other code shows the inherited error toast, and a
            // success with no data shows the generic failure message and keeps the old list.
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    shippingAddressList = passengerResponseInfData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Network failures only close the dialog; the list keeps what it showed before.
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            // The add flow copies travel_id and gettravleradio from this screen's Intent and sets
            // the add-infant title. Its 1103 result only matters here through result code 9.
            case R.id.addpersonRelativelayout:
                Intent intent = new Intent();
                String note = getString(R.string.riyou_tianjiayingerxinxi);
                intent.setClass(RiYouRoomBabyListActivity.this, RiYouRoomBabyActivity.class);
                intent.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
                intent.putExtra("gettravleradio", getIntent().getSerializableExtra("gettravleradio"));
                intent.putExtra("contact_title", note);
                startActivityForResult(intent, 1103);

                break;
        }
    }

    /**
     * Caches a row's three child views so recycled rows skip findViewById; getView keeps it in the
     * row's tag.
     */
    private static class JieSongJiRoomPassengerViewHolder
    {
        public TextView name_textview;
        public TextView phone_textview;
        public ImageView next_imageView;
    }

    private class JieSongJiPassagengerAdapter extends BaseAdapter
    {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<PassengerInfData> mData;
        /**
         * Per-position checked flags read by getCheckedItems. Absent positions read as false, and
         * updateAdapter clears them all because positions no longer match once the list is
         * replaced.
         */
        private SparseBooleanArray mSparseBooleanArray;
        private CheckBox lastCheckBox;

        public JieSongJiPassagengerAdapter(Context context, ArrayList<PassengerInfData> data)
        {
            this.mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            this.mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data)
        {
            this.mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        /**
         * Builds a new list of the items whose position is flagged, in list order; with no flags
         * it is empty.
         */
        public ArrayList<PassengerInfData> getCheckedItems()
        {
            ArrayList<PassengerInfData> mTempArry = new ArrayList<PassengerInfData>();
            for (int i = 0; i < mData.size(); i++)
            {
                if (mSparseBooleanArray.get(i))
                {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
        }

        @Override
        public int getCount()
        {
            return mData.size();
        }

        @Override
        public PassengerInfData getItem(int position)
        {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            JieSongJiRoomPassengerViewHolder viewHolder;
            // A null convertView means a new row, so it is inflated and gets a new holder; a
            // recycled row already carries its holder in the tag.
            if (convertView == null)
            {
                viewHolder = new RiYouRoomBabyListActivity.JieSongJiRoomPassengerViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongjiroom_passagener, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (RiYouRoomBabyListActivity.JieSongJiRoomPassengerViewHolder) convertView.getTag();
            }

            final PassengerInfData mInfo = getItem(position);
            if(mInfo != null){
                viewHolder.name_textview.setText(mInfo.getName());
                // The phone field is shown when it is non-empty; otherwise the mobile field is
                // shown.
                if(!TextUtils.isEmpty(mInfo.getPhone())){
                    viewHolder.phone_textview.setText(mInfo.getPhone());
                }else {
                    viewHolder.phone_textview.setText(mInfo.getMobile());
                }
            }

            // The listener is set on every bind, not just on inflation, so a recycled row opens
            // the passenger now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoProtectorAdd(mInfo);
                }
            });

            return convertView;
        }


        /**
         * Opens the editor for an existing passenger with request code 1104. It passes the
         * passenger as riyou_passgenger, the edit-infant title, and the travel_data,
         * riyou_traveltourradio and travel_id extras copied from this screen's Intent.
         */
        private void GoProtectorAdd(PassengerInfData mOrderContactInfo) {
            Intent intent_insured = new Intent();
            intent_insured.putExtra("riyou_passgenger", mOrderContactInfo);
            String note = getString(R.string.riyou_bianyiyingerxinxi);
            intent_insured.setClass(RiYouRoomBabyListActivity.this, RiYouRoomBabyActivity.class);
            intent_insured.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
            intent_insured.putExtra("riyou_traveltourradio", getIntent().getSerializableExtra("riyou_traveltourradio"));
            intent_insured.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
            intent_insured.putExtra("contact_title", note);
            startActivityForResult(intent_insured, 1104);
        }
    }
}
