/*
 * Shows the signed-in user's coupons as a paged list that asks for 5 rows per request and appends
 * more rows as the user scrolls. initData builds a request from the current index, length and
 * account id and sends it through UpdateResponseImpl, which calls back onResponse or
 * onErrorResponse on this activity. The fields index and isLoadMore link these steps: onLoadMore
 * moves index forward before calling initData, failures move it back, and onResponse uses index >
 * 0 to tell an appended page from a first page. The inner adapter keeps its rows in the activity's
 * myCouponList field, and tapping a row opens a detail screen for that coupon. A spacer header
 * sits above the rows, so tap positions are shifted by the header count.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUserCouponListData;
import com.taldator.net.request.GetUserCouponListRequestVo;
import com.taldator.net.response.CouponData;
import com.taldator.net.response.GetUserCouponListReaponseData;
import com.taldator.net.response.GetUserCouponListReaponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

public class MyCouponListActivity extends BaseActivity implements ResponseListener, View.OnClickListener {

    /**
     * Rows shown by the adapter; the adapter constructor sets it, getUpData appends to it, and a
     * first-page reply clears it.
     */
    private ArrayList<CouponData> myCouponList;
    /**
     * Error panel that is shown on failed or non-success replies and hidden again by the next
     * reply that arrives.
     */
    private View no_net_linearLayout;
    private TextView refreshTextView;
    /**
     * Set once the user scrolls for more; it skips the blocking dialog in initData and allows the
     * index rollback after a failure.
     */
    private boolean isLoadMore = false;
    /**
     * Offset of the page to request, starting at 0; it changes only by adding or subtracting
     * length or by resetting to 0, so with length 5 it runs 0, 5, 10 and so on.
     */
    private int index = 0;
    /**
     * Page size sent with each request and compared with pageAll to detect the last page.
     */
    private int length = 5;
    LoadMoreListView user_mycoupon_list_listview;
    private MyCouponAdapter mMyCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the screen view is logged each time the activity becomes
        // visible, not only when it is created.
        GoogleGTM_U.sendV3Screen("my_voucher");
    }

    private void initView() {
        setContentView(R.layout.activity_user_mygiftcertificates);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.mycouponlistactivity_gouwuche));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        no_net_linearLayout = findViewById(R.id.no_net_linearLayout);
        refreshTextView = (TextView) findViewById(R.id.refreshTextView);
        refreshTextView.setOnClickListener(this);

        // Full-width spacer (-1 is MATCH_PARENT) with a height of menu_item_padding, added as a
        // list header; it shifts every adapter position by one in the click handler.
        View view2 = new View(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1,
                (int) getResources().getDimension(R.dimen.menu_item_padding));
        view2.setLayoutParams(layoutParams);
        user_mycoupon_list_listview = (LoadMoreListView) findViewById(R.id.user_mycoupon_list_listview);
        user_mycoupon_list_listview.addHeaderView(view2);// 添加Header

        user_mycoupon_list_listview.setOnItemClickListener(myCouponList_listener);// 设置item监听事件
        user_mycoupon_list_listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked example: after the first page index is 0; one scroll sets it to 5 and
                // requests rows 5 to 9.
                isLoadMore = true;
                index = index + length;
                initData();
            }
        });
    }

    /**
     * Sends one page request for the current index and length. Without a network it shows a toast,
     * rolls back a pending load-more, and no callback follows.
     */
    private void initData() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // Only first loads and refreshes show the dialog; a load-more relies on the list's own
            // footer.
            if (!isLoadMore) {
                showDialog();
            }
            GetUserCouponListRequestVo mGetUserCouponListRequestVo = new GetUserCouponListRequestVo();
            GetUserCouponListData mGetUserCouponListData = new GetUserCouponListData();
            String account_id = LoginServer_U.getInstance(this).getUserId();
            mGetUserCouponListData.setIndex(String.valueOf(index));
            // The page size goes through setLenght, spelled as the request class names it.
            mGetUserCouponListData.setLenght(String.valueOf(length));
            mGetUserCouponListData.setAccount_id(account_id);
            mGetUserCouponListRequestVo.setData(mGetUserCouponListData);
            // The request object and the app key are built into the URL for
            // GET_GETUSERCOUPONLIST_URL; URL_U decides the exact encoding.
            String url = URL_U.assemURLPlusStringAppKey(this, mGetUserCouponListRequestVo,
                    Constants.GET_GETUSERCOUPONLIST_URL);
            // This activity is passed as the listener, so the parsed GetUserCouponListReaponseVo
            // reply comes back through onResponse or onErrorResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                    GetUserCouponListReaponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
            // Undoes the offset from onLoadMore so the next scroll asks for the same page again,
            // e.g. 5 goes back to 0, and resets the footer; a failed first load at index 0 changes
            // nothing.
            if (isLoadMore && index > 0) {
                index = index - length;
                user_mycoupon_list_listview.onLoadMoreComplete();
            }
        }
    }

    /**
     * The first non-null page creates the adapter and attaches it to the list; later pages are
     * appended through getUpData; a null list is ignored.
     */
    private void UpdateCouponListData(ArrayList<CouponData> data) {

        if (data != null) {
            if (mMyCouponAdapter == null) {
                mMyCouponAdapter = new MyCouponAdapter(this, data);
                user_mycoupon_list_listview.setAdapter(mMyCouponAdapter);
            } else {
                mMyCouponAdapter.getUpData(data);
            }

        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Any reply, even one with an error code, hides the error panel before the code is
        // checked.
        if (no_net_linearLayout.getVisibility() == View.VISIBLE) {
            no_net_linearLayout.setVisibility(View.GONE);
        }
        if (responseVo instanceof GetUserCouponListReaponseVo) {
            GetUserCouponListReaponseVo mGetUserCouponListReaponseVo = (GetUserCouponListReaponseVo) responseVo;
            // Only code 100000 counts as success; any other code takes the error-panel branch
            // below.
            if (mGetUserCouponListReaponseVo.getCode() == 100000) {
                GetUserCouponListReaponseData data = mGetUserCouponListReaponseVo.getData();
                // A success reply with no result list shows an error toast and leaves the list
                // unchanged.
                ArrayList<CouponData> mMyCouponData = data.getResult();
                if (mMyCouponData != null) {

                    // A positive index means this reply answers a load-more.
                    if (index > 0) {
                        if (!TextUtils.isEmpty(data.getPageAll())) {
                            // pageAll is parsed as an int; a value below length marks the last
                            // page. Example: with length 5 and pageAll "3", the three rows are
                            // appended, the footer spinner is hidden and the footer text becomes
                            // the no-more-data message; onLoadMoreComplete is not called on this
                            // path.
                            if (Integer.valueOf(data.getPageAll()).intValue() < length) {
                                UpdateCouponListData(mMyCouponData);
                                ProgressBar prograssbar = (ProgressBar) user_mycoupon_list_listview
                                        .findViewById(R.id.load_more_pb);
                                TextView no_load_more = (TextView) user_mycoupon_list_listview
                                        .findViewById(R.id.load_more_tv);
                                prograssbar.setVisibility(View.GONE);
                                no_load_more.setText(R.string.mycouponlistactivity_nodata);
                            } else {
                                user_mycoupon_list_listview.onLoadMoreComplete();
                                UpdateCouponListData(mMyCouponData);
                            }

                        } else {
                            // With no pageAll value the page is not treated as the last one, so
                            // scrolling can load again.
                            user_mycoupon_list_listview.onLoadMoreComplete();
                            UpdateCouponListData(mMyCouponData);
                        }

                    } else {
                        // First page or refresh: the old rows are cleared first so the reply
                        // replaces them instead of adding to them.
                        if (myCouponList != null) {
                            myCouponList.clear();
                        }
                        UpdateCouponListData(mMyCouponData);
                    }
                } else {
                    toastError();
                }

            } else {
                dismissDialog();
                // For a non-success code the panel is shown and any pending load-more footer is
                // closed; index keeps its advanced value on this path.
                no_net_linearLayout.setVisibility(View.VISIBLE);
                if (isLoadMore) {
                    user_mycoupon_list_listview.onLoadMoreComplete();
                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // The request failed outright: show the panel and a toast, then roll back a pending
        // load-more the same way initData does when there is no network.
        no_net_linearLayout.setVisibility(View.VISIBLE);
        Toast_U.showToast(this, R.string.get_data_failed_str);
        if (isLoadMore && index > 0) {
            index = index - length;
            user_mycoupon_list_listview.onLoadMoreComplete();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                this.onBackPressed();
                break;
            case R.id.refreshTextView:
                // Resetting index makes onResponse treat the reply as a first page, so the list is
                // replaced.
                index = 0;
                initData();
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener myCouponList_listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on the header are ignored; for other rows the header count is subtracted, e.g.
            // with one header, position 3 maps to adapter item 2.
            int num = user_mycoupon_list_listview.getHeaderViewsCount();
            if (position < num) {
                return;
            }
            CouponData itemdata = mMyCouponAdapter.getItem(position - num);
            String CouponId = itemdata.getUserCouponId();
            Intent i = new Intent();
            i.setClass(MyCouponListActivity.this, MyCouponDetailInfoActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The detail screen receives coupon_gettype "2" and the coupon id taken from
            // getUserCouponId.
            i.putExtra("coupon_gettype", "2");
            i.putExtra("coupon_id", CouponId);
            startActivity(i);
        }
    };

    /**
     * Adapter over the activity's myCouponList; getCount, getItem and getView all read that shared
     * field.
     */
    public class MyCouponAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private DataTransfer mDataTransfer;

        public MyCouponAdapter(Context context, ArrayList<CouponData> data) {
            if (myCouponList != null) {
                myCouponList.addAll(data);
            }
            else{
                myCouponList=new ArrayList<>();
                myCouponList.addAll(data);
            }
            // After this line the field refers to the list passed in, so later appends and clear
            // act on that same list.
            myCouponList = data;
            mInflater = LayoutInflater.from(context);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        /**
         * Appends one page to the shared list and redraws the rows; the name is kept as the code
         * has it.
         */
        public void getUpData(ArrayList<CouponData> data1) {
            if (myCouponList != null) {
                myCouponList.addAll(data1);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return myCouponList.size();
        }

        @Override
        public CouponData getItem(int position) {
            return myCouponList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler works from positions, not ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCouponViewHolder viewHodler;
            // New rows are inflated and their views looked up once; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                viewHodler = new MyCouponViewHolder();
                convertView = mInflater.inflate(R.layout.item_user_mygiftcertificates_layout, null);
                viewHodler.coupon_countryname = (TextView) convertView.findViewById(R.id.coupon_countryname);
                viewHodler.coupon_img = (ImageView) convertView.findViewById(R.id.coupon_img);
                viewHodler.coupon_ispay = (ImageView) convertView.findViewById(R.id.coupon_ispay);
                viewHodler.coupon_price = (TextView) convertView.findViewById(R.id.coupon_price);
                viewHodler.coupon_type = (TextView) convertView.findViewById(R.id.coupon_type);
                viewHodler.shop_slogan = (TextView) convertView.findViewById(R.id.shop_slogan);
                viewHodler.coupon_title = (TextView) convertView.findViewById(R.id.coupon_title);
                viewHodler.couponbg_color = (RelativeLayout) convertView.findViewById(R.id.couponbg_color);// 背景
                convertView.setTag(viewHodler);

            } else {
                viewHodler = (MyCouponViewHolder) convertView.getTag();
            }
            // set data
            CouponData mCouponData = myCouponList.get(position);
            if (mCouponData != null) {
                viewHodler.coupon_countryname.setText(mCouponData.getCountryName());// 国家
                String imageUrl = mCouponData.getCouponImg();
                // An empty image URL is replaced with a fixed non-empty string before requestImage
                // is called.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(viewHodler.coupon_img, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

                viewHodler.shop_slogan.setText(mCouponData.getShopSlogan());
                // A non-empty title is trimmed; an empty or null title is passed through as it is.
                if (!TextUtils.isEmpty(mCouponData.getCouponTitle())) {
                    viewHodler.coupon_title.setText(mCouponData.getCouponTitle().trim());
                } else {
                    viewHodler.coupon_title.setText(mCouponData.getCouponTitle());
                }

                // An isPay value of "1" shows the free_corner badge; any other value shows
                // pay_corner.
                if (mCouponData.getIsPay().equals("1")) {
                    viewHodler.coupon_ispay.setImageResource(R.drawable.free_corner);
                    viewHodler.coupon_ispay.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    viewHodler.coupon_ispay.setImageResource(R.drawable.pay_corner);
                    viewHodler.coupon_ispay.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // The type id is turned into display text by Tools_U.getCouponType.
                String typename = Tools_U.getCouponType(mCouponData.getCouponTypeId());
                viewHodler.coupon_type.setText(typename);
                viewHodler.coupon_price.setText(mCouponData.getWorth());

            }
            return convertView;

        }
    }

    /**
     * Keeps one row's view references so getView does not repeat findViewById for recycled rows.
     */
    private static class MyCouponViewHolder {
        public TextView coupon_countryname;// 国家名称
        public ImageView coupon_img;// 显示商户图片
        public ImageView coupon_ispay;// 标记免费角标
        public TextView coupon_price;// 显示价格
        public TextView coupon_type;// 显示商品类型
        public TextView shop_slogan;// 显示商户描述
        public TextView coupon_title;// 显示优惠券内容
        public RelativeLayout couponbg_color;
    }

}
