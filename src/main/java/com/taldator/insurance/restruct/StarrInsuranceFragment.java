/*
 * Loads a list of insurance plans from the server and shows each with an image, name, subtitle and
 * price in a list; tapping a row either asks for a login or opens StarrInsuranceSubmitActivity
 * with the chosen plan. onCreateView runs initViews, which registers the fragment as the row click
 * listener, then initData, which shows the host's loading dialog and sends the request. Both
 * response callbacks return early once the fragment has no activity, otherwise they dismiss the
 * dialog; a successful reply goes through updateList, which stores the plans and sets a fresh
 * adapter. The public onclick opens an explanation web page through HotelDescribActivity.
 */
package com.taldator.insurance.restruct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.StarrInsuranceRequestVo;
import com.taldator.net.response.StarrInsuranceListResponseData;
import com.taldator.net.response.StarrInsuranceListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PinganDialog;

import java.util.List;

/**
 * The fragment is its own row click listener; initViews registers it on the list view.
 */
public class StarrInsuranceFragment extends BaseFragment implements ResponseListener, AdapterView.OnItemClickListener {

    private NoFadingListView listView_pingan_insurance_list;
    private Context          mContent;
    /**
     * Assigned only in updateList and only from a non-null list, so it stays null until then and
     * getCount reports zero rows.
     */
    private List<StarrInsuranceListResponseData.InsurancesItem> datas;
    private PinganDialog dialog;
    /**
     * Null until the first updateList call; onItemClick reads the selected plan through it.
     */
    private InsuranceAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_starr_insurance,container,false);
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    private void initData() {
        ((BaseFragmentActivity)getActivity()).showDialog();
        // Without a network the dialog is dismissed and a toast is shown; no request is sent.
        if(!NetWorkInfo_U.isNetworkAvailable(mContent)){
            ((BaseFragmentActivity)getActivity()).dismissDialog();
            Toast_U.showToast(mContent, R.string.net_work_error_str);
        }else{
            StarrInsuranceRequestVo requestVo = new StarrInsuranceRequestVo();
            // The request object is combined with Constants.starrInsurance by URL_U to build the
            // request URL.
            String url= URL_U.assemURLPlusStringAppKey(mContent, requestVo, Constants.starrInsurance);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mContent,this, StarrInsuranceListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    private void initViews(View rootView) {

        dialog = Dialog_U.showPingAnDialog(mContent);
        listView_pingan_insurance_list = (NoFadingListView) rootView.findViewById(R.id.listView_starr_insurance_list);
        listView_pingan_insurance_list.setOnItemClickListener(this);
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // After the fragment is detached getActivity() returns null, and returning here avoids
        // calling dismissDialog on a null reference.
        if (getActivity() == null) {
            return;
        }
        ((BaseFragmentActivity)getActivity()).dismissDialog();
        if(responseVo instanceof StarrInsuranceListResponseVo){
            // Only code 100000 updates the list; other codes just dismiss the loading dialog, with
            // no toast.
            if(responseVo.getCode()==100000){
                StarrInsuranceListResponseVo vo = (StarrInsuranceListResponseVo) responseVo;
                StarrInsuranceListResponseData data = vo.getData();
                if(data!=null){
                    updateList(data);
                }
            }
        }
    }

    /**
     * The parameter is named like the field, so the field is written through this.datas.
     */
    private void updateList(StarrInsuranceListResponseData datas) {
        List<StarrInsuranceListResponseData.InsurancesItem> insurances = datas.getInsurances();
        // With a null insurances list the previous items are kept, yet a new adapter is still set
        // below, so the list redraws its old rows.
        if(insurances!=null){
            this.datas = insurances;
        }
        mAdapter = new InsuranceAdapter();
        listView_pingan_insurance_list.setAdapter(mAdapter);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        if (getActivity() == null) {
            return;
        }
        ((BaseFragmentActivity)getActivity()).dismissDialog();
        toastError();
    }



    public void onclick() {
        // Appends a fixed page path and the query fromtype=2 to Constants.WEBVIEW_URL; the title
        // comes from string resources.
        String url = Constants.WEBVIEW_URL+"StarrExplanNew?fromtype=2";
        Intent intent = HotelDescribActivity.createIntent(mContent, url, getString(R.string.starrinsurancefragment_instruction));
        // Started through the attached Context rather than the fragment's own startActivity.
        mContent.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty user id shows the login popup, and no plan is opened.
        if (TextUtils.isEmpty(LoginServer_U.getInstance(mContent).getUserId())) {

            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
            showLoginPopwindow.showLoginPopwindow();

        } else {

            // Reads the plan through mAdapter, which exists only after updateList has run at least
            // once.
            StarrInsuranceListResponseData.InsurancesItem item = (StarrInsuranceListResponseData.InsurancesItem) mAdapter.getItem(position);
            Intent intent = new Intent(mContent, StarrInsuranceSubmitActivity.class);
            // The whole plan object goes into the intent, which requires InsurancesItem to be a
            // type putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra("starr_info", item);
            // The order number, travel data and country code are sent as empty strings, and the
            // plan id is sent under the key visa_products_id.
            intent.putExtra("sub_order_sn", "");
            intent.putExtra("travel_data", "");
            intent.putExtra("visa_products_id", item.getPlan_id());
            intent.putExtra("country_code", "");
            startActivity(intent);
        }
    }

    /**
     * Holds one row's four child views and is stored in that row's tag by getView.
     */
    class InsuranceViewHolder{
        private ImageView imageView ;
        private TextView insuranceType ;
        private TextView insuranceContent;
        private TextView price;
    }

    class InsuranceAdapter extends BaseAdapter {
        private DataTransfer mDataTransfer;
        private LayoutInflater inflater ;
        public InsuranceAdapter(){
            mDataTransfer = DataTransfer.getDataTransferInstance(mContent);
            inflater = LayoutInflater.from(mContent);
        }
        @Override
        public int getCount() {
            // Null datas yields zero rows, so the list is empty until updateList assigns a list.
            return datas==null?0:datas.size();
        }

        @Override
        public Object getItem(int position) {
            // Unchecked index; valid only for positions below getCount().
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            InsuranceViewHolder holder ;

            // A row view is inflated only when none is offered for reuse, and its child views are
            // cached in a holder in the view's tag.
            if(convertView == null){
                holder = new InsuranceViewHolder();
                convertView = inflater.inflate(R.layout.item_pingan_insurance_list,null);

                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_type);
                holder.insuranceType = (TextView) convertView.findViewById(R.id.tv_insurance_type);
                holder.insuranceContent = (TextView) convertView.findViewById(R.id.tv_insurance_content);
                holder.price = (TextView) convertView.findViewById(R.id.tv_pingan_insurance_price);

                convertView.setTag(holder);
            }else{
                holder = (InsuranceViewHolder) convertView.getTag();
            }
            StarrInsuranceListResponseData.InsurancesItem item_model = datas.get(position);

            if (item_model != null) {
                String imageUrl = item_model.getImg();
                // An empty or null image address is replaced by a fixed non-empty string before
                // requestImage, which also receives default_order_recommend as the drawable
                // resource.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.imageView, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);


                holder.price.setText(item_model.getPrice());
                // sub_name fills the content text and parent_name fills the type text; a null item
                // leaves a reused row showing its previous values.
                holder.insuranceContent.setText(item_model.getSub_name());
                holder.insuranceType.setText(item_model.getParent_name());
            }
            return convertView;
        }
    }
}
