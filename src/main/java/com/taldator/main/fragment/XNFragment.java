/*
 * Shows a customer service screen with three tile grids (visa, destination, and hotel/flight)
 * whose tiles open a chat session for a logged-in user, plus a residence picker. onResume requests
 * the province list, and on success, while no residence has been chosen, the picker is filled and
 * opened. Picking a province stores it in cityData and requests the visa group list. That reply
 * fills xnList and defaultXNKey, which visa tile clicks read to choose the chat setting id. Both
 * network replies come back through onResponse, since the fragment passes itself as the
 * ResponseListener to UpdateResponseImpl.
 */
package com.taldator.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetXNInfoRequestData;
import com.taldator.net.request.GetXNInfoRequestVo;
import com.taldator.net.request.UsuallyProvinceData;
import com.taldator.net.request.UsuallyProvinceVo;
import com.taldator.net.response.GetXNInfoInfoResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.XNBean;
import com.taldator.net.response.Xiaoneng_Hall_GetProvinceResonseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服界面
 */
public class XNFragment extends BaseFragment implements NewMainTabFragmentActivity.OnBottomTabChangeListener, View.OnClickListener, ResponseListener {

    private ImageButton top_title_right_imageButton;
    private RelativeLayout ll_city;
    private LinearLayout visa_talk_linearlayout;
    private CompanyListView xn_visa_listview, xn_more_listview, xn_hft_listview;
    private TextView tv_more, tv_visa, tv_city;
    TextView top_title_center_textView;
    /**
     * Visa tile labels, aligned by index with visaXNtype and visaXNIDS, with six entries each. The
     * visa click path matches labels exactly against each group's kf_name, so changing a label
     * here or in the string resources changes which chat a tile reaches.
     */
    private String[] visaXNstrs = new String[]{MainApp.getInstance().getString(R.string.xnactivity_southeast_asia), "日韩签证", MainApp.getInstance().getString(R.string.xn_f_rutaizheng), "欧澳英签证", "美加签证", MainApp.getInstance().getString(R.string.xn_f_other_visa)};
    /**
     * Chat type code per visa tile, handed to XNTalker_U when a visa chat starts.
     */
    private String[] visaXNtype = new String[]{"dongnanya", "rihan", "rutaizheng", "oumeiao", "meizhou", "qita"};
    private int[] visaXNIDS = {R.drawable.visa_xn_first, R.drawable.visa_xn_four, R.drawable.visa_xn_second,
            R.drawable.visa_xn_three, R.drawable.ic_service_america, R.drawable.visa_xn_five};

    /**
     * Destination tiles, with labels, type codes and icons aligned by index, four each. Only the
     * code "47" is known to addGoogleCode, so only that tile logs an analytics event.
     */
    private String[] moreXNstrs = new String[]{"泰国", "日本", "其他", "旅行定制"};
    private String[] moreXNtype = new String[]{"taiguo", "riben", "xnqita","47"};
    private int[] moreXNIDS = {R.drawable.more_xn_first, R.drawable.more_xn_second,
            R.drawable.more_xn_three, R.drawable.more_xn_four};
    /**
     * Hotel and flight tiles use codes "6" and "7". addGoogleCode matches neither, so these tiles
     * start chats without logging an event.
     */
    private String[] HFTXNstrs = new String[]{"酒店", "机票"};
    private String[] HFTXNtype = new String[]{"6","7"};
    private int[] HFTXNIDS = {R.drawable.ic_service_hotel, R.drawable.ic_service_flight};
    /**
     * Read from the arguments in onCreate. Only the value "home" shows the top bar in
     * onCreateView.
     */
    private String from;
    /**
     * Province list from the latest successful province reply. It is replaced with a fresh copy on
     * each reply, not appended to.
     */
    private List<Xiaoneng_Hall_GetProvinceResonseVo.DataBean> cityList;
    /**
     * Visa service groups for the chosen residence, filled by the GetXNInfoInfoResponseVo reply.
     * It stays null until a province has been picked and that reply succeeds.
     */
    private ArrayList<XNBean> xnList;
    /**
     * Fallback chat setting id from the same reply, used by visa tiles whose label matches no
     * group name.
     */
    private String defaultXNKey;
    /**
     * Residence the user picked in the province grid. It is null until the first pick, and while
     * it is null each province reply reopens the picker.
     */
    private Xiaoneng_Hall_GetProvinceResonseVo.DataBean cityData;
    private LinearLayout ll_city_select;
    private GridView city_select;
    private PopupWindow mPopupWindow;
    private RelativeLayout main_top_relativeLayout;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so from is already set when the top bar visibility is
        // decided. With no arguments it stays null and the bar is hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container applies the root's layout params from XML.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.activity_home_xn, null);
        top_title_center_textView = (TextView) contentView.findViewById(R.id.top_title_center_textView);
        top_title_center_textView.setText("人工客服");
        main_top_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_top);
        top_title_right_imageButton = (ImageButton) contentView.findViewById(R.id.top_title_right_imageButton);

        top_title_right_imageButton.setImageResource(R.drawable.icon_machine_kefu);
        top_title_right_imageButton.setVisibility(View.VISIBLE);

        top_title_right_imageButton.setOnClickListener(this);

        xn_visa_listview = (CompanyListView) contentView.findViewById(R.id.xn_visa_listview);
        xn_more_listview = (CompanyListView) contentView.findViewById(R.id.xn_more_listview);

        // Null-safe check: the top bar shows only when the fragment was opened with from = "home".
        // Any other value, or none, hides it.
        if(from!=null&&from.equals("home")){
            main_top_relativeLayout.setVisibility(View.VISIBLE);
        }else{
            main_top_relativeLayout.setVisibility(View.GONE);
        }

        xn_hft_listview = (CompanyListView) contentView.findViewById(R.id.xn_hft_listview);
        tv_more = (TextView) contentView.findViewById(R.id.tv_more);
        tv_visa = (TextView) contentView.findViewById(R.id.tv_visa);
        tv_city = (TextView) contentView.findViewById(R.id.tv_city);
        ll_city = (RelativeLayout) contentView.findViewById(R.id.ll_city);
        ll_city_select = (LinearLayout) contentView.findViewById(R.id.ll_city_select);
        // The picker starts hidden. It opens from onResponse, from a tap on ll_city, or from a
        // visa tile with no key to use.
        ll_city_select.setVisibility(View.GONE);
        city_select = (GridView) contentView.findViewById(R.id.city_select);

        ll_city.setOnClickListener(this);
        GridAdapter<VisaXNAdapter> mAdapter;
        // Each grid gets its own VisaXNAdapter. The last argument selects the click path: "visa"
        // goes through residence routing, and every other value starts a chat directly.
        mAdapter = new GridAdapter<VisaXNAdapter>(getActivity(), new VisaXNAdapter(getActivity(), visaXNstrs, visaXNIDS, visaXNtype, "visa"));
        mAdapter.setNumColumns(3);
        xn_visa_listview.setAdapter(mAdapter);

        GridAdapter<VisaXNAdapter> mAdapterMore;
        mAdapterMore = new GridAdapter<VisaXNAdapter>(getActivity(), new VisaXNAdapter(getActivity(), moreXNstrs, moreXNIDS, moreXNtype, "destination"));
        mAdapterMore.setNumColumns(3);
        xn_more_listview.setAdapter(mAdapterMore);

        GridAdapter<VisaXNAdapter> mAdapterhft;
        mAdapterhft = new GridAdapter<VisaXNAdapter>(getActivity(), new VisaXNAdapter(getActivity(), HFTXNstrs, HFTXNIDS, HFTXNtype, "hotelandplan"));
        mAdapterhft.setNumColumns(3);
        xn_hft_listview.setAdapter(mAdapterhft);

        visa_talk_linearlayout = (LinearLayout) contentView.findViewById(R.id.visa_talk_linearlayout);
        visa_talk_linearlayout.setOnClickListener(this);
        tipDialog();
        return contentView;
    }

    /**
     * Styles a two-button toggle in which the checked button gets white text and the unchecked one
     * light purple. Checking the second button sets up a chat with the "jiqiren" type and a fixed
     * setting id, then opens the chat screen.
     */
    private void setRadioBtn(View contentView) {
        RadioGroup mRadioGroup = (RadioGroup) contentView.findViewById(R.id.select_radioGroup);
        mRadioGroup.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius5_selector);
        RadioButton select_one_radio = (RadioButton) contentView.findViewById(R.id.select_one_radio);
        select_one_radio.setText("人工客服");
        RadioButton select_two_radio = (RadioButton) contentView.findViewById(R.id.select_two_radio);
        select_one_radio.setBackgroundResource(R.drawable.new_login_nomember_tab_left_selector);
        select_one_radio.setTextColor(getResources().getColor(android.R.color.white));
        select_one_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
                if (isCheck)
                    btn.setTextColor(getResources().getColor(android.R.color.white));
                else
                    btn.setTextColor(getResources().getColor(R.color.light_purple_color));
            }
        });

        select_two_radio.setBackgroundResource(R.drawable.new_login_nomember_tab_right_selector);
        select_two_radio.setTextColor(getResources().getColor(R.color.light_purple_color));
        select_two_radio.setText(R.string.xn_f_jiqiren_kefu);
        select_two_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
                if (isCheck) {
                    btn.setTextColor(getResources().getColor(android.R.color.white));
                    // Chat parameters are set before the chat screen is launched, the same order
                    // every chat path in this class follows.
                    XNTalker_U.noProductParamsForVisa(getActivity(), "jiqiren", "", "kf_9654_1451362212884");
                    if (Constants.ChatIsOpenLogin)
                        Utils.startChatActivity(getActivity());
                    else
                        startActivity(new Intent(getActivity(), ChatActivity.class));
                } else {
                    btn.setTextColor(getResources().getColor(R.color.light_purple_color));
                }
            }
        });
    }

    /**
     * Requests the province list for the picker, sending every request field empty. The reply
     * arrives in onResponse as Xiaoneng_Hall_GetProvinceResonseVo, where the loading dialog shown
     * here is dismissed. Without a network, the dialog is dismissed at once, a toast is shown, and
     * no state changes.
     */
    public void getData() {
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity) getActivity()).showDialog();

            UsuallyProvinceVo usuallyProvinceVo = new UsuallyProvinceVo();
            UsuallyProvinceData usuallyProvinceData = new UsuallyProvinceData();
            usuallyProvinceData.setCountrycode("");
            usuallyProvinceData.setAccount_id("");
            usuallyProvinceData.setApply("");
            usuallyProvinceData.setSub_order_id("");
            usuallyProvinceVo.setData(usuallyProvinceData);

            String url = URL_U.assemURLPlusStringAppKey(getActivity(), usuallyProvinceVo, Constants.GET_PROVINCE_XIAONENG);

            // The reply class given here is what onResponse later tests with instanceof to tell
            // the two requests apart.
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(getActivity(), this, Xiaoneng_Hall_GetProvinceResonseVo.class, 2);
            updateResponse.startNet(url);

        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    /**
     * Requests the visa service groups for the chosen residence. Precondition: cityData is
     * non-null, because its ID becomes the domicile id. The only caller in this class is the
     * province click, which sets cityData first. The reply fills xnList and defaultXNKey in
     * onResponse.
     */
    public void getXNInfo() {
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity) getActivity()).showDialog();

            GetXNInfoRequestVo xnInfoRequestVo = new GetXNInfoRequestVo();
            GetXNInfoRequestData xnInfoRequestData = new GetXNInfoRequestData();
            xnInfoRequestData.setDomicileId(String.valueOf(cityData.getID()));
            xnInfoRequestData.setPtype("visa");
            xnInfoRequestVo.setData(xnInfoRequestData);

            String url = URL_U.assemURLPlusStringAppKey(getActivity(), xnInfoRequestVo, Constants.GET_XIAONENG_KEY);

            UpdateResponseImpl updateResponse = new UpdateResponseImpl(getActivity(), this, GetXNInfoInfoResponseVo.class, 2);
            updateResponse.startNet(url);

        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }


    @Override
    public void onResume() {
        // Runs on every resume, so the province list is fetched again each time the fragment
        // returns to the foreground. The picker only reopens while no residence has been chosen.
        getData();
        super.onResume();
    }

    @Override
    public void setOnTabChange(int iTab) {

    }

    @Override
    public void setProductType(TypeItems typeItems) {

    }

    @Override
    public void onClick(View v) {
        String userId;
        switch (v.getId()) {
            // Service button: a user with an empty user id gets the login popup and no chat. A
            // logged-in user opens the chat with the "shouhou" type.
            case R.id.top_title_right_imageButton:
                userId = LoginServer_U.getInstance(getActivity()).getUserId();
                if (TextUtils.isEmpty(userId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                    showLoginPopwindow.showLoginPopwindow();

                } else {
                    XNTalker_U.noProductParams(getActivity(), "shouhou", "");
                    ((BaseFragmentActivity) getActivity()).startActivity(new Intent(getActivity(), ChatActivity.class));
                }
                break;
            case R.id.ll_city:
                // Tapping the residence row toggles the picker, and the title switches between the
                // service title and the residence prompt to match.
                if (ll_city_select.getVisibility() == View.VISIBLE) {
                    ll_city_select.setVisibility(View.GONE);
                    top_title_center_textView.setText("人工客服");
                } else {
                    ll_city_select.setVisibility(View.VISIBLE);
                    top_title_center_textView.setText("请选择长期居住地");
                }
                break;
        }
    }

    /**
     * Binds the province grid to cityList itself, not a copy. An empty or null list leaves the
     * grid unchanged and shows an error toast instead. The grid sits inside ll_city_select, which
     * the caller makes visible.
     */
    private void initPopupWindow() {

        if(cityList!=null&&cityList.size()>0) {
            ProvinceAdapter mProvinceAdapter = new ProvinceAdapter(cityList);
            city_select.setAdapter(mProvinceAdapter);
        }else{
            Toast_U.showToast(getActivity(),"城市信息有误，请重试");
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        if (responseVo instanceof Xiaoneng_Hall_GetProvinceResonseVo) {
            Xiaoneng_Hall_GetProvinceResonseVo usuallyProvinceResponse = (Xiaoneng_Hall_GetProvinceResonseVo) responseVo;

            // 100000 is the success code checked for both replies. Any other code shows the server
            // message as a toast.
            if (usuallyProvinceResponse.getCode() == 100000) {
                if (usuallyProvinceResponse.getData() != null) {
                    cityList = new ArrayList<>();
                    cityList.addAll(usuallyProvinceResponse.getData());
                    // The picker is filled and opened automatically only before any residence is
                    // picked. Later replies just replace cityList.
                    if(cityData==null) {
                        initPopupWindow();
                        ll_city_select.setVisibility(View.VISIBLE);
                        top_title_center_textView.setText("请选择长期居住地");
                    }
                }
            } else {
                Toast_U.showToast(getActivity(), usuallyProvinceResponse.getMessage());
            }
        } else if (responseVo instanceof GetXNInfoInfoResponseVo) {
            GetXNInfoInfoResponseVo xnInfoInfoResponseVo = (GetXNInfoInfoResponseVo) responseVo;

            if (xnInfoInfoResponseVo.getCode() == 100000) {
                if (xnInfoInfoResponseVo.getData() != null) {
                    xnList = new ArrayList<>();
                    // The group list and default key replace earlier values, so visa tile matching
                    // follows the most recent residence reply.
                    xnList.addAll(xnInfoInfoResponseVo.getData().getGroup_app());
                    defaultXNKey = xnInfoInfoResponseVo.getData().getSettingid();

                }
            } else {
                Toast_U.showToast(getActivity(), xnInfoInfoResponseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Adapter over three parallel arrays: labels, icon ids and type codes. Its type string decides
     * whether clicks route by residence ("visa") or start a chat directly.
     */
    private class VisaXNAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private String[] mvisaXNArray, mtypes;
        private int[] mvisaXNIDS;
        private String type;

        private VisaXNAdapter(Context mContext, String[] visaXNArray, int[] visaXNIDS, String[] types, String type) {
            mLayoutInflater = LayoutInflater.from(mContext);
            this.mvisaXNArray = visaXNArray;
            this.mvisaXNIDS = visaXNIDS;
            this.mtypes = types;
            this.type = type;
        }

        @Override
        public int getCount() {
            // The count comes from the label array, so the icon array must be at least as long.
            // Type codes are bounds-checked in the click handler instead.
            return mvisaXNArray.length;
        }

        @Override
        public String getItem(int position) {
            return mvisaXNArray[position];
        }

        @Override
        public long getItemId(int position) {
            // Every tile reports id 0, and nothing in this class looks tiles up by id.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHodler viewHolder;
            // Holder reuse: a recycled view keeps its ViewHodler in its tag, so only the text,
            // icon and click listener are bound again.
            if (view == null) {
                viewHolder = new ViewHodler();
                view = mLayoutInflater.inflate(R.layout.activity_home_xn_item, parent, false);
                viewHolder.imgView = (ImageView) view.findViewById(R.id.imgView);
                viewHolder.titleText = (TextView) view.findViewById(R.id.title_txt);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHodler) view.getTag();
            }
            viewHolder.titleText.setText(mvisaXNArray[position]);
            viewHolder.imgView.setImageResource(mvisaXNIDS[position]);

            // A new listener is attached on each bind, so the captured position always matches the
            // tile being shown.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String userId = LoginServer_U.getInstance(getActivity()).getUserId();
                    // A logged-out user gets the login popup and no chat starts. The user id is
                    // read on every click, so a login takes effect on the next tap.
                    if (TextUtils.isEmpty(userId)) {
                        NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                        showLoginPopwindow.showLoginPopwindow();

                    } else if (position < mtypes.length) {
                        if (type.equals("visa")) {
                            // Visa tiles route by residence. The tile label must equal a group's
                            // kf_name exactly, and each matching group starts a chat, so duplicate
                            // names open several. If no name matches, the default key is used, or
                            // the residence picker opens when there is none.
                            boolean matched = false;
                            if(xnList!=null){
                                for(int i =0 ;i<xnList.size();i++){
                                    if(mvisaXNArray[position].equals(xnList.get(i).getKf_name())) {
                                        XNTalker_U.noProductParamsForVisa(getActivity(), mtypes[position], "",xnList.get(i).getKf_settingid());
                                        Utils.startChatActivity(getActivity());
                                        matched = true;
                                    }
                                }

                            }
                            if(!matched){
                                if(TextUtils.isEmpty(defaultXNKey)){
                                    ll_city_select.setVisibility(View.VISIBLE);
                                    top_title_center_textView.setText("请选择长期居住地");
                                }else{
                                    XNTalker_U.noProductParamsForVisa(getActivity(), mtypes[position], "",defaultXNKey);
                                    Utils.startChatActivity(getActivity());
                                }
                            }

                        } else {
                            // Logging happens before the chat starts. Example: the destination
                            // tile with code "47" logs kf_customized, while "taiguo" matches no
                            // branch in addGoogleCode and logs nothing.
                            addGoogleCode(mtypes[position]);
                            XNTalker_U.noProductParams(getActivity(), mtypes[position], "");
                            // Constants.ChatIsOpenLogin picks the launch path:
                            // Utils.startChatActivity when set, otherwise ChatActivity is started
                            // directly.
                            if (Constants.ChatIsOpenLogin)
                                Utils.startChatActivity(getActivity());
                            else
                                startActivity(new Intent(getActivity(), ChatActivity.class));
                        }
                    }
                }
            });
            return view;

        }

    }

    /**
     * Maps a chat type code to at most one analytics event in category "kf_home" with value 0,
     * labelled with a localized string. Codes "27" and "jiqiren", and any code not listed, send
     * nothing. The visa codes and "shouhou" are never passed in by the click paths shown, because
     * the visa branch and the service button do not call this method.
     */
    private void addGoogleCode(final String mtype) {

        if (String_U.equal(mtype, "50")) { // 一日游
            GoogleGTM_U.sendV3event("kf_home", "kf_yiriyou", getString(R.string.xn_f_day_tour), 0);

        } else if (String_U.equal(mtype, "29")) { // Ticket
            GoogleGTM_U.sendV3event("kf_home", "kf_tickets", getString(R.string.xn_f_ticket), 0);

        } else if (String_U.equal(mtype, "56")) { // 接送机
            GoogleGTM_U.sendV3event("kf_home", "kf_jiesongji", getString(R.string.xn_f_pickup), 0);

        } else if (String_U.equal(mtype, "27")) { // 其他

        } else if (String_U.equal(mtype, "5")) { // 团队游
            GoogleGTM_U.sendV3event("kf_home", "kf_group", getString(R.string.xn_f_group), 0);

        } else if (String_U.equal(mtype, "4")) { // 自由行
            GoogleGTM_U.sendV3event("kf_home", "kf_package", getString(R.string.xn_f_ziyouxing), 0);

        } else if (String_U.equal(mtype, "47")) { // 旅行定制
            GoogleGTM_U.sendV3event("kf_home", "kf_customized", getString(R.string.xn_f_travel_make), 0);

        } else if (String_U.equal(mtype, "dongnanya")) {//东南亚签证
            GoogleGTM_U.sendV3event("kf_home", "kf_visa_dny", getString(R.string.xn_f_dongnanye_visa), 0);

        } else if (String_U.equal(mtype, "rutaizheng")) {//如台证签证
            GoogleGTM_U.sendV3event("kf_home", "kf_visa_tw", getString(R.string.xn_f_rutaizheng), 0);

        } else if (String_U.equal(mtype, "oumeiao")) {//欧美澳签证
            GoogleGTM_U.sendV3event("kf_home", "kf_visa_oma", getString(R.string.xn_f_oumei_visa), 0);

        } else if (String_U.equal(mtype, "rihan")) {//日韩签证
            GoogleGTM_U.sendV3event("kf_home", "kf_visa_rh", getString(R.string.xn_f_rihan_visa), 0);

        } else if (String_U.equal(mtype, "qita")) {//其他
            GoogleGTM_U.sendV3event("kf_home", "kf_visa_other", getString(R.string.xn_f_other_visa), 0);

        } else if (String_U.equal(mtype, "jiqiren")) {//机器人

        } else if (String_U.equal(mtype, "shouhou")) {//售后
            GoogleGTM_U.sendV3event("kf_home", "kf_service", getString(R.string.xn_f_shouhou), 0);

        }

    }
    /**
     * Province grid adapter that highlights the stored residence and turns a tap into a residence
     * choice.
     */
    public class ProvinceAdapter extends BaseAdapter {

        List<Xiaoneng_Hall_GetProvinceResonseVo.DataBean> list;
        int index = -1;

        public ProvinceAdapter(List<Xiaoneng_Hall_GetProvinceResonseVo.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.province_item, null);
                viewHolder = new ViewHolder();
                viewHolder.province = (TextView) convertView.findViewById(R.id.province_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The highlight compares IDs rather than list entries, so the chosen province stays
            // marked in any list that contains its ID.
            if (cityData != null && cityData.getID() == list.get(position).getID()) {
                viewHolder.province.setTextColor(Color.parseColor("#7744cc"));
                viewHolder.province.setBackgroundResource(R.drawable.yuanjiao_zi_kuang);
            } else {
                viewHolder.province.setTextColor(Color.parseColor("#666666"));
                viewHolder.province.setBackgroundResource(R.drawable.yuanjiao_kuang_hui);
            }
            viewHolder.province.setText(list.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cityData must be set before getXNInfo, because that request reads its ID.
                    // The picker closes and the title resets before the reply arrives. A visa tile
                    // tapped in between therefore still sees the previous xnList and defaultXNKey,
                    // or opens the picker again if those are empty.
                    cityData = list.get(position);
                    getXNInfo();
                    tv_city.setText(list.get(position).getName());
                    ll_city_select.setVisibility(View.GONE);
                    top_title_center_textView.setText("人工客服");
                }
            });
            return convertView;
        }

        public void setPosition(int position) {
            index = position;
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView province;
        }
    }

    /**
     * Holds a tile's icon and label views, so recycled tile views skip findViewById.
     */
    private class ViewHodler {
        private ImageView imgView;
        private TextView titleText;
    }

    /**
     * Builds the residence explanation dialog from the fee_info_detail layout through
     * Dialog_U.itofferDialog. Its confirm text is wired to dismiss the dialog.
     */
    private void tipDialog() {
        View inflate = View.inflate(getActivity(), R.layout.fee_info_detail, null);

        TextView title = (TextView) inflate.findViewById(R.id.title);
        TextView value = (TextView) inflate.findViewById(R.id.value);
        final TextView sure = (TextView) inflate.findViewById(R.id.sure_text);

        title.setText("选择长期居住地说明");
        value.setText("请选择您的长期居住地，我们为您匹配您所在 居住地的在线客服为您服务。");

        final Dialog dialog = Dialog_U.itofferDialog(getActivity(), inflate);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
