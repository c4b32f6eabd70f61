/*
 * Lists the visa guides for one country and opens a guide's detail page when a row is tapped.
 * createIntent puts the country id in the "countryId" extra. onCreate wires the title, the list
 * and the adapter, then getVisaGuideList builds a request carrying that id, turns it into a URL
 * and starts the network call with this activity as the listener. onResponse fills the adapter
 * from a successful reply. onItemClick passes the chosen row's guide id to
 * VisaGuideDetailsActivity under its KEY_GUIDE_ID key.
 */
package com.taldator.travelcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.travelcircle.adapter.VisaGuideListAdapter;
import com.taldator.travelcircle.request.VisaGuideListRequestVo;
import com.taldator.travelcircle.resopnse.VisaGuideListResponseVo;
import com.taldator.travelcircle.resopnse.VisaGuideResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class VisaGuidListActivity extends BaseActivity implements ResponseListener, AdapterView.OnItemClickListener , CustomerTitleView.OnClickCustomizeHeaderListener{

    /**
     * Filled only from onResponse and read back in onItemClick to find the tapped guide.
     */
    protected VisaGuideListAdapter visaGuideListAdapter;

    public static Intent createIntent(Context context, String countryId) {
        Intent intent = new Intent(context, VisaGuidListActivity.class);
        intent.putExtra("countryId", countryId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_circle_visa_guid_list);

        CustomerTitleView customerTitleView = (CustomerTitleView) findViewById(R.id.titleView);
        customerTitleView.setMiddleText("办签指南");
        customerTitleView.setOnCustomizeHeaderListener(this);

        ListView listView = (ListView) findViewById(R.id.visaGuideList);

        visaGuideListAdapter = new VisaGuideListAdapter(this);
        listView.setAdapter(visaGuideListAdapter);
        listView.setOnItemClickListener(this);

        String countryId = getIntent().getStringExtra("countryId");
        // The toast only warns the user. The call below still runs, but it returns at once for an
        // empty id, so the list stays empty.
        if (TextUtils.isEmpty(countryId)) {
            ToastUtils.toastDetails(this, "国家id不存在");
        }
        getVisaGuideList(countryId);
    }

    public void getVisaGuideList(String countryId) {
        if (TextUtils.isEmpty(countryId)) {
            return;
        }
        // Without a network the method returns without telling the user, so no request is made and
        // the list stays empty.
        if (!NetWorkInfo_U.isNetworkAvailable(this))
            return;

        VisaGuideListRequestVo visaGuideListRequestVo = new VisaGuideListRequestVo();
        VisaGuideListRequestVo.VisaGuideListData data = new VisaGuideListRequestVo.VisaGuideListData();
        // The count is sent as an empty string, so only the country id narrows the query.
        data.setCount("");
        data.setCountryId(countryId);
        visaGuideListRequestVo.setData(data);
        // URL_U combines the request object, the app key and the GET_VISA_GUIDE_LIST endpoint into
        // the final URL.
        String url = URL_U.assemURLPlusStringAppKey(this, visaGuideListRequestVo, Constants.GET_VISA_GUIDE_LIST);
        // The response class given here is the one onResponse checks for with instanceof.
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, VisaGuideListResponseVo.class);
        updateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Only a VisaGuideListResponseVo with code 100000 updates the list. Any other code, or a
        // null data list, leaves the rows that are already shown.
        if (response instanceof VisaGuideListResponseVo) {
            VisaGuideListResponseVo visaGuideListResponseVo = (VisaGuideListResponseVo) response;
            if (response.getCode() == 100000) {
                List<VisaGuideResponseData> visaGuideResponseDatas = visaGuideListResponseVo.getData();
                if(visaGuideResponseDatas!=null){
                    visaGuideListAdapter.setData(visaGuideResponseDatas);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry at the tapped position means nothing is opened.
        VisaGuideResponseData visaGuideResponseData = visaGuideListAdapter.getItem(position);
        if(visaGuideResponseData!=null){
            String guideId = visaGuideResponseData.getGuideId();
            // The guide id is passed on unchanged, and VisaGuideDetailsActivity appends it to its
            // page address.
            Intent intent= new Intent();
            intent.setClass(this, VisaGuideDetailsActivity.class);
            intent.putExtra(VisaGuideDetailsActivity.KEY_GUIDE_ID,guideId);
            startActivity(intent);
        }
    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {

    }
}
