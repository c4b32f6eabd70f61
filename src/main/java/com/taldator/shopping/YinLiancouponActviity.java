/*
 * Shows a coupon landing screen: onCreate sets up an immersive white status bar, wires the views
 * and requests the index data, and onResponse fills a banner, a merchant grid, a row of group tabs
 * and a list of per-group coupon sections. The tab row and the section list are two adapters over
 * the same list of YinLianCountryBean, so a tab index is also a section row index. currentposition
 * is the shared selected index: tab clicks write it, and so does scrolling the list. isTouch keeps
 * a tab-driven jump from being overridden by scroll callbacks. Opening a coupon needs a logged-in
 * user; otherwise a login popup appears.
 */
package com.taldator.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.cache.CityAndCountryCache;
import com.taldator.main.view.home.LineGridView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.req.GetShoppingIndexRequestVo;
import com.taldator.shopping.resp.BaseLinkAndImageBean;
import com.taldator.shopping.resp.YinLianCountryBean;
import com.taldator.shopping.resp.YinLianCountryCouponBean;
import com.taldator.shopping.resp.YinLianIndexResponseData;
import com.taldator.shopping.resp.YinLianIndexResponseVo;
import com.taldator.shopping.view.YinLianIndexBannerView;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.allezo.BaseAdapterHelper;
import com.allezo.MultiItemTypeSupport;
import com.allezo.QuickAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The activity is both the network callback handed to UpdateResponseImpl and the click listener
 * for the back icon and description text; onClick dispatches by view id.
 */
public class YinLiancouponActviity extends BaseActivity implements OnResponseListener, View.OnClickListener {

    private LineGridView gv_recomman_seller;

    private GridView gv_country;

    private YinLianIndexBannerView yinlian_banner;

    private NoFadingListView lv_coupon;

    private CouponAdapter mAdapter;

    private DataTransfer mDataTransfer;

    private ContinentAdapter continentAdapter;

    private ContinentCouponListAdapter couponListAdapter;

    private GridLayoutManager mGridLayoutManager;

    private MultiItemTypeSupport<YinLianCountryCouponBean> mMultiItemTypeSupport;

    private QuickAdapter<YinLianCountryCouponBean> couponAdapter;

    private TextView tv_description;

    /**
     * Index of the selected group, read by ContinentAdapter to pick the highlighted tab and
     * written by tab clicks and the scroll listener on lv_coupon; index 2 means both the third tab
     * and the third section row.
     */
    private int currentposition = 0;

    /**
     * True from a tab click until the next scroll-state change of lv_coupon; while true, onScroll
     * leaves currentposition alone.
     */
    boolean isTouch = false;

    private ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the layout must exist before initView looks up views, and initView must
        // create mAdapter and mDataTransfer before getDataFromServer can deliver a response that
        // uses them.
        setContentView(R.layout.yinlian_coupon_index_layout);
        setImmerseLayout(Color.WHITE, true);
        initView();
        getDataFromServer();

    }

    /**
     * Colors the status bar with colorid and, when islightStatusbar is set, requests dark
     * status-bar icons so they stay visible on a light color such as the white passed from
     * onCreate.
     */
    protected void setImmerseLayout(int colorid, boolean islightStatusbar) {

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();  //取得当前window
            View decorView = window.getDecorView(); //取得当前DecorView

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);  //内容布局延伸到状态栏下方

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  //由window绘制系统栏背景

            window.setStatusBarColor(colorid);  // 设置状态栏的底色

            // Each branch replaces the visibility flags set above: the light branch ends with
            // LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, the other with LAYOUT_FULLSCREEN plus
            // LAYOUT_STABLE.
            if (islightStatusbar == true) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                setMiuiStatusBarDarkMode(YinLiancouponActviity.this, true);

            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                setMiuiStatusBarDarkMode(YinLiancouponActviity.this, false);
            }


        } else {
            Window window = getWindow();  //取得当前window
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  //透明状态栏
            window.setAttributes(winParams);
        }

    }

    /**
     * Reaches a vendor window class through reflection; if the class, field or method cannot be
     * found or called, the exception is printed and false is returned, so on other systems the
     * call simply has no effect.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field=layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags is given the dark-mode flag as its second argument every time, and as
            // its first argument either that same flag (darkmode true) or 0 (darkmode false), so
            // the flag is turned on or off.
            extraFlagField.invoke(activity.getWindow(),darkmode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    private void initView() {

        yinlian_banner = (YinLianIndexBannerView) findViewById(R.id.yinlian_banner);
        gv_recomman_seller = (LineGridView) findViewById(R.id.gv_recomman_seller);
        gv_country = (GridView) findViewById(R.id.gv_country);
        lv_coupon = (NoFadingListView) findViewById(R.id.lv_coupon);
        // The transfer helper is built from the context held in CityAndCountryCache rather than
        // from this activity; every image load in the adapters goes through it.
        mDataTransfer = DataTransfer.getDataTransferInstance(CityAndCountryCache.mContext);
        // The merchant grid gets its adapter now with a count of 0, because its list is still
        // null; setData fills it when the response arrives.
        mAdapter = new CouponAdapter();
        gv_recomman_seller.setAdapter(mAdapter);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_description.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }


    private void getDataFromServer() {

        // Without a network only a toast is shown; no request is made, so the lists stay empty and
        // no progress dialog opens.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetShoppingIndexRequestVo shoppingCouponRequestVo = new GetShoppingIndexRequestVo();
            String url = URL_U.assemURLPlusStringAppKey(this, shoppingCouponRequestVo, Constants.GET_YINLIAN_COUPON_URL);
            // The reply is parsed as YinLianIndexResponseVo and delivered to this activity's
            // onResponse or onErrorResponse, both of which close the dialog opened above.
            UpdateResponseImpl mGeneralResponseImplDestinationList = new UpdateResponseImpl(this, this, shoppingCouponRequestVo, YinLianIndexResponseVo.class);
            mGeneralResponseImplDestinationList.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo mResponseVo) {
        // The dialog is closed first so it goes away whatever code or content the response
        // carries.
        dismissDialog();
        // Only code 100000 is processed; any other code, or a response of another type, leaves the
        // screen unchanged with no message.
        if (mResponseVo.getCode() == 100000) {
            if (mResponseVo instanceof YinLianIndexResponseVo) {
                YinLianIndexResponseData data = ((YinLianIndexResponseVo) mResponseVo).getData();
                if (data != null) {
                    yinlian_banner.setData(data.getBanner());
                    mAdapter.setData(data.getMerchant());
                    // The tabs, the section list and the scroll listener are set up only when the
                    // coupon groups exist, so a null list leaves both empty and setItemClick is
                    // never called.
                    if (data.getCoupon() != null) {
                    continentAdapter = new ContinentAdapter(data.getCoupon());
                    gv_country.setAdapter(continentAdapter);
                    // One column per group keeps every tab on a single row; with 4 groups the grid
                    // has 4 columns.
                    gv_country.setNumColumns(data.getCoupon().size());
                    // Built from the same list as the tabs so that section row index and tab index
                    // match.
                    couponListAdapter = new ContinentCouponListAdapter(data.getCoupon());
                    lv_coupon.setAdapter(couponListAdapter);
                    setItemClick();
                    }
                } else {
                    toastError();
                }
            }
        }
    }

    /**
     * Installs the scroll listener that moves the tab highlight to follow the section list.
     */
    private void setItemClick() {
        lv_coupon.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll-state change clears isTouch, so once the user drags, flings or the
                // list goes idle, scrolling drives the selected tab again.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isTouch = false;
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        isTouch = false;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        isTouch = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: when row 3 becomes the first visible row, currentposition becomes 3 and
                // the tabs redraw with tab 3 highlighted; the redraw happens only when the first
                // visible row changes, not on every scroll callback.
                if (!isTouch) {
                    if (currentposition != firstVisibleItem) {
                        currentposition = firstVisibleItem;

                        if (continentAdapter != null) {
                            continentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds a cancelable dialog with the fixed rules text and a close icon; a new dialog is built
     * on each tap of tv_description.
     */
    private void activityInfoDialog() {
        View view = View.inflate(YinLiancouponActviity.this, R.layout.yinlian_actviity_info_detail, null);
        final Dialog dialog = new Dialog(YinLiancouponActviity.this, R.style.hotel_fee_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView value = (TextView) view.findViewById(R.id.value);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Only value gets text here; title keeps whatever its layout defines.
        value.setText("1、本活动仅限使用银联卡（卡号以62开头）刷卡消费时有效，且交易必须通过银联网络付款。\n" +
                "2、具体优惠券可使用时间以券显示有效期为准。\n" +
                "3、优惠券数量有限，先到先得。\n" +
                "4、本活动每种优惠券的使用规则均以相应券详情页的公示为准，使用前请认真查阅。\n" +
                "5、可至示例平台手机客户端-“我的”-“购物券”中查看。\n" +
                "6、对于以不正当方式参与活动的用户，包括但不限于愿意套现，愿意下单，恶意注册，利用程序漏洞等示例平台有权在不事先通知的情况下取消其参与活动的资格。");

        //设置监听器
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The width is changed after show(), on the window the dialog now has.
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a display 1080 px wide gives 1058 px after the int cast truncates 1058.4.
        lp.width = (int) (display.getWidth() * 0.98); // 宽度设置为屏幕的0.98
        dialog.getWindow().setAttributes(lp);

    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }

    /**
     * Adapter for the merchant grid; unlike the other adapters in this class it reuses convertView
     * through the ViewHolder tag. getCount returns 0 until setData receives a non-null list.
     */
    class CouponAdapter extends BaseAdapter {
        private ArrayList<BaseLinkAndImageBean> dataList;

        public CouponAdapter() {
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Keeps the list reference it is given; passing null empties the grid.
         */
        public void setData(ArrayList<BaseLinkAndImageBean> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;

            if (contentView == null) {
                getLayoutInflater();
                contentView = LayoutInflater.from(YinLiancouponActviity.this).inflate(R.layout.item_yinlian_seller_layout, null);
                holder = new ViewHolder();
                holder.iv_seller_icon = (ImageView) contentView.findViewById(R.id.iv_seller_icon);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }

            // A null item gets no image request, but it still gets a click listener.
            final BaseLinkAndImageBean couponBean = dataList.get(i);
            if (couponBean != null) {

                mDataTransfer.requestImage(holder.iv_seller_icon, couponBean.getImage(), R.color.white, ImageView.ScaleType.CENTER_CROP);
            }
            // The listener is set again on every bind so that a reused view opens the merchant it
            // now shows; getName_cn of that merchant is passed to ShoppingBusinessListActivity
            // together with fixed other arguments.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends an analytics event before navigating.
                    GoogleGTM_U.sendV3event("UnionPay_shopping","UnionPay_business","link",0L);
                    startActivity(ShoppingBusinessListActivity.createIntent(mActivity, couponBean.getName_cn(), "", -1, false));
                }
            });
            return contentView;
        }
    }

    /**
     * Holder for merchant grid cells only; the other adapters declare their own nested ViewHolder
     * classes.
     */
    class ViewHolder {

        private ImageView iv_seller_icon;
    }

    @Override
    public void onClick(View view) {

        // Only the back icon and the description text register this listener, so any other id does
        // nothing.
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_description:
                activityInfoDialog();
                break;
        }
    }


    /**
     * Adapter for the tab row: one cell per group shows its title, styled by whether its position
     * equals currentposition.
     */
    private class ContinentAdapter extends BaseAdapter {

        ArrayList<YinLianCountryBean> mValues;

        public ContinentAdapter(ArrayList<YinLianCountryBean> coupon) {
            this.mValues = coupon;
        }

        @Override
        public int getCount() {
            // Expects a non-null list; onResponse builds this adapter only after checking
            // getCoupon() for null.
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

            // Rows are always inflated fresh, never recycled
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.tab_indicator_visa_country, null);
            holder.tab_icon_imageView = (ImageView) convertView.findViewById(R.id.tab_icon_imageView);
            holder.tab_text_textview = (TextView) convertView.findViewById(R.id.tab_text_textview);
            convertView.setTag(holder);


            holder.tab_text_textview.setText(mValues.get(position).getTitle());

            // Selected tab: 16sp purple text over a purple indicator; all others get 13sp dark
            // grey text over a white indicator. Because each redraw recomputes the style from
            // currentposition alone, notifyDataSetChanged is enough to move the highlight.
            if (currentposition == position) {
                holder.tab_text_textview.setTextSize(16);
                holder.tab_icon_imageView.setBackgroundColor(getResources().getColor(R.color.color_7744cc));
                holder.tab_text_textview.setTextColor(Color.parseColor("#7744cc"));

            } else {

                holder.tab_icon_imageView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.tab_text_textview.setTextColor(Color.parseColor("#333333"));
                holder.tab_text_textview.setTextSize(13);

            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click updates the shared index, scrolls the list to the matching section
                    // and redraws the tabs at once instead of waiting for scroll callbacks.
                    currentposition = position;
                    // Posted so that it runs on the list's message queue after this click has been
                    // handled; by then it reads currentposition rather than position.
                    lv_coupon.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_coupon.requestFocusFromTouch();
                            lv_coupon.setSelection(currentposition);
                        }
                    });
                    // Set before the posted selection runs, so the onScroll calls caused by
                    // setSelection see isTouch true and do not move currentposition to another
                    // row.
                    isTouch = true;
                    if (continentAdapter != null) {
                        continentAdapter.notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }


        class ViewHolder {
            private TextView tab_text_textview;
            private ImageView tab_icon_imageView;
        }


    }


    /**
     * Adapter for the section list: each row is one group, showing its title and a nested
     * RecyclerView of that group's coupons.
     */
    private class ContinentCouponListAdapter extends BaseAdapter {

        ArrayList<YinLianCountryBean> mValues;

        public ContinentCouponListAdapter(ArrayList<YinLianCountryBean> coupon) {
            this.mValues = coupon;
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

            // Rows are always inflated fresh, never recycled
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_yinlian_coupon_list_layout, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.lv_yinlian_coupon = (RecyclerView) convertView.findViewById(R.id.lv_yinlian_coupon);
            convertView.setTag(holder);

            final YinLianCountryBean mValue = mValues.get(position);

            holder.tv_title.setText(mValue.getTitle());

            // A group whose coupon list is null shows only its title; its RecyclerView gets no
            // layout manager and no adapter.
            if (mValue.getList() != null) {

                // A one-column grid with vertical scrolling turned off, so the nested list never
                // scrolls on its own and scrolling is left to lv_coupon. Each bind replaces the
                // mGridLayoutManager field, so it refers to the manager of the most recently bound
                // row.
                mGridLayoutManager = new GridLayoutManager(mActivity, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };


                // Every item spans the single column, so each coupon takes a full row.
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {

                        return 1;

                    }


                });

                holder.lv_yinlian_coupon.setLayoutManager(mGridLayoutManager);

                // Every coupon uses one layout and one view type.
                mMultiItemTypeSupport = new MultiItemTypeSupport<YinLianCountryCouponBean>() {


                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.adapter_yinlian_coupon_item_layout;
                    }

                    @Override
                    public int getItemViewType(int position, YinLianCountryCouponBean s) {

                        return 1;
                    }
                };

               // Binds this group's own coupon list; like mMultiItemTypeSupport, the couponAdapter
               // field is overwritten on each row bind.
               couponAdapter = new QuickAdapter<YinLianCountryCouponBean>(mActivity,mMultiItemTypeSupport,mValues.get(position).getList()) {

                    @Override
                    protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final YinLianCountryCouponBean data, int i) {

                        baseAdapterHelper.setText(R.id.tv_title,data.getBrand());
                        // The description shows the coupon title after it passes through
                        // String_U.trunc.
                        baseAdapterHelper.setText(R.id.tv_description,String_U.trunc(data.getTitle()));
                        mDataTransfer.requestImage(baseAdapterHelper.getImageView(R.id.iv_icon),data.getImage(), R.drawable.ic_loading);
                        baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty user id means no one is logged in: the login popup is
                                // shown and the coupon does not open.
                                if(TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
                                    NewLoginPopupWindow pw = new NewLoginPopupWindow(YinLiancouponActviity.this, true);
                                    pw.showLoginPopwindow();
                                }else{
                                    // A logged-in user sends an analytics event and opens
                                    // CouponDetailActivity with the coupon's id, type and spot id.
                                    GoogleGTM_U.sendV3event("UnionPay_shopping","UnionPay_coupon","link",0L);
                                    Intent intent = CouponDetailActivity.createIntent(YinLiancouponActviity.this, data.getCouponId(),data.getType(),data.getSpotId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return super.getItemCount();
                    }
                };


                holder.lv_yinlian_coupon.setAdapter(couponAdapter);
            }

            return convertView;
        }


        class ViewHolder {
            private TextView tv_title;
            private RecyclerView lv_yinlian_coupon;
        }


    }


    /**
     * Flat coupon adapter that binds one YinLianCountryCouponBean per row; its click opens
     * CouponDetailActivity without the login check or analytics event used by the nested coupon
     * items.
     */
    private class CouponListAdapter extends BaseAdapter {

        ArrayList<YinLianCountryCouponBean> mValues;

        public CouponListAdapter(ArrayList<YinLianCountryCouponBean> coupon) {
            this.mValues = coupon;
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
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are always inflated fresh, never recycled
            holder = new ViewHolder();
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_yinlian_coupon_item_layout, null);
            holder.tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            holder.tv_description = (TextView) contentView.findViewById(R.id.tv_description);
            holder.iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
            holder.ll_get = (LinearLayout) contentView.findViewById(R.id.ll_get);
            contentView.setTag(holder);

            final YinLianCountryCouponBean mValue = mValues.get(position);

            // The icon loads centered inside with a white placeholder, then the brand and title
            // texts are filled.
            mDataTransfer.requestImage(holder.iv_icon, mValue.getImage(), R.color.white, ImageView.ScaleType.CENTER_INSIDE);
            holder.tv_title.setText(mValue.getBrand());
            holder.tv_description.setText(mValue.getTitle());

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = CouponDetailActivity.createIntent(YinLiancouponActviity.this, mValue.getCouponId(),mValue.getType(),mValue.getSpotId());
                    startActivity(intent);
                }
            });
            return contentView;
        }


        class ViewHolder {
            private ImageView iv_icon;
            private LinearLayout ll_get;
            private TextView tv_description;
            private TextView tv_title;
        }


    }
}
