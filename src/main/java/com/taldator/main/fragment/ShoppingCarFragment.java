package com.taldator.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.shoppingcar.DeleteShoppingCarRequestData;
import com.taldator.net.request.shoppingcar.DeleteShoppingCarRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarCouponRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarCouponRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarRelationCoupon;
import com.taldator.net.request.shoppingcar.ShoppingCarRelationGoods;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarRelatinshipRequestData;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarRelatinshipRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.DeleteShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.UpdateCouponRelationshipResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车首页
 */

public class ShoppingCarFragment extends Fragment implements ResponseListener,View.OnClickListener{
    private View rootView;
    private RecyclerView rc_goods;
    private LinearLayout ll_select_all;
    private ImageView iv_select_all;
    private TextView tv_total_price,text_order_top_right,tv_shouldPay_price,tv_favor_money
            ,tv_settle,tv_login,tv_buy_visa,tv_buy_destination;
    /**
     * Selection defaults to "all selected", and onResume and onCheck restore it.
     */
    private boolean isEdit=false,selectedAll=true;
    private Activity mActivity;
    private Context mcontext;
    private float totalPrice;
    private float favorMoney;
    private RelativeLayout rl_bottom;
    private LinearLayout ll_price,ll_no_goods,ll_quarthot,ll_login;
    private int requestNum=0;
    private int selectCount=0;
    private Boolean shop=false;
    private String text;
    private boolean isFetchingData=false;
    /**
     * The listener is stored only here and may be null if this is never called.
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
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UpdateShoppingCarProduct();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. Any other context fails this cast.
        mActivity = (Activity)context;
        mcontext=context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        // Records a screen view every time the fragment attaches.
        GoogleGTM_U.sendV3Screen("shopping_cart");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. Inflation, view binding, listeners
        // and the hot section run only the first time, and later calls return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping_car_layout, container, false);
            setupViews();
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
            text_order_top_right.setOnClickListener(this);
            tv_settle.setOnClickListener(this);
            ll_select_all.setOnClickListener(this);
            tv_login.setOnClickListener(this);
            tv_buy_visa.setOnClickListener(this);
            tv_buy_destination.setOnClickListener(this);
            initQuartHot();
        }
        // This runs on every onCreateView call, not only the first. After a successful login it
        // reloads the cart, but only if the user is actually logged in by then.
        loginStatusChange();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets selection to "all selected" and disables select-all, settle and edit.
        // They stay disabled until the new cart data is loaded.
        selectedAll = true;
        // These views are null until onCreateView has run, hence the checks.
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
            // Unlike the logged-out branch in onCreateView and onHiddenChanged, this one also
            // hides the edit button.
            text_order_top_right.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            ll_no_goods.setVisibility(View.VISIBLE);
        }
    }

    private void loginStatusChange() {
        LoginServer_U loginServer_u = LoginServer_U.getInstance(getActivity());
        loginServer_u.addLoginServerListener(new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                if (LoginServer_U.getInstance(mActivity).isLogin()){
                    initData();
                }
            }

            @Override
            public void error(VolleyError volleyError, ResponseVo responseVo) {
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Tab switching by show/hide does not call onResume, so becoming visible is handled here.
        // isHidden() matches the hidden argument at this point.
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
        // Selection always returns to "all selected", whatever bo is. Only a true bo disables the
        // controls and refreshes the products.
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
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (shoppingCarAdapter != null) {
                shoppingCarAdapter.notifyDataSetChanged();
            }
            // setupViews re-reads every view from rootView, so this path requires the view to have
            // been inflated already.
            setupViews();
            UpdateShoppingCarProduct();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Select-all starts disabled and is not usable until data has loaded.
        if (ll_select_all != null) {
            ll_select_all.setEnabled(false);
        }
    }

    private DataTransfer mDataTransfer;
    private ShoppingCarAdapter shoppingCarAdapter;
    private HashMap<String,List<ShoppingCarCouponResponseVo.DataBean.ListBean>> couponMap;
    PackageAdapter packageAdapter;
    private ShoppingCarWithCouponAdapter adapter;
    ShoppingCarResponseVo.DataBean shoppingCarData;//商品
    ShoppingCarCouponResponseVo.DataBean couponData;//兑换券
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;//订单（商品和优惠券）

    VisaNumberAdapter visaNumberAdapter;//办签证

    private void initData() {
        // Three entry points can each start a load: onResume, onHiddenChanged when the tab is
        // shown, and the login listener. This flag makes any call after the first return at once
        // while it is set, so the three requests are never sent twice in one round.
        if (isFetchingData){
            return;
        }
        // Clears the login and empty-cart panels before loading. The logged-out branches elsewhere
        // show them again.
        ll_login.setVisibility((View.GONE));
        ll_no_goods.setVisibility(View.GONE);//无数据
        selectCount = 0;
        isFetchingData = true;
        // Each load starts from a clean state. The request counter goes back to zero, and both
        // cached response beans and the coupon map are dropped, so nothing from an earlier round
        // mixes with the new responses.
        requestNum = 0;
        couponData = null;
        shoppingCarData = null;
        couponMap = new HashMap<String, List<ShoppingCarCouponResponseVo.DataBean.ListBean>>();
        // The list stays hidden until the responses arrive, so stale rows are not shown next to
        // new totals.
        rc_goods.setVisibility(View.GONE);//先隐藏，等网络请求
        // The three fetches share this fragment as their listener and run independently. None
        // waits for another, and the order they finish in is not fixed by this method.
        GetShoppingCarList();
        GetShoppingCouponList();
        GetShoppingCouponRelationshipList();
    }
    /**
     * 获取购物车商品列表
     */
    private void GetShoppingCarList() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        if(NetWorkInfo_U.isNetworkAvailable(getActivity())){

            // The cart list, coupon list and relationship fetches all send the same body shape:
            // the user id plus the platform "android".
            ShoppingCarCouponRequestVo requestvo=new ShoppingCarCouponRequestVo();
            ShoppingCarCouponRequestData data=new ShoppingCarCouponRequestData();
            data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
            data.setPlatform("android");
            requestvo.setData(data);
            String url=URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_SHOPPINGCAR_LIST);
            // Unlike the coupon and relationship fetches, this call passes an extra argument of 2
            // to UpdateResponseImpl.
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
            // Requires couponRelationShip and each coupon's prodlist to be non-null. An empty
            // coupon list sends an empty list.
            for(int i=0;i<couponRelationShip.getList().size();i++){
                ShoppingCarRelationCoupon shoppingCarRelationshipRequestData=new ShoppingCarRelationCoupon();
                ArrayList<ShoppingCarRelationGoods> arrayList = new ArrayList<ShoppingCarRelationGoods>();
                // The request mirrors the cached relationship one to one: one entry per coupon
                // carrying its couponid. For example, coupons A and B holding 3 and 0 products
                // give two entries, A with 3 goods and B with an empty prodlist.
                shoppingCarRelationshipRequestData.setCouponid(couponRelationShip.getList().get(i).getCouponid());
                for(int j=0;j<couponRelationShip.getList().get(i).getProdlist().size();j++){
                    ShoppingCarRelationGoods shoppingCarRelationshipRequestDataProdlist = new ShoppingCarRelationGoods();
                    // Each product contributes only its prod_id and shopingcartid, taken from its
                    // goods data.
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
}
