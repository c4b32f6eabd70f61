/*
 * Shows a list of insurance products loaded from the server, plus a title-bar button that opens a
 * dialog of help pages. The host calls onAttach first, which stores the context; onCreateView then
 * wires the views and the dialog, and starts the list request with this fragment as the response
 * listener. When a reply arrives, onResponse or onErrorResponse hides the host's progress dialog;
 * a successful reply fills datas, installs a fresh adapter and sets the notice text. datas is
 * shared by the adapter and the item-click handler, and an item tap opens the product screen only
 * for a logged-in user.
 */
package com.taldator.main.fragment.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

/**
 * Description：ping+ _列表
 */

public class PingAnInsuranceListsFragment extends BaseFragment implements View.OnClickListener, ResponseListener {
    /**
     * Set in onAttach, which runs before onCreateView, so the view setup, the request, the adapter
     * and the click handlers can all use it.
     */
    private Context mContent;
    private NoFadingListView listView_pingan_insurance_list;
    private TextView top_title_center_textView, top_title_right_textView; // top title views
    private TextView tv_top, tv_notice;
    /**
     * Stays null until a successful reply arrives, and is then replaced as a whole by the server
     * list; the adapter and the item-click handler both index into it by list position.
     */
    private ArrayList<PingAnInsuranceModel> datas;
    /**
     * Built once per view creation and kept, so each tap on the title-bar button shows the same
     * dialog instance.
     */
    private PinganDialog dialog;

    public PingAnInsuranceListsFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because the request's callbacks write into tv_notice
        // and the list view, which initViews looks up.
        View rootView = inflater.inflate(R.layout.fragment_pingan_lists_layout, container, false);
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContent = context;
    }

    private void initViews(View rootView) {
        // The dialog is created here but shown only from onClick; its cancel listener below puts
        // the title-bar button back to its gray idle look.
        dialog = Dialog_U.showPingAnDialog(mContent);
        tv_notice = (TextView) rootView.findViewById(R.id.tv_notice);
        top_title_center_textView = (TextView) rootView.findViewById(R.id.textView_center_text);
        top_title_center_textView.setText(R.string.ping_an_fragment_title);
        listView_pingan_insurance_list = (NoFadingListView) rootView.findViewById(R.id.listView_pingan_insurance_list);
        top_title_right_textView = (TextView) rootView.findViewById(R.id.textView_top_title_right);
        top_title_right_textView.setOnClickListener(this);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                //处理事件，我们可以得知dialog被取消了
                top_title_right_textView.setBackgroundResource(R.drawable.pingan_note_gray);
                top_title_right_textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
            }
        });
        // Positions come straight from the list view, so they line up with datas only while the
        // adapter built from the current datas is installed.
        listView_pingan_insurance_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // An empty user id counts as logged out: instead of opening the product, a login
                // popup is shown on the host activity, which must be a BaseFragmentActivity.
                if (TextUtils.isEmpty(LoginServer_U.getInstance(mContent).getUserId())) {
                    //未登录
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    // Guards against taps that arrive before data is loaded, or with a position
                    // past the end of the list; null entries are skipped as well.
                    if (datas != null && datas.size() > position) {
                        Intent intent = new Intent(mContent, PingAnInsuranceActivity.class);
                        PingAnInsuranceModel model = datas.get(position);
                        if (model != null) {
                            // Passes this fragment's own "Chaneiterm" argument through unchanged,
                            // together with the product's id, to the product screen.
                            intent.putExtra("Chaneiterm",getArguments().getString("Chaneiterm"));// 处理渠道号-自洽通道传递渠道号
                            intent.putExtra("insurance_groupid", model.getId());
                            startActivity(intent);
                        }

                    }
                }
            }
        });
    }

    private void initData() {
        ((BaseFragmentActivity) getActivity()).showDialog();
        // With no network, the progress dialog shown just above is dismissed at once and no
        // request is sent, so the list stays empty until the view is created again.
        if (!NetWorkInfo_U.isNetworkAvailable(mContent)) {
            Toast_U.showToast(mContent, R.string.net_work_error_str);
            ((BaseFragmentActivity) getActivity()).dismissDialog();
        } else {
            RequestVo requestVo = new RequestVo();
            // The request object has no fields set here; the URL helper adds the app key and the
            // list endpoint to it.
            String url = URL_U.assemURLPlusStringAppKey(mContent, requestVo, Constants.PINGANGETLIST);
            // The response class passed here is the type onResponse expects; this fragment gets
            // both the success and the error callbacks.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContent, this, PingAN_GetListRsponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.textView_top_title_right:
                // Highlights the button while the dialog is open; setOnCancel and the cancel
                // listener in initViews reset it to gray.
                top_title_right_textView.setBackgroundResource(R.drawable.pingan_note_blue);
                top_title_right_textView.setTextColor(Color.BLUE);
                dialog.show();
                // The listener is set anew on every tap, replacing the one set before, so only the
                // latest set of callbacks is active.
                dialog.setOnDialogButtonClickListener(new PinganDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnSearch(PinganDialog dialog) {
                        Intent intentSearch = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/baodancx.html";
                        intentSearch.putExtra("PinganInsuranceIntroductionUrl", url);
                        intentSearch.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_slip));
                        startActivity(intentSearch);
                    }

                    @Override
                    public void setOnProblem(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/changjianwt.html";
                        Intent intentproblem = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentproblem.putExtra("PinganInsuranceIntroductionUrl", url);
                        intentproblem.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_common));
                        startActivity(intentproblem);
                    }

                    @Override
                    public void setOnInfo(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/lipeicl.html";
                        Intent intentInfo = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentInfo.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_lipei));
                        intentInfo.putExtra("PinganInsuranceIntroductionUrl", url);
                        startActivity(intentInfo);
                    }

                    @Override
                    public void setOnForm(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/lipeisq.html";
                        Intent intentFrom = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentFrom.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_tips3));
                        intentFrom.putExtra("PinganInsuranceIntroductionUrl", url);
                        startActivity(intentFrom);
                    }

                    @Override
                    public void setOnContract(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/baoxiantk.html";
                        Intent intentContract = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentContract.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_ins));
                        intentContract.putExtra("PinganInsuranceIntroductionUrl", url);
                        startActivity(intentContract);
                    }

                    @Override
                    public void setOnCase(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/changjianal.html";
                        Intent intentCase = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentCase.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_tips4));
                        intentCase.putExtra("PinganInsuranceIntroductionUrl", url);
                        startActivity(intentCase);
                    }

                    @Override
                    public void setOnCancel(PinganDialog dialog) {
                        top_title_right_textView.setBackgroundResource(R.drawable.pingan_note_gray);
                        top_title_right_textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    }

                    @Override
                    public void setOnAnalysis(PinganDialog dialog) {
                        String url = "http://zt.promo-site.example/pingan_ins20150929/moblie/mingcijx.html";
                        Intent intentAnalysis = new Intent(getActivity(),
                                PingAnInsuranceIntroductionsActivity.class);
                        intentAnalysis.putExtra("PinganInsuranceIntroductionTitle", getString(R.string.ping_an_fragment_mingcijiexi));
                        intentAnalysis.putExtra("PinganInsuranceIntroductionUrl", url);
                        startActivity(intentAnalysis);
                    }
                });
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        // Replies of any other type are ignored, apart from the dismissal above.
        if (responseVo instanceof PingAN_GetListRsponseVo) {
            PingAN_GetListRsponseVo getListRsponseVo = (PingAN_GetListRsponseVo) responseVo;
            // Only code 100000 is taken as success; any other code shows the error toast and
            // leaves the list as it was.
            if (getListRsponseVo.getCode() == 100000) {
                PingAN_GetListRsponseData listData = getListRsponseVo.getData();
                // A success reply with no data object changes nothing and shows no toast.
                if (listData != null) {
                    // updateListView must follow this assignment, because the new adapter reads
                    // datas directly instead of keeping its own copy.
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

    /**
     * Installs a new adapter on each reply instead of notifying the old one. This is enough
     * because the adapter holds no list of its own.
     */
    private void updateListView() {
        InsuranceAdapter adapter = new InsuranceAdapter();
        listView_pingan_insurance_list.setAdapter(adapter);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        toastError();
    }

    /**
     * An inner class, so it reads the fragment's current datas and mContent at each call; it is
     * only created after datas has been set in onResponse.
     */
    class InsuranceAdapter extends BaseAdapter {
        private DataTransfer mDataTransfer;
        private LayoutInflater inflater;

        public InsuranceAdapter() {
            mDataTransfer = DataTransfer.getDataTransferInstance(mContent);
            inflater = LayoutInflater.from(mContent);
        }

        @Override
        public int getCount() {
            // The row count follows datas live; it is correct only while datas holds the list this
            // adapter was installed for.
            return datas.size();
        }

        @Override
        public Object getItem(int arg0) {
            return datas.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is just the position, which matches the position-based lookup in the
            // item-click handler.
            return arg0;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup group) {
            InsuranceViewHolder holder;
            // Reuses recycled rows. The holder caches the four child views in the row's tag, so
            // findViewById runs only once per inflated row.
            if (convertview == null) {
                holder = new InsuranceViewHolder();
                // Inflated with a null parent, so the list view applies its own layout params to
                // the row.
                convertview = inflater.inflate(R.layout.item_pingan_insurance_list, null);
                holder.imageView = (ImageView) convertview.findViewById(R.id.imageView_type);
                holder.insuranceType = (TextView) convertview.findViewById(R.id.tv_insurance_type);
                holder.insuranceContent = (TextView) convertview.findViewById(R.id.tv_insurance_content);
                holder.price = (TextView) convertview.findViewById(R.id.tv_pingan_insurance_price);
                convertview.setTag(holder);
            } else {
                holder = (InsuranceViewHolder) convertview.getTag();
            }
            PingAnInsuranceModel item_model = datas.get(position);
            // A null model leaves a recycled row showing whatever it showed before, since none of
            // its views are reset.
            if (item_model != null) {
                String imageUrl = item_model.getImg();
                // An empty image address is replaced with a fixed non-empty string before the
                // request, so every row with a model still asks the image loader for an image and
                // gets the default placeholder passed below.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                // The load runs on the reused ImageView, with a default drawable and center-crop
                // scaling.
                mDataTransfer.requestImage(holder.imageView, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
                holder.price.setText(item_model.getPrice());
                holder.insuranceContent.setText(item_model.getSubtitle());
                holder.insuranceType.setText(item_model.getTitle());
            }


            return convertview;
        }

        /**
         * Holds the row's child views once they are looked up, and is stored in the row view's tag
         * so getView can get them back when the row is reused.
         */
        class InsuranceViewHolder {
            private ImageView imageView; // insurance_type  imageview
            private TextView insuranceType; // insurance type  name
            private TextView insuranceContent;// insurance content
            private TextView price; // insurance price
        }
    }

}
