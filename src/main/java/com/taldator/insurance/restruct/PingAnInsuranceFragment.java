/*
 * Fetches a list of insurance products from the server and shows each with an image, title,
 * subtitle and price; tapping a row either asks the user to log in or opens the purchase screen
 * for that item. onCreateView inflates the layout, initViews finds the views and wires the row
 * click and the dialog, and initData shows the host activity's loading dialog and starts the
 * request with this fragment as the listener. onResponse or onErrorResponse dismisses that dialog;
 * a successful response stores the items in datas, which the inner adapter and the click handler
 * both read, and fills the notice text. The public onClick shows a dialog whose buttons each open
 * an introductions screen with a fixed page address and a title string. The host activity is cast
 * to BaseFragmentActivity in several places, so it must be one.
 */
package com.taldator.insurance.restruct;

import android.content.Context;
import android.content.DialogInterface;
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
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.PingAnInsuranceIntroductionsActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.PingAN_GetListRsponseData;
import com.taldator.net.response.PingAN_GetListRsponseVo;
import com.taldator.net.response.PingAnInsuranceModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PinganDialog;

import java.util.ArrayList;

public class PingAnInsuranceFragment extends BaseFragment implements ResponseListener {

    private NoFadingListView listView_pingan_insurance_list;
    /**
     * Set in onAttach, which runs before onCreateView, so initViews and initData can already use
     * it; onResponse and onErrorResponse also cast it to BaseFragmentActivity to dismiss the
     * loading dialog.
     */
    private Context          mContent;
    /**
     * Stays null until a successful response with non-null data; getCount treats null as zero rows
     * and the click handler checks null and size before indexing, so taps before the data arrives
     * do nothing.
     */
    private ArrayList<PingAnInsuranceModel> datas;
    private TextView        tv_notice;
    /**
     * Built in initViews and kept in this field so that onClick only has to show it and attach its
     * button listener.
     */
    private PinganDialog    dialog;

    private TextView tv_top;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_pingan_lists_layout,container,false);
        // initViews must run before initData because the response callback writes into tv_notice
        // and the list view that initViews looks up.
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    private void initViews(View rootView){
        dialog = Dialog_U.showPingAnDialog(mContent);
        tv_notice = (TextView) rootView.findViewById(R.id.tv_notice);
        listView_pingan_insurance_list = (NoFadingListView) rootView.findViewById(R.id.listView_pingan_insurance_list);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        listView_pingan_insurance_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到 投保页面


                if (TextUtils.isEmpty(LoginServer_U.getInstance(mContent).getUserId())) {

                    // TextUtils.isEmpty is true for both null and an empty user id, and either one
                    // shows the login popup instead of opening the purchase screen.
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                    showLoginPopwindow.showLoginPopwindow();

                } else {

                    if (datas != null) {
                        // Guards against a position outside the current list, e.g. a tap at
                        // position 3 when datas holds only 3 items (indexes 0 to 2) is ignored.
                        if (datas.size() > position) {
                            Intent intent = new Intent(mContent, PingAnInsuranceActivity.class);
                            PingAnInsuranceModel model = datas.get(position);
                            if (model != null) {
                                // getArguments() is dereferenced directly, so the fragment needs
                                // an arguments bundle before any item can be opened; the
                                // "Chaneiterm" value is passed along unchanged.
                                intent.putExtra("Chaneiterm", getArguments().getString("Chaneiterm"));
                                // The selected model's id travels to PingAnInsuranceActivity under
                                // the key insurance_groupid.
                                intent.putExtra("insurance_groupid", model.getId());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initData(){
        ((BaseFragmentActivity)getActivity()).showDialog();
        // Without a network the loading dialog is dismissed at once and a toast is shown; no
        // request is sent and nothing in this class retries, so the list stays empty.
        if(!NetWorkInfo_U.isNetworkAvailable(mContent)){
            ((BaseFragmentActivity)getActivity()).dismissDialog();
            Toast_U.showToast(mContent, R.string.net_work_error_str);
        }else{
            // An empty RequestVo is combined with Constants.PINGANGETLIST by URL_U to build the
            // request URL.
            RequestVo requestVo = new RequestVo();
            String url= URL_U.assemURLPlusStringAppKey(mContent, requestVo, Constants.PINGANGETLIST);
            // The response class tells UpdateResponseImpl which ResponseVo subtype to build, and
            // onResponse checks for that same type with instanceof.
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mContent,this, PingAN_GetListRsponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    public void onClick(){
        dialog.show();
        // Each button callback below starts PingAnInsuranceIntroductionsActivity with two extras:
        // a fixed page address under PinganInsuranceIntroductionUrl and a title from string
        // resources under PinganInsuranceIntroductionTitle.
        dialog.setOnDialogButtonClickListener(new PinganDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnSearch(PinganDialog dialog) {
                Intent intentSearch = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/baodancx.html";
                intentSearch.putExtra("PinganInsuranceIntroductionUrl",url);
                intentSearch.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_baodan_search));
                startActivity(intentSearch);
            }


            @Override
            public void setOnProblem(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/changjianwt.html";
                Intent intentproblem = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentproblem.putExtra("PinganInsuranceIntroductionUrl",url);
                intentproblem.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_problems));
                startActivity(intentproblem);


            }

            @Override
            public void setOnInfo(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/lipeicl.html";
                Intent intentInfo = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentInfo.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_lipei));
                intentInfo.putExtra("PinganInsuranceIntroductionUrl",url);
                startActivity(intentInfo);

            }

            @Override
            public void setOnForm(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/lipeisq.html";
                Intent intentFrom = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentFrom.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_shenqingbiao));
                intentFrom.putExtra("PinganInsuranceIntroductionUrl", url);
                startActivity(intentFrom);
            }

            // The cancel button triggers nothing extra here.
            @Override
            public void setOnCancel(PinganDialog dialog) {

            }
            @Override
            public void setOnContract(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/baoxiantk.html";
                Intent intentContract = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentContract.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_tiaokuan));
                intentContract.putExtra("PinganInsuranceIntroductionUrl",url);
                startActivity(intentContract);
            }

            @Override
            public void setOnCase(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/changjianal.html";
                Intent intentCase = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentCase.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_anli));
                intentCase.putExtra("PinganInsuranceIntroductionUrl",url);
                startActivity(intentCase);
            }

            @Override
            public void setOnAnalysis(PinganDialog dialog) {
                String url ="http://zt.travel.example/pingan_ins20150929/moblie/mingcijx.html";
                Intent intentAnalysis = new Intent(getActivity(), PingAnInsuranceIntroductionsActivity.class);
                intentAnalysis.putExtra("PinganInsuranceIntroductionTitle",getString(R.string.pinganinsurancefragment_mingci));
                intentAnalysis.putExtra("PinganInsuranceIntroductionUrl",url);
                startActivity(intentAnalysis);
            }
        });

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        ((BaseFragmentActivity)mContent).dismissDialog();
        // A response of any other type only has its loading dialog dismissed and is otherwise
        // ignored.
        if(responseVo instanceof PingAN_GetListRsponseVo){
            PingAN_GetListRsponseVo getListRsponseVo = (PingAN_GetListRsponseVo) responseVo;
            // Only code 100000 fills the list; any other code shows the shared error toast.
            if(getListRsponseVo.getCode()==100000){
                PingAN_GetListRsponseData listData = getListRsponseVo.getData();
                // A success code with null data leaves the current list and notice as they were,
                // without a toast.
                if (listData != null) {
                    // The field is replaced with the server's list object, and updateListView then
                    // makes the list view show it.
                    datas = listData.getList();

                    updateListView();

                    String notice = listData.getNotice();

                    tv_notice.setText(notice);
                }
            }else{
                toastError();
            }
        }
    }

    private void updateListView(){
        // A new adapter is set on every successful response; since it reads the datas field on
        // each call, it always shows the latest list.
        InsuranceAdapter adapter = new InsuranceAdapter();
        listView_pingan_insurance_list.setAdapter(adapter);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        ((BaseFragmentActivity)mContent).dismissDialog();
        toastError();
    }

    /**
     * Non-static inner class, so it reads the fragment's datas and mContent directly rather than
     * holding its own copy.
     */
    class InsuranceAdapter extends BaseAdapter{
        private DataTransfer mDataTransfer;
        private LayoutInflater inflater ;
        public InsuranceAdapter(){
            mDataTransfer = DataTransfer.getDataTransferInstance(mContent);
            inflater = LayoutInflater.from(mContent);
        }
        @Override
        public int getCount() {
            // Null datas gives zero rows, so the list view shows nothing before the first
            // successful response.
            return datas==null?0:datas.size();
        }

        @Override
        public Object getItem(int position) {
            // No bounds check here; callers must pass a position between 0 and getCount() - 1.
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            InsuranceViewHolder holder ;

            // A new row view is inflated only when none is offered for reuse; its child views are
            // stored in a holder kept in the view's tag, so later reuse skips findViewById.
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
                PingAnInsuranceModel item_model = datas.get(position);

            // When the model is null, a reused row keeps the image and texts it showed before.
            if (item_model != null) {
                String imageUrl = item_model.getImg();
                // An empty or null image address is swapped for a fixed non-empty string before
                // requestImage, which also receives default_order_recommend as the drawable
                // resource.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.imageView, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);


            holder.price.setText(item_model.getPrice());
            holder.insuranceContent.setText(item_model.getSubtitle());
            holder.insuranceType.setText(item_model.getTitle());
            }
            return convertView;
        }
        /**
         * Caches the four child views of one row so getView can refill a reused row without
         * searching its view tree again.
         */
        class InsuranceViewHolder{
            private ImageView imageView ;
            private TextView insuranceType ;
            private TextView insuranceContent;
            private TextView price;
        }
    }

}
