/*
 * Shows a VIP benefits block with a block title and four activity tiles, each holding a title and
 * a subtitle. The constructor inflates the layout and then, if the network is available, requests
 * the data through UpdateResponseImpl with this view as ResponseListener; without a network it
 * shows a toast and requests nothing. onResponse passes the data to setData only for result code
 * 100000. setData fills the tiles in order from the content list and makes a tile clickable only
 * when its link is non-empty. onClick then opens HomeMainWebViewActivity for that tile's entry.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.MobileHomeAdvertRequestData;
import com.taldator.net.request.MobileHomeAdvertRequestVo;
import com.taldator.net.response.VipQuanyiResponVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

/**
 * 首页Vip活动
 */

public class HomeVipavtiveView extends RelativeLayout implements ResponseListener,View.OnClickListener{
    private Context mContext;
    private LayoutInflater mInflater;
    private View view;

    /**
     * Tiles one to four correspond to content indexes 0 to 3 in setData and onClick.
     */
    private RelativeLayout mActiveOne,mActiveTwo,mActiveThree,mActiveFour;
    private TextView mTitle1,mTitle2,mTitle3,mTitle4;
    private TextView mIntro1,mIntro2,mIntro3,mIntro4;
    private TextView mVipTitle;
    private TextView mVipIntro;

    /**
     * Kept from the latest setData so that onClick can read the entry for a tapped tile by its
     * fixed index.
     */
    private List<VipQuanyiResponVo.DataBean.ContentBean> content;

    private  VipQuanyiResponVo.DataBean mData;

    public HomeVipavtiveView(Context context) {
        this(context, null);
    }

    public HomeVipavtiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVipavtiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // initView runs first so that the widgets are set before any response can reach setData.
        initView();
        initData();
    }

    private void initView() {
        view = mInflater.inflate(R.layout.home_vip_avtive_view, this, true);
        mVipTitle = (TextView) view.findViewById(R.id.vip_title);

        mVipIntro = (TextView) view.findViewById(R.id.intro);
        mTitle1 = (TextView) view.findViewById(R.id.title1);
        mIntro1 = (TextView) view.findViewById(R.id.intro1);
        mTitle2 = (TextView) view.findViewById(R.id.title2);
        mIntro2 = (TextView) view.findViewById(R.id.intro2);
        mTitle3 = (TextView) view.findViewById(R.id.title3);
        mIntro3 = (TextView) view.findViewById(R.id.intro3);
        mTitle4 = (TextView) view.findViewById(R.id.title4);
        mIntro4 = (TextView) view.findViewById(R.id.intro4);
        mActiveOne = (RelativeLayout) view.findViewById(R.id.active_one);
        mActiveTwo = (RelativeLayout) view.findViewById(R.id.active_two);
        mActiveThree = (RelativeLayout) view.findViewById(R.id.active_three);
        mActiveFour = (RelativeLayout) view.findViewById(R.id.active_four);

    }


    /**
     * The request data names the device as "Android" and the channel as "mobile". URL_U builds the
     * address from it and the GET_VIP_QUANYI constant. The answer arrives later through onResponse
     * or onErrorResponse.
     */
    private void initData() {
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            MobileHomeAdvertRequestVo mobileHomeAdvertRequestVo = new MobileHomeAdvertRequestVo();
            MobileHomeAdvertRequestData data=new MobileHomeAdvertRequestData() ;
            data.setDevice("Android");
            data.setChannel("mobile");
            mobileHomeAdvertRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mContext, mobileHomeAdvertRequestVo, Constants.GET_VIP_QUANYI, 2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, VipQuanyiResponVo.class, 2);
            updateResponse.startNet(url);

        } else {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    /**
     * Only tiles that setData made clickable reach this method. Each tile maps to a fixed content
     * index, and its link and Chinese name go to the web view as "web_url" and "from". Any other
     * view id starts nothing.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
        switch (i) {
            case R.id.active_one://活动一
                intent.putExtra("web_url", content.get(0).getLink());
                intent.putExtra("from", content.get(0).getName_cn());
                mContext.startActivity(intent);

                break;
            case R.id.active_two://活动二
                intent.putExtra("web_url", content.get(1).getLink());
                intent.putExtra("from", content.get(1).getName_cn());
                mContext.startActivity(intent);

                break;
            case R.id.active_three://活动三
                intent.putExtra("web_url", content.get(2).getLink());
                intent.putExtra("from", content.get(2).getName_cn());
                mContext.startActivity(intent);

                break;
            case R.id.active_four://活动四
                intent.putExtra("web_url", content.get(3).getLink());
                intent.putExtra("from", content.get(3).getName_cn());
                mContext.startActivity(intent);

                break;
        }

    }

    @Override
    public void onResponse(ResponseVo response) {
        // A different result code or null data leaves the block as inflated.
        if (response instanceof VipQuanyiResponVo) {
            VipQuanyiResponVo vipQuanyiResponVo= (VipQuanyiResponVo) response;
            if (vipQuanyiResponVo.getCode() == 100000) {
                VipQuanyiResponVo.DataBean dataBean =vipQuanyiResponVo.getData();
                if (dataBean!=null){
                    setData(dataBean);

                }

            }
        }
    }

    /**
     * Errors are ignored, so the block keeps its layout defaults.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {

    }

    /**
     * The block title is set before content is checked, so null or empty content still updates the
     * title. A list longer than four entries matches no case, so only the block title changes.
     */
    public void setData(VipQuanyiResponVo.DataBean data){

        mVipTitle.setText(data.getName());
        content = data.getContent();
        if (content!=null && content.size()>0){
            // Each case repeats the steps of the smaller ones for its extra tiles. For example,
            // three entries fill tiles one to three and leave tile four as inflated.
            switch (content.size()){
                case 1:
                    // A null or empty link leaves the tile without a listener, so tapping it opens
                    // nothing.
                    if (content.get(0).getLink()!=null && !content.get(0).getLink().isEmpty()){
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());
                    break;
                case 2:
                    if (content.get(0).getLink()!=null && !content.get(0).getLink().isEmpty()){
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());
                    if (content.get(1).getLink()!=null && !content.get(1).getLink().isEmpty()){
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    break;
                case 3:
                    if (content.get(0).getLink()!=null && !content.get(0).getLink().isEmpty()){
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());
                    if (content.get(1).getLink()!=null && !content.get(1).getLink().isEmpty()){
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    if (content.get(2).getLink()!=null && !content.get(2).getLink().isEmpty()){
                        mActiveThree.setOnClickListener(this);
                    }
                    mTitle3.setText(content.get(2).getName_cn());
                    mIntro3.setText(content.get(2).getSubtitle());
                    break;
                case 4:
                    if (content.get(0).getLink()!=null && !content.get(0).getLink().isEmpty()){
                        mActiveOne.setOnClickListener(this);
                    }
                    mTitle1.setText(content.get(0).getName_cn());
                    mIntro1.setText(content.get(0).getSubtitle());
                    if (content.get(1).getLink()!=null && !content.get(1).getLink().isEmpty()){
                        mActiveTwo.setOnClickListener(this);
                    }
                    mTitle2.setText(content.get(1).getName_cn());
                    mIntro2.setText(content.get(1).getSubtitle());
                    if (content.get(2).getLink()!=null && !content.get(2).getLink().isEmpty()){
                        mActiveThree.setOnClickListener(this);
                    }
                    mTitle3.setText(content.get(2).getName_cn());
                    mIntro3.setText(content.get(2).getSubtitle());
                    if (content.get(3).getLink()!=null && !content.get(3).getLink().isEmpty()){
                        mActiveFour.setOnClickListener(this);
                    }
                    mTitle4.setText(content.get(3).getName_cn());
                    mIntro4.setText(content.get(3).getSubtitle());
                    break;

            }
        }
    }
}
