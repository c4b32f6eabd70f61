/*
 * Shows the user's saved insured persons or policyholders in a list, chosen by an integer tag in
 * the launching intent, and hands the chosen person back to the caller. onCreate sets the header
 * and add row from that tag, then asks the server for the saved list. The response callback stores
 * the list and binds it to the adapter. Tapping a row, its checkbox or the add row opens the info
 * screen for a result; when that screen returns OK, this activity copies the selected person and
 * the hasDefault flag into its own result and finishes.
 */
package com.taldator.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.StarrPersonResponseVo;
import com.taldator.net.response.StarrResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The same object takes view clicks and network callbacks; intData passes it as the listener for
 * the request.
 */
public class StarrInsuranceProtectorActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    private LinearLayout addvisapersonRelativelayout;
    private CompanyListView insurance_protector_list_listview;
    /**
     * Holds the list from the last successful response; it is null until then, and updateListView
     * does nothing while it is null.
     */
    private ArrayList<AnInsuredData> starrList;
    /**
     * Any value other than 1 or 2 makes initView show an error toast and back out; the value is
     * forwarded unchanged to the info screen under the same extra key.
     */
    private int strTag;// 参数 1.被保险人 2. 投保人
    private TextView tv_addperson, tv_addpersonnote;
    private String strNote;
    private String[] insuranceDataArray;
    /**
     * Read from the "isShengen" extra, false when absent, and passed on to the info screen.
     */
    private boolean isShengen;//是否是申根 产品
    private boolean isYear;//是否是一年期
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Cast from the serializable "insurance_detail" extra, so it is null when the caller supplies
     * none.
     */
    private InsuranceDetail insurance_select;

    public CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the layout and finds the list view that updateListView later binds, so it
        // has to run before the request is issued.
        initView();
        intData();
    }

    private int defaultPosition = -1;
    private String isShenGen = "";
    /**
     * Set to the tapped row's position just before the info screen opens.
     */
    private int updatePosition = -1;

    private void initView() {
        setContentView(R.layout.activity_pingan_insurance_protector_list);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // A missing extra gives 0, which falls to the default case below.
        strTag = getIntent().getIntExtra("aninsurance_proctector_tag", 0);
        insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
        isShengen = getIntent().getBooleanExtra("isShengen", false);
        insurance_protector_list_listview = (CompanyListView) findViewById(R.id.insurance_protector_list_listview);
        tv_addperson = (TextView) findViewById(R.id.tv_addperson);
        tv_addpersonnote = (TextView) findViewById(R.id.tv_addpersonnote);
        addvisapersonRelativelayout = (LinearLayout) findViewById(R.id.addvisapersonRelativelayout);
        String title = "", strAdd = "";
        // With tag 1 the title and add row use the insured-person string and the note asks for a
        // saved insured person; with tag 2 all three use the policyholder strings instead.
        switch (strTag) {
            case 1:
                title = getString(R.string.starrinsuranceprotectoractivity_add_beibaoren);
                strAdd = getString(R.string.starrinsuranceprotectoractivity_add_beibaoren);
                strNote = getString(R.string.starrinsuranceprotectoractivity_select_changyong_beibaoren);
                break;
            case 2:
                title = getString(R.string.starrinsuranceprotectoractivity_toubaoren);
                strAdd = getString(R.string.starrinsuranceprotectoractivity_toubaoren);
                strNote = getString(R.string.starrinsuranceprotectoractivity_select_changyong_toubaoren);
                break;
            default:
                Toast_U.showToast(this, getString(R.string.starrinsuranceprotectoractivity_param_error));
                this.onBackPressed();
                // Returning here skips the title, the labels and the add row's click listener.
                return;
        }
        TopContent_U.setTopCenterTitleTextView(this, title);
        tv_addperson.setText(strAdd);
        tv_addpersonnote.setText(strNote);
        addvisapersonRelativelayout.setOnClickListener(this);
    }


    private void intData() {
        // The progress dialog stays up until onResponse or onErrorResponse dismisses it.
        showDialog();

        GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf data = new Passengerinf();
        // The request carries only the logged-in user's id, so the reply holds that user's saved
        // persons.
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        getPassengerInfRequestVo.setData(data);


        String url = URL_U.assemURLPlusStringAppKey(this, getPassengerInfRequestVo, Constants.GETCOMMONINSURANCEPERSONLIST);
        // The reply is parsed as StarrPersonResponseVo and delivered back here through
        // OnResponseListener, which is why onResponse checks for that type.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, getPassengerInfRequestVo, StarrPersonResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    private void updateListView() {
        if (starrList != null) {
            // The adapter is created on the first response only; later responses swap the list
            // into the existing adapter through updateAdapter.
            InsuranceProtectorAdapter mShippingAddressAdapter = (InsuranceProtectorAdapter) insurance_protector_list_listview.getAdapter();
            if (mShippingAddressAdapter == null) {
                insurance_protector_list_listview.setAdapter(new InsuranceProtectorAdapter(this, starrList));
            } else {
                mShippingAddressAdapter.updateAdapter(starrList);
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
                // No person is attached, so the info screen opens as an add form; request code
                // 1002 marks this path in onActivityResult.
                Intent intent = new Intent(StarrInsuranceProtectorActivity.this, StarrInsuranceProtectorInfoActivity.class);
                intent.putExtra("aninsurance_proctector_tag", strTag);
                intent.putExtra("isShengen", isShengen);
                // country_code is passed through from this activity's own launching intent and is
                // null if that intent lacks it.
                intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
                startActivityForResult(intent, 1002);
                break;
        }

    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof StarrPersonResponseVo) {
            StarrPersonResponseVo getPassenegerInfResponseVo = (StarrPersonResponseVo) responseVo;
            // Only code 100000 counts as success; any other code shows the generic error toast.
            if (getPassenegerInfResponseVo.getCode() == 100000) { // success

                StarrResponseData passengerResponseInfData = getPassenegerInfResponseVo.getData();
                // A success code with no data payload still shows a failure toast and leaves the
                // current list as it was.
                if (passengerResponseInfData != null) {
                    starrList = passengerResponseInfData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(StarrInsuranceProtectorActivity.this, R.string.get_data_failed_str);
                }

            } else { // fail
                toastError();
            }
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // A network error only closes the progress dialog; no message is shown and starrList keeps
        // its previous value.
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open with no result set. With RESULT_OK, data
        // is read without a null check, so the info screen must return an intent.
        if (resultCode == RESULT_OK) {
            // Both request codes are handled alike: the returned person, if any, and the
            // hasDefault flag are forwarded to the caller, then this screen closes.
            if (requestCode == 1001) {
                // 从列表项进入的界面回来
                AnInsuredData anInsuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");
                Intent intent = new Intent();
                if (anInsuredData != null) {
                    intent.putExtra("aninsurance_proctector_select", anInsuredData);
                }
                // hasDefault is always put, as false when the info screen did not set it.
                intent.putExtra("hasDefault", data.getBooleanExtra("hasDefault", false));
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == 1002) {
                // 从添加界面回来
                AnInsuredData anInsuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");
                Intent intent = new Intent();
                if (anInsuredData != null) {
                    intent.putExtra("aninsurance_proctector_select", anInsuredData);
                }
                intent.putExtra("hasDefault", data.getBooleanExtra("hasDefault", false));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Caches a row's child views on the row's tag so recycled rows need no findViewById calls.
     */
    private static class InsuranceProtectorViewHolder {
        public TextView name_textview;
        public TextView phone_textview;
        public FrameLayout select_frameLayout;
        public CheckBox select_checkBox;
        public ImageView next_imageView;

    }

    /**
     * Binds mData to rows. lastCheckBox remembers the most recently tapped checkbox so that
     * tapping another one unchecks it, giving single selection among the boxes.
     */
    private class InsuranceProtectorAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private CheckBox lastCheckBox;
        private ArrayList<AnInsuredData> mData;

        public InsuranceProtectorAdapter(Context context, ArrayList<AnInsuredData> data) {
            mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(ArrayList<AnInsuredData> data) {
            this.mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // mData must be non-null; the activity only creates this adapter once starrList is
            // non-null.
            return mData.size();
        }

        @Override
        public AnInsuredData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InsuranceProtectorViewHolder viewHolder;
            // A null convertView means a fresh row is inflated and its holder built; otherwise the
            // recycled row's holder is read back from its tag.
            if (convertView == null) {

                viewHolder = new InsuranceProtectorViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_insurance_protector, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.textview_phone);
                viewHolder.select_frameLayout = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsuranceProtectorViewHolder) convertView
                        .getTag();
            }

            final AnInsuredData mInfo = getItem(position);
            if (mInfo != null) {
                String name = mInfo.getName_cn();
                // An empty name leaves the name view's current text as it is.
                if (!TextUtils.isEmpty(name)) {
                    viewHolder.name_textview.setText(name);
                }

                String phone = mInfo.getPhone();

                // Unlike the name, an empty phone is cleared explicitly to an empty string.
                if (!TextUtils.isEmpty(phone)) {
                    viewHolder.phone_textview.setText(phone);
                } else {
                    viewHolder.phone_textview.setText("");
                }
            }
            // The listener is replaced on every bind so it captures this row's position and item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap opens the info screen with this person attached, under request
                    // code 1001.
                    updatePosition = position;
                    Intent intent = new Intent(StarrInsuranceProtectorActivity.this, StarrInsuranceProtectorInfoActivity.class);
                    intent.putExtra("aninsurance_proctector_select", mInfo);
                    intent.putExtra("aninsurance_proctector_tag", strTag);
                    intent.putExtra("isShengen", isShengen);
                    intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
                    startActivityForResult(intent, 1001);
                }
            });

            viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping box A and then box B checks B and unchecks A; tapping A
                    // again only re-checks it. Either way the tapped box ends checked and becomes
                    // lastCheckBox.
                    if (viewHolder.select_checkBox == lastCheckBox) {
                        viewHolder.select_checkBox.setChecked(true);
                    } else {
                        viewHolder.select_checkBox.setChecked(true);
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        }
                    }
                    lastCheckBox = viewHolder.select_checkBox;
                    // After updating the checks, a checkbox tap opens the same info screen as a
                    // row tap, with the same extras and request code.
                    updatePosition = position;
                    Intent intent = new Intent(StarrInsuranceProtectorActivity.this, StarrInsuranceProtectorInfoActivity.class);
                    intent.putExtra("aninsurance_proctector_select", mInfo);
                    intent.putExtra("aninsurance_proctector_tag", strTag);
                    intent.putExtra("isShengen", isShengen);
                    intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
                    startActivityForResult(intent, 1001);
                }
            });

            // The row is returned whether it was freshly inflated or recycled.
            return convertView;
        }

    }
}
