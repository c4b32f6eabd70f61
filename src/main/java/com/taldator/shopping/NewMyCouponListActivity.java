/*
 * Shows the signed-in user's coupons. onCreate reads the "from" and "couponId" extras, builds the
 * list, and requests the account's shopping list; onResponse puts the result into the adapter.
 * When "from" is "yinlian", onResponse first cuts the list down to the channel "1" entry matching
 * couponId that is unused and within its dates. Tapping an item opens CouponDetailActivity:
 * channel "1" items open only while unused and current, and other items always open. Back goes to
 * main tab 4 when "from" is "backhome".
 */
package com.taldator.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.shopping.adapter.NewCouponListAdapter;
import com.taldator.shopping.req.GetUserShoppingListRequestVo;
import com.taldator.shopping.resp.GetUserShoppingListResponseList;
import com.taldator.shopping.resp.GetUserShoppingListResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的优惠券页面
 */
public class NewMyCouponListActivity extends BaseActivity implements View.OnClickListener, ResponseListener, AdapterView.OnItemClickListener {
    /**
     * Filled by onResponse and read by onItemClick, so tap positions index into whatever list the
     * adapter last received.
     */
    protected NewCouponListAdapter newCouponListAdapter;
    protected LoadMoreListView myCouponListView;
    /**
     * Launch extras read in onCreate. A "backhome" value changes back navigation, and a "yinlian"
     * value turns on the filtering in onResponse.
     */
    String from = null;
    /**
     * Read only by the "yinlian" filter, which keeps an entry only if its shopping id equals this
     * value.
     */
    String couponId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mygiftcertificates);
        // Must run before the request, because onResponse writes into the adapter that findViews
        // creates.
        findViews();
        from = getIntent().getStringExtra("from");
        couponId = getIntent().getStringExtra("couponId");
        getUserShoppingList();
    }

    /**
     * Sets the title, routes the back image's clicks to onClick, and binds a new adapter to the
     * list view.
     */
    protected void findViews() {
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.shopping_act_my_coupon));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        /** 内容ListView **/
        myCouponListView = (LoadMoreListView) findViewById(R.id.user_mycoupon_list_listview);
        newCouponListAdapter = new NewCouponListAdapter(mActivity);
        myCouponListView.setAdapter(newCouponListAdapter);
    }


    /**
     * With no network nothing is sent, no dialog appears and the list stays empty. Otherwise a
     * progress dialog opens, which onResponse or onErrorResponse closes. The request carries only
     * the logged-in user id, and the URL is built with the app key for the GET_USER_SHOPPING_LIST
     * endpoint.
     */
    protected void getUserShoppingList() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetUserShoppingListRequestVo requestVo = new GetUserShoppingListRequestVo();
            GetUserShoppingListRequestVo.GetUserShoppingListRequestData data = new GetUserShoppingListRequestVo.GetUserShoppingListRequestData();
            data.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
            requestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_USER_SHOPPING_LIST);
            // This activity is the listener, so the parsed GetUserShoppingListResponseVo comes
            // back through onResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetUserShoppingListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                // Routed through onBackPressed so that the title-bar button follows the same
                // "backhome" rule as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The match ignores case. The main tab activity is started on tab 4, and this activity is
        // not finished here.
        if (from != null && from.equalsIgnoreCase("backhome")) {
            Intent intent = new Intent(mActivity, NewMainTabFragmentActivity.class);
            intent.putExtra("keyTabIndex", 4);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dismissed before any checks, so the dialog also closes when the code is not 100000 or
        // data is null; in those cases the adapter keeps its old rows.
        dismissDialog();
        if (responseVo instanceof GetUserShoppingListResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetUserShoppingListResponseVo.GetUserShoppingData data = ((GetUserShoppingListResponseVo) responseVo).getData();
                if (data != null) {

                    List<GetUserShoppingListResponseList> list = data.getList();


                    // The filter removes entries from the response list in place, and that same
                    // list is then handed to the adapter.
                    if (from != null && from.equals("yinlian") && list != null) {

                        for (int i = 0; i < list.size(); i++) {
                            String startTime = "", endTime = "";
                            // Channel "1" entries take their dates from the code start and end
                            // fields, and all others from the start and end fields. formatTime
                            // keeps only the date part.
                            if (list.get(i).getGetChannel() != null && list.get(i).getGetChannel().equals("1")) {
                                startTime = formatTime(list.get(i).getCode_Stime());
                                endTime = formatTime(list.get(i).getCode_Etime());
                            } else {
                                startTime = formatTime(list.get(i).getStart_time());
                                endTime = formatTime(list.get(i).getEnd_time());
                            }

                            // Stays false when either date is empty or fails to parse, so such a
                            // coupon is not dropped by the time test. The end date parses as
                            // midnight at the start of that day, so one day is added to keep the
                            // coupon valid through its last listed day.
                            boolean isOverTime = false;
                            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            try {
                                if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
                                    Date endDate = mSimpleDateFormat.parse(endTime);
                                    Date mSdate = mSimpleDateFormat.parse(startTime);
                                    long startTimeMiss = mSdate.getTime();
                                    // 24L * 60 * 60 * 1000 is 86,400,000 ms, which moves the bound
                                    // to the following midnight. A start later than now, or a now
                                    // at or past that bound, marks the entry out of time.
                                    long endtime = endDate.getTime() + 24L * 60 * 60 * 1000;
                                    long now = System.currentTimeMillis();
                                    if (startTimeMiss > now || now >= endtime)
                                        isOverTime = true;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // An entry is removed when its channel is empty or not "1", its id
                            // differs from couponId, its use status is "1", or it is out of time.
                            // After list.remove(i), i is stepped back so the element that shifted
                            // into slot i is checked next. For example, removing index 2 from five
                            // entries moves the old index 3 to 2, and i-- followed by i++ revisits
                            // index 2.
                            if (TextUtils.isEmpty(list.get(i).getGetChannel()) || !list.get(i).getGetChannel().equals("1") || !list.get(i).getShopping_id().equals(couponId) || (list.get(i).getUseStatus() != null && list.get(i).getUseStatus().equals("1")) || isOverTime) {

                                list.remove(i);
                                i--;
                            }

                        }
                    }
                    // Runs whether or not the filter ran; list may be null if data holds none.
                    newCouponListAdapter.setData(list);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Only closes the dialog; the adapter keeps what it already shows.
        dismissDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so that position becomes an adapter index. Taps on a header
        // give a negative value and are ignored.
        int i = position - myCouponListView.getHeaderViewsCount();
        if (i >= 0) {
            GetUserShoppingListResponseList item = newCouponListAdapter.getItem(i);
            // Channel "1" items open their detail only while the use status is "0" and the dates
            // are current. Items on any other channel always open.
            if (item.getGetChannel() != null && item.getGetChannel().equals("1")) {
                if (item.getUseStatus() != null && item.getUseStatus().equals("0")) {
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    boolean isOverTime = false;
                    String startTime = formatTime(item.getCode_Stime());
                    String endTime = formatTime(item.getCode_Etime());
                    try {
                        // Here a missing date counts as out of time, and the end bound is midnight
                        // at the start of the end day, with no day added. A parse failure leaves
                        // the flag false, so the detail still opens.
                        if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime)) {
                            isOverTime = true;
                        } else {
                            Date endDate = mSimpleDateFormat.parse(endTime);
                            Date mSdate = mSimpleDateFormat.parse(startTime);
                            long startTimeMiss = mSdate.getTime();
                            long endtime = endDate.getTime();
                            long now = System.currentTimeMillis();
                            if (startTimeMiss > now || now > endtime)
                                isOverTime = true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!isOverTime) {
                        // The coupon type is turned into a display name through Tools_U, and the
                        // same arguments are used in the non-channel-"1" branch.
                        Intent intent = CouponDetailActivity.createIntent(mActivity, item.getShopping_id(), Tools_U.getShoppingCouponName(item.getShopping_type()), item.getSpotId(), true, item.getOrderSid());
                        startActivity(intent);
                    }
                }
            } else {
                /** 不是银联的，可以点进去看详情 **/
                Intent intent = CouponDetailActivity.createIntent(mActivity, item.getShopping_id(), Tools_U.getShoppingCouponName(item.getShopping_type()), item.getSpotId(), true, item.getOrderSid());
                startActivity(intent);
            }
        }
    }

    /**
     * A value that splits on spaces into exactly two parts, such as "D T", becomes its first part
     * "D". Null, empty values, values with no space and values with more than one space are
     * returned unchanged.
     */
    private String formatTime(String time) {
        if (!TextUtils.isEmpty(time)) {

            String[] split = time.split(" ");
            if (split != null && split.length == 2) {

                time = split[0];
            }
        }
        return time;
    }
}
