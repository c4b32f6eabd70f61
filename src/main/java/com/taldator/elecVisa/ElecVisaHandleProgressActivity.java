/*
 * Shows the handling progress of one electronic-visa order as a list. launch passes the order id
 * and a "current" flag as extras. onCreate reads them, binds the annotated views and calls
 * initData, which sets up the title and the empty view and then sends the progress request for the
 * order and the logged-in member. onResponse passes the returned entries and the flag to
 * ElecVisaHandleProgressAdapter.
 */
package com.taldator.elecVisa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taldator.elecVisa.adapter.ElecVisaHandleProgressAdapter;
import com.taldator.elecVisa.request.ElecProgressRequestData;
import com.taldator.elecVisa.request.ElecProgressRequestVo;
import com.taldator.elecVisa.response.ElecProgressResponseData;
import com.taldator.elecVisa.response.ElecProgressResponseVo;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import java.util.List;

public class ElecVisaHandleProgressActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener {

    /**
     * This is the way to open the screen, because onCreate reads exactly these two extra keys.
     */
    public static void launch(Context context, String orderid, boolean isCurrent) {
        Intent intent = new Intent(context, ElecVisaHandleProgressActivity.class);
        intent.putExtra("key_orderid", orderid);
        intent.putExtra("key_current", isCurrent);
        context.startActivity(intent);
    }

    /**
     * Filled by bindViews from the ids in these annotations.
     */
    @BindView(id = R.id.elecVisaProgressHandleTitle)
    private CustomerTitleView mTitleView;
    @BindView(id = R.id.elecVisaProgressHandleList)
    private ListView mListView;

    private String mOrderid;
    private boolean mIsCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_visa_progress_hand);
        mOrderid = getIntent().getStringExtra("key_orderid");
        // Defaults to false when the caller passes no flag. It is passed unchanged to the adapter.
        mIsCurrent = getIntent().getBooleanExtra("key_current", false);
        // Runs after setContentView and before initData, which dereferences both bound views.
        bindViews();
        initData();
    }

    private void initData() {
        mTitleView.setMiddleText("进度查询");
        mTitleView.setOnCustomizeHeaderListener(this);
        // The empty view is added to the list's parent so it is part of the layout. setEmptyView
        // only switches visibility between the list and that view.
        View emptyView = getLayoutInflater().inflate(R.layout.elec_visa_no_progress_view, null);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);

        ElecProgressRequestVo vo = new ElecProgressRequestVo();
        // The request is keyed by the order id from the Intent and the logged-in member id.
        ElecProgressRequestData data = new ElecProgressRequestData().setOrderID(mOrderid).setMemberId(LoginServer_U.getInstance(mActivity).getUserId());
        vo.setData(data);
        showDialog();
        // The dialog shown just above is expected to close through the response path handled by
        // super.onResponse.
        fetchRequestGson(vo, ElecProgressResponseVo.class, Constants.elec_visa_progress_);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        super.onResponse(responseVo);
        if (responseVo instanceof ElecProgressResponseVo) {
            // 100000 is the only code that fills the list. Any other code leaves it without an
            // adapter, so the empty view shows.
            if (responseVo.getCode() == 100000) {
                ElecProgressResponseVo vo = (ElecProgressResponseVo) responseVo;
                List<ElecProgressResponseData> data = vo.getData();
                // Each response builds a new adapter instead of updating an existing one.
                ElecVisaHandleProgressAdapter adapter = new ElecVisaHandleProgressAdapter(this, data, mIsCurrent);
                mListView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    /**
     * The right header button does nothing on this screen.
     */
    @Override
    public void onClickRight() {

    }
}
