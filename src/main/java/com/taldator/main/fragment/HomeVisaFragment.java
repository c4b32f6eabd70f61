/*
 * Builds the visa tab of the home screen. onAttach reads a login status string and an optional
 * latest-order record from the fragment arguments. onCreateView inflates the layout and fills its
 * container with country, service, operation and hot-product views, in an order that depends on
 * that status. For status "3" the promo image is hidden. For every other status a banner request
 * is sent, and onResponse later stores the banner and loads its picture into the image, which
 * opens the banner link in a web view when tapped.
 */
package com.taldator.main.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.view.home.HomeMainHotProductView;
import com.taldator.main.view.home.HomeVisaServiceView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HomeBarginDialogInfoData;
import com.taldator.net.request.HomeBarginDialogInfoVo;
import com.taldator.net.request.VisaActiveBannerListRequestData;
import com.taldator.net.request.VisaActiveBannerListRequestVo;
import com.taldator.net.response.HomeBarginDialogInfoResVo;
import com.taldator.net.response.HomeVisaWhyNorveniaResponseVo;
import com.taldator.net.response.VisaActiveBannerList;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom3.visaview.VisaCountryView;
import com.taldator.visaroom3.visaview.VisaOprationView;

/**
 * 主页签证入口
 */
@SuppressLint("HomeFragment2")
public class HomeVisaFragment extends BaseFragment implements ResponseListener, View.OnClickListener {

    private VisaCountryView visaCountryView;
    private VisaOprationView visa_operation;
    private VisaNewestOrderCountryResponseData newestVisaCountryResponseData;
    /**
     * Promo image: hidden for status "3", otherwise shown with a placeholder until the banner
     * reply supplies its picture.
     */
    private ImageView iv_about_norvenia;
    /**
     * Container that initView empties and refills with child views built in code.
     */
    private LinearLayout ll_container;
    /**
     * Banner data from the last HomeVisaWhyNorveniaResponseVo. It stays null until that reply
     * arrives with data.
     */
    VisaActiveBannerList data;

    /**
     * Read from the "main_status" argument and compared with "3" and "2" in initView, so it must
     * be non-null before onCreateView runs.
     */
    private String LoginStatus;
    /**
     * Obtained in initView and used only in onResponse to load the banner picture.
     */
    private DataTransfer dataTransfer;

    /**
     * Set in onAttach and used for every request, toast and child view, so it is only valid after
     * attach.
     */
    private Context mContext;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
        // getArguments() must have been set by whoever creates this fragment, because getString is
        // called on the result without a null check.
        Bundle mBundle = getArguments();
        LoginStatus = mBundle.getString("main_status");
        // May be null; initView falls back to a zero order count in that case.
        newestVisaCountryResponseData = (VisaNewestOrderCountryResponseData) mBundle.getSerializable("fragment_data");
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(LoginServer_U.getInstance(mContext).isLogin()){
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment host attaches the returned view.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_visa_layout, null, false);
        // initView must run before initListener, since it assigns the image that initListener
        // registers on.
        initView(contentView);
        initListener();
        return contentView;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_about_norvenia:
                // The analytics event is sent on every tap, even when no link is available yet.
                GoogleGTM_U.sendV3event("chief_visa", "chief_visa_ad", "link", 0L);
                // data stays null until the banner reply arrives, so an early tap only logs the
                // event.
                if(data!=null&&!TextUtils.isEmpty(data.getLink())) {
                    intent = new Intent(getActivity(), HomeMainWebViewActivity.class);
                    intent.putExtra("isHideTitle", true);
                    intent.putExtra("isShowHidenBack", true);
                    intent.putExtra("web_url", data.getLink());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends the current user id to the bargain-process endpoint and routes the reply to onResponse
     * as HomeBarginDialogInfoResVo. onResponse has no branch for that type. With no network a
     * toast is shown instead and nothing is sent.
     */
    private void getDialogInfo(){
        if(NetWorkInfo_U.isNetworkAvailable(mContext)) {
            HomeBarginDialogInfoVo homeBarginDialogInfoVo = new HomeBarginDialogInfoVo();
            HomeBarginDialogInfoData barginDialogInfoData = new HomeBarginDialogInfoData();
            barginDialogInfoData.setUid(LoginServer_U.getInstance(mContext).getUserId());
            homeBarginDialogInfoVo.setHomeBarginDialogInfoData(barginDialogInfoData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, homeBarginDialogInfoVo, Constants.CHECK_BARGAIN_PROCESS, 2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HomeBarginDialogInfoResVo.class, 2);
            updateResponse.startNet(url);
        }else{
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    /**
     * Requests the banner for an Android mobile client. The reply is parsed as
     * HomeVisaWhyNorveniaResponseVo and handled in onResponse. Because initView calls this, each
     * onCreateView with a status other than "3" sends one request; with no network only a toast
     * appears.
     */
    private void getDataFromServer(){
        if(NetWorkInfo_U.isNetworkAvailable(mContext)){
            VisaActiveBannerListRequestVo visaActiveBannerListRequestVo = new VisaActiveBannerListRequestVo();
            VisaActiveBannerListRequestData  visaActiveBannerListRequestData = new VisaActiveBannerListRequestData();
            visaActiveBannerListRequestData.setDevice("Android");
            visaActiveBannerListRequestData.setChannel("mobile");
            visaActiveBannerListRequestVo.setData(visaActiveBannerListRequestData);

            String url = URL_U.assemURLPlusStringAppKey(mContext, visaActiveBannerListRequestVo, Constants.GET_HOME_MAIN_WHY_NORVENIA);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HomeVisaWhyNorveniaResponseVo.class, 2);
            updateResponse.startNet(url);
        }else{
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initBannerView(View view){

    }

    /**
     * Arguments are in dp and converted to pixels. With 0,10,0,0 only the top margin is nonzero.
     * Views added to a LinearLayout get LinearLayout params, which extend MarginLayoutParams, so
     * callers apply this after addView; if the params are not margin params nothing changes.
     */
    public void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(Utils.dpToPx(mContext, l), Utils.dpToPx(mContext, t), Utils.dpToPx(mContext, r), Utils.dpToPx(mContext, b));
            v.requestLayout();
        }
    }

    private void initView(View contentView) {
        iv_about_norvenia = (ImageView) contentView.findViewById(R.id.iv_about_norvenia);
        dataTransfer=DataTransfer.getDataTransferInstance(mContext);
        ll_container = (LinearLayout) contentView.findViewById(R.id.ll_content_container);

        // Status "3" shows the service view first with the real order count and sends no banner
        // request.
        if(LoginStatus.equals("3")){
            iv_about_norvenia.setVisibility(View.GONE);
            // Clears whatever the inflated layout put in the container, so the children below are
            // the only ones shown.
            ll_container.removeAllViews();
            HomeVisaServiceView homeVisaServiceView=new HomeVisaServiceView(mContext);
            // Integer.parseInt throws on a non-numeric count. For example, a count of "12" becomes
            // setNum(12, code, name).
            if(newestVisaCountryResponseData!=null&&newestVisaCountryResponseData.getOrder_count()!=null){
                homeVisaServiceView.setNum(Integer.parseInt(newestVisaCountryResponseData.getOrder_count()), newestVisaCountryResponseData.getCountry_code(),newestVisaCountryResponseData.getCountry_name());
            }else {
                // No record or no count means zero orders and no country.
                homeVisaServiceView.setNum(0,null,null);
            }
            ll_container.addView(homeVisaServiceView);

            VisaCountryView visaCountryView=new VisaCountryView(mContext);
            ll_container.addView(visaCountryView);
            visaCountryView.init("home");
            // In this branch the 10dp top gap goes on the country view; the other branches put it
            // on the service and hot-product views instead.
            setMargins(visaCountryView,0,10,0,0);

            VisaOprationView visaOprationView=new VisaOprationView(mContext);
            ll_container.addView(visaOprationView);
            visaOprationView.init(false, null,"home");

            HomeMainHotProductView homeMainHotProductView=new HomeMainHotProductView(mContext);
            homeMainHotProductView.setPosition("1");
            ll_container.addView(homeMainHotProductView);

        }else if(LoginStatus.equals("2")){
            getDataFromServer();
            iv_about_norvenia.setVisibility(View.VISIBLE);
            ll_container.removeAllViews();
            VisaCountryView visaCountryView=new VisaCountryView(mContext);
            ll_container.addView(visaCountryView);
            visaCountryView.init("home");

            HomeVisaServiceView homeVisaServiceView=new HomeVisaServiceView(mContext);
            ll_container.addView(homeVisaServiceView);
            homeVisaServiceView.setNum(0, null, null);
            setMargins(homeVisaServiceView, 0, 10, 0, 0);
            VisaOprationView visaOprationView=new VisaOprationView(mContext);
            ll_container.addView(visaOprationView);
            visaOprationView.init(false, null, "home");
            HomeMainHotProductView homeMainHotProductView=new HomeMainHotProductView(mContext);
            homeMainHotProductView.setPosition("1");
            ll_container.addView(homeMainHotProductView);
            setMargins(homeMainHotProductView, 0, 10, 0, 0);
        }else {
            getDataFromServer();
            iv_about_norvenia.setVisibility(View.VISIBLE);
            ll_container.removeAllViews();
            VisaCountryView visaCountryView=new VisaCountryView(mContext);
            ll_container.addView(visaCountryView);
            visaCountryView.init("home");
            HomeVisaServiceView homeVisaServiceView=new HomeVisaServiceView(mContext);
            ll_container.addView(homeVisaServiceView);
            homeVisaServiceView.setNum(0,null,null);
            setMargins(homeVisaServiceView,0,10,0,0);
            VisaOprationView visaOprationView=new VisaOprationView(mContext);
            ll_container.addView(visaOprationView);
            visaOprationView.init(false, null,"home");
            HomeMainHotProductView homeMainHotProductView=new HomeMainHotProductView(mContext);
            homeMainHotProductView.setPosition("1");
            ll_container.addView(homeMainHotProductView);
            setMargins(homeMainHotProductView, 0, 10, 0, 0);
        }
    }

    private void initListener() {
        iv_about_norvenia.setOnClickListener(this);
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only the banner reply is handled; replies of other types are ignored.
        if(responseVo instanceof HomeVisaWhyNorveniaResponseVo) {
            HomeVisaWhyNorveniaResponseVo responseVo1 = (HomeVisaWhyNorveniaResponseVo) responseVo;
            // Overwritten even with null, so a reply without data clears the previous link and
            // later taps open nothing.
            data=responseVo1.getData();
            if(data!=null){
                // The placeholder drawable is shown while the picture loads or if it fails.
                dataTransfer.requestImage(iv_about_norvenia, data.getImage(), R.drawable.bg_qianzheng_liaojiebaicheng, ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * Errors leave data and the image unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // equals is called on the constant, so a null action simply does not match.
            if("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {

            }
        }
    }



}
