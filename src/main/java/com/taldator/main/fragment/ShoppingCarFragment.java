/*
 * Shows the signed-in user's shopping cart as a list of coupon groups, lets the user change
 * quantities, add-ons, coupons and selection, and hands the result to checkout. When the fragment
 * becomes visible and the user is logged in, initData fires three requests: cart items, coupons,
 * and the saved item-to-coupon grouping. onResponse counts their answers in requestNum. Once three
 * are in, matchCoupon merges the fresh items into couponRelationShip, settlePrice totals it, and
 * ShoppingCarWithCouponAdapter renders one row per group; each row nests a ShoppingCarAdapter
 * whose item rows nest PackageAdapter or VisaNumberAdapter. Every edit changes couponRelationShip
 * in place, reruns settlePrice and redraws a row; quantity, insurance and photo-count edits reach
 * the server through the delayed handler message, and coupon moves through
 * UpdateShoppingCouponRelationshipList. The isEdit flag switches the bottom button between
 * checkout and deleting the selected items.
 */
package com.taldator.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarBalanceActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.db.util.Log;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.home.HomeMainHotProductView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.shoppingcar.DeleteShoppingCarRequestData;
import com.taldator.net.request.shoppingcar.DeleteShoppingCarRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarCouponRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarCouponRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarRelationCoupon;
import com.taldator.net.request.shoppingcar.ShoppingCarRelationGoods;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarGoodsRequestVo;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarRelatinshipRequestData;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarRelatinshipRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.DeleteShoppingCarResponseData;
import com.taldator.net.response.shoppingcar.DeleteShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.UpdateCouponRelationshipResponseData;
import com.taldator.net.response.shoppingcar.UpdateCouponRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.UpdateShoppingCarGoodsResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.VisaCountrySelectActivity;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 购物车首页
 */

public class ShoppingCarFragment extends Fragment implements ResponseListener,View.OnClickListener{
    /**
     * Inflated once and kept for the fragment's life. A later onCreateView after the view was
     * destroyed returns the same tree, with its listeners, adapters and hot-product view already
     * in place, instead of building them again.
     */
    private View rootView;
    /**
     * Kept so onDestroyView can remove exactly the instance that loginStatusChange registered;
     * each onCreateView call replaces it with a new listener.
     */
    private LoginServer_U.LoginServerListener mLoginServerListener;
    private RecyclerView rc_goods;
    private LinearLayout ll_select_all;
    private ImageView iv_select_all;
    /**
     * tv_settle is both the checkout button and, in edit mode, the delete button. The edit toggle,
     * select-all, matchCoupon and the delete response switch its text and background.
     * text_order_top_right is the edit/finish toggle; it stays disabled until a cart response
     * reports at least one item.
     */
    private TextView tv_total_price,text_order_top_right,tv_shouldPay_price,tv_favor_money
            ,tv_settle,tv_login,tv_buy_visa,tv_buy_destination;
    /**
     * Selection defaults to "all selected", and onResume and onCheck restore it.
     *
     * Starts true, so the first select-all click deselects everything.
     *
     * Starts true, and only unchecking an item sets it to false in this adapter.
     */
    private boolean isEdit=false,selectedAll=true;
    /**
     * Set in onAttach from the attach context. The cast requires the host to be an Activity; click
     * handlers, intents and toasts use it.
     */
    private Activity mActivity;
    private Context mcontext;
    /**
     * Sum of price (main product plus chosen insurance and photo) over selected items whose status
     * is not "2". settlePrice rebuilds it from zero, and checkout passes it on in the bundle.
     */
    private float totalPrice;//总金额
    /**
     * Sum of coupon money over groups whose selected main-product total reaches the coupon's lower
     * limit. settlePrice rebuilds it, and it is subtracted from totalPrice to give the amount to
     * pay.
     */
    private float favorMoney;//优惠得的钱
    private RelativeLayout rl_bottom;
    private LinearLayout ll_price,ll_no_goods,ll_quarthot,ll_login;
    /**
     * Counts answers to the three fetches started by initData, whether they succeed or fail.
     * onResponse builds the list when the count reaches 3 and resets it to 0 there; initData also
     * resets it before each fetch round.
     */
    private int requestNum=0;
    /**
     * The number shown in the checkout button label. matchCoupon adds one per item it selects,
     * select-all recounts from zero, and each item checkbox adds or subtracts one.
     */
    private int selectCount = 0;//选中的个数
    private Boolean shop=false;
    private String text;
    /**
     * Stops initData from starting a second fetch round while one is in flight. The first answer
     * or failure of any of the three fetches clears it, and initData clears it itself when there
     * is no network.
     */
    private boolean isFetchingData=false;
    /**
     * Stores the host's tab listener. The destination button calls it with tab index 1, so it must
     * be set before that button can be clicked.
     */
    public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onBottomTabChangeListener) {
        mOnBottomTabChangeListener = onBottomTabChangeListener;
    }
    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;
    private boolean bao=false;

    /**
     * Built with the no-argument Handler, so it binds to the Looper of the thread that creates the
     * fragment, normally the main thread. That lets UpdateShoppingCarProduct touch views. Only
     * messages with what == 1 trigger it.
     *
     * Bound to the looper of the thread that constructs the fragment, so UpdateShoppingCarProduct
     * runs on that thread. Only message 1 does anything; the package add and reduce handlers send
     * it.
     *
     * Built with no Looper argument, so messages run on the thread that creates the fragment.
     * Message 1 is the delayed cart update posted by the count buttons.
     *
     * Every quantity or insurance change removes all pending messages before posting message 1
     * with a 1000 ms delay, so a burst of changes sends one update. For example, three taps 300 ms
     * apart call UpdateShoppingCarProduct once, about one second after the last tap. Only what ==
     * 1 is handled; other messages are ignored.
     */
    // Message 1 pushes the changed cart products after the selection delay
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UpdateShoppingCarProduct();
            }
        }
    };

    /**
     * Captures the context before any view exists. mActivity and mcontext feed the requests,
     * dialogs and intents, and item rows later use mDataTransfer to load product images. A
     * screen-view event is sent on every attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity)context;
        mcontext=context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        GoogleGTM_U.sendV3Screen("shopping_cart");
    }

    /**
     * Builds the view tree only while rootView is null and picks the logged-in or logged-out
     * layout state; no data is fetched here, only in onResume, onHiddenChanged and the login
     * listener.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping_car_layout, container, false);
            setupViews();
            // The logged-in state shows the goods list. The logged-out state hides the bottom bar
            // and the list and shows the login prompt with the empty-cart block.
            if (LoginServer_U.getInstance(mActivity).isLogin()){
                tv_login.setVisibility(View.GONE);
                rc_goods.setVisibility(View.VISIBLE);
                ll_login.setVisibility((View.GONE));
            }else {
                rl_bottom.setVisibility(View.GONE);
                tv_login.setVisibility(View.VISIBLE);
                rc_goods.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
                ll_no_goods.setVisibility(View.VISIBLE);
            }
            // Listeners are attached only on first inflation because the same views are reused
            // along with rootView.
            text_order_top_right.setOnClickListener(this);
            tv_settle.setOnClickListener(this);
            ll_select_all.setOnClickListener(this);
            tv_login.setOnClickListener(this);
            tv_buy_visa.setOnClickListener(this);
            tv_buy_destination.setOnClickListener(this);
            initQuartHot();
        }
        // This runs on every onCreateView call, not only the first, and onDestroyView removes the
        // listener again. After a successful login it reloads the cart, but only if the user is
        // actually logged in by then.
        loginStatusChange();
        return rootView;
    }

    /**
     * Restores the default of all items selected. It disables the select-all, checkout and edit
     * controls until a cart response with a positive item count enables them again, then refreshes
     * the cart if the user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        // matchCoupon marks each valid item selected on every fetch, so the header flag and icon
        // are reset to match.
        selectedAll = true;
        if (iv_select_all != null) {
            iv_select_all.setImageResource(R.drawable.cb_normal_selected);
        }
        if (ll_select_all != null) {
            ll_select_all.setEnabled(false);
        }
        if (tv_settle != null) {
            tv_settle.setEnabled(false);
        }
        if (text_order_top_right != null) {
            text_order_top_right.setEnabled(false);
        }
        if (LoginServer_U.getInstance(mActivity).isLogin()){
            tv_login.setVisibility(View.GONE);
            rc_goods.setVisibility(View.VISIBLE);
            ll_login.setVisibility((View.GONE));
            initData();
        }else {
            rl_bottom.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            rc_goods.setVisibility(View.GONE);
            // Unlike onCreateView and onHiddenChanged, this logged-out branch also hides the edit
            // toggle.
            text_order_top_right.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            ll_no_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new listener on each call and stores it in mLoginServerListener, replacing the
     * previous reference, so the instance removed in onDestroyView is the most recently registered
     * one.
     */
    private void loginStatusChange() {
        LoginServer_U loginServer_u = LoginServer_U.getInstance(getActivity());
        mLoginServerListener = new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                if (LoginServer_U.getInstance(mActivity).isLogin()){
                    initData();
                }
            }

            @Override
            public void error(VolleyError volleyError, ResponseVo responseVo) {
            }
        };
        loginServer_u.addLoginServerListener(mLoginServerListener);
    }

    /**
     * Removes the listener before the view is torn down; because rootView survives, the next
     * onCreateView registers a new one.
     */
    @Override
    public void onDestroyView() {
        LoginServer_U.getInstance(getActivity()).removeLoginServerListener(mLoginServerListener);
        super.onDestroyView();
    }


    /**
     * Handles showing and hiding by fragment transactions, which do not resume the fragment. Each
     * time the fragment becomes visible, the login state is checked again and, when logged in, the
     * cart is fetched again; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!isHidden()){//显示
            if (LoginServer_U.getInstance(mActivity).isLogin()){
                tv_login.setVisibility(View.GONE);
                rc_goods.setVisibility(View.VISIBLE);
                ll_login.setVisibility((View.GONE));
                initData();
            }else {
                rl_bottom.setVisibility(View.GONE);
                tv_login.setVisibility(View.VISIBLE);
                rc_goods.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
                ll_no_goods.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Looks up the views from rootView into the fields. It runs on first inflation and again from
     * onCheck, where it returns the same views because rootView is unchanged.
     */
    private void setupViews() {
        rc_goods = (RecyclerView) rootView.findViewById(R.id.rc_goods);//订单商品List
        text_order_top_right = (TextView) rootView.findViewById(R.id.text_order_top_right);//编辑，完成
        tv_settle = (TextView) rootView.findViewById(R.id.tv_settle);//结算
        ll_price =(LinearLayout)rootView.findViewById(R.id.ll_price);//实付金额
        ll_select_all= (LinearLayout) rootView.findViewById(R.id.ll_select_all);//全选
        iv_select_all = (ImageView) rootView.findViewById(R.id.iv_select_all);//全选勾选
        tv_shouldPay_price = (TextView) rootView.findViewById(R.id.tv_shouldPay_price);//实付金额
        tv_total_price =(TextView) rootView.findViewById(R.id.tv_total_price);//价格
        tv_favor_money=(TextView) rootView.findViewById(R.id.tv_favor_money);//优惠金额
        tv_login= (TextView) rootView.findViewById(R.id.tv_login);//登录
        rl_bottom= (RelativeLayout) rootView.findViewById(R.id.rl_bottom);//底部结算
        ll_login= (LinearLayout) rootView.findViewById(R.id.ll_login);//登录
        ll_no_goods= (LinearLayout) rootView.findViewById(R.id.ll_no_goods);//无数据
        ll_quarthot= (LinearLayout) rootView.findViewById(R.id.ll_quarthot);//热门
        tv_buy_visa = (TextView) rootView.findViewById(R.id.tv_buy_visa);//代办签证，买签证
        tv_buy_destination = (TextView) rootView.findViewById(R.id.tv_buy_destination);//代办行程，买行程跳转

    }

    /**
     * 重置全选状态；bo为true时禁用操作并刷新购物车商品
     */
    public void onCheck(boolean bo) {
        selectedAll = true;
        if (iv_select_all != null) {
            iv_select_all.setImageResource(R.drawable.cb_normal_selected);
        }
        if (bo) {
            if (ll_select_all != null) {
                ll_select_all.setEnabled(false);
            }
            if (tv_settle != null) {
                tv_settle.setEnabled(false);
            }
            if (text_order_top_right != null) {
                text_order_top_right.setEnabled(false);
            }
            // adapter and shoppingCarAdapter stay null until the first full list build, so they
            // are redrawn only when present.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (shoppingCarAdapter != null) {
                shoppingCarAdapter.notifyDataSetChanged();
            }
            setupViews();
            UpdateShoppingCarProduct();
        }
    }

    /**
     * Disables select-all as soon as the view exists; the cart response enables it when there are
     * items.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ll_select_all != null) {
            ll_select_all.setEnabled(false);
        }
    }

    /**
     * Assigned in onAttach and used by item rows to load product images.
     */
    private DataTransfer mDataTransfer;
    /**
     * Overwritten by the group adapter each time it binds a group, so it points at the items
     * adapter of the most recently bound group; onCheck redraws only that one.
     */
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Maps a shopping-cart id to the coupons that apply to that item. initData recreates it empty,
     * and matchCoupon and showMoreCouponDialog fill it. A null value means the item has activity
     * info that failed the eligibility test in matchCoupon. Item rows read it to decide whether to
     * offer the coupon picker in a group without a coupon.
     */
    private HashMap<String,List<ShoppingCarCouponResponseVo.DataBean.ListBean>> couponMap;
    /**
     * Points at the package adapter of the last non-visa item bound.
     */
    PackageAdapter packageAdapter;
    /**
     * The outer group adapter, rebuilt over couponRelationShip's group list after each complete
     * fetch. Click handlers throughout call notify on it, so it must exist before the user works
     * with the cart.
     */
    private ShoppingCarWithCouponAdapter adapter;
    /**
     * Raw cart items from the latest fetch, after limited-time prices are applied. matchCoupon
     * removes items from it as it places them in groups; items that join an existing trailing "-1"
     * group stay in it.
     */
    ShoppingCarResponseVo.DataBean shoppingCarData;//商品
    /**
     * The user's coupons, each with a computed weight. Before matching it is set to an empty list
     * when the coupon fetch failed, so the matching code can iterate it.
     */
    ShoppingCarCouponResponseVo.DataBean couponData;//兑换券
    /**
     * Holds the grouped cart goods. UpdateShoppingCarProduct builds its request only from this
     * field.
     *
     * Holds the cart data that every price calculation and click handler reads. It must be
     * non-null, with non-null group lists, before settlePrice or any click on the cart.
     */
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;//订单（商品和优惠券）

    VisaNumberAdapter visaNumberAdapter;//办签证

    /**
     * Starts a fetch round. It clears the previous round's data and counters, hides the list and
     * the empty state, and fires the three requests whose answers onResponse collects.
     * couponRelationShip is kept until the relationship response replaces it. The requests start
     * one after another without waiting for each other, so completion is counted rather than
     * chained.
     */
    private void initData() {
        // Returns at once while a round is in flight, so resume, tab and login triggers arriving
        // together do not start overlapping rounds.
        if (isFetchingData){
            return;
        }
        ll_login.setVisibility((View.GONE));
        ll_no_goods.setVisibility(View.GONE);//无数据
        selectCount = 0;
        isFetchingData = true;
        requestNum = 0;
        couponData = null;
        shoppingCarData = null;
        // A new map, so coupon lists cached for items of an earlier round do not linger.
        couponMap = new HashMap<String, List<ShoppingCarCouponResponseVo.DataBean.ListBean>>();
        rc_goods.setVisibility(View.GONE);//先隐藏，等网络请求
        GetShoppingCarList();
        GetShoppingCouponList();
        GetShoppingCouponRelationshipList();
        // Without a network, each request method shows the dialog but sends nothing, so no
        // response will dismiss it or clear the fetch flag; this does both.
        if (!NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            isFetchingData = false;
        }
    }
    /**
     * 获取购物车商品列表
     */
    private void GetShoppingCarList() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            ShoppingCarCouponRequestVo requestvo=new ShoppingCarCouponRequestVo();
            ShoppingCarCouponRequestData data=new ShoppingCarCouponRequestData();
            data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            data.setPlatform("android");
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_SHOPPINGCAR_LIST);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getActivity(), this, ShoppingCarResponseVo.class, 2);
            mUpdateResponseImpl.startNet(url);

        }
    }

    /**
     * 获取购物车优惠券列表
     */
    private void GetShoppingCouponList() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            ShoppingCarCouponRequestVo requestvo=new ShoppingCarCouponRequestVo();
            ShoppingCarCouponRequestData data=new ShoppingCarCouponRequestData();
            data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            data.setPlatform("android");
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_SHOPPINGCAR_COUPON_LIST);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getActivity(), this, ShoppingCarCouponResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        }
    }

    /**
     * 删除购物车商品
     */
    private void deleteShoppingCar(String shoppingcartid) {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            DeleteShoppingCarRequestVo requestvo=new DeleteShoppingCarRequestVo();
            DeleteShoppingCarRequestData data=new DeleteShoppingCarRequestData();
            data.setShoppingcartid(shoppingcartid);
            data.setUid(LoginServer_U.getInstance(mActivity).getUserId());
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.DELETE_SHOPPINGCAR_PRODUCT);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getActivity(), this, DeleteShoppingCarResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        }
    }

    /**
     * 获取商品和优惠券订单列表
     */
    private void GetShoppingCouponRelationshipList() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            ShoppingCarCouponRequestVo requestvo=new ShoppingCarCouponRequestVo();
            ShoppingCarCouponRequestData data=new ShoppingCarCouponRequestData();
            data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            data.setPlatform("android");
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_SHOPPINGCAR_RELATIONSHIP_LIST);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getActivity(), this, ShoppingCarRelationshipResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        }
    }

    /**
     * 更新优惠券对应的商品列表
     */
    private void UpdateShoppingCouponRelationshipList() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            UpdateShoppingCarRelatinshipRequestVo requestvo=new UpdateShoppingCarRelatinshipRequestVo();
            UpdateShoppingCarRelatinshipRequestData data=new UpdateShoppingCarRelatinshipRequestData();
            data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            data.setPlatform("android");
            ArrayList <ShoppingCarRelationCoupon> shoppingCarRelationshipRequestDataList=new ArrayList<ShoppingCarRelationCoupon>();
            // Each group becomes one entry carrying its coupon id, and each item in the group adds
            // its product id and cart id to that entry.
            for(int i=0;i<couponRelationShip.getList().size();i++){
                ShoppingCarRelationCoupon shoppingCarRelationshipRequestData=new ShoppingCarRelationCoupon();
                ArrayList<ShoppingCarRelationGoods> arrayList = new ArrayList<ShoppingCarRelationGoods>();
                shoppingCarRelationshipRequestData.setCouponid(couponRelationShip.getList().get(i).getCouponid());
                for(int j=0;j<couponRelationShip.getList().get(i).getProdlist().size();j++){
                    ShoppingCarRelationGoods shoppingCarRelationshipRequestDataProdlist = new ShoppingCarRelationGoods();
                    shoppingCarRelationshipRequestDataProdlist.setProd_id(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getProd_id());
                    shoppingCarRelationshipRequestDataProdlist.setShopingcartid(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getShopingcartid());
                    arrayList.add(shoppingCarRelationshipRequestDataProdlist);
                }
                shoppingCarRelationshipRequestData.setProdlist(arrayList);
                shoppingCarRelationshipRequestDataList.add(shoppingCarRelationshipRequestData);
            }
            data.setList(shoppingCarRelationshipRequestDataList);
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.UPDATE_SHOPPINGCAR_RELATIONSHIP_LIST);
            UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getActivity(), this, UpdateCouponRelationshipResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        }
    }


    /**
     * 更新购物车商品信息
     */
    private void UpdateShoppingCarProduct() {
        ((BaseFragmentActivity) getActivity()).showDialog();

        String url = null;
        if (!NetWorkInfo_U.isNetworkAvailable(getActivity()))
            return;
        UpdateShoppingCarGoodsRequestVo requestvo = new UpdateShoppingCarGoodsRequestVo();
        UpdateShoppingCarGoodsRequestVo.DataBean dataBean = new UpdateShoppingCarGoodsRequestVo.DataBean();
        dataBean.setUid(LoginServer_U.getInstance(mActivity).getUserId());

        ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean> updateInfoList = new ArrayList<>();
        if (null != couponRelationShip) {
            for (int i = 0; i < couponRelationShip.getList().size(); i++) {
                for (int j = 0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean updateinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean();
                    ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData();
                    // Entries without goods data are left out of the request.
                    if (null != shopingcartInfoBean) {
                        updateinfoBean.setProd_id(shopingcartInfoBean.getProd_id());
                        updateinfoBean.setShopingcartid(shopingcartInfoBean.getShopingcartid());
                        updateinfoBean.setStatus(shopingcartInfoBean.getStatus());
                        updateinfoBean.setAdultcount(shopingcartInfoBean.getAdultcount());
                        updateinfoBean.setChildcount(shopingcartInfoBean.getChildcount());             //商品的基础数据

                        ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX> skuInfoList = new ArrayList<>();
                        // One SkuinfoBeanX per sku with its id, use date and customer count; the
                        // item's sku list must not be null.
                        for (int m = 0; m < shopingcartInfoBean.getSkuinfo().size(); m++) {
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX skuinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX();
                            skuinfoBean.setSkuid(shopingcartInfoBean.getSkuinfo().get(m).getSkuid());
                            skuinfoBean.setUsedate(shopingcartInfoBean.getSkuinfo().get(m).getUsedate());
                            skuinfoBean.setCustcount(shopingcartInfoBean.getSkuinfo().get(m).getCustcount());
                            skuInfoList.add(skuinfoBean);
                        }     //商品的Skuinfo
                        // Visa items add one more sku entry that stands for all their visa types.
                        // Its skuid and usedate are overwritten on each pass, so the last type's
                        // package id and date remain, while each type adds its own count and type
                        // id. For two types with counts 2 and 1, the entry carries two
                        // VisatypeinfoBean values, 2 and 1.
                        if (shopingcartInfoBean.getVisatypeinfo() != null && shopingcartInfoBean.getVisatypeinfo().size() > 0) {
                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean> visaTypeList = new ArrayList<>();
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX skuinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX();
                            for (int n = 0; n < shopingcartInfoBean.getVisatypeinfo().size(); n++) {
                                skuinfoBean.setSkuid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackageid());
                                skuinfoBean.setUsedate(shopingcartInfoBean.getVisatypeinfo().get(n).getUsedate());
                                UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean bean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean();
                                bean.setCount(shopingcartInfoBean.getVisatypeinfo().get(n).getCount());
                                bean.setPackagetypeid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackagetypeid());
                                visaTypeList.add(bean);
                            }
                            skuinfoBean.setVisatypeinfo(visaTypeList);
                            skuInfoList.add(skuinfoBean);
                        }     //商品的visatypeinfo
                        updateinfoBean.setSkuinfo(skuInfoList);

                        // Insurance is sent only when a selected id is set, and only the insurance
                        // whose id matches it; as a side effect the model's current_id is set to
                        // that id. The usedate comes from the first visa type for product type "1"
                        // and from the first sku otherwise, so the list used must not be empty.
                        if (null != shopingcartInfoBean.getRecommendations()) {
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean recommendationsBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean();
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean insuranceInfo = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean();
                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean> insList = new ArrayList<>();

                            if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                                shopingcartInfoBean.getRecommendations().getIns_info().setCurrent_id(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id());           //设置上当前选中的保险的ID

                                for (int m = 0; m < shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().size(); m++) {
                                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean insBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean();
                                    if (shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id().equals(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id())) {
                                        insBean.setIns_id(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id());
                                        insBean.setIns_count(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_count());
                                        insBean.setIns_days(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_days());
                                        if (shopingcartInfoBean.getProd_type().equals("1"))
                                            insBean.setIns_usedate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                                        else
                                            insBean.setIns_usedate(shopingcartInfoBean.getSkuinfo().get(0).getUsedate());
                                        insList.add(insBean);
                                    }
                                }
                            }             //Insurance的数据

                            insuranceInfo.setInsurances(insList);

                            // Likewise, only the photo matching the selected photo id is sent,
                            // with the selected photo count.
                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean> otherskuList = new ArrayList<>();
                            if (null != shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id()) {
                                for (int m = 0; m < shopingcartInfoBean.getRecommendations().getPhotoinfo().getPhotolist().size(); m++) {
                                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean otherskuInfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean();
                                    if (shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id().equals(shopingcartInfoBean.getRecommendations().getPhotoinfo().getPhotolist().get(m).getId())) {
                                        otherskuInfoBean.setRec_count(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_count());
                                        otherskuInfoBean.setRec_pid(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id());
                                        otherskuList.add(otherskuInfoBean);
                                    }
                                }
                            }
                            recommendationsBean.setIns_info(insuranceInfo);
                            recommendationsBean.setOthersku_info(otherskuList);
                            updateinfoBean.setRecommendations(recommendationsBean);
                        }                  //recomendation的数据
                        updateInfoList.add(updateinfoBean);
                    }
                }
            }
        }

        dataBean.setUpdateinfo(updateInfoList);
        requestvo.setData(dataBean);
        url = URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.UPDATE_SHOPPINGCAR_PRODUCT_LIST);
        // Logs the full request URL at error level.
        Log.e("TAG", "-----" + url);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, UpdateShoppingCarGoodsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

	/**
	 * Called for each answer on the response listener. Code 100000 runs the branch for the
	 * response's class; other codes only count the three fetch kinds, so the round can still
	 * complete. After the switch, a round with all three answers and with cart data present is
	 * turned into the list.
	 */
	@Override
	public void onResponse(ResponseVo response) {
		((BaseFragmentActivity)getActivity()).dismissDialog();
		switch (response.getCode()){
			case 100000:
				if (response instanceof ShoppingCarResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarResponseVo shoppingCarResponseVo = (ShoppingCarResponseVo) response;
					shoppingCarData = shoppingCarResponseVo.getData();
					// The item count arrives as a string. A positive value enables the controls
					// and the bottom bar; anything else shows the empty state. Integer.parseInt
					// throws on a non-numeric count.
					if(shoppingCarData.getShopingcart_count()!=null&&Integer.parseInt(shoppingCarData.getShopingcart_count())>0) {
						tv_settle.setEnabled(true);
						ll_select_all.setEnabled(true);
						text_order_top_right.setEnabled(true);
						text_order_top_right.setVisibility(View.VISIBLE);
						ll_no_goods.setVisibility(View.GONE);
						rl_bottom.setVisibility(View.VISIBLE);
						// Applies limited-time prices to items whose activity info flags them as
						// limited-time products. The activity packet whose id equals the item's
						// first visa package id marks the item as in the activity. Each visa type
						// whose type id equals a crowd type of that packet gets the crowd's app
						// price as limitprice. For example, types "A" and "B" with one crowd "A"
						// priced "99" leave only "A" with limitprice 99. settlePrice then prices
						// by limitprice, and matchCoupon gives in-activity items no coupon list.
						for(int n=0;n<shoppingCarData.getShopingcart_info().size();n++){
							if(shoppingCarData.getShopingcart_info().get(n).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getIsLimitTimeOfferProduct().equals("1")){
								for(int m=0;m<shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().size();m++){
									if(shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getPacketID().equals(shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(0).getPackageid())){
										shoppingCarData.getShopingcart_info().get(n).getActivityinfo().setIsInActivity("1");
										for (int i=0;i<shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().size();i++){
											for(int j=0;j<shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().size();j++){
												if(shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(i).getPackagetypeid().equals(
														shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().get(j).getCrowdType())) {
													shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(i).setLimitprice(shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().get(j).getAppActivityPrice());
												}
											}
										}
									}
								}
							}
						}
					}else {
						text_order_top_right.setVisibility(View.GONE);
						ll_no_goods.setVisibility(View.VISIBLE);
						rl_bottom.setVisibility(View.GONE);
					}

				} else if (response instanceof ShoppingCarCouponResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarCouponResponseVo couponResponseVo = (ShoppingCarCouponResponseVo) response;
					couponData = couponResponseVo.getData();
					int weight;
					for (int i = 0; i < couponData.getList().size(); i++) {
						weight = 0;
						if ("0".equals(couponData.getList().get(i).getConditionLimitStatus())) {//全品
							++weight;
						} else if ("1".equals(couponData.getList().get(i).getConditionLimitStatus())) {//按国家分类
							weight += 5;
							String countryLimitStatus = couponData.getList().get(i).getCountryLimitStatus();
							if ("0".equals(countryLimitStatus)) {//所有国家

							} else if ("1".equals(countryLimitStatus)) {//适用

								weight += 10;
							} else if ("2".equals(countryLimitStatus)) {//不适用

								weight += 3;
							}
						} else if ("2".equals(couponData.getList().get(i).getConditionLimitStatus())) {//按产品分类
							String productLimitStatus = couponData.getList().get(i).getProductLimitStatus();
							if ("1".equals(productLimitStatus)) {//适用

								weight += 20;
							} else if ("2".equals(productLimitStatus)) {//不适用

								weight += 2;
							}
						}
						couponData.getList().get(i).setWeight(weight);
					}
				} else if (response instanceof ShoppingCarRelationshipResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarRelationshipResponseVo relationshipResponseVo = (ShoppingCarRelationshipResponseVo) response;
					if (couponRelationShip == null) {
						couponRelationShip = new ShoppingCarRelationshipResponseVo.DataBean();
					}
					couponRelationShip = relationshipResponseVo.getData();
				} else if (response instanceof UpdateCouponRelationshipResponseVo) {
					UpdateCouponRelationshipResponseVo relationshipResponseVo = (UpdateCouponRelationshipResponseVo) response;
					UpdateCouponRelationshipResponseData data = relationshipResponseVo.getData();
					if (data != null && data.getIsok() != null && data.getIsok().equals("1")) {
					}
				} else if (response instanceof UpdateShoppingCarGoodsResponseVo) {
					UpdateShoppingCarGoodsResponseVo updateGoodsVo = (UpdateShoppingCarGoodsResponseVo) response;
					updateGoodsVo.getData();
				} else if (response instanceof DeleteShoppingCarResponseVo) {
					DeleteShoppingCarResponseVo deleteResponseVo = (DeleteShoppingCarResponseVo) response;
					DeleteShoppingCarResponseData data = deleteResponseVo.getData();
					if (data != null && data.getIsok() != null && data.getIsok().equals("1")) {
						UpdateShoppingCouponRelationshipList();
						initData();
						isEdit = false;
						text_order_top_right.setText("\u7f16\u8f91");
						tv_settle.setText("\u53bb\u7ed3\u7b97");
						tv_settle.setBackgroundColor(Color.parseColor("#7744cc"));
						ll_price.setVisibility(View.VISIBLE);
						Toast_U.showToast(getActivity(), "\u5220\u9664\u6210\u529f\uff01");
					} else {
						Toast_U.showToast(getActivity(), "\u5220\u9664\u5931\u8d25\uff01");
					}
				}
				break;
			// Non-success answers to the three fetches still count, so a failed fetch does not
			// keep the round from completing.
			default:
				if (response instanceof ShoppingCarResponseVo) {
					requestNum ++;
				} else if (response instanceof ShoppingCarCouponResponseVo) {
					requestNum ++;
				} else if (response instanceof ShoppingCarRelationshipResponseVo) {
					requestNum ++;
				}
				break;
		}
		// cart, coupon and relationship requests have all answered
		if(requestNum==3){
			rc_goods.setVisibility(View.VISIBLE);
			if (shoppingCarData != null) {

				if (couponRelationShip != null) {
					// Drops groups with no items first. i is stepped back after each removal so
					// the element that shifted into slot i is examined too.
					for (int i = 0; i < couponRelationShip.getList().size(); i++) {
						if (couponRelationShip.getList().get(i).getProdlist() == null ||
								couponRelationShip.getList().get(i).getProdlist().size() < 1) {
							couponRelationShip.getList().remove(i);
							--i;
						}
					}
				}
				// An empty coupon list lets matchCoupon and getMyCouponList run when the coupon
				// fetch failed.
				if (couponData == null) {
					couponData = new ShoppingCarCouponResponseVo.DataBean();
					List<ShoppingCarCouponResponseVo.DataBean.ListBean> listBeans = new ArrayList<>();
					couponData.setList(listBeans);
				}
				// The order matters. matchCoupon places the fresh items into groups and sets
				// selection; settlePrice needs those groups and their goods data. The adapter is
				// built over couponRelationShip's own list object, so later in-place edits show
				// after a notify.
				matchCoupon();
				settlePrice();
				adapter = new ShoppingCarWithCouponAdapter(couponRelationShip.getList());
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
				rc_goods.setLayoutManager(linearLayoutManager);
				rc_goods.setAdapter(adapter);
				// Reset after a build so the next round counts from zero.
				requestNum = 0;
			}
		}
	}

	/**
	 * Counts a failed fetch toward the three answers and clears the fetch flag; failures of other
	 * kinds only dismiss the dialog. The check that builds the list runs in onResponse.
	 */
	@Override
	public void onErrorResponse(VolleyError error,ResponseVo response) {
		((BaseFragmentActivity)getActivity()).dismissDialog();
		if (response instanceof ShoppingCarResponseVo) {
			isFetchingData = false;
			requestNum ++;
		} else if (response instanceof ShoppingCarCouponResponseVo) {
			isFetchingData = false;
			requestNum ++;
		} else if (response instanceof ShoppingCarRelationshipResponseVo) {
			isFetchingData = false;
			requestNum ++;
		}
	}

    /**
     * 购物车
     */

    private void settlePrice(){
        totalPrice = 0;
        favorMoney = 0;
        for (int k=0; k<couponRelationShip.getList().size(); k++){
            float groupPrice = 0;
            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> shoppingcarData = couponRelationShip.getList().get(k).getProdlist();
            for (int n=0; n < shoppingcarData.size(); n++){
                if (shoppingcarData.get(n).getGodsData().getStatus()!=null && shoppingcarData.get(n).getGodsData().getStatus().equals("2"))//状态为2的商品不计算价格
                    continue;
                float price = 0;
                float mainproductPrice = 0;
                int visaCount = 0;
                // Visa item: each visa type adds its count to visaCount. Its price is limitprice
                // when set, else the app price, times the count, or times 1 when islimitcount is
                // "1". Adult "300" × 2 plus child "200" × 1 gives 800 with visaCount 3; with
                // islimitcount "1" on the adult line it gives 300 + 200 = 500.
                if (shoppingcarData.get(n).getGodsData().getProd_type().equals("1")){//签证
                    List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuinfoBeanX = shoppingcarData.get(n).getGodsData().getVisatypeinfo();
                    if (skuinfoBeanX != null && skuinfoBeanX.size() > 0){
                        for (int j=0; j<skuinfoBeanX.size(); j++){
                            if(!TextUtils.isEmpty(skuinfoBeanX.get(j).getLimitprice())){//团签
                                visaCount += Integer.parseInt(skuinfoBeanX.get(j).getCount());
                                if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {//统计为团，按照一个人算
                                    price += multiplay(skuinfoBeanX.get(j).getLimitprice(), "1");
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(), "1");
                                } else {
                                    price += multiplay(skuinfoBeanX.get(j).getLimitprice(), skuinfoBeanX.get(j).getCount());
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(), skuinfoBeanX.get(j).getCount());
                                }
                            }else {
                                visaCount += Integer.parseInt(skuinfoBeanX.get(j).getCount());
                                if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {//统计为团，按照一个人算
                                    price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), "1");
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), "1");
                                } else {
                                    price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), skuinfoBeanX.get(j).getCount());
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), skuinfoBeanX.get(j).getCount());
                                }
                            }
                        }
                    }
                    // visaCount is stored because checkout rejects selected items with zero units,
                    // and the insurance and photo counts default to it.
                    couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setVisaCount(visaCount);
                    if (shoppingcarData.get(n).getGodsData().getRecommendations() != null){
                        ShoppingCarREcommendBean recommendationsBean = shoppingcarData.get(n).getGodsData().getRecommendations();
                        //保险
                        if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null){
                            // An empty insurance count is filled with the unit count and written
                            // back to the model, so the insurance price below uses it; with
                            // visaCount 3 and a "25" insurance this adds 75.
                            if (TextUtils.isEmpty(recommendationsBean.getIns_info().getSelected_ins_count())){//保险数量为null
                                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(visaCount));
                            }
                            // Only the insurance whose id equals the selected id is priced; a null
                            // selected id adds no insurance.
                            if (recommendationsBean.getIns_info().getSelected_ins_id() != null){
                                for (int i=0; i<recommendationsBean.getIns_info().getInsurances().size(); i++){
                                    if(recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id()))
                                        price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(), recommendationsBean.getIns_info().getSelected_ins_count());
                                }
                            }
                        }
                        //照片处理
                        if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0){
                            // The same default applies to the photo count before the selected
                            // photo's price is added.
                            if (TextUtils.isEmpty(recommendationsBean.getPhotoinfo().getSelected_photo_count())){//照片数量为空
                                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(visaCount));
                            }
                            if (recommendationsBean.getPhotoinfo().getSelected_photo_id() != null){
                                for (int i=0; i<recommendationsBean.getPhotoinfo().getPhotolist().size(); i++){
                                    ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                    if(otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id()))
                                        price += multiplay(otherskuInfoBean.getPrice(), recommendationsBean.getPhotoinfo().getSelected_photo_count());
                                }
                            }
                        }
                    }
                }else {//签证以外
                    // Other items: each sku adds custcount × price. For product type "51", class
                    // "27", partition "9" the result is also multiplied by useday. Two customers
                    // at "35.5" for 3 days give 213.00. Here visaCount sums custcount.
                    for (int i=0; i<shoppingcarData.get(n).getGodsData().getSkuinfo().size(); i++){
                        if (shoppingcarData.get(n).getGodsData().getProd_type().equalsIgnoreCase("51") && shoppingcarData.get(n).getGodsData().getProd_classid().equalsIgnoreCase("27") && shoppingcarData.get(n).getGodsData().getProd_partitionid().equalsIgnoreCase("9")){//按使用天数计算
                            price += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getUseday());
                            mainproductPrice += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getUseday());

                        }else {
                            price += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice());
                            mainproductPrice += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice());
                        }
                        visaCount += Integer.parseInt(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount());
                    }
                    couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setVisaCount(visaCount);//累加count
                    if (shoppingcarData.get(n).getGodsData().getRecommendations() != null){
                        ShoppingCarREcommendBean recommendationsBean = shoppingcarData.get(n).getGodsData().getRecommendations();
                        //保险
                        if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null && recommendationsBean.getIns_info().getSelected_ins_id() != null){
                            for (int i=0; i<recommendationsBean.getIns_info().getInsurances().size(); i++){
                                if(recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id()))
                                    price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(), recommendationsBean.getIns_info().getSelected_ins_count());
                            }
                        }
                        //照片处理
                        if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getSelected_photo_id() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0){
                            for (int i=0; i<recommendationsBean.getPhotoinfo().getPhotolist().size(); i++){
                                ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                if(otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id()))
                                    price += multiplay(otherskuInfoBean.getPrice(), recommendationsBean.getPhotoinfo().getSelected_photo_count());
                            }
                        }


                    }

                }
                // Unselected items still get their prices stored on the goods data but add nothing
                // to the totals.
                if(shoppingcarData.get(n).getGodsData().isSelected()){
                    totalPrice += price;//选中的total计算,不管编辑不编辑
                    groupPrice += mainproductPrice;
                }

                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setPrice(price);//计算出单个商品的价格
                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setMainPrice(mainproductPrice);//计算出单个商品的主产品价格
            }

            // groupPrice holds only selected main-product prices, so insurance and photos do not
            // count toward a coupon threshold.
            couponRelationShip.getList().get(k).setGroupPrice(groupPrice);
            //满足优惠券下限时累加优惠金额
            if (couponRelationShip.getList().get(k).getCouponData() != null && !TextUtils.isEmpty(couponRelationShip.getList().get(k).getCouponid()) && groupPrice >= couponRelationShip.getList().get(k).getCouponData().getLowerLimit()){
                favorMoney += Float.parseFloat(couponRelationShip.getList().get(k).getCouponData().getMoney());
            }
        }

        // Totals are shown through String.valueOf(float), for example 800.0. The amount to pay
        // goes through reduce, which does not clamp, so a total of 30 with a discount of 50 shows
        // -20.0.
        tv_total_price.setText(String.valueOf(totalPrice));
        tv_shouldPay_price.setText(String.valueOf(reduce(String.valueOf(totalPrice), String.valueOf(favorMoney))));
        tv_favor_money.setText(String.valueOf(favorMoney));
    }


    /**
     * Dispatches the header and bottom-bar clicks. The edit toggle, select-all and checkout read
     * couponRelationShip and adapter, so they depend on a completed fetch; their controls stay
     * disabled until the cart response enables them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_order_top_right:
                // RecyclerView rebinds on the next layout pass, after isEdit below has flipped, so
                // item checkboxes pick up the new mode. Edit mode enables them even for status "2"
                // items.
                adapter.notifyDataSetChanged();
                if (selectedAll)
                    iv_select_all.setImageResource(R.drawable.cb_normal_selected);
                else
                    iv_select_all.setImageResource(R.drawable.cb_normal_unselected);

                // Leaving edit mode restores the checkout label with the current count and shows
                // the price row again; entering it turns the button into delete and hides the
                // price row.
                if (isEdit){//do finish
                    isEdit = false;
                    text_order_top_right.setText("编辑");
                    tv_settle.setText("去结算" + "(" + String.valueOf(selectCount) + ")");
                    tv_settle.setBackgroundColor(Color.parseColor("#7744cc"));
                    ll_price.setVisibility(View.VISIBLE);
                }else {
                    isEdit = true;
                    text_order_top_right.setText("完成");
                    tv_settle.setText("删除");
                    tv_settle.setBackgroundColor(Color.parseColor("#f65c5c"));
                    ll_select_all.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_select_all:
                // Toggles selectedAll and applies it to the items. Outside edit mode, items with
                // status "2" are skipped and stay unselected; in edit mode they are toggled too,
                // so they can be deleted. The count is rebuilt from zero and grows only when
                // selecting: three items, one with status "2", give 2 outside edit mode.
                selectCount = 0;
                if (selectedAll) {
                    selectedAll = false;
                    iv_select_all.setImageResource(R.drawable.cb_normal_unselected);

                }else {
                    selectedAll = true;
                    iv_select_all.setImageResource(R.drawable.cb_normal_selected);
                }

                for (int i=0; i<couponRelationShip.getList().size(); i++){
                    for (int j=0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                        if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData() != null && (isEdit || couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getStatus()==null || !couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getStatus().equals("2"))){//编辑状态或状态不为2的商品
                            if (selectedAll)
                                selectCount += 1;
                            couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().setSelected(selectedAll);
                        }
                    }
                }
                if (isEdit)
                    tv_settle.setText("删除");
                else
                    tv_settle.setText("去结算" + "(" + String.valueOf(selectCount) + ")");
                // Totals are recomputed before the redraw, so the group headers bind with the new
                // group totals.
                settlePrice();
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_settle://去结算
                // Delete: joins the cart ids of the selected items with commas and sends them.
                if (isEdit){//delete 删除购物车
                    StringBuilder shoppingcarId = new StringBuilder();
                    for (int i=0; i<couponRelationShip.getList().size(); i++){
                        for (int j=0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                            if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().isSelected()) {
                                if (shoppingcarId.length() == 0) {
                                    shoppingcarId.append(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getShopingcartid());
                                } else {
                                    shoppingcarId.append(",").append(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getShopingcartid());
                                }
                            }
                        }
                    }
                    deleteShoppingCar(shoppingcarId.toString());

                }else {
                    // Checkout: a selected item with zero units blocks it with a toast.
                    for (int i = 0; i < couponRelationShip.getList().size(); i++) {
                        if (couponRelationShip.getList() == null || couponRelationShip.getList().get(i) == null || couponRelationShip.getList().get(i).getProdlist().size() == 0)
                            break;


                        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans = couponRelationShip.getList().get(i).getProdlist();
                        if (prodlistBeans == null) {
                            break;
                        }
                        for (int j = 0; j < prodlistBeans.size(); j++) {
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = prodlistBeans.get(j);
                            ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = prodlistBean.getGodsData();
                            if (shopingcartInfoBean != null && shopingcartInfoBean.getVisaCount() == 0 && shopingcartInfoBean.isSelected()) {
                                Toast_U.showToast(getActivity(), "商品数量不能为0");
                                return;
                            }
                        }
                    }


                    // Checkout opens only with a positive total or discount. The grouping reaches
                    // the next screen through the DataHolder singleton rather than the bundle, and
                    // the totals are those of the last settlePrice run.
                    if (totalPrice > 0 || favorMoney > 0){
                        //do pay
                        Intent intent = new Intent(mcontext, ShoppingCarBalanceActivity.class);
                        Bundle bundle = new Bundle();
                        DataHolder.getInstance().setDataBean(couponRelationShip);
                        bundle.putFloat("totalPrice", totalPrice);
                        bundle.putFloat("favorMoney", favorMoney);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {//商品不能为空
                        Toast_U.showToast(mActivity, "商品不能为空！");
                    }
                }
                break;
            case R.id.tv_login:
                NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity)getActivity(),true);
                newLoginPopupWindow.showLoginPopwindow();
                break;
            case R.id.tv_buy_visa:
                GoogleGTM_U.sendV3event("shopping_cart","shopping_cart_link_visa","visa",0);
                startActivity(new Intent(getActivity(), VisaCountrySelectActivity.class));
                break;
            case R.id.tv_buy_destination:
                GoogleGTM_U.sendV3event("shopping_cart","shopping_cart_link_destination","destination",0);
                // Asks the host to switch to bottom tab 1; mOnBottomTabChangeListener must have
                // been set through setOnTabChange.
                mOnBottomTabChangeListener.setOnTabChange(1);
                break;
            default:
                break;
        }
    }


    /**
     * Multiplies two decimal strings exactly with BigDecimal, rounds to two places with
     * DecimalFormat's default half-even rounding, and parses the result back to float. US symbols
     * keep the decimal point a dot on any device locale, so Float.parseFloat accepts it. "19.99" ×
     * "3" gives 59.97. A null string throws NullPointerException; an empty or non-numeric one
     * throws NumberFormatException.
     */
    private float multiplay(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.multiply(df2)));
    }

    /**
     * Three-factor form used for per-day pricing, custcount × price × days, rounded to two places
     * the same way; "2" × "35.5" × "3" gives 213.00.
     */
    private float multiplay(String s1, String s2, String s3) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        BigDecimal df3 = new BigDecimal(s3);
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.multiply(df2).multiply(df3)));
    }

    private float add(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.add(df2)));
    }

    /**
     * Subtraction with the same exact arithmetic and two-place rounding; settlePrice uses it for
     * the amount to pay.
     */
    private float reduce(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.subtract(df2)));
    }

    /**
     * Reformats a server date string through Date_U from a pattern with a time part to a date-only
     * pattern for display.
     */
    private String formformateDate(String data) {
        String date = Date_U.getStringData(data, "yyyy/MM/dd HH:mm:SS", "yyyy-MM-dd");
        return date;
    }

    /**
     * Adds one to a decimal integer string, so "2" gives "3"; a non-numeric string throws
     * NumberFormatException. Callers pass either the model count or the text shown in a counter.
     */
    private String addOne(String str) {
        return String.valueOf(Integer.parseInt(str) + 1);
    }


    /**
     * Subtracts one with no lower bound, so "0" gives "-1"; callers disable the minus button at
     * their limit.
     */
    private String reduceOne(String str) {
        return String.valueOf(Integer.parseInt(str) - 1);
    }

    /**
     * Opens the insurance picker for one item, addressed by group index and item index in
     * couponRelationShip. The preselected id is the selected insurance or, when none is selected,
     * the first one, which then must exist. Confirming after a tap stores the pick as selected id
     * and current id, with its position. It then recomputes prices, schedules the delayed server
     * update and redraws the group row. Confirming without a tap, or cancelling, changes nothing.
     */
    private void showMoreDialog(String title, final int couponPositon, final int position) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);

        String selectId = TextUtils.isEmpty(couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id()) ? couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info()
                .getInsurances().get(0).getIns_id() : couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id();
        final MoreInsuranceAdapter moreInsuranceAdapter = new MoreInsuranceAdapter(couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getInsurances(), selectId, position);
        lv_sku.setAdapter(moreInsuranceAdapter);
        final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (moreInsuranceAdapter.getPosition() != -1) {
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(moreInsuranceAdapter.getPosition());
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(moreInsuranceAdapter.getList().get(moreInsuranceAdapter.getPosition()).getIns_id());
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(moreInsuranceAdapter.getList().get(moreInsuranceAdapter.getPosition()).getIns_id());
                    settlePrice();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    adapter.notifyItemChanged(couponPositon, 10000);
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Photo counterpart of the insurance picker. Confirming after a tap stores the chosen photo's
     * position and id and keeps the photo count. It then recomputes prices, schedules the delayed
     * update and redraws the group row.
     */
    private void showMoreRecommendDialog(String title, final int couponPosition, final int position) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);


        final MoreRecommendAdapter moreRecommendAdapter = new MoreRecommendAdapter(couponRelationShip.getList()
                .get(couponPosition).getProdlist()
                .get(position).getGodsData()
                .getRecommendations()
                .getPhotoinfo()
                .getPhotolist(), couponRelationShip.getList()
                .get(couponPosition).getProdlist()
                .get(position).getGodsData()
                .getRecommendations()
                .getPhotoinfo()
                .getSelected_photo_id(), position);

        lv_sku.setAdapter(moreRecommendAdapter);
        final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (moreRecommendAdapter.getPosotion() != -1) {
                    couponRelationShip.getList()
                            .get(couponPosition).getProdlist()
                            .get(position).getGodsData()
                            .getRecommendations()
                            .getPhotoinfo().setSelectPosition(moreRecommendAdapter.getPosotion());
                    couponRelationShip.getList()
                            .get(couponPosition).getProdlist()
                            .get(position).getGodsData()
                            .getRecommendations()
                            .getPhotoinfo().setSelected_photo_id(moreRecommendAdapter.getList().get(moreRecommendAdapter.getPosotion()).getId());

                    settlePrice();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    adapter.notifyItemChanged(couponPosition, 10000);
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Lets the user move one item to another coupon group; position is the group index and
     * secondPositon the item index. The applicable coupons are recomputed and cached in couponMap,
     * and a pseudo-coupon with id "-1" for using no coupon is appended. With no applicable coupon,
     * only a toast is shown.
     */
    private void showMoreCouponDialog(String title, final int position, final int secondPositon, String couponId) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);
        List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponList = getMyCouponList(couponData.getList(), couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getProd_type(), couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getProd_countryid());
        couponMap.put(couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getShopingcartid(), myCouponList);//先赋值再修改
        if(myCouponList != null && myCouponList.size() != 0){
            // getMyCouponList returns a new list, so appending the pseudo-coupon leaves couponData
            // untouched; the check keeps it from being added twice.
            if (!myCouponList.get(myCouponList.size() - 1).getCouponID().equals("-1")) {
                ShoppingCarCouponResponseVo.DataBean.ListBean couponBean = new ShoppingCarCouponResponseVo.DataBean.ListBean();
                couponBean.setCouponID("-1");
                couponBean.setCouponName("不使用优惠券");
                myCouponList.add(couponBean);
            }
            // The adapter starts with the group's current coupon checked.
            final MoreCouponAdapter moreRecommendAdapter = new MoreCouponAdapter(myCouponList, position, secondPositon, couponId);
            lv_sku.setAdapter(moreRecommendAdapter);
            final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
            final List<ShoppingCarCouponResponseVo.DataBean.ListBean> finalMyCouponList = myCouponList;
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Nothing happens unless a row was tapped; selectposition indexes
                    // myCouponList, including the pseudo-coupon.
                    if (moreRecommendAdapter.selectposition != -1) {
                        ShoppingCarCouponResponseVo.DataBean.ListBean list = finalMyCouponList.get(moreRecommendAdapter.selectposition);
                        boolean isAdd = false;
                        // The search skips the last group, which matchCoupon keeps as the "-1"
                        // group. A group with the chosen coupon receives the item, which is then
                        // removed from its old group.
                        for (int i = 0; i < couponRelationShip.getList().size() - 1; i++) {//因为最后一个优惠券是不使用优惠券
                            if (couponRelationShip.getList().get(i).getCouponid().equals(list.getCouponID())) {//有相同优惠券取出相应集合增加选中产品
                                couponRelationShip.getList().get(i).getProdlist().add(couponRelationShip.getList().get(position).getProdlist().get(secondPositon));
                                couponRelationShip.getList().get(position).getProdlist().remove(secondPositon);
                                isAdd = true;
                            }
                        }
                        // No group had the chosen coupon, so the item leaves its group and a new
                        // group is prepared. If the last group has no coupon data, choosing "-1"
                        // appends the item to that group, while a real coupon inserts the new
                        // group just before it. If the last group has coupon data, choosing "-1"
                        // appends a new "-1" group, while a real coupon appends the new group at
                        // the end.
                        if (!isAdd) {//无相同优惠券创建一条ShoppingCarRelationshipResponseVo
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = couponRelationShip.getList().get(position).getProdlist().get(secondPositon);
                            couponRelationShip.getList().get(position).getProdlist().remove(secondPositon);

                            ShoppingCarRelationshipResponseVo.DataBean.ListBean listBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                            listBean.setCouponData(list);
                            listBean.setCouponid(list.getCouponID());
                            ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> arrayList = new ArrayList<>();
                            arrayList.add(prodlistBean);
                            listBean.setProdlist(arrayList);
                            if (couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getCouponData() == null) {//原来没有优惠券且不使用优惠券
                                if (list.getCouponID().equals("-1")) {
                                    listBean.setCouponData(null);
                                    listBean.setCouponid("-1");
                                    couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getProdlist().add(prodlistBean);
                                } else {//原来没有优惠券且使用优惠券,插到最后一条不使用优惠券之前
                                    ShoppingCarRelationshipResponseVo.DataBean.ListBean noCouponListBean = couponRelationShip.getList().get(couponRelationShip.getList().size() - 1);
                                    couponRelationShip.getList().remove(couponRelationShip.getList().size() - 1);
                                    couponRelationShip.getList().add(listBean);
                                    couponRelationShip.getList().add(noCouponListBean);
                                }
                            } else {//有优惠券来回切换
                                if (list.getCouponID().equals("-1")) {//将产品换成不使用优惠券
                                    listBean.setCouponData(null);
                                    listBean.setCouponid("-1");//最后一个优惠券为“-1”，不使用优惠券
                                    ShoppingCarRelationshipResponseVo.DataBean.ListBean noCouponListBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                                    noCouponListBean.setCouponid("-1");
                                    ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> arrayList2 = new ArrayList<>();
                                    arrayList2.add(prodlistBean);
                                    noCouponListBean.setProdlist(arrayList2);
                                    couponRelationShip.getList().add(noCouponListBean);
                                } else {
                                    couponRelationShip.getList().add(listBean);
                                }
                            }

                        }
                        // An emptied source group is removed. Then totals are recomputed, the
                        // whole list is redrawn and the new grouping is sent to the server.
                        if (couponRelationShip.getList().get(position).getProdlist().size() <= 0) {//优惠券下没有产品则删除该优惠券
                            couponRelationShip.getList().remove(position);
                        }
                        settlePrice();
                        adapter.notifyDataSetChanged();
                        UpdateShoppingCouponRelationshipList();
                    }


                }
            });

            cancel_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else Toast_U.showToast(mActivity,"没有可用优惠券");


    }

    /**
     * Merges the fresh cart items into couponRelationShip and picks a coupon for each new item.
     * First, groups get their coupon data from couponData; for each valid item, a group containing
     * it gives it fresh goods data, selects and counts it, and takes it off the pending list.
     * Next, entries that received no goods data are removed, because their items are no longer in
     * the cart. Then each remaining item gets its best coupon or goes to the "-1" group. Finally,
     * empty groups are dropped, a trailing "-1" group is ensured, and any change is sent to the
     * server.
     */
    private void matchCoupon(){
        boolean updateCoupoin = false;
        // dataBean becomes the "-1" group for coupon-less items when the list does not already end
        // with one; it is appended at the end only when that is needed.
        ShoppingCarRelationshipResponseVo.DataBean.ListBean dataBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
        dataBean.setCouponid("-1");
        ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans = new ArrayList<>();
        dataBean.setProdlist(prodlistBeans);
        if(couponRelationShip!=null){
            // Status "2" items are unselected and left pending; every other item is looked for in
            // each group in turn.
            for(int i=0;i<shoppingCarData.getShopingcart_info().size();i++){
                // 状态为"2"的商品取消选中，其余商品与已有的优惠券关系重新匹配
                if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                        shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                    shoppingCarData.getShopingcart_info().get(i).setSelected(false);
                } else {
                    boolean isbreak = false;
                    // A match sets isbreak, which stops the group scan for this item; the outer
                    // index is stepped back because the item was removed from the pending list.
                    for(int j=0;j<couponRelationShip.getList().size();j++) {
                        for(int n=0;n<couponData.getList().size();n++){
                            if(couponRelationShip.getList().get(j).getCouponid()!=null&&couponRelationShip.getList().get(j).getCouponid().equals(couponData.getList().get(n).getCouponID())){
                                couponRelationShip.getList().get(j).setCouponData(couponData.getList().get(n));
                            }
                        }
                        //如果 优惠券种类已经不存在 则将优惠券 和对应插入的商品删除
                        if(couponRelationShip.getList().get(j).getCouponData()==null&&!couponRelationShip.getList().get(j).getCouponid().equals("-1")){
                            couponRelationShip.getList().remove(j);
                            j--;
                            break;
                        }else{
                            if(couponRelationShip.getList().get(j).getProdlist()!=null&&couponRelationShip.getList().get(j).getProdlist().size()>0){
                                for(int m=0;m<couponRelationShip.getList().get(j).getProdlist().size();m++){
                                    if(couponRelationShip.getList().get(j).getProdlist().get(m).getShopingcartid().equals(shoppingCarData.getShopingcart_info().get(i).getShopingcartid())){
                                        // 商品状态有效(非"2")则更新 couponRelationShip 和 couponMap 中的对应数据，否则将该商品从优惠券中移除
                                        if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                                                !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                                            // A coupon list is computed only for items without
                                            // activity info, or with a valid status and not in an
                                            // activity; otherwise null is cached. A null entry
                                            // hides the coupon row for the item when it sits in a
                                            // group without a coupon.
                                            List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist = null;
                                            if(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()==null || (shoppingCarData.getShopingcart_info().get(i).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(i).getActivityinfo().getIsInActivity()==null && shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                                                    !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2"))){
                                                myCouponlist = getMyCouponList(couponData.getList(), shoppingCarData.getShopingcart_info().get(i).getProd_type(), shoppingCarData.getShopingcart_info().get(i).getProd_countryid());
                                            }
                                            couponMap.put(shoppingCarData.getShopingcart_info().get(i).getShopingcartid(), myCouponlist);
                                            couponRelationShip.getList().get(j).getProdlist().get(m).setGodsData(shoppingCarData.getShopingcart_info().get(i));
                                            selectCount++;
                                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                                            shoppingCarData.getShopingcart_info().remove(i);
                                            i--;
                                            isbreak = true;
                                            break;
                                        } else {
                                            // An item found in a group while its status is null is
                                            // taken out of that group; it stays pending and is
                                            // placed again below.
                                            couponRelationShip.getList().get(j).getProdlist().remove(m);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (isbreak) {
                            break;
                        }
                    }
                }
            }
            // 如果优惠券相关联的商品已经不存在 则删除
            for(int i=0;i<couponRelationShip.getList().size();i++){
                if(couponRelationShip.getList().get(i).getProdlist()!=null){
                    for(int j=0;j<couponRelationShip.getList().get(i).getProdlist().size();j++) {
                        if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData() == null) {
                            couponRelationShip.getList().get(i).getProdlist().remove(j);
                            j--;
                            updateCoupoin = true;
                        }
                    }
                }
            }
        }else{
            // With no saved grouping, the loop below starts from an empty list and places every
            // item.
            couponRelationShip = new ShoppingCarRelationshipResponseVo.DataBean();
            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> listBeans = new ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean>();
            couponRelationShip.setList(listBeans);
        }
        // Places each item still pending. A non-empty coupon list marks the grouping for upload
        // and picks the best coupon: higher money first, then higher weight, then lower threshold,
        // then earlier end date. For example, two coupons worth 20 with weights 1 and 15 give the
        // second; equal weights with thresholds 100 and 200 give the one at 100.
        for(int i=0;i<shoppingCarData.getShopingcart_info().size();i++){
            ShoppingCarCouponResponseVo.DataBean.ListBean mValue = null;
            if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                    shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                // Status "2" items are unselected here too, but they are still placed in a group.
                shoppingCarData.getShopingcart_info().get(i).setSelected(false);
            }
            List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist = null;
            if(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()==null ||(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(i).getActivityinfo().getIsInActivity()==null && shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                    !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2"))){
                myCouponlist = getMyCouponList(couponData.getList(), shoppingCarData.getShopingcart_info().get(i).getProd_type(), shoppingCarData.getShopingcart_info().get(i).getProd_countryid());
            }
            couponMap.put(shoppingCarData.getShopingcart_info().get(i).getShopingcartid(), myCouponlist);
            if(myCouponlist!=null&&myCouponlist.size()>0) {
                updateCoupoin = true;
                for (int j = 0; j < myCouponlist.size(); j++) {
                    if (mValue == null) {
                        mValue = myCouponlist.get(j);
                    } else {
                        // Money strings are compared as floats.
                        if (Float.parseFloat(myCouponlist.get(j).getMoney()) > Float.parseFloat(mValue.getMoney())) {
                            mValue = myCouponlist.get(j);
                        } else if (Float.parseFloat(myCouponlist.get(j).getMoney()) == Float.parseFloat(mValue.getMoney())) {
                            //金额相同时比较权重
                            if (myCouponlist.get(j).getWeight() > mValue.getWeight()) {
                                mValue = myCouponlist.get(j);
                            } else if (myCouponlist.get(j).getWeight() == mValue.getWeight()) {
                                //权重相同时比较使用门槛，门槛越低优先级越高
                                if (myCouponlist.get(j).getLowerLimit() < mValue.getLowerLimit()) {
                                    mValue = myCouponlist.get(j);
                                } else if (myCouponlist.get(j).getLowerLimit() == mValue.getLowerLimit()) {
                                    //优惠卷的结束时间.结束时间 越 早 优先级越高
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                                    try {
                                        Date date1 = sdf.parse(myCouponlist.get(j).getEnd());
                                        Date date2 = sdf.parse(mValue.getEnd());
                                        if (date1.before(date2)) {
                                            mValue = myCouponlist.get(j);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // 判断是否被插入到包含该优惠券的数组中
                if(couponRelationShip.getList().size()>0){
                    for (int j = 0; j < couponRelationShip.getList().size(); j++) {
                        boolean isAdded = false;
                        if (couponRelationShip.getList().size() > 0 && mValue.getCouponID().equals(couponRelationShip.getList().get(j).getCouponid())) {
                            //已有该优惠券的分组，将商品插入到分组头部
                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                            bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                            bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                            bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> tempList = new ArrayList<>();
                            tempList.add(bean);
                            tempList.addAll(couponRelationShip.getList().get(j).getProdlist());
                            couponRelationShip.getList().get(j).setProdlist(tempList);
                            selectCount++;
                            shoppingCarData.getShopingcart_info().remove(i);
                            i--;
                            break;
                        }
                        // 所有分组都不含该优惠券时才新建分组
                        if (!isAdded && j == couponRelationShip.getList().size() - 1) {
                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean couponRelationShipBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                            couponRelationShipBean.setCouponid(mValue.getCouponID());
                            couponRelationShipBean.setCouponData(mValue);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                            bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                            bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                            bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                            ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans1 = new ArrayList<>();
                            prodlistBeans1.add(bean);
                            couponRelationShipBean.setProdlist(prodlistBeans1);
                            couponRelationShip.getList().add(couponRelationShipBean);
                            shoppingCarData.getShopingcart_info().remove(i);
                            selectCount++;
                            i--;
                            break;
                        }
                    }
                }else{
                    // With no groups yet, the item starts the first group with its chosen coupon.
                    shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean couponRelationShipBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                    couponRelationShipBean.setCouponid(mValue.getCouponID());
                    couponRelationShipBean.setCouponData(mValue);
                    ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans1 = new ArrayList<>();
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                    bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                    prodlistBeans1.add(bean);
                    couponRelationShipBean.setProdlist(prodlistBeans1);
                    couponRelationShip.getList().add(couponRelationShipBean);
                    shoppingCarData.getShopingcart_info().remove(i);
                    selectCount++;
                    i--;
                }
            }else{
                if(couponRelationShip.getList().size()>0&&couponRelationShip.getList().get(couponRelationShip.getList().size()-1).getCouponid().equals("-1")){
                    //状态有效的商品设为选中并计数
                    if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                            !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                        selectCount++;
                        shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                    }
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    couponRelationShip.getList().get(couponRelationShip.getList().size()-1).getProdlist().add(bean);
                }else{
                    //状态有效的商品设为选中并计数
                    if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                            !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                        shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                        selectCount++;
                    }
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    dataBean.getProdlist().add(bean);
                    shoppingCarData.getShopingcart_info().remove(i);
                    i--;
                }
            }
        }

        // Removes groups left empty, stepping the index back after each removal, and marks the
        // grouping for upload.
        for( int i=0;i<couponRelationShip.getList().size();i++){
            if(couponRelationShip.getList().get(i).getProdlist()==null||couponRelationShip.getList().get(i).getProdlist().size()==0){
                couponRelationShip.getList().remove(i);
                i--;
                updateCoupoin = true;
            }
        }
        // 如果最后一项不包含不可用优惠券 则插入
        if(couponRelationShip.getList().size() > 0) {
            if (!couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getCouponid().equals("-1")) {
                couponRelationShip.getList().add(dataBean);
            }
        } else {
            couponRelationShip.getList().add(dataBean);
        }
        // Sends the grouping only when this pass removed entries or groups or assigned coupons.
        if(updateCoupoin){
            UpdateShoppingCouponRelationshipList();
        }
        // Sets the bottom button label with the count built above.
        if(isEdit)
            tv_settle.setText("删除");
        else
            tv_settle.setText("去结算("+String.valueOf(selectCount)+")");
    }
    /**
     * Returns a new list of the coupons in myCouponlist that apply to an item of type pType in
     * country countryId, skipping null entries; an empty input gives an empty list. Callers may
     * append to the result without touching couponData.
     */
    private List<ShoppingCarCouponResponseVo.DataBean.ListBean> getMyCouponList(List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist, String pType, String countryId) {
        ShoppingCarCouponResponseVo.DataBean.ListBean myCouponData;
        List<ShoppingCarCouponResponseVo.DataBean.ListBean> newCouponList =  new ArrayList<ShoppingCarCouponResponseVo.DataBean.ListBean>();
        int size = myCouponlist.size();
        for(int i=0;i<size;i++){
            myCouponData = myCouponlist.get(i);
            if(myCouponData!=null){
                setUseCoupon(newCouponList, myCouponData, pType, countryId);
            }
        }
        return newCouponList;
    }

    /**
     * Adds myCouponData when its restrictions allow the item. Condition "0" always adds it.
     * Condition "1" needs pType in the comma list productTypes, and then, by country status: any
     * country for "0", countryId in countryCodes for "1", countryId not in it for "2". Condition
     * "2" looks pType up in productCodes, requiring presence for "1" and absence for "2". An empty
     * list never matches, so condition "1" with empty productTypes is never added. Other status
     * values add nothing.
     */
    private void setUseCoupon(List<ShoppingCarCouponResponseVo.DataBean.ListBean> newCouponList, ShoppingCarCouponResponseVo.DataBean.ListBean myCouponData, String pType, String countryId) {
        String conditionLimitStatus = myCouponData.getConditionLimitStatus();
        if("0".equals(conditionLimitStatus)){//全部满足
            newCouponList.add(myCouponData);
        }else if("1".equals(conditionLimitStatus)){//国内外限制
            String countryLimitStatus = myCouponData.getCountryLimitStatus();
            String productTypes = myCouponData.getProductTypes();
            String[] productTypesArray = null;
            if(!TextUtils.isEmpty(productTypes)){
                productTypesArray = productTypes.split(",");
            }
            String countryCodes = myCouponData.getCountryCodes();
            String[] countryCodeArray = null;
            if(!TextUtils.isEmpty(countryCodes)){
                countryCodeArray = countryCodes.split(",");
            }
            if("0".equals(countryLimitStatus)){//全部满足
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }else if("1".equals(countryLimitStatus)){//包含
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)&&countryCodeArray!=null&&arrayIsExist(countryCodeArray,countryId)){
                    newCouponList.add(myCouponData);
                }
            }else if("2".equals(countryLimitStatus)){//不包含
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)&&countryCodeArray!=null&&!arrayIsExist(countryCodeArray,countryId)){
                    newCouponList.add(myCouponData);
                }
            }
        }else if("2".equals(conditionLimitStatus)){//单品限制
            String productLimitStatus = myCouponData.getProductLimitStatus();
            String productCodes = myCouponData.getProductCodes();
            String[] productCodesArray = null;
            if(!TextUtils.isEmpty(productCodes)){
                productCodesArray = productCodes.split(",");
            }
            if("1".equals(productLimitStatus)){//包含
                if(productCodesArray!=null&&arrayIsExist(productCodesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }else if("2".equals(productLimitStatus)){//不包含
                if(productCodesArray!=null&&!arrayIsExist(productCodesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }
        }
    }

    /**
     * Case-sensitive exact match against each element; split does not trim, so in "1, 51" the
     * element " 51" does not match "51".
     */
    private boolean arrayIsExist(String[] productTypesArray, String str) {
        if(productTypesArray!=null){
            int length = productTypesArray.length;
            for(int i=0;i<length;i++){
                if(productTypesArray[i].equals(str)){
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 初始化热门产品
     */
    private void initQuartHot() {
        HomeMainHotProductView view=new HomeMainHotProductView(mcontext);
        view.setPosition("1");
        ll_quarthot.addView(view);
    }

    /**
     * Rows of the coupon picker. couponId starts as the group's current coupon, so that row shows
     * checked. selectposition stays -1 until the user taps a row; the dialog reads it to tell a
     * real choice from none.
     */
    class MoreCouponAdapter extends BaseAdapter{


        private List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues;

        String couponId;
        private int selectposition=-1;
        public int couponPosition;


        public int secondPosition;
        public void updateData(List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues){
            this.mValues=mValues;
            notifyDataSetChanged();
        }

        public int currentPosition()
        {
            return   selectposition;
        }

        public MoreCouponAdapter(List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues, int couponPosition, int secondPosition, String couponId) {
            this.mValues = mValues;
            this.couponPosition=couponPosition;
            this.secondPosition=secondPosition;
            this.couponId=couponId;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are reused through the ViewHolder tag. The check state is set from couponId on
         * every bind, so after notifyDataSetChanged the row matching couponId shows checked.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_coupon_layout, null);
                holder.cb_check= (CheckBox) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarCouponResponseVo.DataBean.ListBean coupon=mValues.get(position);

            holder.item_name.setText(coupon.getCouponName());
            holder.item_price.setText("满"+String.valueOf(coupon.getLowerLimit())+"元减"+coupon.getMoney()+"元");

            if(couponId!=null&&couponId.equals(coupon.getCouponID()))
            {
                holder.cb_check.setChecked(true);

            }else
            {
                holder.cb_check.setChecked(false);
            }

            // The "-1" pseudo-coupon has no threshold or amount, so its price line is hidden.
            if(coupon.getCouponID().equals("-1"))
            {
                holder.item_price.setVisibility(View.GONE);
            }
            else
            {
                holder.item_price.setVisibility(View.VISIBLE);
            }


            // A tap records the position and id and redraws the list, so the check marks follow
            // couponId.
            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectposition=position;
                    couponId=coupon.getCouponID();
                    notifyDataSetChanged();

                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_name;
            private TextView item_price;
            private CheckBox cb_check;

        }
    }


    /**
     * Rows of the photo picker, with the same selection scheme as the coupon picker. getPosotion
     * returns -1 until a tap, and getList gives the dialog the photo at that position.
     */
    class MoreRecommendAdapter extends BaseAdapter{


        private List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> mValues;
        public int parentPosition;

        private String selectedId;
        int selectedposition=-1;

        public int getPosotion()
        {
            return selectedposition;
        }

        public List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> getList()
        {
            return mValues;
        }

        public void updateData()
        {
            notifyDataSetChanged();
        }

        public MoreRecommendAdapter(List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> mValues, String selectedId, int parenPosition) {
            this.mValues = mValues;
            parentPosition=parenPosition;
            this.selectedId=selectedId;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_insurance_layout, null);
                holder.cb_check= (ImageView) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean skuinfo=mValues.get(position);


            // A tap replaces the initial selected id, so after notify the check mark follows the
            // tap.
            if(selectedId!=null&&selectedId.equals(skuinfo.getId()))
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_checked);

            }else
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_unchecked_);
            }

            holder.item_name.setText(skuinfo.getTitle());
            holder.item_price.setText(skuinfo.getPrice());


            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedposition=position;
                    selectedId=skuinfo.getId();
                    notifyDataSetChanged();
                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_address;
            private TextView item_name;
            private TextView item_price;
            private ImageView cb_check;

        }
    }


    /**
     * Rows of the insurance picker. selectedId starts as the preselected insurance, and
     * getPosition stays -1 until a row is tapped.
     */
    class MoreInsuranceAdapter extends BaseAdapter{



        private List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues;



        public int getPosition()
        {
            return selectPosition;
        }



        public List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> getList()
        {
            return mValues;
        }
        public void updateData(List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues){
            this.mValues=mValues;
            notifyDataSetChanged();
        }

        private String selectedId;
        public MoreInsuranceAdapter(List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues,String selectedId, int parenPosition) {
            this.mValues = mValues;
            parentPosition=parenPosition;
            this.selectedId=selectedId;
        }

        public int parentPosition;
        public int selectPosition=-1;
        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_insurance_layout, null);
                holder.cb_check= (ImageView) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarREcommendBean.InsInfoBean.InsurancesBean skuinfo=mValues.get(position);


            if(selectedId!=null&&selectedId.equals(skuinfo.getIns_id()))
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_checked);

            }else
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_unchecked_);
            }

            holder.item_name.setText(skuinfo.getIns_name());
            holder.item_price.setText("￥"+skuinfo.getIns_price());


            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectPosition=position;
                    selectedId=skuinfo.getIns_id();
                    notifyDataSetChanged();
                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_address;
            private TextView item_name;
            private TextView item_price;
            private ImageView cb_check;

        }
    }


    /**
     * Rows for the sku entries of one non-visa item, each with add and minus buttons.
     * couponPosition and parentPosition locate the item in couponRelationShip, where the click
     * handlers write the changed counts.
     */
    class PackageAdapter extends BaseAdapter{



        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues;

        private int couponPosition;

        /**
         * The item itself, read only to choose labels by type, class and partition.
         */
        private ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct;
        private int parentPosition;




        public PackageAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues, int couponPosition, int parentPosition, ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct) {
            this.mValues = mValues;
            this.couponPosition = couponPosition;
            this.parentPosition = parentPosition;
            this.mainProduct = mainProduct;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_package_layout, null);
                holder.iv_package_add= (ImageView) convertView.findViewById(R.id.iv_package_add);
                holder.iv_package_reduce= (ImageView) convertView.findViewById(R.id.iv_package_reduce);
                holder.tv_package_type= (TextView) convertView.findViewById(R.id.tv_package_type);
                holder.tv_leave_time= (TextView) convertView.findViewById(R.id.tv_leave_time);
                holder.tv_package_price= (TextView) convertView.findViewById(R.id.tv_package_price);
                holder.tv_package_number= (TextView) convertView.findViewById(R.id.tv_package_number);
                holder.tv_leave_title= (TextView) convertView.findViewById(R.id.tv_leave_title);
                holder.tv_return_title= (TextView) convertView.findViewById(R.id.tv_return_title);
                holder.tv_return_time= (TextView) convertView.findViewById(R.id.tv_return_time);
                holder.ll_return_time = (LinearLayout) convertView.findViewById(R.id.ll_return_time);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX skuinfo=mValues.get(position);

            holder.tv_leave_time.setText(formformateDate(skuinfo.getUsedate()));
            holder.tv_package_type.setText(skuinfo.getSkuname());
            holder.tv_package_number.setText(skuinfo.getCustcount());

            // Labels depend on the product. Type "51", class "27", partition "3" shows a per-unit
            // price times days, with a usage-date label. Partition "9" shows a per-day price, a
            // pickup label and the return-date row. Other products show a per-unit price and a
            // travel-date label.
            if(mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("3")){
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份*"+skuinfo.getUseday()+"天");
            } else if (mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("9")){
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份/天");
            } else{
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份");
            }


            if(mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("9"))
            {
                holder.ll_return_time.setVisibility(View.VISIBLE);
                holder.tv_leave_title.setText("取件日期：");
                holder.tv_return_time.setText(formformateDate(skuinfo.getReturndate()));
            }
            else
            {
                holder.ll_return_time.setVisibility(View.GONE);
                if(mainProduct.getProd_type().equalsIgnoreCase("51")
                        &&mainProduct.getProd_classid().equalsIgnoreCase("27")
                        &&mainProduct.getProd_partitionid().equalsIgnoreCase("3")){
                    holder.tv_leave_title.setText("使用日期：");
                } else{
                    holder.tv_leave_title.setText("出行日期：");
                }
            }





            final ViewHolder holder1=holder;
            holder.iv_package_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    // Adds one to the customer count in couponRelationShip, recomputes prices,
                    // re-enables minus, and replaces any pending delayed update with a new one.
                    // Redrawing the group row rebinds this list.
                    couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).setCustcount(addOne(skuinfo.getCustcount()));

                    settlePrice();
                    holder1.iv_package_reduce.setEnabled(true);
                    holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);


                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1,1000);
                    adapter.notifyItemChanged(couponPosition,5000);
                }
            });


            holder.iv_package_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Subtracts one; the minus button is disabled once the new count is 1 or less,
                    // so the count cannot be driven below 0 from here. Binding enables minus again
                    // for any count of at least 1.
                    couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).setCustcount(reduceOne(skuinfo.getCustcount()));

                    settlePrice();

                    if(Integer.parseInt(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).getCustcount())<=1)
                    {
                        holder1.iv_package_reduce.setEnabled(false);
                        holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                    }
                    else
                    {
                        holder1.iv_package_reduce.setEnabled(true);
                        holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                    }

                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1,1000);
                    adapter.notifyItemChanged(couponPosition,5000);

                }
            });



            // Bind-time state: minus is disabled only for a count below 1, and add has no upper
            // limit.
            if(Integer.parseInt(skuinfo.getCustcount())<1)
            {
                holder.iv_package_reduce.setEnabled(false);
                holder.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
            }
            else
            {
                holder.iv_package_reduce.setEnabled(true);
                holder.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
            }



            return convertView;
        }


        private class ViewHolder{
            private TextView tv_package_type,tv_leave_time,tv_package_price, tv_package_number,tv_leave_title,tv_return_title,tv_return_time;
            private ImageView iv_package_add,iv_package_reduce;
            private LinearLayout ll_return_time;
        }
    }


    /**
     * Rows for the visa types of one visa item, each with a counter. islimitcount "1" locks both
     * buttons, matching settlePrice, which prices such a line once whatever its count.
     * couponPosition and parentposition locate the item in couponRelationShip.
     */
    private class VisaNumberAdapter extends BaseAdapter {

        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> mSkuInfoList;
        int parentposition;
        int couponPosition;

        public VisaNumberAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuInfoList, int couponPosition, int parentposition) {
            this.mSkuInfoList = skuInfoList;
            this.parentposition = parentposition;
            this.couponPosition = couponPosition;
        }

        @Override
        public int getCount() {
            return mSkuInfoList.size();
        }

        @Override
        public ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean getItem(int position) {
            return mSkuInfoList.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_sku_layout, arg2, false);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.personTxt);
                viewHolder.number_edit_text = (TextView) convertView.findViewById(R.id.number_edit_text);
                viewHolder.lessImage = (ImageView) convertView.findViewById(R.id.lessImage);
                viewHolder.addImage = (ImageView) convertView.findViewById(R.id.addImage);
                viewHolder.packageDetail = (TextView) convertView.findViewById(R.id.packageDetail);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final TextView number_edit_txtFinal = viewHolder.number_edit_text;
            final ImageView lessImageFinal = viewHolder.lessImage;
            final ImageView addImageFinal = viewHolder.addImage;
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean skuInfo = getItem(position);
            if (skuInfo != null) {
                viewHolder.packageDetail.setText(skuInfo.getPackagetypename());
                // The price shown is limitprice when a limited-time price was applied, else the
                // app price.
                if(!TextUtils.isEmpty(skuInfo.getLimitprice())){
                    viewHolder.priceText.setText("  \uffe5"+(!TextUtils.isEmpty(skuInfo.getLimitprice())?String_U.cutLitle(skuInfo.getLimitprice()):"")+getString(R.string.newfillvisaorderactivity_per_people));
                }
                else{
                    viewHolder.priceText.setText("  \uffe5"+(!TextUtils.isEmpty(skuInfo.getPackagetypeprice_app())?String_U.cutLitle(skuInfo.getPackagetypeprice_app()):"")+getString(R.string.newfillvisaorderactivity_per_people));
                }

                String isLimitCount = skuInfo.getIslimitcount();
                if (String_U.equal(isLimitCount, "1")) {
                    viewHolder.number_edit_text.setText(skuInfo.getCount());
                    viewHolder.lessImage.setEnabled(false);
                    viewHolder.lessImage.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                    viewHolder.addImage.setEnabled(false);
                    viewHolder.addImage.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                } else {
                    viewHolder.number_edit_text.setText(skuInfo.getCount());
                    viewHolder.lessImage.setEnabled(true);
                    viewHolder.lessImage.setImageResource(R.drawable.icon_shoppingcar_reduce);
                }
                viewHolder.lessImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Reads the count from the text shown rather than from the model.
                        // Unparsable text counts as 0, and at 0 nothing changes.
                        String numberStr = number_edit_txtFinal.getText().toString();
                        int numberInt = 0;
                        try {
                            numberInt = Integer.parseInt(numberStr);
                        } catch (Exception e) {
                        }

                        if (numberInt <= 0) {
                            lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                        } else {
                            --numberInt;
                            number_edit_txtFinal.setText("" + numberInt);

                            // Minus is disabled once the count reaches 0.
                            if (numberInt == 0) {
                                lessImageFinal.setEnabled(false);
                                lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                            } else {
                                lessImageFinal.setEnabled(true);
                                lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce);
                            }

                            // Insurance and photo counts follow the unit total. visaCount still
                            // holds the total from the last settlePrice, before this change, so
                            // minus one gives the new total: with visaCount 3 both become 2, and
                            // settlePrice then stores visaCount 2.
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisatypeinfo().get(position).setCount("" + numberInt);
                            if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                    && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info() != null) {
                                couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount() - 1));
                            }
                            if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                    && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo() != null) {
                                couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount()-1));
                            }
                            // settlePrice runs after the counts are set, so the add-on prices use
                            // the new counts.
                            settlePrice();
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(1,1000);
                            adapter.notifyItemChanged(couponPosition, 5000);
                            // islimitnum caps the count: with "5", reaching 5 disables add.
                            if (!TextUtils.isEmpty(skuInfo.getIslimitnum()) && numberInt >= Integer.parseInt(skuInfo.getIslimitnum())) {
                                addImageFinal.setEnabled(false);
                                addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                            } else {
                                addImageFinal.setEnabled(true);
                                addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);
                            }
                        }
                    }
                });
                viewHolder.addImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same as minus in the other direction: the count, the model, and the
                        // insurance and photo counts move up by one before settlePrice; then the
                        // cap in islimitnum decides the add button.
                        String numberStr = number_edit_txtFinal.getText().toString();
                        int numberInt = 0;
                        try {
                            numberInt = Integer.parseInt(numberStr);
                        } catch (Exception e) {
                        }

                        ++numberInt;
                        number_edit_txtFinal.setText("" + numberInt);
                        lessImageFinal.setEnabled(true);
                        lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce);
                        addImageFinal.setEnabled(true);
                        addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);

                        couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisatypeinfo().get(position).setCount("" + numberInt);
                        if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info() != null) {
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount() + 1));
                        }
                        if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo() != null) {
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount()+1));
                        }
                        settlePrice();
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1,1000);
                        adapter.notifyItemChanged(couponPosition, 5000);
                        if (!TextUtils.isEmpty(skuInfo.getIslimitnum()) && numberInt >= Integer.parseInt(skuInfo.getIslimitnum())) {
                            addImageFinal.setEnabled(false);
                            addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                        } else {
                            addImageFinal.setEnabled(true);
                            addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);
                        }
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView priceText;
            private TextView number_edit_text;
            private ImageView lessImage;
            private ImageView addImage;
            private TextView packageDetail;

        }
    }

    /**
     * Holds the views of one item row. ShoppingCarAdapter shows or hides the visa, package,
     * recommendation, address and coupon blocks for each item.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final TextView tickets_dec_txt;
        boolean isShowAddress = true;
        private final RelativeLayout rl_goods;
        private final TextView tv_recommend_title;
        private final LinearLayout ll_insurance_recommend;
        private final RelativeLayout rl_photo_recommend;
        private final TextView tv_photo_title;
        private final TextView tv_photo_tips;
        private final TextView tv_photo_title_price;
        private final TextView tv_photo_price;
        private final TextView tv_photo_number;
        private final ImageView iv_photo_reduce;
        private final ImageView iv_photo_add;
        private final TextView tv_more;
        private final CheckBox cb_select, cb_select_photo, cb_select_insurance;
        private final ImageView iv_title_image;
        private final RelativeLayout rl_coupon;
        private final TextView tv_lable;
        private final TextView tv_coupon_title;
        private final TextView tv_coupon_change;
        private final LinearLayout ll_lose_efficacy;
        private final LinearLayout ll_visa_recommend, ll_wifi_address;
        private final TextView tv_goods_title;
        private final TextView tv_package_type;
        private final TextView tv_leave_time;
        private final CompanyListView fill_visa_listview, lv_package;
        private final ImageView iv_show_address;
        private final TextView tv_insurance_title;
        private final TextView tv_insurance_tips;
        private final TextView tv_insurance_name;
        private final TextView tv_insurance_number;
        private final TextView tv_more_insurance;
        private final TextView tv_show_address;
        private final TextView tv_wifi_get_address;
        private final TextView tv_wifi_return_address;
        private final LinearLayout ll_package_visa;
        private final LinearLayout ll_address;
        private final TextView tv_insurance_price;
        private final RelativeLayout rl_express;

        public ProductItemHolder(View itemView) {
            super(itemView);
            rl_goods = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
            tv_recommend_title = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            ll_insurance_recommend = (LinearLayout) itemView.findViewById(R.id.ll_insurance_recommend);
            rl_photo_recommend = (RelativeLayout) itemView.findViewById(R.id.rl_photo_recommend);
            tv_photo_title = (TextView) itemView.findViewById(R.id.tv_photo_title);
            tv_photo_tips = (TextView) itemView.findViewById(R.id.tv_photo_tips);
            tv_photo_title_price = (TextView) itemView.findViewById(R.id.tv_photo_title_price);
            tv_photo_price = (TextView) itemView.findViewById(R.id.tv_photo_price);
            tv_photo_number = (TextView) itemView.findViewById(R.id.tv_photo_number);
            iv_photo_reduce = (ImageView) itemView.findViewById(R.id.iv_photo_reduce);
            iv_photo_add = (ImageView) itemView.findViewById(R.id.iv_photo_add);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            cb_select_photo = (CheckBox) itemView.findViewById(R.id.cb_select_photo);
            cb_select_insurance = (CheckBox) itemView.findViewById(R.id.cb_select_insurance);
            iv_title_image = (ImageView) itemView.findViewById(R.id.iv_title_image);
            rl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
            tv_coupon_title = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            tv_coupon_change = (TextView) itemView.findViewById(R.id.tv_coupon_change);
            ll_lose_efficacy = (LinearLayout) itemView.findViewById(R.id.ll_lose_efficacy);
            ll_visa_recommend = (LinearLayout) itemView.findViewById(R.id.ll_visa_recommend);
            ll_wifi_address = (LinearLayout) itemView.findViewById(R.id.ll_wifi_address);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_package_type = (TextView) itemView.findViewById(R.id.tv_package_type);
            tv_leave_time = (TextView) itemView.findViewById(R.id.tv_leave_time);
            fill_visa_listview = (CompanyListView) itemView.findViewById(R.id.fill_visa_listview);
            lv_package = (CompanyListView) itemView.findViewById(R.id.lv_package);
            iv_show_address = (ImageView) itemView.findViewById(R.id.iv_show_address);
            tv_insurance_title = (TextView) itemView.findViewById(R.id.tv_insurance_title);
            tv_insurance_tips = (TextView) itemView.findViewById(R.id.tv_insurance_tips);
            tv_insurance_name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_number = (TextView) itemView.findViewById(R.id.tv_insurance_number);
            tv_more_insurance = (TextView) itemView.findViewById(R.id.tv_more_insurance);
            tv_show_address = (TextView) itemView.findViewById(R.id.tv_show_address);
            tv_wifi_get_address = (TextView) itemView.findViewById(R.id.tv_wifi_get_address);
            tv_wifi_return_address = (TextView) itemView.findViewById(R.id.tv_wifi_return_address);
            ll_package_visa = (LinearLayout) itemView.findViewById(R.id.ll_package_visa);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_insurance_price = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            rl_express = (RelativeLayout) itemView.findViewById(R.id.rl_express);
            tickets_dec_txt = (TextView) itemView.findViewById(R.id.tickets_dec_txt);
        }
    }

    /**
     * mValues holds the products of one coupon group from couponRelationShip.
     *
     * 购物车adapter
     *
     * 商品列表
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {
        /**
         * parenposition is this group's index in couponRelationShip's list, and the handlers reach
         * the model through it and the item index. Both stay valid only until the list changes,
         * and the handlers redraw after each edit.
         */
        VisaNumberAdapter visaNumberAdapter;
        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues;
        ShoppingCarCouponResponseVo.DataBean.ListBean coupon;
        int parenposition;

        public ShoppingCarAdapter(int position,
                                  List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues,
                                  ShoppingCarCouponResponseVo.DataBean.ListBean coupon) {
            this.mValues = mValues;
            this.coupon = coupon;
            this.parenposition = position;
        }

        public void changeItem(int position, List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues) {
            this.mValues = mValues;
            notifyItemChanged(position, 10000);
        }

        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingcar_goods_main_layout, null);
            return new ProductItemHolder(v);
        }

        /**
         * Binds one item: image, title and detail link; the coupon row; the selection checkbox;
         * then either the visa block with its recommendations or the package block; and finally
         * the invalid overlay and the coupon-change link.
         */
        @Override
        public void onBindViewHolder(final ProductItemHolder holder, final int position) {
            holder.cb_select_insurance.setChecked(bao);
            holder.cb_select_insurance.setChecked(shop);
            final ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = mValues.get(position);
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = prodlistBean.getGodsData();
            mDataTransfer.requestImage(holder.iv_title_image, shopingcartInfoBean.getProd_image(), R.color.white, ImageView.ScaleType.CENTER_CROP);
            holder.tv_goods_title.setText(shopingcartInfoBean.getProd_name());
            holder.rl_express.setVisibility(View.GONE);
            holder.rl_goods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Picks the detail screen by product. Type "1" opens the visa detail with
                    // pack_id, and type "51" with class "29" opens the ticket detail. Anything
                    // else opens the commodity detail with its type and id.
                    if (shopingcartInfoBean.getProd_type().equals("1")) {
                        intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
                        intent.putExtra("pack_id", shopingcartInfoBean.getProd_id());
                    } else if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid() != null && shopingcartInfoBean.getProd_classid().equals("29")) {
                        intent = TicketWebDetailActivity.createIntent(getActivity(), "", shopingcartInfoBean.getProd_id());
                    } else {
                        intent.setClass(getActivity(), SingleCommodityDetailsActivity.class);
                        intent.putExtra("traveler_status", shopingcartInfoBean.getProd_type());
                        intent.putExtra("item_id", shopingcartInfoBean.getProd_id());
                    }
                    startActivity(intent);
                }
            });

            // In a group without coupon data, the row offers the picker, labelled as not using a
            // coupon, only when couponMap holds a non-empty list for the item. In a coupon group,
            // the row shows the coupon name and label.
            if (coupon == null) {
                if (couponMap.get(shopingcartInfoBean.getShopingcartid()) != null && couponMap.get(shopingcartInfoBean.getShopingcartid()).size() != 0) {
                    holder.tv_coupon_title.setText("不使用优惠券");
                    holder.tv_lable.setVisibility(View.GONE);
                    holder.rl_coupon.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_coupon.setVisibility(View.GONE);
                }

            } else {
                holder.tv_coupon_title.setText(coupon.getCouponName());
                holder.tv_lable.setVisibility(View.VISIBLE);
                holder.rl_coupon.setVisibility(View.VISIBLE);
            }

            // Outside edit mode, status "2" items cannot be selected; edit mode enables them so
            // they can be picked for deletion.
            if (isEdit) {
                holder.cb_select.setEnabled(true);

            } else {
                if (shopingcartInfoBean.getStatus() != null) {
                    if (shopingcartInfoBean.getStatus().equals("2")) {
                        holder.cb_select.setEnabled(false);
                    } else {
                        holder.cb_select.setEnabled(true);
                    }
                } else {
                    holder.cb_select.setEnabled(true);
                }
            }

            if (shopingcartInfoBean.isSelected()) {
                holder.cb_select.setChecked(true);
            } else {
                holder.cb_select.setChecked(false);
            }
            // Unchecking lowers the count and clears selectedAll and its icon; checking raises the
            // count but leaves selectedAll false. The choice is written to the model, the checkout
            // label is updated outside edit mode, the group row is redrawn and the totals are
            // recomputed.
            holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (!isChecked) {
                        selectCount--;
                        selectedAll = false;
                        iv_select_all.setImageResource(R.drawable.cb_normal_unselected);
                    } else {
                        selectCount++;
                    }

                    // The model is reached through couponRelationShip by group and item index
                    // rather than through the bound bean.
                    if (couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData() != null) {
                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().setSelected(isChecked);
                    }
                    if (!isEdit) {
                        tv_settle.setText("去结算(" + String.valueOf(selectCount) + ")");
                    }
                    adapter.notifyItemChanged(parenposition,10000);
                    settlePrice();

                }
            });


            // The recommendation block is hidden by default and shown below only for visa items
            // with insurance or photo options.
            holder.ll_visa_recommend.setVisibility(View.GONE);

            //门票提示
            if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid() != null && shopingcartInfoBean.getProd_classid().equals("29")) {
                holder.tickets_dec_txt.setVisibility(View.VISIBLE);
            }else {
                holder.tickets_dec_txt.setVisibility(View.GONE);
            }


            //签证
            if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("1")) {
                holder.ll_package_visa.setVisibility(View.VISIBLE);
                holder.lv_package.setVisibility(View.GONE);
                holder.fill_visa_listview.setVisibility(View.VISIBLE);
                //套餐方式
                holder.tv_package_type.setText(shopingcartInfoBean.getVisatypeinfo().get(0).getPackagename());

                //出行时间
                holder.tv_leave_time.setText(formformateDate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate()));

                visaNumberAdapter = new VisaNumberAdapter(shopingcartInfoBean.getVisatypeinfo(), parenposition, position);
                holder.fill_visa_listview.setAdapter(visaNumberAdapter);
                if (shopingcartInfoBean.getRecommendations() != null) {
                    final ShoppingCarREcommendBean recommendations = shopingcartInfoBean.getRecommendations();

                    // Insurance options are present, so the add-on checkboxes follow the same
                    // enable rule as the item checkbox.
                    if (recommendations.getIns_info() != null && recommendations.getIns_info().getInsurances() != null && recommendations.getIns_info().getInsurances().size() > 0) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);//含有推荐
                        holder.ll_insurance_recommend.setVisibility(View.VISIBLE);//保险推荐
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        if (isEdit) {
                            holder.cb_select_photo.setEnabled(true);
                            holder.cb_select_insurance.setEnabled(true);
                        } else {
                            if (shopingcartInfoBean.getStatus() != null) {
                                if (shopingcartInfoBean.getStatus().equals("2")) {
                                    holder.cb_select_photo.setEnabled(false);
                                    holder.cb_select_insurance.setEnabled(false);
                                } else {
                                    holder.cb_select_photo.setEnabled(true);
                                    holder.cb_select_insurance.setEnabled(true);
                                }
                            } else {
                                holder.cb_select_photo.setEnabled(true);
                                holder.cb_select_insurance.setEnabled(true);
                            }
                        }

                        // A selected insurance is shown by copying its id into current_id and
                        // finding the matching entry for name, price and count. Its checkbox
                        // starts checked. Checking again restores the earlier position or defaults
                        // to the first insurance; unchecking clears the selected id, while
                        // current_id keeps the name shown. Either way, prices are recomputed, a
                        // delayed update is scheduled and the group is redrawn.
                        if (recommendations.getIns_info().getSelected_ins_id() != null) { //api返回已经选中id
                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id());

                            for (int i = 0; i < recommendations.getIns_info().getInsurances().size(); i++) {
                                if (recommendations.getIns_info().getCurrent_id() != null && recommendations.getIns_info().getCurrent_id().equals(recommendations.getIns_info().getInsurances().get(i).getIns_id())) {
                                    holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(i).getIns_name());
                                    holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(i).getIns_price() + "/份");
                                    holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());
                                    // When the insurance count is null, it falls back to the
                                    // visa count and is stored in the model.
                                    if (recommendations.getIns_info().getSelected_ins_count() == null) {
                                        holder.tv_insurance_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                    }

                                    holder.tv_more_insurance.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showMoreDialog("保险选择", parenposition, position);
                                        }
                                    });
                                    holder.cb_select_insurance.setChecked(true);
                                    holder.cb_select_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                if (recommendations.getIns_info().getSelectPosition() == -1) {//尚未选过，取第一项
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(0);
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());


                                                } else {
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(recommendations.getIns_info().getSelectPosition()).getIns_id());

                                                }
                                            } else {
                                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(null);

                                            }
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,10000);
                                        }
                                    });

                                }
                            }

                        } else {//未选中
                            // No insurance selected: the entry for current_id is shown if one was
                            // chosen before, else the first one, and the checkbox starts
                            // unchecked.
                            if (recommendations.getIns_info().getCurrent_id() != null) {
                                for (int i = 0; i < recommendations.getIns_info().getInsurances().size(); i++) {
                                    if (recommendations.getIns_info().getCurrent_id().equals(recommendations.getIns_info().getInsurances().get(i).getIns_id())) {
                                        holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(i).getIns_name());
                                        holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(i).getIns_price() + "/份");
                                        holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());

                                    }
                                }
                            } else {

                                holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(0).getIns_name());
                                holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(0).getIns_price() + "/份");
                                holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());

                            }
                            // An insurance count that is still null is shown and stored as the
                            // item's unit count.
                            if (recommendations.getIns_info().getSelected_ins_count() == null) {
                                holder.tv_insurance_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                            } else {
                                holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());
                            }

                            holder.tv_more_insurance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMoreDialog("保险选择", parenposition, position);
                                }
                            });

                            holder.cb_select_insurance.setChecked(false);
                            holder.cb_select_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (recommendations.getIns_info().getSelectPosition() == -1) {//尚未选过，取第一项
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(0);

                                        } else {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(recommendations.getIns_info().getSelectPosition()).getIns_id());

                                        }
                                    } else {
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(null);

                                    }
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,10000);
                                }
                            });
                        }

                    } else {
                        holder.ll_insurance_recommend.setVisibility(View.GONE);
                    }

                    // Photo options are present. With a selected photo, its entry fills the row,
                    // and a null count defaults to visaCount and is stored. Minus is disabled at 0
                    // and plus when the count equals visaCount, so with visaCount 2 a count of 2
                    // disables plus.
                    if (recommendations.getPhotoinfo() != null && recommendations.getPhotoinfo().getPhotolist() != null && recommendations.getPhotoinfo().getPhotolist().size() > 0) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);//含有推荐
                        holder.rl_photo_recommend.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        if (recommendations.getPhotoinfo().getSelected_photo_id() != null) {
                            for (int i = 0; i < recommendations.getPhotoinfo().getPhotolist().size(); i++) {
                                if (recommendations.getPhotoinfo().getSelected_photo_id().equals(recommendations.getPhotoinfo().getPhotolist().get(i).getId())) {
                                    holder.tv_photo_title.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle());
                                    if (recommendations.getPhotoinfo().getSelected_photo_count() == null) {
                                        holder.tv_photo_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                    } else {
                                        holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count());
                                    }

                                    holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getPrice() + "/份");
                                    holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getSimpledesc());
                                    if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == 0) {
                                        holder.iv_photo_reduce.setEnabled(false);
                                        holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                                    } else {
                                        holder.iv_photo_reduce.setEnabled(true);
                                        holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                                    }

                                    if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == shopingcartInfoBean.getVisaCount()) {
                                        holder.iv_photo_add.setEnabled(false);
                                        holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                                    } else {
                                        holder.iv_photo_add.setEnabled(true);
                                        holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add);
                                    }

                                    // Plus and minus read the shown count, write it plus or minus
                                    // one to the model, recompute, schedule the delayed update and
                                    // redraw the group, which applies the limits above again.
                                    holder.iv_photo_add.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(addOne(holder.tv_photo_number.getText().toString()));
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,5000);

                                        }
                                    });

                                    holder.iv_photo_reduce.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(reduceOne(holder.tv_photo_number.getText().toString()));
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,5000);
                                        }
                                    });
                                    // The more link, which opens the photo picker, appears only
                                    // when there is more than one photo.
                                    if (recommendations.getPhotoinfo().getPhotolist().size() > 1) {
                                        holder.tv_more.setVisibility(View.VISIBLE);
                                        holder.tv_more.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showMoreRecommendDialog("更多推荐商品", parenposition, position);
                                            }
                                        });
                                    } else {
                                        holder.tv_more.setVisibility(View.GONE);
                                    }
                                    holder.cb_select_photo.setChecked(true);
                                    holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle_boss());
                                    // The photo checkbox mirrors the insurance one but schedules
                                    // no delayed update; the choice is sent with the next update
                                    // built from the model.
                                    holder.cb_select_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                if (recommendations.getPhotoinfo().getSelectPosition() == -1) {//尚未选过，取第一项
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(0).getId());
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelectPosition(0);

                                                } else {
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(recommendations.getPhotoinfo().getSelectPosition()).getId());

                                                }
                                            } else {
                                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(null);
                                            }
                                            settlePrice();
                                            adapter.notifyItemChanged(parenposition,10000);
                                        }
                                    });

                                }
                            }
                        } else {
                            // No photo selected: the first photo is shown with the same count
                            // default and limits, and the checkbox starts unchecked.
                            holder.tv_photo_title.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getTitle());
                            if (recommendations.getPhotoinfo().getSelected_photo_count() == null) {
                                holder.tv_photo_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                            } else {
                                holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count());
                            }
                            holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getPrice() + "/份");
                            holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getSimpledesc());
                            if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == 0) {
                                holder.iv_photo_reduce.setEnabled(false);
                                holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                            } else {
                                holder.iv_photo_reduce.setEnabled(true);
                                holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                            }

                            if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == shopingcartInfoBean.getVisaCount()) {
                                holder.iv_photo_add.setEnabled(false);
                                holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                            } else {
                                holder.iv_photo_add.setEnabled(true);
                                holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add);
                            }
                            holder.iv_photo_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(addOne(holder.tv_photo_number.getText().toString()));
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,5000);
                                }
                            });

                            holder.iv_photo_reduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(reduceOne(holder.tv_photo_number.getText().toString()));
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,5000);
                                }
                            });

                            if (recommendations.getPhotoinfo().getPhotolist().size() > 1) {
                                holder.tv_more.setVisibility(View.VISIBLE);
                                holder.tv_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showMoreRecommendDialog("更多推荐商品", parenposition, position);

                                    }
                                });
                            } else {
                                holder.tv_more.setVisibility(View.GONE);
                            }

                            holder.cb_select_photo.setChecked(false);

                            holder.cb_select_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (recommendations.getPhotoinfo().getSelectPosition() == -1) {//尚未选过，取第一项
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(0).getId());
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelectPosition(0);
                                        } else {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(recommendations.getPhotoinfo().getSelectPosition()).getId());
                                        }
                                    } else {
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(null);
                                    }
                                    settlePrice();
                                    adapter.notifyItemChanged(parenposition,10000);
                                }
                            });

                            holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getTitle_boss());
                        }

                    } else {
                        holder.rl_photo_recommend.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_visa_recommend.setVisibility(View.GONE);
                }
                holder.ll_wifi_address.setVisibility(View.GONE);
            } else {
                holder.ll_package_visa.setVisibility(View.GONE);
                holder.lv_package.setVisibility(View.VISIBLE);
                holder.fill_visa_listview.setVisibility(View.GONE);
                holder.ll_visa_recommend.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(shopingcartInfoBean.getSkuinfo(), parenposition, position, shopingcartInfoBean);
                holder.lv_package.setAdapter(packageAdapter);

                //取还地址
                if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("51") && shopingcartInfoBean.getProd_classid().equalsIgnoreCase("27") && shopingcartInfoBean.getProd_partitionid().equalsIgnoreCase("9")) {
                    holder.ll_wifi_address.setVisibility(View.VISIBLE);
                    holder.tv_wifi_get_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    holder.tv_wifi_return_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address());
                    if (mValues.get(position).getGodsData().isShowAddress) {
                        holder.tv_show_address.setText("收起");
                        holder.ll_address.setVisibility(View.VISIBLE);
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_up);
                    } else {
                        holder.ll_address.setVisibility(View.GONE);
                        holder.tv_show_address.setText("展开");
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_down);
                    }
                    holder.tv_show_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mValues.get(position).getGodsData().isShowAddress = !mValues.get(position).getGodsData().isShowAddress;
                            notifyItemChanged(position,10000);
                        }
                    });
                } else {
                    holder.ll_wifi_address.setVisibility(View.GONE);
                }

            }

            //失效
            if ("2".equalsIgnoreCase(shopingcartInfoBean.getStatus())) {
                // Status "2" shows the ll_lose_efficacy overlay. A null status hides it. The same
                // status disables selection outside edit
                // mode.
                holder.ll_lose_efficacy.setVisibility(View.VISIBLE);
            } else {
                holder.ll_lose_efficacy.setVisibility(View.GONE);
            }

            //更改优惠券

            holder.tv_coupon_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreCouponDialog("优惠券", parenposition, position, coupon == null ? null : coupon.getCouponID());
                }
            });

        }


        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    /**
     * Views of one group row: the coupon header and the nested list of the group's items.
     */
    class ProductItemWithCouponHolder extends RecyclerView.ViewHolder {

        private final TextView tv_lable;
        private final TextView tv_coupon_title;
        private final TextView tv_coupon_discription;
        private final RecyclerView goods_recycleview;
        private final RelativeLayout rl_coupon;

        public ProductItemWithCouponHolder(View itemView) {
            super(itemView);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
            tv_coupon_title = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            tv_coupon_discription = (TextView) itemView.findViewById(R.id.tv_coupon_discription);
            goods_recycleview = (RecyclerView) itemView.findViewById(R.id.goods_recycleview);
            rl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
        }
    }

    /**
     * Outer list over couponRelationShip's groups. Each bind creates a new items adapter for the
     * group, stores it in shoppingCarAdapter, then fills the coupon header.
     */
    class ShoppingCarWithCouponAdapter extends RecyclerView.Adapter<ProductItemWithCouponHolder> {

        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues;

        public ShoppingCarWithCouponAdapter(List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues) {
            this.mValues = mValues;
        }

        /**
         * 更新项
         *
         * @param position
         */
        public void changeItem(int position, List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues) {
            this.mValues = mValues;
            notifyItemChanged(position, 10000);
        }

        @Override
        public ProductItemWithCouponHolder onCreateViewHolder(final ViewGroup parent, final int
                viewType) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingcar_goods_layout, null);
            return new ProductItemWithCouponHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProductItemWithCouponHolder holder, final int position) {


            ShoppingCarRelationshipResponseVo.DataBean.ListBean shopingcartInfoBean = mValues.get(position);
            shoppingCarAdapter = new ShoppingCarAdapter(position, shopingcartInfoBean.getProdlist(), shopingcartInfoBean.getCouponData());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            holder.goods_recycleview.setLayoutManager(linearLayoutManager);
            holder.goods_recycleview.setAdapter(shoppingCarAdapter);
            // Groups with an empty or "-1" coupon id hide the header. Otherwise, a selected
            // main-product total at or above the lower limit shows the amount taken off, and a
            // lower total shows the shortfall and the amount; a limit of 500 with a total of 420
            // shows 80 still needed.
            if(TextUtils.isEmpty(shopingcartInfoBean.getCouponid())||shopingcartInfoBean.getCouponid().equals("-1")){
                holder.rl_coupon.setVisibility(View.GONE);
            }else{
                holder.tv_coupon_title.setText(shopingcartInfoBean.getCouponData().getCouponName() + "," );
                holder.rl_coupon.setVisibility(View.VISIBLE);
                if(shopingcartInfoBean.getGroupPrice()>shopingcartInfoBean.getCouponData().getLowerLimit()){
                    holder.tv_coupon_discription.setText("已减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }else if (shopingcartInfoBean.getCouponData().getLowerLimit()-shopingcartInfoBean.getGroupPrice()==0){
                    holder.tv_coupon_discription.setText("已减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }else{
                    holder.tv_coupon_discription.setText("还差"+String.valueOf(shopingcartInfoBean.getCouponData().getLowerLimit()-shopingcartInfoBean.getGroupPrice())+"元，可减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }
}
