/*
 * Shows the signed-in user's saved travellers in a list loaded from the server and lets the user
 * open a form to add one or edit one. onCreate reads the group, edit flag and room flag from the
 * launching intent, builds the views, then starts the request. onResponse fills the list through
 * updateListView. Adding and editing both start a form with request code 1103, and
 * onActivityResult passes the traveller that form returns back to this activity's caller and then
 * finishes. isOldRoom picks the form: 1 uses NewJieSongJiRoomPassengerActivity's factory, and any
 * other value builds an intent from extras copied out of this activity's own intent.
 */
package com.taldator.jiesongjiroom;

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
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class JieSongJiRoomPassengerListActivity  extends BaseActivity implements View.OnClickListener, OnResponseListener {
    /**
     * Private, so other classes set the GroupList only through createIntent.
     */
    private static final String KEY_DATA = "key_data";
    public static final String KEY_EDIT = "key_edit";
    public static final String KEY_IS_OLD = "key_is_old";
    private CompanyListView jiesongji_passenger_list_listview;
    private LinearLayout addpersonRelativelayout;

    private ArrayList<PassengerInfData> shippingAddressList;
    private GroupList mGroupList;
    private boolean mIsEdit;
    /**
     * Defaults to 1. createIntent never puts KEY_IS_OLD, so a launch built by it keeps 1 unless
     * the caller adds that extra afterwards.
     */
    protected int isOldRoom = 1;

    /**
     * Sets the group and edit flag only. Extras read later, such as "position_travel", "travel_id"
     * and "isforeign_traveller", must be added by the caller or fall back to -1, null or false.
     */
    public static Intent createIntent(Activity activity, GroupList data, boolean edit) {
        Intent i = new Intent(activity, JieSongJiRoomPassengerListActivity.class);
        i.putExtra(KEY_DATA, data);
        i.putExtra(KEY_EDIT, edit);
        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GroupList travels as a Serializable extra, so it must stay Serializable for this read to
        // work.
        mGroupList = (GroupList) getIntent().getSerializableExtra(KEY_DATA);
        mIsEdit = getIntent().getBooleanExtra(KEY_EDIT, false);
        isOldRoom = getIntent().getIntExtra(KEY_IS_OLD, 1);

        // The views must be found before the request starts, because the response callback calls
        // updateListView on the list view.
        initView();

        intData();
    }

    private void initView() {
        setContentView(R.layout.activity_jiesongjiroom_passenger_list);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, "常用出行人");
        jiesongji_passenger_list_listview = (CompanyListView) findViewById(R.id.jiesongji_passenger_list_listview);
        addpersonRelativelayout = (LinearLayout) findViewById(R.id.addpersonRelativelayout);
        addpersonRelativelayout.setOnClickListener(this);

    }

    /**
     * Sends the current user's id to the passenger-information endpoint. The OnUpdateUrlListener
     * lets GeneralResponseImpl rebuild the URL from the same request object whenever it asks. The
     * progress dialog opened here is closed in both onResponse and onErrorResponse.
     */
    private void intData() {
        showDialog();
        GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);
        String url = URL_U.assemURL(this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, getPassengerInfRequestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(JieSongJiRoomPassengerListActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        mMemberResponseImpl.startNet(url);


    }

    /**
     * While the list is still null, nothing happens. The first call attaches a new adapter, and
     * later calls hand the new list to that same adapter, which also clears its checked positions.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑联系人返回信息 (request code 1103 is used for both add and edit)
        if (data != null && requestCode == 1103 && resultCode == RESULT_OK) {
            PassengerInfData mSelectGrop = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
            GroupList mSleectGGroupList = (GroupList) data.getSerializableExtra("jiesongjiroom_person_group_list");
            // If the form returns no traveller, this screen stays open so the user can choose
            // again.
            if (mSelectGrop != null) {
                Intent i = new Intent();
                i.putExtra("jiesongjiroom_person_select", mSelectGrop);
                i.putExtra("jiesongjiroom_person_group_list", mSleectGGroupList);
                // Passes back the slot index the caller supplied, or -1 if it supplied none, so
                // the caller can tell which traveller slot to fill.
                i.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            // Only code 100000 is handled as success. Every other code goes to toastError.
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    // Replaces the whole list. If getList returns null, updateListView leaves the
                    // current rows unchanged.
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

    /**
     * Only closes the dialog. Rows already shown stay, and on the first load the list stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.addpersonRelativelayout:
                if(isOldRoom == 1) {//插入新的出行人页面
                    startActivityForResult(NewJieSongJiRoomPassengerActivity.createIntent(mActivity, "填写出行人信息", mGroupList, mIsEdit), 1103);
                }else{
                    // The other form gets its settings only from this activity's launch extras, so
                    // an extra the caller left out arrives as false or null.
                    Intent intent_passgenger = new Intent(this, JieSongJiRoomPassengerActivity.class);
                    intent_passgenger.putExtra("contact_title", "填写出行人信息");
                    intent_passgenger.putExtra("isforeign_traveller", getIntent().getBooleanExtra("isforeign_traveller", false));
                    intent_passgenger.putExtra("travel_id", getIntent().getStringExtra("travel_id"));
                    intent_passgenger.putExtra("gettravleradio", getIntent().getSerializableExtra("gettravleradio"));
                    startActivityForResult(intent_passgenger, 1103);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Created once for each inflated row and stored in that row's tag, so recycled rows skip
     * findViewById.
     */
    private static class JieSongJiRoomPassengerViewHolder {
        public TextView name_textview;
        public TextView phone_textview;
        public ImageView next_imageView;
    }

    private class JieSongJiPassagengerAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<PassengerInfData> mData;
        private CheckBox lastCheckBox;
        /**
         * Maps list positions to checked state. It is cleared in updateAdapter so that old
         * positions are not applied to a new list.
         */
        private SparseBooleanArray mSparseBooleanArray;

        public JieSongJiPassagengerAdapter(Context context, ArrayList<PassengerInfData> data) {
            super();
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            this.mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        /**
         * Walks positions 0 to size-1 and keeps those marked true; unmarked positions read as
         * false. With three items and positions 0 and 2 marked, it returns items 0 and 2 in that
         * order.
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
            // The id is just the position, so it names a different traveller once the list is
            // replaced.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JieSongJiRoomPassengerViewHolder viewHolder;
            // Inflates and caches a holder only when no recycled row is given; otherwise it reuses
            // the holder from the row's tag.
            if (convertView == null) {
                viewHolder = new JieSongJiRoomPassengerViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongjiroom_passagener, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (JieSongJiRoomPassengerViewHolder) convertView.getTag();
            }

            final PassengerInfData mInfo = getItem(position);

            if (mInfo != null) {

                viewHolder.name_textview.setText(mInfo.getName());

                // The phone field wins when it is present; the mobile field is shown when phone is
                // null or empty. Phone "" with mobile "138..." shows "138...".
                if(TextUtils.isEmpty(mInfo.getPhone())){
                    viewHolder.phone_textview.setText(mInfo.getMobile());
                }else{
                    viewHolder.phone_textview.setText(mInfo.getPhone());
                }


            }


            // The listener is set again on every bind, so a recycled row opens the traveller it
            // now shows, not the one it was built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoProtectorAdd(mInfo);
                }
            });


            return convertView;
        }

        /**
         * Opens the edit form for the tapped traveller with the same request code 1103, so an
         * edited traveller goes back through onActivityResult just as an added one does. The else
         * branch copies the caller's extras, including "travel_data" and "travel_id".
         */
        private void GoProtectorAdd(PassengerInfData mOrderContactInfo) {

            if(isOldRoom == 1) {
                startActivityForResult(NewJieSongJiRoomPassengerActivity.createIntent(mActivity, "编辑出行人信息", mGroupList, mOrderContactInfo, mIsEdit), 1103);
            }else{
                Intent intent_insured = new Intent(JieSongJiRoomPassengerListActivity.this, JieSongJiRoomPassengerActivity.class);
                intent_insured.putExtra("jiesongji_passgenger",mOrderContactInfo);
                intent_insured.putExtra("contact_title", "编辑出行人");
                intent_insured.putExtra("travel_data",getIntent().getStringExtra("travel_data"));
                intent_insured.putExtra("isforeign_traveller",getIntent().getBooleanExtra("isforeign_traveller",false));
                intent_insured.putExtra("gettravleradio",getIntent().getSerializableExtra("gettravleradio"));
                intent_insured.putExtra("travel_id",getIntent().getStringExtra("travel_id"));
                startActivityForResult(intent_insured, 1103);
            }
        }
    }

}
