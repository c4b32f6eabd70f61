/*
 * Shows the signed-in user's frequent-traveler list and returns the traveler the user picks to the
 * calling screen. onCreate builds the views and then requests the list for the current user id.
 * onResponse stores the returned list and passes it to the adapter. Adding and editing both open
 * AddTraverInformationActivity for a result under one request code, and any result for that code
 * reloads the list. Changing a row's checkbox, directly or through its frame, sets RESULT_OK with
 * that traveler under "contact_select" and closes the screen.
 */
package com.taldator.dujia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class TraverInformationListActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    /**
     * Holds the travelers. Its adapter is created on the first successful load and reused on every
     * later load.
     */
    private CompanyListView insurance_travers_list_listview;
    private TextView tv_addtravers;

    /**
     * One request code serves both the add and the edit launches, so onActivityResult reloads the
     * list after either of them.
     */
    private int REQUEST_SAVE_TRAVER = 1001;
    /**
     * Latest list from the server. It stays null until the first successful response, and
     * updateListView does nothing while it is null.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    /**
     * Read from the "selectedId" extra and null when the caller passes none.
     */
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it calls setContentView and finds the views that the
        // response later fills.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen event is sent on every onStart, so it fires again when the user returns from
        // the add or edit screen.
        GoogleGTM_U.sendV3Screen("vacation_traveler_choose");
    }

    /**
     * 获取常用旅客列表
     */
    private void initData() {
        // The dialog is closed by onResponse or onErrorResponse, whichever one ends the request.
        showDialog();

        final GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        // The only parameter the list request carries is the logged-in user id.
        passengerinf.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);
        String url = URL_U.assemURL(TraverInformationListActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);

        // This listener rebuilds the URL from the same request object in the same way as above,
        // whenever GeneralResponseImpl asks for it.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(TraverInformationListActivity.this, TraverInformationListActivity.this, getPassengerInfRequestVo, new OnUpdateUrlListener() {

            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(TraverInformationListActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
            }
        }, GetPassenegerInfResponseVo.class);
        // This activity is passed as the listener, so the outcome arrives in its own onResponse or
        // onErrorResponse.
        mMemberResponseImpl.startNet(url);

    }

    private void initView() {
        setContentView(R.layout.activity_travers_list_layout);
        // The back arrow is routed to onClick, which handles it under
        // top_title_back_left_imageButton.
        TopContent_U.setTopLeftImageView(TraverInformationListActivity.this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(TraverInformationListActivity.this, getString(R.string.traverinformationlistactivity_frequently_traveler));

        insurance_travers_list_listview = (CompanyListView) findViewById(R.id.insurance_travers_list_listview);

        tv_addtravers = (TextView) findViewById(R.id.tv_addtravers);
        tv_addtravers.setOnClickListener(this);

        selectedId = getIntent().getStringExtra("selectedId");
    }

    /**
     * The first load sets a new adapter. Later loads swap the new list into the existing adapter,
     * which also clears every checked position.
     */
    private void updateListView() {
        if (null != shippingAddressList) {
            // getAdapter returns null until this method sets an adapter the first time.
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) insurance_travers_list_listview.getAdapter();
            if (null == mShippingAddressAdapter) {
                insurance_travers_list_listview.setAdapter(new ShippingAddressAdapter(TraverInformationListActivity.this,
                        shippingAddressList));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);

            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so leaving the add or edit screen by any route reloads
        // the list.
        if (requestCode == REQUEST_SAVE_TRAVER) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_addtravers:
                GoogleGTM_U.sendV3event("vacation_traveler_list", "traveler", "add", 0L);
                Intent intent = new Intent(TraverInformationListActivity.this, AddTraverInformationActivity.class);
                // The add path sends no "shipping_address_info" extra. The row-click path sends
                // one, and each path sets a different title.
                intent.putExtra("contact_title", getString(R.string.traverinformationlistactivity_add_traveler));
                startActivityForResult(intent, REQUEST_SAVE_TRAVER);
                break;
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The dialog is closed before the type check, so it closes for every response that arrives
        // here.
        dismissDialog();
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
            // 100000 is the only code treated as success. Any other code calls toastError. A
            // success with null data shows the get-data-failed toast and leaves the list as it
            // was.
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                if (passengerResponseInfData != null) {
                    shippingAddressList = passengerResponseInfData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(TraverInformationListActivity.this, R.string.get_data_failed_str);
                }

            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // A failure only closes the dialog. The list keeps what it already showed, which is
        // nothing on the first load.
        dismissDialog();
    }

    /**
     * ShippingAddressAdapter 常用旅客列表适配器
     *
     */
    private class ShippingAddressAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<PassengerInfData> mData;

        /**
         * Checked flags keyed by row position. get returns false for any position never set.
         * updateAdapter clears the flags because the positions belonged to the previous list.
         */
        private SparseBooleanArray mSparseBooleanArray;

        public ShippingAddressAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            // Keeps the activity's list reference as it is, and getCount treats a null list as
            // empty.
            mData = data;
        }

        /**
         * updateAdapter:更新Adapter数据
         */
        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }

        /**
         * getCheckedItems:获取所有已经被选择了的联系人
         *
         * @return ArrayList<PassengerInfData>
         */
        public ArrayList<PassengerInfData> getCheckedItems() {
            // Walks every position and keeps the rows whose flag is true, in list order. For
            // example, with flags set at 0 and 2 of a three-item list, it returns items 0 and 2.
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
            return mData == null ? 0 : mData.size();
        }

        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ShippingAddressViewHolder viewHolder;
            // Only a new row inflates the layout and looks up its children. A recycled row reads
            // them back from its tag.
            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_shipping_address, parent, false);

                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                viewHolder.address_textview = (TextView) convertView.findViewById(R.id.address_textview);
                viewHolder.select_frameLayout = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }

            final PassengerInfData mShippingAddressInfo = getItem(position);
            // A null item leaves the texts from the recycled row unchanged.
            if (mShippingAddressInfo != null) {
                viewHolder.name_textview.setText(mShippingAddressInfo.getName());
                // The phone field is cleared, and the mobile number is shown in the address field
                // of the shared row layout.
                viewHolder.phone_textview.setText("");
                viewHolder.address_textview.setText(mShippingAddressInfo.getMobile());
            }

            // Both are set visible on every bind, so every row shows the checkbox frame and the
            // arrow.
            viewHolder.select_frameLayout.setVisibility(View.VISIBLE);
            viewHolder.next_imageView.setVisibility(View.VISIBLE);
            convertView.setClickable(true);
            // Tapping the row body opens the edit screen with this traveler. Its result makes
            // onActivityResult reload the list.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("vacation_traveler_list", "traveler", "edit", 0L);

                    Intent intent = new Intent(TraverInformationListActivity.this, AddTraverInformationActivity.class);
                    intent.putExtra("shipping_address_info", mShippingAddressInfo);
                    intent.putExtra("contact_title", getString(R.string.traverinformationlistactivity_correct_traveler));
                    startActivityForResult(intent, REQUEST_SAVE_TRAVER);
                }
            });
            // The tag carries the position so the listeners can read it back from the button
            // itself.
            viewHolder.select_checkBox.setTag(position);
            // Restores this position's flag from the map. An unset position shows as unchecked.
            viewHolder.select_checkBox.setChecked(mSparseBooleanArray.get(position));

            // checkbox的点击事件
            viewHolder.select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A change in either direction, checked or unchecked, reports this row's
                    // traveler and closes the screen.
                    selectContact((Integer) buttonView.getTag(), isChecked, mShippingAddressInfo);
                }
            });

            // frameLayout点击事件
            viewHolder.select_frameLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // v is the frame that was clicked. The checkbox is found inside it and its
                    // state is flipped.
                    CheckBox select_checkBox = (CheckBox) v.findViewById(R.id.select_checkBox);

                    if (select_checkBox.isChecked()) {

                        select_checkBox.setChecked(false);
                    } else {
                        select_checkBox.setChecked(true);
                    }
                    selectContact((Integer) select_checkBox.getTag(), select_checkBox.isChecked(), mShippingAddressInfo);
                }
            });
            return convertView;
        }

        private void selectContact(int tag, boolean value, PassengerInfData mOrderContactInfo) {
            // The result is RESULT_OK carrying the traveler under "contact_select". Neither the
            // tag nor the value is read.
            TraverInformationListActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("contact_select", mOrderContactInfo));

            // Goes through super to reach Activity's onBackPressed, which finishes the screen and
            // delivers the result set just above.
            TraverInformationListActivity.super.onBackPressed();
        }

    }

    /**
     * Caches the six child views of one row. It is stored as the row view's tag.
     */
    private static class ShippingAddressViewHolder {

        public TextView name_textview;
        public TextView phone_textview;
        public TextView address_textview;
        public FrameLayout select_frameLayout;
        public CheckBox select_checkBox;
        public ImageView next_imageView;
    }

}
