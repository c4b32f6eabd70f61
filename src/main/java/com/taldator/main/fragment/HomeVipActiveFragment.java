/*
 * Shows a member-benefits screen: it inflates a layout, sets up a coupon view and a hot-product
 * view, then fetches benefit data over the network and fills up to four activity tiles from the
 * reply. onCreate keeps the host activity in context. onCreateView inflates the layout, finds the
 * views in initView and starts the request in getVipQuanyi. The reply arrives in onResponse, which
 * hands its data to setData to fill the header and tiles and to store the item list in content.
 * onClick reads that same list by tile position to open a web page, or opens the travel-circle
 * screen for its row.
 */
package com.taldator.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.coupon.VisaCouponView;
import com.taldator.main.view.home.HomeMainHotProductView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.MobileHomeAdvertRequestData;
import com.taldator.net.request.MobileHomeAdvertRequestVo;
import com.taldator.net.response.VipQuanyiResponVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeVipActiveFragment extends BaseFragment implements ResponseListener,View.OnClickListener{

    /**
     * Host activity captured in onCreate; used for the network check, URL building, toasts and
     * starting activities, so it must be set before onCreateView runs.
     */
    private FragmentActivity context;
    private View convertView;
    private TextView mVipTitle;
    private TextView mVipIntro;

    private TextView mTitle1;
    private TextView mIntro1;
    private ImageView mIma1;
    private RelativeLayout mActiveOne;

    private TextView mTitle2;
    private TextView mIntro2;
    private ImageView mIma2;
    private RelativeLayout mActiveTwo;

    private TextView mTitle3;
    private TextView mIntro3;
    private ImageView mIma3;
    private RelativeLayout mActiveThree;

    private TextView mTitle4;
    private TextView mIntro4;
    private ImageView mIma4;
    private RelativeLayout mActiveFour;

    /**
     * Items from the last successful reply; onClick reads index 0 to 3 from it for tiles one to
     * four, so it must stay in step with the listeners setData attached.
     */
    private List<VipQuanyiResponVo.DataBean.ContentBean> content;
    private VisaCouponView visaCouponView;

    /**
     * Shared by all four tile images; each loaded picture is cached both in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private LinearLayout ll_travel_circle;

    @Override
    public void setCurrentFragmentLogicDesInfo() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because the later lifecycle steps and the network callback all read context
        // rather than calling getActivity again.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from a container.
        convertView = inflater.inflate(R.layout.vip_active_view, null);
        // Found before initView because initView calls init and setmActivity on this view.
        visaCouponView = (VisaCouponView) convertView.findViewById(R.id.visaCouponView);
        // Views must be bound before the request starts, since its reply writes into them through
        // setData.
        initView();
        getVipQuanyi();
        return convertView;
    }

    private void initView() {
        mVipTitle = (TextView) convertView.findViewById(R.id.vip_title);
        mVipIntro = (TextView) convertView.findViewById(R.id.intro);

        mTitle1 = (TextView) convertView.findViewById(R.id.title1);
        mIntro1 = (TextView) convertView.findViewById(R.id.intro1);
        mIma1 = (ImageView) convertView.findViewById(R.id.ima1);

        mTitle2 = (TextView) convertView.findViewById(R.id.title2);
        mIntro2 = (TextView) convertView.findViewById(R.id.intro2);
        mIma2 = (ImageView) convertView.findViewById(R.id.ima2);

        mTitle3 = (TextView) convertView.findViewById(R.id.title3);
        mIntro3 = (TextView) convertView.findViewById(R.id.intro3);
        mIma3 = (ImageView) convertView.findViewById(R.id.ima3);

        mTitle4 = (TextView) convertView.findViewById(R.id.title4);
        mIntro4 = (TextView) convertView.findViewById(R.id.intro4);
        mIma4 = (ImageView) convertView.findViewById(R.id.ima4);

        mActiveOne = (RelativeLayout) convertView.findViewById(R.id.active_one);
        mActiveTwo = (RelativeLayout) convertView.findViewById(R.id.active_two);
        mActiveThree = (RelativeLayout) convertView.findViewById(R.id.active_three);
        mActiveFour = (RelativeLayout) convertView.findViewById(R.id.active_four);
        ll_travel_circle = (LinearLayout)convertView. findViewById(R.id.ll_travel_circle);
        // This row gets its listener at once, unlike the tiles, because it does not depend on
        // fetched content.
        ll_travel_circle.setOnClickListener(this);


        visaCouponView.init();
        // Casting requires the host activity to be a BaseFragmentActivity; any other host throws
        // ClassCastException here.
        visaCouponView.setmActivity((BaseFragmentActivity) context);
        visaCouponView.setTag("new");
        HomeMainHotProductView outbound_hot = (HomeMainHotProductView) convertView.findViewById(R.id.outbound_hot);
        outbound_hot.setPosition("3");
    }

    public void getVipQuanyi() {
        // When offline, no request is sent and only a toast is shown; the header and tiles keep
        // their layout defaults.
        if (NetWorkInfo_U.isNetworkAvailable(context)) {
            MobileHomeAdvertRequestVo mobileHomeAdvertRequestVo = new MobileHomeAdvertRequestVo();
            MobileHomeAdvertRequestData data = new MobileHomeAdvertRequestData();
            data.setDevice("Android");
            data.setChannel("mobile");
            mobileHomeAdvertRequestVo.setData(data);
            // The request object holding device and channel goes in with the endpoint constant,
            // and the returned string is the address handed to startNet; the flag 2 is passed both
            // here and to UpdateResponseImpl.
            String url = URL_U.assemURLPlusStringAppKey(context, mobileHomeAdvertRequestVo, Constants.GET_VIP_QUANYI, 2);
            // This fragment is the listener, so a parsed VipQuanyiResponVo comes back through
            // onResponse and failures through onErrorResponse.
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(context, this, VipQuanyiResponVo.class, 2);
            updateResponse.startNet(url);
        } else {
            Toast_U.showToast(context, R.string.net_work_error_str);
        }

    }

    @Override
    public void onClick(View v) {
        // The analytics event fires for every click, the travel-circle row included, before the
        // branch on view id.
        GoogleGTM_U.sendV3event("chief_member", "chief_member_activity", "link", 0L);
        int id = v.getId();
        // Used only by the four tile cases; the travel-circle case builds its own intent.
        Intent intent = new Intent(context, HomeMainWebViewActivity.class);
        switch (id) {
            // Tile one maps to content index 0, tile two to 1, and so on; the listener exists only
            // if setData saw at least that many items with a nonempty link, so the index is in
            // range for that reply.
            case R.id.active_one:
                intent.putExtra("web_url", content.get(0).getLink());
                intent.putExtra("from", content.get(0).getName_cn());
                context.startActivity(intent);
                break;

            case R.id.active_two:
                intent.putExtra("web_url", content.get(1).getLink());
                intent.putExtra("from", content.get(1).getName_cn());
                context.startActivity(intent);
                break;

            case R.id.active_three:
                intent.putExtra("web_url", content.get(2).getLink());
                intent.putExtra("from", content.get(2).getName_cn());
                context.startActivity(intent);
                break;

            case R.id.active_four:
                intent.putExtra("web_url", content.get(3).getLink());
                intent.putExtra("from", content.get(3).getName_cn());
                context.startActivity(intent);
                break;
            case R.id.ll_travel_circle:
                // Started through the fragment's own startActivity, with null as the second
                // argument to createIntent.
                Intent intent1 = TravelCircleFragmentActivity.createIntent(getActivity(), null);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Replies of any other type are ignored.
        if (responseVo instanceof VipQuanyiResponVo) {
            VipQuanyiResponVo vipQuanyiResponVo = (VipQuanyiResponVo) responseVo;
            // Only code 100000 counts as success; any other code, or a null data block, leaves the
            // screen as it was.
            if (vipQuanyiResponVo.getCode() == 100000) {
                VipQuanyiResponVo.DataBean data = vipQuanyiResponVo.getData();
                if (data != null) {
                    setData(data);
                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }

    /**
     * Header title and subtitle are always set, and content is replaced even when null. For one to
     * four items, the first that many tiles are shown and the rest hidden; each shown tile always
     * gets its title and subtitle, loads an image only if the image URL is nonempty, and gets a
     * click listener only if the link is nonempty. With three items, tiles one to three are
     * visible and tile four is GONE.
     */
    public void setData(VipQuanyiResponVo.DataBean data) {
        mVipTitle.setText(data.getTitle());
        mVipIntro.setText(data.getSubtitle());
        content = data.getContent();
        // A null or empty list changes no tile visibility, so tiles keep their previous state.
        if (content != null && content.size() > 0) {
            switch (content.size()) {
                case 1:
                    mActiveTwo.setVisibility(View.GONE);
                    mActiveThree.setVisibility(View.GONE);
                    mActiveFour.setVisibility(View.GONE);

                    // An empty or null image URL skips loading, leaving the ImageView with
                    // whatever it showed before.
                    if (content.get(0).getImage() != null&& !content.get(0).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(0).getImage(),
                                mIma1,options);
                    }
                    // Without a nonempty link no listener is attached, so a tap on this tile does
                    // not reach onClick unless an earlier call attached one.
                    if (content.get(0).getLink() != null&& !content.get(0).getLink().isEmpty()) {
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());
                    break;
                // Same steps as the single-item case, repeated for index 1 on tile two.
                case 2:
                    mActiveTwo.setVisibility(View.VISIBLE);
                    mActiveThree.setVisibility(View.GONE);
                    mActiveFour.setVisibility(View.GONE);
                    if (content.get(0).getImage() != null&& !content.get(0).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(0).getImage(),
                                mIma1,options);
                    }
                    if (content.get(0).getLink() != null&& !content.get(0).getLink().isEmpty()) {
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());

                    // Tile two follows the same image, link, title and subtitle rules as tile one,
                    // reading index 1.
                    if (content.get(1).getImage() != null&& !content.get(1).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(1).getImage(),
                                mIma2,options);
                    }
                    if (content.get(1).getLink() != null&& !content.get(1).getLink().isEmpty()) {
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    break;
                // Three items: tiles one to three are filled from indexes 0 to 2 and tile four is
                // hidden.
                case 3:
                    mActiveTwo.setVisibility(View.VISIBLE);
                    mActiveThree.setVisibility(View.VISIBLE);
                    mActiveFour.setVisibility(View.GONE);
                    if (content.get(0).getImage() != null&& !content.get(0).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(0).getImage(),
                                mIma1,options);
                    }
                    if (content.get(0).getLink() != null&& !content.get(0).getLink().isEmpty()) {
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());

                    if (content.get(1).getImage() != null&& !content.get(1).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(1).getImage(),
                                mIma2,options);
                    }
                    if (content.get(1).getLink() != null&& !content.get(1).getLink().isEmpty()) {
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    // Tile three reads index 2 under the same rules.
                    if (content.get(2).getImage() != null&& !content.get(2).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(2).getImage(),
                                mIma3,options);
                    }
                    if (content.get(2).getLink() != null&& !content.get(2).getLink().isEmpty()) {
                        mActiveThree.setOnClickListener(this);
                    }
                    mTitle3.setText(content.get(2).getName_cn());
                    mIntro3.setText(content.get(2).getSubtitle());
                    break;
                // Four items: every tile is visible and filled from indexes 0 to 3 in order.
                case 4:
                    mActiveTwo.setVisibility(View.VISIBLE);
                    mActiveThree.setVisibility(View.VISIBLE);
                    mActiveFour.setVisibility(View.VISIBLE);

                    if (content.get(0).getImage() != null&& !content.get(0).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(0).getImage(),
                                mIma1,options);
                    }
                    if (content.get(0).getLink() != null&& !content.get(0).getLink().isEmpty()) {
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());

                    if (content.get(1).getImage() != null&& !content.get(1).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(1).getImage(),
                                mIma2,options);
                    }
                    if (content.get(1).getLink() != null&& !content.get(1).getLink().isEmpty()) {
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    if (content.get(2).getImage() != null&& !content.get(2).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(2).getImage(),
                                mIma3,options);
                    }
                    if (content.get(2).getLink() != null&& !content.get(2).getLink().isEmpty()) {
                        mActiveThree.setOnClickListener(this);
                    }
                    mTitle3.setText(content.get(2).getName_cn());
                    mIntro3.setText(content.get(2).getSubtitle());
                    // Tile four reads index 3, the last index onClick can ask for.
                    if (content.get(3).getImage() != null&& !content.get(3).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(content.get(3).getImage(),
                                mIma4,options);
                    }
                    if (content.get(3).getLink() != null&& !content.get(3).getLink().isEmpty()) {
                        mActiveFour.setOnClickListener(this);
                    }
                    mTitle4.setText(content.get(3).getName_cn());
                    mIntro4.setText(content.get(3).getSubtitle());
                    break;
                // Reached only for more than four items, since the guard above excludes zero; with
                // five items all four tiles are hidden rather than showing the first four.
                default:
                    mActiveOne.setVisibility(View.GONE);
                    mActiveTwo.setVisibility(View.GONE);
                    mActiveThree.setVisibility(View.GONE);
                    mActiveFour.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
